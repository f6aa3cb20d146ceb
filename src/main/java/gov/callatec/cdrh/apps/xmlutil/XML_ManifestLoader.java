/*
 * Reads manifest.xml from a given directory with a SAX parser and builds an XML_Manifest from it.
 * Callers construct the loader with the directory, call loadManifest, then read getXMLManifest on
 * success or getErrorMessage on failure. The inner handler creates a fresh manifest when it is
 * constructed. As elements open, it copies the submission element's attributes into the manifest's
 * properties and appends doc elements as XML_ManifestDocument entries in document order.
 */
package gov.callatec.cdrh.apps.xmlutil;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XML_ManifestLoader {


    ////////////////////////////////////////////////////
    // Constants, Declarations: Public Properties
    ////////////////////////////////////////////////////
    public final static String MANIFEST_FILE = "manifest.xml";
    public final static String NODE_SUBMISSION = "submission";
    public final static String NODE_DOCUMENT = "doc";

    ////////////////////////////////////////////////////
    // Constants, Declarations: Private Properties
    ////////////////////////////////////////////////////
    private String inputPath;
    /**
     * Empty until a load fails; a later successful load does not reset it.
     */
    private String errorMessage;
    /**
     * Null until the first handler is created; a failure before handler creation leaves the
     * previous value, and a parse failure after it leaves a partly filled manifest.
     */
    private XML_Manifest xmlManifest;



    ////////////////////////////////////////////////////
    // Methods: Public
    ////////////////////////////////////////////////////
    public XML_ManifestLoader(String aInputPath) {
        super();
        inputPath = aInputPath;
        errorMessage = "";
        xmlManifest = null;
    }



    public XML_Manifest getXMLManifest() {
        return xmlManifest;
    }

    public String getErrorMessage() {
        return errorMessage;
    }



    /**
     * Returns true only when the file opens and parses without an exception. Once the file opens,
     * each call replaces the manifest, because the handler's constructor creates a new one.
     */
    public boolean loadManifest() {
        boolean mResult = true;
        String mProblemSummary = "Problem loading manifest information: ";

        try {

            SAXParserFactory mFactory;
            SAXParser mParser;
            InputStream mInputStream;
            LoadManifestHandler mLoadHandler;


            mFactory = SAXParserFactory.newInstance();
            // Do not resolve external entities from the manifest.
            mFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            mFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            mParser = mFactory.newSAXParser();
            // The file name is fixed to manifest.xml, joined to inputPath by IBF_UtilFile.
            File mFile = new File(IBF_UtilFile.combinePathAndFileName(inputPath, MANIFEST_FILE));
            mInputStream = new FileInputStream(mFile);
            mLoadHandler = new LoadManifestHandler();
            mParser.parse(mInputStream, mLoadHandler);

        } catch (SAXException mSaxException) {
            mResult = false;
            errorMessage = mProblemSummary+mSaxException.getMessage();
        } catch (Exception exception) {
            mResult = false;
            errorMessage = mProblemSummary+exception.getMessage();
        }

        return mResult;
    }




    ////////////////////////////////////////////////////
    // Methods: Private
    ////////////////////////////////////////////////////




    private class LoadManifestHandler extends DefaultHandler {


        /**
         * The entry most recently built; it is replaced at each doc element that has attributes.
         */
        private XML_ManifestDocument manifestDocument;


        public LoadManifestHandler() {
            super();
            xmlManifest = new XML_Manifest();
        }


        /**
         * Element names are matched on the qualified name, ignoring case, so Doc or SUBMISSION are
         * handled too. If several submission elements appear, later attribute values overwrite
         * earlier ones with the same name.
         */
        public void startElement(String aNameSpaceURI, String aLocalName, String aQualifiedName, Attributes aAttributes) throws SAXException  {

            if (aQualifiedName.equalsIgnoreCase(XML_ManifestLoader.NODE_SUBMISSION)) {
                System.out.println("-----------------------------------");
                System.out.println("Loading Manifest properties...");
                String mAttrName;
                String mAttrValue;
                System.out.println("Submission properties...");
                if (aAttributes != null) {
                    for (int i = 0; i < aAttributes.getLength(); i++) {
                        mAttrName = aAttributes.getQName(i);
                        mAttrValue = aAttributes.getValue(i);
                        xmlManifest.setPropertyValue(mAttrName, mAttrValue);
                        System.out.println("..."+mAttrName+"="+mAttrValue);
                    }
                }

            } else if (aQualifiedName.equalsIgnoreCase(XML_ManifestLoader.NODE_DOCUMENT)) {

                // An entry is added only when an Attributes object is supplied; each attribute's
                // qualified name becomes its property key exactly as written.
                if (aAttributes != null) {
                    System.out.println("Document properties...");
                    manifestDocument = new XML_ManifestDocument();
                    String mAttrName;
                    String mAttrValue;
                    for (int i = 0; i < aAttributes.getLength(); i++) {
                        mAttrName = aAttributes.getQName(i);
                        mAttrValue = aAttributes.getValue(i);
                        manifestDocument.setPropertyValue(mAttrName, mAttrValue);
                        System.out.println("..."+mAttrName+"="+mAttrValue);
                    }
                    xmlManifest.addManifestDocument(manifestDocument);
                }
            }



        }

    }





}
