package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Files;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;

import java.util.ArrayList;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/*
 * Provides support for IBF functionality by offering
 * common methods and services applicable to questions of “File Attachment (Multiple)” type.
 *
 * Extends IBF_QuestionData base class.
 */

public class IBF_QuestionDataFileAttachmentMulti extends IBF_QuestionData {

    // Number of characters allocated toward displaying a file title
    // when the question displays within a table format.
    private static final int DEFAULT_COLUMN_WIDTH = 25;

    /**
     * The framework is expected to call the init methods after construction, so the constructor
     * does nothing itself.
     */
    public IBF_QuestionDataFileAttachmentMulti() {
    }

    @Override
    public boolean checkMissingDataStatus() {
        // Starts false, so hidden questions, questions with responseRequired off and overridden
        // questions never report missing data.
        boolean mResult = false;
        if (getQuestionVisibleStatus()) {

            // Load user response and configuration properties.
            IBF_UtilProperties mResponse = getResponse();
            IBF_UtilProperties mConfig = getConfig();

            // Obtain relevant property values needed to evaluate missing data.
            boolean mFileRequired = mConfig.getBoolean("itemRequired");
            boolean mMemoRequired = mConfig.getBoolean("memoRequired");
            boolean mEnableMemo = mConfig.getBoolean("enableMemo");
            // Only the first item slot is read. An empty "item1" is taken to mean no file was
            // attached at all, so later slots are not examined.
            String mValueFile = mResponse.getText("item1");
            String mValueMemo = mResponse.getText("memo");

            // Evaluate missing data status.
            if (mConfig.getBoolean("responseRequired") && ( ! getRequiredOverrideStatus())) {

                // This branch runs when neither the file nor the memo is required on its own. The
                // question then counts as missing only if every available input is empty.
                if ( ! mFileRequired && (( ! mEnableMemo) || ( ! mMemoRequired))) {
                    // Text response field not required anywhere on the question.
                    if (mEnableMemo) {
                        // Memo text box enabled.
                        mResult = ((mValueFile.length() == 0) && (mValueMemo.length() == 0));
                    } else {
                        // Only a file attachment type.
                        mResult = (mValueFile.length() == 0);
                    }
                } else {
                    // Required
                    if (mFileRequired) {
                        // The file check comes first. If it already marks the question missing,
                        // the memo check below is skipped.
                        mResult = (mValueFile.length() == 0);
                    }
                    // The memo can only turn a false result into true, and only when the memo is
                    // both enabled and required.
                    if ( ! mResult) {
                        // Check memo only if no file is missing.
                        if (mEnableMemo && mMemoRequired) {
                            mResult = (mValueMemo.length() == 0);
                        }
                    }
                }
            }
        }
        return mResult;
    }

    @Override
    public void initResponseProperties() {
        // Load user response and configuration properties.
        IBF_UtilProperties mResponse = getResponse();
        IBF_UtilProperties mConfig = getConfig();

        // The response is wiped before the memo key is re-created. Any item slots from an earlier
        // answer are gone, and the item count drops to zero.
        mResponse.clear();
        if (mConfig.getBoolean("enableMemo")) {
            // The memo is seeded as an empty string, and only when it is enabled.
            mResponse.setText("memo", "");
        }
    }

    @Override
    public void initConfigProperties() {
        // Load configuration properties.
        IBF_UtilProperties mConfig = getConfig();

        // Completely reset configuration.
        mConfig.clear();

        // clear() runs before these calls, so only the keys listed here have defaults.
        // "memoRequired" and the "length..." keys read elsewhere get no default here.
        mConfig.setText("questionTypeCode", "FILE_MULTI");
        mConfig.setText("questionText", "");
        mConfig.setText("maxLength", "0");
        mConfig.setText("fileAttachType", "0");
        mConfig.setText("fileTitleUniqueStatus", "Y");
        mConfig.setText("fileTitleToFileStatus", "N");
        mConfig.setText("fileTitleConfirmStatus", "Y");
        mConfig.setText("fileTypeFilter", "1");
        mConfig.setText("fileDocumentType", "plain");
        // This matches the three rows returned by getBlankFormItemCount.
        mConfig.setText("rowCountTable", "3");
        mConfig.setText("itemRequired", "Y");
        mConfig.setText("enableMemo", "N");
        mConfig.setText("phraseWarningInclude", "N");
        mConfig.setText("hintInclude", "N");
        mConfig.setText("tableColumnInclude", "Y");
        mConfig.setText("indentInclude", "N");
        mConfig.setText("colorCustom", "N");
        mConfig.setText("colorBackgroundStart", "255255255");
        mConfig.setText("colorBackgroundEnd", "209239245");
        mConfig.setText("colorForeground", "000000000");
        mConfig.setText("responseRequired", "N");
        mConfig.setText("responseCritical", "N");
        mConfig.setText("responseRequiredOverride", "N");
        mConfig.setText("visibleStatus", "Y");
        mConfig.setText("enabledStatus", "Y");
        mConfig.setText("duplicateStatus", "Y");
        mConfig.setText("enableRuleProcess", "N");
        mConfig.setText("importStatus", "N");
        mConfig.setText("reportPrintStatus", "V");
        mConfig.setText("xmlOutputStatus", "E");
    }

    @Override
    public int getTableColumnSize() {
        // Titles get 25 characters in table view.
        return getStandardTableColumnSize(DEFAULT_COLUMN_WIDTH);
    }

    @Override
    public String getTableDisplay() {
        // If no item matches a session file, the display stays an empty string.
        String mResult = "";

        // Load user response properties.
        IBF_UtilProperties mResponse = getResponse();

        // Determine number of file items the user has entered.
        int mItemCount = mResponse.getItemListCount("item");

        // Access the current list of framework files available to this session
        // and obtain the user-provided file titles.
        IBF_FileList mFileList = IBF_Files.getInstance().getFileList();
        // Item slots are numbered from 1 ("item1" to "itemN"). Each value is an integer key into
        // the session's file list.
        for (int i = 0; i < mItemCount; i++) {
            int mFileKey = mResponse.getInt("item" + (i + 1));
            // A key with no matching file is skipped. The display can therefore list fewer titles
            // than there are item slots.
            IBF_FileItem mFileItem = (IBF_FileItem) mFileList.getItemByKey(mFileKey);
            // If item value is found in the file list, make sure it is valid and currently exists.
            if (mFileItem != null) {
                // Append the file title to the result list.
                mResult = IBF_UtilStr.addText(mResult, mFileItem.getFileTitle(), "; ");
            }
        }

        return mResult;
    }

    @Override
    public int getBlankFormItemCount() {
        // A blank form offers three file rows.
        return 3;
    }

    @Override
    public boolean canContainData() {
        // This type always reports that it can hold data.
        return true;
    }

    @Override
    public int getRuleSourceType() {
        return RULE_SOURCE_TYPE_COMPLEX;
    }

    @Override
    public int getRuleConditionType() {
        return RULE_CONDITION_TYPE_MULTIPLE;
    }

    @Override
    public IBF_OptionSet getRuleExpressionConditions() {
        // Load framework option handler.
        IBF_Options mOptions = IBF_Options.getInstance();
        return mOptions.getOptionSet(2, "54");
    }

    @Override
    public ArrayList getResponseDataList() {
        // The base class builds the response data list, so this type adds nothing of its own.
        return getInternalResponseDataList();
    }

    @Override
    public void addXMLElementDataDOM(Document aOutputDevice, Element aParentElement) {
        // Create the question-level entry.
        Element mQuestionElement = IBF_UtilXML.createElement(aOutputDevice, aParentElement, getQuestionXMLName());

        // Load user response and configuration properties.
        IBF_UtilProperties mResponse = getOutputResponse();
        // Export reads the output response, while the table display and missing-data check read
        // getResponse().
        IBF_UtilProperties mConfig = getConfig();

        // Add memo text to the XML structure as a "text" element (if enabled).
        if (mConfig.getBoolean("enableMemo")) {
            // The memo is trimmed before export, so whitespace-only text becomes an empty element.
            String mMemo = mResponse.getText("memo").trim();
            IBF_UtilXML.createTextElement(aOutputDevice, mQuestionElement, "text", mMemo);
        }

        // Determine number of file items the user has entered.
        int mItemCount = mResponse.getItemListCount("item");
        // "listFiles" is written whenever any item slot exists. If none of the keys match a
        // session file, it is written empty.
        if (mItemCount > 0) {

            // Create the "listFiles" element entry.
            Element mListElement = IBF_UtilXML.createElement(aOutputDevice, mQuestionElement, "listFiles");

            // Access the current list of framework files available to this session to obtain the file details.
            IBF_FileList mFileList = IBF_Files.getInstance().getFileList();

            // Slots are walked in order, so exported files keep the order they were entered in.
            for (int i = 0; i < mItemCount; i++) {
                int mFileKey = mResponse.getInt("item" + (i + 1));
                IBF_FileItem mFileItem = (IBF_FileItem) mFileList.getItemByKey(mFileKey);

                // If item value is found in the file list, make sure it is valid and currently exists.
                // If not, ignore the item from the list.
                if (mFileItem != null) {

                    // Create the "fileItem" element entry.
                    Element mFileItemElement = IBF_UtilXML.createElement(aOutputDevice, mListElement, "fileItem");

                    // Add file details to the XML structure as individual elements under the "fileItem" node.
                    IBF_UtilXML.createTextElement(aOutputDevice, mFileItemElement, "fileName", mFileItem.getFileName());
                    // The location written is the file's entry name inside the zip, not its path
                    // on disk.
                    IBF_UtilXML.createTextElement(aOutputDevice, mFileItemElement, "fileLocation", mFileItem.getFileZipEntryName());
                    IBF_UtilXML.createTextElement(aOutputDevice, mFileItemElement, "fileTitle", mFileItem.getFileTitle());
                    IBF_UtilXML.createTextElement(aOutputDevice, mFileItemElement, "fileDescription", mFileItem.getFileDescription());
                    IBF_UtilXML.createTextElement(aOutputDevice, mFileItemElement, "fileGUID", mFileItem.getFileGUID());
                    // The numeric size is turned into text by string concatenation.
                    IBF_UtilXML.createTextElement(aOutputDevice, mFileItemElement, "fileSize", mFileItem.getFileSize() + "");
                    // The "fileHash" element carries the item's CRC value. It is empty if none has
                    // been set.
                    IBF_UtilXML.createTextElement(aOutputDevice, mFileItemElement, "fileHash", mFileItem.getFileCRC());
                }
            }
        }
    }

    @Override
    public void addXMLElementDataSAX(TransformerHandler aTransformerHandler) throws SAXException {

        // Create question-level entry.
        outputXMLElementDataSAX(aTransformerHandler, getQuestionXMLName());

        // Load user response and configuration properties.
        IBF_UtilProperties mResponse = getOutputResponse();
        // This method emits the same structure as the DOM version, as a stream of SAX events.
        IBF_UtilProperties mConfig = getConfig();

        // Add memo text to the XML structure as a "text" element (if enabled).
        if (mConfig.getBoolean("enableMemo")) {
            String mMemo = mResponse.getText("memo").trim();
            IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "text", mMemo);
        }

        // Determine number of file items the user has entered.
        int mItemCount = mResponse.getItemListCount("item");
        // The start and end of "listFiles" sit inside the same check, so the tags stay balanced.
        if (mItemCount > 0) {

            // Create "listFiles" element entry.
            IBF_UtilXML.outputSaxStartElement(aTransformerHandler, "listFiles");

            // Access the current list of framework files available for this session to obtain the details needed.
            IBF_FileList mFileList = IBF_Files.getInstance().getFileList();
            for (int i = 0; i < mItemCount; i++) {
                int mFileKey = mResponse.getInt("item" + (i + 1));
                IBF_FileItem mFileItem = (IBF_FileItem) mFileList.getItemByKey(mFileKey);
                // If item value is found in the file list, make sure it is valid and currently exists.
                // If not, ignore the item from the list.
                if (mFileItem != null) {

                    // Create the "fileItem" element entry.
                    IBF_UtilXML.outputSaxStartElement(aTransformerHandler, "fileItem");

                    // Add file details to the XML structure as individual elements under the "fileItem" node.
                    IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "fileName", mFileItem.getFileName());
                    IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "fileLocation", mFileItem.getFileZipEntryName());
                    IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "fileTitle", mFileItem.getFileTitle());
                    IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "fileDescription", mFileItem.getFileDescription());
                    IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "fileGUID", mFileItem.getFileGUID());
                    IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "fileSize", mFileItem.getFileSize() + "");
                    IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "fileHash", mFileItem.getFileCRC());

                    // End the "fileItem" element entry.
                    IBF_UtilXML.outputSaxEndElement(aTransformerHandler, "fileItem");
                }
            }
            // This end tag must stay inside the if block, matching the start tag written above.
            IBF_UtilXML.outputSaxEndElement(aTransformerHandler, "listFiles");
        }

        // End the question-level entry.
        IBF_UtilXML.outputSaxEndElement(aTransformerHandler, getQuestionXMLName());
    }

    @Override
    public String getQuestionDataStructureText() {
        // This builds a human-readable description of the exported fields. Config values are
        // appended directly after the "No Limit" text.
        String mResult = "List of values, Lengths:";
        IBF_UtilProperties mConfig = getConfig();
        mResult += ", File Name=No Limit" + mConfig.getText("lengthTitleName");
        mResult += ", File Location=No Limit" + mConfig.getText("lengthFirstName");
        mResult += ", File Title=250";
        mResult += ", File Description=No Limit" + mConfig.getText("lengthLastName");
        return mResult;
    }

}
