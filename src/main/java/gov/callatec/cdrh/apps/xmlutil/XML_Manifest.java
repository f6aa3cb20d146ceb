/*
 * Holds the attributes of a manifest submission as a string property map, plus an ordered list of
 * its document entries. XML_ManifestLoader fills it while parsing and stores every attribute of
 * the submission element under its own attribute name. The named getters therefore find only
 * values whose attribute names match the constants exactly. Documents keep the order in which they
 * were added and are read back by index or as an array.
 */
package gov.callatec.cdrh.apps.xmlutil;

import java.util.ArrayList;
import java.util.HashMap;

public class XML_Manifest {

    ////////////////////////////////////////////////////
    // Constants, Declarations: Public Properties
    ////////////////////////////////////////////////////
    public static final String MANIFEST_ATTR_SOURCE = "source";
    public static final String MANIFEST_ATTR_TYPE = "type";
    public static final String MANIFEST_ATTR_OWNERGROUP = "ownerGroup";
    public static final String MANIFEST_ATTR_EMAIL = "email";
    public static final String MANIFEST_ATTR_DATE = "date";
    public static final String MANIFEST_ATTR_DATEFORMAT = "dateFormat";
    /**
     * Values the type property may hold; this class does not check them.
     */
    public static final String MANIFEST_TYPE_ESUBMITTER = "eSubmitter";
    public static final String MANIFEST_TYPE_INDUSTRY = "industry";

    ////////////////////////////////////////////////////
    // Constants, Declarations: Private Properties
    ////////////////////////////////////////////////////
    private HashMap mapManifestData;
    private ArrayList listManifestDocuments;

    ////////////////////////////////////////////////////
    // Methods: Public
    ////////////////////////////////////////////////////
    public XML_Manifest() {
        super();
        mapManifestData = new HashMap();
        listManifestDocuments = new ArrayList();
    }




    public void setManifestSource(String aValue) {
        mapManifestData.put(MANIFEST_ATTR_SOURCE, aValue);
    }
    public String getManifestSource() {
        return getPropertyValue(MANIFEST_ATTR_SOURCE);
    }

    public void setManifestType(String aValue) {
        mapManifestData.put(MANIFEST_ATTR_TYPE, aValue);
    }
    public String getManifestType() {
        return getPropertyValue(MANIFEST_ATTR_TYPE);
    }

    public void setManifestOwnerGroup(String aValue) {
        mapManifestData.put(MANIFEST_ATTR_OWNERGROUP, aValue);
    }
    public String getManifestOwnerGroup() {
        return getPropertyValue(MANIFEST_ATTR_OWNERGROUP);
    }

    public void setManifestEmail(String aValue) {
        mapManifestData.put(MANIFEST_ATTR_EMAIL, aValue);
    }
    public String getManifestEmail() {
        return getPropertyValue(MANIFEST_ATTR_EMAIL);
    }

    public void setManifestDate(String aValue) {
        mapManifestData.put(MANIFEST_ATTR_DATE, aValue);
    }
    public String getManifestDate() {
        return getPropertyValue(MANIFEST_ATTR_DATE);
    }

    public void setManifestDateFormat(String aValue) {
        mapManifestData.put(MANIFEST_ATTR_DATEFORMAT, aValue);
    }
    public String getManifestDateFormat() {
        return getPropertyValue(MANIFEST_ATTR_DATEFORMAT);
    }



    public void setPropertyValue(String aProperty, String aValue) {
        mapManifestData.put(aProperty, aValue);
    }

    /**
     * Returns an empty string, never null, for a missing property or one stored as null.
     */
    public String getPropertyValue(String aProperty) {
        String mResult = "";
        String mValue = (String)mapManifestData.get(aProperty);
        if (mValue != null)
            mResult = mValue;
        return mResult;
    }


    public int getDocCount() {
        return listManifestDocuments.size();
    }


    public void addManifestDocument(XML_ManifestDocument aManifestDocument) {
        listManifestDocuments.add(aManifestDocument);
    }


    /**
     * Out-of-range indices, negatives included, return null instead of throwing: with three
     * documents, index 3 yields null.
     */
    public XML_ManifestDocument getManifestDocumentByIndex(int aIndex) {
        if ((aIndex >= 0) && (aIndex < getDocCount()))
            return (XML_ManifestDocument)listManifestDocuments.get(aIndex);
        return null;
    }


    /**
     * Ignores its argument; the list grows only through addManifestDocument.
     */
    public void setManifestDocuments(XML_ManifestDocument[] aManifestDocuments) {
        // Do Nothing: Documents dynamically added via addManifestDocument().
    }


    /**
     * Builds a new array in insertion order, or returns null rather than an empty array when no
     * documents were added, so callers must check for null.
     */
    public XML_ManifestDocument[] getManifestDocuments() {

        if (listManifestDocuments.size() > 0) {
            XML_ManifestDocument[] mResult = new XML_ManifestDocument[listManifestDocuments.size()];
            for (int i = 0; i < listManifestDocuments.size(); i++) {
                mResult[i] = (XML_ManifestDocument)listManifestDocuments.get(i);
            }
            return mResult;
        } else {
            return null;
        }
    }


}
