package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldDate;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.border.Border;

/**
 * Questionnaire item.
 *
 */
public class IBF_QuestionDateRange extends IBF_Question implements IBF_QuestionDataEntryInterface {

    private IBF_QuestionText questionTextPanel;
    private IBF_TextFieldDate fieldDateMin;
    private IBF_TextFieldDate fieldDateMax;
    private IBF_QuestionIndent questionIndentPanel;

    private boolean includeIndent;
    private boolean includeHint;
    private int displayLength;
    private Border questionBorder;
    private String requiredOption;

    public IBF_QuestionDateRange() {
        this("", null, 0, false);
    }

    public IBF_QuestionDateRange(String aQuestionText, Border aQuestionBorder) {
        this(aQuestionText, aQuestionBorder, 0, false);
    }

    public IBF_QuestionDateRange(String aQuestionText, Border aQuestionBorder, int aDisplayLength) {
        this(aQuestionText, aQuestionBorder, aDisplayLength, false);
    }

    /**
     * Uses the "A" required option, so both dates must be filled when the question is required.
     * There is no question data here, so the focus listeners and data-backed methods are not wired
     * up by this constructor.
     */
    public IBF_QuestionDateRange(String aQuestionText, Border aQuestionBorder, int aDisplayLength, boolean aIncludeIndent) {
        super();
        questionBorder = aQuestionBorder;
        includeIndent = aIncludeIndent;
        displayLength = aDisplayLength;
        requiredOption = "A";

        questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder);
        setQuestionSelectedPanel(questionTextPanel);

        fieldDateMin = new IBF_TextFieldDate();
        setComponentScrollFocus(fieldDateMin);

        fieldDateMax = new IBF_TextFieldDate();
        setComponentScrollFocus(fieldDateMax);

        if (includeIndent) {
            questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
        }

        buildQuestionUI(questionFactory.getQuestionDateRangeUI());
    }

    /**
     * Builds the question from configuration, then loads the stored response. The order matters:
     * setEnabled reads the required-override flag from questionTextPanel, so the panel has to
     * exist first.
     */
    public IBF_QuestionDateRange(IBF_QuestionData aQuestionData) {
        super();
        setQuestionData(aQuestionData);
        IBF_UtilProperties mConfig = aQuestionData.getConfig();
        IBF_UtilProperties mResponse = aQuestionData.getResponse();

        questionBorder = IBF_UtilGUI.getQuestionBorder();
        includeIndent = mConfig.getBoolean("indentInclude");
        includeHint = mConfig.getBoolean("hintInclude");
        displayLength = mConfig.getInt("displayLength");
        requiredOption = mConfig.getText("responseRequiredOptions");

        boolean mColorCustom = mConfig.getBoolean("colorCustom");
        String mColorForeground = mConfig.getText("colorForeground");
        String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
        String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");

        // Custom colors are used only when all three strings are exactly 9 characters long. Each
        // string is read as three 3-digit fields for red, green and blue; for example "255128000"
        // gives (255, 128, 0). Any other length falls back to the default colors.
        if (mColorCustom && mColorBackgroundStart.length() == 9 && mColorBackgroundEnd.length() == 9 && mColorForeground.length() == 9) {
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
                    includeHint,
                    false,
                    mForeground,
                    mBackgroundStart,
                    mBackgroundEnd);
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

        fieldDateMin = new IBF_TextFieldDate();
        setComponentScrollFocus(fieldDateMin);

        fieldDateMax = new IBF_TextFieldDate();
        setComponentScrollFocus(fieldDateMax);

        // Both fields start with the same configured limits. The focus listeners later narrow each
        // field's limit to the other field's date.
        fieldDateMin.setFormatType(mConfig.getInt("format"));
        fieldDateMin.setMinDateCheck(mConfig.getBoolean("minCheck"));
        fieldDateMin.setMinDateToday(mConfig.getBoolean("minToday"));
        fieldDateMin.setMinAsText(mConfig.getText("minValue"));
        fieldDateMin.setMinDateCheckInclusive(mConfig.getBoolean("minInclusive"));
        fieldDateMin.setMaxDateCheck(mConfig.getBoolean("maxCheck"));
        fieldDateMin.setMaxDateToday(mConfig.getBoolean("maxToday"));
        fieldDateMin.setMaxAsText(mConfig.getText("maxValue"));
        fieldDateMin.setMaxDateCheckInclusive(mConfig.getBoolean("maxInclusive"));
        fieldDateMin.setPerformRangeCheckOnlyDataChanged(true);

        // Both fields are built before any listener is added. This is because each focus listener
        // reads the opposite field.
        fieldDateMin.addActionListener(new ValidationActionListener(fieldDateMin));
        fieldDateMin.addFocusListener(new DateMinFocusListener());

        fieldDateMax.setFormatType(mConfig.getInt("format"));
        fieldDateMax.setMinDateCheck(mConfig.getBoolean("minCheck"));
        fieldDateMax.setMinDateToday(mConfig.getBoolean("minToday"));
        fieldDateMax.setMinAsText(mConfig.getText("minValue"));
        fieldDateMax.setMinDateCheckInclusive(mConfig.getBoolean("minInclusive"));
        fieldDateMax.setMaxDateCheck(mConfig.getBoolean("maxCheck"));
        fieldDateMax.setMaxDateToday(mConfig.getBoolean("maxToday"));
        fieldDateMax.setMaxAsText(mConfig.getText("maxValue"));
        fieldDateMax.setMaxDateCheckInclusive(mConfig.getBoolean("maxInclusive"));
        fieldDateMax.setPerformRangeCheckOnlyDataChanged(true);

        fieldDateMax.addActionListener(new ValidationActionListener(fieldDateMax));
        fieldDateMax.addFocusListener(new DateMaxFocusListener());

        // A disabled question starts with its dates cleared, but setResponse below runs afterwards
        // and refills them from the stored response.
        setEnabled(mConfig.getBoolean("enabledStatus"));

        setResponse(mResponse);

        buildQuestionUI(questionFactory.getQuestionDateRangeUI());
    }

    @Override
    public String getQuestionType() {
        return "DATE_RANGE";
    }

    @Override
    public boolean canRequestFocus() {
        return true;
    }

    @Override
    public boolean isCurrentlyFocusable() {
        return fieldDateMin.isEnabled();
    }

    @Override
    public void setInitialFocus() {
        fieldDateMin.requestFocusInWindow();
    }

    /**
     * Applies the border for the question panel.
     *
     * @param aQuestionBorder border to be applied for the question
     */
    public void setQuestionBorder(Border aQuestionBorder) {
        // Rebuilds the UI only when the border reference actually changes, so setting the same
        // border twice costs nothing.
        if (questionBorder != aQuestionBorder) {
            questionBorder = aQuestionBorder;
            buildQuestionUI(questionFactory.getQuestionDateRangeUI());
        }
    }

    /**
     * Returns the border used for the question panel.
     *
     * @return border used for the question panel
     */
    public Border getQuestionBorder() {
        return questionBorder;
    }

    /**
     * Applies whether to include the indent panel for the question.
     *
     * @param aIncludeIndent indicates whether indent panel should be included with
     * the question
     */
    public void setIncludeIndent(boolean aIncludeIndent) {
        if (includeIndent != aIncludeIndent) {
            includeIndent = aIncludeIndent;
            buildQuestionUI(questionFactory.getQuestionDateRangeUI());
        }
    }

    /**
     * Determines whether the indent panel should be included for the question.
     *
     * @return whether the indent panel should be included for the question
     */
    public boolean getIncludeIndent() {
        return includeIndent;
    }

    /**
     * Applies whether to produce a hint icon.
     *
     * @param aHintStatus panel will have a hint icon and hint dialog box if true
     */
    public void setHintStatus(boolean aHintStatus) {
        questionTextPanel.setHint(aHintStatus);
    }

    /**
     * Returns whether to produce a hint icon.
     *
     * @return whether to produce a hint icon
     */
    public boolean getHintStatus() {
        return questionTextPanel.getHint();
    }

    /**
     * Applies the hint dialog text.
     *
     * @param aHintText text for the hint dialog
     */
    public void setHintText(String aHintText) {
        questionTextPanel.setHintText(aHintText);
    }

    /**
     * Returns the hint dialog text.
     *
     * @return hint dialog text
     */
    public String getHintText() {
        return questionTextPanel.getHintText();
    }

    /**
     * Applies the hint dialog style.
     *
     * @param aHintTextStyle style of hint
     */
    public void setHintTextStyle(int aHintTextStyle) {
        questionTextPanel.setHintTextStyle(aHintTextStyle);
    }

    /**
     * Returns the hint dialog style.
     *
     * @return style of hint
     */
    public int getHintTextStyle() {
        return questionTextPanel.getHintTextStyle();
    }

    /**
     * Applies the hint dialog size.
     *
     * @param aHintDialogSize size of dialog where hint text is displayed
     */
    public void setHintDialogSize(int aHintDialogSize) {
        questionTextPanel.setHintDialogSize(aHintDialogSize);
    }

    /**
     * Returns the hint dialog size.
     *
     * @return size of dialog where hint text is displayed
     */
    public int getHintDialogSize() {
        return questionTextPanel.getHintDialogSize();
    }

    /**
     * Applies the number of characters to display in the text field of the response.
     *
     * @param aDisplayLength number of characters to display in the text field of
     * the response
     */
    public void setDisplayLength(int aDisplayLength) {
        if (displayLength != aDisplayLength) {
            displayLength = aDisplayLength;
            buildQuestionUI(questionFactory.getQuestionDateRangeUI());
        }
    }

    /**
     * Returns the number of characters to display in the text field of the response.
     *
     * @return number of characters to display in the text field of the response
     */
    public int getDisplayLength() {
        return displayLength;
    }

    /**
     * Applies the type of required options for min/max data fields.
     * <pre>
     *     O = either - S or E or both - SDate or EDate must be completed
     *     A = all - S and E - both Start and End date must be completed
     *     S = start - S date is mandatory
     *     E = end - E date is mandatory
     * </pre>
     *
     * @param aRequiredOption required option
     */
    public void setRequiredOption(String aRequiredOption) {
        requiredOption = aRequiredOption;
    }

    /**
     * Returns the required options type for min/max data field.
     *
     * @return required option
     */
    public String getRequiredOption() {
        return requiredOption;
    }

    /**
     * Returns the question panel with the question text and icons.
     *
     * @return QuestionText panel with the question text and icons
     */
    public IBF_QuestionText getQuestionTextPanel() {
        return questionTextPanel;
    }

    /**
     * Returns the field for the min range date.
     *
     * @return fieldDateMin field for the min range date
     */
    public IBF_TextFieldDate getFieldDateMin() {
        return fieldDateMin;
    }

    /**
     * Returns the field for the max range date.
     *
     * @return fieldDateMax field for the max range date
     */
    public IBF_TextFieldDate getFieldDateMax() {
        return fieldDateMax;
    }

    /**
     * Returns the indent panel for the question.
     *
     * @return indent panel for the question
     */
    public IBF_QuestionIndent getQuestionIndentPanel() {
        return questionIndentPanel;
    }

    /**
     * Applies the date for the min range.
     *
     * @param aDate date for the min range
     */
    public void setDateMin(String aDate) {
        fieldDateMin.setText(aDate);
    }

    /**
     * Returns the date for the min range.
     *
     * @return date for the min range
     */
    public String getDateMin() {
        return fieldDateMin.getText();
    }

    /**
     * Applies the date for the max range.
     *
     * @param aDate date for the max range
     */
    public void setDateMax(String aDate) {
        fieldDateMax.setText(aDate);
    }

    /**
     * Returns the date for the max range.
     *
     * @return date for the max range
     */
    public String getDateMax() {
        return fieldDateMax.getText();
    }

    @Override
    public boolean isBlank() {
        // Blank only when both dates are empty; one filled date is enough to make the question
        // non-blank.
        return getDateMin().length() == 0 && getDateMax().length() == 0;
    }

    @Override
    public boolean isMissing() {
        boolean mResult = false;

        if (questionTextPanel.getRequired()) {
            if (requiredOption.equalsIgnoreCase("O")) {
                mResult = getDateMin().length() == 0 && getDateMax().length() == 0;
            } else if (requiredOption.equalsIgnoreCase("A")) {
                mResult = getDateMin().length() == 0 || getDateMax().length() == 0;
            } else if (requiredOption.equalsIgnoreCase("S")) {
                mResult = getDateMin().length() == 0;
            } else if (requiredOption.equalsIgnoreCase("E")) {
                mResult = getDateMax().length() == 0;
            }
        }

        return mResult;
    }

    @Override
    public void clear() {
        setDateMin("");
        setDateMax("");
    }

    @Override
    public boolean hasChanged() {
        boolean mResult = false;

        if (getQuestionData() != null) {
            IBF_UtilProperties mResponse = getQuestionData().getResponse();
            String mDateMin = IBF_UtilStr.getLeftOf(mResponse.getText("value"), "|");
            String mDateMax = IBF_UtilStr.getRightOf(mResponse.getText("value"), "|");

            mResult = !getDateMin().equals(mDateMin) || !getDateMax().equals(mDateMax);
        }

        return mResult;
    }

    @Override
    public void save() {
        if (hasChanged()) {
            IBF_UtilProperties mResponse = getQuestionData().getResponse();
            loadResponseProperties(mResponse);
        }
    }

    @Override
    public void refresh() {
        if (hasChanged()) {
            IBF_UtilProperties mResponse = getQuestionData().getResponse();
            setResponse(mResponse);
        }
    }

    /**
     * Applies the editable status of the component. The component is also disabled
     * when the required status is overridden. If the component ends up not enabled,
     * then the data will be erased.
     *
     * @param aEnableStatus whether the component should be editable
     */
    @Override
    public void setEnabled(boolean aEnableStatus) {
        boolean mNewEnabledStatus = aEnableStatus && !questionTextPanel.getRequiredOverride();

        fieldDateMin.setEnabled(mNewEnabledStatus);
        fieldDateMax.setEnabled(mNewEnabledStatus);

        if (!mNewEnabledStatus) {
            clear();
        }
    }

    @Override
    public boolean getEnabled() {
        return fieldDateMin.isEnabled();
    }

    @Override
    public void setRequired(boolean aRequiredStatus) {
        questionTextPanel.setRequired(aRequiredStatus);
    }

    @Override
    public boolean getRequired() {
        return questionTextPanel.getRequired();
    }

    @Override
    public void setCitation(boolean aCitationStatus) {
        questionTextPanel.setCitation(aCitationStatus);
    }

    @Override
    public boolean getCitation() {
        return questionTextPanel.getCitation();
    }

    @Override
    public void setNullFlavor(String aValue) {
    }

    @Override
    public String getNullFlavor() {
        return "";
    }

    @Override
    public IBF_UtilProperties getResponse() {
        IBF_UtilProperties mResponse = new IBF_UtilProperties();
        loadResponseProperties(mResponse);
        return mResponse;
    }

    @Override
    public String getResponseValue() {
        // Both empty gives "", never a bare "|". Only one date filled still keeps the separator,
        // for example "|2020-01-31".
        String mResult = "";

        if (getDateMin().length() > 0 || getDateMax().length() > 0) {
            mResult = getDateMin() + "|" + getDateMax();
        }

        return mResult;
    }

    @Override
    public String getResponseNullFlavor() {
        return getNullFlavor();
    }

    @Override
    public void setResponse(IBF_UtilProperties aResponse) {
        setDateMin(IBF_UtilStr.getLeftOf(aResponse.getText("value"), "|"));
        setDateMax(IBF_UtilStr.getRightOf(aResponse.getText("value"), "|"));
    }

    @Override
    public void setResponseValue(String aResponse) {
        setDateMin(IBF_UtilStr.getLeftOf(aResponse, "|"));
        setDateMax(IBF_UtilStr.getRightOf(aResponse, "|"));
    }

    /**
     * Property names are matched ignoring case; unknown names are silently ignored.
     */
    @Override
    public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange) {
        if (aPropertyNameChange.equalsIgnoreCase("questionText")) {
            questionTextPanel.setQuestionText(aPropertyValueChange);
        } else if (aPropertyNameChange.equalsIgnoreCase("responseRequired")) {
            setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
        } else if (aPropertyNameChange.equalsIgnoreCase("enabledStatus")) {
            setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
            // A question that ends up disabled also stops being required, so its cleared fields
            // are not reported as missing.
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
        } else if (aPropertyNameChange.equalsIgnoreCase("colorForeground")) {
            questionTextPanel.setForeground(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        } else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundStart")) {
            questionTextPanel.setColorStart(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        } else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundEnd")) {
            questionTextPanel.setColorEnd(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        }
        // displayLength property cannot be changed at this point.
    }

    /**
     * Must produce the same format that hasChanged and setResponse parse; otherwise a saved value
     * would always appear changed.
     */
    private void loadResponseProperties(IBF_UtilProperties aResponse) {
        if (getDateMin().length() <= 0 && getDateMax().length() <= 0) {
            aResponse.setText("value", "");
        } else {
            aResponse.setText("value", getDateMin() + "|" + getDateMax());
        }
    }

    /**
     * Called when the start field gains focus. While an end date is entered, that date (inclusive)
     * becomes the start field's maximum in place of the configured maximum. Once the end date is
     * blank, the configured maximum is restored. This path needs question data to be present.
     */
    private void checkMinDateValidationConfig() {

        if (! fieldDateMax.isBlank()) {
            fieldDateMin.setMaxAsDate(fieldDateMax.getDate());
            fieldDateMin.setMaxDateCheckInclusive(true);
            fieldDateMin.setMaxDateToday(false);
        } else {
            IBF_UtilProperties mConfig = getQuestionData().getConfig();
            fieldDateMin.setMaxDateToday(mConfig.getBoolean("maxToday"));
            fieldDateMin.setMaxAsText(mConfig.getText("maxValue"));
            fieldDateMin.setMaxDateCheckInclusive(mConfig.getBoolean("maxInclusive"));
        }

    }

    /**
     * Mirror of the start-field check: a filled start date becomes the end field's inclusive
     * minimum, and otherwise the configured minimum is restored.
     */
    private void checkMaxDateValidationConfig() {

        if (! fieldDateMin.isBlank()) {
            fieldDateMax.setMinAsDate(fieldDateMin.getDate());
            fieldDateMax.setMinDateCheckInclusive(true);
            fieldDateMax.setMinDateToday(false);
        } else {
            IBF_UtilProperties mConfig = getQuestionData().getConfig();
            fieldDateMax.setMinDateToday(mConfig.getBoolean("minToday"));
            fieldDateMax.setMinAsText(mConfig.getText("minValue"));
            fieldDateMax.setMinDateCheckInclusive(mConfig.getBoolean("minInclusive"));
        }

    }

    /**
     * On an action in a date field, tells that field whether the whole question differs from its
     * saved response. This lets the field skip range checks on data that has not changed.
     */
    public class ValidationActionListener implements ActionListener {

        private IBF_TextFieldDate fieldDate;

        public ValidationActionListener(IBF_TextFieldDate aFieldDate) {
            super();
            fieldDate = aFieldDate;
        }

        @Override
        public void actionPerformed(ActionEvent aActionEvent) {
            fieldDate.setDataHasChanged(hasChanged());
        }
    }


    private class DateMinFocusListener extends FocusAdapter {

        @Override
        public void focusGained(FocusEvent evt) {
            checkMinDateValidationConfig();
        }

    }

    private class DateMaxFocusListener extends FocusAdapter {

        @Override
        public void focusGained(FocusEvent evt) {
            checkMaxDateValidationConfig();
        }

    }

}
