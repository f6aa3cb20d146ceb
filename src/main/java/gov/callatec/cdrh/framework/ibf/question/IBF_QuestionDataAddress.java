/*
 * Holds the configuration and response of an address question as property maps, fills both with
 * defaults, reports whether required fields are missing, and renders the answer as a table string
 * or as XML. initConfigProperties sets the enable and require flags, which later steer which keys
 * initResponseProperties creates, which fields checkMissingDataStatus tests, and which elements
 * the XML writers emit, so the config must be filled before the response. The DOM and SAX writers
 * emit the same elements in the same order. In both, a blank country becomes the US code for the
 * template's country code standard. The resulting US flag is passed to the state, postal code and
 * phone helpers.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilCountryList;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

import java.util.logging.Logger;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class IBF_QuestionDataAddress extends IBF_QuestionData {

    /**
     * Width handed to getStandardTableColumnSize when this question reports its database column
     * size.
     */
    private static final int DEFAULT_COLUMN_WIDTH = 30;
    
    /**
     * The logger is named after SUB_Main's class, so these messages go to that shared logger
     * rather than one for this class.
     */
    private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());
    
    /**
     * Only logs; the config and response maps stay as the superclass leaves them until
     * initConfigProperties and initResponseProperties are called.
     */
    public IBF_QuestionDataAddress() {
        LOGGER.info("In IBF_QuestionDataAddress constructor1");
    }
    
    /**
     * Method to determine if required data is missing for the question
     * 
     * @return If required data is missing
     */
    public boolean checkMissingDataStatus() {
        // Tests fields in a fixed order: country, name, division, telephone, fax, line1, city,
        // state, zip. Each test is guarded by !mResult, so the first empty field ends the search.
        // For example, with enableName and requireName both "Y" and name "", the result is true
        // and division, telephone and later fields are never read.
        boolean mResult;
        IBF_UtilProperties mResponse, mConfig;
        String mValue;
        
        // Starts false, so a hidden question, or one whose config is not required or has the
        // override set, reports nothing missing even when every field is blank.
        mResult = false;        
        if (getQuestionVisibleStatus()) {
            mResponse = getResponse();
            mConfig = getConfig();

            /*
             * Check if the question is required and the flag for missing data has
             * not been overridden
             */
            if ((mConfig.getBoolean("responseRequired")) 
                && (!getRequiredOverrideStatus())) {
                
                /*
                 * Streamline error checking for 'missing data'.  Stop checks once the
                 * first sign of missing data is found
                 */
                
                /*
                 * Check the country
                 */
                if (!mResult) { 
                    // Country has no separate require flag; once enableCountry is set, a blank
                    // country counts as missing whenever the question is required.
                    if (mConfig.getBoolean("enableCountry")) {               
                        mValue = mResponse.getText("country");
                    
                        mResult = (mValue.length() == 0);
                    }
                }

                /*
                 * Check the organization name
                 */
                if (!mResult) { 
                    // Name is tested only when it is both shown and required; initConfigProperties
                    // sets both to "Y" by default.
                    if ((mConfig.getBoolean("enableName")) && 
                        (mConfig.getBoolean("requireName"))) {
                        mValue = mResponse.getText("name");
                    
                        mResult = (mValue.length() == 0);
                    }
                }

                /*
                 * Check the division (department)
                 */
                if (!mResult) { 
                    // The default requireDivision is "N", so division is skipped unless the config
                    // is changed.
                    if ((mConfig.getBoolean("enableDivision")) && 
                        (mConfig.getBoolean("requireDivision"))) {                
                        mValue = mResponse.getText("division");
                    
                        mResult = (mValue.length() == 0);
                    }
                }
                
                /*
                 * Check the telephone
                 */
                if (!mResult) {
                    if ((mConfig.getBoolean("enableTelephone")) && 
                        (mConfig.getBoolean("requireTelephone"))) {   
                        // Telephone defaults to enabled and required, so with default config a
                        // blank phone number makes the answer missing.
                        mValue = mResponse.getText("telephone");
                    
                        mResult = (mValue.length() == 0);
                    }
                }
                
                /*
                 * Check the fax
                 */
                if (!mResult) { 
                    if ((mConfig.getBoolean("enableFax")) && 
                        (mConfig.getBoolean("requireFax"))) {                
                        // Fax defaults to enabled but not required, so it is skipped unless
                        // requireFax becomes "Y".
                        mValue = mResponse.getText("fax");
                    
                        mResult = (mValue.length() == 0);
                    }
                }

                /*
                 * Check the address line 1
                 */
                if (!mResult) {                
                    mValue = mResponse.getText("line1");
                    
                    mResult = (mValue.length() == 0);
                }

                /*
                 * Check the address city
                 */
                if (!mResult) {                
                    mValue = mResponse.getText("city");
                    
                    mResult = (mValue.length() == 0);
                }

                /*
                 * Check state/province
                 */
                if (((mResponse.getText("country").length() == 0) || 
                    (IBF_UtilCountryList.isUSCountryCode(mResponse.getText("country")))) &&
                    (!mResult)) {                
                    // State is required only when the country is blank or a US code, so a non-US
                    // country skips this check. Because !mResult is tested last in the condition,
                    // the country text is still read when an earlier field was already missing.
                    mResult = (mResponse.getText("state").length() == 0);
                }

                /*
                 * Check the address zip/postal code
                 */
                if (!mResult) {                
                    mValue = mResponse.getText("zipCode");
                    
                    mResult = (mValue.length() == 0);
                }
            }
        }
        
        // True means the first required field found empty; false means none were or the checks did
        // not run.
        return mResult;
    }
    
    /**
     * Method to initialize the response properties for the question
     */
    public void initResponseProperties() {
        // Reads the enable flags from the config, so initConfigProperties must run first;
        // otherwise optional keys such as name or fax are left out.
        IBF_UtilProperties mResponse, mConfig;
        
        mResponse = getResponse();
        mConfig = getConfig();
        
        // Clearing first drops keys left from an earlier setup, such as a fax value after
        // enableFax was turned to "N".
        mResponse.clear();
        if (mConfig.getBoolean("enableName")) {
            mResponse.setText("name", "");
        }
        if (mConfig.getBoolean("enableDivision")) {
            mResponse.setText("division", "");
        }
        // These address keys are always created because checkMissingDataStatus and both XML
        // writers read them without checking any flag.
        mResponse.setText("line1", "");
        mResponse.setText("line2", "");
        mResponse.setText("country", "");
        mResponse.setText("city", "");
        mResponse.setText("state", "");
        mResponse.setText("zipCode", "");
        if (mConfig.getBoolean("enableTelephone")) {
            mResponse.setText("telephone", "");
        }
        if (mConfig.getBoolean("enableFax")) {
            mResponse.setText("fax", "");
        }
    }

    /**
     * Method to initialize the configuration properties for the question
     */
    public void initConfigProperties() {
        IBF_UtilProperties mAppProperties, mConfig;
        
        // Labels and field lengths come from the application properties as text, so their values
        // depend on that shared property set.
        mAppProperties = IBF_Util.getAppProperties();
        mConfig = getConfig();
        
        // Clearing first leaves exactly the keys set below, dropping any earlier customizations.
        mConfig.clear();
        mConfig.setText("questionTypeCode", "ADDRESS");
        mConfig.setText("questionText", "");
        mConfig.setText("enabledStatus", "Y");
        mConfig.setText("duplicateStatus", "Y");
        mConfig.setText("tabularDataIDStatus", "N");
        mConfig.setText("enableName", "Y");
        mConfig.setText("requireName", "Y");
        mConfig.setText("labelName", 
            mAppProperties.getText("label_addr_org"));
        mConfig.setText("lengthName", 
            mAppProperties.getText("length_addr_org"));
        mConfig.setText("alignmentName", "0");
        mConfig.setText("enableDivision", "Y");
        mConfig.setText("requireDivision", "N");
        mConfig.setText("labelDivision", 
            mAppProperties.getText("label_addr_division"));
        mConfig.setText("lengthDivision", 
            mAppProperties.getText("length_addr_division"));
        mConfig.setText("enableCountry", "Y");
        mConfig.setText("lengthAddressLine1", 
            mAppProperties.getText("length_addr_street1"));
        mConfig.setText("lengthAddressLine2", 
            mAppProperties.getText("length_addr_street2"));
        mConfig.setText("lengthCity", 
            mAppProperties.getText("length_addr_city"));
        mConfig.setText("lengthProvince", 
            mAppProperties.getText("length_addr_province"));
        mConfig.setText("enableTelephone", "Y");
        mConfig.setText("requireTelephone", "Y");
        mConfig.setText("enableFax", "Y");
        mConfig.setText("requireFax", "N");
        mConfig.setText("addressHeaderInclude", "Y");
        mConfig.setText("phoneHeaderInclude", "Y");
        mConfig.setText("hintInclude", "N");
        mConfig.setText("hintTextStyle", "1");
        mConfig.setText("hintDialogSize", "1");
        mConfig.setText("hintText", "");
        mConfig.setText("tableColumnInclude", "Y");        
        mConfig.setText("indentInclude", "N");
        mConfig.setText("colorCustom", "N");
        mConfig.setText("colorBackgroundStart", "255255255");
        mConfig.setText("colorBackgroundEnd", "209239245");
        mConfig.setText("colorForeground", "000000000");
        // responseRequired defaults to "N", so checkMissingDataStatus returns false until a
        // template turns it on.
        mConfig.setText("responseRequired", "N");
        mConfig.setText("responseRequiredOverride", "N");
        mConfig.setText("visibleStatus", "Y");
        mConfig.setText("importStatus", "N");
        mConfig.setText("reportPrintStatus", "V");
        mConfig.setText("xmlOutputStatus", "E");     
    }

    /**
     * Method to return the size of the database column for the question
     * 
     * @return Question column size
     */
    public int getTableColumnSize() {
        // The size is derived by the superclass helper from the default width of 30.
        return getStandardTableColumnSize(DEFAULT_COLUMN_WIDTH);
    }

    /**
     * Method to output the question details into a table
     * 
     * @return Displayable table data
     */
    public String getTableDisplay() {
        IBF_UtilProperties mResponse, mConfig;
        String mValue;

        mResponse = getResponse();
        mConfig = getConfig();
        
        mValue = "";
        if (mConfig.getBoolean("enableName")) {
            mValue = mResponse.getText("name");
        }
        else {
            mValue = IBF_UtilStrFormat.buildAddress(
                mResponse.getText("country"),
                mResponse.getText("line1"),
                mResponse.getText("city"),
                mResponse.getText("state"),
                mResponse.getText("zipCode")
            );
        }
        
        return mValue;
    }

    /**
     * Method identifying if the question can contain a value.
     * This is used to control visible settings such as color backgrounds
     * 
     * @return Flag identifying if question can contain a value
     */
    public boolean canContainData() {
        return true;
    }
    
    /**
     * Method to retrieve the default rule source type
     * 
     * @return Source type
     */    
    public int getRuleSourceType() {
        return RULE_SOURCE_TYPE_COMPLEX;
    }
    
    /**
     * Method to retrieve the default rule condition type
     * 
     * @return Condition type
     */    
    public int getRuleConditionType() {
        return RULE_CONDITION_TYPE_SINGLE;
    }
    
    /**
     * Method to retrieve expression conditions for the field
     * 
     * @return Option set containing the expression conditions
     */    
    public IBF_OptionSet getRuleExpressionConditions() {
        // The conditions come from the shared IBF_Options instance, looked up by group key 2 and
        // set code "53".
        IBF_Options mOptions = IBF_Options.getInstance();
        return mOptions.getOptionSet(2, "53");
    }
    
    /**
     * Method to add the XML data for the question to the output document
     * 
     * @param aOutputDevice XML Document for output
     * @param aParentElement Parent XML element
     */
    public void addXMLElementDataDOM(final Document aOutputDevice, final Element aParentElement) {

        // The question element is always added, so a question with no data still appears as an
        // empty element.
        Element mQuestionElement;
        
        /*
         * Add the base question element
         */
        mQuestionElement = IBF_UtilXML.createElement(aOutputDevice, 
            aParentElement, getQuestionXMLName());
        
        if (containsData()) {
            IBF_UtilProperties mResponse, mConfig;
            
            // Output uses getOutputResponse rather than getResponse, so the written values may
            // differ from those checked by checkMissingDataStatus.
            mResponse = getOutputResponse();
            mConfig = getConfig();
            
            /*
             * Add the name and division if applicable
             */
            if ((mConfig.getBoolean("enableName")) ||
                (mConfig.getBoolean("enableDivision"))) {
                // The organization wrapper is created when either name or division is enabled;
                // each child is then added only if its own flag is set.
                Element mOrganizationElement = IBF_UtilXML.createElement(aOutputDevice, 
                    mQuestionElement, "organization");
            
                if (mConfig.getBoolean("enableName")) {
                    String mName = mResponse.getText("name").trim();
                    IBF_UtilXML.createTextElement(aOutputDevice, mOrganizationElement, 
                        "name", mName);
                }

                if (mConfig.getBoolean("enableDivision")) {
                    String mDivision = mResponse.getText("division").trim();
                    IBF_UtilXML.createTextElement(aOutputDevice, mOrganizationElement, 
                        "division", mDivision);
                }
            }
            
            /*
             * Add the address information
             */            
            Element mAddressElement = IBF_UtilXML.createElement(aOutputDevice, 
                mQuestionElement, "addr");

            // Values are trimmed before output. A blank country is replaced with the US code for
            // the template's country code standard, so countryCode is never written empty from
            // this branch.
            String mCountry = mResponse.getText("country").trim();

            if (mCountry.length() == 0) {
                mCountry = IBF_UtilCountryList.getUSCodeForStandard(
                    this.getTemplateItem().getTemplateCountryCodeStandard());
            }
            
            IBF_UtilXML.createTextElement(aOutputDevice, mAddressElement, 
                "countryCode", mCountry);
                       
            String mStreetLine1 = mResponse.getText("line1").trim();
            IBF_UtilXML.createTextElement(aOutputDevice, mAddressElement, 
                "streetAddressLine1", mStreetLine1);

            String mStreetLine2 = mResponse.getText("line2").trim();
            IBF_UtilXML.createTextElement(aOutputDevice, mAddressElement, 
                "streetAddressLine2", mStreetLine2);
            
            String mCity = mResponse.getText("city").trim();
            IBF_UtilXML.createTextElement(aOutputDevice, mAddressElement, 
                "city", mCity);

            // The US flag is computed after the fallback, so it reflects the substituted code when
            // the stored country was blank.
            boolean mCountryUS = 
                IBF_UtilCountryList.isUSCountryCode(mCountry);
            String mState = mResponse.getText("state").trim();
            addXMLElementDataDOMStateProvince(aOutputDevice, mAddressElement,
                mState, mCountryUS);
            
            String mPostalCode = mResponse.getText("zipCode").trim();
            addXMLElementDataDOMPostalCode(aOutputDevice, mAddressElement, 
                mPostalCode, mCountryUS);

            /*
             * Add the telephone if applicable
             */
            if (mConfig.getBoolean("enableTelephone")) {
                String mPhone = mResponse.getText("telephone").trim();
                // Phone and fax are appended to the question element, not to addr, so they sit
                // beside the address as siblings.
                addXMLElementDataDOMPhoneNumber(aOutputDevice, mQuestionElement, 
                    "phone", mPhone, mCountryUS);
            }
            
            /*
             * Add the facsimile if applicable
             */            
            if (mConfig.getBoolean("enableFax")) {
                String mFax = mResponse.getText("fax").trim();
                addXMLElementDataDOMPhoneNumber(aOutputDevice, mQuestionElement, 
                    "fax", mFax, mCountryUS);
            }
        }
    }

    
    /**
     * Method to add the XML data for the question using SAX handler and the XSLT transformer
     * Note - The "IBF_UtilXML" class contains static methods that wrap the SAX
     * callbacks.
     * 
     * @param aTransformerHandler XSLT SAX Handler
     * 
     * @throws SAXException SAX Exception
     */
    public void addXMLElementDataSAX(final TransformerHandler aTransformerHandler) 
        throws SAXException {

        /*
         * Add the base question element
         */
        outputXMLElementDataSAX(aTransformerHandler, getQuestionXMLName());
        
        // Follows the same structure and order as addXMLElementDataDOM. Here each SAX start call
        // needs a matching end call, and those calls fix the nesting.
        if (containsData()) {
            IBF_UtilProperties mResponse, mConfig;
            
            mResponse = getOutputResponse();
            mConfig = getConfig();            
            
            /*
             * Add the name and division if applicable
             */
            if ((mConfig.getBoolean("enableName")) ||
                (mConfig.getBoolean("enableDivision"))) {

                // The organization start is paired with the end below. Both are inside the same
                // flag test, so they are emitted together or not at all.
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
            
            /*
             * Add the address information
             */            
            IBF_UtilXML.outputSaxStartElement(aTransformerHandler, "addr");
            
            // Same blank-country fallback as in the DOM writer, keeping both outputs identical for
            // the same response.
            String mCountry = mResponse.getText("country").trim();
            if (mCountry.length() == 0) {
                mCountry = IBF_UtilCountryList.getUSCodeForStandard(
                    this.getTemplateItem().getTemplateCountryCodeStandard());
            }
            
            IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "countryCode", mCountry);                       
            
            String mStreetLine1 = mResponse.getText("line1").trim();
            IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "streetAddressLine1", mStreetLine1);

            String mStreetLine2 = mResponse.getText("line2").trim();
            IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "streetAddressLine2", mStreetLine2);
            
            String mCity = mResponse.getText("city").trim();
            IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "city", mCity);

            boolean mCountryUS = 
                IBF_UtilCountryList.isUSCountryCode(mCountry);
            String mState = mResponse.getText("state").trim();
            addXMLElementDataSAXStateProvince(aTransformerHandler, mState, mCountryUS);
            
            String mPostalCode = mResponse.getText("zipCode").trim();
            addXMLElementDataSAXPostalCode(aTransformerHandler, mPostalCode, mCountryUS);

            // Closing addr before phone and fax makes them siblings of addr, matching the DOM
            // layout.
            IBF_UtilXML.outputSaxEndElement(aTransformerHandler, "addr");

            /*
             * Add the telephone if applicable
             */
            if (mConfig.getBoolean("enableTelephone")) {
                String mPhone = mResponse.getText("telephone").trim();
                addXMLElementDataSAXPhoneNumber(aTransformerHandler, "phone", mPhone, mCountryUS);
            }
            
            /*
             * Add the facsimile if applicable
             */            
            if (mConfig.getBoolean("enableFax")) {
                String mFax = mResponse.getText("fax").trim();
                addXMLElementDataSAXPhoneNumber(aTransformerHandler, "fax", mFax, mCountryUS);
            }
        }
        
        // Written whether or not data was present, ending the element for the question name that
        // was started through outputXMLElementDataSAX at the top.
        IBF_UtilXML.outputSaxEndElement(aTransformerHandler, getQuestionXMLName());
    }
}
