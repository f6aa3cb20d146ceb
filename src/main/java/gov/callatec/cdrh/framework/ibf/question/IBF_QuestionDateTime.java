/*
 * Backs one date/time question on a data-entry form: a text field holds the value, an optional
 * combo box holds a time-zone code, and an optional null-flavor button marks a reason for no
 * value. The question-data constructor reads its settings and stored response from the question
 * data, builds the widgets, then hands the layout to the shared UI factory. Edits in the field go
 * through a document listener that keeps the time zone, the null flavor and the form rules in
 * step. save and refresh compare the widgets with the stored response properties, and the builder
 * dialog offers another way to set the value.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_ButtonNullFlavor;
import gov.callatec.cdrh.framework.ibf.IBF_ComboBox;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ChangeLogManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleManager;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogDateTimeBuilder;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldDateTime;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatDateTime;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class IBF_QuestionDateTime extends IBF_Question implements IBF_QuestionDataEntryInterface{

    /////////////////////////////////////////////////////////////////////////
    //* CLass fields
    /////////////////////////////////////////////////////////////////////////

    private final static String TOOLTIP_EDIT = "Display Date/Time Builder";

    

    /////////////////////////////////////////////////////////////////////////
    //* Instance fields 
    /////////////////////////////////////////////////////////////////////////
    
    private IBF_QuestionText questionTextPanel;
    private IBF_TextFieldDateTime fieldDateTime;
    /**
     * Null unless the question-data constructor set a format type of 6. Every method that touches
     * the time zone checks for null first.
     */
    private IBF_ComboBox  fieldTimeZone;
    private IBF_Button    buttonEdit;
    private IBF_QuestionIndent questionIndentPanel;
    /**
     * Created only when the null flavor is switched on, and kept afterwards. When
     * includeNullFlavor is true, this button's enabled state stands for the whole question's
     * enabled state.
     */
    private IBF_ButtonNullFlavor nullFlavorButton;
    private boolean         includeIndent;
    private boolean         includeHint;
    private boolean         includeNullFlavor;
    private int             displayLength;
    private Border          questionBorder;

    /**
     * Switches on the form-rule processing in checkRules. Only the question-data constructor sets
     * it, so it stays false for the other constructors.
     */
    private boolean         enableRuleProcess;
    /**
     * A regular expression. When it is non-empty, a non-blank value must match it in full before
     * any rules run.
     */
    private String          validRuleProcess;
    
    /*
     * Helper objects
     */
    private IBF_ValidFormatDateTime dateTimeValidator;

   
    /////////////////////////////////////////////////////////////////////////
    //* Constructors 
    /////////////////////////////////////////////////////////////////////////

    public IBF_QuestionDateTime() {
        // Chains to the four-argument form with blank text, no border, a display length of 0 and
        // no indent.
        this("", null);
    }

    public IBF_QuestionDateTime(String aQuestionText, Border aQuestionBorder) {
        this(aQuestionText, aQuestionBorder, 0);
    }

    public IBF_QuestionDateTime(String aQuestionText, Border aQuestionBorder, int aDisplayLength) {
        this(aQuestionText, aQuestionBorder, aDisplayLength, false);
    }

    /**
     * Builds the widgets without any question data. It adds no document or action listener and no
     * time-zone box, so typing here never updates a time zone or runs rules.
     */
    public IBF_QuestionDateTime(String aQuestionText, 
                                Border aQuestionBorder,
                                int aDisplayLength,
                                boolean aIncludeIndent) {
        super();
         
        /*
         * Initialize specific fields
         */
        questionBorder     = aQuestionBorder;
        includeIndent      = aIncludeIndent;
        displayLength      = aDisplayLength;
        dateTimeValidator  = new IBF_ValidFormatDateTime();
        fieldTimeZone      = null;
        includeNullFlavor  = false;
        
        /*
         * Setup GUI
         */
        questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder);
        setQuestionSelectedPanel(questionTextPanel);

        fieldDateTime = new IBF_TextFieldDateTime();
        setComponentScrollFocus(fieldDateTime);
        buttonEdit = new IBF_Button(new DisplayDateTimeBuilderAction());
        buttonEdit.setToolTipText(TOOLTIP_EDIT);
        setComponentScrollFocus(buttonEdit);

        if(includeIndent == true) {
            questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
        }

        // Layout comes last because the UI builder places the panels and fields created above.
        buildQuestionUI(questionFactory.getQuestionDateTimeUI());
    }

    /**
     * The question data has to be set first, because both the config and the response are read
     * from it. hasChanged, save and setNullFlavor also reach it later through getQuestionData.
     */
    public IBF_QuestionDateTime(IBF_QuestionData aQuestionData) {
        super();

        setQuestionData(aQuestionData);
        IBF_UtilProperties mConfig = aQuestionData.getConfig();
        IBF_UtilProperties mResponse = aQuestionData.getResponse();
         
        /*
         * Initialize specific fields
         */
        questionBorder    = IBF_UtilGUI.getQuestionBorder(); 
        includeIndent     = mConfig.getBoolean("indentInclude");
        includeHint       = mConfig.getBoolean("hintInclude");
        includeNullFlavor = mConfig.getBoolean("nullFlavorStatus");
        displayLength     = mConfig.getInt("displayLength");
        enableRuleProcess = mConfig.getBoolean("enableRuleProcess");
        validRuleProcess  = mConfig.getText("validRuleProcess");

        boolean mColorCustom          = mConfig.getBoolean("colorCustom");
        String  mColorForeground      = mConfig.getText("colorForeground");
        String  mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
        String  mColorBackgroundEnd   = mConfig.getText("colorBackgroundEnd");
        
        // The custom colours are used only when the flag is on and all three strings are exactly 9
        // characters long. If either condition fails, the default text panel is built with no
        // colour arguments.
        if(mColorCustom == true && 
           mColorBackgroundStart.length() == 9 &&
           mColorBackgroundEnd.length() == 9 &&
           mColorForeground.length() == 9) {
            
            // Each 9-character string holds three 3-digit parts, one each for red, green and blue.
            // For example, "255128000" gives red 255, green 128 and blue 0.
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
        }
        else {
            questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"),
                                                     questionBorder,
                                                     mConfig.getBoolean("responseRequired"),
                                                     mConfig.getBoolean("responseCritical"),
                                                     includeHint);
        }

        dateTimeValidator = new IBF_ValidFormatDateTime();
        
        questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
        questionTextPanel.setRequiredAllowOverride(mConfig.getBoolean("responseRequiredOverride"));
        questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));
        questionTextPanel.setParentQuestion(this);
        // The panel receives its code, its override and its parent before it is registered, so it
        // is fully set up when the layout uses it.
        setQuestionSelectedPanel(questionTextPanel);
        
        if(includeIndent == true) {
            questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
        }

        // The filter limits which null-flavor codes the button offers. setNullFlavor checks
        // incoming values against this same filter.
        if(includeNullFlavor == true) {
            nullFlavorButton = new IBF_ButtonNullFlavor(this);
            nullFlavorButton.setListFilterNF(mConfig.getText("nullFlavorFilter"));
            setComponentScrollFocus(nullFlavorButton);
        }

        if(includeHint == true) {
            questionTextPanel.setHintText(mConfig.getText("hintText"));
            questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
            questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
        }
        
        // Every date constraint is copied from the config onto the field.
        // DisplayDateTimeBuilderAction later copies them from the field to the dialog, so the
        // field is the single holder of these settings.
        fieldDateTime = new IBF_TextFieldDateTime();
        fieldDateTime.setFormatType(mConfig.getInt("format"));
        fieldDateTime.setMinPrecision(mConfig.getInt("precision"));
        fieldDateTime.setMinDateCheck(mConfig.getBoolean("minCheck"));
        fieldDateTime.setMinDateToday(mConfig.getBoolean("minToday"));
        fieldDateTime.setMinAsText(mConfig.getText("minValue"));
        fieldDateTime.setMinDateCheckInclusive(mConfig.getBoolean("minInclusive"));
        fieldDateTime.setMaxDateCheck(mConfig.getBoolean("maxCheck"));
        fieldDateTime.setMaxDateToday(mConfig.getBoolean("maxToday"));
        fieldDateTime.setMaxAsText(mConfig.getText("maxValue"));
        fieldDateTime.setMaxDateCheckInclusive(mConfig.getBoolean("maxInclusive"));

 		// The range check runs only when the field is flagged as changed. ValidationActionListener
 		// sets that flag from hasChanged.
 		fieldDateTime.setPerformRangeCheckOnlyDataChanged(true);
        // After any edit, the document listener keeps the time-zone state, the null flavor and the
        // rules in step with the text.
        fieldDateTime.getDocument().addDocumentListener(new TextDocumentListener());
        fieldDateTime.addActionListener(new ValidationActionListener());
        setComponentScrollFocus(fieldDateTime);
        
        buttonEdit = new IBF_Button(new DisplayDateTimeBuilderAction());
        buttonEdit.setToolTipText(TOOLTIP_EDIT);
        setComponentScrollFocus(buttonEdit);

        // Format type 6 carries a separate time zone selection
        if(fieldDateTime.getFormatType() == 6) {
            // The time-zone options come from the validator. This box has to exist before
            // setEnabled and setResponse below, since both of them consult it.
            fieldTimeZone = new IBF_ComboBox();
            fieldTimeZone.setOptionSet(dateTimeValidator.getTimeZoneValueSet());
            fieldTimeZone.loadList();
            setComponentScrollFocus(fieldTimeZone);
        }
        else {
            fieldTimeZone = null;
        }


        // Runs after all the widgets exist. If the result is disabled, the value is cleared before
        // the stored response is loaded.
        setEnabled(mConfig.getBoolean("enabledStatus"));
        // The document listener is already attached, so loading the value updates the time-zone
        // state. The checkRules walk in that listener finds a form only once this question has a
        // parent container.
        setResponse(mResponse);

        buildQuestionUI(questionFactory.getQuestionDateTimeUI());
    }

    
    /////////////////////////////////////////////////////////////////////////
    //* Implementation of abstract methods
    /////////////////////////////////////////////////////////////////////////

    public String getQuestionType() {
        return "DATE_TIME";
    }

    public boolean canRequestFocus() {
        return true;
    }

    /**
     * With a null flavor, the date field may be disabled only because a flavor is chosen, so the
     * button decides whether the question can take focus.
     */
    public boolean isCurrentlyFocusable() {
        if(includeNullFlavor == true) {
            return nullFlavorButton.isEnabled();
        }
        else {
            return fieldDateTime.isEnabled();
        }
    }

    /**
     * Prefers the date field. It falls back to the null-flavor button when the field is disabled,
     * for example while a flavor is selected.
     */
    public void setInitialFocus() {
        if(fieldDateTime.isEnabled() == true) {
            fieldDateTime.requestFocusInWindow();
        }
        else if(includeNullFlavor == true) {
            nullFlavorButton.requestFocusInWindow();
        }
    }

    public void setQuestionBorder(Border aQuestionBorder) {
        // Borders are compared by reference. Passing an equal but different Border object still
        // triggers a rebuild.
        if(questionBorder != aQuestionBorder) {
            questionBorder = aQuestionBorder;
            buildQuestionUI(questionFactory.getQuestionDateTimeUI());
        }
    }

    public Border getQuestionBorder() {
        return questionBorder;
    }

    public void setIncludeIndent(boolean aIncludeIndent) {
        if(includeIndent != aIncludeIndent) {
            includeIndent = aIncludeIndent;
            buildQuestionUI(questionFactory.getQuestionDateTimeUI());
        }
    }

    public boolean getIncludeIndent() {
        return includeIndent;
    }

    public void setIncludeNullFlavor(boolean aIncludeNullFlavor) {
        if(includeNullFlavor != aIncludeNullFlavor) {
            includeNullFlavor = aIncludeNullFlavor;
            // Turning the option off keeps the existing button, so turning it on again reuses that
            // button and its filter.
            if(includeNullFlavor == true && nullFlavorButton == null) {
                nullFlavorButton = new IBF_ButtonNullFlavor(this);
                setComponentScrollFocus(nullFlavorButton);
            }
            // Rebuilds with the date/time layout, as the other setters do.
            buildQuestionUI(questionFactory.getQuestionDateTimeUI());
        }
    }

    public boolean getIncludeNullFlavor() {
        return includeNullFlavor;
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
        if(displayLength != aDisplayLength) {
            displayLength = aDisplayLength;
            buildQuestionUI(questionFactory.getQuestionDateTimeUI());
        }
    }

    public int getDisplayLength() {
        return displayLength;
    }

    public IBF_QuestionText getQuestionTextPanel() {
        return questionTextPanel;
    }

    public IBF_TextFieldDateTime getFieldDateTime() {
        return fieldDateTime;
    }

    public IBF_ComboBox getFieldTimeZone() {
        return fieldTimeZone;
    }

    public IBF_Button getButtonEdit() {
        return buttonEdit;
    }

    public IBF_QuestionIndent getQuestionIndentPanel() {
        return questionIndentPanel;
    }

    public IBF_ButtonNullFlavor getNullFlavorButton() {
        return nullFlavorButton;
    }

    /**
     * aDate must not be null. Up to 14 characters go into the field. For example, a 17-character
     * value puts its first 14 characters in the field and its last 3 into the time-zone box when
     * that box exists.
     */
    public void setDateTime(String aDate) {
        if(aDate.length() <= 14) {
            fieldDateTime.setText(aDate);
        }
        else {
            // The text is set before the zone code on purpose. Setting the text fires the
            // listener, which resets the zone unless the field then holds exactly 14 characters,
            // so the zone code written afterwards survives.
            fieldDateTime.setText(aDate.substring(0, 14));
            if(fieldTimeZone != null && aDate.length() > 14) {
                fieldTimeZone.setCode(aDate.substring(14));
            }
        }
    }

    public String getDateTime() {
        String mResult = fieldDateTime.getText();
        // The zone code is appended only when the field holds a full 14 characters and a code is
        // chosen. Otherwise the field text is returned unchanged, and setDateTime reverses this
        // split.
        if(fieldTimeZone != null && mResult.length() == 14 && fieldTimeZone.getCode().length() > 0) {
            mResult += fieldTimeZone.getCode();
        }
        return mResult;
    }

    /**
     * With a null flavor, choosing a flavor counts as an answer, so the question is blank only
     * when both the value and the flavor are empty.
     */
    public boolean isBlank() {
        if(includeNullFlavor == true) {
            return getDateTime().length() == 0 && getNullFlavor().length() == 0;
        }
        else {
            return getDateTime().length() == 0;
        }
    }

    /**
     * A question that is not required is never missing, however empty it is.
     */
    public boolean isMissing() {
        return questionTextPanel.getRequired() == true && isBlank();
    }

    public void clear() {
        setDateTime("");
        if(includeNullFlavor == true) {
            nullFlavorButton.clearNF();
        }
        if(fieldTimeZone != null) {
            fieldTimeZone.setCode("");
        }
    }

    /**
     * Returns false when there is no question data. Otherwise it compares the combined date/time
     * with the stored "value". The null flavor is compared only if the value matches and the
     * flavor is in use.
     */
    public boolean hasChanged() {
        boolean mResult = false;
        if (getQuestionData() != null) 
        {
            IBF_UtilProperties mResponse = getQuestionData().getResponse();
            String mText = mResponse.getText("value");
            
            mResult = !getDateTime().equals(mText);
            
            if (mResult == false && includeNullFlavor == true) 
            {
                String mNullFlavor = mResponse.getText("nullFlavor");
                mResult = !getNullFlavor().equals(mNullFlavor);
            }
        }
        return mResult;
    }

    /**
     * Does nothing unless hasChanged is true. When change tracking is on, the old and new values
     * are both passed through formatDate and logged as an update before the response is
     * overwritten.
     */
    public void save() {
        if(hasChanged() == true) {        
            IBF_UtilProperties mResponse = getQuestionData().getResponse();
        
            IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
            if(mChangeLogManager.getChangeTrackingStatus() == true) {
                IBF_ValidFormatDateTime mDateTimeValidater = new IBF_ValidFormatDateTime();
                String mOldText = mDateTimeValidater.formatDate(mResponse.getText("value"));
                String mNewText = mDateTimeValidater.formatDate(getDateTime());
            
                getQuestionData().saveToChangeLog(IBF_ChangeLogManager.ACTION_TYPE_UPDATE,
                                                  getChangeSource(),
                                                  mOldText,
                                                  mNewText);
            }
        
            // Writes the current value, and the flavor if one is in use, into the response object
            // taken from the question data.
            loadResponseProperties(mResponse);
        }
    }

    /**
     * Reloads the widgets from the stored response only when they differ from it.
     */
    public void refresh() {
        if(hasChanged() == true) {        
            IBF_UtilProperties mResponse = getQuestionData().getResponse();
            setResponse(mResponse);
        }
    }
    
    /////////////////////////////////////////////////////////////////////////
    //* Implementation of interface methods for 
    //* IBF_QuestionDataEntryInterface
    /////////////////////////////////////////////////////////////////////////

    public void setEnabled(boolean aEnableStatus) {
        // A required override on the text panel keeps the question disabled whatever is requested.
        boolean mNewEnabledStatus = aEnableStatus && questionTextPanel.getRequiredOverride() == false;

        if(mNewEnabledStatus == true) {
            // The button is enabled first because updateDataEntryEnableStatus does nothing unless
            // getEnabled, which reads this button, returns true.
            if(includeNullFlavor == true) {
                nullFlavorButton.setEnabled(true);
                updateDataEntryEnableStatus();
            }
            else {
                fieldDateTime.setEnabled(true);
                buttonEdit.setEnabled(true);
            }
            updateTimeZoneStatus();
        }
        else {
            // Clearing comes before disabling, so a disabled question never keeps a value or a
            // time zone. The flavor is cleared as well when one is in use.
            clear();
            fieldDateTime.setEnabled(false);
            buttonEdit.setEnabled(false);
            if(fieldTimeZone != null) {
                fieldTimeZone.setEnabled(false);
            }
            if(includeNullFlavor == true) {
                nullFlavorButton.setEnabled(false);
                nullFlavorButton.clearNF();
            }
        }
    }

    /**
     * Matches isCurrentlyFocusable: the null-flavor button, when present, decides whether the
     * question counts as enabled.
     */
    public boolean getEnabled() {
        if(includeNullFlavor == true) {
            return nullFlavorButton.isEnabled();
        }
        else {
            return fieldDateTime.isEnabled();
        }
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
     * Assumes the null-flavor button exists. A value that fails validation against the button's
     * filter is replaced with "". After the value is stored, the field state is updated and the
     * rules run.
     */
    public void setNullFlavor(String aValue) {
        if(getQuestionData().validateNullFlavorValue(aValue, nullFlavorButton.getListFilterNF()) == false) {
            aValue = "";
        }
        nullFlavorButton.setValueNF(aValue);
        updateDataEntryEnableStatus();
        checkRules();
    }

    public String getNullFlavor() {
        if(includeNullFlavor == true) {
            return nullFlavorButton.getValueNF();
        }
        else {
            return "";
        }
    }

    public IBF_UtilProperties getResponse() {
        IBF_UtilProperties mResponse = new IBF_UtilProperties();
        loadResponseProperties(mResponse);
        return mResponse;
    }

    public String getResponseValue() {
        return getDateTime();
    }

    public String getResponseNullFlavor() {
        return getNullFlavor();
    }

    public void setResponse(IBF_UtilProperties aResponse) {
        setDateTime(aResponse.getText("value"));
        if(includeNullFlavor == true) {
            setNullFlavor(aResponse.getText("nullFlavor"));
        }
    }

    public void setResponseValue(String aResponse) {
        setDateTime(aResponse);
    }

    /**
     * Property names are matched without regard to case. An unknown name is ignored, and yes/no
     * values go through YesNoCodeToBoolean.
     */
    public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange) {
        if(aPropertyNameChange.equalsIgnoreCase("questionText")) {
            questionTextPanel.setQuestionText(aPropertyValueChange);
        }
        else if(aPropertyNameChange.equalsIgnoreCase("responseRequired")) {
            setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
        }
        else if(aPropertyNameChange.equalsIgnoreCase("enabledStatus")) {
            // If the question ends up disabled, for example because of the required override, it
            // is also made not required, so isMissing cannot report it.
            setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
            if(getEnabled() == false) {
                setRequired(false);
            }
        }
        else if(aPropertyNameChange.equalsIgnoreCase("hintInclude")) {
            questionTextPanel.setHint(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
        }
        else if(aPropertyNameChange.equalsIgnoreCase("hintText")) {
            questionTextPanel.setHintText(aPropertyValueChange);
        }
        else if(aPropertyNameChange.equalsIgnoreCase("hintDialogSize")) {
            questionTextPanel.setHintDialogSize(IBF_UtilStr.StringToInt(aPropertyValueChange));
        }
        else if(aPropertyNameChange.equalsIgnoreCase("hintTextStyle")) {
            questionTextPanel.setHintTextStyle(IBF_UtilStr.StringToInt(aPropertyValueChange));
        }
        else if(aPropertyNameChange.equalsIgnoreCase("colorForeground")) {
            questionTextPanel.setForeground(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        }
        else if(aPropertyNameChange.equalsIgnoreCase("colorBackgroundStart")) {
            questionTextPanel.setColorStart(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        }
        else if(aPropertyNameChange.equalsIgnoreCase("colorBackgroundEnd")) {
            questionTextPanel.setColorEnd(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        }
    }
    
    /**
     * A chosen flavor empties and locks the date field and the builder button. Emptying the text
     * fires removeUpdate, but checkTextNullFlavorStatus then finds an empty value and leaves the
     * new flavor in place.
     */
    private void updateDataEntryEnableStatus() {
        if(getEnabled() == true) {
            if(includeNullFlavor == true && nullFlavorButton.getValueNF().length() > 0) {
                fieldDateTime.setText("");
                fieldDateTime.setEnabled(false);
                buttonEdit.setEnabled(false);
            }
            else {
                fieldDateTime.setEnabled(true);
                buttonEdit.setEnabled(true);
            }
        
            updateTimeZoneStatus();
        }
    }

    /**
     * The zone is usable only when the field holds exactly 14 characters. Any other length
     * disables the box and clears its code, so getDateTime never pairs a zone with a partial
     * value.
     */
    private void updateTimeZoneStatus() {
        if(fieldTimeZone != null) {
            if(fieldDateTime.getText().length() == 14) {
                fieldTimeZone.setEnabled(true);
            }
            else {
                fieldTimeZone.setEnabled(false);
                fieldTimeZone.setCode("");
            }
        }
    }

    /**
     * Shared by save, which writes into the stored response, and by getResponse, which fills a
     * fresh properties object.
     */
    private void loadResponseProperties(IBF_UtilProperties aResponse) {
        aResponse.setText("value", getDateTime());
        if(includeNullFlavor == true) {
            aResponse.setText("nullFlavor", getNullFlavor());
        }
    }

    /////////////////////////////////////////////////////////////////////////
    //* Inner Class
    /////////////////////////////////////////////////////////////////////////

    public class ValidationActionListener implements ActionListener {
		 /**
		  * Fires when the field raises an action event. It marks the field as changed only when
		  * its value differs from the stored response, which is what the range check depends on.
		  */
		 public void actionPerformed(ActionEvent aActionEvent) {
			 fieldDateTime.setDataHasChanged(hasChanged());
		 }
    }
    
    /**
     * Rules run when processing is enabled. If the pattern is non-empty, a non-empty value must
     * also match all of it. An empty value skips the pattern test, so rules still run on clearing.
     */
    private void checkRules() {
        boolean mProcessRules = enableRuleProcess;
        if(mProcessRules == true && validRuleProcess.length() > 0 && getDateTime().length() > 0) {
            Pattern mPattern = Pattern.compile(validRuleProcess);
            Matcher mMatcher = mPattern.matcher(getDateTime());
            mProcessRules = mMatcher.matches();
        }

        if(mProcessRules == true) {        
            Container mContainer = getParent();
            // Walks up the containers to the nearest IBF_QuestionForm, applies its rules, and
            // stops. Without any such ancestor, nothing happens.
            while(mContainer != null) {
                if(mContainer instanceof IBF_QuestionForm) {
                    ((IBF_QuestionForm) mContainer).applyQuestionRules(getDateTime(), getQuestionData());
                    IBF_RuleManager mRuleManager = IBF_RuleManager.getInstance();
                    // The rule manager processes rules only when no form is set, and it clears the
                    // form afterwards. A checkRules call made while processing is under way finds
                    // a form set and skips this step.
                    if(mRuleManager.getQuestionForm() == null) {
                        mRuleManager.setQuestionForm((IBF_QuestionForm) mContainer);
                        mRuleManager.processQuestionRules(getQuestionData().getQuestionCode());
                        mRuleManager.setQuestionForm(null);
                    }
                    break;
                }
                mContainer = mContainer.getParent();
            }
        }
    }
    
    /**
     * Every insert, remove and attribute change takes the same three steps: time-zone state first,
     * then the null-flavor clash, then the rules.
     */
    private class TextDocumentListener implements DocumentListener{
        public void insertUpdate(DocumentEvent e) {
            updateTimeZoneStatus();
				checkTextNullFlavorStatus();
                checkRules();
        }
        public void removeUpdate(DocumentEvent e) {
            updateTimeZoneStatus();
				checkTextNullFlavorStatus();
                checkRules();
        }
        public void changedUpdate(DocumentEvent e) {
           updateTimeZoneStatus();
			  checkTextNullFlavorStatus();
           checkRules();
        }
     
		  /**
		   * Typing a value clears any chosen flavor, just as choosing a flavor empties the value.
		   * This keeps the two answers mutually exclusive.
		   */
		  private void checkTextNullFlavorStatus() {
			   if(includeNullFlavor == true && getDateTime().length() > 0) {
				    nullFlavorButton.clearNF();
			   }
		  }
    }

    /**
     * Opens the date/time builder with the field's format and min/max constraints and the current
     * value. It reads the result once showAppDialog returns.
     */
    public class DisplayDateTimeBuilderAction extends AbstractAction {
        
        public void actionPerformed(ActionEvent event) {
           	IBF_GUI mGUI = IBF_GUI.getInstance();             
            // The cast assumes the application window is an IBF_MainOutlineScreen.
            IBF_MainOutlineScreen mParentFrame = (IBF_MainOutlineScreen) mGUI.getAppWindow();
            IBF_DialogDateTimeBuilder mDialog = new IBF_DialogDateTimeBuilder(mParentFrame);


            mDialog.setFormatType    (fieldDateTime.getFormatType());
            mDialog.setMinPrecision  (fieldDateTime.getMinPrecision());
            mDialog.setMinDateCheck  (fieldDateTime.getMinDateCheck());
            mDialog.setMinDateToday  (fieldDateTime.getMinDateToday());
            mDialog.setMinAsText     (fieldDateTime.getMinAsText());
            mDialog.setMinDateCheckInclusive(fieldDateTime.getMinDateCheckInclusive());
            mDialog.setMaxDateCheck  (fieldDateTime.getMaxDateCheck());
            mDialog.setMaxDateToday  (fieldDateTime.getMaxDateToday());
            mDialog.setMaxAsText     (fieldDateTime.getMaxAsText());
            mDialog.setMaxDateCheckInclusive(fieldDateTime.getMaxDateCheckInclusive());
            mDialog.setInitDataTime(getDateTime());
            
            mDialog.showAppDialog();
            // The value is applied only after an OK action and only when it differs, ignoring
            // case. setDateTime then splits off any time-zone part.
            if(mDialog.getLastAction().equalsIgnoreCase("ActionOK")) {
                String mNewDateTime = mDialog.getDataTime();
                if(getDateTime().equalsIgnoreCase(mNewDateTime) == false) {
                    setDateTime(mNewDateTime);
                }
            }
            // The dialog is disposed on every path, whether the user confirmed or cancelled.
            mDialog.dispose();
        }
    }

}
