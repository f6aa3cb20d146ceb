package gov.callatec.cdrh.apps.xmlutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class XML_DataStoreLoaderTest
{
    @Test
    public void sampleLoadsUnderDottedPaths()
    {
        XML_DataStoreLoader mLoader = new XML_DataStoreLoader("003_cdrh/samples/xmlutil/main/XML_Main_sample.xml");
        assertTrue(mLoader.loadData());
        XML_DataStore mStore = mLoader.getDataStore();
        assertEquals("Sample Devices Inc.", mStore.getValue("applicant.organization.name"));
        assertEquals("SampleFlow 300", mStore.getValue("deviceName"));
        assertEquals("Silver Spring", mStore.getAddressCity("applicant"));
    }
}
