/*
 * Writes a small e2579 structured XML to a temporary folder and loads it with XML_DataStoreLoader.
 * RHA_FormOutput then renders the report straight to the FILENAME_REPORT_DATA path, and the test
 * checks the text extracted from page 1. City, state and zip are joined onto one line. A Y
 * intended-use flag becomes a checked box, while uses absent from the data stay unchecked. The ISO
 * assembly date 2026-11-02 prints as 11/02/2026.
 */
package gov.callatec.cdrh.apps.rha;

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
 * The e2579 report that RHA_AppOutput.outputReport writes (after its notice) from a small
 * structured XML.
 */
public class RHA_FormOutputTest {

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   @Test
   public void reportCarriesLocationUsesAndComponents() throws Exception {
      File mInput = folder.newFile("structured.xml");
      Files.write(mInput.toPath(), ("<e2579Report><equipmentLocation><organization><name>Mercy Clinic Imaging</name>"
            + "</organization><addr><streetAddressLine1>77 Oak Ave</streetAddressLine1><city>Austin</city><stateCode>TX</stateCode>"
            + "<zipCode>78701</zipCode></addr></equipmentLocation><generalInformation><intendedUses>"
            + "<generalPurposeRadiography>Y</generalPurposeRadiography></intendedUses><dateAssembly>2026-11-02</dateAssembly>"
            + "</generalInformation><componentInformation><controlManufacturer>RayCorp</controlManufacturer>"
            + "<controlModelNumber>RC-900</controlModelNumber></componentInformation></e2579Report>").getBytes(StandardCharsets.UTF_8));
      XML_DataStoreLoader mLoader = new XML_DataStoreLoader(mInput.getPath());
      mLoader.loadData();
      String mReport = new File(folder.getRoot(), RHA_AppOutput.FILENAME_REPORT_DATA).getPath();

      assertTrue(new RHA_FormOutput(mReport, mLoader.getDataStore(), false).outputReport());

      String mText = new PdfTextExtractor(new PdfReader(mReport)).getTextFromPage(1);
      assertTrue(mText.contains("Mercy Clinic Imaging"));
      assertTrue(mText.contains("Austin, TX 78701"));
      assertTrue(mText.contains("[X] General Purpose Radiology"));
      // Urology is not listed in intendedUses, so its box stays empty.
      assertTrue(mText.contains("[ ] Urology"));
      assertTrue(mText.contains("11/02/2026"));
      assertTrue(mText.contains("RayCorp"));
      assertTrue(mText.contains("RC-900"));
   }
}
