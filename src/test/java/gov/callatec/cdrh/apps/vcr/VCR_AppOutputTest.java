package gov.callatec.cdrh.apps.vcr;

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
 * The correction and removal cover letter from a small structured XML.
 */
public class VCR_AppOutputTest {

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   /**
    * aType is spliced after districtOffice inside trackingDetails. An empty string leaves out
    * correctionRemovalType entirely.
    */
   private String letter(String aType) throws Exception {
      File mInput = folder.newFile("structured.xml");
      Files.write(mInput.toPath(), ("<vcrData><contactInfo><submitterInfo><submitterContactAddress><contactName>"
            + "<firstName>Bob</firstName><lastName>Stone</lastName><occupation>Recall Coordinator</occupation></contactName>"
            + "<organization><name>Widget Devices Co</name></organization><addr><streetAddressLine1>5 Elm St</streetAddressLine1>"
            + "<city>Denver</city><stateCode>CO</stateCode><zipCode>80202</zipCode></addr><phone>303-555-0111</phone>"
            + "</submitterContactAddress></submitterInfo><recallingFirmInfo><recallingFirmContactAddress><organization>"
            + "<name>Gadget Recalls Ltd</name></organization></recallingFirmContactAddress></recallingFirmInfo></contactInfo>"
            + "<trackingInfo><trackingDetails><districtOffice>DEN</districtOffice>" + aType + "</trackingDetails></trackingInfo>"
            + "<correctionRemovalReport><productInfo><productItem><deviceBrandName>SuperScan 3000</deviceBrandName></productItem>"
            + "<productItem><deviceBrandName>MiniScan</deviceBrandName></productItem></productInfo></correctionRemovalReport>"
            + "</vcrData>").getBytes(StandardCharsets.UTF_8));
      XML_DataStoreLoader mLoader = new XML_DataStoreLoader(mInput.getPath());
      mLoader.loadData();
      VCR_AppOutput mOutput = new VCR_AppOutput();
      mOutput.setDataStore(mLoader.getDataStore());
      mOutput.setLetterFileNameAndLocation("", folder.getRoot().getPath());
      assertTrue(mOutput.outputLetter());
      PdfReader mReader = new PdfReader(new File(folder.getRoot(), VCR_AppOutput.FILENAME_LETTER).getPath());
      // Extracted text breaks lines where the PDF wraps. Newlines become spaces so phrases split
      // across lines still match contains.
      return new PdfTextExtractor(mReader).getTextFromPage(1).replace('\n', ' ');
   }

   @Test
   public void letterCarriesDistrictFirmAndBrands() throws Exception {
      // DEN should read as "Denver District" and R as "a removal". The firm named is the recalling
      // firm, not the submitter's organization.
      String mText = letter("<correctionRemovalType>R</correctionRemovalType>");
      assertTrue(mText.contains("Denver District"));
      assertTrue(mText.contains("includes a removal for Gadget Recalls Ltd"));
      // There are two productItem entries, so both brand names must be listed, not only the first.
      assertTrue(mText.contains("SuperScan 3000"));
      assertTrue(mText.contains("MiniScan"));
      assertTrue(mText.contains("Bob Stone"));
      assertTrue(mText.contains("Recall Coordinator"));
      assertTrue(mText.contains("303-555-0111"));
   }

   @Test
   public void unknownTypeReadsCorrectionOrRemoval() throws Exception {
      // With no type element, the wording falls back to "correction or removal".
      assertTrue(letter("").contains("includes a correction or removal for"));
   }
}
