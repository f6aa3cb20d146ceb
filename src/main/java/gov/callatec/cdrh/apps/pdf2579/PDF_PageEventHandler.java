package gov.callatec.cdrh.apps.pdf2579;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

/**
 * Handle iText PdfPageEvents just as an onPageEnd
 * to get correct page count in page footer area
 * 
 */
public class PDF_PageEventHandler
     extends PdfPageEventHelper
{

  public final static int FONT_SIZE_FORM_NUMBER  = 8;
  public final static int FONT_SIZE_FORM_MESSAGE = 6;
  public final static int FONT_SIZE_PAGES        = 8;

  
  // Instance Variables
   private PdfTemplate   tmpPageCount;
   private BaseFont      baseFont;


  /** Called when opening PDF, and we listen for open, so setup template here to get page count */
  public void onOpenDocument
        (PdfWriter                     aPdfWriter,
         Document                      aDocument)
  {

    try
    {

      // The 20 x 20 template is a placeholder, drawn on every page and filled in only at close,
      // once the total page count is known.
      tmpPageCount = aPdfWriter.getDirectContent().createTemplate(20, 20);
      // If this call fails, baseFont stays null and every later footer write throws; those errors
      // are caught and printed, not rethrown.
      baseFont = BaseFont.createFont ("Helvetica", BaseFont.WINANSI, false);
      
    } // try
    
    catch (Exception aException)
    {

      System.out.println (" caught a " + aException.getClass ()+ "\n with message: " + aException.getMessage ());
      aException.printStackTrace ();

    } // catch

  } // onOpenDocument
  

  /** Called at the end of each page, print the form footer and page number
   */
  public void onEndPage
        (PdfWriter                     aPdfWriter,
         Document                      aDocument)
  {

    try
    {

      PdfContentByte mDirectContent = aPdfWriter.getDirectContent();
      mDirectContent.beginText();
      mDirectContent.setFontAndSize(baseFont, FONT_SIZE_FORM_NUMBER);
      // Footer lines sit below the bottom margin at bottom-10 and bottom-18, so they need the
      // larger bottom margin set by the report.
      mDirectContent.showTextAligned(PdfContentByte.ALIGN_LEFT, "FORM FDA 2579 (05/07)", (aDocument.left()), (aDocument.bottom() - 10), 0);
      mDirectContent.setFontAndSize(baseFont, FONT_SIZE_FORM_MESSAGE);
      mDirectContent.showTextAligned(PdfContentByte.ALIGN_LEFT, "(Previous Editions May Be Used)", (aDocument.left()), (aDocument.bottom() - 18), 0);
      mDirectContent.setFontAndSize(baseFont, FONT_SIZE_PAGES);
      // The trailing spaces after "of" leave room for the total that the template adds later.
      mDirectContent.showTextAligned(PdfContentByte.ALIGN_RIGHT, ("Page " + aPdfWriter.getPageNumber() + " of    "), aDocument.right(), (aDocument.bottom() - 10), 0);
      mDirectContent.endText();
      // The template goes at left+572, the spot just after "of" on a letter page with quarter-inch
      // margins; moving the page text means moving this offset too.
      mDirectContent.addTemplate(tmpPageCount, (aDocument.left() + 572), (aDocument.bottom() - 10));

    } // try
    
    catch (Exception aException)
    {

      System.out.println (" caught a " + aException.getClass ()+ "\n with message: " + aException.getMessage ());
      aException.printStackTrace ();

    } // catch
    
  } // onEndPage


  /** Called when closing PDF, print correct page count
   */
  public void onCloseDocument
        (PdfWriter                     aPdfWriter,
         Document                      aDocument)
  {

    try
    {
      
      tmpPageCount.beginText();
      tmpPageCount.setFontAndSize(baseFont, FONT_SIZE_PAGES);
      tmpPageCount.setTextMatrix(0, 0);
      // get page number one too high, so
      tmpPageCount.showText("" + (aPdfWriter.getPageNumber() - 1) + "");
      tmpPageCount.endText();
      
    } // try
    
    catch (Exception aException)
    {

      System.out.println (" caught a " + aException.getClass ()+ "\n with message: " + aException.getMessage ());
      aException.printStackTrace ();

    } // catch
    
  }
  
  
} // PDF_PageEventHandler
