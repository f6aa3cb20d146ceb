package gov.callatec.cdrh.framework.ibf.panel;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilCountryList;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.sub.SUB_Main;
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
import java.util.logging.Logger;

/**
 * This class represents the address grouping form panel. The IBF_QuestionCountry/IBF_QuestionState/IBF_QuestionZip
 * classes are used.
 **/
public class IBF_PanelGroupAddress extends IBF_Panel 
{      
    private final static Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());
    
  /**
   * Static integer representing country name field.
   */
  public static final int FIELD_COUNTRY_NAME = 1;

  /**
   * Static integer representing establishment name field.
   */
  public static final int FIELD_ESTABLISHMENT_NAME = 2;

  /**
   * Static integer representing division name field.
   */
  public static final int FIELD_DIVISION_NAME = 4;

  /**
   * Static integer representing phone number field.
   */
  public static final int FIELD_TELEPHONE_NUMBER = 8;

  /**
   * Static integer representing fax number field.
   */
  public static final int FIELD_FAX_NUMBER = 16;

  /**
   * Static integer representing address header.
   */
  public static final int HEADER_ADDRESS = 32;

  /**
   * Static integer representing phone header.
   */
  public static final int HEADER_PHONE = 64;

  /**
   * Static integer representing all fields in panel.
   */
  public static final int FIELD_ALL = 127;

  /**
   * Static integer representing country item label.
   */
  public static final int ITEM_LABEL_ADDR_COUNTRY = 1;

  /**
   * Static integer representing organization item label.
   */
  public static final int ITEM_LABEL_ADDR_ORG = 2;

  /**
   * Static integer representing division item label.
   */
  public static final int ITEM_LABEL_ADDR_DIVISION = 3;

  /**
   * Static integer representing street 1 item label.
   */
  public static final int ITEM_LABEL_ADDR_STREET1 = 4;

  /**
   * Static integer representing street 2 item label.
   */
  public static final int ITEM_LABEL_ADDR_STREET2 = 5;

  /**
   * Static integer representing city item label.
   */
  public static final int ITEM_LABEL_ADDR_CITY = 6;

  /**
   * Static integer representing state item label.
   */
  public static final int ITEM_LABEL_ADDR_STATE = 7;

  /**
   * Static integer representing province item label.
   */
  public static final int ITEM_LABEL_ADDR_PROVINCE = 8;

  /**
   * Static integer representing zip item label.
   */
  public static final int ITEM_LABEL_ADDR_ZIP = 9;

  /**
   * Static integer representing telephone item label.
   */
  public static final int ITEM_LABEL_ADDR_TELEPHONE = 10;

  /**
   * Static integer representing fax item label.
   */
  public static final int ITEM_LABEL_ADDR_FAX = 11;

  /**
   * Static integer representing address header item label.
   */
  public static final int ITEM_LABEL_HEADER_ADDR = 12;

  /**
   * Static integer representing phone header item label.
   */
  public static final int ITEM_LABEL_HEADER_PHONE = 13;

  /**
   * Static integer representing organization field length.
   */
  public static final int FIELD_LENGTH_ADDR_ORG = 1;

  /**
   * Static integer representing division field length.
   */
  public static final int FIELD_LENGTH_ADDR_DIVISION = 2;

  /**
   * Static integer representing street 1 field length.
   */
  public static final int FIELD_LENGTH_ADDR_STREET1 = 3;

  /**
   * Static integer representing street 2 field length.
   */
  public static final int FIELD_LENGTH_ADDR_STREET2 = 4;

  /**
   * Static integer representing city field length.
   */
  public static final int FIELD_LENGTH_ADDR_CITY = 5;

  /**
   * Static integer representing province field length.
   */
  public static final int FIELD_LENGTH_ADDR_PROVINCE = 6;

  /**
   * Static integer representing organization field required status.
   */
  public static final int FIELD_REQUIRED_ADDR_ORG = 1;

  /**
   * Static integer representing division field required status.
   */
  public static final int FIELD_REQUIRED_ADDR_DIVISION = 2;

  /**
   * Static integer representing telephone number required status.
   */
  public static final int FIELD_REQUIRED_ADDR_TELEPHONE = 3;

  /**
   * Static integer representing fax number field required status.
   */
  public static final int FIELD_REQUIRED_ADDR_FAX = 4;

  /**
   * Static integer representing organization field alignment.
   */
  public static final int FIELD_ALIGNMENT_ADDR_ORG = 1;

  /**
   * Static string representing physical address code.
   */
  public static final String CODE_ADDRESS_PHYSICAL = "P";

  /**
   * Static string representing mailing address code.
   */
  public static final String CODE_ADDRESS_MAILING = "M";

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
  
  private IBF_TemplateItem mTemplateItem;

  private boolean statusRequiredOrg;
  private boolean statusRequiredDivision;
  private boolean statusRequiredTelephone;
  private boolean statusRequiredFax;
  private boolean statusRequiredCountry;

  private int fieldsSelected;
  private boolean required;
  private boolean enabled;
  private int countryOption;
  private String addressCode;
  private IBF_UtilProperties appProperties;

  /**
   * Constructs a new IBF_PanelGroupAddress panel. All fields and headers are included.
   */
  public IBF_PanelGroupAddress()
  {
    this(FIELD_ALL, CODE_ADDRESS_PHYSICAL, null, null, null);
      LOGGER.info("WE ARE IN IB_Panelgroupaddress constructor");
  }

  /**
   * Constructs a new IBF_PanelGroupAddress panel.
   *
   * @param aFieldsSelected - An integer value which is a combination of any of the
   * following static constants:<br>
   * <ul>
   * <li><CODE>FIELD_COUNTRY_NAME</CODE>
   * <li><CODE>FIELD_ESTABLISHMENT_NAME</CODE>
   * <li><CODE>FIELD_DIVISION_NAME</CODE>
   * <li><CODE>FIELD_TELEPHONE_NUMBER</CODE>
   * <li><CODE>FIELD_FAX_NUMBER</CODE>
   * <li><CODE>HEADER_ADDRESS</CODE>
   * <li><CODE>HEADER_PHONE</CODE>
   * <li><CODE>FIELD_ALL</CODE>
   * </ul>
   * For example, <br>
   * <code>FIELD_COUNTRY_NAME + FIELD_ESTABLISHMENT_NAME + FIELD_DIVISION_NAME</code>
   * would display all address fields.
   */
  public IBF_PanelGroupAddress(int aFieldsSelected)
  {
    this(aFieldsSelected, CODE_ADDRESS_PHYSICAL, null, null, null);
      LOGGER.info("WE ARE IN IB_Panelgroupaddress constructor");
  }

  /**
   * Constructs a new IBF_PanelGroupAddress panel.
   *
   * @param aFieldsSelected - An integer value which is a combination of any of the
   * following static constants:<br>
   * <ul>
   * <li><CODE>FIELD_COUNTRY_NAME</CODE>
   * <li><CODE>FIELD_ESTABLISHMENT_NAME</CODE>
   * <li><CODE>FIELD_DIVISION_NAME</CODE>
   * <li><CODE>FIELD_TELEPHONE_NUMBER</CODE>
   * <li><CODE>FIELD_FAX_NUMBER</CODE>
   * <li><CODE>HEADER_ADDRESS</CODE>
   * <li><CODE>HEADER_PHONE</CODE>
   * <li><CODE>FIELD_ALL</CODE>
   * </ul>
   * For example, <br>
   * <code>FIELD_COUNTRY_NAME + FIELD_ESTABLISHMENT_NAME + FIELD_DIVISION_NAME</code>
   * would display all address fields.
   *
   * @param aCode - A string indicating whether or not the address should be treated as
   * a physical or mailing address. Use CODE_ADDRESS_PHYSICAL for physical addresses, and
   * CODE_ADDRESS_MAILING for mailing addresses.
   */
  public IBF_PanelGroupAddress(int aFieldsSelected, String aCode)
  {
    this(aFieldsSelected, aCode, null, null, null);
      LOGGER.info("WE ARE IN IB_Panelgroupaddress constructor");
  }

  /**
   * Constructs a new IBF_PanelGroupAddress panel.
   *
   * @param aFieldsSelected - An integer value which is a combination of any of the
   * following static constants:<br>
   * <ul>
   * <li><CODE>FIELD_COUNTRY_NAME</CODE>
   * <li><CODE>FIELD_ESTABLISHMENT_NAME</CODE>
   * <li><CODE>FIELD_DIVISION_NAME</CODE>
   * <li><CODE>FIELD_TELEPHONE_NUMBER</CODE>
   * <li><CODE>FIELD_FAX_NUMBER</CODE>
   * <li><CODE>HEADER_ADDRESS</CODE>
   * <li><CODE>HEADER_PHONE</CODE>
   * <li><CODE>FIELD_ALL</CODE>
   * </ul>
   * For example, <br>
   * <code>FIELD_COUNTRY_NAME + FIELD_ESTABLISHMENT_NAME + FIELD_DIVISION_NAME</code>
   * would display all address fields.
   *
   * @param aColorForeground - Custom color for headers
   */
  public IBF_PanelGroupAddress(int aFieldsSelected, Color aColorForeground,
      Color aColorBackgroundStart, Color aColorBackgroundEnd)
  {
    this(aFieldsSelected, CODE_ADDRESS_PHYSICAL, aColorForeground,
        aColorBackgroundStart, aColorBackgroundEnd);
      LOGGER.info("WE ARE IN IB_Panelgroupaddress constructor");

  }

  /**
   * Constructs a new IBF_PanelGroupAddress panel.
   *
   * @param aFieldsSelected - An integer value which is a combination of any of the
   * following static constants:<br>
   * <ul>
   * <li><CODE>FIELD_COUNTRY_NAME</CODE>
   * <li><CODE>FIELD_ESTABLISHMENT_NAME</CODE>
   * <li><CODE>FIELD_DIVISION_NAME</CODE>
   * <li><CODE>FIELD_TELEPHONE_NUMBER</CODE>
   * <li><CODE>FIELD_FAX_NUMBER</CODE>
   * <li><CODE>HEADER_ADDRESS</CODE>
   * <li><CODE>HEADER_PHONE</CODE>
   * <li><CODE>FIELD_ALL</CODE>
   * </ul>
   * For example, <br>
   * <code>FIELD_COUNTRY_NAME + FIELD_ESTABLISHMENT_NAME + FIELD_DIVISION_NAME</code>
   * would display all address fields.
   *
   * @param aCode - A string indicating whether or not the address should be treated as
   * a physical or mailing address. Use CODE_ADDRESS_PHYSICAL for physical addresses, and
   * CODE_ADDRESS_MAILING for mailing addresses.
   * @param aColorForeground - Custom color for headers
   */
  public IBF_PanelGroupAddress(int aFieldsSelected, String aCode, Color aColorForeground,
      Color aColorBackgroundStart, Color aColorBackgroundEnd)
  {
    fieldsSelected = aFieldsSelected;
    addressCode = aCode;
    enabled = true;
    required = false;
    appProperties = IBF_Util.getAppProperties();
    countryOption = -1;
    statusRequiredOrg = true;
    statusRequiredDivision = false;
    statusRequiredTelephone = true;
    statusRequiredFax = false;
    statusRequiredCountry = false;
    LOGGER.info("WE ARE IN IB_Panelgroupaddress constructor");

    // Create layout and constraint objects
    this.setLayout(new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx = 0;
    mConstraints.gridy = GridBagConstraints.RELATIVE;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.NORTHWEST;
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.weightx = 1.0;

    // Add address
    addAddressGroup(mConstraints, aColorForeground,
        aColorBackgroundStart, aColorBackgroundEnd);

    // Add divider and phone
    if ((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0 ||
        (fieldsSelected & FIELD_FAX_NUMBER) != 0)
    {
      this.add(new IBF_QuestionDivider(), mConstraints);
      addPhoneGroup(mConstraints, aColorForeground,
          aColorBackgroundStart, aColorBackgroundEnd);
    }
  }

  /**
   * This method loads and displays information already entered in the fields
   * from the aAddressItem parameter.
   *
   * @param aAddressItem - An address item data element.
   */
  public void loadDataEntryFromItem(IBF_AddressItem aAddressItem)
  {
    // The option is applied first because switching it clears the zip, telephone and fax fields.
    // The values loaded after this call are therefore kept, and reversing the order would erase
    // them.
    setCountryOption(aAddressItem.getCountryOption());
    if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0)
    {
      panelFieldCountryName.setCountry(aAddressItem.getCountryName());
    }
    if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0)
    {
      fieldEstablishmentName.setText(aAddressItem.getEstablishmentName());
    }
    if ((fieldsSelected & FIELD_DIVISION_NAME) != 0)
    {
      fieldDivisionName.setText(aAddressItem.getDivisionName());
    }
    // Line 1, line 2, city, state and zip are always created, so they are loaded without checking
    // fieldsSelected. The optional fields are touched only when their bit is set, because their
    // controls are otherwise null.
    fieldLine1.setText(aAddressItem.getLine1());
    fieldLine2.setText(aAddressItem.getLine2());
    fieldCityName.setText(aAddressItem.getCityName());
    panelFieldStateName.setState(aAddressItem.getStateName());
    fieldZipCode.setText(aAddressItem.getZipCode());
    if ((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0)
    {
      fieldTelephoneNumber.setText(aAddressItem.getTelephoneNumber());
    }
    if ((fieldsSelected & FIELD_FAX_NUMBER) != 0)
    {
      fieldFaxNumber.setText(aAddressItem.getFaxNumber());
    }
  }

  /**
   * This method saves the information entered into the panel fields and saves it in the
   * given aAddressItem data element (passed as a parameter to the method).
   *
   * @param aAddressItem - An address item data element.
   */
  public void saveDataEntryToItem(IBF_AddressItem aAddressItem)
  {
    if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0)
    {
      aAddressItem.setCountryOption(panelFieldCountryName.getCountryOption());
      aAddressItem.setCountryName(panelFieldCountryName.getCountry());
    }
    else
    {
      // With no country field the address is always stored as "USA", and the country option is
      // left unchanged on the item.
      aAddressItem.setCountryName("USA");
    }

    if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0)
    {
      aAddressItem.setEstablishmentName(fieldEstablishmentName.getText());
    }
    if ((fieldsSelected & FIELD_DIVISION_NAME) != 0)
    {
      aAddressItem.setDivisionName(fieldDivisionName.getText());
    }

    aAddressItem.setLine1(fieldLine1.getText());
    aAddressItem.setLine2(fieldLine2.getText());
    aAddressItem.setCityName(fieldCityName.getText());
    aAddressItem.setStateName(panelFieldStateName.getState());
    aAddressItem.setZipCode(fieldZipCode.getText());
    if ((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0)
    {
      aAddressItem.setTelephoneNumber(fieldTelephoneNumber.getText());
    }

    if ((fieldsSelected & FIELD_FAX_NUMBER) != 0)
    {
      aAddressItem.setFaxNumber(fieldFaxNumber.getText());
    }
  }

  /**
   * This method saves the information entered into the panel fields and saves it in the
   * given aCompanyItem data element (passed as a parameter to the method).
   *
   * @param aCompanyItem - A company item data element.
   */
  public void saveDataEntryToCompanyItem(IBF_AB_CompanyItem aCompanyItem)
  {
    // Save country code
    if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0)
    {
      // The chosen country name is turned into a GENC code before it is stored. The province/state
      // choice below compares this stored code with "USA".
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
      // No country field; set default country to U.S.
      if (addressCode.equals(CODE_ADDRESS_MAILING))
      {
        aCompanyItem.getMailingAddress().setCountryCode("USA");
      }
      else
      {
        aCompanyItem.getMainAddress().setCountryCode("USA");
      }
    }

    // Save establishment and division names
    if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0)
    {
      aCompanyItem.setCompanyName(fieldEstablishmentName.getText());
    }
    if ((fieldsSelected & FIELD_DIVISION_NAME) != 0)
    {
      aCompanyItem.setDivisionName(fieldDivisionName.getText());
    }

    // Save address lines
    if (addressCode.equals(CODE_ADDRESS_MAILING))
    {
      aCompanyItem.getMailingAddress().setAddressLine1(fieldLine1.getText());
      aCompanyItem.getMailingAddress().setAddressLine2(fieldLine2.getText());
      aCompanyItem.getMailingAddress().setCityName(fieldCityName.getText());
      aCompanyItem.getMailingAddress().setPostalCode(fieldZipCode.getText());
      // Any code other than "USA" stores the state panel's value as a province name; only "USA"
      // stores it as a state code. The country code must already be set above for this test to
      // work, and it fails with an exception if that code is null.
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
      if (!aCompanyItem.getMainAddress().getCountryCode().equals("USA"))
      {
        aCompanyItem.getMainAddress().setProvinceName(panelFieldStateName.getState());
      }
      else
      {
        aCompanyItem.getMainAddress().setStateCode(panelFieldStateName.getState());
      }
    }

    // Save telephone number
    if ((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0)
    {
      // Retrieve phone item (if one exists)
      IBF_AB_PhoneItem mPhoneItem = null;
      if (aCompanyItem.getPhoneList().size() > 0)
      {
        // The phone list holds at most one reused entry per location type (P or M). The first
        // entry matching addressCode is overwritten, and a new one is added only when none
        // matches, so repeated saves do not pile up duplicates.
        for (Iterator i = aCompanyItem.getPhoneList().listIterator(); i.hasNext();)
        {
          IBF_AB_PhoneItem mCurrentItem = (IBF_AB_PhoneItem)i.next();
          if (mCurrentItem.getPhoneLocationType().equals(addressCode))
          {
            mPhoneItem = mCurrentItem;
            break;
          }
        }
      }
      // If no phone data exists, create an item, otherwise modify existing item
      if (mPhoneItem == null)
      {
        mPhoneItem = new IBF_AB_PhoneItem();
        aCompanyItem.getPhoneList().add(mPhoneItem);
      }
      // Create phone number value
      String mPhoneNumber = fieldTelephoneNumber.getText() + "|" +
          (addressCode.equals(CODE_ADDRESS_MAILING) ? aCompanyItem.getMailingAddress().getCountryCode()
          : aCompanyItem.getMainAddress().getCountryCode()) + "|";
      mPhoneItem.setPhoneNumber(mPhoneNumber);
      mPhoneItem.setPhoneLocationType(addressCode);
    }

    // Save fax number
    if ((fieldsSelected & FIELD_FAX_NUMBER) != 0)
    {
      // Retrieve fax item (if one exists)
      IBF_AB_PhoneItem mFaxItem = null;
      if (aCompanyItem.getFaxList().size() > 0)
      {
        for (Iterator i = aCompanyItem.getFaxList().listIterator(); i.hasNext();)
        {
          IBF_AB_PhoneItem mCurrentItem = (IBF_AB_PhoneItem)i.next();
          if (mCurrentItem.getPhoneLocationType().equals(addressCode))
          {
            mFaxItem = mCurrentItem;
            break;
          }
        }
      }

      // If no fax data exists, create an item, otherwise modify existing item
      if (mFaxItem == null)
      {
        mFaxItem = new IBF_AB_PhoneItem();
        aCompanyItem.getFaxList().add(mFaxItem);
      }
      // Create fax number value
      String mFaxNumber = fieldFaxNumber.getText() + "|" +
          (addressCode.equals(CODE_ADDRESS_MAILING) ? aCompanyItem.getMailingAddress().getCountryCode()
          : aCompanyItem.getMainAddress().getCountryCode()) + "|";
      mFaxItem.setPhoneNumber(mFaxNumber);
      mFaxItem.setPhoneLocationType(addressCode);
    }
  }

  /**
   * This method sets the input focus to the panel field that should be
   * selected when the panel is first displayed.
   */
  public void setInitialFocus()
  {
    panelFieldCountryName.requestFocusInWindow();
  }

  /**
   * This method is called when changing the country of the address between
   * U.S. or Other. When the option differs from the current one, the postal
   * code, telephone and fax fields are cleared and given the formatting of the
   * new option, and the required status of the address fields is updated.
   *
   * @param aCountryOption  - The address country option (0 for U.S., 1 for other).
   */
  public void setCountryOption(int aCountryOption)
  {
    // Set formatting of international fields only if the option is different
    // from the previous setting.
    if (countryOption != aCountryOption)
    {
      countryOption = aCountryOption;

      if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0)
      {
        panelFieldCountryName.setRequired(statusRequiredCountry);
      }

      // The state panel is told the new option before the U.S./Other branches run. So it switches
      // even when data entry is disabled or the option is -1, which matches neither branch.
      panelFieldStateName.setCountryOption(aCountryOption);

      //US option
      if (aCountryOption == IBF_UtilDataEntry.COUNTRY_US && isDataEnabled())
      {
        if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0)
        {
          panelFieldCountryName.setCountryOption(aCountryOption);
        }
        fieldZipCode.setText("");
        fieldZipCode.setFormatType(IBF_ValidFormatZip.ZIP_FORMAT_US);
        if ((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0)
        {
          fieldTelephoneNumber.setText("");
          fieldTelephoneNumber.setFormatType(IBF_ValidFormatPhone.PHONE_FORMAT_US_EXT);
          panelFieldTelephoneNumber.setHintStatus(false);
        }
        if ((fieldsSelected & FIELD_FAX_NUMBER) != 0)
        {
          fieldFaxNumber.setText("");
          fieldFaxNumber.setFormatType(IBF_ValidFormatPhone.PHONE_FORMAT_US);
          panelFieldFaxNumber.setHintStatus(false);
        }
        panelFieldStateName.setRequired(required);
        panelFieldLine1.setRequired(required);
        panelFieldCityName.setRequired(required);
        panelFieldZipCode.setRequired(required);
        if (panelFieldTelephoneNumber != null)
          {
                      panelFieldTelephoneNumber.setRequired(required);
                  }
        if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0)
        {
          panelFieldCountryName.setRequired(required);
        }
      }

      //Non-US option
      else if (aCountryOption == IBF_UtilDataEntry.COUNTRY_NON_US && isDataEnabled())
      {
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
        panelFieldStateName.setRequired(true);
        panelFieldLine1.setRequired(true);
        panelFieldCityName.setRequired(true);
        panelFieldZipCode.setRequired(true);
        if (panelFieldTelephoneNumber != null)
          {
                      panelFieldTelephoneNumber.setRequired(true);
                  }
        panelFieldCountryName.setRequired(true);
      }
    }
  }

  /**
   * This method is to check whether any data has been entered into the panel
   * fields.
   *
   * @return  boolean - Returns TRUE if no fields have been entered by the user.
   */
  public boolean isDataEntryBlank()
  {
    if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0)
    {
      String mCountryName = panelFieldCountryName.getCountry();
      if (mCountryName.length() > 0)
        return false;
    }

    if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0)
    {
      if (fieldEstablishmentName.getText().length() > 0)
        return false;
    }

    if ((fieldsSelected & FIELD_DIVISION_NAME) != 0)
    {
      if (fieldDivisionName.getText().length() > 0)
        return false;
    }

    if (fieldLine1.getText().length() > 0)
      return false;
    if (fieldLine2.getText().length() > 0)
      return false;
    if (fieldCityName.getText().length() > 0)
      return false;
    if (panelFieldStateName.getState().length() > 0)
      return false;
    if (fieldZipCode.getText().length() > 0)
      return false;

    if ((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0)
    {
      if (fieldTelephoneNumber.getText().length() > 0)
        return false;
    }

    if ((fieldsSelected & FIELD_FAX_NUMBER) != 0)
    {
      if (fieldFaxNumber.getText().length() > 0)
        return false;
    }

    return true;
  }

  /**
   * This method clears all information entered into the panel fields.
   */
  public void clearData()
  {
    IBF_AddressItem mAddressItem = new IBF_AddressItem();
    loadDataEntryFromItem(mAddressItem);
  }

  /**
   * This method is to check whether any required fields are missing
   * information.
   *
   * @return  boolean - Returns TRUE if required fields are missing data.
   */
  public boolean isMissing()
  {
    if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0)
    {
      String mCountryName = panelFieldCountryName.getCountry();
      // A missing country counts only when the name is empty, the country question is marked
      // required, and the name is not a U.S. code.
      if (IBF_UtilCountryList.isUSCountryCode(mCountryName) == false &&
          mCountryName.length() == 0 && panelFieldCountryName.getRequired())
      {
        return true;
      }
    }

    if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0)
    {
      if (fieldEstablishmentName.getText().length() == 0 && panelFieldEstablishmentName.getRequired())
      {
        return true;
      }
    }

    if ((fieldsSelected & FIELD_DIVISION_NAME) != 0)
    {
      if (fieldDivisionName.getText().length() == 0 && panelFieldDivisionName.getRequired())
      {
        return true;
      }
    }

    if (fieldLine1.getText().length() == 0 && panelFieldLine1.getRequired())
    {
      return true;
    }

    if (fieldCityName.getText().length() == 0 && panelFieldCityName.getRequired())
    {
      return true;
    }

    if (panelFieldStateName.getState().length() == 0 && panelFieldStateName.getRequired())
    {
      return true;
    }

    if (fieldZipCode.getText().length() == 0 && panelFieldZipCode.getRequired())
    {
      return true;
    }

    if ((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0)
    {
      if (fieldTelephoneNumber.getText().length() == 0 && panelFieldTelephoneNumber.getRequired())
      {
        return true;
      }
    }

    if ((fieldsSelected & FIELD_FAX_NUMBER) != 0)
    {
      if (fieldFaxNumber.getText().length() == 0 && panelFieldFaxNumber.getRequired())
      {
        return true;
      }
    }

    return false;
  }

  /**
   * This method returns whether the selected data is required.
   * <br><br>
   * @return  boolean - Returns TRUE if the data is required.
   */
  public boolean isDataRequired()
  {
    return required;
  }

  /**
   * This method sets the required status of the panel.
   *
   * @param aRequiredStatus  - Required status of the panel (TRUE/FALSE).
   */
  public void setRequired(boolean aRequiredStatus)
  {
    required = aRequiredStatus;

    if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0 && statusRequiredCountry)
    {
      panelFieldCountryName.setRequired(aRequiredStatus);
    }
    if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0 && statusRequiredOrg)
    {
      panelFieldEstablishmentName.setRequired(aRequiredStatus);
    }
    if ((fieldsSelected & FIELD_DIVISION_NAME) != 0 && statusRequiredDivision)
    {
      panelFieldDivisionName.setRequired(aRequiredStatus);
    }
    
    
    // For templates whose name contains "CDRH: 806 Corrections", the country is always required,
    // no matter what the required argument says. The != "" test compares references, not contents.
    if(mTemplateItem!= null && mTemplateItem.getTemplateName()!=null && mTemplateItem.getTemplateName()!=""){
    
       if (mTemplateItem.getTemplateName().indexOf("CDRH: 806 Corrections") > -1) {

            panelFieldCountryName.setRequired(true);

        }
    }
    // These defaults follow statusRequiredCountry, which the constructor sets to false. The
    // option-specific block below can override them once an option has been chosen.
    panelFieldLine1.setRequired(statusRequiredCountry);
    panelFieldCityName.setRequired(statusRequiredCountry);
    panelFieldStateName.setRequired(statusRequiredCountry);
    panelFieldZipCode.setRequired(statusRequiredCountry);
    
    
    

    // countryOption -1 means no U.S./Other choice has been made yet, so only the defaults above

    
    
    

    // apply. The U.S. option follows aRequiredStatus, and the other option always forces the

    
    
    

    // fields to required.
    if (countryOption != -1 && isDataEnabled())
    {
      if (countryOption == IBF_UtilDataEntry.COUNTRY_US && isDataEnabled())
      {
        panelFieldStateName.setRequired(aRequiredStatus);
        panelFieldLine1.setRequired(aRequiredStatus);
        panelFieldCityName.setRequired(aRequiredStatus);
        panelFieldZipCode.setRequired(aRequiredStatus);
        if (panelFieldTelephoneNumber != null)
          {
                      panelFieldTelephoneNumber.setRequired(aRequiredStatus);
                  }
        if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0)
        {
          panelFieldCountryName.setRequired(true);
        }
      }
      else if (countryOption == IBF_UtilDataEntry.COUNTRY_NON_US && isDataEnabled())
      {
        panelFieldStateName.setRequired(true);
        panelFieldLine1.setRequired(true);
        panelFieldCityName.setRequired(true);
        panelFieldZipCode.setRequired(true);
          if (panelFieldTelephoneNumber != null)
          {
              panelFieldTelephoneNumber.setRequired(true);
          }
        panelFieldCountryName.setRequired(true);
      }
    }
    // When statusRequiredTelephone is not set, the telephone is made optional here, after the country
    // block may have made it required. This line must stay last for that to hold.
    if ((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0 && !statusRequiredTelephone)
    {
      panelFieldTelephoneNumber.setRequired(false);
    }
    // The fax is required only when both the panel and the fax flag ask for it, and only when the
    // fax flag is set.
    if ((fieldsSelected & FIELD_FAX_NUMBER) != 0 && statusRequiredFax)
    {
      panelFieldFaxNumber.setRequired(aRequiredStatus && statusRequiredFax);
    }
  }

  /**
   * This method returns whether the data for the fields is enabled.
   *
   * @return  boolean - Returns TRUE if the data is enabled.
   */
  public boolean isDataEnabled()
  {
    return enabled;
  }

  /**
   * This method enables/disables the panel.
   * <br><br>
   * @param  aEnableStatus - Enabled status of the panel.
   */
  public void enableData(boolean aEnableStatus)
  {
    enabled = aEnableStatus;
    if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0)
    {
      panelFieldCountryName.setEnabled(aEnableStatus);
    }
    if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0)
    {
      fieldEstablishmentName.setEnabled(aEnableStatus);
    }
    if ((fieldsSelected & FIELD_DIVISION_NAME) != 0)
    {
      fieldDivisionName.setEnabled(aEnableStatus);
    }
    fieldLine1.setEnabled(aEnableStatus);
    fieldLine2.setEnabled(aEnableStatus);
    fieldCityName.setEnabled(aEnableStatus);
    panelFieldStateName.setEnabled(aEnableStatus);
    fieldZipCode.setEnabled(aEnableStatus);
    if ((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0)
    {
      fieldTelephoneNumber.setEnabled(aEnableStatus);
    }
    if ((fieldsSelected & FIELD_FAX_NUMBER) != 0)
    {
      fieldFaxNumber.setEnabled(aEnableStatus);
    }
  }

  /**
   * This method changes the item label for the specified panel
   * field(s).
   *
   * @param aItemLabelID     the item label to change. This ID is one
   * of the following static constants:<br>
   * <ul>
   * <li><CODE>ITEM_LABEL_ADDR_COUNTRY</CODE>
   * <li><CODE>ITEM_LABEL_ADDR_ORG</CODE>
   * <li><CODE>ITEM_LABEL_ADDR_DIVISION</CODE>
   * <li><CODE>ITEM_LABEL_ADDR_STREET1</CODE>
   * <li><CODE>ITEM_LABEL_ADDR_STREET2</CODE>
   * <li><CODE>ITEM_LABEL_ADDR_CITY</CODE>
   * <li><CODE>ITEM_LABEL_ADDR_STATE</CODE>
   * <li><CODE>ITEM_LABEL_ADDR_PROVINCE</CODE>
   * <li><CODE>ITEM_LABEL_ADDR_ZIP</CODE>
   * <li><CODE>ITEM_LABEL_ADDR_TELEPHONE</CODE>
   * <li><CODE>ITEM_LABEL_ADDR_FAX</CODE>
   * <li><CODE>ITEM_LABEL_HEADER_ADDR</CODE>
   * <li><CODE>ITEM_LABEL_HEADER_PHONE</CODE>
   * </ul>
   * @param aNewLabel        the new item label to display.
   */
  public void changeItemLabel(int aItemLabelID, String aNewLabel)
  {
    if (aItemLabelID == ITEM_LABEL_HEADER_ADDR)
    {
      if ((fieldsSelected & HEADER_ADDRESS) != 0)
      {
        panelAddressHeader.setQuestionText(aNewLabel);
      }
    }
    else if (aItemLabelID == ITEM_LABEL_ADDR_COUNTRY)
    {
      if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0)
      {
        panelFieldCountryName.getQuestionTextPanel().setQuestionText(aNewLabel);
      }
    }
    else if (aItemLabelID == ITEM_LABEL_ADDR_ORG)
    {
      if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0)
      {
        panelFieldEstablishmentName.getQuestionTextPanel().setQuestionText(aNewLabel);
      }
    }
    else if (aItemLabelID == ITEM_LABEL_ADDR_DIVISION)
    {
      if ((fieldsSelected & FIELD_DIVISION_NAME) != 0)
      {
        panelFieldDivisionName.getQuestionTextPanel().setQuestionText(aNewLabel);
      }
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
      // Province and state share one question panel. The province label applies only when a
      // country field exists, because without one the panel is built with the state label.
      if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0)
      {
        panelFieldStateName.getQuestionTextPanel().setQuestionText(aNewLabel);
      }
    }
    else if (aItemLabelID == ITEM_LABEL_ADDR_ZIP)
    {
      panelFieldZipCode.getQuestionTextPanel().setQuestionText(aNewLabel);
    }
    else if (aItemLabelID == ITEM_LABEL_HEADER_PHONE)
    {
      if ((fieldsSelected & HEADER_PHONE) != 0)
      {
        panelPhoneHeader.setQuestionText(aNewLabel);
      }
    }
    else if (aItemLabelID == ITEM_LABEL_ADDR_TELEPHONE)
    {
      if ((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0)
      {
        panelFieldTelephoneNumber.getQuestionTextPanel().setQuestionText(aNewLabel);
      }
    }
    else if (aItemLabelID == ITEM_LABEL_ADDR_FAX)
    {
      if ((fieldsSelected & FIELD_FAX_NUMBER) != 0)
      {
        panelFieldFaxNumber.getQuestionTextPanel().setQuestionText(aNewLabel);
      }
    }
  }

  /**
   * This method changes the alignment of text within the specified panel
   * field.
   *
   * @param aFieldAlignmentID     the field's alignment to change. This ID is one
   * of the following static constants:<br>
   * <ul>
   * <li><CODE>FIELD_ALIGNMENT_ADDR_ORG</CODE>
   * </ul>
   * @param aResponseAlignment          new alignment status to set
   *
   * @see IBF_QuestionTextField#setResponseAlignment
   */
  public void changeFieldAlignment(int aFieldAlignmentID, int aResponseAlignment)
  {
    if (aFieldAlignmentID == FIELD_ALIGNMENT_ADDR_ORG &&
        (fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0)
    {
      panelFieldEstablishmentName.setResponseAlignment(aResponseAlignment);
    }
  }

  /**
   * This method changes the length of a text field.
   *
   * @param aFieldLengthID    the field's length to change. This ID is one
   * of the following static constants:<br>
   * <ul>
   * <li><CODE>FIELD_LENGTH_ADDR_ORG</CODE>
   * <li><CODE>FIELD_LENGTH_ADDR_DIVISION</CODE>
   * <li><CODE>FIELD_LENGTH_ADDR_STREET1</CODE>
   * <li><CODE>FIELD_LENGTH_ADDR_STREET2</CODE>
   * <li><CODE>FIELD_LENGTH_ADDR_CITY</CODE>
   * <li><CODE>FIELD_LENGTH_ADDR_PROVINCE</CODE>
   * </ul>
   * @param aNewLength        the new length of the field.
   *
   * @see IBF_TextFieldBasic#setMaxLength
   */
  public void changeFieldLength(int aFieldLengthID, int aNewLength)
  {
    if (aFieldLengthID == FIELD_LENGTH_ADDR_ORG)
    {
      if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0)
      {
        panelFieldEstablishmentName.getFieldText().setMaxLength(aNewLength);
      }
    }
    else if (aFieldLengthID == FIELD_LENGTH_ADDR_DIVISION)
    {
      if ((fieldsSelected & FIELD_DIVISION_NAME) != 0)
      {
        panelFieldDivisionName.getFieldText().setMaxLength(aNewLength);
      }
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
      // The free-text state field is fetched only when a country field exists, so the province
      // length can change only in that layout.
      if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0)
      {
        panelFieldStateName.getFieldState().setMaxLength(aNewLength);
      }
    }
  }

  /**
   * This method changes the required status of a text field.
   *
   * @param aFieldRequiredID    the field's required status to change. This
   * ID is one of the following static constants:<br>
   * <ul>
   * <li><CODE>FIELD_REQUIRED_ADDR_ORG</CODE>
   * <li><CODE>FIELD_REQUIRED_ADDR_DIVISION</CODE>
   * <li><CODE>FIELD_REQUIRED_ADDR_TELEPHONE</CODE>
   * <li><CODE>FIELD_REQUIRED_ADDR_FAX</CODE>
   * </ul>
   * @param aNewRequiredStatus  new required status to set
   *                            (TRUE/FALSE).
   *
   * @see #setRequired
   */
  public void changeFieldRequiredStatus(int aFieldRequiredID, boolean aNewRequiredStatus)
  {
    // These calls only record the flags. They take effect on the next setRequired call, and a flag
    // whose field is not selected is ignored.
    if (aFieldRequiredID == FIELD_REQUIRED_ADDR_ORG)
    {
      if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0)
      {
        statusRequiredOrg = aNewRequiredStatus;
      }
    }
    else if (aFieldRequiredID == FIELD_REQUIRED_ADDR_DIVISION)
    {
      if ((fieldsSelected & FIELD_DIVISION_NAME) != 0)
      {
        statusRequiredDivision = aNewRequiredStatus;
      }
    }
    else if (aFieldRequiredID == FIELD_REQUIRED_ADDR_TELEPHONE)
    {
      if ((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0)
      {
        statusRequiredTelephone = aNewRequiredStatus;
      }
    }
    else if (aFieldRequiredID == FIELD_REQUIRED_ADDR_FAX)
    {
      if ((fieldsSelected & FIELD_FAX_NUMBER) != 0)
      {
        statusRequiredFax = aNewRequiredStatus;
      }
    }
  }

  /**
   * This method sets the parent screen for the panel. The panel uses the parent
   * screen to keep track of the input focus when displaying the scrolling text.
   *
   * @param  aParentPanel - The parent panel.
   */
  public void setParentFocusScrollingPanel(IBF_Panel aParentPanel)
  {
    if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0)
    {
      panelFieldCountryName.setParentPanel(aParentPanel);
    }
    if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0)
    {
      panelFieldEstablishmentName.setParentPanel(aParentPanel);
    }
    if ((fieldsSelected & FIELD_DIVISION_NAME) != 0)
    {
      panelFieldDivisionName.setParentPanel(aParentPanel);
    }
    panelFieldLine1.setParentPanel(aParentPanel);
    panelFieldLine2.setParentPanel(aParentPanel);
    panelFieldCityName.setParentPanel(aParentPanel);
    panelFieldStateName.setParentPanel(aParentPanel);
    panelFieldZipCode.setParentPanel(aParentPanel);
    if ((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0)
    {
      panelFieldTelephoneNumber.setParentPanel(aParentPanel);
    }
    if ((fieldsSelected & FIELD_FAX_NUMBER) != 0)
    {
      panelFieldFaxNumber.setParentPanel(aParentPanel);
    }
  }

  /**
   * Returns the address header question panel.
   *
   * @see IBF_QuestionHeader
   *
   * @return address header question panel object
   */
  public IBF_QuestionHeader getPanelAddressHeader()
  {
    return panelAddressHeader;
  }

  /**
   * Returns the country name question panel.
   *
   * @see IBF_QuestionCountry
   *
   * @return country name question panel object
   */
  public IBF_QuestionCountry getPanelFieldCountryName()
  {
    return panelFieldCountryName;
  }

  /**
   * Returns the establishment name question panel.
   *
   * @see IBF_QuestionTextField
   *
   * @return establishment name question panel object
   */
  public IBF_QuestionTextField getPanelFieldEstablishmentName()
  {
    return panelFieldEstablishmentName;
  }

  /**
   * Returns the division name question panel.
   *
   * @see IBF_QuestionTextField
   *
   * @return division name question panel object
   */
  public IBF_QuestionTextField getPanelFieldDivisionName()
  {
    return panelFieldDivisionName;
  }

  /**
   * Returns the address line 1 question panel.
   *
   * @see IBF_QuestionTextField
   *
   * @return address line 1 question panel object
   */
  public IBF_QuestionTextField getPanelFieldLine1()
  {
    return panelFieldLine1;
  }

  /**
   * Returns the address line 2 question panel.
   *
   * @see IBF_QuestionTextField
   *
   * @return address line 2 question panel object
   */
  public IBF_QuestionTextField getPanelFieldLine2()
  {
    return panelFieldLine2;
  }

  /**
   * Returns the city name question panel.
   *
   * @see IBF_QuestionTextField
   *
   * @return city name question panel object
   */
  public IBF_QuestionTextField getPanelFieldCityName()
  {
    return panelFieldCityName;
  }

  /**
   * Returns the state name question panel.
   *
   * @see IBF_QuestionState
   *
   * @return state name question panel object
   */
  public IBF_QuestionState getPanelFieldStateName()
  {
    return panelFieldStateName;
  }

  /**
   * Returns the ZIP code question panel.
   *
   * @see IBF_QuestionZip
   *
   * @return ZIP code question panel object
   */
  public IBF_QuestionZip getPanelFieldZipCode()
  {
    return panelFieldZipCode;
  }

  /**
   * Returns the phone header question panel.
   *
   * @see IBF_QuestionHeader
   *
   * @return phone header question panel object
   */
  public IBF_QuestionHeader getPanelPhoneHeader()
  {
    return panelPhoneHeader;
  }

  /**
   * Returns the telephone number question panel.
   *
   * @see IBF_QuestionPhone
   *
   * @return telephone number question panel object
   */
  public IBF_QuestionPhone getPanelFieldTelephoneNumber()
  {
    return panelFieldTelephoneNumber;
  }

  /**
   * Returns the fax number question panel.
   *
   * @see IBF_QuestionPhone
   *
   * @return fax number question panel object
   */
  public IBF_QuestionPhone getPanelFieldFaxNumber()
  {
    return panelFieldFaxNumber;
  }

  /**
   * Returns the country name field.
   *
   * @see IBF_ComboBox
   *
   * @return country name field object
   */
  public IBF_ComboBox getComboCountry()
  {
    return comboCountry;
  }

  /**
   * Returns the establishment name field.
   *
   * @see IBF_TextFieldBasic
   *
   * @return establishment name field object
   */
  public IBF_TextFieldBasic getFieldEstablishmentName()
  {
    return fieldEstablishmentName;
  }

  /**
   * Returns the division name field.
   *
   * @see IBF_TextFieldBasic
   *
   * @return division name field object
   */
  public IBF_TextFieldBasic getFieldDivisionName()
  {
    return fieldDivisionName;
  }

  /**
   * Returns the address line 1 field.
   *
   * @see IBF_TextFieldBasic
   *
   * @return address line 1 field object
   */
  public IBF_TextFieldBasic getFieldLine1()
  {
    return fieldLine1;
  }

  /**
   * Returns the address line 2 field.
   *
   * @see IBF_TextFieldBasic
   *
   * @return address line 2 field object
   */
  public IBF_TextFieldBasic getFieldLine2()
  {
    return fieldLine2;
  }

  /**
   * Returns the city name field.
   *
   * @see IBF_TextFieldBasic
   *
   * @return city name field object
   */
  public IBF_TextFieldBasic getFieldCityName()
  {
    return fieldCityName;
  }

  /**
   * Returns the state name field.
   *
   * @see IBF_ComboBox
   *
   * @return state name field object
   */
  public IBF_ComboBox getFieldStateList()
  {
    return fieldStateList;
  }

  /**
   * Returns the state/province name field.
   *
   * @see IBF_TextFieldBasic
   *
   * @return state/province name field object
   */
  public IBF_TextFieldBasic getFieldStateName()
  {
    return fieldStateName;
  }

  /**
   * Returns the ZIP code field.
   *
   * @see IBF_TextFieldZip
   *
   * @return ZIP code field object
   */
  public IBF_TextFieldZip getFieldZipCode()
  {
    return fieldZipCode;
  }

  /**
   * Returns the telephone number field.
   *
   * @see IBF_TextFieldPhone
   *
   * @return telephone number field object
   */
  public IBF_TextFieldPhone getFieldTelephoneNumber()
  {
    return fieldTelephoneNumber;
  }

  /**
   * Returns the fax number field.
   *
   * @see IBF_TextFieldPhone
   *
   * @return fax number field object
   */
  public IBF_TextFieldPhone getFieldFaxNumber()
  {
    return fieldFaxNumber;
  }

  //========================================================
  // PRIVATE METHODS
  //========================================================
  /**
   * This method adds the address grouping section of the panel to the panel.
   * <br><br>
   * @param  aConstraints - The grid bag constraints.
   */
  private void addAddressGroup(GridBagConstraints aConstraints,
      Color aColorForeground, Color aColorBackgroundStart, Color aColorBackgroundEnd)
  {
    // Set-up the constraint for the top of the panel,
    // then add the "Address" header.
    aConstraints.insets = new Insets(0, 0, 0, 0);
    if ((fieldsSelected & HEADER_ADDRESS) != 0)
    {
      panelAddressHeader = new IBF_QuestionHeader(appProperties.getText("label_addr"),
          IBF_UtilGUI.getQuestionBorder(), false, false,
          aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);

      this.add(panelAddressHeader, aConstraints);
      // After the first component, an inset of -1 at the top overlaps neighbouring borders so that
      // they draw as a single line.
      aConstraints.insets = new Insets(-1, 0, 0, 0);
    }

    // Add address items
    if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0)
    {
      panelFieldEstablishmentName = new IBF_QuestionTextField(appProperties.getLabel("label_addr_org"),
          IBF_UtilGUI.getQuestionBorder(), IBF_QuestionTextField.ALIGN_SIDE, 30, false, false,
          aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);

      fieldEstablishmentName = panelFieldEstablishmentName.getFieldText();
      fieldEstablishmentName.setMaxLength(appProperties.getInt("length_addr_org"));

      this.add(panelFieldEstablishmentName, aConstraints);
      aConstraints.insets = new Insets(-1, 0, 0, 0);
    }

    if ((fieldsSelected & FIELD_DIVISION_NAME) != 0)
    {
      panelFieldDivisionName = new IBF_QuestionTextField(appProperties.getLabel("label_addr_division"),
          IBF_UtilGUI.getQuestionBorder(), IBF_QuestionTextField.ALIGN_SIDE, 30, false, false,
          aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);

      fieldDivisionName = panelFieldDivisionName.getFieldText();
      fieldDivisionName.setMaxLength(appProperties.getInt("length_addr_division"));

      this.add(panelFieldDivisionName, aConstraints);
      aConstraints.insets = new Insets(-1, 0, 0, 0);
    }

    if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0)
    {
      // The list standard defaults to GENC, and a loaded template overrides it. Each standard
      // picks its option-set key for the country list, and any unknown value falls back to "24".
      int mCountryStandard = IBF_UtilCountryList.COUNTRY_CODE_STD_GENC;
      IBF_GUI mGUI = IBF_GUI.getInstance();
      // This cast assumes the application window is an IBF_MainOutlineScreen. Building a country
      // field under another kind of frame throws ClassCastException.
      IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen)mGUI.getAppWindow();
      mTemplateItem = mAppFrame.getTemplateItem();
      if (mTemplateItem != null)
      {
        mCountryStandard = IBF_UtilStr.StringToInt(mTemplateItem.getTemplateCountryCodeStandard());
      }
      // Option set key of the country list for the template's country code standard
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
      panelFieldCountryName = new IBF_QuestionCountry(appProperties.getLabel("label_addr_country"),
          IBF_UtilGUI.getQuestionBorder(), 4, mOptionSetKey, 30,
          aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);

      // Selecting U.S. or Other fires this listener, which confirms clearing of entered data and
      // then calls setCountryOption. Without it the postal code, phone and fax formats never
      // follow the selected option.
      panelFieldCountryName.addActionListener(new CountryActionListener());

      this.add(panelFieldCountryName, aConstraints);
      aConstraints.insets = new Insets(-1, 0, 0, 0);
    }

    panelFieldLine1 = new IBF_QuestionTextField(appProperties.getLabel("label_addr_street1"),
        IBF_UtilGUI.getQuestionBorder(), IBF_QuestionTextField.ALIGN_SIDE, 30, false, false,
        aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);

    fieldLine1 = panelFieldLine1.getFieldText();
    fieldLine1.setMaxLength(appProperties.getInt("length_addr_street1"));

    this.add(panelFieldLine1, aConstraints);
    aConstraints.insets = new Insets(-1, 0, 0, 0);

    panelFieldLine2 = new IBF_QuestionTextField(appProperties.getLabel("label_addr_street2"),
        IBF_UtilGUI.getQuestionBorder(), IBF_QuestionTextField.ALIGN_SIDE, 30, false, false,
        aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);

    fieldLine2 = panelFieldLine2.getFieldText();
    fieldLine2.setMaxLength(appProperties.getInt("length_addr_street2"));

    // No -1 top inset is set here or after the city, because the inset from line 1 already carries
    // over to these components.
    this.add(panelFieldLine2, aConstraints);

    panelFieldCityName = new IBF_QuestionTextField(appProperties.getLabel("label_addr_city"),
        IBF_UtilGUI.getQuestionBorder(), IBF_QuestionTextField.ALIGN_SIDE, 30, false, false,
        aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);

    fieldCityName = panelFieldCityName.getFieldText();
    fieldCityName.setMaxLength(appProperties.getInt("length_addr_city"));

    this.add(panelFieldCityName, aConstraints);

    // With a country field, the state question lets the user type a province. Without one, the
    // list-only U.S. state form is used, and fieldStateName stays null.
    if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0)
    {
      panelFieldStateName = new IBF_QuestionState(appProperties.getLabel("label_addr_province"),
          IBF_UtilGUI.getQuestionBorder(), 4, "2", false, 30,
          aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);

      fieldStateName = panelFieldStateName.getFieldState();
      fieldStateName.setMaxLength(appProperties.getInt("length_addr_province"));
    }
    else
    {
      panelFieldStateName = new IBF_QuestionState(appProperties.getLabel("label_addr_state"),
          IBF_UtilGUI.getQuestionBorder(), 4, "2", true, 30,
          aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);
    }

    this.add(panelFieldStateName, aConstraints);

    panelFieldZipCode = new IBF_QuestionZip(appProperties.getLabel("label_addr_zip"),
        IBF_UtilGUI.getQuestionBorder(), 30, false,
        aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);

    fieldZipCode = panelFieldZipCode.getFieldZip();

    this.add(panelFieldZipCode, aConstraints);
  }

  /**
   * This method adds the phone grouping section of the panel to the panel.
   * <br><br>
   * @param  aConstraints - The grid bag constraints.
   */
  private void addPhoneGroup(GridBagConstraints aConstraints,
      Color aColorForeground, Color aColorBackgroundStart, Color aColorBackgroundEnd)
  {
    // Add phone header items
    aConstraints.insets = new Insets(0, 0, 0, 0);
    if ((fieldsSelected & HEADER_PHONE) != 0)
    {
      panelPhoneHeader = new IBF_QuestionHeader(appProperties.getText("label_addr_phone"),
          IBF_UtilGUI.getQuestionBorder(), false, false,
          aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);

      this.add(panelPhoneHeader, aConstraints);
      aConstraints.insets = new Insets(-1, 0, 0, 0);
    }

    if ((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0)
    {
      panelFieldTelephoneNumber = new IBF_QuestionPhone(appProperties.getLabel("label_addr_telephone"),
          IBF_UtilGUI.getQuestionBorder(), 30, false, false,
          aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);

      // Set US formatting for telephone field
      panelFieldTelephoneNumber.setHintText(getInternationalPhoneHint());
            panelFieldTelephoneNumber.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_SMALL);
            panelFieldTelephoneNumber.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);

      fieldTelephoneNumber = panelFieldTelephoneNumber.getFieldPhone();
      // The starting formats match the U.S. branch of setCountryOption.
      fieldTelephoneNumber.setFormatType(IBF_ValidFormatPhone.PHONE_FORMAT_US_EXT);

      this.add(panelFieldTelephoneNumber, aConstraints);
      aConstraints.insets = new Insets(-1, 0, 0, 0);
    }

    if ((fieldsSelected & FIELD_FAX_NUMBER) != 0)
    {
      panelFieldFaxNumber = new IBF_QuestionPhone(appProperties.getLabel("label_addr_fax"),
          IBF_UtilGUI.getQuestionBorder(), 30, false, false,
          aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);

      // Set US formatting for fax field
      panelFieldFaxNumber.setHintText(getInternationalPhoneHint());
            panelFieldFaxNumber.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_SMALL);
            panelFieldFaxNumber.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);

      fieldFaxNumber = panelFieldFaxNumber.getFieldPhone();
      fieldFaxNumber.setFormatType(IBF_ValidFormatPhone.PHONE_FORMAT_US);

      this.add(panelFieldFaxNumber, aConstraints);
      aConstraints.insets = new Insets(-1, 0, 0, 0);
    }
  }
  
  private String getInternationalPhoneHint()
    {
    String mHTML = "<html><head>";
    mHTML += "<style type=\"text/css\">";
    mHTML += "ol.none {list-style-type: none}";
    mHTML += "ol.decimal {list-style-type: decimal}";
    mHTML += "ol.lower-alpha {list-style-type: lower-alpha}";
    mHTML += "ul.circle {list-style-type: circle}";
    mHTML += "</style></head>";
    mHTML += "<body style=\"font-family: arial, helvetica, sans-serif\">";

    mHTML += "<p>International telephone/fax numbers are formatted in three sections, the country code, ";
    mHTML += "area code, and subscriber number. Each section is separated by a hyphen and can only contain digits. ";
    mHTML += "However, spaces are allowed when necessary to complete a section (e.g., when a country code is only ";
    mHTML += "two digits instead of the three digits allowed).</p>";

    mHTML += "</body></html>";

    return mHTML;
    }

  /**********************************************************
   *
   * INNER CLASS - COUNTRY LISTENER
   * ----------------------------------------------
   * Handles changes of the U.S./Other country option.
   * 
   ***********************************************************/
  public class CountryActionListener implements ActionListener
  {
    /**
     * actionPerformed is implementation of ActionListener
     * @param aEvent
     */
    @Override
    public void actionPerformed(ActionEvent aEvent)
    {
      String mEventCommand = aEvent.getActionCommand();
      // The chosen option index travels in the event's modifiers field, not in a real key-modifier
      // mask.
      int mEventOption = aEvent.getModifiers();

      // This is a selection of a new U.S. or non-U.S. option
      if (mEventCommand.equalsIgnoreCase("OptionChange") &&
          panelFieldCountryName.getCountryOption() != mEventOption &&
          mEventOption >= 0 && isDataEnabled())
      {
        boolean mDataExists = false;

        String mWarningMessage = "The following data will be cleared:";

        if (panelFieldStateName.getState().length() > 0)
        {
          mDataExists = true;
          mWarningMessage = IBF_UtilStr.addText(mWarningMessage,
              "- " + appProperties.getText("label_addr_province"),
              IBF_UtilStr.TEXT_ADD_LINE);
        }
        if (fieldZipCode.getText().length() > 0)
        {
          mDataExists = true;
          mWarningMessage = IBF_UtilStr.addText(mWarningMessage,
              "- " + appProperties.getText("label_addr_zip"),
              IBF_UtilStr.TEXT_ADD_LINE);
        }
        if ((fieldsSelected & FIELD_TELEPHONE_NUMBER) != 0 &&
            fieldTelephoneNumber.getText().length() > 0)
        {
          mDataExists = true;
          mWarningMessage = IBF_UtilStr.addText(mWarningMessage,
              "- " + appProperties.getText("label_addr_telephone"),
              IBF_UtilStr.TEXT_ADD_LINE);
        }
        if ((fieldsSelected & FIELD_FAX_NUMBER) != 0 &&
            fieldFaxNumber.getText().length() > 0)
        {
          mDataExists = true;
          mWarningMessage = IBF_UtilStr.addText(mWarningMessage,
              "- " + appProperties.getText("label_addr_fax"),
              IBF_UtilStr.TEXT_ADD_LINE);
        }

        boolean mAcceptChange = true;
        if (mDataExists)
        {
          IBF_GUI mGUI = IBF_GUI.getInstance();
          IBF_Main mAppFrame = mGUI.getAppWindow();
          String mConfirmationMessage = "Changing the country option (U.S./Other)" +
        	  " will result in the clearing of data due to differences in formatting.\n\nDo you want to continue?";

          IBF_DialogMessage mDialog = new IBF_DialogMessage(mAppFrame,
              IBF_DialogMessage.MESSAGE_CONFIRMATION, mConfirmationMessage);
          mDialog.setWarningText(mWarningMessage);
          mDialog.showAppDialog();
          if (mDialog.getLastAction().equalsIgnoreCase("ActionYes") == false)
          {
            mAcceptChange = false;
            // If the user declines, setting the question back to its current option restores the
            // previous radio choice, and setCountryOption is skipped, so no data is lost.
            panelFieldCountryName.setCountryOption(panelFieldCountryName.getCountryOption());
          }
          mDialog.dispose();
        }

        if (mAcceptChange == true)
          {
          setCountryOption(mEventOption);
                  }
      }

      // This is just a repeated selection of the current option.
      else if (mEventCommand.equalsIgnoreCase("OptionChange") &&
          panelFieldCountryName.getCountryOption() == mEventOption &&
          isDataEnabled())
      {
        // User deselected both the U.S. and OTHER options; disable data entry fields.
        if (panelFieldCountryName.getOptionUS().isSelected() == false &&
            panelFieldCountryName.getOptionOther().isSelected() == false)
        {
          setCountryOption(-1);

          panelFieldCountryName.getComboCountry().setEnabled(false);
          panelFieldStateName.getComboState().setEnabled(false);
          panelFieldStateName.setRequired(false);
          panelFieldStateName.getFieldState().setDisplayMode(IBF_DataEntryHandler.READ_ONLY_MODE);
          panelFieldLine1.setRequired(false);
          panelFieldCityName.setRequired(false);
          panelFieldZipCode.setRequired(false);
          if (panelFieldTelephoneNumber != null)
          {
              panelFieldTelephoneNumber.setRequired(false);
          }
          
      if(mTemplateItem != null && mTemplateItem.getTemplateName()!=null && mTemplateItem.getTemplateName()!=""){ 
           if (mTemplateItem.getTemplateName().indexOf("CDRH: 806 Corrections") > -1) {
            panelFieldCountryName.setRequired(true);
             }

          }
        }

        // User selected either the U.S. or the OTHER option; set option if different
        else
        {
          // Re-selecting the current option does not clear data, because setCountryOption ignores
          // an unchanged value. Only enablement and required flags are refreshed.
          setCountryOption(mEventOption);

          // User selected U.S. option.
          if (panelFieldCountryName.getOptionUS().isSelected() == true)
          {
            panelFieldCountryName.getComboCountry().setEnabled(false);
            panelFieldStateName.getComboState().setEnabled(true);
            panelFieldStateName.setRequired(true);
            panelFieldStateName.getFieldState().setDisplayMode(IBF_DataEntryHandler.READ_ONLY_MODE);
            panelFieldLine1.setRequired(true);
            panelFieldCityName.setRequired(true);
            panelFieldZipCode.setRequired(true);
            if (panelFieldTelephoneNumber != null)
              {
                              panelFieldTelephoneNumber.setRequired(true);
                          }
            panelFieldCountryName.setRequired(true);
          }
          // User selected OTHER option.
          else if (panelFieldCountryName.getOptionOther().isSelected() == true)
          {
            panelFieldCountryName.getComboCountry().setEnabled(true);
            panelFieldStateName.getComboState().setEnabled(false);
            panelFieldStateName.setRequired(true);
            panelFieldStateName.getFieldState().setDisplayMode(IBF_DataEntryHandler.EDIT_MODE);
            panelFieldLine1.setRequired(true);
            panelFieldCityName.setRequired(true);
            panelFieldZipCode.setRequired(true);
            if (panelFieldTelephoneNumber != null)
              {
                              panelFieldTelephoneNumber.setRequired(true);
                          }
            panelFieldCountryName.setRequired(true);
          }
        }
      }

    }//end-actionPerformed()

  }//end-inner-class-CountryActionListener 

}//end-class-IBF_PanelGroupAddress
