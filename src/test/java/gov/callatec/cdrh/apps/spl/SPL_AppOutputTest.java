package gov.callatec.cdrh.apps.spl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;
import gov.callatec.cdrh.apps.xmlutil.XML_DataStoreLoader;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.Timer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The SPL output as the main program drives it: a structured XML loaded from "document", the
 * file named under "originalFile", then outputReport with the guid writes guid/guid.xml.
 */
public class SPL_AppOutputTest {

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   private static final String OWNER = "<author><assignedEntity><representedOrganization><owner><assignedOrganization>"
         + "<DUNSIdentifier><extension>123456789</extension></DUNSIdentifier><registrantName>Acme Pharma Inc</registrantName>"
         + "<contactParty><addr><streetAddressLine1>1 Main St</streetAddressLine1><city>Rockville</city><stateCode>MD</stateCode>"
         + "<zipCode>20850</zipCode><countryCode>United States</countryCode></addr><phone><phoneAreaCode>301</phoneAreaCode>"
         + "<phoneExchange>555</phoneExchange><phoneLineNumber>0100</phoneLineNumber></phone><email>reg@acme.example</email>"
         + "<contactName><firstName>Ann</firstName><lastName>Lee</lastName></contactName></contactParty>";

   private static final String ESTABLISHMENT = "<establishment><assignedEntity><assignedOrganization><organization>"
         + "<name>Acme Plant One</name></organization><addr><streetAddressLine1>9 Mill Rd</streetAddressLine1><city>Frederick</city>"
         + "<stateCode>MD</stateCode><zipCode>21701</zipCode><countryCode>Canada</countryCode></addr></assignedOrganization>"
         + "<identifierDUNS>987654321</identifierDUNS><identifierFEI>3001234567</identifierFEI>"
         + "<codeSystem>2.16.840.1.113883.3.26.1.1</codeSystem><performance><item><code>C43360</code><text>MANUFACTURE</text>"
         + "</item></performance></assignedEntity></establishment>";

   private static final String OWNER_END = "</assignedOrganization></owner></representedOrganization></assignedEntity></author>";

   private String output(String aDocumentBody) throws Exception {
      return new String(Files.readAllBytes(new File(written(aDocumentBody), "guid-1.xml").toPath()), StandardCharsets.UTF_8);
   }

   /** Runs outputReport on the document and returns the guid folder it wrote into. */
   private File written(String aDocumentBody) throws Exception {
      assertTrue(report(aDocumentBody, null));
      return new File(folder.getRoot(), "guid-1");
   }

   /**
    * Runs outputReport on the document, the builder reading aOriginalFile, or else the document's
    * file, and closes the error message that outputReport shows when it fails.
    */
   private boolean report(String aDocumentBody, String aOriginalFile) throws Exception {
      File mInput = folder.newFile("structured.xml");
      Files.write(mInput.toPath(), ("<document>" + aDocumentBody + "</document>").getBytes(StandardCharsets.UTF_8));
      XML_DataStoreLoader mLoader = new XML_DataStoreLoader(mInput.getPath());
      mLoader.setStartElementName("document");
      mLoader.loadData();
      XML_DataStore mData = mLoader.getDataStore();
      mData.putValue(SPL_DataMap.DATA_ORIGINAL_FILE, aOriginalFile != null ? aOriginalFile : mInput.getPath());
      mData.putValue(SPL_DataMap.DATA_ID, "guid-1");

      SPL_AppOutput mOutput = new SPL_AppOutput();
      mOutput.setDataStore(mData);
      String mPack = folder.getRoot().getPath() + File.separator;
      mOutput.setPackageFileNameAndLocation("guid-1.xml", mPack);
      Timer mCloser = new Timer(200, aEvent -> {
         for (Window mWindow : Window.getWindows()) {
            if (mWindow instanceof JDialog && mWindow.isShowing()) {
               mWindow.dispose();
            }
         }
      });
      mCloser.start();
      try {
         return mOutput.outputReport("guid-1");
      } finally {
         mCloser.stop();
      }
   }

   @Test
   public void establishmentRegistrationWritesRegistrantAndEstablishments() throws Exception {
      String mXml = output("<CodeIdentifier><DisplayName>ESTABLISHMENT REGISTRATION</DisplayName></CodeIdentifier>"
            + "<setId>set-9</setId>" + OWNER + ESTABLISHMENT + OWNER_END);
      assertTrue(mXml.contains("code=\"51725-0\""));
      assertTrue(mXml.contains("<id root=\"guid-1\"/>"));
      assertTrue(mXml.contains("<setId root=\"set-9\"/>"));
      assertTrue(mXml.contains("extension=\"123456789\""));
      assertTrue(mXml.contains("<name>Acme Pharma Inc</name>"));
      assertTrue(mXml.contains("tel:+1-301-555-0100"));
      assertTrue(mXml.contains("mailto:reg@acme.example"));
      assertTrue(mXml.contains("<name>Ann Lee</name>"));
      assertTrue(mXml.contains("<country>USA</country>"));
      assertTrue(mXml.contains("<name>Acme Plant One</name>"));
      assertTrue(mXml.contains("<country>CAN</country>"));
      assertTrue(mXml.contains("extension=\"987654321\""));
      assertTrue(mXml.contains("extension=\"3001234567\" root=\"2.16.840.1.113883.4.82\""));
      assertTrue(mXml.contains("code=\"C43360\""));
   }

   @Test
   public void genericDrugFacilityFromCberTakesCberCode() throws Exception {
      String mXml = output("<CodeIdentifier><DisplayName>Generic Drug Facility Identification Submission</DisplayName>"
            + "</CodeIdentifier><documentDisplayName>CBER</documentDisplayName>" + OWNER + OWNER_END);
      assertTrue(mXml.contains("code=\"72090-4\""));
      assertTrue(mXml.contains("Identification of CBER-regulated Generic Drug Facility"));
   }

   @Test
   public void noChangeNotificationNamesTheLabeler() throws Exception {
      String mXml = output("<CodeIdentifier><DisplayName>NO CHANGE NOTIFICATION</DisplayName></CodeIdentifier>"
            + "<author><item><labelerDunsNumber>555666777</labelerDunsNumber><labelerName>Beta Labs</labelerName></item></author>");
      assertTrue(mXml.contains("code=\"53410-7\""));
      assertTrue(mXml.contains("extension=\"555666777\""));
      assertTrue(mXml.contains("<name>Beta Labs</name>"));
      assertTrue(mXml.contains("<nonXMLBody>"));
   }

   @Test
   public void productListingNamesProductsPackagesAndCopiesTheLabelImage() throws Exception {
      File mImage = folder.newFile("carton.jpg");
      Files.write(mImage.toPath(), "JPEG".getBytes(StandardCharsets.UTF_8));
      String mXml = output("<codeIdentifier><documentTypeDisplayName><code>34390-5</code><text>HUMAN OTC DRUG LABEL</text>"
            + "</documentTypeDisplayName></codeIdentifier><CodeIdentifier><DisplayName>Listing</DisplayName></CodeIdentifier>"
            + "<author><item><labelerDunsNumber>555666777</labelerDunsNumber><labelerName>Beta Labs</labelerName></item></author>"
            + "<productInformation><item><ndcCode>12345-678</ndcCode><proprietaryName>Curex</proprietaryName>"
            + "<marketingCategory><code>C73594</code><text>OTC MONOGRAPH FINAL</text></marketingCategory><packageDesc><item>"
            + "<ndcNumber>12345-678-30</ndcNumber><quantityAndUnit><value>30</value><unit>C48542</unit></quantityAndUnit>"
            + "<packageDescriptionChild><code>C43169</code><text>BOTTLE</text></packageDescriptionChild></item></packageDesc>"
            + "</item></productInformation>"
            + "<contentOfLabeling><item><contentOfLabelingTitle>Uses</contentOfLabelingTitle><labelingContentInformationDesc>"
            + "Relieves headache</labelingContentInformationDesc></item></contentOfLabeling><principleDisplayPanel><item>"
            + "<principleDisplayPanelDetails><text>Curex 10 tablets</text><fileLocation>" + mImage.getPath() + "</fileLocation>"
            + "</principleDisplayPanelDetails></item></principleDisplayPanel>");
      assertTrue(mXml.contains("code=\"34390-5\""));
      assertTrue(mXml.contains("<name>Beta Labs</name>"));
      assertTrue(mXml.contains("<code code=\"12345-678\" codeSystem=\"2.16.840.1.113883.6.69\"/>"));
      assertTrue(mXml.contains("<name>Curex</name>"));
      assertTrue(mXml.contains("displayName=\"OTC MONOGRAPH FINAL\""));
      assertTrue(mXml.contains("<numerator unit=\"1\" value=\"30\">"));
      assertTrue(mXml.contains("<translation code=\"C48542\" codeSystem=\"2.16.840.1.113883.3.26.1.1\" displayName=\"TABLET\"/>"));
      assertTrue(mXml.contains("<code code=\"12345-678-30\" codeSystem=\"2.16.840.1.113883.6.69\"/>"));
      assertTrue(mXml.contains("<formCode code=\"C43169\" codeSystem=\"2.16.840.1.113883.3.26.1.1\" displayName=\"BOTTLE\"/>"));
      assertTrue(mXml.contains("Relieves headache"));
      assertTrue(mXml.contains("<reference value=\"carton.jpg\"/>"));
      assertTrue(new File(folder.getRoot(), "guid-1" + File.separator + "carton.jpg").isFile());
   }

   private static final String CATEGORY = "<marketingCategory><code>C73594</code><text>OTC MONOGRAPH FINAL</text></marketingCategory>";

   @Test
   public void productWithoutPackagesLeavesTheEarlierProductsPackage() throws Exception {
      String mXml = output("<codeIdentifier><documentTypeDisplayName><code>34390-5</code><text>HUMAN OTC DRUG LABEL</text>"
            + "</documentTypeDisplayName></codeIdentifier><CodeIdentifier><DisplayName>Listing</DisplayName></CodeIdentifier>"
            + "<author><item><labelerDunsNumber>555666777</labelerDunsNumber><labelerName>Beta Labs</labelerName></item></author>"
            + "<productInformation><item><ndcCode>12345-678</ndcCode><proprietaryName>Curex</proprietaryName>" + CATEGORY
            + "<packageDesc><item><ndcNumber>12345-678-30</ndcNumber><quantityAndUnit><value>30</value><unit>C48542</unit>"
            + "</quantityAndUnit></item></packageDesc></item><item><ndcCode>12345-679</ndcCode>"
            + "<proprietaryName>Curex Junior</proprietaryName>" + CATEGORY + "</item></productInformation><contentOfLabeling><item>"
            + "<contentOfLabelingTitle>Uses</contentOfLabelingTitle></item></contentOfLabeling><principleDisplayPanel/>");
      // the package stays with Curex, before the second product starts
      assertTrue(mXml.indexOf("12345-678-30") > 0);
      assertTrue(mXml.indexOf("12345-678-30") < mXml.indexOf("<name>Curex Junior</name>"));
   }

   private static final String ICSR = "<CodeIdentifier><DisplayName>ICSR</DisplayName></CodeIdentifier>"
         + "<adminstrativeAndIdentification><primarysourcecountry>USA</primarysourcecountry><safetyreportid>SR-1</safetyreportid>"
         + "<receivedate>2026-11-20</receivedate><receiptdate>2026-11-21</receiptdate></adminstrativeAndIdentification>"
         + "<reportSource/><reporterInformation/><senderInforamation/><relevantMedicalHistoryFT/><resultTestsFT/><resultTest/>"
         + "<productInformation/><caseNarrative/>";

   /** The ICSR message written for the document, with the white space between elements taken out. */
   private String icsrOutput(String aDocumentBody) throws Exception {
      return icsrMessage(written(ICSR + aDocumentBody));
   }

   private String icsrMessage(File aFolder) throws Exception {
      File[] mFiles = aFolder.listFiles((aDir, aName) -> aName.startsWith("ICSR-"));
      assertEquals(1, mFiles.length);
      return new String(Files.readAllBytes(mFiles[0].toPath()), StandardCharsets.UTF_8).replaceAll(">\\s+<", "><");
   }

   @Test
   public void icsrCarriesTheSeriousnessFlagsAndThePatientDeath() throws Exception {
      String mXml = icsrOutput("<patientinformation><patientsex>1</patientsex></patientinformation><relevantMedicalHistory/>"
            + "<adverseEvent><reactionoutcome>5</reactionoutcome><seriousnessdeath>1</seriousnessdeath>"
            + "<patientdeathdate>2026-11-19</patientdeathdate><seriousnesshospitalization></seriousnesshospitalization>"
            + "<seriousnessother>2</seriousnessother></adverseEvent>");
      assertTrue(mXml.contains("</transmissiondate><serious>1</serious><seriousnessdeath>1</seriousnessdeath>"
            + "<seriousnessother>2</seriousnessother><receivedateformat>"));
      assertTrue(mXml.contains("<patientdeath><patientdeathdateformat>102</patientdeathdateformat>"
            + "<patientdeathdate>20261119</patientdeathdate></patientdeath><reaction>"));
   }

   @Test
   public void icsrWithBlankBirthAndHistoryDatesIsWrittenWhole() throws Exception {
      String mXml = icsrOutput("<patientinformation><patientbirthdate></patientbirthdate><patientsex>2</patientsex>"
            + "</patientinformation><relevantMedicalHistory><item><patientepisodename>Asthma</patientepisodename>"
            + "<patientmedicalstartdate></patientmedicalstartdate><patientmedicalenddate></patientmedicalenddate></item>"
            + "</relevantMedicalHistory><adverseEvent><seriousnessdeath></seriousnessdeath></adverseEvent>");
      assertTrue(mXml.contains("</transmissiondate><serious>2</serious><receivedateformat>"));
      assertTrue(mXml.contains("<patientsex>2</patientsex><medicalhistoryepisode><patientepisodename>Asthma</patientepisodename>"
            + "</medicalhistoryepisode><reaction"));
      assertFalse(mXml.contains("<patientbirthdate>") || mXml.contains("<patientdeath>"));
      assertTrue(mXml.contains("<narrativeincludeclinical>No Narrative Included</narrativeincludeclinical>"));
   }

   @Test
   public void icsrConvertsADecimalWeightInPounds() throws Exception {
      String mXml = icsrOutput("<patientinformation><patientweight><value>154.5</value><unit>LBS</unit></patientweight>"
            + "</patientinformation><relevantMedicalHistory/><adverseEvent/>");
      assertTrue(mXml.contains("<patientweight>70</patientweight>"));
   }

   @Test
   public void icsrWithABlankWeightInPoundsIsWrittenWhole() throws Exception {
      String mXml = icsrOutput("<patientinformation><patientweight><value></value><unit>LBS</unit></patientweight>"
            + "</patientinformation><relevantMedicalHistory/><adverseEvent/>");
      assertTrue(mXml.contains("<narrativeincludeclinical>No Narrative Included</narrativeincludeclinical>"));
   }

   private static final String PATIENT = "<patientinformation/><relevantMedicalHistory/><adverseEvent/>";

   @Test
   public void icsrWithoutSenderSectionIsWrittenWhole() throws Exception {
      String mXml = icsrMessage(written(ICSR.replace("<senderInforamation/>", "") + PATIENT));
      assertTrue(mXml.contains("</receiver><patient>"));
   }

   @Test
   public void icsrReadsAnIndentedSender() throws Exception {
      String mXml = icsrMessage(written(ICSR.replace("<senderInforamation/>", "<senderInforamation>\n <item>\n  <contactName>"
            + "<firstName>Ann</firstName><lastName>Lee</lastName></contactName>\n </item>\n</senderInforamation>") + PATIENT));
      assertTrue(mXml.contains("<sendertype>1</sendertype><sendergivename>Ann</sendergivename><senderfamilyname>Lee</senderfamilyname>"));
   }

   @Test
   public void icsrReadsAnIndentedDrugAuthorizationAndAdditionalInformation() throws Exception {
      String mXml = icsrMessage(written(ICSR.replace("<productInformation/>", "<productInformation>\n <item>\n  "
            + "<drugauthorizationnumbYN>1</drugauthorizationnumbYN>\n  <drugauthorizationholder>Acme Pharma Inc"
            + "</drugauthorizationholder>\n  <drugauthorizationnumbDD>NDA</drugauthorizationnumbDD>\n  <drugauthorizationnumbFT>"
            + "012345</drugauthorizationnumbFT>\n  <drugadditional>\n   <item>Taken with food</item>\n  </drugadditional>\n"
            + " </item>\n</productInformation>") + PATIENT));
      assertTrue(mXml.contains("<drug><drugauthorizationnumb>NDA 012345</drugauthorizationnumb><drugauthorizationholder>Acme Pharma Inc"
            + "</drugauthorizationholder><drugadditional>Taken with food</drugadditional></drug>"));
   }

   @Test
   public void icsrWithoutAdverseEventFailsAndWritesNoMessage() throws Exception {
      // the failure is shown in a message
      assumeFalse(GraphicsEnvironment.isHeadless());
      assertFalse(report(ICSR + "<patientinformation/><relevantMedicalHistory/>", null));
      assertFalse(new File(folder.getRoot(), "guid-1").exists());
   }

   @Test
   public void icsrWhoseSourceFileIsMissingFailsAndWritesNoMessage() throws Exception {
      assumeFalse(GraphicsEnvironment.isHeadless());
      assertFalse(report(ICSR + PATIENT, new File(folder.getRoot(), "missing.xml").getPath()));
      assertFalse(new File(folder.getRoot(), "guid-1").exists());
   }
}
