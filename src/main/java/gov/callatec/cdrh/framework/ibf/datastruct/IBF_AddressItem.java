package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilCountryList;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatPhone;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatZip;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilDataEntry;

/**
 * Holds information about an address.
 *
 */
public class IBF_AddressItem extends IBF_StandardItem {
    // Define the possible data values required for this type.
    public static final int COUNTRY_NAME             =  1;  // Get information about the country.
    /**
     * These indexes are the keys that getValueByIndex accepts; index 0 is left to the base item,
     * so new entries must not use 0 or reuse a number.
     */
    public static final int ESTABLISHMENT_NAME       =  2;  // Get information about the establishment.
    public static final int DIVISION_NAME            =  3;  // Get information about the division.
    public static final int LINE1                    =  4;  // Get information about the first address line.
    public static final int LINE2                    =  5;  // Get information about the second address line.
    public static final int CITY_NAME                =  6;  // Get information about the city.
    public static final int STATE_NAME               =  7;  // Get information about the state.
    public static final int ZIP_CODE                 =  8;  // Get information about the zip code.
    /**
     * ZIP_CODE_DISPLAY, TELEPHONE_NUMBER_DISPLAY and FAX_NUMBER_DISPLAY are derived at read time
     * from the stored value and the current country option, so they have no field of their own and
     * no setter.
     */
    public static final int ZIP_CODE_DISPLAY         =  9;  // Get formatted zip code for display.
    public static final int TELEPHONE_NUMBER         = 10;  // Get information about the phone number.
    public static final int TELEPHONE_NUMBER_DISPLAY = 11;  // Get formatted phone number for display.
    public static final int FAX_NUMBER               = 12;  // Get information about the fax number.
    public static final int FAX_NUMBER_DISPLAY       = 13;  // Get formatted fax number for display.

    /**
     * None of these fields is ever null once the constructor has run; each setter trims its input
     * and stores the result, and a null argument throws at trim().
     */
    private String countryName;
    private String establishmentName;
    private String divisionName;
    private String line1;
    private String line2;
    private String cityName;
    private String stateName;
    private String zipCode;
    private String telephoneNumber;
    private String faxNumber;

    // Country option and the objects that handle formatting zip codes and phone numbers.
    private int countryOption;
    private IBF_ValidFormatZip zipFormatter;
    private IBF_ValidFormatPhone phoneFormatter;

    /**
     * Initialize the object.
     */
    public IBF_AddressItem() {
        // The no-argument form uses key 0.
        this(0);
    }

    /**
     * Initialize a new address object using the specified unique key value.
     * @param aItemKey Unique key assigned to the object.
     */
    public IBF_AddressItem(int aItemKey) {
        super(aItemKey);
        // Starting at -1 matches neither 0 nor 1, so the first setCountryName call, even with a
        // blank or US name, always runs setCountryOption and sets both formatters.
        countryOption = -1;
        zipFormatter = new IBF_ValidFormatZip();
        phoneFormatter = new IBF_ValidFormatPhone();
        // clear() must run before any setter, because every setter calls equals() on the current
        // field and would throw NullPointerException on a null field.
        clear();
    }

    /**
     * Remove any stored data
     */
    public void clear() {
        // clear() leaves countryOption, the formatters and the change status alone, so a cleared
        // item keeps formatting for the last country it was given.
        countryName = "";
        establishmentName = "";
        divisionName = "";
        line1 = "";
        line2 = "";
        cityName = "";
        stateName = "";
        zipCode = "";
        telephoneNumber = "";
        faxNumber = "";
    }

    /**
     * Sets the country option for this item.
     * @param aCountryOption The new country option to use.
     */
    public void setCountryOption(int aCountryOption) {
        // If the new value is different from the current value then continue.
        if (this.countryOption != aCountryOption) {
            // Mark that this edit has changed the collected data.
            markChangeStatus();

            // Assign the new value.
            this.countryOption = aCountryOption;

            // If the country option is standard then use standard US formatting.
            if (this.countryOption == IBF_UtilDataEntry.COUNTRY_US) {
                // Use standard US zip formatting.
                zipFormatter.setFormatType(IBF_ValidFormatZip.ZIP_FORMAT_US);

                // Use standard US phone formatting.
                phoneFormatter.setFormatType(IBF_ValidFormatPhone.PHONE_FORMAT_US_EXT);
            } else {
                // For all other options use the non-US zip and phone formats.
                zipFormatter.setFormatType(IBF_ValidFormatZip.ZIP_FORMAT_NON_US);

                // Phone format 3 is used for every option other than 0, including -1, and the fax
                // number shares this formatter, so it always follows the same format as the
                // telephone number.
                phoneFormatter.setFormatType(IBF_ValidFormatPhone.PHONE_FORMAT_NON_US_EXT);
            }
        }
    }

    /**
     * Returns the country option used for this value.
     * @return Country option for this item.
     */
    public int getCountryOption() {
        return this.countryOption;
    }

    /**
     * Set the text for the country information.
     * @param aCountryName Text for the country.
     */
    public void setCountryName(String aCountryName) {
        // Remove leading and ending whitespce characters.
        String mCountryName = aCountryName.trim();

        // If the new value is different from the current value then continue.
        if (!this.countryName.equals(mCountryName)) {
            // Mark that this edit has changed the collected data.
            markChangeStatus();

            // Store the new country name.
            this.countryName = mCountryName;

            // If a non-US country is given then use the non-standard option, otherwise the standard one.
            if ((this.countryName.length() > 0) && !IBF_UtilCountryList.isUSCountryCode(this.countryName)) {
                // Only set if non-standard option is not selected.
                if (this.countryOption != IBF_UtilDataEntry.COUNTRY_NON_US) {
                    // Calling setCountryOption here marks the change a second time and switches
                    // both formatters to their non-US formats, so the display getters follow the
                    // new country at once.
                    this.setCountryOption(IBF_UtilDataEntry.COUNTRY_NON_US);
                }
            } else {
                // Only set if standard option is not selected.
                if (this.countryOption != IBF_UtilDataEntry.COUNTRY_US) {
                    // A blank country name counts as US, so clearing the country puts the
                    // formatters back to the US zip and phone formats.
                    this.setCountryOption(IBF_UtilDataEntry.COUNTRY_US);
                }
            }
        }
    }

    /**
     * Returns the country information for this address.
     * @return Country name.
     */
    public String getCountryName() {
        return this.countryName;
    }

    /**
     * Set the text for the establishment information.
     * @param aEstablishmentName Text for the establishment.
     */
    public void setEstablishmentName(String aEstablishmentName) {
        // Remove leading and ending whitespce characters.
        String mEstablishmentName = aEstablishmentName.trim();

        // If the new value is different from the current value then modify the data.
        if (!this.establishmentName.equals(mEstablishmentName)) {
            // Mark that this edit has changed the collected data.
            markChangeStatus();

            // Store the new establishment name.
            this.establishmentName = mEstablishmentName;
        }
    }

    /**
     * Returns the establishment information for this address.
     * @return Establishment name.
     */
    public String getEstablishmentName() {
        return this.establishmentName;
    }

    /**
     * Set the text for the division information.
     * @param aDivisionName Text for the division.
     */
    public void setDivisionName(String aDivisionName) {
        // Remove leading and ending whitespce characters.
        String mDivisionName = aDivisionName.trim();

        // If the new value is different from the current value then modify the data.
        if (!this.divisionName.equals(mDivisionName)) {
            // Mark that this edit has changed the collected data.
            markChangeStatus();

            // Store the new division name.
            this.divisionName = mDivisionName;
        }
    }

    /**
     * Returns the division information for this address.
     * @return Division name.
     */
    public String getDivisionName() {
        return this.divisionName;
    }

    /**
     * Set the text for the first address line.
     * @param aLine1 Text for the first address line.
     */
    public void setLine1(String aLine1) {
        // Remove leading and ending whitespce characters.
        String mLine1 = aLine1.trim();

        // If the new value is different from the current value then modify the data.
        if (!this.line1.equals(mLine1)) {
            // Mark that this edit has changed the collected data.
            markChangeStatus();

            // Store the new line1.
            this.line1 = mLine1;
        }
    }

    /**
     * Returns the first line of the address.
     * @return Address first line.
     */
    public String getLine1() {
        return this.line1;
    }

    /**
     * Set the text for the second address line.
     * @param aLine2 Text for the second address line.
     */
    public void setLine2(String aLine2) {
        // Remove leading and ending whitespce characters.
        String mLine2 = aLine2.trim();

        // If the new value is different from the current value then modify the data.
        if (!this.line2.equals(mLine2)) {
            // Mark that this edit has changed the collected data.
            markChangeStatus();

            // Store the new line2.
            this.line2 = mLine2;
        }
    }

    /**
     * Returns the second line of the address.
     * @return Address second line.
     */
    public String getLine2() {
        return this.line2;
    }

    /**
     * Set the text for the city information.
     * @param aCityName Text for the city.
     */
    public void setCityName(String aCityName) {
        // Remove leading and ending whitespce characters.
        String mCityName = aCityName.trim();

        // If the new value is different from the current value then modify the data.
        if (!this.cityName.equals(mCityName)) {
            // Mark that this edit has changed the collected data.
            markChangeStatus();

            // Store the new city name.
            this.cityName = mCityName;
        }
    }

    /**
     * Returns the city information for this address.
     * @return City name.
     */
    public String getCityName() {
        return this.cityName;
    }

    /**
     * Set the text for the state information.
     * @param aStateName Text for the state.
     */
    public void setStateName(String aStateName) {
        // Remove leading and ending whitespce characters.
        String mStateName = aStateName.trim();

        // If the new value is different from the current value then modify the data.
        if (!this.stateName.equals(mStateName)) {
            // Mark that this edit has changed the collected data.
            markChangeStatus();

            // Store the new state name.
            this.stateName = mStateName;
        }
    }

    /**
     * Returns the state information for this address.
     * @return State name.
     */
    public String getStateName() {
        return this.stateName;
    }

    /**
     * Set the text for the zipCode information.
     * @param aZipCode Text for the zipCode.
     */
    public void setZipCode(String aZipCode) {
        // Remove leading and ending whitespce characters.
        String mZipCode = aZipCode.trim();

        // If the new value is different from the current value then modify the data.
        if (!this.zipCode.equals(mZipCode)) {
            // Mark that this edit has changed the collected data.
            markChangeStatus();

            // Store the new zip code.
            this.zipCode = mZipCode;
        }
    }

    /**
     * Returns the zipCode information for this address.
     * @return Zip code.
     */
    public String getZipCode() {
        return this.zipCode;
    }

    /**
     * Returns formatted zip code information for this address.
     * @return Formatted zip code value, or an empty string if the zip code is blank or not valid.
     */
    public String getZipCodeForDisplay() {
        String mFormattedZipText = "";
        // A blank zip skips validation and returns an empty string; an invalid zip also returns an
        // empty string, so callers cannot tell blank from invalid here.
        if (this.zipCode.length() > 0) {
            // Check if valid ZIP code.
            if (zipFormatter.validateZip(this.zipCode)) {
                // Format the ZIP code.
                mFormattedZipText = zipFormatter.formatZip(this.zipCode);
            }
        }
        return mFormattedZipText;
    }

    /**
     * Set the text for the telephone number information.
     * @param aTelephoneNumber Text for the telephone number.
     */
    public void setTelephoneNumber(String aTelephoneNumber) {
        // Remove leading and ending whitespce characters.
        String mTelephoneNumber = aTelephoneNumber.trim();

        // If the new value is different from the current value then modify the data.
        if (!this.telephoneNumber.equals(mTelephoneNumber)) {
            // Mark that this edit has changed the collected data.
            markChangeStatus();

            // Store the new telephone number.
            this.telephoneNumber = mTelephoneNumber;
        }
    }

    /**
     * Returns the telephone number information for this address.
     * @return Telephone number as stored.
     */
    public String getTelephoneNumber() {
        return this.telephoneNumber;
    }

    /**
     * Returns formatted telephone number information for this address.
     * @return Formatted telephone number, or an empty string if the number is blank or not valid.
     */
    public String getTelephoneNumberForDisplay() {
        String mFormattedPhoneText = "";
        // The format depends on the current country option, so the same stored number can display
        // differently after the country changes.
        if (this.telephoneNumber.length() > 0) {
            // Check if valid Phone Number.
            if (phoneFormatter.validatePhone(this.telephoneNumber)) {
                // Format the phone number.
                mFormattedPhoneText = phoneFormatter.formatPhone(this.telephoneNumber);
            }
        }
        return mFormattedPhoneText;
    }

    /**
     * Set the text for the fax number information.
     * @param aFaxNumber Text for the fax number.
     */
    public void setFaxNumber(String aFaxNumber) {
        // Remove leading and ending whitespce characters.
        String mFaxNumber = aFaxNumber.trim();

        // If the new value is different from the current value then modify the data.
        if (!this.faxNumber.equals(mFaxNumber)) {
            // Mark that this edit has changed the collected data.
            markChangeStatus();

            // Store the new fax number.
            this.faxNumber = mFaxNumber;
        }
    }

    /**
     * Returns the fax number information for this address.
     * @return Fax number as stored.
     */
    public String getFaxNumber() {
        return this.faxNumber;
    }

    /**
     * Returns formatted fax number information for this address.
     * @return Formatted fax number, or an empty string if the number is blank or not valid.
     */
    public String getFaxNumberForDisplay() {
        String mFormattedFaxText = "";
        if (this.faxNumber.length() > 0) {
            // Check if valid Fax Number.
            if (phoneFormatter.validatePhone(this.faxNumber)) {
                // Format the fax number.
                mFormattedFaxText = phoneFormatter.formatPhone(this.faxNumber);
            }
        }
        return mFormattedFaxText;
    }

    /**
     * Returns a flag indicating if non-blank data was collect for this item.
     * This check uses all but the country information for this test.
     * @return Indicates if more than blank data was collected for this item.
     */
    public boolean containsData() {
        // Use true if any of the fields has data.
        return (this.establishmentName.length() > 0) ||
               (this.divisionName.length() > 0) ||
               (this.line1.length() > 0) ||
               (this.line2.length() > 0) ||
               (this.cityName.length() > 0) ||
               (this.stateName.length() > 0) ||
               (this.zipCode.length() > 0) ||
               (this.telephoneNumber.length() > 0) ||
               (this.faxNumber.length() > 0);
    }

    /**
     * Returns the requested value for this item.
     * @param aIndex Unique value used to identify the requested data value.
     * @return Requested value for this item or null if index value is not found.
     */
    @Override
    public Object getValueByIndex(int aIndex) {
        // Define if a value is returned for this item.
        Object mResult = null;

        // Index 0 is handled by the base item.
        if (aIndex == 0) {
            mResult = super.getValueByIndex(aIndex);

        // Return the country code for this address.
        } else if (aIndex == IBF_AddressItem.COUNTRY_NAME) {
            // Raw and display values come back as String objects, unknown indexes give null, and
            // index 0 gives whatever the base item returns.
            mResult = this.getCountryName();

        // Return the establishment name for this address.
        } else if (aIndex == IBF_AddressItem.ESTABLISHMENT_NAME) {
            mResult = this.getEstablishmentName();

         // Return the division name for this address.
         } else if (aIndex == IBF_AddressItem.DIVISION_NAME) {
            mResult = this.getDivisionName();

         // Return the first address line for this address.
         } else if (aIndex == IBF_AddressItem.LINE1) {
            mResult = this.getLine1();

         // Return the second address line for this address.
         } else if (aIndex == IBF_AddressItem.LINE2) {
            mResult = this.getLine2();

         // Return the city name for this address.
         } else if (aIndex == IBF_AddressItem.CITY_NAME) {
            mResult = this.getCityName();

         // Return the state name for this address.
         } else if (aIndex == IBF_AddressItem.STATE_NAME) {
            mResult = this.getStateName();

         // Return the ZIP code for this address.
         } else if (aIndex == IBF_AddressItem.ZIP_CODE) {
            mResult = this.getZipCode();

         // Return the formatted ZIP code for this address.
         } else if (aIndex == IBF_AddressItem.ZIP_CODE_DISPLAY) {
            mResult = this.getZipCodeForDisplay();

         // Return the telephone number for this address.
         } else if (aIndex == IBF_AddressItem.TELEPHONE_NUMBER) {
            mResult = this.getTelephoneNumber();

         // Return the formatted telephone number for this address.
         } else if (aIndex == IBF_AddressItem.TELEPHONE_NUMBER_DISPLAY) {
            mResult = this.getTelephoneNumberForDisplay();

         // Return the fax number for this address.
         } else if (aIndex == IBF_AddressItem.FAX_NUMBER) {
            mResult = this.getFaxNumber();

         // Return the formatted fax number for this address.
         } else if (aIndex == IBF_AddressItem.FAX_NUMBER_DISPLAY) {
            mResult = this.getFaxNumberForDisplay();
        }
        return mResult;
    }
}
