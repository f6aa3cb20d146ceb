/*
 * Tests CBER_AppOutput end to end. A structured XML file is loaded into a data store, and the
 * output writes forms 2567 and 356h into a temporary folder. The PDFs are then read back with a
 * PDF reader to check their text, field values and signatures. Signing uses a keystore that
 * keytool creates freshly for each test. Other cases check that an empty digital ID still writes
 * unsigned forms, and that a label not marked new or revised writes no 2567 and leaves no
 * temporary file.
 */
package gov.callatec.cdrh.apps.cber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import gov.callatec.cdrh.apps.xmlutil.XML_DataStoreLoader;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CBER_AppOutputTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Call this at most once per test, because TemporaryFolder.newFile throws when structured.xml
     * already exists.
     */
    private CBER_AppOutput output(String aXml) throws Exception {
        File mFile = folder.newFile("structured.xml");
        Files.write(mFile.toPath(), aXml.getBytes(StandardCharsets.UTF_8));
        XML_DataStoreLoader mLoader = new XML_DataStoreLoader(mFile.getPath());
        mLoader.loadData();

        CBER_AppOutput mOutput = new CBER_AppOutput();
        mOutput.setDataStore(mLoader.getDataStore());
        // Output and temporary files both go to the temporary root, with a trailing separator,
        // which is where the tests later look for 2567.pdf and 356h.pdf.
        String mLocation = folder.getRoot().getPath() + File.separator;
        mOutput.setOutputLocation(mLocation);
        mOutput.setTempLocation(mLocation);
        return mOutput;
    }

    private String sample() throws Exception {
        // The sample is the structured.xml resource next to this class, read as UTF-8 so tests can
        // alter it as text before loading.
        return new String(Files.readAllBytes(Paths.get(getClass().getResource("structured.xml").toURI())),
            StandardCharsets.UTF_8);
    }

    private String signer() throws Exception {
        File mKeyStore = new File(folder.getRoot(), "signer.pfx");
        // Runs the JDK's own keytool to make an RSA key pair in a PKCS#12 keystore, with stderr
        // merged into stdout; the store password is the one the tests later pass to the output
        // methods.
        Process mKeytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
            "-alias", "signer", "-keyalg", "RSA", "-dname", "CN=Dana Reviewer", "-storetype", "pkcs12",
            "-keystore", mKeyStore.getPath(), "-storepass", "secret1", "-keypass", "secret1")
            .redirectErrorStream(true).start();
        // Waiting for exit code 0 ensures the keystore is complete before any signing starts.
        assertEquals(0, mKeytool.waitFor());
        return mKeyStore.getPath();
    }

    @Test
    public void structuredFileBecomesSignedForm2567() throws Exception {
        assertTrue(output(sample()).outputForm2567(signer(), "secret1"));

        PdfReader mReader = new PdfReader(new File(folder.getRoot(), "2567.pdf").getPath());
        String mText = new PdfTextExtractor(mReader).getTextFromPage(1);
        assertTrue(mText.contains("TRANSMITTAL OF LABELS AND CIRCULARS"));
        assertTrue(mText.contains("Hemofix Antihemophilic Factor"));
        assertTrue(mText.contains("1234"));
        // Exactly one signature field shows the form was signed once.
        assertEquals(1, mReader.getAcroFields().getSignatureNames().size());
    }

    @Test
    public void structuredFileFillsAndSignsShippedForm356h() throws Exception {
        CBER_AppOutput mOutput = output(sample());
        // the form as the build ships it: form/Form_356h.pdf among the main resources
        mOutput.setFormLocation(new File(getClass().getResource("/form/Form_356h.pdf").toURI()).getParent());

        assertTrue(mOutput.outputForm356H(signer(), "secret1"));

        AcroFields mForm = new PdfReader(new File(folder.getRoot(), "356h.pdf").getPath()).getAcroFields();
        assertEquals("Ada Moreno", mForm.getField("db_aplcnt_name"));
        // The address field holds several lines, with the license number appended last.
        assertTrue(mForm.getField("db_aplcnt_address").contains("12 Plasma Way\n"));
        assertTrue(mForm.getField("db_aplcnt_address").endsWith("License Number: 1234"));
        assertEquals("Hemofix Antihemophilic Factor", mForm.getField("db_prdct_name"));
        assertEquals("N/A", mForm.getField("db_anda_rfrnc_drug_name"));
        assertEquals("Biologics License Application (21 CFR Part 601)", mForm.getField("db_appl_type"));
        assertEquals("Original Application", mForm.getField("db_sbmsn_type"));
        assertTrue(mForm.getField("db_est_info").startsWith("Site Name: Hemofix Fill Plant; Address: 4 Vial Road"));
        assertTrue(mForm.getField("db_est_info").endsWith("FEI: 3001234567; Steps/Testing: fill and finish; "
            + "ready for inspection; inspection date: 03/2027."));
        assertEquals("IND 12345, BL 125000", mForm.getField("db_est_cross_rfrnc"));
        assertEquals("Index", mForm.getField("chk_app_1"));
        assertEquals("Draft Labeling", mForm.getField("chk_app_2_a"));
        // Off is the value of an unchecked PDF checkbox.
        assertEquals("Off", mForm.getField("chk_app_3"));
        assertEquals("Dana Reviewer, Regulatory Director", mForm.getField("db_rep_name"));
        // The signature date is compared with the submission date rather than a fixed value, so
        // the test does not depend on the day it runs.
        assertEquals(mForm.getField("db_sbmsn_date"), mForm.getField("db_sig_date"));
        assertTrue(mForm.verifySignature("signature1").verify());
        // Covering the whole document means nothing was added to the file after it was signed.
        assertTrue(mForm.signatureCoversWholeDocument("signature1"));
    }

    @Test
    public void form2567WithoutDigitalIdIsWrittenUnsigned() throws Exception {
        // Empty path and password still return true, and the form is written without a signature.
        assertTrue(output(sample()).outputForm2567("", ""));

        PdfReader mReader = new PdfReader(new File(folder.getRoot(), "2567.pdf").getPath());
        assertTrue(new PdfTextExtractor(mReader).getTextFromPage(1).contains("Hemofix Antihemophilic Factor"));
        assertEquals(0, mReader.getAcroFields().getSignatureNames().size());
    }

    @Test
    public void form356hWithoutDigitalIdIsWrittenUnsigned() throws Exception {
        CBER_AppOutput mOutput = output(sample());
        mOutput.setFormLocation(new File(getClass().getResource("/form/Form_356h.pdf").toURI()).getParent());

        assertTrue(mOutput.outputForm356H("", ""));

        AcroFields mForm = new PdfReader(new File(folder.getRoot(), "356h.pdf").getPath()).getAcroFields();
        assertEquals("Hemofix Antihemophilic Factor", mForm.getField("db_prdct_name"));
        assertEquals(0, mForm.getSignatureNames().size());
    }

    @Test
    public void labelNotNewOrRevisedWritesNoForm() throws Exception {
        // Only the new-or-revised flag changes, from Y to N.
        String mXml = sample().replace("<isNewOrRevisedLabel>Y", "<isNewOrRevisedLabel>N");

        // The call still reports success even though no form is written.
        assertTrue(output(mXml).outputForm2567("", ""));

        assertFalse(new File(folder.getRoot(), "2567.pdf").exists());
        assertFalse(new File(folder.getRoot(), "2567.tmp").exists());
    }
}
