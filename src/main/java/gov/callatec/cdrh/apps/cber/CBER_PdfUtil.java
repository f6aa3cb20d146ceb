/*
 * Specialises the general PDF helper with this form's named font styles, padding lookups and
 * ready-made cells. The constructor loads default style properties, then registers eleven
 * Helvetica styles under string keys. The font and padding getters read back from those shared
 * properties. The short overloads of addHeaderAboveDataCellToTable and addDataListCellToTable fill
 * in fixed font keys, the indent and padding keys, then delegate to the inherited full versions.
 * The form sections use getCellSubHeader, getCellSubNumberHeader and getCellSubNumberTitle to
 * build bordered or borderless title cells.
 */
package gov.callatec.cdrh.apps.cber;

import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import gov.callatec.cdrh.apps.pdfutil.PDF_StyleProperties;
import gov.callatec.cdrh.apps.pdfutil.PDF_Util;

import java.awt.Insets;
import java.util.ArrayList;

public class CBER_PdfUtil extends PDF_Util
{
    public static final String STYLE_FONT_TITLE_SMALL          = "FontTitleSmall";
    public static final String STYLE_FONT_LABEL_NORMAL         = "FontLabelNormal";
    public static final String STYLE_FONT_LABEL_SUBHEADER      = "FontLabelSubHeader";
    public static final String STYLE_FONT_DATA_NORMAL          = "FontDataNormal";
    public static final String STYLE_FONT_TITLE_MEDIUM_NORMAL  = "FontTitleMediumNormal";
    public static final String STYLE_FONT_TITLE_MEDIUM_BOLD    = "FontTitleMediumBold";
    public static final String STYLE_FONT_TITLE_LARGE          = "FontTitleLarge";
    public static final String STYLE_FONT_REPORT_TITLE         = "FontReportTitle";
    public static final String STYLE_FONT_LABEL_BOLD           = "FontLabelBold";
    public static final String STYLE_FONT_LABEL_NOTE           = "FontLabelNote";
    public static final String STYLE_FONT_OPTION_SELECTION     = "FontOptionSelection";

    /**
     * Point sizes; several styles share a value, e.g. subheader, data and large title are all 9.
     */
    public static final int FONT_SMALL_SIZE   = 6;
    public static final int FONT_LABEL_SIZE   = 8;
    public static final int FONT_SUBHEADER_SIZE = 9;
    public static final int FONT_DATA_SIZE    = 9;
    public static final int FONT_MEDIUM_SIZE  = 8;
    public static final int FONT_LARGE_SIZE   = 9;
    public static final int FONT_VERY_LARGE_SIZE = 12;
    public static final int FONT_OPTION_SIZE  = 7;

    /**
     * Indent in points for wrapped lines of numbered titles, also passed to the header-above-data
     * helper.
     */
    public static final float INDENT_WIDTH    = 15f;

    public CBER_PdfUtil()
    {
        // Defaults are loaded before the custom styles below are registered under their keys.
        PDF_StyleProperties mStyleProperties = getStyleProperties();
        mStyleProperties.initDefaultStyleProperties();

        mStyleProperties.setFont(STYLE_FONT_TITLE_SMALL, Font.HELVETICA, FONT_SMALL_SIZE, Font.ITALIC);
        mStyleProperties.setFont(STYLE_FONT_LABEL_NORMAL, Font.HELVETICA, FONT_LABEL_SIZE, Font.NORMAL);
        mStyleProperties.setFont(STYLE_FONT_LABEL_SUBHEADER, Font.HELVETICA, FONT_SUBHEADER_SIZE, Font.BOLD);
        mStyleProperties.setFont(STYLE_FONT_DATA_NORMAL, Font.HELVETICA, FONT_DATA_SIZE, Font.NORMAL);
        mStyleProperties.setFont(STYLE_FONT_TITLE_MEDIUM_NORMAL, Font.HELVETICA, FONT_MEDIUM_SIZE, Font.NORMAL);
        mStyleProperties.setFont(STYLE_FONT_TITLE_MEDIUM_BOLD, Font.HELVETICA, FONT_MEDIUM_SIZE, Font.BOLD);
        mStyleProperties.setFont(STYLE_FONT_TITLE_LARGE, Font.HELVETICA, FONT_LARGE_SIZE, Font.BOLD);
        mStyleProperties.setFont(STYLE_FONT_REPORT_TITLE, Font.HELVETICA, FONT_VERY_LARGE_SIZE, Font.BOLD);
        mStyleProperties.setFont(STYLE_FONT_LABEL_BOLD, Font.HELVETICA, FONT_LABEL_SIZE, Font.BOLD);
        mStyleProperties.setFont(STYLE_FONT_LABEL_NOTE, Font.HELVETICA, FONT_LABEL_SIZE, Font.ITALIC);
        mStyleProperties.setFont(STYLE_FONT_OPTION_SELECTION, Font.HELVETICA, FONT_OPTION_SIZE, Font.NORMAL);
    }

    protected Font getLabelFont()
    {
        return getStyleProperties().getFont(STYLE_FONT_LABEL_NORMAL);
    }

    protected Font getNoteFont()
    {
        return getStyleProperties().getFont(STYLE_FONT_LABEL_NOTE);
    }

    protected Font getDataFont()
    {
        return getStyleProperties().getFont(STYLE_FONT_DATA_NORMAL);
    }

    /**
     * Paddings are fetched by string key from the shared style properties; the keys here and in
     * the overloads below must match the keys those properties hold.
     */
    public Insets getStandardPadding()
    {
        return getStyleProperties().getPadding("StylePaddingStandard");
    }

    public Insets getFirstRowListPadding()
    {
        return getStyleProperties().getPadding("StylePaddingListFirstRow");
    }

    public Insets getRowListPadding()
    {
        return getStyleProperties().getPadding("StylePaddingListRow");
    }

    /**
     * Passes empty note text and an empty note font key, so only a label and a data value are
     * produced, using the label and data fonts and first-row list padding.
     */
    public void addHeaderAboveDataCellToTable(PdfPTable aTable, String aHeaderText, String aDataText)
    {
        addHeaderAboveDataCellToTable(aTable, aHeaderText, CBER_PdfUtil.STYLE_FONT_LABEL_NORMAL, INDENT_WIDTH,
                                      "", "", aDataText, CBER_PdfUtil.STYLE_FONT_DATA_NORMAL, "StylePaddingListFirstRow");
    }

    /**
     * Same as the three-argument form but adds a note in the italic note font.
     */
    public void addHeaderAboveDataCellToTable(PdfPTable aTable, String aHeaderText, String aNoteText, String aDataText)
    {
        addHeaderAboveDataCellToTable(aTable, aHeaderText, CBER_PdfUtil.STYLE_FONT_LABEL_NORMAL, INDENT_WIDTH,
                                      aNoteText, CBER_PdfUtil.STYLE_FONT_LABEL_NOTE, aDataText, CBER_PdfUtil.STYLE_FONT_DATA_NORMAL,
                                      "StylePaddingListFirstRow");
    }

    /**
     * Passes separate padding keys for the first list row and for the rows after it, with all
     * entries in the data font.
     */
    public void addDataListCellToTable(PdfPTable aTable, ArrayList aDataText)
    {
        addDataListCellToTable(aTable, aDataText, STYLE_FONT_DATA_NORMAL, "StylePaddingListFirstRow", "StylePaddingListRow");
    }

    /**
     * Bordered cell with standard padding, centred both horizontally and vertically.
     */
    public PdfPCell getCellSubHeader(String aHeaderText)
    {
        Paragraph mParagraphHeader = getParagraph(aHeaderText, CBER_PdfUtil.STYLE_FONT_LABEL_SUBHEADER);
        PdfPCell mResult           = getBorderCell(mParagraphHeader, getStandardPadding());
        mResult.setHorizontalAlignment(Element.ALIGN_CENTER);
        mResult.setVerticalAlignment(Element.ALIGN_MIDDLE);

        return mResult;
    }

    /**
     * Stacks a left-aligned number above a centred bold header inside a one-column inner table,
     * then wraps that table in a padded cell.
     */
    public PdfPCell getCellSubNumberHeader(String aNumberText, String aHeaderText, boolean aIncludeBorder)
    {
        //create the number cell
        Paragraph mParagraphNumber = getParagraph(aNumberText, CBER_PdfUtil.STYLE_FONT_LABEL_NORMAL);
        PdfPCell mCellNumber       = getNoBorderCell(mParagraphNumber, null);
        mCellNumber.setHorizontalAlignment(Element.ALIGN_LEFT);


        //create the header title cell
        Paragraph mParagraphHeader = getParagraph(aHeaderText, CBER_PdfUtil.STYLE_FONT_LABEL_SUBHEADER);
        PdfPCell mCellHeader       = getNoBorderCell(mParagraphHeader, this.getFirstRowListPadding());
        mCellHeader.setHorizontalAlignment(Element.ALIGN_CENTER);

        //create the table to hold both cells
        PdfPTable mTable = new PdfPTable(1);
        mTable.addCell(mCellNumber);
        mTable.addCell(mCellHeader);

        //convert to cell
        PdfPCell mResult = new PdfPCell(mTable);
        setCellPadding(mResult, this.getStandardPadding());

        // A PdfPCell is bordered by default, so the border is only removed, never added, here.
        if (!(aIncludeBorder))
        {
            mResult.setBorder(Rectangle.NO_BORDER);
        }

        return mResult;
    }

    public PdfPCell getCellSubNumberTitle(String aNumberTitleText, String aNoteText, boolean aIncludeBorder)
    {
        //create the title cell
        Paragraph mParagraphTitle = new Paragraph();
        mParagraphTitle.add(new Phrase(aNumberTitleText + " ", getLabelFont()));
        // aNoteText must not be null because length() is called; an empty string simply omits the
        // note.
        if (aNoteText.length() > 0)
        {
            mParagraphTitle.add(new Phrase(aNoteText, getNoteFont()));
        }

        // The bordered variant gets standard padding; the borderless one is passed null padding.
        PdfPCell mResult = null;
        if (aIncludeBorder)
        {
            mResult = getBorderCell(mParagraphTitle, this.getStandardPadding());
        }
        else
        {
            mResult = getNoBorderCell(mParagraphTitle, null);
        }
        // Wrapped lines after the first start 15 points in, so a long "3. Title ..." continues
        // indented under its text.
        mResult.setFollowingIndent(INDENT_WIDTH);

        return mResult;
    }
}
