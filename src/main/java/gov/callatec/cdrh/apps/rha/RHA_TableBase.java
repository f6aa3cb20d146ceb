/*
 * Base table that holds a data store, PDF writer and PDF helper for subclasses, reached through
 * protected getters, and sets row splitting and column widths when built.
 */
package gov.callatec.cdrh.apps.rha;

import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;

public class RHA_TableBase
  extends PdfPTable
{
  private XML_DataStore dataStore;
  private PdfWriter pdfWriter;
  private RHA_PdfUtil pdfUtil;
  
  public RHA_TableBase(XML_DataStore aDataStore, PdfWriter aPdfWriter, RHA_PdfUtil aPdfUtil)
  {
    this(aDataStore, aPdfWriter, aPdfUtil, 1, new float[] { 1.0F });
  }
  
  public RHA_TableBase(XML_DataStore aDataStore, PdfWriter aPdfWriter, RHA_PdfUtil aPdfUtil, int aColumnCount, float[] aColumnWidths)
  {
    super(aColumnCount);
    dataStore = aDataStore;
    pdfWriter = aPdfWriter;
    pdfUtil = aPdfUtil;
    
    // Split-late off: a row that overflows the page is split there, not first moved to the next
    // page.
    setSplitLate(false);
    try
    {
      setWidths(aColumnWidths);
    }
    catch (DocumentException documentException)
    {
      // A width array whose length differs from the column count is only logged, and construction
      // still completes.
      System.out.println(" caught a " + documentException.getClass() + "\n with message: " + documentException.getMessage());
    }
  }
  
  protected XML_DataStore getDataStore()
  {
    return dataStore;
  }
  
  protected RHA_PdfUtil getPdfUtil()
  {
    return pdfUtil;
  }
  
  protected PdfWriter getPdfWriter()
  {
    return pdfWriter;
  }
}
