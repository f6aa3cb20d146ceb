package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ChangeLogManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleManager;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldDate;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * This class provides the date question type.
 */
public class IBF_QuestionDate extends IBF_Question
        implements IBF_QuestionDataEntryInterface {

    private IBF_QuestionText questionTextPanel;
    private IBF_TextFieldDate fieldDate;
    private IBF_QuestionIndent questionIndentPanel;

    private boolean includeIndent;
    private boolean includeHint;
    private int displayLength;
    private Border questionBorder;

    /*   
     * Special Processing for Real-Time Rule Processing
     */
    private boolean enableRuleProcess;
    private String validRuleProcess;

    /* =====================================================================
     Constructors
     -------------------------------------------------------------------- */

    /**
     * Create a question date panel without display elements.
     */
    public IBF_QuestionDate() {
        this("", null, 0, false);
    }

    /**
     * Create a question date panel indicating the question text and border.
     *
     * @param aQuestionText Question text.
     * @param aQuestionBorder Border dependent on question docking.
     */
    public IBF_QuestionDate(String aQuestionText, Border aQuestionBorder) {
        this(aQuestionText, aQuestionBorder, 0, false);
    }

    /**
     * Create a question date panel indicating the question text, border, and
     * date length.
     *
     * @param aQuestionText Question text.
     * @param aQuestionBorder Border dependent on question docking.
     * @param aDisplayLength Length of date field.
     */
    public IBF_QuestionDate(String aQuestionText, Border aQuestionBorder,
            int aDisplayLength) {
        this(aQuestionText, aQuestionBorder, aDisplayLength, false);
    }

    /**
     * Create a question date panel indicating the question text, border, date
     * length, and indenting.
     *
     * @param aQuestionText Question text.
     * @param aQuestionBorder Border dependent on question docking.
     * @param aDisplayLength Length of date field.
     * @param aIncludeIndent Include question indent panel.
     */
    public IBF_QuestionDate(String aQuestionText, Border aQuestionBorder,
            int aDisplayLength, boolean aIncludeIndent) {
        /*   
         * Save question objects and properties.
         */
        questionBorder = aQuestionBorder;
        includeIndent = aIncludeIndent;
        displayLength = aDisplayLength;

        /*   
         * Instantiate UI panels, elements and any other UI objects.
         */
        questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder);
        // The text panel is registered as the selectable part before the date field is built; the
        // date field is then the component scrolled to on focus.
        setQuestionSelectedPanel(questionTextPanel);

        fieldDate = new IBF_TextFieldDate();

        setComponentScrollFocus(fieldDate);

        if (includeIndent) {
            // The indent panel exists only when indenting is requested, so getQuestionIndentPanel
            // returns null otherwise.
            questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
        }

        /*   
         * Build UI.
         */
        buildQuestionUI(questionFactory.getQuestionDateUI());

    }

    /**
     * Create a question date with its associated data.
     *
     * @param aQuestionData Question and Response Data
     */
    public IBF_QuestionDate(IBF_QuestionData aQuestionData) {
        /*   
         * Save question data, config, and response objects.
         */
        setQuestionData(aQuestionData);

        IBF_UtilProperties mConfig = aQuestionData.getConfig();
        IBF_UtilProperties mResponse = aQuestionData.getResponse();

        /*   
         * Save question data not associated with an element.
         */
        questionBorder = IBF_UtilGUI.getQuestionBorder();
        includeIndent = mConfig.getBoolean("indentInclude");
        includeHint = mConfig.getBoolean("hintInclude");
        displayLength = mConfig.getInt("displayLength");

        enableRuleProcess = mConfig.getBoolean("enableRuleProcess");
        validRuleProcess = mConfig.getText("validRuleProcess");

        /*   
         * Create Question Text panel.
         *
         * Custom colors will be used if custom properties is flagged
         * and the color strings are valid.
         */
        boolean mColorCustom = mConfig.getBoolean("colorCustom");
        String mColorForeground = mConfig.getText("colorForeground");
        String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
        String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");

        // Each custom color string must be exactly nine characters, read as three-digit red, green
        // and blue parts, e.g. "255128000" gives (255, 128, 0). If any of the three strings has
        // another length, all default colors are used; parts over 255 make the Color constructor
        // throw.
        if (mColorCustom
                && mColorBackgroundStart.length() == 9
                && mColorBackgroundEnd.length() == 9
                && mColorForeground.length() == 9) {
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

            // The false argument sits between the hint flag and the colors; it is passed only on
            // the custom color path.
            questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"),
                    questionBorder, mConfig.getBoolean("responseRequired"),
                    mConfig.getBoolean("responseCritical"),
                    includeHint, false, mForeground, mBackgroundStart, mBackgroundEnd);

        } else {
            questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"),
                    questionBorder, mConfig.getBoolean("responseRequired"),
                    mConfig.getBoolean("responseCritical"), includeHint);
        }

        questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
        questionTextPanel.setRequiredAllowOverride(mConfig.getBoolean("responseRequiredOverride"));
        questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));
        questionTextPanel.setParentQuestion(this);
        // Registering happens after the panel is fully set up, so the selected panel always
        // carries the code, override and citation settings.
        setQuestionSelectedPanel(questionTextPanel);

        /*   
         * Create Indent panel.
         */
        if (includeIndent) {
            questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
        }

        /*   
         * Modify Question Text panel hint properties now.
         */
        if (includeHint) {
            questionTextPanel.setHintText(mConfig.getText("hintText"));
            questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
            questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
        }

        /*   
         * Create date field and configure its format and range checks.
         */
        fieldDate = new IBF_TextFieldDate();
        // Format and both range limits are set before the listeners are added and before the
        // response is loaded, so the first value shown is already checked against them.
        fieldDate.setFormatType(mConfig.getInt("format"));
        
        fieldDate.setMinDateCheck(mConfig.getBoolean("minCheck"));
        fieldDate.setMinDateToday(mConfig.getBoolean("minToday"));
        fieldDate.setMinAsText(mConfig.getText("minValue"));
        fieldDate.setMinDateCheckInclusive(mConfig.getBoolean("minInclusive"));

        fieldDate.setMaxDateCheck(mConfig.getBoolean("maxCheck"));
        fieldDate.setMaxDateToday(mConfig.getBoolean("maxToday"));
        fieldDate.setMaxAsText(mConfig.getText("maxValue"));
        fieldDate.setMaxDateCheckInclusive(mConfig.getBoolean("maxInclusive"));
        
        /*
         * Enable range checks to only run when data has changed.
         */
        fieldDate.setPerformRangeCheckOnlyDataChanged(true);
        
        /*
         * Add data listeners to this object.
         */
        fieldDate.getDocument().addDocumentListener(new TextDocumentListener());
        fieldDate.addActionListener(new ValidationActionListener());

        setComponentScrollFocus(fieldDate);

        // Enabling is applied before the response is loaded: if this disables the field, the clear
        // it causes happens first, and the saved value is then written back into the disabled
        // field.
        setEnabled(mConfig.getBoolean("enabledStatus"));

        /*   
         * Set response properties.
         */
        setResponse(mResponse);

        /*   
         * Build UI.
         */
        buildQuestionUI(questionFactory.getQuestionDateUI());
    }

    /* =====================================================================
     Public Methods
     -------------------------------------------------------------------- */

    /**
     * Get question type code.
     *
     * @return Question type code.
     */
    @Override
    public String getQuestionType() {
        return "DATE";
    }

    /**
     * Get focus status. This method will always return true because this
     * question object can always receive focus.
     *
     * @return True if question can request focus, false otherwise.
     */
    @Override
    public boolean canRequestFocus() {
        return true;
    }

    /**
     * Check if the question is currently focusable.
     *
     * @return True if the question can currently be focused, false otherwise.
     */
    @Override
    public boolean isCurrentlyFocusable() {
        return fieldDate.isEnabled();
    }

    /**
     * Set initial focus to the date.
     */
    @Override
    public void setInitialFocus() {
        fieldDate.requestFocusInWindow();
    }

    /**
     * The setters that affect layout rebuild the whole UI, and only when the value really changes,
     * to avoid needless rebuilds.
     */
    public void setQuestionBorder(Border aQuestionBorder) {
        if (questionBorder != aQuestionBorder) {
            questionBorder = aQuestionBorder;
            buildQuestionUI(questionFactory.getQuestionDateUI());
        }
    }

    public Border getQuestionBorder() {
        return questionBorder;
    }

    public void setIncludeIndent(boolean aIncludeIndent) {
        if (includeIndent != aIncludeIndent) {
            includeIndent = aIncludeIndent;
            buildQuestionUI(questionFactory.getQuestionDateUI());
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
            buildQuestionUI(questionFactory.getQuestionDateUI());
        }
    }

    public int getDisplayLength() {
        return displayLength;
    }

    public IBF_QuestionText getQuestionTextPanel() {
        return questionTextPanel;
    }

    public IBF_TextFieldDate getFieldDate() {
        return fieldDate;
    }

    public IBF_QuestionIndent getQuestionIndentPanel() {
        return questionIndentPanel;
    }

    public void setDate(String aDate) {
        fieldDate.setText(aDate);
    }

    public String getDate() {
        return fieldDate.getText();
    }

    /* =====================================================================
     Interface Methods
     -------------------------------------------------------------------- */
    /* 
     * Methods for IBF_QuestionDataEntryInterface
     */
    @Override
    public boolean isBlank() {
        // Blank means empty text only; a date made of spaces is not blank.
        return getDate().length() == 0;
    }

    @Override
    public boolean isMissing() {
        return questionTextPanel.getRequired() && isBlank();
    }

    @Override
    public void clear() {
        setDate("");
    }

    @Override
    public boolean hasChanged() {
        boolean mResult = false;

        if (getQuestionData() != null) {
            IBF_UtilProperties mResponse = getQuestionData().getResponse();
            String mText = mResponse.getText("value");
            // With no question data, the question never reports a change, so save and refresh do
            // nothing. A null stored value counts as different from any text, including an empty
            // field.
            mResult = !(getDate().equals(mText));
        }

        return mResult;
    }

    @Override
    public void save() {
        // Nothing is written or logged unless the text differs from the stored value, so saving
        // twice logs one change.
        if (hasChanged()) {
            // Get the current response.
            IBF_UtilProperties mResponse = getQuestionData().getResponse();

            // if change tracking is on, save information to the change log.
            IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
            if (mChangeLogManager.getChangeTrackingStatus() == true) {

                // Format dates for display.
                String mOldText = IBF_UtilStrFormat.formatDateTextForDisplay(mResponse.getText("value"),
                        0);
                String mNewText = IBF_UtilStrFormat.formatDateTextForDisplay(getDate(),
                        0);

                getQuestionData().saveToChangeLog(IBF_ChangeLogManager.ACTION_TYPE_UPDATE,
                        getChangeSource(), mOldText, mNewText);
            }

            // Set the response.
            loadResponseProperties(mResponse);
        }
    }

    @Override
    public void refresh() {
        // Refresh discards unsaved typing by reloading the stored value, only when they differ, so
        // an unchanged field fires no document events.
        if (hasChanged()) {
            // Reset the response to its current value.
            IBF_UtilProperties mResponse = getQuestionData().getResponse();
            setResponse(mResponse);
        }
    }

    @Override
    public void setEnabled(boolean aEnableStatus) {
        // When OVERRIDE is set, control must always be disabled.
        boolean mNewEnabledStatus = aEnableStatus &&
                (questionTextPanel.getRequiredOverride() == false);

        fieldDate.setEnabled(mNewEnabledStatus);

        // Clear the date when disabled.
        if (!mNewEnabledStatus) {
            clear();
        }
    }

    @Override
    public boolean getEnabled() {
        return fieldDate.isEnabled();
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

    /**
     * Null flavor property. This question object does not reflect the value, so
     * this method does nothing.
     *
     * @param aValue Value to set the null flavor to.
     */
    @Override
    public void setNullFlavor(String aValue) {
        /*
        This method intentionally left blank.
         */
    }

    /**
     * Return a blank null flavor value. This question object does not reflect
     * null flavors.
     *
     * @return Blank null flavor text.
     */
    @Override
    public String getNullFlavor() {
        // Null flavors are not supported, so this is always empty.
        return "";
    }

    @Override
    public IBF_UtilProperties getResponse() {
        // Returns a fresh property set each call, so changing it does not affect the stored
        // response.
        IBF_UtilProperties mResponse = new IBF_UtilProperties();
        loadResponseProperties(mResponse);
        return mResponse;
    }

    /**
     * Get response value.
     *
     * @return Response data date.
     */
    @Override
    public String getResponseValue() {
        return getDate();
    }

    @Override
    public String getResponseNullFlavor() {
        return getNullFlavor();
    }

    @Override
    public void setResponse(IBF_UtilProperties aResponse) {
        /*
         * Set the date from the value key.
         */
        setDate(aResponse.getText("value"));
    }

    @Override
    public void setResponseValue(String aResponse) {
        setDate(aResponse);
    }

    @Override
    public void adjustQuestionProperty(String aPropertyNameChange,
            String aPropertyValueChange) {
        if (aPropertyNameChange.equalsIgnoreCase("questionText")) {
            questionTextPanel.setQuestionText(aPropertyValueChange);
        } else if (aPropertyNameChange.equalsIgnoreCase("responseRequired")) {
            setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
        } else if (aPropertyNameChange.equalsIgnoreCase("enabledStatus")) {
            setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
            // A question switched off by a rule is also made not required, so an emptied, disabled
            // field is never reported as missing.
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
    }

    /**
     * Only the "value" key is written; other keys already in the given properties stay as they
     * are.
     */
    private void loadResponseProperties(IBF_UtilProperties aResponse) {
        /*
         * Set the value key.
         */
        aResponse.setText("value", getDate());
    }

    /* =====================================================================
     Special Methods
     -------------------------------------------------------------------- */
    /**
     * Date field action listener class to force toggling dataChanged property
     * of the fieldDate.
     */
    public class ValidationActionListener implements ActionListener {

        /**
         * Changes the fieldDate's dataChanged property.
         *
         * @param aActionEvent
         */
        @Override
        public void actionPerformed(ActionEvent aActionEvent) {
            // Pressing Enter recomputes whether the text differs from the saved response and tells
            // the field, so the range check set up to run only on changed data judges against the
            // stored value, not just the last keystroke.
            fieldDate.setDataHasChanged(IBF_QuestionDate.this.hasChanged());
        }

    };

    /**
     * Inner class to track text entered into the date field.
     *
     * @see javax.swing.event.DocumentEvent
     * @see javax.swing.event.DocumentListener
     */
    private class TextDocumentListener implements DocumentListener {

        /**
         * Responds to insertions into the date field.
         *
         * @param e
         */
        @Override
        public void insertUpdate(DocumentEvent e) {
            checkRules();
        }

        /**
         * Responds to removals from the date field.
         *
         * @param e
         */
        @Override
        public void removeUpdate(DocumentEvent e) {
            checkRules();
        }

        /**
         * Responds to changes in the date field.
         *
         * @param e
         */
        @Override
        public void changedUpdate(DocumentEvent e) {
            checkRules();
        }

        /**
         * Checks the rules for the date question.
         */
        private void checkRules() {
            // Check  Rules
            boolean mProcessRules = enableRuleProcess;
            if (mProcessRules) {
                // An empty pattern means every change runs the rules.
                if (validRuleProcess.length() > 0) {
                    if (getDate().length() > 0) {
                        // The rule gate is a full-string match, not a search: with a pattern such
                        // as \d{8}, a partly typed date fails and rules stay idle until the whole
                        // value fits. An empty date skips the pattern entirely, so clearing the
                        // field always runs the rules, letting dependent questions reset.
                        Pattern mPattern = Pattern.compile(validRuleProcess);
                        Matcher mMatcher = mPattern.matcher(getDate());
                        mProcessRules = mMatcher.matches();
                    }
                }
            }

            // Run Rules  
            if (mProcessRules) {
                // Uses the outer question as the start of the search, since this listener is an
                // inner class.
                Container mContainer = IBF_QuestionDate.this.getParent();
                boolean mExitSearch = false;
                // Walks up the Swing parent chain to the nearest question form. A question not yet
                // added to a form, or added under none, finds no form and no rules run. The search
                // stops at the first form found, so an outer form never sees this change.
                while (mContainer != null && mExitSearch == false) {
                    if (mContainer instanceof IBF_QuestionForm) {
                        // Apply the question rules
                        ((IBF_QuestionForm) mContainer).applyQuestionRules(
                                IBF_QuestionDate.this.getDate(), getQuestionData());

                        IBF_RuleManager mRuleManager = IBF_RuleManager.getInstance();
                        // The rule manager holds one question form at a time. If a form is already
                        // set, rule processing is running elsewhere, and this pass only applies
                        // the question rules above; this keeps a rule that writes to this field
                        // from starting a nested pass through the manager.
                        if (mRuleManager.getQuestionForm() == null) {
                            // Set the Question form 
                            mRuleManager.setQuestionForm((IBF_QuestionForm) mContainer);

                            // Run Rules
                            mRuleManager.processQuestionRules(getQuestionData().getQuestionCode());

                            // Reset Question form 
                            mRuleManager.setQuestionForm(null);
                        }
                        mExitSearch = true;
                    }
                    mContainer = mContainer.getParent();
                }
            }
        }
    };
}
