package gov.callatec.cdrh.apps.cber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

    private CBER_AppOutput output(String aXml) throws Exception {
        File mFile = folder.newFile("structured.xml");
        Files.write(mFile.toPath(), aXml.getBytes(StandardCharsets.UTF_8));
        XML_DataStoreLoader mLoader = new XML_DataStoreLoader(mFile.getPath());
        mLoader.loadData();

        CBER_AppOutput mOutput = new CBER_AppOutput();
        mOutput.setDataStore(mLoader.getDataStore());
        String mLocation = folder.getRoot().getPath() + File.separator;
        mOutput.setOutputLocation(mLocation);
        mOutput.setTempLocation(mLocation);
        return mOutput;
    }

    private String sample() throws Exception {
        return new String(Files.readAllBytes(Paths.get(getClass().getResource("structured.xml").toURI())),
            StandardCharsets.UTF_8);
    }

    @Test
    public void structuredFileBecomesSignedForm2567() throws Exception {
        File mKeyStore = new File(folder.getRoot(), "signer.pfx");
        Process mKeytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
            "-alias", "signer", "-keyalg", "RSA", "-dname", "CN=Dana Reviewer", "-storetype", "pkcs12",
            "-keystore", mKeyStore.getPath(), "-storepass", "secret1", "-keypass", "secret1")
            .redirectErrorStream(true).start();
        assertEquals(0, mKeytool.waitFor());

        assertTrue(output(sample()).outputForm2567(mKeyStore.getPath(), "secret1"));

        PdfReader mReader = new PdfReader(new File(folder.getRoot(), "2567.pdf").getPath());
        String mText = new PdfTextExtractor(mReader).getTextFromPage(1);
        assertTrue(mText.contains("TRANSMITTAL OF LABELS AND CIRCULARS"));
        assertTrue(mText.contains("Hemofix Antihemophilic Factor"));
        assertTrue(mText.contains("1234"));
        assertEquals(1, mReader.getAcroFields().getSignatureNames().size());
    }

    @Test
    public void labelNotNewOrRevisedWritesNoForm() throws Exception {
        String mXml = sample().replace("<isNewOrRevisedLabel>Y", "<isNewOrRevisedLabel>N");

        assertTrue(output(mXml).outputForm2567("", ""));

        assertFalse(new File(folder.getRoot(), "2567.pdf").exists());
        assertFalse(new File(folder.getRoot(), "2567.tmp").exists());
    }
}
