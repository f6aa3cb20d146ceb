/*
 * Lays out part one of a labels-and-circulars transmittal form as nested iText PDF tables, filling
 * the numbered boxes 1 to 12 from values read out of an XML_DataStore. The outer constructor
 * builds one private inner table per form region, wraps each in a PdfPCell, and adds them in form
 * order to the inherited base table. Every inner class does all its work in its constructor,
 * reading data through getDataStore() and styling cells through getPdfUtil(). The inner classes
 * are non-static, so each is created inside the outer constructor with this form as its enclosing
 * instance. The signature region attaches a cell event that adds an AcroForm signature field once
 * the cell's position on the page is known.
 */
package gov.callatec.cdrh.apps.cber;

import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfAcroForm;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPCellEvent;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;

import java.awt.Insets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Root table of the form; each region below is an inner subclass of CBER_TableBaseSub that is
 * wrapped in a PdfPCell and added here.
 */
public class CBER_Form2567Part1 extends CBER_TableBase {

  public static final String LABEL_FORM_ORG1                      = "DEPARTMENT OF HEALTH AND HUMAN SERVICES";
  public static final String LABEL_FORM_ORG2                      = "FOOD AND DRUG ADMINISTRATION";
  public static final String LABEL_FORM_ORG3                      = "CENTER FOR BIOLOGICS EVALUATION AND RESEARCH";
  public static final String LABEL_FORM_TITLE                     = "TRANSMITTAL OF LABELS AND CIRCULARS";

  /**
   * Printed as the side heading of box 3 through getCellSubNumberHeader, so its wording appears on
   * the form exactly as written.
   */
  public static final String LABEL_MANUFACTURER                   = "MANUFAC- TURER NAME AND RETURN ADDRESS";
  public static final String LABEL_DETAILS                        = "LABELING DETAILS";
  public static final String LABEL_PROD_NAME                      = "PRODUCT NAME";
  public static final String LABEL_COMMENTS                       = "11. COMMENTS";
  /**
   * Passed with LABEL_COMMENTS to the four-argument addHeaderAboveDataCellToTable as the note for
   * box 11.
   */
  public static final String LABEL_COMMENT_NOTE                   = "(Include any Manufacturer ID number, description or revision no. of label being replaced. IF FINAL PRINTED, provide LOT NO. & DATE of FIRST USE.)";
  public static final String LABEL_AUTH_OFFICAL                   = "AUTHORIZED OFFICIAL";

  /**
   * Builds each region table and wraps it in a cell with any padding or fixed height it needs.
   * Only then are the nine cells added. The add order alone fixes where each region falls, so
   * moving an addCell call moves that region on the page.
   */
  public CBER_Form2567Part1(XML_DataStore aDataStore, PdfWriter aPdfWriter, CBER_PdfUtil aPdfUtil) {
    super(aDataStore, aPdfWriter, aPdfUtil);

    GroupTitleReviewRevisionDraftFinal         mGroupTitleReviewRevisionDraftFinal         = new GroupTitleReviewRevisionDraftFinal();
    // A region table is placed in the outer table by becoming the content of a PdfPCell, the same
    // pattern every group below uses for its own sections.
    PdfPCell                                   mCellTitleReviewRevisionDraftFinal          = new PdfPCell(mGroupTitleReviewRevisionDraftFinal);
    SectionNote                                mSectionNote                                = new SectionNote();
    PdfPCell                                   mCellNote                                   = new PdfPCell(mSectionNote);
      // Padding is set only on some wrappers. The others keep whatever the PdfPCell table
      // constructor gives them, so adding or removing a setCellPadding call changes that region's
      // spacing.
      getPdfUtil().setCellPadding(mCellNote, getPdfUtil().getStandardPadding());
    GroupManufLicenseRegistration              mGroupManufLicenseRegistration              = new GroupManufLicenseRegistration();
    PdfPCell                                   mCellManufLicenseRegistration               = new PdfPCell(mGroupManufLicenseRegistration);
    GroupProductName                           mGroupProductName                           = new GroupProductName();
    PdfPCell                                   mCellProductName                            = new PdfPCell(mGroupProductName);
      // Fixed heights (62 here, 150 for labeling details, 80 for comments) set the box size
      // independent of content. A long product name or comment does not enlarge the row, and text
      // needing more room than the height allows is not shown in full.
      mCellProductName.setFixedHeight(62f);
    GroupLabelingDetails                       mGroupLabelingDetails                       = new GroupLabelingDetails();
    PdfPCell                                   mCellLabelingDetails                        = new PdfPCell(mGroupLabelingDetails);
      mCellLabelingDetails.setFixedHeight(150f);
    SubmissionFormat                           mSubmissionFormat                           = new SubmissionFormat();
    PdfPCell                                   mCellSubmissionFormat                       = new PdfPCell(mSubmissionFormat);
      getPdfUtil().setCellPadding(mCellSubmissionFormat, getPdfUtil().getStandardPadding());
    GroupLabelingSupportBLAPLANumber           mGroupLabelingSupportBLAPLANumber           = new GroupLabelingSupportBLAPLANumber();
    PdfPCell                                   mCellLabelingSupportBLAPLANumber            = new PdfPCell(mGroupLabelingSupportBLAPLANumber);
    SectionComments                            mSectionComments                            = new SectionComments();
    PdfPCell                                   mCellSectionComments                        = new PdfPCell(mSectionComments);
      getPdfUtil().setCellPadding(mCellSectionComments, getPdfUtil().getStandardPadding());
      mCellSectionComments.setFixedHeight(80f);
    GroupAuthorizedOfficial                    mGroupAuthorizedOfficial                    = new GroupAuthorizedOfficial();
    PdfPCell                                   mCellAuthorizedOfficial                     = new PdfPCell(mGroupAuthorizedOfficial);

    // Added in form order: header with boxes 1 and 2, the statutory note, boxes 3 to 5, box 6,
    // boxes 7 and 8, box 9, box 10 with the BLA/PLA number, box 11, then box 12.
    addCell(mCellTitleReviewRevisionDraftFinal);
    addCell(mCellNote);
    addCell(mCellManufLicenseRegistration);
    addCell(mCellProductName);
    addCell(mCellLabelingDetails);

    addCell(mCellSubmissionFormat);
    addCell(mCellLabelingSupportBLAPLANumber);
    addCell(mCellSectionComments);
    addCell(mCellAuthorizedOfficial);
  }

  /**
   * Top band: the agency and title header on the left and boxes 1 and 2 on the right.
   */
  private class GroupTitleReviewRevisionDraftFinal extends CBER_TableBaseSub {

    public GroupTitleReviewRevisionDraftFinal() {
      // Two columns in a 0.55 to 0.45 ratio. As in every super call in this file, the width array
      // has exactly as many entries as the column count.
      super(2, new float[] {0.55f, 0.45f});

      SectionTitleHeader    mSectionTitleHeader = new SectionTitleHeader();
      PdfPCell              mCellTitleHeader    = new PdfPCell(mSectionTitleHeader);
        getPdfUtil().setCellPadding(mCellTitleHeader, getPdfUtil().getStandardPadding());
      GroupReviewRevisionDraftFinal mGroupReviewRevisionDraftFinal = new GroupReviewRevisionDraftFinal();
      PdfPCell                              mCellReviewRevisionDraftFinal         = new PdfPCell(mGroupReviewRevisionDraftFinal);

      addCell(mCellTitleHeader);
      addCell(mCellReviewRevisionDraftFinal);
    }
  }

  private class GroupReviewRevisionDraftFinal extends CBER_TableBaseSub {

    /**
     * No super arguments, so the base class's default layout decides how box 1 and box 2 are
     * arranged.
     */
    public GroupReviewRevisionDraftFinal() {
      SectionLabelReviewNumber    mSectionLabelReviewNumber = new SectionLabelReviewNumber();
      PdfPCell                    mCellReviewNumber         = new PdfPCell(mSectionLabelReviewNumber);
      SectionDraftFinal           mSectionDraftFinal        = new SectionDraftFinal();
      PdfPCell                    mCellDraftFinal           = new PdfPCell(mSectionDraftFinal);
        getPdfUtil().setCellPadding(mCellDraftFinal, getPdfUtil().getStandardPadding());

      // Box 1 is added before box 2, so it comes first in the default layout.
      addCell(mCellReviewNumber);
      addCell(mCellDraftFinal);
    }
  }

  private class SectionLabelReviewNumber extends CBER_TableBaseSub {

    public SectionLabelReviewNumber() {
      // Box 1 is rendered as a heading only; no data-store value is placed in it.
      Paragraph mParagraphHeader = getPdfUtil().getParagraph("1. LABEL REVIEW NO. AND REVISION", "FontLabelSubHeader");
      PdfPCell  mCellHeader      = getPdfUtil().getBorderCell(mParagraphHeader, getPdfUtil().getStandardPadding());
        // The fixed 32-point height and 1.2 border width make this an outlined empty box, the same
        // border weight used for the value boxes in box 7.
        mCellHeader.setFixedHeight(32f);
        mCellHeader.setBorderWidth(1.2f);

      addCell(mCellHeader);
    }
  }

  private class SectionDraftFinal extends CBER_TableBaseSub {

    public SectionDraftFinal() {
      // Reads the status as a single code and compares it case-insensitively. "d" or "D" selects
      // Draft, and "f" or "F" selects Final. Any other text leaves both radio buttons clear. The
      // value must not be null, since equalsIgnoreCase is called on it.
      String  mDraftFinal = getDataStore().getValue("labeling.labelStatusCode");
      boolean mDraft      = mDraftFinal.equalsIgnoreCase("D");
      boolean mFinal      = mDraftFinal.equalsIgnoreCase("F");

      Paragraph   mParagraphHeader = getPdfUtil().getParagraph("2. CHECK ONE", "FontLabelNormal");
      PdfPCell    mCellHeader      = getPdfUtil().getNoBorderCell(mParagraphHeader, null);

      Paragraph   mParagraphData = new Paragraph();
                  mParagraphData.add(getPdfUtil().getPhraseRadioButton(mDraft));
                  // The trailing spaces in this label are the only gap between the Draft and Final
                  // options on the shared line.
                  mParagraphData.add(new Phrase("Draft        ", getPdfUtil().getLabelFont()));
                  mParagraphData.add(getPdfUtil().getPhraseRadioButton(mFinal));
                  mParagraphData.add(new Phrase("Final ", getPdfUtil().getLabelFont()));
                  mParagraphData.add(new Phrase("(in distribution)", getPdfUtil().getNoteFont()));
      PdfPCell    mCellData      = getPdfUtil().getNoBorderCell(mParagraphData, getPdfUtil().getFirstRowListPadding());

      addCell(mCellHeader);
      addCell(mCellData);
    }
  }

  private class SectionTitleHeader extends CBER_TableBaseSub {

    public SectionTitleHeader() {
      Paragraph   mParagraphOrgLine1    = getPdfUtil().getParagraph(LABEL_FORM_ORG1, "FontLabelBold");
      // The first org line takes the first-row list padding and the next two the ordinary row
      // padding, so the block's top spacing can differ from the spacing between its lines.
      PdfPCell    mCellOrgLine1         = getPdfUtil().getNoBorderCell(mParagraphOrgLine1, getPdfUtil().getFirstRowListPadding());
                  mCellOrgLine1.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
      Paragraph   mParagraphOrgLine2    = getPdfUtil().getParagraph(LABEL_FORM_ORG2, "FontLabelBold");
      PdfPCell    mCellOrgLine2         = getPdfUtil().getNoBorderCell(mParagraphOrgLine2, getPdfUtil().getRowListPadding());
                  mCellOrgLine2.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
      Paragraph   mParagraphOrgLine3    = getPdfUtil().getParagraph(LABEL_FORM_ORG3, "FontLabelBold");
      PdfPCell    mCellOrgLine3         = getPdfUtil().getNoBorderCell(mParagraphOrgLine3, getPdfUtil().getRowListPadding());
                  mCellOrgLine3.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
      Paragraph   mParagraphTitle       = getPdfUtil().getParagraph(LABEL_FORM_TITLE, "FontReportTitle");
      // java.awt.Insets takes top, left, bottom, right, so the title gets 4 above and 4 below and
      // nothing at the sides.
      Insets      mTitlePadding         = new Insets(4, 0, 4, 0);
      PdfPCell    mCellTitle            = getPdfUtil().getNoBorderCell(mParagraphTitle, mTitlePadding);
                  mCellTitle.setHorizontalAlignment(Rectangle.ALIGN_CENTER);

      addCell(mCellOrgLine1);
      addCell(mCellOrgLine2);
      addCell(mCellOrgLine3);
      addCell(mCellTitle);
    }
  }

  private class SectionNote extends CBER_TableBaseSub {

    public SectionNote() {
      // A narrow 5 percent column for the NOTE: label and the rest for the statutory text, so the
      // text wraps within its own column beside the label.
      super(2, new float[] {0.05f, 0.95f});

      Paragraph   mParagraphLabel = getPdfUtil().getParagraph("NOTE:", "FontLabelBold");
      PdfPCell    mCellLabel      = getPdfUtil().getNoBorderCell(mParagraphLabel, null);

      Paragraph   mParagraphNote = getPdfUtil().getParagraph("No license may be granted unless this completed submittal form has been received " +
        "(U.S. Public Health Service Act, Section 351; the Federal Food, Drug, and Cosmetic Act, Section 502; " +
        "and Title 21 U.S. Code of Federal Regulations, Part 600).", "FontLabelNote");
      PdfPCell    mCellNote      = getPdfUtil().getNoBorderCell(mParagraphNote, null);

      addCell(mCellLabel);
      addCell(mCellNote);
    }
  }

  private class GroupManufLicenseRegistration extends CBER_TableBaseSub {

    public GroupManufLicenseRegistration() {
      // Three columns: box number and heading, the manufacturer address, then the license and
      // registration boxes together.
      super(3, new float[] {0.15f, 0.60f, 0.25f});

      // The returned list is passed unchanged to addDataListCellToTable, which fills the
      // one-column table below.
      ArrayList                   mManufacturer       = getDataStore().getCompanyAddress("labeling.manufacturer", false);
      PdfPCell                    mCellSubHeader      = getPdfUtil().getCellSubNumberHeader("3.", LABEL_MANUFACTURER, true);
      // A single-column table, so each cell that addDataListCellToTable adds to it occupies its
      // own row. The table is then wrapped in a padded cell for the middle column.
      PdfPTable                   mTableAddress       = new PdfPTable(1);
        getPdfUtil().addDataListCellToTable(mTableAddress, mManufacturer);
      PdfPCell                    mCellAddress        = new PdfPCell(mTableAddress);
      getPdfUtil().setCellPadding(mCellAddress, getPdfUtil().getStandardPadding());
      GroupLicenseRegistration    mGroupLicenseRegistration = new GroupLicenseRegistration();
      PdfPCell                    mCellLicenseRegistration  = new PdfPCell(mGroupLicenseRegistration);

      addCell(mCellSubHeader);
      addCell(mCellAddress);
      addCell(mCellLicenseRegistration);
    }
  }

  private class GroupLicenseRegistration extends CBER_TableBaseSub {

    /**
     * Holds boxes 4 and 5 in the base class's default layout, each in its own padded cell.
     */
    public GroupLicenseRegistration() {
      SectionLicense        mSectionLicense      = new SectionLicense();
      PdfPCell              mCellLicense         = new PdfPCell(mSectionLicense);
        getPdfUtil().setCellPadding(mCellLicense, getPdfUtil().getStandardPadding());
      SectionRegistration   mSectionRegistration = new SectionRegistration();
      PdfPCell              mCellRegistration    = new PdfPCell(mSectionRegistration);
        getPdfUtil().setCellPadding(mCellRegistration, getPdfUtil().getStandardPadding());

      addCell(mCellLicense);
      addCell(mCellRegistration);
    }
  }

  private class SectionLicense extends CBER_TableBaseSub {

    public SectionLicense() {
      String  mLicenseText = getDataStore().getValue("labeling.licenseNumber");

      // The heading and the stored license value are added directly to this section, which is
      // passed as the target table.
      getPdfUtil().addHeaderAboveDataCellToTable(this, "4. LICENSE NO.", mLicenseText);
    }
  }

  private class SectionRegistration extends CBER_TableBaseSub {

    public SectionRegistration() {
      // Unlike the other boxes, the registration number is looked up from the manufacturer entry
      // through getReferenceRegistration rather than read from a value path of its own.
      String mRegistrationText = getDataStore().getReferenceRegistration("labeling.manufacturer");

      getPdfUtil().addHeaderAboveDataCellToTable(this, "5. REGISTRATION NO.", mRegistrationText);
    }
  }

  private class GroupProductName extends CBER_TableBaseSub {

    public GroupProductName() {
      // Box number and heading in a 15 percent column, the product name in the remaining 85.
      super(2, new float[] {0.15f, 0.85f});

      PdfPCell  mCellSubHeader = getPdfUtil().getCellSubNumberHeader("6.", LABEL_PROD_NAME, true);
      String    mProduct       = getDataStore().getValue("labeling.productName");
      Paragraph mParagraphProduct  = getPdfUtil().getParagraph(mProduct, "FontDataNormal");
                // Leading is 0 fixed plus 1.2 times the font size, so with a 10-point font the
                // lines are 12 points apart. This spacing has to fit within the 62-point fixed
                // height set on this group's cell.
                mParagraphProduct.setLeading(0f, 1.2f);
      PdfPCell  mCellProduct         = getPdfUtil().getBorderCell(mParagraphProduct, getPdfUtil().getStandardPadding());

      addCell(mCellSubHeader);
      addCell(mCellProduct);
    }
  }

  private class GroupLabelingDetails extends CBER_TableBaseSub {

    public GroupLabelingDetails() {
      // Columns for the box 7 heading, the label data with its code legend, and box 8's submission
      // reasons.
      super(3, new float[] {0.12f, 0.50f, 0.38f});

      PdfPCell  mCellSubHeader   = getPdfUtil().getCellSubNumberHeader("7.", LABEL_DETAILS, false);
      GroupLabelingDetailsDataCodes mGroupLabelingDetailsDataCodes = new GroupLabelingDetailsDataCodes();
      PdfPCell  mCellLabelingDetailsDataCodes = new PdfPCell(mGroupLabelingDetailsDataCodes);
                getPdfUtil().setCellPadding(mCellLabelingDetailsDataCodes, getPdfUtil().getStandardPadding());
                // The data-and-codes wrapper is drawn without a border, so this column has no
                // outer frame of its own within the labeling-details row.
                mCellLabelingDetailsDataCodes.setBorder(PdfPCell.NO_BORDER);
      SectionSubmissionReasons mSectionSubmissionReasons = new SectionSubmissionReasons();
      PdfPCell  mCellSubmissionReasons = new PdfPCell(mSectionSubmissionReasons);
                getPdfUtil().setCellPadding(mCellSubmissionReasons, getPdfUtil().getStandardPadding());

      addCell(mCellSubHeader);
      addCell(mCellLabelingDetailsDataCodes);
      addCell(mCellSubmissionReasons);
    }
  }

  private class GroupLabelingDetailsDataCodes extends CBER_TableBaseSub {

    public GroupLabelingDetailsDataCodes() {
      // Places the data boxes and the code legend in the default layout. Both wrapper cells drop
      // their borders so the two parts read as one panel.
      LabelingDetailsData mLabelingDetailsData = new LabelingDetailsData();
      PdfPCell              mCellLabelingDetailsData = new PdfPCell(mLabelingDetailsData);
                            mCellLabelingDetailsData.setBorder(PdfPCell.NO_BORDER);
                            getPdfUtil().setCellPadding(mCellLabelingDetailsData, getPdfUtil().getStandardPadding());

      LabelingTypeCodes     mLabelingTypeCodes = new LabelingTypeCodes();
      PdfPCell              mCellLabelingTypeCodes = new PdfPCell(mLabelingTypeCodes);
                            mCellLabelingTypeCodes.setBorder(PdfPCell.NO_BORDER);
                            getPdfUtil().setCellPadding(mCellLabelingTypeCodes, getPdfUtil().getStandardPadding());

      addCell(mCellLabelingDetailsData);
      addCell(mCellLabelingTypeCodes);
    }
  }

  private class LabelingDetailsData extends CBER_TableBaseSub {
    public LabelingDetailsData() {
      // Three columns in a 30:40:30 ratio. The cells below fill exactly three rows: "LABEL TYPE
      // CODE" plus the two-column "REPLACES PREVIOUS LABEL"; then "(see below)", "REVIEW &
      // REVISION NO." and "DATE"; then the three outlined values. Changing a colspan or dropping a
      // cell shifts every later cell.
      super(3, new float[] {0.30f, 0.40f, 0.30f});

      Paragraph   mParagraphHeaderType1   = getPdfUtil().getParagraph("LABEL TYPE CODE", "FontLabelNormal");
      PdfPCell    mCellHeaderType1        = getPdfUtil().getNoBorderCell(mParagraphHeaderType1, getPdfUtil().getFirstRowListPadding());
                  mCellHeaderType1.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
      Paragraph   mParagraphHeaderNumber1 = getPdfUtil().getParagraph("REPLACES PREVIOUS LABEL", "FontLabelNote");
      PdfPCell    mCellHeaderNumber1      = getPdfUtil().getNoBorderCell(mParagraphHeaderNumber1, getPdfUtil().getFirstRowListPadding());
                  // Spans the number and date columns so this heading sits over both of them.
                  mCellHeaderNumber1.setColspan(2);
                  mCellHeaderNumber1.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
      Paragraph   mParagraphHeaderType2   = getPdfUtil().getParagraph("(see below)", "FontLabelNote");
      PdfPCell    mCellHeaderType2        = getPdfUtil().getNoBorderCell(mParagraphHeaderType2, getPdfUtil().getStandardPadding());
                  mCellHeaderType2.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
      Paragraph   mParagraphHeaderNumber2 = getPdfUtil().getParagraph("REVIEW & REVISION NO.", "FontLabelNormal");
      PdfPCell    mCellHeaderNumber2      = getPdfUtil().getNoBorderCell(mParagraphHeaderNumber2, getPdfUtil().getStandardPadding());
                  mCellHeaderNumber2.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
      Paragraph   mParagraphHeaderDate2   = getPdfUtil().getParagraph("DATE", "FontLabelNormal");
      PdfPCell    mCellHeaderDate2        = getPdfUtil().getNoBorderCell(mParagraphHeaderDate2, getPdfUtil().getStandardPadding());
                  mCellHeaderDate2.setHorizontalAlignment(Rectangle.ALIGN_CENTER);

      // Each code found in the list is appended in this fixed order, not in the order stored in
      // the data. When several codes are present they are joined in one cell,
      // separated by commas, even though the legend says to select only one.
      // An empty list leaves the cell blank.
      String mLabelTypeCode = "";
      if (getDataStore().isValueInList("labeling.labelTypeCode.item", "CIRC")) {
        mLabelTypeCode = IBF_UtilStr.addText(mLabelTypeCode, "CIRC", IBF_UtilStr.TEXT_ADD_COMMA);
      }
      if (getDataStore().isValueInList("labeling.labelTypeCode.item", "DILT")) {
        mLabelTypeCode = IBF_UtilStr.addText(mLabelTypeCode, "DILT", IBF_UtilStr.TEXT_ADD_COMMA);
      }
      if (getDataStore().isValueInList("labeling.labelTypeCode.item", "PCKR")) {
        mLabelTypeCode = IBF_UtilStr.addText(mLabelTypeCode, "PCKR", IBF_UtilStr.TEXT_ADD_COMMA);
      }
      if (getDataStore().isValueInList("labeling.labelTypeCode.item", "CONT")) {
        mLabelTypeCode = IBF_UtilStr.addText(mLabelTypeCode, "CONT", IBF_UtilStr.TEXT_ADD_COMMA);
      }
      if (getDataStore().isValueInList("labeling.labelTypeCode.item", "BLST")) {
        mLabelTypeCode = IBF_UtilStr.addText(mLabelTypeCode, "BLST", IBF_UtilStr.TEXT_ADD_COMMA);
      }
      if (getDataStore().isValueInList("labeling.labelTypeCode.item", "SHIP")) {
        mLabelTypeCode = IBF_UtilStr.addText(mLabelTypeCode, "SHIP", IBF_UtilStr.TEXT_ADD_COMMA);
      }
      if (getDataStore().isValueInList("labeling.labelTypeCode.item", "PACK")) {
        mLabelTypeCode = IBF_UtilStr.addText(mLabelTypeCode, "PACK", IBF_UtilStr.TEXT_ADD_COMMA);
      }
      if (getDataStore().isValueInList("labeling.labelTypeCode.item", "CRTN")) {
        mLabelTypeCode = IBF_UtilStr.addText(mLabelTypeCode, "CRTN", IBF_UtilStr.TEXT_ADD_COMMA);
      }
      if (getDataStore().isValueInList("labeling.labelTypeCode.item", "BULK")) {
        mLabelTypeCode = IBF_UtilStr.addText(mLabelTypeCode, "BULK", IBF_UtilStr.TEXT_ADD_COMMA);
      }
      if (getDataStore().isValueInList("labeling.labelTypeCode.item", "OTHR")) {
        mLabelTypeCode = IBF_UtilStr.addText(mLabelTypeCode, "OTHR", IBF_UtilStr.TEXT_ADD_COMMA);
      }
      // The number is shown as stored and the date as getDateText renders it; neither is checked
      // for presence before being placed in its box.
      String mLabelNumber = getDataStore().getValue("labeling.labelReviewRevisionNumber");
      String mLabelDate = getDataStore().getDateText("labeling.labelDate");

      // Each value sits in a bordered, centered cell with border width 1.2, matching box 1's
      // outline.
      Paragraph   mParagraphValueType   = getPdfUtil().getParagraph(mLabelTypeCode, "FontLabelNormal");
      PdfPCell    mCellValueType        = getPdfUtil().getBorderCell(mParagraphValueType, getPdfUtil().getStandardPadding());
                  mCellValueType.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                  mCellValueType.setBorderWidth(1.2f);
      Paragraph   mParagraphValueNumber = getPdfUtil().getParagraph(mLabelNumber, "FontLabelNormal");
      PdfPCell    mCellValueNumber      = getPdfUtil().getBorderCell(mParagraphValueNumber, getPdfUtil().getStandardPadding());
                  mCellValueNumber.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                  mCellValueNumber.setBorderWidth(1.2f);
      Paragraph   mParagraphValueDate   = getPdfUtil().getParagraph(mLabelDate, "FontLabelNormal");
      PdfPCell    mCellValueDate        = getPdfUtil().getBorderCell(mParagraphValueDate, getPdfUtil().getStandardPadding());
                  mCellValueDate.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                  mCellValueDate.setBorderWidth(1.2f);

      addCell(mCellHeaderType1);
      addCell(mCellHeaderNumber1);
      addCell(mCellHeaderType2);
      addCell(mCellHeaderNumber2);
      addCell(mCellHeaderDate2);
      addCell(mCellValueType);
      addCell(mCellValueNumber);
      addCell(mCellValueDate);
    }
  }

  private class LabelingTypeCodes extends CBER_TableBaseSub {

    public LabelingTypeCodes() {
      // Six columns hold three code-and-description pairs per row, with the last description
      // column the widest at 0.30.
      super(6, new float[] {0.12f, 0.18f, 0.12f, 0.18f, 0.12f, 0.30f});

      Paragraph   mParagraphHeader1 = getPdfUtil().getParagraph("LABEL TYPE CODES", "FontLabelBold");
      PdfPCell    mCellHeader1      = getPdfUtil().getNoBorderCell(mParagraphHeader1, getPdfUtil().getFirstRowListPadding());
                  // Both headings span all six columns, so each takes a full row of its own.
                  mCellHeader1.setColspan(6);
                  mCellHeader1.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
      Paragraph   mParagraphHeader2 = getPdfUtil().getParagraph("(select only one)", "FontLabelNote");
      PdfPCell    mCellHeader2      = getPdfUtil().getNoBorderCell(mParagraphHeader2, getPdfUtil().getRowListPadding());
                  mCellHeader2.setColspan(6);
                  mCellHeader2.setHorizontalAlignment(Rectangle.ALIGN_CENTER);

      Paragraph   mParagraphCode1 = getPdfUtil().getParagraph("CIRC", "FontLabelBold");
      // Codes 1 to 3 form the first legend row and take the first-row padding; codes 4 to 10 use
      // the ordinary row padding.
      PdfPCell    mCellCode1      = getPdfUtil().getNoBorderCell(mParagraphCode1, getPdfUtil().getFirstRowListPadding());
      Paragraph   mParagraphDesc1 = getPdfUtil().getParagraph("Circular", "FontLabelNormal");
      PdfPCell    mCellDesc1      = getPdfUtil().getNoBorderCell(mParagraphDesc1, getPdfUtil().getFirstRowListPadding());

      Paragraph   mParagraphCode2 = getPdfUtil().getParagraph("DILT", "FontLabelBold");
      PdfPCell    mCellCode2      = getPdfUtil().getNoBorderCell(mParagraphCode2, getPdfUtil().getFirstRowListPadding());
      Paragraph   mParagraphDesc2 = getPdfUtil().getParagraph("Diluent", "FontLabelNormal");
      PdfPCell    mCellDesc2      = getPdfUtil().getNoBorderCell(mParagraphDesc2, getPdfUtil().getFirstRowListPadding());

      Paragraph   mParagraphCode3 = getPdfUtil().getParagraph("PCKR", "FontLabelBold");
      PdfPCell    mCellCode3      = getPdfUtil().getNoBorderCell(mParagraphCode3, getPdfUtil().getFirstRowListPadding());
      Paragraph   mParagraphDesc3 = getPdfUtil().getParagraph("Packer", "FontLabelNormal");
      PdfPCell    mCellDesc3      = getPdfUtil().getNoBorderCell(mParagraphDesc3, getPdfUtil().getFirstRowListPadding());

      Paragraph   mParagraphCode4 = getPdfUtil().getParagraph("CONT", "FontLabelBold");
      PdfPCell    mCellCode4      = getPdfUtil().getNoBorderCell(mParagraphCode4, getPdfUtil().getRowListPadding());
      Paragraph   mParagraphDesc4 = getPdfUtil().getParagraph("Container", "FontLabelNormal");
      PdfPCell    mCellDesc4      = getPdfUtil().getNoBorderCell(mParagraphDesc4, getPdfUtil().getRowListPadding());

      Paragraph   mParagraphCode5 = getPdfUtil().getParagraph("BLST", "FontLabelBold");
      PdfPCell    mCellCode5      = getPdfUtil().getNoBorderCell(mParagraphCode5, getPdfUtil().getRowListPadding());
      Paragraph   mParagraphDesc5 = getPdfUtil().getParagraph("Blister", "FontLabelNormal");
      PdfPCell    mCellDesc5      = getPdfUtil().getNoBorderCell(mParagraphDesc5, getPdfUtil().getRowListPadding());

      Paragraph   mParagraphCode6 = getPdfUtil().getParagraph("SHIP", "FontLabelBold");
      PdfPCell    mCellCode6      = getPdfUtil().getNoBorderCell(mParagraphCode6, getPdfUtil().getRowListPadding());
      Paragraph   mParagraphDesc6 = getPdfUtil().getParagraph("Shipping", "FontLabelNormal");
      PdfPCell    mCellDesc6      = getPdfUtil().getNoBorderCell(mParagraphDesc6, getPdfUtil().getRowListPadding());

      Paragraph   mParagraphCode7 = getPdfUtil().getParagraph("PACK", "FontLabelBold");
      PdfPCell    mCellCode7      = getPdfUtil().getNoBorderCell(mParagraphCode7, getPdfUtil().getRowListPadding());
      Paragraph   mParagraphDesc7 = getPdfUtil().getParagraph("Package", "FontLabelNormal");
      PdfPCell    mCellDesc7      = getPdfUtil().getNoBorderCell(mParagraphDesc7, getPdfUtil().getRowListPadding());

      Paragraph   mParagraphCode8 = getPdfUtil().getParagraph("CRTN", "FontLabelBold");
      PdfPCell    mCellCode8      = getPdfUtil().getNoBorderCell(mParagraphCode8, getPdfUtil().getRowListPadding());
      Paragraph   mParagraphDesc8 = getPdfUtil().getParagraph("Carton", "FontLabelNormal");
      PdfPCell    mCellDesc8      = getPdfUtil().getNoBorderCell(mParagraphDesc8, getPdfUtil().getRowListPadding());

      Paragraph   mParagraphCode9 = getPdfUtil().getParagraph("BULK", "FontLabelBold");
      PdfPCell    mCellCode9      = getPdfUtil().getNoBorderCell(mParagraphCode9, getPdfUtil().getRowListPadding());
      Paragraph   mParagraphDesc9 = getPdfUtil().getParagraph("Bulk", "FontLabelNormal");
      PdfPCell    mCellDesc9      = getPdfUtil().getNoBorderCell(mParagraphDesc9, getPdfUtil().getRowListPadding());

      Paragraph   mParagraphCode10 = getPdfUtil().getParagraph("OTHR", "FontLabelBold");
      PdfPCell    mCellCode10      = getPdfUtil().getNoBorderCell(mParagraphCode10, getPdfUtil().getRowListPadding());
      Paragraph   mParagraphDesc10 = new Paragraph();
                  mParagraphDesc10.add(new Phrase("Other ", getPdfUtil().getLabelFont()));
                  mParagraphDesc10.add(new Phrase("(See Comments)", getPdfUtil().getNoteFont()));
      PdfPCell    mCellDesc10      = getPdfUtil().getNoBorderCell(mParagraphDesc10, getPdfUtil().getRowListPadding());

      // One blank filler cell, added four times below.
      PdfPCell    mCellBlank = getPdfUtil().getNoBorderCell(new Paragraph(), getPdfUtil().getRowListPadding());

      addCell(mCellHeader1);
      addCell(mCellHeader2);

      addCell(mCellCode1);
      addCell(mCellDesc1);
      addCell(mCellCode2);
      addCell(mCellDesc2);
      addCell(mCellCode3);
      addCell(mCellDesc3);

      addCell(mCellCode4);
      addCell(mCellDesc4);
      addCell(mCellCode5);
      addCell(mCellDesc5);
      addCell(mCellCode6);
      addCell(mCellDesc6);

      addCell(mCellCode7);
      addCell(mCellDesc7);
      addCell(mCellCode8);
      addCell(mCellDesc8);
      addCell(mCellCode9);
      addCell(mCellDesc9);

      // Nine codes fill three full rows of three pairs. These four blanks then take columns 1 to 4
      // of the fourth row, so OTHR and its description land in columns 5 and 6. Without them OTHR
      // would start at the left and the row would be two cells short.
      addCell(mCellBlank);
      addCell(mCellBlank);
      addCell(mCellBlank);
      addCell(mCellBlank);
      addCell(mCellCode10);
      addCell(mCellDesc10);
    }
  }

  private class SectionSubmissionReasons extends CBER_TableBaseSub {

    public SectionSubmissionReasons() {
      // Four relative columns (checkbox, label, checkbox, label), so reasons pair up two per row
      // after the header: NP with NSI, NI with EF, DC with CARP, MMC with NF, and AAC with O.
      super(4, new float[] {0.25f, 1.0f, 0.30f, 1.0f});

      Insets mPaddingFirstRowCount = new Insets(1, 0, 0, 4);
      Insets mPaddingFirstRowText = new Insets(2, 0, 0, 4);
      // Insets order is top, left, bottom, right. Each checkbox and reason label gets 3 above and
      // 4 on the right, and the Other Details line gets 4 above.
      Insets mPaddingOtherRowsCount = new Insets(3, 0, 0, 4);
      Insets mPaddingOtherRowsText = new Insets(4, 0, 0, 4);

      // Each code is tested on its own, so any combination can be checked. A code absent from the
      // list leaves its box empty, and codes other than these ten are not shown.
      boolean mReason1 = getDataStore().isValueInList("labeling.submissionReasonCodes.item", "NP");
      boolean mReason2 = getDataStore().isValueInList("labeling.submissionReasonCodes.item", "NSI");
      boolean mReason3 = getDataStore().isValueInList("labeling.submissionReasonCodes.item", "NI");
      boolean mReason4 = getDataStore().isValueInList("labeling.submissionReasonCodes.item", "EF");
      boolean mReason5 = getDataStore().isValueInList("labeling.submissionReasonCodes.item", "DC");
      boolean mReason6 = getDataStore().isValueInList("labeling.submissionReasonCodes.item", "CARP");
      boolean mReason7 = getDataStore().isValueInList("labeling.submissionReasonCodes.item", "MMC");
      boolean mReason8 = getDataStore().isValueInList("labeling.submissionReasonCodes.item", "NF");
      boolean mReason9 = getDataStore().isValueInList("labeling.submissionReasonCodes.item", "AAC");
      boolean mReason10 = getDataStore().isValueInList("labeling.submissionReasonCodes.item", "O");
      // Must be non-null, since its length is read below.
      String  mReasonOtherText = getDataStore().getValue("labeling.submissionReasonOtherText");

      Paragraph   mParagraphHeader = getPdfUtil().getParagraphWithNote("8. SUBMISSION REASONS", "FontLabelNormal",
        "(Check all that apply)", "FontLabelNote");
      PdfPCell    mCellHeader      = getPdfUtil().getNoBorderCell(mParagraphHeader, null);
                  mCellHeader.setColspan(4);

      Paragraph   mParagraphReason1 = new Paragraph();
                  mParagraphReason1.add(getPdfUtil().getPhraseCheckBox(mReason1));
      PdfPCell    mCellReason1      = getPdfUtil().getNoBorderCell(mParagraphReason1, mPaddingOtherRowsCount);
      Paragraph   mParagraphReason1Text = getPdfUtil().getParagraph("New Product", "FontLabelNormal");
      PdfPCell    mCellReason1Text      = getPdfUtil().getNoBorderCell(mParagraphReason1Text, mPaddingOtherRowsCount);

      Paragraph   mParagraphReason2 = new Paragraph();
                  mParagraphReason2.add(getPdfUtil().getPhraseCheckBox(mReason2));
      PdfPCell    mCellReason2      = getPdfUtil().getNoBorderCell(mParagraphReason2, mPaddingOtherRowsCount);
      Paragraph   mParagraphReason2Text = getPdfUtil().getParagraph("New Scientific Information", "FontLabelNormal");
      PdfPCell    mCellReason2Text      = getPdfUtil().getNoBorderCell(mParagraphReason2Text, mPaddingOtherRowsCount);

      Paragraph   mParagraphReason3 = new Paragraph();
                  mParagraphReason3.add(getPdfUtil().getPhraseCheckBox(mReason3));
      PdfPCell    mCellReason3      = getPdfUtil().getNoBorderCell(mParagraphReason3, mPaddingOtherRowsCount);
      Paragraph   mParagraphReason3Text = getPdfUtil().getParagraph("New Indication", "FontLabelNormal");
      PdfPCell    mCellReason3Text      = getPdfUtil().getNoBorderCell(mParagraphReason3Text, mPaddingOtherRowsCount);

      Paragraph   mParagraphReason4 = new Paragraph();
                  mParagraphReason4.add(getPdfUtil().getPhraseCheckBox(mReason4));
      PdfPCell    mCellReason4      = getPdfUtil().getNoBorderCell(mParagraphReason4, mPaddingOtherRowsCount);
      Paragraph   mParagraphReason4Text = getPdfUtil().getParagraph("Editorial, Format", "FontLabelNormal");
      PdfPCell    mCellReason4Text      = getPdfUtil().getNoBorderCell(mParagraphReason4Text, mPaddingOtherRowsCount);

      Paragraph   mParagraphReason5 = new Paragraph();
                  mParagraphReason5.add(getPdfUtil().getPhraseCheckBox(mReason5));
      PdfPCell    mCellReason5      = getPdfUtil().getNoBorderCell(mParagraphReason5, mPaddingOtherRowsCount);
      Paragraph   mParagraphReason5Text = getPdfUtil().getParagraph("Dosage Change", "FontLabelNormal");
      PdfPCell    mCellReason5Text      = getPdfUtil().getNoBorderCell(mParagraphReason5Text, mPaddingOtherRowsCount);

      Paragraph   mParagraphReason6 = new Paragraph();
                  mParagraphReason6.add(getPdfUtil().getPhraseCheckBox(mReason6));
      PdfPCell    mCellReason6      = getPdfUtil().getNoBorderCell(mParagraphReason6, mPaddingOtherRowsCount);
      Paragraph   mParagraphReason6Text = getPdfUtil().getParagraph("Contraindications, Adverse Reactions, Precuations", "FontLabelNormal");
      PdfPCell    mCellReason6Text      = getPdfUtil().getNoBorderCell(mParagraphReason6Text, mPaddingOtherRowsCount);

      Paragraph   mParagraphReason7 = new Paragraph();
                  mParagraphReason7.add(getPdfUtil().getPhraseCheckBox(mReason7));
      PdfPCell    mCellReason7      = getPdfUtil().getNoBorderCell(mParagraphReason7, mPaddingOtherRowsCount);
      Paragraph   mParagraphReason7Text = getPdfUtil().getParagraph("Manufacturing Method Change", "FontLabelNormal");
      PdfPCell    mCellReason7Text      = getPdfUtil().getNoBorderCell(mParagraphReason7Text, mPaddingOtherRowsCount);

      Paragraph   mParagraphReason8 = new Paragraph();
                  mParagraphReason8.add(getPdfUtil().getPhraseCheckBox(mReason8));
      PdfPCell    mCellReason8      = getPdfUtil().getNoBorderCell(mParagraphReason8, mPaddingOtherRowsCount);
      Paragraph   mParagraphReason8Text = getPdfUtil().getParagraph("New Formulation", "FontLabelNormal");
      PdfPCell    mCellReason8Text      = getPdfUtil().getNoBorderCell(mParagraphReason8Text, mPaddingOtherRowsCount);

      Paragraph   mParagraphReason9 = new Paragraph();
                  mParagraphReason9.add(getPdfUtil().getPhraseCheckBox(mReason9));
      PdfPCell    mCellReason9      = getPdfUtil().getNoBorderCell(mParagraphReason9, mPaddingOtherRowsCount);
      Paragraph   mParagraphReason9Text = getPdfUtil().getParagraph("Anticoagulant/ Additive Change", "FontLabelNormal");
      PdfPCell    mCellReason9Text      = getPdfUtil().getNoBorderCell(mParagraphReason9Text, mPaddingOtherRowsCount);

      Paragraph   mParagraphReason10 = new Paragraph();
                  mParagraphReason10.add(getPdfUtil().getPhraseCheckBox(mReason10));
      PdfPCell    mCellReason10      = getPdfUtil().getNoBorderCell(mParagraphReason10, mPaddingOtherRowsCount);
      Paragraph   mParagraphReason10Text = new Paragraph();
                  mParagraphReason10Text.add(new Phrase("Other ", getPdfUtil().getLabelFont()));
                  mParagraphReason10Text.add(new Phrase("(See Below)", getPdfUtil().getNoteFont()));
      PdfPCell    mCellReason10Text      = getPdfUtil().getNoBorderCell(mParagraphReason10Text, mPaddingOtherRowsCount);

      Paragraph   mParagraphOtherText = new Paragraph();
                  mParagraphOtherText.add(new Phrase("Other Details: ", getPdfUtil().getLabelFont()));
                  // With empty text only the "Other Details: " label is printed. The text is shown
                  // whenever present, whether or not the O reason is checked.
                  if (mReasonOtherText.length() > 0) {
                    mParagraphOtherText.add(new Phrase(mReasonOtherText, getPdfUtil().getDataFont()));
                  }
      PdfPCell    mCellReasonOtherText      = getPdfUtil().getNoBorderCell(mParagraphOtherText, mPaddingOtherRowsText);
                  // Spans all four columns so the details line takes its own full row after the
                  // five reason rows.
                  mCellReasonOtherText.setColspan(4);

      addCell(mCellHeader);

      addCell(mCellReason1);
      addCell(mCellReason1Text);
      addCell(mCellReason2);
      addCell(mCellReason2Text);
      addCell(mCellReason3);
      addCell(mCellReason3Text);
      addCell(mCellReason4);
      addCell(mCellReason4Text);
      addCell(mCellReason5);
      addCell(mCellReason5Text);
      addCell(mCellReason6);
      addCell(mCellReason6Text);
      addCell(mCellReason7);
      addCell(mCellReason7Text);
      addCell(mCellReason8);
      addCell(mCellReason8Text);
      addCell(mCellReason9);
      addCell(mCellReason9Text);
      addCell(mCellReason10);
      addCell(mCellReason10Text);
      addCell(mCellReasonOtherText);
    }
  }

  private class SubmissionFormat extends CBER_TableBaseSub {
    /**
     * Box 9 does not read the data store: Paper is always drawn unchecked and Electronic always
     * checked.
     */
    public SubmissionFormat() {
      Paragraph   mParagraphHeader = getPdfUtil().getParagraphWithNote("9. CHECK THE BOX(es) INDICATING FORMAT OF THIS SUBMISSION",
        "FontLabelNormal", "(More than one may be checked)", "FontLabelNote");
      PdfPCell    mCellHeader      = getPdfUtil().getNoBorderCell(mParagraphHeader, null);

      Paragraph   mParagraphData = new Paragraph();
                  mParagraphData.add(getPdfUtil().getPhraseCheckBox(false));
                  mParagraphData.add(new Phrase("Paper        ", getPdfUtil().getLabelFont()));
                  mParagraphData.add(getPdfUtil().getPhraseCheckBox(true));
                  mParagraphData.add(new Phrase("Electronic ", getPdfUtil().getLabelFont()));
      PdfPCell    mCellData      = getPdfUtil().getNoBorderCell(mParagraphData, getPdfUtil().getFirstRowListPadding());

      addCell(mCellHeader);
      addCell(mCellData);
    }
  }

  private class GroupLabelingSupportBLAPLANumber extends CBER_TableBaseSub {

    public GroupLabelingSupportBLAPLANumber() {
      // Box 10 takes 65 percent of the row and the associated BLA/PLA number the remaining 35.
      super(2, new float[] {0.65f, 0.35f});

      LabelingSupport   mLabelingSupport = new LabelingSupport();
      PdfPCell          mCellLabelingSupport  = new PdfPCell(mLabelingSupport);
      getPdfUtil().setCellPadding(mCellLabelingSupport, getPdfUtil().getStandardPadding());
      SectionBLAPLANumber mBLAPLANumber = new SectionBLAPLANumber();
      PdfPCell          mCellBLAPLANumber  = new PdfPCell(mBLAPLANumber);
      getPdfUtil().setCellPadding(mCellBLAPLANumber, getPdfUtil().getStandardPadding());

      addCell(mCellLabelingSupport);
      addCell(mCellBLAPLANumber);
    }
  }

  private class LabelingSupport extends CBER_TableBaseSub {
    public LabelingSupport() {
      // Matched case-insensitively against APP, SUPP and ANN. A value can equal at most one of
      // them, so at most one radio button is selected, and any other value selects none. The value
      // must not be null.
      String    mLabelingSupport = getDataStore().getValue("labeling.supportOfCode");
      boolean mApplication   = mLabelingSupport.equalsIgnoreCase("APP");
      boolean mSupplement    = mLabelingSupport.equalsIgnoreCase("SUPP");
      boolean mAnnualReport  = mLabelingSupport.equalsIgnoreCase("ANN");

      Paragraph   mParagraphHeader = getPdfUtil().getParagraph("10. CHECK BOX IF THIS LABELING IS IN SUPPORT OF:",
        "FontLabelNormal");
      PdfPCell    mCellHeader      = getPdfUtil().getNoBorderCell(mParagraphHeader, null);

      Paragraph   mParagraphData = new Paragraph();
                  mParagraphData.add(getPdfUtil().getPhraseRadioButton(mApplication));
                  // As in box 2, trailing spaces in each label separate the options on one line.
                  mParagraphData.add(new Phrase("Application        ", getPdfUtil().getLabelFont()));
                  mParagraphData.add(getPdfUtil().getPhraseRadioButton(mSupplement));
                  mParagraphData.add(new Phrase("Supplement        ", getPdfUtil().getLabelFont()));
                  mParagraphData.add(getPdfUtil().getPhraseRadioButton(mAnnualReport));
                  mParagraphData.add(new Phrase("Part of an Annual Report", getPdfUtil().getLabelFont()));
      PdfPCell    mCellData      = getPdfUtil().getNoBorderCell(mParagraphData, getPdfUtil().getFirstRowListPadding());

      addCell(mCellHeader);
      addCell(mCellData);
    }
  }

  private class SectionBLAPLANumber extends CBER_TableBaseSub {
    public SectionBLAPLANumber() {
      // Read and shown regardless of which box 10 option is selected.
      String mBLA_PLA_Number = getDataStore().getValue("labeling.supportOfNumber");

      getPdfUtil().addHeaderAboveDataCellToTable(this, "ASSOCIATED BLA/PLA NO.", mBLA_PLA_Number);
    }
  }

  private class SectionComments extends CBER_TableBaseSub {
    public SectionComments() {
      // Uses the overload that also takes the bracketed instruction note. The enclosing cell's
      // fixed 80-point height limits how much comment text is visible.
      String mComments = getDataStore().getValue("labeling.comments");
      getPdfUtil().addHeaderAboveDataCellToTable(this, LABEL_COMMENTS, LABEL_COMMENT_NOTE, mComments);
    }
  }

  private class GroupAuthorizedOfficial extends CBER_TableBaseSub {

    public GroupAuthorizedOfficial() {
      // Same 0.15, 0.60, 0.25 split as the manufacturer row of box 3.
      super(3, new float[] {0.15f, 0.60f, 0.25f});

      PdfPCell                  mCellSubHeader = getPdfUtil().getCellSubNumberHeader("12.", LABEL_AUTH_OFFICAL, true);
      SignatureNameBlock        mSignatureNameBlock = new SignatureNameBlock();
      PdfPCell                  mCellSignatureNameBlock = new PdfPCell(mSignatureNameBlock);
                                // The event receives this cell's final rectangle at layout time,
                                // which is when the signature field can be positioned. It gets the
                                // writer from the form base class.
                                mCellSignatureNameBlock.setCellEvent(new AddSignatureEvent(getPdfWriter()));
      getPdfUtil().setCellPadding(mCellSignatureNameBlock, getPdfUtil().getStandardPadding());
      SignatureDateBlock        mSignatureDateBlock = new SignatureDateBlock();
      PdfPCell                  mCellSignatureDateBlock = new PdfPCell(mSignatureDateBlock);
      getPdfUtil().setCellPadding(mCellSignatureDateBlock, getPdfUtil().getStandardPadding());

      addCell(mCellSubHeader);
      addCell(mCellSignatureNameBlock);
      addCell(mCellSignatureDateBlock);
    }
  }

  private class SignatureNameBlock extends CBER_TableBaseSub {

    public SignatureNameBlock() {
      // Heading over an empty value, leaving the space that the field added by AddSignatureEvent
      // covers.
      getPdfUtil().addHeaderAboveDataCellToTable(this, "SIGNATURE", "");
    }
  }

  private class SignatureDateBlock extends CBER_TableBaseSub {

    public SignatureDateBlock() {
      // The date is the moment the PDF is built, in the default time zone, not a value from the
      // data store. The pattern gives a two-digit month and day and a four-digit year, so the 7th
      // of March prints as 03/07 followed by the year.
      Calendar          mDate = Calendar.getInstance();
      Date              mDateSigned = mDate.getTime();
      SimpleDateFormat  mDateFormatter = new SimpleDateFormat();
                        mDateFormatter.applyPattern("MM/dd/yyyy");
      String            mDateText = mDateFormatter.format(mDateSigned);

      getPdfUtil().addHeaderAboveDataCellToTable(this, "DATE", mDateText);
    }
  }

  // Places a signature field inside the laid-out signature cell.
  private class AddSignatureEvent implements PdfPCellEvent {
    /**
     * Writer whose AcroForm receives the field, held so that cellLayout can reach it.
     */
    private PdfWriter pdfWriter;

    public AddSignatureEvent(PdfWriter aPDFWriter) {
      pdfWriter = aPDFWriter;
    }

    /**
     * Insets the field 60 from the cell's left edge and 2 from the other edges. For a cell
     * spanning x 100 to 300 and y 50 to 80, the field runs from (160, 52) to (298, 78). Each call
     * adds a field named "signature".
     */
    public void cellLayout(PdfPCell aCell, Rectangle aPosition, PdfContentByte[] aCanvases) {
      PdfAcroForm acroForm = pdfWriter.getAcroForm();

      acroForm.addSignature("signature", aPosition.getLeft() + 60, aPosition.getBottom() + 2, aPosition.getRight() - 2, aPosition.getTop() - 2);
    }
  }
}
