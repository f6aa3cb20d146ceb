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
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AB_PhoneItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AddressBookManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ChangeLogManager;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogOrganizationContactBook;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelGroupAddress;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelGroupReferenceNumbers;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.border.Border;

/**
 * Define a data entry panel to support the IBF_QuestionEstablishmentAddress question.
 * 
 *
 * Purpose:  The IBF_QuestionEstablishmentAddress class defines a data entry
 * panel to support the IBF_QuestionEstablishmentAddress question for
 * collecting an address. This panel consists of a question text panel,
 * a name field, a division name, email, address panel, and an
 * optional reference numbers panel.
 * 
 */

public class IBF_QuestionEstablishmentAddress extends IBF_Question
implements IBF_QuestionDataEntryInterface {

    /**
     * Constant used to indicate including division name field.
     */
    public static final int FIELD_DIVISION_NAME = 1;

    /**
     * Constant used to indicate including email field.
     */
    public static final int FIELD_EMAIL_ADDRESS = 2;

    /**
     * Constant used to indicate including division and email address fields.
     */
    public static final int FIELD_ALL = 0x0003;

     /** String used to indicate the division name field. */
    public static final String LABEL_DIVISION_NAME = "Division Name:";

    /**
     * String used to indicate the email address field.
     */
    public static final String LABEL_EMAIL_ADDRESS = "Email:";

    /**
     * Tooltip for the button displaying a down arrow.
     */
    public static final String COPY_DOWN = "Copy from Address Book";

    /**
     * Tooltip for the button displaying an up arrow.
     */
    public static final String COPY_UP = "Copy to Address Book";

    // Data Entry Components for IBF_QuestionEstablishmentAddress question
    private IBF_QuestionText questionTextPanel;
    private IBF_QuestionIndent questionIndentPanel;
    private Border questionBorder;
    private IBF_QuestionTextField panelFieldEstablishmentName;
    private IBF_QuestionTextField panelFieldDivisionName;
    private IBF_QuestionTextField panelFieldEmailAddress;
    private IBF_PanelGroupAddress panelAddress;
    private IBF_PanelGroupReferenceNumbers panelReferenceNumbers;
    private IBF_Button buttonCopyContactDown;
    private IBF_Button buttonCopyContactUp;
    private int establishmentFieldsSelected;
    private int addressFieldsSelected;
    private boolean enableCopy;
    private boolean enableDivisionName;
    private boolean enableEmail;
    private boolean enableCountry;
    private boolean enableReferenceNumbers;
    private boolean enableFEI;
    private boolean enableCFN;
    private boolean enableDUNS;
    private boolean enableRegistration;
    private boolean enableOwner;
    private boolean enableTelephone;
    private boolean enableFax;
    private boolean includeIndent;
    private boolean includeHint;

    private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());

    /**
     * Default constructor: Constructs a Establishment Address question with
     * default settings: division name and email fields, all address
     * fields, no copy buttons, and no indent.
     */
    public IBF_QuestionEstablishmentAddress() {
        // The value 127 sets every address mask bit from 1 through 64, so all address fields and
        // headers are included.
        this("", null, FIELD_ALL, 127, false, false);
    }

    /**
     * Constructs an Establishment Address question with the specified text,
     * establishment fields, and address fields
     * selected; no copy buttons and no indent.
     * 
     * @param aQuestionText
     *            a string that specifies the question text
     * @param aQuestionBorder
     *            the border dimensions for the alternate row background effect
     * @param aEstablishmentFieldsSelected
     *            and integer that specifies the establishment fields included
     * @param aAddressFieldsSelected
     *            and integer that specifies the address fields included
     */
    public IBF_QuestionEstablishmentAddress(String aQuestionText, Border aQuestionBorder,
            int aEstablishmentFieldsSelected, int aAddressFieldsSelected) {
        this(aQuestionText, aQuestionBorder, aEstablishmentFieldsSelected, aAddressFieldsSelected, false, false);
    }

    /**
     * Constructs an Establishment Address question with the specified text,
     * establishment fields, and address fields
     * selected; optional copy buttons and no indent.
     * 
     * @param aQuestionText
     *            a string that specifies the question text
     * @param aQuestionBorder
     *            the border dimensions for the alternate row background effect
     * @param aEstablishmentFieldsSelected
     *            and integer that specifies the establishment fields included
     * @param aAddressFieldsSelected
     *            and integer that specifies the address fields included
     * @param aEnableCopy
     *            a boolean that specifies whether to include copy buttons
     */
    public IBF_QuestionEstablishmentAddress(String aQuestionText, Border aQuestionBorder,
            int aEstablishmentFieldsSelected, int aAddressFieldsSelected, boolean aEnableCopy) {
        this(aQuestionText, aQuestionBorder, aEstablishmentFieldsSelected, aAddressFieldsSelected, aEnableCopy, false);
    }

    /**
     * Constructs an Establishment Address question with the specified text,
     * establishment fields, and address fields
     * selected; include optional copy buttons and indent.
     * 
     * @param aQuestionText
     *            a string that specifies the question text
     * @param aQuestionBorder
     *            the border dimensions for the alternate row background effect
     * @param aEstablishmentFieldsSelected
     *            and integer that specifies the establishment fields included
     * @param aAddressFieldsSelected
     *            and integer that specifies the address fields included
     * @param aEnableCopy
     *            a boolean that specifies whether to include copy buttons
     * @param aIncludeIndent
     *            a boolean that specifies whether to include an indent
     */
    public IBF_QuestionEstablishmentAddress(String aQuestionText, Border aQuestionBorder,
            int aEstablishmentFieldsSelected, int aAddressFieldsSelected, boolean aEnableCopy, boolean aIncludeIndent) {

        // Initialize question properties
        super();
        LOGGER.info("In IBF_QuestionEstablishmentAddress1");

        questionBorder = aQuestionBorder;

        establishmentFieldsSelected = aEstablishmentFieldsSelected;
        addressFieldsSelected = aAddressFieldsSelected;
        enableCopy = aEnableCopy;
        enableDivisionName = ((establishmentFieldsSelected & FIELD_DIVISION_NAME) != 0);
        enableEmail = ((establishmentFieldsSelected & FIELD_EMAIL_ADDRESS) != 0);
        // Address field flags: 1 country, 8 telephone, 0x10 fax
        enableCountry = ((addressFieldsSelected & 1) != 0);
        enableTelephone = ((addressFieldsSelected & 8) != 0);
        enableFax = ((addressFieldsSelected & 0x10) != 0);
        includeIndent = aIncludeIndent;

        // Initialize copy buttons, if used
        if (enableCopy) {
            createCopyButtons();
        }

        // Initialize question text panel
        questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder);
        setQuestionSelectedPanel(questionTextPanel);

        // Initialize locally used fields
        IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();

        // Initialize name field
        panelFieldEstablishmentName = new IBF_QuestionTextField(
                mAppProperties.getText("label_establishment") + " Name:", IBF_UtilGUI.getQuestionBorder(),
                IBF_QuestionTextField.ALIGN_SIDE, 30);
        panelFieldEstablishmentName.getFieldText().setMaxLength(50);

        // Initialize division name and email address if included
        if (enableDivisionName) {
            panelFieldDivisionName = new IBF_QuestionTextField(LABEL_DIVISION_NAME, IBF_UtilGUI.getQuestionBorder(),
                    IBF_QuestionTextField.ALIGN_SIDE, 30);
            panelFieldDivisionName.getFieldText().setMaxLength(50);
        }
        if (enableEmail) {
            panelFieldEmailAddress = new IBF_QuestionTextField(LABEL_EMAIL_ADDRESS, IBF_UtilGUI.getQuestionBorder(),
                    IBF_QuestionTextField.ALIGN_SIDE, 30);
            panelFieldEmailAddress.getFieldText().setMaxLength(50);
        }

        // Initialize address panel
        panelAddress = new IBF_PanelGroupAddress(addressFieldsSelected);

        // Initialize indent panel, if included
        if (includeIndent) {
            questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
        }

        buildQuestionUI(questionFactory.getQuestionEstablishmentAddressUI());
    }

    /**
     * Constructs an Establishment Address question based on data stored in the
     * specified data: including the question text and all properties. The
     * response data is loaded into the data entry panel but is not saved in the
     * response object until the question data save method is called.
     * 
     * @param aQuestionData
     *            the xml data for the question
     */
    public IBF_QuestionEstablishmentAddress(IBF_QuestionData aQuestionData) {

        // Initialize question properties
        super();
        setQuestionData(aQuestionData);
        LOGGER.info("In IBF_QuestionEstablishmentAddress2");

        // Set reference for the question data
        IBF_UtilProperties mConfig = aQuestionData.getConfig();
        IBF_UtilProperties mResponse = aQuestionData.getResponse();
        IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
        questionBorder = IBF_UtilGUI.getQuestionBorder();

        // Define question configuration
        includeIndent = mConfig.getBoolean("indentInclude");
        includeHint = mConfig.getBoolean("hintInclude");
        enableCopy = mConfig.getBoolean("enableEditorDialog");
        enableDivisionName = mConfig.getBoolean("enableDivision");
        enableEmail = mConfig.getBoolean("enableEmail");
        enableCountry = mConfig.getBoolean("enableCountry");
        enableTelephone = mConfig.getBoolean("enableTelephone");
        enableFax = mConfig.getBoolean("enableFax");
        enableReferenceNumbers = mConfig.getBoolean("enableReferenceNumbers");
        enableFEI = mConfig.getBoolean("enableFEI");
        enableCFN = mConfig.getBoolean("enableCFN");
        enableDUNS = mConfig.getBoolean("enableDUNS");
        enableRegistration = mConfig.getBoolean("enableRegistration");
        enableOwner = mConfig.getBoolean("enableOwner");
        // The result of this call is discarded, so the contact header setting has no effect on
        // this question.
        mConfig.getBoolean("contactHeaderInclude");
        boolean mEnableAddressHeader = mConfig.getBoolean("addressHeaderInclude");
        boolean mEnableReferenceHeader = mConfig.getBoolean("referenceHeaderInclude");
        boolean mEnablePhoneHeader = mConfig.getBoolean("phoneHeaderInclude");

        // Address fields selected
        addressFieldsSelected = 0;
        if (mEnableAddressHeader) {
            addressFieldsSelected += 32;
        }
        if (enableCountry) {
            addressFieldsSelected += 1;
        }
        if (mEnablePhoneHeader) {
            addressFieldsSelected += 64;
        }
        if (enableTelephone) {
            addressFieldsSelected += 8;
        }
        if (enableFax) {
            addressFieldsSelected += 16;
        }

        // Initialize custom color or hint if used
        Color mForeground = null;
        Color mBackgroundStart = null;
        Color mBackgroundEnd = null;
        boolean mColorCustom = mConfig.getBoolean("colorCustom");
        String mColorForeground = mConfig.getText("colorForeground");
        String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
        String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");
        // Custom colours apply only when the flag is set and all three strings are exactly 9
        // characters, read as three 3-digit parts; for example "255128000" gives red 255, green
        // 128, blue 0. If any string has another length, all three colours stay null and the
        // panels use their defaults.
        if (mColorCustom && (mColorBackgroundStart.length() == 9) && (mColorBackgroundEnd.length() == 9)
                && (mColorForeground.length() == 9)) {
            mForeground = new Color(IBF_UtilStr.StringToInt(mColorForeground.substring(0, 3)),
                    IBF_UtilStr.StringToInt(mColorForeground.substring(3, 6)),
                    IBF_UtilStr.StringToInt(mColorForeground.substring(6, 9)));
            mBackgroundStart = new Color(IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0, 3)),
                    IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3, 6)),
                    IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(6, 9)));
            mBackgroundEnd = new Color(IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0, 3)),
                    IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3, 6)),
                    IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6, 9)));
        } // if customized colors used

        // Initialize question text panel
        questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), questionBorder,
                mConfig.getBoolean("responseRequired"), false, includeHint, false, mForeground, mBackgroundStart,
                mBackgroundEnd);
        questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
        questionTextPanel.setRequiredAllowOverride(mConfig.getBoolean("responseRequiredOverride"));
        questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));
        questionTextPanel.setParentQuestion(this);

        // Initialize address panel
        panelAddress = new IBF_PanelGroupAddress(addressFieldsSelected, mForeground, mBackgroundStart, mBackgroundEnd);

        // Initialize establishment name field
        panelFieldEstablishmentName = new IBF_QuestionTextField(mConfig.getLabel("labelName"),
                IBF_UtilGUI.getQuestionBorder(), IBF_QuestionTextField.ALIGN_SIDE, 30, false, false, mForeground,
                mBackgroundStart, mBackgroundEnd);
        panelFieldEstablishmentName.getFieldText().setMaxLength(mConfig.getInt("lengthName"));
        panelFieldEstablishmentName.setResponseAlignment(mConfig.getInt("alignmentName"));
        if (enableDivisionName) {
            panelFieldDivisionName = new IBF_QuestionTextField(mConfig.getLabel("labelDivision"),
                    IBF_UtilGUI.getQuestionBorder(), IBF_QuestionTextField.ALIGN_SIDE, 30, false, false,
                    mForeground, mBackgroundStart, mBackgroundEnd);
            panelFieldDivisionName.getFieldText().setMaxLength(mConfig.getInt("lengthDivision"));
        }
        if (enableEmail) {
            panelFieldEmailAddress = new IBF_QuestionTextField(mAppProperties.getLabel("label_contact_email"),
                    IBF_UtilGUI.getQuestionBorder(), IBF_QuestionTextField.ALIGN_SIDE, 30, false, false,
                    mForeground, mBackgroundStart, mBackgroundEnd);
            panelFieldEmailAddress.getFieldText().setMaxLength(mConfig.getInt("lengthEmail"));
        }

        // Initialize question configuration
        panelAddress.changeFieldLength(IBF_PanelGroupAddress.FIELD_LENGTH_ADDR_STREET1, mConfig.getInt("lengthAddressLine1"));
        panelAddress.changeFieldLength(IBF_PanelGroupAddress.FIELD_LENGTH_ADDR_STREET2, mConfig.getInt("lengthAddressLine2"));
        panelAddress.changeFieldLength(IBF_PanelGroupAddress.FIELD_LENGTH_ADDR_CITY, mConfig.getInt("lengthCity"));
        panelAddress.changeFieldLength(IBF_PanelGroupAddress.FIELD_LENGTH_ADDR_PROVINCE, mConfig.getInt("lengthProvince"));
        panelAddress.changeFieldRequiredStatus(IBF_PanelGroupAddress.FIELD_REQUIRED_ADDR_TELEPHONE, mConfig.getBoolean("requireTelephone"));
        panelAddress.changeFieldRequiredStatus(IBF_PanelGroupAddress.FIELD_REQUIRED_ADDR_FAX, mConfig.getBoolean("requireFax"));

        // Define parent panel for question panel
        questionTextPanel.setParentQuestion(this);

        // Initialize reference numbers panel
        if (enableReferenceNumbers) {

            // Reference number fields included
            int mFieldsSelectedReference = 0;
            if (enableFEI) {
                mFieldsSelectedReference += 1;
            }
            if (enableCFN) {
                mFieldsSelectedReference += 2;
            }
            if (enableDUNS) {
                mFieldsSelectedReference += 16;
            }
            if (enableRegistration) {
                mFieldsSelectedReference += 4;
            }
            if (enableOwner) {
                mFieldsSelectedReference += 8;
            }

            // Reference panel is initialized
            panelReferenceNumbers = new IBF_PanelGroupReferenceNumbers(mFieldsSelectedReference, mEnableReferenceHeader,
                    mForeground, mBackgroundStart, mBackgroundEnd);

            // Modify reference panel header if included
            if (mEnableReferenceHeader) {
                // The header gets the name label with any trailing colon removed. For example,
                // "Facility:" gives "Reference Numbers (for the Facility specified above)". If the
                // label is blank, the panel's default header stays.
                String mOrgName = mConfig.getLabel("labelName").trim();
                if (mOrgName.length() > 0) {
                    if (mOrgName.endsWith(":")) {
                        mOrgName = mOrgName.substring(0, mOrgName.length() - 1);
                    }
                    IBF_QuestionHeader mPanelHeader = panelReferenceNumbers.getPanelHeader();
                    String mNewHeaderText = "Reference Numbers (for the " + mOrgName + " specified above)";
                    mPanelHeader.setQuestionText(mNewHeaderText);
                }
            }

            // Define reference numbers fields required status
            panelReferenceNumbers.changeFieldRequiredStatus(IBF_PanelGroupReferenceNumbers.FIELD_FEI, mConfig.getBoolean("requireFEI"));
            panelReferenceNumbers.changeFieldRequiredStatus(IBF_PanelGroupReferenceNumbers.FIELD_CFN, mConfig.getBoolean("requireCFN"));
            panelReferenceNumbers.changeFieldRequiredStatus(IBF_PanelGroupReferenceNumbers.FIELD_DUNS, mConfig.getBoolean("requireDUNS"));
            panelReferenceNumbers.changeFieldRequiredStatus(IBF_PanelGroupReferenceNumbers.FIELD_REGISTRATION, mConfig.getBoolean("requireRegistration"));
            panelReferenceNumbers.changeFieldRequiredStatus(IBF_PanelGroupReferenceNumbers.FIELD_OWNER, mConfig.getBoolean("requireOwner"));

        } // if reference fields included

        // Identify panel currently used for selection when panel clicked
        setQuestionSelectedPanel(questionTextPanel);

        // Initialize copy buttons, if used
        if (enableCopy) {
            createCopyButtons();
        }

        // Initialize indent panel, if included
        if (includeIndent) {
            questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
        }

        // Initialize hint fields, if used
        if (includeHint) {
            questionTextPanel.setHintText(mConfig.getText("hintText"));
            questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
            questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
        }

        // Define enabled / disabled status present in configuration
        setEnabled(mConfig.getBoolean("enabledStatus"));
        setRequired(mConfig.getBoolean("responseRequired"));

        // Set response in question panel
        setResponse(mResponse);

        // Complete user interface for question data entry panel
        buildQuestionUI(questionFactory.getQuestionEstablishmentAddressUI());

    }

    /**
     * Get the question type used in the question factory.
     * 
     * @return the question type identified by a string constant
     */
    @Override
    public String getQuestionType() {
        return "ESTABLISHMENT_ADDRESS";
    }

    /**
     * Set parent panel which contains the question.
     * 
     * @param aParentPanel
     *            the parent IBF_Panel for the question
     */
    @Override
    public void setParentPanel(IBF_Panel aParentPanel) {
        super.setParentPanel(aParentPanel);
        // The division and email panels exist only when their flags are set, so every use checks
        // the flag first. The same applies to the reference panel.
        panelFieldEstablishmentName.setParentPanel(aParentPanel);
        if (enableDivisionName) {
            panelFieldDivisionName.setParentPanel(aParentPanel);
        }
        if (enableEmail) {
            panelFieldEmailAddress.setParentPanel(aParentPanel);
        }
        panelAddress.setParentFocusScrollingPanel(aParentPanel);
        if (enableReferenceNumbers) {
            panelReferenceNumbers.setParentFocusScrollingPanel(aParentPanel);
        }
    }

    /**
     * Indicates whether focus can be moved to this question panel.
     * 
     * @return true if question panel can receive focus; false otherwise
     */
    @Override
    public boolean canRequestFocus() {
        return (true);
    }

    /**
     * Indicates whether subcomponent is enabled and set to focus.
     * 
     * @return true if subcomponent can receive focus; false otherwise
     */

    @Override
    public boolean isCurrentlyFocusable() {
        return (panelFieldEstablishmentName.isCurrentlyFocusable());
    }

    /**
     * Set the initial question subcomponent to receive focus if request focus
     * is called.
     */
    @Override
    public void setInitialFocus() {
        // With the copy buttons on, focus goes to the copy-from button first and not the name
        // field.
        if (enableCopy) {
            buttonCopyContactDown.requestFocusInWindow();
        } else {
            panelFieldEstablishmentName.setInitialFocus();
        }
    }

    /**
     * Set border used for alternating row background color.
     * 
     * @param aQuestionBorder
     *            Border used for question alternate row background
     */
    public void setQuestionBorder(Border aQuestionBorder) {
        // The UI is rebuilt only when the value actually changes. The same applies to
        // setEnableCopy and setIncludeIndent.
        if (questionBorder != aQuestionBorder) {
            questionBorder = aQuestionBorder;
            buildQuestionUI(questionFactory.getQuestionEstablishmentAddressUI());
        }
    }

    /**
     * Get border used for alternating row background color.
     * 
     * @return Border for alternate row background
     */
    public Border getQuestionBorder() {
        return (questionBorder);
    }

    /**
     * Update question to have optional editor dialog buttons.
     * 
     * @param aEnableCopy
     *            a boolean that indicates presence of editor dialog buttons.
     */
    public void setEnableCopy(boolean aEnableCopy) {
        // Turning copy on here creates the buttons if they were not made in the constructor.
        if (enableCopy != aEnableCopy) {
            enableCopy = aEnableCopy;
            if (enableCopy && (buttonCopyContactDown == null)) {
                createCopyButtons();
            }
            buildQuestionUI(questionFactory.getQuestionEstablishmentAddressUI());
        }
    }

    /**
     * Creates the copy buttons, at construction or when copying is turned on later.
     */
    private void createCopyButtons() {
        buttonCopyContactDown = new IBF_Button(new CopyFromEstablishmentAction());
        buttonCopyContactDown.setToolTipText(COPY_DOWN);
        setComponentScrollFocus(buttonCopyContactDown);
        buttonCopyContactUp = new IBF_Button(new CopyToEstablishmentAction());
        buttonCopyContactUp.setToolTipText(COPY_UP);
        setComponentScrollFocus(buttonCopyContactUp);
    }

    /**
     * Get whether question has optional editor dialog buttons.
     * 
     * @return Boolean: true the question has editor dialog buttons
     */
    public boolean getEnableCopy() {
        return (enableCopy);
    }

    /**
     * Get whether the division name field is used.
     * 
     * @return Boolean: true if the division name field is included
     */
    public boolean getEnableDivisionName() {
        return (enableDivisionName);
    }

    /**
     * Get whether the email field is used.
     * 
     * @return Boolean: true if optional email field is included
     */
    public boolean getEnableEmail() {
        return (enableEmail);
    }

    /**
     * Get whether the country field is included.
     * 
     * @return Boolean: true if optional country field is included
     */
    public boolean getEnableCountry() {
        return (enableCountry);
    }

    /**
     * Get whether the reference number fields are included.
     * 
     * @return Boolean: true if reference fields are included
     */
    public boolean getEnableReferenceNumbers() {
        return (enableReferenceNumbers);
    }

    /**
     * Get whether the telephone number field is included.
     * 
     * @return boolean: true if telephone number field is included
     */
    public boolean getEnableTelephone() {
        return (enableTelephone);
    }

    /**
     * Get whether the fax number field is included.
     * 
     * @return Boolean: true if fax number field is included
     */
    public boolean getEnableFax() {
        return (enableFax);
    }

    /**
     * Update question to include the indent panel.
     * 
     * @param aIncludeIndent
     *            a boolean that indicates the optional indent is included.
     */
    public void setIncludeIndent(boolean aIncludeIndent) {
        if (includeIndent != aIncludeIndent) {
            includeIndent = aIncludeIndent;
            buildQuestionUI(questionFactory.getQuestionEstablishmentAddressUI());
        }
    }

    /**
     * Get whether question includes the indent panel.
     * 
     * @return Boolean: true if the indent is included
     */
    public boolean getIncludeIndent() {
        return (includeIndent);
    }

    /**
     * Set status for the question hint.
     *
     * <p>
     * If the hint status is set to true, a hint button will appear that allows
     * the user to view hint information in a popup dialog.
     * </p>
     *
     * @param aHintStatus
     *            a boolean that indicates whether the hint is included
     */
    public void setHintStatus(boolean aHintStatus) {
        questionTextPanel.setHint(aHintStatus);
    }

    /**
     * Indicates whether this question has a defined hint.
     * 
     * @return true if question has a hint defined; false otherwise
     */
    public boolean getHintStatus() {
        return (questionTextPanel.getHint());
    }

    /**
     * Set text for the hint.
     * 
     * @param aHintText
     *            the text to be displayed inside the hint dialog
     */
    public void setHintText(String aHintText) {
        questionTextPanel.setHintText(aHintText);
    }

    /**
     * Get text for the hint.
     * 
     * @return the text for the hint
     */
    public String getHintText() {
        return (questionTextPanel.getHintText());
    }

    /**
     * Set the text style for the hint.
     * 
     * @param aHintTextStyle
     *            style of the text
     */
    public void setHintTextStyle(int aHintTextStyle) {
        questionTextPanel.setHintTextStyle(aHintTextStyle);
    }

    /**
     * Get the text style for the hint.
     * 
     * @return the style of the text
     */
    public int getHintTextStyle() {
        return (questionTextPanel.getHintTextStyle());
    }

    /**
     * Set the size of the hint dialog.
     * 
     * @param aHintDialogSize
     *            size of the hint dialog
     */
    public void setHintDialogSize(int aHintDialogSize) {
        questionTextPanel.setHintDialogSize(aHintDialogSize);
    }

    /**
     * Get the size of the hint dialog.
     * 
     * @return size of the hint dialog
     */
    public int getHintDialogSize() {
        return (questionTextPanel.getHintDialogSize());
    }

    /**
     * Get the IBF_QuestionText panel used in the question.
     * 
     * @return Subcomponent panel used for a question
     */
    public IBF_QuestionText getQuestionTextPanel() {
        return (questionTextPanel);
    }

    /**
     * Get the copy from button used in the question.
     * 
     * @return Subcomponent button or null if copy buttons not included
     */
    public IBF_Button getButtonCopyDown() {
        return (buttonCopyContactDown);
    }

    /**
     * Get the copy to button used in the question.
     * 
     * @return Subcomponent button or null if copy buttons not included
     */
    public IBF_Button getButtonCopyUp() {
        return (buttonCopyContactUp);
    }

    /**
     * Get the IBF_QuestionIndent panel used in the question if included.
     * 
     * @return Subcomponent panel used for an indent
     */
    public IBF_QuestionIndent getQuestionIndentPanel() {
        return (questionIndentPanel);
    }

    /**
     * Get the IBF_QuestionTextField panel used for the establishment name field.
     * 
     * @return Subcomponent panel
     */
    public IBF_QuestionTextField getQuestionEstablishmentName() {
        return (panelFieldEstablishmentName);
    }

    /**
     * Get the IBF_QuestionTextField panel used for the division name field.
     * 
     * @return Subcomponent panel
     */
    public IBF_QuestionTextField getQuestionDivisionName() {
        return (panelFieldDivisionName);
    }

    /**
     * Get the IBF_QuestionTextField panel used for the email address field.
     * 
     * @return Subcomponent panel
     */
    public IBF_QuestionTextField getQuestionEmailAddress() {
        return (panelFieldEmailAddress);
    }

    /**
     * Get the IBF_PanelGroupAddress panel used in the question.
     * 
     * @return Subcomponent panel used for user interface
     */
    public IBF_PanelGroupAddress getQuestionAddressPanel() {
        return (panelAddress);
    }

    /**
     * Get the IBF_PanelGroupReferenceNumbers panel used in the question if
     * reference number fields are included.
     * 
     * @return Subcomponent panel used for user interface
     */
    public IBF_PanelGroupReferenceNumbers getQuestionReferenceNumbersPanel() {
        return (panelReferenceNumbers);
    }

    /**
     * Indicates whether this subcomponent/question is blank.
     * 
     * @return True if the subcomponent/question has no response; false otherwise
     */
    @Override
    public boolean isBlank() {
        // A field that is switched off never affects the result. Each field that is switched on
        // only gets checked while every earlier part has been blank, so one filled field ends the
        // check with false.
        boolean mIsBlank = panelFieldEstablishmentName.isBlank() && panelAddress.isDataEntryBlank();
        if (mIsBlank && enableDivisionName) { // include optional division name
            mIsBlank = panelFieldDivisionName.isBlank();
        }
        if (mIsBlank && enableEmail) { // include optional email
            mIsBlank = panelFieldEmailAddress.isBlank();
        }
        if (mIsBlank && enableReferenceNumbers) { // reference fields included
            mIsBlank = panelReferenceNumbers.isDataEntryBlank();
        }
        return (mIsBlank);
    }

    /**
     * Indicates whether this subcomponent/question is missing required data.
     * 
     * @return true if the subcomponent/question is required but missing; false
     *         otherwise
     */
    @Override
    public boolean isMissing() {
        // The question counts as missing when any included part reports missing. The division
        // name and email count only when the configuration requires them, as in the question data.
        boolean mIsMissing = panelFieldEstablishmentName.isMissing() || panelAddress.isMissing();
        if (!mIsMissing && enableDivisionName && (getQuestionData() != null)
                && getQuestionData().getConfig().getBoolean("requireDivision")) { // include optional division name
            mIsMissing = panelFieldDivisionName.isMissing();
        }
        if (!mIsMissing && enableEmail && (getQuestionData() != null)
                && getQuestionData().getConfig().getBoolean("requireEmail")) { // include optional email
            mIsMissing = panelFieldEmailAddress.isMissing();
        }
        if (!mIsMissing && enableReferenceNumbers) { // reference fields included
            mIsMissing = panelReferenceNumbers.isMissing();
        }
        return (mIsMissing);
    }

    /**
     * Clear user entered data from the question panel.
     */
    @Override
    public void clear() {
        panelFieldEstablishmentName.clear();
        panelAddress.clearData();
        if (enableDivisionName) { // include optional division name
            panelFieldDivisionName.clear();
        }
        if (enableEmail) { // include optional email
            panelFieldEmailAddress.clear();
        }
        if (enableReferenceNumbers) { // reference fields included
            panelReferenceNumbers.clearData();
        }
    }

    /**
     * Indicates whether the data entered in the question has changed.
     * 
     * @return true if value entered by user does not match the response;
     *         otherwise false.
     */
    @Override
    public boolean hasChanged() {

        // With no question data, which is what the first constructor produces, no change is ever
        // reported, so save and refresh do nothing.
        if (getQuestionData() != null) {

            // Initialize fields used in validation tests
            String mText = "";
            IBF_UtilProperties mResponse = getQuestionData().getResponse();

            // Determine whether the entered fields have changed
            mText = mResponse.getText("name");
            if (mText.equals(panelFieldEstablishmentName.getText()) == false) {
                return (true);
            }
            if (enableDivisionName) {
                mText = mResponse.getText("division");
                if (mText.equals(panelFieldDivisionName.getText()) == false) {
                    return (true);
                }
            }
            if (enableEmail) {
                mText = mResponse.getText("email");
                if (mText.equals(panelFieldEmailAddress.getText()) == false) {
                    return (true);
                }
            }
            if (enableCountry) {
                mText = mResponse.getText("country");
                // An empty stored country is compared as the US code of the template's standard,
                // which is the default the country field shows. Without this, a blank stored
                // country would always look changed.
                if (mText.length() == 0) { // use default
                    mText = IBF_UtilCountryList
                            .getUSCodeForStandard(getTemplateItem().getTemplateCountryCodeStandard());
                }
                if (mText.equals(panelAddress.getPanelFieldCountryName().getCountry()) == false) {
                    return (true);
                }
            }
            mText = mResponse.getText("line1");
            if (mText.equals(panelAddress.getPanelFieldLine1().getText()) == false) {
                return (true);
            }
            mText = mResponse.getText("line2");
            if (mText.equals(panelAddress.getPanelFieldLine2().getText()) == false) {
                return (true);
            }
            mText = mResponse.getText("city");
            if (mText.equals(panelAddress.getPanelFieldCityName().getText()) == false) {
                return (true);
            }
            mText = mResponse.getText("state");
            if (mText.equals(panelAddress.getPanelFieldStateName().getState()) == false) {
                return (true);
            }
            mText = mResponse.getText("zipCode");
            if (mText.equals(panelAddress.getPanelFieldZipCode().getZip()) == false) {
                return (true);
            }
            if (enableTelephone) {
                mText = mResponse.getText("telephone");
                if (mText.equals(panelAddress.getPanelFieldTelephoneNumber().getPhone()) == false) {
                    return (true);
                }
            }
            if (enableFax) {
                mText = mResponse.getText("fax");
                if (mText.equals(panelAddress.getPanelFieldFaxNumber().getPhone()) == false) {
                    return (true);
                }
            }
            if (enableReferenceNumbers) {
                // Determine whether reference numbers fields have changed
                if (enableFEI) {
                    mText = mResponse.getText("FEI");
                    if (mText.equals(panelReferenceNumbers.getPanelFieldFEI().getText()) == false) {
                        return (true);
                    }
                }
                if (enableCFN) {
                    mText = mResponse.getText("CFN");
                    if (mText.equals(panelReferenceNumbers.getPanelFieldCFN().getText()) == false) {
                        return (true);
                    }
                }
                if (enableDUNS) {
                    mText = mResponse.getText("DUNS");
                    if (mText.equals(panelReferenceNumbers.getPanelFieldDUNS().getText()) == false) {
                        return (true);
                    }
                }
                if (enableOwner) {
                    mText = mResponse.getText("owner");
                    if (mText.equals(panelReferenceNumbers.getPanelFieldOwner().getText()) == false) {
                        return (true);
                    }
                }
                if (enableRegistration) {
                    mText = mResponse.getText("registration");
                    if (mText.equals(panelReferenceNumbers.getPanelFieldRegistration().getText()) == false) {
                        return (true);
                    }
                }
            } // if reference fields included

        }

        // No changes identified
        return (false);

    }

    /**
     * Save changes to the data entered by the user.
     */
    @Override
    public void save() {

        if (hasChanged() == true) {
            // Determine whether response saved in change log
            IBF_UtilProperties mResponse = getQuestionData().getResponse();
            IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
            // The change-log text is built only while tracking is on. The response is saved either
            // way, further down.
            if (mChangeLogManager.getChangeTrackingStatus() == true) {
                String mOldText = mResponse.getText("name");
                String mNewText = panelFieldEstablishmentName.getText().trim();
                if (enableDivisionName) {
                    String mOldDivision = mResponse.getText("division");
                    if (mOldDivision.length() > 0) {
                        mOldText = mOldText + "; " + mOldDivision;
                    }
                    String mNewDivision = panelFieldDivisionName.getText().trim();
                    if (mNewDivision.length() > 0) {
                        mNewText = mNewText + "; " + mNewDivision;
                    }
                }
                if (enableEmail) {
                    String mOldEmail = mResponse.getText("email");
                    if (mOldEmail.length() > 0) {
                        mOldText = mOldText + "; " + mOldEmail;
                    }
                    String mNewEmail = panelFieldEmailAddress.getText().trim();
                    if (mNewEmail.length() > 0) {
                        mNewText = mNewText + "; " + mNewEmail;
                    }
                }
                String mOldCountry = "";
                String mNewCountry = "";

                // Add Country if used
                if (enableCountry) {
                    mOldCountry = mResponse.getText("country");
                    // This matches the default used in hasChanged, so the old and new address
                    // texts are built on the same basis.
                    if (mOldCountry.length() == 0) { // use default
                        mOldCountry = IBF_UtilCountryList.getUSCodeForStandard(getTemplateItem()
                                .getTemplateCountryCodeStandard());
                    }
                    mNewCountry = panelAddress.getPanelFieldCountryName().getCountry().trim();
                }

                // Add Address
                String mOldAddrText = IBF_UtilStrFormat.buildAddress(mOldCountry, mResponse.getText("line1"),
                        mResponse.getText("line2"), mResponse.getText("city"), mResponse.getText("state"),
                        mResponse.getText("zipCode"));
                mOldText = IBF_UtilStr.addText(mOldText, mOldAddrText, "; ");
                String mNewAddrText = IBF_UtilStrFormat.buildAddress(mNewCountry, panelAddress.getPanelFieldLine1()
                        .getText().trim(), panelAddress.getPanelFieldLine2().getText().trim(), panelAddress
                        .getPanelFieldCityName().getText().trim(), panelAddress.getPanelFieldStateName().getState()
                        .trim(), panelAddress.getPanelFieldZipCode().getZip().trim());
                mNewText = IBF_UtilStr.addText(mNewText, mNewAddrText, "; ");
                if (enableTelephone) { // Add Phone Info
                    String mOldPhone = IBF_UtilStrFormat.formatPhoneForDisplay(mResponse.getText("telephone"),
                            (IBF_UtilCountryList.isUSCountryCode(mOldCountry)) || (mOldCountry.length() == 0));
                    if (mOldPhone.length() > 0) {
                        mOldText = mOldText + "; " + mOldPhone;
                    }
                    String mNewPhone = IBF_UtilStrFormat
                            .formatPhoneForDisplay(panelAddress.getPanelFieldTelephoneNumber().getPhone().trim(),
                                    (IBF_UtilCountryList.isUSCountryCode(mNewCountry)) || (mNewCountry.length() == 0));
                    if (mNewPhone.length() > 0) {
                        mNewText = mNewText + "; " + mNewPhone;
                    }
                }
                if (enableFax) { // Add Fax Info
                    String mOldFax = IBF_UtilStrFormat.formatPhoneForDisplay(mResponse.getText("fax"),
                            (IBF_UtilCountryList.isUSCountryCode(mOldCountry)) || (mOldCountry.length() == 0));
                    if (mOldFax.length() > 0) {
                        mOldText = mOldText + "; " + mOldFax;
                    }
                    String mNewFax = IBF_UtilStrFormat.formatPhoneForDisplay(panelAddress.getPanelFieldFaxNumber()
                            .getPhone().trim(), (IBF_UtilCountryList.isUSCountryCode(mNewCountry))
                            || (mNewCountry.length() == 0));
                    if (mNewFax.length() > 0) {
                        mNewText = mNewText + "; " + mNewFax;
                    }
                }
                // Add Reference information if included
                if (enableReferenceNumbers) {
                    if (enableFEI) {
                        String mOldFEI = mResponse.getText("FEI");
                        if (mOldFEI.length() > 0) {
                            mOldText = mOldText + "; FEI: " + mOldFEI;
                        }
                        String mNewFEI = panelReferenceNumbers.getPanelFieldFEI().getText().trim();
                        if (mNewFEI.length() > 0) {
                            mNewText = mNewText + "; FEI: " + mNewFEI;
                        }
                    }
                    if (enableCFN) {
                        String mOldCFN = mResponse.getText("CFN");
                        if (mOldCFN.length() > 0) {
                            mOldText = mOldText + "; CFN: " + mOldCFN;
                        }
                        String mNewCFN = panelReferenceNumbers.getPanelFieldCFN().getText().trim();
                        if (mNewCFN.length() > 0) {
                            mNewText = mNewText + "; CFN: " + mNewCFN;
                        }
                    }
                    if (enableDUNS) {
                        String mOldDUNS = mResponse.getText("DUNS");
                        if (mOldDUNS.length() > 0) {
                            mOldText = mOldText + "; DUNS: " + mOldDUNS;
                        }
                        String mNewDUNS = panelReferenceNumbers.getPanelFieldDUNS().getText().trim();
                        if (mNewDUNS.length() > 0) {
                            mNewText = mNewText + "; DUNS: " + mNewDUNS;
                        }
                    }
                    if (enableOwner) {
                        String mOldOwner = mResponse.getText("owner");
                        if (mOldOwner.length() > 0) {
                            mOldText = mOldText + "; Owner: " + mOldOwner;
                        }
                        String mNewOwner = panelReferenceNumbers.getPanelFieldOwner().getText().trim();
                        if (mNewOwner.length() > 0) {
                            mNewText = mNewText + "; Owner: " + mNewOwner;
                        }
                    }
                    if (enableRegistration) {
                        String mOldReg = mResponse.getText("registration");
                        if (mOldReg.length() > 0) {
                            mOldText = mOldText + "; Registration: " + mOldReg;
                        }
                        String mNewReg = panelReferenceNumbers.getPanelFieldRegistration().getText().trim();
                        if (mNewReg.length() > 0) {
                            mNewText = mNewText + "; Registration: " + mNewReg;
                        }
                    }
                } // if reference fields included
                // Add entry to the change log
                getQuestionData().saveToChangeLog(IBF_ChangeLogManager.ACTION_TYPE_UPDATE, getChangeSource(), mOldText, mNewText);
            } // if saving change log entries

            // Save response data
            loadResponseProperties(mResponse);

        } // if question has changed

    }

    /**
     * Update the user entered data with any prior responses.
     */
    @Override
    public void refresh() {

        // The panel is reloaded only when it differs from the stored response, so unchanged edits
        // are not reset.
        if (hasChanged() == true) {
            IBF_UtilProperties mResponse = getQuestionData().getResponse();
            setResponse(mResponse);
        }

    }

    /**
     * Define whether the subcomponent question is enabled.
     * 
     * @param aEnableStatus
     *            true if text field is enabled for data entry
     */
    @Override
    public void setEnabled(boolean aEnableStatus) {
        // When the required-override flag is on, the fields are always disabled, whatever the
        // argument.
        boolean mNewEnabledStatus = aEnableStatus && (questionTextPanel.getRequiredOverride() == false);
        if (enableCopy) {
            buttonCopyContactDown.setEnabled(mNewEnabledStatus);
            buttonCopyContactUp.setEnabled(mNewEnabledStatus);
        }
        panelFieldEstablishmentName.setEnabled(mNewEnabledStatus);
        if (enableDivisionName) {
            panelFieldDivisionName.setEnabled(mNewEnabledStatus);
        }
        if (enableEmail) {
            panelFieldEmailAddress.setEnabled(mNewEnabledStatus);
        }
        panelAddress.enableData(mNewEnabledStatus);
        if (enableReferenceNumbers) {
            panelReferenceNumbers.enableData(mNewEnabledStatus);
        }
        // Disabling a question clears what was entered. Calling this after setResponse would wipe
        // the loaded response.
        if (mNewEnabledStatus == false) {
            clear();
        }
    }

    /**
     * Indicates whether the question is enabled.
     * 
     * @return true if question is enabled; false if disabled
     */
    @Override
    public boolean getEnabled() {
        return (panelFieldEstablishmentName.isEnabled());
    }

    /**
     * Define whether the question is required.
     * 
     * @param aRequiredStatus
     *            a boolean that specifies whether the question is required
     */
    @Override
    public void setRequired(boolean aRequiredStatus) {
        questionTextPanel.setRequired(aRequiredStatus);
        panelFieldEstablishmentName.setRequired(aRequiredStatus && (questionTextPanel.getRequiredOverride() == false));
        if (enableDivisionName) {
            panelFieldDivisionName.setRequired(aRequiredStatus && (questionTextPanel.getRequiredOverride() == false));
        }
        if (enableEmail) {
            panelFieldEmailAddress.setRequired(aRequiredStatus && (questionTextPanel.getRequiredOverride() == false));
        }
        panelAddress.setRequired(aRequiredStatus && (questionTextPanel.getRequiredOverride() == false));
        if (enableReferenceNumbers) {
            panelReferenceNumbers.setRequired(aRequiredStatus && (questionTextPanel.getRequiredOverride() == false));
        }
    }

    /**
     * Indicates whether the question is required.
     * 
     * @return true if the question is required; otherwise false
     */
    @Override
    public boolean getRequired() {
        return (questionTextPanel.getRequired());
    }

    /**
     * Define whether a citation is assigned to the question.
     * 
     * @param aCitationStatus
     *            a boolean that specifies whether a citation is assigned to the
     *            question
     */
    @Override
    public void setCitation(boolean aCitationStatus) {
        questionTextPanel.setCitation(aCitationStatus);
    }

    /**
     * Indicates whether a citation is assigned to the question.
     * 
     * @return true if the question has a citation; otherwise false
     */
    @Override
    public boolean getCitation() {
        return (questionTextPanel.getCitation());
    }

    /**
     * Set the null flavor for the question.
     * 
     * @param aValue
     *            a string that represents the null flavor value for the question
     */
    @Override
    public void setNullFlavor(String aValue) {
        // Method is not implemented for this type of question
    }

    /**
     * Get the null flavor value for the question.
     * 
     * @return a string that represents the null flavor value for the question
     */
    @Override
    public String getNullFlavor() {
        // Method is not implemented for this type of question
        return ("");
    }

    /**
     * Get the response value for an IBF_QuestionEstablishmentAddress object as an
     * IBF_UtilProperties object.
     * 
     * @return the user entered data as an IBF_UtilProperties object
     */
    @Override
    public IBF_UtilProperties getResponse() {
        IBF_UtilProperties mResponse = new IBF_UtilProperties();
        loadResponseProperties(mResponse);
        return (mResponse);
    }

    /**
     * Get the response value for an IBF_QuestionEstablishmentAddress object as a
     * string; not used for this type of question.
     * 
     * @return an empty string
     */
    @Override
    public String getResponseValue() {
        return ("");
    }

    /**
     * Get the response null flavor entered by the user.
     *
     * @return the null flavor as a String, otherwise "" if not answered
     */
    @Override
    public String getResponseNullFlavor() {
        return (getNullFlavor());
    }

    /**
     * Set the response for an IBF_QuestionEstablishmentAddress object.
     * 
     * @param aResponse
     *            the response value as an IBF_UtilProperties object
     */
    @Override
    public void setResponse(IBF_UtilProperties aResponse) {

        // Set application level panel items from the XML response
        panelFieldEstablishmentName.setText(aResponse.getText("name"));
        if (enableDivisionName) {
            panelFieldDivisionName.setText(aResponse.getText("division"));
        }
        if (enableEmail) {
            panelFieldEmailAddress.setText(aResponse.getText("email"));
        }

        // Use application level address panel saved as a company item
        IBF_AB_CompanyItem mCompanyItem = new IBF_AB_CompanyItem();
        if (enableCountry) {
            mCompanyItem.getMainAddress().setCountryCode(aResponse.getText("country"));
        }
        mCompanyItem.getMainAddress().setAddressLine1(aResponse.getText("line1"));
        mCompanyItem.getMainAddress().setAddressLine2(aResponse.getText("line2"));
        mCompanyItem.getMainAddress().setCityName(aResponse.getText("city"));
        mCompanyItem.getMainAddress().setStateCode(aResponse.getText("state"));
        mCompanyItem.getMainAddress().setPostalCode(aResponse.getText("zipCode"));
        if (enableTelephone) {
            IBF_AB_PhoneItem mPhoneItem = null;
            if (mCompanyItem.getPhoneList().size() > 0) {
                mPhoneItem = (IBF_AB_PhoneItem) mCompanyItem.getPhoneList().get(0);
            } else {
                mPhoneItem = new IBF_AB_PhoneItem();
                mCompanyItem.getPhoneList().add(mPhoneItem);
            }
            mPhoneItem.setPhoneNumber(aResponse.getText("telephone"));
        }
        if (enableFax) {
            IBF_AB_PhoneItem mFaxItem = null;
            if (mCompanyItem.getFaxList().size() > 0) {
                mFaxItem = (IBF_AB_PhoneItem) mCompanyItem.getFaxList().get(0);
            } else {
                mFaxItem = new IBF_AB_PhoneItem();
                mCompanyItem.getFaxList().add(mFaxItem);
            }
            mFaxItem.setPhoneNumber(aResponse.getText("fax"));
        }
        panelAddress.loadDataEntryFromItem(mCompanyItem.getLegacyPhysicalAddressItem());

        // Load reference number fields if included
        if (enableReferenceNumbers) {
            if (enableFEI) {
                mCompanyItem.setFEINumber(aResponse.getText("FEI"));
            }
            if (enableCFN) {
                mCompanyItem.setCFNNumber(aResponse.getText("CFN"));
            }
            if (enableDUNS) {
                mCompanyItem.setDUNSNumber(aResponse.getText("DUNS"));
            }
            if (enableOwner) {
                mCompanyItem.setOwnerNumber(aResponse.getText("owner"));
            }
            if (enableRegistration) {
                mCompanyItem.setRegistrationNumber(aResponse.getText("registration"));
            }
            panelReferenceNumbers.loadDataEntryFromItem(mCompanyItem.getAllReferenceNumbers());
        }

    }

    /**
     * Set the response value for an IBF_QuestionEstablishmentAddress object.
     * 
     * @param aResponse
     *            the new response value as a String
     */
    @Override
    public void setResponseValue(String aResponse) {
        // Method is not implemented for this type of question
    }

    /**
     * Modify question property from question factory import.
     */
    @Override
    public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange) {
        if (aPropertyNameChange.equalsIgnoreCase("questionText")) {
            questionTextPanel.setQuestionText(aPropertyValueChange);
        } else if (aPropertyNameChange.equalsIgnoreCase("responseRequired")) {
            setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
        } else if (aPropertyNameChange.equalsIgnoreCase("enabledStatus")) {
            setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
            // Once the question is disabled, it is also made not required.
            if (getEnabled() == false) {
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
        } else if (aPropertyNameChange.equalsIgnoreCase("colorForeground")) {
            questionTextPanel.setForeground(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        } else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundStart")) {
            questionTextPanel.setColorStart(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        } else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundEnd")) {
            questionTextPanel.setColorEnd(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        }
    }

    // Private Methods

    /**
     * Load the response data entered by the user into an IBF_UtilProperties record.
     * 
     * @param aResponse
     *            the object to contain the user entered data including the response value
     */
    private void loadResponseProperties(IBF_UtilProperties aResponse) {
        aResponse.setText("name", panelFieldEstablishmentName.getText());
        if (enableDivisionName) {
            aResponse.setText("division", panelFieldDivisionName.getText());
        }
        if (enableEmail) {
            aResponse.setText("email", panelFieldEmailAddress.getText());
        }
        if (enableCountry) {
            // For a blank address the country is stored as "", not the default that the field
            // shows. hasChanged maps "" back to that default.
            if (panelAddress.isDataEntryBlank()) { // don't use default if blank
                aResponse.setText("country", "");
            } else {
                aResponse.setText("country", panelAddress.getPanelFieldCountryName().getCountry().trim());
            }
        }
        aResponse.setText("line1", panelAddress.getPanelFieldLine1().getText());
        aResponse.setText("line2", panelAddress.getPanelFieldLine2().getText());
        aResponse.setText("city", panelAddress.getPanelFieldCityName().getText());
        aResponse.setText("state", panelAddress.getPanelFieldStateName().getState());
        aResponse.setText("zipCode", panelAddress.getPanelFieldZipCode().getZip());
        if (enableTelephone) {
            aResponse.setText("telephone", panelAddress.getPanelFieldTelephoneNumber().getPhone());
        }
        if (enableFax) {
            aResponse.setText("fax", panelAddress.getPanelFieldFaxNumber().getPhone());
        }
        if (enableReferenceNumbers) {
            if (enableFEI) {
                aResponse.setText("FEI", panelReferenceNumbers.getPanelFieldFEI().getText());
            }
            if (enableCFN) {
                aResponse.setText("CFN", panelReferenceNumbers.getPanelFieldCFN().getText());
            }
            if (enableDUNS) {
                aResponse.setText("DUNS", panelReferenceNumbers.getPanelFieldDUNS().getText());
            }
            if (enableOwner) {
                aResponse.setText("owner", panelReferenceNumbers.getPanelFieldOwner().getText());
            }
            if (enableRegistration) {
                aResponse.setText("registration", panelReferenceNumbers.getPanelFieldRegistration().getText());
            }
        } // if reference fields included
    } // loadResponseProperties method

    // Define inner classes

    /**
     * The CopyFromEstablishmentAction class supports copying information to the local response
     * from the Contact List Dialog.
     * 
     * Purpose: The CopyFromEstablishmentAction class supports copying information from the
     * company item in the Address Book to the local response for name,
     * division, and address, as well as reference number if included, by
     * displaying a popup list for selection and then waiting for the user to
     * confirm the copy process.
     */
    public class CopyFromEstablishmentAction extends AbstractAction {

        /**
         * Support features for the CopyFromEstablishmentAction class.
         * 
         * @param aEvent
         *            the button selected by the user
         */
        @Override
        public void actionPerformed(ActionEvent aEvent) {

            // Initialize control and display items
            IBF_GUI mGUI = IBF_GUI.getInstance();
            IBF_Main mAppFrame = mGUI.getAppWindow();

            // Create dialog to display establishment list for easy copy
            IBF_DialogOrganizationContactBook mDialog = new IBF_DialogOrganizationContactBook(mAppFrame, true, IBF_DialogOrganizationContactBook.OPTION_TYPE_ORG_AND_CONTACT);
            mDialog.showAppDialog();
            // The copy runs only when the dialog ends with "ActionSelect". Any other action just
            // disposes of the dialog.
            if (mDialog.getLastAction().equalsIgnoreCase("ActionSelect")) { // make copy

                // Initialize data items based on user selection
                IBF_AB_CompanyItem mCompanyItem = mDialog.getSelectedCompany();
                // The overwrite warning appears only when the question already has data. Answering
                // anything other than "ActionYes" cancels the copy.
                boolean mDataExists = (isBlank() == false);
                boolean mAcceptChange = true;

                // Warn about overwriting data if needed
                if (mDataExists) {

                    // Warn about impact of overwriting existing data
                    IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
                    String mConfirmationMessage = "Copying the "
                            + mAppProperties.getText("label_establishment").toLowerCase()
                            + " will result in the overwriting of existing data.\n\n"
                            + "Do you want to continue?";
                    IBF_DialogMessage mConfirmationDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_CONFIRMATION,
                            mConfirmationMessage);
                    mConfirmationDialog.showAppDialog();

                    // Adjust copy process on user selection
                    if (mConfirmationDialog.getLastAction().equalsIgnoreCase("ActionYes") == false) {
                        mAcceptChange = false;
                    }
                    mConfirmationDialog.dispose();

                } // if existing data would be overwritten

                // Perform the copy from the company item to the response
                if (mAcceptChange) {

                    // Email, telephone and fax come only through the address item here, and the
                    // email field is never filled from the address book.
                    panelFieldEstablishmentName.setText(mCompanyItem.getCompanyName());
                    if (enableDivisionName) {
                        panelFieldDivisionName.setText(mCompanyItem.getDivisionName());
                    }
                    panelAddress.loadDataEntryFromItem(mCompanyItem.getLegacyPhysicalAddressItem());
                    if (enableReferenceNumbers) {
                        panelReferenceNumbers.loadDataEntryFromItem(mCompanyItem.getAllReferenceNumbers());
                    }

                } // if performing copy

            } // if company selected
            mDialog.dispose();
        }
    }

    /**
     * The CopyToEstablishmentAction class supports copying information from the local
     * response as a CompanyItem to the Company Address Book.
     * 
     * Purpose: The CopyToEstablishmentAction class supports copying information from the current
     * question response as a CompanyItem to the Company Address Book by
     * displaying a popup message for confirmation and then waiting for the user to
     * make a choice regarding the copy process.
     */
    public class CopyToEstablishmentAction extends AbstractAction {

        /**
         * Support features for the CopyToEstablishmentAction class.
         * 
         * @param aEvent
         *            the button selected by the user
         */
        @Override
        public void actionPerformed(ActionEvent aEvent) {

            // Initialize address book manager
            IBF_GUI mGUI = IBF_GUI.getInstance();
            IBF_Main mAppFrame = mGUI.getAppWindow();
            IBF_AddressBookManager mAddrMgr = IBF_AddressBookManager.getInstance();

            // Confirm response to copy to the Address Book
            String mConfirmMessage = "Copy the Establishment Information from the selected response to the Address Book?";
            IBF_DialogMessage mConfirmDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_CONFIRMATION, mConfirmMessage);
            mConfirmDialog.setButtonOption(6);
            mConfirmDialog.showAppDialog();

            if (mConfirmDialog.getLastAction().equalsIgnoreCase("ActionYes")) {

                // Check if the company name already exists
                String mCompanyName = panelFieldEstablishmentName.getText();
                // Address book entries are matched by the exact name text, untrimmed.
                IBF_AB_CompanyItem mNewCompanyItem = mAddrMgr.getCompanyByName(mCompanyName);
                boolean mContinue = true;

                if (mNewCompanyItem != null) {
                    // Get instructions from user for handling existing company name
                    mConfirmMessage = "Add the information as a New establishment or Replace the information in the existing establishment?";
                    String mWarningText = "The Establishment: '" + mCompanyName
                            + "' already exists in the Establishment Address Book.";
                    mConfirmDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_CONFIRMATION, mConfirmMessage, mWarningText);
                    mConfirmDialog.setButtonOption(98320);
                    mConfirmDialog.showAppDialog();

                    // Closing the dialog without Add New or Replace cancels the copy, as Cancel
                    // does.
                    if (mConfirmDialog.getLastAction().equalsIgnoreCase("ActionAddNew")) {
                        // Add new company to address book
                        mNewCompanyItem = new IBF_AB_CompanyItem();
                        // Each new entry gets a fresh GUID code and is added to the book before
                        // its data is filled in. If the copy fails partway, an empty entry is left
                        // in the book.
                        mNewCompanyItem.setCode((new IBF_UtilGUID()).toString());
                        mAddrMgr.addCompany(mNewCompanyItem);
                    } else if (mConfirmDialog.getLastAction().equalsIgnoreCase("ActionReplace")) {
                        // Clear existing company data in address book
                        mNewCompanyItem.clear();
                    } else {
                        // Cancel operation
                        mContinue = false;
                    }
                } else {
                    // Add new company to address book
                    mNewCompanyItem = new IBF_AB_CompanyItem();
                    mNewCompanyItem.setCode((new IBF_UtilGUID()).toString());
                    mAddrMgr.addCompany(mNewCompanyItem);
                }

                if (mContinue) {
                    // Load address data into company item
                    panelAddress.saveDataEntryToCompanyItem(mNewCompanyItem);

                    // Load company and reference numbers data into company item
                    mNewCompanyItem.setCompanyName(panelFieldEstablishmentName.getText());
                    if (enableDivisionName) {
                        mNewCompanyItem.setDivisionName(panelFieldDivisionName.getText());
                    }
                    if (enableReferenceNumbers) {
                        panelReferenceNumbers.saveDataEntryToCompanyItem(mNewCompanyItem);
                    }

                    // The address book is written out only after the company item has been fully
                    // loaded.
                    mAddrMgr.saveAddressBook();

                    // Display report after copying to Address Book
                    IBF_DialogMessage mMessageDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_INFORMATION,
                            "Establishment information successfully copied to the Establishment Address book");
                    mMessageDialog.showAppDialog();

                } // if continue with copy operation
            } // if copying response to address book
        } // actionPerformed for Copy To Establishment Action
    } // class for Copy To Establishment Action

} // class for IBF_QuestionEstablishmentAddress
