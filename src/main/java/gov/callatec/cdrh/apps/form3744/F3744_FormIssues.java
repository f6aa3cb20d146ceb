package gov.callatec.cdrh.apps.form3744;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import gov.callatec.cdrh.apps.pdfutil.PDF_StyleProperties;
import gov.callatec.cdrh.apps.pdfutil.PDF_Util;

import java.awt.Insets;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * @file F3744_FormIssues.java
 * @desc Produces a pdf White Form 3744 Data Validation Issues List
 *       using the iText java library.
 * 
 */

public class F3744_FormIssues {
    // Page properties
    public static final int SIZE_INCH = 72;  // Points per inch
    /**
     * Margins are in points, so 1 * SIZE_INCH is 72 points, one inch.
     */
    public static final int MARGIN_TOP = 1 * SIZE_INCH;  // inch
    public static final int MARGIN_LEFT = 1 * SIZE_INCH;  // inch
    public static final int MARGIN_BOTTOM = 1 * SIZE_INCH;  // inch
    public static final int MARGIN_RIGHT = 1 * SIZE_INCH;  // inch

    // Default styles for paragraphs in the pdf
    public static final int FONT_TITLE_SMALL_SIZE = 6; // small text points
    public static final int FONT_TITLE_MEDIUM_SIZE = 8; // medium text points
    public static final int FONT_TITLE_LARGE_SIZE = 9; // large text points
    public static final String STYLE_FONT_TITLE_LARGE = "FontTitleLarge";
    public static final String STYLE_FONT_SUMMARY = "FontSummary";
    public static final int FONT_SUMMARY_SIZE = 10; // summary text points
    public static final int FONT_LARGE_SIZE = 14; // large text points

    // Report properties
    private String fileName;   // Name of output file
    /**
     * Each list holds the issues of one report section and is passed straight to the pdf helper.
     */
    private ArrayList problemDoseContainer;
    private ArrayList problemIngredientMissing;
    private ArrayList problemIngedientQuantity;
    private PdfWriter pdfWriter;
    private Document  documentRpt;
    private PdfPTable tableMain;
    private PDF_Util pdfUtil;

    /**
     * Class Contructor
     *
     * @param aFileName name of the output pdf file
     * @param aProblemDoseContainer dosage and container issues
     * @param aProblemIngredientMissing missing ingredient issues
     * @param aProblemIngedientQuantity inconsistent quantity issues
     */
    public F3744_FormIssues(String aFileName, ArrayList aProblemDoseContainer,
                            ArrayList aProblemIngredientMissing,
                            ArrayList aProblemIngedientQuantity) {
        // The lists are kept by reference and read only when outputReport runs.
        this.fileName = aFileName;
        this.problemDoseContainer  = aProblemDoseContainer;
        this.problemIngredientMissing  = aProblemIngredientMissing;
        this.problemIngedientQuantity  = aProblemIngedientQuantity;
    }

    /**
     * Produce a pdf document that normally has multiple pages
     * using a PDFTable object.
     * @return boolean indicating success or failure
     */
    public boolean outputReport() {
        boolean mResult = false;
        try {
            // Create the pdf document and get a writer.
            //  Use a landscape letter page size.
            documentRpt = new Document();
            // Rotating the letter size swaps width and height, giving a landscape page of 11 x 8.5
            // inches, which is 792 x 612 points.
            documentRpt.setPageSize(PageSize.LETTER.rotate());
            // The Document argument order is left, right, top, bottom, which differs from the
            // constant declaration order; each margin is 72 points, so the usable width is 792 -
            // 144 = 648 points.
            documentRpt.setMargins(MARGIN_LEFT, MARGIN_RIGHT, MARGIN_TOP,
                                   MARGIN_BOTTOM);
            // The writer must be attached before open() so that content is written to the file;
            // the file is created or overwritten here, even if a later step fails.
            pdfWriter = PdfWriter.getInstance(documentRpt,
                                            new FileOutputStream(fileName));
            pdfWriter.setPdfVersion(PdfWriter.VERSION_1_5);
            documentRpt.open();
            // Create base pdf utils object with initialized data
            pdfUtil = new PDF_Util();
            PDF_StyleProperties mStyleProperties = pdfUtil.getStyleProperties();
            // Defaults are loaded before the two custom styles are added, so that the default set
            // is in place when getParagraph later looks up these style names.
            mStyleProperties.initDefaultStyleProperties();
            // Create new styles
            mStyleProperties.setFont(STYLE_FONT_TITLE_LARGE, Font.BOLD,
                                     FONT_LARGE_SIZE, Font.BOLD);
            mStyleProperties.setFont(STYLE_FONT_SUMMARY, Font.BOLD,
                                     FONT_SUMMARY_SIZE, Font.NORMAL);
            // Create main table consisting of one cell holding
            // other tables.
            tableMain = new PdfPTable(1);
            tableMain.setWidthPercentage(100);
            tableMain.setHorizontalAlignment(Element.ALIGN_CENTER);
            // With split late off, a row that does not fit in the space left on a page is split at
            // once instead of moving to the next page first; every section is one row of the
            // single column table, so a long issues list would otherwise jump to a fresh page.
            tableMain.setSplitLate(false);
            // Spacing cell for between the report sections
            PdfPCell mCellSpacer = pdfUtil.getNoBorderCell(pdfUtil.getParagraph("", null),
                                                             new Insets(15, 0, 0, 0));

            // Output form title
            outputFormTitle();
            tableMain.addCell(mCellSpacer);

            // Output form summary
            outputFormSummary();

            // Output the three data sections
            if (problemDoseContainer != null  &&
                problemDoseContainer.size() > 0) {
                tableMain.addCell(mCellSpacer);
                outputProblemDoseContainer();
            }
            if (problemIngredientMissing != null  &&
                problemIngredientMissing.size() > 0) {
                tableMain.addCell(mCellSpacer);
                outputProblemIngredientMissing();
            }
            if (problemIngedientQuantity != null  &&
                problemIngedientQuantity.size() > 0) {
                tableMain.addCell(mCellSpacer);
                outputProblemIngedientQuantity();
            }

            // Add main table to the document
            documentRpt.add(tableMain);
            // Close the document writer
            documentRpt.close();
            // Success is set only after close() returns; any exception leaves the result false and
            // is logged to standard output, not rethrown.
            mResult = true;
        } catch(Exception aException) {
            // The document is not closed on this path, so the output file may be left incomplete.
            System.out.println(" caught a " + aException.getClass() + "\n" +
                               " with message: " + aException.getMessage());
            aException.printStackTrace();
        }
        return(mResult);
    }

    /**
     * Output the form title.
     */
    private void outputFormTitle() throws DocumentException{
        // Output the title in a cell
        Paragraph mParagraphTitle =
                  pdfUtil.getParagraph("Antimicrobial Animal Drug Distribution Report\n" +
                                      "eSubmitter List of Issues Identified During Validation",
                                      STYLE_FONT_TITLE_LARGE);
        PdfPCell mCellTitle = pdfUtil.getNoBorderCell(mParagraphTitle, null);
        tableMain.addCell(mCellTitle);
    }

    /**
     * Output the Dosage and container Non-compliance issues.
     */
    private void outputProblemDoseContainer() throws DocumentException{
        // Each section is built in its own one column table and then wrapped as a single cell of
        // the main table.
        PdfPTable mTable = new PdfPTable(1);
        pdfUtil.addHeaderAboveDataListCellToTable(mTable,
                "Issues identified when analyzing the Dosage and container sections",
                problemDoseContainer);
        tableMain.addCell(pdfUtil.getCellForTable(mTable));
    }

    /**
     * Output the Missing Ingredient issues.
     */
    private void outputProblemIngredientMissing() throws DocumentException{
        PdfPTable mTable = new PdfPTable(1);
        pdfUtil.addHeaderAboveDataListCellToTable(mTable,
                "Missing ingredient issues when comparing the active ingredient " +
                "and total quantities distributed sections",
                problemIngredientMissing);
        tableMain.addCell(pdfUtil.getCellForTable(mTable));
    }

    /**
     * Output the Inconsistent Ingredient Quantity issues.
     */
    private void outputProblemIngedientQuantity() throws DocumentException{
        PdfPTable mTable = new PdfPTable(1);
        pdfUtil.addHeaderAboveDataListCellToTable(mTable,
                "Inconsistent quantity issues when comparing the active ingredient " +
                 "and total quantities distributed sections",
                problemIngedientQuantity);
        tableMain.addCell(pdfUtil.getCellForTable(mTable));
    }

    /**
     * Output the form summary descriptive paragraph.
     */
    private void outputFormSummary() throws DocumentException {
        // Output the summary in a cell
        Paragraph mParagraphSummary =
                  pdfUtil.getParagraph("The following list of issues were identified during the " +
                        "analysis of the data provided. It is required that these issues " +
                        "be corrected before the report can be submitted. " +
                        "The remainder of the report is available for review " +
                        "following this issues list.",
                        STYLE_FONT_SUMMARY);
        PdfPCell mCellSummary = pdfUtil.getNoBorderCell(mParagraphSummary, null);
        tableMain.addCell(mCellSummary);
    }
}
