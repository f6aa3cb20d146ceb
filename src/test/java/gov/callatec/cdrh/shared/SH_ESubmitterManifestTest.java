/*
 * Builds a submission folder of one-byte files and an eSubmitter manifest.xml that lists folders
 * and files with backslash paths, then checks SH_ESubmitterManifest's comparison. Each DOC
 * checksum comes from getCheckSum of a name, and every file holds the same byte, so a checksum
 * mismatch is set up by coding a different name. One test has the manifest and folder agree; the
 * other sets up one difference of each kind and expects each in its own list.
 */
package gov.callatec.cdrh.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SH_ESubmitterManifestTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * newFolder fails if the folder already exists, so each test calls this once. Paths use "/"
     * and mkdirs creates the volume folders.
     */
    private File submission(String... aPaths) throws Exception {
        File mRoot = tmp.newFolder("sub");
        for (String mPath : aPaths) {
            File mFile = new File(mRoot, mPath);
            mFile.getParentFile().mkdirs();
            Files.write(mFile.toPath(), "x".getBytes());
        }
        return mRoot;
    }

    private static String doc(String aType, String aPath, String aChecksumOf) {
        return "<DOC type=\"" + aType + "\" path=\"" + aPath + "\" checksum=\""
                + SH_ESubmitterManifest.getCheckSum(aChecksumOf) + "\"/>";
    }

    /**
     * The manifest is written into the submission root. The list of unlisted submission files is
     * still empty in the matching test, so manifest.xml itself is left out of the comparison.
     */
    private static SH_ESubmitterManifest manifest(File aRoot, String... aDocs) throws Exception {
        File mFile = new File(aRoot, "manifest.xml");
        Files.write(mFile.toPath(), ("<SUBMISSION source=\"eSubmitter\" type=\"eCopy\">"
                + String.join("", aDocs) + "</SUBMISSION>").getBytes("UTF-8"));
        return new SH_ESubmitterManifest(mFile);
    }

    @Test
    public void manifestThatListsTheFolderMatchesIt() throws Exception {
        File mRoot = submission("VOL_001/001_cover.pdf");
        SH_ESubmitterManifest mManifest = manifest(mRoot,
                doc("folder", "VOL_001", "VOL_001"),
                doc("file", "VOL_001\\001_cover.pdf", "001_cover.pdf"));

        assertTrue(mManifest.isEsubmitterManifest());
        assertTrue(mManifest.doesSubmissionMatchManifest(mRoot));
        assertEquals(Collections.emptyList(), mManifest.getListOfSubmissionFilesNotInManifest());
        assertEquals(Collections.emptyList(), mManifest.getListOfNoChecksumMatch());

        // The checksum differs from the name, yet decryptCheckSum turns it back into that name.
        String mChecksum = SH_ESubmitterManifest.getCheckSum("001_cover.pdf");
        assertNotEquals("001_cover.pdf", mChecksum);
        assertEquals("001_cover.pdf", mManifest.decryptCheckSum(mChecksum));
    }

    @Test
    public void manifestThatDiffersFromTheFolderListsEachDifference() throws Exception {
        File mRoot = submission("VOL_001/001_cover.pdf", "VOL_001/002_device.pdf", "VOL_002/001_extra.pdf");
        // VOL_003 and 003_labels are listed but absent. VOL_002 and its file exist but are not
        // listed. 002_device exists but its checksum codes another name.
        SH_ESubmitterManifest mManifest = manifest(mRoot,
                doc("folder", "VOL_001", "VOL_001"),
                doc("folder", "VOL_003", "VOL_003"),
                doc("file", "VOL_001\\001_cover.pdf", "001_cover.pdf"),
                doc("file", "VOL_001\\002_device.pdf", "999_other.pdf"),
                doc("file", "VOL_001\\003_labels.pdf", "003_labels.pdf"));

        assertFalse(mManifest.doesSubmissionMatchManifest(mRoot));
        assertEquals(Arrays.asList("VOL_001\\003_labels.pdf"), mManifest.getListOfManifestFilesNotInSubmission());
        assertEquals(Arrays.asList("VOL_003"), mManifest.getListOfManifestFoldersNotInSubmission());
        assertEquals(Arrays.asList("VOL_002\\001_extra.pdf"), mManifest.getListOfSubmissionFilesNotInManifest());
        assertEquals(Arrays.asList("VOL_002"), mManifest.getListOfSubmissionFoldersNotInManifest());
        assertEquals(Arrays.asList("VOL_001\\002_device.pdf"), mManifest.getListOfNoChecksumMatch());
    }
}
