package gov.callatec.cdrh.framework.ibf.report;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

/**
 * Basic HTML report layout. Builds the HTML markup for question types (tables,
 * text areas, text fields, masks, zip codes), plus the helpers for cells,
 * indents, radio and check box text, and address and name labels.
 */
public class IBF_ReportLayoutHTMLBasic extends IBF_ReportLayoutHTML {

    // ============================================================================
    //
    // Fields
    //
    // ============================================================================
    private String labelEstablishment;

    // ============================================================================
    //
    // Public Methods
    //
    // ============================================================================
    @Override
    public void formatQuestionTable(IBF_QuestionData aQuestionData) {
        //
        // Set Local Access - Shorter
        // 
        IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
        IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();
        //
        IBF_OptionSet mOptionSet;
        //
        // Field for questionConfig
        // 1) questionText
        // 2) indentInclude
        // 3) responseRequired
        // 4) responseCritical
        // 5) format
        // 6) responseDescriptor
        // 
        // Field for questionResponse
        // 1) nullFlavor
        // 2) item1
        // 
        // Buffer for Local Use
        //
        //
        // Outputs
        //
        String mQuestionText;
        boolean mIncludeIndent;
        boolean mResponseRequired;
        boolean mResponseCritical;
        int mFormatType;
        int mItemCount;
        String mLabelText;
        int mOptionGroupKey;
        String mOptionSetKey;
        //
        // Calculated Needed
        //
        int mNumRows;
        int mQuestionWidthPercent;
        //
        // ========================================
        // Extract Config and Response Parameters
        // ========================================
        //
        mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
        mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
        mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
        mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
        mFormatType = mQuestionConfig.getInt("format");
        mItemCount = mQuestionResponse.getItemListCount("item");
        //
        // ========================================
        // Determine Labels
        // ========================================
        //
        mLabelText = mQuestionConfig.getText("responseDescriptor");
        mOptionGroupKey = aQuestionData.getQuestionOptionGroupKey();
        mOptionSetKey = aQuestionData.getQuestionOptionSetKey();
        //
        // ========================================
        // Initialize Items
        // ========================================
        //
        if (mLabelText.length() == 0) {
            mLabelText = "Item";
        }
        // One row for the question text plus one per item, or plus one for the single null-flavor
        // or placeholder row when there are no items. For example, 3 items give 4 rows. This count
        // becomes the indent cell's row span, so the indent column runs beside every row of the
        // table.
        mNumRows = 1;
        if (mItemCount > 0) {
            mNumRows += mItemCount;
        } else {
            mNumRows++;
        }
        mQuestionWidthPercent = 100;
        //
        // ========================================
        // Begin Table
        // ========================================
        //
        beginTable(true, 0, 3, 100);
        beginRow("left", "top");
        //
        // ========================================
        // Add Indent if requested
        // ========================================
        //
        if (mIncludeIndent) {
            int mIndentLevel;
            int mIndentType;
            int mIndentImage;
            String mIndentText;
            //
            mIndentLevel = mQuestionConfig.getInt("indentLevel");
            mIndentType = mQuestionConfig.getInt("indentType");
            mIndentImage = mQuestionConfig.getInt("indentImage");
            mIndentText = mQuestionConfig.getText("indentText");
            addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, mNumRows);
            // Each indent level takes 4 percent from the question width, so level 2 leaves 92
            // percent for the question and the item rows.
            mQuestionWidthPercent = mQuestionWidthPercent - getIndentPercentage(mIndentLevel);
        }
        //
        // ========================================
        // Output Question Text
        // ========================================
        //
        beginCell(mQuestionWidthPercent, "", getHTMLReportStyle().getColor(0), 2, 1);
        // The cell opened above spans 2 columns, so the question text sits over both the label and
        // the response columns of the item rows.
        outputQuestionText(mQuestionText, mResponseRequired, mResponseCritical);
        endCell();
        endRow();
        //
        // ========================================
        // Output Data
        // ========================================
        //
        if (mItemCount > 0) {
            // ---------------------------------------
            // Multiple Rows for Items
            // ------------------------------------------------
            if (mFormatType == 1) {
                // ------------------------------------------------
                // OptionSet is Selected in order to provide text for responses
                // ------------------------------------------------
                // Get OPTION GROUP and OPTION SET first - try QuestionData OptionSetKey
                // ------------------------------------------------
                if ((mOptionSetKey.length() > 0) && (mOptionGroupKey <= 0)) {
                    // When a set key is given and the group key is zero or negative, the set comes
                    // from the tree list. Otherwise it comes from the options store. Either route
                    // may return null, which suppresses all item rows.
                    IBF_TreeList mTreeList = IBF_TreeList.getInstance();
                    mOptionSet = mTreeList.getOptionSetFromQuestionData(mOptionGroupKey, mOptionSetKey);
                } else {
                    IBF_Options mOptions = IBF_Options.getInstance();
                    mOptionSet = mOptions.getOptionSet(mOptionGroupKey, mOptionSetKey);
                }
                if (mOptionSet != null) {
                    String mResponse;
                    IBF_OptionItem mOptionItem;
                    //
                    for (int i = 0; i < mItemCount; i++) {
                        // Response keys are 1-based ("item1" to "itemN"), and so are the printed
                        // labels, e.g. "Item 1".
                        mResponse = mQuestionResponse.getText("item" + (i + 1));
                        mOptionItem = mOptionSet.getItemByCode(mResponse);
                        // A code with no matching option, or an option with empty text, adds no
                        // row for that item.
                        if ((mOptionItem != null) && (mOptionItem.getText().length() > 0)) {
                            outputLabelResponse(mQuestionWidthPercent, 8, mLabelText + " " + (i + 1), (mOptionItem.getText()));
                        }
                    }
                }
            } // do option set lookup
            else {
                //
                for (int i = 0; i < mItemCount; i++) {
                    String mResponse;

                    // Raw item text is HTML-escaped before it goes into the cell.
                    mResponse = escapeHtml(mQuestionResponse.getText("item" + (i + 1)));
                    outputLabelResponse(mQuestionWidthPercent, 8, mLabelText + " " + (i + 1), mResponse);
                }
            } // raw item text
        } // if we have a list
        else {
            String mNullFlavorText;
            //
            mNullFlavorText = escapeHtml(mQuestionResponse.getText("nullFlavor"));
            // With no items, the null-flavor text is shown when present. Otherwise the placeholder
            // sentence is shown.
            if (mNullFlavorText.length() > 0) {
                outputLabelResponse(mQuestionWidthPercent, 8, mLabelText, mNullFlavorText);
            } else {
                outputLabelResponse(mQuestionWidthPercent, 8, mLabelText, "No Information Provided.");
            }
        }
        endTable();
    }

    //
    @Override
    public void formatQuestionTextArea(IBF_QuestionData aQuestionData) {
        //
        // Set Local Access - Shorter
        // 
        IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
        IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();
        //
        // Field for questionConfig
        // 1) questionText
        // 2) indentInclude
        // 3) responseRequired
        // 4) responseCritical
        // 5) nullFlavorStatus
        // 
        // Field for questionResponse
        // 1) value
        // 2) nullFlavor
        // 
        // Buffer for Local Use
        //
        //
        // Outputs
        //
        String mQuestionText;
        boolean mIncludeIndent;
        boolean mResponseRequired;
        boolean mResponseCritical;
        String mResponseText;
        //
        // Calculated Needed
        //
        int mQuestionWidthPercent;
        //
        // ========================================
        // Extract Config and Response Parameters
        // ========================================
        //
        mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
        mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
        mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
        mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
        mResponseText = mQuestionResponse.getText("value");
        //
        // if no value, then check for null flavor
        // 
        if ((mResponseText.length() == 0) && mQuestionConfig.getBoolean("nullFlavorStatus")) {
            // The null-flavor text replaces the value only when the value is empty and the config
            // enables null flavors. It then goes through the same escaping and line-break
            // conversion.
            mResponseText = mQuestionResponse.getText("nullFlavor");
        }
        // adjust string for CR and LF
        mResponseText = getAdjustedText(escapeHtml(mResponseText));
        //
        // ========================================
        // Begin Table
        // ========================================
        //
        mQuestionWidthPercent = 100;
        beginTable(true, 0, 3, 100);
        beginRow("left", "top");
        //
        // ========================================
        // Add Indent if requested
        // ========================================
        //
        if (mIncludeIndent) {
            int mIndentLevel;
            int mIndentType;
            int mIndentImage;
            String mIndentText;
            //
            mIndentLevel = mQuestionConfig.getInt("indentLevel");
            mIndentType = mQuestionConfig.getInt("indentType");
            mIndentImage = mQuestionConfig.getInt("indentImage");
            mIndentText = mQuestionConfig.getText("indentText");
            // Row span 2 lets the indent cell sit beside both the question row and the response
            // row below it.
            addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, 2);
            mQuestionWidthPercent = mQuestionWidthPercent - getIndentPercentage(mIndentLevel);
        }
        //
        // ========================================
        // Output Question Text and Response
        // ========================================
        //
        beginCell(mQuestionWidthPercent, "", getHTMLReportStyle().getColor(0), 1, 1);
        outputQuestionText(mQuestionText, mResponseRequired, mResponseCritical);
        endCell();
        endRow();
        // The response goes in its own row below the question, with the same width and a column
        // span of 1.
        outputResponse(mQuestionWidthPercent, mResponseText, 1);
        //
        endTable();
    }

    //
    @Override
    public void formatQuestionTextField(IBF_QuestionData aQuestionData) {
        //
        // Set Local Access - Shorter
        // 
        IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
        IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();
        //
        // Field for questionConfig
        // 1) questionText
        // 2) indentInclude
        // 3) responseRequired
        // 4) responseCritical
        // 5) alignment
        // 6) displayLength
        // 7) maxResponseLength
        // 8) indentLevel
        // 9) indentType
        // 10) indentImage
        // 11) indentText
        // 12) nullFlavorStatus
        // 
        // Field for questionResponse
        // 1) value
        // 2) nullFlavor
        // 
        // Buffer for Local Use
        //
        //
        // Outputs
        //
        String mQuestionText;
        String mResponseText;
        boolean mIncludeIndent;
        boolean mResponseRequired;
        boolean mResponseCritical;
        int mAlignment;
        int mDisplayLength;
        int mIndentLevel;
        int mIndentType;
        int mIndentImage;
        String mIndentText;
        //
        // ========================================
        // Extract Config and Response Parameters
        // ========================================
        //
        mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
        mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
        mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
        mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
        mAlignment = mQuestionConfig.getInt("alignment");
        mDisplayLength = mQuestionConfig.getInt("displayLength");
        mIndentLevel = mQuestionConfig.getInt("indentLevel");
        mIndentType = mQuestionConfig.getInt("indentType");
        mIndentImage = mQuestionConfig.getInt("indentImage");
        mIndentText = mQuestionConfig.getText("indentText");

        
        //
        mResponseText = mQuestionResponse.getText("value");
        //
        // if no value, then check for null flavor
        // 
        if ((mResponseText.length() == 0) && mQuestionConfig.getBoolean("nullFlavorStatus")) {
            mResponseText = mQuestionResponse.getText("nullFlavor");
        }
        // adjust string for CR and LF
        mResponseText = getAdjustedText(escapeHtml(mResponseText));
        //
        // ========================================
        // Text Field - Determine output format
        // 
        // -------------------------------
        // A) ALIGNMENT 0: SIMPLE ONE-ROW LAYOUT
        // B) OTHER ALIGNMENT: 2-ROW LAYOUT (QUESTION ABOVE RESPONSE)
        //
        // ========================================
        //
        if (mAlignment != 0) {
            //
            int mQuestionWidthPercent;
            //
            // ========================================
            // Begin Table
            // ========================================
            //
            mQuestionWidthPercent = 100;
            // A non-zero alignment stacks the question above the response in two rows. Alignment 0
            // uses the one-row layout below.
            beginTable(true, 0, 3, 100);
            beginRow("left", "top");
            //
            // ========================================
            // Add Indent if requested
            // ========================================
            //
            if (mIncludeIndent) {
                addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, 2);
                //
                mQuestionWidthPercent = mQuestionWidthPercent - getIndentPercentage(mIndentLevel);
            }
            //
            // ========================================
            // Output Question Text
            // ========================================
            //
            beginCell(mQuestionWidthPercent, "", getHTMLReportStyle().getColor(0), 1, 1);
            outputQuestionText(mQuestionText, mResponseRequired, mResponseCritical);
            endCell();
            // ========================================
            // Output Response
            // ========================================
            //
            endRow();
            outputResponse(mQuestionWidthPercent, mResponseText, 1);
            endTable();
        } else {
            //
            // Simple one-row layout
            //
            if (mDisplayLength == 0) {
                // A display length of 0 falls back to the configured maximum response length,
                // which sizes the question cell in outputSimpleText.
                mDisplayLength = mQuestionConfig.getInt("maxResponseLength");
            }
            if (mIncludeIndent) {
                //
                outputSimpleText(mQuestionText,
                        mResponseText,
                        mResponseRequired,
                        mResponseCritical,
                        mDisplayLength,
                        true,
                        mIndentLevel,
                        mIndentType,
                        mIndentImage,
                        mIndentText);
            } else {
                //
                outputSimpleText(mQuestionText,
                        mResponseText,
                        mResponseRequired,
                        mResponseCritical,
                        mDisplayLength);
            }
        }
    }

    //
    // ========================================
    // TEXT FIELDS WITH A DISPLAY MASK
    // ========================================
    //
    @Override
    public void formatQuestionTextMask(IBF_QuestionData aQuestionData) {
        //
        // Set Local Access - Shorter
        // 
        IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
        IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();
        //
        // Buffer for Local Use
        //
        //
        String mQuestionText;
        String mResponseText;
        boolean mIncludeIndent;
        boolean mResponseRequired;
        boolean mResponseCritical;
        String mMaskText;
        int mDisplayLength;
        //
        // ========================================
        // Extract Config and Response Parameters
        // ========================================
        //
        mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
        mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
        mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
        mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
        mMaskText = mQuestionConfig.getText("format");
        mDisplayLength = mQuestionConfig.getInt("displayLength");
        if (mDisplayLength == 0) {
            // With no display length set, the mask length is used. For example, a 10-character
            // mask gives 10, which leaves an 80 percent question cell.
            mDisplayLength = mMaskText.length();
        }
        mResponseText = mQuestionResponse.getText("value");

        // The stored value is shaped by the mask before escaping, so any characters the mask adds
        // are escaped too.
        mResponseText = IBF_UtilStrFormat.formatMaskForDisplay(mResponseText, mMaskText, '*');
        // Escaping must run before getAdjustedText, because getAdjustedText inserts literal <br>
        // tags for line breaks and escaping afterwards would turn them into visible text.
        mResponseText = getAdjustedText(escapeHtml(mResponseText));

        if (mIncludeIndent) {
            int mIndentLevel;
            int mIndentType;
            int mIndentImage;
            String mIndentText;
            //
            mIndentLevel = mQuestionConfig.getInt("indentLevel");
            mIndentType = mQuestionConfig.getInt("indentType");
            mIndentImage = mQuestionConfig.getInt("indentImage");
            mIndentText = mQuestionConfig.getText("indentText");

            //
            outputSimpleText(mQuestionText,
                    mResponseText,
                    mResponseRequired,
                    mResponseCritical,
                    mDisplayLength,
                    true,
                    mIndentLevel,
                    mIndentType,
                    mIndentImage,
                    mIndentText);
        } else {
            //
            outputSimpleText(mQuestionText,
                    mResponseText,
                    mResponseRequired,
                    mResponseCritical,
                    mDisplayLength);
        }
    }

    @Override
    public void formatQuestionZip(IBF_QuestionData aQuestionData) {
        //
        // Set Local Access - Shorter
        // 
        IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
        IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();
        //
        // Buffer for Local Use
        //
        //
        String mQuestionText;
        String mResponseText;
        boolean mIncludeIndent;
        boolean mResponseRequired;
        boolean mResponseCritical;
        boolean mCountryUS;
        int mDisplayLength;
        //
        // ========================================
        // Extract Config and Response Parameters
        // ========================================
        //
        mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
        mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
        mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
        mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");

        mDisplayLength = mQuestionConfig.getInt("displayLength");
        if (mDisplayLength == 0) {
            // A display length of 0 defaults to 10, which gives an 80 percent question cell.
            mDisplayLength = 10;
        }
        //
        mCountryUS = mQuestionConfig.getText("format").equalsIgnoreCase("0");
        // A format of "0" (compared ignoring case) selects the US zip form. Any other value
        // selects the non-US form.
        mResponseText = IBF_UtilStrFormat.formatZipForDisplay(mQuestionResponse.getText("value"), mCountryUS);

        // The check runs on the formatted zip, so the null-flavor text is used when formatting
        // yields an empty string.
        if ((mResponseText.length() == 0) && mQuestionConfig.getBoolean("nullFlavorStatus")) {
            mResponseText = mQuestionResponse.getText("nullFlavor");
        }
        // Escape first, then convert line breaks, so the inserted <br> tags stay markup.
        mResponseText = getAdjustedText(escapeHtml(mResponseText));

        if (mIncludeIndent) {
            int mIndentLevel;
            int mIndentType;
            int mIndentImage;
            String mIndentText;
            //
            mIndentLevel = mQuestionConfig.getInt("indentLevel");
            mIndentType = mQuestionConfig.getInt("indentType");
            mIndentImage = mQuestionConfig.getInt("indentImage");
            mIndentText = mQuestionConfig.getText("indentText");
            //
            outputSimpleText(mQuestionText,
                    mResponseText,
                    mResponseRequired,
                    mResponseCritical,
                    mDisplayLength,
                    true,
                    mIndentLevel,
                    mIndentType,
                    mIndentImage,
                    mIndentText);
        } else {
            //
            outputSimpleText(mQuestionText,
                    mResponseText,
                    mResponseRequired,
                    mResponseCritical,
                    mDisplayLength);
        }
    }

    private void outputSimpleText(String aQuestionText,
            String aDataText,
            boolean aRequired,
            boolean aCritical,
            int aDisplayLength) {
        // No indent: level, type and symbol are 0 and the text is empty.
        outputSimpleText(aQuestionText, aDataText, aRequired, aCritical, aDisplayLength, false, 0, 0, 0, "");
    }

    /**
     * One-row layout: question cell, then a fixed 25 percent data cell. The question width is (50
     * - display length) * 100 / 50, i.e. twice the unused places. For example, length 10 gives 80
     * percent, and length 25 gives 50 percent.
     */
    private void outputSimpleText(String aQuestionText,
            String aDataText,
            boolean aRequired,
            boolean aCritical,
            int aDisplayLength, // we have 50 places to adjust
            boolean aIncludeIndent,
            int aIndentLevel,
            int aIndentType,
            int aIndentSymbol,
            String aIndentText) {
        //
        int mQuestionWidthPercent;
        //
        // ========================================
        // The question width shrinks as the display length grows,
        // scaled from 50 places to a percentage
        // ========================================
        //
        mQuestionWidthPercent = ((50 - aDisplayLength) * 100) / 50;
        //
        // ========================================
        // Begin Table
        // ========================================
        //

        beginTable(true, 0, 3, 100);
        //
        beginRow("left", "top");
        //
        // ========================================
        // Add Indent if requested
        // ========================================
        //
        if (aIncludeIndent) {
            // The row span is 1 because this layout has a single row. The indent width is
            // subtracted after the display-length scaling.
            addIndent(aIndentLevel, aIndentType, aIndentSymbol, aIndentText, 1);
            mQuestionWidthPercent = mQuestionWidthPercent - getIndentPercentage(aIndentLevel);
        }
        //
        // ========================================
        // Output Question Text
        // ========================================
        //
        beginCell(mQuestionWidthPercent, "", getHTMLReportStyle().getColor(0), 1, 1);
        outputQuestionText(aQuestionText, aRequired, aCritical);
        endCell();
        //
        // ========================================
        // Output Data Text
        // ========================================
        //
        beginCell(25, "", getHTMLReportStyle().getColor(1), 1, 1);
        // The data cell width is fixed at 25 percent whatever the display length.
        addFormattedText(aDataText, 0);
        endCell();
        endRow();
        endTable();
    }

    private void outputLabelResponse(int aOverallWidthPercentage, int aLabelWidthPercentage, String aLabelText, String aResponseText) {
        outputLabelResponse(aOverallWidthPercentage, aLabelWidthPercentage, aLabelText, aResponseText, 1);
    } // outputLabelResponse

    /**
     * The label cell gets aLabelWidthPercentage and the data cell gets the rest. For example, 92
     * overall with an 8 percent label leaves 84 for the data.
     */
    private void outputLabelResponse(int aOverallWidthPercentage, int aLabelWidthPercentage, String aLabelText, String aResponseText, int aDataColumnSpan) {
        //
        // -------------------------------
        beginRow("left", "top");
        beginCell(aLabelWidthPercentage, "", getHTMLReportStyle().getColor(0), 1, 1);
        addFormattedText(aLabelText, 0);
        endCell();
        //
        // -------------------------------
        beginCell(aOverallWidthPercentage - aLabelWidthPercentage,
                "",
                getHTMLReportStyle().getColor(1),
                aDataColumnSpan,
                1);
        addFormattedText(aResponseText, 0);
        endCell();
        endRow();
    } // outputLabelResponse

    //
    private void outputResponse(int aOverallWidthPercentage, String aResponseText, int aColumnSpan) {
        //
        // -------------------------------
        beginRow("left", "top");
        beginCell(aOverallWidthPercentage, "", getHTMLReportStyle().getColor(1), aColumnSpan, 1);
        addFormattedText(aResponseText, 0);
        endCell();
        endRow();
    } // outputResponse

    /**
     * The question text is wrapped in its own borderless table. When a response is required, a
     * 95/5 split adds a right-aligned marker: "*", or "!*" if also critical. Critical alone shows
     * no marker and uses one full-width cell.
     */
    private void outputQuestionText(String aQuestionText, boolean aRequiredStatus, boolean aCriticalStatus) {

        beginTable(false, 0, 0, 100);
        beginRow("left", "top");
        if (aRequiredStatus) {
            String mRequiredText;

            if (aCriticalStatus) {
                mRequiredText = "!*";
            } else {
                mRequiredText = "*";
            }
            beginCell(95, "", "", 1, 1);
            addFormattedText(aQuestionText, 0);
            endCell();
            beginCell(5, "right", "", 1, 1);
            addFormattedText(mRequiredText, 3);
            endCell();
        } else {
            beginCell(100, "", "", 1, 1);
            addFormattedText(aQuestionText, 0);
            endCell();
        }
        endRow();
        endTable();
    }

    // ============================================================================
    //
    // PRIVATE ACCESSOR METHODS
    // - TYPICALLY USED TO INCREASE EASE OF READABILITY
    //
    // ============================================================================
    //
    // KEEP PRIVATE (ACCESS SHOULD ONLY BE IN THIS CLASS)
    //
    // -----------------------------------------------------------------
    //
    private void outputSubHeader(int aOverallWidthPercentage, String aLabelText, int aColumnSpan) {
        //
        // -------------------------------
        beginRow("left", "top");
        // A header row in style 5, spanning aColumnSpan columns.
        beginCell(aOverallWidthPercentage, "", getHTMLReportStyle().getColor(0), aColumnSpan, 1);
        addFormattedText(aLabelText, 5);
        endCell();
        endRow();
    } // outputSubHeader

    //
    private String getRadioResponse(String aResponseText, boolean aSelected, boolean aAddBreak) {
        //
        // Set Local Access - Shorter
        // 
        String mResult = "";
        //
        if (aResponseText.length() > 0) {
            // Empty text returns an empty string, so neither the break nor the brackets are
            // written. Otherwise this builds "(", a bullet or a blank, then ")" and the text.
            if (aAddBreak) {
                mResult = "<br>";
            }
            mResult = mResult + "(";
            if (aSelected) {
                mResult = mResult + getFormattedText("&#8226", 1);
            } else {
                mResult = mResult + getFormattedText(" ", 1);
            }
            mResult = mResult + getFormattedText((")" + "  " + aResponseText), 0);
        }
        return mResult;
    } // getRadioResponse
    //

    private String getCheckBoxResponse(String aResponseText, boolean aSelected, boolean aAddBreak) {
        //
        // Set Local Access - Shorter
        // 
        String mResult = "";
        //
        if (aAddBreak) {
            // Unlike the radio form, the box is always written, even for empty text. Only
            // non-empty text gets two trailing spaces.
            mResult = "<br>";
        }
        //		
        if (aResponseText.length() > 0) {
            aResponseText = aResponseText + "  ";
        }
        mResult = mResult + "[";
        if (aSelected) {
            mResult = mResult + getFormattedText("&#8730", 1);
        } else {
            mResult = mResult + getFormattedText(" ", 1);
        }
        mResult = mResult + getFormattedText(("]" + "  " + aResponseText), 0);
        return mResult;
    } // getCheckBoxResponse
    //

    private String getAdjustedText(String aText, boolean aIsHTML) {
        //
        // *** must have blank paragraph for white space
        //
        //
        // Set Local Access - Shorter
        // 
        String mNewText;
        char mCharacter;
        char mPrevCharacter;
        //
        if (aText.length() > 0) {
            mNewText = "";
            mPrevCharacter = '\0';
            //
            for (int i = 0; i < aText.length(); i++) {
                mCharacter = aText.charAt(i);
                // A '\r' directly after a '\n' is dropped so that pair gives one break. Every
                // other '\n' or '\r' becomes <br>, so "a\n\rb" yields "a<br>b". With aIsHTML true,
                // every character is copied unchanged.
                if ((mCharacter != '\r') || (mPrevCharacter != '\n') || aIsHTML) {
                    if (((mCharacter == '\n') || (mCharacter == '\r')) && (!aIsHTML)) {
                        mNewText = mNewText + "<br>";
                    } else {
                        mNewText = mNewText + aText.substring(i, i + 1);
                    }
                } else {
                    // skip it
                }
                mPrevCharacter = mCharacter;
            }//for
            //
        } else {
            // Empty input never yields an empty string. The cell gets a non-breaking space
            // instead.
            mNewText = "&nbsp";
        }
        //
        return mNewText;
    }

    private String getAdjustedText(String aText) {
        return (getAdjustedText(aText, false));
    }

    /**
     * Replaces the five HTML-special characters &, <, >, " and ' with entities and copies every
     * other character unchanged.
     */
    private static String escapeHtml(String aText) {
        StringBuilder mResult = new StringBuilder(aText.length());
        for (int i = 0; i < aText.length(); i++) {
            char mCharacter = aText.charAt(i);
            switch (mCharacter) {
                case '&': mResult.append("&amp;"); break;
                case '<': mResult.append("&lt;"); break;
                case '>': mResult.append("&gt;"); break;
                case '"': mResult.append("&quot;"); break;
                case '\'': mResult.append("&#39;"); break;
                default: mResult.append(mCharacter);
            }
        }
        return mResult.toString();
    }

    /**
     * Adds aAmount to the count only when aCondition is true. Otherwise it returns the count as
     * given.
     */
    private int incRowCount(int aCurrentRowCount, boolean aCondition, int aAmount) {
        //
        int mResult = aCurrentRowCount;
        //
        if (aCondition) {
            mResult = mResult + aAmount;
        }
        //
        return mResult;
    } // incRowCount

    /**
     * Each indent level is 4 percent of the table width, e.g. level 3 is 12 percent.
     */
    private int getIndentPercentage(int aIndentLevel) {
        return aIndentLevel * 4;
    } // getIndentPercentage

    private void addIndent(int aIndentLevel, int aIndentType, int aIndentImage, String aIndentText, int aRowSpan) {
        //
        // Set Local Access - Shorter
        // 
        int mWidth;
        String mText;
        //
        // -------------------------------
        // WIDTH
        // -------------------------------
        mWidth = getIndentPercentage(aIndentLevel);
        //
        // -------------------------------
        // TEXT
        // -------------------------------
        mText = "&nbsp";
        // Type 0 draws a symbol chosen by aIndentImage, 0 to 3. Any other image value leaves a
        // non-breaking space. Any non-zero type prints aIndentText as given.
        if (aIndentType == 0) {
            if (aIndentImage == 0) {
                mText = "&#183"; //middle dot
            } else if (aIndentImage == 1) {
                mText = "&#45"; //dash
            } else if (aIndentImage == 2) {
                mText = "&#43"; //plus
            } else if (aIndentImage == 3) {
                mText = "&#187"; //double angle quote
            }
        } else {
            // literal indent text
            mText = aIndentText;
        }

        // -------------------------------
        // OUTPUT
        // -------------------------------
        if (aIndentType == 0) {
            // Symbol indents are right-aligned with a trailing space so the mark sits next to the
            // question. Literal text uses the default alignment and format 0.
            beginCell(mWidth, "right", getHTMLReportStyle().getColor(2), 1, aRowSpan);
            addFormattedText((mText + "&nbsp"), 2);
        } else {
            beginCell(mWidth, "", getHTMLReportStyle().getColor(2), 1, aRowSpan);
            addFormattedText(mText, 0);
        }
        endCell();
    } // addIndent

    private String buildAddress(String aLine1, String aLine2, String aCity, String aState, String aZipCode, String aCountry) {
        //
        // Set Local Access - Shorter
        // 
        String mAddress;
        String mAddressOther;
        //
        // -------------------------------
        mAddress = "";
        if (aLine1.length() > 0) {
            mAddress = IBF_UtilStr.addText(mAddress, aLine1, "<br>");
        }
        //
        if (aLine2.length() > 0) {
            mAddress = IBF_UtilStr.addText(mAddress, aLine2, "<br>");
        }
        //
        mAddressOther = "";
        // The city/state/zip line is built only when at least one of the three is non-empty, so a
        // country alone adds no line. Non-empty lines are joined with <br>.
        if ((aCity + aState + aZipCode).length() > 0) {
            mAddressOther = IBF_UtilStrFormat.buildAddress(aCountry, aCity, aState, aZipCode);
        }
        //
        if (mAddressOther.length() > 0) {
            mAddress = IBF_UtilStr.addText(mAddress, mAddressOther, "<br>");
        }
        //
        return mAddress;
        //
    }

    /**
     * Suffixes are appended only when the last name is non-empty, each after ", ". For example,
     * LAST plus GEN plus NAME gives "LAST, GEN, NAME". An empty last name returns an empty string
     * even when suffixes are set.
     */
    public String getLastNameSuffix(String aLastName, String aSuffixGeneration, String aSuffixName) {
        //
        // Set Local Access - Shorter
        // 
        String mResult;
        //
        // -------------------------------
        mResult = aLastName;
        //
        if (mResult.length() > 0) {
            if (aSuffixGeneration.length() > 0) {
                mResult = mResult + ", " + aSuffixGeneration;
            }
            if (aSuffixName.length() > 0) {
                mResult = mResult + ", " + aSuffixName;
            }
        }
        return mResult;
    }

    /**
     * A configured label wins. An empty one falls back to the default text.
     */
    public String getLabelOccupation(IBF_UtilProperties aQuestionConfig) {
        //
        // Set Local Access - Shorter
        // 
        String mResult;
        //
        // -------------------------------
        mResult = aQuestionConfig.getText("labelTitle");
        if (mResult.length() == 0) {
            mResult = "Occupation Title";
        }
        return mResult;
    }

    /**
     * An empty labelName falls back to the labelEstablishment field.
     */
    public String getLabelEstablishment(IBF_UtilProperties aQuestionConfig) {
        //
        // Set Local Access - Shorter
        // 
        String mResult;
        //
        // -------------------------------
        mResult = aQuestionConfig.getText("labelName");
        if (mResult.length() == 0) {
            mResult = labelEstablishment;
        }
        return mResult;
    }

    public String getLabelDivision(IBF_UtilProperties aQuestionConfig) {
        //
        // Set Local Access - Shorter
        // 
        String mResult;
        //
        // -------------------------------
        mResult = aQuestionConfig.getText("labelDivision");
        if (mResult.length() == 0) {
            mResult = "Division Name";
        }
        return mResult;
    }
}
