package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ChangeLogManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleManager;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMemo;
import gov.callatec.cdrh.framework.ibf.dialog.editorHTML.IBF_EditorHTMLPanel;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilHTML;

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
* The IBF_QuestionMemo class implements a question data entry panel with a text area for multiple rows of text input.
* The response may be plain text or rich text with styling tags.
*
*/
public class IBF_QuestionMemo extends IBF_Question implements IBF_QuestionDataEntryInterface {
    
    private IBF_QuestionText questionTextPanel;
    private IBF_EditorHTMLPanel editorHTML;
    private IBF_QuestionIndent questionIndentPanel;
    
    private IBF_Button notePadButton;
    
    private Border questionBorder;
    
    private boolean enableEditor;
    private boolean includeIndent;
    private boolean includeHint;
    
    private int textFormat;
    
    private boolean enableRuleProcess;
    private String  validRuleProcess;
    
    /**
    * Construct an IBF_QuestionMemo object.
    */
    public IBF_QuestionMemo() {
        this("", null, false, false);
    }

    /**
    * Construct an IBF_QuestionMemo object.
    * @param aQuestionText The text that forms the question.
    * @param aQuestionBorder The border that defines the data entry question border.
    */
    public IBF_QuestionMemo(String aQuestionText, Border aQuestionBorder) {
        this(aQuestionText, aQuestionBorder, false, false);
    }
        
    /**
    * Construct an IBF_QuestionMemo object.
    * @param aQuestionText The text that forms the question.
    * @param aQuestionBorder The border that defines the data entry question border.
    * @param aEnableEditor If true, the user can open the editor for this question using the Notepad button.
    */
    public IBF_QuestionMemo(String aQuestionText, Border aQuestionBorder, boolean aEnableEditor) {
        this(aQuestionText, aQuestionBorder, aEnableEditor, false);
    }
        

    /**
    * Construct an IBF_QuestionMemo object.
    * @param aQuestionText The text that forms the question.
    * @param aQuestionBorder The border that defines the data entry question border.
    * @param aEnableEditor If true, the user can open the editor for this question using the Notepad button.
    * @param aIncludeIndent If true, this question is indented to create a visual hierarchy.
    */
    public IBF_QuestionMemo(String aQuestionText, Border aQuestionBorder, boolean aEnableEditor, boolean aIncludeIndent) {
        
        questionBorder = aQuestionBorder; 
        includeIndent = aIncludeIndent; 
        enableEditor = aEnableEditor;
        
        // Starts in format 0, though this constructor builds an HTML editor.
        textFormat = 0;
        
        // User interface.
        editorHTML = new IBF_EditorHTMLPanel("text/html", true, false, false, aQuestionBorder);
        editorHTML.setQuestionText(aQuestionText);
        setComponentScrollFocus(editorHTML.getTextPane());
        // Sets the visible editor height to six text rows.
        IBF_UtilGUI.setComponentTextHeight(editorHTML, 6);
        
        questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder);
        setQuestionSelectedPanel(questionTextPanel);
        
        if (includeIndent) { 
            questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
        }
        
        // The editor flag selects the larger toolbar configuration; the two numbers are passed
        // through to the editor panel as they are.
        if (enableEditor) {
            editorHTML.setToolBarConfig(511);
        } else {
            editorHTML.setToolBarConfig(127);
        }
        
        buildQuestionUI(questionFactory.getQuestionMemoUI());
    }
    
    /**
    * Construct an IBF_QuestionMemo object.
    * @param aQuestionData The data structure used to construct a question panel.
    */
    public IBF_QuestionMemo(IBF_QuestionData aQuestionData) {
        
        // Question data is stored first so later calls such as setResponse and hasChanged can
        // reach it.
        setQuestionData(aQuestionData);
        
        IBF_UtilProperties mConfig = aQuestionData.getConfig();
        IBF_UtilProperties mResponse = aQuestionData.getResponse();
        
        // Question configuration.
        questionBorder = IBF_UtilGUI.getQuestionBorder();
        
        includeIndent = mConfig.getBoolean("indentInclude");
        includeHint = mConfig.getBoolean("hintInclude");
        enableEditor = mConfig.getBoolean("enableEditorDialog");
        textFormat = mConfig.getInt("format");
        
        enableRuleProcess = mConfig.getBoolean("enableRuleProcess");
        validRuleProcess = mConfig.getText("validRuleProcess");
        
        // Question Customization: Colors.
        boolean mColorCustom = mConfig.getBoolean("colorCustom");
        String mColorForeground = mConfig.getText("colorForeground");
        String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
        String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");
        
        // Custom colors are used only when every color string is exactly nine characters, three
        // digits per red, green and blue channel; for example "255128000" gives red 255, green
        // 128, blue 0. Any other length falls back to the default color scheme.
        if (mColorCustom && 
            mColorBackgroundStart.length() == 9 && mColorBackgroundEnd.length() == 9 && mColorForeground.length() == 9) {
            
            // Each channel value is passed straight to Color, which throws if it falls outside 0
            // to 255.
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
            
            questionTextPanel = new IBF_QuestionText(
                                                     mConfig.getText("questionText"), 
                                                     questionBorder,
                                                     mConfig.getBoolean("responseRequired"), 
                                                     mConfig.getBoolean("responseCritical"), 
                                                     includeHint,
                                                     false,
                                                     mForeground,
                                                     mBackgroundStart,
                                                     mBackgroundEnd);

        } else {
            
            // Default question color scheme.
            questionTextPanel = new IBF_QuestionText(
                                                     mConfig.getText("questionText"), 
                                                     questionBorder,
                                                     mConfig.getBoolean("responseRequired"), 
                                                     mConfig.getBoolean("responseCritical"), 
                                                     includeHint);
        }
        
        // Links the text panel back to this question so its hint and required controls act on this
        // component.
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
        
        // User interface.
        if (textFormat == 0) {
            
            editorHTML = new IBF_EditorHTMLPanel("text/plain", false, false, false, questionBorder);
            setComponentScrollFocus(editorHTML.getTextPane());
            
            if (enableEditor) {
                DisplayMemoDialog mDialogAction = new DisplayMemoDialog();
                notePadButton = new IBF_Button(mDialogAction);
                setComponentScrollFocus(notePadButton);
            }
        } else {
            
            editorHTML = new IBF_EditorHTMLPanel("text/html", true, true, false, questionBorder);
            setComponentScrollFocus(editorHTML.getTextPane());
            
            // Toolbar edit formatting icons.
            if (enableEditor) {
                editorHTML.setToolBarConfig(511);
            } else {
                editorHTML.setToolBarConfig(127);
            }
        }
        
        editorHTML.setQuestionText(questionTextPanel.getQuestionText());
        
        // Add document listener.
        editorHTML.getTextPane().getDocument().addDocumentListener(new TextDocumentListener());
        
        // The visible editor height is taken from the configured row count.
        IBF_UtilGUI.setComponentTextHeight(editorHTML, mConfig.getInt("rowCount"));
        
        // Enabling runs before the response is loaded because disabling clears the memo; in this
        // order a disabled question still shows its stored value.
        setEnabled(mConfig.getBoolean("enabledStatus"));
        setResponse(mResponse);
        
        buildQuestionUI(questionFactory.getQuestionMemoUI());
    }
    
    /**
    * Get the question type of this class.
    * @return The question type.
    */
    @Override
    public String getQuestionType() {
        return "MEMO";
    }
    
    /**
    * Get the ability to use the setFocus methods for this component.
    * @return If true, setFocus will work for this component.
    */
    @Override
    public boolean canRequestFocus() {
        return true;
    }

    /**
    * Get the ability to have focus, flag test that is currently used with focus traversal policy.
    * @return True if this component is focusable.
    */
    @Override
    public boolean isCurrentlyFocusable() {
        return editorHTML.isDataEnabled();
    }

    /**
    * Set initial focus to this component.
    */
    @Override
    public void setInitialFocus() {
        editorHTML.setInitialFocus();
    }
   
    /**
    * Set the border style for this question component.
    * This property is normally used to configure the look and feel for a responder or report form.
    * @param aQuestionBorder The new border style for this component.
    */
    public void setQuestionBorder(Border aQuestionBorder) {
        
        // The interface is rebuilt only when the border actually changes; the identity check
        // avoids redundant rebuilds.
        if (questionBorder != aQuestionBorder) {
            questionBorder = aQuestionBorder;
            buildQuestionUI(questionFactory.getQuestionMemoUI());
        }
    }
    
    /**
    * Get the border style for this question component.
    * This property is normally used to configure the look and feel for a responder or report form.
    * @return The border style for this component.
    */
    public Border getQuestionBorder() {
        return questionBorder;
    }

    /**
    * Enable the editor functionality for this component.
    * If capabilities for RTF, the editor panel present all formatting tools.
    * If capabilities are basic text, the editor panel provides access to the Notepad button.
    * This property is normally used to configure the look and feel for a responder or report form.
    * @param aEnableEditor If true then the editor features are enabled in the data entry component.
    */
    public void setEnableEditor(boolean aEnableEditor) {
        
        // As with the border, the panel is rebuilt only on a real change of the flag.
        if (enableEditor != aEnableEditor) {
            enableEditor = aEnableEditor;
            buildQuestionUI(questionFactory.getQuestionMemoUI());
        }
    }
    
    /**
    * Get the enabled editor featured flag for this component.
    * @return True if the editor features are enabled for this component.
    */
    public boolean getEnableEditor() {
        return enableEditor;
    }

    /**
    * Set the indent level flag for this component.
    * @param aIncludeIndent If true then the indent level is set to one.
    */
    public void setIncludeIndent(boolean aIncludeIndent) {
        
        if (includeIndent != aIncludeIndent) {
            includeIndent = aIncludeIndent;
            buildQuestionUI(questionFactory.getQuestionMemoUI());
        }
    }
    
    /**
    * Get the indent enabled flag for this component.
    * @return True if indent is included on the form.
    */
    public boolean getIncludeIndent() {
        return includeIndent;
    }
    
    /**
    * Set the hint flag for this question.
    * @param aHintStatus If true then this question contains a hint button.
    */
    public void setHintStatus(boolean aHintStatus) {
        questionTextPanel.setHint(aHintStatus);
    }
    
    /**
    * Get the hint flag for this question.
    * @return True if a hint is included for this component.
    */
    public boolean getHintStatus() {
        return questionTextPanel.getHint();
    }
    
    /**
    * Set the hint text for this question.
    * @param aHintText Additional text that is displayed in the hint dialog window. 
    */
    public void setHintText(String aHintText) {
        questionTextPanel.setHintText(aHintText);
    }
    
    /**
    * Get the hint text for this question.
    * @return The hint dialog additional text.
    */
    public String getHintText() {
        return questionTextPanel.getHintText();
    }
    
    /**
    * Set the hint text style for this question.
    * This text corresponds to the plain, italic, bold, bold italic Font mapping.
    * @param aHintTextStyle The style of text display.
    */
    public void setHintTextStyle(int aHintTextStyle) {
        questionTextPanel.setHintTextStyle(aHintTextStyle);
    }
    
    /**
    * Get the style used to display text in the hint dialog.
    * @return The integer id for the hint dialog text style.
    */
    public int getHintTextStyle() {
        return questionTextPanel.getHintTextStyle();
    }
    
    /**
    * Set the hint dialog window size for this question.
    * @param aHintDialogSize The size of the hint window.
    */
    public void setHintDialogSize(int aHintDialogSize) {
        questionTextPanel.setHintDialogSize(aHintDialogSize);
    }
    
    /**
    * Get the hint window size for this question.
    * @return The size of the hint window.
    */
    public int getHintDialogSize() {
        return questionTextPanel.getHintDialogSize();
    }
    
    /**
    * Set the text format for this IBF_QuestionMemo object.
    * @param aTextFormat The type of text the data component displays.
    */
    public void setTextFormat(int aTextFormat) {
        
        // Changing format only rebuilds the layout; the editor component created in the
        // constructor stays the same.
        if (textFormat != aTextFormat) {
            
            textFormat = aTextFormat;
            buildQuestionUI(questionFactory.getQuestionMemoUI());
        }
    }
    
    /**
    * Get the text format for this IBF_QuestionMemo object.
    * @return The type of text the data component displays.
    */
    public int getTextFormat() {
        return textFormat;
    }
    
    /**
    * Get the question text panel portion of this data object.
    * @return The text question panel for this class.
    */
    public IBF_QuestionText getQuestionTextPanel() {
        return questionTextPanel;
    }
    
    /**
    * Get the question indent panel portion of this data object.
    * @return The question indent panel for this class.
    */
    public IBF_QuestionIndent getQuestionIndentPanel() {
        return questionIndentPanel;
    }
    
    /**
    * Get the editor HTML portion of this data object.
    * @return The question HTML editor for this class.
    */
    public IBF_EditorHTMLPanel getEditorHTML() {
        return editorHTML;
    }
    
    /**
    * Get the button used to open a notepad dialog for this question.
    * @return The notepad button for this IBF_QuestionMemo object.
    */
    public IBF_Button getNotePadButton() {
        
        // The button reference is returned only while the plain-text format and editor flag still
        // hold, since changing either after construction leaves a stale button field.
        if (textFormat == 0 && enableEditor) {
            return notePadButton;
        } else {
            return null;
        }
    }
    

    /*
     * Data Entry
     *
     */
    
    /**
    * Set the memo text response for this question.
    * @param aMemo The value for the RTF response.
    */
    public void setMemo(String aMemo) {
        editorHTML.setText(aMemo);
    }
     
    /**
    * Get the memo text response for this question.
    * @return The value for the RTF response.
    */
    public String getMemo() {
        return editorHTML.getText();
    }
    
    /**
    * Get the blank status for this question data entry component.
    * @return True if this question contains a blank data value.
    */
    @Override
    public boolean isBlank() {
        // Blank means zero characters as returned by the editor; whitespace or HTML markup alone
        // is not blank.
        return (getMemo().length() == 0);
    }
    
    /**
    * Get the data entry missing status for this question data entry component.
    * @return True if this question contains a required value that is missing.
    */
    @Override
    public boolean isMissing() {
        // Missing is only reported for required questions; an optional blank memo is acceptable.
        return (getRequired() && isBlank());
    }
    
    /**
    * Set the default response for this question.
    * This clears all previous entered information.
    * For the memo question, reset clears the RTF response.
    */
    @Override
    public void clear() {
        setMemo("");
    }
    
    /**
    * Get the change status for this question data entry component.
    * @return True if this question's response is different from the response value in the response property list.
    */
    @Override
    public boolean hasChanged() {
        
        boolean mResult = false;
        
        // Without question data there is no stored response to compare with, so the panel is
        // treated as unchanged.
        if (getQuestionData() != null) {
            
            IBF_UtilProperties mResponse = getQuestionData().getResponse();
            
            String mText = mResponse.getText("value");
            String mMemoText = getMemo();
            
            // The comparison is against the raw editor text, while save stores the text with empty
            // paragraph sections removed; HTML content may therefore still differ from the stored
            // value after a save.
            mResult = !(getMemo().equals(mText));
        }
        
        return mResult;
    }
    
    /**
    * Save the data entry response values in the data entry component.
    * Any change in the question or response is updated in the corresponding information base data objects.
    * The current value for this question is retrieved from the corresponding data entry component methods.
    * The save method also adds an entry in the change log when the value has changed and change tracking is on.
    */
    @Override
    public void save() {
    
        // Saving only when the value differs keeps the change log free of entries where old and
        // new values match.
        if (hasChanged()) {
        
            IBF_UtilProperties mResponse = getQuestionData().getResponse();
            
            IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
            
            // The log entry is written before the response is updated so it still records the old
            // stored value next to the new one.
            if (mChangeLogManager.getChangeTrackingStatus()) {
                // Add a change log entry.
                getQuestionData().saveToChangeLog(IBF_ChangeLogManager.ACTION_TYPE_UPDATE, 
                                                  getChangeSource(), 
                                                  mResponse.getText("value"),
                                                  getMemo());
            }
            
            // Update question panel values.
            loadResponseProperties(mResponse);
        }
    }
    
    /**
    * Calls the setResponse method with the value stored in the question data object for this component.
    */
    @Override
    public void refresh() {
        
        // Reloads only when the editor differs from the stored response, so unchanged text is not
        // rewritten.
        if (hasChanged()) {
            
            IBF_UtilProperties mResponse = getQuestionData().getResponse();
            setResponse(mResponse);
        }
    }
    
    /**
    * Set the enabled status for this question data entry component.
    * @param aEnableStatus If true this question is enabled and available for data entry.
    */
    @Override
    public void setEnabled(boolean aEnableStatus) {
        
        // A question whose required status was overridden is always disabled, whatever the caller
        // asks for.
        boolean mNewEnabledStatus = aEnableStatus && !questionTextPanel.getRequiredOverride();
        
        editorHTML.setEnabled(mNewEnabledStatus);
        
        // The button exists only for plain-text format with the editor enabled, so it is checked
        // for null as well.
        if (textFormat == 0 && enableEditor && notePadButton != null) {
            notePadButton.setEnabled(mNewEnabledStatus);
        }
        
        // Disabling discards the current text, so a disabled question never carries a response
        // into save.
        if (!mNewEnabledStatus) {
            clear();
        }
    }
    
    /**
    * Get the enabled status for this question data entry component.
    * @return True if this question is enabled and available for data entry.
    */
    @Override
    public boolean getEnabled() {
        return editorHTML.isEnabled();
    }
    
    /**
    * Set the response required status for this question data entry component.
    * @param aRequiredStatus If true the question must have a non-empty response value.
    */
    @Override
    public void setRequired(boolean aRequiredStatus) {
        questionTextPanel.setRequired(aRequiredStatus);
    }

    /**
    * Get the response required status for this question data entry component.
    * @return True if this question requires response.
    */
    @Override
    public boolean getRequired() {
        return questionTextPanel.getRequired();
    }

    /**
    * Set the citation status for this question data entry component.
    * @param aCitationStatus If true a citation is assigned to this question.
    */
    @Override
    public void setCitation(boolean aCitationStatus) {
        questionTextPanel.setCitation(aCitationStatus);
    }
    
    /**
    * Get the citation status for this question data entry component.
    * @return True if a citation is assigned to this question.
    */
    @Override
    public boolean getCitation() {
        return questionTextPanel.getCitation();
    }
    
    /**
    * Required method setNullFlavor, value does nothing.
    * @param aValue The new null flavor value for this component.
    */
    @Override
    public void setNullFlavor(String aValue) {
        // Does nothing.
    }
    
    /**
    * Required method getNullFlavor, always returns empty string.
    * @return An empty string since memo components do not support null flavor values.
    */
    @Override
    public String getNullFlavor() {
        return "";
    }
    
    /**
    * Get the response values for this question component.
    * @return The property list containing the response values.
    */
    @Override
    public IBF_UtilProperties getResponse() {
        
        // A fresh property list is returned so callers cannot alter the stored response through
        // it.
        IBF_UtilProperties mResponse = new IBF_UtilProperties();
        loadResponseProperties(mResponse);
        
        return mResponse;
    }
    
    /**
    * Get the data value for this response.
    * @return The response value for the data component for this question.
    */
    @Override
    public String getResponseValue() {
        return getMemo();
    }
    
    /**
    * Get the response null flavor value for this component.
    * This method returns an empty string for objects that do no support null flavor.
    * @return The data entry component null flavor value.
    */
    @Override
    public String getResponseNullFlavor() {
        return getNullFlavor();
    }

    /**
    * Set the response value for this data entry component.
    * @param aResponse The new data value for this component.
    */
    @Override
    public void setResponse(IBF_UtilProperties aResponse) {
        // Replaces the editor text with the stored value, which fires the document listener and
        // its rule check.
        setMemo(aResponse.getText("value"));
    }
    
    /**
    * Set the response value for this data entry component.
    * @param aResponse The new data value for this component.
    */
    @Override
    public void setResponseValue(String aResponse) {
        setMemo(aResponse);
    }
     
    /*
     * Report Methods
     *
     */
    
    /**
    * Adjusts a question property value for the specified property name.
    * This method controls the changes made to the question and the response.
    * The property name and value are defined in the information base question and response configuration files.
    * @param aPropertyNameChange The property that determines which aspect of the question or response is modified.
    * @param aPropertyValueChange The new value for the property to be changed.
    */
    @Override
    public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange) {
        
        // Property names match without regard to case; names not listed here are ignored.
        if (aPropertyNameChange.equalsIgnoreCase("questionText")) {
            
            // Change the question text.
            questionTextPanel.setQuestionText(aPropertyValueChange);
            
        } else if (aPropertyNameChange.equalsIgnoreCase("responseRequired")) {
            
            setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
            
        } else if (aPropertyNameChange.equalsIgnoreCase("enabledStatus")) {
            
            setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
            // A disabled question is also made optional so it cannot be reported as missing a
            // required response.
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
    
    /*
     * Internal Methods
     *
     */
     
    /**
    * Load the internal question values stored in this component to a property list.
    * @param aResponse The properties for the data entry component of this question object.
    */
    private void loadResponseProperties(IBF_UtilProperties aResponse) {
        
        // Remove empty paragraph sections from the text content.
        aResponse.setText("value", IBF_UtilHTML.removeEmptySection(getMemo(), "<p>", "</p>"));
    }

    /**
     * Opens a modal memo dialog seeded with the question and current text; the memo is replaced
     * only when the user confirms with OK.
     */
    public class DisplayMemoDialog extends AbstractAction {
        
        @Override
        public void actionPerformed(ActionEvent event) {
        
            IBF_GUI mGUI = IBF_GUI.getInstance();
            IBF_Main mAppFrame = mGUI.getAppWindow();
            
            IBF_DialogMemo mDialog = new IBF_DialogMemo(mAppFrame);
            mDialog.setQuestionText(questionTextPanel.getQuestionText());
            mDialog.setResponseText(getMemo());
            
            mDialog.showAppDialog();
            
            // Cancel or closing the dialog leaves the memo unchanged.
            if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")) {
                setMemo(mDialog.getResponseText());
            }
            
            // The dialog is disposed on every path once its result has been read.
            mDialog.dispose();
        }
    }
    
   /**
    * Inner class that implements the DocumentListener interface.
    */
    private class TextDocumentListener implements DocumentListener {
        
         /**
          * Gives notification that there was an insert into the document.
          */
          @Override
          public void insertUpdate(DocumentEvent e) {
              checkRules();
          }
        
         /**
          * Gives notification that a portion of the document has been removed.
          */
          @Override
          public void removeUpdate(DocumentEvent e) {
              checkRules();
          }
        
         /**
          * Gives notification that an attribute or set of attributes changed.
          */
         @Override
         public void changedUpdate (DocumentEvent e) {
             checkRules();
         }
         
         /**
         * Check if the memo text matches the process rule format and, if so, apply the question rules.
         */
         private void checkRules() {
             
            // Rules run by default whenever rule processing is enabled. A non-empty pattern
            // narrows this so rules run only when the whole memo matches it; an empty memo skips
            // the pattern test and still runs the rules, so clearing the text re-evaluates
            // dependent questions.
            boolean mProcessRules = enableRuleProcess; 
             
            if (mProcessRules && validRuleProcess.length() > 0) {
                
                if (getMemo().length() > 0) {
                    // The pattern is compiled from configuration on every document change;
                    // matches() requires the entire memo to fit, not just a part of it. An invalid
                    // pattern would throw from inside the document listener.
                    Pattern mPattern = Pattern.compile(validRuleProcess);
                    Matcher mMatcher = mPattern.matcher(getMemo());
                    mProcessRules = mMatcher.matches();
                }
            }
            
            if (mProcessRules) {
             
                // Find question panel container.
                for (Container mContainer = getParent(); mContainer != null; mContainer = mContainer.getParent()) {
                 
                    if (mContainer instanceof IBF_QuestionForm) {
                     
                        IBF_QuestionForm mQuestionForm = (IBF_QuestionForm)mContainer;
                     
                        // Execute rules that apply to this question.
                        mQuestionForm.applyQuestionRules(getMemo(), getQuestionData());
                         
                        // Execute rules based on question form.
                        IBF_RuleManager mRuleManager = IBF_RuleManager.getInstance();
                         
                        // The rule manager holds one form at a time; a non-null form means rule
                        // processing is already running, so this listener skips form-wide rules
                        // rather than nest a second pass or replace the active form. The form is
                        // reset to null afterwards so later edits can process again.
                        if (mRuleManager.getQuestionForm() == null) {
                             
                            mRuleManager.setQuestionForm(mQuestionForm);
                            mRuleManager.processQuestionRules(getQuestionData().getQuestionCode());
                            mRuleManager.setQuestionForm(null);
                        }
                     
                        // Stops at the innermost form so rules are applied once, even if forms are
                        // nested.
                        break;
                    }
                }
            }
         }
     }
}
