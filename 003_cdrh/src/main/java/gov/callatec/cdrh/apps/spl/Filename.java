package gov.callatec.cdrh.apps.spl;

/**
 * A file path split at its separator character: getFilename gives the name after the last
 * separator, extension included.
 */
public class Filename {

   private String fullPath;

   private char pathSeparator;

   private char extensionSeparator;

   public Filename(String str, char sep, char ext) {
      fullPath = str;
      pathSeparator = sep;
      extensionSeparator = ext;
   }

   public String getFilename() {
      return fullPath.substring(fullPath.lastIndexOf(pathSeparator) + 1);
   }
}
