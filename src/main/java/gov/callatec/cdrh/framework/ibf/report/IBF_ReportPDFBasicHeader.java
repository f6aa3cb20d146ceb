/*
 * Builds a two-column iText table for a report header. The relative widths 0.2 and 1.0 give the
 * first column 0.2/1.2, about 17 percent of the table width. Each cell holds the report title as a
 * StyleFontHeader paragraph inside a bordered cell with the standard padding, centered
 * horizontally. If setting the widths fails, the error is only printed and construction continues.
 */
package gov.callatec.cdrh.framework.ibf.report;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import gov.callatec.cdrh.apps.pdfutil.PDF_StyleProperties;
import gov.callatec.cdrh.apps.pdfutil.PDF_Util;

public class IBF_ReportPDFBasicHeader extends PdfPTable
{
  public static final String TITLE_PAGE_LABEL = "Page:";
  public static final String TITLE_CREATED_LABEL = "Created:";

  private PDF_Util pdfUtil;

  /**
   *    Constructor method.
   */
  public IBF_ReportPDFBasicHeader(String aReportTitle, PDF_Util aPdfUtil)
  {
    // Fixes the table at two columns, so the two addCell calls below fill exactly one row.
    super(2);

    // Create & Configure Table
    try
    { this.setWidths(new float[]{0.2f, 1.0f}); }
    catch (DocumentException mException)
    { System.out.println(" caught a " + mException.getClass() + "\n with message: " + mException.getMessage()); }

    // Create Cell Objects for the title
    Paragraph mParagraphLeft;
    PdfPCell mCellLeft;
    
    Paragraph mParagraphCenter;
    PdfPCell mCellCenter;
    
    PDF_StyleProperties mStyleProperties = aPdfUtil.getStyleProperties();

    mParagraphLeft = aPdfUtil.getParagraph(aReportTitle, "StyleFontHeader");
    mCellLeft = aPdfUtil.getBorderCell(mParagraphLeft, mStyleProperties.getPadding("StylePaddingStandard"));
    mCellLeft.setHorizontalAlignment(Element.ALIGN_CENTER);

    mParagraphCenter = aPdfUtil.getParagraph(aReportTitle, "StyleFontHeader");
    mCellCenter = aPdfUtil.getBorderCell(mParagraphCenter, mStyleProperties.getPadding("StylePaddingStandard"));
    mCellCenter.setHorizontalAlignment(Element.ALIGN_CENTER);
    
    // Cells fill the row from left to right in the order they are added.
    this.addCell(mCellLeft);
    this.addCell(mCellCenter);
  }


}
