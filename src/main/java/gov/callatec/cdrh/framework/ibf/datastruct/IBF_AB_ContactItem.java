/*
 * Holds one address-book contact: trimmed name parts, suffixes, occupation title, email, comments,
 * and lists of phone and fax items, plus a link to the entry that owns it. Two lookup paths read
 * this data. getValueOf maps the integer column constants to display values. getValueByDataID
 * matches the string data ids case-insensitively and returns raw values; it takes company,
 * address, phone and fax fields from the owning entry, which it casts to IBF_AB_CompanyItem.
 * Identity rests on the code field alone through equals and hashCode, while compareTo orders
 * contacts by last name and then first name.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatPhone;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Unchecked warnings are suppressed because the raw ArrayList, List, Iterator and Comparable types
 * are used without generics.
 */
@SuppressWarnings("unchecked")
public class IBF_AB_ContactItem implements IBF_AB_Entry, Comparable
{
	/**
	 * Column ids accepted by getValueOf; any other int falls through to the empty string that
	 * method starts with.
	 */
	public static final int CONTACT_FULL_NAME_LAST_FIRST = 0;
	public static final int OCCUPATION_TITLE = 1;

	public static final int COMPANY_NAME = 2;
	public static final int COMPANY_DIVISION = 3;
	public static final int EMAIL_ADDRESS = 4;

	/**
	 * Both phone columns read only the first entry of the matching list and format it before
	 * returning.
	 */
	public static final int PHONE_NUMBER = 5;
	public static final int FAX_NUMBER = 6;

	// Data ID constants
	public static final String DATA_ID_TITLE_NAME = "CONTACT_TITLE_NAME";
	/**
	 * getValueByDataID matches each of these ids case-insensitively. The name, suffix, title and
	 * email ids read this contact's own fields, while the establishment and number ids read the
	 * owning company.
	 */
	public static final String DATA_ID_FIRST_NAME = "CONTACT_FIRST_NAME";
	public static final String DATA_ID_MIDDLE_NAME = "CONTACT_MIDDLE_NAME";
	public static final String DATA_ID_LAST_NAME = "CONTACT_LAST_NAME";
	public static final String DATA_ID_SUFFIX_GENERATION = "CONTACT_SUFFIX_GENERATION";
	public static final String DATA_ID_SUFFIX_PROFESSIONAL = "CONTACT_SUFFIX_PROFESSIONAL";
	public static final String DATA_ID_OCCUPATION_TITLE = "OCCUPATION_TITLE";
	public static final String DATA_ID_EMAIL_ADDRESS = "EMAIL_ADDRESS";
	public static final String DATA_ID_ESTABLISHMENT_NAME = "ESTABLISHMENT_NAME";
	public static final String DATA_ID_DIVISION_NAME = "DIVISION_NAME";
	public static final String DATA_ID_FEI_NUMBER = "FEI_NUMBER";
	public static final String DATA_ID_CFN_NUMBER = "CFN_NUMBER";
	public static final String DATA_ID_DUNS_NUMBER = "DUNS_NUMBER";
	public static final String DATA_ID_REGISTRATION_NUMBER = "REGISTRATION_NUMBER";
	public static final String DATA_ID_OWNER_NUMBER = "OWNER_NUMBER";

	/**
	 * Physical ids resolve against the owning company's main address and its phone and fax lists.
	 * DATA_ID_PHYSICAL itself and the county-code id match no branch in getValueByDataID, so they
	 * return an empty string.
	 */
	public static final String DATA_ID_PHYSICAL = "PHYSICAL_ADDRESS";
	public static final String DATA_ID_PHYSICAL_COUNTRY = "PHYSICAL_ADDRESS_COUNTRY_CODE";
	public static final String DATA_ID_PHYSICAL_ADDRESS_LINE1 = "PHYSICAL_ADDRESS_LINE1";
	public static final String DATA_ID_PHYSICAL_ADDRESS_LINE2 = "PHYSICAL_ADDRESS_LINE2";
	public static final String DATA_ID_PHYSICAL_CITY_NAME = "PHYSICAL_ADDRESS_CITY";
	public static final String DATA_ID_PHYSICAL_STATE_CODE = "PHYSICAL_ADDRESS_STATE_CODE";
	public static final String DATA_ID_PHYSICAL_COUNTY_CODE = "PHYSICAL_ADDRESS_COUNTY_CODE";
	public static final String DATA_ID_PHYSICAL_PROVINCE = "PHYSICAL_ADDRESS_PROVINCE";
	public static final String DATA_ID_PHYSICAL_POSTAL_CODE = "PHYSICAL_ADDRESS_POSTAL_CODE";
	public static final String DATA_ID_PHYSICAL_TELEPHONE = "PHYSICAL_ADDRESS_TELEPHONE";
	public static final String DATA_ID_PHYSICAL_FAX = "PHYSICAL_ADDRESS_FAX";

	/**
	 * Mailing address parts resolve against the owning company's mailing address, but the mailing
	 * telephone and fax read the same company lists as the physical ids. DATA_ID_MAILING and the
	 * mailing county-code id return an empty string.
	 */
	public static final String DATA_ID_MAILING = "MAILING_ADDRESS";
	public static final String DATA_ID_MAILING_COUNTRY = "MAILING_ADDRESS_COUNTRY_CODE";
	public static final String DATA_ID_MAILING_ADDRESS_LINE1 = "MAILING_ADDRESS_LINE1";
	public static final String DATA_ID_MAILING_ADDRESS_LINE2 = "MAILING_ADDRESS_LINE2";
	public static final String DATA_ID_MAILING_CITY_NAME = "MAILING_ADDRESS_CITY";
	public static final String DATA_ID_MAILING_STATE_CODE = "MAILING_ADDRESS_STATE_CODE";
	public static final String DATA_ID_MAILING_COUNTY_CODE = "MAILING_ADDRESS_COUNTY_CODE";
	public static final String DATA_ID_MAILING_PROVINCE = "MAILING_ADDRESS_PROVINCE";
	public static final String DATA_ID_MAILING_POSTAL_CODE = "MAILING_ADDRESS_POSTAL_CODE";
	public static final String DATA_ID_MAILING_TELEPHONE = "MAILING_ADDRESS_TELEPHONE";
	public static final String DATA_ID_MAILING_FAX = "MAILING_ADDRESS_FAX";

    // Contact-specific phone list
    public static final String DATA_ID_PHONE_LIST = "TELEPHONE_LIST";
    
    // Special 'shortcuts' for phone types
    public static final String DATA_ID_PHONE_HOME = "TELEPHONE_HOME";
    public static final String DATA_ID_PHONE_WORK = "TELEPHONE_WORK";
    public static final String DATA_ID_PHONE_CELL = "TELEPHONE_CELL";
    public static final String DATA_ID_PHONE_OTHER = "TELEPHONE_OTHER";
    
    // Contact-specific fax list
    public static final String DATA_ID_FAX_LIST = "FAX_LIST";

    // Special 'shortcuts' for fax types
    public static final String DATA_ID_FAX_HOME = "FAX_HOME";
    public static final String DATA_ID_FAX_WORK = "FAX_WORK";
    public static final String DATA_ID_FAX_CELL = "FAX_CELL";
    public static final String DATA_ID_FAX_OTHER= "FAX_OTHER";
	
		
	/**
	 * Sole key for equals and hashCode. It starts empty, and setCode stores its argument
	 * untrimmed, so it can become null.
	 */
	private String code = "";
	/**
	 * These text fields start empty and their setters trim before storing, so they stay non-null;
	 * compareTo relies on that for lastName and firstName.
	 */
	private String titleName = "";
	private String firstName = "";
	private String middleName = "";
	private String lastName = "";
	private String generationalSuffix = "";
	private String generationalSuffixOtherText = "";
	private String professionalSuffix = "";
	private String occupationTitle = "";
	/**
	 * Unlike the other text fields, setEmailAddress stores its argument exactly as passed, without
	 * trimming, so it may hold null.
	 */
	private String emailAddress = "";

	/**
	 * Both lists hold IBF_AB_PhoneItem elements. getValueOf and the location lookups call size or
	 * iterate on them and cast every element to that type, so neither list may be null.
	 */
	private ArrayList phoneList = new ArrayList();
	private ArrayList faxList = new ArrayList();
	private String comments = "";
	/**
	 * Parent entry. Every company and address lookup casts it to IBF_AB_CompanyItem, so it must be
	 * that type, and getValueByDataID also needs it to be non-null.
	 */
	private IBF_AB_Entry owningBookEntry;

	public IBF_AB_ContactItem()
	{
	}

	public String getCode()
	{
		return code;
	}

	/**
	 * Trims before storing, so a null argument throws NullPointerException. The equality check
	 * only skips an assignment that would not change the value; the other trimming setters work
	 * the same way.
	 */
	public void setTitleName(String aTitleName)
	{
		String mTitleName = aTitleName.trim();
		if (!this.titleName.equals(mTitleName))
		{
			this.titleName = mTitleName;
		}
	}

	public String getTitleName()
	{
		return this.titleName;
	}

	public void setFirstName(String aFirstName)
	{
		String mFirstName = aFirstName.trim();
		if (!this.firstName.equals(mFirstName))
		{
			this.firstName = mFirstName;
		}
	}

	public String getFirstName()
	{
		return this.firstName;
	}

	public void setMiddleName(String aMiddleName)
	{
		String mMiddleName = aMiddleName.trim();
		if (!this.middleName.equals(mMiddleName))
		{
			this.middleName = mMiddleName;
		}
	}

	public String getMiddleName()
	{
		return this.middleName;
	}

	public void setLastName(String aLastName)
	{
		String mLastName = aLastName.trim();
		if (!this.lastName.equals(mLastName))
		{
			this.lastName = mLastName;
		}
	}

	public String getLastName()
	{
		return this.lastName;
	}

	public void setGenerationalSuffix(String aGenerationalSuffix)
	{
		String mGenerationalSuffix = aGenerationalSuffix.trim();
		if (!this.generationalSuffix.equals(mGenerationalSuffix))
		{
			this.generationalSuffix = mGenerationalSuffix;
		}
	}

	public String getGenerationalSuffix()
	{
		return this.generationalSuffix;
	}

	public void setGenerationalSuffixOtherText(String aGenerationalSuffixOtherText)
	{
		String mGenerationalSuffixOtherText = aGenerationalSuffixOtherText.trim();
		if (!this.generationalSuffixOtherText.equals(mGenerationalSuffixOtherText))
		{
			this.generationalSuffixOtherText = mGenerationalSuffixOtherText;
		}
	}

	public String getGenerationalSuffixOtherText()
	{
		return this.generationalSuffixOtherText;
	}

	public void setProfessionalSuffix(String aProfessionalSuffix)
	{
		String mProfessionalSuffix = aProfessionalSuffix.trim();
		if (!this.professionalSuffix.equals(mProfessionalSuffix))
		{
			this.professionalSuffix = mProfessionalSuffix;
		}
	}

	public String getProfessionalSuffix()
	{
		return this.professionalSuffix;
	}

	public void setOccupationTitle(String aOccupationTitle)
	{
		String mOccupationTitle = aOccupationTitle.trim();
		if (!this.occupationTitle.equals(mOccupationTitle))
		{
			this.occupationTitle = mOccupationTitle;
		}
	}

	public String getOccupationTitle()
	{
		return this.occupationTitle;
	}

	/**
	 * Comments follow the same trim-then-store rule as the name setters.
	 */
	public void setComments(String aComments)
	{
		String mComments = aComments.trim();
		if (!this.comments.equals(mComments))
		{
			this.comments = mComments;
		}
	}

	public String getComments()
	{
		return this.comments;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later changes the caller makes to it show
	 * through this contact.
	 */
	public void setPhoneList(ArrayList phoneList)
	{
		this.phoneList = phoneList;
	}

	/**
	 * Returns the live list, so adding to it changes this contact directly.
	 */
	public ArrayList getPhoneList()
	{
		return phoneList;
	}

	public void setFaxList(ArrayList faxList)
	{
		this.faxList = faxList;
	}

	public ArrayList getFaxList()
	{
		return faxList;
	}

	/**
	 * Set this before requesting any company, address or company phone id, because those lookups
	 * dereference it.
	 */
	public void setOwningBookEntry(IBF_AB_Entry owningBookEntry)
	{
		this.owningBookEntry = owningBookEntry;
	}

	public IBF_AB_Entry getOwningBookEntry()
	{
		return owningBookEntry;
	}

	public void setEmailAddress(String emailAddress)
	{
		this.emailAddress = emailAddress;
	}

	public String getEmailAddress()
	{
		return emailAddress;
	}
	
	/**
	 * Two contacts are equal when their codes match, including when both codes are null. Names and
	 * lists are ignored, so contacts with different names but the same code are equal.
	 */
	public boolean equals(Object object)
	{
		if (this == object)
		{
			return true;
		}
		if (!(object instanceof IBF_AB_ContactItem))
		{
			return false;
		}
		IBF_AB_ContactItem other = (IBF_AB_ContactItem) object;
		if (code == null ? other.code != null : !code.equals(other.code))
		{
			return false;
		}
		return true;
	}

	/**
	 * Hashes only code, matching equals: a null code gives 37, any other code gives 37 +
	 * code.hashCode().
	 */
	public int hashCode()
	{
		final int PRIME = 37;
		int result = 1;
		result = PRIME * result + ((code == null) ? 0 : code.hashCode());
		return result;
	}
	
	/**
	 * Appends a suffix to the last name before building the full name. For last name "Smith" and
	 * generational suffix "Jr", the formatter receives "Smith, Jr" as its last-name argument.
	 */
	public String getFullNameLastFirst()
	{
		String mLastName = this.lastName;
		// generationalSuffix takes precedence; the other-text suffix is used only when the
		// generational one is blank.
		if (StringUtils.isNotBlank(generationalSuffix))
		{
			mLastName += ", " + generationalSuffix;
		}
		else if (StringUtils.isNotBlank(generationalSuffixOtherText))
		{
			mLastName += ", " + generationalSuffixOtherText;
		}
		return IBF_UtilStrFormat.buildFullNameLastFirst(firstName, middleName, mLastName);
	}
	
	/**
	 * Maps column constants to display values; unknown ids return the empty string assigned first.
	 */
	public Object getValueOf(int aValueId)
	{
		// If a column is requested that doesn't exist, we will
		// return an empty string.
		Object mValue = "";
		IBF_ValidFormatPhone mValidPhoneFrmt = new IBF_ValidFormatPhone();
		if (aValueId == CONTACT_FULL_NAME_LAST_FIRST)
		{
			// Built directly here rather than through getFullNameLastFirst, so the middle name and
			// suffixes are left out. Last name "Smith" and first name "Ann" give "Smith, Ann".
			mValue = lastName + ", " + firstName;
		}
		else if (aValueId == OCCUPATION_TITLE)
		{
			mValue = occupationTitle;
		}
		else if (aValueId == COMPANY_NAME)
		{
			// Without an owning entry, the company columns stay empty.
			if (owningBookEntry != null)
			{
				IBF_AB_CompanyItem mCompany = (IBF_AB_CompanyItem) owningBookEntry;
				mValue = mCompany.getCompanyName();
			}
		}
		else if (aValueId == COMPANY_DIVISION)
		{
			if (owningBookEntry != null)
			{
				IBF_AB_CompanyItem mCompany = (IBF_AB_CompanyItem) owningBookEntry;
				mValue = mCompany.getDivisionName();
			}
		}
		else if (aValueId == EMAIL_ADDRESS)
		{
			mValue = emailAddress;
		}
		else if (aValueId == PHONE_NUMBER)
		{
			// Only the first phone entry is shown, formatted by IBF_ValidFormatPhone. An empty
			// list or a null first entry leaves the value empty.
			if (phoneList.size() > 0)
			{
				IBF_AB_PhoneItem mPhoneItem = (IBF_AB_PhoneItem) phoneList.get(0);
				if (mPhoneItem != null)
				{
					mValue = mValidPhoneFrmt.formatPhone(mPhoneItem.getPhoneNumber());
				}
			}
		}
		else if (aValueId == FAX_NUMBER)
		{
			// The fax list holds the same IBF_AB_PhoneItem type as the phone list and is formatted
			// the same way.
			if (faxList.size() > 0)
			{
				IBF_AB_PhoneItem mPhoneItem = (IBF_AB_PhoneItem) faxList.get(0);
				if (mPhoneItem != null)
				{
					mValue = mValidPhoneFrmt.formatPhone(mPhoneItem.getPhoneNumber());
				}
			}
		}
		return mValue;
	}
	
	/**
	 * Tests aDataID against the constants in order; the first match sets the result and an
	 * unmatched id returns an empty string. aDataID must not be null, and every company or address
	 * id needs owningBookEntry set.
	 */
	public String getValueByDataID(String aDataID)
	{
		String mResult = "";
		if (aDataID.equalsIgnoreCase(DATA_ID_TITLE_NAME))
		{
			mResult = titleName;
		}
		else if (aDataID.equalsIgnoreCase(DATA_ID_FIRST_NAME))
		{
			mResult = firstName;
		}
		else if (aDataID.equalsIgnoreCase(DATA_ID_MIDDLE_NAME))
		{
			mResult = middleName;
		}
		else if (aDataID.equalsIgnoreCase(DATA_ID_LAST_NAME))
		{
			mResult = lastName;
		}
		else if (aDataID.equalsIgnoreCase(DATA_ID_SUFFIX_GENERATION))
		{
			mResult = generationalSuffix;
		}
		else if (aDataID.equalsIgnoreCase(DATA_ID_SUFFIX_PROFESSIONAL))
		{
			mResult = professionalSuffix;
		}
		else if (aDataID.equalsIgnoreCase(DATA_ID_OCCUPATION_TITLE))
		{
			mResult = occupationTitle;
		}
		else if (aDataID.equalsIgnoreCase(DATA_ID_EMAIL_ADDRESS))
		{
			mResult = emailAddress;
		}
		else if (aDataID.equalsIgnoreCase(DATA_ID_ESTABLISHMENT_NAME))
		{
			// From here on, values come from the owning company rather than this contact.
			mResult = ((IBF_AB_CompanyItem)owningBookEntry).getCompanyName();
		}
		else if (aDataID.equalsIgnoreCase(DATA_ID_DIVISION_NAME))
		{
			mResult = ((IBF_AB_CompanyItem)owningBookEntry).getDivisionName();
		}
		else if (aDataID.equalsIgnoreCase(DATA_ID_FEI_NUMBER))
		{
			mResult = ((IBF_AB_CompanyItem)owningBookEntry).getFEINumber();
		}
		else if (aDataID.equalsIgnoreCase(DATA_ID_CFN_NUMBER))
		{
			mResult = ((IBF_AB_CompanyItem)owningBookEntry).getCFNNumber();
		}
		else if (aDataID.equalsIgnoreCase(DATA_ID_DUNS_NUMBER))
		{
			mResult = ((IBF_AB_CompanyItem)owningBookEntry).getDUNSNumber();
		}
		else if (aDataID.equalsIgnoreCase(DATA_ID_REGISTRATION_NUMBER))
		{
			mResult = ((IBF_AB_CompanyItem)owningBookEntry).getRegistrationNumber();
		}
		else if (aDataID.equalsIgnoreCase(DATA_ID_OWNER_NUMBER))
		{
			mResult = ((IBF_AB_CompanyItem)owningBookEntry).getOwnerNumber();
		}
		else if (aDataID.equalsIgnoreCase(DATA_ID_PHYSICAL_COUNTRY))
		{
			// Physical ids read the company's main address.
			mResult = ((IBF_AB_CompanyItem)owningBookEntry).getMainAddress().getCountryCode();
		}
		else if (aDataID.equalsIgnoreCase(DATA_ID_PHYSICAL_ADDRESS_LINE1))
		{
			mResult = ((IBF_AB_CompanyItem)owningBookEntry).getMainAddress().getAddressLine1();
		}
		else if (aDataID.equalsIgnoreCase(DATA_ID_PHYSICAL_ADDRESS_LINE2))
		{
			mResult = ((IBF_AB_CompanyItem)owningBookEntry).getMainAddress().getAddressLine2();
		}
		else if (aDataID.equalsIgnoreCase(DATA_ID_PHYSICAL_CITY_NAME))
		{
			mResult = ((IBF_AB_CompanyItem)owningBookEntry).getMainAddress().getCityName();
		}
		else if (aDataID.equalsIgnoreCase(DATA_ID_PHYSICAL_STATE_CODE))
		{
			// A state code is returned only when the main address country code is exactly "USA" or
			// "US". The comparison is case-sensitive, so "usa" yields an empty string.
			if ((((IBF_AB_CompanyItem)owningBookEntry).getMainAddress().getCountryCode()).equals("USA") || ((IBF_AB_CompanyItem)owningBookEntry).getMainAddress().getCountryCode().equals("US"))
			{
				mResult = ((IBF_AB_CompanyItem)owningBookEntry).getMainAddress().getStateCode();
			}
			else
			{
				mResult = "";
			}
		}
		else if (aDataID.equalsIgnoreCase(DATA_ID_PHYSICAL_PROVINCE))
		{
			// The province is returned whenever the main address country code is not exactly
			// "USA"; for example, a code of "US" reaches getProvinceName.
			if (!((IBF_AB_CompanyItem)owningBookEntry).getMainAddress().getCountryCode().equals("USA"))
			{
				mResult = ((IBF_AB_CompanyItem)owningBookEntry).getMainAddress().getProvinceName();
			}
			else
			{
				mResult = "";
			}
		}
		else if (aDataID.equalsIgnoreCase(DATA_ID_PHYSICAL_POSTAL_CODE))
		{
			mResult = ((IBF_AB_CompanyItem)owningBookEntry).getMainAddress().getPostalCode();
		}
		else if (aDataID.equalsIgnoreCase(DATA_ID_PHYSICAL_TELEPHONE))
		{
            IBF_AB_CompanyItem mCompanyItem = (IBF_AB_CompanyItem) owningBookEntry;
            List mPhoneList = mCompanyItem.getPhoneList();
            // Only the first company phone is used, and unlike getValueOf it is returned
            // unformatted.
            if (mPhoneList.size() > 0)
            {
                mResult = ((IBF_AB_PhoneItem) mPhoneList.get(0)).getPhoneNumber();
            }
            else
            {
                mResult = "";
            }
		}
		else if (aDataID.equalsIgnoreCase(DATA_ID_PHYSICAL_FAX))
		{
            IBF_AB_CompanyItem mCompanyItem = (IBF_AB_CompanyItem) owningBookEntry;
            List mFaxList = mCompanyItem.getFaxList();
            if (mFaxList.size() > 0)
            {
                mResult = ((IBF_AB_PhoneItem) mFaxList.get(0)).getPhoneNumber();
            }
            else
            {
                mResult = "";
            }
		}
		else if (aDataID.equalsIgnoreCase(DATA_ID_MAILING_COUNTRY))
		{
			mResult = ((IBF_AB_CompanyItem)owningBookEntry).getMailingAddress().getCountryCode();
		}
		else if (aDataID.equalsIgnoreCase(DATA_ID_MAILING_ADDRESS_LINE1))
		{
			mResult = ((IBF_AB_CompanyItem)owningBookEntry).getMailingAddress().getAddressLine1();
		}
		else if (aDataID.equalsIgnoreCase(DATA_ID_MAILING_ADDRESS_LINE2))
		{
			mResult = ((IBF_AB_CompanyItem)owningBookEntry).getMailingAddress().getAddressLine2();
		}
		else if (aDataID.equalsIgnoreCase(DATA_ID_MAILING_CITY_NAME))
		{
			mResult = ((IBF_AB_CompanyItem)owningBookEntry).getMailingAddress().getCityName();
		}
		else if (aDataID.equalsIgnoreCase(DATA_ID_MAILING_STATE_CODE))
		{
			// Same US test as for the physical state code, applied to the mailing address.
			if ((((IBF_AB_CompanyItem)owningBookEntry).getMailingAddress().getCountryCode()).equals("USA") || ((IBF_AB_CompanyItem)owningBookEntry).getMailingAddress().getCountryCode().equals("US"))
			{
				mResult = ((IBF_AB_CompanyItem)owningBookEntry).getMailingAddress().getStateCode();
			}
			else
			{
				mResult = "";
			}
		}
		else if (aDataID.equalsIgnoreCase(DATA_ID_MAILING_PROVINCE))
		{
			// For non-US mailing addresses the province name is returned.
			if (((IBF_AB_CompanyItem)owningBookEntry).getMailingAddress().getCountryCode().equals("USA") || ((IBF_AB_CompanyItem)owningBookEntry).getMailingAddress().getCountryCode().equals("US"))
			{
				mResult = "";
			}
			else
			{
				mResult = ((IBF_AB_CompanyItem)owningBookEntry).getMailingAddress().getProvinceName();
			}
		}
		else if (aDataID.equalsIgnoreCase(DATA_ID_MAILING_POSTAL_CODE))
		{
			mResult = ((IBF_AB_CompanyItem)owningBookEntry).getMailingAddress().getPostalCode();
		}
		else if (aDataID.equalsIgnoreCase(DATA_ID_MAILING_TELEPHONE))
		{
            // Reads the first company phone, the same value returned for the physical telephone.
            IBF_AB_CompanyItem mCompanyItem = (IBF_AB_CompanyItem) owningBookEntry;
            List mPhoneList = mCompanyItem.getPhoneList();
            if (mPhoneList.size() > 0)
            {
                mResult = ((IBF_AB_PhoneItem) mPhoneList.get(0)).getPhoneNumber();
            }
            else
            {
                mResult = "";
            }
		}
		else if (aDataID.equalsIgnoreCase(DATA_ID_MAILING_FAX))
		{
            // Reads the first company fax, the same source used for the physical fax.
            List mFaxList = ((IBF_AB_CompanyItem) owningBookEntry).getFaxList();
            if (mFaxList.size() > 0)
            {
                mResult = ((IBF_AB_PhoneItem) mFaxList.get(0)).getPhoneNumber();
            }
            else
            {
                mResult = "";
            }
		}
        else if (aDataID.equalsIgnoreCase(DATA_ID_PHONE_HOME))
        {
            // Each phone and fax shortcut id is recognized here but returns an empty string. This
            // contact's own lists are searched by location only in getPrimaryPhoneByLocation and
            // getPrimaryFaxByLocation.
            mResult = "";
        }
        else if (aDataID.equalsIgnoreCase(DATA_ID_PHONE_WORK))
        {
            mResult = "";
        }
        else if (aDataID.equalsIgnoreCase(DATA_ID_PHONE_CELL))
        {
            mResult = "";
        }
        else if (aDataID.equalsIgnoreCase(DATA_ID_PHONE_OTHER))
        {
            mResult = "";
        }
        else if (aDataID.equalsIgnoreCase(DATA_ID_FAX_HOME))
        {
            mResult = "";
        }
        else if (aDataID.equalsIgnoreCase(DATA_ID_FAX_WORK))
        {
            mResult = "";
        }
        else if (aDataID.equalsIgnoreCase(DATA_ID_FAX_CELL))
        {
            mResult = "";
        }
        else if (aDataID.equalsIgnoreCase(DATA_ID_FAX_OTHER))
        {
            mResult = "";
        }

		return mResult;
	}	

	/**
	 * Resets the content fields to empty but leaves code and owningBookEntry untouched, so
	 * equality and company lookups behave as before.
	 */
	public void clear()
	{
		this.titleName = "";
		this.firstName = "";
		this.middleName = "";
		this.lastName = "";
		this.generationalSuffix = "";
		this.generationalSuffixOtherText = "";
		this.professionalSuffix = "";
		this.occupationTitle = "";
		this.emailAddress = "";
		// Replaces the lists rather than clearing them, so a list previously handed out by
		// getPhoneList or getFaxList keeps its items.
		this.phoneList = new ArrayList();
		this.faxList = new ArrayList();
		this.comments = "";
	}

	/**
	 * Returns the number of the first phone whose location type equals aLocationType exactly
	 * (case-sensitive). It returns an empty string when none matches or the list is empty, and
	 * each item's location type must be non-null.
	 */
	public String getPrimaryPhoneByLocation(String aLocationType)
	{
		String mReturn = "";
		Iterator i = this.phoneList.listIterator();
		while (i.hasNext())
		{
			IBF_AB_PhoneItem mPhoneItem = (IBF_AB_PhoneItem) i.next();
			if (mPhoneItem.getPhoneLocationType().equals(aLocationType))
			{
				mReturn = mPhoneItem.getPhoneNumber();
				break;
			}
		}
		return mReturn;
	}
	
	/**
	 * Same first-match search as for phones, over the fax list.
	 */
	public String getPrimaryFaxByLocation(String aLocationType)
	{
		String mReturn = "";
		Iterator i = this.faxList.listIterator();
		while (i.hasNext())
		{
			IBF_AB_PhoneItem mFaxItem = (IBF_AB_PhoneItem) i.next();
			if (mFaxItem.getPhoneLocationType().equals(aLocationType))
			{
				mReturn = mFaxItem.getPhoneNumber();
				break;
			}
		}
		return mReturn;
	}
	
	/**
	 * Orders by last name, then first name, using case-sensitive String comparison. Any argument
	 * that is not a contact, including null, gives -1. Because equals uses only code, two contacts
	 * can compare as 0 yet be unequal.
	 */
	public int compareTo(Object o)
	{
		int mReturn = -1;
		if (o instanceof IBF_AB_ContactItem)
		{
			IBF_AB_ContactItem mContact = (IBF_AB_ContactItem) o;
			mReturn = this.lastName.compareTo(mContact.getLastName());
			if (mReturn == 0)
			{
				mReturn = this.firstName.compareTo(mContact.getFirstName());
			}
		}
		return mReturn;
	}

}
