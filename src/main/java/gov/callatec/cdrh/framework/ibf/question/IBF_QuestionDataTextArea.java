package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;

import java.util.ArrayList;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class IBF_QuestionDataTextArea extends IBF_QuestionData
{
	// defines the default column size used for the table question display
	private static final int DEFAULT_COLUMN_WIDTH = 30;

	@Override
	public boolean checkMissingDataStatus()
	{
		boolean mResult = false;

		if (this.getQuestionVisibleStatus() &&
			config.getBoolean("responseRequired") &&
			!getRequiredOverrideStatus())
		{
			String mValue = response.getText("value");
			String mNullFlavor = response.getText("nullFlavor");
			// Either a value or a null flavor satisfies a required field; nullFlavor reads as
			// empty when it was never set.
			mResult = (mValue.length() == 0) && (mNullFlavor.length() == 0);
		}
		return mResult;
	}

	@Override
	public void initResponseProperties()
	{
		response.clear();
		response.setText("value", "");

		// if null flavor status is allowed, then response will have a null flavor
		// value, but a blank value as a start.  This will show up in the property
		// editor
		if (config.getBoolean("nullFlavorStatus"))
			response.setText("nullFlavor", "");
	}

	@Override
	public void initConfigProperties()
	{
		// Initialize configuration properties
		config.setText("questionTypeCode", "TEXTAREA");
		config.setText("questionText", "");
		config.setText("maxResponseLength", "500");
		config.setText("sizeToForm", "N");
		config.setText("rowCount", "6");
		config.setText("enableEditorDialog", "Y");
		config.setText("hintInclude", "N");
		config.setText("hintTextStyle", "1");  // tooltip
		config.setText("hintDialogSize", "1");  // medium dialog
		config.setText("hintText", "");
		config.setText("nullFlavorStatus", "N");
		config.setText("tableColumnInclude", "Y");
		config.setText("indentInclude", "N");
		config.setText("colorCustom", "N");  // use default colors
		config.setText("colorBackgroundStart", "255255255");
		config.setText("colorBackgroundEnd", "209239245");
		config.setText("colorForeground", "000000000");
		config.setText("responseRequired", "N");
		config.setText("responseCritical", "N");
		config.setText("responseRequiredOverride", "N");
		config.setText("enableRuleProcess", "N");
		config.setText("validRuleProcess", "");
		config.setText("visibleStatus", "Y");
		config.setText("enabledStatus", "Y");
		config.setText("duplicateStatus", "Y");
		config.setText("importStatus", "N");
		config.setText("reportPrintStatus", "V");
		config.setText("xmlOutputStatus", "E");
	}

	@Override
	public int getTableColumnSize()
	{
		return this.getStandardTableColumnSize(DEFAULT_COLUMN_WIDTH);
	}

	@Override
	public String getTableDisplay()
	{
		String mResult = response.getText("value");

		// if no text values are selected, then allow the NULL value to show
		if ((mResult.length() == 0) && config.getBoolean("nullFlavorStatus"))
			mResult = response.getText("nullFlavor");

		return mResult;
	}

	@Override
	public boolean canContainData()
	{
		return true;
	}

	@Override
	public int getRuleSourceType()
	{
		return RULE_SOURCE_TYPE_TEXT;
	}

	@Override
	public int getRuleConditionType()
	{
        return RULE_CONDITION_TYPE_SINGLE;
	}

    @Override
    public IBF_OptionSet getRuleExpressionConditions()
    {
        IBF_Options mOptions = IBF_Options.getInstance();
        return mOptions.getOptionSet(2, "51");
    }

	@Override
	public String getResponseDataItem()
	{
		return response.getText("value");
	}

	@Override
	public String getResponseDataItemNullFlavor()
	{
		String mResult = "";

		// get the null flavor if one is defined and the configuration option for
		// null flavors is active.
		if (config.getBoolean("nullFlavorStatus"))
			mResult = response.getText("nullFlavor");

		return mResult;
	}

	@Override
	public void addXMLElementDataDOM(Document aOutputDevice, Element aParentElement)
	{
		// get the trimmed value, it is optional
		String mValue = response.getText("value").trim();

		// this works for an empty element
		Element mElement = IBF_UtilXML.createTextElement(aOutputDevice, aParentElement,
			this.getQuestionXMLName(), mValue);

		// determine if a null flavor attribute is needed ...
		if ((config.getBoolean("nullFlavorStatus")) && (response.getText("nullFlavor").length() > 0))
			mElement.setAttribute("nullFlavor", response.getText("nullFlavor"));
	}

	@Override
	public void addXMLElementDataSAX(TransformerHandler aTransformerHandler) throws SAXException
	{
		// get the trimmed value, it is optional
		String mValue = response.getText("value").trim();

		// determine if a null flavor attribute is needed ... add this to the
		// SAX Attributes list
		AttributesImpl mKeyAttrbute = new AttributesImpl();
		if ((config.getBoolean("nullFlavorStatus")) && (response.getText("nullFlavor").length() > 0))
			IBF_UtilXML.addSaxAttribute(mKeyAttrbute, "nullFlavor", response.getText("nullFlavor"));

		// write the element data
		this.outputXMLElementDataSAX(aTransformerHandler, this.getQuestionXMLName(), mValue, mKeyAttrbute);
	}

    @Override
    public String getQuestionDataStructureText()
    {
        // return the length as the data structure
        String mResult = "Length=" + config.getText("maxResponseLength");
        return mResult;
    }

	@Override
	public ArrayList getContraintList(int aIndex, String aElementName)
	{
		ArrayList mConstraintList = new ArrayList();
		this.addRequiredConstraint(mConstraintList);
		this.addMaxLengthConstraint(mConstraintList);
		return mConstraintList;
	}

    @Override
    public IBF_Result setElementData(String aFullElementName, String aValue)
    {
        int mMaxLength = config.getInt("maxResponseLength");
        IBF_QuestionData.ValidationResult mValidationResult = new IBF_QuestionData.ValidationResult();
        mValidationResult.setValid(true);

        if (aValue.length() > 0)
        {
            String mMessage = "";
            String mAjustedText = aValue;

            // truncate the entry to the maximum length
            if (mMaxLength > 0)
            {
                if (aValue.length() > mMaxLength)
                {
                    // For example, maxResponseLength 500 with a 620-character value keeps the
                    // first 500 characters and reports "text truncated". The result stays valid.
                    mAjustedText = mAjustedText.substring(0, mMaxLength);
                    mMessage = "text truncated";
                }
            }

            mValidationResult.setAdjustedText(mAjustedText);
            if (mMessage.length() > 0)
                mValidationResult.setMessageText(this.getQuestionShortText() + " " + mMessage);
        }

        else
            mValidationResult.setValid(true);

        // save the text to the response
        response.setText("value", mValidationResult.getAdjustedText());

        // return the description
        IBF_Result mResult = new IBF_Result();
        mResult.setResult(mValidationResult.getValid());
        mResult.setErrorDetail(mValidationResult.getMessageText());
        return mResult;
    }
}
