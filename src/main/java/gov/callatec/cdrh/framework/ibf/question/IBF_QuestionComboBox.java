/*
 * Builds a Swing form question that pairs a question text panel with a drop-down of coded options,
 * plus an optional indent panel and an optional null-flavor button. It is configured either from
 * explicit constructor arguments or from a question-data object whose config properties supply
 * layout, hint, color, default and rule settings. The response lives in a properties object under
 * "value" and, when the null flavor is included, "nullFlavor"; save writes it back and refresh
 * reloads it. Each selection change goes through checkRules, which may ask the user to confirm,
 * then runs question rules on the enclosing form. The warningMessageOverride and actionOverride
 * flags mute the prompt or the whole rule pass during programmatic changes.
 */
package gov.callatec.cdrh.framework.ibf.question;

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
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.border.Border;

/**
 * Implements both the data-entry and list interfaces, so it exposes a response value plus a null
 * flavor, and also supports swapping its option list at run time.
 */
public class IBF_QuestionComboBox extends IBF_Question
        implements IBF_QuestionDataEntryInterface, IBF_QuestionListInterface {

    //public static constants
    public static final int ALIGN_SIDE  = 0;
    /**
     * Allowed values for responseAlignment; this class only stores the value and rebuilds the UI
     * when it changes.
     */
    public static final int ALIGN_BELOW = 1;

    //private components
    private IBF_QuestionText questionTextPanel;
    private IBF_QuestionIndent questionIndentPanel;
    private IBF_ButtonNullFlavor nullFlavorButton;
    /**
     * The option drop-down; its code is the response value, and its text is what the change log
     * records.
     */
    private IBF_ComboBox comboText;

    //private configuration
    private int responseAlignment;
    private boolean includeIndent;
    private boolean includeHint;
    private boolean includeNullFlavor;
    /**
     * Stored and compared by setDisplayLength only; any change triggers a UI rebuild.
     */
    private int displayLength;
    /**
     * Code last accepted by checkRules; a new selection is compared with it, ignoring case, to
     * decide whether to prompt, and while it is empty no prompt is shown.
     */
    private String optionCurrentCode;
    private String optionOverrideSource;

    /**
     * A non-empty message enables the confirmation prompt in checkRules; the constructor that
     * takes explicit arguments leaves it null.
     */
    private String warningMessage;
    /**
     * Raised around programmatic code, text or list changes so that checkRules skips the
     * confirmation prompt but still records the code and runs rules.
     */
    private boolean warningMessageOverride;
    /**
     * Raised only while checkRules reverts a rejected selection, so the nested call caused by that
     * revert returns at once without prompting or running rules.
     */
    private boolean actionOverride;

    private Border questionBorder;
    /**
     * Code applied by setEnabled when the question becomes enabled, defaultReset is true and no
     * response is set.
     */
    private String defaultValue;
    /**
     * When true, disabling the question also clears its selected code; the null flavor is cleared
     * on disable either way.
     */
    private boolean disabledClear;
    private boolean defaultReset;
    /**
     * Gates all of checkRules past the actionOverride test; only the question-data constructor
     * sets it, so it stays false after the other constructors.
     */
    private boolean enableRuleProcess;

    /**
     * Logger looked up by the SUB_Main class name, so entries from this class appear under that
     * logger.
     */
    private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());

    /**
     * Uses an empty question text, a null border, option group key -1, an empty set code,
     * alignment 0, display length 0 and no indent or hint; its log line prints after the one from
     * the delegated constructor.
     */
    public IBF_QuestionComboBox() {
        this("", null, -1, "", 0, 0, false, false);
        LOGGER.info("In IBF_QuestionComboBox constructor1 ");
    }

    public IBF_QuestionComboBox(String aQuestionText, Border aQuestionBorder) {
        this(aQuestionText, aQuestionBorder, -1, "", 0, 0, false, false);
        LOGGER.info("In IBF_QuestionComboBox constructor2 ");
    }

    public IBF_QuestionComboBox(String aQuestionText, Border aQuestionBorder, int aOptionGroupKey, String aOptionSetCode, int aResponseAlignment, int aDisplayLength) {
        this(aQuestionText, aQuestionBorder, aOptionGroupKey, aOptionSetCode, aResponseAlignment, aDisplayLength, false, false);
        LOGGER.info("In IBF_QuestionComboBox constructor3 ");
    }

    public IBF_QuestionComboBox(String aQuestionText, Border aQuestionBorder, int aOptionGroupKey, String aOptionSetCode, int aResponseAlignment, int aDisplayLength, boolean aIncludeIndent) {
        this(aQuestionText, aQuestionBorder, aOptionGroupKey, aOptionSetCode, aResponseAlignment, aDisplayLength, aIncludeIndent, false);
        LOGGER.info("In IBF_QuestionComboBox constructor4 ");
    }

    /**
     * Constructor for explicit arguments: it adds no action listener and no null-flavor button,
     * and it never loads a response, so selections made here run no rules.
     */
    public IBF_QuestionComboBox(String aQuestionText, Border aQuestionBorder, int aOptionGroupKey, String aOptionSetCode, int aResponseAlignment, int aDisplayLength, boolean aIncludeIndent, boolean aIncludeHint) {

    	LOGGER.info("In IBF_QuestionComboBox constructor5 ");
    	
    	warningMessageOverride = false;
        actionOverride = false;
        optionCurrentCode = "";
        defaultValue = "";
        // Defaults for this constructor: clear the code when disabled and reapply the default on
        // enable, although defaultValue is empty here.
        disabledClear = true;
        defaultReset = true;
        includeNullFlavor = false;

        //load attributes
        questionBorder      = aQuestionBorder;
        responseAlignment   = aResponseAlignment;
        includeIndent       = aIncludeIndent;
        includeHint         = aIncludeHint;
        displayLength       = aDisplayLength;
        optionOverrideSource = "";

        //create question text
        questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder);
        setQuestionSelectedPanel(questionTextPanel);

        //create combo box
        comboText = new IBF_ComboBox();
        // The group key and set code are both set before loadList so that the list is loaded once
        // with the pair.
        comboText.setOptionGroupKey(aOptionGroupKey);
        comboText.setOptionSetCode(aOptionSetCode);
        comboText.loadList();
        setComponentScrollFocus(comboText);
        
        //create indent
        if (includeIndent)
            questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);

        //build the UI
        buildQuestionUI(questionFactory.getQuestionComboBoxUI());

    }

    /**
     * Construction order matters here: the question data is stored first because setResponse
     * reaches validateNullFlavorValue through it; the text panel must exist before setEnabled
     * reads its required-override; the null-flavor button and combo box must exist before
     * setResponse; and setEnabled runs after the response is loaded, so a default fills only a
     * blank answer.
     */
    public IBF_QuestionComboBox(IBF_QuestionData aQuestionData) {
        LOGGER.info("In IBF_QuestionComboBox constructor6 ");
        // enableRuleProcess, disabledClear and defaultReset are read from config below rather than
        // given defaults here.
        warningMessageOverride = false;
        actionOverride = false;
        optionCurrentCode = "";

        //save question data
        setQuestionData(aQuestionData);

        //retrieve configuration
        IBF_UtilProperties mConfig = aQuestionData.getConfig();

        //retrieve the response
        IBF_UtilProperties mResponse = aQuestionData.getResponse();

        //load attributes
        questionBorder      = IBF_UtilGUI.getQuestionBorder();
        // Each setting is read from a named config key; alignment and display length are integers,
        // the include flags are booleans.
        responseAlignment   = mConfig.getInt("alignment");
        includeIndent       = mConfig.getBoolean("indentInclude");
        includeHint         = mConfig.getBoolean("hintInclude");
        includeNullFlavor   = mConfig.getBoolean("nullFlavorStatus");
        displayLength       = mConfig.getInt("displayLength");
        warningMessage      = mConfig.getText("messageText");
        
        //get the option set code
        int mOptionGroupKey = aQuestionData.getQuestionOptionGroupKey();
        // The option list is identified either by a group key or by a set code; which one is used
        // is decided when the combo box is filled below.
        String mOptionSetCode = aQuestionData.getQuestionOptionSetKey();
        
        defaultValue        = mConfig.getText("defaultStandard");
        disabledClear       = mConfig.getBoolean("disabledClear");
        defaultReset        = mConfig.getBoolean("defaultReset");
        // Turns on checkRules for this question; without it, selection changes neither prompt nor
        // run rules.
        enableRuleProcess   = mConfig.getBoolean("enableRuleProcess");

        //get custom colors if specified
        boolean mColorCustom = mConfig.getBoolean("colorCustom");
        // Custom colors are used only when colorCustom is set and all three strings are exactly
        // nine characters. Each is cut into three three-character slices for red, green and blue,
        // so "255128000" becomes "255", "128" and "000"; a converted value outside 0 to 255 makes
        // the Color constructor throw IllegalArgumentException.
        String mColorForeground = mConfig.getText("colorForeground");
        String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
        String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");

        //check for custom colors
        if ((mColorCustom && mColorBackgroundStart.length() == 9) && (mColorBackgroundEnd.length() == 9) && (mColorForeground.length() == 9)) {
            Color mForeground = new Color(IBF_UtilStr.StringToInt(mColorForeground.substring(0,3)), IBF_UtilStr.StringToInt(mColorForeground.substring(3,6)), IBF_UtilStr.StringToInt(mColorForeground.substring(6,9)));
            Color mBackgroundStart = new Color(IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0,3)), IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3,6)), IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(6,9)));
            Color mBackgroundEnd = new Color(IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0,3)), IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3,6)), IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6,9)));

            //create question text
            questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), questionBorder, mConfig.getBoolean("responseRequired"), mConfig.getBoolean("responseCritical"), includeHint, false, mForeground, mBackgroundStart, mBackgroundEnd);

        }else{

            //create question text
            questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), questionBorder, mConfig.getBoolean("responseRequired"), mConfig.getBoolean("responseCritical"), includeHint);

        }
        questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
        // Whether the required flag may be overridden is stored on the text panel; setEnabled
        // later reads that override and keeps the question disabled while it is set.
        questionTextPanel.setRequiredAllowOverride(mConfig.getBoolean("responseRequiredOverride"));
        questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));

        // set the parent as this
        questionTextPanel.setParentQuestion(this);
        // The text panel is registered as the selected panel for both the custom-color and the
        // plain branch.
        setQuestionSelectedPanel(questionTextPanel);


        //create indent
        if (includeIndent)
            questionIndentPanel = new IBF_QuestionIndent(aQuestionData);

        //create null flavor button
        if (includeNullFlavor) {
            // The button receives this question so it can call back into it; its filter limits
            // which null-flavor values it offers, and setNullFlavor validates against the same
            // filter.
            nullFlavorButton = new IBF_ButtonNullFlavor(this);
            nullFlavorButton.setListFilterNF(mConfig.getText("nullFlavorFilter"));
            setComponentScrollFocus(nullFlavorButton);
        }

        //set hint text
        if (includeHint) {
            // Hint text, dialog size and style are pushed only when hints are included; otherwise
            // the panel keeps its own defaults.
            questionTextPanel.setHintText(mConfig.getText("hintText"));
            questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
            questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
        }

        //create combo box
        comboText = new IBF_ComboBox();
        // A set code with a group key of zero or less is resolved through the tree-list singleton
        // into an option set handed directly to the combo box; a positive key goes onto the combo
        // box with the code. For example, key -1 with code "X" takes the tree-list path, and key 5
        // takes the key path. loadList runs in both cases.
        if (mOptionSetCode.length() > 0 && mOptionGroupKey <= 0){
            //get option set from the tree list
            IBF_TreeList mTreeList = IBF_TreeList.getInstance();
            IBF_OptionSet mOptionSet = mTreeList.getOptionSetFromQuestionData(mOptionGroupKey, mOptionSetCode);
            comboText.setOptionSet(mOptionSet);
        }else{
            comboText.setOptionGroupKey(mOptionGroupKey);
            comboText.setOptionSetCode(mOptionSetCode);
        }
        comboText.loadList();
        // Every action event from the combo box, whether it comes from the user or from a
        // programmatic change, runs checkRules.
        comboText.addActionListener(new ComboActionListener());
        // A non-empty warning message sets the Swing client property JComboBox.isTableCellEditor.
        // In the standard combo box UIs this stops arrow-key moves from firing an action event on
        // each step, so the prompt comes on a committed choice.
        if (warningMessage.length() > 0)
            comboText.putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);
        setComponentScrollFocus(comboText);
        
        
        //load response
        setResponse(mResponse);

        //set enabled status
        setEnabled(mConfig.getBoolean("enabledStatus"));

        //build the UI
        buildQuestionUI(questionFactory.getQuestionComboBoxUI());

    }


    public String getQuestionType(){
        return "COMBOBOX";
    }


    public boolean canRequestFocus() {
        //return if the form should receive focus
        return true;
    }

    /**
     * With a null flavor, the button decides focusability, because the combo box may be disabled
     * by a chosen null flavor while the question itself is still active.
     */
    public boolean isCurrentlyFocusable() {
        //return true if the form is currently allowed to handle focus
        if (includeNullFlavor)
            return nullFlavorButton.isEnabled();
        return comboText.isEnabled();
    }

    /**
     * Focus goes to the combo box when it is enabled; otherwise it falls back to the null-flavor
     * button if one is included.
     */
    public void setInitialFocus() {
        if (comboText.isEnabled())
            comboText.requestFocusInWindow();
        else if (includeNullFlavor)
            nullFlavorButton.requestFocusInWindow();
    }

    /**
     * Layout setters rebuild the UI only when the value actually changes, so repeated calls with
     * the same value cost nothing.
     */
    public void setResponseAlignment(int aResponseAlignment) {
        //setter method
        if (responseAlignment != aResponseAlignment) {
            responseAlignment = aResponseAlignment;
            buildQuestionUI(questionFactory.getQuestionComboBoxUI());
        }
    }

    public int getResponseAlignment() {
        //getter method
        return responseAlignment;
    }

    /**
     * The border is compared by reference; a different Border object with the same look still
     * triggers a rebuild.
     */
    public void setQuestionBorder(Border aQuestionBorder) {
        //setter method
        if (questionBorder != aQuestionBorder) {
            questionBorder = aQuestionBorder;
            buildQuestionUI(questionFactory.getQuestionComboBoxUI());
        }
    }

    public Border getQuestionBorder() {
        //getter method
        return questionBorder;
    }

    public void setIncludeIndent(boolean aIncludeIndent) {
        //setter method
        if (includeIndent != aIncludeIndent) {
            includeIndent = aIncludeIndent;
            buildQuestionUI(questionFactory.getQuestionComboBoxUI());
        }
    }

    public boolean getIncludeIndent() {
        //getter method
        return includeIndent;
    }

    /**
     * The button is created lazily the first time the null flavor is turned on, and turning it off
     * keeps the existing button. A button made here has no filter until nullFlavorFilter is
     * applied through adjustQuestionProperty.
     */
    public void setIncludeNullFlavor(boolean aIncludeNullFlavor) {
        //setter method
        if (includeNullFlavor != aIncludeNullFlavor) {
            if (aIncludeNullFlavor && nullFlavorButton == null) {
                nullFlavorButton = new IBF_ButtonNullFlavor(this);
                setComponentScrollFocus(nullFlavorButton);
            }
            includeNullFlavor = aIncludeNullFlavor;
            buildQuestionUI(questionFactory.getQuestionComboBoxUI());
        }
    }

    public boolean getIncludeNullFlavor() {
        //getter method
        return includeNullFlavor;
    }

    public void setDisplayLength(int aDisplayLength) {
        //setter method
        if (displayLength != aDisplayLength) {
            displayLength = aDisplayLength;
            buildQuestionUI(questionFactory.getQuestionComboBoxUI());
        }
    }

    public int getDisplayLength() {
        //getter method
        return displayLength;
    }

    /**
     * Setting an empty message turns off the confirmation prompt in checkRules.
     */
    public void setWarningMessage(String aWarningMessage) {
        //setter method
        if (warningMessage != aWarningMessage) {
            warningMessage = aWarningMessage;
        }
    }

    public String getWarningMessage() {
        //getter method
        return warningMessage;
    }

    /**
     * Hint accessors delegate to the question text panel, which holds the hint state; this class
     * keeps only the includeHint flag from construction.
     */
    public void setHintStatus(boolean aHintStatus) {
        //setter method
        questionTextPanel.setHint(aHintStatus);
    }

    public boolean getHintStatus() {
        //getter method
        return questionTextPanel.getHint();
    }

    public void setHintText(String aHintText) {
        //setter method
        questionTextPanel.setHintText(aHintText);
    }

    public String getHintText() {
        //getter method
        return questionTextPanel.getHintText();
    }

    public void setHintTextStyle(int aHintTextStyle) {
        //setter method
        questionTextPanel.setHintTextStyle(aHintTextStyle);
    }

    public int getHintTextStyle() {
        //getter method
        return questionTextPanel.getHintTextStyle();
    }

    public void setHintDialogSize(int aHintDialogSize) {
        //setter method
        questionTextPanel.setHintDialogSize(aHintDialogSize);
    }

    public int getHintDialogSize() {
        //getter method
        return questionTextPanel.getHintDialogSize();
    }

    public IBF_QuestionText getQuestionTextPanel() {
        //getter method
        return questionTextPanel;
    }

    public IBF_QuestionIndent getQuestionIndentPanel() {
        //getter method
        return questionIndentPanel;
    }

    public IBF_ButtonNullFlavor getNullFlavorButton() {
        //getter method
        return nullFlavorButton;
    }

    public IBF_ComboBox getComboText() {
        //getter method
        return comboText;
    }

    /**
     * The override is raised around the change so that an action event fired by it runs rules
     * without the confirmation prompt; setCode below works the same way.
     */
    public void setText(String aText) {
        //setter method
        warningMessageOverride = true;
        comboText.setText(aText);
        warningMessageOverride = false;
    }

    public String getText() {
        //getter method
        return comboText.getText();
    }

    public String getCode() {
        //getter method
        return comboText.getCode();
    }

    public void setCode(String aCode) {
        //setter method
        warningMessageOverride = true;
        comboText.setCode(aCode);
        warningMessageOverride = false;
    }

    /**
     * With a null flavor included, the question counts as answered when either a code or a null
     * flavor is set. For example, an empty code with a non-empty null flavor is not blank.
     */
    public boolean isBlank() {
        //return true if no response has been set
        if (includeNullFlavor)
            return (getCode().length() == 0 && getNullFlavor().length() == 0);
        return (getCode().length() == 0);
    }

    /**
     * A response is missing only when it is required and isBlank reports true, so a null flavor
     * alone satisfies a required question.
     */
    public boolean isMissing() {
        //return true if a required response is not given
        return (questionTextPanel.getRequired() && isBlank());
    }

    /**
     * Compares the current code with the saved "value", and only when they match compares the null
     * flavors too; both comparisons are case-sensitive. Without question data, as after the
     * explicit-argument constructor, it returns false, so save and refresh do nothing.
     */
    public boolean hasChanged() {
        //return true if the code has changed from the saved response
        boolean mResult = false;

        if (getQuestionData() != null) {
            //retrieve the response
            IBF_UtilProperties mResponse = getQuestionData().getResponse();

            //retrieve the saved code
            String mText = mResponse.getText("value");

            //check if the code has changed
            mResult = (!getCode().equals(mText));

            //check if the null flavor has changed
            if (!mResult && includeNullFlavor) {
                //retrieve the saved null flavor
                String mNullFlavor = mResponse.getText("nullFlavor");

                //check if the null flavor has changed
                mResult = (!getNullFlavor().equals(mNullFlavor));
            }
        }

        //return the result
        return mResult;
    }

    /**
     * Writes into the question data's own response object, and only when hasChanged reports a
     * difference.
     */
    public void save() {
        //store this questions response in the question data
        if (hasChanged()) {
            //retrieve the response
            IBF_UtilProperties mResponse = getQuestionData().getResponse();

            // When change tracking is on, the old text is looked up from the saved code in the
            // current option set, and stays empty if there is no set or no matching item. This
            // must happen before loadResponseProperties overwrites "value"; the new text is the
            // combo box's displayed text.
            IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
            if (mChangeLogManager.getChangeTrackingStatus()) {
                String mOldText = "";
                IBF_OptionSet mOptionSet = comboText.getOptionSet();
                if (mOptionSet != null) {
                    IBF_OptionItem mOptionItem = mOptionSet.getItemByCode(mResponse.getText("value"));
                    if (mOptionItem != null)
                        mOldText = mOptionItem.getText();
                }

                //save the change to the changelog
                getQuestionData().saveToChangeLog(IBF_ChangeLogManager.ACTION_TYPE_UPDATE, getChangeSource(), mOldText, getText());
            }

            //write the new response
            loadResponseProperties(mResponse);
        }
    }

    /**
     * Reloads the saved response only when it differs from the screen, discarding any unsaved
     * selection.
     */
    @Override
    public void refresh(){
        if (hasChanged()) {
            //retrieve the response
            IBF_UtilProperties mResponse = getQuestionData().getResponse();

            //load the response
            setResponse(mResponse);
        }
    }
    
    /**
     * The code is emptied through setText with the override raised, so no confirmation prompt
     * appears; the null flavor is cleared afterwards when included.
     */
    public void clear() {
        //default method to clear the response

        //clear the answers
        warningMessageOverride = true;
        setText("");
        warningMessageOverride = false;
        if (includeNullFlavor)
            nullFlavorButton.clearNF();
    }

    /**
     * A required-override on the text panel forces the disabled branch even when enabling is
     * requested. For example, setEnabled(true) with the override set disables the combo box and
     * may clear it.
     */
    public void setEnabled(boolean aEnableStatus) {
        //default method to set the enabled status

        //validate the enabled status with override
        boolean mNewEnabledStatus = (aEnableStatus && !questionTextPanel.getRequiredOverride());

        if (mNewEnabledStatus) {
            //set the enabled status
            if (includeNullFlavor) {
                nullFlavorButton.setEnabled(true);
                // Must follow enabling the button, because updateDataEntryEnableStatus checks
                // getEnabled, which reads the button when a null flavor is included; it then
                // disables the combo box if a null flavor is already chosen.
                updateDataEntryEnableStatus();
            }else{
                comboText.setEnabled(true);
            }

            //set default value if provided
            if (defaultReset && isBlank() && defaultValue.length() > 0)
                setCode(defaultValue);

        }else{
            //disable componenets
            comboText.setEnabled(false);

            //clear the field if the disabledClear flag is true
            if (disabledClear)
                clear();

            //disable and clear the null flavor
            if (includeNullFlavor) {
                nullFlavorButton.clearNF();
                nullFlavorButton.setEnabled(false);
            }
        }
    }

    /**
     * With a null flavor, the button's state stands for the whole question, since the combo box
     * alone can be disabled by a chosen null flavor.
     */
    public boolean getEnabled() {
        //default method to return the enabled status
        if (includeNullFlavor)
            return nullFlavorButton.isEnabled();
        return comboText.isEnabled();
    }

    public void setRequired(boolean aRequiredStatus) {
        //default method to set the required status
        questionTextPanel.setRequired(aRequiredStatus);
    }

    public boolean getRequired() {
        //default method to return the required status
        return questionTextPanel.getRequired();
    }

    public void setCitation(boolean aCitationStatus) {
        //default method to set the citation status
        questionTextPanel.setCitation(aCitationStatus);
    }

    public boolean getCitation() {
        //default method to return the citation status
        return questionTextPanel.getCitation();
    }


    /**
     * Precondition: question data and the null-flavor button must exist. A value the question data
     * rejects against the button's filter is replaced by "". Once the value is set, the combo box
     * is cleared and disabled or re-enabled, and then rules run.
     */
    public void setNullFlavor(String aValue) {
        //method to set the null flavor value
        
        //verify the null flavor is valid
        if (!getQuestionData().validateNullFlavorValue(aValue, nullFlavorButton.getListFilterNF()))
            aValue = "";
        
        //set the null flavor button value
        nullFlavorButton.setValueNF(aValue);
        updateDataEntryEnableStatus();
        checkRules();

    }

    public String getNullFlavor() {
        //method to return the current null flavor value
        if (includeNullFlavor)
            return nullFlavorButton.getValueNF();
        return "";
    }


    /**
     * The set code is compared ignoring case, and the list is reloaded only on a real change, with
     * the override raised so that events from the reload skip the prompt.
     */
    public void changeOptionList(String aOptionSetCode){
        //set the new option list for the combo box
        if (!comboText.getOptionSetCode().equalsIgnoreCase(aOptionSetCode)) {
            warningMessageOverride = true;
            comboText.setOptionSetCode(aOptionSetCode);
            comboText.loadList();
            warningMessageOverride = false;
        }
    }

    /**
     * Reloads when either the group key or the set code differs, for example the same code "ABC"
     * with key 3 instead of 2.
     */
    public void changeOptionList(int aOptionGroupKey, String aOptionSetCode){
        //set the new option list for the combo box
        if ((comboText.getOptionGroupKey() != aOptionGroupKey) || (!comboText.getOptionSetCode().equalsIgnoreCase(aOptionSetCode))) {
            warningMessageOverride = true;
            comboText.setOptionGroupKey(aOptionGroupKey);
            comboText.setOptionSetCode(aOptionSetCode);    
            comboText.loadList();
            warningMessageOverride = false;
        }
    }
    

    /**
     * Returns a new properties snapshot of the screen state; unlike save, it leaves the question
     * data untouched.
     */
    public IBF_UtilProperties getResponse() {
        //default method to return the current response
        IBF_UtilProperties mResponse = new IBF_UtilProperties();

        loadResponseProperties(mResponse);

        return mResponse;
    }

    public String getResponseValue() {
        //default method to return the current response value
        return getCode();
    }
    
    
    public String getResponseNullFlavor() {
        //default method to return the current null flavor value
        return getNullFlavor();
    }


    /**
     * The code is set before the null flavor, so a non-empty null flavor on an enabled question
     * then blanks the code through updateDataEntryEnableStatus.
     */
    public void setResponse(IBF_UtilProperties aResponse) {
        //default method to set the response from the provided properties
        setCode(aResponse.getText("value"));
        if (includeNullFlavor)
            setNullFlavor(aResponse.getText("nullFlavor"));
    }

    public void setResponseValue(String aResponse) {
        //default method to set the response value
        setCode(aResponse);
    }


    /**
     * Property names are matched ignoring case, and unknown names are ignored. Yes/no values go
     * through YesNoCodeToBoolean and numeric ones through StringToInt.
     */
    public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange) {
        //method to adjust a property of the question
        if (aPropertyNameChange.equalsIgnoreCase("questionText")) {
            questionTextPanel.setQuestionText(aPropertyValueChange);

        }else if (aPropertyNameChange.equalsIgnoreCase("optionList")) {
            // The value is split on "|" with getLeftOf and getRightOf; the left piece becomes the
            // group key and the right piece the set code. An empty value resets the list to key -1
            // with an empty code.
            if (aPropertyValueChange.length() > 0) {
                int mGroupKey = IBF_UtilStr.StringToInt(IBF_UtilStr.getLeftOf(aPropertyValueChange, "|"));
                String mSetCode = IBF_UtilStr.getRightOf(aPropertyValueChange, "|");
                changeOptionList(mGroupKey, mSetCode);
            }else{
                changeOptionList(-1,"");
            }

        }else if (aPropertyNameChange.equalsIgnoreCase("responseRequired")) {
            setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));

        }else if (aPropertyNameChange.equalsIgnoreCase("enabledStatus")) {
            setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
            // If the question ends up disabled, including through the required-override, it is
            // also made not required, so isMissing cannot report it.
            if (!getEnabled())
                setRequired(false);


        }else if (aPropertyNameChange.equalsIgnoreCase("disabledClear")) {
            // These three values are only stored; they take effect the next time setEnabled runs.
            disabledClear = IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange);

        }else if (aPropertyNameChange.equalsIgnoreCase("defaultStandard")) {
            defaultValue = aPropertyValueChange;

        }else if (aPropertyNameChange.equalsIgnoreCase("defaultReset")) {
            defaultReset = IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange);

        }else if (aPropertyNameChange.equalsIgnoreCase("hintInclude")) {
            questionTextPanel.setHint(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));

        }else if (aPropertyNameChange.equalsIgnoreCase("hintText")) {
            questionTextPanel.setHintText(aPropertyValueChange);

        }else if (aPropertyNameChange.equalsIgnoreCase("hintDialogSize")) {
            questionTextPanel.setHintDialogSize(IBF_UtilStr.StringToInt(aPropertyValueChange));

        }else if (aPropertyNameChange.equalsIgnoreCase("hintTextStyle")) {
            questionTextPanel.setHintTextStyle(IBF_UtilStr.StringToInt(aPropertyValueChange));

        }else if (aPropertyNameChange.equalsIgnoreCase("nullFlavorStatus")) {
            setIncludeNullFlavor(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
            
        }else if (aPropertyNameChange.equalsIgnoreCase("nullFlavorFilter")) {
            // Applies only when a button exists, so nullFlavorStatus has to be set before
            // nullFlavorFilter for a newly added button to get its filter.
            if (nullFlavorButton != null)
                nullFlavorButton.setListFilterNF(aPropertyValueChange);

        }else if (aPropertyNameChange.equalsIgnoreCase("colorForeground")) {
            questionTextPanel.setForeground(IBF_UtilGUI.getColorFromText(aPropertyValueChange));

        }else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundStart")) {
            questionTextPanel.setColorStart(IBF_UtilGUI.getColorFromText(aPropertyValueChange));

        }else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundEnd")) {
            questionTextPanel.setColorEnd(IBF_UtilGUI.getColorFromText(aPropertyValueChange));

        }

    }


    /**
     * Does nothing while the question is disabled. A chosen null flavor empties and disables the
     * combo box, and no null flavor re-enables it, which keeps a code and a null flavor from being
     * entered together.
     */
    private void updateDataEntryEnableStatus() {
        //set enabled/disabled status for all data entry components
        if (getEnabled()) {
            if (includeNullFlavor && nullFlavorButton.getValueNF().length() > 0) {
                comboText.setCode("");
                comboText.setEnabled(false);

            }else{
                comboText.setEnabled(true);
            }
        }
    }


    /**
     * Writes "value" and, only when the null flavor is included, "nullFlavor"; an existing
     * "nullFlavor" entry is left as it is when the null flavor is off. save and getResponse share
     * this method.
     */
    private void loadResponseProperties(IBF_UtilProperties aResponse) {
        //save current response to properties

        aResponse.setText("value", getCode());
        if (includeNullFlavor) {
            aResponse.setText("nullFlavor", getNullFlavor());
        }
    }
    
    private class ComboActionListener implements ActionListener {

        public void actionPerformed(ActionEvent aEvent) {
            //process rules for the new selection
            checkRules();
        }

    }
    
    /**
     * Returns at once while actionOverride is set; otherwise processing starts from
     * enableRuleProcess. The prompt appears only when processing is on, warningMessageOverride is
     * off, a warning message exists, a code was accepted before and the new code differs from it
     * ignoring case. For example, with "A" accepted, choosing "B" shows the dialog, and answering
     * no restores "A" and skips the rules.
     */
    private void checkRules() {
        //process rules for this option
        if (!actionOverride) {
            //check for message
            boolean mProcessChange = enableRuleProcess;
            if (mProcessChange && !warningMessageOverride && (warningMessage.length() > 0) && (optionCurrentCode.length() > 0)) {
                //check for change
                if (!comboText.getCode().equalsIgnoreCase(optionCurrentCode)) {
                    //hide the popup
                    comboText.hidePopup();

                    //get the main app window
                    IBF_GUI mGUI = IBF_GUI.getInstance();
                    IBF_Main mAppFrame = mGUI.getAppWindow();

                    //construct confirmation message
                    String mConfirmationMessage = warningMessage + "\n\n" +
                                                  "Accept the change?";

                    //prompt for the message
                    IBF_DialogMessage mDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_CONFIRMATION, mConfirmationMessage);
                    mDialog.setButtonOption(6);

                    //get user response
                    mDialog.showAppDialog();
                    // Any last action other than "ActionNo", compared ignoring case, keeps the new
                    // selection. On no, the revert runs under actionOverride so that the event it
                    // fires does not re-enter this logic.
                    if (mDialog.getLastAction().equalsIgnoreCase("ActionNo")) {
                        actionOverride = true;
                        comboText.setCode(optionCurrentCode);
                        mProcessChange = false;
                        actionOverride = false;
                    }
                }
            }

            //process change
            if (mProcessChange) {
                //clear null flavor
                if (includeNullFlavor && getCode().length() > 0) {
                    nullFlavorButton.clearNF();
                }
                
                //save current code
                optionCurrentCode = comboText.getCode();

                //process rules as needed
                Container mContainer = this.getParent();
                // Walks up the Swing parent chain to the first question form, applies that form's
                // rules for the current code and then returns; with no form among the ancestors,
                // only the code is recorded.
                while (mContainer != null) {
                    if (mContainer instanceof IBF_QuestionForm) {
                        ((IBF_QuestionForm)mContainer).applyQuestionRules(getCode(), getQuestionData());

                        IBF_RuleManager mRuleManager = IBF_RuleManager.getInstance();
                        // The rule manager runs only when no form is already registered with it,
                        // which prevents a nested run. This form is registered for the run and the
                        // registration is cleared afterwards.
                        if (mRuleManager.getQuestionForm() == null) {
                            mRuleManager.setQuestionForm((IBF_QuestionForm)mContainer);

                            //process rules
                            mRuleManager.processQuestionRules(getQuestionData().getQuestionCode());

                            //reset the question form
                            mRuleManager.setQuestionForm(null);

                        }

                        //break out of the loop
                        return;
                    }
                    mContainer = mContainer.getParent();
                }

            }
        }
    }

}
