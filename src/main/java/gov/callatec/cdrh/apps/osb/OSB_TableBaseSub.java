/*
 * A PdfPTable with one full-width column by default, which turns off late row splitting and
 * applies column widths when it is constructed.
 */
package gov.callatec.cdrh.apps.osb;

import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfPTable;

/**
 ****************************************************************************************   
* Module:          OSB_TableBaseSub.java
 *
 * Description:     For OSB Base class for still useable tables based on parent PdfPTable
 *
 ****************************************************************************************
*/
public class OSB_TableBaseSub extends PdfPTable {
   
    
    /**
    * Constructor
    */
    public OSB_TableBaseSub() {
        this(1, new float[]{1f});
    }

    /**
     * Constructor
     */
    public OSB_TableBaseSub(int aColumnCount, float[] aColumnWidths) {
        super(aColumnCount);
        // With late splitting off, a row that does not fit on the current page is split there
        // rather than first being moved to the next page.
        this.setSplitLate(false);
        
        try {
            this.setWidths(aColumnWidths);
        } catch (DocumentException e) {
            // setWidths throws when the number of widths differs from the column count, such as
            // two widths for three columns; the error is only printed, and the table keeps equal
            // widths.
            System.out.println(" caught a " + e.getClass() + "\n with message: " + e.getMessage());
        }
    }

}
