package gov.callatec.cdrh.framework.esf.report;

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
 * This class defines PdfPageEventHelper functionality specific for this application.
 * The PdfPageEventHelper class is used to create a header and footer for the PDF report.
 */
public class ESF_ReportSubmissionBlankPageHandler extends PdfPageEventHelper
    {
    /**
     * This template is drawn on every page while still empty and is filled only when the document
     * closes, which is how each footer can show the final page total.
     */
    private PdfTemplate tmpPageCount; // used to display total pages
    private BaseFont footerBaseFont;
    private BaseFont headerBaseFont;
    private String reportTitle;

    public static final int FONT_SIZE_FOOTER = 8;
    public static final int FONT_SIZE_TITLE = 16;

    /** Constructor for PdfPageEventHelper object specific for the blank submission report.
     *@param aReportTitle Text displayed in the head of every page.
     */
    public ESF_ReportSubmissionBlankPageHandler(String aReportTitle)
        {
        super();
        this.reportTitle = aReportTitle;
        }

    /** Initializes the page handler by using this method */
    public void onOpenDocument(PdfWriter aPdfWriter, Document aDocument)
        {
        try {
            // The 20x20 box must be big enough to hold the widest page-count number at the footer
            // font size.
            tmpPageCount = aPdfWriter.getDirectContent().createTemplate(20, 20);
            // If font creation fails, the error is only logged, and later pages will draw text
            // with a null font.
            headerBaseFont = BaseFont.createFont("Helvetica-BoldOblique", "Cp1252", false);
            footerBaseFont = BaseFont.createFont("Helvetica", "Cp1252", false);
            }
        catch (Exception aException)
            {
            System.out.println(" caught a " + aException.getClass() + "\n with message: " + aException.getMessage());
            aException.printStackTrace();
            }
        }

    /** Formats the header text for each page of the report.  Creates a line at top of page for header. */
    public void onStartPage(PdfWriter aPdfWriter, Document aDocument)
        {
        try {
            PdfContentByte mDirectContent = aPdfWriter.getDirectContent();
            mDirectContent.setLineWidth(0.3f);
            // Two rules are drawn 40 and 10 points above the content top, and the title baseline
            // sits between them at 20, so the header stays outside the body area.
            mDirectContent.moveTo(aDocument.left(), aDocument.top() + 40);
            mDirectContent.lineTo(aDocument.right(), aDocument.top() + 40);
            mDirectContent.stroke();
            mDirectContent.moveTo(aDocument.left(), aDocument.top() + 10);
            mDirectContent.lineTo(aDocument.right(), aDocument.top() + 10);
            mDirectContent.stroke();
            mDirectContent.beginText();
            mDirectContent.setFontAndSize(headerBaseFont, FONT_SIZE_TITLE);
            mDirectContent.showTextAligned(PdfContentByte.ALIGN_LEFT, reportTitle, aDocument.left(), aDocument.top() + 20, 0);
            mDirectContent.endText();
            }
        catch (Exception aException)
            {
            System.out.println(" caught a " + aException.getClass() + "\n with message: " + aException.getMessage());
            aException.printStackTrace();
            }
        }

    /** Formats the footer text for each page of the report. */
    public void onEndPage(PdfWriter aPdfWriter, Document aDocument)
        {
        try {
            SimpleDateFormat mDateFormatter = new SimpleDateFormat();    // used for converting the date into a string
            GregorianCalendar mCalendar = new GregorianCalendar();
            Date mDateToday = mCalendar.getTime();                      // new server date-time object
            // The timestamp is taken again for each page, so a long report can show different
            // times on different pages.
            mDateFormatter.applyPattern("M/d/yyyy 'at' h:mm a");        // simple format for date text string

            String mDateText = mDateFormatter.format(mDateToday);
            PdfContentByte mDirectContent = aPdfWriter.getDirectContent();

            mDirectContent.beginText();
            mDirectContent.setFontAndSize(footerBaseFont, FONT_SIZE_FOOTER);
            mDirectContent.showTextAligned(PdfContentByte.ALIGN_LEFT, "Document Key: Specialized Response content is defined within straight brackets [ ]; Special code: [L] List of Values.", aDocument.left(), aDocument.bottom() - 10, 0);
            mDirectContent.showTextAligned(PdfContentByte.ALIGN_LEFT, "Created By: eSubmitter on " + mDateText, aDocument.left(), aDocument.bottom() - 20, 0);
            mDirectContent.setFontAndSize(footerBaseFont, FONT_SIZE_FOOTER);
            // The trailing spaces leave room for the total-pages template placed just after this
            // text.
            mDirectContent.showTextAligned(PdfContentByte.ALIGN_RIGHT, "Page " + aPdfWriter.getPageNumber() + " of      ", aDocument.right(), aDocument.bottom() - 20, 0);
            mDirectContent.endText();
            // The template sits 10 points left of the right margin, on the same baseline as the
            // "Page N of" text.
            mDirectContent.addTemplate(tmpPageCount, aDocument.right() - 10, aDocument.bottom() - 20);
            }
        catch (Exception aException)
            {
            System.out.println(" caught a " + aException.getClass() + "\n with message: " + aException.getMessage());
            aException.printStackTrace();
            }

        }

    /** Routine called by PDF handler when document is closed. Makes sure the page count is updated properly */
    public void onCloseDocument(PdfWriter aPdfWriter, Document aDocument)
        {
        try {
            tmpPageCount.beginText();
            tmpPageCount.setFontAndSize(footerBaseFont, FONT_SIZE_FOOTER);
            tmpPageCount.setTextMatrix(0,0);
            // When the document closes, the writer's page number is already one past the last
            // page, so one is subtracted to get the total.
            tmpPageCount.showText(""+(aPdfWriter.getPageNumber() - 1));
            tmpPageCount.endText();
            }
        catch (Exception aException)
            {
            System.out.println(" caught a " + aException.getClass() + "\n with message: " + aException.getMessage());
            aException.printStackTrace();
            }
        }
    }
