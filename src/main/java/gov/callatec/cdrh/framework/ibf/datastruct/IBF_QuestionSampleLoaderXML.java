/*
 * Loads a list of question definitions from an XML resource on the classpath with a SAX parser.
 * loadQuestionSample resolves the file name, streams it through the inner handler, and returns
 * success as a boolean, leaving any error text in errorMessage. The handler writes straight into
 * the outer questionSample field. It starts a fresh list when the document starts and gathers the
 * text of each element inside a question element into a properties object. On the question's end
 * tag it builds a question object through IBF_QuestionFactory and appends it. getQuestionSample
 * stays null until a parse has begun.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataList;
import gov.callatec.cdrh.framework.ibf.question.laf.IBF_QuestionFactory;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

   public class IBF_QuestionSampleLoaderXML 
   {
		private String fileName;
		private IBF_QuestionDataList questionSample;
		private String errorMessage;
		
		public IBF_QuestionSampleLoaderXML(
		      String aFileName)
		{
			fileName = aFileName;
			questionSample = null;
	   }
		
		public IBF_QuestionDataList getQuestionSample()
		{
			return questionSample;
		}
		
      public String getErrorMessage()
      {
         return errorMessage;
      }
      
      public boolean loadQuestionSample()
      {
      	// Cleared on every call, so a successful load never reports a message left over from an
      	// earlier failure.
      	errorMessage = "";
      	
      	boolean mResult = true;
      	if (fileName.length() > 0) 
      	{
	      	try
	      	{
	      		SAXParserFactory mFactory = SAXParserFactory.newInstance();
	      		// Do not resolve external entities
	      		mFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	      		mFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	      		SAXParser mParser = mFactory.newSAXParser();
	      		LoadQuestionSampleHandler mLoadHandler = new LoadQuestionSampleHandler();
	      		
	      		// The name is looked up as a resource by the system class loader, not as a file
	      		// system path.
	      		URL mURL = ClassLoader.getSystemResource(fileName);
	      		InputStream mInputStream = mURL.openStream();
	      		mParser.parse(mInputStream, mLoadHandler);
	      	}
	      	catch (Exception exception)
	      	{
	      		// An exception has occurred
	      		mResult = false;
	      		
	      		String mSummaryMessage =
	      		   "A problem occurred while loading question sample for file: '" +
	      		   this.fileName;
	      		
	      		// The detail names the exception class and its message for getErrorMessage; the
	      		// console line also adds the file name.
	      		errorMessage = 
	      		   "Caught a " + exception.getClass() + "\n" +
	      		   " with message: " + exception.getMessage();
	      		
	      		// Provide information to the console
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
      
      private class LoadQuestionSampleHandler extends DefaultHandler
      {
      	// Element tags
      	private final String QUESTION_NODE = "question";
      	
      	// Attribute keys
      	private final String QUESTION_ATTR_KEY  = "key";
      	
      	// Node grouping values
      	private final int OTHER_NODE_GROUPING    = 0;
      	private final int QUESTION_NODE_GROUPING = 1;
      	
      	// Data holders
      	private String currentNode;
       
      	/**
      	 * Text of the current question's child elements, keyed by element name; for example,
      	 * <questionTypeCode>YN</questionTypeCode> stores questionTypeCode=YN.
      	 */
      	private IBF_UtilProperties nodeQuestionColumnData;
      	/**
      	 * Gate for characters(): text is stored only while inside a question element.
      	 */
      	private int nodeGrouping;
      	
      	private String questionCode;
      	
      	public void startDocument() throws SAXException 
      	{
      	  // Initialize the data holders
      		questionSample = new IBF_QuestionDataList();
      		nodeGrouping=OTHER_NODE_GROUPING;
      	}
      	
      	public void startElement(
      	   String aNameSpaceURI,
      	   String aLocalName,
      	   String aQualifiedName, 
      	   Attributes aAttributes)
      	      throws SAXException
   	   {
      		// Text is filed under the most recently opened tag. Element names are matched on the
      		// qualified name, ignoring case.
      		currentNode = aQualifiedName;
            
            if (currentNode.equalsIgnoreCase(QUESTION_NODE))
            {
               nodeGrouping = QUESTION_NODE_GROUPING;
               // A new properties object for each question keeps one question's values from
               // carrying into the next.
               nodeQuestionColumnData = new IBF_UtilProperties();
                           
               if (aAttributes != null)
               {
                  // If the key attribute is absent, getValue returns null and the question gets a
                  // null code.
                  questionCode = aAttributes.getValue(QUESTION_ATTR_KEY);
               }                        
            }
      	}
              
        public void characters(
           char aCharData[],
           int aStartPos,
           int aLength)
           throws SAXException  
        {
           String mText = new String(aCharData, aStartPos, aLength);
   
           // SAX may deliver one element's text in several chunks, so each chunk is appended to
           // the stored text. Chunks that are only whitespace, such as indentation between tags,
           // are skipped.
           if (mText.trim().length() > 0 &&
              nodeGrouping == QUESTION_NODE_GROUPING)
           {
           	String mPreviousText = nodeQuestionColumnData.getProperty(currentNode, "");
              
                 nodeQuestionColumnData.setProperty(currentNode, mPreviousText + mText);
           }
        }

         public void endElement(String aNameSpaceURI, 
            String aLocalName, String aQualifiedName)
            throws SAXException
         {
         	if (aQualifiedName.equalsIgnoreCase(QUESTION_NODE)) 
         	{
               // Add the question to the sample and reset the question data record.
                 IBF_QuestionFactory mQuestionFactory = IBF_QuestionFactory.getInstance();
                 // The questionTypeCode child decides which question data class the factory
                 // creates. The whole property set then becomes that question's configuration.
                 String mQuestionTypeCode = nodeQuestionColumnData.getText("questionTypeCode");
                 IBF_QuestionData mQuestionData = mQuestionFactory.getNewQuestionData(mQuestionTypeCode);
                 mQuestionData.setQuestionCode(questionCode);            
                 mQuestionData.setConfig(nodeQuestionColumnData);
                 questionSample.addQuestion(mQuestionData);
                 
                 // Resetting the gate keeps text between questions out of the finished question's
                 // properties, which the question object still holds.
                 nodeGrouping=OTHER_NODE_GROUPING;
         	}
         }
      }      
   }
