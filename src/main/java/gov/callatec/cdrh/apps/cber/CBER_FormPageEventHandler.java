/*
 * Page event listener that stamps a footer line on every page: the form number in bold at the left
 * margin and a notice at the right margin, both 10 points below the bottom margin. Fonts are
 * created once in onOpenDocument and reused in onEndPage. The handler therefore has to be
 * registered on the writer before the document is opened. Errors in either step are printed and
 * swallowed, so PDF generation continues.
 */
package gov.callatec.cdrh.apps.cber;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

public class CBER_FormPageEventHandler extends PdfPageEventHelper
{
    public static final int FONT_SIZE_FORM_NUMBER  = 8;
    public static final int FONT_SIZE_FORM_MESSAGE = 8;

    public static final String FORM_NUMBER_TEXT   = "FORM FDA 2567 (10/05)";
    public static final String FORM_MESSAGE_TEXT  = "PREVIOUS EDITION IS OBSOLETE";

    private BaseFont numberBaseFont;
    private BaseFont messageBaseFont;

    public void onOpenDocument(PdfWriter aPdfWriter, Document aDocument)
    {
        try
        {
            // Built-in Helvetica fonts with Windows-1252 encoding and no embedding (last argument
            // false).
            numberBaseFont  = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252, false);
            messageBaseFont = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
        }
        catch(Exception aException)
        {
            System.out.println( " caught a " + aException.getClass() + "\n with message: " + aException.getMessage());
            aException.printStackTrace();
        }
    }

    public void onEndPage(PdfWriter aPdfWriter, Document aDocument)
    {
        try
        {
            PdfContentByte mDirectContent = aPdfWriter.getDirectContent();

            // PDF text operators must sit between beginText and endText; both strings share one
            // text block.
            mDirectContent.beginText();
            mDirectContent.setFontAndSize(numberBaseFont, FONT_SIZE_FORM_NUMBER);
            // Baseline is 10 points under the bottom margin, e.g. bottom() of 36 puts the text at
            // y = 26, starting at the left margin, unrotated.
            mDirectContent.showTextAligned(Element.ALIGN_LEFT, FORM_NUMBER_TEXT, aDocument.left(),
                                           aDocument.bottom() - 10, 0);
            mDirectContent.setFontAndSize(messageBaseFont, FONT_SIZE_FORM_MESSAGE);
            // Right alignment makes the message end exactly at the right margin on the same
            // baseline.
            mDirectContent.showTextAligned(Element.ALIGN_RIGHT, FORM_MESSAGE_TEXT, aDocument.right(),
                                           aDocument.bottom() - 10, 0);
            mDirectContent.endText();
        }
        catch(Exception aException)
        {
            System.out.println( " caught a " + aException.getClass() + "\n with message: " + aException.getMessage());
            aException.printStackTrace();
        }
    }
}
