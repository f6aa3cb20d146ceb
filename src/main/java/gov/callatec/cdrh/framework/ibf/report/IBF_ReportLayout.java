/*
 * Base report layout that turns question data into report output through overridable hooks: nearly
 * every output method here is empty, and the real work lies in deciding what prints and routing
 * each question to its formatter. getQuestionPrintStatus reads a per-question print code, and
 * getNodePrintStatus applies it across every question of a tree node to decide whether the node
 * has anything to print. formatQuestion picks one of the type-specific format methods from the
 * question's type code and records that code in lastQuestionTypePrinted, which the next call reads
 * to collapse repeated dividers. The layout also stores the owning IBF_Report, a style,
 * expand/collapse settings and a file link override for subclasses to read.
 */
package gov.callatec.cdrh.framework.ibf.report;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeData;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeDataRowList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataList;

import java.util.ArrayList;

/**
 * IBF_ReportLayout
 * Interface for Report Layout
 */

public class IBF_ReportLayout {

    /**
     * Fixed label text available to subclasses; the seven message labels end in a colon, while the
     * two default labels for an item and a file attachment do not.
     */
    public static final String LABEL_MESSAGE = "Message:";
    public static final String LABEL_MESSAGE_CONFIRMATION = "Confirmation:";
    public static final String LABEL_MESSAGE_STOP = "Stop:";
    public static final String LABEL_MESSAGE_INFORMATION = "Information:";
    public static final String LABEL_MESSAGE_NOTE = "Note:";
    public static final String LABEL_MESSAGE_WARNING = "Warning:";
    public static final String LABEL_MESSAGE_ERROR = "Error:";
    public static final String LABEL_DEFAULT_ITEM = "Item";
    public static final String LABEL_DEFAULT_FILE = "File Attachment";

    // Report information
    private IBF_Report report;

    // Report style information
    private IBF_ReportStyle reportStyle;

    // Expand/Collapse Information
    private boolean includeExpandCollapse;
    /**
     * Only stored and returned in this class, so the meaning of each int value is left to
     * subclasses; until the setters are called it is 0 and includeExpandCollapse is false.
     */
    private int optionExpandCollapse;

    // Last question type printed
    private String lastQuestionTypePrinted;

    // File link override - override file link path for specific instances
    private String fileLinkOverride;

    /**
     * Constructor
     *
     * @param aReport -  Report Information
     */
    public IBF_ReportLayout(IBF_Report aReport) {
        // Stored as given with no null check; subclasses reach it through getReport.
        report = aReport;
        // Starting from an empty string rather than null lets formatQuestion call equalsIgnoreCase
        // on it for the very first question without a null check, and an empty string never
        // matches DIVIDER, so a leading divider always prints.
        lastQuestionTypePrinted = "";
        // An empty string stands for no override; later values pass through setFileLinkOverride,
        // which routes them through IBF_UtilFile.checkFilePath.
        fileLinkOverride = "";
    }

    /**
     * Get Report information
     *
     * @return IBF_Report
     */
    protected IBF_Report getReport() {
        // Protected, so only subclasses and classes in this package can read the report back.
        return (report);
    }

    /**
     * Set Report Style
     * @param aReportStyle - Report Style
     */
    public void setReportStyle(IBF_ReportStyle aReportStyle) {
        // Style is null until this is called; no method in this class reads it, so subclasses that
        // use it must cope with it being unset.
        reportStyle = aReportStyle;
    }

    public IBF_ReportStyle getReportStyle() {
        // Returns the stored reference itself, so changes made through it affect this layout's
        // style.
        return (reportStyle);
    }

    /**
     * Set Expand/Collapse Include
     * @param aExpandCollapseInclude - True = yes / False = no
     */
    public void setExpandCollapseInclude(boolean aExpandCollapseInclude) {
        // Only a flag; whether any expand/collapse markup is emitted depends on subclasses
        // checking it.
        includeExpandCollapse = aExpandCollapseInclude;
    }

    public boolean getExpandCollapseInclude() {
        // False unless setExpandCollapseInclude(true) was called.
        return (includeExpandCollapse);
    }

    /**
     * Set Expand/Collapse Option
     * @param aExpandCollapseOption - Expand/Collapse option
     */
    public void setExpandCollapseOption(int aExpandCollapseOption) {
        optionExpandCollapse = aExpandCollapseOption;
    }

    public int getExpandCollapseOption() {
        // Returns 0 unless setExpandCollapseOption was called.
        return (optionExpandCollapse);
    }

    /**
     * getLastQuestionTypePrinted
     * @return String
     */
    public String getLastQuestionTypePrinted() {
        // Holds the type code of the most recent formatQuestion call even when that code matched
        // no branch, and an empty string before the first call.
        return (lastQuestionTypePrinted);
    }

    /**
     * startReport
     */
    public void startReport() {
    }

    /**
     * endReport
     */
    public void endReport() {
    }

    /**
     * Set File Link Override
     * @param aFileLinkOverride - path
     */
    public void setFileLinkOverride(String aFileLinkOverride) {
        // What is kept is the value returned by checkFilePath, not the raw argument, so
        // getFileLinkOverride may differ from what was passed in.
        fileLinkOverride = IBF_UtilFile.checkFilePath(aFileLinkOverride);
    }

    /**
     * Get File Link Override
     * @return String
     */
    public String getFileLinkOverride() {
        // Empty string when no override was set.
        return (fileLinkOverride);
    }

    /**
     * getQuestionPrintStatus
     * @param aQuestionData - Question
     * @return boolean - Print or Not
     */
    public boolean getQuestionPrintStatus(IBF_QuestionData aQuestionData) {

        // Starting at false means a reportPrintStatus code other than V, E, D or A hides the
        // question, because no branch runs.
        boolean mResult = false;

        IBF_UtilProperties mConfig = aQuestionData.getConfig();
        // The code comes from the question's own configuration and is compared case-insensitively,
        // so "v" and "V" behave the same.
        String mQuestionPrintStatus = mConfig.getText("reportPrintStatus");

        // Determine print status of question
        // Visible
        if ( mQuestionPrintStatus.equalsIgnoreCase("V") ) {
            // V prints any visible question, whether or not it is enabled or holds data.
            mResult = aQuestionData.getQuestionVisibleStatus();
        }
        // Visible and Enabled
        else if ( mQuestionPrintStatus.equalsIgnoreCase("E") ) {
            // E needs both checks: a visible question whose config has enabledStatus false returns
            // false, as does an enabled question that is not visible.
            mResult = (aQuestionData.getQuestionVisibleStatus() && mConfig.getBoolean("enabledStatus"));
        }
        // Has Data
        else if ( mQuestionPrintStatus.equalsIgnoreCase("D") ) {
            // D ignores visibility entirely, so a hidden question that contains data still prints,
            // and a visible empty one does not.
            mResult = aQuestionData.containsData();
        }
        // Always show
        else if ( mQuestionPrintStatus.equalsIgnoreCase("A") ) {
            // A prints the question regardless of visibility, enabled state or data.
            mResult = true;
        }

        // Exactly one branch, or none, sets the result, because the else-if chain stops at the
        // first matching code.
        return (mResult);
    }

    /**
     * getNodePrintStatus
     * @param aNodeData - Node Data
     * @return boolean - Print or Not
     */
    public boolean getNodePrintStatus(IBF_TreeNodeData aNodeData) {

        // Stays false for a node with no groupings, no rows or only null questions, so such a node
        // is reported as having nothing to print.
        boolean mResult = false;

        // Loop through node and see if any questions contain print status
        for (int i = 0; i < aNodeData.getRowListGroupingCount(); i++) {
            // Walks three levels: each row-list grouping of the node, each row of that grouping,
            // and each question in that row.
            IBF_TreeNodeDataRowList mTreeNodeDataRowList = aNodeData.getRowListGroupingByIndex(i);
            for (int j = 0; j < mTreeNodeDataRowList.getRowCount(); j++) {
                IBF_QuestionDataList mQuestionDataList = mTreeNodeDataRowList.getRowByIndex(j);
                for (int k = 0; k < mQuestionDataList.getCount(); k++) {
                    IBF_QuestionData mQuestionData = mQuestionDataList.getQuestionByIndex(k);
                    // Rows may hold null slots; they are skipped rather than passed to
                    // getQuestionPrintStatus, which would dereference them.
                    if (mQuestionData != null) {
                        if (getQuestionPrintStatus(mQuestionData) ) {
                            mResult = true;
                            // This break leaves only the innermost loop over the current row's
                            // questions; the row and grouping loops go on. For a node of 3 rows
                            // whose first row has a printable second question, rows 2 and 3 are
                            // still scanned, though the result can no longer return to false.
                            break;
                        }
                    }

                }
            }
        }

        // True when at least one non-null question anywhere in the node passes
        // getQuestionPrintStatus.
        return (mResult);
    }

    /**
     * addLineBreak
     */
    public void addLineBreak() {
    }

    /**
     * addLineBreaks
     * @param aLineCount - number of line breaks
     */
    public void addLineBreaks(int aLineCount) {
        // A count of zero or less adds nothing; each break goes through addLineBreak, so a
        // subclass that overrides only addLineBreak also changes this method's output.
        for (int i = 0; i < aLineCount; i++) {
            addLineBreak();
        }
    }

    /**
     * addPageBreak
     */
    public void addPageBreak() {
    }

    /**
     * addHorizontalLine
     * @param aLineHeight - line height
     */
    public void addHorizontalLine(int aLineHeight) {
    }

    /**
     * addBulletedList
     */
    public void addBulletedList(ArrayList aQuestionList) {
    }

    /**
     * formatReportTitle
     * @param aReportText - Report text
     */
    public void formatReportTitle(String aReportText) {
    }

    /**
     * formatHeader1
     * @param aHeaderText - Header text
     * @param aParentIndex - Parent Index
     * @param aIndex - Index
     */
    public void formatHeader1(String aHeaderText, String aParentIndex, String aIndex) {
    }

    /**
     * formatHeader2
     * @param aHeaderText - Header text
     * @param aParentIndex - Parent Index
     * @param aIndex - Index
     */
    public void formatHeader2(String aHeaderText, String aParentIndex, String aIndex) {
    }

    /**
     * formatHeader3
     * @param aHeaderText - Header text
     * @param aParentIndex - Parent Index
     * @param aIndex - Index
     * @param aFirstItem - first item side by side
     */
    public void formatHeader3(String aHeaderText, String aParentIndex, String aIndex, boolean aFirstItem) {
    }

    /**
     * endHeader
     */
    public void endHeader() {
    }

    /**
     * formatResponseOverride
     * @param aRowKey - Row key index
     * @param aQuestionData - Question data
     */
    public void formatResponseOverride(int aRowKey, IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestion
     * @param aQuestionData - Question
     */
    public void formatQuestion(IBF_QuestionData aQuestionData) {

        // Grab question code
        String mQuestionTypeCode = aQuestionData.getQuestionTypeCode();

        // Process based on type
        if ( mQuestionTypeCode.equalsIgnoreCase("ADDRESS")) {
            // Type codes are compared case-insensitively against full strings, and the first match
            // wins. A code that matches no branch produces no output, yet it still replaces
            // lastQuestionTypePrinted once the chain ends.
            formatQuestionAddress(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("CHECKBOX")) {
            formatQuestionCheckBox(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("CHECKBOX_GROUP")) {
            formatQuestionCheckBoxGroup(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("COMBOBOX")) {
            formatQuestionComboBox(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("CONTACT")) {
            formatQuestionContact(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("CONTACT_ADDRESS")) {
            formatQuestionContactAddress(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("CONTACT_EMAIL_ADDRESS")) {
            formatQuestionContactEmailAddress(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("CONTACT_COMPLEX")) {
            formatQuestionContactComplex(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("CONTACT_MULTI")) {
            formatQuestionContactMulti(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("COUNTRY_LIST")) {
            formatQuestionCountryList(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("DATE")) {
            formatQuestionDate(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("DATE_RANGE")) {
            formatQuestionDateRange(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("DATE_TIME")) {
            formatQuestionDateTime(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("DIVIDER")) {
            // A divider is drawn only when the previously formatted question was not also a
            // divider. The skipped divider still sets lastQuestionTypePrinted to its code, so for
            // DIVIDER, DIVIDER, DIVIDER, TEXTFIELD, DIVIDER only the first and fifth call
            // formatQuestionDivider.
            if (!lastQuestionTypePrinted.equalsIgnoreCase("DIVIDER")) {
                formatQuestionDivider(aQuestionData);
            }
        } else if ( mQuestionTypeCode.equalsIgnoreCase("ESTABLISHMENT_ADDRESS")) {
            formatQuestionEstablishmentAddress(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("ESTABLISHMENT_COMPLEX")) {
            formatQuestionEstablishmentComplex(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("FILE")) {
            // The four file codes each go to their own hook; because equalsIgnoreCase compares
            // whole strings, FILE_MULTI_CTD never falls into the FILE or FILE_MULTI branch.
            formatQuestionFileAttachment(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("FILE_CTD")) {
            formatQuestionFileAttachmentCTD(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("FILE_MULTI")) {
            formatQuestionFileAttachmentMulti(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("FILE_MULTI_CTD")) {
            formatQuestionFileAttachmentMultiCTD(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("GUID_GENERATOR")) {
            // Both GUID_GENERATOR and GUIDANCE start alike, but whole-string matching keeps them
            // apart.
            formatQuestionGUIDGenerator(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("GUIDANCE")) {
            formatQuestionGuidance(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("HEADER")) {
            // HEADER and HEADER_STEP go to separate hooks; neither uses formatHeader1 to
            // formatHeader3 here, leaving that to subclasses.
            formatQuestionHeader(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("HEADER_STEP")) {
            formatQuestionHeaderStep(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("HTML")) {
            formatQuestionHTML(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("LIST_ITEM")) {
            formatQuestionListItem(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("MDR_CODE_LIST")) {
            // The three MDR codes each map to their own formatter.
            formatQuestionMDRCodeList(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("MDR_MANUFACTURER_CODE")) {
            formatQuestionMDRManufacturerCode(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("MDR_USER_FACILITY_CODE")) {
            formatQuestionMDRUserFacilityCode(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("MEDDRA_CODE")) {
            formatQuestionMedDRACode(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("MEMO")) {
            formatQuestionMemo(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("MESSAGE")) {
            // MESSAGE goes to a single hook; any choice among the LABEL_MESSAGE constants is left
            // to the subclass.
            formatQuestionMessage(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("MODEL")) {
            formatQuestionModel(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("MONTH_YEAR")) {
            formatQuestionMonthYear(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("NUMERIC")) {
            formatQuestionNumeric(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("PHONE")) {
            formatQuestionPhone(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("PHONE_LIST")) {
            formatQuestionPhoneList(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("PRODUCT_CODE")) {
            // Four product code variants, plain and multi each with an RH form, map one to one
            // onto their own methods.
            formatQuestionProductCode(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("PRODUCT_CODE_MULTI")) {
            formatQuestionProductCodeMulti(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("PRODUCT_CODE_RH")) {
            formatQuestionProductCodeRH(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("PRODUCT_CODE_MULTI_RH")) {
            formatQuestionProductCodeMultiRH(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("RADIO_GROUP")) {
            formatQuestionRadioGroup(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("REFERENCE_NUMBERS")) {
            formatQuestionReferenceNumbers(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("SPINNER")) {
            formatQuestionSpinner(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("STANDARDS")) {
            formatQuestionStandards(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("TABLE")) {
            // TABLE goes to a single hook that receives only the question; formatResponseOverride,
            // which also takes a row key, is not called from this chain.
            formatQuestionTable(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("TEXTAREA")) {
            formatQuestionTextArea(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("TEXTFIELD")) {
            formatQuestionTextField(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("TEXTMASK")) {
            formatQuestionTextMask(aQuestionData);
        } else if ( mQuestionTypeCode.equalsIgnoreCase("ZIP")) {
            // ZIP is the last branch and there is no else, so an unknown type code is silently
            // skipped instead of raising an error.
            formatQuestionZip(aQuestionData);
        }
        // Indicate last question type printed
        lastQuestionTypePrinted = mQuestionTypeCode;
    }

    /**
     * formatQuestionAddress
     * @param aQuestionData - Question
     */
    public void formatQuestionAddress(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionCheckBox
     * @param aQuestionData - Question
     */
    public void formatQuestionCheckBox(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionCheckBoxGroup
     * @param aQuestionData - Question
     */
    public void formatQuestionCheckBoxGroup(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionComboBox
     * @param aQuestionData - Question
     */
    public void formatQuestionComboBox(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionContact
     * @param aQuestionData - Question
     */
    public void formatQuestionContact(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionContactAddress
     * @param aQuestionData - Question
     */
    public void formatQuestionContactAddress(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionContactEmailAddress
     * @param aQuestionData - Question
     */
    public void formatQuestionContactEmailAddress(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionContactComplex
     * @param aQuestionData - Question
     */
    public void formatQuestionContactComplex(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionContactMulti
     * @param aQuestionData - Question
     */
    public void formatQuestionContactMulti(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionCountryList
     * @param aQuestionData - Question
     */
    public void formatQuestionCountryList(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionDate
     * @param aQuestionData - Question
     */
    public void formatQuestionDate(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionDateRange
     * @param aQuestionData - Question
     */
    public void formatQuestionDateRange(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionDateTime
     * @param aQuestionData - Question
     */
    public void formatQuestionDateTime(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionDivider
     * @param aQuestionData - Question
     */
    public void formatQuestionDivider(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionEstablishmentComplex
     * @param aQuestionData - Question
     */
    public void formatQuestionEstablishmentComplex(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionEstablishmentAddress
     * @param aQuestionData - Question
     */
    public void formatQuestionEstablishmentAddress(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionFileAttachment
     * @param aQuestionData - Question
     */
    public void formatQuestionFileAttachment(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionFileAttachmentCTD
     * @param aQuestionData - Question
     */
    public void formatQuestionFileAttachmentCTD(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionFileAttachmentMulti
     * @param aQuestionData - Question
     */
    public void formatQuestionFileAttachmentMulti(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionFileAttachmentMultiCTD
     * @param aQuestionData - Question
     */
    public void formatQuestionFileAttachmentMultiCTD(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionGUIDGenerator
     * @param aQuestionData - Question
     */
    public void formatQuestionGUIDGenerator(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionGuidance
     * @param aQuestionData - Question
     */
    public void formatQuestionGuidance(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionHeader
     * @param aQuestionData - Question
     */
    public void formatQuestionHeader(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionHeaderStep
     * @param aQuestionData - Question
     */
    public void formatQuestionHeaderStep(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionHTML
     * @param aQuestionData - Question
     */
    public void formatQuestionHTML(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionListItem
     * @param aQuestionData - Question
     */
    public void formatQuestionListItem(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionMDRCodeList
     * @param aQuestionData - Question
     */
    public void formatQuestionMDRCodeList(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionMDRManufacturerCode
     * @param aQuestionData - Question
     */
    public void formatQuestionMDRManufacturerCode(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionMDRUserFacilityCode
     * @param aQuestionData - Question
     */
    public void formatQuestionMDRUserFacilityCode(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionMedDRACode
     * @param aQuestionData - Question
     */
    public void formatQuestionMedDRACode(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionMemo
     * @param aQuestionData - Question
     */
    public void formatQuestionMemo(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionMessage
     * @param aQuestionData - Question
     */
    public void formatQuestionMessage(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionModel
     * @param aQuestionData - Question
     */
    public void formatQuestionModel(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionMonthYear
     * @param aQuestionData - Question
     */
    public void formatQuestionMonthYear(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionNumeric
     * @param aQuestionData - Question
     */
    public void formatQuestionNumeric(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionPhone
     * @param aQuestionData - Question
     */
    public void formatQuestionPhone(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionPhoneList
     * @param aQuestionData - Question
     */
    public void formatQuestionPhoneList(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionProductCode
     * @param aQuestionData - Question
     */
    public void formatQuestionProductCode(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionProductCodeMulti
     * @param aQuestionData - Question
     */
    public void formatQuestionProductCodeMulti(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionProductCodeRH
     * @param aQuestionData - Question
     */
    public void formatQuestionProductCodeRH(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionProductCodeMultiRH
     * @param aQuestionData - Question
     */
    public void formatQuestionProductCodeMultiRH(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionRadioGroup
     * @param aQuestionData - Question
     */
    public void formatQuestionRadioGroup(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionReferenceNumbers
     * @param aQuestionData - Question
     */
    public void formatQuestionReferenceNumbers(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionSpinner
     * @param aQuestionData - Question
     */
    public void formatQuestionSpinner(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionStandards
     * @param aQuestionData - Question
     */
    public void formatQuestionStandards(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionTable
     * @param aQuestionData - Question
     */
    public void formatQuestionTable(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionTextArea
     * @param aQuestionData - Question
     */
    public void formatQuestionTextArea(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionTextField
     * @param aQuestionData - Question
     */
    public void formatQuestionTextField(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionTextMask
     * @param aQuestionData - Question
     */
    public void formatQuestionTextMask(IBF_QuestionData aQuestionData) {
    }

    /**
     * formatQuestionZip
     * @param aQuestionData - Question
     */
    public void formatQuestionZip(IBF_QuestionData aQuestionData) {
    }



}
