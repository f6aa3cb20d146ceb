/*
 * Builds and drives a Swing form section for one postal address, with optional organization,
 * division, country, telephone and fax rows chosen by the fieldsSelected bit mask given to the
 * constructor. The constructor stacks the rows in a one-column GridBagLayout through
 * addAddressGroup and, when telephone or fax is selected, addPhoneGroup after a divider; most
 * later methods test the same mask before touching an optional row. Data comes in through
 * loadDataEntryFromItem and goes out through saveDataEntryToItem or saveDataEntryToCompanyItem,
 * the latter writing the mailing or main address as addressCode says. The country option (U.S. or
 * other) is shared state that setCountryOption, setRequired and the nested CountryActionListener
 * keep in step with the ZIP and phone formats, the phone hints and the state row's required flag.
 */
package gov.callatec.cdrh.framework.ibf.panel;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilCountryList;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_ComboBox;
import gov.callatec.cdrh.framework.ibf.IBF_DataEntryHandler;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AB_CompanyItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AB_PhoneItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AddressItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateItem;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionCountry;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeader;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionPhone;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionState;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionZip;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldPhone;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldZip;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatPhone;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatZip;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilCountry;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilDataEntry;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

/**
 * Holds both the question panels and the input fields taken from them; optional ones stay null
 * when their bit is absent from fieldsSelected, so they must only be used behind the same bit
 * test.
 */
public class IBF_PanelGroupAddressContactEmail extends IBF_Panel
{
	/**
	 * Bit flags for fieldsSelected, combined with |; for example FIELD_ESTABLISHMENT_NAME |
	 * FIELD_TELEPHONE_NUMBER = 0x0A gives the organization row, the phone divider and the
	 * telephone row, plus the street, city, state and ZIP rows that are always built.
	 */
	public static final int FIELD_COUNTRY_NAME            = 0x00000001;
	public static final int FIELD_ESTABLISHMENT_NAME      = 0x00000002;
	public static final int FIELD_DIVISION_NAME           = 0x00000004;
    public static final int FIELD_TELEPHONE_NUMBER        = 0x00000008;
    public static final int FIELD_FAX_NUMBER              = 0x00000010;
    public static final int HEADER_ADDRESS                = 0x00000020;
    public static final int HEADER_PHONE                  = 0x00000040;
    /**
     * Sum of the seven flags above, 0x01+0x02+0x04+0x08+0x10+0x20+0x40 = 0x7F, so every optional
     * row and both headers are built.
     */
    public static final int FIELD_ALL                     = 0x0000007F;

	/**
	 * IDs accepted by changeItemLabel; their values overlap with the FIELD_LENGTH, FIELD_REQUIRED
	 * and FIELD_ALIGNMENT IDs below, so each method must be given constants from its own group.
	 */
	public static final int ITEM_LABEL_ADDR_COUNTRY = 1;
	public static final int ITEM_LABEL_ADDR_ORG = 2;
	public static final int ITEM_LABEL_ADDR_DIVISION = 3;
	public static final int ITEM_LABEL_ADDR_STREET1 = 4;
	public static final int ITEM_LABEL_ADDR_STREET2 = 5;
	public static final int ITEM_LABEL_ADDR_CITY = 6;
	public static final int ITEM_LABEL_ADDR_STATE = 7;
	public static final int ITEM_LABEL_ADDR_PROVINCE = 8;
	public static final int ITEM_LABEL_ADDR_ZIP = 9;
	public static final int ITEM_LABEL_ADDR_TELEPHONE = 10;
	public static final int ITEM_LABEL_ADDR_FAX = 11;
	public static final int ITEM_LABEL_HEADER_ADDR = 12;
	public static final int ITEM_LABEL_HEADER_PHONE = 13;

	/**
	 * IDs for changeFieldLength; ZIP, telephone and fax have none.
	 */
	public static final int FIELD_LENGTH_ADDR_ORG = 1;
	public static final int FIELD_LENGTH_ADDR_DIVISION = 2;
	public static final int FIELD_LENGTH_ADDR_STREET1 = 3;
	public static final int FIELD_LENGTH_ADDR_STREET2 = 4;
	public static final int FIELD_LENGTH_ADDR_CITY = 5;
	public static final int FIELD_LENGTH_ADDR_PROVINCE = 6;

	/**
	 * IDs for changeFieldRequiredStatus; country, street, city, state and ZIP have no ID here.
	 */
	public static final int FIELD_REQUIRED_ADDR_ORG = 1;
	public static final int FIELD_REQUIRED_ADDR_DIVISION = 2;
	public static final int FIELD_REQUIRED_ADDR_TELEPHONE = 3;
	public static final int FIELD_REQUIRED_ADDR_FAX = 4;

	/**
	 * The only ID that changeFieldAlignment recognises.
	 */
	public static final int FIELD_ALIGNMENT_ADDR_ORG = 1;

	/**
	 * Values for addressCode; "M" sends company saves to the mailing address, any other code,
	 * including "P", goes to the main address, and the code is also matched against phone location
	 * types.
	 */
	public static final String CODE_ADDRESS_PHYSICAL = "P";
	public static final String CODE_ADDRESS_MAILING = "M";

    // GUI Components
    private IBF_QuestionHeader panelAddressHeader;
    private IBF_QuestionCountry panelFieldCountryName;
    private IBF_QuestionTextField panelFieldEstablishmentName;
    private IBF_QuestionTextField panelFieldDivisionName;
    private IBF_QuestionTextField panelFieldLine1;
    private IBF_QuestionTextField panelFieldLine2;
    private IBF_QuestionTextField panelFieldCityName;
    private IBF_QuestionState panelFieldStateName;
    private IBF_QuestionZip panelFieldZipCode;
    private IBF_QuestionHeader panelPhoneHeader;
    private IBF_QuestionPhone panelFieldTelephoneNumber;
    private IBF_QuestionPhone panelFieldFaxNumber;
    // GUI Components - Input Fields
    private IBF_ComboBox comboCountry;
    /**
     * Input fields taken from their question panels with getFieldText, getFieldZip or
     * getFieldPhone; the state value itself is read and written through panelFieldStateName
     * instead.
     */
    private IBF_TextFieldBasic fieldEstablishmentName;
    private IBF_TextFieldBasic fieldDivisionName;
    private IBF_TextFieldBasic fieldLine1;
    private IBF_TextFieldBasic fieldLine2;
    private IBF_TextFieldBasic fieldCityName;
    private IBF_ComboBox fieldStateList;
    private IBF_TextFieldBasic fieldStateName;
    private IBF_TextFieldZip fieldZipCode;
    private IBF_TextFieldPhone fieldTelephoneNumber;
    private IBF_TextFieldPhone fieldFaxNumber;
    // Panel Settings/Properties
    private boolean statusRequiredOrg;
    private boolean statusRequiredDivision;
    private boolean statusRequiredTelephone;
    private boolean statusRequiredFax;
    private boolean statusRequiredCountry;

    /**
     * Bit mask of FIELD_ and HEADER_ flags, fixed at construction and consulted before any
     * optional row is used.
     */
    private int fieldsSelected;
    /**
     * Panel-level required state last given to setRequired; setCountryOption reads it to decide
     * whether the U.S. state row is required.
     */
    private boolean required;
    private boolean enabled;
    /**
     * Current country option; it starts at -1 so that the first setCountryOption call with any
     * other value runs its reconfiguration.
     */
    private int countryOption;

    /**
     * Picks which company address and which phone and fax entries saveDataEntryToCompanyItem
     * writes.
     */
    private String addressCode;

    // Application settings
    private IBF_UtilProperties appProperties;

	/**
	 * Builds every row with CODE_ADDRESS_PHYSICAL and null colors.
	 */
	public IBF_PanelGroupAddressContactEmail()
	{
		this(FIELD_ALL, CODE_ADDRESS_PHYSICAL, null, null, null);
	}

	/**
	 * Builds the selected rows for the physical address with null colors.
	 */
	public IBF_PanelGroupAddressContactEmail(int aFieldsSelected)
	{
		this(aFieldsSelected, CODE_ADDRESS_PHYSICAL, null, null, null);
	}

    /**
     * Builds the selected rows for the given address code with null colors.
     */
    public IBF_PanelGroupAddressContactEmail(int aFieldsSelected, String aCode)
	{
        this(aFieldsSelected, aCode, null, null, null);
	}

    /**
     * Builds the selected rows for the physical address; the colors are passed unchanged to every
     * header and question panel.
     */
    public IBF_PanelGroupAddressContactEmail(int aFieldsSelected, Color aColorForeground, Color aColorBackgroundStart, Color aColorBackgroundEnd)
	{
        this(aFieldsSelected, CODE_ADDRESS_PHYSICAL, aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);
    }

    /**
     * Main constructor that all others delegate to; fieldsSelected and appProperties must be set
     * before the add methods run, since both read them.
     */
    public IBF_PanelGroupAddressContactEmail(int aFieldsSelected, String aCode, Color aColorForeground, Color aColorBackgroundStart, Color aColorBackgroundEnd)
	{
		super();

        // Set local properties
        fieldsSelected = aFieldsSelected;
        addressCode = aCode;
        enabled = true;
        required = false;
        countryOption = -1;

        // Initialize application settings
        appProperties = IBF_Util.getAppProperties();

		// These flags decide whether setRequired passes the panel's required state on to each
		// optional row; only the organization starts true, and changeFieldRequiredStatus changes
		// the other three.
		statusRequiredOrg = true;
		statusRequiredDivision = false;
		statusRequiredTelephone = false;
		statusRequiredFax = false;
		// statusRequiredCountry is assigned only here, so in this class setCountryOption always
		// sets the country row's required flag to false and setRequired never changes it.
		statusRequiredCountry = false;

        // Set layout/constraints of panel
        setLayout(new GridBagLayout());
        // One shared constraints object: gridx 0 with RELATIVE gridy stacks each added row under
        // the last, and HORIZONTAL fill with weightx 1.0 stretches rows across the panel; the add
        // methods change its insets as they go.
        GridBagConstraints mConstraints = new GridBagConstraints();
        mConstraints.gridx = 0;
        mConstraints.gridy = GridBagConstraints.RELATIVE;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.NORTHWEST;
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.weightx = 1.0;

        // Make the panels
        addAddressGroup(mConstraints, aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);
        // Example: FIELD_ALL includes 0x08, so the divider and phone group are added; a mask of
        // 0x07 skips both and leaves every phone panel and field null.
        if (((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0) || ((fieldsSelected & FIELD_FAX_NUMBER) != 0))
        {
        	// Add a divider for the Phone section
        	add(new IBF_QuestionDivider(), mConstraints);
		    // Add Phone/Fax group
		    addPhoneGroup(mConstraints, aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);
        }
	}

	/**
	 * Calls setCountryOption first because a changed option clears the ZIP, telephone and fax
	 * text; filling those afterwards keeps the loaded values. Street, city, state and ZIP rows
	 * always exist, so they are filled without a flag test.
	 */
	public void loadDataEntryFromItem(IBF_AddressItem aAddressItem)
	{
		// Load address data used to fill data entry fields
		setCountryOption(aAddressItem.getCountryOption());
        if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0) panelFieldCountryName.setCountry(aAddressItem.getCountryName());
        if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0) fieldEstablishmentName.setText(aAddressItem.getEstablishmentName());
        if ((fieldsSelected & FIELD_DIVISION_NAME) != 0) fieldDivisionName.setText(aAddressItem.getDivisionName());
        fieldLine1.setText(aAddressItem.getLine1());
        fieldLine2.setText(aAddressItem.getLine2());
        fieldCityName.setText(aAddressItem.getCityName());
        panelFieldStateName.setState(aAddressItem.getStateName());
        fieldZipCode.setText(aAddressItem.getZipCode());
        if ((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0) fieldTelephoneNumber.setText(aAddressItem.getTelephoneNumber());
        if ((fieldsSelected & FIELD_FAX_NUMBER) != 0) fieldFaxNumber.setText(aAddressItem.getFaxNumber());
	}

	/**
	 * Copies the form into aAddressItem; item fields for rows that were not built keep their
	 * previous values, except the country name.
	 */
	public void saveDataEntryToItem(IBF_AddressItem aAddressItem)
	{
		// Save the data entry data to the address item
        if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0)
        {
	        // The country option is stored only when the country row exists.
	        aAddressItem.setCountryOption(panelFieldCountryName.getCountryOption());
	        aAddressItem.setCountryName(panelFieldCountryName.getCountry());
        }
        else
        {
        	// Without a country row the item's country name is the literal "USA" and its country
        	// option is left unchanged.
        	aAddressItem.setCountryName("USA");
        }
        if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0) aAddressItem.setEstablishmentName(fieldEstablishmentName.getText());
        if ((fieldsSelected & FIELD_DIVISION_NAME) != 0) aAddressItem.setDivisionName(fieldDivisionName.getText());
        // Street, city, state and ZIP are always copied because those rows are always built.
        aAddressItem.setLine1(fieldLine1.getText());
        aAddressItem.setLine2(fieldLine2.getText());
        aAddressItem.setCityName(fieldCityName.getText());
        aAddressItem.setStateName(panelFieldStateName.getState());
        aAddressItem.setZipCode(fieldZipCode.getText());
        if ((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0) aAddressItem.setTelephoneNumber(fieldTelephoneNumber.getText());
        if ((fieldsSelected & FIELD_FAX_NUMBER) != 0) aAddressItem.setFaxNumber(fieldFaxNumber.getText());
	}

	/**
	 * Writes the form into aCompanyItem, picking the mailing address when addressCode is "M" and
	 * the main address otherwise. The country code is written first because the state/province
	 * choice below reads it back from the same address.
	 */
	public void saveDataEntryToCompanyItem(IBF_AB_CompanyItem aCompanyItem)
	{
		// Save the data entry data to the company item
        if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0)
        {
        	// The country row's text is passed through resolveCountryCodeToGENC before it is
        	// stored.
        	String mCountryCode = IBF_UtilCountry.resolveCountryCodeToGENC(panelFieldCountryName.getCountry());
        	if (addressCode.equals(CODE_ADDRESS_MAILING))
        	{
	        	aCompanyItem.getMailingAddress().setCountryCode(mCountryCode);
        	}
        	else
        	{
	        	aCompanyItem.getMainAddress().setCountryCode(mCountryCode);
        	}
        }
        else
        {
        	if (addressCode.equals(CODE_ADDRESS_MAILING))
        	{
	        	aCompanyItem.getMailingAddress().setCountryCode("USA");
        	}
        	else
        	{
	        	aCompanyItem.getMainAddress().setCountryCode("USA");
        	}
        }
        // Company and division names go on the company item itself, not on either address.
        if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0) aCompanyItem.setCompanyName(fieldEstablishmentName.getText());
        if ((fieldsSelected & FIELD_DIVISION_NAME) != 0) aCompanyItem.setDivisionName(fieldDivisionName.getText());
        if (addressCode.equals(CODE_ADDRESS_MAILING))
        {
	        aCompanyItem.getMailingAddress().setAddressLine1(fieldLine1.getText());
	        aCompanyItem.getMailingAddress().setAddressLine2(fieldLine2.getText());
	        aCompanyItem.getMailingAddress().setCityName(fieldCityName.getText());
	        aCompanyItem.getMailingAddress().setPostalCode(fieldZipCode.getText());
        	// A country code other than "USA" stores the state row's text as a province name, and
        	// "USA" stores it as a state code; with no country row the code was just set to "USA",
        	// so the state goes to setStateCode.
        	if (!aCompanyItem.getMailingAddress().getCountryCode().equals("USA"))
        	{
		        aCompanyItem.getMailingAddress().setProvinceName(panelFieldStateName.getState());
        	}
        	else
        	{
		        aCompanyItem.getMailingAddress().setStateCode(panelFieldStateName.getState());
        	}
        }
        else
        {
	        aCompanyItem.getMainAddress().setAddressLine1(fieldLine1.getText());
	        aCompanyItem.getMainAddress().setAddressLine2(fieldLine2.getText());
	        aCompanyItem.getMainAddress().setCityName(fieldCityName.getText());
	        aCompanyItem.getMainAddress().setPostalCode(fieldZipCode.getText());
        	// Same state/province choice as for the mailing address, applied to the main address.
        	if (!aCompanyItem.getMainAddress().getCountryCode().equals("USA"))
        	{
		        aCompanyItem.getMainAddress().setProvinceName(panelFieldStateName.getState());
        	}
        	else
        	{
		        aCompanyItem.getMainAddress().setStateCode(panelFieldStateName.getState());
        	}
        }
        // Updates the first phone entry whose location type equals addressCode, or appends a new
        // one; entries with other location types and any later entries with the same type are left
        // untouched.
        if ((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0)
        {
        	IBF_AB_PhoneItem mPhoneItem = null;
        	if (aCompanyItem.getPhoneList().size() > 0)
        	{
	        	Iterator i = aCompanyItem.getPhoneList().listIterator();
	        	while (i.hasNext())
	        	{
	        		IBF_AB_PhoneItem mCurrentItem = (IBF_AB_PhoneItem) i.next();
	        		// The location type is compared with equals, so the match is case-sensitive.
	        		if (mCurrentItem.getPhoneLocationType().equals(addressCode))
	        		{
	        			mPhoneItem = mCurrentItem;
	        			break;
	        		}
	        	}
        	}
        	// No match, which includes an empty list, creates a fresh item and appends it to the
        	// company's phone list.
        	if (mPhoneItem == null)
        	{
        		mPhoneItem = new IBF_AB_PhoneItem();
        		aCompanyItem.getPhoneList().add(mPhoneItem);
        	}
        	// The stored phone string is the entered number, a "|", the country code of the
        	// address this panel edits, and a trailing "|"; for example "301-555-0100|USA|".
        	String mPhoneNumber = fieldTelephoneNumber.getText() + "|" + (addressCode.equals(CODE_ADDRESS_MAILING) ? aCompanyItem.getMailingAddress().getCountryCode() : aCompanyItem.getMainAddress().getCountryCode()) + "|";
        	mPhoneItem.setPhoneNumber(mPhoneNumber);
        	// The location type is set on matched items too, so a newly created item carries the
        	// code the next save will search for.
        	mPhoneItem.setPhoneLocationType(addressCode);
        }
        // Fax entries follow the same find-or-append rule in the company's separate fax list.
        if ((fieldsSelected & FIELD_FAX_NUMBER) != 0)
        {
        	IBF_AB_PhoneItem mFaxItem = null;
        	if (aCompanyItem.getFaxList().size() > 0)
        	{
	        	Iterator i = aCompanyItem.getFaxList().listIterator();
	        	while (i.hasNext())
	        	{
	        		IBF_AB_PhoneItem mCurrentItem = (IBF_AB_PhoneItem) i.next();
	        		if (mCurrentItem.getPhoneLocationType().equals(addressCode))
	        		{
	        			mFaxItem = mCurrentItem;
	        			break;
	        		}
	        	}
        	}
        	if (mFaxItem == null)
        	{
        		mFaxItem = new IBF_AB_PhoneItem();
        		aCompanyItem.getFaxList().add(mFaxItem);
        	}
        	// Same "number|country|" layout as the telephone entry, with the same country code.
        	String mFaxNumber = fieldFaxNumber.getText() + "|" + (addressCode.equals(CODE_ADDRESS_MAILING) ? aCompanyItem.getMailingAddress().getCountryCode() : aCompanyItem.getMainAddress().getCountryCode()) + "|";
        	mFaxItem.setPhoneNumber(mFaxNumber);
        	mFaxItem.setPhoneLocationType(addressCode);
        }
	}

    /**
     * Requests keyboard focus for the country row, which is built only when FIELD_COUNTRY_NAME is
     * selected.
     */
    public void setInitialFocus()
    {
        panelFieldCountryName.requestFocusInWindow();
    }

	/**
	 * Reconfigures only when the option actually changes, so repeated calls with the same value
	 * leave typed data alone. A change clears the ZIP, telephone and fax text, sets the formats
	 * for the new option and passes the option on to the state row.
	 */
	public void setCountryOption(int aCountryOption)
	{
		if (countryOption != aCountryOption)
		{
			countryOption = aCountryOption;
	        // Resets the country row's required flag to statusRequiredCountry on every option
	        // change.
	        if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0) panelFieldCountryName.setRequired(statusRequiredCountry);
			panelFieldStateName.setCountryOption(aCountryOption);
			// Any option other than the U.S. one uses international formats
			if (aCountryOption == IBF_UtilDataEntry.COUNTRY_US)
			{
				fieldZipCode.setText("");
		        fieldZipCode.setFormatType(IBF_ValidFormatZip.ZIP_FORMAT_US);
		        if ((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0)
		        {
		        	fieldTelephoneNumber.setText("");
		        	fieldTelephoneNumber.setFormatType(IBF_ValidFormatPhone.PHONE_FORMAT_US_EXT);
		        	// The international hint is turned off for U.S. numbers; the other branch
		        	// turns it on.
		        	panelFieldTelephoneNumber.setHintStatus(false);
		        }
		        if ((fieldsSelected & FIELD_FAX_NUMBER) != 0)
		        {
		        	fieldFaxNumber.setText("");
		        	fieldFaxNumber.setFormatType(IBF_ValidFormatPhone.PHONE_FORMAT_US);
		        	panelFieldFaxNumber.setHintStatus(false);
		        }
        		// For the U.S. option the state follows the panel-level required state, matching
        		// what setRequired does, so calling the two in either order gives the same result.
        		panelFieldStateName.setRequired(isDataRequired());
			}
			else
			{
				// The value -1, used when neither option is selected, also lands here and gets the
				// non-U.S. formats.
				fieldZipCode.setText("");
		        fieldZipCode.setFormatType(IBF_ValidFormatZip.ZIP_FORMAT_NON_US);
		        if ((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0)
		        {
		        	fieldTelephoneNumber.setText("");
		        	fieldTelephoneNumber.setFormatType(IBF_ValidFormatPhone.PHONE_FORMAT_NON_US_EXT);
		        	panelFieldTelephoneNumber.setHintStatus(true);
		        }
		        if ((fieldsSelected & FIELD_FAX_NUMBER) != 0)
		        {
		        	fieldFaxNumber.setText("");
		        	fieldFaxNumber.setFormatType(IBF_ValidFormatPhone.PHONE_FORMAT_NON_US);
		        	panelFieldFaxNumber.setHintStatus(true);
		        }
        		// Outside the U.S. option a state or province is never required.
        		panelFieldStateName.setRequired(false);
			}
		}
	}

    /**
     * Returns false as soon as any built field holds text and true only when all are empty; rows
     * left out of fieldsSelected never count.
     */
    public boolean isDataEntryBlank()
    {
        if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0)
        {
	        String mCountryName = panelFieldCountryName.getCountry();
	        if (mCountryName.length() > 0) return false;
        }
        if (((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0) && (fieldEstablishmentName.getText().length() > 0)) return false;
        if (((fieldsSelected & FIELD_DIVISION_NAME) != 0) && (fieldDivisionName.getText().length() > 0)) return false;
        if (fieldLine1.getText().length() > 0) return false;
        if (fieldLine2.getText().length() > 0) return false;
        if (fieldCityName.getText().length() > 0) return false;
        if (panelFieldStateName.getState().length() > 0) return false;
        if (fieldZipCode.getText().length() > 0) return false;
        if (((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0) && (fieldTelephoneNumber.getText().length() > 0)) return false;
        if (((fieldsSelected & FIELD_FAX_NUMBER) != 0) && (fieldFaxNumber.getText().length() > 0)) return false;

        return true;
    }

	/**
	 * Resets the form by loading a newly constructed IBF_AddressItem, so each field takes that
	 * item's default value and the country option goes through setCountryOption with the item's
	 * default option.
	 */
	public void clearData()
	{
		IBF_AddressItem mAddressItem = new IBF_AddressItem();
        loadDataEntryFromItem(mAddressItem);
	}

    public boolean isMissing()
    {
	    // Country Name
	    if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0)
	    {
		    String mCountryName = panelFieldCountryName.getCountry();
		    // The country counts as missing only when its text is empty, the row is required and
		    // isUSCountryCode rejects that text.
		    if (!IBF_UtilCountryList.isUSCountryCode(mCountryName) && (mCountryName.length() == 0) && panelFieldCountryName.getRequired()) return true;
	    }
	    // Establishment Name
	    if (((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0) &&
	        (fieldEstablishmentName.getText().length() == 0) && panelFieldEstablishmentName.getRequired()) return true;
	    // Division Name
	    if (((fieldsSelected & FIELD_DIVISION_NAME) != 0) &&
	        (fieldDivisionName.getText().length() == 0) && panelFieldDivisionName.getRequired()) return true;
	    // Address Line 1
	    if ((fieldLine1.getText().length() == 0) && panelFieldLine1.getRequired()) return true;
	    // City Name
	    if ((fieldCityName.getText().length() == 0) && panelFieldCityName.getRequired()) return true;
	    // State Name
	    if ((panelFieldStateName.getState().length() == 0) && panelFieldStateName.getRequired()) return true;
	    // ZIP Code
	    if ((fieldZipCode.getText().length() == 0) && panelFieldZipCode.getRequired()) return true;
	    // Telephone Number
	    if (((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0) &&
	        (fieldTelephoneNumber.getText().length() == 0) && panelFieldTelephoneNumber.getRequired()) return true;
	    // Fax Number
	    if (((fieldsSelected & FIELD_FAX_NUMBER) != 0) &&
	        (fieldFaxNumber.getText().length() == 0) && panelFieldFaxNumber.getRequired()) return true;

        return false;
    }

    /**
     * Returns the value last passed to setRequired, false until then.
     */
    public boolean isDataRequired()
    {
        return required;
    }

    public void setRequired(boolean aRequiredStatus)
    {
        required = aRequiredStatus;
        if (((fieldsSelected & FIELD_COUNTRY_NAME) != 0) && statusRequiredCountry) panelFieldCountryName.setRequired(aRequiredStatus);
        if (((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0) && statusRequiredOrg) panelFieldEstablishmentName.setRequired(aRequiredStatus);
        if (((fieldsSelected & FIELD_DIVISION_NAME) != 0) && statusRequiredDivision) panelFieldDivisionName.setRequired(aRequiredStatus);
        // Line 1, city and ZIP follow aRequiredStatus.
        panelFieldLine1.setRequired(aRequiredStatus);
        panelFieldCityName.setRequired(aRequiredStatus);
        panelFieldZipCode.setRequired(aRequiredStatus);
        // The state is required only for the U.S. option, and only when the panel is required.
        if (countryOption == IBF_UtilDataEntry.COUNTRY_US)
        {
        	panelFieldStateName.setRequired(aRequiredStatus);
        }
        else
        {
        	panelFieldStateName.setRequired(false);
        }

        if (((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0) && statusRequiredTelephone) panelFieldTelephoneNumber.setRequired(aRequiredStatus);
        if (((fieldsSelected & FIELD_FAX_NUMBER) != 0) && statusRequiredFax) panelFieldFaxNumber.setRequired(aRequiredStatus);
    }

    /**
     * Returns the value last passed to enableData, true after construction.
     */
    public boolean isDataEnabled()
    {
        return enabled;
    }

    /**
     * The country and state rows are switched at panel level, the other rows on their text fields.
     */
    public void enableData(boolean aEnableStatus)
    {
        enabled = aEnableStatus;
        if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0) panelFieldCountryName.setEnabled(aEnableStatus);
        if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0) fieldEstablishmentName.setEnabled(aEnableStatus);
        if ((fieldsSelected & FIELD_DIVISION_NAME) != 0) fieldDivisionName.setEnabled(aEnableStatus);
        fieldLine1.setEnabled(aEnableStatus);
        fieldLine2.setEnabled(aEnableStatus);
        fieldCityName.setEnabled(aEnableStatus);
        panelFieldStateName.setEnabled(aEnableStatus);
        fieldZipCode.setEnabled(aEnableStatus);
        if ((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0) fieldTelephoneNumber.setEnabled(aEnableStatus);
        if ((fieldsSelected & FIELD_FAX_NUMBER) != 0) fieldFaxNumber.setEnabled(aEnableStatus);
    }

    /**
     * Replaces the label of the row chosen by aItemLabelID; an unknown ID, or one for a row that
     * was not built, is ignored.
     */
    public void changeItemLabel(int aItemLabelID, String aNewLabel)
    {
        if (aItemLabelID == ITEM_LABEL_HEADER_ADDR)
        {
         	if ((fieldsSelected & HEADER_ADDRESS) != 0) panelAddressHeader.setQuestionText(aNewLabel);
        }
        else if (aItemLabelID == ITEM_LABEL_ADDR_COUNTRY)
        {
        	if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0) panelFieldCountryName.getQuestionTextPanel().setQuestionText(aNewLabel);
        }
        else if (aItemLabelID == ITEM_LABEL_ADDR_ORG)
        {
        	if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0) panelFieldEstablishmentName.getQuestionTextPanel().setQuestionText(aNewLabel);
        }
        else if (aItemLabelID == ITEM_LABEL_ADDR_DIVISION)
        {
        	if ((fieldsSelected & FIELD_DIVISION_NAME) != 0) panelFieldDivisionName.getQuestionTextPanel().setQuestionText(aNewLabel);
        }
        else if (aItemLabelID == ITEM_LABEL_ADDR_STREET1)
        {
        	panelFieldLine1.getQuestionTextPanel().setQuestionText(aNewLabel);
        }
        else if (aItemLabelID == ITEM_LABEL_ADDR_STREET2)
        {
        	panelFieldLine2.getQuestionTextPanel().setQuestionText(aNewLabel);
        }
        else if (aItemLabelID == ITEM_LABEL_ADDR_CITY)
        {
        	panelFieldCityName.getQuestionTextPanel().setQuestionText(aNewLabel);
        }
        else if (aItemLabelID == ITEM_LABEL_ADDR_STATE)
        {
        	panelFieldStateName.getQuestionTextPanel().setQuestionText(aNewLabel);
        }
        else if (aItemLabelID == ITEM_LABEL_ADDR_PROVINCE)
        {
        	// ITEM_LABEL_ADDR_STATE and ITEM_LABEL_ADDR_PROVINCE both relabel the same state row;
        	// the province ID works only when the country row exists.
        	if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0) panelFieldStateName.getQuestionTextPanel().setQuestionText(aNewLabel);
        }
        else if (aItemLabelID == ITEM_LABEL_ADDR_ZIP)
        {
        	panelFieldZipCode.getQuestionTextPanel().setQuestionText(aNewLabel);
        }
        else if (aItemLabelID == ITEM_LABEL_HEADER_PHONE)
        {
         	if ((fieldsSelected & HEADER_PHONE) != 0) panelPhoneHeader.setQuestionText(aNewLabel);
        }
        else if (aItemLabelID == ITEM_LABEL_ADDR_TELEPHONE)
        {
        	if ((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0) panelFieldTelephoneNumber.getQuestionTextPanel().setQuestionText(aNewLabel);
        }
        else if (aItemLabelID == ITEM_LABEL_ADDR_FAX)
        {
        	if ((fieldsSelected & FIELD_FAX_NUMBER) != 0) panelFieldFaxNumber.getQuestionTextPanel().setQuestionText(aNewLabel);
        }
    }

	/**
	 * Only the organization row's alignment can be changed; other IDs are ignored.
	 */
	public void changeFieldAlignment(int aFieldAlignmentID, int aResponseAlignment)
    {
        if (aFieldAlignmentID == FIELD_ALIGNMENT_ADDR_ORG)
        {
			if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0) panelFieldEstablishmentName.setResponseAlignment(aResponseAlignment);
        }
    }

    /**
     * Sets the maximum input length for one row; the province length applies only when the country
     * row exists, and unknown IDs are ignored.
     */
    public void changeFieldLength(int aFieldLengthID, int aNewLength)
    {
        if (aFieldLengthID == FIELD_LENGTH_ADDR_ORG)
        {
			if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0) panelFieldEstablishmentName.getFieldText().setMaxLength(aNewLength);
        }
        else if (aFieldLengthID == FIELD_LENGTH_ADDR_DIVISION)
        {
			if ((fieldsSelected & FIELD_DIVISION_NAME) != 0) panelFieldDivisionName.getFieldText().setMaxLength(aNewLength);
        }
        else if (aFieldLengthID == FIELD_LENGTH_ADDR_STREET1)
        {
        	panelFieldLine1.getFieldText().setMaxLength(aNewLength);
        }
        else if (aFieldLengthID == FIELD_LENGTH_ADDR_STREET2)
        {
        	panelFieldLine2.getFieldText().setMaxLength(aNewLength);
        }
        else if (aFieldLengthID == FIELD_LENGTH_ADDR_CITY)
        {
        	panelFieldCityName.getFieldText().setMaxLength(aNewLength);
        }
        else if (aFieldLengthID == FIELD_LENGTH_ADDR_PROVINCE)
        {
			if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0) panelFieldStateName.getFieldState().setMaxLength(aNewLength);
        }
    }

    /**
     * Only records the flag, which has no visible effect until setRequired runs again; a flag for
     * a row outside fieldsSelected is not stored.
     */
    public void changeFieldRequiredStatus(int aFieldRequiredID, boolean aNewRequiredStatus)
    {
        if (aFieldRequiredID == FIELD_REQUIRED_ADDR_ORG)
        {
        	if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0) statusRequiredOrg = aNewRequiredStatus;
        }
        else if (aFieldRequiredID == FIELD_REQUIRED_ADDR_DIVISION)
        {
        	if ((fieldsSelected & FIELD_DIVISION_NAME) != 0) statusRequiredDivision = aNewRequiredStatus;
        }
        else if (aFieldRequiredID == FIELD_REQUIRED_ADDR_TELEPHONE)
        {
        	if ((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0) statusRequiredTelephone = aNewRequiredStatus;
        }
        else if (aFieldRequiredID == FIELD_REQUIRED_ADDR_FAX)
        {
        	if ((fieldsSelected & FIELD_FAX_NUMBER) != 0) statusRequiredFax = aNewRequiredStatus;
        }
    }

    /**
     * Passes aParentPanel to every question panel that was built, including the street, city,
     * state and ZIP rows that always exist.
     */
    public void setParentFocusScrollingPanel(IBF_Panel aParentPanel)
    {
        if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0) panelFieldCountryName.setParentPanel(aParentPanel);
        if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0) panelFieldEstablishmentName.setParentPanel(aParentPanel);
        if ((fieldsSelected & FIELD_DIVISION_NAME) != 0) panelFieldDivisionName.setParentPanel(aParentPanel);
        panelFieldLine1.setParentPanel(aParentPanel);
        panelFieldLine2.setParentPanel(aParentPanel);
        panelFieldCityName.setParentPanel(aParentPanel);
        panelFieldStateName.setParentPanel(aParentPanel);
        panelFieldZipCode.setParentPanel(aParentPanel);
        if ((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0) panelFieldTelephoneNumber.setParentPanel(aParentPanel);
        if ((fieldsSelected & FIELD_FAX_NUMBER) != 0) panelFieldFaxNumber.setParentPanel(aParentPanel);
    }

    /**
     * The getters below return the question panels and input fields; each optional one returns
     * null when its flag was not in fieldsSelected.
     */
    public IBF_QuestionHeader getPanelAddressHeader()
    {
        return panelAddressHeader;
    }

    public IBF_QuestionCountry getPanelFieldCountryName()
    {
        return panelFieldCountryName;
    }

    public IBF_QuestionTextField getPanelFieldEstablishmentName()
    {
        return panelFieldEstablishmentName;
    }

    public IBF_QuestionTextField getPanelFieldDivisionName()
    {
        return panelFieldDivisionName;
    }

    public IBF_QuestionTextField getPanelFieldLine1()
    {
        return panelFieldLine1;
    }

    public IBF_QuestionTextField getPanelFieldLine2()
    {
        return panelFieldLine2;
    }

    public IBF_QuestionTextField getPanelFieldCityName()
    {
        return panelFieldCityName;
    }

    public IBF_QuestionState getPanelFieldStateName()
    {
        return panelFieldStateName;
    }

    public IBF_QuestionZip getPanelFieldZipCode()
    {
        return panelFieldZipCode;
    }

    public IBF_QuestionHeader getPanelPhoneHeader()
    {
        return panelPhoneHeader;
    }

    public IBF_QuestionPhone getPanelFieldTelephoneNumber()
    {
        return panelFieldTelephoneNumber;
    }

    public IBF_QuestionPhone getPanelFieldFaxNumber()
    {
        return panelFieldFaxNumber;
    }

    public IBF_ComboBox getComboCountry()
    {
        return comboCountry;
    }

    public IBF_TextFieldBasic getFieldEstablishmentName()
    {
        return fieldEstablishmentName;
    }

    public IBF_TextFieldBasic getFieldDivisionName()
    {
        return fieldDivisionName;
    }

    public IBF_TextFieldBasic getFieldLine1()
    {
        return fieldLine1;
    }

    public IBF_TextFieldBasic getFieldLine2()
    {
        return fieldLine2;
    }

    public IBF_TextFieldBasic getFieldCityName()
    {
        return fieldCityName;
    }

    public IBF_ComboBox getFieldStateList()
    {
        return fieldStateList;
    }

    /**
     * Non-null only when FIELD_COUNTRY_NAME was selected, since only then is the free-text state
     * field taken from the state row.
     */
    public IBF_TextFieldBasic getFieldStateName()
    {
        return fieldStateName;
    }

    public IBF_TextFieldZip getFieldZipCode()
    {
        return fieldZipCode;
    }

    public IBF_TextFieldPhone getFieldTelephoneNumber()
    {
        return fieldTelephoneNumber;
    }

    public IBF_TextFieldPhone getFieldFaxNumber()
    {
        return fieldFaxNumber;
    }

    /**
     * Adds the address rows in this order: header, organization, division, country, street 1,
     * street 2, city, state or province, ZIP. The first row gets zero insets; after it the top
     * inset is -1, which pulls each later row up one pixel so neighbouring borders overlap.
     */
    private void addAddressGroup(GridBagConstraints aConstraints, Color aColorForeground, Color aColorBackgroundStart, Color aColorBackgroundEnd)
    {
        aConstraints.insets = new Insets(0, 0, 0, 0);

        // Create Header: Address
		if ((fieldsSelected & HEADER_ADDRESS) != 0)
		{
		    // The header text is read with getText, while row labels are read with getLabel from
		    // the same properties.
		    panelAddressHeader = new IBF_QuestionHeader(
		            appProperties.getText("label_addr"),
		            IBF_UtilGUI.getQuestionBorder(),
		            false, false,
		            aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);
		    add(panelAddressHeader, aConstraints);
		    aConstraints.insets = new Insets(-1, 0, 0, 0);
		}

        // Create Panel: Organization/Establishment Name
		if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0)
		{
	        panelFieldEstablishmentName = new IBF_QuestionTextField(
	                appProperties.getLabel("label_addr_org"),
					IBF_UtilGUI.getQuestionBorder(),
					IBF_QuestionTextField.ALIGN_SIDE, 30,
					false, false, aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);
	        fieldEstablishmentName = panelFieldEstablishmentName.getFieldText();
	        // Maximum lengths come from the application properties under the length_addr_ keys.
	        fieldEstablishmentName.setMaxLength(appProperties.getInt("length_addr_org"));
	        add(panelFieldEstablishmentName, aConstraints);
	        aConstraints.insets = new Insets(-1, 0, 0, 0);
		}
		// Create Panel: Division Name
		if ((fieldsSelected & FIELD_DIVISION_NAME) != 0)
		{
	        panelFieldDivisionName = new IBF_QuestionTextField(
	                appProperties.getLabel("label_addr_division"),
					IBF_UtilGUI.getQuestionBorder(),
					IBF_QuestionTextField.ALIGN_SIDE, 30,
					false, false, aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);
	        fieldDivisionName = panelFieldDivisionName.getFieldText();
	        fieldDivisionName.setMaxLength(appProperties.getInt("length_addr_division"));
	        add(panelFieldDivisionName, aConstraints);
	        aConstraints.insets = new Insets(-1, 0, 0, 0);
		}
        // Create Panel: Country Name
		if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0)
		{
			// Check the template country code standard
			int mCountryStandard = IBF_UtilCountryList.COUNTRY_CODE_STD_GENC;
			// The country-code standard defaults to GENC and is replaced by the current template's
			// value, parsed from a string, when a template exists; the app window must be an
			// IBF_MainOutlineScreen or the cast throws ClassCastException.
			IBF_GUI mGUI = IBF_GUI.getInstance();
			IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen)mGUI.getAppWindow();
			IBF_TemplateItem mTemplateItem = mAppFrame.getTemplateItem();
			if (mTemplateItem != null)
			{
				mCountryStandard = IBF_UtilStr.StringToInt(mTemplateItem.getTemplateCountryCodeStandard());
			}
			// The standard picks one of three option-set keys for IBF_QuestionCountry: one for
			// GENC, one for ISO 3166-2, and the last for any other value.
			String mOptionSetKey = "";
			if (mCountryStandard == IBF_UtilCountryList.COUNTRY_CODE_STD_GENC)
			{
				mOptionSetKey = "1";
			}
			else if (mCountryStandard == IBF_UtilCountryList.COUNTRY_CODE_STD_ISO3166_2)
			{
				mOptionSetKey = "27";
			}
			else
			{
				mOptionSetKey = "24";
			}
	        panelFieldCountryName = new IBF_QuestionCountry(
		        appProperties.getLabel("label_addr_country"),
		        IBF_UtilGUI.getQuestionBorder(),
			4, mOptionSetKey, 30,
	                aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);
		    // The listener reacts to the country row's option events and applies them through
		    // setCountryOption.
		    panelFieldCountryName.addActionListener(new CountryActionListener());
		    add(panelFieldCountryName, aConstraints);
		    aConstraints.insets = new Insets(-1, 0, 0, 0);
		}
        // Create Panel: Address Line 1
        panelFieldLine1 = new IBF_QuestionTextField(
                appProperties.getLabel("label_addr_street1"),
				IBF_UtilGUI.getQuestionBorder(),
				IBF_QuestionTextField.ALIGN_SIDE, 30,
				false, false, aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);
        fieldLine1 = panelFieldLine1.getFieldText();
        fieldLine1.setMaxLength(appProperties.getInt("length_addr_street1"));
        add(panelFieldLine1, aConstraints);
        aConstraints.insets = new Insets(-1, 0, 0, 0);
        // Create Panel: Address Line 2
        panelFieldLine2 = new IBF_QuestionTextField(
                appProperties.getLabel("label_addr_street2"),
				IBF_UtilGUI.getQuestionBorder(),
				IBF_QuestionTextField.ALIGN_SIDE, 30,
				false, false, aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);
        fieldLine2 = panelFieldLine2.getFieldText();
        fieldLine2.setMaxLength(appProperties.getInt("length_addr_street2"));
        add(panelFieldLine2, aConstraints);
        // Create Panel: City Name
        panelFieldCityName = new IBF_QuestionTextField(
                appProperties.getLabel("label_addr_city"),
				IBF_UtilGUI.getQuestionBorder(),
				IBF_QuestionTextField.ALIGN_SIDE, 30,
				false, false, aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);
        fieldCityName = panelFieldCityName.getFieldText();
        fieldCityName.setMaxLength(appProperties.getInt("length_addr_city"));
        add(panelFieldCityName, aConstraints);
        // Create Panel: State / Province
		if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0)
		{
	        // With a country row, the state row gets the province label and a free-text field with
	        // a maximum length; without one, it uses the state label and the other boolean value,
	        // and fieldStateName stays null.
	        panelFieldStateName = new IBF_QuestionState(
	                appProperties.getLabel("label_addr_province"),
			IBF_UtilGUI.getQuestionBorder(),
			4, "2", false,
	                30, aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);
	        fieldStateName = panelFieldStateName.getFieldState();
	        fieldStateName.setMaxLength(appProperties.getInt("length_addr_province"));
		}
		else
		{
	        panelFieldStateName = new IBF_QuestionState(
	                appProperties.getLabel("label_addr_state"),
			IBF_UtilGUI.getQuestionBorder(),
			4, "2", true,
	                30, aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);
		}
        add(panelFieldStateName, aConstraints);
        // Create Panel: ZIP / Postal Code
        panelFieldZipCode = new IBF_QuestionZip(
                appProperties.getLabel("label_addr_zip"),
				IBF_UtilGUI.getQuestionBorder(),
				30,
				false, aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);
        // No maximum length is set on the ZIP field here; its format is set by setCountryOption.
        fieldZipCode = panelFieldZipCode.getFieldZip();
        add(panelFieldZipCode, aConstraints);
    }

    /**
     * Adds the optional phone header, telephone and fax rows after the divider; the insets go back
     * to 0 for the first of them and then to -1, as in the address group.
     */
    private void addPhoneGroup(GridBagConstraints aConstraints, Color aColorForeground, Color aColorBackgroundStart, Color aColorBackgroundEnd)
    {
        aConstraints.insets = new Insets(0, 0, 0, 0);

        // Create Header: Phone
		if ((fieldsSelected & HEADER_PHONE) != 0)
		{
		    panelPhoneHeader = new IBF_QuestionHeader(
		            appProperties.getText("label_addr_phone"),
		            IBF_UtilGUI.getQuestionBorder(),
		            false, false,
		            aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);
		    add(panelPhoneHeader, aConstraints);
		    aConstraints.insets = new Insets(-1, 0, 0, 0);
		}

        // Create Panel: Telephone Number
		if ((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0)
		{
	        panelFieldTelephoneNumber = new IBF_QuestionPhone(
	                appProperties.getLabel("label_addr_telephone"),
					IBF_UtilGUI.getQuestionBorder(),
					30,
					false, false, aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);
	        // The international hint text is attached when the row is built; setCountryOption
	        // turns its hint status on or off.
	        panelFieldTelephoneNumber.setHintText(getInternationalPhoneHint());
	        panelFieldTelephoneNumber.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_SMALL);
	        panelFieldTelephoneNumber.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
	        fieldTelephoneNumber = panelFieldTelephoneNumber.getFieldPhone();
	        // These format types match the U.S. setup in setCountryOption.
	        fieldTelephoneNumber.setFormatType(IBF_ValidFormatPhone.PHONE_FORMAT_US_EXT);
	        add(panelFieldTelephoneNumber, aConstraints);
	        aConstraints.insets = new Insets(-1, 0, 0, 0);
		}
        // Create Panel: Fax Number
		if ((fieldsSelected & FIELD_FAX_NUMBER) != 0)
		{
	        panelFieldFaxNumber = new IBF_QuestionPhone(
	                appProperties.getLabel("label_addr_fax"),
					IBF_UtilGUI.getQuestionBorder(),
					30,
					false, false, aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);
	        panelFieldFaxNumber.setHintText(getInternationalPhoneHint());
	        panelFieldFaxNumber.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_SMALL);
	        panelFieldFaxNumber.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
	        fieldFaxNumber = panelFieldFaxNumber.getFieldPhone();
	        // Fax starts with the U.S. format without extension, matching the U.S. branch of
	        // setCountryOption.
	        fieldFaxNumber.setFormatType(IBF_ValidFormatPhone.PHONE_FORMAT_US);
	        add(panelFieldFaxNumber, aConstraints);
	        aConstraints.insets = new Insets(-1, 0, 0, 0);
		}
    }

    /**
     * Returns a fixed HTML string, shown with TEXT_STYLE_HTML in a small hint dialog, that
     * explains the three-part hyphenated international number format.
     */
    private String getInternationalPhoneHint()
    {
		String mHTML = "<html><head>";
		mHTML = mHTML + "<style type=\"text/css\">";
		mHTML = mHTML + "ol.none {list-style-type: none}";
		mHTML = mHTML + "ol.decimal {list-style-type: decimal}";
		mHTML = mHTML + "ol.lower-alpha {list-style-type: lower-alpha}";
		mHTML = mHTML + "ul.circle {list-style-type: circle}";
		mHTML = mHTML + "</style></head>";
		mHTML = mHTML + "<body style=\"font-family: arial, helvetica, sans-serif\">";
		mHTML = mHTML + "<p>International telephone/fax numbers are formatted in three sections, the country code, ";
		mHTML = mHTML + "area code, and subscriber number. Each section is separated by a hyphen and can only contain digits. ";
		mHTML = mHTML + "However, spaces are allowed when necessary to complete a section (e.g., when a country code is only ";
		mHTML = mHTML + "two digits instead of the three digits allowed).</p>";
		mHTML = mHTML + "</body></html>";

    	return mHTML;
    }

	/**
	 * Handles action events from the country row; only the command "OptionChange", in any letter
	 * case, is acted on, and the requested option arrives in the event's modifiers.
	 */
	public class CountryActionListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent aEvent)
		{
			String mEventCommand = aEvent.getActionCommand();
			int mEventOption = aEvent.getModifiers();
			// The requested option differs from the one the row reports, so the fields the switch
			// would clear are checked before it is applied.
			if (mEventCommand.equalsIgnoreCase("OptionChange") &&
				(panelFieldCountryName.getCountryOption() != mEventOption))
			{
				// Determine if there is data to be lost in the configuration change
				boolean mDataExists = false;
				String mWarningMessage = "The following data will be cleared:";
				// Each filled field adds one line to the warning, covering state/province, ZIP,
				// telephone and fax when they hold text.
				if (panelFieldStateName.getState().length() > 0)
				{
					mDataExists = true;
					mWarningMessage = IBF_UtilStr.addText(mWarningMessage, "- " + appProperties.getText("label_addr_province"), IBF_UtilStr.TEXT_ADD_LINE);
				}
				if (fieldZipCode.getText().length() > 0)
				{
					mDataExists = true;
					mWarningMessage = IBF_UtilStr.addText(mWarningMessage, "- " + appProperties.getText("label_addr_zip"), IBF_UtilStr.TEXT_ADD_LINE);
				}
		        if (((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0) && (fieldTelephoneNumber.getText().length() > 0))
		        {
					mDataExists = true;
					mWarningMessage = IBF_UtilStr.addText(mWarningMessage, "- " + appProperties.getText("label_addr_telephone"), IBF_UtilStr.TEXT_ADD_LINE);
		        }
		        if (((fieldsSelected & FIELD_FAX_NUMBER) != 0) && (fieldFaxNumber.getText().length() > 0))
		        {
					mDataExists = true;
					mWarningMessage = IBF_UtilStr.addText(mWarningMessage, "- " + appProperties.getText("label_addr_fax"), IBF_UtilStr.TEXT_ADD_LINE);
		        }
		        // If data exists, warn the user that the data will be changed; otherwise, change directly
		        boolean mAcceptChange = true;
				// Confirmation is asked only when something would be lost; with all four fields
				// empty the new option is applied at once.
				if (mDataExists)
				{
			        IBF_GUI mGUI = IBF_GUI.getInstance();
			        IBF_Main mAppFrame = mGUI.getAppWindow();
			        String mConfirmationMessage = "Changing the country option (U.S./Other) will result in the clearing of data due to differences in formatting.\n\nDo you want to continue?";
			        IBF_DialogMessage mDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_CONFIRMATION, mConfirmationMessage);
			        mDialog.setWarningText(mWarningMessage);
			        mDialog.showAppDialog();
			        // Any dialog result other than "ActionYes" rejects the change and re-applies
			        // the row's current option to it; the dialog is disposed either way.
			        if (!mDialog.getLastAction().equalsIgnoreCase("ActionYes"))
			        {
			        	mAcceptChange = false;
			        	panelFieldCountryName.setCountryOption(panelFieldCountryName.getCountryOption());
			        }
			        mDialog.dispose();
				}
				if (mAcceptChange)
				{
			    	// Applying the option goes through setCountryOption, which clears ZIP,
			    	// telephone and fax text when the option changes.
			    	setCountryOption(mEventOption);
				}
			}
			else if (mEventCommand.equalsIgnoreCase("OptionChange") &&
					 (panelFieldCountryName.getCountryOption() == mEventOption))
			{
				// Same option as the row reports: if neither the U.S. nor the Other button is
				// selected, the panel drops to option -1, both combo boxes are disabled, and the
				// state field becomes read-only and not required.
				if (!panelFieldCountryName.getOptionUS().isSelected() &&	!panelFieldCountryName.getOptionOther().isSelected())
				{
			    	// setCountryOption(-1) takes the non-U.S. branch, so international formats are
			    	// set and the ZIP, phone and fax text is cleared when the option was
			    	// different.
			    	setCountryOption(-1);
	        		panelFieldCountryName.getComboCountry().setEnabled(false);
	        		panelFieldStateName.getComboState().setEnabled(false);
	        		panelFieldStateName.setRequired(false);
	        		panelFieldStateName.getFieldState().setDisplayMode(IBF_DataEntryHandler.READ_ONLY_MODE);
				}
				else
				{
			    	// With a button selected the option is applied, then the country combo is
			    	// enabled only for Other and the state combo only for U.S.
			    	setCountryOption(mEventOption);
					if (panelFieldCountryName.getOptionUS().isSelected())
					{
						panelFieldCountryName.getComboCountry().setEnabled(false);
						panelFieldStateName.getComboState().setEnabled(true);
					}
					else if (panelFieldCountryName.getOptionOther().isSelected())
					{
						// For Other, the free-text state/province field is made editable again and
						// not required.
						panelFieldCountryName.getComboCountry().setEnabled(true);
						panelFieldStateName.getComboState().setEnabled(false);
		        		panelFieldStateName.setRequired(false);
		        		panelFieldStateName.getFieldState().setDisplayMode(IBF_DataEntryHandler.EDIT_MODE);
					}
				}
			}
		}
	}
}
