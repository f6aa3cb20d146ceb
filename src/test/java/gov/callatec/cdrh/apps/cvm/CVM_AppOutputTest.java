/*
 * Each test writes a submission through FormTemplate.prepare into a temporary folder and calls
 * outputFormAdminH with a digital ID path and password. It then reopens AdministrativeCover_H.pdf
 * with PdfReader to check form field values and the signature count. Where a test keeps the
 * structured.xml path returned by prepare, it reloads that file through XML_DataStoreLoader. This
 * checks that the submission purpose was written back to disk, or was not. The last test calls
 * CVM_UpdateStructuredXMLFile directly, with no form involved.
 */
package gov.callatec.cdrh.apps.cvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gov.callatec.cdrh.apps.pdfutil.FormTemplate;
import gov.callatec.cdrh.apps.xmlutil.XML_DataStoreLoader;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

/**
 * The CVM administrative cover sheet as the main program makes it: structured.xml in the output
 * location, the form filled and signed, then the submission purpose written back into
 * structured.xml.
 */
public class CVM_AppOutputTest {

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   @Test
   public void coverSheetIsFilledSignedAndPurposeWrittenBack() throws Exception {
      File mDir = folder.getRoot();
      CVM_AppOutput mOutput = new CVM_AppOutput();
      // Document type C with subtype CA and an additive name is the case whose expected purpose
      // text embeds that additive name.
      File mStructured = FormTemplate.prepare(mOutput, mDir, "<cvmSubmission><core><docType>C</docType><subTypeCode>CA</subTypeCode>"
            + "<docNumber>FAP 2345</docNumber><firm><organization><name>Feedwell Inc</name></organization></firm></core>"
            + "<general><additiveName>Lysine Plus</additiveName></general></cvmSubmission>");
      // The signer path is made absolute before it is passed in. A true result means the sheet was
      // filled and signed.
      assertTrue(mOutput.outputFormAdminH(new File(FormTemplate.SIGNER).getAbsolutePath(), FormTemplate.SIGNER_PASSWORD));

      AcroFields mFields = new PdfReader(new File(mDir, "AdministrativeCover_H.pdf").getPath()).getAcroFields();
      assertEquals("FAP 2345", mFields.getField("DocID"));
      assertEquals("C", mFields.getField("DocType"));
      assertEquals("Feedwell Inc", mFields.getField("FirmName"));
      assertEquals("Establishment of a new FAP for the use of Lysine Plus", mFields.getField("PurposeSub"));
      // Exactly one signature is expected, so signing happens once per sheet.
      assertEquals(1, mFields.getSignatureNames().size());

      // A fresh loader reads structured.xml from disk, so these checks see what was saved rather
      // than the in-memory store. The additive name check shows the rewrite kept values other than
      // the purpose.
      XML_DataStoreLoader mReloaded = new XML_DataStoreLoader(mStructured.getPath());
      mReloaded.loadData();
      assertEquals("Establishment of a new FAP for the use of Lysine Plus",
            mReloaded.getDataStore().getValue(CVM_DataMap.DATA_GENERAL_PURPOSE));
      assertEquals("Lysine Plus", mReloaded.getDataStore().getValue("general.additiveName"));
   }

   @Test
   public void officeOscWithProgramDerTakesItsOwnSheetAndCombinedReports() throws Exception {
      File mDir = folder.getRoot();
      CVM_AppOutput mOutput = new CVM_AppOutput();
      // Office OSC paired with program DER selects a separate sheet. Its child document numbers D1
      // and D2 feed the combined report field.
      FormTemplate.prepare(mOutput, mDir, "<cvmSubmission><core><cvmOffice>OSC</cvmOffice><cvmProgram>DER</cvmProgram>"
            + "<docType>D</docType><docNumber>DER 0042</docNumber><applicantName>Feedwell Inc</applicantName></core>"
            + "<details><childDoc><childDocNum><item>D1</item><item>D2</item></childDocNum></childDoc></details>"
            + "</cvmSubmission>");
      assertTrue(mOutput.outputFormAdminH(new File(FormTemplate.SIGNER).getAbsolutePath(), FormTemplate.SIGNER_PASSWORD));

      PdfReader mReader = new PdfReader(new File(mDir, "AdministrativeCover_H.pdf").getPath());
      // The sheet choice is checked through the page text, which must contain "OSC DER", rather
      // than through a form field.
      assertTrue(new PdfTextExtractor(mReader).getTextFromPage(1).contains("OSC DER"));
      AcroFields mFields = mReader.getAcroFields();
      assertEquals("DER 0042", mFields.getField("DocID"));
      assertEquals("Feedwell Inc", mFields.getField("FirmName"));
      // The child document numbers are expected to be joined in order with a comma and a space.
      assertEquals("D1, D2", mFields.getField("CombinedReport"));
      assertEquals(1, mFields.getSignatureNames().size());
   }

   @Test
   public void officeAndProgramOtherThanOscDerTakeTheCoverSheet() throws Exception {
      File mDir = folder.getRoot();
      CVM_AppOutput mOutput = new CVM_AppOutput();
      // Any other office and program pair, here ONADE with PREMARKET, is expected to take the
      // regular cover sheet. Only the document number and the single signature are checked.
      FormTemplate.prepare(mOutput, mDir, "<cvmSubmission><core><cvmOffice>ONADE</cvmOffice><cvmProgram>PREMARKET</cvmProgram>"
            + "<docType>N</docType><docNumber>NADA 141-001</docNumber></core></cvmSubmission>");
      assertTrue(mOutput.outputFormAdminH(new File(FormTemplate.SIGNER).getAbsolutePath(), FormTemplate.SIGNER_PASSWORD));

      AcroFields mFields = new PdfReader(new File(mDir, "AdministrativeCover_H.pdf").getPath()).getAcroFields();
      assertEquals("NADA 141-001", mFields.getField("DocID"));
      assertEquals(1, mFields.getSignatureNames().size());
   }

   @Test
   public void storedCorrespondenceDateIsShown() throws Exception {
      File mDir = folder.getRoot();
      CVM_AppOutput mOutput = new CVM_AppOutput();
      FormTemplate.prepare(mOutput, mDir, "<cvmSubmission><core><docType>C</docType><subTypeCode>CA</subTypeCode>"
            + "<docNumber>FAP 2345</docNumber><corrDate>2020-03-02</corrDate></core></cvmSubmission>");
      assertTrue(mOutput.outputFormAdminH(new File(FormTemplate.SIGNER).getAbsolutePath(), FormTemplate.SIGNER_PASSWORD));

      AcroFields mFields = new PdfReader(new File(mDir, "AdministrativeCover_H.pdf").getPath()).getAcroFields();
      assertEquals("03/02/2020", mFields.getField("CorrDate"));
   }

   @Test
   public void coverSheetWithoutDigitalIdIsWrittenUnsigned() throws Exception {
      File mDir = folder.getRoot();
      CVM_AppOutput mOutput = new CVM_AppOutput();
      FormTemplate.prepare(mOutput, mDir, "<cvmSubmission><core><docType>C</docType><subTypeCode>CA</subTypeCode>"
            + "<docNumber>FAP 2345</docNumber></core></cvmSubmission>");
      // An empty ID path and empty password still count as success, and the sheet is written with
      // zero signatures.
      assertTrue(mOutput.outputFormAdminH("", ""));

      AcroFields mFields = new PdfReader(new File(mDir, "AdministrativeCover_H.pdf").getPath()).getAcroFields();
      assertEquals("FAP 2345", mFields.getField("DocID"));
      assertEquals(0, mFields.getSignatureNames().size());
   }

   @Test
   public void wrongDigitalIdPasswordFailsTheCoverSheet() throws Exception {
      File mDir = folder.getRoot();
      CVM_AppOutput mOutput = new CVM_AppOutput();
      File mStructured = FormTemplate.prepare(mOutput, mDir, "<cvmSubmission><core><docType>C</docType><subTypeCode>CA</subTypeCode>"
            + "<docNumber>FAP 2345</docNumber></core></cvmSubmission>");
      // With a wrong password the call returns false, no PDF is left in the folder, and
      // structured.xml keeps an empty purpose. So nothing is written back when signing fails.
      assertFalse(mOutput.outputFormAdminH(new File(FormTemplate.SIGNER).getAbsolutePath(), "wrong"));

      assertFalse(new File(mDir, "AdministrativeCover_H.pdf").exists());
      XML_DataStoreLoader mReloaded = new XML_DataStoreLoader(mStructured.getPath());
      mReloaded.loadData();
      assertEquals("", mReloaded.getDataStore().getValue(CVM_DataMap.DATA_GENERAL_PURPOSE));
   }

   @Test
   public void unreadableStructuredFileFailsTheUpdate() {
      // An empty purpose with a file that does not exist is expected to return true. A non-empty
      // purpose aimed at a missing file in the temporary folder is expected to return false.
      assertTrue(new CVM_UpdateStructuredXMLFile("", "missing.xml").processUpdate());
      assertEquals(false, new CVM_UpdateStructuredXMLFile("Purpose", new File(folder.getRoot(), "missing.xml").getPath()).processUpdate());
   }
}
