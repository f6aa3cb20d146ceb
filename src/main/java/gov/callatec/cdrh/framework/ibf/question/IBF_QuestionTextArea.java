package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_ButtonNullFlavor;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ChangeLogManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleManager;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMemo;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextEditPopupMenu;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Question panel with a JTextArea component for multiple lines of
 * text input.
 */
public class IBF_QuestionTextArea extends IBF_Question implements IBF_QuestionDataEntryInterface {
    private IBF_QuestionText questionTextPanel;
    private IBF_TextArea fieldMemo;
    private IBF_QuestionIndent questionIndentPanel;
    private IBF_ButtonNullFlavor nullFlavorButton;
    private IBF_ScrollPane scrollPane;
    private IBF_Button notePadButton;
    private Border questionBorder;
    private boolean enableEditor;
    private boolean includeNullFlavor;
    private boolean includeIndent;
    private boolean includeHint;
    private boolean enableRuleProcess;
    private String validRuleProcess;

    /**
     * Default QuestionTextArea constructor.
     * Set the question text to an empty string and create an IBF_TextArea
     * component without the null flavor button.
     * Use question hint: false
     */
    public IBF_QuestionTextArea() {
        this("", null, false, false, false, null, null, null);
    }

    /**
     * QuestionTextArea constructor AND set the question text.
     *
     * @param aQuestionText String containing the question text
     * @param aQuestionBorder Border style for this component
     */
    public IBF_QuestionTextArea(String aQuestionText, Border aQuestionBorder) {
        this(aQuestionText, aQuestionBorder, false, false, false, null, null, null);
    }

    /**
     * QuestionTextArea constructor. Set the question text. Set note pad editor status.
     *
     * @param aQuestionText String containing the question text
     * @param aQuestionBorder Border style for this component
     * @param aEnableEditor boolean flag indicating whether the note pad editor button should
     * be included
     */
    public IBF_QuestionTextArea(String aQuestionText, Border aQuestionBorder, boolean aEnableEditor) {
        this(aQuestionText, aQuestionBorder, aEnableEditor, false, false, null, null, null);
    }

    /**
     * QuestionTextArea constructor. Set the question text. Set note pad editor status. And set indent
     * status.
     *
     * @param aQuestionText String containing the question text
     * @param aQuestionBorder Border style for this component
     * @param aEnableEditor boolean flag indicating whether the note pad editor button should
     * be included
     * @param aIncludeIndent boolean flag indicating whether the sub-question indent component
     * should be included
     */
    public IBF_QuestionTextArea(String aQuestionText, Border aQuestionBorder, boolean aEnableEditor,
                                    boolean aIncludeIndent) {

        this(aQuestionText, aQuestionBorder, aEnableEditor, aIncludeIndent, false, null, null, null);

    }

    /**
     * QuestionTextArea constructor. Set the question text. Set note pad editor status.
     * Set indent status. And set question hint.
     *
     * @param aQuestionText String containing the question text
     * @param aQuestionBorder Border style for this component
     * @param aEnableEditor boolean flag indicating whether the note pad editor button should
     * be included
     * @param aIncludeIndent boolean flag indicating whether the sub-question indent component
     * should be included
     * @param aIncludeHint boolean flag indicating whether the question hint dialog should be
     * included
     */
    public IBF_QuestionTextArea(String aQuestionText, Border aQuestionBorder, boolean aEnableEditor,
                                    boolean aIncludeIndent, boolean aIncludeHint) {

        this(aQuestionText, aQuestionBorder, aEnableEditor, aIncludeIndent, aIncludeHint, null, null, null);

    }

    /**
     * QuestionTextArea constructor with colors. Set the question text. Set note pad editor status.
     * Set indent status. And set question hint.
     *
     * @param aQuestionText String containing the question text
     * @param aQuestionBorder Border style for this component
     * @param aEnableEditor boolean flag indicating whether the note pad editor button should
     * be included
     * @param aIncludeIndent boolean flag indicating whether the sub-question indent component
     * should be included
     * @param aIncludeHint boolean flag indicating whether the question hint dialog should be
     * included
     * @param aColorForeground Color
     * @param aColorBackgroundStart Color
     * @param aColorBackgroundEnd Color
     */
    public IBF_QuestionTextArea(String aQuestionText, Border aQuestionBorder, boolean aEnableEditor,
                                    boolean aIncludeIndent, boolean aIncludeHint,
                                    Color aColorForeground, Color aColorBackgroundStart,
                                    Color aColorBackgroundEnd) {

        // save parameters
        questionBorder = aQuestionBorder;
        includeIndent = aIncludeIndent;
        enableEditor = aEnableEditor;
        // Panels built with these constructors never include a null flavor button and have no
        // question data.
        includeNullFlavor = false;
        nullFlavorButton = null;

        // create the question panel
        questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder, false, false,
                                                    aIncludeHint, false,
                                                    aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);
        this.setQuestionSelectedPanel(questionTextPanel);

        // create the text field component
        fieldMemo = new IBF_TextArea();
        fieldMemo.addMouseListener(new IBF_TextEditPopupMenu(fieldMemo));
        // Registers the field so focus changes scroll the question into view.
        setComponentScrollFocus(fieldMemo);

        // create scroll pane container for multi-line text
        scrollPane = new IBF_ScrollPane();

        // create question indent panel if requested
        if(includeIndent) {
            questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
        }

        // create note pad editor button if requested
        if(enableEditor) {
            DisplayMemoDialog mDialogAction = new DisplayMemoDialog();
            notePadButton = new IBF_Button(mDialogAction);
            setComponentScrollFocus(notePadButton);
        }

        // complete the UI
        buildQuestionUI(questionFactory.getQuestionTextAreaUI());

    }

    /**
     * QuestionTextArea constructor using the QuestionData information to define the panel.
     *
     * @param aQuestionData IBF_QuestionData defining the panel contents and properties.
     */
    public IBF_QuestionTextArea(IBF_QuestionData aQuestionData) {

        // set up the QuestionData object
        setQuestionData(aQuestionData);

        // get property objects for convenience
        IBF_UtilProperties mConfig = aQuestionData.getConfig();
        IBF_UtilProperties mResponse = aQuestionData.getResponse();

        // save configuration information
        questionBorder = IBF_UtilGUI.getQuestionBorder();
        includeIndent = mConfig.getBoolean("indentInclude");
        includeHint = mConfig.getBoolean("hintInclude");
        enableEditor = mConfig.getBoolean("enableEditorDialog");
        includeNullFlavor = mConfig.getBoolean("nullFlavorStatus");
        enableRuleProcess = mConfig.getBoolean("enableRuleProcess");
        validRuleProcess = mConfig.getText("validRuleProcess");

        // save custom color information
        boolean mColorCustom = mConfig.getBoolean("colorCustom");
        String mColorForeground = mConfig.getText("colorForeground");
        String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
        String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");

        // create the question panel
        if(mColorCustom && mColorBackgroundStart.length() == 9
                && mColorBackgroundEnd.length() == 9
                && mColorForeground.length() == 9) {
            // create color objects
            Color mForeground = new Color(IBF_UtilStr.StringToInt(mColorForeground.substring(0,3)),
                                          IBF_UtilStr.StringToInt(mColorForeground.substring(3,6)),
                                          IBF_UtilStr.StringToInt(mColorForeground.substring(6,9)));
            // Color throws IllegalArgumentException if a channel parses outside 0 to 255, such as
            // "300000000".
            Color mBackgroundStart = new Color(IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0,3)),
                                               IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3,6)),
                                               IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(6,9)));
            Color mBackgroundEnd = new Color(IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0,3)),
                                             IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3,6)),
                                             IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6,9)));

            // create question panel with custom colors
            questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"),
                                                        questionBorder,
                                                        mConfig.getBoolean("responseRequired"),
                                                        mConfig.getBoolean("responseCritical"),
                                                        includeHint, false,
                                                        mForeground,
                                                        mBackgroundStart,
                                                        mBackgroundEnd);

        } else {

            // create question panel using default colors
            questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"),
                                                        questionBorder,
                                                        mConfig.getBoolean("responseRequired"),
                                                        mConfig.getBoolean("responseCritical"),
                                                        includeHint);

        }

        // set additional question panel properties
        questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
        questionTextPanel.setRequiredAllowOverride(mConfig.getBoolean("responseRequiredOverride"));
        questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));
        questionTextPanel.setParentQuestion(this);
        this.setQuestionSelectedPanel(questionTextPanel);

        // create question indent panel if requested
        if(includeIndent) {
            questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
        }

        // set question hint configuration if present
        if(includeHint) {
            questionTextPanel.setHintText(mConfig.getText("hintText"));
            questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
            questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
        }

        // create null flavor button if required
        if(includeNullFlavor) {
            nullFlavorButton = new IBF_ButtonNullFlavor(this);
            nullFlavorButton.setListFilterNF(mConfig.getText("nullFlavorFilter"));
            setComponentScrollFocus(nullFlavorButton);
        } else {
            nullFlavorButton = null;
        }

        // create scroll pane container for multi-line text
        scrollPane = new IBF_ScrollPane();

        // create the text field component
        fieldMemo = new IBF_TextArea();
        fieldMemo.addMouseListener(new IBF_TextEditPopupMenu(fieldMemo));
        // The listener is attached before setResponse below, so loading the stored response
        // already runs rule checks and null flavor clearing.
        fieldMemo.getDocument().addDocumentListener(new TextDocumentListener());
        fieldMemo.setMaxLength(mConfig.getInt("maxResponseLength"));
        fieldMemo.setRows(mConfig.getInt("rowCount"));
        setComponentScrollFocus(fieldMemo);

        // create memo edit button
        if(enableEditor) {
            DisplayMemoDialog mDialogAction = new DisplayMemoDialog();
            notePadButton = new IBF_Button(mDialogAction);
            setComponentScrollFocus(notePadButton);
        }

        // set enabled status from config data
        setEnabled(mConfig.getBoolean("enabledStatus"));

        // set initial response info
        setResponse(mResponse);

        // complete the UI setup
        buildQuestionUI(questionFactory.getQuestionTextAreaUI());

    }

    /**
     * Define the question type: TEXTAREA.
     */
    @Override
    public String getQuestionType() {

        return "TEXTAREA";

    }

    /**
     * It is always OK to request focus for this component.
     */
    @Override
    public boolean canRequestFocus() {

        return true;

    }

    /**
     * The null flavor button decides focusability if present, otherwise the text field
     * is focusable when it is enabled.
     */
    @Override
    public boolean isCurrentlyFocusable() {

        // With null flavor included the button, not the text field, decides focusability, since
        // the field can be disabled by a null flavor value while the question is still answerable.
        if(includeNullFlavor) {
            return nullFlavorButton.isEnabled();
        } else {
            return fieldMemo.isEnabled();
        }

    }

    /**
     * Set initial focus on the text entry field if enabled or the null flavor button
     * if present.
     */
    @Override
    public void setInitialFocus() {

        if(fieldMemo.isEnabled()) {
            fieldMemo.requestFocusInWindow();
        } else if(includeNullFlavor) {
            nullFlavorButton.requestFocusInWindow();
        }

    }

    /**
     * setQuestionBorder: Set the Border style used for this question panel.
     * @param aQuestionBorder Border object to be used for this question
     */
    public void setQuestionBorder(Border aQuestionBorder) {

        if(questionBorder != aQuestionBorder) {
            questionBorder = aQuestionBorder;
            buildQuestionUI(questionFactory.getQuestionTextAreaUI());
        }

    }

    /**
     * getQuestionBorder: Get the Border style used by this question panel.
     * @return Border object containing the border setting
     */
    public Border getQuestionBorder() {
        return questionBorder;
    }

    /**
     * setEnableEditor: Set the note pad editor dialog enable status for this question. It determines
     * if the note pad editor button should show in the display.
     * @param aEnableEditor boolean flag to enable editing of notes in a dialog component
     * true will include the edit notes button
     */
    public void setEnableEditor(boolean aEnableEditor) {

        if(enableEditor != aEnableEditor) {
            enableEditor = aEnableEditor;
            buildQuestionUI(questionFactory.getQuestionTextAreaUI());
        }

    }

    /**
     * getEnableEditor: Return the note pad editor button status.
     * true will include the edit notes button
     * @return boolean flag if the editor is to be included
     */
    public boolean getEnableEditor() {
        return enableEditor;
    }

    /**
     * setIncludeNullFlavor: Set the null flavor status for this question. It
     * determines if the null flavor button should show in the display.
     * @param aIncludeNullFlavor boolean flag, true will include the null flavor button
     */
    public void setIncludeNullFlavor(boolean aIncludeNullFlavor) {

        if(includeNullFlavor != aIncludeNullFlavor) {
            includeNullFlavor = aIncludeNullFlavor;

            // create the null flavor button if necessary
            if(includeNullFlavor && nullFlavorButton == null) {
                nullFlavorButton = new IBF_ButtonNullFlavor(this);
                // Requires question data to be present; panels built with the plain constructors
                // have none here.
                nullFlavorButton.setListFilterNF(getQuestionData().getConfig().getText("nullFlavorFilter"));
                setComponentScrollFocus(nullFlavorButton);
            }
            buildQuestionUI(questionFactory.getQuestionTextAreaUI());
        }

    }

    /**
     * getIncludeNullFlavor: Return the null flavor status of this question panel.
     * @return boolean flag to indicate whether the null flavor button is present
     */
    public boolean getIncludeNullFlavor() {
        return includeNullFlavor;
    }

    /**
     * setIncludeIndent: Set the question indent status for this question. It
     * indents this question to be used as a sub-question.
     * @param aIncludeIndent boolean flag to include an indent space on the left
     *      of the question so this question appears as a sub-question.
     */
    public void setIncludeIndent(boolean aIncludeIndent) {

        if(includeIndent != aIncludeIndent) {
            includeIndent = aIncludeIndent;
            buildQuestionUI(questionFactory.getQuestionTextAreaUI());
        }

    }

    /**
     * getIncludeIndent: Return the question indent status of this question panel.
     * @return boolean flag to return whether the question panel has an indent component
     * included
     */
    public boolean getIncludeIndent() {
        return includeIndent;
    }

    /**
     * setHintStatus: Set hint component status.
     * @param aHintStatus boolean flag to set the hint display status
     */
    public void setHintStatus(boolean aHintStatus) {
        questionTextPanel.setHint(aHintStatus);
    }

    /**
     * getHintStatus: Return hint component status.
     * @return boolean flag to return the hint display status
     */
    public boolean getHintStatus() {
        return questionTextPanel.getHint();
    }

    /**
     * setHintText: Set text to display in the hint dialog.
     * @param aHintText String containing the hint text
     */
    public void setHintText(String aHintText) {
        questionTextPanel.setHintText(aHintText);
    }

    /**
     * getHintText: Get text to display in the hint dialog.
     * @return String containing the hint text
     */
    public String getHintText() {

        return questionTextPanel.getHintText();

    }

    /**
     * setHintTextStyle: Set the hint dialog text positioning style.
     * @param aHintTextStyle int containing the hint text style code
     */
    public void setHintTextStyle(int aHintTextStyle) {
        questionTextPanel.setHintTextStyle(aHintTextStyle);
    }

    /**
     * getHintTextStyle: Get the hint dialog text positioning style.
     * @return int containing the hint text style code
     */
    public int getHintTextStyle() {
        return questionTextPanel.getHintTextStyle();
    }

    /**
     * setHintDialogSize: Set the hint dialog size.
     * @param aHintDialogSize int containing the hint dialog size
     */
    public void setHintDialogSize(int aHintDialogSize) {
        questionTextPanel.setHintDialogSize(aHintDialogSize);
    }

    /**
     * getHintDialogSize: Get the hint dialog size.
     * @return int containing the hint dialog size
     */
    public int getHintDialogSize() {
        return questionTextPanel.getHintDialogSize();
    }

    /**
     * getQuestionTextPanel: Return the panel containing the question text.
     * @return IBF_QuestionText object containing the question display panel
     */
    public IBF_QuestionText getQuestionTextPanel() {
        return questionTextPanel;
    }

    /**
     * getQuestionIndentPanel: Return the panel containing the question indent space.
     * @return IBF_QuestionIndent object containing the indent display panel
     */
    public IBF_QuestionIndent getQuestionIndentPanel() {
        return questionIndentPanel;
    }

    /**
     * getNullFlavorButton: Return the button containing the null flavor dialog.
     * @return IBF_ButtonNullFlavor object containing the null flavor component
     */
    public IBF_ButtonNullFlavor getNullFlavorButton() {
        return nullFlavorButton;
    }

    /**
     * getFieldMemo: Return the text entry component.
     * @return IBF_TextArea object containing the text entry panel
     */
    public IBF_TextArea getFieldMemo() {
        return fieldMemo;
    }

    /**
     * getNotePadButton: Return the memo edit button
     * @return IBF_Button object
     */
    public IBF_Button getNotePadButton() {
        return notePadButton;
    }

    /**
     * getScrollPane: Return the scroll pane container for the multi-line text.
     * @return IBF_ScrollPane object containing the text input panel
     */
    public IBF_ScrollPane getScrollPane() {
        return scrollPane;
    }

    /**
     * Set memo text value in the component for this question.
     * @param aMemo String containing the memo information
     */
    public void setMemo(String aMemo) {

        // set the field contents
        fieldMemo.setText(aMemo);
        // Moves the caret to the start so long text shows from its first line in the scroll pane.
        fieldMemo.setCaretPosition(0);

    }

    /**
     * Get memo text value from this question.
     * @return String containing the memo information
     */
    public String getMemo() {

        // return the field contents
        return fieldMemo.getText();

    }

    /**
     * isBlank: Return a boolean flag indicating the empty status for this question.
     * If the memo is not empty or a null flavor value is set then false is returned.
     */
    @Override
    public boolean isBlank() {

        if(includeNullFlavor) {
            // A null flavor value alone counts as an answer, so a required question with only a
            // null flavor is not missing.
            return (getMemo().length() == 0 && getNullFlavor().length() == 0);
        } else {
            return (getMemo().length() == 0);
        }

    }

    /**
     * isMissing: Return a boolean flag indicating the missing status for this question
     * A question is missing if it is required and the isBlank() method returns true.
     */
    @Override
    public boolean isMissing() {
        return (getRequired() && isBlank());
    }

    /**
     * clear: Remove the memo and null flavor values from this question.
     */
    @Override
    public void clear() {

        // clear the memo and null flavor value
        setMemo("");
        if(includeNullFlavor) {
            nullFlavorButton.clearNF();
        }

    }

    /**
     * Test to determine that the current component values for this question object
     * are different from the question response property values.
     */
    @Override
    public boolean hasChanged() {

        boolean mResult = false;

        // if questionData is present then retrieve the stored response values
        if(getQuestionData() != null) {

            // get property values
            IBF_UtilProperties mResponse = getQuestionData().getResponse();

            // test value text
            String mText = mResponse.getText("value");
            // Compares against the stored response; the stored "value" text must match exactly,
            // including whitespace.
            mResult = !getMemo().equals(mText);
            // The null flavor is compared only when the memo matched, since one difference is
            // enough.
            if(!mResult && includeNullFlavor) {
                String mNullFlavor = mResponse.getText("nullFlavor");
                mResult = !getNullFlavor().equals(mNullFlavor);
            }

        }

        return mResult;

    }

    /**
     * save: Update the response property values from the component values.
     */
    @Override
    public void save() {

        // get question data and test for changed values
        if(hasChanged()) {

            // get property values
            IBF_UtilProperties mResponse = getQuestionData().getResponse();

            // log change of values if tracking is enabled
            IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
            if(mChangeLogManager.getChangeTrackingStatus()) {
                // The previous stored value is read before loadResponseProperties overwrites it,
                // so the change log gets both the old and new text.
                getQuestionData().saveToChangeLog(IBF_ChangeLogManager.ACTION_TYPE_UPDATE,
                                                    getChangeSource(),
                                                    mResponse.getText("value"),
                                                    getMemo());
            }

            // transfer component values to property object
            loadResponseProperties(mResponse);

        }

    }

    /**
     * refresh: Update the component values from the response property values.
     */
    @Override
    public void refresh() {

        // get question data and test for changed values
        if(hasChanged()) {

            // get property values
            IBF_UtilProperties mResponse = getQuestionData().getResponse();

            // set component values
            setResponse(mResponse);

        }

    }

    /**
     * setEnabled: Set both the memo edit field and the note pad editor attached to
     * the panel to be enabled or disabled. This is done together so that the fields
     * stay synchronized.
     * A required override flag can also prohibit changes to the question.
     * @param aEnableStatus true enables editing, false turns off editing and clears the
     * control.
     */
    @Override
    public void setEnabled(boolean aEnableStatus) {

        // check for required status override setting
        boolean mNewEnabledStatus = aEnableStatus && !questionTextPanel.getRequiredOverride();

        // The required override in the question panel forces the disabled branch even when
        // enabling is requested, which also clears the stored values from the display.
        if(mNewEnabledStatus) {

            // With a null flavor button the text field state is not set directly; it follows the
            // null flavor value through updateDataEntryEnableStatus.
            if(includeNullFlavor) {

                // set button enabled
                nullFlavorButton.setEnabled(true);

                // update text area fields to match null flavor value
                updateDataEntryEnableStatus();

            } else {

                // set text area fields enabled
                fieldMemo.setEnabled(true);
                fieldMemo.setOpaque(true);

                // set editor enabled if requested
                if(enableEditor) {
                    notePadButton.setEnabled(true);
                }
            }

        } else {

            // set text area fields disabled
            fieldMemo.setEnabled(false);
            fieldMemo.setOpaque(false);

            // set null flavor disabled if requested
            if(includeNullFlavor) {
                nullFlavorButton.clearNF();
                nullFlavorButton.setEnabled(false);
            }

            // set editor disabled if requested
            if(enableEditor) {
                notePadButton.setEnabled(false);
            }

            // clear fields
            clear();

        }

    }

    /**
     * getEnabled: Return the enable status of this panel, taken from the null flavor
     * button if present, otherwise from the memo edit field.
     */
    @Override
    public boolean getEnabled() {

        if(includeNullFlavor) {
            return nullFlavorButton.isEnabled();
        } else {
            return fieldMemo.isEnabled();
        }

    }

    /**
     * setRequired: Set the required status for this question.
     * @param aRequiredStatus boolean flag for the required status
     */
    @Override
    public void setRequired(boolean aRequiredStatus) {
        questionTextPanel.setRequired(aRequiredStatus);
    }

    /**
     * getRequired: get the question required status - true if the question is to be
     * answered.
     * @return boolean
     */
    @Override
    public boolean getRequired() {
        return questionTextPanel.getRequired();
    }

    /**
     * setCitation: Set the citation status for this question.
     * This displays the citation indicator next to the question text.
     * @param aCitationStatus boolean flag for the citation status
     */
    @Override
    public void setCitation(boolean aCitationStatus) {
        questionTextPanel.setCitation(aCitationStatus);
    }

    /**
     * getCitation: Return the citation status for this question.
     * @return boolean flag for the citation status
     */
    @Override
    public boolean getCitation() {
        return questionTextPanel.getCitation();
    }

    /**
     * setNullFlavor: Set the null flavor value for the question. An invalid value
     * is replaced by an empty string.
     * @param aValue String containing the new null flavor setting
     */
    @Override
    public void setNullFlavor(String aValue) {

        // validate the value change
        if(!getQuestionData().validateNullFlavorValue(aValue,
                                                        nullFlavorButton.getListFilterNF())) {
            aValue = "";
        }

        // set the new value in the dialog and update the display label
        nullFlavorButton.setValueNF(aValue);

        // update text area fields to match null flavor value
        updateDataEntryEnableStatus();

        // check rules processing
        checkRules();

    }

    /**
     * getNullFlavor: Get the null flavor value for the question.
     * @return String containing the current null flavor setting
     */
    @Override
    public String getNullFlavor() {

        if(includeNullFlavor) {
            return nullFlavorButton.getValueNF();
        } else {
            return "";
        }

    }

    /**
     * getResponse:
     * @return IBF_UtilProperties object containing the response content
     */
    @Override
    public IBF_UtilProperties getResponse() {

        IBF_UtilProperties mResponse = new IBF_UtilProperties();
        loadResponseProperties(mResponse);
        return mResponse;

    }

    /**
     * getResponseValue:
     * @return String containing the response value property
     */
    @Override
    public String getResponseValue() {

        return getMemo();

    }

    /**
     * getResponseNullFlavor:
     * @return String containing the response null flavor property
     */
    @Override
    public String getResponseNullFlavor() {

        return getNullFlavor();

    }

    /**
     * Set the panel data entry components from the response properties.
     * @param aResponse IBF_UtilProperties object containing the component
     * value properties
     */
    @Override
    public void setResponse(IBF_UtilProperties aResponse) {

        // set the value property
        setMemo(aResponse.getText("value"));

        // set the null flavor if requested
        if(includeNullFlavor) {
            setNullFlavor(aResponse.getText("nullFlavor"));
        }

    }

    /**
     * Set the response text value property.
     * @param aResponse String containing the value property
     */
    @Override
    public void setResponseValue(String aResponse) {

        setMemo(aResponse);

    }

    /**
     * adjustQuestionProperty: Set a question property to existing panels based on the property
     * name. This method replicates a property name change in the IBF_QuestionData
     * object so that the setting for a panel can be adjusted to match. Note that
     * the question property status does not have to be enabled in order to adjust
     * an existing panel.
     * @param aPropertyNameChange String containing the property to change
     * @param aPropertyValueChange String containing the value of the property
     */
    @Override
    public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange) {

        // check each property name to see if a panel change is needed
        if(aPropertyNameChange.equalsIgnoreCase("questionText")) {
            questionTextPanel.setQuestionText(aPropertyValueChange);
        } else if(aPropertyNameChange.equalsIgnoreCase("maxResponseLength")) {
            fieldMemo.setMaxLength(IBF_UtilStr.StringToInt(aPropertyValueChange));
        } else if(aPropertyNameChange.equalsIgnoreCase("responseRequired")) {
            setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
        } else if(aPropertyNameChange.equalsIgnoreCase("enabledStatus")) {
            setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
            // A disabled question cannot be required, so it is never reported missing.
            if(!getEnabled()) {
                setRequired(false);
            }
        } else if(aPropertyNameChange.equalsIgnoreCase("hintInclude")) {
            questionTextPanel.setHint(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
        } else if(aPropertyNameChange.equalsIgnoreCase("hintText")) {
            questionTextPanel.setHintText(aPropertyValueChange);
        } else if(aPropertyNameChange.equalsIgnoreCase("hintDialogSize")) {
            questionTextPanel.setHintDialogSize(IBF_UtilStr.StringToInt(aPropertyValueChange));
        } else if(aPropertyNameChange.equalsIgnoreCase("hintTextStyle")) {
            questionTextPanel.setHintTextStyle(IBF_UtilStr.StringToInt(aPropertyValueChange));
        } else if(aPropertyNameChange.equalsIgnoreCase("nullFlavorStatus")) {
            setIncludeNullFlavor(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
        } else if(aPropertyNameChange.equalsIgnoreCase("nullFlavorFilter")) {
            // The null flavor button is null unless null flavor was included at some point.
            if(nullFlavorButton != null) {
                nullFlavorButton.setListFilterNF(aPropertyValueChange);
            }
        } else if(aPropertyNameChange.equalsIgnoreCase("colorForeground")) {
            questionTextPanel.setForeground(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        } else if(aPropertyNameChange.equalsIgnoreCase("colorBackgroundStart")) {
            questionTextPanel.setColorStart(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        } else if(aPropertyNameChange.equalsIgnoreCase("colorBackgroundEnd")) {
            questionTextPanel.setColorEnd(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        }

    }

    /**
     * Adjust the data entry fields based on response settings. If the null flavor
     * value is set then the text entry fields are cleared and disabled, otherwise
     * the memo and note pad are enabled.
     */
    private void updateDataEntryEnableStatus() {

        // check data entry status for this component
        if(getEnabled()) {
            // A non-empty null flavor takes precedence over text: the memo is wiped and locked.
            // setMemo("") here fires document events, which run checkRules and
            // checkTextNullFlavorStatus; the empty memo leaves the null flavor untouched.
            if(includeNullFlavor && nullFlavorButton.getValueNF().length() > 0) {

                // set fields to cleared and disabled
                setMemo("");
                fieldMemo.setEnabled(false);
                fieldMemo.setOpaque(false);
                if(enableEditor) {
                    notePadButton.setEnabled(false);
                }

            } else {

                // set fields to enabled
                fieldMemo.setEnabled(true);
                fieldMemo.setOpaque(true);
                if(enableEditor) {
                    notePadButton.setEnabled(true);
                }
            }
        }

    }

    /**
     * loadResponseProperties: Set the properties in the response container object
     *      from the current component values.
     * @param aResponse IBF_UtilProperties object used to set the question
     *      response properties
     */
    private void loadResponseProperties(IBF_UtilProperties aResponse) {

        // set properties containing component values
        aResponse.setText("value", getMemo());

        // set null flavor value if requested
        if(includeNullFlavor) {
            aResponse.setText("nullFlavor", getNullFlavor());
        }

    }

    /**
     * checkRules: If the user completes or changes the text entry then apply the
     * question rules for this question on the owning form.
     * Check the text with the validRuleProcess edit pattern before running the rules.
     */
    private void checkRules() {

        // check configuration setting and ruleProcess pattern
        boolean mProcessRules = enableRuleProcess;
        // Rules run only when enabled in config; a non-empty validRuleProcess pattern further
        // gates them, but an empty memo skips the pattern test and still runs the rules, so
        // clearing the field always triggers rule processing.
        if(mProcessRules && validRuleProcess.length() > 0) {

            // test the memo text against the ruleProcess pattern
            if(getMemo().length() > 0) {

                // create pattern matcher
                Pattern mPattern = Pattern.compile(validRuleProcess);
                // The pattern is compiled on every call, which happens on each document edit;
                // matches() requires the whole memo to fit the pattern, not just a substring.
                Matcher mMatcher = mPattern.matcher(getMemo());

                // set the output flag
                mProcessRules = mMatcher.matches();

            }
        }

        // only process rules if needed
        if(mProcessRules) {

            // setup data needed for running rules for this question and run the rules
            for(Container mContainer = this.getParent(); mContainer != null; mContainer = mContainer.getParent()) {

                // seek IBF_QuestionForm for the owning form
                if(mContainer instanceof IBF_QuestionForm) {

                    // broadcast the value change event for all rule processing on the
                    // current question
                    ((IBF_QuestionForm) mContainer).applyQuestionRules(getMemo(), getQuestionData());

                    // check rules for branching and other auto-fill rule actions
                    IBF_RuleManager mRuleManager = IBF_RuleManager.getInstance();
                    // Rule processing is entered only when no form is already registered with the
                    // shared rule manager, so rule actions that change other questions cannot
                    // start a nested run through this path.
                    if(mRuleManager.getQuestionForm() == null) {
                        mRuleManager.setQuestionForm((IBF_QuestionForm) mContainer);
                        mRuleManager.processQuestionRules(getQuestionData().getQuestionCode());
                        // The form is reset to null after processing so the next edit can start a
                        // new run; if processQuestionRules throws, the form stays set and later
                        // rule runs are skipped.
                        mRuleManager.setQuestionForm(null);
                    }

                    // all done processing question rules - break out of the parent loop
                    break;

                }
            }
        }

    }

    /**
     * DisplayMemoDialog: Open a dialog to edit the notes for this question.
     */
    public class DisplayMemoDialog extends AbstractAction {

        /**
         * Show the memo dialog and copy the edited text back into the memo field
         * when the user confirms.
         * @param event ActionEvent object containing the source of the action
         */
        @Override
        public void actionPerformed(ActionEvent event) {

            // retrieve the app frame
            IBF_GUI mGUI = IBF_GUI.getInstance();
            IBF_Main mAppFrame = mGUI.getAppWindow();

            // create the memo dialog
            IBF_DialogMemo mDialog = new IBF_DialogMemo(mAppFrame);
            mDialog.setQuestionText(questionTextPanel.getQuestionText());
            // The dialog uses the same length limit as the field so edited text is not cut when
            // copied back.
            mDialog.setMaxLength(fieldMemo.getMaxLength());
            mDialog.setResponseText(getMemo());

            // show the dialog and wait for user response
            mDialog.showAppDialog();

            // check the user action response
            if(mDialog.getLastAction().equalsIgnoreCase("ActionOK")) {

                // get the response and update the display field
                setMemo(mDialog.getResponseText());

            }

            // free memo dialog resources
            mDialog.dispose();

        }
    }

    /**
     * TextDocumentListener: Keep track of the client change of the text field content.
     * implements DocumentListener
     */
    private class TextDocumentListener implements DocumentListener {
        /**
         * User added new or replaced text.
         * @param e DocumentEvent
         */
        @Override
        public void insertUpdate(DocumentEvent e) {
            checkRules();
            checkTextNullFlavorStatus();
        }

        /**
         * User removed some or all the text.
         * @param e DocumentEvent
         */
        @Override
        public void removeUpdate(DocumentEvent e) {
            checkRules();
            checkTextNullFlavorStatus();
        }

        /**
         * An attribute or set of attributes changed.
         * @param e DocumentEvent
         */
        @Override
        public void changedUpdate(DocumentEvent e) {
            checkRules();
            checkTextNullFlavorStatus();
        }

        /**
         * checkTextNullFlavorStatus: If the null flavor is present and text
         * is entered then clear the null flavor value.
         */
        private void checkTextNullFlavorStatus() {

            // Typing any text clears the null flavor, so the memo and a null flavor value are
            // never kept together after user entry.
            if(includeNullFlavor && getMemo().length() > 0) {
                nullFlavorButton.clearNF();
            }

        }

    }

}
