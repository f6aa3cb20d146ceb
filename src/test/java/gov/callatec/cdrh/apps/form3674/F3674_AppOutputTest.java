/*
 * Fills Form FDA 3674 from the 3674 and 1571 sections of a small submission XML. Each test hands
 * an F3674_AppOutput, the temporary folder and the XML to FormTemplate.prepare, calls outputForm,
 * and reads 3674.pdf back with PdfReader. The fields mix both sections: sponsor, products and
 * serial number come from the 3674 part, while the trade name, contact name and referenced
 * applications come from the 1571 part. Passing FormTemplate.SIGNER adds one signature, while
 * empty strings leave the form unsigned. One test writes the form twice to check that a repeated
 * run gives the same product text.
 */
package gov.callatec.cdrh.apps.form3674;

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
 * Form FDA 3674 filled from the 3674 and 1571 sections of a small structured XML, then signed.
 */
public class F3674_AppOutputTest {

   /**
    * A new folder for each test, holding the prepared inputs and the written 3674.pdf.
    */
   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   @Test
   public void signedFormCarriesSponsorProductsAndSerialNumber() throws Exception {
      File mDir = folder.getRoot();
      String mForms = "<m1-regional><m1-1-forms><m1-1-form-fda-3674><m1-1-form-fda-3674-sponsor-applicant-submitter>"
            + "<sponsorContactInfo><organization><name>Acme Biologics</name></organization></sponsorContactInfo>"
            + "</m1-1-form-fda-3674-sponsor-applicant-submitter><m1-1-form-fda-3674-product-info><drugNamesOrDeviceNamesNumbers>"
            + "<item>Curex tablets</item></drugNamesOrDeviceNamesNumbers></m1-1-form-fda-3674-product-info>"
            + "<m1-1-form-fda-3674-application-submission-info><serialNumber>0012</serialNumber>"
            + "</m1-1-form-fda-3674-application-submission-info></m1-1-form-fda-3674><m1-1-form-fda-1571>"
            + "<m1-1-form-fda-1571-sponsor-info><sponsorContactInfo><contactName><firstName>Ann</firstName>"
            + "<lastName>Lee</lastName></contactName><organization><name>Acme Biologics</name></organization>"
            + "</sponsorContactInfo></m1-1-form-fda-1571-sponsor-info>"
            + "<m1-1-form-fda-1571-product-info><tradeName>Curex</tradeName></m1-1-form-fda-1571-product-info>"
            + "</m1-1-form-fda-1571></m1-1-forms></m1-regional>";
      F3674_AppOutput mOutput = new F3674_AppOutput();
      FormTemplate.prepare(mOutput, mDir, "<submission>" + mForms + "</submission>");
      // The signer file is passed as an absolute path, together with its password.
      assertTrue(mOutput.outputForm(new File(FormTemplate.SIGNER).getAbsolutePath(), FormTemplate.SIGNER_PASSWORD));

      AcroFields mFields = new PdfReader(new File(mDir, "3674.pdf").getPath()).getAcroFields();
      assertEquals("Acme Biologics", mFields.getField("submitterName"));
      assertTrue(mFields.getField("productInfo1").contains("Curex tablets"));
      // productInfo1 combines the 3674 product item with the 1571 trade name, which is prefixed
      // "Trade Name: ".
      assertTrue(mFields.getField("productInfo1").contains("Trade Name: Curex"));
      assertEquals("0012", mFields.getField("serialNumber"));
      // Name2 is built from the 1571 contact's first and last names joined by a space: "Ann" and
      // "Lee" give "Ann Lee".
      assertEquals("Ann Lee", mFields.getField("Name2"));
      assertEquals(1, mFields.getSignatureNames().size());
   }

   @Test
   public void formWrittenAgainListsEachProductOnce() throws Exception {
      File mDir = folder.getRoot();
      F3674_AppOutput mOutput = new F3674_AppOutput();
      FormTemplate.prepare(mOutput, mDir, "<submission><m1-regional><m1-1-forms><m1-1-form-fda-3674>"
            + "<m1-1-form-fda-3674-sponsor-applicant-submitter><sponsorContactInfo><organization><name>Acme Biologics</name>"
            + "</organization></sponsorContactInfo></m1-1-form-fda-3674-sponsor-applicant-submitter><m1-1-form-fda-3674-product-info>"
            + "<drugNamesOrDeviceNamesNumbers><item>Curex tablets</item></drugNamesOrDeviceNamesNumbers></m1-1-form-fda-3674-product-info>"
            + "</m1-1-form-fda-3674><m1-1-form-fda-1571><m1-1-form-fda-1571-sponsor-info><sponsorContactInfo><organization>"
            + "<name>Acme Biologics</name></organization></sponsorContactInfo></m1-1-form-fda-1571-sponsor-info>"
            + "<m1-1-form-fda-1571-product-info><tradeName>Curex</tradeName></m1-1-form-fda-1571-product-info>"
            + "</m1-1-form-fda-1571></m1-1-forms></m1-regional></submission>");
      // Writing twice from the same output object must not add the products a second time.
      assertTrue(mOutput.outputForm("", ""));
      assertTrue(mOutput.outputForm("", ""));

      AcroFields mFields = new PdfReader(new File(mDir, "3674.pdf").getPath()).getAcroFields();
      // After two runs the field holds each product once, joined by "; ".
      assertEquals("Curex tablets; Trade Name: Curex", mFields.getField("productInfo1"));
   }

   @Test
   public void referenceWithoutNumberStillChecksItsApplicationType() throws Exception {
      File mDir = folder.getRoot();
      F3674_AppOutput mOutput = new F3674_AppOutput();
      FormTemplate.prepare(mOutput, mDir, "<submission><m1-regional><m1-1-forms><m1-1-form-fda-3674>"
            + "<m1-1-form-fda-3674-sponsor-applicant-submitter><sponsorContactInfo><organization><name>Acme Biologics</name>"
            + "</organization></sponsorContactInfo></m1-1-form-fda-3674-sponsor-applicant-submitter></m1-1-form-fda-3674>"
            + "<m1-1-form-fda-1571><m1-1-form-fda-1571-sponsor-info><sponsorContactInfo><organization><name>Acme Biologics</name>"
            + "</organization></sponsorContactInfo></m1-1-form-fda-1571-sponsor-info><m1-1-form-fda-1571-references-to-information><item><typeOfApplicationReferencing>N</typeOfApplicationReferencing>"
            + "<applicationNumber>021345</applicationNumber></item><item><typeOfApplicationReferencing>B</typeOfApplicationReferencing>"
            + "</item></m1-1-form-fda-1571-references-to-information></m1-1-form-fda-1571></m1-1-forms></m1-regional></submission>");
      assertTrue(mOutput.outputForm("", ""));

      AcroFields mFields = new PdfReader(new File(mDir, "3674.pdf").getPath()).getAcroFields();
      // Unlike the 1571 list, the type and number are run together with no space: N with 021345
      // gives "NDA021345".
      assertEquals("NDA021345", mFields.getField("assignedNumber1"));
      // B has no number, yet its checkbox field is still set to "1", and assignedNumber2 holds
      // only the type text "BLA".
      assertEquals("1", mFields.getField("BLA"));
      assertEquals("BLA", mFields.getField("assignedNumber2"));
   }

   @Test
   public void formWithoutDigitalIdIsWrittenUnsigned() throws Exception {
      File mDir = folder.getRoot();
      F3674_AppOutput mOutput = new F3674_AppOutput();
      FormTemplate.prepare(mOutput, mDir, "<submission><m1-regional><m1-1-forms><m1-1-form-fda-3674>"
            + "<m1-1-form-fda-3674-sponsor-applicant-submitter><sponsorContactInfo><organization><name>Acme Biologics</name>"
            + "</organization></sponsorContactInfo></m1-1-form-fda-3674-sponsor-applicant-submitter></m1-1-form-fda-3674>"
            + "<m1-1-form-fda-1571><m1-1-form-fda-1571-sponsor-info><sponsorContactInfo><organization><name>Acme Biologics</name>"
            + "</organization></sponsorContactInfo></m1-1-form-fda-1571-sponsor-info></m1-1-form-fda-1571>"
            + "</m1-1-forms></m1-regional></submission>");
      assertTrue(mOutput.outputForm("", ""));

      AcroFields mFields = new PdfReader(new File(mDir, "3674.pdf").getPath()).getAcroFields();
      assertEquals("Acme Biologics", mFields.getField("submitterName"));
      // No signature names, so an empty key path writes the form unsigned.
      assertEquals(0, mFields.getSignatureNames().size());
   }
}
