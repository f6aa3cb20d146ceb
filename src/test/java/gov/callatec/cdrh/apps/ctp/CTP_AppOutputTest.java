/*
 * Builds a structured.xml in a temporary folder holding one product, brand Acme and subbrand Gold,
 * whose cigarette filler list carries the given constituent codes. A CTP_AppOutput is then pointed
 * at that folder, with a trailing separator, and each test checks the boolean from outputPackage
 * and the lines from getErrorText.
 */
package gov.callatec.cdrh.apps.ctp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The package check of an industry HPHC file: structured.xml in the output location, each
 * product's constituent lists checked against the required codes.
 */
public class CTP_AppOutputTest {

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   /**
    * Each comma-separated code becomes one item with an hphcName, so "AM,NNN" yields two items in
    * that order; a repeated code yields a repeated item.
    */
   private CTP_AppOutput output(String aFillerCodes) throws Exception {
      StringBuffer mList = new StringBuffer();
      String[] mCodes = aFillerCodes.split(",");
      for (int i = 0; i < mCodes.length; i++)
         mList.append("<item><hphcName>").append(mCodes[i]).append("</hphcName></item>");
      Files.write(new File(folder.getRoot(), "structured.xml").toPath(), ("<tobaccoHPHC><productIdentificationItem>"
            + "<productBrand>Acme</productBrand><productSubbrand>Gold</productSubbrand><cigaretteFillerList>" + mList
            + "</cigaretteFillerList></productIdentificationItem></tobaccoHPHC>").getBytes(StandardCharsets.UTF_8));
      CTP_AppOutput mOutput = new CTP_AppOutput();
      mOutput.setOutputLocation(folder.getRoot().getPath() + File.separator);
      return mOutput;
   }

   @Test
   public void completeFillerListPasses() throws Exception {
      // These six codes are the full required set, so the package check is expected to pass.
      assertTrue(output("AM,ARS,CAD,NIT,NNK,NNN").outputPackage());
   }

   @Test
   public void missingAndDuplicateConstituentsAreListedUnderTheProduct() throws Exception {
      // NNN is swapped for a second AM, which gives one missing and one duplicate constituent.
      CTP_AppOutput mOutput = output("AM,ARS,CAD,NIT,NNK,AM");
      assertFalse(mOutput.outputPackage());
      // The product heading is numbered from 1 and shows brand/subbrand, with the list name and
      // its problems indented beneath. The missing entry comes before the duplicate one.
      assertEquals(Arrays.asList("Product 1 (Acme/Gold)", "   Cigarette Filler",
            "   - N-nitrosonornicotine (NNN) is missing", "   - Ammonia is a duplicate"), mOutput.getErrorText());
   }

   @Test
   public void duplicateInAnOtherwiseCompleteListIsListedUnderItsProduct() throws Exception {
      // All six required codes are present, plus an extra AM, so only the duplicate line is
      // expected.
      CTP_AppOutput mOutput = output("AM,ARS,CAD,NIT,NNK,NNN,AM");
      assertFalse(mOutput.outputPackage());
      assertEquals(Arrays.asList("Product 1 (Acme/Gold)", "   Cigarette Filler", "   - Ammonia is a duplicate"),
            mOutput.getErrorText());
   }

   @Test
   public void emptyStructuredFileIsReportedAsAnError() throws Exception {
      // A zero-byte file is written directly, bypassing the helper, so there is no XML to read at
      // all.
      Files.write(new File(folder.getRoot(), "structured.xml").toPath(), new byte[0]);
      CTP_AppOutput mOutput = new CTP_AppOutput();
      mOutput.setOutputLocation(folder.getRoot().getPath() + File.separator);
      assertFalse(mOutput.outputPackage());
   }

   @Test
   public void malformedSourceBesideAGoodStructuredFileIsReported() throws Exception {
      CTP_AppOutput mOutput = output("AM,ARS,CAD,NIT,NNK,NNN");
      File mSource = folder.newFile("picked.xml");
      // The source file holds unclosed elements. It is passed next to the good structured.xml, and
      // only the first error line's prefix is checked.
      Files.write(mSource.toPath(), "<tobaccoHPHC><productIdentificationItem>".getBytes(StandardCharsets.UTF_8));
      mOutput.performPackageProcessing(mSource.getPath(), new File(folder.getRoot(), "structured.xml").getPath());
      assertTrue(((String) mOutput.getErrorText().get(0)).startsWith("Issue detected during the data validation process: "));
   }
}
