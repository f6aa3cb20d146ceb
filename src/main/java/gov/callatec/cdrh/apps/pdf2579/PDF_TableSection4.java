/*
 * Builds the one-column table for section 4 of a PDF form, filled with component information read
 * from a data store. The constructor nests static inner tables: a row holding subsection A beside
 * a stack of B/D/E over C/F, then a row holding the G component lists beside the H component
 * counts. Each inner table does all its work in its own constructor: it reads values through
 * getDataStore(), turns them into paragraphs and cells through getPdfUtil(), and adds the cells in
 * the order they must appear, because a table fills row by row. The outer instance is passed down
 * to every inner table so that the G and H header tables can call its private
 * getSectionHeaderCell_GH.
 */
package gov.callatec.cdrh.apps.pdf2579;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;

import gov.callatec.cdrh.apps.XML2PDF.X2P_Util;

import java.awt.Insets;
import java.util.ArrayList;

/**
 * Extends PDF_TableBase, whose helpers (getPdfUtil, getDataStore and the padding getters) are
 * inherited and used by this class and by every nested table below.
 */
public class PDF_TableSection4 extends PDF_TableBase {
  // Section 4: Component Information
  public static final String SECTION_HEADER = "4. COMPONENT INFORMATION";
  /**
   * Labels for subsections A through H; each is printed by the nested class with the matching
   * letter. F2 is passed to the data-cell helper as a second label, and H2 is appended to H1 in
   * the note font by getSectionHeaderCell_GH.
   */
  public static final String SECTION_LABEL_A = "THE MASTER CONTROL IS";
  public static final String SECTION_LABEL_B = "CONTROL MANUFACTURER";
  public static final String SECTION_LABEL_C = "CONTROL MODEL NUMBER";
  public static final String SECTION_LABEL_D = "CONTROL SERIAL NUMBER";
  public static final String SECTION_LABEL_E = "DATE MANUFACTURED";
  public static final String SECTION_LABEL_F1 = "SYSTEM MODEL NAME";
  public static final String SECTION_LABEL_F2 = "(CT Systems Only)";
  public static final String SECTION_LABEL_G = "SELECTED COMPONENTS";
  public static final String SECTION_LABEL_H1 = "OTHER CERTIFIED COMPONENTS";
  public static final String SECTION_LABEL_H2 = "(Number of each installed)";

  /**
   * The whole section is finished once this constructor returns, because every nested table reads
   * its data and adds its cells while it is being constructed.
   */
  public PDF_TableSection4() {

    // One column, so each addCell below becomes its own full-width row: the section header, then
    // the A–F block, then the G–H block.
    super(1);

    PdfPCell mHeaderCell = getSectionHeaderCell(SECTION_HEADER);

    // The nested tables read the data store during their own construction, so the store must
    // already hold this section's values when this constructor runs.
    PDF_TableGroupingABCDEF mTableGroupingABCDEF = new PDF_TableGroupingABCDEF(this);
    PdfPCell mCellGroupingABCDEF = new PdfPCell(mTableGroupingABCDEF);

    PDF_TableGroupingGH mTableGroupingGH = new PDF_TableGroupingGH(this);
    PdfPCell mCellGroupingGH = new PdfPCell(mTableGroupingGH);

    // The order of these three calls is the vertical order on the page; swapping them moves the
    // header or the blocks.
    addCell(mHeaderCell);
    addCell(mCellGroupingABCDEF);
    addCell(mCellGroupingGH);
  }

  /**
   * Builds the centered header cell that sits above the G lists and the H counts. The header text
   * is set in the bold label font; when aNoteText is non-empty, a space and the note follow in the
   * note font. An empty note gives the header alone, as SectionG_Header does, and a null note
   * throws NullPointerException at the length check. Padding is 6 points at top and bottom and 4
   * points at left and right.
   */
  private PdfPCell getSectionHeaderCell_GH(String aHeaderText, String aNoteText) {
    Paragraph mParagraph = new Paragraph();
    mParagraph.add(new Phrase(aHeaderText, getPdfUtil().getFont("FontLabelBold") ));

    if (aNoteText.length() > 0) {
      mParagraph.add(new Phrase(new StringBuffer(" ").append(aNoteText).toString(), getPdfUtil().getFont("FontLabelNote") ));
    }

    PdfPCell mHeaderCell = new PdfPCell(mParagraph);
    mHeaderCell.setHorizontalAlignment(Element.ALIGN_CENTER);
    mHeaderCell.setPaddingTop(6);
    mHeaderCell.setPaddingLeft(4);
    mHeaderCell.setPaddingBottom(6);
    mHeaderCell.setPaddingRight(4);

    return mHeaderCell;
  }


  /**
   * Two-column row that holds subsection A on the left and the B–F stack on the right.
   */
  private static class PDF_TableGroupingABCDEF extends PDF_TableBase {
    final PDF_TableSection4 owner;

    public PDF_TableGroupingABCDEF(PDF_TableSection4     owner) {
      super(2);
      this.owner  = owner;

      try {
        // Relative widths: A gets 0.25/1.25 = 20% of the row and the B–F stack 80%. setWidths
        // throws DocumentException when the array length differs from the column count given to
        // super. The catch only prints the message, and construction goes on with the table's
        // earlier widths.
        float mCellWidths[] = {.25f, 1.0f};
        this.setWidths(mCellWidths);
      }
      catch (DocumentException e) {
        System.out.println(new StringBuffer(" caught a ").append(e.getClass())
                    .append("\n with message: ").append(e.getMessage()).toString());
      }

      PDF_TableSectionA mTableSectionA = new PDF_TableSectionA(owner);
      PdfPCell mCellSectionA = new PdfPCell(mTableSectionA);
      // A is given the standard padding, while the B–F grouping is passed null, as every cell
      // wrapping a grouping inside another grouping is in this file.
      getPdfUtil().setCellPadding(mCellSectionA, getStandardPadding());

      PDF_TableGroupingBCDEF mTableGroupBCDEF = new PDF_TableGroupingBCDEF(owner);
      PdfPCell mCellSectionBCDEF = new PdfPCell(mTableGroupBCDEF);
      getPdfUtil().setCellPadding(mCellSectionBCDEF, null);

      // Added left to right: A fills the first column and the B–F stack the second.
      addCell(mCellSectionA);
      addCell(mCellSectionBCDEF);
    }
  }


  /**
   * One-column stack: the B, D and E row is placed above the C and F row.
   */
  private static class PDF_TableGroupingBCDEF extends PDF_TableBase {
    final PDF_TableSection4 owner;

    public PDF_TableGroupingBCDEF(PDF_TableSection4     owner) {
      super(1);
      this.owner  = owner;

      PDF_TableGroupingBDE mTableGroupBDE = new PDF_TableGroupingBDE(owner);
      PdfPCell mCellSectionBDE = new PdfPCell(mTableGroupBDE);
      getPdfUtil().setCellPadding(mCellSectionBDE, null);

      PDF_TableGroupingCF mTableGroupCF = new PDF_TableGroupingCF(owner);
      PdfPCell mCellSectionCF = new PdfPCell(mTableGroupCF);
      getPdfUtil().setCellPadding(mCellSectionCF, null);

      // The order of these calls fixes which row is on top; BDE must come first to sit above CF.
      addCell(mCellSectionBDE);
      addCell(mCellSectionCF);
    }
  }

  /**
   * Three equal columns (1:1:1, a third of the width each) holding B, D and E from left to right.
   * C and F sit in the row below, in a separate table with its own widths.
   */
  private static class PDF_TableGroupingBDE extends PDF_TableBase {
    final PDF_TableSection4 owner;

    public PDF_TableGroupingBDE(PDF_TableSection4     owner) {
      super(3);
      this.owner  = owner;

      try {
        float mCellWidths[] = {1.0f, 1.0f, 1.0f};
        // On a DocumentException the message is printed and the columns keep the widths the table
        // already had.
        this.setWidths(mCellWidths);
      }
      catch (DocumentException e) {
        System.out.println(new StringBuffer(" caught a ").append(e.getClass())
                    .append("\n with message: ").append(e.getMessage()).toString());
      }

      PDF_TableSectionB mTableSectionB = new PDF_TableSectionB(owner);
      PdfPCell mCellSectionB = new PdfPCell(mTableSectionB);
      getPdfUtil().setCellPadding(mCellSectionB, getStandardPadding());

      PDF_TableSectionD mTableSectionD = new PDF_TableSectionD(owner);
      PdfPCell mCellSectionD = new PdfPCell(mTableSectionD);
      getPdfUtil().setCellPadding(mCellSectionD, getStandardPadding());

      PDF_TableSectionE mTableSectionE = new PDF_TableSectionE(owner);
      PdfPCell mCellSectionE = new PdfPCell(mTableSectionE);
      getPdfUtil().setCellPadding(mCellSectionE, getStandardPadding());

      // Cells are added left to right, so this order gives B, D, E across the row.
      addCell(mCellSectionB);
      addCell(mCellSectionD);
      addCell(mCellSectionE);
    }
  }


  /**
   * Two equal columns, giving C and F 50% of the row each.
   */
  private static class PDF_TableGroupingCF extends PDF_TableBase {
    final PDF_TableSection4 owner;

    public PDF_TableGroupingCF(PDF_TableSection4     owner) {
      super(2);
      this.owner  = owner;

      try {
        float mCellWidths[] = {1.0f, 1.0f};
        this.setWidths(mCellWidths);
      }
      catch (DocumentException e) {
        System.out.println(new StringBuffer(" caught a ").append(e.getClass())
                    .append("\n with message: ").append(e.getMessage()).toString());
      }

      PDF_TableSectionC mTableSectionC = new PDF_TableSectionC(owner);
      PdfPCell mCellSectionC = new PdfPCell(mTableSectionC);
      getPdfUtil().setCellPadding(mCellSectionC, getStandardPadding());

      PDF_TableSectionF mTableSectionF = new PDF_TableSectionF(owner);
      PdfPCell mCellSectionF = new PdfPCell(mTableSectionF);
      getPdfUtil().setCellPadding(mCellSectionF, getStandardPadding());

      // C is added first and so takes the left half; F takes the right.
      addCell(mCellSectionC);
      addCell(mCellSectionF);
    }
  }


  /**
   * Lower row of the section: widths 2:1 give the G lists two thirds of the width and the H counts
   * one third.
   */
  private static class PDF_TableGroupingGH extends PDF_TableBase {
    final PDF_TableSection4 owner;

    public PDF_TableGroupingGH(PDF_TableSection4     owner) {
      super(2);
      this.owner  = owner;

      try {
        float mCellWidths[] = {2.0f, 1.0f};
        this.setWidths(mCellWidths);
      }
      catch (DocumentException e) {
        System.out.println(new StringBuffer(" caught a ").append(e.getClass())
                    .append("\n with message: ").append(e.getMessage()).toString());
      }

      PDF_TableGroupingG mTableGroupingG = new PDF_TableGroupingG(owner);
      PdfPCell mCellGroupingG= new PdfPCell(mTableGroupingG);
      // Both wrapped groupings are passed null padding; padding for their content is set inside
      // each grouping.
      getPdfUtil().setCellPadding(mCellGroupingG, null);

      PDF_TableGroupingH mTableGroupingH = new PDF_TableGroupingH(owner);
      PdfPCell mCellGroupingH = new PdfPCell(mTableGroupingH);
      getPdfUtil().setCellPadding(mCellGroupingH, null);

      // G is added first, so it occupies the wider left column set by the widths above.
      addCell(mCellGroupingG);
      addCell(mCellGroupingH);
    }
  }

  /**
   * Single column that stacks the G header cell above the G detail lists.
   */
  private static class PDF_TableGroupingG extends PDF_TableBase {
    final PDF_TableSection4 owner;

    public PDF_TableGroupingG(PDF_TableSection4     owner) {
      super(1);
      this.owner  = owner;

      PDF_TableSectionG_Header mTableSectionG_Header = new PDF_TableSectionG_Header(owner);
      PdfPCell mCellSectionG_Header = new PdfPCell(mTableSectionG_Header);
      getPdfUtil().setCellPadding(mCellSectionG_Header, null);

      PDF_TableSectionG_Detail mTableSectionG_Detail = new PDF_TableSectionG_Detail(owner);
      PdfPCell mCellSectionG_Detail = new PdfPCell(mTableSectionG_Detail);
      getPdfUtil().setCellPadding(mCellSectionG_Detail, null);

      addCell(mCellSectionG_Header);
      addCell(mCellSectionG_Detail);
    }
  }

  /**
   * Single column that stacks the H header above the counts grid; unlike the G detail cell, the H
   * detail cell gets the standard padding.
   */
  private static class PDF_TableGroupingH extends PDF_TableBase {
    final PDF_TableSection4 owner;

    public PDF_TableGroupingH(PDF_TableSection4     owner) {
      super(1);
      this.owner  = owner;

      PDF_TableSectionH_Header mTableSectionH_Header = new PDF_TableSectionH_Header(owner);
      PdfPCell mCellSectionH_Header = new PdfPCell(mTableSectionH_Header);
      getPdfUtil().setCellPadding(mCellSectionH_Header, null);

      PDF_TableSectionH_Detail mTableSectionH_Detail = new PDF_TableSectionH_Detail(owner);
      PdfPCell mCellSectionH_Detail = new PdfPCell(mTableSectionH_Detail);
      getPdfUtil().setCellPadding(mCellSectionH_Detail, getStandardPadding());

      addCell(mCellSectionH_Header);
      addCell(mCellSectionH_Detail);
    }
  }


  /**
   * Subsection A: a bold label above three radio-button options, of which the stored
   * master-control code selects at most one.
   */
  private static class PDF_TableSectionA extends PDF_TableBase {
    final PDF_TableSection4 owner;

    /**
     * The CODE constants are the values expected in componentInformation.masterControl; the TEXT
     * constants are only what is printed beside each button.
     */
    public static final String TEXT_NEW_INSTALL = "A New Installation";
    public static final String CODE_NEW_INSTALL = "NI";
    public static final String TEXT_EXISTING_CERTIFIED1 = "Existing";
    public static final String TEXT_EXISTING_CERTIFIED2 = "(Certified)";
    public static final String CODE_EXISTING_CERTIFIED = "EC";
    public static final String TEXT_EXISTING_NON_CERTIFIED1 = "Existing";
    public static final String TEXT_EXISTING_NON_CERTIFIED2 = "(Non-certified)";
    public static final String CODE_EXISTING_NON_CERTIFIED = "EN";

    public PDF_TableSectionA(PDF_TableSection4 owner) {
      super(1);

      this.owner  = owner;

      // Get the data
      String mMasterControlType = getDataStore().getValue("componentInformation.masterControl");
      // The comparisons ignore case, so "ec" selects the same button as "EC". Because the three
      // codes differ, at most one flag is true; a value matching none leaves every button
      // unselected, and a null value throws NullPointerException here.
      boolean mNewInstall = mMasterControlType.equalsIgnoreCase(CODE_NEW_INSTALL);
      boolean mExistingCertified = mMasterControlType.equalsIgnoreCase(CODE_EXISTING_CERTIFIED);
      boolean mExistingNonCertified = mMasterControlType.equalsIgnoreCase(CODE_EXISTING_NON_CERTIFIED);

      // The label cell is passed null padding, while the options below use the list paddings.
      Paragraph mParagraphHeader = getPdfUtil().getParagraph(SECTION_LABEL_A, "FontLabelBold");
      PdfPCell mCellHeader = getPdfUtil().getNoBorderCell(mParagraphHeader, null);

      // The first option uses the first-row list padding; the two Existing options use
      // getRowListPadding().
      Paragraph mParagraphNewInstall = getPdfUtil().getParagraphRadioButton(TEXT_NEW_INSTALL, mNewInstall, "FontOptionSelection");
      PdfPCell mCellNewInstall = getPdfUtil().getNoBorderCell(mParagraphNewInstall, getFirstRowListPadding());

      // Built by hand instead of through getParagraphRadioButton because the line mixes fonts: the
      // button phrase, then "Existing " in the option font, then "(Certified)" in the note font.
      // The space appended to the first word keeps the two phrases apart.
      Paragraph mParagraphExistingCertified = new Paragraph();
      mParagraphExistingCertified.add( getPdfUtil().getPhraseRadioButton(mExistingCertified) );
      mParagraphExistingCertified.add( new Phrase(TEXT_EXISTING_CERTIFIED1 + " ", getPdfUtil().getFont("FontOptionSelection")) );
      mParagraphExistingCertified.add( new Phrase(TEXT_EXISTING_CERTIFIED2, getPdfUtil().getFont("FontLabelNote")) );
      PdfPCell mCellExistingCertified = getPdfUtil().getNoBorderCell(mParagraphExistingCertified, getRowListPadding());

      // Same construction as the certified option, with its own flag and parenthetical note.
      Paragraph mParagraphExistingNonCertified = new Paragraph();
      mParagraphExistingNonCertified.add( getPdfUtil().getPhraseRadioButton(mExistingNonCertified) );
      mParagraphExistingNonCertified.add( new Phrase(TEXT_EXISTING_NON_CERTIFIED1 + " ", getPdfUtil().getFont("FontOptionSelection")) );
      mParagraphExistingNonCertified.add( new Phrase(TEXT_EXISTING_NON_CERTIFIED2, getPdfUtil().getFont("FontLabelNote")) );
      PdfPCell mCellExistingNonCertified = getPdfUtil().getNoBorderCell(mParagraphExistingNonCertified, getRowListPadding());

      // Add the cells
      this.addCell(mCellHeader);
      // One column, so the label and the three options stack vertically in the order they are
      // added.
      this.addCell(mCellNewInstall);
      this.addCell(mCellExistingCertified);
      this.addCell(mCellExistingNonCertified);
    }

  }


  /**
   * Subsection B: one label with the control manufacturer value beneath it.
   */
  private static class PDF_TableSectionB extends PDF_TableBase {
    final PDF_TableSection4 owner;


    public PDF_TableSectionB(PDF_TableSection4 owner) {
      super(1);

      this.owner  = owner;

      // Get the data
      String mControlMFR = getDataStore().getValue("componentInformation.controlManufacturer");
      // Hands the label and the raw stored string to addHeaderAboveDataCellToTable, which adds the
      // cells to this one-column table.
      addHeaderAboveDataCellToTable(this, SECTION_LABEL_B, mControlMFR);
    }
  }


  /**
   * Subsection C: the control model number under its label, built the same way as B.
   */
  private static class PDF_TableSectionC extends PDF_TableBase {
    final PDF_TableSection4 owner;

    public PDF_TableSectionC(PDF_TableSection4 owner) {
      super(1);

      this.owner  = owner;

      // Get the data
      String mControlModel = getDataStore().getValue("componentInformation.controlModelNumber");
      // The stored value is passed as read, with no formatting.
      addHeaderAboveDataCellToTable(this, SECTION_LABEL_C, mControlModel);
    }
  }


  /**
   * Subsection D: the control serial number under its label, built the same way as B.
   */
  private static class PDF_TableSectionD extends PDF_TableBase {
    final PDF_TableSection4 owner;

    public PDF_TableSectionD(PDF_TableSection4 owner) {
      super(1);

      this.owner  = owner;

      // Get the data
      String mControlSerial = getDataStore().getValue("componentInformation.controlSerialNumber");
      addHeaderAboveDataCellToTable(this, SECTION_LABEL_D, mControlSerial);
    }
  }


  /**
   * Subsection E: the manufacture date under its label.
   */
  private static class PDF_TableSectionE extends PDF_TableBase {
    final PDF_TableSection4 owner;

    public PDF_TableSectionE(PDF_TableSection4 owner) {
      super(1);

      this.owner  = owner;

      // Get the data
      String mMFRDate = getDataStore().getDateText("componentInformation.dateManufactured");
      // The value comes from getDateText rather than getValue, unlike the dates in the G lists,
      // which are read as plain strings and formatted with X2P_Util.formatDate.
      addHeaderAboveDataCellToTable(this, SECTION_LABEL_E, mMFRDate);
    }
  }


  /**
   * Subsection F: the CT system model name under its label.
   */
  private static class PDF_TableSectionF extends PDF_TableBase {
    final PDF_TableSection4 owner;

    public PDF_TableSectionF(PDF_TableSection4 owner) {
      super(1);

      this.owner  = owner;

      // Get the data
      String mSystemModel = getDataStore().getValue("componentInformation.ctSystemModelName");
      // Uses the four-argument overload so the "(CT Systems Only)" note is passed as a second
      // label alongside SECTION_LABEL_F1.
      addHeaderAboveDataCellToTable(this, SECTION_LABEL_F1, SECTION_LABEL_F2, mSystemModel);
    }
  }


  /** Create a section with one header cell for the list of selected components **/
  private static class PDF_TableSectionG_Header extends PDF_TableBase {
    final PDF_TableSection4 owner;

    /**
     * The owner argument is what lets this static nested class call the outer instance's private
     * header builder.
     */
    public PDF_TableSectionG_Header(PDF_TableSection4 owner) {
      super(1);

      this.owner  = owner;

      // An empty note makes getSectionHeaderCell_GH print the label alone.
      PdfPCell mCellHeader = owner.getSectionHeaderCell_GH(SECTION_LABEL_G, "");

      addCell(mCellHeader);
    }
  }


  /** Create a section with three inner sections:
   *     "BEAM LIMITING DEVICE",  with a list of 4
   *     "TABLES",                with a list of 2
   *     "CT GANTRY",             with a list of 1
  **/
  private static class PDF_TableSectionG_Detail extends PDF_TableBase {
    final PDF_TableSection4 owner;

    public PDF_TableSectionG_Detail(PDF_TableSection4 owner) {
      super(2);

      this.owner  = owner;

      // Set relative widths for the columns
      try {
        // The first column holds the rotated type header and the second the list: 0.15/2.15 ≈ 7%
        // and 2.0/2.15 ≈ 93% of the width.
        float mCellWidths[] = {.15f, 2.0f};
        this.setWidths(mCellWidths);
      }
      catch (DocumentException e) {
        System.out.println(new StringBuffer(" caught a ").append(e.getClass())
                    .append("\n with message: ").append(e.getMessage()).toString());
      }

      // "BEAM LIMITING DEVICE" header and list
      PDF_TableSectionG_CompTypeHeader mBeamHeader = new PDF_TableSectionG_CompTypeHeader(owner, "BEAM", "LIMITING", "DEVICE");
      PdfPCell mCellBeamHeader = new PdfPCell(mBeamHeader);

      // The three keys name parallel lists, and the last argument fixes the number of printed rows
      // at 4 whatever the list length: extra items are dropped and missing ones print as blank
      // rows.
      PDF_TableSectionG_CompTypeList mBeamData = new PDF_TableSectionG_CompTypeList(
                  owner,
                  "componentInformation.selectedComponents.beamLimitingDeviceList.item.manufacturer",
                  "componentInformation.selectedComponents.beamLimitingDeviceList.item.modelNumber",
                  "componentInformation.selectedComponents.beamLimitingDeviceList.item.dateManufactured",
                  4);
      PdfPCell mCellBeamData = new PdfPCell(mBeamData);
      // List cells get the standard padding; the type-header cells beside them keep whatever
      // padding the cell has by default.
      getPdfUtil().setCellPadding(mCellBeamData, getStandardPadding());

      // "TABLES" header and list
      PDF_TableSectionG_CompTypeHeader mTableHeader = new PDF_TableSectionG_CompTypeHeader(owner, "TABLES", "", "");
      // Empty second and third lines make this header a single word.
      PdfPCell mCellTableHeader = new PdfPCell(mTableHeader);

      PDF_TableSectionG_CompTypeList mTableData = new PDF_TableSectionG_CompTypeList(
                  owner,
                  "componentInformation.selectedComponents.tableList.item.manufacturer",
                  "componentInformation.selectedComponents.tableList.item.modelNumber",
                  "componentInformation.selectedComponents.tableList.item.dateManufactured",
                  2);
      PdfPCell mCellTableData = new PdfPCell(mTableData);
      getPdfUtil().setCellPadding(mCellTableData, getStandardPadding());

      // "CT GANTRY" header and list
      PDF_TableSectionG_CompTypeHeader mCTGantryHeader = new PDF_TableSectionG_CompTypeHeader(owner, "CT", "GANTRY", "");
      PdfPCell mCellCTGantryHeader = new PdfPCell(mCTGantryHeader);

      // A count of 1 prints exactly one CT gantry row.
      PDF_TableSectionG_CompTypeList mCTGantryData = new PDF_TableSectionG_CompTypeList(
                  owner,
                  "componentInformation.selectedComponents.ctGantryList.item.manufacturer",
                  "componentInformation.selectedComponents.ctGantryList.item.modelNumber",
                  "componentInformation.selectedComponents.ctGantryList.item.dateManufactured",
                  1);
      PdfPCell mCellCTGantryData = new PdfPCell(mCTGantryData);
      getPdfUtil().setCellPadding(mCellCTGantryData, getStandardPadding());

      // Add the three header-list pairs to this section
      addCell(mCellBeamHeader);
      // With two columns, each header is followed by its list on the same row, giving three rows:
      // beam limiting devices, tables, CT gantry.
      addCell(mCellBeamData);
      addCell(mCellTableHeader);
      addCell(mCellTableData);
      addCell(mCellCTGantryHeader);
      addCell(mCellCTGantryData);
    }
  }


  /**
   * H header: the H1 label with the H2 note, built by the outer class.
   */
  private static class PDF_TableSectionH_Header extends PDF_TableBase {
    final PDF_TableSection4 owner;

    public PDF_TableSectionH_Header(PDF_TableSection4 owner) {
      super(1);

      this.owner  = owner;

      // The non-empty note makes getSectionHeaderCell_GH append "(Number of each installed)" in
      // the note font after a space.
      PdfPCell mCellHeader = owner.getSectionHeaderCell_GH(SECTION_LABEL_H1, SECTION_LABEL_H2);
      addCell(mCellHeader);
    }
  }


  /**
   * H detail: a grid of count boxes, each followed by the name of a component type, ending with an
   * Other entry that can carry free text.
   */
  private static class PDF_TableSectionH_Detail extends PDF_TableBase {
    final PDF_TableSection4 owner;
    /**
     * Printed names only; the order on the page comes from the addCell calls at the end of the
     * constructor, not from this list.
     */
    public static final String TEXT_XRAY_CONTROL                    = "X-Ray Control";
    public static final String TEXT_CRADLE                          = "Cradle";
    public static final String TEXT_HIGH_VOLTAGE_GENERATOR          = "High Voltage Generator";
    public static final String TEXT_FILM_CHANGER                    = "Film Changer";
    public static final String TEXT_VERTICAL_CASSETTE_HOLDER        = "Vertical Cassette Holder";
    public static final String TEXT_IMAGE_INTENSIFIER               = "Image Intensifier";
    public static final String TEXT_TUBE_HOUSING_ASSEMBLY           = "Tube Housing Assembly";
    public static final String TEXT_SPOT_FILM_DEVICE                = "Spot Film Device";
    public static final String TEXT_DENTAL_TUBE_HEAD                = "Dental Tube Head";
    public static final String TEXT_FLUOROSCOPIC_IMAGING_ASSEMBLY   = "Fluoroscopic Imaging Assembly";
    public static final String TEXT_CEPHALOMETRIC_DEVICE            = "Cephalometric Device";
    public static final String TEXT_IMAGE_RECEPTOR                  = "Image Receptor";
    public static final String TEXT_IMAGE_RECEPTOR_SUPPORT_DEVICE   = "Image Receptor Support Device";
    public static final String TEXT_FLUOROSCOPIC_AIR_KERMA_DISPLAY_DEVICE = "Fluorocopic Air Kerma Display Device";
    public static final String TEXT_OTHER                           = "Other";


    public PDF_TableSectionH_Detail(PDF_TableSection4 owner) {
      // Four columns hold two count/name pairs per row.
      super(4);

      this.owner  = owner;

      // Set relative widths for the columns
      try {
        // The column widths sum to 2.8, so each count column gets 0.4/2.8 ≈ 14% of the width and
        // each name column 1.0/2.8 ≈ 36%.
        float mCellWidths[] = {0.4f, 1.0f, 0.4f, 1.0f};
        this.setWidths(mCellWidths);
      }
      catch (DocumentException e) {
        System.out.println(new StringBuffer(" caught a ").append(e.getClass())
                    .append("\n with message: ").append(e.getMessage()).toString());
      }

      // Set up the inset paddings
      Insets mPaddingFirstRowCount      = new Insets(1, 0, 0, 4);
      // java.awt.Insets takes top, left, bottom, right, so every cell here has 0 left, 0 bottom
      // and 4 right padding; only the top differs. Name cells sit one point lower than their count
      // cells: 2 against 1 on the first row, 4 against 3 on later rows.
      Insets mPaddingFirstRowText       = new Insets(2, 0, 0, 4);
      Insets mPaddingOtherRowsCount     = new Insets(3, 0, 0, 4);
      Insets mPaddingOtherRowsText      = new Insets(4, 0, 0, 4);


      // Get the data
      String mNumXRayControl                    = getDataStore().getValue("componentInformation.otherCertifiedComponents.xRayControl");
      // Each count is kept as the string from the store and is never parsed as a number.
      String mNumCradle                         = getDataStore().getValue("componentInformation.otherCertifiedComponents.cradle");
      String mNumHighVoltage                    = getDataStore().getValue("componentInformation.otherCertifiedComponents.highVoltageGenerator");
      String mNumFilmChanger                    = getDataStore().getValue("componentInformation.otherCertifiedComponents.filmChanger");
      String mNumVerticalCassette               = getDataStore().getValue("componentInformation.otherCertifiedComponents.verticalCassetteHolder");
      String mNumImageIntensifier               = getDataStore().getValue("componentInformation.otherCertifiedComponents.imageIntensifier");
      String mNumTubeHousing                    = getDataStore().getValue("componentInformation.otherCertifiedComponents.tubeHousingAssembly");
      String mNumSpotFilm                       = getDataStore().getValue("componentInformation.otherCertifiedComponents.spotFilmDevice");
      String mNumDentalTube                     = getDataStore().getValue("componentInformation.otherCertifiedComponents.dentalTubeHead");
      String mNumFluroscopicImaging             = getDataStore().getValue("componentInformation.otherCertifiedComponents.fluoroscopicImagingAssembly");
      String mNumCephalometricDevice            = getDataStore().getValue("componentInformation.otherCertifiedComponents.cephalometricDevice");
      String mNumImageReceptor                  = getDataStore().getValue("componentInformation.otherCertifiedComponents.imageReceptor");
      String mNumImageReceptorSupport           = getDataStore().getValue("componentInformation.otherCertifiedComponents.imageReceptorSupportDevice");
      String mNumFluroscopicAir                 = getDataStore().getValue("componentInformation.otherCertifiedComponents.fluoroscopicAirKermaDisplayDevice");
      String mNumOther                          = getDataStore().getValue("componentInformation.otherCertifiedComponents.other");
      String mOtherText                         = getDataStore().getValue("componentInformation.otherCertifiedComponents.otherText");

      // X-Ray Control
      Paragraph mParagraphXRayControlCount = new Paragraph();
      // Every count goes through getPhraseTextBox with the same argument of 2.
      mParagraphXRayControlCount.add( getPdfUtil().getPhraseTextBox(mNumXRayControl, 2) );
      // X-Ray Control and Cradle fill the first row of the four-column grid, so only these two
      // pairs use the first-row insets.
      PdfPCell mCellXRayControlCount = getPdfUtil().getNoBorderCell(mParagraphXRayControlCount, mPaddingFirstRowCount);

      Paragraph mParagraphXRayControlText = getPdfUtil().getParagraph(TEXT_XRAY_CONTROL, "FontOptionSelection");
      PdfPCell mCellXRayControlText = getPdfUtil().getNoBorderCell(mParagraphXRayControlText, mPaddingFirstRowText);

      // Cradle
      Paragraph mParagraphCradleCount = new Paragraph();
      mParagraphCradleCount.add( getPdfUtil().getPhraseTextBox(mNumCradle, 2) );
      PdfPCell mCellCradleCount = getPdfUtil().getNoBorderCell(mParagraphCradleCount, mPaddingFirstRowCount);

      Paragraph mParagraphCradleText = getPdfUtil().getParagraph(TEXT_CRADLE, "FontOptionSelection");
      PdfPCell mCellCradleText = getPdfUtil().getNoBorderCell(mParagraphCradleText, mPaddingFirstRowText);

      // High Voltage
      Paragraph mParagraphHighVoltageCount = new Paragraph();
      mParagraphHighVoltageCount.add( getPdfUtil().getPhraseTextBox(mNumHighVoltage, 2) );
      // From here on every pair falls on the second row or later, so the other-rows insets apply.
      PdfPCell mCellHighVoltageCount = getPdfUtil().getNoBorderCell(mParagraphHighVoltageCount, mPaddingOtherRowsCount);

      Paragraph mParagraphHighVoltageText = getPdfUtil().getParagraph(TEXT_HIGH_VOLTAGE_GENERATOR, "FontOptionSelection");
      PdfPCell mCellHighVoltageText = getPdfUtil().getNoBorderCell(mParagraphHighVoltageText, mPaddingOtherRowsText);

      // Film Changer
      Paragraph mParagraphFilmChangerCount = new Paragraph();
      mParagraphFilmChangerCount.add( getPdfUtil().getPhraseTextBox(mNumFilmChanger, 2) );
      PdfPCell mCellFilmChangerCount = getPdfUtil().getNoBorderCell(mParagraphFilmChangerCount, mPaddingOtherRowsCount);

      Paragraph mParagraphFilmChangerText = getPdfUtil().getParagraph(TEXT_FILM_CHANGER, "FontOptionSelection");
      PdfPCell mCellFilmChangerText = getPdfUtil().getNoBorderCell(mParagraphFilmChangerText, mPaddingOtherRowsText);

      // Vertical Cassette Holder
      Paragraph mParagraphVerticalCassetteCount = new Paragraph();
      mParagraphVerticalCassetteCount.add( getPdfUtil().getPhraseTextBox(mNumVerticalCassette, 2) );
      PdfPCell mCellVerticalCassetteCount = getPdfUtil().getNoBorderCell(mParagraphVerticalCassetteCount, mPaddingOtherRowsCount);

      Paragraph mParagraphVerticalCassetteText = getPdfUtil().getParagraph(TEXT_VERTICAL_CASSETTE_HOLDER, "FontOptionSelection");
      PdfPCell mCellVerticalCassetteText = getPdfUtil().getNoBorderCell(mParagraphVerticalCassetteText, mPaddingOtherRowsText);

      // Image Intensifier
      Paragraph mParagraphImageIntensifierCount = new Paragraph();
      mParagraphImageIntensifierCount.add( getPdfUtil().getPhraseTextBox(mNumImageIntensifier, 2) );
      PdfPCell mCellImageIntensifierCount = getPdfUtil().getNoBorderCell(mParagraphImageIntensifierCount, mPaddingOtherRowsCount);

      Paragraph mParagraphImageIntensifierText = getPdfUtil().getParagraph(TEXT_IMAGE_INTENSIFIER, "FontOptionSelection");
      PdfPCell mCellImageIntensifierText = getPdfUtil().getNoBorderCell(mParagraphImageIntensifierText, mPaddingOtherRowsText);

      // Tube Housing Assembly
      Paragraph mParagraphTubeHousingCount = new Paragraph();
      mParagraphTubeHousingCount.add( getPdfUtil().getPhraseTextBox(mNumTubeHousing, 2) );
      PdfPCell mCellTubeHousingCount = getPdfUtil().getNoBorderCell(mParagraphTubeHousingCount, mPaddingOtherRowsCount);

      Paragraph mParagraphTubeHousingText = getPdfUtil().getParagraph(TEXT_TUBE_HOUSING_ASSEMBLY, "FontOptionSelection");
      PdfPCell mCellTubeHousingText = getPdfUtil().getNoBorderCell(mParagraphTubeHousingText, mPaddingOtherRowsText);

      // Spot Film Device
      Paragraph mParagraphSpotFilmCount = new Paragraph();
      mParagraphSpotFilmCount.add( getPdfUtil().getPhraseTextBox(mNumSpotFilm, 2) );
      PdfPCell mCellSpotFilmCount = getPdfUtil().getNoBorderCell(mParagraphSpotFilmCount, mPaddingOtherRowsCount);

      Paragraph mParagraphSpotFilmText = getPdfUtil().getParagraph(TEXT_SPOT_FILM_DEVICE, "FontOptionSelection");
      PdfPCell mCellSpotFilmText = getPdfUtil().getNoBorderCell(mParagraphSpotFilmText, mPaddingOtherRowsText);

      // Dental Tube Head
      Paragraph mParagraphDentalTubeCount = new Paragraph();
      mParagraphDentalTubeCount.add( getPdfUtil().getPhraseTextBox(mNumDentalTube, 2) );
      PdfPCell mCellDentalTubeCount = getPdfUtil().getNoBorderCell(mParagraphDentalTubeCount, mPaddingOtherRowsCount);

      Paragraph mParagraphDentalTubeText = getPdfUtil().getParagraph(TEXT_DENTAL_TUBE_HEAD, "FontOptionSelection");
      PdfPCell mCellDentalTubeText = getPdfUtil().getNoBorderCell(mParagraphDentalTubeText, mPaddingOtherRowsText);

      // Fluoroscopic Imaging Assembly
      Paragraph mParagraphFluroscopicImagingCount = new Paragraph();
      mParagraphFluroscopicImagingCount.add( getPdfUtil().getPhraseTextBox(mNumFluroscopicImaging, 2) );
      PdfPCell mCellFluroscopicImagingCount = getPdfUtil().getNoBorderCell(mParagraphFluroscopicImagingCount, mPaddingOtherRowsCount);

      Paragraph mParagraphFluroscopicImagingText = getPdfUtil().getParagraph(TEXT_FLUOROSCOPIC_IMAGING_ASSEMBLY, "FontOptionSelection");
      PdfPCell mCellFluroscopicImagingText = getPdfUtil().getNoBorderCell(mParagraphFluroscopicImagingText, mPaddingOtherRowsText);

      // Cephalometric Device
      Paragraph mParagraphCephalometricDeviceCount = new Paragraph();
      mParagraphCephalometricDeviceCount.add( getPdfUtil().getPhraseTextBox(mNumCephalometricDevice, 2) );
      PdfPCell mCellCephalometricDeviceCount = getPdfUtil().getNoBorderCell(mParagraphCephalometricDeviceCount, mPaddingOtherRowsCount);

      Paragraph mParagraphCephalometricDeviceText = getPdfUtil().getParagraph(TEXT_CEPHALOMETRIC_DEVICE, "FontOptionSelection");
      PdfPCell mCellCephalometricDeviceText = getPdfUtil().getNoBorderCell(mParagraphCephalometricDeviceText, mPaddingOtherRowsText);

      // Image Receptor
      Paragraph mParagraphImageReceptorCount = new Paragraph();
      mParagraphImageReceptorCount.add( getPdfUtil().getPhraseTextBox(mNumImageReceptor, 2) );
      PdfPCell mCellImageReceptorCount = getPdfUtil().getNoBorderCell(mParagraphImageReceptorCount, mPaddingOtherRowsCount);

      Paragraph mParagraphImageReceptorText = getPdfUtil().getParagraph(TEXT_IMAGE_RECEPTOR, "FontOptionSelection");
      PdfPCell mCellImageReceptorText = getPdfUtil().getNoBorderCell(mParagraphImageReceptorText, mPaddingOtherRowsText);

      // Image Receptor Support Device
      Paragraph mParagraphImageReceptorSupportCount = new Paragraph();
      mParagraphImageReceptorSupportCount.add( getPdfUtil().getPhraseTextBox(mNumImageReceptorSupport, 2) );
      PdfPCell mCellImageReceptorSupportCount = getPdfUtil().getNoBorderCell(mParagraphImageReceptorSupportCount, mPaddingOtherRowsCount);

      Paragraph mParagraphImageReceptorSupportText = getPdfUtil().getParagraph(TEXT_IMAGE_RECEPTOR_SUPPORT_DEVICE, "FontOptionSelection");
      PdfPCell mCellImageReceptorSupportText = getPdfUtil().getNoBorderCell(mParagraphImageReceptorSupportText, mPaddingOtherRowsText);

       // Fluoroscopic Air Kerma Display Device
      Paragraph mParagraphFluroscopicAirCount = new Paragraph();
      mParagraphFluroscopicAirCount.add( getPdfUtil().getPhraseTextBox(mNumFluroscopicAir, 2) );
      PdfPCell mCellFluroscopicAirCount = getPdfUtil().getNoBorderCell(mParagraphFluroscopicAirCount, mPaddingOtherRowsCount);

      Paragraph mParagraphFluroscopicAirText = getPdfUtil().getParagraph(TEXT_FLUOROSCOPIC_AIR_KERMA_DISPLAY_DEVICE, "FontOptionSelection");
      PdfPCell mCellFluroscopicAirText = getPdfUtil().getNoBorderCell(mParagraphFluroscopicAirText, mPaddingOtherRowsText);


      // Other
      Paragraph mParagraphOtherCount = new Paragraph();
      // The Other count is built like every other count; only its name cell differs.
      mParagraphOtherCount.add( getPdfUtil().getPhraseTextBox(mNumOther, 2) );
      PdfPCell mCellOtherCount = getPdfUtil().getNoBorderCell(mParagraphOtherCount, mPaddingOtherRowsCount);

      Paragraph mParagraphOtherText = getPdfUtil().getParagraph(TEXT_OTHER, "FontOptionSelection");
      // When other text is present, it follows the label as ": " plus the text in the data font: a
      // stored "Grid" prints "Other: Grid". Empty text leaves just "Other", and a null value
      // throws NullPointerException at the length check.
      if (mOtherText.length() > 0) {
        mParagraphOtherText.add( new Phrase(new StringBuffer(": ").append(mOtherText).toString(), getPdfUtil().getFont("StyleFontData")) );
      }
      PdfPCell mCellOtherText = getPdfUtil().getNoBorderCell(mParagraphOtherText, mPaddingOtherRowsText);
      // Colspan 3 completes the last row: 14 pairs fill 28 cells, exactly 7 rows of 4, and the
      // 15th pair adds its count cell plus this three-column name cell for an eighth full row.
      mCellOtherText.setColspan(3);


      // Add the cells
      addCell(mCellXRayControlCount);
      addCell(mCellXRayControlText);


      // With four columns, X-Ray Control and Cradle make up row one and every later two pairs
      // share a row. Inserting or moving a pair shifts every item after it and can put a
      // first-row-padded cell on another row.
      addCell(mCellCradleCount);
      addCell(mCellCradleText);

      addCell(mCellHighVoltageCount);
      addCell(mCellHighVoltageText);

      addCell(mCellFilmChangerCount);
      addCell(mCellFilmChangerText);

      addCell(mCellVerticalCassetteCount);
      addCell(mCellVerticalCassetteText);

      addCell(mCellImageIntensifierCount);
      addCell(mCellImageIntensifierText);

      addCell(mCellTubeHousingCount);
      addCell(mCellTubeHousingText);

      addCell(mCellSpotFilmCount);
      addCell(mCellSpotFilmText);

      addCell(mCellDentalTubeCount);
      addCell(mCellDentalTubeText);

      addCell(mCellFluroscopicImagingCount);
      addCell(mCellFluroscopicImagingText);

      addCell(mCellCephalometricDeviceCount);
      addCell(mCellCephalometricDeviceText);

      addCell(mCellImageReceptorCount);
      addCell(mCellImageReceptorText);

      addCell(mCellImageReceptorSupportCount);
      addCell(mCellImageReceptorSupportText);

      addCell(mCellFluroscopicAirCount);
      addCell(mCellFluroscopicAirText);

      // Added last so that its three-column name cell finishes the final row.
      addCell(mCellOtherCount);
      addCell(mCellOtherText);
    }
  }


  /**
   * A single bordered cell that prints a component type's name as up to three stacked words,
   * turned sideways.
   */
  private static class PDF_TableSectionG_CompTypeHeader extends PDF_TableBase {
    final PDF_TableSection4 owner;

    /**
     * Each later line is added only when non-empty, and line three does not depend on line two, so
     * ("A", "", "C") prints two lines. A newline phrase in the same bold font comes before each
     * extra line, and a null line two or three throws NullPointerException at its length check.
     */
    public PDF_TableSectionG_CompTypeHeader(PDF_TableSection4 owner, String aHeaderTextLine1, String aHeaderTextLine2, String aHeaderTextLine3) {
      super(1);

      this.owner  = owner;

      // Padding of 2 at top and bottom and none at the sides.
      Insets mPadding = new Insets(2, 0, 2, 0);

      Paragraph mParagraphHeader = new Paragraph();
      mParagraphHeader.add(new Phrase(aHeaderTextLine1, getPdfUtil().getFont("FontLabelBold")));

      if (aHeaderTextLine2.length() > 0) {
         mParagraphHeader.add(new Phrase("\n", getPdfUtil().getFont("FontLabelBold")));
         mParagraphHeader.add(new Phrase(aHeaderTextLine2, getPdfUtil().getFont("FontLabelBold")));
      }

      if (aHeaderTextLine3.length() > 0) {
         mParagraphHeader.add(new Phrase("\n", getPdfUtil().getFont("FontLabelBold")));
         mParagraphHeader.add(new Phrase(aHeaderTextLine3, getPdfUtil().getFont("FontLabelBold")));
      }
      // Unlike the other cells in this section, which use getNoBorderCell, this one is drawn with
      // a border.
      PdfPCell mCellHeader = getPdfUtil().getBorderCell(mParagraphHeader, mPadding);
      mCellHeader.setHorizontalAlignment(Element.ALIGN_CENTER);
      mCellHeader.setVerticalAlignment(Element.ALIGN_MIDDLE);
      // setRotation(90) turns the contents a quarter turn, so the stacked words run along the
      // height of the narrow first column of G_Detail rather than across it.
      mCellHeader.setRotation(90);

      this.addCell(mCellHeader);
    }

  }


  /**
   * One component list in G: a row of column labels followed by a fixed number of manufacturer,
   * model and date rows.
   */
  private static class PDF_TableSectionG_CompTypeList extends PDF_TableBase {
    final PDF_TableSection4 owner;

    public static final String TEXT_MFR   = "MANUFACTURER";
    public static final String TEXT_MODEL = "MODEL NUMBER";
    public static final String TEXT_DATE   = "DATE MFR'ED";

    /**
     * Builds a label row and then exactly aListCount data rows from three parallel lists keyed by
     * aMFR_Code, aModel_Code and aDate_Code; item i of each list forms row i. With aListCount 2
     * and one stored manufacturer, row 0 shows that item and row 1 is blank; with 5 stored items
     * and aListCount 4, the fifth is not shown. A count of 0 leaves only the label row.
     */
    public PDF_TableSectionG_CompTypeList(
                PDF_TableSection4 owner,
                String aMFR_Code,
                String aModel_Code,
                String aDate_Code,
                int aListCount
                )
    {
      super(3);

      this.owner  = owner;

      // Set relative widths for the columns
      try {
        // The widths sum to 2.3, giving roughly 52% to manufacturer, 35% to model number and 13%
        // to the date.
        float mCellWidths[] = {1.2f, 0.8f, 0.3f};
        this.setWidths(mCellWidths);
      }
      catch (DocumentException e) {
        System.out.println(new StringBuffer(" caught a ").append(e.getClass())
                    .append("\n with message: ").append(e.getMessage()).toString());
      }

      // Get the data for the lists
      ArrayList mMFRList = getDataStore().getValueList(aMFR_Code);
      // Only the manufacturer list is checked for null and for length below; the model and date
      // lists must hold at least as many items, or get throws IndexOutOfBoundsException.
      ArrayList mModelList = getDataStore().getValueList(aModel_Code);
      ArrayList mDateList = getDataStore().getValueList(aDate_Code);


      // MANUFACTURER
      Paragraph mParagraphHeaderMFR = getPdfUtil().getParagraph(TEXT_MFR, "FontLabelBold");
      // The column labels get null padding; the data rows below get explicit insets.
      PdfPCell mCellHeaderMFR = getPdfUtil().getNoBorderCell(mParagraphHeaderMFR, null);

      // MODEL NUMBER
      Paragraph mParagraphHeaderModel = getPdfUtil().getParagraph(TEXT_MODEL, "FontLabelBold");
      PdfPCell mCellHeaderModel = getPdfUtil().getNoBorderCell(mParagraphHeaderModel, null);

      // DATE MANUFACTURED
      Paragraph mParagraphHeaderDate = getPdfUtil().getParagraph(TEXT_DATE, "FontLabelBold");
      PdfPCell mCellHeaderDate = getPdfUtil().getNoBorderCell(mParagraphHeaderDate, null);

      // Column headers
      addCell(mCellHeaderMFR);
      // The three labels fill the first row of this three-column table, so every later group of
      // three cells is one data row.
      addCell(mCellHeaderModel);
      addCell(mCellHeaderDate);

      // Data
      for (int i = 0; i < aListCount; i++) {
        // A new padding value is chosen for each row, so only row 0 differs from the rest.
        Insets mPaddingRow;
        // Row 0 uses the shared first-row list padding; later rows use top 4, left 4, bottom 0,
        // right 4.
        if (i==0) {
          mPaddingRow = getFirstRowListPadding();
        }
        else {
          mPaddingRow = new Insets(4, 4, 0, 4);
        }

        String mMFR;
        String mModel;
        String mDate;
        // Elements are cast to String, so the lists must contain strings. The date is passed
        // through X2P_Util.formatDate before printing.
        if ((mMFRList != null) && (mMFRList.size() > i)) {
          mMFR = (String)mMFRList.get(i);
          mModel = (String)mModelList.get(i);
          mDate = X2P_Util.formatDate((String)mDateList.get(i));
        }
        else {
          // Rows past the stored data get a single space in each cell, so the table always ends
          // with aListCount data rows.
          mMFR = " ";
          mModel = " ";
          mDate = " ";
        }

        Paragraph mParagraphDataMFR = getPdfUtil().getParagraph(mMFR, "StyleFontData");
        PdfPCell mCellDataMFR = getPdfUtil().getNoBorderCell(mParagraphDataMFR, mPaddingRow);

        Paragraph mParagraphDataModel = getPdfUtil().getParagraph(mModel, "StyleFontData");
        PdfPCell mCellDataModel = getPdfUtil().getNoBorderCell(mParagraphDataModel, mPaddingRow);

        Paragraph mParagraphDataDate = getPdfUtil().getParagraph(mDate, "StyleFontData");
        PdfPCell mCellDataDate = getPdfUtil().getNoBorderCell(mParagraphDataDate, mPaddingRow);

        // Added in the same order as the labels, so each value falls under its matching column.
        addCell(mCellDataMFR);
        addCell(mCellDataModel);
        addCell(mCellDataDate);
      }

    }

  }



}
