package gov.callatec.cdrh.framework.ibf.report;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatPhone;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatProductCode;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatProductCodeRH;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

/**
 * Lays out several question types as HTML tables. The numeric and phone questions go through
 * outputSimpleText. The list and product code questions build their own table: a question row,
 * then label/response rows, and an optional indent cell spanning all of them.
 */
public class IBF_ReportLayoutHTMLBasic extends IBF_ReportLayoutHTML
{

	// ******************************************************************
	// ******************************************************************
	// *** Question Format Routines
	// ******************************************************************
	// ******************************************************************

	// ******************************************************************
	/**
	 * Formats the numeric value question for the output report in HTML.
	 * @param aQuestionData A data object containing the configuration data and student response data for this question.
	 */	
	@Override
	public void formatQuestionNumeric(IBF_QuestionData aQuestionData)
	{
		// Extract the configuration data for this question.
		IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();

		// Extract the current student response that will be included in the output report.
		IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

		// Extract the question text from the question configuration data.  Adjust the text as required for this report.
		String mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));

		// Extract the question response status and display setting information from the question configuration data.
		boolean mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
		boolean mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
		boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
		// A value of 0 means no configured length; it is replaced below by the length of the final
		// response text.
		int mDisplayLength = mQuestionConfig.getInt("displayLength");
		
		// Extract the response text to be formatted in the output report.
		String mResponseText = mQuestionResponse.getText("value");
		// The exponent and unit are added only to a non-empty value. An empty value falls through
		// to the null flavor check instead, so a lone unit is never shown.
		if (mResponseText.length() > 0)
		{
			// See if the exponent should be included.
			if (mQuestionConfig.getBoolean("exponentInclude"))
			{
				// Extract the numeric exponent.
				String mExponent = mQuestionResponse.getText("exponent");
				// The exponent is appended only when it converts to a non-zero integer. For
				// example, value "1.5" with exponent "3" becomes "1.5E3", while exponent "0"
				// leaves "1.5" unchanged.
				if (IBF_UtilStr.StringToInt(mExponent) != 0)
				{
					// Add the exponent to the response text.
					mResponseText += "E" + mExponent;
				}
			}
			
			// See if the unit text should be included.
			if (mQuestionConfig.getBoolean("includeUnit"))
			{
				// Extract the options object for this question.
				IBF_Options mOptions = IBF_Options.getInstance();

				// Extract the unit text based on the unit value stored in the response data.
				String mUnitText = mOptions.getOptionItemText(aQuestionData.getQuestionOptionGroupKey(), aQuestionData.getQuestionOptionSetKey(), mQuestionResponse.getText("unit"));
				// An empty unit lookup adds nothing, so no trailing space is left on the value.
				if (mUnitText.length() > 0)
				{
					// Add the unit text to the response text to be used in the output report.
					mResponseText = mResponseText + " " + mUnitText;
				}
			}
		}
		
		// If the response text is empty, see if null flavor should be set.
		if ((mResponseText.length() == 0) && (mQuestionConfig.getBoolean("nullFlavorStatus")))
		{
			// The null flavor replaces the response only when the formatted response is empty and
			// the flag is set. It still passes through getAdjustedText below.
			mResponseText = mQuestionResponse.getText("nullFlavor");
		}

		// Adjust the response text as a final step.
		mResponseText = getAdjustedText(mResponseText);
		
		// Set the display length to the length of the response if its not set.
		if (mDisplayLength == 0) mDisplayLength = mResponseText.length();

		// Determine if indent format should be used.
		if (mIncludeIndent)
		{
			// Extract the indent style and level from the configuration data.
			int mIndentLevel = mQuestionConfig.getInt("indentLevel");
			int mIndentType = mQuestionConfig.getInt("indentType");
			int mIndentImage = mQuestionConfig.getInt("indentImage");
			String mIndentText = mQuestionConfig.getText("indentText");

			// Format the question and response.
			outputSimpleText(mQuestionText, mResponseText, mResponseRequired, mResponseCritical, mDisplayLength, true, mIndentLevel, mIndentType, mIndentImage, mIndentText);
		}
		else
		{
			// Format the question and response with no indent.
			outputSimpleText(mQuestionText, mResponseText, mResponseRequired, mResponseCritical, mDisplayLength);
		}
	}


	// ******************************************************************
	/**
	 * Formats the phone number question for the output report in HTML.
	 * @param aQuestionData A data object containing the configuration data and student response data for this question.
	 */	
	@Override
	public void formatQuestionPhone(IBF_QuestionData aQuestionData)
	{
		// Extract the configuration data for this question.
		IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();

		// Extract the current student response that will be included in the output report.
		IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

		// Extract the question text from the question configuration data.  Adjust the text as required for this report.
		String mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));

		// Extract the question response status and display setting information from the question configuration data.
		boolean mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
		boolean mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
		boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
		// A value of 0 means no configured length. The fallback is measured after getAdjustedText,
		// so it counts the adjusted text, not the raw response.
		int mDisplayLength = mQuestionConfig.getInt("displayLength");
		
		// Determine if the number format is for US or international.  Format the phone number to match the format that will be displayed
		// in the output report.
		boolean mCountryUS = mQuestionConfig.getText("format").equalsIgnoreCase("0");
		// Only a format of "0" selects US formatting. Every other value, including empty, is
		// formatted as international.
		String mResponseText = IBF_UtilStrFormat.formatPhoneForDisplay(mQuestionResponse.getText("value"), mCountryUS);
		
		// If the response text is empty, see if null flavor should be set.
		if ((mResponseText.length() == 0) && (mQuestionConfig.getBoolean("nullFlavorStatus")))
		{
			mResponseText = mQuestionResponse.getText("nullFlavor");
		}

		// Adjust the response text as a final step.
		mResponseText = getAdjustedText(mResponseText);

		// Set the display length to the length of the response if its not set.
		if (mDisplayLength == 0) mDisplayLength = mResponseText.length();

		// Determine if indent format should be used.
		if (mIncludeIndent)
		{
			// Extract the indent style and level from the configuration data.
			int mIndentLevel = mQuestionConfig.getInt("indentLevel");
			int mIndentType = mQuestionConfig.getInt("indentType");
			int mIndentImage = mQuestionConfig.getInt("indentImage");
			String mIndentText = mQuestionConfig.getText("indentText");

			// Format the question and response.
			outputSimpleText(mQuestionText, mResponseText, mResponseRequired, mResponseCritical, mDisplayLength, true, mIndentLevel, mIndentType, mIndentImage, mIndentText);
		}
		else
		{
			// Format the question and response with no indent.
			outputSimpleText(mQuestionText, mResponseText, mResponseRequired, mResponseCritical, mDisplayLength);
		}
	}


	// ******************************************************************
	/**
	 * Formats the phone number list question for the output report in HTML.
	 * @param aQuestionData A data object containing the configuration data and student response data for this question.
	 */	
	@Override
	public void formatQuestionPhoneList(IBF_QuestionData aQuestionData)
	{
		// Extract the configuration data for this question.
		IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();

		// Extract the current student response that will be included in the output report.
		IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

		// Extract the question text from the question configuration data.  Adjust the text as required for this report.
		String mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));

		// Extract the question response status and display setting information from the question configuration data.
		boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");			
		boolean mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
		boolean mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
		
		// List entries are read as "item1" through "itemN", one-based. This count drives both the
		// indent row span and the loop below.
		int mItemCount = mQuestionResponse.getItemListCount("item");

		// Extract the label prefix to use for each line of the response data.  If the descriptor is empty, use "Item" instead.
		String mLabelText = mQuestionConfig.getText("responseDescriptor");
		// If the descriptor is empty, each row is labelled "Item 1", "Item 2", and so on.
		if (mLabelText.length() == 0) mLabelText = "Item";

		// Determine how many rows will be needed for the current question.  Start with 1 to support the question text, then add 1
		// for each response item, or 1 for the empty line when there are no items.
		int mNumRows = 1;
		// The row count is passed to addIndent so the indent cell spans the question row and every
		// response row. With 3 items it is 4; with none it is 2 (question plus the placeholder
		// line).
		if (mItemCount > 0)
		{
			mNumRows += mItemCount;
		}
		else
		{
			mNumRows++;
		}
		
		// Initialize the variable that will be used to track the width of the table based on the question widget and the indent.
		int mQuestionWidthPercent = 100;
		
		// Start a new table to format the question and responses.
		beginTable(true, 0, 3, 100);
		
		// Start the question text row.
		beginRow("left", "top");
		
		// Determine if indent format should be used.
		if (mIncludeIndent)
		{
			// Extract the indent style and level from the configuration data.
			int mIndentLevel = mQuestionConfig.getInt("indentLevel");
			int mIndentType = mQuestionConfig.getInt("indentType");
			int mIndentImage = mQuestionConfig.getInt("indentImage");
			String mIndentText = mQuestionConfig.getText("indentText");
			
			// Add the indent information.
			addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, mNumRows);
			
			// Reduce the question width based on the anmount of indent required.
			mQuestionWidthPercent = mQuestionWidthPercent - getIndentPercentage(mIndentLevel);
		}
		
		// Begin the table cell for the question text.
		beginCell(mQuestionWidthPercent, "", getHTMLReportStyle().getColor(0), 2, 1);
		
		// Format the question text.
		outputQuestionText(mQuestionText, mResponseRequired, mResponseCritical);
		
		// Terminate the table cell for the question text.
		endCell();
		
		// Terminate the question row.
		endRow();
		
		// Begin formatting of the response data.  If items exist, process each item off the list.
		if (mItemCount > 0)
		{
			// Instantiate the phone number response formatter.
			IBF_ValidFormatPhone mFormatPhone = new IBF_ValidFormatPhone();
			
			// increment through the item list, displaying each phone number.
			for (int i = 0; i < mItemCount; i++)
			{
				// Extract the next phone number from the list.
				String mResponse = mQuestionResponse.getText("item" + (i + 1));
				// Empty entries produce no row. Labels keep the list position, so "Item 3" can
				// directly follow "Item 1".
				if (mResponse.length() > 0)
				{
					// Format the phone number for the output report.
					mResponse = mFormatPhone.formatPhone(mResponse);
					
					// Output the text to the report.
					outputLabelResponse(mQuestionWidthPercent, 8, mLabelText + " " + (i + 1), mResponse);
				}
			}
		}
		else
		{
			// Display an empty line for this response data.
			outputLabelResponse(mQuestionWidthPercent, 8, mLabelText, "&nbsp");
		}
		
		// Terminate the table for this question.
		endTable();
	}


	// ******************************************************************
	/**
	 * Formats the product code question for the output report in HTML.
	 * @param aQuestionData A data object containing the configuration data and student response data for this question.
	 */	
	@Override
	public void formatQuestionProductCode(IBF_QuestionData aQuestionData)
	{
		// Extract the configuration data for this question.
		IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();

		// Extract the current student response that will be included in the output report.
		IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

		// Extract the question text from the question configuration data.  Adjust the text as required for this report.
		String mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));

		// Extract the question response status and display setting information from the question configuration data.
		boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");			
		boolean mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
		boolean mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
		
		// Determine how many rows will be needed for the current question.  Always assume the question text and the product code.  From
		//  there, check the question configuration settings to see if the device class, panel and C.F.R. section are to be displayed.
		//  If so, make sure to increment the row count.
		int mNumRows = 2;
		// These three flags must match the ones that gate the optional rows below, or the indent
		// span will not match the rows written. With all three set the count is 5.
		mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("classInclude"), 1);
		mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("panelInclude"), 1);
		mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("cfrInclude"), 1);

		// Initialize the variable that will be used to track the width of the table based on the question widget and the indent.
		int mQuestionWidthPercent = 100;
		
		// Start a new table to format the question and responses.
		beginTable(true, 0, 3, 100);
		
		// Start the question text row.
		beginRow("left", "top");
		
		// Determine if indent format should be used.
		if (mIncludeIndent)
		{
			// Extract the indent style and level from the configuration data.
			int mIndentLevel = mQuestionConfig.getInt("indentLevel");
			int mIndentType = mQuestionConfig.getInt("indentType");
			int mIndentImage = mQuestionConfig.getInt("indentImage");
			String mIndentText = mQuestionConfig.getText("indentText");
			
			// Add the indent information.
			addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, mNumRows);
			
			// Reduce the question width based on the anmount of indent required.
			mQuestionWidthPercent = mQuestionWidthPercent - getIndentPercentage(mIndentLevel);
		}
		
		// Begin the table cell for the question text.
		beginCell(mQuestionWidthPercent, "", getHTMLReportStyle().getColor(0), 2, 1);
		
		// Format the question text.
		outputQuestionText(mQuestionText, mResponseRequired, mResponseCritical);
		
		// Terminate the table cell for the question text.
		endCell();
		
		// Terminate the question row.
		endRow();

		// Instantiate the product code validater.
		IBF_ValidFormatProductCode mProductCodeValidater = new IBF_ValidFormatProductCode();

		// Initialize local variables used to include the product code information in the report.
		String mProductCode = mQuestionResponse.getText("value");
		// These stay empty unless the lookup succeeds. A code that is not exactly three
		// characters, or is not found, still prints every enabled row, just with empty text.
		String mProductName = "";
		String mClassName = "";
		String mPanelName = "";
		String mCFRName = "";
		
		// Try to find the product code information for the product code entered by the student.
		if ((mProductCode.length() == 3) && mProductCodeValidater.validateProductCode(mProductCode))
		{
			// Extract the product name information.
			mProductName = mProductCodeValidater.getProductName() + " (" + mProductCode + ")";
			// Class and panel are taken as-is here. They are adjusted only if their rows are
			// enabled below.
			mClassName = mProductCodeValidater.getClassName();
			mPanelName = mProductCodeValidater.getPanelName();
			// "000.0000" is treated as no section number. Only the section name is shown, without
			// the " - " separator.
			if (!mProductCodeValidater.getCFRCode().equalsIgnoreCase("000.0000")) 
			{
				mCFRName = mProductCodeValidater.getCFRCode() + " - ";
			}
			// The name is always appended, so a found code with a real section yields "<code> -
			// <name>".
			mCFRName = mCFRName + mProductCodeValidater.getCFRName();
		}
			
		// Adjust the product code information as a final step.
		mProductName = getAdjustedText(mProductName);
		
		// Display the product code information.
		outputLabelResponse(mQuestionWidthPercent, 20, "Product Code", mProductName);
		
		// Determine if the device class area should be displayed.  If so, adjust the text as required and
		//  output the formatted response.
		if (mQuestionConfig.getBoolean("classInclude"))
		{
			// This is adjusted only when displayed, since the value is not used otherwise.
			mClassName = getAdjustedText(mClassName);
			outputLabelResponse(mQuestionWidthPercent, 20, "Device Class", mClassName);
		}
		
		// Determine if the product panel should be displayed.  If so, adjust the text as required and
		//  output the formatted response.
		if (mQuestionConfig.getBoolean("panelInclude"))
		{
			mPanelName = getAdjustedText(mPanelName);
			outputLabelResponse(mQuestionWidthPercent, 20, "Classification Panel", mPanelName);
		}
		
		// Determine if the C.F.R. code should be displayed.  If so, adjust the text as required and
		//  output the formatted response.
		if (mQuestionConfig.getBoolean("cfrInclude"))
		{
			mCFRName = getAdjustedText(mCFRName);
			outputLabelResponse(mQuestionWidthPercent, 20, "C.F.R. Section", mCFRName);
		}
		
		// Terminate the table for this question.
		endTable();
	}


	// ******************************************************************
	/**
	 * Formats the radiation health category lookup - product code question for the output report in HTML.
	 * @param aQuestionData A data object containing the configuration data and student response data for this question.
	 */	
	@Override
	public void formatQuestionProductCodeRH(IBF_QuestionData aQuestionData)
	{
		// Extract the configuration data for this question.
		IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();

		// Extract the current student response that will be included in the output report.
		IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

		// Extract the question text from the question configuration data.  Adjust the text as required for this report.
		String mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));

		// Extract the question response status and display setting information from the question configuration data.
		boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");			
		// This layout always writes the question row plus three fixed rows (category, product,
		// standard). That is why the row count used for the indent is a constant 4.
		boolean mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
		boolean mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
		
		// The row count covers the question text and the three response rows.  This is used for the indent code.
		int mNumRows = 4;

		// Initialize the variable that will be used to track the width of the table based on the question widget and the indent.
		int mQuestionWidthPercent = 100;
		
		// Start a new table to format the question and responses.
		beginTable(true, 0, 3, 100);
		
		// Start the question text row.
		beginRow("left", "top");
		
		// Determine if indent format should be used.
		if (mIncludeIndent)
		{
			// Extract the indent style and level from the configuration data.
			int mIndentLevel = mQuestionConfig.getInt("indentLevel");
			int mIndentType = mQuestionConfig.getInt("indentType");
			int mIndentImage = mQuestionConfig.getInt("indentImage");
			String mIndentText = mQuestionConfig.getText("indentText");
			
			// Add the indent information.
			addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, mNumRows);
			
			// Reduce the question width based on the anmount of indent required.
			mQuestionWidthPercent = mQuestionWidthPercent - getIndentPercentage(mIndentLevel);
		}
		
		// Begin the table cell for the question text.
		beginCell(mQuestionWidthPercent, "", getHTMLReportStyle().getColor(0), 2, 1);
		
		// Format the question text.
		outputQuestionText(mQuestionText, mResponseRequired, mResponseCritical);
		
		// Terminate the table cell for the question text.
		endCell();
		
		// Terminate the question row.
		endRow();
		
		// Instantiate the product code validater.
		IBF_ValidFormatProductCodeRH mProductCodeValidater = new IBF_ValidFormatProductCodeRH();
		
		// Initialize local variables used to include the product code information in the report.
		String mProductID = mQuestionResponse.getText("value");
		// These stay empty unless the lookup succeeds. All three rows are still written, so the
		// table keeps the same shape for missing or unknown IDs.
		String mCategory = "";
		String mProduct = "";
		String mStandard = "";
		
		// Try to find the product code information for the product code entered by the student.
		if ((mProductID.length() > 0) && (mProductCodeValidater.validateProductCode(mProductID)))
		{
			// Extract the product name information.
			mCategory = mProductCodeValidater.getCategoryName() + " (" + mProductCodeValidater.getCategoryCode() + ")";
			mProduct = mProductCodeValidater.getProductName() + " (" + mProductCodeValidater.getProductCode() + ")";
			// Without a standard code the standard row shows empty text, not an empty "()" pair.
			if (mProductCodeValidater.getPerfStandardCode().length() > 0) 
			{
				mStandard = mProductCodeValidater.getPerfStandardName() + " (" + mProductCodeValidater.getPerfStandardCode() + ")";
			}
		}
		
		// Adjust the category information as a final step.
		mCategory = getAdjustedText(mCategory);
		
		// Display the category information.
		outputLabelResponse(mQuestionWidthPercent, 20, "Category", mCategory);
		
		// Adjust the product code information as a final step.
		mProduct = getAdjustedText(mProduct);
		
		// Display the product information.
		outputLabelResponse(mQuestionWidthPercent, 20, "Product Code", mProduct);
		
		// Adjust the standard information as a final step.
		mStandard = getAdjustedText(mStandard);
		
		// Display the performance standard information.
		outputLabelResponse(mQuestionWidthPercent, 20, "Performance Standard", mStandard);
		
		// Terminate the table for this question.
		endTable();
	}


	// ******************************************************************
	/**
	 * Formats the product code multi question for the output report in HTML.
	 * @param aQuestionData A data object containing the configuration data and student response data for this question.
	 */	
	@Override
	public void formatQuestionProductCodeMulti(IBF_QuestionData aQuestionData)
	{
		// *****************************************************************
		// Constants used to control the screen positioning of the various components of the report.
		// *****************************************************************

		// Define the width for the line item text.  All other data will be sized relative to this area.
		final int TBLCOL_ITEM = 8;
		// These are percentage widths. The product column gets the remainder. Without indent that
		// is 100 - 8 - 12 - 17 - 30 = 33. An indent percentage of 10 reduces it to 23.
		final int TBLCOL_CLASS = 12;
		final int TBLCOL_PANEL = 17;
		final int TBLCOL_CFR = 30;
		
		
		// Extract the configuration data for this question.
		IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();

		// Extract the current student response that will be included in the output report.
		IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

		// Extract the question text from the question configuration data.  Adjust the text as required for this report.
		String mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));

		// Extract the question response status and display setting information from the question configuration data.
		boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");			
		boolean mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
		boolean mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
		// The memo row is counted whenever the memo is enabled, whichever side of the list it
		// appears on.
		boolean mIncludeMemo = mQuestionConfig.getBoolean("enableMemo");
		boolean mIncludeLabel = mQuestionConfig.getBoolean("includeLabel");
		
		// This is used only as the memo label, and only when includeLabel is set.
		String mLabelText = mQuestionConfig.getText("labelText");
		
		// 0 places the memo before the list and 1 after it. Any other value shows no memo at all.
		int mAlignment = mQuestionConfig.getInt("alignment");
		int mItemCount = mQuestionResponse.getItemListCount("item");

		// Determine how many rows will be needed for the current question.  Always assume the question text and the list heading row.  From
		//  there, check the question configuration settings to see if the optional memo should be included.
		int mNumRows = 2;
		// The memo adds one row to the indent span when enabled.
		mNumRows = incRowCount(mNumRows, mIncludeMemo, 1);

		// Determine how many row will be consumed by the response item list.  If no items, enter 1 line.
		if (mItemCount > 0)
		{
			mNumRows += mItemCount;
		}
		else
		{
			mNumRows++;
		}

		// Initialize the variable that will be used to track the width of the table based on the question widget and the indent.
		int mQuestionWidthPercent = 100;
		
		// Start a new table to format the question and responses.
		beginTable(true, 0, 3, 100);
		
		// Start the question text row.
		beginRow("left", "top");
		
		// Determine if indent format should be used.
		if (mIncludeIndent)
		{
			// Extract the indent style and level from the configuration data.
			int mIndentLevel = mQuestionConfig.getInt("indentLevel");
			int mIndentType = mQuestionConfig.getInt("indentType");
			int mIndentImage = mQuestionConfig.getInt("indentImage");
			String mIndentText = mQuestionConfig.getText("indentText");
			
			// Add the indent information.
			addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, mNumRows);
			
			// Reduce the question width based on the anmount of indent required.
			mQuestionWidthPercent = mQuestionWidthPercent - getIndentPercentage(mIndentLevel);
		}
		
		// Begin the table cell for the question text.
		beginCell(mQuestionWidthPercent, "", getHTMLReportStyle().getColor(0), 5, 1);
		
		// Format the question text.
		outputQuestionText(mQuestionText, mResponseRequired, mResponseCritical);
		
		// Terminate the table cell for the question text.
		endCell();
		
		// Terminate the question row.
		endRow();
	

		// ***** Memo at start of list
		// Start displaying the memo text if included AND alignment is 0 (start).
		String mMemo = getAdjustedText(mQuestionResponse.getText("memo"));
		// The memo is read and adjusted once, before either position check. The same text is
		// reused if it is placed after the list.
		if ((mAlignment == 0) && mIncludeMemo)
		{
			// Determine if the label option is being used for the memo.
			if (mIncludeLabel)
			{
				// The label version passes 4 where the unlabelled one passes 5. The label cell
				// plus the response together cover the same five columns as the heading row.
				outputLabelResponse(mQuestionWidthPercent, 12, mLabelText, mMemo, 4);
			}
			else
			{
				outputResponse(mQuestionWidthPercent, mMemo, 5);			
			}
		}


		// ***** Start of the list column names.
		
		// Start the list column heading row.
		beginRow("left", "top");

		// Display the column heading for the line item number column.
		beginCell(TBLCOL_ITEM, "", getHTMLReportStyle().getColor(0), 1, 1);
		// Headings use colour 0, the same as the question cell. Data and placeholder cells use
		// colour 1, so headings stand out.
		addFormattedText("Item", 0);
		endCell();

		// Display the column heading for the product name column.
		beginCell((mQuestionWidthPercent - TBLCOL_ITEM - TBLCOL_CLASS - TBLCOL_PANEL - TBLCOL_CFR), "", getHTMLReportStyle().getColor(0), 1, 1);
		addFormattedText("Product Code", 0);
		endCell();
		
		// Display the column heading for the device class column.
		beginCell(TBLCOL_CLASS, "", getHTMLReportStyle().getColor(0), 1, 1);
		addFormattedText("Device Class", 0);
		endCell();

		// Display the column heading for the classification panel column.
		beginCell(TBLCOL_PANEL, "", getHTMLReportStyle().getColor(0), 1, 1);
		addFormattedText("Classification Panel", 0);
		endCell();

		// Display the column heading for the C.F.R. number column.
		beginCell(TBLCOL_CFR, "", getHTMLReportStyle().getColor(0), 1, 1);
		addFormattedText("C.F.R. Section", 0);
		endCell();

		// Terminate the list column heading row.
		endRow();


		// Instantiate the object to lookup product code information.
		IBF_ValidFormatProductCode mProductCodeValidater = new IBF_ValidFormatProductCode();
		
		// Determine if response item existed.
		if (mItemCount > 0)
		{
			// Initialize local variables used to include the product code information in the report.
			String mProductCode = "";
			// These are declared outside the loop and reused for every item. Each one is
			// reassigned before use on a displayed row.
			String mProduct = "";
			String mClass = "";
			String mPanel = "";
			String mCFR = "";

			// Loop through each response item and display it.  This routine ensures that a response existed for this question and
			//  will only display line items when items exist.
			for (int i = 0; i < mItemCount; i++)
			{
				// Extract the product code response for the current item.  If a response exists if format and display the line item.
				mProductCode = mQuestionResponse.getText("item" + (i + 1));
				// Empty entries are skipped. Longer entries are cut to their first three
				// characters, e.g. "ABCD" is looked up and shown as "ABC".
				if (mProductCode.length() > 0)
				{
					// Limit the response to 3 characters.
					if (mProductCode.length() > 3) mProductCode = mProductCode.substring(0, 3);
					
					// Try to find the product code information for the product code entered by the student.
					mProductCodeValidater.validateProductCode(mProductCode);

					// Only display the line item when the product code was found.
					if (mProductCodeValidater.getProductCode().length() > 0)
					{
						// Build the strings required to display the product information.
						mProduct = mProductCodeValidater.getProductName() + " (" + mProductCode + ")";
						// Rows are written only when getProductCode() is non-empty after the
						// lookup. Unknown codes are dropped silently rather than shown as blank
						// rows. The same validator object serves every item.
						mProduct = getAdjustedText(mProduct);

						mClass = mProductCodeValidater.getClassName();
						mClass = getAdjustedText(mClass);

						mPanel = mProductCodeValidater.getPanelName();
						mPanel = getAdjustedText(mPanel);

						// The reset is needed because mCFR is built by concatenation and lives
						// across iterations. Without it, the previous item's section text would
						// prefix this one.
						mCFR = "";
						if (!mProductCodeValidater.getCFRCode().equalsIgnoreCase("000.0000")) 
						{
							mCFR = mProductCodeValidater.getCFRCode() + " - ";
						}
						mCFR = mCFR + mProductCodeValidater.getCFRName();

						// Start the line item row.
						beginRow("left", "top");

						// Display the line number (item number).
						beginCell(TBLCOL_ITEM, "", getHTMLReportStyle().getColor(0), 1, 1);
						// The item number is the list position, not a running count of displayed
						// rows, so numbering can skip when entries are empty or unknown.
						addFormattedText("Item " + (i+1), 0);
						endCell();

						// Display the product information.
						beginCell((mQuestionWidthPercent - TBLCOL_ITEM - TBLCOL_CLASS - TBLCOL_PANEL - TBLCOL_CFR), "", getHTMLReportStyle().getColor(1), 1, 1);
						addFormattedText(mProduct, 0);
						endCell();
						
						// Display the device class information.
						beginCell(TBLCOL_CLASS, "", getHTMLReportStyle().getColor(1), 1, 1);
						addFormattedText(mClass, 0);
						endCell();

						// Display the classification panel information.
						beginCell(TBLCOL_PANEL, "", getHTMLReportStyle().getColor(1), 1, 1);
						addFormattedText(mPanel, 0);
						endCell();

						// Display the C.F.R. section information.
						beginCell(TBLCOL_CFR, "", getHTMLReportStyle().getColor(1), 1, 1);
						addFormattedText(mCFR, 0);
						endCell();
						
						// Terminate the line item row.
						endRow();
					}
				}
			}
		}
		else
		{
			// Start the empty line item row.
			beginRow("left", "top");

			// Display an empty cell for the line item number column.
			beginCell(TBLCOL_ITEM, "", getHTMLReportStyle().getColor(0), 1, 1);
			// With no items, one row of "&nbsp" placeholders keeps all five columns visible. This
			// matches the single row counted for the empty case.
			addFormattedText("&nbsp", 0);
			endCell();

			// Display an empty cell for the product name column.
			beginCell((mQuestionWidthPercent - TBLCOL_ITEM - TBLCOL_CLASS - TBLCOL_PANEL - TBLCOL_CFR), "", getHTMLReportStyle().getColor(1), 1, 1);
			addFormattedText("&nbsp", 0);
			endCell();
			
			// Display an empty cell for the device class column.
			beginCell(TBLCOL_CLASS, "", getHTMLReportStyle().getColor(1), 1, 1);
			addFormattedText("&nbsp", 0);
			endCell();

			// Display an empty cell for the classification panel column.
			beginCell(TBLCOL_PANEL, "", getHTMLReportStyle().getColor(1), 1, 1);
			addFormattedText("&nbsp", 0);
			endCell();

			// Display an empty cell for the C.F.R. number column.
			beginCell(TBLCOL_CFR, "", getHTMLReportStyle().getColor(1), 1, 1);
			addFormattedText("&nbsp", 0);
			endCell();

			// Terminate the empty line item row.
			endRow();
		}

		
		// ***** Memo at end of list
		// Start displaying the memo text if included AND alignment is 1 (end).
		if ((mAlignment == 1) && mIncludeMemo)
		{
			// Determine if the label option is being used for the memo.
			if (mIncludeLabel)
			{
				// This is the same adjusted memo text prepared before the list. Only one of the
				// two memo blocks can run for a given alignment.
				outputLabelResponse(mQuestionWidthPercent, 12, mLabelText, mMemo, 4);
			}
			else
			{
				outputResponse(mQuestionWidthPercent, mMemo, 5);			
			}
		}


		// Terminate the table for this question.
		endTable();
	}


}
