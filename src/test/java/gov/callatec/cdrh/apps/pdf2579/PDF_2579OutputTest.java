/*
 * Drives PDF_2579Output through its whole flow. An X2P_Parser loads samples/2579_sample.xml with
 * submissionItem as the batch element, and its data store fills the report. The report is then
 * written unsigned, signed with the sample PKCS#12 key, and copied per recipient under a document
 * number. The second test builds a blank report and renames it to the unsigned file name so
 * signing has an input. It shows that a wrong key password fails both signing and copying.
 */
package gov.callatec.cdrh.apps.pdf2579;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gov.callatec.cdrh.apps.XML2PDF.X2P_Parser;

import java.io.File;

import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PDF_2579OutputTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static String text(File aFile) throws Exception
    {
        // Only page 1 is read; every value checked here lies on it.
        return new PdfTextExtractor(new PdfReader(aFile.getAbsolutePath())).getTextFromPage(1);
    }

    @Test
    public void sampleIsReportedSignedAndCopied() throws Exception
    {
        String mDir = folder.getRoot().getAbsolutePath();
        X2P_Parser mParser = new X2P_Parser("samples/2579_sample.xml");
        mParser.setBatchElementName("submissionItem");
        assertTrue(mParser.loadData());

        PDF_2579Output mOutput = new PDF_2579Output();
        mOutput.setDataStore(mParser.getDataStore());
        mOutput.setReportFileNameAndLocation(PDF_2579Output.FILENAME_REPORT_DATA, mDir);
        assertTrue(mOutput.outputReport());
        String mText = text(new File(mDir, PDF_2579Output.FILENAME_REPORT_DATA));
        assertTrue(mText, mText.contains("County General Hospital"));
        assertTrue(mText, mText.contains("Room 12B"));
        assertTrue(mText, mText.contains("XR-550"));

        assertTrue(mOutput.outputReportUnsigned());
        assertTrue(mOutput.outputReportSigned(
            new File("samples/2579_signer.p12").getAbsolutePath(), "sample"));
        AcroFields mFields = new PdfReader(new File(mDir, PDF_2579Output.FILENAME_REPORT_SIGNED)
            .getAbsolutePath()).getAcroFields();
        // Exactly one signature is present, and it verifies against the signed document.
        assertEquals(1, mFields.getSignatureNames().size());
        assertTrue(mFields.verifySignature((String) mFields.getSignatureNames().get(0)).verify());

        // Copies go to the same folder, and each name starts with the document number, as D7654321
        // followed by the FDA file name constant.
        assertTrue(mOutput.generateAllCopies(mDir, mDir, "D7654321"));
        String mCopy = text(new File(mDir, "D7654321" + PDF_2579Output.FILENAME_REPORT_FDA));
        assertTrue(mCopy, mCopy.contains("D7654321"));
        // The signer's name taken from the key appears on the copy.
        assertTrue(mCopy, mCopy.contains("Sample Signer"));
        assertTrue(mCopy, mCopy.contains(PDF_2579Output.FOOTER_RECIPIENT_FDA));
        assertTrue(new File(mDir, "D7654321" + PDF_2579Output.FILENAME_REPORT_ASSEMBLER).isFile());
    }

    @Test
    public void wrongPasswordLeavesReportUnsigned() throws Exception
    {
        String mDir = folder.getRoot().getAbsolutePath();
        PDF_2579Output mOutput = new PDF_2579Output();
        mOutput.setBlankReportFileNameAndLocation(PDF_2579Output.FILENAME_REPORT_BLANK, mDir);
        assertTrue(mOutput.outputBlankReport());
        mOutput.setReportFileNameAndLocation(PDF_2579Output.FILENAME_REPORT_UNSIGNED, mDir);
        // Renaming the blank file to the unsigned name gives the signing step an existing input,
        // so only the password decides the outcome.
        new File(mDir, PDF_2579Output.FILENAME_REPORT_BLANK)
            .renameTo(new File(mDir, PDF_2579Output.FILENAME_REPORT_UNSIGNED));
        assertFalse(mOutput.outputReportSigned(
            new File("samples/2579_signer.p12").getAbsolutePath(), "wrong"));
        // Without a signed report, copy generation returns false as well.
        assertFalse(mOutput.generateAllCopies(mDir, mDir, "D7654321"));
    }
}
