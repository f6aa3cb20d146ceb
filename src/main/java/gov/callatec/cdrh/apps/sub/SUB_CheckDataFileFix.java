/*
 * Scans an XML data file with a SAX parser and sets two flags from the key attributes of its
 * outlineNode elements. nodeTypeFound is set when IBF_UtilStr.getLeftOf(key, ".") matches the
 * wanted node type. nodeFound is set when, at or after that point, a key equals the wanted node
 * text. Callers construct the object with the file path and both texts, call parseData, and then
 * read the flags. Parsing stops early by throwing a marker SAXException once the node is found.
 */
package gov.callatec.cdrh.apps.sub;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;

import java.io.File;
import java.io.FileInputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SUB_CheckDataFileFix
{

    // Constants for the various node types and their attributes we will look for currently
    public static final String OUTLINE_NODE = "outlineNode";
    public static final String OUTLINE_NODE_ATTR_KEY = "key";
    /**
     * Message of the SAXException the handler throws to stop parsing; parseData compares against
     * it, ignoring case, to tell a found node apart from a real failure.
     */
    public static final String EXCEPTION_NODE_FOUND = "ExceptionNodeFound";

    private String fileXML;
    private String nodeTypeText;
    private String nodeText;
    /**
     * Both flags start false and only ever change to true, from inside the handler during
     * parseData; a second parseData call does not reset them.
     */
    private boolean nodeTypeFound;
    private boolean nodeFound;

    private static final Logger LOGGER=Logger.getLogger(SUB_Main.class.getName());

    /*************************************************************************************
     * Construct and initialize object.
     *************************************************************************************/

    public SUB_CheckDataFileFix(String aFileXML, String aNodeTypeText, String aNodeText)
    {
        fileXML = aFileXML;
        nodeTypeText = aNodeTypeText;
        nodeText = aNodeText;
        nodeTypeFound = false;
        nodeFound = false;
        LOGGER.info("WE ARE IN SUB_CheckDataFileFix constructor");
    }

    /*************************************************************************************
     * Get whether the nodeType was found.
     *************************************************************************************/

    public boolean getNodeTypeFound()
    {
        // Meaningful only after parseData has run; it stays false if no outline key's type part
        // matched or the file could not be read.
        return nodeTypeFound;
    }

    /*************************************************************************************
     * Get whether the node was found.
     *************************************************************************************/

    public boolean getNodeFound()
    {
        return nodeFound;
    }

    /*************************************************************************************
     * Read the data tree from the XML file.
     *************************************************************************************/

    public void parseData()
    {
        String mProblemSummary = "Problem occurred while checking submission information.";

        try
        {
            SAXParserFactory mFactory = SAXParserFactory.newInstance();
            // Do not resolve external entities or load external DTDs
            mFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            mFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            mFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            SAXParser mParser = mFactory.newSAXParser();
            SUB_CheckDataFileFix.LoadOutlineHandler mLoadHandler = this.new LoadOutlineHandler();

            File mFile = new File(fileXML);
            FileInputStream mFileInputStream = new FileInputStream(mFile);
            // The handler's startElement runs for every element; parse returns normally when the
            // whole file is read without a match and throws the marker exception when the node is
            // found.
            mParser.parse(mFileInputStream, mLoadHandler);
        }
        catch (Exception exception)
        {
        	 // The handler stops parsing with this exception once the node is found
        	 if (!exception.getMessage().equalsIgnoreCase(SUB_CheckDataFileFix.EXCEPTION_NODE_FOUND))
        	 {
            	 // Real failures are only logged and never rethrown, so the caller learns nothing
            	 // except through the flags, which keep whatever values they had when the failure
            	 // happened.
            	 LOGGER.log(Level.SEVERE, "An error has occured in SUB_checkDataFileFix", exception);     
        	 }

        }
    }

    /*************************************************************************************
     * SAX2 handler for loading the form data.
     *************************************************************************************/

    private class LoadOutlineHandler extends DefaultHandler
    {
        /**
         * Key attribute of the most recent outlineNode element; null if that element has no key
         * attribute.
         */
        private String codeOutline;

        @Override
        public void startElement(String aNameSpaceURI, String aLocalName,
            String aQualifiedName, Attributes aAttributes)
            throws SAXException
        {
            if (aQualifiedName.equalsIgnoreCase(SUB_CheckDataFileFix.OUTLINE_NODE)) 
            {
                if (aAttributes != null)
                {
                    codeOutline = aAttributes.getValue(SUB_CheckDataFileFix
                        .OUTLINE_NODE_ATTR_KEY);
                    // The type test and the node test both ignore case.
                    if (IBF_UtilStr.getLeftOf(codeOutline, ".").equalsIgnoreCase(nodeTypeText))
                    {
                        nodeTypeFound = true;
                    }

                    // Once nodeTypeFound is true it stays true, so every later outline node is
                    // compared with nodeText. A key that matches both tests is caught on its own
                    // element, because the type test on it runs first.
                    if (nodeTypeFound == true) {
                    	if (codeOutline.equalsIgnoreCase(nodeText)) {
                        
                    		nodeFound = true;

                    		// Throwing ends the SAX parse immediately, so the rest of the file is
                    		// not read.
                    		throw new SAXException(SUB_CheckDataFileFix.EXCEPTION_NODE_FOUND);

                    	}
                    }
                }

            }
        }

        
    }

}
