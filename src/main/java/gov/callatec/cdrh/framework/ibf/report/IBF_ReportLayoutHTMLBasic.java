package gov.callatec.cdrh.framework.ibf.report;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilCountryList;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Files;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatDateTime;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatGuidanceDocument;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatMDRCode;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatPhone;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatProductCode;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatProductCodeRH;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatStandards;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilHTML;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

/**
 * HTML layout for a report: section headers with optional expand/collapse areas, and one renderer
 * per question type. Each renderer reads the question's config and output response and writes a
 * table through the base class helpers.
 */
public class IBF_ReportLayoutHTMLBasic extends IBF_ReportLayoutHTML {
  public static final String HEADER_CONTACT = "Contact Information:";
  public static final String HEADER_PHYSICAL_LOCATION = "Physical Location:";
  public static final String HEADER_MAILING_LOCATION = "Mailing Location:";
  public static final String HEADER_COMMENTS = "Comments:";
  public static final String LABEL_DIVISION = "Division Name";
  public static final String LABEL_ADDRESS = "Address";
  public static final String LABEL_TELEPHONE = "Telephone Number";
  public static final String LABEL_FAX = "Fax Number";
  public static final String LABEL_CONTACT = "Contact Name";
  public static final String LABEL_TITLE = "Occupation Title";
  public static final String LABEL_EMAIL = "Email Address";
  public static final String LABEL_FEI = "FDA Establishment Identifier (FEI)";
  public static final String LABEL_CFN = "Central File Number (CFN)";
  public static final String LABEL_REGISTRATION = "Registration Number";
  public static final String LABEL_OWNER = "Owner/Operator Number";
  public static final String LABEL_DUNS = "D&B D-U-N-S Number";
  public static final String LABEL_HOMEPAGE = "Home Page";
  public static final String LABEL_DOCUMENT = "Document Title";
  public static final String LABEL_OFFICE = "Office";
  public static final String LABEL_CENTERDIVISION = "Division";
  public static final String LABEL_WEBPAGE = "Web Page";
  public static final String LABEL_PRODUCT = "Product Code";
  public static final String LABEL_CATEGORY = "Category";
  public static final String LABEL_PERFORMANCE_STANDARD = "Performance Standard";
  public static final String LABEL_CLASS = "Device Class";
  public static final String LABEL_PANEL = "Classification Panel";
  public static final String LABEL_CFR = "C.F.R. Section";
  public static final String LABEL_STANDARD = "Standard Title and Reference Number";
  public static final String LABEL_ORGANIZATION = "Organization";
  public static final String FORMAT_HTML = "1";
  public static final String FILE_ATTACH_WARNING = "Note: File attachments may not be accessible if the report or attachment locations are changed";
  /**
   * Compared against getExpandCollapseOption(). Any value other than OPTION_EXPAND_ALL makes node
   * and row areas start collapsed.
   */
  private static final int OPTION_EXPAND_ALL = 0;
  private static final int OPTION_COLLAPSE_ALL = 1;
  private String labelEstablishment;
  private String headerEstablishment;

  /**
   * Establishment label and header are built once here from the "label_establishment" property, so
   * they follow the application's configured wording. If that property is "Site", they read "Site
   * Name" and "Site Information:".
   */
  public IBF_ReportLayoutHTMLBasic(IBF_Report aReport) {
    super(aReport);

    // Handle special labels and headers that require application configuration settings
    IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
    labelEstablishment = mAppProperties.getText("label_establishment") + " Name";
    headerEstablishment = mAppProperties.getText("label_establishment") + " Information:";

  }

  @Override
  public void formatReportTitle(String aReportText) {
    // Title bar: 75% of the width holds the title, and the other 25% holds the global
    // collapse/expand links when those are enabled.
    beginTable(true, 0, 3, 100, "black");
    beginRow("left", "middle");
    beginCell(100, "", getHTMLReportStyle().getColor(11), 1, 1);
    beginDiv("", "", "float:left;width:75%;");
    addFormattedText(aReportText, 7);
    endDiv();

    // If enable expand / collapse, display a div for links to collapse / expand all areas
    if ( getExpandCollapseInclude() ) {
      beginDiv("", "", "float:right;text-align:right;width:25%;");
      // These links call collapseAll() and expandAll(), so the page must define both JavaScript
      // functions whenever expand/collapse is included.
      String mExpandCollapseLinks = IBF_UtilHTML.getJavaScriptLink("collapseAll()", "Collapse All") +
                                    " / " +
                                    IBF_UtilHTML.getJavaScriptLink("expandAll()", "Expand All");
      addFormattedText(mExpandCollapseLinks, 7);
      endDiv();

    }
    endCell();
    endRow();
    endTable();

  }

  @Override
  public void formatHeader1(String aHeaderText, String aParentIndex, String aIndex) {
    String mIndex = "";

    // If an index was specified, build the index string to use as the id for both the JavaScript and
    // HTML div block
    if ( aIndex.length() > 0 ) {
      // Each header level uses its own prefix (Section, Node, Row) so that ids stay distinct
      // across levels that share an index. For index "2" the div id is "table.Section.2" and its
      // link id is "label.table.Section.2".
      mIndex = "table.Section." + aIndex;
    }

    beginTable(true, 0, 3, 100, "black");
    beginRow("left", "middle");
    beginCell(100, "", getHTMLReportStyle().getColor(10), 1, 1);

    // If enable expand / collapse, display a div for cell display plus a link to collapse and open the div area
    if ( getExpandCollapseInclude() && (mIndex.length() > 0) ) {
      beginDiv("", "", "float:left;width:75%;");
      addFormattedText(aHeaderText, 2);
      endDiv();
      beginDiv("", "", "float:right;text-align:right;width:25%;");
      // The link id is "label." plus the div id, and flipTableSize gets the div id, so the script
      // can find both the area and its label text.
      String javaScriptLink = IBF_UtilHTML.getJavaScriptLink("label." + mIndex, "flipTableSize('" + mIndex + "')", "[Collapse]");
      addFormattedText(javaScriptLink, 2);
      endDiv();

    } else {
      addFormattedText(aHeaderText, 2);

    }
    endCell();
    endRow();
    endTable();

    // If enable expand / collapse, and the index was specified, start the div area
    if ( getExpandCollapseInclude() && (mIndex.length() > 0) ) {
      // Opens the collapsible area that holds the section body. It stays open until endHeader
      // closes it.
      beginDiv(mIndex, mIndex, "overflow:hidden;display:block");
    }

  }

  @Override
  public void formatHeader2(String aHeaderText, String aParentIndex, String aIndex) {
    String mIndex = "";

    // If an index was specified, build the index string to use as the id for both the JavaScript and
    // HTML div block
    if ( aIndex.length() > 0 ) {
      mIndex = "table.Node." + aIndex;
    }

    beginTable(true, 0, 3, 100);
    beginRow("left", "middle");
    beginCell(100, "", getHTMLReportStyle().getColor(11), 1, 1);

    // If enable expand / collapse, display a div for cell display plus a link to collapse and open the div area
    if ( getExpandCollapseInclude() && (mIndex.length() > 0) ) {
      beginDiv("", "", "float:left;width:75%;");
      addFormattedText(aHeaderText, 3);
      endDiv();
      beginDiv("", "", "float:right;text-align:right;width:25%;");
      // Label text and the div style below come from the same option, so the link always names the
      // action that applies to the area's starting state.
      String javaScriptLink = IBF_UtilHTML.getJavaScriptLink("label." + mIndex, "flipTableSize('" + mIndex + "')", getExpandOptionDefaultLabelText());
      addFormattedText(javaScriptLink, 3);
      endDiv();

    } else {
      addFormattedText(aHeaderText, 3);

    }
    endCell();
    endRow();
    endTable();

    // If enable expand / collapse, and the index was specified, start the div area
    if ( getExpandCollapseInclude() && (mIndex.length() > 0) ) {
      beginDiv(mIndex, mIndex, getExpandOptionDefaultSetting());
    }

  }

  @Override
  public void formatHeader3(String aHeaderText, String aParentIndex, String aIndex, boolean aFirstItem) {
    String mIndex = "";

    // If an index was specified, build the index string to use as the id for both the JavaScript and
    // HTML div block
    if ( aIndex.length() > 0 ) {
      mIndex = "table.Row." + aIndex;
    }

    beginTable(true, 0, 3, 100);
    beginRow("left", "top");
    beginCell(100, "", getHTMLReportStyle().getColor(12), 1, 1);

    // If enable expand / collapse, display a div for cell display plus a link to collapse and open the div area
    if ( getExpandCollapseInclude() && (mIndex.length() > 0) ) {
      beginDiv("", "", "float:left;width:75%;");
      addFormattedText(aHeaderText, 4);
      endDiv();
      beginDiv("", "", "float:right;text-align:right;width:25%;");
      String javaScriptLink = IBF_UtilHTML.getJavaScriptLink("label." + mIndex, "flipTableSize('" + mIndex + "')", getExpandOptionDefaultLabelText());
      addFormattedText(javaScriptLink, 4);
      endDiv();

    } else {
      addFormattedText(aHeaderText, 4);

    }
    endCell();
    endRow();
    endTable();

    // If enable expand / collapse, and the index was specified, start the div area
    if ( getExpandCollapseInclude() && (mIndex.length() > 0) ) {
      beginDiv(mIndex, mIndex, getExpandOptionDefaultSetting());
    }

  }

  @Override
  public void endHeader() {

    if ( getExpandCollapseInclude() ) {
      endDiv();
    }

  }

  /**
   * Initial CSS for a collapsible area: shown only for OPTION_EXPAND_ALL, hidden for every other
   * value.
   */
  public String getExpandOptionDefaultSetting() {

    if ( getExpandCollapseOption() == OPTION_EXPAND_ALL ) {
      return "overflow:hidden;display:block";

    } else {
      return "overflow:hidden;display:none";

    }

  }

  /**
   * Must stay in step with getExpandOptionDefaultSetting: an open area offers "[Collapse]" and a
   * hidden one offers "[Expand]".
   */
  public String getExpandOptionDefaultLabelText() {

    if ( getExpandCollapseOption() == OPTION_EXPAND_ALL ) {
      return "[Collapse]";

    } else {
      return "[Expand]";

    }

  }

  @Override
  public void formatQuestionAddress(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();
    String mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
    boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
    boolean mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
    boolean mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
    String mAddressPhone, mAddressFax;
    String mAddress;
    String mEstablishment;
    String mDivision;
    boolean mCountryUS;
    // Starts at 2 for the question text row plus the address row. Each enabled field below adds
    // one. With name and telephone enabled the count is 4.
    int mNumRows = 2;
    int mIndentLevel, mIndentType, mIndentImage;
    String mIndentText;
    int mQuestionWidthPercent = 100;

    // Determine the number of rows display for the question - question text row + address row +
    // rows for each include address sub-element
    mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableName"), 1);
    mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableDivision"), 1);
    mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableTelephone"), 1);
    mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableFax"), 1);

    // Start the table for the question
    beginTable(true, 0, 3, 100);

    // Output the question text row
    beginRow("left", "top");

    // If indent of question specified, insert a cell with indent information and reduce the available
    // width for the question text cell itself
    if ( mIncludeIndent ) {
      mIndentLevel = mQuestionConfig.getInt("indentLevel");
      mIndentType = mQuestionConfig.getInt("indentType");
      mIndentImage = mQuestionConfig.getInt("indentImage");
      mIndentText = mQuestionConfig.getText("indentText");
      // The row count is passed so the indent cell spans every row of this question, not just the
      // text row.
      addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, mNumRows);
      mQuestionWidthPercent -= getIndentPercentage(mIndentLevel);

    }

    // Output the question text cell
    beginCell(mQuestionWidthPercent, "", getHTMLReportStyle().getColor(0), 2, 1);
    outputQuestionText(mQuestionText, mResponseRequired, mResponseCritical);
    endCell();

    endRow();

    // Add the displayed questions that have been selected

    // Name
    if ( mQuestionConfig.getBoolean("enableName") ) {
      mEstablishment = getAdjustedText(mQuestionResponse.getText("name"));
      outputLabelResponse(mQuestionWidthPercent, 20, getLabelEstablishment(mQuestionConfig), mEstablishment);
    }

    // Division
    if ( mQuestionConfig.getBoolean("enableDivision") ) {
      mDivision = getAdjustedText(mQuestionResponse.getText("division"));
      outputLabelResponse(mQuestionWidthPercent, 20, getLabelDivision(mQuestionConfig), mDivision);
    }

    // Address
    mAddress = buildAddress(mQuestionResponse.getText("line1"), mQuestionResponse.getText("line2"), mQuestionResponse.getText("city"), mQuestionResponse.getText("state"), mQuestionResponse.getText("zipCode"), mQuestionResponse.getText("country"));
    mAddress = getAdjustedText(mAddress);
    outputLabelResponse(mQuestionWidthPercent, 20, LABEL_ADDRESS, mAddress);

    // Set country US flag for use in formatting the phone and fax response
    mCountryUS = true;
    if ( mQuestionConfig.getBoolean("enableCountry") ) {
      mCountryUS = IBF_UtilCountryList.isUSCountryCode(mQuestionResponse.getText("country"));
    }

    // Telephone
    if ( mQuestionConfig.getBoolean("enableTelephone") ) {
      mAddressPhone = mQuestionResponse.getText("telephone");
      mAddressPhone = getAdjustedText(IBF_UtilStrFormat.formatPhoneForDisplay(mAddressPhone, mCountryUS));
      outputLabelResponse(mQuestionWidthPercent, 20, LABEL_TELEPHONE, mAddressPhone);
    }

    // Fax
    if ( mQuestionConfig.getBoolean("enableFax") ) {
      mAddressFax = mQuestionResponse.getText("fax");
      mAddressFax = getAdjustedText(IBF_UtilStrFormat.formatPhoneForDisplay(mAddressFax, mCountryUS));
      outputLabelResponse(mQuestionWidthPercent, 20, LABEL_FAX, mAddressFax);
    }

    endTable();

  }

  @Override
  public void formatQuestionCheckBox(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();
    String mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
    boolean mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
    boolean mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
    boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
    int mDisplayLength = mQuestionConfig.getInt("displayLength");
    int mIndentLevel;
    int mIndentType;
    int mIndentImage;
    String mIndentText;
    String mResponseText;
    String mValue;

    // Falls back to 5 when no display length is configured.
    if ( mDisplayLength == 0 ) {
      mDisplayLength = 5;
    }

    // Get the response data displayed
    mResponseText = "";
    // An empty value is treated as "N". Only "Y", in any case, shows as checked.
    mValue = "N";
    if ( mQuestionResponse.getText("value").length() > 0 ) {
      mValue = mQuestionResponse.getText("value");
    }
    mResponseText += getCheckBoxResponse("", mValue.equalsIgnoreCase("Y"), false);

    // Output the question and response text on one line with question text proceeded with
    // an indent if selected
    if ( mIncludeIndent ) {
      mIndentLevel = mQuestionConfig.getInt("indentLevel");
      mIndentType = mQuestionConfig.getInt("indentType");
      mIndentImage = mQuestionConfig.getInt("indentImage");
      mIndentText = mQuestionConfig.getText("indentText");
      outputSimpleText(mQuestionText, mResponseText, mResponseRequired, mResponseCritical, mDisplayLength, true, mIndentLevel, mIndentType, mIndentImage, mIndentText);

    } else {
      outputSimpleText(mQuestionText, mResponseText, mResponseRequired, mResponseCritical, mDisplayLength);

    }

  }

  @Override
  public void formatQuestionCheckBoxGroup(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();
    String mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
    boolean mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
    boolean mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
    boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
    int mDisplayLength = mQuestionConfig.getInt("displayLength");
    int mAlignment = mQuestionConfig.getInt("alignment");
    int mIndentLevel = mQuestionConfig.getInt("indentLevel");
    int mIndentType = mQuestionConfig.getInt("indentType");
    int mIndentImage = mQuestionConfig.getInt("indentImage");
    String mIndentText = mQuestionConfig.getText("indentText");
    int mOptionGroupKey = aQuestionData.getQuestionOptionGroupKey();
    String mOptionSetKey = aQuestionData.getQuestionOptionSetKey();
    int mItemCount = mQuestionResponse.getItemListCount("item");
    String mResponseCode, mResponseText;
    boolean mSelected;
    IBF_OptionSet mOptionSet;
    IBF_OptionItem mOptionItem;
    IBF_Options mOptions;
    IBF_TreeList mTreeList;
    int mQuestionWidthPercent;

    // Iterate through the option set and for each option item, check the response flag
    // to determine if the item is currently selected
    mResponseText = "";
    // A non-empty set key with a group key of zero or less is resolved through the tree list. All
    // other combinations go to the shared option registry.
    if ( mOptionSetKey.length() > 0 && mOptionGroupKey <= 0 ) {
      mTreeList = IBF_TreeList.getInstance();
      mOptionSet = mTreeList.getOptionSetFromQuestionData(mOptionGroupKey, mOptionSetKey);
    } else {
      mOptions = IBF_Options.getInstance();
      mOptionSet = mOptions.getOptionSet(mOptionGroupKey, mOptionSetKey);
    }

    // For each option, mark it as selected when one of the response values matches its code
    if ( mOptionSet != null ) {
      for ( int i = 0; i < mOptionSet.getCount(); i++ ) {
        mOptionItem = mOptionSet.getItemByIndex(i);
        mSelected = false;
        mResponseCode = "";
        // Responses are stored as item1..itemN, 1-based. An option is checked when any of them
        // equals its code, ignoring case.
        for ( int j = 0; j < mItemCount; j++ ) {
          mResponseCode = mQuestionResponse.getText("item" + (j + 1));
          if ( mResponseCode.equalsIgnoreCase(mOptionItem.getCode()) ) {
            mSelected = true;
            break;
          }
        }
        // The last argument is true for every item after the first.
        mResponseText += getCheckBoxResponse(mOptionItem.getText(), mSelected, (i > 0));
      }

      // If a display length was not specified, define it here
      if ( mDisplayLength == 0 ) {
        mDisplayLength = mOptionSet.getMaxWidth();
      }

    }
    // Adjusted once over the whole built string, not per option.
    mResponseText = getAdjustedText(mResponseText);

    // Output the question and response text - if the alignment setting of the question is set
    // to left, display the question and response text together on one line, otherwise display
    // the question with the responses beneath it
    if ( mAlignment == 0 ) {
      if ( mIncludeIndent ) {
        outputSimpleText(mQuestionText, mResponseText, mResponseRequired, mResponseCritical, mDisplayLength, true, mIndentLevel, mIndentType, mIndentImage, mIndentText);

      } else {
        outputSimpleText(mQuestionText, mResponseText, mResponseRequired, mResponseCritical, mDisplayLength);

      }

    } else {
      mQuestionWidthPercent = 100;

      // Start the table for the question
      beginTable(true, 0, 3, 100);

      // Output the question text row
      beginRow("left", "top");

      // If indent of question specified, insert a cell with indent information and reduce the available
      // width for the question text cell itself
      if ( mIncludeIndent ) {
        // Row span 2 covers the question row plus the response row written by outputResponse.
        addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, 2);
        mQuestionWidthPercent -= getIndentPercentage(mIndentLevel);
      }

      // Output the question text cell
      beginCell(mQuestionWidthPercent, "", getHTMLReportStyle().getColor(0), 1, 1);
      outputQuestionText(mQuestionText, mResponseRequired, mResponseCritical);
      endCell();
      endRow();

      // Output the response text
      outputResponse(mQuestionWidthPercent, mResponseText, 1);

      endTable();

    }

  }

  @Override
  public void formatQuestionComboBox(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();
    String mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
    boolean mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
    boolean mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
    boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
    int mDisplayLength = mQuestionConfig.getInt("displayLength");
    int mAlignment = mQuestionConfig.getInt("alignment");
    int mIndentLevel = mQuestionConfig.getInt("indentLevel");
    int mIndentType = mQuestionConfig.getInt("indentType");
    int mIndentImage = mQuestionConfig.getInt("indentImage"); 
    String mIndentText = mQuestionConfig.getText("indentText");
    int mOptionGroupKey = aQuestionData.getQuestionOptionGroupKey();
    String mOptionSetKey = aQuestionData.getQuestionOptionSetKey();
    String mResponseCode = mQuestionResponse.getText("value");
    String mResponseText;
    IBF_OptionSet mOptionSet;
    IBF_OptionItem mOptionItem;
    IBF_Options mOptions;
    IBF_TreeList mTreeList;
    int mQuestionWidthPercent;

    // From the response data and the option set defined for the question, identify which option
    // to display
    mResponseText = "";
    if ( mOptionSetKey.length() > 0 && mOptionGroupKey <= 0 ) {
      mTreeList = IBF_TreeList.getInstance();
      mOptionSet = mTreeList.getOptionSetFromQuestionData(mOptionGroupKey, mOptionSetKey);
    } else {
      mOptions = IBF_Options.getInstance();
      mOptionSet = mOptions.getOptionSet(mOptionGroupKey, mOptionSetKey);
    }

    // Look up the option text matching the response code
    if ( mResponseCode.length() > 0 && mOptionSet != null ) {
      mOptionItem = mOptionSet.getItemByCode(mResponseCode);
      if ( mOptionItem != null ) {
        mResponseText = mOptionItem.getText();

        // If a display length was not specified, define it here
        if ( mDisplayLength == 0 ) {
          mDisplayLength = mOptionSet.getMaxWidth();
        }

      }
    }

    // Depending on the question null flavor state, build the null flavor text to be displayed (if selected)
    if ( mResponseText.length() == 0 && mQuestionConfig.getBoolean("nullFlavorStatus") ) {
      mResponseText = mQuestionResponse.getText("nullFlavor");
    }
    mResponseText = getAdjustedText(mResponseText);

    // Output the question and response text - if the alignment setting of the question is set
    // to left, display the question and response text together on one line, otherwise display
    // the question with the responses beneath it
    if ( mAlignment == 0 ) {
      if ( mIncludeIndent ) {
        outputSimpleText(mQuestionText, mResponseText, mResponseRequired, mResponseCritical, mDisplayLength, true, mIndentLevel, mIndentType, mIndentImage, mIndentText);

      } else {
        outputSimpleText(mQuestionText, mResponseText, mResponseRequired, mResponseCritical, mDisplayLength);

      }

    } else {
      mQuestionWidthPercent = 100;

      // Start the table for the question
      beginTable(true, 0, 3, 100);

      // Output the question text row
      beginRow("left", "top");

      // If indent of question specified, insert a cell with indent information and reduce the available
      // width for the question text cell itself
      if ( mIncludeIndent ) {
        addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, 2);
        mQuestionWidthPercent -= getIndentPercentage(mIndentLevel);
      }

      // Output the question text cell
      beginCell(mQuestionWidthPercent, "", getHTMLReportStyle().getColor(0), 1, 1);
      outputQuestionText(mQuestionText, mResponseRequired, mResponseCritical);
      endCell();
      endRow();

      // Output the response text
      outputResponse(mQuestionWidthPercent, mResponseText, 1);

      endTable();

    }

  }


    //-------------------------------------------------------------------------
    //   RESPONSE TYPE:  CONTACT CONTACT - BASIC
    //-------------------------------------------------------------------------

    @Override
    public void formatQuestionContact(IBF_QuestionData aQuestionData) {
        IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
        IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

        String mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
        boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
        int mIndentLevel = 0;
        int mIndentType = 0;
        int mIndentImage = 0;
        String mIndentText = "";
        boolean mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
        boolean mResponseCritical = mQuestionConfig.getBoolean("responseCritical");

        //calculate the number of rows
        int mNumRows = 2;
        // The base of 2 is the question-text row plus the Contact Name row. Title and email each
        // add the one row they print below, so with both enabled the count is 4. The count is
        // taken before beginTable because addIndent receives it with the first row.
        mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableTitle"), 1);
        mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableEmail"), 1);

        //set the overall table width
        int mQuestionWidthPercent = 100;

        // The indent cell has to be the first cell of the first row, so the table and row are
        // opened before the indent step.
        beginTable(true, 0, 3, 100);
        beginRow("left", "top");
        //add first cell for indent
        if (mIncludeIndent) {
            mIndentLevel = mQuestionConfig.getInt("indentLevel");
            mIndentType = mQuestionConfig.getInt("indentType");
            mIndentImage = mQuestionConfig.getInt("indentImage");
            mIndentText = mQuestionConfig.getText("indentText");

            addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, mNumRows);
            // The indent takes its share out of the 100 percent, and the question cell and every
            // label/response row below use the reduced width. This keeps the indent and the
            // content summing to the full table.
            mQuestionWidthPercent -= getIndentPercentage(mIndentLevel);
        }

        //add cell for main question text
        beginCell(mQuestionWidthPercent, "", getHTMLReportStyle().getColor(0), 2, 1);
        outputQuestionText(mQuestionText, mResponseRequired, mResponseCritical);
        endCell();
        endRow();

        //----------------------------------------------------------------
        //build contact name = title name + first name + middle name + last name
        //----------------------------------------------------------------
        String mName = IBF_UtilStrFormat.buildFullNameFirstLast(mQuestionResponse.getText("titleName"),
                mQuestionResponse.getText("firstName"),
                mQuestionResponse.getText("middleName"),
                mQuestionResponse.getText("lastName"));
        // Adjustment is applied to the joined name, not to each part, so it sees the spaces
        // buildFullNameFirstLast puts in.
        mName = getAdjustedText(mName);
        outputLabelResponse(mQuestionWidthPercent, 20, "Contact Name", mName);

        //optional occupation
        if (mQuestionConfig.getBoolean("enableTitle")) {
            String mTitle = getAdjustedText(mQuestionResponse.getText("occupation"));
            outputLabelResponse(mQuestionWidthPercent, 20, getLabelOccupation(mQuestionConfig), mTitle);
        }

        //optional email address
        if (mQuestionConfig.getBoolean("enableEmail")) {
            String mEmail = getAdjustedText(mQuestionResponse.getText("email"));
            outputLabelResponse(mQuestionWidthPercent, 20, "Email Address", mEmail);
        }

        endTable();
    }


    //-------------------------------------------------------------------------
    //   RESPONSE TYPE:  CONTACT CONTACT + ADDRESS - BASIC
    //-------------------------------------------------------------------------

    @Override
    public void formatQuestionContactAddress(IBF_QuestionData aQuestionData) {
        IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
        IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

        String mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
        boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
        int mIndentLevel = 0;
        int mIndentType = 0;
        int mIndentImage = 0;
        String mIndentText = "";
        boolean mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
        boolean mResponseCritical = mQuestionConfig.getBoolean("responseCritical");

        //calculate the number of rows
        int mNumRows = 5;
        mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableTitle"), 1);
        mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableEmail"), 1);
        mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableName"), 1);
        mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableDivision"), 1);
        mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableCountry"), 1);
        mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableTelephone"), 1);
        mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableFax"), 1);

        //set the overall table width
        int mQuestionWidthPercent = 100;

        beginTable(true, 0, 3, 100);
        beginRow("left", "top");
        //add first cell for indent
        if (mIncludeIndent) {
            mIndentLevel = mQuestionConfig.getInt("indentLevel");
            mIndentType = mQuestionConfig.getInt("indentType");
            mIndentImage = mQuestionConfig.getInt("indentImage");
            mIndentText = mQuestionConfig.getText("indentText");

            addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, mNumRows);
            mQuestionWidthPercent -= getIndentPercentage(mIndentLevel);
        }

        //add cell for main question text
        beginCell(mQuestionWidthPercent, "", getHTMLReportStyle().getColor(0), 2, 1);
        outputQuestionText(mQuestionText, mResponseRequired, mResponseCritical);
        endCell();
        endRow();

        //----------------------------------------------------------------
        // --CONTACT INFO SECTION --
        //---------------------------

        int mNumColumns = 2;
        String mCaptionHeader = "Contact Information:";
        outputSubHeader(mQuestionWidthPercent, mCaptionHeader, mNumColumns);

        //build contact name = title name + first name + middle name + last name
        String mName = IBF_UtilStrFormat.buildFullNameFirstLast(mQuestionResponse.getText("titleName"),
                mQuestionResponse.getText("firstName"),
                mQuestionResponse.getText("middleName"),
                getLastNameSuffix(mQuestionResponse.getText("lastName"),
                        mQuestionResponse.getText("suffixGenerational"),
                        mQuestionResponse.getText("suffixName")));
        mName = getAdjustedText(mName);
        outputLabelResponse(mQuestionWidthPercent, 20, "Contact Name", mName);

        //optional occupation
        if (mQuestionConfig.getBoolean("enableTitle")) {
            String mTitle = getAdjustedText(mQuestionResponse.getText("occupation"));
            outputLabelResponse(mQuestionWidthPercent, 20, getLabelOccupation(mQuestionConfig), mTitle);
        }

        //optional email address
        if (mQuestionConfig.getBoolean("enableEmail")) {
            String mEmail = getAdjustedText(mQuestionResponse.getText("email"));
            outputLabelResponse(mQuestionWidthPercent, 20, "Email Address", mEmail);
        }

        // --ADDRESS SECTION --
        //------------------------
        mNumColumns = 2;
        mCaptionHeader = "Address";
        outputSubHeader(mQuestionWidthPercent, mCaptionHeader, mNumColumns);

        //first add name of establishment if enabled
        if (mQuestionConfig.getBoolean("enableName")) {
            String mEstablishment = getAdjustedText(mQuestionResponse.getText("name"));
            outputLabelResponse(mQuestionWidthPercent, 20, getLabelEstablishment(mQuestionConfig), mEstablishment);
        }

        //next add division if enabled
        if (mQuestionConfig.getBoolean("enableDivision")) {
            String mDivision = getAdjustedText(mQuestionResponse.getText("division"));
            outputLabelResponse(mQuestionWidthPercent, 20, getLabelDivision(mQuestionConfig), mDivision);
        }

        //next add the address
        String mAddress = buildAddress(mQuestionResponse.getText("line1"),
                mQuestionResponse.getText("line2"),
                mQuestionResponse.getText("city"),
                mQuestionResponse.getText("state"),
                mQuestionResponse.getText("zipCode"),
                mQuestionResponse.getText("country"));
        mAddress = getAdjustedText(mAddress);
        outputLabelResponse(mQuestionWidthPercent, 20, "Address", mAddress);

        //determine if the address is in the US or non-US
        boolean mCountryUS = true;
        if (mQuestionConfig.getBoolean("enableCountry")) {
            mCountryUS = IBF_UtilCountryList.isUSCountryCode(mQuestionResponse.getText("country"));
        }

        //next add telephone # if enabled
        if (mQuestionConfig.getBoolean("enableTelephone")) {
            String mAddressPhone = mQuestionResponse.getText("telephone");
            mAddressPhone = getAdjustedText(IBF_UtilStrFormat.formatPhoneForDisplay(mAddressPhone, mCountryUS));
            outputLabelResponse(mQuestionWidthPercent, 20, "Telephone Number", mAddressPhone);
        }

        //next add fax # if enabled
        if (mQuestionConfig.getBoolean("enableFax")) {
            String mAddressFax = mQuestionResponse.getText("fax");
            mAddressFax = getAdjustedText(IBF_UtilStrFormat.formatPhoneForDisplay(mAddressFax, mCountryUS));
            outputLabelResponse(mQuestionWidthPercent, 20, "Fax Number", mAddressFax);
        }

        //next add FEI# if enabled
        if (mQuestionConfig.getBoolean("enableFEI")) {
            String mFEI = getAdjustedText(mQuestionResponse.getText("FEI"));
            // The reference-number labels get a 35 percent label column instead of 20 because
            // their captions are longer.
            outputLabelResponse(mQuestionWidthPercent, 35, "FDA Establishment Identifier (FEI)", mFEI);
        }

        //next add CFN# if enabled
        if (mQuestionConfig.getBoolean("enableCFN")) {
            String mCFN = getAdjustedText(mQuestionResponse.getText("CFN"));
            outputLabelResponse(mQuestionWidthPercent, 35, "Central File Number (CFN)", mCFN);
        }

        //next add registration# if enabled
        if (mQuestionConfig.getBoolean("enableRegistration")) {
            String mRegistration = getAdjustedText(mQuestionResponse.getText("registration"));
            outputLabelResponse(mQuestionWidthPercent, 35, "Registration Number", mRegistration);
        }

        //next add owner/operator# if enabled
        if (mQuestionConfig.getBoolean("enableOwner")) {
            String mOwner = getAdjustedText(mQuestionResponse.getText("owner"));
            outputLabelResponse(mQuestionWidthPercent, 35, "Owner/Operator Number", mOwner);
        }

        //next add DUNS# if enabled
        if (mQuestionConfig.getBoolean("enableDUNS")) {
            String mDuns = getAdjustedText(mQuestionResponse.getText("DUNS"));
            outputLabelResponse(mQuestionWidthPercent, 35, "D&B D-U-N-S Number", mDuns);
        }

        endTable();
    }


    //-------------------------------------------------------------------------
    //   RESPONSE TYPE:  ESTABLISHMENT DETAIL
    //-------------------------------------------------------------------------

    @Override
    public void formatQuestionContactComplex(IBF_QuestionData aQuestionData) {
        IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
        IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

        String mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
        boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
        boolean mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
        boolean mResponseCritical = mQuestionConfig.getBoolean("responseCritical");

        //calculate the number of rows, start with 1
        int mNumRows = 1;
        mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableContact"), 4);
        if ((mQuestionConfig.getBoolean("enableName")) ||
                (mQuestionConfig.getBoolean("enableDivision")) ||
                (mQuestionConfig.getBoolean("enableReferenceNumbers"))) {

            // The establishment block is counted once for its shared sub header when any of its
            // three parts is enabled. This mirrors the condition that prints it further down.
            mNumRows += 1;
            mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableName"), 1);
            mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableDivision"), 1);
            mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableReferenceNumbers"), 4);
        }
        // The physical address section adds 4: its sub header, address, telephone and fax.
        mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enablePhysicalAddress"), 4);
        mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableMailingAddress"), 2);
        // The comments section adds 2: its sub header and the memo row.
        mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableComments"), 2);

        //set the overall table width
        int mQuestionWidthPercent = 100;

        beginTable(true, 0, 3, 100);
        beginRow("left", "top");
        //add first cell for indent
        if (mIncludeIndent) {
            int mIndentLevel = mQuestionConfig.getInt("indentLevel");
            int mIndentType = mQuestionConfig.getInt("indentType");
            int mIndentImage = mQuestionConfig.getInt("indentImage");
            String mIndentText = mQuestionConfig.getText("indentText");

            addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, mNumRows);
            mQuestionWidthPercent -= getIndentPercentage(mIndentLevel);
        }

        //add cell for main question text
        beginCell(mQuestionWidthPercent, "", getHTMLReportStyle().getColor(0), 2, 1);
        outputQuestionText(mQuestionText, mResponseRequired, mResponseCritical);
        endCell();
        endRow();

        //----------------------------------------------------------------
        // --CONTACT INFO SECTION --
        //---------------------------
        if (mQuestionConfig.getBoolean("enableContact")) {

            //build contact name = title name + first name + middle name + last name
            String mName = IBF_UtilStrFormat.buildFullNameFirstLast(mQuestionResponse.getText("titleName"),
                    mQuestionResponse.getText("firstName"),
                    mQuestionResponse.getText("middleName"),
                    getLastNameSuffix(mQuestionResponse.getText("lastName"),
                            mQuestionResponse.getText("suffixGenerational"),
                            mQuestionResponse.getText("suffixName")));
            mName = getAdjustedText(mName);

            // Occupation and email are always shown here. enableTitle and enableEmail are not
            // checked in this layout.
            String mTitle = getAdjustedText(mQuestionResponse.getText("occupation"));
            String mEmail = getAdjustedText(mQuestionResponse.getText("email"));

            String mCaptionHeader = "Contact Information:";
            outputSubHeader(mQuestionWidthPercent, mCaptionHeader, 2);
            outputLabelResponse(mQuestionWidthPercent, 20, "Contact Name", mName);
            outputLabelResponse(mQuestionWidthPercent, 20, getLabelOccupation(mQuestionConfig), mTitle);
            outputLabelResponse(mQuestionWidthPercent, 20, "Email Address", mEmail);
        }

        // --ALL THIS ESTABLISHMENT INFO LUMPED TOGETHER --
        //---------------------------------------------------
        if ((mQuestionConfig.getBoolean("enableName")) ||
                (mQuestionConfig.getBoolean("enableDivision")) ||
                (mQuestionConfig.getBoolean("enableReferenceNumbers"))) {

            //add the sub header
            outputSubHeader(mQuestionWidthPercent, headerEstablishment, 2);

            if (mQuestionConfig.getBoolean("enableName")) {
                String mEstablishment = getAdjustedText(mQuestionResponse.getText("name"));
                outputLabelResponse(mQuestionWidthPercent, 20, getLabelEstablishment(mQuestionConfig), mEstablishment);
            }
            if (mQuestionConfig.getBoolean("enableDivision")) {
                String mDivision = getAdjustedText(mQuestionResponse.getText("division"));
                outputLabelResponse(mQuestionWidthPercent, 20, getLabelDivision(mQuestionConfig), mDivision);
            }

            //add reference numbers, each on its own line
            if (mQuestionConfig.getBoolean("enableReferenceNumbers")) {
                // Reference numbers are all-or-nothing in this layout. One flag prints all five
                // rows, unlike the per-number flags in formatQuestionContactAddress.
                String mFEI = getAdjustedText(mQuestionResponse.getText("FEI"));
                String mCFN = getAdjustedText(mQuestionResponse.getText("CFN"));
                String mRegistration = getAdjustedText(mQuestionResponse.getText("registration"));
                String mOwner = getAdjustedText(mQuestionResponse.getText("owner"));
                String mDuns = getAdjustedText(mQuestionResponse.getText("DUNS"));

                outputLabelResponse(mQuestionWidthPercent, 35, "FDA Establishment Identifier (FEI)", mFEI);
                outputLabelResponse(mQuestionWidthPercent, 35, "Central File Number (CFN)", mCFN);
                outputLabelResponse(mQuestionWidthPercent, 35, "Registration Number", mRegistration);
                outputLabelResponse(mQuestionWidthPercent, 35, "Owner/Operator Number", mOwner);
                outputLabelResponse(mQuestionWidthPercent, 35, "D&B D-U-N-S Number", mDuns);
            }
        }

        // --PHYSICAL ADDRESS SECTION --
        //----------------------------------
        if (mQuestionConfig.getBoolean("enablePhysicalAddress")) {

            //add the address section
            String mAddress = buildAddress(mQuestionResponse.getText("physicalAddress.line1"),
                    mQuestionResponse.getText("physicalAddress.line2"),
                    mQuestionResponse.getText("physicalAddress.city"),
                    mQuestionResponse.getText("physicalAddress.state"),
                    mQuestionResponse.getText("physicalAddress.zipCode"),
                    mQuestionResponse.getText("physicalAddress.country"));
            mAddress = getAdjustedText(mAddress);

            String mCaptionHeader = "Physical Location:";
            outputSubHeader(mQuestionWidthPercent, mCaptionHeader, 2);
            outputLabelResponse(mQuestionWidthPercent, 20, "Address", mAddress);

            //determine if the country is US or non-US
            boolean mCountryUS = IBF_UtilCountryList.isUSCountryCode(mQuestionResponse.getText("physicalAddress.country"));

            //add telephone
            String mAddressPhone = mQuestionResponse.getText("physicalAddress.telephone");
            mAddressPhone = getAdjustedText(IBF_UtilStrFormat.formatPhoneForDisplay(mAddressPhone, mCountryUS));
            outputLabelResponse(mQuestionWidthPercent, 20, "Telephone Number", mAddressPhone);

            //add fax
            String mAddressFax = mQuestionResponse.getText("physicalAddress.fax");
            mAddressFax = getAdjustedText(IBF_UtilStrFormat.formatPhoneForDisplay(mAddressFax, mCountryUS));
            outputLabelResponse(mQuestionWidthPercent, 20, "Fax Number", mAddressFax);
        }

        // --MAILING ADDRESS SECTION --
        //----------------------------------
        if (mQuestionConfig.getBoolean("enableMailingAddress")) {

            //add the address section
            String mAddress = buildAddress(mQuestionResponse.getText("mailingAddress.line1"),
                    mQuestionResponse.getText("mailingAddress.line2"),
                    mQuestionResponse.getText("mailingAddress.city"),
                    mQuestionResponse.getText("mailingAddress.state"),
                    mQuestionResponse.getText("mailingAddress.zipCode"),
                    mQuestionResponse.getText("mailingAddress.country"));
            mAddress = getAdjustedText(mAddress);

            String mCaptionHeader = "Mailing Location:";
            outputSubHeader(mQuestionWidthPercent, mCaptionHeader, 2);
            outputLabelResponse(mQuestionWidthPercent, 20, "Address", mAddress);

            //determine if the country is US or non-US
            boolean mCountryUS = IBF_UtilCountryList.isUSCountryCode(mQuestionResponse.getText("mailingAddress.country"));

            //add telephone
            String mAddressPhone = mQuestionResponse.getText("mailingAddress.telephone");
            mAddressPhone = getAdjustedText(IBF_UtilStrFormat.formatPhoneForDisplay(mAddressPhone, mCountryUS));
            outputLabelResponse(mQuestionWidthPercent, 20, "Telephone Number", mAddressPhone);

            //add fax
            String mAddressFax = mQuestionResponse.getText("mailingAddress.fax");
            mAddressFax = getAdjustedText(IBF_UtilStrFormat.formatPhoneForDisplay(mAddressFax, mCountryUS));
            outputLabelResponse(mQuestionWidthPercent, 20, "Fax Number", mAddressFax);
        }

        // --COMMENTS SECTION --
        //----------------------------------
        if (mQuestionConfig.getBoolean("enableComments")) {
            String mComments = getAdjustedText(mQuestionResponse.getText("memo"));

            String mCaptionHeader = "Comments:";
            outputSubHeader(mQuestionWidthPercent, mCaptionHeader, 2);
            // The memo row spans both columns, since it has no label cell.
            outputResponse(mQuestionWidthPercent, mComments, 2);
        }

        endTable();
    }


    //-------------------------------------------------------------------------
    //   RESPONSE TYPE:  COUNTRY LIST
    //-------------------------------------------------------------------------
    @Override
    public void formatQuestionCountryList(IBF_QuestionData aQuestionData) {
        IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
        IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

        String mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
        String mResponseText = "";
        boolean mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
        boolean mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
        boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
        // A displayLength of 0 means the width is taken from the option set, further down.
        int mDisplayLength = mQuestionConfig.getInt("displayLength");
        int mAlignment = mQuestionConfig.getInt("alignment");
        // Indent settings are read unconditionally here. They are only used when indentInclude is
        // set.
        int mIndentLevel = mQuestionConfig.getInt("indentLevel");
        int mIndentType = mQuestionConfig.getInt("indentType");
        int mIndentImage = mQuestionConfig.getInt("indentImage");
        String mIndentText = mQuestionConfig.getText("indentText");

        boolean mUseDefaultList = mQuestionConfig.getBoolean("defaultListStatus");
        int mOptionGroupKey = aQuestionData.getQuestionOptionGroupKey();
        String mOptionSetKey = aQuestionData.getQuestionOptionSetKey();
        String mResponseCode = mQuestionResponse.getText("value");

        IBF_OptionSet mOptionSet;
        // List selection order: the default-list flag wins over everything. After that, a
        // non-empty set key with a group key of zero or less selects a user-defined tree list.
        // Every other case looks up a standard list by group and set key.
        if (mUseDefaultList) {
            //......(1) using default list
            IBF_Options mOptions = IBF_Options.getInstance();
            mOptionSet = mOptions.getOptionSet(4, "20");
        } else if ((mOptionSetKey.length() > 0) && (mOptionGroupKey <= 0)) {
            //......(2) using user-defined list
            IBF_TreeList mTreeList = IBF_TreeList.getInstance();
            mOptionSet = mTreeList.getOptionSetFromQuestionData(mOptionGroupKey, mOptionSetKey);
        } else {
            //......(3) using standard list
            IBF_Options mOptions = IBF_Options.getInstance();
            mOptionSet = mOptions.getOptionSet(mOptionGroupKey, mOptionSetKey);
        }


        //---(C) get right field value
        if ((mResponseCode.length() > 0) && (mOptionSet != null)) {
            IBF_OptionItem mOptionItem = mOptionSet.getItemByCode(mResponseCode);
            if (mOptionItem != null) {
                mResponseText = mOptionItem.getText();
                // The width falls back to the widest option only when the stored code matched an
                // item. An unmatched code leaves a configured width of 0 as it is.
                if (mDisplayLength == 0) {
                    mDisplayLength = mOptionSet.getMaxWidth();
                }
            }
        }
        // The null flavor is shown only when no option text was resolved and the question allows
        // null flavors. A resolved answer always takes precedence.
        if ((mResponseText.length() == 0) && (mQuestionConfig.getBoolean("nullFlavorStatus"))) {
            mResponseText = mQuestionResponse.getText("nullFlavor");
        }
        mResponseText = getAdjustedText(mResponseText);

        //---(D) handle the left/right alignment
        //----------------
        if (mAlignment == 0) {
            //left response
            if (mIncludeIndent) {
                outputSimpleText(mQuestionText, mResponseText, mResponseRequired, mResponseCritical, mDisplayLength, true, mIndentLevel, mIndentType, mIndentImage, mIndentText);
            } else {
                outputSimpleText(mQuestionText, mResponseText, mResponseRequired, mResponseCritical, mDisplayLength);
            }

        } else {
            //right response
            //set the overall table width
            int mQuestionWidthPercent = 100;

            beginTable(true, 0, 3, 100);
            beginRow("left", "top");
            //add first cell for indent
            if (mIncludeIndent) {
                // The indent here covers exactly the two rows this branch prints: the question and
                // the response.
                addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, 2);
                mQuestionWidthPercent -= getIndentPercentage(mIndentLevel);
            }

            //add cell for main question text
            beginCell(mQuestionWidthPercent, "", getHTMLReportStyle().getColor(0), 1, 1);
            outputQuestionText(mQuestionText, mResponseRequired, mResponseCritical);
            endCell();
            endRow();

            //main response
            outputResponse(mQuestionWidthPercent, mResponseText, 1);

            endTable();
        }

    }


	/**
	 * Renders a date answer as a single text row, indented when the config sets indentInclude.
	 */
	@Override
	public void formatQuestionDate(IBF_QuestionData aQuestionData) 
	{	
		IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
		IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

		String mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
		boolean mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
		boolean mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
		
		boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
		int mDisplayLength = mQuestionConfig.getInt("displayLength");
		// A displayLength of 0 means the config gave none, so a date falls back to 10.
		if (mDisplayLength == 0)
			mDisplayLength = 10;

		String mResponseText = mQuestionResponse.getText("value");	
		String mDateText = IBF_UtilStrFormat.formatDateTextForDisplay(mResponseText, 0);
		// When the stored value cannot be formatted as a date, the raw text is shown instead, so
		// an unparseable answer still appears in the report.
		if ((mDateText.length() == 0) && (mResponseText.length() > 0))
			mDateText = mResponseText;
		// Adjusted only after the display text is chosen, so whichever text wins is adjusted
		// exactly once.
		mDateText = getAdjustedText(mDateText); 
		if (mIncludeIndent)
		{
			int mIndentLevel = mQuestionConfig.getInt("indentLevel");
			int mIndentType = mQuestionConfig.getInt("indentType");
			int mIndentImage = mQuestionConfig.getInt("indentImage");
			String mIndentText = mQuestionConfig.getText("indentText");

			outputSimpleText(mQuestionText, mDateText, mResponseRequired, mResponseCritical, mDisplayLength, true, mIndentLevel, mIndentType, mIndentImage, mIndentText);
		}
		else
			outputSimpleText(mQuestionText, mDateText, mResponseRequired, mResponseCritical, mDisplayLength);
	}

	
	/**
	 * Renders a date range stored as "min|max", for example "20200101|20201231", as the formatted
	 * minimum, " to ", then the formatted maximum.
	 */
	@Override
	public void formatQuestionDateRange(IBF_QuestionData aQuestionData) 
	{
		IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
		IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

		String mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
		boolean mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
		boolean mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
		
		boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
		int mDisplayLength = mQuestionConfig.getInt("displayLength");
		// A range needs more room than a single date, so the default display length is 15.
		if (mDisplayLength == 0)
			mDisplayLength = 15;

		String mDateMinText = IBF_UtilStr.getLeftOf(mQuestionResponse.getText("value"), "|");
		String mDateMaxText = IBF_UtilStr.getRightOf(mQuestionResponse.getText("value"), "|");
		String mDisplayText = "";

		// Each side is formatted only when present. Unlike a single date, there is no fallback to
		// the raw text if formatting yields nothing.
		if (mDateMinText.length() > 0)
			mDisplayText = IBF_UtilStrFormat.formatDateTextForDisplay(mDateMinText, 0);
		if (mDateMaxText.length() > 0)
			mDisplayText = IBF_UtilStr.addText(mDisplayText, IBF_UtilStrFormat.formatDateTextForDisplay(mDateMaxText, 0), " to ");
		mDisplayText = getAdjustedText(mDisplayText);
		
		if (mIncludeIndent)
		{
			int mIndentLevel = mQuestionConfig.getInt("indentLevel");
			int mIndentType = mQuestionConfig.getInt("indentType");
			int mIndentImage = mQuestionConfig.getInt("indentImage");
			String mIndentText = mQuestionConfig.getText("indentText");

			outputSimpleText(mQuestionText, mDisplayText, mResponseRequired, mResponseCritical, mDisplayLength, true, mIndentLevel, mIndentType, mIndentImage, mIndentText);
		}
		else
			outputSimpleText(mQuestionText, mDisplayText, mResponseRequired, mResponseCritical, mDisplayLength);
	}
	

	/**
	 * Renders a date-time answer, with a null flavor taking the place of a missing or
	 * unformattable value.
	 */
	@Override
	public void formatQuestionDateTime(IBF_QuestionData aQuestionData) 
	{	
		IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
		IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

		String mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
		boolean mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
		boolean mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
		
		boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
		int mDisplayLength = mQuestionConfig.getInt("displayLength");
		if (mDisplayLength == 0)
			mDisplayLength = 15;

		String mResponseText = mQuestionResponse.getText("value");	
		IBF_ValidFormatDateTime mDateTimeValidator = new IBF_ValidFormatDateTime();
		String mDateText = mDateTimeValidator.formatDate(mResponseText);
		// Order matters: the formatted date wins, then the null flavor when nullFlavorStatus is
		// set, and the raw text is used only if both are empty.
		if ((mDateText.length() == 0) && mQuestionConfig.getBoolean("nullFlavorStatus"))
			mDateText = mQuestionResponse.getText("nullFlavor");
		if ((mDateText.length() == 0) && (mResponseText.length() > 0))
			mDateText = mResponseText;
		mDateText = getAdjustedText(mDateText); 
		if (mIncludeIndent)
		{
			int mIndentLevel = mQuestionConfig.getInt("indentLevel");
			int mIndentType = mQuestionConfig.getInt("indentType");
			int mIndentImage = mQuestionConfig.getInt("indentImage");
			String mIndentText = mQuestionConfig.getText("indentText");
			
			outputSimpleText(mQuestionText, mDateText, mResponseRequired, mResponseCritical, mDisplayLength, true, mIndentLevel, mIndentType, mIndentImage, mIndentText);
		}
		else
			outputSimpleText(mQuestionText, mDateText, mResponseRequired, mResponseCritical, mDisplayLength);
	}


	@Override
	public void formatQuestionDivider(IBF_QuestionData aQuestionData) 
	{	
		addHorizontalLine(1);
	}


	/**
	 * Renders an establishment block: the question row, establishment rows, address rows, then the
	 * optional reference-number rows.
	 */
	@Override
	public void formatQuestionEstablishmentAddress(IBF_QuestionData aQuestionData) 
	{	
		IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
		IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();
		String mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
		boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
		boolean mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
		boolean mResponseCritical = mQuestionConfig.getBoolean("responseCritical");

		// mNumRows is used only as the last argument of addIndent. It starts at 5 and each enabled
		// flag below adds 1, so enabling division and email gives 7.
		int mNumRows = 5;		
		mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableDivision"), 1);
		mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableEmail"), 1);
		mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableCountry"), 1);
		mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableTelephone"), 1);
		mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableFax"), 1);

		int mQuestionWidthPercent = 100;
		beginTable(true, 0, 3, 100);

		beginRow("left", "top");
		if (mIncludeIndent)
		{
			int mIndentLevel = mQuestionConfig.getInt("indentLevel");
			int mIndentType = mQuestionConfig.getInt("indentType");
			int mIndentImage = mQuestionConfig.getInt("indentImage");
			String mIndentText = mQuestionConfig.getText("indentText");

			addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, mNumRows);
			// The question cell and every later row use the width that is left after the indent,
			// so at indent level 0 the width stays 100.
			mQuestionWidthPercent -= getIndentPercentage(mIndentLevel);
		}
		beginCell(mQuestionWidthPercent, "", getHTMLReportStyle().getColor(0), 2, 1);
		outputQuestionText(mQuestionText, mResponseRequired, mResponseCritical);
		endCell();
		endRow();

		outputSubHeader(mQuestionWidthPercent, headerEstablishment, 2);

		String mEstablishment = getAdjustedText(mQuestionResponse.getText("name"));
		outputLabelResponse(mQuestionWidthPercent, 20, getLabelEstablishment(mQuestionConfig), mEstablishment);
		if (mQuestionConfig.getBoolean("enableDivision"))
		{
			String mDivision = getAdjustedText(mQuestionResponse.getText("division"));
			outputLabelResponse(mQuestionWidthPercent, 20, getLabelDivision(mQuestionConfig), mDivision); 
		}
		if (mQuestionConfig.getBoolean("enableEmail"))
		{
			String mEmail = getAdjustedText(mQuestionResponse.getText("email"));
			outputLabelResponse(mQuestionWidthPercent, 20, "Email Address", mEmail);
		}

		outputSubHeader(mQuestionWidthPercent, "Address", 2);

		String mAddress = buildAddress(mQuestionResponse.getText("line1"), mQuestionResponse.getText("line2"), 
				mQuestionResponse.getText("city"), mQuestionResponse.getText("state"), 
				mQuestionResponse.getText("zipCode"), mQuestionResponse.getText("country"));
		mAddress = getAdjustedText(mAddress);
		outputLabelResponse(mQuestionWidthPercent, 20, "Address", mAddress);
		
		// When country is not collected, the phone and fax numbers are formatted as US numbers.
		// This must be set before the telephone and fax rows.
		boolean mCountryUS = true;
		if (mQuestionConfig.getBoolean("enableCountry"))
			mCountryUS = IBF_UtilCountryList.isUSCountryCode(mQuestionResponse.getText("country"));

		if (mQuestionConfig.getBoolean("enableTelephone"))
		{
			String mAddressPhone = mQuestionResponse.getText("telephone");
			mAddressPhone = getAdjustedText(IBF_UtilStrFormat.formatPhoneForDisplay(mAddressPhone, mCountryUS));
			outputLabelResponse(mQuestionWidthPercent, 20, "Telephone Number", mAddressPhone);
		}
		if (mQuestionConfig.getBoolean("enableFax"))
		{
			String mAddressFax = mQuestionResponse.getText("fax");
			mAddressFax = getAdjustedText(IBF_UtilStrFormat.formatPhoneForDisplay(mAddressFax, mCountryUS));
			outputLabelResponse(mQuestionWidthPercent, 20, "Fax Number", mAddressFax);
		}
		
		// Reference-number labels are longer, so these rows use a label width of 35 instead of 20.
		if (mQuestionConfig.getBoolean("enableFEI"))
		{
			String mFEI = getAdjustedText(mQuestionResponse.getText("FEI"));
			outputLabelResponse(mQuestionWidthPercent, 35, "FDA Establishment Identifier (FEI)", mFEI);
		}
		if (mQuestionConfig.getBoolean("enableCFN"))
		{
			String mCFN = getAdjustedText(mQuestionResponse.getText("CFN"));
			outputLabelResponse(mQuestionWidthPercent, 35, "Central File Number (CFN)", mCFN);
		}
		if (mQuestionConfig.getBoolean("enableRegistration"))
		{
			String mRegistration = getAdjustedText(mQuestionResponse.getText("registration"));
			outputLabelResponse(mQuestionWidthPercent, 35, "Registration Number", mRegistration);
		}
		if (mQuestionConfig.getBoolean("enableOwner"))
		{
			String mOwner = getAdjustedText(mQuestionResponse.getText("owner"));
			outputLabelResponse(mQuestionWidthPercent, 35, "Owner/Operator Number", mOwner);
		}
		if (mQuestionConfig.getBoolean("enableDUNS"))
		{
			String mDuns = getAdjustedText(mQuestionResponse.getText("DUNS"));
			outputLabelResponse(mQuestionWidthPercent, 35, "D&B D-U-N-S Number", mDuns);
		}

		endTable();
	}


	/**
	 * Renders an establishment with optional identity, physical-address, mailing-address and
	 * comment sections, each switched on by its own config flag.
	 */
	@Override
	public void formatQuestionEstablishmentComplex(IBF_QuestionData aQuestionData) 
	{
		IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
		IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();
		String mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
		boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
		boolean mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
		boolean mResponseCritical = mQuestionConfig.getBoolean("responseCritical");

		// The count starts at 1 for the question row. The identity section adds 1 for its
		// subheader and then its own weights, so name plus physical address gives 1 + 1 + 1 + 4 =
		// 7. The total is used only as the last argument of addIndent.
		int mNumRows = 1;
		if (mQuestionConfig.getBoolean("enableName") || mQuestionConfig.getBoolean("enableDivision")
				|| mQuestionConfig.getBoolean("enableReferenceNumbers") || mQuestionConfig.getBoolean("enableHomePage")
				)
		{
			mNumRows++;		
			mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableName"), 1);
			mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableDivision"), 1);
			mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableReferenceNumbers"), 4);
			mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableHomePage"), 1);
		}
		mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enablePhysicalAddress"), 4);
		mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableMailingAddress"), 2);
		mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableComments"), 2);

		int mQuestionWidthPercent = 100;
		beginTable(true, 0, 3, 100);

		beginRow("left", "top");
		if (mIncludeIndent)
		{
			int mIndentLevel = mQuestionConfig.getInt("indentLevel");
			int mIndentType = mQuestionConfig.getInt("indentType");
			int mIndentImage = mQuestionConfig.getInt("indentImage");
			String mIndentText = mQuestionConfig.getText("indentText");

			addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, mNumRows);
			mQuestionWidthPercent -= getIndentPercentage(mIndentLevel);
		}
		beginCell(mQuestionWidthPercent, "", getHTMLReportStyle().getColor(0), 2, 1);
		outputQuestionText(mQuestionText, mResponseRequired, mResponseCritical);
		endCell();
		endRow();

		// This condition must stay identical to the one used for the row count, so the subheader
		// is counted exactly when it is emitted.
		if (mQuestionConfig.getBoolean("enableName") || mQuestionConfig.getBoolean("enableDivision")
				|| mQuestionConfig.getBoolean("enableReferenceNumbers") || mQuestionConfig.getBoolean("enableHomePage")
				)
		{
			outputSubHeader(mQuestionWidthPercent, headerEstablishment, 2);

			if (mQuestionConfig.getBoolean("enableName"))
			{
				String mEstablishment = getAdjustedText(mQuestionResponse.getText("name"));
				outputLabelResponse(mQuestionWidthPercent, 20, getLabelEstablishment(mQuestionConfig), mEstablishment);
			}
			if (mQuestionConfig.getBoolean("enableDivision"))
			{
				String mDivision = getAdjustedText(mQuestionResponse.getText("division"));
				outputLabelResponse(mQuestionWidthPercent, 20, getLabelDivision(mQuestionConfig), mDivision); 
			}
			// One flag controls all five identifier rows, which are emitted together even when
			// some values are empty.
			if (mQuestionConfig.getBoolean("enableReferenceNumbers"))
			{
				String mFEI = getAdjustedText(mQuestionResponse.getText("FEI"));
				String mCFN = getAdjustedText(mQuestionResponse.getText("CFN"));
				String mRegistration = getAdjustedText(mQuestionResponse.getText("registration"));
				String mOwner = getAdjustedText(mQuestionResponse.getText("owner"));
				String mDuns = getAdjustedText(mQuestionResponse.getText("DUNS"));
				outputLabelResponse(mQuestionWidthPercent, 35, "FDA Establishment Identifier (FEI)", mFEI);
				outputLabelResponse(mQuestionWidthPercent, 35, "Central File Number (CFN)", mCFN);
				outputLabelResponse(mQuestionWidthPercent, 35, "Registration Number", mRegistration);
				outputLabelResponse(mQuestionWidthPercent, 35, "Owner/Operator Number", mOwner);
				outputLabelResponse(mQuestionWidthPercent, 35, "D&B D-U-N-S Number", mDuns);
			}
			if (mQuestionConfig.getBoolean("enableHomePage"))
			{
				String mHomePage = getAdjustedText(mQuestionResponse.getText("homePage"));
				outputLabelResponse(mQuestionWidthPercent, 20, "Home Page", mHomePage);
			}
		}

		if (mQuestionConfig.getBoolean("enablePhysicalAddress"))
		{
			String mAddress = buildAddress(
					mQuestionResponse.getText("physicalAddress.line1"), mQuestionResponse.getText("physicalAddress.line2"), 
					mQuestionResponse.getText("physicalAddress.city"), mQuestionResponse.getText("physicalAddress.state"), 
					mQuestionResponse.getText("physicalAddress.zipCode"), mQuestionResponse.getText("physicalAddress.country"));
			mAddress = getAdjustedText(mAddress);
			outputSubHeader(mQuestionWidthPercent, "Physical Location:", 2);
			outputLabelResponse(mQuestionWidthPercent, 20, "Address", mAddress);
			
			// Each address decides US phone formatting from its own country, so physical and
			// mailing numbers can be formatted differently.
			boolean mCountryUS = IBF_UtilCountryList.isUSCountryCode(mQuestionResponse.getText("physicalAddress.country"));

			String mAddressPhone = mQuestionResponse.getText("physicalAddress.telephone");
			mAddressPhone = getAdjustedText(IBF_UtilStrFormat.formatPhoneForDisplay(mAddressPhone, mCountryUS));
			outputLabelResponse(mQuestionWidthPercent, 20, "Telephone Number", mAddressPhone);
			
			String mAddressFax = mQuestionResponse.getText("physicalAddress.fax");
			mAddressFax = getAdjustedText(IBF_UtilStrFormat.formatPhoneForDisplay(mAddressFax, mCountryUS));
			outputLabelResponse(mQuestionWidthPercent, 20, "Fax Number", mAddressFax);
		}

		if (mQuestionConfig.getBoolean("enableMailingAddress"))
		{
			String mAddress = buildAddress(
					mQuestionResponse.getText("mailingAddress.line1"), mQuestionResponse.getText("mailingAddress.line2"), 
					mQuestionResponse.getText("mailingAddress.city"), mQuestionResponse.getText("mailingAddress.state"), 
					mQuestionResponse.getText("mailingAddress.zipCode"), mQuestionResponse.getText("mailingAddress.country"));
			mAddress = getAdjustedText(mAddress);
			outputSubHeader(mQuestionWidthPercent, "Mailing Location:", 2);
			outputLabelResponse(mQuestionWidthPercent, 20, "Address", mAddress);
			
			boolean mCountryUS = IBF_UtilCountryList.isUSCountryCode(mQuestionResponse.getText("mailingAddress.country"));
			
			String mAddressPhone = mQuestionResponse.getText("mailingAddress.telephone");
			mAddressPhone = getAdjustedText(IBF_UtilStrFormat.formatPhoneForDisplay(mAddressPhone, mCountryUS));
			outputLabelResponse(mQuestionWidthPercent, 20, "Telephone Number", mAddressPhone);
			
			String mAddressFax = mQuestionResponse.getText("mailingAddress.fax");
			mAddressFax = getAdjustedText(IBF_UtilStrFormat.formatPhoneForDisplay(mAddressFax, mCountryUS));
			outputLabelResponse(mQuestionWidthPercent, 20, "Fax Number", mAddressFax);
		}

		if (mQuestionConfig.getBoolean("enableComments"))
		{
			String mComments = getAdjustedText(mQuestionResponse.getText("memo"));
			outputSubHeader(mQuestionWidthPercent, "Comments:", 2);
			outputResponse(mQuestionWidthPercent, mComments, 2);
		}

		endTable();
	}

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


	// ******************************************************************
	// ******************************************************************
	// *** Question Format Routines
	// ******************************************************************
	// ******************************************************************

	// ******************************************************************
	/**
	 * Formats the numeric value question for the output report in HTML.
	 * @param aQuestionData A data object containing the configuration data and student response data for this question.
	 */	
	@Override
	public void formatQuestionNumeric(IBF_QuestionData aQuestionData)
	{
		// Extract the configuration data for this question.
		IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();

		// Extract the current student response that will be included in the output report.
		IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

		// Extract the question text from the question configuration data.  Adjust the text as required for this report.
		String mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));

		// Extract the question response status and display setting information from the question configuration data.
		boolean mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
		boolean mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
		boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
		// A value of 0 means no configured length; it is replaced below by the length of the final
		// response text.
		int mDisplayLength = mQuestionConfig.getInt("displayLength");
		
		// Extract the response text to be formatted in the output report.
		String mResponseText = mQuestionResponse.getText("value");
		// The exponent and unit are added only to a non-empty value. An empty value falls through
		// to the null flavor check instead, so a lone unit is never shown.
		if (mResponseText.length() > 0)
		{
			// See if the exponent should be included.
			if (mQuestionConfig.getBoolean("exponentInclude"))
			{
				// Extract the numeric exponent.
				String mExponent = mQuestionResponse.getText("exponent");
				// The exponent is appended only when it converts to a non-zero integer. For
				// example, value "1.5" with exponent "3" becomes "1.5E3", while exponent "0"
				// leaves "1.5" unchanged.
				if (IBF_UtilStr.StringToInt(mExponent) != 0)
				{
					// Add the exponent to the response text.
					mResponseText += "E" + mExponent;
				}
			}
			
			// See if the unit text should be included.
			if (mQuestionConfig.getBoolean("includeUnit"))
			{
				// Extract the options object for this question.
				IBF_Options mOptions = IBF_Options.getInstance();

				// Extract the unit text based on the unit value stored in the response data.
				String mUnitText = mOptions.getOptionItemText(aQuestionData.getQuestionOptionGroupKey(), aQuestionData.getQuestionOptionSetKey(), mQuestionResponse.getText("unit"));
				// An empty unit lookup adds nothing, so no trailing space is left on the value.
				if (mUnitText.length() > 0)
				{
					// Add the unit text to the response text to be used in the output report.
					mResponseText = mResponseText + " " + mUnitText;
				}
			}
		}
		
		// If the response text is empty, see if null flavor should be set.
		if ((mResponseText.length() == 0) && (mQuestionConfig.getBoolean("nullFlavorStatus")))
		{
			// The null flavor replaces the response only when the formatted response is empty and
			// the flag is set. It still passes through getAdjustedText below.
			mResponseText = mQuestionResponse.getText("nullFlavor");
		}

		// Adjust the response text as a final step.
		mResponseText = getAdjustedText(mResponseText);
		
		// Set the display length to the length of the response if its not set.
		if (mDisplayLength == 0) mDisplayLength = mResponseText.length();

		// Determine if indent format should be used.
		if (mIncludeIndent)
		{
			// Extract the indent style and level from the configuration data.
			int mIndentLevel = mQuestionConfig.getInt("indentLevel");
			int mIndentType = mQuestionConfig.getInt("indentType");
			int mIndentImage = mQuestionConfig.getInt("indentImage");
			String mIndentText = mQuestionConfig.getText("indentText");

			// Format the question and response.
			outputSimpleText(mQuestionText, mResponseText, mResponseRequired, mResponseCritical, mDisplayLength, true, mIndentLevel, mIndentType, mIndentImage, mIndentText);
		}
		else
		{
			// Format the question and response with no indent.
			outputSimpleText(mQuestionText, mResponseText, mResponseRequired, mResponseCritical, mDisplayLength);
		}
	}



	// ******************************************************************
	/**
	 * Formats the phone number question for the output report in HTML.
	 * @param aQuestionData A data object containing the configuration data and student response data for this question.
	 */	
	@Override
	public void formatQuestionPhone(IBF_QuestionData aQuestionData)
	{
		// Extract the configuration data for this question.
		IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();

		// Extract the current student response that will be included in the output report.
		IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

		// Extract the question text from the question configuration data.  Adjust the text as required for this report.
		String mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));

		// Extract the question response status and display setting information from the question configuration data.
		boolean mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
		boolean mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
		boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
		// A value of 0 means no configured length. The fallback is measured after getAdjustedText,
		// so it counts the adjusted text, not the raw response.
		int mDisplayLength = mQuestionConfig.getInt("displayLength");
		
		// Determine if the number format is for US or international.  Format the phone number to match the format that will be displayed
		// in the output report.
		boolean mCountryUS = mQuestionConfig.getText("format").equalsIgnoreCase("0");
		// Only a format of "0" selects US formatting. Every other value, including empty, is
		// formatted as international.
		String mResponseText = IBF_UtilStrFormat.formatPhoneForDisplay(mQuestionResponse.getText("value"), mCountryUS);
		
		// If the response text is empty, see if null flavor should be set.
		if ((mResponseText.length() == 0) && (mQuestionConfig.getBoolean("nullFlavorStatus")))
		{
			mResponseText = mQuestionResponse.getText("nullFlavor");
		}

		// Adjust the response text as a final step.
		mResponseText = getAdjustedText(mResponseText);

		// Set the display length to the length of the response if its not set.
		if (mDisplayLength == 0) mDisplayLength = mResponseText.length();

		// Determine if indent format should be used.
		if (mIncludeIndent)
		{
			// Extract the indent style and level from the configuration data.
			int mIndentLevel = mQuestionConfig.getInt("indentLevel");
			int mIndentType = mQuestionConfig.getInt("indentType");
			int mIndentImage = mQuestionConfig.getInt("indentImage");
			String mIndentText = mQuestionConfig.getText("indentText");

			// Format the question and response.
			outputSimpleText(mQuestionText, mResponseText, mResponseRequired, mResponseCritical, mDisplayLength, true, mIndentLevel, mIndentType, mIndentImage, mIndentText);
		}
		else
		{
			// Format the question and response with no indent.
			outputSimpleText(mQuestionText, mResponseText, mResponseRequired, mResponseCritical, mDisplayLength);
		}
	}



	// ******************************************************************
	/**
	 * Formats the phone number list question for the output report in HTML.
	 * @param aQuestionData A data object containing the configuration data and student response data for this question.
	 */	
	@Override
	public void formatQuestionPhoneList(IBF_QuestionData aQuestionData)
	{
		// Extract the configuration data for this question.
		IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();

		// Extract the current student response that will be included in the output report.
		IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

		// Extract the question text from the question configuration data.  Adjust the text as required for this report.
		String mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));

		// Extract the question response status and display setting information from the question configuration data.
		boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");			
		boolean mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
		boolean mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
		
		// List entries are read as "item1" through "itemN", one-based. This count drives both the
		// indent row span and the loop below.
		int mItemCount = mQuestionResponse.getItemListCount("item");

		// Extract the label prefix to use for each line of the response data.  If the descriptor is empty, use "Item" instead.
		String mLabelText = mQuestionConfig.getText("responseDescriptor");
		// If the descriptor is empty, each row is labelled "Item 1", "Item 2", and so on.
		if (mLabelText.length() == 0) mLabelText = "Item";

		// Determine how many rows will be needed for the current question.  Start with 1 to support the question text, then add 1
		// for each response item, or 1 for the empty line when there are no items.
		int mNumRows = 1;
		// The row count is passed to addIndent so the indent cell spans the question row and every
		// response row. With 3 items it is 4; with none it is 2 (question plus the placeholder
		// line).
		if (mItemCount > 0)
		{
			mNumRows += mItemCount;
		}
		else
		{
			mNumRows++;
		}
		
		// Initialize the variable that will be used to track the width of the table based on the question widget and the indent.
		int mQuestionWidthPercent = 100;
		
		// Start a new table to format the question and responses.
		beginTable(true, 0, 3, 100);
		
		// Start the question text row.
		beginRow("left", "top");
		
		// Determine if indent format should be used.
		if (mIncludeIndent)
		{
			// Extract the indent style and level from the configuration data.
			int mIndentLevel = mQuestionConfig.getInt("indentLevel");
			int mIndentType = mQuestionConfig.getInt("indentType");
			int mIndentImage = mQuestionConfig.getInt("indentImage");
			String mIndentText = mQuestionConfig.getText("indentText");
			
			// Add the indent information.
			addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, mNumRows);
			
			// Reduce the question width based on the anmount of indent required.
			mQuestionWidthPercent = mQuestionWidthPercent - getIndentPercentage(mIndentLevel);
		}
		
		// Begin the table cell for the question text.
		beginCell(mQuestionWidthPercent, "", getHTMLReportStyle().getColor(0), 2, 1);
		
		// Format the question text.
		outputQuestionText(mQuestionText, mResponseRequired, mResponseCritical);
		
		// Terminate the table cell for the question text.
		endCell();
		
		// Terminate the question row.
		endRow();
		
		// Begin formatting of the response data.  If items exist, process each item off the list.
		if (mItemCount > 0)
		{
			// Instantiate the phone number response formatter.
			IBF_ValidFormatPhone mFormatPhone = new IBF_ValidFormatPhone();
			
			// increment through the item list, displaying each phone number.
			for (int i = 0; i < mItemCount; i++)
			{
				// Extract the next phone number from the list.
				String mResponse = mQuestionResponse.getText("item" + (i + 1));
				// Empty entries produce no row. Labels keep the list position, so "Item 3" can
				// directly follow "Item 1".
				if (mResponse.length() > 0)
				{
					// Format the phone number for the output report.
					mResponse = mFormatPhone.formatPhone(mResponse);
					
					// Output the text to the report.
					outputLabelResponse(mQuestionWidthPercent, 8, mLabelText + " " + (i + 1), mResponse);
				}
			}
		}
		else
		{
			// Display an empty line for this response data.
			outputLabelResponse(mQuestionWidthPercent, 8, mLabelText, "&nbsp");
		}
		
		// Terminate the table for this question.
		endTable();
	}



	// ******************************************************************
	/**
	 * Formats the product code question for the output report in HTML.
	 * @param aQuestionData A data object containing the configuration data and student response data for this question.
	 */	
	@Override
	public void formatQuestionProductCode(IBF_QuestionData aQuestionData)
	{
		// Extract the configuration data for this question.
		IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();

		// Extract the current student response that will be included in the output report.
		IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

		// Extract the question text from the question configuration data.  Adjust the text as required for this report.
		String mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));

		// Extract the question response status and display setting information from the question configuration data.
		boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");			
		boolean mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
		boolean mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
		
		// Determine how many rows will be needed for the current question.  Always assume the question text and the product code.  From
		//  there, check the question configuration settings to see if the device class, panel and C.F.R. section are to be displayed.
		//  If so, make sure to increment the row count.
		int mNumRows = 2;
		// These three flags must match the ones that gate the optional rows below, or the indent
		// span will not match the rows written. With all three set the count is 5.
		mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("classInclude"), 1);
		mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("panelInclude"), 1);
		mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("cfrInclude"), 1);

		// Initialize the variable that will be used to track the width of the table based on the question widget and the indent.
		int mQuestionWidthPercent = 100;
		
		// Start a new table to format the question and responses.
		beginTable(true, 0, 3, 100);
		
		// Start the question text row.
		beginRow("left", "top");
		
		// Determine if indent format should be used.
		if (mIncludeIndent)
		{
			// Extract the indent style and level from the configuration data.
			int mIndentLevel = mQuestionConfig.getInt("indentLevel");
			int mIndentType = mQuestionConfig.getInt("indentType");
			int mIndentImage = mQuestionConfig.getInt("indentImage");
			String mIndentText = mQuestionConfig.getText("indentText");
			
			// Add the indent information.
			addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, mNumRows);
			
			// Reduce the question width based on the anmount of indent required.
			mQuestionWidthPercent = mQuestionWidthPercent - getIndentPercentage(mIndentLevel);
		}
		
		// Begin the table cell for the question text.
		beginCell(mQuestionWidthPercent, "", getHTMLReportStyle().getColor(0), 2, 1);
		
		// Format the question text.
		outputQuestionText(mQuestionText, mResponseRequired, mResponseCritical);
		
		// Terminate the table cell for the question text.
		endCell();
		
		// Terminate the question row.
		endRow();

		// Instantiate the product code validater.
		IBF_ValidFormatProductCode mProductCodeValidater = new IBF_ValidFormatProductCode();

		// Initialize local variables used to include the product code information in the report.
		String mProductCode = mQuestionResponse.getText("value");
		// These stay empty unless the lookup succeeds. A code that is not exactly three
		// characters, or is not found, still prints every enabled row, just with empty text.
		String mProductName = "";
		String mClassName = "";
		String mPanelName = "";
		String mCFRName = "";
		
		// Try to find the product code information for the product code entered by the student.
		if ((mProductCode.length() == 3) && mProductCodeValidater.validateProductCode(mProductCode))
		{
			// Extract the product name information.
			mProductName = mProductCodeValidater.getProductName() + " (" + mProductCode + ")";
			// Class and panel are taken as-is here. They are adjusted only if their rows are
			// enabled below.
			mClassName = mProductCodeValidater.getClassName();
			mPanelName = mProductCodeValidater.getPanelName();
			// "000.0000" is treated as no section number. Only the section name is shown, without
			// the " - " separator.
			if (!mProductCodeValidater.getCFRCode().equalsIgnoreCase("000.0000")) 
			{
				mCFRName = mProductCodeValidater.getCFRCode() + " - ";
			}
			// The name is always appended, so a found code with a real section yields "<code> -
			// <name>".
			mCFRName = mCFRName + mProductCodeValidater.getCFRName();
		}
			
		// Adjust the product code information as a final step.
		mProductName = getAdjustedText(mProductName);
		
		// Display the product code information.
		outputLabelResponse(mQuestionWidthPercent, 20, "Product Code", mProductName);
		
		// Determine if the device class area should be displayed.  If so, adjust the text as required and
		//  output the formatted response.
		if (mQuestionConfig.getBoolean("classInclude"))
		{
			// This is adjusted only when displayed, since the value is not used otherwise.
			mClassName = getAdjustedText(mClassName);
			outputLabelResponse(mQuestionWidthPercent, 20, "Device Class", mClassName);
		}
		
		// Determine if the product panel should be displayed.  If so, adjust the text as required and
		//  output the formatted response.
		if (mQuestionConfig.getBoolean("panelInclude"))
		{
			mPanelName = getAdjustedText(mPanelName);
			outputLabelResponse(mQuestionWidthPercent, 20, "Classification Panel", mPanelName);
		}
		
		// Determine if the C.F.R. code should be displayed.  If so, adjust the text as required and
		//  output the formatted response.
		if (mQuestionConfig.getBoolean("cfrInclude"))
		{
			mCFRName = getAdjustedText(mCFRName);
			outputLabelResponse(mQuestionWidthPercent, 20, "C.F.R. Section", mCFRName);
		}
		
		// Terminate the table for this question.
		endTable();
	}



	// ******************************************************************
	/**
	 * Formats the radiation health category lookup - product code question for the output report in HTML.
	 * @param aQuestionData A data object containing the configuration data and student response data for this question.
	 */	
	@Override
	public void formatQuestionProductCodeRH(IBF_QuestionData aQuestionData)
	{
		// Extract the configuration data for this question.
		IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();

		// Extract the current student response that will be included in the output report.
		IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

		// Extract the question text from the question configuration data.  Adjust the text as required for this report.
		String mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));

		// Extract the question response status and display setting information from the question configuration data.
		boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");			
		// This layout always writes the question row plus three fixed rows (category, product,
		// standard). That is why the row count used for the indent is a constant 4.
		boolean mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
		boolean mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
		
		// The row count covers the question text and the three response rows.  This is used for the indent code.
		int mNumRows = 4;

		// Initialize the variable that will be used to track the width of the table based on the question widget and the indent.
		int mQuestionWidthPercent = 100;
		
		// Start a new table to format the question and responses.
		beginTable(true, 0, 3, 100);
		
		// Start the question text row.
		beginRow("left", "top");
		
		// Determine if indent format should be used.
		if (mIncludeIndent)
		{
			// Extract the indent style and level from the configuration data.
			int mIndentLevel = mQuestionConfig.getInt("indentLevel");
			int mIndentType = mQuestionConfig.getInt("indentType");
			int mIndentImage = mQuestionConfig.getInt("indentImage");
			String mIndentText = mQuestionConfig.getText("indentText");
			
			// Add the indent information.
			addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, mNumRows);
			
			// Reduce the question width based on the anmount of indent required.
			mQuestionWidthPercent = mQuestionWidthPercent - getIndentPercentage(mIndentLevel);
		}
		
		// Begin the table cell for the question text.
		beginCell(mQuestionWidthPercent, "", getHTMLReportStyle().getColor(0), 2, 1);
		
		// Format the question text.
		outputQuestionText(mQuestionText, mResponseRequired, mResponseCritical);
		
		// Terminate the table cell for the question text.
		endCell();
		
		// Terminate the question row.
		endRow();
		
		// Instantiate the product code validater.
		IBF_ValidFormatProductCodeRH mProductCodeValidater = new IBF_ValidFormatProductCodeRH();
		
		// Initialize local variables used to include the product code information in the report.
		String mProductID = mQuestionResponse.getText("value");
		// These stay empty unless the lookup succeeds. All three rows are still written, so the
		// table keeps the same shape for missing or unknown IDs.
		String mCategory = "";
		String mProduct = "";
		String mStandard = "";
		
		// Try to find the product code information for the product code entered by the student.
		if ((mProductID.length() > 0) && (mProductCodeValidater.validateProductCode(mProductID)))
		{
			// Extract the product name information.
			mCategory = mProductCodeValidater.getCategoryName() + " (" + mProductCodeValidater.getCategoryCode() + ")";
			mProduct = mProductCodeValidater.getProductName() + " (" + mProductCodeValidater.getProductCode() + ")";
			// Without a standard code the standard row shows empty text, not an empty "()" pair.
			if (mProductCodeValidater.getPerfStandardCode().length() > 0) 
			{
				mStandard = mProductCodeValidater.getPerfStandardName() + " (" + mProductCodeValidater.getPerfStandardCode() + ")";
			}
		}
		
		// Adjust the category information as a final step.
		mCategory = getAdjustedText(mCategory);
		
		// Display the category information.
		outputLabelResponse(mQuestionWidthPercent, 20, "Category", mCategory);
		
		// Adjust the product code information as a final step.
		mProduct = getAdjustedText(mProduct);
		
		// Display the product information.
		outputLabelResponse(mQuestionWidthPercent, 20, "Product Code", mProduct);
		
		// Adjust the standard information as a final step.
		mStandard = getAdjustedText(mStandard);
		
		// Display the performance standard information.
		outputLabelResponse(mQuestionWidthPercent, 20, "Performance Standard", mStandard);
		
		// Terminate the table for this question.
		endTable();
	}



	// ******************************************************************
	/**
	 * Formats the product code multi question for the output report in HTML.
	 * @param aQuestionData A data object containing the configuration data and student response data for this question.
	 */	
	@Override
	public void formatQuestionProductCodeMulti(IBF_QuestionData aQuestionData)
	{
		// *****************************************************************
		// Constants used to control the screen positioning of the various components of the report.
		// *****************************************************************

		// Define the width for the line item text.  All other data will be sized relative to this area.
		final int TBLCOL_ITEM = 8;
		// These are percentage widths. The product column gets the remainder. Without indent that
		// is 100 - 8 - 12 - 17 - 30 = 33. An indent percentage of 10 reduces it to 23.
		final int TBLCOL_CLASS = 12;
		final int TBLCOL_PANEL = 17;
		final int TBLCOL_CFR = 30;
		
		
		// Extract the configuration data for this question.
		IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();

		// Extract the current student response that will be included in the output report.
		IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

		// Extract the question text from the question configuration data.  Adjust the text as required for this report.
		String mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));

		// Extract the question response status and display setting information from the question configuration data.
		boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");			
		boolean mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
		boolean mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
		// The memo row is counted whenever the memo is enabled, whichever side of the list it
		// appears on.
		boolean mIncludeMemo = mQuestionConfig.getBoolean("enableMemo");
		boolean mIncludeLabel = mQuestionConfig.getBoolean("includeLabel");
		
		// This is used only as the memo label, and only when includeLabel is set.
		String mLabelText = mQuestionConfig.getText("labelText");
		
		// 0 places the memo before the list and 1 after it. Any other value shows no memo at all.
		int mAlignment = mQuestionConfig.getInt("alignment");
		int mItemCount = mQuestionResponse.getItemListCount("item");

		// Determine how many rows will be needed for the current question.  Always assume the question text and the list heading row.  From
		//  there, check the question configuration settings to see if the optional memo should be included.
		int mNumRows = 2;
		// The memo adds one row to the indent span when enabled.
		mNumRows = incRowCount(mNumRows, mIncludeMemo, 1);

		// Determine how many row will be consumed by the response item list.  If no items, enter 1 line.
		if (mItemCount > 0)
		{
			mNumRows += mItemCount;
		}
		else
		{
			mNumRows++;
		}

		// Initialize the variable that will be used to track the width of the table based on the question widget and the indent.
		int mQuestionWidthPercent = 100;
		
		// Start a new table to format the question and responses.
		beginTable(true, 0, 3, 100);
		
		// Start the question text row.
		beginRow("left", "top");
		
		// Determine if indent format should be used.
		if (mIncludeIndent)
		{
			// Extract the indent style and level from the configuration data.
			int mIndentLevel = mQuestionConfig.getInt("indentLevel");
			int mIndentType = mQuestionConfig.getInt("indentType");
			int mIndentImage = mQuestionConfig.getInt("indentImage");
			String mIndentText = mQuestionConfig.getText("indentText");
			
			// Add the indent information.
			addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, mNumRows);
			
			// Reduce the question width based on the anmount of indent required.
			mQuestionWidthPercent = mQuestionWidthPercent - getIndentPercentage(mIndentLevel);
		}
		
		// Begin the table cell for the question text.
		beginCell(mQuestionWidthPercent, "", getHTMLReportStyle().getColor(0), 5, 1);
		
		// Format the question text.
		outputQuestionText(mQuestionText, mResponseRequired, mResponseCritical);
		
		// Terminate the table cell for the question text.
		endCell();
		
		// Terminate the question row.
		endRow();
	

		// ***** Memo at start of list
		// Start displaying the memo text if included AND alignment is 0 (start).
		String mMemo = getAdjustedText(mQuestionResponse.getText("memo"));
		// The memo is read and adjusted once, before either position check. The same text is
		// reused if it is placed after the list.
		if ((mAlignment == 0) && mIncludeMemo)
		{
			// Determine if the label option is being used for the memo.
			if (mIncludeLabel)
			{
				// The label version passes 4 where the unlabelled one passes 5. The label cell
				// plus the response together cover the same five columns as the heading row.
				outputLabelResponse(mQuestionWidthPercent, 12, mLabelText, mMemo, 4);
			}
			else
			{
				outputResponse(mQuestionWidthPercent, mMemo, 5);			
			}
		}


		// ***** Start of the list column names.
		
		// Start the list column heading row.
		beginRow("left", "top");

		// Display the column heading for the line item number column.
		beginCell(TBLCOL_ITEM, "", getHTMLReportStyle().getColor(0), 1, 1);
		// Headings use colour 0, the same as the question cell. Data and placeholder cells use
		// colour 1, so headings stand out.
		addFormattedText("Item", 0);
		endCell();

		// Display the column heading for the product name column.
		beginCell((mQuestionWidthPercent - TBLCOL_ITEM - TBLCOL_CLASS - TBLCOL_PANEL - TBLCOL_CFR), "", getHTMLReportStyle().getColor(0), 1, 1);
		addFormattedText("Product Code", 0);
		endCell();
		
		// Display the column heading for the device class column.
		beginCell(TBLCOL_CLASS, "", getHTMLReportStyle().getColor(0), 1, 1);
		addFormattedText("Device Class", 0);
		endCell();

		// Display the column heading for the classification panel column.
		beginCell(TBLCOL_PANEL, "", getHTMLReportStyle().getColor(0), 1, 1);
		addFormattedText("Classification Panel", 0);
		endCell();

		// Display the column heading for the C.F.R. number column.
		beginCell(TBLCOL_CFR, "", getHTMLReportStyle().getColor(0), 1, 1);
		addFormattedText("C.F.R. Section", 0);
		endCell();

		// Terminate the list column heading row.
		endRow();


		// Instantiate the object to lookup product code information.
		IBF_ValidFormatProductCode mProductCodeValidater = new IBF_ValidFormatProductCode();
		
		// Determine if response item existed.
		if (mItemCount > 0)
		{
			// Initialize local variables used to include the product code information in the report.
			String mProductCode = "";
			// These are declared outside the loop and reused for every item. Each one is
			// reassigned before use on a displayed row.
			String mProduct = "";
			String mClass = "";
			String mPanel = "";
			String mCFR = "";

			// Loop through each response item and display it.  This routine ensures that a response existed for this question and
			//  will only display line items when items exist.
			for (int i = 0; i < mItemCount; i++)
			{
				// Extract the product code response for the current item.  If a response exists if format and display the line item.
				mProductCode = mQuestionResponse.getText("item" + (i + 1));
				// Empty entries are skipped. Longer entries are cut to their first three
				// characters, e.g. "ABCD" is looked up and shown as "ABC".
				if (mProductCode.length() > 0)
				{
					// Limit the response to 3 characters.
					if (mProductCode.length() > 3) mProductCode = mProductCode.substring(0, 3);
					
					// Try to find the product code information for the product code entered by the student.
					mProductCodeValidater.validateProductCode(mProductCode);

					// Only display the line item when the product code was found.
					if (mProductCodeValidater.getProductCode().length() > 0)
					{
						// Build the strings required to display the product information.
						mProduct = mProductCodeValidater.getProductName() + " (" + mProductCode + ")";
						// Rows are written only when getProductCode() is non-empty after the
						// lookup. Unknown codes are dropped silently rather than shown as blank
						// rows. The same validator object serves every item.
						mProduct = getAdjustedText(mProduct);

						mClass = mProductCodeValidater.getClassName();
						mClass = getAdjustedText(mClass);

						mPanel = mProductCodeValidater.getPanelName();
						mPanel = getAdjustedText(mPanel);

						// The reset is needed because mCFR is built by concatenation and lives
						// across iterations. Without it, the previous item's section text would
						// prefix this one.
						mCFR = "";
						if (!mProductCodeValidater.getCFRCode().equalsIgnoreCase("000.0000")) 
						{
							mCFR = mProductCodeValidater.getCFRCode() + " - ";
						}
						mCFR = mCFR + mProductCodeValidater.getCFRName();

						// Start the line item row.
						beginRow("left", "top");

						// Display the line number (item number).
						beginCell(TBLCOL_ITEM, "", getHTMLReportStyle().getColor(0), 1, 1);
						// The item number is the list position, not a running count of displayed
						// rows, so numbering can skip when entries are empty or unknown.
						addFormattedText("Item " + (i+1), 0);
						endCell();

						// Display the product information.
						beginCell((mQuestionWidthPercent - TBLCOL_ITEM - TBLCOL_CLASS - TBLCOL_PANEL - TBLCOL_CFR), "", getHTMLReportStyle().getColor(1), 1, 1);
						addFormattedText(mProduct, 0);
						endCell();
						
						// Display the device class information.
						beginCell(TBLCOL_CLASS, "", getHTMLReportStyle().getColor(1), 1, 1);
						addFormattedText(mClass, 0);
						endCell();

						// Display the classification panel information.
						beginCell(TBLCOL_PANEL, "", getHTMLReportStyle().getColor(1), 1, 1);
						addFormattedText(mPanel, 0);
						endCell();

						// Display the C.F.R. section information.
						beginCell(TBLCOL_CFR, "", getHTMLReportStyle().getColor(1), 1, 1);
						addFormattedText(mCFR, 0);
						endCell();
						
						// Terminate the line item row.
						endRow();
					}
				}
			}
		}
		else
		{
			// Start the empty line item row.
			beginRow("left", "top");

			// Display an empty cell for the line item number column.
			beginCell(TBLCOL_ITEM, "", getHTMLReportStyle().getColor(0), 1, 1);
			// With no items, one row of "&nbsp" placeholders keeps all five columns visible. This
			// matches the single row counted for the empty case.
			addFormattedText("&nbsp", 0);
			endCell();

			// Display an empty cell for the product name column.
			beginCell((mQuestionWidthPercent - TBLCOL_ITEM - TBLCOL_CLASS - TBLCOL_PANEL - TBLCOL_CFR), "", getHTMLReportStyle().getColor(1), 1, 1);
			addFormattedText("&nbsp", 0);
			endCell();
			
			// Display an empty cell for the device class column.
			beginCell(TBLCOL_CLASS, "", getHTMLReportStyle().getColor(1), 1, 1);
			addFormattedText("&nbsp", 0);
			endCell();

			// Display an empty cell for the classification panel column.
			beginCell(TBLCOL_PANEL, "", getHTMLReportStyle().getColor(1), 1, 1);
			addFormattedText("&nbsp", 0);
			endCell();

			// Display an empty cell for the C.F.R. number column.
			beginCell(TBLCOL_CFR, "", getHTMLReportStyle().getColor(1), 1, 1);
			addFormattedText("&nbsp", 0);
			endCell();

			// Terminate the empty line item row.
			endRow();
		}

		
		// ***** Memo at end of list
		// Start displaying the memo text if included AND alignment is 1 (end).
		if ((mAlignment == 1) && mIncludeMemo)
		{
			// Determine if the label option is being used for the memo.
			if (mIncludeLabel)
			{
				// This is the same adjusted memo text prepared before the list. Only one of the
				// two memo blocks can run for a given alignment.
				outputLabelResponse(mQuestionWidthPercent, 12, mLabelText, mMemo, 4);
			}
			else
			{
				outputResponse(mQuestionWidthPercent, mMemo, 5);			
			}
		}


		// Terminate the table for this question.
		endTable();
	}

    // ********************************************************************
	// Public Methods
	// ********************************************************************
    
	/**
	 * Format Product Code Multi. Inner table layout:
	 * <table>
	 * Question Row: QuestionText
	 * Memo Row: LabelText | Memo (optional)
	 * Item | Category | Product Code | Performance Standard
	 * Item # | Category Name (code) | Product Name (code) | Performance Standard Name (code)
	 * </table>
	 * @param aQuestionData - Question data
	 */
    @Override
    public void formatQuestionProductCodeMultiRH(IBF_QuestionData aQuestionData)
    {
		// Fixed column percentages. The Category column takes whatever is left of the question
		// width: with no indent that is 100 - 8 - 30 - 30 = 32 percent. An indent shrinks only the
		// Category column.
		final int mItemWidth = 8;			// item # percentage
		final int mProductWidth = 30;		// product code name and code percentage
		final int mStandardWidth = 30;		// performance standard name and code percentage

		// variables
		 String mQuestionText;				// question text
		boolean mIncludeIndent;				// include the custom indent
		boolean mResponseRequired;			// is the response required
		boolean mResponseCritical;			// is the response critical
		boolean mIncludeMemo;				// is the memo field enabled
		boolean mIncludeLabel;				// include the optional custom label
		 String mLabelText;					// optional custom label text
			 int mAlignment;				// alignment position of the memo field
			 
			 											// number of table rows: question row (top) + header row + memo (optional) + response rows (one item per row)
		 	 int mNumRows = 2;								// layout default number of rows
		 	 // Starts at the full table width. The indent percentage is subtracted once, and every
		 	 // later width in this method is derived from the result.
		 	 int mQuestionWidthPercent = 100;				// question section default width percentage (may decrease by indent amount)
			 
		 IBF_UtilProperties mQuestionConfig;		// question configuration
		 IBF_UtilProperties mQuestionResponse;		// question response
		
		
		// obtain the question configuration settings and the response
		mQuestionConfig = aQuestionData.getConfig();
		mQuestionResponse = aQuestionData.getOutputResponse();

		// obtain question configuration property settings
		mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
		mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
		mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
		mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
		mIncludeMemo = mQuestionConfig.getBoolean("enableMemo");
		mIncludeLabel = mQuestionConfig.getBoolean("includeLabel");
		mLabelText = mQuestionConfig.getText("labelText");
		mAlignment = mQuestionConfig.getInt("alignment");
		
		// obtain response information
		int mItemCount = mQuestionResponse.getItemListCount("item");
		
		
		// Create the report table

		// increase the number of rows by the memo (if enabled)
		mNumRows = incRowCount(mNumRows, mIncludeMemo, 1);
		
		// increase the number of rows by the response (one row per item, or one empty row)
		if (mItemCount > 0)
			mNumRows += mItemCount;
		else
			mNumRows++;

		// create the report table
		beginTable(true, 0, 3, 100);
		
		// create the question row - if the question has a custom indent build an indent cell
		//                           always create the question cell
		beginRow("left", "top");
		if (mIncludeIndent)
		{
			int mIndentLevel = mQuestionConfig.getInt("indentLevel");
			int mIndentType = mQuestionConfig.getInt("indentType");
			int mIndentImage = mQuestionConfig.getInt("indentImage");
			String mIndentText = mQuestionConfig.getText("indentText");
			
			// mNumRows must already include the memo row and the item rows at this point, because
			// it is handed to addIndent when the first row is built.
			addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, mNumRows);
			// Keeps the indent cell plus the question cell at 100 percent. For example, if
			// getIndentPercentage returns 10, the question gets 90 and Category gets 90 - 68 = 22.
			mQuestionWidthPercent -= getIndentPercentage(mIndentLevel);
		}
		
		// question text cell
		beginCell(mQuestionWidthPercent, "", getHTMLReportStyle().getColor(0), 5, 1);
		
		outputQuestionText(mQuestionText, mResponseRequired, mResponseCritical);

		// ending question cell and row
		endCell();
		endRow();

		// Format the memo field using standard routines

		// obtain the memo field
		String mMemo = getAdjustedText(mQuestionResponse.getText("memo"));
		

		// output the memo (with the optional label) above the item rows
		if ((mAlignment == 0) && (mIncludeMemo))
		{
			// Alignment 0 puts the memo above the header row, 1 puts it below the items, and any
			// other value leaves it out. The labelled call passes 4 and the unlabelled call passes
			// 5, one less to make room for the 12 percent label cell.
			if (mIncludeLabel)
				outputLabelResponse(mQuestionWidthPercent, 12, mLabelText, mMemo, 4);
			else
				outputResponse(mQuestionWidthPercent, mMemo, 5);
		}
		
		// create header row
		beginRow("left", "top");
		beginCell(mItemWidth, "", getHTMLReportStyle().getColor(0), 1, 1);
		addFormattedText("Item", 0);
		endCell();
		// The remainder width must be computed the same way here, in each item row and in the
		// blank row, so the columns line up.
		beginCell(mQuestionWidthPercent - mItemWidth - mProductWidth - mStandardWidth, "", getHTMLReportStyle().getColor(0), 1, 1);
		addFormattedText("Category", 0);
		endCell();
		beginCell(mProductWidth, "", getHTMLReportStyle().getColor(0), 1, 1);
		addFormattedText("Product Code", 0);
		endCell();
		beginCell(mStandardWidth, "", getHTMLReportStyle().getColor(0), 1, 1);
		addFormattedText("Performance Standard", 0);
		endCell();
		endRow();
		
		// build repeated items
		IBF_ValidFormatProductCodeRH mProductCodeValidater = new IBF_ValidFormatProductCodeRH();

		// One validator is reused for every item. Each validateProductCode call replaces the
		// values read below, so they are read before the next item is validated.
		if (mItemCount > 0)
		{
			String mProductID;
			String mCategory = "";
			String mProduct = "";
			String mStandard = "";
			for (int i = 0; i < mItemCount; i++)
			{
				// Response keys are 1-based (item1 to itemN) while i is 0-based. The same i + 1 is
				// used for the Item label.
				mProductID = mQuestionResponse.getText("item" + (i + 1));
				// Blank entries produce no row and no placeholder, and neither do codes for which
				// the validator yields an empty product code. Item numbers therefore follow the
				// key positions, not the rows written.
				if (mProductID.length() > 0)
				{
					mProductCodeValidater.validateProductCode(mProductID);
					if (mProductCodeValidater.getProductCode().length() > 0)
					{
						mCategory = mProductCodeValidater.getCategoryName() + " (" + mProductCodeValidater.getCategoryCode() + ")";
						mProduct = mProductCodeValidater.getProductName() + " (" + mProductCodeValidater.getProductCode() + ")";
						// Without a performance standard code, the cell gets a non-breaking space
						// entity so it still renders as a blank cell.
						if (mProductCodeValidater.getPerfStandardCode().length() > 0)
							mStandard = mProductCodeValidater.getPerfStandardName() + " (" + mProductCodeValidater.getPerfStandardCode() + ")";
						else
							mStandard = "&nbsp";
						
						beginRow("left", "top");
						beginCell(mItemWidth, "", getHTMLReportStyle().getColor(0), 1, 1);
						addFormattedText("Item " + (i + 1), 0);
						endCell();
						beginCell(mQuestionWidthPercent - mItemWidth - mProductWidth - mStandardWidth, "", getHTMLReportStyle().getColor(1), 1, 1);
						addFormattedText(mCategory, 0);
						endCell();
						beginCell(mProductWidth, "", getHTMLReportStyle().getColor(1), 1, 1);
						addFormattedText(mProduct, 0);
						endCell();
						beginCell(mStandardWidth, "", getHTMLReportStyle().getColor(1), 1, 1);
						addFormattedText(mStandard, 0);
						endCell();
						endRow();
					}
				}
			}
		}
		else	// no repeated items
		{
			// With no items, one blank row keeps the table shape. This matches the single row
			// added to mNumRows above.
			beginRow("left", "top");
			beginCell(mItemWidth, "", getHTMLReportStyle().getColor(0), 1, 1);
			addFormattedText("&nbsp", 0);
			endCell();
			beginCell(mQuestionWidthPercent - mItemWidth - mProductWidth - mStandardWidth, "", getHTMLReportStyle().getColor(1), 1, 1);
			addFormattedText("&nbsp", 0);
			endCell();
			beginCell(mProductWidth, "", getHTMLReportStyle().getColor(1), 1, 1);
			addFormattedText("&nbsp", 0);
			endCell();
			beginCell(mStandardWidth, "", getHTMLReportStyle().getColor(1), 1, 1);
			addFormattedText("&nbsp", 0);
			endCell();
			endRow();
		}
		
		
		// output the memo (with the optional label) below the item rows
		if ((mAlignment == 1) && (mIncludeMemo))
		{
			if (mIncludeLabel)
				outputLabelResponse(mQuestionWidthPercent, 12, mLabelText, mMemo, 4);
			else
				outputResponse(mQuestionWidthPercent, mMemo, 5);
		}
		
		// end the report table
		endTable();
	}

	
	/**
	 * Format Question Radio Group. Inner table layout:
	 * <table>
	 * Question Row: QuestionText
	 * Response Row: RadioText
	 * </ table>
	 * @param aQuestionData - Question data
	 *
	 */
    @Override
    public void formatQuestionRadioGroup(IBF_QuestionData aQuestionData)
    {
		// variables
		 String mQuestionText;		// question text
		boolean mResponseRequired;	// response required
		boolean mResponseCritical;	// response critical
		boolean mIncludeIndent;		// include custom indent
			 int mDisplayLength;	// number of characters for display position
		
		// obtain the question configuration settings and the response
		IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
		IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

		// obtain question configuration property settings
		mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
		mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
		mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
		mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
		mDisplayLength = mQuestionConfig.getInt("displayLength");
		int mAlignment = mQuestionConfig.getInt("alignment");
		
		int mOptionGroupKey = aQuestionData.getQuestionOptionGroupKey();
		String mOptionSetKey = aQuestionData.getQuestionOptionSetKey();
		String mResponseCode = mQuestionResponse.getText("value");
		String mResponseText = "";

		IBF_OptionSet mOptionSet;
		// A non-empty set key with a group key of zero or less is resolved through the tree list.
		// Every other combination, including an empty set key, goes to IBF_Options.
		if ((mOptionSetKey.length() > 0) && (mOptionGroupKey <= 0))
		{
			IBF_TreeList mTreeList = IBF_TreeList.getInstance();
			mOptionSet = mTreeList.getOptionSetFromQuestionData(mOptionGroupKey, mOptionSetKey);
		}
		else
		{
			IBF_Options mOptions = IBF_Options.getInstance();
			mOptionSet = mOptions.getOptionSet(mOptionGroupKey, mOptionSetKey);
		}
		
		// When no option set is found, the response text stays empty and a display length of 0
		// stays 0.
		if (mOptionSet != null)
		{
			IBF_OptionItem mOptionItem;
			
			for (int i = 0; i < mOptionSet.getCount(); i++)
			{
				mOptionItem = mOptionSet.getItemByIndex(i);
				// Every option is listed, and the one whose code matches the stored value,
				// ignoring case, is flagged. The third argument is false only for the first
				// option.
				mResponseText = mResponseText +  getRadioResponse(mOptionItem.getText(), mOptionItem.getCode().equalsIgnoreCase(mResponseCode), (i > 0));
			}
			
			// A display length of 0 means automatic, in which case the widest option in the set is
			// used.
			if (mDisplayLength == 0)
				mDisplayLength = mOptionSet.getMaxWidth();
		}

		// Adjustment runs once on the whole assembled string, after the markup for each option has
		// been built.
		mResponseText = getAdjustedText(mResponseText);

		// Create the display

		int mIndentLevel = mQuestionConfig.getInt("indentLevel");
		int mIndentType = mQuestionConfig.getInt("indentType");
		int mIndentImage = mQuestionConfig.getInt("indentImage");
		String mIndentText = mQuestionConfig.getText("indentText");

		// Alignment 0 renders the question and response through the simple one-line layout. Any
		// other value builds a two-row table with the response under the question.
		if (mAlignment == 0)
		{
			if (mIncludeIndent)
			{
				outputSimpleText(mQuestionText, mResponseText, mResponseRequired, mResponseCritical, mDisplayLength, true, mIndentLevel, mIndentType, mIndentImage, mIndentText);
			}
			else
			{
				outputSimpleText(mQuestionText, mResponseText, mResponseRequired, mResponseCritical, mDisplayLength);
			}
		}
		else
		{
			int mQuestionWidthPercent = 100;

			// create the question table
			beginTable(true, 0, 3, 100);
			
			// create the question row - if the question has a custom indent build an indent cell
			//                           always create the question cell
			beginRow("left", "top");
			if (mIncludeIndent)
			{
				// A row count of 2 covers the question row and the single response row.
				addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, 2);
				mQuestionWidthPercent -= getIndentPercentage(mIndentLevel);
			}
			
			// question text cell
			beginCell(mQuestionWidthPercent, "", getHTMLReportStyle().getColor(0), 1, 1);
			
			outputQuestionText(mQuestionText, mResponseRequired, mResponseCritical);

			// ending question cell and row
			endCell();
			endRow();

			outputResponse(mQuestionWidthPercent, mResponseText, 1);
			
            // End the question table
			endTable();
		}
	}

	
	
	/**
	 * Format Question Reference Numbers. Inner table layout:
	 * <table>
	 * Question Row: QuestionText
	 * Response Row(s): FEI, CFN, Registration, Owner/Operator, DUNS
	 * </table>
	 * @param aQuestionData - Question data
	 *
	 */
    @Override
    public void formatQuestionReferenceNumbers(IBF_QuestionData aQuestionData)
    {
		// variables
		String mQuestionText;				// question text
		boolean mIncludeIndent;				// include custom indent
		boolean mResponseRequired;			// response required
		boolean mResponseCritical;			// response critical
		int mNumRows;						// output number of table rows

		IBF_UtilProperties mQuestionConfig;			// question configuration
		IBF_UtilProperties mQuestionResponse;		// question response

		// obtain the question configuration settings and the response
		mQuestionConfig = aQuestionData.getConfig();
		mQuestionResponse = aQuestionData.getOutputResponse();


		// obtain question configuration property settings
		mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
		mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
		mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
		mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
		
		// calculate the number of table rows to display - Question row + response rows

		// number of table rows: question row (top) + response rows (one row per enabled row field)
		// (Note: Label is not used so the question also is the label displayed in the left column)
		mNumRows = 1;				// minimum number of rows is 1 for the question row

		// add response row counts for enabled fields
		mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableFEI"), 1);
		// Each enabled field adds one row. The same flags are checked again below when the rows
		// are written, so the two sets of checks must stay in step.
		mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableCFN"), 1);
		mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableRegistration"), 1);
		mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableOwner"), 1);
		// Example: with only FEI and DUNS enabled, mNumRows is 1 + 2 = 3, the question row plus
		// two response rows.
		mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableDUNS"), 1);

		int mQuestionWidthPercent = 100;			// question section default width percentage (may decrease by indent amount)


		// Create the report table

		// create the report table
		beginTable(true, 0, 3, 100);
		
		// create the question row - if the question has a custom indent build an indent cell
		//                           always create the question cell
		beginRow("left", "top");
		if (mIncludeIndent)
		{
			int mIndentLevel = mQuestionConfig.getInt("indentLevel");
			int mIndentType = mQuestionConfig.getInt("indentType");
			int mIndentImage = mQuestionConfig.getInt("indentImage");
			String mIndentText = mQuestionConfig.getText("indentText");
			
			addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, mNumRows);
			mQuestionWidthPercent -= getIndentPercentage(mIndentLevel);
		}
		
		// question text cell
		beginCell(mQuestionWidthPercent, "", getHTMLReportStyle().getColor(0), 2, 1);
		
		outputQuestionText(mQuestionText, mResponseRequired, mResponseCritical);

		// ending question cell and row
		endCell();
		endRow();

		// build label and response rows
		
		// FEI number
		if (mQuestionConfig.getBoolean("enableFEI"))
		{
			String mFEI = getAdjustedText(mQuestionResponse.getText("FEI"));
			// The label text is fixed here, not taken from the configuration. Every reference row
			// uses a 35 percent label column beside its response.
			outputLabelResponse(mQuestionWidthPercent, 35, "FDA Establishment Identifier (FEI)", mFEI);
		}
		
		// CFN
		if (mQuestionConfig.getBoolean("enableCFN"))
		{
			String mCFN = getAdjustedText(mQuestionResponse.getText("CFN"));
			outputLabelResponse(mQuestionWidthPercent, 35, "Central File Number (CFN)", mCFN);
		}
		
		// Registration Number
		if (mQuestionConfig.getBoolean("enableRegistration"))
		{
			String mRegistration = getAdjustedText(mQuestionResponse.getText("registration"));
			outputLabelResponse(mQuestionWidthPercent, 35, "Registration Number", mRegistration);
		}

		// Owner/Operator Number
		if (mQuestionConfig.getBoolean("enableOwner"))
		{
			String mOwner = getAdjustedText(mQuestionResponse.getText("owner"));
			outputLabelResponse(mQuestionWidthPercent, 35, "Owner/Operator Number", mOwner);
		}
		
		// DUNS Number
		if (mQuestionConfig.getBoolean("enableDUNS"))
		{
			String mDuns = getAdjustedText(mQuestionResponse.getText("DUNS"));
			outputLabelResponse(mQuestionWidthPercent, 35, "D&B D-U-N-S Number", mDuns);
		}

		// End the report table
		endTable();
	}


	
	/**
	 * Format Question Spinner. Table layout:
	 * Question Row: Question | Response
	 * @param aQuestionData - Question data
	 */
    @Override
    public void formatQuestionSpinner(IBF_QuestionData aQuestionData)
    {
		// variables
		 String mQuestionText;		// question text
		boolean mResponseRequired;	// response required
		boolean mResponseCritical;	// response critical
		boolean mIncludeIndent;		// include custom indent
			 int mDisplayLength;	// number of characters for display position
			 


		// obtain the question configuration settings and the response
		IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
		IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

		// obtain question configuration property settings
		mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
		mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
		mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
		mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
		mDisplayLength = mQuestionConfig.getInt("displayLength");
		
		String mResponseText = mQuestionResponse.getText("value");
		mResponseText = getAdjustedText(mResponseText);

		if (mDisplayLength == 0)
			mResponseText.length();

		// Create the standard format display

		int mIndentLevel;
		int mIndentType;
		int mIndentImage;
		String mIndentText;

		// Indent settings are read only when the indent is enabled. Otherwise the shorter
		// outputSimpleText overload is used.
		if (mIncludeIndent)
		{
			mIndentLevel = mQuestionConfig.getInt("indentLevel");
			mIndentType = mQuestionConfig.getInt("indentType");
			mIndentImage = mQuestionConfig.getInt("indentImage");
			mIndentText = mQuestionConfig.getText("indentText");
			outputSimpleText(mQuestionText, mResponseText, mResponseRequired, mResponseCritical, mDisplayLength, true, mIndentLevel, mIndentType, mIndentImage, mIndentText);
		}
		else
		{
			outputSimpleText(mQuestionText, mResponseText, mResponseRequired, mResponseCritical, mDisplayLength);
		}
	}



	
	/**
	 * Format Question Standards. Inner table layout:
	 * <table>
	 * Question Row: QuestionText
	 * Memo Row: LabelText | Memo (optional)
	 * Item | Standard Title and Reference Number | Category | Organization
	 * Item # | Standard Title(ID) | Category | Organization
	 * </table>
	 * @param aQuestionData - Question data
	 */
    @Override
    public void formatQuestionStandards(IBF_QuestionData aQuestionData)
    {
		// The title column takes the remainder: 100 - 8 - 15 - 10 = 67 percent without an indent,
		// less by the indent percentage when one is present.
		final int mItemWidth = 8;			// item # percentage
		final int mCategoryWidth = 15;		// category percentage
		final int mOrganizationWidth = 10;	// organization percentage

		// variables
		 String mQuestionText;				// question text
		boolean mIncludeIndent;				// include the custom indent
		boolean mResponseRequired;			// is the response required
		boolean mResponseCritical;			// is the response critical
		boolean mIncludeMemo;				// is the memo field enabled
		boolean mIncludeLabel;				// include the optional custom label
		 String mLabelText;					// optional custom label text
			 int mAlignment;				// alignment position of the memo field
			 
			 											// number of table rows: question row (top) + header row + memo (optional) + response rows (one item per row)
		 	 int mNumRows = 2;								// layout default number of rows
		 	 int mQuestionWidthPercent = 100;				// question section default width percentage (may decrease by indent amount)
			 
		IBF_UtilProperties mQuestionConfig;		// question configuration
		IBF_UtilProperties mQuestionResponse;		// question response


		// obtain the question configuration settings and the response
		mQuestionConfig = aQuestionData.getConfig();
		mQuestionResponse = aQuestionData.getOutputResponse();

		// obtain question configuration property settings
		mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
		mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
		mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
		mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
		mIncludeMemo = mQuestionConfig.getBoolean("enableMemo");
		mIncludeLabel = mQuestionConfig.getBoolean("includeLabel");
		mLabelText = mQuestionConfig.getText("labelText");
		mAlignment = mQuestionConfig.getInt("alignment");
		
		// obtain response information
		int mItemCount = mQuestionResponse.getItemListCount("item");
		String mTextFormat = mQuestionConfig.getText("format");
		
		
		// Create the report table

		// increase the number of rows by the memo (if enabled)
		mNumRows = incRowCount(mNumRows, mIncludeMemo, 1);
		
		// increase the number of rows by the response (one row per item, or one empty row)
		if (mItemCount > 0)
			mNumRows += mItemCount;
		else
			mNumRows++;

		// create the report table
		beginTable(true, 0, 3, 100);
		
		// create the question row - if the question has a custom indent build an indent cell
		//                           always create the question cell
		beginRow("left", "top");
		if (mIncludeIndent)
		{
			int mIndentLevel = mQuestionConfig.getInt("indentLevel");
			int mIndentType = mQuestionConfig.getInt("indentType");
			int mIndentImage = mQuestionConfig.getInt("indentImage");
			String mIndentText = mQuestionConfig.getText("indentText");
			
			addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, mNumRows);
			mQuestionWidthPercent -= getIndentPercentage(mIndentLevel);
		}
		
		// question text cell
		beginCell(mQuestionWidthPercent, "", getHTMLReportStyle().getColor(0), 5, 1);
		
		outputQuestionText(mQuestionText, mResponseRequired, mResponseCritical);

		// ending question cell and row
		endCell();
		endRow();

		// Format the memo field using standard routines

		// obtain the memo field
		String mMemo = "";
		// The format setting is compared as text, ignoring case. Only "1" selects the two-argument
		// getAdjustedText for the memo; any other value, including an empty one, uses the default.
		if (mTextFormat.equalsIgnoreCase("1"))
			mMemo = getAdjustedText(mQuestionResponse.getText("memo"), true);
		else
			mMemo = getAdjustedText(mQuestionResponse.getText("memo"));
		
		
		// output the memo (with the optional label) above the item rows
		if ((mAlignment == 0) && (mIncludeMemo))
		{
			// Same placement rule as the product code layout: 0 above the header, 1 below the
			// items, anything else omitted. The spans are 3 and 4 here, and the labelled variant
			// again passes one less to make room for the label cell.
			if (mIncludeLabel)
				outputLabelResponse(mQuestionWidthPercent, 12, mLabelText, mMemo, 3);
			else
				outputResponse(mQuestionWidthPercent, mMemo, 4);
		}
		
		// create header row
		beginRow("left", "top");
		beginCell(mItemWidth, "", getHTMLReportStyle().getColor(0), 1, 1);
		addFormattedText("Item", 0);
		endCell();
		beginCell(mQuestionWidthPercent - mItemWidth - mCategoryWidth - mOrganizationWidth, "", getHTMLReportStyle().getColor(0), 1, 1);
		addFormattedText("Standard Title and Reference Number", 0);
		endCell();
		beginCell(mCategoryWidth, "", getHTMLReportStyle().getColor(0), 1, 1);
		addFormattedText("Category", 0);
		endCell();
		beginCell(mOrganizationWidth, "", getHTMLReportStyle().getColor(0), 1, 1);
		addFormattedText("Organization", 0);
		endCell();
		endRow();
		
		// build repeated items
		IBF_ValidFormatStandards mStandardsValidater = new IBF_ValidFormatStandards();
		
		if (mItemCount > 0)
		{
			String mStandardID;
			String mStandard;
			String mCategory;
			String mOrganization;
			
			// One validator is reused across items, so its getters reflect only the most recent
			// validateStandards call.
			for (int i = 0; i < mItemCount; i++)
			{
				mStandardID = mQuestionResponse.getText("item" + (i + 1));
				if (mStandardID.length() > 0)
				{
					mStandardsValidater.validateStandards(mStandardID);
					// Only entries the validator accepts, meaning a non-empty getID, produce a
					// row. Blank or rejected entries are skipped, and the Item number still
					// follows the key position.
					if (mStandardsValidater.getID().length() > 0)
					{
						// Title and ID are joined before adjustment, with no space before the
						// parenthesis, unlike the product code layout. The category and
						// organization are adjusted separately.
						mStandard = getAdjustedText(mStandardsValidater.getTitle() + "(" + mStandardsValidater.getID() + ")");
						mCategory = getAdjustedText(mStandardsValidater.getCategory());
						mOrganization = getAdjustedText(mStandardsValidater.getOrganization());
						beginRow("left", "top");
						beginCell(mItemWidth, "", getHTMLReportStyle().getColor(0), 1, 1);
						addFormattedText("Item " + (i + 1), 0);
						endCell();
						beginCell(mQuestionWidthPercent - mItemWidth - mCategoryWidth - mOrganizationWidth, "", getHTMLReportStyle().getColor(1), 1, 1);
						addFormattedText(mStandard, 0);
						endCell();
						beginCell(mCategoryWidth, "", getHTMLReportStyle().getColor(1), 1, 1);
						addFormattedText(mCategory, 0);
						endCell();
						beginCell(mOrganizationWidth, "", getHTMLReportStyle().getColor(1), 1, 1);
						addFormattedText(mOrganization, 0);
						endCell();
						endRow();
					}
				}
			}
		}
		else	// no repeated items
		{
			// With no items, one blank row keeps the four-column shape and matches the single row
			// counted in mNumRows.
			beginRow("left", "top");
			beginCell(mItemWidth, "", getHTMLReportStyle().getColor(0), 1, 1);
			addFormattedText("&nbsp", 0);
			endCell();
			beginCell(mQuestionWidthPercent - mItemWidth - mCategoryWidth - mOrganizationWidth, "", getHTMLReportStyle().getColor(1), 1, 1);
			addFormattedText("&nbsp", 0);
			endCell();
			beginCell(mCategoryWidth, "", getHTMLReportStyle().getColor(1), 1, 1);
			addFormattedText("&nbsp", 0);
			endCell();
			beginCell(mOrganizationWidth, "", getHTMLReportStyle().getColor(1), 1, 1);
			addFormattedText("&nbsp", 0);
			endCell();
			endRow();
		}
		
		
		// output the memo (with the optional label) below the item rows
		if ((mAlignment == 1) && (mIncludeMemo))
		{
			if (mIncludeLabel)
				outputLabelResponse(mQuestionWidthPercent, 12, mLabelText, mMemo, 3);
			else
				outputResponse(mQuestionWidthPercent, mMemo, 4);
		}
		
		// end the report table
		endTable();
	}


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
