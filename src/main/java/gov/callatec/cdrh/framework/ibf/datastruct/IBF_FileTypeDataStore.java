package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
* This class gets data to be stored in an IBF_FileTypeList class.
* Data is organized in an xml file, for example:
*
* <br>
* <br><code>
* &lt;file_types&gt;<br>
* &nbsp; &nbsp; &nbsp; &nbsp;&lt;fileType key="word"&gt;<br>
* &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;&lt;description&gt;Microsoft Word document or form&lt;/description&gt;<br>
* &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;&lt;extensions&gt;doc;docx&lt;/extensions&gt;<br>
* &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;&lt;supported&gt;Y&lt;/supported&gt;<br>
* &nbsp; &nbsp; &nbsp; &nbsp;&lt;/fileType&gt;<br>
* &nbsp; &nbsp; &nbsp; &nbsp;&lt;fileType key="excel"&gt;<br>
* &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;&lt;description&gt;Microsoft Excel document or spreadsheet&lt;/description&gt;<br>
* &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;&lt;extensions&gt;xls;xlsx&lt;/extensions&gt;<br>
* &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;&lt;supported&gt;Y&lt;/supported&gt;<br>
* &nbsp; &nbsp; &nbsp; &nbsp;&lt;/fileType&gt;<br>
* &nbsp; &nbsp; &nbsp; &nbsp;&lt;fileType key="pdf"&gt;<br>
* &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;&lt;description&gt;Adobe PDF file&lt;/description&gt;<br>
* &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;&lt;extensions&gt;pdf&lt;/extensions&gt;<br>
* &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;&lt;supported&gt;Y&lt;/supported&gt;<br>
* &nbsp; &nbsp; &nbsp; &nbsp;&lt;/fileType&gt;<br>
* &nbsp; &nbsp; <br>
* &nbsp; &nbsp; ...<br>
* &nbsp; &nbsp; <br>
* &nbsp; &nbsp;&lt;/file_types&gt;<br>
* </code>
* <br>
*/


  public class IBF_FileTypeDataStore {

    public static final String ITEM_NODE =      "fileType";
    public static final String ITEM_NODE_KEY =  "key";
    public static final String NODE_DESCRIPTION =     "description";
    public static final String NODE_EXTENSIONS =      "extensions";
    public static final String NODE_SUPPORTED =       "supported";

        /**
         * 0 reads from the file system; any other value loads through the system class loader.
         */
        private int fileLocateMethod;
        private String fileName;
        private String fileLocation;

/**
 * Constructor for this class.
 *
 * @param aFileLocateMethod Method for locating file (0 = file system, otherwise system resource).
 * @param aFileName File name to use.
 * @param aFileLocation File location, especially when using resource method.
 */

      public IBF_FileTypeDataStore(int aFileLocateMethod, String aFileName, String aFileLocation) {
        super();

        fileLocateMethod = aFileLocateMethod;
        fileName = aFileName;
        fileLocation = aFileLocation;

      }


/**
 * Load all file type data.
 *
 * @param aFileTypeList File type list.
 */

        public void loadFileTypeData (IBF_FileTypeList aFileTypeList) {

            FileInputStream mFileInputStream;
            InputStream mInputStream;

            // An empty file name loads nothing and leaves the list unchanged.
            if (fileName.length() > 0) {

              String mSummaryMessage = "A problem occurred while parsing the '" + fileLocation + fileName + "' file. ";

              try {
                /**
                 First open the appropriate file type data file.
                */

                SAXParserFactory mFactory = SAXParserFactory.newInstance();
                // External entities and external DTD loading are turned off, so parsing reads only
                // the given file.
                mFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                mFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                // This feature is specific to the Apache-based parser; another parser may reject
                // it and the throw skips the whole load.
                mFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                SAXParser mParser = mFactory.newSAXParser();
                LoadDataHandler mLoadHandler = new LoadDataHandler(aFileTypeList);

                if (fileLocateMethod == 0) {
                  File mFile = new File(fileLocation + fileName);
                  mFileInputStream = new FileInputStream(mFile);
                  mParser.parse(mFileInputStream, mLoadHandler);
                } else {
                  // A missing resource gives a null URL; the resulting exception is reported by
                  // the catch below.
                  URL mURL = ClassLoader.getSystemResource(fileLocation + fileName);
                  mInputStream = mURL.openStream();
                  mParser.parse(mInputStream, mLoadHandler);
                }

              } catch (Exception e) {
                /**
                * Problems while loading are reported and the load stops.
                */
                System.err.println(mSummaryMessage + e);
              }

            }

      }


/**
 * Parse file and load file type list with data.
 */

      private class LoadDataHandler extends DefaultHandler {

        private String currentElement;
        private String fileTypeCode;
        private String fileTypeDescription;
        private String fileTypeExtensions;
        private String fileTypeSupported;
        private IBF_FileTypeList fileTypeList;
        private IBF_FileTypeItem fileItem;

        public LoadDataHandler (IBF_FileTypeList aFileTypeList) {
          super();

          fileTypeList = aFileTypeList;

        }

        /**
         * Matching uses the qualified name and ignores case.
         */
        public void startElement(String aNameSpaceURI, String aLocalName,
                                 String aQualifiedName, Attributes aAttributes) throws SAXException {

        	currentElement = aQualifiedName;
          if (currentElement.equalsIgnoreCase(ITEM_NODE)) {
            if (aAttributes != null) {
              // If the key attribute is absent the code is null, and the item is dropped at its
              // end tag.
              fileTypeCode = aAttributes.getValue(ITEM_NODE_KEY);
            }
            // Child values are reset for each new fileType, so values do not leak from one item to
            // the next.
            fileTypeDescription = "";
            fileTypeExtensions = "";
            fileTypeSupported = "";
          }

        }


        public void characters(char[] aCharData, int aStartPos, int aLength) throws SAXException {

          String mText = new String(aCharData, aStartPos, aLength);

          // Whitespace-only chunks are skipped; other chunks are appended because the parser may
          // deliver one text node in pieces.
          if (mText.trim().length() > 0) {
            // currentElement is not cleared at end tags, so text after a closed child still goes
            // to that child if it is not blank.
            if (currentElement.equalsIgnoreCase(NODE_DESCRIPTION)) {
              fileTypeDescription = fileTypeDescription + mText;
            }
            if (currentElement.equalsIgnoreCase(NODE_EXTENSIONS)) {
              fileTypeExtensions = fileTypeExtensions + mText;
            }
            if (currentElement.equalsIgnoreCase(NODE_SUPPORTED)) {
              fileTypeSupported = fileTypeSupported + mText;
            }
          }

        }


        public void endElement(String aNameSpaceURI, String aLocalName,
                               String aQualifiedName) throws SAXException {

        	if (aQualifiedName.equalsIgnoreCase(ITEM_NODE)) {
        		 if (fileTypeCode != null && fileTypeCode.length() > 0) {
        			fileItem = new IBF_FileTypeItem(fileTypeCode);
              fileItem.setFileTypeDescription(fileTypeDescription);
              fileItem.setFileTypeExtensions(fileTypeExtensions);
        			// The Y/N text becomes a boolean through the utility.
        			fileItem.setFileTypeSupported(IBF_UtilStr.YesNoCodeToBoolean(fileTypeSupported));
              fileTypeList.add(fileItem);
            }
         }

        }

      }

  }
