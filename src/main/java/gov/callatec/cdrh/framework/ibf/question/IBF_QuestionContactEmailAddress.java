package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilCountryList;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilGUID;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AB_CompanyItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AB_ContactItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AddressBookManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AddressItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ReferenceNumbersItem;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogOrganizationContactBook;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogRadioGroupSelect;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelGroupAddress;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelGroupContact;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelGroupReferenceNumbers;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.border.Border;

import org.apache.commons.lang.StringUtils;

/**
 * A question extension class for entry of contact/company information with the 
 * ability to add, update or copy to/from the address book
 */
public class IBF_QuestionContactEmailAddress extends IBF_Question implements IBF_QuestionDataEntryInterface {
  public static final String COPY_DOWN = "Copy from Address Book";
  public static final String COPY_UP   = "Copy to Address Book";
  
  private IBF_QuestionText      questionTextPanel;
  private IBF_QuestionIndent    questionIndentPanel;
  private Border                questionBorder;
  private IBF_PanelGroupContact panelContact;
  private IBF_PanelGroupAddress panelAddress;
  private IBF_PanelGroupReferenceNumbers panelReferenceNumbers;
  private IBF_Button            buttonCopyContactDown;
  private IBF_Button            buttonCopyContactUp;
  private int                   contactFieldsSelected;           //flags to determine visible contact fields
  private int                   addressFieldsSelected;           //flags to determine visible address fields
  private boolean               enableCopy;                      //enables copy buttons
  private boolean               enableSuffixGeneration;          //enables edit box for generational suffix
  private boolean               enableSuffixName;                //enables edit box for professional suffix
  private boolean               enableContactTitle;              //enables edit box for occupation title
  private boolean               enableContactEmail;              //enables edit box for email
  private boolean               enableEstablishmentName;         //enables edit box for establishment name
  private boolean               enableDivisionName;              //enables edit box for division name
  private boolean               enableCountry;                   //enables edit box for country name
  private boolean               enableReferenceNumbers;          //enables the reference numbers panel
  private boolean               enableFEI;                       //enables edit box for FEI number 
  private boolean               enableCFN;                       //enables edit box for CFN number
  private boolean               enableDUNS;                      //enables edit box for DUNS number
  private boolean               enableRegistration;              //enables edit box for Registration number
  private boolean               enableOwner;                     //enables edit box for Owner's name / number
  private boolean               enableTelephone;                 //enables edit box for telephone number
  private boolean               enableFax;                       //enables edit box for fax number
  private boolean               includeIndent;                   //question indent in template
  private boolean               includeHint;                     //question hint in template
  private final static Logger   LOGGER = Logger.getLogger(SUB_Main.class.getName());
  
  /**
   * Constructs a question object for contact address information.
   */
  public IBF_QuestionContactEmailAddress() {
    // Empty text with no border turns on every contact field (31) and every address field (127),
    // with copy and indent off.
    this(
      "",
      null,
      31,
      127,
      false,
      false
    );
    LOGGER.info("In IBF_QuestionContactEmailAddress constructor1");
  }
  
  /**
   * Constructs a question object for contact address information.
   * @param aQuestionText the text for the question
   * @param aQuestionBorder the border type for the question
   * @param aContactFieldsSelected set of flags determining the contact fields visible
   * @param aAddressFieldsSelected set of flags determining the address fields visible
   */
  public IBF_QuestionContactEmailAddress(String aQuestionText, Border aQuestionBorder, int aContactFieldsSelected, int aAddressFieldsSelected) {
    this(aQuestionText, aQuestionBorder, aContactFieldsSelected, aAddressFieldsSelected, false, false);
    LOGGER.info("In IBF_QuestionContactEmailAddress constructor2");
  }

  /**
   * Constructs a question object for contact address information with the option for copying to / from the contact 
   * address book component.
   * @param aQuestionText the text for the question
   * @param aQuestionBorder the border type for the question
   * @param aContactFieldsSelected set of flags determining the contact fields visible
   * @param aAddressFieldsSelected set of flags determining the address fields visible
   * @param aEnableCopy true to enable copying to / from the contact address book
   */
  public IBF_QuestionContactEmailAddress(String aQuestionText, Border aQuestionBorder, int aContactFieldsSelected, int aAddressFieldsSelected, boolean aEnableCopy) {
    this(aQuestionText, aQuestionBorder, aContactFieldsSelected, aAddressFieldsSelected, aEnableCopy, false);
    LOGGER.info("In IBF_QuestionContactEmailAddress constructor3");
  }
  
  /**
   * Constructs a question object for contact address information with the option for copying to / from the contact 
   * address book component.
   * @param aQuestionText the text for the question
   * @param aQuestionBorder the border type for the question
   * @param aContactFieldsSelected set of flags determining the contact fields visible
   * @param aAddressFieldsSelected set of flags determining the address fields visible
   * @param aEnableCopy true to enable copying to / from the contact address book
   * @param aIncludeIndent true to include an indent panel to the left of the question panels
   */
  public IBF_QuestionContactEmailAddress(String aQuestionText, Border aQuestionBorder, int aContactFieldsSelected, int aAddressFieldsSelected, boolean aEnableCopy, boolean aIncludeIndent) {
    LOGGER.info("In IBF_QuestionContactEmailAddress constructor4");
    this.questionBorder = aQuestionBorder;
    this.contactFieldsSelected = aContactFieldsSelected;
    this.addressFieldsSelected = aAddressFieldsSelected;
    this.enableCopy = aEnableCopy;
    // Contact flags: 1 title, 2 email, 8 professional suffix, 0x10 generational suffix. Bit 4 is
    // left to the contact panel (the header flag below), so the default mask 31 turns on every
    // contact field including the header.
    enableSuffixGeneration = (aContactFieldsSelected & 0x10) != 0;
    enableSuffixName = (aContactFieldsSelected & 8) != 0;
    enableContactTitle = (aContactFieldsSelected & 1) != 0;
    enableContactEmail = (aContactFieldsSelected & 2) != 0;
    // Address flags: 1 country, 2 establishment name, 4 division, 8 telephone, 0x10 fax. The panel
    // also reads 32 and 64 as headers, so the default 127 turns on all seven.
    enableEstablishmentName = (addressFieldsSelected & 2) != 0;
    enableDivisionName = (addressFieldsSelected & 4) != 0;
    enableCountry = (addressFieldsSelected & 1) != 0;
    enableTelephone = (addressFieldsSelected & 8) != 0;
    enableFax = (addressFieldsSelected & 0x10) != 0;
    this.includeIndent = aIncludeIndent;
    questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder);
    setQuestionSelectedPanel(questionTextPanel);
    if(enableCopy) {
      createCopyButtons();
    }
    panelContact = new IBF_PanelGroupContact(contactFieldsSelected);
    panelAddress = new IBF_PanelGroupAddress(addressFieldsSelected);
    if(includeIndent)
      questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
    buildQuestionUI(questionFactory.getQuestionContactEmailAddressUI());
  }
  
  /**
   * Constructs a question with the input type, length, and required properties (editing a template).
   * @param aQuestionData object containing all required question property values
   */
  public IBF_QuestionContactEmailAddress(IBF_QuestionData aQuestionData) {
	// Question data is set first so the rest of construction and later hasChanged calls can read
	// it.
	setQuestionData(aQuestionData);
	LOGGER.info("In IBF_QuestionContactEmailAddress constructor5");
    IBF_UtilProperties mConfig     = aQuestionData.getConfig();
    IBF_UtilProperties mResponse   = aQuestionData.getResponse();
    questionBorder = IBF_UtilGUI.getQuestionBorder();
    includeIndent = mConfig.getBoolean("indentInclude");
    includeHint = mConfig.getBoolean("hintInclude");
    enableCopy = mConfig.getBoolean("enableEditorDialog");
    enableSuffixGeneration = mConfig.getBoolean("enableSuffixGeneration");
    enableSuffixName = mConfig.getBoolean("enableSuffixName");
    enableContactTitle = mConfig.getBoolean("enableTitle");
    enableContactEmail = mConfig.getBoolean("enableEmail");
    enableEstablishmentName = mConfig.getBoolean("enableName");
    enableDivisionName = mConfig.getBoolean("enableDivision");
    enableCountry = mConfig.getBoolean("enableCountry");
    enableTelephone = mConfig.getBoolean("enableTelephone");
    enableFax = mConfig.getBoolean("enableFax");
    enableReferenceNumbers = mConfig.getBoolean("enableReferenceNumbers");
    enableFEI = mConfig.getBoolean("enableFEI");
    enableCFN = mConfig.getBoolean("enableCFN");
    enableDUNS = mConfig.getBoolean("enableDUNS");
    enableRegistration = mConfig.getBoolean("enableRegistration");
    enableOwner = mConfig.getBoolean("enableOwner");
    boolean mEnableContactHeader = mConfig.getBoolean("contactHeaderInclude");
    boolean mEnableAddressHeader = mConfig.getBoolean("addressHeaderInclude");
    boolean mEnableReferenceHeader = mConfig.getBoolean("referenceHeaderInclude");
    boolean mEnablePhoneHeader = mConfig.getBoolean("phoneHeaderInclude");
    // Rebuilds the same bit masks the flag constructor decodes, so both paths hand the panels
    // matching values. For example, a contact header with title and email gives 4 + 1 + 2 = 7.
    contactFieldsSelected = 0;
    if(mEnableContactHeader)
      contactFieldsSelected = contactFieldsSelected + 4;
    if(enableSuffixGeneration)
      contactFieldsSelected = contactFieldsSelected + 16;
    if(enableSuffixName)
      contactFieldsSelected = contactFieldsSelected + 8;
    if(enableContactTitle)
      contactFieldsSelected = contactFieldsSelected + 1;
    if(enableContactEmail)
      contactFieldsSelected = contactFieldsSelected + 2;
    addressFieldsSelected = 0;
    // 32 and 64 are the address and phone header bits. They have no enable field here because only
    // the panel uses them.
    if(mEnableAddressHeader)
      addressFieldsSelected = addressFieldsSelected + 32;
    if(enableEstablishmentName)
      addressFieldsSelected = addressFieldsSelected + 2;
    if(enableDivisionName)
      addressFieldsSelected = addressFieldsSelected + 4;
    if(enableCountry)
      addressFieldsSelected = addressFieldsSelected + 1;
    if(mEnablePhoneHeader)
      addressFieldsSelected = addressFieldsSelected + 64;
    if(enableTelephone)
      addressFieldsSelected = addressFieldsSelected + 8;
    if(enableFax)
      addressFieldsSelected = addressFieldsSelected + 16;
    Color mForeground = null;
    Color mBackgroundStart = null;
    Color mBackgroundEnd = null;
    boolean mColorCustom = mConfig.getBoolean("colorCustom");
    String mColorForeground = mConfig.getText("colorForeground");
    String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
    String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");
    // Custom colors are used only when all three strings are exactly 9 characters, read as three
    // 3-digit groups for red, green and blue. For example, "255128000" becomes (255, 128, 0). In
    // any other case all three colors stay null and null is passed to every panel.
    if(mColorCustom && mColorBackgroundStart.length() == 9 && mColorBackgroundEnd.length() == 9 && mColorForeground.length() == 9) {
      mForeground = new Color(IBF_UtilStr.StringToInt(mColorForeground.substring(0, 3)),
                              IBF_UtilStr.StringToInt(mColorForeground.substring(3, 6)),
                              IBF_UtilStr.StringToInt(mColorForeground.substring(6, 9)));
      mBackgroundStart = new Color(IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0, 3)),
                                   IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3, 6)),
                                   IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(6, 9)));
      mBackgroundEnd = new Color(IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0, 3)),
                                 IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3, 6)),
                                 IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6, 9)));
    }
    questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"),
                                             questionBorder,
                                             mConfig.getBoolean("responseRequired"),
                                             false,
                                             includeHint,
                                             false,
                                             mForeground,
                                             mBackgroundStart,
                                             mBackgroundEnd);
    panelContact = new IBF_PanelGroupContact(contactFieldsSelected, mForeground, mBackgroundStart, mBackgroundEnd);
    panelAddress = new IBF_PanelGroupAddress(addressFieldsSelected, mForeground, mBackgroundStart, mBackgroundEnd);
    // Labels, lengths and required status are set by each panel's item IDs, not by the bit flags
    // above.
    panelContact.changeItemLabel(IBF_PanelGroupContact.ITEM_LABEL_CONTACT_OCCUPATION, mConfig.getLabel("labelTitle"));
    panelAddress.changeItemLabel(IBF_PanelGroupAddress.ITEM_LABEL_ADDR_ORG, mConfig.getLabel("labelName"));
    panelAddress.changeItemLabel(IBF_PanelGroupAddress.ITEM_LABEL_ADDR_DIVISION, mConfig.getLabel("labelDivision"));
    panelContact.changeFieldLength(IBF_PanelGroupContact.FIELD_LENGTH_CONTACT_TITLE, mConfig.getInt("lengthTitleName"));
    panelContact.changeFieldLength(IBF_PanelGroupContact.FIELD_LENGTH_CONTACT_FIRST, mConfig.getInt("lengthFirstName"));
    panelContact.changeFieldLength(IBF_PanelGroupContact.FIELD_LENGTH_CONTACT_MIDDLE, mConfig.getInt("lengthMiddleName"));
    panelContact.changeFieldLength(IBF_PanelGroupContact.FIELD_LENGTH_CONTACT_LAST, mConfig.getInt("lengthLastName"));
    panelContact.changeFieldLength(IBF_PanelGroupContact.FIELD_LENGTH_CONTACT_OCCUPATION, mConfig.getInt("lengthTitle"));
    panelContact.changeFieldLength(IBF_PanelGroupContact.FIELD_LENGTH_CONTACT_EMAIL, mConfig.getInt("lengthEmail"));
    panelAddress.changeFieldLength(IBF_PanelGroupAddress.FIELD_LENGTH_ADDR_ORG, mConfig.getInt("lengthName"));
    panelAddress.changeFieldLength(IBF_PanelGroupAddress.FIELD_LENGTH_ADDR_DIVISION, mConfig.getInt("lengthDivision"));
    panelAddress.changeFieldLength(IBF_PanelGroupAddress.FIELD_LENGTH_ADDR_STREET1, mConfig.getInt("lengthAddressLine1"));
    panelAddress.changeFieldLength(IBF_PanelGroupAddress.FIELD_LENGTH_ADDR_STREET2, mConfig.getInt("lengthAddressLine2"));
    panelAddress.changeFieldLength(IBF_PanelGroupAddress.FIELD_LENGTH_ADDR_CITY, mConfig.getInt("lengthCity"));
    panelAddress.changeFieldLength(IBF_PanelGroupAddress.FIELD_LENGTH_ADDR_PROVINCE, mConfig.getInt("lengthProvince"));
    panelContact.changeFieldRequiredStatus(IBF_PanelGroupContact.FIELD_REQUIRED_CONTACT_TITLE_NAME, mConfig.getBoolean("requireTitleName"));
    panelContact.changeFieldRequiredStatus(IBF_PanelGroupContact.FIELD_REQUIRED_CONTACT_FIRST_NAME, mConfig.getBoolean("requireFirstName"));
    panelContact.changeFieldRequiredStatus(IBF_PanelGroupContact.FIELD_REQUIRED_CONTACT_LAST_NAME, mConfig.getBoolean("requireLastName"));
    panelContact.changeFieldRequiredStatus(IBF_PanelGroupContact.FIELD_REQUIRED_CONTACT_OCCUPATION, mConfig.getBoolean("requireTitle"));
    panelContact.changeFieldRequiredStatus(IBF_PanelGroupContact.FIELD_REQUIRED_CONTACT_EMAIL, mConfig.getBoolean("requireEmail"));
    panelAddress.changeFieldRequiredStatus(IBF_PanelGroupAddress.FIELD_REQUIRED_ADDR_ORG, mConfig.getBoolean("requireName"));
    panelAddress.changeFieldRequiredStatus(IBF_PanelGroupAddress.FIELD_REQUIRED_ADDR_DIVISION, mConfig.getBoolean("requireDivision"));
    panelAddress.changeFieldRequiredStatus(IBF_PanelGroupAddress.FIELD_REQUIRED_ADDR_TELEPHONE, mConfig.getBoolean("requireTelephone"));
    panelAddress.changeFieldRequiredStatus(IBF_PanelGroupAddress.FIELD_REQUIRED_ADDR_FAX, mConfig.getBoolean("requireFax"));
    panelAddress.changeFieldAlignment(IBF_PanelGroupAddress.FIELD_ALIGNMENT_ADDR_ORG, mConfig.getInt("alignmentName"));
    if(enableReferenceNumbers) {
      // Reference flags: FEI 1, CFN 2, Registration 4, Owner 8, DUNS 16. For example, FEI plus
      // DUNS gives 17.
      int mFieldsSelectedReference = 0;
      if(enableFEI)
        mFieldsSelectedReference++;
      if(enableCFN)
        mFieldsSelectedReference = mFieldsSelectedReference + 2;
      if(enableDUNS)
        mFieldsSelectedReference = mFieldsSelectedReference + 16;
      if(enableRegistration)
        mFieldsSelectedReference = mFieldsSelectedReference + 4;
      if(enableOwner)
        mFieldsSelectedReference = mFieldsSelectedReference + 8;
      panelReferenceNumbers = new IBF_PanelGroupReferenceNumbers(mFieldsSelectedReference,
                                                                 mEnableReferenceHeader,
                                                                 mForeground,
                                                                 mBackgroundStart,
                                                                 mBackgroundEnd);
      if(mEnableReferenceHeader) {
        // The organization label is reused in the header with one trailing colon removed. For
        // example, "Company:" gives "Reference Numbers (for the Company specified above)". A blank
        // label keeps the panel's own header text.
        String mOrgName = mConfig.getLabel("labelName").trim();
      	if(mOrgName.length() > 0) {
      	  if(mOrgName.endsWith(":"))
            mOrgName = mOrgName.substring(0, mOrgName.length() - 1);
          IBF_QuestionHeader mPanelHeader = panelReferenceNumbers.getPanelHeader();
          String mNewHeaderText = "Reference Numbers (for the " + mOrgName + " specified above)";
          mPanelHeader.setQuestionText(mNewHeaderText);
      	}
      }
      // Unlike the contact and address panels, the reference panel takes its field flags as the
      // field selector.
      panelReferenceNumbers.changeFieldRequiredStatus(IBF_PanelGroupReferenceNumbers.FIELD_FEI, mConfig.getBoolean("requireFEI"));
      panelReferenceNumbers.changeFieldRequiredStatus(IBF_PanelGroupReferenceNumbers.FIELD_CFN, mConfig.getBoolean("requireCFN"));
      panelReferenceNumbers.changeFieldRequiredStatus(IBF_PanelGroupReferenceNumbers.FIELD_DUNS, mConfig.getBoolean("requireDUNS"));
      panelReferenceNumbers.changeFieldRequiredStatus(IBF_PanelGroupReferenceNumbers.FIELD_REGISTRATION, mConfig.getBoolean("requireRegistration"));
      panelReferenceNumbers.changeFieldRequiredStatus(IBF_PanelGroupReferenceNumbers.FIELD_OWNER, mConfig.getBoolean("requireOwner"));
    }
    questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
    questionTextPanel.setRequiredAllowOverride(mConfig.getBoolean("responseRequiredOverride"));
    questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));
    questionTextPanel.setParentQuestion(this);
    setQuestionSelectedPanel(questionTextPanel);
    if(enableCopy) {
      createCopyButtons();
    }
    if(includeIndent)
      questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
    if(includeHint) {
      questionTextPanel.setHintText(mConfig.getText("hintText"));
      questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
      questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
    }
    // setEnabled clears the fields when disabled, so the stored response is loaded afterwards and
    // stays visible on a disabled question.
    setEnabled(mConfig.getBoolean("enabledStatus"));
    setRequired(mConfig.getBoolean("responseRequired"));
    setResponse(mResponse);
    buildQuestionUI(questionFactory.getQuestionContactEmailAddressUI());
  }
  
  /**
   * Returns the type of the question
   * @return Question Type for data persistence.
   */
  public String getQuestionType() {
    return "CONTACT_EMAIL_ADDRESS";
  }
  
  /**
   * Sets the parent panel for which focus scrolling will be performed. This is necessary to prevent jumping of the panel 
   * when losing focus.  Note that throughout the calls to other components the requestFocusInWindow() method is used to 
   * avoid these issues. 
   * @param aParentPanel the parent component for which focus scrolling will be performed
   */
  public void setParentPanel(IBF_Panel aParentPanel) {
    super.setParentPanel(aParentPanel);
    panelContact.setParentFocusScrollingPanel(aParentPanel);
    panelAddress.setParentFocusScrollingPanel(aParentPanel);
    if(enableReferenceNumbers)
      panelReferenceNumbers.setParentFocusScrollingPanel(aParentPanel);
  }
  
  /**
   * Indicates if the question can request focus.
   * @return always true for default implementation
   */
  public boolean canRequestFocus() {
    return true;
  }
  
  /**
   * Indicates if the question is currently focusable.
   * @return true if the question is focusable at this time
   */
  public boolean isCurrentlyFocusable() {
    // Focusability follows the contact panel alone, which setEnabled keeps in step with the other
    // panels.
    return panelContact.isDataEnabled();
  }
  
  /**
   * Sets the initial focus when the question is displayed.  The copy button has the focus if enabled, otherwise
   * the first contact information field has the focus.
   */
  public void setInitialFocus() {
    // The copy buttons exist only when copy was enabled at construction.
    if(enableCopy)
      buttonCopyContactDown.requestFocusInWindow();
    else
      panelContact.setInitialFocus();
  }

  /**
   * Allows changing of the question border.
   * @param aQuestionBorder border to use when drawing the component areas
   */
  public void setQuestionBorder(Border aQuestionBorder) {
    // Any change of border, copy status or indent rebuilds the whole UI through the question
    // factory. Setting the same value again does nothing.
    if(questionBorder != aQuestionBorder) {
      questionBorder = aQuestionBorder;
      buildQuestionUI(questionFactory.getQuestionContactEmailAddressUI());
    }
  }
  
  /**
   * Returns the question border.
   * @return border to use when drawing the component areas
   */
  public Border getQuestionBorder() {
    return questionBorder;
  }
  
  /**
   * Allows changing of the copy enabled status.
   * @param aEnableCopy true to enable copying to / from the helper dialog
   */
  public void setEnableCopy(boolean aEnableCopy) {
    if(enableCopy != aEnableCopy) {
      enableCopy = aEnableCopy;
      if(enableCopy && buttonCopyContactDown == null) {
        createCopyButtons();
      }
      buildQuestionUI(questionFactory.getQuestionContactEmailAddressUI());
    }
  }

  /**
   * Creates the copy buttons, at construction or when copying is turned on later.
   */
  private void createCopyButtons() {
    buttonCopyContactDown = new IBF_Button(new CopyFromContactAction());
    buttonCopyContactDown.setToolTipText(COPY_DOWN);
    setComponentScrollFocus(buttonCopyContactDown);
    buttonCopyContactUp = new IBF_Button(new CopyToContactAction());
    buttonCopyContactUp.setToolTipText(COPY_UP);
    setComponentScrollFocus(buttonCopyContactUp);
  }
  
  /**
   * Returns the copy enabled status.
   * @return true if the copy buttons are available
   */
  public boolean getEnableCopy() {
    return enableCopy;
  }
  
  /**
   * Returns the reference numbers enabled status.
   * @return true if the reference numbers are available
   */
  public boolean getEnableReferenceNumbers() {
    return enableReferenceNumbers;
  }
  
  /**
   * Allows changing of the inclusion of an indent to the left of the question panel.
   * @param aIncludeIndent true to include an indent panel to the left of the question panel
   */
  public void setIncludeIndent(boolean aIncludeIndent) {
    if(includeIndent != aIncludeIndent) {
      includeIndent = aIncludeIndent;
      buildQuestionUI(questionFactory.getQuestionContactEmailAddressUI());
    }
  }
  
  /**
   * Returns if the question panel should be indented.
   * @return true if the question panel will include an indent panel to the left
   */
  public boolean getIncludeIndent() {
    return includeIndent;
  }
  
  /**
   * Enables or disables the hint icon and dialog function.
   * @param aHintStatus true if the hint is enabled, otherwise false
   */
  public void setHintStatus(boolean aHintStatus) {
    questionTextPanel.setHint(aHintStatus);
  }
  
  /**
   * Returns the hint enabled status of the parent question.
   * @return true if the hint is active for this question, otherwise false
   */
  public boolean getHintStatus() {
    return questionTextPanel.getHint();
  }
  
  /**
   * Sets the hint text used by the parent question's hint dialogs. 
   * @param aHintText text for the hint dialog
   */
  public void setHintText(String aHintText) {
    questionTextPanel.setHintText(aHintText);
  }
  
  /**
   * Returns the hint text used by the parent question's hint dialogs. 
   * @return the hint text of the parent question
   */
  public String getHintText() {
    return questionTextPanel.getHintText();
  }
  
  /**
   * Sets the hint dialog text style used by the parent question's hint dialogs. 
   * @param aHintTextStyle the text style for the hint dialog
   */
  public void setHintTextStyle(int aHintTextStyle) {
    questionTextPanel.setHintTextStyle(aHintTextStyle);
  }
  
  /**
   * Returns the hint dialog text style used by the parent question's hint dialogs. 
   * @return the hint text style of the parent question
   */
  public int getHintTextStyle() {
    return questionTextPanel.getHintTextStyle();
  }
  
  /**
   * Sets the hint dialog size used by the parent question's hint dialogs. 
   * @param aHintDialogSize the size for hint dialogs
   */
  public void setHintDialogSize(int aHintDialogSize) {
    questionTextPanel.setHintDialogSize(aHintDialogSize);
  }
  
  /**
   * Returns the hint dialog size used by the parent question's hint dialogs. 
   * @return the hint dialog size of the parent question
   */
  public int getHintDialogSize() {
    return questionTextPanel.getHintDialogSize();
  }
  
  /**
   * Returns the question text panel.
   * @return question text panel
   */
  public IBF_QuestionText getQuestionTextPanel() {
    return questionTextPanel;
  }
  
  /**
   * Returns the copy from contact button.
   * @return copy from contact button
   */
  public IBF_Button getButtonCopyDown() {
    return buttonCopyContactDown;
  }
  
  /**
   * Returns the copy to contact button.
   * @return copy to contact button
   */
  public IBF_Button getButtonCopyUp() {
    return buttonCopyContactUp;
  }
  
  /**
   * Returns the indent panel when included.
   * @return the indent panel or null if not included
   */
  public IBF_QuestionIndent getQuestionIndentPanel() {
    return questionIndentPanel;
  }
  
  /**
   * Returns the contact address editor panel.
   * @return contact editor panel
   */
  public IBF_PanelGroupContact getQuestionContactPanel() {
    return panelContact;
  }
  
  /**
   * Returns the company address editor panel.
   * @return company address editor panel
   */
  public IBF_PanelGroupAddress getQuestionAddressPanel() {
    return panelAddress;
  }
  
  /**
   * Returns the reference numbers editor panel.
   * @return reference numbers editor panel
   */
  public IBF_PanelGroupReferenceNumbers getQuestionReferenceNumbersPanel() {
    return panelReferenceNumbers;
  }
  
  /**
   * Returns true if the combined contact, address and reference numbers panels data is blank, otherwise false.
   * @return true if data entered in text boxes is blank, otherwise false
   */
  public boolean isBlank() {
    // The reference panel is checked only when it exists, since it is built only when reference
    // numbers are enabled.
    boolean mIsBlank = panelContact.isDataEntryBlank() && panelAddress.isDataEntryBlank();
    if(mIsBlank && enableReferenceNumbers)
      mIsBlank = panelReferenceNumbers.isDataEntryBlank();
    return mIsBlank;
  }
  
  /**
   * Returns true if the contact, address or reference numbers panel is missing data, otherwise false.
   * @return true if data is missing from required fields
   */
  public boolean isMissing() {
    boolean mIsMissing = panelContact.isMissing() || panelAddress.isMissing();
    if(!mIsMissing && enableReferenceNumbers)
      mIsMissing = panelReferenceNumbers.isMissing();
    return mIsMissing;
  }
  
  /**
   * Clears the user entered data from the contact, address and reference numbers panels.
   */
  public void clear() {
    panelContact.clearData();
    panelAddress.clearData();
    if(enableReferenceNumbers)
      panelReferenceNumbers.clearData();
  }

  /**
   * Returns true if the question response has changed from the data model.
   * @return true if data contained on the UI has changed from the QuestionData
   */
  public boolean hasChanged() {
    // With no question data there is nothing to compare, so this reports no change. Only fields
    // enabled on this question are compared, using the same keys that loadResponseProperties
    // writes.
    if(getQuestionData() != null) {
      IBF_UtilProperties mResponse = getQuestionData().getResponse();
      String mText = mResponse.getText("titleName");
      if(!mText.equals(panelContact.getFieldTitleName().getText()))
        return true;
      mText = mResponse.getText("firstName");
      if(!mText.equals(panelContact.getFieldFirstName().getText()))
        return true;
      mText = mResponse.getText("middleName");
      if(!mText.equals(panelContact.getFieldMiddleName().getText()))
        return true;
      mText = mResponse.getText("lastName");
      if(!mText.equals(panelContact.getFieldLastName().getText()))
        return true;
      if(enableSuffixGeneration) {
        mText = mResponse.getText("suffixGenerational");
        if(!mText.equals(panelContact.getFieldSuffixGeneration().getText()))
          return true;
      }
      if(enableSuffixName) {
        mText = mResponse.getText("suffixName");
        if(!mText.equals(panelContact.getFieldSuffixName().getText()))
          return true;
      }
      if(enableContactTitle) {
        mText = mResponse.getText("occupation");
        if(!mText.equals(panelContact.getFieldOccupationTitle().getText()))
          return true;
      }
      if(enableContactEmail) {
        mText = mResponse.getText("email");
        if(!mText.equals(panelContact.getFieldEmailAddress().getText()))
          return true;
      }
      if(enableEstablishmentName) {
        mText = mResponse.getText("name");
        if(!mText.equals(panelAddress.getFieldEstablishmentName().getText()))
          return true;
      }
      if(enableDivisionName) {
        mText = mResponse.getText("division");
        if(!mText.equals(panelAddress.getFieldDivisionName().getText()))
          return true;
      }
      if(enableCountry) {
        mText = mResponse.getText("country");
        // An empty stored country is replaced by the US code for the template's country code
        // standard before comparing. This way an empty saved value matches a panel showing that
        // code.
        if(mText.length() == 0)
          mText = IBF_UtilCountryList.getUSCodeForStandard(getTemplateItem().getTemplateCountryCodeStandard());
        if(!mText.equals(panelAddress.getPanelFieldCountryName().getCountry()))
          return true;
      }
      mText = mResponse.getText("line1");
      if(!mText.equals(panelAddress.getPanelFieldLine1().getText()))
        return true;
      mText = mResponse.getText("line2");
      if(!mText.equals(panelAddress.getPanelFieldLine2().getText()))
        return true;
      mText = mResponse.getText("city");
      if(!mText.equals(panelAddress.getPanelFieldCityName().getText()))
        return true;
      mText = mResponse.getText("state");
      if(!mText.equals(panelAddress.getPanelFieldStateName().getState()))
        return true;
      mText = mResponse.getText("zipCode");
      if(!mText.equals(panelAddress.getPanelFieldZipCode().getZip()))
        return true;
      if(enableTelephone) {
        mText = mResponse.getText("telephone");
        if(!mText.equals(panelAddress.getPanelFieldTelephoneNumber().getPhone()))
          return true;
      }
      if(enableFax) {
        mText = mResponse.getText("fax");
        if(!mText.equals(panelAddress.getPanelFieldFaxNumber().getPhone()))
          return true;
      }
      if(enableReferenceNumbers) {
        if(enableFEI) {
          mText = mResponse.getText("FEI");
          if(!mText.equals(panelReferenceNumbers.getPanelFieldFEI().getText()))
            return true;
        }
        if(enableCFN) {
          mText = mResponse.getText("CFN");
          if(!mText.equals(panelReferenceNumbers.getPanelFieldCFN().getText()))
            return true;
        }
        if(enableDUNS) {
          mText = mResponse.getText("DUNS");
          if(!mText.equals(panelReferenceNumbers.getPanelFieldDUNS().getText()))
            return true;
        }
        if(enableOwner) {
          mText = mResponse.getText("owner");
          if(!mText.equals(panelReferenceNumbers.getPanelFieldOwner().getText()))
            return true;
        }
        if(enableRegistration) {
          mText = mResponse.getText("registration");
          if(!mText.equals(panelReferenceNumbers.getPanelFieldRegistration().getText()))
            return true;
        }
      }
    }
    return false;
  }

  /**
   * Saves the displayed response into the question data if it has changed.
   */
  public void save() {
    // Writing back only on change leaves the stored properties untouched when the display matches
    // them.
    if(hasChanged()) {
      IBF_UtilProperties mResponse = getQuestionData().getResponse();
      loadResponseProperties(mResponse);
    }
  }
  
  /**
   * Restores the state of the question from the question data object if it has changed.
   */
  public void refresh() {
    // Reloads the display only when it differs from the stored response, so unchanged fields are
    // not reset.
    if(hasChanged()) {
      IBF_UtilProperties mResponse = getQuestionData().getResponse();
      setResponse(mResponse);
    }
  }

  /**
   * Enables or disables the editing functionality of the question.
   * @param aEnableStatus true if the editing is enabled, otherwise false
   */
  public void setEnabled(boolean aEnableStatus) {
    // A required override forces the question disabled whatever is passed in, and disabling always
    // clears the entered data.
    boolean mNewEnabledStatus = aEnableStatus && !questionTextPanel.getRequiredOverride();
    if(enableCopy) {
      buttonCopyContactDown.setEnabled(mNewEnabledStatus);
      buttonCopyContactUp.setEnabled(mNewEnabledStatus);
    }
    panelContact.enableData(mNewEnabledStatus);
    panelAddress.enableData(mNewEnabledStatus);
    if(enableReferenceNumbers)
      panelReferenceNumbers.enableData(mNewEnabledStatus);
    if(!mNewEnabledStatus)
      clear();
  }
  
  /**
   * Returns the enabled status of the question, taken from the contact panel.
   * @return true if the editing is enabled, otherwise false
   */
  public boolean getEnabled() {
    return panelContact.isDataEnabled();
  }
  
  /**
   * Enables or disables the requirement of a response for the combined controls contained in this extension question.
   * @param aRequiredStatus true if a response is required, otherwise false
   */
  public void setRequired(boolean aRequiredStatus) {
    questionTextPanel.setRequired(aRequiredStatus);
    // Each panel is required only when the question is required and no override is set. The text
    // panel still records the requested status.
    panelContact.setRequired(aRequiredStatus && !questionTextPanel.getRequiredOverride());
    panelAddress.setRequired(aRequiredStatus && !questionTextPanel.getRequiredOverride());
    if(enableReferenceNumbers)
      panelReferenceNumbers.setRequired(aRequiredStatus && !questionTextPanel.getRequiredOverride());
  }
  
  /**
   * Returns the required response status.
   * @return true if a response is required, otherwise false
   */
  public boolean getRequired() {
    return questionTextPanel.getRequired();
  }
  
  /**
   * Allows setting whether or not this contact address question is citable.
   * @param aCitationStatus value indicating whether or not this question has been citied
   */
  public void setCitation(boolean aCitationStatus) {
    questionTextPanel.setCitation(aCitationStatus);
  }
  
  /**
   * Returns whethor or not this contact address question has been cited.
   * @return value indicating whether or not this question has been cited
   */
  public boolean getCitation() {
    return questionTextPanel.getCitation();
  }
  
  /**
   * Sets the null flavor of the question (if nullable).
   * @param aValue the NullFlavor value if needed
   */
  public void setNullFlavor(String aValue) {
    // no null flavors on this question
  }
  
  /**
   * Returns the null flavor of the question (if nullable).
   * @return the NullFlavor value if present
   */
  public String getNullFlavor() {
    // no null flavors on this question
    return "";
  }
  
  /**
   * Returns a contact address properties object describing the entered contact information.
   * @return properties for the combined contact and address information
   */
  public IBF_UtilProperties getResponse() {
    IBF_UtilProperties mResponse = new IBF_UtilProperties();
    loadResponseProperties(mResponse);
    return mResponse;
  }
  
  /**
   * Returns the question's response value.
   * @return always an empty string because there is no single string response for this question type
   */
  public String getResponseValue() {
    // this question does not have a single response value
    return "";
  }
  
  /**
   * Returns the null flavor of the question (if nullable).
   * @return the NullFlavor value if present
   */
  public String getResponseNullFlavor() {
    // no null flavors on this question
    return getNullFlavor();
  }
  
  /**
   * Loads the UI display components of this question from the response passed in.
   * @param aResponse the values for the question to load in property form
   */
  public void setResponse(IBF_UtilProperties aResponse) {
    panelContact.getFieldTitleName().setText(aResponse.getText("titleName"));
    panelContact.getFieldFirstName().setText(aResponse.getText("firstName"));
    panelContact.getFieldMiddleName().setText(aResponse.getText("middleName"));
    panelContact.getFieldLastName().setText(aResponse.getText("lastName"));
    if(enableSuffixGeneration)
      panelContact.getFieldSuffixGeneration().setText(aResponse.getText("suffixGenerational"));
    if(enableSuffixName)
      panelContact.getFieldSuffixName().setText(aResponse.getText("suffixName"));
    if(enableContactTitle)
      panelContact.getFieldOccupationTitle().setText(aResponse.getText("occupation"));
    if(enableContactEmail)
      panelContact.getFieldEmailAddress().setText(aResponse.getText("email"));
    // Fields disabled on this question are left unset in the item, so stored values for them are
    // not shown.
    IBF_AddressItem mAddressItem = new IBF_AddressItem();
    if(enableEstablishmentName)
      mAddressItem.setEstablishmentName(aResponse.getText("name"));
    if(enableDivisionName)
      mAddressItem.setDivisionName(aResponse.getText("division"));
    if(enableCountry)
      mAddressItem.setCountryName(aResponse.getText("country"));
    mAddressItem.setLine1(aResponse.getText("line1"));
    mAddressItem.setLine2(aResponse.getText("line2"));
    mAddressItem.setCityName(aResponse.getText("city"));
    mAddressItem.setStateName(aResponse.getText("state"));
    mAddressItem.setZipCode(aResponse.getText("zipCode"));
    if(enableTelephone)
      mAddressItem.setTelephoneNumber(aResponse.getText("telephone"));
    if(enableFax)
      mAddressItem.setFaxNumber(aResponse.getText("fax"));
    if(enableReferenceNumbers) {
      IBF_ReferenceNumbersItem mReferenceNumbersItem = new IBF_ReferenceNumbersItem();
      if(enableFEI)
        mReferenceNumbersItem.setFEI(aResponse.getText("FEI"));
      if(enableCFN)
        mReferenceNumbersItem.setCFN(aResponse.getText("CFN"));
      if(enableDUNS)
        mReferenceNumbersItem.setDUNS(aResponse.getText("DUNS"));
      if(enableOwner)
        mReferenceNumbersItem.setOwner(aResponse.getText("owner"));
      if(enableRegistration)
        mReferenceNumbersItem.setRegistration(aResponse.getText("registration"));
      panelReferenceNumbers.loadDataEntryFromItem(mReferenceNumbersItem);
    }
    panelAddress.loadDataEntryFromItem(mAddressItem);
  }
  
  /**
   * Sets the string response of the question.
   * @param aResponse String just entered
   */
  public void setResponseValue(String aResponse) {
    // this question does not have a single response value
  }
  
  /**
   * Allows changing of a specific question property.
   * @param aPropertyNameChange the question property description
   * @param aPropertyValueChange the new property value
   */
  public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange) {
    if(aPropertyNameChange.equalsIgnoreCase("questionText"))
      questionTextPanel.setQuestionText(aPropertyValueChange);
    else if(aPropertyNameChange.equalsIgnoreCase("responseRequired"))
      setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
    else if(aPropertyNameChange.equalsIgnoreCase("enabledStatus")) {
      setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
      // A question that ends up disabled is also made not required, so it cannot demand input the
      // user cannot enter.
      if(!getEnabled())
        setRequired(false);
    }
    else if(aPropertyNameChange.equalsIgnoreCase("hintInclude"))
      questionTextPanel.setHint(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
    else if(aPropertyNameChange.equalsIgnoreCase("hintText"))
      questionTextPanel.setHintText(aPropertyValueChange);
    else if(aPropertyNameChange.equalsIgnoreCase("hintDialogSize"))
      questionTextPanel.setHintDialogSize(IBF_UtilStr.StringToInt(aPropertyValueChange));
    else if(aPropertyNameChange.equalsIgnoreCase("hintTextStyle"))
      questionTextPanel.setHintTextStyle(IBF_UtilStr.StringToInt(aPropertyValueChange));
    else if(aPropertyNameChange.equalsIgnoreCase("colorForeground"))
      questionTextPanel.setForeground(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
    else if(aPropertyNameChange.equalsIgnoreCase("colorBackgroundStart")) {
      questionTextPanel.setColorStart(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
      panelContact.setColorStart(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
      panelAddress.setColorStart(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
      if(enableReferenceNumbers)
        panelReferenceNumbers.setColorStart(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
    }
    else if(aPropertyNameChange.equalsIgnoreCase("colorBackgroundEnd")) {
      questionTextPanel.setColorEnd(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
      panelContact.setColorEnd(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
      panelAddress.setColorEnd(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
      if(enableReferenceNumbers)
        panelReferenceNumbers.setColorEnd(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
    }
  }
  
  /**
   * Loads the response properties for the combined question.
   * @param aResponse the container for properties contained by the fields of this question
   */
  private void loadResponseProperties(IBF_UtilProperties aResponse) {
    aResponse.setText("titleName", panelContact.getFieldTitleName().getText().trim());
    aResponse.setText("firstName", panelContact.getFieldFirstName().getText().trim());
    aResponse.setText("middleName", panelContact.getFieldMiddleName().getText().trim());
    aResponse.setText("lastName", panelContact.getFieldLastName().getText().trim());
    if(enableSuffixGeneration)
      aResponse.setText("suffixGenerational", panelContact.getFieldSuffixGeneration().getText().trim());
    if(enableSuffixName)
      aResponse.setText("suffixName", panelContact.getFieldSuffixName().getText().trim());
    if(enableContactTitle)
      aResponse.setText("occupation", panelContact.getFieldOccupationTitle().getText().trim());
    if(enableContactEmail)
      aResponse.setText("email", panelContact.getFieldEmailAddress().getText().trim());
    if(enableEstablishmentName)
      aResponse.setText("name", panelAddress.getFieldEstablishmentName().getText().trim());
    if(enableDivisionName)
      aResponse.setText("division", panelAddress.getFieldDivisionName().getText().trim());
    if(enableCountry) {
      // The country is saved empty whenever the whole address panel is blank, so a country shown
      // on its own is not stored as a response.
      if(panelAddress.isDataEntryBlank())
        aResponse.setText("country", "");
      else
        aResponse.setText("country", panelAddress.getPanelFieldCountryName().getCountry().trim());
    }
    aResponse.setText("line1", panelAddress.getPanelFieldLine1().getText().trim());
    aResponse.setText("line2", panelAddress.getPanelFieldLine2().getText().trim());
    aResponse.setText("city", panelAddress.getPanelFieldCityName().getText().trim());
    aResponse.setText("state", panelAddress.getPanelFieldStateName().getState().trim());
    aResponse.setText("zipCode", panelAddress.getPanelFieldZipCode().getZip().trim());
    if(enableTelephone)
      aResponse.setText("telephone", panelAddress.getPanelFieldTelephoneNumber().getPhone().trim());
    if(enableFax)
      aResponse.setText("fax", panelAddress.getPanelFieldFaxNumber().getPhone().trim());
    if(enableReferenceNumbers) {
      // Reference numbers are stored untrimmed, unlike every other field. hasChanged compares them
      // untrimmed as well, so the two stay consistent.
      if(enableFEI)
        aResponse.setText("FEI", panelReferenceNumbers.getPanelFieldFEI().getText());
      if(enableCFN)
        aResponse.setText("CFN", panelReferenceNumbers.getPanelFieldCFN().getText());
      if(enableDUNS)
        aResponse.setText("DUNS", panelReferenceNumbers.getPanelFieldDUNS().getText());
      if(enableOwner)
        aResponse.setText("owner", panelReferenceNumbers.getPanelFieldOwner().getText());
      if(enableRegistration)
        aResponse.setText("registration", panelReferenceNumbers.getPanelFieldRegistration().getText());
    }
  }
    
  /**
   * The application of copying from the address book.
   */
  public class CopyFromContactAction extends AbstractAction  {
    /**
     * The contact view and the error message type are passed through unchanged to the dialog
     * classes.
     */
    public void actionPerformed(ActionEvent event) {
      IBF_GUI mGUI = IBF_GUI.getInstance();
      IBF_Main mAppFrame = mGUI.getAppWindow();
      IBF_DialogOrganizationContactBook mDialog = new IBF_DialogOrganizationContactBook(mAppFrame, true, IBF_DialogOrganizationContactBook.OPTION_TYPE_CONTACT);
      mDialog.showAppDialog();
      if(mDialog.getLastAction().equalsIgnoreCase("ActionSelect")) {
        IBF_AB_ContactItem mContactItem = mDialog.getSelectedContact();
        if(mContactItem == null) {
          String mWarningMessage = "No contact was selected, or a contact does not exist for the " +
                                   "organization selected in the address book.  Nothing was imported " + 
                                   "from the address book.";
          IBF_DialogMessage mErrorDialog = new IBF_DialogMessage(mAppFrame,
                                                                 IBF_DialogMessage.MESSAGE_ERROR,
                                                                 mWarningMessage);
          mErrorDialog.showAppDialog();
          return;
        }
        // The company is taken from the selected contact's owning entry and is used below for
        // addresses, names and reference numbers.
        IBF_AB_CompanyItem mCompanyItem = (IBF_AB_CompanyItem)mContactItem.getOwningBookEntry();
        System.out.println("Company Item is null: " + (mCompanyItem == null));
        // Confirmation is asked only when the contact or address panel has data. Reference numbers
        // alone do not trigger it, even though they are overwritten too.
        boolean mDataExists = !panelContact.isDataEntryBlank() || !panelAddress.isDataEntryBlank();
        boolean mAcceptChange = true;
        if(mDataExists) {
          String mConfirmationMessage = "Copying the contact will result in the overwriting of existing data.\n\nDo you want to continue?";
          IBF_DialogMessage mConfirmationDialog = new IBF_DialogMessage(mAppFrame,
                                                                        IBF_DialogMessage.MESSAGE_CONFIRMATION,
                                                                        mConfirmationMessage);
          mConfirmationDialog.showAppDialog();
          if(!mConfirmationDialog.getLastAction().equalsIgnoreCase("ActionYes"))
            mAcceptChange = false;
          mConfirmationDialog.dispose();
        }
        if(mAcceptChange) {
          boolean mAcceptCopy = true;
          // get Address items
          IBF_AddressItem mPhysicalAddress = mCompanyItem.getLegacyPhysicalAddressItem();
          IBF_AddressItem mMailingAddress = mCompanyItem.getLegacyMailingAddressItem();
          IBF_AddressItem mAddressToCopy = mPhysicalAddress;
          // The address with a first line is chosen when only one has one. When both do, the user
          // picks, with Physical preselected. When neither has a first line, the physical address
          // is loaded.
          if(mPhysicalAddress.getLine1().length() > 0 && mMailingAddress.getLine1().length() == 0)
            mAddressToCopy = mPhysicalAddress;
          else if(mMailingAddress.getLine1().length() > 0 && mPhysicalAddress.getLine1().length() == 0)
            mAddressToCopy = mMailingAddress;
          else if(mMailingAddress.getLine1().length() > 0 && mPhysicalAddress.getLine1().length() > 0) {
            // put up selection dialog to choose one
            IBF_OptionSet mAddressOptions = new IBF_OptionSet("0", "", false);
            mAddressOptions.add(new IBF_OptionItem("P", "Physical Location"));
            mAddressOptions.add(new IBF_OptionItem("M", "Mailing Location"));
            IBF_DialogRadioGroupSelect mRadioDialog = new IBF_DialogRadioGroupSelect(mAppFrame,
                                                                                     "Address Copy Options",
                                                                                     "Select the address to copy (address information exists for both)",
                                                                                     mAddressOptions,
                                                                                     IBF_QuestionRadioGroup.ALIGN_BELOW,
                                                                                     -1,
                                                                                     40);
            mRadioDialog.setCode("P");
            mRadioDialog.showAppDialog();
            // Closing the choice dialog without OK cancels the whole copy, including the contact
            // fields.
            mAcceptCopy = false;
            if(mRadioDialog.getLastAction().equalsIgnoreCase("ActionOK")) {
              mAcceptCopy = true;
              if(mRadioDialog.getCode().equalsIgnoreCase("P"))
                mAddressToCopy = mPhysicalAddress;
              else  
                mAddressToCopy = mMailingAddress;
            }
            mRadioDialog.dispose();
          }
          if(mAcceptCopy) {
            panelContact.loadDataEntryFromContactItem(mContactItem);
            panelAddress.loadDataEntryFromItem(mAddressToCopy);
            if(enableEstablishmentName)
              panelAddress.getFieldEstablishmentName().setText(mCompanyItem.getCompanyName());
            if(enableDivisionName)
              panelAddress.getFieldDivisionName().setText(mCompanyItem.getDivisionName());
            if(enableReferenceNumbers)
              panelReferenceNumbers.loadDataEntryFromItem(mCompanyItem.getAllReferenceNumbers());
          }
        }
      }
      // This is reached whenever the warning at the missing-contact branch was not shown,
      // including when the user cancels the address book dialog.
      mDialog.dispose();
    }
  }

  /**
   * The application of copying to the address book.
   */
  public class CopyToContactAction extends AbstractAction {
    public void actionPerformed(ActionEvent event) {
    IBF_GUI mGUI = IBF_GUI.getInstance();
      IBF_Main mAppFrame = mGUI.getAppWindow();
      IBF_AddressBookManager mAddrMgr = IBF_AddressBookManager.getInstance();
      IBF_DialogMessage mConfirmDialog;
      String mConfirmMessage = "Copy the Contact Information from the selected response " +
                               "to the Contact Address Book?";
      mConfirmDialog = new IBF_DialogMessage(mAppFrame, 
                                             IBF_DialogMessage.MESSAGE_CONFIRMATION,
                                             mConfirmMessage);
      mConfirmDialog.setButtonOption(6);
      mConfirmDialog.showAppDialog();
      if(mConfirmDialog.getLastAction().equalsIgnoreCase("ActionYes")) {
        String mCompanyName = "";
        // The establishment field is only checked when the panel provides one. A blank or missing
        // company name stops the copy, because contacts are filed under a company.
        if(panelAddress.getFieldEstablishmentName() != null)
          mCompanyName = panelAddress.getFieldEstablishmentName().getText();
        if(StringUtils.isBlank(mCompanyName)){
          String mWarningText = "To add the contact, please enter the establishment/company name";
          mConfirmDialog = new IBF_DialogMessage(mAppFrame, 
                                                 IBF_DialogMessage.MESSAGE_WARNING, 
                                                 mWarningText);
          mConfirmDialog.setButtonOption(8);
          mConfirmDialog.showAppDialog();
          return;
        } else {
          String mContactName = IBF_UtilStrFormat.buildFullNameLastFirst(panelContact.getFieldFirstName().getText(),
                                                                         panelContact.getFieldMiddleName().getText(),
                                                                         panelContact.getFieldLastName().getText());
          // Existing contacts are matched on first, middle and last name only. The company is not
          // part of the match.
          IBF_AB_ContactItem mNewContactItem = mAddrMgr.getContactByFullName(panelContact.getFieldFirstName().getText(),
                                                                             panelContact.getFieldMiddleName().getText(),
                                                                             panelContact.getFieldLastName().getText());
          boolean mContinue = true;
          boolean mExistingCompany = false;
          if(mNewContactItem != null) {
            mConfirmMessage = "Add the information as a New contact or Replace the information " +
                              "in the existing contact?";
            String mWarningText = "The Contact: \'" + mContactName + "\' already exists in the " +
                                  "Contact Address Book. Choosing to replace the contact may " +
                                  "result in loss of data entered onto the current form.";
            mConfirmDialog = new IBF_DialogMessage(mAppFrame, 
                                                   IBF_DialogMessage.MESSAGE_CONFIRMATION, 
                                                   mConfirmMessage,
                                                   mWarningText);
            // Closing the dialog without Add New or Replace cancels the copy, as Cancel does.
            mConfirmDialog.setButtonOption(98320);
            mConfirmDialog.showAppDialog();
            if(mConfirmDialog.getLastAction().equalsIgnoreCase("ActionAddNew")) {
              // Add New always makes a new company with a fresh GUID code, even when one with the
              // same name exists. That company is not flagged as existing, so it receives the
              // form's address below.
              IBF_AB_CompanyItem mCompany = new IBF_AB_CompanyItem();
              mCompany.setCode(new IBF_UtilGUID().toString());
              mNewContactItem = new IBF_AB_ContactItem();
              mNewContactItem.setCode(new IBF_UtilGUID().toString());
              mNewContactItem.setOwningBookEntry(mCompany);
              mCompany.getContactList().add(mNewContactItem);
              mAddrMgr.addCompany(mCompany);
            }
            else if(mConfirmDialog.getLastAction().equalsIgnoreCase("ActionReplace")) {
              mNewContactItem.clear();
              IBF_AB_CompanyItem mCompany = (IBF_AB_CompanyItem)mNewContactItem.getOwningBookEntry();
              // Company names are compared ignoring whitespace and case. For example, "Acme  Inc"
              // matches "acme inc", and then the contact stays with its current company.
              String mNormalizedCompanyName = StringUtils.deleteWhitespace(mCompany.getCompanyName());
              String mNormalizedFormData = StringUtils.deleteWhitespace(mCompanyName);
              if(!StringUtils.equalsIgnoreCase(mNormalizedCompanyName,mNormalizedFormData)){
                 IBF_AB_CompanyItem mCompanyItem = mAddrMgr.getCompanyByName(mCompanyName);
                 if(mCompanyItem != null) {
                   mExistingCompany = true;
                   IBF_AB_CompanyItem mCurrentCompany = (IBF_AB_CompanyItem)mNewContactItem.getOwningBookEntry();
                   // The contact is removed from its old company before it is attached to another
                   // one, so it is never listed under two companies.
                   mCurrentCompany.getContactList().remove(mNewContactItem);
                   mNewContactItem.setOwningBookEntry(mCompanyItem);
                   mCompanyItem.getContactList().add(mNewContactItem);
                 } else {
                   IBF_AB_CompanyItem mCurrentCompany = (IBF_AB_CompanyItem)mNewContactItem.getOwningBookEntry();
                   mCurrentCompany.getContactList().remove(mNewContactItem);
                   mCompanyItem = new IBF_AB_CompanyItem();
                   mCompanyItem.setCode(new IBF_UtilGUID().toString());
                   mCompanyItem.getContactList().add(mNewContactItem);
                   mNewContactItem.setOwningBookEntry(mCompanyItem);
                   mAddrMgr.addCompany(mCompanyItem);
                 }
              }
            }
            else
              mContinue = false;
          } else {
            // A contact not found by name is attached to the company with the form's name when one
            // exists. Otherwise it goes to a new company with a GUID code.
            mNewContactItem = new IBF_AB_ContactItem();
            mNewContactItem.setCode(new IBF_UtilGUID().toString());
            IBF_AB_CompanyItem mCompany = mAddrMgr.getCompanyByName(mCompanyName);
            if(mCompany != null) {
              mExistingCompany = true;
              mNewContactItem.setOwningBookEntry(mCompany);
              mCompany.getContactList().add(mNewContactItem);
            } else {
              IBF_AB_CompanyItem mNewCompany = new IBF_AB_CompanyItem();
              mNewCompany.setCode(new IBF_UtilGUID().toString());
              mNewContactItem.setOwningBookEntry(mNewCompany);
              mNewCompany.getContactList().add(mNewContactItem);
              mAddrMgr.addCompany(mNewCompany);
            }
          }
          if(mContinue){
            IBF_AB_CompanyItem mCompanyItem = (IBF_AB_CompanyItem)mNewContactItem.getOwningBookEntry();
            panelContact.saveDataEntryToContactItem(mNewContactItem);
            // An existing company's address and reference numbers are never overwritten. Instead
            // the form is reloaded from that company's physical address and reference numbers.
            if(!mExistingCompany) {
              panelAddress.saveDataEntryToCompanyItem(mCompanyItem);
              if(panelAddress.getFieldEstablishmentName() != null)
                mCompanyItem.setCompanyName(panelAddress.getFieldEstablishmentName().getText());
              if(panelAddress.getFieldDivisionName() != null)
                mCompanyItem.setDivisionName(panelAddress.getFieldDivisionName().getText());
              if(enableReferenceNumbers)
                panelReferenceNumbers.saveDataEntryToCompanyItem(mCompanyItem);
            }
            else {
              panelAddress.loadDataEntryFromItem(mCompanyItem.getLegacyPhysicalAddressItem());
              if(enableReferenceNumbers)
                panelReferenceNumbers.loadDataEntryFromItem(mCompanyItem.getAllReferenceNumbers());
            }
            // Persists every change made above in one save, and only when the copy was not
            // cancelled.
            mAddrMgr.saveAddressBook();
            IBF_DialogMessage mMessageDialog = new IBF_DialogMessage(mAppFrame, 
                                                                     IBF_DialogMessage.MESSAGE_INFORMATION, 
                                                                     "Contact information successfully copied to the Contact Address book");
            mMessageDialog.showAppDialog();
          }
        }
      }
    }
  }
}
