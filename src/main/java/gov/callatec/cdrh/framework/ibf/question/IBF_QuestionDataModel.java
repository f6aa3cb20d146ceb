package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Question type for a list of model entries. Each response item is stored under keys "item1",
 * "item2", … as a "model|family" string, or as "model|family|brand" when brand is included.
 */
public class IBF_QuestionDataModel extends IBF_QuestionData {

  public static final String LABEL_MODEL_DEFAULT = "Model Name";
  public static final String LABEL_FAMILY_DEFAULT = "Model Family";
  public static final String LABEL_BRAND_DEFAULT = "Brand Name";

  public static final int LENGTH_MODEL_DEFAULT = 50;
  public static final int LENGTH_FAMILY_DEFAULT = 50;
  public static final int LENGTH_BRAND_DEFAULT = 50;

  private static final int DEFAULT_COLUMN_WIDTH = 50;

  public IBF_QuestionDataModel() {
	super();
}

/**
 * Question data dependent check for errors.
 * This check occurs prior to questionnaire saving.
 *
 * @return Contains an error or not.
 */
@Override
public boolean checkMissingDataStatus() {
  boolean mResult = false;

  // A hidden question is never reported as missing data, even when a response is required.
  if (getQuestionVisibleStatus()) {
    IBF_UtilProperties mResponse = getResponse();
    IBF_UtilProperties mConfig = getConfig();

    if (mConfig.getBoolean("responseRequired") &&
        !getRequiredOverrideStatus()) {
      // Missing means fewer stored items than "minValue". With the default "minValue" of 0, a
      // required question never fails this check until a minimum is configured.
      int mMinCount = mConfig.getInt("minValue");
      int mCurrentCount = mResponse.size();

      mResult = (mCurrentCount < mMinCount);
    }
  }

  return mResult;
}

/**
 * Initialize the response properties.
 */
@Override
public void initResponseProperties() {
  IBF_UtilProperties mResponse = getResponse();
  IBF_UtilProperties mConfig = getConfig();

  // Clears every "itemN" entry, so a fresh model question starts with zero items rather than one
  // blank item.
  mResponse.clear();
}

/**
 * Initialize the configuration properties.
 */
@Override
public void initConfigProperties() {
  IBF_UtilProperties mConfig = getConfig();

  mConfig.clear();

  mConfig.setText("questionTypeCode", "MODEL");

  mConfig.setText("questionText", "");
// 0=Model, Family; otherwise Family, Model
  mConfig.setText("format", "0");

  mConfig.setText("label1Text", "");
  mConfig.setText("label2Text", "");
  mConfig.setText("label3Text", "");

 // Data content need to be defined per question.
  mConfig.setText("modelLength", String.valueOf(LENGTH_MODEL_DEFAULT));
  mConfig.setText("modelBrandLength", String.valueOf(LENGTH_BRAND_DEFAULT));
  mConfig.setText("modelFamilyLength", String.valueOf(LENGTH_FAMILY_DEFAULT));

  // List
  mConfig.setText("minValue", "0");
  mConfig.setText("maxValue", "10");
  mConfig.setText("rowCount", "5");
  mConfig.setText("enableSymbols", "N");

  // Hint
  mConfig.setText("hintInclude", "N");
  mConfig.setText("hintTextStyle", "1");
  mConfig.setText("hintDialogSize", "1");
  mConfig.setText("hintText", "");

  // Miscellaneous
  mConfig.setText("tableColumnInclude", "Y");
  mConfig.setText("indentInclude", "N");

  // Color
  mConfig.setText("colorCustom", "N");
  mConfig.setText("colorBackgroundStart", "255255255");
  mConfig.setText("colorBackgroundEnd", "209239245");
  mConfig.setText("colorForeground", "000000000");

  // Flags
  mConfig.setText("responseRequired", "N");
  mConfig.setText("responseRequiredOverride", "N");
  mConfig.setText("visibleStatus", "Y");
  mConfig.setText("enabledStatus", "Y");
  mConfig.setText("duplicateStatus", "Y");

  // Model
  mConfig.setText("modelBrandInclude", "Y");
  mConfig.setText("modelTradeClearOnAdd", "N");

  // Flags
  mConfig.setText("importStatus", "N");
  mConfig.setText("reportPrintStatus", "V");
  mConfig.setText("xmlOutputStatus", "E");
}

/**
 * Retrieves the include brand name.
 *
 * @return include brand name.
 */
public boolean getIncludeBrandStatus() {
  IBF_UtilProperties mConfig = getConfig();

  return mConfig.getBoolean("modelBrandInclude");
}

/**
 * Table column size.
 *
 * @return integer value representing the size
 */
@Override
public int getTableColumnSize() {
  // Returns the shared sizing rule with a default width of 50.
  return getStandardTableColumnSize(DEFAULT_COLUMN_WIDTH);
}

/**
 * Table display text.
 *
 * @return formatted response
 */
@Override
public String getTableDisplay() {
  IBF_UtilProperties mResponse = getResponse();
  IBF_UtilProperties mConfig = getConfig();

  int mFormat = mConfig.getInt("format");
  // Only "item1" feeds the table display; any further items are not shown here.
  String mModel = IBF_UtilStr.getLeftOf(mResponse.getText("item1"), "|");
  String mFamily = getFamilyText(mResponse.getText("item1"));
  String mValue = "";

  // If one part is empty, the other is shown alone without a separator. If both are empty, the
  // result is "".
  if (mModel.length() > 0 && mFamily.length() > 0) {
    if (mFormat == 0) {
      mValue = mModel + ", " + mFamily;
    }
    else {
      mValue = mFamily + ", " + mModel;
    }
  }
  else if (mModel.length() > 0) {
    mValue = mModel;
  }
  else if (mFamily.length() > 0) {
    mValue = mFamily;
  }

  return mValue;
}

/**
 * Return blank form item count.
 *
 * @return integer blank form item count.
 */
@Override
public int getBlankFormItemCount() {
  // Reserves three item rows on a blank printed form.
  return 3;
}

/**
 * Return true if question can contain data elements.
 *
 * @return true can contain data
 */
@Override
public boolean canContainData() {
  return true;
}

// Question rule interface methods

/**
 * Returns the rule source type for this question.
 * @return source type value
 */
@Override
public int getRuleSourceType() {
  return RULE_SOURCE_TYPE_COMPLEX;
}

/**
 * Returns the rule condition type for this question.
 * @return condition type value
 */
@Override
public int getRuleConditionType() {
  return RULE_CONDITION_TYPE_MULTIPLE;
}

/**
 * Returns the rule condition operand list types for this question.
 * @return operand type list
 */
@Override
public IBF_OptionSet getRuleExpressionConditions() {
  IBF_Options mOptions = IBF_Options.getInstance();

  return mOptions.getOptionSet(2, "54");
}

/**
 * Return the response a ArrayList of String data.
 *
 * @return ArrayList containing the model data
 */
@Override
public ArrayList getResponseDataList() {
  return getInternalResponseDataList();
}

/**
 * Sort the Model response items.
 */
public void sort() {
  // Takes the sorted copy before the response is cleared, because clearing first would leave
  // nothing to sort.
  ArrayList mList = getSortedList();

  IBF_UtilProperties mResponse = getResponse();
  // After clearing, items are renumbered from "item1" with no gaps. getSortedList relies on keys
  // being contiguous from 1 to size().
  mResponse.clear();

  if (mList != null) {
    for (int i = 0; i < mList.size(); i++) {
      mResponse.setText("item" + (i + 1), (String) mList.get(i));
    }
  }
}

/**
 * Returns the model response items sorted by family, then model.
 */
public ArrayList getSortedList() {
  // Reads "item1" through "itemN", where N is the response size. This assumes the response holds
  // only contiguous item keys, since any other key raises the count and misses a real item.
  ArrayList mList = new ArrayList();

  IBF_UtilProperties mResponse = getResponse();
  String mValue;

  for (int i = 0; i < mResponse.size(); i++) {
    mValue = mResponse.getText("item" + (i + 1));
    mList.add(mValue);
  }

// Sort the list by family, then model.
  Collections.sort(mList, new SortList());

  return mList;
}

/**
 * Class that compares two model - family response entries.
 * The Collections.sort method requires a class implementing the
 * Comparator for sorting.
 *
 * Specifically the string is in the form of "model|family|brand".
 */

public class SortList implements Comparator {

  /**
   * Compare two objects for ordering.
   *
   * @param aObjectA object to compare
   * @param aObjectB object to compare
   * @return 0 = equal, > 0 if aItemA > aItemB, < 0 if aItemA < ItemB
   */
  @Override
  public int compare(Object aObjectA, Object aObjectB) {
    int mResult = 0;

    String mItemA = (String) aObjectA; // String must be "model|family|brand".
    String mItemB = (String) aObjectB; // String must be "model|family|brand".

    String mModelA = IBF_UtilStr.getLeftOf(mItemA, "|");
    // The family is the middle segment. This works for both the two-part and three-part item
    // formats, provided getLeftOf returns its whole input when no "|" remains.
    String mFamilyA = IBF_UtilStr.getLeftOf(IBF_UtilStr.getRightOf(mItemA, "|"), "|");

    String mModelB = IBF_UtilStr.getLeftOf(mItemB, "|");
    String mFamilyB = IBF_UtilStr.getLeftOf(IBF_UtilStr.getRightOf(mItemB, "|"), "|");

    // Families are matched ignoring case, so "abc" and "ABC" fall through to a model comparison.
    // That model comparison, and the family ordering otherwise, are case-sensitive.
    if (mFamilyA.equalsIgnoreCase(mFamilyB)) {
      mResult = mModelA.compareTo(mModelB);
    }
    else {
      mResult = mFamilyA.compareTo(mFamilyB);
    }

    return mResult;
  }
}

// Note the following assumes there are no trailing | for any text component.

/**
 * Extract model text from the record item string.
 * The assumed format is "model|family" or
 * "model|family|brand name".
 *
 * @param aItemText response data with format model|family|brand
 */
private String getModelText(String aItemText) {
  // The model is always the first segment, whatever the brand setting.
  return IBF_UtilStr.getLeftOf(aItemText, "|");
}

/**
 * Extract family text from the record item string.
 * The assumed format is "model|family" or
 * "model|family|brand name".
 *
 * @param aItemText response data with format model|family|brand
 */
private String getFamilyText(String aItemText) {
  // With brand included, the family must be cut off before the brand segment. Otherwise the whole
  // remainder after the model is the family.
  if (getIncludeBrandStatus()) {
    String mText = IBF_UtilStr.getRightOf(aItemText, "|");
    return IBF_UtilStr.getLeftOf(mText, "|");
  }
  else {
    return IBF_UtilStr.getRightOf(aItemText, "|");
  }
}

/**
 * Extract brand text from the record item string.
 * The assumed format is "model|family|brand name".
 * @param aItemText response data with format model|family|brand
 */
private String getBrandText(String aItemText) {
  if (getIncludeBrandStatus()) {
    String mText = IBF_UtilStr.getRightOf(aItemText, "|");
    return IBF_UtilStr.getRightOf(mText, "|");
  }
  else {
    // Without brand inclusion, items are treated as having no brand, so the brand comes back as
    // "".
    return "";
  }
}

/**
 * Adds the question data to the XML file using DOM.
 * This method outputs the XML element for the question.
 *
 * @param aOutputDevice object
 * @param aParentElement parent element
 */
@Override
public void addXMLElementDataDOM(Document aOutputDevice, Element aParentElement) {
  // The question element is always written, even when there is no data. Items are added under it
  // only when containsData() is true.
  Element mQuestionElement = IBF_UtilXML.createElement(aOutputDevice, aParentElement,
                                                       getQuestionXMLName());

  if (containsData()) {
    IBF_UtilProperties mConfig = getConfig();
    String mModelElementName = IBF_UtilStr.getSetting(mConfig.getText("label1Text"),
                                               IBF_QuestionDataModel.
                                               LABEL_MODEL_DEFAULT);
    // Element names come from the configured labels, or the defaults when a label is blank. They
    // are reduced to letters and lowercased, so "Model Name" becomes "modelname". A label with no
    // letters yields an empty element name.
    mModelElementName = IBF_UtilStr.removeAllButLetters(mModelElementName).toLowerCase();
    String mFamilyElementName = IBF_UtilStr.getSetting(mConfig.getText("label2Text"),
                                               IBF_QuestionDataModel.
                                               LABEL_FAMILY_DEFAULT);
    mFamilyElementName = IBF_UtilStr.removeAllButLetters(mFamilyElementName).toLowerCase();
    String mBrandElementName = "";
    if (getIncludeBrandStatus()) {
      mBrandElementName = IBF_UtilStr.getSetting(mConfig.getText("label3Text"),
                                               IBF_QuestionDataModel.
                                               LABEL_BRAND_DEFAULT);
      mBrandElementName = IBF_UtilStr.removeAllButLetters(mBrandElementName).toLowerCase();
    }

    // Items are written in stored order; call sort() beforehand for family/model order.
    ArrayList mResponseList = getResponseDataList();

    for (int i = 0; i < mResponseList.size(); i++) {
      String mNextItem = (String) mResponseList.get(i);
      String mMiddleText = IBF_UtilStr.getRightOf(mNextItem, "|");
      String mFamily = IBF_UtilStr.getLeftOf(mMiddleText, "|", true);
      String mModel = IBF_UtilStr.getLeftOf(mNextItem, "|");

      Element mItemElement =
          IBF_UtilXML.createElement(aOutputDevice, mQuestionElement, "item");
      // Family is written before model, the reverse of storage order. The SAX output keeps the
      // same order so both writers produce identical XML.
      IBF_UtilXML.createTextElement(aOutputDevice, mItemElement,
                                    mFamilyElementName, mFamily);
      IBF_UtilXML.createTextElement(aOutputDevice, mItemElement,
                                    mModelElementName, mModel);

      if (getIncludeBrandStatus()) {
        // The brand is taken as everything after the family segment.
        String mBrand = IBF_UtilStr.getRightOf(mMiddleText, "|");
        IBF_UtilXML.createTextElement(aOutputDevice, mItemElement, mBrandElementName, mBrand);
      }
    }
  }
}

/**
 * Adds the question data to the XML file using SAX.
 * This method outputs the XML element for the question.
 *
 * @param aTransformerHandler TransformerHandler object
 * @throws SAXException if SAX error occurs
 */
@Override
public void addXMLElementDataSAX(TransformerHandler aTransformerHandler) throws
    SAXException {
  // Opens the question element, which is closed after the items. Every start emitted here must be
  // balanced by an end.
  outputXMLElementDataSAX(aTransformerHandler, getQuestionXMLName());

  if (containsData()) {
    IBF_UtilProperties mConfig = getConfig();
    String mModelElementName = IBF_UtilStr.getSetting(mConfig.getText("label1Text"),
                                               IBF_QuestionDataModel.
                                               LABEL_MODEL_DEFAULT);
    mModelElementName = IBF_UtilStr.removeAllButLetters(mModelElementName).toLowerCase();
    String mFamilyElementName = IBF_UtilStr.getSetting(mConfig.getText("label2Text"),
                                               IBF_QuestionDataModel.
                                               LABEL_FAMILY_DEFAULT);
    mFamilyElementName = IBF_UtilStr.removeAllButLetters(mFamilyElementName).toLowerCase();
    String mBrandElementName = "";
    if (getIncludeBrandStatus()) {
      mBrandElementName = IBF_UtilStr.getSetting(mConfig.getText("label3Text"),
                                               IBF_QuestionDataModel.
                                               LABEL_BRAND_DEFAULT);
      mBrandElementName = IBF_UtilStr.removeAllButLetters(mBrandElementName).toLowerCase();
    }

    ArrayList mResponseList = getResponseDataList();

    for (int i = 0; i < mResponseList.size(); i++) {
      String mNextItem = (String) mResponseList.get(i);
      String mMiddleText = IBF_UtilStr.getRightOf(mNextItem, "|");
      String mFamily = IBF_UtilStr.getLeftOf(mMiddleText, "|", true);
      String mModel = IBF_UtilStr.getLeftOf(mNextItem, "|");

      // Each item element wraps its family, model and optional brand children, matching the DOM
      // writer's layout.
      IBF_UtilXML.outputSaxStartElement(aTransformerHandler, "item");
      IBF_UtilXML.outputSaxTextElement(aTransformerHandler, mFamilyElementName, mFamily);
      IBF_UtilXML.outputSaxTextElement(aTransformerHandler, mModelElementName, mModel);

      if (getIncludeBrandStatus()) {
        String mBrand = IBF_UtilStr.getRightOf(mMiddleText, "|");
        IBF_UtilXML.outputSaxTextElement(aTransformerHandler, mBrandElementName, mBrand);
      }

      IBF_UtilXML.outputSaxEndElement(aTransformerHandler, "item");
    }
  }

  // Closes the question element even when no data was written, mirroring the always-present DOM
  // element.
  IBF_UtilXML.outputSaxEndElement(aTransformerHandler, getQuestionXMLName());
}

/**
 * Gets the question data structure description.
 * Example:
 * Maximum values for text box and text area questions; all text area
 * length or total data length for over length response prohibition;
 * digit counts by part for Phone Number and Identifier questions;
 * maximum total for "other" specified values that are included in the
 * overall response prohibition over length check;
 * length (MM/DD/YYYY) for Date questions;
 * length (HH:MM:SS AM|PM) for Time questions;
 * maximum item count, maximum sub-data item length,
 * list columns by heading,
 * table columns by heading for Table questions;
 * certain Measurement types prohibit negative values;
 * Value submitted based upon select box usage for some questions;
 * lack of support for multiple submitted values for Identifier questions;
 * Date and Time question responses contain symbols and must be handled accordingly;
 * list of values for List and Model questions including Model and "other" values;
 * a site support hint if the question has one or more errors or warnings.
 *
 *
 * @return string containing the data structure
 */
@Override
public String getQuestionDataStructureText() {
  String mResult = "List of values, Lengths:";

  IBF_UtilProperties mConfig = getConfig();

  String mModelElementName = IBF_UtilStr.getSetting(mConfig.getText("label1Text"),
                                               IBF_QuestionDataModel.
                                               LABEL_MODEL_DEFAULT);
  String mFamilyElementName = IBF_UtilStr.getSetting(mConfig.getText("label2Text"),
                                               IBF_QuestionDataModel.
                                               LABEL_FAMILY_DEFAULT);

  // Reports the fixed default lengths, not the "modelLength" and "modelFamilyLength" values held
  // in the configuration.
  mResult += ", " + mModelElementName + "=" + IBF_QuestionDataModel.
      LENGTH_MODEL_DEFAULT;
  mResult += ", " + mFamilyElementName + "=" + IBF_QuestionDataModel.
      LENGTH_FAMILY_DEFAULT;

  // The brand length is listed only when brand is included, matching whether brand elements appear
  // in XML output.
  if (getIncludeBrandStatus()) {
    String mBrandElementName = IBF_UtilStr.getSetting(mConfig.getText("label3Text"),
                                               IBF_QuestionDataModel.
                                               LABEL_BRAND_DEFAULT);
    mResult += ", " + mBrandElementName + "=" + IBF_QuestionDataModel.
        LENGTH_BRAND_DEFAULT;
  }

  return mResult;
}

}
