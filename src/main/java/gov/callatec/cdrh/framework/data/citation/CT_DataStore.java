/*
 * Loads citation records from an XML file into a Lucene index with a streaming SAX parse. loadData
 * builds a parser and hands it a LoadDataHandler. The handler collects the text of each child
 * element of a PROD_CITES element, keyed by element name. When that record closes, the handler
 * builds one Lucene document on the outer document field and adds it to the IndexWriter passed in.
 * Only records whose reference number begins with "21 CFR" or "FDCA" and whose status is "T" are
 * written. Each document carries stored display copies of the values plus derived sort keys for
 * tree order and ID order.
 */
package gov.callatec.cdrh.framework.data.citation;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;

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

public class CT_DataStore
{
	/**
	 * Element name that marks one record; the start and end handlers both match it ignoring case.
	 */
	public static final String CITATION												= "PROD_CITES";
	public static final String CT_CENTER_ID 					=		 "CenterID";
	public static final String CT_ID 								=        "CiteID";
	public static final String CT_PARENT_ID 	 	  		    	=        "ParentCiteID"; 
	public static final String CT_HAS_SUB_CITES 			    		 =        "HasSubCites";
	public static final String CT_STATUS                          =        "Status";
	public static final String CT_REV_DATE                = 	   "RevisionDate";
	public static final String CT_REF_NO                   =         "RefNo";
	public static final String CT_483_PRINT_TYPE    	           =	    "x0034_83PrintType";
	public static final String CT_SHORT_DESC        	=      			 "ShortDesc";
	public static final String CT_LONG_DESC   	                     =   "LongDesc";
	public static final String CT_COMP_LANG			  		 =     "ComplianceLanguage";
	public static final String CT_NOTES		       	 			     =        "Notes";
    public static final String CT_REF_NO_TEXT 	  	 		  = "RefNoText";
	public static final String CT_SHORT_DESC_TEXT						  =  "ShortDescText";
	public static final String CT_LONG_DESC_TEXT		    	              = 	"LongDescText"; 
	public static final String CT_PRINT_TYPE  	               =  "PrintType";
	public static final String CT_INCLUDE 	   =  	"Include"; 
	public static final String CT_TREESORT    =  	"TreeSort"; 
	public static final String CT_IDSORT   =   "CiteSort";
	
	/**
	 * Print-type values as they appear in the XML; getPrintType maps them, ignoring case, to the
	 * one-letter codes below, and those codes are what the index stores.
	 */
	public static final String  PRINT_NORMAL_TEXT = "Normal Printing";
	public static final String  PRINT_NO_483_TEXT = "Do Not Print on 483";
	public static final String  PRINT_NEVER_TEXT = "Do Not Ever Print on 483";

	public static final String  PRINT_NORMAL_CODE = "Y";
	public static final String  PRINT_NO_483_CODE = "N";
	public static final String  PRINT_NEVER_CODE = "X";

	private String fileName = "";
	private IndexWriter writer;
	/**
	 * Record under construction: the inner handler replaces it at each PROD_CITES start tag and
	 * hands it to the writer at the matching end tag.
	 */
	private Document document;
	
	/**
	 * When a long description ends with this marker, the text is cut back to its last period.
	 */
	private static final String LONG_DESC_END_TEXT = "***";	

	/**
	 * The writer belongs to the caller; this class only calls addDocument on it and never opens or
	 * closes it.
	 */
	public CT_DataStore(String aFileName, IndexWriter aWriter)
	{
		fileName = aFileName;
		writer = aWriter;
	}
	/**
	 * Parses the whole file in one pass; any failure to open or parse is printed and ends the load, so
	 * documents already added stay in the index.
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
		 * Name of the most recently opened element, so text is filed under whichever element
		 * opened last.
		 */
		private String currentNode;
		/**
		 * Text per element name for the current record; created once per parse in startDocument
		 * and cleared at each record start.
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
				if (currentNode.equalsIgnoreCase(CITATION))
			    {
					// Create a new record here, add everything to it
					document = new Document();
					nodeColumnData.clear();
			    }
		}
		/**
		 * SAX may deliver one element's text in several chunks, so each non-blank chunk is
		 * appended to the value already stored under the element name. Whitespace-only chunks,
		 * such as indentation between tags, are skipped. For example, "Quality " then "System" is
		 * stored as "Quality System".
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
			String mCiteID = "";
			String mParentCiteID = "";
			String mRefNo = "";
			String mStatus = "";
			String mPrintType = "";
			String mShortDesc = "";
			String mLongDesc = "";
			String mRevDate = "";
			String mNotes = "";
			
			// Only the record's closing tag does any work; closing tags of its child fields fall
			// through with nothing done.
			if (aQualifiedName.equalsIgnoreCase(CITATION))
			{
				mCiteID = nodeColumnData.getText(CT_ID).trim();
				mParentCiteID = nodeColumnData.getText(CT_PARENT_ID).trim();
				mRefNo = nodeColumnData.getText(CT_REF_NO).trim();
				mStatus = nodeColumnData.getText(CT_STATUS).trim();
				mShortDesc = nodeColumnData.getText(CT_SHORT_DESC).trim();
				mLongDesc = nodeColumnData.getText(CT_LONG_DESC).trim();
				mPrintType = nodeColumnData.getText(CT_483_PRINT_TYPE).trim();
				mRevDate = nodeColumnData.getText(CT_REV_DATE).trim();
				mNotes = nodeColumnData.getText(CT_NOTES).trim();

				// Cut the long description back to its last full sentence when it ends with the marker
				if (mLongDesc.endsWith(LONG_DESC_END_TEXT))
				{
				    // Example: "Keep records. Extra text ***" has its last period after "records",
				    // so the result is "Keep records."; with no period, or one only at index 0,
				    // the text is kept whole, marker included.
				    int mPosition = mLongDesc.lastIndexOf(".");
				    if (mPosition > 0)
				    {
				    	mLongDesc = mLongDesc.substring(0,mPosition + 1).trim();
				    	System.out.println(mLongDesc);
				    }
				}
				
				// Only use regulations and statutes with the status "T"
				if ((mRefNo.startsWith("21 CFR") || mRefNo.startsWith("FDCA")) && mStatus.equalsIgnoreCase("T"))
				{
					// The prefix test above is case-sensitive and runs on the trimmed reference
					// number, while the status match ignores case. A failure while adding fields
					// or writing is printed and skips only this record, and parsing continues.
					try
					{
						// Field.Text indexes tokenized terms and stores the value; Keyword stores
						// one untokenized term for exact match and sorting; UnStored is searchable
						// but not retrievable; UnIndexed is stored for display only.
						document.add(Field.Text(CT_ID, mCiteID));
						document.add(Field.Keyword(CT_PARENT_ID, mParentCiteID));
						document.add(Field.Keyword(CT_STATUS, mStatus));
						document.add(Field.Keyword(CT_INCLUDE, "Y"));
						// The tree key is built from the upper-cased reference and the lower-cased
						// short description, so keys from differently cased input compare the same
						// way.
						document.add(Field.Keyword(CT_TREESORT, getTreeSortText(mRefNo.toUpperCase(), mShortDesc.toLowerCase())));
						// Zero-padding the ID to five characters makes string order match numeric
						// order, e.g. "42" becomes "00042" and sorts before "00105".
						document.add(Field.Keyword(CT_IDSORT, IBF_UtilStr.padBefore(mCiteID.trim(), '0', 5)));
						// The reference number is indexed lower-cased for search, while the
						// untouched value is stored separately under RefNoText for display.
						document.add(Field.Text(CT_REF_NO, mRefNo.toLowerCase()));
					//  Note, text not stored, only for search			
					document.add(Field.UnStored(CT_SHORT_DESC, mShortDesc.toLowerCase()));
					document.add(Field.UnIndexed(CT_REV_DATE, mRevDate));
					document.add(Field.UnIndexed(CT_REF_NO_TEXT, mRefNo));
					document.add(Field.UnIndexed(CT_PRINT_TYPE, getPrintType(mPrintType)));
					document.add(Field.UnIndexed(CT_SHORT_DESC_TEXT, mShortDesc));
					document.add(Field.UnIndexed(CT_LONG_DESC_TEXT, mLongDesc));
					document.add(Field.UnIndexed(CT_NOTES, mNotes));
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

		/**
		 * Builds a sort key that orders citations by part and section number, then by short
		 * description. The caller passes an upper-cased reference that already begins with "21
		 * CFR" or "FDCA", so any reference not starting with "21 CFR" takes the FDCA branch.
		 */
		private String getTreeSortText(String aRefNo, String aShortDesc)
		{
			String mResult = "";
			if (aRefNo.startsWith("21 CFR Part 111"))
			{
				mResult = "21CFRPART111";
				String mOtherText = aRefNo.substring(15).trim();
				if (mOtherText.startsWith("."))
				{
					// Takes up to three characters after the period; a section with fewer
					// than three digits after it is zero-padded to three.
					mResult = mResult + IBF_UtilStr.padBefore(mOtherText.substring(1, Math.min(4, mOtherText.length())), '0', 3) + aShortDesc;
				}
				else
				{
					// Assume if no period, then use zero
					mResult = mResult + "000" + aShortDesc;					
				}
			}
			// Example: "21 CFR 820.30(A)" leaves "820.30(A)", which splits into "820" and "30(A)".
			// Dropping "(A)" and padding each part to four digits gives "21CFR08200030", followed
			// by the short description.
			if (aRefNo.startsWith("21 CFR"))
			{
				// 6 is the length of "21 CFR", so this keeps only the part and section text.
				String mOtherText = aRefNo.substring(6).trim();
				String mPart1 = IBF_UtilStr.getLeftOf(mOtherText, ".", true);
				String mPart2 = IBF_UtilStr.getRightOf(mOtherText, ".", false);
				// strip off any subsection in parentheses from part 2
				if (mPart2.length() > 0)
				{
					mPart2 = IBF_UtilStr.getLeftOf(mPart2, "(", true);
				}
				
				mResult = "21CFR" + IBF_UtilStr.padBefore(mPart1, '0', 4)
					       + IBF_UtilStr.padBefore(mPart2, '0', 4) + aShortDesc;
			}
			else
			{
				// Example: "FDCA 501(A)" leaves "501(A)", the subsection is dropped, and padding
				// to three digits gives "FDCA501" plus the short description.
				mResult = "FDCA";
				String mOtherText = aRefNo.substring(4).trim();
				// need to trim off the part 2 and part 3, i.e. the part a in (a) or the part ii in  (ii)
				mOtherText = IBF_UtilStr.getLeftOf(mOtherText, "(", true);
				mResult = mResult + IBF_UtilStr.padBefore(mOtherText, '0', 3) + aShortDesc;				
			}
			return mResult;
		}

		/**
		 * Maps the XML print-type text to its stored code, ignoring case; any other value,
		 * including an empty one, becomes the normal code "Y".
		 */
		private String getPrintType(String aPrintType)
		{
			String mResult = "";
			if (aPrintType.equalsIgnoreCase(PRINT_NO_483_TEXT))
			{
				mResult = PRINT_NO_483_CODE;
			}
			else if (aPrintType.equalsIgnoreCase(PRINT_NEVER_TEXT))
			{
				mResult = PRINT_NEVER_CODE;
			}
			else
			{
				mResult = PRINT_NORMAL_CODE;				
			}
			return mResult;
		 }	
	}
}
