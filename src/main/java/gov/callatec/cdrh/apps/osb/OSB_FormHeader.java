/*
 * Builds the report's header block as a three-column iText table: a stacked agency and form title,
 * a centred "for use by" notice, and a column of report numbers read from the XML data store. Each
 * column is a small inner table wrapped in a PdfPCell, and the constructor adds the three cells in
 * left-to-right order. The inner classes are non-static and reach the outer instance's data store
 * and PDF utility through OSB_FormHeader.this. They are therefore only built after the base
 * constructor has stored those objects. The finished table is handed to the caller as a single
 * object.
 */
package gov.callatec.cdrh.apps.osb;

import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfWriter;

import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;

import java.awt.Insets;

public class OSB_FormHeader
  extends OSB_TableBase
  {
  // Title lines
  public static final String TITLE_HHS = "U.S. Department of Health and Human Services";
  public static final String TITLE_FDA = "Food and Drug Administration";
  public static final String TITLE_NAME = "MEDWATCH";
  
  // For use lines
  public static final String FOR_USE_LINE_1 = "For use by user-facilities,";
  public static final String FOR_USE_LINE_2 = "importers, distributors and manufacturers";
  public static final String FOR_USE_LINE_3 = "for MANDATORY reporting";
  
  // Numbers column
  public static final String HEADER_MFR_NUMBER = "Mfr Report #:";
  public static final String HEADER_UF_IMP_NUMBER = "UF/Importer Report #:";
  public static final String HEADER_FORM_CODE = "Form Code:";
  public static final String HEADER_EX_NUMBER = "Exemption Number:";
  
  // Layout helpers
  public static final Insets NUMBER_PADDING = new Insets(1, 0, 0, 0);
    
  //
  // Inner classes
  //
  private class HeaderFormTitle
    extends OSB_TableBaseSub
    {      
    /**
     * Stacks four title lines, each a borderless cell with its own insets, so the spacing comes
     * from padding rather than empty rows; the fourth line is whatever text the caller passes in.
     */
    public HeaderFormTitle(
      final String aFormGeneratedBy) {
      super();
     
      // Title - Line 1
      final Paragraph mParagraphHeaderHHS =
        OSB_FormHeader.this.getPdfUtil().getParagraph(TITLE_HHS, "FontTitleSmallBold");      
      final Insets mHeaderHHSPadding = new Insets(0, 0, 0, 0);
      final PdfPCell mCellHeaderHHS =
        getPdfUtil().getNoBorderCell(mParagraphHeaderHHS, mHeaderHHSPadding);
      
      // Title - Line 2
      final Paragraph mParagraphHeaderFDA =
        OSB_FormHeader.this.getPdfUtil().getParagraph(TITLE_FDA, "FontTitleSmallNormal");
      final Insets mHeaderFDAPadding = new Insets(2, 0, 0, 0);
      final PdfPCell mCellHeaderFDA =
        getPdfUtil().getNoBorderCell(mParagraphHeaderFDA, mHeaderFDAPadding);
      
      // Title - Line 3
      final Paragraph mParagraphHeaderTitle =
        OSB_FormHeader.this.getPdfUtil().getParagraph(TITLE_NAME, "FontTitleLarge");      
      // The larger top gap of 8 separates the large title from the two agency lines above it; the
      // next line is the only one with bottom padding (6).
      final Insets mInsetsHeaderTitle = new Insets(8, 0, 0, 0);
      final PdfPCell mCellHeaderTitle =
        getPdfUtil().getNoBorderCell(mParagraphHeaderTitle, mInsetsHeaderTitle);
      
      // Title - Line 4
      final Paragraph mParagraphHeaderForm =
        OSB_FormHeader.this.getPdfUtil().getParagraph(aFormGeneratedBy, "FontTitleMedium");
      final Insets mInsetsHeaderForm = new Insets(2, 0, 6, 0);
      final PdfPCell mCellHeaderForm =
        getPdfUtil().getNoBorderCell(mParagraphHeaderForm, mInsetsHeaderForm);
      
      // Add all of the cells to the table
      this.addCell(mCellHeaderHHS);
      this.addCell(mCellHeaderFDA);
      this.addCell(mCellHeaderTitle);
      this.addCell(mCellHeaderForm);
    }
  }
  
  /**
   * Builds three centred notice lines that share the same font key and differ only in their
   * insets.
   */
  private class HeaderForUseBy
    extends OSB_TableBaseSub
    {
    public HeaderForUseBy() {
      super();
           
      // Base font for the table (not applied to the cells below)
      final Font mFontBase = new Font(Font.TIMES_ROMAN, 9f, Font.NORMAL);
      
      // For use by - line 1
      final Paragraph mParagraphHeader1 =
        OSB_FormHeader.this.getPdfUtil().getParagraph(FOR_USE_LINE_1, "FontTitleForUseBy");
      // Only the first line gets side insets, 28 on both left and right, where the two lines below
      // have none.
      final Insets mInsetsHeader1 = new Insets(0, 28, 0, 28);
      final PdfPCell mCellHeader1 =
        OSB_FormHeader.this.getPdfUtil().getNoBorderCell(mParagraphHeader1, mInsetsHeader1);
      mCellHeader1.setHorizontalAlignment(Element.ALIGN_CENTER);
      
      // For use by importers - line 2
      final Paragraph mParagraphHeader2 =
        OSB_FormHeader.this.getPdfUtil().getParagraph(FOR_USE_LINE_2, "FontTitleForUseBy");
      final Insets mInsetsHeader2 = new Insets(2, 0, 0, 0);
      final PdfPCell mCellHeader2 =
        OSB_FormHeader.this.getPdfUtil().getNoBorderCell(mParagraphHeader2, mInsetsHeader2);
      mCellHeader2.setHorizontalAlignment(Element.ALIGN_CENTER);
      
      // For use by importers - line 3
      final Paragraph mParagraphHeader3 =
        OSB_FormHeader.this.getPdfUtil().getParagraph(FOR_USE_LINE_3, "FontTitleForUseBy");
      final Insets mInsetsHeader3 = new Insets(2, 0, 0, 0);
      final PdfPCell mCellHeader3 =
        OSB_FormHeader.this.getPdfUtil().getNoBorderCell(mParagraphHeader3, mInsetsHeader3);
      mCellHeader3.setHorizontalAlignment(Element.ALIGN_CENTER);
      
      // Set the cells to the table
      this.addCell(mCellHeader1);
      this.addCell(mCellHeader2);
      this.addCell(mCellHeader3);
    }
  }
  
  /**
   * Collects the numbers into one column: manufacturer, then user facility or importer, then
   * exemption number, each its own two-column sub-table wrapped in a padded cell.
   */
  private class HeaderReportNumbers
    extends OSB_TableBaseSub
    {
    public HeaderReportNumbers() {
      super();
      
      // Set up the Manufacture report number
      final HeaderNumberMFR mHeaderNumberMFR = new HeaderNumberMFR();
      // Wrapping the sub-table in a PdfPCell lets it take the standard padding and occupy a single
      // cell of this table.
      final PdfPCell mCellNumberMFR = new PdfPCell(mHeaderNumberMFR);
      OSB_FormHeader.this.getPdfUtil().setCellPadding(mCellNumberMFR, OSB_FormHeader.this.getPdfUtil().getStandardPadding());
      
      // Set up the UF / Importer number
      final HeaderNumberUF_IMP mHeaderNumberUF_IMP = new HeaderNumberUF_IMP();
      final PdfPCell mCellNumberUF_IMP = new PdfPCell(mHeaderNumberUF_IMP);
      OSB_FormHeader.this.getPdfUtil().setCellPadding(mCellNumberUF_IMP, OSB_FormHeader.this.getPdfUtil().getStandardPadding());

      // Set up the Exemption number
      final HeaderExemptionNumber mExNumForm = new HeaderExemptionNumber();
      final PdfPCell mCellExNumForm = new PdfPCell(mExNumForm);
      OSB_FormHeader.this.getPdfUtil().setCellPadding(mCellExNumForm, OSB_FormHeader.this.getPdfUtil().getStandardPadding());
      
      // Add the cells to the table
      this.addCell(mCellNumberMFR);
      this.addCell(mCellNumberUF_IMP);
      this.addCell(mCellExNumForm);
    }
  }

    private class HeaderNumberMFR
    extends OSB_TableBaseSub
    {
    public HeaderNumberMFR() {
      // Widths 1 and 1.1 are relative, so the label gets 1/2.1 of the cell, about 48 percent, and
      // the value about 52 percent.
      super(2, new float[] {1F, 1.1F});
      
      // Make the cells to show the manufacturer report number
      
      // Get the manufacturer number
      final String mMFRNumber =
        OSB_FormHeader.this.getDataStore().getValue("reportInformation.numberManufacturer");
      
      // Create the cells
      OSB_FormHeader.this.getPdfUtil().addReportNumberHeaderDataCellToTable(this, HEADER_MFR_NUMBER, mMFRNumber);
    }
  }
  
  /**
   * Shows one number under a shared label: the user facility number if present, otherwise the
   * importer number.
   */
  private class HeaderNumberUF_IMP
    extends OSB_TableBaseSub
    {
    public HeaderNumberUF_IMP() {
      super(2, new float[] {1F, 1.1F});
     
      // Make the cells to show the user facility / importer report number
      
      // Get the user facility report number
      String mReportNumber = OSB_FormHeader.this.getDataStore().
        getValue("reportInformation.numberUserFacility");
      
      // If there is no user facility report number try the importer number
      if (mReportNumber.length() == 0) {
        // The fallback runs only on an empty string. For example, user facility "" and importer
        // "123" shows "123", while a non-empty user facility number hides any importer number. If
        // both are empty the value cell is empty. length() is called directly on the result, so
        // getValue must return a string, not null, for a missing key.
        mReportNumber = OSB_FormHeader.this.getDataStore().
          getValue("reportInformation.numberImporter");
      }
      
      // Create the cells
      OSB_FormHeader.this.getPdfUtil().
        addReportNumberHeaderDataCellToTable(
          this, HEADER_UF_IMP_NUMBER, mReportNumber);
      
    }
  }
  
  private class HeaderNumberForm
    extends OSB_TableBaseSub
    {
    public HeaderNumberForm() {
      super(2, new float[] {1F, 1.1F});
      
      //Line 1 - Form Code
      final String mFormCode =
        OSB_FormHeader.this.getDataStore().getValue("reportInformation.codeForm");
    }
  }
  
private class HeaderExemptionNumber
    extends OSB_TableBaseSub
    {
    /**
     * Holds the value read from the exemptionNumber key.
     */
    String mFormCode;
    
    public HeaderExemptionNumber() {
      super(2, new float[] {1F, 1.1F});
      
      //Get the exemption number
      mFormCode =
        mFormCode = OSB_FormHeader.this.getDataStore().getValue("exemptionNumber");
        
        // The utility writes the label and the value into this two-column table.
        OSB_FormHeader.this.getPdfUtil().addReportNumberHeaderDataCellToTable(this, HEADER_EX_NUMBER, mFormCode);
          
    }
  }

  //
  // OSB_FormHeader Methods
  //
  public OSB_FormHeader(
    XML_DataStore aDataStore,
    PdfWriter     aPdfWriter,
    OSB_PdfUtil   aPdfUtil,
    String        aFormGeneratedBy)
    {
    // The relative widths .9, 1 and 1 total 2.9, so the title column gets about 31 percent of the
    // width and each of the other two about 34.5 percent.
    super(aDataStore, aPdfWriter, aPdfUtil, 3, new float[] {.9F, 1F, 1F});
        
    // Create the sub-table/cell for the form title
    final HeaderFormTitle mHeaderFormTitle =
      new HeaderFormTitle(aFormGeneratedBy);
    final PdfPCell mCellHeaderFormTitle =
        new PdfPCell(mHeaderFormTitle);
    // The title and notice cells drop their borders, while the report-numbers cell keeps the
    // PdfPCell default border, which sets it apart.
    mCellHeaderFormTitle.setBorder(Rectangle.NO_BORDER);
    
    // Create the sub-table/cell for the form for use by filler
    final HeaderForUseBy mHeaderForUseBy =
      new HeaderForUseBy();
    final PdfPCell mCellHeaderForUseBy =
      new PdfPCell(mHeaderForUseBy);
    
    // Middle alignment centres the shorter notice vertically against the taller title column in
    // the same row.
    mCellHeaderForUseBy.setVerticalAlignment(Element.ALIGN_MIDDLE);
      mCellHeaderForUseBy.setBorder(Rectangle.NO_BORDER);
      
      // Create the sub-table/cell for the report numbers
      final HeaderReportNumbers mHeaderReportNumbers =
        new HeaderReportNumbers();
      final PdfPCell mCellHeaderReportNumbers =
        new PdfPCell(mHeaderReportNumbers);
      
      // Add the cells to the table
      this.addCell(mCellHeaderFormTitle);
      this.addCell(mCellHeaderForUseBy);
      this.addCell(mCellHeaderReportNumbers);
      
    }
  }
