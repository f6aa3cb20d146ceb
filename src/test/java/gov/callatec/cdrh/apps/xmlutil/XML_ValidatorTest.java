package gov.callatec.cdrh.apps.xmlutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XML_ValidatorTest
{
    private static final String SAMPLES = "samples/xmlutil/validator/";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each sample folder holds the same three file names, so a test picks only the folder. The
     * validator is returned so the test can read its phase and error text.
     */
    private static XML_Validator validate(String aFolder)
    {
        XML_Validator mValidator = new XML_Validator();
        mValidator.setSourceXMLPathFileName(SAMPLES + aFolder + "/CDRH_510K.xml");
        mValidator.setSchemaPathFileName(SAMPLES + aFolder + "/CDRH510K.xsd");
        mValidator.setSchematronPathFileName(SAMPLES + aFolder + "/CDRH510K.sch");
        mValidator.performValidation();
        return mValidator;
    }

    @Test
    public void goodSamplePasses()
    {
        XML_Validator mValidator = validate("good");
        assertTrue(mValidator.getErrorText(), mValidator.getValidationSuccessFlag());
        // A passing document ends in the Schematron phase, which shows both checks ran.
        assertEquals(XML_Validator.VALIDATION_PHASE_SCHEMATRON, mValidator.getValidationPhase());
    }

    @Test
    public void schemaErrorStopsBeforeSchematron()
    {
        XML_Validator mValidator = validate("schema-error");
        assertFalse(mValidator.getValidationSuccessFlag());
        // The phase stays at schema, so a document that fails the schema never reaches Schematron.
        assertEquals(XML_Validator.VALIDATION_PHASE_SCHEMA, mValidator.getValidationPhase());
        assertTrue(mValidator.getErrorText(), mValidator.getErrorText().contains("frn-1"));
    }

    @Test
    public void schematronReportBecomesFailedItems()
    {
        XML_Validator mValidator = validate("schematron-failure");
        assertFalse(mValidator.getValidationSuccessFlag());
        assertEquals(XML_Validator.VALIDATION_PHASE_SCHEMATRON, mValidator.getValidationPhase());
        // The Schematron report is turned into one failed item per failed assertion.
        assertEquals(1, mValidator.getErrorSchamtronItemList().size());
        XML_SchematronFailedItem mItem = (XML_SchematronFailedItem) mValidator.getErrorSchamtronItemList().get(0);
        assertEquals("/submission/device", mItem.getFailureLocation());
        assertTrue(mItem.getFailureText().startsWith("A device with a predicate"));
        // The raw Schematron report is kept as well as the parsed items.
        assertTrue(mValidator.getErrorSchematronXML().contains("successful-report"));
    }

    @Test
    public void missingSchematronFileIsNamed()
    {
        XML_Validator mValidator = new XML_Validator();
        mValidator.setSourceXMLPathFileName(SAMPLES + "good/CDRH_510K.xml");
        // The schema path is empty, so the missing Schematron file is the only file the error can
        // name.
        mValidator.setSchemaPathFileName("");
        mValidator.setSchematronPathFileName(SAMPLES + "good/none.sch");
        assertFalse(mValidator.performValidation());
        assertEquals("Validation error, file does not exist: Schematron file", mValidator.getErrorText());
    }

    @Test
    public void schemaValidDocumentPassesWithoutSchematron()
    {
        XML_Validator mValidator = new XML_Validator();
        mValidator.setSourceXMLPathFileName(SAMPLES + "good/CDRH_510K.xml");
        mValidator.setSchemaPathFileName(SAMPLES + "good/CDRH510K.xsd");
        // An empty Schematron path still lets a schema-valid document pass.
        mValidator.setSchematronPathFileName("");
        assertTrue(mValidator.getErrorText(), mValidator.performValidation());
    }

    @Test
    public void unreadableSchemaFailsTheSchemaCheck() throws Exception
    {
        // The schema refers to a type it never defines, so it cannot be compiled. The failure is
        // reported in the schema phase instead of being thrown.
        File mSchema = folder.newFile("CDRH510K.xsd");
        Files.write(mSchema.toPath(), ("<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\">"
            + "<xs:element name=\"submission\" type=\"noSuchType\"/></xs:schema>").getBytes(StandardCharsets.UTF_8));
        XML_Validator mValidator = new XML_Validator();
        mValidator.setSourceXMLPathFileName(SAMPLES + "good/CDRH_510K.xml");
        mValidator.setSchemaPathFileName(mSchema.getPath());
        mValidator.setSchematronPathFileName(SAMPLES + "good/CDRH510K.sch");
        assertFalse(mValidator.performValidation());
        assertEquals(XML_Validator.VALIDATION_PHASE_SCHEMA, mValidator.getValidationPhase());
    }
}
