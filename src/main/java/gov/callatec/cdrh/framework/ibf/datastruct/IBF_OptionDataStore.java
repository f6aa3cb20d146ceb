/*
 * Reads and writes one option group as XML. loadData builds a fresh IBF_OptionGroup and streams
 * the file through LoadDataHandler, which gathers element text per section and builds items, sets
 * and group properties at each closing tag. saveData writes the other way, but it takes its data
 * from the group with the same key in the IBF_Options singleton, not from the loaded group, and
 * writes a DOM tree to the regular file fileName. Both directions share the element-name constants
 * below, so renaming one stops earlier files from being read.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilZipExt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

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
 * IBF_OptionDataStore
 * --> Processes a single 'Option Group'.
 */
public class IBF_OptionDataStore {

   /*
   ** Constant declaration
   */
   public static final String OPTION_GROUP = "optionGroup";
   /**
    * The file layout is as follows: optionGroup holds groupPropertyList (groupName, an optional
    * groupKey, autoSort) and optionSetList. Each optionSet in that list carries a key attribute, a
    * setPropertyList (setName, autoSort) and an itemList of item elements with code and text.
    */
   public static final String OPTION_GROUP_PROP_LIST = "groupPropertyList";
   public static final String OPTION_GROUP_NAME = "groupName";
   public static final String OPTION_GROUP_KEY = "groupKey";
   public static final String OPTION_SET_LIST = "optionSetList";
   public static final String OPTION_SET = "optionSet";
   public static final String OPTION_SET_ATTR_KEY = "key";
   public static final String OPTION_SET_PROP_LIST = "setPropertyList";
   public static final String OPTION_SET_NAME = "setName";
   public static final String OPTION_ITEM_LIST = "itemList";
   public static final String OPTION_ITEM = "item";
   public static final String OPTION_ITEM_CODE = "code";
   public static final String OPTION_ITEM_TEXT = "text";
   public static final String OPTION_SORT = "autoSort";

   /*
   ** Object declaration
   */
   private int fileLocateMethod;
   /**
    * fileName is the source for loadData and the output path for saveData; fileLocateMethod only
    * affects loading.
    */
   private String fileName;
   private int groupKey;
   private IBF_OptionGroup optionGroup;

   /**
    * IBF_OptionDataStore
    * --> Constructor, locates the data file as a regular file
    *
    * @param aFileName <code>String</code> name of the data file to find
    * @param aGroupKey <code>int</code> key of the option group
    */
   public IBF_OptionDataStore(String aFileName, int aGroupKey) {
	  this(0, aFileName, aGroupKey);
   }

   /**
    * IBF_OptionDataStore
    * --> Constructor
    *
    * @param aFileLocateMethod <code>int</code> 0 = regular file, 1 = classpath resource, 2 = entry of template.jar
    * @param aFileName <code>String</code> name of the data file to find
    * @param aGroupKey <code>int</code> key of the option group
    */
   public IBF_OptionDataStore(int aFileLocateMethod, String aFileName, int aGroupKey) {
      this.fileLocateMethod = aFileLocateMethod;
      this.fileName = aFileName;
      this.groupKey = aGroupKey;
   }

   /**
    * getOptionGroup
    * --> Returns the option group currently stored
    *
    * @return IBF_OptionGroup
    */
   public IBF_OptionGroup getOptionGroup() {
      return optionGroup;
   }

   /**
    * loadData
    * --> Uses the current fileName and retrieves option group data
    */
   public void loadData(boolean aInternalOnly) {

      final String mProblemSummary = "Problem occurred while loading option group.";

      // Create an instance of IBF_OptionGroup to hold the data
      optionGroup = new IBF_OptionGroup(groupKey, "", false);
      // A new group is made for each call, so after an exception the group keeps only the sets
      // parsed before it.
      optionGroup.setInternalOnly(aInternalOnly);

      try {

         SAXParserFactory mFactory = SAXParserFactory.newInstance();
         // External general and parameter entities are switched off, so references to outside
         // entities are not included while parsing.
         mFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
         mFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         SAXParser mParser = mFactory.newSAXParser();
         LoadDataHandler mLoadHandler = new LoadDataHandler();

         // Use regular file
         if (fileLocateMethod == 0){
        	File mFile = new File(fileName);
            FileInputStream mFileInputStream = new FileInputStream(mFile);
            mParser.parse(mFileInputStream, mLoadHandler);
        	
         }
         // Use file on the classpath
         else if (fileLocateMethod == 1){
            // Method 1 looks the name up through the system class loader; when it is not found the
            // URL is null and the resulting exception is printed by the catch below.
            URL mURL = ClassLoader.getSystemResource(fileName);
            InputStream mInputStream = mURL.openStream();
            mParser.parse(mInputStream, mLoadHandler);
            
         }
         // Use file inside of template.jar
         else if (fileLocateMethod == 2){
            // Method 2 reads the entry named fileName from template.jar; any other method value
            // parses nothing and leaves the group empty.
            InputStream mInputStream = IBF_UtilZipExt.getFileFromJar("template.jar", fileName);
            mParser.parse(mInputStream, mLoadHandler);
            
         }

      } catch (Exception exception) {
         // Errors go only to standard error; loadData returns normally, leaving whatever was
         // parsed so far in the group.
         System.err.println(mProblemSummary + " " + fileName + ": " + exception);
      }
   }

   /**
    * saveData
    * --> process the current instance of this class and persist it to a flat file
    */
   public boolean saveData() {

      boolean mSuccess = false;

      // An empty fileName returns false at once with no file written; otherwise success is assumed
      // and only an exception below turns it back to false.
      if (fileName.length()>0){
         mSuccess = true;
      }else{
         return mSuccess;
      }

      try{
         DocumentBuilderFactory mDocumentFactory = DocumentBuilderFactory.newInstance();
         DocumentBuilder mDocumentBuilder = mDocumentFactory.newDocumentBuilder();
         Document mOutputDevice = mDocumentBuilder.newDocument();

         Element mRootElement = mOutputDevice.createElement(OPTION_GROUP);
         mOutputDevice.appendChild(mRootElement);

         // The group written is looked up by key in the IBF_Options singleton rather than taken
         // from optionGroup; when none is found the file holds only an empty optionGroup root.
         IBF_Options mOptions = IBF_Options.getInstance();
         IBF_OptionGroup mGroup = mOptions.getGroupByKey(groupKey);
         if (mGroup!=null){
            Element mGroupPropertyListElement = IBF_UtilXML.createElement(mOutputDevice, mRootElement, OPTION_GROUP_PROP_LIST);
            IBF_UtilXML.createTextElement(mOutputDevice, mGroupPropertyListElement, OPTION_GROUP_NAME, mGroup.getGroupName());
                       // Keys below 10 are not written, and on load a missing groupKey reads as 0
                       // and keeps the constructor key. For example, key 12 is saved as "12" and
                       // restored through overrideKey, while key 3 is omitted.
                       if (groupKey>=10){
                            IBF_UtilXML.createTextElement(mOutputDevice, mGroupPropertyListElement, OPTION_GROUP_KEY, groupKey + "");
               }
            IBF_UtilXML.createTextElement(mOutputDevice, mGroupPropertyListElement, OPTION_SORT, IBF_UtilStr.BooleanToYesNoCode(mGroup.getAutoSort()));

            Element mSetListElement = IBF_UtilXML.createElement(mOutputDevice, mRootElement, OPTION_SET_LIST);

            for (int i=0; i< mGroup.getCount();i++){
               IBF_OptionSet mOptionSet = mGroup.getSetByIndex(i);

               Element mSetElement = IBF_UtilXML.createElementWithAttribute(mOutputDevice, mSetListElement, OPTION_SET,
                                                                                                               OPTION_SET_ATTR_KEY, mOptionSet.getSetCode());

               Element mSetPropertyListElement = IBF_UtilXML.createElement(mOutputDevice, mSetElement, OPTION_SET_PROP_LIST);
               IBF_UtilXML.createTextElement(mOutputDevice, mSetPropertyListElement, OPTION_SET_NAME, mOptionSet.getListName());
               IBF_UtilXML.createTextElement(mOutputDevice, mSetPropertyListElement, OPTION_SORT, IBF_UtilStr.BooleanToYesNoCode(mOptionSet.getAutoSort()));

               Element mOptionListElement = IBF_UtilXML.createElement(mOutputDevice, mSetElement, OPTION_ITEM_LIST);

               for (int j=0; j<mOptionSet.getCount();j++){
                  IBF_OptionItem mOptionItem = mOptionSet.getItemByIndex(j);

                  Element mOptionElement = IBF_UtilXML.createElement(mOutputDevice, mOptionListElement, OPTION_ITEM);
                  IBF_UtilXML.createTextElement(mOutputDevice, mOptionElement, OPTION_ITEM_CODE, mOptionItem.getCode());
                  IBF_UtilXML.createTextElement(mOutputDevice, mOptionElement, OPTION_ITEM_TEXT, mOptionItem.getText());
               }
            }
         }

         Transformer mTransformer = TransformerFactory.newInstance().newTransformer();

         File mOutput = new File(fileName);
         // Opening the stream replaces any existing file at fileName.
         FileOutputStream mOutputStream = new FileOutputStream(mOutput);

         mTransformer.transform(new DOMSource(mOutputDevice), new StreamResult(mOutputStream));

         mOutputStream.close();

      } catch (Exception exception) {
         mSuccess = false;
         String mDetailMessage = "Issue detected when writing option data.";
      }

      return mSuccess;
   }

   /**
    * LoadDataHandler
    * --> inner class implemented to process each XML node
    */
   private class LoadDataHandler extends DefaultHandler{

      /*
      ** Constant declaration
      */
      public static final int NODE_GROUP_PROP_LIST = 0;
      /**
       * These values tell characters() which property store gets the text; the value stays set
       * until another section's start tag changes it.
       */
      public static final int NODE_SET_PROP_LIST = 1;
      public static final int NODE_ITEM = 2;

      /*
      ** Object declaration
      */
      private IBF_UtilProperties nodeGroupColumnData;
      /**
       * There is one property store per section, keyed by element name. Each store is cleared when
       * its section starts, so values do not carry over between sets or items.
       */
      private IBF_UtilProperties nodeSetColumnData;
      private IBF_UtilProperties nodeItemColumnData;
      /**
       * Name of the most recently opened element, used as the key for the text that follows it.
       */
      private String currentNode;
      private int nodeGrouping;
      /**
       * The set being built: items are added to it as they close, and it joins the group when
       * optionSet closes.
       */
      private IBF_OptionSet optionSet;
      private IBF_OptionItem optionItem;

      /**
       * startDocument
       * --> initialize
       */
      public void startDocument() throws SAXException {
         nodeGroupColumnData = new IBF_UtilProperties();
         nodeSetColumnData = new IBF_UtilProperties();
         nodeItemColumnData = new IBF_UtilProperties();
      }

      /**
       * startElement
       * --> process attributes and check for start of various nodes
       */
      public void startElement(String aNameSpaceURI,
                               String aLocalName,
                               String aQualifiedName,
                               Attributes aAttributes) throws SAXException {

         currentNode = aQualifiedName;
         if (currentNode.equalsIgnoreCase(OPTION_GROUP_PROP_LIST)){
            nodeGrouping = NODE_GROUP_PROP_LIST;
            nodeGroupColumnData.clear();
         }else if (currentNode.equalsIgnoreCase(OPTION_SET)){
            nodeSetColumnData.clear();
            if (aAttributes!=null){
               // Each optionSet element starts a new set whose code is the key attribute; its name
               // and sort flag are filled in when the set closes.
               optionSet = new IBF_OptionSet(aAttributes.getValue(OPTION_SET_ATTR_KEY), "", false);
            }
         }else if (currentNode.equalsIgnoreCase(OPTION_SET_PROP_LIST)){
            nodeGrouping = NODE_SET_PROP_LIST;
         }else if (currentNode.equalsIgnoreCase(OPTION_ITEM)){
            nodeGrouping = NODE_ITEM;
            nodeItemColumnData.clear();
         }
      }

      /**
       * characters
       * --> looks for data and stores it in a temporary location
       */
      public void characters(char[] aCharData, int aStartPos, int aLength) throws SAXException {
         // A parser may deliver one element's text in several calls, so each chunk is appended to
         // the text already stored for the current element; "Sta" then "tus" store "Status".
         String mText = new String(aCharData, aStartPos, aLength);
         // Whitespace-only chunks, such as indentation between tags, are skipped; chunks with
         // other characters keep their spaces.
         if(mText.trim().length()>0){
            if (nodeGrouping==NODE_GROUP_PROP_LIST){
               String mPreviousText = nodeGroupColumnData.getProperty(currentNode, "");
               nodeGroupColumnData.setProperty(currentNode, mPreviousText + mText);
            }else if (nodeGrouping==NODE_SET_PROP_LIST){
               String mPreviousText = nodeSetColumnData.getProperty(currentNode, "");
               nodeSetColumnData.setProperty(currentNode, mPreviousText + mText);
            }else if (nodeGrouping==NODE_ITEM){
               String mPreviousText = nodeItemColumnData.getProperty(currentNode, "");
               nodeItemColumnData.setProperty(currentNode, mPreviousText + mText);
            }
         }
      }

      /**
       * endElement
       * --> looks for ending elements indicating a change to the current option grouping (if any)
       */
      public void endElement(String aNameSpaceURI, String aLocalName, String aQualifiedName) throws SAXException {
         if (aQualifiedName.equalsIgnoreCase(OPTION_GROUP_PROP_LIST)){
                              // groupKey falls back to "0" when absent; only keys of 10 or more
                              // replace the group key, matching what saveData writes.
                              int mGroupKey = IBF_UtilStr.StringToInt(nodeGroupColumnData.getProperty(OPTION_GROUP_KEY, "0"));
                              if (mGroupKey>=10){
                                  optionGroup.overrideKey(mGroupKey);
                              }
               optionGroup.setGroupName(nodeGroupColumnData.getProperty(OPTION_GROUP_NAME, ""));
               // When the property list comes before the set list, as saveData writes it, setting
               // autoSort here makes each later add sort the group's sets by name.
               optionGroup.setAutoSort(nodeGroupColumnData.getBoolean(OPTION_SORT));

         }else if (aQualifiedName.equalsIgnoreCase(OPTION_ITEM)){
            optionItem = new IBF_OptionItem(nodeItemColumnData.getProperty(OPTION_ITEM_CODE, ""),
                                                                                                            nodeItemColumnData.getProperty(OPTION_ITEM_TEXT, ""));
            optionSet.add(optionItem);
         }else if (aQualifiedName.equalsIgnoreCase(OPTION_SET)){
            optionSet.setListName(nodeSetColumnData.getProperty(OPTION_SET_NAME, ""));
            optionSet.setAutoSort(nodeSetColumnData.getBoolean(OPTION_SORT));
            // The set is added only at its closing tag, so it is already named and flagged before
            // the group may sort it.
            optionGroup.add(optionSet);
         }
      }
   }
}
