package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilCountryList;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

import java.util.ArrayList;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * IBF_QuestionDataContactEmailAddress contains the question data logic for
 * email address contact data questions.
 */
@SuppressWarnings("unchecked")
public class IBF_QuestionDataContactEmailAddress extends IBF_QuestionData
{
  /**
   * The engine holds the table column size (number of characters) for this
   * contact email address question type.
   */
  private static final int DEFAULT_COLUMN_WIDTH = 30;

  /**
   * The engine overrides the parent method to provide their own specific
   * response status determination logic.
   * <p>
   * 
   * @return boolean true if required data is missing, otherwise false
   */
  public boolean
    checkMissingDataStatus()
  {
    // The result turns true at the first missing required field. Every later check is guarded by
    // !mResult, so the remaining checks are skipped once something is missing. Reordering the
    // checks changes which field is read first, but not the final answer.
    boolean mResult = false;
    // check missing data status only for visible questions
    if (getQuestionVisibleStatus())
    {
      // retrieve the response and configuration information for the question
      IBF_UtilProperties mResponse = getResponse();
      // The config supplies the enable and require flags. The response supplies the entered text.
      // A field counts as missing when its stored text has zero length.
      IBF_UtilProperties mConfig = getConfig();
      // check missing data status only if the question response is required
      // and it is not overridden
      if ((mConfig.getBoolean("responseRequired")) &&
          (!getRequiredOverrideStatus()))
      {
        // Occupation is checked only when it is both enabled and required. initConfigProperties
        // enables it but does not require it by default.
        if ( (!mResult) &&
             (mConfig.getBoolean("enableTitle")) &&
             (mConfig.getBoolean("requireTitle")) )
        {
          mResult = (mResponse.getText("occupation").length() == 0);
        }
        if ( (!mResult) &&
             (mConfig.getBoolean("enableEmail")) &&
             (mConfig.getBoolean("requireEmail")) )
        {
          mResult = (mResponse.getText("email").length() == 0);
        }
        // Title, first and last name have no enable flag. They are always part of the response, so
        // only the require flag matters here.
        if ( (!mResult) &&
             (mConfig.getBoolean("requireTitleName")) )
        {
          mResult = (mResponse.getText("titleName").length() == 0);
        }
        if ( (!mResult) &&
             (mConfig.getBoolean("requireFirstName")) )
        {
          mResult = (mResponse.getText("firstName").length() == 0);
        }
        if ( (!mResult) &&
             (mConfig.getBoolean("requireLastName")) )
        {
          mResult = (mResponse.getText("lastName").length() == 0);
        }
        // Country has no require flag. Whenever it is enabled, an empty country makes the response
        // incomplete.
        if ( (!mResult) &&
             (mConfig.getBoolean("enableCountry")) )
        {
          mResult = (mResponse.getText("country").length() == 0);
        }
        if ( (!mResult) &&
             (mConfig.getBoolean("enableName")) &&
             (mConfig.getBoolean("requireName")) )
        {
          mResult = (mResponse.getText("name").length() == 0);
        }
        if ( (!mResult) &&
             (mConfig.getBoolean("enableDivision")) &&
             (mConfig.getBoolean("requireDivision")) )
        {
          mResult = (mResponse.getText("division").length() == 0);
        }
        if ( (!mResult) &&
             (mConfig.getBoolean("enableTelephone")) &&
             (mConfig.getBoolean("requireTelephone")) )
        {
          mResult = (mResponse.getText("telephone").length() == 0);
        }
        if ( (!mResult) &&
             (mConfig.getBoolean("enableFax")) &&
             (mConfig.getBoolean("requireFax")) )
        {
          mResult = (mResponse.getText("fax").length() == 0);
        }
        // Address line 1, city and zip code are always required once the question itself is
        // required and not overridden. Line 2 is never checked.
        if (!mResult)
        {
          mResult = (mResponse.getText("line1").length() == 0);
        }
        if (!mResult)
        {
          mResult = (mResponse.getText("city").length() == 0);
        }
        // State is demanded only when the country is empty or is a US code. An empty country is
        // treated as US here, which matches the export code that substitutes the US code for a
        // blank country.
        if ( (mResponse.getText("country").length() == 0) ||
             (IBF_UtilCountryList.isUSCountryCode(mResponse.getText("country"))) )
        {
          if (!mResult)
          {
            mResult = (mResponse.getText("state").length() == 0);
          }
        }
        if (!mResult)
        {
          mResult = (mResponse.getText("zipCode").length() == 0);
        }
        // The master reference-number flag must be on before any individual FEI, CFN, DUNS,
        // registration or owner flag is looked at. An individual flag alone has no effect.
        if (mConfig.getBoolean("enableReferenceNumbers"))
        {
          if ( (!mResult) &&
               (mConfig.getBoolean("enableFEI")) &&
               (mConfig.getBoolean("requireFEI")) )
          {
            mResult = (mResponse.getText("FEI").length() == 0);
          }
          if ( (!mResult) &&
               (mConfig.getBoolean("enableCFN")) &&
               (mConfig.getBoolean("requireCFN")) )
          {
            mResult = (mResponse.getText("CFN").length() == 0);
          }
          if ( (!mResult) &&
               (mConfig.getBoolean("enableDUNS")) &&
               (mConfig.getBoolean("requireDUNS")) )
          {
            mResult = (mResponse.getText("DUNS").length() == 0);
          }
          if ( (!mResult) &&
               (mConfig.getBoolean("enableRegistration")) &&
               (mConfig.getBoolean("requireRegistration")) )
          {
            mResult = (mResponse.getText("registration").length() == 0);
          }
          if ( (!mResult) &&
               (mConfig.getBoolean("enableOwner")) &&
               (mConfig.getBoolean("requireOwner")) )
          {
            mResult = (mResponse.getText("owner").length() == 0);
          }
        }
      }
    }
    // This is false when the question is hidden, not required, or overridden, even if every field
    // is empty.
    return(mResult);
  }

  /**
   * The engine overrides the parent method and contains the logic to reset the
   * question response for this contact email address question type.
   * <p>
   */
  public void
    initResponseProperties()
  {
    // The config is read so the reset creates keys only for the optional fields that are enabled.
    IBF_UtilProperties mResponse = getResponse();
    IBF_UtilProperties mConfig = getConfig();
    // erase any current response data and then re-initialize
    mResponse.clear();
    // The name and address keys are always created with empty text. Later code calls getText on
    // them unconditionally and checks length() on the result.
    mResponse.setText("titleName","");
    mResponse.setText("firstName","");
    mResponse.setText("middleName","");
    mResponse.setText("lastName","");
    // check if the question configuration uses the generational suffix
    if (mConfig.getBoolean("enableSuffixGeneration"))
    {
      mResponse.setText("suffixGenerational","");
    }
    // check if the question configuration uses the name suffix
    if (mConfig.getBoolean("enableSuffixName"))
    {
      mResponse.setText("suffixName","");
    }
    if (mConfig.getBoolean("enableTitle"))
    {
      mResponse.setText("occupation","");
    }
    if (mConfig.getBoolean("enableEmail"))
    {
      mResponse.setText("email","");
    }
    if (mConfig.getBoolean("enableName"))
    {
      mResponse.setText("name","");
    }
    if (mConfig.getBoolean("enableDivision"))
    {
      mResponse.setText("division","");
    }
    if (mConfig.getBoolean("enableCountry"))
    {
      mResponse.setText("country","");
    }
    // address information
    mResponse.setText("line1","");
    mResponse.setText("line2","");
    mResponse.setText("city","");
    mResponse.setText("state","");
    mResponse.setText("zipCode","");
    // check if the question configuration includes reference number information
    if (mConfig.getBoolean("enableReferenceNumbers"))
    {
      if (mConfig.getBoolean("enableFEI"))
      {
        mResponse.setText("FEI","");
      }
      if (mConfig.getBoolean("enableCFN"))
      {
        mResponse.setText("CFN","");
      }
      if (mConfig.getBoolean("enableDUNS"))
      {
        mResponse.setText("DUNS","");
      }
      if (mConfig.getBoolean("enableRegistration"))
      {
        mResponse.setText("registration","");
      }
      if (mConfig.getBoolean("enableOwner"))
      {
        mResponse.setText("owner","");
      }
    }
    if (mConfig.getBoolean("enableTelephone"))
    {
      mResponse.setText("telephone","");
    }
    if (mConfig.getBoolean("enableFax"))
    {
      mResponse.setText("fax","");
    }
  }

  /**
   * The engine overrides the parent method and contains the logic to reset the
   * question configuration for this contact email address question type.  The
   * field lengths and labels are taken from the application properties.
   * <p>
   */
  public void
    initConfigProperties()
  {
    // retrieve the application property information
    IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
    // retrieve and erase any current configuration information
    IBF_UtilProperties mConfig = getConfig();
    // Clearing first means no key from an earlier configuration leaks into the defaults below.
    mConfig.clear();
    // The following question level information needs to be specified for all
    // question types
    // + question type
    // + default question text
    // + enabled status
    // + duplicate status
    // + tabular data ID status
    // + editor dialog status
    mConfig.setText("questionTypeCode","CONTACT_EMAIL_ADDRESS");
    mConfig.setText("questionText","");
    mConfig.setText("enabledStatus","Y");
    mConfig.setText("duplicateStatus","Y");
    mConfig.setText("tabularDataIDStatus","N");
    mConfig.setText("enableEditorDialog","Y");
    // The following configuration information is specific to this contact
    // question.
    // + title name
    // + first, middle, and last name
    // + suffix generation
    // + suffix name, such as M.D., R.N.
    // + occupation
    // + email address
    // + organization name
    // + organization division
    // + country
    // + organization address
    // + organization reference numbers, such as FEI, CFN, DUNS
    // + telephone
    // + fax
    // + question header configuration
    // + hint configuration
    mConfig.setText("requireTitleName","N");
    // Field lengths are copied as text from the application properties. They are later read back
    // with getInt when validating, and shown as-is in getQuestionDataStructureText.
    mConfig.setText("lengthTitleName",mAppProperties.getText("length_contact_title"));
    // First and last name are required by default. Title name is not.
    mConfig.setText("requireFirstName","Y");
    mConfig.setText("lengthFirstName",mAppProperties.getText("length_contact_first"));
    mConfig.setText("lengthMiddleName",mAppProperties.getText("length_contact_middle"));
    mConfig.setText("requireLastName","Y");
    mConfig.setText("lengthLastName",mAppProperties.getText("length_contact_last"));
    mConfig.setText("enableSuffixGeneration","N");
    mConfig.setText("enableSuffixName","N");
    mConfig.setText("enableTitle","Y");
    mConfig.setText("requireTitle","N");
    mConfig.setText("lengthTitle",mAppProperties.getText("length_contact_occupation"));
    mConfig.setText("labelTitle",mAppProperties.getText("label_contact_occupation"));
    mConfig.setText("enableEmail","Y");
    mConfig.setText("requireEmail","Y");
    mConfig.setText("lengthEmail",mAppProperties.getText("length_contact_email"));
    mConfig.setText("enableName","Y");
    mConfig.setText("requireName","Y");
    mConfig.setText("labelName",mAppProperties.getText("label_addr_org"));
    mConfig.setText("lengthName",mAppProperties.getText("length_addr_org"));
    mConfig.setText("alignmentName","0");
    mConfig.setText("enableDivision","Y");
    mConfig.setText("requireDivision","N");
    mConfig.setText("labelDivision",mAppProperties.getText("label_addr_division"));
    mConfig.setText("lengthDivision",mAppProperties.getText("length_addr_division"));
    // Country is enabled by default. checkMissingDataStatus therefore demands a country by default
    // whenever the question is required.
    mConfig.setText("enableCountry","Y");
    mConfig.setText("lengthAddressLine1",mAppProperties.getText("length_addr_street1"));
    mConfig.setText("lengthAddressLine2",mAppProperties.getText("length_addr_street2"));
    mConfig.setText("lengthCity",mAppProperties.getText("length_addr_city"));
    mConfig.setText("lengthProvince",mAppProperties.getText("length_addr_province"));
    // All reference numbers are off by default. Both the master flag and the individual flag must
    // be set to "Y" for a field to appear in the reset, the XML or the validation of missing data.
    mConfig.setText("enableReferenceNumbers","N");
    mConfig.setText("enableFEI","N");
    mConfig.setText("requireFEI","N");
    mConfig.setText("enableCFN","N");
    mConfig.setText("requireCFN","N");
    mConfig.setText("enableRegistration","N");
    mConfig.setText("requireRegistration","N");
    mConfig.setText("enableOwner","N");
    mConfig.setText("requireOwner","N");
    mConfig.setText("enableDUNS","N");
    mConfig.setText("requireDUNS","N");
    // Telephone is enabled and required by default. Fax is enabled but optional.
    mConfig.setText("enableTelephone","Y");
    mConfig.setText("requireTelephone","Y");
    mConfig.setText("enableFax","Y");
    mConfig.setText("requireFax","N");
    mConfig.setText("contactHeaderInclude","Y");
    mConfig.setText("addressHeaderInclude","Y");
    mConfig.setText("referenceHeaderInclude","Y");
    mConfig.setText("phoneHeaderInclude","Y");
    mConfig.setText("hintInclude","N");
    mConfig.setText("hintTextStyle","1");
    mConfig.setText("hintDialogSize","1");
    mConfig.setText("hintText","");
    mConfig.setText("tableColumnInclude","Y");
    mConfig.setText("indentInclude","N");
    mConfig.setText("colorCustom","N");
    mConfig.setText("colorBackgroundStart","255255255");
    mConfig.setText("colorBackgroundEnd","209239245");
    mConfig.setText("colorForeground","000000000");
    // The following question response information needs to be specified for
    // all question types
    // + question response requirement status
    // + question required override status
    // + question visible status
    // + question import status
    // + question report print status
    // + question XML output status
    mConfig.setText("responseRequired","N");
    mConfig.setText("responseRequiredOverride","N");
    mConfig.setText("visibleStatus","Y");
    mConfig.setText("importStatus","N");
    mConfig.setText("reportPrintStatus","V");
    mConfig.setText("xmlOutputStatus","E");
  }

  /**
   * The engine returns a string representation of last name used for the table
   * display.
   * <p>
   * 
   * @return String last name text, minimum of empty text
   */
  public 
    String getLastNameSuffix()
  {
    // Suffixes are appended only when a last name exists, so a lone suffix is never shown.
    IBF_UtilProperties mResponse = getResponse();
    String mResult = mResponse.getText("lastName");
    if (mResult.length() > 0)
    {
      String mSuffixGeneration = mResponse.getText("suffixGenerational");
      if (mSuffixGeneration.length() > 0)
      {
        // For example, last name "Smith" with generational suffix "Jr." and name suffix "MD" gives
        // "Smith, Jr., MD".
        mResult = mResult + ", " + mSuffixGeneration;
      }
      String mSuffixName = mResponse.getText("suffixName");
      if (mSuffixName.length() > 0)
      {
        mResult = mResult + ", " + mSuffixName;
      }
    }
    return(mResult);
  }

  /**
   * The engine overrides the parent method and returns the table column size
   * (number of characters) for this contact email address question type.
   * <p>
   * 
   * @return int table column size (number of characters)
   */
  public int
    getTableColumnSize()
  {
    // The base method is given 30 characters as this question type's default width.
    return(getStandardTableColumnSize(DEFAULT_COLUMN_WIDTH));
  }

  /**
   * The engine overrides the parent method and returns a string representation
   * of the response used for the table display.
   * <p>
   * 
   * @return String response text, minimum of empty text
   */
  public String
    getTableDisplay()
  {
    IBF_UtilProperties mResponse = getResponse();
    // The last name passed in already carries any suffixes from getLastNameSuffix.
    String mContactName = IBF_UtilStrFormat.buildFullNameLastFirst(mResponse.getText("firstName"),mResponse.getText("middleName"),getLastNameSuffix());
    String mEstablishment = mResponse.getText("name");
    String mResult = mContactName;
    // The establishment name is joined to the contact name with "; ".
    mResult = IBF_UtilStr.addText(mResult,mEstablishment,"; ");
    return(mResult);
  }

  /**
   * The engine overrides the parent method to indicate the response for this
   * contact email address question type can be used as data within a question
   * response or rules condition.
   * <p>
   * 
   * @return boolean true if response can be used as data, false otherwise
   */
  public boolean
    canContainData()
  {
    // The contact response is always usable as data, whatever the configuration.
    return(true);
  }

  /**
   * The engine overrides the parent method to provide the rule source type for
   * this question type.
   * <p>
   * 
   * @return int rule source type
   */
  public int
    getRuleSourceType()
  {
    return(RULE_SOURCE_TYPE_COMPLEX);
  }

  /**
   * The engine overrides the parent method to provide the rule condition type
   * for this question type.
   * <p>
   * 
   * @return int rule condition type
   */
  public int
    getRuleConditionType()
  {
    return(RULE_CONDITION_TYPE_SINGLE);
  }

  /**
   * The engine overrides the parent method to indicate the types of condition
   * expression selections that can be used when creating a rule that includes
   * this contact email address question type.
   * <p>
   * 
   * @return IBF_OptionSet option set of rule condition expression options
   */
  public IBF_OptionSet
    getRuleExpressionConditions()
  {
    IBF_Options mOptions = IBF_Options.getInstance();
    return(mOptions.getOptionSet(2,"53"));
  }

  /**
   * The engine overrides the parent method to add this contact question data
   * description text to the definition list.  A data element name can include
   * multiple data element definitions.
   * <p>
   * 
   * @param aDataDescTextList ArrayList list of data description text
   */
  public void
    addToDataDescTextList(ArrayList aDataDescTextList)
  {
    // retrieve the configuration information for the question
    IBF_UtilProperties mConfig = getConfig();
    // create the definitions for this contact question
    String mDescName = getQuestionShortText();
    // This list must stay in the same order and use the same enable conditions as
    // addToDataElementList, so that descriptions and element names line up entry for entry.
    aDataDescTextList.add(getFullDescName(mDescName,"Title Name"));
    aDataDescTextList.add(getFullDescName(mDescName,"First Name"));
    aDataDescTextList.add(getFullDescName(mDescName,"Middle Name"));
    aDataDescTextList.add(getFullDescName(mDescName,"Last Name"));
    // check if using the generational suffix in the question configuration
    if (mConfig.getBoolean("enableSuffixGeneration"))
    {
      // The "Suffix" and "Degree" labels here must match the labels passed to validatePlainText in
      // setElementData.
      aDataDescTextList.add(getFullDescName(mDescName,"Suffix"));
    }
    // check if using the name suffix in the question configuration
    if (mConfig.getBoolean("enableSuffixName"))
    {
      aDataDescTextList.add(getFullDescName(mDescName,"Degree"));
    }
    // check if using the title in the question configuration
    if (mConfig.getBoolean("enableTitle"))
    {
      aDataDescTextList.add(getFullDescName(mDescName,"Occupation"));
    }
    // check if using the email address in the question configuration
    if (mConfig.getBoolean("enableEmail"))
    {
      aDataDescTextList.add(getFullDescName(mDescName,"Email"));
    }
    // contact organization name, described with the configured label
    if (mConfig.getBoolean("enableName"))
    {
      // The organization and division use the configured labels for their description. The XML
      // element names stay fixed.
      aDataDescTextList.add(getFullDescName(mDescName,mConfig.getText("labelName")));
    }
    // contact organization division name, described with the configured label
    if (mConfig.getBoolean("enableDivision"))
    {
      aDataDescTextList.add(getFullDescName(mDescName,mConfig.getText("labelDivision")));
    }
    // check if using the country in the question configuration
    if (mConfig.getBoolean("enableCountry"))
    {
      aDataDescTextList.add(getFullDescName(mDescName,"Country"));
    }
    // contact information address information
    aDataDescTextList.add(getFullDescName(mDescName,"Address Line 1"));
    aDataDescTextList.add(getFullDescName(mDescName,"Address Line 2"));
    aDataDescTextList.add(getFullDescName(mDescName,"City"));
    aDataDescTextList.add(getFullDescName(mDescName,"State, Province, or Territory"));
    aDataDescTextList.add(getFullDescName(mDescName,"Post Office or Zip Code"));
    // check if using the telephone in the question configuration
    if (mConfig.getBoolean("enableTelephone"))
    {
      aDataDescTextList.add(getFullDescName(mDescName,"Telephone Number"));
    }
    // check if using the FAX in the question configuration
    if (mConfig.getBoolean("enableFax"))
    {
      aDataDescTextList.add(getFullDescName(mDescName,"Fax Number"));
    }
    // check if using the reference numbers in the question configuration
    if (mConfig.getBoolean("enableReferenceNumbers"))
    {
      if (mConfig.getBoolean("enableFEI"))
      {
        aDataDescTextList.add(getFullDescName(mDescName,"FDA Establishment Identifier (FEI)"));
      }
      if (mConfig.getBoolean("enableCFN"))
      {
        aDataDescTextList.add(getFullDescName(mDescName,"Central File Number (CFN)"));
      }
      if (mConfig.getBoolean("enableDUNS"))
      {
        aDataDescTextList.add(getFullDescName(mDescName,"D&B D-U-N-S Number"));
      }
      if (mConfig.getBoolean("enableRegistration"))
      {
        aDataDescTextList.add(getFullDescName(mDescName,"Registration Number"));
      }
      if (mConfig.getBoolean("enableOwner"))
      {
        aDataDescTextList.add(getFullDescName(mDescName,"Owner/Operator Number"));
      }
    }
  }

  /**
   * The engine overrides the parent method to add the data element names to
   * the list.  A data element name can include multiple data element names.
   * <p>
   * 
   * @param aDataElementList ArrayList list of data element names
   */
  public void
    addToDataElementList(ArrayList aDataElementList)
  {
    // if this question is being imported
    if (getQuestionImportStatus())
    {
      // retrieve the configuration information for the question
      IBF_UtilProperties mConfig = getConfig();
      // create the element names for this contact question
      String mXMLName = getQuestionXMLName();
      // The sub-element names added here are the names that getContraintList and setElementData
      // match against. A rename must be made in all three places.
      aDataElementList.add(getFullElementName(mXMLName,"titleName"));
      aDataElementList.add(getFullElementName(mXMLName,"firstName"));
      aDataElementList.add(getFullElementName(mXMLName,"middleName"));
      aDataElementList.add(getFullElementName(mXMLName,"lastName"));
      // check if using the generational suffix in the question configuration
      if (mConfig.getBoolean("enableSuffixGeneration"))
      {
        aDataElementList.add(getFullElementName(mXMLName,"suffixGenerational"));
      }
      // check if using the name suffix in the question configuration
      if (mConfig.getBoolean("enableSuffixName"))
      {
        aDataElementList.add(getFullElementName(mXMLName,"suffixName"));
      }
      // check if using the title in the question configuration
      if (mConfig.getBoolean("enableTitle"))
      {
        aDataElementList.add(getFullElementName(mXMLName,"occupation"));
      }
      // check if using the email address in the question configuration
      if (mConfig.getBoolean("enableEmail"))
      {
        // The element is called "emailAddress", while the response key is "email". setElementData
        // maps one to the other.
        aDataElementList.add(getFullElementName(mXMLName,"emailAddress"));
      }
      // contact organization name, optional label not used for XML name
      if (mConfig.getBoolean("enableName"))
      {
        // The element is called "establishmentName", while the response key is "name".
        aDataElementList.add(getFullElementName(mXMLName,"establishmentName"));
      }
      // contact organization division name, optional label not used for XML name
      if (mConfig.getBoolean("enableDivision"))
      {
        aDataElementList.add(getFullElementName(mXMLName,"divisionName"));
      }
      // check if using the country in the question configuration
      if (mConfig.getBoolean("enableCountry"))
      {
        aDataElementList.add(getFullElementName(mXMLName,"countryName"));
      }
      // Address elements are always added, independent of any configuration flag.
      aDataElementList.add(getFullElementName(mXMLName,"addressLine1"));
      aDataElementList.add(getFullElementName(mXMLName,"addressLine2"));
      aDataElementList.add(getFullElementName(mXMLName,"addressCity"));
      aDataElementList.add(getFullElementName(mXMLName,"addressState"));
      aDataElementList.add(getFullElementName(mXMLName,"addressPostalCode"));
      // check if using the telephone in the question configuration
      if (mConfig.getBoolean("enableTelephone"))
      {
        aDataElementList.add(getFullElementName(mXMLName,"telephoneNumber"));
      }
      // check if using the FAX in the question configuration
      if (mConfig.getBoolean("enableFax"))
      {
        aDataElementList.add(getFullElementName(mXMLName,"faxNumber"));
      }
      // check if using the reference numbers in the question configuration
      if (mConfig.getBoolean("enableReferenceNumbers"))
      {
        if (mConfig.getBoolean("enableFEI"))
        {
          aDataElementList.add(getFullElementName(mXMLName,"fei"));
        }
        if (mConfig.getBoolean("enableCFN"))
        {
          aDataElementList.add(getFullElementName(mXMLName,"cfn"));
        }
        if (mConfig.getBoolean("enableDUNS"))
        {
          aDataElementList.add(getFullElementName(mXMLName,"duns"));
        }
        if (mConfig.getBoolean("enableRegistration"))
        {
          aDataElementList.add(getFullElementName(mXMLName,"registration"));
        }
        if (mConfig.getBoolean("enableOwner"))
        {
          aDataElementList.add(getFullElementName(mXMLName,"owner"));
        }
      }
    }
  }

  /**
   * The engine overrides the parent method to provide the constraint list for
   * the parent question type and this specific element name.
   * <p>
   * 
   * @param aIndex int index of the element name for this question type
   * @param aElementName String full data element name
   * @return ArrayList list of contraints for the element
   */
  public ArrayList
    getContraintList(int aIndex, String aElementName)
  {
    IBF_UtilProperties mConfig = getConfig();
    // An unknown sub-element name falls through every branch and yields an empty list.
    ArrayList mConstraintList = new ArrayList();
    // determine the constraint list based the element based on the sub-element
    // name
    String mSubElementName = getSubElementName(aElementName);
    // if this element is for the title name
    if (mSubElementName.equalsIgnoreCase("titleName"))
    {
      // add the constraints that this element will be restricted to
      addTitleNameNameConstraint(mConstraintList);
      // if the question configuration requires this data field
      if (mConfig.getBoolean("requireTitleName"))
      {
        // add this constraint that this element can be required
        addRequiredConstraint(mConstraintList);
      }
    }
    // if this element is for the first name
    else if (mSubElementName.equalsIgnoreCase("firstName"))
    {
      // add the constraints that this element will be restricted to
      addFirstNameConstraint(mConstraintList);
      // if the question configuration requires this data field
      if (mConfig.getBoolean("requireFirstName"))
      {
        // add this constraint that this element can be required
        addRequiredConstraint(mConstraintList);
      }
    }
    // if this element is for the middle name
    else if (mSubElementName.equalsIgnoreCase("middleName"))
    {
      // add the constraints that this element will be restricted to
      addMiddleNameConstraint(mConstraintList);
    }
    // if this element is for the last name
    else if (mSubElementName.equalsIgnoreCase("lastName"))
    {
      // add the constraints that this element will be restricted to
      addLastNameConstraint(mConstraintList);
      // if the question configuration requires this data field
      if (mConfig.getBoolean("requireLastName"))
      {
        // add this constraint that this element can be required
        addRequiredConstraint(mConstraintList);
      }
    }
    // if this element is for the suffix generation
    else if (mSubElementName.equalsIgnoreCase("suffixGenerational"))
    {
      // add the constraints that this element will be restricted to
      addSuffixGenerationConstraint(mConstraintList);
    }
    // if this element is for the name suffix
    else if (mSubElementName.equalsIgnoreCase("suffixName"))
    {
      // add the constraints that this element will be restricted to
      addSuffixNameConstraint(mConstraintList);
    }
    // if this element is for the occupation
    else if (mSubElementName.equalsIgnoreCase("occupation"))
    {
      // add the constraints that this element will be restricted to
      addOccupationConstraint(mConstraintList);
    }
    // if this element is for the email address
    else if (mSubElementName.equalsIgnoreCase("emailAddress"))
    {
      // add the constraints that this element will be restricted to
      addEmailConstraint(mConstraintList);
      // if the question configuration requires this data field
      if (mConfig.getBoolean("requireEmail"))
      {
        // add this constraint that this element can be required
        addRequiredConstraint(mConstraintList);
      }
    }
    // if this element is for the organization name
    else if (mSubElementName.equalsIgnoreCase("establishmentName"))
    {
      // add the constraints that this element will be restricted to
      addEstablishmentNameConstraint(mConstraintList);
      // if the question configuration requires this data field
      if (mConfig.getBoolean("requireName"))
      {
        // add this constraint that this element can be required
        addRequiredConstraint(mConstraintList);
      }
    }
    // if this element is for the division name
    else if (mSubElementName.equalsIgnoreCase("divisionName"))
    {
      // add the constraints that this element will be restricted to
      addDivisionNameConstraint(mConstraintList);
      // if the question configuration requires this data field
      if (mConfig.getBoolean("requireDivision"))
      {
        // add this constraint that this element can be required
        addRequiredConstraint(mConstraintList);
      }
    }
    // if this element is for the country
    else if (mSubElementName.equalsIgnoreCase("countryName"))
    {
      // add the constraints that this element will be restricted to
      addCountryConstraint(mConstraintList);
      // regardless of the user configuration, this data field is required
      addRequiredConstraint(mConstraintList);
    }
    // if this element is for the address line 1
    else if (mSubElementName.equalsIgnoreCase("addressLine1"))
    {
      // add the constraints that this element will be restricted to
      addAddressLine1Constraint(mConstraintList);
      // regardless of the user configuration, this data field is required
      addRequiredConstraint(mConstraintList);
    }
    // if this element is for the address line 2
    else if (mSubElementName.equalsIgnoreCase("addressLine2"))
    {
      // add the constraints that this element will be restricted to
      addAddressLine2Constraint(mConstraintList);
    }
    // if this element is for the address city
    else if (mSubElementName.equalsIgnoreCase("addressCity"))
    {
      // add the constraints that this element will be restricted to
      addCityConstraint(mConstraintList);
      // regardless of the user configuration, this data field is required
      addRequiredConstraint(mConstraintList);
    }
    // if this element is for the address state
    else if (mSubElementName.equalsIgnoreCase("addressState"))
    {
      // add the constraints that this element will be restricted to
      addStateConstraint(mConstraintList);
      // regardless of the user configuration, this data field is required
      addRequiredConstraint(mConstraintList);
    }
    // if this element is for the address zip code
    else if (mSubElementName.equalsIgnoreCase("addressPostalCode"))
    {
      // add the constraints that this element will be restricted to
      addZipcodeConstraint(mConstraintList);
      // regardless of the user configuration, this data field is required
      addRequiredConstraint(mConstraintList);
    }
    // if this element is for the telephone
    else if (mSubElementName.equalsIgnoreCase("telephoneNumber"))
    {
      // add the constraints that this element will be restricted to
      addTelephoneConstraint(mConstraintList);
      // if the question configuration requires this data field
      if (mConfig.getBoolean("requireTelephone"))
      {
        // add this constraint that this element can be required
        addRequiredConstraint(mConstraintList);
      }
    }
    // if this element is for the FAX
    else if (mSubElementName.equalsIgnoreCase("faxNumber"))
    {
      // add the constraints that this element will be restricted to
      addFaxConstraint(mConstraintList);
      // if the question configuration requires this data field
      if (mConfig.getBoolean("requireFax"))
      {
        // add this constraint that this element can be required
        addRequiredConstraint(mConstraintList);
      }
    }
    // is this element is for the reference numbers
    if (mSubElementName.equalsIgnoreCase("fei"))
    {
      // add the constraints that this element will be restricted to
      addFEIConstraint(mConstraintList);
      // if the question configuration requires this data field
      if (mConfig.getBoolean("requireFEI"))
      {
        // add this constraint that this element can be required
        addRequiredConstraint(mConstraintList);
      }
    }
    // is this element is for the reference numbers
    if (mSubElementName.equalsIgnoreCase("cfn"))
    {
      // add the constraints that this element will be restricted to
      addCFNConstraint(mConstraintList);
      // if the question configuration requires this data field
      if (mConfig.getBoolean("requireCFN"))
      {
        // add this constraint that this element can be required
        addRequiredConstraint(mConstraintList);
      }
    }
    // is this element is for the reference numbers
    if (mSubElementName.equalsIgnoreCase("duns"))
    {
      // add the constraints that this element will be restricted to
      addDUNSConstraint(mConstraintList);
      // if the question configuration requires this data field
      if (mConfig.getBoolean("requireDUNS"))
      {
        // add this constraint that this element can be required
        addRequiredConstraint(mConstraintList);
      }
    }
    // is this element is for the reference numbers
    if (mSubElementName.equalsIgnoreCase("registration"))
    {
      // add the constraints that this element will be restricted to
      addRegistrationConstraint(mConstraintList);
      // if the question configuration requires this data field
      if (mConfig.getBoolean("requireRegistration"))
      {
        // add this constraint that this element can be required
        addRequiredConstraint(mConstraintList);
      }
    }
    // is this element is for the reference numbers
    if (mSubElementName.equalsIgnoreCase("owner"))
    {
      // add the constraints that this element will be restricted to
      addOwnerConstraint(mConstraintList);
      // if the question configuration requires this data field
      if (mConfig.getBoolean("requireOwner"))
      {
        // add this constraint that this element can be required
        addRequiredConstraint(mConstraintList);
      }
    }
    // The list is created anew on every call, so callers may modify it.
    return(mConstraintList);
  }

  /**
   * The engine overrides the parent method to set the data for the data
   * element name.
   * <p>
   * 
   * @param aFullElementName String full data element name
   * @param aValue String element value
   * @return IBF_Result result of the component validator
   */
  public IBF_Result
    setElementData(String aFullElementName,
                   String aValue)
  {
    // setup the result object
    IBF_Result mResult = new IBF_Result();
    // retrieve the current response properties
    IBF_UtilProperties mResponse = getResponse();
    // retrieve the configuration information for the question
    IBF_UtilProperties mConfig = getConfig();
    // retrieve the sub element name
    String mSubElementName = getSubElementName(aFullElementName);
    // initialize the validation result
    ValidationResult mValidationResult = null;
    // determine the description to use for this element within a plain text
    // address
    String mDescName = getQuestionShortText();
    // if this element is for the title name
    if (mSubElementName.equalsIgnoreCase("titleName"))
    {
      // validate the title name data
      mValidationResult = validatePlainText(aValue,0,mConfig.getInt("lengthTitleName"),"0","0",mConfig.getBoolean("requireTitleName"),getFullDescName(mDescName,"Title Name"));
      // check if the validated data is valid
      if (mValidationResult.getValid())
      {
        // store the validated data
        mResponse.setText("titleName",mValidationResult.getAdjustedText());
      }
    }
    // if this element is for the first name
    else if (mSubElementName.equalsIgnoreCase("firstName"))
    {
      // validate the first name data
      mValidationResult = validatePlainText(aValue,0,mConfig.getInt("lengthFirstName"),"0","0",mConfig.getBoolean("requireFirstName"),getFullDescName(mDescName,"First Name"));
      // check if the validated data is valid
      if (mValidationResult.getValid())
      {
        // store the validated data
        mResponse.setText("firstName",mValidationResult.getAdjustedText());
      }
    }
    // if this element is for the middle name
    else if (mSubElementName.equalsIgnoreCase("middleName"))
    {
      // validate the middle name data
      mValidationResult = validatePlainText(aValue,0,mConfig.getInt("lengthMiddleName"),"0","0",false,getFullDescName(mDescName,"Middle Name"));
      // check if the validated data is valid
      if (mValidationResult.getValid())
      {
        // store the validated data
        mResponse.setText("middleName",mValidationResult.getAdjustedText());
      }
    }
    // if this element is for the last name
    else if (mSubElementName.equalsIgnoreCase("lastName"))
    {
      // validate the last name data
      mValidationResult = validatePlainText(aValue,0,mConfig.getInt("lengthLastName"),"0","0",mConfig.getBoolean("requireLastName"),getFullDescName(mDescName,"Last Name"));
      // check if the validated data is valid
      if (mValidationResult.getValid())
      {
        // store the validated data
        mResponse.setText("lastName",mValidationResult.getAdjustedText());
      }
    }
    // if this element is for the generational suffix
    else if (mSubElementName.equalsIgnoreCase("suffixGenerational"))
    {
      // validate the generational suffix data
      mValidationResult = validatePlainText(aValue,0,mConfig.getInt("lengthSuffixGeneration"),"0","0",false,getFullDescName(mDescName,"Suffix"));
      // check if the validated data is valid
      if (mValidationResult.getValid())
      {
        // store the validated data
        mResponse.setText("suffixGenerational",mValidationResult.getAdjustedText());
      }
    }
    // if this element is for the name suffix
    else if (mSubElementName.equalsIgnoreCase("suffixName"))
    {
      // validate the name suffix data
      mValidationResult = validatePlainText(aValue,0,mConfig.getInt("lengthSuffixName"),"0","0",false,getFullDescName(mDescName,"Degree"));
      // check if the validated data is valid
      if (mValidationResult.getValid())
      {
        // store the validated data
        mResponse.setText("suffixName",mValidationResult.getAdjustedText());
      }
    }
    // if this element is for the occupation
    else if (mSubElementName.equalsIgnoreCase("occupation"))
    {
      // validate the occupation data
      mValidationResult = validatePlainText(aValue,0,mConfig.getInt("lengthTitle"),"0","0",false,getFullDescName(mDescName,"Occupation"));
      // check if the validated data is valid
      if (mValidationResult.getValid())
      {
        // store the validated data
        mResponse.setText("occupation",mValidationResult.getAdjustedText());
      }
    }
    // if this element is for the establishment name
    else if (mSubElementName.equalsIgnoreCase("establishmentName"))
    {
      // validate the name data
      mValidationResult = validatePlainText(aValue,0,mConfig.getInt("lengthName"),"0","0",mConfig.getBoolean("requireName"),getFullDescName(mDescName,"Establishment Name"));
      // check if the validated data is valid
      if (mValidationResult.getValid())
      {
        // store the validated data
        mResponse.setText("name",mValidationResult.getAdjustedText());
      }
    }
    // if this element is for the division name
    else if (mSubElementName.equalsIgnoreCase("divisionName"))
    {
      // validate the name data
      mValidationResult = validatePlainText(aValue,0,mConfig.getInt("lengthDivision"),"0","0",mConfig.getBoolean("requireDivision"),getFullDescName(mDescName,"Division Name"));
      // check if the validated data is valid
      if (mValidationResult.getValid())
      {
        // store the validated data
        mResponse.setText("division",mValidationResult.getAdjustedText());
      }
    }
    // if this element is for the email address
    else if (mSubElementName.equalsIgnoreCase("emailAddress"))
    {
      // validate the email address data
      mValidationResult = validatePlainText(aValue,0,mConfig.getInt("lengthEmail"),"0","0",mConfig.getBoolean("requireEmail"),getFullDescName(mDescName,"Email"));
      // check if the validated data is valid
      if (mValidationResult.getValid())
      {
        // store the validated data
        mResponse.setText("email",mValidationResult.getAdjustedText());
      }
    }
    // if this element is for the country
    else if (mSubElementName.equalsIgnoreCase("countryName"))
    {
      // validate the country data
      mValidationResult = validateCountry(aValue,mConfig.getBoolean("responseRequired"),getFullDescName(mDescName,"Country"));
      // check if the validated data is valid
      if (mValidationResult.getValid())
      {
        // store the validated country code
        mResponse.setText("country",mValidationResult.getAdjustedText());
      }
    }
    // if this element is for the address line 1
    else if (mSubElementName.equalsIgnoreCase("addressLine1"))
    {
      // validate the address line 1
      mValidationResult = validatePlainText(aValue,0,mConfig.getInt("lengthAddressLine1"),"0","0",mConfig.getBoolean("responseRequired"),getFullDescName(mDescName,"Address Line 1"));
      // check if the validated data is valid
      if (mValidationResult.getValid())
      {
        // store the validated address line 1
        mResponse.setText("line1",mValidationResult.getAdjustedText());
      }
    }
    // if this element is for the address line 2
    else if (mSubElementName.equalsIgnoreCase("addressLine2"))
    {
      // validate the address line 2
      mValidationResult = validatePlainText(aValue,0,mConfig.getInt("lengthAddressLine2"),"0","0",false,getFullDescName(mDescName,"Address Line 2"));
      // check if the validated data is valid
      if (mValidationResult.getValid())
      {
        // store the validated address line 2
        mResponse.setText("line2",mValidationResult.getAdjustedText());
      }
    }
    // if this element is for the address city
    else if (mSubElementName.equalsIgnoreCase("addressCity"))
    {
      // validate the city
      mValidationResult = validatePlainText(aValue,0,mConfig.getInt("lengthCity"),"0","0",mConfig.getBoolean("responseRequired"),getFullDescName(mDescName,"City"));
      // check if the validated data is valid
      if (mValidationResult.getValid())
      {
        // store the validated city
        mResponse.setText("city",mValidationResult.getAdjustedText());
      }
    }
    // if this element is for the address state
    else if (mSubElementName.equalsIgnoreCase("addressState"))
    {
      // validate the state
      mValidationResult = validateState(aValue,mConfig.getBoolean("responseRequired"),getFullDescName(mDescName,"State, Province, or Territory"));
      // check if the validated data is valid
      if (mValidationResult.getValid())
      {
        // store the validated state
        mResponse.setText("state",mValidationResult.getAdjustedText());
      }
    }
    // if this element is for the address zip code
    else if (mSubElementName.equalsIgnoreCase("addressPostalCode"))
    {
      // validate the zip code
      mValidationResult = validateZipCode(aValue,mConfig.getBoolean("responseRequired"),getFullDescName(mDescName,"Post Office or Zip Code"));
      // check if the validated data is valid
      if (mValidationResult.getValid())
      {
        // store the validated zip code
        mResponse.setText("zipCode",mValidationResult.getAdjustedText());
      }
    }
    // if this element is for the telephone
    else if (mSubElementName.equalsIgnoreCase("telephoneNumber"))
    {
      // validate the telephone
      mValidationResult = validatePhone(aValue,true,mConfig.getBoolean("requireTelephone"),getFullDescName(mDescName,"Telephone Number"));
      // check if the validated data is valid
      if (mValidationResult.getValid())
      {
        // store the validated telephone
        mResponse.setText("telephone",mValidationResult.getAdjustedText());
      }
    }
    // if this element is for the fax
    else if (mSubElementName.equalsIgnoreCase("faxNumber"))
    {
      // validate the FAX
      mValidationResult = validatePhone(aValue,false,mConfig.getBoolean("requireFax"),getFullDescName(mDescName,"Fax Number"));
      // check if the validated data is valid
      if (mValidationResult.getValid())
      {
        // store the validated FAX
        mResponse.setText("fax",mValidationResult.getAdjustedText());
      }
    }
    // if this element is for the F.E.I.
    else if (mSubElementName.equalsIgnoreCase("fei"))
    {
      // validate the F.E.I.
      mValidationResult = validatePlainText(aValue,10,10,"1","0",mConfig.getBoolean("requireFEI"),getFullDescName(mDescName,"FDA Establishment Identifier (FEI)"));
      // check if the validated data is valid
      if (mValidationResult.getValid())
      {
        // store the validated F.E.I.
        mResponse.setText("FEI",mValidationResult.getAdjustedText());
      }
    }
    // if this element is for the central file number
    else if (mSubElementName.equalsIgnoreCase("cfn"))
    {
      // validate the central file number
      mValidationResult = validatePlainText(aValue,5,7,"1","0",mConfig.getBoolean("requireCFN"),getFullDescName(mDescName,"Central File Number (CFN)"));
      // check if the validated data is valid
      if (mValidationResult.getValid())
      {
        // store the validated central file number
        mResponse.setText("CFN",mValidationResult.getAdjustedText());
      }
    }
    // if this element is for the D-U-N-S
    else if (mSubElementName.equalsIgnoreCase("duns"))
    {
      // validate the D-U-N-S
      mValidationResult = validatePlainText(aValue,9,9,"1","0",mConfig.getBoolean("requireDUNS"),getFullDescName(mDescName,"D&B D-U-N-S Number"));
      // check if the validated data is valid
      if (mValidationResult.getValid())
      {
        // store the validated D-U-N-S
        mResponse.setText("DUNS",mValidationResult.getAdjustedText());
      }
    }
    // if this element is for the registration
    else if (mSubElementName.equalsIgnoreCase("registration"))
    {
      // validate the registration
      mValidationResult = validatePlainText(aValue,0,10,"0","1",mConfig.getBoolean("requireRegistration"),getFullDescName(mDescName,"Registration Number"));
      // check if the validated data is valid
      if (mValidationResult.getValid())
      {
        // store the validated registration
        mResponse.setText("registration",mValidationResult.getAdjustedText());
      }
    }
    // if this element is for the owner
    else if (mSubElementName.equalsIgnoreCase("owner"))
    {
      // validate the owner
      mValidationResult = validatePlainText(aValue,0,10,"0","1",mConfig.getBoolean("requireOwner"),getFullDescName(mDescName,"Owner/Operator Number"));
      // check if the validated data is valid
      if (mValidationResult.getValid())
      {
        // store the validated owner
        mResponse.setText("owner",mValidationResult.getAdjustedText());
      }
    }
    // check if the validator was assigned
    if (mValidationResult != null)
    {
      // The validator's valid flag and message are copied into the returned result, so a caller
      // sees the rejection reason.
      mResult.setResult(mValidationResult.getValid());
      mResult.setErrorDetail(mValidationResult.getMessageText());
    }
    return(mResult);
  }

  /**
   * The engine overrides the parent method to add the data element to the XML
   * data file.
   * <p>
   * 
   * @param aOutputDevice Document XML output device, i.e. file
   * @param aParentElement Element XML parent element that can contain this XML
   * data element
   */
  public void
    addXMLElementDataDOM(Document aOutputDevice,
                         Element aParentElement)
  {
    // The question element is created even when there is no data, so the output always contains
    // the question's element, possibly empty.
    Element mQuestionElement = IBF_UtilXML.createElement(aOutputDevice,aParentElement,getQuestionXMLName());
    // only include XML data information if the question contains some actual
    // data
    if (containsData())
    {
      // retrieve the current response properties
      IBF_UtilProperties mResponse = getOutputResponse();
      // retrieve the configuration information for the question
      IBF_UtilProperties mConfig = getConfig();
      // contact information header
      Element mContactNameElement = IBF_UtilXML.createElement(aOutputDevice,mQuestionElement,"contactName");
      // prefix name
      String mPrefixName = mResponse.getText("titleName").trim();
      // Name elements are always written, even when empty, because these fields have no enable
      // flag.
      IBF_UtilXML.createTextElement(aOutputDevice,mContactNameElement,"titleName",mPrefixName);
      // first name
      String mFirstName = mResponse.getText("firstName").trim();
      IBF_UtilXML.createTextElement(aOutputDevice,mContactNameElement,"firstName",mFirstName);
      // middle name
      String mMiddleName = mResponse.getText("middleName").trim();
      IBF_UtilXML.createTextElement(aOutputDevice,mContactNameElement,"middleName",mMiddleName);
      // last name
      String mLastName = mResponse.getText("lastName").trim();
      IBF_UtilXML.createTextElement(aOutputDevice,mContactNameElement,"lastName",mLastName);
      // check if using the generational suffix in the question configuration
      if (mConfig.getBoolean("enableSuffixGeneration"))
      {
        String mSuffixGeneration = mResponse.getText("suffixGenerational").trim();
        IBF_UtilXML.createTextElement(aOutputDevice,mContactNameElement,"suffixGenerational",mSuffixGeneration);
      }
      // check if using the name suffix in the question configuration
      if (mConfig.getBoolean("enableSuffixName"))
      {
        String mSuffixName = mResponse.getText("suffixName").trim();
        IBF_UtilXML.createTextElement(aOutputDevice,mContactNameElement,"suffixName",mSuffixName);
      }
      // check if using the title in the question configuration
      if (mConfig.getBoolean("enableTitle"))
      {
        String mOccupation = mResponse.getText("occupation").trim();
        IBF_UtilXML.createTextElement(aOutputDevice,mContactNameElement,"occupation",mOccupation);
      }
      // if the organization name or division name is included in the response
      if ( (mConfig.getBoolean("enableName")) ||
           (mConfig.getBoolean("enableDivision")) )
      {
        // The organization wrapper is written only when at least one of its children is enabled,
        // so it is never empty.
        Element mOrganizationElement = IBF_UtilXML.createElement(aOutputDevice,mQuestionElement,"organization");
        // contact organization name
        if (mConfig.getBoolean("enableName"))
        {
          String mName = mResponse.getText("name").trim();
          IBF_UtilXML.createTextElement(aOutputDevice,mOrganizationElement,"name",mName);
        }
        // contact organization division name
        if (mConfig.getBoolean("enableDivision"))
        {
          String mDivision = mResponse.getText("division").trim();
          IBF_UtilXML.createTextElement(aOutputDevice,mOrganizationElement,"division",mDivision);
        }
      }
      // contact address header
      Element mAddressElement = IBF_UtilXML.createElement(aOutputDevice,mQuestionElement,"addr");
      // add the country code, retrieved from the response or the US code for
      // the template's country code standard
      String mCountry = mResponse.getText("country").trim();
      // A blank country is replaced by the US code for the template's country code standard. The
      // US test below then sees a US code, so a blank country gets US-style state and postal tags.
      if (mCountry.length() == 0)
      {
        mCountry = IBF_UtilCountryList.getUSCodeForStandard(getTemplateItem().getTemplateCountryCodeStandard());
      }
      IBF_UtilXML.createTextElement(aOutputDevice,mAddressElement,"countryCode",mCountry);
      // contact information address information
      String mStreetLine1 = mResponse.getText("line1").trim();
      IBF_UtilXML.createTextElement(aOutputDevice,mAddressElement,"streetAddressLine1",mStreetLine1);
      String mStreetLine2 = mResponse.getText("line2").trim();
      IBF_UtilXML.createTextElement(aOutputDevice,mAddressElement,"streetAddressLine2",mStreetLine2);
      String mCity = mResponse.getText("city").trim();
      IBF_UtilXML.createTextElement(aOutputDevice,mAddressElement,"city",mCity);
      // determine if this is a US country that requires special State and
      // Postal Code tags
      boolean mCountryUS = IBF_UtilCountryList.isUSCountryCode(mCountry);
      String mState = mResponse.getText("state").trim();
      addXMLElementDataDOMStateProvince(aOutputDevice,mAddressElement,mState,mCountryUS);
      String mPostalCode = mResponse.getText("zipCode").trim();
      addXMLElementDataDOMPostalCode(aOutputDevice,mAddressElement,mPostalCode,mCountryUS);
      // check if using the telephone in the question configuration
      if (mConfig.getBoolean("enableTelephone"))
      {
        // contact information telephone
        String mPhone = mResponse.getText("telephone").trim();
        // Phone and fax are attached to the question element, not to the address element.
        addXMLElementDataDOMPhoneNumber(aOutputDevice,mQuestionElement,"phone",mPhone,mCountryUS);
      }
      // check if using the FAX in the question configuration
      if (mConfig.getBoolean("enableFax"))
      {
        // contact information FAX
        String mFax = mResponse.getText("fax").trim();
        addXMLElementDataDOMPhoneNumber(aOutputDevice,mQuestionElement,"fax",mFax,mCountryUS);
      }
      // check if using the email address in the question configuration
      if (mConfig.getBoolean("enableEmail"))
      {
        // contact information email
        String mEmail = mResponse.getText("email").trim();
        // Email is written after phone and fax, even though it comes before the address in the
        // other lists.
        IBF_UtilXML.createTextElement(aOutputDevice,mQuestionElement,"email",mEmail);
      }
      // check if using the reference numbers in the question configuration
      if (mConfig.getBoolean("enableReferenceNumbers"))
      {
        // The reference wrapper is written whenever the master flag is on, even when every
        // individual flag is off. It is empty in that case.
        Element mReferenceElement = IBF_UtilXML.createElement(aOutputDevice,mQuestionElement,"referenceNumbers");
        if (mConfig.getBoolean("enableFEI"))
        {
          String mFEI = mResponse.getText("FEI").trim();
          IBF_UtilXML.createTextElement(aOutputDevice,mReferenceElement,"fei",mFEI);
        }
        if (mConfig.getBoolean("enableCFN"))
        {
          String mCFN = mResponse.getText("CFN").trim();
          IBF_UtilXML.createTextElement(aOutputDevice,mReferenceElement,"cfn",mCFN);
        }
        if (mConfig.getBoolean("enableDUNS"))
        {
          String mDUNS = mResponse.getText("DUNS").trim();
          IBF_UtilXML.createTextElement(aOutputDevice,mReferenceElement,"duns",mDUNS);
        }
        if (mConfig.getBoolean("enableRegistration"))
        {
          String mRegistration = mResponse.getText("registration").trim();
          IBF_UtilXML.createTextElement(aOutputDevice,mReferenceElement,"registration",mRegistration);
        }
        if (mConfig.getBoolean("enableOwner"))
        {
          String mOwner = mResponse.getText("owner").trim();
          IBF_UtilXML.createTextElement(aOutputDevice,mReferenceElement,"owner",mOwner);
        }
      }
    }
  }

  /**
   * The engine overrides the parent method to add the data element to the XML
   * data file using the SAX framework.
   * <p>
   * 
   * @param aTransformerHandler TransformerHandler XML output device, i.e. file
   * @throws SAXException if an error occurs with the XML SAX framework
   */
  public void
    addXMLElementDataSAX(TransformerHandler aTransformerHandler)
      throws SAXException
  {
    // This opens the question element. It is paired with the closing call at the end of the
    // method, which runs whether or not there is data.
    outputXMLElementDataSAX(aTransformerHandler,getQuestionXMLName());
    // only include XML data information if the question contains some actual
    // data
    if (containsData())
    {
      // retrieve the current response properties
      IBF_UtilProperties mResponse = getOutputResponse();
      // retrieve the configuration information for the question
      IBF_UtilProperties mConfig = getConfig();
      // contact information header
      IBF_UtilXML.outputSaxStartElement(aTransformerHandler,"contactName");
      // prefix name
      String mPrefixName = mResponse.getText("titleName").trim();
      IBF_UtilXML.outputSaxTextElement(aTransformerHandler,"titleName",mPrefixName);
      // first name
      String mFirstName = mResponse.getText("firstName").trim();
      IBF_UtilXML.outputSaxTextElement(aTransformerHandler,"firstName",mFirstName);
      // middle name
      String mMiddleName = mResponse.getText("middleName").trim();
      IBF_UtilXML.outputSaxTextElement(aTransformerHandler,"middleName",mMiddleName);
      // last name
      String mLastName = mResponse.getText("lastName").trim();
      IBF_UtilXML.outputSaxTextElement(aTransformerHandler,"lastName",mLastName);
      // check if using the generational suffix in the question configuration
      if (mConfig.getBoolean("enableSuffixGeneration"))
      {
        String mSuffixGeneration = mResponse.getText("suffixGenerational").trim();
        IBF_UtilXML.outputSaxTextElement(aTransformerHandler,"suffixGenerational",mSuffixGeneration);
      }
      // check if using the name suffix in the question configuration
      if (mConfig.getBoolean("enableSuffixName"))
      {
        String mSuffixName = mResponse.getText("suffixName").trim();
        IBF_UtilXML.outputSaxTextElement(aTransformerHandler,"suffixName",mSuffixName);
      }
      // check if using the title in the question configuration
      if (mConfig.getBoolean("enableTitle"))
      {
        String mOccupation = mResponse.getText("occupation").trim();
        IBF_UtilXML.outputSaxTextElement(aTransformerHandler,"occupation",mOccupation);
      }
      // This closes contactName. Unlike the DOM version, SAX needs an explicit close before the
      // organization is written.
      IBF_UtilXML.outputSaxEndElement(aTransformerHandler,"contactName");
      // if the organization name or division name is included in the response
      if ( (mConfig.getBoolean("enableName")) ||
           (mConfig.getBoolean("enableDivision")) )
      {
        IBF_UtilXML.outputSaxStartElement(aTransformerHandler,"organization");
        // contact organization name
        if (mConfig.getBoolean("enableName"))
        {
          String mName = mResponse.getText("name").trim();
          IBF_UtilXML.outputSaxTextElement(aTransformerHandler,"name",mName);
        }
        // contact organization division name
        if (mConfig.getBoolean("enableDivision"))
        {
          String mDivision = mResponse.getText("division").trim();
          IBF_UtilXML.outputSaxTextElement(aTransformerHandler,"division",mDivision);
        }
        // The close sits inside the same condition as the open, so the two stay paired.
        IBF_UtilXML.outputSaxEndElement(aTransformerHandler,"organization");
      }
      // contact address header
      IBF_UtilXML.outputSaxStartElement(aTransformerHandler,"addr");
      // add the country code, retrieved from the response or the US code for
      // the template's country code standard
      String mCountry = mResponse.getText("country").trim();
      // As in the DOM export, a blank country becomes the template's US code, which also selects
      // US state and postal tags.
      if (mCountry.length() == 0)
      {
        mCountry = IBF_UtilCountryList.getUSCodeForStandard(getTemplateItem().getTemplateCountryCodeStandard());
      }
      IBF_UtilXML.outputSaxTextElement(aTransformerHandler,"countryCode",mCountry);
      // contact information address information
      String mStreetLine1 = mResponse.getText("line1").trim();
      IBF_UtilXML.outputSaxTextElement(aTransformerHandler,"streetAddressLine1",mStreetLine1);
      String mStreetLine2 = mResponse.getText("line2").trim();
      IBF_UtilXML.outputSaxTextElement(aTransformerHandler,"streetAddressLine2",mStreetLine2);
      String mCity = mResponse.getText("city").trim();
      IBF_UtilXML.outputSaxTextElement(aTransformerHandler,"city",mCity);
      // determine if this is a US country that requires special State and
      // Postal Code tags
      boolean mCountryUS = IBF_UtilCountryList.isUSCountryCode(mCountry);
      String mState = mResponse.getText("state").trim();
      addXMLElementDataSAXStateProvince(aTransformerHandler,mState,mCountryUS);
      String mPostalCode = mResponse.getText("zipCode").trim();
      addXMLElementDataSAXPostalCode(aTransformerHandler,mPostalCode,mCountryUS);
      // The address is closed before phone and fax are written, so those become siblings of addr
      // rather than children.
      IBF_UtilXML.outputSaxEndElement(aTransformerHandler,"addr");
      // check if using the telephone in the question configuration
      if (mConfig.getBoolean("enableTelephone"))
      {
        // contact information telephone
        String mPhone = mResponse.getText("telephone").trim();
        addXMLElementDataSAXPhoneNumber(aTransformerHandler,"phone",mPhone,mCountryUS);
      }
      // check if using the FAX in the question configuration
      if (mConfig.getBoolean("enableFax"))
      {
        // contact information FAX
        String mFax = mResponse.getText("fax").trim();
        addXMLElementDataSAXPhoneNumber(aTransformerHandler,"fax",mFax,mCountryUS);
      }
      // check if using the email address in the question configuration
      if (mConfig.getBoolean("enableEmail"))
      {
        // contact information email
        String mEmail = mResponse.getText("email").trim();
        IBF_UtilXML.outputSaxTextElement(aTransformerHandler,"email",mEmail);
      }
      // check if using the reference numbers in the question configuration
      if (mConfig.getBoolean("enableReferenceNumbers"))
      {
        // The wrapper is opened and closed whenever the master flag is on, even when no individual
        // reference number is enabled.
        IBF_UtilXML.outputSaxStartElement(aTransformerHandler,"referenceNumbers");
        if (mConfig.getBoolean("enableFEI"))
        {
          String mFEI = mResponse.getText("FEI").trim();
          IBF_UtilXML.outputSaxTextElement(aTransformerHandler,"fei",mFEI);
        }
        if (mConfig.getBoolean("enableCFN"))
        {
          String mCFN = mResponse.getText("CFN").trim();
          IBF_UtilXML.outputSaxTextElement(aTransformerHandler,"cfn",mCFN);
        }
        if (mConfig.getBoolean("enableDUNS"))
        {
          String mDUNS = mResponse.getText("DUNS").trim();
          IBF_UtilXML.outputSaxTextElement(aTransformerHandler,"duns",mDUNS);
        }
        if (mConfig.getBoolean("enableRegistration"))
        {
          String mRegistration = mResponse.getText("registration").trim();
          IBF_UtilXML.outputSaxTextElement(aTransformerHandler,"registration",mRegistration);
        }
        if (mConfig.getBoolean("enableOwner"))
        {
          String mOwner = mResponse.getText("owner").trim();
          IBF_UtilXML.outputSaxTextElement(aTransformerHandler,"owner",mOwner);
        }
        IBF_UtilXML.outputSaxEndElement(aTransformerHandler,"referenceNumbers");
      }
    }
    // This closes the element opened at the start of the method, whether or not data was written.
    IBF_UtilXML.outputSaxEndElement(aTransformerHandler,getQuestionXMLName());
  }

  /**
   * The engine overrides the parent method and contains the data structure
   * information for this contact email  address question type.
   * <p>
   * 
   * @return String data structure information
   */
  public String
    getQuestionDataStructureText()
  {
    // Each part is appended with a leading ", ", so the text begins "Lengths:, Title Name="
    // followed by the configured length.
    String mResult = "Lengths:";
    IBF_UtilProperties mConfig = getConfig();
    mResult = mResult + ", Title Name=" + mConfig.getText("lengthTitleName");
    mResult = mResult + ", First Name=" + mConfig.getText("lengthFirstName");
    mResult = mResult + ", Middle Name=" + mConfig.getText("lengthMiddleName");
    mResult = mResult + ", Last Name=" + mConfig.getText("lengthLastName");
    // check if using the generational suffix in the question configuration
    if (mConfig.getBoolean("enableSuffixGeneration"))
    {
      // The suffix lengths are read from keys that initConfigProperties does not set.
      mResult = mResult + ", Suffix=" + mConfig.getText("lengthSuffixGeneration");
    }
    // check if using the name suffix in the question configuration
    if (mConfig.getBoolean("enableSuffixName"))
    {
      mResult = mResult + ", Degree=" + mConfig.getText("lengthSuffixName");
    }
    // check if using the title in the question configuration
    if (mConfig.getBoolean("enableTitle"))
    {
      // Occupation reports the lengthTitle setting.
      mResult = mResult + ", Occupation=" + mConfig.getText("lengthTitle");
    }
    // check if using the email address in the question configuration
    if (mConfig.getBoolean("enableEmail"))
    {
      mResult = mResult + ", Email=" + mConfig.getText("lengthEmail");
    }
    // contact organization name
    if (mConfig.getBoolean("enableName"))
    {
      mResult = mResult + ", Organization Name=" + mConfig.getText("lengthName");
    }
    // contact organization division name
    if (mConfig.getBoolean("enableDivision"))
    {
      mResult = mResult + ", Division=" + mConfig.getText("lengthDivision");
    }
    if (mConfig.getBoolean("enableCountry"))
    {
      // the country is exported as a 2 character country code
      mResult = mResult + ", Country=2";
    }
    // contact information address information
    mResult = mResult + ", Address Line 1=" + mConfig.getText("lengthAddressLine1");
    mResult = mResult + ", Address Line 2=" + mConfig.getText("lengthAddressLine2");
    mResult = mResult + ", City=" + mConfig.getText("lengthCity");
    // The state is fixed at 2 characters. The province length comes from the configuration.
    mResult = mResult + ", State/Province (State=2 or Province=" + mConfig.getText("lengthProvince") + ")";
    // contact information zip code may be US formatted
    mResult = mResult + ", Zip/Postal Code (US Zip Code=5 Zip Extension=4 or International Postal Code=10)";
    // check if using the reference numbers in the question configuration
    if (mConfig.getBoolean("enableReferenceNumbers"))
    {
      if (mConfig.getBoolean("enableFEI"))
      {
        // These fixed reference lengths must stay in step with the maximum lengths passed to
        // validatePlainText in setElementData.
        mResult = mResult + ", FEI=10";
      }
      if (mConfig.getBoolean("enableCFN"))
      {
        mResult = mResult + ", CFN=7";
      }
      if (mConfig.getBoolean("enableDUNS"))
      {
        mResult = mResult + ", DUNS=9";
      }
      if (mConfig.getBoolean("enableRegistration"))
      {
        mResult = mResult + ", Registration=10";
      }
      if (mConfig.getBoolean("enableOwner"))
      {
        mResult = mResult + ", Owner=10";
      }
    }
    // check if using the telephone in the question configuration
    if (mConfig.getBoolean("enableTelephone"))
    {
      // The telephone description includes an extension. The fax description below does not.
      mResult = mResult + ", Phone (US Area Code=3, Exchange=3, Number=4, Extension=4 or International Number=16, Extension=4)";
    }
    // check if using the FAX in the question configuration
    if (mConfig.getBoolean("enableFax"))
    {
      mResult = mResult + ", Fax (US Area Code=3, Exchange=3, Number=4 or International Number=16)";
    }
    return(mResult);
  }
}
