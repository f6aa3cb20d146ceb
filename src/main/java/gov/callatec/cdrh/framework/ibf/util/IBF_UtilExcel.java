package gov.callatec.cdrh.framework.ibf.util;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.VerticalAlignment;

/**
 * Generic utilities that help with Excel workbooks
 */
@SuppressWarnings("PMD")
public final class IBF_UtilExcel {
  /**
   * Colors defined here. These are the internal color nums used by the Excel
   * lib.
   */
  @SuppressWarnings({"PMD.ExcessivePublicCount"})
  public static short COLOR_AQUA = HSSFColor.AQUA.index;
  public static short COLOR_NORMAL = HSSFColor.AUTOMATIC.index;
  public static short COLOR_BLACK = HSSFColor.BLACK.index;
  public static short COLOR_BLUE = HSSFColor.BLUE.index;
  public static short COLOR_BLUE_GREY = HSSFColor.BLUE_GREY.index;
  public static short COLOR_BRIGHT_GREEN = HSSFColor.BRIGHT_GREEN.index;
  public static short COLOR_BROWN = HSSFColor.BROWN.index;
  public static short COLOR_CORAL = HSSFColor.CORAL.index;
  public static short COLOR_CORNFLOWER_BLUE = HSSFColor.CORNFLOWER_BLUE.index;
  public static short COLOR_DARK_BLUE = HSSFColor.DARK_BLUE.index;
  public static short COLOR_DARK_GREEN = HSSFColor.DARK_GREEN.index;
  public static short COLOR_DARK_RED = HSSFColor.DARK_RED.index;
  public static short COLOR_DARK_TEAL = HSSFColor.DARK_TEAL.index;
  public static short COLOR_DARK_YELLOW = HSSFColor.DARK_YELLOW.index;
  public static short COLOR_GOLD = HSSFColor.GOLD.index;
  public static short COLOR_GREEN = HSSFColor.GREEN.index;
  public static short COLOR_GREY_25_PERCENT = HSSFColor.GREY_25_PERCENT.index;
  public static short COLOR_GREY_40_PERCENT = HSSFColor.GREY_40_PERCENT.index;
  public static short COLOR_GREY_50_PERCENT = HSSFColor.GREY_50_PERCENT.index;
  public static short COLOR_GREY_80_PERCENT = HSSFColor.GREY_80_PERCENT.index;
  public static short COLOR_INDIGO = HSSFColor.INDIGO.index;
  public static short COLOR_LAVENDER = HSSFColor.LAVENDER.index;
  public static short COLOR_LEMON_CHIFFON = HSSFColor.LEMON_CHIFFON.index;
  public static short COLOR_LIGHT_BLUE = HSSFColor.LIGHT_BLUE.index;
  public static short COLOR_LIGHT_CORNFLOWER_BLUE = HSSFColor.LIGHT_CORNFLOWER_BLUE.index;
  public static short COLOR_LIGHT_GREEN = HSSFColor.LIGHT_GREEN.index;
  public static short COLOR_LIGHT_ORANGE = HSSFColor.LIGHT_ORANGE.index;
  public static short COLOR_LIGHT_TURQUOISE = HSSFColor.LIGHT_TURQUOISE.index;
  public static short COLOR_LIGHT_YELLOW = HSSFColor.LIGHT_YELLOW.index;
  public static short COLOR_LIME = HSSFColor.LIME.index;
  public static short COLOR_MAROON = HSSFColor.MAROON.index;
  public static short COLOR_OLIVE_GREEN = HSSFColor.OLIVE_GREEN.index;
  public static short COLOR_ORANGE = HSSFColor.ORANGE.index;
  public static short COLOR_ORCHID = HSSFColor.ORCHID.index;
  public static short COLOR_PALE_BLUE = HSSFColor.PALE_BLUE.index;
  public static short COLOR_PINK = HSSFColor.PINK.index;
  public static short COLOR_PLUM = HSSFColor.PLUM.index;
  public static short COLOR_RED = HSSFColor.RED.index;
  public static short COLOR_ROSE = HSSFColor.ROSE.index;
  public static short COLOR_ROYAL_BLUE = HSSFColor.ROYAL_BLUE.index;
  public static short COLOR_SEA_GREEN = HSSFColor.SEA_GREEN.index;
  public static short COLOR_SKY_BLUE = HSSFColor.SKY_BLUE.index;
  public static short COLOR_TAN = HSSFColor.TAN.index;
  public static short COLOR_TEAL = HSSFColor.TEAL.index;
  public static short COLOR_TURQUOISE = HSSFColor.TURQUOISE.index;
  public static short COLOR_VIOLET = HSSFColor.VIOLET.index;
  public static short COLOR_WHITE = HSSFColor.WHITE.index;
  public static short COLOR_YELLOW = HSSFColor.YELLOW.index;

  /**
   * Make the constructor private to prevent instantiation
   */
  private IBF_UtilExcel() {
  }

  /**
   * Return the excel cell style for the standard excel cell
   * 
   * @param aWorkbook The excel workbook
   * @param aColor The color of the cell
   * @param aBorder Whether the cell gets a thin border
   * @return The cell style
   */
  public static HSSFCellStyle getStandardCellType(final HSSFWorkbook aWorkbook, final short aColor, final boolean aBorder) {
    // Each call adds a new style to the workbook, and the .xls format caps how many styles a
    // workbook can hold, so callers should reuse the returned style across cells rather than call
    // this per cell.
    final HSSFCellStyle mCellStyle = aWorkbook.createCellStyle();

    // Set the text wrap
    mCellStyle.setWrapText(true);

    // Set the fill color
    mCellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
    // The foreground color only shows because the fill pattern above is solid; without that
    // pattern the cell stays unfilled whatever color is passed.
    mCellStyle.setFillForegroundColor(aColor);

    // All four edges get the same thin border, so adjacent bordered cells show one continuous grid
    // line.
    if (aBorder) {
      // Set the cell border
      mCellStyle.setBorderBottom(BorderStyle.THIN);
      mCellStyle.setBorderLeft(BorderStyle.THIN);
      mCellStyle.setBorderRight(BorderStyle.THIN);
      mCellStyle.setBorderTop(BorderStyle.THIN);
    }
    return mCellStyle;
  }

  /**
   * Return the excel cell style for the header
   * 
   * @param aWorkbook The excel workbook
   * @param aColor The color of the header
   * @param aBorder Whether the cell gets a thin border
   * @return The cell style
   */
  public static HSSFCellStyle getHeaderCellType(final HSSFWorkbook aWorkbook, final short aColor, final boolean aBorder) {
    // Builds on the standard style, so wrap, fill and border stay the same and only the alignment
    // differs between header and data cells.
    final HSSFCellStyle mCellStyle = getStandardCellType(aWorkbook, aColor, aBorder);

    // Set the alignment
    mCellStyle.setAlignment(HorizontalAlignment.CENTER);
    mCellStyle.setVerticalAlignment(VerticalAlignment.CENTER);

    return mCellStyle;
  }

  /**
   * Return the excel cell style for a data cell
   * 
   * @param aWorkbook The excel workbook
   * @param aColor The color of the cell
   * @param aBorder Whether the cell gets a thin border
   * @return The cell style
   */
  public static HSSFCellStyle getDataCellType(final HSSFWorkbook aWorkbook, final short aColor, final boolean aBorder) {
    // Left and top alignment keep wrapped multi-line text reading from the top-left corner of the
    // cell.
    final HSSFCellStyle mCellStyle = getStandardCellType(aWorkbook, aColor, aBorder);

    // Set the alignment
    mCellStyle.setAlignment(HorizontalAlignment.LEFT);
    mCellStyle.setVerticalAlignment(VerticalAlignment.TOP);

    return mCellStyle;
  }

  /**
   * Add a text cell with the given value and style
   * 
   * @param aRow The current row
   * @param aColumn The current column
   * @param aHeaderText The header text
   * @param aCellStyle The cell style
   */
  @SuppressWarnings("deprecation")
  public static void addTextCell(final HSSFRow aRow, final short aColumn, final String aHeaderText, final HSSFCellStyle aCellStyle) {
    final HSSFCell mCell = aRow.createCell(aColumn);

    // The cell type is set to string before the value, so the rich text is stored as text and not
    // read as a number or formula.
    mCell.setCellType(HSSFCell.CELL_TYPE_STRING);
    mCell.setCellValue(new HSSFRichTextString(aHeaderText));
    mCell.setCellStyle(aCellStyle);
  }

  /**
   * Set a column width in pixels
   * 
   * @param aSheet HSSFSheet for the column
   * @param aColumnIndex index for the column
   * @param aWidthPixels Width in pixels
   */
  public static void setSheetColumnWidth(final HSSFSheet aSheet, final int aColumnIndex, final double aWidthPixels) {
    // Column units here are fractional character widths. For example, 75 pixels gives 9.2667
    // units.
    double mWidth = convertPixelsToColumnUnits(aWidthPixels);

    // Need to add a fixed amount to get rid of extra space
    mWidth = EXCEL_LEADING + (mWidth * EXCEL_FACTOR);
    // Excel measures column width in 1/256ths of a character. The 182 offset is added to those
    // units, so 75 pixels becomes 182 + 9.2667 * 256, which is about 2554 after the cast.
    aSheet.setColumnWidth((short) aColumnIndex, (short) mWidth);
  }

  /** Number of pixels a character is */
  private static final double CHARACTER_WIDTH = 7.5;
  /**
   * How many pixels of leading every column has
   */
  private static final double PADDING = 5;
  /**
   * Adjustment of leading at the first column unit
   * <note>the amount of needed adjustment changes based<br>
   * on how many characters are needed for the width</note>
   */
  private static final double ADJUST_START = 5;
  /** Adjustment of leading each increment */
  private static final double ADJUST_PER_UNIT = 0.5;
  /**
   * Adjustment of leading of empty columns
   */
  private static final double EXCEL_LEADING = 182;
  /**
   * Excel column size factor
   */
  private static final double EXCEL_FACTOR = 256;

  /**
   * Convert character width to pixels
   * 
   * @param aNumberOfUnits Number of Units
   * @return the number of pixels
   */
  @SuppressWarnings("PMD.ShortVariable")
  private static double convertColumnUnitsToPixels(final double aNumberOfUnits) {
    // This simplifies to 7 * units + 10, so each extra character adds 7 pixels. For example, 9
    // units give 73 pixels.
    return (aNumberOfUnits * CHARACTER_WIDTH) + PADDING + (ADJUST_START - (ADJUST_PER_UNIT * aNumberOfUnits));
  }

  /**
   * Convert pixels to character width<br>
   * <note>this is an approximation only</note>
   * 
   * @param aNumberOfPixels Number of pixels
   * @return the number of units
   */
  @SuppressWarnings("PMD.ShortVariable")
  private static double convertPixelsToColumnUnits(final double aNumberOfPixels) {
    double mNumberOfPixels = aNumberOfPixels;
    mNumberOfPixels -= PADDING;
    // The floor is a starting guess that is never above the answer, so the loop below only has to
    // count upward.
    double mLast = Math.floor(mNumberOfPixels / CHARACTER_WIDTH);

    // This finds the smallest whole unit count whose pixel width reaches the target. The loop ends
    // because each step adds 7 pixels. For example, a target of 70 pixels stops at 9, since 9
    // units give 73 pixels.
    while (convertColumnUnitsToPixels(mLast) < mNumberOfPixels) {
      mLast++;
    }

    // Subtract out missing pixels
    mNumberOfPixels -= ADJUST_START - (mLast * ADJUST_PER_UNIT);
    return mNumberOfPixels / CHARACTER_WIDTH;
  }
}
