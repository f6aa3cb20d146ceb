/*
 * Runs OSB_AppOutput and OSB_ICSRDataLoader against a structured.xml resource beside this class on
 * the test class path, and against edited copies of it in a temporary folder. outputReport renders
 * Form 3500A, whose page text is pulled out with PdfTextExtractor. outputPackage writes the HL7
 * message named by OSB_AppOutput.FILENAME_HL7 into the given folder, and the loader's ICSR list
 * writes an E2B message. hl7MessageWith and the E2B test splice extra XML into the sample by
 * string replacement, so they rely on the sample holding those exact tags. Each of them creates
 * structured.xml in the temp folder, so a test can do this only once.
 */
package gov.callatec.cdrh.apps.osb;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OSB_AppOutputTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String source() throws Exception {
        // The resource is resolved relative to this class's package, so the sample sits in the
        // same package folder among the test resources.
        return Paths.get(getClass().getResource("structured.xml").toURI()).toString();
    }

    private String pdfText(File aFile) throws Exception {
        PdfReader mReader = new PdfReader(aFile.getPath());
        PdfTextExtractor mExtractor = new PdfTextExtractor(mReader);
        StringBuilder mText = new StringBuilder();
        // PDF pages are numbered from 1, hence the inclusive bound; a newline after each page
        // keeps text from adjacent pages from running together.
        for (int i = 1; i <= mReader.getNumberOfPages(); i++) {
            mText.append(mExtractor.getTextFromPage(i)).append('\n');
        }
        return mText.toString();
    }

    /** Writes the HL7 message for the sample with aSections added to its batch, and returns the message. */
    private String hl7MessageWith(String aSections) throws Exception {
        File mSource = folder.newFile("structured.xml");
        // Inserting before the closing batch tag puts aSections as the last children of the batch
        // element.
        String mXml = new String(Files.readAllBytes(Paths.get(source())), StandardCharsets.UTF_8).replace("</batch>", aSections + "</batch>");
        Files.write(mSource.toPath(), mXml.getBytes(StandardCharsets.UTF_8));

        assertTrue(new OSB_AppOutput().outputPackage(mSource.getPath(), folder.getRoot().getPath() + File.separator));

        return new String(Files.readAllBytes(new File(folder.getRoot(), OSB_AppOutput.FILENAME_HL7).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void structuredFileBecomesForm3500A() throws Exception {
        // Headless mode lets AWT-based rendering run on a machine with no display.
        System.setProperty("java.awt.headless", "true");
        OSB_AppOutput mOutput = new OSB_AppOutput();
        mOutput.setReportFileNameAndLocation("3500A.pdf", folder.getRoot().getPath());

        assertTrue(mOutput.outputReport(source()));

        String mText = pdfText(new File(folder.getRoot(), "3500A.pdf"));
        assertTrue(mText.contains("3001234567-2026-00011"));
        assertTrue(mText.contains("Pump stopped delivering insulin overnight."));
        assertTrue(mText.contains("14-Feb-2026"));
        // section C: one block for the suspect product, with its values and checked product type
        assertTrue(mText.contains("C. SUSPECT PRODUCTS"));
        assertTrue(mText.contains("Insulin lispro 100 U/mL"));
        assertTrue(mText.contains("Acme Biologics"));
        assertTrue(mText.contains("LX-4431"));
        assertTrue(mText.contains("12 U"));
        assertTrue(mText.contains("01-Jan-2026"));
        // [X] marks the checked product type in the extracted form text.
        assertTrue(mText.contains("[X] Over-the-Counter"));
        assertTrue(mText.contains("GlucoFlow 2"));
    }

    @Test
    public void fileWithoutProductsKeepsOneEmptyProductBlock() throws Exception {
        OSB_AppOutput mOutput = new OSB_AppOutput();
        mOutput.setReportFileNameAndLocation("3500A.pdf", folder.getRoot().getPath());
        File mNoProducts = folder.newFile("structured.xml");
        Files.write(mNoProducts.toPath(),
            "<medWatch3500A><batch><patientInformation><identifier>PT-9</identifier></patientInformation></batch></medWatch3500A>"
                .getBytes(StandardCharsets.UTF_8));

        assertTrue(mOutput.outputReport(mNoProducts.getPath()));

        String mText = pdfText(new File(folder.getRoot(), "3500A.pdf"));
        // With no products in the data, the form still shows a single empty block numbered 1 and
        // no second block.
        assertTrue(mText.contains("Product #1"));
        assertFalse(mText.contains("Product #2"));
        assertTrue(mText.contains("PT-9"));
    }

    @Test
    public void structuredFileBecomesHL7Message() throws Exception {
        String mLocation = folder.getRoot().getPath() + File.separator;

        assertTrue(new OSB_AppOutput().outputPackage(source(), mLocation));

        File mMessageFile = new File(folder.getRoot(), OSB_AppOutput.FILENAME_HL7);
        // Parsing with a DOM builder proves that the message is well-formed XML; a parse error
        // throws and fails the test.
        DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(mMessageFile);
        String mMessage = new String(Files.readAllBytes(mMessageFile.toPath()), StandardCharsets.UTF_8);
        assertTrue(mMessage.contains("<PORR_IN040001UV01"));
        assertTrue(mMessage.contains("3001234567-2026-00011"));
        assertTrue(mMessage.contains("GlucoFlow 2"));
        assertTrue(mMessage.contains("<name>Insulin lispro 100 U/mL</name>"));
        assertTrue(mMessage.contains("<lotNumberText>LX-4431</lotNumberText>"));
        assertTrue(mMessage.contains("Pump stopped delivering insulin overnight."));
    }

    @Test
    public void e2bMessageCarriesOtherGenderDescription() throws Exception {
        File mSource = folder.newFile("structured.xml");
        // genderType and genderTypeOther are inserted right after codeGender, so this edit only
        // takes effect if the sample holds codeGender F.
        String mXml = new String(Files.readAllBytes(Paths.get(source())), StandardCharsets.UTF_8).replace("<codeGender>F</codeGender>",
            "<codeGender>F</codeGender><genderType>C154420</genderType><genderTypeOther>Two-spirit</genderTypeOther>");
        Files.write(mSource.toPath(), mXml.getBytes(StandardCharsets.UTF_8));
        OSB_ICSRDataLoader mLoader = new OSB_ICSRDataLoader();

        assertTrue(mLoader.loadData(mSource.getPath()));
        // Unlike the HL7 package, the E2B output takes the file name and the folder as separate
        // arguments.
        assertTrue(mLoader.getOsbICSRList().outputE2BMMessage("ICSR_E2B.xml", folder.getRoot().getPath()));

        String mMessage = new String(Files.readAllBytes(new File(folder.getRoot(), "ICSR_E2B.xml").toPath()), StandardCharsets.UTF_8);
        assertTrue(mMessage.contains("<patientgendertype>C154420</patientgendertype>"));
        assertTrue(mMessage.contains("<patientgendertypeother>Two-spirit</patientgendertypeother>"));
    }

    @Test
    public void fileItemWithoutLocationKeepsMessageWellFormed() throws Exception {
        // An empty fileLocation must still give a well-formed message; the test passes if the
        // parse below succeeds.
        hl7MessageWith("<deviceManufacturerInformation><additionalNarrativeTextAndFiles><listFiles><fileItem><fileName>note.txt</fileName>"
            + "<fileLocation></fileLocation></fileItem></listFiles></additionalNarrativeTextAndFiles></deviceManufacturerInformation>");

        DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(folder.getRoot(), OSB_AppOutput.FILENAME_HL7));
    }

    @Test
    public void nonUsContactsKeepInternationalPhones() throws Exception {
        String mMessage = hl7MessageWith("<allManufacturerInformation><contactPerson><addr><countryCode>GBR</countryCode></addr><phone>"
            + "<phoneInternational>044-113-4960000</phoneInternational></phone></contactPerson></allManufacturerInformation>"
            + "<initialReporterInformation><reporterPerson><addr><countryCode>FRA</countryCode></addr><phone>"
            + "<phoneInternational>033-140-2000000</phoneInternational></phone></reporterPerson></initialReporterInformation>");
        // The international number 044-113-4960000 becomes tel:+044(113)4960000: the first group
        // follows a plus, the second goes in parentheses and the rest is joined on.
        assertTrue(mMessage.contains("<telecom value=\"tel:+044(113)4960000\"/>"));
        assertTrue(mMessage.contains("<telecom value=\"tel:+033(140)2000000\"/>"));
    }

    @Test
    public void siteContactWithoutPrefixKeepsNames() throws Exception {
        String mMessage = hl7MessageWith("<allManufacturerInformation><manufacturingSite><contactName><firstName>Ivo</firstName>"
            + "<lastName>Brandt</lastName></contactName></manufacturingSite></allManufacturerInformation>");
        // Whitespace between tags is removed before comparing so that indentation does not matter;
        // with no prefix element, the name holds only given and family.
        assertTrue(mMessage.replaceAll(">\\s+<", "><").contains("<contactManufacturerContact><name><given>Ivo</given><family>Brandt</family></name>"));
    }

    @Test
    public void unreadableStructuredFileReportsNoPackage() throws Exception {
        String mLocation = folder.getRoot().getPath() + File.separator;
        File mBroken = folder.newFile("structured.xml");
        // An unclosed batch element cannot be parsed, so outputPackage returns false and leaves no
        // HL7 file behind.
        Files.write(mBroken.toPath(), "<medWatch3500A><batch>".getBytes(StandardCharsets.UTF_8));

        assertFalse(new OSB_AppOutput().outputPackage(mBroken.getPath(), mLocation));
        assertFalse(new File(folder.getRoot(), OSB_AppOutput.FILENAME_HL7).exists());
    }
}
