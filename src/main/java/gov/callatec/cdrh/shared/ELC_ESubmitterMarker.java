package gov.callatec.cdrh.shared;

import java.io.File;
import java.util.Stack;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * ELC_ESubmitterMarker is used to represent an eSubmitterMarker.xml file.  
 */
public class ELC_ESubmitterMarker 
{
    // Private XML XPath data
    private final static String E_ESUBMITTERMARK = "eSubmitterMark";
    /**
     * Element names are matched case-insensitively by the handler below.
     */
    private final static String E_CREATEDBY = "createdBy";
    private final static String E_CREATEDDATE = "createdDate";
    
    // Private data
    File source;
    private Stack<String> elementStack;
    private String createdBy;
    private String createdDate;
    
    // Constant values
    public static final String V_ESUBMITTER = "eSubmitter";
    
    // Constant Values
    public static final String XML_FILE_NAME = "eSubmitterMarker.xml";
    
    public static void main(String[] args)
    {
    	// Builds a marker from a fixed path without parsing it; isValid() is never called here.
    	String path = "C:\\Users\\exampleuser\\Desktop\\eSubmitterMarker.xml";
    	
    	ELC_ESubmitterMarker eSubmitterMarker = new ELC_ESubmitterMarker(new File(path));
    }

    /**
     * Class constructor.
     * @param sourceFile - Source File
     */
    public ELC_ESubmitterMarker(File sourceFile) 
    {
        this.source = sourceFile;
    }
    
    /**
     * This method checks the file name. It should be <b>eSubmitterMarker.xml.</b>
     * @return - True for eSubmitterMarker file, false otherwise
     */
    public boolean isESubmitterMarker()
	{
	    // Only the file name is checked, case-insensitively, so any directory passes. The content
	    // is not checked here.
	    return this.source.getName().equalsIgnoreCase(ELC_ESubmitterMarker.XML_FILE_NAME);
	}
    
    /**
     * This method will parse the eSubmitterMarker.xml file and load the various properties related to 
     * the class if the file is indeed an eSubmitterMarker file.
     * @return - True if file is a valid eSubmitterMarker.xml
     */
    public boolean isValid()
    {
    	// Results from an earlier call are cleared so that a failed parse reads as invalid.
    	this.createdBy = null;
        this.createdDate = null;
        
	    //only parse the file if this is an actual eSubmitterMarker.xml file
	    if (isESubmitterMarker())
	    {
	        loadPropertyData();
	    }
	    
	    // If createdBy and createdDate are null, then invalid file
	    if (this.createdBy == null || this.createdDate == null)
	        return false;
	    else
	        return true;
    }
    
    /**
     * Load the Property Data.
     */
    private void loadPropertyData() 
    {
    	// This method never throws. Any parse or I/O failure is logged and leaves createdBy and
    	// createdDate as they were, null after isValid resets them.
    	String mSummaryMessage = "A problem occurred while parsing the '"+source.getAbsolutePath()+"' file. ";

    	try 
        {
        	//create a new stack instance to track our element nodes
    	    this.elementStack = new Stack<String>();
    	    
    	    //create the SAX parse factory and get a parser instance
    	    SAXParserFactory factory = SAXParserFactory.newInstance();
    	    //do not resolve external entities or DTDs
    	    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    	    // These features turn off loading of external entities and external DTDs while the
    	    // marker file is parsed.
    	    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    	    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    	    SAXParser saxParser =  factory.newSAXParser();
    	    DefaultHandler handler = new ManifestHandler();
    	    
    	    //parse the marker data
    	    saxParser.parse(this.source, handler);
    	    
        } 
        catch (Exception exception) 
        {
            SH_Logging.Log(ELC_ESubmitterMarker.class, "ELC_ESubmitterFile.loadPropertyData" + mSummaryMessage, exception);
        }
    }
    
    /**
     * The ManifestHandler class is an internal class that is used to parse the contents of the marker file.
     */
    class ManifestHandler extends DefaultHandler 
	{
		//Override DefaultHandler stub
      	public void startElement(String uri, String localName, String qName, Attributes attrs) throws SAXParseException, SAXException
      	{
			//initialize our local variables
      	    String parentElement = "";
      	    
      	    //initialize our custom parent element form the stack if available
      	    if (elementStack.size() > 0) 
      	    {
      	        // The parent is the mapped name of the enclosing element, which is null if that
      	        // element was not recognised.
      	        parentElement = elementStack.peek();
      	    }
      	    
      	    //initialize our custom qName
      	    String currElement = null;
      	    
      	    /* Check to see what name was passed in and map it to a fixed custom name, ignoring case.
      	     * Unknown elements are tracked as null.
      	     */
      	    if (qName.equalsIgnoreCase(E_ESUBMITTERMARK)) 
      	    { 
      	        // The root name is recognised at any depth, not only at the top.
      	        currElement = E_ESUBMITTERMARK; 
      	    }
      	    
      	    // createdBy and createdDate are recognised only as direct children of eSubmitterMark.
      	    // Elsewhere they are pushed as null and ignored.
      	    if (E_ESUBMITTERMARK.equalsIgnoreCase(parentElement)) 
      	    {
      	        if (qName.equalsIgnoreCase(E_CREATEDBY)) 
      	        { 
      	            currElement = E_CREATEDBY; 
      	        }
      	        
      	        if (qName.equalsIgnoreCase(E_CREATEDDATE)) 
      	        { 
      	            currElement = E_CREATEDDATE; 
      	        }
      	    }
      	    
      	    //push the element to the stack for tracking
      	    elementStack.push(currElement);
      	    
      	}//end of method
        
        //Override DefaultHandler stub
        public void characters(char[] ch, int start, int length)  throws SAXException 
        {
            // This fires inside start tags and between elements, so the stack is never empty here.
            String currElement = elementStack.peek();
            
            if (E_CREATEDBY.equalsIgnoreCase(currElement)) 
            { 
                // Each callback replaces the value, so text that the parser delivers in several
                // chunks keeps only the last chunk. Whitespace between elements under createdBy
                // can also replace it.
                createdBy = new String(ch, start, length); 
            }
            
            if (E_CREATEDDATE.equalsIgnoreCase(currElement)) 
            { 
                createdDate = new String(ch, start, length); 
            }
        }
        
        //Override DefaultHandler stub
        public void endElement(String uri, String localName, String qName) throws SAXException 
        {
            //pop an element from the stack for tracking
            elementStack.pop();
        }
    }
}
