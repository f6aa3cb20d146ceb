/*
 * Sets up PDF output for 510(k) documents. It takes the style properties inherited from PDF_Util,
 * resets them to their defaults, then registers three named Helvetica fonts that other code looks
 * up by the STYLE_ constants.
 */
package gov.callatec.cdrh.apps.cdrh510k;

import com.lowagie.text.Font;

import gov.callatec.cdrh.apps.pdfutil.PDF_StyleProperties;
import gov.callatec.cdrh.apps.pdfutil.PDF_Util;

/**
 * Purpose:		CDRH510K Specific Methods for creating PDF Documents.
 */
public class CDRH510K_PdfUtil extends PDF_Util {
	public static final String STYLE_FONT_HEADER_LARGE = "FontHeaderLarge";

	public static final String STYLE_FONT_HEADER_MEDIUM = "FontHeaderMedium";
	
	public static final String STYLE_FONT_STANDARD = "FontStandard";

	public static final int FONT_LARGE_SIZE = 12;

	public static final int FONT_MEDIUM_SIZE = 10;

	public static final int FONT_SMALL_SIZE = 10;

	public CDRH510K_PdfUtil() {
		PDF_StyleProperties mStyleProperties = getStyleProperties();
		mStyleProperties.initDefaultStyleProperties();
		// arguments: style name, font family, size, font style
		mStyleProperties.setFont(STYLE_FONT_HEADER_LARGE, Font.HELVETICA, FONT_LARGE_SIZE, Font.BOLD);
		mStyleProperties.setFont(STYLE_FONT_HEADER_MEDIUM, Font.HELVETICA, FONT_MEDIUM_SIZE, Font.BOLD);
		// Standard text uses the medium size, so it matches the medium header at 10 points and
		// differs only by being NORMAL instead of BOLD.
		mStyleProperties.setFont(STYLE_FONT_STANDARD, Font.HELVETICA, FONT_MEDIUM_SIZE, Font.NORMAL);
	}
}
