/*
 * Exercises static helpers of IBF_UtilFile, IBF_UtilZip and IBF_UtilZipExt on names and files in a
 * temporary folder. The name tests check extension swaps and path joins as plain string results.
 * The file tests check that the backup copies the bytes unchanged. They also check that zip and
 * jar creation report a failure through a returned message that the caller inspects.
 */
package gov.callatec.cdrh.apps.ibfutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileList;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilZipExt;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IBF_UtilFileTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void reportAndPackageNamesFollowTheDataFileName() {
        assertEquals("sub1.pdf", IBF_UtilFile.switchFileExtension("sub1.xml", "xml", "pdf"));
        // The old extension is matched regardless of case while the stem keeps its own case, so
        // SUB1.XML becomes SUB1.zip.
        assertEquals("SUB1.zip", IBF_UtilFile.switchFileExtension("SUB1.XML", "xml", "zip"));
        // A name without the old extension simply gets the new one appended.
        assertEquals("notes.pdf", IBF_UtilFile.switchFileExtension("notes", "xml", "pdf"));
    }

    @Test
    public void pathAndFileNameAreJoinedByOneSeparator() {
        String mPath = "data" + File.separator;
        assertEquals(mPath + "a.xml", IBF_UtilFile.combinePathAndFileName("data", "a.xml"));
        // A path that already ends in the separator is not given a second one.
        assertEquals(mPath + "a.xml", IBF_UtilFile.combinePathAndFileName(mPath, "a.xml"));
        // An empty path adds no separator, so the bare file name comes back.
        assertEquals("a.xml", IBF_UtilFile.combinePathAndFileName("", "a.xml"));
    }

    @Test
    public void backupCopiesTheDataFileBesideItUnderBak() throws Exception {
        File mDir = folder.getRoot();
        Files.write(new File(mDir, "sub1.xml").toPath(), "<reportData/>".getBytes(StandardCharsets.UTF_8));
        // The backup name switches the xml extension to bak in the same folder, so sub1.xml is
        // copied to sub1.bak.
        IBF_UtilFile.createBackupFile(mDir.getPath(), "sub1.xml", "xml", "bak");
        assertEquals("<reportData/>", new String(Files.readAllBytes(new File(mDir, "sub1.bak").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void zipIntoAMissingFolderReportsTheProblem() throws Exception {
        File mDir = folder.newFolder("package");
        Files.write(new File(mDir, "sub1.xml").toPath(), "<reportData/>".getBytes(StandardCharsets.UTF_8));
        String mMissing = new File(folder.getRoot(), "missing").getPath();
        // The target folder is never created, so writing the zip fails and the returned text
        // starts with the fixed problem prefix.
        assertTrue(IBF_UtilZip.loadToZipFile(mMissing, "sub1.zip", mDir.getPath()).startsWith("Problem creating the zip file: "));
    }

    @Test
    public void templateJarWithAMissingFileReportsTheProblem() throws Exception {
        IBF_FileItem mFileItem = new IBF_FileItem();
        mFileItem.setFileName("option_org.xml");
        // The item points at a file that was never written, so adding it to the jar fails.
        mFileItem.setFileNameWithPath(new File(folder.getRoot(), "option_org.xml").getPath());
        IBF_FileList mFileList = new IBF_FileList();
        mFileList.insertItem(mFileItem);
        String mJar = new File(folder.getRoot(), "template.jar").getPath();
        assertTrue(IBF_UtilZipExt.loadToJarFile(mJar, mFileList, false).startsWith("Problem creating the jar file: "));
    }
}
