/*
 * Extends PDF_Util with named fonts and paddings for these reports and with cell helpers that
 * choose among them. The constructor loads the default style library and then registers its own
 * fonts and paddings by name. The protected getters and table helpers later look styles up by
 * name, including names such as StyleFontNormal and StylePaddingListRow that the constructor does
 * not register itself. The add...CellToTable helpers differ only in the header, note, data and
 * padding style names they forward to the parent's longer forms.
 */
package gov.callatec.cdrh.apps.osb;

import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import gov.callatec.cdrh.apps.pdfutil.PDF_StyleProperties;
import gov.callatec.cdrh.apps.pdfutil.PDF_Util;

import java.awt.Color;
import java.awt.Insets;
import java.util.ArrayList;

/**
 ****************************************************************************************   
* Module:          OSB_PdfUtil.java
 *
 * Description:     For Printing class for OSB PDFUtil related utility class
 *
 ****************************************************************************************
*/
public class OSB_PdfUtil extends PDF_Util {
    //
    // Font properties
    //
    public static final String STYLE_FONT_SECTION_HEADER  = "FontSectionHeader";
    /**
     * These strings are lookup keys in the style library; the constructor registers under them and
     * the helpers look up by them, so changing a value changes both sides together.
     */
    public static final String STYLE_FONT_LABEL_BOLD      = "FontLabelBold";
    public static final String STYLE_FONT_LABEL_NOTE      = "FontLabelNote";
    public static final String STYLE_FONT_DATA_MEMO       = "FontDataMemo";
    public static final String STYLE_FONT_TITLE_SMALL_B   = "FontTitleSmallBold";
    public static final String STYLE_FONT_TITLE_SMALL_N   = "FontTitleSmallNormal";
    public static final String STYLE_FONT_TITLE_MEDIUM    = "FontTitleMedium";
    public static final String STYLE_FONT_TITLE_LARGE     = "FontTitleLarge";
    public static final String STYLE_FONT_TITLE_FORUSEBY  = "FontTitleForUseBy";

    /**
     * Sizes passed to setFont in the constructor; the label fonts and the small title fonts share
     * size 7.
     */
    public static final int FONT_LABEL_SIZE = 7;
    public static final int FONT_MEMO_SIZE = 9;
    public static final int FONT_TITLE_SMALL_SIZE = 7;
    public static final int FONT_TITLE_MEDIUM_SIZE = 8;
    public static final int FONT_TITLE_LARGE_SIZE = 12;
    public static final int FONT_FOR_USE_BY_SIZE = 9;
    
    //
    // Padding properties
    //
    public static final String STYLE_PADDING_HEADER_NUMBER    = "PaddingHeaderNumber";
    public static final String STYLE_PADDING_MEMO_INDENT      = "PaddingMemoIndent";
   
    /**
     * Constructor
     */
    public OSB_PdfUtil() {
        super();

        //
        // Get style properties library so default styles can be set
        //
        PDF_StyleProperties  mStyleProperties = getStyleProperties();
        
        //
        // Set global defaults
        //
        mStyleProperties.initDefaultStyleProperties();

        // Registered after initDefaultStyleProperties, so these names are added to the default
        // set; only the section header entry takes three further arguments.
        mStyleProperties.setFont(STYLE_FONT_SECTION_HEADER,  Font.BOLD, 8, Font.BOLD, 255, 255, 255);
        // Registered under a literal name with no matching constant, so any lookup must spell
        // StyleFontHeader exactly.
        mStyleProperties.setFont("StyleFontHeader",          Font.BOLD, 8, Font.BOLD);
        mStyleProperties.setFont(STYLE_FONT_LABEL_BOLD,      Font.BOLD, FONT_LABEL_SIZE, Font.BOLD);
        mStyleProperties.setFont(STYLE_FONT_LABEL_NOTE,      Font.BOLD, FONT_LABEL_SIZE, Font.ITALIC);
        mStyleProperties.setFont(STYLE_FONT_DATA_MEMO,       Font.BOLD, FONT_MEMO_SIZE,  Font.NORMAL);
        mStyleProperties.setFont(STYLE_FONT_TITLE_SMALL_B,   Font.BOLD, FONT_TITLE_SMALL_SIZE,  Font.BOLD);
        mStyleProperties.setFont(STYLE_FONT_TITLE_SMALL_N,   Font.BOLD, FONT_TITLE_SMALL_SIZE,  Font.NORMAL);
        mStyleProperties.setFont(STYLE_FONT_TITLE_MEDIUM,    Font.BOLD, FONT_TITLE_MEDIUM_SIZE,  Font.BOLD);
        mStyleProperties.setFont(STYLE_FONT_TITLE_LARGE,     Font.BOLD, FONT_TITLE_LARGE_SIZE,  Font.BOLD);
        mStyleProperties.setFont(STYLE_FONT_TITLE_FORUSEBY,  Font.ITALIC, FONT_FOR_USE_BY_SIZE,  Font.NORMAL);
        
        // The header-number padding is used by addReportNumberHeaderDataCellToTable, and the memo
        // indent by getMemoPadding and addMemoHeaderAboveDataCellToTable.
        mStyleProperties.setPadding(STYLE_PADDING_HEADER_NUMBER,  1, 0, 0, 0);
        mStyleProperties.setPadding(STYLE_PADDING_MEMO_INDENT,    4, 8, 0, 8);
        
    }

    /**
     * Looks up StyleFontNormal, which this constructor never registers, so the font returned
     * depends on the defaults loaded by initDefaultStyleProperties.
     */
    protected Font getDataFont() {
        PDF_StyleProperties  mStyleProperties = getStyleProperties();
        return mStyleProperties.getFont("StyleFontNormal");
    }

    protected Font getLabelFont() {
        PDF_StyleProperties  mStyleProperties = getStyleProperties();
        return mStyleProperties.getFont(STYLE_FONT_LABEL_BOLD);
    }

    /**
     * StyleFontNote is also not set in this constructor, unlike the STYLE_FONT_LABEL_NOTE style
     * that the note overloads below pass.
     */
    protected Font getNoteFont() {
        PDF_StyleProperties  mStyleProperties = getStyleProperties();
        return mStyleProperties.getFont("StyleFontNote");
    }

    /**
     * StylePaddingStandard, like the two list paddings below, is not among the paddings this
     * constructor registers.
     */
    protected Insets getStandardPadding() {
        PDF_StyleProperties  mStyleProperties = getStyleProperties();
        return mStyleProperties.getPadding("StylePaddingStandard");
    }

    protected Insets getMemoPadding() {
        PDF_StyleProperties  mStyleProperties = getStyleProperties();
        return mStyleProperties.getPadding(STYLE_PADDING_MEMO_INDENT);
    }

    protected Insets getFirstRowListPadding() {
        PDF_StyleProperties  mStyleProperties = getStyleProperties();
        return mStyleProperties.getPadding("StylePaddingListFirstRow");
    }

    protected Insets getRowListPadding() {
        PDF_StyleProperties  mStyleProperties = getStyleProperties();
        return mStyleProperties.getPadding("StylePaddingListRow");
    }

    public PdfPCell getSectionHeaderCell(String aHeaderText) {
        // Padding is set directly on the cell rather than through a named style: 1 top, 4 left, 3
        // bottom, 4 right, with a black border and black background behind the section header
        // font.
        PdfPCell mHeaderCell = new PdfPCell(new Paragraph(aHeaderText, getFont(STYLE_FONT_SECTION_HEADER)));
        mHeaderCell.setPaddingTop(1);
        mHeaderCell.setPaddingLeft(4);
        mHeaderCell.setPaddingBottom(3);
        mHeaderCell.setPaddingRight(4);
        mHeaderCell.setBorderColor(Color.black);
        mHeaderCell.setBackgroundColor(Color.black);
        return mHeaderCell;
    }
    
    public PdfPCell getSectionCell(String aHeaderText) {
        // Uses the note label style and sets no padding or colours, so PdfPCell's own defaults
        // apply.
        PdfPCell mHeaderCell = new PdfPCell(new Paragraph(aHeaderText, getFont(STYLE_FONT_LABEL_NOTE)));
        return mHeaderCell;
    }
    
    
    /**
     * add to pdf a cell with a header above data
     * @param PdfPTable, String, String
    */
    @Override
    public void addHeaderAboveDataCellToTable(PdfPTable aTable, String aHeaderText, String aDataText) {
        // Passes empty strings for both the note text and its style name, so only header and data
        // are drawn, the data in StyleFontNormal with StylePaddingListFirstRow.
        addHeaderAboveDataCellToTable (aTable, aHeaderText, STYLE_FONT_LABEL_BOLD, 0f, "", "", aDataText, "StyleFontNormal", "StylePaddingListFirstRow");
    }
    
    /**
     * add to pdf a cell with a header above data
     * @param PdfPTable, String, String, String
     */
    @Override
    public void addHeaderAboveDataCellToTable(PdfPTable aTable, String aHeaderText, String aNoteText, String aDataText) {
        // Same as the three-argument form, except that the note text is passed along with the note
        // label style.
        addHeaderAboveDataCellToTable (aTable, aHeaderText, STYLE_FONT_LABEL_BOLD, 0f, aNoteText, STYLE_FONT_LABEL_NOTE, aDataText, "StyleFontNormal", "StylePaddingListFirstRow");
    }

    /**
     * add to pdf a cell with a header above memo data, indented
    */
    public void addMemoHeaderAboveDataCellToTable(PdfPTable aTable, String aHeaderText, String aNoteText, String aDataText) {
        // Switches the data to the memo font and the memo indent padding, which is what sets the
        // data in from its header.
        addHeaderAboveDataCellToTable (aTable, aHeaderText, STYLE_FONT_LABEL_BOLD, 0f, aNoteText, STYLE_FONT_LABEL_NOTE, aDataText, STYLE_FONT_DATA_MEMO, STYLE_PADDING_MEMO_INDENT);
    }
    
    /**
     * add to pdf a cell with a report number header above data
    */
    public void addReportNumberHeaderDataCellToTable(PdfPTable aTable, String aHeaderText, String aDataText) {
        // Identical to the three-argument form except that it uses the header-number padding.
        addHeaderAboveDataCellToTable (aTable, aHeaderText, STYLE_FONT_LABEL_BOLD, 0f, "", "", aDataText, "StyleFontNormal", STYLE_PADDING_HEADER_NUMBER);
    }
    
   
    /**
     * add to pdf a cell with a header above data.  The header is a subheader
     * under a parent header, e.g. Reporter Name above Manufacturer
     * @param PdfPTable, String, ArrayList
    */
    @Override
    public void addHeaderAboveDataListCellToTable(PdfPTable aTable, String aHeaderText, ArrayList aDataText) {
        // Hands the whole list to the parent with no note, the normal data font and two padding
        // names, StylePaddingListFirstRow and StylePaddingListRow.
        addHeaderAboveDataListCellToTable(aTable, aHeaderText, STYLE_FONT_LABEL_BOLD, "", "", aDataText, "StyleFontNormal", "StylePaddingListFirstRow", "StylePaddingListRow");
        
    }
}
