package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The <code>IBF_PropertyDataStore</code> class provides the format standard and methods for the storage and retrieval
 * of application level property information for the TALLR NG Framework.
 */
public class IBF_PropertyDataStore
{
  /**
   * A value of 0 means a file on disk; any other value means a system classpath resource.
   */
  private int fileLocateMethod;
  private String fileName;
  private String fileLocation;

  /**************************
   * XML File-Specific Data *
   **************************/
  /** Specifies the node name of the property item master record. */
  public static final String MASTER_NODE = "properties";
  /** Specifies the node name of the property item list elements. */
  public static final String ITEM_NODE   = "property";
  /** Specifies the node value containing the <i>name</i> of the property item. */
  public static final String NODE_NAME   = "propertyName";
  /** Specifies the node value containing the <i>value</i> of the property item. */
  public static final String NODE_VALUE  = "propertyValue";

  /******************
   * Constructors   *
   ******************/

/**
 * The constructor for this class requires the basic file management information used to locate
 * the requested resource.
 * @param aFileLocateMethod Specifies the standard file locator location for identifying the physical data file.
 * A value of <code>0</code> reads a file on disk; any other value reads a classpath resource.
 * @param aFileName Specifies the name of the system file being loaded.
 * @param aFileLocation Specifies the location of the system file to be loaded or written. This is a required
 * parameter if the file is being locate via a <code>URL</code> resource.
 */
  public IBF_PropertyDataStore(int aFileLocateMethod, String aFileName, String aFileLocation)
  {
    // Both the load and save methods join fileLocation and fileName with no separator, so
    // fileLocation must end with its own path separator when it names a directory.
    fileLocateMethod = aFileLocateMethod;
    fileName = aFileName;
    fileLocation = aFileLocation;
  }

/**
 * The <code>loadPropertyData</code> method acts as a "singleton" method for the process of loading property information
 * into the application environment for an instantiated state.
 * @param aProperties Specifies the properties object receiving the loaded values.
 */
  public void loadPropertyData(Properties aProperties)
  {
    // A null fileName throws here, before the try block, so it is not caught by the handler below.
    if(fileName.length() > 0)
    {
      // This message is built but never used, since the catch block below is empty.
      String mSummaryMessage = "A problem occurred while parsing the '" + fileLocation + fileName + "' file. ";
      try
      {
        // Use the default (non-validating) parser
        SAXParserFactory mFactory = SAXParserFactory.newInstance();
        // Do not resolve external entities.
        mFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        // Turning off external entities stops the parser from fetching files or URLs named inside
        // the document while parsing.
        mFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        SAXParser mParser = mFactory.newSAXParser();
        LoadPropertyDataHandler mLoadHandler = new LoadPropertyDataHandler(aProperties);

        // Only exactly 0 selects the disk path; every other value is taken as a classpath lookup.
        if(fileLocateMethod==0)
        {
          // Obtain the system file as a resource location on the hard drive.
          File mFile = new File(fileLocation + fileName);
          FileInputStream mFileInputStream = new FileInputStream(mFile);

          // Parse the file contents
          mParser.parse(mFileInputStream, mLoadHandler);
        }
        else
        {
          // Obtain the system file as a classpath resource.
          URL mURL = ClassLoader.getSystemResource(fileLocation + fileName);
          // getSystemResource returns null for a missing resource; the resulting
          // NullPointerException is caught and ignored, so a missing file leaves aProperties as it
          // was.
          InputStream mInputStream = mURL.openStream();

          // Parse the file contents
          mParser.parse(mInputStream, mLoadHandler);
        }
      }     // end of the 'try' block.
      catch (Exception exception)
      {
      }     // end of the 'catch' block.
    } // End of the length check.
  } // End of the 'loadPropertyData' method.

/**
 * The <code>savePropertyData</code> method writes all of the property items to the configured file in XML format.
 * @param aProperties Specifies the properties to be saved.
 * @return Returns a value of <code>true</code> if the properties are written. Returns <code>false</code>
 * if an exception occurs or no file name is set.
 */
  public boolean savePropertyData(Properties aProperties)
  {
    // Stays false when no file name is set, so the caller cannot tell that case apart from a write
    // failure.
    boolean mSuccess = false;
    if(fileName.length() > 0)
    {
      mSuccess = true;
      try
      {
        DocumentBuilderFactory mDocumentFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder mDocumentBuilder = mDocumentFactory.newDocumentBuilder();
        Document mOutputDevice = mDocumentBuilder.newDocument();

        // Create the master, 'properties' node, and then append it to the XML output device object.
        Element mRootElement = mOutputDevice.createElement(MASTER_NODE);
        // A DOM document allows one root element, so every property is placed under this single
        // master node.
        mOutputDevice.appendChild(mRootElement);

        // Cycle through and write all of the properties as an XML file.
        Enumeration mEnum = aProperties.propertyNames();
        // propertyNames also lists keys that come from the defaults of aProperties, so inherited
        // values are written out as well.
        while(mEnum.hasMoreElements())
        {
          // Generate the Node for the 'Property' node itself.
          Element mProperty = IBF_UtilXML.createElement(mOutputDevice, mRootElement, ITEM_NODE);
          // Create the name element value.
          String mPropertyName = (String)mEnum.nextElement();
          // CDATA keeps characters such as < and & in names and values as written, without
          // escaping.
          IBF_UtilXML.createCDATAElement(mOutputDevice, mProperty, NODE_NAME, mPropertyName);
          // Create the value element value.
          String mPropertyValue = aProperties.getProperty(mPropertyName, "");
          IBF_UtilXML.createCDATAElement(mOutputDevice, mProperty, NODE_VALUE, mPropertyValue);
        }

        // Use a Transformer for output
        Transformer mTransformer = TransformerFactory.newInstance().newTransformer();

        // Save the file to the same output directory as the reference file.
        File mOutput = new File(fileLocation + fileName);

        // Save the actual file...
        FileOutputStream mOutputStream = new FileOutputStream(mOutput);
        // If transform throws, the close below is skipped and the stream stays open.
        mTransformer.transform(new DOMSource(mOutputDevice), new StreamResult(mOutputStream));
        mOutputStream.close();
      }
      catch(Exception exception)
      {
        // Set the result value to false...
        mSuccess = false;

        // This message is assigned but never used; failure is reported only by the false return.
        String mDetailMessage = "Issue detected when saving property data.";
      }
    } // End of the length check.

    return mSuccess;
  } // End of the 'savePropertyData' method.

/********************************************************************************************************
 * Specifies a handler for loading property data into the properties object.
 */
  private class LoadPropertyDataHandler extends DefaultHandler
  {
    /**
     * This is the caller's object, and entries are added to it as each property element closes.
     */
    private Properties properties;
    private String currentElement;
    private String propertyName;
    private String propertyValue;

  /**
   * Provides the handler reference for managing the importing of property data into the properties object.
   * @param aProperties Specifies the properties object receiving the parsed values.
   */
    public LoadPropertyDataHandler(Properties aProperties)
    {
      this.properties = aProperties;
    } // End of the constructor method.

  /**
   * The <code>startElement</code> method will intercept the beginning node element detection when parsing XML data.
   * More specifically, it will detect the opening <code>&lt;name&gt;</code> <i>element node</i> associated with the
   * XML formatting standard.
   * @param aNameSpaceURI - Specifies the namespace URI for the selected element node.
   * @param aLocalName - Specifies the localized name of the current XML element.
   * @param aQualifiedName - Specifies the qualified name of the current XML element.
   * @param aAttributes Specifies the attributes, if any, assigned to the selected element node.
   */
    @Override
    public void startElement(String aNameSpaceURI, String aLocalName, String aQualifiedName, Attributes aAttributes) throws SAXException
    {
      // The element name is compared with equalsIgnoreCase, so case does not matter in tag names.
      currentElement = aQualifiedName;
      if(currentElement.equalsIgnoreCase(ITEM_NODE))
      {
        // Reset the name and value-specific data.
        propertyName  = "";
        // Name and value are reset at each property element, so one entry's text never carries
        // over to the next.
        propertyValue = "";
      } // End of item node check.
    } // End of the overridden 'startElement' method.

  /**
   * The <code>characters</code> method intercepts all text data that occurs between the specified nodes. The parser
   * may supply the text in several chunks; chunks made up only of white space are skipped, and the rest is appended
   * to the current property name or value.
   * @param aCharData The array of value to contain the text data for the parsed field.
   * @param aStartPos Specifies the starting position with the text array containing the relevance data.
   * @param aLength Specifies the length of the text blocks found.
   */
    @Override
    public void characters(char[] aCharData, int aStartPos, int aLength) throws SAXException
    {
      // SAX may split one text node across several calls, which is why text is added on to the end
      // of what is already stored rather than replacing it.
      String mText = new String(aCharData, aStartPos, aLength);
      // Chunks made only of whitespace are skipped, but whitespace inside a chunk that also has
      // other text is kept as written.
      if(mText.trim().length() > 0)
      {
        // Only search if actual data is found.
        if (currentElement.equalsIgnoreCase(NODE_NAME))
          this.propertyName = this.propertyName + mText;
        // This is not tied to NODE_NAME with else, but one element name cannot match both
        // constants, so at most one field grows per chunk.
        if (currentElement.equalsIgnoreCase(NODE_VALUE))
          this.propertyValue = this.propertyValue + mText;
      } // End of white space '.trim()' check.
    } // End of the 'characters' method.

  /**
   * The <code>endElement</code> method will intercept the ending node element detection when parsing XML data.
   * More specifically, it will detect the closing <code>&lt;/name&gt;</code> <i>element node</i> associated with the
   * XML formatting standard.
   * @param aNameSpaceURI - Specifies the namespace URI for the current XML element.
   * @param aLocalName - Specifies the localized name of the current XML element.
   * @param aQualifiedName - Specifies the qualified name of the current XML element.
   */
    @Override
    public void endElement(String aNameSpaceURI, String aLocalName, String aQualifiedName) throws SAXException
    {
      // Simply add the name/value information to the properties object.
      if(aQualifiedName.equalsIgnoreCase(ITEM_NODE))
        properties.setProperty(this.propertyName, this.propertyValue);
    } // End of the 'endElement' method.

  }  // End of the private LoadPropertyDataHandler class.

} // End of Class IBF_PropertyDataStore.
