package gov.callatec.cdrh.apps.xmlutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XML_DataStoreLoaderTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void sampleLoadsUnderDottedPaths()
    {
        // This relative path resolves against the working directory, so the test must run from the
        // project root.
        XML_DataStoreLoader mLoader = new XML_DataStoreLoader("samples/xmlutil/main/XML_Main_sample.xml");
        assertTrue(mLoader.loadData());
        XML_DataStore mStore = mLoader.getDataStore();
        // Nested elements are stored under their names joined by dots.
        assertEquals("Sample Devices Inc.", mStore.getValue("applicant.organization.name"));
        assertEquals("SampleFlow 300", mStore.getValue("deviceName"));
        assertEquals("Silver Spring", mStore.getAddressCity("applicant"));
    }

    @Test
    public void startElementTextLoadsWithoutPrefix() throws Exception
    {
        File mFile = folder.newFile("single.xml");
        Files.write(mFile.toPath(), "<deviceName>SampleFlow 300</deviceName>".getBytes(StandardCharsets.UTF_8));
        XML_DataStoreLoader mLoader = new XML_DataStoreLoader(mFile.getPath());
        assertTrue(mLoader.loadData());
        // Text of the document element itself is stored under the empty path, not under its own
        // name.
        assertEquals("SampleFlow 300", mLoader.getDataStore().getValue(""));
    }
}
