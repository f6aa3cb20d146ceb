package gov.callatec.cdrh.apps.osb;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OSB_ICSROutputTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void structuredFileBecomesHL7Message() throws Exception {
        String mSource = Paths.get(getClass().getResource("structured.xml").toURI()).toString();
        OSB_ICSRDataLoader mLoader = new OSB_ICSRDataLoader();
        assertTrue(mLoader.loadData(mSource));
        OSB_ICSR_List mList = mLoader.getOsbICSRList();
        mList.setBatchMode(true);
        mList.setBase64Mode(true);
        mList.setIncludeCommentStatus(true);

        assertTrue(mList.outputHL7Message("ICSR_HL7.xml", folder.getRoot().getPath()));

        File mMessageFile = new File(folder.getRoot(), "ICSR_HL7.xml");
        DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(mMessageFile);
        String mMessage = new String(Files.readAllBytes(mMessageFile.toPath()), StandardCharsets.UTF_8);
        assertTrue(mMessage.contains("<PORR_IN040001UV01"));
        assertTrue(mMessage.contains("3001234567-2026-00011"));
        assertTrue(mMessage.contains("GlucoFlow 2"));
        assertTrue(mMessage.contains("<name>Insulin lispro 100 U/mL</name>"));
        assertTrue(mMessage.contains("<lotNumberText>LX-4431</lotNumberText>"));
        assertTrue(mMessage.contains("Pump stopped delivering insulin overnight."));
    }
}
