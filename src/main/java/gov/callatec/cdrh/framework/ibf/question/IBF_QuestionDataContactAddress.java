package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilCountryList;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

import java.util.ArrayList;
import java.util.logging.Logger;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 ************************************************************************** 
 * Handles contact address questions
 * 
 **************************************************************************
 */
public class IBF_QuestionDataContactAddress extends IBF_QuestionData {

    private static final int DEFAULT_COLUMN_WIDTH = 30;
    private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());

    /**
     * Creates a new instance of IBF_QuestionDataContactAddress
     */
    public IBF_QuestionDataContactAddress() {
        LOGGER.info("In IBF_QuestionDataContactAddress constructor");
    }
    
    /**
     * Obtains the missing data status for the current question.
     * @return <code>true</code> if the question contains missing data,
     * otherwise <code>false</code> is returned.
     */
    @Override
    public boolean checkMissingDataStatus() {

        // The result starts false and becomes true at the first empty required field. Each later
        // check is skipped once a gap is found, so the result means "at least one required field
        // is empty".
        boolean mResult = false;

        // Check if the question is visible
        if (getQuestionVisibleStatus()){

            IBF_UtilProperties mResponse = getResponse();
            IBF_UtilProperties mConfig = getConfig();

            // If response is required
            if (mConfig.getBoolean("responseRequired") && !getRequiredOverrideStatus()) {

                // If title is enabled and required
                if (!mResult && mConfig.getBoolean("enableTitle") &&
                        mConfig.getBoolean("requireTitle")) {

                    // Empty means length zero. A value of only spaces counts as filled here,
                    // although the XML output trims it.
                    mResult = (mResponse.getText("occupation").length() == 0);
                }

                // If email is enabled and required
                if (!mResult && mConfig.getBoolean("enableEmail") &&
                        mConfig.getBoolean("requireEmail")) {

                    mResult = (mResponse.getText("email").length() == 0);
                }

                // If title is required
                if (!mResult && mConfig.getBoolean("requireTitleName")) {

                    mResult = (mResponse.getText("titleName").length() == 0);
                }

                // If first name is required
                if (!mResult && mConfig.getBoolean("requireFirstName")) {

                    mResult = (mResponse.getText("firstName").length() == 0);
                }

                // If last name is required
                if (!mResult && mConfig.getBoolean("requireLastName")) {

                    mResult = (mResponse.getText("lastName").length() == 0);
                }

                // If country is enabled 
                if (!mResult && mConfig.getBoolean("enableCountry")) {

                    // An enabled country is always treated as required here; there is no separate
                    // requireCountry flag.
                    mResult = (mResponse.getText("country").length() == 0);
                }

                // If name is enabled and required
                if (!mResult && mConfig.getBoolean("enableName") && 
                        mConfig.getBoolean("requireName")) {

                    mResult = (mResponse.getText("name").length() == 0);
                }

                // If division is enabled and required
                if (!mResult && mConfig.getBoolean("enableDivision") &&
                        mConfig.getBoolean("requireDivision")) {

                    mResult = (mResponse.getText("division").length() == 0);
                }

                // If telephone is enabled and required
                if (!mResult && mConfig.getBoolean("enableTelephone") &&
                        mConfig.getBoolean("requireTelephone")) {

                    mResult = (mResponse.getText("telephone").length() == 0);
                }

                // If fax is enabled and required
                if (!mResult && mConfig.getBoolean("enableFax") &&
                        mConfig.getBoolean("requireFax")) {

                    mResult = (mResponse.getText("fax").length() == 0);
                }

                // If address line 1 is required
                if (!mResult) {

                    // Address line 1, city and zip code have no enable or require flags and are
                    // always required once responseRequired applies.
                    mResult = (mResponse.getText("line1").length() == 0);
                }

                // If city is required
                if (!mResult) {

                    mResult = (mResponse.getText("city").length() == 0);
                }

                // If state is required (if country is empty, assume it's US (default))
                if ((mResponse.getText("country").length() == 0) || 
                    IBF_UtilCountryList.isUSCountryCode(mResponse.getText("country"))) {

                    // Only US presently has a state
                    if (!mResult) {

                        mResult = (mResponse.getText("state").length() == 0);
                    }
                }

                // If zip code is required
                if (!mResult) {

                    mResult = (mResponse.getText("zipCode").length() == 0);
                }

                // If reference numbers are enabled
                if (mConfig.getBoolean("enableReferenceNumbers")){

                    // If FEI is enabled and required
                    if (!mResult && mConfig.getBoolean("enableFEI") && 
                            mConfig.getBoolean("requireFEI")) {

                        mResult = (mResponse.getText("FEI").length() == 0);
                    }

                    // If CFN is enabled and required
                    if (!mResult && mConfig.getBoolean("enableCFN") &&
                            mConfig.getBoolean("requireCFN")) {

                        mResult = (mResponse.getText("CFN").length() == 0);
                    }

                    // If DUNS is enabled and required
                    if (!mResult && mConfig.getBoolean("enableDUNS") &&
                            mConfig.getBoolean("requireDUNS")) {

                        mResult = (mResponse.getText("DUNS").length() == 0);
                    }

                    // If registration is enabled and required
                    if (!mResult && mConfig.getBoolean("enableRegistration") &&
                            mConfig.getBoolean("requireRegistration")) {

                        mResult = (mResponse.getText("registration").length() == 0);
                    }

                    // If owner is enabled and required
                    if (!mResult && mConfig.getBoolean("enableOwner") &&
                            mConfig.getBoolean("requireOwner")) {

                        mResult = (mResponse.getText("owner").length() == 0);
                    }
                }
            }

        }

        return mResult;
    }

    /**
     * Clears the response properties and initializes the fields
     * enabled by the current configuration properties.
     */
    @Override
    public void initResponseProperties(){
        
        // Get the response that should be set after initialization
        IBF_UtilProperties mResponse = getResponse();

        // Get the configuration properties
        IBF_UtilProperties mConfig = getConfig();

        // Initialize response
        mResponse.clear();
        // Name and address keys are set whether or not any flag is on, so getText on them returns
        // an empty string rather than an absent value. Optional keys exist only when their enable
        // flag is on.
        mResponse.setText("titleName", "");
        mResponse.setText("firstName", "");
        mResponse.setText("middleName", "");
        mResponse.setText("lastName", "");

        if (mConfig.getBoolean("enableSuffixGeneration")){

            mResponse.setText("suffixGenerational", "");
        }

        if (mConfig.getBoolean("enableSuffixName")){

            mResponse.setText("suffixName", "");
        }

        if (mConfig.getBoolean("enableTitle")){

            mResponse.setText("occupation", "");
        }

        if (mConfig.getBoolean("enableEmail")){

            mResponse.setText("email", "");
        }

        if (mConfig.getBoolean("enableName")){

            mResponse.setText("name", "");
        }

        if (mConfig.getBoolean("enableDivision")){

            mResponse.setText("division", "");
        }

        if (mConfig.getBoolean("enableCountry")) {

            mResponse.setText("country", "");
        }

        mResponse.setText("line1", "");
        mResponse.setText("line2", "");
        mResponse.setText("city", "");
        // State is set for every country. The response-level state is only read as required when
        // the country is blank or US.
        mResponse.setText("state", "");
        mResponse.setText("zipCode", "");

        if (mConfig.getBoolean("enableReferenceNumbers")){
            
            if (mConfig.getBoolean("enableFEI")){

                mResponse.setText("FEI", "");
            }

            if (mConfig.getBoolean("enableCFN")){

                mResponse.setText("CFN", "");
            }

            if (mConfig.getBoolean("enableDUNS")){

                mResponse.setText("DUNS", "");
            }

            if (mConfig.getBoolean("enableRegistration")){

                mResponse.setText("registration", "");
            }

            if (mConfig.getBoolean("enableOwner")){

                mResponse.setText("owner", "");
            }
        }

        if (mConfig.getBoolean("enableTelephone")) {

            mResponse.setText("telephone", "");
        }

        if (mConfig.getBoolean("enableFax")) {

            mResponse.setText("fax", "");
        }
    }
    
    /**
     * Obtains the current configuration properties after initialization
     * with the default values.
     */
    @Override
    public void initConfigProperties(){
        
        // Get master application properties for this author configuration
        IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();

        // Get the configuration properties that should be set after
        // initialization
        IBF_UtilProperties mConfig = getConfig();
        
        // Initialize configuration
        mConfig.clear();
        // This is the code that identifies this question type. The rest of the method resets every
        // setting to its default, because clear() has already dropped any earlier values.
        mConfig.setText("questionTypeCode", "CONTACT_ADDRESS");
        mConfig.setText("questionText", "");
        mConfig.setText("enabledStatus", "Y");
        mConfig.setText("duplicateStatus", "Y");
        mConfig.setText("tabularDataIDStatus", "N");
        mConfig.setText("enableEditorDialog", "Y");
        
        mConfig.setText("requireTitleName", "N");
        // Field lengths come from the application-wide properties, so changing them there changes
        // every new contact-address question.
        mConfig.setText("lengthTitleName", mAppProperties.getText("length_contact_title"));
        mConfig.setText("requireFirstName", "Y");
        mConfig.setText("lengthFirstName", mAppProperties.getText("length_contact_first"));
        mConfig.setText("lengthMiddleName", mAppProperties.getText("length_contact_middle"));
        mConfig.setText("requireLastName", "Y");
        mConfig.setText("lengthLastName", mAppProperties.getText("length_contact_last"));

        // Suffix generation
        mConfig.setText("enableSuffixGeneration", "N");

        // Suffix Name
        mConfig.setText("enableSuffixName", "N");

        // Titles
        mConfig.setText("enableTitle", "Y");
        mConfig.setText("requireTitle", "N");
        mConfig.setText("lengthTitle", mAppProperties.getText("length_contact_occupation"));
        mConfig.setText("labelTitle",  mAppProperties.getText("label_contact_occupation"));

        // Emails
        mConfig.setText("enableEmail", "Y");
        mConfig.setText("requireEmail", "Y");
        mConfig.setText("lengthEmail", mAppProperties.getText("length_contact_email"));
        
        // Organization names
        mConfig.setText("enableName", "Y");
        mConfig.setText("requireName", "Y");
        mConfig.setText("labelName", mAppProperties.getText("label_addr_org"));
        mConfig.setText("lengthName", mAppProperties.getText("length_addr_org"));
        // This value is kept as text; this class never reads it.
        mConfig.setText("alignmentName", "0");

        // Division names
        mConfig.setText("enableDivision", "Y");
        mConfig.setText("requireDivision", "N");
        mConfig.setText("labelDivision", mAppProperties.getText("label_addr_division"));
        mConfig.setText("lengthDivision", mAppProperties.getText("length_addr_division"));
        
        // Country
        mConfig.setText("enableCountry", "Y");

        // Address lines
        mConfig.setText("lengthAddressLine1", mAppProperties.getText("length_addr_street1"));
        mConfig.setText("lengthAddressLine2", mAppProperties.getText("length_addr_street2"));
        mConfig.setText("lengthCity", mAppProperties.getText("length_addr_city"));
		mConfig.setText("lengthProvince", mAppProperties.getText("length_addr_province"));

        // Reference ID numbers
        mConfig.setText("enableReferenceNumbers", "N");
        mConfig.setText("enableFEI", "N");
        mConfig.setText("requireFEI", "N");
        mConfig.setText("enableCFN", "N");
        mConfig.setText("requireCFN", "N");
        mConfig.setText("enableRegistration", "N");
        mConfig.setText("requireRegistration", "N");
        mConfig.setText("enableOwner", "N");
        mConfig.setText("requireOwner", "N");
        mConfig.setText("enableDUNS", "N");
        mConfig.setText("requireDUNS", "N");
        
        // Contact Information
        mConfig.setText("enableTelephone", "Y");
        mConfig.setText("requireTelephone", "Y");
        mConfig.setText("enableFax", "Y");
        mConfig.setText("requireFax", "N");
        
        mConfig.setText("contactHeaderInclude", "Y");
        mConfig.setText("addressHeaderInclude", "Y");
        mConfig.setText("referenceHeaderInclude", "Y");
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
        
        // Response
        mConfig.setText("responseRequired", "N");
        // Both the response requirement and its override default to off, so a new question never
        // reports missing data until it is configured.
        mConfig.setText("responseRequiredOverride", "N");

        // Visible
        mConfig.setText("visibleStatus", "Y");
        
        // Report export status
        mConfig.setText("importStatus", "N");

        // Report print status
        mConfig.setText("reportPrintStatus", "V");

        // XML output status
        mConfig.setText("xmlOutputStatus", "E");
    }

    /** 
     * Obtains the last name suffix on the current response to the question.
     * @return a <code>String</code> containing last name
     * plus any suffixes that correlate to their actual response.
     */
    public String getLastNameSuffix(){

        // Get the response properties
        IBF_UtilProperties mResponse = getResponse();

        // Get the last name
        String mResult = mResponse.getText("lastName");

        // If last name is not empty
        if (mResult.length() > 0){

            // Get the generational suffix
            String mSuffixGeneration = mResponse.getText("suffixGenerational");

            // If there is a generational suffix
            if (mSuffixGeneration.length() > 0){

                // Add the generational suffix to the last name
                mResult = mResult + ", " + mSuffixGeneration;
            }

            // Get the degree suffix
            String mSuffixName = mResponse.getText("suffixName");

            // If there is a degree suffix
            if (mSuffixName.length() > 0){

                // Add the degree suffix to the last name
                mResult = mResult + ", " + mSuffixName;
            }
        }

        return mResult;
    }
    
    /** 
     * Obtains the overridden column width.
     * @return the column width for this question type.
     */
    @Override
    public int getTableColumnSize(){
        
        // The 30-character default is passed to the shared sizing logic, which may adjust it.
        return getStandardTableColumnSize(DEFAULT_COLUMN_WIDTH);
    }
    
    /** 
     * Obtains the current response text that is used to clarify the
     * answer to the question.
     * @return text that clarifies the answer to the question.
     */
    @Override
    public String getTableDisplay(){

        // Get the response properties
        IBF_UtilProperties mResponse = getResponse();

        // Build the contact name 
		String mContactName = IBF_UtilStrFormat.buildFullNameLastFirst(mResponse.getText("firstName"), 
                mResponse.getText("middleName"), getLastNameSuffix());
        
        // Get the establishment name
        String mEstablishment = mResponse.getText("name");
        
        // Create display; start with contact name
        String mResult = mContactName;
    
        // Add the establishment name
        mResult = IBF_UtilStr.addText(mResult, mEstablishment, "; ");
        
        return mResult;
    }
    
    /**
     * Determines whether this question type can contain data.
     * @return <code>true</code> if the question that implements
     * this question data type can contain data, otherwize
     * <code>false</code> is returned.
     */
    @Override
    public boolean canContainData(){

        // Contact address questions contain data
        return true;
    }
    
    /** 
     * Obtains the rule source type that this question data can
     * generate.
     * @return the rule source type that this question can generate.
     */
    @Override
    public int getRuleSourceType(){

        // This type code is shared with the rule framework; changing it changes which rule sources
        // match this question.
        return RULE_SOURCE_TYPE_COMPLEX;
    }
    
    /**
     * Obtains the rule condition type that is supported by this
     * question data class.
     * @return the rule condition type supported by this question
     * data class.
     */
    @Override
    public int getRuleConditionType(){

        // This condition-type code is shared with the rule framework.
        return RULE_CONDITION_TYPE_SINGLE;
    }
    
    /**
     * Obtains the set of attributes that can be used to evaluate rule
     * expressions.
     * @return all attributes that can be used to evaluate a rule.
     */
    @Override
    public IBF_OptionSet getRuleExpressionConditions(){

        // Get the option set reference
        IBF_Options mOptions = IBF_Options.getInstance();

        // Obtain the appropriate list for The Address condition
        return mOptions.getOptionSet(2, "53");
    }

    /**
     * Adds the data descriptors to the list
     * @param aDataDescTextList list to receive the data descriptors
     */
    @Override
    public void addToDataDescTextList(ArrayList aDataDescTextList){

        // Get the configuration properties
        IBF_UtilProperties mConfig = getConfig();

        // Get the description for the main question
        String mDescName = getQuestionShortText();

        // Add title name to the list of descriptions
        aDataDescTextList.add(getFullDescName(mDescName, "Title Name"));

        // Add first name to the list of descriptions
        aDataDescTextList.add(getFullDescName(mDescName, "First Name"));

        // Add middle name to the list of descriptions
        aDataDescTextList.add(getFullDescName(mDescName, "Middle Name"));

        // Add last name to the list of descriptions
        aDataDescTextList.add(getFullDescName(mDescName, "Last Name"));

        // If generational suffix is enabled
        if (mConfig.getBoolean("enableSuffixGeneration")){

            aDataDescTextList.add(getFullDescName(mDescName, "Suffix"));
        }

        // If degree suffix is enabled
        if (mConfig.getBoolean("enableSuffixName")){

            aDataDescTextList.add(getFullDescName(mDescName, "Degree"));
        }
       
        // Check if occupation is enabled
        if (mConfig.getBoolean("enableTitle")){

            // Add occupation to the list of descriptions
            aDataDescTextList.add(getFullDescName(mDescName, "Occupation"));
        }

        // Check if email is enabled
        if (mConfig.getBoolean("enableEmail")){

            // Add email to the list of descriptions
            aDataDescTextList.add(getFullDescName(mDescName, "Email"));
        }

        // If name is enabled
        if (mConfig.getBoolean("enableName")){

            // Add name label to the list of descriptions
            aDataDescTextList.add(getFullDescName(mDescName, mConfig.getText("labelName")));
        }
        
        // If division is enabled
        if (mConfig.getBoolean("enableDivision")){

            // Add division label to the list of descriptions
            aDataDescTextList.add(getFullDescName(mDescName, mConfig.getText("labelDivision")));
        }

        // Check if country is enabled
        if (mConfig.getBoolean("enableCountry")) {

            // Add country to the list of descriptions
            aDataDescTextList.add(getFullDescName(mDescName, "Country"));
        }

        // Add address line 1 to the list of descriptions
        aDataDescTextList.add(getFullDescName(mDescName, "Address Line 1"));

        // Add address line 2 to the list of descriptions
        aDataDescTextList.add(getFullDescName(mDescName, "Address Line 2"));

        // Add city to the list of descriptions
        aDataDescTextList.add(getFullDescName(mDescName, "City"));

        // Add state province to the list of descriptions
        aDataDescTextList.add(getFullDescName(mDescName, "State, Province, or Territory"));

        // Add postal code to the list of descriptions
        aDataDescTextList.add(getFullDescName(mDescName, "Post Office or Zip Code"));

        // If telephone is enabled
        if (mConfig.getBoolean("enableTelephone")) {

            // Add the phone number to the list of descriptions
            aDataDescTextList.add(getFullDescName(mDescName, "Telephone Number"));
        }

        // If fax is enabled
        if (mConfig.getBoolean("enableFax")) {

            // Add the fax number to the list of descriptions
            aDataDescTextList.add(getFullDescName(mDescName, "Fax Number"));
        }

        // Check if reference numbers are enabled
        if (mConfig.getBoolean("enableReferenceNumbers")){

            // Check if FEI is enabled
            if (mConfig.getBoolean("enableFEI")){

                // Add FEI to the list of data descriptions
                aDataDescTextList.add(getFullDescName(mDescName, "FDA Establishment Identifier (FEI)"));
            }

            // Check if CFN is enabled
            if (mConfig.getBoolean("enableCFN")){

                // Add CFN to the list of data descriptions
                aDataDescTextList.add(getFullDescName(mDescName, "Central File Number (CFN)"));
            }

            // Check if Duns is enabled
            if (mConfig.getBoolean("enableDUNS")){

                // Add D&B Duns number to the list of data descriptions
                aDataDescTextList.add(getFullDescName(mDescName, "D&B D-U-N-S Number"));
            }

            // Check if registration is enabled
            if (mConfig.getBoolean("enableRegistration")){

                // Add registration to the list of data descriptions
                aDataDescTextList.add(getFullDescName(mDescName, "Registration Number"));
            }

            // Check if owner is enabled
            if (mConfig.getBoolean("enableOwner")){

                // Add owner/operator to the list of data descriptions
                aDataDescTextList.add(getFullDescName(mDescName, "Owner/Operator Number"));
            }
        }
    }
    
    /**
     * Adds the data elements to the list
     * @param aDataElementList list to receive the data elements
     */
    @Override
    public void addToDataElementList(ArrayList aDataElementList){

        // Element names are only added when the question takes part in import; otherwise the list
        // is left unchanged.
        if (getQuestionImportStatus()){

            // Get the configuration properties
            IBF_UtilProperties mConfig = getConfig();

            // Get the tag name for the question
            String mXMLName = getQuestionXMLName();

            // Add title name to the list of data element tag names
            aDataElementList.add(getFullElementName(mXMLName, "titleName"));

            // Add first name to the list of data element tag names
            aDataElementList.add(getFullElementName(mXMLName, "firstName"));

            // Add middle name to the list of data element tag names
            aDataElementList.add(getFullElementName(mXMLName, "middleName"));

            // Add last name to the list of data element tag names
            aDataElementList.add(getFullElementName(mXMLName, "lastName"));

            // If generational suffix is enabled
            if (mConfig.getBoolean("enableSuffixGeneration")){

                aDataElementList.add(getFullElementName(mXMLName, "suffixGenerational"));
            }

            // If degree suffix is enabled
            if (mConfig.getBoolean("enableSuffixName")){

                aDataElementList.add(getFullElementName(mXMLName, "suffixName"));
            }

            // Check if occupation is enabled
            if (mConfig.getBoolean("enableTitle")){

                // Add occupation to the list of data element tag names
                aDataElementList.add(getFullElementName(mXMLName,"occupation"));
            }

            // Check if email is enabled
            if (mConfig.getBoolean("enableEmail")){

                // Add email to the list of data element tag names
                aDataElementList.add(getFullElementName(mXMLName,"emailAddress"));
            }

            // If name is enabled
            if (mConfig.getBoolean("enableName")){

                // Add establishment name to the list of data element tag names
                aDataElementList.add(getFullElementName(mXMLName, "establishmentName"));
            }

            // If division is enabled
            if (mConfig.getBoolean("enableDivision")){

                // Add division text to the list of data element tag names
                aDataElementList.add(getFullElementName(mXMLName, "divisionName"));
            }

            // Check if country is enabled
            if (mConfig.getBoolean("enableCountry")){

                // Add country to the list of data element tag names
                aDataElementList.add(getFullElementName(mXMLName, "countryName"));
            }

            // Add address line 1 to the list of data element tag names
            aDataElementList.add(getFullElementName(mXMLName, "addressLine1"));

            // Add address line 2 to the list of data element tag names
            aDataElementList.add(getFullElementName(mXMLName, "addressLine2"));

            // Add city to the list of data element tag names
            aDataElementList.add(getFullElementName(mXMLName, "addressCity"));

            // Add state province to the list of data element tag names
            aDataElementList.add(getFullElementName(mXMLName, "addressState"));

            // Add postal code to the list of data element tag names
            aDataElementList.add(getFullElementName(mXMLName, "addressPostalCode"));

            // If telephone is enabled
            if (mConfig.getBoolean("enableTelephone")){

                // Add the phone number to the list of data element tag names

                aDataElementList.add(getFullElementName(mXMLName, "telephoneNumber"));
            }

            // If fax is enabled
            if (mConfig.getBoolean("enableFax")){

                // Add fax number to the list of data element tag names
                aDataElementList.add(getFullElementName(mXMLName, "faxNumber"));
            }

            // Check if reference numbers are enabled
            if (mConfig.getBoolean("enableReferenceNumbers")){

                // Check if FEI is enabled
                if (mConfig.getBoolean("enableFEI")){

                    // Add FEI to the list of data element tag names
                    aDataElementList.add(getFullElementName(mXMLName, "fei"));
                }

                // Check if CFN is enabled
                if (mConfig.getBoolean("enableCFN")){

                    // Add CFN to the list of data element tag names
                    aDataElementList.add(getFullElementName(mXMLName, "cfn"));
                }

                // Check if Duns is enabled
                if (mConfig.getBoolean("enableDUNS")){

                    // Add D&B Duns number to the list of data element tag names
                    aDataElementList.add(getFullElementName(mXMLName, "duns"));
                }

                // Check if registration is enabled
                if (mConfig.getBoolean("enableRegistration")){

                    // Add registration to the list of data element tag names
                    aDataElementList.add(getFullElementName(mXMLName, "registration"));
                }

                // Check if owner is enabled
                if (mConfig.getBoolean("enableOwner")){

                    // Add owner/operator to the list of data element tag names
                    aDataElementList.add(getFullElementName(mXMLName, "owner"));
                }
            }
        }
    }

    /**
     * Gets the constraints associated with the specified Element
     *
     * @param  aIndex        index of the template instance
     * @param  aElementName  name of the question to be validated
     * @return               list containing constraints associated with the element
     */
    @Override
    public ArrayList getContraintList(int aIndex, String aElementName){

        // Get the configuration properties
        IBF_UtilProperties mConfig = getConfig();

        // Create an array list to contain constraints
        ArrayList mConstraintList = new ArrayList();

        // Get the subelement (ignore index)
        String mSubElementName = getSubElementName(aElementName);

        // If the specified name is for the title element
        if (mSubElementName.equalsIgnoreCase("titleName")){

            // Add title constraint to the specified list
            addTitleNameNameConstraint(mConstraintList);

            if (mConfig.getBoolean("requireTitleName")){

                addRequiredConstraint(mConstraintList);
            }
        }
        // If the specified name is for the first name element
        else if (mSubElementName.equalsIgnoreCase("firstName")){

            // Add first name constraint to the specified list
            addFirstNameConstraint(mConstraintList);

            if (mConfig.getBoolean("requireFirstName")){

                addRequiredConstraint(mConstraintList);
            }
        }
        // If the specified name is for the middle name element
        else if (mSubElementName.equalsIgnoreCase("middleName")){

            // Add middle name constraint to the specified list
            addMiddleNameConstraint(mConstraintList);
        }
        // If the specified name is for the last name element
        else if (mSubElementName.equalsIgnoreCase("lastName")){

            // Add last name constraint to the specified list
            addLastNameConstraint(mConstraintList);

            if (mConfig.getBoolean("requireLastName")){

                addRequiredConstraint(mConstraintList);
            }
        }

        // If the specified name is for the generational suffix element
        else if (mSubElementName.equalsIgnoreCase("suffixGenerational")){

            addSuffixGenerationConstraint(mConstraintList);
        }

        // If the specified name is for the degree suffix element
        else if (mSubElementName.equalsIgnoreCase("suffixName")){

            addSuffixNameConstraint(mConstraintList);
        }

        // If the specified name is for the occupation element
        else if (mSubElementName.equalsIgnoreCase("occupation")){

            // Add occupation constraint to the specified list
            addOccupationConstraint(mConstraintList);
        }

        // If the specified name is for the email element
        else if (mSubElementName.equalsIgnoreCase("emailAddress")){

            // Add email constraint to the specified list
            addEmailConstraint(mConstraintList);

            if (mConfig.getBoolean("requireEmail")){

                addRequiredConstraint(mConstraintList);
            }
        }

        // If the specified name is for the organization name element
        else if (mSubElementName.equalsIgnoreCase("establishmentName")){

            // Add establishment name constraint to the specified list
            addEstablishmentNameConstraint(mConstraintList);

            if (mConfig.getBoolean("requireName")){

                addRequiredConstraint(mConstraintList);
            }
        }

        // If the specified name is for the division name element
        else if (mSubElementName.equalsIgnoreCase("divisionName")){

            // Add division name constraint to the specified list
            addDivisionNameConstraint(mConstraintList);

            if (mConfig.getBoolean("requireDivision")){

                addRequiredConstraint(mConstraintList);
            }
        }

        // If the specified name is for the address country element
        else if (mSubElementName.equalsIgnoreCase("countryName")){

            // Add country constraint to the specified list
            addCountryConstraint(mConstraintList);

            // Add rquired constraint to the specified list
            addRequiredConstraint(mConstraintList);
        }

        // If the specified name is for the address line 1 element
        else if (mSubElementName.equalsIgnoreCase("addressLine1")){

            // Add address line 1 constraint to the specified list
            addAddressLine1Constraint(mConstraintList);

            // Add rquired constraint to the specified list
            addRequiredConstraint(mConstraintList);
        }

        // If the specified name is for the address line 2 element
        else if (mSubElementName.equalsIgnoreCase("addressLine2")){

            // Add address line 2 constraint to the specified list
            addAddressLine2Constraint(mConstraintList);
        }

        // If the specified name is for the city element
        else if (mSubElementName.equalsIgnoreCase("addressCity")){

            // Add city constraint to the specified list
            addCityConstraint(mConstraintList);

            // Add rquired constraint to the specified list
            addRequiredConstraint(mConstraintList);
        }

        // If the specified name is for the state element
        else if (mSubElementName.equalsIgnoreCase("addressState")){

            // Add state constraint to the specified list
            addStateConstraint(mConstraintList);

            // Add rquired constraint to the specified list
            addRequiredConstraint(mConstraintList);
        }

        // If the specified name is for the zip code element
        else if (mSubElementName.equalsIgnoreCase("addressPostalCode")){

            // Add zip code constraint to the specified list
            addZipcodeConstraint(mConstraintList);

            // Add rquired constraint to the specified list
            addRequiredConstraint(mConstraintList);
        }

        // If the specified name is for the telephone element
        else if (mSubElementName.equalsIgnoreCase("telephoneNumber")){

            // Add telephone constraint to the specified list
            addTelephoneConstraint(mConstraintList);

            if (mConfig.getBoolean("requireTelephone")){

                addRequiredConstraint(mConstraintList);
            }
        }

        // If the specified name is for the fax element
        else if (mSubElementName.equalsIgnoreCase("faxNumber")){

            // Add fax constraint to the specified list
            addFaxConstraint(mConstraintList);

            if (mConfig.getBoolean("requireFax")){

                addRequiredConstraint(mConstraintList);
            }
        }

        // If the specified name is for the FEI element
        if (mSubElementName.equalsIgnoreCase("fei")){

            // Add FEI constraint to the specified list
            addFEIConstraint(mConstraintList);

            if (mConfig.getBoolean("requireFEI")){

                addRequiredConstraint(mConstraintList);
            }
        }

        // If the specified name is for the CFN element
        if (mSubElementName.equalsIgnoreCase("cfn")){

            // Add CFN constraint to the specified list
            addCFNConstraint(mConstraintList);

            if (mConfig.getBoolean("requireCFN")){

                addRequiredConstraint(mConstraintList);
            }
        }

        // If the specified name is for the Duns element
        if (mSubElementName.equalsIgnoreCase("duns")){

            // Add D&B Duns constraint to the specified list
            addDUNSConstraint(mConstraintList);

            if (mConfig.getBoolean("requireDUNS")){

                addRequiredConstraint(mConstraintList);
            }
        }

        // If the specified name is for the registration element
        if (mSubElementName.equalsIgnoreCase("registration")){

            // Add registration constraint to the specified list
            addRegistrationConstraint(mConstraintList);

            if (mConfig.getBoolean("requireRegistration")){

                addRequiredConstraint(mConstraintList);
            }
        }

        // If the specified name is for the owner element
        if (mSubElementName.equalsIgnoreCase("owner")){

            // Add owner constraint to the specified list
            addOwnerConstraint(mConstraintList);

            if (mConfig.getBoolean("requireOwner")){

                addRequiredConstraint(mConstraintList);
            }
        }

        // An unrecognized name returns an empty list.
        return mConstraintList;
    }

    /**
     * Validates field data and places it in the defined internal fields
     * when it is valid.
     *
     * @param aFullElementName name of element indicating which field data is to be stored in
     * @param aValue           data value to be inserted
     * @return the result of the validation
     */
    @Override
    public IBF_Result setElementData(String aFullElementName, String aValue){

        // Create result to be returned
        IBF_Result mResult = new IBF_Result();

        // Get the response properties
        IBF_UtilProperties mResponse = getResponse();

        // Get the configuration properties
        IBF_UtilProperties mConfig = getConfig();

        // Get the subelement (ignore index)
        String mSubElementName = getSubElementName(aFullElementName);

        // Get the descriptions of the main question
        String mDescName = getQuestionShortText();

        // The validation result to be reported back to the caller
        ValidationResult mValidationResult = null;

        // If the specified name is for the title name element
        if (mSubElementName.equalsIgnoreCase("titleName")){

            // Check the length and reference number status
            mValidationResult = validatePlainText(  aValue,
                                0,
                                mConfig.getInt("lengthTitleName"),    //set length of question
                                "0", // numdigit >= lengthfield
                                "0", // alpha >= lengthfield stricly alpha, numeric is not allowed
                                mConfig.getBoolean("requireTitleName"),
                                getFullDescName(mDescName, "Title Name"));

            // If the result of the validation is valid
            if (mValidationResult.getValid()){

                // Set the answer within the response dialog
                mResponse.setText("titleName", mValidationResult.getAdjustedText());
            }
        }

        // If the specified name is for the first name element
        else if (mSubElementName.equalsIgnoreCase("firstName")){

            // Check the length and reference number status
            mValidationResult = validatePlainText(  aValue,
                                0,
                                mConfig.getInt("lengthFirstName"),    //set length of question
                                "0", // numdigit >= lengthfield
                                "0", // alpha >= lengthfield stricly alpha, numeric is not allowed
                                mConfig.getBoolean("requireFirstName"),
                                getFullDescName(mDescName, "First Name"));

            // If the result of the validation is valid
            if (mValidationResult.getValid()){

                // Set the answer within the response dialog
                mResponse.setText("firstName", mValidationResult.getAdjustedText());
            }
        }

        // If the specified name is for the middle name element
        else if (mSubElementName.equalsIgnoreCase("middleName")){

            // Check the length and reference number status
            mValidationResult = validatePlainText(  aValue,
                                0,
                                mConfig.getInt("lengthMiddleName"),    //set length of question
                                "0", // numdigit >= lengthfield
                                "0", // alpha >= lengthfield stricly alpha, numeric is not allowed
                                false,
                                getFullDescName(mDescName, "Middle Name"));

            // If the result of the validation is valid
            if (mValidationResult.getValid()){

                // Set the answer within the response dialog
                mResponse.setText("middleName", mValidationResult.getAdjustedText());
            }
        }

        // If the specified name is for the last name element
        else if (mSubElementName.equalsIgnoreCase("lastName")){

            // Check the length and reference number status
            mValidationResult = validatePlainText(  aValue,
                                0,
                                mConfig.getInt("lengthLastName"),    //set length of question
                                "0", // numdigit >= lengthfield
                                "0", // alpha >= lengthfield stricly alpha, numeric is not allowed
                                mConfig.getBoolean("requireLastName"),
                                getFullDescName(mDescName, "Last Name"));

            // If the result of the validation is valid
            if (mValidationResult.getValid()){

                // Set the answer within the response dialog
                mResponse.setText("lastName", mValidationResult.getAdjustedText());
            }
        }

        // If the specified name is for the generational suffix element
        else if (mSubElementName.equalsIgnoreCase("suffixGenerational")){

            // Check the length and reference number status
            mValidationResult = validatePlainText(aValue,
                                0,
                                mConfig.getInt("lengthSuffixGeneration"),    //set length of question
                                "0", // numdigit >= lengthfield
                                "0", // alpha >= lengthfield stricly alpha, numeric is not allowed
                                false,
                                getFullDescName(mDescName, "Suffix"));

            // If the result of the validation is valid
            if (mValidationResult.getValid()){

                // Set the answer within the response dialog
                mResponse.setText("suffixGenerational", mValidationResult.getAdjustedText());
            }
        }

        // If the specified name is for the degree suffix element
        else if (mSubElementName.equalsIgnoreCase("suffixName")){

            // Check the length and reference number status
            mValidationResult = validatePlainText(aValue,
                                0,
                                mConfig.getInt("lengthSuffixName"),    //set length of question
                                "0", // numdigit >= lengthfield
                                "0", // alpha >= lengthfield stricly alpha, numeric is not allowed
                                false,
                                getFullDescName(mDescName, "Degree"));

            // If the result of the validation is valid
            if (mValidationResult.getValid()){

                // Set the answer within the response dialog
                mResponse.setText("suffixName", mValidationResult.getAdjustedText());
            }
        }

        // If the specified name is for the occupation element
        else if (mSubElementName.equalsIgnoreCase("occupation")){

            // Check the length and reference number status
            mValidationResult = validatePlainText(  aValue,
                                0,
                                mConfig.getInt("lengthTitle"),
                                "0", // numdigit >= lengthfield
                                "0", // alpha >= lengthfield stricly alpha, numeric is not allowed
                                false,
                                getFullDescName(mDescName, "Occupation"));

            // If the result of the validation is valid
            if (mValidationResult.getValid()){

                // Set the answer within the response dialog
                mResponse.setText("occupation", mValidationResult.getAdjustedText());
            }
        }

        // If the specified name is for the organization name element
        else if (mSubElementName.equalsIgnoreCase("establishmentName")){

            // Check the length and reference number status
            mValidationResult = validatePlainText(  aValue,
                                0,
                                mConfig.getInt("lengthName"),
                                "0", // numdigit >= lengthfield
                                "0", // alpha >= lengthfield stricly alpha, numeric is not allowed
                                mConfig.getBoolean("requireName"),
                                getFullDescName(mDescName, "Establishment Name"));

            // If the result of the validation is valid
            if (mValidationResult.getValid()){

                // Set the answer within the response dialog
                mResponse.setText("name", mValidationResult.getAdjustedText());
            }
        }

        // If the specified name is for the division name element
        else if (mSubElementName.equalsIgnoreCase("divisionName")){

            // Check the length and reference number status
            mValidationResult = validatePlainText(  aValue,
                                0,
                                mConfig.getInt("lengthDivision"),
                                "0", // numdigit >= lengthfield
                                "0", // alpha >= lengthfield stricly alpha, numeric is not allowed
                                mConfig.getBoolean("requireDivision"),
                                getFullDescName(mDescName, "Division Name"));

            // If the result of the validation is valid
            if (mValidationResult.getValid()){

                // Set the answer within the response dialog
                mResponse.setText("division", mValidationResult.getAdjustedText());
            }
        }



        // If the specified name is for the email element
        else if (mSubElementName.equalsIgnoreCase("emailAddress")){

            // Check the length and reference number status
            mValidationResult = validatePlainText(  aValue,
                                0,
                                mConfig.getInt("lengthEmail"),
                                "0", // numdigit >= lengthfield
                                "0", // alpha >= lengthfield stricly alpha, numeric is not allowed
                                mConfig.getBoolean("requireEmail"),
                                getFullDescName(mDescName, "Email"));

            // If the result of the validation is valid
            if (mValidationResult.getValid()){

                // Set the email address within the response dialog
                mResponse.setText("email", mValidationResult.getAdjustedText());
            }
        }

        // If the specified name is for the address country element
        else if (mSubElementName.equalsIgnoreCase("countryName")){

            // Check the expected response rule status
            mValidationResult = validateCountry(aValue,
                                mConfig.getBoolean("responseRequired"),
                                getFullDescName(mDescName, "Country"));

            // If the result of the validation is valid
            if (mValidationResult.getValid()){

                // Set the answer within the response dialog
                mResponse.setText("country", mValidationResult.getAdjustedText());
            }
        }

        // If the specified name is for the address line 1 element
        else if (mSubElementName.equalsIgnoreCase("addressLine1")){

            // Check the length and reference number status
            mValidationResult = validatePlainText(  aValue,
                                0,
                                mConfig.getInt("lengthAddressLine1"),
                                "0", // numdigit >= lengthfield
                                "0", // alpha >= lengthfield stricly alpha, numeric is not allowed
                                mConfig.getBoolean("responseRequired"),
                                getFullDescName(mDescName, "Address Line 1"));

            // If the result of the validation is valid
            if (mValidationResult.getValid()){

                // Set the answer within the response dialog
                mResponse.setText("line1", mValidationResult.getAdjustedText());
            }
        }

        // If the specified name is for the address line 2 element
        else if (mSubElementName.equalsIgnoreCase("addressLine2")){

            // Check the length and reference number status
            mValidationResult = validatePlainText(  aValue,
                                0,
                                mConfig.getInt("lengthAddressLine2" ),
                                "0", // numdigit >= lengthfield
                                "0", // alpha >= lengthfield stricly alpha, numeric is not allowed
                                false,
                                getFullDescName(mDescName, "Address Line 2"));

            // If the result of the validation is valid
            if (mValidationResult.getValid()){

                // Set the expected response within the response dialog
                mResponse.setText("line2", mValidationResult.getAdjustedText());
            }
        }

        // If the specified name is for the city element
        else if (mSubElementName.equalsIgnoreCase("addressCity")){

            // Check the length and reference number status
            mValidationResult = validatePlainText(  aValue,
                                0,
                                mConfig.getInt("lengthCity"),
                                "0", // numdigit >= lengthfield
                                "0", // alpha >= lengthfield stricly alpha, numeric is not allowed
                                mConfig.getBoolean("responseRequired"),
                                getFullDescName(mDescName, "City"));

            // If the result of the validation is valid
            if (mValidationResult.getValid()){

                // Set the city within the configuration dialog
                mResponse.setText("city", mValidationResult.getAdjustedText());
            }
        }

        // If the specified name is for the state element
        else if (mSubElementName.equalsIgnoreCase("addressState")){

            // Check the state validity
            mValidationResult = validateState(aValue,
                                mConfig.getBoolean("responseRequired"),
                                getFullDescName(mDescName, "State, Province, or Territory"));

            // If the result of the validation is valid
            if (mValidationResult.getValid()){

                // Set the state within the configuration dialog
                mResponse.setText("state", mValidationResult.getAdjustedText());
            }
        }

        // If the specified name is for the zip code element
        else if (mSubElementName.equalsIgnoreCase("addressPostalCode")){

            // Check the zip code validity
            mValidationResult = validateZipCode(aValue,
                                mConfig.getBoolean("responseRequired"),
                                getFullDescName(mDescName, "Post Office or Zip Code"));

            // If the result of the validation is valid
            if (mValidationResult.getValid()){

                // Set the zip code within the configuration dialog
                mResponse.setText("zipCode", mValidationResult.getAdjustedText());
            }
        }

        // If the specified name is for the telephone element
        else if (mSubElementName.equalsIgnoreCase("telephoneNumber")){

            // Check the USA and international phone number validity
            mValidationResult = validatePhone(aValue,
                                true,
                                mConfig.getBoolean("requireTelephone"),
                                getFullDescName(mDescName, "Telephone Number"));

            // If the result of the validation is valid
            if (mValidationResult.getValid()){

                // Set the phone number within the dialog
                mResponse.setText("telephone", mValidationResult.getAdjustedText());
            }
        }

        // If the specified name is for the fax element
        else if (mSubElementName.equalsIgnoreCase("faxNumber")){

            // Check the USA and international phone number validity
            mValidationResult = validatePhone(aValue,
                                false,
                                mConfig.getBoolean("requireFax"),
                                getFullDescName(mDescName, "Fax Number"));

            // If the result of the validation is valid
            if (mValidationResult.getValid()){

                // Set the fax number within the response dialog
                mResponse.setText("fax", mValidationResult.getAdjustedText());
            }
        }

        // If the subelement refers to the FEI field
        else if (mSubElementName.equalsIgnoreCase("fei")){

            // Check the length and reference number status
            mValidationResult = validatePlainText(  aValue,
                                10,  // min length
                                10,  // max length
                                "1", // numdigit >= lengthfield
                                "0", // alpha >= lengthfield stricly alpha, numeric is not allowed
                                mConfig.getBoolean("requireFEI"),
                                getFullDescName(mDescName, "FDA Establishment Identifier (FEI)"));

            // If the result of the validation is valid
            if (mValidationResult.getValid()){

                // Set the value within the response dialog
                mResponse.setText("FEI", mValidationResult.getAdjustedText());
            }
        }

        // If the subelement refers to the CFN field
        else if (mSubElementName.equalsIgnoreCase("cfn")){

            // Check the length and reference number status
            mValidationResult = validatePlainText(  aValue,
                                5,  // min length
                                7,  // max length
                                "1", // numdigit >= lengthfield
                                "0", // alpha >= lengthfield stricly alpha, numeric is not allowed
                                mConfig.getBoolean("requireCFN"),
                                getFullDescName(mDescName, "Central File Number (CFN)"));

            // If the result of the validation is valid
            if (mValidationResult.getValid()){

                // Set the value within the response dialog
                mResponse.setText("CFN", mValidationResult.getAdjustedText());
            }
        }

        // If the subelement refers to the D&B Duns field
        else if (mSubElementName.equalsIgnoreCase("duns")){

            // Check the length and reference number status
            mValidationResult = validatePlainText(  aValue,
                                9,  // min length
                                9,  // max length
                                "1", // numdigit >= lengthfield
                                "0", // alpha >= lengthfield stricly alpha, numeric is not allowed
                                mConfig.getBoolean("requireDUNS"),
                                getFullDescName(mDescName, "D&B D-U-N-S Number"));

            // If the result of the validation is valid
            if (mValidationResult.getValid()){

                // Set the value within the response dialog
                mResponse.setText("DUNS", mValidationResult.getAdjustedText());
            }
        }

        // If the subelement refers to the Registration field
        else if (mSubElementName.equalsIgnoreCase("registration")){

            // Check the length and reference number status
            mValidationResult = validatePlainText(  aValue,
                                0,  // min length
                                10,  // max length
                                "0", // numdigit >= lengthfield
                                "1", // alpha >= lengthfield stricly alpha, numeric is not allowed
                                mConfig.getBoolean("requireRegistration"),
                                getFullDescName(mDescName, "Registration Number"));

            // If the result of the validation is valid
            if (mValidationResult.getValid()){

                // Set the value within the response dialog
                mResponse.setText("registration", mValidationResult.getAdjustedText());
            }
        }

        // If the subelement refers to the Owner/Operator field
        else if (mSubElementName.equalsIgnoreCase("owner")){

            // Check the length and reference number status
            mValidationResult = validatePlainText(  aValue,
                                0,  // min length
                                10,  // max length
                                "0", // numdigit >= lengthfield
                                "1", // alpha >= lengthfield stricly alpha, numeric is not allowed
                                mConfig.getBoolean("requireOwner"),
                                getFullDescName(mDescName, "Owner/Operator Number"));

            // If the result of the validation is valid
            if (mValidationResult.getValid()){

                // Set the value within the response dialog
                mResponse.setText("owner", mValidationResult.getAdjustedText());
            }
        }

        // If the validation was performed
        if (mValidationResult != null){

            // Assign the validation results to the return value
            mResult.setResult(mValidationResult.getValid());
            // The error detail is copied even when the value is valid.
            mResult.setErrorDetail(mValidationResult.getMessageText());
        }

        return mResult;
    }

    /**
     * Adds XML data elements to the DOM file
     * associated with the specified question
     * type.
     * @param aOutputDevice device that represents the document
     * @param aParentElement parent element that will contain the output
     */
    @Override
    public void addXMLElementDataDOM(Document aOutputDevice, Element aParentElement){

        // The question element is always written, even when containsData() is false, so the output
        // keeps one (possibly empty) element per question.
        Element mQuestionElement = IBF_UtilXML.createElement(aOutputDevice, aParentElement, getQuestionXMLName());

        // With no data, only the empty question element is produced.
        if (containsData()){

            // Get the response to output properties
            IBF_UtilProperties mResponse = getOutputResponse();

            // Get the configuration properties
            IBF_UtilProperties mConfig = getConfig();

            // Output the name of the person in the contact role
            Element mContactNameElement = IBF_UtilXML.createElement(aOutputDevice, mQuestionElement, "contactName");

            // Output the name prefix if it exists
            String mPrefixName = mResponse.getText("titleName").trim();
            // Values are trimmed before output, and text elements are written even when empty, as
            // shown by the unconditional calls.
            IBF_UtilXML.createTextElement(aOutputDevice, mContactNameElement, "titleName", mPrefixName);

            // Output the first name if it exists
            String mFirstName = mResponse.getText("firstName").trim();
            IBF_UtilXML.createTextElement(aOutputDevice, mContactNameElement, "firstName", mFirstName);

            // Output the middle name if it exists
            String mMiddleName = mResponse.getText("middleName").trim();
            IBF_UtilXML.createTextElement(aOutputDevice, mContactNameElement, "middleName", mMiddleName);

            // Output the last name if it exists
            String mLastName = mResponse.getText("lastName").trim();
            IBF_UtilXML.createTextElement(aOutputDevice, mContactNameElement, "lastName", mLastName);

            // If generational suffix is enabled
            if (mConfig.getBoolean("enableSuffixGeneration")){

                // Output the name suffix if it exists
                String mSuffixGeneration = mResponse.getText("suffixGenerational").trim();
                IBF_UtilXML.createTextElement(aOutputDevice, mContactNameElement, "suffixGenerational", mSuffixGeneration);
            }

            // If degree suffix is enabled
            if (mConfig.getBoolean("enableSuffixName")){

                // Output the degree suffix if it exists
                String mSuffixName = mResponse.getText("suffixName").trim();
                IBF_UtilXML.createTextElement(aOutputDevice, mContactNameElement, "suffixName", mSuffixName);
            }

            // If occuaption is enabled
            if (mConfig.getBoolean("enableTitle")){

                // Output occuaption if it exists
                String mOccupation = mResponse.getText("occupation").trim();
                IBF_UtilXML.createTextElement(aOutputDevice, mContactNameElement, "occupation", mOccupation);
            }

            // If organization is enabled
            if (mConfig.getBoolean("enableName") || mConfig.getBoolean("enableDivision")){

                // Output the organization
                Element mOrganizationElement = IBF_UtilXML.createElement(aOutputDevice, mQuestionElement, "organization");

                // If name is enabled
                if (mConfig.getBoolean("enableName")){

                    // Output the name if it exists
                    String mName = mResponse.getText("name").trim();
                    IBF_UtilXML.createTextElement(aOutputDevice, mOrganizationElement, "name", mName);
                }

                // If division is enabled
                if (mConfig.getBoolean("enableDivision")){

                    // Output the division if it exists
                    String mDivision = mResponse.getText("division").trim();
                    IBF_UtilXML.createTextElement(aOutputDevice, mOrganizationElement, "division", mDivision);
                }
            }

            // Output the physical address of the person in the contact role
            Element mAddressElement = IBF_UtilXML.createElement(aOutputDevice, mQuestionElement, "addr");

            // Get the country code from the response
            String mCountry = mResponse.getText("country").trim();

            // If country does not exist
            if (mCountry.length() == 0){

                // Assume US as default country
                mCountry = IBF_UtilCountryList.getUSCodeForStandard(getTemplateItem().getTemplateCountryCodeStandard());
            }

            // Output the country code
            IBF_UtilXML.createTextElement(aOutputDevice, mAddressElement, "countryCode", mCountry);

            // Output the street address line 1
            String mStreetLine1 = mResponse.getText("line1").trim();
            IBF_UtilXML.createTextElement(aOutputDevice, mAddressElement, "streetAddressLine1", mStreetLine1);

            // Output the street address line 2
            String mStreetLine2 = mResponse.getText("line2").trim();
            IBF_UtilXML.createTextElement(aOutputDevice, mAddressElement, "streetAddressLine2", mStreetLine2);

            // Output the city
            String mCity = mResponse.getText("city").trim();
            IBF_UtilXML.createTextElement(aOutputDevice, mAddressElement, "city", mCity);

            // See if the country is the US
            boolean mCountryUS = IBF_UtilCountryList.isUSCountryCode(mCountry);

            // Get the state
            String mState = mResponse.getText("state").trim();

            // Add the state/province data to the element (only US has state)
            addXMLElementDataDOMStateProvince(aOutputDevice, mAddressElement, mState, mCountryUS);

            // Output the postal code
            String mPostalCode = mResponse.getText("zipCode").trim();

            // Add the postal data to the element (only US has exribbed zip code)
            addXMLElementDataDOMPostalCode(aOutputDevice, mAddressElement, mPostalCode, mCountryUS);

            // If telephone is enabled
            if (mConfig.getBoolean("enableTelephone")){

                // Output the phone number
                String mPhone = mResponse.getText("telephone").trim();
                // Phone and fax are attached to the question element, not to addr, matching the
                // SAX layout.
                addXMLElementDataDOMPhoneNumber(aOutputDevice, mQuestionElement, "phone", mPhone, mCountryUS);
            }

            // If fax is enabled
            if (mConfig.getBoolean("enableFax")){

                // Output the fax number
                String mFax = mResponse.getText("fax").trim();
                addXMLElementDataDOMPhoneNumber(aOutputDevice, mQuestionElement, "fax", mFax, mCountryUS);
            }

            // If email is enabled
            if (mConfig.getBoolean("enableEmail")){

                // Output the email address
                String mEmail = mResponse.getText("email").trim();
                IBF_UtilXML.createTextElement(aOutputDevice, mQuestionElement, "email", mEmail);
            }

            // If the reference number elements are enabled
            if (mConfig.getBoolean("enableReferenceNumbers")){

                // Create the parent element for the reference data
                Element mReferenceElement = IBF_UtilXML.createElement(aOutputDevice, mQuestionElement, "referenceNumbers");

                // If FEI is enabled
                if (mConfig.getBoolean("enableFEI")){

                    // Output the FEI
                    String mFEI = mResponse.getText("FEI").trim();
                    IBF_UtilXML.createTextElement(aOutputDevice, mReferenceElement, "fei", mFEI);
                }

                // If CFN is enabled
                if (mConfig.getBoolean("enableCFN")){

                    // Output the CFN
                    String mCFN = mResponse.getText("CFN").trim();
                    IBF_UtilXML.createTextElement(aOutputDevice, mReferenceElement, "cfn", mCFN);
                }

                // If D&B Duns number is enabled
                if (mConfig.getBoolean("enableDUNS")){

                    // Output the D&B Duns number
                    String mDUNS = mResponse.getText("DUNS").trim();
                    IBF_UtilXML.createTextElement(aOutputDevice, mReferenceElement, "duns", mDUNS);
                }

                // If registration is enabled
                if (mConfig.getBoolean("enableRegistration")){

                    // Output the registration
                    String mRegistration = mResponse.getText("registration").trim();
                    IBF_UtilXML.createTextElement(aOutputDevice, mReferenceElement, "registration", mRegistration);
                }

                // If owner/operator is enabled
                if (mConfig.getBoolean("enableOwner")){

                    // Output the owner/operator
                    String mOwner = mResponse.getText("owner").trim();
                    IBF_UtilXML.createTextElement(aOutputDevice, mReferenceElement, "owner", mOwner);
                }
            }
        }
    }

    /**
     * Adds XML data elements to the SAX transformer handler
     * associated with the specified question
     * type.
     * @param aTransformerHandler handler to be manipulated
     */
    @Override
    public void addXMLElementDataSAX(TransformerHandler aTransformerHandler)
                                     throws SAXException{

        // Add the full element name to the input device indicating the beginning
        // of the data to follow
        outputXMLElementDataSAX(aTransformerHandler, getQuestionXMLName());

        // The end element below is written outside this branch, so an empty question still
        // produces a balanced start and end pair.
        if (containsData()){

            // Create the XML data elements for this question to be placed in the output parent element
            // Get the response to output properties
            IBF_UtilProperties mResponse = getOutputResponse();

            // Get the configuration properties
            IBF_UtilProperties mConfig = getConfig();

            // Input the name of the person in the contact role
            IBF_UtilXML.outputSaxStartElement(aTransformerHandler, "contactName");

            // Input the name prefix if it exists
            String mPrefixName = mResponse.getText("titleName").trim();
            // SAX output mirrors the DOM method; element names and order must stay in step between
            // the two.
            IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "titleName", mPrefixName);

            // Input the first name if it exists
            String mFirstName = mResponse.getText("firstName").trim();
            IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "firstName", mFirstName);

            // Input the middle name if it exists
            String mMiddleName = mResponse.getText("middleName").trim();
            IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "middleName", mMiddleName);

            // Input the last name if it exists
            String mLastName = mResponse.getText("lastName").trim();
            IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "lastName", mLastName);

            // If generational suffix is enabled
            if (mConfig.getBoolean("enableSuffixGeneration")){

                // Input the name suffix if it exists
                String mSuffixGeneration = mResponse.getText("suffixGenerational").trim();
                IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "suffixGenerational", mSuffixGeneration);
            }

            // If degree suffix is enabled
            if (mConfig.getBoolean("enableSuffixName")){

                // Input the degree suffix if it exists
                String mSuffixName = mResponse.getText("suffixName").trim();
                IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "suffixName", mSuffixName);
            }

            // If occupation is enabled
            if (mConfig.getBoolean("enableTitle")){

                // Input the occupation if it exists
                String mOccupation = mResponse.getText("occupation").trim();
                IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "occupation", mOccupation);
            }

            // SAX output is streamed, so every start element needs a matching end call in the same
            // order. Adding a child after this line would place it outside contactName.
            IBF_UtilXML.outputSaxEndElement(aTransformerHandler, "contactName");

            // If organization is enabled
            if (mConfig.getBoolean("enableName") || mConfig.getBoolean("enableDivision")){

                // Output the organization
                IBF_UtilXML.outputSaxStartElement(aTransformerHandler, "organization");

                // If name is enabled
                if (mConfig.getBoolean("enableName")){

                    // Input the name if it exists
                    String mName = mResponse.getText("name").trim();
                    IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "name", mName);
                }

                // If division is enabled
                if (mConfig.getBoolean("enableDivision")){

                    // Input the division if it exists
                    String mDivision = mResponse.getText("division").trim();
                    IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "division", mDivision);
                }

                // This end call is inside the same condition as its start, so the start and end
                // calls stay balanced when both name and division are disabled.
                IBF_UtilXML.outputSaxEndElement(aTransformerHandler, "organization");
            }

            // Input the physical address of the person in the contact role
            IBF_UtilXML.outputSaxStartElement(aTransformerHandler, "addr");

            // Get the country code from the response
            String mCountry = mResponse.getText("country").trim();

            // If country does not exist
            if (mCountry.length() == 0){

                // Assume US as default country
                mCountry = IBF_UtilCountryList.getUSCodeForStandard(getTemplateItem().getTemplateCountryCodeStandard());
            }

            // Input the country code
            IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "countryCode", mCountry);

            // Input the street address line 1
            String mStreetLine1 = mResponse.getText("line1").trim();
            IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "streetAddressLine1", mStreetLine1);

            // Input the street address line 2
            String mStreetLine2 = mResponse.getText("line2").trim();
            IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "streetAddressLine2", mStreetLine2);

            // Input the city
            String mCity = mResponse.getText("city").trim();
            IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "city", mCity);

            // See if the country is the US
            boolean mCountryUS = IBF_UtilCountryList.isUSCountryCode(mCountry);

            // Get the state
            String mState = mResponse.getText("state").trim();

            // Add the state/province data to the element (only US has state)
            addXMLElementDataSAXStateProvince(aTransformerHandler, mState, mCountryUS);

            // Input the postal code
            String mPostalCode = mResponse.getText("zipCode").trim();

            // Add the postal data to the element (only US has exribbed zip code)
            addXMLElementDataSAXPostalCode(aTransformerHandler, mPostalCode, mCountryUS);

            // The address is closed before phone, fax and email, so those elements become siblings
            // of addr, not children. The DOM version follows the same layout by attaching them to
            // mQuestionElement.
            IBF_UtilXML.outputSaxEndElement(aTransformerHandler, "addr");

            // If telephone is enabled
            if (mConfig.getBoolean("enableTelephone")){

                // Input the phone number
                String mPhone = mResponse.getText("telephone").trim();
                addXMLElementDataSAXPhoneNumber(aTransformerHandler, "phone", mPhone, mCountryUS);
            }

            // If fax is enabled
            if (mConfig.getBoolean("enableFax")){

                // Input the fax number
                String mFax = mResponse.getText("fax").trim();
                addXMLElementDataSAXPhoneNumber(aTransformerHandler, "fax", mFax, mCountryUS);
            }

            // If email is enabled
            if (mConfig.getBoolean("enableEmail")){

                // Input the email address
                String mEmail = mResponse.getText("email").trim();
                IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "email", mEmail);
            }

            // If the reference number elements are enabled
            if (mConfig.getBoolean("enableReferenceNumbers")){

                // Create the parent element for the reference data
                IBF_UtilXML.outputSaxStartElement(aTransformerHandler, "referenceNumbers");

                // If FEI is enabled
                if (mConfig.getBoolean("enableFEI")){

                    // Input the FEI
                    String mFEI = mResponse.getText("FEI").trim();
                    IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "fei", mFEI);
                }

                // If CFN is enabled
                if (mConfig.getBoolean("enableCFN")){

                    // Input the CFN
                    String mCFN = mResponse.getText("CFN").trim();
                    IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "cfn", mCFN);
                }

                // If D&B Duns number is enabled
                if (mConfig.getBoolean("enableDUNS")){

                    // Input the D&B Duns number
                    String mDUNS = mResponse.getText("DUNS").trim();
                    IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "duns", mDUNS);
                }

                // If registration is enabled
                if (mConfig.getBoolean("enableRegistration")){

                    // Input the registration
                    String mRegistration = mResponse.getText("registration").trim();
                    IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "registration", mRegistration);
                }

                // If owner/operator is enabled
                if (mConfig.getBoolean("enableOwner")){

                    // Input the owner/operator
                    String mOwner = mResponse.getText("owner").trim();
                    IBF_UtilXML.outputSaxTextElement(aTransformerHandler, "owner", mOwner);
                }

                // The end call sits inside the enableReferenceNumbers branch so it pairs with the
                // start call above it.
                IBF_UtilXML.outputSaxEndElement(aTransformerHandler, "referenceNumbers");
            }
        }

        // Add the full element name to the file
        IBF_UtilXML.outputSaxEndElement(aTransformerHandler, getQuestionXMLName());
    }

    /**
     * Obtains the question data structure associated with question type.
     * @return the question data structure as a string.
     */
    @Override
    public String getQuestionDataStructureText(){

        // This builds a readable summary, for example "Lengths:, Title Name=..., First Name=...".
        // The fixed numbers for country, state, zip, reference numbers and phone are written as
        // literals, not read from the configuration.
        String mResult = "Lengths:";

        // Get the configuration properties
        IBF_UtilProperties mConfig = getConfig();

        // Add the title name length
        mResult += ", Title Name=" + mConfig.getText("lengthTitleName");

        // Add the first name length
        mResult += ", First Name=" + mConfig.getText("lengthFirstName");

        // Add the middle name length
        mResult += ", Middle Name=" + mConfig.getText("lengthMiddleName");

        // Add the last name length
        mResult += ", Last Name=" + mConfig.getText("lengthLastName");

        // If generational suffix is enabled
        if (mConfig.getBoolean("enableSuffixGeneration")){

            // Add the generational suffix length
            mResult += ", Suffix=" + mConfig.getText("lengthSuffixGeneration");
        }

        // If degree suffix is enabled
        if (mConfig.getBoolean("enableSuffixName")){

            // Add the degree suffix length
            mResult += ", Degree=" + mConfig.getText("lengthSuffixName");
        }

        // If title is enabled
        if (mConfig.getBoolean("enableTitle")){

            // Add the occupation length
            mResult += ", Occupation=" + mConfig.getText("lengthTitle");
        }

        // If email is enabled
        if (mConfig.getBoolean("enableEmail")){

            // Add the email length
            mResult += ", Email=" + mConfig.getText("lengthEmail");
        }

        // If name is enabled
        if (mConfig.getBoolean("enableName")){

            // Add the establishment name length
            mResult += ", Organization Name=" + mConfig.getText("lengthName");
        }

        // If division is enabled
        if (mConfig.getBoolean("enableDivision")){

            // Add the division length
            mResult += ", Division=" + mConfig.getText("lengthDivision");
        }

        // If country is enabled
        if (mConfig.getBoolean("enableCountry")) {

            // Add the country length
            mResult += ", Country=2";
        }

        // Add the address line 1
        mResult += ", Address Line 1=" + mConfig.getText("lengthAddressLine1");

        // Add the address line 2
        mResult += ", Address Line 2=" + mConfig.getText("lengthAddressLine2");

        // Add the city length
        mResult += ", City=" + mConfig.getText("lengthCity");

        // Add the state length
        mResult += ", State/Province (State=2 or Province=" + mConfig.getText("lengthProvince") + ")";

        // Add the zip code length
        mResult += ", Zip/Postal Code (US Zip Code=5 Zip Extension=4 or International Postal Code=10";

        // If reference numbers are enabled
        if (mConfig.getBoolean("enableReferenceNumbers")){

            // If FEI is enabled
            if (mConfig.getBoolean("enableFEI")){

                // Add the FEI length
                mResult += ", FEI=10";
            }

            // If CFN is enabled
            if (mConfig.getBoolean("enableCFN")){

                // Add the CFN length
                mResult += ", CFN=7";
            }

            // If Duns number is enabled
            if (mConfig.getBoolean("enableDUNS")){

                // Add the DUNS length
                mResult += ", DUNS=9";
            }

            // If registration is enabled
            if (mConfig.getBoolean("enableRegistration")){

                // Add the registration length
                mResult += ", Registration=10";
            }

            // If owner/operator is enabled
            if (mConfig.getBoolean("enableOwner")){

                // Add the owner length
                mResult += ", Owner=10";
            }
        }

        // If telephone is enabled
        if (mConfig.getBoolean("enableTelephone")){

            // Add the phone length
            mResult += ", Phone (US Area Code=3, Exchange=3, Number=4, Extension=4 or International Number=16, Extension=4)";
        }

        // If fax is enabled
        if (mConfig.getBoolean("enableFax")){

            // Add the fax length
            mResult += ", Fax (US Area Code=3, Exchange=3, Number=4 or International Number=16)";
        }

        // The zip code entry opens a parenthesis that the text does not close.
        return mResult;
    }
}
