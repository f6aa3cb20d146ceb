package gov.callatec.cdrh.apps.pdf2579;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfWriter;

import gov.callatec.cdrh.apps.XML2PDF.X2P_DataStore;

import java.awt.Insets;
import java.io.FileOutputStream;

/**
 * Manage generating the FDA Form 2579 PDF from the data store
 *
 */
public class PDF_ReportOutput
{
  
  public final static int SIZE_INCH                    = 72;
  /**
   * 0.25 x 72 = 18 points, a quarter inch.
   */
  public final static int MARGIN_TOP                   = (int) (0.25 * SIZE_INCH);
  public final static int MARGIN_LEFT                  = (int) (0.25 * SIZE_INCH);
  /**
   * 0.5 x 72 = 36 points; the extra height holds the footer that the page event draws below the
   * margin.
   */
  public final static int MARGIN_BOTTOM                = (int) (0.50 * SIZE_INCH);
  public final static int MARGIN_RIGHT                 = (int) (0.25 * SIZE_INCH);

  public final static int FONT_TITLE_SMALL_SIZE        = 6;
  public final static int FONT_TITLE_MEDIUM_SIZE       = 8;
  public final static int FONT_TITLE_LARGE_SIZE        = 9;
  
  
  // Local Constants
  public final static String EXCEPTION_NO_FILE_OR_DATA = "NoFileNameOrDataProvided";
  public final static String FORM_TITLE                = "Form FDA 2579";
  public final static String FORM_AUTHOR               = "FDA/CDRH Form 2579 Creator";
  
  // Instance Variables
  private String            fileName;
  private X2P_DataStore     dataStore;
  private boolean           includeBlankDigitalSignature;
  private Document          documentRpt;
  private PDF_TableBase     tableMain;
  

  /** 
   * Initialize instance variables 
   * 
   * @param aFileName
   * @param aDataStore
   * @param aIncludeBlankDigitalSignature
   */
  public PDF_ReportOutput(String      aFileName,
                          X2P_DataStore   aDataStore,
                          boolean         aIncludeBlankDigitalSignature)
  {
    
    fileName                    = aFileName;
    dataStore                   = aDataStore;
    includeBlankDigitalSignature = aIncludeBlankDigitalSignature;

  } // PDF_ReportOutput
  

  /**
   * Generate and save the 2579 report.  Assemble tables that make up
   * each of the pages.  Set the PDF generation properties for title,
   * page format and margins.
   * 
   * @return true if PDF report could be generated
   */
  public boolean outputReport()
  {

    // for return value
    boolean  mResult = false;
    
    try
    {
      
      // A null fileName throws here and goes to the catch, so the method still returns false
      // instead of throwing.
      if ((fileName.length() > 0) && (dataStore != null))
      {
        
        documentRpt = new Document();
        documentRpt.setPageSize(PageSize.LETTER);
        documentRpt.setMargins (MARGIN_LEFT, MARGIN_RIGHT, MARGIN_TOP, MARGIN_BOTTOM);
        
        // get this instance, need afterward to add template
        PdfWriter mPdfWriter = PdfWriter.getInstance(documentRpt, new FileOutputStream(fileName));
        // The PDF version is set on the writer before the document is opened.
        mPdfWriter.setPdfVersion(PdfWriter.PDF_VERSION_1_5);
        // set page count listener
        mPdfWriter.setPageEvent(new PDF_PageEventHandler());
        // ready to dump out to pdf
        documentRpt.addTitle(FORM_TITLE);
        // The title and author strings are also reused for the subject, keywords and creator.
        documentRpt.addAuthor(FORM_AUTHOR);
        documentRpt.addSubject(FORM_TITLE);
        documentRpt.addKeywords(FORM_TITLE);
        documentRpt.addCreator(FORM_AUTHOR);
        // The page event must be registered before open(), or onOpenDocument never runs and the
        // page-count template is never made.
        documentRpt.open();
        
        // output report pages 
        tableMain = new PDF_TableBase(dataStore, mPdfWriter, 1);
        // A one-column table at full width; each section is a single cell holding its own table.
        tableMain.setWidthPercentage(100f);
        tableMain.setHorizontalAlignment(Element.ALIGN_CENTER);
        // The first four rows (header, spacer, section 1-2, spacer) are marked as header rows, so
        // iText repeats them at the top of each page.
        tableMain.setHeaderRows(4);
        // spacer between sections
        PdfPCell mCellSpacer = 
          tableMain.getPdfUtil()
                   .getNoBorderCell(tableMain.getPdfUtil()
                                             .getParagraph("",
                                                           null), 
                                    new Insets(5,
                                               0,
                                               0,
                                               0));
        
        // build up cells for each section
        // add them to a main table which displays
        // the entire report 
        
        // add the table header
        outputTableHeader();
        
        // add spacer 
        tableMain.addCell(mCellSpacer);
        
        // add first two sections
        outputSection1_2();
        
        // add spacer 
        tableMain.addCell(mCellSpacer);        

        // add third section
        outputSection3();
        
        // add spacer 
        tableMain.addCell(mCellSpacer);        
        
        // add fourth section
        outputSection4();
        
        // add spacer 
        tableMain.addCell(mCellSpacer);        
        
        // add fifth section
        outputSection5();
        
        // add sixth section
        tableMain.addCell(mCellSpacer);        
        
        // The order of the addCell calls sets the row order, and that order decides which rows
        // fall inside the four header rows above.
        outputSection6();
        
        // finally, render to PDF and close report file
        documentRpt.add(tableMain);
        // close() fires onCloseDocument, which writes the total page count; it must come after the
        // table is added.
        documentRpt.close();
        
        // just created the report without problems !
        mResult = true;
        
      } // if good input data provided
      
      else
      {
        
        // Any error before open() or during output skips close(), so the file may be left
        // incomplete; the method then returns false.
        throw new Exception(EXCEPTION_NO_FILE_OR_DATA);
        
      } // else bad inputs passed in
      
    } // try
    
    catch (Exception aException)
    {

      // Errors are only printed; callers learn of failure from the false return.
      System.out.println (" caught a " + aException.getClass ()+ "\n with message: " + aException.getMessage ());
      aException.printStackTrace ();

    } // catch
    
    // return with results
    return mResult;
    
  } // outputReport
  
  
  /** Output PDF cell for Table Header portion of 2579 */
  private void outputTableHeader()
  {
    
    // table container for section / page
    PDF_TableHeader  mTableHeader = new PDF_TableHeader();
    
    // build section cells / portions of table
    // with subtables along the way, finally
    // have a complete Entry Page section, add
    // that to main table
    
    // header cell
    tableMain.addCell(tableMain.getPdfUtil().getCellForTable(mTableHeader));
    
  }

  
  /** Output PDF cell for Section 1 and Section 2 of 2579 */
  private void outputSection1_2()
  {
    
    // table container for section / page
    PDF_TableSection1_2 mTableSection1_2 = new PDF_TableSection1_2();
    
    // build section cells / portions of table
    // with subtables along the way, finally
    // have a complete Entry Page section, add
    // that to main table
    
    // section 1_2 cell
    tableMain.addCell(tableMain.getPdfUtil().getCellForTable(mTableSection1_2));
    
  } // outputSection1_2
  

  /** Output PDF cell for Section 3 of 2579 */
  private void outputSection3()
  {
    
    // table container for section / page
    PDF_TableSection3  mTableSection3 = new PDF_TableSection3();
    
    // build section cells / portions of table
    // with subtables along the way, finally
    // have a complete Entry Page section, add
    // that to main table
    
    // section 3 cell
    tableMain.addCell(tableMain.getPdfUtil().getCellForTable(mTableSection3));
    
  } // outputSection3
  
  
  /** Output PDF cell for Section 4 of 2579 */
  private void outputSection4()
  {
    
    // table container for section / page
    PDF_TableSection4  mTableSection4 = new PDF_TableSection4();
    
    // build section cells / portions of table 
    // with subtables along the way, finally
    // have a complete Entry Page section, add
    // that to main table
    
    // section 4 cell
    tableMain.addCell(tableMain.getPdfUtil().getCellForTable(mTableSection4));
    
  } // outputSection4


  /** Output PDF cell for Section 5 of 2579 */
  private void outputSection5()
  {
    
    // table container for section / page
    PDF_TableSection5  mTableSection5 = new PDF_TableSection5(includeBlankDigitalSignature);
    
    // build section cells / portions of table 
    // with subtables along the way, finally
    // have a complete Entry Page section, add
    // that to main table
    
    // section 5 cell
    tableMain.addCell(tableMain.getPdfUtil().getCellForTable(mTableSection5));
    
  } // outputSection5


  /** Output PDF cell for Section 6 of 2579 */
  private void outputSection6()
  {
    
    // table container for section / page
    PDF_TableSection6  mTableSection6 = new PDF_TableSection6();
    
    // build section cells / portions of table 
    // with subtables along the way, finally
    // have a complete Entry Page section, add
    // that to main table
    
    // section 6 cell
    tableMain.addCell(tableMain.getPdfUtil().getCellForTable(mTableSection6));
    
  }


} // PDF_ReportOutput
