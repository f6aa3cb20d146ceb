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
 * IBF Panel for managing address/telephone information. The available fields
 * are:
 *
 * <p>FIELD_COUNTRY_NAME - country selection</p>
 * <p>FIELD_ESTABLISHMENT_NAME - organization name</p>
 * <p>FIELD_DIVISION_NAME - name of organization division</p>
 * <p>FIELD_TELEPHONE_NUMBER - telephone number</p>
 * <p>FIELD_FAX_NUMBER - fax number</p>
 * <p>HEADER_ADDRESS - header for address section</p>
 * <p>HEADER_PHONE - header for telephone/fax section</p>
 *
 * <p>NOTE: Line 1 and line 2 of the address (street address), the city name,
 * the state/province name, and the zip/postal code are always displayed. If
 * FIELD_COUNTRY_NAME is not specified, the country name will be set to "USA".
 * If FIELD_TELEPHONE_NUMBER and FIELD_FAX_NUMBER are not selected, the telephone
 * header (HEADER_PHONE) is ignored.</p>
 */
public class IBF_PanelGroupContactEmailAddress extends IBF_Panel {
	// Question controls
	public static final int FIELD_COUNTRY_NAME = 1;
	/**
	 * The field flags are powers of two, so they can be OR-ed into one fieldsSelected mask.
	 * FIELD_ALL turns on all seven, giving 127.
	 */
	public static final int FIELD_ESTABLISHMENT_NAME = 2;
	public static final int FIELD_DIVISION_NAME = 4;
 	public static final int FIELD_TELEPHONE_NUMBER = 8;
	public static final int FIELD_FAX_NUMBER = 16;
	public static final int HEADER_ADDRESS = 32;
 	public static final int HEADER_PHONE = 64;
 	public static final int FIELD_ALL =
 		(FIELD_COUNTRY_NAME | FIELD_ESTABLISHMENT_NAME | FIELD_DIVISION_NAME |
		 FIELD_TELEPHONE_NUMBER | FIELD_FAX_NUMBER | HEADER_ADDRESS | HEADER_PHONE);

	// Fields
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

	// Fields
	public static final int FIELD_LENGTH_ADDR_ORG = 1;
	public static final int FIELD_LENGTH_ADDR_DIVISION = 2;
	public static final int FIELD_LENGTH_ADDR_STREET1 = 3;
	public static final int FIELD_LENGTH_ADDR_STREET2 = 4;
	public static final int FIELD_LENGTH_ADDR_CITY = 5;
	public static final int FIELD_LENGTH_ADDR_PROVINCE = 6;

	// Fields
	public static final int FIELD_REQUIRED_ADDR_ORG = 1;
	public static final int FIELD_REQUIRED_ADDR_DIVISION = 2;
	public static final int FIELD_REQUIRED_ADDR_TELEPHONE = 3;
	public static final int FIELD_REQUIRED_ADDR_FAX= 4;

	// Fields
	public static final int FIELD_ALIGNMENT_ADDR_ORG = 1;

	//Address Code types
	public static final String CODE_ADDRESS_PHYSICAL = "P";   //Physical Address
	public static final String CODE_ADDRESS_MAILING = "M";   //Mailing Address

	// Entry field controls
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

	// Data fields
	private IBF_ComboBox comboCountry;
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

	// Requirement flags
	private boolean statusRequiredOrg;
	private boolean statusRequiredDivision;
	private boolean statusRequiredTelephone;
	private boolean statusRequiredFax;

	// Control flags
	private boolean statusRequiredCountry;

	private int fieldsSelected;
	private boolean required;
	private boolean enabled;
	/**
	 * -1 means no option has been chosen yet.
	 */
	private int countryOption;	//US or Other (0 = US;1 = Other)
	private String addressCode; //Address Code (Physical or Mailing)

	// Property handler
	private IBF_UtilProperties appProperties;

	/**
	 * Constructor.
	 */
	public IBF_PanelGroupContactEmailAddress() {
		this(FIELD_ALL,CODE_ADDRESS_PHYSICAL,null,null,null);
	}

	/**
	 * Constructor.
	 *
	 * @param aFieldsSelected int for field controls to use
	 */
	public IBF_PanelGroupContactEmailAddress(int aFieldsSelected) {
		this(aFieldsSelected,CODE_ADDRESS_PHYSICAL,null,null,null);
	}

	public IBF_PanelGroupContactEmailAddress(int aFieldsSelected, String aCode) {
		this(aFieldsSelected,aCode,null,null,null);
	}

	/**
	 * Constructor.
	 *
	 * @param aFieldsSelected int for field controls to use
	 * @param aColorForeground Color for foreground
	 * @param aColorBackgroundStart Color to start background gradient
	 * @param aColorBackgroundEnd Color end background gradient
	 */
	public IBF_PanelGroupContactEmailAddress(int aFieldsSelected, Color aColorForeground,
			Color aColorBackgroundStart, Color aColorBackgroundEnd) {
		this(aFieldsSelected, "P", aColorForeground,aColorBackgroundStart,aColorBackgroundEnd);
	}


	/**
	 * addressCode must be "P" or "M". Code that saves to a company item compares it with
	 * CODE_ADDRESS_MAILING, and any other value is treated as the main address. A null code throws
	 * there.
	 */
	public IBF_PanelGroupContactEmailAddress(int aFieldsSelected, String aCode,Color aColorForeground,
			Color aColorBackgroundStart, Color aColorBackgroundEnd) {
		super();

		// Record panel properties
		fieldsSelected = aFieldsSelected;
		//Determine if it a Physical or Mailing Address(P=physical; M-Mailing
		addressCode = aCode;
		enabled = true;
		required = false;
		appProperties = IBF_Util.getAppProperties();

		// Initalize control and category flags
		countryOption = -1;
		// Only the organization is required by default. Telephone, fax, division and country stay
		// optional until changeFieldRequiredStatus() turns them on.
		statusRequiredOrg = true;
		statusRequiredDivision = false;
		statusRequiredTelephone = false;
		statusRequiredFax = false;
		statusRequiredCountry = false;

		setLayout(new GridBagLayout());
		GridBagConstraints mConstraints = new GridBagConstraints();
		// Each component added gets the next row in a single column and stretches to the panel
		// width, so rows appear in the order they are added.
		mConstraints.gridx = 0;  mConstraints.gridy = GridBagConstraints.RELATIVE;
		mConstraints.gridwidth = 1;  mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.NORTHWEST;
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.weightx = 1.0;

		// Build the address component
		addAddressGroup(mConstraints, aColorForeground,aColorBackgroundStart,aColorBackgroundEnd);

		// Build the phone/fax component if selected
		if (((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0) ||
		    ((fieldsSelected & FIELD_FAX_NUMBER) != 0)) {
			add(new IBF_QuestionDivider(),mConstraints);
			addPhoneGroup(mConstraints, aColorForeground,aColorBackgroundStart,aColorBackgroundEnd);
		}
	}

	/**
	 * Loads an address item.
	 *
	 * @param aAddressItem IBF_AddressItem of item to load
	 */
	public void loadDataEntryFromItem(IBF_AddressItem aAddressItem) {
		// The country option has to be set before the zip, phone and fax text, because
		// setCountryOption() clears those fields whenever the option changes.
		setCountryOption(aAddressItem.getCountryOption());
		if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0) {
			panelFieldCountryName.setCountry(aAddressItem.getCountryName());
		}
		if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0) {
			fieldEstablishmentName.setText(aAddressItem.getEstablishmentName());
		}
		if ((fieldsSelected & FIELD_DIVISION_NAME) != 0) {
			fieldDivisionName.setText(aAddressItem.getDivisionName());
		}
		fieldLine1.setText(aAddressItem.getLine1());
		fieldLine2.setText(aAddressItem.getLine2());
		fieldCityName.setText(aAddressItem.getCityName());
		panelFieldStateName.setState(aAddressItem.getStateName());
		fieldZipCode.setText(aAddressItem.getZipCode());
		if ((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0) {
			fieldTelephoneNumber.setText(aAddressItem.getTelephoneNumber());
		}
		if ((fieldsSelected & FIELD_FAX_NUMBER) != 0) {
			fieldFaxNumber.setText(aAddressItem.getFaxNumber());
		}
	}

	/**
	 * Saves contents to an address item.
	 *
	 * @param aAddressItem IBF_AddressItem to update
	 */
	public void saveDataEntryToItem(IBF_AddressItem aAddressItem) {
		if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0) {
			aAddressItem.setCountryOption(panelFieldCountryName.getCountryOption());
			aAddressItem.setCountryName(panelFieldCountryName.getCountry());
		} else {
			// When FIELD_COUNTRY_NAME is not selected, the country name is always "USA", and the
			// country option is not written at all.
			aAddressItem.setCountryName("USA");
		}
		if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0) {
			aAddressItem.setEstablishmentName(fieldEstablishmentName.getText());
		}
		if ((fieldsSelected & FIELD_DIVISION_NAME) != 0) {
			aAddressItem.setDivisionName(fieldDivisionName.getText());
		}
		aAddressItem.setLine1(fieldLine1.getText());
		aAddressItem.setLine2(fieldLine2.getText());
		aAddressItem.setCityName(fieldCityName.getText());
		aAddressItem.setStateName(panelFieldStateName.getState());
		aAddressItem.setZipCode(fieldZipCode.getText());
		if ((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0) {
			aAddressItem.setTelephoneNumber(fieldTelephoneNumber.getText());
		}
		if ((fieldsSelected & FIELD_FAX_NUMBER) != 0) {
			aAddressItem.setFaxNumber(fieldFaxNumber.getText());
		}
	}

	/**
	 * Saves contents to the company item.
	 *
	 * @param aCompanyItem IBF_AB_CompanyItem
	 */
	public void saveDataEntryToCompanyItem(IBF_AB_CompanyItem aCompanyItem) {

		//Set Country Code
		if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0) {
			// The country shown on screen is converted to a GENC code before it is stored. When
			// the country field is not used, "USA" is stored instead.
			String mCountryCode = IBF_UtilCountry.resolveCountryCodeToGENC(panelFieldCountryName.getCountry());
			if (addressCode.equals(CODE_ADDRESS_MAILING))
				aCompanyItem.getMailingAddress().setCountryCode(mCountryCode);
			else
				aCompanyItem.getMainAddress().setCountryCode(mCountryCode);
		}
		else
		{
			if (addressCode.equals(CODE_ADDRESS_MAILING))
				aCompanyItem.getMailingAddress().setCountryCode("USA");
			else
				aCompanyItem.getMainAddress().setCountryCode("USA");
		}

		// CompanyName
		if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0) {
			aCompanyItem.setCompanyName(fieldEstablishmentName.getText());
		}

		// DivisionName
		if ((fieldsSelected & FIELD_DIVISION_NAME) != 0) {
			aCompanyItem.setDivisionName(fieldDivisionName.getText());
		}

		// Address
		if (addressCode.equals(CODE_ADDRESS_MAILING))
		{
			aCompanyItem.getMailingAddress().setAddressLine1(fieldLine1.getText());
			aCompanyItem.getMailingAddress().setAddressLine2(fieldLine2.getText());
			aCompanyItem.getMailingAddress().setCityName(fieldCityName.getText());
			aCompanyItem.getMailingAddress().setPostalCode(fieldZipCode.getText());

			// Whether the value becomes a province name or a state code depends on the country
			// code stored just above. That is why the country has to be written first.
			if (!aCompanyItem.getMailingAddress().getCountryCode().equals("USA"))
				aCompanyItem.getMailingAddress().setProvinceName(panelFieldStateName.getState());
			else
				aCompanyItem.getMailingAddress().setStateCode(panelFieldStateName.getState());
		}
		else
		{
			aCompanyItem.getMainAddress().setAddressLine1(fieldLine1.getText());
			aCompanyItem.getMainAddress().setAddressLine2(fieldLine2.getText());
			aCompanyItem.getMainAddress().setCityName(fieldCityName.getText());
			aCompanyItem.getMainAddress().setPostalCode(fieldZipCode.getText());

			if (!aCompanyItem.getMainAddress().getCountryCode().equals("USA"))
				aCompanyItem.getMainAddress().setProvinceName(panelFieldStateName.getState());
			else
				aCompanyItem.getMainAddress().setStateCode(panelFieldStateName.getState());
		}

		// Update telephone information if telephone number is specified
		if ((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0) {

			// Each phone list holds at most one entry per location type ("P" or "M"). The entry
			// matching addressCode is updated in place, and a new one is added only when none is
			// found.
			IBF_AB_PhoneItem mPhoneItem = null;
			if (aCompanyItem.getPhoneList().size() > 0) {
				Iterator<IBF_AB_PhoneItem> i = aCompanyItem.getPhoneList().listIterator();
				while (i.hasNext()) {
					IBF_AB_PhoneItem mCurrentItem = i.next();
					// If an existing item's location type were null, this would throw. The shown
					// code only ever creates items whose type is set from addressCode.
					if (mCurrentItem.getPhoneLocationType().equals(addressCode)) {
						mPhoneItem = mCurrentItem;
						break;
					}
				}
			}

			if(mPhoneItem==null)
			{
				mPhoneItem = new IBF_AB_PhoneItem();
				aCompanyItem.getPhoneList().add(mPhoneItem);
			}

			// The number is stored as "number|country|". Both phone and fax take the country of
			// the address this panel edits. For example, with a number of 301-555-0100 and a
			// country code of USA, the stored value is "301-555-0100|USA|".
			String mPhoneNumber = fieldTelephoneNumber.getText() + "|" +
			(addressCode.equals(CODE_ADDRESS_MAILING) ? aCompanyItem.getMailingAddress().getCountryCode()
			: aCompanyItem.getMainAddress().getCountryCode()) + "|";

			mPhoneItem.setPhoneNumber(mPhoneNumber);
			mPhoneItem.setPhoneLocationType(addressCode);
		}
		// Update fax information if fax number is specified
		if ((fieldsSelected & FIELD_FAX_NUMBER) != 0) {
			IBF_AB_PhoneItem mFaxItem = null;
			if (aCompanyItem.getFaxList().size() > 0) {
				Iterator<IBF_AB_PhoneItem> i = aCompanyItem.getFaxList().listIterator();
				while (i.hasNext()) {
					IBF_AB_PhoneItem mCurrentItem = i.next();
					if (mCurrentItem.getPhoneLocationType().equals(addressCode)) {
						mFaxItem = mCurrentItem;
						break;
					}
				}
			}

			if(mFaxItem==null)
			{
				mFaxItem = new IBF_AB_PhoneItem();
				aCompanyItem.getFaxList().add(mFaxItem);
			}

			String mFaxNumber = fieldFaxNumber.getText() + "|" +
					(addressCode.equals(CODE_ADDRESS_MAILING) ? aCompanyItem.getMailingAddress().getCountryCode()
					: aCompanyItem.getMainAddress().getCountryCode()) + "|";

			mFaxItem.setPhoneNumber(mFaxNumber);
			mFaxItem.setPhoneLocationType(addressCode);
		}
	}

	/**
	 * Sets focus on the initial field.
	 */
	public void setInitialFocus() {
		// panelFieldCountryName exists only when FIELD_COUNTRY_NAME is selected. Without it this
		// call throws a NullPointerException.
		panelFieldCountryName.requestFocusInWindow();
	}

	/**
	 * Sets the country option for the panel. This controls whether the state
	 * field should use the U.S. state format or the full hand-entry province
	 * name format.
	 *
	 * @param aCountryOption int of option (0 for U.S., 1 for other)
	 */
	public void setCountryOption(int aCountryOption) {
		// Change state field
		if (countryOption != aCountryOption) {
			// countryOption starts at -1, so the first call with 0 or 1 always takes this branch
			// and applies the formats, even though the fields are already empty.
			countryOption = aCountryOption;
			if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0) {
				panelFieldCountryName.setRequired(statusRequiredCountry);
			}
			panelFieldStateName.setCountryOption(aCountryOption);
			if (aCountryOption == IBF_UtilDataEntry.COUNTRY_US) {
				// U.S. Format
				fieldZipCode.setText("");
				fieldZipCode.setFormatType(IBF_ValidFormatZip.ZIP_FORMAT_US);
				if ((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0) {
					fieldTelephoneNumber.setText("");
					// The telephone and fax formats differ, as they do in the international branch.
					// These must match the types set at construction in addPhoneGroup().
					fieldTelephoneNumber.setFormatType(IBF_ValidFormatPhone.PHONE_FORMAT_US_EXT);
					panelFieldTelephoneNumber.setHintStatus(false);
				}
				if ((fieldsSelected & FIELD_FAX_NUMBER) != 0) {
					fieldFaxNumber.setText("");
					fieldFaxNumber.setFormatType(IBF_ValidFormatPhone.PHONE_FORMAT_US);
					panelFieldFaxNumber.setHintStatus(false);
				}
				// Under the U.S. format the state is required only when the whole panel is; under
				// the international format below it is never required.
				panelFieldStateName.setRequired(required);

			} else {
				// International Format
				fieldZipCode.setText("");
				fieldZipCode.setFormatType(IBF_ValidFormatZip.ZIP_FORMAT_NON_US);
				if ((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0) {
					fieldTelephoneNumber.setText("");
					fieldTelephoneNumber.setFormatType(IBF_ValidFormatPhone.PHONE_FORMAT_NON_US_EXT);
					panelFieldTelephoneNumber.setHintStatus(true);
				}
				if ((fieldsSelected & FIELD_FAX_NUMBER) != 0) {
					fieldFaxNumber.setText("");
					fieldFaxNumber.setFormatType(IBF_ValidFormatPhone.PHONE_FORMAT_NON_US);
					panelFieldFaxNumber.setHintStatus(true);
				}
				panelFieldStateName.setRequired(false);
			}
		}
	}

	/**
	 * Checks to see if any data fields contain user input.
	 *
	 * @return boolean indicating if fields are blank
	 */
	public boolean isDataEntryBlank() {
		// Check fields
		if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0) {
			String mCountryName = panelFieldCountryName.getCountry();
			// If getCountry() returned null, this would throw; the method assumes the question
			// supplies a string, even when it is empty.
			if (mCountryName.length() > 0) return false;
		}
		if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0) {
			if (fieldEstablishmentName.getText().length() > 0) return false;
		}
		if ((fieldsSelected & FIELD_DIVISION_NAME) != 0) {
			if (fieldDivisionName.getText().length() > 0) return false;
		}
		if (fieldLine1.getText().length() > 0) return false;
		if (fieldLine2.getText().length() > 0) return false;
		if (fieldCityName.getText().length() > 0) return false;
		if (panelFieldStateName.getState().length() > 0) return false;
		if (fieldZipCode.getText().length() > 0) return false;
		if ((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0) {
			if (fieldTelephoneNumber.getText().length() > 0) return false;
		}
		if ((fieldsSelected & FIELD_FAX_NUMBER) != 0) {
			if (fieldFaxNumber.getText().length() > 0) return false;
		}

		// Blank!
		return true;
	}

	/**
	 * Clears the field values by loading an empty address item.
	 */
	public void clearData() {
		// A blank item resets every displayed field to its default. Its country option also goes
		// through setCountryOption(), which may switch the formats.
		IBF_AddressItem mAddressItem = new IBF_AddressItem();
		loadDataEntryFromItem(mAddressItem);
	}

	/**
	 * Checks to see if required data is missing.
	 *
	 * @return boolean indicating status of check
	 */
	public boolean isMissing() {
		// Check fields
		if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0) {
			// An empty country counts as missing only when the country question is marked
			// required. A U.S. country code is never treated as missing.
			String mCountryName = panelFieldCountryName.getCountry();
			if (! IBF_UtilCountryList.isUSCountryCode(mCountryName)) {
				if (mCountryName.length() == 0) {
					if (panelFieldCountryName.getRequired()) {
						return true;
					}
				}
			}
		}
		if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0) {
			if (fieldEstablishmentName.getText().length() == 0) {
				if (panelFieldEstablishmentName.getRequired()) {
					return true;
				}
			}
		}
		if ((fieldsSelected & FIELD_DIVISION_NAME) != 0) {
			if (fieldDivisionName.getText().length() == 0) {
				if (panelFieldDivisionName.getRequired()) {
					return true;
				}
			}
		}
		if (fieldLine1.getText().length() == 0) {
			if (panelFieldLine1.getRequired()) {
				return true;
			}
		}
		if (fieldCityName.getText().length() == 0) {
			if (panelFieldCityName.getRequired()) {
				return true;
			}
		}
		if (panelFieldStateName.getState().length() == 0) {
			if (panelFieldStateName.getRequired()) {
				return true;
			}
		}
		if (fieldZipCode.getText().length() == 0) {
			if (panelFieldZipCode.getRequired()) {
				return true;
			}
		}
		if ((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0) {
			if (fieldTelephoneNumber.getText().length() == 0) {
				if (panelFieldTelephoneNumber.getRequired()) {
					return true;
				}
			}
		}
		if ((fieldsSelected & FIELD_FAX_NUMBER) != 0) {
			if (fieldFaxNumber.getText().length() == 0) {
				if (panelFieldFaxNumber.getRequired()) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Returns the required status.
	 *
	 * @return boolean indicating status of requirement
	 */
	public boolean isDataRequired() {
		return required;
	}

	/**
	 * Sets the requirement status of all enabled questions (note that each
	 * component has its own status so this sets the same required status for
	 * all components).
	 *
	 * @param aRequiredStatus boolean indicating panel requirement status
	 */
	public void setRequired(boolean aRequiredStatus) {
		// Set panel's required status flag
		required = aRequiredStatus;

		// Set the required status of each component
		if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0 &&
			statusRequiredCountry)
			panelFieldCountryName.setRequired(aRequiredStatus);
		if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0 &&
			statusRequiredOrg)
			panelFieldEstablishmentName.setRequired(aRequiredStatus);
		if ((fieldsSelected & FIELD_DIVISION_NAME) != 0 &&
			statusRequiredDivision)
			panelFieldDivisionName.setRequired(aRequiredStatus);

		// Street, city and zip follow the panel requirement status
		panelFieldLine1.setRequired(aRequiredStatus);
		panelFieldCityName.setRequired(aRequiredStatus);
		panelFieldZipCode.setRequired(aRequiredStatus);

		// The state follows the panel requirement only under the U.S. option. Under the
		// international option or -1 it is optional.
		if (countryOption == IBF_UtilDataEntry.COUNTRY_US) {
			panelFieldStateName.setRequired(aRequiredStatus);
		} else {
			panelFieldStateName.setRequired(false);
		}
		if ((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0 &&
			statusRequiredTelephone)
			panelFieldTelephoneNumber.setRequired(aRequiredStatus);
		if ((fieldsSelected & FIELD_FAX_NUMBER) != 0 &&
			statusRequiredFax)
			panelFieldFaxNumber.setRequired(aRequiredStatus);

	}

	/**
	 * Returns the data enabled status.
	 *
	 * @return boolean indicating status of enabled/disabled
	 */
	public boolean isDataEnabled() {
		return enabled;
	}

	/**
	 * Enables or disables all data questions and data.
	 *
	 * @param aEnableStatus boolean indicating if questions should be enabled
	 */
	public void enableData(boolean aEnableStatus) {
		// Set panel's enable status flag
		enabled = aEnableStatus;

		// Set the enabled status of each component
		if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0)
			panelFieldCountryName.setEnabled(aEnableStatus);
		if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0)
			fieldEstablishmentName.setEnabled(aEnableStatus);
		if ((fieldsSelected & FIELD_DIVISION_NAME) != 0)
			fieldDivisionName.setEnabled(aEnableStatus);

		fieldLine1.setEnabled(aEnableStatus);
		fieldLine2.setEnabled(aEnableStatus);
		fieldCityName.setEnabled(aEnableStatus);
		panelFieldStateName.setEnabled(aEnableStatus);
		fieldZipCode.setEnabled(aEnableStatus);

		if ((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0)
			fieldTelephoneNumber.setEnabled(aEnableStatus);
		if ((fieldsSelected & FIELD_FAX_NUMBER) != 0)
			fieldFaxNumber.setEnabled(aEnableStatus);
	}

	/**
	 * Changes the label for an item.
	 *
	 * @param aItemLabelID int of item to change
	 * @param aNewLabel String containing new label
	 */
	public void changeItemLabel(int aItemLabelID, String aNewLabel) {
		if (aItemLabelID == ITEM_LABEL_HEADER_ADDR) {
			if ((fieldsSelected & HEADER_ADDRESS) != 0)
				panelAddressHeader.setQuestionText(aNewLabel);
		} else if (aItemLabelID == ITEM_LABEL_ADDR_COUNTRY) {
			if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0)
				panelFieldCountryName.getQuestionTextPanel().setQuestionText(aNewLabel);
		} else if (aItemLabelID == ITEM_LABEL_ADDR_ORG) {
			if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0)
				panelFieldEstablishmentName.getQuestionTextPanel().setQuestionText(aNewLabel);
		} else if (aItemLabelID == ITEM_LABEL_ADDR_DIVISION) {
			if ((fieldsSelected & FIELD_DIVISION_NAME) != 0)
				panelFieldDivisionName.getQuestionTextPanel().setQuestionText(aNewLabel);
		} else if (aItemLabelID == ITEM_LABEL_ADDR_STREET1) {
			panelFieldLine1.getQuestionTextPanel().setQuestionText(aNewLabel);
		} else if (aItemLabelID == ITEM_LABEL_ADDR_STREET2) {
			panelFieldLine2.getQuestionTextPanel().setQuestionText(aNewLabel);
		} else if (aItemLabelID == ITEM_LABEL_ADDR_CITY) {
			panelFieldCityName.getQuestionTextPanel().setQuestionText(aNewLabel);
		} else if (aItemLabelID == ITEM_LABEL_ADDR_STATE) {
			panelFieldStateName.getQuestionTextPanel().setQuestionText(aNewLabel);
		} else if (aItemLabelID == ITEM_LABEL_ADDR_PROVINCE) {
			// The province label and length apply only when FIELD_COUNTRY_NAME is selected,
			// because fieldStateName is assigned only in that case (see addAddressGroup).
			if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0)
				panelFieldStateName.getQuestionTextPanel().setQuestionText(aNewLabel);
		} else if (aItemLabelID == ITEM_LABEL_ADDR_ZIP) {
			panelFieldZipCode.getQuestionTextPanel().setQuestionText(aNewLabel);
		} else if (aItemLabelID == ITEM_LABEL_HEADER_PHONE) {
			if ((fieldsSelected & HEADER_PHONE) != 0)
				panelPhoneHeader.setQuestionText(aNewLabel);
		} else if (aItemLabelID == ITEM_LABEL_ADDR_TELEPHONE) {
			if ((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0)
				panelFieldTelephoneNumber.getQuestionTextPanel().setQuestionText(aNewLabel);
		} else if (aItemLabelID == ITEM_LABEL_ADDR_FAX) {
			if ((fieldsSelected & FIELD_FAX_NUMBER) != 0)
				panelFieldFaxNumber.getQuestionTextPanel().setQuestionText(aNewLabel);
		}
	}

	/**
	 * Changes the response alignment for an item's field.
	 *
	 * @param aFieldAlignmentID int of field to change
	 * @param aResponseAlignment int with new alignment
	 */
	public void changeFieldAlignment(int aFieldAlignmentID, int aResponseAlignment) {
		if (aFieldAlignmentID == FIELD_ALIGNMENT_ADDR_ORG) {
			if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0)
				panelFieldEstablishmentName.setResponseAlignment(aResponseAlignment);
		}
	}

	/**
	 * Changes the maximum length for an item's field.
	 *
	 * @param aFieldLengthID int of field to change
	 * @param aNewLength int with new length
	 */
	public void changeFieldLength(int aFieldLengthID, int aNewLength) {
		if (aFieldLengthID == FIELD_LENGTH_ADDR_ORG) {
			if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0)
				panelFieldEstablishmentName.getFieldText().setMaxLength(aNewLength);
		} else if (aFieldLengthID == FIELD_LENGTH_ADDR_DIVISION) {
			if ((fieldsSelected & FIELD_DIVISION_NAME) != 0)
				panelFieldDivisionName.getFieldText().setMaxLength(aNewLength);
		} else if (aFieldLengthID == FIELD_LENGTH_ADDR_STREET1) {
			panelFieldLine1.getFieldText().setMaxLength(aNewLength);
		} else if (aFieldLengthID == FIELD_LENGTH_ADDR_STREET2) {
			panelFieldLine2.getFieldText().setMaxLength(aNewLength);
		} else if (aFieldLengthID == FIELD_LENGTH_ADDR_CITY) {
			panelFieldCityName.getFieldText().setMaxLength(aNewLength);
		} else if (aFieldLengthID == FIELD_LENGTH_ADDR_PROVINCE) {
			// getFieldState() is only configured in the country-enabled layout, so the other
			// layout ignores this request.
			if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0)
				panelFieldStateName.getFieldState().setMaxLength(aNewLength);
		}
	}

	/**
	 * Changes the requirement status for an item's field. Note: If the field
	 * control has not been enabled, the status flag is not set.
 	 *
	 * @param aFieldRequiredID int of field to change
	 * @param aNewRequiredStatus boolean indicating requirement status of response
	 */
	public void changeFieldRequiredStatus(int aFieldRequiredID, boolean aNewRequiredStatus) {
		// Each flag is stored only when its field exists. The call does not touch the components
		// directly; the flag is applied by the next setRequired().
		if (aFieldRequiredID == FIELD_REQUIRED_ADDR_ORG) {
			if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0)
				statusRequiredOrg = aNewRequiredStatus;
		} else if (aFieldRequiredID == FIELD_REQUIRED_ADDR_DIVISION) {
			if ((fieldsSelected & FIELD_DIVISION_NAME) != 0)
				statusRequiredDivision = aNewRequiredStatus;
		} else if (aFieldRequiredID == FIELD_REQUIRED_ADDR_TELEPHONE) {
			if ((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0)
				statusRequiredTelephone = aNewRequiredStatus;
		} else if (aFieldRequiredID == FIELD_REQUIRED_ADDR_FAX) {
			if ((fieldsSelected & FIELD_FAX_NUMBER) != 0)
				statusRequiredFax = aNewRequiredStatus;
		}
	}

	/**
	 * Sets the parent panel to be scrolled for each of the question controls.
	 *
	 * @param aParentPanel IBF_Panel to scroll
	 * @see gov.callatec.cdrh.framework.ibf.question.IBF_QuestionState IBF_QuestionState
	 * @see gov.callatec.cdrh.framework.ibf.question.IBF_QuestionCountry IBF_QuestionCountry
	 */
	public void setParentFocusScrollingPanel(IBF_Panel aParentPanel) {
		// Update fields
		if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0)
			panelFieldCountryName.setParentPanel(aParentPanel);
		if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0)
			panelFieldEstablishmentName.setParentPanel(aParentPanel);
		if ((fieldsSelected & FIELD_DIVISION_NAME) != 0)
			panelFieldDivisionName.setParentPanel(aParentPanel);
		panelFieldLine1.setParentPanel(aParentPanel);
		panelFieldLine2.setParentPanel(aParentPanel);
		panelFieldCityName.setParentPanel(aParentPanel);
		panelFieldStateName.setParentPanel(aParentPanel);
		panelFieldZipCode.setParentPanel(aParentPanel);

		// Update phone/fax numbers
		if ((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0)
			panelFieldTelephoneNumber.setParentPanel(aParentPanel);
		if ((fieldsSelected & FIELD_FAX_NUMBER) != 0)
			panelFieldFaxNumber.setParentPanel(aParentPanel);
	}

	/**
	 * Returns the panel for panelAddressHeader
	 *
	 * @return IBF_QuestionHeader panel for panelAddressHeader
	 */
	public IBF_QuestionHeader getPanelAddressHeader() {
		return panelAddressHeader;
	}

	/**
	 * Returns the panel for panelFieldCountryName
	 *
	 * @return IBF_QuestionCountry panel for panelFieldCountryName
	 */
	public IBF_QuestionCountry getPanelFieldCountryName() {
		return panelFieldCountryName;
	}

	/**
	 * Returns the panel for panelFieldEstablishmentName
	 *
	 * @return IBF_QuestionTextField panel for panelFieldEstablishmentName
	 */
	public IBF_QuestionTextField getPanelFieldEstablishmentName() {
		return panelFieldEstablishmentName;
	}

	/**
	 * Returns the panel for panelFieldDivisionName
	 *
	 * @return IBF_QuestionTextField panel for panelFieldDivisionName
	 */
	public IBF_QuestionTextField getPanelFieldDivisionName() {
		return panelFieldDivisionName;
	}

	/**
	 * Returns the panel for panelFieldLine1
	 *
	 * @return IBF_QuestionTextField panel for panelFieldLine1
	 */
	public IBF_QuestionTextField getPanelFieldLine1() {
		return panelFieldLine1;
	}

	/**
	 * Returns the panel for panelFieldLine2
	 *
	 * @return IBF_QuestionTextField panel for panelFieldLine2
	 */
	public IBF_QuestionTextField getPanelFieldLine2() {
		return panelFieldLine2;
	}

	/**
	 * Returns the panel for panelFieldCityName
	 *
	 * @return IBF_QuestionTextField panel for panelFieldCityName
	 */
	public IBF_QuestionTextField getPanelFieldCityName() {
		return panelFieldCityName;
	}

	/**
	 * Returns the panel for panelFieldStateName
	 *
	 * @return IBF_QuestionState panel for panelFieldStateName
	 */
	public IBF_QuestionState getPanelFieldStateName() {
		return panelFieldStateName;
	}

	/**
	 * Returns the panel for panelFieldZipCode
	 *
	 * @return IBF_QuestionZip panel for panelFieldZipCode
	 */
	public IBF_QuestionZip getPanelFieldZipCode() {
		return panelFieldZipCode;
	}

	/**
	 * Returns the panel for panelPhoneHeader
	 *
	 * @return IBF_QuestionHeader panel for panelPhoneHeader
	 */
	public IBF_QuestionHeader getPanelPhoneHeader() {
		return panelPhoneHeader;
	}

	/**
	 * Returns the panel for panelFieldTelephoneNumber
	 *
	 * @return IBF_QuestionPhone panel for panelFieldTelephoneNumber
	 */
	public IBF_QuestionPhone getPanelFieldTelephoneNumber() {
		return panelFieldTelephoneNumber;
	}

	/**
	 * Returns the panel for panelFieldFaxNumber
	 *
	 * @return IBF_QuestionPhone panel for panelFieldFaxNumber
	 */
	public IBF_QuestionPhone getPanelFieldFaxNumber() {
		return panelFieldFaxNumber;
	}

	/**
	 * Returns the field for comboCountry
	 *
	 * @return IBF_ComboBox field for comboCountry
	 */
	public IBF_ComboBox getComboCountry() {
		return comboCountry;
	}

	/**
	 * Returns the field for fieldEstablishmentName
	 *
	 * @return IBF_TextFieldBasic field for fieldEstablishmentName
	 */
	public IBF_TextFieldBasic getFieldEstablishmentName() {
		return fieldEstablishmentName;
	}

	/**
	 * Returns the field for fieldDivisionName
	 *
	 * @return IBF_TextFieldBasic field for fieldDivisionName
	 */
	public IBF_TextFieldBasic getFieldDivisionName() {
		return fieldDivisionName;
	}

	/**
	 * Returns the field for fieldLine1
	 *
	 * @return IBF_TextFieldBasic field for fieldLine1
	 */
	public IBF_TextFieldBasic getFieldLine1() {
		return fieldLine1;
	}

	/**
	 * Returns the field for fieldLine2
	 *
	 * @return IBF_TextFieldBasic field for fieldLine2
	 */
	public IBF_TextFieldBasic getFieldLine2() {
		return fieldLine2;
	}

	/**
	 * Returns the field for fieldCityName
	 *
	 * @return IBF_TextFieldBasic field for fieldCityName
	 */
	public IBF_TextFieldBasic getFieldCityName() {
		return fieldCityName;
	}

	/**
	 * Returns the field for fieldStateList
	 *
	 * @return IBF_ComboBox field for fieldStateList
	 */
	public IBF_ComboBox getFieldStateList() {
		return fieldStateList;
	}

	/**
	 * Returns the field for fieldStateName
	 *
	 * @return IBF_TextFieldBasic field for fieldStateName
	 */
	public IBF_TextFieldBasic getFieldStateName() {
		return fieldStateName;
	}

	/**
	 * Returns the field for fieldZipCode
	 *
	 * @return IBF_TextFieldZip field for fieldZipCode
	 */
	public IBF_TextFieldZip getFieldZipCode() {
		return fieldZipCode;
	}

	/**
	 * Returns the field for fieldTelephoneNumber
	 *
	 * @return IBF_TextFieldPhone field for fieldTelephoneNumber
	 */
	public IBF_TextFieldPhone getFieldTelephoneNumber() {
		return fieldTelephoneNumber;
	}

	/**
	 * Returns the field for fieldFaxNumber
	 *
	 * @return IBF_TextFieldPhone field for fieldFaxNumber
	 */
	public IBF_TextFieldPhone getFieldFaxNumber() {
		return fieldFaxNumber;
	}

	/**
	 * Adds the address subpanel.
	 *
	 * @param aConstraints GridBagConstraints of panel
	 * @param aColorForeground Color for foreground
	 * @param aColorBackgroundStart Color to start background gradient
	 * @param aColorBackgroundEnd Color end background gradient
	 */
	private void addAddressGroup(GridBagConstraints aConstraints,
			Color aColorForeground, Color aColorBackgroundStart,
			Color aColorBackgroundEnd) {
		aConstraints.insets = new Insets(0, 0, 0, 0);

		// Header
		if ((fieldsSelected & HEADER_ADDRESS) != 0) {
			panelAddressHeader = new IBF_QuestionHeader(
					appProperties.getText("label_addr"),IBF_UtilGUI.getQuestionBorder(),
					false,false,aColorForeground, aColorBackgroundStart,
					aColorBackgroundEnd);
			add(panelAddressHeader, aConstraints);
			// After the first row, each row gets a -1 top inset so adjacent question borders
			// overlap instead of doubling. The first row added keeps a 0 inset.
			aConstraints.insets = new Insets(-1, 0, 0, 0);
		}

		// Organization name field
		if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0) {
			panelFieldEstablishmentName = new IBF_QuestionTextField(
					appProperties.getLabel("label_addr_org"),
					IBF_UtilGUI.getQuestionBorder(),IBF_QuestionTextField.ALIGN_SIDE,30,
					false,false,aColorForeground,aColorBackgroundStart,
					aColorBackgroundEnd);
			fieldEstablishmentName = panelFieldEstablishmentName.getFieldText();
			fieldEstablishmentName.setMaxLength(appProperties.getInt("length_addr_org"));
			add(panelFieldEstablishmentName, aConstraints);
			aConstraints.insets = new Insets(-1, 0, 0, 0);
		}

		// Division name field
		if ((fieldsSelected & FIELD_DIVISION_NAME) != 0) {
				panelFieldDivisionName = new IBF_QuestionTextField(
				appProperties.getLabel("label_addr_division"),
				IBF_UtilGUI.getQuestionBorder(),IBF_QuestionTextField.ALIGN_SIDE,30,
			    false,false,aColorForeground,aColorBackgroundStart,
				aColorBackgroundEnd);
			fieldDivisionName = panelFieldDivisionName.getFieldText();
			fieldDivisionName.setMaxLength(appProperties.getInt("length_addr_division"));
			add(panelFieldDivisionName, aConstraints);
			aConstraints.insets = new Insets(-1, 0, 0, 0);
		}

		// Country drop-down (if used)
		if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0) {
			// Get the current template selected
			int mCountryStandard = IBF_UtilCountryList.COUNTRY_CODE_STD_GENC;

			IBF_GUI mGUI = IBF_GUI.getInstance();
			IBF_MainOutlineScreen mAppFrame =
				(IBF_MainOutlineScreen) mGUI.getAppWindow();
			IBF_TemplateItem mTemplateItem = mAppFrame.getTemplateItem();

			// Without a template, the GENC standard is used. Otherwise the template's country-code
			// standard picks the option set for the drop-down.
			if (mTemplateItem != null) {
				mCountryStandard = IBF_UtilStr.StringToInt(
						mTemplateItem.getTemplateCountryCodeStandard());
			}

			//Based on the current country standard setup the option set for the
			//Country drop-down
			String mOptionSetKey = "";
			if (mCountryStandard == IBF_UtilCountryList.COUNTRY_CODE_STD_GENC) {
				mOptionSetKey = "1";
			}
			else if (mCountryStandard == IBF_UtilCountryList.COUNTRY_CODE_STD_ISO3166_2) {
				mOptionSetKey = "27";
			}
			else {
				mOptionSetKey = "24";
			}

			panelFieldCountryName = new IBF_QuestionCountry(
					appProperties.getLabel("label_addr_country"),
					IBF_UtilGUI.getQuestionBorder(),
					4,
					mOptionSetKey,
					30, aColorForeground,aColorBackgroundStart,
					aColorBackgroundEnd);
			panelFieldCountryName.addActionListener(new CountryActionListener());
			add(panelFieldCountryName, aConstraints);
			aConstraints.insets = new Insets(-1, 0, 0, 0);
		}

		// Address Line 1
		panelFieldLine1 = new IBF_QuestionTextField(
				appProperties.getLabel("label_addr_street1"),
				IBF_UtilGUI.getQuestionBorder(),IBF_QuestionTextField.ALIGN_SIDE,30,
			    false,false,aColorForeground,aColorBackgroundStart,
				aColorBackgroundEnd);
		fieldLine1 = panelFieldLine1.getFieldText();
		fieldLine1.setMaxLength(appProperties.getInt("length_addr_street1"));
		add(panelFieldLine1, aConstraints);
		aConstraints.insets = new Insets(-1, 0, 0, 0);

		// Address Line 2
		panelFieldLine2 = new IBF_QuestionTextField(
				appProperties.getLabel("label_addr_street2"),
       		 	IBF_UtilGUI.getQuestionBorder() ,IBF_QuestionTextField.ALIGN_SIDE,30,false,false,
		    	aColorForeground,aColorBackgroundStart,
				aColorBackgroundEnd);
		fieldLine2 = panelFieldLine2.getFieldText();
		fieldLine2.setMaxLength(appProperties.getInt("length_addr_street2"));
		// The inset is not reset after this row, because the -1 already set still applies to city,
		// state and zip.
		add(panelFieldLine2, aConstraints);

		// City
		panelFieldCityName = new IBF_QuestionTextField(appProperties.getLabel("label_addr_city"),
				IBF_UtilGUI.getQuestionBorder(),IBF_QuestionTextField.ALIGN_SIDE,30,false,false,
				aColorForeground,aColorBackgroundStart,
				aColorBackgroundEnd);
		fieldCityName = panelFieldCityName.getFieldText();
		fieldCityName.setMaxLength(appProperties.getInt("length_addr_city"));
		add(panelFieldCityName, aConstraints);

		// State
		if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0) {
			panelFieldStateName = new IBF_QuestionState(
					appProperties.getLabel("label_addr_province"),
					IBF_UtilGUI.getQuestionBorder(),4,"2",false,30,
					aColorForeground,aColorBackgroundStart,
					aColorBackgroundEnd);
			fieldStateName = panelFieldStateName.getFieldState();
			fieldStateName.setMaxLength(appProperties.getInt("length_addr_province"));
		} else {
			panelFieldStateName = new IBF_QuestionState(
					appProperties.getLabel("label_addr_state"),
					IBF_UtilGUI.getQuestionBorder(), 4, "2", true, 30,
					aColorForeground,aColorBackgroundStart,
					aColorBackgroundEnd);
		}
		add(panelFieldStateName, aConstraints);

		// ZIP Code
		panelFieldZipCode = new IBF_QuestionZip(
				appProperties.getLabel("label_addr_zip"),
				IBF_UtilGUI.getQuestionBorder(),30,
				false,
				aColorForeground,aColorBackgroundStart,
				aColorBackgroundEnd);
		fieldZipCode = panelFieldZipCode.getFieldZip();
		add(panelFieldZipCode, aConstraints);
	}

	/**
	 * Adds the phone/fax subpanel.
	 *
	 * @param aConstraints GridBagConstraints of panel
	 * @param aColorForeground Color for foreground
	 * @param aColorBackgroundStart Color to start background gradient
	 * @param aColorBackgroundEnd Color end background gradient
	 */
	private void addPhoneGroup(GridBagConstraints aConstraints,
			Color aColorForeground, Color aColorBackgroundStart, Color aColorBackgroundEnd) {
		aConstraints.insets = new Insets(0, 0, 0, 0);

		// Header
		if ((fieldsSelected & HEADER_PHONE) != 0) {
			panelPhoneHeader = new IBF_QuestionHeader(
					appProperties.getText("label_addr_phone"),
					IBF_UtilGUI.getQuestionBorder(),
					false,false,aColorForeground, aColorBackgroundStart,
					aColorBackgroundEnd);
			add(panelPhoneHeader, aConstraints);
			aConstraints.insets = new Insets(-1, 0, 0, 0);
		}

		// Telephone number field
		if ((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0) {
			panelFieldTelephoneNumber = new IBF_QuestionPhone(
					appProperties.getLabel("label_addr_telephone"),
					IBF_UtilGUI.getQuestionBorder(),30,
					false,false,aColorForeground,aColorBackgroundStart,
					aColorBackgroundEnd);

			// Set hint text for telephone. It will only be used if an
			// international phone format is specified.
			panelFieldTelephoneNumber.setHintText(getInternationalPhoneHint());
			// The hint text is always set, but the hint is only shown once setCountryOption()
			// turns the hint status on for the international option.
			panelFieldTelephoneNumber.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_SMALL);
			panelFieldTelephoneNumber.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);

			// Update phone number field controls
			fieldTelephoneNumber = panelFieldTelephoneNumber.getFieldPhone();
			// The starting formats are the same U.S. types that setCountryOption(0) applies.
			fieldTelephoneNumber.setFormatType(IBF_ValidFormatPhone.PHONE_FORMAT_US_EXT);

			add(panelFieldTelephoneNumber, aConstraints);
			aConstraints.insets = new Insets(-1, 0, 0, 0);
		}

		// Fax field
		if ((fieldsSelected & FIELD_FAX_NUMBER) != 0) {
			panelFieldFaxNumber = new IBF_QuestionPhone(
					appProperties.getLabel("label_addr_fax"),
					IBF_UtilGUI.getQuestionBorder(),30,
					false,false,aColorForeground,aColorBackgroundStart,
					aColorBackgroundEnd);

			// Set hint text for fax. It will only be used if an international
			// phone format is specified.
			panelFieldFaxNumber.setHintText(getInternationalPhoneHint());
			panelFieldFaxNumber.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_SMALL);
			panelFieldFaxNumber.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);

			// Update phone number field controls
			fieldFaxNumber = panelFieldFaxNumber.getFieldPhone();
			fieldFaxNumber.setFormatType(IBF_ValidFormatPhone.PHONE_FORMAT_US);
			add(panelFieldFaxNumber, aConstraints);
			aConstraints.insets = new Insets(-1, 0, 0, 0);
		}
	}

	private String getInternationalPhoneHint() {
		String mHTML = "<html><head>";
		mHTML = mHTML + "<style type=\"text/css\">";
		mHTML = mHTML + "ol.none {list-style-type: none}";
		mHTML = mHTML + "ol.decimal {list-style-type: decimal}";
		mHTML = mHTML + "ol.lower-alpha {list-style-type: lower-alpha}";
		mHTML = mHTML + "ul.circle {list-style-type: circle}";
		mHTML = mHTML + "</style></head>";
		mHTML = mHTML + "<body style=\"font-family: arial, helvetica, sans-serif\">";
		mHTML = mHTML + "<p>International telephone/fax numbers are formatted in three sections, the country code, " +
		                "area code, and subscriber number. Each section is separated by a hyphen and can only contain digits. " +
		                "However, spaces are allowed when necessary to complete a section (e.g., when a country code is only " +
		                "two digits instead of the three digits allowed).</p>";
		mHTML = mHTML + "</body></html>";
		return mHTML;
	}

	public class CountryActionListener implements ActionListener {
		// Called when the country option (U.S./Other) is changed
		@Override
		public void actionPerformed(ActionEvent aEvent) {
			// Determine the selected country option
			String mEventCommand = aEvent.getActionCommand();
			// The option index arrives in the event's modifiers field rather than as a real
			// key-modifier mask; it is compared against getCountryOption() using the 0 = U.S., 1 =
			// Other convention.
			int mEventOption = aEvent.getModifiers();

			// If the user changed the countryOption, formatted data may have to be cleared
			if ( mEventCommand.equalsIgnoreCase("OptionChange")) {
				// Only a real change of option can clear formatted data, so only this branch
				// checks for existing state, zip, phone and fax text and may ask the user to
				// confirm.
				if (panelFieldCountryName.getCountryOption() != mEventOption) {

					boolean mDataExists    = false;
					String  mWarningMessage = "The following data will be cleared:";

					//Verify that there are no data that will be lost if the change in country option occurs.
					if (panelFieldStateName.getState().length() > 0) {
						mDataExists = true;
						mWarningMessage = IBF_UtilStr.addText(mWarningMessage, "- " + appProperties.getText("label_addr_province"), IBF_UtilStr.TEXT_ADD_LINE);
					}

					if (fieldZipCode.getText().length() > 0) {
						mDataExists = true;
						mWarningMessage = IBF_UtilStr.addText(mWarningMessage, "- " + appProperties.getText("label_addr_zip"), IBF_UtilStr.TEXT_ADD_LINE);
					}

					if ((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0) {
						if (fieldTelephoneNumber.getText().length() > 0) {
							mDataExists = true;
							mWarningMessage = IBF_UtilStr.addText(mWarningMessage, "- " + appProperties.getText("label_addr_telephone"), IBF_UtilStr.TEXT_ADD_LINE);
						}
					}

					if ((fieldsSelected & FIELD_FAX_NUMBER) != 0) {
						if (fieldFaxNumber.getText().length() > 0) {
							mDataExists = true;
							mWarningMessage = IBF_UtilStr.addText(mWarningMessage, "- " + appProperties.getText("label_addr_fax"), IBF_UtilStr.TEXT_ADD_LINE);
						}
					}


					// Determine if we prompt the user for acceptance
					boolean mAcceptChange = true;
					if (mDataExists) {
						// Show dialog for acceptance
						IBF_GUI mGUI = IBF_GUI.getInstance();
						IBF_Main mAppFrame = mGUI.getAppWindow();
						String mConfirmationMessage =
							"Changing the country option (U.S./Other) will result in the clearing of data due to differences in formatting.\n\nDo you want to continue?";

						IBF_DialogMessage mDialog = new IBF_DialogMessage(mAppFrame,IBF_DialogMessage.MESSAGE_CONFIRMATION,mConfirmationMessage);
						mDialog.setWarningText(mWarningMessage);
						mDialog.showAppDialog();

						if(!mDialog.getLastAction().equalsIgnoreCase("ActionYes")){
							mAcceptChange = false;
							// On refusal the radio buttons are set back to the option they held
							// before the click, so the display matches countryOption, which stays
							// unchanged.
							panelFieldCountryName.setCountryOption(panelFieldCountryName.getCountryOption());
						}

						mDialog.dispose();
					}
					if (mAcceptChange) {
						// setCountryOption() clears zip, telephone and fax and switches their
						// formats, which is why the user was warned first whenever any of them
						// held text.
						setCountryOption(mEventOption);
					}
				} else {
					//If the user clicks on the radio button that is previously selected
					if ( panelFieldCountryName.getCountryOption() == mEventOption) {
                        				// Clicking the option that is already selected still goes
                        				// through setCountryOption(), which does nothing when the
                        				// value is unchanged; the combo boxes below are set
                        				// directly so they match the selection.
                        				if ( panelFieldCountryName.getOptionUS().isSelected() || panelFieldCountryName.getOptionOther().isSelected() ) {
                            					setCountryOption(mEventOption);

                            					if (panelFieldCountryName.getOptionUS().isSelected()) {
								panelFieldCountryName.getComboCountry().setEnabled(false);
								panelFieldStateName.getComboState().setEnabled(true);
                            					} else if (panelFieldCountryName.getOptionOther().isSelected()) {
                               						 panelFieldCountryName.getComboCountry().setEnabled(true);
                               						 panelFieldStateName.getComboState().setEnabled(false);
                               						 panelFieldStateName.setRequired(false);
                               						 panelFieldStateName.getFieldState().setDisplayMode(IBF_DataEntryHandler.EDIT_MODE);
                            					}
                        				}
                        				else{

                            					// With neither option selected the option is reset
                            					// to -1, so neither the U.S. nor the international
                            					// branch of setCountryOption() runs; a later choice
                            					// of 0 or 1 then counts as a change.
                            					setCountryOption(-1);

                            					panelFieldCountryName.getComboCountry().setEnabled(false);
                            					panelFieldStateName.getComboState().setEnabled(false);
                            					panelFieldStateName.setRequired(false);
                            					panelFieldStateName.getFieldState().setDisplayMode(IBF_DataEntryHandler.READ_ONLY_MODE);
                        				}
                    			}
                		}
            		}
		}
	}
}
