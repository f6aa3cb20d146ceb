/*
 * Holds one contact record: a person's name and identity details, establishment and division
 * names, a set of reference numbers, physical and mailing addresses, and a free-text comment. The
 * three plain strings live in this item, while the person, the reference numbers and both
 * addresses are child items that clear() creates fresh. Callers read fields either by a numeric
 * value index or by a string data-store id, and both routes read from the same child items. Change
 * tracking combines this item's own flag with the flags of its four children.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.framework.ibf.util.IBF_UtilDataEntry;

public class IBF_ContactItem extends IBF_StandardItem
{
	// Value index definitions
	public final static int TITLE_NAME = 1;
	/**
	 * Value indexes run from 1 to 39 with no gaps, and 0 is left to the base item. Each number
	 * here has exactly one branch in getValueByIndex. Indexes 22, 24, 26, 33, 35 and 37 read the
	 * address's display forms, which have no matching data id.
	 */
	public final static int FIRST_NAME = 2;
	public final static int MIDDLE_NAME = 3;
	public final static int LAST_NAME = 4;
	public final static int SUFFIX_GENERATION = 5;
	public final static int SUFFIX_NAME = 6;
	
	public final static int OCCUPATION_TITLE = 7;
	public final static int EMAIL_ADDRESS = 8;
	
	public final static int ESTABLISHMENT_NAME = 9;
	public final static int DIVISION_NAME = 10;	
	
    public final static int FEI_NUMBER = 11;
    public final static int CFN_NUMBER = 12;
    public final static int DUNS_NUMBER = 13;
    public final static int REGISTRATION_NUMBER = 14;
    public final static int OWNER_NUMBER = 15;
    
    /**
     * Indexes 16 to 26 read the physical address and 27 to 37 read the mailing address in the same
     * order, so a mailing index is the physical one plus 11: PHYSICAL_CITY_NAME 19 maps to
     * MAILING_CITY_NAME 30.
     */
    public final static int PHYSICAL_COUNTRY_NAME = 16;
    public final static int PHYSICAL_ADDRESS_LINE1 = 17;
    public final static int PHYSICAL_ADDRESS_LINE2 = 18;
    public final static int PHYSICAL_CITY_NAME = 19;
    public final static int PHYSICAL_STATE_NAME = 20;
    public final static int PHYSICAL_ZIP_CODE = 21;
    public final static int PHYSICAL_ZIP_CODE_DISPLAY = 22;    
    public final static int PHYSICAL_TELEPHONE = 23;
    public final static int PHYSICAL_TELEPHONE_DISPLAY = 24;
    public final static int PHYSICAL_FAX = 25;
    public final static int PHYSICAL_FAX_DISPLAY = 26;
    
    public final static  int MAILING_COUNTRY_NAME = 27;
    public final static  int MAILING_ADDRESS_LINE1 = 28;
    public final static int MAILING_ADDRESS_LINE2 = 29;
    public final static int MAILING_CITY_NAME = 30;
    public final static  int MAILING_STATE_NAME = 31;
    public final static int MAILING_ZIP_CODE = 32;
    public final static int MAILING_ZIP_CODE_DISPLAY = 33;
    public final static int MAILING_TELEPHONE = 34;
    public final static int MAILING_TELEPHONE_DISPLAY = 35;
    public final static int MAILING_FAX = 36;    
    public final static int MAILING_FAX_DISPLAY = 37;
    
    public final static int CONTACT_COMMENT = 38;
    public final static int CONTACT_FULL_NAME_LAST_FIRST = 39;
			
	// Data store identifiers
	public final static String DATA_ID_TITLE_NAME = "CONTACT_TITLE_NAME";
	/**
	 * Data ids are compared ignoring case, so "contact_first_name" also selects the first name.
	 * DATA_ID_SUFFIX_PROFESSIONAL reads the same getter as the SUFFIX_NAME index.
	 */
	public final static String DATA_ID_FIRST_NAME = "CONTACT_FIRST_NAME";
	public final static String DATA_ID_MIDDLE_NAME = "CONTACT_MIDDLE_NAME";
	public final static String DATA_ID_LAST_NAME = "CONTACT_LAST_NAME";
	public final static String DATA_ID_SUFFIX_GENERATION = "CONTACT_SUFFIX_GENERATION";
	public final static String DATA_ID_SUFFIX_PROFESSIONAL = "CONTACT_SUFFIX_PROFESSIONAL";
	
	public final static String DATA_ID_OCCUPATION_TITLE = "OCCUPATION_TITLE";
	public final static String DATA_ID_EMAIL_ADDRESS = "EMAIL_ADDRESS";
	
	public final static String DATA_ID_ESTABLISHMENT_NAME = "ESTABLISHMENT_NAME";
	public final static String DATA_ID_DIVISION_NAME = "DIVISION_NAME";

    public final static String DATA_ID_FEI_NUMBER = "FEI_NUMBER";
    public final static String DATA_ID_CFN_NUMBER = "CFN_NUMBER";
    public final static String DATA_ID_DUNS_NUMBER = "DUNS_NUMBER";
    public final static String DATA_ID_REGISTRATION_NUMBER = "REGISTRATION_NUMBER";
    public final static String DATA_ID_OWNER_NUMBER = "OWNER_NUMBER";
    
    /**
     * DATA_ID_PHYSICAL and DATA_ID_MAILING have no branch in getValueByDataID, and neither do the
     * two county codes or the phone and fax list ids, so looking any of them up yields the empty
     * default.
     */
    public final static String DATA_ID_PHYSICAL = "PHYSICAL_ADDRESS";
    public final static String DATA_ID_PHYSICAL_COUNTRY = "PHYSICAL_ADDRESS_COUNTRY_CODE";
    public final static String DATA_ID_PHYSICAL_ADDRESS_LINE1 = "PHYSICAL_ADDRESS_LINE1";
    public final static String DATA_ID_PHYSICAL_ADDRESS_LINE2 = "PHYSICAL_ADDRESS_LINE2";
    public final static String DATA_ID_PHYSICAL_CITY_NAME = "PHYSICAL_ADDRESS_CITY";
    public final static String DATA_ID_PHYSICAL_STATE_CODE = "PHYSICAL_ADDRESS_STATE_CODE";
    public final static String DATA_ID_PHYSICAL_COUNTY_CODE = "PHYSICAL_ADDRESS_COUNTY_CODE";
    public final static String DATA_ID_PHYSICAL_PROVINCE = "PHYSICAL_ADDRESS_PROVINCE";
    public final static String DATA_ID_PHYSICAL_POSTAL_CODE = "PHYSICAL_ADDRESS_POSTAL_CODE";
    public final static String DATA_ID_PHYSICAL_TELEPHONE = "PHYSICAL_ADDRESS_TELEPHONE";
    public final static String DATA_ID_PHYSICAL_FAX = "PHYSICAL_ADDRESS_FAX";

    public final static String DATA_ID_MAILING = "MAILING_ADDRESS";
    public final static String DATA_ID_MAILING_COUNTRY = "MAILING_ADDRESS_COUNTRY_CODE";
    public final static String DATA_ID_MAILING_ADDRESS_LINE1 = "MAILING_ADDRESS_LINE1";
    public final static String DATA_ID_MAILING_ADDRESS_LINE2 = "MAILING_ADDRESS_LINE2";
    public final static String DATA_ID_MAILING_CITY_NAME = "MAILING_ADDRESS_CITY";
    public final static String DATA_ID_MAILING_STATE_CODE = "MAILING_ADDRESS_STATE_CODE";
    public final static String DATA_ID_MAILING_COUNTY_CODE = "MAILING_ADDRESS_COUNTY_CODE";
    public final static String DATA_ID_MAILING_PROVINCE = "MAILING_ADDRESS_PROVINCE";
    public final static String DATA_ID_MAILING_POSTAL_CODE = "MAILING_ADDRESS_POSTAL_CODE";
    public final static String DATA_ID_MAILING_TELEPHONE = "MAILING_ADDRESS_TELEPHONE";
    public final static String DATA_ID_MAILING_FAX = "MAILING_ADDRESS_FAX";

	/**
	 * The individual phone and fax ids are matched in getValueByDataID, but each returns an empty
	 * string, which is the same result as an unmatched id.
	 */
	public final static String DATA_ID_PHONE_LIST = "TELEPHONE_LIST";
	public final static String DATA_ID_PHONE_HOME = "TELEPHONE_HOME";
	public final static String DATA_ID_PHONE_WORK = "TELEPHONE_WORK";
	public final static String DATA_ID_PHONE_CELL = "TELEPHONE_CELL";
	public final static String DATA_ID_PHONE_OTHER = "TELEPHONE_OTHER";
		
	public final static String DATA_ID_FAX_LIST = "FAX_LIST";
	public final static String DATA_ID_FAX_HOME = "FAX_HOME";
	public final static String DATA_ID_FAX_WORK = "FAX_WORK";
	public final static String DATA_ID_FAX_CELL = "FAX_CELL";
	public final static String DATA_ID_FAX_OTHER = "FAX_OTHER";

    /**
     * These child items hold the person's name, title and email, and the reference numbers.
     * clear() replaces them with new instances, so a reference taken earlier from a getter no
     * longer points at this contact's data afterwards.
     */
    private IBF_PersonItem         contactIdentification;
    private String                 establishmentName;
    private String                 divisionName;
    private IBF_ReferenceNumbersItem referenceNumbers;
    private IBF_AddressItem        physicalAddress;
    private IBF_AddressItem        mailingAddress;
    private String 				   contactComment;
    

	/**
	 * A contact built this way gets item key 0 from the keyed constructor.
	 */
	public IBF_ContactItem()
	{
		this(0);
	}
	    
    public IBF_ContactItem(int aItemKey)
    {
            // The base item is set up first, and clear() then runs so every string field is
            // non-null before any setter compares against it.
            super(aItemKey);
            
            clear();
    }
    
    /**
     * Resets the three strings to empty and swaps in new person, reference-number and address
     * items. It does not call markChangeStatus, so clearing a contact does not by itself set this
     * item's own flag.
     */
    public void clear()
    {    
        establishmentName = "";
        divisionName = "";       
        contactComment = "";
        
        contactIdentification = new IBF_PersonItem();
        referenceNumbers = new IBF_ReferenceNumbersItem();
        physicalAddress = new IBF_AddressItem();
        mailingAddress = new IBF_AddressItem();
    }       
    
    /**
     * Returns the live child item, so edits made through it alter this contact directly.
     */
    public IBF_PersonItem getContactIdentification()
    {
        return contactIdentification;
    }
    
    /**
     * The argument must not be null because it is trimmed first. The trimmed text is compared with
     * the stored value, and the change flag is set only when they differ: storing "Note" and then
     * passing " Note " leaves the item unchanged and unflagged.
     */
    public void setContactComment(String aContactComment)
    {
        String mContactComment = aContactComment.trim();
        
        if (!contactComment.equals(mContactComment))
        {
            markChangeStatus();
            contactComment = mContactComment;
        }
    }

    public String getContactComment()
    {
        return contactComment;
    }
    
    /**
     * Follows the same trim-then-compare rule as the comment setter; a null argument fails on trim
     * before anything is stored.
     */
    public void setEstablishmentName(String aEstablishmentName)
    {
       String mEstablishmentName = aEstablishmentName.trim();
        
        if (!establishmentName.equals(mEstablishmentName))
        {
            markChangeStatus();
            establishmentName = mEstablishmentName;
        }
    }
    
    public String getEstablishmentName()
    {
        return establishmentName;
    }

    /**
     * The division name follows the same rule: only a real difference after trimming marks the
     * item changed.
     */
    public void setDivisionName(String aDivisionName)
    {
       String mDivisionName = aDivisionName.trim();
        
        if (!divisionName.equals(mDivisionName))
        {
            markChangeStatus();
            divisionName = mDivisionName;
        }
    }
    
    public String getDivisionName()
    {
        return divisionName;
    }
    
    /**
     * The reference numbers and both addresses are returned as the live child objects held in the
     * fields, not as copies.
     */
    public IBF_ReferenceNumbersItem getReferenceNumbers()
    {
        return referenceNumbers;
    }
    
    public IBF_AddressItem getPhysicalAddress()
    {
        return physicalAddress;
    }
    
    public IBF_AddressItem getMailingAddress()
    {
        return mailingAddress;
    }
    
    /**
     * Reports a change if this item's own flag or any of the four children's flags is set. The ||
     * chain stops asking children once one is true; for example, if the physical address changed,
     * the mailing address is not queried.
     */
    @Override
    public boolean getChangeStatus()
    {
        boolean mChangeStatus = super.getChangeStatus();
        
        mChangeStatus = mChangeStatus || contactIdentification.getChangeStatus();
        mChangeStatus = mChangeStatus || referenceNumbers.getChangeStatus();
        mChangeStatus = mChangeStatus || physicalAddress.getChangeStatus();
        mChangeStatus = mChangeStatus || mailingAddress.getChangeStatus();
        
        return mChangeStatus;
    }  
    
    /**
     * Clears this item's flag and then each child's flag. Skipping any child would leave
     * getChangeStatus reporting true after this call.
     */
    @Override
    public void clearChangeStatus()
    {
        super.clearChangeStatus();
        
        contactIdentification.clearChangeStatus();
        referenceNumbers.clearChangeStatus();
        physicalAddress.clearChangeStatus();
        mailingAddress.clearChangeStatus();
    }  
    
    /**
     * Both address checks delegate to the address item's own containsData rule.
     */
    public boolean physicalAddressContainsData()
    {
        return physicalAddress.containsData();
    }
    
    public boolean mailingAddressContainsData()
    {
        return mailingAddress.containsData();
    }
   
    /**
     * Maps a value index to the matching field. Index 0 goes to the base item, and any index not
     * defined above returns null, unlike getValueByDataID, which returns an empty string. For
     * example, LAST_NAME (4) returns the last name alone, while 39 returns the person item's
     * getFullNameLastFirst.
     */
    @Override
    public Object getValueByIndex(int aIndex)
    {
    	// Index 0 is handled by the base item
    	if (aIndex == 0)
    		return super.getValueByIndex(aIndex);
    	
    	// The full-name index is tested first, but the order of tests does not change results
    	// because every index value is distinct. PHYSICAL_STATE_NAME and MAILING_STATE_NAME return
    	// the stored state name whatever the address's country option, unlike the state and
    	// province data ids.
    	if (aIndex == CONTACT_FULL_NAME_LAST_FIRST)
    		return contactIdentification.getFullNameLastFirst();
    	else if (aIndex == TITLE_NAME)
    		return contactIdentification.getTitleName();
    	else if (aIndex == FIRST_NAME)
    		return contactIdentification.getFirstName();
    	else if (aIndex == MIDDLE_NAME)
    		return contactIdentification.getMiddleName();
    	else if (aIndex == LAST_NAME)
    		return contactIdentification.getLastName();
    	else if (aIndex == SUFFIX_GENERATION)
    		return contactIdentification.getSuffixGeneration();
    	else if (aIndex == SUFFIX_NAME)
    		return contactIdentification.getSuffixName();
    	else if (aIndex == OCCUPATION_TITLE)
    		return contactIdentification.getOccupationTitle();
    	else if (aIndex == EMAIL_ADDRESS)
     		return contactIdentification.getEmailAddress();
    	else if (aIndex == ESTABLISHMENT_NAME)
    		return getEstablishmentName();
    	else if (aIndex == DIVISION_NAME)
    		return getDivisionName();
        else if (aIndex == FEI_NUMBER)
            return referenceNumbers.getFEI();
        else if (aIndex == CFN_NUMBER)
            return referenceNumbers.getCFN();
        else if (aIndex == DUNS_NUMBER)
            return referenceNumbers.getDUNS();
        else if (aIndex == REGISTRATION_NUMBER)
            return referenceNumbers.getRegistration();
        else if (aIndex == OWNER_NUMBER)
            return referenceNumbers.getOwner();
        else if (aIndex == PHYSICAL_COUNTRY_NAME)
            return physicalAddress.getCountryName();
        else if (aIndex == PHYSICAL_ADDRESS_LINE1)
            return physicalAddress.getLine1();
        else if (aIndex == PHYSICAL_ADDRESS_LINE2)
            return physicalAddress.getLine2();
        else if (aIndex == PHYSICAL_CITY_NAME)
            return physicalAddress.getCityName();
        else if (aIndex == PHYSICAL_STATE_NAME)
            return physicalAddress.getStateName();
        else if (aIndex == PHYSICAL_ZIP_CODE)
            return physicalAddress.getZipCode();
        else if (aIndex == PHYSICAL_ZIP_CODE_DISPLAY)
            return physicalAddress.getZipCodeForDisplay();
        else if (aIndex == PHYSICAL_TELEPHONE)
            return physicalAddress.getTelephoneNumber();
        else if (aIndex == PHYSICAL_TELEPHONE_DISPLAY)
            return physicalAddress.getTelephoneNumberForDisplay();
        else if (aIndex == PHYSICAL_FAX)
            return physicalAddress.getFaxNumber();
        else if (aIndex == PHYSICAL_FAX_DISPLAY)
            return physicalAddress.getFaxNumberForDisplay();
        else if (aIndex == MAILING_COUNTRY_NAME)
            return mailingAddress.getCountryName();
        else if (aIndex == MAILING_ADDRESS_LINE1)
            return mailingAddress.getLine1();
        else if (aIndex == MAILING_ADDRESS_LINE2)
            return mailingAddress.getLine2();
        else if (aIndex == MAILING_CITY_NAME)
            return mailingAddress.getCityName();
        else if (aIndex == MAILING_STATE_NAME)
            return mailingAddress.getStateName();
        else if (aIndex == MAILING_ZIP_CODE)
            return mailingAddress.getZipCode();
        else if (aIndex == MAILING_ZIP_CODE_DISPLAY)
            return mailingAddress.getZipCodeForDisplay();
        else if (aIndex == MAILING_TELEPHONE)
            return mailingAddress.getTelephoneNumber();
        else if (aIndex == MAILING_TELEPHONE_DISPLAY)
            return mailingAddress.getTelephoneNumberForDisplay();
        else if (aIndex == MAILING_FAX)
            return mailingAddress.getFaxNumber();
        else if (aIndex == MAILING_FAX_DISPLAY)
            return mailingAddress.getFaxNumberForDisplay();
    	else if (aIndex == CONTACT_COMMENT)
    		return getContactComment();
    	else
    		return(null);
    }
    
    /**
     * Looks up a field by data-store id. The id must not be null, since equalsIgnoreCase is called
     * on it.
     */
    public String getValueByDataID(String aDataID)
    {
        // The empty string is the default, so ids with no branch, such as
        // DATA_ID_PHYSICAL_COUNTY_CODE, return "" rather than null.
        String mResult = "";
        
        // Each address keeps one state field for both state and province. The state-code ids
        // return it only when the address's country option equals COUNTRY_US, and the province ids
        // only when it equals COUNTRY_NON_US; otherwise they return "". So a non-US address with a
        // state name set answers the province id with that name and the state-code id with "".
        // Each inner if/else sits wholly inside its else-if branch, so the outer chain carries on
        // normally after it.
        if (aDataID.equalsIgnoreCase(DATA_ID_TITLE_NAME))
            mResult = contactIdentification.getTitleName();
        else if (aDataID.equalsIgnoreCase(DATA_ID_FIRST_NAME))
            mResult = contactIdentification.getFirstName();
        else if (aDataID.equalsIgnoreCase(DATA_ID_MIDDLE_NAME))
            mResult = contactIdentification.getMiddleName();
        else if (aDataID.equalsIgnoreCase(DATA_ID_LAST_NAME))
            mResult = contactIdentification.getLastName();
        else if (aDataID.equalsIgnoreCase(DATA_ID_SUFFIX_GENERATION))
            mResult = contactIdentification.getSuffixGeneration();
        else if (aDataID.equalsIgnoreCase(DATA_ID_SUFFIX_PROFESSIONAL))
            mResult = contactIdentification.getSuffixName();
        else if (aDataID.equalsIgnoreCase(DATA_ID_OCCUPATION_TITLE))
        	mResult = contactIdentification.getOccupationTitle();  
        else if (aDataID.equalsIgnoreCase(DATA_ID_EMAIL_ADDRESS))
        	mResult = contactIdentification.getEmailAddress();
        else if (aDataID.equalsIgnoreCase(DATA_ID_ESTABLISHMENT_NAME))
            mResult = getEstablishmentName();
        else if (aDataID.equalsIgnoreCase(DATA_ID_DIVISION_NAME))
            mResult = getDivisionName();
        else if (aDataID.equalsIgnoreCase(DATA_ID_FEI_NUMBER))
            mResult = referenceNumbers.getFEI();
        else if (aDataID.equalsIgnoreCase(DATA_ID_CFN_NUMBER))
            mResult = referenceNumbers.getCFN();
        else if (aDataID.equalsIgnoreCase(DATA_ID_DUNS_NUMBER))
            mResult = referenceNumbers.getDUNS();
        else if (aDataID.equalsIgnoreCase(DATA_ID_REGISTRATION_NUMBER))
            mResult = referenceNumbers.getRegistration();
        else if (aDataID.equalsIgnoreCase(DATA_ID_OWNER_NUMBER))
            mResult = referenceNumbers.getOwner();
        else if (aDataID.equalsIgnoreCase(DATA_ID_PHYSICAL_COUNTRY))
            mResult = physicalAddress.getCountryName();
        else if (aDataID.equalsIgnoreCase(DATA_ID_PHYSICAL_ADDRESS_LINE1))
            mResult = physicalAddress.getLine1();  
        else if (aDataID.equalsIgnoreCase(DATA_ID_PHYSICAL_ADDRESS_LINE2))
            mResult = physicalAddress.getLine2();
        else if (aDataID.equalsIgnoreCase(DATA_ID_PHYSICAL_CITY_NAME))
            mResult = physicalAddress.getCityName();
        else if (aDataID.equalsIgnoreCase(DATA_ID_PHYSICAL_STATE_CODE))
        	if (physicalAddress.getCountryOption() == IBF_UtilDataEntry.COUNTRY_US)
        		mResult = physicalAddress.getStateName();
            else
            	mResult = "";
        else if (aDataID.equalsIgnoreCase(DATA_ID_PHYSICAL_PROVINCE))
        	if (physicalAddress.getCountryOption() == IBF_UtilDataEntry.COUNTRY_NON_US)
        		mResult = physicalAddress.getStateName();
            else
            	mResult = "";
        else if (aDataID.equalsIgnoreCase(DATA_ID_PHYSICAL_POSTAL_CODE))
            mResult = physicalAddress.getZipCode();
        else if (aDataID.equalsIgnoreCase(DATA_ID_PHYSICAL_TELEPHONE))
            mResult = physicalAddress.getTelephoneNumber();
        else if (aDataID.equalsIgnoreCase(DATA_ID_PHYSICAL_FAX))
            mResult = physicalAddress.getFaxNumber();
    	else if (aDataID.equalsIgnoreCase(DATA_ID_MAILING_COUNTRY))
    		mResult = mailingAddress.getCountryName();
    	else if (aDataID.equalsIgnoreCase(DATA_ID_MAILING_ADDRESS_LINE1))
    		mResult = mailingAddress.getLine1();  
    	else if (aDataID.equalsIgnoreCase(DATA_ID_MAILING_ADDRESS_LINE2))
    		mResult = mailingAddress.getLine2();
    	else if (aDataID.equalsIgnoreCase(DATA_ID_MAILING_CITY_NAME))
    		mResult = mailingAddress.getCityName();
    	else if (aDataID.equalsIgnoreCase(DATA_ID_MAILING_STATE_CODE))
        	if (mailingAddress.getCountryOption() == IBF_UtilDataEntry.COUNTRY_US)
        		mResult = mailingAddress.getStateName();
            else
            	mResult = "";
    	else if (aDataID.equalsIgnoreCase(DATA_ID_MAILING_PROVINCE))
    		if (mailingAddress.getCountryOption() == IBF_UtilDataEntry.COUNTRY_NON_US)
    			mResult = mailingAddress.getStateName();
    		else
    			mResult = "";
    	else if (aDataID.equalsIgnoreCase(DATA_ID_MAILING_POSTAL_CODE))
    		mResult = mailingAddress.getZipCode();
    	else if (aDataID.equalsIgnoreCase(DATA_ID_MAILING_TELEPHONE))
    		mResult = mailingAddress.getTelephoneNumber();
    	else if (aDataID.equalsIgnoreCase(DATA_ID_MAILING_FAX))
    		mResult = mailingAddress.getFaxNumber();
        else if (aDataID.equalsIgnoreCase(DATA_ID_PHONE_HOME))
            mResult = "";
        else if (aDataID.equalsIgnoreCase(DATA_ID_PHONE_WORK))
            mResult = "";
        else if (aDataID.equalsIgnoreCase(DATA_ID_PHONE_CELL))
            mResult = "";
        else if (aDataID.equalsIgnoreCase(DATA_ID_PHONE_OTHER))
            mResult = "";
        else if (aDataID.equalsIgnoreCase(DATA_ID_FAX_HOME))
            mResult = "";
        else if (aDataID.equalsIgnoreCase(DATA_ID_FAX_WORK))
            mResult = "";
        else if (aDataID.equalsIgnoreCase(DATA_ID_FAX_CELL))
            mResult = "";
        else if (aDataID.equalsIgnoreCase(DATA_ID_FAX_OTHER))
            mResult = "";
        
        // The returned string is whatever the child getter gave; no trimming or null replacement
        // happens here.
        return mResult;
    }
}
