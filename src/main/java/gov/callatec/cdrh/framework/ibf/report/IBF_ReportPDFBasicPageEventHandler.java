package gov.callatec.cdrh.framework.ibf.report;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Draws the header lines and title on each page, and a footer with the date and "Page X of N",
 * where N is filled in when the document closes.
 */
public class IBF_ReportPDFBasicPageEventHandler extends PdfPageEventHelper
{
  //  Constants    
  public static final int FONT_SIZE_FOOTER = 8;
  public static final int FONT_SIZE_TITLE = 16;

  // Template that displays the total number of pages.
  private PdfTemplate tmpPageCount;

  // The Base Font to Use for Footer Text
  private BaseFont footerBaseFont;

  // The Base Font to Use for Header Text
  private BaseFont headerBaseFont;

  // Report Title
  private String reportTitle;

      
      
      
  /**
   *    Constructor method.
   */
  public IBF_ReportPDFBasicPageEventHandler(String aReportTitle)
  {
    // Store the report title
    reportTitle = aReportTitle;     
  }


  /*-------------------------
   *  Page Event Handler Methods
   * -------------------------*/   
  /*-----
  * onOpenDocument - initialize the PDF variables to be used by other methods in this class
  *-----*/
  public void onOpenDocument(PdfWriter aPdfWriter, Document aDocument)
  {
    try
    {
      // Initialize Template
      tmpPageCount = aPdfWriter.getDirectContent().createTemplate(20, 20);

      // Initialize Base Font for Header
      headerBaseFont = BaseFont.createFont(BaseFont.HELVETICA_BOLDOBLIQUE, BaseFont.WINANSI, false);
      
      // Initialize Base Font for Footer
      footerBaseFont = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, false);
    }
    catch (Exception aException)
    { 
      // If setup fails, the fonts or template stay null and the later page events throw, print the
      // error, and skip their drawing.
      System.out.println(" caught a " + aException.getClass() + "\n with message: " + aException.getMessage());
      aException.printStackTrace();
    }
  }


  /*-----
  * onStartPage
  *-----*/
  public void onStartPage(PdfWriter aPdfWriter, Document aDocument)
  {
    try
    {
      // Draw lines above and below the header text
      PdfContentByte  mContentByte = aPdfWriter.getDirectContent();
      mContentByte.setLineWidth(0.3f);

      // Override the following to set the starting position for the title line
      mContentByte.moveTo(aDocument.left(), aDocument.top() + 40f);
      
      // Override the following to set the ending position for the title line
      mContentByte.lineTo(aDocument.right(), aDocument.top() + 40f);
      mContentByte.stroke();

      // Override the following to set the starting position for the subtitle line
      mContentByte.moveTo(aDocument.left(), aDocument.top() + 10f);

      // Override the following to set the ending position for the subtitle line
      mContentByte.lineTo(aDocument.right(), aDocument.top() + 10f);
      mContentByte.stroke();

      // Write report title
      mContentByte.beginText();
      mContentByte.setFontAndSize(headerBaseFont, FONT_SIZE_TITLE);

      // Override the ALIGN_LEFT in the following line to change the position of the title text in the header area
      mContentByte.showTextAligned(PdfContentByte.ALIGN_LEFT, reportTitle,  (aDocument.left()), aDocument.top() + 20f, 0);

      mContentByte.endText();
    }
    catch (Exception aException)
    { 
      System.out.println(" caught a " + aException.getClass() + "\n with message: " + aException.getMessage());
      aException.printStackTrace();
    }
  }

  
  /*-----
  * onEndPage - This will be carried out for each page transition
  *-----*/
  public void onEndPage(PdfWriter aPdfWriter, Document aDocument)
  {
    try
    {
        // Get a date
        // - Declare tools
        SimpleDateFormat mDateFormatter = new SimpleDateFormat();
        // The date is taken again for each page, so pages can show different minutes.
        GregorianCalendar mCalendar = new GregorianCalendar();
        Date mDateToday = mCalendar.getTime();
        
        // - Specify desired format
        mDateFormatter.applyPattern("M/d/yyyy 'at' h:mm a");
        
        // - Apply the formatter to the date
        String mDateText = mDateFormatter.format(mDateToday);
      
       // Content Byte Object
       PdfContentByte  mContentByte = aPdfWriter.getDirectContent();
              
       // Begin Text
       mContentByte.beginText();
         
       // Override the following to set Font & Font Size
       mContentByte.setFontAndSize(footerBaseFont, FONT_SIZE_FOOTER);

       // Content for Created By: eSubmitter on
       String mFooterText2 = "Created By: eSubmitter on " + mDateText;
     
       // - Override the ALIGN_LEFT in the following line to change the position of the content of the Created By
       mContentByte.showTextAligned(PdfContentByte.ALIGN_LEFT, mFooterText2, (aDocument.left()), aDocument.bottom() - 10, 0);

       // - Override the following to set the existing font and font size
       mContentByte.setFontAndSize(footerBaseFont, FONT_SIZE_FOOTER);
       // - Override the ALIGN_RIGHT in the following line to change the position of the content of the Page X of
        mContentByte.showTextAligned(PdfContentByte.ALIGN_RIGHT, "Page " + aPdfWriter.getPageNumber() + " of      ", aDocument.right(), aDocument.bottom() - 10, 0);
        
       // End Text
       mContentByte.endText();
       
       // Add Page Count Template
       // - Override the following to change the position of the page count
       mContentByte.addTemplate(tmpPageCount, aDocument.right() - 10, aDocument.bottom() - 10);
    }
    catch (Exception aException)
    { 
      System.out.println(" caught a " + aException.getClass() + "\n with message: " + aException.getMessage());
      aException.printStackTrace();
    }
  }
    

  /*-----
  * onCloseDocument - write the total count of pages into the page count template.
  *-----*/
  public void onCloseDocument(PdfWriter aPdfWriter, Document aDocument)
  {
    try
    {
      tmpPageCount.beginText();
      tmpPageCount.setFontAndSize(footerBaseFont, FONT_SIZE_FOOTER);
      tmpPageCount.setTextMatrix(0, 0);
      // By the time the document closes the writer's page number is one past the last page, so
      // subtracting 1 gives the total page count.
      tmpPageCount.showText( (aPdfWriter.getPageNumber() - 1) + "");
      tmpPageCount.endText();
    }
    catch (Exception aException)
    { 
      System.out.println(" caught a " + aException.getClass() + "\n with message: " + aException.getMessage());
      aException.printStackTrace();
    }    
  }  

  
}
