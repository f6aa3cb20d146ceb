/*
 * Tests the 510(k) plug-in through the same setup calls the main program makes. A minimal
 * structured XML file goes into a temporary folder, and the arguments name it along with empty
 * schema and Schematron names. Output file names and locations are set before the arguments. After
 * outputPackage, each named output must have a 36-character return value. Each PDF is read back
 * for field values, signatures or summary text.
 */
package gov.callatec.cdrh.apps.cdrh510k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.pdfutil.FormTemplate;
import gov.callatec.cdrh.apps.plgutil.PLG_AppOutput;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

/**
 * The 510(k) package as the main program asks for it: the IFU form (3881), the signed truth and
 * accuracy statement, the 510(k) summary and the transformed XML, each named in the return values.
 */
public class CDRH510K_AppOutputTest {

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   /**
    * The two constants are fully qualified field names of the IFU form, used to read its values
    * back.
    */
   private static final String FIELD_NUMBER = "topmostSubform[0].Page1[0].#subform[0].number510[0]";

   private static final String FIELD_INDICATIONS = "topmostSubform[0].Page1[0].#subform[1].indications[0]";

   @Test
   public void packageHoldsFormsSummaryAndTransformedXml() throws Exception {
      File mDir = folder.getRoot();
      String mLocation = mDir.getPath() + File.separator;
      // The XML holds just enough elements for every output: K number, description, indications,
      // prescription use, notification type and the owner flag.
      Files.write(new File(mDir, "structured.xml").toPath(), ("<CDRH510K><PreliminaryInformation><KNumber>K261234</KNumber>"
            + "<DeviceDescription><DescriptionSummary>A handheld scanner</DescriptionSummary></DeviceDescription>"
            + "<IndicationsForUse><IndicationsForUseText>Imaging of the hand</IndicationsForUseText>"
            + "<PrescriptionUse>Prescription</PrescriptionUse></IndicationsForUse></PreliminaryInformation><PremarketNotification>"
            + "<PremarketNotificationType>Traditional</PremarketNotificationType><AdministrativeDocumentation>"
            + "<SubmitterIsOwner>true</SubmitterIsOwner></AdministrativeDocumentation></PremarketNotification></CDRH510K>")
            .getBytes(StandardCharsets.UTF_8));

      IBF_UtilProperties mArguments = arguments(mLocation);
      // FormTemplate.SIGNER is made absolute so the plug-in finds the keystore wherever it
      // resolves paths.
      mArguments.setText(PLG_AppOutput.DIGITAL_SIGNATURE_FILE, new File(FormTemplate.SIGNER).getAbsolutePath());
      mArguments.setText(PLG_AppOutput.DIGITAL_SIGNATURE_PASSWORD, FormTemplate.SIGNER_PASSWORD);
      CDRH510K_AppOutput mOutput = newOutput(mLocation, mArguments);

      assertTrue(mOutput.outputPackage());

      IBF_UtilProperties mReturned = mOutput.getReturnValues();
      // Only the length of each returned value is checked, not its content.
      assertEquals(36, mReturned.getText("CDRH_510K.xml").length());
      assertEquals(36, mReturned.getText("IFU-Form.pdf").length());
      assertEquals(36, mReturned.getText("TruthAndAccurateStatement.pdf").length());
      assertEquals(36, mReturned.getText("510kSummary.pdf").length());

      AcroFields mForm = new PdfReader(mLocation + "IFU-Form.pdf").getAcroFields();
      assertEquals("K261234", mForm.getField(FIELD_NUMBER));
      assertEquals("Imaging of the hand", mForm.getField(FIELD_INDICATIONS));
      // One signature name shows the statement was signed with the given digital ID.
      assertEquals(1, new PdfReader(mLocation + "TruthAndAccurateStatement.pdf").getAcroFields().getSignatureNames().size());
      assertTrue(new PdfTextExtractor(new PdfReader(mLocation + "510kSummary.pdf")).getTextFromPage(1).contains("510(k) Summary"));

      String mXml = new String(Files.readAllBytes(new File(mDir, "CDRH_510K.xml").toPath()), StandardCharsets.UTF_8);
      assertTrue(mXml.contains("<IndicationsForUseText>Imaging of the hand</IndicationsForUseText>"));
      // The transformed XML must contain the value returned for the IFU form, which links the XML
      // to that generated PDF.
      assertTrue(mXml.contains(mReturned.getText("IFU-Form.pdf")));
   }

   @Test
   public void packageWithoutDigitalIdHoldsUnsignedStatement() throws Exception {
      File mDir = folder.getRoot();
      String mLocation = mDir.getPath() + File.separator;
      Files.write(new File(mDir, "structured.xml").toPath(), ("<CDRH510K><PremarketNotification><AdministrativeDocumentation>"
            + "<SubmitterIsOwner>true</SubmitterIsOwner></AdministrativeDocumentation></PremarketNotification></CDRH510K>")
            .getBytes(StandardCharsets.UTF_8));

      // No digital-signature arguments are set in this case.
      CDRH510K_AppOutput mOutput = newOutput(mLocation, arguments(mLocation));

      assertTrue(mOutput.outputPackage());

      assertEquals(36, mOutput.getReturnValues().getText("TruthAndAccurateStatement.pdf").length());
      // Without a digital ID, the statement is still written and returned, but it carries no
      // signature.
      assertEquals(0, new PdfReader(mLocation + "TruthAndAccurateStatement.pdf").getAcroFields().getSignatureNames().size());
   }

   /** The plug-in's arguments for a structured.xml in aLocation, without schema or Schematron. */
   private static IBF_UtilProperties arguments(String aLocation) {
      IBF_UtilProperties mArguments = new IBF_UtilProperties();
      mArguments.setText(PLG_AppOutput.XML_SOURCE_FILENAME, aLocation + "structured.xml");
      mArguments.setText(PLG_AppOutput.TEMP_LOCATION, aLocation);
      // Empty schema and Schematron names keep validation out of the tests.
      mArguments.setText(PLG_AppOutput.SCHEMA_FILENAME, "");
      mArguments.setText(PLG_AppOutput.SCHEMATRON_FILENAME, "");
      return mArguments;
   }

   /** The plug-in with its files named as the main program names them, writing to aLocation. */
   private static CDRH510K_AppOutput newOutput(String aLocation, IBF_UtilProperties aArguments) throws Exception {
      CDRH510K_AppOutput mOutput = new CDRH510K_AppOutput();
      mOutput.setXMLOutputTransformationFileAndLocation("CDRH_510K.xml", aLocation);
      // The 3881 template is read from the test form directory, while every output goes to
      // aLocation.
      mOutput.setForm3881FileAndLocation("Form3881.pdf", FormTemplate.location());
      mOutput.setOutput3881FileAndLocation("IFU-Form.pdf", aLocation);
      mOutput.setOutputTruthAccurateFileAndLocation("TruthAndAccurateStatement.pdf", aLocation);
      mOutput.setOutput510KSummaryFileAndLocation("510kSummary.pdf", aLocation);
      // The arguments are set last, after every file name and location.
      mOutput.setArgumentValues(aArguments);
      return mOutput;
   }
}
