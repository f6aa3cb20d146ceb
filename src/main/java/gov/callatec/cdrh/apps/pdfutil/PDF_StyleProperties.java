/*
 * Keeps named fonts, colors and paddings as flat string entries in a Properties map, each stored
 * under a style key plus a suffix. The setters write integers as decimal strings, and the getters
 * parse them back into an iText Font, an AWT Color or Insets. A missing entry falls back to a
 * literal default. initDefaultStyleProperties clears the map and writes five fonts and four
 * paddings, so the STYLE_ keys resolve only after it has run or after matching entries are set.
 * Any stored value that is not an integer makes a getter throw NumberFormatException.
 */
package gov.callatec.cdrh.apps.pdfutil;

import com.lowagie.text.Font;

import java.awt.Color;
import java.awt.Insets;
import java.util.Properties;

public class PDF_StyleProperties extends Properties
{
  // Key for common styles
  public final static String STYLE_FONT_HEADER = "StyleFontHeader";
  public final static String STYLE_FONT_LABEL = "StyleFontLabel";
  public final static String STYLE_FONT_NORMAL = "StyleFontNormal";
  public final static String STYLE_FONT_NOTE = "StyleFontNote";
  public final static String STYLE_FONT_FIXED = "StyleFontFixed";

  // Font family mappings
  public final static int FONT_FAMILY_HELV = Font.HELVETICA;
  public final static int FONT_FAMILY_TIMES_ROMAN = Font.TIMES_ROMAN;
  public final static int FONT_FAMILY_COURIER = Font.COURIER;

  // Font size defaults
  public final static int FONT_SIZE_HEADER = 9;
  public final static int FONT_SIZE_LABEL = 8;
  public final static int FONT_SIZE_NORMAL = 8;
  public final static int FONT_SIZE_NOTE = 8;
  public final static int FONT_SIZE_FIXED = 8;

  // Key for common paddings
  public final static String STYLE_PADDING_STANDARD = "StylePaddingStandard";
  public final static String STYLE_PADDING_LISTFIRSTROW = "StylePaddingListFirstRow";
  public final static String STYLE_PADDING_LISTROW = "StylePaddingListRow";
  public final static String STYLE_PADDING_BLOCKINDENT = "StylePaddingBlockIndent";

  // Values for common paddings
  public final static int PADDING_TOP = 2;
  public final static int PADDING_LEFT = 4;
  public final static int PADDING_BOTTOM = 6;
  public final static int PADDING_RIGHT = 4;
  public final static int PADDING_INDENT = 8;
  public final static int PADDING_SPACE = 2;

  // Sub-properties for font
  private final static String PROP_FONT_NAME = ".font.name";
  /**
   * Entry names are the style key followed by one of these suffixes, e.g.
   * "StyleFontHeader.font.size".
   */
  private final static String PROP_FONT_STYLE = ".font.style";
  private final static String PROP_FONT_SIZE = ".font.size";
  private final static String PROP_COLOR_RED = ".color.red";
  private final static String PROP_COLOR_GREEN = ".color.green";
  private final static String PROP_COLOR_BLUE = ".color.blue";

  // Sub-properties for padding
  private final static String PROP_PADDING_TOP = ".inset.top";
  private final static String PROP_PADDING_LEFT = ".inset.left";
  private final static String PROP_PADDING_BOTTOM = ".inset.bottom";
  private final static String PROP_PADDING_RIGHT = ".inset.right";

  // Reset to the default styles and paddings
  public void initDefaultStyleProperties()
  {
    // Initialize properties
    clear();

    // Create the defined styles
    setFont(STYLE_FONT_HEADER, FONT_FAMILY_HELV, FONT_SIZE_HEADER, Font.BOLD);
    // The four-argument setFont writes no color entries, so getFont leaves the color of these
    // default fonts unset.
    setFont(STYLE_FONT_LABEL, FONT_FAMILY_HELV, FONT_SIZE_LABEL, Font.BOLD);
    setFont(STYLE_FONT_NORMAL, FONT_FAMILY_HELV, FONT_SIZE_NORMAL, Font.NORMAL);
    setFont(STYLE_FONT_NOTE, FONT_FAMILY_HELV, FONT_SIZE_NOTE, Font.ITALIC);
    setFont(STYLE_FONT_FIXED, FONT_FAMILY_COURIER, FONT_SIZE_FIXED, Font.NORMAL);

    // Create the defined paddings
    setPadding(STYLE_PADDING_STANDARD, PADDING_TOP, PADDING_LEFT, PADDING_BOTTOM, PADDING_RIGHT);
    // PADDING_LEFT is also used as the top value, so the first list row gets top 4, left 4, bottom
    // 0, right 4, while later rows get top 2.
    setPadding(STYLE_PADDING_LISTFIRSTROW, PADDING_LEFT, PADDING_LEFT, 0, PADDING_LEFT);
    setPadding(STYLE_PADDING_LISTROW, PADDING_TOP, PADDING_LEFT, 0, PADDING_LEFT);
    // With the constants above this gives top 2, left 8, bottom 6, right 8.
    setPadding(STYLE_PADDING_BLOCKINDENT, PADDING_TOP, PADDING_INDENT, PADDING_BOTTOM, PADDING_INDENT);
  }

  /**
   * Name, style and size default to the literals given when missing. A color is applied only if
   * all three color entries exist and are 0 or more; the "-1" default makes any missing entry skip
   * the color.
   */
  public Font getFont( String aKey )
  {
    // Get font values
    int mName = Integer.parseInt(getProperty(aKey + PROP_FONT_NAME, "1"));
    int mStyle = Integer.parseInt(getProperty(aKey + PROP_FONT_STYLE, "0"));
    int mSize = Integer.parseInt(getProperty(aKey + PROP_FONT_SIZE, "8"));

    // Build font with no color
    Font mFont = new Font( mName, mSize, mStyle );

    int mRed = Integer.parseInt( getProperty(aKey + PROP_COLOR_RED, "-1") );
    int mGreen = Integer.parseInt( getProperty(aKey + PROP_COLOR_GREEN, "-1") );
    int mBlue = Integer.parseInt( getProperty(aKey + PROP_COLOR_BLUE, "-1") );

    // If color defined then set color in font
    if (( mRed >= 0 ) && ( mGreen >= 0 ) && ( mBlue >= 0 ))
    {
      // getColor re-reads the same three entries, which were just checked to be present.
      mFont.setColor( getColor(aKey) );
    }

    return mFont;
  }
  
  /**
   * The color is stored only when every component is above zero, so (0, 128, 255) writes no color
   * entries and any earlier color entries for the key stay as they were.
   */
  public void setFont(String aKey, int aName, int aSize, int aStyle, int aRed, int aGreen, int aBlue)
  {
    setProperty(aKey + PROP_FONT_NAME, Integer.toString(aName));
    setProperty(aKey + PROP_FONT_STYLE, Integer.toString(aStyle));
    setProperty(aKey + PROP_FONT_SIZE, Integer.toString(aSize));

    if (( aRed > 0 ) && ( aGreen > 0 ) && ( aBlue > 0 ))
    {
      setColor( aKey, aRed, aGreen, aBlue );
    }
  }

  public void setFont(String aKey, int aName, int aSize, int aStyle)
  {
    // The -1 components fail the above-zero test, so no color entries are written.
    setFont( aKey, aName, aSize, aStyle, -1, -1, -1 );
  }

  /**
   * Missing components read as 0, so a key with no color entries yields black; Color throws
   * IllegalArgumentException for any component outside 0–255.
   */
  public Color getColor( String aKey )
  {
    int mRed = Integer.parseInt(getProperty(aKey + PROP_COLOR_RED, "0"));
    int mGreen = Integer.parseInt(getProperty(aKey + PROP_COLOR_GREEN, "0"));
    int mBlue = Integer.parseInt(getProperty(aKey + PROP_COLOR_BLUE, "0"));

    return new Color(mRed, mGreen, mBlue);
  }

  /**
   * The values are not range-checked, so out-of-range components are stored as given and only fail
   * later in getColor.
   */
  public void setColor( String aKey, int aRed, int aGreen, int aBlue )
  {
    setProperty(aKey + PROP_COLOR_RED, Integer.toString(aRed));
    setProperty(aKey + PROP_COLOR_GREEN, Integer.toString(aGreen));
    setProperty(aKey + PROP_COLOR_BLUE, Integer.toString(aBlue));
  }
  
  /**
   * Each missing side reads as 0, so an unknown key gives Insets(0, 0, 0, 0).
   */
  public Insets getPadding(String aKey)
  {
    // Get padding values
    int mTop = Integer.parseInt(getProperty(aKey + PROP_PADDING_TOP, "0"));
    int mLeft = Integer.parseInt(getProperty(aKey + PROP_PADDING_LEFT, "0"));
    int mBottom = Integer.parseInt(getProperty(aKey + PROP_PADDING_BOTTOM, "0"));
    int mRight = Integer.parseInt(getProperty(aKey + PROP_PADDING_RIGHT, "0"));

    // Return padding settings as Insets
    return new Insets( mTop, mLeft, mBottom, mRight );
  }

  /**
   * The arguments follow the Insets constructor order of top, left, bottom, right, and getPadding
   * reads them back in that order.
   */
  public void setPadding(String aKey, int aTop, int aLeft, int aBottom, int aRight)
  {
    // Assign padding settings
    setProperty(aKey + PROP_PADDING_TOP, Integer.toString(aTop));
    setProperty(aKey + PROP_PADDING_LEFT, Integer.toString(aLeft));
    setProperty(aKey + PROP_PADDING_BOTTOM, Integer.toString(aBottom));
    setProperty(aKey + PROP_PADDING_RIGHT, Integer.toString(aRight));
  }
}
