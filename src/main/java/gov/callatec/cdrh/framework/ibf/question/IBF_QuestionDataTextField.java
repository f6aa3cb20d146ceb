package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import java.util.ArrayList;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class IBF_QuestionDataTextField extends IBF_QuestionData
{
  @Override
  public IBF_UtilProperties getOutputResponse()
  {
    // Starts from the live response; it is only replaced by a clone when a default output is
    // substituted.
    IBF_UtilProperties mOutputResponse = getResponse();

    // The defaultOutput substitute goes into a copy, so the stored response stays unanswered.
    if(!containsData())
    {
      // An empty defaultOutput leaves the unanswered response to be returned as is.
      String mDefaultOutput = config.getText("defaultOutput");
      if(mDefaultOutput.length()>0)
      {
        // System variable references are resolved here, the same way as for defaultStandard when
        // the response is initialised.
        mDefaultOutput = IBF_Util.getSystemVariableValue(mDefaultOutput);
        mOutputResponse = (IBF_UtilProperties)mOutputResponse.clone();
        mOutputResponse.setText("value", mDefaultOutput);
      }
    }

    return mOutputResponse;
  }

  @Override
  public void adjustResponseOnEnabledStatusChange()
  {
    doStandardAdjustResponseOnEnabledStatusChange();
  }

  @Override
  public boolean checkMissingDataStatus()
  {
    boolean mResult = false;

    // A hidden question never counts as missing, even when it is marked required.
    if (getQuestionVisibleStatus())
    {
      if (config.getBoolean("responseRequired"))
      {
        if (!getRequiredOverrideStatus())
        {
          String mValue = response.getText("value");
          String mNullFlavor = response.getText("nullFlavor");
          // Missing only when both are empty, so a required question answered with just a
          // nullFlavor passes.
          mResult = ((mValue.length()==0) && (mNullFlavor.length()==0));
        }
      }
    }

    return mResult;
  }

  @Override
  public void initResponseProperties()
  {
    // Clearing first stops keys from an earlier answer from surviving into the new one.
    response.clear();

    String mDefaultValue = config.getText("defaultStandard");
    mDefaultValue = IBF_Util.getSystemVariableValue(mDefaultValue);

    response.setText("value", mDefaultValue);

    // The nullFlavor key is only created when the feature is enabled for this question.
    if(config.getBoolean("nullFlavorStatus"))
      response.setText("nullFlavor", "");
  }

  @Override
  public void initConfigProperties()
  {
    config.clear();

    config.setText("questionTypeCode",         "TEXTFIELD");

    config.setText("questionText",             "");
    config.setText("questionTextShowStatus",   "Y");
    config.setText("responseValidEntryCheck",  "0");
    // This default of 25 also sets the table column width through getTableColumnSize.
    config.setText("maxResponseLength",        "25");
    config.setText("minResponseLength",        "0");
    config.setText("enableSymbols",            "N");

    config.setText("alignment",                "0");
    config.setText("layoutManualStatus",       "N");

    config.setText("hintInclude",              "N");
    config.setText("hintTextStyle",            "1");
    config.setText("hintDialogSize",           "1");
    config.setText("hintText",                 "");

    config.setText("tableColumnInclude",       "Y");

    config.setText("indentInclude",            "N");

    config.setText("colorCustom",              "N");
    config.setText("colorBackgroundStart",     "255255255");
    config.setText("colorBackgroundEnd",       "209239245");
    config.setText("colorForeground",          "000000000");

    config.setText("responseRequired",         "N");
    config.setText("responseCritical",         "N");
    config.setText("responseRequiredOverride", "N");

    config.setText("visibleStatus",            "Y");
    config.setText("enabledStatus",            "Y");
    config.setText("duplicateStatus",          "Y");
    config.setText("tabularDataIDStatus",      "N");

    config.setText("enableRuleProcess",        "N");
    config.setText("validRuleProcess",         "");

    config.setText("readOnlyStatus",           "N");

    config.setText("disabledClear",            "Y");
    config.setText("defaultStandard",          "");
    config.setText("defaultOutput",            "");
    config.setText("defaultReset",             "Y");
    config.setText("nullFlavorStatus",         "N");

    config.setText("importStatus",             "N");

    config.setText("reportPrintStatus",        "V");
    config.setText("reportOutputProcess",      "A");

    config.setText("xmlOutputStatus",          "E");
    config.setText("xmlIsAttribute",           "N");
    config.setText("ctdReferenceType",         "");
  }

  @Override
  public int getTableColumnSize()
  {
    // Column width follows the configured maximum entry length, so with the defaults it is based
    // on 25.
    return getStandardTableColumnSize(config.getInt("maxResponseLength"));
  }

  @Override
  public String getTableDisplay()
  {
    String mResult = response.getText("value");

    // Falls back to the nullFlavor only when there is no typed value and nullFlavor is enabled.
    if((mResult.length()==0) && config.getBoolean("nullFlavorStatus"))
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
    // Same option set lookup as the text-mask question uses.
    return mOptions.getOptionSet(2, "51");
  }

  @Override
  public String getResponseDataItem()
  {
    String mResult = response.getText("value");

    return mResult;
  }

  @Override
  public String getResponseDataItemNullFlavor()
  {
    String mResult = "";

    // With nullFlavorStatus off, "" is returned even if a nullFlavor entry happens to be stored.
    if(config.getBoolean("nullFlavorStatus"))
      mResult = response.getText("nullFlavor");

    return mResult;
  }

  @Override
  public ArrayList getContraintList(int aIndex, String aElementName)
  {
    // Constraints are listed in a fixed order: entry check, case conversion, maximum length,
    // minimum length, then required.
    ArrayList mConstraintList = new ArrayList();

    addValidCheckConstraint(mConstraintList);
    addCaseConversionConstraint(mConstraintList);

    addMaxLengthConstraint(mConstraintList);
    addMinLengthConstraint(mConstraintList);
    addRequiredConstraint(mConstraintList);

    return mConstraintList;
  }

  @Override
  public IBF_Result setElementData(String aFullElementName, String aValue)
  {
    // On a failed validation the stored value stays as it was, but the result still carries the
    // message text.
    ValidationResult mValidationResult = validatePlainText(aValue, getQuestionShortText());
    if(mValidationResult.getValid())
    {
      response.setText("value", mValidationResult.getAdjustedText());
    }

    IBF_Result mResult = new IBF_Result();
    mResult.setResult(mValidationResult.getValid());
    mResult.setErrorDetail(mValidationResult.getMessageText());

    return mResult;
  }

  @Override
  public void addXMLElementDataDOM(Document aOutputDevice, Element aParentElement)
  {
    // Trimming means an answer made only of spaces is written as an empty element.
    String mValue = response.getText("value").trim();

    Element mElement = IBF_UtilXML.createTextElement(aOutputDevice, aParentElement, getQuestionXMLName(), mValue);

    // An empty value is marked nil when a validation pattern is configured
    if((mValue.length()==0) && (config.getText("validRegExp").length()>0))
      mElement.setAttribute("xs:nil", "true");

    // The nullFlavor attribute is added whenever one is set, even alongside a non-empty value.
    if(config.getBoolean("nullFlavorStatus") && (response.getText("nullFlavor").length()>0))
       mElement.setAttribute("nullFlavor", response.getText("nullFlavor"));
  }

  @Override
  public void addXMLElementDataSAX(TransformerHandler aTransformerHandler) throws SAXException
  {
    String mValue = response.getText("value").trim();
    // Attributes are collected first because outputXMLElementDataSAX writes the element and its
    // attributes in one call.
    AttributesImpl mKeyAttrbute = new AttributesImpl();

    // An empty value is marked nil when a validation pattern is configured
    if((mValue.length()==0) && (config.getText("validRegExp").length()>0))
      IBF_UtilXML.addSaxAttribute(mKeyAttrbute, "xs:nil", "true");

    if(config.getBoolean("nullFlavorStatus") && (response.getText("nullFlavor").length()>0))
      IBF_UtilXML.addSaxAttribute(mKeyAttrbute, "nullFlavor", response.getText("nullFlavor"));

    outputXMLElementDataSAX(aTransformerHandler, getQuestionXMLName(), mValue, mKeyAttrbute);
  }

  @Override
  public String getQuestionDataStructureText()
  {
    IBF_UtilProperties mConfig = getConfig();
    // For example, maxResponseLength "25" with check "3" gives "Length=25 (Alphanumeric)"; check
    // "0" or any other code adds no suffix.
    String mResult = "Length="+mConfig.getText("maxResponseLength");
    String mValidCheck = mConfig.getText("responseValidEntryCheck");

    if(mValidCheck.equalsIgnoreCase("1"))
      mResult = mResult + " (Numeric)";
    else if(mValidCheck.equalsIgnoreCase("2"))
      mResult = mResult + " (Alphabetic)";
    else if(mValidCheck.equalsIgnoreCase("3"))
      mResult = mResult + " (Alphanumeric)";

    return mResult;
  }
}
