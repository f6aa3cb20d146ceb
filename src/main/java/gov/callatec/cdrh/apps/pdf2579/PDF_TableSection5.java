/*
 * Builds section 5 of the form, the assembler certification, as a one-column iText table of three
 * rows: a section header, the certification statement, and a nested three-column row holding
 * printed name, signature and date. The outer constructor creates each nested table, and the
 * nested classes get the outer instance passed in explicitly because they are static. The
 * signature cell is the one place that outer state matters: when the constructor flag is set, it
 * gets a cell event that drops an empty AcroForm signature field onto the page at layout time.
 * Name and date are read from the shared data store under "assemblerCertification" keys.
 */
package gov.callatec.cdrh.apps.pdf2579;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfAcroForm;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPCellEvent;
import com.lowagie.text.pdf.PdfWriter;

/**
 * PDF table for section 5, the assembler certification.
 */
public class PDF_TableSection5 extends PDF_TableBase
{  // File variables
    //
    public static final String SECTION_HEADER  = "5. ASSEMBLER CERTIFICATION";
    public static final String SECTION_LABEL_A = "PRINTED NAME";
    public static final String SECTION_LABEL_B = "SIGNATURE";
    public static final String SECTION_LABEL_C = "DATE";

    /**
     * Read by PDF_TableSectionB while the constructor runs, so it has to be assigned before the
     * grouping table is built.
     */
    private boolean includeBlankDigitalSignature = false;

    // PDF Table
    //
    /**
     * Run time constructor
     */
    public PDF_TableSection5(boolean aIncludeBlankDigitalSignature)
    {
        // Create one column table
        super(1);
        // This assignment must come before the PDF_TableGroupingABC is constructed on the lines
        // below, or the signature cell would always see the default false.
        includeBlankDigitalSignature = aIncludeBlankDigitalSignature;
        PdfPCell mHeaderCell = getSectionHeaderCell(SECTION_HEADER);
        PDF_TableSectionMessage mTableSectionMessage = new PDF_TableSectionMessage(this);
        PdfPCell mCellSectionMessage = new PdfPCell(mTableSectionMessage);
        getPdfUtil().setCellPadding(mCellSectionMessage, getPdfUtil().getStyleProperties().getPadding("StylePaddingBlockIndent"));

        PDF_TableGroupingABC mTableGroupingABC = new PDF_TableGroupingABC(this);
        PdfPCell mCellGroupingABC = new PdfPCell(mTableGroupingABC);
        addCell(mHeaderCell);
        addCell(mCellSectionMessage);
        addCell(mCellGroupingABC);
    }

    /**
     * Certification statement paragraph.
     */
    private static class PDF_TableSectionMessage extends PDF_TableBase
    {
        /**
         * Kept for symmetry with the other nested tables; the statement text does not depend on
         * any outer state.
         */
        final PDF_TableSection5 parentSection;

        public PDF_TableSectionMessage(PDF_TableSection5 parentSection)
        {
            super(1);
            this.parentSection = parentSection;

            String mMessage = "I affirm that all certified components assembled or installed by me, for which this report is being made, were adjusted and tested by me " 
                    + "according to the instructions provided by the manufacture(s), were of the type required by the manufacture(s), were of the type required by the " 
                    + "diagnostic x-ray performance standard (21 CFR Part 1020), were not modified to adversely affect performance, and were installed in accordance with the " 
                    + "provisions of 21 CFR Part 1020. I also affirm that all instruction manuals and other information required by 21 CFR Part 1020 for this assembly have been " 
                    + "furnished to the purchaser and, within 15 days from the date of assembly, each copy of this report will be distributed as indicated at the bottom of each copy.";

            Paragraph mParagraph = getPdfUtil().getParagraph(mMessage, "StyleFontData");
            PdfPCell mCell = getPdfUtil().getNoBorderCell(mParagraph, null);
            // Add the paragraph
            addCell(mCell);
        }
    }

    /**
     * Builds the row with the printed name, signature and date cells.
     */
    private static class PDF_TableGroupingABC extends PDF_TableBase
    {
        final PDF_TableSection5 parentSection;

        public PDF_TableGroupingABC(PDF_TableSection5 parentSection)
        {
            // Create three column table
            super(3);
            this.parentSection = parentSection;
            try
            {
                // Relative widths summing to 1, giving the name 30%, the signature 50% and the
                // date 20% of the row.
                float mCellWidths[] = { 0.3f, 0.5f, 0.2f };
                this.setWidths(mCellWidths);
            }
            catch (DocumentException e)
            {
                // If setWidths rejects the array (iText throws when the count differs from the
                // column count), the error is only printed and the table keeps its default equal
                // widths.
                System.out.println(" caught a " + e.getClass() + "\n with message: " + e.getMessage());
            }
            // Each child table receives the outer section rather than this grouping table, so
            // PDF_TableSectionB can reach the signature flag.
            PDF_TableSectionA mTableSectionA = new PDF_TableSectionA(parentSection);
            PdfPCell mCellSectionA = new PdfPCell(mTableSectionA);
            getPdfUtil().setCellPadding(mCellSectionA, getStandardPadding());

            PDF_TableSectionB mTableSectionB = new PDF_TableSectionB(parentSection);
            PdfPCell mCellSectionB = new PdfPCell(mTableSectionB);
            // The signature cell is given null padding rather than the standard padding used for
            // the name and date cells.
            getPdfUtil().setCellPadding(mCellSectionB, null);

            PDF_TableSectionC mTableSectionC = new PDF_TableSectionC(parentSection);
            PdfPCell mCellSectionC = new PdfPCell(mTableSectionC);
            getPdfUtil().setCellPadding(mCellSectionC, getStandardPadding());

            // Cells are added in column order, so this order fixes name, signature and date left
            // to right.
            addCell(mCellSectionA);
            addCell(mCellSectionB);
            addCell(mCellSectionC);

        }
    }

    /**
     * Table Cell Support.
     */
    private static class PDF_TableSectionA extends PDF_TableBase
    {
        final PDF_TableSection5 parentSection;

        /**
         * Dynamic Constructor.
         */
        public PDF_TableSectionA(PDF_TableSection5 parentSection)
        {
            // Lay out data fields in one row
            super(1);
            this.parentSection = parentSection;

            /*
             * Assembler Printed Name
             */
            String mName = getDataStore().getContactName("assemblerCertification.contact");
            // The key is expanded per name part, for example
            // "assemblerCertification.contact.contactName.firstName"; a title gets a period unless
            // it already ends in one or is MISS, and a one-letter middle name gets a period.
            addHeaderAboveDataCellToTable(this, SECTION_LABEL_A, mName);
        }

    }

    /**
     * Table Cell Support.
     */
    private static class PDF_TableSectionB extends PDF_TableBase
    {
        final PDF_TableSection5 parentSection;

        /**
         * Dynamic Constructor.
         */
        public PDF_TableSectionB(PDF_TableSection5 parentSection)
        {
            // Lay out data fields in two columns
            super(2);
            this.parentSection = parentSection;
            try
            {
                // Relative widths of 0.2 and 1.0 give the label one sixth of the cell and the
                // signature area five sixths.
                float mCellWidths[] = { 0.2f, 1.0f };
                this.setWidths(mCellWidths);
            }
            catch (DocumentException e)
            {
                System.out.println(" caught a " + e.getClass() + "\n with message: " + e.getMessage());
            }

            // Create components
            Paragraph mParagraphHeader = getPdfUtil().getParagraph(SECTION_LABEL_B, "FontLabelBold");
            PdfPCell mCellHeader = getPdfUtil().getNoBorderCell(mParagraphHeader, getStandardPadding());
            // The signature cell is left empty and borderless; with the flag off it is just blank
            // space for a handwritten signature.
            PdfPCell mCellSignature = new PdfPCell();
            mCellSignature.setBorder(Rectangle.NO_BORDER);
            
            // Create the Blank Signature Field
            if (parentSection.includeBlankDigitalSignature)
              mCellSignature.setCellEvent(parentSection.new AddSignatureEvent(getPdfWriter()));

            // Add the cells to the table
            addCell(mCellHeader);
            addCell(mCellSignature);
        }
    }
    
    /**
     * Table Cell Event that places a blank signature field on the PDF.
     */
    private class AddSignatureEvent implements PdfPCellEvent
    {
        /**
         * Supplied by the table at construction so the later layout callback can reach the
         * document's AcroForm.
         */
        private PdfWriter pdfWriter = null;

        public AddSignatureEvent(PdfWriter aPDFWriter)
        {
            pdfWriter = aPDFWriter;
        }

        /**
         * "cell" event implementation.
         */
        public void cellLayout(PdfPCell aCell, Rectangle aPosition, PdfContentByte[] aCanvases)
        {
            // iText calls this once the cell's final page rectangle is known, which is why the
            // field is added here and not in the constructor.
            PdfAcroForm mAcroForm = pdfWriter.getAcroForm();
            // The field takes exactly the cell's rectangle and is always named "signature".
            mAcroForm.addSignature("signature", aPosition.getLeft(), aPosition.getBottom(), aPosition.getRight(), aPosition.getTop());
        }
        
    }
    
    /**
     * Table Cell Support.
     */
    private static class PDF_TableSectionC extends PDF_TableBase
    {
        final PDF_TableSection5 parentSection;

        /**
         * Dynamic Constructor.
         */
        public PDF_TableSectionC(PDF_TableSection5 parentSection)
        {
            // Lay out data fields in one row
            super(1);
            this.parentSection = parentSection;

            /*
             * Assembler Report Completed Date
             */
            String mDateReport = getDataStore().getDateText("assemblerCertification.dateCompleted");
            // getDateText turns a ten-character ISO value into MM/DD/YYYY and a seven-character
            // one into MM/YYYY; any other length, including a missing key, yields an empty date
            // under the label.
            addHeaderAboveDataCellToTable(this, SECTION_LABEL_C, mDateReport);
        }
    }
}
