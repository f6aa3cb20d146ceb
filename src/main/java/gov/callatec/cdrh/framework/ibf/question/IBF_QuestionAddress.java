package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilCountryList;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AddressItem;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelGroupAddress;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.util.logging.Logger;

import javax.swing.border.Border;

/**
 * Address question that shows an IBF_PanelGroupAddress under a question text panel. The optional
 * fields are picked by a bit mask: 1 country, 2 establishment name, 4 division, 8 telephone, 16
 * fax, 32 address header, 64 phone header.
 */
public class IBF_QuestionAddress extends IBF_Question implements IBF_QuestionDataEntryInterface {

	private IBF_QuestionText questionTextPanel;
	private IBF_QuestionIndent questionIndentPanel;
	private Border questionBorder;
	private IBF_PanelGroupAddress panelAddress;
	private int fieldsSelected;
	private boolean enableCountryName;
	private boolean enableEstablishmentName;
	private boolean enableDivisionName;
	private boolean enableTelephone;
	private boolean enableFax;
	private boolean includeHint;		
	private boolean includeIndent;		
	private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());

	/**
	 * IBF_QuestionAddress Constructor
	 *
	 */
	public IBF_QuestionAddress() {

		// 127 selects all address fields and headers
		this("", null, 127, false);
		
	}
	
	/**
	 * IBF_QuestionAddress Constructor
	 * 
	 * @param aQuestionText question text
	 * @param aQuestionBorder border to use to create a question, can be null
	 * @param aFieldsSelected bit mask of the address fields to show
	 */
	public IBF_QuestionAddress(String aQuestionText, Border aQuestionBorder, int aFieldsSelected) {
		
		// Delegates with no indent. The enable flags stay false on this path, so setResponse,
		// hasChanged and loadResponseProperties skip the optional fields even when the mask shows
		// them.
		this(aQuestionText, aQuestionBorder, aFieldsSelected, false);
		LOGGER.info("In IBF_QuestionAddress constructor1:");
	}

	/**
	 * IBF_QuestionAddress Constructor
	 * 
	 * @param aQuestionText question text
	 * @param aQuestionBorder border to use to create a question, can be null
	 * @param aFieldsSelected bit mask of the address fields to show
	 * @param aIncludeIndent include indent and connecting line in question if true
	 */
	public IBF_QuestionAddress(String aQuestionText, Border aQuestionBorder, int aFieldsSelected, boolean aIncludeIndent) {
	
		// The border and mask are stored before the panels are built, because buildQuestionUI at
		// the end reads them.
		questionBorder = aQuestionBorder;
		fieldsSelected = aFieldsSelected;
		includeIndent = aIncludeIndent;

		LOGGER.info("In IBF_QuestionAddress constructor2:");
		questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder);
		// The text panel must exist before it is registered as the selected panel.
		setQuestionSelectedPanel(questionTextPanel);
		panelAddress = new IBF_PanelGroupAddress(aFieldsSelected); 

		// questionIndentPanel stays null when no indent is asked for.
		if (includeIndent) {
			questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
		}

		// Layout is built last, once every panel it places exists.
		buildQuestionUI(questionFactory.getQuestionAddressUI());
		
	}

	/**
	 * IBF_QuestionAddress Constructor
	 * 
	 * @param aQuestionData question data
	 */
	public IBF_QuestionAddress(IBF_QuestionData aQuestionData) {

		// Question data is set first, so getQuestionData is non-null for hasChanged, save and
		// refresh.
		setQuestionData(aQuestionData);
		LOGGER.info("In IBF_QuestionAddress constructor3:");
		IBF_UtilProperties mConfig = aQuestionData.getConfig();
		IBF_UtilProperties mResponse = aQuestionData.getResponse();
		questionBorder = IBF_UtilGUI.getQuestionBorder();
		// These flags must be set before setResponse runs below, because setResponse and
		// hasChanged only read the optional keys whose flag is true.
		includeIndent = mConfig.getBoolean("indentInclude");		
		includeHint = mConfig.getBoolean("hintInclude");
		enableCountryName = mConfig.getBoolean("enableCountry");
		enableEstablishmentName = mConfig.getBoolean("enableName");
		enableDivisionName = mConfig.getBoolean("enableDivision");
		enableTelephone = mConfig.getBoolean("enableTelephone");
		enableFax = mConfig.getBoolean("enableFax");
		boolean mEnableAddressHeader = mConfig.getBoolean("addressHeaderInclude");
		boolean mEnablePhoneHeader = mConfig.getBoolean("phoneHeaderInclude");
				
		// Build the bit mask of the fields to show
		fieldsSelected = 0;
		if (mEnableAddressHeader) {
			fieldsSelected += 32;
		}
		if (enableCountryName) {
			fieldsSelected++;
		}
		if (enableEstablishmentName) {
			fieldsSelected += 2;
		}
		if (enableDivisionName) {
			fieldsSelected += 4;
		}
		if (mEnablePhoneHeader) {
			fieldsSelected += 64;
		}
		if (enableTelephone) {
			fieldsSelected += 8;
		}
		if (enableFax) {
			fieldsSelected += 16;
		}
		
		boolean mColorCustom = mConfig.getBoolean("colorCustom");
		String mColorForeground = mConfig.getText("colorForeground");
		String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
		String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");

		// Custom colours apply only when all three strings are exactly nine characters. Otherwise
		// the default colours are used silently.
		if (mColorCustom
				&& (mColorBackgroundStart.length() == 9)
				&& (mColorBackgroundEnd.length() == 9)
				&& (mColorForeground.length() == 9)) {
			
			// Build colors for custom setting
			Color mForeground = new Color(
						IBF_UtilStr.StringToInt(mColorForeground.substring(0, 3)),	
						IBF_UtilStr.StringToInt(mColorForeground.substring(3, 6)),
						IBF_UtilStr.StringToInt(mColorForeground.substring(6, 9))); 	
			Color mBackgroundStart = new Color(
						IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0, 3)),	
						IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3, 6)),
						IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(6, 9))); 	
			Color mBackgroundEnd = new Color(
						IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0, 3)),	
						IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3, 6)),
						IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6, 9))); 	
			
			questionTextPanel = new IBF_QuestionText(
					mConfig.getText("questionText"), questionBorder,
					mConfig.getBoolean("responseRequired"), false,
					includeHint, false,
					mForeground, mBackgroundStart, mBackgroundEnd);
			
			// Create the panel with the colors
			panelAddress = new IBF_PanelGroupAddress(fieldsSelected, mForeground, mBackgroundStart, mBackgroundEnd); 

		} else {

			questionTextPanel = new IBF_QuestionText(
					mConfig.getText("questionText"), questionBorder,
					mConfig.getBoolean("responseRequired"), false,
					includeHint);

			// Create the panel without the colors
			panelAddress = new IBF_PanelGroupAddress(fieldsSelected); 
			
		}
		
		panelAddress.changeItemLabel(IBF_PanelGroupAddress.ITEM_LABEL_ADDR_ORG ,mConfig.getLabel("labelName"));
		panelAddress.changeItemLabel(IBF_PanelGroupAddress.ITEM_LABEL_ADDR_DIVISION ,mConfig.getLabel("labelDivision"));
		panelAddress.changeFieldLength(IBF_PanelGroupAddress.FIELD_LENGTH_ADDR_ORG,mConfig.getInt("lengthName"));
		panelAddress.changeFieldLength(IBF_PanelGroupAddress.FIELD_LENGTH_ADDR_DIVISION,mConfig.getInt("lengthDivision"));
		panelAddress.changeFieldLength(IBF_PanelGroupAddress.FIELD_LENGTH_ADDR_STREET1      ,mConfig.getInt("lengthAddressLine1"));
		panelAddress.changeFieldLength(IBF_PanelGroupAddress.FIELD_LENGTH_ADDR_STREET2      ,mConfig.getInt("lengthAddressLine2"));
		panelAddress.changeFieldLength(IBF_PanelGroupAddress.FIELD_LENGTH_ADDR_CITY      ,mConfig.getInt("lengthCity"));
		panelAddress.changeFieldLength(IBF_PanelGroupAddress.FIELD_LENGTH_ADDR_PROVINCE      ,mConfig.getInt("lengthProvince"));
		panelAddress.changeFieldRequiredStatus(IBF_PanelGroupAddress.FIELD_REQUIRED_ADDR_ORG, mConfig.getBoolean("requireName"));
		panelAddress.changeFieldRequiredStatus(IBF_PanelGroupAddress.FIELD_REQUIRED_ADDR_DIVISION, mConfig.getBoolean("requireDivision"));
		panelAddress.changeFieldRequiredStatus(IBF_PanelGroupAddress.FIELD_REQUIRED_ADDR_TELEPHONE, mConfig.getBoolean("requireTelephone"));
		panelAddress.changeFieldRequiredStatus(IBF_PanelGroupAddress.FIELD_REQUIRED_ADDR_FAX, mConfig.getBoolean("requireFax"));
		panelAddress.changeFieldAlignment(IBF_PanelGroupAddress.FIELD_ALIGNMENT_ADDR_ORG ,mConfig.getInt("alignmentName"));
		
		// The text panel is configured and its parent set before it is registered as the selected
		// panel.
		questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
		questionTextPanel.setRequiredAllowOverride(mConfig.getBoolean("responseRequiredOverride"));
		questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));
		questionTextPanel.setParentQuestion(this);
		setQuestionSelectedPanel(questionTextPanel);
		
		if (includeIndent) {
			questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
		}
		
		// Hint settings are read only when the hint is included.
		if (includeHint) {
			questionTextPanel.setHintText(mConfig.getText("hintText"));
			questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
			questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
		}
		
		// Enabled status is applied before the response is loaded. When the required override is
		// set, setEnabled disables the panel and clears it.
		setEnabled(mConfig.getBoolean("enabledStatus"));
		setRequired(mConfig.getBoolean("responseRequired"));
		setResponse(mResponse);
		// Layout is built last, after the panels, colours and indent are final.
		buildQuestionUI(questionFactory.getQuestionAddressUI());			
		
	}

	/**
	 * Get the question type
	 * 
	 * @return (String) ADDRESS
	 * 
	 */
	public String getQuestionType() {

		return "ADDRESS";
		
	}

	/**
	 * Set the parent panel
	 * 
	 * @param aParentPanel The parent panel to use to set the scrolling panel
	 */
	public void setParentPanel(IBF_Panel aParentPanel) {

		super.setParentPanel(aParentPanel);
		// The address panel needs the parent to scroll a focused field into view.
		panelAddress.setParentFocusScrollingPanel(aParentPanel);
		
	}
	
	/**
	 * Can the question request focus
	 * 
	 * @return (boolean) true
	 * 
	 */
	public boolean canRequestFocus() {
		
		return true;
		
	}

	/**
	 * Is the question currently focusable
	 * 
	 * @return (boolean) true if enabled, false if disabled
	 * 
	 */
	public boolean isCurrentlyFocusable() {
		
		// Focusability follows the data enabled state. A required override therefore makes the
		// question unfocusable.
		return panelAddress.isDataEnabled();

	}

	/**
	 * Set the panel to the initial input state 
	 * 
	 */
	public void setInitialFocus() {
		
		panelAddress.setInitialFocus();
		
	}

	/**
	 * Set the current question border
	 * 
	 * @param aQuestionBorder
	 * 
	 */
	public void setQuestionBorder(Border aQuestionBorder) {

		// The layout is rebuilt only when a different Border instance is passed. Reference
		// equality is used, not equals.
		if (questionBorder != aQuestionBorder) {

			questionBorder = aQuestionBorder;		
			buildQuestionUI(questionFactory.getQuestionAddressUI());
			
		}

	}

	/**
	 * Get the current question border
	 * 
	 * @return (Border) the current question border
	 * 
	 */
	public Border getQuestionBorder() {
		
		return questionBorder;
		
	}

	/**
	 * Set the current question indent status
	 * 
	 * @param aIncludeIndent indent status
	 * 
	 */
	public void setIncludeIndent(boolean aIncludeIndent) {
		
		// The layout is rebuilt only on an actual change of indent status.
		if (includeIndent != aIncludeIndent) {

			includeIndent = aIncludeIndent;
			buildQuestionUI(questionFactory.getQuestionAddressUI());
			
		}

	}

	/**
	 * Get the current question indent status
	 * 
	 * @return (boolean) indent status, true or false
	 * 
	 */
	public boolean getIncludeIndent() {
		
		return includeIndent;
		
	}

	/**
	 * Set the current hint status
	 * 
	 * @param aHintStatus
	 * 
	 */
	public void setHintStatus(boolean aHintStatus) {

		questionTextPanel.setHint(aHintStatus);
		
	}

	/**
	 * Get the current hint status
	 * 
	 * @return (boolean) hint status, true or false
	 * 
	 */
	public boolean getHintStatus() {
		
		return questionTextPanel.getHint();
		
	}

	/**
	 * Set the current hint text
	 * 
	 * @param aHintText
	 * 
	 */
	public void setHintText(String aHintText) {
		
		questionTextPanel.setHintText(aHintText);
		
	}

	/**
	 * Get the current hint text
	 * 
	 * @return (String) hint text
	 * 
	 */
	public String getHintText () {
		
		return questionTextPanel.getHintText();
		
	}

	/**
	 * Set the current hint text style
	 * 
	 * @param aHintTextStyle hint text style
	 * 
	 */
	public void setHintTextStyle(int aHintTextStyle) {
		
		questionTextPanel.setHintTextStyle(aHintTextStyle);
		
	}

	/**
	 * Get the current hint text style
	 * 
	 * @return (int) hint text style
	 * 
	 */
	public int getHintTextStyle () {
		
		return questionTextPanel.getHintTextStyle();			
		
	}

	/**
	 * Set the current hint dialog size
	 * 
	 * @param aHintDialogSize dialog size
	 * 
	 */
	public void setHintDialogSize(int aHintDialogSize) {
		
		questionTextPanel.setHintDialogSize(aHintDialogSize);
		
	}

	/**
	 * Get the current hint dialog size
	 * 
	 * @return (int) hint dialog size
	 * 
	 */
	public int getHintDialogSize () {
		
		return questionTextPanel.getHintDialogSize();			
		
	}

	/**
	 * Get access to the question text panel
	 * 
	 * @return (IBF_QuestionText) Question text panel
	 * 
	 */
	public IBF_QuestionText getQuestionTextPanel() {
	
		return questionTextPanel;
		
	}

	/**
	 * Get access to the question indent panel
	 * 
	 * @return (IBF_QuestionIndent) Question indent panel
	 * 
	 */
	public IBF_QuestionIndent getQuestionIndentPanel() {
		
		return questionIndentPanel;
		
	}

	/**
	 * Get access to the question address panel
	 * 
	 * @return (IBF_PanelGroupAddress) Address panel
	 * 
	 */
	public IBF_PanelGroupAddress getQuestionAddressPanel() {
	
		return panelAddress;
		
	}
	
	/**
	 * Is the address panel blank
	 * 
	 * @return true if blank, false if not
	 * 
	 */
	public boolean isBlank() {
		
		return panelAddress.isDataEntryBlank();
		
	}
	
	/**
	 * Is data missing from the address panel
	 * 
	 * @return true if missing, false if not
	 * 
	 */
	public boolean isMissing() {
		
		return panelAddress.isMissing();
		
	}

	/**
	 * Clear the address data
	 * 
	 */
	public void clear() {

		panelAddress.clearData();
		
	}
	
	/**
	 * Has the response changed since last save or refresh 
	 * 
	 * @return true if response data has changed
	 * 
	 */
	public boolean hasChanged() {

		// Returns false when there is no question data, which makes save and refresh do nothing.
		// Line 1, line 2, city, state and zip are always compared. The other fields are compared
		// only when their enable flag is set. The first difference found returns true.
		if (this.getQuestionData() != null) {

			IBF_UtilProperties mResponse = this.getQuestionData().getResponse();

			// Check country value

			if (enableCountryName) {
				String mText = mResponse.getText("country");
				// A blank stored country is compared as the US code for the template's country
				// standard. A panel still showing that default therefore does not count as
				// changed.
				if (mText.length() == 0) {
					  mText = IBF_UtilCountryList.getUSCodeForStandard(getTemplateItem().getTemplateCountryCodeStandard());
				}
				if (!mText.equals(panelAddress.getPanelFieldCountryName().getCountry())) {
					return true;
				}
			}

			// Check establishment value
			
			if (enableEstablishmentName) {
				String mText = mResponse.getText("name");
				if (!mText.equals(panelAddress.getPanelFieldEstablishmentName().getText())) {
					return true;
				}		
			}
			
			// Check address value

			if (enableDivisionName) {
				String mText = mResponse.getText("division");
				if (!mText.equals(panelAddress.getPanelFieldDivisionName().getText())) {
					return true;
				}
			}		
			String mText = mResponse.getText("line1");
			if (!mText.equals(panelAddress.getPanelFieldLine1().getText())) {
				return true;
			}		
			
			mText = mResponse.getText("line2");
			if (!mText.equals(panelAddress.getPanelFieldLine2().getText())) {
				return true;
			}		
			
			mText = mResponse.getText("city");
			if (!mText.equals(panelAddress.getPanelFieldCityName().getText())) {
				return true;
			}		
			
			mText = mResponse.getText("state");
			if (!mText.equals(panelAddress.getPanelFieldStateName().getState())) {
				return true;
			}		

			mText = mResponse.getText("zipCode");
			if (!mText.equals(panelAddress.getPanelFieldZipCode().getZip())) {
				return true;
			}		
			
			// Telephone
			
			if (enableTelephone) {
				mText = mResponse.getText("telephone");
				if (!mText.equals(panelAddress.getPanelFieldTelephoneNumber().getPhone())) {
					return true;
				}		
			}
			
			// Fax
			
			if (enableFax) {
				mText = mResponse.getText("fax");
				if (!mText.equals(panelAddress.getPanelFieldFaxNumber().getPhone())) {
					return true;
				}		
			}
			
		}
		
		return false;
		
	}

	/**
	 * Save panel display values to the question's response properties
	 * 
	 */
	public void save() {

		// Writes back only when the panel differs from the stored response. An unchanged panel
		// leaves the stored properties untouched.
		if (hasChanged()) {
			
			IBF_UtilProperties mResponse = this.getQuestionData().getResponse();
			loadResponseProperties(mResponse);
			
		}
				
	}

	/**
	 * Refresh panel display values from the question's response properties
	 * 
	 */
	public void refresh() {

		// Reloads only when the display differs, so matching fields are not reset.
		if (hasChanged()) {
			
			IBF_UtilProperties mResponse = this.getQuestionData().getResponse();
			setResponse(mResponse);

		}
		
	}

	/**
	 * Enable or disable the panel with the input data
	 * 
	 * @param aEnableStatus enable
	 * 
	 */
	public void setEnabled(boolean aEnableStatus) {

		// A required override forces the panel disabled whatever is requested. Disabling also
		// clears all entered data, and that data is not restored when the panel is enabled again.
		boolean mNewEnabledStatus = aEnableStatus && !questionTextPanel.getRequiredOverride();
	 	panelAddress.enableData(mNewEnabledStatus);
		if (!mNewEnabledStatus) {
			clear();
		}
		
	}

	/**
	 * Is the panel enabled
	 * 
	 */
	public boolean getEnabled() {

		return panelAddress.isDataEnabled();
		
	}

	/**
	 * Set the panel RequiredStatus
	 * 
	 * @param aRequiredStatus - true to required false for not required
	 * 
	 */
	public void setRequired(boolean aRequiredStatus) {
		
		questionTextPanel.setRequired(aRequiredStatus);
		 // The text panel keeps the requested required status. The input fields are made required
		 // only when no override is set.
		 panelAddress.setRequired(aRequiredStatus && !questionTextPanel.getRequiredOverride());
		
	}

	/**
	 * Get the panel required status
	 * 
	 * @return (boolean) panel required status
	 * 
	 */
	public boolean getRequired() {

		return questionTextPanel.getRequired();
		
	}

	/**
	 * Set the panel citation status
	 * 
	 * @param aCitationStatus
	 * 
	 */
	public void setCitation(boolean aCitationStatus) {

		questionTextPanel.setCitation(aCitationStatus);
		
	}

	/**
	 * Get the panel citation status
	 * 
	 * @return (boolean) panel citation status
	 * 
	 */
	public boolean getCitation() {

		return questionTextPanel.getCitation();

	}

	/**
	 * Set the panel null flavor
	 * 
	 * @param aValue Null flavor value
	 * 
	 */
	public void setNullFlavor(String aValue) {
		
	}

	/**
	 * Get the panel null flavor
	 * 
	 * @return (String) panel null flavor
	 * 
	 */
	public String getNullFlavor() {
		
		return "";
		
	}

	/**
	 * Get the panel response
	 * 
	 * @return (IBF_UtilProperties) panel response data
	 * 
	 */
	public IBF_UtilProperties getResponse() {

		// Builds a fresh property set from the screen fields. The question's stored response is
		// not modified.
		IBF_UtilProperties mResponse = new IBF_UtilProperties();
		loadResponseProperties(mResponse);
		return mResponse;
		
	}
	
	/**
	 * Get the panel response value
	 * 
	 * @return (String) panel response data
	 * 
	 */
	public String getResponseValue() {
		
		return "";
		
	}

	/**
	 * Get the panel response null flavor
	 * 
	 * @return (String) panel null flavor
	 * 
	 */
	public String getResponseNullFlavor() {

		return this.getNullFlavor();
		
	}

	/**
	 * Set the panel response - input
	 * 
	 * @param aResponse Response properties
	 * 
	 */
	public void setResponse(IBF_UtilProperties aResponse) {

		// Disabled optional fields are left unset on the item. The always-present address lines,
		// city, state and zip are always loaded.
		IBF_AddressItem mAddressItem = new IBF_AddressItem();
		if (enableCountryName) {
			mAddressItem.setCountryName(aResponse.getText("country"));
		}
		if (enableEstablishmentName) {
			mAddressItem.setEstablishmentName(aResponse.getText("name"));
		}
		if (enableDivisionName) {
			mAddressItem.setDivisionName(aResponse.getText("division"));
		}
		mAddressItem.setLine1(aResponse.getText("line1"));
		mAddressItem.setLine2(aResponse.getText("line2"));
		mAddressItem.setCityName(aResponse.getText("city"));
		mAddressItem.setStateName(aResponse.getText("state"));
		mAddressItem.setZipCode(aResponse.getText("zipCode"));
		if (enableTelephone) {
			mAddressItem.setTelephoneNumber(aResponse.getText("telephone"));
		}
		if (enableFax) {
			mAddressItem.setFaxNumber(aResponse.getText("fax"));
		}
		panelAddress.loadDataEntryFromItem(mAddressItem);
		
	}

	/**
	 * Set the panel response value - input
	 * 
	 * @param aResponse Response string
	 * 
	 */
	public void setResponseValue(String aResponse) {
	}

	/**
	 * For the class specific property in the questionState update the question's property by the new value
	 * 
	 * @param aPropertyNameChange - the property name
	 * @param aPropertyValueChange - the property value
	 * 
	 */
	public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange) {

		// Property names match case-insensitively. Unknown names are ignored.
		if (aPropertyNameChange.equalsIgnoreCase("questionText")) {
			questionTextPanel.setQuestionText(aPropertyValueChange);
		} else if (aPropertyNameChange.equalsIgnoreCase("responseRequired")) {
			setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
		} else if (aPropertyNameChange.equalsIgnoreCase("enabledStatus")) {
			// A disabled question is also made not required, so it cannot be flagged as missing.
			setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
			if (!getEnabled()) {
				setRequired(false);
			}
		} else if (aPropertyNameChange.equalsIgnoreCase("hintInclude")) {
			questionTextPanel.setHint(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
		} else if (aPropertyNameChange.equalsIgnoreCase("hintText")) {
			questionTextPanel.setHintText(aPropertyValueChange);
		} else if (aPropertyNameChange.equalsIgnoreCase("hintDialogSize")) {
			questionTextPanel.setHintDialogSize(IBF_UtilStr.StringToInt(aPropertyValueChange));
		} else if (aPropertyNameChange.equalsIgnoreCase("hintTextStyle")) {
			questionTextPanel.setHintTextStyle(IBF_UtilStr.StringToInt(aPropertyValueChange));
		} 
		
	}

	/**
	 * Save the values from the screen fields to the response property collection
	 * 
	 * @param aResponse
	 * 
	 */
	private void loadResponseProperties(IBF_UtilProperties aResponse) {
		
		// Load the country
		if (enableCountryName) {
			// Country is saved as empty when the whole entry is blank. A default country on its
			// own is therefore not stored as an answer.
			if (panelAddress.isDataEntryBlank()) {
				aResponse.setText("country","");
			} else {
				// The country is trimmed before saving, but the other fields are saved as entered.
				aResponse.setText("country",panelAddress.getPanelFieldCountryName().getCountry().trim());
			}
		}

		// Load the establishment
		if (enableEstablishmentName) {
			aResponse.setText("name" ,panelAddress.getPanelFieldEstablishmentName().getText());
		}
		if (enableDivisionName) {
			aResponse.setText("division" ,panelAddress.getPanelFieldDivisionName().getText());
		}
		aResponse.setText("line1"   ,panelAddress.getPanelFieldLine1().getText());
		aResponse.setText("line2"   ,panelAddress.getPanelFieldLine2().getText());
		aResponse.setText("city"   ,panelAddress.getPanelFieldCityName().getText());
		aResponse.setText("state"   ,panelAddress.getPanelFieldStateName().getState());
		aResponse.setText("zipCode"   ,panelAddress.getPanelFieldZipCode().getZip());
		
		if (enableTelephone) {
			aResponse.setText("telephone" ,panelAddress.getPanelFieldTelephoneNumber().getPhone());
		}
		if (enableFax) {
			aResponse.setText("fax" ,panelAddress.getPanelFieldFaxNumber().getPhone());
		}
		
	}

	/**
	 * Set the selected status of the question
	 * 
	 * @param aQuestionSelected panel selected
	 * 
	 */
	public void setQuestionSelected(boolean aQuestionSelected) {
		
		super.setQuestionSelected(aQuestionSelected);
		
	}

}
