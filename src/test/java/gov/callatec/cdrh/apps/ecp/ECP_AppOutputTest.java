/*
 * Builds eCopy packages in a temporary folder the way the main program does. item writes each
 * source file under a guid name, records guid to path in files, and returns the fileItem XML for
 * it. output wraps those fragments in a structured.xml and points an ECP_AppOutput at that folder,
 * the package folder and the map. The tests call outputPackage, then read the packaged files back
 * or check the error list. output is called once per test, because newFolder throws when "out"
 * already exists.
 */
package gov.callatec.cdrh.apps.ecp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The eCopy package as the main program builds it: structured.xml in the output location, a map
 * from file guid to file on disk, and outputPackage writing into the package location.
 */
public class ECP_AppOutputTest {

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   /**
    * Guid to source-path map, filled by item while the section strings are built, which happens
    * before output passes it on.
    */
   private Map files = new HashMap();

   private String item(String aGuid, String aName, String aContent) throws Exception {
      // The source file is named after the guid, so the name inside the package comes from
      // fileName in the XML, not from the file on disk.
      File mFile = folder.newFile(aGuid + ".src");
      Files.write(mFile.toPath(), aContent.getBytes(StandardCharsets.UTF_8));
      files.put(aGuid, mFile.getPath());
      return "<fileItem><fileName>" + aName + "</fileName><fileTitle>" + aName + "</fileTitle><fileGUID>" + aGuid + "</fileGUID></fileItem>";
   }

   private ECP_AppOutput output(String aSections, File aPackage) throws Exception {
      File mOut = folder.newFolder("out");
      Files.write(new File(mOut, "structured.xml").toPath(),
            ("<eCopy><structureType>Multi</structureType>" + aSections + "</eCopy>").getBytes(StandardCharsets.UTF_8));
      ECP_AppOutput mOutput = new ECP_AppOutput();
      mOutput.setOutputLocation(mOut.getPath() + File.separator);
      mOutput.setPackageFileNameAndLocation("", aPackage.getPath());
      mOutput.setFileRefMapping(files);
      return mOutput;
   }

   private String read(File aFile) throws Exception {
      return new String(Files.readAllBytes(aFile.toPath()), StandardCharsets.UTF_8);
   }

   @Test
   public void packageHoldsVolumesContentAndAttachments() throws Exception {
      File mPackage = new File(folder.getRoot(), "package");
      ECP_AppOutput mOutput = output("<volumeItem><folderName>VOL_001</folderName>" + item("g1", "cover.pdf", "%PDF cover")
            + item("g2", "device.pdf", "%PDF device") + "</volumeItem>"
            + "<nonVolumeBasedContent>" + item("g3", "eCopy.pdf", "%PDF ecopy") + "</nonVolumeBasedContent>"
            + "<fileAttachmentsStatistical>" + item("g4", "data.zip", "stat data") + "</fileAttachmentsStatistical>"
            + "<fileAttachmentsMisc>" + item("g5", "misc.zip", "misc data") + "</fileAttachmentsMisc>", mPackage);

      assertTrue(mOutput.outputPackage());
      // Volume files land under their folderName, non-volume content at the package root, and each
      // attachment kind under its own folder name.
      assertEquals("%PDF cover", read(new File(mPackage, "VOL_001/cover.pdf")));
      assertEquals("%PDF device", read(new File(mPackage, "VOL_001/device.pdf")));
      assertEquals("%PDF ecopy", read(new File(mPackage, "eCopy.pdf")));
      assertEquals("stat data", read(new File(mPackage, "STATISTICAL DATA/data.zip")));
      assertEquals("misc data", read(new File(mPackage, "MISC FILES/misc.zip")));
   }

   @Test
   public void singleVolumeSubmissionFillsItsVolumeFolder() throws Exception {
      File mPackage = new File(folder.getRoot(), "package");
      ECP_AppOutput mOutput = output("<volumeItem><folderName>VOL_001</folderName>" + item("g1", "cover.pdf", "%PDF cover")
            + "</volumeItem>", mPackage);
      File mStructured = new File(folder.getRoot(), "out/structured.xml");
      // The file is rewritten after output returns, which still counts because outputPackage reads
      // structured.xml when it runs.
      Files.write(mStructured.toPath(), read(mStructured).replace("Multi", "Single").getBytes(StandardCharsets.UTF_8));

      assertTrue(mOutput.outputPackage());
      assertEquals("%PDF cover", read(new File(mPackage, "VOL_001/cover.pdf")));
   }

   @Test
   public void volumeFileThatIsNoPdfAndAttachmentThatIsNoZipStopThePackage() throws Exception {
      File mPackage = new File(folder.getRoot(), "package");
      ECP_AppOutput mOutput = output("<volumeItem><folderName>VOL_001</folderName>" + item("g1", "notes.txt", "text")
            + "</volumeItem><fileAttachmentsMisc>" + item("g2", "notes.pdf", "%PDF") + "</fileAttachmentsMisc>", mPackage);

      // Both bad files are reported in document order rather than stopping at the first, and the
      // package folder is never created.
      assertFalse(mOutput.outputPackage());
      assertEquals(2, mOutput.getErrorText().size());
      assertEquals("File is not a PDF file: notes.txt", mOutput.getErrorText().get(0));
      assertEquals("Attachment is not a zip file: notes.pdf", mOutput.getErrorText().get(1));
      assertFalse(mPackage.exists());
   }

   @Test
   public void missingFileIsReported() throws Exception {
      File mPackage = new File(folder.getRoot(), "package");
      String mItem = item("g1", "cover.pdf", "%PDF");
      // The map still holds the path, but the file behind it is gone.
      new File((String) files.get("g1")).delete();
      ECP_AppOutput mOutput = output("<nonVolumeBasedContent>" + mItem + "</nonVolumeBasedContent>", mPackage);

      assertFalse(mOutput.outputPackage());
      assertTrue(((String) mOutput.getErrorText().get(0)).startsWith("File not found: cover.pdf"));
   }

   @Test
   public void indentedStructuredFileGivesTheSamePackage() throws Exception {
      File mPackage = new File(folder.getRoot(), "package");
      // Every "><" becomes a newline plus indent, so the parser meets whitespace text between
      // elements and must give the same package.
      ECP_AppOutput mOutput = output(("<volumeItem><folderName>VOL_001</folderName>" + item("g1", "cover.pdf", "%PDF cover")
            + "</volumeItem>").replace("><", ">\n  <"), mPackage);

      assertTrue(mOutput.outputPackage());
      assertEquals("%PDF cover", read(new File(mPackage, "VOL_001/cover.pdf")));
   }
}
