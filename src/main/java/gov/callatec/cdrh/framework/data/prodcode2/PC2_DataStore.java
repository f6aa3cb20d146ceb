package gov.callatec.cdrh.framework.data.prodcode2;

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

public class PC2_DataStore
{    
  /**
   * Tag names here are capitalised, but matching ignores case, so "productcodeall" also matches.
   */
  public static final String PRODUCT = "ProductCodeAll";
  public static final String PRODUCT_ID = "ProductID";
  public static final String CATEGORY_CODE = "CategoryCode";
  public static final String CATEGORY_NAME = "CategoryName";
  public static final String PRODUCT_CODE = "ProductCode";
  public static final String PRODUCT_NAME = "ProductName";
  public static final String PERF_STANDARD_CODE = "PerformanceStandardCode";
  public static final String PERF_STANDARD_NAME = "PerformanceStandardName";
  public static final String FILTER_CODE = "FilterCode";
  
  private String fileName;
  private IndexWriter writer;
  private Document document;

  public PC2_DataStore(String aFileName, IndexWriter aWriter)
  {
    fileName = aFileName;
    writer = aWriter;
  }

  /**
   * Parses the file once and adds one Lucene document per ProductCodeAll element to the writer.
   */
  public void loadData()
  {
    String mProblemSummary = "Problem occurred while loading product codes.";
    // Any parse or I/O failure is reported and leaves the index with whatever was added
    // so far.
    try
  	{
      SAXParserFactory mFactory = SAXParserFactory.newInstance();
      //Do not resolve external entities
      mFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      // Both external entity kinds are disabled so the parser reads only the given file.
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

    public void startDocument() throws SAXException
  	{    
      nodeColumnData = new IBF_UtilProperties();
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
      // A new product clears the collected values, so a field missing from one product is not
      // filled from the one before.
      if(currentNode.equalsIgnoreCase(PRODUCT))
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
  	  // Text for one element can arrive in several chunks; they are joined in order.
  	  currentText = new String(aCharData, aStartPos, aLength);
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
      if (aQualifiedName.equalsIgnoreCase(PRODUCT))
      {
  	    try 
  	    {
          // All values are upper-cased before indexing, so lookups must use upper case.
          document.add(Field.Text("PRODUCT_ID",nodeColumnData.getText(PRODUCT_ID).toUpperCase()));
          document.add(Field.Text("CATEGORY_CODE",nodeColumnData.getText(CATEGORY_CODE).toUpperCase()));
          // Category and performance standard names are stored only, not indexed, so they can be
          // shown but not searched.
          document.add(Field.UnIndexed("CATEGORY_NAME",nodeColumnData.getText(CATEGORY_NAME).toUpperCase()));
          document.add(Field.Text("PRODUCT_CODE",nodeColumnData.getText(PRODUCT_CODE).toUpperCase()));
          document.add(Field.Text("PRODUCT_NAME",nodeColumnData.getText(PRODUCT_NAME).toUpperCase()));
          document.add(Field.Text("PERF_STANDARD_CODE",nodeColumnData.getText(PERF_STANDARD_CODE).toUpperCase()));
          document.add(Field.UnIndexed("PERF_STANDARD_NAME",nodeColumnData.getText(PERF_STANDARD_NAME).toUpperCase()));
          document.add(Field.Text("FILTER_CODE",nodeColumnData.getText(FILTER_CODE).toUpperCase()));
  	      writer.addDocument(document);
  	    }
  	    catch (Exception e) 
  	    {
  	      // An error on one product skips only that product.
  	      System.out.println(" caught a " + e.getClass() +
  	      "\n with message: " + e.getMessage());
  	    }
      }
  	}
  	
    public LoadDataHandler()
    {
    }
    
  } //end LoadDataHandler class
  
} //end PC2_DataStore class
