/*
 * Fills an XML_DataStore with only the equipment location's organization name and runs
 * RHA_AppOutput end to end in a temporary folder. The steps are the unsigned report, the signed
 * report, copies driven by a manifest.xml naming the signed report, and finally the signature data
 * read back. Signing must come before the manifest and the copies, since the manifest points at
 * the signed file. The sample key names a signer but lacks an organization and an email, so the
 * signature data reports failure while still giving the name.
 */
package gov.callatec.cdrh.apps.rha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gov.callatec.cdrh.apps.pdfutil.PDF_DSData;
import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

/**
 * The e2579 package: the report written unsigned and signed as packaging asks for it, then the
 * four copies made from the package's manifest and the signer read back from it.
 */
public class RHA_AppOutputTest {

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   @Test
   public void signedReportGivesFourNumberedCopies() throws Exception {
      File mDir = folder.getRoot();
      XML_DataStore mData = new XML_DataStore();
      // Keys are dotted element paths into the report data.
      mData.putValue("equipmentLocation.organization.name", "Mercy Clinic Imaging");
      RHA_AppOutput mOutput = new RHA_AppOutput();
      mOutput.setDataStore(mData);
      // An empty report file name is passed, and the files written are found under the
      // FILENAME_REPORT_* constants.
      mOutput.setReportFileNameAndLocation("", mDir.getPath());
      assertTrue(mOutput.outputReportUnsigned());
      assertTrue(mOutput.outputReportSigned(new File("samples/2579_signer.p12").getAbsolutePath(), "sample"));
      assertEquals(1, new PdfReader(new File(mDir, RHA_AppOutput.FILENAME_REPORT_SIGNED).getPath()).getAcroFields()
            .getSignatureNames().size());

      // The manifest's report doc path names the signed file, which the copies are built from.
      Files.write(new File(mDir, "manifest.xml").toPath(), ("<submission type=\"RHA\" source=\"eSubmitter\">"
            + "<doc type=\"report\" path=\"" + RHA_AppOutput.FILENAME_REPORT_SIGNED + "\"/></submission>").getBytes(StandardCharsets.UTF_8));
      File mCopies = new File(mDir, "copies");
      // Copy files are named after the document number and the recipient, as D1234567_fda.pdf and
      // D1234567_state.pdf.
      RHA_CopyList mList = mOutput.generateAllCopies(mDir.getPath() + File.separator, "", mCopies.getPath() + File.separator, "D1234567");

      // The list's error message is used as the assertion message, so a failure shows its reason.
      assertTrue(mList.getErrorMessage(), mList.isStatus());
      assertEquals(4, mList.getItemCount());
      String mFda = new PdfTextExtractor(new PdfReader(new File(mCopies, "D1234567_fda.pdf").getPath())).getTextFromPage(1);
      assertTrue(mFda.contains("Mercy Clinic Imaging"));
      assertTrue(mFda.contains("D1234567"));
      assertTrue(mFda.contains(RHA_AppOutput.FOOTER_RECIPIENT_FDA));
      String mState = new PdfTextExtractor(new PdfReader(new File(mCopies, "D1234567_state.pdf").getPath())).getTextFromPage(1);
      assertTrue(mState.contains(RHA_AppOutput.FOOTER_RECIPIENT_STATE));

      PDF_DSData mSignature = mOutput.getDigitalSignatureData(mDir.getPath() + File.separator);
      assertEquals("Sample Signer", mSignature.getSignerName());
      // Status is false because required certificate items are missing, yet the signer name is
      // still read.
      assertFalse(mSignature.isStatus());
      assertEquals("Signature missing the following required item(s): Signer's Organization, Signer's Email Address",
            mSignature.getErrorMessage());
   }
}
