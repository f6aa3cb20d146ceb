/*
 * Parses an MDR XML file with SAX and adds one Lucene document per MDR_CODE element to the
 * IndexWriter given at construction. The inner handler gathers the text of each child element into
 * a map keyed by element name. At each MDR_CODE start tag it starts a fresh document and clears
 * that map, and at the matching end tag it turns the map into index fields and adds the document.
 * The document field is shared between the outer class and the handler, and the writer is left
 * open for the caller to close.
 */
package gov.callatec.cdrh.framework.data.mdr;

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

public class MDR_DataStore
  {
// field names
  public static final String ITEM = "MDR_CODE";
  /**
   * Apart from ITEM, these are XML element names used as keys into the handler's text map; NAME,
   * C_CODE, IMDRF_CODE, CATEGORY and DEFINITION are also used as index field names, while GROUP,
   * FDA_CODE and the rest are stored under shorter names such as GROUP, CODE and PARENT.
   */
  public static final String GROUP = "GROUP_CODE";
  public static final String CODE = "FDA_CODE";
  public static final String C_CODE = "C_CODE";
  public static final String NAME = "NAME";
  public static final String DEFINITION = "DEFINITION";
  public static final String CATEGORY = "CATEGORY";
  public static final String PARENT_FDA_CODE = "PARENT_FDA_CODE";
  public static final String ABLE_TO_SELECT = "ABLE_TO_SELECT";
  public static final String CODE_LEVEL = "CODE_LEVEL";
  public static final String TO_BE_DEPRECATED = "TO_BE_DEPRECATED";
  public static final String IMDRF_CODE = "IMDRF_CODE";

  private String fileName;
  private IndexWriter writer;
  /**
   * The record currently being built, reached by the inner handler; it is replaced at each
   * MDR_CODE start tag and handed to the writer at the end tag.
   */
  private Document document;
  
  public MDR_DataStore(String aFileName, IndexWriter aWriter)
    {
    fileName = aFileName;
    writer = aWriter;
    }
    
  /**
   * Any exception while setting up or parsing is printed and ends the load, so documents already added
   * stay in the writer and the rest of the file is skipped.
   */
  public void loadData()
    {
	String mProblemSummary = "Problem occurred while loading MDR codes.";
  try
    {
    SAXParserFactory mFactory = SAXParserFactory.newInstance();
    // do not resolve external entities from the data file
    mFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    mFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	  SAXParser mParser = mFactory.newSAXParser();
    // A new handler for each load, so startDocument gives it an empty text map.
    LoadDataHandler mLoadHandler = new LoadDataHandler();
    File mFile = new File(fileName);
    FileInputStream mFileInputStream = new FileInputStream(mFile);
		mParser.parse(mFileInputStream, mLoadHandler);
    }
  catch  (Exception e)
	  {
	  System.out.println(mProblemSummary + " caught a " + e.getClass() +
	  "\n with message: " + e.getMessage());
	  }
    }
    
  private class LoadDataHandler extends DefaultHandler 
    {
    /**
     * Qualified name of the element most recently opened; it is not reset at end tags, so text is
     * filed under the last opened element.
     */
    private String currentNode;
    /**
     * Element name to accumulated text for the record in progress.
     */
    private IBF_UtilProperties nodeColumnData; 
    private String previousText;
    private String currentText;
    /**
     * Scratch values for the first word of the name, used to build NAMESORT.
     */
    private String nameSortText;
    private int sortPosition;  
    
	  @Override
	  public void startDocument() throws SAXException
      {
      nodeColumnData = new IBF_UtilProperties();
	    }				
	  @Override
	  public void startElement(String aNameSpaceURI, String aLocalName, String aQualifiedName,
                        Attributes aAttributes) throws SAXException
      {    
      currentNode = aQualifiedName;
        // Clearing here keeps values from the previous record out of this one; an element that is
        // missing from this record then has no entry at all.
        if (currentNode.equalsIgnoreCase("MDR_CODE")) {  
          document = new Document(); 	
          nodeColumnData.clear();
          }
      }
      
	  @Override
	  public void characters(char[] aCharData, int aStartPos, int aLength) throws SAXException
      {
      currentText = new String(aCharData, aStartPos, aLength);

// Grab text from nodes that have text in them using key = node name
// need to test for white space because depending on carriage returns in file whitespace
// may show up in no particular location.  Thus, the need to check.
          
      if (currentText.trim().length() > 0) 
        {
          // SAX may deliver one element's text in several chunks, so each chunk is appended to
          // what is already stored, e.g. "ABR" then "ASION" gives "ABRASION".
          previousText = nodeColumnData.getProperty(currentNode, "");
          nodeColumnData.setProperty(currentNode, previousText + currentText);
        }

      }
      		
	  @Override
	  public void endElement(String aNameSpaceURI, String aLocalName, String aQualifiedName) 
                    throws SAXException
      {
// close the current data element of the XML file
                    
      if (aQualifiedName.equalsIgnoreCase("MDR_CODE"))
        {
        try
          {
          // Upper-cased first word of the name: "ABRASION OF SKIN" has its space at 8, giving
          // "ABRASION"; a one-word name has no space, indexOf returns -1, and the whole name is
          // kept.
          nameSortText = nodeColumnData.getText(NAME).toUpperCase();
          sortPosition = nameSortText.indexOf(" ");
          if (sortPosition >= 0)
            {
            nameSortText = nameSortText.substring(0, sortPosition);
            }
            
          System.out.println(nameSortText);
          // In this Lucene API Text is stored, indexed and tokenized, Keyword is stored and
          // indexed as one term, UnStored is indexed but not retrievable, and UnIndexed is stored
          // for display only.
          document.add(Field.Text("GROUP", nodeColumnData.getText(GROUP).toUpperCase()));
          document.add(Field.Keyword("CODE", nodeColumnData.getText(CODE).toUpperCase()));
          document.add(Field.Keyword(C_CODE, nodeColumnData.getText(C_CODE).toUpperCase()));
          document.add(Field.Keyword(IMDRF_CODE, nodeColumnData.getText(IMDRF_CODE).toUpperCase()));
          document.add(Field.Text(NAME, nodeColumnData.getText(NAME).toUpperCase()));
          document.add(Field.UnStored("NAMESORT", nameSortText));
          document.add(Field.Keyword(CATEGORY, nodeColumnData.getText(CATEGORY).toUpperCase()));
          document.add(Field.UnIndexed(DEFINITION, nodeColumnData.getText(DEFINITION)));
          document.add(Field.Keyword("PARENT", nodeColumnData.getText(PARENT_FDA_CODE)));
          document.add(Field.UnIndexed("SELECTABLE", nodeColumnData.getText(ABLE_TO_SELECT)));
          document.add(Field.UnIndexed("CODELEVEL", nodeColumnData.getText(CODE_LEVEL)));
          document.add(Field.UnIndexed("DEPRECATION", nodeColumnData.getText(TO_BE_DEPRECATED)));
          writer.addDocument(document);
          }
        catch (Exception e)
          {   
          // Only this record is lost; parsing carries on with the next MDR_CODE element.
          System.out.println(" caught a " + e.getClass() +
          "\n with message: " + e.getMessage());
          }
        }
 	   }
  }  
}
