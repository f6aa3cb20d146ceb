/*
 * Models a question that collects a contact person, an organization, reference numbers, a physical
 * address, a mailing address and a comment, where each group exists only when its enable flag in
 * the config properties is set. initConfigProperties writes the default flags.
 * initResponseProperties reads those flags and seeds blank answer entries for the enabled groups
 * only, so the config in place at that moment decides which response keys exist.
 * checkMissingDataStatus tests the required entries when the question is visible and required.
 * addXMLElementDataDOM and addXMLElementDataSAX write the same element tree in the same order, one
 * into a DOM document and one as a SAX event stream.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilCountryList;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

import java.util.logging.Logger;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class IBF_QuestionDataContactComplex extends IBF_QuestionData {

  /**
   * Passed to the inherited getStandardTableColumnSize as this question type's default column
   * width.
   */
  private static final int DEFAULT_COLUMN_WIDTH = 30;

  /**
   * The logger takes its name from SUB_Main rather than from this class, so messages from here
   * appear under that class's logger name.
   */
  private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());

  /**
   * Create a new IBF_QuestionDataContactComplex object.
   */
  public IBF_QuestionDataContactComplex() {
    // Writes an INFO message on every construction, so each new instance of this question type
    // adds one log line.
    LOGGER.info("In IBF_QuestionDataContactComplex");
  }

  /* (non-Javadoc)
   * @see IBF_QuestionData#checkMissingDataStatus()
   */
  @Override
  public boolean checkMissingDataStatus() {
    // False means nothing required is missing. It stays false when the question is hidden, when no
    // response is required, or when the required override is set, because the checks below run
    // only inside all three gates.
    boolean mResult = false;

    if (getQuestionVisibleStatus()) {
      IBF_UtilProperties mResponse = getResponse();
      IBF_UtilProperties mConfig = getConfig();
      if (mConfig.getBoolean("responseRequired")) {
        if (!getRequiredOverrideStatus()) {
          //check contact fields
          if (!mResult) {
            // Each group check runs only while no missing field has been found, so the first empty
            // required value ends the search. The values are never trimmed here, so a value made
            // only of spaces has non-zero length and counts as present.
            if (mConfig.getBoolean("enableContact")) {
              String mValueFirstName = mResponse.getText("firstName");
              String mValueLastName = mResponse.getText("lastName");
              String mValueEMail = mResponse.getText("email");
              // First name, last name and email are required. Title, middle name and occupation
              // are never checked, so they may stay blank.
              mResult = ((mValueFirstName.length() == 0) || (mValueLastName.length() == 0) || (mValueEMail.length() == 0));
            }
          }

          //check name field
          if (!mResult) {
            // Only the organization name is checked. Division and all reference numbers are
            // optional even when their groups are enabled.
            if (mConfig.getBoolean("enableName")) {
              String mValue = mResponse.getText("name");
              mResult = (mValue.length() == 0);
            }
          }

          //check physical address fields
          if (!mResult) {
            if (mConfig.getBoolean("enablePhysicalAddress")) {
              // The country is read before the other address checks because the state rule further
              // down depends on it. length() is called directly on each value, so these keys are
              // expected to hold strings; initResponseProperties seeds them with empty strings.
              String mCountry = mResponse.getText("physicalAddress.country");
              if (!mResult) {
                mResult = (mCountry.length() == 0);
              }
              if (!mResult) {
                String mValue = mResponse.getText("physicalAddress.telephone");
                mResult = (mValue.length() == 0);
              }
              if (!mResult) {
                String mValue = mResponse.getText("physicalAddress.line1");
                mResult = (mValue.length() == 0);
              }
              if (!mResult) {
                String mValue = mResponse.getText("physicalAddress.city");
                mResult = (mValue.length() == 0);
              }
              // State is required only when the country is blank or is a US code. A blank country
              // reaches this test only when an earlier check has already set mResult, so in
              // practice state is required only for a US country; for any non-US code the state
              // check is skipped. The mailing address group is not validated at all.
              if (((mCountry.length() == 0) || IBF_UtilCountryList.isUSCountryCode(mCountry)) && !mResult) { //NOPMD
                String mValue = mResponse.getText("physicalAddress.state");
                mResult = (mValue.length() == 0);
              }
              if (!mResult) {
                String mValue = mResponse.getText("physicalAddress.zipCode");
                mResult = (mValue.length() == 0);
              }
            }
          }
        }
      }
    }

    return mResult;
  }

  /* (non-Javadoc)
   * @see IBF_QuestionData#initResponseProperties()
   */
  @Override
  public void initResponseProperties() {
    IBF_UtilProperties mResponse = getResponse();
    IBF_UtilProperties mConfig = getConfig();

    // Clearing first removes every earlier answer, including keys for groups that have since been
    // disabled, so only the keys seeded below remain.
    mResponse.clear();

    //initialize contact name items
    if (mConfig.getBoolean("enableContact")) {
      // These key names must match the ones read by checkMissingDataStatus, getTableDisplay and
      // both XML writers.
      mResponse.setText("titleName","");
      mResponse.setText("firstName","");
      mResponse.setText("middleName","");
      mResponse.setText("lastName","");
      mResponse.setText("occupation","");
      mResponse.setText("email","");
    }

    //initialize organization name fields
    if (mConfig.getBoolean("enableName")) {
      mResponse.setText("name", "");
    }
    if (mConfig.getBoolean("enableDivision")) {
      mResponse.setText("division","");
    }

    //initialize reference number fields
    if (mConfig.getBoolean("enableReferenceNumbers")) {
      // A reference number key is created only when both the group flag and its own flag are
      // enabled. For example, enableReferenceNumbers "Y" with enableFEI "N" creates no FEI key.
      if (mConfig.getBoolean("enableFEI")) {
        mResponse.setText("FEI","");
      }
      if (mConfig.getBoolean("enableCFN")) {
        mResponse.setText("CFN","");
      }
      if (mConfig.getBoolean("enableDUNS")) {
        mResponse.setText("DUNS","");
      }
      if (mConfig.getBoolean("enableRegistration")) {
        mResponse.setText("registration","");
      }
      if (mConfig.getBoolean("enableOwner")) {
        mResponse.setText("owner","");
      }
    }

    //initialize physical address fields
    if (mConfig.getBoolean("enablePhysicalAddress")) {
      // All eight physical address keys use the "physicalAddress." prefix. The mailing block below
      // mirrors them with the "mailingAddress." prefix, and the XML writers read the same names.
      mResponse.setText("physicalAddress.line1","");
      mResponse.setText("physicalAddress.line2","");
      mResponse.setText("physicalAddress.country","");
      mResponse.setText("physicalAddress.city","");
      mResponse.setText("physicalAddress.state","");
      mResponse.setText("physicalAddress.zipCode","");
      mResponse.setText("physicalAddress.telephone","");
      mResponse.setText("physicalAddress.fax","");
    }

    //initialize mailing address fields
    if (mConfig.getBoolean("enableMailingAddress")) {
      mResponse.setText("mailingAddress.line1","");
      mResponse.setText("mailingAddress.line2","");
      mResponse.setText("mailingAddress.country","");
      mResponse.setText("mailingAddress.city","");
      mResponse.setText("mailingAddress.state","");
      mResponse.setText("mailingAddress.zipCode","");
      mResponse.setText("mailingAddress.telephone","");
      mResponse.setText("mailingAddress.fax","");
    }

    //initialize comments item
    if (mConfig.getBoolean("enableComments")) {
      mResponse.setText("memo","");
    }
  }

  /* (non-Javadoc)
   * @see IBF_QuestionData#initConfigProperties()
   */
  @Override
  public void initConfigProperties() {
    IBF_UtilProperties mConfig = getConfig();

    // Clearing discards every earlier config value before the defaults are written, so calling
    // this resets any customized settings.
    mConfig.clear();

    // Flags are stored as text such as "Y" and "N" and are read back elsewhere in this class
    // through getBoolean.
    mConfig.setText("questionTypeCode","CONTACT_COMPLEX");
    mConfig.setText("questionText","");
    mConfig.setText("enabledStatus","Y");
    mConfig.setText("duplicateStatus","Y");
    mConfig.setText("tabularDataIDStatus","N");
    mConfig.setText("enableEditorDialog","Y");
    mConfig.setText("enableContact","Y");
    mConfig.setText("enableName","Y");
    mConfig.setText("enableDivision","Y");
    mConfig.setText("enableReferenceNumbers","Y");

    mConfig.setText("enableFEI","Y");
    mConfig.setText("enableCFN","Y");
    // By default every group is enabled except the DUNS number and the comment field, so a fresh
    // question has neither a DUNS key nor a memo key once responses are initialized.
    mConfig.setText("enableDUNS","N");
    mConfig.setText("enableRegistration","Y");
    mConfig.setText("enableOwner","Y");
    mConfig.setText("enableComments","N");
    mConfig.setText("enablePhysicalAddress","Y");
    mConfig.setText("enableMailingAddress","Y");
    mConfig.setText("hintInclude","N");
    mConfig.setText("hintTextStyle","1");
    mConfig.setText("hintDialogSize","1");
    mConfig.setText("hintText","");
    mConfig.setText("tableColumnInclude","Y");
    mConfig.setText("indentInclude","N");
    mConfig.setText("colorBackgroundStart","255255255");
    mConfig.setText("colorBackgroundEnd","209239245");
    mConfig.setText("colorForeground","000000000");
    // With responseRequired set to "N" by default, checkMissingDataStatus returns false until the
    // config is changed.
    mConfig.setText("responseRequired","N");
    mConfig.setText("responseRequiredOverride","N");
    mConfig.setText("visibleStatus","Y");
    mConfig.setText("importStatus","N");
    mConfig.setText("reportPrintStatus","V");
    mConfig.setText("xmlOutputStatus","E");
  }

  /* (non-Javadoc)
   * @see IBF_QuestionData#getTableColumnSize()
   */
  @Override
  public int getTableColumnSize() {
    // The column width is derived from DEFAULT_COLUMN_WIDTH through the inherited helper.
    return getStandardTableColumnSize(DEFAULT_COLUMN_WIDTH);
  }

  /* (non-Javadoc)
   * @see IBF_QuestionData#getTableDisplay()
   */
  @Override
  public String getTableDisplay() {
    IBF_UtilProperties mResponse = getResponse();
    // The table cell shows the contact's name, built from the first, middle and last name entries,
    // which are seeded only when enableContact is set.
    return IBF_UtilStrFormat.buildFullNameLastFirst(
      mResponse.getText("firstName"), mResponse.getText("middleName"), mResponse.getText("lastName"));
  }

  /* (non-Javadoc)
   * @see IBF_QuestionData#canContainData()
   */
  @Override
  public boolean canContainData() {
    // This question type always reports that it can hold data, whatever its flags are.
    return (true);
  }

  /* (non-Javadoc)
   * @see IBF_QuestionData#getRuleSourceType()
   */
  @Override
  public int getRuleSourceType() {
    // Rules that use this question as a source treat it as a complex source rather than a single
    // value.
    return (RULE_SOURCE_TYPE_COMPLEX);
  }

  /* (non-Javadoc)
   * @see IBF_QuestionData#getRuleConditionType()
   */
  @Override
  public int getRuleConditionType() {
    // Rule conditions on this question take the single-condition form.
    return (RULE_CONDITION_TYPE_SINGLE);
  }

  /* (non-Javadoc)
   * @see IBF_QuestionData#getRuleExpressionConditions()
   */
  @Override
  public IBF_OptionSet getRuleExpressionConditions() {
    IBF_Options mOptions = IBF_Options.getInstance();
    // The available condition choices come from the shared IBF_Options instance, looked up by the
    // fixed keys shown here.
    return (mOptions.getOptionSet(2, "53"));
  }

  /* (non-Javadoc)
   * @see IBF_QuestionData#addXMLElementDataDOM(org.w3c.dom.Document, org.w3c.dom.Element)
   */
  @Override
  public void addXMLElementDataDOM(Document aOutputDevice, Element aParentElement) {
    // The question element is created before the data check, so the output always contains it. It
    // is left empty when containsData() is false.
    Element mQuestionElement = IBF_UtilXML.createElement(aOutputDevice, aParentElement, getQuestionXMLName());
    if (containsData()) {
      // Values are read from getOutputResponse(), not from getResponse() as the validation above
      // does. Config flags still decide which elements are written.
      IBF_UtilProperties mResponse = getOutputResponse();
      IBF_UtilProperties mConfig = getConfig();

      //contactName element
      if (mConfig.getBoolean("enableContact")) {
        Element mContactNameElement = IBF_UtilXML.createElement(aOutputDevice, mQuestionElement, "contactName");

        // Contact values are trimmed before output, so leading and trailing spaces never reach the
        // XML.
        String mPrefixName = mResponse.getText("titleName").trim();
        IBF_UtilXML.createTextElement(aOutputDevice, mContactNameElement, "titleName", mPrefixName);

        String mFirstName = mResponse.getText("firstName").trim();
        IBF_UtilXML.createTextElement(aOutputDevice, mContactNameElement, "firstName", mFirstName);

        String mMiddleName = mResponse.getText("middleName").trim();
        IBF_UtilXML.createTextElement(aOutputDevice, mContactNameElement, "middleName", mMiddleName);

        String mLastName = mResponse.getText("lastName").trim();
        IBF_UtilXML.createTextElement(aOutputDevice, mContactNameElement, "lastName", mLastName);

        String mOccupation = mResponse.getText("occupation").trim();
        IBF_UtilXML.createTextElement(aOutputDevice, mContactNameElement, "occupation", mOccupation);
      }

      //organization element
      if ((mConfig.getBoolean("enableName")) || (mConfig.getBoolean("enableDivision"))) {
        Element mOrganizationElement = IBF_UtilXML.createElement(aOutputDevice, mQuestionElement, "organization");
        if (mConfig.getBoolean("enableName")) {
          String mName = mResponse.getText("name").trim();
          IBF_UtilXML.createTextElement(aOutputDevice, mOrganizationElement, "name", mName);
        }
        if (mConfig.getBoolean("enableDivision")) {
          String mDivision = mResponse.getText("division").trim();
          IBF_UtilXML.createTextElement(aOutputDevice, mOrganizationElement, "division", mDivision);
        }
      }

      //addrPhysical element
      if (mConfig.getBoolean("enablePhysicalAddress")) {
        Element mAddressPhysicalElement = IBF_UtilXML.createElement(aOutputDevice, mQuestionElement, "addrPhysical");

        // A blank country is replaced with the US code for the template's country code standard,
        // so countryCode is never written empty. For example, "" becomes the value returned by
        // getUSCodeForStandard, and isUSCountryCode below is then tested against that substituted
        // code.
        String mCountry = mResponse.getText("physicalAddress.country").trim();
        if (mCountry.length() == 0) {
          mCountry = IBF_UtilCountryList.getUSCodeForStandard(
            getTemplateItem().getTemplateCountryCodeStandard());
        }
        IBF_UtilXML.createTextElement(aOutputDevice, mAddressPhysicalElement, "countryCode", mCountry);

        String mStreetLine1 = mResponse.getText("physicalAddress.line1").trim();
        IBF_UtilXML.createTextElement(aOutputDevice, mAddressPhysicalElement, "streetAddressLine1", mStreetLine1);

        String mStreetLine2 = mResponse.getText("physicalAddress.line2").trim();
        IBF_UtilXML.createTextElement(aOutputDevice, mAddressPhysicalElement, "streetAddressLine2", mStreetLine2);

        String mCity = mResponse.getText("physicalAddress.city").trim();
        IBF_UtilXML.createTextElement(aOutputDevice, mAddressPhysicalElement, "city", mCity);

        // The US flag is computed from the possibly substituted country, so a blank country is
        // treated like a US address. This matches the state rule in checkMissingDataStatus.
        boolean mCountryUS = IBF_UtilCountryList.isUSCountryCode(mCountry);

        String mState = mResponse.getText("physicalAddress.state").trim();
        // State, postal code, phone and fax go through inherited helpers that receive the US flag
        // together with the value, instead of being written directly.
        addXMLElementDataDOMStateProvince(aOutputDevice, mAddressPhysicalElement, mState, mCountryUS);

        String mPostalCode = mResponse.getText("physicalAddress.zipCode").trim();
        addXMLElementDataDOMPostalCode(aOutputDevice, mAddressPhysicalElement, mPostalCode, mCountryUS);

        String mPhone = mResponse.getText("physicalAddress.telephone").trim();
        addXMLElementDataDOMPhoneNumber(aOutputDevice, mAddressPhysicalElement, "phone", mPhone, mCountryUS);

        String mFax = mResponse.getText("physicalAddress.fax").trim();
        addXMLElementDataDOMPhoneNumber(aOutputDevice, mAddressPhysicalElement, "fax", mFax, mCountryUS);
      }

      //addrMailing element
      if (mConfig.getBoolean("enableMailingAddress")) {
        Element mAddressMailingElement = IBF_UtilXML.createElement(aOutputDevice, mQuestionElement, "addrMailing");

        // The mailing address follows the same steps as the physical address: country fallback,
        // street lines, city, then state, postal code, phone and fax through the US-aware helpers.
        String mCountry = mResponse.getText("mailingAddress.country").trim();
        if (mCountry.length() == 0) {
          mCountry = IBF_UtilCountryList.getUSCodeForStandard(
            getTemplateItem().getTemplateCountryCodeStandard());
        }
        IBF_UtilXML.createTextElement(aOutputDevice, mAddressMailingElement, "countryCode", mCountry);

        String mStreetLine1 = mResponse.getText("mailingAddress.line1").trim();
        IBF_UtilXML.createTextElement(aOutputDevice, mAddressMailingElement, "streetAddressLine1", mStreetLine1);

        String mStreetLine2 = mResponse.getText("mailingAddress.line2").trim();
        IBF_UtilXML.createTextElement(aOutputDevice, mAddressMailingElement, "streetAddressLine2", mStreetLine2);

        String mCity = mResponse.getText("mailingAddress.city").trim();
        IBF_UtilXML.createTextElement(aOutputDevice, mAddressMailingElement, "city", mCity);

        boolean mCountryUS = IBF_UtilCountryList.isUSCountryCode(mCountry);

        String mState = mResponse.getText("mailingAddress.state").trim();
        addXMLElementDataDOMStateProvince(aOutputDevice, mAddressMailingElement, mState, mCountryUS);

        String mPostalCode = mResponse.getText("mailingAddress.zipCode").trim();
        addXMLElementDataDOMPostalCode(aOutputDevice, mAddressMailingElement, mPostalCode, mCountryUS);

        String mPhone = mResponse.getText("mailingAddress.telephone").trim();
        addXMLElementDataDOMPhoneNumber(aOutputDevice, mAddressMailingElement, "phone", mPhone, mCountryUS);

        String mFax = mResponse.getText("mailingAddress.fax").trim();
        addXMLElementDataDOMPhoneNumber(aOutputDevice, mAddressMailingElement, "fax", mFax, mCountryUS);
      }

      //email element
      if ((mConfig.getBoolean("enableContact"))) {
        // Email is written directly under the question element after the two addresses, not inside
        // contactName. Unlike the other values, it is not trimmed.
        String mEmail = mResponse.getText("email");
        IBF_UtilXML.createTextElement(aOutputDevice, mQuestionElement, "email", mEmail);
      }

      //referenceNumbers element
      if (mConfig.getBoolean("enableReferenceNumbers")) {
        // The referenceNumbers element is written whenever the group flag is set, even if every
        // individual number flag is off. In that case it is empty.
        Element mReferenceElement = IBF_UtilXML.createElement(aOutputDevice, mQuestionElement, "referenceNumbers");
        if (mConfig.getBoolean("enableFEI")) {
          String mFEI = mResponse.getText("FEI").trim();
          IBF_UtilXML.createTextElement(aOutputDevice, mReferenceElement, "fei", mFEI);
        }
        if (mConfig.getBoolean("enableCFN")) {
          String mCFN = mResponse.getText("CFN").trim();
          IBF_UtilXML.createTextElement(aOutputDevice, mReferenceElement, "cfn", mCFN);
        }
        if (mConfig.getBoolean("enableDUNS")) {
          String mDUNS = mResponse.getText("DUNS").trim();
          IBF_UtilXML.createTextElement(aOutputDevice, mReferenceElement, "duns", mDUNS);
        }
        if (mConfig.getBoolean("enableRegistration")) {
          String mRegistration = mResponse.getText("registration").trim();
          IBF_UtilXML.createTextElement(aOutputDevice, mReferenceElement, "registration", mRegistration);
        }
        if (mConfig.getBoolean("enableOwner")) {
          String mOwner = mResponse.getText("owner").trim();
          IBF_UtilXML.createTextElement(aOutputDevice, mReferenceElement, "owner", mOwner);
        }
      }

      //comment element
      if (mConfig.getBoolean("enableComments")) {
        // The memo response key is written out under the element name "comment".
        String mMemo = mResponse.getText("memo").trim();
        IBF_UtilXML.createTextElement(aOutputDevice, mQuestionElement, "comment", mMemo);
      }
    }
  }

  /* (non-Javadoc)
   * @see IBF_QuestionData#addXMLElementDataSAX(javax.xml.transform.sax.TransformerHandler)
   */
  @Override
  public void addXMLElementDataSAX(TransformerHandler aTransformerHandler) throws SAXException {
    // This writes the opening of the question element. The matching end is emitted at the bottom
    // whether or not there is data, so an empty question still produces a balanced element.
    outputXMLElementDataSAX(aTransformerHandler, getQuestionXMLName());

    // The element order below must stay the same as in addXMLElementDataDOM: contactName,
    // organization, addrPhysical, addrMailing, email, referenceNumbers, comment. Both outputs must
    // describe the same tree.
    if (containsData()) {

      IBF_UtilProperties mResponse = getOutputResponse();
      IBF_UtilProperties mConfig = getConfig();

      //contactName element
      if (mConfig.getBoolean("enableContact")) {
        // Every start element written here needs a matching end element with the same name before
        // the next sibling begins, or the SAX stream becomes unbalanced.
        IBF_UtilXML.outputSaxStartElement(aTransformerHandler, "contactName");

        String mPrefixName = mResponse.getText("titleName").trim();
        IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "titleName", mPrefixName);

        String mFirstName = mResponse.getText("firstName").trim();
        IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "firstName", mFirstName);

        String mMiddleName = mResponse.getText("middleName").trim();
        IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "middleName", mMiddleName);

        String mLastName = mResponse.getText("lastName").trim();
        IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "lastName", mLastName);

        String mOccupation = mResponse.getText("occupation").trim();
        IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "occupation", mOccupation);

        IBF_UtilXML.outputSaxEndElement(aTransformerHandler, "contactName");
      }

      //organization element
      if ((mConfig.getBoolean("enableName")) || (mConfig.getBoolean("enableDivision"))) {
        // The organization wrapper opens only when at least one of its two children can be
        // written, and it closes after both optional children.
        IBF_UtilXML.outputSaxStartElement(aTransformerHandler, "organization");
        if (mConfig.getBoolean("enableName")) {
          String mName = mResponse.getText("name").trim();
          IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "name", mName);
        }
        if (mConfig.getBoolean("enableDivision")) {
          String mDivision = mResponse.getText("division").trim();
          IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "division", mDivision);
        }
        IBF_UtilXML.outputSaxEndElement(aTransformerHandler, "organization");
      }

      //addrPhysical element
      if (mConfig.getBoolean("enablePhysicalAddress")) {
        IBF_UtilXML.outputSaxStartElement(aTransformerHandler, "addrPhysical");

        // As in the DOM version, a blank country falls back to the template's US code before both
        // the countryCode output and the US test.
        String mCountry = mResponse.getText("physicalAddress.country").trim();
        if (mCountry.length() == 0) {
          mCountry = IBF_UtilCountryList.getUSCodeForStandard(
            getTemplateItem().getTemplateCountryCodeStandard());
        }
        IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "countryCode", mCountry);

        String mStreetLine1 = mResponse.getText("physicalAddress.line1").trim();
        IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "streetAddressLine1", mStreetLine1);

        String mStreetLine2 = mResponse.getText("physicalAddress.line2").trim();
        IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "streetAddressLine2", mStreetLine2);

        String mCity = mResponse.getText("physicalAddress.city").trim();
        IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "city", mCity);

        boolean mCountryUS = IBF_UtilCountryList.isUSCountryCode(mCountry);

        String mState = mResponse.getText("physicalAddress.state").trim();
        // The SAX helpers take no parent element, because each event is written inside whichever
        // element is currently open on the handler, here addrPhysical.
        addXMLElementDataSAXStateProvince(aTransformerHandler, mState, mCountryUS);

        String mPostalCode = mResponse.getText("physicalAddress.zipCode").trim();
        addXMLElementDataSAXPostalCode(aTransformerHandler, mPostalCode, mCountryUS);

        String mPhone = mResponse.getText("physicalAddress.telephone").trim();
        addXMLElementDataSAXPhoneNumber(aTransformerHandler, "phone", mPhone, mCountryUS);

        String mFax = mResponse.getText("physicalAddress.fax").trim();
        addXMLElementDataSAXPhoneNumber(aTransformerHandler, "fax", mFax, mCountryUS);

        IBF_UtilXML.outputSaxEndElement(aTransformerHandler, "addrPhysical");
      }

      //addrMailing element
      if (mConfig.getBoolean("enableMailingAddress")) {
        IBF_UtilXML.outputSaxStartElement(aTransformerHandler, "addrMailing");

        // The mailing block repeats the physical address steps against the "mailingAddress." keys
        // and closes addrMailing when done.
        String mCountry = mResponse.getText("mailingAddress.country").trim();
        if (mCountry.length() == 0) {
          mCountry = IBF_UtilCountryList.getUSCodeForStandard(
            getTemplateItem().getTemplateCountryCodeStandard());
        }
        IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "countryCode", mCountry);

        String mStreetLine1 = mResponse.getText("mailingAddress.line1").trim();
        IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "streetAddressLine1", mStreetLine1);

        String mStreetLine2 = mResponse.getText("mailingAddress.line2").trim();
        IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "streetAddressLine2", mStreetLine2);

        String mCity = mResponse.getText("mailingAddress.city").trim();
        IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "city", mCity);

        boolean mCountryUS = IBF_UtilCountryList.isUSCountryCode(mCountry);

        String mState = mResponse.getText("mailingAddress.state").trim();
        addXMLElementDataSAXStateProvince(aTransformerHandler, mState, mCountryUS);

        String mPostalCode = mResponse.getText("mailingAddress.zipCode").trim();
        addXMLElementDataSAXPostalCode(aTransformerHandler, mPostalCode, mCountryUS);

        String mPhone = mResponse.getText("mailingAddress.telephone").trim();
        addXMLElementDataSAXPhoneNumber(aTransformerHandler, "phone", mPhone, mCountryUS);

        String mFax = mResponse.getText("mailingAddress.fax").trim();
        addXMLElementDataSAXPhoneNumber(aTransformerHandler, "fax", mFax, mCountryUS);

        IBF_UtilXML.outputSaxEndElement(aTransformerHandler, "addrMailing");
      }

      //email element
      if ((mConfig.getBoolean("enableContact"))) {
        // As in the DOM output, email stays untrimmed and sits directly inside the question
        // element.
        String mEmail = mResponse.getText("email");
        IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "email", mEmail);
      }

      //referenceNumbers element
      if (mConfig.getBoolean("enableReferenceNumbers")) {
        // referenceNumbers is opened and closed even when no individual number flag is enabled,
        // which matches the empty element the DOM version writes.
        IBF_UtilXML.outputSaxStartElement(aTransformerHandler, "referenceNumbers");
        if (mConfig.getBoolean("enableFEI")) {
          String mFEI = mResponse.getText("FEI").trim();
          IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "fei", mFEI);
        }
        if (mConfig.getBoolean("enableCFN")) {
          String mCFN = mResponse.getText("CFN").trim();
          IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "cfn", mCFN);
        }
        if (mConfig.getBoolean("enableDUNS")) {
          String mDUNS = mResponse.getText("DUNS").trim();
          IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "duns", mDUNS);
        }
        if (mConfig.getBoolean("enableRegistration")) {
          String mRegistration = mResponse.getText("registration").trim();
          IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "registration", mRegistration);
        }
        if (mConfig.getBoolean("enableOwner")) {
          String mOwner = mResponse.getText("owner").trim();
          IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "owner", mOwner);
        }
        IBF_UtilXML.outputSaxEndElement(aTransformerHandler, "referenceNumbers");
      }


      //comment element
      if (mConfig.getBoolean("enableComments")) {
        // The comment is written last, after referenceNumbers, matching the DOM order.
        String mMemo = mResponse.getText("memo").trim();
        IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "comment", mMemo);
      }
    }

    // This closes the element opened by outputXMLElementDataSAX at the top, using the same
    // getQuestionXMLName() value.
    IBF_UtilXML.outputSaxEndElement(aTransformerHandler, getQuestionXMLName());
  }

}
