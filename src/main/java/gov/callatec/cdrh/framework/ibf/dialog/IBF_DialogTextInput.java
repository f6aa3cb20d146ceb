package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextMask;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.AbstractList;

import javax.swing.BorderFactory;
import javax.swing.border.CompoundBorder;

public class IBF_DialogTextInput extends IBF_Dialog {

    public static final int DIALOG_NEW = 0;
    public static final int DIALOG_EDIT = 1;

    public static final int DATA_ENTRY_TYPE_FIELD = 0;
    public static final int DATA_ENTRY_TYPE_MASK = 1;

    public static final int DEFAULT_DISPLAY_LENGTH = 40;
    public static final int DEFAULT_MIN_PANEL_WIDTH = 20;
    public static final int DEFAULT_MAX_PANEL_WIDTH = 65;

    public static final String DEFAULT_DESCRIPTOR = "text";

    private IBF_QuestionTextField panelTextField;
    private IBF_QuestionTextMask panelTextMask;
    private IBF_Question panelText;
    private IBF_TextFieldBasic fieldText;

    // primary properties
    private int dialogMode;
    private int dataEntryType;
    private int displayLength;
    private int panelWidth;
    // secondary properties
    private String questionText;
    private String oldText;
    private String descriptorText;
    private boolean canBeEmpty;
    private boolean canBeDuplicate;
    private AbstractList referenceList;
    // text filtering properties
    private String textMask;
    private int minResponseLength;
    private int maxResponseLength;
    private int validEntryCheck;
    private int caseConversion;
    private boolean enableSymbolsDialog;
    private String illegalCharList;
    private String illegalCharListMessage;
    private String validRegularExpression;
    private int invalidRegularExpressionApproach;
    private String invalidRegularExpressionMessage;

    /**
     * Creates new dialog.
     */
    public IBF_DialogTextInput(IBF_Main aAppFrame, int aDialogMode, String aDialogTitle,
        String aQuestionText, int aDataEntryType) {
        // Zero display length and panel width mean both are computed from the other settings when
        // the panel is built.
        this(aAppFrame, aDialogMode, aDialogTitle, aQuestionText, aDataEntryType, 0, 0);

    }

    /**
     * Creates new dialog.
     */
    public IBF_DialogTextInput(IBF_Main aAppFrame, int aDialogMode, String aDialogTitle,
        String aQuestionText, int aDataEntryType, int aDisplayLength, int aPanelWidth) {
        super(aAppFrame, aDialogTitle);

        dialogMode = aDialogMode;
        questionText = aQuestionText;
        dataEntryType = aDataEntryType;
        displayLength = aDisplayLength;
        panelWidth = aPanelWidth;
        fieldText = null;

        // initialize optional settings
        setText("");

        // establish default filtering
        setValidEntryCheck(0);
        setCaseConversion(0);
        // mask
        setTextMask("");
        // options
        setMinResponseLength(0);
        // Default limit of 30 characters; it only reaches the field for DATA_ENTRY_TYPE_FIELD,
        // while a mask bounds its own length.
        setMaxResponseLength(30);
        setEnableSymbolsDialog(false);
        // illegal and valid list
        setIllegalCharList("");
        setIllegalCharListMessage("");
        setValidRegularExpression("");
        setInvalidRegularExpressionApproach(0);
        setInvalidRegularExpressionMessage("");

        // used for error messages
        setDescriptorText(DEFAULT_DESCRIPTOR);

        setCanBeDuplicate(true);        // allow duplicates by default
        setCanBeEmpty(true);            // allow empty string by default
        setReferenceList(null);             // no reference list by default
        setDefaultAction("ActionOK");       // perform default action for ENTER key
        setCancelAction("ActionCancel");    // perform cancel action for ESCAPE key
    }

    /**
     * Show this dialog.
     */
    @Override
    public void showAppDialog() {

        DataEntryPanel mDataEntryPanel;
        Container mContentPane;
        GridBagConstraints mConstraints;

        // Built here rather than in the constructor so setter calls made after construction, such
        // as the mask or length limits, are applied to the field.
        mDataEntryPanel = new DataEntryPanel();

        // specify grid bag layout for content pane
        mContentPane = getContentPane();
        mContentPane.setLayout(new GridBagLayout());
        mConstraints = new GridBagConstraints();

        // add data entry panel to content pane
        mConstraints.gridx = 0;
        mConstraints.gridy = GridBagConstraints.RELATIVE;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.NORTHWEST;
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.weightx = 1.0;
        mConstraints.insets = new Insets(0, 0, 0, 0);

        mContentPane.add(mDataEntryPanel, mConstraints);

        // add button panel to content pane
        mConstraints.insets = new Insets(0, 10, 0, 10);

            buildButtonPanel(24);
            mContentPane.add(getButtonPanel(), mConstraints);

        // fieldText is set only once the data entry panel is built, so getText returns "" before
        // showAppDialog runs.
        setInitialComponent(fieldText);

        setResizable(false);
        pack();

        IBF_UtilGUI.centerContainerToScreen(this);
        setVisible(true);
    }

    /**
     * Sets the initial text of the dialog's text field.
     */
    public void setText(String aText) {
        oldText = aText;
    }

    /**
     * Gets the trimmed text of the dialog's text field.
     */
    public String getText() {
        if (fieldText != null) {
            // Surrounding spaces are dropped, so "  " counts as empty for the can-be-empty check.
            return fieldText.getText().trim();
        } else {
            return "";
        }
    }

    /**
     * Sets the descriptor text used in message dialogs. Descriptor text should be
     * specified in lower-case context ("text" not "Text").
     */
    public void setDescriptorText(String aDescriptorText) {
        descriptorText = aDescriptorText;
    }

    /**
     * Sets the text mask property of the dialog's text masking field.
     */
    public void setTextMask(String aTextMask) {
        textMask = aTextMask;
    }

    /**
     * Sets the property to permit symbol entry using the symbols dialog.
     */
    public void setEnableSymbolsDialog(boolean aEnableSymbolsDialog) {
        enableSymbolsDialog = aEnableSymbolsDialog;
    }

    /**
     * Sets the minimum response length property of the dialog's text field.
     */
    public void setMinResponseLength(int aMinResponseLength) {
        minResponseLength = aMinResponseLength;
    }

    /**
     * Sets the maximum response length property of the dialog's text field.
     */
    public void setMaxResponseLength(int aMaxResponseLength) {
        maxResponseLength = aMaxResponseLength;
    }

    /**
     * Sets the valid entry checking property of the dialog's text field.
     */
    public void setValidEntryCheck(int aValidEntryCheck) {
        validEntryCheck = aValidEntryCheck;
    }

    /**
     * Sets the case conversion property of the dialog's text field.
     */
    public void setCaseConversion(int aCaseConversion) {
        caseConversion = aCaseConversion;
    }

    /**
     * Sets the illegal character list property.
     */
    public void setIllegalCharList(String aIllegalCharList) {
        illegalCharList = aIllegalCharList;
    }

    /**
     * Sets the message displayed for the illegal character list property.
     */
    public void setIllegalCharListMessage(String aIllegalCharListMessage) {
        illegalCharListMessage = aIllegalCharListMessage;
    }

    /**
     * Sets the valid regular expression property.
     */
    public void setValidRegularExpression(String aValidRegularExpression) {
        validRegularExpression = aValidRegularExpression;
    }

    /**
     * Sets the invalid regular expression approach property.
     */
    public void setInvalidRegularExpressionApproach(int aInvalidRegularExpressionApproach) {
        invalidRegularExpressionApproach = aInvalidRegularExpressionApproach;
    }

    /**
     * Sets the message displayed for the invalid regular expression property.
     */
    public void setInvalidRegularExpressionMessage(String aInvalidRegularExpressionMessage) {
        invalidRegularExpressionMessage = aInvalidRegularExpressionMessage;
    }

    /**
     * Specifies if empty text is permitted or not permitted. By default, empty
     * text is permitted.
     */
    public void setCanBeEmpty(boolean aCanBeEmpty) {
        canBeEmpty = aCanBeEmpty;
    }

    /**
     * Specifies if duplicate text is permitted or not permitted. By default,
     * duplicate text is permitted. If this option is set to false, the reference
     * list must be properly set so that the dialog knows what names are
     * currently used.
     */
    public void setCanBeDuplicate(boolean aCanBeDuplicate) {
        canBeDuplicate = aCanBeDuplicate;
    }

    /**
     * Gets the text field.
     */
    public IBF_TextFieldBasic getFieldText() {
        return fieldText;
    }

    /**
     * Sets the reference list for the duplicate found function. When the dialog
     * can-be-duplicate property is set to false, the entered text is looked up
     * in this list.
     */
    public void setReferenceList(AbstractList aReferenceList) {
        referenceList = aReferenceList;
    }

    /**
     * Specifies if duplicate text is found in the reference list. The
     * duplicate property affects the dialog and accepted text only if the
     * can-be-duplicate property is set to false.
     */
    public boolean duplicateFound(String aText) {

        boolean mResult;

        mResult = false;

        if (referenceList != null) {
            // Matching uses equals through indexOf, so it is case sensitive, whereas the edit-mode
            // comparison against the old text ignores case.
            mResult = (referenceList.indexOf(aText) >= 0);
        }

        return mResult;
    }

    /**
     * Processes specific dialog button actions.
     */
    @Override
    public boolean processAppDialogAction(String aActionID, ActionEvent aEvent) {

        boolean mActionFound;
        boolean mPassValid;
        String mWarningMessage;
        String mDetailMessage;

        mActionFound = super.processAppDialogAction(aActionID, aEvent);

        if (!mActionFound) {

            if (aActionID.equalsIgnoreCase("ActionOK")) {
                mActionFound = true;

                // verify valid data has been selected

                mPassValid = true;
                mWarningMessage = "Invalid " + descriptorText + ".";
                mDetailMessage = "";

                if (getText().length() == 0 && !canBeEmpty) {
                    mPassValid = false;
                    mDetailMessage = "The " + descriptorText + " can not be empty.";
                }

                if (mPassValid && !canBeDuplicate) {
                    // In edit mode the duplicate check is skipped when the text differs from the
                    // original only in case, so an item can keep or recase its own name without
                    // matching itself in the reference list.
                    if (dialogMode == DIALOG_NEW
                        || (dialogMode == DIALOG_EDIT
                            && !oldText.equalsIgnoreCase(getText()))) {

                        // With no reference list set, duplicateFound always returns false, so
                        // canBeDuplicate(false) then rejects nothing.
                        mPassValid = !duplicateFound(getText());
                        if (!mPassValid) {
                            mDetailMessage = "The " + descriptorText + " cannot be a duplicate.";
                        }
                    }
                }

                // process selection if OK, display message otherwise

                if (mPassValid) {
                    setVisible(false);
                    mActionFound = true;
                } else {
                    // On failure the dialog stays open and focus returns to the field so the user
                    // can correct the entry.
                    fieldText.requestFocusInWindow();
                    IBF_UtilGUI.displayWarningMessage(mWarningMessage, mDetailMessage);
                }
            }

            if (aActionID.equalsIgnoreCase("ActionCancel")
                || aActionID.equalsIgnoreCase("ActionClose")) {

                setVisible(false);
                mActionFound = true;
            }
        }

        return mActionFound;

    }

    /**
     * Data entry panel for the dialog.
     */
    private class DataEntryPanel extends IBF_Panel {

        /**
         * Creates new text entry panel for the dialog.
         */
        public DataEntryPanel() {

            IBF_UtilProperties mGUIProperties;
            CompoundBorder mBorder;

            // establish lengths if not already set
            if (displayLength <= 0) {
                // For a plain field the width is the maximum length plus 2 and 5 more for the
                // symbols button; the default 30 gives 32, or 37 with symbols.
                if (dataEntryType == DATA_ENTRY_TYPE_FIELD) {
                    displayLength = maxResponseLength + 2;
                    if (enableSymbolsDialog) {
                        displayLength += 5;
                    }
                } else {
                    // For a mask the width equals the mask length; an empty mask gives 0.
                    displayLength = textMask.length();
                }

                // Computed display lengths are capped at 40; a length the caller passed in is
                // never capped.
                if (displayLength > DEFAULT_DISPLAY_LENGTH) {
                    displayLength = DEFAULT_DISPLAY_LENGTH;
                }
            }

            if (panelWidth <= 0) {
                // Question length plus display length plus 2, kept within 20 to 65; a 30-character
                // question and a 32-wide field give 64.
                panelWidth = displayLength + questionText.length() + 2;
                if (panelWidth < DEFAULT_MIN_PANEL_WIDTH) {
                    panelWidth = DEFAULT_MIN_PANEL_WIDTH;
                }
                if (panelWidth > DEFAULT_MAX_PANEL_WIDTH) {
                    panelWidth = DEFAULT_MAX_PANEL_WIDTH;
                }
            }

            // create text masking or text field panel
            if (dataEntryType == DATA_ENTRY_TYPE_MASK) {

                    // create masking panel

                panelTextMask = new IBF_QuestionTextMask(
                    questionText, BorderFactory.createEtchedBorder(),
                    IBF_QuestionTextMask.ALIGN_SIDE, displayLength);
                panelTextMask.setTextMask(textMask);

                panelText = panelTextMask;
                fieldText = panelTextMask.getFieldText();

            } else {

                    // create text field panel

                panelTextField = new IBF_QuestionTextField(
                    questionText, BorderFactory.createEtchedBorder(),
                    IBF_QuestionTextField.ALIGN_SIDE, displayLength,
                    false, enableSymbolsDialog);

                fieldText = panelTextField.getFieldText();
                // Minimum and maximum lengths apply only to the plain text field; the mask panel
                // gets no length limits here.
                fieldText.setMinLength(minResponseLength);
                fieldText.setMaxLength(maxResponseLength);

                panelText = panelTextField;
            }

            // set valid entry checking and case conversion

            fieldText.setValidEntryCheck(validEntryCheck);

            fieldText.setCaseConversion(caseConversion);

            fieldText.setIllegalCharList(illegalCharList);
            fieldText.setIllegalCharListMessage(illegalCharListMessage);

            fieldText.setValidRegularExpression(validRegularExpression);
            fieldText.setInvalidRegularExpressionApproach(invalidRegularExpressionApproach);
            fieldText.setInvalidRegularExpressionMessage(invalidRegularExpressionMessage);

            // initialize text field
            fieldText.setText(oldText);

            // set dialog panel width
            IBF_UtilGUI.setComponentTextWidth(panelText, panelWidth);

            // add panel to dialog
            setLayout(new BorderLayout());

            mGUIProperties = IBF_Util.getGUIProperties();
            mBorder = IBF_UtilGUI.IBF_CompoundEtchedBorder(
                mGUIProperties.getInsets("control_large"));
            setBorder(mBorder);

            add(panelText, BorderLayout.CENTER);
        }
    }
}
