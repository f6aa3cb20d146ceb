package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

import java.util.logging.Logger;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * This class provides basic functionality for the Contact question type.  It
 * contains methods to construct the three main properties objects pertaining
 * to this question.
 *
 */

public class IBF_QuestionDataContact extends IBF_QuestionData
{
	// Column size
	private static final int DEFAULT_COLUMN_WIDTH = 30;

	/**
	 * The logger is named after SUB_Main, so this class logs under that application logger.
	 */
	private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());

	/**
	 * Constructor for this question data structure.
	 */
	public IBF_QuestionDataContact()
	{
		LOGGER.info("In IBF_QuestionDataContact constructor");
	}

	/**
	 * Check to see if a value is set for the question.  If a required field is
	 * empty and the question makes a response required, return TRUE (e.g.,
	 * an error).
	 */
	@Override
	public boolean
	checkMissingDataStatus()
	{
		// Each check runs only while nothing is missing yet, so the first empty required field
		// decides the result.
		boolean mResult = false;
		if(getQuestionVisibleStatus())
		{
			IBF_UtilProperties mResponse = getResponse();
			IBF_UtilProperties mConfig = getConfig();
			// Only when a question is required and not set to optional via the
			// dataset do we check for a null value
			if(mConfig.getBoolean("responseRequired") && (!getRequiredOverrideStatus()))
			{
				// If title required, make sure title filled
				if(!mResult && mConfig.getBoolean("enableTitle") && mConfig.getBoolean("requireTitle"))
				{
					// The title fields are stored under "occupation", so the occupation field is
					// the one checked when a title is required.
					String mValue = mResponse.getText("occupation");
					mResult = ((mValue.length() == 0));
				}
				// If email required, make sure email address filled
				if(!mResult && mConfig.getBoolean("enableEmail") && mConfig.getBoolean("requireEmail"))
				{
					// Email is required by default because "requireEmail" is initialized to "Y".
					String mValue = mResponse.getText("email");
					mResult = ((mValue.length() == 0));
				}
				// Make sure first name filled
				if(!mResult)
				{
					// First and last names are always required once the question is required,
					// whatever the optional field flags say.
					String mValue = mResponse.getText("firstName");
					mResult = ((mValue.length() == 0));
				}
				// Make sure last name filled
				if(!mResult)
				{
					String mValue = mResponse.getText("lastName");
					mResult = ((mValue.length() == 0));
				}
			}
		}
		return mResult;
	}

	/**
	 * Initialize the response property object to values appropriate for the
	 * project type.
	 */
	@Override
	public void
	initResponseProperties()
	{
		IBF_UtilProperties mResponse = getResponse();
		IBF_UtilProperties mConfig = getConfig();
		// Name fields always exist after init, so later getText calls on them read empty strings
		// instead of missing keys.
		mResponse.clear();		// Clear all values to defaults

		// Create the base set of fields
		mResponse.setText("titleName", "");
		mResponse.setText("firstName", "");
		mResponse.setText("middleName", "");
		mResponse.setText("lastName", "");

		// Optional or situational fields
		if(mConfig.getBoolean("enableTitle"))
		{
			mResponse.setText("occupation", "");
		}
		if(mConfig.getBoolean("enableEmail"))
		{
			mResponse.setText("email", "");
		}
	}

	/**
	 * Initialize the configuration property object to values appropriate for
	 * the contact project type.
	 */
	@Override
	public void
	initConfigProperties()
	{
		IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
		IBF_UtilProperties mConfig = getConfig();
		mConfig.clear();			// Clear all values to defaults
    	// Properties related to the definition of the section
		mConfig.setText("questionTypeCode",		"CONTACT");		// Question Type: CONTACT
    	mConfig.setText("questionText",			"");			// Text of question
    	// Properties related to the configuration of the response object
    	mConfig.setText("enabledStatus",		"Y");			// { Y, N } Y=enable or disable question: set at runtime
    	mConfig.setText("duplicateStatus",		"Y");			// { Y, N } Y=question can be included in duplicated element
    	mConfig.setText("tabularDataIDStatus",	"N");			// { Y, N } Y=question can be used as table data row ID
    	mConfig.setText("enableEditorDialog",	"Y");			// { Y, N } Y=open popup for editing
    	// Properties related to the data values inside the contact field
    	mConfig.setText("lengthTitleName",		mAppProperties.getText("length_contact_title"));
    	mConfig.setText("lengthFirstName",		mAppProperties.getText("length_contact_first"));
    	mConfig.setText("lengthMiddleName",		mAppProperties.getText("length_contact_middle"));
    	mConfig.setText("lengthLastName",		mAppProperties.getText("length_contact_last"));
    	// The "Title" settings control the occupation field, not the "titleName" prefix field.
    	mConfig.setText("enableTitle",			"Y");			// { Y, N } Add title field
    	mConfig.setText("requireTitle",			"N");			// { Y, N } Require title field
    	mConfig.setText("lengthTitle",			mAppProperties.getText("length_contact_occupation"));
    	mConfig.setText("labelTitle",			mAppProperties.getText("label_contact_occupation"));
    	mConfig.setText("enableEmail",			"Y");			// { Y, N } Add email field
    	mConfig.setText("requireEmail",			"Y");			// { Y, N } Require email field
    	mConfig.setText("lengthEmail",			mAppProperties.getText("length_contact_email"));
    	// Flags and preferences
    	mConfig.setText("contactHeaderInclude",	"Y");			// { Y, N } Include column labels on output display?
    	// Properties related to the definition of hint text
    	mConfig.setText("hintInclude",			"N");			// { Y, N } Include hint text
    	mConfig.setText("hintTextStyle",		"1");			// { 1, 2 } Style for hint (text, dialog box)
    	mConfig.setText("hintDialogSize",		"1");			// { 1, 2, 3 } Dialog size (default, medium, large)
    	mConfig.setText("hintText",				"");			// Hint text (freeform)
    	// Properties related to coloring of the question
    	mConfig.setText("tableColumnInclude",	"Y");			// { Y, N } Include project name as table column value
    	mConfig.setText("indentInclude",		"N");			// { Y, N } Indent the question row
    	mConfig.setText("colorBackgroundStart",	"255255255");	// Background starting color
    	mConfig.setText("colorBackgroundEnd",	"209239245");	// Background ending color
    	mConfig.setText("colorForeground",		"000000000");	// Foreground color
    	// Properties related to the flags used to support control, report generation,
    	// import functionality and interoperability
    	mConfig.setText("responseRequired",		"N");			// { Y, N } Default setting of question required
    	mConfig.setText("responseRequiredOverride",	"N");		// { Y, N } Y=field is optional: override parent section
    	mConfig.setText("visibleStatus",		"Y");			// { Y, N } Y=make the project visible by default
    	mConfig.setText("importStatus",			"N");			// { Y, N } Y=include question in data import
    	mConfig.setText("reportPrintStatus",	"V");			// Report/print: E=external, V=visible,
    	                                                    //   I=internal viewing/debugging only
    	mConfig.setText("xmlOutputStatus",		"E");			// XML output: E=expanded, C=condensed,
    	                                                    //   S=selective condensed/expanded
	}

	/**
	 * Function that returns the default width of the column when rendered as
	 * part of a table output construct.
	 */
	@Override
	public int
	getTableColumnSize()
	{
		// The standard column size is used because contact values do not come from an option list.
		return(getStandardTableColumnSize(DEFAULT_COLUMN_WIDTH));
	}

	/**
	 * Function that returns the contact's full name, last name first, when
	 * rendered as part of a table output construct.
	 */
	@Override
	public String
	getTableDisplay()
	{
		IBF_UtilProperties mResponse = getResponse();
		// Rows display the name with the last name first; title, occupation and email are left
		// out.
		return IBF_UtilStrFormat.buildFullNameLastFirst(mResponse.getText("firstName"),
				mResponse.getText("middleName"), mResponse.getText("lastName"));
	}

	/**
	 * Always returns true as some value can always be derived from the response
	 * gathered.
	 */
	@Override
	public boolean
	canContainData()
	{
		return true;
	}

	/**
	 * Defines where the question acquires rule source data.
	 */
	@Override
	public int
	getRuleSourceType()
	{
		// Contacts use source type 4, unlike option-based questions, which use 1.
		return(RULE_SOURCE_TYPE_COMPLEX);
	}

	/**
	 * Defines the type of condition provided by the question for rule
	 * processing.
	 */
	@Override
	public int
	getRuleConditionType()
	{
		return(RULE_CONDITION_TYPE_SINGLE);
	}

	/**
	 * If the question action is fired from a question (data source), return a
	 * set of conditions supported for those questions.
	 */
	@Override
	public IBF_OptionSet
	getRuleExpressionConditions()
	{
		IBF_Options mOptions = IBF_Options.getInstance();
		// Group 2, set "53" holds the condition list offered for contact questions.
		return mOptions.getOptionSet(2, "53");
	}

	/**
	 * Writes the data provided by this question type as XML using a DOM XML
	 * provider.  The XML element used is passed in as a parent so the contained
	 * data can be nested in this structure.  The output object is used to
	 * directly write the data to.
	 */
	@Override
	public void
	addXMLElementDataDOM(Document aOutputDevice, Element aParentElement)
	{
		// Adds the question element
		Element mQuestionElement = IBF_UtilXML.createElement(aOutputDevice, aParentElement,
				getQuestionXMLName());

		// Add the question response data into the XML
		if(containsData())
		{
			// Gets the contact information relevant to the question
			IBF_UtilProperties mResponse = getOutputResponse();
			// Element order is titleName, firstName, middleName, lastName, then optional
			// occupation inside contactName, then email as its sibling. The SAX writer must
			// produce the same order.
			IBF_UtilProperties mConfig = getConfig();

			// Every value is trimmed before output, so whitespace-only entries are written as
			// empty elements.
			Element mContactNameElement = IBF_UtilXML.createElement(aOutputDevice, mQuestionElement,
					"contactName");
			String mPrefixName = mResponse.getText("titleName").trim();
			IBF_UtilXML.createTextElement(aOutputDevice, mContactNameElement, "titleName",
					mPrefixName);
			String mFirstName = mResponse.getText("firstName").trim();
			IBF_UtilXML.createTextElement(aOutputDevice, mContactNameElement, "firstName",
					mFirstName);
			String mMiddleName = mResponse.getText("middleName").trim();
			IBF_UtilXML.createTextElement(aOutputDevice, mContactNameElement, "middleName",
					mMiddleName);
			String mLastName = mResponse.getText("lastName").trim();
			IBF_UtilXML.createTextElement(aOutputDevice, mContactNameElement, "lastName",
					mLastName);
			// Occupation is written only when the title field is enabled, since that flag governs
			// the occupation field.
			if(mConfig.getBoolean("enableTitle"))
			{
				String mOccupation = mResponse.getText("occupation").trim();
				IBF_UtilXML.createTextElement(aOutputDevice, mContactNameElement, "occupation",
						mOccupation);
			}

			if(mConfig.getBoolean("enableEmail"))
			{
				// Email is placed directly under the question element, not inside contactName.
				String mEmail = mResponse.getText("email").trim();
				IBF_UtilXML.createTextElement(aOutputDevice, mQuestionElement, "email",
						mEmail);
			}
		}
	}

	/**
	 * Writes the data provided by this question type as XML using a SAX XML
	 * provider.  The output handler is used to directly write the data to.
	 */
	@Override
	public void
	addXMLElementDataSAX(TransformerHandler aTransformerHandler) throws SAXException
	{
		// The question element opened here is closed below even when there is no data, so an empty
		// contact still writes an empty element.
		outputXMLElementDataSAX(aTransformerHandler, getQuestionXMLName());

		// Add the question response data into the XML
		if(containsData())
		{
			// Gets the contact information relevant to the question
			IBF_UtilProperties mResponse = getOutputResponse();
			IBF_UtilProperties mConfig = getConfig();

			// Add the contact name
			IBF_UtilXML.outputSaxStartElement(aTransformerHandler, "contactName");
			String mPrefixName = mResponse.getText("titleName").trim();
			IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "titleName", mPrefixName);
			String mFirstName = mResponse.getText("firstName").trim();
			IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "firstName", mFirstName);
			String mMiddleName = mResponse.getText("middleName").trim();
			IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "middleName", mMiddleName);
			String mLastName = mResponse.getText("lastName").trim();
			IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "lastName", mLastName);
			if(mConfig.getBoolean("enableTitle"))
			{
				String mOccupation = mResponse.getText("occupation").trim();
				IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "occupation", mOccupation);
			}
			IBF_UtilXML.outputSaxEndElement(aTransformerHandler, "contactName");

			// Add the email
			if(mConfig.getBoolean("enableEmail"))
			{
				String mEmail = mResponse.getText("email").trim();
				IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "email", mEmail);
			}
		}
		IBF_UtilXML.outputSaxEndElement(aTransformerHandler, getQuestionXMLName());
	}
}
