package gov.callatec.cdrh.framework.data.prodcode;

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
 * Delivers code versus text for medical device product codes.  
 */

public class PC_DataStore
{     

  /**
   * Element names are matched case-insensitively against the qualified name, so a prefixed tag
   * such as "x:productCodeAll" does not match.
   */
  public static final String PRODUCT = "productCodeAll";
  public static final String PRODUCT_CODE = "productCode";
  public static final String PRODUCT_NAME = "productName";
  public static final String CLASS_CODE = "classCode";
  public static final String CLASS_NAME = "className";
  public static final String PANEL_CODE = "panelCode";
  public static final String PANEL_NAME = "panelName";
  public static final String CFR_CODE = "cfrCode";
  public static final String CFR_NAME = "cfrName";
  
  private String fileName;
  private IndexWriter writer;
  private Document document;

  public PC_DataStore(String aFileName, IndexWriter aWriter)
  {
    fileName = aFileName;
    writer = aWriter;
  }

  /**
   * Parses the whole file once; each productCodeAll element becomes one Lucene document added to
   * the shared writer.
   */
  public void loadData()
  {
    String mProblemSummary = "Problem occurred while loading product codes.";
    // Any failure here, including a missing file or a malformed document, is printed, but the
    // caller only sees fewer documents in the index.
    try
  	{
      SAXParserFactory mFactory = SAXParserFactory.newInstance();
      //Do not resolve external entities
      mFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      // Turning off both entity features keeps the parser from reading outside files named in the
      // XML.
      mFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      SAXParser mParser = mFactory.newSAXParser();
      LoadDataHandler mLoadHandler = new LoadDataHandler();
      File mFile = new File(fileName);
      // The stream is not closed here.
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
    private String productCode;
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
      // Starting a product resets both the document and the collected text, so values never carry
      // over from the previous product.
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
  	  // SAX may split one element's text across several calls, so pieces are appended rather than
  	  // replaced.
  	  currentText = new String(aCharData, aStartPos, aLength);
  	  // Whitespace-only chunks are dropped, which keeps indentation between tags out of the stored
  	  // values.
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
          // Values are stored upper-cased, so searches on these fields need upper-case terms.
          // Field names here are the constant names, not the XML tag names.
          document.add(Field.Text("PRODUCT_CODE",nodeColumnData.getText(PRODUCT_CODE).toUpperCase()));
          document.add(Field.Text("PRODUCT_NAME",nodeColumnData.getText(PRODUCT_NAME).toUpperCase()));
          document.add(Field.Text("CLASS_CODE",nodeColumnData.getText(CLASS_CODE).toUpperCase()));
          // Class and CFR names are stored for display but not indexed, so they cannot be
          // searched.
          document.add(Field.UnIndexed("CLASS_NAME",nodeColumnData.getText(CLASS_NAME).toUpperCase()));
          document.add(Field.Text("PANEL_CODE",nodeColumnData.getText(PANEL_CODE).toUpperCase()));
          document.add(Field.Text("PANEL_NAME",nodeColumnData.getText(PANEL_NAME).toUpperCase()));
          document.add(Field.Text("CFR_CODE",nodeColumnData.getText(CFR_CODE).toUpperCase()));
          document.add(Field.UnIndexed("CFR_NAME",nodeColumnData.getText(CFR_NAME).toUpperCase()));
          // Every document gets INCLUDE_ALL=1, so one query on that field matches all products.
          document.add(Field.Text("INCLUDE_ALL","1"));
  	      writer.addDocument(document);
  	    }
  	    catch (Exception e) 
  	    {
  	      // A failure on one product is printed and skipped; parsing goes on with the next
  	      // product.
  	      System.out.println(" caught a " + e.getClass() +
  	      "\n with message: " + e.getMessage());
  	    }
      }
  	}

    public LoadDataHandler()
    {
    }
    
  } //end LoadDataHandler class
  
} //end PC_DataStore class
