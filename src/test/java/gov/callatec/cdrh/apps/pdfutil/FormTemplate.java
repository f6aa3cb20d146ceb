package gov.callatec.cdrh.apps.pdfutil;

import gov.callatec.cdrh.apps.plgutil.PLG_AppOutput;
import gov.callatec.cdrh.apps.xmlutil.XML_DataStoreLoader;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The form templates as the build ships them (the program's form location, form/ on the class
 * path) and the sample signing key, for the form tests.
 */
public class FormTemplate {

   public static final String SIGNER = "samples/2579_signer.p12";

   public static final String SIGNER_PASSWORD = "sample";

   public static String location() throws Exception {
      return new File(FormTemplate.class.getResource("/form/").toURI()).getPath() + File.separator;
   }

   /**
    * Writes aXml as aDir/structured.xml, hands its data store to aOutput and points the output
    * and temp locations at aDir and the form location at the shipped templates.
    */
   public static File prepare(PLG_AppOutput aOutput, File aDir, String aXml) throws Exception {
      File mStructured = new File(aDir, "structured.xml");
      Files.write(mStructured.toPath(), aXml.getBytes(StandardCharsets.UTF_8));
      XML_DataStoreLoader mLoader = new XML_DataStoreLoader(mStructured.getPath());
      mLoader.loadData();
      aOutput.setDataStore(mLoader.getDataStore());
      String mLocation = aDir.getPath() + File.separator;
      aOutput.setOutputLocation(mLocation);
      aOutput.setFormLocation(location());
      aOutput.setTempLocation(mLocation);
      return mStructured;
   }
}
