/*
 * Reads an XML summary/detail list with a SAX parser and turns it into a single HTML page string.
 * loadData opens the input either as a filesystem path or as a system class-path resource,
 * depending on fileLocateMethod, and passes it to the inner LoadDataHandler. The handler uses
 * currentState to track which section it is in, gathers text into header, group and item buffers,
 * and keeps each finished item whose category passes the filter. When the master element closes,
 * it writes the header, summary list, detail sections and footer into htmlText, which it shares
 * with the outer object along with lastUpdatedText. When only the last-updated value is wanted,
 * the handler stops parsing early by throwing a marker SAXException, and loadData counts that as
 * success.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;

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

public class IBF_LoadXMLSummaryDetailToHTML {


// constants
static public final String EXCEPTION_SHORTCUT_PARSING = "ShortCutParsing";
/**
 * Element names are compared case-insensitively against each element's qualified name, so "GROUP"
 * and "group" match the same constant.
 */
static public final String MASTER_NODE = "summaryDetailList";
static public final String UPDATED_NODE = "lastUpdated";
static public final String HEADER_TITLE_NODE = "headerTitle";
static public final String HEADER_SUMMARY_NODE= "headerSummary";
static public final String GROUP_NODE = "group";
static public final String NAME_NODE = "name";
static public final String ITEM_LIST_NODE = "itemList";
static public final String ITEM_NODE = "item";
static public final String TITLE_NODE = "title";
static public final String CATEGORY_NODE = "categoryCode";
static public final String TEXT_NODE = "text";


// members
private int fileLocateMethod;		// method to locate the input file (0-regular full path,2-program path)
/**
 * An empty name makes loadData return false without parsing anything.
 */
private String fileName;
/**
 * When true, parsing stops right after the lastUpdated element closes, so htmlText is never built
 * in that run.
 */
private boolean parseLastUpdatedOnly;
/**
 * An empty value or "ALL" keeps every item; any other value keeps only items whose comma-separated
 * category list contains it.
 */
private String filterCategoryCode;
/**
 * Cleared at the start of each loadData call and filled only when that call fails.
 */
private String errorMessage;
private String lastUpdatedText;
/**
 * The handler replaces this at the start of each parse, so it holds only the last run's page.
 */
private String htmlText = "";


// constructors
public IBF_LoadXMLSummaryDetailToHTML()
{
	// With an empty file name, loadData returns false until setFileName supplies a name.
	this("",false);
}


public IBF_LoadXMLSummaryDetailToHTML(String aFileName,boolean aParseLastUpdatedOnly)
{
	errorMessage = "";

	// By default the file is looked up as a class-path resource rather than as a filesystem path.
	setFileLocateMethod(2);

	setFileName(aFileName);
	setParseLastUpdatedOnly(aParseLastUpdatedOnly);
	setFilterCategoryCode("");
}


// methods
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
 * Returns true when the parse finishes, or when it stops on purpose after lastUpdated; returns
 * false and sets errorMessage on an empty name or any other exception.
 */
public boolean loadData()
{
	String mSummaryMessage;
	SAXParserFactory mFactory;
	SAXParser mParser;
	LoadDataHandler mLoadHandler;
	File mFile;
	FileInputStream mFileInputStream;
	InputStream mInputStream;
	URL mURL;

boolean mResult;

	errorMessage = "";
	mResult = true;

	if(fileName.length() > 0)
	{
		// Prefix for the console message that is printed whenever parsing fails.
		mSummaryMessage = "A problem occurred while parsing the '" + fileName + "' file. ";
		try
		{
			// create an SAXParserFactory object
			mFactory = SAXParserFactory.newInstance();

			// do not resolve external entities
			mFactory.setFeature("http://xml.org/sax/features/external-general-entities",false);
			mFactory.setFeature("http://xml.org/sax/features/external-parameter-entities",false);

			// use the factory to create an SAXParser
			mParser = mFactory.newSAXParser();

			// create an instance of the Data Handler
			mLoadHandler = new LoadDataHandler();

			// Value 0 treats fileName as a filesystem path.
			if(fileLocateMethod == 0)
			{
				// open file input stream for XML file
				mFile = new File(fileName);
				mFileInputStream = new FileInputStream(mFile);

				// parse the XML file
				mParser.parse(mFileInputStream,mLoadHandler);
			}
			else if(fileLocateMethod == 2)
			{
				// getSystemResource returns null for an unknown name, so openStream then throws a
				// NullPointerException, and the generic catch below reports it as a failure.
				mURL = ClassLoader.getSystemResource(fileName);
				mInputStream = mURL.openStream();

				mParser.parse(mInputStream,mLoadHandler);
			}
		}
		catch(SAXException exception)
		{
			// The marker thrown in endElement when only lastUpdated is wanted ends up here; it is
			// not an error, so mResult stays true.
			if(exception.getMessage().equalsIgnoreCase(EXCEPTION_SHORTCUT_PARSING) == false)
			{
				// had a problem
				mResult = false;
				errorMessage = "Caught a " + exception.getClass() + "\n with message: " + exception.getMessage();

				System.out.println(mSummaryMessage + " " + errorMessage);
			}
		}
		catch(Exception exception)
		{
			// had a problem
			mResult = false;
			errorMessage = "Caught a " + exception.getClass() + "\n with message: " + exception.getMessage();

			System.out.println(mSummaryMessage + " " + errorMessage);
		}
	}
	else
	{
		// No parse is attempted, so htmlText and lastUpdatedText keep their values from any
		// earlier run.
		mResult = false;
		errorMessage = "No file name provided to be processed.";
	}

	return mResult;
}


/**
 * Receives the SAX callbacks and writes its results straight into the outer object's htmlText and
 * lastUpdatedText fields.
 */
private class LoadDataHandler extends DefaultHandler
{
	// constants
	public static final int STATE_MASTER = 0;
	public static final int STATE_GROUP = 1;
	public static final int STATE_ITEM_LIST = 2;

	// members
	private String currentElement;
	/**
	 * Set only when a master, group or itemList element starts, and kept until the next of those
	 * starts, so it decides which buffer the character data goes to.
	 */
	private int currentState;
	private String dataBuffer;
	private String dataHeaderTitle;
	private String dataHeaderSummary;
	private String dataName;
	private String dataTitle;
	private String dataCategory;
	private String dataText;
	/**
	 * listTitles and listText are parallel lists: entry i of each belongs to the same kept item.
	 */
	private ArrayList listTitles;
	private ArrayList listText;


	// constructors
	public LoadDataHandler()
	{
		super();
		// Resets the shared outputs so that each parse starts from empty strings.
		htmlText = "";
		lastUpdatedText = "";
		dataHeaderTitle = "";
		dataHeaderSummary = "";
		dataName = "";
		listTitles = new ArrayList();
		listText = new ArrayList();
	}


	// methods
	public void startElement(String aNameSpaceURI,String aLocalName,String aQualifiedName,Attributes aAttributes) throws SAXException
	{
		// set the current element being processed
		currentElement = aQualifiedName;

		if(currentElement.equalsIgnoreCase(MASTER_NODE))
		{
			currentState = STATE_MASTER;
		}
		else if(currentElement.equalsIgnoreCase(GROUP_NODE))
		{
			currentState = STATE_GROUP;
			// Each group starts with an empty name, so a name cannot carry over into the next
			// group.
			dataName = "";
		}
		else if(currentElement.equalsIgnoreCase(ITEM_LIST_NODE))
		{
			currentState = STATE_ITEM_LIST;
		}
		else if(currentElement.equalsIgnoreCase(ITEM_NODE))
		{
			// Clears the item buffers so that the fields of the previous item do not leak into
			// this one.
			dataTitle = "";
			dataCategory = "";
			dataText = "";
		}
	}


	public void characters(char[] aCharData,int aStartPos,int aLength) throws SAXException
	{
		// Chunks are appended rather than assigned, because a SAX parser may split one text node
		// across several characters calls.
		dataBuffer = new String(aCharData,aStartPos,aLength);

		if(dataBuffer.length() > 0)
		{
			if(currentState == STATE_MASTER)
			{
				if(currentElement.equalsIgnoreCase(UPDATED_NODE))
				{
					lastUpdatedText += dataBuffer;
				}
				else if(currentElement.equalsIgnoreCase(HEADER_TITLE_NODE))
				{
					dataHeaderTitle += dataBuffer;
				}
				else if(currentElement.equalsIgnoreCase(HEADER_SUMMARY_NODE))
				{
					dataHeaderSummary += dataBuffer;
				}
			}
			else if(currentState == STATE_GROUP)
			{
				// In the group state, every chunk is added to the group name, whatever element is
				// current.
				dataName += dataBuffer;
			}
			else if(currentState == STATE_ITEM_LIST)
			{
				if(currentElement.equalsIgnoreCase(TITLE_NODE))
				{
					dataTitle += dataBuffer;
				}
				else if(currentElement.equalsIgnoreCase(CATEGORY_NODE))
				{
					dataCategory += dataBuffer;
				}
				else if(currentElement.equalsIgnoreCase(TEXT_NODE))
				{
					dataText += dataBuffer;
				}
			}
		}
	}


	public void endElement(String aNameSpaceURI,String aLocalName,String aQualifiedName) throws SAXException
	{
		if(aQualifiedName.equalsIgnoreCase(MASTER_NODE))
		{
			// The page is built only once the whole list has been read, because the summary and
			// detail passes both need every item.
			addHTMLHeader();
			addHTMLSummaryText();
			addHTMLDetailText();
			addHTMLFooter();
		}
		else if(aQualifiedName.equalsIgnoreCase(UPDATED_NODE))
		{
			if(parseLastUpdatedOnly == true)
			{
				// Stops the parse at once; loadData recognises this message and still returns
				// true.
				throw new SAXException(EXCEPTION_SHORTCUT_PARSING);
			}
		}
		else if(aQualifiedName.equalsIgnoreCase(ITEM_NODE))
		{
			if(checkCategoryFilter() == true)
			{
				// Items with an empty title are dropped even if they have text.
				if(dataTitle.length() > 0)
				{
					// Prefixes the group name so the HTML passes can split it off again, for
					// example group "Safety" and title "Recall" become "Safety|Recall", and an
					// item with no group becomes "|Recall".
					dataTitle = dataName + "|" + dataTitle;
					listTitles.add(dataTitle);
					listText.add(dataText);
				}
			}
		}
	}


	/**
	 * Returns true when the current item should be kept. For example, filter "A" with category "b,
	 * a" gives the tokens "b" and "a" after trimming, and "a" matches without regard to case.
	 */
	private boolean checkCategoryFilter()
	{
	boolean mResult;

	StringTokenizer mTokenizer;
	String mCategoryItem;

		mResult = false;

		// An empty filter, a filter of "ALL", or an item whose category is "ALL" keeps the item
		// without tokenizing.
		if(filterCategoryCode.length() != 0 && filterCategoryCode.equalsIgnoreCase("ALL") == false
			&& dataCategory.trim().equalsIgnoreCase("ALL") == false)
		{
			mTokenizer = new StringTokenizer(dataCategory,",");
			while(mTokenizer.hasMoreTokens() == true)
			{
				mCategoryItem = mTokenizer.nextToken().trim();
				if(mCategoryItem.equalsIgnoreCase(filterCategoryCode) == true)
				{
					mResult = true;
					break;
				}
			}
		}
		else
		{
			// need to include it
			mResult = true;
		}

		return mResult;
	}


	private void addHTMLHeader()
	{
		// add header
		htmlText = "<html>";
		htmlText += "<head>";
		htmlText += "<style type=\"text/css\">";
		htmlText += "ol.none {list-style-type: none}";
		htmlText += "ol.decimal {list-style-type: decimal}";
		htmlText += "ol.lower-alpha {list-style-type: lower-alpha}";
		htmlText += "ul.circle {list-style-type: circle}";
		htmlText += "</style>";
		htmlText += "</head>";
		htmlText += "<body style=\"font-family: arial, helvetica, sans-serif\">";

		// The TOP anchor is the target of each "[Go Top]" link in the detail sections; the title
		// and summary are inserted as is, so any markup they contain is kept.
		htmlText += "<a id=TOP style=\"font-size:x-large\"><u>" + dataHeaderTitle + "</u></a>";
		htmlText += dataHeaderSummary;
	}



	private void addHTMLSummaryText()
	{
	int i;
	String mTitle;
	String mText;
	String mGroupName;
	String mReference;
	String mPrevGroupName;


		mPrevGroupName = "";
		for(i=0;i < listTitles.size();i++)
		{
			mTitle = (String)listTitles.get(i);
			mText = (String)listText.get(i);

			// generate a numeric reference using a three digit number
			mReference = (i+100) + "";

			// A leading "|" means the item had no group name, so the group is empty and the title
			// is the rest of the string.
			if(mTitle.startsWith("|") == true)
			{
				mGroupName = "";
				mTitle = mTitle.substring(1);
			}
			else
			{
				// Otherwise IBF_UtilStr is given the stored string and the "|" separator to get
				// the group part and the title part.
				mGroupName = IBF_UtilStr.getLeftOf(mTitle,"|");
				mTitle = IBF_UtilStr.getRightOf(mTitle,"|");
			}

			// The i == 0 test opens the first list even when the first group name is empty and so
			// equals the initial mPrevGroupName.
			if(mGroupName.equalsIgnoreCase(mPrevGroupName) == false || i == 0)
			{
				if(i > 0)
				{
					htmlText += "</ul>";
				}

				if(mGroupName.length() > 0)
				{
					htmlText += "<br><b><u>" + mGroupName + "</u></b>";
				}
				htmlText += "<ul class=\"circle\">";
				mPrevGroupName = mGroupName;
			}

			// A title links to its detail section only when it has text, because addHTMLDetailText
			// writes a section only in that case.
			if(mTitle.length() > 0)
			{
				if(mText.length() > 0)
				{
					htmlText += "<li><a href=#" + mReference + ">" + mTitle + "</a></li>";
				}
				else
				{
					htmlText += "<li>" + mTitle + "</li>";
				}
			}
		}
		// Closes the list that was opened for the last group.
		htmlText += "</ul>";
		htmlText += "<br>";
	}


	/**
	 * Walks the same lists in the same order as addHTMLSummaryText, so index i gives the same
	 * reference in both passes, for example i = 0 gives "100".
	 */
	private void addHTMLDetailText()
	{
	int i;
	String mTitle;
	String mText;
	String mReference;

		for(i=0;i < listTitles.size();i++)
		{
			mTitle = (String)listTitles.get(i);
			mText = (String)listText.get(i);

			// generate a numeric reference using a three digit number
			mReference = (i+100) + "";

			// Strips the group prefix in the same way as the summary pass, but the group name is
			// not used here.
			if(mTitle.startsWith("|") == true)
			{
				mTitle = mTitle.substring(1);
			}
			else
			{
				mTitle = IBF_UtilStr.getRightOf(mTitle,"|");
			}

			if(mText.length() > 0)
			{
				htmlText += "<hr>";
				htmlText += "<table width=\"100%\" border=\"0\">";
				htmlText += "<tr>";
				// This id is the target of the summary link with the same reference number.
				htmlText += "<td style=\"font-size:large\" id=" + mReference + ">" + mTitle + "</td>";
				htmlText += "<td align=\"right\"><a href=#TOP>[Go Top]</a></td>";
				htmlText += "</tr>";
				htmlText += "</table>";
				htmlText += mText;
				htmlText += "<br>";
			}
		}
	}


	private void addHTMLFooter()
	{
		htmlText += "</body>";
		htmlText += "</html>";
	}
}


}
