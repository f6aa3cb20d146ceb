/*
 * Root table for form sections that carries the data store, PDF writer and util, which subclasses
 * reach through protected getters. Both constructors store these objects and set the column count,
 * the relative widths and the page-split behaviour.
 */
package gov.callatec.cdrh.apps.cber;

import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;

public class CBER_TableBase extends PdfPTable
{

    private XML_DataStore dataStore;
    private PdfWriter pdfWriter;
    private CBER_PdfUtil pdfUtil;

    public CBER_TableBase(XML_DataStore aDataStore, PdfWriter aPdfWriter, CBER_PdfUtil aPdfUtil)
    {
        // Default layout is one column spanning the full width.
        this(aDataStore, aPdfWriter, aPdfUtil, 1, new float[]
                {
                    1f
                });
    }

    public CBER_TableBase(XML_DataStore aDataStore, PdfWriter aPdfWriter, CBER_PdfUtil aPdfUtil, int aColumnCount, float[] aColumnWidths)
    {
        super(aColumnCount);
        dataStore = aDataStore;
        pdfWriter = aPdfWriter;
        pdfUtil = aPdfUtil;

        // With late splitting off, a row that does not fit the remaining page space is split
        // across the page break rather than moved whole to the next page.
        setSplitLate(false);
        try
        {
            // setWidths throws when the array length differs from the column count; the error is
            // only printed and the table keeps its default widths.
            setWidths(aColumnWidths);
        }
        catch (DocumentException aException)
        {
            System.out.println(" caught a " + aException.getClass()
                    + "\n with message: " + aException.getMessage());
        }
    }

    protected XML_DataStore getDataStore()
    {
        return dataStore;
    }

    protected CBER_PdfUtil getPdfUtil()
    {
        return pdfUtil;
    }

    protected PdfWriter getPdfWriter()
    {
        return pdfWriter;
    }
}
