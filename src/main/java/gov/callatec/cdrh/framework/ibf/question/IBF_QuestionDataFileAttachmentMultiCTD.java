package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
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
 * common methods and services applicable to questions of “File Attachment (Multiple CTD)” type.
 *
 * Extends IBF_QuestionData base class.
 */

public class IBF_QuestionDataFileAttachmentMultiCTD extends IBF_QuestionData {

    // Number of characters allocated toward displaying a file title
    // when the question displays within a table format.
    private static final int DEFAULT_COLUMN_WIDTH = 25;

    /**
     * Setup happens in the init methods, so the constructor is empty.
     */
    public IBF_QuestionDataFileAttachmentMultiCTD() {
    }

    @Override
    public boolean checkMissingDataStatus() {
        // Starts false, so hidden, not-required or overridden questions are never reported as
        // missing.
        boolean mResult = false;
        if (getQuestionVisibleStatus()) {

            // Load user response and configuration properties.
            IBF_UtilProperties mResponse = getResponse();
            IBF_UtilProperties mConfig = getConfig();

            // Obtain relevant property values needed to evaluate missing data.
            boolean mFileRequired = mConfig.getBoolean("itemRequired");
            boolean mMemoRequired = mConfig.getBoolean("memoRequired");
            boolean mEnableMemo = mConfig.getBoolean("enableMemo");
            // Only "item1" is checked. An empty first slot is treated as no attachment at all.
            String mValueFile = mResponse.getText("item1");
            String mValueMemo = mResponse.getText("memo");

            // Evaluate missing data status.
            if (mConfig.getBoolean("responseRequired") && ( ! getRequiredOverrideStatus())) {
                // When neither the file nor the memo is required on its own, the question is
                // missing only if every enabled input is empty.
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
                        // The file requirement is tested first. The memo is checked only when this
                        // leaves the result false.
                        mResult = (mValueFile.length() == 0);
                    }
                    if ( ! mResult) {
                        // Check memo only if no file is missing.
                        if (mEnableMemo && mMemoRequired) {
                            // The memo counts only when it is both enabled and required.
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

        // Clearing drops all previous item slots. Only the memo key is re-created, and only when
        // the memo is enabled.
        mResponse.clear();
        if (mConfig.getBoolean("enableMemo")) {
            mResponse.setText("memo", "");
        }
    }

    @Override
    public void initConfigProperties() {
        // Load configuration properties.
        IBF_UtilProperties mConfig = getConfig();

        // Completely reset configuration.
        mConfig.clear();

        // Defaults follow a full clear(). Keys not listed here, such as "memoRequired", are absent
        // in a fresh config.
        mConfig.setText("questionTypeCode", "FILE_MULTI_CTD");
        mConfig.setText("questionText", "");
        mConfig.setText("fileAttachType", "0");
        mConfig.setText("fileTitleUniqueStatus", "Y");
        mConfig.setText("fileTitleToFileStatus", "N");
        mConfig.setText("fileTypeFilter", "1");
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

        // This key exists only in the CTD variant's defaults.
        mConfig.setText("ctdSiteIDStatus", "N");

    }

    @Override
    public int getTableColumnSize() {
        // Titles get 25 characters in table view.
        return getStandardTableColumnSize(DEFAULT_COLUMN_WIDTH);
    }

    @Override
    public String getTableDisplay() {
        // The result stays empty when no item key matches a session file.
        String mResult = "";

        // Load user response properties.
        IBF_UtilProperties mResponse = getResponse();

        // Determine number of file items the user has entered.
        int mItemCount = mResponse.getItemListCount("item");

        // Access the current list of framework files available to this session
        // and obtain the user-provided file titles.
        IBF_FileList mFileList = IBF_Files.getInstance().getFileList();
        // Item slots are numbered from 1. Each value is an integer key into the session file list.
        for (int i = 0; i < mItemCount; i++) {
            int mFileKey = mResponse.getInt("item" + (i + 1));
            // An unmatched key is skipped, so fewer titles than slots may appear.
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
        // A blank form offers three file rows, matching the "rowCountTable" default.
        return 3;
    }

    @Override
    public boolean canContainData() {
        return true;
    }

    @Override
    public boolean canContainCTDData() {
        // This flag routes the question into CTD processing, unlike the plain multi-file type.
        return true;
    }

    @Override
    public ArrayList getCTDFileList() {
        // Initialize core variables.
        ArrayList mResult = new ArrayList();

        // Load user response properties.
        IBF_UtilProperties mResponse = getOutputResponse();

        // Determine number of file items the user has entered.
        int mItemCount = mResponse.getItemListCount("item");
        // The list holds the raw item values as text, not file items. Keys with no matching
        // session file are still included here, unlike in the XML and CTD output.
        if (mItemCount > 0) {
            for (int i = 0; i < mItemCount; i++) {
                mResult.add(mResponse.getText("item" + (i + 1)));
            }
        }

        return mResult;
    }

    @Override
    public String getCTDTextResponse() {
        // Load user response properties.
        IBF_UtilProperties mResponse = getOutputResponse();
        // The memo is returned trimmed whether or not "enableMemo" is set.
        return mResponse.getText("memo").trim();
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
        // The base class builds the response data list.
        return getInternalResponseDataList();
    }

    @Override
    public void addXMLElementDataDOM(Document aOutputDevice, Element aParentElement) {
        // Create the question-level entry.
        Element mQuestionElement = IBF_UtilXML.createElement(aOutputDevice, aParentElement, getQuestionXMLName());

        // Load user response and configuration properties.
        IBF_UtilProperties mResponse = getOutputResponse();
        // Export reads the output response, whereas display and validation read getResponse().
        IBF_UtilProperties mConfig = getConfig();

        // Add memo text to the XML structure as a "text" element (if enabled).
        if (mConfig.getBoolean("enableMemo")) {
            // Trimming turns a whitespace-only memo into an empty "text" element.
            String mMemo = mResponse.getText("memo").trim();
            IBF_UtilXML.createTextElement(aOutputDevice, mQuestionElement, "text", mMemo);
        }

        // Determine number of file items the user has entered.
        int mItemCount = mResponse.getItemListCount("item");
        // "listFiles" appears whenever any slot exists, even if no key resolves to a file.
        if (mItemCount > 0) {

            // Create the "listFiles" element entry.
            Element mListElement = IBF_UtilXML.createElement(aOutputDevice, mQuestionElement, "listFiles");

            // Access the current list of framework files available to this session to obtain the file details.
            IBF_FileList mFileList = IBF_Files.getInstance().getFileList();

            // Slots are walked in order, so export keeps the order of entry.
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
                    // The location is the entry name inside the zip package.
                    IBF_UtilXML.createTextElement(aOutputDevice, mFileItemElement, "fileLocation", mFileItem.getFileZipEntryName());
                    IBF_UtilXML.createTextElement(aOutputDevice, mFileItemElement, "fileTitle", mFileItem.getFileTitle());
                    IBF_UtilXML.createTextElement(aOutputDevice, mFileItemElement, "fileDescription", mFileItem.getFileDescription());
                    IBF_UtilXML.createTextElement(aOutputDevice, mFileItemElement, "fileGUID", mFileItem.getFileGUID());
                    // The size is converted to text by concatenation.
                    IBF_UtilXML.createTextElement(aOutputDevice, mFileItemElement, "fileSize", mFileItem.getFileSize() + "");
                    // "fileHash" carries the CRC value. The CTD export below may have filled it
                    // with an MD5 digest.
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
        // This emits the same structure as the DOM variant, as SAX events.
        IBF_UtilProperties mConfig = getConfig();

        // Add memo text to the XML structure as a "text" element (if enabled).
        if (mConfig.getBoolean("enableMemo")) {
            String mMemo = mResponse.getText("memo").trim();
            IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "text", mMemo);
        }

        // Determine number of file items the user has entered.
        int mItemCount = mResponse.getItemListCount("item");
        // The start and end of "listFiles" are inside the same check, so the tags stay balanced.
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
            // This end tag must remain inside the if block with its start tag.
            IBF_UtilXML.outputSaxEndElement(aTransformerHandler, "listFiles");
        }

        // End question-level entry.
        IBF_UtilXML.outputSaxEndElement(aTransformerHandler, getQuestionXMLName());
    }

    /**
     * Unlike the XML export, this adds no question-level element. Each matched file becomes a leaf
     * directly under the given parent.
     */
    @Override
    public void addCTDElementData(Document aOutputDevice, Element aParentElement) {
        // Load user response properties.
        IBF_UtilProperties mResponse = getOutputResponse();

        // Load configuration properties.
        IBF_UtilProperties mConfig = getConfig();

        // Determine number of CTD related file items the user has entered.
        int mItemCount = mResponse.getItemListCount("item");
        // With no item slots, nothing is added to the parent.
        if (mItemCount > 0) {
            // Access the current list of framework files available to this session
            // and obtain the detailed file information.
            IBF_FileList mFileList = IBF_Files.getInstance().getFileList();
            for (int i = 0; i < mItemCount; i++) {
                int mFileKey = mResponse.getInt("item" + (i + 1));
                // Keys without a matching session file are skipped and produce no leaf.
                IBF_FileItem mFileItem = (IBF_FileItem) mFileList.getItemByKey(mFileKey);
                // If item value is found in the file list, make sure it is valid and currently exists.
                // If not, ignore the item from the list.
                if (mFileItem != null) {
                    // A missing checksum is filled in from an MD5 of the file on disk. The result
                    // is stored on the shared file item, so later exports and calls in this
                    // session see the digest.
                    if (mFileItem.getFileCRC().length() == 0) {
                        mFileItem.setFileCRC(IBF_UtilFile.getMD5(mFileItem.getFileNameWithPath()));
                    }

                    String mLeafID = mFileItem.getFileGUID();
                    mLeafID = "_" + mLeafID.replaceAll("-", "");

                    String mTitle = mFileItem.getFileBestName();

                    // Create "leaf" element entry for each file item.
                    outputCTDLeafElementData(aOutputDevice, aParentElement, mFileItem);

                }
            }
        }

    }

    @Override
    public String getQuestionDataStructureText() {
        String mResult = "List of values, Lengths:";
        IBF_UtilProperties mConfig = getConfig();
        // This builds a readable description of exported fields. Config values are appended right
        // after "No Limit".
        mResult += ", File Name=No Limit" + mConfig.getText("lengthTitleName");
        mResult += ", File Location=No Limit" + mConfig.getText("lengthFirstName");
        mResult += ", File Title=250";
        mResult += ", File Description=No Limit" + mConfig.getText("lengthLastName");
        return mResult;
    }

}
