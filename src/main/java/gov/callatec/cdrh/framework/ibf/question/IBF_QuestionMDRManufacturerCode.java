/*
 * Provides a form question where a code is entered as three text fields (an ID, a four-character
 * year and a five-character sequence), with two radio buttons choosing whether the ID is 10 or 7
 * characters wide. setCode splits a stored code string into the fields and selects the matching
 * option, and getCode pads the fields and joins them back into one string. Selecting an option
 * fires OptionItemListener, which calls changeOption to blank the fields and resize the ID field,
 * so the option must be set before the fields are filled. The code is stored and compared under
 * the response property "value".
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_RadioButton;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.border.Border;

/**
 * This class contains the code for the MDR Manufacturer code question.
 *
 */

public class IBF_QuestionMDRManufacturerCode extends IBF_Question implements IBF_QuestionDataEntryInterface {

    /**
     * Option codes held in optionSelected; since an int field starts at 0, optionSelected reads as
     * OPTION_FEI until an option change sets it.
     */
    public static final int OPTION_FEI = 0;
    public static final int OPTION_CFN = 1;

    public static final String OPTION_FEI_TEXT = "FEI-based";
    public static final String OPTION_CFN_TEXT = "CFN-based";

    private IBF_QuestionText questionTextPanel;
    private IBF_RadioButton optionFEI;
    private IBF_RadioButton optionCFN;
    private IBF_TextFieldBasic fieldID;
    private IBF_TextFieldBasic fieldYear;
    private IBF_TextFieldBasic fieldSeq;
    private IBF_QuestionIndent questionIndentPanel;
    private boolean includeIndent;
    private boolean includeHint;
    private int displayLength;
    private Border questionBorder;
    /**
     * Set only by changeOption, and read by getCode to pick the ID width of 10 or 7; it follows
     * the radio event, not the buttons' current state.
     */
    private int optionSelected;

    public IBF_QuestionMDRManufacturerCode() {

        this("", null, 0, false);

    }

    public IBF_QuestionMDRManufacturerCode(String aQuestionText, Border aQuestionBorder) {

        this(aQuestionText, aQuestionBorder, 0, false);

    }

    public IBF_QuestionMDRManufacturerCode(String aQuestionText, Border aQuestionBorder, int aDisplayLength) {

        this(aQuestionText, aQuestionBorder, aDisplayLength, false);

    }

    /**
     * Controls are built before the text panel here, and no response is loaded, so the fields
     * start blank and no radio option is selected.
     */
    public IBF_QuestionMDRManufacturerCode(String aQuestionText, Border aQuestionBorder, int aDisplayLength, boolean aIncludeIndent) {

        super();
        questionBorder = aQuestionBorder;
        includeIndent = aIncludeIndent;
        displayLength = aDisplayLength;

        initControls();
        questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder);
        setQuestionSelectedPanel(questionTextPanel);
        if (includeIndent) {
            questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
        }

        buildQuestionUI(questionFactory.getQuestionMDRManufacturerCodeUI());

    }

    /**
     * Builds the question from configuration and response properties; initControls must run before
     * setEnabled and setResponse, which both touch the controls, and buildQuestionUI runs last so
     * it lays out finished components.
     */
    public IBF_QuestionMDRManufacturerCode(IBF_QuestionData aQuestionData) {

        super();
        setQuestionData(aQuestionData);

        IBF_UtilProperties mConfig = aQuestionData.getConfig();
        IBF_UtilProperties mResponse = aQuestionData.getResponse();

        questionBorder = IBF_UtilGUI.getQuestionBorder();
        includeIndent = mConfig.getBoolean("indentInclude");
        includeHint = mConfig.getBoolean("hintInclude");
        displayLength = mConfig.getInt("displayLength");

        // create question text panel
        boolean mColorCustom = mConfig.getBoolean("colorCustom");
        String mColorForeground = mConfig.getText("colorForeground");
        String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
        String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");
        // Custom colours are used only when enabled and all three strings are exactly nine
        // characters, read as three 3-digit RGB groups, e.g. "255128000" gives (255, 128, 0); any
        // other length falls back to the default panel.
        if ((mColorCustom) && (mColorBackgroundStart.length() == 9) && (mColorBackgroundEnd.length() == 9) && (mColorForeground.length() == 9)) {
            // The AWT Color constructor throws IllegalArgumentException if a parsed group falls
            // outside 0 to 255.
            Color mForeground = new Color(IBF_UtilStr.StringToInt(mColorForeground.substring(0, 3)),
                                          IBF_UtilStr.StringToInt(mColorForeground.substring(3, 6)),
                                          IBF_UtilStr.StringToInt(mColorForeground.substring(6, 9)));
            Color mBackgroundStart = new Color(IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0, 3)),
                                          IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3, 6)),
                                          IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(6, 9)));
            Color mBackgroundEnd = new Color(IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0, 3)),
                                          IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3, 6)),
                                          IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6, 9)));
            questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"),
                                                     questionBorder,
                                                     mConfig.getBoolean("responseRequired"),
                                                     mConfig.getBoolean("responseCritical"),
                                                     includeHint, false,
                                                     mForeground, mBackgroundStart, mBackgroundEnd);
        } else {
            questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"),
                                                 questionBorder,
                                                 mConfig.getBoolean("responseRequired"),
                                                 mConfig.getBoolean("responseCritical"),
                                                 includeHint);
        }
        questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
        questionTextPanel.setRequiredAllowOverride(mConfig.getBoolean("responseRequiredOverride"));
        questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));
        questionTextPanel.setParentQuestion(this);
        setQuestionSelectedPanel(questionTextPanel);
        if (includeIndent) {
            questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
        }
        if (includeHint) {
            questionTextPanel.setHintText(mConfig.getText("hintText"));
            questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
            questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
        }

        // Runs after questionTextPanel exists because setEnabled reads its required-override flag.
        initControls();
        //set enabled status
        setEnabled(mConfig.getBoolean("enabledStatus"));

        // set response for question
        setResponse(mResponse);

        // Layout is delegated to the UI object from questionFactory, which receives the components
        // through the getters below.
        buildQuestionUI(questionFactory.getQuestionMDRManufacturerCodeUI());

    }

    // OVERRIDE METHODS

    @Override
    public String getQuestionType() {

        return "MDR_MANUFACTURER_CODE";

    }

    @Override
    public boolean canRequestFocus() {

        return true;

    }

    @Override
    public boolean isCurrentlyFocusable() {

        // Focusability follows the ID field, the first field typed into.
        return fieldID.isEnabled();

    }

    @Override
    public void setInitialFocus() {

        fieldID.requestFocusInWindow();

    }

    // USER DEFINED METHODS

    public void setQuestionBorder(Border aQuestionBorder) {

        // Each of these setters rebuilds the layout only when the value actually changes, so
        // repeated calls with the same value are cheap.
        if (questionBorder != aQuestionBorder) {

            questionBorder = aQuestionBorder;
            buildQuestionUI(questionFactory.getQuestionMDRManufacturerCodeUI());

        }

    }

    public Border getQuestionBorder() {

        return questionBorder;

    }

    public void setIncludeIndent(boolean aIncludeIndent) {

        if (includeIndent != aIncludeIndent) {

            includeIndent = aIncludeIndent;
            buildQuestionUI(questionFactory.getQuestionMDRManufacturerCodeUI());

        }

    }

    public boolean getIncludeIndent() {

        return includeIndent;

    }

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
            buildQuestionUI(questionFactory.getQuestionMDRManufacturerCodeUI());

        }

    }

    public int getDisplayLength() {

        return displayLength;

    }

    // CONTROL METHODS

    public IBF_QuestionText getQuestionTextPanel() {

        return questionTextPanel;

    }

    public IBF_RadioButton getOptionFEI() {

        return optionFEI;

    }

    public IBF_RadioButton getOptionCFN() {

        return optionCFN;

    }

    public IBF_TextFieldBasic getFieldID() {

        return fieldID;

    }

    public IBF_TextFieldBasic getFieldYear() {

        return fieldYear;

    }

    public IBF_TextFieldBasic getFieldSeq() {

        return fieldSeq;

    }

    public IBF_QuestionIndent getQuestionIndentPanel() {

        return questionIndentPanel;

    }

    /**
     * Splits a stored code by its length: 16 characters give a 7-character ID, 4-character year
     * and 5-character sequence under OPTION_CFN; 18 or 19 characters give a 10-character ID,
     * 4-character year and the remaining 4 or 5 as sequence under OPTION_FEI. Any other length,
     * including "", selects OPTION_CFN and leaves all three fields blank. A null code throws
     * NullPointerException at the length call.
     */
    public void setCode(String aCode) {

        String mID = "";
        String mYear = "";
        String mSeq = "";

        // 16 characters is a CFN-based code, 18 or 19 an FEI-based one
        if (aCode.length() == 16) {
            // The option is set before the texts because a selection change runs changeOption,
            // which blanks every field; setting it afterwards would erase the values just loaded.
            setOption(OPTION_CFN);
            mID = aCode.substring(0, 7);
            mYear = aCode.substring(7, 11);
            mSeq = aCode.substring(11, 16);
        } else if ((aCode.length() == 18) || (aCode.length() == 19)) {
            setOption(OPTION_FEI);
            mID = aCode.substring(0, 10);
            mYear = aCode.substring(10, 14);
            mSeq = aCode.substring(14);
            if (mSeq.length() > 0) {
                // An 18-character code has only four sequence characters, e.g. "1234" becomes
                // "01234", so the field always shows five.
                mSeq = IBF_UtilStr.padBefore(mSeq, '0', 5);
            }
        } else {
            setOption(OPTION_CFN);
        }

        fieldID.setText(mID.trim());
        fieldYear.setText(mYear.trim());
        fieldSeq.setText(mSeq.trim());

    }

    /**
     * Rebuilds the code with fixed widths: the ID padded on the right with spaces to 10 (FEI) or 7
     * (CFN), the year to 4, and the sequence zero-padded on the left to 5, or five spaces when
     * empty. For example CFN with ID "AB12", blank year and sequence "42" gives "AB12" plus 3
     * spaces, 4 spaces and "00042", 16 characters in all.
     */
    public String getCode() {

        String mResult = "";
        String mID = fieldID.getText().trim();
        String mYear = fieldYear.getText().trim();
        String mSeq = fieldSeq.getText().trim();

        if (optionSelected == OPTION_FEI) {
            mID = IBF_UtilStr.padAfter(mID, ' ', 10);
        } else {
            mID = IBF_UtilStr.padAfter(mID, ' ', 7);
        }
        mYear = IBF_UtilStr.padAfter(mYear, ' ', 4);
        if (mSeq.length() > 0) {
            mSeq = IBF_UtilStr.padBefore(mSeq, '0', 5);
        } else {
            mSeq = IBF_UtilStr.replicate(" ", 5);
        }

        mResult = mID + mYear + mSeq;
        // A code of only padding collapses to "", which isBlank, isMissing and hasChanged rely on
        // to treat an untouched question as empty.
        if (mResult.trim().length() == 0) {
            mResult = "";
        }

        return mResult;

    }

    // PUBLIC METHODS

    public boolean isBlank() {

        return (getCode().length() == 0);

    }

    /**
     * Only a required question can be missing. The code must be 16 or 19 characters, and trimming
     * each part must lose nothing, so every part has to be completely filled; e.g. a CFN code
     * whose ID is "AB12" trims to 13 characters, not 16, and counts as missing. Any other length,
     * including "", also counts as missing.
     */
    public boolean isMissing() {

        boolean mResult;

        if (questionTextPanel.getRequired()) {

            String mCode = getCode();
            String mID = "";
            String mYear = "";
            String mSeq = "";

            if (mCode.length() == 16) {
                mID = mCode.substring(0, 7).trim();
                mYear = mCode.substring(7, 11).trim();
                mSeq = mCode.substring(11, 16).trim();
                mResult = (mID + mYear + mSeq).length() != 16;
            } else if (mCode.length() == 19) {
                mID = mCode.substring(0, 10).trim();
                mYear = mCode.substring(10, 14).trim();
                mSeq = mCode.substring(14, 19).trim();
                mResult = (mID + mYear + mSeq).length() != 19;
            } else {
                mResult = true;
            }

        } else {

            mResult = false;

        }

        return mResult;

    }

    /**
     * Clearing goes through setCode(""), which also switches the option back to CFN.
     */
    public void clear() {

        setCode("");

    }

    /**
     * Compares the current code with the stored "value"; without question data nothing can differ,
     * so the result is false. save and refresh both use this check to skip work when nothing
     * changed.
     */
    public boolean hasChanged() {

        boolean mResult = false;

        if (getQuestionData() != null) {
            IBF_UtilProperties mResponse = getQuestionData().getResponse();
            String mText = mResponse.getText("value");
            mResult = !getCode().equals(mText);
        }

        return mResult;

    }

    /**
     * Writes the fields back into the stored response only when they differ from it.
     */
    public void save() {

        if (hasChanged()) {

            IBF_UtilProperties mResponse = getQuestionData().getResponse();
            loadResponseProperties(mResponse);

        }

    }

    /**
     * Reloads the fields from the stored response, discarding unsaved edits, only when they
     * differ.
     */
    public void refresh() {

        if (hasChanged()) {

            IBF_UtilProperties mResponse = getQuestionData().getResponse();
            setResponse(mResponse);

        }

    }

    /**
     * The required-override flag on the text panel forces every control off whatever is requested,
     * and any disable also clears the entered code.
     */
    public void setEnabled(boolean aEnableStatus) {

        boolean mNewEnabledStatus = aEnableStatus && !questionTextPanel.getRequiredOverride();

        optionFEI.setEnabled(mNewEnabledStatus);
        optionCFN.setEnabled(mNewEnabledStatus);
        fieldID.setEnabled(mNewEnabledStatus);
        fieldYear.setEnabled(mNewEnabledStatus);
        fieldSeq.setEnabled(mNewEnabledStatus);

        if (!mNewEnabledStatus) {
            this.clear();
        }

    }

    public boolean getEnabled() {

        // Enabled state is read from the FEI radio button alone; setEnabled keeps all five
        // controls in step, so it stands for the whole question.
        return optionFEI.isEnabled();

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
     * This question has no null-flavor value, so setting does nothing and getNullFlavor always
     * returns "".
     */
    public void setNullFlavor(String aValue) {

        // do nothing

    }

    public String getNullFlavor() {

        return "";

    }

    /**
     * Builds a new property set holding only "value" with the joined code, leaving the stored
     * response untouched.
     */
    public IBF_UtilProperties getResponse() {

        IBF_UtilProperties mResponse = new IBF_UtilProperties();
        loadResponseProperties(mResponse);

        return mResponse;

    }

    /**
     * Returns "" even when a code is entered; the code is available through getCode and
     * getResponse.
     */
    public String getResponseValue() {

        return "";

    }

    public String getResponseNullFlavor() {

        return getNullFlavor();

    }

    public void setResponse(IBF_UtilProperties aResponse) {

        this.setCode(aResponse.getText("value"));

    }

    public void setResponseValue(String aResponse) {

        // do nothing

    }

    /**
     * Property names match case-insensitively and unrecognised names are ignored. Turning the
     * question off through "enabledStatus" also clears its required flag, so a disabled, emptied
     * question is not reported as missing.
     */
    public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange) {

        if (aPropertyNameChange.equalsIgnoreCase("questionText")) {
            questionTextPanel.setQuestionText(aPropertyValueChange);
        } else if (aPropertyNameChange.equalsIgnoreCase("responseRequired")) {
            this.setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
        } else if (aPropertyNameChange.equalsIgnoreCase("enabledStatus")) {
            this.setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
            if (!this.getEnabled()) {
                this.setRequired(false);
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

    // PRIVATE METHODS

    private void loadResponseProperties(IBF_UtilProperties aResponse) {

        aResponse.setText("value", this.getCode());

    }

    /**
     * Creates the controls and wires their listeners. The year is fixed at exactly four characters
     * and the sequence at up to five, while the ID length is set later by changeOption. The key
     * listeners chain focus from ID to year to sequence.
     */
    private void initControls() {

        optionFEI = new IBF_RadioButton();
        optionFEI.addItemListener(new OptionItemListener());
        setComponentScrollFocus(optionFEI);
        optionCFN = new IBF_RadioButton();
        optionCFN.addItemListener(new OptionItemListener());
        setComponentScrollFocus(optionCFN);
        fieldID = new IBF_TextFieldBasic();
        fieldID.setValidEntryCheck(3);
        fieldID.setCaseConversion(1);
        setComponentScrollFocus(fieldID);
        fieldYear = new IBF_TextFieldBasic();
        fieldYear.setMaxLength(4);
        fieldYear.setMinLength(4);
        fieldYear.setValidEntryCheck(1);
        setComponentScrollFocus(fieldYear);
        fieldSeq = new IBF_TextFieldBasic();
        fieldSeq.setMaxLength(5);
        fieldSeq.setValidEntryCheck(1);
        fieldSeq.addFocusListener(new FieldSeqFocusListener());
        setComponentScrollFocus(fieldSeq);
        fieldID.addKeyListener(new FieldKeyListener(fieldID, fieldYear));
        fieldYear.addKeyListener(new FieldKeyListener(fieldYear, fieldSeq));

    }

    /**
     * Selecting a radio button fires its item listener, which calls changeOption. Selecting an
     * already selected button fires no event, so the fields are not cleared in that case.
     */
    private void setOption(int aOptionSelected) {

        if (aOptionSelected == OPTION_FEI) {
            optionFEI.setSelected(true);
        } else {
            optionCFN.setSelected(true);
        }

    }

    /**
     * Blanks all three fields because their contents belong to the previous ID width, then fixes
     * the ID field to exactly 10 (FEI) or 7 (CFN) characters and moves focus there.
     */
    private void changeOption(int aOptionSelected) {

        optionSelected = aOptionSelected;
        fieldID.setText("");
        fieldYear.setText("");
        fieldSeq.setText("");
        if (optionSelected == OPTION_FEI) {
            fieldID.setMaxLength(10);
            fieldID.setMinLength(10);
        } else {
            fieldID.setMaxLength(7);
            fieldID.setMinLength(7);
        }
        fieldID.requestFocusInWindow();

    }

    // USER DEFINED CLASSES

    private class OptionItemListener implements ItemListener {

        public OptionItemListener() {

            super();

        }

        /**
         * Item events arrive for both selection and deselection; checking FEI first decides the
         * option from the buttons' current state rather than from the event.
         */
        public void itemStateChanged(ItemEvent aEvent) {

            if (optionFEI.isSelected()) {
                changeOption(OPTION_FEI);
            } else if (optionCFN.isSelected()) {
                changeOption(OPTION_CFN);
            }

        }

    }

    private class FieldSeqFocusListener extends FocusAdapter {

        public FieldSeqFocusListener() {

            super();

        }

        /**
         * On leaving the sequence field, a non-empty value no longer than its maximum is
         * zero-padded on the left, e.g. "42" becomes "00042".
         */
        public void focusLost(FocusEvent evt) {

            String mSeq = fieldSeq.getText().trim();

            if ((mSeq.length() > 0) && (mSeq.length() <= fieldSeq.getMaxLength())) {
                 fieldSeq.setText(IBF_UtilStr.padBefore(mSeq, '0', fieldSeq.getMaxLength()));
            }

        }

    }

    /**
     * Moves focus to the next field once the current one is full, so a code can be typed without
     * tabbing.
     */
    private class FieldKeyListener extends KeyAdapter {

        private IBF_TextFieldBasic currentTextField;
        private IBF_TextFieldBasic nextTextField;

        public FieldKeyListener(IBF_TextFieldBasic aCurrentTextField, IBF_TextFieldBasic aNextTextField) {

            super();
            currentTextField = aCurrentTextField;
            nextTextField = aNextTextField;

        }

        public void keyReleased(KeyEvent aKeyEvent) {

            char keyChar = aKeyEvent.getKeyChar();

            // Only letters and digits count, so navigation and deletion keys never trigger the
            // jump. Focus moves only when the caret sits at the end and the text has reached the
            // maximum; e.g. typing the seventh character into a 7-character ID moves focus to the
            // year field. The sequence field has no such listener, being last.
            if (Character.isLetterOrDigit(keyChar)) {
                if (currentTextField.getCaretPosition() == currentTextField.getMaxLength()) {
                    if (currentTextField.getText().length() == currentTextField.getMaxLength()) {
                        nextTextField.requestFocusInWindow();
                    }
                }
            }

        }

    }

}
