package gov.callatec.cdrh.framework.ibf.report;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatMDRCode;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

// Question-format methods that lay out a question's text and response as
// HTML table rows and cells.
public class IBF_ReportLayoutHTMLBasic extends IBF_ReportLayoutHTML {

  /**
   * Lays out a question whose response is an option code. The selected option's display text is
   * shown below the question.
   */
  @Override
  public void formatQuestionListItem(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();
    // Get Question Text
    String mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
    boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
    // Get required/critical settings
    boolean mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
    boolean mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
    // Get Response Info
    String mResponseCode = mQuestionResponse.getText("value");
    String mResponseText = "";
    // An empty response code skips the option lookup and leaves the response text empty.
    if (mResponseCode.length() > 0) {
      IBF_Options mOptions = IBF_Options.getInstance();
      // Look up the display text of the selected option
      mResponseText = mOptions.getOptionItemText(aQuestionData.getQuestionOptionGroupKey(), aQuestionData.getQuestionOptionSetKey(), mResponseCode);
    }
    mResponseText = getAdjustedText(mResponseText);
    int mQuestionWidthPercent = 100;
    beginTable(true, 0, 3, 100);
    beginRow("left", "top");
    if (mIncludeIndent) {
      int mIndentLevel = mQuestionConfig.getInt("indentLevel");
      int mIndentType = mQuestionConfig.getInt("indentType");
      int mIndentImage = mQuestionConfig.getInt("indentImage");
      String mIndentText = mQuestionConfig.getText("indentText");
      // Row count 2 covers the question row and the response row written by outputResponse.
      addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, 2);
      // The indent percentage comes out of the width used for both the question cell and the
      // response, so both sit beside the indent.
      mQuestionWidthPercent -= getIndentPercentage(mIndentLevel);
    }
    beginCell(mQuestionWidthPercent, "", getHTMLReportStyle().getColor(0), 1, 1);
    outputQuestionText(mQuestionText, mResponseRequired, mResponseCritical);
    endCell();
    endRow();
    // Now output the question response
    outputResponse(mQuestionWidthPercent, mResponseText, 1);
    endTable();
  }

  /**
   * Lays out a list of MDR codes as an Item/Code/Name table. Each name is looked up through
   * IBF_ValidFormatMDRCode, using the configured format as the code type.
   */
  @Override
  public void formatQuestionMDRCodeList(IBF_QuestionData aQuestionData) {
    int mItemWidth = 8;
    int mCodeWidth = 8;
    // Get outputFormat Info (This is configuration information)
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();
    // Output Question Text
    String mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
    String mMDRType = mQuestionConfig.getText("format");
    boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
    // Get required/critical settings
    boolean mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
    boolean mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
    // Output the response data
    int mItemCount = mQuestionResponse.getItemListCount("item");
    int mNumRows = 2;
    if (mItemCount > 0) {
      mNumRows += mItemCount;
    }
    else {
      mNumRows++;
    }
    int mQuestionWidthPercent = 100;
    int mNumCols = 5;
    beginTable(true, 0, 3, 100);
    beginRow("left", "top");
    if (mIncludeIndent) {
      int mIndentLevel = mQuestionConfig.getInt("indentLevel");
      int mIndentType = mQuestionConfig.getInt("indentType");
      int mIndentImage = mQuestionConfig.getInt("indentImage");
      String mIndentText = mQuestionConfig.getText("indentText");
      addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, mNumRows);
      mQuestionWidthPercent -= getIndentPercentage(mIndentLevel);
    }
    beginCell(mQuestionWidthPercent, "", getHTMLReportStyle().getColor(0), mNumCols, 1);
    outputQuestionText(mQuestionText, mResponseRequired, mResponseCritical);
    endCell();
    endRow();
    beginRow("left", "top");
    // Heading and label cells use style color 0; value cells use color 1.
    beginCell(mItemWidth, "", getHTMLReportStyle().getColor(0), 1, 1);
    addFormattedText("Item", 0);
    endCell();
    beginCell(mCodeWidth, "", getHTMLReportStyle().getColor(0), 1, 1);
    addFormattedText("Code", 0);
    endCell();
    // The Name column gets what remains after the 8-percent Item and Code columns; with a
    // 10-percent indent that is 90 - 8 - 8 = 74.
    beginCell(mQuestionWidthPercent-mItemWidth-mCodeWidth, "", getHTMLReportStyle().getColor(0), 1, 1);
    addFormattedText("Name", 0);
    endCell();
    endRow();
    String mCode, mName, mItemLabel;
    IBF_ValidFormatMDRCode mMDRValidater = new IBF_ValidFormatMDRCode();
    if (mItemCount > 0) {
      for (int i = 0; i < mItemCount; i++) {
        mCode = mQuestionResponse.getText("item" + (i + 1));
        if (mCode.length() > 0) {
          mMDRValidater.validateMDRCode(mMDRType, mCode);
          // A row is written only when the validator yields a non-empty code for this entry. Empty
          // entries and entries that yield no code produce no row, and the Item label still
          // follows the stored position.
          if (mMDRValidater.getMDRCode().length() > 0) {
            mName = getAdjustedText(mMDRValidater.getMDRName());
            beginRow("left", "top");
            beginCell(mItemWidth, "", getHTMLReportStyle().getColor(0), 1, 1);
            mItemLabel = "Item " + Integer.toString(i + 1);
            addFormattedText(mItemLabel, 0);
            endCell();
            beginCell(mCodeWidth, "", getHTMLReportStyle().getColor(1), 1, 1);
            addFormattedText(mCode, 0);
            endCell();
            beginCell(mQuestionWidthPercent-mItemWidth-mCodeWidth, "", getHTMLReportStyle().getColor(1), 1, 1);
            addFormattedText(mName, 0);
            endCell();
            endRow();
          }
        }
      }
    }
    else {
      beginRow("left", "top");
      beginCell(mItemWidth, "", getHTMLReportStyle().getColor(0), 1, 1);
      // A single row of non-breaking spaces stands in when there are no items, matching the extra
      // row counted in mNumRows.
      addFormattedText("&nbsp", 0);
      endCell();
      beginCell(mCodeWidth, "", getHTMLReportStyle().getColor(1), 1, 1);
      addFormattedText("&nbsp", 0);
      endCell();
      beginCell(mQuestionWidthPercent-mItemWidth-mCodeWidth, "", getHTMLReportStyle().getColor(1), 1, 1);
      addFormattedText("&nbsp", 0);
      endCell();
      endRow();
    }
    endTable();
  }

  /**
   * Shows a manufacturer code through a dash-separated mask as a single question-and-response
   * line.
   */
  @Override
  public void formatQuestionMDRManufacturerCode(IBF_QuestionData aQuestionData) {
    // Get outputFormat Info (This is configuration information)
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();
    // Get Question Text
    String mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
    // Get required/critical settings
    boolean mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
    boolean mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
    boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
    int mDisplayLength = mQuestionConfig.getInt("displayLength");
    // Get Response Info
    String mResponseText = mQuestionResponse.getText("value");
    // This mask has 19 '*' positions (21 characters with the dashes). A 16-character value gets
    // the 16-position mask below, so its positions match the value exactly. Every other length
    // uses the 19-position mask.
    String mMaskText = "**********-****-*****";
    // 16-character codes use the shorter mask
    if (mResponseText.length() == 16) {
      mMaskText = "*******-****-*****";
    }
    // With no configured displayLength, the width follows the chosen mask: 21 for the long mask
    // and 18 for the 16-character one.
    if (mDisplayLength == 0) {
      mDisplayLength = mMaskText.length();
    }
    // Masking runs before getAdjustedText, so the inserted dashes go through the same adjustment
    // as the value.
    mResponseText = IBF_UtilStrFormat.formatMaskForDisplay(mResponseText, mMaskText, '*');
    mResponseText = getAdjustedText(mResponseText);
    if (mIncludeIndent) {
      int mIndentLevel = mQuestionConfig.getInt("indentLevel");
      int mIndentType = mQuestionConfig.getInt("indentType");
      int mIndentImage = mQuestionConfig.getInt("indentImage");
      String mIndentText = mQuestionConfig.getText("indentText");
      outputSimpleText(mQuestionText, mResponseText, mResponseRequired, mResponseCritical, mDisplayLength, true, mIndentLevel, mIndentType, mIndentImage, mIndentText);
    }
    else {
      outputSimpleText(mQuestionText, mResponseText, mResponseRequired, mResponseCritical, mDisplayLength);
    }
  }

  /**
   * Same as the manufacturer code layout, but with one fixed mask whatever the value's length.
   */
  @Override
  public void formatQuestionMDRUserFacilityCode(IBF_QuestionData aQuestionData) {
    // Get outputFormat Info (This is configuration information)
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();
    // Get Question Text
    String mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
    // Get required/critical settings
    boolean mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
    boolean mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
    boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
    int mDisplayLength = mQuestionConfig.getInt("displayLength");
    // Get Response Info
    String mResponseText = mQuestionResponse.getText("value");
    // 18 '*' positions plus two dashes, so the default display length here is 20.
    String mMaskText = "**********-****-****";
    if (mDisplayLength == 0) {
      mDisplayLength = mMaskText.length();
    }
    mResponseText = IBF_UtilStrFormat.formatMaskForDisplay(mResponseText, mMaskText, '*');
    mResponseText = getAdjustedText(mResponseText);
    if (mIncludeIndent) {
      int mIndentLevel = mQuestionConfig.getInt("indentLevel");
      int mIndentType = mQuestionConfig.getInt("indentType");
      int mIndentImage = mQuestionConfig.getInt("indentImage");
      String mIndentText = mQuestionConfig.getText("indentText");
      outputSimpleText(mQuestionText, mResponseText, mResponseRequired, mResponseCritical, mDisplayLength, true, mIndentLevel, mIndentType, mIndentImage, mIndentText);
    }
    else {
      outputSimpleText(mQuestionText, mResponseText, mResponseRequired, mResponseCritical, mDisplayLength);
    }
  }

  /**
   * Lays out a free-text response below the question.
   */
  @Override
  public void formatQuestionMemo(IBF_QuestionData aQuestionData) {
    // Get outputFormat info (Config)
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();
    // Get question text
    String mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
    boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
    // Get required/critical settings
    boolean mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
    boolean mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
    // Get Response
    String mTextFormat = mQuestionConfig.getText("format");
    // Note that we have to make sure we process in HTML mode if necessary
    String mResponseText = "";
    // Only format "1" (compared ignoring case) selects HTML mode. Any other value, including an
    // empty one, uses the plain adjustment.
    if (mTextFormat.equalsIgnoreCase("1")) {
      mResponseText = getAdjustedText(mQuestionResponse.getText("value"), true);
    }
    else {
      mResponseText = getAdjustedText(mQuestionResponse.getText("value"));
    }
    int mQuestionWidthPercent = 100;
    beginTable(true, 0, 3, 100);
    beginRow("left", "top");
    if (mIncludeIndent) {
      int mIndentLevel = mQuestionConfig.getInt("indentLevel");
      int mIndentType = mQuestionConfig.getInt("indentType");
      int mIndentImage = mQuestionConfig.getInt("indentImage");
      String mIndentText = mQuestionConfig.getText("indentText");
      // Same two-row indent as the list item layout: the question row plus the response row.
      addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, 2);
      mQuestionWidthPercent -= getIndentPercentage(mIndentLevel);
    }
    beginCell(mQuestionWidthPercent, "", getHTMLReportStyle().getColor(0), 1, 1);
    outputQuestionText(mQuestionText, mResponseRequired, mResponseCritical);
    endCell();
    endRow();
    // Now output the question response
    outputResponse(mQuestionWidthPercent, mResponseText, 1);
    endTable();
  }

  /**
   * Shows a labelled, colored message in one row; nothing is taken from the response.
   */
  @Override
  public void formatQuestionMessage(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    aQuestionData.getOutputResponse();
    String mMessageText = getAdjustedText(mQuestionConfig.getText("questionText"));
    int mMessageType = mQuestionConfig.getInt("format");
    boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
    String mTypeText;
    String mBackgroundColor;
    // The message type selects the label and background color
    if (mMessageType == 1) {
      mTypeText = "Confirmation:";
      mBackgroundColor = getHTMLReportStyle().getColor(4);
    }
    else if (mMessageType == 2) {
      mTypeText = "Stop:";
      mBackgroundColor = getHTMLReportStyle().getColor(5);
    }
    else if (mMessageType == 3) {
      mTypeText = "Information:";
      mBackgroundColor = getHTMLReportStyle().getColor(6);
    }
    else if (mMessageType == 4) {
      mTypeText = "Note:";
      mBackgroundColor = getHTMLReportStyle().getColor(7);
    }
    else if (mMessageType == 5) {
      mTypeText = "Warning:";
      mBackgroundColor = getHTMLReportStyle().getColor(8);
    }
    else if (mMessageType == 6) {
      mTypeText = "Error:";
      mBackgroundColor = getHTMLReportStyle().getColor(9);
    }
    else {
      mTypeText = "Message:";
      mBackgroundColor = getHTMLReportStyle().getColor(3);
    }
    beginTable(true, 0, 3, 100);
    beginRow("left", "top");
    if (mIncludeIndent) {
      int mIndentLevel = mQuestionConfig.getInt("indentLevel");
      int mIndentType = mQuestionConfig.getInt("indentType");
      int mIndentImage = mQuestionConfig.getInt("indentImage");
      String mIndentText = mQuestionConfig.getText("indentText");
      // Row count 1, since the message is a single row.
      addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, 1);
    }
    // The two cells are fixed at 15 and 85 percent. Unlike the other layouts, this width is not
    // reduced by the indent.
    beginCell(15, "", mBackgroundColor, 1, 1);
    addFormattedText(mTypeText, 6);
    endCell();
    beginCell(85, "", mBackgroundColor, 1, 1);
    addFormattedText(mMessageText, 6);
    endCell();
    endRow();
    endTable();
  }

  /**
   * Lays out model entries as an Item column plus three labelled columns. Labels come from config,
   * with built-in defaults when a setting is empty.
   */
  @Override
  public void formatQuestionModel(IBF_QuestionData aQuestionData) {
    int mItemWidth = 8;
    int mLabel2Width = 30;
    int mLabel3Width = 30;
    // Get outputFormat Info (This is configuration information)
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();
    // Output Question Text
    String mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
    boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
    // Get required/critical settings
    boolean mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
    boolean mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
    // Format determines which label comes first
    String mFormat = mQuestionConfig.getText("format");
    String mLabel1Text, mLabel2Text;
    if (mFormat.equalsIgnoreCase("0")) {
      mLabel1Text = IBF_UtilStr.getSetting(mQuestionConfig.getText("label1Text"), "Model Name");
      mLabel2Text = IBF_UtilStr.getSetting(mQuestionConfig.getText("label2Text"), "Family Name");
    }
    else {
      mLabel1Text = IBF_UtilStr.getSetting(mQuestionConfig.getText("label2Text"), "Family Name");
      mLabel2Text = IBF_UtilStr.getSetting(mQuestionConfig.getText("label1Text"), "Model Name");
    }
    String mLabel3Text = IBF_UtilStr.getSetting(mQuestionConfig.getText("label3Text"), "Brand Name");
    // Output the response data
    int mItemCount = mQuestionResponse.getItemListCount("item");
    // Row count handed to the indent: the question row, the column-heading row, and then either
    // one row per stored item or the single blank row written when there are none. For example, 3
    // items give 5 and no items give 3.
    int mNumRows = 2;
    if (mItemCount > 0) {
      mNumRows += mItemCount;
    }
    else {
      mNumRows++;
    }
    int mQuestionWidthPercent = 100;
    int mNumCols = 5;
    beginTable(true, 0, 3, 100);
    beginRow("left", "top");
    if (mIncludeIndent) {
      int mIndentLevel = mQuestionConfig.getInt("indentLevel");
      int mIndentType = mQuestionConfig.getInt("indentType");
      int mIndentImage = mQuestionConfig.getInt("indentImage");
      String mIndentText = mQuestionConfig.getText("indentText");
      addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, mNumRows);
      mQuestionWidthPercent -= getIndentPercentage(mIndentLevel);
    }
    beginCell(mQuestionWidthPercent, "", getHTMLReportStyle().getColor(0), mNumCols, 1);
    outputQuestionText(mQuestionText, mResponseRequired, mResponseCritical);
    endCell();
    endRow();

    beginRow("left", "top");
    beginCell(mItemWidth, "", getHTMLReportStyle().getColor(0), 1, 1);
    addFormattedText("Item", 0);
    endCell();
    // The first label column takes whatever the fixed columns leave: 100 - 8 - 30 - 30 = 32
    // percent with no indent, less by the indent percentage when one is set.
    beginCell(mQuestionWidthPercent-mItemWidth-mLabel2Width-mLabel3Width, "", getHTMLReportStyle().getColor(0), 1, 1);
    addFormattedText(mLabel1Text, 0);
    endCell();
    beginCell(mLabel2Width, "", getHTMLReportStyle().getColor(0), 1, 1);
    addFormattedText(mLabel2Text, 0);
    endCell();
    beginCell(mLabel3Width, "", getHTMLReportStyle().getColor(0), 1, 1);
    addFormattedText(mLabel3Text, 0);
    endCell();
    endRow();

    String mText, mField1, mField2, mField3;
    String mModelData, mItemLabel;
    if (mItemCount > 0) {
      for (int i = 0; i < mItemCount; i++) {
        mModelData = mQuestionResponse.getText("item" + (i + 1));
        if (mModelData.length() > 0) {
          // Item data is stored as "field|field|brand"
          mText = IBF_UtilStr.getRightOf(mModelData, "|");
          if (mFormat.equalsIgnoreCase("0")) {
            mField1 = IBF_UtilStr.getSetting(IBF_UtilStr.getLeftOf(mModelData, "|"), "&nbsp");
            mField2 = IBF_UtilStr.getSetting(IBF_UtilStr.getLeftOf(mText, "|"), "&nbsp");
          }
          else {
            mField1 = IBF_UtilStr.getSetting(IBF_UtilStr.getLeftOf(mText, "|"), "&nbsp");
            mField2 = IBF_UtilStr.getSetting(IBF_UtilStr.getLeftOf(mModelData, "|"), "&nbsp");
          }
          // The brand is whatever follows the second "|". Empty parts are shown as &nbsp.
          mField3 = IBF_UtilStr.getSetting(IBF_UtilStr.getRightOf(mText, "|"), "&nbsp");
          beginRow("left", "top");
          beginCell(mItemWidth, "", getHTMLReportStyle().getColor(0), 1, 1);
          mItemLabel = "Item " + Integer.toString(i + 1);
          addFormattedText(mItemLabel, 0);
          endCell();
          beginCell(mQuestionWidthPercent-mItemWidth-mLabel2Width-mLabel3Width, "", getHTMLReportStyle().getColor(1), 1, 1);
          addFormattedText(mField1, 0);
          endCell();
          beginCell(mLabel2Width, "", getHTMLReportStyle().getColor(1), 1, 1);
          addFormattedText(mField2, 0);
          endCell();
          beginCell(mLabel3Width, "", getHTMLReportStyle().getColor(1), 1, 1);
          addFormattedText(mField3, 0);
          endCell();
          endRow();
        }
      }
    }
    else {
      // Blank row for the no-item case, matching the extra row counted in mNumRows.
      beginRow("left", "top");
      beginCell(mItemWidth, "", getHTMLReportStyle().getColor(0), 1, 1);
      addFormattedText("&nbsp", 0);
      endCell();
      beginCell(mQuestionWidthPercent-mItemWidth-mLabel2Width-mLabel3Width, "", getHTMLReportStyle().getColor(1), 1, 1);
      addFormattedText("&nbsp", 0);
      endCell();
      beginCell(mLabel2Width, "", getHTMLReportStyle().getColor(1), 1, 1);
      addFormattedText("&nbsp", 0);
      endCell();
      beginCell(mLabel3Width, "", getHTMLReportStyle().getColor(1), 1, 1);
      addFormattedText("&nbsp", 0);
      endCell();
      endRow();
    }
    endTable();
  }

  /**
   * Shows a month/year response on one line after formatting it for display.
   */
  @Override
  public void formatQuestionMonthYear(IBF_QuestionData aQuestionData) {
    // Get outputFormat Info (This is configuration information)
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();
    // Get Question Text
    String mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
    // Get required/critical settings
    boolean mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
    boolean mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
    boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
    int mDisplayLength = mQuestionConfig.getInt("displayLength");
    // Get Response Info
    // Default display length for a month/year value
    if (mDisplayLength == 0) {
      // 10 is used only when displayLength is unset (0); a configured value always wins.
      mDisplayLength = 10;
    }
    String mResponseText = IBF_UtilStrFormat.formatMonthYearTextForDisplay(mQuestionResponse.getText("value"));
    mResponseText = getAdjustedText(mResponseText);
    if (mIncludeIndent) {
      int mIndentLevel = mQuestionConfig.getInt("indentLevel");
      int mIndentType = mQuestionConfig.getInt("indentType");
      int mIndentImage = mQuestionConfig.getInt("indentImage");
      String mIndentText = mQuestionConfig.getText("indentText");
      outputSimpleText(mQuestionText, mResponseText, mResponseRequired, mResponseCritical, mDisplayLength, true, mIndentLevel, mIndentType, mIndentImage, mIndentText);
    }
    else {
      outputSimpleText(mQuestionText, mResponseText, mResponseRequired, mResponseCritical, mDisplayLength);
    }
  }

}
