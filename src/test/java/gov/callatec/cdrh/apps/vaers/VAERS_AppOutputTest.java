package gov.callatec.cdrh.apps.vaers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VAERS_AppOutputTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * TemporaryFolder.newFile fails if the file already exists, so each test can call this only
     * once.
     */
    private File write(String aXml) throws Exception {
        File mFile = folder.newFile("structured.xml");
        Files.write(mFile.toPath(), aXml.getBytes(StandardCharsets.UTF_8));
        return mFile;
    }

    /**
     * Reads the structured.xml resource beside this class. Each test edits a copy of it as text,
     * so the resource is never changed.
     */
    private String sample() throws Exception {
        return new String(Files.readAllBytes(Paths.get(getClass().getResource("structured.xml").toURI())),
            StandardCharsets.UTF_8);
    }

    @Test
    public void structuredFileBecomesCBERMessage() throws Exception {
        // Set before any output is built, so AWT classes it touches do not need a display.
        System.setProperty("java.awt.headless", "true");
        // as the main program calls it: structured.xml in the output location
        write(sample());
        VAERS_AppOutput mOutput = new VAERS_AppOutput();
        mOutput.setOutputLocation(folder.getRoot().getPath() + File.separator);
        mOutput.setPackageFileNameAndLocation("ICSR_Message.xml", folder.getRoot().getPath());

        assertTrue(mOutput.outputPackage());

        File mMessageFile = new File(folder.getRoot(), "ICSR_Message.xml");
        // the SAX writer must leave a well-formed document
        DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(mMessageFile);
        String mMessage = new String(Files.readAllBytes(mMessageFile.toPath()), StandardCharsets.UTF_8);
        assertTrue(mMessage.contains("<MCCI_IN200100UV01"));
        assertTrue(mMessage.contains("extension=\"VAX-2026-0007\""));
        assertTrue(mMessage.contains("<name>Fluvax Quadrivalent</name>"));
        assertTrue(mMessage.contains("Fever two days after vaccination."));
        assertTrue(mMessage.contains("<name>County Clinic</name>"));
    }

    @Test
    public void firstDrugNeitherSuspectNorInteractingWritesNoMessage() throws Exception {
        VAERS_AppOutput mOutput = new VAERS_AppOutput();
        mOutput.setPackageFileNameAndLocation("ICSR_Message.xml", folder.getRoot().getPath());

        // String.replace changes every occurrence, so every drug with role 1 becomes role 2, not
        // only the first.
        String mXml = sample().replace("<drugRole>1</drugRole>", "<drugRole>2</drugRole>");
        // The path is passed in directly, so no output location is needed for this check.
        assertFalse(mOutput.buildPackageOutputs(write(mXml).getPath()));

        assertFalse(new File(folder.getRoot(), "ICSR_Message.xml").exists());
        assertTrue(mOutput.getErrorText().toString().contains("suspect"));
    }
}
