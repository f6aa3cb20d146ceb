/*
 * Checks the column list of IBF_TableConfig: names stay unique, an insert position past the end
 * appends, and each width follows its column through inserts and removals.
 */
package gov.callatec.cdrh.framework.ibf.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IBF_TableConfigTest {

    /**
     * Column names are unique, an insert past the end appends, and each width stays with its
     * column as columns come and go.
     */
    @Test
    public void columnsStayUniqueAndKeepTheirWidths() {
        IBF_TableConfig mConfig = new IBF_TableConfig();
        assertTrue(mConfig.addColumn("Name", 30));
        assertTrue(mConfig.addColumn("Version", 10));
        // A repeated name is refused on add and on insert, whatever its width or position.
        assertFalse(mConfig.addColumn("Name", 99));
        assertFalse(mConfig.insertColumn("Version", 5, 0));

        // Position 99 lies past the end, so Date goes last. Inserting Code at 0 then gives Code,
        // Name, Version, Date.
        assertTrue(mConfig.insertColumn("Date", 12, 99));
        assertTrue(mConfig.insertColumn("Code", 8, 0));
        assertEquals(4, mConfig.columnCount());
        assertEquals("Code", mConfig.getColumnName(0));
        assertEquals("Date", mConfig.getColumnName(3));
        assertEquals(30, mConfig.getColumnTextWidth("Name"));

        // Removing index 1 drops Name. Version moves up to index 1 and keeps its width of 10.
        mConfig.removeColumn(1);
        assertEquals("Version", mConfig.getColumnName(1));
        assertEquals(10, mConfig.getColumnTextWidth(1));
        assertEquals(12, mConfig.getColumnTextWidth("Date"));
    }
}
