package gov.callatec.cdrh.apps.rha;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;

import java.awt.Insets;
import java.io.FileOutputStream;

/**
 * Outputs the Reports as a PDF, based on the contents of the XML data store.
 */
public class RHA_FormOutput {

    // Size (in points)
    public static final int SIZE_INCH = 72;

    // Margins
    public static final int MARGIN_TOP = 18;     // 0.25"
    /**
     * Margins are in points at SIZE_INCH per inch, so 18 = 0.25 × 72 and 36 = 0.5 × 72. The larger
     * bottom margin leaves room for the footer lines that RHA_FormPageEventHandler draws at 10 and
     * 18 points below the body.
     */
    public static final int MARGIN_LEFT = 18;    // 0.25"
    public static final int MARGIN_BOTTOM = 36;  // 0.5"
    public static final int MARGIN_RIGHT = 18;   // 0.25"

    // Fonts
    public static final int FONT_TITLE_SMALL_SIZE = 6;
    /**
     * These title sizes match FONT_MEDIUM_SIZE and FONT_LARGE_SIZE in RHA_PdfUtil, so changing one
     * set without the other makes the sizes drift apart.
     */
    public static final int FONT_TITLE_MEDIUM_SIZE = 8;
    public static final int FONT_TITLE_LARGE_SIZE = 9;

    // String Constants.
    public static final String EXCEPTION_NO_FILE_OR_DATA = "NoFileNameOrDataProvided";

    // Document Info.
    public static final String FORM_TITLE = "Form FDA 2579";
    public static final String FORM_AUTHOR = "FDA/CDRH Form 2579 Creator";

    /**
     * These fields are set up in outputReport and then read by the section methods, so those
     * methods must only run from inside it.
     */
    private String fileName;
    private XML_DataStore dataStore;
    private boolean includeBlankDigitalSignature;
    private RHA_PdfUtil pdfUtil;
    private PdfWriter pdfWriter;
    private Document documentRpt;

    // The table to which we add everything.
    private PdfPTable tableMain;

    /**
     * Constructor for form outputter.
     * @param aFileName the full filename to use
     * @param aDataStore the data store to use
     * @param aIncludeBlankDigitalSignature whether to add a blank signature field
     */
    public RHA_FormOutput(String aFileName, XML_DataStore aDataStore,
                          boolean aIncludeBlankDigitalSignature) {
        // The constructor only stores its arguments, and all checks wait until outputReport.
        fileName = aFileName;
        dataStore = aDataStore;
        includeBlankDigitalSignature = aIncludeBlankDigitalSignature;
    }

    /**
     * Outputs the Form.
     * @return true if successful, false if not
     */
    public boolean outputReport() {

        // This stays false unless every step, including close, finishes without an exception.
        boolean mResult = false;

        try {

            // An empty file name or a missing data store ends the run here. A null file name
            // throws from length(), which the catch below also turns into false.
            if ((fileName.length() <= 0) || (dataStore == null)) {
                throw new Exception(EXCEPTION_NO_FILE_OR_DATA);
            }

            // Initialize the document.
            documentRpt = new Document();
            // Page size and margins must be set before open(), because they apply from the first
            // page.
            documentRpt.setPageSize(PageSize.LETTER);
            documentRpt.setMargins(MARGIN_LEFT, MARGIN_RIGHT, MARGIN_TOP, MARGIN_BOTTOM);

            // Use a PDF Writer, to get the higher version number.
            pdfWriter = PdfWriter.getInstance(documentRpt, new FileOutputStream(fileName));
            // The page event has to be registered before open(). Its onOpenDocument creates the
            // page-count template that onEndPage and onCloseDocument use.
            pdfWriter.setPdfVersion(PdfWriter.VERSION_1_5);
            pdfWriter.setPageEvent(new RHA_FormPageEventHandler());

            // The PDF meta information set.
            documentRpt.addTitle(FORM_TITLE);
            // Metadata is added before open() so that it is written into the document information.
            documentRpt.addAuthor(FORM_AUTHOR);
            documentRpt.addSubject(FORM_TITLE);
            documentRpt.addKeywords(FORM_TITLE);
            documentRpt.addCreator(FORM_AUTHOR);

            // Open the document for output.
            documentRpt.open();

            // Set up the utility to help us format the PDF.
            pdfUtil = new RHA_PdfUtil();

            // Set up the table to which we add everything.
            tableMain = new PdfPTable(1);
            // There is one column at full width, and each section is a nested table in its own
            // row.
            tableMain.setWidthPercentage(100);
            tableMain.setHorizontalAlignment(Element.ALIGN_CENTER);
            // With split-late off, a section that does not fit starts on the current page and
            // continues on the next one, instead of moving whole to the next page.
            tableMain.setSplitLate(false);
            // Four header rows repeat on every page: the form header, a spacer, Sections 1 & 2,
            // and another spacer. The add order below has to keep exactly those rows first.
            tableMain.setHeaderRows(4);   // Use the first few rows as a header.

            // Add a general cell spacer for adding to the document.
            PdfPCell mCellSpacer = pdfUtil.getNoBorderCell(pdfUtil.getParagraph("", null),
                                                            new Insets(5,0,0,0));

            // Add the various sections of the document to the table.
            outputTableHeader();
            // This spacer and the one after Sections 1 & 2 are rows 2 and 4 of the repeated
            // header. One cell object is reused for every gap.
            tableMain.addCell(mCellSpacer);
            outputSection1_2();
            tableMain.addCell(mCellSpacer);
            outputSection3();
            tableMain.addCell(mCellSpacer);
            outputSection4();
            tableMain.addCell(mCellSpacer);
            outputSection5();
            tableMain.addCell(mCellSpacer);
            outputSection6();
            
            // Add the table to the end of the document.
            documentRpt.add(tableMain);

            // Done writing data, close the document.
            documentRpt.close();

            // Success!!
            mResult = true;
        }
        catch (Exception aException) {
            // Failures are only logged here. The caller learns of them only through the false
            // return.
            System.out.println(" caught a " + aException.getClass() +
                 "\n with message: " + aException.getMessage());
            aException.printStackTrace();
        }

        return mResult;
    }

    /**
     * Adds the header to the table.
     */
    private void outputTableHeader() {
        // Each section gets the shared writer so that cell events, such as the Section 5 signature
        // field, can write to the same document.
        RHA_FormHeader mTableHeader = new RHA_FormHeader(dataStore, pdfWriter, pdfUtil);
        tableMain.addCell(pdfUtil.getCellForTable(mTableHeader));
    }

    /**
     * Adds Sections 1 & 2 to the table.
     */
    private void outputSection1_2() {
        RHA_FormSection1_2 mTableSection1_2 = new RHA_FormSection1_2(dataStore, pdfWriter, pdfUtil);
        tableMain.addCell(pdfUtil.getCellForTable(mTableSection1_2));
    }

    /**
     * Adds Section 3 to the table.
     */
    private void outputSection3() {
        RHA_FormSection3 mTableSection3 = new RHA_FormSection3(dataStore, pdfWriter, pdfUtil);
        tableMain.addCell(pdfUtil.getCellForTable(mTableSection3));
    }

    /**
     * Adds Section 4 to the table.
     */
    private void outputSection4() {
        RHA_FormSection4 mTableSection4 = new RHA_FormSection4(dataStore, pdfWriter, pdfUtil);
        tableMain.addCell(pdfUtil.getCellForTable(mTableSection4));
    }

    /**
     * Adds Section 5 to the table.
     */
    private void outputSection5() {
        // Only Section 5 takes the signature flag.
        RHA_FormSection5 mTableSection5 = new RHA_FormSection5(dataStore, pdfWriter, pdfUtil,
                                                                includeBlankDigitalSignature);
        tableMain.addCell(pdfUtil.getCellForTable(mTableSection5));
    }

    /**
     * Adds Section 6 to the table.
     */
    private void outputSection6() {
        RHA_FormSection6 mTableSection6 = new RHA_FormSection6(dataStore, pdfWriter, pdfUtil);
        tableMain.addCell(pdfUtil.getCellForTable(mTableSection6));
    }
}
