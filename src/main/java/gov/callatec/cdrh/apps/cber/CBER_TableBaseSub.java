/*
 * Nested-table base with the same column, width and split setup as CBER_TableBase but no shared
 * objects; form inner classes reach the util through their enclosing instance.
 */
package gov.callatec.cdrh.apps.cber;

import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfPTable;

public class CBER_TableBaseSub extends PdfPTable
{

    public CBER_TableBaseSub()
    {
        this(1, new float[]{1f});
    }

    public CBER_TableBaseSub(int aColumnCount, float[] aColumnWidths)
    {
        super(aColumnCount);
        // Splitting behaves the same as in the outer tables, so nested sections can break across
        // pages.
        setSplitLate(false);
        try
        {
            setWidths(aColumnWidths);
        }
        catch (DocumentException aException)
        {
            System.out.println(" caught a " + aException.getClass()
                    + "\n with message: " + aException.getMessage());
        }
    }
}
