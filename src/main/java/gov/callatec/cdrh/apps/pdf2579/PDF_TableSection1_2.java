/*
 * Lays out form sections 1 and 2 side by side in a three-column table with a narrow blank spacer
 * column between them. The first row holds the two section header cells. The second row holds
 * nested one-column tables for the equipment location and the assembler's company data. Each
 * nested table fetches a list from the inherited data store by key and passes it, with its label,
 * to an inherited helper that adds them to the table.
 */
package gov.callatec.cdrh.apps.pdf2579;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;

import java.util.ArrayList;

public class PDF_TableSection1_2 extends PDF_TableBase
{

    public static final String SECTION1_HEADER = "1. EQUIPMENT LOCATION";
    public static final String SECTION1_LABEL = "HOSPITAL, DOCTOR OR OFFICE WHERE INSTALLED";

    public static final String SECTION2_HEADER = "2. ASSEMBLER INFORMATION";
    public static final String SECTION2_LABEL = "COMPANY INFORMATION";


    public PDF_TableSection1_2()
    {
        // Columns are section 1, spacer and section 2, so the six addCell calls below make two
        // rows.
        super(3);
        
        try {
            // These relative widths sum to 2.025, so each section gets about 1.00/2.025 ≈ 49.4% of
            // the width and the spacer about 1.2%.
            float mCellWidths[] = {1.00f, 0.025f, 1.00f};
            setWidths(mCellWidths);
        }
        catch (DocumentException e) {
            // On failure only the message is printed and the default equal widths remain, which
            // would make the spacer as wide as each section.
            System.out.println(new StringBuffer(" caught a ").append(e.getClass()).
                                            append("\n with message: ").append(e.getMessage()).toString());
        }
        
        PdfPCell mHeaderCell1 = getSectionHeaderCell(SECTION1_HEADER);
        PDF_TableSection1 mTableSection1 = new PDF_TableSection1(this);
        PdfPCell mCellSection1 = new PdfPCell(mTableSection1);
        getPdfUtil().setCellPadding(mCellSection1, getStandardPadding());
        
        PdfPCell mHeaderCell2 = getSectionHeaderCell(SECTION2_HEADER);
        PDF_TableSection2 mTableSection2 = new PDF_TableSection2(this);
        PdfPCell mCellSection2 = new PdfPCell(mTableSection2);
        getPdfUtil().setCellPadding(mCellSection2, getStandardPadding());
        
        // Empty Cell -- spacer column that runs down the table.
        Paragraph mParagraphBlank = getPdfUtil().getParagraph("", null);
        // An empty paragraph with no font name and null padding. The same cell object fills the
        // spacer column in both rows.
        PdfPCell mCellSpacer = getPdfUtil().getNoBorderCell(mParagraphBlank, null);
        
        // Row one puts the two section headers on either side of the spacer.
        addCell(mHeaderCell1);
        addCell(mCellSpacer);
        addCell(mHeaderCell2);
        
        // Row two holds the section bodies, each a nested table in a cell given the standard
        // padding.
        addCell(mCellSection1);
        addCell(mCellSpacer);
        addCell(mCellSection2);
        
    }

    /**
     * Table Section 1
     */
    private static class PDF_TableSection1 extends PDF_TableBase
    {
        final PDF_TableSection1_2 tableSection1_2;
        
        public PDF_TableSection1(PDF_TableSection1_2 tableSection1_2)
        {
            // One column; the helper call adds the label and the location list from the
            // "equipmentLocation" key to this table.
            super(1);
            
            this.tableSection1_2 = tableSection1_2;
            
            // populate table----------
            
            ArrayList mEquipmentLocation = getDataStore().getCompanyAddress("equipmentLocation", true);        
            
            // employ helper method in superclass
            addHeaderAboveDataListCellToTable(this, SECTION1_LABEL, mEquipmentLocation);
            
        }
    }

    
    /**
     * Table Section 2, Assembler Information/ Company Information
     */
    private static class PDF_TableSection2 extends PDF_TableBase
    {
        final PDF_TableSection1_2 tableSection1_2;
        
        public PDF_TableSection2(PDF_TableSection1_2 tableSection1_2)
        {
            // One column; it is filled the same way as section 1 but with the
            // "assemblerInformation" list and the company label.
            super(1);    
            
            this.tableSection1_2 = tableSection1_2;
            
            // populate table ----------------------------
            
            ArrayList mAssemblerInfo = getDataStore().getCompanyAddress("assemblerInformation", true); 

            // employ helper method in superclass
            addHeaderAboveDataListCellToTable(this, SECTION2_LABEL, mAssemblerInfo);
            
        }

    }
}
