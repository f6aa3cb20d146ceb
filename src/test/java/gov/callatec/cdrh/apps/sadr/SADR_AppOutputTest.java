package gov.callatec.cdrh.apps.sadr;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SADR_AppOutputTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String sample() throws Exception {
        return new String(Files.readAllBytes(Paths.get(getClass().getResource("structured.xml").toURI())),
            StandardCharsets.UTF_8);
    }

    private File write(String aXml) throws Exception {
        File mFile = folder.newFile("structured.xml");
        Files.write(mFile.toPath(), aXml.getBytes(StandardCharsets.UTF_8));
        return mFile;
    }

    @Test
    public void structuredFileBecomesE2BMessage() throws Exception {
        // as the main program calls it: structured.xml in the output location, the batch ID given
        write(sample());
        SADR_AppOutput mOutput = new SADR_AppOutput();
        mOutput.setOutputLocation(folder.getRoot().getPath() + File.separator);
        mOutput.setPackageFileNameAndLocation("B-2026-17.xml", folder.getRoot().getPath());

        assertTrue(mOutput.outputPackage("B-2026-17"));

        String mMessage = new String(Files.readAllBytes(new File(folder.getRoot(), "B-2026-17.xml").toPath()),
            StandardCharsets.UTF_8);
        assertTrue(mMessage.contains("<messagenumb>B-2026-17</messagenumb>"));
        assertTrue(mMessage.contains("<safetyreportid>US-ACME-2026-0042</safetyreportid>"));
        assertTrue(mMessage.contains("<occurcountry>US</occurcountry>"));
        assertTrue(mMessage.contains("<seriousnesshospitalization>1</seriousnesshospitalization>"));
        assertTrue(mMessage.contains("<medicinalproduct>Zorbamycin 50 mg</medicinalproduct>"));
        assertTrue(mMessage.contains("<testresult>80</testresult>"));
        // the reporter's FIPS country code is written as its ISO code
        assertTrue(mMessage.contains("<reportercountry>DE</reportercountry>"));
        assertTrue(mMessage.contains("<senderorganization>Acme Pharma</senderorganization>"));
    }

    @Test
    public void firstProductNotSuspectWritesNoMessage() throws Exception {
        SADR_AppOutput mOutput = new SADR_AppOutput();
        mOutput.setPackageFileNameAndLocation("ICSR_Message.xml", folder.getRoot().getPath());

        String mXml = sample().replace("<productRole>1</productRole>", "<productRole>2</productRole>");
        assertFalse(mOutput.buildPackageOutputs(write(mXml).getPath(), ""));

        assertFalse(new File(folder.getRoot(), "ICSR_Message.xml").exists());
        assertTrue(mOutput.getErrorText().toString().contains("suspect"));
    }
}
