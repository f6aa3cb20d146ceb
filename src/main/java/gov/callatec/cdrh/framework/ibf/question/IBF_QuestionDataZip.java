/*
 * Stores a postal code answer with an optional nullFlavor. The config key "format" decides US
 * versus other formatting, with "0" treated as US. The table display formats the value and falls
 * back to the nullFlavor. xmlOutputData picks the XML shape: "S" writes one formatted element, "1"
 * writes a wrapper with a zipCode or postalCode child, "2" hands the raw code to a postal-code
 * helper under the parent, and "P" does the same inside a wrapper. The DOM and SAX writers follow
 * the same branches, and neither writes anything when containsData is false.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class IBF_QuestionDataZip extends IBF_QuestionData
{
  /**
   * Fixed width used for the table column whatever the format.
   */
  private static final int DEFAULT_COLUMN_WIDTH = 10;

  @Override
  public boolean checkMissingDataStatus()
  {
    boolean mResult = false;

    if (getQuestionVisibleStatus())
    {
      if(config.getBoolean("responseRequired"))
      {
        if(!getRequiredOverrideStatus())
        {
          String mValue = response.getText("value");
          String mNullFlavor = response.getText("nullFlavor");
          // Either a value or a nullFlavor satisfies a required, visible question.
          mResult = ((mValue.length()==0) && (mNullFlavor.length()==0));
        }
      }
    }

    return mResult;
  }

  @Override
  public void initResponseProperties()
  {

    response.clear();
    response.setText("value", "");

    // The nullFlavor key exists only when the feature is enabled.
    if(config.getBoolean("nullFlavorStatus"))
      response.setText("nullFlavor", "");
  }

  @Override
  public void initConfigProperties()
  {

    config.clear();

    config.setText("questionTypeCode",           "ZIP");

    config.setText("questionText",               "");
    // "0" is the value the XML writers treat as US.
    config.setText("format",                     "0");
    config.setText("displayLength",              "");

    config.setText("hintInclude",                "N");
    config.setText("hintTextStyle",              "1");
    config.setText("hintDialogSize",             "1");
    config.setText("hintText",                   "");

    config.setText("tableColumnInclude",         "Y");

    config.setText("indentInclude",              "N");

    config.setText("responseRequired",           "N");

    config.setText("colorCustom",                "N");
    config.setText("colorBackgroundStart",       "255255255");
    config.setText("colorBackgroundEnd",         "209239245");
    config.setText("colorForeground",            "000000000");

    config.setText("responseRequiredOverride",   "N");

    config.setText("visibleStatus",              "Y");
    config.setText("enabledStatus",              "Y");
    config.setText("duplicateStatus",            "Y");
    config.setText("tabularDataIDStatus",        "N");

    config.setText("nullFlavorStatus",           "N");

    config.setText("importStatus",               "N");

    config.setText("reportPrintStatus",          "V");

    config.setText("xmlOutputStatus",            "E");
    // By default the "P" shape is used: the postal-code helper inside a wrapper element.
    config.setText("xmlOutputData",              "P");
  }

  @Override
  public int getTableColumnSize()
  {
    return getStandardTableColumnSize(DEFAULT_COLUMN_WIDTH);
  }

  @Override
  public String getTableDisplay()
  {
    // The table uses the single-argument formatter with no country flag, unlike the XML writers.
    String mValue = IBF_UtilStrFormat.formatZipForDisplay(response.getText("value"));

    // No data so don't forget to check null flavor property.
    if((mValue.length()==0) && config.getBoolean("nullFlavorStatus"))
    {
      mValue = response.getText("nullFlavor");
    }

    return mValue;
  }

  @Override
  public boolean canContainData()
  {
    return true;
  }

  @Override
  public boolean canContainRules()
  {
    return true;
  }

  @Override
  public String getResponseDataItem()
  {
    String mResult = response.getText("value");

    return mResult;
  }

  @Override
  public void setResponseDataItem(String aValue)
  {
    // The value is stored as given, without the validation applied in setElementData.
    response.setText("value", aValue);
  }


  @Override
  public int getRuleSourceType()
  {
    // Unlike the text questions, zip reports a complex rule source type.
    return RULE_SOURCE_TYPE_COMPLEX;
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
    return mOptions.getOptionSet(2, "53");
  }

  @Override
  public void addXMLElementDataDOM(Document aOutputDevice, Element aParentElement)
  {
    // Without data nothing is written, not even an empty element.
    if(containsData())
    {
      String mPostalCode = response.getText("value").trim();
      boolean mCountryUS = config.getText("format").equalsIgnoreCase("0");

      // Determine how we are going to output the data.
      String mOutputStructure = config.getText("xmlOutputData");

      // "S" and "1" format the code before writing it; "2" and "P" pass the raw trimmed code to
      // the helper. Any other value writes nothing.
      if(mOutputStructure.equalsIgnoreCase("S") || mOutputStructure.equalsIgnoreCase("1"))
      {
        mPostalCode = IBF_UtilStrFormat.formatZipForDisplay(mPostalCode, mCountryUS);

        Element mQuestionElement = null;
        if(mOutputStructure.equalsIgnoreCase("S"))
        {
          mQuestionElement = IBF_UtilXML.createTextElement(aOutputDevice, aParentElement, getQuestionXMLName(), mPostalCode);
        }
        else if(mOutputStructure.equalsIgnoreCase("1"))
        {
          Element mSubParentElement = IBF_UtilXML.createElement(aOutputDevice, aParentElement, getQuestionXMLName());
          String aElementName;
          // The child element is named by country: "zipCode" for US, "postalCode" otherwise.
          if(!mCountryUS)
            aElementName = "postalCode";
          else
            aElementName = "zipCode";

          mQuestionElement = IBF_UtilXML.createTextElement(aOutputDevice, mSubParentElement, aElementName, mPostalCode);
        }

        // The nullFlavor goes on the element holding the text, which for "1" is the inner child,
        // not the wrapper.
        if((mQuestionElement != null)&& (config.getBoolean("nullFlavorStatus")) && (response.getText("nullFlavor").length()>0))
         mQuestionElement.setAttribute("nullFlavor", response.getText("nullFlavor"));
      }
      else if(mOutputStructure.equalsIgnoreCase("2"))
      {
        addXMLElementDataDOMPostalCode(aOutputDevice, aParentElement, mPostalCode, mCountryUS);
      }
      else if(mOutputStructure.equalsIgnoreCase("P"))
      {
        Element mSubParentElement = IBF_UtilXML.createElement(aOutputDevice, aParentElement, getQuestionXMLName());
        // The helper builds its elements inside the wrapper rather than directly under the parent.
        addXMLElementDataDOMPostalCode(aOutputDevice, mSubParentElement, mPostalCode, mCountryUS);
      }
    }
  }

  @Override
  public void addXMLElementDataSAX(TransformerHandler aTransformerHandler) throws SAXException
  {
    if(containsData())
    {
      String mPostalCode = response.getText("value").trim();
      boolean mCountryUS = config.getText("format").equalsIgnoreCase("0");

      // Determine how we are going to output the data.
      String mOutputStructure = config.getText("xmlOutputData");

      if(mOutputStructure.equalsIgnoreCase("S") || mOutputStructure.equalsIgnoreCase("1"))
      {
        mPostalCode = IBF_UtilStrFormat.formatZipForDisplay(mPostalCode, mCountryUS);
        // One attribute set is built and reused by both the "S" and "1" shapes.
        AttributesImpl mKeyAttrbute = new AttributesImpl();

        if(config.getBoolean("nullFlavorStatus") && (response.getText("nullFlavor").length()>0))
          IBF_UtilXML.addSaxAttribute(mKeyAttrbute, "nullFlavor", response.getText("nullFlavor"));

        if(mOutputStructure.equalsIgnoreCase("S"))
        {
          outputXMLElementDataSAX(aTransformerHandler, getQuestionXMLName(), mPostalCode, mKeyAttrbute);
        }
        else if(mOutputStructure.equalsIgnoreCase("1"))
        {
          // Opens the wrapper element with no text; the matching end element is needed after the
          // child, or the SAX output is left unbalanced.
          outputXMLElementDataSAX(aTransformerHandler, getQuestionXMLName());
          String aElementName;
          if(!mCountryUS)
            aElementName = "postalCode";
          else
            aElementName = "zipCode";

          outputXMLElementDataSAX(aTransformerHandler, aElementName, mPostalCode, mKeyAttrbute);

          IBF_UtilXML.outputSaxEndElement(aTransformerHandler, getQuestionXMLName());
        }
      }
      else if(mOutputStructure.equalsIgnoreCase("2"))
      {
        addXMLElementDataSAXPostalCode(aTransformerHandler, mPostalCode, mCountryUS);
      }
      else if(mOutputStructure.equalsIgnoreCase("P"))
      {
        // Same pattern as "1": open the wrapper, let the helper write inside it, then close it.
        outputXMLElementDataSAX(aTransformerHandler, getQuestionXMLName());
        addXMLElementDataSAXPostalCode(aTransformerHandler, mPostalCode, mCountryUS);
        IBF_UtilXML.outputSaxEndElement(aTransformerHandler, getQuestionXMLName());
      }
    }
  }
}
