/*
 * Round-trips one record through the generic XML writer and reader. initializeFile,
 * saveItemNodeData and finalizeFile build items.xml in a temporary folder. A SAX parse then feeds
 * the file to an anonymous load handler, whose per-record callback collects the column values so
 * they can be compared with what was saved.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import static org.junit.Assert.assertEquals;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;

import java.io.File;
import java.util.Properties;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Records written by the generic save routine and read back by the generic load routine.
 */
public class IBF_StandardSaveRecordDataXMLTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsBackTheAccentedTextOfARecordSavedInTheDeclaredEncoding() throws Exception {
        String mLocation = folder.getRoot().getPath() + File.separator;
        Properties mRecord = new Properties();
        // Unicode escapes keep the accented characters independent of the source file's encoding;
        // both characters lie inside the ISO 8859-1 range declared below.
        mRecord.setProperty("name", "Caf\u00e9 R\u00f6ntgen");
        IBF_StandardSaveRecordDataXML mSave = new IBF_StandardSaveRecordDataXML("items.xml", mLocation);
        mSave.initializeFile("1.0", IBF_UtilXML.XML_ENCODING_ISO8859, "", "itemList", "itemList");
        mSave.saveItemNodeData("item", "key", 7, mRecord);
        // Must come after the last saveItemNodeData call, since the file is parsed only after
        // this.
        mSave.finalizeFile("itemList");

        Properties mRead = new Properties();
        SAXParserFactory.newInstance().newSAXParser().parse(new File(mLocation + "items.xml"),
            new IBF_StandardLoadRecordDataXML("item", "key") {
                public void processNodeDataDuringParsing(int aPrimaryKeyValue, Properties aNodeColumnData) {
                    // The primary key argument is ignored; only the column values are checked.
                    mRead.putAll(aNodeColumnData);
                }
            });

        assertEquals("Caf\u00e9 R\u00f6ntgen", mRead.getProperty("name"));
    }
}
