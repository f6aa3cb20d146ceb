/*
 * Exercises the e-copy content checker on folder trees built in a temporary folder.
 * setSourceLocation points the checker at the root and performChecks(true) walks the tree. The
 * tests then read back converted folder names and statuses, file counts, and the status messages
 * sent to a registered action listener. The listener must be added and the location set before
 * performChecks for its messages and results to be captured. A separate test builds file items
 * directly to check the marker-file rules.
 */
package gov.callatec.cdrh.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SH_ContentFilesTest {

    /**
     * A minimal one-page PDF written as text; every .pdf file in these trees gets these same
     * bytes.
     */
    private static final String PDF = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
            + "2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
            + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 612 792]>>endobj\n"
            + "trailer<</Root 1 0 R>>\n%%EOF\n";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File write(File aRoot, String aPath, String aText) throws Exception {
        File mFile = new File(aRoot, aPath);
        // Creates any missing folders so a nested path such as VOL_001/001_cover.pdf is written in
        // one call.
        mFile.getParentFile().mkdirs();
        Files.write(mFile.toPath(), aText.getBytes("UTF-8"));
        return mFile;
    }

    @Test
    public void checksFoldersFilesAndTheirNumbering() throws Exception {
        File mRoot = tmp.newFolder("ecopy");
        write(mRoot, "VOL_001/001_cover.pdf", PDF);
        write(mRoot, "VOL_001/003_device.pdf", PDF);
        write(mRoot, "VOL_001/notes.txt", "notes");
        // The lowercase "vol 3" folder is expected back renamed VOL_003 with status Fixed.
        write(mRoot, "vol 3/001_a.pdf", PDF);
        // Expected back as STATISTICAL DATA, also with status Fixed.
        write(mRoot, "statistical_data/data.zip", "zip");
        write(mRoot, "Other/001_b.pdf", PDF);

        SH_ContentFiles mContent = new SH_ContentFiles();
        StringBuilder mLog = new StringBuilder();
        // Each status update's action command is appended, so the log holds every message sent.
        mContent.addStatusUpdateActionListener(e -> mLog.append(e.getActionCommand()));
        mContent.setSourceLocation(mRoot.getPath());
        mContent.performChecks(true);

        List<String> mFolders = new ArrayList<String>();
        for (SH_FolderItem mFolder : mContent.getFolderList()) {
            mFolders.add(mFolder.getConvertedFolderName() + " " + mFolder.getFolderStatusText());
        }
        // The expected list is in alphabetical order of converted name, with each folder once.
        assertEquals(Arrays.asList("Other Invalid", "STATISTICAL DATA Fixed", "VOL_001 Valid", "VOL_003 Fixed"), mFolders);
        // All six written files count, including the text file and the zip.
        assertEquals(6, mContent.getFileCount());
        assertEquals(1, mContent.getOverallFileStatusCount(SH_FileItem.FILE_STATUS_INVALID));
        // VOL_001 holds 001 and 003 with no 002, and the volumes run 001 then 003, so both
        // sequence messages are expected.
        assertTrue(mLog.toString().contains(SH_Lookup.getMessage(SH_Lookup.FILE_SEQUENCE_ISSUE)));
        assertTrue(mLog.toString().contains(SH_Lookup.getMessage(SH_Lookup.VOLUME_SEQUENCE_ISSUE)));
    }

    @Test
    public void wellNumberedFilesAndVolumesRaiseNoSequenceIssue() throws Exception {
        File mRoot = tmp.newFolder("ecopy");
        write(mRoot, "VOL_001/001_cover.pdf", PDF);
        write(mRoot, "VOL_001/002_device.pdf", PDF);
        write(mRoot, "VOL_002/001_a.pdf", PDF);

        SH_ContentFiles mContent = new SH_ContentFiles();
        StringBuilder mLog = new StringBuilder();
        mContent.addStatusUpdateActionListener(e -> mLog.append(e.getActionCommand()));
        mContent.setSourceLocation(mRoot.getPath());
        mContent.performChecks(true);

        assertEquals(3, mContent.getOverallFileStatusCount(SH_FileItem.FILE_STATUS_VALID));
        // Files 001 and 002 and volumes 001 and 002 run without gaps, so no numbering message
        // appears.
        assertFalse(mLog.toString().contains("were not numbered correctly"));
    }

    @Test
    public void soleValidSubfolderIsListedOnceWithItsFiles() throws Exception {
        File mRoot = tmp.newFolder("ecopy");
        write(mRoot, "MISC FILES/data.zip", "zip");

        SH_ContentFiles mContent = new SH_ContentFiles();
        mContent.setSourceLocation(mRoot.getPath());
        mContent.performChecks(true);

        assertEquals(1, mContent.getFolderCount());
        // The lone folder carries its one file and is not listed twice.
        assertEquals(1, mContent.getFolderItem(0).getFileList().getFileCount());
    }

    @Test
    public void markerFileIsValidOnlyWithCreatorAndDate() throws Exception {
        File mRoot = tmp.getRoot();
        File mGood = write(mRoot, "good/eSubmitterMarker.xml",
                "<eSubmitterMark><createdBy>eSubmitter</createdBy><createdDate>2020-01-02</createdDate></eSubmitterMark>");
        File mBad = write(mRoot, "bad/eSubmitterMarker.xml",
                "<eSubmitterMark><createdBy>eSubmitter</createdBy></eSubmitterMark>");
        File mOther = write(mRoot, "other.xml",
                "<eSubmitterMark><createdBy>eSubmitter</createdBy><createdDate>2020-01-02</createdDate></eSubmitterMark>");

        // The last two arguments are the same in every case here, so only the file name and
        // content vary.
        SH_FileItem mGoodItem = new SH_FileItem(mGood, 0, true);
        assertEquals(SH_FileItem.FILE_STATUS_VALID, mGoodItem.getFileStatus());
        assertTrue(mGoodItem.getFileInvalidTypes().isEmpty());

        SH_FileItem mBadItem = new SH_FileItem(mBad, 0, true);
        assertEquals(SH_FileItem.FILE_STATUS_INVALID, mBadItem.getFileStatus());
        // A marker without its creation date is invalid for the marker reason alone.
        assertEquals(Arrays.asList(SH_Lookup.FILE_INVALID_ESUBMITTER_MARKER), mBadItem.getFileInvalidTypes());

        // The same content under another file name gets the general type reason, so marker
        // handling depends on the file name.
        assertEquals(Arrays.asList(SH_Lookup.FILE_INVALID_TYPE), new SH_FileItem(mOther, 0, true).getFileInvalidTypes());
    }
}
