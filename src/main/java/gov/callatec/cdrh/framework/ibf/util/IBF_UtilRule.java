/*
 * Holds the numeric codes that rules use for item owners, conditions, actions, action target kinds
 * and data entry kinds, and builds the option lists of properties that can be picked for a tab, a
 * data node or a question. Each list is a new IBF_OptionSet filled in display order. Centred
 * banner rows from addOptionsHeader open each group, and property rows follow them, each pairing a
 * raw property name with the text from IBF_UtilRulePropertyName behind an indent prefix. The
 * question list branches on the question type string, ignoring case, and chains small private
 * helpers that each append a fixed run of rows; some helpers call others, so the row order follows
 * the call order exactly. The class keeps no mutable state: its fields are constants and its
 * constructor is private.
 */
package gov.callatec.cdrh.framework.ibf.util;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;

/**
 *
 * This class contains miscellaneous constants and functions that are used
 * by rule class objects.
 * <p>
 *
 */

public final class IBF_UtilRule
{
    //-----------------------------------------------------------------------------
    // Miscellaneous constants
    //-----------------------------------------------------------------------------
    /** The owner of the rule item is the user. */
    public static final int RULE_ITEM_OWNER_USER = 0;
    /** The owner of the rule item is the system. */
    public static final int RULE_ITEM_OWNER_SYSTEM = 1;

    /** The code for the system rules. */
    public static final String RULE_SYSTEM_CODE = "ZZZZZZ";
    /** The name of the system rules. */
    public static final String RULE_SYSTEM_NAME = "_SYSTEM RULE";

    //-----------------------------------------------------------------------------
    // Rule condition constants
    //-----------------------------------------------------------------------------
    /** No condition specified. */
    public static final int CONDITION_NONE = 0;
    /** Condition - "Equal To" the comparison value. */
    public static final int CONDITION_EQUAL = 100;
    /** Condition - "Not Equal To" the comparison value. */
    public static final int CONDITION_NOT_EQUAL = 101;
    /** Condition - Response is "Blank". */
    public static final int CONDITION_BLANK = 102;
    /** Condition - Response is "Not Blank" - is present. */
    public static final int CONDITION_NOT_BLANK = 103;
    /** Condition - Response has "Changed" from previous edit. */
    public static final int CONDITION_HAS_CHANGED = 104;
    /** Condition - Response is "Blank" and does not exist in the data file. */
    public static final int CONDITION_BLANK_NF = 105;
    /** Condition - Response is "Not Blank" and exists in the data file. */
    public static final int CONDITION_NOT_BLANK_NF = 106;

    /** Condition - Response for the question "Contains" the comparison value. */
    public static final int CONDITION_CONTAIN = 202;
    /** Condition - Response for the question "Does Not Contain" the comparison value. */
    public static final int CONDITION_NOT_CONTAIN = 203;
    /** Condition - Response for the question "Is Empty". */
    public static final int CONDITION_EMPTY = 200;
    /** Condition - Response for the question "Is Not Empty". */
    public static final int CONDITION_NOT_EMPTY = 201;
    /** Condition - Response for the question "Contains All" the comparison values. */
    public static final int CONDITION_CONTAINS_ALL = 204;

    /** Condition - Data node question is visible. */
    public static final int CONDITION_VISIBLE = 300;
    /** Condition - Data node question is not visible. */
    public static final int CONDITION_NOT_VISIBLE = 301;
    /** Condition - Data node question is enabled. */
    public static final int CONDITION_ENABLED = 302;
    /** Condition - Data node question is not enabled. */
    public static final int CONDITION_NOT_ENABLED = 303;
    /** Condition - Data node question is required. */
    public static final int CONDITION_REQUIRED = 304;
    /** Condition - Data node question is not required. */
    public static final int CONDITION_NOT_REQUIRED = 305;

    //-----------------------------------------------------------------------------
    // Rule action constants
    //-----------------------------------------------------------------------------
    /** No rule action. */
    public static final int RULE_ACTION_NONE = 0;

    /** Rule action - Enable the associated question. */
    public static final int RULE_ACTION_QUESTION_ENABLE = 1;
    /** Rule action - Disable the associated question. */
    public static final int RULE_ACTION_QUESTION_DISABLE = 2;
    /** Rule action - Make the associated question required. */
    public static final int RULE_ACTION_QUESTION_REQUIRED = 3;
    /** Rule action - Make the associated question not required. */
    public static final int RULE_ACTION_QUESTION_NOT_REQUIRED = 4;
    /** Rule action - Enable and make the associated question required. */
    public static final int RULE_ACTION_QUESTION_ENABLE_REQUIRED = 5;
    /** Rule action - Disable and make the associated question not required. */
    public static final int RULE_ACTION_QUESTION_DISABLE_NOT_REQUIRED = 6;
    /** Rule action - Change the option list of the associated question. */
    public static final int RULE_ACTION_QUESTION_CHANGE_OPTION_LIST = 7;
    /** Rule action - Make the associated question visible. **/
    public static final int RULE_ACTION_QUESTION_SHOW = 8;
    /** Rule action - Make the associated question invisible. **/
    public static final int RULE_ACTION_QUESTION_HIDE = 9;
    /** Rule action - Set a property of the associated question. **/
    public static final int RULE_ACTION_QUESTION_SET_PROPERTY = 10;

    /** Rule action - Enable all the questions of the associated data node. */
    public static final int RULE_ACTION_NODE_ENABLE_ALL = 20;
    /** Rule action - Disable all the questions of the associated data node. */
    public static final int RULE_ACTION_NODE_DISABLE_ALL = 21;
    /** Rule action - Make all the questions of the associated data node required. */
    public static final int RULE_ACTION_NODE_REQUIRED_ALL = 22;
    /** Rule action - Make all the questions of the associated data node not required. */
    public static final int RULE_ACTION_NODE_NOT_REQUIRED_ALL = 23;
    /** Rule action - Enable and make all the questions of the associated data node required. */
    public static final int RULE_ACTION_NODE_ENABLE_REQUIRED_ALL = 24;
    /** Rule action - Disable and make all the questions of the associated data node not required. */
    public static final int RULE_ACTION_NODE_DISABLE_NOT_REQUIRED_ALL = 25;
    /** Rule action - Make all the questions of the associated data node visible. */
    public static final int RULE_ACTION_NODE_SHOW_ALL = 26;
    /** Rule action - Make all the questions of the associated data node invisible. */
    public static final int RULE_ACTION_NODE_HIDE_ALL = 27;
    /** Rule action - Enable the associated data node. **/
    public static final int RULE_ACTION_NODE_ENABLE = 28;
    /** Rule action - Disable the associated data node. **/
    public static final int RULE_ACTION_NODE_DISABLE = 29;
    /** Rule action - Set a property of the associated data node. **/
    public static final int RULE_ACTION_NODE_SET_PROPERTY = 30;

    /** Rule action - Make the associated tab visible. **/
    public static final int RULE_ACTION_TAB_SHOW = 40;
    /** Rule action - Make the associated tab invisible. **/
    public static final int RULE_ACTION_TAB_HIDE = 41;
    /** Rule action - Set a property of the associated tab. **/
    public static final int RULE_ACTION_TAB_SET_PROPERTY = 42;

    /** Rule action - Load a template. **/
    public static final int RULE_ACTION_TEMPLATE_LOAD = 60;
    /** Rule action - Unload a template. **/
    public static final int RULE_ACTION_TEMPLATE_UNLOAD = 61;
    /** Rule action - Unload the children of a template. **/
    public static final int RULE_ACTION_TEMPLATE_UNLOAD_CHILDREN = 62;

    /** Rule action - Include a literature suggestion in the citation section. **/
    public static final int RULE_ACTION_CITATION_ADD_SUGGEST = 70;
    /** Rule action - Include a required literature citation in the citation section. **/
    public static final int RULE_ACTION_CITATION_ADD_REQUIRED = 71;
    /** Rule action - Remove a literature citation in the citation section. **/
    public static final int RULE_ACTION_CITATION_REMOVE = 72;

    /** Rule action - Run an external process. **/
    public static final int RULE_ACTION_PROCESS_RUN = 80;

    /** Rule action object type - None or not assigned. **/
    public static final int RULE_ACTION_OBJECT_TYPE_NONE = 0;
    /** Rule action object type - Question object. **/
    public static final int RULE_ACTION_OBJECT_TYPE_QUESTION = 1;
    /** Rule action object type - Node object. **/
    public static final int RULE_ACTION_OBJECT_TYPE_NODE = 2;
    /** Rule action object type - Tab object. **/
    public static final int RULE_ACTION_OBJECT_TYPE_TAB = 3;
    /** Rule action object type - Template object. **/
    public static final int RULE_ACTION_OBJECT_TYPE_TEMPLATE = 4;
    /** Rule action object type - Rule action group object. **/
    public static final int RULE_ACTION_OBJECT_TYPE_ACTIONGROUP = 5;
    /** Rule action object type - Citation object. **/
    public static final int RULE_ACTION_OBJECT_TYPE_CITATION = 6;
    /** Rule action object type - External process object. **/
    public static final int RULE_ACTION_OBJECT_TYPE_EXTPROC = 7;

    //-----------------------------------------------------------------------------
    // Data entry types
    //-----------------------------------------------------------------------------
    /** Data entry type - Label */
    public static final int DATAENTRY_TYPE_LABEL = 0;
    /** Data entry type - Radio button or checkbox */
    public static final int DATAENTRY_TYPE_OPTION = 1;
    /** Data entry type - Single line text input */
    public static final int DATAENTRY_TYPE_TEXT = 2;
    /** Data entry type - Multiline text input */
    public static final int DATAENTRY_TYPE_MEMO = 3;
    /** Data entry type - Option list input (like pick list) */
    public static final int DATAENTRY_TYPE_OPTIONLIST = 4;
    /** Data entry type - Numeric input */
    public static final int DATAENTRY_TYPE_NUMERIC = 5;
    /** Data entry type - Date input */
    public static final int DATAENTRY_TYPE_DATE = 6;
    /** Data entry type - Color choice */
    public static final int DATAENTRY_TYPE_COLOR = 7;

    //-----------------------------------------------------------------------------
    // Property list header settings
    //-----------------------------------------------------------------------------
    public static final int HEADER_WIDTH = 65;

    /**
     * Banner text of 20 characters; addOptionsHeader turns it into (65 - 20) / 2 = 22 bars on the
     * left and 65 - 20 - 22 = 23 on the right. Used as the second group of the node list and as
     * the first group of every non-empty question list except HTML.
     */
    private static final String HEADER_OPERATIONAL = "OPERATIONAL SETTINGS";
    /**
     * Banner text of 17 characters, giving 24 bars on each side. It is the sole group of the tab
     * list and appears in every non-empty question list; in HTML it is the first group, since HTML
     * has no operational group.
     */
    private static final String HEADER_VISUAL = "VISUAL APPEARANCE";
    /**
     * Banner text of 15 characters, giving 25 bars on each side. Every non-empty question list has
     * this group, always holding just the reportPrintStatus row, and the node list uses it for its
     * two print rows.
     */
    private static final String HEADER_OUTPUT = "OUTPUT SETTINGS";
    /**
     * Banner text of 16 characters; the odd remainder goes to the right, so the bars are 24 and
     * 25. The node list uses it, as does every non-empty question list except HEADER, HEADER_STEP,
     * HTML and MESSAGE.
     */
    private static final String HEADER_DATA = "DATA DESCRIPTION";
    /**
     * Banner text of 12 characters, giving 26 bars on the left and 27 on the right. Only question
     * lists use it; the node list files its XML names under the data banner instead. HTML and
     * MESSAGE have no XML group.
     */
    private static final String HEADER_XML = "XML SETTINGS";
    /**
     * Banner text of 21 characters, giving 22 bars on each side; it opens the node list and is
     * used nowhere else.
     */
    private static final String HEADER_OUTLINE = "OUTLINE TEXT SETTINGS";
    /**
     * Banner text of 29 characters, the longest here, giving 18 bars on each side; used only by
     * the node list. Any new banner must stay at or under HEADER_WIDTH, or both bar counts in
     * addOptionsHeader go negative.
     */
    private static final String HEADER_TABULAR = "TABULAR SCREEN LAYOUT OPTIONS";

    /**
     * First indent level, built by replicate with a count of 6. It prefixes top-level property
     * rows so they sit under a banner, and it is the level most helpers use.
     */
    private static final String PROPERTY_LIST_SPACING1 = IBF_UtilStr.replicate(" ", 6);
    /**
     * Second indent level, a count of 15 followed by a "- " marker. It marks rows that belong
     * under the switch row just before them, such as the hint, colour, null flavor and memo
     * sub-rows.
     */
    private static final String PROPERTY_LIST_SPACING2 = IBF_UtilStr.replicate(" ", 15) + "- ";
    /**
     * Third indent level, a count of 24 followed by a "* " marker.
     */
    private static final String PROPERTY_LIST_SPACING3 = IBF_UtilStr.replicate(" ", 24) + "* ";

//-----------------------------------------------------------------------------
// Utility routines
//-----------------------------------------------------------------------------

    private IBF_UtilRule()
    {
    }

//-----------------------------------------------------------------------------
// Property option item list builder routines
//-----------------------------------------------------------------------------

    public static IBF_OptionSet getRuleTabPropertyList()
    {
        // Builds the tab list, which has a single visual group, so the result always holds three
        // items: the banner, the text row and the visibleStatus row. A new set is made on each
        // call, so callers get a list of their own.
        IBF_OptionSet mResult = new IBF_OptionSet();

        addOptionsHeader(mResult, HEADER_VISUAL);
        // Tab and node rows call the two-argument getPropertyProperName with the object type code,
        // while question rows use the three-argument form that also takes the question type. The
        // first constructor argument is the raw property name and the second is the indented
        // label.
        mResult.add(new IBF_OptionItem(
            "text",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_TAB, "text")));
        // The key visibleStatus is also produced for nodes' siblings and for questions, but here
        // it is looked up with the tab object type code, so the label comes from the tab entry.
        mResult.add(new IBF_OptionItem(
            "visibleStatus",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_TAB, "visibleStatus")));
        return mResult;
    }

    /**
     * Builds the data node list: five groups in the order outline, operational, output, tabular
     * and data, with 2, 5, 2, 8 and 5 property rows. With the five banners that gives 22 + 5 = 27
     * items. Unlike the question list, it takes no argument and never varies.
     */
    public static IBF_OptionSet getRuleNodePropertyList()
    {
        IBF_OptionSet mResult = new IBF_OptionSet();

        // The outline group comes first for nodes, whereas questions start with the operational
        // group; moving a banner call moves its whole group in the list.
        addOptionsHeader(mResult, HEADER_OUTLINE);
        // Every node row passes RULE_ACTION_OBJECT_TYPE_NODE, so labels are looked up for nodes
        // even where the key matches a question property such as dataName or xmlName.
        mResult.add(new IBF_OptionItem(
            "nodeText",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_NODE, "nodeText")));
        mResult.add(new IBF_OptionItem(
            "sectionText",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_NODE, "sectionText")));

        // The operational group holds five rows: screenLayout, enabledStatus, dataImportStatus,
        // relateStatus and headerItemsDisplayed, all at the first indent level with no nesting.
        addOptionsHeader(mResult, HEADER_OPERATIONAL);
        mResult.add(new IBF_OptionItem(
            "screenLayout",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_NODE, "screenLayout")));
        // The enabledStatus key is shared with the question helper
        // addOptionsQuestionEnabledStatus; the object type code passed here keeps the two lookups
        // apart.
        mResult.add(new IBF_OptionItem(
            "enabledStatus",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_NODE, "enabledStatus")));
        mResult.add(new IBF_OptionItem(
            "dataImportStatus",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_NODE, "dataImportStatus")));
        mResult.add(new IBF_OptionItem(
            "relateStatus",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_NODE, "relateStatus")));
        mResult.add(new IBF_OptionItem(
            "headerItemsDisplayed",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_NODE, "headerItemsDisplayed")));

        // The output group has two rows for nodes, print status and section break type, against
        // the single reportPrintStatus row that questions get.
        addOptionsHeader(mResult, HEADER_OUTPUT);
        mResult.add(new IBF_OptionItem(
            "printStatus",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_NODE, "printStatus")));
        mResult.add(new IBF_OptionItem(
            "printSectionBreakType",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_NODE, "printSectionBreakType")));

        // The tabular group is the largest node group, with eight first-level rows covering
        // titles, info text, row count limits and layout counts.
        addOptionsHeader(mResult, HEADER_TABULAR);
        mResult.add(new IBF_OptionItem(
            "screenTitle",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_NODE, "screenTitle")));
        mResult.add(new IBF_OptionItem(
            "tableTitle",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_NODE, "tableTitle")));
        mResult.add(new IBF_OptionItem(
            "detailsTitle",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_NODE, "detailsTitle")));
        mResult.add(new IBF_OptionItem(
            "infoText",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_NODE, "infoText")));
        // maxAllowed and minRequired are listed maximum first, then minimum, as consecutive
        // first-level rows.
        mResult.add(new IBF_OptionItem(
            "maxAllowed",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_NODE, "maxAllowed")));
        mResult.add(new IBF_OptionItem(
            "minRequired",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_NODE, "minRequired")));
        mResult.add(new IBF_OptionItem(
            "linesPerRow",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_NODE, "linesPerRow")));
        mResult.add(new IBF_OptionItem(
            "numColumnsDisplayed",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_NODE, "numColumnsDisplayed")));

        // The data group closes the node list with five rows. It also carries xmlName and
        // xmlParentName, because the node list has no XML banner of its own.
        addOptionsHeader(mResult, HEADER_DATA);
        mResult.add(new IBF_OptionItem(
            "nodeName",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_NODE, "nodeName")));
        mResult.add(new IBF_OptionItem(
            "descName",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_NODE, "descName")));
        mResult.add(new IBF_OptionItem(
            "dataName",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_NODE, "dataName")));
        // These two XML keys match the first two rows of addOptionsQuestionXMLSettings, but nodes
        // get no xmlOutputStatus row.
        mResult.add(new IBF_OptionItem(
            "xmlName",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_NODE, "xmlName")));
        mResult.add(new IBF_OptionItem(
            "xmlParentName",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_NODE, "xmlParentName")));

        // Returns the completed 27-item set; nothing here depends on earlier calls.
        return mResult;
    }

    /**
     * Builds the question list for one question type, matched with equalsIgnoreCase, so "checkbox"
     * and "CHECKBOX" give the same list. A null type throws NullPointerException at the first
     * comparison. ADDRESS, CONTACT, CONTACT_COMPLEX, DIVIDER and ESTABLISHMENT_COMPLEX match empty
     * branches, and any unlisted type falls through every test; both cases return an empty set
     * rather than null.
     */
    public static IBF_OptionSet getRuleQuestionPropertyList(String aQuestionType)
    {
        // Shared by every branch below; each helper appends to this one set, so the call order
        // inside a branch is the row order the caller sees.
        IBF_OptionSet mResult = new IBF_OptionSet();

        //=================================================================================
        // Question type properties options; some types have no settable properties
        //---------------------------------------------------------------------------------
        if (aQuestionType.equalsIgnoreCase("ADDRESS")){}
        else if (aQuestionType.equalsIgnoreCase("CHECKBOX"))
        {
            // CHECKBOX has default settings and message text but, unlike CHECKBOX_GROUP, no option
            // list and no responseRequired row. Worked count: 5 banners plus 9 operational rows (1
            // + 3 + 1 + 4), 15 visual, 1 output, 3 data and 3 XML rows gives 36 items.
            addOptionsHeader(mResult, HEADER_OPERATIONAL);
            addOptionsQuestionEnabledStatus(mResult, aQuestionType);
            addOptionsQuestionDefaultSettings(mResult, aQuestionType);
            addOptionsQuestionMessageText(mResult, aQuestionType);
            addOptionsQuestionHintSettings(mResult, aQuestionType);

            // The same seven visual helpers, in this order, also appear in CHECKBOX_GROUP,
            // COMBOBOX, RADIO_GROUP, TEXTFIELD and TEXTMASK; these six types are the only ones
            // with an alignment row from addOptionsQuestionDisplayAlignment.
            addOptionsHeader(mResult, HEADER_VISUAL);
            addOptionsQuestionText(mResult, aQuestionType);
            addOptionsQuestionDisplayAlignment(mResult, aQuestionType);
            addOptionsQuestionDisplayLength(mResult, aQuestionType);
            addOptionsQuestionTableColumnName(mResult, aQuestionType);
            addOptionsQuestionIndentationSettings(mResult, aQuestionType);
            addOptionsQuestionColorSetting(mResult, aQuestionType);
            addOptionsQuestionVisibleStatus(mResult, aQuestionType);

            // Every non-empty branch adds this output banner followed by exactly one
            // reportPrintStatus row.
            addOptionsHeader(mResult, HEADER_OUTPUT);
            addOptionsQuestionReportPrintStatus(mResult, aQuestionType);

            // The data and XML banners follow back to back; CHECKBOX stops after the three XML
            // settings rows and gets no xmlOutputData row.
            addOptionsHeader(mResult, HEADER_DATA);
            addOptionsQuestionDataDescriptionSettings(mResult, aQuestionType);
            addOptionsHeader(mResult, HEADER_XML);
            addOptionsQuestionXMLSettings(mResult, aQuestionType);
        }
        else if (aQuestionType.equalsIgnoreCase("CHECKBOX_GROUP"))
        {
            // CHECKBOX_GROUP puts optionList straight after enabledStatus and, unlike CHECKBOX,
            // has responseRequired but no default settings. Count: 8 operational, 15 visual, 1
            // output, 3 data and 4 XML rows plus 5 banners gives 36 items.
            addOptionsHeader(mResult, HEADER_OPERATIONAL);
            addOptionsQuestionEnabledStatus(mResult, aQuestionType);
            addOptionsQuestionOptionList(mResult, aQuestionType);
            addOptionsQuestionResponseRequired(mResult, aQuestionType);
            addOptionsQuestionMessageText(mResult, aQuestionType);
            addOptionsQuestionHintSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_VISUAL);
            addOptionsQuestionText(mResult, aQuestionType);
            addOptionsQuestionDisplayAlignment(mResult, aQuestionType);
            addOptionsQuestionDisplayLength(mResult, aQuestionType);
            addOptionsQuestionTableColumnName(mResult, aQuestionType);
            addOptionsQuestionIndentationSettings(mResult, aQuestionType);
            addOptionsQuestionColorSetting(mResult, aQuestionType);
            addOptionsQuestionVisibleStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_OUTPUT);
            addOptionsQuestionReportPrintStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_DATA);
            addOptionsQuestionDataDescriptionSettings(mResult, aQuestionType);
            addOptionsHeader(mResult, HEADER_XML);
            addOptionsQuestionXMLSettings(mResult, aQuestionType);
            // xmlOutputData is appended after the three XML settings rows; only CHECKBOX_GROUP,
            // COMBOBOX, RADIO_GROUP and the three address types get it.
            addOptionsQuestionXMLData(mResult, aQuestionType);
        }
        else if (aQuestionType.equalsIgnoreCase("COMBOBOX"))
        {
            // COMBOBOX has the fullest operational group among the choice types: option list,
            // three default rows, responseRequired, message text, four hint rows and two null
            // flavor rows, 13 rows in all. RADIO_GROUP repeats this sequence without the null
            // flavor rows.
            addOptionsHeader(mResult, HEADER_OPERATIONAL);
            addOptionsQuestionEnabledStatus(mResult, aQuestionType);
            addOptionsQuestionOptionList(mResult, aQuestionType);
            addOptionsQuestionDefaultSettings(mResult, aQuestionType);
            addOptionsQuestionResponseRequired(mResult, aQuestionType);
            addOptionsQuestionMessageText(mResult, aQuestionType);
            addOptionsQuestionHintSettings(mResult, aQuestionType);
            // The null flavor block always follows the hint block directly, in each of the eight
            // types that use it.
            addOptionsQuestionNullFlavorSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_VISUAL);
            addOptionsQuestionText(mResult, aQuestionType);
            addOptionsQuestionDisplayAlignment(mResult, aQuestionType);
            addOptionsQuestionDisplayLength(mResult, aQuestionType);
            addOptionsQuestionTableColumnName(mResult, aQuestionType);
            addOptionsQuestionIndentationSettings(mResult, aQuestionType);
            addOptionsQuestionColorSetting(mResult, aQuestionType);
            addOptionsQuestionVisibleStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_OUTPUT);
            addOptionsQuestionReportPrintStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_DATA);
            addOptionsQuestionDataDescriptionSettings(mResult, aQuestionType);
            addOptionsHeader(mResult, HEADER_XML);
            addOptionsQuestionXMLSettings(mResult, aQuestionType);
            addOptionsQuestionXMLData(mResult, aQuestionType);
        }
        else if (aQuestionType.equalsIgnoreCase("CONTACT")){}
        else if (aQuestionType.equalsIgnoreCase("CONTACT_ADDRESS"))
        {
            // CONTACT_ADDRESS, CONTACT_EMAIL_ADDRESS and ESTABLISHMENT_ADDRESS run the same call
            // sequence, so a change meant for all three has to be made in each branch. Their
            // visual group has no alignment or display length rows.
            addOptionsHeader(mResult, HEADER_OPERATIONAL);
            addOptionsQuestionEnabledStatus(mResult, aQuestionType);
            // Adds eleven rows: the enableReferenceNumbers switch at the first level, then ten
            // reference rows nested under it at the second level.
            addOptionsQuestionIncludeReferenceNumbers(mResult, aQuestionType);
            addOptionsQuestionResponseRequired(mResult, aQuestionType);
            addOptionsQuestionHintSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_VISUAL);
            addOptionsQuestionText(mResult, aQuestionType);
            addOptionsQuestionTableColumnName(mResult, aQuestionType);
            addOptionsQuestionIndentationSettings(mResult, aQuestionType);
            addOptionsQuestionColorSetting(mResult, aQuestionType);
            addOptionsQuestionVisibleStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_OUTPUT);
            addOptionsQuestionReportPrintStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_DATA);
            addOptionsQuestionDataDescriptionSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_XML);
            addOptionsQuestionXMLSettings(mResult, aQuestionType);
            addOptionsQuestionXMLData(mResult, aQuestionType);
        }
        else if (aQuestionType.equalsIgnoreCase("CONTACT_EMAIL_ADDRESS"))
        {
            // Identical to the CONTACT_ADDRESS branch, call for call, including the nested
            // reference rows and the closing xmlOutputData row.
            addOptionsHeader(mResult, HEADER_OPERATIONAL);
            addOptionsQuestionEnabledStatus(mResult, aQuestionType);
            addOptionsQuestionIncludeReferenceNumbers(mResult, aQuestionType);
            addOptionsQuestionResponseRequired(mResult, aQuestionType);
            addOptionsQuestionHintSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_VISUAL);
            addOptionsQuestionText(mResult, aQuestionType);
            addOptionsQuestionTableColumnName(mResult, aQuestionType);
            addOptionsQuestionIndentationSettings(mResult, aQuestionType);
            addOptionsQuestionColorSetting(mResult, aQuestionType);
            addOptionsQuestionVisibleStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_OUTPUT);
            addOptionsQuestionReportPrintStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_DATA);
            addOptionsQuestionDataDescriptionSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_XML);
            addOptionsQuestionXMLSettings(mResult, aQuestionType);
            addOptionsQuestionXMLData(mResult, aQuestionType);
        }
        else if (aQuestionType.equalsIgnoreCase("CONTACT_COMPLEX")){}
        else if (aQuestionType.equalsIgnoreCase("COUNTRY_LIST"))
        {
            // COUNTRY_LIST has no option list, default or message rows. It does get null flavor
            // rows and a display length row but no alignment row, and its XML group stops at the
            // three settings rows.
            addOptionsHeader(mResult, HEADER_OPERATIONAL);
            addOptionsQuestionEnabledStatus(mResult, aQuestionType);
            addOptionsQuestionResponseRequired(mResult, aQuestionType);
            addOptionsQuestionHintSettings(mResult, aQuestionType);
            addOptionsQuestionNullFlavorSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_VISUAL);
            addOptionsQuestionText(mResult, aQuestionType);
            addOptionsQuestionDisplayLength(mResult, aQuestionType);
            addOptionsQuestionTableColumnName(mResult, aQuestionType);
            addOptionsQuestionIndentationSettings(mResult, aQuestionType);
            addOptionsQuestionColorSetting(mResult, aQuestionType);
            addOptionsQuestionVisibleStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_OUTPUT);
            addOptionsQuestionReportPrintStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_DATA);
            addOptionsQuestionDataDescriptionSettings(mResult, aQuestionType);
            addOptionsHeader(mResult, HEADER_XML);
            addOptionsQuestionXMLSettings(mResult, aQuestionType);


        }
        else if (aQuestionType.equalsIgnoreCase("DATE"))
        {
            // DATE begins its operational group with the format row. It adds a maximum block and
            // then a minimum block, each three rows, giving 1 + 1 + 3 + 3 + 1 + 4 = 13 operational
            // rows. MONTH_YEAR repeats this branch exactly.
            addOptionsHeader(mResult, HEADER_OPERATIONAL);
            addOptionsQuestionFormat(mResult, aQuestionType);
            addOptionsQuestionEnabledStatus(mResult, aQuestionType);
            // DATE, DATE_TIME and MONTH_YEAR list the maximum block before the minimum block,
            // while MODEL, SPINNER and TABLE add minValue before maxValue.
            addOptionsQuestionMaximumValueSettings(mResult, aQuestionType);
            addOptionsQuestionMinimumValueSettings(mResult, aQuestionType);
            addOptionsQuestionResponseRequired(mResult, aQuestionType);
            addOptionsQuestionHintSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_VISUAL);
            addOptionsQuestionText(mResult, aQuestionType);
            addOptionsQuestionDisplayLength(mResult, aQuestionType);
            addOptionsQuestionTableColumnName(mResult, aQuestionType);
            addOptionsQuestionIndentationSettings(mResult, aQuestionType);
            addOptionsQuestionColorSetting(mResult, aQuestionType);
            addOptionsQuestionVisibleStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_OUTPUT);
            addOptionsQuestionReportPrintStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_DATA);
            addOptionsQuestionDataDescriptionSettings(mResult, aQuestionType);
            addOptionsHeader(mResult, HEADER_XML);
            addOptionsQuestionXMLSettings(mResult, aQuestionType);
        }
        else if (aQuestionType.equalsIgnoreCase("DATE_TIME"))
        {
            // DATE_TIME matches DATE except for the two null flavor rows after the hint rows,
            // which bring its operational group to 15 rows.
            addOptionsHeader(mResult, HEADER_OPERATIONAL);
            addOptionsQuestionFormat(mResult, aQuestionType);
            addOptionsQuestionEnabledStatus(mResult, aQuestionType);
            addOptionsQuestionMaximumValueSettings(mResult, aQuestionType);
            addOptionsQuestionMinimumValueSettings(mResult, aQuestionType);
            addOptionsQuestionResponseRequired(mResult, aQuestionType);
            addOptionsQuestionHintSettings(mResult, aQuestionType);
            addOptionsQuestionNullFlavorSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_VISUAL);
            addOptionsQuestionText(mResult, aQuestionType);
            addOptionsQuestionDisplayLength(mResult, aQuestionType);
            addOptionsQuestionTableColumnName(mResult, aQuestionType);
            addOptionsQuestionIndentationSettings(mResult, aQuestionType);
            addOptionsQuestionColorSetting(mResult, aQuestionType);
            addOptionsQuestionVisibleStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_OUTPUT);
            addOptionsQuestionReportPrintStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_DATA);
            addOptionsQuestionDataDescriptionSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_XML);
            addOptionsQuestionXMLSettings(mResult, aQuestionType);
        }
        else if (aQuestionType.equalsIgnoreCase("DIVIDER")){}
        else if (aQuestionType.equalsIgnoreCase("ESTABLISHMENT_ADDRESS"))
        {
            // ESTABLISHMENT_ADDRESS repeats the CONTACT_ADDRESS sequence, so all three address
            // types show the same properties in the same order.
            addOptionsHeader(mResult, HEADER_OPERATIONAL);
            addOptionsQuestionEnabledStatus(mResult, aQuestionType);
            addOptionsQuestionIncludeReferenceNumbers(mResult, aQuestionType);
            addOptionsQuestionResponseRequired(mResult, aQuestionType);
            addOptionsQuestionHintSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_VISUAL);
            addOptionsQuestionText(mResult, aQuestionType);
            addOptionsQuestionTableColumnName(mResult, aQuestionType);
            addOptionsQuestionIndentationSettings(mResult, aQuestionType);
            addOptionsQuestionColorSetting(mResult, aQuestionType);
            addOptionsQuestionVisibleStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_OUTPUT);
            addOptionsQuestionReportPrintStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_DATA);
            addOptionsQuestionDataDescriptionSettings(mResult, aQuestionType);
            addOptionsHeader(mResult, HEADER_XML);
            addOptionsQuestionXMLSettings(mResult, aQuestionType);
            addOptionsQuestionXMLData(mResult, aQuestionType);
        }
        else if (aQuestionType.equalsIgnoreCase("ESTABLISHMENT_COMPLEX")){}
        else if (aQuestionType.equalsIgnoreCase("FILE") || aQuestionType.equalsIgnoreCase("FILE_CTD"))
        {
            // FILE and FILE_CTD share one branch through the || test, each matched without regard
            // to case. fileTypeFilter appears only in the four file types, and itemRequired comes
            // right before the memo block, as it does in every type that uses that block.
            addOptionsHeader(mResult, HEADER_OPERATIONAL);
            addOptionsQuestionEnabledStatus(mResult, aQuestionType);
            addOptionsQuestionFileTypeFilter(mResult, aQuestionType);
            addOptionsQuestionItemRequired(mResult, aQuestionType);
            // The memo block contributes eight rows: the enableMemo switch, five nested rows, then
            // enableEditorDialog and rowCount at the first level.
            addOptionsQuestionIncludeMemoSettings(mResult, aQuestionType);
            addOptionsQuestionResponseRequired(mResult, aQuestionType);
            addOptionsQuestionHintSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_VISUAL);
            addOptionsQuestionText(mResult, aQuestionType);
            addOptionsQuestionTableColumnName(mResult, aQuestionType);
            addOptionsQuestionIndentationSettings(mResult, aQuestionType);
            addOptionsQuestionColorSetting(mResult, aQuestionType);
            addOptionsQuestionVisibleStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_OUTPUT);
            addOptionsQuestionReportPrintStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_DATA);
            addOptionsQuestionDataDescriptionSettings(mResult, aQuestionType);
            addOptionsHeader(mResult, HEADER_XML);
            addOptionsQuestionXMLSettings(mResult, aQuestionType);
        }
        else if (aQuestionType.equalsIgnoreCase("FILE_MULTI") || aQuestionType.equalsIgnoreCase("FILE_MULTI_CTD"))
        {
            // FILE_MULTI and FILE_MULTI_CTD extend the FILE sequence with sizeToForm and the
            // phrase warning block. This gives 1 + 1 + 1 + 8 + 1 + 1 + 6 + 4 = 23 operational
            // rows. MEMO and TEXTAREA place sizeToForm in the visual group instead.
            addOptionsHeader(mResult, HEADER_OPERATIONAL);
            addOptionsQuestionEnabledStatus(mResult, aQuestionType);
            addOptionsQuestionFileTypeFilter(mResult, aQuestionType);
            addOptionsQuestionItemRequired(mResult, aQuestionType);
            addOptionsQuestionIncludeMemoSettings(mResult, aQuestionType);
            addOptionsQuestionSizeToFitForm(mResult, aQuestionType);
            addOptionsQuestionResponseRequired(mResult, aQuestionType);
            // Only the two multi-file types call the phrase warning block, and it brings an
            // optionList row with it.
            addOptionsQuestionPhraseWarningSettings(mResult, aQuestionType);
            addOptionsQuestionHintSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_VISUAL);
            addOptionsQuestionText(mResult, aQuestionType);
            addOptionsQuestionTableColumnName(mResult, aQuestionType);
            addOptionsQuestionIndentationSettings(mResult, aQuestionType);
            addOptionsQuestionColorSetting(mResult, aQuestionType);
            addOptionsQuestionVisibleStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_OUTPUT);
            addOptionsQuestionReportPrintStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_DATA);
            addOptionsQuestionDataDescriptionSettings(mResult, aQuestionType);
            addOptionsHeader(mResult, HEADER_XML);
            addOptionsQuestionXMLSettings(mResult, aQuestionType);
        }
        else if (aQuestionType.equalsIgnoreCase("GUIDANCE"))
        {
            // GUIDANCE, STANDARDS and PRODUCT_CODE_MULTI run identical call sequences in every
            // group: enabled, item required, memo block, response required and hints, then the
            // same five visual helpers.
            addOptionsHeader(mResult, HEADER_OPERATIONAL);
            addOptionsQuestionEnabledStatus(mResult, aQuestionType);
            addOptionsQuestionItemRequired(mResult, aQuestionType);
            addOptionsQuestionIncludeMemoSettings(mResult, aQuestionType);
            addOptionsQuestionResponseRequired(mResult, aQuestionType);
            addOptionsQuestionHintSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_VISUAL);
            addOptionsQuestionText(mResult, aQuestionType);
            addOptionsQuestionTableColumnName(mResult, aQuestionType);
            addOptionsQuestionIndentationSettings(mResult, aQuestionType);
            addOptionsQuestionColorSetting(mResult, aQuestionType);
            addOptionsQuestionVisibleStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_OUTPUT);
            addOptionsQuestionReportPrintStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_DATA);
            addOptionsQuestionDataDescriptionSettings(mResult, aQuestionType);
            addOptionsHeader(mResult, HEADER_XML);
            addOptionsQuestionXMLSettings(mResult, aQuestionType);
        }
        else if (aQuestionType.equalsIgnoreCase("HEADER"))
        {
            // HEADER has only hint rows in its operational group, no table column row, and no data
            // group, so it goes straight from output to XML.
            addOptionsHeader(mResult, HEADER_OPERATIONAL);
            addOptionsQuestionHintSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_VISUAL);
            addOptionsQuestionText(mResult, aQuestionType);
            addOptionsQuestionIndentationSettings(mResult, aQuestionType);
            addOptionsQuestionColorSetting(mResult, aQuestionType);
            addOptionsQuestionVisibleStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_OUTPUT);
            addOptionsQuestionReportPrintStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_XML);
            addOptionsQuestionXMLSettings(mResult, aQuestionType);
        }
        else if (aQuestionType.equalsIgnoreCase("HEADER_STEP"))
        {
            // HEADER_STEP is the only type that places the format row in its visual group, right
            // after questionText; every other format row sits in the operational group. It also
            // has no colour rows.
            addOptionsHeader(mResult, HEADER_OPERATIONAL);
            addOptionsQuestionHintSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_VISUAL);
            addOptionsQuestionText(mResult, aQuestionType);
            addOptionsQuestionFormat(mResult, aQuestionType);
            addOptionsQuestionIndentationSettings(mResult, aQuestionType);
            addOptionsQuestionVisibleStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_OUTPUT);
            addOptionsQuestionReportPrintStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_XML);
            addOptionsQuestionXMLSettings(mResult, aQuestionType);
        }
        else if (aQuestionType.equalsIgnoreCase("HTML"))
        {
            // HTML is the only non-empty branch with no operational group and no questionText row;
            // the html row takes its place. Count: 2 banners plus 9 visual rows and 1 output row
            // gives 12 items.
            addOptionsHeader(mResult, HEADER_VISUAL);
            addOptionsQuestionHTMLText(mResult, aQuestionType);
            addOptionsQuestionIncludeBorder(mResult, aQuestionType);
            addOptionsQuestionIndentationSettings(mResult, aQuestionType);
            addOptionsQuestionVisibleStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_OUTPUT);
            addOptionsQuestionReportPrintStatus(mResult, aQuestionType);
        }
        else if (aQuestionType.equalsIgnoreCase("LIST_ITEM"))
        {
            // LIST_ITEM takes option list and responseRequired but no defaults, message text,
            // alignment or display length, and its visual group uses the five common helpers.
            addOptionsHeader(mResult, HEADER_OPERATIONAL);
            addOptionsQuestionEnabledStatus(mResult, aQuestionType);
            addOptionsQuestionOptionList(mResult, aQuestionType);
            addOptionsQuestionResponseRequired(mResult, aQuestionType);
            addOptionsQuestionHintSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_VISUAL);
            addOptionsQuestionText(mResult, aQuestionType);
            addOptionsQuestionTableColumnName(mResult, aQuestionType);
            addOptionsQuestionIndentationSettings(mResult, aQuestionType);
            addOptionsQuestionColorSetting(mResult, aQuestionType);
            addOptionsQuestionVisibleStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_OUTPUT);
            addOptionsQuestionReportPrintStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_DATA);
            addOptionsQuestionDataDescriptionSettings(mResult, aQuestionType);
            addOptionsHeader(mResult, HEADER_XML);
            addOptionsQuestionXMLSettings(mResult, aQuestionType);
        }
        else if (aQuestionType.equalsIgnoreCase("MDR_CODE_LIST"))
        {
            // MDR_CODE_LIST opens with the format row and, unlike the other two MDR types, gets no
            // display length row.
            addOptionsHeader(mResult, HEADER_OPERATIONAL);
        	addOptionsQuestionFormat(mResult, aQuestionType);
            addOptionsQuestionEnabledStatus(mResult, aQuestionType);
            addOptionsQuestionResponseRequired(mResult, aQuestionType);
            addOptionsQuestionHintSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_VISUAL);
            addOptionsQuestionText(mResult, aQuestionType);
            addOptionsQuestionTableColumnName(mResult, aQuestionType);
            addOptionsQuestionIndentationSettings(mResult, aQuestionType);
            addOptionsQuestionColorSetting(mResult, aQuestionType);
            addOptionsQuestionVisibleStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_OUTPUT);
            addOptionsQuestionReportPrintStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_DATA);
            addOptionsQuestionDataDescriptionSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_XML);
            addOptionsQuestionXMLSettings(mResult, aQuestionType);
        }
        else if (aQuestionType.equalsIgnoreCase("MDR_MANUFACTURER_CODE"))
        {
            // MDR_MANUFACTURER_CODE and MDR_USER_FACILITY_CODE run the same sequence: enabled,
            // responseRequired and hints, then six visual rows including displayLength.
            addOptionsHeader(mResult, HEADER_OPERATIONAL);
            addOptionsQuestionEnabledStatus(mResult, aQuestionType);
            addOptionsQuestionResponseRequired(mResult, aQuestionType);
            addOptionsQuestionHintSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_VISUAL);
            addOptionsQuestionText(mResult, aQuestionType);
            addOptionsQuestionDisplayLength(mResult, aQuestionType);
            addOptionsQuestionTableColumnName(mResult, aQuestionType);
            addOptionsQuestionIndentationSettings(mResult, aQuestionType);
            addOptionsQuestionColorSetting(mResult, aQuestionType);
            addOptionsQuestionVisibleStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_OUTPUT);
            addOptionsQuestionReportPrintStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_DATA);
            addOptionsQuestionDataDescriptionSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_XML);
            addOptionsQuestionXMLSettings(mResult, aQuestionType);
        }
        else if (aQuestionType.equalsIgnoreCase("MDR_USER_FACILITY_CODE"))
        {
            // Same call sequence as MDR_MANUFACTURER_CODE, so the two lists differ only in what
            // the lookup returns for each type.
            addOptionsHeader(mResult, HEADER_OPERATIONAL);
            addOptionsQuestionEnabledStatus(mResult, aQuestionType);
            addOptionsQuestionResponseRequired(mResult, aQuestionType);
            addOptionsQuestionHintSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_VISUAL);
            addOptionsQuestionText(mResult, aQuestionType);
            addOptionsQuestionDisplayLength(mResult, aQuestionType);
            addOptionsQuestionTableColumnName(mResult, aQuestionType);
            addOptionsQuestionIndentationSettings(mResult, aQuestionType);
            addOptionsQuestionColorSetting(mResult, aQuestionType);
            addOptionsQuestionVisibleStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_OUTPUT);
            addOptionsQuestionReportPrintStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_DATA);
            addOptionsQuestionDataDescriptionSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_XML);
            addOptionsQuestionXMLSettings(mResult, aQuestionType);
        }
        else if (aQuestionType.equalsIgnoreCase("MEMO"))
        {
            // MEMO lists format after enabledStatus, whereas the date types put format first. It
            // is one of two types, with TEXTAREA, whose visual group adds sizeToForm and rowCount
            // between the indentation and colour rows.
            addOptionsHeader(mResult, HEADER_OPERATIONAL);
            addOptionsQuestionEnabledStatus(mResult, aQuestionType);
            addOptionsQuestionFormat(mResult, aQuestionType);
            addOptionsQuestionIncludeEditorDialog(mResult, aQuestionType);
            addOptionsQuestionResponseRequired(mResult, aQuestionType);
            addOptionsQuestionHintSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_VISUAL);
            addOptionsQuestionText(mResult, aQuestionType);
            addOptionsQuestionTableColumnName(mResult, aQuestionType);
            addOptionsQuestionIndentationSettings(mResult, aQuestionType);
            addOptionsQuestionSizeToFitForm(mResult, aQuestionType);
            addOptionsQuestionNumberRows(mResult, aQuestionType);
            addOptionsQuestionColorSetting(mResult, aQuestionType);
            addOptionsQuestionVisibleStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_OUTPUT);
            addOptionsQuestionReportPrintStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_DATA);
            addOptionsQuestionDataDescriptionSettings(mResult, aQuestionType);
            addOptionsHeader(mResult, HEADER_XML);
            addOptionsQuestionXMLSettings(mResult, aQuestionType);
        }
        else if (aQuestionType.equalsIgnoreCase("MESSAGE"))
        {
            // MESSAGE has only format and stopPackageStatus in its operational group, with no
            // enabledStatus or hint rows. Its list ends after the output group, with no data or
            // XML group.
            addOptionsHeader(mResult, HEADER_OPERATIONAL);
            addOptionsQuestionFormat(mResult, aQuestionType);
            addOptionsQuestionStopPackaging(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_VISUAL);
            addOptionsQuestionText(mResult, aQuestionType);
            addOptionsQuestionIndentationSettings(mResult, aQuestionType);
            addOptionsQuestionVisibleStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_OUTPUT);
            addOptionsQuestionReportPrintStatus(mResult, aQuestionType);
        }
        else if (aQuestionType.equalsIgnoreCase("MODEL"))
        {
            // MODEL adds the symbols switch and plain minValue and maxValue rows. Its visual group
            // carries three label rows and a rowCount row ahead of indentation.
            addOptionsHeader(mResult, HEADER_OPERATIONAL);
            addOptionsQuestionFormat(mResult, aQuestionType);
            addOptionsQuestionEnabledStatus(mResult, aQuestionType);
            addOptionsQuestionEnableSymbolsDialog(mResult, aQuestionType);
            addOptionsQuestionMinimumValue(mResult, aQuestionType);
            addOptionsQuestionMaximumValue(mResult, aQuestionType);
            addOptionsQuestionResponseRequired(mResult, aQuestionType);
            addOptionsQuestionHintSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_VISUAL);
            addOptionsQuestionText(mResult, aQuestionType);
            // Model label rows come straight after questionText so they read as part of the
            // question's displayed text settings.
            addOptionsQuestionModelSettings(mResult, aQuestionType);
            addOptionsQuestionTableColumnName(mResult, aQuestionType);
            addOptionsQuestionNumberRows(mResult, aQuestionType);
            addOptionsQuestionIndentationSettings(mResult, aQuestionType);
            addOptionsQuestionColorSetting(mResult, aQuestionType);
            addOptionsQuestionVisibleStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_OUTPUT);
            addOptionsQuestionReportPrintStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_DATA);
            addOptionsQuestionDataDescriptionSettings(mResult, aQuestionType);
            addOptionsHeader(mResult, HEADER_XML);
            addOptionsQuestionXMLSettings(mResult, aQuestionType);
        }
        else if (aQuestionType.equalsIgnoreCase("MONTH_YEAR"))
        {
            // MONTH_YEAR repeats the DATE sequence call for call, including the three-row maximum
            // and minimum blocks.
            addOptionsHeader(mResult, HEADER_OPERATIONAL);
            addOptionsQuestionFormat(mResult, aQuestionType);
            addOptionsQuestionEnabledStatus(mResult, aQuestionType);
            addOptionsQuestionMaximumValueSettings(mResult, aQuestionType);
            addOptionsQuestionMinimumValueSettings(mResult, aQuestionType);
            addOptionsQuestionResponseRequired(mResult, aQuestionType);
            addOptionsQuestionHintSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_VISUAL);
            addOptionsQuestionText(mResult, aQuestionType);
            addOptionsQuestionDisplayLength(mResult, aQuestionType);
            addOptionsQuestionTableColumnName(mResult, aQuestionType);
            addOptionsQuestionIndentationSettings(mResult, aQuestionType);
            addOptionsQuestionColorSetting(mResult, aQuestionType);
            addOptionsQuestionVisibleStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_OUTPUT);
            addOptionsQuestionReportPrintStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_DATA);
            addOptionsQuestionDataDescriptionSettings(mResult, aQuestionType);
            addOptionsHeader(mResult, HEADER_XML);
            addOptionsQuestionXMLSettings(mResult, aQuestionType);
        }
        else if (aQuestionType.equalsIgnoreCase("NUMERIC"))
        {
            // NUMERIC has the largest operational group of any type: 1 + 1 + 3 + 4 + 1 + 3 + 1 + 3
            // + 1 + 4 + 2 = 24 rows, covering units, exponents, value limits, response length,
            // defaults, hints and null flavor.
            addOptionsHeader(mResult, HEADER_OPERATIONAL);
            addOptionsQuestionFormat(mResult, aQuestionType);
            addOptionsQuestionEnabledStatus(mResult, aQuestionType);
            // The unit block adds includeUnit, an optionList row and unitDisplayLength, all at the
            // first indent level.
            addOptionsQuestionUnitOfMeasureSettings(mResult, aQuestionType);
            addOptionsQuestionExponentSettings(mResult, aQuestionType);
            addOptionsQuestionMaximumValue(mResult, aQuestionType);
            addOptionsQuestionMinimumValueSettings(mResult, aQuestionType);
            addOptionsQuestionMaximumResponseLength(mResult, aQuestionType);
            addOptionsQuestionDefaultSettings(mResult, aQuestionType);
            addOptionsQuestionResponseRequired(mResult, aQuestionType);
            addOptionsQuestionHintSettings(mResult, aQuestionType);
            addOptionsQuestionNullFlavorSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_VISUAL);
            addOptionsQuestionText(mResult, aQuestionType);
            addOptionsQuestionDisplayLength(mResult, aQuestionType);
            addOptionsQuestionTableColumnName(mResult, aQuestionType);
            addOptionsQuestionIndentationSettings(mResult, aQuestionType);
            addOptionsQuestionColorSetting(mResult, aQuestionType);
            addOptionsQuestionVisibleStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_OUTPUT);
            addOptionsQuestionReportPrintStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_DATA);
            addOptionsQuestionDataDescriptionSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_XML);
            addOptionsQuestionXMLSettings(mResult, aQuestionType);
        }
        else if (aQuestionType.equalsIgnoreCase("PHONE"))
        {
            // PHONE and ZIP run identical sequences: format, enabled, responseRequired, hints and
            // null flavor, then six visual rows with displayLength.
            addOptionsHeader(mResult, HEADER_OPERATIONAL);
            addOptionsQuestionFormat(mResult, aQuestionType);
            addOptionsQuestionEnabledStatus(mResult, aQuestionType);
            addOptionsQuestionResponseRequired(mResult, aQuestionType);
            addOptionsQuestionHintSettings(mResult, aQuestionType);
            addOptionsQuestionNullFlavorSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_VISUAL);
            addOptionsQuestionText(mResult, aQuestionType);
            addOptionsQuestionDisplayLength(mResult, aQuestionType);
            addOptionsQuestionTableColumnName(mResult, aQuestionType);
            addOptionsQuestionIndentationSettings(mResult, aQuestionType);
            addOptionsQuestionColorSetting(mResult, aQuestionType);
            addOptionsQuestionVisibleStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_OUTPUT);
            addOptionsQuestionReportPrintStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_DATA);
            addOptionsQuestionDataDescriptionSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_XML);
            addOptionsQuestionXMLSettings(mResult, aQuestionType);
        }
        else if (aQuestionType.equalsIgnoreCase("PRODUCT_CODE"))
        {
            // PRODUCT_CODE is the only type with the class, panel and regulation rows, placed in
            // its visual group right after questionText.
            addOptionsHeader(mResult, HEADER_OPERATIONAL);
            addOptionsQuestionEnabledStatus(mResult, aQuestionType);
            addOptionsQuestionResponseRequired(mResult, aQuestionType);
            addOptionsQuestionHintSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_VISUAL);
            addOptionsQuestionText(mResult, aQuestionType);
            addOptionsQuestionProductCodeSettings(mResult, aQuestionType);
            addOptionsQuestionTableColumnName(mResult, aQuestionType);
            addOptionsQuestionIndentationSettings(mResult, aQuestionType);
            addOptionsQuestionColorSetting(mResult, aQuestionType);
            addOptionsQuestionVisibleStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_OUTPUT);
            addOptionsQuestionReportPrintStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_DATA);
            addOptionsQuestionDataDescriptionSettings(mResult, aQuestionType);
            addOptionsHeader(mResult, HEADER_XML);
            addOptionsQuestionXMLSettings(mResult, aQuestionType);
        }
        else if (aQuestionType.equalsIgnoreCase("PRODUCT_CODE_MULTI"))
        {
            // Same sequence as GUIDANCE and STANDARDS; PRODUCT_CODE_MULTI_RH is this branch with a
            // filter row added first.
            addOptionsHeader(mResult, HEADER_OPERATIONAL);
            addOptionsQuestionEnabledStatus(mResult, aQuestionType);
            addOptionsQuestionItemRequired(mResult, aQuestionType);
            addOptionsQuestionIncludeMemoSettings(mResult, aQuestionType);
            addOptionsQuestionResponseRequired(mResult, aQuestionType);
            addOptionsQuestionHintSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_VISUAL);
            addOptionsQuestionText(mResult, aQuestionType);
            addOptionsQuestionTableColumnName(mResult, aQuestionType);
            addOptionsQuestionIndentationSettings(mResult, aQuestionType);
            addOptionsQuestionColorSetting(mResult, aQuestionType);
            addOptionsQuestionVisibleStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_OUTPUT);
            addOptionsQuestionReportPrintStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_DATA);
            addOptionsQuestionDataDescriptionSettings(mResult, aQuestionType);
            addOptionsHeader(mResult, HEADER_XML);
            addOptionsQuestionXMLSettings(mResult, aQuestionType);
        }
        else if (aQuestionType.equalsIgnoreCase("PRODUCT_CODE_RH"))
        {
            // PRODUCT_CODE_RH opens with the filter row. Only the two RH product code types call
            // addOptionsQuestionFilter, whose key differs from the file types' fileTypeFilter.
            addOptionsHeader(mResult, HEADER_OPERATIONAL);
            addOptionsQuestionFilter(mResult, aQuestionType);
            addOptionsQuestionEnabledStatus(mResult, aQuestionType);
            addOptionsQuestionResponseRequired(mResult, aQuestionType);
            addOptionsQuestionHintSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_VISUAL);
            addOptionsQuestionText(mResult, aQuestionType);
            addOptionsQuestionTableColumnName(mResult, aQuestionType);
            addOptionsQuestionIndentationSettings(mResult, aQuestionType);
            addOptionsQuestionColorSetting(mResult, aQuestionType);
            addOptionsQuestionVisibleStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_OUTPUT);
            addOptionsQuestionReportPrintStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_DATA);
            addOptionsQuestionDataDescriptionSettings(mResult, aQuestionType);
            addOptionsHeader(mResult, HEADER_XML);
            addOptionsQuestionXMLSettings(mResult, aQuestionType);
        }
        else if (aQuestionType.equalsIgnoreCase("PRODUCT_CODE_MULTI_RH"))
        {
            // This is the PRODUCT_CODE_MULTI sequence with the filter row placed first, so the
            // memo block and itemRequired rows follow enabledStatus in the same order.
            addOptionsHeader(mResult, HEADER_OPERATIONAL);
            addOptionsQuestionFilter(mResult, aQuestionType);
            addOptionsQuestionEnabledStatus(mResult, aQuestionType);
            addOptionsQuestionItemRequired(mResult, aQuestionType);
            addOptionsQuestionIncludeMemoSettings(mResult, aQuestionType);
            addOptionsQuestionResponseRequired(mResult, aQuestionType);
            addOptionsQuestionHintSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_VISUAL);
            addOptionsQuestionText(mResult, aQuestionType);
            addOptionsQuestionTableColumnName(mResult, aQuestionType);
            addOptionsQuestionIndentationSettings(mResult, aQuestionType);
            addOptionsQuestionColorSetting(mResult, aQuestionType);
            addOptionsQuestionVisibleStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_OUTPUT);
            addOptionsQuestionReportPrintStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_DATA);
            addOptionsQuestionDataDescriptionSettings(mResult, aQuestionType);
            addOptionsHeader(mResult, HEADER_XML);
            addOptionsQuestionXMLSettings(mResult, aQuestionType);
        }
        else if (aQuestionType.equalsIgnoreCase("RADIO_GROUP"))
        {
            // RADIO_GROUP matches COMBOBOX call for call except for the null flavor rows,
            // including the seven-row visual group and the closing xmlOutputData row.
            addOptionsHeader(mResult, HEADER_OPERATIONAL);
            addOptionsQuestionEnabledStatus(mResult, aQuestionType);
            addOptionsQuestionOptionList(mResult, aQuestionType);
            addOptionsQuestionDefaultSettings(mResult, aQuestionType);
            addOptionsQuestionResponseRequired(mResult, aQuestionType);
            addOptionsQuestionMessageText(mResult, aQuestionType);
            addOptionsQuestionHintSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_VISUAL);
            addOptionsQuestionText(mResult, aQuestionType);
            addOptionsQuestionDisplayAlignment(mResult, aQuestionType);
            addOptionsQuestionDisplayLength(mResult, aQuestionType);
            addOptionsQuestionTableColumnName(mResult, aQuestionType);
            addOptionsQuestionIndentationSettings(mResult, aQuestionType);
            addOptionsQuestionColorSetting(mResult, aQuestionType);
            addOptionsQuestionVisibleStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_OUTPUT);
            addOptionsQuestionReportPrintStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_DATA);
            addOptionsQuestionDataDescriptionSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_XML);
            addOptionsQuestionXMLSettings(mResult, aQuestionType);
            addOptionsQuestionXMLData(mResult, aQuestionType);
        }
        else if (aQuestionType.equalsIgnoreCase("REFERENCE_NUMBERS"))
        {
            // REFERENCE_NUMBERS shows the ten reference rows at the first level with no switch row
            // above them. It has no responseRequired or hint rows.
            addOptionsHeader(mResult, HEADER_OPERATIONAL);
            addOptionsQuestionEnabledStatus(mResult, aQuestionType);
            // Passing the first-level spacing here, instead of the nested spacing used under
            // enableReferenceNumbers, is what puts these rows at the top level of the group.
            addOptionsQuestionReferenceNumberSetting(mResult, aQuestionType, PROPERTY_LIST_SPACING1);

            addOptionsHeader(mResult, HEADER_VISUAL);
            addOptionsQuestionText(mResult, aQuestionType);
            addOptionsQuestionTableColumnName(mResult, aQuestionType);
            addOptionsQuestionIndentationSettings(mResult, aQuestionType);
            addOptionsQuestionColorSetting(mResult, aQuestionType);
            addOptionsQuestionVisibleStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_OUTPUT);
            addOptionsQuestionReportPrintStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_DATA);
            addOptionsQuestionDataDescriptionSettings(mResult, aQuestionType);
            addOptionsHeader(mResult, HEADER_XML);
            addOptionsQuestionXMLSettings(mResult, aQuestionType);
        }
        else if (aQuestionType.equalsIgnoreCase("SPINNER"))
        {
            // SPINNER is the only type with a stepSize row. Its minValue and maxValue rows are
            // plain first-level rows, and it has no responseRequired row.
            addOptionsHeader(mResult, HEADER_OPERATIONAL);
            addOptionsQuestionEnabledStatus(mResult, aQuestionType);
            addOptionsQuestionMinimumValue(mResult, aQuestionType);
            addOptionsQuestionMaximumValue(mResult, aQuestionType);
            addOptionsQuestionNumericStepSize(mResult, aQuestionType);
            addOptionsQuestionHintSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_VISUAL);
            addOptionsQuestionText(mResult, aQuestionType);
            addOptionsQuestionDisplayLength(mResult, aQuestionType);
            addOptionsQuestionTableColumnName(mResult, aQuestionType);
            addOptionsQuestionIndentationSettings(mResult, aQuestionType);
            addOptionsQuestionColorSetting(mResult, aQuestionType);
            addOptionsQuestionVisibleStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_OUTPUT);
            addOptionsQuestionReportPrintStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_DATA);
            addOptionsQuestionDataDescriptionSettings(mResult, aQuestionType);
            addOptionsHeader(mResult, HEADER_XML);
            addOptionsQuestionXMLSettings(mResult, aQuestionType);
        }
        else if (aQuestionType.equalsIgnoreCase("STANDARDS"))
        {
            // STANDARDS repeats the GUIDANCE sequence exactly.
            addOptionsHeader(mResult, HEADER_OPERATIONAL);
            addOptionsQuestionEnabledStatus(mResult, aQuestionType);
            addOptionsQuestionItemRequired(mResult, aQuestionType);
            addOptionsQuestionIncludeMemoSettings(mResult, aQuestionType);
            addOptionsQuestionResponseRequired(mResult, aQuestionType);
            addOptionsQuestionHintSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_VISUAL);
            addOptionsQuestionText(mResult, aQuestionType);
            addOptionsQuestionTableColumnName(mResult, aQuestionType);
            addOptionsQuestionIndentationSettings(mResult, aQuestionType);
            addOptionsQuestionColorSetting(mResult, aQuestionType);
            addOptionsQuestionVisibleStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_OUTPUT);
            addOptionsQuestionReportPrintStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_DATA);
            addOptionsQuestionDataDescriptionSettings(mResult, aQuestionType);
            addOptionsHeader(mResult, HEADER_XML);
            addOptionsQuestionXMLSettings(mResult, aQuestionType);
        }
        else if (aQuestionType.equalsIgnoreCase("TABLE"))
        {
            // TABLE is the only type with the format mask rows and the responseDescriptor row. Its
            // operational group has 22 rows, holding text validation, length limits, symbols,
            // value limits, the regular expression and illegal character blocks, and hints.
            addOptionsHeader(mResult, HEADER_OPERATIONAL);
            addOptionsQuestionEnabledStatus(mResult, aQuestionType);
            addOptionsQuestionFormat(mResult, aQuestionType);
            addOptionsQuestionOptionList(mResult, aQuestionType);
            // The text validation helper adds the valid entry check row followed by the case
            // conversion row; only TABLE, TEXTFIELD and TEXTMASK call it.
            addOptionsQuestionTextValidation(mResult, aQuestionType);
            // The mask switch row comes before the mask text row, because of these two consecutive
            // calls.
            addOptionsQuestionEnabledDataEntryMask(mResult, aQuestionType);
            addOptionsQuestionDataEntryFormatMask(mResult, aQuestionType);
            addOptionsQuestionMinimumResponseLength(mResult, aQuestionType);
            addOptionsQuestionMaximumResponseLength(mResult, aQuestionType);
            addOptionsQuestionEnableSymbolsDialog(mResult, aQuestionType);
            addOptionsQuestionMinimumValue(mResult, aQuestionType);
            addOptionsQuestionMaximumValue(mResult, aQuestionType);
            addOptionsQuestionResponseRequired(mResult, aQuestionType);
            addOptionsQuestionRegularExpressionSettings(mResult, aQuestionType);
            addOptionsQuestionIllegalCharacterSettings(mResult, aQuestionType);
            addOptionsQuestionHintSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_VISUAL);
            addOptionsQuestionText(mResult, aQuestionType);
            // Only TABLE adds a responseDescriptor row, placed in its visual group after
            // questionText.
            addOptionsQuestionDataDescription(mResult, aQuestionType);
            addOptionsQuestionTableColumnName(mResult, aQuestionType);
            addOptionsQuestionNumberRows(mResult, aQuestionType);
            addOptionsQuestionIndentationSettings(mResult, aQuestionType);
            addOptionsQuestionColorSetting(mResult, aQuestionType);
            addOptionsQuestionVisibleStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_OUTPUT);
            addOptionsQuestionReportPrintStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_DATA);
            addOptionsQuestionDataDescriptionSettings(mResult, aQuestionType);
            addOptionsHeader(mResult, HEADER_XML);
            addOptionsQuestionXMLSettings(mResult, aQuestionType);
        }
        else if (aQuestionType.equalsIgnoreCase("TEXTAREA"))
        {
            // TEXTAREA gets a maximum response length but no minimum, plus the editor dialog and
            // null flavor rows. Its visual group matches MEMO's seven rows.
            addOptionsHeader(mResult, HEADER_OPERATIONAL);
            addOptionsQuestionEnabledStatus(mResult, aQuestionType);
            addOptionsQuestionIncludeEditorDialog(mResult, aQuestionType);
            addOptionsQuestionMaximumResponseLength(mResult, aQuestionType);
            addOptionsQuestionResponseRequired(mResult, aQuestionType);
            addOptionsQuestionHintSettings(mResult, aQuestionType);
            addOptionsQuestionNullFlavorSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_VISUAL);
            addOptionsQuestionText(mResult, aQuestionType);
            addOptionsQuestionTableColumnName(mResult, aQuestionType);
            addOptionsQuestionIndentationSettings(mResult, aQuestionType);
            addOptionsQuestionSizeToFitForm(mResult, aQuestionType);
            addOptionsQuestionNumberRows(mResult, aQuestionType);
            addOptionsQuestionColorSetting(mResult, aQuestionType);
            addOptionsQuestionVisibleStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_OUTPUT);
            addOptionsQuestionReportPrintStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_DATA);
            addOptionsQuestionDataDescriptionSettings(mResult, aQuestionType);
            addOptionsHeader(mResult, HEADER_XML);
            addOptionsQuestionXMLSettings(mResult, aQuestionType);
        }
        else if (aQuestionType.equalsIgnoreCase("TEXTFIELD"))
        {
            // TEXTFIELD starts with text validation and carries symbols, both response lengths,
            // defaults, the regular expression and illegal character blocks, hints and null
            // flavor: 21 operational rows.
            addOptionsHeader(mResult, HEADER_OPERATIONAL);
            addOptionsQuestionTextValidation(mResult, aQuestionType);
            addOptionsQuestionEnabledStatus(mResult, aQuestionType);
            addOptionsQuestionEnableSymbolsDialog(mResult, aQuestionType);
            addOptionsQuestionMinimumResponseLength(mResult, aQuestionType);
            addOptionsQuestionMaximumResponseLength(mResult, aQuestionType);
            addOptionsQuestionDefaultSettings(mResult, aQuestionType);
            addOptionsQuestionResponseRequired(mResult, aQuestionType);
            addOptionsQuestionRegularExpressionSettings(mResult, aQuestionType);
            addOptionsQuestionIllegalCharacterSettings(mResult, aQuestionType);
            addOptionsQuestionHintSettings(mResult, aQuestionType);
            addOptionsQuestionNullFlavorSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_VISUAL);
            addOptionsQuestionText(mResult, aQuestionType);
            addOptionsQuestionDisplayAlignment(mResult, aQuestionType);
            addOptionsQuestionDisplayLength(mResult, aQuestionType);
            addOptionsQuestionTableColumnName(mResult, aQuestionType);
            addOptionsQuestionIndentationSettings(mResult, aQuestionType);
            addOptionsQuestionColorSetting(mResult, aQuestionType);
            addOptionsQuestionVisibleStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_OUTPUT);
            addOptionsQuestionReportPrintStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_DATA);
            addOptionsQuestionDataDescriptionSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_XML);
            addOptionsQuestionXMLSettings(mResult, aQuestionType);
        }
        else if (aQuestionType.equalsIgnoreCase("TEXTMASK"))
        {
            // TEXTMASK is the only caller of addOptionsQuestionDataEntryFormat, which yields the
            // same format key and lookup as addOptionsQuestionFormat.
            addOptionsHeader(mResult, HEADER_OPERATIONAL);
            addOptionsQuestionDataEntryFormat(mResult, aQuestionType);
            addOptionsQuestionTextValidation(mResult, aQuestionType);
            addOptionsQuestionEnabledStatus(mResult, aQuestionType);
            addOptionsQuestionResponseRequired(mResult, aQuestionType);
            addOptionsQuestionRegularExpressionSettings(mResult, aQuestionType);
            addOptionsQuestionIllegalCharacterSettings(mResult, aQuestionType);
            addOptionsQuestionHintSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_VISUAL);
            addOptionsQuestionText(mResult, aQuestionType);
            addOptionsQuestionDisplayAlignment(mResult, aQuestionType);
            addOptionsQuestionDisplayLength(mResult, aQuestionType);
            addOptionsQuestionTableColumnName(mResult, aQuestionType);
            addOptionsQuestionIndentationSettings(mResult, aQuestionType);
            addOptionsQuestionColorSetting(mResult, aQuestionType);
            addOptionsQuestionVisibleStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_OUTPUT);
            addOptionsQuestionReportPrintStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_DATA);
            addOptionsQuestionDataDescriptionSettings(mResult, aQuestionType);
            addOptionsHeader(mResult, HEADER_XML);
            addOptionsQuestionXMLSettings(mResult, aQuestionType);
        }
        else if (aQuestionType.equalsIgnoreCase("ZIP"))
        {
            // ZIP repeats the PHONE sequence exactly.
            addOptionsHeader(mResult, HEADER_OPERATIONAL);
            addOptionsQuestionFormat(mResult, aQuestionType);
            addOptionsQuestionEnabledStatus(mResult, aQuestionType);
            addOptionsQuestionResponseRequired(mResult, aQuestionType);
            addOptionsQuestionHintSettings(mResult, aQuestionType);
            addOptionsQuestionNullFlavorSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_VISUAL);
            addOptionsQuestionText(mResult, aQuestionType);
            addOptionsQuestionDisplayLength(mResult, aQuestionType);
            addOptionsQuestionTableColumnName(mResult, aQuestionType);
            addOptionsQuestionIndentationSettings(mResult, aQuestionType);
            addOptionsQuestionColorSetting(mResult, aQuestionType);
            addOptionsQuestionVisibleStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_OUTPUT);
            addOptionsQuestionReportPrintStatus(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_DATA);
            addOptionsQuestionDataDescriptionSettings(mResult, aQuestionType);

            addOptionsHeader(mResult, HEADER_XML);
            addOptionsQuestionXMLSettings(mResult, aQuestionType);
        }

        // For the empty branches and unmatched types this returns the empty set made at the start,
        // not null.
        return mResult;
    }

//*****************************************************************************
// Property option item list builder helper routines
//*****************************************************************************

    private static void addOptionsHeader(IBF_OptionSet aOptionSet, String aHeaderText)
    {
        // Integer division puts the smaller half on the left. For "DATA DESCRIPTION" (16
        // characters) it gives (65 - 16) / 2 = 24.
        int mLeftBarWidth = (HEADER_WIDTH - aHeaderText.length()) / 2;
        // The right bar takes the remainder, so the left bar, the right bar and the text length
        // always add up to HEADER_WIDTH. In the example above, 65 - 16 - 24 = 25.
        int mRightBarWidth = HEADER_WIDTH - aHeaderText.length() - mLeftBarWidth;

        // Banner rows get an empty key, unlike every property row, which carries a property name.
        // The label places one space on each side of the text, between the two bars.
        aOptionSet.add(new IBF_OptionItem(
            "",
            (IBF_UtilStr.replicate("=", mLeftBarWidth) + " " + aHeaderText + " " + IBF_UtilStr.replicate("=", mRightBarWidth))));
    }

    /**
     * Adds two first-level rows, the entry check and the case conversion; used by TABLE, TEXTFIELD
     * and TEXTMASK.
     */
    private static void addOptionsQuestionTextValidation(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        // Each question row hands aQuestionType to the three-argument lookup, so every question
        // helper depends on the caller's type string as passed, in whatever case it arrived.
        aOptionSet.add(new IBF_OptionItem(
            "responseValidEntryCheck",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "responseValidEntryCheck", aQuestionType)));

        aOptionSet.add(new IBF_OptionItem(
            "responseCaseConversion",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "responseCaseConversion", aQuestionType)));
    }

    /**
     * Adds the optionList row. CHECKBOX_GROUP, COMBOBOX, LIST_ITEM, RADIO_GROUP and TABLE call it
     * directly, and the unit and phrase warning blocks call it from inside their own runs.
     */
    private static void addOptionsQuestionOptionList(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "optionList",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "optionList", aQuestionType)));
    }

    /**
     * Adds the format row at the first level. Twelve types call it: DATE, DATE_TIME, HEADER_STEP,
     * MDR_CODE_LIST, MEMO, MESSAGE, MODEL, MONTH_YEAR, NUMERIC, PHONE, TABLE and ZIP.
     */
    private static void addOptionsQuestionFormat(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "format",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "format", aQuestionType)));
    }

    /**
     * Adds the fileTypeFilter row, used only by FILE, FILE_CTD, FILE_MULTI and FILE_MULTI_CTD,
     * always right after enabledStatus.
     */
    private static void addOptionsQuestionFileTypeFilter(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "fileTypeFilter",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "fileTypeFilter", aQuestionType)));
    }

    /**
     * Adds the filter row, called only by PRODUCT_CODE_RH and PRODUCT_CODE_MULTI_RH as the first
     * row of their operational group.
     */
    private static void addOptionsQuestionFilter(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "filter",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "filter", aQuestionType)));
    }

    /**
     * Adds the enableFormatMask switch row; only TABLE calls it.
     */
    private static void addOptionsQuestionEnabledDataEntryMask(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "enableFormatMask",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "enableFormatMask", aQuestionType)));
    }

    /**
     * Adds the formatMask row at the same first-level indent as its switch, so the two look like
     * siblings rather than parent and child.
     */
    private static void addOptionsQuestionDataEntryFormatMask(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "formatMask",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "formatMask", aQuestionType)));
    }

    /**
     * Produces a row identical to the one from addOptionsQuestionFormat, with the same key, indent
     * and lookup; TEXTMASK is its only caller.
     */
    private static void addOptionsQuestionDataEntryFormat(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "format",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "format", aQuestionType)));
    }

    /**
     * Adds enabledStatus; called by every non-empty branch except HEADER, HEADER_STEP, HTML and
     * MESSAGE.
     */
    private static void addOptionsQuestionEnabledStatus(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "enabledStatus",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "enabledStatus", aQuestionType)));
    }

    /**
     * Adds the memo block of eight rows. FILE, FILE_CTD, FILE_MULTI, FILE_MULTI_CTD, GUIDANCE,
     * PRODUCT_CODE_MULTI, PRODUCT_CODE_MULTI_RH and STANDARDS call it, each right after
     * itemRequired.
     */
    private static void addOptionsQuestionIncludeMemoSettings(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        // The enableMemo switch sits at the first level so the nested rows that follow read as its
        // settings.
        aOptionSet.add(new IBF_OptionItem(
            "enableMemo",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "enableMemo", aQuestionType)));
        // The next five rows use the second-level indent. Their keys include format and alignment,
        // which top-level helpers also produce for other types.
        aOptionSet.add(new IBF_OptionItem(
            "format",
            PROPERTY_LIST_SPACING2 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "format", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "alignment",
            PROPERTY_LIST_SPACING2 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "alignment", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "includeLabel",
            PROPERTY_LIST_SPACING2 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "includeLabel", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "labelText",
            PROPERTY_LIST_SPACING2 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "labelText", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "memoRequired",
            PROPERTY_LIST_SPACING2 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "memoRequired", aQuestionType)));

        // The last two rows come from shared helpers and so carry the first-level indent, not the
        // nested one. The block totals 1 + 5 + 2 = 8 rows.
        addOptionsQuestionIncludeEditorDialog(aOptionSet, aQuestionType);
        addOptionsQuestionNumberRows(aOptionSet, aQuestionType);
    }

    /**
     * Adds six first-level rows: the phrase warning switch, an optionList row, then length, dialog
     * size, text style and text. Only FILE_MULTI and FILE_MULTI_CTD use it.
     */
    private static void addOptionsQuestionPhraseWarningSettings(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "phraseWarningInclude",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "phraseWarningInclude", aQuestionType)));
        // Places the optionList row second in the block, between the switch and the length row,
        // because it is called at this point.
        addOptionsQuestionOptionList(aOptionSet, aQuestionType);
        aOptionSet.add(new IBF_OptionItem(
            "phraseWarningLength",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "phraseWarningLength", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "phraseWarningDialogSize",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "phraseWarningDialogSize", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "phraseWarningTextStyle",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "phraseWarningTextStyle", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "phraseWarningText",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "phraseWarningText", aQuestionType)));
    }

    /**
     * Adds enableEditorDialog. MEMO and TEXTAREA call it directly, and the memo block adds it for
     * its eight callers.
     */
    private static void addOptionsQuestionIncludeEditorDialog(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "enableEditorDialog",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "enableEditorDialog", aQuestionType)));
    }

    /**
     * Adds the enableSymbols row, called by MODEL, TABLE and TEXTFIELD.
     */
    private static void addOptionsQuestionEnableSymbolsDialog(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "enableSymbols",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "enableSymbols", aQuestionType)));
    }

    /**
     * Adds the enableReferenceNumbers switch and the ten reference rows under it, eleven rows in
     * all. Only the three address types call it.
     */
    private static void addOptionsQuestionIncludeReferenceNumbers(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "enableReferenceNumbers",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "enableReferenceNumbers", aQuestionType)));
        // Passing the second-level spacing nests the reference rows beneath the switch just added.
        addOptionsQuestionReferenceNumberSetting(aOptionSet, aQuestionType, PROPERTY_LIST_SPACING2);
    }

    /**
     * Adds ten rows as five enable and require pairs, each enable row directly before its require
     * row. The caller picks the indent through aListSpacing, so the same rows can appear nested or
     * at the top level.
     */
    private static void addOptionsQuestionReferenceNumberSetting(IBF_OptionSet aOptionSet, String aQuestionType, String aListSpacing)
    {
        aOptionSet.add(new IBF_OptionItem(
            "enableFEI",
            aListSpacing + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "enableFEI", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "requireFEI",
            aListSpacing + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "requireFEI", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "enableCFN",
            aListSpacing + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "enableCFN", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "requireCFN",
            aListSpacing + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "requireCFN", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "enableDUNS",
            aListSpacing + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "enableDUNS", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "requireDUNS",
            aListSpacing + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "requireDUNS", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "enableRegistration",
            aListSpacing + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "enableRegistration", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "requireRegistration",
            aListSpacing + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "requireRegistration", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "enableOwner",
            aListSpacing + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "enableOwner", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "requireOwner",
            aListSpacing + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "requireOwner", aQuestionType)));
    }

    /**
     * Adds minResponseLength; only TABLE and TEXTFIELD call it, in each case just before the
     * maximum length row.
     */
    private static void addOptionsQuestionMinimumResponseLength(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "minResponseLength",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "minResponseLength", aQuestionType)));
    }

    /**
     * Adds maxResponseLength, called by NUMERIC, TABLE, TEXTAREA and TEXTFIELD.
     */
    private static void addOptionsQuestionMaximumResponseLength(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "maxResponseLength",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "maxResponseLength", aQuestionType)));
    }

    /**
     * Adds the plain minValue row. MODEL, SPINNER and TABLE call it directly, and the minimum
     * block wraps it for DATE, DATE_TIME, MONTH_YEAR and NUMERIC.
     */
    private static void addOptionsQuestionMinimumValue(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "minValue",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "minValue", aQuestionType)));
    }

    /**
     * Adds the plain maxValue row. MODEL, NUMERIC, SPINNER and TABLE call it directly, and the
     * maximum block wraps it for DATE, DATE_TIME and MONTH_YEAR.
     */
    private static void addOptionsQuestionMaximumValue(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "maxValue",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "maxValue", aQuestionType)));
    }

    /**
     * Adds three first-level rows for the unit of measure; NUMERIC is the only caller.
     */
    private static void addOptionsQuestionUnitOfMeasureSettings(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "includeUnit",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "includeUnit", aQuestionType)));
        addOptionsQuestionOptionList(aOptionSet, aQuestionType);
        aOptionSet.add(new IBF_OptionItem(
            "unitDisplayLength",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "unitDisplayLength", aQuestionType)));
    }

    /**
     * Adds four first-level exponent rows: the switch, high, low and increment. NUMERIC is the
     * only caller.
     */
    private static void addOptionsQuestionExponentSettings(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "exponentInclude",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "exponentInclude", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "exponentHigh",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "exponentHigh", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "exponentLow",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "exponentLow", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "exponentIncrement",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "exponentIncrement", aQuestionType)));
    }

    /**
     * Adds three rows: maxCheck, maxValue, and maxInclusive nested under them at the second level.
     */
    private static void addOptionsQuestionMaximumValueSettings(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "maxCheck",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "maxCheck", aQuestionType)));
        // Reuses the plain helper, so this maxValue row is identical to the one the direct callers
        // get.
        addOptionsQuestionMaximumValue(aOptionSet, aQuestionType);
        aOptionSet.add(new IBF_OptionItem(
            "maxInclusive",
            PROPERTY_LIST_SPACING2 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "maxInclusive", aQuestionType)));
    }

    /**
     * Mirrors the maximum block: minCheck, minValue, then minInclusive nested at the second level.
     */
    private static void addOptionsQuestionMinimumValueSettings(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "minCheck",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "minCheck", aQuestionType)));
        addOptionsQuestionMinimumValue(aOptionSet, aQuestionType);
        aOptionSet.add(new IBF_OptionItem(
            "minInclusive",
            PROPERTY_LIST_SPACING2 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "minInclusive", aQuestionType)));
    }

    /**
     * Adds the stepSize row; SPINNER is the only caller.
     */
    private static void addOptionsQuestionNumericStepSize(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "stepSize",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "stepSize", aQuestionType)));
    }

    /**
     * Adds three first-level rows: the standard default, clearing when disabled, and default
     * reset. CHECKBOX, COMBOBOX, NUMERIC, RADIO_GROUP and TEXTFIELD call it.
     */
    private static void addOptionsQuestionDefaultSettings(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "defaultStandard",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "defaultStandard", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "disabledClear",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "disabledClear", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "defaultReset",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "defaultReset", aQuestionType)));
    }

    /**
     * Adds responseRequired. Every non-empty branch calls it except CHECKBOX, HEADER, HEADER_STEP,
     * HTML, MESSAGE, REFERENCE_NUMBERS and SPINNER.
     */
    private static void addOptionsQuestionResponseRequired(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "responseRequired",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "responseRequired", aQuestionType)));
    }

    /**
     * Adds itemRequired; its callers are exactly the eight types that use the memo block, and it
     * always comes directly before that block.
     */
    private static void addOptionsQuestionItemRequired(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "itemRequired",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "itemRequired", aQuestionType)));
    }

    /**
     * Adds validRegExp with two nested rows for the invalid-entry approach and message. TABLE,
     * TEXTFIELD and TEXTMASK call it, each time followed directly by the illegal character block.
     */
    private static void addOptionsQuestionRegularExpressionSettings(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "validRegExp",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "validRegExp", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "invalidApproach",
            PROPERTY_LIST_SPACING2 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "invalidApproach", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "invalidRegExpMessage",
            PROPERTY_LIST_SPACING2 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "invalidRegExpMessage", aQuestionType)));
    }

    /**
     * Adds the illegal character list with its message row nested beneath it, two rows in all.
     */
    private static void addOptionsQuestionIllegalCharacterSettings(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "illegalCharList",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "illegalCharList", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "illegalCharListMessage",
            PROPERTY_LIST_SPACING2 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "illegalCharListMessage", aQuestionType)));
    }

    /**
     * Adds messageText, called only by CHECKBOX, CHECKBOX_GROUP, COMBOBOX and RADIO_GROUP.
     */
    private static void addOptionsQuestionMessageText(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "messageText",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "messageText", aQuestionType)));
    }

    /**
     * Adds stopPackageStatus; MESSAGE is the only caller.
     */
    private static void addOptionsQuestionStopPackaging(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "stopPackageStatus",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "stopPackageStatus", aQuestionType)));
    }

    /**
     * Adds four rows: the hintInclude switch and three nested rows for dialog size, text style and
     * text. Every non-empty branch calls it except HTML and MESSAGE.
     */
    private static void addOptionsQuestionHintSettings(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "hintInclude",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "hintInclude", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "hintDialogSize",
            PROPERTY_LIST_SPACING2 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "hintDialogSize", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "hintTextStyle",
            PROPERTY_LIST_SPACING2 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "hintTextStyle", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "hintText",
            PROPERTY_LIST_SPACING2 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "hintText", aQuestionType)));
    }

    /**
     * Adds nullFlavorStatus and a nested filter row. COMBOBOX, COUNTRY_LIST, DATE_TIME, NUMERIC,
     * PHONE, TEXTAREA, TEXTFIELD and ZIP call it, each directly after the hint block.
     */
    private static void addOptionsQuestionNullFlavorSettings(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "nullFlavorStatus",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "nullFlavorStatus", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "nullFlavorFilter",
            PROPERTY_LIST_SPACING2 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "nullFlavorFilter", aQuestionType)));
    }

    /**
     * Adds questionText, always the first row of the visual group. Every non-empty branch calls it
     * except HTML.
     */
    private static void addOptionsQuestionText(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "questionText",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "questionText", aQuestionType)));
    }

    /**
     * Adds the alignment row; only the six types with the seven-row visual group call it.
     */
    private static void addOptionsQuestionDisplayAlignment(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "alignment",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "alignment", aQuestionType)));
    }

    /**
     * Adds displayLength, called by sixteen types: the four choice types, COUNTRY_LIST, the three
     * date types, both MDR code types except MDR_CODE_LIST, NUMERIC, PHONE, SPINNER, TEXTFIELD,
     * TEXTMASK and ZIP.
     */
    private static void addOptionsQuestionDisplayLength(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "displayLength",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "displayLength", aQuestionType)));
    }

    /**
     * Adds tableShortName; every non-empty branch calls it except HEADER, HEADER_STEP, HTML and
     * MESSAGE.
     */
    private static void addOptionsQuestionTableColumnName(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "tableShortName",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "tableShortName", aQuestionType)));
    }

    /**
     * Adds three first-level include rows for class, panel and regulation; PRODUCT_CODE is the
     * only caller.
     */
    private static void addOptionsQuestionProductCodeSettings(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "classInclude",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "classInclude", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "panelInclude",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "panelInclude", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "cfrInclude",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "cfrInclude", aQuestionType)));
    }

    /**
     * Adds three first-level label rows numbered one to three; MODEL is the only caller.
     */
    private static void addOptionsQuestionModelSettings(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "label1Text",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "label1Text", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "label2Text",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "label2Text", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "label3Text",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "label3Text", aQuestionType)));
    }

    /**
     * Adds the responseDescriptor row; TABLE is the only caller.
     */
    private static void addOptionsQuestionDataDescription(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "responseDescriptor",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "responseDescriptor", aQuestionType)));
    }

    /**
     * Adds the html row, which opens HTML's visual group in place of questionText.
     */
    private static void addOptionsQuestionHTMLText(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "html",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "html", aQuestionType)));
    }

    /**
     * Adds borderInclude; HTML is the only caller.
     */
    private static void addOptionsQuestionIncludeBorder(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "borderInclude",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "borderInclude", aQuestionType)));
    }

    /**
     * Adds six first-level indentation rows: the switch, level, type, text, image and width. Every
     * non-empty branch calls it.
     */
    private static void addOptionsQuestionIndentationSettings(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "indentInclude",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "indentInclude", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "indentLevel",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "indentLevel", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "indentType",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "indentType", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "indentText",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "indentText", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "indentImage",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "indentImage", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "indentWidth",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "indentWidth", aQuestionType)));
    }

    /**
     * Adds sizeToForm. FILE_MULTI and FILE_MULTI_CTD place it in the operational group, while MEMO
     * and TEXTAREA place it in the visual group.
     */
    private static void addOptionsQuestionSizeToFitForm(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "sizeToForm",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "sizeToForm", aQuestionType)));
    }

    /**
     * Adds rowCount. MEMO, MODEL, TABLE and TEXTAREA call it directly, and the memo block adds it
     * as its last row.
     */
    private static void addOptionsQuestionNumberRows(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "rowCount",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "rowCount", aQuestionType)));
    }

    /**
     * Adds visibleStatus, always the last row of the visual group in every non-empty branch.
     */
    private static void addOptionsQuestionVisibleStatus(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "visibleStatus",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "visibleStatus", aQuestionType)));
    }

    /**
     * Adds the colorCustom switch and three nested colour rows. Every non-empty branch calls it
     * except HEADER_STEP, HTML and MESSAGE.
     */
    private static void addOptionsQuestionColorSetting(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "colorCustom",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "colorCustom", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "colorForeground",
            PROPERTY_LIST_SPACING2 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "colorForeground", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "colorBackgroundStart",
            PROPERTY_LIST_SPACING2 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "colorBackgroundStart", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "colorBackgroundEnd",
            PROPERTY_LIST_SPACING2 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "colorBackgroundEnd", aQuestionType)));
    }

    /**
     * Adds reportPrintStatus, the only row of the output group in every non-empty branch.
     */
    private static void addOptionsQuestionReportPrintStatus(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "reportPrintStatus",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "reportPrintStatus", aQuestionType)));
    }

    /**
     * Adds three first-level naming rows. It is called after every data banner, so every non-empty
     * branch gets it except HEADER, HEADER_STEP, HTML and MESSAGE.
     */
    private static void addOptionsQuestionDataDescriptionSettings(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "questionName",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "questionName", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "variableName",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "variableName", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "dataName",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "dataName", aQuestionType)));
    }

    /**
     * Adds xmlName, xmlParentName and xmlOutputStatus. Every non-empty branch calls it except HTML
     * and MESSAGE, always right after the XML banner.
     */
    private static void addOptionsQuestionXMLSettings(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
            "xmlName",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "xmlName", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "xmlParentName",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "xmlParentName", aQuestionType)));
        aOptionSet.add(new IBF_OptionItem(
            "xmlOutputStatus",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "xmlOutputStatus", aQuestionType)));
    }

    /**
     * Adds xmlOutputData. The three choice-group types and the three address types call it, each
     * directly after the XML settings rows, so it always ends their list.
     */
    private static void addOptionsQuestionXMLData(IBF_OptionSet aOptionSet, String aQuestionType)
    {
        aOptionSet.add(new IBF_OptionItem(
        	"xmlOutputData",
            PROPERTY_LIST_SPACING1 + IBF_UtilRulePropertyName.getPropertyProperName(RULE_ACTION_OBJECT_TYPE_QUESTION, "xmlOutputData", aQuestionType)));
    }


}
