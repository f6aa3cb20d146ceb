/*
 * Checks the change log manager against a temporary copy of the Derby database shipped under
 * src/main/resources. It opens a master record for one submission and logs one question change. It
 * saves that change with updateMasterSubmissionRecord and commitTransactionRecord. It then logs a
 * second change without saving it, reopens the same submission with openMasterFile, and writes the
 * log to XML. The XPath checks expect only the saved change, so reopening has to leave the unsaved
 * one out of the log.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.apache.commons.io.FileUtils;
import org.apache.derby.jdbc.EmbeddedDriver;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;

/**
 * The change log through its own calls, on a copy of the database that ships with the program.
 */
public class IBF_ChangeLogManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void savedChangesStayInTheLogOfTheReopenedSubmissionAndUnsavedOnesAreDropped() throws Exception {
        // Derby writes its log to the file this property names, so derby.log lands in the
        // temporary folder and not in the working directory.
        System.setProperty("derby.stream.error.file", new File(folder.getRoot(), "derby.log").getPath());
        // A Derby shutdown earlier in this JVM deregisters the driver; a new instance registers it again.
        new EmbeddedDriver();
        // The test works on a copy of the shipped database, and init is given the copy's path
        // before getInstance is called.
        File mDatabase = new File(folder.getRoot(), "changelog");
        FileUtils.copyDirectory(new File("src/main/resources/data/changelog"), mDatabase);
        IBF_ChangeLogManager.init(mDatabase.getPath());
        IBF_ChangeLogManager mManager = IBF_ChangeLogManager.getInstance();
        // The rest of the test relies on change tracking being reported as on.
        assertTrue(mManager.getChangeTrackingStatus());

        IBF_SubmissionSummary mSummary = new IBF_SubmissionSummary();
        mSummary.setSubmissionFileName("trial1.xml");
        mSummary.setSubmissionName("Trial One");
        assertTrue(mManager.openMasterFile(mSummary));
        // The old value is empty and the new value is "Widget"; the output below shows the empty
        // old value as "[blank]".
        assertTrue(mManager.addQuestionActionChange("T.1", 0, "", "T.1.1",
            IBF_ChangeLogManager.ACTION_TYPE_UPDATE, IBF_ChangeLogManager.CHANGE_SOURCE_TYPE_USER, "", "Widget"));
        assertTrue(mManager.updateMasterSubmissionRecord());
        assertTrue(mManager.commitTransactionRecord());
        // This second change, from Widget to Gadget, is logged, but no update or commit call
        // follows it.
        assertTrue(mManager.addQuestionActionChange("T.1", 0, "", "T.1.1",
            IBF_ChangeLogManager.ACTION_TYPE_UPDATE, IBF_ChangeLogManager.CHANGE_SOURCE_TYPE_USER, "Widget", "Gadget"));
        // Reopening the same submission at this point is what must drop the Gadget change; the
        // count of 1 below shows that it did.
        assertTrue(mManager.openMasterFile(mSummary));

        File mOutput = new File(folder.getRoot(), "changelog.xml");
        assertTrue(IBF_ChangeLogManager.performOutput(mOutput.getPath()));
        Document mLog = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(mOutput);
        XPath mPath = XPathFactory.newInstance().newXPath();
        assertEquals("trial1.xml", mPath.evaluate("/changeLog/inspectionInfo/fileName", mLog));
        assertEquals("Trial One", mPath.evaluate("/changeLog/inspectionInfo/description", mLog));
        // XPath turns a node-set into the text of its first node only, so the concat below reads
        // the first changeItem; this count of 1 makes sure that item is the only one.
        assertEquals("1", mPath.evaluate("count(//changeItem)", mLog));
        assertEquals("Question|User|Updated|T.1|T.1.1|[blank]|Widget", mPath.evaluate(
            "concat(//objectType,'|',//source,'|',//actionType,'|',//objectGroupCode,'|',"
            + "//objectReferenceCode,'|',//oldValue,'|',//newValue)", mLog));
    }
}
