/*
 * Drives the submission program end to end by launching a second Java process for each case and
 * checking what that process prints and the files it leaves behind. Before each JUnit method,
 * setUp makes a fresh temporary working folder with a data/prop_user.xml. The test copies a
 * possibly edited template.jar and other build outputs into that folder, then calls runMain with a
 * case name. runMain starts this same class's main in a child JVM whose working directory is that
 * folder, so every relative location resolves inside it. In the child, main may start a dialog
 * watcher, starts SUB_Main, runs the named case through helpers such as createAndSave, reopen and
 * packageSubmission, and prints marker lines that the parent searches with contains or a regular
 * expression. The static fields answerButtons and closeDialogs are set by the child's main thread
 * before a step and read by the watcher thread to decide how each dialog is answered.
 */
package gov.callatec.cdrh.apps.sub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.data.prodcode2.PC2_Indexer;
import gov.callatec.cdrh.framework.ibf.IBF_ComboBox;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AB_CompanyItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AB_ContactItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AB_PhoneItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AddressBookManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ChangeLogManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ContactItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ContactList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_SubmissionDataStore;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_SubmissionList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_SubmissionSummary;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNode;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogProductCodeFilterRH;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogProductCodeRegFilter;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogScreenLayout;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogSubmissionPackageWizard;
import gov.callatec.cdrh.framework.ibf.dialog.editorHTML.IBF_DialogEditorHTMLFindReplace;
import gov.callatec.cdrh.framework.ibf.dialog.editorHTML.IBF_EditorHTMLPanel;
import gov.callatec.cdrh.framework.ibf.dialog.editorHTML.IBF_EditorTextDocument;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelGroupAddress;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelGroupContact;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelTabbedContactEstablishment;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionContact;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionContactAddress;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionContactEmailAddress;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionContactMulti;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataCheckBoxGroup;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataEntryInterface;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataListItem;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionEstablishmentAddress;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataModel;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataTable;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionGuidance;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionListItem;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionMessage;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionModel;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionPhoneList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionProductCodeMultiRH;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionProductCodeRH;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionRPS;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionReferenceID;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTable;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextArea;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.question.laf.IBF_QuestionFactory;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;

import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.PdfReader;

/**
 * Starts the main program the way its start command does: in its own process, from a working
 * folder that holds template.jar and data/prop_user.xml. The started process reports the
 * messages it shows and what it did on its standard output.
 */
public class SUB_MainTest {

    /**
     * Working folder of the current test, replaced by setUp before each test method; runMain
     * starts the child there and the assertions read its data, package, output and temp
     * subfolders.
     */
    private File workFolder;

    @Before
    public void setUp() throws Exception {
        // Files.createTempDirectory picks a new unique name each time, so files saved by one test
        // never show up in another.
        workFolder = Files.createTempDirectory("sub_main").toFile();
        // The data folder must exist before prop_user.xml is written into it, because Files.write
        // does not create parent folders.
        new File(workFolder, "data").mkdirs();
        // Every location is relative and ends in a slash, so it resolves against the child's
        // working directory: saved submissions go to data/, packages under package/, reports under
        // output/ and the change-log dumps under temp/, the paths the assertions below read.
        Files.write(new File(workFolder, "data/prop_user.xml").toPath(), (
            "<properties>"
            + "<property><propertyName>location_data</propertyName><propertyValue>data/</propertyValue></property>"
            + "<property><propertyName>location_output</propertyName><propertyValue>output/</propertyValue></property>"
            + "<property><propertyName>location_pack</propertyName><propertyValue>package/</propertyValue></property>"
            + "<property><propertyName>location_temp</propertyName><propertyValue>temp/</propertyValue></property>"
            + "<property><propertyName>skip_registration_dialog</propertyName><propertyValue>Y</propertyValue></property>"
            + "</properties>").getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void createsSavesAndReopensASubmission() throws Exception {
        // The main window needs a display.
        assumeFalse(GraphicsEnvironment.isHeadless());
        // With false and no template names, the jar is copied with its entries unchanged, so
        // SAMPLE.xml is the template the create case uses.
        copyTemplateJar(false);
        String mOutput = runMain("create");
        // SAVED is printed only when saveSubmission returns true, and the file must sit directly
        // in data/ because location_data is data/.
        assertTrue(mOutput, mOutput.contains("SAVED Sample one.xml"));
        assertTrue(new File(workFolder, "data/Sample one.xml").isFile());
        // REOPENED carries the PRODUCT_NAME variable read back after a close and open, which must
        // equal the value given to SAMPLE.1.1. KINDS lists the class-name suffix of ten question
        // data objects, so a change in how a stored question type is rebuilt shows up in this
        // line.
        assertTrue(mOutput, mOutput.contains("REOPENED Widget"));
        assertTrue(mOutput, mOutput.contains("KINDS Contact Phone Address Zip Table ProductCode ProductCodeMulti Guidance MDRCodeList Memo"));
        // No DIALOG line means the watcher saw no showing dialog during the whole run.
        assertTrue(mOutput, !mOutput.contains("DIALOG"));
    }

    @Test
    public void warnsOfAnOldJavaVersion() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(false);
        // The case name java1.5 makes the child report 1.5 as the Java specification version. The
        // warning text comes from the watcher's DIALOG line, and STARTED shows that start-up went
        // on after the dialog was dismissed.
        String mOutput = runMain("java1.5");
        assertTrue(mOutput, mOutput.contains("Older Version of Java detected"));
        assertTrue(mOutput, mOutput.contains("STARTED"));
        // The second run reuses the same working folder with version 17, where no dialog is
        // expected at all.
        mOutput = runMain("java17");
        assertTrue(mOutput, !mOutput.contains("DIALOG"));
    }

    @Test
    public void reportsAnExpiredTemplateOnOpen() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        // With true the jar also holds OLD.xml, a copy of SAMPLE.xml with a changed status and
        // filled status dates, and CRCLIST.xml lists it.
        copyTemplateJar(true);
        String mOutput = runMain("expired");
        // The submission is still created and saved from the expired template; the has expired
        // text then comes from a dialog printed while it is reopened.
        assertTrue(mOutput, mOutput.contains("SAVED Old one.xml"));
        assertTrue(mOutput, mOutput.contains("has expired"));
    }

    @Test
    public void packagesASADRSubmissionAsAnE2BMessageInThePackageFolder() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        // SADR.xml is read from this class's resources and added to the jar beside SAMPLE.xml,
        // with an empty crc entry in CRCLIST.xml.
        copyTemplateJar(false, "SADR.xml");
        String mOutput = runMain("sadr");
        // The sadr case packages twice. This pattern matches only a PACKAGED line whose result is
        // empty, such as PACKAGED abc123 [], and captures the GUID, which names both the folder
        // and the message file under package/.
        Matcher mPackaged = Pattern.compile("PACKAGED (\\S+) \\[\\]").matcher(mOutput);
        assertTrue(mOutput, mPackaged.find());
        String mGUID = mPackaged.group(1);
        String mMessage = new String(Files.readAllBytes(new File(workFolder,
            "package/" + mGUID + "/" + mGUID + ".xml").toPath()), StandardCharsets.UTF_8);
        // The GUID must reappear as the message number. The other checks trace answers from
        // SADR_ANSWERS into E2B elements: SADR.1.1 into safetyreportid, SADR.3.2 into
        // medicinalproduct and SADR.8.1 into senderorganization.
        assertTrue(mMessage, mMessage.contains("<messagenumb>" + mGUID + "</messagenumb>"));
        assertTrue(mMessage, mMessage.contains("<safetyreportid>EV-2026-7</safetyreportid>"));
        assertTrue(mMessage, mMessage.contains("<medicinalproduct>Zorbamycin</medicinalproduct>"));
        assertTrue(mMessage, mMessage.contains("<senderorganization>Acme Pharma</senderorganization>"));
        // without the sender's organization the plug-in's own error text comes back
        assertTrue(mOutput, mOutput.contains("Issue detected while generating CDER SADR output for submission.  "
            + "Sender: Does not meet the minimum data requirements (i.e., organization name).]"));
    }

    @Test
    public void writesTheForm3744ReportWithItsListOfIssues() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(false, "F3744.xml");
        // The report reads its three page PDFs from form/ in the working folder, so they are
        // copied there from the build output first.
        new File(workFolder, "form").mkdirs();
        for (String mPage : new String[] {"Form3744_1.pdf", "Form3744_2.pdf", "Form3744_3.pdf"}) {
            FileUtils.copyFile(new File(build(), "classes/form/" + mPage), new File(workFolder, "form/" + mPage));
        }
        // In the child the preview runs with Cancel as the only answer button; the report must
        // still be written to output/Form3744.pdf.
        runMain("form3744");
        // PdfReader and AcroFields come from the com.lowagie PDF library and read both the page
        // count and the filled form fields of the written report.
        PdfReader mReader = new PdfReader(new File(workFolder, "output/Form3744.pdf").getPath());
        // the list of issues leads the admin, total and detail pages
        assertEquals(4, mReader.getNumberOfPages());
        // Page numbers start at 1. The raw content bytes are decoded as ISO-8859-1, which maps
        // each byte to one char, so the plain heading text can be found in the content stream.
        assertTrue(new String(mReader.getPageContent(1), StandardCharsets.ISO_8859_1).contains("List of Issues"));
        AcroFields mFields = mReader.getAcroFields();
        // The field names end in _0 and are filled from the F3744 answers; for example, the firm
        // name comes from F3744.1.2 and the total 45 from F3744.5.3.
        assertEquals("Farmvet Ltd", mFields.getField("Admin_FirmName_0"));
        assertEquals("45", mFields.getField("Total_IngredientDomesticJan1_0"));
        assertEquals("Amoxicillin", mFields.getField("Product_Ingredient1_0"));
    }

    @Test
    public void changeLogKeepsThePackageDateUntilTheSubmissionIsDeleted() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(false, "SADR.xml");
        // The change-log folder from the build output must be under data/changelog before the
        // child starts.
        FileUtils.copyDirectory(new File(build(), "classes/data/changelog"), new File(workFolder, "data/changelog"));
        String mOutput = runMain("changelog");
        assertTrue(mOutput, mOutput.contains("PACKAGED "));
        XPath mPath = XPathFactory.newInstance().newXPath();
        Document mLog = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new File(workFolder, "temp/packaged.xml"));
        // packaged.xml is the change log dumped right after packaging; it must name the submission
        // file and hold a non-empty dateSubmitted.
        assertEquals("Logged one.xml", mPath.evaluate("/changeLog/inspectionInfo/fileName", mLog));
        assertTrue(mPath.evaluate("/changeLog/inspectionInfo/dateSubmitted", mLog).length() > 0);
        assertTrue(mOutput, mOutput.contains("Submission has been deleted successfully."));
        // deleted.xml is dumped after the delete, which the child answers with OK and Yes. XPath
        // count returns a number that evaluate renders as the string 0 when inspectionInfo has no
        // child elements.
        mLog = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(workFolder, "temp/deleted.xml"));
        assertEquals("0", mPath.evaluate("count(/changeLog/inspectionInfo/*)", mLog));
    }

    /**
     * The radiation-emitting product code question of the sample template, with the product code 2
     * index that PC2_Indexer builds: the question's button opens the filter dialog, the dialog lists
     * the categories, a keyword search lists the matching code, and the picked code becomes the
     * answer that the saved submission holds.
     */
    @Test
    public void picksALaserProductCodeByCategoryAndKeyword() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(false);
        // The product code 2 source file goes to the same relative path under the working folder;
        // the rh case runs PC2_Indexer before the program starts.
        String mProdCode2 = "gov/callatec/cdrh/framework/data/prodcode2/prodcode2.xml";
        FileUtils.copyFile(new File(build(), "classes/" + mProdCode2), new File(workFolder, mProdCode2));
        String mOutput = runMain("rh");
        // The category list comes from the filter dialog's first combo box and begins with an
        // empty item before the three categories. One table row must then match the keyword
        // POINTER.
        assertTrue(mOutput, mOutput.contains("CATEGORIES [, Laser Products, Microwave Ovens, Diagnostic X-Ray]"));
        assertTrue(mOutput, mOutput.contains("KEYWORD true"));
        assertTrue(mOutput, mOutput.contains("MATCHES 1 LASER, POINTER, HAND-HELD (RDN)"));
        assertTrue(mOutput, mOutput.contains("ANSWER 102 LASER, POINTER, HAND-HELD (RDN)"));
        String mSaved = new String(Files.readAllBytes(new File(workFolder, "data/Laser one.xml").toPath()), StandardCharsets.ISO_8859_1);
        // The saved file is read as ISO-8859-1 only to search for one ASCII element: code 102 must
        // be stored as the value of question SAMPLE.7.7.
        assertTrue(mSaved, mSaved.contains("<question key=\"SAMPLE.7.7\"><value>102</value></question>"));
    }

    @Test
    public void offersOnlyActiveTemplatesForNewSubmissions() throws Exception {
        // There is no headless check here, because the templates case forces headless mode in the
        // child and never builds a window; the expired copy gives a second template to filter out.
        copyTemplateJar(true);
        String mOutput = runMain("templates");
        // Load restriction 1 must leave out OLD.xml, while 0 keeps both. The lists are sorted, so
        // entry order in the jar does not matter.
        assertTrue(mOutput, mOutput.contains("ACTIVE [SAMPLE.xml]"));
        assertTrue(mOutput, mOutput.contains("ALL [OLD.xml, SAMPLE.xml]"));
    }

    @Test
    public void savesTheProfessionalSuffixOfAnAddressBookContact() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(false);
        String mOutput = runMain("suffix");
        // The professional suffix must survive a load into the panel and a save back into an item
        // whose suffix was cleared, while the generational other text stays empty.
        assertTrue(mOutput, mOutput.contains("SUFFIX [PhD] []"));
    }

    @Test
    public void savesTheMailingTelephoneWithTheMailingCountry() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(false);
        String mOutput = runMain("mailphone");
        // The whole phone value is compared as one string, separators included, and it must carry
        // CAN from the panel, not the item's earlier USA.
        assertTrue(mOutput, mOutput.contains("MAILING PHONE 613-555-0100|CAN|"));
    }

    @Test
    public void findsTheOrganizationNameMissingBesideAFilledContact() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(false);
        String mOutput = runMain("missingorg");
        assertTrue(mOutput, mOutput.contains("MISSING true"));
    }

    @Test
    public void refusesToPackageUnderABlankPackageName() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(false);
        String mOutput = runMain("blankname");
        // The expected text comes from the first other dialog that shows after packaging is
        // started with a blank name.
        assertTrue(mOutput, mOutput.contains("Invalid Package File Name"));
    }

    @Test
    public void keepsAMemoWithinItsMaximumLengthWhenACharacterIsReplaced() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(false);
        String mOutput = runMain("memolength");
        // The memo limit is five; the parent expects abcd followed by an opening bracket, which is
        // exactly five characters.
        assertTrue(mOutput, mOutput.contains("MEMO [abcd[]"));
    }

    @Test
    public void findsWithMatchCaseAfterASearchWithoutIt() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(false);
        String mOutput = runMain("findcase");
        // Both searches, without and then with Match case, must return 1.
        assertTrue(mOutput, mOutput.contains("FOUND 1 1"));
    }

    @Test
    public void pastesAnHTMLFragmentWithoutBodyTags() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(false);
        String mOutput = runMain("pastefragment");
        assertTrue(mOutput, mOutput.contains("PASTED true"));
    }

    @Test
    public void leavesTabToOtherTextPanesWhenAMemoEditorIsMade() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(false);
        String mOutput = runMain("tabkeys");
        // the memo moves the focus, a plain text pane made after it still inserts a tab
        assertTrue(mOutput, mOutput.contains("TAB tab insert-tab"));
    }

    @Test
    public void opensTheProductCodeFilterWithoutItsIndexAndSaysSo() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(false);
        String mOutput = runMain("regfilter");
        // With no index in the working folder, the issue text comes from a dialog, and the filter
        // dialog must still be shown.
        assertTrue(mOutput, mOutput.contains("Issues detected when attempting to open the product code index."));
        assertTrue(mOutput, mOutput.contains("FILTER SHOWN"));
    }

    @Test
    public void pressesBusinessRulesOnAScreenWithoutQuestions() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(false);
        String mOutput = runMain("layoutrules");
        assertTrue(mOutput, mOutput.contains("RULES PRESSED"));
    }

    @Test
    public void keepsTheEstablishmentsImportedAfterARejectedOne() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(false);
        String mOutput = runMain("estimport");
        // Of the three imported items, the first is refused and the two after it must both be
        // kept, joined by a semicolon and a space.
        assertTrue(mOutput, mOutput.contains("IMPORTED [Acme; Zeta]"));
    }

    @Test
    public void offersNewOnAListWithNoMaximum() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(false);
        String mOutput = runMain("listnomax");
        assertTrue(mOutput, mOutput.contains("NEW PHONE_LIST true"));
        assertTrue(mOutput, mOutput.contains("NEW CONTACT_MULTI true"));
    }

    @Test
    public void offersNewOnAModelQuestionWithoutAMaximum() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(false);
        String mOutput = runMain("modelnomax");
        assertTrue(mOutput, mOutput.contains("MODEL NEW true"));
    }

    @Test
    public void importsTheValidChoicesOfACheckBoxGroupInPlaceOfItsAnswer() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(false);
        String mOutput = runMain("checkimport");
        // Two of three imported values are kept, and the three answers set earlier must not
        // survive the import.
        assertTrue(mOutput, mOutput.contains("IMPORTED 2 [II] [III] []"));
    }

    @Test
    public void masksAPasswordInTheTableDisplay() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(false);
        String mOutput = runMain("password");
        // Six letters are shown as eight asterisks, so the mask length does not follow the value
        // length.
        assertTrue(mOutput, mOutput.contains("PASSWORD [********]"));
    }

    @Test
    public void showsAFileKeyMissingFromTheFileListBlankInTheTable() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(false);
        String mOutput = runMain("stalefile");
        assertTrue(mOutput, mOutput.contains("FILE []"));
    }

    @Test
    public void keepsASavedNullFlavorOverTheDefaultText() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(false);
        String mOutput = runMain("qtextnf");
        assertTrue(mOutput, mOutput.contains("QTEXT NF [] [UNK]"));
    }

    @Test
    public void takesANullFlavorFilterBeforeTheNullFlavorButton() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(false);
        String mOutput = runMain("qtextfilter");
        assertTrue(mOutput, mOutput.contains("QTEXT FILTER NI|UNK"));
    }

    @Test
    public void showsAndFindsTheTableItemsThatFollowAnInvalidImportedItem() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(false);
        String mOutput = runMain("tablegap");
        // Blue must be displayed and found even though it comes after the refused middle item.
        assertTrue(mOutput, mOutput.contains("TABLE GAP [Red; Blue] true"));
    }

    @Test
    public void letsATableWithoutMaximumAddItems() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(false);
        String mOutput = runMain("tablenomax");
        assertTrue(mOutput, mOutput.contains("TABLE NEW true"));
    }

    @Test
    public void keepsAnOptionalQuestionOptionalWhenItIsDisabledAndEnabledAgain() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(false);
        String mOutput = runMain("pcrelevance");
        // After the relevance button is pressed twice, the question must not report a missing
        // answer.
        assertTrue(mOutput, mOutput.contains("RELEVANCE MISSING false"));
    }

    @Test
    public void deletesNoProductCodeWhileNoRowIsSelected() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(false);
        String mOutput = runMain("pcdelete");
        assertTrue(mOutput, mOutput.contains("DELETE [101]"));
    }

    @Test
    public void keepsTheValueOfADisabledListItemFromBeingCleared() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(false);
        String mOutput = runMain("listitem");
        assertTrue(mOutput, mOutput.contains("LIST ITEM USA CLEARABLE false"));
    }

    @Test
    public void keepsADisabledProductCodeFromBeingCleared() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(false);
        String mProdCode2 = "gov/callatec/cdrh/framework/data/prodcode2/prodcode2.xml";
        FileUtils.copyFile(new File(build(), "classes/" + mProdCode2), new File(workFolder, mProdCode2));
        String mOutput = runMain("rhdisabled");
        // The index must be built first so that code 102 can be shown; the question is disabled,
        // so its delete button must be off.
        assertTrue(mOutput, mOutput.contains("PRODUCT 102 CLEARABLE false"));
    }

    @Test
    public void dropsTheRequiredFlagOfAReadOnlyReferenceIDDisabledByARule() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(false);
        String mOutput = runMain("refid");
        assertTrue(mOutput, mOutput.contains("REFERENCE ID MISSING false"));
    }

    @Test
    public void dropsTheRequiredFlagOfAReadOnlyTextFieldDisabledByARule() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(false);
        String mOutput = runMain("textfieldreadonly");
        assertTrue(mOutput, mOutput.contains("TEXT FIELD MISSING false"));
    }

    @Test
    public void showsTheIconOfTheNewMessageType() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(false);
        String mOutput = runMain("message");
        assertTrue(mOutput, mOutput.contains("MESSAGE ICON true"));
    }

    @Test
    public void addsTheMemoAndItsNotepadToAGuidanceQuestionBuiltWithoutThem() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(false);
        String mOutput = runMain("guidancememo");
        assertTrue(mOutput, mOutput.contains("GUIDANCE MEMO [Note] NOTEPAD true"));
    }

    @Test
    public void findsTheFirstNameMissingBesideACompleteAddress() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(false);
        String mOutput = runMain("contactemail");
        assertTrue(mOutput, mOutput.contains("CONTACT EMAIL MISSING true"));
    }

    @Test
    public void copiesAnAddressBookContactWhoseCompanyHasNoStreetAddress() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(false);
        String mOutput = runMain("copycontact");
        // The copy must fill the first name and the establishment name even though the book
        // company has no street address.
        assertTrue(mOutput, mOutput.contains("COPIED Ann Acme"));
    }

    @Test
    public void keepsTheAddressBookContactWhenTheReplaceQuestionIsClosed() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(false);
        String mOutput = runMain("copytobook");
        // The book entry must keep its old email after the replace question is closed through its
        // window.
        assertTrue(mOutput, mOutput.contains("BOOK ann@old.example.com"));
    }

    @Test
    public void listsTheMedDRACodeConstraintForTheImportDefinition() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(false);
        String mOutput = runMain("meddraconstraint");
        assertTrue(mOutput, mOutput.contains("MEDDRA CONSTRAINTS [Valid MedDRA Code, Response required]"));
    }

    @Test
    public void findsTheNameMissingBesideACompleteAddressInTheAddressQuestions() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(false);
        String mOutput = runMain("addressmissing");
        assertTrue(mOutput, mOutput.contains("CONTACT ADDRESS MISSING true"));
        assertTrue(mOutput, mOutput.contains("ESTABLISHMENT MISSING true"));
        // an empty division name that is not required is not missing
        assertTrue(mOutput, mOutput.contains("ESTABLISHMENT WITHOUT DIVISION MISSING false"));
    }

    @Test
    public void copiesAnAddressBookContactWhoseCompanyHasNoStreetAddressIntoAContactAddress() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(false);
        String mOutput = runMain("copycontactaddress");
        assertTrue(mOutput, mOutput.contains("COPIED Ann Acme"));
    }

    @Test
    public void keepsTheAddressBookEntriesWhenTheReplaceQuestionOfTheOtherContactQuestionsIsClosed() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(false);
        String mOutput = runMain("copytobooks");
        assertTrue(mOutput, mOutput.contains("CONTACT ADDRESS BOOK ann@old.example.com"));
        assertTrue(mOutput, mOutput.contains("ESTABLISHMENT BOOK Old Division"));
        assertTrue(mOutput, mOutput.contains("CONTACT BOOK ann@old.example.com"));
    }

    @Test
    public void listsTheProductCodeConstraintForTheImportDefinition() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        copyTemplateJar(false);
        String mOutput = runMain("productcodeconstraint");
        assertTrue(mOutput, mOutput.contains(
            "PRODUCT CODE CONSTRAINTS [Valid device product code (see CDRH website for valid product codes), Response required]"));
    }

    /** The build folder, which holds classes, test-classes and classpath.txt. */
    private static File build() throws Exception {
        // The code source location of SUB_Main is the folder or jar it was loaded from, the
        // classes folder in a normal build, and its parent is the build folder. Going through
        // toURI keeps escaped characters such as spaces right in the file path.
        return new File(SUB_Main.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParentFile();
    }

    /**
     * Puts the program's template.jar in the working folder, with an expired copy if asked and the
     * named templates of this test's resources.
     */
    private void copyTemplateJar(boolean aWithExpiredCopy, String... aTemplates) throws Exception {
        // The build's template.jar is only read; a rewritten copy goes to the working folder,
        // where the child looks for template.jar.
        File mSource = new File(build(), "classes/template.jar");
        // Try-with-resources closes the ZipOutputStream, which writes the zip's central directory;
        // without that the child could not open the jar.
        try (ZipFile mIn = new ZipFile(mSource);
             ZipOutputStream mOut = new ZipOutputStream(new FileOutputStream(new File(workFolder, "template.jar")))) {
            // Every entry is read whole as UTF-8 text and written back under its own name after
            // any entries added for it, so the copy holds the source's entries plus the additions.
            for (ZipEntry mEntry : java.util.Collections.list(mIn.entries())) {
                String mText = read(mIn.getInputStream(mEntry));
                // For each named template, CRCLIST.xml gets one more template element with an
                // empty crc before the closing list tag. With SADR.xml the list then ends in
                // <template><fileName>SADR.xml</fileName><crc></crc></template></templateCRCList>.
                for (String mTemplate : aTemplates) {
                    if (mEntry.getName().equals("CRCLIST.xml")) {
                        mText = mText.replace("</templateCRCList>",
                            "<template><fileName>" + mTemplate + "</fileName><crc></crc></template></templateCRCList>");
                    }
                    if (mEntry.getName().equals("SAMPLE.xml")) {
                        // The named template goes in as a new entry just before SAMPLE.xml.
                        // ZipOutputStream throws on a second entry of the same name, so a template
                        // named like an entry already in the jar cannot be added this way.
                        mOut.putNextEntry(new ZipEntry(mTemplate));
                        // A resource name without a leading slash resolves in this class's
                        // package, so SADR.xml and F3744.xml must sit beside this class among the
                        // test resources; a missing one yields null and the copy fails inside
                        // read.
                        mOut.write(read(getClass().getResourceAsStream(mTemplate)).getBytes(StandardCharsets.UTF_8));
                    }
                }
                // The expired copy is listed in CRCLIST.xml the same way, under the name OLD.xml.
                if (aWithExpiredCopy && mEntry.getName().equals("CRCLIST.xml")) {
                    mText = mText.replace("</templateCRCList>",
                        "<template><fileName>OLD.xml</fileName><crc></crc></template></templateCRCList>");
                }
                if (aWithExpiredCopy && mEntry.getName().equals("SAMPLE.xml")) {
                    // OLD.xml is the SAMPLE.xml text with templateStatus changed from 0 and both
                    // empty status dates filled. Each replace only acts if that exact element is
                    // present, so a SAMPLE.xml written differently yields an unchanged copy.
                    String mExpired = mText
                        .replace("<templateStatus>0</templateStatus>", "<templateStatus>2</templateStatus>")
                        .replace("<templateStatusCreateDate></templateStatusCreateDate>",
                                 "<templateStatusCreateDate>20200101</templateStatusCreateDate>")
                        .replace("<templateStatusSubmitDate></templateStatusSubmitDate>",
                                 "<templateStatusSubmitDate>20200301</templateStatusSubmitDate>");
                    mOut.putNextEntry(new ZipEntry("OLD.xml"));
                    mOut.write(mExpired.getBytes(StandardCharsets.UTF_8));
                }
                // The original entry always comes last, so around SAMPLE.xml the zip order is the
                // added templates, then OLD.xml, then SAMPLE.xml.
                mOut.putNextEntry(new ZipEntry(mEntry.getName()));
                mOut.write(mText.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /**
     * Reads the stream to its end and decodes the bytes as UTF-8; closing the stream is left to
     * the caller or its owning zip file.
     */
    private static String read(InputStream aIn) throws Exception {
        ByteArrayOutputStream mBytes = new ByteArrayOutputStream();
        aIn.transferTo(mBytes);
        return mBytes.toString(StandardCharsets.UTF_8);
    }

    private String runMain(String aCase) throws Exception {
        // The class path puts test-classes first, then classes, then the dependency path stored in
        // classpath.txt, trimmed of any trailing line break. With ':' as separator it reads like
        // build/test-classes:build/classes:a.jar:b.jar.
        String mClassPath = new File(build(), "test-classes").getPath() + File.pathSeparator
            + new File(build(), "classes").getPath() + File.pathSeparator
            + new String(Files.readAllBytes(new File(build(), "classpath.txt").toPath()), StandardCharsets.UTF_8).trim();
        // The child runs on the java launcher of the running JVM and starts this class's main with
        // the case name as its only argument.
        ProcessBuilder mBuilder = new ProcessBuilder(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", mClassPath, SUB_MainTest.class.getName(), aCase);
        // The child's working directory is the test folder, so template.jar, data/prop_user.xml
        // and every relative output path resolve there.
        mBuilder.directory(workFolder);
        // Error output is merged into the captured stream, so a child's stack trace appears in the
        // message of a failed assertion.
        mBuilder.redirectErrorStream(true);
        Process mProcess = mBuilder.start();
        ByteArrayOutputStream mOutput = new ByteArrayOutputStream();
        // A separate thread drains the child's output while waitFor runs; without it, a child that
        // filled the pipe buffer would block and never end.
        Thread mReader = new Thread(() -> {
            try {
                mProcess.getInputStream().transferTo(mOutput);
            } catch (Exception e) {
                // the process ended
            }
        });
        mReader.start();
        // The child gets 120 seconds; one still running after that is killed so the test run does
        // not hang.
        boolean mEnded = mProcess.waitFor(120, TimeUnit.SECONDS);
        if (!mEnded) {
            mProcess.destroyForcibly();
        }
        // Joining the reader lets it copy the last bytes before the text is decoded; the wait is
        // capped at five seconds.
        mReader.join(5000);
        String mText = mOutput.toString(StandardCharsets.UTF_8);
        // The ended check must come before exitValue, which throws IllegalThreadStateException for
        // a process that has not ended, so a timeout fails with the captured output as its
        // message.
        assertTrue("ended: " + mText, mEnded);
        assertEquals(mText, 0, mProcess.exitValue());
        return mText;
    }

    // ---- the started process ----

    public static void main(String[] aArgs) throws Exception {
        // The case name is the single argument passed by runMain, and every branch below compares
        // against it.
        String mCase = aArgs[0];
        if (mCase.equals("templates")) {
            // The template lists the start loads, read without a window.
            System.setProperty("java.awt.headless", "true");
            // Load restriction 1 prints as ACTIVE and 0 as ALL. This case returns before SUB_Main
            // starts and before the halt at the end.
            System.out.println("ACTIVE " + templateFiles(1));
            System.out.println("ALL " + templateFiles(0));
            return;
        }
        if (mCase.equals("rh")) {
            // the filter dialog stays open for the steps below
            PC2_Indexer.main(new String[0]);
        } else if (!mCase.equals("blankname")) {
            // the package dialog of blankname stays open for its steps
            startDialogWatcher();
        }
        // For java1.5 the text after the first four characters, 1.5, becomes the reported
        // specification version (17 for java17), set before SUB_Main.main runs so start-up sees
        // it.
        if (mCase.startsWith("java")) {
            System.setProperty("java.specification.version", mCase.substring(4));
        }
        // SUB_Main.main runs on this thread; the steps below then take the app window from the
        // IBF_GUI singleton and cast it to SUB_Main.
        SUB_Main.main(new String[0]);
        SUB_Main mApp = (SUB_Main) IBF_GUI.getInstance().getAppWindow();
        System.out.println("STARTED " + mApp.getTitle());
        // The create case saves with SAMPLE.1.1 answered, then closes and reopens the file to
        // print what was read back.
        if (mCase.equals("create")) {
            createAndSave(mApp, "SAMPLE.xml", "Sample one", "SAMPLE.1.1", "Widget");
            reopen(mApp, "Sample one.xml");
        } else if (mCase.equals("expired")) {
            createAndSave(mApp, "OLD.xml", "Old one", "SAMPLE.1.1", "Widget");
            reopen(mApp, "Old one.xml");
        } else if (mCase.equals("sadr")) {
            // The first packaging has every answer in SADR_ANSWERS; the second follows after
            // SADR.8.1 is blanked, so its PACKAGED line carries the error text.
            createAndSave(mApp, "SADR.xml", "Event one", SADR_ANSWERS);
            packageSubmission(mApp);
            mApp.getTreeList().getQuestionDataByCode("SADR.8.1").getResponse().setText("value", "");
            packageSubmission(mApp);
        } else if (mCase.equals("form3744")) {
            createAndSave(mApp, "F3744.xml", "Year one", "F3744.1.1", "141-999", "F3744.1.2", "Farmvet Ltd",
                "F3744.2.1", "Tablet", "F3744.3.1", "100", "F3744.4.1", "Amoxicillin", "F3744.4.2", "3",
                "F3744.4.3", "40", "F3744.5.1", "Amoxicillin", "F3744.5.2", "3", "F3744.5.3", "45");
            // Cancel is set as the only answer before the preview, so the watcher presses it on
            // any dialog holding such a button.
            answerButtons = java.util.Arrays.asList("Cancel");
            mApp.processPreviewSubmissionReport();
        } else if (mCase.equals("changelog")) {
            createAndSave(mApp, "SADR.xml", "Logged one", SADR_ANSWERS);
            packageSubmission(mApp);
            // The change log is dumped right after packaging, before the delete changes it.
            IBF_ChangeLogManager.performOutput("temp/packaged.xml");
            // The delete may ask more than once; the watcher presses the first OK or Yes it finds
            // in each dialog's component order.
            answerButtons = java.util.Arrays.asList("OK", "Yes");
            mApp.processDeleteSubmissionFile();
            IBF_ChangeLogManager.performOutput("temp/deleted.xml");
        } else if (mCase.equals("rh")) {
            createAndSave(mApp, "SAMPLE.xml", "Laser one");
            pickLaserProductCode(mApp);
        } else if (mCase.equals("regfilter")) {
            // the working folder holds no product code index
            SwingUtilities.invokeAndWait(() -> {
                try {
                    new IBF_DialogProductCodeRegFilter(mApp, new java.util.ArrayList(), true, true).showAppDialog();
                    System.out.println("FILTER SHOWN");
                } catch (RuntimeException e) {
                    System.out.println("FILTER FAILED " + e);
                }
            });
        } else if (mCase.equals("layoutrules")) {
            createAndSave(mApp, "SAMPLE.xml", "Layout one");
            SwingUtilities.invokeAndWait(() -> {
                // The layout dialog gets the data of a new, empty tree node, which is a screen
                // without questions.
                IBF_DialogScreenLayout mLayout = new IBF_DialogScreenLayout(mApp, new IBF_TreeNode().getTreeNodeData());
                // runs while the dialog is up, or after the watcher has closed it
                SwingUtilities.invokeLater(() -> {
                    // Every button captioned Business Rules... is clicked; RULES PRESSED is
                    // printed only when such a button exists and its click returns normally.
                    for (AbstractButton mButton : find(mLayout, AbstractButton.class)) {
                        if ("Business Rules...".equals(mButton.getText())) {
                            mButton.doClick();
                            System.out.println("RULES PRESSED");
                        }
                    }
                });
                mLayout.showAppDialog();
            });
            // An empty task queued behind everything else waits until the queued click above has
            // run, so its output is written before the halt.
            SwingUtilities.invokeAndWait(() -> { });
        } else if (mCase.equals("blankname")) {
            createAndSave(mApp, "SAMPLE.xml", "Pack one");
            packageWithBlankName(mApp);
        } else if (mCase.equals("suffix")) {
            SwingUtilities.invokeAndWait(() -> {
                // Round trip: PhD goes into the panel from the item, the item's suffix is then
                // cleared, and saving must write the panel's PhD back.
                IBF_PanelGroupContact mPanel = new IBF_PanelGroupContact(IBF_PanelGroupContact.FIELD_SUFFIX_NAME);
                IBF_AB_ContactItem mItem = new IBF_AB_ContactItem();
                mItem.setProfessionalSuffix("PhD");
                mPanel.loadDataEntryFromContactItem(mItem);
                mItem.setProfessionalSuffix("");
                mPanel.saveDataEntryToContactItem(mItem);
                System.out.println("SUFFIX [" + mItem.getProfessionalSuffix() + "] [" + mItem.getGenerationalSuffixOtherText() + "]");
            });
        } else if (mCase.equals("mailphone")) {
            SwingUtilities.invokeAndWait(() -> {
                // The panel is built with the mailing address code; its country is set to CAN
                // while the item's main address says USA, and the first saved phone entry is
                // printed.
                IBF_PanelGroupAddress mPanel = new IBF_PanelGroupAddress(121, IBF_PanelGroupAddress.CODE_ADDRESS_MAILING);
                mPanel.setCountryOption(1);
                mPanel.getPanelFieldCountryName().setCountry("CAN");
                mPanel.getFieldTelephoneNumber().setText("613-555-0100");
                IBF_AB_CompanyItem mItem = new IBF_AB_CompanyItem();
                mItem.getMainAddress().setCountryCode("USA");
                mPanel.saveDataEntryToCompanyItem(mItem);
                System.out.println("MAILING PHONE " + ((IBF_AB_PhoneItem) mItem.getPhoneList().get(0)).getPhoneNumber());
            });
        } else if (mCase.equals("missingorg")) {
            SwingUtilities.invokeAndWait(() -> {
                IBF_PanelTabbedContactEstablishment mPanel = new IBF_PanelTabbedContactEstablishment();
                // Required, with first name, last name and email filled but no organization, so
                // isMissing must report true.
                mPanel.setRequired(true);
                mPanel.getGroupContactIdentification().getFieldFirstName().setText("Ann");
                mPanel.getGroupContactIdentification().getFieldLastName().setText("Lee");
                mPanel.getGroupContactIdentification().getFieldEmailAddress().setText("ann@example.com");
                System.out.println("MISSING " + mPanel.isMissing());
            });
        } else if (mCase.equals("memolength")) {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    IBF_EditorTextDocument mDocument = new IBF_EditorTextDocument();
                    mDocument.setMaxLength(5);
                    // abcd takes four of the five places, and a capital omega is then inserted at
                    // offset 4; the printed text shows whether the limit of five still holds.
                    mDocument.insertString(0, "abcd", null);
                    mDocument.insertString(4, "\u03a9", null);
                    System.out.println("MEMO [" + mDocument.getText(0, mDocument.getLength()) + "]");
                } catch (javax.swing.text.BadLocationException e) {
                    throw new IllegalStateException(e);
                }
            });
        } else if (mCase.equals("findcase")) {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    IBF_EditorHTMLPanel mEditor = new IBF_EditorHTMLPanel("text/html", false, false, false, null);
                    mEditor.setText("Alpha");
                    IBF_DialogEditorHTMLFindReplace mFind = new IBF_DialogEditorHTMLFindReplace(mApp, mEditor);
                    // The search field and the Match case box live in the dialog's private
                    // tabbedPane, so reflection reads it; the first text field found there gets
                    // the search word.
                    java.lang.reflect.Field mField = IBF_DialogEditorHTMLFindReplace.class.getDeclaredField("tabbedPane");
                    mField.setAccessible(true);
                    Component mTabs = (Component) mField.get(mFind);
                    find(mTabs, IBF_TextFieldBasic.class).get(0).setText("Alpha");
                    mEditor.getTextPane().setCaretPosition(0);
                    // findNext runs once without match case and once with it; the caret is put
                    // back at 0 before each search, and both results are printed.
                    int mFirst = mFind.findNext(false, false);
                    for (AbstractButton mButton : find(mTabs, AbstractButton.class)) {
                        if ("Match case".equals(mButton.getText())) {
                            mButton.setSelected(true);
                        }
                    }
                    mEditor.getTextPane().setCaretPosition(0);
                    System.out.println("FOUND " + mFirst + " " + mFind.findNext(false, false));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
        } else if (mCase.equals("pastefragment")) {
            // the HTML clipboard data of a browser selection: a fragment without body tags
            java.awt.datatransfer.DataFlavor mFlavor = new java.awt.datatransfer.DataFlavor("text/html;class=java.lang.String");
            java.awt.Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new java.awt.datatransfer.Transferable() {
                public java.awt.datatransfer.DataFlavor[] getTransferDataFlavors() {
                    return new java.awt.datatransfer.DataFlavor[] {mFlavor};
                }
                public boolean isDataFlavorSupported(java.awt.datatransfer.DataFlavor aFlavor) {
                    return mFlavor.equals(aFlavor);
                }
                public Object getTransferData(java.awt.datatransfer.DataFlavor aFlavor) {
                    return "<b>Bold</b> fragment";
                }
            }, null);
            SwingUtilities.invokeAndWait(() -> {
                IBF_EditorHTMLPanel mEditor = new IBF_EditorHTMLPanel("text/html", false, false, false, null);
                try {
                    // paste reads the system clipboard into a fresh editor; PASTED is true when
                    // the bold fragment appears in the editor's HTML, and a thrown
                    // RuntimeException is printed instead.
                    mEditor.getTextPane().paste();
                    System.out.println("PASTED " + mEditor.getTextPane().getText().contains("<b>Bold</b> fragment"));
                } catch (RuntimeException e) {
                    System.out.println("PASTE FAILED " + e);
                }
            });
        } else if (mCase.equals("tabkeys")) {
            SwingUtilities.invokeAndWait(() -> {
                JTextComponent mMemo = new IBF_EditorHTMLPanel("text/html", false, false, false, null).getTextPane();
                JTextComponent mPlain = new javax.swing.JTextPane();
                javax.swing.KeyStroke mTab = javax.swing.KeyStroke.getKeyStroke("TAB");
                // The TAB key stroke is resolved through each component's input map and then its
                // action map, and the action's NAME is printed; the plain pane is made after the
                // memo editor on purpose.
                System.out.println("TAB " + mMemo.getActionMap().get(mMemo.getInputMap().get(mTab)).getValue(javax.swing.Action.NAME)
                    + " " + mPlain.getActionMap().get(mPlain.getInputMap().get(mTab)).getValue(javax.swing.Action.NAME));
            });
        } else if (mCase.equals("estimport")) {
            // Only question data is built here, so the event thread is not used. The import string
            // splits on the semicolon into three items, and with responseValidEntryCheck 2 the
            // first item, 12, is the one expected to be refused.
            IBF_QuestionData mData = IBF_QuestionFactory.getInstance().getNewQuestionData("ESTABLISHMENT_MULTI");
            mData.initConfigProperties();
            mData.getConfig().setText("importDelimiter", ";");
            mData.getConfig().setText("responseValidEntryCheck", "2");
            mData.initResponseProperties();
            mData.setElementData("establishments", "12;Acme;Zeta");
            System.out.println("IMPORTED [" + mData.getTableDisplay() + "]");
        } else if (mCase.equals("listnomax")) {
            SwingUtilities.invokeAndWait(() -> {
                // For both list types, maxValue 0 is set after the config properties are made and
                // before the response properties and the question; the two types expose their New
                // button under different getters.
                for (String mType : new String[] {"PHONE_LIST", "CONTACT_MULTI"}) {
                    IBF_QuestionData mData = IBF_QuestionFactory.getInstance().getNewQuestionData(mType);
                    mData.initConfigProperties();
                    mData.getConfig().setText("maxValue", "0");
                    mData.initResponseProperties();
                    IBF_Question mQuestion = IBF_QuestionFactory.getInstance().getNewQuestion(mType, mData);
                    AbstractButton mNew = mType.equals("PHONE_LIST") ? ((IBF_QuestionPhoneList) mQuestion).getNewButton()
                        : ((IBF_QuestionContactMulti) mQuestion).getButtonNew();
                    System.out.println("NEW " + mType + " " + mNew.isEnabled());
                }
            });
        } else if (mCase.equals("modelnomax")) {
            SwingUtilities.invokeAndWait(() -> {
                // maxValue 0 is set before the question is built, and the New button's enabled
                // state is printed.
                IBF_QuestionDataModel mData = new IBF_QuestionDataModel();
                mData.initConfigProperties();
                mData.getConfig().setText("maxValue", "0");
                System.out.println("MODEL NEW " + new IBF_QuestionModel(mData).getNewButton().isEnabled());
            });
        } else if (mCase.equals("checkimport")) {
            // Three answers are set first, then II,IV,III is imported with a comma delimiter. The
            // parent expects a size of 2 with II, then III, and an empty item3, so IV is dropped
            // and the earlier answers are replaced.
            IBF_QuestionDataCheckBoxGroup mData = new IBF_QuestionDataCheckBoxGroup();
            mData.initConfigProperties();
            mData.getConfig().setText("optionList", "4|23");
            mData.getConfig().setText("importDelimiter", ",");
            mData.getResponse().setText("item1", "Sr.");
            mData.getResponse().setText("item2", "Jr.");
            mData.getResponse().setText("item3", "II");
            mData.setElementData("", "II,IV,III");
            System.out.println("IMPORTED " + mData.getResponse().size() + " [" + mData.getResponse().getText("item1")
                + "] [" + mData.getResponse().getText("item2") + "] [" + mData.getResponse().getText("item3") + "]");
        } else if (mCase.equals("password")) {
            SwingUtilities.invokeAndWait(() -> {
                IBF_QuestionData mData = IBF_QuestionFactory.getInstance().getNewQuestionData("PASSWORD");
                // The six-letter value goes straight into the response, and the table display is
                // printed between brackets.
                mData.getResponse().setText("value", "secret");
                System.out.println("PASSWORD [" + mData.getTableDisplay() + "]");
            });
        } else if (mCase.equals("stalefile")) {
            SwingUtilities.invokeAndWait(() -> {
                IBF_QuestionData mData = IBF_QuestionFactory.getInstance().getNewQuestionData("FILE");
                // The file response holds key 7, which no file list here contains; the table
                // display must come out blank.
                mData.getResponse().setText("file", "7");
                System.out.println("FILE [" + mData.getTableDisplay() + "]");
            });
        } else if (mCase.equals("qtextnf")) {
            SwingUtilities.invokeAndWait(() -> {
                IBF_QuestionData mData = new IBF_QuestionData();
                // The config is filled by hand, with a null-flavor filter and a default reset. The
                // saved response holds only the null flavor UNK, which the built text field must
                // keep, showing empty text.
                IBF_UtilProperties mConfig = mData.getConfig();
                mConfig.setBoolean("nullFlavorStatus", true);
                mConfig.setText("nullFlavorFilter", "NI|UNK");
                mConfig.setText("defaultStandard", "None");
                mConfig.setBoolean("defaultReset", true);
                mConfig.setBoolean("enabledStatus", true);
                mConfig.setInt("maxResponseLength", 20);
                mData.getResponse().setText("nullFlavor", "UNK");
                IBF_QuestionTextField mQuestion = new IBF_QuestionTextField(mData);
                System.out.println("QTEXT NF [" + mQuestion.getText() + "] [" + mQuestion.getNullFlavor() + "]");
            });
        } else if (mCase.equals("qtextfilter")) {
            SwingUtilities.invokeAndWait(() -> {
                IBF_QuestionData mData = new IBF_QuestionData();
                mData.getConfig().setBoolean("enabledStatus", true);
                IBF_QuestionTextArea mQuestion = new IBF_QuestionTextArea(mData);
                // The filter is given both through adjustQuestionProperty and in the config before
                // nullFlavorStatus Y turns the null-flavor button on; the button's filter is
                // printed afterward.
                mQuestion.adjustQuestionProperty("nullFlavorFilter", "NI|UNK");
                mData.getConfig().setText("nullFlavorFilter", "NI|UNK");
                mQuestion.adjustQuestionProperty("nullFlavorStatus", "Y");
                System.out.println("QTEXT FILTER " + mQuestion.getNullFlavorButton().getListFilterNF());
            });
        } else if (mCase.equals("tablegap")) {
            // the letters-only check refuses the middle item, and Blue follows Red
            IBF_QuestionDataTable mData = new IBF_QuestionDataTable();
            mData.initConfigProperties();
            mData.getConfig().setText("responseValidEntryCheck", "2");
            mData.getConfig().setText("importDelimiter", ";");
            mData.initResponseProperties();
            // checkDataForValue must still find Blue although it follows the refused item.
            mData.setElementData("", "Red;7;Blue");
            System.out.println("TABLE GAP [" + mData.getTableDisplay() + "] " + mData.checkDataForValue("Blue"));
        } else if (mCase.equals("tablenomax")) {
            SwingUtilities.invokeAndWait(() -> {
                IBF_QuestionDataTable mData = new IBF_QuestionDataTable();
                mData.initConfigProperties();
                // maxValue 0 is set after the config properties and before the response
                // properties, then the table question's New button state is printed.
                mData.getConfig().setText("maxValue", "0");
                mData.initResponseProperties();
                System.out.println("TABLE NEW " + new IBF_QuestionTable(mData).getNewButton().isEnabled());
            });
        } else if (mCase.equals("pcrelevance")) {
            // the relevance button asks before it disables or enables the question
            answerButtons = java.util.Arrays.asList("Yes");
            SwingUtilities.invokeAndWait(() -> {
                // The question comes from the factory with its default config. Each button whose
                // tooltip is Change Response Relevance is clicked twice, first disabling and then
                // enabling the question, and Yes answers the prompts in between.
                IBF_QuestionData mData = IBF_QuestionFactory.getInstance().getNewQuestionData("RPS");
                mData.initConfigProperties();
                IBF_QuestionRPS mQuestion = (IBF_QuestionRPS) IBF_QuestionFactory.getInstance().getNewQuestion("RPS", mData);
                for (AbstractButton mButton : find(mQuestion, AbstractButton.class)) {
                    if ("Change Response Relevance".equals(mButton.getToolTipText())) {
                        mButton.doClick();
                        mButton.doClick();
                    }
                }
                System.out.println("RELEVANCE MISSING " + mQuestion.isMissing());
            });
        } else if (mCase.equals("pcdelete")) {
            answerButtons = java.util.Arrays.asList("Yes");
            SwingUtilities.invokeAndWait(() -> {
                IBF_QuestionData mData = IBF_QuestionFactory.getInstance().getNewQuestionData("PRODUCT_CODE_MULTI_RH");
                mData.initConfigProperties();
                mData.getResponse().setText("item1", "101");
                IBF_QuestionProductCodeMultiRH mQuestion = (IBF_QuestionProductCodeMultiRH)
                    IBF_QuestionFactory.getInstance().getNewQuestion("PRODUCT_CODE_MULTI_RH", mData);
                // The table selection is cleared before Delete is pressed, with Yes preset for any
                // confirmation; the product list must still hold 101, and a thrown
                // RuntimeException is printed.
                find(mQuestion, IBF_Table.class).get(0).clearSelection();
                try {
                    mQuestion.getDeleteButton().doClick();
                    System.out.println("DELETE " + mQuestion.getProductList());
                } catch (RuntimeException e) {
                    System.out.println("DELETE FAILED " + e);
                }
            });
        } else if (mCase.equals("listitem")) {
            SwingUtilities.invokeAndWait(() -> {
                IBF_QuestionDataListItem mData = new IBF_QuestionDataListItem();
                mData.initConfigProperties();
                mData.initResponseProperties();
                // enabledStatus N is set after both property sets are made and before the question
                // is built, so the question starts disabled with USA as its value.
                mData.getConfig().setText("enabledStatus", "N");
                mData.getResponse().setText("value", "USA");
                IBF_QuestionListItem mQuestion = new IBF_QuestionListItem(mData);
                System.out.println("LIST ITEM " + mQuestion.getItemID() + " CLEARABLE " + mQuestion.getDeleteButton().isEnabled());
            });
        } else if (mCase.equals("rhdisabled")) {
            // The product code index is built before the question so that code 102 can be looked
            // up.
            PC2_Indexer.main(new String[0]);
            SwingUtilities.invokeAndWait(() -> {
                IBF_QuestionData mData = IBF_QuestionFactory.getInstance().getNewQuestionData("PRODUCT_CODE_RH");
                mData.initConfigProperties();
                mData.getConfig().setText("enabledStatus", "N");
                mData.getResponse().setText("value", "102");
                IBF_QuestionProductCodeRH mQuestion = (IBF_QuestionProductCodeRH)
                    IBF_QuestionFactory.getInstance().getNewQuestion("PRODUCT_CODE_RH", mData);
                System.out.println("PRODUCT " + mQuestion.getProduct() + " CLEARABLE " + mQuestion.getDeleteButton().isEnabled());
            });
        } else if (mCase.equals("refid")) {
            SwingUtilities.invokeAndWait(() -> {
                IBF_QuestionData mData = IBF_QuestionFactory.getInstance().getNewQuestionData("REFERENCE_ID");
                mData.initConfigProperties();
                // The question is built read-only and required, then disabled the way a rule does
                // it, and its missing state is printed.
                mData.getConfig().setText("readOnlyStatus", "Y");
                mData.getConfig().setText("responseRequired", "Y");
                IBF_QuestionReferenceID mQuestion = (IBF_QuestionReferenceID)
                    IBF_QuestionFactory.getInstance().getNewQuestion("REFERENCE_ID", mData);
                // what a rule that disables the question does
                mQuestion.adjustQuestionProperty("enabledStatus", "N");
                System.out.println("REFERENCE ID MISSING " + mQuestion.isMissing());
            });
        } else if (mCase.equals("message")) {
            SwingUtilities.invokeAndWait(() -> {
                IBF_QuestionMessage mMessage = new IBF_QuestionMessage(IBF_UtilGUI.MESSAGE_PLAIN, "Saved");
                // The message is built as a plain message, and only afterward switched to the note
                // type; the new type must bring an icon.
                mMessage.setMessageType(IBF_UtilGUI.MESSAGE_NOTE);
                System.out.println("MESSAGE ICON " + (mMessage.getImageLabel().getIcon() != null));
            });
        } else if (mCase.equals("guidancememo")) {
            SwingUtilities.invokeAndWait(() -> {
                // Built with a null second argument and without an editor, then the editor and its
                // dialog are switched on; setMemo must work, and a notepad button must exist
                // afterward.
                IBF_QuestionGuidance mQuestion = new IBF_QuestionGuidance("Guidance", null);
                try {
                    mQuestion.setIncludeEditor(true);
                    mQuestion.setIncludeEditorDialog(true);
                    mQuestion.setMemo("Note");
                    System.out.println("GUIDANCE MEMO [" + mQuestion.getMemo() + "] NOTEPAD " + (mQuestion.getNotePadButton() != null));
                } catch (RuntimeException e) {
                    System.out.println("GUIDANCE MEMO FAILED " + e);
                }
            });
        } else if (mCase.equals("contactemail")) {
            SwingUtilities.invokeAndWait(() -> {
                IBF_QuestionData mData = IBF_QuestionFactory.getInstance().getNewQuestionData("CONTACT_EMAIL_ADDRESS");
                mData.initConfigProperties();
                mData.getConfig().setText("responseRequired", "Y");
                mData.initResponseProperties();
                // Every contact and address part is answered except the first name, as key/value
                // pairs read two at a time, so with responseRequired Y the question must report
                // missing.
                String[] mAnswers = {"lastName", "Lee", "email", "ann@example.com", "name", "Acme", "telephone", "3015550100",
                    "line1", "1 Main St", "city", "Rockville", "state", "MD", "zipCode", "20850", "country", "USA"};
                for (int i = 0; i < mAnswers.length; i += 2) {
                    mData.getResponse().setText(mAnswers[i], mAnswers[i + 1]);
                }
                IBF_Question mQuestion = IBF_QuestionFactory.getInstance().getNewQuestion("CONTACT_EMAIL_ADDRESS", mData);
                System.out.println("CONTACT EMAIL MISSING " + ((IBF_QuestionDataEntryInterface) mQuestion).isMissing());
            });
        } else if (mCase.equals("copycontact")) {
            createAndSave(mApp, "SAMPLE.xml", "Copy one");
            // The book contact gets an empty email and its company no street address. The question
            // is kept in a one-element array because a lambda can only capture effectively final
            // locals.
            addBookContact("");
            IBF_QuestionContactEmailAddress[] mQuestion = new IBF_QuestionContactEmailAddress[1];
            SwingUtilities.invokeAndWait(() -> {
                IBF_QuestionData mData = IBF_QuestionFactory.getInstance().getNewQuestionData("CONTACT_EMAIL_ADDRESS");
                mData.initConfigProperties();
                mData.initResponseProperties();
                mQuestion[0] = (IBF_QuestionContactEmailAddress) IBF_QuestionFactory.getInstance().getNewQuestion("CONTACT_EMAIL_ADDRESS", mData);
            });
            // Select answers the picker that copy-down opens. Any exception thrown during the
            // click reaches this thread wrapped in InvocationTargetException, and its cause is
            // printed.
            answerButtons = java.util.Arrays.asList("Select");
            try {
                SwingUtilities.invokeAndWait(() -> mQuestion[0].getButtonCopyDown().doClick());
                System.out.println("COPIED " + mQuestion[0].getQuestionContactPanel().getFieldFirstName().getText() + " "
                    + mQuestion[0].getQuestionAddressPanel().getFieldEstablishmentName().getText());
            } catch (java.lang.reflect.InvocationTargetException e) {
                System.out.println("COPY FAILED " + e.getCause());
            }
        } else if (mCase.equals("copytobook")) {
            createAndSave(mApp, "SAMPLE.xml", "Book one");
            // The book holds the contact with the old email. closeDialogs makes the watcher send
            // WINDOW_CLOSING to any dialog without a Yes button instead of disposing it, and
            // copy-up then offers the new email.
            IBF_AB_ContactItem mContact = addBookContact("ann@old.example.com");
            answerButtons = java.util.Arrays.asList("Yes");
            closeDialogs = true;
            SwingUtilities.invokeAndWait(() -> {
                IBF_QuestionData mData = IBF_QuestionFactory.getInstance().getNewQuestionData("CONTACT_EMAIL_ADDRESS");
                mData.initConfigProperties();
                mData.initResponseProperties();
                IBF_QuestionContactEmailAddress mQuestion = (IBF_QuestionContactEmailAddress)
                    IBF_QuestionFactory.getInstance().getNewQuestion("CONTACT_EMAIL_ADDRESS", mData);
                mQuestion.getQuestionContactPanel().getFieldFirstName().setText("Ann");
                mQuestion.getQuestionContactPanel().getFieldLastName().setText("Lee");
                mQuestion.getQuestionContactPanel().getFieldEmailAddress().setText("ann@new.example.com");
                mQuestion.getQuestionAddressPanel().getFieldEstablishmentName().setText("Acme");
                mQuestion.getButtonCopyUp().doClick();
            });
            // The contact item added to the book earlier is read after the copy-up, so its email
            // shows whether the book entry was replaced.
            System.out.println("BOOK " + mContact.getEmailAddress());
        } else if (mCase.equals("meddraconstraint")) {
            IBF_QuestionData mData = IBF_QuestionFactory.getInstance().getNewQuestionData("MEDDRA_CODE");
            mData.initConfigProperties();
            mData.getConfig().setText("responseRequired", "Y");
            // The constraint list for row 0 of the adverseEventTerm element must name the MedDRA
            // code rule and, since responseRequired is Y, the required rule.
            System.out.println("MEDDRA CONSTRAINTS " + mData.getContraintList(0, "adverseEventTerm"));
        } else if (mCase.equals("addressmissing")) {
            createAndSave(mApp, "SAMPLE.xml", "Address one");
            SwingUtilities.invokeAndWait(() -> {
                // One address without contact names is reused for all three questions built below.
                String[] mAddress = {"name", "Acme", "telephone", "3015550100", "line1", "1 Main St", "city", "Rockville",
                    "state", "MD", "zipCode", "20850", "country", "USA"};
                IBF_QuestionData mData = IBF_QuestionFactory.getInstance().getNewQuestionData("CONTACT_ADDRESS");
                mData.initConfigProperties();
                mData.getConfig().setText("responseRequired", "Y");
                mData.initResponseProperties();
                for (int i = 0; i < mAddress.length; i += 2) {
                    mData.getResponse().setText(mAddress[i], mAddress[i + 1]);
                }
                // The contact address question gets a last name and an email but no first name, so
                // it must report missing.
                mData.getResponse().setText("lastName", "Lee");
                mData.getResponse().setText("email", "ann@example.com");
                IBF_Question mQuestion = IBF_QuestionFactory.getInstance().getNewQuestion("CONTACT_ADDRESS", mData);
                System.out.println("CONTACT ADDRESS MISSING " + ((IBF_QuestionDataEntryInterface) mQuestion).isMissing());
                // Each pass overwrites the name key. An empty name prints ESTABLISHMENT MISSING
                // and must be true; a filled name prints the WITHOUT DIVISION label and must be
                // false, since no division name is required.
                for (String mName : new String[] {"", "Acme"}) {
                    mData = IBF_QuestionFactory.getInstance().getNewQuestionData("ESTABLISHMENT_ADDRESS");
                    mData.initConfigProperties();
                    mData.getConfig().setText("responseRequired", "Y");
                    mData.initResponseProperties();
                    for (int i = 0; i < mAddress.length; i += 2) {
                        mData.getResponse().setText(mAddress[i], mAddress[i + 1]);
                    }
                    mData.getResponse().setText("name", mName);
                    mData.getResponse().setText("email", "info@example.com");
                    mQuestion = IBF_QuestionFactory.getInstance().getNewQuestion("ESTABLISHMENT_ADDRESS", mData);
                    System.out.println("ESTABLISHMENT " + (mName.isEmpty() ? "" : "WITHOUT DIVISION ") + "MISSING "
                        + ((IBF_QuestionDataEntryInterface) mQuestion).isMissing());
                }
            });
        } else if (mCase.equals("copycontactaddress")) {
            createAndSave(mApp, "SAMPLE.xml", "Copy one");
            // Same steps as copycontact, but through the contact address question and its two
            // panels.
            addBookContact("");
            IBF_QuestionContactAddress[] mQuestion = new IBF_QuestionContactAddress[1];
            SwingUtilities.invokeAndWait(() -> {
                IBF_QuestionData mData = IBF_QuestionFactory.getInstance().getNewQuestionData("CONTACT_ADDRESS");
                mData.initConfigProperties();
                mData.initResponseProperties();
                mQuestion[0] = (IBF_QuestionContactAddress) IBF_QuestionFactory.getInstance().getNewQuestion("CONTACT_ADDRESS", mData);
            });
            answerButtons = java.util.Arrays.asList("Select");
            try {
                SwingUtilities.invokeAndWait(() -> mQuestion[0].getButtonCopyDown().doClick());
                System.out.println("COPIED " + mQuestion[0].getQuestionContactPanel().getFieldFirstName().getText() + " "
                    + mQuestion[0].getQuestionAddressPanel().getFieldEstablishmentName().getText());
            } catch (java.lang.reflect.InvocationTargetException e) {
                System.out.println("COPY FAILED " + e.getCause());
            }
        } else if (mCase.equals("copytobooks")) {
            createAndSave(mApp, "SAMPLE.xml", "Book one");
            IBF_AB_ContactItem mContact = addBookContact("ann@old.example.com");
            // A second company with a division and a contact list file named clist.xml in the
            // address book location give the establishment and contact questions an existing entry
            // each.
            IBF_AB_CompanyItem mEstablishment = new IBF_AB_CompanyItem();
            mEstablishment.setCode("C2");
            mEstablishment.setCompanyName("Bolt");
            mEstablishment.setDivisionName("Old Division");
            IBF_AddressBookManager.getInstance().addCompany(mEstablishment);
            IBF_UtilProperties mListConfig = new IBF_UtilProperties();
            mListConfig.setProperty("ContactList.FileName", "clist.xml");
            mListConfig.setProperty("ContactList.FileLocation", IBF_Util.getContactAddressBookLocation());
            IBF_ContactList mContactList = new IBF_ContactList(mListConfig);
            mContactList.loadContactListData();
            // getNextKey supplies the key of the new item before it is added. The list is saved so
            // it exists on disk before the copy-ups run.
            IBF_ContactItem mListContact = new IBF_ContactItem(mContactList.getNextKey());
            mListContact.getContactIdentification().setFirstName("Ann");
            mListContact.getContactIdentification().setLastName("Lee");
            mListContact.getContactIdentification().setEmailAddress("ann@old.example.com");
            mContactList.addItem(mListContact);
            mContactList.saveContactListData();
            answerButtons = java.util.Arrays.asList("Yes");
            closeDialogs = true;
            // Each of the three questions copies up changed data and prints the matching book
            // value; all of them must keep their old values when the replace question is closed.
            SwingUtilities.invokeAndWait(() -> {
                IBF_QuestionData mData = IBF_QuestionFactory.getInstance().getNewQuestionData("CONTACT_ADDRESS");
                mData.initConfigProperties();
                mData.initResponseProperties();
                IBF_QuestionContactAddress mQuestion = (IBF_QuestionContactAddress)
                    IBF_QuestionFactory.getInstance().getNewQuestion("CONTACT_ADDRESS", mData);
                mQuestion.getQuestionContactPanel().getFieldFirstName().setText("Ann");
                mQuestion.getQuestionContactPanel().getFieldLastName().setText("Lee");
                mQuestion.getQuestionContactPanel().getFieldEmailAddress().setText("ann@new.example.com");
                mQuestion.getQuestionAddressPanel().getFieldEstablishmentName().setText("Acme");
                mQuestion.getButtonCopyUp().doClick();
                System.out.println("CONTACT ADDRESS BOOK " + mContact.getEmailAddress());

                mData = IBF_QuestionFactory.getInstance().getNewQuestionData("ESTABLISHMENT_ADDRESS");
                mData.initConfigProperties();
                mData.initResponseProperties();
                IBF_QuestionEstablishmentAddress mEstablishmentQuestion = (IBF_QuestionEstablishmentAddress)
                    IBF_QuestionFactory.getInstance().getNewQuestion("ESTABLISHMENT_ADDRESS", mData);
                mEstablishmentQuestion.getQuestionEstablishmentName().setText("Bolt");
                mEstablishmentQuestion.getQuestionDivisionName().setText("New Division");
                mEstablishmentQuestion.getButtonCopyUp().doClick();
                System.out.println("ESTABLISHMENT BOOK " + mEstablishment.getDivisionName());

                mData = IBF_QuestionFactory.getInstance().getNewQuestionData("CONTACT");
                mData.initConfigProperties();
                mData.initResponseProperties();
                IBF_QuestionContact mContactQuestion = (IBF_QuestionContact)
                    IBF_QuestionFactory.getInstance().getNewQuestion("CONTACT", mData);
                mContactQuestion.getQuestionContactPanel().getFieldFirstName().setText("Ann");
                mContactQuestion.getQuestionContactPanel().getFieldLastName().setText("Lee");
                mContactQuestion.getQuestionContactPanel().getFieldEmailAddress().setText("ann@new.example.com");
                mContactQuestion.getButtonCopyUp().doClick();
            });
            // The list is loaded afresh from clist.xml, so the check sees what is on disk, not the
            // list object built earlier.
            IBF_ContactList mSavedList = new IBF_ContactList(mListConfig);
            mSavedList.loadContactListData();
            System.out.println("CONTACT BOOK " + mSavedList.getContactByIndex(0).getContactIdentification().getEmailAddress());
        } else if (mCase.equals("productcodeconstraint")) {
            IBF_QuestionData mData = IBF_QuestionFactory.getInstance().getNewQuestionData("PRODUCT_CODE");
            mData.initConfigProperties();
            mData.getConfig().setText("responseRequired", "Y");
            // The constraint list for row 0 of productCode must name the valid product code rule
            // and the required rule.
            System.out.println("PRODUCT CODE CONSTRAINTS " + mData.getContraintList(0, "productCode"));
        } else if (mCase.equals("textfieldreadonly")) {
            SwingUtilities.invokeAndWait(() -> {
                // The question is built read-only and required, then disabled as a rule does it;
                // its missing state must come out false.
                IBF_QuestionData mData = IBF_QuestionFactory.getInstance().getNewQuestionData("TEXTFIELD");
                mData.initConfigProperties();
                mData.getConfig().setText("readOnlyStatus", "Y");
                mData.getConfig().setText("responseRequired", "Y");
                IBF_QuestionTextField mQuestion = (IBF_QuestionTextField)
                    IBF_QuestionFactory.getInstance().getNewQuestion("TEXTFIELD", mData);
                // what a rule that disables the question does
                mQuestion.adjustQuestionProperty("enabledStatus", "N");
                System.out.println("TEXT FIELD MISSING " + mQuestion.isMissing());
            });
        }
        // Output is flushed before halt, which ends the JVM with code 0 at once, without shutdown
        // hooks and without waiting for the Swing threads that would otherwise keep it running;
        // runMain asserts that code.
        System.out.flush();
        Runtime.getRuntime().halt(0);
    }

    /** The template files of the list SUB_Main loads, from template.jar, with a load restriction. */
    private static String templateFiles(int aLoadRestriction) {
        // An empty name and locate method 2 are the settings this helper uses to read the list
        // from template.jar; after the load, each item's template file name is collected.
        IBF_TemplateList mList = new IBF_TemplateList("");
        mList.setFileLocateMethod(2);
        mList.setLoadRestriction(aLoadRestriction);
        mList.loadTemplateListData();
        java.util.List<String> mFiles = new java.util.ArrayList<String>();
        for (int i = 0; i < mList.getCount(); i++) {
            mFiles.add(mList.getTemplateItemByIndex(i).getTemplateFile());
        }
        // Sorting makes the printed list independent of the load order, so OLD.xml comes before
        // SAMPLE.xml.
        java.util.Collections.sort(mFiles);
        return mFiles.toString();
    }

    /**
     * Code and value pairs for createAndSave's varargs; the sadr case clears the SADR.8.1 answer
     * before its second packaging.
     */
    private static final String[] SADR_ANSWERS = {"SADR.1.1", "EV-2026-7", "SADR.1.2", "ACME",
        "SADR.3.1", "1", "SADR.3.2", "Zorbamycin", "SADR.5.1", "Physician", "SADR.8.1", "Acme Pharma"};

    /** The captions of the buttons that answer the dialogs; with none, dialogs are closed. */
    private static volatile java.util.List<String> answerButtons = java.util.Collections.emptyList();

    /** Whether a dialog without such a button is closed as its window's close button does, not disposed. */
    private static volatile boolean closeDialogs;

    /** Packages the selected submission as the package dialog does, into its GUID folder. */
    private static void packageSubmission(SUB_Main aApp) {
        IBF_SubmissionSummary mItem = aApp.getSelectedSubmission();
        // The GUID is reset before it is read, so the folder path, the GUID argument and the
        // printed GUID all use the value after the reset.
        mItem.resetSubmissionGUID();
        String mLocation = IBF_Util.getPackLocation();
        // The target is the pack location joined with the GUID, package/ plus the GUID under this
        // setup's location_pack. The other arguments are fixed: an empty file list, the app's
        // report code, false flags, empty strings and a new buffer.
        String mResult = aApp.processSubmissionFilePackaging(
            IBF_UtilFile.combinePathAndFileName(mLocation, mItem.getSubmissionGUID()), mItem.getSubmissionGUID(),
            mLocation, new IBF_FileList(), aApp.getSubmissionReportCode(), false, false, "", false, "", "",
            new StringBuffer());
        // Line breaks in the result become spaces, so the whole result stays on the PACKAGED line;
        // an empty result prints as [].
        System.out.println("PACKAGED " + mItem.getSubmissionGUID() + " [" + mResult.replace('\n', ' ') + "]");
    }

    /** Puts the company Acme, with its contact Ann Lee at aEmail, in the address book. */
    private static IBF_AB_ContactItem addBookContact(String aEmail) {
        IBF_AB_CompanyItem mCompany = new IBF_AB_CompanyItem();
        mCompany.setCode("C1");
        mCompany.setCompanyName("Acme");
        IBF_AB_ContactItem mContact = new IBF_AB_ContactItem();
        mContact.setCode("P1");
        mContact.setFirstName("Ann");
        mContact.setLastName("Lee");
        mContact.setEmailAddress(aEmail);
        // The contact and company are linked both ways, the contact naming its owning entry and
        // the company listing the contact, before the company goes to the shared address book
        // manager.
        mContact.setOwningBookEntry(mCompany);
        mCompany.getContactList().add(mContact);
        IBF_AddressBookManager.getInstance().addCompany(mCompany);
        return mContact;
    }

    private static void createAndSave(SUB_Main aApp, String aTemplateFile, String aName, String... aAnswers) {
        // The template is looked up by file name in the app's list. The summary gets the next key
        // of the stored submission list and copies the template's file, name, version, date and
        // report type.
        IBF_TemplateItem mTemplate = aApp.getTemplateList(2, 0).getTemplateItemByFile(aTemplateFile);
        IBF_SubmissionList mList = new IBF_SubmissionList();
        new IBF_SubmissionDataStore().loadSubmissionListData(mList);
        IBF_SubmissionSummary mItem = new IBF_SubmissionSummary(mList.getNextKey());
        mItem.setTemplateFile(mTemplate.getTemplateFile());
        mItem.setTemplateName(mTemplate.getTemplateName());
        mItem.setTemplateVersion(mTemplate.getTemplateVersion());
        mItem.setTemplateDate(mTemplate.getTemplateDate());
        mItem.setReportType(mTemplate.getTemplateReportType());
        mItem.setSubmissionName(aName);
        // The file name is the submission name plus .xml, so Sample one is saved as Sample one.xml
        // in the data folder.
        mItem.setSubmissionFileName(aName + ".xml");
        // The summary must be selected before createSubmission, which builds the question tree
        // that the answers below are written into.
        aApp.setSelectedSubmission(mItem);
        aApp.createSubmission();
        // Answers are read as code/value pairs, such as SAMPLE.1.1 then Widget, each stored under
        // the value key of that question's response; the count must be even.
        for (int i = 0; i < aAnswers.length; i += 2) {
            aApp.getTreeList().getQuestionDataByCode(aAnswers[i]).getResponse().setText("value", aAnswers[i + 1]);
        }
        // The answers skip the screens, so the changed flag is set by hand before saving, and
        // SAVED is printed only when saveSubmission returns true.
        aApp.setDataChanged(true);
        if (aApp.saveSubmission()) {
            System.out.println("SAVED " + mItem.getSubmissionFileName());
        }
    }

    private static void reopen(SUB_Main aApp, String aFileName) {
        // Closes the open submission, reloads the stored list and opens each entry whose file name
        // matches; with no match nothing is printed, and the REOPENED check fails.
        aApp.processCloseSubmissionFile();
        IBF_SubmissionList mList = new IBF_SubmissionList();
        new IBF_SubmissionDataStore().loadSubmissionListData(mList);
        for (int i = 0; i < mList.getCount(); i++) {
            IBF_SubmissionSummary mItem = mList.getSubmissionSummaryByIndex(i);
            if (mItem.getSubmissionFileName().equals(aFileName)) {
                aApp.setSelectedSubmission(mItem);
                aApp.openSubmission();
                System.out.println("REOPENED " + aApp.getTreeList().getVariableResponse("PRODUCT_NAME", ""));
                StringBuilder mKinds = new StringBuilder("KINDS");
                for (String mCode : new String[] {"SAMPLE.5.1", "SAMPLE.5.2", "SAMPLE.5.3", "SAMPLE.5.4", "SAMPLE.6.1",
                    "SAMPLE.7.1", "SAMPLE.7.2", "SAMPLE.7.3", "SAMPLE.7.4", "SAMPLE.7.5"}) {
                    // Each kind is the simple class name of the question data with the
                    // IBF_QuestionData prefix removed; a class named IBF_QuestionDataZip prints as
                    // Zip.
                    mKinds.append(' ').append(aApp.getTreeList().getQuestionDataByCode(mCode)
                        .getClass().getSimpleName().replace("IBF_QuestionData", ""));
                }
                System.out.println(mKinds);
            }
        }
    }

    /**
     * Prints the text of each dialog the program shows, then closes it, or presses once the first
     * of its buttons that answerButtons names.
     */
    private static void startDialogWatcher() {
        // Dialogs already pressed or being closed go into a weak set, so they are not handled
        // twice while still showing, and windows that have gone away can still be collected.
        Set<Window> mAnswered = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<Window, Boolean>());
        Thread mWatcher = new Thread(() -> {
            while (true) {
                try {
                    // Every 300 ms the window list is scanned inside invokeAndWait, so the Swing
                    // components are read on the event thread.
                    Thread.sleep(300);
                    java.util.List<AbstractButton> mPress = new java.util.ArrayList<AbstractButton>();
                    SwingUtilities.invokeAndWait(() -> {
                        for (Window mWindow : Window.getWindows()) {
                            // Only showing JDialogs not yet handled count; each one's text is
                            // printed so the parent can assert on messages the program shows.
                            if (mWindow instanceof JDialog && mWindow.isShowing() && !mAnswered.contains(mWindow)) {
                                StringBuilder mText = new StringBuilder();
                                collectText(mWindow, mText);
                                System.out.println("DIALOG " + mText.toString().replace('\n', ' '));
                                AbstractButton mButton = findButton(mWindow);
                                if (mButton != null) {
                                    mAnswered.add(mWindow);
                                    mPress.add(mButton);
                                } else if (closeDialogs) {
                                    // as the title bar's close button does
                                    mAnswered.add(mWindow);
                                    Window mClosed = mWindow;
                                    SwingUtilities.invokeLater(() -> mClosed.dispatchEvent(
                                        new java.awt.event.WindowEvent(mClosed, java.awt.event.WindowEvent.WINDOW_CLOSING)));
                                } else {
                                    // With no answer button and closeDialogs off, the dialog is
                                    // disposed directly; it is not added to the set, because once
                                    // disposed it no longer shows.
                                    mWindow.dispose();
                                }
                            }
                        }
                    });
                    // a pressed button may open a further dialog, so it is pressed after this pass
                    for (AbstractButton mButton : mPress) {
                        // invokeLater only queues each click, so a modal dialog opened by a click
                        // does not keep the watcher from its next scan.
                        SwingUtilities.invokeLater(mButton::doClick);
                    }
                } catch (Exception e) {
                    // Any exception, including an interrupted sleep, ends the loop; as a daemon
                    // thread the watcher never keeps the JVM alive.
                    return;
                }
            }
        });
        mWatcher.setDaemon(true);
        mWatcher.start();
    }

    /** Opens the package dialog with a blank package name and packages; prints the next dialog shown. */
    private static void packageWithBlankName(SUB_Main aApp) throws Exception {
        IBF_DialogSubmissionPackageWizard[] mWizard = new IBF_DialogSubmissionPackageWizard[1];
        SwingUtilities.invokeAndWait(() -> {
            mWizard[0] = new IBF_DialogSubmissionPackageWizard(aApp, aApp.getTemplateList(2, 0)
                .getTemplateItemByFile("SAMPLE.xml"), aApp.getSelectedSubmission(), new IBF_FileList());
            // A blank default file name and the pack location are set on the event thread before
            // the wizard is shown.
            mWizard[0].setDefaultFileName("");
            mWizard[0].setDefaultFileLocation(IBF_Util.getPackLocation());
        });
        // The wizard is shown through invokeLater so this thread can keep going while it is open;
        // it then polls up to 100 times at 100 ms, about ten seconds, until the wizard shows.
        SwingUtilities.invokeLater(mWizard[0]::showAppDialog);
        for (int i = 0; i < 100 && !mWizard[0].isShowing(); i++) {
            Thread.sleep(100);
        }
        // PackageAction runs with a null event, as the wizard's own button would run it. The first
        // other dialog that shows within the next ten seconds is printed; no watcher runs in this
        // case, so that dialog stays open.
        SwingUtilities.invokeLater(() -> mWizard[0].new PackageAction().actionPerformed(null));
        for (int i = 0; i < 100; i++) {
            Thread.sleep(100);
            for (Window mWindow : Window.getWindows()) {
                if (mWindow instanceof JDialog && mWindow != mWizard[0] && mWindow.isShowing()) {
                    StringBuilder mText = new StringBuilder();
                    collectText(mWindow, mText);
                    System.out.println("DIALOG " + mText.toString().replace('\n', ' '));
                    return;
                }
            }
        }
    }

    /**
     * Builds the Codes screen's radiation-emitting product code question the way the screen does,
     * picks a laser product code in its filter dialog, and saves the answer.
     */
    private static void pickLaserProductCode(SUB_Main aApp) throws Exception {
        IBF_QuestionData mData = aApp.getTreeList().getQuestionDataByCode("SAMPLE.7.7");
        IBF_QuestionProductCodeRH[] mQuestion = new IBF_QuestionProductCodeRH[1];
        // The question is built from the type code stored in its own config, the same way the
        // screen builds it.
        SwingUtilities.invokeAndWait(() -> mQuestion[0] = (IBF_QuestionProductCodeRH)
            IBF_QuestionFactory.getInstance().getNewQuestion(mData.getConfig().getText("questionTypeCode"), mData));
        // New is clicked through invokeLater because it opens the filter dialog; this thread then
        // polls for up to ten seconds until that dialog shows.
        SwingUtilities.invokeLater(() -> mQuestion[0].getNewButton().doClick());
        IBF_DialogProductCodeFilterRH mDialog = null;
        for (int i = 0; i < 100 && mDialog == null; i++) {
            Thread.sleep(100);
            for (Window mWindow : Window.getWindows()) {
                if (mWindow instanceof IBF_DialogProductCodeFilterRH && mWindow.isShowing()) {
                    mDialog = (IBF_DialogProductCodeFilterRH) mWindow;
                }
            }
        }
        IBF_DialogProductCodeFilterRH mShown = mDialog;
        SwingUtilities.invokeAndWait(() -> {
            // Inside one event-thread task, the first combo box lists the categories and gets
            // Laser Products, the first text field gets POINTER, and the first table's row count
            // and top-left cell are printed before Select is clicked.
            IBF_ComboBox mCombo = find(mShown, IBF_ComboBox.class).get(0);
            java.util.List<Object> mCategories = new java.util.ArrayList<Object>();
            for (int i = 0; i < mCombo.getItemCount(); i++) {
                mCategories.add(mCombo.getItemAt(i));
            }
            System.out.println("CATEGORIES " + mCategories);
            mCombo.setSelectedItem("Laser Products");
            IBF_TextFieldBasic mKeyword = find(mShown, IBF_TextFieldBasic.class).get(0);
            System.out.println("KEYWORD " + mKeyword.isEnabled());
            mKeyword.setText("POINTER");
            IBF_Table mTable = find(mShown, IBF_Table.class).get(0);
            System.out.println("MATCHES " + mTable.getRowCount() + " " + mTable.getValueAt(0, 0));
            for (AbstractButton mButton : find(mShown, AbstractButton.class)) {
                if ("Select".equals(mButton.getText())) {
                    mButton.doClick();
                }
            }
        });
        SwingUtilities.invokeAndWait(() -> {
            // The chosen code and name are read back from the question, then written into its
            // question data and finally saved into the submission file.
            System.out.println("ANSWER " + mQuestion[0].getResponseValue() + " "
                + mQuestion[0].getFieldProductName().getText());
            mQuestion[0].save();
            aApp.setDataChanged(true);
            aApp.saveSubmission();
        });
    }

    /**
     * Depth-first and pre-order: the component comes before its children, and the children come in
     * container order; for a panel holding buttons Yes then No, asking for AbstractButton gives
     * [Yes, No].
     */
    private static <T> java.util.List<T> find(Component aComponent, Class<T> aType) {
        java.util.List<T> mFound = new java.util.ArrayList<T>();
        if (aType.isInstance(aComponent)) {
            mFound.add(aType.cast(aComponent));
        }
        if (aComponent instanceof Container) {
            for (Component mChild : ((Container) aComponent).getComponents()) {
                mFound.addAll(find(mChild, aType));
            }
        }
        return mFound;
    }

    /**
     * Returns the first button in component order whose caption is in answerButtons, not the first
     * listed caption: with OK and Yes listed and Yes placed first, Yes wins. Returns null when
     * nothing matches.
     */
    private static AbstractButton findButton(Component aComponent) {
        for (AbstractButton mButton : find(aComponent, AbstractButton.class)) {
            if (answerButtons.contains(mButton.getText())) {
                return mButton;
            }
        }
        return null;
    }

    /**
     * Appends the text of each label and text component followed by a space across the whole tree,
     * so a dialog's message and field contents become one line once line breaks are replaced.
     */
    private static void collectText(Component aComponent, StringBuilder aText) {
        if (aComponent instanceof JLabel) {
            aText.append(((JLabel) aComponent).getText()).append(' ');
        } else if (aComponent instanceof JTextComponent) {
            aText.append(((JTextComponent) aComponent).getText()).append(' ');
        }
        if (aComponent instanceof Container) {
            for (Component mChild : ((Container) aComponent).getComponents()) {
                collectText(mChild, aText);
            }
        }
    }
}
