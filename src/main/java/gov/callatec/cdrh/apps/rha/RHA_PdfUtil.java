package gov.callatec.cdrh.apps.rha;

import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import gov.callatec.cdrh.apps.pdfutil.PDF_StyleProperties;
import gov.callatec.cdrh.apps.pdfutil.PDF_Util;

import java.awt.Color;
import java.awt.Insets;
import java.util.ArrayList;

/**
 * Util for the RHA app. Subclass of the PDF Util class.
 */
public class RHA_PdfUtil extends PDF_Util {

    /**
     * Style keys under which the fonts below are registered. Callers look fonts up by these names.
     */
    public static final String STYLE_FONT_TITLE_SMALL = "FontTitleSmall";
    public static final String STYLE_FONT_TITLE_MEDIUM_NORMAL = "FontTitleMediumNormal";
    public static final String STYLE_FONT_TITLE_MEDIUM_BOLD = "FontTitleMediumBold";
    public static final String STYLE_FONT_TITLE_LARGE = "FontTitleLarge";
    public static final String STYLE_FONT_REPORT_NUMBER = "FontReportNumber";

    public static final String STYLE_FONT_LABEL_NORMAL = "FontLabelNormal";
    public static final String STYLE_FONT_LABEL_BOLD = "FontLabelBold";
    public static final String STYLE_FONT_LABEL_NOTE = "FontLabelNote";

    public static final String STYLE_FONT_OPTION_SELECTION = "FontOptionSelection";

    // Font size
    public static final int FONT_SMALL_SIZE = 6;
    /**
     * Sizes in points. The label size equals the small size (6).
     */
    public static final int FONT_MEDIUM_SIZE = 8;
    public static final int FONT_LARGE_SIZE = 9;
    public static final int FONT_VERY_LARGE_SIZE = 14;
    public static final int FONT_LABEL_SIZE = 6;

    public static final int FONT_OPTION_SIZE = 7;

    public RHA_PdfUtil()  {
        super();

        // Add some additional style settings.
        PDF_StyleProperties mStyleProperties = getStyleProperties();

        // The defaults are loaded first so that the fonts set below are added to them. Keys such
        // as "StyleFontNormal" and "StylePaddingStandard", used elsewhere, are not set here.
        mStyleProperties.initDefaultStyleProperties();

        // Set up the font defaults:

        // Style Font for the "FORM FDA 2579" title.
        mStyleProperties.setFont(STYLE_FONT_TITLE_SMALL,
                                 Font.HELVETICA,
                                 FONT_SMALL_SIZE,
                                 Font.NORMAL);

        // Two Style Fonts for normal/bold text messages
        mStyleProperties.setFont(STYLE_FONT_TITLE_MEDIUM_NORMAL,
                                 Font.HELVETICA,
                                 FONT_MEDIUM_SIZE,
                                 Font.NORMAL);

        mStyleProperties.setFont(STYLE_FONT_TITLE_MEDIUM_BOLD,
                                 Font.HELVETICA,
                                 FONT_MEDIUM_SIZE,
                                 Font.BOLD);

        // Style Font for the report titles, based on the large font.
        mStyleProperties.setFont(STYLE_FONT_TITLE_LARGE,
                                 Font.HELVETICA,
                                 FONT_LARGE_SIZE,
                                 Font.BOLD);

        // Style Font for the "FDA 2579" number on the report.
        mStyleProperties.setFont(STYLE_FONT_REPORT_NUMBER,
                                 Font.HELVETICA,
                                 FONT_VERY_LARGE_SIZE,
                                 Font.NORMAL,
                                 Color.DARK_GRAY.getRed(), Color.DARK_GRAY.getGreen(), Color.DARK_GRAY.getBlue());


        // Style Font for the labels (also based on the small font)
        mStyleProperties.setFont(STYLE_FONT_LABEL_NORMAL,
                                 Font.HELVETICA,
                                 FONT_LABEL_SIZE,
                                 Font.NORMAL);

        mStyleProperties.setFont(STYLE_FONT_LABEL_BOLD,
                                 Font.HELVETICA,
                                 FONT_LABEL_SIZE,
                                 Font.BOLD);

        mStyleProperties.setFont(STYLE_FONT_LABEL_NOTE,
                                 Font.HELVETICA,
                                 FONT_LABEL_SIZE,
                                 Font.ITALIC);

        // Style Font for the option selections.
        mStyleProperties.setFont(STYLE_FONT_OPTION_SELECTION,
                                 Font.HELVETICA,
                                 FONT_OPTION_SIZE,
                                 Font.NORMAL);

    }

    /**
     * Get the standard padding settings for this application.
     * @return the standard padding settings.
     */
    public Insets getStandardPadding() {
        // These padding lookups depend on keys that this class does not set itself.
        return getStyleProperties().getPadding("StylePaddingStandard");
    }

    /**
     * Get the padding settings for the first row of a row-containing table.
     * @return the list padding settings.
     */
    public Insets getFirstRowListPadding() {
        return getStyleProperties().getPadding("StylePaddingListFirstRow");
    }

    /**
     * Get the padding settings used for general rows of a row-containing table.
     * @return the list padding settings.
     */
    public Insets getRowListPadding() {
        return getStyleProperties().getPadding("StylePaddingListRow");
    }

    /**
     * Get a header cell.
     * @param aHeaderText the text of the header
     * @return the header cell
     */
    public PdfPCell getSectionHeaderCell(String aHeaderText) {

        // Get the paragraph, and header font.
        PdfPCell mHeaderCell = new PdfPCell(new Paragraph(aHeaderText,getFont("StyleFontHeader")));

        // Set up the header cell.
        mHeaderCell.setPaddingTop(0);
        // The header cells have no top padding and 3 points of bottom padding, which sets their
        // text close above the section content. Header cells are borderless.
        mHeaderCell.setPaddingLeft(4);
        mHeaderCell.setPaddingBottom(3);
        mHeaderCell.setPaddingRight(4);
        mHeaderCell.setBorder(Rectangle.NO_BORDER);

        return mHeaderCell;
    }

    /**
     * Add a data cell to a table, using a bold font label above a normal font
     * value.
     * @param aTable the table to add the named table element
     * @param aHeaderText the table element label
     * @param aDataText the table element value
     */
    public void addHeaderAboveDataCellToTable(PdfPTable aTable, String aHeaderText,
                                              String aDataText) {

        // This overload fills in the full method with no note, passing an empty note text and
        // font, and passes 0 unchanged.
        addHeaderAboveDataCellToTable(aTable,
                                      aHeaderText,
                                      STYLE_FONT_LABEL_BOLD,
                                      0,
                                      "",
                                      "",
                                      aDataText,
                                      "StyleFontNormal",
                                      "StylePaddingListFirstRow");
    }


    /**
     * Add a data cell to a table, using a bold font label above two lines
     * containing another bold font label, and a note written in italics,
     * and a normal font value.
     * @param aTable the table to add the named table element
     * @param aHeaderText the table element label
     * @param aNoteText the note for the table element
     * @param aDataText the table element value
     */
    public void addHeaderAboveDataCellToTable(PdfPTable aTable, String aHeaderText,
                                      String aNoteText, String aDataText) {

        // This is the same as the overload above, except that the note is shown in the italic
        // label font.
        addHeaderAboveDataCellToTable(aTable,
                                      aHeaderText,
                                      STYLE_FONT_LABEL_BOLD,
                                      0,
                                      aNoteText,
                                      STYLE_FONT_LABEL_NOTE,
                                      aDataText,
                                      "StyleFontNormal",
                                      "StylePaddingListFirstRow");
    }

    /**
     * Add a data cell to a table, using a bold font label above a list of
     * normal font values.
     * @param aTable the table to add the named table element
     * @param aHeaderText the table element label
     * @param aDataText the table element values
     */
    public void addHeaderAboveDataListCellToTable(PdfPTable aTable, String aHeaderText,
                                      ArrayList aDataText) {

        // This is the list form. The first value uses the first-row padding and later values use
        // the row padding.
        addHeaderAboveDataListCellToTable(aTable,
                              aHeaderText,
                              STYLE_FONT_LABEL_BOLD,
                              "",
                              "",
                              aDataText,
                              "StyleFontNormal",
                              "StylePaddingListFirstRow",
                              "StylePaddingListRow");
    }
}
