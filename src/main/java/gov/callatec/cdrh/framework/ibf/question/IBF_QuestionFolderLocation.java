/*
 * Presents a folder path as a question answer: a read-only text field holds the path, a select
 * button opens a directories-only file chooser, and a clear button empties it, each change firing
 * ACTION_FOLDER_CHANGED to registered ActionListeners. One constructor builds it from explicit
 * arguments; another builds it from an IBF_QuestionData, whose config sets indent, hint, colours,
 * required and enabled state, and whose response "value" seeds the text. The text field is the
 * only copy of the answer: hasChanged compares it with the stored "value", save writes it back and
 * refresh reloads it. The clear button's state is recomputed by checkOtherButtons after each
 * setText and setEnabled.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_DataEntryHandler;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.border.Border;

/**
 * <b>IBF_QuestionFolderLocation</b>
 */

public class IBF_QuestionFolderLocation extends IBF_Question implements IBF_QuestionDataEntryInterface {
    
    // Fields --------------------------------------------------
    public static final String ACTION_FOLDER_CHANGED = "FolderChange";
    
    /**
     * Holds the question wording, the required, critical and citation flags, and the hint; many
     * accessors delegate to it, and setEnabled consults its required override.
     */
    private IBF_QuestionText questionTextPanel;
    private IBF_QuestionIndent questionIndentPanel;
    /**
     * The current answer; initOtherControls makes it read-only, so users change it only through
     * the select and clear buttons.
     */
    private IBF_TextFieldBasic fieldText;
    /**
     * Its enabled state doubles as the question's enabled state: getEnabled, isCurrentlyFocusable
     * and checkOtherButtons all read it.
     */
    private IBF_Button selectButton;
    private IBF_Button clearButton;
    
    private boolean includeIndent; // default: false
    private boolean includeHint; // default: false 
    /**
     * The field itself starts at 0; the 30 comes from the no-argument constructor passing it
     * explicitly.
     */
    private int displayLength; // default: 30
    private Border questionBorder;
    
    /**
     * The chooser's starting directory; initOtherControls resets it to "C:\\" during construction,
     * so a custom value must be set after the object is built.
     */
    private String selectionFolderLocation;
    private String selectionDialogTitle;

    // Constructors --------------------------------------------
    public IBF_QuestionFolderLocation() {
        // Delegates with empty text, no border, a display length of 30, no indent and null
        // colours.
        this("", null, 30, false, null, null, null);
    }
    
    public IBF_QuestionFolderLocation(String aQuestionText, Border aQuestionBorder, int aDisplayLength) {
        this(aQuestionText, aQuestionBorder, aDisplayLength, false, null, null, null);
    }
    
    public IBF_QuestionFolderLocation(String aQuestionText, Border aQuestionBorder, int aDisplayLength, boolean aIncludeIndent) {
        this(aQuestionText, aQuestionBorder, aDisplayLength, aIncludeIndent, null, null, null);
    }

    /**
     * includeHint stays false on this path, and the text panel is created as neither required nor
     * critical.
     */
    public IBF_QuestionFolderLocation(String aQuestionText, Border aQuestionBorder, int aDisplayLength, boolean aIncludeIndent,
            Color aColorForeground, Color aColorBackgroundStart, Color aColorBackgroundEnd) {

        questionBorder = aQuestionBorder;
        includeIndent = aIncludeIndent;
        displayLength = aDisplayLength;
        
        // Question text panel...
        questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder, false, false, false, false,
                                                  aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);
        // Runs after the text panel exists because initOtherControls registers that panel through
        // setQuestionSelectedPanel.
        initOtherControls();

        // Optional indent panel for this question...
        if (includeIndent) {
            questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
        }
        
        // Built last, once every panel and control it may lay out has been created.
        buildQuestionUI(questionFactory.getQuestionFolderLocationUI());
    }
    
    public IBF_QuestionFolderLocation(IBF_QuestionData aQuestionData) {
        // Stored first so that getQuestionData is non-null, which lets hasChanged, save and
        // refresh work against this data.
        setQuestionData(aQuestionData);
        
        IBF_UtilProperties mConfig = aQuestionData.getConfig();
        IBF_UtilProperties mResponse = aQuestionData.getResponse();
        questionBorder = IBF_UtilGUI.getQuestionBorder();
        
        // Overall configuration items...  
        includeIndent = mConfig.getBoolean("indentInclude");
        includeHint = mConfig.getBoolean("hintInclude");
        displayLength = mConfig.getInt("displayLength");
        
        boolean mColorCustom = mConfig.getBoolean("colorCustom");
        String mColorForeground = mConfig.getText("colorForeground");
        String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
        String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");
        // Custom colours apply only when colorCustom is set and all three strings are exactly nine
        // characters, read as three 3-character red, green and blue groups; "255128000" splits
        // into "255", "128" and "000". java.awt.Color rejects components outside 0–255.
        if (mColorCustom && mColorBackgroundStart.length() == 9 && mColorBackgroundEnd.length() == 9
                && mColorForeground.length() == 9) {
            Color mForeground = new Color(IBF_UtilStr.StringToInt(mColorForeground.substring(0,3)),
                                          IBF_UtilStr.StringToInt(mColorForeground.substring(3,6)),
                                          IBF_UtilStr.StringToInt(mColorForeground.substring(6,9)));
            Color mBackgroundStart = new Color(IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0,3)),
                                               IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3,6)),
                                               IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(6,9)));
            Color mBackgroundEnd = new Color(IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0,3)),
                                             IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3,6)),
                                             IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6,9)));
            questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), questionBorder, mConfig.getBoolean("responseRequired"), 
                                                     mConfig.getBoolean("responseCritical"), includeHint, false,
                                                     mForeground, mBackgroundStart, mBackgroundEnd);
        } else {
            // Any other case, including a colour string of the wrong length, falls back to the
            // panel's own colours.
            questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), questionBorder, mConfig.getBoolean("responseRequired"), 
                                                     mConfig.getBoolean("responseCritical"), includeHint);
        }
        questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
        questionTextPanel.setRequiredAllowOverride(mConfig.getBoolean("responseRequiredOverride"));
        questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));
        questionTextPanel.setParentQuestion(this);
        this.setQuestionSelectedPanel(questionTextPanel);
        
        // Must come after the text panel is built, for setQuestionSelectedPanel, and before
        // setEnabled and setResponse, which need selectButton and fieldText.
        initOtherControls();
        
        // Optional indent panel for this question...
        if (includeIndent) {
            questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
        }
        
        // Optional hint panel for this question...
        if (includeHint) {
            questionTextPanel.setHintText(mConfig.getText("hintText"));
            questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
            questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
        }
        
        // Specific configuration for this item...
        setEnabled(mConfig.getBoolean("enabledStatus"));

        // Set the data response value for this item...
        setResponse(mResponse);

        // setEnabled ran before setResponse, so a question configured as disabled still shows its
        // stored "value": setResponse overwrites the blanking done by setEnabled(false).
        buildQuestionUI(questionFactory.getQuestionFolderLocationUI());
    }
    
    public String getQuestionType() {
        return "FOLDER_LOCATION";
    }
    
    public boolean canRequestFocus() {
        return true;
    }
    
    /**
     * Only the select button can take focus, since the text field is read-only.
     */
    public boolean isCurrentlyFocusable() {
        return selectButton.isEnabled();
    }
    
    public void setInitialFocus() {
        selectButton.requestFocusInWindow();
    }
    
    public void setQuestionBorder(Border aQuestionBorder) {
        // Compares references, so an equal but distinct Border object still triggers a rebuild.
        if (questionBorder != aQuestionBorder) {
            questionBorder = aQuestionBorder;
            buildQuestionUI(questionFactory.getQuestionFolderLocationUI());
        }
    }

    public Border getQuestionBorder() {
        return questionBorder;
    }
    
    public void setIncludeIndent(boolean aIncludeIndent) {
        if (includeIndent != aIncludeIndent) {
            includeIndent = aIncludeIndent;
            buildQuestionUI(questionFactory.getQuestionFolderLocationUI());
        }
    }

    public boolean getIncludeIndent() {
        return includeIndent;
    }
    
    public void setSelectionFolderLocation(String aSelectionFolderLocation) {
        // Read when the chooser is next opened.
        selectionFolderLocation = aSelectionFolderLocation;
    }

    public void setSelectionDialogTitle(String aSelectionDialogTitle) {
        selectionDialogTitle = aSelectionDialogTitle;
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
            buildQuestionUI(questionFactory.getQuestionFolderLocationUI());
        }
    }

    public int getDisplayLength() {
        return displayLength;
    }
    
    public IBF_QuestionText getQuestionTextPanel() {
        return questionTextPanel;
    }
    
    public IBF_QuestionIndent getQuestionIndentPanel() {
        return questionIndentPanel;
    }
    
    public IBF_TextFieldBasic getFieldText() {
        return fieldText;
    }
    
    public IBF_Button getSelectButton() {
        return selectButton;
    }
    
    public IBF_Button getClearButton() {
        return clearButton;
    }
    
    public void setText(String aText) {
        fieldText.setText(aText);
        // Puts the caret at the start so that a path longer than the display length shows its
        // beginning.
        fieldText.setCaretPosition(0);
        checkOtherButtons();
    }
    
    public String getText() {
        return fieldText.getText();
    }
    
    public boolean isBlank() {
        // Only the empty string counts as blank; a value of spaces counts as an answer.
        return (getText().length() == 0);
    }
    
    public boolean isMissing() {
        // Missing means required and blank; an optional blank question is not missing.
        return (getRequired() && isBlank());
    }

    public void clear() {
        setText("");
    }
    
    public boolean hasChanged() {
        boolean mResult = false;
        
        // Without question data, as with the argument constructors, this returns false, so save
        // and refresh do nothing.
        if (getQuestionData() != null) {
            IBF_UtilProperties mResponse = getQuestionData().getResponse();
            String mText = mResponse.getText("value");
            // The comparison is case-sensitive, unlike the chooser's check, so a case-only
            // difference counts as a change here.
            mResult = !(getText().equals(mText));
        }
        
        return mResult;
    }
    
    public void save() {
        // Writes only when the text differs from the stored value.
        if (hasChanged()) {
            IBF_UtilProperties mResponse = getQuestionData().getResponse();
            loadResponseProperties(mResponse);
        }
    }
    
    public void refresh() {
        // Discards unsaved edits by reloading the stored "value" into the field.
        if (hasChanged()) {
            IBF_UtilProperties mResponse = getQuestionData().getResponse();
            setResponse(mResponse);
        }
    }
    
    public void setEnabled(boolean aEnableStatus) {
        // A required override on the text panel keeps the question disabled whatever is requested.
        boolean mNewEnabledStatus = (aEnableStatus && !questionTextPanel.getRequiredOverride());
        
        if (mNewEnabledStatus) {
            selectButton.setEnabled(true);
        } else {
            selectButton.setEnabled(false);
            // Disabling erases the answer, and enabling again does not restore it.
            fieldText.setText("");
        }
        checkOtherButtons();
    }
    
    public boolean getEnabled() {
        return selectButton.isEnabled();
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
     * Null flavour is not kept for this question; getNullFlavor returns "" in every case.
     */
    public void setNullFlavor(String aValue) {
        // Not supported by this type of response item...
    }
    
    public String getNullFlavor() {
        return "";
    }

    public IBF_UtilProperties getResponse() {
        // A fresh properties object holding only the "value" key, detached from the question data.
        IBF_UtilProperties mResponse = new IBF_UtilProperties();
        loadResponseProperties(mResponse);
        return mResponse;
    }
    
    public String getResponseValue() {
        return getText();
    }
    
    public String getResponseNullFlavor() {
        return getNullFlavor();
    }
    
    public void setResponse(IBF_UtilProperties aResponse) {
        // aResponse must be non-null; its "value" becomes the field text.
        setText(aResponse.getText("value"));
    }

    public void setResponseValue(String aResponse) {
        setText(aResponse);
    }

    public void addActionListener(ActionListener aActionListener) {
        // listenerList is inherited; adding has no null check, unlike removal.
        listenerList.add(ActionListener.class, aActionListener);
    }
    
    public void removeActionListener(ActionListener aActionListener) {
        if (aActionListener != null)
            listenerList.remove(ActionListener.class, aActionListener);
    }

    public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange) {
        // Property names match case-insensitively, and unknown names are ignored without error;
        // yes/no values go through YesNoCodeToBoolean.
        if (aPropertyNameChange.equalsIgnoreCase("questionText")) {
            questionTextPanel.setQuestionText(aPropertyValueChange);
        } else if (aPropertyNameChange.equalsIgnoreCase("responseRequired")) {
            setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
        } else if (aPropertyNameChange.equalsIgnoreCase("enabledStatus")) {
            // After a disable the text is blank, so a question that stayed required would report
            // isMissing as true; dropping required prevents that.
            setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
            // getEnabled reads the select button, whose state setEnabled has just changed.
            if (!getEnabled()) setRequired(false);
        } else if (aPropertyNameChange.equalsIgnoreCase("hintInclude")) {
            questionTextPanel.setHint(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
        } else if (aPropertyNameChange.equalsIgnoreCase("hintText")) {
            questionTextPanel.setHintText(aPropertyValueChange);
        } else if (aPropertyNameChange.equalsIgnoreCase("hintDialogSize")) {
            questionTextPanel.setHintDialogSize(IBF_UtilStr.StringToInt(aPropertyValueChange));
        } else if (aPropertyNameChange.equalsIgnoreCase("hintTextStyle")) {
            questionTextPanel.setHintTextStyle(IBF_UtilStr.StringToInt(aPropertyValueChange));
        }
    }

    protected void fireActionPerformed(ActionEvent aActionEvent) {
        // The array alternates class and listener, so walking back in steps of two notifies the
        // most recently added listener first.
        Object[] mListeners = listenerList.getListenerList();
        ActionEvent mActionEvent;
        for (int i = mListeners.length - 2; i >= 0; i -=  2) {
            if (mListeners[i] == ActionListener.class) {
                // Each listener gets a new event with this question as source, keeping the
                // incoming command and modifiers.
                mActionEvent = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, aActionEvent.getActionCommand(), aActionEvent.getModifiers()); 
                ((ActionListener) mListeners[i + 1]).actionPerformed(mActionEvent);
            }
        }
    }
    
    /**
     * Creates both buttons before checkOtherButtons runs, because that method reads both.
     */
    private void initOtherControls() {
        FolderLocationSelectAction mSelectAction = new FolderLocationSelectAction();
        selectButton = new IBF_Button(mSelectAction);
        selectButton.setToolTipText("Select File");
        
        FolderLocationClearAction mClearAction = new FolderLocationClearAction();
        clearButton = new IBF_Button(mClearAction);
        clearButton.setToolTipText("Clear File");
        
        // Resets the chooser defaults on every call, overwriting any earlier setter values.
        setSelectionFolderLocation("C:\\");
        setSelectionDialogTitle("Select Folder");
        
        setQuestionSelectedPanel(questionTextPanel);
        
        fieldText = new IBF_TextFieldBasic();
        // A chosen path longer than 250 characters is subject to this field limit.
        fieldText.setMaxLength(250);
        fieldText.setDisplayMode(IBF_DataEntryHandler.READ_ONLY_MODE);
        
        checkOtherButtons();
    }
    
    private void checkOtherButtons() {
        // With select enabled, clear is off only when the answer is required and blank; required
        // with "" gives off, optional with "" gives on.
        if (selectButton.isEnabled()) {
            clearButton.setEnabled(!isMissing());
        } else {
            clearButton.setEnabled(false);
        }
    }
    
    private void loadResponseProperties(IBF_UtilProperties aResponse) {
        // Writes only the "value" key; other response keys are left untouched.
        aResponse.setText("value", getText());
    }
    
    // Inner / inline classes --------------------------------------------
    // Specific inner class to select a folder location...
    private class FolderLocationSelectAction extends AbstractAction {
        public void actionPerformed(ActionEvent aActionEvent) {

            // A new chooser is built on each click, so it starts from the current
            // selectionFolderLocation and selectionDialogTitle.
            JFileChooser mFileChooser = new JFileChooser();
            mFileChooser.setCurrentDirectory(new File(selectionFolderLocation));
            mFileChooser.setDialogTitle(selectionDialogTitle);
            mFileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            mFileChooser.setApproveButtonMnemonic('s');
            mFileChooser.setApproveButtonToolTipText("Selects the folder");
            
            boolean mContinue = true;
            // Loops so that after an invalid-selection warning the dialog reopens; it ends on a
            // valid directory or on cancel or close.
            while (mContinue) {
                IBF_GUI mGUI = IBF_GUI.getInstance();
                // Parented to the application's main window.
                int mResult = mFileChooser.showDialog(mGUI.getAppWindow(), "Select");
                
                if (mResult == JFileChooser.APPROVE_OPTION) {
                    File mSelectedFile = mFileChooser.getSelectedFile();
                    // Rejects a null selection or anything that is not an existing directory.
                    if (mSelectedFile != null && mSelectedFile.isDirectory()) {
                        // Note: File detection looks good!
                        mContinue = false;
                        // Case-insensitive, so picking the same path in different case keeps the
                        // old text and fires nothing.
                        if (!(getText().equalsIgnoreCase(mSelectedFile.getPath()))) {
                            // Update the text property and send the action trigger...
                            setText(mSelectedFile.getPath());
                            // The source is the outer question; fireActionPerformed re-wraps the
                            // event anyway, keeping only its command.
                            ActionEvent mActionEvent = new ActionEvent(IBF_QuestionFolderLocation.this, ActionEvent.ACTION_PERFORMED, ACTION_FOLDER_CHANGED);
                            fireActionPerformed(mActionEvent);
                        }
                    } else {
                        String mSummaryText = "A problem was detected while selecting a folder location.";
                        String mDetailText = "The selection is not a valid directory. Please try again.";
                        IBF_UtilGUI.displayWarningMessage(mSummaryText, mDetailText);
                    }
                } else {
                    // User decided not to select a folder...
                    mContinue = false;
                }
            }
        }
    }

    // Specific inner class to clear the file location...
    private class FolderLocationClearAction extends AbstractAction {
        public void actionPerformed(ActionEvent event) {

            // Fires even when the field was already empty, unlike selection, which fires only on a
            // real change.
            setText("");
            ActionEvent mActionEvent = new ActionEvent(IBF_QuestionFolderLocation.this, ActionEvent.ACTION_PERFORMED, ACTION_FOLDER_CHANGED);
            fireActionPerformed(mActionEvent);
            
        }
    }


}
