package gov.callatec.cdrh.apps.pdf2579;

import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;

public class PDF_TableSection6 extends PDF_TableBase
{  // File variables
    //
    public static final String SECTION_HEADER = "6. COMMENTS";
    /**
     * An empty label; it is not used by this class.
     */
    public static final String SECTION_LABEL  = "";

    /*
     * PDF Table
     */
    // Run time constructor
    //
    public PDF_TableSection6()
    {
        // Creates one column table
        super(1);

        /*
         * Create a spacer with section label
         */
        PdfPCell mHeaderCell = getSectionHeaderCell(SECTION_HEADER);

        /*
         * Create the comments
         */
        PDF_TableSectionComments mTableSectionComments = new PDF_TableSectionComments(this);
        // Wrapping the nested table in a cell lets the block indent padding below apply to the
        // comments alone.
        PdfPCell mCellSectionComments = new PdfPCell(mTableSectionComments);
        getPdfUtil().setCellPadding(mCellSectionComments, getPdfUtil().getStyleProperties().getPadding("StylePaddingBlockIndent"));

        // Add the fields to the table
        addCell(mHeaderCell);
        addCell(mCellSectionComments);
    }

    /**
     * Table Cell Support for the comments text.
     */
    private static class PDF_TableSectionComments extends PDF_TableBase
    {
        final PDF_TableSection6 parentSection;

        public PDF_TableSectionComments(PDF_TableSection6 parentSection)
        {
            // Lay out data fields in one row
            super(1);
            this.parentSection = parentSection;

            String mComments = getDataStore().getValue("comments");
            // A single newline keeps a blank but visible line under the header when no comments
            // are stored; getValue returns "" rather than null for a missing key.
            if (mComments.length() == 0) mComments = "\n";
            
            Paragraph mParagraph = getPdfUtil().getParagraph(mComments, "StyleFontData");
            PdfPCell mCell = getPdfUtil().getNoBorderCell(mParagraph, null);
            // Add the paragraph
            addCell(mCell);
        }
    }

}
