package gov.callatec.cdrh.apps.xmlutil;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 This class was developed to help load element keys and values specified in an XML
 document into an XML_DataStore object.
 */

public class XML_DataStoreLoader
{
	//this is the file name that will be parsed
	private String fileName;

	//this variable indicates the current error message
	private String errorMessage;

	//this is the XML_DataStore object containing the key and value information saved
	private XML_DataStore dataStore = null;

	//this variable indicates the initial element name to begin copying data after
	private String startElementName;

	/**
	 This method is the constructor method.
	 */
	public XML_DataStoreLoader()
	{
		//default constructor
		this("");
	}

	/**
	 This method is the constructor method.
	 @param aFileName indicating the name of the file to use
	 */
	public XML_DataStoreLoader(String aFileName)
	{
		//initialize global variables
		errorMessage = "";

		//set the parser file to use
		setFileName(aFileName);

		//initialize the start element name to indicate that
		//processing should begin with the first element
		setStartElementName("");
	}

	/**
	 This method is used to set the name of the file to parse
	 @param aFileName indicating the name of the file to use for processing
	 */
	public void setFileName(String aFileName)
	{
		// Must not be null, because loadData calls length() on it.
		fileName = aFileName;
	}

	/**
	 This method will set the name of the element to start copying data.
	 The default is an empty string indicating that processing should
	 begin with the root element.
	 @param aStartElementName is the name of the first element to begin
	 saving values to.
	 */
	public void setStartElementName(String aStartElementName)
	{
		// An empty name starts copying from the root. A match ignores case. Must not be null,
		// because the handler calls length() on it.
		startElementName = aStartElementName;
	}

	/**
	 This method is used to retrieve the XML_DataStore that contains the
	 key and value information saved into it.
	 @return XML_DataStore object containing the key and value information
	 from the XML file
	 */
	public XML_DataStore getDataStore()
	{
		//return the XML data store
		return(dataStore);
	}

	/**
	 This method is used to retrieve the current error message.  Information
	 pertaining to the success or failure of parsing the file is available
	 by checking the value of this message.
	 @return String error message indicating the current status of processing.
	 */
	public String getErrorMessage()
	{
		//return the current error message
		return(errorMessage);
	}

	/**
	 This method will load the data from the XML file into memory.
	 @return boolean indicating whether the load of data was successful.
	 */
	public boolean loadData()
	{
		//intialize local variables
		errorMessage = "";
		// Stays true unless the parse throws or no file name is set.
		boolean mResult = true;

		//make sure a valid file name was provided to work with
		if (fileName.length() > 0)
		{
			// Any failure is reported through the return value and errorMessage, never thrown to
			// the caller.
			try
			{
				//create the sax parser factory
				SAXParserFactory mFactory = SAXParserFactory.newInstance();

				//do not resolve external entities or load external DTDs
				mFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				// External parameter entities are turned off as well, so parsing reads no entity
				// content from outside the file.
				mFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				// This is an Apache parser feature name. A parser that does not support it throws
				// here, and the load then fails through the catch below.
				mFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

				//create the sax parser object
				SAXParser mParser = mFactory.newSAXParser();

				//create a default handler class to load the data
				LoadDataHandler mLoadHandler = new LoadDataHandler();

				//create the File object for the xml file
				File mFile = new File(fileName);

				//create the FileInputStream object for the file
				FileInputStream mFileInputStream = new FileInputStream(mFile);

				//parse the file and load its element values into the XML_DataStore
				mParser.parse(mFileInputStream, mLoadHandler);
			}
			catch (Exception exception)
			{
				//indicate the error processing the file
				mResult = false;

				//define the summary message
				String mSummaryMessage = "A problem occurred while parsing the file: '" + fileName;

				//retrieve the detailed error message
				errorMessage = "Caught a " + exception.getClass() + "\n with message: " + exception.getMessage();

				//print out the exception messages
				System.out.println(mSummaryMessage + " " + errorMessage);
			}
		}
		else
		{
			//add an error indicating no file was specified
			errorMessage = "No file name provided to be processed.";
			// getDataStore stays at its previous value, possibly null, because no handler was
			// created.
			mResult = false;
		}

		//return the result of processing the file
		return(mResult);
	}

	//the following class definition implements the processing of the xml document

	private class LoadDataHandler extends DefaultHandler
	{
		//this variable is used to indicate the current element being processed
		private String currentElement;

		//this variable is used to indicate the current name of the key element
		private String keyName;

		//this is the current value being process for the key element
		private String keyValue;

		//this is the stack of element names that will provide the fully qualified
		//path for the current element (key name)
		private ArrayList elementStack;

		//this variable is used to indicate when processing should begin
		//(once the start element is encountered)
		private boolean beginProcessing;

		//define the constructor method to initialize global variables
		public LoadDataHandler()
		{
			//call the super constructor method
			super();

			//initialize the data store object
			dataStore = new XML_DataStore();

			//initialize the element stack for processing
			elementStack = new ArrayList();
		}

		/**
		 * The start element itself is never pushed onto the stack, so keys are paths relative to
		 * it. Example: with start "root", the text of <root><contact><addr><city> is stored under
		 * "contact.addr.city".
		 */
		public void startElement(String aNameSpaceURI, String aLocalName, String aQualifiedName, Attributes aAttributes)
			throws SAXException
		{
			//store the currently named element
			currentElement = aQualifiedName;

			//determine if the main element should be copied or not
			if (!beginProcessing && (currentElement.equalsIgnoreCase(startElementName) ||
				startElementName.length() == 0))
			{
				//indicate that values should be copied
				beginProcessing = true;
				keyValue = "";
			}
			else
			{
				//determine if values should be copied
				if (beginProcessing)
				{
					//add the element name to the stack
					elementStack.add(0, currentElement);

					//clear the current key name and value
					keyName = "";
					// Text seen before a child element is discarded here, so a parent with mixed
					// content keeps only the text after its last child.
					keyValue = "";
				}
			}
		}

		/**
		 * SAX may deliver one text node in several pieces, so the pieces are appended rather than
		 * assigned.
		 */
		public void characters(char[] aCharData, int aStartPos, int aLength)
			throws SAXException
		{
			//check if values should be copied
			if (beginProcessing)
			{
				//process the string
				String mText = new String(aCharData, aStartPos, aLength);

				//check to make sure mText has content
				if (mText.length() > 0)
				{
					//add the text to the keyValue
					keyValue = keyValue + mText;
				}
			}
		}

		/**
		 * Every element after the start point produces an entry, and a repeated path adds another
		 * value under the same key. The start element's own end tag sees an empty stack and is
		 * stored under the path "".
		 */
		public void endElement(String aNameSpaceURI, String aLocalName, String aQualifiedName)
			throws SAXException
		{
			//determine if values should be copied
			if (beginProcessing)
			{
				//build the fully qualified element path (key name)
				String mElementPath = getElementPath();

				//add the information to the datastore
				//Note: An empty string will be added in the case when no value is found in
				//order to mark the key as existing (to be added to the list of valid keys).
				dataStore.putValue(mElementPath, keyValue.trim());

				//reset the key value (to handle keys with nested elements (empty key values))
				keyValue = "";

				//begin to remove the last element in the path name
				if (!elementStack.isEmpty())
					elementStack.remove(0);
			}
		}

		//define custom methods to support the class implementation

		private String getElementPath()
		{
			//intialize the result value
			String mResult = "";

			//check if a valid stack exists
			if (elementStack.size() > 0)
			{
				//set the initial value on the stack
				mResult = (String)elementStack.get(0);

				//build the fully qualified path of the element names
				for (int i = 1; i < elementStack.size(); i++)
				{
					//get the element name
					String mElementName = (String)elementStack.get(i);

					//concatenate the names to form the whole name
					mResult = mElementName + "." + mResult;
				}
			}

			//return the processed element path hierarchy
			return(mResult);
		}
	}
}
