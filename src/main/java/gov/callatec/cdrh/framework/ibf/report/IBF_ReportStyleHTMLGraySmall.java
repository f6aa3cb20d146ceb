/*
 * Supplies a small-font, gray-only variant of the HTML report style, turning numbered text styles
 * into fonts and numbered color roles into shades of gray. getFont builds a font for a style only
 * when super.getFont returns null, then registers it with setFont so later requests for that style
 * get the stored object back. getColor keeps no state: it picks a fixed shade for roles 0 to 12
 * and hands every other role to the superclass. getDefaultBorderColor always answers dark gray.
 */
package gov.callatec.cdrh.framework.ibf.report;

/**
 * HTML report style with gray backgrounds and small fonts
 */
public class IBF_ReportStyleHTMLGraySmall extends IBF_ReportStyleHTML {
    // --------------------------------------------------------------------------------------------------------------
    // Class Variables
    public final static String COLOR_WHITE		= "#FFFFFF";
    /**
     * These constants are #RRGGBB gray levels. The medium shade is used for roles 10 and 11, and
     * the dark one for borders.
     */
    public final static String COLOR_BLACK		= "#000000";
    public final static String COLOR_GRAY_LT	= "#F5F5F5";
    public final static String COLOR_GRAY_MD	= "#D0D0D0";
    public final static String COLOR_GRAY_DK	= "#8E8E8E";

    // --------------------------------------------------------------------------------------------------------------
    // Methods - FONT - Override default style
    @Override
    public IBF_ReportFormatHTMLFont getFont(int aStyle) {
        // A non-null result means this style was already built or stored, and it is returned
        // unchanged, so the size table below only runs on the first request for each style number.
        IBF_ReportFormatHTMLFont mFont = super.getFont(aStyle);
        if (mFont == null) {
            String mFontFace;
            int mFontSize;
            int mFontStyle;
            // Sizes run from 1 to 3, one step below the large gray variant, except style 7, which
            // keeps size 4 with code 1.
            if (aStyle == 7) {				// Warning / Error message
                mFontFace = "arial,helvetica,georgia,verdana";
                mFontSize = 4;
                mFontStyle = 1;
            } else if (aStyle == 2) {			// Section header
                mFontFace = "arial,helvetica,georgia,verdana";
                mFontSize = 3;
                mFontStyle = 1;
            } else if (aStyle == 3) {		// Property Label
                mFontFace = "arial,helvetica,georgia,verdana";
                mFontSize = 2;
                mFontStyle = 0;
            } else if (aStyle == 4) {			// Property Label
                mFontFace = "arial,helvetica,georgia,verdana";
                mFontSize = 1;
                mFontStyle = 1;
            } else if (aStyle == 5) {			// Table Header
                mFontFace = "arial,helvetica,georgia,verdana";
                mFontSize = 1;
                mFontStyle = 2;
            } else if (aStyle == 6) {			// Table Label
                mFontFace = "arial,helvetica,georgia,verdana";
                mFontSize = 1;
                mFontStyle = 2;
            } else if (aStyle == 1) {		// Formatted Text
                mFontFace = "courier new";
                mFontSize = 1;
                mFontStyle = 0;
            } else {
                // Any other style number, including 0 and negatives, falls through to this
                // default: the sans-serif list, size 1, code 0.
                mFontFace = "arial,helvetica,georgia,verdana";
                mFontSize = 1;
                mFontStyle = 0;
            }
            mFont = new IBF_ReportFormatHTMLFont(mFontFace,mFontSize,mFontStyle);
            // Registers the new font under its style number so the null check above can find it on
            // later calls.
            setFont(aStyle,mFont);
        }
        return mFont;
    }

    // --------------------------------------------------------------------------------------------------------------
    // Methods - Color - Override default style
    @Override
    public String getColor(int aColorStyle) {
        String mColor;
        // Roles are tested in order and the first match wins. Role 1 gives white, roles 10 and 11
        // medium gray, and roles 0, 2 to 9 and 12 light gray.
        if (aColorStyle == 0) {								// Basic report color
            mColor = COLOR_GRAY_LT;
        } else if (aColorStyle == 1) {				// Report Background
            mColor = COLOR_WHITE;
        } else if (aColorStyle == 2) {		// Report Header Background
            mColor = COLOR_GRAY_LT;
        } else if (aColorStyle == 3) {					// Label Background
            mColor = COLOR_GRAY_LT;
        } else if (aColorStyle == 4) {				// Section Title Background
            mColor = COLOR_GRAY_LT;
        } else if (aColorStyle == 5) {				// Error Message Text
            mColor = COLOR_GRAY_LT;
        } else if (aColorStyle == 6) {				// Pass Message Text
            mColor = COLOR_GRAY_LT;
        } else if (aColorStyle == 7) {				// Warning Message Text
            mColor = COLOR_GRAY_LT;
        } else if (aColorStyle == 8) {					// Error Message Background Color
            mColor = COLOR_GRAY_LT;
        } else if (aColorStyle == 9) {
            mColor = COLOR_GRAY_LT;
        } else if (aColorStyle == 11) {
            mColor = COLOR_GRAY_MD;
        } else if (aColorStyle == 10) {
            mColor = COLOR_GRAY_MD;
        } else if (aColorStyle == 11) {
            mColor = COLOR_GRAY_MD;
        } else if (aColorStyle == 12) {
            mColor = COLOR_GRAY_LT;
        } else {
            // Role numbers outside 0 to 12 are resolved by the superclass, so its palette still
            // covers them.
            mColor = super.getColor(aColorStyle);
        }
        return mColor;
    }

    // --------------------------------------------------------------------------------------------------------------
    @Override
    public String getDefaultBorderColor() {
        // The border is dark gray whatever roles or fonts are in use.
        return COLOR_GRAY_DK;
    }
}
