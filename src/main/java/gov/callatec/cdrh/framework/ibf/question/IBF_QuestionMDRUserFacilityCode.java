package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.border.Border;

public class IBF_QuestionMDRUserFacilityCode extends IBF_Question implements IBF_QuestionDataEntryInterface {
    private IBF_QuestionText questionTextPanel;
    private IBF_TextFieldBasic fieldID;
    private IBF_TextFieldBasic fieldYear;
    private IBF_TextFieldBasic fieldSeq;
    private IBF_QuestionIndent questionIndentPanel;
    private boolean includeIndent; // true if we are to show the question indent panel
    private boolean includeHint; // true if we are to show the hint
    private int displayLength; // determines the size of the CODE field
    private Border questionBorder; // contains the border object used to surround the text panel

    // constructor to create a VOID question with a default question text border
    public IBF_QuestionMDRUserFacilityCode() {
        this("", null, 0, false);
    }

    // constructor to create a VOID question with a caller-specified question text border
    public IBF_QuestionMDRUserFacilityCode(String aQuestionText, Border aQuestionBorder) {
        this(aQuestionText, aQuestionBorder, 0, false);
    }

    // constructor to create a VOID question with a caller-specified display length
    public IBF_QuestionMDRUserFacilityCode(String aQuestionText, Border aQuestionBorder, int aDisplayLength) {
        this(aQuestionText, aQuestionBorder, aDisplayLength, false);
    }

    // constructor to create a new question from scratch
    public IBF_QuestionMDRUserFacilityCode(String aQuestionText, Border aQuestionBorder, int aDisplayLength, boolean aIncludeIndent) {
        // initialize internal variables
        this.questionBorder = aQuestionBorder;
        this.includeIndent = aIncludeIndent;
        this.displayLength = aDisplayLength;

        // create other variables
        this.initControls();
        this.questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder);
        this.setQuestionSelectedPanel(this.questionTextPanel);

        // The indent panel is created only when requested. Otherwise it stays null, and
        // getQuestionIndentPanel() then returns null.
        if (this.includeIndent) {
            this.questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);

        }

        // build the user interface with this panel, questionTextPanel
        // and questionIndentPanel
        this.buildQuestionUI(this.questionFactory.getQuestionMDRUserFacilityCodeUI());
    }

    // constructor to create a new question from an IBF_QuestionData object
    public IBF_QuestionMDRUserFacilityCode(IBF_QuestionData aQuestionData) {
        // save references to IBF_QuestionData object
        this.setQuestionData(aQuestionData);

        IBF_UtilProperties mConfig = aQuestionData.getConfig();
        IBF_UtilProperties mResponse = aQuestionData.getResponse();

        // gather common informaton
        this.questionBorder = IBF_UtilGUI.getQuestionBorder();
        this.includeIndent = mConfig.getBoolean("indentInclude");
        this.includeHint = mConfig.getBoolean("hintInclude");
        this.displayLength = mConfig.getInt("displayLength");

        // create other variables
        boolean mColorCustom = mConfig.getBoolean("colorCustom");
        String mColorForeground = mConfig.getText("colorForeground");
        String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
        String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");

        // create the IBF_QuestionText panel
        if ((mColorCustom
                && (mColorBackgroundStart.length() == 9)
                && (mColorBackgroundEnd.length() == 9)
                && (mColorForeground.length() == 9))) {
            // Each 9-character string holds three 3-digit components: red, green and blue. For
            // example, "255128000" gives red 255, green 128 and blue 0. A component above 255
            // makes the Color constructor throw IllegalArgumentException.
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

            this.questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), this.questionBorder,
                    mConfig.getBoolean("responseRequired"), mConfig.getBoolean("responseCritical"),
                    this.includeHint, false, mForeground, mBackgroundStart, mBackgroundEnd);
        } else {
            this.questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), this.questionBorder,
                    mConfig.getBoolean("responseRequired"), mConfig.getBoolean("responseCritical"),
                    this.includeHint);
        }

        // The panel links back to this question and takes its code, required-override and citation
        // settings before setEnabled() below reads the override.
        this.questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
        this.questionTextPanel.setRequiredAllowOverride(mConfig.getBoolean("responseRequiredOverride"));
        this.questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));
        this.questionTextPanel.setParentQuestion(this);
        this.setQuestionSelectedPanel(this.questionTextPanel);

        // create the IBF_QuestionIndent panel if need be
        if (this.includeIndent) {
            this.questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
        }

        // set any hint properties if found
        if (this.includeHint) {
            this.questionTextPanel.setHintText(mConfig.getText("hintText"));
            this.questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
            this.questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
        }

        // create all other controls
        this.initControls();

        // set the enabled status
        this.setEnabled(mConfig.getBoolean("enabledStatus"));

        // fill in the response controls
        this.setResponse(mResponse);

        // build the user interface with this panel, questionTextPanel
        // and questionIndentPanel
        this.buildQuestionUI(this.questionFactory.getQuestionMDRUserFacilityCodeUI());
    }

    // returns type as a string
    public String getQuestionType() {
        // This type string identifies the question kind and should stay stable for stored question
        // data.
        return "MDR_USER_FACILITY_CODE";
    }

    // indicates that focus can be requested for this question
    public boolean canRequestFocus() {
        return true;
    }

    // indicates if this question can currently receive focus
    public boolean isCurrentlyFocusable() {
        // Focus and enabled state are judged from the ID field alone. setEnabled() always sets all
        // three fields together.
        return this.fieldID.isEnabled();
    }

    // sets the initial focus to some component
    public void setInitialFocus() {
        this.fieldID.requestFocusInWindow();
    }

    // method to allow caller to add a border object to this question
    public void setQuestionBorder(Border aQuestionBorder) {
        // The layout is rebuilt only on an actual change of border object. Comparison is by
        // reference.
        if (this.questionBorder != aQuestionBorder) {
            this.questionBorder = aQuestionBorder;
            this.buildQuestionUI(this.questionFactory.getQuestionMDRUserFacilityCodeUI());
        }
    }

    // returns the border currently used by this question
    public Border getQuestionBorder() {
        return this.questionBorder;
    }

    // set to true to display the indent panel
    public void setIncludeIndent(boolean aIncludeIndent) {
        // The layout is rebuilt only when the flag actually changes. Turning the indent on after
        // construction does not create questionIndentPanel here.
        if (this.includeIndent != aIncludeIndent) {
            this.includeIndent = aIncludeIndent;
            this.buildQuestionUI(this.questionFactory.getQuestionMDRUserFacilityCodeUI());
        }
    }

    // returns true if the indent panel is displayed
    public boolean getIncludeIndent() {
        return this.includeIndent;
    }

    // set to true to display the hint
    public void setHintStatus(boolean aHintStatus) {
        this.questionTextPanel.setHint(aHintStatus);
    }

    // returns true if the hint is displayed
    public boolean getHintStatus() {
        return this.questionTextPanel.getHint();
    }

    // sets the text for the hint
    public void setHintText(String aHintText) {
        this.questionTextPanel.setHintText(aHintText);
    }

    // gets the text for the hint
    public String getHintText() {
        return this.questionTextPanel.getHintText();
    }

    // sets the style for the hint label
    public void setHintTextStyle(int aHintTextStyle) {
        this.questionTextPanel.setHintTextStyle(aHintTextStyle);
    }

    // returns the style for the hint label
    public int getHintTextStyle() {
        return this.questionTextPanel.getHintTextStyle();
    }

    // sets the dialog size for the hint
    public void setHintDialogSize(int aHintDialogSize) {
        this.questionTextPanel.setHintDialogSize(aHintDialogSize);
    }

    // returns the dialog size for the hint
    public int getHintDialogSize() {
        return this.questionTextPanel.getHintDialogSize();
    }

    // set the display length for the code field
    public void setDisplayLength(int aDisplayLength) {
        // The layout is rebuilt only when the length changes.
        if (this.displayLength != aDisplayLength) {
            this.displayLength = aDisplayLength;
            this.buildQuestionUI(this.questionFactory.getQuestionMDRUserFacilityCodeUI());
        }
    }

    // get the display length for the code field
    public int getDisplayLength() {
        return this.displayLength;
    }

    // get a reference to the Question Text Panel
    public IBF_QuestionText getQuestionTextPanel() {
        return this.questionTextPanel;
    }

    // get a reference to the ID Field
    public IBF_TextFieldBasic getFieldID() {
        return this.fieldID;
    }

    // get a reference to the Year Field
    public IBF_TextFieldBasic getFieldYear() {
        return this.fieldYear;
    }

    // get a reference to the Sequence Number Field
    public IBF_TextFieldBasic getFieldSeq() {
        return this.fieldSeq;
    }

    // get a reference to the QuestionIndent Panel
    public IBF_QuestionIndent getQuestionIndentPanel() {
        return this.questionIndentPanel;
    }

    // sets GUI fields from current CODE value
    public void setCode(String aCode) {
        String mID;
        String mYear;
        String mSeq;

        mID = "";
        mYear = "";
        mSeq = "";

        // pull values from string
        if (aCode.length() == 18) {
            mID = aCode.substring(0, 10); // 10-position ID / facility ID number
            mYear = aCode.substring(10, 14); // Year
            mSeq = aCode.substring(14); // Sequence Number

            // add leading zeroes to sequence number
            if (mSeq.length() > 0) {
                // The sequence is already 4 characters when the code is 18 long, so this padding
                // only matters if those characters were blank.
                mSeq = IBF_UtilStr.padBefore(mSeq, '0', 4);
            }
        }

        // trim white space from values and assign to components
        this.fieldID.setText(mID.trim());
        this.fieldYear.setText(mYear.trim());
        this.fieldSeq.setText(mSeq.trim());
    }

    // gets the CODE value from among the GUI fields
    public String getCode() {
        String mResult;
        String mID;
        String mYear;
        String mSeq;

        mResult = "";

        // pull values from components
        mID = this.fieldID.getText().trim();
        mYear = this.fieldYear.getText().trim();
        mSeq = this.fieldSeq.getText().trim();

        // pad fields
        mID = IBF_UtilStr.padAfter(mID, ' ', 10);
        mYear = IBF_UtilStr.padAfter(mYear, ' ', 4);

        // prepend leading zeros to sequence number
        if (mSeq.length() > 0) {
            mSeq = IBF_UtilStr.padBefore(mSeq, '0', 4);
        } else {
            // if sequence number is blank, make all blank spaces
            mSeq = IBF_UtilStr.replicate(' ', 4);
        }

        mResult = mID + mYear + mSeq;

        // clean up result
        if (mResult.trim().length() == 0) {
            mResult = "";
        }

        // return result
        return mResult;
    }

    // returns true if the user has not entered anything in any of the question controls
    public boolean isBlank() {
        // This is blank only when all three fields are empty, because getCode() returns "" just in
        // that case.
        return (this.getCode().length() == 0);
    }

    // returns true if the user has not entered something in all controls and the
    // question is marked as a mandatory question
    public boolean isMissing() {
        boolean mResult;

        // question required
        if (this.questionTextPanel.getRequired()) {
            // obtain code
            String mCode = this.getCode();
            String mID, mYear, mSeq;

            // getCode() returns either "" or a padded value, so any other length here means
            // nothing was entered.
            if (mCode.length() == 18) {
                mID = mCode.substring(0, 10).trim();
                mYear = mCode.substring(10, 14).trim();
                mSeq = mCode.substring(14, 18).trim();

                // missing unless every field is completely filled
                mResult = ((mID + mYear + mSeq).length() != 18);
            } else {
                // a required question without a code is missing
                mResult = true;
            }
        }
        // question not required
        else {
            mResult = false;
        }

        // return result
        return mResult;
    }

    // clears the current data panel
    public void clear() {
        this.setCode("");
    }

    // returns true if the current text for each field has changed from what is
    // in internal question data response object
    public boolean hasChanged() {
        boolean mResult;

        mResult = false;
        if (this.getQuestionData() != null) {
            IBF_UtilProperties mResponse;
            String mText;

            mResponse = this.getQuestionData().getResponse();
            mText = mResponse.getText("value");
            // The comparison uses the padded form, so the stored "value" must hold that same
            // 18-character form or "" to count as unchanged.
            mResult = (!this.getCode().equals(mText));
        }

        return mResult;
    }

    // saves current UI information to the internal question data response object
    public void save() {
        // The response is written only on a difference, which leaves an unchanged stored value
        // untouched.
        if ((this.hasChanged())) {
            IBF_UtilProperties mResponse;

            mResponse = this.getQuestionData().getResponse();
            this.loadResponseProperties(mResponse);
        }
    }

    // method to force control to refresh itself from underlying question data response object
    // CAUTION: this will cause any unsaved UI changes to be lost
    public void refresh() {
        // The fields are reloaded only when they differ from the stored response. Unsaved edits
        // are then overwritten.
        if ((this.hasChanged())) {
            IBF_UtilProperties mResponse;

            mResponse = this.getQuestionData().getResponse();
            this.setResponse(mResponse);
        }
    }

    // sets the enabled status for each question control
    public void setEnabled(boolean aEnableStatus) {
        // enabled status cannot be set if override flag is set
        boolean mNewEnabledStatus = ((aEnableStatus) && (!this.questionTextPanel.getRequiredOverride()));

        // change enabled status
        this.fieldID.setEnabled(mNewEnabledStatus);
        this.fieldYear.setEnabled(mNewEnabledStatus);
        this.fieldSeq.setEnabled(mNewEnabledStatus);

        // if we just disabled all controls, clear the current selection
        if (!mNewEnabledStatus) {
            // Disabling also empties all three fields, so a disabled question reports as blank.
            this.clear();
        }
    }

    // get the enabled status of this question
    public boolean getEnabled() {
        return this.fieldID.isEnabled();
    }

    // sets the 'R' indicator in the question control
    public void setRequired(boolean aRequiredStatus) {
        this.questionTextPanel.setRequired(aRequiredStatus);
    }

    // returns true if the 'R' indicator is being displayed
    public boolean getRequired() {
        return this.questionTextPanel.getRequired();
    }

    // sets the 'C' indicator in the question control
    public void setCitation(boolean aCitationStatus) {
        this.questionTextPanel.setCitation(aCitationStatus);
    }

    // returns true if the 'C' indicator is being displayed
    public boolean getCitation() {
        return this.questionTextPanel.getCitation();
    }

    // sets the NullFlavor property; not used by this question
    public void setNullFlavor(String aValue) {
    }

    // returns the NullFlavor property
    public String getNullFlavor() {
        return "";
    }

    // returns the control's properties in a new response object
    public IBF_UtilProperties getResponse() {
        IBF_UtilProperties mResponse;

        mResponse = new IBF_UtilProperties();
        this.loadResponseProperties(mResponse);
        return mResponse;
    }

    // this question has no single response value; returns an empty string
    public String getResponseValue() {
        return "";
    }

    // returns the value of the RESPONSE nullFlavor property
    public String getResponseNullFlavor() {
        return this.getNullFlavor();
    }

    // sets the control's properties based on the values obtained from aResponse
    public void setResponse(IBF_UtilProperties aResponse) {
        this.setCode(aResponse.getText("value"));
    }

    // accepts the value from the RESPONSE property; not used by this question
    public void setResponseValue(String aResponse) {
    }

    // used to adjust other non-data properties of this question
    public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange) {
        // adjust the question text
        if (aPropertyNameChange.equalsIgnoreCase("questionText")) {
            this.questionTextPanel.setQuestionText(aPropertyValueChange);
        } // adjust the required status
        else if (aPropertyNameChange.equalsIgnoreCase("responseRequired")) {
            this.setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
        } // adjust the enabled status
        else if (aPropertyNameChange.equalsIgnoreCase("enabledStatus")) {
            this.setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));

            // disabled questions cannot be required
            if (!this.getEnabled()) {
                this.setRequired(false);
            }
        } // adjust the hint status
        else if (aPropertyNameChange.equalsIgnoreCase("hintInclude")) {
            this.questionTextPanel.setHint(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
        } // adjust hint text
        else if (aPropertyNameChange.equalsIgnoreCase("hintText")) {
            this.questionTextPanel.setHintText(aPropertyValueChange);
        } // adjust hint dialog size
        else if (aPropertyNameChange.equalsIgnoreCase("hintDialogSize")) {
            this.questionTextPanel.setHintDialogSize(IBF_UtilStr.StringToInt(aPropertyValueChange));
        } // adjust hint text style
        else if (aPropertyNameChange.equalsIgnoreCase("hintTextStyle")) {
            this.questionTextPanel.setHintTextStyle(IBF_UtilStr.StringToInt(aPropertyValueChange));
        } // foreground color
        else if (aPropertyNameChange.equalsIgnoreCase("colorForeground")) {
            this.questionTextPanel.setForeground(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        } // background start color
        else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundStart")) {
            this.questionTextPanel.setColorStart(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        } // background end color
        else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundEnd")) {
            this.questionTextPanel.setColorEnd(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        }
    }

    // loads aResponse with values from the fields
    private void loadResponseProperties(IBF_UtilProperties aResponse) {
        aResponse.setText("value", this.getCode());
    }

    // initializes all UI controls for this class
    private void initControls() {
        // configure fieldID
        this.fieldID = new IBF_TextFieldBasic();
        // Minimum and maximum lengths are both 10, so a partial ID is not accepted as a complete
        // entry. The entry-check code 3 and case-conversion code 1 are interpreted by
        // IBF_TextFieldBasic.
        this.fieldID.setMaxLength(10);
        this.fieldID.setMinLength(10);
        this.fieldID.setValidEntryCheck(3);
        this.fieldID.setCaseConversion(1);
        this.setComponentScrollFocus(this.fieldID);

        // configure fieldYear
        this.fieldYear = new IBF_TextFieldBasic();
        // The year has a fixed length of 4.
        this.fieldYear.setMaxLength(4);
        this.fieldYear.setMinLength(4);
        this.fieldYear.setValidEntryCheck(1);
        this.setComponentScrollFocus(this.fieldYear);

        // configure fieldSequence
        this.fieldSeq = new IBF_TextFieldBasic();
        // No minimum length is set for the sequence, so short entries are allowed and the focus
        // listener zero-pads them.
        this.fieldSeq.setMaxLength(4);
        this.fieldSeq.setValidEntryCheck(1);
        this.fieldSeq.addFocusListener(new FieldSeqFocusListener());
        this.setComponentScrollFocus(this.fieldSeq);

        // add listeners to these controls
        this.fieldID.addKeyListener(new FieldKeyListener(this.fieldID, this.fieldYear));
        this.fieldYear.addKeyListener(new FieldKeyListener(this.fieldYear, this.fieldSeq));
    }

    private class FieldSeqFocusListener extends FocusAdapter {
        public void focusLost(FocusEvent evt) {
            String mSeq;

            // format with leading zeros when focus is lost
            mSeq = fieldSeq.getText().trim();

            // Padding uses the field's own maximum length, 4, so "12" becomes "0012". An empty
            // field is left empty rather than turned into "0000".
            if ((mSeq.length() > 0) && (mSeq.length() <= fieldSeq.getMaxLength())) {
                fieldSeq.setText(
                        IBF_UtilStr.padBefore(mSeq, '0', fieldSeq.getMaxLength())
                );
            }
        }
    }

    private class FieldKeyListener extends KeyAdapter {
        private IBF_TextFieldBasic currentTextField;
        private IBF_TextFieldBasic nextTextField;

        public FieldKeyListener(IBF_TextFieldBasic aCurrentTextField, IBF_TextFieldBasic aNextTextField) {
            // remember current and next text field to activate
            this.currentTextField = aCurrentTextField;
            this.nextTextField = aNextTextField;
        }

        public void keyReleased(KeyEvent aKeyEvent) {
            char mChar;

            // retrieve key
            mChar = aKeyEvent.getKeyChar();

            // is there a character pressed?
            if (Character.isLetterOrDigit(mChar)) {
                // is cursor at the end? if so, activate next one
                if ((this.currentTextField.getCaretPosition() == this.currentTextField.getMaxLength())
                        && (this.currentTextField.getText().length() == this.currentTextField.getMaxLength())) {
                    this.nextTextField.requestFocusInWindow();
                }
            }
        }
    }
}
