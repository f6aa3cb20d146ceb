/*
 * Saves an establishment list to one XML file and reads it back, with the file path built from two
 * configuration properties. Saving walks the list by index and streams one record element per item
 * through a SAX transformer handler, writing each field as a child text element named by the
 * shared constants. Loading parses the file with SAX and hands each record to an inner handler,
 * which rebuilds an item from the child values and appends it to the caller's list. Both
 * directions use the same element-name constants, so changing a name changes the file format for
 * reading and writing together.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Properties;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.helpers.AttributesImpl;

public class IBF_EstablishmentDataStore
{
  /**
   * Keys looked up in the configuration properties. The two values are joined with no separator,
   * so the location must already end in one: "data/" plus "est.xml" gives "data/est.xml", but
   * "data" gives "dataest.xml".
   */
  public final static String LIST_CONFIG_FILE_NAME = "EstablishmentList.FileName";
  public final static String LIST_CONFIG_FILE_LOCATION = "EstablishmentList.FileLocation";
  /**
   * Element and attribute names of the file format, used by both the writer and the load handler.
   * Renaming one means files written earlier lose that field on load, because the handler then
   * falls back to the field's default.
   */
  public final static String LIST_MASTER_NODE = "establishmentList";
  public final static String LIST_ITEM_NODE = "establishment";
  public final static String LIST_ITEM_NODE_ATTR_KEY = "key";
  public final static String LIST_NODE_ESTABLISHMENT_NAME = "establishmentName";
  public final static String LIST_NODE_DIVISION_NAME = "divisionName";
  public final static String LIST_NODE_FEI_REFERENCE_NUMBER = "feiReferenceNumber";
  public final static String LIST_NODE_CFN_REFERENCE_NUMBER = "cfnReferenceNumber";
  public final static String LIST_NODE_DUNS_REFERENCE_NUMBER = "dunsReferenceNumber";
  public final static String LIST_NODE_REGISTRATION_REFERENCE_NUMBER = "registrationReferenceNumber";
  public final static String LIST_NODE_OWNER_REFERENCE_NUMBER = "ownerReferenceNumber";
  public final static String LIST_NODE_INTERNET_HOME_PAGE = "internetHomePage";
  public final static String LIST_NODE_ESTABLISHMENT_COMMENT = "establishmentComment";
  public final static String LIST_NODE_PHYSICAL_ADDRESS_COUNTRY_OPTION = "physicalAddressCountryOption";
  public final static String LIST_NODE_PHYSICAL_ADDRESS_COUNTRY_NAME = "physicalAddressCountryName";
  public final static String LIST_NODE_PHYSICAL_ADDRESS_LINE1 = "physicalAddressLine1";
  public final static String LIST_NODE_PHYSICAL_ADDRESS_LINE2 = "physicalAddressLine2";
  public final static String LIST_NODE_PHYSICAL_ADDRESS_CITY_NAME = "physicalAddressCityName";
  public final static String LIST_NODE_PHYSICAL_ADDRESS_STATE_NAME = "physicalAddressStateName";
  public final static String LIST_NODE_PHYSICAL_ADDRESS_ZIP_CODE = "physicalAddressZipCode";
  public final static String LIST_NODE_PHYSICAL_ADDRESS_TELEPHONE = "physicalAddressTelephone";
  public final static String LIST_NODE_PHYSICAL_ADDRESS_FAX = "physicalAddressFax";
  public final static String LIST_NODE_MAILING_ADDRESS_COUNTRY_OPTION = "mailingAddressCountryOption";
  public final static String LIST_NODE_MAILING_ADDRESS_COUNTRY_NAME = "mailingAddressCountryName";
  public final static String LIST_NODE_MAILING_ADDRESS_LINE1 = "mailingAddressLine1";
  public final static String LIST_NODE_MAILING_ADDRESS_LINE2 = "mailingAddressLine2";
  public final static String LIST_NODE_MAILING_ADDRESS_CITY_NAME = "mailingAddressCityName";
  public final static String LIST_NODE_MAILING_ADDRESS_STATE_NAME = "mailingAddressStateName";
  public final static String LIST_NODE_MAILING_ADDRESS_ZIP_CODE = "mailingAddressZipCode";
  public final static String LIST_NODE_MAILING_ADDRESS_TELEPHONE = "mailingAddressTelephone";
  public final static String LIST_NODE_MAILING_ADDRESS_FAX = "mailingAddressFax";

  /**
   * Read on every load and save rather than cached, so changes to these properties between calls
   * change which file is used.
   */
  private Properties configData;


  public IBF_EstablishmentDataStore(Properties aConfigData)
  {
    configData = aConfigData;
  }


  /**
   * Appends the records in the configured file to aEstablishmentList; this method does not empty
   * the list first. If the file name is empty, it returns without touching the list.
   */
  public void loadEstablishmentListData(IBF_EstablishmentList aEstablishmentList)
  {
    String mFileName;
    String mFileLocation;
    String mProblemSummary;

    mFileName = configData.getProperty(LIST_CONFIG_FILE_NAME, "");
    mFileLocation = configData.getProperty(LIST_CONFIG_FILE_LOCATION, "");

    mProblemSummary = "Problem occurred while loading establishment information.";

    // A missing file-name property reads as "", which disables loading entirely.
    if (mFileName.length() > 0)
    {
      try
      {
        SAXParserFactory mFactory = SAXParserFactory.newInstance();
        // Keep the parser from resolving external entities.
        mFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        mFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        SAXParser mParser = mFactory.newSAXParser();

        // A new handler is made for each call. It binds the target list and tells the record
        // parser which element marks a record and which attribute holds its key.
        LoadEstablishmentListDataHandler mLoadHandler;
        mLoadHandler = new LoadEstablishmentListDataHandler
        (
          aEstablishmentList,
          LIST_ITEM_NODE,
          LIST_ITEM_NODE_ATTR_KEY
        );

        // Any failure from here on, including a missing file, ends the load in the catch below.
        // Nothing here removes records the handler has already added.
        File mFile = new File(mFileLocation + mFileName);
        FileInputStream mFileInputStream = new FileInputStream(mFile);
        mParser.parse(mFileInputStream, mLoadHandler);
      }
      catch (Exception aException)
      {
        // Do not treat this as critical, and do not report it.
        // No harm, no foul.
      }
    }
  }


  /**
   * Rewrites the configured file with every item of the list, in index order. It does nothing when
   * the file name is empty or the list is null. Failures are reported to the user, and the method
   * returns normally.
   */
  public void saveEstablishmentListData(IBF_EstablishmentList aEstablishmentList)
  {
    String mSummaryMessage = "Issue detected when writing address book data file.";
    String mDetailMessage = "";

    String mFileName;
    String mFileLocation;

    mFileName = configData.getProperty(LIST_CONFIG_FILE_NAME, "");
    mFileLocation = configData.getProperty(LIST_CONFIG_FILE_LOCATION, "");

    if ((mFileName.length() > 0) && (aEstablishmentList != null))
    {
      try
      {
        String mPhysicalAddressCountryOption;
        String mMailingAddressCountryOption;

        File mOutput = new File(mFileLocation + mFileName);
        // Opening this stream truncates any existing file, so a failure later in the loop leaves a
        // partial document on disk.
        FileOutputStream mOutputStream = new FileOutputStream(mOutput);
        // The writer's charset and the encoding given to the transformer are both ISO-8859-1, so
        // the bytes match the declared encoding.
        PrintWriter mWriter = new PrintWriter(new OutputStreamWriter(mOutputStream, "ISO-8859-1"));
        StreamResult mStreamResult = new StreamResult(mWriter);
        SAXTransformerFactory mTransformerFactory = (SAXTransformerFactory) SAXTransformerFactory.newInstance();
        TransformerHandler mHandler = mTransformerFactory.newTransformerHandler();
        Transformer mTransformer = mHandler.getTransformer();
        IBF_UtilXML.setSaxEncoding(mTransformer, "ISO-8859-1");
        mHandler.setResult(mStreamResult);

        // SAX events must be balanced. The start of the document and the root element here pair
        // with the end element and endDocument after the loop, and each item's start element pairs
        // with its end element.
        mHandler.startDocument();
        IBF_UtilXML.outputSaxStartElement(mHandler, LIST_MASTER_NODE);

        // Loop through the establishment items.

        AttributesImpl mKeyAttrbute = new AttributesImpl();
        IBF_EstablishmentItem mItem;

        // The count is re-read on each pass and items are fetched by index, so the list must not
        // change while it is being saved.
        for (int i = 0; i < aEstablishmentList.getCount(); i++)
        {
          mItem = aEstablishmentList.getEstablishmentByIndex(i);

          // Country options are ints on the address objects and are written as decimal text, e.g.
          // 3 becomes "3". The loader parses them back with Integer.
          mPhysicalAddressCountryOption = new Integer(mItem.getPhysicalAddress().getCountryOption()).toString();
          mMailingAddressCountryOption = new Integer(mItem.getMailingAddress().getCountryOption()).toString();

          // One attribute set is reused for all items, so it must be cleared on each pass.
          // AttributesImpl appends, so without this the second item would carry two key
          // attributes.
          mKeyAttrbute.clear();
          // String concatenation turns the int key into text, e.g. 42 becomes "42".
          IBF_UtilXML.addSaxAttribute(mKeyAttrbute, LIST_ITEM_NODE_ATTR_KEY, mItem.getItemKey() + "");
          IBF_UtilXML.outputSaxStartElementWithAttributes(mHandler, LIST_ITEM_NODE, mKeyAttrbute);
          // Elements are written in a fixed order here, but the loader looks each one up by name,
          // so the order does not matter for reading.
          IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_ESTABLISHMENT_NAME, mItem.getEstablishmentName());
          IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_DIVISION_NAME, mItem.getDivisionName());
          IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_INTERNET_HOME_PAGE, mItem.getInternetHomePage());
          IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_ESTABLISHMENT_COMMENT, mItem.getEstablishmentComment());
          IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_FEI_REFERENCE_NUMBER, mItem.getReferenceNumbers().getFEI());
          IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_CFN_REFERENCE_NUMBER, mItem.getReferenceNumbers().getCFN());
          IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_DUNS_REFERENCE_NUMBER, mItem.getReferenceNumbers().getDUNS());
          IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_REGISTRATION_REFERENCE_NUMBER, mItem.getReferenceNumbers().getRegistration());
          IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_OWNER_REFERENCE_NUMBER, mItem.getReferenceNumbers().getOwner());
          IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_PHYSICAL_ADDRESS_COUNTRY_OPTION, mPhysicalAddressCountryOption);
          IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_PHYSICAL_ADDRESS_COUNTRY_NAME, mItem.getPhysicalAddress().getCountryName());
          IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_PHYSICAL_ADDRESS_LINE1, mItem.getPhysicalAddress().getLine1());
          IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_PHYSICAL_ADDRESS_LINE2, mItem.getPhysicalAddress().getLine2());
          IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_PHYSICAL_ADDRESS_CITY_NAME, mItem.getPhysicalAddress().getCityName());
          IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_PHYSICAL_ADDRESS_STATE_NAME, mItem.getPhysicalAddress().getStateName());
          IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_PHYSICAL_ADDRESS_ZIP_CODE, mItem.getPhysicalAddress().getZipCode());
          IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_PHYSICAL_ADDRESS_TELEPHONE, mItem.getPhysicalAddress().getTelephoneNumber());
          IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_PHYSICAL_ADDRESS_FAX, mItem.getPhysicalAddress().getFaxNumber());
          IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_MAILING_ADDRESS_COUNTRY_OPTION, mMailingAddressCountryOption);
          IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_MAILING_ADDRESS_COUNTRY_NAME, mItem.getMailingAddress().getCountryName());
          IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_MAILING_ADDRESS_LINE1, mItem.getMailingAddress().getLine1());
          IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_MAILING_ADDRESS_LINE2, mItem.getMailingAddress().getLine2());
          IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_MAILING_ADDRESS_CITY_NAME, mItem.getMailingAddress().getCityName());
          IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_MAILING_ADDRESS_STATE_NAME, mItem.getMailingAddress().getStateName());
          IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_MAILING_ADDRESS_ZIP_CODE, mItem.getMailingAddress().getZipCode());
          IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_MAILING_ADDRESS_TELEPHONE, mItem.getMailingAddress().getTelephoneNumber());
          IBF_UtilXML.outputSaxTextElement(mHandler, LIST_NODE_MAILING_ADDRESS_FAX, mItem.getMailingAddress().getFaxNumber());
          IBF_UtilXML.outputSaxEndElement(mHandler, LIST_ITEM_NODE);
        }

        IBF_UtilXML.outputSaxEndElement(mHandler, LIST_MASTER_NODE);
        mHandler.endDocument();

        mOutputStream.close();
      }
      catch (Exception aException)
      {
        // If there is a problem when saving the Establishment List...
        // display a message, but do not stop processing.

        if (aException != null)
        {
          // The user sees the fixed summary plus the exception's own message as the detail, and
          // the stack trace goes to standard error.
          mDetailMessage = aException.getMessage();
        }

        IBF_UtilGUI.displayErrorMessage(mSummaryMessage, mDetailMessage);
        aException.printStackTrace();
      }

    }
  }


  /**
   * Connects the generic record parser to this class. The superclass takes the record element name
   * and key attribute name, and this subclass turns each record's collected child values into an
   * establishment item for the bound list.
   */
  private class LoadEstablishmentListDataHandler extends IBF_StandardLoadRecordDataXML
  {
    private IBF_EstablishmentList establishmentList;


    public LoadEstablishmentListDataHandler
    (
      IBF_EstablishmentList aEstablishmentList,
      String aRecordNodeIdentifier,
      String aPrimaryKeyNodeIdentifier
    )
    {
      super(aRecordNodeIdentifier, aPrimaryKeyNodeIdentifier);

      establishmentList = aEstablishmentList;
    }


    /**
     * Builds one item from the record key and the child texts, which are keyed by element name,
     * then appends it to the bound list. Missing elements become "" for text fields and "0" for
     * the two country options.
     */
    @Override
    public void processNodeDataDuringParsing(int aPrimaryKeyValue, Properties aNodeColumnData)
    {
      IBF_EstablishmentItem mItem;

      int mPhysicalAddressCountryOption;
      int mMailingAddressCountryOption;

      // Load the nodes into the item.

      mItem = new IBF_EstablishmentItem(aPrimaryKeyValue);

      // A non-numeric country option makes the Integer constructor throw NumberFormatException,
      // which ends processing of this record.
      mPhysicalAddressCountryOption = new Integer(aNodeColumnData.getProperty(LIST_NODE_PHYSICAL_ADDRESS_COUNTRY_OPTION, "0")).intValue();
      mMailingAddressCountryOption = new Integer(aNodeColumnData.getProperty(LIST_NODE_MAILING_ADDRESS_COUNTRY_OPTION, "0")).intValue();

      // The item's own setters trim each value and mark a change only when it differs from the
      // cleared default of "". A freshly loaded item with any non-empty name, division, home page
      // or comment therefore reports itself changed until its status is cleared.
      mItem.setEstablishmentName(aNodeColumnData.getProperty(LIST_NODE_ESTABLISHMENT_NAME, ""));
      mItem.setDivisionName(aNodeColumnData.getProperty(LIST_NODE_DIVISION_NAME, ""));
      mItem.getReferenceNumbers().setFEI(aNodeColumnData.getProperty(LIST_NODE_FEI_REFERENCE_NUMBER, ""));
      mItem.getReferenceNumbers().setCFN(aNodeColumnData.getProperty(LIST_NODE_CFN_REFERENCE_NUMBER, ""));
      mItem.getReferenceNumbers().setDUNS(aNodeColumnData.getProperty(LIST_NODE_DUNS_REFERENCE_NUMBER, ""));
      mItem.getReferenceNumbers().setRegistration(aNodeColumnData.getProperty(LIST_NODE_REGISTRATION_REFERENCE_NUMBER, ""));
      mItem.getReferenceNumbers().setOwner(aNodeColumnData.getProperty(LIST_NODE_OWNER_REFERENCE_NUMBER, ""));
      mItem.setInternetHomePage(aNodeColumnData.getProperty(LIST_NODE_INTERNET_HOME_PAGE, ""));
      mItem.setEstablishmentComment(aNodeColumnData.getProperty(LIST_NODE_ESTABLISHMENT_COMMENT, ""));
      mItem.getPhysicalAddress().setCountryOption(mPhysicalAddressCountryOption);
      mItem.getPhysicalAddress().setCountryName(aNodeColumnData.getProperty(LIST_NODE_PHYSICAL_ADDRESS_COUNTRY_NAME, ""));
      mItem.getPhysicalAddress().setLine1(aNodeColumnData.getProperty(LIST_NODE_PHYSICAL_ADDRESS_LINE1, ""));
      mItem.getPhysicalAddress().setLine2(aNodeColumnData.getProperty(LIST_NODE_PHYSICAL_ADDRESS_LINE2, ""));
      mItem.getPhysicalAddress().setCityName(aNodeColumnData.getProperty(LIST_NODE_PHYSICAL_ADDRESS_CITY_NAME, ""));
      mItem.getPhysicalAddress().setStateName(aNodeColumnData.getProperty(LIST_NODE_PHYSICAL_ADDRESS_STATE_NAME, ""));
      mItem.getPhysicalAddress().setZipCode(aNodeColumnData.getProperty(LIST_NODE_PHYSICAL_ADDRESS_ZIP_CODE, ""));
      mItem.getPhysicalAddress().setTelephoneNumber(aNodeColumnData.getProperty(LIST_NODE_PHYSICAL_ADDRESS_TELEPHONE, ""));
      mItem.getPhysicalAddress().setFaxNumber(aNodeColumnData.getProperty(LIST_NODE_PHYSICAL_ADDRESS_FAX, ""));
      mItem.getMailingAddress().setCountryOption(mMailingAddressCountryOption);
      mItem.getMailingAddress().setCountryName(aNodeColumnData.getProperty(LIST_NODE_MAILING_ADDRESS_COUNTRY_NAME, ""));
      mItem.getMailingAddress().setLine1(aNodeColumnData.getProperty(LIST_NODE_MAILING_ADDRESS_LINE1, ""));
      mItem.getMailingAddress().setLine2(aNodeColumnData.getProperty(LIST_NODE_MAILING_ADDRESS_LINE2, ""));
      mItem.getMailingAddress().setCityName(aNodeColumnData.getProperty(LIST_NODE_MAILING_ADDRESS_CITY_NAME, ""));
      mItem.getMailingAddress().setStateName(aNodeColumnData.getProperty(LIST_NODE_MAILING_ADDRESS_STATE_NAME, ""));
      mItem.getMailingAddress().setZipCode(aNodeColumnData.getProperty(LIST_NODE_MAILING_ADDRESS_ZIP_CODE, ""));
      mItem.getMailingAddress().setTelephoneNumber(aNodeColumnData.getProperty(LIST_NODE_MAILING_ADDRESS_TELEPHONE, ""));
      mItem.getMailingAddress().setFaxNumber(aNodeColumnData.getProperty(LIST_NODE_MAILING_ADDRESS_FAX, ""));

      // The item is added only after every field has been set.
      establishmentList.addItem(mItem);
    }
  }

}
