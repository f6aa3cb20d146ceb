package gov.callatec.cdrh.framework.data.spelling;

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

/**
 * Loads spelling words with their display text from an XML file into a Lucene index.
 */

public class Spelling_DataStore
{     
  /**
   * These are the Lucene field names; the XML tags read are "word_check" and "word_display".
   */
  public static final String WORD = "check";
  public static final String DISPLAY = "display";
  
  private String fileName;
  private IndexWriter writer;
  private Document document;

  public Spelling_DataStore(String aFileName, IndexWriter aWriter)
  {
    fileName = aFileName;
    writer = aWriter;
  }

  /**
   * Any exception while parsing is printed and not rethrown; the indexer then reports whatever count the writer
   * holds.
   */
  public void loadData()
  {
    String mProblemSummary = "Problem occurred while loading words.";
    try
  	{
      SAXParserFactory mFactory = SAXParserFactory.newInstance();
      //Do not resolve external entities
      mFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      mFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      SAXParser mParser = mFactory.newSAXParser();
      LoadDataHandler mLoadHandler = new LoadDataHandler();
      File mFile = new File(fileName);
      FileInputStream mFileInputStream = new FileInputStream(mFile);
      mParser.parse(mFileInputStream, mLoadHandler);
  	}
  	catch (Exception exception)
  	{
      System.out.println(mProblemSummary + " caught a " + exception.getClass() +
      "\n with message: " + exception.getMessage());
      exception.printStackTrace();
    }
  } //end loadData() method

  /**
   * Loads data from a given xml source to a lucene index
   */
  private class LoadDataHandler extends DefaultHandler
  {
    private String currentNode; 
    private IBF_UtilProperties nodeColumnData; 
    private String previousText;
    private String currentText;
    /**
     * Running number printed per word, reset at the start of each document.
     */
    private int count;

    public void startDocument() throws SAXException
  	{    
      nodeColumnData = new IBF_UtilProperties();
      count = 0;
  	}

    /**
  	 * 
  	 * @param aNameSpaceURI - NameSpace
     * @param aLocalName - Unmapped local name of parse tag
  	 * @param aQualifiedName - xmlns:prefix or attr tag
  	 * @param aAttributes - Attributes within the tag
  	 * @throws SAXException
  	 */
    public void startElement(String aNameSpaceURI, String aLocalName, String aQualifiedName, Attributes aAttributes) throws SAXException
    {
      currentNode = aQualifiedName;
      // Each "all" element is one spelling entry.
      if(currentNode.equalsIgnoreCase("all"))
      {
        document = new Document();
        nodeColumnData.clear();
      }
    }

  	/**
  	 * Appends non-blank text to the value collected for the current element.
  	 */
  	public void characters(char[] aCharData, int aStartPos, int aLength) throws SAXException
  	{
  	  currentText = new String(aCharData, aStartPos, aLength);
  	  // Whitespace-only text between tags is ignored so it is not stored as a value.
  	  if(currentText.trim().length() > 0)
  	  {
        previousText = nodeColumnData.getProperty(currentNode, "");
        nodeColumnData.setProperty(currentNode, previousText + currentText);
      }
  	}

  	/**
  	 * 
  	 * @param aNameSpaceURI - NameSpace
     * @param aLocalName - Unmapped local name of parse tag
  	 * @param aQualifiedName - xmlns:prefix or attr tag
  	 * @throws SAXException
  	 */
  	public void endElement(String aNameSpaceURI, String aLocalName, String aQualifiedName) throws SAXException
  	{
      if (aQualifiedName.equalsIgnoreCase("all"))
      {
  	    try 
  	    {
  	      // Values are indexed as given, not upper-cased as in the product code stores.
  	      String mText = nodeColumnData.getText("word_check");
  	      String mDisplay = nodeColumnData.getText("word_display");
  	      System.out.println(count++ + ": " + mText + "/" + mDisplay);
          document.add(Field.Text(WORD, mText));
          document.add(Field.Text(DISPLAY, mDisplay));
  	      writer.addDocument(document);
  	    }
  	    catch (Exception e) 
  	    {
  	      System.out.println(" caught a " + e.getClass() +
  	      "\n with message: " + e.getMessage());
  	    }
  	    // Clearing the current node stops text after the entry being credited to its last child
  	    // element.
  	    currentNode = "";
      }
  	}

    public LoadDataHandler()
    {
    }
    
  } //end LoadDataHandler class
  
} //end Spelling_DataStore class
