package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import java.util.logging.Logger;

/**
 * This class provides basic functionality for the Contact Book question type.  It
 * contains methods to construct the three main properties objects pertaining
 * to this question.
 *
 */

public class IBF_QuestionDataContactBook extends IBF_QuestionData
{
	/**
	 * The logger is named after SUB_Main, so contact book messages go under that application
	 * logger.
	 */
	private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());

	/**
	 * Constructor for this question data structure.
	 */
	public IBF_QuestionDataContactBook()
	{
		LOGGER.info("In IBF_QuestionDataContactBook constructor");
	}

	/**
	 * Initialize the configuration property object to values appropriate for
	 * the contact book project type.
	 */
	@Override
	public void
	initConfigProperties()
	{
		// The return value is discarded; unlike the contact question, this config uses no
		// application property values.
		IBF_Util.getAppProperties();
		IBF_UtilProperties mConfig = getConfig();
		// Contact book config holds only type, hint, color, visibility and output keys, with none
		// of the response or required flags used by other question types.
		mConfig.clear();			// Clear all values to defaults
    	// Properties related to the definition of the section
		mConfig.setText("questionTypeCode",		"CONTACT_BOOK");// Question Type: Contact Book
    	mConfig.setText("questionText",			"");			// Text of question
    	// Properties related to the configuration of the response object
    	mConfig.setText("enabledStatus",		"Y");			// { Y, N } Y=enable or disable question: set at runtime
    	// Properties related to the definition of hint text
    	mConfig.setText("hintInclude",			"N");			// { Y, N } Include hint text
    	mConfig.setText("hintTextStyle",		"1");			// { 1, 2 } Style for hint (text, dialog box)
    	mConfig.setText("hintDialogSize",		"1");			// { 1, 2, 3 } Dialog size (default, medium, large)
    	mConfig.setText("hintText",				"");			// Hint text (freeform, optional)
    	// Properties related to coloring of the question
    	mConfig.setText("indentInclude",		"N");			// { Y, N } Indent the question row
    	mConfig.setText("colorBackgroundStart",	"255255255");	// Background starting color
    	mConfig.setText("colorBackgroundEnd",	"209239245");	// Background ending color
    	mConfig.setText("colorForeground",		"000000000");	// Foreground color
    	// Properties related to the flags used to support control, report generation,
    	// import functionality and interoperability
    	mConfig.setText("visibleStatus",		"Y");			// { Y, N } Y=make the project visible by default
    	mConfig.setText("reportPrintStatus",	"V");			// Report/print: E=external, V=visible,
    	                                                    //   I=internal viewing/debugging only
    	mConfig.setText("xmlOutputStatus",		"E");			// XML output: E=expanded, C=condensed,
    	                                                    //   S=selective condensed/expanded
	}
}
