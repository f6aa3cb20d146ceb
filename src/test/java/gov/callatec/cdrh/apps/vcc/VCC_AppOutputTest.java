package gov.callatec.cdrh.apps.vcc;

import static org.junit.Assert.assertTrue;

import gov.callatec.cdrh.apps.xmlutil.XML_DataStoreLoader;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

/**
 * The complaint cover letter from a small structured XML, loaded as the try-out main loads it.
 */
public class VCC_AppOutputTest {

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   /**
    * The caller's fragment is spliced inside trackingInfo. Everything else in the input stays
    * fixed, so each test varies only the codes.
    */
   private String letter(String aTracking) throws Exception {
      File mInput = folder.newFile("structured.xml");
      Files.write(mInput.toPath(), ("<vccData><complaintReport><trackingInfo>" + aTracking + "</trackingInfo><reporterInfo>"
            + "<contactAddress><contactName><firstName>Ann</firstName><lastName>Lee</lastName></contactName><addr>"
            + "<streetAddressLine1>1 Main St</streetAddressLine1><city>Rockville</city><stateCode>MD</stateCode>"
            + "<zipCode>20850</zipCode></addr><phone>301-555-0100</phone></contactAddress></reporterInfo><manufacturerInfo>"
            + "<manufacturerContactAddress><organization><name>Widget Devices Co</name></organization></manufacturerContactAddress>"
            + "</manufacturerInfo><productInfo><deviceBrandName>SuperScan 3000</deviceBrandName><deviceProductCode><item>LLZ</item>"
            + "</deviceProductCode></productInfo></complaintReport></vccData>").getBytes(StandardCharsets.UTF_8));
      XML_DataStoreLoader mLoader = new XML_DataStoreLoader(mInput.getPath());
      mLoader.loadData();
      VCC_AppOutput mOutput = new VCC_AppOutput();
      mOutput.setDataStore(mLoader.getDataStore());
      // The file name is left empty, and the PDF is opened under FILENAME_LETTER. The test
      // therefore depends on the letter being written under that constant.
      mOutput.setLetterFileNameAndLocation("", folder.getRoot().getPath());
      assertTrue(mOutput.outputLetter());
      PdfReader mReader = new PdfReader(new File(folder.getRoot(), VCC_AppOutput.FILENAME_LETTER).getPath());
      // Only page 1 is extracted, so every checked phrase has to fit on the first page.
      return new PdfTextExtractor(mReader).getTextFromPage(1);
   }

   @Test
   public void letterCarriesReporterProductAndComplaint() throws Exception {
      // Expected mapping: HF gives "Health Fraud issues" and C2 gives "Consumer".
      String mText = letter("<complaintType>HF</complaintType><relationshipToComplaint>C2</relationshipToComplaint>");
      assertTrue(mText.contains("1 Main St"));
      assertTrue(mText.contains("Rockville, MD 20850"));
      assertTrue(mText.contains("involving the Widget Devices Co"));
      // Brand, first product code item and complaint type are joined by ", " in this order.
      assertTrue(mText.contains("SuperScan 3000, LLZ, Health Fraud issues"));
      assertTrue(mText.contains("Ann Lee"));
      assertTrue(mText.contains("Consumer"));
   }

   @Test
   public void otherCodesTakeTheFreeText() throws Exception {
      // With the code O for either field, the free-text sibling element appears in its place.
      String mText = letter("<complaintType>O</complaintType><complaintTypeOther>Odd labels</complaintTypeOther>"
            + "<relationshipToComplaint>O</relationshipToComplaint><relationshipOther>Neighbour</relationshipOther>");
      assertTrue(mText.contains("LLZ, Odd labels"));
      assertTrue(mText.contains("Neighbour"));
   }
}
