package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilCountryList;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.IBF_ButtonNullFlavor;
import gov.callatec.cdrh.framework.ibf.IBF_ComboBox;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ChangeLogManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.border.Border;

/**
 * The purpose of this class is to provide the functionality for the Country List
 * question type. The component used for this question type is a "JComboBox".
 * A question of this type can optionally display an indentation panel and a Null
 * Flavor button.
 */

public class IBF_QuestionCountryList extends IBF_Question implements IBF_QuestionDataEntryInterface, IBF_QuestionListInterface {

	// Default alignment settings
	public static final int ALIGN_SIDE  = 0;
	public static final int ALIGN_BELOW = 1;

	// Question component panels
    private IBF_QuestionText questionTextPanel;
    private IBF_QuestionIndent questionIndentPanel;
    private IBF_ButtonNullFlavor nullFlavorButton;
    private IBF_ComboBox comboText;

    // Question component settings
    private int responseAlignment;
    private boolean includeIndent;
    private boolean includeNullFlavor;
    private boolean includeHint;
    private int displayLength;
    private String optionCurrentCode;
    private String warningMessage;

    // Control settings
    private boolean warningMessageOverride;
    private boolean actionOverride;

    private Border questionBorder;
    private String defaultValue;
    private boolean disabledClear;
    private boolean defaultReset;
    private boolean enableRuleProcess;

	private boolean defaultListStatus;
	private boolean manageStateProvinceStatus;
	private boolean requireStateProvinceStatus;
	private boolean managePostalCodeStatus;
	private boolean requirePostalCodeStatus;

    private static final Logger LOGGER = Logger.getLogger( SUB_Main.class.getName() );

    /**
     * Constructor: Creates a IBF_QuestionCountryList object that has no question text, no
     * border, aligns the response list beside the question text, does not offer
     * an indentation panel and does not offer a Null Flavor button.
     */
    public IBF_QuestionCountryList() {

        // Display length 0 and no indent or hint.
        this("", null, ALIGN_SIDE, 0, false, false);
        LOGGER.info("In IBF_QuestionCountryList constructor1");
    }

    /**
     * Constructor: Creates a IBF_QuestionCountryList object that aligns the response list
     * beside the question text, does not offer an indentation panel and does not
     * offer a Null Flavor button.
     */
    public IBF_QuestionCountryList(String aQuestionText, Border aQuestionBorder) {
        this(aQuestionText, aQuestionBorder, ALIGN_SIDE, 0, false, false);
        LOGGER.info("In IBF_QuestionCountryList constructor2");
    }

    /**
     * Constructor: Creates a IBF_QuestionCountryList object that does not offer an
     * indentation panel and does not offer a Null Flavor button.
     */
    public IBF_QuestionCountryList(String aQuestionText,
		                     Border aQuestionBorder,
		                     int aResponseAlignment,
		                     int aDisplayLength) {
        this(aQuestionText, aQuestionBorder, aResponseAlignment, aDisplayLength, false, false);
        LOGGER.info("In IBF_QuestionCountryList constructor3");
    }

    /**
     * Constructor: Creates a IBF_QuestionCountryList object that does not offer a Null
     * Flavor button.
     */
    public IBF_QuestionCountryList(String aQuestionText,
		                     Border aQuestionBorder,
		                     int aResponseAlignment,
		                     int aDisplayLength,
		                     boolean aIncludeIndent) {
        this(aQuestionText, aQuestionBorder, aResponseAlignment, aDisplayLength, aIncludeIndent, false);
        LOGGER.info("In IBF_QuestionCountryList constructor4");
    }

    /**
     * Constructor: Creates a IBF_QuestionCountryList object.
     */
    public IBF_QuestionCountryList(String aQuestionText,
		                     Border aQuestionBorder,
		                     int aResponseAlignment,
		                     int aDisplayLength,
		                     boolean aIncludeIndent,
		                     boolean aIncludeHint) {

        super();

        // Initialize variables
        questionBorder = aQuestionBorder;
        responseAlignment = aResponseAlignment;
        includeIndent = aIncludeIndent;
        includeHint = aIncludeHint;
        displayLength = aDisplayLength;
        LOGGER.info("In IBF_QuestionCountryList constructor5");        

        // Initialize controls
        warningMessageOverride = false;
        actionOverride = false;

        // Initialize constants
        optionCurrentCode = "";
        defaultValue = "";
        disabledClear = true;
        defaultReset = true;
        defaultListStatus = true;
        manageStateProvinceStatus = true;
        requireStateProvinceStatus = false;
        managePostalCodeStatus = true;
        requirePostalCodeStatus = false;
        includeNullFlavor = false;

        // Create the question text panel
        questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder, false, false, includeHint);
        setQuestionSelectedPanel(questionTextPanel);

        // Create the indentation panel
        if (includeIndent) {
            questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
        }

        // Create the data entry component
        comboText = new IBF_ComboBox();
        // This constructor never adds an action listener, so questions built from it never run
        // checkRules on selection.
        setOptionListToDefault();
        setComponentScrollFocus(comboText);

        // Build the question UI
        buildQuestionUI(questionFactory.getQuestionCountryListUI());

    }

    /**
     * Load question from the referenced IBF_QuestionData object
     */
    public IBF_QuestionCountryList(IBF_QuestionData aQuestionData) {

        super();

        setQuestionData(aQuestionData);
        LOGGER.info("In IBF_QuestionCountryList constructor6");

        // Extract the IBF_UtilProperties config and name/value pair (NVP) settings from the
        // question data object for the question
        IBF_UtilProperties mConfig = aQuestionData.getConfig();
        IBF_UtilProperties mResponse = aQuestionData.getResponse();

        // Initialize controls
        warningMessageOverride = false;
        actionOverride = false;

        // Initialize constants
        optionCurrentCode = "";

        // Load question appearance settings
        questionBorder = IBF_UtilGUI.getQuestionBorder();
        responseAlignment = mConfig.getInt("alignment");
        includeIndent = mConfig.getBoolean("indentInclude");
        includeNullFlavor = mConfig.getBoolean("nullFlavorStatus");
        includeHint = mConfig.getBoolean("hintInclude");
        displayLength = mConfig.getInt("displayLength");

        // Load option list and combo box settings
        warningMessage = mConfig.getText("messageText");
        defaultValue = mConfig.getText("defaultStandard");
        disabledClear = mConfig.getBoolean("disabledClear");
        defaultReset = mConfig.getBoolean("defaultReset");

        // Load country list settings
        defaultListStatus = mConfig.getBoolean("defaultListStatus");
        manageStateProvinceStatus = mConfig.getBoolean("manageStateStatus");
        requireStateProvinceStatus = mConfig.getBoolean("stateRequireStatus");
        managePostalCodeStatus = mConfig.getBoolean("managePostalCodeStatus");
        requirePostalCodeStatus = mConfig.getBoolean("postalCodeRequireStatus");

        // Load rule settings
        enableRuleProcess = mConfig.getBoolean("enableRuleProcess");

        // Check to see if a custom color scheme should be applied
        Color mForeground;
        Color mBackgroundStart;
        Color mBackgroundEnd;

        boolean mColorCustom = mConfig.getBoolean("colorCustom");
        String mColorForeground = mConfig.getText("colorForeground");
        String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
        String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");

        // Create question text panel (and apply the color scheme if applicable)
        if (mColorCustom
            && mColorBackgroundStart.length() == 9
            && mColorBackgroundEnd.length() == 9
            && mColorForeground.length() == 9) {

            // Convert the color text strings into actual color objects to be applied to the form
            mForeground = new Color(IBF_UtilStr.StringToInt(mColorForeground.substring(0, 3)),
                                    IBF_UtilStr.StringToInt(mColorForeground.substring(3, 6)),
                                    IBF_UtilStr.StringToInt(mColorForeground.substring(6, 9)));
            mBackgroundStart = new Color(IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0, 3)),
                                       IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3, 6)),
                                       IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(6, 9)));
            mBackgroundEnd = new Color(IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0, 3)),
                                       IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3, 6)),
                                       IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6, 9)));

            // Create the question text panel: Color scheme IS applied.
            questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"),
                                               questionBorder,
                                               mConfig.getBoolean("responseRequired"),
                                               mConfig.getBoolean("responseCritical"),
                                               includeHint,
                                               false,
                                               mForeground,
                                               mBackgroundStart,
                                               mBackgroundEnd);

        } else {
            // Create the question text panel: Color scheme IS NOT applied.
            questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), questionBorder, mConfig.getBoolean("responseRequired"), mConfig.getBoolean("responseCritical"), includeHint);
        }

        // Set specific question component properties using settings from the question data
        questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
        questionTextPanel.setRequiredAllowOverride(mConfig.getBoolean("responseRequiredOverride"));
        questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));
        questionTextPanel.setParentQuestion(this);

        setQuestionSelectedPanel(questionTextPanel);

        // Create the indentation panel and load the configuration settings if applicable
        if (includeIndent) {
            questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
        }

        // Create the NullFlavor button if needed
        if (includeNullFlavor) {
            nullFlavorButton = new IBF_ButtonNullFlavor(this);
            nullFlavorButton.setListFilterNF(mConfig.getText("nullFlavorFilter"));
            setComponentScrollFocus(nullFlavorButton);
        }

        // Load hint settings
        if (includeHint) {
            questionTextPanel.setHintText(mConfig.getText("hintText"));
            questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
            questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
        }

        // Create the actual combo box
        comboText = new IBF_ComboBox();
        setComponentScrollFocus(comboText);

        // Load option list
        if (defaultListStatus) {
            setOptionListToDefault();
        } else {
            // A saved question that does not use the default list reloads its own option group and
            // set.
            changeOptionList(aQuestionData.getQuestionOptionGroupKey(), aQuestionData.getQuestionOptionSetKey());
        }
        comboText.addActionListener(new ComboActionListener());

        // When a warning message is configured, the combo box is marked as a table cell editor
        // through its client property.
        if (warningMessage.length() > 0) {
            comboText.putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);
        }

        // Load response settings
        setResponse(mResponse);
        setEnabled(mConfig.getBoolean("enabledStatus"));

        // Build the question UI
        buildQuestionUI(questionFactory.getQuestionCountryListUI());

    }

    // PUBLIC GET ACCESSORS - These methods return question settings

    /**
     * Returns the question type
     */
    @Override
    public String getQuestionType() {
        return "COUNTRY_LIST";
    }

	public void setDefaultListStatus(boolean aDefaultListStatus) {
	    defaultListStatus = aDefaultListStatus;
	}

	public boolean getDefaultListStatus() {
	    return defaultListStatus;
	}

	public void setManageStateProvinceStatus(boolean aManageStateProvinceStatus) {
	    manageStateProvinceStatus = aManageStateProvinceStatus;
	}

	public boolean getManageStateProvinceStatus() {
	    return manageStateProvinceStatus;
	}

	public void setRequireStateProvinceStatus(boolean aRequireStateProvinceStatus) {
	    requireStateProvinceStatus = aRequireStateProvinceStatus;
	}

	public boolean getRequireStateProvinceStatus() {
	    return requireStateProvinceStatus;
	}

	public void setManagePostalCodeStatus(boolean aManagePostalCodeStatus) {
	    managePostalCodeStatus = aManagePostalCodeStatus;
	}

	public boolean getManagePostalCodeStatus() {
	    return managePostalCodeStatus;
	}

	public void setRequirePostalCodeStatus(boolean aRequirePostalCodeStatus) {
	    requirePostalCodeStatus = aRequirePostalCodeStatus;
	}

	public boolean getRequirePostalCodeStatus() {
	    return requirePostalCodeStatus;
	}

	/**
     * Sets the border
     */
    public void setQuestionBorder(Border aQuestionBorder) {
        // The UI is rebuilt only when the value actually changes, which keeps repeated calls
        // cheap.
        if (questionBorder != aQuestionBorder) {
            questionBorder  = aQuestionBorder;
            buildQuestionUI(questionFactory.getQuestionCountryListUI());
        }
    }

    /**
     * Returns the border
     */
    public Border getQuestionBorder() {
        return questionBorder;
    }

    /**
     * Sets whether to display an indentation panel with the question
     */
    public void setIncludeIndent(boolean aIncludeIndent) {
        if (includeIndent != aIncludeIndent) {
            includeIndent = aIncludeIndent;
            buildQuestionUI(questionFactory.getQuestionCountryListUI());
        }
    }

    /**
     * Returns the indentation setting
     */
    public boolean getIncludeIndent() {
        return includeIndent;
    }

    /**
     * Sets whether to display a Null Flavor button with the question
     */
    public void setIncludeNullFlavor(boolean aIncludeNullFlavor) {
        if (includeNullFlavor != aIncludeNullFlavor) {
            if (aIncludeNullFlavor && nullFlavorButton == null) {
                nullFlavorButton = new IBF_ButtonNullFlavor(this);
                setComponentScrollFocus(nullFlavorButton);
            }
            includeNullFlavor = aIncludeNullFlavor;
            buildQuestionUI(questionFactory.getQuestionCountryListUI());
        }
    }

    /**
     * Returns the Null Flavor button setting
     */
    public boolean getIncludeNullFlavor() {
        return includeNullFlavor;
    }

    /**
     * Sets the display length
     */
    public void setDisplayLength(int aDisplayLength) {
        if (displayLength != aDisplayLength) {
            displayLength = aDisplayLength;
            buildQuestionUI(questionFactory.getQuestionCountryListUI());
        }
    }

    /**
     * Returns the display length
     */
    public int getDisplayLength() {
        return displayLength;
    }

    /**
     * Sets the warning message
     */
    public void setWarningMessage(String aWarningMessage) {
        // This compares references, not string contents; either way the stored value matches the
        // argument afterwards.
        if (warningMessage != aWarningMessage) {
            warningMessage = aWarningMessage;
        }
    }

    /**
     * Returns the warning message
     */
    public String getWarningMessage() {
        return warningMessage;
    }

    /**
     * Sets whether or not to display a hint button for this question
     */
    public void setHintStatus(boolean aHintStatus) {
        questionTextPanel.setHint(aHintStatus);
    }

    /**
     * Returns the current hint button setting
     */
    public boolean getHintStatus() {
        return questionTextPanel.getHint();
    }

    /**
     * Sets the hint text
     */
    public void setHintText(String aHintText) {
        questionTextPanel.setHintText(aHintText);
    }

    /**
     * Returns the hint text
     */
    public String getHintText() {
        return questionTextPanel.getHintText();
    }

    /**
     * Sets the hint text style
     */
    public void setHintTextStyle(int aHintTextStyle) {
        questionTextPanel.setHintTextStyle(aHintTextStyle);
    }

    /**
     * Returns the hint text style
     */
    public int getHintTextStyle() {
        return questionTextPanel.getHintTextStyle();
    }

    /**
     * Sets the size of the hint text dialog
     */
    public void setHintDialogSize(int aHintDialogSize) {
        questionTextPanel.setHintDialogSize(aHintDialogSize);
    }

    /**
     * Returns the hint text dialog size
     */
    public int getHintDialogSize() {
        return questionTextPanel.getHintDialogSize();
    }

    /**
     * Sets the way the question options are aligned with respect to the question text
     */
    public void setResponseAlignment(int aResponseAlignment) {
        if (responseAlignment != aResponseAlignment) {
            responseAlignment = aResponseAlignment;
            buildQuestionUI(questionFactory.getQuestionCountryListUI());
        }
    }

    /**
     * Returns the response alignment
     */
    public int getResponseAlignment() {
        return responseAlignment;
    }

    /**
     * Enables or disables the question. If the option to offer a Null Flavor button
     * is enabled, this method enables or disables the Null Flavor button as well.
     */
    @Override
    public void setEnabled(boolean aEnableStatus) {

        // This prevents accidentally enabling the question while the required override
        // is still in effect
        boolean mNewEnabledStatus = (aEnableStatus && !questionTextPanel.getRequiredOverride());

        if (mNewEnabledStatus) {
            // Handle enabling the question
            if (includeNullFlavor) {
                    // When the Null Flavor button is visible, be sure to update its enable status as well
                nullFlavorButton.setEnabled(true);

                // Update the data entry enable status
                updateDataEntryEnableStatus();
            } else {
                comboText.setEnabled(true);
            }

            // When the question is re-enabled and still empty, it is refilled with the configured
            // default code if defaultReset is on.
            if (defaultReset && isBlank()
				&& defaultValue.length() > 0) {
                setCode(defaultValue);
            }

        } else {
            // Handle disabling the question
            comboText.setEnabled(false);

            // Clear the field if the disabled clear setting is in effect
            if (disabledClear) {
                // Runs after the combo box is disabled, so the cleared selection fires its action
                // event while warningMessageOverride is raised and does not prompt.
                clear();
            }

            if (includeNullFlavor) {
                nullFlavorButton.clearNF();
                nullFlavorButton.setEnabled(false);
            }
        }

    }

    /**
     * Returns whether the data entry field is enabled or disabled
     */
    @Override
    public boolean getEnabled() {
        // With a Null Flavor button, the button reflects the question's enabled state, because the
        // combo box can be disabled by a Null Flavor value while the question itself is enabled.
        if (includeNullFlavor) {
            return nullFlavorButton.isEnabled();
        } else {
            return comboText.isEnabled();
        }
    }

    /**
     * Sets whether the data entry field is required or not
     */
    @Override
    public void setRequired(boolean aRequiredStatus) {
        questionTextPanel.setRequired(aRequiredStatus);
    }

    /**
     * Returns whether the data entry field is required or not
     */
    @Override
    public boolean getRequired() {
        return questionTextPanel.getRequired();
    }

    /**
     * Sets whether the data entry field has a citation
     */
    @Override
    public void setCitation(boolean aCitationStatus) {
        questionTextPanel.setCitation(aCitationStatus);
    }

    /**
     * Returns whether the data entry field has a citation
     */
    @Override
    public boolean getCitation() {
        return questionTextPanel.getCitation();
    }

    /**
     * Sets the Null Flavor response
     */
    @Override
    public void setNullFlavor(String aValue) {

        // First, validate the value to be sure it is allowed
        if (!getQuestionData().validateNullFlavorValue(aValue, nullFlavorButton.getListFilterNF())) {
            aValue = "";
        }

        nullFlavorButton.setValueNF(aValue);

        // Update the data entry enable status
        updateDataEntryEnableStatus();

        // Rules are rechecked after a Null Flavor change, because the combo selection may have
        // been cleared.
        checkRules();

    }

    /**
     * Returns the Null Flavor response
     */
    @Override 
    public String getNullFlavor() {
        if (includeNullFlavor) {
            return nullFlavorButton.getValueNF();
        } else {
            return "";
        }
    }

    // PUBLIC SET ACCESSORS - These methods set the question settings

    /**
     * Sets the settings for the default option list
     */
    public void setOptionListToDefault() {
        // Loading a list changes the selection and fires action events; the override keeps those
        // events from prompting the user.
        warningMessageOverride = true;
        // The default country list always uses option group key 4. The option set code depends on
        // the template's country code standard, and any unrecognised standard falls back to the
        // same set as GENC.
        comboText.setOptionGroupKey(4);

        // Pick the option set from the country code standard of the current template
        IBF_GUI mGUI = IBF_GUI.getInstance();
        IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen)mGUI.getAppWindow();
        IBF_TemplateItem mTemplateItem = mAppFrame.getTemplateItem();

        int mCountryStandard = IBF_UtilStr.StringToInt(mTemplateItem.getTemplateCountryCodeStandard());

        if (mCountryStandard == IBF_UtilCountryList.COUNTRY_CODE_STD_GENC) {
            comboText.setOptionSetCode("20");
        } else if (mCountryStandard == IBF_UtilCountryList.COUNTRY_CODE_STD_ISO3166_2) {
            comboText.setOptionSetCode("26");
        } else {
            comboText.setOptionSetCode("20");
        }

        comboText.loadList();
        warningMessageOverride = false;
    }

    /**
     * Replaces the current option list with a new list
     */
    @Override
    public void changeOptionList(int aOptionGroupKey, String aOptionSetCode) {
        // The list is reloaded only when the group key or set code differs, comparing the set code
        // without case. Repeating a request for the current list is a no-op and keeps the
        // selection.
        if (comboText.getOptionGroupKey() != aOptionGroupKey
            || !comboText.getOptionSetCode().equalsIgnoreCase(aOptionSetCode)) {

        warningMessageOverride = true;
            // A group key of -1 with an empty set code is the signal to use the default country
            // list. adjustQuestionProperty sends this for an empty optionList value.
            if (aOptionGroupKey == -1 && aOptionSetCode.length() == 0) {
        	setOptionListToDefault();
            } else {
		// Get the standard option set incase the question slipped in a custom set
		if (aOptionSetCode.length() > 0 && aOptionGroupKey <= 0) {
        		IBF_TreeList mTreeList = IBF_TreeList.getInstance();
	        	IBF_OptionSet mOptionSet = mTreeList.getOptionSetFromQuestionData(aOptionGroupKey, aOptionSetCode);
        		comboText.setOptionSet(mOptionSet);
         	} else {
			// Load the custom option set
        		comboText.setOptionGroupKey(aOptionGroupKey);
        		comboText.setOptionSetCode(aOptionSetCode);
		}

            	comboText.loadList();
            }

            warningMessageOverride = false;
        }
    }

    // PUBLIC UTILITY METHODS

    /**
     * Returns this question's IBF_QuestionText object
     */
    public IBF_QuestionText getQuestionTextPanel() {
        return questionTextPanel;
    }

    /**
     * Returns this question's IBF_QuestionIndent object
     */
    public IBF_QuestionIndent getQuestionIndentPanel() {
        return questionIndentPanel;
    }

    /**
     * Returns this question's Null Flavor button component
     */
    public IBF_ButtonNullFlavor getNullFlavorButton() {
        return nullFlavorButton;
    }

    /**
     * Returns this question's option list component
     */
    public IBF_ComboBox getComboText() {
        return comboText;
    }

    // PUBLIC METHODS FOR QuestionListInterface

    /**
     * Sets the option item by loading the option set and selecting the
     * item from the list that matches the specified code
     */
    public void setCode(String aCode) {

	warningMessageOverride = true;
        comboText.setCode(aCode);
	warningMessageOverride = false;

    }

    /**
     * Returns the current option set item code value of this question
     */
    public String getCode() {
        return comboText.getCode();
    }

    /**
     * Sets the text of the the option list
     */
    public void setText(String aText) {
	warningMessageOverride = true;
	comboText.setText(aText);
	warningMessageOverride = false;
    }

    /**
     * Returns the selected text of the option list
     */
    public String getText() { 
	return comboText.getText();
    }

    /**
     * Clears the value of this question (also nulls out the nullFlavor value)
     */
    @Override
    public void clear() {
        warningMessageOverride = true;
	// setText raises and then lowers warningMessageOverride itself, so the override is already
	// lowered here when clear continues.
	setText("");
	warningMessageOverride = false;
        if (includeNullFlavor) {
            nullFlavorButton.clearNF();
        }
    }

    // PUBLIC METHODS FOR QuestionDataEntryInterface

    /**
     * Returns whether this question will accept gaining the focus
     */
    @Override
    public boolean canRequestFocus() {

            return true;

    }

    /**
     * Returns whether the question is currently focusable
     */
    @Override
    public boolean isCurrentlyFocusable() {
        if (includeNullFlavor) {
            return nullFlavorButton.isEnabled();
        } else {
            return comboText.isEnabled();
        }
    }

    /**
     * Sets the initial focus
     */
    @Override
    public void setInitialFocus() {
        // The combo box takes the initial focus first. When it is locked, for example by a Null
        // Flavor value, focus goes to the button.
        if (comboText.isEnabled()) {
            comboText.requestFocusInWindow();
        } else if (includeNullFlavor) {
            nullFlavorButton.requestFocusInWindow();
        }
    }

    /**
     *  Returns whether or not the field does not contain a value
     */
    @Override
    public boolean isBlank() {
        if (includeNullFlavor) {
            // With a Null Flavor button, a set Null Flavor value counts as an answer even when no
            // country is chosen.
            return (getCode().length() == 0 && getNullFlavor().length() == 0);
        } else {
            return (getCode().length() == 0);
        }
    }

    /**
     *  Returns whether or not missing value has occurred
     */
    @Override
    public boolean isMissing() {
        return (questionTextPanel.getRequired() && isBlank());
    }

    /**
     *  Returns whether or not the field's value has changed since the question's
     *  data was loaded
     */
    @Override
    public boolean hasChanged() {

        boolean mResult = false;

        if (getQuestionData() != null) {

            // Get a reference to the question's response properties
            IBF_UtilProperties mResponse = getQuestionData().getResponse();

            // Check to see if the question value has changed
            String mText = mResponse.getText("value");
            // The comparison is exact. A stored value that is null or differs only in case from
            // the current code counts as a change.
            mResult = (!getCode().equals(mText));

            // only check for a Null Flavor change if allowed to by the
            // question properties
            if (!mResult && includeNullFlavor) {
                // Check to see if the question null flavor has changed
                String mNullFlavor = mResponse.getText("nullFlavor");
                mResult = (!getNullFlavor().equals(mNullFlavor));
            }

        }

        return mResult;

    }

    /**
     * Saves the new response value to the question data, saves a change track entry
     * in the change log
     */
    @Override
    public void save() {

        // Do not attempt to save changes if there are no changes
        if (hasChanged()) {

            // Get a reference to the response properties
            IBF_UtilProperties mResponse = getQuestionData().getResponse();

            // Keep the stored code before it is replaced
            String mOldCode = mResponse.getText("value");

            // Save the value to the response object
            loadResponseProperties(mResponse);

            // Track the change - Get a reference to the change log manager and record the
            // change - This should be done using the question data object
            IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
            if (mChangeLogManager.getChangeTrackingStatus()) {

                // Get the old text instead of the code
                String mOldText = "";
                IBF_OptionSet mOptionSet = comboText.getOptionSet();
                if (mOptionSet != null) {
                    IBF_OptionItem mOptionItem = mOptionSet.getItemByCode(mOldCode);
                    if (mOptionItem != null) {
                        mOldText = mOptionItem.getText();
                    }
                }

                // The change log records the old and new display texts rather than the option
                // codes. When the old code is not in the current set, the old text is empty.
                getQuestionData().saveToChangeLog(IBF_ChangeLogManager.ACTION_TYPE_UPDATE, getChangeSource(), mOldText, getText());

            }
        }

    }

    /**
     * Refreshes the field from the question data, all changes to the
     * current text in the field are lost!
     */
    @Override
    public void refresh() {

        // Do not attempt to restore anything if there are no changes
        if (hasChanged()) {

            // Get a reference to the response properties
            IBF_UtilProperties mResponse = getQuestionData().getResponse();

            // Set the response values
            setResponse(mResponse);

        }

    }

    /**
     * Returns the current response values
     */
    @Override
    public IBF_UtilProperties getResponse() {
        // Returns a new properties object that holds only the current values, leaving the question
        // data's stored response untouched.
        IBF_UtilProperties mResponse = new IBF_UtilProperties();
        loadResponseProperties(mResponse);
        return mResponse;
    }

    /**
     * Returns the current response value
     */
    @Override
    public String getResponseValue() {
        return getCode();
    }

    /**
     * Returns the current Null Flavor response
     */
    @Override
    public String getResponseNullFlavor() {
        return getNullFlavor();
    }

    /**
     * Sets the current response values
     */
    @Override
    public void setResponse(IBF_UtilProperties aResponse) {
	setCode(aResponse.getText("value"));
        // The Null Flavor value is loaded only when the button exists, because setNullFlavor uses
        // the button directly.
        if (includeNullFlavor) {
            setNullFlavor(aResponse.getText("nullFlavor"));
        }
    }

    /**
     * Sets the current response value
     */
    @Override
    public void setResponseValue(String aResponse) {
        setCode(aResponse);
    }

    /**
     * Makes adjustments to this Question based on the question property sent to this method
     */
    @Override
    public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange) {

        if (aPropertyNameChange.equalsIgnoreCase("questionText")) {

            questionTextPanel.setQuestionText(aPropertyValueChange);

        } else if (aPropertyNameChange.equalsIgnoreCase("optionList")) {

            if (aPropertyValueChange.length() > 0) {
                // The optionList value has the form "groupKey|setCode". For example, "4|20" gives
                // group key 4 and set code "20".
                int mGroupKey = IBF_UtilStr.StringToInt(IBF_UtilStr.getLeftOf(aPropertyValueChange, "|"));
                String mSetCode = IBF_UtilStr.getRightOf(aPropertyValueChange, "|");
                changeOptionList(mGroupKey, mSetCode);
            } else {
                changeOptionList(-1, "");
            }

        } else if (aPropertyNameChange.equalsIgnoreCase("responseRequired")) {

            setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));

        } else if (aPropertyNameChange.equalsIgnoreCase("enabledStatus")) {

            setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));

	    // A question turned off by a property change is also made not required, so that an empty
	    // disabled field is not reported as missing.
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

        } else if (aPropertyNameChange.equalsIgnoreCase("nullFlavorStatus")) {

            setIncludeNullFlavor(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));

        } else if (aPropertyNameChange.equalsIgnoreCase("nullFlavorFilter")) {

            // nullFlavorButton exists only once the Null Flavor button has been included.
            if (nullFlavorButton != null) {
                nullFlavorButton.setListFilterNF(aPropertyValueChange);
            }

        } else if (aPropertyNameChange.equalsIgnoreCase("colorForeground")) {

            questionTextPanel.setForeground(IBF_UtilGUI.getColorFromText(aPropertyValueChange));

        } else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundStart")) {

            questionTextPanel.setColorStart(IBF_UtilGUI.getColorFromText(aPropertyValueChange));

        } else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundEnd")) {

            questionTextPanel.setColorEnd(IBF_UtilGUI.getColorFromText(aPropertyValueChange));

        }
    }

    // PRIVATE METHODS - These methods are only accessible to this class

    /**
     * Checks to see if the enable status for the data entry should be set to false
     * or true based on the value of the Null Flavor button
     */
    private void updateDataEntryEnableStatus() {

        // Nothing changes while the question is disabled; the combo box stays disabled.
        if (getEnabled()) {
            if (!includeNullFlavor || nullFlavorButton.getValueNF().length() == 0) {
                comboText.setEnabled(true);
            } else {
                // A Null Flavor value replaces the response, so the combo selection is emptied and
                // the box is locked until the Null Flavor value is cleared.
                comboText.setCode("");
                comboText.setEnabled(false);
            }
        }

    }

    /**
     * Sets the response value in the referenced IBF_UtilProperties object using
     * the data stored in this question
     */
    private void loadResponseProperties(IBF_UtilProperties aResponse) {

        aResponse.setText("value", getCode());
        if (includeNullFlavor) {
            aResponse.setText("nullFlavor", getNullFlavor());
        }

    }

    /**
     * If the code for the current selection has been changed, check the list of
     * rules for this question and perform any associated action
     */
    private void checkRules() {

        if (!actionOverride) {
            boolean mContinue = true;

            // The confirmation prompt appears only when a warning message is configured, a
            // previous code was recorded, the new code differs from it, and the change was not
            // made by code that raised warningMessageOverride. Programmatic changes such as
            // setCode, setText, clear and list reloads therefore never prompt the user.
            if (!warningMessageOverride
                && warningMessage.length() > 0
		&& optionCurrentCode.length() > 0
                && !comboText.getCode().equalsIgnoreCase(optionCurrentCode)) {

                // Hide the popup list
                comboText.hidePopup();

                IBF_GUI mGUI = IBF_GUI.getInstance();
                IBF_Main mAppFrame = mGUI.getAppWindow();
                String mConfirmationMessage = warningMessage + "\n\nAccept the change?";
                IBF_DialogMessage mDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_CONFIRMATION, mConfirmationMessage);
                mDialog.setButtonOption(6);
                mDialog.showAppDialog();

                if (mDialog.getLastAction().equalsIgnoreCase("ActionNo")) {
                    // actionOverride is raised while the previous code is restored, so the action
                    // event fired by that restore returns early from checkRules instead of
                    // prompting again or running the rules for the rejected value.
                    actionOverride = true;
                    comboText.setCode(optionCurrentCode);
                    actionOverride = false;
                    // When the change is rejected, optionCurrentCode keeps the earlier code and no
                    // rules run for the rejected selection.
                    mContinue = false;
                }
            }

            if (mContinue) {

                // Update the local store of the option list code
                optionCurrentCode = comboText.getCode();

                // If a IBF_ComboBox value is set, clear any value using the Null Flavor
                // button
                if (includeNullFlavor) {
                    // A real selection and a Null Flavor value are mutually exclusive, so choosing
                    // a country clears any Null Flavor value.
                    if (getCode().length() > 0) {
                        nullFlavorButton.clearNF();
                    }
                }

                // First, check to see if rule processing has been enabled
                if (enableRuleProcess) {

                    // Try to find a parent form object that will have an action handler defined
                    Container mContainer = getParent();
                    // Walk up the Swing parent chain to the nearest IBF_QuestionForm. Only that
                    // form applies the rules; if no form is found, nothing is applied.
                    while (mContainer != null) {
                        if (mContainer instanceof IBF_QuestionForm) {
                            // Call the form's rule processor
                            ((IBF_QuestionForm)mContainer).applyQuestionRules(getCode(), getQuestionData());
                            // Check the rule manager to see if the rule processor should be applied to the active group
                            IBF_RuleManager mRuleManager = IBF_RuleManager.getInstance();
                            // The rule manager holds one active form at a time. When another form
                            // is already active, this call only applies the form rules and skips
                            // the active-group processing, so a nested rule pass does not reset
                            // the outer pass's form.
                            if (mRuleManager.getQuestionForm() == null) {
                                // Set the local variable to reflect it's the active group
                                mRuleManager.setQuestionForm((IBF_QuestionForm)mContainer);
                                // Process the question rules for this question
                                mRuleManager.processQuestionRules(getQuestionData().getQuestionCode());
                                // Reset the pointer in the rule manager
                                mRuleManager.setQuestionForm(null);
                            }
                            // Do not continue searching up the parent object tree for a form interface object
                            break;
                        }
                        mContainer = mContainer.getParent();
                    }
                }
            }
        }
    }

    // PRIVATE CLASS - Handles the action events for the combo box

    private class ComboActionListener implements ActionListener {

        /**
         * Invoked when an action occurs - this method handles an event from the
         * option list
         */
        @Override
        public void actionPerformed(ActionEvent aEvent) {
            checkRules();
        }
    }

}
