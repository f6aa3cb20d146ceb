package gov.callatec.cdrh.framework.ibf.panel;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilCountryList;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.IBF_ComboBox;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AB_AddressItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionCountry;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeader;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionState;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionZip;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldZip;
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
import java.util.logging.Logger;

/**
 *  Address Block Panel - used to enter an address.
 */
public class IBF_AB_PanelGroupAddress extends IBF_Panel
{

    /******************************************************************************
     * Address items to include on panel
     * - Country
     * - Establishment Name (aka Organization)
     * - Division Name
     * - Header
     */

    /**
     *  Constant identifying the country to be included in the address block.
     */
    public static final int FIELD_COUNTRY_NAME = 1;
    /**
     *  Constant identifying the establishment name to be included in the
     *  address block.
     */
    public static final int FIELD_ESTABLISHMENT_NAME = 2;
    /**
     *  Constant identifying the division name to be included in the address
     *  block.
     */
    public static final int FIELD_DIVISION_NAME = 4;
    /**
     *  Constant identifying the header to be included in the address block
     */
    public static final int HEADER_ADDRESS = 8;
    /**
     *  Constant identifying the all fields/header interior to be included in
     *  the address block.
     */
    public static final int FIELD_ALL = FIELD_COUNTRY_NAME |
        FIELD_ESTABLISHMENT_NAME | FIELD_DIVISION_NAME | HEADER_ADDRESS;


    /******************************************************************************
     * Labels for address items
     * - Country
     * - Establishment Name (aka Organization)
     * - Division
     * - Address Line 1
     * - Address Line 2
     * - City
     * - State/Province
     * - Zip Code
     * - Telephone
     * - Fax
     * - Phone/Fax Header
     */
    public static final int ITEM_LABEL_ADDR_COUNTRY        = 1;
    public static final int ITEM_LABEL_ADDR_ORG            = 2;
    public static final int ITEM_LABEL_ADDR_DIVISION       = 3;
    public static final int ITEM_LABEL_ADDR_STREET1        = 4;
    public static final int ITEM_LABEL_ADDR_STREET2        = 5;
    public static final int ITEM_LABEL_ADDR_CITY           = 6;
    public static final int ITEM_LABEL_ADDR_STATE          = 7;
    public static final int ITEM_LABEL_ADDR_PROVINCE       = 8;
    public static final int ITEM_LABEL_ADDR_ZIP            = 9;
    public static final int ITEM_LABEL_ADDR_TELEPHONE      = 10;
    public static final int ITEM_LABEL_ADDR_FAX            = 11;
    public static final int ITEM_LABEL_HEADER_ADDR         = 12;
    public static final int ITEM_LABEL_HEADER_PHONE        = 13;


    /******************************************************************************
     * Lengths for address object fields
     * - Establishment Name (aka Organization)
     * - Division
     * - Address Line 1
     * - Address Line 2
     * - City
     * - State/Province Name
     */
    public static final int FIELD_LENGTH_ADDR_ORG          = 1;
    public static final int FIELD_LENGTH_ADDR_DIVISION     = 2;
    public static final int FIELD_LENGTH_ADDR_STREET1      = 3;
    public static final int FIELD_LENGTH_ADDR_STREET2      = 4;
    public static final int FIELD_LENGTH_ADDR_CITY         = 5;
    public static final int FIELD_LENGTH_ADDR_PROVINCE     = 6;


    /******************************************************************************
     * Required status for address fields
     * - Establishment Name (aka Organization)
     * - Division
     */
    public static final int FIELD_REQUIRED_ADDR_ORG        = 1;
    public static final int FIELD_REQUIRED_ADDR_DIVISION   = 2;


    /******************************************************************************
     * Alignments for address forms
     * - Establishment Name (aka Organization)
     */
    public static final int FIELD_ALIGNMENT_ADDR_ORG       = 1;


    /* Address Panel Object Panels
     */
    private IBF_QuestionHeader panelAddressHeader;
    private IBF_QuestionCountry panelFieldCountryName;
    private IBF_QuestionTextField panelFieldEstablishmentName;
    private IBF_QuestionTextField panelFieldDivisionName;
    private IBF_QuestionTextField panelFieldLine1;
    private IBF_QuestionTextField panelFieldLine2;
    private IBF_QuestionTextField panelFieldCityName;
    private IBF_QuestionState panelFieldStateName;
    private IBF_QuestionZip panelFieldZipCode;

    /******************************************************************************
     * Address Items
     */
    private IBF_ComboBox comboCountry;
    private IBF_TextFieldBasic fieldEstablishmentName,
        fieldDivisionName;
    private IBF_TextFieldBasic fieldLine1, fieldLine2, fieldCityName;
    private IBF_ComboBox fieldStateList;
    private IBF_TextFieldBasic fieldStateName;
    private IBF_TextFieldZip fieldZipCode;

    // Questions that can be disabled (in addition to required)
    private boolean statusRequiredOrg,
    	statusRequiredDivision;

    // Field area
    private int fieldsSelected;

    // Required/enabled status of the panel and current country option
    private boolean required, enabled;
    private int countryOption;

    // Application properties
    private IBF_UtilProperties appProperties;

    /**
     * Logger for the class
     */
    private static final Logger LOGGER =
            Logger.getLogger(SUB_Main.class.getName());

    /**
     *  Constructor creating an empty instance of the IBF_AB_PanelGroup.
     */
    public IBF_AB_PanelGroupAddress()
    {
        // FIELD_ALL builds every question, with null colors passed to each question panel.
        this(FIELD_ALL, null, null, null);

    }

    /**
     *  Constructor creating an empty instance of the IBF_AB_PanelGroup.
     */
    public IBF_AB_PanelGroupAddress(int aFieldsSelected)
    {
        this(aFieldsSelected, null, null, null);

    }

    /**
     *  Constructor that creates an empty instance of the IBF_AB_PanelGroup.
     *
     *  @param aFieldsSelected the fields to be included on the address block
     *  @param aColorForeground the color for the foreground of the panel
     *  @param aColorBackgroundStart the color for the background starting fill
     *     				(aka inner) of the panel
     *  @param aColorBackgroundEnd the color for the background ending fill
     *     				(aka outer) of the panel
     */
    public IBF_AB_PanelGroupAddress(int aFieldsSelected, Color aColorForeground,
        Color aColorBackgroundStart, Color aColorBackgroundEnd)
    {
        // Store fields information
        fieldsSelected = aFieldsSelected;
        enabled = true;
        required = false;

        // Get application properties
        appProperties = IBF_Util.getAppProperties();

        // Default international setting (i.e. no option)
        countryOption = -1;

        /* Default exceptions to required status for Establishment Name and Division Name */
        statusRequiredOrg       = true;
        // Establishment Name follows the panel required status by default while Division Name
        // stays optional until changeFieldRequiredStatus enables it.
        statusRequiredDivision  = false;

        // Add address form elements
        setLayout(new GridBagLayout());

        /* Declare a constraints object that will hold the constraints of
         * the object being added.
         */
        GridBagConstraints mConstraints = new GridBagConstraints();
        mConstraints.gridx = 0;
        // gridy -1 is GridBagConstraints.RELATIVE, so every add places the next question on a new
        // row below the last one in column 0.
        mConstraints.gridy = -1;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.NORTHWEST;
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.weightx = 1.0;

        /* Add address items/fields (aka the interior)  */
        addAddressGroup(mConstraints, aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);
    }

    /**
     *  The loadDataEntryFromItem method loads the address
     *  form from a given address item.
     *
     *  @param aAddressItem an item containing a copy of the current Address Block
     *  data to be displayed
     */
    public void loadDataEntryFromItem(IBF_AB_AddressItem aAddressItem)
    {
    	LOGGER.info("In IBF_AB_PanelGroupAddress LoadDataEntry");
        if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0)
        {
        	panelFieldCountryName.setCountry(aAddressItem.getCountryCode());
            // A blank country code matches neither branch, so an empty item leaves the state panel
            // and option unchanged; clearData relies on this path with a new item.
            if ((!(IBF_UtilCountryList.isUSCountryCode(aAddressItem.getCountryCode())))
            		&& (!"".equals(aAddressItem.getCountryCode()))) {
                // The non-U.S. layout loads the province name as free text.
                countryOption = IBF_UtilDataEntry.COUNTRY_NON_US;
                panelFieldStateName.setCountryOption(IBF_UtilDataEntry.COUNTRY_NON_US);
                panelFieldCountryName.setCountryOption(IBF_UtilDataEntry.COUNTRY_NON_US);
                panelFieldStateName.setState(aAddressItem.getProvinceName());
                fieldZipCode.setFormatType(IBF_ValidFormatZip.ZIP_FORMAT_NON_US);
            }
        	else if (IBF_UtilCountryList.isUSCountryCode(aAddressItem.getCountryCode())) {

                // The U.S. layout loads the two-letter state code instead of a
                // province name.
                countryOption = IBF_UtilDataEntry.COUNTRY_US;
                panelFieldStateName.setCountryOption(IBF_UtilDataEntry.COUNTRY_US);
                panelFieldCountryName.setCountryOption(IBF_UtilDataEntry.COUNTRY_US);
                panelFieldStateName.setState(aAddressItem.getStateCode());
                fieldZipCode.setFormatType(IBF_ValidFormatZip.ZIP_FORMAT_US);
        	}
        }

        // The returned instance is not used; the call only ensures the options singleton exists
        // before the text fields are filled.
        IBF_Options.getInstance();

        fieldLine1.setText(aAddressItem.getAddressLine1());

        fieldLine2.setText(aAddressItem.getAddressLine2());

        fieldCityName.setText(aAddressItem.getCityName());

        fieldZipCode.setText(aAddressItem.getPostalCode());
    }


    /**
     *  The saveDataEntryToItem method saves the information in the
     *  address form to a supplied address item.
     *
     *  @param aAddressItem the address item to be saved
     */
    public void saveDataEntryToItem(IBF_AB_AddressItem aAddressItem)
    {
    	LOGGER.info("In IBF_AB_PanelGroupAddress saveDataEntryToItem");
        if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0) {        	
	    	// gets the code
        	if ((this.panelFieldCountryName.getCountry() != null) && (this.panelFieldCountryName.getCountry().length() == 2)) {
		        aAddressItem.setCountryCode(IBF_UtilCountry.resolveCountryCodeToGENC(panelFieldCountryName.getCountry()));
        	}
        	else {
            aAddressItem.setCountryCode(panelFieldCountryName.getCountry());
        	}
            // The U.S. option writes the state code and any other option writes the province name,
            // so an item never receives both from one save.
            if (panelFieldCountryName.getCountryOption() == IBF_UtilDataEntry.COUNTRY_US) {
				aAddressItem.setStateCode(panelFieldStateName.getState());
        	}
            else {
				aAddressItem.setProvinceName(panelFieldStateName.getState());
        	}
        }
        else {
        	// Without the country field the address is treated as U.S., so the country code is
        	// always the GENC form of "USA" and the state is saved as a code.
        	aAddressItem.setCountryCode(IBF_UtilCountry.resolveCountryCodeToGENC("USA"));
            aAddressItem.setStateCode(panelFieldStateName.getState());
        }

        aAddressItem.setAddressLine1(fieldLine1.getText());
        aAddressItem.setAddressLine2(fieldLine2.getText());
        aAddressItem.setCityName(fieldCityName.getText());
        aAddressItem.setPostalCode(fieldZipCode.getText());      
    }


    /**
     *  The setInitialFocus method is used to set the initial focus of the application.
     */
    public void setInitialFocus()
    {
        panelFieldCountryName.requestFocusInWindow();
    }

    /**
     *  The setCountryOption method is used to set the country and option for international/domestic formatting.
     *
     *  @param aCountryOption the new country option setting (0 = U.S., otherwise non-U.S.)
     */
    public void setCountryOption(int aCountryOption)
    {
        LOGGER.info("In IBF_AB_PanelGroupAddress setCountryOption");
        /* If the current setting and the new setting differ, update
         * the data panel components that use the international
         * setting.
         */
        if (countryOption != aCountryOption)
        {
            // Store new country option
            countryOption = aCountryOption;

            // Store new country code
            if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0)
                panelFieldCountryName.setCountryOption(aCountryOption);

            panelFieldStateName.setCountryOption(aCountryOption);

            // Clear the ZIP code and reset its format
            if (aCountryOption == IBF_UtilDataEntry.COUNTRY_US) {
                // The ZIP text is cleared before the format type changes so text typed under one
                // format is not kept under the other.
                fieldZipCode.setText("");
            	fieldZipCode.setFormatType(IBF_ValidFormatZip.ZIP_FORMAT_US);
                // For U.S. addresses the state follows the panel-wide required flag; for any other
                // option it is never required, matching setRequired.
                panelFieldStateName.setRequired(required);
            }
            else
            {
                fieldZipCode.setText("");
            	fieldZipCode.setFormatType(IBF_ValidFormatZip.ZIP_FORMAT_NON_US);
                panelFieldStateName.setRequired(false);
            }
        }
    }


    /**
     *  The isDataEntryBlank method is used to determine whether the data entry
     *  portion of an IBF_AB_PanelGroupAddress contains only empty values.
     *  A blank or U.S. country does not count as entered data.
     *
     *  @return boolean indicating whether the data entry portion
     *  of the address form contains only empty values
     */
    public boolean isDataEntryBlank()
    {
        if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0)
        {
            String mCountryName = panelFieldCountryName.getCountry();
            // A U.S. country does not count as entered data, so a form holding only a U.S. country
            // still reports blank.
            if ((mCountryName.length() > 0) && !(IBF_UtilCountryList.isUSCountryCode(mCountryName)))
                return(false);
        }

        if( (fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0 )
            if( fieldEstablishmentName.getText().length() > 0)
                return(false);

        if( (fieldsSelected & FIELD_DIVISION_NAME) != 0 )
            if( fieldDivisionName.getText().length() > 0)
                return(false);

        if( fieldLine1.getText().length() > 0)
            return(false);

        if( fieldLine2.getText().length() > 0)
            return(false);

        if( fieldCityName.getText().length() > 0)
            return(false);

        if( panelFieldStateName.getState().length() > 0)
            return(false);

        if( fieldZipCode.getText().length() > 0)
            return(false);

        return(true);
    }

    /**
     *  The clearData method clears all data from the window.
     */
    public void clearData()
    {
        // Clearing works by loading a freshly built address item, so what "empty" means is set by
        // that item's default values.
        IBF_AB_AddressItem mAddressItem = new IBF_AB_AddressItem();
        loadDataEntryFromItem(mAddressItem);
    }


    /**
     *  The isMissing method determines whether any required information is
     *  missing from within the Address Block.
     *
     *  @return boolean indicating whether or not any required information
     *  is missing from the address form
     */
    public boolean isMissing()
    {
        if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0)
        {
                String mCountryName = panelFieldCountryName.getCountry();
                // Only an empty country fails here, since an empty value is not a U.S. code; any
                // selected country, U.S. or not, passes.
                if ((!(IBF_UtilCountryList.isUSCountryCode(mCountryName)))
                	&& (mCountryName.length() == 0)
                	&& (panelFieldCountryName.getRequired()))
                {
                        return(true);
                }
        }

        /* Return check for missing values
         * - Establishment Name (aka Organization)
         * - Division Name
         * - Address Line 1
         * - City
         * - State
         * - ZIP Code
         */
        if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0 )
            if( (fieldEstablishmentName.getText().length() == 0)
            	&& (panelFieldEstablishmentName.getRequired())) return (true);

        if ((fieldsSelected & FIELD_DIVISION_NAME) != 0 )
            if( (fieldDivisionName.getText().length() == 0)
            	&& (panelFieldDivisionName.getRequired())) return (true);

        if ((fieldLine1.getText().length() == 0)
  	        && (panelFieldLine1.getRequired())) return (true);

        if ((fieldCityName.getText().length() == 0)
	        && (panelFieldCityName.getRequired())) return (true);
        
        // The state check uses the question panel's own required flag, which setCountryOption and
        // setRequired turn off for non-U.S. addresses.
        if( (panelFieldStateName.getState().length() == 0)
            && (panelFieldStateName.getRequired())) return (true);

        if ((fieldZipCode.getText().length() == 0)
	        && (panelFieldZipCode.getRequired())) return (true);

        return(false);
    }


    /**
     *  The isDataRequired method returns the required status of the address
     *  panel components.
     *  
     *  @return boolean indicating the significance of the data fields
     */
    public boolean isDataRequired()
    {
        return( required );
    }


    /**
     *  The setRequired method can be used to set the significance of the data
     *  fields located on the Address Block
     *
     *  @param aRequiredStatus new status of the data fields
     *  -true sets the data fields to REQUIRED or active
     *  -false sets the data fields to OPTIONAL or inactive.
     */
    public void setRequired(boolean aRequiredStatus)
    {
    	LOGGER.info("In IBF_AB_PanelGroupAddress setRequired");
        required = aRequiredStatus;

        if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0)
            panelFieldCountryName.setRequired(aRequiredStatus);

        // Establishment Name follows the panel required flag only while statusRequiredOrg is true
        // (the default); otherwise its required state is not touched.
        if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0)
            if( statusRequiredOrg )
                panelFieldEstablishmentName.setRequired(aRequiredStatus);

        // Division Name is left optional by default because statusRequiredDivision starts false.
        if ((fieldsSelected & FIELD_DIVISION_NAME) != 0)
            if( statusRequiredDivision )
                panelFieldDivisionName.setRequired(aRequiredStatus);

        panelFieldLine1.setRequired(aRequiredStatus);
        panelFieldCityName.setRequired(aRequiredStatus);
        panelFieldZipCode.setRequired(aRequiredStatus);

        // countryOption is -1 until setCountryOption runs, so before that the state/province
        // question is left not required here.
        if( countryOption == IBF_UtilDataEntry.COUNTRY_US )
            panelFieldStateName.setRequired(aRequiredStatus);
        else /* non-U.S. */
            panelFieldStateName.setRequired(false);
    }


    /**
     *  The isDataEnabled method returns the enabled status of the address
     *  panel components.
     *  
     *  @return boolean indicating the enabled/disabled status of the data fields
     */
    public boolean isDataEnabled()
    {
        return( enabled );
    }


    /**
     *  The enableData method can be used to enable or disable the address
     *  form components.  A disabled form can not be edited.
     *
     *  @param aEnableStatus new status of address fields
     *  - true enables the address fields
     *  - false disables the address fields.
     */
    public void enableData(boolean aEnableStatus)
    {
        enabled = aEnableStatus;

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

        /* If enabling use US defaults */
        if( aEnableStatus )
        {
            // Enabling always falls back to the U.S. option; if that option was already set this
            // does nothing, otherwise it clears the ZIP code.
            setCountryOption(IBF_UtilDataEntry.COUNTRY_US);
        }
    }

/* Change Data Labels and field sizes  */


    /**
     *  The changeItemLabel method can be used to change the default items
     *  labels.
     *
     *  @param aItemLabelID the ID of the label to be changed
     *  @param aNewLabel the new label to be used
     */
    public void changeItemLabel(int aItemLabelID, String aNewLabel)
    {
        /* Panel operation labels */
        if(aItemLabelID == ITEM_LABEL_HEADER_ADDR)
        {
            // Each label change is skipped when its question was not built, since the matching
            // panel field stays null.
            if ((fieldsSelected & HEADER_ADDRESS) != 0)
                panelAddressHeader.setQuestionText(aNewLabel);

        }

        /* Object field labels */
        else if(aItemLabelID == ITEM_LABEL_ADDR_COUNTRY)
        {
            if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0)
                panelFieldCountryName.getQuestionTextPanel().setQuestionText(aNewLabel);
        }
        else if(aItemLabelID == ITEM_LABEL_ADDR_ORG)
        {
            if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0)
                panelFieldEstablishmentName.getQuestionTextPanel().setQuestionText(aNewLabel);
        }
        else if(aItemLabelID == ITEM_LABEL_ADDR_DIVISION)
        {
            if ((fieldsSelected & FIELD_DIVISION_NAME) != 0)
                panelFieldDivisionName.getQuestionTextPanel().setQuestionText(aNewLabel);
        }

        else if(aItemLabelID == ITEM_LABEL_ADDR_STREET1)
            panelFieldLine1.getQuestionTextPanel().setQuestionText(aNewLabel);

        else if(aItemLabelID == ITEM_LABEL_ADDR_STREET2)
            panelFieldLine2.getQuestionTextPanel().setQuestionText(aNewLabel);

        else if(aItemLabelID == ITEM_LABEL_ADDR_CITY)
            panelFieldCityName.getQuestionTextPanel().setQuestionText(aNewLabel);

        else if(aItemLabelID == ITEM_LABEL_ADDR_STATE)
            panelFieldStateName.getQuestionTextPanel().setQuestionText(aNewLabel);

        else if(aItemLabelID == ITEM_LABEL_ADDR_PROVINCE)
        {
            // The province label and length apply only when the country field exists, because
            // without it the state question is built as the U.S. state list and fieldStateName is
            // never assigned.
            if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0)
                panelFieldStateName.getQuestionTextPanel().setQuestionText(aNewLabel);
        }

        else if(aItemLabelID == ITEM_LABEL_ADDR_ZIP)
            panelFieldZipCode.getQuestionTextPanel().setQuestionText(aNewLabel);

    }


    /**
     *  The changeFieldAlignment method can be called to change the alignment of
     *  a particular text field.  If a selected field is not present, the call
     *  will be ignored.
     *
     *  @param aFieldAlignmentID a constant identifying the field whose
     *    alignment should be changed
     *
     *  @param aResponseAlignment a constant identifying the new field
     *    alignment
     */
    public void changeFieldAlignment(int aFieldAlignmentID, int aResponseAlignment)
    {
        if(aFieldAlignmentID == FIELD_ALIGNMENT_ADDR_ORG)
        {
            if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0)
                panelFieldEstablishmentName.setResponseAlignment(aResponseAlignment);
        }
    }

    /**
     *  The changeFieldLength method can be used to change the maximum
     *  field length areas of the Address Block.
     *
     *  @param aFieldLengthID the ID of the field to be changed
     *  @param aNewLength the new field size
     */
    public void changeFieldLength(int aFieldLengthID, int aNewLength)
    {
        if(aFieldLengthID == FIELD_LENGTH_ADDR_ORG)
        {
            if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0)
                panelFieldEstablishmentName.getFieldText().setMaxLength(aNewLength);
        }
        else if(aFieldLengthID == FIELD_LENGTH_ADDR_DIVISION)
        {
            if ((fieldsSelected & FIELD_DIVISION_NAME) != 0)
                panelFieldDivisionName.getFieldText().setMaxLength(aNewLength);
        }
        else if(aFieldLengthID == FIELD_LENGTH_ADDR_STREET1)
            panelFieldLine1.getFieldText().setMaxLength(aNewLength);

        else if(aFieldLengthID == FIELD_LENGTH_ADDR_STREET2)
            panelFieldLine2.getFieldText().setMaxLength(aNewLength);

        else if(aFieldLengthID == FIELD_LENGTH_ADDR_CITY)
            panelFieldCityName.getFieldText().setMaxLength(aNewLength);

        else if(aFieldLengthID == FIELD_LENGTH_ADDR_PROVINCE)
        {
            // fieldStateName is set only when the country field is selected, so this guard also
            // keeps the length change off the U.S.-only layout.
            if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0)
                panelFieldStateName.getFieldState().setMaxLength(aNewLength);
        }
    }


    /**
     *  The changeFieldRequiredStatus method can be used to change the required status of
     *  the following items:
     *  - Establishment Name
     *  - Division Name
     *
     *  @param aFieldRequiredID the ID of the field to be changed
     *  @param aNewRequiredStatus the new field status
     */
    public void changeFieldRequiredStatus(int aFieldRequiredID, boolean aNewRequiredStatus)
    {
        // Only the stored flag changes; the new status reaches the question panel on the next
        // setRequired call.
        if(aFieldRequiredID == FIELD_REQUIRED_ADDR_ORG)
        {
            if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0)
                statusRequiredOrg = aNewRequiredStatus;
        }
        else if(aFieldRequiredID == FIELD_REQUIRED_ADDR_DIVISION)
        {
            if ((fieldsSelected & FIELD_DIVISION_NAME) != 0)
                statusRequiredDivision = aNewRequiredStatus;
        }
    }

    /**
     *  The setParentFocusScrollingPanel method is used to alert all the
     *  question panels that currently inhabit the panel that
     *  their ancestor panel is a scrolling panel.
     *  @param aParentPanel the parent of this panel
     */
    public void setParentFocusScrollingPanel(IBF_Panel aParentPanel)
    {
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
    }

    // ** Object Accessor Methods **
    public IBF_QuestionHeader getPanelAddressHeader() {
		return panelAddressHeader;
	}
	public IBF_QuestionCountry getPanelFieldCountryName() {
		return panelFieldCountryName;
	}
	public IBF_QuestionTextField getPanelFieldEstablishmentName() {
		return panelFieldEstablishmentName;
	}
	public IBF_QuestionTextField getPanelFieldDivisionName() {
		return panelFieldDivisionName;
	}
	public IBF_QuestionTextField getPanelFieldLine1() {
		return panelFieldLine1;
	}
	public IBF_QuestionTextField getPanelFieldLine2() {
		return panelFieldLine2;
	}
	public IBF_QuestionTextField getPanelFieldCityName() {
		return panelFieldCityName;
	}
	public IBF_QuestionState getPanelFieldStateName() {
		return panelFieldStateName;
	}
	public IBF_QuestionZip getPanelFieldZipCode() {
		return panelFieldZipCode;
	}
	public IBF_ComboBox getComboCountry() {
		return comboCountry;
	}
	public IBF_TextFieldBasic getFieldEstablishmentName() {
		return fieldEstablishmentName;
	}
	public IBF_TextFieldBasic getFieldDivisionName() {
		return fieldDivisionName;
	}
	public IBF_TextFieldBasic getFieldLine1() {
		return fieldLine1;
	}
	public IBF_TextFieldBasic getFieldLine2() {
		return fieldLine2;
	}
	public IBF_TextFieldBasic getFieldCityName() {
		return fieldCityName;
	}
	public IBF_ComboBox getFieldStateList() {
		return fieldStateList;
	}
	public IBF_TextFieldBasic getFieldStateName() {
		return fieldStateName;
	}
	public IBF_TextFieldZip getFieldZipCode() {
		return fieldZipCode;
	}


	// ************************************************
    // Private methods
    // ************************************************

    /**
     *  The addAddressGroup is responsible for adding the address group components
     *  based on the options selected.
     * - Header (the label)
     * - Establishment Name
     * - Division Name
     * - Country
     * - Address Line 1
     * - Address Line 2
     * - City
     * - State/Province
     * - Postal Code
     */
    private void addAddressGroup(GridBagConstraints aConstraints,
        Color aColorForeground, Color aColorBackgroundStart, Color aColorBackgroundEnd)
    {
        /* Containers */
        aConstraints.insets = new Insets(0, 0, 0, 0);

        if ((fieldsSelected & HEADER_ADDRESS) != 0)
        {
            panelAddressHeader = new IBF_QuestionHeader(appProperties.getText("label_addr"),
              IBF_UtilGUI.getQuestionBorder(), false, false, aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);
            add(panelAddressHeader, aConstraints);
            // After the first question, a -1 top inset overlaps each following question's border
            // with the one above so borders do not double up.
            aConstraints.insets = new Insets(-1, 0, 0, 0);
        }

        /* Establishment Name (aka Organization) - Optional */
        if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0)
        {
            panelFieldEstablishmentName =
            	new IBF_QuestionTextField(appProperties.getLabel("label_addr_org"),
            		IBF_UtilGUI.getQuestionBorder(), IBF_QuestionTextField.ALIGN_SIDE,
                    30, false, false, aColorForeground,
                    aColorBackgroundStart, aColorBackgroundEnd);
            fieldEstablishmentName = panelFieldEstablishmentName.getFieldText();
            fieldEstablishmentName.setMaxLength(appProperties.getInt("length_addr_org"));
            add(panelFieldEstablishmentName, aConstraints);
            aConstraints.insets = new Insets(-1, 0, 0, 0);

        }

        /* Division Name - Optional */
        if ((fieldsSelected & FIELD_DIVISION_NAME) != 0)
        {
            panelFieldDivisionName =
            	new IBF_QuestionTextField(appProperties.getLabel("label_addr_division"),
	            		IBF_UtilGUI.getQuestionBorder(), IBF_QuestionTextField.ALIGN_SIDE, 30, false,
	            		false, aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);
            fieldDivisionName = panelFieldDivisionName.getFieldText();
            fieldDivisionName.setMaxLength(appProperties.getInt("length_addr_division"));
            add(panelFieldDivisionName, aConstraints);
            aConstraints.insets = new Insets(-1, 0, 0, 0);

        }
        
        
        // ****** COUNTRY  section *****************************************
        
        /* Country list
         * Optional - if not present, US address assumed
         */
        if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0) {
            // The country question is added only when selected; its listener is what later
            // triggers the U.S./other option switch and clearing prompt.
            panelFieldCountryName =
                new IBF_QuestionCountry(appProperties.getLabel("label_addr_country"),
                                     IBF_UtilGUI.getQuestionBorder(), 4,
                                     "1",30, aColorForeground,
                                     aColorBackgroundStart, aColorBackgroundEnd);
            panelFieldCountryName.addActionListener(new CountryActionListener());
            add(panelFieldCountryName, aConstraints);
            aConstraints.insets = new Insets(-1, 0, 0, 0);

        }
        /* Address Line 1 - Street */

        panelFieldLine1 =
            new IBF_QuestionTextField(appProperties.getLabel("label_addr_street1"),
                                 IBF_UtilGUI.getQuestionBorder(), IBF_QuestionTextField.ALIGN_SIDE, 30, false,
                                 false, aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);
        fieldLine1 = panelFieldLine1.getFieldText();
        fieldLine1.setMaxLength(appProperties.getInt("length_addr_street1"));
        add(panelFieldLine1, aConstraints);
        aConstraints.insets = new Insets(-1, 0, 0, 0);

        /* Address Line 2 - Street - Optional */
        panelFieldLine2 =
            new IBF_QuestionTextField
            (appProperties.getLabel("label_addr_street2"), IBF_UtilGUI.getQuestionBorder(),
                IBF_QuestionTextField.ALIGN_SIDE, 30, false, false, aColorForeground, aColorBackgroundStart, aColorBackgroundEnd );
        fieldLine2 = panelFieldLine2.getFieldText();
        fieldLine2.setMaxLength(appProperties.getInt("length_addr_street2"));
        // The inset is not reset after Line 2 or City, so the -1 top overlap set earlier carries
        // into the remaining rows.
        add(panelFieldLine2, aConstraints);

        /* City */
        panelFieldCityName =
            new IBF_QuestionTextField(appProperties.getLabel("label_addr_city"),
                IBF_UtilGUI.getQuestionBorder(), IBF_QuestionTextField.ALIGN_SIDE, 30, false,
                false, aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);
        fieldCityName = panelFieldCityName.getFieldText();
        fieldCityName.setMaxLength(appProperties.getInt("length_addr_city"));
        add(panelFieldCityName, aConstraints);

        /* State/Province List/Text
         */
        if ((fieldsSelected & FIELD_COUNTRY_NAME) != 0) {
            // With a country field the state question is built with false for its fourth flag and
            // gets a province text field with a max length; without it the flag is true and no
            // province text field is assigned.
            panelFieldStateName =
            	new IBF_QuestionState(appProperties.getLabel("label_addr_province"),
    				IBF_UtilGUI.getQuestionBorder(), 4, "2", false, 30,
                    aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);

            fieldStateName = panelFieldStateName.getFieldState();
            fieldStateName.setMaxLength(appProperties.getInt("length_addr_province"));
        }
        else {
            panelFieldStateName = new IBF_QuestionState
            	(appProperties.getLabel("label_addr_state"), IBF_UtilGUI.getQuestionBorder(),
            		4, "2", true, 30, aColorForeground,
                    aColorBackgroundStart, aColorBackgroundEnd);
        }
        add(panelFieldStateName, aConstraints);

        /* ZIP Code */

        panelFieldZipCode =
            new IBF_QuestionZip(appProperties.getLabel("label_addr_zip"),
                             IBF_UtilGUI.getQuestionBorder(), 30, false,
                             aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);
        // The ZIP question gets no length from properties; its limits come from the ZIP field's
        // format type.
        fieldZipCode = panelFieldZipCode.getFieldZip();
        add(panelFieldZipCode, aConstraints);
    }

    /**
     *  The getInternationalPhoneHint method is responsible
     *  for generating a HTML String describing the International
     *  Phone Number format.
     *
     *  @return HTML String for International Phone Number.
     */
    private String getInternationalPhoneHint()
    {
        String mHTML;

        mHTML =  "<html><head>";
        mHTML += "<style type=\"text/css\">";
        mHTML += "ol.none {list-style-type: none}";
        mHTML += "ol.decimal {list-style-type: decimal}";
        mHTML += "ol.lower-alpha {list-style-type: lower-alpha}";
        mHTML += "ul.circle {list-style-type: circle}";
        mHTML += "</style></head>";
        mHTML += "<body style=\"font-family: arial, helvetica, sans-serif\">";

        mHTML += "<p>International telephone/fax numbers are formatted in three sections, the country code, "
            + "area code, and subscriber number. Each section is separated by a hyphen and can only contain digits. "
            + "However, spaces are allowed when necessary to complete a section (e.g., when a country code is only "
            + "two digits instead of the three digits allowed).</p>";

        mHTML += "</body></html>";
        return(mHTML);
    }

    /******************************************************************************
     * Inner classes
     */
    // Country Option Listener
    // Set address block country and state form based upon option selection
    public class CountryActionListener implements ActionListener
    {

        @Override
        public void actionPerformed(ActionEvent aEvent)
        {
            String mEventCommand = aEvent.getActionCommand();
            int mEventOption = aEvent.getModifiers();


            if (mEventCommand.equalsIgnoreCase("OptionChange"))
            {
                // The event's modifiers carry the selected country option
            	if (panelFieldCountryName.getCountryOption() == mEventOption) {

            		boolean mDataExists = false;

                    // Build warning message
                    String mWarningMessage = "The following data will be cleared:";
                    // Only state/province and ZIP are checked because these are the only fields
                    // whose format depends on the U.S./other option; street, city and names
                    // survive the switch.
                    if (panelFieldStateName.getState().length() > 0) {
                        mDataExists = true;
                        mWarningMessage = IBF_UtilStr.addText(mWarningMessage, "- " + appProperties.getText("label_addr_province"), IBF_UtilStr.TEXT_ADD_LINE);
                    }
                    if (fieldZipCode.getText().length() > 0) {
                        mDataExists = true;
                        mWarningMessage = IBF_UtilStr.addText(mWarningMessage, "- " + appProperties.getText("label_addr_zip"), IBF_UtilStr.TEXT_ADD_LINE);
                    }

                    /* Display verification dialog (if necessary) */
                    boolean mAcceptChange = true;
                    if (mDataExists) {
                        // Construct dialog
                        IBF_GUI mGUI = IBF_GUI.getInstance();
                        IBF_Main mAppFrame = mGUI.getAppWindow();

                        String mConfirmationMessage =
                            "Changing the country option (U.S./Other) will result in the clearing of data due to differences in formatting.\n\n"
                            + "Do you want to continue?";
                        IBF_DialogMessage mDialog = new IBF_DialogMessage(mAppFrame,
                                                                         IBF_DialogMessage.MESSAGE_CONFIRMATION,
                                                                         mConfirmationMessage);
                        mDialog.setWarningText(mWarningMessage);

                        // Show dialog
                        mDialog.showAppDialog();

                        // Save results
                        if (!(mDialog.getLastAction().equalsIgnoreCase("ActionYes"))) {
                            mAcceptChange = false;
                            // Reapply the country option setting
                            int currentOption = countryOption;
                            panelFieldCountryName.setCountryOption(currentOption);
                        }
                        // The dialog is disposed only after its last action has been read, since
                        // getLastAction is queried on the same instance.
                        mDialog.dispose();
                    }

                    // Change address block settings if confirmed changed
                    if (mAcceptChange) {
                        // Only reached when the user confirmed or no state/province or ZIP data
                        // existed; setCountryOption clears the ZIP code and resets its format, so
                        // the warning above must list everything that call discards.
                        setCountryOption(mEventOption);
                    }
                }
            }
        }
    }

}
