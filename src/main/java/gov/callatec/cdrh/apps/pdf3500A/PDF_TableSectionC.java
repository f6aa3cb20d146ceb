package gov.callatec.cdrh.apps.pdf3500A;

import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;

/**
 *
 *  Provides the Suspect Product(s) section
 *
 *  The section is not applicable to devices, so it contains only
 *  a static note below the header.
 *
 */
public class PDF_TableSectionC extends PDF_TableBase
{
    public static final String  HEADER_SECTION      = "C. SUSPECT PRODUCT(S)";

    public static final String  SECTION_NOTE        = "Section C is not applicable to devices.";

    /** Public constructor */
    public PDF_TableSectionC()
    {
        // create a single column table to hold the header and note for this section
        super(1);

        // add header to parent table
        PdfPCell mHeaderCell    = PDF_Util.getSectionHeaderCell(HEADER_SECTION);
        // The section shows only a header and a fixed note, and reads nothing from the data store.
        addCell(mHeaderCell);

        // create the paragraph containing static section text
        Paragraph mParagraph    = PDF_Util.getParagraph(SECTION_NOTE, new Font(Font.HELVETICA, 8, Font.ITALIC));

        // add static text as the section detail
        PdfPCell mCellDetail    = new PdfPCell(mParagraph);
        // Standard padding keeps this cell aligned with the padded subsection cells in the other
        // sections.
        PDF_Util.setCellPadding(mCellDetail, PDF_Util.getStdCellPadding());
        addCell(mCellDetail);
    }
}
