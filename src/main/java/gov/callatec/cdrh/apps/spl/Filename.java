package gov.callatec.cdrh.apps.spl;

/**
 * A file path split at its separator character: getFilename gives the name after the last
 * separator. The name keeps its extension, since it names the file copied beside the listing.
 */
public class Filename {

   private String fullPath;

   private char pathSeparator;

   public Filename(String str, char sep, char ext) {
      fullPath = str;
      pathSeparator = sep;
   }

   public String getFilename() {
      // A path without the separator is returned whole, because lastIndexOf gives -1 and -1 + 1 is
      // 0.
      return fullPath.substring(fullPath.lastIndexOf(pathSeparator) + 1);
   }
}
