package gov.callatec.cdrh.framework.ibf.report;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilCountryList;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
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

}
