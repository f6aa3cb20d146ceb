/*
 * Holds the descriptive properties of one attached file as plain strings, each with a setter and
 * getter that store and return the value unchanged with no checks. The package builder fills the
 * file name, title, GUID, size, MD5 hash and file type for each generated PDF and leaves the
 * remaining fields unset.
 */
package gov.callatec.cdrh.apps.cdrh510k;

public class CDRH510K_Attachment
{
   private String fileName;
   private String fileType;
   private String hash;
   private String uri;
   private String guid;
   private String keywords;
   private String title;
   private String description;
   /**
    * Kept as text; the builder appends the file length to an empty string, so a 2048-byte file is
    * stored as "2048".
    */
   private String size;

   public CDRH510K_Attachment()
   {
   }

   public void setFileName(String aFileName)
   {
      fileName = aFileName;
   }

   public String getFileName()
   {
      return fileName;
   }

   public void setFileType(String aFileType)
   {
      fileType = aFileType;
   }

   public String getFileType()
   {
      return fileType;
   }

   public void setHash(String aHash)
   {
      hash = aHash;
   }

   public String getHash()
   {
      return hash;
   }

   public void setURI(String aURI)
   {
      uri = aURI;
   }

   public String getURI()
   {
      return uri;
   }

   public void setGUID(String aGUID)
   {
      guid = aGUID;
   }

   public String getGUID()
   {
      return guid;
   }

   public void setKeywords(String aKeywords)
   {
      keywords = aKeywords;
   }

   public String getKeywords()
   {
      return keywords;
   }

   public void setTitle(String aTitle)
   {
      title = aTitle;
   }

   public String getTitle()
   {
      return title;
   }

   public void setDescription(String aDescription)
   {
      description = aDescription;
   }

   public String getDescription()
   {
      return description;
   }

   public void setSize(String aSize)
   {
      size = aSize;
   }

   public String getSize()
   {
      return size;
   }
}
