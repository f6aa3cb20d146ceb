/*
 * Loads saved question responses from an XML data file into an existing question tree and
 * attachment list. parseData runs a SAX handler that tracks question, value and attachedfile
 * elements and collects their text. When a question element closes, the handler writes the
 * collected text into that question's response properties according to the question's type code.
 * Combo box answers, and table rows when the format is 1, are mapped to option item codes through
 * the shared IBF_Options instance. File answers are matched to an entry in the file list, or added
 * as a new one. The tree list and file list must be set before parseData; parse errors are logged,
 * not thrown.
 */
package gov.callatec.cdrh.apps.sub;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatDate;

import java.io.File;
import java.io.FileInputStream;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SUB_LaserLoaderXML
{
    // Constants for the various node types and their attributes we will look for currently
    public static final String QUESTION_NODE = "question";
    /**
     * The key attribute holds the question code that is looked up in the tree list.
     */
    public static final String QUESTION_NODE_ATTR_KEY = "key";
    public static final String VALUE_NODE = "value";
    public static final String FILE_NODE = "attachedfile";

    private String fileXML;
    private IBF_TreeList treeList;
    /**
     * Shared with the caller: parsing adds new items to this list and raises the question count of
     * existing ones.
     */
    private IBF_FileList fileList;

    private static final Logger LOGGER=Logger.getLogger(SUB_Main.class.getName());

    /*************************************************************************************
     * Construct and initialize object.
     *************************************************************************************/

    public SUB_LaserLoaderXML(String aFileXML, IBF_TreeList aTreeList, IBF_FileList aFileList)
    {
        this.setFileXML(aFileXML);
        this.setTreeList(aTreeList);
        this.setFileList(aFileList);
        LOGGER.info("We are in SUB_LaserLoaderXML constructor");
    }

    public SUB_LaserLoaderXML() {
  
         // Leaves an empty path and null lists, so setFileXML, setTreeList and setFileList must
         // all be called before parseData. The handler reads treeList at the first question
         // element and fileList for every file answer.
         this("", null, null);
         LOGGER.info("We are in SUB_LaserLoaderXML constructor");
 
    }

    /*************************************************************************************
     * Set the name of the data file.
     *************************************************************************************/

    public void setFileXML(String aFileXML)
    {
        fileXML = aFileXML;
    }

    /*************************************************************************************
     * Set the tree list to load data into.
     *************************************************************************************/

    public void setTreeList(IBF_TreeList aTreeList)
    {
        treeList = aTreeList;
    }

    /*************************************************************************************
     * Set the file list to load data into.
     *************************************************************************************/

    public void setFileList(IBF_FileList aFileList)
    {
        fileList = aFileList;
    }

    /*************************************************************************************
     * Read the data tree from the XML file.
     *************************************************************************************/

    public void parseData()
    {
        String mProblemSummary = "Problem occurred while loading submission information.";
        LOGGER.info("We are in SUB_LaserLoaderXML parseData");
        try
        {
            SAXParserFactory mFactory = SAXParserFactory.newInstance();
            // Do not resolve external entities or load external DTDs
            mFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            mFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            mFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            SAXParser mParser = mFactory.newSAXParser();
            SUB_LaserLoaderXML.LoadOutlineHandler mLoadHandler = this.new LoadOutlineHandler();

            File mFile = new File(fileXML);
            FileInputStream mFileInputStream = new FileInputStream(mFile);
            // Each element and each run of text goes through the handler below; responses are
            // written into the tree as each question element closes.
            mParser.parse(mFileInputStream, mLoadHandler);
        }
        catch (Exception exception)
        {
        	// Failures are logged and swallowed. Questions that closed before the failure keep the
        	// responses already written to them.
        	LOGGER.log(Level.SEVERE, "An error has occured in SUB_LaserLoaderXML ParseData ", exception);

        }
    }

    /*************************************************************************************
     * SAX2 handler for loading the question responses from the data file.
     *************************************************************************************/

    private class LoadOutlineHandler extends DefaultHandler
    {
        /**
         * These groupings record which kind of element opened last, so characters knows which
         * buffer to append text to.
         */
        public static final int QUESTION_NODE_GROUPING = 1;
        public static final int VALUE_NODE_GROUPING = 2;
        public static final int FILE_NODE_GROUPING = 3;
        private String currentNode;
        /**
         * The grouping changes only when a question, value or attachedfile element starts, never
         * when one ends. Text that follows a closing value element, up to the next of those start
         * tags, is therefore also appended to valueText.
         */
        private int nodeGrouping;

        private IBF_QuestionData questionData;
        private IBF_UtilProperties responseData;
        /**
         * Read only by the TABLE branch. It is reassigned for each question found in the tree, so
         * it always belongs to the current question whenever endElement uses it.
         */
        private IBF_UtilProperties configData;
        private IBF_FileItem fileItem;
        private String codeQuestion;
        private String valueText;
        private String fileText;

        @Override
        public void startDocument()
            throws SAXException
        {
 
        }

        @Override
        public void startElement(String aNameSpaceURI, String aLocalName,
            String aQualifiedName, Attributes aAttributes)
            throws SAXException
        {
            currentNode = aQualifiedName;
            if (currentNode.equalsIgnoreCase(SUB_LaserLoaderXML.QUESTION_NODE))
            {
                nodeGrouping = QUESTION_NODE_GROUPING;
                // Clearing both here means an unknown code or a missing attribute leaves them
                // null, and endElement then skips this question entirely.
                questionData = null;
                responseData = null;
                if (aAttributes != null)
                {
                    codeQuestion = aAttributes.getValue(SUB_LaserLoaderXML.QUESTION_NODE_ATTR_KEY);
                    // Returns null when the code is not in the tree.
                    questionData = treeList.getQuestionDataByCode(codeQuestion);
                    if (questionData != null)
                    {
                        responseData = questionData.getResponse();
                        configData = questionData.getConfig();
                    }
                }
                // Resetting the buffers for each question keeps one question's text from leaking
                // into the next.
                valueText = "";
                fileText = "";
            }
            else if (currentNode.equalsIgnoreCase(SUB_LaserLoaderXML.VALUE_NODE))
            {
                nodeGrouping = VALUE_NODE_GROUPING;
            }
            else if (currentNode.equalsIgnoreCase(SUB_LaserLoaderXML.FILE_NODE))
            {
                nodeGrouping = FILE_NODE_GROUPING;
            }
        }

        @Override
        public void characters(char[] aCharData, int aStartPos, int aLength)
            throws SAXException
        {
            // Get the text of the node
            String mText = new String(aCharData, aStartPos, aLength);
            // SAX may deliver one text node in several chunks, which is why the buffers append
            // instead of replacing their contents.
            if (mText.length() > 0)
            {
                if (nodeGrouping == VALUE_NODE_GROUPING)
                {
                    valueText = valueText + mText;
                }
                else if (nodeGrouping == FILE_NODE_GROUPING)
                {
                    fileText = fileText + mText;
                }
            }
        }

        @Override
        public void endElement(String aNameSpaceURI, String aLocalName,
            String aQualifiedName) throws SAXException
        {
            // Acts only when a question element closes and that question was found in the tree
            // with a response object.
            if (aQualifiedName.equalsIgnoreCase(SUB_LaserLoaderXML.QUESTION_NODE)
                && questionData != null && responseData != null)
            {
                String mTypeCode = questionData.getQuestionTypeCode();
                // The trimmed display text is turned into the item code of the question's option
                // group and set, and that code is stored as "value".
                if (mTypeCode.equalsIgnoreCase("COMBOBOX"))
                {
                    IBF_Options mOptions = IBF_Options.getInstance();
                    String mResponseCode = mOptions.getOptionItemCode(
                        questionData.getQuestionOptionGroupKey(),
                        questionData.getQuestionOptionSetKey(), valueText.trim());
                    responseData.setText("value", mResponseCode);
                }
                else if (mTypeCode.equalsIgnoreCase("FILE"))
                {
                    // An empty path stores no "file" key, but the trimmed value text is still
                    // saved as "memo" below.
                    if (fileText.trim().length() > 0)
                    {
                        int mFileKey = 0;
                        // The same path used by several questions shares one file item; its
                        // question count records how many questions refer to it.
                        fileItem = fileList.getFileByUniqueText(fileText.trim());
                        if (fileItem != null)
                        {
                            mFileKey = fileItem.getItemKey();
                            fileItem.setFileQuestionCount(fileItem.getFileQuestionCount() + 1);
                        }
                        else
                        {
                            // A new item takes the list's next key, and its count starts at 1.
                            mFileKey = fileList.getNextKey();
                            fileItem = new IBF_FileItem(mFileKey);
                            File mFile = new File(fileText.trim());
                            fileItem.setFileNameWithPath(fileText.trim());
                            fileItem.setFileQuestionCount(1);
                            // Name, title, date and size are filled in only if the file is
                            // readable at load time; otherwise the item holds just its path and
                            // count.
                            if (mFile.canRead())
                            {
                                IBF_ValidFormatDate dateFormatter = new IBF_ValidFormatDate(IBF_ValidFormatDate.DATE_FORMAT_US);
                                GregorianCalendar mFileDateTime = new GregorianCalendar();
                                // A change date of Long.MIN_VALUE makes the calendar use Gregorian
                                // rules for every date.
                                mFileDateTime.setGregorianChange(new Date(Long.MIN_VALUE));
                                mFileDateTime.setTime(new Date(mFile.lastModified()));
                                fileItem.setFileName(mFile.getName());
                                fileItem.setFileTitle(mFile.getName());
                                fileItem.setFileDate(dateFormatter.convertGregorianDateToData(
                                    mFileDateTime, true));
                                fileItem.setFileSize(mFile.length());
                            }
                            fileList.addItem(fileItem);
                        }
                        // The response stores only the file key, which links it to the item in the
                        // file list.
                        responseData.setInt("file", mFileKey);
                    }
                    responseData.setText("memo", valueText.trim());
                }
                else if (mTypeCode.equalsIgnoreCase("TABLE"))
                {
                    // Format 1 means each table row holds display text that must be mapped to an
                    // option item code.
                    int mFormatType = configData.getInt("format");
                    int mItemCount = 0;
                    // StringTokenizer skips empty tokens, so "a\n\nb" yields item1 = "a" and item2
                    // = "b". Rows are numbered from 1 and are not trimmed.
                    StringTokenizer mTokenizer = new StringTokenizer(valueText, "\n");
                    while (mTokenizer.hasMoreTokens())
                    {
                        String mItem = mTokenizer.nextToken();
                        mItemCount++;
                        if (mFormatType == 1)
                        {
                            // get the item code for the option group and option set
                            IBF_Options mOptions = IBF_Options.getInstance();
                            mItem = mOptions.getOptionItemCode(
                                questionData.getQuestionOptionGroupKey(),
                                questionData.getQuestionOptionSetKey(), mItem);
                        }
                        responseData.setText("item" + mItemCount, mItem);
                    }
                }
                else
                {
                    // Every other question type stores the trimmed text as "value".
                    responseData.setText("value", valueText.trim());
                }
            }
        }
    }

}
