package gov.callatec.cdrh.apps.xmlutil;

import org.apache.xpath.XPathAPI;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.apache.log4j.BasicConfigurator;
import org.probatron.Session;
import org.probatron.ValidationReport;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;

/**
 * XML Validator Class
 *
 */
public class XML_Validator
{
    //===========================================================================
    // PUBLIC FIELDS
    
    // Define the validation phases (since they are sequential)
    public static final int VALIDATION_PHASE_INITIAL = 0;
    /**
     * Phases are numbered in the order they run. validationPhase records the last phase started
     * and is never reset, so when the source file check fails it still holds the previous run's
     * value, or INITIAL on first use.
     */
    public static final int VALIDATION_PHASE_WELLFORMED = 1;
    public static final int VALIDATION_PHASE_SCHEMA = 2;
    public static final int VALIDATION_PHASE_SCHEMATRON = 3;

    //===========================================================================
    // PRIVATE FIELDS
    
    private static final String ERROR_MSG_NO_FILE_REFERENCE = 
            "Validation error, no file referenced";
    /**
     * checkFile appends ": " and one of the FILE_TYPE_MSG labels to these, for example "Validation
     * error, file does not exist: Schema file".
     */
    private static final String ERROR_MSG_NO_FILE_FOUND = 
            "Validation error, file does not exist";
    private static final String ERROR_MSG_READING_VALID_RESULT = 
            "Error reading validation result XML";
    private static final String ERROR_MSG_LOADING_VALID_RESULT = 
            "Error loading XML validation report";
    private static final String ERROR_MSG_NO_VALIDATION_REPORT = 
            "Error, validation Report is null";
    private static final String ERROR_MSG_READING_FAILURE_LIST = 
            "Error reading validation report when building failure item list";
    private static final String ERROR_MSG_LOADING_FAILURE_LIST = 
            "Error loading validation report when building failure item list";
    private static final String ERROR_MSG_NO_FAILURE_LIST = 
            "No schematron issue detected during a validation phase";
    private static final String ERROR_MSG_WELLFORMED = 
            "Validation error, XML not wellformed";
    private static final String ERROR_MSG_SCHEMA = 
            "Validation error, XML failed schema check";
    private static final String ERROR_MSG_SCHEMATRON = 
            "Validation error, XML failed schematron check";
    private static final String SYSTEM_PROPERTY_TRANSFORM = 
            "javax.xml.transform.TransformerFactory";

    private static final String FILE_TYPE_MSG_SOURCE = 
            "Source XML file";
    private static final String FILE_TYPE_MSG_SCHEMA = 
            "Schema file";
    private static final String FILE_TYPE_MSG_SCHEMATRON = 
            "Schematron file";
    
    // Data elements for extracting info from schematron report
    private static final String DATA_SCHEMATRON_FAILED_ITEM = 
            "/svrl:schematron-output/svrl:successful-report";
    private static final String DATA_SCHEMATRON_FAILED_ATTR_TEST = 
            "test";
    private static final String DATA_SCHEMATRON_FAILED_ATTR_LOCATION = 
            "location";
    private static final String DATA_SCHEMATRON_FAILED_ATTR_LINE = 
            "line";
    private static final String DATA_SCHEMATRON_FAILED_ATTR_COL = 
            "col";
    /**
     * The svrl prefix in these paths must be declared in the report itself, since XPathAPI
     * resolves prefixes from the node it is given. svrl:text is evaluated relative to each report
     * element.
     */
    private static final String DATA_SCHEMATRON_FAILED_NODE_TEXT = 
            "svrl:text";
    
    // Inputs
    private String sourceXMLPathFileName;
    private String schemaPathFileName;
    private String schematronPathFileName;
    
    // Tracking variables
    private int validationPhase = VALIDATION_PHASE_INITIAL;
    
    // Errors and warnings
    private String errorText;
    /**
     * The getters hand out these live lists. initErrorTracking() clears them in place, so a caller
     * still holding one sees it emptied on the next run.
     */
    private ArrayList errorDetailList = new ArrayList();
    private ArrayList errorSchamtronItemList = new ArrayList();
    /**
     * Holds the whole report text only after a schematron run found failures, and
     * buildValidationFromReport() depends on it.
     */
    private String errorSchematronXML;
    
    // Results
    private boolean successFlag;
    
    /**
     * Constructor
     * 
     */
    public XML_Validator()
    {
        initErrorTracking();
        // successFlag is false until a validation has run.
        successFlag = false;
    }

    /**
     * Set the Source XML file path/name 
     * @param aSourceXMLPathFileName
     */
    public void setSourceXMLPathFileName(String aSourceXMLPathFileName)
    {
        this.sourceXMLPathFileName = aSourceXMLPathFileName;
    }

    /**
     * Set the Schema file path/name 
     * @param aSchemaPathFileName
     */
    public void setSchemaPathFileName(String aSchemaPathFileName)
    {
        this.schemaPathFileName = aSchemaPathFileName;
    }

    /**
     * Set the Schematron file path/name 
     * @param aSchematronPathFileName
     */
    public void setSchematronPathFileName(String aSchematronPathFileName)
    {
        this.schematronPathFileName = aSchematronPathFileName;
    }
    
    /**
     * Return the Error Text
     * @return errorText
     */
    public String getErrorText()
    {
        return errorText;
    }
    
    /**
     * Return the Error Detail List
     * @return errorDetailList
     */
    public ArrayList getErrorDetailList()
    {
        return errorDetailList;
    }
    
    /**
     * Return the Schematron Error XML
     * @return errorSchematronXML
     */
    public String getErrorSchematronXML()
    {
        return errorSchematronXML;
    }
    
    /**
     * Error Schematron Item List
     * 
     */
    public ArrayList getErrorSchamtronItemList()
    {
        return errorSchamtronItemList;
    }
    
    /**
     * Validation Phase
     * @return validationPhase
     */
    public int getValidationPhase()
    {
        return validationPhase;
    }

    /**
     * Validation Success Flag
     * @return successFlag
     */
    public boolean getValidationSuccessFlag()
    {
        return successFlag;
    }

    /**
     * Initialize Error and Warning Tracking Elements
     * 
     */
    public void initErrorTracking()
    {
        // successFlag and validationPhase are left as they are.
        errorText = "";
        errorSchematronXML = "";
        errorDetailList.clear();
        errorSchamtronItemList.clear();
    }

    /**
     * Perform validation of XML file using schema and/or schematron
     * 
     */
    public boolean performValidation()
    {
        // Initialize the error tracking elements
        initErrorTracking();
        
        // Initialize the successful validation flag
        successFlag = true;
        
        // Make sure the source file exists
        if (checkFile(sourceXMLPathFileName, FILE_TYPE_MSG_SOURCE))
        {
            // Perform schema or wellformed check
            if (schemaPathFileName.length() > 0)
            {
                // A null schema name throws in the test above, while a null schematron name just
                // skips that phase. Each phase method first sets successFlag to true, but only
                // performValidation() clears the error lists. Calling the phase methods directly
                // therefore lets details pile up across calls.
                performSchemaCheck();
            }
            else
            {
                // An empty schema name means only well-formedness is checked before schematron.
                performWellFormedCheck();
            }
        
            // If everything passed so far, and schematron filename appears valid
            if (successFlag && (schematronPathFileName != null) && 
                (schematronPathFileName.length() > 0) && 
                checkFile(schematronPathFileName, FILE_TYPE_MSG_SCHEMATRON))
            {
                performSchematronCheck();    
            }        
        }
        
        // A schematron name that is set but names no file makes checkFile() set successFlag to
        // false. The result is then false even though no schematron check ran.
        return successFlag;    
    }
    
    /**
     * Check for wellformedness
     * 
     */
    public boolean performWellFormedCheck()
    {
        // Initialize the successful validation flag
        successFlag = true;

        // Make sure the source file exists
        if (checkFile(sourceXMLPathFileName, FILE_TYPE_MSG_SOURCE))
        {
            try
            {
                // Set before parsing, so a failure is reported against this phase.
                validationPhase = VALIDATION_PHASE_WELLFORMED;
                
                SAXParserFactory mFactory = SAXParserFactory.newInstance();
                mFactory.setValidating(false);
                mFactory.setNamespaceAware(true);
                mFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                mFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                mFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                SAXParser mParser = mFactory.newSAXParser();
                XMLReader mReader = mParser.getXMLReader();
                // The handler marks failure for warnings too and overwrites errorText each time.
                // Only the last message is kept, and none reach errorDetailList.
                mReader.setErrorHandler(new SaxErrorHandler(ERROR_MSG_WELLFORMED));
                mReader.parse(new InputSource(sourceXMLPathFileName));
            }
            catch (IOException aIOException)
            {
                successFlag = false;
                errorText = ERROR_MSG_WELLFORMED;
                errorDetailList.add(aIOException.getMessage());
            }
            catch (ParserConfigurationException aParserConfigurationException)
            {
                successFlag = false;
                errorText = ERROR_MSG_WELLFORMED;
                errorDetailList.add(aParserConfigurationException.getMessage());
            }
            catch (SAXException aSAXException)
            {
                // Parse errors are already recorded by the SaxErrorHandler
            }
        }

        return successFlag;    
    }

    /**
     * Perform the schema check
     * 
     */
    public boolean performSchemaCheck()
    {
        // Initialize the successful validation flag
        successFlag = true;

        // Make sure both files exist
        if ((checkFile(sourceXMLPathFileName, FILE_TYPE_MSG_SOURCE)) && 
            (checkFile(schemaPathFileName, FILE_TYPE_MSG_SCHEMA)))
        {
            try
            {
                validationPhase = VALIDATION_PHASE_SCHEMA;
                
                SAXParserFactory mFactory = 
                    SAXParserFactory.newInstance();
                mFactory.setValidating(false);  // use xml not DTD to validate
                mFactory.setNamespaceAware(true);
                mFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                mFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                mFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                
                // Validate against the given XSD
                SchemaFactory mSchemaFactory = 
                    SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
                // With a Schema set, the parser validates during the parse even though
                // setValidating is false, and reports problems to SaxErrorHandler.error().
                mFactory.setSchema(mSchemaFactory.newSchema(
                    new Source[] {new StreamSource(schemaPathFileName)}));
                
                SAXParser mParser = mFactory.newSAXParser();
                XMLReader mReader = mParser.getXMLReader();
                mReader.setErrorHandler(new SaxErrorHandler(ERROR_MSG_SCHEMA));
                mReader.parse(new InputSource(sourceXMLPathFileName));
            }
            catch (IOException aIOException)
            {
                successFlag = false;
                errorText = ERROR_MSG_SCHEMA;
                errorDetailList.add(aIOException.getMessage());
            }
            catch (ParserConfigurationException aParserConfigurationException)
            {
                successFlag = false;
                errorText = ERROR_MSG_SCHEMA;
                errorDetailList.add(aParserConfigurationException.getMessage());
            }
            catch (SAXException aSAXException)
            {
                // Parse errors are already recorded by the SaxErrorHandler
                if (successFlag)
                {
                    // Reached with successFlag still true only when no handler call came first,
                    // for example a SAXException from newSchema() on an unreadable or invalid
                    // schema file.
                    successFlag = false;
                    errorText = ERROR_MSG_SCHEMA;
                    errorDetailList.add(aSAXException.getMessage());
                }
            }
        }

        return successFlag;    
    }
    
    /**
     * Perform the schematron check
     * 
     */
    public boolean performSchematronCheck()
    {

        // Configure logging
        BasicConfigurator.configure();
        
        // Initialize the successful validation flag
        successFlag = true;
        
        // Make sure both files exist
        if ((checkFile(sourceXMLPathFileName, FILE_TYPE_MSG_SOURCE)) && 
            (checkFile(schematronPathFileName, FILE_TYPE_MSG_SCHEMATRON)))
        {
            validationPhase = VALIDATION_PHASE_SCHEMATRON;

            // Save the original transformer factory
            String mTransformPropertyValue = System.getProperty(SYSTEM_PROPERTY_TRANSFORM);
            
            // Create the schematron session
            Session mSchematronSession = new Session();
            
            // Define the validation report
            ValidationReport mValidationReport = null;
            
            // The finally block restores javax.xml.transform.TransformerFactory to the saved
            // value, or clears it if it was unset. A value set during the schematron run therefore
            // does not outlast it in this JVM.
            try
            {
                // Define the schematron file object
                File mSchematronFile = new File(schematronPathFileName);

                // Set the schema file to use for validation
                mSchematronSession.setSchemaDoc(
                    mSchematronFile.toURI().toURL().toString());
                
                // Define the source XML file object
                File mSourceFile = new File(sourceXMLPathFileName);
                
                // Perform the schematron validation
                mValidationReport = 
                    mSchematronSession.doValidation(
                        mSourceFile.toURI().toURL().toString());

                // Check if there a report
                if ((mValidationReport != null) && (mValidationReport.reportAsBytes() != null))
                {
                    // Retrieve the schematron validation report
                    String mReportString = new String (mValidationReport.reportAsBytes());

                    // Load a document object using the validation report
                    Document mReportDocument = loadXMLValidationDocument(mReportString);
                    
                    // Check for a document
                    if (mReportDocument != null)
                    {
                        // Check for any failures (this is a listing of successful-report
                        //   elements, which indicates a schematron error)
                        NodeList mNodeList = XPathAPI.selectNodeList(
                            mReportDocument, DATA_SCHEMATRON_FAILED_ITEM);
                        // Only successful-report elements count, so a report with none passes
                        // whatever else it contains.
                        if (mNodeList.getLength() > 0)
                        {
                            // Indicate the validation failed
                            successFlag = false;
                            errorText = ERROR_MSG_SCHEMATRON;
                            // successFlag, errorText and errorSchematronXML must all be set before
                            // buildValidationFromReport(), whose guard rejects the call otherwise.
                            errorSchematronXML = mReportString;
                            
                            // Build a detailed list of the schematron errors
                            buildValidationFromReport();
                        }
                    }
                    else
                    {
                        // Indicate that XML validation result could not be loaded
                        successFlag = false;
                        errorText = ERROR_MSG_SCHEMATRON;
                        errorDetailList.add(ERROR_MSG_LOADING_VALID_RESULT);
                    }
                }
                else
                {
                    // Indicate no validation report is available
                    successFlag = false;
                    errorText = ERROR_MSG_SCHEMATRON;
                    errorDetailList.add(ERROR_MSG_NO_VALIDATION_REPORT);
                }
            }
            catch (MalformedURLException aMalformedURLException)
            {
                // Indicate a bad URL error (ie, bad filename reference)
                successFlag = false;
                errorText = ERROR_MSG_SCHEMATRON;
                errorDetailList.add(aMalformedURLException.getMessage());
            }
            catch (TransformerException aTransformerException)
            {
                // Indicate an error reading the validation report
                successFlag = false;
                errorText = ERROR_MSG_SCHEMATRON;
                // The TransformerException's own message is not kept.
                errorDetailList.add(ERROR_MSG_READING_VALID_RESULT);
            }
            finally
            {
                // Reset to the original transformer factory
                if (mTransformPropertyValue != null)
                {
                    System.setProperty(SYSTEM_PROPERTY_TRANSFORM, 
                        mTransformPropertyValue);
                }
                else
                {
                    System.clearProperty(SYSTEM_PROPERTY_TRANSFORM);
                }
            }
        }

        return successFlag;    
    }

    /**
     * Build a validation from the report
     * 
     */
    public void buildValidationFromReport()
    {
        // Check the error information, and don't attempt re-creating information if
        //   it isn't valid for this object
        if ((successFlag) || (validationPhase != VALIDATION_PHASE_SCHEMATRON) || 
            (errorSchematronXML.length() <= 0))
        {
            // A call outside a failed schematron run only appends this note. Valid calls append to
            // both lists without clearing them, so a second call repeats every item.
            errorText = ERROR_MSG_SCHEMATRON;
            errorDetailList.add(ERROR_MSG_NO_FAILURE_LIST);
        }
        else
        {
            // Load a document using the XML used during the validation phase
            Document mReportDocument = loadXMLValidationDocument(errorSchematronXML);
            
            // Check for a document
            if (mReportDocument != null)
            {
                try
                {
                    // Get a listing of failed items (each is a successful-report)
                    NodeList mNodeList = XPathAPI.selectNodeList(mReportDocument, 
                        DATA_SCHEMATRON_FAILED_ITEM);

                    // Check if any failures exist
                    if (mNodeList.getLength() > 0)
                    {
                        // Update the error description
                        errorText = ERROR_MSG_SCHEMATRON;
                        
                        // Iterate through failures
                        for (int i = 0; i < mNodeList.getLength(); i++)
                        {
                            // Get the node
                            Node mNodeItem = mNodeList.item(i);

                            // Check the node type
                            if (mNodeItem.getNodeType() == Node.ELEMENT_NODE)
                            {                           
                                // Cast as an element node
                                Element mElementItem = (Element) mNodeItem;
                                
                                // Define the error detail text
                                String mErrorDetailText = "";
                                
                                // Create a new failure item (to hold details as 
                                //    well as a text message)
                                XML_SchematronFailedItem mFailedItem = 
                                    new XML_SchematronFailedItem();
                                
                                // Test value
                                mFailedItem.setTestLogic(
                                    mElementItem.getAttribute(DATA_SCHEMATRON_FAILED_ATTR_TEST));
                                
                                // Location
                                mFailedItem.setFailureLocation(
                                    mElementItem.getAttribute(DATA_SCHEMATRON_FAILED_ATTR_LOCATION));
                                
                                // Line number
                                mFailedItem.setFailureLineNumber(
                                        mElementItem.getAttribute(DATA_SCHEMATRON_FAILED_ATTR_LINE));
                                
                                // Column number
                                mFailedItem.setFailureColumnNumber(
                                        mElementItem.getAttribute(DATA_SCHEMATRON_FAILED_ATTR_COL));
                                
                                // Now, retrieve the text
                                Node mNodeText = XPathAPI.selectSingleNode(
                                    mNodeItem, DATA_SCHEMATRON_FAILED_NODE_TEXT);

                                // Check the node type
                                if (mNodeText.getNodeType() == Node.ELEMENT_NODE)
                                {                           
                                    // Cast as an element node
                                    Element mElementText =  (Element) mNodeText;
                                    
                                    // Verify child nodes exist, and get the first one (hopefully a text node)
                                    if (mElementText != null)
                                    {
                                        // Only the first child is read. If svrl:text is empty or
                                        // begins with an element, the detail stays empty but is
                                        // still added, so each report element adds one entry to
                                        // both lists.
                                        Node mChild = mElementText.getFirstChild();
                                        if ((mChild != null) && 
                                            (mChild.getNodeType() == Node.TEXT_NODE))
                                        {
                                            // Set the text value in the failed item
                                            mFailedItem.setFailureText(mChild.getNodeValue().trim());
                                            
                                            // Define the base error message string
                                            mErrorDetailText = "Schematron Validation Error: ";
                                           
                                            // Choose to use text, or test logic, in the error detail text
                                            if (mFailedItem.getFailureText().length() > 0)
                                            {
                                                // Text wins over the test. A whitespace-only
                                                // svrl:text with test "count(x) > 1" gives
                                                // "Schematron Validation Error: count(x) > 1".
                                                mErrorDetailText += mFailedItem.getFailureText();
                                            }
                                            else
                                            {
                                                mErrorDetailText += mFailedItem.getTestLogic();
                                            }
                                        }
                                    }
                                }
                                
                                // Add the error detail to list
                                errorDetailList.add(mErrorDetailText);
                                
                                // Add the failed item
                                errorSchamtronItemList.add(mFailedItem);
                            }
                        }    
                    }
                }
                catch (TransformerException aTransformerException)
                {
                    // Indicate an error reading the validation report
                    errorText = ERROR_MSG_SCHEMATRON;
                    // Items read before the exception stay in both lists.
                    errorDetailList.add(ERROR_MSG_READING_FAILURE_LIST);
                }
            }
            else
            {
                errorText = ERROR_MSG_SCHEMATRON;
                errorDetailList.add(ERROR_MSG_LOADING_FAILURE_LIST);
            }
        }
    }

    //===========================================================================
    // PRIVATE METHODS    
    
    /**
     * Check the file exists
     * 
     * @param aPathFileName
     */
    private boolean checkFile(String aPathFileName, String aFileType)
    {
        // Besides returning false, a missing name, a directory or a missing file sets successFlag
        // to false and sets errorText. A failed check inside a condition therefore counts as a
        // validation failure.
        boolean mResult = false;
        
        // Check for an undefined filename
        if ((aPathFileName != null) && (aPathFileName.length() > 0))
        {
            File mFile = new File(aPathFileName);
            if ((mFile.exists()) && (mFile.isFile()))
            {
                mResult = true;
            }
            else if ((mFile.exists()) && (mFile.isDirectory()))
            {
                // A directory is reported as no file referenced, not as not found.
                successFlag = false;
                errorText = ERROR_MSG_NO_FILE_REFERENCE + ": " + aFileType;
            }
            else
            {
                successFlag = false;
                errorText = ERROR_MSG_NO_FILE_FOUND + ": " + aFileType;
            }
        }
        else
        {
            successFlag = false;
            errorText = ERROR_MSG_NO_FILE_REFERENCE + ": " + aFileType;
        }
        
        return mResult;
    }  
    
    /**
     * Load an XML document given a validation report string
     * 
     * @param aReportString
     * @return the parsed document, or null if it could not be loaded
     */
    private Document loadXMLValidationDocument(String aReportString)
    {
        Document mReportDocument;
        
        // Define the doc parse objects
        DocumentBuilderFactory mFactory = DocumentBuilderFactory.newInstance() ;
        // Namespace awareness is needed for the svrl-prefixed XPath queries to match.
        mFactory.setNamespaceAware(true) ;
        mReportDocument = null;
        
        // Build a doc factory from the validation report
        try
        {
            // Refuse DTDs so no external entities are resolved
            mFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            mFactory.setExpandEntityReferences(false);

            // Retrieve the results into a DOM document
            DocumentBuilder mBuilder = mFactory.newDocumentBuilder();
            // Any failure, including a report with a DOCTYPE, leaves null for the caller to
            // report.
            mReportDocument = mBuilder.parse(new 
                InputSource(new StringReader(aReportString)));
        }
        catch (Exception aException)
        {
            // An unreadable report is signalled by returning null
        }

        return mReportDocument;
    }
    
    //===========================================================================
    // INNER CLASSES    

    // Records SAX parse problems in the enclosing validator's error state
    public class SaxErrorHandler implements ErrorHandler
    {
        private String errorMessagePrefix = "";
        
        public SaxErrorHandler(String aErrorMessagePrefix)
        {
            this.errorMessagePrefix = aErrorMessagePrefix;
        }
        
        @Override
        public void warning(SAXParseException aSAXParseException) throws SAXException
        {
            // Warnings fail validation as well. None of these methods throws, so whether parsing
            // goes on after a problem is left to the parser.
            successFlag = false;
            errorText = errorMessagePrefix + ": " + aSAXParseException.getMessage();
        }

        @Override
        public void error(SAXParseException aSAXParseException) throws SAXException
        {
            successFlag = false;
            errorText = errorMessagePrefix + ": " + aSAXParseException.getMessage();
        }

        @Override
        public void fatalError(SAXParseException aSAXParseException) throws SAXException
        {
            successFlag = false;
            errorText = errorMessagePrefix + ": " + aSAXParseException.getMessage();
        }
    }
    
    //===========================================================================
    // Main Method

    /**
     * Main method for testing the validator object
     * @param args
     */
    public static void main(String[] args)
    {
        // Create a validator
        XML_Validator mValidator = new XML_Validator();
        
        // Configure
        mValidator.setSourceXMLPathFileName("CDRH_510K.xml");
        // Relative names are resolved against the working directory.
        mValidator.setSchemaPathFileName("CDRH510K.xsd");
        mValidator.setSchematronPathFileName("CDRH510K.sch");
     
        // Run the test
        System.out.println("======================================================");
        if (mValidator.performValidation())
        {
            System.out.println("Passed validation check!");
        }
        else
        {
            System.out.println("Failed validation check!");
            
            if (mValidator.getValidationSuccessFlag() == false)
            {                
                // The phase prints as its number: 1 to 3 for well-formed, schema and schematron.
                System.out.println("Error occurred at phase: " + mValidator.getValidationPhase());
                System.out.println("Error message: " + mValidator.getErrorText());
                for (int i = 0; i < mValidator.getErrorDetailList().size(); i++)
                {
                    System.out.println("------------------------------------------------------");
                    System.out.println("Failure Detail: " + 
                        (String) mValidator.getErrorDetailList().get(i));
                }                
                // Schematron items exist only after a failed schematron phase.
                if (mValidator.getErrorSchamtronItemList().size() > 0)
                {
                    for (int i = 0; i < mValidator.getErrorSchamtronItemList().size(); i++)
                    {
                        XML_SchematronFailedItem mFailedItem = 
                            (XML_SchematronFailedItem) mValidator.getErrorSchamtronItemList().get(i);
                        System.out.println("------------------------------------------------------");
                        System.out.println("Failure Test: " + mFailedItem.getTestLogic());
                        System.out.println("Failure Location: " + mFailedItem.getFailureLocation());
                        System.out.println("Failure Line: " + mFailedItem.getFailureLineNumber());
                        System.out.println("Failure Column: " + mFailedItem.getFailureColumnNumber());
                        System.out.println("Failure Text: " + mFailedItem.getFailureText());
                    }            
                }
            }
        }

        // The exit status is 0 whether or not validation passed.
        System.exit(0);
    }

}
