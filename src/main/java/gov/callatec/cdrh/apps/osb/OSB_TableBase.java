package gov.callatec.cdrh.apps.osb;

import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;

/**
 ****************************************************************************************   
* Module:          OSB_TableBase.java
 *
 * Description:     For OSB Base class for creating tables based on parent PdfPTable class
 *
 ****************************************************************************************
*/
public class OSB_TableBase extends PdfPTable {
    
    /**
     * The store, writer and util are kept as given and never null-checked here, so subclasses get
     * back exactly what the caller passed.
     */
    private XML_DataStore dataStore;
    private PdfWriter pdfWriter;
    private OSB_PdfUtil pdfUtil;
    
    /**
    * Constructor
    *
    * @param aDataStore The data store.
    */
    public OSB_TableBase (XML_DataStore aDataStore, PdfWriter aPdfWriter, OSB_PdfUtil aPdfUtil) {
        // Default is a single column at full relative width.
        this(aDataStore, aPdfWriter, aPdfUtil, 1, new float[]{1f});
    }

    /**
     * Constructor
     * @param aDataStore The data store.
     */
    public OSB_TableBase (XML_DataStore aDataStore, PdfWriter aPdfWriter, OSB_PdfUtil aPdfUtil, int aColumnCount, float[] aColumnWidths) {
        super(aColumnCount);
        
        dataStore = aDataStore;
        pdfWriter = aPdfWriter;
        pdfUtil = aPdfUtil;
        // With split-late off, a row that doesn't fit in the space left is split across pages
        // instead of being moved whole to the next page.
        this.setSplitLate(false);
        
        try {
            // The widths array has to match aColumnCount. On a DocumentException the error is only
            // printed and construction still completes, leaving the table with its default column
            // widths.
            this.setWidths(aColumnWidths);
        } catch (DocumentException e) {
            System.out.println(" caught a " + e.getClass() + "\n with message: " + e.getMessage());
        }
    }

    /**
     * Get the data store
     * @return XML_DataStore
    */
    protected XML_DataStore getDataStore() {
        return dataStore;
    }
    
    /**
     * Get the pdf util
     * @return OSB_PdfUtil
    */
    protected OSB_PdfUtil getPdfUtil() {
        return pdfUtil;
    }
        
    /**
     * Get the pdf writer
     * @return PdfWriter
    */
    protected PdfWriter getPdfWriter() {
        return pdfWriter;
    }

}
