package gov.callatec.cdrh.framework.ibf.report;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatProductCodeRH;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatStandards;

/**
 * Basic HTML report layout for the product code, radio group, reference number,
 * spinner and standards questions.
 */
public class IBF_ReportLayoutHTMLBasic extends IBF_ReportLayoutHTML
{
    // ********************************************************************
	// Public Methods
	// ********************************************************************
    
	/**
	 * Format Product Code Multi. Inner table layout:
	 * <table>
	 * Question Row: QuestionText
	 * Memo Row: LabelText | Memo (optional)
	 * Item | Category | Product Code | Performance Standard
	 * Item # | Category Name (code) | Product Name (code) | Performance Standard Name (code)
	 * </table>
	 * @param aQuestionData - Question data
	 */
    @Override
    public void formatQuestionProductCodeMultiRH(IBF_QuestionData aQuestionData)
    {
		// Fixed column percentages. The Category column takes whatever is left of the question
		// width: with no indent that is 100 - 8 - 30 - 30 = 32 percent. An indent shrinks only the
		// Category column.
		final int mItemWidth = 8;			// item # percentage
		final int mProductWidth = 30;		// product code name and code percentage
		final int mStandardWidth = 30;		// performance standard name and code percentage

		// variables
		 String mQuestionText;				// question text
		boolean mIncludeIndent;				// include the custom indent
		boolean mResponseRequired;			// is the response required
		boolean mResponseCritical;			// is the response critical
		boolean mIncludeMemo;				// is the memo field enabled
		boolean mIncludeLabel;				// include the optional custom label
		 String mLabelText;					// optional custom label text
			 int mAlignment;				// alignment position of the memo field
			 
			 											// number of table rows: question row (top) + header row + memo (optional) + response rows (one item per row)
		 	 int mNumRows = 2;								// layout default number of rows
		 	 // Starts at the full table width. The indent percentage is subtracted once, and every
		 	 // later width in this method is derived from the result.
		 	 int mQuestionWidthPercent = 100;				// question section default width percentage (may decrease by indent amount)
			 
		 IBF_UtilProperties mQuestionConfig;		// question configuration
		 IBF_UtilProperties mQuestionResponse;		// question response
		
		
		// obtain the question configuration settings and the response
		mQuestionConfig = aQuestionData.getConfig();
		mQuestionResponse = aQuestionData.getOutputResponse();

		// obtain question configuration property settings
		mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
		mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
		mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
		mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
		mIncludeMemo = mQuestionConfig.getBoolean("enableMemo");
		mIncludeLabel = mQuestionConfig.getBoolean("includeLabel");
		mLabelText = mQuestionConfig.getText("labelText");
		mAlignment = mQuestionConfig.getInt("alignment");
		
		// obtain response information
		int mItemCount = mQuestionResponse.getItemListCount("item");
		
		
		// Create the report table

		// increase the number of rows by the memo (if enabled)
		mNumRows = incRowCount(mNumRows, mIncludeMemo, 1);
		
		// increase the number of rows by the response (one row per item, or one empty row)
		if (mItemCount > 0)
			mNumRows += mItemCount;
		else
			mNumRows++;

		// create the report table
		beginTable(true, 0, 3, 100);
		
		// create the question row - if the question has a custom indent build an indent cell
		//                           always create the question cell
		beginRow("left", "top");
		if (mIncludeIndent)
		{
			int mIndentLevel = mQuestionConfig.getInt("indentLevel");
			int mIndentType = mQuestionConfig.getInt("indentType");
			int mIndentImage = mQuestionConfig.getInt("indentImage");
			String mIndentText = mQuestionConfig.getText("indentText");
			
			// mNumRows must already include the memo row and the item rows at this point, because
			// it is handed to addIndent when the first row is built.
			addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, mNumRows);
			// Keeps the indent cell plus the question cell at 100 percent. For example, if
			// getIndentPercentage returns 10, the question gets 90 and Category gets 90 - 68 = 22.
			mQuestionWidthPercent -= getIndentPercentage(mIndentLevel);
		}
		
		// question text cell
		beginCell(mQuestionWidthPercent, "", getHTMLReportStyle().getColor(0), 5, 1);
		
		outputQuestionText(mQuestionText, mResponseRequired, mResponseCritical);

		// ending question cell and row
		endCell();
		endRow();

		// Format the memo field using standard routines

		// obtain the memo field
		String mMemo = getAdjustedText(mQuestionResponse.getText("memo"));
		

		// output the memo (with the optional label) above the item rows
		if ((mAlignment == 0) && (mIncludeMemo))
		{
			// Alignment 0 puts the memo above the header row, 1 puts it below the items, and any
			// other value leaves it out. The labelled call passes 4 and the unlabelled call passes
			// 5, one less to make room for the 12 percent label cell.
			if (mIncludeLabel)
				outputLabelResponse(mQuestionWidthPercent, 12, mLabelText, mMemo, 4);
			else
				outputResponse(mQuestionWidthPercent, mMemo, 5);
		}
		
		// create header row
		beginRow("left", "top");
		beginCell(mItemWidth, "", getHTMLReportStyle().getColor(0), 1, 1);
		addFormattedText("Item", 0);
		endCell();
		// The remainder width must be computed the same way here, in each item row and in the
		// blank row, so the columns line up.
		beginCell(mQuestionWidthPercent - mItemWidth - mProductWidth - mStandardWidth, "", getHTMLReportStyle().getColor(0), 1, 1);
		addFormattedText("Category", 0);
		endCell();
		beginCell(mProductWidth, "", getHTMLReportStyle().getColor(0), 1, 1);
		addFormattedText("Product Code", 0);
		endCell();
		beginCell(mStandardWidth, "", getHTMLReportStyle().getColor(0), 1, 1);
		addFormattedText("Performance Standard", 0);
		endCell();
		endRow();
		
		// build repeated items
		IBF_ValidFormatProductCodeRH mProductCodeValidater = new IBF_ValidFormatProductCodeRH();

		// One validator is reused for every item. Each validateProductCode call replaces the
		// values read below, so they are read before the next item is validated.
		if (mItemCount > 0)
		{
			String mProductID;
			String mCategory = "";
			String mProduct = "";
			String mStandard = "";
			for (int i = 0; i < mItemCount; i++)
			{
				// Response keys are 1-based (item1 to itemN) while i is 0-based. The same i + 1 is
				// used for the Item label.
				mProductID = mQuestionResponse.getText("item" + (i + 1));
				// Blank entries produce no row and no placeholder, and neither do codes for which
				// the validator yields an empty product code. Item numbers therefore follow the
				// key positions, not the rows written.
				if (mProductID.length() > 0)
				{
					mProductCodeValidater.validateProductCode(mProductID);
					if (mProductCodeValidater.getProductCode().length() > 0)
					{
						mCategory = mProductCodeValidater.getCategoryName() + " (" + mProductCodeValidater.getCategoryCode() + ")";
						mProduct = mProductCodeValidater.getProductName() + " (" + mProductCodeValidater.getProductCode() + ")";
						// Without a performance standard code, the cell gets a non-breaking space
						// entity so it still renders as a blank cell.
						if (mProductCodeValidater.getPerfStandardCode().length() > 0)
							mStandard = mProductCodeValidater.getPerfStandardName() + " (" + mProductCodeValidater.getPerfStandardCode() + ")";
						else
							mStandard = "&nbsp";
						
						beginRow("left", "top");
						beginCell(mItemWidth, "", getHTMLReportStyle().getColor(0), 1, 1);
						addFormattedText("Item " + (i + 1), 0);
						endCell();
						beginCell(mQuestionWidthPercent - mItemWidth - mProductWidth - mStandardWidth, "", getHTMLReportStyle().getColor(1), 1, 1);
						addFormattedText(mCategory, 0);
						endCell();
						beginCell(mProductWidth, "", getHTMLReportStyle().getColor(1), 1, 1);
						addFormattedText(mProduct, 0);
						endCell();
						beginCell(mStandardWidth, "", getHTMLReportStyle().getColor(1), 1, 1);
						addFormattedText(mStandard, 0);
						endCell();
						endRow();
					}
				}
			}
		}
		else	// no repeated items
		{
			// With no items, one blank row keeps the table shape. This matches the single row
			// added to mNumRows above.
			beginRow("left", "top");
			beginCell(mItemWidth, "", getHTMLReportStyle().getColor(0), 1, 1);
			addFormattedText("&nbsp", 0);
			endCell();
			beginCell(mQuestionWidthPercent - mItemWidth - mProductWidth - mStandardWidth, "", getHTMLReportStyle().getColor(1), 1, 1);
			addFormattedText("&nbsp", 0);
			endCell();
			beginCell(mProductWidth, "", getHTMLReportStyle().getColor(1), 1, 1);
			addFormattedText("&nbsp", 0);
			endCell();
			beginCell(mStandardWidth, "", getHTMLReportStyle().getColor(1), 1, 1);
			addFormattedText("&nbsp", 0);
			endCell();
			endRow();
		}
		
		
		// output the memo (with the optional label) below the item rows
		if ((mAlignment == 1) && (mIncludeMemo))
		{
			if (mIncludeLabel)
				outputLabelResponse(mQuestionWidthPercent, 12, mLabelText, mMemo, 4);
			else
				outputResponse(mQuestionWidthPercent, mMemo, 5);
		}
		
		// end the report table
		endTable();
	}
	
	/**
	 * Format Question Radio Group. Inner table layout:
	 * <table>
	 * Question Row: QuestionText
	 * Response Row: RadioText
	 * </ table>
	 * @param aQuestionData - Question data
	 *
	 */
    @Override
    public void formatQuestionRadioGroup(IBF_QuestionData aQuestionData)
    {
		// variables
		 String mQuestionText;		// question text
		boolean mResponseRequired;	// response required
		boolean mResponseCritical;	// response critical
		boolean mIncludeIndent;		// include custom indent
			 int mDisplayLength;	// number of characters for display position
		
		// obtain the question configuration settings and the response
		IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
		IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

		// obtain question configuration property settings
		mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
		mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
		mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
		mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
		mDisplayLength = mQuestionConfig.getInt("displayLength");
		int mAlignment = mQuestionConfig.getInt("alignment");
		
		int mOptionGroupKey = aQuestionData.getQuestionOptionGroupKey();
		String mOptionSetKey = aQuestionData.getQuestionOptionSetKey();
		String mResponseCode = mQuestionResponse.getText("value");
		String mResponseText = "";

		IBF_OptionSet mOptionSet;
		// A non-empty set key with a group key of zero or less is resolved through the tree list.
		// Every other combination, including an empty set key, goes to IBF_Options.
		if ((mOptionSetKey.length() > 0) && (mOptionGroupKey <= 0))
		{
			IBF_TreeList mTreeList = IBF_TreeList.getInstance();
			mOptionSet = mTreeList.getOptionSetFromQuestionData(mOptionGroupKey, mOptionSetKey);
		}
		else
		{
			IBF_Options mOptions = IBF_Options.getInstance();
			mOptionSet = mOptions.getOptionSet(mOptionGroupKey, mOptionSetKey);
		}
		
		// When no option set is found, the response text stays empty and a display length of 0
		// stays 0.
		if (mOptionSet != null)
		{
			IBF_OptionItem mOptionItem;
			
			for (int i = 0; i < mOptionSet.getCount(); i++)
			{
				mOptionItem = mOptionSet.getItemByIndex(i);
				// Every option is listed, and the one whose code matches the stored value,
				// ignoring case, is flagged. The third argument is false only for the first
				// option.
				mResponseText = mResponseText +  getRadioResponse(mOptionItem.getText(), mOptionItem.getCode().equalsIgnoreCase(mResponseCode), (i > 0));
			}
			
			// A display length of 0 means automatic, in which case the widest option in the set is
			// used.
			if (mDisplayLength == 0)
				mDisplayLength = mOptionSet.getMaxWidth();
		}

		// Adjustment runs once on the whole assembled string, after the markup for each option has
		// been built.
		mResponseText = getAdjustedText(mResponseText);

		// Create the display

		int mIndentLevel = mQuestionConfig.getInt("indentLevel");
		int mIndentType = mQuestionConfig.getInt("indentType");
		int mIndentImage = mQuestionConfig.getInt("indentImage");
		String mIndentText = mQuestionConfig.getText("indentText");

		// Alignment 0 renders the question and response through the simple one-line layout. Any
		// other value builds a two-row table with the response under the question.
		if (mAlignment == 0)
		{
			if (mIncludeIndent)
			{
				outputSimpleText(mQuestionText, mResponseText, mResponseRequired, mResponseCritical, mDisplayLength, true, mIndentLevel, mIndentType, mIndentImage, mIndentText);
			}
			else
			{
				outputSimpleText(mQuestionText, mResponseText, mResponseRequired, mResponseCritical, mDisplayLength);
			}
		}
		else
		{
			int mQuestionWidthPercent = 100;

			// create the question table
			beginTable(true, 0, 3, 100);
			
			// create the question row - if the question has a custom indent build an indent cell
			//                           always create the question cell
			beginRow("left", "top");
			if (mIncludeIndent)
			{
				// A row count of 2 covers the question row and the single response row.
				addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, 2);
				mQuestionWidthPercent -= getIndentPercentage(mIndentLevel);
			}
			
			// question text cell
			beginCell(mQuestionWidthPercent, "", getHTMLReportStyle().getColor(0), 1, 1);
			
			outputQuestionText(mQuestionText, mResponseRequired, mResponseCritical);

			// ending question cell and row
			endCell();
			endRow();

			outputResponse(mQuestionWidthPercent, mResponseText, 1);
			
            // End the question table
			endTable();
		}
	}
	
	
	/**
	 * Format Question Reference Numbers. Inner table layout:
	 * <table>
	 * Question Row: QuestionText
	 * Response Row(s): FEI, CFN, Registration, Owner/Operator, DUNS
	 * </table>
	 * @param aQuestionData - Question data
	 *
	 */
    @Override
    public void formatQuestionReferenceNumbers(IBF_QuestionData aQuestionData)
    {
		// variables
		String mQuestionText;				// question text
		boolean mIncludeIndent;				// include custom indent
		boolean mResponseRequired;			// response required
		boolean mResponseCritical;			// response critical
		int mNumRows;						// output number of table rows

		IBF_UtilProperties mQuestionConfig;			// question configuration
		IBF_UtilProperties mQuestionResponse;		// question response

		// obtain the question configuration settings and the response
		mQuestionConfig = aQuestionData.getConfig();
		mQuestionResponse = aQuestionData.getOutputResponse();


		// obtain question configuration property settings
		mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
		mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
		mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
		mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
		
		// calculate the number of table rows to display - Question row + response rows

		// number of table rows: question row (top) + response rows (one row per enabled row field)
		// (Note: Label is not used so the question also is the label displayed in the left column)
		mNumRows = 1;				// minimum number of rows is 1 for the question row

		// add response row counts for enabled fields
		mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableFEI"), 1);
		// Each enabled field adds one row. The same flags are checked again below when the rows
		// are written, so the two sets of checks must stay in step.
		mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableCFN"), 1);
		mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableRegistration"), 1);
		mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableOwner"), 1);
		// Example: with only FEI and DUNS enabled, mNumRows is 1 + 2 = 3, the question row plus
		// two response rows.
		mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableDUNS"), 1);

		int mQuestionWidthPercent = 100;			// question section default width percentage (may decrease by indent amount)


		// Create the report table

		// create the report table
		beginTable(true, 0, 3, 100);
		
		// create the question row - if the question has a custom indent build an indent cell
		//                           always create the question cell
		beginRow("left", "top");
		if (mIncludeIndent)
		{
			int mIndentLevel = mQuestionConfig.getInt("indentLevel");
			int mIndentType = mQuestionConfig.getInt("indentType");
			int mIndentImage = mQuestionConfig.getInt("indentImage");
			String mIndentText = mQuestionConfig.getText("indentText");
			
			addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, mNumRows);
			mQuestionWidthPercent -= getIndentPercentage(mIndentLevel);
		}
		
		// question text cell
		beginCell(mQuestionWidthPercent, "", getHTMLReportStyle().getColor(0), 2, 1);
		
		outputQuestionText(mQuestionText, mResponseRequired, mResponseCritical);

		// ending question cell and row
		endCell();
		endRow();

		// build label and response rows
		
		// FEI number
		if (mQuestionConfig.getBoolean("enableFEI"))
		{
			String mFEI = getAdjustedText(mQuestionResponse.getText("FEI"));
			// The label text is fixed here, not taken from the configuration. Every reference row
			// uses a 35 percent label column beside its response.
			outputLabelResponse(mQuestionWidthPercent, 35, "FDA Establishment Identifier (FEI)", mFEI);
		}
		
		// CFN
		if (mQuestionConfig.getBoolean("enableCFN"))
		{
			String mCFN = getAdjustedText(mQuestionResponse.getText("CFN"));
			outputLabelResponse(mQuestionWidthPercent, 35, "Central File Number (CFN)", mCFN);
		}
		
		// Registration Number
		if (mQuestionConfig.getBoolean("enableRegistration"))
		{
			String mRegistration = getAdjustedText(mQuestionResponse.getText("registration"));
			outputLabelResponse(mQuestionWidthPercent, 35, "Registration Number", mRegistration);
		}

		// Owner/Operator Number
		if (mQuestionConfig.getBoolean("enableOwner"))
		{
			String mOwner = getAdjustedText(mQuestionResponse.getText("owner"));
			outputLabelResponse(mQuestionWidthPercent, 35, "Owner/Operator Number", mOwner);
		}
		
		// DUNS Number
		if (mQuestionConfig.getBoolean("enableDUNS"))
		{
			String mDuns = getAdjustedText(mQuestionResponse.getText("DUNS"));
			outputLabelResponse(mQuestionWidthPercent, 35, "D&B D-U-N-S Number", mDuns);
		}

		// End the report table
		endTable();
	}

	
	/**
	 * Format Question Spinner. Table layout:
	 * Question Row: Question | Response
	 * @param aQuestionData - Question data
	 */
    @Override
    public void formatQuestionSpinner(IBF_QuestionData aQuestionData)
    {
		// variables
		 String mQuestionText;		// question text
		boolean mResponseRequired;	// response required
		boolean mResponseCritical;	// response critical
		boolean mIncludeIndent;		// include custom indent
			 int mDisplayLength;	// number of characters for display position
			 


		// obtain the question configuration settings and the response
		IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
		IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

		// obtain question configuration property settings
		mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
		mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
		mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
		mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
		mDisplayLength = mQuestionConfig.getInt("displayLength");
		
		String mResponseText = mQuestionResponse.getText("value");
		mResponseText = getAdjustedText(mResponseText);

		if (mDisplayLength == 0)
			mResponseText.length();

		// Create the standard format display

		int mIndentLevel;
		int mIndentType;
		int mIndentImage;
		String mIndentText;

		// Indent settings are read only when the indent is enabled. Otherwise the shorter
		// outputSimpleText overload is used.
		if (mIncludeIndent)
		{
			mIndentLevel = mQuestionConfig.getInt("indentLevel");
			mIndentType = mQuestionConfig.getInt("indentType");
			mIndentImage = mQuestionConfig.getInt("indentImage");
			mIndentText = mQuestionConfig.getText("indentText");
			outputSimpleText(mQuestionText, mResponseText, mResponseRequired, mResponseCritical, mDisplayLength, true, mIndentLevel, mIndentType, mIndentImage, mIndentText);
		}
		else
		{
			outputSimpleText(mQuestionText, mResponseText, mResponseRequired, mResponseCritical, mDisplayLength);
		}
	}


	
	/**
	 * Format Question Standards. Inner table layout:
	 * <table>
	 * Question Row: QuestionText
	 * Memo Row: LabelText | Memo (optional)
	 * Item | Standard Title and Reference Number | Category | Organization
	 * Item # | Standard Title(ID) | Category | Organization
	 * </table>
	 * @param aQuestionData - Question data
	 */
    @Override
    public void formatQuestionStandards(IBF_QuestionData aQuestionData)
    {
		// The title column takes the remainder: 100 - 8 - 15 - 10 = 67 percent without an indent,
		// less by the indent percentage when one is present.
		final int mItemWidth = 8;			// item # percentage
		final int mCategoryWidth = 15;		// category percentage
		final int mOrganizationWidth = 10;	// organization percentage

		// variables
		 String mQuestionText;				// question text
		boolean mIncludeIndent;				// include the custom indent
		boolean mResponseRequired;			// is the response required
		boolean mResponseCritical;			// is the response critical
		boolean mIncludeMemo;				// is the memo field enabled
		boolean mIncludeLabel;				// include the optional custom label
		 String mLabelText;					// optional custom label text
			 int mAlignment;				// alignment position of the memo field
			 
			 											// number of table rows: question row (top) + header row + memo (optional) + response rows (one item per row)
		 	 int mNumRows = 2;								// layout default number of rows
		 	 int mQuestionWidthPercent = 100;				// question section default width percentage (may decrease by indent amount)
			 
		IBF_UtilProperties mQuestionConfig;		// question configuration
		IBF_UtilProperties mQuestionResponse;		// question response


		// obtain the question configuration settings and the response
		mQuestionConfig = aQuestionData.getConfig();
		mQuestionResponse = aQuestionData.getOutputResponse();

		// obtain question configuration property settings
		mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
		mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
		mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
		mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
		mIncludeMemo = mQuestionConfig.getBoolean("enableMemo");
		mIncludeLabel = mQuestionConfig.getBoolean("includeLabel");
		mLabelText = mQuestionConfig.getText("labelText");
		mAlignment = mQuestionConfig.getInt("alignment");
		
		// obtain response information
		int mItemCount = mQuestionResponse.getItemListCount("item");
		String mTextFormat = mQuestionConfig.getText("format");
		
		
		// Create the report table

		// increase the number of rows by the memo (if enabled)
		mNumRows = incRowCount(mNumRows, mIncludeMemo, 1);
		
		// increase the number of rows by the response (one row per item, or one empty row)
		if (mItemCount > 0)
			mNumRows += mItemCount;
		else
			mNumRows++;

		// create the report table
		beginTable(true, 0, 3, 100);
		
		// create the question row - if the question has a custom indent build an indent cell
		//                           always create the question cell
		beginRow("left", "top");
		if (mIncludeIndent)
		{
			int mIndentLevel = mQuestionConfig.getInt("indentLevel");
			int mIndentType = mQuestionConfig.getInt("indentType");
			int mIndentImage = mQuestionConfig.getInt("indentImage");
			String mIndentText = mQuestionConfig.getText("indentText");
			
			addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, mNumRows);
			mQuestionWidthPercent -= getIndentPercentage(mIndentLevel);
		}
		
		// question text cell
		beginCell(mQuestionWidthPercent, "", getHTMLReportStyle().getColor(0), 5, 1);
		
		outputQuestionText(mQuestionText, mResponseRequired, mResponseCritical);

		// ending question cell and row
		endCell();
		endRow();

		// Format the memo field using standard routines

		// obtain the memo field
		String mMemo = "";
		// The format setting is compared as text, ignoring case. Only "1" selects the two-argument
		// getAdjustedText for the memo; any other value, including an empty one, uses the default.
		if (mTextFormat.equalsIgnoreCase("1"))
			mMemo = getAdjustedText(mQuestionResponse.getText("memo"), true);
		else
			mMemo = getAdjustedText(mQuestionResponse.getText("memo"));
		
		
		// output the memo (with the optional label) above the item rows
		if ((mAlignment == 0) && (mIncludeMemo))
		{
			// Same placement rule as the product code layout: 0 above the header, 1 below the
			// items, anything else omitted. The spans are 3 and 4 here, and the labelled variant
			// again passes one less to make room for the label cell.
			if (mIncludeLabel)
				outputLabelResponse(mQuestionWidthPercent, 12, mLabelText, mMemo, 3);
			else
				outputResponse(mQuestionWidthPercent, mMemo, 4);
		}
		
		// create header row
		beginRow("left", "top");
		beginCell(mItemWidth, "", getHTMLReportStyle().getColor(0), 1, 1);
		addFormattedText("Item", 0);
		endCell();
		beginCell(mQuestionWidthPercent - mItemWidth - mCategoryWidth - mOrganizationWidth, "", getHTMLReportStyle().getColor(0), 1, 1);
		addFormattedText("Standard Title and Reference Number", 0);
		endCell();
		beginCell(mCategoryWidth, "", getHTMLReportStyle().getColor(0), 1, 1);
		addFormattedText("Category", 0);
		endCell();
		beginCell(mOrganizationWidth, "", getHTMLReportStyle().getColor(0), 1, 1);
		addFormattedText("Organization", 0);
		endCell();
		endRow();
		
		// build repeated items
		IBF_ValidFormatStandards mStandardsValidater = new IBF_ValidFormatStandards();
		
		if (mItemCount > 0)
		{
			String mStandardID;
			String mStandard;
			String mCategory;
			String mOrganization;
			
			// One validator is reused across items, so its getters reflect only the most recent
			// validateStandards call.
			for (int i = 0; i < mItemCount; i++)
			{
				mStandardID = mQuestionResponse.getText("item" + (i + 1));
				if (mStandardID.length() > 0)
				{
					mStandardsValidater.validateStandards(mStandardID);
					// Only entries the validator accepts, meaning a non-empty getID, produce a
					// row. Blank or rejected entries are skipped, and the Item number still
					// follows the key position.
					if (mStandardsValidater.getID().length() > 0)
					{
						// Title and ID are joined before adjustment, with no space before the
						// parenthesis, unlike the product code layout. The category and
						// organization are adjusted separately.
						mStandard = getAdjustedText(mStandardsValidater.getTitle() + "(" + mStandardsValidater.getID() + ")");
						mCategory = getAdjustedText(mStandardsValidater.getCategory());
						mOrganization = getAdjustedText(mStandardsValidater.getOrganization());
						beginRow("left", "top");
						beginCell(mItemWidth, "", getHTMLReportStyle().getColor(0), 1, 1);
						addFormattedText("Item " + (i + 1), 0);
						endCell();
						beginCell(mQuestionWidthPercent - mItemWidth - mCategoryWidth - mOrganizationWidth, "", getHTMLReportStyle().getColor(1), 1, 1);
						addFormattedText(mStandard, 0);
						endCell();
						beginCell(mCategoryWidth, "", getHTMLReportStyle().getColor(1), 1, 1);
						addFormattedText(mCategory, 0);
						endCell();
						beginCell(mOrganizationWidth, "", getHTMLReportStyle().getColor(1), 1, 1);
						addFormattedText(mOrganization, 0);
						endCell();
						endRow();
					}
				}
			}
		}
		else	// no repeated items
		{
			// With no items, one blank row keeps the four-column shape and matches the single row
			// counted in mNumRows.
			beginRow("left", "top");
			beginCell(mItemWidth, "", getHTMLReportStyle().getColor(0), 1, 1);
			addFormattedText("&nbsp", 0);
			endCell();
			beginCell(mQuestionWidthPercent - mItemWidth - mCategoryWidth - mOrganizationWidth, "", getHTMLReportStyle().getColor(1), 1, 1);
			addFormattedText("&nbsp", 0);
			endCell();
			beginCell(mCategoryWidth, "", getHTMLReportStyle().getColor(1), 1, 1);
			addFormattedText("&nbsp", 0);
			endCell();
			beginCell(mOrganizationWidth, "", getHTMLReportStyle().getColor(1), 1, 1);
			addFormattedText("&nbsp", 0);
			endCell();
			endRow();
		}
		
		
		// output the memo (with the optional label) below the item rows
		if ((mAlignment == 1) && (mIncludeMemo))
		{
			if (mIncludeLabel)
				outputLabelResponse(mQuestionWidthPercent, 12, mLabelText, mMemo, 3);
			else
				outputResponse(mQuestionWidthPercent, mMemo, 4);
		}
		
		// end the report table
		endTable();
	}
	

}
