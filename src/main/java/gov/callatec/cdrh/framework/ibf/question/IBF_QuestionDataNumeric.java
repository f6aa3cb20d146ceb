/*
 * Holds a numeric answer as a value with an optional exponent, unit and null flavor, stored under
 * those keys in the response properties and governed by flags in the config properties.
 * initConfigProperties writes the defaults, and initResponseProperties then builds the response
 * from them, so the config must be set up first. Input arrives through setElementData, which
 * stores only validated text. The stored parts are then read back for the table cell, for the
 * missing-data check and for XML output through DOM or SAX, where exponent and unit appear only
 * when their flags are set.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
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

public class IBF_QuestionDataNumeric extends IBF_QuestionData {

	@Override
	public void adjustResponseOnEnabledStatusChange() {
		doStandardAdjustResponseOnEnabledStatusChange();
	}
	
	@Override
	public boolean checkMissingDataStatus() {
		// Starts false and can only become true while the question is visible, so a hidden
		// question never reports missing data.
		boolean mResult = false;
		if (getQuestionVisibleStatus()) {
			String mNumericValue = response.getText("value");
			String mExponentValue = response.getText("exponent");
			String mUnitValue = response.getText("unit");
			String mNullFlavor = response.getText("nullFlavor");
			boolean mNumericBlank = (mNumericValue.length() == 0);
			boolean mExponentBlank = (mExponentValue.length() == 0);
			boolean mUnitBlank = (mUnitValue.length() == 0);
			boolean mNullFlavorBlank = (mNullFlavor.length() == 0);
			// Response data is checked if the response required status is set to "required"
			// and that required status has not been overridden, or
			// any of the field items have data
			boolean mContinueCheckingMissingData = false;
			// Checking starts when the answer is required and the requirement is not overridden,
			// or when any of value, exponent or unit is filled, so a partly filled optional answer
			// is still checked.
			if (config.getBoolean("responseRequired") == true && getRequiredOverrideStatus() == false) {
				mContinueCheckingMissingData = true;
			} else {
				if (!(mNumericBlank && mExponentBlank && mUnitBlank)) {
					mContinueCheckingMissingData = true;
				}
			}
			if (mContinueCheckingMissingData) {
				// Once any part has data, every part whose flag is enabled must be filled too. For
				// example, a blank value with exponent "3" marks the answer missing.
				if (!(mNumericBlank && mExponentBlank && mUnitBlank)) {
					//a part of the question has data
					if (mNumericBlank) {
						mResult = true;
					}
					if (config.getBoolean("exponentInclude")) {
						if (mExponentBlank) {
							mResult = true;
						}
					}
					if (config.getBoolean("includeUnit")) {
						if (mUnitBlank) {
							mResult = true;
						}
					}
				}
				// Otherwise the answer is missing only when both value and null flavor are blank,
				// so a required answer left empty but given a null flavor passes.
				if (!mResult) {
					mResult = ((mNumericBlank && mNullFlavorBlank));
				}
			}
		}
		return mResult;
	}
	
	@Override
	public void initResponseProperties () {
		response.clear();
		// The value starts from the configured default. Exponent, unit and null flavor keys are
		// created only when their flags are set, which is why the config must already be in place.
		String mDefaultValue = config.getText("defaultStandard");
		response.setText("value", mDefaultValue );
		if (config.getBoolean("exponentInclude")) {
			response.setText("exponent", "" );
		}
		if (config.getBoolean("includeUnit")) {
			response.setText("unit", "" );
		}
		if (config.getBoolean("nullFlavorStatus")) {
			response.setText("nullFlavor", "" );
		}
	}
	
	@Override
	public void initConfigProperties () {
		// Clears every earlier setting before writing the defaults, so no key from a previous
		// configuration lingers.
		config.clear();
		config.setText("questionTypeCode", "NUMERIC");
		config.setText("questionText", "" );
		config.setText("format", "0" );
		config.setText("exponentInclude", "N" );
		config.setText("includeUnit", "N" );
		config.setText("maxResponseLength", "10" );
		config.setText("minCheck", "N" );
		config.setText("maxCheck", "N" );
		config.setText("displayLength", "10" );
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
		config.setText("responseCritical", "N");
		config.setText("responseRequiredOverride", "N");
		config.setText("enableRuleProcess", "N");
		config.setText("validRuleProcess", "");
		config.setText("visibleStatus", "Y");
		config.setText("enabledStatus", "Y");
		config.setText("duplicateStatus", "Y");
		config.setText("tabularDataIDStatus", "N");
		config.setText("disabledClear", "Y");
		config.setText("defaultStandard", "");
		config.setText("defaultReset", "Y");
		config.setText("nullFlavorStatus", "N");
		config.setText("importStatus", "N");
		config.setText("reportPrintStatus", "V");
		config.setText("xmlOutputStatus", "E");
	}
	
	@Override
	public int getTableColumnSize() {
		// Width follows the displayLength setting, whose default is 10.
		return getStandardTableColumnSize(config.getInt("displayLength"));
	}
	
	@Override
	public String getTableDisplay() {
		String mValue = response.getText("value");
		if (config.getBoolean("exponentInclude")) {
			String mExponent = response.getText("exponent");
			// The exponent is shown only when IBF_UtilStr.StringToInt gives a non-zero result. For
			// example, value "1.5" with exponent "3" gives "1.5E3", while exponent "0" leaves
			// "1.5".
			if (IBF_UtilStr.StringToInt(mExponent) != 0) {
				mValue = mValue + "E" + mExponent;
			}
		}
		if (config.getBoolean("includeUnit")) {
			IBF_Options mOptions = IBF_Options.getInstance();
			// The stored unit is used as the key to look up display text in the question's option
			// group and set. An empty lookup result adds nothing.
			String mUnitText = mOptions.getOptionItemText(getQuestionOptionGroupKey(), getQuestionOptionSetKey(), response.getText("unit"));
			if (mUnitText.length() > 0) {
				mValue = mValue + " " + mUnitText;
			}
		}
		// The null flavor is shown only when nothing else was built and null flavors are enabled.
		if (mValue.length() == 0) {
			if ( config.getBoolean("nullFlavorStatus") == true ) {
				mValue = response.getText("nullFlavor");
			}
		}
		return mValue;
	}
	
	@Override
	public boolean canContainData() {
		return true;
	}
	
	@Override
	public int getRuleSourceType() {
		return RULE_SOURCE_TYPE_TEXT;
	}
	
	@Override
	public int getRuleConditionType() {
		return RULE_CONDITION_TYPE_SINGLE;
	}
	
	@Override
	public IBF_OptionSet getRuleExpressionConditions() {
		IBF_Options mOptions = IBF_Options.getInstance();
		// Uses the same option set for rule conditions as the phone question.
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
		// Returns an empty string whenever null flavors are disabled, even if something is stored
		// under that key.
		if ( config.getBoolean("nullFlavorStatus") == true ) {
			mResult = response.getText("nullFlavor");
		}
		return mResult;
	}

	@Override
	public ArrayList getContraintList( int aIndex, String aElementName ) {
		ArrayList mConstraintList = new ArrayList();
		// Constraints are listed in this order: format, minimum, maximum and required, then the
		// unit option list only when units are enabled.
		addNumericFormatConstraint(mConstraintList);
		addNumericMinValueConstraint(mConstraintList);
		addNumericMaxValueConstraint(mConstraintList);
		addRequiredConstraint(mConstraintList);
		IBF_UtilProperties mConfig = getConfig();
		if (mConfig.getBoolean("includeUnit")) {
			addOptionListConstraint(mConstraintList);
		}
		return mConstraintList;
	}
	
	@Override
	public IBF_Result setElementData (String aFullElementName, String aValue) {
		//input is a single element
		ValidationResult mValidationResult = validateNumericText( aValue, getQuestionShortText() );
		if (mValidationResult.getValid()) {
			response.setText("value", mValidationResult.getAdjustedText() );
		}
		IBF_Result mResult = new IBF_Result();
		mResult.setResult(mValidationResult.getValid());
		mResult.setErrorDetail(mValidationResult.getMessageText());
		return mResult;
	}

	@Override
	public void addXMLElementDataDOM(Document aOutputDevice, Element aParentElement) {
		// The value is trimmed before the emptiness test, so a value of only spaces counts as
		// empty.
		String mValue = response.getText("value").trim();
		if (mValue.length() > 0) {
			boolean mIncludeExponent = config.getBoolean("exponentInclude");
			boolean mIncludeUnit = config.getBoolean("includeUnit");
			// Without exponent or unit the answer is one text element. Otherwise it becomes a
			// parent element with value, exponent and unit children, and each extra child is left
			// out when blank. An exponent of "0" is still written here, unlike in the table
			// display.
			if (!(mIncludeExponent || mIncludeUnit)) {
				IBF_UtilXML.createTextElement(aOutputDevice, aParentElement, getQuestionXMLName(), mValue);
			} else {
				Element mQuestionElement = IBF_UtilXML.createElement(aOutputDevice, aParentElement, getQuestionXMLName());
				IBF_UtilXML.createTextElement(aOutputDevice, mQuestionElement, "value", mValue);
				if (mIncludeExponent) {
					String mExponent = response.getText("exponent");
					if (mExponent.length() > 0) {
						IBF_UtilXML.createTextElement(aOutputDevice, mQuestionElement, "exponent", mExponent);
					}
				}
				if (mIncludeUnit) {
					String mUnit = response.getText("unit");
					if (mUnit.length() > 0) {
						IBF_UtilXML.createTextElement(aOutputDevice, mQuestionElement, "unit", mUnit);
					}
				}
			}
		} else {
			// With no value, an empty element carrying the nullFlavor attribute is written only
			// when null flavors are enabled and one is set. In every other case nothing is output.
			if (config.getBoolean("nullFlavorStatus") == true) {
				if (response.getText("nullFlavor").length() > 0) {
					Element mElement = IBF_UtilXML.createTextElement(aOutputDevice, aParentElement, getQuestionXMLName(), "");
					mElement.setAttribute("nullFlavor", response.getText("nullFlavor"));
				}
			}
		}
	}

	@Override
	public void addXMLElementDataSAX( TransformerHandler aTransformerHandler ) throws SAXException {
		// Follows the same steps as the DOM writer, so both produce the same structure.
		String mValue = response.getText("value").trim();
		if (mValue.length() > 0) {
			boolean mIncludeExponent = config.getBoolean("exponentInclude");
			boolean mIncludeUnit = config.getBoolean("includeUnit");
			if (!(mIncludeExponent || mIncludeUnit)) {
				outputXMLElementDataSAX( aTransformerHandler, getQuestionXMLName(), mValue);
			} else {
				// Opens the element without text. The end-element call below closes it after the
				// children are written, and dropping that call would leave the output unbalanced.
				outputXMLElementDataSAX( aTransformerHandler, getQuestionXMLName() );
				IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "value", mValue);
				if (mIncludeExponent) {
					String mExponent = response.getText("exponent");
					if (mExponent.length() > 0) {
						IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "exponent", mExponent);
					}
				}
				if (mIncludeUnit) {
					String mUnit = response.getText("unit");
					if (mUnit.length() > 0) {
						IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "unit", mUnit);
					}
				}
				//Close the Element
				IBF_UtilXML.outputSaxEndElement( aTransformerHandler, getQuestionXMLName() );
			}
		} else {
			if (config.getBoolean("nullFlavorStatus") == true) {
				if (response.getText("nullFlavor").length() > 0) {
					AttributesImpl mKeyAttrbute = new AttributesImpl();
					IBF_UtilXML.addSaxAttribute(mKeyAttrbute,"nullFlavor", response.getText("nullFlavor"));
					// The value is empty here, so only the attribute carries the null flavor.
					outputXMLElementDataSAX( aTransformerHandler, getQuestionXMLName(), "", mKeyAttrbute);
				}
			}
		}
	}
	
}
