/*
 * Table with the same split and width setup as the base table, but without a shared data store,
 * writer or helper.
 */
package gov.callatec.cdrh.apps.rha;

import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfPTable;

public class RHA_TableBaseSub
    extends PdfPTable {
  public RHA_TableBaseSub() {
    // Defaults to one column of relative width 1.0.
    this(1, new float[] {1.0F});
  }

  public RHA_TableBaseSub(int aColumnCount, float[] aColumnWidths) {
    super(aColumnCount);

    setSplitLate(false);
    try {
      setWidths(aColumnWidths);
    }
    catch (DocumentException documentException) {
      System.out.println(" caught a " + documentException.getClass() +
                         "\n with message: " + documentException.getMessage());
    }
  }
}
