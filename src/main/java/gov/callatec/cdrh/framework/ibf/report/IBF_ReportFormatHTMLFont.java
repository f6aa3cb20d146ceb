package gov.callatec.cdrh.framework.ibf.report;

/**
 * IBF_ReportFormatHTMLFont
 */

public class IBF_ReportFormatHTMLFont {

    // Constructor information
    private String fontFace;
    /**
     * Size and style are kept as plain ints and returned unchanged; no range or meaning is
     * enforced in this class.
     */
    private int fontSize;
    private int fontStyle;

    /**
     * Constructor
     *
     * @param aFontFace - Font Name
     * @param aFontSize - Font Size
     * @param aFontStyle - Font Style
     */
    public IBF_ReportFormatHTMLFont(String aFontFace, int aFontSize, int aFontStyle) {
        // The values are fixed at construction; there are no setters.
        fontFace = aFontFace;
        fontSize = aFontSize;
        fontStyle = aFontStyle;
    }

    public String getFontFace() {
        return (fontFace);
    }

    public int getFontSize() {
        return (fontSize);
    }

    public int getFontStyle() {
        return (fontStyle);
    }

}
