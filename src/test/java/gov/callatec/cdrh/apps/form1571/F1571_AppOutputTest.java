/*
 * Fills Form FDA 1571 from a small submission XML and checks the resulting PDF. Each test hands an
 * F1571_AppOutput, the temporary folder and the XML to FormTemplate.prepare, calls outputForm, and
 * reads 1571.pdf back with PdfReader to compare field values and signature names. Given
 * FormTemplate.SIGNER and its password, outputForm adds one signature; given two empty strings, it
 * writes the form with none.
 */
package gov.callatec.cdrh.apps.form1571;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gov.callatec.cdrh.apps.pdfutil.FormTemplate;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.PdfReader;

/**
 * Form FDA 1571 filled from a small structured XML into a template with the form's field names,
 * then signed, as the main program's packaging asks for it.
 */
public class F1571_AppOutputTest {

   /**
    * A new folder for each test, holding the prepared inputs and the written 1571.pdf.
    */
   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   @Test
   public void signedFormCarriesSponsorProductAndNumbers() throws Exception {
      File mDir = folder.getRoot();
      String mForm = "<m1-regional><m1-1-forms><m1-1-form-fda-1571><m1-1-form-fda-1571-sponsor-info><sponsorContactInfo>"
            + "<organization><name>Acme Biologics</name></organization></sponsorContactInfo></m1-1-form-fda-1571-sponsor-info>"
            + "<m1-1-form-fda-1571-product-info><tradeName>Curex</tradeName><indNumber>012345</indNumber>"
            + "<serialNumber>0007</serialNumber><proposedIndications><item>Migraine</item></proposedIndications>"
            + "</m1-1-form-fda-1571-product-info></m1-1-form-fda-1571></m1-1-forms></m1-regional>";
      F1571_AppOutput mOutput = new F1571_AppOutput();
      FormTemplate.prepare(mOutput, mDir, "<submission>" + mForm + "</submission>");
      // The signer file is passed as an absolute path.
      assertTrue(mOutput.outputForm(new File(FormTemplate.SIGNER).getAbsolutePath(), FormTemplate.SIGNER_PASSWORD));

      AcroFields mFields = new PdfReader(new File(mDir, "1571.pdf").getPath()).getAcroFields();
      assertEquals("Acme Biologics", mFields.getField("db_sponsor_name"));
      // contains fixes only that the trade name appears, not the field's full text; the indication
      // below is checked the same way.
      assertTrue(mFields.getField("db_drug_names").contains("Curex"));
      assertEquals("012345", mFields.getField("db_ind_id"));
      assertEquals("0007", mFields.getField("db_serial_no"));
      assertTrue(mFields.getField("db_indication").contains("Migraine"));
      // One signature name shows the digital ID was applied exactly once.
      assertEquals(1, mFields.getSignatureNames().size());
   }

   @Test
   public void referencesWithoutNumberOrOtherTextAreListed() throws Exception {
      File mDir = folder.getRoot();
      F1571_AppOutput mOutput = new F1571_AppOutput();
      FormTemplate.prepare(mOutput, mDir, "<submission><m1-regional><m1-1-forms><m1-1-form-fda-1571><m1-1-form-fda-1571-sponsor-info>"
            + "<sponsorContactInfo><organization><name>Acme Biologics</name></organization></sponsorContactInfo>"
            + "</m1-1-form-fda-1571-sponsor-info><m1-1-form-fda-1571-references-to-information><item>"
            + "<typeOfApplicationReferencing>N</typeOfApplicationReferencing><applicationNumber>021345</applicationNumber></item>"
            + "<item><typeOfApplicationReferencing>B</typeOfApplicationReferencing></item><item><typeOfApplicationReferencing>O"
            + "</typeOfApplicationReferencing></item></m1-1-form-fda-1571-references-to-information></m1-1-form-fda-1571>"
            + "</m1-1-forms></m1-regional></submission>");
      assertTrue(mOutput.outputForm("", ""));

      AcroFields mFields = new PdfReader(new File(mDir, "1571.pdf").getPath()).getAcroFields();
      // Worked example: N with 021345 gives "NDA 021345", B without a number gives "BLA ", O gives
      // "Other ", and the parts are joined with ", ", so a reference without a number is still
      // listed.
      assertEquals("NDA 021345, BLA , Other ", mFields.getField("db_list_app_numbers"));
   }

   @Test
   public void formWithoutDigitalIdIsWrittenUnsigned() throws Exception {
      File mDir = folder.getRoot();
      F1571_AppOutput mOutput = new F1571_AppOutput();
      FormTemplate.prepare(mOutput, mDir, "<submission><m1-regional><m1-1-forms><m1-1-form-fda-1571><m1-1-form-fda-1571-sponsor-info>"
            + "<sponsorContactInfo><organization><name>Acme Biologics</name></organization></sponsorContactInfo>"
            + "</m1-1-form-fda-1571-sponsor-info></m1-1-form-fda-1571></m1-1-forms></m1-regional></submission>");
      // Empty key path and password still give true, with the form written.
      assertTrue(mOutput.outputForm("", ""));

      AcroFields mFields = new PdfReader(new File(mDir, "1571.pdf").getPath()).getAcroFields();
      assertEquals("Acme Biologics", mFields.getField("db_sponsor_name"));
      // No signature names, so no signing step ran.
      assertEquals(0, mFields.getSignatureNames().size());
   }
}
