package gov.callatec.cdrh.framework.ibf.panel;

import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AB_CompanyItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ReferenceNumbersItem;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHTML;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeader;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

/**
 * A GroupPanel implementation that contains one or more panels to collect data
 * entry for FEI, Central File, Registration, Owner Operator, or DUNS numbers.
 * 
 */
public class IBF_PanelGroupReferenceNumbers extends IBF_Panel
{
	/** Internal bit identifier for FEI field. */
	public static final int FIELD_FEI                = 1;
	/** Internal bit identifier for Central File field. */
	public static final int FIELD_CFN                = 2;
	/** Internal bit identifier for Registration field. */
	public static final int FIELD_REGISTRATION       = 4;
	/** Internal bit identifier for Owner field. */
	public static final int FIELD_OWNER              = 8;
	/** Internal bit identifier for DUNS field. */
	public static final int FIELD_DUNS               = 16;
	/** Internal bit identifier for all fields. */
	public static final int FIELD_ALL                = FIELD_FEI | FIELD_CFN | FIELD_REGISTRATION | FIELD_OWNER | FIELD_DUNS;

	/** Label for FEI number. */
	public static final String LABEL_FEI             = "FDA Establishment Identifier (FEI):";
	/** Label for Central file number. */
	public static final String LABEL_CFN             = "Central File Number (CFN):";
	/** Label for registration number. */
	public static final String LABEL_REGISTRATION    = "Registration Number:";
	/** Label for owner operator number. */
	public static final String LABEL_OWNER           = "Owner/Operator Number:";
	/** Label for DUNS number. */
	public static final String LABEL_DUNS            = "D&B D-U-N-S Number:";
	/** HTML link to help screen. */
	public static final String HTML_HELP_LINK        = "<HTML><head></head><body><a href=\"http://www.accessdata.callatec.gov/scripts/cdrh/cfdocs/cfRL/registration.cfm\">Help Finding Registration and Owner/Operator Numbers for Devices</a><br><a href=\"https://www.accessdata.callatec.gov/scripts/cber/CFAppsPub/\">Help Finding Blood Establishment Registration Numbers</a></body></HTML>";

	/** Label on header panel. */
	public static final String LABEL_HEADER          = "Reference Numbers";

        /** Panel containing question header. */
	private IBF_QuestionHeader  panelHeader;

        /** Question panel for FEI number field. */
	private IBF_QuestionTextField  panelFieldFEI;
        /** Question panel for CFN number field. */
	private IBF_QuestionTextField  panelFieldCFN;
        /** Question panel for registration number field. */
	private IBF_QuestionTextField  panelFieldRegistration;
        /** Question panel for Owner operator number field. */
	private IBF_QuestionTextField  panelFieldOwner;
        /** Question panel for DUNS number field. */
	private IBF_QuestionTextField  panelFieldDUNS;
        /** Panel containing help link. */
	private IBF_QuestionHTML       panelHTMLHelp;

        /** Text field for FEI number. */
	private IBF_TextFieldBasic  fieldFEI;
        /** Text field for CFN number. */
	private IBF_TextFieldBasic  fieldCFN;
        /** Text field for registration number. */
	private IBF_TextFieldBasic  fieldRegistration;
        /** Text field for owner operator number. */
	private IBF_TextFieldBasic  fieldOwner;
        /** Text field for DUNS number. */
	private IBF_TextFieldBasic  fieldDUNS;

        /** Status of FEI requirement. */
	private boolean             statusRequiredFEI;
        /** Status of CFN requirement. */
	private boolean             statusRequiredCFN;
        /** Status of registration requirement. */
	private boolean             statusRequiredRegistration;
        /** Status of owner operator requirement. */
	private boolean             statusRequiredOwner;
        /** Status of DUNS requirement. */
	private boolean             statusRequiredDUNS;

        /** Bit mask of which fields are displayed. */
	private int                 fieldsSelected;
        /** Flag if group is enabled. */
	private boolean             enabled;

        /**
         * Default Constructor.
         */
        public IBF_PanelGroupReferenceNumbers()
        {
               // Every field is shown with a header and the default colors; null colors fall
               // through to the question panels unchanged.
               this(FIELD_ALL, true, null, null, null);
        }

        /**
         * Constructor for setting which fields are displayed.
         *
         * @param aFieldsSelected Bit mask of which fields to display
         */
        public IBF_PanelGroupReferenceNumbers(int aFieldsSelected)
        {
               this(aFieldsSelected, true, null, null, null);
        }

        /**
         * Constructor for setting which fields are displayed.
         *
         * @param aFieldsSelected Bit mask of which fields to display
         * @param aShowHeader Flag if header should be displayed
         */
        public IBF_PanelGroupReferenceNumbers(int aFieldsSelected, boolean aShowHeader)
        {
               this(aFieldsSelected, aShowHeader, null, null, null);
        }	

        /**
         * Constructor specifying colors and whether header is displayed.
         *
         * @param aFieldsSelected Bit mask of which fields to display
         * @param aShowHeader Flag if header should be displayed
         * @param aColorForeground Color to use for foreground
         * @param aColorBackgroundStart Starting color for background gradient.  Passing in null for this and next uses the default background color
         * @param aColorBackgroundEnd Ending color for background gradient.  Passing in null in for this and previous uses the default background color
         */
        public IBF_PanelGroupReferenceNumbers(int aFieldsSelected, boolean aShowHeader, Color aColorForeground, Color aColorBackgroundStart, Color aColorBackgroundEnd)
        {
               // The mask is stored once and never changed, so every later method tests the same
               // bits to know which field and panel references were created; a field whose bit is
               // clear stays null.
               fieldsSelected       = aFieldsSelected;
               enabled              = true;
               // Each required flag starts false, so setRequired changes nothing until
               // changeFieldRequiredStatus has marked that field.
               statusRequiredFEI          = false;
               statusRequiredCFN          = false;
               statusRequiredRegistration = false;
               statusRequiredOwner        = false;
	       statusRequiredDUNS         = false;
 
               // Initialize and build this panel.
               setLayout(new GridBagLayout());
               // The same constraints object is reused for every row; gridy RELATIVE stacks each
               // added panel below the previous one in add order, so the order of the blocks below
               // is the on-screen order.
               GridBagConstraints  mConstraints = new GridBagConstraints();
               mConstraints.gridx      = 0;
               mConstraints.gridy      = GridBagConstraints.RELATIVE;
               mConstraints.gridwidth  = 1;
               mConstraints.gridheight = 1;
               mConstraints.anchor     = GridBagConstraints.NORTHWEST;
               mConstraints.fill       = GridBagConstraints.HORIZONTAL;
               mConstraints.weightx    = 1.0;

               // Create and display the group header.
               if (aShowHeader)
               {
                      panelHeader = new IBF_QuestionHeader(LABEL_HEADER, IBF_UtilGUI.getQuestionBorder(), false, false, aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);
                      add(panelHeader, mConstraints);
                      // From the second row on, a top inset of -1 pulls each panel up one pixel so
                      // adjacent question borders overlap instead of doubling; the first added
                      // panel keeps zero insets.
                      mConstraints.insets = new Insets(-1, 0, 0, 0);
               }

               // Create and display the FEI field panel.
               if ((fieldsSelected & FIELD_FEI) != 0)
               {
                      // The field panel is created before the text field is read from it, so
                      // fieldFEI is only valid when this bit is set.
                      panelFieldFEI = new IBF_QuestionTextField(LABEL_FEI, IBF_UtilGUI.getQuestionBorder(), IBF_QuestionTextField.ALIGN_SIDE, 30, false, false, aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);
                      fieldFEI = panelFieldFEI.getFieldText();
                      fieldFEI.setDescription("FEI reference number");
                      // FEI entry accepts 7 to 10 characters, for example 1234567 or 1234567890.
                      fieldFEI.setMaxLength(10);
                      fieldFEI.setMinLength(7);
                      fieldFEI.setValidEntryCheck(1);

                      add(panelFieldFEI, mConstraints);
                      mConstraints.insets = new Insets(-1, 0, 0, 0);
               }

               // Create and display the CFN field panel.
               if ((fieldsSelected & FIELD_CFN) != 0)
               {
                      panelFieldCFN = new IBF_QuestionTextField(LABEL_CFN, IBF_UtilGUI.getQuestionBorder(), IBF_QuestionTextField.ALIGN_SIDE, 30, false, false, aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);
                      fieldCFN = panelFieldCFN.getFieldText();
                      // CFN entry accepts 5 to 7 characters.
                      fieldCFN.setMaxLength(7);
                      fieldCFN.setMinLength(5);
                      fieldCFN.setValidEntryCheck(1);

                      add(panelFieldCFN, mConstraints);
                      mConstraints.insets = new Insets(-1, 0, 0, 0);
               }

               // Create and display the DUNS field panel.
               if ((fieldsSelected & FIELD_DUNS) != 0)
               {
                      // DUNS is placed before Registration and Owner, so the display order differs
                      // from the bit order of the FIELD constants.
                      panelFieldDUNS = new IBF_QuestionTextField(LABEL_DUNS, IBF_UtilGUI.getQuestionBorder(), IBF_QuestionTextField.ALIGN_SIDE, 30, false, false, aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);
                      fieldDUNS = panelFieldDUNS.getFieldText();
                      // Equal minimum and maximum lengths mean a DUNS entry must be exactly 9
                      // characters.
                      fieldDUNS.setMaxLength(9);
                      fieldDUNS.setMinLength(9);
                      fieldDUNS.setValidEntryCheck(1);

                      add(panelFieldDUNS, mConstraints);
                      mConstraints.insets = new Insets(-1, 0, 0, 0);
               }

               // Create and display the Registration field panel.
               if ((fieldsSelected & FIELD_REGISTRATION) != 0)
               {
                      panelFieldRegistration = new IBF_QuestionTextField(LABEL_REGISTRATION, IBF_UtilGUI.getQuestionBorder(), IBF_QuestionTextField.ALIGN_SIDE, 30, false, false, aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);
                      fieldRegistration = panelFieldRegistration.getFieldText();
                      // Registration has a maximum of 10 and no minimum or entry check, unlike
                      // FEI, CFN and DUNS; case conversion mode 1 is applied instead.
                      fieldRegistration.setMaxLength(10);
                      fieldRegistration.setCaseConversion(1);

                      add(panelFieldRegistration, mConstraints);
                      mConstraints.insets = new Insets(-1, 0, 0, 0);
               }

               // Create and display the Owner field panel.
               if ((fieldsSelected & FIELD_OWNER) != 0)
               {
                      panelFieldOwner = new IBF_QuestionTextField(LABEL_OWNER, IBF_UtilGUI.getQuestionBorder(), IBF_QuestionTextField.ALIGN_SIDE, 30, false, false, aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);
                      fieldOwner = panelFieldOwner.getFieldText();
                      fieldOwner.setMaxLength(10);
                      fieldOwner.setCaseConversion(1);

                      add(panelFieldOwner, mConstraints);
                      mConstraints.insets = new Insets(-1, 0, 0, 0);
               }

               // Create and display the link to get help on registration and owner number fields.
               if (((fieldsSelected & FIELD_REGISTRATION) != 0) || ((fieldsSelected & FIELD_OWNER) != 0))
               {
                      panelHTMLHelp = new IBF_QuestionHTML(HTML_HELP_LINK, IBF_UtilGUI.getQuestionBorder());
                      // Making the HTML area non-opaque lets the panel's own background show
                      // behind the link text.
                      panelHTMLHelp.getQuestionHTMLArea().setOpaque(false);
                      add(panelHTMLHelp, mConstraints);
               }
        }

        /**
         * Load data in table item format into data entry panels.
         *
         * @param aReferenceNumbersItem Data to load
         */
        public void loadDataEntryFromItem(IBF_ReferenceNumbersItem aReferenceNumbersItem)
        {
               // Get all of the fields from the ReferenceNumbers item and populate the panels.
               if ((fieldsSelected & FIELD_FEI) != 0)
               {
                      // Only selected fields are touched; values in the item for hidden fields are
                      // ignored, and the item must not be null.
                      fieldFEI.setText(aReferenceNumbersItem.getFEI());
               }
               if ((fieldsSelected & FIELD_CFN) != 0)
               {
                      fieldCFN.setText(aReferenceNumbersItem.getCFN());
               }
               if ((fieldsSelected & FIELD_DUNS) != 0)
               {
                      fieldDUNS.setText(aReferenceNumbersItem.getDUNS());
               }
               if ((fieldsSelected & FIELD_REGISTRATION) != 0)
               {
                      fieldRegistration.setText(aReferenceNumbersItem.getRegistration());
               }
               if ((fieldsSelected & FIELD_OWNER) != 0)
               {
                      fieldOwner.setText(aReferenceNumbersItem.getOwner());
               }
        }

        /**
         * Takes the data entry fields and store them in the specified
         * ReferenceNumbers table item.
         *
         * @param aReferenceNumbersItem Item to store data in
         */
        public void saveDataEntryToItem(IBF_ReferenceNumbersItem aReferenceNumbersItem)
        {
               // Take the data from the panel fields and store them in the table item.
               if ((fieldsSelected & FIELD_FEI) != 0)
               {
                      // Fields whose bits are clear leave the matching item values as they were.
                      aReferenceNumbersItem.setFEI(fieldFEI.getText());
               }
               if ((fieldsSelected & FIELD_CFN) != 0)
               {
                      aReferenceNumbersItem.setCFN(fieldCFN.getText());
               }
               if ((fieldsSelected & FIELD_DUNS) != 0)
               {
                      aReferenceNumbersItem.setDUNS(fieldDUNS.getText());
               }
               if ((fieldsSelected & FIELD_REGISTRATION) != 0)
               {
                      aReferenceNumbersItem.setRegistration(fieldRegistration.getText());
               }
               if ((fieldsSelected & FIELD_OWNER) != 0)
               {
                      aReferenceNumbersItem.setOwner(fieldOwner.getText());
               }
        }

        /**
         * Takes the data entry fields and put them into the specified
         * Company table item.
         *
         * @param aCompanyItem Item to store data in
         */
        public void saveDataEntryToCompanyItem(IBF_AB_CompanyItem aCompanyItem)
        {
               // Retrieve the data panel fields and store them in the table item.
               if ((fieldsSelected & FIELD_FEI) != 0)
               {
                      // Same field-to-item copy as saveDataEntryToItem, but into the company
                      // item's setters.
                      aCompanyItem.setFEINumber(fieldFEI.getText());
               }
               if ((fieldsSelected & FIELD_CFN) != 0)
               {
                      aCompanyItem.setCFNNumber(fieldCFN.getText());
               }
               if ((fieldsSelected & FIELD_DUNS) != 0)
               {
                      aCompanyItem.setDUNSNumber(fieldDUNS.getText());
               }
               if ((fieldsSelected & FIELD_REGISTRATION) != 0)
               {
                      aCompanyItem.setRegistrationNumber(fieldRegistration.getText());
               }
               if ((fieldsSelected & FIELD_OWNER) != 0)
               {
                      aCompanyItem.setOwnerNumber(fieldOwner.getText());
               }
        }

        /**
         * Set which field has focus when group of panels is displayed.
         */
	public void setInitialFocus()
	{
               // Focus goes to the first shown field in display order: FEI, CFN, DUNS,
               // Registration, then Owner; with an empty mask nothing gets focus.
               if ((fieldsSelected & FIELD_FEI) != 0)
               {
                      fieldFEI.requestFocusInWindow();
               } else if ((fieldsSelected & FIELD_CFN) != 0)
               {
                      fieldCFN.requestFocusInWindow();
               } else if ((fieldsSelected & FIELD_DUNS) != 0)
               {
                      fieldDUNS.requestFocusInWindow();
               } else if ((fieldsSelected & FIELD_REGISTRATION) != 0)
               {
                      fieldRegistration.requestFocusInWindow();
               } else if ((fieldsSelected & FIELD_OWNER) != 0)
               {
                      fieldOwner.requestFocusInWindow();
               }
	}

        /**
         * Check if all panels are blank.
         *
         * @return Results of check.
         */
        public boolean isDataEntryBlank()
        {
		// With no fields selected the panel counts as blank.
		boolean mResult = true;

                // Each test checks the bit first so a null field for a hidden entry is never
                // dereferenced.
                if (((fieldsSelected & FIELD_FEI) != 0) && fieldFEI.getText().length() > 0)     return false;
                if (((fieldsSelected & FIELD_CFN) != 0) && fieldCFN.getText().length() > 0)      return false;
                if (((fieldsSelected & FIELD_DUNS) != 0) && fieldDUNS.getText().length() > 0)      return false;
                if (((fieldsSelected & FIELD_REGISTRATION) != 0) && fieldRegistration.getText().length() > 0) return false;
                if (((fieldsSelected & FIELD_OWNER) != 0) && fieldOwner.getText().length() > 0)        return false;

                return mResult;
        }

        /**
         * Check if required fields are missing data entry.
         *
         * @return Results of check.
         */
        public boolean isMissing()
        {
                // Returns true at the first shown field that is empty and whose panel is marked
                // required; hidden fields never count as missing.
                if (((fieldsSelected & FIELD_FEI) != 0) && (fieldFEI.getText().length() == 0) && panelFieldFEI.getRequired())                     return true;
                if (((fieldsSelected & FIELD_CFN) != 0) && (fieldCFN.getText().length() == 0) && panelFieldCFN.getRequired())                        return true;
                if (((fieldsSelected & FIELD_DUNS) != 0) && (fieldDUNS.getText().length() == 0) && panelFieldDUNS.getRequired())                        return true;
                if (((fieldsSelected & FIELD_REGISTRATION) != 0) && (fieldRegistration.getText().length() == 0) && panelFieldRegistration.getRequired()) return true;
                if (((fieldsSelected & FIELD_OWNER) != 0) && (fieldOwner.getText().length() == 0) && panelFieldOwner.getRequired())               return true;

		return false;
        }

        /**
         * Clears all the data fields in the panel. 
         */
        public void clearData()
        {
              // Create blank data and populate the panel with a blank item.
              IBF_ReferenceNumbersItem mReferenceNumbersItem =  new IBF_ReferenceNumbersItem();
              // Loading a fresh item resets every shown field to whatever a new item holds for
              // each value.
              loadDataEntryFromItem(mReferenceNumbersItem);
        }

        /**
         * Set/Clear required status for question.
         *
         * @param aRequiredStatus New status for panel
         */
        public void setRequired(boolean aRequiredStatus)
        {
               // Only fields first flagged by changeFieldRequiredStatus are updated; the others
               // keep their panel's current required state whatever aRequiredStatus is.
               if (((fieldsSelected & FIELD_FEI) != 0) && statusRequiredFEI)
               {
                      panelFieldFEI.setRequired(aRequiredStatus);
               }
               if (((fieldsSelected & FIELD_CFN) != 0) && statusRequiredCFN)
               {
                      panelFieldCFN.setRequired(aRequiredStatus);
               }
	       if (((fieldsSelected & FIELD_DUNS) != 0) && statusRequiredDUNS)
               {
                      panelFieldDUNS.setRequired(aRequiredStatus);
               }

               if (((fieldsSelected & FIELD_REGISTRATION) != 0) && statusRequiredRegistration)
               {
                      panelFieldRegistration.setRequired(aRequiredStatus);
               }
               if (((fieldsSelected & FIELD_OWNER) != 0) && statusRequiredOwner)
               {
                      panelFieldOwner.setRequired(aRequiredStatus);
               }
        }

        /**
         * Return enable status of data fields.
         * 
         * @return Enabled status
         */
        public boolean isDataEnabled()
        {
               return enabled;
        }

        /**
         * Enable or disable the panels data fields. 
         *
         * @param aEnableStatus New status for data fields
         */
        public void enableData(boolean aEnableStatus)
        {
               // The stored flag is updated even when no fields are selected, so isDataEnabled
               // reports the last request rather than any field's actual state.
               enabled = aEnableStatus;
               if ((fieldsSelected & FIELD_FEI) != 0)
               {
                      fieldFEI.setEnabled(aEnableStatus);
               }
               if ((fieldsSelected & FIELD_CFN) != 0)
               {
                      fieldCFN.setEnabled(aEnableStatus);
               }
	       if ((fieldsSelected & FIELD_DUNS) != 0)
               {
                      fieldDUNS.setEnabled(aEnableStatus);
               }
               if ((fieldsSelected & FIELD_REGISTRATION) != 0)
               {
                      fieldRegistration.setEnabled(aEnableStatus);
               }
               if ((fieldsSelected & FIELD_OWNER) != 0)
               {
                      fieldOwner.setEnabled(aEnableStatus);
               }
         }

	 /**
	  * Changes the required status of a field
	  * 
	  * @param aFieldRequiredID the type of field, valid values are:
	  *                         FIELD_FEI,
	  *                         FIELD_CFN,
	  *                         FIELD_DUNS,
	  *                         FIELD_REGISTRATION,
	  *                         FIELD_OWNER
	  * @param aNewRequiredStatus New boolean value for field's required status
	  */
	public void changeFieldRequiredStatus( int aFieldRequiredID, boolean aNewRequiredStatus )
	{
		// aFieldRequiredID must be one single FIELD constant; combined masks such as FIELD_ALL
		// match no branch and change nothing.
		if ( aFieldRequiredID == FIELD_FEI )
		{
			// A field that is not displayed keeps its flag false, so setRequired can never reach
			// its null panel.
			if ( ( fieldsSelected & FIELD_FEI ) != 0 )
			{
				statusRequiredFEI = aNewRequiredStatus;
			}
		}
		else if ( aFieldRequiredID == FIELD_CFN )
		{
			if ( ( fieldsSelected & FIELD_CFN ) != 0 )
			{
				statusRequiredCFN = aNewRequiredStatus;
			}
		}
		else if ( aFieldRequiredID == FIELD_DUNS )
		{
			if ( ( fieldsSelected & FIELD_DUNS ) != 0 )
			{
				statusRequiredDUNS = aNewRequiredStatus;
			}
		}
		else if ( aFieldRequiredID == FIELD_REGISTRATION )
		{
			if ( ( fieldsSelected & FIELD_REGISTRATION ) != 0 )
			{
				statusRequiredRegistration = aNewRequiredStatus;
			}
		}
		else if ( aFieldRequiredID == FIELD_OWNER )
		{
			if ( ( fieldsSelected & FIELD_OWNER ) != 0 )
			{
				statusRequiredOwner = aNewRequiredStatus;
			}
		}
	}

         /** 
          * Set the parent container used for scrolling this panel into view.
          * 
          * @param aParentPanel Parent panel
          */
        public void setParentFocusScrollingPanel(IBF_Panel aParentPanel)
        {
               // Only created panels receive the parent; the header and help panels are not given
               // one.
               if ((fieldsSelected & FIELD_FEI) != 0)
               {
                      panelFieldFEI.setParentPanel(aParentPanel);
               }
               if ((fieldsSelected & FIELD_CFN) != 0)
               {
                      panelFieldCFN.setParentPanel(aParentPanel);
               }
	       if ((fieldsSelected & FIELD_DUNS) != 0)
               {
                      panelFieldDUNS.setParentPanel(aParentPanel);
               }
               if ((fieldsSelected & FIELD_REGISTRATION) != 0)
               {
                      panelFieldRegistration.setParentPanel(aParentPanel);
               }
               if ((fieldsSelected & FIELD_OWNER) != 0)
               {
                      panelFieldOwner.setParentPanel(aParentPanel);
               }
        }
        
        /**
         * Returns the header question panel.
         * 
         * @return The header panel
         */
        public IBF_QuestionHeader getPanelHeader()
        {
               // Null when the group was built without a header.
               return panelHeader;
        }
        
        /**
         * Returns the FEI question panel.
         * 
         * @return The panel
         */
        public IBF_QuestionTextField getPanelFieldFEI()
        {
               // This and the following getters return null when the matching field bit was not
               // selected.
               return panelFieldFEI;
        }
        
        /**
         * Returns the CFN question panel.
         * 
         * @return The panel
         */
        public IBF_QuestionTextField getPanelFieldCFN()
        {
               return panelFieldCFN;
        }
        
        /**
         * Returns the DUNS question panel.
         * 
         * @return The panel
         */
        public IBF_QuestionTextField getPanelFieldDUNS()
        {
               return panelFieldDUNS;
        }

        /**
         * Returns the Registration question panel
         * 
         * @return The panel
         */
        public IBF_QuestionTextField getPanelFieldRegistration()
        {
               return panelFieldRegistration;
        }
        
        /**
         * Returns the Owner question panel.
         * 
         * @return The panel
         */
        public IBF_QuestionTextField getPanelFieldOwner()
        {
               return panelFieldOwner;
        }
        
        /**
         * Returns the FEI text field.
         * 
         * @return The text field
         */
        public IBF_TextFieldBasic getFieldFEI()
        {
               return fieldFEI;
        }
        
        /**
         * Returns the CFN text field.
         * 
         * @return The text field
         */
        public IBF_TextFieldBasic getFieldCFN()
        {
               return fieldCFN;
        }
        
        /**
         * Returns the DUNS text field.
         * 
         * @return The text field
         */
        public IBF_TextFieldBasic getFieldDUNS()
        {
               return fieldDUNS;
        }
        
        /**
         * Returns the Registration text field.
         * 
         * @return The text field
         */
        public IBF_TextFieldBasic getFieldRegistration()
        {
               return fieldRegistration;
        }
        
        /**
         * Returns the Owner text field.
         * 
         * @return The text field
         */
        public IBF_TextFieldBasic getFieldOwner()
        {
               return fieldOwner;
        }
}
/** END OF FILE */
