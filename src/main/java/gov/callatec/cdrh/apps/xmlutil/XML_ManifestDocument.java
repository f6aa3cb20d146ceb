/*
 * Holds the attributes of one manifest document entry as a map from attribute name to string
 * value. XML_ManifestLoader stores each attribute of a doc element through setPropertyValue. The
 * named getters read the same map under fixed keys and return an empty string when an attribute is
 * absent. getDocPathFileNameOnly and getDocUnpack derive their values from the stored path and
 * unpack attributes.
 */
package gov.callatec.cdrh.apps.xmlutil;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;

import java.util.HashMap;

public class XML_ManifestDocument {

    ////////////////////////////////////////////////////
    // Constants, Declarations: Public Properties
    ////////////////////////////////////////////////////
    public static final String DOC_ATTR_TYPE = "type";
    public static final String DOC_ATTR_PATH = "path";
    public static final String DOC_ATTR_FILEID = "fileID";
    public static final String DOC_ATTR_UNPACK = "unpack";
    public static final String DOC_ATTR_CHECKSUM = "checksum";
    public static final String DOC_ATTR_TITLE = "title";
    public static final String DOC_ATTR_DESCRIPTION = "description";

    /**
     * Values that getDocType may return; XML_Main compares against DOC_TYPE_DATA_STRUCT ignoring
     * case.
     */
    public static final String DOC_TYPE_DATA_CESUB = "data";
    public static final String DOC_TYPE_DATA_STRUCT = "structuredData";
    public static final String DOC_TYPE_DATA_HL7 = "HL7";
    public static final String DOC_TYPE_DATA_RPS = "RPS";
    public static final String DOC_TYPE_OUTPUT = "output";
    public static final String DOC_TYPE_REPORT = "report";
    public static final String DOC_TYPE_LETTER = "letter";
    public static final String DOC_TYPE_PLAIN = "plain";

    ////////////////////////////////////////////////////
    // Constants, Declarations: Private Properties
    ////////////////////////////////////////////////////
    private HashMap mapDocumentData;

    ////////////////////////////////////////////////////
    // Methods: Public
    ////////////////////////////////////////////////////
    public XML_ManifestDocument() {
        super();
        mapDocumentData = new HashMap();
    }


    public void setDocType(String aValue) {
        mapDocumentData.put(DOC_ATTR_TYPE, aValue);
    }
    public String getDocType() {
        return getPropertyValue(DOC_ATTR_TYPE);
    }

    public void setDocFileID(String aValue) {
        mapDocumentData.put(DOC_ATTR_FILEID, aValue);
    }
    public String getDocFileID() {
        return getPropertyValue(DOC_ATTR_FILEID);
    }

    public void setDocPath(String aValue) {
        mapDocumentData.put(DOC_ATTR_PATH, aValue);
    }
    public String getDocPath() {
        return getPropertyValue(DOC_ATTR_PATH);
    }

    /**
     * Hands the stored path, or an empty string when none was set, to
     * IBF_UtilFile.removePathFromFile.
     */
    public String getDocPathFileNameOnly() {
        return IBF_UtilFile.removePathFromFile(getDocPath());
    }

    public void setDocChecksum(String aValue) {
        mapDocumentData.put(DOC_ATTR_CHECKSUM, aValue);
    }
    public String getDocChecksum() {
        return getPropertyValue(DOC_ATTR_CHECKSUM);
    }

    public void setDocTitle(String aValue) {
        mapDocumentData.put(DOC_ATTR_TITLE, aValue);
    }
    public String getDocTitle() {
        return getPropertyValue(DOC_ATTR_TITLE);
    }

    public void setDocDescription(String aValue) {
        mapDocumentData.put(DOC_ATTR_DESCRIPTION, aValue);
    }
    public String getDocDescription() {
        return getPropertyValue(DOC_ATTR_DESCRIPTION);
    }

    /**
     * Unpack has no setter, so its value arrives only through setPropertyValue. Only Y or y gives
     * true; a missing value, N, yes or any other text gives false.
     */
    public boolean getDocUnpack() {
        boolean mResult = false;
        String mValue = (String)mapDocumentData.get(DOC_ATTR_UNPACK);
        if (mValue != null) {
            mResult = mValue.equalsIgnoreCase("Y");
        }
        return mResult;
    }



    public void setPropertyValue(String aProperty, String aValue) {
        mapDocumentData.put(aProperty, aValue);
    }

    /**
     * A missing or null-valued property comes back as an empty string, never null.
     */
    public String getPropertyValue(String aProperty) {
        String mResult = "";
        String mValue = (String)mapDocumentData.get(aProperty);
        if (mValue != null)
            mResult = mValue;
        return mResult;
    }




}
