/*
 * Loads standards records from an XML file into a Lucene index. loadData builds a SAX parser and
 * feeds the file to the inner handler, which collects element text into a map keyed by element
 * name. When a StandardsAll element closes, the handler turns the collected values into one Lucene
 * Document and adds it to the IndexWriter given to the constructor. The Document being built sits
 * in the outer class's field and is replaced at each StandardsAll start, so records are handled
 * one at a time in file order.
 */
package gov.callatec.cdrh.framework.data.standards;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;

import java.io.File;
import java.io.FileInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexWriter;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class STD_DataStore {

    /**
     * Element name that marks one record; it is matched case-insensitively at both start and end.
     */
    public static final String STANDARDS = "StandardsAll";
    public static final String ID = "ID";
    public static final String TITLE = "TITLE";
    public static final String CATEGORY = "CATEGORY";
    public static final String ORGANIZATION = "ORGANIZATION";
    /**
     * XML element that holds the year; its value is indexed under the field name YEAR, not under
     * this string.
     */
    public static final String YEAR = "YEAR_DATE";
    
    // Files & Object Referenced in Class
    private String fileName;
    private IndexWriter writer;
    /**
     * Shared with LoadDataHandler: it is created at each StandardsAll start and filled and written
     * at its end.
     */
    private Document document;

    public STD_DataStore(String aFileName, IndexWriter aWriter) {
        this.fileName = aFileName;
        this.writer = aWriter;
    }
    
    /**
     * Any parse or I/O error is printed, and a missing or malformed file leaves the index
     * unchanged.
     */
    public void loadData() {
        String mProblemSummary = "Problem occurred while loading product codes.";
        try {
            SAXParserFactory mFactory = SAXParserFactory.newInstance();
            // Do not resolve external entities from the input file
            mFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            mFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            SAXParser mParser = mFactory.newSAXParser();
            LoadDataHandler mLoadHandler = new LoadDataHandler();
            
            File mFile = new File(fileName);
            FileInputStream mFileInputStream = new FileInputStream(mFile);
            
            // Parsing runs inside this call, and each record is written to the index as its end
            // tag is read.
            mParser.parse(mFileInputStream, mLoadHandler);
        } catch(Exception exception) {
            System.out.println(mProblemSummary + " caught a " + exception.getClass() + "\n with message: " + exception.getMessage());
        }
    }
    
    private class LoadDataHandler extends DefaultHandler {

        private String currentNode;   
        private IBF_UtilProperties nodeColumnData;
        private String previousText;
        private String currentText;

        public void startDocument() throws SAXException {
            nodeColumnData = new IBF_UtilProperties();
        }

        public void startElement(String aNameSpaceURI, String aLocalName, String aQualifiedName, Attributes aAttributes) throws SAXException {
            this.currentNode = aQualifiedName;

            if (currentNode.equalsIgnoreCase(STANDARDS)) {
                document = new Document();
                // Clearing drops the previous record's values, so an element missing from this
                // record does not inherit them.
                nodeColumnData.clear();
            } 
        }

        /**
         * SAX may deliver one element's text in several chunks, so non-blank chunks are appended
         * to what is already stored for the current element; whitespace-only chunks, such as
         * indentation between tags, are skipped.
         */
        public void characters(char[] aCharData, int aStartPos, int aLength) throws SAXException {
            currentText = new String(aCharData, aStartPos, aLength);
            if (currentText.trim().length() > 0) {
                previousText = nodeColumnData.getProperty(currentNode, "");
                nodeColumnData.setProperty(currentNode, previousText + currentText);
            }
       }

        public void endElement(String aNameSpaceURI, String aLocalName, String aQualifiedName) throws SAXException {

            if (aQualifiedName.equalsIgnoreCase(STANDARDS)) {
                try {
                    document.add(Field.Text(ID, nodeColumnData.getText(ID)));
                    // The ID is appended to the title; for example, title Sterility with ID A1
                    // gives "Sterility (A1)".
                    document.add(Field.Text(TITLE, nodeColumnData.getText(TITLE) + " (" + nodeColumnData.getText(ID) + ")"));
                    document.add(Field.Text(CATEGORY, nodeColumnData.getText(CATEGORY)));
                    document.add(Field.Text(ORGANIZATION, nodeColumnData.getText(ORGANIZATION)));
                    document.add(Field.Text("YEAR", nodeColumnData.getText(YEAR)));
                    writer.addDocument(document);
                    
                } catch(Exception e) {
                    System.out.println(" caught a " + e.getClass() + "\n with message: " + e.getMessage());
                }
            }
        }
    }
}
