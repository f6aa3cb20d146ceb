/*
 * Tests X2P_Parser in three ways. A sample file is loaded and its values are read back by dotted
 * element paths. A batch element name makes paths start below that element, so other branches are
 * left out. An empty file name or malformed XML makes loadData return false with an error message.
 * The files each test writes live in a TemporaryFolder rule, which removes them after the test.
 */
package gov.callatec.cdrh.apps.XML2PDF;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class X2P_ParserTest
{
   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   @Test
   public void sampleLoadsUnderDottedPaths()
   {
      // This relative path is resolved against the working directory, so the test expects to run
      // from the project root.
      X2P_Parser mParser = new X2P_Parser("samples/TestParser_sample.xml");
      assertTrue(mParser.loadData());
      X2P_DataStore mStore = mParser.getDataStore();
      assertEquals("Rockville", mStore.getValue("contact.addr.city"));
      assertEquals("Sample", mStore.getValue("contact.contactName.lastName"));
      // Repeated elements are read back as one list under a single key, in document order.
      assertEquals(Arrays.asList("First comment", "Second comment"), mStore.getValueList("comments"));
   }

   @Test
   public void batchElementStartsThePaths() throws Exception
   {
      File mFile = folder.newFile("batch.xml");
      FileWriter mWriter = new FileWriter(mFile);
      mWriter.write("<root><header><id>H</id></header><batch><item><id>7</id></item></batch></root>");
      mWriter.close();

      X2P_Parser mParser = new X2P_Parser(mFile.getAbsolutePath());
      // The batch element is set before loadData, since paths are built while loading.
      mParser.setBatchElementName("batch");
      assertTrue(mParser.loadData());
      assertEquals("7", mParser.getDataStore().getValue("item.id"));
      // header sits outside the batch element, so none of its values reach the store.
      assertFalse(mParser.getDataStore().containsKey("header.id"));
   }

   @Test
   public void missingOrBrokenFileIsReported() throws Exception
   {
      X2P_Parser mParser = new X2P_Parser("");
      assertFalse(mParser.loadData());
      assertEquals("No file name provided to be processed.", mParser.getErrorMessage());

      File mFile = folder.newFile("broken.xml");
      FileWriter mWriter = new FileWriter(mFile);
      mWriter.write("<root><open></root>");
      mWriter.close();
      // The same parser is reused after a failed load; only the file name changes before the
      // second attempt.
      mParser.setFileName(mFile.getAbsolutePath());
      assertFalse(mParser.loadData());
      // Only a non-empty message is required, because the wording comes from the XML parser.
      assertTrue(mParser.getErrorMessage().length() > 0);
   }
}
