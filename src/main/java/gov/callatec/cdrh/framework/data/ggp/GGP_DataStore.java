/*
 * Loads guidance records from an XML file into a Lucene index with a streaming SAX parse. loadData
 * hands the file to LoadDataHandler. The handler collects the text of each child element of a
 * Guidance element, keyed by element name. When that element closes, the handler builds one
 * document on the outer document field and adds it to the caller's IndexWriter. No record is
 * filtered out by its content.
 */
package gov.callatec.cdrh.framework.data.ggp;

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

public class GGP_DataStore
{
	/**
	 * Element name that marks one record, matched ignoring case.
	 */
	public static final String GGP							=	"Guidance";
	public static final String ID							=        "ID";
	public static final String DOCUMENT_TITLE 					=		 "DocumentTitle";
	public static final String OFFICE							=        "Office";
	public static final String DIVISION 	 	  		    	=        "Division"; 
	public static final String WEB_PAGE 			    			=        "WebPage";
	
	private String fileName = "";
	private IndexWriter writer;
	/**
	 * Record being built: the handler sets it at each Guidance start tag and writes it at the
	 * matching end tag.
	 */
	private Document document;
	
	/**
	 * The writer belongs to the caller; this class only adds documents to it.
	 */
	public GGP_DataStore(String aFileName, IndexWriter aWriter)
	{
		fileName = aFileName;
		writer = aWriter;
	}
	/**
	 * Any exception while opening or parsing is printed and ends the load; documents already added stay
	 * in the index.
	 */
	public void loadData()
	{
		String mProblemSummary = "Problem occurred while loading product codes.";
		try 
		{
    	    SAXParserFactory mFactory = SAXParserFactory.newInstance();
    	    // do not resolve external entities
    	    mFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    	    mFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    	    SAXParser mParser = mFactory.newSAXParser();
    	    LoadDataHandler mLoadHandler = new LoadDataHandler();
    	    File mFile = new File(fileName);
    	    FileInputStream mFileInputStream = new FileInputStream(mFile);
    	    mParser.parse(mFileInputStream, mLoadHandler);
		} 
		catch (Exception aException)
		{
		System.out.println(mProblemSummary + " caught a " + aException.getClass() +
		       "\n with message: " + aException.getMessage());
		}
	}
	private class LoadDataHandler extends DefaultHandler 
	{
		/**
		 * Name of the most recently opened element; incoming text is filed under it.
		 */
		private String currentNode;
		/**
		 * Per-record text keyed by element name, created once per parse and cleared at each
		 * Guidance start.
		 */
		private IBF_UtilProperties nodeColumnData;
		private String previousText;
		private String currentText;
		
		public void startDocument() throws SAXException 
		{
				nodeColumnData = new IBF_UtilProperties();
		}
		public void startElement(String aNameSpaceURI, 
                                 String aLocalName,  
	          	                 String aQualifiedName, 
	          	                 Attributes aAttributes) throws SAXException 
		{
			    currentNode = aQualifiedName;
				if (currentNode.equalsIgnoreCase(GGP))
			    {
					// Create a new record here, add everything to it
					document = new Document();
					nodeColumnData.clear();
			    }
		}
		/**
		 * One element's text can arrive in several chunks, so each non-blank chunk is appended to
		 * the value already kept for that element; whitespace-only chunks are dropped.
		 */
		public void characters(char[] aCharData, int aStartPos, int aLength) throws SAXException 
		{
				currentText = new String(aCharData,aStartPos,aLength);
				if (currentText.trim().length() > 0)				
				{
				    previousText = nodeColumnData.getProperty(currentNode,"");
				    nodeColumnData.setProperty(currentNode, previousText + currentText);
				}
		}
		public void endElement(String aNameSpaceURI, String aLocalName, String aQualifiedName) throws SAXException 
		{
			
			// Only the record's end tag does any work; end tags of its fields are ignored.
			if (aQualifiedName.equalsIgnoreCase(GGP))
			{
				// A failure while adding fields or writing is printed and skips just this record;
				// parsing goes on.
				try
				{
					// Index field names are the literal strings given here, such as
					// "DOCUMENT_TITLE", not the element names read from the XML, so searches must
					// use these names. The four Text fields are tokenized, indexed and stored;
					// WEB_PAGE is stored only, for display.
					document.add(Field.Text("ID", nodeColumnData.getText(ID)));
					document.add(Field.Text("DOCUMENT_TITLE", nodeColumnData.getText(DOCUMENT_TITLE)));
					document.add(Field.Text("OFFICE", nodeColumnData.getText(OFFICE)));
					document.add(Field.Text("DIVISION", nodeColumnData.getText(DIVISION)));
					document.add(Field.UnIndexed("WEB_PAGE", nodeColumnData.getText(WEB_PAGE)));
					writer.addDocument(document);
				}
			    catch (Exception aException)
			    {
				System.out.println(" caught a " + aException.getClass() +
				       "\n with message: " + aException.getMessage());

			    }
			}
		}
	}
}
