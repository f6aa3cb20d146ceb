package gov.callatec.cdrh.framework.ibf.datastruct;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class IBF_LoadXMLHistoryToHTML
{
	// Define the XML node names.
	public static final String EXCEPTION_SHORTCUT_PARSING = "ShortCutParsing";
	public static final String HISTORY_NODE = "history";
	public static final String UPDATED_NODE = "lastUpdated";
	public static final String VERSION_NODE = "version";
	public static final String ENHANCEMENT_NODE = "enhancementList";
	public static final String FIX_NODE = "fixList";
	public static final String ITEM_NODE = "item";
	public static final String TEXT_NODE = "text";
	public static final String CATEGORY_NODE = "categoryCode";
	
	private int fileLocateMethod;
	private String fileName;
	private boolean parseLastUpdatedOnly;
	
	private String filterCategoryCode;
	
	private String errorMessage;
	
	private String lastUpdatedText;
	private String htmlText = "";
	
	public IBF_LoadXMLHistoryToHTML()
	{
		// Uses an empty file name, so loadData() fails until setFileName is called.
		this("", false);
	}
	
	public IBF_LoadXMLHistoryToHTML(String aFileName, boolean aParseLastUpdatedOnly)
	{
		errorMessage = "";
		
		//Default to an internal (class path) search.
		setFileLocateMethod(2);
		setFileName(aFileName);
		setParseLastUpdatedOnly(aParseLastUpdatedOnly);
		
		setFilterCategoryCode("");
	}
	
	public void setFileLocateMethod(int aFileLocateMethod)
	{
		fileLocateMethod = aFileLocateMethod;
	}
	
	public void setFileName(String aFileName)
	{
		fileName = aFileName;
	}
	
	public void setParseLastUpdatedOnly(boolean aParseLastUpdatedOnly)
	{
		parseLastUpdatedOnly = aParseLastUpdatedOnly;
	}
	
	public void setFilterCategoryCode(String aFilterCategoryCode)
	{
		filterCategoryCode = aFilterCategoryCode;
	}
	
	public String getLastUpdatedText()
	{
		return lastUpdatedText;
	}
	
	public String getHTMLText()
	{
		return htmlText;
	}
	
	public String getErrorMessage()
	{
		return errorMessage;
	}
	
	/**
	 * Returns true on success or on the short-cut stop. On false, getErrorMessage() holds the
	 * reason. The HTML and last-updated text are rebuilt on every call.
	 */
	public boolean loadData()
	{
		errorMessage = "";
		
		//Assume success.
		boolean mResult = true;
		
		//Make sure that we have a file name.
		if (fileName.length() > 0)
		{
			//Save some typing.
			String mSummaryMessage = "A problem occurred while parsing the '" + fileName + "' file. ";

			try
			{
				//Create the SAX parser.
				SAXParserFactory mFactory = SAXParserFactory.newInstance();
				
				//Do not resolve external entities or DTDs.
				mFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				mFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				mFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				
				SAXParser mParser = mFactory.newSAXParser();

				//Create a new object to be used for loading the data.
				LoadDataHandler mLoadHandler = new LoadDataHandler();
				
				//Do we need to do an external search (0) or an internal search (2)?
				if (fileLocateMethod == 0)
				{
					//External search: Find the file within the current file structure.
					File mFile = new File(fileName);
					// This stream is never closed.
					FileInputStream mFileInputStream = new FileInputStream(mFile);
					mParser.parse(mFileInputStream, mLoadHandler);
				}
				else if (fileLocateMethod == 2)
				{
					//Get a resource URL.
					URL mURL =  ClassLoader.getSystemResource(fileName);
					
					//Read the data from the URL as an InputStream.
					InputStream mInputStream = mURL.openStream();
					
					//Read the data.
					mParser.parse(mInputStream, mLoadHandler);
				}
			}
			catch (SAXException exception)
			{
				//The short-cut exception only stops parsing early; it is not an error.
				if (!exception.getMessage().equalsIgnoreCase(EXCEPTION_SHORTCUT_PARSING))
				{
					//Set the flag to indicate that something went wrong.
					mResult = false;
					
					//Reset the error message.
					errorMessage = "Caught a " + exception.getClass() + "\n with message: " + exception.getMessage();
					System.out.println(mSummaryMessage + " " + errorMessage);
				}
			}
			catch (Exception exception)
			{
				//Set the flag to indicate that something went wrong.
				mResult = false;
				
				//Reset the error message.
				errorMessage = "Caught a " + exception.getClass() + "\n with message: " + exception.getMessage();
				System.out.println(mSummaryMessage + " " + errorMessage);
			}
		}
		else
		{
			//Update the error message.
			errorMessage = "No file name provided to be processed.";
			
			//Indicate that there was an error.
			mResult = false;
		}
		
		//Send the result back to the caller.
		return mResult;
	}
	
	private class LoadDataHandler extends DefaultHandler
	{
		//Define the possible states.
		public static final int STATE_HISTORY = 0;
		public static final int STATE_UPDATED = 1;
		public static final int STATE_VERSION = 2;
		public static final int STATE_ENHANCEMENT = 3;
		public static final int STATE_FIX = 4;
		
		private String currentElement;
		private int currentState;
		private String dataBuffer;
		private String dataVersion;
		private String dataText;
		private String dataCategory;
		
		private ArrayList listEnhancements;
		private ArrayList listFixes;
		
		/**
		 * Creating a handler clears the output from any earlier load, so a failed load leaves
		 * partial or empty text behind.
		 */
		public LoadDataHandler()
		{
			htmlText = "";
			lastUpdatedText = "";
			
			//Create the values for later use.
			listEnhancements = new ArrayList();
			listFixes = new ArrayList();
		}
		
		public void startElement(String aNameSpaceURI, String aLocalName, String aQualifiedName, Attributes aAttributes) throws SAXException
		{
			//Save the element name.
			currentElement = aQualifiedName;
			
			//Set the state for just about anything that isn't an 'item'.
			if (currentElement.equalsIgnoreCase(HISTORY_NODE))
			{
				currentState = STATE_HISTORY;
				
				//Add the initial stuff.
				addHTMLHeader();
			}
			else if (currentElement.equalsIgnoreCase(UPDATED_NODE))
			{
				currentState = STATE_UPDATED;
			}
			else if (currentElement.equalsIgnoreCase(VERSION_NODE))
			{
				currentState = STATE_VERSION;
				
				//Set/Reset 'dataVersion'.
				dataVersion = "";
				
				//Reset the lists.
				listEnhancements.clear();
				listFixes.clear();
			}
			else if (currentElement.equalsIgnoreCase(ENHANCEMENT_NODE))
			{
				currentState = STATE_ENHANCEMENT;
			}
			else if (currentElement.equalsIgnoreCase(FIX_NODE))
			{
				currentState = STATE_FIX;
			}
			else if (currentElement.equalsIgnoreCase(ITEM_NODE))
			{
				//Reset the buffers for the '<item>' multi-node.
				dataText = "";
				dataCategory = "";
			}
		}
		
		public void characters(char[] aCharData, int aStartPos, int aLength) throws SAXException
		{
			//Build the data buffer
			dataBuffer = new String(aCharData, aStartPos, aLength);
			
			//Are we reading data from one of the main nodes -- 'lastUpdated' or 'version'?
			//Are we reading data that is in the 'item' node -- 'text' and 'categoryCode'?
			if (dataBuffer.length() > 0)
			{
				//Parse the 'for sure' states.
				if (currentState == STATE_UPDATED)
				{
					//Build the column string.
					lastUpdatedText += dataBuffer;
				}
				else if (currentState == STATE_VERSION)
				{
					//Build the column string.
					dataVersion += dataBuffer;
				}
				else if (currentElement.equalsIgnoreCase(TEXT_NODE))
				{
					//Build the column string.
					dataText += dataBuffer;
				}
				else if (currentElement.equalsIgnoreCase(CATEGORY_NODE))
				{
					//Build the column string.
					dataCategory += dataBuffer;
				}
			}
		}
		
		public void endElement(String aNameSpaceURI, String aLocalName, String aQualifiedName) throws SAXException
		{
			//Time to parse the data in the 'correct' state.
			
			//First check for items we want to start or stop after.
			if (aQualifiedName.equalsIgnoreCase(HISTORY_NODE))
			{
				//Add the closing stuff.
				addHTMLFooter();
			}
			else if (aQualifiedName.equalsIgnoreCase(UPDATED_NODE))
			{
				//If the 'parse last updated only' flag is set, get outta here!!!
				if (parseLastUpdatedOnly == true)
				{
					// Stops the parse as soon as </lastUpdated> closes, so the rest of the file is
					// never read. loadData() checks for this exact message and does not treat it
					// as an error. If the message text changes, it must change in both places, or
					// a short-cut parse will report failure.
					throw new org.xml.sax.SAXException(EXCEPTION_SHORTCUT_PARSING);
				}
			}
			else if (aQualifiedName.equalsIgnoreCase(VERSION_NODE))
			{
				//Add the version data, Enhancements and Fixes (if any).
				addHTMLVersionText();
				
				// A version with no items passing the filter gets only its heading row. When at
				// least one list has items, both rows are written, and an empty list shows
				// "None.".
				if ((listEnhancements.size() > 0) || (listFixes.size() > 0))
				{
					//Add the Enhancements list (even if it is blank), followed by the 'Fixes' list.
					addHTMLList("Enhancements", listEnhancements);
					addHTMLList("Fixes", listFixes);
				}
			}
			else if (aQualifiedName.equalsIgnoreCase(ITEM_NODE))
			{
				//Do we want the Enhancement/Fix (i.e., does the category filter allow it)?
				//Use convenience method to see if we need this item.
				if (checkCategoryFilter() == true)
				{
					//Save the text into the proper array list depending on state.
					if (currentState == STATE_ENHANCEMENT)
					{
						listEnhancements.add(dataText);
					}
					else if (currentState == STATE_FIX)
					{
						listFixes.add(dataText);
					}
				}				
			}
		}
		
		private boolean checkCategoryFilter()
		{
			//Assume that the filter will NOT be a match.
			boolean mResult = false;
			
			//If either no filter or user asked for ALL then we need all texts.
			if ((filterCategoryCode.length() == 0) ||(filterCategoryCode.equalsIgnoreCase("ALL")) || (dataCategory.trim().equalsIgnoreCase("ALL")))
			{
				//Assume TRUE since this satisfies the request(s).
				mResult = true;
			}
			else
			{
				//Create a tokenizer to do the work for us.
				StringTokenizer mTokenizer = new StringTokenizer(dataCategory, ",");
				
				//Get each category and see if it equals the filter category code.
				while (mTokenizer.hasMoreTokens())
				{
					//Read the code.
					String mCategoryItem = mTokenizer.nextToken();
					
					//Remove all spaces that may be on the edges.
					mCategoryItem = mCategoryItem.trim();
					
					//Compare it with the filter.
					if (mCategoryItem.equalsIgnoreCase(filterCategoryCode))
					{
						//This filter PASSES the test.
						mResult = true;
						
						//Stop checking.
						break;
					}
				}
			}
			
			//Return the setting.
			return mResult;
		}
		
		private void addHTMLHeader()
		{
			//The simple header.
			htmlText = "<html>";
			htmlText += "<head>";

			htmlText += "<style type=\"text/css\">";
			htmlText += "ol.none {list-style-type: none}";
			htmlText += "ol.decimal {list-style-type: decimal}";
			htmlText += "ol.lower-alpha {list-style-type: lower-alpha}";
			htmlText += "</style>";

			htmlText += "</head>";
			htmlText += "<body style=\"font-family: arial, helvetica, sans-serif\">";
			
			htmlText += "<a id=TOP style=\"font-size:x-large\"><u>History</u></a>";
			htmlText += "<p>Provided below is a history of all updates to the application software.</p>";

			htmlText += "<table width=\"100%\" border=\"1\" cellspacing=\"0\" cellpadding=\"2\">";
		}
		
		private void addHTMLVersionText()
		{
			//Build the version heading.
			htmlText += "<tr bgcolor=\"#dddddd\">";
			htmlText += "<td height=\"18\" colspan=\"2\">";
			
			///These lines are used to generate the 'Go Top' table.
			htmlText += "<table width=\"100%\" border=\"0\">";
			htmlText += "<tr>";
			
			htmlText += "<td style=\"font-size:large\">" + dataVersion + "</td>";
			htmlText += "<td align=\"right\"><a href=#TOP>[Go Top]</a></td>";

			htmlText += "</tr>";
			htmlText += "</table>";
			
			htmlText += "</td>";
			htmlText += "</tr>";
		}
		
		private void addHTMLList(String aHeaderText, ArrayList aListText)
		{
			//Start the data row.
			htmlText += "<tr valign=\"top\">";
			
			//Add the text of Enhancements/Fixes.
			htmlText += "<th>" + aHeaderText + "</th>";
			
			//Add the start of the 'data' cell in the table.
			htmlText += "<td>";
			
			//Are we ready to add the data for the cell?
			if (aListText.size() <= 1)
			{
				htmlText += "<ol>";
				
				//Is there anything to add?
				if (aListText.size() == 0)
				{
					htmlText += "None.";
				}
				else
				{
					// Item text is inserted without escaping, so any markup in the XML text goes
					// straight into the page.
					htmlText += (String) aListText.get(0);
				}
				
				htmlText += "</ol>";
			}
			else
			{
				//Start the list.
				htmlText += "<ol class=\"decimal\">";
				
				for (int i = 0; i < aListText.size(); i++)
				{
					htmlText += "<li>" + (String) aListText.get(i) + "</li>";
				}
				
				htmlText += "</ol>";
			}
			
			//End the 'data' cell in the table.
			htmlText += "</td>";
			
			//End this row in the table.
			htmlText += "</tr>";
		}
		
		private void addHTMLFooter()
		{
			htmlText += "</table>";
			
			htmlText += "</body>";
			htmlText += "</html>";
		}
	}
}
