package gov.callatec.cdrh.apps.pdf3500A;

import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.Color;
import java.awt.Insets;
import java.util.ArrayList;

/**
 * Provides handy utilities for working with PDFs.
 */
public final class PDF_Util {

    /** Size of a PDF document inch. */
    public static final int SIZE_INCH = 72;

    /** Font size for standard field labels. */
    public static final int FONT_STANDARD_LABEL_SIZE = 7;
    /** Font size for standard data fields. */
    public static final int FONT_STANDARD_DATA_SIZE = 8;
    /** Font size for memo data fields. */
    public static final int FONT_MEMO_DATA_SIZE = 9;
    /** Font size for section headers. */
    public static final int FONT_SECTION_HEADER_SIZE = 8;

    /** Margin size for the top edge of the document. */
    public static final int MARGIN_TOP = 36;
    /** Margin size for left edge of the document. */
    public static final int MARGIN_LEFT = 36;
    /** Margin size for bottom edge of the document. */
    public static final int MARGIN_BOTTOM = 36;
    /** Margin size for right edge of the document. */
    public static final int MARGIN_RIGHT = 36;
    /** Padding size for the top edge of a table cell. */
    public static final int PADDING_CELL_TOP = 2;
    /** Padding size for the left edge of a table cell. */
    public static final int PADDING_CELL_LEFT = 4;
    /** Padding size for the bottom edge of a table cell. */
    public static final int PADDING_CELL_BOTTOM = 6;
    /** Padding size for the right edge of a table cell. */
    public static final int PADDING_CELL_RIGHT = 4;
    /** Indent size for cell padding. */
    public static final int PADDING_CELL_INDENT = 8;
    /** Vertical field spacing */
    public static final int PADDING_CELL_SPACE = 2;

    // Cannot be instantiated
    private PDF_Util() {
    }

    /**
     * Returns a bold Helvetica font for standard labels.
     */
    public static Font getStdLabelFont() {
        // Labels and notes share the 7-point size and differ only in style, bold versus italic.
        return new Font(Font.HELVETICA, FONT_STANDARD_LABEL_SIZE, Font.BOLD);
    }

    /**
     * Returns a plain Helvetica font for standard data.
     */
    public static Font getStdDataFont() {
        return new Font(Font.HELVETICA, FONT_STANDARD_DATA_SIZE, Font.NORMAL);
    }

    /**
     * Returns a plain Helvetica font for memo data.
     */
    public static Font getStdMemoFont() {
        return new Font(Font.HELVETICA, FONT_MEMO_DATA_SIZE, Font.NORMAL);
    }

    /**
     * Returns an italic Helvetica font for notes.
     */
    public static Font getStdNoteFont() {
        return new Font(Font.HELVETICA, FONT_STANDARD_LABEL_SIZE, Font.ITALIC);
    }

    /**
     * Returns a bold white font for section headers.
     */
    public static Font getSectionHeaderFont() {
        // A new Font is made on each call, so setting it to white does not affect fonts returned
        // elsewhere.
        Font mFont = new Font(Font.HELVETICA, FONT_SECTION_HEADER_SIZE, Font.BOLD);
        mFont.setColor(Color.white);
        return mFont;
    }

    /**
     * Returns a standard courier font for checkboxes and radio buttons.
     */
    public static Font getStdFixedFont() {
        // Courier is fixed-width, so the checkbox and radio marks take equal space.
        return new Font(Font.COURIER, FONT_STANDARD_DATA_SIZE, Font.NORMAL);
    }

    /**
     * Returns an 1 column cell for the section header of a 1-3500A Section.
     */
    public static PdfPCell getSectionHeaderCell(String aHeaderText) {
        PdfPCell mHeaderCell;
        // White bold text on a black background and border gives the section header its inverted
        // look.
        mHeaderCell = new PdfPCell(new Paragraph(aHeaderText, getSectionHeaderFont()));
        // Header padding is fixed here (top 1, left 4, bottom 3, right 4) and does not follow the
        // PADDING_CELL constants.
        mHeaderCell.setPaddingTop(1);
        mHeaderCell.setPaddingLeft(4);
        mHeaderCell.setPaddingBottom(3);
        mHeaderCell.setPaddingRight(4);
        mHeaderCell.setBorderColor(Color.black);
        mHeaderCell.setBackgroundColor(Color.black);
        return mHeaderCell;
    }

    /**
     * Returns a borderless 1 column cell holding the detail table of a section.
     */
    public static PdfPCell getSectionDetailCell(PDF_TableBase aTableDetail) {
        // The detail table is nested inside this cell, so the section body inherits the outer
        // table's width.
        PdfPCell mCellDetail = new PdfPCell(aTableDetail);
        // Only the wrapping cell loses its border; the nested detail table keeps its own borders.
        mCellDetail.setBorder(Table.NO_BORDER);
        // Colspan is 1, so the outer section table is expected to have one column, with header and
        // detail stacked.
        mCellDetail.setColspan(1);
        return mCellDetail;
    }

    /**
     * Sets a cell's padding sizes based on the given padding insets.
     */
    public static void setCellPadding(PdfPCell aCell, Insets aPadding) {
        // A null padding is treated as zero on all sides, not left at the cell's default.
        if (aPadding == null) {
            aPadding = new Insets(0, 0, 0, 0);
        }
        aCell.setPaddingTop(aPadding.top);
        aCell.setPaddingLeft(aPadding.left);
        aCell.setPaddingBottom(aPadding.bottom);
        aCell.setPaddingRight(aPadding.right);
    }

    /**
     * Returns Insets based on the PADDING_CELL sizes.
     */
    public static Insets getStdCellPadding() {
        // Gives top 2, left 4, bottom 6 and right 4.
        return new Insets(PDF_Util.PADDING_CELL_TOP, PDF_Util.PADDING_CELL_LEFT, PDF_Util.PADDING_CELL_BOTTOM, PDF_Util.PADDING_CELL_RIGHT);
    }

    /**
     * Returns Insets based on the PADDING_CELL sizes.
     */
    public static Insets getStdFirstRowDataPadding() {
        // Gives top 4 (2 * 2), left 8 (the indent), bottom 0 and right 4, so the first data line
        // drops slightly below its label and is indented under it.
        return new Insets(PDF_Util.PADDING_CELL_TOP * 2, PDF_Util.PADDING_CELL_INDENT * 1, 0, PDF_Util.PADDING_CELL_RIGHT);
    }

    /**
     * Returns Insets based on the PADDING_CELL sizes.
     */
    public static Insets getStdOtherRowDataPadding() {
        // Same as the first-row padding but with the plain 2-point top, for data lines after the
        // first.
        return new Insets(PDF_Util.PADDING_CELL_TOP, PDF_Util.PADDING_CELL_INDENT * 1, 0, PDF_Util.PADDING_CELL_RIGHT);
    }

    /**
     * Returns Insets based on the PADDING_CELL sizes.
     */
    public static Insets getMemoIndentCellPadding() {
        // Gives top 4, left 8, bottom 0 and right 8; the doubled right padding keeps wrapped memo
        // text off the right edge.
        return new Insets(PDF_Util.PADDING_CELL_TOP * 2, PDF_Util.PADDING_CELL_INDENT * 1, 0, PDF_Util.PADDING_CELL_RIGHT * 2);
    }

    /**
     * Returns Insets based on the PADDING_CELL sizes.
     */
    public static Insets getVertIndentCellPadding() {
        // Gives top 2, left 8, bottom 0 and right 8.
        return new Insets(PDF_Util.PADDING_CELL_TOP, PDF_Util.PADDING_CELL_INDENT * 1, 0, PDF_Util.PADDING_CELL_RIGHT * 2);
    }

    /**
     * Returns a cell with standard borders and padding set.
     *
     * @param aParagraph A cell's paragraph.
     * @param aPadding Padding inset for the cell.
     * @return A cell.
     */
    public static PdfPCell getStdBorderCell(Paragraph aParagraph, Insets aPadding) {
        return getCell(aParagraph, aPadding, true);
    }

    /**
     * Returns a cell with no borders and standard padding set.
     *
     * @param aParagraph A cell's paragraph.
     * @param aPadding Padding inset for the cell.
     * @return A cell.
     */
    public static PdfPCell getStdNoBorderCell(Paragraph aParagraph, Insets aPadding) {
        return getCell(aParagraph, aPadding, false);
    }

    /**
     * Returns a cell with borders (if desired) and padding set.
     *
     * @param aParagraph A cell's paragraph.
     * @param aPadding Padding inset for the cell.
     * @param aBorder True to show the cell border.
     * @return A cell.
     */
    public static PdfPCell getCell(Paragraph aParagraph, Insets aPadding, boolean aBorder) {
        PdfPCell mCell = new PdfPCell(aParagraph);
        // Cells keep the library's default border unless aBorder is false.
        if (!aBorder) {
            mCell.setBorder(Table.NO_BORDER);
        }
        // Null padding means zero padding here as well, so header cells built with null sit flush
        // against the cell edges.
        if (aPadding == null) {
            PDF_Util.setCellPadding(mCell, new Insets(0, 0, 0, 0));
        } else {
            PDF_Util.setCellPadding(mCell, aPadding);
        }
        return mCell;
    }

    /**
     * Returns a paragraph with standard formatting.
     *
     * @param aText Some text.
     * @param aFont The desired font.
     * @return A paragraph.
     */
    public static Paragraph getParagraph(String aText, Font aFont) {
        // The text is wrapped in a Phrase so the font applies to this text only and not to any
        // later additions.
        Paragraph mParagraph = new Paragraph();
        mParagraph.add(new Phrase(aText, aFont));
        return mParagraph;
    }

    /**
     * Returns a paragraph with standard data formatting.
     *
     * @param aDataText Data text.
     * @return A paragraph.
     */
    public static Paragraph getParagraphData(String aDataText) {
        return getParagraph(aDataText, getStdDataFont());
    }

    /**
     * Returns a paragraph with standard header formatting.
     *
     * @param aHeaderText Header text.
     * @return A paragraph.
     */
    public static Paragraph getParagraphHeader(String aHeaderText) {
        return getParagraph(aHeaderText, getStdLabelFont());
    }

    /**
     * Returns a paragraph with standard header formatting adjacent to a
     * non-bold note.
     *
     * @param aHeaderText Header text.
     * @param aNoteText Note text.
     * @return A paragraph.
     */
    public static Paragraph getParagraphHeaderWithNote(String aHeaderText, String aNoteText) {
        Paragraph mParagraph = new Paragraph();
        mParagraph.add(new Phrase(aHeaderText, getStdLabelFont()));
        // The leading space keeps the italic note from running into the bold header text.
        mParagraph.add(new Phrase(new StringBuffer(" ").append(aNoteText).toString(), getStdNoteFont()));
        return mParagraph;
    }

    /**
     * Returns a paragraph with a checkbox formatted as a string.
     *
     * @param aLabelText Label for the checked checkbox.
     * @param aLabelFont The font of the label for the checked checkbox.
     * @param aChecked True if the checkbox should be displayed checked.
     * @return A paragraph.
     */
    public static Paragraph getParagraphCheckBox(String aLabelText, Font aLabelFont, boolean aChecked) {
        Paragraph mParagraph = new Paragraph();
        mParagraph.add(getPhraseCheckBox(aChecked));
        mParagraph.add(new Phrase(aLabelText, aLabelFont));
        return mParagraph;
    }

    /**
     * Returns a paragraph with a radio button formatted as a string.
     *
     * @param aLabelText Label for the checked radio button.
     * @param aLabelFont The font of the label for the checked radio button.
     * @param aChecked True if the radio button should be displayed checked.
     * @return A paragraph.
     */
    public static Paragraph getParagraphRadioButton(String aLabelText, Font aLabelFont, boolean aChecked) {
        Paragraph mParagraph = new Paragraph();
        mParagraph.add(getPhraseRadioButton(aChecked));
        mParagraph.add(new Phrase(aLabelText, aLabelFont));
        return mParagraph;
    }

    /**
     * Returns the phrase representing a checkbox with or without a check.
     *
     * @param aChecked True if the checkbox should display a check.
     * @return A phrase representing a checkbox.
     */
    public static Phrase getPhraseCheckBox(boolean aChecked) {
        if (aChecked) {
            // The checked and unchecked forms have the same width in the fixed Courier font, so
            // labels line up whatever the state.
            return new Phrase("[X] ",
                              PDF_Util.getStdFixedFont());
        } else {
            return new Phrase("[ ] ",
                              PDF_Util.getStdFixedFont());
        }
    }

    /**
     * Returns the phrase representing a radio button with or without a check.
     *
     * @param aChecked True if the radio button should display a check.
     * @return A phrase representing a radio button.
     */
    public static Phrase getPhraseRadioButton(boolean aChecked) {
        if (aChecked) {
            // The bullet and the space give a filled and an empty button of equal width in
            // Courier; the trailing space separates the mark from its label.
            return new Phrase("(\u2022) ",
                              PDF_Util.getStdFixedFont());
        } else {
            return new Phrase("( ) ",
                              PDF_Util.getStdFixedFont());
        }
    }

    /**
     * Adds a standard header and data cell pair to a table.
     *
     * @param aTable Add the cells to this table.
     * @param aHeaderText Header text.
     * @param aDataText Data text.
     */
    public static void addStdHeaderDataCellToTable(PdfPTable aTable, String aHeaderText, String aDataText) {
        // An empty note and null font and padding select the defaults in the full overload.
        addStdHeaderDataCellToTable(aTable, aHeaderText, "", aDataText, null, null);
    }

    /**
     * Adds a standard header, note and data cell pair to a table.
     *
     * @param aTable Add the cells to this table.
     * @param aHeaderText Header text.
     * @param aNoteText Note text.
     * @param aDataText Data text.
     */
    public static void addStdHeaderDataCellToTable(PdfPTable aTable, String aHeaderText, String aNoteText, String aDataText) {
        addStdHeaderDataCellToTable(aTable, aHeaderText, aNoteText, aDataText, null, null);
    }

    /**
     * Adds a standard header, note and data cell pair to a table.
     *
     * @param aTable Add the cells to this table.
     * @param aHeaderText Header text.
     * @param aNoteText Header note.
     * @param aDataText Data text.
     * @param aDataFont Data font or null for the default data font.
     * @param aDataPaddingOverride Data padding insets, or null for the default.
     */
    public static void addStdHeaderDataCellToTable(PdfPTable aTable, String aHeaderText, String aNoteText, String aDataText, Font aDataFont, Insets aDataPaddingOverride) {
        PdfPCell mCellHeader;
        PdfPCell mCellData;
        Paragraph mParagraphData;
        Paragraph mParagraphHeader;
        Insets mDataCellPadding;

        // aNoteText must not be null; callers without a note pass "", which drops the trailing
        // note phrase entirely.
        if (aNoteText.length() > 0) {
            mParagraphHeader = PDF_Util.getParagraphHeaderWithNote(aHeaderText, aNoteText);
        } else {
            mParagraphHeader = PDF_Util.getParagraphHeader(aHeaderText);
        }

        mCellHeader = PDF_Util.getStdNoBorderCell(mParagraphHeader, null);

        // An empty string here would leave a cell with no text; a single space still gives it one
        // line of data-font height, so blank fields keep the same row height as filled ones.
        if (aDataText.length() == 0) {
            aDataText = " "; // Keep the data cell from being empty
        }
        // A null font falls back to the 8-point standard data font.
        if (aDataFont != null) {
            mParagraphData = getParagraph(aDataText, aDataFont);
        } else {
            mParagraphData = PDF_Util.getParagraphData(aDataText);
        }
        // The first-row padding is the default; an override replaces it whole, with no merging of
        // single sides.
        mDataCellPadding = PDF_Util.getStdFirstRowDataPadding();
        if (aDataPaddingOverride != null) {
            mDataCellPadding = aDataPaddingOverride;
        }
        mCellData = PDF_Util.getStdNoBorderCell(mParagraphData, mDataCellPadding);

        // Header is added before data, so in a one-column table the label sits directly above its
        // value; in a two-column table the pair fills one row, and adding them in the other order
        // would swap label and value.
        aTable.addCell(mCellHeader);
        aTable.addCell(mCellData);
    }

    /**
     * Adds a standard header and multiple data cells to a table.
     *
     * @param aTable Add the cells to this table.
     * @param aHeaderText Header text.
     * @param aDataText Data rows.
     */
    public static void addStdHeaderDataCellToTable(PdfPTable aTable, String aHeaderText, ArrayList aDataText) {
        // Passes an empty note, which is the non-null form the full overload needs.
        addStdHeaderDataCellToTable(aTable, aHeaderText, "", aDataText);
    }

    /**
     * Adds a standard header, note and multiple data cells to a table.
     *
     * @param aTable Add the cells to this table.
     * @param aHeaderText Header text.
     * @param aNoteText Note text.
     * @param aDataText Data rows.
     */
    public static void addStdHeaderDataCellToTable(PdfPTable aTable, String aHeaderText, String aNoteText, ArrayList aDataText) {
        PdfPCell mCellData;
        PdfPCell mCellHeader;
        Paragraph mParagraphData;
        Paragraph mParagraphHeader;
        Insets mRowPadding;

        if (aNoteText.length() > 0) {
            mParagraphHeader = PDF_Util.getParagraphHeaderWithNote(aHeaderText, aNoteText);
        } else {
            mParagraphHeader = PDF_Util.getParagraphHeader(aHeaderText);
        }
        mCellHeader = PDF_Util.getStdNoBorderCell(mParagraphHeader, null);
        aTable.addCell(mCellHeader);
        // A null or empty list still adds one blank data cell, so every header is followed by at
        // least one data cell and the table's cell count stays predictable.
        if (aDataText != null && aDataText.size() > 0) {
            for (int i = 0; i < aDataText.size(); i++) {
                // Each element must be a String (a ClassCastException otherwise); trimming removes
                // stray spaces, so a row of only spaces becomes an empty phrase.
                String mDataRowText = ((String) aDataText.get(i)).trim();
                mParagraphData = PDF_Util.getParagraphData(mDataRowText);
                // Only the first row gets the doubled top padding (4 points) that separates it
                // from the header; later rows use 2 points, so the list stays tight.
                if (i == 0) {
                    mRowPadding = PDF_Util.getStdFirstRowDataPadding();
                } else {
                    mRowPadding = PDF_Util.getStdOtherRowDataPadding();
                }
                mCellData = PDF_Util.getStdNoBorderCell(mParagraphData, mRowPadding);
                aTable.addCell(mCellData);
            }
        } else {
            mParagraphData = PDF_Util.getParagraphData(" ");
            // The blank cell uses the vertical-indent padding (top 2, left 8, right 8) rather than
            // the first-row padding, so an empty list sits closer to its header than a filled one.
            mCellData = PDF_Util.getStdNoBorderCell(mParagraphData, PDF_Util.getVertIndentCellPadding());
            aTable.addCell(mCellData);
        }
    }
}
