/*
 * Reads an XML file with SAX and fills a fresh X2P_DataStore, storing the trimmed text of each
 * element in the collection range under the dotted path of its ancestors. An optional batch
 * element name delays collection until that element opens; with no name, collection starts at the
 * document root. Callers set the file name and the batch name first, then call loadData, then read
 * getDataStore and, if the result is false, getErrorMessage.
 */
package gov.callatec.cdrh.apps.XML2PDF;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class X2P_Parser extends DefaultHandler
{
   private X2P_DataStore dataStore = null;
   private String fileName;
   private String errorMessage;
   /**
    * Element name that switches collection on, compared ignoring case; "" means collection begins
    * at the first element.
    */
   private String batchElementName;

   public X2P_Parser()
   {
      this("");
   }

   public X2P_Parser(String aFileName)
   {
      this.errorMessage = "";

      setFileName(aFileName);

      this.batchElementName = "";
   }

   public void setFileName(String aFileName)
   {
      this.fileName = aFileName;
   }

   public void setBatchElementName(String aBatchElementName)
   {
      this.batchElementName = aBatchElementName;
   }

   public X2P_DataStore getDataStore()
   {
      return this.dataStore;
   }

   public String getErrorMessage()
   {
      return this.errorMessage;
   }

   public boolean loadData()
   {
      this.errorMessage = "";

      boolean mResult = true;
      if (this.fileName.length() > 0)
      {
         String mSummaryMessage = "A problem occurred while parsing the '" + fileName + "' file. ";
         try
         {
            SAXParserFactory mFactory = SAXParserFactory.newInstance();
            // Do not resolve external entities
            mFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            mFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            SAXParser mParser = mFactory.newSAXParser();
            // Creating the handler replaces this parser's data store with a new empty one, so each
            // load starts clean even if the file then fails to open.
            LoadDataHandler mLoadHandler = new LoadDataHandler(this);
            File mFile = new File(this.fileName);
            FileInputStream mFileInputStream = new FileInputStream(mFile);
            mParser.parse(mFileInputStream, mLoadHandler);
         }
         catch (Exception exception)
         {
            // Failures are reported through the false result and errorMessage rather than thrown
            // to the caller.
            mResult = false;
            this.errorMessage = "Caught a " + exception.getClass() +
                                "\n with message: " + exception.getMessage();
            System.out.println(mSummaryMessage + " " + this.errorMessage);
         }
      }
      else
      {
         this.errorMessage = "No file name provided to be processed.";
         mResult = false;
      }
      return mResult;
   }


   private static class LoadDataHandler extends DefaultHandler
   {
      final X2P_Parser parser;
      private String currentElement;

      private String keyName;
      /**
       * Text gathered for the open element; it is reset at every start and end tag, so a parent
       * keeps only the text that follows its last child.
       */
      private String keyValue = "";
      // Stack of open element names to support nested elements
      private ArrayList elementStack;

      // Flag to indicate when to start processing
      private boolean beginProcessing;

      public LoadDataHandler(X2P_Parser aParser)
      {
         this.parser = aParser;
         this.parser.dataStore = new X2P_DataStore();
         this.elementStack = new ArrayList();
      }

      public void startElement(String aNameSpaceURI, String aLocalName,
               String aQualifiedName, Attributes aAttributes) throws SAXException
      {
         this.currentElement = aQualifiedName;

         // The triggering element itself is not pushed, so keys start at its children and its own
         // end tag is stored under "". Once set, the flag stays on for the rest of the document.
         if (this.beginProcessing == false &&
             (this.currentElement.equalsIgnoreCase(this.parser.batchElementName) ||
              this.parser.batchElementName.length() == 0)
            )
         {
            this.beginProcessing = true;
         }
         else if (this.beginProcessing == true)
         {
            // Inserting at index 0 keeps the innermost open element first.
            this.elementStack.add(0,this.currentElement);

            this.keyName = "";
            this.keyValue = "";
         }
      }


      public void characters(char[] aCharData, int aStartPos, int aLength) throws SAXException
      {
         if (this.beginProcessing == true)
         {
            // Let add the character data only if it is not empty string
            String mText = new String(aCharData, aStartPos, aLength);
            if (mText.length() > 0)
            {
               // SAX may split one text node across several calls, so the pieces are appended
               // together.
               this.keyValue = this.keyValue + mText;
            }
         }
      }


      public void endElement(String aNameSpaceURI, String aLocalName,String aQualifiedName) throws SAXException
      {
         if (this.beginProcessing == true)
         {
            // The path is built before the pop, so it still includes the element being closed.
            String mElementPath = getElementPath();

            // Repeated paths accumulate through putValue, so three sibling item elements give a
            // three-entry list under one key.
            this.parser.dataStore.putValue(mElementPath,this.keyValue.trim());
            this.keyValue = "";

            if (elementStack.isEmpty() == false)
            {
               this.elementStack.remove(0);
            }
         }
      }


      private String getElementPath()
      {
         // Walks from innermost to outermost, prefixing each name; for example, stack [city, addr,
         // x] gives "x.addr.city", and an empty stack gives "".
         String mResult = "";
         if (this.elementStack.size() > 0)
         {
            mResult = (String)this.elementStack.get(0);
            for (int i = 1; i < this.elementStack.size(); i++)
            {
               mResult = (String)this.elementStack.get(i) + "." + mResult;
            }
         }

         return(mResult);
      }

   }

}
