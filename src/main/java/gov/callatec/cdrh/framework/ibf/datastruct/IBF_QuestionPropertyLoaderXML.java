package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataRule;
import gov.callatec.cdrh.framework.ibf.question.laf.IBF_QuestionFactory;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The <code>IBF_QuestionPropertyLoaderXML</code> class provides the methods for loading properties information into individual Question objects.
 */
public class IBF_QuestionPropertyLoaderXML
{
  /**
   * Used as a system classpath resource name, not as a disk path.
   */
  private String fileName;
  private IBF_QuestionDataList questionPropertyList;
  private String errorMessage;

/**
 * Provides the methods for loading the Question properties from the specified XML formatted file. The XML file itself
 * provides that code value assigned to the corresponding Question record.
 * @param aFileName Specifies the name of the file to be loaded (including the path reference for the current directory).
 */
  public IBF_QuestionPropertyLoaderXML(String aFileName)
  {
    // The list stays null until a load has run and reached startDocument.
    this.fileName = aFileName;
    this.questionPropertyList = null;
  }

/**
 * Obtains the loaded <code>QuestionDataList</code> object containing all of the default Question Property information.
 * @return Returns the requested list of Question records.
 */
  public IBF_QuestionDataList getQuestionPropertyList()
  {
    // Returns null before any load, and may hold a partly filled list if the last parse failed
    // midway.
    return this.questionPropertyList;
  }

/**
 * Obtains the current error text, if any, produced by the last call to <code>loadQuestionPropertyList</code>.
 * @return Returns the error text message, or an empty value if the last load succeeded.
 */
  public String getErrorMessage()
  {
    // Null before the first load call; after a load it is empty on success or holds the failure
    // text.
    return this.errorMessage;
  }

/**
 * The <code>loadQuestionPropertyList</code> method acts as a "singleton" method for the process of loading property
 * information into the <code>IBF_QuestionDataList</code> object.
 * @return Returns a value of <code>true</code> if the file has been successfully loaded without generating any
 * major error conditions.
 */
  public boolean loadQuestionPropertyList()
  {
    // Cleared at the start so an error from an earlier call is not reported again.
    this.errorMessage = "";
    boolean mResult = true;
    if(fileName.length() > 0)
    {
      try
      {
        // Use the default (non-validating) parser
        SAXParserFactory mFactory = SAXParserFactory.newInstance();
        // Do not resolve external entities.
        mFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        // External entities are disabled so that parsing the resource cannot pull in outside files
        // or URLs.
        mFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        SAXParser mParser = mFactory.newSAXParser();
        LoadQuestionPropertyListHandler mLoadHandler = new LoadQuestionPropertyListHandler();

        // Obtain the system file as a classpath resource.
        URL mURL = ClassLoader.getSystemResource(fileName);
        // A missing resource gives a null URL, and the NullPointerException here is reported
        // through the catch below as a failed load.
        InputStream mInputStream = mURL.openStream();

        // Parse the file contents
        mParser.parse(mInputStream, mLoadHandler);
      }     // end of the 'try' block.
      catch (Exception exception)
      {
        // Any exception during parsing, such as a malformed XML file or a non-numeric rule number,
        // ends up here and turns the result to false.
        mResult = false;
        String mSummaryMessage = "A problem occurred while loading question properties for file: '" + fileName;
        this.errorMessage = "Caught a " + exception.getClass() + "\n with message: " + exception.getMessage();
        System.out.println(mSummaryMessage + " " + this.errorMessage);
      }     // end of the 'catch' block.
    }
    else
    {
      // An empty file name is treated as a failure and no parse is tried. A null file name throws
      // instead.
      this.errorMessage = "No file name provided to be processed.";
      mResult = false;
    }

    // Return the final result...
    return mResult;
  } // End of the 'loadQuestionPropertyList' method.

/********************************************************************************************************
 *   The following class is to be used to import the default question property information.
 *
 * Specifies a handler for loading question property data into the question data object(s).
 */
  private class LoadQuestionPropertyListHandler extends DefaultHandler
  {
    private final String QUESTION_NODE = "question";
    private final String QUESTION_ATTR_KEY = "key";
    private final String RULE_NODE = "rule";
    private final String RULE_NODE_PARENT_VALUE = "parentValue";
    private final String RULE_NODE_ELSE_CONDITION = "elseCondition";
    private final String RULE_NODE_CHILD_KEY = "childKey";
    private final String RULE_NODE_CHILD_NAME = "childName";
    private final String RULE_NODE_RULE_ACTION = "ruleAction";
    private final String RULE_NODE_OPTION_GROUP = "optionGroupKey";
    private final String RULE_NODE_OPTION_SET = "optionSetKey";
    private final String RULE_NODE_SOURCE_KEY = "sourceKey";

    /**
     * Tracks whether incoming text belongs to a question's fields, a rule's fields, or neither.
     */
    private final int OTHER_NODE_GROUPING = 0;
    private final int QUESTION_NODE_GROUPING = 1;
    private final int RULE_NODE_GROUPING = 2;

    private IBF_QuestionFactory questionFactory;
    private String currentNode;
    private IBF_UtilProperties nodeQuestionColumnData;
    private IBF_UtilProperties nodeRuleColumnData;
    private int nodeGrouping;
    private String questionCode;
    private IBF_QuestionData questionData;
    private ArrayList questionRuleList;

    @Override
    public void startDocument() throws SAXException
    {
      // startDocument creates the outer list again, so each parse replaces the results of any
      // earlier load.
      this.questionFactory = IBF_QuestionFactory.getInstance();
      this.nodeRuleColumnData = new IBF_UtilProperties();
      questionPropertyList = new IBF_QuestionDataList();
      this.nodeGrouping = OTHER_NODE_GROUPING;
    }

    @Override
    public void startElement(String aNameSpaceURI, String aLocalName, String aQualifiedName, Attributes aAttributes) throws SAXException
    {
      this.currentNode = aQualifiedName;
      if(this.currentNode.equalsIgnoreCase(QUESTION_NODE))
      {
        this.nodeGrouping = QUESTION_NODE_GROUPING;
        this.nodeQuestionColumnData = new IBF_UtilProperties();
        // Each question gets its own new rule list, because setRuleList keeps the list given to
        // it.
        this.questionRuleList = new ArrayList();
        // If the key attribute is missing, getValue returns null, and that null becomes the
        // question code.
        if(aAttributes!=null)
          this.questionCode = aAttributes.getValue(QUESTION_ATTR_KEY);
      }
      else if(this.currentNode.equalsIgnoreCase(RULE_NODE))
      {
        this.nodeGrouping = RULE_NODE_GROUPING;
        // One rule container is reused and cleared for each rule; this works because its values
        // are copied into a new rule object when the rule ends.
        this.nodeRuleColumnData.clear();
       }
    }

    @Override
    public void characters(char[] aCharData, int aStartPos, int aLength) throws SAXException
    {
      String mText = new String(aCharData, aStartPos, aLength);
      if(mText.trim().length() > 0)
      {
        if(this.nodeGrouping==QUESTION_NODE_GROUPING)
        {
          // Text is gathered under the current element name and added on to any earlier chunk,
          // because SAX can split text across calls.
          String mPreviousText = nodeQuestionColumnData.getProperty(this.currentNode, "");
          nodeQuestionColumnData.setProperty(this.currentNode, mPreviousText + mText);
        }
        else if(this.nodeGrouping==RULE_NODE_GROUPING)
        {
          // Rule text goes only to the rule container, never to the question fields.
          String mPreviousText = nodeRuleColumnData.getProperty(this.currentNode, "");
          nodeRuleColumnData.setProperty(this.currentNode, mPreviousText + mText);
        }
      }
    }

    @Override
    public void endElement(String aNameSpaceURI, String aLocalName, String aQualifiedName) throws SAXException
    {
      if(aQualifiedName.equalsIgnoreCase(QUESTION_NODE))
      {
        // Add the base config script property Object into the collection...
        String mQuestionTypeCode = nodeQuestionColumnData.getText("questionTypeCode");
        // The question type text picks which question data class the factory creates, so it has to
        // be read before anything else is applied.
        this.questionData = questionFactory.getNewQuestionData(mQuestionTypeCode);
        this.questionData.setQuestionCode(this.questionCode);
        this.questionData.updateConfig(nodeQuestionColumnData);
        // Store the produced question rule list into the question.
        this.questionData.setRuleList(this.questionRuleList);
        // Save the produced question data into the question property list.
        questionPropertyList.addQuestion(this.questionData);
        // Reset the processing control completely.
        this.nodeGrouping = OTHER_NODE_GROUPING;
      }
      else if(aQualifiedName.equalsIgnoreCase(RULE_NODE))
      {
        // Need to store and process the rule property detected in the list.
        IBF_QuestionDataRule mQuestionDataRule = new IBF_QuestionDataRule();
        String mParentValue = nodeRuleColumnData.getProperty(RULE_NODE_PARENT_VALUE, "");
        String mElseCondition = nodeRuleColumnData.getProperty(RULE_NODE_ELSE_CONDITION, "");
        String mChildCode = nodeRuleColumnData.getProperty(RULE_NODE_CHILD_KEY, "");
        String mChildName = nodeRuleColumnData.getProperty(RULE_NODE_CHILD_NAME, "");
        // With no action element the value defaults to 0; text that is not a number throws
        // NumberFormatException and the whole load fails.
        int mRuleAction =
              new Integer(nodeRuleColumnData.getProperty(RULE_NODE_RULE_ACTION, "0"));
        // With no option group element the key defaults to -1.
        int mOptionGroupKey =
              new Integer(nodeRuleColumnData.getProperty(RULE_NODE_OPTION_GROUP, "-1"));
        String mOptionSetCode = nodeRuleColumnData.getProperty(RULE_NODE_OPTION_SET, "");
        String mSourceCode = nodeRuleColumnData.getProperty(RULE_NODE_SOURCE_KEY, "");

        // Being to apply the imported data to the property value elements.
        mQuestionDataRule.setParentValue(mParentValue);
        mQuestionDataRule.setChildCode(mChildCode);
        mQuestionDataRule.setChildName(mChildName);
        mQuestionDataRule.setRuleAction(mRuleAction);
        mQuestionDataRule.setOptionGroupKey(mOptionGroupKey);
        mQuestionDataRule.setOptionSetCode(mOptionSetCode);
        mQuestionDataRule.setSourceCode(mSourceCode);
        // The else condition is set only when the element is present: "Y" in any case gives true
        // and any other text gives false. Without the element, the rule keeps its own default.
        if(mElseCondition.length() > 0)
          mQuestionDataRule.setElseCondition(mElseCondition.equalsIgnoreCase("Y"));

        // Finally, now add the produced rule property object to the collection...
        this.questionRuleList.add(mQuestionDataRule);
        // Later text belongs to the enclosing question again.
        this.nodeGrouping = QUESTION_NODE_GROUPING;
      }
    }
  }  // End of the private LoadQuestionPropertyListHandler class.

} // End of Class IBF_QuestionPropertyLoaderXML.
