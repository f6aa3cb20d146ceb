/*
 * Describes one attached file or reference: its name and full path, a title or bibliographic text
 * chosen by referenceType, inline content text, media type, representation, compression and a null
 * flavor. All fields are plain values reset by clear(). getMediaType is the one method that
 * computes, falling back from an explicit media type to one inferred from fileName. isEmpty
 * decides whether any identifying content or a null flavor is present.
 */
package gov.callatec.cdrh.apps.hl7;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;

public class HL7_File
{
    /**
     * These are the values for referenceType, but setReferenceType accepts any int, so nothing
     * restricts the field to these two.
     */
    public static final int REFERENCE_TYPE_TITLE = 0;
    public static final int REFERENCE_TYPE_BIBLIOGRAPHIC = 1;
    
    private int referenceType;
    private String fileName;        //just the name of the file with it's extension
    private String filePathName;    //full path and file name
    private String title;
    private String bibliographicText;
    
    private String contentText;
    
    private String mediaType;
    private String representation;
    private String compression;
    
    private String nullFlavor;
    
    public HL7_File()
    {
        clear();
    }
    
    public void clear()
    {
        // Because clear() also resets referenceType, a reused object returns to title mode, not
        // just to blank strings.
        referenceType = REFERENCE_TYPE_TITLE;  //default to title when created
        fileName = "";
        filePathName = "";
        title = "";
        bibliographicText = "";
        contentText = "";
        mediaType = "";
        representation = "";
        compression = "";
        nullFlavor = "";
    }
    
    /**
     * Only the name, path, title, bibliographic text, content text and null flavor count. A file
     * with just a media type, representation, compression or non-default referenceType still
     * reports empty.
     */
    public boolean isEmpty()
    {
        return (fileName.length() == 0 && filePathName.length() == 0 && title.length() == 0 &&
                bibliographicText.length() == 0 && contentText.length() == 0 && nullFlavor.length() == 0);
    }
    
    public void setReferenceType(int aReferenceType)
    {
        referenceType = aReferenceType;
    }
    
    public int getReferenceType()
    {
        return referenceType;
    }
    
    public void setFileName(String aFileName)
    {
        fileName = aFileName;
    }
    
    public String getFileName()
    {
        return fileName;
    }
    
    public void setFilePathName(String aFilePathName)
    {
        filePathName = aFilePathName;
    }
    
    public String getFilePathName()
    {
        return filePathName;
    }
    
    public void setTitle(String aTitle)
    {
        title = aTitle;
    }
    
    public String getTitle()
    {
        return title;
    }
    
    public void setBibliographicText(String aBibliographicText)
    {
        bibliographicText = aBibliographicText;
    }
    
    public String getBibliographicText()
    {
        return bibliographicText;
    }
    
    public void setContentText(String aContentText)
    {
        contentText = aContentText;
    }
    
    public String getContentText()
    {
        return contentText;
    }
    
    public void setMediaType(String aMediaType)
    {
        mediaType = aMediaType;
    }
    
    //explicit media type if set; otherwise derived from the file name's extension
    public String getMediaType()
    {
        // An explicit value set through setMediaType always wins, even when it disagrees with the
        // file name's extension.
        if (mediaType.length() > 0) {
            return mediaType;
        }
        
        // The extension is whatever IBF_UtilStr.getRightOf yields for fileName at the "."
        // separator, lowercased; filePathName is not consulted.
        String mExt = (IBF_UtilStr.getRightOf(fileName, ".", false)).toLowerCase();
        
        // Newer and older formats share a type here: docx maps like doc to application/msword, and
        // xlsx maps like xls to application/excel.
        if (mExt.equalsIgnoreCase("docx") || mExt.equalsIgnoreCase("doc")) {
            return "application/msword";
        }
        
        if (mExt.equalsIgnoreCase("pdf")) {
            return "application/pdf";
        }
        
        if (mExt.equalsIgnoreCase("rtf")) {
            return "application/rtf";
        }
        
        if (mExt.equalsIgnoreCase("wpd")) {
            return "application/wordperfect";
        }
        
        if (mExt.equalsIgnoreCase("xlsx") || mExt.equalsIgnoreCase("xls")) {
            return "application/excel";
        }
        
        if (mExt.equalsIgnoreCase("bmp")) {
            return "image/bmp";
        }
        
        if (mExt.equalsIgnoreCase("gif")) {
            return "image/gif";
        }
        
        if (mExt.equalsIgnoreCase("jpeg") || mExt.equalsIgnoreCase("jpg")) {
            return "image/jpeg";
        }
        
        if (mExt.equalsIgnoreCase("png")) {
            return "image/png";
        }
        
        if (mExt.equalsIgnoreCase("tiff") || mExt.equalsIgnoreCase("tif")) {
            return "image/tiff";
        }
        
        if (mExt.equalsIgnoreCase("avi")) {
            return "video/x-avi";
        }
        
        if (mExt.equalsIgnoreCase("xml")) {
            return "text/xml";
        }
        
        // dtd files are reported as text/xml, the same as xml.
        if (mExt.equalsIgnoreCase("dtd")) {
            return "text/xml";
        }
        
        if (mExt.equalsIgnoreCase("sgml")) {
            return "text/sgml";
        }
        
        // Any extension not matched above, including an empty result, falls through to text/plain.
        return "text/plain";
    }
    
    public void setRepresentation(String aRepresentation)
    {
        representation = aRepresentation;
    }
    
    public String getRepresentation()
    {
        return representation;
    }
    
    public void setCompression(String aCompression)
    {
        compression = aCompression;
    }
    
    public String getCompression()
    {
        return compression;
    }
    
    public void setNullFlavor(String aNullFlavor)
    {
        nullFlavor = aNullFlavor;
    }
    
    public String getNullFlavor()
    {
        return nullFlavor;
    }
}
