/*
 * Keeps named text styles for the PDF utilities in a flat string property table. Each style is a
 * name prefix, and each font, colour or padding part is stored under that prefix plus a fixed
 * suffix, as a decimal string. The setters write these entries, and the getters parse them back
 * into iText Font and AWT Color or Insets objects, using a built-in default for any missing entry.
 * initDefaultStyleProperties replaces the whole table with the standard set of five font styles
 * and four padding styles.
 */
package gov.callatec.cdrh.apps.pdfutil;

import com.lowagie.text.Font;

import java.awt.Color;
import java.awt.Insets;
import java.util.Properties;

public class PDF_StyleProperties extends Properties {
   /**
    * Style names act as key prefixes. A font style and a padding style could share one prefix,
    * because their suffixes do not overlap.
    */
   public static final String STYLE_FONT_HEADER = "StyleFontHeader";
   public static final String STYLE_FONT_LABEL = "StyleFontLabel";
   public static final String STYLE_FONT_DATA = "StyleFontData";
   public static final String STYLE_FONT_NOTE = "StyleFontNote";
   public static final String STYLE_FONT_FIXED = "StyleFontFixed";   
   public static final String STYLE_PADDING_STANDARD = "StylePaddingStandard";   
   public static final String STYLE_PADDING_LISTFIRSTROW = "StylePaddingListFirstRow";   
   public static final String STYLE_PADDING_LISTROW = "StylePaddingListRow";
   public static final String STYLE_PADDING_BLOCKINDENT = "StylePaddingBlockIndent";
   
   /**
    * Font families are stored as the iText integer codes rather than by name, so getFont can pass
    * them straight to the Font constructor.
    */
   public static final int FONT_FAMILY_HELV = Font.HELVETICA;
   public static final int FONT_FAMILY_COURIER = Font.COURIER;
   public static final int FONT_SIZE_HEADER = 9;
   public static final int FONT_SIZE_TEXT = 8;
   public static final int PADDING_TOP = 2;
   public static final int PADDING_LEFT = 4;
   public static final int PADDING_BOTTOM = 6;
   public static final int PADDING_RIGHT = 4;
   public static final int PADDING_INDENT = 8;
   public static final int PADDING_SPACE = 2;
   
   /**
    * Suffixes appended to a style name to build the real property key, for example
    * STYLE_FONT_HEADER + PROP_FONT_SIZE gives "StyleFontHeader.font.size".
    */
   private static final String PROP_FONT_NAME = ".font.name"; 
   private static final String PROP_FONT_STYLE = ".font.style"; 
   private static final String PROP_FONT_SIZE = ".font.size";
   private static final String PROP_COLOR_RED = ".color.red";
   private static final String PROP_COLOR_GREEN = ".color.green";
   private static final String PROP_COLOR_BLUE = ".color.blue";
   private static final String PROP_PADDING_TOP = ".inset.top";
   private static final String PROP_PADDING_LEFT = ".inset.left";
   private static final String PROP_PADDING_BOTTOM = ".inset.bottom";
   private static final String PROP_PADDING_RIGHT = ".inset.right";
   
   /**
    * clear() runs first, so every entry is removed, including colours and any entries loaded or
    * set earlier. Only the nine default styles remain, none of them with a colour.
    */
   public void initDefaultStyleProperties() {
      clear();
      setFont(STYLE_FONT_HEADER, PDF_StyleProperties.FONT_FAMILY_HELV, Font.BOLD, PDF_StyleProperties.FONT_SIZE_HEADER);
      setFont(STYLE_FONT_LABEL, PDF_StyleProperties.FONT_FAMILY_HELV, Font.BOLD, PDF_StyleProperties.FONT_SIZE_TEXT);
      setFont(STYLE_FONT_DATA, PDF_StyleProperties.FONT_FAMILY_HELV, Font.NORMAL, PDF_StyleProperties.FONT_SIZE_TEXT);
      setFont(STYLE_FONT_NOTE, PDF_StyleProperties.FONT_FAMILY_HELV, Font.ITALIC, PDF_StyleProperties.FONT_SIZE_TEXT);
      setFont(STYLE_FONT_FIXED, PDF_StyleProperties.FONT_FAMILY_COURIER, Font.NORMAL, PDF_StyleProperties.FONT_SIZE_TEXT);
      setPadding(STYLE_PADDING_STANDARD, PDF_StyleProperties.PADDING_TOP, PDF_StyleProperties.PADDING_LEFT,PDF_StyleProperties. PADDING_BOTTOM, PDF_StyleProperties.PADDING_RIGHT);
      // List first rows get a top padding of 4 and no bottom padding. Later rows (LISTROW) get
      // only PADDING_SPACE (2) on top, so the first item sits a little further below its header
      // than items sit below each other.
      setPadding(STYLE_PADDING_LISTFIRSTROW, 4, PDF_StyleProperties.PADDING_LEFT, 0, PDF_StyleProperties.PADDING_RIGHT);
      setPadding(STYLE_PADDING_LISTROW, PDF_StyleProperties.PADDING_SPACE, PDF_StyleProperties.PADDING_LEFT, 0, PDF_StyleProperties.PADDING_RIGHT);
      setPadding(STYLE_PADDING_BLOCKINDENT, PDF_StyleProperties.PADDING_SPACE, PDF_StyleProperties.PADDING_INDENT, PDF_StyleProperties.PADDING_BOTTOM, PDF_StyleProperties.PADDING_INDENT);
   }
   
   public Font getFont(String aKey) {
      // A missing entry falls back to family 1, style 0 and size 8. A value that is present but
      // not numeric makes Integer.parseInt throw NumberFormatException. A new Font is built on
      // every call, so callers may change it without touching the stored style.
      int mName = Integer.parseInt(getProperty(aKey + PROP_FONT_NAME, "1")); 
      int mStyle = Integer.parseInt(getProperty(aKey + PROP_FONT_STYLE, "0")); 
      int mSize = Integer.parseInt(getProperty(aKey + PROP_FONT_SIZE, "8"));
      Font mFont = new Font(mName, mStyle, mSize);
      // The colour entries default to -1 here, unlike in getColor. A colour is applied only if all
      // three parts exist and are non-negative. Otherwise the font keeps iText's default colour.
      int mRed = Integer.parseInt(getProperty(aKey + PROP_COLOR_RED, "-1"));
      int mGreen = Integer.parseInt(getProperty(aKey + PROP_COLOR_GREEN, "-1"));
      int mBlue = Integer.parseInt(getProperty(aKey + PROP_COLOR_BLUE, "-1"));
      if ((mRed >= 0) && (mGreen >= 0) && (mBlue >= 0))
         mFont.setColor(getColor(aKey));
      return mFont;
   }
   
   /**
    * A negative colour part skips setColor entirely. Any colour stored earlier under the same key
    * then stays in place rather than being cleared.
    */
   public void setFont(String aKey, int aName, int aStyle, int aSize, int aRed, int aGreen, int aBlue) {
      setProperty(aKey + PROP_FONT_NAME, Integer.toString(aName));
      setProperty(aKey + PROP_FONT_STYLE, Integer.toString(aStyle));
      setProperty(aKey + PROP_FONT_SIZE, Integer.toString(aSize));
      if ((aRed >= 0 ) && (aGreen >= 0) && (aBlue >= 0)) 
         setColor(aKey, aRed, aGreen, aBlue);      
   }
   
   /**
    * Passes -1 for each colour part, so only the name, style and size entries are written.
    */
   public void setFont(String aKey, int aName, int aStyle, int aSize) {
      setFont(aKey, aName, aStyle, aSize, -1, -1, -1);      
   }
   
   public Color getColor(String aKey) {
      // Here missing parts default to 0, so a key with no colour entries yields black.
      int mRed = Integer.parseInt(getProperty(aKey + PROP_COLOR_RED, "0"));
      int mGreen = Integer.parseInt(getProperty(aKey + PROP_COLOR_GREEN, "0"));
      int mBlue = Integer.parseInt(getProperty(aKey + PROP_COLOR_BLUE, "0"));
      return new java.awt.Color(mRed, mGreen, mBlue);
   }
   
   public void setColor(String aKey, int aRed, int aGreen, int aBlue) {
      setProperty(aKey + PROP_COLOR_RED, Integer.toString(aRed));
      setProperty(aKey + PROP_COLOR_GREEN, Integer.toString(aGreen));
      setProperty(aKey + PROP_COLOR_BLUE, Integer.toString(aBlue));
   }
   
   public Insets getPadding(String aKey) {
      // Any missing side defaults to 0, so an unknown style name gives zero padding on all four
      // sides.
      int mTop = Integer.parseInt(getProperty(aKey + PROP_PADDING_TOP, "0"));
      int mLeft = Integer.parseInt(getProperty(aKey + PROP_PADDING_LEFT, "0"));
      int mBottom = Integer.parseInt(getProperty(aKey + PROP_PADDING_BOTTOM, "0"));
      int mRight = Integer.parseInt(getProperty(aKey + PROP_PADDING_RIGHT, "0"));
      return new Insets(mTop, mLeft, mBottom, mRight);
   }
   
   public void setPadding(String aKey, int aTop, int aLeft, int aBottom, int aRight) {
      setProperty(aKey + PROP_PADDING_TOP, Integer.toString(aTop));
      setProperty(aKey + PROP_PADDING_LEFT, Integer.toString(aLeft));
      setProperty(aKey + PROP_PADDING_BOTTOM, Integer.toString(aBottom));
      setProperty(aKey + PROP_PADDING_RIGHT, Integer.toString(aRight));
   }
   
}
