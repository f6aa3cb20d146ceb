/*
 * Holds one establishment address answer as text entries in a response property set, with a config
 * property set deciding which optional fields exist and which are required. initConfigProperties
 * writes the config defaults and initResponseProperties creates empty response keys for the fields
 * that config enables, so the config has to be filled first. Imported values arrive through
 * setElementData, keyed by the sub-element names that addToDataElementList produces.
 * checkMissingDataStatus judges whether a required answer is complete. The DOM and SAX writers
 * emit the same element tree from the output response, writing USA when the country is empty. The
 * same enable flags gate the description list, element list, constraints, XML output and structure
 * summary, so a new field has to be added to each of these in step.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilCountryList;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import java.util.ArrayList;
import java.util.logging.Logger;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Works only through the inherited accessors getConfig, getResponse and getOutputResponse, plus
 * inherited validators and XML helpers; every method below re-reads the "enable…" and "require…"
 * flags from config on each call rather than caching them.
 */
public class IBF_QuestionDataEstablishmentAddress extends IBF_QuestionData
{
	/**
	 * Default width handed to getStandardTableColumnSize when the table column for this question
	 * is sized.
	 */
	private static final int DEFAULT_COLUMN_WIDTH = 30;

	/**
	 * The logger is looked up by SUB_Main's class name, so its messages go to that shared logger
	 * and its handlers rather than to one named after this class.
	 */
	private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());
    
	public IBF_QuestionDataEstablishmentAddress()
	{
		// Logs at info level every time an instance is created.
		LOGGER.info("In IBF_QuestionDataEstablishmentAddress");
	}
	
	/**
	 * Returns true only when the question is visible, a response is required and not overridden,
	 * and at least one mandatory field is empty. Each later check is guarded by !mResult, so the
	 * first empty field found decides the answer and the remaining fields are not examined.
	 */
	public boolean checkMissingDataStatus()
	{
		boolean mResult = false;
		if (getQuestionVisibleStatus())
		{
			IBF_UtilProperties mResponse = getResponse();
			IBF_UtilProperties mConfig = getConfig();
			// With the default config responseRequired is "N", so this block is skipped and the
			// method returns false even when every field is blank.
			if ((mConfig.getBoolean("responseRequired")) && (!getRequiredOverrideStatus()))
			{
				// The name is mandatory whenever this block runs; no enable or require flag
				// applies to it.
				mResult = (mResponse.getText("name").length() == 0);
				// Optional fields such as division count only when both their enable flag and
				// their require flag are set; an enabled but not required division may stay empty.
				if ((!mResult) && (mConfig.getBoolean("enableDivision")) && (mConfig.getBoolean("requireDivision")))
				{
					mResult = (mResponse.getText("division").length() == 0);
				}
				if ((!mResult) && (mConfig.getBoolean("enableEmail")) && (mConfig.getBoolean("requireEmail")))
				{
					mResult = (mResponse.getText("email").length() == 0);
				}
				/*
				There is no separate setting to control whether or not Country is required;
				when Country is enabled it must be present. An empty Country is written as USA on output.
				*/
				if ((!mResult) && (mConfig.getBoolean("enableCountry")))
				{
					mResult = (mResponse.getText("country").length() == 0);
				}
				if ((!mResult) && (mConfig.getBoolean("enableTelephone")) && (mConfig.getBoolean("requireTelephone")))
				{
					mResult = (mResponse.getText("telephone").length() == 0);
				}
				if ((!mResult) && (mConfig.getBoolean("enableFax")) && (mConfig.getBoolean("requireFax")))
				{
					mResult = (mResponse.getText("fax").length() == 0);
				}
				if (!mResult)
				{
					mResult = (mResponse.getText("line1").length() == 0);
				}
				if (!mResult)
				{
					mResult = (mResponse.getText("city").length() == 0);
				}
				// State is demanded only for US addresses, and an empty country counts as US here,
				// matching the USA default used on output. For example, country "" means an empty
				// state makes the result true; a country that isUSCountryCode rejects skips the
				// state check entirely.
				if (((mResponse.getText("country").length() == 0) ||
						(IBF_UtilCountryList.isUSCountryCode(mResponse.getText("country")))) && (!mResult))
				{
					mResult = (mResponse.getText("state").length() == 0);
				}
				// The postal code is checked for every country, US or not.
				if (!mResult)
				{
					mResult = (mResponse.getText("zipCode").length() == 0);
				}
				// Reference numbers count only under the master enableReferenceNumbers flag, and
				// each one also needs its own enable and require flags; with the master flag off,
				// a set requireFEI has no effect.
				if (mConfig.getBoolean("enableReferenceNumbers"))
				{
					if ((!mResult) && (mConfig.getBoolean("enableFEI")) && (mConfig.getBoolean("requireFEI")))
					{
						mResult = (mResponse.getText("FEI").length() == 0);
					}
					if ((!mResult) && (mConfig.getBoolean("enableCFN")) && (mConfig.getBoolean("requireCFN")))
					{
						mResult = (mResponse.getText("CFN").length() == 0);
					}
					if ((!mResult) && (mConfig.getBoolean("enableDUNS")) && (mConfig.getBoolean("requireDUNS")))
					{
						mResult = (mResponse.getText("DUNS").length() == 0);
					}
					if ((!mResult) && (mConfig.getBoolean("enableRegistration")) && (mConfig.getBoolean("requireRegistration")))
					{
						mResult = (mResponse.getText("registration").length() == 0);
					}
					if ((!mResult) && (mConfig.getBoolean("enableOwner")) && (mConfig.getBoolean("requireOwner")))
					{
						mResult = (mResponse.getText("owner").length() == 0);
					}
				}
			}
		}
		return mResult;
	}

	/**
	 * Clears the response and recreates every key this question can hold as an empty string, so
	 * callers start from a known blank state. Optional fields get a key only when config enables
	 * them, so initConfigProperties, or a loaded config, must already be in place.
	 */
	public void initResponseProperties()
	{
		IBF_UtilProperties mResponse = getResponse();
		IBF_UtilProperties mConfig = getConfig();
		mResponse.clear();
		mResponse.setText("name","");
		if (mConfig.getBoolean("enableDivision"))
		{
			mResponse.setText("division","");
		}
		if (mConfig.getBoolean("enableEmail"))
		{
			mResponse.setText("email","");
		}
		if (mConfig.getBoolean("enableCountry"))
		{
			mResponse.setText("country","");
		}
		mResponse.setText("line1","");
		mResponse.setText("line2","");
		mResponse.setText("city","");
		mResponse.setText("state","");
		mResponse.setText("zipCode","");
		// Reference keys are created only when both the master flag and the individual flag are
		// on, mirroring the checks in checkMissingDataStatus.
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
	 * Clears the config and writes the defaults for a new question. Labels and lengths are copied
	 * from the application-wide properties at this moment, and the flags are stored as "Y"/"N"
	 * text that the other methods read back through getBoolean.
	 */
	public void initConfigProperties()
	{
		IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
		IBF_UtilProperties mConfig = getConfig();
		mConfig.clear();
		mConfig.setText("questionTypeCode","ESTABLISHMENT_ADDRESS");
		mConfig.setText("questionText","");
		mConfig.setText("enabledStatus","Y");
		mConfig.setText("duplicateStatus","Y");
		mConfig.setText("tabularDataIDStatus","N");
		mConfig.setText("enableEditorDialog","Y");
		// The name's label and maximum length come from shared application properties, so one
		// change there applies to every newly created address question.
		mConfig.setText("labelName",mAppProperties.getText("label_addr_org"));
		mConfig.setText("lengthName",mAppProperties.getText("length_addr_org"));
		mConfig.setText("alignmentName","0");
		// By default the division and fax fields are enabled but optional, while email and
		// telephone are enabled and required; the require flags only matter once responseRequired
		// is set.
		mConfig.setText("enableDivision","Y");
		mConfig.setText("requireDivision","N");
		mConfig.setText("labelDivision",mAppProperties.getText("label_addr_division"));
		mConfig.setText("lengthDivision",mAppProperties.getText("length_addr_division"));
		mConfig.setText("enableEmail","Y");
		mConfig.setText("requireEmail","Y");
		mConfig.setText("lengthEmail",mAppProperties.getText("length_contact_email"));
		// Country has an enable flag but no require flag, which is why the completeness check
		// treats an enabled country as always required.
		mConfig.setText("enableCountry","Y");
		mConfig.setText("lengthAddressLine1",mAppProperties.getText("length_addr_street1"));
		mConfig.setText("lengthAddressLine2",mAppProperties.getText("length_addr_street2"));
		mConfig.setText("lengthCity",mAppProperties.getText("length_addr_city"));
		mConfig.setText("lengthProvince",mAppProperties.getText("length_addr_province"));
		// All reference numbers are off by default. Turning on only the master flag still adds no
		// reference field, because every one also needs its own enable flag.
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
		mConfig.setText("enableTelephone","Y");
		mConfig.setText("requireTelephone","Y");
		mConfig.setText("enableFax","Y");
		mConfig.setText("requireFax","N");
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
		// The default "N" makes the whole question optional, regardless of the individual require
		// flags above.
		mConfig.setText("responseRequired","N");
		mConfig.setText("responseRequiredOverride","N");
		mConfig.setText("visibleStatus","Y");
		mConfig.setText("importStatus","N");
		mConfig.setText("reportPrintStatus","V");
		mConfig.setText("xmlOutputStatus","E");
	}
	
	/**
	 * Delegates to the inherited sizing helper, with 30 as the fallback width.
	 */
	public int getTableColumnSize()
	{
		return getStandardTableColumnSize(DEFAULT_COLUMN_WIDTH);
	}

	/**
	 * The table cell shows only the establishment name, not the rest of the address.
	 */
	public String getTableDisplay()
	{
		IBF_UtilProperties mResponse = getResponse();
		return mResponse.getText("name");
	}

	/**
	 * Returns true unconditionally, so this question type is always treated as able to carry data.
	 */
	public boolean canContainData()
	{
		return true;
	}
	
	public int getRuleSourceType()
	{
		return RULE_SOURCE_TYPE_COMPLEX;
	}

	public int getRuleConditionType()
	{
		return RULE_CONDITION_TYPE_SINGLE;
	}
	
	/**
	 * The rule conditions come from the shared IBF_Options instance, using the fixed set selector
	 * 2 and "53".
	 */
	public IBF_OptionSet getRuleExpressionConditions()
	{
		IBF_Options mOptions = IBF_Options.getInstance();
		return mOptions.getOptionSet(2, "53");
	}

	/**
	 * Appends one readable description per field, in the same order and under the same enable
	 * flags as addToDataElementList: name, division, email, country, address lines, city, state,
	 * postal code, telephone, fax, then reference numbers.
	 */
	public void addToDataDescTextList(ArrayList aDataDescTextList)
	{
		IBF_UtilProperties mConfig = getConfig();
		String mDescName = getQuestionShortText();
		// Only name and division use configurable labels; every other description is fixed text
		// joined with the question's short text.
		aDataDescTextList.add(getFullDescName(mDescName,mConfig.getText("labelName")));
		if (mConfig.getBoolean("enableDivision"))
		{
			aDataDescTextList.add(getFullDescName(mDescName,mConfig.getText("labelDivision")));
		}
		if (mConfig.getBoolean("enableEmail"))
		{
			aDataDescTextList.add(getFullDescName(mDescName,"Email"));
		}
		if (mConfig.getBoolean("enableCountry"))
		{
			aDataDescTextList.add(getFullDescName(mDescName,"Country"));
		}
		aDataDescTextList.add(getFullDescName(mDescName,"Address Line 1"));
		aDataDescTextList.add(getFullDescName(mDescName,"Address Line 2"));
		aDataDescTextList.add(getFullDescName(mDescName,"City"));
		aDataDescTextList.add(getFullDescName(mDescName,"State, Province, or Territory"));
		aDataDescTextList.add(getFullDescName(mDescName,"Post Office or Zip Code"));
		if (mConfig.getBoolean("enableTelephone"))
		{
			aDataDescTextList.add(getFullDescName(mDescName,"Telephone Number"));
		}
		if (mConfig.getBoolean("enableFax"))
		{
			aDataDescTextList.add(getFullDescName(mDescName,"Fax Number"));
		}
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
	 * Adds nothing unless the question's import status is on. The sub-element names added here are
	 * the ones that setElementData and getContraintList match, ignoring case, so a rename has to
	 * be made in all three places.
	 */
	public void addToDataElementList(ArrayList aDataElementList)
	{
		if (getQuestionImportStatus())
		{
			IBF_UtilProperties mConfig = getConfig();
			String mXMLName = getQuestionXMLName();
			aDataElementList.add(getFullElementName(mXMLName,"establishmentName"));
			if (mConfig.getBoolean("enableDivision"))
			{
				aDataElementList.add(getFullElementName(mXMLName,"divisionName"));
			}
			if (mConfig.getBoolean("enableEmail"))
			{
				aDataElementList.add(getFullElementName(mXMLName,"emailAddress"));
			}
			if (mConfig.getBoolean("enableCountry"))
			{
				aDataElementList.add(getFullElementName(mXMLName,"countryName"));
			}
			aDataElementList.add(getFullElementName(mXMLName,"addressLine1"));
			aDataElementList.add(getFullElementName(mXMLName,"addressLine2"));
			aDataElementList.add(getFullElementName(mXMLName,"addressCity"));
			// One element name carries either a US state or a foreign province; which one it holds
			// is decided by the country when the value is validated and written.
			aDataElementList.add(getFullElementName(mXMLName,"addressState")); // Same for State or Province.
			aDataElementList.add(getFullElementName(mXMLName,"addressPostalCode"));
			if (mConfig.getBoolean("enableTelephone"))
			{
				aDataElementList.add(getFullElementName(mXMLName,"telephoneNumber"));
			}
			if (mConfig.getBoolean("enableFax"))
			{
				aDataElementList.add(getFullElementName(mXMLName,"faxNumber"));
			}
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
	 * Returns the constraints for one sub-element: a field-specific constraint first, then a
	 * required constraint when that field is mandatory. A name that matches no branch yields an
	 * empty list.
	 */
	public ArrayList getContraintList(int aIndex, String aElementName)
	{
		IBF_UtilProperties mConfig = getConfig();
		ArrayList mConstraintList = new ArrayList();
		String mSubElementName = getSubElementName(aElementName);
		// Name, division, email, telephone, fax and the reference numbers add the required
		// constraint only when their require flag is set.
		if (mSubElementName.equalsIgnoreCase("establishmentName"))
		{
			addEstablishmentNameConstraint(mConstraintList);
			if (mConfig.getBoolean("requireName"))
			{
				addRequiredConstraint(mConstraintList);
			}
		}
		else if (mSubElementName.equalsIgnoreCase("divisionName"))
		{
			addDivisionNameConstraint(mConstraintList);
			if (mConfig.getBoolean("requireDivision"))
			{
				addRequiredConstraint(mConstraintList);
			}
		}
		else if (mSubElementName.equalsIgnoreCase("emailAddress"))
		{
			addEmailConstraint(mConstraintList);
			if (mConfig.getBoolean("requireEmail"))
			{
				addRequiredConstraint(mConstraintList);
			}
		}
		else if (mSubElementName.equalsIgnoreCase("countryName"))
		{
			addCountryConstraint(mConstraintList);
			addRequiredConstraint(mConstraintList);
		}
		else if (mSubElementName.equalsIgnoreCase("addressLine1"))
		{
			addAddressLine1Constraint(mConstraintList);
			addRequiredConstraint(mConstraintList);
		}
		else if (mSubElementName.equalsIgnoreCase("addressLine2"))
		{
			addAddressLine2Constraint(mConstraintList);
		}
		else if (mSubElementName.equalsIgnoreCase("addressCity"))
		{
			addCityConstraint(mConstraintList);
			addRequiredConstraint(mConstraintList);
		}
		else if (mSubElementName.equalsIgnoreCase("addressState"))
		{
			addStateConstraint(mConstraintList);
			addRequiredConstraint(mConstraintList);
		}
		else if (mSubElementName.equalsIgnoreCase("addressPostalCode"))
		{
			addZipcodeConstraint(mConstraintList);
			addRequiredConstraint(mConstraintList);
		}
		else if (mSubElementName.equalsIgnoreCase("telephoneNumber"))
		{
			addTelephoneConstraint(mConstraintList);
			if (mConfig.getBoolean("requireTelephone"))
			{
				addRequiredConstraint(mConstraintList);
			}
		}
		else if (mSubElementName.equalsIgnoreCase("faxNumber"))
		{
			addFaxConstraint(mConstraintList);
			if (mConfig.getBoolean("requireFax"))
			{
				addRequiredConstraint(mConstraintList);
			}
		}
		// The reference-number tests are separate ifs rather than part of the else-if chain, but
		// the names are all distinct, so at most one branch matches any given element.
		if (mSubElementName.equalsIgnoreCase("fei"))
		{
			addFEIConstraint(mConstraintList);
			if (mConfig.getBoolean("requireFEI"))
			{
				addRequiredConstraint(mConstraintList);
			}
		}
		if (mSubElementName.equalsIgnoreCase("cfn"))
		{
			addCFNConstraint(mConstraintList);
			if (mConfig.getBoolean("requireCFN"))
			{
				addRequiredConstraint(mConstraintList);
			}
		}
		if (mSubElementName.equalsIgnoreCase("duns"))
		{
			addDUNSConstraint(mConstraintList);
			if (mConfig.getBoolean("requireDUNS"))
			{
				addRequiredConstraint(mConstraintList);
			}
		}
		if (mSubElementName.equalsIgnoreCase("registration"))
		{
			addRegistrationConstraint(mConstraintList);
			if (mConfig.getBoolean("requireRegistration"))
			{
				addRequiredConstraint(mConstraintList);
			}
		}
		if (mSubElementName.equalsIgnoreCase("owner"))
		{
			addOwnerConstraint(mConstraintList);
			if (mConfig.getBoolean("requireOwner"))
			{
				addRequiredConstraint(mConstraintList);
			}
		}
		return mConstraintList;
	}

	/**
	 * Routes one imported value to a validator chosen by its sub-element name. The adjusted text
	 * is stored under the matching response key only when validation passes; a rejected value
	 * leaves the previous response untouched. Validity and message text are copied into the
	 * returned IBF_Result.
	 */
	public IBF_Result setElementData(String aFullElementName, String aValue)
	{
		IBF_Result mResult = new IBF_Result();
		IBF_UtilProperties mResponse = getResponse();
		IBF_UtilProperties mConfig = getConfig();
		String mSubElementName = getSubElementName(aFullElementName);
		String mDescName = getQuestionShortText();
		// The result stays null when no branch matches, and then the IBF_Result is returned
		// without setResult or setErrorDetail ever being called.
		ValidationResult mValidationResult = null;
		if (mSubElementName.equalsIgnoreCase("establishmentName"))
		{
			// The maximum length for the name comes from config, and its required flag is read
			// from requireName.
			mValidationResult = validatePlainText(aValue,
													0,
													mConfig.getInt("lengthName"),
													"0",
													"0",
													mConfig.getBoolean("requireName"),
													getFullDescName(mDescName,"Establishment Name"));
			if (mValidationResult.getValid())
			{
				mResponse.setText("name",mValidationResult.getAdjustedText());
			}
		}
		else if (mSubElementName.equalsIgnoreCase("divisionName"))
		{
			mValidationResult = validatePlainText(aValue,
													0,
													mConfig.getInt("lengthDivision"),
													"0",
													"0",
													mConfig.getBoolean("requireDivision"),
													getFullDescName(mDescName,"Division Name"));
			if (mValidationResult.getValid())
			{
				mResponse.setText("division",mValidationResult.getAdjustedText());
			}
		}
		else if (mSubElementName.equalsIgnoreCase("emailAddress"))
		{
			mValidationResult = validatePlainText(aValue,
													0,
													mConfig.getInt("lengthEmail"),
													"0",
													"0",
													mConfig.getBoolean("requireEmail"),
													getFullDescName(mDescName,"Email"));
			if (mValidationResult.getValid())
			{
				mResponse.setText("email",mValidationResult.getAdjustedText());
			}
		}
		else if (mSubElementName.equalsIgnoreCase("countryName"))
		{
			mValidationResult = validateCountry(aValue,
												mConfig.getBoolean("responseRequired"),
												getFullDescName(mDescName,"Country"));
			if (mValidationResult.getValid())
			{
				mResponse.setText("country",mValidationResult.getAdjustedText());
			}
		}
		else if (mSubElementName.equalsIgnoreCase("addressLine1"))
		{
			mValidationResult = validatePlainText(aValue,
													0,
													mConfig.getInt("lengthAddressLine1"),
													"0",
													"0",
													mConfig.getBoolean("responseRequired"),
													getFullDescName(mDescName,"Address Line 1"));
			if (mValidationResult.getValid())
			{
				mResponse.setText("line1",mValidationResult.getAdjustedText());
			}
		}
		else if (mSubElementName.equalsIgnoreCase("addressLine2"))
		{
			mValidationResult = validatePlainText(aValue,
													0,
													mConfig.getInt("lengthAddressLine2"),
													"0",
													"0",
													false,
													getFullDescName(mDescName,"Address Line 2"));
			if (mValidationResult.getValid())
			{
				mResponse.setText("line2",mValidationResult.getAdjustedText());
			}
		}
		else if (mSubElementName.equalsIgnoreCase("addressCity"))
		{
			mValidationResult = validatePlainText(aValue,
													0,
													mConfig.getInt("lengthCity"),
													"0",
													"0",
													mConfig.getBoolean("responseRequired"),
													getFullDescName(mDescName,"City"));
			if (mValidationResult.getValid())
			{
				mResponse.setText("city",mValidationResult.getAdjustedText());
			}
		}
		else if (mSubElementName.equalsIgnoreCase("addressState"))
		{
			mValidationResult = validateState(aValue,
												mConfig.getBoolean("responseRequired"),
												getFullDescName(mDescName,"State, Province, or Territory"));
			if (mValidationResult.getValid())
			{
				mResponse.setText("state",mValidationResult.getAdjustedText());
			}
		}
		else if (mSubElementName.equalsIgnoreCase("addressPostalCode"))
		{
			mValidationResult = validateZipCode(aValue,
												mConfig.getBoolean("responseRequired"),
												getFullDescName(mDescName,"Post Office or Zip Code"));
			if (mValidationResult.getValid())
			{
				mResponse.setText("zipCode",mValidationResult.getAdjustedText());
			}
		}
		else if (mSubElementName.equalsIgnoreCase("telephoneNumber"))
		{
			// Telephone and fax share validatePhone and differ only in the second argument, true
			// here and false for fax, and in which require flag they pass.
			mValidationResult = validatePhone(aValue,
											true,
											mConfig.getBoolean("requireTelephone"),
											getFullDescName(mDescName,"Telephone Number"));
			if (mValidationResult.getValid())
			{
				mResponse.setText("telephone",mValidationResult.getAdjustedText());
			}
		}
		else if (mSubElementName.equalsIgnoreCase("faxNumber"))
		{
			mValidationResult = validatePhone(aValue,
											false,
											mConfig.getBoolean("requireFax"),
											getFullDescName(mDescName,"Fax Number"));
			if (mValidationResult.getValid())
			{
				mResponse.setText("fax",mValidationResult.getAdjustedText());
			}
		}
		else if (mSubElementName.equalsIgnoreCase("fei"))
		{
			// The third argument for each reference number matches the length reported for it by
			// getQuestionDataStructureText: 10 for FEI, 7 for CFN, 9 for DUNS, and 10 for
			// registration and owner.
			mValidationResult = validatePlainText(aValue,
													10,
													10,
													"1",
													"0",
													mConfig.getBoolean("requireFEI"),
													getFullDescName(mDescName,"FDA Establishment Identifier (FEI)"));
			if (mValidationResult.getValid())
			{
				mResponse.setText("FEI",mValidationResult.getAdjustedText());
			}
		}
		else if (mSubElementName.equalsIgnoreCase("cfn"))
		{
			mValidationResult = validatePlainText(aValue,
													5,
													7,
													"1",
													"0",
													mConfig.getBoolean("requireCFN"),
													getFullDescName(mDescName,"Central File Number (CFN)"));
			if (mValidationResult.getValid())
			{
				mResponse.setText("CFN",mValidationResult.getAdjustedText());
			}
		}
		else if (mSubElementName.equalsIgnoreCase("duns"))
		{
			mValidationResult = validatePlainText(aValue,
													9,
													9,
													"1",
													"0",
													mConfig.getBoolean("requireDUNS"),
													getFullDescName(mDescName,"D&B D-U-N-S Number"));
			if (mValidationResult.getValid())
			{
				mResponse.setText("DUNS",mValidationResult.getAdjustedText());
			}
		}
		else if (mSubElementName.equalsIgnoreCase("registration"))
		{
			mValidationResult = validatePlainText(aValue,
													0,
													10,
													"0",
													"1",
													mConfig.getBoolean("requireRegistration"),
													getFullDescName(mDescName,"Registration Number"));
			if (mValidationResult.getValid())
			{
				mResponse.setText("registration",mValidationResult.getAdjustedText());
			}
		}
		else if (mSubElementName.equalsIgnoreCase("owner"))
		{
			mValidationResult = validatePlainText(aValue,
													0,
													10,
													"0",
													"1",
													mConfig.getBoolean("requireOwner"),
													getFullDescName(mDescName,"Owner/Operator Number"));
			if (mValidationResult.getValid())
			{
				mResponse.setText("owner",mValidationResult.getAdjustedText());
			}
		}
		// A null result means the element name matched no field.
		if (mValidationResult != null)
		{
			mResult.setResult(mValidationResult.getValid());
			mResult.setErrorDetail(mValidationResult.getMessageText());
		}
		return mResult;
	}

	/**
	 * The question element is always created, so a question without data still shows up as an
	 * empty element. The fields come from getOutputResponse, not getResponse, and each value is
	 * trimmed before it is written.
	 */
	public void addXMLElementDataDOM(Document aOutputDevice, Element aParentElement)
	{
		Element mQuestionElement = IBF_UtilXML.createElement(aOutputDevice,aParentElement,getQuestionXMLName());
		if (containsData())
		{
			IBF_UtilProperties mResponse = getOutputResponse();
			IBF_UtilProperties mConfig = getConfig();
			// Name and division are grouped under organization, and the address parts under addr;
			// phone, fax, email and referenceNumbers are then added directly under the question
			// element.
			Element mOrganizationElement = IBF_UtilXML.createElement(aOutputDevice,mQuestionElement,"organization");
			String mName = mResponse.getText("name").trim();
			IBF_UtilXML.createTextElement(aOutputDevice,mOrganizationElement,"name",mName);
			if (mConfig.getBoolean("enableDivision"))
			{
				String mDivision = mResponse.getText("division").trim();
				IBF_UtilXML.createTextElement(aOutputDevice,mOrganizationElement,"division",mDivision);
			}
			Element mAddressElement = IBF_UtilXML.createElement(aOutputDevice,mQuestionElement,"addr");
			String mCountry = mResponse.getText("country").trim();
			// A blank country is written as "USA", and that substituted value is also what
			// isUSCountryCode checks below, so blank and explicit values pass through the same
			// test.
			if (mCountry.length() == 0)
			{
				mCountry = "USA";
			}
			IBF_UtilXML.createTextElement(aOutputDevice,mAddressElement,"countryCode",mCountry);
			String mStreetLine1 = mResponse.getText("line1").trim();
			IBF_UtilXML.createTextElement(aOutputDevice,mAddressElement,"streetAddressLine1",mStreetLine1);
			String mStreetLine2 = mResponse.getText("line2").trim();
			IBF_UtilXML.createTextElement(aOutputDevice,mAddressElement,"streetAddressLine2",mStreetLine2);
			String mCity = mResponse.getText("city").trim();
			IBF_UtilXML.createTextElement(aOutputDevice,mAddressElement,"city",mCity);
			// The US flag is worked out once from the final country value and passed to the
			// state/province, postal code and phone helpers, so all of them format consistently
			// for one country.
			boolean mCountryUS = IBF_UtilCountryList.isUSCountryCode(mCountry);
			String mState = mResponse.getText("state").trim();
			addXMLElementDataDOMStateProvince(aOutputDevice,mAddressElement,mState,mCountryUS);
			String mPostalCode = mResponse.getText("zipCode").trim();
			addXMLElementDataDOMPostalCode(aOutputDevice,mAddressElement,mPostalCode,mCountryUS);
			if (mConfig.getBoolean("enableTelephone"))
			{
				String mPhone = mResponse.getText("telephone").trim();
				addXMLElementDataDOMPhoneNumber(aOutputDevice,mQuestionElement,"phone",mPhone,mCountryUS);
			}
			if (mConfig.getBoolean("enableFax"))
			{
				String mFax = mResponse.getText("fax").trim();
				addXMLElementDataDOMPhoneNumber(aOutputDevice,mQuestionElement,"fax",mFax,mCountryUS);
			}
			if (mConfig.getBoolean("enableEmail"))
			{
				String mEmail = mResponse.getText("email").trim();
				IBF_UtilXML.createTextElement(aOutputDevice,mQuestionElement,"email",mEmail);
			}
			if (mConfig.getBoolean("enableReferenceNumbers"))
			{
				// With the master flag on, the referenceNumbers container is written even if none
				// of the individual reference flags are set, which leaves an empty element.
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
	 * Produces the same tree as addXMLElementDataDOM, but as a stream of SAX events, so every
	 * start event must be matched by an end event in nesting order. Moving a field means moving
	 * its start and end calls together.
	 */
	public void addXMLElementDataSAX(TransformerHandler aTransformerHandler)
			throws SAXException
	{
		// Runs whether or not the question contains data, and is paired with the end event at the
		// bottom of the method, which uses the same question XML name.
		outputXMLElementDataSAX(aTransformerHandler,getQuestionXMLName());
		if (containsData())
		{
			IBF_UtilProperties mResponse = getOutputResponse();
			IBF_UtilProperties mConfig = getConfig();
			IBF_UtilXML.outputSaxStartElement(aTransformerHandler,"organization");
			String mName = mResponse.getText("name").trim();
			IBF_UtilXML.outputSaxTextElement(aTransformerHandler,"name",mName);
			if (mConfig.getBoolean("enableDivision"))
			{
				String mDivision = mResponse.getText("division").trim();
				IBF_UtilXML.outputSaxTextElement(aTransformerHandler,"division",mDivision);
			}
			// Organization must be closed before addr opens; otherwise addr would be nested inside
			// it and the output would no longer match the DOM version.
			IBF_UtilXML.outputSaxEndElement(aTransformerHandler,"organization");
			IBF_UtilXML.outputSaxStartElement(aTransformerHandler,"addr");
			String mCountry = mResponse.getText("country").trim();
			// The same USA default as in the DOM writer; both writers have to change together to
			// keep their outputs identical.
			if (mCountry.length() == 0)
			{
				mCountry = "USA";
			}
			IBF_UtilXML.outputSaxTextElement(aTransformerHandler,"countryCode",mCountry);
			String mStreetLine1 = mResponse.getText("line1").trim();
			IBF_UtilXML.outputSaxTextElement(aTransformerHandler,"streetAddressLine1",mStreetLine1);
			String mStreetLine2 = mResponse.getText("line2").trim();
			IBF_UtilXML.outputSaxTextElement(aTransformerHandler,"streetAddressLine2",mStreetLine2);
			String mCity = mResponse.getText("city").trim();
			IBF_UtilXML.outputSaxTextElement(aTransformerHandler,"city",mCity);
			boolean mCountryUS = IBF_UtilCountryList.isUSCountryCode(mCountry);
			String mState = mResponse.getText("state").trim();
			addXMLElementDataSAXStateProvince(aTransformerHandler,mState,mCountryUS);
			String mPostalCode = mResponse.getText("zipCode").trim();
			addXMLElementDataSAXPostalCode(aTransformerHandler,mPostalCode,mCountryUS);
			// Closing addr here keeps phone, fax, email and referenceNumbers as siblings of addr
			// under the question element, as in the DOM layout.
			IBF_UtilXML.outputSaxEndElement(aTransformerHandler,"addr");
			if (mConfig.getBoolean("enableTelephone"))
			{
				String mPhone = mResponse.getText("telephone").trim();
				addXMLElementDataSAXPhoneNumber(aTransformerHandler,"phone",mPhone,mCountryUS);
			}
			if (mConfig.getBoolean("enableFax"))
			{
				String mFax = mResponse.getText("fax").trim();
				addXMLElementDataSAXPhoneNumber(aTransformerHandler,"fax",mFax,mCountryUS);
			}
			if (mConfig.getBoolean("enableEmail"))
			{
				String mEmail = mResponse.getText("email").trim();
				IBF_UtilXML.outputSaxTextElement(aTransformerHandler,"email",mEmail);
			}
			if (mConfig.getBoolean("enableReferenceNumbers"))
			{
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
		// Always emitted, so the question element is closed even when containsData was false.
		IBF_UtilXML.outputSaxEndElement(aTransformerHandler,getQuestionXMLName());
	}

	public String getQuestionDataStructureText()
	{
		String mResult = "Lengths:";
		IBF_UtilProperties mConfig = getConfig();
		mResult += "Organization Name=" + mConfig.getText("lengthName");
		if (mConfig.getBoolean("enableDivision"))
		{
			mResult +=  ", Division=" + mConfig.getText("lengthDivision");
		}
		if (mConfig.getBoolean("enableEmail"))
		{
			mResult +=  ", Email=" + mConfig.getText("lengthEmail");
		}
		if (mConfig.getBoolean("enableCountry"))
		{
			mResult +=  ", Country=2";
		}
		mResult +=  ", Address Line 1=" + mConfig.getText("lengthAddressLine1");
		mResult +=  ", Address Line 2=" + mConfig.getText("lengthAddressLine2");
		mResult +=  ", City=" + mConfig.getText("lengthCity");
		mResult +=  ", State/Province (State=2 or Province=" + mConfig.getText("lengthProvince") + ")";
		mResult +=  ", Zip/Postal Code (US Zip Code=5 Zip Extension=4 or International " +
					"Postal Code=10)";
		// In this summary the reference lengths come before phone and fax, unlike the element and
		// description lists, where phone and fax come first.
		if (mConfig.getBoolean("enableReferenceNumbers"))
		{
			if (mConfig.getBoolean("enableFEI"))
			{
				mResult +=  ", FEI=10";
			}
			if (mConfig.getBoolean("enableCFN"))
			{
				mResult +=  ", CFN=7";
			}
			if (mConfig.getBoolean("enableDUNS"))
			{
				mResult +=  ", DUNS=9";
			}
			if (mConfig.getBoolean("enableRegistration"))
			{
				mResult +=  ", Registration=10";
			}
			if (mConfig.getBoolean("enableOwner"))
			{
				mResult +=  ", Owner=10";
			}
		}
		// Telephone and fax report separate US and international sizes, and only telephone lists
		// an extension for the international form.
		if (mConfig.getBoolean("enableTelephone"))
		{
			mResult +=  ", Phone (US Area Code=3, Exchange=3, Number=4, Extension=4 or " +
						"International Number=16, Extension=4)";
		}
		if (mConfig.getBoolean("enableFax"))
		{
			mResult +=  ", Fax (US Area Code=3, Exchange=3, Number=4 or " +
						"International Number=16)";
		}
		return mResult;
	}

}
