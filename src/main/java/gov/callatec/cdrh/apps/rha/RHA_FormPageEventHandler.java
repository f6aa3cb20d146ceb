package gov.callatec.cdrh.apps.rha;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

/**
 * Page Event Handler, which allows us to add some additional information
 * to the bottom of the page.  In this case, that Form name, and the
 * page number.
 */
public class RHA_FormPageEventHandler extends PdfPageEventHelper {

    /**
     * Font sizes for the footer, in points.
     */
    public static final int FONT_SIZE_FORM_NUMBER = 8;
    public static final int FONT_SIZE_FORM_MESSAGE = 6;
    public static final int FONT_SIZE_PAGES = 8;

    // Used for writing to the bottom.
    private PdfTemplate tmpPageCount;
    /**
     * Both fields are null until onOpenDocument succeeds. If that creation fails, the later events
     * fail too, but their own catch blocks only log it.
     */
    private BaseFont baseFont;

    /**
     * Initialize the template for the page count.
     * @param aPdfWriter the writer
     * @param aDocument the document
     */
    public void onOpenDocument(PdfWriter aPdfWriter, Document aDocument) {
        try {
            // The 20 × 20 template is a placeholder on every page for the total page count, which
            // is only known at close.
            tmpPageCount = aPdfWriter.getDirectContent().createTemplate(20,20);
            // This is the built-in Helvetica with CP1252 encoding, not embedded.
            baseFont = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
        }
        catch (Exception aException) {
            System.out.println(" caught a " + aException.getClass() +
                 "\n with message: " + aException.getMessage());
            aException.printStackTrace();
        }
    }

    /**
     * At the end of each page, add the page number.
     * @param aPdfWriter the writer
     * @param aDocument the document
     */
    public void onEndPage(PdfWriter aPdfWriter, Document aDocument) {
        try {
            // Write at the bottom.
            PdfContentByte mDirectContent = aPdfWriter.getDirectContent();
            mDirectContent.beginText();

            // Start with the form number, the "FORM FDA 2579 (05/07)".
            mDirectContent.setFontAndSize(baseFont, FONT_SIZE_FORM_NUMBER);
            // The footer sits below the bottom margin: the form number is 10 points under the body
            // and the message 18 points under it.
            mDirectContent.showTextAligned(Element.ALIGN_LEFT,
                           "FORM FDA 2579 (05/07)",
                           aDocument.left(),
                           aDocument.bottom() - 10, 0);

            // Add the accompanying message:
            mDirectContent.setFontAndSize(baseFont, FONT_SIZE_FORM_MESSAGE);
            mDirectContent.showTextAligned(Element.ALIGN_LEFT,
                           "(Previous Editions May Be Used)",
                           aDocument.left(),
                           aDocument.bottom() - 18, 0);

            // Show the page number.
            mDirectContent.setFontAndSize(baseFont, FONT_SIZE_PAGES);
            // The trailing spaces leave room for the page-count template drawn over them.
            mDirectContent.showTextAligned(Element.ALIGN_RIGHT,
                           "Page " + aPdfWriter.getPageNumber() + " of    ",
                           aDocument.right(),
                           aDocument.bottom() - 10, 0);
            mDirectContent.endText();

            // Add the template, to get the total number of pages included.
            mDirectContent.addTemplate(tmpPageCount, aDocument.left() + 572, aDocument.bottom() - 10);
        }
        catch (Exception aException) {
            System.out.println(" caught a " + aException.getClass() +
                 "\n with message: " + aException.getMessage());
            aException.printStackTrace();
        }
    }

    /**
     * When closing the document, update the total page count.
     * @param aPdfWriter the writer
     * @param aDocument the document
     */
    public void onCloseDocument(PdfWriter aPdfWriter, Document aDocument) {
        try {
            // Fill in the total page count.
            tmpPageCount.beginText();
            tmpPageCount.setFontAndSize(baseFont, FONT_SIZE_PAGES);
            tmpPageCount.setTextMatrix(0, 0);
            // At close, the writer's page number is one past the last written page, hence the − 1.
            // For example, a 2-page form reports 3 here and shows 2.
            tmpPageCount.showText("" + (aPdfWriter.getPageNumber() - 1) + "");
            tmpPageCount.endText();
        }
        catch (Exception aException) {
            System.out.println(" caught a " + aException.getClass() +
                 "\n with message: " + aException.getMessage());
            aException.printStackTrace();
        }

    }
}
