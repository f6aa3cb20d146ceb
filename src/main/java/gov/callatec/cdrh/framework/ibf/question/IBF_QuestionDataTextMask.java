/*
 * Handles a question whose answer is typed through a mask held in the config key "format".
 * IBF_UtilStrFormat measures the mask and adds or removes its formatting, using '*' as the
 * placeholder character. Input is stripped of mask formatting and must be exactly the mask length.
 * The stored value is kept plain, and the mask is put back on for the table display and, when
 * xmlOutputData is "M", for XML output.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

import java.util.ArrayList;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class IBF_QuestionDataTextMask extends IBF_QuestionData
{
  @Override
  public boolean checkMissingDataStatus()
  {
    boolean mResult = false;

    if (getQuestionVisibleStatus())
    {
      IBF_UtilProperties mResponse = getResponse();
      IBF_UtilProperties mConfig = getConfig();
      if(mConfig.getBoolean("responseRequired"))
      {
        if(!getRequiredOverrideStatus())
        {
          String mValue = mResponse.getText("value");
          // There is no nullFlavor alternative here, so any empty value counts as missing for a
          // required, visible question.
          mResult = (mValue.length()==0);
        }
      }
    }

    return mResult;
  }

  @Override
  public void initResponseProperties()
  {
    IBF_UtilProperties mResponse = getResponse();
    getConfig();
    mResponse.clear();

    // Always starts empty; unlike the text field, no configured default is applied.
    mResponse.setText("value", "");
  }

  @Override
  public void initConfigProperties()
  {
    IBF_UtilProperties mConfig = getConfig();
    mConfig.clear();

    mConfig.setText("questionTypeCode",          "TEXTMASK");

    mConfig.setText("questionText",              "");
    mConfig.setText("responseValidEntryCheck",   "0");
    mConfig.setText("format",                    "");
    mConfig.setText("alignment",                 "0");

    mConfig.setText("hintInclude",               "N");
    mConfig.setText("hintTextStyle",             "1");
    mConfig.setText("hintDialogSize",            "1");
    mConfig.setText("hintText",                  "");

    mConfig.setText("tableColumnInclude",        "Y");

    mConfig.setText("indentInclude",             "N");

    mConfig.setText("colorCustom",               "N");
    mConfig.setText("colorBackgroundStart",      "255255255");
    mConfig.setText("colorBackgroundEnd",        "209239245");
    mConfig.setText("colorForeground",           "000000000");

    mConfig.setText("responseRequired",          "N");
    mConfig.setText("responseCritical",          "N");
    mConfig.setText("responseRequiredOverride",  "N");

    mConfig.setText("enableRuleProcess",         "N");
    mConfig.setText("validRuleProcess",          "");

    mConfig.setText("visibleStatus",             "Y");
    mConfig.setText("enabledStatus",             "Y");
    mConfig.setText("duplicateStatus",           "Y");
    mConfig.setText("tabularDataIDStatus",       "N");

    mConfig.setText("importStatus",              "N");

    mConfig.setText("reportPrintStatus",         "V");

    mConfig.setText("xmlOutputStatus",           "E");
    // "D" writes the plain stored value; only "M" makes the XML writers apply the mask.
    mConfig.setText("xmlOutputData",             "D");
  }

  @Override
  public int getTableColumnSize()
  {
    IBF_UtilProperties mConfig = getConfig();
    // Width comes from the whole format string, literal characters included, not just the input
    // positions.
    return getStandardTableColumnSize(mConfig.getText("format").length());
  }

  @Override
  public String getTableDisplay()
  {
    IBF_UtilProperties mResponse = getResponse();
    String mResponseText = mResponse.getText("value");
    IBF_UtilProperties mConfig = getConfig();
    String mMaskText = mConfig.getText("format");
    // Masks the plain stored value for display, using '*' as the placeholder.
    return IBF_UtilStrFormat.formatMaskForDisplay(mResponseText, mMaskText, '*');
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
  public ArrayList getContraintList(int aIndex, String aElementName)
  {
    ArrayList mConstraintList = new ArrayList();

    addValidCheckConstraint(mConstraintList);
    addCaseConversionConstraint(mConstraintList);

    IBF_UtilProperties mConfig = getConfig();
    int mMaskLength = IBF_UtilStrFormat.getMaskLength(mConfig.getText("format"), '*');

    // With a zero mask length no length constraint is listed.
    if(mMaskLength>0)
        mConstraintList.add("Required length of "+mMaskLength);

    addRequiredConstraint(mConstraintList);

    return mConstraintList;
  }

  @Override
  public IBF_Result setElementData(String aFullElementName, String aValue)
  {
    IBF_UtilProperties mResponse = getResponse();
    IBF_UtilProperties mConfig = getConfig();

    String mMaskText = mConfig.getText("format");
    int mResponseLength = IBF_UtilStrFormat.getMaskLength(mMaskText, '*');

    int mMinLength = mResponseLength;
    // Minimum and maximum are both the mask length, so a mask with 9 placeholders accepts exactly
    // 9 characters once its formatting is removed.
    int mMaxLength = mResponseLength;
    String mValidCheck = mConfig.getText("responseValidEntryCheck");
    String mCaseConversion = mConfig.getText("responseCaseConversion");
    boolean mRequired = mConfig.getBoolean("responseRequired");

    // Formatting is removed first, so only the entered characters are counted and checked.
    String mPlainText = IBF_UtilStrFormat.removeMaskFormatting(aValue, mMaskText, '*');
    ValidationResult mValidationResult = validatePlainText(mPlainText, mMinLength, mMaxLength, mValidCheck, mCaseConversion, mRequired, getQuestionShortText());

    if(mValidationResult.getValid())
    {
      // The plain, adjusted text is stored, not the formatted input.
      mResponse.setText("value", mValidationResult.getAdjustedText());
    }

    IBF_Result mResult = new IBF_Result();
    mResult.setResult(mValidationResult.getValid());
    mResult.setErrorDetail(mValidationResult.getMessageText());

    return mResult;
  }

  @Override
  public void addXMLElementDataDOM(Document aOutputDevice, Element aParentElement)
  {
    // Reads through getOutputResponse rather than the stored response directly.
    IBF_UtilProperties mResponse = getOutputResponse();
    String mValue = mResponse.getText("value").trim();
    IBF_UtilProperties mConfig = getConfig();
    if (mConfig.getText("xmlOutputData").equalsIgnoreCase("M"))
    {
       String mMaskText = mConfig.getText("format");
       mValue = IBF_UtilStrFormat.formatMaskForDisplay(mValue, mMaskText, '*');
    }

    Element mElement = IBF_UtilXML.createTextElement(aOutputDevice, aParentElement, getQuestionXMLName(), mValue);

    // Here an empty value is always marked nil, unlike the text field, which needs a validRegExp
    // for that.
    if(mValue.length()==0)
      mElement.setAttribute("xs:nil", "true");
  }

  @Override
  public void addXMLElementDataSAX(TransformerHandler aTransformerHandler) throws SAXException
  {
    IBF_UtilProperties mResponse = getOutputResponse();
    String mValue = mResponse.getText("value").trim();
    IBF_UtilProperties mConfig = getConfig();
    if (mConfig.getText("xmlOutputData").equalsIgnoreCase("M"))
    {
       String mMaskText = mConfig.getText("format");
       mValue = IBF_UtilStrFormat.formatMaskForDisplay(mValue, mMaskText, '*');
    }

    // Mirrors the DOM writer, except that the nil flag goes into the attributes passed with the
    // element.
    AttributesImpl mKeyAttrbute = new AttributesImpl();
    if(mValue.length()==0)
      IBF_UtilXML.addSaxAttribute(mKeyAttrbute, "xs:nil", "true");

    outputXMLElementDataSAX(aTransformerHandler, getQuestionXMLName(), mValue, mKeyAttrbute);
  }
}
