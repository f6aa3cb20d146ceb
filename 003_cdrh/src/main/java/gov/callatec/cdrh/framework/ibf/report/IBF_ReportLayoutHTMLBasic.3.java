package gov.callatec.cdrh.framework.ibf.report;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilCountryList;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatDateTime;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

/**
 * Basic HTML layout that renders each question type as label/response rows, built with the table
 * helpers inherited from IBF_ReportLayoutHTML.
 */
public class IBF_ReportLayoutHTMLBasic extends IBF_ReportLayoutHTML 
{
	private String headerEstablishment;

	/**
	 * Renders a date answer as a single text row, indented when the config sets indentInclude.
	 */
	@Override
	public void formatQuestionDate(IBF_QuestionData aQuestionData) 
	{	
		IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
		IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

		String mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
		boolean mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
		boolean mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
		
		boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
		int mDisplayLength = mQuestionConfig.getInt("displayLength");
		// A displayLength of 0 means the config gave none, so a date falls back to 10.
		if (mDisplayLength == 0)
			mDisplayLength = 10;

		String mResponseText = mQuestionResponse.getText("value");	
		String mDateText = IBF_UtilStrFormat.formatDateTextForDisplay(mResponseText, 0);
		// When the stored value cannot be formatted as a date, the raw text is shown instead, so
		// an unparseable answer still appears in the report.
		if ((mDateText.length() == 0) && (mResponseText.length() > 0))
			mDateText = mResponseText;
		// Adjusted only after the display text is chosen, so whichever text wins is adjusted
		// exactly once.
		mDateText = getAdjustedText(mDateText); 
		if (mIncludeIndent)
		{
			int mIndentLevel = mQuestionConfig.getInt("indentLevel");
			int mIndentType = mQuestionConfig.getInt("indentType");
			int mIndentImage = mQuestionConfig.getInt("indentImage");
			String mIndentText = mQuestionConfig.getText("indentText");

			outputSimpleText(mQuestionText, mDateText, mResponseRequired, mResponseCritical, mDisplayLength, true, mIndentLevel, mIndentType, mIndentImage, mIndentText);
		}
		else
			outputSimpleText(mQuestionText, mDateText, mResponseRequired, mResponseCritical, mDisplayLength);
	}
	
	/**
	 * Renders a date range stored as "min|max", for example "20200101|20201231", as the formatted
	 * minimum, " to ", then the formatted maximum.
	 */
	@Override
	public void formatQuestionDateRange(IBF_QuestionData aQuestionData) 
	{
		IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
		IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

		String mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
		boolean mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
		boolean mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
		
		boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
		int mDisplayLength = mQuestionConfig.getInt("displayLength");
		// A range needs more room than a single date, so the default display length is 15.
		if (mDisplayLength == 0)
			mDisplayLength = 15;

		String mDateMinText = IBF_UtilStr.getLeftOf(mQuestionResponse.getText("value"), "|");
		String mDateMaxText = IBF_UtilStr.getRightOf(mQuestionResponse.getText("value"), "|");
		String mDisplayText = "";

		// Each side is formatted only when present. Unlike a single date, there is no fallback to
		// the raw text if formatting yields nothing.
		if (mDateMinText.length() > 0)
			mDisplayText = IBF_UtilStrFormat.formatDateTextForDisplay(mDateMinText, 0);
		if (mDateMaxText.length() > 0)
			mDisplayText = IBF_UtilStr.addText(mDisplayText, IBF_UtilStrFormat.formatDateTextForDisplay(mDateMaxText, 0), " to ");
		mDisplayText = getAdjustedText(mDisplayText);
		
		if (mIncludeIndent)
		{
			int mIndentLevel = mQuestionConfig.getInt("indentLevel");
			int mIndentType = mQuestionConfig.getInt("indentType");
			int mIndentImage = mQuestionConfig.getInt("indentImage");
			String mIndentText = mQuestionConfig.getText("indentText");

			outputSimpleText(mQuestionText, mDisplayText, mResponseRequired, mResponseCritical, mDisplayLength, true, mIndentLevel, mIndentType, mIndentImage, mIndentText);
		}
		else
			outputSimpleText(mQuestionText, mDisplayText, mResponseRequired, mResponseCritical, mDisplayLength);
	}	

	/**
	 * Renders a date-time answer, with a null flavor taking the place of a missing or
	 * unformattable value.
	 */
	@Override
	public void formatQuestionDateTime(IBF_QuestionData aQuestionData) 
	{	
		IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
		IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();

		String mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
		boolean mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
		boolean mResponseCritical = mQuestionConfig.getBoolean("responseCritical");
		
		boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
		int mDisplayLength = mQuestionConfig.getInt("displayLength");
		if (mDisplayLength == 0)
			mDisplayLength = 15;

		String mResponseText = mQuestionResponse.getText("value");	
		IBF_ValidFormatDateTime mDateTimeValidator = new IBF_ValidFormatDateTime();
		String mDateText = mDateTimeValidator.formatDate(mResponseText);
		// Order matters: the formatted date wins, then the null flavor when nullFlavorStatus is
		// set, and the raw text is used only if both are empty.
		if ((mDateText.length() == 0) && mQuestionConfig.getBoolean("nullFlavorStatus"))
			mDateText = mQuestionResponse.getText("nullFlavor");
		if ((mDateText.length() == 0) && (mResponseText.length() > 0))
			mDateText = mResponseText;
		mDateText = getAdjustedText(mDateText); 
		if (mIncludeIndent)
		{
			int mIndentLevel = mQuestionConfig.getInt("indentLevel");
			int mIndentType = mQuestionConfig.getInt("indentType");
			int mIndentImage = mQuestionConfig.getInt("indentImage");
			String mIndentText = mQuestionConfig.getText("indentText");
			
			outputSimpleText(mQuestionText, mDateText, mResponseRequired, mResponseCritical, mDisplayLength, true, mIndentLevel, mIndentType, mIndentImage, mIndentText);
		}
		else
			outputSimpleText(mQuestionText, mDateText, mResponseRequired, mResponseCritical, mDisplayLength);
	}

	@Override
	public void formatQuestionDivider(IBF_QuestionData aQuestionData) 
	{	
		addHorizontalLine(1);
	}

	/**
	 * Renders an establishment block: the question row, establishment rows, address rows, then the
	 * optional reference-number rows.
	 */
	@Override
	public void formatQuestionEstablishmentAddress(IBF_QuestionData aQuestionData) 
	{	
		IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
		IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();
		String mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
		boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
		boolean mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
		boolean mResponseCritical = mQuestionConfig.getBoolean("responseCritical");

		// mNumRows is used only as the last argument of addIndent. It starts at 5 and each enabled
		// flag below adds 1, so enabling division and email gives 7.
		int mNumRows = 5;		
		mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableDivision"), 1);
		mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableEmail"), 1);
		mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableCountry"), 1);
		mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableTelephone"), 1);
		mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableFax"), 1);

		int mQuestionWidthPercent = 100;
		beginTable(true, 0, 3, 100);

		beginRow("left", "top");
		if (mIncludeIndent)
		{
			int mIndentLevel = mQuestionConfig.getInt("indentLevel");
			int mIndentType = mQuestionConfig.getInt("indentType");
			int mIndentImage = mQuestionConfig.getInt("indentImage");
			String mIndentText = mQuestionConfig.getText("indentText");

			addIndent(mIndentLevel, mIndentType, mIndentImage, mIndentText, mNumRows);
			// The question cell and every later row use the width that is left after the indent,
			// so at indent level 0 the width stays 100.
			mQuestionWidthPercent -= getIndentPercentage(mIndentLevel);
		}
		beginCell(mQuestionWidthPercent, "", getHTMLReportStyle().getColor(0), 2, 1);
		outputQuestionText(mQuestionText, mResponseRequired, mResponseCritical);
		endCell();
		endRow();

		outputSubHeader(mQuestionWidthPercent, headerEstablishment, 2);

		String mEstablishment = getAdjustedText(mQuestionResponse.getText("name"));
		outputLabelResponse(mQuestionWidthPercent, 20, getLabelEstablishment(mQuestionConfig), mEstablishment);
		if (mQuestionConfig.getBoolean("enableDivision"))
		{
			String mDivision = getAdjustedText(mQuestionResponse.getText("division"));
			outputLabelResponse(mQuestionWidthPercent, 20, getLabelDivision(mQuestionConfig), mDivision); 
		}
		if (mQuestionConfig.getBoolean("enableEmail"))
		{
			String mEmail = getAdjustedText(mQuestionResponse.getText("email"));
			outputLabelResponse(mQuestionWidthPercent, 20, "Email Address", mEmail);
		}

		outputSubHeader(mQuestionWidthPercent, "Address", 2);

		String mAddress = buildAddress(mQuestionResponse.getText("line1"), mQuestionResponse.getText("line2"), 
				mQuestionResponse.getText("city"), mQuestionResponse.getText("state"), 
				mQuestionResponse.getText("zipCode"), mQuestionResponse.getText("country"));
		mAddress = getAdjustedText(mAddress);
		outputLabelResponse(mQuestionWidthPercent, 20, "Address", mAddress);
		
		// When country is not collected, the phone and fax numbers are formatted as US numbers.
		// This must be set before the telephone and fax rows.
		boolean mCountryUS = true;
		if (mQuestionConfig.getBoolean("enableCountry"))
			mCountryUS = IBF_UtilCountryList.isUSCountryCode(mQuestionResponse.getText("country"));

		if (mQuestionConfig.getBoolean("enableTelephone"))
		{
			String mAddressPhone = mQuestionResponse.getText("telephone");
			mAddressPhone = getAdjustedText(IBF_UtilStrFormat.formatPhoneForDisplay(mAddressPhone, mCountryUS));
			outputLabelResponse(mQuestionWidthPercent, 20, "Telephone Number", mAddressPhone);
		}
		if (mQuestionConfig.getBoolean("enableFax"))
		{
			String mAddressFax = mQuestionResponse.getText("fax");
			mAddressFax = getAdjustedText(IBF_UtilStrFormat.formatPhoneForDisplay(mAddressFax, mCountryUS));
			outputLabelResponse(mQuestionWidthPercent, 20, "Fax Number", mAddressFax);
		}
		
		// Reference-number labels are longer, so these rows use a label width of 35 instead of 20.
		if (mQuestionConfig.getBoolean("enableFEI"))
		{
			String mFEI = getAdjustedText(mQuestionResponse.getText("FEI"));
			outputLabelResponse(mQuestionWidthPercent, 35, "FDA Establishment Identifier (FEI)", mFEI);
		}
		if (mQuestionConfig.getBoolean("enableCFN"))
		{
			String mCFN = getAdjustedText(mQuestionResponse.getText("CFN"));
			outputLabelResponse(mQuestionWidthPercent, 35, "Central File Number (CFN)", mCFN);
		}
		if (mQuestionConfig.getBoolean("enableRegistration"))
		{
			String mRegistration = getAdjustedText(mQuestionResponse.getText("registration"));
			outputLabelResponse(mQuestionWidthPercent, 35, "Registration Number", mRegistration);
		}
		if (mQuestionConfig.getBoolean("enableOwner"))
		{
			String mOwner = getAdjustedText(mQuestionResponse.getText("owner"));
			outputLabelResponse(mQuestionWidthPercent, 35, "Owner/Operator Number", mOwner);
		}
		if (mQuestionConfig.getBoolean("enableDUNS"))
		{
			String mDuns = getAdjustedText(mQuestionResponse.getText("DUNS"));
			outputLabelResponse(mQuestionWidthPercent, 35, "D&B D-U-N-S Number", mDuns);
		}

		endTable();
	}

	/**
	 * Renders an establishment with optional identity, physical-address, mailing-address and
	 * comment sections, each switched on by its own config flag.
	 */
	@Override
	public void formatQuestionEstablishmentComplex(IBF_QuestionData aQuestionData) 
	{
		IBF_UtilProperties mQuestionConfig = aQuestionData.getConfig();
		IBF_UtilProperties mQuestionResponse = aQuestionData.getOutputResponse();
		String mQuestionText = getAdjustedText(mQuestionConfig.getText("questionText"));
		boolean mIncludeIndent = mQuestionConfig.getBoolean("indentInclude");
		boolean mResponseRequired = mQuestionConfig.getBoolean("responseRequired");
		boolean mResponseCritical = mQuestionConfig.getBoolean("responseCritical");

		// The count starts at 1 for the question row. The identity section adds 1 for its
		// subheader and then its own weights, so name plus physical address gives 1 + 1 + 1 + 4 =
		// 7. The total is used only as the last argument of addIndent.
		int mNumRows = 1;
		if (mQuestionConfig.getBoolean("enableName") || mQuestionConfig.getBoolean("enableDivision")
				|| mQuestionConfig.getBoolean("enableReferenceNumbers") || mQuestionConfig.getBoolean("enableHomePage")
				)
		{
			mNumRows++;		
			mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableName"), 1);
			mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableDivision"), 1);
			mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableReferenceNumbers"), 4);
			mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableHomePage"), 1);
		}
		mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enablePhysicalAddress"), 4);
		mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableMailingAddress"), 2);
		mNumRows = incRowCount(mNumRows, mQuestionConfig.getBoolean("enableComments"), 2);

		int mQuestionWidthPercent = 100;
		beginTable(true, 0, 3, 100);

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
		beginCell(mQuestionWidthPercent, "", getHTMLReportStyle().getColor(0), 2, 1);
		outputQuestionText(mQuestionText, mResponseRequired, mResponseCritical);
		endCell();
		endRow();

		// This condition must stay identical to the one used for the row count, so the subheader
		// is counted exactly when it is emitted.
		if (mQuestionConfig.getBoolean("enableName") || mQuestionConfig.getBoolean("enableDivision")
				|| mQuestionConfig.getBoolean("enableReferenceNumbers") || mQuestionConfig.getBoolean("enableHomePage")
				)
		{
			outputSubHeader(mQuestionWidthPercent, headerEstablishment, 2);

			if (mQuestionConfig.getBoolean("enableName"))
			{
				String mEstablishment = getAdjustedText(mQuestionResponse.getText("name"));
				outputLabelResponse(mQuestionWidthPercent, 20, getLabelEstablishment(mQuestionConfig), mEstablishment);
			}
			if (mQuestionConfig.getBoolean("enableDivision"))
			{
				String mDivision = getAdjustedText(mQuestionResponse.getText("division"));
				outputLabelResponse(mQuestionWidthPercent, 20, getLabelDivision(mQuestionConfig), mDivision); 
			}
			// One flag controls all five identifier rows, which are emitted together even when
			// some values are empty.
			if (mQuestionConfig.getBoolean("enableReferenceNumbers"))
			{
				String mFEI = getAdjustedText(mQuestionResponse.getText("FEI"));
				String mCFN = getAdjustedText(mQuestionResponse.getText("CFN"));
				String mRegistration = getAdjustedText(mQuestionResponse.getText("registration"));
				String mOwner = getAdjustedText(mQuestionResponse.getText("owner"));
				String mDuns = getAdjustedText(mQuestionResponse.getText("DUNS"));
				outputLabelResponse(mQuestionWidthPercent, 35, "FDA Establishment Identifier (FEI)", mFEI);
				outputLabelResponse(mQuestionWidthPercent, 35, "Central File Number (CFN)", mCFN);
				outputLabelResponse(mQuestionWidthPercent, 35, "Registration Number", mRegistration);
				outputLabelResponse(mQuestionWidthPercent, 35, "Owner/Operator Number", mOwner);
				outputLabelResponse(mQuestionWidthPercent, 35, "D&B D-U-N-S Number", mDuns);
			}
			if (mQuestionConfig.getBoolean("enableHomePage"))
			{
				String mHomePage = getAdjustedText(mQuestionResponse.getText("homePage"));
				outputLabelResponse(mQuestionWidthPercent, 20, "Home Page", mHomePage);
			}
		}

		if (mQuestionConfig.getBoolean("enablePhysicalAddress"))
		{
			String mAddress = buildAddress(
					mQuestionResponse.getText("physicalAddress.line1"), mQuestionResponse.getText("physicalAddress.line2"), 
					mQuestionResponse.getText("physicalAddress.city"), mQuestionResponse.getText("physicalAddress.state"), 
					mQuestionResponse.getText("physicalAddress.zipCode"), mQuestionResponse.getText("physicalAddress.country"));
			mAddress = getAdjustedText(mAddress);
			outputSubHeader(mQuestionWidthPercent, "Physical Location:", 2);
			outputLabelResponse(mQuestionWidthPercent, 20, "Address", mAddress);
			
			// Each address decides US phone formatting from its own country, so physical and
			// mailing numbers can be formatted differently.
			boolean mCountryUS = IBF_UtilCountryList.isUSCountryCode(mQuestionResponse.getText("physicalAddress.country"));

			String mAddressPhone = mQuestionResponse.getText("physicalAddress.telephone");
			mAddressPhone = getAdjustedText(IBF_UtilStrFormat.formatPhoneForDisplay(mAddressPhone, mCountryUS));
			outputLabelResponse(mQuestionWidthPercent, 20, "Telephone Number", mAddressPhone);
			
			String mAddressFax = mQuestionResponse.getText("physicalAddress.fax");
			mAddressFax = getAdjustedText(IBF_UtilStrFormat.formatPhoneForDisplay(mAddressFax, mCountryUS));
			outputLabelResponse(mQuestionWidthPercent, 20, "Fax Number", mAddressFax);
		}

		if (mQuestionConfig.getBoolean("enableMailingAddress"))
		{
			String mAddress = buildAddress(
					mQuestionResponse.getText("mailingAddress.line1"), mQuestionResponse.getText("mailingAddress.line2"), 
					mQuestionResponse.getText("mailingAddress.city"), mQuestionResponse.getText("mailingAddress.state"), 
					mQuestionResponse.getText("mailingAddress.zipCode"), mQuestionResponse.getText("mailingAddress.country"));
			mAddress = getAdjustedText(mAddress);
			outputSubHeader(mQuestionWidthPercent, "Mailing Location:", 2);
			outputLabelResponse(mQuestionWidthPercent, 20, "Address", mAddress);
			
			boolean mCountryUS = IBF_UtilCountryList.isUSCountryCode(mQuestionResponse.getText("mailingAddress.country"));
			
			String mAddressPhone = mQuestionResponse.getText("mailingAddress.telephone");
			mAddressPhone = getAdjustedText(IBF_UtilStrFormat.formatPhoneForDisplay(mAddressPhone, mCountryUS));
			outputLabelResponse(mQuestionWidthPercent, 20, "Telephone Number", mAddressPhone);
			
			String mAddressFax = mQuestionResponse.getText("mailingAddress.fax");
			mAddressFax = getAdjustedText(IBF_UtilStrFormat.formatPhoneForDisplay(mAddressFax, mCountryUS));
			outputLabelResponse(mQuestionWidthPercent, 20, "Fax Number", mAddressFax);
		}

		if (mQuestionConfig.getBoolean("enableComments"))
		{
			String mComments = getAdjustedText(mQuestionResponse.getText("memo"));
			outputSubHeader(mQuestionWidthPercent, "Comments:", 2);
			outputResponse(mQuestionWidthPercent, mComments, 2);
		}

		endTable();
	}

}
