package gov.callatec.cdrh.framework.ibf.dialog.editorHTML;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexWriter;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/******************************************************************************
 * The IBF_SpellDataStore object encapsulates all functionality for performing
 * inserts (or backups) for building a spelling dictionary.  The class provides
 * a shared repository transformation and handling of a file-based XML content
 * (for source) to the APACHE Lucene generated database to be searched by the
 * spelling dialog.
 *
 * Note that in order to store all validation or dictionary information into the
 * same file, a special structure of the file is assumed.  The structure is as
 * follows:
 *
 * <Root><!-- Holds all information about the data, most simple case is an XML structure. -->
 *     <NodeComplex><!-- A node structure has stored various values, multiple values can appear
 *                       as needed and placed deep into a file. -->
 *         <Node></Node>         <!-- Value that is structured --!>
 *     </NodeComplex><!-- This marks the end of the entity (need not be repeated) --!>
 *     <Node></Node>             <!-- NOTE THIS IS SIMPLE NODE VERSION W/O CHILDREN NODES --!>
 * </Root>
 *
 * @product IBF
 *****************************************************************************/
public class IBF_SpellDataStore {

    /******** Constants **************************************************************/

    // Key/Node values to be stored as part of the node structure of the XML file.
    public static final String     ROOT                       =       "dataroot";
    /**
     * Element names shared by the XML source file and the Lucene fields. The spell checker queries
     * the "check" and "display" fields by these names.
     */
    public static final String     WORD                       =       "word";
    public static final String     WORD_CHECK                 =       "check";
    public static final String     WORD_DISPLAY               =       "display";

    /******** Public Setup/Updates Functions *****************************************/

    /*****************************
     * buildSpellDictionarySourceFile
     *
     * Returns an empty string on success, otherwise an error message.
     *****************************/
    public String buildSpellDictionarySourceFile(String aSourceDestination, String aSourceFile, ArrayList aNewWords) {
        String mResult = "";
        // Order matters here. The backup must exist before the handler opens the source file for
        // writing, because the handler writes over the .xml file while the parser reads the .bak.
        try {
            // Create the backup of the version being updated.  Use the default extension values
            IBF_UtilFile.createBackupFile(aSourceDestination, aSourceFile, ".xml", ".bak");

            // Instantiate a SAX Parser Factory for use in creating an actual SAX Parser.
            SAXParserFactory mFactory = SAXParserFactory.newInstance();
            // Do not resolve external entities or DTDs from the parsed file.
            mFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            mFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            mFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

            // The parser factory will be used to establish the appropriate SAX Parser.
            SAXParser mParser = mFactory.newSAXParser();

            // The handler rewrites the source file while the backup copy is being read.
            LoadSpellDictionarySourceFile mLoadHandler = new LoadSpellDictionarySourceFile(aSourceDestination + aSourceFile, aNewWords);

            // Actual parsing when the parser is going to perform its work.  This process requires
            // the binding of two items to the parser:  The file to be parsed and the object to use
            // as a handler for the parsing.
            String mBackupFile = IBF_UtilFile.switchFileExtension(aSourceDestination + aSourceFile, ".xml", ".bak");
            // The copy is parsed rather than the .xml file, because startDocument truncates the
            // .xml file for output.
            File mFile = new File(mBackupFile);
            FileInputStream mFileInputStream = new FileInputStream(mFile);
            mParser.parse(mFileInputStream, mLoadHandler);

        } catch (Exception e) {
            // The source file may be left unchanged, empty or truncated, so it must not be used to
            // rebuild the dictionary.
            mResult = "Problem rebuilding the dictionary source file: " + e.getMessage();
        }
        return mResult;
    }

    /*****************************
     * buildSpellDictionaryDatabase
     *****************************/
    public void buildSpellDictionaryDatabase(String aSourceFile, String aDestinationLocation) {
        try {
            // Create an APACHE Lucene database writer that can save records into a db being defined here.
            IndexWriter writer = new IndexWriter(aDestinationLocation, new IBF_SpellIndexAnalyzer(), true);
            writer.setUseCompoundFile(true);
            
            // Instantiate a SAX Parser Factory for use in creating an actual SAX Parser.
            SAXParserFactory mFactory = SAXParserFactory.newInstance();
            // Do not resolve external entities or DTDs from the parsed file.
            mFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            mFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            mFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

            // The parser factory will be used to establish the appropriate SAX Parser.
            SAXParser mParser = mFactory.newSAXParser();

            // The handler adds each word read to the database being written.
            LoadSpellDictionaryDatabase mLoadHandler = new LoadSpellDictionaryDatabase(writer);

            // Actual parsing when the parser is going to perform its work.  This process requires
            // the binding of two items to the parser:  The file to be parsed and the object to use
            // as a handler for the parsing.
            File mFile = new File(aSourceFile);
            FileInputStream mFileInputStream = new FileInputStream(mFile);
            mParser.parse(mFileInputStream, mLoadHandler);

            // Optimize and close run only if parsing succeeds. On an exception the writer is left
            // open and the message goes to standard out.
            writer.optimize();
            writer.close();

        } catch (Exception e) {
            System.out.println(" caught a " + e.getClass() +
                    "\n with message: " + e.getMessage());
        }
    }

    /******** Inner Private Classes **************************************************/

    /*****************************
     * LoadSpellDictionarySourceFile
     *****************************/
    private class LoadSpellDictionarySourceFile extends DefaultHandler {
        /********* Attributes *****************************************************/
        private String              sourceFileName;
        private ArrayList           newWords;
        private PrintWriter         outputDevice;

        /**
         * Holds the name of the element most recently opened. Text is filed under this name until
         * the enclosing word element ends.
         */
        private String              currentNode;
        private IBF_UtilProperties  nodeColumnData;

        /**
         * Scratch fields for a single characters callback. No state is kept across calls in them.
         */
        private String              previousText;
        private String              currentText;

        /*****************************
         * LoadSpellDictionarySourceFile
         *****************************/
        public LoadSpellDictionarySourceFile(String aSourceFileName, ArrayList aNewWords) {
            sourceFileName = aSourceFileName;
            newWords = aNewWords;
        }

        /*****************************
         * startDocument
         *****************************/
        public void startDocument() throws SAXException {
            nodeColumnData = new IBF_UtilProperties();
            try {
                // Establish the output file that the words read are written back into, so that the
                // new user words can be appended and the spell checking dictionary recreated.
                outputDevice = new PrintWriter(new OutputStreamWriter(new FileOutputStream(sourceFileName), "UTF-8"));
                outputDevice.println(IBF_UtilXML.outputProlog("1.0", "UTF-8", ""));
                outputDevice.println(IBF_UtilXML.outputElementStartTag(IBF_SpellDataStore.ROOT));
            } catch (Exception e) {
                throw new SAXException(e);
            }
        }

        /*****************************
         * startElement
         *****************************/
        public void startElement(String aNameSpaceURI, String aLocalName, String aQualifiedName, Attributes aAttributes) throws SAXException {
            // Process the various different node names
            currentNode = aQualifiedName;
            if (currentNode.equalsIgnoreCase(IBF_SpellDataStore.WORD)) {
                // Each word element starts with empty check and display values, so values from the
                // previous word are not carried over.
                nodeColumnData.clear();
            }
        }

        /*****************************
         * characters
         *****************************/
        public void characters(char[] aCharData, int aStartPos, int aLength) throws SAXException {
            // Accumulate the non-blank text read for the current node.
            currentText = new String(aCharData, aStartPos, aLength);
            if (currentText.trim().length() > 0) {
                previousText = nodeColumnData.getProperty(currentNode, "");
                nodeColumnData.setProperty(currentNode, previousText + currentText);
            }
        }

        /*****************************
         * endElement
         *****************************/
        public void endElement(String aNameSpaceURI, String aLocalName, String aQualifiedName) throws SAXException {
            if (aQualifiedName.equalsIgnoreCase(IBF_SpellDataStore.WORD)) {
                try {
                    // Output the word to the file being maintained for the spelling dictionary.
                    String mCheck = nodeColumnData.getText(IBF_SpellDataStore.WORD_CHECK);
                    String mDisplay = nodeColumnData.getText(IBF_SpellDataStore.WORD_DISPLAY);
                    outputDevice.println(IBF_UtilXML.outputElementStartTag(IBF_SpellDataStore.WORD));
                    outputDevice.println(IBF_UtilXML.outputElement(IBF_SpellDataStore.WORD_CHECK, IBF_UtilXML.outputCDATABlock(mCheck)));
                    outputDevice.println(IBF_UtilXML.outputElement(IBF_SpellDataStore.WORD_DISPLAY, IBF_UtilXML.outputCDATABlock(mDisplay)));
                    outputDevice.println(IBF_UtilXML.outputElementEndTag(IBF_SpellDataStore.WORD));
                } catch (Exception e){}
                // Clearing currentNode keeps text that appears after a word from being filed under
                // its last child.
                currentNode = "";
            }
        }

        /*****************************
         * endDocument
         *****************************/
        public void endDocument() throws SAXException {
            try {
                // Output any new words added to the user's dictionary that are being used to recreate
                // the file.  Once this operation finishes the file will have been completely
                // recreated.
                for (int i = 0; i < newWords.size(); i++) {
                    String mWord = (String)newWords.get(i);
                    outputDevice.println(IBF_UtilXML.outputElementStartTag(IBF_SpellDataStore.WORD));
                    outputDevice.println(IBF_UtilXML.outputElement(IBF_SpellDataStore.WORD_CHECK, IBF_UtilXML.outputCDATABlock(mWord.toLowerCase())));
                    outputDevice.println(IBF_UtilXML.outputElement(IBF_SpellDataStore.WORD_DISPLAY, IBF_UtilXML.outputCDATABlock(mWord)));
                    outputDevice.println(IBF_UtilXML.outputElementEndTag(IBF_SpellDataStore.WORD));
                }

                // Write the closing tag for the root and then close the output file.
                outputDevice.println(IBF_UtilXML.outputElementEndTag(IBF_SpellDataStore.ROOT));
                // The file is complete only after endDocument. If parsing fails earlier, the
                // source file is left truncated, with the .bak copy as the only full version.
                outputDevice.close();
            } catch (Exception e) {
            }
        }
    }

    /*****************************
     * LoadSpellDictionaryDatabase
     *****************************/
    private class LoadSpellDictionaryDatabase extends DefaultHandler {
        /********* Attributes *****************************************************/
        private IndexWriter         writer;
        /**
         * A fresh Lucene document is created for each word element and handed to the writer when
         * that element ends.
         */
        private Document            document;

        private String              currentNode;
        private IBF_UtilProperties  nodeColumnData;

        private String              previousText;
        private String              currentText;

        /*****************************
         * LoadSpellDictionaryDatabase
         *****************************/
        public LoadSpellDictionaryDatabase(IndexWriter aWriter) {
            writer = aWriter;
        }

        /*****************************
         * startDocument
         *****************************/
        public void startDocument() throws SAXException {
            nodeColumnData = new IBF_UtilProperties();
        }

        /*****************************
         * startElement
         *****************************/
        public void startElement(String aNameSpaceURI, String aLocalName, String aQualifiedName, Attributes aAttributes) throws SAXException {
            // Process the various different node names
            currentNode = aQualifiedName;
            if (currentNode.equalsIgnoreCase(IBF_SpellDataStore.WORD)) {
                // Each word becomes its own Lucene document with a "check" field and a "display"
                // field.
                document = new Document();
                nodeColumnData.clear();
            }
        }

        /*****************************
         * characters
         *****************************/
        public void characters(char[] aCharData, int aStartPos, int aLength) throws SAXException {
            // Accumulate the non-blank text read for the current node.
            currentText = new String(aCharData, aStartPos, aLength);
            if (currentText.trim().length() > 0) {
                previousText = nodeColumnData.getProperty(currentNode, "");
                nodeColumnData.setProperty(currentNode, previousText + currentText);
            }
        }

        /*****************************
         * endElement
         *****************************/
        public void endElement(String aNameSpaceURI, String aLocalName, String aQualifiedName) throws SAXException {
            if (aQualifiedName.equalsIgnoreCase(IBF_SpellDataStore.WORD)) {
                try {
                    // Save the current set of data values contained within the document into the database.
                    String mCheck = nodeColumnData.getText(IBF_SpellDataStore.WORD_CHECK);
                    String mDisplay = nodeColumnData.getText(IBF_SpellDataStore.WORD_DISPLAY);
                    // Both fields are tokenized with IBF_SpellIndexAnalyzer, the same analyzer
                    // used for queries, so stored terms and query terms match.
                    document.add(Field.Text(IBF_SpellDataStore.WORD_CHECK, mCheck));
                    document.add(Field.Text(IBF_SpellDataStore.WORD_DISPLAY, mDisplay));
                    writer.addDocument(document);
                } catch (Exception e) {
                }
                currentNode = "";
            }
        }
    }

}
