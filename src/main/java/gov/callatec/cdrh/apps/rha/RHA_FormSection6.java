package gov.callatec.cdrh.apps.rha;

import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfWriter;

import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;

/**
 * Class for Section 6, comments.
 */
public class RHA_FormSection6 extends RHA_TableBase {

    // The contents of the section.
    public static final String SECTION_HEADER = "6. COMMENTS";
    /**
     * The label is empty, and this section uses no label.
     */
    public static final String SECTION_LABEL = "";

    /**
     * Constructor for Section 6.
     * @param aDataStore The data store, which contains the report information.
     * @param aPdfWriter the PDF Writer.
     * @param aPdfUtil the utility class to access the styles and colors.
     */
    public RHA_FormSection6(XML_DataStore aDataStore, PdfWriter aPdfWriter,
                               RHA_PdfUtil aPdfUtil) {

        // Section 6 has a single column: the header row and then the comments row.
        super(aDataStore, aPdfWriter, aPdfUtil);

        // Prepare the contents of the cells in the table.
        // First the header: "6. COMMENTS"
        PdfPCell mHeaderCell = getPdfUtil().getSectionHeaderCell(SECTION_HEADER);

        // The next row in the table contains the comments.
        SectionComments mSectionComments = new SectionComments();
        PdfPCell mCellSectionComments = new PdfPCell(mSectionComments);
        // The comments use the block indent, like the Section 5 statement.
        getPdfUtil().setCellPadding(mCellSectionComments,
                                    getPdfUtil().getStyleProperties().getPadding("StylePaddingBlockIndent"));

        // Add the header and the comments.
        addCell(mHeaderCell);
        addCell(mCellSectionComments);
    }

    /**
     * Class for the Comments.
     */
    private class SectionComments extends RHA_TableBaseSub {

        /**
         * Constructor for the Comments.
         */
        public SectionComments() {
            // Get the comments
            String mComments = getDataStore().getValue("comments");
            // This assumes getValue returns a string, not null. With no comments, a single newline
            // keeps one blank line of height for handwritten comments.
            if (mComments.length() == 0) {
                // Add a blank line for writing, if no comments provided.
                mComments = "\n";
            }

            // The comment text is printed as given, and it wraps within the cell.
            Paragraph mParagraph = getPdfUtil().getParagraph(mComments,"StyleFontNormal");

            // Create the cell, using no border and the border spacing.
            PdfPCell mCell = getPdfUtil().getNoBorderCell(mParagraph,null);

            // Add it to the table.
            addCell(mCell);
        }
    }
}
