/*
 * Presents a question's mutually exclusive options as a radio group and keeps the selected
 * option's code as the response value. The question is built either from direct arguments or from
 * a question data record whose config properties set layout, colors, hint, defaults and rule
 * processing. Codes move between the radio group and a properties object under the key "value":
 * setResponse and setCode push a code into the group, getResponse and save write getCode() back,
 * and hasChanged compares the two. An inner item listener can ask the user to confirm replacing an
 * answer and then runs rules on the enclosing question form. Two flags shared with that listener,
 * warningMessageOverride and actionOverride, mute the confirmation or the whole listener while
 * code changes the selection.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_RadioButton;
import gov.callatec.cdrh.framework.ibf.IBF_RadioGroup;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

import javax.swing.border.Border;

/**
 * Pairs a question text panel, an optional indent panel and an IBF_RadioGroup, and hands them to
 * the radio group UI from questionFactory for layout.
 */
public class IBF_QuestionRadioGroup extends IBF_Question implements IBF_QuestionDataEntryInterface, IBF_QuestionListInterface {

    /**
     * ALIGN_SIDE and ALIGN_BELOW are the values kept in responseAlignment; setResponseAlignment
     * rebuilds the UI whenever the stored value actually changes.
     */
    public static final int ALIGN_SIDE = 0;
    public static final int ALIGN_BELOW = 1;
    private IBF_QuestionText questionTextPanel;
    private IBF_QuestionIndent questionIndentPanel;
    private IBF_RadioGroup radioGroup;
    private int responseAlignment;
    private boolean includeIndent;
    private boolean includeHint;
    private int displayLength;
    /**
     * Last code the listener accepted. It starts empty, so the first selection never asks for
     * confirmation, and it is the code restored when the user refuses a change.
     */
    private String optionCurrentCode;
    private String optionOverrideSource;
    /**
     * Text shown in the confirmation dialog; when it is empty the listener never asks before
     * accepting a new selection.
     */
    private String warningMessage;
    /**
     * True while code, not the user, changes the selection (setText, setCode, clear,
     * changeOptionList). The listener then skips the dialog but still records the code and runs
     * rules.
     */
    private boolean warningMessageOverride;
    /**
     * True only while the listener puts back a refused selection; the listener ignores every event
     * in that window, so the restore cannot start another dialog or rule pass.
     */
    private boolean actionOverride;
    private Border questionBorder;
    /**
     * Code that setEnabled applies when the question becomes enabled while blank and defaultReset
     * is true.
     */
    private String defaultValue;
    /**
     * When true, disabling the question also clears its selection.
     */
    private boolean disabledClear;
    private boolean defaultReset;
    /**
     * Stays false unless the question-data constructor reads it from config, so with the other
     * constructors no rules run.
     */
    private boolean enableRuleProcess;

    /**
     * Shortcut for the option-set constructor with no indent, no hint and single-line option text.
     */
    public IBF_QuestionRadioGroup(String aQuestionText, Border aQuestionBorder, IBF_OptionSet aOptionSet,
                                  int aResponseAlignment, int aDisplayLength) {
        this(aQuestionText, aQuestionBorder, aOptionSet, aResponseAlignment, aDisplayLength, false, false, false);
    }

    public IBF_QuestionRadioGroup(String aQuestionText, Border aQuestionBorder, IBF_OptionSet aOptionSet,
                                  int aResponseAlignment, int aDisplayLength, boolean aIncludeIndent, boolean aIncludeHint) {
        this(aQuestionText, aQuestionBorder, aOptionSet, aResponseAlignment, aDisplayLength, aIncludeIndent, aIncludeHint, false);
    }

    /**
     * Builds the question from a ready option set. No item listener is registered here, so user
     * selections neither ask for confirmation, update optionCurrentCode nor run rules.
     */
    public IBF_QuestionRadioGroup(String aQuestionText, Border aQuestionBorder, IBF_OptionSet aOptionSet,
                                  int aResponseAlignment, int aDisplayLength, boolean aIncludeIndent, boolean aIncludeHint,
                                  boolean enableMultiLines) {
        warningMessage = "";
        actionOverride = false;
        optionCurrentCode = "";
        defaultValue = "";
        disabledClear = true;
        defaultReset = true;
        questionBorder = aQuestionBorder;
        responseAlignment = aResponseAlignment;
        includeIndent = aIncludeIndent;
        displayLength = aDisplayLength;
        optionOverrideSource = "";
        // The text panel is created with the required and critical flags both off.
        questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder, false, false, aIncludeHint);
        setQuestionSelectedPanel(questionTextPanel);
        radioGroup = new IBF_RadioGroup();
        radioGroup.setOptionSet(aOptionSet);
        radioGroup.setMultiLineTextStatus(enableMultiLines);
        // Option set and multi-line status are set first so the buttons are built with them.
        radioGroup.buildRadioGroup();
        // Runs after buildRadioGroup because it walks the buttons that call just created.
        addFocusScrolling();
        if (includeIndent) {
            // With no indent requested, questionIndentPanel stays null and getQuestionIndentPanel
            // returns null.
            questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
        }
        // Layout comes last, once every panel it places exists.
        buildQuestionUI(questionFactory.getQuestionRadioGroupUI());
    }

    public IBF_QuestionRadioGroup(String aQuestionText, Border aQuestionBorder, int aOptionGroupKey, String aOptionSetCode,
                                  int aResponseAlignment, int aDisplayLength) {
        this(aQuestionText, aQuestionBorder, aOptionGroupKey, aOptionSetCode, aResponseAlignment, aDisplayLength, false, false);
    }

    public IBF_QuestionRadioGroup(String aQuestionText, Border aQuestionBorder, int aOptionGroupKey, String aOptionSetCode,
                                  int aResponseAlignment, int aDisplayLength, boolean aIncludeIndent) {
        this(aQuestionText, aQuestionBorder, aOptionGroupKey, aOptionSetCode, aResponseAlignment, aDisplayLength, aIncludeIndent, false);
    }

    /**
     * Same as the option-set constructor, except the radio group gets a group key and set code to
     * resolve the options from, and the text panel uses its two-argument constructor.
     */
    public IBF_QuestionRadioGroup(String aQuestionText, Border aQuestionBorder, int aOptionGroupKey, String aOptionSetCode,
                                  int aResponseAlignment, int aDisplayLength, boolean aIncludeIndent, boolean enableMultiLines) {
        warningMessage = "";
        actionOverride = false;
        optionCurrentCode = "";
        defaultValue = "";
        disabledClear = true;
        defaultReset = true;
        questionBorder = aQuestionBorder;
        responseAlignment = aResponseAlignment;
        includeIndent = aIncludeIndent;
        displayLength = aDisplayLength;
        optionOverrideSource = "";
        questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder);
        setQuestionSelectedPanel(questionTextPanel);
        radioGroup = new IBF_RadioGroup();
        radioGroup.setOptionGroupKey(aOptionGroupKey);
        radioGroup.setOptionSetCode(aOptionSetCode);
        radioGroup.setMultiLineTextStatus(enableMultiLines);
        radioGroup.buildRadioGroup();
        addFocusScrolling();
        if (includeIndent) {
            questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
        }
        buildQuestionUI(questionFactory.getQuestionRadioGroupUI());
    }

    /**
     * Builds the question from a question data record. Question data is set first because
     * hasChanged and save read it. The listener is attached before the stored response is loaded,
     * so loading fires it; with optionCurrentCode still empty and warningMessageOverride set by
     * setCode, no dialog appears.
     */
    public IBF_QuestionRadioGroup(IBF_QuestionData aQuestionData) {
        actionOverride = false;
        optionCurrentCode = "";
        setQuestionData(aQuestionData);

        IBF_UtilProperties mConfig = aQuestionData.getConfig();
        IBF_UtilProperties mResponse = aQuestionData.getResponse();

        questionBorder = IBF_UtilGUI.getQuestionBorder();
        responseAlignment = mConfig.getInt("alignment");
        includeIndent = mConfig.getBoolean("indentInclude");
        includeHint = mConfig.getBoolean("hintInclude");
        displayLength = mConfig.getInt("displayLength");
        warningMessage = mConfig.getText("messageText");
        boolean mEnableMultiLines = mConfig.getBoolean("enableMultiLines");
        int mOptionGroupKey = aQuestionData.getQuestionOptionGroupKey();
        String mOptionSetCode = aQuestionData.getQuestionOptionSetKey();
        defaultValue = mConfig.getText("defaultStandard");
        disabledClear = mConfig.getBoolean("disabledClear");
        defaultReset = mConfig.getBoolean("defaultReset");
        enableRuleProcess = mConfig.getBoolean("enableRuleProcess");

        boolean mColorCustom = mConfig.getBoolean("colorCustom");
        String mColorForeground = mConfig.getText("colorForeground");
        String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
        String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");

        // Custom colors apply only when colorCustom is on and all three strings are exactly nine
        // characters. Each string is split into three three-character parts for red, green and
        // blue; for example "255128000" gives (255, 128, 0). A part outside 0 to 255 makes the
        // java.awt.Color constructor throw IllegalArgumentException.
        if (mColorCustom && (mColorBackgroundStart.length() == 9) && (mColorBackgroundEnd.length() == 9) &&
                (mColorForeground.length() == 9)) {
            Color mForeground = new Color(IBF_UtilStr.StringToInt(mColorForeground.substring(0, 3)),
                    IBF_UtilStr.StringToInt(mColorForeground.substring(3, 6)),
                    IBF_UtilStr.StringToInt(mColorForeground.substring(6, 9)));
            Color mBackgroundStart = new Color(IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0, 3)),
                    IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3, 6)),
                    IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(6, 9)));
            Color mBackgroundEnd = new Color(IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0, 3)),
                    IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3, 6)),
                    IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6, 9)));
            questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), questionBorder,
                mConfig.getBoolean("responseRequired"), mConfig.getBoolean("responseCritical"), includeHint, false,
                mForeground, mBackgroundStart, mBackgroundEnd);
        } else {
            questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), questionBorder,
                mConfig.getBoolean("responseRequired"), mConfig.getBoolean("responseCritical"), includeHint);
        }
        questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
        questionTextPanel.setRequiredAllowOverride(mConfig.getBoolean("responseRequiredOverride"));
        questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));
        // Links the text panel back to this question.
        questionTextPanel.setParentQuestion(this);
        setQuestionSelectedPanel(questionTextPanel);
        if (includeIndent) {
            // Unlike the other constructors, the indent panel is configured from the question
            // data.
            questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
        }
        // Hint settings are copied only when the hint is included; otherwise the text panel keeps
        // its own hint defaults.
        if (includeHint) {
            questionTextPanel.setHintText(mConfig.getText("hintText"));
            questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
            questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
        }
        radioGroup = new IBF_RadioGroup();
        // With a set code and a group key of zero or below, the option set comes from the
        // IBF_TreeList singleton; for example key 0 with code "ABC" takes this branch. Any
        // positive key, such as 12, hands the key and code to the radio group instead.
        if ((mOptionSetCode.length() > 0) && (mOptionGroupKey <= 0)) {
            IBF_TreeList mTreeList = IBF_TreeList.getInstance();
            IBF_OptionSet mOptionSet = mTreeList.getOptionSetFromQuestionData(mOptionGroupKey, mOptionSetCode);
            radioGroup.setOptionSet(mOptionSet);
        } else {
            radioGroup.setOptionGroupKey(mOptionGroupKey);
            radioGroup.setOptionSetCode(mOptionSetCode);
        }
        radioGroup.setMultiLineTextStatus(mEnableMultiLines);
        radioGroup.buildRadioGroup();
        // Only this constructor registers the listener, so only questions built from question data
        // get confirmation and rule processing.
        radioGroup.addItemListener(new RadioButtonItemListener());
        addFocusScrolling();

        // The response is loaded before setEnabled so its default check sees the stored answer. If
        // the question starts disabled with disabledClear on, the loaded code is cleared again.
        // For example, stored "A" then becomes "" on screen, so hasChanged reports true and a
        // later save writes "".
        setResponse(mResponse);
        setEnabled(mConfig.getBoolean("enabledStatus"));

        buildQuestionUI(questionFactory.getQuestionRadioGroupUI());
    }

    /**
     * Fixed type identifier for this kind of question.
     */
    public String getQuestionType() {
        return "RADIO_GROUP";
    }

    public boolean canRequestFocus() {
        return true;
    }

    /**
     * Focus is offered only while the radio group is enabled.
     */
    public boolean isCurrentlyFocusable() {
        return radioGroup.isEnabled();
    }

    public void setInitialFocus() {
        radioGroup.setInitialFocus();
    }

    /**
     * The UI is rebuilt only when the alignment really changes; the setters for border, indent and
     * display length below follow the same pattern.
     */
    public void setResponseAlignment(int aResponseAlignment) {
        if (responseAlignment != aResponseAlignment) {
            responseAlignment = aResponseAlignment;
            buildQuestionUI(questionFactory.getQuestionRadioGroupUI());
        }
    }

    public int getResponseAlignment() {
        return responseAlignment;
    }

    public void setQuestionBorder(Border aQuestionBorder) {
        // Borders are compared by reference, so a different Border object that looks the same
        // still causes a rebuild.
        if (questionBorder != aQuestionBorder) {
            questionBorder = aQuestionBorder;
            buildQuestionUI(questionFactory.getQuestionRadioGroupUI());
        }
    }

    public Border getQuestionBorder() {
        return questionBorder;
    }

    public void setIncludeIndent(boolean aIncludeIndent) {
        if (includeIndent != aIncludeIndent) {
            includeIndent = aIncludeIndent;
            buildQuestionUI(questionFactory.getQuestionRadioGroupUI());
        }
    }

    public boolean getIncludeIndent() {
        return includeIndent;
    }

    /**
     * Hint settings go straight to the text panel and do not rebuild the question UI.
     */
    public void setHintStatus(boolean aHintStatus) {
        questionTextPanel.setHint(aHintStatus);
    }

    public boolean getHintStatus() {
        return questionTextPanel.getHint();
    }

    public void setHintText(String aHintText) {
        questionTextPanel.setHintText(aHintText);
    }

    public String getHintText() {
        return questionTextPanel.getHintText();
    }

    public void setHintTextStyle(int aHintTextStyle) {
        questionTextPanel.setHintTextStyle(aHintTextStyle);
    }

    public int getHintTextStyle() {
        return questionTextPanel.getHintTextStyle();
    }

    public void setHintDialogSize(int aHintDialogSize) {
        questionTextPanel.setHintDialogSize(aHintDialogSize);
    }

    public int getHintDialogSize() {
        return questionTextPanel.getHintDialogSize();
    }

    public void setDisplayLength(int aDisplayLength) {
        if (displayLength != aDisplayLength) {
            displayLength = aDisplayLength;
            buildQuestionUI(questionFactory.getQuestionRadioGroupUI());
        }
    }

    public int getDisplayLength() {
        return displayLength;
    }

    public void setWarningMessage(String aWarningMessage) {
        // The reference check only skips assigning the same object; any other string, even one
        // with equal content, is stored.
        if (warningMessage != aWarningMessage) {
            warningMessage = aWarningMessage;
        }
    }

    public String getWarningMessage() {
        return warningMessage;
    }

    public IBF_QuestionText getQuestionTextPanel() {
        return questionTextPanel;
    }

    public IBF_QuestionIndent getQuestionIndentPanel() {
        return questionIndentPanel;
    }

    public IBF_RadioGroup getRadioGroup() {
        return radioGroup;
    }

    /**
     * The flag is raised around the change so the listener runs rules for the new selection
     * without asking the user.
     */
    public void setText(String aText) {
        warningMessageOverride = true;
        radioGroup.setText(aText);
        warningMessageOverride = false;
    }

    public String getText() {
        return radioGroup.getText();
    }

    /**
     * The radio group's selected code; isBlank treats an empty code as no selection.
     */
    public String getCode() {
        return radioGroup.getCode();
    }

    public void setCode(String aCode) {
        warningMessageOverride = true;
        radioGroup.setCode(aCode);
        warningMessageOverride = false;
    }

    public boolean isBlank() {
        return (getCode().length() == 0);
    }

    /**
     * A question is missing only when it is required and nothing is selected; a blank optional
     * question is not missing.
     */
    public boolean isMissing() {
        return (questionTextPanel.getRequired() && isBlank());
    }

    /**
     * Questions built without question data never report a change. Otherwise the selected code is
     * compared with the stored "value"; for example stored "Y" and selected "N" gives true, and an
     * empty selection over an empty stored value gives false.
     */
    public boolean hasChanged() {
        boolean mResult = false;

        if (getQuestionData() != null) {
            IBF_UtilProperties mResponse = getQuestionData().getResponse();
            String mText = mResponse.getText("value");

            mResult = !(getCode().equals(mText));
        }
        return mResult;
    }

    /**
     * Writes the selection back only when it differs from the stored value.
     */
    public void save() {
        if (hasChanged()) {
            IBF_UtilProperties mResponse = getQuestionData().getResponse();
            IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
            // With change tracking on, the old display text is found by looking up the stored code
            // in the current option set. It stays empty when there is no option set or no matching
            // item. This must happen before loadResponseProperties overwrites the stored code.
            if (mChangeLogManager.getChangeTrackingStatus()) {
                String mOldText = "";
                IBF_OptionSet mOptionSet = radioGroup.getOptionSet();
                if (mOptionSet != null) {
                    IBF_OptionItem mOptionItem = mOptionSet.getItemByCode(mResponse.getText("value"));
                    if (mOptionItem != null) {
                        mOldText = mOptionItem.getText();
                    }
                }
                getQuestionData().saveToChangeLog(IBF_ChangeLogManager.ACTION_TYPE_UPDATE, getChangeSource(),
                    mOldText, getText());
            }
            loadResponseProperties(mResponse);
        }
    }

    /**
     * Puts the stored response back on screen when it differs; this goes through setCode, so the
     * listener does not ask for confirmation.
     */
    public void refresh() {
        if (hasChanged()) {
            IBF_UtilProperties mResponse = getQuestionData().getResponse();

            setResponse(mResponse);
        }
    }

    /**
     * Clears by setting an empty text under the same flag setText uses, so no confirmation dialog
     * appears.
     */
    public void clear() {
        warningMessageOverride = true;
        setText("");
        warningMessageOverride = false;
    }

    /**
     * A required override on the text panel forces the question disabled whatever is requested.
     */
    public void setEnabled(boolean aEnableStatus) {
        boolean mNewEnabledStatus = aEnableStatus && !questionTextPanel.getRequiredOverride();

        if (mNewEnabledStatus) {
            radioGroup.setEnabled(true);
            // The default fills only a blank question; for example with default "N", a blank
            // question becomes "N" while an existing "Y" is kept.
            if (defaultReset && ((getText().length() == 0) && (defaultValue.length() > 0))) {
                setCode(defaultValue);
            }
        }
        else {
            radioGroup.setEnabled(false);
            // Disabling keeps the selection unless disabledClear is true.
            if (disabledClear) {
                clear();
            }
        }
    }

    public boolean getEnabled() {
        return radioGroup.isEnabled();
    }

    public void setRequired(boolean aRequiredStatus) {
        questionTextPanel.setRequired(aRequiredStatus);
    }

    public boolean getRequired() {
        return questionTextPanel.getRequired();
    }

    public void setCitation(boolean aCitationStatus) {
        questionTextPanel.setCitation(aCitationStatus);
    }

    public boolean getCitation() {
        return questionTextPanel.getCitation();
    }

    /**
     * Null flavors are not supported: the setter does nothing and the getter always returns an
     * empty string.
     */
    public void setNullFlavor(String aValue) {}

    public String getNullFlavor() {
        return "";
    }

    /**
     * The group is rebuilt only when the set code differs ignoring case; the flag keeps any
     * selection events during the rebuild from opening a dialog.
     */
    public void changeOptionList(String aOptionSetCode) {
        if (!radioGroup.getOptionSetCode().equalsIgnoreCase(aOptionSetCode)) {
            warningMessageOverride = true;
            radioGroup.setOptionSetCode(aOptionSetCode);
            radioGroup.buildRadioGroup();
            warningMessageOverride = false;
        }
    }

    /**
     * A rebuild happens when either the group key or the set code (compared ignoring case)
     * differs.
     */
    public void changeOptionList(int aOptionGroupKey, String aOptionSetCode) {
        if ((radioGroup.getOptionGroupKey() != aOptionGroupKey) ||
                !radioGroup.getOptionSetCode().equalsIgnoreCase(aOptionSetCode)) {
            warningMessageOverride = true;
            radioGroup.setOptionGroupKey(aOptionGroupKey);
            radioGroup.setOptionSetCode(aOptionSetCode);
            radioGroup.buildRadioGroup();
            warningMessageOverride = false;
        }
    }

    /**
     * Returns a new properties object holding only the "value" entry for the current code.
     */
    public IBF_UtilProperties getResponse() {
        IBF_UtilProperties mResponse = new IBF_UtilProperties();

        loadResponseProperties(mResponse);
        return mResponse;
    }

    public String getResponseValue() {
        return getCode();
    }

    public String getResponseNullFlavor() {
        return getNullFlavor();
    }

    /**
     * Only the "value" entry of the response is read.
     */
    public void setResponse(IBF_UtilProperties aResponse) {
        setCode(aResponse.getText("value"));
    }

    public void setResponseValue(String aResponse) {
        setCode(aResponse);
    }

    /**
     * Applies one property change picked by a case-insensitive name; names it does not recognise
     * are ignored.
     */
    public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange) {
        if (aPropertyNameChange.equalsIgnoreCase("questionText")) {
            questionTextPanel.setQuestionText(aPropertyValueChange);
        }
        else if (aPropertyNameChange.equalsIgnoreCase("optionList")) {
            // The value has the form "key|code"; for example "12|ABC" gives group key 12 and set
            // code "ABC". An empty value switches to key -1 with an empty set code.
            if (aPropertyValueChange.length() > 0) {
                int mGroupKey = IBF_UtilStr.StringToInt(IBF_UtilStr.getLeftOf(aPropertyValueChange, "|"));
                String mSetCode = IBF_UtilStr.getRightOf(aPropertyValueChange, "|");
                changeOptionList(mGroupKey, mSetCode);
            }
            else {
                changeOptionList(-1, "");
            }
        }
        else if (aPropertyNameChange.equalsIgnoreCase("alignment")) {
            setResponseAlignment(IBF_UtilStr.StringToInt(aPropertyValueChange));
        }
        else if (aPropertyNameChange.equalsIgnoreCase("responseRequired")) {
            setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
        }
        else if (aPropertyNameChange.equalsIgnoreCase("enabledStatus")) {
            // The enabled state is checked afterwards because a required override can keep the
            // question disabled; a disabled question is then made not required, so isMissing
            // cannot flag it.
            setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
            if (!getEnabled()) {
                setRequired(false);
            }
        }
        else if (aPropertyNameChange.equalsIgnoreCase("disabledClear")) {
            // These three flags are only stored and take effect on the next setEnabled call.
            disabledClear = IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange);
        }
        else if (aPropertyNameChange.equalsIgnoreCase("defaultStandard")) {
            defaultValue = aPropertyValueChange;
        }
        else if (aPropertyNameChange.equalsIgnoreCase("defaultReset")) {
            defaultReset = IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange);
        }
        else if (aPropertyNameChange.equalsIgnoreCase("hintInclude")) {
            questionTextPanel.setHint(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
        }
        else if (aPropertyNameChange.equalsIgnoreCase("hintText")) {
            questionTextPanel.setHintText(aPropertyValueChange);
        }
        else if (aPropertyNameChange.equalsIgnoreCase("hintDialogSize")) {
            questionTextPanel.setHintDialogSize(IBF_UtilStr.StringToInt(aPropertyValueChange));
        }
        else if (aPropertyNameChange.equalsIgnoreCase("hintTextStyle")) {
            questionTextPanel.setHintTextStyle(IBF_UtilStr.StringToInt(aPropertyValueChange));
        }
        else if (aPropertyNameChange.equalsIgnoreCase("colorForeground")) {
            // Colors set at run time use IBF_UtilGUI.getColorFromText, not the nine-character
            // parsing done in the question-data constructor.
            questionTextPanel.setForeground(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        }
        else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundStart")) {
            questionTextPanel.setColorStart(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        }
        else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundEnd")) {
            questionTextPanel.setColorEnd(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        }
    }

    /**
     * The only response entry written is "value", holding the selected code.
     */
    private void loadResponseProperties(IBF_UtilProperties aResponse) {
        aResponse.setText("value", getCode());
    }

    /**
     * Registers every radio button with setComponentScrollFocus, skipping null entries.
     */
    private void addFocusScrolling() {
        if (radioGroup.getButtonCount() > 0) {
            Enumeration mRadioButtons = radioGroup.getElements();
            while (mRadioButtons.hasMoreElements()) {
                IBF_RadioButton mRadioButton = (IBF_RadioButton)mRadioButtons.nextElement();
                if (mRadioButton != null) {
                    setComponentScrollFocus(mRadioButton);
                }
            }
        }
    }

    /**
     * Confirms the user's selection changes and then starts rule processing on the enclosing
     * question form.
     */
    private class RadioButtonItemListener implements ItemListener {

        public RadioButtonItemListener() {}

        public void itemStateChanged(ItemEvent aEvent) {
            // Ignores every event raised while a refused change is being restored.
            if (!actionOverride) {
                IBF_RadioButton mRadioButton = (IBF_RadioButton)aEvent.getSource();

                if (mRadioButton.isSelected()) {
                    // The dialog appears only for a selection event when an earlier code exists,
                    // the change is not made by code and a warning message is set.
                    if ((optionCurrentCode.length() > 0) && !warningMessageOverride && (warningMessage.length() > 0)) {
                        IBF_GUI mGUI = IBF_GUI.getInstance();
                        IBF_Main mAppFrame = mGUI.getAppWindow();
                        String mConfirmationMessage = warningMessage + "\n\nAccept the change?";
                        IBF_DialogMessage mDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_CONFIRMATION,
                            mConfirmationMessage);
                        mDialog.setButtonOption(6);
                        mDialog.showAppDialog();
                        // Only an "ActionNo" result reverts. The earlier code is set again under
                        // actionOverride, and the next line then re-reads that earlier code into
                        // optionCurrentCode.
                        if (mDialog.getLastAction().equalsIgnoreCase("ActionNo")) {
                            actionOverride = true;
                            setCode(optionCurrentCode);
                            actionOverride = false;
                        }
                    }
                    // Records the code now selected, whether newly accepted or just restored.
                    optionCurrentCode = getCode();
                }

                // This walk runs for deselect events as well as select events, so rules may be
                // applied twice for one click. Each pass uses the code current at that moment, so
                // after a refused change the restored code undoes the pass of the deselect event.
                // During construction the question has no parent yet, so no rules run while the
                // initial response is loaded. Nothing runs while rule processing is off.
                Container mContainer = getParent();
                // Climbs the container chain to the nearest IBF_QuestionForm ancestor.
                while (enableRuleProcess && (mContainer != null)) {
                    if (mContainer instanceof IBF_QuestionForm) {
                        ((IBF_QuestionForm)mContainer).applyQuestionRules(getCode(), getQuestionData());
                        // The rule manager pass runs only when no form is already assigned. A
                        // selection changed by rules already being processed still applies that
                        // form's question rules but starts no second manager pass. The form is
                        // cleared afterwards so the next user change can start one.
                        IBF_RuleManager mRuleManager = IBF_RuleManager.getInstance();
                        if (mRuleManager.getQuestionForm() == null) {
                            mRuleManager.setQuestionForm((IBF_QuestionForm)mContainer);
                            mRuleManager.processQuestionRules(getQuestionData().getQuestionCode());
                            mRuleManager.setQuestionForm(null);
                        }
                        // Only the nearest form gets the rules; forms further out are not reached.
                        break;
                    }
                    mContainer = mContainer.getParent();
                }
            }
        }
    }

 }
