package gov.callatec.cdrh.apps.pdfutil;

import java.io.File;

/**
 * The form templates as the build ships them (the program's form location, form/ on the class
 * path) and the sample signing key, for the form tests.
 */
public class FormTemplate {

   public static final String SIGNER = "004_cdrh/samples/2579_signer.p12";

   public static final String SIGNER_PASSWORD = "sample";

   public static String location() throws Exception {
      return new File(FormTemplate.class.getResource("/form/").toURI()).getPath() + File.separator;
   }
}
