/*
 * Exercises submissions end to end with the program's own classes, in a temporary folder that
 * @Before makes the user's data location. The tree() helper puts one tab with one required text
 * question into the IBF_TreeList singleton. Each test then does one of four things with it: writes
 * it with IBF_OutputXMLDataSAX or IBF_SubmissionDataStore, lists the folder with
 * loadSubmissionListData, reads a file back with IBF_SubmissionLoaderXML, or renders an HTML
 * report through output(). Each test calls tree() first, which clears the singleton, so answers
 * set in one test do not reach the next.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.esf.report.ESF_ReportMissingDataHTML;
import gov.callatec.cdrh.framework.esf.report.ESF_ReportSubmission;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_User;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.laf.IBF_QuestionFactory;
import gov.callatec.cdrh.framework.ibf.report.IBF_Report;
import gov.callatec.cdrh.framework.ibf.report.IBF_ReportLayoutHTMLBasic;
import gov.callatec.cdrh.framework.ibf.report.IBF_ReportStyleHTMLGraySmall;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.tree.DefaultTreeModel;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Saving, listing and reporting a submission through the program's own writers, store and reports.
 */
public class IBF_SubmissionDataStoreTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String dataLocation;

    @Before
    public void useTemporaryDataLocation() {
        // The trailing separator lets file names be appended directly, as in dataLocation +
        // "trial1.xml". The property is set before any writer or store runs, so every file of the
        // test goes to this folder.
        dataLocation = folder.getRoot().getPath() + File.separator;
        IBF_User.getInstance().getProperties().setText("location_data", dataLocation);
    }

    @Test
    public void savedAndCreatedSubmissionsAreListedWithTheirPropertiesAndAnswers() throws Exception {
        IBF_TreeList mTrees = tree();
        // The accented character checks that a non-ASCII answer survives writing and XML parsing
        // unchanged.
        answer(mTrees).setProperty("value", "Widget \u00e9");
        IBF_SubmissionSummary mSaved = summary("Trial One", "trial1.xml");
        mSaved.setTemplateFile("SAMPLE.xml");
        mSaved.setSubmissionGUID("0A1B2C3D-0000-1111-2222-333344445555");
        assertTrue(new IBF_OutputXMLDataSAX(dataLocation, mSaved, mTrees).performOutput());
        IBF_SubmissionSummary mCreated = summary("Trial Two", "trial2.xml");
        mCreated.setSubmissionComment("second & last");
        // createSubmissionData writes the second submission without an answer tree. The ampersand
        // in its comment has to be escaped on write to come back as "second & last" in the
        // listing.
        assertTrue(new IBF_SubmissionDataStore().createSubmissionData(mCreated));
        // These three files must not be listed: an address book with another root element, a .bak
        // copy, and a truncated XML file. The count of 2 below shows that the listing skips all
        // three.
        write("addressbook.xml", "<addressBook><companyList/></addressBook>");
        write("trial1.bak", "<reportData><submissionPropertyList><submissionName>Old</submissionName></submissionPropertyList></reportData>");
        write("broken.xml", "<reportData><submissionPropertyList>");

        assertEquals("Widget \u00e9", XPathFactory.newInstance().newXPath().evaluate("//question[@key='T.1.1']/value",
            DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(dataLocation, "trial1.xml"))));

        IBF_SubmissionList mList = new IBF_SubmissionList();
        new IBF_SubmissionDataStore().loadSubmissionListData(mList);
        assertEquals(2, mList.getCount());
        // Sorting by name puts "Trial One" before "Trial Two", so index 0 is the submission
        // written with the template file and GUID.
        mList.setSortColumn(IBF_SubmissionSummary.SUBMISSION_NAME);
        mList.sort();
        IBF_SubmissionSummary mFirst = mList.getSubmissionSummaryByIndex(0);
        assertEquals("trial1.xml", mFirst.getSubmissionFileName());
        assertEquals("SAMPLE.xml", mFirst.getTemplateFile());
        assertEquals("0A1B2C3D-0000-1111-2222-333344445555", mFirst.getSubmissionGUID());
        // A submission just read from disk reports no unsaved change.
        assertFalse(mFirst.getChangeStatus());
        assertEquals("second & last", mList.getSubmissionSummaryByIndex(1).getSubmissionComment());
        // "TRIAL ONE" counts as a duplicate of "Trial One", so the check ignores case; a name not
        // in the list does not count.
        assertTrue(mList.checkForDuplicateUniqueText("TRIAL ONE"));
        assertFalse(mList.checkForDuplicateUniqueText("Trial Three"));
    }

    @Test
    public void submissionReadBackIntoItsOpenTreeKeepsEachAnswer() throws Exception {
        IBF_TreeList mTrees = tree();
        answer(mTrees).setProperty("value", "Widget");
        answer(mTrees).setProperty("memo", "Blue");
        // A new submission is written and then read back into the same trees.
        assertTrue(new IBF_OutputXMLDataSAX(dataLocation, summary("Trial One", "trial1.xml"), mTrees).performOutput());

        // The loader applies the screen rules through the main window, which is not built here.
        Field mField = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        mField.setAccessible(true);
        IBF_Main mWindow = IBF_GUI.getInstance().getAppWindow();
        // allocateInstance creates a SUB_Main without running any constructor, so the loader gets
        // a window object of the type it uses and no frame or Swing component is built.
        IBF_GUI.getInstance().setAppWindow((SUB_Main) ((sun.misc.Unsafe) mField.get(null)).allocateInstance(SUB_Main.class));
        try {
            new IBF_SubmissionLoaderXML(dataLocation + "trial1.xml", mTrees, new IBF_FileList()).parseData();
        } finally {
            // IBF_GUI is a singleton, so the earlier window is put back even when parsing throws;
            // without that, later tests would see the hollow window.
            IBF_GUI.getInstance().setAppWindow(mWindow);
        }

        // Both response properties, value and memo, have to come back through the file into the
        // question of the same trees.
        assertEquals("Widget", answer(mTrees).getProperty("value"));
        assertEquals("Blue", answer(mTrees).getProperty("memo"));
    }

    @Test
    public void submissionReportHoldsTheAnswerGiven() throws Exception {
        IBF_TreeList mTrees = tree();
        answer(mTrees).setProperty("value", "Widget X");
        // The report of answers has to hold both the question text and the given answer.
        String mHTML = output(new ESF_ReportSubmission(mTrees), "report.html");
        assertTrue(mHTML, mHTML.contains("Product name"));
        assertTrue(mHTML, mHTML.contains("Widget X"));
    }

    @Test
    public void missingDataReportNamesTheUnansweredRequiredQuestion() throws Exception {
        // tree() leaves the required question unanswered, so this report has to name it and must
        // not show its "no missing data" message.
        String mHTML = output(new ESF_ReportMissingDataHTML(tree()), "missdata.html");
        assertTrue(mHTML, mHTML.contains("Product name"));
        assertFalse(mHTML, mHTML.contains("There are no missing data"));
    }

    /**
     * Sets the report's file name and location, attaches a basic HTML layout with the gray small
     * style, and writes the report, so the layout is in place before outputReport. The file is
     * read as ISO-8859-1: every byte maps to one character, so reading cannot fail on any byte,
     * and the checked texts are plain ASCII.
     */
    private String output(IBF_Report aReport, String aFileName) throws Exception {
        aReport.setFileName(aFileName);
        aReport.setFileLocation(dataLocation);
        IBF_ReportLayoutHTMLBasic mLayout = new IBF_ReportLayoutHTMLBasic(aReport);
        mLayout.setReportStyle(new IBF_ReportStyleHTMLGraySmall());
        aReport.setReportLayout(mLayout);
        aReport.outputReport();
        return new String(Files.readAllBytes(new File(dataLocation, aFileName).toPath()), StandardCharsets.ISO_8859_1);
    }

    private static IBF_SubmissionSummary summary(String aName, String aFileName) {
        IBF_SubmissionSummary mItem = new IBF_SubmissionSummary(1);
        mItem.setSubmissionName(aName);
        mItem.setSubmissionFileName(aFileName);
        return mItem;
    }

    /** One tab with one screen holding one required text question, as a template loads it. */
    private static IBF_TreeList tree() {
        IBF_UtilProperties mTab = new IBF_UtilProperties();
        mTab.setText("text", "Submission");
        mTab.setText("visibleStatus", "Y");
        IBF_TreeItem mTree = new IBF_TreeItem("T.xml", "T.1", mTab);
        IBF_TreeNode mMaster = new IBF_TreeNode();
        IBF_TreeNode mNode = new IBF_TreeNode();
        IBF_TreeNodeData mData = mNode.getTreeNodeData();
        mData.setOutlineCode("T.1");
        mData.setOutlineText("General Information");
        mData.setVisibleStatus(true);
        mData.setEnabledStatus(true);
        IBF_UtilProperties mConfig = new IBF_UtilProperties();
        mConfig.setText("questionTypeCode", "TEXTFIELD");
        mConfig.setText("questionText", "Product name");
        mConfig.setText("responseRequired", "Y");
        IBF_QuestionData mQuestion = IBF_QuestionFactory.getInstance().getNewQuestionData("TEXTFIELD");
        mQuestion.updateConfig(mConfig);
        mQuestion.setQuestionCode("T.1.1");
        mQuestion.setParentCode("T.1");
        // This gives the question the response properties that answer() returns and the tests set
        // and read.
        mQuestion.initResponseProperties();
        mData.getStandardQuestionConfigList().addQuestion(mQuestion);
        mData.getRowListGroupingByKey(0).addRow(0);
        mMaster.add(mNode);
        mTree.setModel(new DefaultTreeModel(mMaster));
        // getInstance returns the one shared list, so clearing it first leaves only this tree, and
        // every caller sees the same object.
        IBF_TreeList mTrees = IBF_TreeList.getInstance();
        mTrees.clear();
        mTrees.addTree(mTree);
        return mTrees;
    }

    private static IBF_UtilProperties answer(IBF_TreeList aTrees) {
        // The first tree's question T.1.1 is the only question tree() creates; tests set answers
        // on and read them from this response.
        return aTrees.getTreeByIndex(0).getQuestionDataByCode("T.1.1").getResponse();
    }

    private void write(String aName, String aText) throws Exception {
        Files.write(new File(dataLocation, aName).toPath(), aText.getBytes(StandardCharsets.UTF_8));
    }
}
