/*
 * Holds a phone answer as one stored string plus an optional null flavor, with a format setting
 * where "0" selects the US layout. The table cell and the singular XML output both pass the string
 * through IBF_UtilStrFormat.formatPhoneForDisplay. Any other XML output mode hands the raw trimmed
 * string to the inherited phone-number writers. Both XML writers first test containsData, then let
 * a locale part inside the stored string override the configured country.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class IBF_QuestionDataPhone extends IBF_QuestionData {
	/**
	 * Fixed table width, used because this type has no length setting.
	 */
	private static final int DEFAULT_COLUMN_WIDTH = 24;
	
	@Override
	public boolean checkMissingDataStatus() {
		boolean mResult = false;
		
		if (getQuestionVisibleStatus()) {
			// Only required answers whose requirement is not overridden are checked. They are
			// missing when both value and null flavor are blank.
			if (config.getBoolean("responseRequired") && !getRequiredOverrideStatus()) {
				String mValue = response.getText("value");
				String mNullFlavor = response.getText("nullFlavor");
				mResult = ((mValue.length() == 0) && (mNullFlavor.length() == 0));
			}
		}
		return mResult;
	}
	
	@Override
	public void initResponseProperties () {
		response.clear();
		response.setText("value", "" );
		
		// The null flavor key exists only if null flavors were enabled when the response was
		// initialized.
		if ( config.getBoolean("nullFlavorStatus") == true ) {
			response.setText("nullFlavor", "" );
		}
	}
	
	@Override
	public void initConfigProperties () {
		config.clear();
		config.setText("questionTypeCode", "PHONE");
		config.setText("questionText", "" );
		config.setText("format", "0" );
		config.setText("formatOption", "N" );
		config.setText("hintInclude", "N" );
		config.setText("hintTextStyle", "1" );
		config.setText("hintDialogSize", "1" );
		config.setText("hintText", "" );
		config.setText("tableColumnInclude", "Y" );
		config.setText("indentInclude", "N" );
		config.setText("colorCustom", "N" );
		config.setText("colorBackgroundStart", "255255255" );
		config.setText("colorBackgroundEnd", "209239245" );
		config.setText("colorForeground", "000000000" );
		config.setText("responseRequired", "N");
		config.setText("responseRequiredOverride", "N");
		config.setText("visibleStatus", "Y");
		config.setText("enabledStatus", "Y");
		config.setText("duplicateStatus", "Y");
		config.setText("tabularDataIDStatus", "N");
		config.setText("enableRuleProcess", "N");
		config.setText("validRuleProcess", "");
		config.setText("nullFlavorStatus", "N");
		config.setText("importStatus", "N");
		config.setText("reportPrintStatus", "V");
		config.setText("xmlOutputStatus", "E");
		// Any value other than "S", including this default, routes XML output to
		// addXMLElementDataDOMPhoneNumber and its SAX counterpart.
		config.setText("xmlOutputData", "P");
	}


	@Override
	public int getTableColumnSize() {
		return getStandardTableColumnSize(DEFAULT_COLUMN_WIDTH);
	}
	
	@Override
	public String getTableDisplay() {
		// The comparison ignores case. Any format other than "0" formats the number in the non-US
		// layout.
		boolean mCountryUS = config.getText("format").equalsIgnoreCase("0");
		String mResult = IBF_UtilStrFormat.formatPhoneForDisplay(response.getText("value"), mCountryUS);
		// An empty formatted result falls back to the null flavor when null flavors are enabled.
		if ( mResult.length() == 0 ) {
			if ( config.getBoolean("nullFlavorStatus") == true ) {
				mResult = response.getText("nullFlavor");
			}
		}
		return mResult;
	}
	
	@Override
	public boolean canContainData() {
		return true;
	}
	
	@Override
	public int getRuleSourceType() {
		return RULE_SOURCE_TYPE_COMPLEX;
	}

	@Override
	public int getRuleConditionType() {
		return RULE_CONDITION_TYPE_SINGLE;
	}
	
	@Override
	public IBF_OptionSet getRuleExpressionConditions() {
		IBF_Options mOptions = IBF_Options.getInstance();
		// Uses the same option set for rule conditions as the numeric question.
		return mOptions.getOptionSet(2, "51");
	}

	@Override
	public String getResponseDataItem() {
		String mResult = response.getText("value") ;
		return mResult;
	}

	@Override
	public String getResponseDataItemNullFlavor() {
		String mResult = "";
		if ( config.getBoolean("nullFlavorStatus") == true ) {
			mResult = response.getText("nullFlavor");
		}
		return mResult;
	}

	@Override
	public void addXMLElementDataDOM(Document aOutputDevice, Element aParentElement ) {
		if (containsData()) {
			String mPhoneNumber = response.getText("value").trim();
			boolean mCountryUS = config.getText("format").equalsIgnoreCase("0");
			// Part 2 of the stored string, read by IBF_UtilStr.getPart, overrides the format: "IN"
			// forces non-US and "USA" forces US. Any other or empty part keeps the configured
			// choice, so with format "0" a part of "IN" still gives non-US output.
			String mPhoneLocale = IBF_UtilStr.getPart(mPhoneNumber, 2);
			if (mPhoneLocale.length() > 0) {
				if (mPhoneLocale.equalsIgnoreCase("IN")) {
					mCountryUS = false;
				} else if (mPhoneLocale.equalsIgnoreCase("USA")) {
					mCountryUS = true;
				}
			}
			boolean mOutputSingular = config.getText("xmlOutputData").equalsIgnoreCase("S");
			// Only this branch uses the country flag; the other branch passes the unformatted
			// string on.
			if (mOutputSingular) {
				mPhoneNumber = IBF_UtilStrFormat.formatPhoneForDisplay(mPhoneNumber, mCountryUS);
				Element mElement = IBF_UtilXML.createTextElement(aOutputDevice, aParentElement, getQuestionXMLName(), mPhoneNumber );
				// The attribute is added only when null flavors are enabled and one is set, on top
				// of the formatted number.
				if ( config.getBoolean("nullFlavorStatus") == true ) {
					if (response.getText("nullFlavor").length() > 0) {
						mElement.setAttribute("nullFlavor", response.getText("nullFlavor"));
					}
				}
			} else {
				// The parent element and question name are passed through, and the inherited
				// writer builds the element from the raw trimmed string.
				addXMLElementDataDOMPhoneNumber(aOutputDevice, aParentElement, getQuestionXMLName(), mPhoneNumber);
			}
		}
	}

	@Override
	public void addXMLElementDataSAX(TransformerHandler aTransformerHandler ) throws SAXException {
		if (containsData()) {
			String mPhoneNumber = response.getText("value").trim();
			boolean mCountryUS = config.getText("format").equalsIgnoreCase("0");
			String mPhoneLocale = IBF_UtilStr.getPart(mPhoneNumber, 2);
			if (mPhoneLocale.length() > 0) {
				if (mPhoneLocale.equalsIgnoreCase("IN")) {
					mCountryUS = false;
				} else if (mPhoneLocale.equalsIgnoreCase("USA")) {
					mCountryUS = true;
				}
			}
			boolean mOutputSingular = config.getText("xmlOutputData").equalsIgnoreCase("S");
			if (mOutputSingular) {
				mPhoneNumber = IBF_UtilStrFormat.formatPhoneForDisplay(mPhoneNumber, mCountryUS);
				// The attribute list is created even when it stays empty, so one output call
				// serves both cases.
				AttributesImpl mKeyAttrbute = new AttributesImpl();
				if ( config.getBoolean("nullFlavorStatus") == true ) {
					if (response.getText("nullFlavor").length() > 0) {
						IBF_UtilXML.addSaxAttribute(mKeyAttrbute,"nullFlavor", response.getText("nullFlavor"));
					}
				}
				outputXMLElementDataSAX( aTransformerHandler, getQuestionXMLName(), mPhoneNumber, mKeyAttrbute);
			} else {
				// Mirrors the DOM branch by handing the raw trimmed string to the inherited SAX
				// phone writer.
				addXMLElementDataSAXPhoneNumber(aTransformerHandler, getQuestionXMLName(), mPhoneNumber);
			}
		}
	}
	
}
