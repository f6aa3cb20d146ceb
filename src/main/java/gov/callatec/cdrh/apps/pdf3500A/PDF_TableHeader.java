/*
 * Builds the top banner of the Form FDA 3500A PDF as a three-column table: a stacked title block
 * on the left, a centered "for use by" note in the middle, and a column of three report-number
 * boxes on the right. Each part is its own nested table, filled entirely in its constructor and
 * then wrapped in a PdfPCell that the outer table adds. The number boxes read their values through
 * getDataStore() while the PDF_TableHeader constructor runs, so the values in the store at that
 * moment are the ones printed.
 */
package gov.callatec.cdrh.apps.pdf3500A;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;

import java.awt.Insets;

public class PDF_TableHeader extends PDF_TableBase
{
  /**
   * One-column stack of the four title lines; with a single column each addCell starts a new row,
   * so the lines render top to bottom in the order they are added.
   */
  private static class PDF_TableHeaderFormTitle extends PDF_TableBase
  {
    final PDF_TableHeader owner;

    public PDF_TableHeaderFormTitle( PDF_TableHeader a_owner)
    {
      super(1);
      owner = a_owner;

      // Only the agency line is bold; the FDA line below it uses the same small size in normal
      // weight.
      Paragraph mParagraphHeaderHHS = PDF_Util.getParagraph(TITLE_HHS, new Font(Font.HELVETICA, FONT_TITLE_SMALL_SIZE, Font.BOLD));

      // java.awt.Insets takes top, left, bottom, right, so all zeros here puts the first line
      // flush against the top of the column.
      Insets mHeaderHHSPadding = new Insets(0, 0, 0, 0);
      PdfPCell mCellHeaderHHS = PDF_Util.getStdNoBorderCell( mParagraphHeaderHHS, mHeaderHHSPadding);

      Paragraph mParagraphHeaderFDA = PDF_Util.getParagraph( TITLE_FDA, new Font(Font.HELVETICA, FONT_TITLE_SMALL_SIZE, Font.NORMAL));

      Insets mHeaderFDAPadding = new Insets(2, 0, 0, 0);
      PdfPCell mCellHeaderFDA = PDF_Util.getStdNoBorderCell( mParagraphHeaderFDA, mHeaderFDAPadding);


      Paragraph mParagraphHeaderTitle =
        PDF_Util.getParagraph( TITLE_NAME, new Font(Font.HELVETICA, FONT_TITLE_LARGE_SIZE, Font.BOLD));

      // An 8-unit top inset separates the large MEDWATCH title from the two small agency lines
      // above it.
      Insets mInsetsHeaderTitle = new Insets( 8, 0, 0, 0);

      PdfPCell mCellHeaderTitle = PDF_Util.getStdNoBorderCell( mParagraphHeaderTitle, mInsetsHeaderTitle);

      Paragraph mParagraphHeaderForm =
        PDF_Util.getParagraph( TITLE_FORM, new Font(Font.HELVETICA, FONT_TITLE_MEDIUM_SIZE, Font.BOLD));

      // Top 2 and bottom 6 leave extra space under the form name at the bottom of the title
      // column.
      Insets mInsetsHeaderForm = new Insets( 2, 0, 6, 0);

      PdfPCell mCellHeaderForm = PDF_Util.getStdNoBorderCell( mParagraphHeaderForm, mInsetsHeaderForm);

      // Add them in: Title, Title, "MEDWATCH", "Form FDA 3500A"
      addCell( mCellHeaderHHS);
      addCell( mCellHeaderFDA);
      addCell( mCellHeaderTitle);
      addCell( mCellHeaderForm);
    }
  }


  /**
   * One-column stack of the three "for use by" lines, all sharing one Times Roman font instance.
   */
  private static class PDF_TableHeaderForUseBy extends PDF_TableBase
  {
    final PDF_TableHeader owner;

    public PDF_TableHeaderForUseBy( PDF_TableHeader a_owner)
    {
      super(1);
      owner = a_owner;

      Font mFont = new Font(Font.TIMES_ROMAN, FONT_FOR_USE_BY_SIZE, Font.NORMAL);

      // "For Use by ..."
      Paragraph mParagraphHeader1 = PDF_Util.getParagraph( FOR_USE_LINE_1, mFont);
      // The first line gets 28 units of padding on both left and right, narrowing its text area;
      // the next two lines only get a 2-unit top gap.
      Insets mInsetsHeader1 = new Insets( 0, 28, 0, 28);
      PdfPCell mCellHeader1 = PDF_Util.getStdNoBorderCell( mParagraphHeader1, mInsetsHeader1);
      // Centering is set on each cell separately, so every new line added here needs its own
      // setHorizontalAlignment call.
      mCellHeader1.setHorizontalAlignment( PdfPCell.ALIGN_CENTER);

      Paragraph mParagraphHeader2 = PDF_Util.getParagraph( FOR_USE_LINE_2, mFont);
      Insets mInsetsHeader2 = new Insets( 2, 0, 0, 0);
      PdfPCell mCellHeader2 = PDF_Util.getStdNoBorderCell( mParagraphHeader2, mInsetsHeader2);
      mCellHeader2.setHorizontalAlignment( PdfPCell.ALIGN_CENTER);

      Paragraph mParagraphHeader3 = PDF_Util.getParagraph( FOR_USE_LINE_3, mFont);
      Insets mInsetsHeader3 = new Insets( 2, 0, 0, 0);
      PdfPCell mCellHeader3 = PDF_Util.getStdNoBorderCell( mParagraphHeader3, mInsetsHeader3);
      mCellHeader3.setHorizontalAlignment( PdfPCell.ALIGN_CENTER);

      // Add the three lines in order.
      addCell( mCellHeader1);
      addCell( mCellHeader2);
      addCell( mCellHeader3);
    }
  }


  /**
   * Stacks the three number boxes in one column; each box is a two-column label/value table
   * wrapped in a padded cell that keeps the default cell border.
   */
  private static class PDF_TableHeaderReportNumbers extends PDF_TableBase
  {
    final PDF_TableHeader owner;

    public PDF_TableHeaderReportNumbers( PDF_TableHeader a_owner)
    {
      super(1);
      owner = a_owner;

      // Manufacturer number.
      PDF_TableHeaderNumberMFR mTableHeaderNumberMFR = new PDF_TableHeaderNumberMFR( a_owner);
      // a_owner, not this, is passed on, so every nested table refers to the same outer header.
      PdfPCell mCellNumberMFR = new PdfPCell( mTableHeaderNumberMFR);
      PDF_Util.setCellPadding( mCellNumberMFR, PDF_Util.getStdCellPadding());

      // UserFacility or Importer number.
      PDF_TableHeaderNumberUF_IMP mTableHeaderNumberUF_IMP = new PDF_TableHeaderNumberUF_IMP( a_owner);
      PdfPCell mCellNumberUF_IMP = new PdfPCell( mTableHeaderNumberUF_IMP);
      PDF_Util.setCellPadding( mCellNumberUF_IMP, PDF_Util.getStdCellPadding());

      // Form Code.
      PDF_TableHeaderNumberForm mTableHeaderNumberForm = new PDF_TableHeaderNumberForm( a_owner);
      PdfPCell mCellNumberForm = new PdfPCell( mTableHeaderNumberForm);
      PDF_Util.setCellPadding( mCellNumberForm, PDF_Util.getStdCellPadding());

      // Add them in order.
      addCell( mCellNumberMFR);
      addCell( mCellNumberUF_IMP);
      addCell( mCellNumberForm);
    }
  }

  /**
   * Two-column box with the label on the left and the manufacturer report number on the right.
   */
  private static class PDF_TableHeaderNumberMFR extends PDF_TableBase
  {
    final PDF_TableHeader owner;

    public PDF_TableHeaderNumberMFR( PDF_TableHeader a_owner)
    {
      super(2);
      owner = a_owner;

      try
      {
        // Relative widths 1.0 and 1.1 out of 2.1 give the label about 48% and the value about 52%
        // of the box; the array length must match the two columns passed to super.
        float[] mCellWidths = { 1.0F, 1.1F};
        this.setWidths( mCellWidths);
      }
      catch (DocumentException mException)
      {
        System.out.println( " caught a " + mException.getClass() +
                            "\n with message: " + mException.getMessage());
      }

      // "Mfr Report #:"
      String mMFRNumber = getDataStore().getValue( "reportInformation.numberManufacturer");

      // All three number boxes make this same six-argument call and differ only in label and
      // value.
      PDF_Util.addStdHeaderDataCellToTable( this, HEADER_MFR_NUMBER, "", mMFRNumber, null, NUMBER_PADDING);

    }
  }

  /**
   * Same layout as the manufacturer box, but the value can come from either of two store keys.
   */
  private static class PDF_TableHeaderNumberUF_IMP extends PDF_TableBase
  {
    final PDF_TableHeader owner;

    public PDF_TableHeaderNumberUF_IMP( PDF_TableHeader a_owner)
    {
      super(2);
      owner = a_owner;

      try
      {
        float[] mCellWidths = { 1.0F, 1.1F};
        this.setWidths( mCellWidths);
      }
      catch (DocumentException mException)
      {
        System.out.println( " caught a " + mException.getClass() +
                            "\n with message: " + mException.getMessage());
      }

      // "UF/Importer Report #:", falling back to the importer number.
      String mReportNumber = getDataStore().getValue( "reportInformation.numberUserFacility");
      // Falls back only when the user-facility value is empty: with "" there and a non-empty
      // importer number, the importer number is shown; if both are empty the value is "".
      if (mReportNumber.length() == 0)
      {
        mReportNumber = getDataStore().getValue( "reportInformation.numberImporter");
      }

      PDF_Util.addStdHeaderDataCellToTable( this, HEADER_UF_IMP_NUMBER, "", mReportNumber, null, NUMBER_PADDING);

    }
  }

  /**
   * Same two-column layout again, showing the form code from the store.
   */
  private static class PDF_TableHeaderNumberForm extends PDF_TableBase
  {
    final PDF_TableHeader owner;

    public PDF_TableHeaderNumberForm( PDF_TableHeader a_owner)
    {
      super(2);
      owner = a_owner;

      try
      {
        float[] mCellWidths = { 1.0F, 1.1F};
        this.setWidths( mCellWidths);
      }
      catch (DocumentException mException)
      {
        System.out.println( " caught a " + mException.getClass() +
                            "\n with message: " + mException.getMessage());
      }

      // "Form Code:"
      String mFormCode = getDataStore().getValue( "reportInformation.codeForm");

      PDF_Util.addStdHeaderDataCellToTable( this, HEADER_FORM_CODE, "", mFormCode, null, NUMBER_PADDING);

    }
  }

  public static final String TITLE_HHS = "U.S. Department of Health and Human Services";
  public static final String TITLE_FDA = "Food and Drug Administration";

  public static final String TITLE_NAME = "MEDWATCH";
  public static final String TITLE_FORM = "Form FDA 3500A";

  public static final String FOR_USE_LINE_1 = "For use by user-facilities,";
  public static final String FOR_USE_LINE_2 = "importers, distributors and manufacturers";
  public static final String FOR_USE_LINE_3 = "for MANDATORY reporting";

  public static final String HEADER_MFR_NUMBER = "Mfr Report #:";
  public static final String HEADER_UF_IMP_NUMBER = "UF/Importer Report #:";
  public static final String HEADER_FORM_CODE = "Form Code:";

  /**
   * Font sizes in points; the title block uses the small, medium and large sizes, the middle
   * column FONT_FOR_USE_BY_SIZE.
   */
  public static final int FONT_TITLE_SMALL_SIZE = 7;
  public static final int FONT_TITLE_MEDIUM_SIZE = 8;
  public static final int FONT_TITLE_LARGE_SIZE = 12;
  public static final int FONT_FOR_USE_BY_SIZE = 9;
  public static final int FONT_SECTION_HEADER_SIZE = 8;

  /**
   * Shared by all three number boxes: 1 unit of top inset and none on the other sides.
   */
  public static final Insets NUMBER_PADDING = new Insets( 1, 0, 0, 0);

  /**
   * Builds the whole banner; the three cells added at the end fill exactly the single row of this
   * three-column table, left to right.
   */
  public PDF_TableHeader()
  {
    super( 3);

    // Set the cell widths to non-uniform.
    try
    {
      // Relative widths sum to 2.9, so the title column gets 0.9/2.9, about 31%, and each of the
      // other two about 34.5%.
      float[] mCellWidths = { 0.9f, 1.0f, 1.0f};
      this.setWidths( mCellWidths);
    }
    catch (DocumentException mException)
    {
      System.out.println( " caught a " + mException.getClass() +
                          "\n with message: " + mException.getMessage());
    }

    // Each inner table is completely built, including its data-store reads, before being wrapped
    // in its outer cell.
    PDF_TableHeaderFormTitle mTableHeaderFormTitle = new PDF_TableHeaderFormTitle( this);
    PdfPCell mCellHeaderFormTitle = new PdfPCell( mTableHeaderFormTitle);
    // NO_BORDER removes the outline around the title and "for use by" cells. The report-numbers
    // cell keeps its default border.
    mCellHeaderFormTitle.setBorder( PdfPCell.NO_BORDER);

    PDF_TableHeaderForUseBy mTableHeaderForUseBy = new PDF_TableHeaderForUseBy( this);
    PdfPCell mCellHeaderForUseBy = new PdfPCell( mTableHeaderForUseBy);
    // Middle vertical alignment keeps the text centered against the taller neighboring columns.
    mCellHeaderForUseBy.setVerticalAlignment( PdfPCell.ALIGN_MIDDLE);
    mCellHeaderForUseBy.setBorder( PdfPCell.NO_BORDER);

    PDF_TableHeaderReportNumbers mTableHeaderReportNumbers = new PDF_TableHeaderReportNumbers( this);
    PdfPCell mCellHeaderReportNumbers = new PdfPCell( mTableHeaderReportNumbers);

    // Add them in order.
    this.addCell( mCellHeaderFormTitle);
    this.addCell( mCellHeaderForUseBy);
    this.addCell( mCellHeaderReportNumbers);
  }

}

//End of file
