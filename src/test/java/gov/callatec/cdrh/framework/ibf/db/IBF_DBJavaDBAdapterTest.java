/*
 * Creates an embedded Derby database in a temporary folder through IBF_DBJavaDBAdapter. It checks
 * that checkForTable reports cl_master absent before a CREATE TABLE and present after it, then
 * shuts the database down. The adapter's getMessage text is the assertion message of each
 * connection step, so a failure shows the adapter's own reason.
 */
package gov.callatec.cdrh.framework.ibf.db;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IBF_DBJavaDBAdapterTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void embeddedDatabaseTellsAMissingChangeLogTableFromAPresentOne() {
        System.setProperty("derby.stream.error.file", new File(folder.getRoot(), "derby.log").getPath());
        String mName = new File(folder.getRoot(), "changelog").getPath() + IBF_DBJavaDBAdapter.DATABASE_CREATE;
        IBF_DBJavaDBAdapter mDatabase = new IBF_DBJavaDBAdapter(mName);
        assertTrue(mDatabase.getMessage(), mDatabase.loadDriver());
        assertTrue(mDatabase.getMessage(), mDatabase.connect());
        assertFalse(mDatabase.checkForTable("cl_master"));
        assertTrue(mDatabase.executeStatement("CREATE TABLE cl_master (file_id INT, file_name VARCHAR(255))"));
        assertTrue(mDatabase.checkForTable("cl_master"));
        assertTrue(mDatabase.getMessage(), mDatabase.shutDown());
    }
}
