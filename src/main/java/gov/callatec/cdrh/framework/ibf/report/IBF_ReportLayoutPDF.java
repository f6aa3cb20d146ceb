/*
 * Holds the state a PDF report layout needs: the iText writer and document, a PDF_Util helper, an
 * optional page event handler, a content byte, an outline root with two outline lists, and a
 * linked table-of-contents flag. The flag defaults to true, and the handler is set through
 * setReportPageHandler. addLineBreaks calls addLineBreak once per count, so overriding
 * addLineBreak changes both.
 */
package gov.callatec.cdrh.framework.ibf.report;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfOutline;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import gov.callatec.cdrh.apps.pdfutil.PDF_Util;

import java.util.ArrayList;

public class IBF_ReportLayoutPDF extends IBF_ReportLayout
{
  protected PdfWriter pdfWriter;
  protected Document documentRpt;
  protected PDF_Util pdfUtil = new PDF_Util();
  /**
   * Null until setReportPageHandler is called.
   */
  protected PdfPageEventHelper pageHandler;
  protected PdfContentByte contentByte;
  protected PdfOutline outlineRoot;

  protected ArrayList outlineListCode;
  protected ArrayList outlineListObject;

  /**
   * Defaults to true in the constructor and changes only through setlinkedTOCStatus.
   */
  protected boolean linkedTOCStatus;
  

  /**
  *    Constructor method.
  */
  public IBF_ReportLayoutPDF(IBF_Report aReport)
  {
    super(aReport);
    pageHandler = null;
    contentByte = null;
    outlineRoot = null;

    // Set Default linkedTOCStatus
    linkedTOCStatus = true;
  }

  /*-----
  * setReportPageHandler
  *-----*/
  public void setReportPageHandler(PdfPageEventHelper aPageHandler)
  { pageHandler = aPageHandler; }

  /*-----
  * setlinkedTOCStatus
  *-----*/
  public void setlinkedTOCStatus(boolean alinkedTOCStatus)
  {linkedTOCStatus = alinkedTOCStatus;}

  /*---------------------------------------------------------------------------
  /* PDF Add Element Methods
  /*-------------------------------------------------------------------------*/
  /*-----
  * addLineBreak
  *-----*/
  public void addLineBreak()
  {
  }

  /*-----
  * addLineBreaks
  *-----*/
  public void addLineBreaks(int aLineCount)
  {
    int i;

    // A count of zero or less adds nothing.
    for (i = 0; i < aLineCount; i++)
    { addLineBreak(); }
  }

  /*-----
  * addPageBreak
  *-----*/
  public void addPageBreak()
  {
  }

}
