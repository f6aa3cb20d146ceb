package gov.callatec.cdrh.apps.osb;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import java.io.FileOutputStream;

/**
 * Writes the whole report as one PDF. Every section is one cell of a single-column main table,
 * added in form order.
 */
public class OSB_FormOutput
{
    // Exception messages
    public static final String EXCEPTION_NO_FILE_OR_DATA =
        "NoFileNameOrDataProvided";

    // Form names
    public static final String FORM_TITLE = "Form FDA 3500A";
    public static final String FORM_GENERATED_BY =
        "FDA eSubmitter Generated Form 3500A";

    // Layout settings for the pages
    public static final int SIZE_INCH = 72;
    public static final int MARGIN_TOP = 36;
    public static final int MARGIN_LEFT = 36;
    public static final int MARGIN_BOTTOM = 36;
    public static final int MARGIN_RIGHT = 36;

    //
    // OSB_FormOutput Members
    //
    private String fileName;
    private XML_DataStore dataStore;
    private String formGeneratedBy;
    private OSB_PdfUtil pdfUtil;
    private PdfWriter pdfWriter;
    private Document documentRpt;
    private PdfPTable tableMain;

    /**
     * The file name and data store are checked only when outputReport runs, not here.
     */
    public OSB_FormOutput(String aFileName, XML_DataStore aDataStore)
    {
        this.fileName = aFileName;
        this.dataStore = aDataStore;
        this.formGeneratedBy = FORM_GENERATED_BY;
    }

    public void setFormGeneratedBy(String aFormGeneratedBy)
    {
        this.formGeneratedBy = aFormGeneratedBy;
    }

    public String getFormGeneratedBy()
    {
        return this.formGeneratedBy;
    }

    /**
     * Uses the default structured XML path for section C, placed in the temp location.
     */
    public boolean outputReport()
    {

        // Output the form with the default structured XML path for section C
        final String filePath =
            IBF_Util.getTempLocation() + "structured.xml";
        return this.outputReport(filePath);
    }

    /**
     * Returns false instead of throwing on any failure. The stack trace is printed and the file
     * may be left partly written.
     */
    public boolean outputReport(final String filePath)
    {
        // Setup the result to false incase of exception
        boolean mResult = false;

        try
        {
            // Check for data / ability to create the form
            if ((fileName.length() <= 0) || (dataStore == null))
            {
                throw new Exception(EXCEPTION_NO_FILE_OR_DATA);
            }

            // Setup the document for the report
            this.documentRpt = new Document();
            this.documentRpt.setPageSize(PageSize.LETTER);
            this.documentRpt.setMargins(
                MARGIN_LEFT,
                MARGIN_RIGHT,
                MARGIN_TOP,
                MARGIN_BOTTOM);
            this.pdfWriter = PdfWriter.getInstance(
                documentRpt,
                new FileOutputStream(this.fileName));
            // The PDF version must be set before the document is opened.
            this.pdfWriter.setPdfVersion(PdfWriter.VERSION_1_5);
            // Metadata must be added before open(); later calls would not reach the document info.
            this.documentRpt.addTitle(FORM_TITLE);
            this.documentRpt.addAuthor(this.formGeneratedBy);
            this.documentRpt.addSubject(FORM_TITLE);
            this.documentRpt.addKeywords(FORM_TITLE);
            this.documentRpt.addCreator(this.formGeneratedBy);

            // Open the document
            this.documentRpt.open();

            // Create the pdf utility for use while creating the form
            this.pdfUtil = new OSB_PdfUtil();

            // Create the main table for the form. The table is composed of
            // sections, one cell per section.
            this.tableMain = new PdfPTable(1);
            this.tableMain.setWidthPercentage(100f);
            this.tableMain.setHorizontalAlignment(Element.ALIGN_CENTER);
            // setSplitLate(false) lets a tall section row break across pages instead of moving
            // whole to the next page.
            this.tableMain.setSplitLate(false);
            // The first row, the header, is repeated at the top of each page, so outputHeader must
            // add its cell first.
            this.tableMain.setHeaderRows(1);

            // Output the header
            this.outputHeader();
            this.outputSectionA();
            this.outputSectionB();
            this.outputSectionC(filePath);
            // Create and output each section to the table / cells
            this.outputSectionD();
            this.outputSectionE();
            this.outputSectionF();
            this.outputSectionG();
            this.outputSectionH();
            this.outputAttachmentList();

            // Add the main table to the report
            this.documentRpt.add(this.tableMain);

            // Close the document
            this.documentRpt.close();

            // Set the result to true
            mResult = true;
        }
        catch (Exception aException)
        {
            System.out.println(
                " caught a " +
                aException.getClass() +
                "\n with message: " +
                aException.getMessage());
            aException.printStackTrace();
        }

        return mResult;
    }

    // Header
    private void outputHeader()
    {
        // Create the header table
        final OSB_FormHeader mHeader = new OSB_FormHeader(
            this.dataStore,
            this.pdfWriter,
            this.pdfUtil,
            this.formGeneratedBy);

        // Get the header as a cell and add it to the main table
        this.tableMain.addCell(this.pdfUtil.getCellForTable(mHeader));
    }

    // SECTION A Table
    private void outputSectionA()
    {
        // Create and output the section A table
        final OSB_FormSectionA mSectionA = new OSB_FormSectionA(
            this.dataStore,
            this.pdfWriter,
            this.pdfUtil);

        // Add the table to the cell
        this.tableMain.addCell(this.pdfUtil.getCellForTable(mSectionA));

        // Create and output the second section A table
        final OSB_FormSectionA_2 mSectionA_2 = new OSB_FormSectionA_2(
            this.dataStore,
            this.pdfWriter,
            this.pdfUtil);

        //Add the table to the cell
        this.tableMain.addCell(this.pdfUtil.getCellForTable(mSectionA_2));
    }

    // SECTION B Table
    private void outputSectionB()
    {

        final OSB_FormSectionB mSectionB = new OSB_FormSectionB(
            this.dataStore,
            this.pdfWriter,
            this.pdfUtil);

        // Add the table to the cell
        this.tableMain.addCell(this.pdfUtil.getCellForTable(mSectionB));
    }

    // SECTION C Table
    private void outputSectionC(final String filePath)
    {

        // Create an output the section C table
        final OSB_FormSectionC mSectionC = new OSB_FormSectionC(
            this.dataStore,
            this.pdfWriter,
            this.pdfUtil,
            filePath);

        // Add the table to the cell
        this.tableMain.addCell(this.pdfUtil.getCellForTable(mSectionC));
    }

    // SECTION D Table
    private void outputSectionD()
    {

        // Create and output the section D table
        final OSB_FormSectionD mSectionD = new OSB_FormSectionD(
            this.dataStore,
            this.pdfWriter,
            this.pdfUtil);

        // Add the table to the cell
        this.tableMain.addCell(this.pdfUtil.getCellForTable(mSectionD));
    }

    // SECTION E Table
    private void outputSectionE()
    {

        // Create and output the section E table
        final OSB_FormSectionE mSectionE = new OSB_FormSectionE(
            this.dataStore,
            this.pdfWriter,
            this.pdfUtil);

        // Add the table to the cell
        this.tableMain.addCell(this.pdfUtil.getCellForTable(mSectionE));
    }

    // SECTION F Table
    private void outputSectionF()
    {

        // Create and output the section F table
        final OSB_FormSectionF mSectionF = new OSB_FormSectionF(
            this.dataStore,
            this.pdfWriter,
            this.pdfUtil);

        // Add the table to the cell
        this.tableMain.addCell(this.pdfUtil.getCellForTable(mSectionF));
    }

    // SECTION G Table
    private void outputSectionG()
    {

        // Create and output the section G table
        final OSB_FormSectionG mSectionG = new OSB_FormSectionG(
            this.dataStore,
            this.pdfWriter,
            this.pdfUtil);

        // Add the table to the cell
        this.tableMain.addCell(this.pdfUtil.getCellForTable(mSectionG));
    }

    // SECTION H Table
    private void outputSectionH()
    {
        // Create and output the section H table
        final OSB_FormSectionH mSectionH = new OSB_FormSectionH(
            this.dataStore,
            this.pdfWriter,
            this.pdfUtil);

        // Add the table to the cell
        this.tableMain.addCell(this.pdfUtil.getCellForTable(mSectionH));
    }

    // ATTACHMENT LIST
    private void outputAttachmentList()
    {

        // Create and output the attachment list table
        final OSB_FormAttachmentList mAttachmentList =
            new OSB_FormAttachmentList(
                this.dataStore,
                this.pdfWriter,
                this.pdfUtil);

        // Add the table to the cell
        this.tableMain.addCell(this.pdfUtil.getCellForTable(mAttachmentList));
    }

}
