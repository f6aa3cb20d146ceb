/*
 * Handles an establishment question, a group of fields (organization name and division, reference
 * numbers, home page, physical and mailing addresses, comments) that the question's config
 * properties turn on group by group. initConfigProperties writes the default flags.
 * initResponseProperties reads those flags and creates an empty response entry for each enabled
 * field, so the config should be set before the response is initialized. checkMissingDataStatus
 * and the two XML writers read the same config and response through the inherited getConfig,
 * getResponse and getOutputResponse. The DOM and SAX writers produce the same element layout: one
 * builds a tree and the other streams events in document order.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilCountryList;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;

import java.util.logging.Logger;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * IBF_QuestionDataEstablishmentComplex handles Establishment input
 *
 */
public class IBF_QuestionDataEstablishmentComplex extends IBF_QuestionData
{
    /**
     * Default width handed to getStandardTableColumnSize when this question type is shown as a
     * table column.
     */
    private static final int DEFAULT_COLUMN_WIDTH = 30;

    /**
     * The logger is looked up under SUB_Main's class name, so messages from this class go through
     * that logger's configuration.
     */
    private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());

    public IBF_QuestionDataEstablishmentComplex()
    {
        super();
        // Logs one INFO line each time an instance is constructed.
        LOGGER.info("in IBF_QuestionDataEstablishmentComplex");
    }

// ---------------------------------------------------------------------
// ---   Methods:  Check missing data
// ---------------------------------------------------------------------

    public boolean checkMissingDataStatus()
    {
        // Starts as "not missing". Only the nested checks below can set it to true.
        boolean mResult = false;
        // A question that is not visible is never reported as missing. The field checks run only
        // when the question is visible, responseRequired is set and the required override is not
        // in effect.
        if (getQuestionVisibleStatus())
        {
            IBF_UtilProperties mResponse = getResponse();
            IBF_UtilProperties mConfig = getConfig();
            if (mConfig.getBoolean("responseRequired"))
            {
                if (! getRequiredOverrideStatus())
                {
                    if (! mResult)
                        if (mConfig.getBoolean("enableName"))
                        {
                            // An empty name alone makes the question missing when the name field
                            // is enabled.
                            String mValue = mResponse.getText("name");
                            mResult = ((mValue.length() == 0));
                        }
                    if (! mResult)
                        if (mConfig.getBoolean("enablePhysicalAddress"))
                        {
                            // The country is read once here because the state rule below also
                            // depends on it.
                            String mCountry = mResponse.getText("physicalAddress.country");
                            if (! mResult)
                                mResult = (mCountry.length() == 0);
                            if (! mResult)
                            {
                                String mValue = mResponse.getText("physicalAddress.line1");
                                mResult = (mValue.length() == 0);
                            }
                            if (! mResult)
                            {
                                String mValue = mResponse.getText("physicalAddress.city");
                                mResult = (mValue.length() == 0);
                            }
                            // State is required only when the country is empty or a US code, so an
                            // empty country is treated like the US. For example, a non-US country
                            // with an empty state passes this step and goes on to the zip code
                            // check. This matches the XML output, which replaces an empty country
                            // with a US code.
                            if (mCountry.length() == 0 || IBF_UtilCountryList.isUSCountryCode(mCountry))
                            {
                               if (! mResult)
                               {
                                    String mValue = mResponse.getText("physicalAddress.state");
                                    mResult = (mValue.length() == 0);
                               }
                            }
                            if (! mResult)
                            {
                                String mValue = mResponse.getText("physicalAddress.zipCode");
                                mResult = (mValue.length() == 0);
                            }
                            if (! mResult)
                            {
                                String mValue = mResponse.getText("physicalAddress.telephone");
                                mResult = (mValue.length() == 0);
                            }
                        }
                }
            }
        }
        // True when at least one required enabled field is empty.
        return mResult;
    }

// ---------------------------------------------------------------------
// ---   Methods:  Initialize question properties
// ---------------------------------------------------------------------

    public void initResponseProperties()
    {
        // Clears the response, then adds an empty text entry for each enabled field. The
        // response's keys therefore follow the config flags as they stand when this runs.
        IBF_UtilProperties mResponse = getResponse();
        IBF_UtilProperties mConfig = getConfig();
        mResponse.clear();
        if (mConfig.getBoolean("enableName"))
            mResponse.setText("name", "");
        if (mConfig.getBoolean("enableDivision"))
            mResponse.setText("division", "");
        // A reference number key is created only when both the group flag and its own flag are on.
        // With the defaults below, DUNS gets no key because enableDUNS is "N".
        if (mConfig.getBoolean("enableReferenceNumbers"))
        {
            if (mConfig.getBoolean("enableFEI"))
                mResponse.setText("FEI", "");
            if (mConfig.getBoolean("enableCFN"))
                mResponse.setText("CFN", "");
            if (mConfig.getBoolean("enableDUNS"))
                mResponse.setText("DUNS", "");
            if (mConfig.getBoolean("enableRegistration"))
                mResponse.setText("registration", "");
            if (mConfig.getBoolean("enableOwner"))
                mResponse.setText("owner", "");
        }
        if (mConfig.getBoolean("enableHomePage"))
            mResponse.setText("homePage", "");
        if (mConfig.getBoolean("enablePhysicalAddress"))
        {
            mResponse.setText("physicalAddress.line1", "");
            mResponse.setText("physicalAddress.line2", "");
            mResponse.setText("physicalAddress.country", "");
            mResponse.setText("physicalAddress.city", "");
            mResponse.setText("physicalAddress.state", "");
            mResponse.setText("physicalAddress.zipCode", "");
            mResponse.setText("physicalAddress.telephone", "");
            mResponse.setText("physicalAddress.fax", "");
        }
        if (mConfig.getBoolean("enableMailingAddress"))
        {
            mResponse.setText("mailingAddress.line1", "");
            mResponse.setText("mailingAddress.line2", "");
            mResponse.setText("mailingAddress.country", "");
            mResponse.setText("mailingAddress.city", "");
            mResponse.setText("mailingAddress.state", "");
            mResponse.setText("mailingAddress.zipCode", "");
            mResponse.setText("mailingAddress.telephone", "");
            mResponse.setText("mailingAddress.fax", "");
        }
        // Comments are kept under the response key "memo" and written to XML as "comment".
        if (mConfig.getBoolean("enableComments"))
            mResponse.setText("memo", "");
    }

    public void initConfigProperties()
    {
        // Clears the config and writes the defaults as text values such as "Y" and "N". The enable
        // flags set here are the ones the other methods read through getBoolean.
        IBF_UtilProperties mConfig = getConfig();
        mConfig.clear();
        mConfig.setText("questionTypeCode", "ESTABLISHMENT_COMPLEX");
        mConfig.setText("questionText", "");
        mConfig.setText("enabledStatus", "Y");
        mConfig.setText("duplicateStatus", "Y");
        mConfig.setText("tabularDataIDStatus", "N");
        mConfig.setText("enableEditorDialog", "Y");
        // By default every field group is on except DUNS and comments.
        mConfig.setText("enableName", "Y");
        mConfig.setText("enableDivision", "Y");
        mConfig.setText("enableReferenceNumbers", "Y");
        mConfig.setText("enableFEI", "Y");
        mConfig.setText("enableCFN", "Y");
        mConfig.setText("enableDUNS", "N");
        mConfig.setText("enableRegistration", "Y");
        mConfig.setText("enableOwner", "Y");
        mConfig.setText("enableHomePage", "Y");
        mConfig.setText("enableComments", "N");
        mConfig.setText("enablePhysicalAddress", "Y");
        mConfig.setText("enableMailingAddress", "Y");
        mConfig.setText("hintInclude", "N");
        mConfig.setText("hintTextStyle", "1");
        mConfig.setText("hintDialogSize", "1");
        mConfig.setText("hintText", "");
        mConfig.setText("tableColumnInclude", "Y");
        mConfig.setText("indentInclude", "N");
        mConfig.setText("colorBackgroundStart", "255255255");
        mConfig.setText("colorBackgroundEnd", "209239245");
        mConfig.setText("colorForeground", "000000000");
        // With responseRequired set to "N" by default, checkMissingDataStatus returns false until
        // a template changes this value.
        mConfig.setText("responseRequired", "N");
        mConfig.setText("responseRequiredOverride", "N");
        mConfig.setText("visibleStatus", "Y");
        mConfig.setText("importStatus", "N");
        mConfig.setText("reportPrintStatus", "V");
        mConfig.setText("xmlOutputStatus", "E");
    }

// ---------------------------------------------------------------------
// ---   Methods:  Get table column size
// ---------------------------------------------------------------------

    public int getTableColumnSize()
    {
        // Passes this type's default width to the shared sizing logic in the superclass.
        return getStandardTableColumnSize(DEFAULT_COLUMN_WIDTH);
    }

    public String getTableDisplay()
    {
        // The table cell shows only the organization name, whatever other fields hold.
        IBF_UtilProperties mResponse = getResponse();
        return mResponse.getText("name");
    }

// ---------------------------------------------------------------------
// ---   Methods:  Check for contains data for setting enable flags
// ---------------------------------------------------------------------

    public boolean canContainData() { return true; }

// ---------------------------------------------------------------------
// ---   Methods:  Handle rule source type
// ---------------------------------------------------------------------

    public int getRuleSourceType()
    {
        // Marks this question as a complex rule source that takes a single condition.
        return RULE_SOURCE_TYPE_COMPLEX;
    }

    public int getRuleConditionType()
    {
        return RULE_CONDITION_TYPE_SINGLE;
    }

    public IBF_OptionSet getRuleExpressionConditions()
    {
        // The condition choices come from the shared IBF_Options instance, looked up by the fixed
        // arguments given here.
        IBF_Options mOptions = IBF_Options.getInstance();
        return mOptions.getOptionSet(2, "53");
    }

// ---------------------------------------------------------------------
// ---   Methods:  DOM - XML output methods
// ---------------------------------------------------------------------

    public void addXMLElementDataDOM(Document aOutputDevice, Element aParentElement)
    {
        // The question element is created before the containsData test, so a question without data
        // still appears as an empty element.
        Element mQuestionElement = IBF_UtilXML.createElement(aOutputDevice, aParentElement, getQuestionXMLName());

        if (containsData())
        {
            // Values come from getOutputResponse, while checkMissingDataStatus uses getResponse.
            IBF_UtilProperties mResponse = getOutputResponse();
            IBF_UtilProperties mConfig = getConfig();

            // --- basic data

            if (mConfig.getBoolean("enableName") || mConfig.getBoolean("enableDivision"))
            {
                Element mOrganizationElement = IBF_UtilXML.createElement(aOutputDevice, mQuestionElement, "organization");
                if (mConfig.getBoolean("enableName"))
                {
                    // Every value is trimmed before it is written, so surrounding spaces never
                    // reach the XML.
                    String mName = mResponse.getText("name").trim();
                    IBF_UtilXML.createTextElement(aOutputDevice, mOrganizationElement, "name", mName);
                }
                if (mConfig.getBoolean("enableDivision"))
                {
                    String mDivision = mResponse.getText("division").trim();
                    IBF_UtilXML.createTextElement(aOutputDevice, mOrganizationElement, "division", mDivision);
                }
            }

            if (mConfig.getBoolean("enablePhysicalAddress"))
            {
                Element mAddressPhysicalElement = IBF_UtilXML.createElement(aOutputDevice, mQuestionElement, "addrPhysical");
                String mCountry  = mResponse.getText("physicalAddress.country").trim();
                // An empty country is replaced by the US code for the template's country code
                // standard. As a result countryCode is never written empty, and the US test below
                // sees the substituted code instead of an empty string.
                if(mCountry.length() == 0)
                {
                    mCountry = IBF_UtilCountryList.getUSCodeForStandard(getTemplateItem().getTemplateCountryCodeStandard());
                }
                IBF_UtilXML.createTextElement(aOutputDevice, mAddressPhysicalElement, "countryCode", mCountry);
                String mStreetLine1 = mResponse.getText("physicalAddress.line1").trim();
                IBF_UtilXML.createTextElement(aOutputDevice, mAddressPhysicalElement, "streetAddressLine1", mStreetLine1);
                String mStreetLine2 = mResponse.getText("physicalAddress.line2").trim();
                IBF_UtilXML.createTextElement(aOutputDevice, mAddressPhysicalElement, "streetAddressLine2", mStreetLine2);
                String mCity = mResponse.getText("physicalAddress.city").trim();
                IBF_UtilXML.createTextElement(aOutputDevice, mAddressPhysicalElement, "city", mCity);
                // This US flag is passed to the state, postal code and phone helpers, so a country
                // that was empty and then defaulted is handled the same way as an explicit US
                // code.
                boolean mCountryUS = IBF_UtilCountryList.isUSCountryCode(mCountry);
                String mState = mResponse.getText("physicalAddress.state").trim();
                addXMLElementDataDOMStateProvince(aOutputDevice, mAddressPhysicalElement, mState, mCountryUS);
                String mPostalCode  = mResponse.getText("physicalAddress.zipCode").trim();
                addXMLElementDataDOMPostalCode(aOutputDevice, mAddressPhysicalElement, mPostalCode, mCountryUS);
                String mPhone  = mResponse.getText("physicalAddress.telephone").trim();
                // Phone and fax go through the same helper and differ only in the element name
                // passed in.
                addXMLElementDataDOMPhoneNumber(aOutputDevice, mAddressPhysicalElement, "phone", mPhone, mCountryUS);
                String mFax  = mResponse.getText("physicalAddress.fax").trim();
                addXMLElementDataDOMPhoneNumber(aOutputDevice, mAddressPhysicalElement, "fax", mFax, mCountryUS);
           }

           if (mConfig.getBoolean("enableMailingAddress"))
           {
                // The mailing address repeats the physical address layout using the mailingAddress
                // keys. Its empty country is defaulted on its own, apart from the physical one.
                Element mAddressMailingElement = IBF_UtilXML.createElement(aOutputDevice, mQuestionElement, "addrMailing");
                String mCountry  = mResponse.getText("mailingAddress.country").trim();
                if(mCountry.length() == 0)
                {
                    mCountry = IBF_UtilCountryList.getUSCodeForStandard(getTemplateItem().getTemplateCountryCodeStandard());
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
                String mPostalCode  = mResponse.getText("mailingAddress.zipCode").trim();
                addXMLElementDataDOMPostalCode(aOutputDevice, mAddressMailingElement, mPostalCode, mCountryUS);
                String mPhone  = mResponse.getText("mailingAddress.telephone").trim();
                addXMLElementDataDOMPhoneNumber(aOutputDevice, mAddressMailingElement, "phone", mPhone, mCountryUS);
                String mFax  = mResponse.getText("mailingAddress.fax").trim();
                addXMLElementDataDOMPhoneNumber(aOutputDevice, mAddressMailingElement, "fax", mFax, mCountryUS);
           }

           if (mConfig.getBoolean("enableHomePage"))
           {
               String mHomePage = mResponse.getText("homePage").trim();
               // The home page is written directly under the question element as urlHomePage, not
               // inside an address or organization element.
               IBF_UtilXML.createTextElement(aOutputDevice, mQuestionElement, "urlHomePage", mHomePage);
           }

            // --- additional data as appropriate

            if (mConfig.getBoolean("enableReferenceNumbers"))
            {
                // referenceNumbers is created whenever the group flag is on, so it stays empty if
                // all five of its own flags are off.
                Element mReferenceElement = IBF_UtilXML.createElement(aOutputDevice, mQuestionElement, "referenceNumbers");
                if (mConfig.getBoolean("enableFEI"))
                {
                    String mFEI = mResponse.getText("FEI").trim();
                    IBF_UtilXML.createTextElement(aOutputDevice, mReferenceElement, "fei", mFEI);
                }
                if (mConfig.getBoolean("enableCFN"))
                {
                    String mCFN = mResponse.getText("CFN").trim();
                    IBF_UtilXML.createTextElement(aOutputDevice, mReferenceElement, "cfn", mCFN);
                }
                if (mConfig.getBoolean("enableDUNS"))
                {
                    String mDUNS = mResponse.getText("DUNS").trim();
                    IBF_UtilXML.createTextElement(aOutputDevice, mReferenceElement, "duns", mDUNS);
                }
                if (mConfig.getBoolean("enableRegistration"))
                {
                    String mRegistration = mResponse.getText("registration").trim();
                    IBF_UtilXML.createTextElement(aOutputDevice, mReferenceElement, "registration", mRegistration);
                }
                if (mConfig.getBoolean("enableOwner"))
                {
                    String mOwner = mResponse.getText("owner").trim();
                    IBF_UtilXML.createTextElement(aOutputDevice, mReferenceElement, "owner", mOwner);
                }
            }

            if (mConfig.getBoolean("enableComments"))
            {
                String mComments = mResponse.getText("memo").trim();
                // The "memo" response value is written under the element name "comment".
                IBF_UtilXML.createTextElement(aOutputDevice, mQuestionElement, "comment", mComments);
            }
        }
    }

// ---------------------------------------------------------------------
// ---   Methods:  SAX - XML output methods
// ---------------------------------------------------------------------

    public void addXMLElementDataSAX(TransformerHandler aTransformerHandler) throws SAXException
    {
        // The question's XML name goes to outputXMLElementDataSAX first, before and regardless of
        // the containsData test, as the DOM method does with its question element.
        outputXMLElementDataSAX(aTransformerHandler, getQuestionXMLName());

        if (containsData())
        {
            IBF_UtilProperties mResponse = getOutputResponse();
            IBF_UtilProperties mConfig = getConfig();

            // --- basic data

            if (mConfig.getBoolean("enableName") || mConfig.getBoolean("enableDivision"))
            {
                // SAX output is a stream of events, so each start call here is matched by an end
                // call after its children. The blocks must stay in this order to produce the same
                // layout as the DOM method.
                IBF_UtilXML.outputSaxStartElement(aTransformerHandler, "organization");
                if (mConfig.getBoolean("enableName"))
                {
                    String mName = mResponse.getText("name").trim();
                    IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "name", mName);
                }
                if (mConfig.getBoolean("enableDivision"))
                {
                    String mDivision = mResponse.getText("division").trim();
                    IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "division", mDivision);
                }
                // Closes organization even when only one of name or division was written.
                IBF_UtilXML.outputSaxEndElement(aTransformerHandler, "organization");
            }

            if (mConfig.getBoolean("enablePhysicalAddress"))
            {
                IBF_UtilXML.outputSaxStartElement(aTransformerHandler, "addrPhysical");
                String mCountry  = mResponse.getText("physicalAddress.country").trim();
                if(mCountry.length() == 0)
                {
                    // The same empty country default as the DOM writer, so both outputs carry the
                    // same countryCode and US flag.
                    mCountry = IBF_UtilCountryList.getUSCodeForStandard(getTemplateItem().getTemplateCountryCodeStandard());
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
                // The state, postal code and phone helpers write their elements inside
                // addrPhysical because they run before its end event.
                addXMLElementDataSAXStateProvince(aTransformerHandler, mState, mCountryUS);
                String mPostalCode  = mResponse.getText("physicalAddress.zipCode").trim();
                addXMLElementDataSAXPostalCode(aTransformerHandler, mPostalCode, mCountryUS);
                String mPhone  = mResponse.getText("physicalAddress.telephone").trim();
                addXMLElementDataSAXPhoneNumber(aTransformerHandler, "phone", mPhone, mCountryUS);
                String mFax  = mResponse.getText("physicalAddress.fax").trim();
                addXMLElementDataSAXPhoneNumber(aTransformerHandler, "fax", mFax, mCountryUS);
                // addrPhysical must be closed before addrMailing starts, or the mailing elements
                // would be nested inside the physical address.
                IBF_UtilXML.outputSaxEndElement(aTransformerHandler, "addrPhysical");
            }

            if (mConfig.getBoolean("enableMailingAddress"))
            {
                IBF_UtilXML.outputSaxStartElement(aTransformerHandler, "addrMailing");
                String mCountry  = mResponse.getText("mailingAddress.country").trim();
                if(mCountry.length() == 0)
                {
                    // The mailing country is defaulted on its own, as in the DOM writer.
                    mCountry = IBF_UtilCountryList.getUSCodeForStandard(getTemplateItem().getTemplateCountryCodeStandard());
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
                String mPostalCode  = mResponse.getText("mailingAddress.zipCode").trim();
                addXMLElementDataSAXPostalCode(aTransformerHandler, mPostalCode, mCountryUS);
                String mPhone  = mResponse.getText("mailingAddress.telephone").trim();
                addXMLElementDataSAXPhoneNumber(aTransformerHandler, "phone", mPhone, mCountryUS);
                String mFax  = mResponse.getText("mailingAddress.fax").trim();
                addXMLElementDataSAXPhoneNumber(aTransformerHandler, "fax", mFax, mCountryUS);
                // Closing here keeps the home page and reference numbers at the question level.
                IBF_UtilXML.outputSaxEndElement(aTransformerHandler, "addrMailing");
            }

            if (mConfig.getBoolean("enableHomePage"))
            {
                String mHomePage = mResponse.getText("homePage").trim();
                IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "urlHomePage", mHomePage);
            }

            // --- additional data as appropriate

            if (mConfig.getBoolean("enableReferenceNumbers"))
            {
                // The start event is sent before any sub-flag is tested, so referenceNumbers is
                // written even when none of its five fields is enabled.
                IBF_UtilXML.outputSaxStartElement(aTransformerHandler, "referenceNumbers");
                if (mConfig.getBoolean("enableFEI"))
                {
                    String mFEI = mResponse.getText("FEI").trim();
                    IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "fei", mFEI);
                }
                if (mConfig.getBoolean("enableCFN"))
                {
                    String mCFN = mResponse.getText("CFN").trim();
                    IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "cfn", mCFN);
                }
                if (mConfig.getBoolean("enableDUNS"))
                {
                    String mDUNS = mResponse.getText("DUNS").trim();
                    IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "duns", mDUNS);
                }
                if (mConfig.getBoolean("enableRegistration"))
                {
                    String mRegistration = mResponse.getText("registration").trim();
                    IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "registration", mRegistration);
                }
                if (mConfig.getBoolean("enableOwner"))
                {
                    String mOwner = mResponse.getText("owner").trim();
                    IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "owner", mOwner);
                }
                // Closes referenceNumbers whether or not any reference number element was written
                // inside it.
                IBF_UtilXML.outputSaxEndElement(aTransformerHandler, "referenceNumbers");

            }

            if (mConfig.getBoolean("enableComments"))
            {
                String mComments = mResponse.getText("memo").trim();
                // The "memo" value is written as "comment", matching the DOM output.
                IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "comment", mComments);
            }
        }
    }

}
