package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Files;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatDate;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.logging.Logger;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 *
 * This class contains modules to support working with instances of question file data.
 * It extends the IBF_QuestionData class and implements its methods, adding certain methods and overriding others to provide specific
 * functionality for the file attachment question type.
 *
 * @see IBF_QuestionData
 *
 */
public class IBF_QuestionDataFileAttachment extends IBF_QuestionData {

    /**
     * Default width passed to getStandardTableColumnSize.
     */
    private static final int DEFAULT_COLUMN_WIDTH = 25;

    private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());

    /**
     * This method checks if the question data is missing from the response data, taking into account
     * current configuration properties, such as if the question is visible or the file or memo is required.
     *
     * @return - result of check
     */
    @Override
    public boolean checkMissingDataStatus() {
        boolean mResult = false;

        LOGGER.info("In IBF_QuestionDataFileAttachment checkMissingDataStatus");

        if (getQuestionVisibleStatus()) {

            // The "file" response holds a file-list key as text and "memo" holds free text; the
            // memo only counts when enableMemo is set.
            boolean mFileRequired = config.getBoolean("itemRequired");
            boolean mMemoRequired = config.getBoolean("memoRequired");
            boolean mEnableMemo = config.getBoolean("enableMemo");

            String mValueFile = response.getText("file");
            String mValueMemo = response.getText("memo");

            // A required-override status turns off every missing-data check for this question.
            if (config.getBoolean("responseRequired") && !getRequiredOverrideStatus()) {

                // When file or memo is explicitly required, each required part must be filled in;
                // the file is checked first and the memo only if the file is present.
                if (mFileRequired || (mEnableMemo && mMemoRequired)) {

                    if (mFileRequired) {
                        mResult = mValueFile.length() == 0;
                    }

                    if (!mResult && mEnableMemo && mMemoRequired) {
                        mResult = mValueMemo.length() == 0;
                    }

                } else if (mEnableMemo) {
                    // When neither part is explicitly required but the memo is enabled, either a
                    // file or a memo satisfies the requirement.
                    mResult = mValueFile.length() == 0 && mValueMemo.length() == 0;
                } else {
                    mResult = mValueFile.length() == 0;
                }

            }

        }

        return mResult;

    }

    /**
     * This method initializes the response properties for a given instance of the question to be new/blank.
     * Note - provides overriding functionality from the superclass IBF_QuestionData.
     *
     */
    @Override
    public void initResponseProperties() {

        response.clear();
        // "file" always exists after a reset, but "memo" exists only while the memo is enabled.
        response.setText("file", "");

        if (config.getBoolean("enableMemo")) {
            response.setText("memo", "");
        }

    }

    /**
     * This method initializes the configuration properties for a given instance of the question to the default values.
     * Note - provides overriding functionality from the superclass IBF_QuestionData.
     *
     */
    @Override
    public void initConfigProperties() {

        config.clear();

        config.setText("questionTypeCode", "FILE");
        config.setText("questionText", "");
        config.setText("fileAttachType", "0");
        config.setText("fileTitleUniqueStatus", "Y");
        config.setText("fileTitleToFileStatus", "N");
        config.setText("fileTitleConfirmStatus", "Y");
        config.setText("fileTypeFilter", "1");
        config.setText("fileDocumentType", "plain");
        config.setText("maxLength", "0");
        config.setText("itemRequired", "Y");
        config.setText("enableMemo", "N");
        config.setText("hintInclude", "N");
        config.setText("tableColumnInclude", "Y");
        config.setText("indentInclude", "N");
        config.setText("colorCustom", "N");
        config.setText("colorBackgroundStart", "255255255");
        config.setText("colorBackgroundEnd", "209239245");
        config.setText("colorForeground", "000000000");
        config.setText("responseRequired", "N");
        config.setText("responseCritical", "N");
        config.setText("responseRequiredOverride", "N");
        config.setText("visibleStatus", "Y");
        config.setText("enabledStatus", "Y");
        config.setText("duplicateStatus", "Y");
        config.setText("enableRuleProcess", "N");
        config.setText("importStatus", "N");
        config.setText("reportPrintStatus", "V");
        config.setText("xmlOutputStatus", "E");

    }

    /**
     * This method returns the width for the table column for the question.
     * @return - questions column size width
     */
    @Override
    public int getTableColumnSize() {
        return getStandardTableColumnSize(DEFAULT_COLUMN_WIDTH);
    }

    /**
     * This method returns the text representing the question's response, specifically for use in the table column
     * display.
     * It returns the file title instead of the actual file path, file name or GUID.
     *
     * @return - the table display string
     */
    @Override
    public String getTableDisplay() {
        String mResult = "";

        // A key of zero or less means no file is attached and the display is blank.
        int mFileKey = response.getInt("file");

        if (mFileKey > 0) {
            IBF_FileList mFileList = IBF_Files.getInstance().getFileList();

            IBF_FileItem mFileItem = (IBF_FileItem) mFileList.getItemByKey(mFileKey);
            // A key missing from the file list leaves the display blank; otherwise the display shows
            // the file title, not the path.
            if (mFileItem != null) {
                mResult = mFileItem.getFileTitle();
            }
        }

        return mResult;

    }

    /**
     * This method returns the determination on if the question type can store or contain data. Some question types
     * are only used for displaying text, such as page starts, branched starts, page starts, and embedded text boxes. The question
     * type can contain data by default.
     *
     * @return - the result
     */
    @Override
    public boolean canContainData() {
        return true;
    }

    /**
     * This method returns the rule source type value for the question. The source type identifies if the question is
     * textual or numeric, and what the source of the data is or where it can be obtained.
     *
     * @return - rule source type
     */
    @Override
    public int getRuleSourceType() {
        // File questions always use rule source type 4 and condition type 1, regardless of
        // configuration.
        return RULE_SOURCE_TYPE_COMPLEX;
    }

    /**
     * This method returns the rule condition type value for the question. The condition type identifies what kind of
     * condition items are. Conditions are either standard conditions, expression level conditions, or expression conditions.
     *
     * @return - rule condition type
     */
    @Override
    public int getRuleConditionType() {
        return RULE_CONDITION_TYPE_SINGLE;
    }

    /**
     * This method returns the expression conditions that can be applied to rule expressions for the question type.
     *
     * @return - the condition set for the expression section of a rule
     */
    @Override
    public IBF_OptionSet getRuleExpressionConditions() {
        IBF_Options mOptions = IBF_Options.getInstance();
        return mOptions.getOptionSet(2, "53");
    }

    /**
     * This method adds form data details to list for display. The data is for the current question. This method is a worker
     * method used to build the description list. For some question types, there are multiple data elements for a single question.
     * Examples are address and date question types. Descriptive text is added for the file path and name and for the file title.
     *
     * @param aDataDescTextList - String list of descriptive labels for current responses
     *
     */
    @Override
    public void addToDataDescTextList(ArrayList aDataDescTextList) {
        String mDescName = getQuestionShortText();

        // These two descriptions line up with the FileName and FileTitle elements added by
        // addToDataElementList.
        aDataDescTextList.add(getFullDescName(mDescName, "File Path and Name"));
        aDataDescTextList.add(getFullDescName(mDescName, "File Descriptive Title"));

    }

    /**
     * This method adds form data elements to list for form validation. This method is a worker method used to build the
     * element list, used to retrieve data. For some question types, there are multiple data elements for a single question.
     * Examples are address and date question types.
     *
     * @param aDataElementList - String list of item elements for current responses
     *
     */
    @Override
    public void addToDataElementList(ArrayList aDataElementList) {

        // Elements are listed only when import is enabled for the question, so with the default
        // importStatus "N" nothing is imported.
        if (getQuestionImportStatus()) {
            String mXMLName = getQuestionXMLName();

            aDataElementList.add(getFullElementName(mXMLName, "FileName"));
            aDataElementList.add(getFullElementName(mXMLName, "FileTitle"));
        }

    }

    /**
     * This method returns a list of the data constraints that are applied to the XML schema. This is only used if the
     * configuration is set to support XML schema data imports and the export based on schema. This method retrieves constraints
     * based on the element name. It calls worker methods to add constraints based on the item configuration.
     *
     * @param aIndex the element constraint index
     * @param aElementName The element name to process for type and constraint.
     * @return the constraint list
     */
    @Override
    public ArrayList getContraintList(int aIndex, String aElementName) {
        ArrayList mConstraintList = new ArrayList();

        LOGGER.info("In IBF_QuestionDataFileAttachment getContraintList");

        String mSubElementName = getSubElementName(aElementName);

        if (mSubElementName.equalsIgnoreCase("FileName")) {
            addFileNameConstraint(mConstraintList);
            // Only the file name carries the required constraint; the title element is never
            // marked required.
            addRequiredConstraint(mConstraintList);
        } else if (mSubElementName.equalsIgnoreCase("FileTitle")) {
            addFileTitleConstraint(mConstraintList);
        }

        return mConstraintList;

    }

    /**
     * This method sets the data for the file attachment question using a text string, typically from an import file.
     * A file name element adds the file to the file list if needed; a file title element sets the title of the
     * attached file, or removes the attachment when the title is blank.
     *
     * @param aFullElementName The name of the element
     * @param aValue Text string that contains the element data
     * @return a summary result on the set
     */
    @Override
    public IBF_Result setElementData(String aFullElementName, String aValue) {
        IBF_Result mResult = new IBF_Result();
        mResult.setResult(true);

        LOGGER.info("In IBF_QuestionDataFileAttachment setElementData");

        String mSubElementName = getSubElementName(aFullElementName);
        String mQuestionText = getQuestionShortText();

        IBF_FileList mFileList = IBF_Files.getInstance().getFileList();

        if (mSubElementName.equalsIgnoreCase("FileName")) {

            if (aValue.length() > 0) {
                // An import that names an already listed file reuses its key, so the same file is
                // not added twice.
                IBF_FileItem mFileItem = mFileList.getFileByUniqueText(aValue);

                if (mFileItem == null) {

                    int mNextKey = mFileList.getNextKey();
                    IBF_FileItem mNewFileItem = new IBF_FileItem(mNextKey);

                    File mFile = new File(aValue);

                    // Only an existing regular file is attached; a missing path or a directory
                    // fails with "File not found." and leaves the response unchanged.
                    if (mFile != null && mFile.isFile()) {

                        IBF_ValidFormatDate dateFormatter = new IBF_ValidFormatDate(0);
                        GregorianCalendar mFileDateTime = new GregorianCalendar();
                        // Setting the Gregorian change to the earliest date makes the calendar
                        // purely Gregorian, so old timestamps are not converted to Julian dates.
                        mFileDateTime.setGregorianChange(new Date(Long.MIN_VALUE));
                        mFileDateTime.setTime(new Date(mFile.lastModified()));

                        mNewFileItem.setFileName(mFile.getName());
                        mNewFileItem.setFileNameWithPath(mFile.getPath());

                        mNewFileItem.setFileDate(dateFormatter.convertGregorianDateToData(mFileDateTime, true));
                        mNewFileItem.setFileSize(mFile.length());

                        mFileList.addItem(mNewFileItem);

                        // The list is sorted after each insert; the key taken before the insert is
                        // what the response stores.
                        mFileList.sort();

                        response.setText("file", mNextKey + "");

                    } else {
                        mResult.setResult(false);
                        mResult.setErrorDetail("File not found.");
                    }

                } else {
                    response.setText("file", mFileItem.getItemKey() + "");
                }

            }

        } else if (mSubElementName.equalsIgnoreCase("FileTitle")) {

            // The title can only be applied after a FileName element has set the file key, so the
            // import order matters.
            String mResponseValue = response.getText("file");

            if (mResponseValue.length() > 0) {
                int mFileKey = IBF_UtilStr.StringToInt(mResponseValue);

                IBF_FileItem mFileItem = mFileList.getFileByKey(mFileKey);

                if (mFileItem != null) {

                    if (aValue.length() > 0) {

                        if (aValue.length() > 60) {
                            // Titles are cut to 60 characters.
                            aValue = aValue.substring(0, 60);
                        }

                        mFileItem.setFileTitle(aValue);

                    } else {
                        // A blank title detaches and deletes the file and marks the result failed,
                        // so an attachment is never kept without a title.
                        response.setText("file", "");

                        mFileList.deleteItem(mFileKey);

                        mResult.setResult(false);
                        mResult.setErrorDetail("No descriptive title provided for file: '" + mFileItem.getFileNameWithPath() + "'.");
                    }

                }

            }

        }

        return mResult;

    }

    /**
     * This method appends the current data to an existing XML document if data for the question exists in the response
     * data structure. The DOM method is used.
     * @param aOutputDevice the document to add to
     * @param aParentElement the element that is parent to the question data element.
     *
     */
    @Override
    public void addXMLElementDataDOM(Document aOutputDevice, Element aParentElement) {

        LOGGER.info("In IBF_QuestionDataFileAttachment addXMLElementDataDOM");

        Element mQuestionElement = IBF_UtilXML.createElement(aOutputDevice, aParentElement, getQuestionXMLName());

        if (config.getBoolean("enableMemo")) {
            // The memo is written as a "text" element whenever the memo is enabled, even if it is
            // blank.
            String mMemo = response.getText("memo").trim();
            IBF_UtilXML.createTextElement(aOutputDevice, mQuestionElement, "text", mMemo);
        }

        String mResponseValue = response.getText("file").trim();

        if (mResponseValue.length() > 0) {

            IBF_FileList mFileList = IBF_Files.getInstance().getFileList();
            int mFileKey = IBF_UtilStr.StringToInt(mResponseValue);
            IBF_FileItem mFileItem = mFileList.getFileByKey(mFileKey);

            if (mFileItem != null) {
                IBF_UtilXML.createTextElement(aOutputDevice, mQuestionElement, "fileName", mFileItem.getFileName());
                // DOM output gives the zip entry name as fileLocation, while the SAX output below
                // uses the full path.
                IBF_UtilXML.createTextElement(aOutputDevice, mQuestionElement, "fileLocation", mFileItem.getFileZipEntryName());
                IBF_UtilXML.createTextElement(aOutputDevice, mQuestionElement, "fileTitle", mFileItem.getFileTitle());
                IBF_UtilXML.createTextElement(aOutputDevice, mQuestionElement, "fileDescription", mFileItem.getFileDescription());
                IBF_UtilXML.createTextElement(aOutputDevice, mQuestionElement, "fileGUID", mFileItem.getFileGUID());
                IBF_UtilXML.createTextElement(aOutputDevice, mQuestionElement, "fileSize", mFileItem.getFileSize() + "");
                IBF_UtilXML.createTextElement(aOutputDevice, mQuestionElement, "fileHash", mFileItem.getFileCRC());
            }

        }

    }

    /**
     * This method appends the data to an existing XML document if data for the question exists. The SAX method is
     * used.
     *
     * @param aTransformerHandler - the document to add to
     * @throws SAXException - SAX exceptions
     */
    @Override
    public void addXMLElementDataSAX(TransformerHandler aTransformerHandler) throws SAXException {

        LOGGER.info("In IBF_QuestionDataFileAttachment addXMLElementDataSAX");

        // Opens the question element; every path through this method must reach the matching end
        // element at the bottom.
        outputXMLElementDataSAX(aTransformerHandler, getQuestionXMLName());

        if (config.getBoolean("enableMemo")) {
            String mMemo = response.getText("memo");
            IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "text", mMemo);
        }

        String mResponseValue = response.getText("file");

        if (mResponseValue.length() > 0) {

            IBF_FileList mFileList = IBF_Files.getInstance().getFileList();
            int mFileKey = IBF_UtilStr.StringToInt(mResponseValue);
            IBF_FileItem mFileItem = mFileList.getFileByKey(mFileKey);

            if (mFileItem != null) {
                IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "fileName", mFileItem.getFileName());
                IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "fileLocation", mFileItem.getFileNameWithPath());
                IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "fileTitle", mFileItem.getFileTitle());
                IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "fileDescription", mFileItem.getFileDescription());
                IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "fileGUID", mFileItem.getFileGUID());
                IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "fileSize", mFileItem.getFileSize() + "");
                IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "fileHash", mFileItem.getFileCRC());
            }

        }

        IBF_UtilXML.outputSaxEndElement(aTransformerHandler, getQuestionXMLName());
    }

    /**
     * This method returns the question data structure according to the question type.
     * This holds the proper lengths of this particular question type.
     * @return the question data structure text.
     */
    @Override
    public String getQuestionDataStructureText() {
        String mResult = "Lengths:";

        // Each entry prints "No Limit" followed by whatever text is stored under the config key
        // named on that line.
        mResult += ", File Name=No Limit" + config.getText("lengthTitleName");
        mResult += ", File Location=No Limit" + config.getText("lengthFirstName");
        mResult += ", File Title=250";
        mResult += ", File Description=No Limit" + config.getText("lengthLastName");

        return mResult;

    }

}
