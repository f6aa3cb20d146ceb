package gov.callatec.cdrh.framework.ibf.report;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Files;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatGuidanceDocument;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilHTML;

/**
 * Basic HTML layout. Each method draws one question type as a table from the question's config and
 * its output response, using the inherited table helpers, and adds an indent cell when
 * "indentInclude" is set.
 */
public class IBF_ReportLayoutHTMLBasic extends IBF_ReportLayoutHTML {
    @Override
    public void formatQuestionFileAttachment(IBF_QuestionData aQuestionData) {
        IBF_UtilProperties      mQuestionConfig =   aQuestionData.getConfig();
        IBF_UtilProperties      mQuestionResponse = aQuestionData.getOutputResponse();
        String                  mQuestionText =     getAdjustedText(mQuestionConfig.getText("questionText"));
        boolean                 mIncludeIndent   =  false;
        boolean                 mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
        boolean                 mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
        boolean                 mIncludeMemo    =   mQuestionConfig.getBoolean("enableMemo");
        boolean                 mIncludeLabel =     mQuestionConfig.getBoolean("includeLabel");
        String                  mLabelText =        mQuestionConfig.getText("labelText");
        int                     mAlignment =        mQuestionConfig.getInt("alignment");
        String                  mTextFormat =       mQuestionConfig.getText("format");
        IBF_FileList            mFileList =         IBF_Files.getInstance().getFileList();
        IBF_FileItem            mFileItem;
        String                  mFileText =         mQuestionResponse.getText("file");
        // The same "file" entry is read twice: as a key into the shared file list, and as text to
        // show when no item has that key.
        int                     mFileKey =          mQuestionResponse.getInt("file");
        String                  mFile = "";
        // Row count handed to addIndent so the indent cell covers the question row and the
        // attachment row, with incRowCount adjusting it for the memo row.
        int                     mNumRows = 2;

        mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");

        // Link to the attached file when it is known, otherwise show the stored text
        mFileItem = (IBF_FileItem) mFileList.getItemByKey(mFileKey);
        if (mFileItem != null) {
            // An item found with an empty file name leaves mFile empty, so the attachment row is
            // skipped and the stored text is not shown either. The text is used only when the key
            // matches no item.
            if (mFileItem.getFileName().length() > 0)
                if (mFileItem.getFileTitle().length() > 0)
                    mFile = IBF_UtilHTML.getFileLink(mFileItem.getFileNameWithPath(), mFileItem.getFileTitle(), "Note: File attachments may not be accessible if the report or attachment locations are changed");
                else
                    mFile = IBF_UtilHTML.getFileLink(mFileItem.getFileNameWithPath(), mFileItem.getFileName(), "Note: File attachments may not be accessible if the report or attachment locations are changed");
        } else
            mFile = mFileText;

        mNumRows = incRowCount(mNumRows, mIncludeMemo, 1);

        int     mQuestionWidthPercent = 100;

        beginTable(true, 0, 3, 100);
            beginRow("left", "top");
            if (mIncludeIndent) {
                int   mIndentLevel = mQuestionConfig.getInt("indentLevel");
                int   mIndentType = mQuestionConfig.getInt("indentType");
                int   mIndentImage = mQuestionConfig.getInt("indentImage");
                String  mIndentText = mQuestionConfig.getText("indentText");

                addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, mNumRows);
                // The question cell narrows by the indent share so that the indent and question
                // cells together fill the 100 percent table.
                mQuestionWidthPercent -= getIndentPercentage(mIndentLevel);
            }
            beginCell(mQuestionWidthPercent, "", getHTMLReportStyle().getColor(0), 2, 1);
            outputQuestionText(mQuestionText, mResponseRequired, mResponseCritical);
            endCell();
            endRow();

            String  mMemo = "";

            // A format of "1" (case ignored) selects the two-argument getAdjustedText with true
            // for the memo. Every other value uses the one-argument form.
            if (mTextFormat.equalsIgnoreCase("1"))
                mMemo = getAdjustedText(mQuestionResponse.getText("memo"), true);
            else
                mMemo = getAdjustedText(mQuestionResponse.getText("memo"));
            // Alignment 0 puts the memo above the attachment and 1 puts it below. Any other value
            // never prints the memo, even when it is enabled.
            if (mAlignment==0)
                if (mIncludeMemo)
                    if (mIncludeLabel)
                        outputLabelResponse(mQuestionWidthPercent, 20, mLabelText, mMemo);
                    else
                        outputResponse(mQuestionWidthPercent, mMemo, 2);

            if (mFile.length() > 0)
                outputLabelResponse(mQuestionWidthPercent, 20, "File Attachment", mFile);

            // Second half of the alignment choice: with 1 the memo follows the attachment rows.
            if (mAlignment==1)
                if (mIncludeMemo)
                    if (mIncludeLabel)
                        outputLabelResponse(mQuestionWidthPercent, 20, mLabelText, mMemo);
                    else
                        outputResponse(mQuestionWidthPercent, mMemo, 2);
        endTable();
    }

    @Override
    public void formatQuestionFileAttachmentMulti(IBF_QuestionData aQuestionData) {
        IBF_UtilProperties      mQuestionConfig =   aQuestionData.getConfig();
        IBF_UtilProperties      mQuestionResponse = aQuestionData.getOutputResponse();
        String                  mQuestionText =     getAdjustedText(mQuestionConfig.getText("questionText"));
        boolean                 mIncludeIndent   =  false;
        boolean                 mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
        boolean                 mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
        boolean                 mIncludeMemo    =   mQuestionConfig.getBoolean("enableMemo");
        boolean                 mIncludeLabel =     mQuestionConfig.getBoolean("includeLabel");
        String                  mLabelText =        mQuestionConfig.getText("labelText");
        int                     mAlignment =        mQuestionConfig.getInt("alignment");
        int                     mItemCount =        mQuestionResponse.getItemListCount("item");
        String                  mTextFormat =       mQuestionConfig.getText("format");
        // One row for the question, then one per item, or one when there are none. incRowCount
        // adjusts the count for the memo.
        int                     mNumRows = 1;

        mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
        mNumRows = incRowCount(mNumRows, mIncludeMemo, 1);
        if (mItemCount > 0)
            mNumRows += mItemCount;
        else
            mNumRows ++;

        int     mQuestionWidthPercent = 100;

        beginTable(true, 0, 3, 100);
            beginRow("left", "top");
            if (mIncludeIndent) {
                int     mIndentLevel = mQuestionConfig.getInt("indentLevel");
                int     mIndentType = mQuestionConfig.getInt("indentType");
                int     mIndentImage = mQuestionConfig.getInt("indentImage");
                String  mIndentText = mQuestionConfig.getText("indentText");

                addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, mNumRows);
                mQuestionWidthPercent -= getIndentPercentage(mIndentLevel);
            }
            beginCell(mQuestionWidthPercent, "", getHTMLReportStyle().getColor(0), 2, 1);
            outputQuestionText(mQuestionText, mResponseRequired, mResponseCritical);
            endCell();
            endRow();

            String  mMemo = "";

            if (mTextFormat.equalsIgnoreCase("1"))
                mMemo = getAdjustedText(mQuestionResponse.getText("memo"), true);
            else
                mMemo = getAdjustedText(mQuestionResponse.getText("memo"));

            if (mAlignment==0)
                if (mIncludeMemo)
                    if (mIncludeLabel)
                        outputLabelResponse(mQuestionWidthPercent, 20, mLabelText, mMemo);
                    else
                        outputResponse(mQuestionWidthPercent, mMemo, 2);

            IBF_FileList    mFileList =         IBF_Files.getInstance().getFileList();
            IBF_FileItem    mFileItem;
            String          mFileText;
            int             mFileKey;
            String          mFile;

            if (mItemCount > 0) {
                for(int i = 0; i < mItemCount; i++) {
                    // Reset for each item so that an item whose file name is empty outputs nothing
                    // rather than the previous item's link.
                    mFile = "";
                    // Items are stored under 1-based keys "item1" through "itemN". Each holds a
                    // file-list key or fallback text, like the single-file "file" entry.
                    mFileText = mQuestionResponse.getText("item" + (i+1));
                    mFileKey = mQuestionResponse.getInt("item" + (i+1));
                    mFileItem = (IBF_FileItem) mFileList.getItemByKey(mFileKey);
                    if (mFileItem != null) {
                        if (mFileItem.getFileName().length() > 0)
                            if (mFileItem.getFileTitle().length() > 0)
                                mFile = IBF_UtilHTML.getFileLink(mFileItem.getFileNameWithPath(), mFileItem.getFileTitle(), "Note: File attachments may not be accessible if the report or attachment locations are changed");
                            else
                                mFile = IBF_UtilHTML.getFileLink(mFileItem.getFileNameWithPath(), mFileItem.getFileName(), "Note: File attachments may not be accessible if the report or attachment locations are changed");
                    } else
                        mFile = mFileText;
                    if (mFile.length() > 0)
                        if (mItemCount > 1)
                            outputLabelResponse(mQuestionWidthPercent, 20, "File Attachment " + (i+1), mFile);
                        else
                            outputLabelResponse(mQuestionWidthPercent, 20, "File Attachment", mFile);
                }
            }

            if (mAlignment==1)
                if (mIncludeMemo)
                    if (mIncludeLabel)
                        outputLabelResponse(mQuestionWidthPercent, 20, mLabelText, mMemo);
                    else
                        outputResponse(mQuestionWidthPercent, mMemo, 2);
        endTable();
    }

    @Override
    public void formatQuestionGUIDGenerator(IBF_QuestionData aQuestionData) {
        IBF_UtilProperties      mQuestionConfig =   aQuestionData.getConfig();
        IBF_UtilProperties      mQuestionResponse = aQuestionData.getOutputResponse();
        String                  mQuestionText =     getAdjustedText(mQuestionConfig.getText("questionText"));
        boolean                 mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
        boolean                 mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
        boolean                 mIncludeIndent =    mQuestionConfig.getBoolean("indentInclude");
        int                     mDisplayLength =    mQuestionConfig.getInt("displayLength");
        String                  mResponseText =     mQuestionResponse.getText("value");

        mResponseText = getAdjustedText(mResponseText);
        // A display length of 0 means show the whole value. The length is taken after
        // getAdjustedText, so it counts the adjusted text, e.g. 36 for a 36-character value left
        // unchanged.
        if (mDisplayLength==0)
            mDisplayLength = mResponseText.length();
        if (mIncludeIndent) {
            int     mIndentLevel = mQuestionConfig.getInt("indentLevel");
            int     mIndentType = mQuestionConfig.getInt("indentType");
            int     mIndentImage = mQuestionConfig.getInt("indentImage");
            String  mIndentText = mQuestionConfig.getText("indentText");

            outputSimpleText(mQuestionText, mResponseText, mResponseRequired, mResponseCritical, mDisplayLength, true, mIndentLevel, mIndentType, mIndentImage, mIndentText);
        } else {
            outputSimpleText(mQuestionText, mResponseText, mResponseRequired, mResponseCritical, mDisplayLength);
        }
    }

    @Override
    public void formatQuestionGuidance(IBF_QuestionData aQuestionData) {
        // Column widths are percentages of the row. Their sum of 53 leaves the rest for the
        // document title column.
        final   int     ITEM_WIDTH = 8;
        final   int     OFFICE_WIDTH = 8;
        final   int     CENTER_WIDTH = 10;
        final   int     WEBPAGE_WIDTH = 27;
        IBF_UtilProperties      mQuestionConfig =   aQuestionData.getConfig();
        IBF_UtilProperties      mQuestionResponse = aQuestionData.getOutputResponse();
        String                  mQuestionText =     getAdjustedText(mQuestionConfig.getText("questionText"));
        boolean                 mIncludeIndent   =  false;
        boolean                 mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
        boolean                 mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
        boolean                 mIncludeMemo    =   mQuestionConfig.getBoolean("enableMemo");
        boolean                 mIncludeLabel =     mQuestionConfig.getBoolean("includeLabel");
        String                  mLabelText =        mQuestionConfig.getText("labelText");
        int                     mAlignment =        mQuestionConfig.getInt("alignment");
        int                     mItemCount =        mQuestionResponse.getItemListCount("item");
        String                  mTextFormat =       mQuestionConfig.getText("format");
        // Starts at two rows, for the question and the column heading row. Each item then adds
        // one, or one row is added when there are none, matching the blank placeholder row drawn
        // below.
        int                     mNumRows = 2;

        mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
        mNumRows = incRowCount(mNumRows, mIncludeMemo, 1);
        if (mItemCount > 0)
            mNumRows += mItemCount;
        else
            mNumRows ++;

        int     mQuestionWidthPercent = 100;

        beginTable(true, 0, 3, 100);
            beginRow("left", "top");
            if (mIncludeIndent) {
                int   mIndentLevel = mQuestionConfig.getInt("indentLevel");
                int   mIndentType = mQuestionConfig.getInt("indentType");
                int   mIndentImage = mQuestionConfig.getInt("indentImage");
                String  mIndentText = mQuestionConfig.getText("indentText");

                addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, mNumRows);
                mQuestionWidthPercent -= getIndentPercentage(mIndentLevel);
            }
            // The span of 5 covers the five columns below. It matches the 5 given to
            // outputResponse and the 4 given to the labelled memo row, so adding or removing a
            // column means changing all of them.
            beginCell(mQuestionWidthPercent, "", getHTMLReportStyle().getColor(0), 5, 1);
            outputQuestionText(mQuestionText, mResponseRequired, mResponseCritical);
            endCell();
            endRow();

            String  mMemo = "";

            if (mTextFormat.equalsIgnoreCase("1"))
                mMemo = getAdjustedText(mQuestionResponse.getText("memo"), true);
            else
                mMemo = getAdjustedText(mQuestionResponse.getText("memo"));
            if (mAlignment==0)
                if (mIncludeMemo)
                    if (mIncludeLabel)
                        outputLabelResponse(mQuestionWidthPercent, 12, mLabelText, mMemo, 4);
                    else
                        outputResponse(mQuestionWidthPercent, mMemo, 5);

            beginRow("left", "top");
            beginCell(ITEM_WIDTH, "", getHTMLReportStyle().getColor(0), 1, 1);
            addFormattedText("Item", 0);
            endCell();
            // The title column takes whatever width the four fixed columns leave: 100 - 8 - 8 - 10
            // - 27 = 47 with no indent, less by the indent percentage when indented. Only this
            // column shrinks.
            beginCell(mQuestionWidthPercent - ITEM_WIDTH - OFFICE_WIDTH - CENTER_WIDTH - WEBPAGE_WIDTH, "", getHTMLReportStyle().getColor(0), 1, 1);
            addFormattedText("Document Title", 0);
            endCell();
            beginCell(OFFICE_WIDTH, "", getHTMLReportStyle().getColor(0), 1, 1);
            addFormattedText("Office", 0);
            endCell();
            beginCell(CENTER_WIDTH, "", getHTMLReportStyle().getColor(0), 1, 1);
            addFormattedText("Division", 0);
            endCell();
            beginCell(WEBPAGE_WIDTH, "", getHTMLReportStyle().getColor(0), 1, 1);
            addFormattedText("Web Page", 0);
            endCell();
            endRow();

            // One validator is reused for every item. validateGuidanceDocument must run before the
            // getters, since they read whatever the latest call left behind.
            IBF_ValidFormatGuidanceDocument     mGuidanceDocumentValidater = new IBF_ValidFormatGuidanceDocument();
            String      mDocument;
            String      mLabel;
            String      mTitle;
            String      mOffice;
            String      mDivision;
            String      mWebPage;
            String      mTempText;

            if (mItemCount > 0) {
                for(int i = 0; i < mItemCount; i++) {
                    mDocument = mQuestionResponse.getText("item" + (i+1));
                    if (mDocument.length() > 0) {
                        mGuidanceDocumentValidater.validateGuidanceDocument(mDocument);
                        // An item whose validation yields no document title is dropped with no
                        // row, but later rows keep their own index, so labels can skip numbers,
                        // e.g. Item 1, Item 3.
                        if (mGuidanceDocumentValidater.getDocumentTitle().length() > 0) {
                            mLabel = "Item " + (i+1);
                            mTitle = getAdjustedText(mGuidanceDocumentValidater.getDocumentTitle());
                            mOffice = getAdjustedText(mGuidanceDocumentValidater.getOffice());
                            mDivision = getAdjustedText(mGuidanceDocumentValidater.getDivision());
                            mWebPage = getAdjustedText(mGuidanceDocumentValidater.getWebPage());
                            // Break long web page addresses into 30 character lines
                            if (mWebPage.length() > 30) {
                                mTempText = "";
                                // For example, a 65-character address becomes pieces of 30, 30 and
                                // 5 joined by <br>. Only addresses over 30 characters reach this
                                // loop, so at least two pieces result.
                                while(mWebPage.length() > 0) {
                                    if (mWebPage.length() > 30) {
                                        mTempText = IBF_UtilStr.addText(mTempText, mWebPage.substring(0, 30), "<br>");
                                        mWebPage = mWebPage.substring(30);
                                    } else {
                                        mTempText = IBF_UtilStr.addText(mTempText, mWebPage, "<br>");
                                        mWebPage = "";
                                    }
                                }
                                mWebPage = mTempText;
                        }

                            // Data rows keep the Item label in style color 0, like the heading
                            // row, and draw the other four columns in color 1.
                            beginRow("left", "top");
                            beginCell(ITEM_WIDTH, "", getHTMLReportStyle().getColor(0), 1, 1);
                            addFormattedText(mLabel, 0);
                            endCell();
                            beginCell(mQuestionWidthPercent - ITEM_WIDTH - OFFICE_WIDTH - CENTER_WIDTH - WEBPAGE_WIDTH, "", getHTMLReportStyle().getColor(1), 1, 1);
                            addFormattedText(mTitle, 0);
                            endCell();
                            beginCell(OFFICE_WIDTH, "", getHTMLReportStyle().getColor(1), 1, 1);
                            addFormattedText(mOffice, 0);
                            endCell();
                            beginCell(CENTER_WIDTH, "", getHTMLReportStyle().getColor(1), 1, 1);
                            addFormattedText(mDivision, 0);
                            endCell();
                            beginCell(WEBPAGE_WIDTH, "", getHTMLReportStyle().getColor(1), 1, 1);
                            addFormattedText(mWebPage, 0);
                            endCell();
                            endRow();
                        }
                    }
                }
            } else {
                // With no items, a row of non-breaking spaces is drawn so the table still shows an
                // empty data row under its headings.
                beginRow("left", "top");
                beginCell(ITEM_WIDTH, "", getHTMLReportStyle().getColor(0), 1, 1);
                addFormattedText("&nbsp", 0);
                endCell();
                beginCell(mQuestionWidthPercent - ITEM_WIDTH - OFFICE_WIDTH - CENTER_WIDTH - WEBPAGE_WIDTH, "", getHTMLReportStyle().getColor(1), 1, 1);
                addFormattedText("&nbsp", 0);
                endCell();
                beginCell(OFFICE_WIDTH, "", getHTMLReportStyle().getColor(1), 1, 1);
                addFormattedText("&nbsp", 0);
                endCell();
                beginCell(CENTER_WIDTH, "", getHTMLReportStyle().getColor(1), 1, 1);
                addFormattedText("&nbsp", 0);
                endCell();
                beginCell(WEBPAGE_WIDTH, "", getHTMLReportStyle().getColor(1), 1, 1);
                addFormattedText("&nbsp", 0);
                endCell();
                endRow();
            }

            if (mAlignment==1)
                if (mIncludeMemo)
                    if (mIncludeLabel)
                        outputLabelResponse(mQuestionWidthPercent, 12, mLabelText, mMemo, 4);
                    else
                        outputResponse(mQuestionWidthPercent, mMemo, 5);
        endTable();
    }

    @Override
    public void formatQuestionHeader(IBF_QuestionData aQuestionData) {
        IBF_UtilProperties      mQuestionConfig =   aQuestionData.getConfig();
        String                  mMessageText =      getAdjustedText(mQuestionConfig.getText("questionText"));
        boolean                 mIncludeIndent   =  false;

        mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");

        beginTable(true, 0, 3, 100);
        beginRow("left", "top");
            if (mIncludeIndent) {
                int   mIndentLevel = mQuestionConfig.getInt("indentLevel");
                int   mIndentType = mQuestionConfig.getInt("indentType");
                int   mIndentImage = mQuestionConfig.getInt("indentImage");
                String  mIndentText = mQuestionConfig.getText("indentText");

                addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, 1);
            }
            String      mBackgroundColor = getHTMLReportStyle().getColor(0);

            // The cell keeps width 100 whether or not an indent cell precedes it.
            beginCell(100, "", mBackgroundColor, 1, 1);
            addFormattedText(mMessageText, 4);
            endCell();
        endRow();
        endTable();
    }

    @Override
    public void formatQuestionHeaderStep(IBF_QuestionData aQuestionData) {
        IBF_UtilProperties      mQuestionConfig =   aQuestionData.getConfig();
        String                  mMessageText =      getAdjustedText(mQuestionConfig.getText("questionText"));
        // The step label comes from the "format" entry and is printed without getAdjustedText,
        // unlike the message text.
        String                  mStepText =         mQuestionConfig.getText("format");
        boolean                 mIncludeIndent   =  false;

        mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");

        beginTable(true, 0, 3, 100);
        beginRow("left", "top");
            if (mIncludeIndent) {
                int   mIndentLevel = mQuestionConfig.getInt("indentLevel");
                int   mIndentType = mQuestionConfig.getInt("indentType");
                int   mIndentImage = mQuestionConfig.getInt("indentImage");
                String  mIndentText = mQuestionConfig.getText("indentText");

                addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, 1);
            }
            String  mBackgroundColor = getHTMLReportStyle().getColor(0);

            // Step label and message split the row 15 to 85 percent.
            beginCell(15, "", mBackgroundColor, 1, 1);
            addFormattedText(mStepText, 4);
            endCell();
            beginCell(85, "", mBackgroundColor, 1, 1);
            addFormattedText(mMessageText, 4);
            endCell();
        endRow();
        endTable();
    }

    @Override
    public void formatQuestionHTML(IBF_QuestionData aQuestionData) {
        IBF_UtilProperties      mQuestionConfig =   aQuestionData.getConfig();
        // The html entry is printed as given, without getAdjustedText, so its markup goes into the
        // report unchanged.
        String                  mHTMLText =         mQuestionConfig.getText("html");
        boolean                 mIncludeIndent   =  false;

        mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");

        beginTable(true, 0, 3, 100);
        beginRow("left", "top");
            if (mIncludeIndent) {
                int   mIndentLevel = mQuestionConfig.getInt("indentLevel");
                int   mIndentType = mQuestionConfig.getInt("indentType");
                int   mIndentImage = mQuestionConfig.getInt("indentImage");
                String  mIndentText = mQuestionConfig.getText("indentText");

                addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, 1);
            }
            // The background color is empty here, where the other layouts use style color 0.
            beginCell(100, "", "", 1, 1);
            getOutputDevice().println(mHTMLText);
            endCell();
        endRow();
        endTable();
    }

}
