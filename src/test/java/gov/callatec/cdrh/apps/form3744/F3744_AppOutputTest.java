/*
 * Builds an F3744_AppOutput around a generated structured.xml in a JUnit temporary folder and
 * checks what its package and report steps return and write. The helper output writes one
 * ingredient. Its product detail ships 40 kg in January, and its ingredient total reports a
 * January domestic quantity that each test chooses. The helper then points the temp and output
 * locations at that folder and the form location at the shipped templates. Tests call
 * outputPackage and/or outputReport and read Form3744.pdf back with PdfReader to compare named
 * form fields.
 */
package gov.callatec.cdrh.apps.form3744;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gov.callatec.cdrh.apps.pdfutil.FormTemplate;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.PdfReader;

/**
 * Form FDA 3744 from structured.xml in the temp location: the package check compares the
 * monthly quantities of the product details with the ingredient totals, and the report fills one
 * copy of each template page.
 */
public class F3744_AppOutputTest {

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   /**
    * aTotalJanuary becomes the domesticJanQty of the ingredient total. With "40" it matches the
    * distJanQty of 40 in the only ingredient detail; any other value makes the totals disagree
    * with the details.
    */
   private F3744_AppOutput output(String aTotalJanuary) throws Exception {
      File mDir = folder.getRoot();
      String mIngredient = "<ingredientName><code>AMX</code><text>Amoxicillin</text></ingredientName>";
      Files.write(new File(mDir, "structured.xml").toPath(), ("<form3744><application><applicationType><code>N</code>"
            + "<text>NADA</text></applicationType><applicationNumber>141-999</applicationNumber><firmName>Farmvet Ltd</firmName>"
            + "<year>2026</year></application><dosage><dosageForm><code>T</code><text>Tablet</text></dosageForm>"
            + "<speciesCategory>F</speciesCategory><container><containerSize>100</containerSize><containerUnit><code>C</code>"
            + "<text>Count</text></containerUnit><ingredientDetail>" + mIngredient + "<distUnitOfMeasure><code>3</code>"
            + "<text>kg</text></distUnitOfMeasure><distJanQty>40</distJanQty></ingredientDetail></container></dosage>"
            + "<ingredientTotal>" + mIngredient + "<domesticUnitOfMeasure><code>3</code><text>kg</text></domesticUnitOfMeasure>"
            + "<domesticJanQty>" + aTotalJanuary + "</domesticJanQty><exportUnitOfMeasure><code>3</code><text>kg</text>"
            + "</exportUnitOfMeasure></ingredientTotal></form3744>").getBytes(StandardCharsets.UTF_8));
      F3744_AppOutput mOutput = new F3744_AppOutput();
      // Temp and output location both end in a separator and name the same folder, so the
      // structured file is read from, and Form3744.pdf written to, the one directory.
      String mLocation = mDir.getPath() + File.separator;
      mOutput.setTempLocation(mLocation);
      mOutput.setFormLocation(FormTemplate.location());
      mOutput.setOutputLocation(mLocation);
      return mOutput;
   }

   @Test
   public void reportFillsAdminTotalAndDetailPages() throws Exception {
      File mDir = folder.getRoot();
      F3744_AppOutput mOutput = output("40");

      // The package check runs first; with matching totals it passes and the report can then fill
      // its pages.
      assertTrue(mOutput.outputPackage());
      assertTrue(mOutput.outputReport());

      // Admin_ fields come from the application element, Total_ fields from ingredientTotal, and
      // Product_ fields from the container and its ingredient detail.
      AcroFields mFields = new PdfReader(new File(mDir, "Form3744.pdf").getPath()).getAcroFields();
      assertEquals("Farmvet Ltd", mFields.getField("Admin_FirmName_0"));
      assertEquals("141-999", mFields.getField("Admin_ApplicationNumber_0"));
      assertEquals("Tablet", mFields.getField("Dosage_Forms_0"));
      assertEquals("Amoxicillin", mFields.getField("Total_Ingredient1_0"));
      assertEquals("40", mFields.getField("Total_IngredientDomesticJan1_0"));
      assertEquals("Amoxicillin", mFields.getField("Product_Ingredient1_0"));
      assertEquals("100", mFields.getField("Product_ContainerSize_0"));
   }

   @Test
   public void structuredCopyThatCannotBeWrittenFailsTheReport() throws Exception {
      F3744_AppOutput mOutput = output("40");
      // A directory named structured.xml inside a fresh output folder blocks writing the updated
      // structured copy there, while the PDF can still be written beside it.
      File mOutputDir = folder.newFolder("output");
      new File(mOutputDir, "structured.xml").mkdir();
      mOutput.setOutputLocation(mOutputDir.getPath() + File.separator);

      assertFalse(mOutput.outputReport());
      // The PDF exists even though the report returned false, so a false result does not mean that
      // no report file was written.
      assertTrue(new File(mOutputDir, "Form3744.pdf").isFile());
      assertTrue(mOutput.getErrorTextArray()[0].startsWith("Issue detected when writing updated structured XML file."));
   }

   @Test
   public void totalsThatDifferFromTheDetailsFailThePackage() throws Exception {
      // A total of 45 against the detail's 40 for January makes the package check return false.
      assertFalse(output("45").outputPackage());
   }

   @Test
   public void indentedStructuredFileGivesTheSameValues() throws Exception {
      File mDir = folder.getRoot();
      F3744_AppOutput mOutput = output("40");
      File mFile = new File(mDir, "structured.xml");
      // Putting a newline and indentation between every pair of tags adds whitespace-only text
      // between elements; the report must still read the same values.
      Files.write(mFile.toPath(), new String(Files.readAllBytes(mFile.toPath()), StandardCharsets.UTF_8)
            .replace("><", ">\n  <").getBytes(StandardCharsets.UTF_8));

      assertTrue(mOutput.outputReport());

      AcroFields mFields = new PdfReader(new File(mDir, "Form3744.pdf").getPath()).getAcroFields();
      assertEquals("Farmvet Ltd", mFields.getField("Admin_FirmName_0"));
      assertEquals("40", mFields.getField("Total_IngredientDomesticJan1_0"));
   }
}
