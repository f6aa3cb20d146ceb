package gov.callatec.cdrh.framework.ibf.report;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.html.simpleparser.HTMLWorker;
import com.lowagie.text.html.simpleparser.StyleSheet;
import com.lowagie.text.pdf.PdfAction;
import com.lowagie.text.pdf.PdfOutline;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.draw.LineSeparator;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilCountryList;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.pdfutil.PDF_StyleProperties;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ContactItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ContactList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Files;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ResponseOverrideItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ResponseOverrideList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataContactMulti;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatDateTime;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatMDRCode;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatMedDRACode;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatPhone;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatProductCode;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatProductCodeRH;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatStandards;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

import java.awt.Color;
import java.awt.Insets;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class IBF_ReportLayoutPDFBasic extends IBF_ReportLayoutPDF {

  // size and margin constants to be used for standard letter page size in report generation
  public static final int SIZE_INCH = 72; // 72 points per inch
  /**
   * The top margin is one full inch (72 points) and the left, bottom and right margins are half an
   * inch (36 points); startReport passes them to setMargins in the order left, right, top, bottom.
   */
  public static final int MARGIN_TOP = SIZE_INCH;
  public static final int MARGIN_LEFT = SIZE_INCH / 2;
  public static final int MARGIN_BOTTOM = SIZE_INCH / 2;
  public static final int MARGIN_RIGHT = SIZE_INCH / 2;

  // table width percent to be used by all tables
  public static final int TABLE_WIDTH_PERCENT = 100;

  // cell widths to be used by all cells and/or containers
  public static final float REQUIRED_INDICATOR_WIDTH = 0.025f;
  /**
   * Both indicator widths are fractions of the whole table width that getCellQuestionText rescales
   * to the question cell. The critical width is twice the required width; the critical case prints
   * two symbols (CRITICAL_CHAR then REQUIRED_CHAR), the required case one.
   */
  public static final float CRITICAL_INDICATOR_WIDTH = 0.05f;

  // DEFINE MAX WIDTH FOR RESPONSE AREAS THAT DO NOT HAVE A COMPLEX UI (EXAMPLES: TEXT MASK, TELEPHONE, ZIP)
  public static final int MAX_RESPONSE_WIDTH = 60;


  // constants for alignment
  public static final int ALIGN_SIDE = 0;
  /**
   * ALIGN_SIDE puts the response in its own column to the right of the question text; ALIGN_BELOW,
   * and any value other than ALIGN_SIDE, stacks the response under the question in
   * formatQuestionOutput. The file, product code and standards formatters reuse the same values to
   * decide whether a memo goes above or below the item list.
   */
  public static final int ALIGN_BELOW = 1;

  // constants for indent image options
  public static final int INDENT_IMAGE_TYPE_DOT = 0;
  /**
   * The value 0 also serves as the indent type that selects a symbol indent in getCellIndent and
   * getCellIndentWidth; the image values then pick which symbol, and any image value other than 1,
   * 2 or 3 falls back to the dot.
   */
  public static final int INDENT_IMAGE_TYPE_DASH = 1;
  public static final int INDENT_IMAGE_TYPE_DIAMOND = 2;
  public static final int INDENT_IMAGE_TYPE_ARROW = 3;

  // DASH = 45, DOT = 183, ARROW = 62, DIAMOND = 168
  public static final char INDENT_CHAR_DOT = (char) 183;
  /**
   * These characters are drawn with STYLE_FONT_SYMBOLS, which the constructor maps to the iText
   * symbol font, so the glyph on the page is the symbol font's glyph for that code.
   */
  public static final char INDENT_CHAR_DASH = (char) 45;
  public static final char INDENT_CHAR_DIAMOND = (char) 168;
  public static final char INDENT_CHAR_ARROW = (char) 62;

  // starting indent position for indented text
  public static final float INDENT_INITIAL_SYMBOL = 6f;
  /**
   * Indent widths are in percent of the table width: getCellIndentWidth computes (initial + (level
   * - 1) * INDENT_MULTIPLIER) / 100, so level 1 gives 0.06 and level 3 gives (6 + 8) / 100 = 0.14
   * of the width.
   */
  public static final float INDENT_INITIAL_TEXT = 6f;

  // increment indent size for each additional indent level
  public static final float INDENT_MULTIPLIER = 4f;

  // symbols for critical and required indicators
  public static final char CRITICAL_CHAR = (char) 33;
  /**
   * Printed in the symbol font in a narrow column beside the question text; a critical question
   * shows CRITICAL_CHAR immediately followed by this character.
   */
  public static final char REQUIRED_CHAR = (char) 183;

  /**
   * Points of space above and below the grey rule drawn by formatQuestionDivider.
   */
  public static final float DIVIDER_SPACING = 5f;

  /**
   * getCellTextWidth multiplies a character count by this value and divides by 100, giving a
   * fraction of the table width: 20 characters become 20 * 1.1 / 100 = 0.22.
   */
  public static final float TEXT_WIDTH_CONVERSION = 1.1f; // CONVERT LENGTH IN CHARACTERS TO A PERCENTAGE USED FOR TABLE AND CELL WIDTH

  // field width for advisory text messages
  public static final float MESSAGE_WIDTH = 0.15f;

  // leading (line spacing constants)
  public static final float LEADING_FIXED = 0f;
  /**
   * Used as a pair in setLeading(fixed, multiplied): no fixed leading, so line spacing is 1.2
   * times the font size of the cell text.
   */
  public static final float LEADING_MULTIPLIED = 1.2f;

  // font style keys
  public static final String STYLE_FONT_SYMBOLS = "FontSymbols";
  /**
   * Keys under which the constructor registers fonts in styleProperties; the same strings are
   * passed as the font style argument of the pdfUtil paragraph calls below.
   */
  public static final String STYLE_FONT_BULLET = "FontBullet";
  public static final String STYLE_FONT_REPORT_HEADER1 = "FontReportHeader1";
  public static final String STYLE_FONT_REPORT_HEADER2 = "FontReportHeader2";
  public static final String STYLE_FONT_REPORT_HEADER3 = "FontReportHeader3";
  public static final String STYLE_FONT_FILE_LINK = "FontFileLink";

  // padding style keys
  public static final String STYLE_PADDING_BULLET = "PaddingBullet";
  /**
   * Keys under which the constructor registers four-value paddings; cells fetch them with
   * styleProperties.getPadding and pass the result to pdfUtil cell builders.
   */
  public static final String STYLE_PADDING_INDENT = "PaddingIndent";
  public static final String STYLE_PADDING_MULTILINE = "PaddingMultiLine";
  public static final String STYLE_PADDING_CHECKBOX = "PaddingCheckBox";
  public static final String STYLE_PADDING_RADIOGROUP = "PaddingRadioGroup";
  public static final String STYLE_PADDING_CHECKBOXGROUP = "PaddingCheckBoxGroup";

  // style properties for all elements for this report context
  private PDF_StyleProperties styleProperties = pdfUtil.getStyleProperties();

  /**
   * The shared override list obtained in the constructor; formatResponseOverride looks up an
   * override by row key and question code.
   */
  private IBF_ResponseOverrideList overrideList;


  /**
   * Java runs the field initializers after super(aReport) and before this body, so styleProperties
   * is already the object returned by pdfUtil when the defaults are loaded and the extra fonts and
   * paddings are registered on it.
   */
  public IBF_ReportLayoutPDFBasic(IBF_Report aReport) {
    super(aReport);

    // setup report styles
    styleProperties.initDefaultStyleProperties();

    // set non-standard styles options
    styleProperties.setFont("StyleFontNormal", Font.HELVETICA, 10, Font.NORMAL);
    // StyleFontNormal carries ordinary question and response text, StyleFontHeader the shaded
    // question headers, and StyleFontFixed the single check box of formatQuestionCheckBox; these
    // three keys are used as plain strings throughout the class.
    styleProperties.setFont("StyleFontHeader", Font.HELVETICA, 10, Font.BOLD);
    styleProperties.setFont("StyleFontFixed", Font.COURIER, 10, Font.NORMAL);
    styleProperties.setFont(STYLE_FONT_SYMBOLS, Font.SYMBOL, 10, Font.NORMAL);
    // Header fonts by level: bold 14 point, italic 12 point, and bold 10 point in white (255, 255,
    // 255), which formatHeader3 draws on a grey background cell; the file link font is underlined
    // blue.
    styleProperties.setFont(STYLE_FONT_REPORT_HEADER1, Font.HELVETICA, 14, Font.BOLD);
    styleProperties.setFont(STYLE_FONT_REPORT_HEADER2, Font.HELVETICA, 12, Font.ITALIC);
    styleProperties.setFont(STYLE_FONT_REPORT_HEADER3, Font.HELVETICA, 10, Font.BOLD, 255, 255, 255);
    styleProperties.setFont(STYLE_FONT_FILE_LINK, Font.HELVETICA, 10, Font.UNDERLINE, 0, 0, 255);
    styleProperties.setFont(STYLE_FONT_BULLET, Font.SYMBOL, 10, Font.NORMAL);

    // The multiline padding is the common one for text cells; the radio group and check box group
    // rows get smaller paddings so that stacked option rows sit close together.
    styleProperties.setPadding(STYLE_PADDING_MULTILINE, 2, 4, 6, 4);
    styleProperties.setPadding(STYLE_PADDING_BULLET, 0, 4, 6, 4);
    styleProperties.setPadding(STYLE_PADDING_INDENT, 2, 4, 6, 8);
    styleProperties.setPadding(STYLE_PADDING_CHECKBOX, 2, 0, 6, 9);
    styleProperties.setPadding(STYLE_PADDING_RADIOGROUP, 2, 0, 2, 0);
    styleProperties.setPadding(STYLE_PADDING_CHECKBOXGROUP, 2, 0, 2, 0);

    // get reference to override item list
    overrideList = IBF_ResponseOverrideList.getInstance();
  }


  /**
   * Creates the iText Document and PdfWriter that every later call writes into. The output path is
   * the report's file location concatenated directly with its file name, with no separator
   * inserted between them. The writer options and page event are set before documentRpt.open(),
   * which starts the first page.
   */
  @Override
  public void startReport() {
    // Any failure here is printed and then rethrown, so the run does not continue with an
    // unusable documentRpt or pdfWriter.
    try {
      documentRpt = new Document(); // itext entry point
      documentRpt.setPageSize(PageSize.LETTER); // set page size
      documentRpt.setMargins(MARGIN_LEFT, MARGIN_RIGHT, MARGIN_TOP, MARGIN_BOTTOM);
      // Title, author and creator are document metadata and are added before open(), which iText
      // needs in order to write them into the file.
      documentRpt.addTitle(getReport().getReportTitleText());
      documentRpt.addAuthor("FDA eSubmitter");
      documentRpt.addCreator("FDA eSubmitter");

      // get pdf writer to generate file
      pdfWriter = PdfWriter.getInstance(documentRpt, new FileOutputStream(getReport().getFileLocation() + getReport().getFileName()));
      // The writer produces PDF version 1.5 output.
      pdfWriter.setPdfVersion(PdfWriter.VERSION_1_5);

      // if specified, set viewer preferences
      if (linkedTOCStatus) {
        // The same linkedTOCStatus flag gates the addOutlineItem calls in the header formatters,
        // so the outline panel that the viewer opens with is the one those calls fill.
        pdfWriter.setViewerPreferences(PdfWriter.PageModeUseOutlines);
      }

      // page handler will be called as pages are completed
      if (pageHandler != null) {
        // A page handler set on this layout takes precedence; otherwise a basic handler is created
        // with the report title for per-page decoration.
        pdfWriter.setPageEvent(pageHandler);
      }
      else {
        pdfWriter.setPageEvent(new IBF_ReportPDFBasicPageEventHandler(getReport().getReportTitleText()));
      }

      // open document
      documentRpt.open();
    }
    catch (Exception aException) {
      System.out.println(" caught a " + aException.getClass() + "\n with message: " + aException.getMessage());
      aException.printStackTrace();
      throw new IllegalStateException("Report file could not be started: " + aException.getMessage(), aException);
    }
  }


  /**
   * Closing the document finishes the last page and writes the PDF out. Unlike startReport, a
   * failure here is only printed, so the caller is not told that the file may be incomplete.
   */
  @Override
  public void endReport() {
    // close document
    try {
      // Nothing is written to documentRpt after this call; a formatter called later would target a
      // closed document.
      documentRpt.close();
    }
    catch (Exception aException) {
      System.out.println(" caught a " + aException.getClass() + "\n with message: " + aException.getMessage());
      aException.printStackTrace();
    }
  }


  /**
   * Add table to document
   * @param aTable
   */
  public void addTable(PdfPTable aTable) {
    // set standard table width and placement
    aTable.setWidthPercentage(TABLE_WIDTH_PERCENT);
    // Every table in this layout passes through addTable, so each one spans the full width between
    // the margins; the right alignment only matters if the width percentage is lowered below 100.
    aTable.setHorizontalAlignment(Element.ALIGN_RIGHT);

    // allow rows to be split across pages
    aTable.setSplitLate(false);

    // add completed table to report as a separate element
    pdfUtil.addDocumentElement(documentRpt, aTable);
  }


  /**
   * Shows the given text followed by a bracketed marker naming the question type, in one bordered
   * table cell. The complex contact, complex establishment, guidance and both MDR facility code
   * formatters use this in place of a response layout, so no indent, required mark or response
   * value appears for those questions.
   */
  public void addParagraph(String aText, String aQuestionTextName) {
    String mIssueText = "[QUESTION TYPE NOT YET IMPLEMENTED: " + aQuestionTextName + "]";

    // The text and marker are joined with one space; empty question text leaves just a leading
    // space before the marker.
    Paragraph mParagraph = pdfUtil.getParagraph(aText + " " + mIssueText, "StyleFontNormal");
    PdfPTable mTable = new PdfPTable(1);
    PdfPCell mCellPargraph = getCellSimpleParagraph(mParagraph, STYLE_PADDING_MULTILINE, true);
    mTable.addCell(mCellPargraph);
    addTable(mTable);
  }


  /**
   * A level 1 header is a plain paragraph carrying a local destination named aIndex, which the
   * outline entry created below jumps to. An empty index skips the outline entry, and level 1
   * entries are added open, so their children are visible in the viewer's outline.
   */
  @Override
  public void formatHeader1(String aHeaderText, String aParentIndex, String aIndex) {
    Paragraph mParagraph = pdfUtil.getParagraphLocalDestination(aHeaderText, aIndex, STYLE_FONT_REPORT_HEADER1);
    mParagraph.setSpacingBefore(10f);
    mParagraph.setSpacingAfter(0f);
    pdfUtil.addDocumentElement(documentRpt, mParagraph);

    // add to outline
    if (aIndex.length() > 0) {
      // Outline entries are only built when the linked table of contents is on; the destination on
      // the paragraph is created either way.
      if (linkedTOCStatus) {
        addOutlineItem(aHeaderText, aParentIndex, aIndex, true);
      }
    }
  }



  /**
   * Same flow as formatHeader1 with the italic level 2 font, 10 points of space on both sides, and
   * an outline entry that is also added open.
   */
  @Override
  public void formatHeader2(String aHeaderText, String aParentIndex, String aIndex) {
    Paragraph mParagraph = pdfUtil.getParagraphLocalDestination(aHeaderText, aIndex, STYLE_FONT_REPORT_HEADER2);
    mParagraph.setSpacingBefore(10f);
    mParagraph.setSpacingAfter(10f);
    pdfUtil.addDocumentElement(documentRpt, mParagraph);

    // add to outline
    if (aIndex.length() > 0) {
      if (linkedTOCStatus) {
        addOutlineItem(aHeaderText, aParentIndex, aIndex, true);
      }
    }
  }


  /**
   * A level 3 header is a one-cell grey table rather than a paragraph, so it gets the full-width
   * treatment of addTable. The first item of a group gets no space above it and later items 10
   * points. Its outline entry is added closed, so any deeper entries under it stay folded until
   * the reader expands it.
   */
  @Override
  public void formatHeader3(String aHeaderText, String aParentIndex, String aIndex, boolean aFirstItem) {
    // create document elements
    PdfPCell mCellHeader = pdfUtil.getBorderCell(pdfUtil.getParagraphLocalDestination(aHeaderText, aIndex, STYLE_FONT_REPORT_HEADER3), new Insets(1, 4, 3, 4));
    // Border and background use the same grey (128, 128, 128), so the border does not stand out
    // from the fill; the white bold header font reads against it.
    mCellHeader.setBackgroundColor(new Color(128, 128, 128));
    mCellHeader.setBorderColor(new Color(128, 128, 128));

    PdfPTable mHeaderTable = new PdfPTable(1);
    mHeaderTable.addCell(mCellHeader);

    // aFirstItem lets the caller avoid a gap when the header starts a block directly.
    if (aFirstItem) {
      mHeaderTable.setSpacingBefore(0f);
    }
    else {
      mHeaderTable.setSpacingBefore(10f);
    }

    mHeaderTable.setSpacingAfter(10f);

    // add report components
    addTable(mHeaderTable);

    // add to outline
    if (aIndex.length() > 0) {
      if (linkedTOCStatus) {
        // Passing false leaves this entry collapsed in the outline, unlike levels 1 and 2.
        addOutlineItem(aHeaderText, aParentIndex, aIndex, false);
      }
    }
  }


  /**
   * outlineListCode and outlineListObject are parallel stacks with the newest entry at index 0. To
   * place a new entry, entries are popped until one whose code equals aParentIndex is found; that
   * outline becomes the parent, and if the stacks empty the root is used. The new entry is then
   * pushed. Example: after entries 1, 1.1 and 1.1.1, adding 1.2 with parent 1 pops 1.1.1 and 1.1,
   * attaches under 1, and leaves the stack as 1.2, 1. Headers must therefore arrive in document
   * order, since popped entries cannot be found again.
   */
  public void addOutlineItem(String aOutlineText, String aParentIndex, String aLinkDestination, boolean aAutoOpen) {
    // The direct content object is fetched once and kept, so later calls reuse it; pdfWriter must
    // already exist, which startReport ensures.
    if (contentByte == null) {
      // get direct content object
      contentByte = pdfWriter.getDirectContent();
    }

    // The outline root and both lists are created on the first call and are not reset anywhere in
    // this class, so the stack state carries across every header in the report.
    if (outlineRoot == null) {
      // create outline object
      outlineRoot = contentByte.getRootOutline();

      // create lists to contain outline data
      outlineListCode = new ArrayList();
      outlineListObject = new ArrayList();
    }

    // add items to the outline
    if (aOutlineText.length() > 0 && aLinkDestination.length() > 0) {
      // Starts at the root, so an entry whose parent code is not on the stack becomes a top-level
      // entry; in that case the search below has also emptied the stack.
      PdfOutline mParentObject = outlineRoot;

      // find position in list based on linkDestination code 
      while (outlineListCode.size() > 0) {
        // Codes are compared ignoring case, so a parent index that differs from the stored
        // destination only in letter case still matches.
        if (((String) outlineListCode.get(0)).equalsIgnoreCase(aParentIndex)) {
          // found node
          mParentObject = (PdfOutline) outlineListObject.get(0);
          break;
        }
        else {
          // not immediate parent, remove off list and keep searching
          outlineListCode.remove(0);
          outlineListObject.remove(0);
        }
      }

      // Creating the PdfOutline with a parent attaches it to that parent immediately; the action
      // points at the local destination named aLinkDestination, which the header paragraph
      // registered under the same index string.
      PdfOutline mOutline = new PdfOutline(mParentObject, PdfAction.gotoLocalPage(aLinkDestination, false), aOutlineText);
      // aAutoOpen decides whether this entry's children are shown expanded when the document
      // opens.
      mOutline.setOpen(aAutoOpen);

      // save object to support dynamic tree
      outlineListCode.add(0, aLinkDestination);
      // The code and outline are pushed together at index 0 of both lists, so position i in one
      // list always matches position i in the other.
      outlineListObject.add(0, mOutline);
    }
  }


  /**
   * The requested line height is not used; a line break is added instead of a rule.
   */
  @Override
  public void addHorizontalLine(int aLineHeight) {
    // lines are not implemented for PDF FORMAT
    addLineBreak();
  }


  @Override
  public void addBulletedList(ArrayList aQuestionList) {
  }


  /**
   * Add the response override explanation for a question, if an override exists
   */
  @Override
  public void formatResponseOverride(int aRowKey, IBF_QuestionData aQuestionData) {

    // The override is looked up by row key and question code; when none exists nothing is added to
    // the report for this question, not even an empty cell.
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

    IBF_ResponseOverrideItem mOverrideItem = overrideList.getResponseOverrideItem(aRowKey, aQuestionData.getQuestionCode());

    if (mOverrideItem != null) {
      String mOverrideDate = mOverrideItem.getDateFutureResponseForDisplay();
      String mOverrideReason = mOverrideItem.getReasonOverride();
      // The text is built as a fixed lead-in, then the promised response date only when one is
      // set, then the reason. Example with no date and reason "Testing pending": "The required
      // information is not immediately available. The following explanation is being provided:
      // Testing pending."
      String mResponseText = "The required information is not immediately available.";

      if (mOverrideDate.length() > 0) {
        mResponseText += " A formal response shall be provided by: " + mOverrideDate + ".";
      }

      mResponseText += " The following explanation is being provided: " + mOverrideReason;

      // A period is appended only when the text does not already end with one, so a reason that
      // ends in a period is not doubled.
      if (!mResponseText.endsWith(".")) {
        mResponseText += ".";
      }

      PdfPCell mCellResponseData = getCellSimpleText(mResponseText);
      // The override text always goes below the question, with no width hint, like the other
      // multi-line responses.
      formatQuestionOutput(mCellResponseData, 0, ALIGN_BELOW, aQuestionData);
    }
  }


  /**
   * Builds a one-column stack of label/value rows and shows it under the question: the firm name
   * and division only when enabled, the address always, then the telephone and fax only when
   * enabled. The order of the addCell calls fixes the order of the rows.
   */
  @Override
  public void formatQuestionAddress(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();

    boolean mIncludeName = mQuestionConfig.getBoolean("enableName");
    boolean mIncludeDivision = mQuestionConfig.getBoolean("enableDivision");
    boolean mIncludePhone = mQuestionConfig.getBoolean("enableTelephone");
    boolean mIncludeFax = mQuestionConfig.getBoolean("enableFax");

    // A single-column table acts as a vertical list; each getCell helper returns a two-column
    // label/value row wrapped in one cell.
    PdfPTable mTableFirmDetails = new PdfPTable(1);

    if (mIncludeName) {
      PdfPCell mCellFirm = getCellFirmName(aQuestionData);
      mTableFirmDetails.addCell(mCellFirm);
    }

    if (mIncludeDivision) {
      PdfPCell mCellDivision = getCellFirmDivision(aQuestionData);
      mTableFirmDetails.addCell(mCellDivision);
    }

    PdfPCell mCellAddress = getCellAddress(aQuestionData);
    mTableFirmDetails.addCell(mCellAddress);

    if (mIncludePhone) {
      PdfPCell mCellPhone = getCellPhone(aQuestionData);
      mTableFirmDetails.addCell(mCellPhone);
    }

    if (mIncludeFax) {
      PdfPCell mCellFax = getCellFax(aQuestionData);
      mTableFirmDetails.addCell(mCellFax);
    }

    // Wrapping the table in a cell lets formatQuestionOutput treat this block like any single
    // response cell.
    PdfPCell mCellResponseData = new PdfPCell(mTableFirmDetails);
    formatQuestionOutput(mCellResponseData, 0, ALIGN_BELOW, aQuestionData);
  }


  /**
   * Shows one check box, checked when the response value is true, right-aligned in a bordered cell
   * beside the question. The default width of 3 characters becomes getCellTextWidth(3 + 2) = 5 *
   * 1.1 / 100 = 0.055 of the table width unless displayLength is configured.
   */
  @Override
  public void formatQuestionCheckBox(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

    boolean mResponseFlag = mQuestionResponse.getBoolean("value");

    // The label is empty, so only the box is drawn; the question text next to it supplies the
    // meaning.
    Paragraph mParagraphCheck = pdfUtil.getParagraphCheckBox("", mResponseFlag, "StyleFontFixed");
    PdfPCell mCellCheck = pdfUtil.getBorderCell(mParagraphCheck, styleProperties.getPadding(STYLE_PADDING_CHECKBOX));

    mCellCheck.setHorizontalAlignment(Element.ALIGN_RIGHT);
    mCellCheck.setLeading(LEADING_FIXED, LEADING_MULTIPLIED);

    formatQuestionOutput(mCellCheck, 3, ALIGN_SIDE, aQuestionData);
  }


  /**
   * Lists every option of the question's option set with a check box, marking those whose codes
   * appear among the response items. The option set comes from the tree list when a set key is
   * given and the group key is not positive, and from the shared option list otherwise. The
   * display width and alignment come from config, with a derived width when displayLength is 0.
   */
  @Override
  public void formatQuestionCheckBoxGroup(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

    int mAlignment = mQuestionConfig.getInt("alignment");
    int mOptionGroupKey = aQuestionData.getQuestionOptionGroupKey();
    String mOptionSetKey = aQuestionData.getQuestionOptionSetKey();
    int mDisplayLength = mQuestionConfig.getInt("displayLength");

    // extract response options
    int mItemCount = mQuestionResponse.getItemListCount("item");
    ArrayList mResponseList = new ArrayList();

    String mItemResponseText;

    // Response items are stored under 1-based keys item1 through itemN, where N is the count
    // returned by getItemListCount("item").
    for (int i = 0; i < mItemCount; i++) {
      mItemResponseText = mQuestionResponse.getText("item" + (i + 1));
      mResponseList.add(mItemResponseText);
    }

    ArrayList mOptionList = new ArrayList();
    ArrayList mStatusList = new ArrayList();

    IBF_OptionSet mOptionSet;

    // This same source rule appears in the combo box, country list, radio group and table
    // formatters: a set key with a group key of zero or less means the set is taken from the
    // question data through the tree list.
    if (mOptionSetKey.length() > 0 && mOptionGroupKey <= 0) {
      // USE FEATURE TO GET DIRECT OPTION SETS FROM QUESTION DATA 
      IBF_TreeList mTreeList = IBF_TreeList.getInstance();
      mOptionSet = mTreeList.getOptionSetFromQuestionData(mOptionGroupKey, mOptionSetKey);
    }
    else {
      // USE DEFAULT METHOD OF GETTING OPTION SETS FROM OPTION LIST
      IBF_Options mOptions = IBF_Options.getInstance();
      mOptionSet = mOptions.getOptionSet(mOptionGroupKey, mOptionSetKey);
    }

    if (mOptionSet != null) {
      if (mOptionSet.getCount() > 0) {
        String mOptionCode;

        for (int i = 0; i < mOptionSet.getCount(); i++) {
          IBF_OptionItem mOptionItem = mOptionSet.getItemByIndex(i);
          mOptionCode = mOptionItem.getCode();

          mOptionItem.getText();
          mOptionList.add(mOptionItem.getText());

          // ArrayList.contains compares with String.equals, so a response code matches an option
          // code only with identical letter case; the radio group below compares ignoring case.
          if (mResponseList.contains(mOptionCode)) {
            mStatusList.add("Y");
          }
          else {
            mStatusList.add("N");
          }
        }

        // Only when config gives no width: the longest option text plus 4. Example: a longest
        // option of 12 characters gives 16, which formatQuestionOutput turns into (16 + 2) * 1.1 /
        // 100 = 0.198 of the width when aligned beside the question; with any other alignment the
        // width is not used.
        if (mDisplayLength == 0) {
          // USE MAX LENGTH FROM OPTION SET PLUS 4 STEPS FOR PADDING
          mDisplayLength = mOptionSet.getMaxWidth() + 4;
        }
      }
    }

    PdfPCell mCellResponseData;

    // A missing or empty option set gives a blank single-space cell instead of an empty checkbox
    // table.
    if (mOptionList.size() > 0) {
      mCellResponseData = getCellCheckBoxRowText(mOptionList, mStatusList);
    }
    else {
      mCellResponseData = getCellSimpleText("");
    }

    formatQuestionOutput(mCellResponseData, mDisplayLength, mAlignment, aQuestionData);
  }


  /**
   * Shows the text of the selected option. If the stored code is empty, the code is not in the
   * set, or no set is found, the nullFlavor response is used when nullFlavorStatus is set;
   * otherwise the cell shows a single space. The width hint is the configured displayLength or,
   * when that is 0, the longest option in the set.
   */
  @Override
  public void formatQuestionComboBox(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

    int mOptionGroupKey = aQuestionData.getQuestionOptionGroupKey();
    String mOptionSetKey = aQuestionData.getQuestionOptionSetKey();
    int mDefaultLength = mQuestionConfig.getInt("displayLength");
    int mAlignment = mQuestionConfig.getInt("alignment");

    String mResponseCode = mQuestionResponse.getText("value");
    String mResponseText = "";
    IBF_OptionSet mOptionSet;

    if (mOptionSetKey.length() > 0 && mOptionGroupKey <= 0) {
      // USE FEATURE TO GET DIRECT OPTION SETS FROM QUESTION DATA 
      IBF_TreeList mTreeList = IBF_TreeList.getInstance();
      mOptionSet = mTreeList.getOptionSetFromQuestionData(mOptionGroupKey, mOptionSetKey);
    }
    else {
      // USE DEFAULT METHOD OF GETTING OPTION SETS FROM OPTION LIST
      IBF_Options mOptions = IBF_Options.getInstance();
      mOptionSet = mOptions.getOptionSet(mOptionGroupKey, mOptionSetKey);
    }

    if (mOptionSet != null) {
      if (mResponseCode.length() > 0) {
        IBF_OptionItem mOptionItem = mOptionSet.getItemByCode(mResponseCode);

        if (mOptionItem != null) {
          mResponseText = mOptionItem.getText();
        }
      }

      // The fallback width is only taken from the set when a set was found; with no set the hint
      // stays 0.
      if (mDefaultLength == 0) {
        // USE MAX LENGTH FROM OPTION SET
        mDefaultLength = mOptionSet.getMaxWidth();
      }
    }

    // CHECK FOR NULL FLAVOR OVERRIDE IF NO TEXT IS FOUND FOR RESPONSE CODE
    if (mResponseText.length() == 0) {
      // The null flavor replaces the text only when no option text was found, so a valid selection
      // always wins over it.
      if (mQuestionConfig.getBoolean("nullFlavorStatus")) {
        mResponseText = mQuestionResponse.getText("nullFlavor");
      }
    }


    PdfPCell mCellResponseData = getCellSimpleText(mResponseText);
    formatQuestionOutput(mCellResponseData, mDefaultLength, mAlignment, aQuestionData);
  }


  /**
   * Shows the contact name row always, then title and email rows when their config flags are set,
   * all in one stack under the question.
   */
  @Override
  public void formatQuestionContact(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();

    boolean mIncludeOccupation = mQuestionConfig.getBoolean("enableTitle");
    boolean mIncludeEmail = mQuestionConfig.getBoolean("enableEmail");

    PdfPTable mTableContactDetails = new PdfPTable(1);

    PdfPCell mCellContactName = getCellContactName(aQuestionData);
    mTableContactDetails.addCell(mCellContactName);

    if (mIncludeOccupation) {
      PdfPCell mCellOccupation = getCellContactOccupation(aQuestionData);
      mTableContactDetails.addCell(mCellOccupation);
    }

    if (mIncludeEmail) {
      PdfPCell mCellEmail = getCellEmail(aQuestionData);
      mTableContactDetails.addCell(mCellEmail);
    }

    // The nested table becomes one cell so the question layout handles it as a single response.
    PdfPCell mCellResponseData = new PdfPCell(mTableContactDetails);
    formatQuestionOutput(mCellResponseData, 0, ALIGN_BELOW, aQuestionData);
  }


  /**
   * Combines the contact and firm rows: name, title, email, firm, division, address, telephone,
   * fax, then up to five reference-number rows. Every row except the contact name and the address
   * depends on its own enable flag in config. All reference rows use a fixed label column of 0.20
   * of the row width, leaving 0.80 for the value.
   */
  @Override
  public void formatQuestionContactAddress(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

    boolean mIncludeOccupation = mQuestionConfig.getBoolean("enableTitle");
    boolean mIncludeEmail = mQuestionConfig.getBoolean("enableEmail");
    boolean mIncludeFirm = mQuestionConfig.getBoolean("enableName");
    boolean mIncludeDivision = mQuestionConfig.getBoolean("enableDivision");
    boolean mIncludePhone = mQuestionConfig.getBoolean("enableTelephone");
    boolean mIncludeFax = mQuestionConfig.getBoolean("enableFax");

    boolean mIncludeRefFEI = mQuestionConfig.getBoolean("enableFEI");
    boolean mIncludeRefCFN = mQuestionConfig.getBoolean("enableCFN");
    boolean mIncludeRefDUNS = mQuestionConfig.getBoolean("enableDUNS");
    boolean mIncludeRefReg = mQuestionConfig.getBoolean("enableRegistration");
    boolean mIncludeRefOwner = mQuestionConfig.getBoolean("enableOwner");

    PdfPTable mTableContactDetails = new PdfPTable(1);

    PdfPCell mCellContactName = getCellContactName(aQuestionData);
    mTableContactDetails.addCell(mCellContactName);

    if (mIncludeOccupation) {
      PdfPCell mCellOccupation = getCellContactOccupation(aQuestionData);
      mTableContactDetails.addCell(mCellOccupation);
    }

    if (mIncludeEmail) {
      PdfPCell mCellEmail = getCellEmail(aQuestionData);
      mTableContactDetails.addCell(mCellEmail);
    }

    if (mIncludeFirm) {
      PdfPCell mCellFirm = getCellFirmName(aQuestionData);
      mTableContactDetails.addCell(mCellFirm);
    }

    if (mIncludeDivision) {
      PdfPCell mCellDivision = getCellFirmDivision(aQuestionData);
      mTableContactDetails.addCell(mCellDivision);
    }

    PdfPCell mCellAddress = getCellAddress(aQuestionData);
    mTableContactDetails.addCell(mCellAddress);

    if (mIncludePhone) {
      PdfPCell mCellPhone = getCellPhone(aQuestionData);
      mTableContactDetails.addCell(mCellPhone);
    }

    if (mIncludeFax) {
      PdfPCell mCellFax = getCellFax(aQuestionData);
      mTableContactDetails.addCell(mCellFax);
    }

    if (mIncludeRefFEI) {
      // The FEI, CFN and DUNS response keys are upper case while registration and owner are lower
      // case; each label/key pair has to match how the response properties store the value.
      PdfPCell mCellFEI = getCellSimpleItemRowText("FEI", mQuestionResponse.getText("FEI"), 0.20f);
      mTableContactDetails.addCell(mCellFEI);
    }

    if (mIncludeRefCFN) {
      PdfPCell mCellCFN = getCellSimpleItemRowText("CFN", mQuestionResponse.getText("CFN"), 0.20f);
      mTableContactDetails.addCell(mCellCFN);
    }

    if (mIncludeRefDUNS) {
      PdfPCell mCellDUNS = getCellSimpleItemRowText("DUNS", mQuestionResponse.getText("DUNS"), 0.20f);
      mTableContactDetails.addCell(mCellDUNS);
    }

    if (mIncludeRefReg) {
      PdfPCell mCellReg = getCellSimpleItemRowText("Registration", mQuestionResponse.getText("registration"), 0.20f);
      mTableContactDetails.addCell(mCellReg);
    }

    if (mIncludeRefOwner) {
      PdfPCell mCellOwner = getCellSimpleItemRowText("Owner/Operator", mQuestionResponse.getText("owner"), 0.20f);
      mTableContactDetails.addCell(mCellOwner);
    }

    // The whole stack is shown under the question with no width hint.
    PdfPCell mCellResponseData = new PdfPCell(mTableContactDetails);
    formatQuestionOutput(mCellResponseData, 0, ALIGN_BELOW, aQuestionData);
  }


  /**
   * Shows the question text with the CONTACT COMPLEX marker through addParagraph; the response is
   * not read.
   */
  @Override
  public void formatQuestionContactComplex(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    String mQuestionText = mQuestionConfig.getText("questionText");

    addParagraph(mQuestionText, "CONTACT COMPLEX");
  }


  /**
   * Lists every filled contact as a numbered row with name, title and email on separate lines, or
   * a fixed message when the list is empty.
   */
  @Override
  public void formatQuestionContactMulti(IBF_QuestionData aQuestionData) {
    // The cast requires the question data to be an IBF_QuestionDataContactMulti; any other
    // subclass makes this throw ClassCastException.
    IBF_QuestionDataContactMulti mQuestionDataContactMulti = (IBF_QuestionDataContactMulti) aQuestionData;
    IBF_ContactList mContactList = mQuestionDataContactMulti.getFilledContactList();

    String mContactItemLabel = "Contact Item: ";

    PdfPCell mCellResponseData;

    if (mContactList.getCount() > 0) {
      IBF_ContactItem mContactItem;

      String mContactName;

      // CREATE ARRAY OF CONTAINED STRINGS 
      float mLabelWidth = getCellTextWidth(mContactItemLabel.length() + 3);
      // Label column width: "Contact Item: " is 14 characters, plus 3 gives 17 * 1.1 / 100 = 0.187
      // of the row width.
      ArrayList mLabelTextList = new ArrayList();
      ArrayList mContactTextList = new ArrayList();

      for (int i = 0; i < mContactList.getCount(); i++) {
        mContactItem = mContactList.getContactByIndex(i);
        mContactName = mContactItem.getContactIdentification().getFullNameFirstLast();
        // Title and email are appended to the name with TEXT_ADD_LINE, so they appear as further
        // lines of the same value cell.
        mContactName = IBF_UtilStr.addText(mContactName, mContactItem.getContactIdentification().getOccupationTitle(), IBF_UtilStr.TEXT_ADD_LINE);
        mContactName = IBF_UtilStr.addText(mContactName, mContactItem.getContactIdentification().getEmailAddress(), IBF_UtilStr.TEXT_ADD_LINE);

        // The label already ends with a space and another is added before the number, so labels
        // read "Contact Item:  1" with two spaces.
        mLabelTextList.add(mContactItemLabel + " " + (i + 1));
        mContactTextList.add(mContactName);
      }

      mCellResponseData = getCellSimpleItemRowText(mLabelTextList, mContactTextList, mLabelWidth);
    }
    else {
      // With no filled contacts a single text cell replaces the table.
      mCellResponseData = getCellSimpleText("No Information Provided.");
    }

    formatQuestionOutput(mCellResponseData, 0, ALIGN_BELOW, aQuestionData);
  }


  /**
   * Same resolution and fallbacks as formatQuestionComboBox, except that defaultListStatus
   * replaces the question's own option set with the fixed lookup at group 4, key "20", ignoring
   * the group and set keys stored on the question.
   */
  @Override
  public void formatQuestionCountryList(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

    // OVERRIDE OPTION SET WITH DEFAULT COUNTRY LIST IF OPTION IS TRUE
    boolean mUseDefaultList = mQuestionConfig.getBoolean("defaultListStatus");

    int mOptionGroupKey = aQuestionData.getQuestionOptionGroupKey();
    String mOptionSetKey = aQuestionData.getQuestionOptionSetKey();
    int mDefaultLength = mQuestionConfig.getInt("displayLength");
    int mAlignment = mQuestionConfig.getInt("alignment");

    String mResponseCode = mQuestionResponse.getText("value");
    String mResponseText = "";
    IBF_OptionSet mOptionSet;

    if (mUseDefaultList) {
      IBF_Options mOptions = IBF_Options.getInstance();
      mOptionSet = mOptions.getOptionSet(4, "20"); // lookup default country list
    }
    else {
      if (mOptionSetKey.length() > 0 && mOptionGroupKey <= 0) {
        // USE FEATURE TO GET DIRECT OPTION SETS FROM QUESTION DATA 
        IBF_TreeList mTreeList = IBF_TreeList.getInstance();
        mOptionSet = mTreeList.getOptionSetFromQuestionData(mOptionGroupKey, mOptionSetKey);
      }
      else {
        // USE DEFAULT METHOD OF GETTING OPTION SETS FROM OPTION LIST
        IBF_Options mOptions = IBF_Options.getInstance();
        mOptionSet = mOptions.getOptionSet(mOptionGroupKey, mOptionSetKey);
      }
    }

    if (mOptionSet != null) {
      if (mResponseCode.length() > 0) {
        IBF_OptionItem mOptionItem = mOptionSet.getItemByCode(mResponseCode);

        if (mOptionItem != null) {
          mResponseText = mOptionItem.getText();
        }
      }

      if (mDefaultLength == 0) {
        // USE MAX LENGTH FROM OPTION SET
        mDefaultLength = mOptionSet.getMaxWidth();
      }
    }

    // CHECK FOR NULL FLAVOR OVERRIDE IF NO TEXT IS FOUND FOR RESPONSE CODE
    if (mResponseText.length() == 0) {
      if (mQuestionConfig.getBoolean("nullFlavorStatus")) {
        mResponseText = mQuestionResponse.getText("nullFlavor");
      }
    }


    PdfPCell mCellResponseData = getCellSimpleText(mResponseText);
    formatQuestionOutput(mCellResponseData, mDefaultLength, mAlignment, aQuestionData);
  }


  /**
   * Formats the stored date with format 0; if formatting gives nothing for a non-empty value, the
   * raw value is shown instead, so a value the formatter rejects still appears. The width hint of
   * 10 characters becomes (10 + 2) * 1.1 / 100 = 0.132 of the width beside the question.
   */
  @Override
  public void formatQuestionDate(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();
    String mResponseText = mQuestionResponse.getText("value");

    // An empty stored value stays empty and ends up as a single-space cell.
    String mDateText = IBF_UtilStrFormat.formatDateTextForDisplay(mResponseText, 0);

    // SET FALL BACK DISPLAY TO ORIGINAL DATE TEXT
    if (mDateText.length() == 0 && mResponseText.length() > 0) {
      mDateText = mResponseText;
    }

    PdfPCell mCellResponseData = getCellSimpleText(mDateText);
    // Alignment is fixed to ALIGN_SIDE here rather than read from config.
    formatQuestionOutput(mCellResponseData, 10, ALIGN_SIDE, aQuestionData);
  }


  /**
   * The value is stored as "min|max"; the parts to the left and right of the bar are formatted
   * separately and joined with " to ". Unlike formatQuestionDate there is no fallback to the raw
   * text when formatting fails. The fixed width hint is 20 characters.
   */
  @Override
  public void formatQuestionDateRange(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

    // Both halves come from the same "value" key; getLeftOf and getRightOf split it at the bar.
    String mDateMinText = IBF_UtilStr.getLeftOf(mQuestionResponse.getText("value"), "|");
    String mDateMaxText = IBF_UtilStr.getRightOf(mQuestionResponse.getText("value"), "|");

    String mDisplayText = "";

    if (mDateMinText.length() > 0) {
      mDisplayText = IBF_UtilStrFormat.formatDateTextForDisplay(mDateMinText, 0);
    }

    if (mDateMaxText.length() > 0) {
      mDisplayText = IBF_UtilStr.addText(mDisplayText, IBF_UtilStrFormat.formatDateTextForDisplay(mDateMaxText, 0), " to ");
    }

    PdfPCell mCellResponseData = getCellSimpleText(mDisplayText);
    // 20 characters gives (20 + 2) * 1.1 / 100 = 0.242 of the width when displayLength is not
    // configured.
    formatQuestionOutput(mCellResponseData, 20, ALIGN_SIDE, aQuestionData);
  }


  /**
   * Tries three sources in order: the date formatted by IBF_ValidFormatDateTime, then the
   * nullFlavor response when nullFlavorStatus is set, then the raw stored text. Each later source
   * is used only when the earlier ones produced an empty string.
   */
  @Override
  public void formatQuestionDateTime(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

    String mResponseText = mQuestionResponse.getText("value");
    IBF_ValidFormatDateTime mDateTimeValidator = new IBF_ValidFormatDateTime();
    // A fresh validator is created for each call, so no formatting state carries over between
    // questions.
    String mDateText = mDateTimeValidator.formatDate(mResponseText);

    if (mDateText.length() == 0) {
      if (mQuestionConfig.getBoolean("nullFlavorStatus")) {
        mDateText = mQuestionResponse.getText("nullFlavor");
      }
    }

    // SET FALL BACK DISPLAY TO ORIGINAL DATE TEXT
    if (mDateText.length() == 0 && mResponseText.length() > 0) {
      // Reached only when both the formatted date and the null flavor are empty; an empty raw
      // value leaves the cell blank.
      mDateText = mResponseText;
    }


    PdfPCell mCellResponseData = getCellSimpleText(mDateText);
    formatQuestionOutput(mCellResponseData, 10, ALIGN_SIDE, aQuestionData);
  }


  /**
   * Draws a grey rule across the full width as a paragraph added straight to the document,
   * bypassing addTable and formatQuestionOutput; the question data is not read, so no text or
   * indent is shown.
   */
  @Override
  public void formatQuestionDivider(IBF_QuestionData aQuestionData) {
    Paragraph mDivider = new Paragraph(0);
    // LineSeparator arguments: 1 point thick, 100 percent of the available width, grey (128, 128,
    // 128), left aligned, with no vertical offset.
    mDivider.add(new Chunk(new LineSeparator(1, 100, new Color(128, 128, 128), Element.ALIGN_LEFT, 0)));
    mDivider.setSpacingBefore(DIVIDER_SPACING);
    mDivider.setSpacingAfter(DIVIDER_SPACING);

    pdfUtil.addDocumentElement(documentRpt, mDivider);
  }


  /**
   * Shows the question text with the ESTABLISHMENT COMPLEX marker through addParagraph; the
   * response is not read.
   */
  @Override
  public void formatQuestionEstablishmentComplex(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    String mQuestionText = mQuestionConfig.getText("questionText");

    addParagraph(mQuestionText, "ESTABLISHMENT COMPLEX");
  }


  /**
   * Like formatQuestionAddress, but the firm name row is always shown, email can be added after
   * the division, and the five reference-number rows follow the fax. Each optional row depends on
   * its own config flag, and the whole stack goes under the question.
   */
  @Override
  public void formatQuestionEstablishmentAddress(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

    boolean mIncludeDivision = mQuestionConfig.getBoolean("enableDivision");
    boolean mIncludeEmail = mQuestionConfig.getBoolean("enableEmail");
    boolean mIncludePhone = mQuestionConfig.getBoolean("enableTelephone");
    boolean mIncludeFax = mQuestionConfig.getBoolean("enableFax");

    boolean mIncludeRefFEI = mQuestionConfig.getBoolean("enableFEI");
    boolean mIncludeRefCFN = mQuestionConfig.getBoolean("enableCFN");
    boolean mIncludeRefDUNS = mQuestionConfig.getBoolean("enableDUNS");
    boolean mIncludeRefReg = mQuestionConfig.getBoolean("enableRegistration");
    boolean mIncludeRefOwner = mQuestionConfig.getBoolean("enableOwner");

    PdfPTable mTableFirmDetails = new PdfPTable(1);

    // The firm name is unconditional here, unlike formatQuestionAddress where enableName controls
    // it.
    PdfPCell mCellFirm = getCellFirmName(aQuestionData);
    mTableFirmDetails.addCell(mCellFirm);


    if (mIncludeDivision) {
      PdfPCell mCellDivision = getCellFirmDivision(aQuestionData);
      mTableFirmDetails.addCell(mCellDivision);
    }

    if (mIncludeEmail) {
      PdfPCell mCellEmail = getCellEmail(aQuestionData);
      mTableFirmDetails.addCell(mCellEmail);
    }

    PdfPCell mCellAddress = getCellAddress(aQuestionData);
    mTableFirmDetails.addCell(mCellAddress);

    if (mIncludePhone) {
      PdfPCell mCellPhone = getCellPhone(aQuestionData);
      mTableFirmDetails.addCell(mCellPhone);
    }

    if (mIncludeFax) {
      PdfPCell mCellFax = getCellFax(aQuestionData);
      mTableFirmDetails.addCell(mCellFax);
    }

    if (mIncludeRefFEI) {
      PdfPCell mCellFEI = getCellSimpleItemRowText("FEI", mQuestionResponse.getText("FEI"), 0.20f);
      mTableFirmDetails.addCell(mCellFEI);
    }

    if (mIncludeRefCFN) {
      PdfPCell mCellCFN = getCellSimpleItemRowText("CFN", mQuestionResponse.getText("CFN"), 0.20f);
      mTableFirmDetails.addCell(mCellCFN);
    }

    if (mIncludeRefDUNS) {
      PdfPCell mCellDUNS = getCellSimpleItemRowText("DUNS", mQuestionResponse.getText("DUNS"), 0.20f);
      mTableFirmDetails.addCell(mCellDUNS);
    }

    if (mIncludeRefReg) {
      PdfPCell mCellReg = getCellSimpleItemRowText("Registration", mQuestionResponse.getText("registration"), 0.20f);
      mTableFirmDetails.addCell(mCellReg);
    }

    if (mIncludeRefOwner) {
      PdfPCell mCellOwner = getCellSimpleItemRowText("Owner/Operator", mQuestionResponse.getText("owner"), 0.20f);
      mTableFirmDetails.addCell(mCellOwner);
    }

    PdfPCell mCellResponseData = new PdfPCell(mTableFirmDetails);
    formatQuestionOutput(mCellResponseData, 0, ALIGN_BELOW, aQuestionData);
  }


  /**
   * Three outcomes. With neither a file key nor a file name, the memo (labelled when configured)
   * or "No File Attached." is shown. With a positive key, the title, zip entry name and
   * description come from the shared file list. With only a name, that name is the title and no
   * link is made. A memo is stacked with the file row, and the whole block always goes under the
   * question.
   */
  @Override
  public void formatQuestionFileAttachment(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

    boolean mLabelInclude = mQuestionConfig.getBoolean("includeLabel");
    String mLabelText = mQuestionConfig.getText("labelText");
    String mMemoResponse = mQuestionResponse.getText("memo");

    int mAlignment = mQuestionConfig.getInt("alignment");

    String mResponseFileText = mQuestionResponse.getText("file");
    // The same "file" response key is read both as text and as an int; a positive int is taken as
    // a key into the shared file list.
    int mResponseFileKey = mQuestionResponse.getInt("file");

    // CREATE ARRAY OF CONTAINED STRINGS 
    float mLabelWidth = getCellTextWidth("File Attachment".length() + 4);

    PdfPCell mCellResponseData;

    // Both checks must fail for the no-file branch: a file name without a key still counts as an
    // attachment.
    if (mResponseFileKey <= 0 && mResponseFileText.length() <= 0) {
      if (mMemoResponse.length() > 0) {
        if (mLabelInclude && mLabelText.length() > 0) {
          mCellResponseData = getCellSimpleItemRowText(mLabelText, mMemoResponse, mLabelWidth);
        }
        else {
          mCellResponseData = getCellSimpleText(mMemoResponse);
        }
      }
      else {
        mCellResponseData = getCellSimpleText("No File Attached.");
      }
    }
    else {
      IBF_FileList mFileList = IBF_Files.getInstance().getFileList();

      // CREATE ARRAY OF FILE INFORMATION
      ArrayList mFileTitleList = new ArrayList();
      ArrayList mFileReferenceList = new ArrayList();
      ArrayList mFileDescList = new ArrayList();

      // The key takes precedence over the text whenever it is positive.
      if (mResponseFileKey > 0) {
        // CHECK FILE LIST FOR PROPER DATA
        IBF_FileItem mFileItem = (IBF_FileItem) mFileList.getItemByKey(mResponseFileKey);

        // A key with no matching file adds nothing, so the file table is built with no rows.
        if (mFileItem != null) {
          mFileTitleList.add(mFileItem.getFileTitle());
          mFileReferenceList.add(mFileItem.getFileZipEntryName());
          mFileDescList.add(mFileItem.getFileDescription());
        }
      }
      else {
        // NO CODE AVAILABLE - USE FILE NAME DIRECTLY AS RECEIVED FROM INTERFACE
        mFileTitleList.add(mResponseFileText);
        // An empty reference makes getCellFileAttachRows show the title as plain text instead of a
        // link.
        mFileReferenceList.add("");
        mFileDescList.add("");
      }

      if (mMemoResponse.length() > 0) {
        // LOAD MEMO AND FILES TOGETHER IN TABLE BASED ON ALIGNMENT  
        PdfPCell mCellMemoResponse;

        if (mLabelInclude && mLabelText.length() > 0) {
          mCellMemoResponse = getCellSimpleItemRowText(mLabelText, mMemoResponse, mLabelWidth);
        }
        else {
          mCellMemoResponse = getCellSimpleText(mMemoResponse);
        }

        PdfPCell mCellFileResponse = getCellFileAttachRows(mFileTitleList, mFileReferenceList, mFileDescList, mLabelWidth, false);

        PdfPTable mTableResponse = new PdfPTable(1);

        // For these formatters ALIGN_SIDE means the memo goes above the file rows; any other
        // alignment puts it below them.
        if (mAlignment == ALIGN_SIDE) {
          mTableResponse.addCell(mCellMemoResponse);
          mTableResponse.addCell(mCellFileResponse);
        }
        else {
          mTableResponse.addCell(mCellFileResponse);
          mTableResponse.addCell(mCellMemoResponse);
        }

        mCellResponseData = new PdfPCell(mTableResponse);
      }
      else {
        mCellResponseData = getCellFileAttachRows(mFileTitleList, mFileReferenceList, mFileDescList, mLabelWidth, false);
      }
    }

    // The configured alignment only orders memo and files; the outer layout is always ALIGN_BELOW.
    formatQuestionOutput(mCellResponseData, 0, ALIGN_BELOW, aQuestionData);
  }


  /**
   * Same flow and fallbacks as formatQuestionFileAttachment; the only difference is that a known
   * file links to its full name with path instead of its zip entry name.
   */
  @Override
  public void formatQuestionFileAttachmentCTD(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

    boolean mLabelInclude = mQuestionConfig.getBoolean("includeLabel");
    String mLabelText = mQuestionConfig.getText("labelText");
    String mMemoResponse = mQuestionResponse.getText("memo");

    int mAlignment = mQuestionConfig.getInt("alignment");

    String mResponseFileText = mQuestionResponse.getText("file");
    int mResponseFileKey = mQuestionResponse.getInt("file");

    // CREATE ARRAY OF CONTAINED STRINGS 
    float mLabelWidth = getCellTextWidth("File Attachment".length() + 4);

    PdfPCell mCellResponseData;

    if (mResponseFileKey <= 0 && mResponseFileText.length() <= 0) {
      if (mMemoResponse.length() > 0) {
        if (mLabelInclude && mLabelText.length() > 0) {
          mCellResponseData = getCellSimpleItemRowText(mLabelText, mMemoResponse, mLabelWidth);
        }
        else {
          mCellResponseData = getCellSimpleText(mMemoResponse);
        }
      }
      else {
        mCellResponseData = getCellSimpleText("No File Attached.");
      }
    }
    else {
      IBF_FileList mFileList = IBF_Files.getInstance().getFileList();

      // CREATE ARRAY OF FILE INFORMATION
      ArrayList mFileTitleList = new ArrayList();
      ArrayList mFileReferenceList = new ArrayList();
      ArrayList mFileDescList = new ArrayList();

      if (mResponseFileKey > 0) {
        // CHECK FILE LIST FOR PROPER DATA
        IBF_FileItem mFileItem = (IBF_FileItem) mFileList.getItemByKey(mResponseFileKey);

        if (mFileItem != null) {
          mFileTitleList.add(mFileItem.getFileTitle());
          // The path form of the file name is used as the link reference here.
          mFileReferenceList.add(mFileItem.getFileNameWithPath());
          mFileDescList.add(mFileItem.getFileDescription());
        }
      }
      else {
        // NO CODE AVAILABLE - USE FILE NAME DIRECTLY AS RECEIVED FROM INTERFACE
        mFileTitleList.add(mResponseFileText);
        mFileReferenceList.add("");
        mFileDescList.add("");
      }

      if (mMemoResponse.length() > 0) {
        // LOAD MEMO AND FILES TOGETHER IN TABLE BASED ON ALIGNMENT  
        PdfPCell mCellMemoResponse;

        if (mLabelInclude && mLabelText.length() > 0) {
          mCellMemoResponse = getCellSimpleItemRowText(mLabelText, mMemoResponse, mLabelWidth);
        }
        else {
          mCellMemoResponse = getCellSimpleText(mMemoResponse);
        }

        PdfPCell mCellFileResponse = getCellFileAttachRows(mFileTitleList, mFileReferenceList, mFileDescList, mLabelWidth, false);

        PdfPTable mTableResponse = new PdfPTable(1);

        if (mAlignment == ALIGN_SIDE) {
          mTableResponse.addCell(mCellMemoResponse);
          mTableResponse.addCell(mCellFileResponse);
        }
        else {
          mTableResponse.addCell(mCellFileResponse);
          mTableResponse.addCell(mCellMemoResponse);
        }

        mCellResponseData = new PdfPCell(mTableResponse);
      }
      else {
        mCellResponseData = getCellFileAttachRows(mFileTitleList, mFileReferenceList, mFileDescList, mLabelWidth, false);
      }
    }

    formatQuestionOutput(mCellResponseData, 0, ALIGN_BELOW, aQuestionData);
  }


  /**
   * Lists each response item as a file row, followed or preceded by the memo when present, under
   * the question. Each item is read both as text and as an int key; a key found in the shared file
   * list supplies title, zip entry name and description, otherwise the item text becomes the title
   * with no link. Without items, the memo or "No Files Attached." is shown.
   */
  @Override
  public void formatQuestionFileAttachmentMulti(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

    boolean mLabelInclude = mQuestionConfig.getBoolean("includeLabel");
    String mLabelText = mQuestionConfig.getText("labelText");
    String mMemoResponse = mQuestionResponse.getText("memo");

    int mAlignment = mQuestionConfig.getInt("alignment");
    int mFileCount = mQuestionResponse.getItemListCount("item");

    // CREATE ARRAY OF CONTAINED STRINGS 
    float mLabelWidth = getCellTextWidth("File Attachment".length() + 4);

    // Labels are numbered only when there is more than one file, so a single file reads "File
    // Attachment" like the single-file formatter.
    boolean mIncludeFileItemNumber = (mFileCount > 1);
    PdfPCell mCellResponseData;

    if (mFileCount > 0) {
      IBF_FileList mFileList = IBF_Files.getInstance().getFileList();

      // CREATE ARRAY OF FILE INFORMATION
      ArrayList mFileTitleList = new ArrayList();
      ArrayList mFileReferenceList = new ArrayList();
      ArrayList mFileDescList = new ArrayList();

      for (int i = 0; i < mFileCount; i++) {
        String mFileText = mQuestionResponse.getText("item" + (i + 1));
        // The int and text views of the same item key are both read; the text is only used when
        // the key is not found in the file list.
        int mFileKey = mQuestionResponse.getInt("item" + (i + 1));

        // CHECK FILE LIST FOR PROPER DATA
        IBF_FileItem mFileItem = (IBF_FileItem) mFileList.getItemByKey(mFileKey);

        // Unlike the single-file formatter, an unmatched key still produces a row, using the item
        // text as its title.
        if (mFileItem != null) {
          mFileTitleList.add(mFileItem.getFileTitle());
          mFileReferenceList.add(mFileItem.getFileZipEntryName());
          mFileDescList.add(mFileItem.getFileDescription());
        }
        else {
          // NO CODE AVAILABLE - USE FILE NAME DIRECTLY AS RECEIVED FROM INTERFACE
          mFileTitleList.add(mFileText);
          mFileReferenceList.add("");
          mFileDescList.add("");
        }
      }

      if (mMemoResponse.length() > 0) {
        // LOAD MEMO AND FILES TOGETHER IN TABLE BASED ON ALIGNMENT  
        PdfPCell mCellMemoResponse;

        if (mLabelInclude && mLabelText.length() > 0) {
          mCellMemoResponse = getCellSimpleItemRowText(mLabelText, mMemoResponse, mLabelWidth);
        }
        else {
          mCellMemoResponse = getCellSimpleText(mMemoResponse);
        }

        PdfPCell mCellFileResponse = getCellFileAttachRows(mFileTitleList, mFileReferenceList, mFileDescList, mLabelWidth, mIncludeFileItemNumber);

        PdfPTable mTableResponse = new PdfPTable(1);

        if (mAlignment == ALIGN_SIDE) {
          // DISPLAY MEMO ABOVE FILE ATTACHMENTS
          mTableResponse.addCell(mCellMemoResponse);
          mTableResponse.addCell(mCellFileResponse);
        }
        else {
          // DISPLAY MEMO BELOW FILE ATTACHMENTS
          mTableResponse.addCell(mCellFileResponse);
          mTableResponse.addCell(mCellMemoResponse);
        }

        mCellResponseData = new PdfPCell(mTableResponse);
      }
      else {
        // INSERT FILE LIST WITHOUT MEMO
        mCellResponseData = getCellFileAttachRows(mFileTitleList, mFileReferenceList, mFileDescList, mLabelWidth, mIncludeFileItemNumber);
      }
    }
    else if (mMemoResponse.length() > 0) {
      if (mLabelInclude && mLabelText.length() > 0) {
        mCellResponseData = getCellSimpleItemRowText(mLabelText, mMemoResponse, mLabelWidth);
      }
      else {
        mCellResponseData = getCellSimpleText(mMemoResponse);
      }
    }
    else {
      mCellResponseData = getCellSimpleText("No Files Attached.");
    }

    formatQuestionOutput(mCellResponseData, 0, ALIGN_BELOW, aQuestionData);
  }


  /**
   * Same flow as formatQuestionFileAttachmentMulti; known files link to their full name with path
   * instead of their zip entry name.
   */
  @Override
  public void formatQuestionFileAttachmentMultiCTD(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

    boolean mLabelInclude = mQuestionConfig.getBoolean("includeLabel");
    String mLabelText = mQuestionConfig.getText("labelText");
    String mMemoResponse = mQuestionResponse.getText("memo");

    int mAlignment = mQuestionConfig.getInt("alignment");
    int mFileCount = mQuestionResponse.getItemListCount("item");

    // CREATE ARRAY OF CONTAINED STRINGS 
    float mLabelWidth = getCellTextWidth("File Attachment".length() + 4);

    boolean mIncludeFileItemNumber = (mFileCount > 1);
    PdfPCell mCellResponseData;

    if (mFileCount > 0) {
      IBF_FileList mFileList = IBF_Files.getInstance().getFileList();

      // CREATE ARRAY OF FILE INFORMATION
      ArrayList mFileTitleList = new ArrayList();
      ArrayList mFileReferenceList = new ArrayList();
      ArrayList mFileDescList = new ArrayList();

      for (int i = 0; i < mFileCount; i++) {
        String mFileText = mQuestionResponse.getText("item" + (i + 1));
        int mFileKey = mQuestionResponse.getInt("item" + (i + 1));

        // CHECK FILE LIST FOR PROPER DATA
        IBF_FileItem mFileItem = (IBF_FileItem) mFileList.getItemByKey(mFileKey);

        if (mFileItem != null) {
          mFileTitleList.add(mFileItem.getFileTitle());
          // The path form of the file name is the link reference in this variant.
          mFileReferenceList.add(mFileItem.getFileNameWithPath());
          mFileDescList.add(mFileItem.getFileDescription());
        }
        else {
          // NO CODE AVAILABLE - USE FILE NAME DIRECTLY AS RECEIVED FROM INTERFACE
          mFileTitleList.add(mFileText);
          mFileReferenceList.add("");
          mFileDescList.add("");
        }
      }

      if (mMemoResponse.length() > 0) {
        // LOAD MEMO AND FILES TOGETHER IN TABLE BASED ON ALIGNMENT  
        PdfPCell mCellMemoResponse;

        if (mLabelInclude && mLabelText.length() > 0) {
          mCellMemoResponse = getCellSimpleItemRowText(mLabelText, mMemoResponse, mLabelWidth);
        }
        else {
          mCellMemoResponse = getCellSimpleText(mMemoResponse);
        }

        PdfPCell mCellFileResponse = getCellFileAttachRows(mFileTitleList, mFileReferenceList, mFileDescList, mLabelWidth, mIncludeFileItemNumber);

        PdfPTable mTableResponse = new PdfPTable(1);

        if (mAlignment == ALIGN_SIDE) {
          // DISPLAY MEMO ABOVE FILE ATTACHMENTS
          mTableResponse.addCell(mCellMemoResponse);
          mTableResponse.addCell(mCellFileResponse);
        }
        else {
          // DISPLAY MEMO BELOW FILE ATTACHMENTS
          mTableResponse.addCell(mCellFileResponse);
          mTableResponse.addCell(mCellMemoResponse);
        }

        mCellResponseData = new PdfPCell(mTableResponse);
      }
      else {
        // INSERT FILE LIST WITHOUT MEMO
        mCellResponseData = getCellFileAttachRows(mFileTitleList, mFileReferenceList, mFileDescList, mLabelWidth, mIncludeFileItemNumber);
      }
    }
    else if (mMemoResponse.length() > 0) {
      if (mLabelInclude && mLabelText.length() > 0) {
        mCellResponseData = getCellSimpleItemRowText(mLabelText, mMemoResponse, mLabelWidth);
      }
      else {
        mCellResponseData = getCellSimpleText(mMemoResponse);
      }
    }
    else {
      mCellResponseData = getCellSimpleText("No Files Attached.");
    }

    formatQuestionOutput(mCellResponseData, 0, ALIGN_BELOW, aQuestionData);
  }


  /**
   * Shows the stored identifier beside the question, with the width hint equal to its length.
   * Example: a 36-character value gives (36 + 2) * 1.1 / 100 = 0.418 of the width;
   * formatQuestionOutput caps any hint above 60 characters, and a configured displayLength
   * overrides it.
   */
  @Override
  public void formatQuestionGUIDGenerator(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

    String mResponseText = mQuestionResponse.getText("value");

    // DEFINE WIDTH TO MATCH LENGTH OF UUID
    int mDefaultLength = mResponseText.length();

    // 20 characters is used only when no value is stored.
    if (mDefaultLength == 0){
      mDefaultLength = 20;
    }

    PdfPCell mCellResponseData = getCellSimpleText(mResponseText);
    formatQuestionOutput(mCellResponseData, mDefaultLength, ALIGN_SIDE, aQuestionData);
  }


  /**
   * Shows the question text with the GUIDANCE marker through addParagraph.
   */
  @Override
  public void formatQuestionGuidance(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    String mQuestionText = mQuestionConfig.getText("questionText");

    addParagraph(mQuestionText, "GUIDANCE");
  }


  /**
   * Builds a grey header row holding the question text in the bold header font, with an indent
   * cell in front when indentInclude is set. No response is shown and formatQuestionOutput is not
   * used.
   */
  @Override
  public void formatQuestionHeader(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();

    String mQuestionText = mQuestionConfig.getText("questionText");
    boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");

    // create header component
    PdfPCell mCellHeader = getCellSimpleText(mQuestionText, "StyleFontHeader");
    // The light grey (224, 224, 224) is the same shade used for question text and item labels
    // elsewhere in this class.
    mCellHeader.setBackgroundColor(new Color(224, 224, 224));

    PdfPTable mTableQuestionHeader;

    // The indent cell is only built when the flag is set, so getCellIndent never returns null on
    // this path.
    if (mIncludeIndent) {
      int mIndentLevel = mQuestionConfig.getInt("indentLevel");
      int mIndentType = mQuestionConfig.getInt("indentType");
      int mIndentImage = mQuestionConfig.getInt("indentImage");
      String mIndentText = mQuestionConfig.getText("indentText");

      PdfPCell mCellIndent = getCellIndent(mIncludeIndent, mIndentLevel, mIndentType, mIndentImage, mIndentText);
      float mCellIndentWidth = getCellIndentWidth(mIncludeIndent, mIndentLevel, mIndentType);

      // create table
      mTableQuestionHeader = new PdfPTable(2);
      // The two columns split the width into indent and the rest. Example: symbol indent at level
      // 2 gives (6 + 4) / 100 = 0.10 and 0.90.
      pdfUtil.setTableColumnWidths(mTableQuestionHeader, new float[] { mCellIndentWidth, 1 - mCellIndentWidth });

      // add element to table
      mTableQuestionHeader.addCell(mCellIndent);
      mTableQuestionHeader.addCell(mCellHeader);
    }
    else {
      mTableQuestionHeader = new PdfPTable(1);
      mTableQuestionHeader.addCell(mCellHeader);
    }

    // add table to report
    addTable(mTableQuestionHeader);
  }


  /**
   * Same layout as formatQuestionHeader, with the config "format" value used as a step label in
   * front of the question text.
   */
  @Override
  public void formatQuestionHeaderStep(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();

    String mQuestionText = mQuestionConfig.getText("questionText");
    String mStepText = mQuestionConfig.getText("format");
    boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");

    // With no step label the question text is used unchanged.
    if (mStepText.length() > 0) {
      // A label already ending with a colon gets only two spaces; otherwise ":  " is added.
      // Example: "Step 2" and "Scope" become "Step 2:  Scope".
      if (mStepText.endsWith(":")) {
        mQuestionText = mStepText + "  " + mQuestionText;
      }
      else {
        mQuestionText = mStepText + ":  " + mQuestionText;
      }
    }

    // create header component
    PdfPCell mCellHeader = getCellSimpleText(mQuestionText, "StyleFontHeader");
    mCellHeader.setBackgroundColor(new Color(224, 224, 224));

    PdfPTable mTableQuestionHeader;

    if (mIncludeIndent) {
      int mIndentLevel = mQuestionConfig.getInt("indentLevel");
      int mIndentType = mQuestionConfig.getInt("indentType");
      int mIndentImage = mQuestionConfig.getInt("indentImage");
      String mIndentText = mQuestionConfig.getText("indentText");

      PdfPCell mCellIndent = getCellIndent(mIncludeIndent, mIndentLevel, mIndentType, mIndentImage, mIndentText);
      float mCellIndentWidth = getCellIndentWidth(mIncludeIndent, mIndentLevel, mIndentType);

      // create table
      mTableQuestionHeader = new PdfPTable(2);
      pdfUtil.setTableColumnWidths(mTableQuestionHeader, new float[] { mCellIndentWidth, 1 - mCellIndentWidth });

      // add element to table
      mTableQuestionHeader.addCell(mCellIndent);
      mTableQuestionHeader.addCell(mCellHeader);
    }
    else {
      mTableQuestionHeader = new PdfPTable(1);
      mTableQuestionHeader.addCell(mCellHeader);
    }

    // add table to report
    addTable(mTableQuestionHeader);
  }


  /**
   * Turns the config's "html" text into iText elements with the simple HTMLWorker and places them
   * in one padded cell. No question text, indent or required mark is added, since
   * formatQuestionOutput is not called. A parse failure is printed and the cell is still added,
   * holding whatever elements were added before the failure.
   */
  @Override
  public void formatQuestionHTML(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    String mHTMLText = mQuestionConfig.getText("html");

    // setup to compile HTML text into valid paragraphs, works well with most simple HTML text tags
    PdfPTable mTable = new PdfPTable(1);
    PdfPCell mCell = new PdfPCell();

    StringBuffer mBuffer = new StringBuffer(mHTMLText);
    StyleSheet mStyleSheet = createDefaultStyleSheet();
    StringReader mStringReader = new StringReader(mBuffer.toString());

    ArrayList mParagraphList = null;

    try {
      // parse text to paragraphs
      mParagraphList = HTMLWorker.parseToList(mStringReader, mStyleSheet);

      // Each parsed element is added to the cell in order, so paragraphs and lists keep their
      // sequence from the HTML.
      if (mParagraphList != null) {
        // load list of elements to cell
        for (int i = 0; i < mParagraphList.size(); i++) {
          mCell.addElement((Element) mParagraphList.get(i));
        }
      }
    }
    catch (Exception aException) {
      // The exception is not rethrown, so the report continues with a possibly empty cell.
      System.out.println(" caught a " + aException.getClass() + "\n with message: " + aException.getMessage());
      aException.printStackTrace();
    }

    // The multiline padding is applied after the elements are added, and the one-cell table goes
    // through addTable like every other table.
    pdfUtil.setCellPadding(mCell, styleProperties.getPadding(STYLE_PADDING_MULTILINE));
    mCell.setColspan(1);
    mTable.addCell(mCell);

    // add to report
    addTable(mTable);
  }


  /**
   * Builds a new StyleSheet on each call with tag styles for ul, li, p, a, pre and table and class
   * styles for tablecells and NavBar, as attribute/value pairs that HTMLWorker reads. Repeated
   * loadTagStyle calls for the same tag add further attributes to that tag's set.
   */
  private StyleSheet createDefaultStyleSheet() {
    StyleSheet styles = new StyleSheet();

    styles.loadTagStyle("ul", "face", "Times");
    styles.loadTagStyle("ul", "size", "25px");
    styles.loadTagStyle("ul", "leading", "15f");
    styles.loadTagStyle("ul", "list-style-type", "square");

    styles.loadTagStyle("li", "face", "Times");
    styles.loadTagStyle("li", "size", "25px");
    styles.loadTagStyle("li", "leading", "15f");

    styles.loadTagStyle("p", "face", "Times");
    styles.loadTagStyle("p", "size", "10px");
    styles.loadTagStyle("p", "leading", "12f");
    styles.loadTagStyle("p", "spacingAfter", "6x");

    styles.loadStyle("tablecells", "color", "#000000");

    // These calls store an empty attribute name with an empty value for li and p.
    styles.loadTagStyle("li", "", "");
    styles.loadTagStyle("p", "", "");
    styles.loadTagStyle("a", "color", "blue");
    styles.loadTagStyle("a", "u", "");

    styles.loadStyle("tablecells", "size", "8px");
    styles.loadStyle("tablecells", "align", "justify");

    styles.loadTagStyle("pre", "size", "8px");

    styles.loadTagStyle("table", "bgcolor", "aqua");
    styles.loadTagStyle("table", "align", "left");

    styles.loadStyle("NavBar", "size", "8px");

    return styles;
  }


  /**
   * Shows the text of the selected option, looked up directly in the shared option list by group
   * key, set key and code; unlike the combo box, the tree-list path and null flavor are not used.
   * An empty code gives a single-space cell under the question.
   */
  @Override
  public void formatQuestionListItem(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();
    String mResponseCode = mQuestionResponse.getText("value");
    String mResponseText = "";

    if (mResponseCode.length() > 0) {
      IBF_Options mOptions = IBF_Options.getInstance();

      // The code is only looked up when non-empty.
      mResponseText = mOptions.getOptionItemText(
          aQuestionData.getQuestionOptionGroupKey(),
          aQuestionData.getQuestionOptionSetKey(),
          mResponseCode);
    }

    PdfPCell mCellResponseData = getCellSimpleText(mResponseText);
    formatQuestionOutput(mCellResponseData, 0, ALIGN_BELOW, aQuestionData);
  }


  /**
   * Builds a Code/Name table from the response items. Each non-empty code is validated with the
   * config "format" value as the MDR type, and only codes the validator accepts produce a row.
   * Rejected codes are dropped, so rows can be fewer than items, and a list where all codes are
   * rejected shows only the header row.
   */
  @Override
  public void formatQuestionMDRCodeList(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

    // CREATE HEADER ROW WITH ARRAY OF CONTAINED STRINGS 
    ArrayList mColumnHeaderList = new ArrayList();

    mColumnHeaderList.add("Code");
    mColumnHeaderList.add("Name");

    int mItemCount = mQuestionResponse.getItemListCount("item");
    PdfPCell mCellResponseData;

    if (mItemCount > 0) {
      IBF_ValidFormatMDRCode mMDRValidater = new IBF_ValidFormatMDRCode();

      // The MDR type is read once and used for every item.
      String mMDRType = mQuestionConfig.getText("format");
      String mCode;

      String mName;

      // CREATE ARRAY OF CONTAINED STRINGS 
      ArrayList mRowDataList = new ArrayList();

      for (int i = 0; i < mItemCount; i++) {
        mCode = mQuestionResponse.getText("item" + (i + 1));

        if (mCode.length() > 0) {
          // One validator is reused for all items; getMDRCode and getMDRName are read right after
          // each validateMDRCode call, so they reflect the current code.
          mMDRValidater.validateMDRCode(mMDRType, mCode);

          if (mMDRValidater.getMDRCode().length() > 0) {
            mName = mMDRValidater.getMDRName();
            // The code and name are joined with "|" so getCellListMultiItemRows can split them
            // into the two data columns.
            mRowDataList.add(mCode + "|" + mName);
          }
        }
      }

      mCellResponseData = getCellListMultiItemRows(mColumnHeaderList, mRowDataList);
    }
    else {
      // The fixed message is shown only when there are no items at all, not when every item was
      // rejected.
      mCellResponseData = getCellSimpleText("No Information Provided.");
    }

    formatQuestionOutput(mCellResponseData, 0, ALIGN_BELOW, aQuestionData);
  }


  @Override
  public void formatQuestionMDRManufacturerCode(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    String mQuestionText = mQuestionConfig.getText("questionText");

    addParagraph(mQuestionText, "MDR MANUFACTURER CODE");
  }


  @Override
  public void formatQuestionMDRUserFacilityCode(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    String mQuestionText = mQuestionConfig.getText("questionText");

    addParagraph(mQuestionText, "MDR USER FACILITY CODE");
  }


  /**
   * Builds "code (version), name" under the question. The version part appears only when one is
   * stored, and the term name only for 8-character codes that the validator accepts; any other
   * code is shown without a name. An empty code gives a single-space cell.
   */
  @Override
  public void formatQuestionMedDRACode(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();
    String mResponseCode = mQuestionResponse.getText("value");
    String mResponseVersion = mQuestionResponse.getText("version");
    String mOutputText = "";

    if (mResponseCode.length() > 0) {
      String mName = "";
      IBF_ValidFormatMedDRACode mMedDRACodeValidater = new IBF_ValidFormatMedDRACode();

      // Codes of any other length skip the lookup entirely.
      if (mResponseCode.length() == 8) {
        // LOOKUP MEDDRA CODE
        if (mMedDRACodeValidater.validateMedDRACode(mResponseCode)) {
          mName = mMedDRACodeValidater.getTermName();
        }
      }

      // BUILD FINAL TEXT BASED ON PARTS
      mOutputText = mResponseCode;

      // Example: an 8-character code with version V and a found term T gives "code (V), T"; with
      // no version it gives "code, T".
      if (mResponseVersion.length() > 0) {
        mOutputText += " (" + mResponseVersion + ")";
      }

      if (mName.length() > 0) {
        mOutputText += ", " + mName;
      }
    }

    PdfPCell mCellResponseData = getCellSimpleText(mOutputText);
    formatQuestionOutput(mCellResponseData, 0, ALIGN_BELOW, aQuestionData);
  }


  @Override
  public void formatQuestionMemo(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

    String mResponseText = mQuestionResponse.getText("value");
    PdfPCell mCellResponseData = getCellSimpleText(mResponseText);

    formatQuestionOutput(mCellResponseData, 0, ALIGN_BELOW, aQuestionData);
  }


  /**
   * Shows a two-part message row: a type prefix in a fixed column and the config question text in
   * the rest, both on light grey, with an indent column in front when enabled. No response is read
   * and formatQuestionOutput is not used.
   */
  @Override
  public void formatQuestionMessage(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();

    String mMessageText = mQuestionConfig.getText("questionText");
    int mMessageType = mQuestionConfig.getInt("format");
    boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");

    String mTypeText;

    // The config "format" value picks the prefix: 1 Confirmation, 2 Stop, 3 Information, 4 Note, 5
    // Warning, 6 Error, and any other value Message.
    if (mMessageType == 1) {
      mTypeText = "Confirmation:";
    }
    else if (mMessageType == 2) {
      mTypeText = "Stop:";
    }
    else if (mMessageType == 3) {
      mTypeText = "Information:";
    }
    else if (mMessageType == 4) {
      mTypeText = "Note:";
    }
    else if (mMessageType == 5) {
      mTypeText = "Warning:";
    }
    else if (mMessageType == 6) {
      mTypeText = "Error:";
    }
    else {
      // use default
      mTypeText = "Message:";
    }



    // create header components
    PdfPCell mCellMessageType = getCellSimpleText(mTypeText);
    mCellMessageType.setBackgroundColor(new Color(224, 224, 224));

    PdfPCell mCellMessageText = getCellSimpleText(mMessageText);
    mCellMessageText.setBackgroundColor(new Color(224, 224, 224));

    PdfPTable mTableQuestionMessage;

    if (mIncludeIndent) {
      int mIndentLevel = mQuestionConfig.getInt("indentLevel");
      int mIndentType = mQuestionConfig.getInt("indentType");
      int mIndentImage = mQuestionConfig.getInt("indentImage");
      String mIndentText = mQuestionConfig.getText("indentText");

      PdfPCell mCellIndent = getCellIndent(mIncludeIndent, mIndentLevel, mIndentType, mIndentImage, mIndentText);
      float mCellIndentWidth = getCellIndentWidth(mIncludeIndent, mIndentLevel, mIndentType);

      // create table
      mTableQuestionMessage = new PdfPTable(3);
      // Three columns: indent, prefix and text. Example: symbol indent at level 1 gives 0.06, 0.15
      // and 1 - 0.06 - 0.15 = 0.79.
      pdfUtil.setTableColumnWidths(mTableQuestionMessage, new float[] { mCellIndentWidth, MESSAGE_WIDTH, 1 - mCellIndentWidth - MESSAGE_WIDTH });

      // add element to table
      mTableQuestionMessage.addCell(mCellIndent);
      mTableQuestionMessage.addCell(mCellMessageType);
      mTableQuestionMessage.addCell(mCellMessageText);
    }
    else {
      mTableQuestionMessage = new PdfPTable(2);
      // Without an indent the prefix keeps 0.15 and the text gets 0.85.
      pdfUtil.setTableColumnWidths(mTableQuestionMessage, new float[] { MESSAGE_WIDTH, 1 - MESSAGE_WIDTH });
      mTableQuestionMessage.addCell(mCellMessageType);
      mTableQuestionMessage.addCell(mCellMessageText);
    }

    // add table to report
    addTable(mTableQuestionMessage);
  }


  /**
   * Shows the response items as a table whose column titles are the configured label1Text and
   * label2Text, plus label3Text when modelBrandInclude is set. Each item holds its column values
   * separated by "|", which getCellListMultiItemRows splits into cells. With no items a fixed
   * message is shown instead.
   */
  @Override
  public void formatQuestionModel(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

    boolean mIncludeBrandName = mQuestionConfig.getBoolean("modelBrandInclude");

    ArrayList mColumnHeaderList = new ArrayList();

    mColumnHeaderList.add(mQuestionConfig.getText("label1Text"));
    mColumnHeaderList.add(mQuestionConfig.getText("label2Text"));

    // The third column is only added when brand names are included, so the item strings then carry
    // three "|"-separated values.
    if (mIncludeBrandName) {
      mColumnHeaderList.add(mQuestionConfig.getText("label3Text"));
    }

    int mItemCount = mQuestionResponse.getItemListCount("item");
    PdfPCell mCellResponseData;

    if (mItemCount > 0) {
      ArrayList mRowDataList = new ArrayList();

      for (int i = 0; i < mItemCount; i++) {
        // Item strings are passed through as stored; no lookup or formatting is applied.
        mRowDataList.add(mQuestionResponse.getText("item" + (i + 1)));
      }

      mCellResponseData = getCellListMultiItemRows(mColumnHeaderList, mRowDataList);
    }
    else {
      mCellResponseData = getCellSimpleText("No Information Provided.");
    }

    formatQuestionOutput(mCellResponseData, 0, ALIGN_BELOW, aQuestionData);
  }


  /**
   * Shows the month/year value as formatted for display, beside the question with a 7-character
   * width hint: (7 + 2) * 1.1 / 100 = 0.099 of the width.
   */
  @Override
  public void formatQuestionMonthYear(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();
    String mResponseText = IBF_UtilStrFormat.formatMonthYearTextForDisplay(mQuestionResponse.getText("value"));

    PdfPCell mCellResponseData = getCellSimpleText(mResponseText);
    formatQuestionOutput(mCellResponseData, 7, ALIGN_SIDE, aQuestionData);
  }


  /**
   * Builds the display text from the value, an optional exponent and an optional unit, and sizes
   * the response column to its length. Example: value "2.5", exponent "3" and unit text "mg" give
   * "2.5E3 mg", a width hint of 8 characters. With no value, exponent and unit are skipped, the
   * null flavor is used when enabled, and the hint is 5.
   */
  @Override
  public void formatQuestionNumeric(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

    String mResponseText = mQuestionResponse.getText("value");
    int mDefaultLength;

    if (mResponseText.length() > 0) {
      // CREATE FULL TEXT FOR SCIENTIFIC NOTATION
      if (mQuestionConfig.getBoolean("exponentInclude")) {
        // The exponent is only read when exponentInclude is set in config.
        String mExponent = mQuestionResponse.getText("exponent");

        // An exponent that converts to 0 adds nothing, so "1.5" with exponent "0" stays "1.5".
        if (IBF_UtilStr.StringToInt(mExponent) != 0) {
          mResponseText += "E" + mExponent;
        }
      }

      // The unit text comes from the question's own option set, looked up by the stored unit code.
      if (mQuestionConfig.getBoolean("includeUnit")) {
        // LOOKUP PREFERRED TEXT TO REPRESENT UNIT
        IBF_Options mOptions = IBF_Options.getInstance();
        String mUnitText;

        mUnitText = mOptions.getOptionItemText(
            aQuestionData.getQuestionOptionGroupKey(),
            aQuestionData.getQuestionOptionSetKey(),
            mQuestionResponse.getText("unit"));

        // Nothing is appended when the unit lookup returns empty text.
        if (mUnitText.length() > 0) {
          mResponseText += " " + mUnitText;
        }
      }

      // Measured after the exponent and unit are appended, so the column fits the whole string.
      mDefaultLength = mResponseText.length();
    }
    else {
      if (mQuestionConfig.getBoolean("nullFlavorStatus")) {
        mResponseText = mQuestionResponse.getText("nullFlavor");
      }

      // The null flavor text does not change the 5-character hint.
      mDefaultLength = 5;
    }

    PdfPCell mCellResponseData = getCellSimpleText(mResponseText);
    formatQuestionOutput(mCellResponseData, mDefaultLength, ALIGN_SIDE, aQuestionData);
  }


  /**
   * Formats a telephone number for display beside the question; a config "format" of "0" selects
   * US formatting. When formatting gives nothing, the null flavor is used if enabled. The width
   * hint is the displayed length, or 15 when the result is empty.
   */
  @Override
  public void formatQuestionPhone(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

    // Any format value other than "0", in any case, selects the non-US formatting.
    boolean mCountryUS = mQuestionConfig.getText("format").equalsIgnoreCase("0");
    String mResponseText = IBF_UtilStrFormat.formatPhoneForDisplay(mQuestionResponse.getText("value"), mCountryUS);

    if (mResponseText.length() == 0) {
      if (mQuestionConfig.getBoolean("nullFlavorStatus")) {
        mResponseText = mQuestionResponse.getText("nullFlavor");
      }
    }

    int mDefaultLength = mResponseText.length();

    // Example: an empty result gives (15 + 2) * 1.1 / 100 = 0.187 of the width.
    if (mDefaultLength == 0) {
      mDefaultLength = 15; // BASE LENGTH ON MAX SIZE FOR US PHONE EXTENSION
    }

    PdfPCell mCellResponseData = getCellSimpleText(mResponseText);
    formatQuestionOutput(mCellResponseData, mDefaultLength, ALIGN_SIDE, aQuestionData);
  }


  /**
   * Lists each response item as a labelled row, formatted with IBF_ValidFormatPhone, under the
   * question. Labels are the configured responseDescriptor, or "Item", followed by the 1-based
   * item number. With no items a fixed message is shown.
   */
  @Override
  public void formatQuestionPhoneList(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

    String mLabelText = mQuestionConfig.getText("responseDescriptor");

    // The same default label "Item" is used by formatQuestionTable.
    if (mLabelText.length() == 0) {
      mLabelText = "Item";
    }

    int mItemCount = mQuestionResponse.getItemListCount("item");
    PdfPCell mCellResponseData;

    if (mItemCount > 0) {
      // CREATE ARRAY OF CONTAINED STRINGS 
      float mLabelWidth = getCellTextWidth(mLabelText.length() + 3);
      ArrayList mLabelTextList = new ArrayList();
      ArrayList mResponseTextList = new ArrayList();
      IBF_ValidFormatPhone mFormatPhone = new IBF_ValidFormatPhone();
      String mItemLabelText;
      String mItemResponseText;

      for (int i = 0; i < mItemCount; i++) {
        mItemLabelText = mLabelText + " " + (i + 1);
        mItemResponseText = mQuestionResponse.getText("item" + (i + 1));
        // formatPhone is applied to every item regardless of country; there is no US switch here,
        // unlike formatQuestionPhone.
        mItemResponseText = mFormatPhone.formatPhone(mItemResponseText);

        mLabelTextList.add(mItemLabelText);
        mResponseTextList.add(mItemResponseText);
      }

      mCellResponseData = getCellSimpleItemRowText(mLabelTextList, mResponseTextList, mLabelWidth);
    }
    else {
      mCellResponseData = getCellSimpleText("No Information Provided.");
    }

    formatQuestionOutput(mCellResponseData, 0, ALIGN_BELOW, aQuestionData);
  }


  /**
   * Validates the single product code and, when found, shows one "Product Code" row reading "name
   * (code), class, panel, CFR: ...". An unrecognised code yields an empty row table. A memo, when
   * present, is stacked with the rows, above for ALIGN_SIDE and below otherwise. With no code, the
   * memo or "No product code selected." is shown.
   */
  @Override
  public void formatQuestionProductCode(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

    // LABEL AND MEMO VALUES AVAILABLE TO THIS ANSWER TYPE 
    boolean mLabelInclude = mQuestionConfig.getBoolean("includeLabel");
    String mLabelText = mQuestionConfig.getText("labelText");
    String mMemoResponse = mQuestionResponse.getText("memo");

    int mAlignment = mQuestionConfig.getInt("alignment");

    String mLabelTextItem = "Product Code";

    String mProductCode = mQuestionResponse.getText("value");

    PdfPCell mCellResponseData;

    if (mProductCode.length() > 0) {
      IBF_ValidFormatProductCode mProductCodeValidater = new IBF_ValidFormatProductCode();
      String mItemResponseText;

      // CREATE ARRAY OF CONTAINED STRINGS 
      float mLabelWidth = getCellTextWidth(mLabelTextItem.length() + 3);
      ArrayList mLabelTextList = new ArrayList();
      ArrayList mResponseTextList = new ArrayList();

      // SHOW PRODUCT CODE TEXT IF CODE IS FOUND IN FDA CATALOG
      mProductCodeValidater.validateProductCode(mProductCode);

      // The validator reports a found code through a non-empty getProductCode; an empty value
      // means no row is added.
      if (mProductCodeValidater.getProductCode().length() > 0) {
        // BUILD MULTI-COMPONENT TEXT DESCRIPTION
        mItemResponseText = mProductCodeValidater.getProductName() +
            " (" + mProductCode + ")" +
            ", " + mProductCodeValidater.getClassName() +
            ", " + mProductCodeValidater.getPanelName() +
            ", CFR: ";

        // A CFR code equal to "000.0000" is left out, and only the CFR name follows "CFR: "; any
        // other code prints as "code - name".
        if (!mProductCodeValidater.getCFRCode().equalsIgnoreCase("000.0000")) {
          mItemResponseText += mProductCodeValidater.getCFRCode() +
              " - " + mProductCodeValidater.getCFRName();
        }
        else {
          mItemResponseText += mProductCodeValidater.getCFRName();
        }

        mLabelTextList.add(mLabelTextItem);
        mResponseTextList.add(mItemResponseText);
      }

      // The row cell is built even when the list is empty, so a memo can still be stacked with it.
      mCellResponseData = getCellSimpleItemRowText(mLabelTextList, mResponseTextList, mLabelWidth);

      // INSERT INTO COMBO TABLE WITH MEMO, IF PRESENT
      if (mMemoResponse.length() > 0) {
        PdfPCell mCellMemoResponse;

        if (mLabelInclude && mLabelText.length() > 0) {
          mCellMemoResponse = getCellSimpleItemRowText(mLabelText, mMemoResponse, mLabelWidth);
        }
        else {
          mCellMemoResponse = getCellSimpleText(mMemoResponse);
        }

        PdfPTable mTableResponse = new PdfPTable(1);

        // Matches the file formatters: ALIGN_SIDE puts the memo first.
        if (mAlignment == ALIGN_SIDE) {
          // DISPLAY MEMO ABOVE CODE LIST
          mTableResponse.addCell(mCellMemoResponse);
          mTableResponse.addCell(mCellResponseData);
        }
        else {
          // DISPLAY MEMO BELOW CODE LIST
          mTableResponse.addCell(mCellResponseData);
          mTableResponse.addCell(mCellMemoResponse);
        }

        mCellResponseData = new PdfPCell(mTableResponse);
      }
    }
    else if (mMemoResponse.length() > 0) {
      if (mLabelInclude && mLabelText.length() > 0) {
        // With no code, the label column is sized from the memo label itself, without the +3 used
        // for "Product Code" above.
        float mLabelWidth = getCellTextWidth(mLabelText.length());
        mCellResponseData = getCellSimpleItemRowText(mLabelText, mMemoResponse, mLabelWidth);
      }
      else {
        mCellResponseData = getCellSimpleText(mMemoResponse);
      }
    }
    else {
      // This message shows only when both the code and the memo are empty.
      mCellResponseData = getCellSimpleText("No product code selected.");
    }

    formatQuestionOutput(mCellResponseData, 0, ALIGN_BELOW, aQuestionData);
  }


  /**
   * Per-item version of formatQuestionProductCode: each found code becomes a row labelled "Product
   * Code n" with the same description text, and the memo is stacked with the rows as there.
   * Unmatched items are skipped but keep their number, so labels can jump, for example 1 then 3.
   */
  @Override
  public void formatQuestionProductCodeMulti(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

    // LABEL AND MEMO VALUES AVAILABLE TO THIS ANSWER TYPE 
    boolean mLabelInclude = mQuestionConfig.getBoolean("includeLabel");
    String mLabelText = mQuestionConfig.getText("labelText");
    String mMemoResponse = mQuestionResponse.getText("memo");

    int mAlignment = mQuestionConfig.getInt("alignment");

    int mProductCodeCount = mQuestionResponse.getItemListCount("item");
    String mLabelTextItem = "Product Code";
    String mProductCode;

    PdfPCell mCellResponseData;

    if (mProductCodeCount > 0) {
      IBF_ValidFormatProductCode mProductCodeValidater = new IBF_ValidFormatProductCode();
      String mItemResponseText;

      // CREATE ARRAY OF CONTAINED STRINGS 
      float mLabelWidth = getCellTextWidth(mLabelTextItem.length() + 3);
      ArrayList mLabelTextList = new ArrayList();
      ArrayList mResponseTextList = new ArrayList();

      for (int i = 0; i < mProductCodeCount; i++) {
        mProductCode = mQuestionResponse.getText("item" + (i + 1));

        if (mProductCode.length() > 0) {
          // Codes longer than 3 characters are cut to their first 3 before lookup, and the cut
          // code is what appears in parentheses; "ABCD" is looked up and shown as "ABC".
          if (mProductCode.length() > 3) {
            mProductCode = mProductCode.substring(0, 3);
          }

          // SHOW PRODUCT CODE TEXT IF CODE IS FOUND IN FDA CATALOG
          mProductCodeValidater.validateProductCode(mProductCode);

          if (mProductCodeValidater.getProductCode().length() > 0) {
            // BUILD MULTI-COMPONENT TEXT DESCRIPTION
            mItemResponseText = mProductCodeValidater.getProductName() +
                " (" + mProductCode + ")" +
                ", " + mProductCodeValidater.getClassName() +
                ", " + mProductCodeValidater.getPanelName() +
                ", CFR: ";

            if (!mProductCodeValidater.getCFRCode().equalsIgnoreCase("000.0000")) {
              mItemResponseText += mProductCodeValidater.getCFRCode() +
                  " - " + mProductCodeValidater.getCFRName();
            }
            else {
              mItemResponseText += mProductCodeValidater.getCFRName();
            }

            // The label uses the item position, not a running count of added rows.
            mLabelTextList.add(mLabelTextItem + " " + (i + 1));
            mResponseTextList.add(mItemResponseText);
          }
        }
      }

      mCellResponseData = getCellSimpleItemRowText(mLabelTextList, mResponseTextList, mLabelWidth);

      // INSERT INTO COMBO TABLE WITH MEMO, IF PRESENT
      if (mMemoResponse.length() > 0) {
        PdfPCell mCellMemoResponse;

        if (mLabelInclude && mLabelText.length() > 0) {
          mCellMemoResponse = getCellSimpleItemRowText(mLabelText, mMemoResponse, mLabelWidth);
        }
        else {
          mCellMemoResponse = getCellSimpleText(mMemoResponse);
        }

        PdfPTable mTableResponse = new PdfPTable(1);

        if (mAlignment == ALIGN_SIDE) {
          // DISPLAY MEMO ABOVE CODE LIST
          mTableResponse.addCell(mCellMemoResponse);
          mTableResponse.addCell(mCellResponseData);
        }
        else {
          // DISPLAY MEMO BELOW CODE LIST
          mTableResponse.addCell(mCellResponseData);
          mTableResponse.addCell(mCellMemoResponse);
        }

        mCellResponseData = new PdfPCell(mTableResponse);
      }
    }
    else if (mMemoResponse.length() > 0) {
      if (mLabelInclude && mLabelText.length() > 0) {
        float mLabelWidth = getCellTextWidth(mLabelText.length());
        mCellResponseData = getCellSimpleItemRowText(mLabelText, mMemoResponse, mLabelWidth);
      }
      else {
        mCellResponseData = getCellSimpleText(mMemoResponse);
      }
    }
    else {
      mCellResponseData = getCellSimpleText("No product code selected.");
    }

    formatQuestionOutput(mCellResponseData, 0, ALIGN_BELOW, aQuestionData);
  }


  /**
   * Uses the RH validator for the single code; a found code becomes one row "name (code), category
   * (category code)", with ", standard name (standard code)" added when a performance standard
   * code exists. The code shown is the one the validator returns. Memo stacking and the empty
   * fallbacks match formatQuestionProductCode.
   */
  @Override
  public void formatQuestionProductCodeRH(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

    // LABEL AND MEMO VALUES AVAILABLE TO THIS ANSWER TYPE 
    boolean mLabelInclude = mQuestionConfig.getBoolean("includeLabel");
    String mLabelText = mQuestionConfig.getText("labelText");
    String mMemoResponse = mQuestionResponse.getText("memo");

    int mAlignment = mQuestionConfig.getInt("alignment");

    String mLabelTextItem = "Product Code";

    String mProductCode = mQuestionResponse.getText("value");

    PdfPCell mCellResponseData;

    if (mProductCode.length() > 0) {
      IBF_ValidFormatProductCodeRH mProductCodeValidater = new IBF_ValidFormatProductCodeRH();
      String mItemResponseText;

      // CREATE ARRAY OF CONTAINED STRINGS 
      float mLabelWidth = getCellTextWidth(mLabelTextItem.length() + 3);
      ArrayList mLabelTextList = new ArrayList();
      ArrayList mResponseTextList = new ArrayList();

      // SHOW PRODUCT CODE TEXT IF CODE IS FOUND IN FDA CATALOG
      mProductCodeValidater.validateProductCode(mProductCode);

      // A found code is signalled by a non-empty getProductCode from the validator.
      if (mProductCodeValidater.getProductCode().length() > 0) {
        // BUILD MULTI-COMPONENT TEXT DESCRIPTION
        mItemResponseText = mProductCodeValidater.getProductName() +
            " (" + mProductCodeValidater.getProductCode() + ")" +
            ", " + mProductCodeValidater.getCategoryName() +
            " (" + mProductCodeValidater.getCategoryCode() + ")";

        // The standard part is left out entirely when the validator reports no performance
        // standard code.
        if (mProductCodeValidater.getPerfStandardCode().length() > 0) {
          mItemResponseText += ", " + mProductCodeValidater.getPerfStandardName() +
              " (" + mProductCodeValidater.getPerfStandardCode() + ")";
        }

        mLabelTextList.add(mLabelTextItem);
        mResponseTextList.add(mItemResponseText);
      }

      mCellResponseData = getCellSimpleItemRowText(mLabelTextList, mResponseTextList, mLabelWidth);

      // INSERT INTO COMBO TABLE WITH MEMO, IF PRESENT
      if (mMemoResponse.length() > 0) {
        PdfPCell mCellMemoResponse;

        if (mLabelInclude && mLabelText.length() > 0) {
          mCellMemoResponse = getCellSimpleItemRowText(mLabelText, mMemoResponse, mLabelWidth);
        }
        else {
          mCellMemoResponse = getCellSimpleText(mMemoResponse);
        }

        PdfPTable mTableResponse = new PdfPTable(1);

        if (mAlignment == ALIGN_SIDE) {
          // DISPLAY MEMO ABOVE CODE LIST
          mTableResponse.addCell(mCellMemoResponse);
          mTableResponse.addCell(mCellResponseData);
        }
        else {
          // DISPLAY MEMO BELOW CODE LIST
          mTableResponse.addCell(mCellResponseData);
          mTableResponse.addCell(mCellMemoResponse);
        }

        mCellResponseData = new PdfPCell(mTableResponse);
      }
    }
    else if (mMemoResponse.length() > 0) {
      if (mLabelInclude && mLabelText.length() > 0) {
        float mLabelWidth = getCellTextWidth(mLabelText.length());
        mCellResponseData = getCellSimpleItemRowText(mLabelText, mMemoResponse, mLabelWidth);
      }
      else {
        mCellResponseData = getCellSimpleText(mMemoResponse);
      }
    }
    else {
      mCellResponseData = getCellSimpleText("No product code selected.");
    }

    formatQuestionOutput(mCellResponseData, 0, ALIGN_BELOW, aQuestionData);
  }


  /**
   * Per-item version of formatQuestionProductCodeRH, labelling rows "Product Code n". Codes are
   * looked up as stored, with no truncation, and items the validator does not find are skipped
   * while keeping their numbers.
   */
  @Override
  public void formatQuestionProductCodeMultiRH(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

    // LABEL AND MEMO VALUES AVAILABLE TO THIS ANSWER TYPE 
    boolean mLabelInclude = mQuestionConfig.getBoolean("includeLabel");
    String mLabelText = mQuestionConfig.getText("labelText");
    String mMemoResponse = mQuestionResponse.getText("memo");

    int mAlignment = mQuestionConfig.getInt("alignment");

    int mProductCodeCount = mQuestionResponse.getItemListCount("item");
    String mLabelTextItem = "Product Code";
    String mProductCode;

    PdfPCell mCellResponseData;

    if (mProductCodeCount > 0) {
      IBF_ValidFormatProductCodeRH mProductCodeValidater = new IBF_ValidFormatProductCodeRH();
      String mItemResponseText;

      // CREATE ARRAY OF CONTAINED STRINGS 
      float mLabelWidth = getCellTextWidth(mLabelTextItem.length() + 3);
      ArrayList mLabelTextList = new ArrayList();
      ArrayList mResponseTextList = new ArrayList();

      for (int i = 0; i < mProductCodeCount; i++) {
        mProductCode = mQuestionResponse.getText("item" + (i + 1));

        // Empty items are skipped before validation.
        if (mProductCode.length() > 0) {
          // SHOW PRODUCT CODE TEXT IF CODE IS FOUND IN FDA CATALOG
          mProductCodeValidater.validateProductCode(mProductCode);

          if (mProductCodeValidater.getProductCode().length() > 0) {
            // BUILD MULTI-COMPONENT TEXT DESCRIPTION
            mItemResponseText = mProductCodeValidater.getProductName() +
                " (" + mProductCodeValidater.getProductCode() + ")" +
                ", " + mProductCodeValidater.getCategoryName() +
                " (" + mProductCodeValidater.getCategoryCode() + ")";

            if (mProductCodeValidater.getPerfStandardCode().length() > 0) {
              mItemResponseText += ", " + mProductCodeValidater.getPerfStandardName() +
                  " (" + mProductCodeValidater.getPerfStandardCode() + ")";
            }

            mLabelTextList.add(mLabelTextItem + " " + (i + 1));
            mResponseTextList.add(mItemResponseText);
          }
        }
      }

      mCellResponseData = getCellSimpleItemRowText(mLabelTextList, mResponseTextList, mLabelWidth);

      // INSERT INTO COMBO TABLE WITH MEMO, IF PRESENT
      if (mMemoResponse.length() > 0) {
        PdfPCell mCellMemoResponse;

        if (mLabelInclude && mLabelText.length() > 0) {
          mCellMemoResponse = getCellSimpleItemRowText(mLabelText, mMemoResponse, mLabelWidth);
        }
        else {
          mCellMemoResponse = getCellSimpleText(mMemoResponse);
        }

        PdfPTable mTableResponse = new PdfPTable(1);

        if (mAlignment == ALIGN_SIDE) {
          // DISPLAY MEMO ABOVE CODE LIST
          mTableResponse.addCell(mCellMemoResponse);
          mTableResponse.addCell(mCellResponseData);
        }
        else {
          // DISPLAY MEMO BELOW CODE LIST
          mTableResponse.addCell(mCellResponseData);
          mTableResponse.addCell(mCellMemoResponse);
        }

        mCellResponseData = new PdfPCell(mTableResponse);
      }
    }
    else if (mMemoResponse.length() > 0) {
      if (mLabelInclude && mLabelText.length() > 0) {
        float mLabelWidth = getCellTextWidth(mLabelText.length());
        mCellResponseData = getCellSimpleItemRowText(mLabelText, mMemoResponse, mLabelWidth);
      }
      else {
        mCellResponseData = getCellSimpleText(mMemoResponse);
      }
    }
    else {
      mCellResponseData = getCellSimpleText("No product code selected.");
    }

    formatQuestionOutput(mCellResponseData, 0, ALIGN_BELOW, aQuestionData);
  }


  /**
   * Lists every option of the resolved option set with a radio mark and selects the one matching
   * the response code. The option set source and the display-width rule match
   * formatQuestionCheckBoxGroup, and the configured alignment is passed on. A missing or empty set
   * gives a single-space cell.
   */
  @Override
  public void formatQuestionRadioGroup(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

    int mFormatType = mQuestionConfig.getInt("format");
    int mAlignment = mQuestionConfig.getInt("alignment");

    int mOptionGroupKey = aQuestionData.getQuestionOptionGroupKey();
    String mOptionSetKey = aQuestionData.getQuestionOptionSetKey();
    int mDisplayLength = mQuestionConfig.getInt("displayLength");

    String mResponseCode = mQuestionResponse.getText("value");
    ArrayList mOptionList = new ArrayList();
    // -1 matches no option index, so when no code matches every button is drawn unselected.
    int mSelectedItem = -1;

    IBF_OptionSet mOptionSet;

    if (mOptionSetKey.length() > 0 && mOptionGroupKey <= 0) {
      // USE FEATURE TO GET DIRECT OPTION SETS FROM QUESTION DATA 
      IBF_TreeList mTreeList = IBF_TreeList.getInstance();
      mOptionSet = mTreeList.getOptionSetFromQuestionData(mOptionGroupKey, mOptionSetKey);
    }
    else {
      // USE DEFAULT METHOD OF GETTING OPTION SETS FROM OPTION LIST
      IBF_Options mOptions = IBF_Options.getInstance();
      mOptionSet = mOptions.getOptionSet(mOptionGroupKey, mOptionSetKey);
    }

    if (mOptionSet != null) {
      for (int i = 0; i < mOptionSet.getCount(); i++) {
        IBF_OptionItem mOptionItem = mOptionSet.getItemByIndex(i);
        mOptionList.add(mOptionItem.getText());

        // Codes are compared ignoring case; if several options match, the last one wins because
        // later matches overwrite the index.
        if (mOptionItem.getCode().equalsIgnoreCase(mResponseCode)) {
          // THIS IS THE SELECTED ITEM
          mSelectedItem = i;
        }
      }

      // Example: a longest option of 8 characters gives 12, then (12 + 2) * 1.1 / 100 = 0.154 of
      // the width when shown beside the question.
      if (mDisplayLength == 0) {
        // USE MAX LENGTH FROM OPTION SET PLUS 4 STEPS FOR PADDING
        mDisplayLength = mOptionSet.getMaxWidth() + 4;
      }
    }

    PdfPCell mCellResponseData;

    if (mOptionList.size() > 0) {
      // getCellRadioButtonRowText marks the option whose list index equals mSelectedItem.
      mCellResponseData = getCellRadioButtonRowText(mOptionList, mSelectedItem);
    }
    else {
      mCellResponseData = getCellSimpleText("");
    }

    formatQuestionOutput(mCellResponseData, mDisplayLength, mAlignment, aQuestionData);
  }


  /**
   * Shows only the enabled reference-number rows (FEI, CFN, DUNS, registration, owner/operator),
   * each with a 0.20 label column, under the question. With none enabled the nested table has no
   * rows.
   */
  @Override
  public void formatQuestionReferenceNumbers(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

    boolean mIncludeRefFEI = mQuestionConfig.getBoolean("enableFEI");
    boolean mIncludeRefCFN = mQuestionConfig.getBoolean("enableCFN");
    boolean mIncludeRefDUNS = mQuestionConfig.getBoolean("enableDUNS");
    boolean mIncludeRefReg = mQuestionConfig.getBoolean("enableRegistration");
    boolean mIncludeRefOwner = mQuestionConfig.getBoolean("enableOwner");

    PdfPTable mTableRefNoDetails = new PdfPTable(1);

    if (mIncludeRefFEI) {
      PdfPCell mCellFEI = getCellSimpleItemRowText("FEI", mQuestionResponse.getText("FEI"), 0.20f);
      mTableRefNoDetails.addCell(mCellFEI);
    }

    if (mIncludeRefCFN) {
      PdfPCell mCellCFN = getCellSimpleItemRowText("CFN", mQuestionResponse.getText("CFN"), 0.20f);
      mTableRefNoDetails.addCell(mCellCFN);
    }

    if (mIncludeRefDUNS) {
      PdfPCell mCellDUNS = getCellSimpleItemRowText("DUNS", mQuestionResponse.getText("DUNS"), 0.20f);
      mTableRefNoDetails.addCell(mCellDUNS);
    }

    if (mIncludeRefReg) {
      PdfPCell mCellReg = getCellSimpleItemRowText("Registration", mQuestionResponse.getText("registration"), 0.20f);
      mTableRefNoDetails.addCell(mCellReg);
    }

    if (mIncludeRefOwner) {
      PdfPCell mCellOwner = getCellSimpleItemRowText("Owner/Operator", mQuestionResponse.getText("owner"), 0.20f);
      mTableRefNoDetails.addCell(mCellOwner);
    }

    // The table is wrapped in a cell even when it has no rows.
    PdfPCell mCellResponseData = new PdfPCell(mTableRefNoDetails);
    formatQuestionOutput(mCellResponseData, 0, ALIGN_BELOW, aQuestionData);
  }


  /**
   * Shows the stored value beside the question with a width hint equal to its length.
   */
  @Override
  public void formatQuestionSpinner(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();
    String mResponseText = mQuestionResponse.getText("value");

    PdfPCell mCellResponseData = getCellSimpleText(mResponseText);
    // An empty value passes 0, so formatQuestionOutput falls through to maxResponseLength when it
    // is between 1 and 59, or to getCellTextWidth(2) = 0.022 otherwise, unless displayLength is
    // set.
    formatQuestionOutput(mCellResponseData, mResponseText.length(), ALIGN_SIDE, aQuestionData);
  }


  /**
   * Looks up each item's reference number and shows found standards as rows labelled "Standard n",
   * each reading "title, Year - year, category, organization". Unknown numbers are skipped but
   * keep their number. Memo stacking and the empty fallbacks follow the product code formatters,
   * with "No standards selected." as the final message.
   */
  @Override
  public void formatQuestionStandards(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

    // LABEL AND MEMO VALUES AVAILABLE TO THIS ANSWER TYPE 
    boolean mLabelInclude = mQuestionConfig.getBoolean("includeLabel");
    String mLabelText = mQuestionConfig.getText("labelText");
    String mMemoResponse = mQuestionResponse.getText("memo");

    int mAlignment = mQuestionConfig.getInt("alignment");

    int mStandardCount = mQuestionResponse.getItemListCount("item");
    String mLabelTextItem = "Standard";
    String mStdRefNum;

    PdfPCell mCellResponseData;

    if (mStandardCount > 0) {
      IBF_ValidFormatStandards mStandardsValidater = new IBF_ValidFormatStandards();
      String mItemResponseText;

      // CREATE ARRAY OF CONTAINED STRINGS 
      float mLabelWidth = getCellTextWidth(mLabelTextItem.length() + 3);
      ArrayList mLabelTextList = new ArrayList();
      ArrayList mResponseTextList = new ArrayList();

      for (int i = 0; i < mStandardCount; i++) {
        mStdRefNum = mQuestionResponse.getText("item" + (i + 1));

        if (mStdRefNum.length() > 0) {
          // SHOW STANDARD TEXT IF REFERENCE NUMBER IS FOUND IN STANDARDS CATALOG
          mStandardsValidater.validateStandards(mStdRefNum);

          // A found standard is signalled by a non-empty getID from the validator, which is reused
          // for every item.
          if (mStandardsValidater.getID().length() > 0) {
            // BUILD MULTI-COMPONENT TEXT DESCRIPTION
            mItemResponseText = mStandardsValidater.getTitle() +
                ", Year - " + mStandardsValidater.getYear() +
                ", " + mStandardsValidater.getCategory() +
                ", " + mStandardsValidater.getOrganization();

            // The label uses the item position, so numbers can skip when earlier items were not
            // found.
            mLabelTextList.add(mLabelTextItem + " " + (i + 1));
            mResponseTextList.add(mItemResponseText);
          }
        }
      }

      mCellResponseData = getCellSimpleItemRowText(mLabelTextList, mResponseTextList, mLabelWidth);

      // INSERT INTO COMBO TABLE WITH MEMO, IF PRESENT
      if (mMemoResponse.length() > 0) {
        PdfPCell mCellMemoResponse;

        if (mLabelInclude && mLabelText.length() > 0) {
          mCellMemoResponse = getCellSimpleItemRowText(mLabelText, mMemoResponse, mLabelWidth);
        }
        else {
          mCellMemoResponse = getCellSimpleText(mMemoResponse);
        }

        PdfPTable mTableResponse = new PdfPTable(1);

        if (mAlignment == ALIGN_SIDE) {
          // DISPLAY MEMO ABOVE STANDARD LIST
          mTableResponse.addCell(mCellMemoResponse);
          mTableResponse.addCell(mCellResponseData);
        }
        else {
          // DISPLAY MEMO BELOW STANDARD LIST
          mTableResponse.addCell(mCellResponseData);
          mTableResponse.addCell(mCellMemoResponse);
        }

        mCellResponseData = new PdfPCell(mTableResponse);
      }
    }
    else if (mMemoResponse.length() > 0) {
      if (mLabelInclude && mLabelText.length() > 0) {
        float mLabelWidth = getCellTextWidth(mLabelText.length());
        mCellResponseData = getCellSimpleItemRowText(mLabelText, mMemoResponse, mLabelWidth);
      }
      else {
        mCellResponseData = getCellSimpleText(mMemoResponse);
      }
    }
    else {
      mCellResponseData = getCellSimpleText("No standards selected.");
    }

    formatQuestionOutput(mCellResponseData, 0, ALIGN_BELOW, aQuestionData);
  }


  /**
   * Lists each response item as a labelled row under the question. When "format" is 1, each item
   * is treated as an option code and replaced by its option text when found, otherwise the stored
   * text is kept. With no items, a stored nullFlavor text is shown if present, whatever
   * nullFlavorStatus says, else "No Information Provided.".
   */
  @Override
  public void formatQuestionTable(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

    String mLabelText = mQuestionConfig.getText("responseDescriptor");
    int mFormatType = mQuestionConfig.getInt("format");

    int mOptionGroupKey = aQuestionData.getQuestionOptionGroupKey();
    String mOptionSetKey = aQuestionData.getQuestionOptionSetKey();

    if (mLabelText.length() == 0) {
      mLabelText = "Item";
    }

    int mItemCount = mQuestionResponse.getItemListCount("item");
    PdfPCell mCellResponseData;

    if (mItemCount > 0) {
      // CREATE ARRAY OF CONTAINED STRINGS 
      float mLabelWidth = getCellTextWidth(mLabelText.length() + 3);

      IBF_OptionSet mOptionSet = null;

      // Only format 1 resolves an option set; for other formats mOptionSet stays null and items
      // are shown as stored.
      if (mFormatType == 1) {
        if (mOptionSetKey.length() > 0 && mOptionGroupKey <= 0) {
          // USE FEATURE TO GET DIRECT OPTION SETS FROM QUESTION DATA 
          IBF_TreeList mTreeList = IBF_TreeList.getInstance();
          mOptionSet = mTreeList.getOptionSetFromQuestionData(mOptionGroupKey, mOptionSetKey);
        }
        else {
          // USE DEFAULT METHOD OF GETTING OPTION SETS FROM OPTION LIST
          IBF_Options mOptions = IBF_Options.getInstance();
          mOptionSet = mOptions.getOptionSet(mOptionGroupKey, mOptionSetKey);
        }
      }


      ArrayList mLabelTextList = new ArrayList();
      ArrayList mResponseTextList = new ArrayList();
      String mItemLabelText;
      String mItemResponseText;

      for (int i = 0; i < mItemCount; i++) {
        mItemLabelText = mLabelText + " " + (i + 1);
        mItemResponseText = mQuestionResponse.getText("item" + (i + 1));

        // An item that is not a code in the set keeps its stored text unchanged.
        if (mOptionSet != null) {
          // USE RESPONSE TEXT CODE TO GET FINAL TEXT
          IBF_OptionItem mOptionItem = mOptionSet.getItemByCode(mItemResponseText);

          if (mOptionItem != null) {
            // REPLACE CODE WITH MATCHING TEXT
            mItemResponseText = mOptionItem.getText();
          }
        }

        mLabelTextList.add(mItemLabelText);
        mResponseTextList.add(mItemResponseText);
      }

      mCellResponseData = getCellSimpleItemRowText(mLabelTextList, mResponseTextList, mLabelWidth);
    }
    else {
      // Unlike the other formatters, the null flavor here is read without checking
      // nullFlavorStatus.
      String mNullFlavorText = mQuestionResponse.getText("nullFlavor");

      if (mNullFlavorText.length() > 0) {
        mCellResponseData = getCellSimpleText(mNullFlavorText);
      }
      else {
        mCellResponseData = getCellSimpleText("No Information Provided.");
      }
    }

    formatQuestionOutput(mCellResponseData, 0, ALIGN_BELOW, aQuestionData);
  }


  /**
   * Shows the stored text, or the null flavor when the text is empty and nullFlavorStatus is set,
   * in a cell under the question with no width hint.
   */
  @Override
  public void formatQuestionTextArea(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

    String mResponseText = mQuestionResponse.getText("value");

    // CHECK FOR NULL FLAVOR OVERRIDE IF NO TEXT IS FOUND FOR MAIN RESPONSE VALUE
    if (mResponseText.length() == 0) {
      if (mQuestionConfig.getBoolean("nullFlavorStatus")) {
        mResponseText = mQuestionResponse.getText("nullFlavor");
      }
    }

    PdfPCell mCellResponseData = getCellSimpleText(mResponseText);
    formatQuestionOutput(mCellResponseData, 0, ALIGN_BELOW, aQuestionData);
  }


  /**
   * Shows the stored text, or the null flavor when empty and enabled, with the configured
   * alignment. The width hint passed is maxResponseLength. Example: a maximum of 30 gives (30 + 2)
   * * 1.1 / 100 = 0.352 of the width beside the question; a maximum above 60 is capped at 60, and
   * a configured displayLength takes precedence.
   */
  @Override
  public void formatQuestionTextField(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

    int mAlignment = mQuestionConfig.getInt("alignment");
    String mResponseText = mQuestionResponse.getText("value");

    // CHECK FOR NULL FLAVOR OVERRIDE IF NO TEXT IS FOUND FOR MAIN RESPONSE VALUE
    if (mResponseText.length() == 0) {
      if (mQuestionConfig.getBoolean("nullFlavorStatus")) {
        mResponseText = mQuestionResponse.getText("nullFlavor");
      }
    }

    // Check that text entry length options
    int mMaxResponseLength = mQuestionConfig.getInt("maxResponseLength");

    // The same maxResponseLength also feeds the third width rule inside formatQuestionOutput, but
    // that rule is only reached when this hint is 0.
    PdfPCell mCellResponseData = getCellSimpleText(mResponseText);
    formatQuestionOutput(mCellResponseData, mMaxResponseLength, mAlignment, aQuestionData);
  }


  /**
   * Shows the stored value through formatMaskForDisplay with "*" as the mask symbol, using the
   * configured alignment. The width hint is the length of the mask pattern, so the column matches
   * the mask rather than the value.
   */
  @Override
  public void formatQuestionTextMask(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

    String mMaskText = mQuestionConfig.getText("format");
    int mAlignment = mQuestionConfig.getInt("alignment");

    String mResponseText = mQuestionResponse.getText("value");

    // SET DISPLAY MASK SYMBOL
    mResponseText = IBF_UtilStrFormat.formatMaskForDisplay(mResponseText, mMaskText, '*');

    PdfPCell mCellResponseData = getCellSimpleText(mResponseText);
    // Example: a 9-character mask gives (9 + 2) * 1.1 / 100 = 0.121 of the width when shown beside
    // the question.
    formatQuestionOutput(mCellResponseData, mMaskText.length(), mAlignment, aQuestionData);
  }


  /**
   * Formats the postal code for display, with a config "format" of "0" selecting US formatting,
   * and falls back to the null flavor when the result is empty and enabled. The width hint is
   * fixed at 10 characters beside the question.
   */
  @Override
  public void formatQuestionZip(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

    // Same US switch as formatQuestionPhone: only the exact value "0", compared ignoring case,
    // selects US formatting.
    boolean mCountryUS = mQuestionConfig.getText("format").equalsIgnoreCase("0");
    String mResponseText = IBF_UtilStrFormat.formatZipForDisplay(mQuestionResponse.getText("value"), mCountryUS);

    if (mResponseText.length() == 0) {
      if (mQuestionConfig.getBoolean("nullFlavorStatus")) {
        mResponseText = mQuestionResponse.getText("nullFlavor");
      }
    }

    PdfPCell mCellResponseData = getCellSimpleText(mResponseText);
    formatQuestionOutput(mCellResponseData, 10, ALIGN_SIDE, aQuestionData);
  }


  /**
   * Common exit for response formatters. For ALIGN_SIDE the response column width in characters is
   * the first positive of: config displayLength, the formatter's default aDefaultWith, then
   * maxResponseLength if it is below 60; the result is capped at 60, increased by 2 and converted.
   * Example: displayLength 0 and default 10 give (10 + 2) * 1.1 / 100 = 0.132; displayLength 200
   * caps to 60, giving 62 * 1.1 / 100 = 0.682. Any other alignment stacks the response under the
   * question and ignores the width.
   */
  private void formatQuestionOutput(PdfPCell aCellResponseData, int aDefaultWith, int aAlignment, IBF_QuestionData aQuestionData) {
    // builds the final question/response table and adds it to the report

    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();

    // All question-level settings come from config, so the response formatters only supply the
    // response cell, a width hint and an alignment.
    String mQuestionText = mQuestionConfig.getText("questionText");
    boolean mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
    boolean mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
    boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");

    int mIndentLevel = mQuestionConfig.getInt("indentLevel");
    int mIndentType = mQuestionConfig.getInt("indentType");
    int mIndentImage = mQuestionConfig.getInt("indentImage");
    String mIndentText = mQuestionConfig.getText("indentText");

    // Config displayLength is read again here, and it takes precedence over any width the calling
    // formatter derived.
    int mDisplayLength = mQuestionConfig.getInt("displayLength");
    int mMaxResponseLength = mQuestionConfig.getInt("maxResponseLength");

    // create components
    PdfPCell mCellIndent = getCellIndent(mIncludeIndent, mIndentLevel, mIndentType, mIndentImage, mIndentText);
    // When indentInclude is false the indent cell is null and its width 0; both table builders use
    // the null to choose the layout without an indent column.
    float mCellIndentWidth = getCellIndentWidth(mIncludeIndent, mIndentLevel, mIndentType);
    PdfPTable mTableQuestionResponse;

    // Only ALIGN_SIDE gives a side-by-side layout; any other value, including the configured
    // alignments of the option formatters, produces the stacked layout.
    if (aAlignment == ALIGN_SIDE) {
      int mResponseAreaWidth = 0;

      // A width stays 0 when no rule applies, which still yields getCellTextWidth(2) = 0.022 after
      // the padding below.
      if (mDisplayLength > 0) {
        // USE WIDTH PROVIDED BY QUESTION CONFIG
        mResponseAreaWidth = mDisplayLength;
      }
      else if (aDefaultWith > 0) {
        // USE WITH ALLOCATED BY QUESTION TYPE DEFAULT
        mResponseAreaWidth = aDefaultWith;
      }
      else if (mMaxResponseLength > 0 && mMaxResponseLength < MAX_RESPONSE_WIDTH) {
        // USES MAX FROM CONFIG SPECIFIED IF NOT DEFAULT IS PROVIDED BY TYPE AND MAX IS SMALLER
        mResponseAreaWidth = mMaxResponseLength;
      }

      // The cap applies to every source, including a configured displayLength.
      if (mResponseAreaWidth > MAX_RESPONSE_WIDTH) {
        // CAP WIDTH TO AVOID OVERFLOW FOR UNLIMITED ANSWER TYPES
        mResponseAreaWidth = MAX_RESPONSE_WIDTH;
      }

      // The 2 extra characters are added after the cap, so the widest response column is 62 * 1.1
      // / 100 = 0.682 of the table width.
      float mCellResponseWidth = getCellTextWidth(mResponseAreaWidth + 2); // add 2 for padding adjustment in size

      mTableQuestionResponse = getTableQuestionHorizontal(mCellIndent, mCellIndentWidth, aCellResponseData, mCellResponseWidth, mQuestionText, mResponseRequired, mResponseCritical);
    }
    else {
      // The stacked layout needs no response width; the response cell fills the column under the
      // question text.
      mTableQuestionResponse = getTableQuestionVertical(mCellIndent, mCellIndentWidth, aCellResponseData, mQuestionText, mResponseRequired, mResponseCritical);
    }


    // add to page
    addTable(mTableQuestionResponse);
  }

  // response keys used by the contact and address components:
  // CONTACT_NAME           titleName, firstName, middleName, lastName, suffixGenerational, suffixName
  // CONTACT_OCCUPATION     occupation
  // CONTACT_EMAIL          email
  // CONTACT_FIRM_NAME      name
  // CONTACT_DIVISION_NAME  division
  // ADDRESS                line1, line2, city, state, zipCode, country

  private PdfPCell getCellContactName(IBF_QuestionData aQuestionData) {
    // Builds the contact name row, labelled "Contact Name" with a 0.20 label column, from the
    // title, first, middle and last names and two suffixes stored in the response.
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

    String mTitleName = mQuestionResponse.getText("titleName");
    String mFirstName = mQuestionResponse.getText("firstName");
    String mMiddleName = mQuestionResponse.getText("middleName");
    String mLastName = mQuestionResponse.getText("lastName");
    String mSuffixGeneration = mQuestionResponse.getText("suffixGenerational");
    String mSuffixName = mQuestionResponse.getText("suffixName");

    // Suffixes are appended to the last name with ", " and only when a last name exists; otherwise
    // both suffixes are dropped. Example: last name L with generational suffix G and name suffix S
    // gives "L, G, S".
    String mLastNameSuffix = mLastName;

    if (mLastNameSuffix.length() >0) {
      if (mSuffixGeneration.length() >0) {
        mLastNameSuffix += ", " + mSuffixGeneration;
      }

      if (mSuffixName.length() >0) {
        mLastNameSuffix += ", " + mSuffixName;
      }
    }

    // The suffixed last name is passed as the last-name argument, so buildFullNameFirstLast places
    // the suffixes after the surname.
    String mFullName = IBF_UtilStrFormat.buildFullNameFirstLast(mTitleName, mFirstName, mMiddleName, mLastNameSuffix);
    return getCellSimpleItemRowText("Contact Name", mFullName,  0.20f);
  }


  /**
   * Builds the title row; the label is the config labelTitle, or the application property
   * label_contact_occupation when that is blank.
   */
  private PdfPCell getCellContactOccupation(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

    // The same label fallback pattern is used for the firm name and division rows below.
    String mLabel = mQuestionConfig.getText("labelTitle");

    if (mLabel.length() == 0){
      IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
      mLabel = mAppProperties.getText("label_contact_occupation");
    }

    String mOccupation = mQuestionResponse.getText("occupation");
    return getCellSimpleItemRowText(mLabel, mOccupation, 0.20f);
  }


  private PdfPCell getCellEmail(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

    String mEmail = mQuestionResponse.getText("email");
    return getCellSimpleItemRowText("Email Address", mEmail, 0.20f);
  }


  /**
   * Builds the firm name row from the "name" response key; the label is the config labelName, or
   * the application property label_addr_org when that is blank.
   */
  private PdfPCell getCellFirmName(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

    String mLabel = mQuestionConfig.getText("labelName");

    if (mLabel.length() == 0){
      IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
      mLabel = mAppProperties.getText("label_addr_org");
    }

    String mFirm = mQuestionResponse.getText("name");
    return getCellSimpleItemRowText(mLabel, mFirm, 0.20f);
  }


  /**
   * Builds the division row from the "division" response key; the label is the config
   * labelDivision, or the application property label_addr_division when that is blank.
   */
  private PdfPCell getCellFirmDivision(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

    String mLabel = mQuestionConfig.getText("labelDivision");

    if (mLabel.length() == 0){
      IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
      mLabel = mAppProperties.getText("label_addr_division");
    }

    String mDivision = mQuestionResponse.getText("division");
    return getCellSimpleItemRowText(mLabel, mDivision, 0.20f);
  }


  private PdfPCell getCellAddress(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

    String mLine1 = mQuestionResponse.getText("line1");
    String mLine2 = mQuestionResponse.getText("line2");
    String mCity = mQuestionResponse.getText("city");
    String mState = mQuestionResponse.getText("state");
    String mZipCode = mQuestionResponse.getText("zipCode");
    String mCountry = mQuestionResponse.getText("country");

    // buildAddress takes the country first, then city, state and zip code.
    String mCityStateZip = IBF_UtilStrFormat.buildAddress(mCountry, mCity, mState, mZipCode);

    String mFullAddress = "";

    // Each part is appended with TEXT_ADD_LINE, so the parts end up on separate lines inside one
    // value cell.
    if (mLine1.length() > 0) {
      mFullAddress = IBF_UtilStr.addText(mFullAddress, mLine1, IBF_UtilStr.TEXT_ADD_LINE);
    }

    if (mLine2.length() > 0) {
      mFullAddress = IBF_UtilStr.addText(mFullAddress, mLine2, IBF_UtilStr.TEXT_ADD_LINE);
    }

    if (mCityStateZip.length() > 0) {
      mFullAddress = IBF_UtilStr.addText(mFullAddress, mCityStateZip, IBF_UtilStr.TEXT_ADD_LINE);
    }

    return getCellSimpleItemRowText("Address", mFullAddress, 0.20f);
  }


  /**
   * Builds the telephone row; the number is formatted as US when the stored country is empty or
   * isUSCountryCode accepts it, and as non-US otherwise.
   */
  private PdfPCell getCellPhone(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

    String mPhone = mQuestionResponse.getText("telephone");
    String mCountry = mQuestionResponse.getText("country");

    // SET FORMAT BASED ON COUNTRY CODE
    boolean mCountryUS = (mCountry.length() == 0 || IBF_UtilCountryList.isUSCountryCode(mCountry));
    
    // The country comes from the same response as the address, so phone formatting follows the
    // address country.
    String mFormattedPhone = IBF_UtilStrFormat.formatPhoneForDisplay(mPhone, mCountryUS);
    return getCellSimpleItemRowText("Telephone Number", mFormattedPhone, 0.20f);
  }


  /**
   * Builds the fax row with the same country rule and formatter as getCellPhone.
   */
  private PdfPCell getCellFax(IBF_QuestionData aQuestionData) {
    IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

    String mFax = mQuestionResponse.getText("fax");
    String mCountry = mQuestionResponse.getText("country");

    // SET FORMAT BASED ON COUNTRY CODE
    boolean mCountryUS = (mCountry.length() == 0 || IBF_UtilCountryList.isUSCountryCode(mCountry));

    String mFormattedFax = IBF_UtilStrFormat.formatPhoneForDisplay(mFax, mCountryUS);
    return getCellSimpleItemRowText("Fax Number", mFormattedFax, 0.20f);
  }


  /**
   * Puts the question text over the response in one column. With an indent, that column table
   * becomes the second cell of a two-column table beside the indent cell, so the indent sits next
   * to both rows. The question cell width passed on is 1 minus the indent width.
   */
  private PdfPTable getTableQuestionVertical(PdfPCell aCellIndent, float aCellIndentWidth, PdfPCell aCellResponseData, String aQuestionText, boolean aResponseRequired, boolean aResponseCritical) {
    // for answer types implemented with vertical layout
    float mCellQuestionWidth = 1 - aCellIndentWidth;
    PdfPCell mCellQuestionText = getCellQuestionText(aQuestionText, aResponseRequired, aResponseCritical, mCellQuestionWidth);

    PdfPTable mTableQuestionResponse = new PdfPTable(1);

    // add question and answer to table
    mTableQuestionResponse.addCell(mCellQuestionText);
    mTableQuestionResponse.addCell(aCellResponseData);

    PdfPTable mResult;

    // add indent, if necessary
    if (aCellIndent != null) {
      // Example: indent width 0.06 gives columns of 0.06 and 0.94.
      mResult = new PdfPTable(2);
      pdfUtil.setTableColumnWidths(mResult, new float[] { aCellIndentWidth, mCellQuestionWidth });
      mResult.addCell(aCellIndent);

      // add response table as a cell inside the table
      mResult.addCell(pdfUtil.getCellForTable(mTableQuestionResponse));
    }
    else {
      mResult = mTableQuestionResponse;
    }

    return mResult;
  }


  /**
   * Lays out indent, question text and response side by side; the question column gets whatever
   * the indent and response columns leave. Example: indent 0.06 and response 0.132 leave 1 - 0.06
   * - 0.132 = 0.808 for the question text.
   */
  private PdfPTable getTableQuestionHorizontal(PdfPCell aCellIndent, float aCellIndentWidth, PdfPCell aCellResponseData, float aResponseCellWidth, String aQuestionText, boolean aResponseRequired, boolean aResponseCritical) {
    // for answer types implemented with horizontal layout
    float mCellQuestionWidth = 1 - aCellIndentWidth - aResponseCellWidth;
    // The question width is passed on so getCellQuestionText can size the required indicator
    // relative to this column.
    PdfPCell mCellQuestionText = getCellQuestionText(aQuestionText, aResponseRequired, aResponseCritical, mCellQuestionWidth);

    // create layout based on available components
    PdfPTable mResult;

    // Without an indent the table has only the question and response columns.
    if (aCellIndent != null) {
      mResult = new PdfPTable(3);
      pdfUtil.setTableColumnWidths(mResult, new float[] { aCellIndentWidth, mCellQuestionWidth, aResponseCellWidth });
      mResult.addCell(aCellIndent);
      mResult.addCell(mCellQuestionText);
      mResult.addCell(aCellResponseData);
    }
    else {
      mResult = new PdfPTable(2);
      pdfUtil.setTableColumnWidths(mResult, new float[] { mCellQuestionWidth, aResponseCellWidth });
      mResult.addCell(mCellQuestionText);
      mResult.addCell(aCellResponseData);
    }

    return mResult;
  }


  /**
   * Returns a grey cell with the question text; for required questions the text and the indicator
   * sit in separate columns of a nested table. The indicator width is a fraction of the whole
   * table, and multiplying by 1 / aCellWidth turns it into a fraction of this cell. Example: cell
   * width 0.8 and required width 0.025 give 0.03125 for the indicator and 0.8 - 0.03125 = 0.76875
   * for the text.
   */
  private PdfPCell getCellQuestionText(String aQuestionText, boolean aResponseRequired, boolean aResponseCritical, float aCellWidth) {
    // separate question text and required indicator to allow justify option to function correct

    Paragraph mParagraphQuestionText = pdfUtil.getParagraph(aQuestionText, "StyleFontNormal");
    PdfPCell mResult;

    // Without the required flag, the critical flag has no effect and no indicator is drawn.
    if (aResponseRequired) {
      // get components
      PdfPCell mCellQuestionText = getCellSimpleParagraph(mParagraphQuestionText, STYLE_PADDING_MULTILINE, false);

      String mRequiredText;
      float mRequiredWidth;

      // A critical question shows CRITICAL_CHAR followed by REQUIRED_CHAR in the wider critical
      // column.
      if (aResponseCritical) {
        mRequiredText = String.valueOf(CRITICAL_CHAR) + String.valueOf(REQUIRED_CHAR);
        mRequiredWidth = CRITICAL_INDICATOR_WIDTH;
      }
      else {
        mRequiredText = String.valueOf(REQUIRED_CHAR);
        mRequiredWidth = REQUIRED_INDICATOR_WIDTH;
      }

      // The indicator uses the symbol font, while the question text uses the normal font.
      Paragraph mParagraphRequired = pdfUtil.getParagraph(mRequiredText, STYLE_FONT_SYMBOLS);
      PdfPCell mCellRequired = pdfUtil.getNoBorderCell(mParagraphRequired, styleProperties.getPadding(STYLE_PADDING_BULLET));
      mCellRequired.setHorizontalAlignment(Element.ALIGN_RIGHT);
      mCellRequired.setVerticalAlignment(Element.ALIGN_TOP);
      mCellRequired.setLeading(LEADING_FIXED, LEADING_MULTIPLIED);

      // create component table
      PdfPTable mTableQuestion = new PdfPTable(2);

      // allocate space to question and indicator
      float mAjustedRequiredWidth = (1 / aCellWidth) * mRequiredWidth;
      // The text column is the full cell width minus the rescaled indicator width.
      float mAjustedQuestionWidth = aCellWidth - mAjustedRequiredWidth;

      pdfUtil.setTableColumnWidths(mTableQuestion, new float[] { mAjustedQuestionWidth, mAjustedRequiredWidth });

      // add components to table and create cell object
      mTableQuestion.addCell(mCellQuestionText);
      mTableQuestion.addCell(mCellRequired);
      mResult = new PdfPCell(mTableQuestion);
      mResult.setColspan(1);
    }
    else {
      // create simple cell for the question text
      mResult = getCellSimpleParagraph(mParagraphQuestionText, STYLE_PADDING_MULTILINE, true);
    }

    // Applied to both the nested table cell and the simple cell, so every question text has the
    // same light grey background.
    mResult.setBackgroundColor(new Color(224, 224, 224));
    return mResult;
  }


  /**
   * Builds one labelled row per file. The label is "File Attachment", numbered when
   * aIncludeItemNumber is set. The value is the title plus the bare file name in parentheses, as a
   * link when a reference exists and as plain text otherwise, with the description in its own cell
   * below when non-empty. The three lists are read in parallel by the size of the reference list,
   * so they need equal lengths.
   */
  private PdfPCell getCellFileAttachRows(ArrayList aFileTitleTextList, ArrayList aFileReferenceTextList, ArrayList aFileDescTextList, float aLabelWidth, boolean aIncludeItemNumber) {
    PdfPTable mTableItemRows = new PdfPTable(1);

    PdfPCell mCellLabel;
    PdfPCell mCellResponse;
    String mFileReferenceText;
    String mFileTitleText;
    String mFileDescText;

    Paragraph mParagraphFile;

    // An empty reference list gives a cell wrapping a table with no rows.
    for (int i = 0; i < aFileReferenceTextList.size(); i++) {
      mFileTitleText = (String) aFileTitleTextList.get(i);
      mFileReferenceText = (String) aFileReferenceTextList.get(i);
      mFileDescText = (String) aFileDescTextList.get(i);

      // The displayed file name is the reference with its zip path removed by IBF_UtilFile.
      String mFileNameText = IBF_UtilFile.removeZipPathFromFile(mFileReferenceText);

      // REPLACE REFERENCE WITH LINK BASE NAME IF AVAILABLE
      String mFileLinkOverride = getFileLinkOverride();

      // When getFileLinkOverride returns a base, the link target becomes that base followed by the
      // bare file name instead of the original reference.
      if (mFileLinkOverride.length() > 0) {
        mFileReferenceText = mFileLinkOverride + mFileNameText;
      }


      String mFileText = mFileTitleText;

      // Example: title "Report" and file name "a.pdf" display as "Report (a.pdf)".
      if (mFileNameText.length() > 0) {
        // ADD FILE NAME WHEN AVAILABLE
        mFileText += " (" + mFileNameText + ")";
      }

      if (aIncludeItemNumber) {
        // ADD NUMBER WHEN THERE ARE MULTIPLE ATTACHMENTS
        mCellLabel = getCellSimpleText("File Attachment " + (i + 1));
      }
      else {
        mCellLabel = getCellSimpleText("File Attachment");
      }

      mCellLabel.setBackgroundColor(new Color(224, 224, 224));


      // The check uses the reference after any override, so a configured link base also turns a
      // row with an empty reference into a link.
      if (mFileReferenceText.length() > 0) {
        mParagraphFile = pdfUtil.getParagraphFileLink(mFileText, mFileReferenceText, STYLE_FONT_FILE_LINK);
      }
      else {
        mParagraphFile = pdfUtil.getParagraph(mFileText, "StyleFontNormal");
      }

      if (mFileDescText.length() > 0) {
        // LOAD BOTH LINK REFERENCE AND TEXT DESCRIPTION
        PdfPCell mCellReferenceLink = getCellSimpleParagraph(mParagraphFile, STYLE_PADDING_MULTILINE, true);

        Paragraph mParagraphDesc = pdfUtil.getParagraph(mFileDescText, "StyleFontNormal");
        PdfPCell mCellDesc = getCellSimpleParagraph(mParagraphDesc, STYLE_PADDING_MULTILINE, true);

        PdfPTable mTableResponse = new PdfPTable(1);
        mTableResponse.addCell(mCellReferenceLink);
        mTableResponse.addCell(mCellDesc);
        mCellResponse = new PdfPCell(mTableResponse);
      }
      else {
        // LOAD LINK ONLY
        mCellResponse = getCellSimpleParagraph(mParagraphFile, STYLE_PADDING_MULTILINE, true);
      }

      // build item row as table
      PdfPTable mTableItemRow = new PdfPTable(2);
      // The label column takes aLabelWidth and the value column the rest; the file formatters pass
      // 0.209.
      pdfUtil.setTableColumnWidths(mTableItemRow, new float[] { aLabelWidth, 1 - aLabelWidth });

      // add components to table
      mTableItemRow.addCell(mCellLabel);
      mTableItemRow.addCell(mCellResponse);

      // build cell to hold table
      PdfPCell mCellItemRow = new PdfPCell(mTableItemRow);
      mCellItemRow.setColspan(1);

      // add final cell to table for file item
      mTableItemRows.addCell(mCellItemRow);
    }

    // build final table to hold file table
    PdfPCell mResult = new PdfPCell(mTableItemRows);
    mResult.setColspan(1);

    return mResult;
  }


  /**
   * Builds labelled link rows like getCellFileAttachRows, but with caller-supplied labels and no
   * description cell; every row is rendered as a link, with the same link base override applied to
   * the reference.
   */
  private PdfPCell getCellListLinkRows(ArrayList aLabelTextList, ArrayList aTitleTextList, ArrayList aReferenceTextList, float aLabelWidth) {
    PdfPTable mTableItemRows = new PdfPTable(1);

    PdfPCell mCellLabel;
    PdfPCell mCellResponse;
    String mLabelText;
    String mReferenceText;
    String mTitleText;

    for (int i = 0; i < aLabelTextList.size(); i++) {
      mLabelText = (String) aLabelTextList.get(i);
      mTitleText = (String) aTitleTextList.get(i);
      mReferenceText = (String) aReferenceTextList.get(i);

      // REPLACE REFERENCE WITH LINK BASE NAME IF AVAILABLE
      String mFileLinkOverride = getFileLinkOverride();

      // The override replaces the zip path of the reference with the configured base.
      if (mFileLinkOverride.length() > 0) {
        // USE BASE NAME OVERRIDE AND APPEND CONFIGURE FILE NAME TO DIRECTORY PATH
        mReferenceText = mFileLinkOverride + IBF_UtilFile.removeZipPathFromFile(mReferenceText);
      }

      mCellLabel = getCellSimpleText(mLabelText);
      mCellLabel.setBackgroundColor(new Color(224, 224, 224));

      // Each title becomes a link paragraph in the file link font, whether or not the reference is
      // empty.
      Paragraph mParagraphFileLink = pdfUtil.getParagraphFileLink(mTitleText, mReferenceText, STYLE_FONT_FILE_LINK);
      mCellResponse = getCellSimpleParagraph(mParagraphFileLink, STYLE_PADDING_MULTILINE, true);

      // build item row as table
      PdfPTable mTableItemRow = new PdfPTable(2);
      pdfUtil.setTableColumnWidths(mTableItemRow, new float[] { aLabelWidth, 1 - aLabelWidth });

      // add components to table
      mTableItemRow.addCell(mCellLabel);
      mTableItemRow.addCell(mCellResponse);

      // build cell to hold table
      PdfPCell mCellItemRow = new PdfPCell(mTableItemRow);
      mCellItemRow.setColspan(1);

      // add final cell to table for the item
      mTableItemRows.addCell(mCellItemRow);
    }

    // build final table to hold file table
    PdfPCell mResult = new PdfPCell(mTableItemRows);
    mResult.setColspan(1);

    return mResult;
  }


  /**
   * Stacks one borderless check box row per option text; a status of "Y", in any case, draws the
   * box checked and any other status unchecked. The two lists are read in parallel by the size of
   * the text list. The outer cell gets the multiline padding.
   */
  private PdfPCell getCellCheckBoxRowText(ArrayList aTextList, ArrayList aStatusList) {
    PdfPTable mTableItemRows = new PdfPTable(1);

    PdfPCell mCellItemRow;
    String mText;
    String mStatus;
    boolean mSelectedStatus;
    Paragraph mParagraphCheckBox;

    for (int i = 0; i < aTextList.size(); i++) {
      mText = (String) aTextList.get(i);
      mStatus = (String) aStatusList.get(i);
      // Status strings are the "Y"/"N" values built by formatQuestionCheckBoxGroup.
      mSelectedStatus = mStatus.equalsIgnoreCase("Y");

      mParagraphCheckBox = pdfUtil.getParagraphCheckBox(mText, mSelectedStatus, "StyleFontNormal");
      mCellItemRow = getCellSimpleParagraph(mParagraphCheckBox, STYLE_PADDING_CHECKBOXGROUP, false);
      // setLeading(0, 1) gives single line spacing for the option rows, tighter than the 1.2 used
      // for other text cells.
      mCellItemRow.setLeading(0, 1);

      // add final cell to table for the item
      mTableItemRows.addCell(mCellItemRow);
    }

    // build final cell to hold item table
    PdfPCell mResult = new PdfPCell(mTableItemRows);
    pdfUtil.setCellPadding(mResult, styleProperties.getPadding(STYLE_PADDING_MULTILINE));
    mResult.setColspan(1);

    return mResult;
  }


  /**
   * Stacks one borderless radio button row per option text, marking only the row whose index
   * equals aSelectedItem; -1 or any out-of-range index leaves all rows unmarked.
   */
  private PdfPCell getCellRadioButtonRowText(ArrayList aTextList, int aSelectedItem) {
    PdfPTable mTableItemRows = new PdfPTable(1);

    PdfPCell mCellItemRow;
    String mText;
    boolean mSelectedStatus;

    Paragraph mParagraphRadioButton;

    for (int i = 0; i < aTextList.size(); i++) {
      mText = (String) aTextList.get(i);
      mSelectedStatus = false;

      // Exactly one row can be marked because a single index is compared.
      if (i == aSelectedItem) {
        // THIS IS THE SELECTED BUTTON
        mSelectedStatus = true;
      }

      mParagraphRadioButton = pdfUtil.getParagraphRadioButton(mText, mSelectedStatus, "StyleFontNormal");
      mCellItemRow = getCellSimpleParagraph(mParagraphRadioButton, STYLE_PADDING_RADIOGROUP, false);
      mCellItemRow.setLeading(0, 1);

      // add final cell to table for the item
      mTableItemRows.addCell(mCellItemRow);
    }

    // build final cell to hold item table
    PdfPCell mResult = new PdfPCell(mTableItemRows);
    pdfUtil.setCellPadding(mResult, styleProperties.getPadding(STYLE_PADDING_MULTILINE));
    mResult.setColspan(1);

    return mResult;
  }


  /**
   * Builds a grid with an "Item" header row followed by the column titles, then one row per
   * response, starting with "Item n" and followed by that response's "|"-separated fields. The
   * label column is 7 * 1.1 / 100 = 0.077 of the width and the rest is split evenly among the data
   * columns.
   */
  private PdfPCell getCellListMultiItemRows(ArrayList aColumnTextList, ArrayList aResponseTextList) {
    // CREATE LABEL TEXT AND ADJUST WIDTHS FOR STANARD TABLE FORMAT
    int mNumDataColumns = aColumnTextList.size();
    String mLabelTextItem = "Item";

    float mLabelWidth = getCellTextWidth(mLabelTextItem.length() + 3); // add padding room
    // Example: two data columns get (1 - 0.077) / 2 = 0.4615 each.
    float mDataColumnWidth = (1 - mLabelWidth) / mNumDataColumns;
    float mColumnWidths[] = new float[mNumDataColumns + 1];

    // first entry is the label and the remaining entries are evenly divided between data columns
    mColumnWidths[0] = mLabelWidth;

    for (int i = 1; i <= mNumDataColumns; i++) {
      mColumnWidths[i] = mDataColumnWidth;
    }

    // One extra column holds the "Item" labels in front of the data columns.
    PdfPTable mTableItemRows = new PdfPTable(mNumDataColumns + 1);
    pdfUtil.setTableColumnWidths(mTableItemRows, mColumnWidths);

    PdfPCell mCellPargraph;

    // add column headers as first row
    mCellPargraph = getCellSimpleText("Item");
    mCellPargraph.setBackgroundColor(new Color(224, 224, 224));
    mTableItemRows.addCell(mCellPargraph);

    for (int i = 0; i < aColumnTextList.size(); i++) {
      mCellPargraph = getCellSimpleText((String) aColumnTextList.get(i));
      mCellPargraph.setBackgroundColor(new Color(224, 224, 224));
      mTableItemRows.addCell(mCellPargraph);
    }

    // PROCESS EACH ROW
    for (int i = 0; i < aResponseTextList.size(); i++) {
      // add to table
      mCellPargraph = getCellSimpleText("Item " + (i + 1));
      mCellPargraph.setBackgroundColor(new Color(224, 224, 224));
      mTableItemRows.addCell(mCellPargraph);

      String mRowData = (String) aResponseTextList.get(i);
      // StringTokenizer skips empty fields, so "A||B" yields two cells, not three; the number of
      // tokens in each row decides how many cells that row adds.
      StringTokenizer mTokenizer = new StringTokenizer(mRowData, "|");

      while (mTokenizer.hasMoreTokens()) {
        // add to table
        mCellPargraph = getCellSimpleText(mTokenizer.nextToken());
        mTableItemRows.addCell(mCellPargraph);
      }
    }

    // build final cell to hold item table
    PdfPCell mResult = new PdfPCell(mTableItemRows);
    mResult.setColspan(1);

    return mResult;
  }


  /**
   * Wraps one label/value row per pair in a single-column table; the lists are read in parallel by
   * the size of the label list, so the response list needs at least as many entries.
   */
  private PdfPCell getCellSimpleItemRowText(ArrayList aLabelTextList, ArrayList aResponseTextList, float aLabelWidth) {
    PdfPTable mTableItemRows = new PdfPTable(1);

    PdfPCell mCellItemRow;

    // An empty label list gives a cell wrapping a table with no rows.
    for (int i = 0; i < aLabelTextList.size(); i++) {
      String mLabelText = (String) aLabelTextList.get(i);
      String mResponseText = (String) aResponseTextList.get(i);

      mCellItemRow = getCellSimpleItemRowText(mLabelText, mResponseText, aLabelWidth);

      // add final cell to table for the item
      mTableItemRows.addCell(mCellItemRow);
    }

    // build final cell to hold item table
    PdfPCell mResult = new PdfPCell(mTableItemRows);
    mResult.setColspan(1);

    return mResult;
  }


  /**
   * Each row is a nested two-column table whose label column takes aLabelWidth of the row and the
   * value the rest; for example 0.20 leaves 0.80 for the value.
   */
  private PdfPCell getCellSimpleItemRowText(String aLabelText, String aResponseText, float aLabelWidth) {
    // shaded label cell next to the response text cell

    PdfPCell mCellLabel = getCellSimpleText(aLabelText);
    mCellLabel.setBackgroundColor(new Color(224, 224, 224));

    PdfPCell mCellResponse = getCellSimpleText(aResponseText);

    // build item row as table
    PdfPTable mTableItemRow = new PdfPTable(2);
    // Widths are fractions of this row's table, not of the page.
    pdfUtil.setTableColumnWidths(mTableItemRow, new float[] { aLabelWidth, 1 - aLabelWidth });

    // add components to table
    mTableItemRow.addCell(mCellLabel);
    mTableItemRow.addCell(mCellResponse);

    // build cell to hold table
    PdfPCell mResult = new PdfPCell(mTableItemRow);
    mResult.setColspan(1);

    return mResult;
  }


  /**
   * Uses the normal text font, the multiline padding and a border.
   */
  private PdfPCell getCellSimpleText(String aText) {
    return getCellSimpleText(aText, "StyleFontNormal");
  }


  /**
   * Builds a bordered, left-aligned text cell with multiline padding in the given font.
   */
  private PdfPCell getCellSimpleText(String aText, String aFontStyle) {
    // An empty string becomes a single space before the paragraph is built, so the cell always
    // holds one line of text.
    if (aText.length() == 0) {
      aText = " ";
    }

    Paragraph mParagraphResponseText = pdfUtil.getParagraph(aText, aFontStyle);
    return getCellSimpleParagraph(mParagraphResponseText, STYLE_PADDING_MULTILINE, true);
  }


  /**
   * The only difference between the two branches is the border; padding comes from the named
   * style, and both get left alignment and 1.2 line spacing.
   */
  private PdfPCell getCellSimpleParagraph(Paragraph aParagraph, String aPaddingStyle, boolean aHasBorder) {
    PdfPCell mResult;

    if (aHasBorder) {
      mResult = pdfUtil.getBorderCell(aParagraph, styleProperties.getPadding(aPaddingStyle));
    }
    else {
      mResult = pdfUtil.getNoBorderCell(aParagraph, styleProperties.getPadding(aPaddingStyle));
    }

    // Applied after creation, so these settings replace whatever alignment the pdfUtil cell
    // builders set.
    mResult.setHorizontalAlignment(Element.ALIGN_LEFT);
    // LEADING_FIXED 0 with LEADING_MULTIPLIED 1.2 makes line spacing 1.2 times the font size.
    mResult.setLeading(LEADING_FIXED, LEADING_MULTIPLIED);

    return mResult;
  }


  /**
   * Returns null when aIncludeIndent is false, and callers test for that null to pick their
   * layout. Indent type 0 draws one symbol chosen by aIndentImage (1 dash, 2 diamond, 3 arrow,
   * anything else dot) in the symbol font; any other indent type prints aIndentText in the normal
   * font. aIndentLevel does not affect this cell, only the width from getCellIndentWidth.
   */
  private PdfPCell getCellIndent(boolean aIncludeIndent, int aIndentLevel, int aIndentType, int aIndentImage, String aIndentText) {
    PdfPCell mResult = null;

    // create indent cell if indent is included
    if (aIncludeIndent) {
      Paragraph mParagraphIndentText;

      // INDENT_IMAGE_TYPE_DOT (0) is compared against the indent type here, marking the symbol
      // mode.
      if (aIndentType == INDENT_IMAGE_TYPE_DOT) {
        // build default image text based on type selection
        char mIndentChar;

        if (aIndentImage == INDENT_IMAGE_TYPE_DASH) {
          mIndentChar = INDENT_CHAR_DASH;
        }
        else if (aIndentImage == INDENT_IMAGE_TYPE_DIAMOND) {
          mIndentChar = INDENT_CHAR_DIAMOND;
        }
        else if (aIndentImage == INDENT_IMAGE_TYPE_ARROW) {
          mIndentChar = INDENT_CHAR_ARROW;
        }
        else {
          // use default indent style
          mIndentChar = INDENT_CHAR_DOT;
        }

        // The symbol font is used so the character codes map to the symbol font's glyphs.
        mParagraphIndentText = pdfUtil.getParagraph(String.valueOf(mIndentChar), STYLE_FONT_SYMBOLS);
      }
      else {
        // use custom indent text
        mParagraphIndentText = pdfUtil.getParagraph(aIndentText, "StyleFontNormal");
      }

      // The indent cell is bordered and right-aligned, so the symbol or text sits next to the
      // question column.
      mResult = pdfUtil.getBorderCell(mParagraphIndentText, styleProperties.getPadding(STYLE_PADDING_INDENT));
      mResult.setHorizontalAlignment(Element.ALIGN_RIGHT);
      mResult.setLeading(LEADING_FIXED, LEADING_MULTIPLIED);
    }

    return mResult;
  }


  /**
   * Converts a character count to a fraction of the table width: 10 characters give 10 * 1.1 / 100
   * = 0.11. Counts above 90 give values over 1.
   */
  private float getCellTextWidth(int aTextLength) {
    return (aTextLength * TEXT_WIDTH_CONVERSION) / 100;
  }


  /**
   * Returns 0 when the indent is not included. Both branches use an initial value of 6, so level 1
   * gives 0.06 and each further level adds 0.04; level 0 gives (6 - 4) / 100 = 0.02.
   */
  private float getCellIndentWidth(boolean aIncludeIndent, int aIndentLevel, int aIndentType) {
    float mResult = 0;

    // set final indent width if indent is included
    if (aIncludeIndent) {
      // The branch follows the same type test as getCellIndent, so the width matches the kind of
      // indent drawn.
      if (aIndentType == INDENT_IMAGE_TYPE_DOT) {
        // symbol indent width
        mResult =
            (INDENT_INITIAL_SYMBOL + ((aIndentLevel - 1) * INDENT_MULTIPLIER)) / 100;
      }
      else {
        // custom text indent width
        mResult =
            (INDENT_INITIAL_TEXT + ((aIndentLevel - 1) * INDENT_MULTIPLIER)) / 100;
      }
    }

    return mResult;
  }
}
