/*
 * Checks an XML data file of products against fixed lists of required constituent codes and
 * collects readable error lines. validateData streams the file through a SAX handler with external
 * entity and DTD loading turned off. The handler gathers each product's brand, sub-brand and the
 * codes in its six lists, and when a product element closes it compares each list with its master
 * array. Missing and leftover codes are turned into names through the code-to-name table built in
 * the constructor and appended to the shared error list, which getErrorList hands back.
 */
package gov.callatec.cdrh.apps.ctp;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Properties;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CTP_DataValidater
{
	/**
	 * The handler matches element names against these tags without regard to case.
	 */
	public static final String NODE_PRODUCT_ITEM = "productIdentificationItem";
	public static final String NODE_PRODUCT_BRAND = "productBrand";
	public static final String NODE_PRODUCT_SUBBRAND = "productSubbrand";
	public static final String NODE_ISO_LIST = "isoRegimenList";
	public static final String NODE_INTENSE_LIST = "IntenseRegimenList";
	public static final String NODE_OTHER_LIST = "otherRegimenList";
	public static final String NODE_FILLER_LIST = "cigaretteFillerList";
	public static final String NODE_SMOKELESS_LIST = "smokelessTobaccoList";
	public static final String NODE_RYO_LIST = "ryoList";
	public static final String NODE_HPHC_NAME = "hphcName";

	/**
	 * Headings printed above each list's errors in the report.
	 */
	public static final String ISO_NAME = "Cigarette Smoke: ISO Regimen";
	public static final String INTENSE_NAME = "Cigarette Smoke: Intense Regimen";
	public static final String OTHER_NAME = "Cigarette Smoke: Other Regimen";
	public static final String FILLER_NAME = "Cigarette Filler";
	public static final String SMOKELESS_NAME = "Smokeless Tobacco";
	public static final String RYO_NAME = "Roll-Your-Own Tobacco";

	/**
	 * Each code in a master array must appear exactly once in its data list, and the three smoke
	 * regimen lists share LIST_REGIMEN. The order of each array sets the order of its "missing"
	 * lines.
	 */
	public static final String LIST_REGIMEN[] = { "ACE", "ACR", "ACRY", "AMI4", "AMI1", "AMI2", "AM", "BEN", "BE",
												  "BUT13", "CM", "CRO", "FOR", "ISO", "NNK", "NIT", "NNN", "TOL" };
	public static final String LIST_FILLER[] = { "AM", "ARS", "CAD", "NIT", "NNK", "NNN" };
	public static final String LIST_SMOKELESS[] = { "NNK", "ACE", "ARS", "BE", "CAD", "CRO", "FOR", "NNN", "NIF", "NIT" };
	public static final String LIST_RYO[] = { "NNK", "AM", "ARS", "CAD", "NNN", "NIT" };


	/**
	 * Path of the XML file to read; an empty string makes validateData record an error instead of
	 * parsing.
	 */
	private String dateFileName;
	/**
	 * Report lines in output order. The list is kept across calls, so each validateData call
	 * appends to it rather than replacing it.
	 */
	private ArrayList listErrors;
	/**
	 * Lookup from each constituent code in the master arrays to the name shown in messages.
	 */
	private Properties listConstituentCodeName;


	/**
	 * Builds the name table up front so it is ready before any validateData call needs it.
	 */
	public CTP_DataValidater( String aDataFileName )
	{
		dateFileName = aDataFileName;

		listErrors = new ArrayList();
		buildConstituentNameList();
	}


	/**
	 * Returns the list itself, so later validateData calls keep adding to what the caller already
	 * holds.
	 */
	public ArrayList getErrorList()
	{
		return listErrors;
	}


	/**
	 * Runs one parse over the file. Any failure, such as a missing file, malformed XML or parser
	 * setup, ends the parse and adds one error line with the exception message after any lines
	 * already added for earlier products.
	 */
	public void validateData()
	{
		if ( dateFileName.length() > 0 )
		{
			try {
				SAXParserFactory mFactory = SAXParserFactory.newInstance();
				// keep external entities and DTDs out of the parse
				mFactory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
				mFactory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
				mFactory.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
				SAXParser mParser = mFactory.newSAXParser();

				// A new handler per call, so the product counter and lists start clean for each
				// parse.
				LoadValidateDataHandler mLoadHandler = new LoadValidateDataHandler();

				File mFile = new File( dateFileName );
				// try-with-resources closes the stream whether the parse succeeds or throws.
				try ( FileInputStream mFileInputStream = new FileInputStream( mFile ) )
				{
					mParser.parse( mFileInputStream, mLoadHandler );
				}

			}
			catch (Exception aException)
			{
				listErrors.add( "Issue detected during the data validation process: " + aException.getMessage() );
				aException.printStackTrace();
			}
		}
		else
		{
			listErrors.add( "No data file provided." );
		}
	}


	/**
	 * Replaces the whole table on each call. Its keys must match the codes in the master arrays,
	 * because checkListItems looks names up by those codes.
	 */
	public void buildConstituentNameList( )
	{
		listConstituentCodeName = new Properties();
		listConstituentCodeName.setProperty( "ACE", "Acetaldehyde" );
		listConstituentCodeName.setProperty( "ACR", "Acrolein" );
		listConstituentCodeName.setProperty( "ACRY", "Acrylonitrile" );
		listConstituentCodeName.setProperty( "ARS", "Arsenic" );
		listConstituentCodeName.setProperty( "AM", "Ammonia" );
		listConstituentCodeName.setProperty( "AMI1", "1-Aminonaphthalene" );
		listConstituentCodeName.setProperty( "AMI2", "2-Aminonaphthalene" );
		listConstituentCodeName.setProperty( "AMI4", "4-Aminobiphenyl" );
		listConstituentCodeName.setProperty( "BE", "Benzo[a]pyrene" );
		listConstituentCodeName.setProperty( "BEN", "Benzene" );
		listConstituentCodeName.setProperty( "BUT13", "1,3-Butadiene" );
		listConstituentCodeName.setProperty( "CAD", "Cadmium" );
		listConstituentCodeName.setProperty( "CM", "Carbon monoxide" );
		listConstituentCodeName.setProperty( "CRO", "Crotonaldehde" );
		listConstituentCodeName.setProperty( "FOR", "Formaldehyde" );
		listConstituentCodeName.setProperty( "ISO", "Isoprene" );
		listConstituentCodeName.setProperty( "NIF", "Nicotine (Free)" );
		listConstituentCodeName.setProperty( "NIT", "Nicotine (total)" );
		listConstituentCodeName.setProperty( "NNK", "4-(methylnitrosmaino)-1-(3-pyridyl)-1-butanone (NNK)" );
		listConstituentCodeName.setProperty( "NNN", "N-nitrosonornicotine (NNN)" );
		listConstituentCodeName.setProperty( "TOL", "Toluene" );
	}



	/**
	 * Tracks the open element through nodeGrouping and currentList and gathers text for the brand,
	 * the sub-brand and each hphcName. It validates one product at each productIdentificationItem
	 * end tag.
	 */
	private class LoadValidateDataHandler extends DefaultHandler
	{
		/**
		 * The group value tells characters() which buffer receives text; GROUP_LIST,
		 * GROUP_PRODUCT_ITEM and GROUP_NONE take none.
		 */
		private static final int GROUP_NONE = 0;
		private static final int GROUP_PRODUCT_ITEM = 1;
		private static final int GROUP_BRAND_NAME = 2;
		private static final int GROUP_BRAND_SUBNAME = 3;
		private static final int GROUP_LIST = 4;
		private static final int GROUP_HPHC_NAME = 5;

		private String currentNode;
		private int nodeGrouping;
		/**
		 * One-based count of closed products, used to label report lines such as "Product 3".
		 */
		private int productIndex;

		private String productBrand;
		private String productSubBrand;
		private String hphcName;

		private ArrayList listISO;
		private ArrayList listIntense;
		private ArrayList listOther;
		private ArrayList listFiller;
		private ArrayList listSmokeless;
		private ArrayList listRYO;
		/**
		 * Points at whichever of the six lists was opened last; each closing hphcName element is
		 * added here.
		 */
		private ArrayList currentList;

		/**
		 * Becomes true once the current product's heading has been written, so the heading appears
		 * once however many of its lists fail.
		 */
		private boolean productIssueStatus;


		/**
		 * The lists are created once per document and then cleared for each product rather than
		 * created again.
		 */
		public void startDocument()
			throws SAXException 
		{
			listISO = new ArrayList();
			listIntense = new ArrayList();
			listOther = new ArrayList();
			listFiller = new ArrayList();
			listSmokeless = new ArrayList();
			listRYO = new ArrayList();

			productIndex = 0;
		}


		public void startElement( String aNameSpaceURI, String aLocalName, String aQualifiedName, Attributes aAttributes )
			throws SAXException 
		{
			// The qualified name is used here, so a namespace prefix on a tag would stop it from
			// matching.
			currentNode = aQualifiedName;

			if ( currentNode.equalsIgnoreCase( NODE_PRODUCT_ITEM ) )
			{
				nodeGrouping = GROUP_PRODUCT_ITEM;

				// prepare for a new product
				productBrand = "";
				productSubBrand = "";
				listISO.clear();
				listIntense.clear();
				listOther.clear();
				listFiller.clear();
				listSmokeless.clear();
				listRYO.clear();
			}
			else if ( currentNode.equalsIgnoreCase( NODE_PRODUCT_BRAND ) )
				nodeGrouping = GROUP_BRAND_NAME;
			else if ( currentNode.equalsIgnoreCase( NODE_PRODUCT_SUBBRAND ) )
				nodeGrouping = GROUP_BRAND_SUBNAME;
			else if ( currentNode.equalsIgnoreCase( NODE_ISO_LIST ) )
			{
				nodeGrouping = GROUP_LIST;
				currentList = listISO;
			}
			else if ( currentNode.equalsIgnoreCase( NODE_INTENSE_LIST ) )
			{
				nodeGrouping = GROUP_LIST;
				currentList = listIntense;
			}
			else if ( currentNode.equalsIgnoreCase( NODE_OTHER_LIST ) )
			{
				nodeGrouping = GROUP_LIST;
				currentList = listOther;
			}
			else if ( currentNode.equalsIgnoreCase( NODE_FILLER_LIST ) )
			{
				nodeGrouping = GROUP_LIST;
				currentList = listFiller;
			}
			else if ( currentNode.equalsIgnoreCase( NODE_SMOKELESS_LIST ) )
			{
				nodeGrouping = GROUP_LIST;
				currentList = listSmokeless;
			}
			else if ( currentNode.equalsIgnoreCase( NODE_RYO_LIST ) )
			{
				nodeGrouping = GROUP_LIST;
				currentList = listRYO;
			}
			else if ( currentNode.equalsIgnoreCase( NODE_HPHC_NAME ) )
			{
				nodeGrouping = GROUP_HPHC_NAME;
				// Reset so that text from the previous hphcName does not carry over.
				hphcName = "";
			}
			else 
				nodeGrouping = GROUP_NONE;
		}


		public void characters( char[] aCharData, int aStartPos, int aLength )
			throws SAXException
		{
			// SAX may split one element's text across several calls, so each branch appends rather
			// than assigns.
			String mText = new String( aCharData, aStartPos, aLength );

			if ( nodeGrouping == GROUP_BRAND_NAME )
				productBrand = productBrand + mText;
			else if ( nodeGrouping == GROUP_BRAND_SUBNAME )
				productSubBrand = productSubBrand + mText;
			else if ( nodeGrouping == GROUP_HPHC_NAME )
				hphcName = hphcName + mText;
		}


		public void endElement( String aNameSpaceURI, String aLocalName, String aQualifiedName )
			throws SAXException 
		{
			// The code is added to whichever list element was opened most recently.
			if ( aQualifiedName.equalsIgnoreCase( NODE_HPHC_NAME ) )
				currentList.add( hphcName );
			else if ( aQualifiedName.equalsIgnoreCase( NODE_PRODUCT_ITEM ) )
			{
				// The pre-increment makes the first product "Product 1". For example, brand "A"
				// with sub-brand "B" gives "Product 1 (A/B)", and sub-brand "B" alone gives
				// "Product 1 (B)".
				String mProduct = "Product " + ++productIndex;
				if ( productBrand.length() > 0 && productSubBrand.length() > 0 )
					mProduct = mProduct + " (" + productBrand + "/" + productSubBrand + ")";
				else if ( productBrand.length() > 0 )
					mProduct = mProduct + " (" + productBrand + ")";
				else if ( productSubBrand.length() > 0 )
					mProduct = mProduct + " (" + productSubBrand + ")";

				// This must happen before the six checks, which share the flag so the product
				// heading is printed only once.
				productIssueStatus = false; // reset flag. Product no issue.

				// check all lists within this product
				checkListItems( mProduct, CTP_DataValidater.ISO_NAME, CTP_DataValidater.LIST_REGIMEN, listISO );
				checkListItems( mProduct, CTP_DataValidater.INTENSE_NAME, CTP_DataValidater.LIST_REGIMEN, listIntense );
				checkListItems( mProduct, CTP_DataValidater.OTHER_NAME, CTP_DataValidater.LIST_REGIMEN, listOther );
				checkListItems( mProduct, CTP_DataValidater.FILLER_NAME, CTP_DataValidater.LIST_FILLER, listFiller );
				checkListItems( mProduct, CTP_DataValidater.SMOKELESS_NAME, CTP_DataValidater.LIST_SMOKELESS, listSmokeless );
				checkListItems( mProduct, CTP_DataValidater.RYO_NAME, CTP_DataValidater.LIST_RYO, listRYO );
			}
		}


		/**
		 * Compares one list against its master array and writes report lines. An empty data list
		 * is skipped entirely, so a list with no codes produces no errors. Matched entries are
		 * removed from aCheckList, so the caller's list is consumed.
		 */
		private void checkListItems( String aProduct, String aListName, String aMasterList[], ArrayList aCheckList )
		{
			if ( aCheckList.size() > 0 )
			{
				// The list header is written once, before its first missing or extra item.
				boolean mListOutputStatus = false;

				// ensure that all required items are in the list of data
				for ( int i = 0; i < aMasterList.length; i++ )
				{
					String mMasterItem = aMasterList[ i ];
					boolean mItemFound = false;

					// check if found within the data list
					for ( int j = 0; j < aCheckList.size(); j++ )
					{
						String mCheckItem = (String) aCheckList.get( j );

						// Matching ignores case. Removing the match leaves any second copy of the
						// same code for the extra-items pass. For example, an ISO list holding all
						// 18 regimen codes plus a second "ACE" ends this loop with one "ACE" left,
						// which is then reported as "Acetaldehyde is a duplicate".
						if ( mCheckItem.equalsIgnoreCase( mMasterItem ) )
						{
							// item found
							aCheckList.remove( j );
							mItemFound = true;
							break;
						}
					}

					// For example, a filler list lacking CAD in product 2 adds "Product 2", then "
					// Cigarette Filler", then "   - Cadmium is missing".
					if ( !mItemFound )
					{
						// produce an error for this data list
						if ( !productIssueStatus )
						{
							productIssueStatus = true;
							listErrors.add( aProduct );
						}

						if ( !mListOutputStatus )
						{
							mListOutputStatus = true;
							listErrors.add( "   " + aListName );
						}

						// The name is looked up by the master code, so missing lines follow the
						// master array order.
						String mHPHCName = (String) listConstituentCodeName.get( mMasterItem );
						listErrors.add( "   - " + mHPHCName + " is missing" );  // produce more specific error description
					}
				}

				// check for extra items within the list of data
				for ( int i = 0; i < aCheckList.size(); i++ )
				{
					// Everything left after the first pass is reported here under the "duplicate"
					// wording, whether it is a repeated code or a code not in the master array.
					String mCheckItem = (String) aCheckList.get( i );

					if ( !productIssueStatus )
					{
						productIssueStatus = true;
						listErrors.add( aProduct );
					}

					if ( !mListOutputStatus )
					{
						mListOutputStatus = true;
						listErrors.add( "   " + aListName );
					}

					String mHPHCName = (String) listConstituentCodeName.get( mCheckItem );
					listErrors.add( "   - " + mHPHCName + " is a duplicate" ); 
				}
			}
		}
	}
}
