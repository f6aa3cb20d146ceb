/*
 * Presents a contact question: a question text panel above a group of name fields, with optional
 * occupation and email fields, an optional indent panel and optional buttons that copy a contact
 * to or from the address book file. It is built either from explicit arguments or from question
 * data, whose config sets the field flags, lengths, labels, colors and hints and whose response
 * fills the fields. hasChanged compares the stored response with the field text. That check gates
 * save, which writes the fields back and may log an old-to-new summary, and refresh, which reloads
 * the fields. The border, copy and indent setters rebuild the layout through buildQuestionUI.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ChangeLogManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ContactItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ContactList;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogContactList;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelGroupContact;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.Properties;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.border.Border;

public class IBF_QuestionContact extends IBF_Question
    implements IBF_QuestionDataEntryInterface {
    
    /**
     * Tooltip texts that createCopyButtons puts on the copy-from and copy-to buttons.
     */
    public static final String COPY_DOWN = "Copy from Address Book";
    public static final String COPY_UP = "Copy to Address Book";
    
    private IBF_QuestionText questionTextPanel;
    private IBF_QuestionIndent questionIndentPanel;

    private Border questionBorder;

    private IBF_Button buttonCopyContactDown;
    private IBF_Button buttonCopyContactUp;

    private IBF_PanelGroupContact panelContact;

    /**
     * Field flag sum handed to IBF_PanelGroupContact; in the data constructor it is built from 4,
     * 1 and 2, so a header plus email selection gives 6.
     */
    private int fieldsSelected;

    /**
     * While true, both copy buttons must exist, because setEnabled and setInitialFocus use them
     * without a null check.
     */
    private boolean enableCopy;
    /**
     * Set only by the data constructor; while false, setResponse, loadResponseProperties,
     * hasChanged and save skip the "occupation" key, whatever fieldsSelected holds.
     */
    private boolean enableOccupation;
    /**
     * Same role as enableOccupation, for the "email" key and the email field.
     */
    private boolean enableEmail;
    private boolean includeIndent;
    private boolean includeHint;

    /**
     * Logs under the logger named for SUB_Main's class, so these messages share that logger's
     * handlers and level.
     */
    private static final Logger LOGGER =
        Logger.getLogger( SUB_Main.class.getName() );
    
    public IBF_QuestionContact() {
        // Delegates to the full constructor with empty text, no border, field flags 31, no copy
        // buttons and no indent.
        this ("", null, 31, false, false);
        LOGGER.info( "In IBF_QuestionContact constructor1" );
    }
    
    public IBF_QuestionContact(String aQuestionText,
        Border aQuestionBorder,
        int aFieldsSelected
        ) {
        this(aQuestionText, aQuestionBorder, aFieldsSelected, false, false);
        LOGGER.info( "In IBF_QuestionContact constructor2" );
    }

    public IBF_QuestionContact(String aQuestionText,
        Border aQuestionBorder,
        int aFieldsSelected,
        boolean aEnableCopy
        ) {
        this(aQuestionText, aQuestionBorder, aFieldsSelected, aEnableCopy, false);
        LOGGER.info( "In IBF_QuestionContact constructor3" );
    }

    public IBF_QuestionContact(String aQuestionText,
        Border aQuestionBorder,
        int aFieldsSelected,
        boolean aEnableCopy,
        boolean aIncludeIndent
        ) {
            
        // Stores the options before any panel is built, since createCopyButtons and the layout
        // built below read them.
        questionBorder = aQuestionBorder;
        fieldsSelected = aFieldsSelected;
        enableCopy = aEnableCopy;
        includeIndent = aIncludeIndent;
        LOGGER.info( "In IBF_QuestionContact constructor4" );
            
        // The copy buttons are made first, and buildQuestionUI runs last so that every part it
        // lays out already exists.
        if (enableCopy) {
            createCopyButtons();
        }
        
        questionTextPanel = new IBF_QuestionText(aQuestionText,
            aQuestionBorder);
        setQuestionSelectedPanel(questionTextPanel);
        
        // In this path enableOccupation and enableEmail keep their default false, so occupation
        // and email values are never loaded, compared or saved here, even if the flags show those
        // fields.
        panelContact = new IBF_PanelGroupContact(aFieldsSelected);
        
        if (includeIndent) {
            questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
        }

        buildQuestionUI(questionFactory.getQuestionContactUI());
    }
    
    public IBF_QuestionContact(IBF_QuestionData aQuestionData) {
    
        // The question data is stored before anything else; the config and response used below are
        // taken from it.
        setQuestionData(aQuestionData);
        LOGGER.info( "In IBF_QuestionContact constructor5" );
        
        IBF_UtilProperties mConfig = aQuestionData.getConfig();
        IBF_UtilProperties mResponse = aQuestionData.getResponse();
        
        questionBorder = IBF_UtilGUI.getQuestionBorder();
        
        includeIndent = mConfig.getBoolean("indentInclude");
        includeHint = mConfig.getBoolean("hintInclude");
        enableCopy = mConfig.getBoolean("enableEditorDialog");
        enableOccupation = mConfig.getBoolean("enableTitle");
        enableEmail = mConfig.getBoolean("enableEmail");
        
        boolean mEnableContactHeader = 
            mConfig.getBoolean("contactHeaderInclude");
        
        // Each enabled option adds its field flag to the selection
        fieldsSelected = 0;
        // Trace: header and occupation enabled, email off gives 4 + 1 = 5; all three give 7; none
        // gives 0.
        if (mEnableContactHeader) {
            fieldsSelected += 4;
        }
        if (enableOccupation) {
            fieldsSelected += 1;
        }
        if (enableEmail) {
            fieldsSelected += 2;
        }
            
        boolean mColorCustom = mConfig.getBoolean("colorCustom");

        // Colors are stored as nine digits, three per RGB component
        String mColorForeground = mConfig.getText("colorForeground");
        String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
        String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");

        // Custom colors are used only when colorCustom is set and all three strings are exactly
        // nine characters; any other length falls back to the default-colored panels below.
        if (mColorCustom 
            && mColorBackgroundStart.length() == 9 
            && mColorBackgroundEnd.length() == 9
            && mColorForeground.length() == 9
            ) {
            
            // A value such as "255128000" is cut into "255", "128" and "000" for red, green and
            // blue; java.awt.Color throws IllegalArgumentException for a component outside 0 to
            // 255, so a group such as 300 would fail here.
            Color mForeground = new Color(
                IBF_UtilStr.StringToInt(
                    mColorForeground.substring(0, 3)
                    ), 
                IBF_UtilStr.StringToInt(
                    mColorForeground.substring(3, 6)
                    ), 
                IBF_UtilStr.StringToInt(
                    mColorForeground.substring(6, 9)
                    ));
    
            Color mBackgroundStart = new Color(
                IBF_UtilStr.StringToInt(
                    mColorBackgroundStart.substring(0, 3)
                    ),
                IBF_UtilStr.StringToInt(
                    mColorBackgroundStart.substring(3, 6)
                    ),
                IBF_UtilStr.StringToInt(
                    mColorBackgroundStart.substring(6, 9)
                    ));
    
            Color mBackgroundEnd = new Color(
                IBF_UtilStr.StringToInt(
                    mColorBackgroundEnd.substring(0, 3)
                    ),
                IBF_UtilStr.StringToInt(
                    mColorBackgroundEnd.substring(3, 6)
                    ),
                IBF_UtilStr.StringToInt(
                    mColorBackgroundEnd.substring(6, 9)
                    ));
            
            // The fifth constructor argument, includeHint, comes from "hintInclude"; the text
            // panel gets the same three colors as the contact panel.
            questionTextPanel = new IBF_QuestionText(
                mConfig.getText("questionText"),
                questionBorder,             
                mConfig.getBoolean("responseRequired"),
                false,
                includeHint,
                false,
                mForeground,
                mBackgroundStart,
                mBackgroundEnd
                );

            panelContact = new IBF_PanelGroupContact(
                fieldsSelected,
                mForeground,
                mBackgroundStart,
                mBackgroundEnd    
                );
        }
        else {
        
            questionTextPanel = new IBF_QuestionText(
                mConfig.getText("questionText"),
                questionBorder,             
                mConfig.getBoolean("responseRequired"),
                false,
                includeHint
                );
            panelContact = new IBF_PanelGroupContact(fieldsSelected);
        }
        
        // Label, lengths and required flags are applied after the branch, so both panel variants
        // get the same configuration.
        panelContact.changeItemLabel(IBF_PanelGroupContact.ITEM_LABEL_CONTACT_OCCUPATION, mConfig.getLabel("labelTitle"));
        
        panelContact.changeFieldLength(IBF_PanelGroupContact.FIELD_LENGTH_CONTACT_TITLE, mConfig.getInt("lengthTitleName"));
        panelContact.changeFieldLength(IBF_PanelGroupContact.FIELD_LENGTH_CONTACT_FIRST, mConfig.getInt("lengthFirstName"));
        panelContact.changeFieldLength(IBF_PanelGroupContact.FIELD_LENGTH_CONTACT_MIDDLE, mConfig.getInt("lengthMiddleName"));
        panelContact.changeFieldLength(IBF_PanelGroupContact.FIELD_LENGTH_CONTACT_LAST, mConfig.getInt("lengthLastName"));
        panelContact.changeFieldLength(IBF_PanelGroupContact.FIELD_LENGTH_CONTACT_OCCUPATION, mConfig.getInt("lengthTitle"));
        panelContact.changeFieldLength(IBF_PanelGroupContact.FIELD_LENGTH_CONTACT_EMAIL, mConfig.getInt("lengthEmail"));
        
        // Only occupation and email have a configurable required status; the name fields keep
        // whatever the panel sets by default.
        panelContact.changeFieldRequiredStatus(IBF_PanelGroupContact.FIELD_REQUIRED_CONTACT_OCCUPATION, 
            mConfig.getBoolean("requireTitle"));
        panelContact.changeFieldRequiredStatus(IBF_PanelGroupContact.FIELD_REQUIRED_CONTACT_EMAIL, 
            mConfig.getBoolean("requireEmail"));

        questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
                
        questionTextPanel.setRequiredAllowOverride(
            mConfig.getBoolean("responseRequiredOverride"));
        questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));
        // Links the text panel back to this question, which it can then reach from its own
        // handlers.
        questionTextPanel.setParentQuestion(this);
        
        setQuestionSelectedPanel(questionTextPanel);
        
        // Buttons must exist before setEnabled below, which enables or disables them when
        // enableCopy is true.
        if (enableCopy) {
            createCopyButtons();
        }
        
        if (includeIndent) {
            // The indent panel reads its own settings from the same question data.
            questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
        }

        if (includeHint) {
            // Hint text, size and style are copied only when hints are included; otherwise the
            // text panel keeps its defaults.
            questionTextPanel.setHintText(mConfig.getText("hintText"));
            questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
            questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
        }

        // Order matters: setEnabled may clear the fields (when disabled or when the required
        // override is on), then setRequired passes requiredness on, then setResponse refills the
        // name fields from the stored response.
        setEnabled(mConfig.getBoolean("enabledStatus"));
        setRequired(mConfig.getBoolean("responseRequired"));
        setResponse(mResponse);

        // Layout is built once every part above exists.
        buildQuestionUI(questionFactory.getQuestionContactUI());
    }

    @Override
    public String getQuestionType() {
        return "CONTACT";
    }

    @Override
    public void setParentPanel(IBF_Panel aParentPanel) {

        super.setParentPanel(aParentPanel);
        // Also hands the parent to the contact panel, which uses it for scroll-on-focus.
        panelContact.setParentFocusScrollingPanel(aParentPanel);
    }

    @Override
    public boolean canRequestFocus() {
        return true;
    }
    
    @Override
    public boolean isCurrentlyFocusable() {
        // Focusable only while data entry is enabled, unlike canRequestFocus, which always answers
        // true.
        return panelContact.isDataEnabled();
    }
    
    @Override
    public void setInitialFocus() {

        if (enableCopy) {
            // With copy enabled, the copy-from button takes first focus instead of the first
            // contact field.
            buttonCopyContactDown.requestFocusInWindow();
        }
        else {
            panelContact.setInitialFocus();
        }
    }

    public void setQuestionBorder(Border aQuestionBorder) {
        // Compares by reference, so passing the same border object skips the rebuild while an
        // equal but distinct object triggers it.
        if (questionBorder != aQuestionBorder) {
            questionBorder = aQuestionBorder;
            buildQuestionUI(questionFactory.getQuestionContactUI());
        }
    }

    public Border getQuestionBorder() {
        return questionBorder;
    }

    
    public void setEnableCopy(boolean aEnableCopy) {
        // Turning copy on here creates the buttons if they were not made in the constructor.
        if (enableCopy != aEnableCopy) {
            enableCopy = aEnableCopy;
            // Turning copy off keeps the existing buttons and only rebuilds the layout;
            // getButtonCopyDown and getButtonCopyUp still return them.
            if (enableCopy && buttonCopyContactDown == null) {
                createCopyButtons();
            }
            buildQuestionUI(questionFactory.getQuestionContactUI());
        }
    }

    /**
     * Creates the copy buttons, at construction or when copying is turned on later.
     */
    private void createCopyButtons() {
        buttonCopyContactDown = new IBF_Button(new CopyFromContactAction());
        buttonCopyContactDown.setToolTipText(COPY_DOWN);
        setComponentScrollFocus(buttonCopyContactDown);
        buttonCopyContactUp = new IBF_Button(new CopyToContactAction());
        buttonCopyContactUp.setToolTipText(COPY_UP);
        setComponentScrollFocus(buttonCopyContactUp);
    }
    
    public boolean getEnableCopy() {
        return enableCopy;
    }

    
    public void setIncludeIndent(boolean aIncludeIndent) {
        if (includeIndent != aIncludeIndent) {
            includeIndent = aIncludeIndent;
            // Rebuilds the layout with the new indent setting; questionIndentPanel is created only
            // in the constructors.
            buildQuestionUI(questionFactory.getQuestionContactUI());
        }
    }
    
    public boolean getIncludeIndent() {
        return includeIndent;
    }
    
    public void setHintStatus(boolean aHintStatus) {
        // Hint state lives in the text panel; these accessors pass straight through to it.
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

    public IBF_QuestionText getQuestionTextPanel() {
        return questionTextPanel;
    }

    public IBF_Button getButtonCopyDown() {
        return buttonCopyContactDown;
    }
    
    public IBF_Button getButtonCopyUp() {
        return buttonCopyContactUp;
    }
    
    public IBF_QuestionIndent getQuestionIndentPanel() {
        return questionIndentPanel;
    }
    
    public IBF_PanelGroupContact getQuestionContactPanel() {
        return panelContact;
    }

    @Override
    public boolean isBlank() {
        // Blank and missing checks are answered entirely by the contact panel's own field data.
        return panelContact.isDataEntryBlank();
    }

    @Override
    public boolean isMissing() {
        return panelContact.isMissing();
    }
    
    @Override
    public void clear() {
        panelContact.clearData();
    }
    
    @Override
    public boolean hasChanged() {
    
        // Without question data there is no stored response, so the question never reports a
        // change.
        if (getQuestionData() != null) {
            IBF_UtilProperties mResponse = getQuestionData().getResponse();

            String mText = mResponse.getText("titleName"); 
            // The stored value must be the exact untrimmed field text; a trailing space typed into
            // the field counts as a change.
            if (!(mText.equals(
                panelContact.getPanelFieldTitleName().getText()))) {
                return true;
            }

            mText = mResponse.getText("firstName"); 
            if (!(mText.equals(
                panelContact.getPanelFieldFirstName().getText()))) {
                return true;
            }

            mText = mResponse.getText("middleName"); 
            if (!(mText.equals(
                panelContact.getPanelFieldMiddleName().getText()))) {
                return true;
            }

            mText = mResponse.getText("lastName"); 
            // Each name field is compared in turn and the first difference returns true, so later
            // fields are not read.
            if (!mText.equals(panelContact.getPanelFieldLastName().getText())) {
                return true;
            }
            
            // Occupation and email are compared only when enabled, matching which keys
            // loadResponseProperties writes.
            if (enableOccupation) {
            
                mText = mResponse.getText("occupation"); 
                if (!mText.equals(
                        panelContact.getPanelFieldOccupationTitle().getText())) {
                    return true;
                }
            }
            
            if (enableEmail) {
            
                mText = mResponse.getText("email"); 
                if (!(mText.equals(
                    panelContact.getPanelFieldEmailAddress().getText()))) {
                    return true;
                }
            }
        }
        return false;
    }

    public class CopyFromContactAction extends AbstractAction {
        @Override
        public void actionPerformed(ActionEvent e) {
            // The address book is read fresh from the file on each click, at the location returned
            // by IBF_Util.
            Properties mConfig = new Properties();
            mConfig.setProperty("ContactList.FileName","clist.xml");
            mConfig.setProperty("ContactList.FileLocation", 
                IBF_Util.getContactAddressBookLocation());
            
            IBF_ContactList mContactList = new IBF_ContactList(mConfig);
            mContactList.loadContactListData();
            // Change flags are cleared right after loading, so the loaded data starts out marked
            // unchanged.
            mContactList.clearAllChangeStatus();
            
            IBF_GUI mGUI = IBF_GUI.getInstance();
            IBF_Main mAppFrame = mGUI.getAppWindow();
            
            IBF_DialogContactList mContactDialog = new IBF_DialogContactList(
                    mAppFrame, 
                    mContactList, 
                    true);
            mContactDialog.showAppDialog();
            // Only a select action goes on to copy; any other action falls through to the dispose
            // below.
            if (mContactDialog.getLastAction().equalsIgnoreCase(
                    "ActionSelect")) {
                    
                IBF_ContactItem mContactItem = mContactDialog.getSelectedContact();

                // Confirmation is asked only when the panel already holds data; with blank fields
                // the contact is copied at once.
                boolean mDataExists = !panelContact.isDataEntryBlank();
                boolean mAcceptChange = true;
                        
                if (mDataExists) {
                    String mConfirmationMessage = 
                        "Copying the contact will result in the overwriting of existing data.\n\nDo you want to continue?";
        
                    IBF_DialogMessage mConfirmationDialog = 
                        new IBF_DialogMessage(
                            mAppFrame,
                            IBF_DialogMessage.MESSAGE_CONFIRMATION,
                            mConfirmationMessage
                            );
        
                    mConfirmationDialog.showAppDialog();
                    // Any answer other than Yes, including closing the dialog, cancels the
                    // overwrite.
                    if (!mConfirmationDialog.getLastAction().equalsIgnoreCase(
                        "ActionYes")) {
                            mAcceptChange = false;
                    }
                    mConfirmationDialog.dispose();
                }
                
                if (mAcceptChange) {
                    // The panel fills its fields from the selected contact's identification part.
                    panelContact.loadDataEntryFromItem(
                        mContactItem.getContactIdentification());
                }
            }
            // The contact dialog is disposed on every path, whether or not a contact was copied.
            mContactDialog.dispose();
        }
    }
    
    public class CopyToContactAction extends AbstractAction {
        @Override
        public void actionPerformed(ActionEvent e) {
            IBF_GUI mGUI = IBF_GUI.getInstance();
            IBF_Main mAppFrame = mGUI.getAppWindow();
            String mConfirmMessage = 
        "Copy the Contact Information from the selected response to the Contact Address Book?";
            
            IBF_DialogMessage mConfirmDialog = 
                new IBF_DialogMessage(
                    mAppFrame,
                    IBF_DialogMessage.MESSAGE_CONFIRMATION,
                    mConfirmMessage
                    );

            // The option value is passed to the dialog unchanged; it decides which buttons the
            // first confirmation shows.
            mConfirmDialog.setButtonOption(6);
            mConfirmDialog.showAppDialog();
            if (mConfirmDialog.getLastAction().equalsIgnoreCase(
                "ActionYes")) {
                    
                // Same file name and location as the copy-from action, so both buttons work on the
                // same address book file.
                IBF_UtilProperties mConfig = new IBF_UtilProperties();
                mConfig.setProperty("ContactList.FileName", "clist.xml");
                mConfig.setProperty("ContactList.FileLocation", 
                    IBF_Util.getContactAddressBookLocation());
                
                IBF_ContactList mContactList = new IBF_ContactList(mConfig);
                mContactList.loadContactListData();
                
                // The lookup key is the name formatted last-name-first from first, middle and
                // last; title, occupation and email take no part in matching.
                String mContactName = IBF_UtilStrFormat.buildFullNameLastFirst(
                    panelContact.getFieldFirstName().getText(),
                    panelContact.getFieldMiddleName().getText(),
                    panelContact.getFieldLastName().getText()
                    );
                
                boolean mContinue = true;
                IBF_ContactItem mNewContactItem = 
                    mContactList.getContactByUniqueText(mContactName);
                // On a name match, the user chooses Add New, Replace or Cancel. Cancel, or closing
                // the dialog, stops the write.
                if (mNewContactItem != null) {
                
                    mConfirmMessage = 
    "Add the information as a New contact or Replace the information in the existing contact?";
                    String mWarningText =
                        "The Contact: '" + mContactName 
                            + "' already exists in the Contact Address Book.";
                    mConfirmDialog = 
                        new IBF_DialogMessage(
                            mAppFrame,
                            IBF_DialogMessage.MESSAGE_CONFIRMATION,
                            mConfirmMessage,
                            mWarningText
                            );
                    // This dialog gets its own button option and answers with ActionAddNew,
                    // ActionReplace or another action.
                    mConfirmDialog.setButtonOption(98320);
                    mConfirmDialog.showAppDialog();
                    if (mConfirmDialog.getLastAction().equalsIgnoreCase(
                        "ActionAddNew")) {
                        
                        // Add New makes a second entry under the next free key, so the address
                        // book may hold two contacts with the same name.
                        int mNextKey = mContactList.getNextKey();
                        mNewContactItem = new IBF_ContactItem(mNextKey);
                        mContactList.addItem(mNewContactItem);
                    } 
                    else if (mConfirmDialog.getLastAction().equalsIgnoreCase(
                        "ActionReplace")) {
                            
                        // Replace empties the matched item first, so no value from the old contact
                        // survives the save below.
                        mNewContactItem.clear();
                    }
                    else {
                            
                        mContinue = false;
                    }
                }
                else {
                    // With no name match, a new item is added under the next free key without
                    // asking.
                    int mNextKey = mContactList.getNextKey();
                    mNewContactItem = new IBF_ContactItem(mNextKey);
                    mContactList.addItem(mNewContactItem);
                }
                // mContinue is false only after a cancel in the duplicate dialog; every other path
                // saves.
                if (mContinue) {
                    panelContact.saveDataEntryToItem(
                        mNewContactItem.getContactIdentification());
                    
                    // The whole list is written back to the file, then a success message is shown.
                    mContactList.saveContactListData();
                                        
                    IBF_DialogMessage mMessageDialog = 
                        new IBF_DialogMessage(
                            mAppFrame,
                            IBF_DialogMessage.MESSAGE_INFORMATION,
                            "Contact information successfully copied to the Contact Address book"
                            );
        
                    mMessageDialog.showAppDialog();
                }
            }
        }
    }

    @Override
    public void save() {
    
        // Nothing is written or logged unless a field differs from the stored response.
        if (hasChanged()) {
        
            IBF_UtilProperties mResponse = getQuestionData().getResponse();

            IBF_ChangeLogManager mChangeLogManager = 
                IBF_ChangeLogManager.getInstance();
            // The change log gets an entry only while change tracking is on; the response is
            // updated either way.
            if (mChangeLogManager.getChangeTrackingStatus()) {

                // Old text comes from the stored response and new text from the trimmed fields,
                // each built by the same name formatter, so they compare in one format.
                String mOldText = IBF_UtilStrFormat.buildFullNameFirstLast(
                    mResponse.getText("titleName"),
                    mResponse.getText("firstName"),
                    mResponse.getText("middleName"),
                    mResponse.getText("lastName")
                    );

                String mNewText = IBF_UtilStrFormat.buildFullNameFirstLast(
                    panelContact.getPanelFieldTitleName().getText().trim(),
                    panelContact.getPanelFieldFirstName().getText().trim(),
                    panelContact.getPanelFieldMiddleName().getText().trim(),  
                    panelContact.getPanelFieldLastName().getText().trim()
                    );
                
                if (enableOccupation) {
                
                    String mOldOccupation = 
                        mResponse.getText("occupation");
                    
                    // A part is appended only when non-empty: an old occupation "Nurse" gives old
                    // name text plus "; Nurse", while an empty one adds nothing.
                    if (mOldOccupation.length() > 0) {
                        mOldText = mOldText + "; " + mOldOccupation;
                    }
                
                    String mNewOccupation = 
                        panelContact.getPanelFieldOccupationTitle().getText().trim();

                    if (mNewOccupation.length() > 0) {
                        mNewText = mNewText + "; " + mNewOccupation;
                    }
                }
            
                if (enableEmail) {
                
                    String mOldEmail = 
                        mResponse.getText("email");

                    if (mOldEmail.length() > 0) {
                        mOldText = mOldText + "; " + mOldEmail;
                    }
                
                    String mNewEmail = 
                        panelContact.getPanelFieldEmailAddress().getText().trim();

                    if (mNewEmail.length() > 0) {
                        mNewText = mNewText + "; " + mNewEmail;
                    }
                }
                    
                getQuestionData().saveToChangeLog(
                    IBF_ChangeLogManager.ACTION_TYPE_UPDATE,
                    getChangeSource(),
                    mOldText,
                    mNewText);
            }
            // Writes the untrimmed field text into the response object from the question data, so
            // the saved values can differ from the trimmed log text.
            loadResponseProperties(mResponse);
        }
    }
    
    @Override
    public void refresh() {
    
        // When the fields differ from the stored response, they are reloaded from it and unsaved
        // edits are lost.
        if (hasChanged()) {
            IBF_UtilProperties mResponse = 
                getQuestionData().getResponse();

            setResponse(mResponse);
        }
    }

    @Override
    public void setEnabled(boolean aEnableStatus) {
    
        // A required override always forces the disabled state, whatever the argument is.
        boolean mNewEnabledStatus = 
            aEnableStatus && !(questionTextPanel.getRequiredOverride());
        
        if (enableCopy) {
            // Copy buttons follow the same effective status as the fields.
            buttonCopyContactDown.setEnabled(mNewEnabledStatus);
            buttonCopyContactUp.setEnabled(mNewEnabledStatus);
        }
        panelContact.enableData(mNewEnabledStatus);
        
        if (mNewEnabledStatus == false) {
            // Disabling also clears every field through the contact panel.
            clear();
        }
    }
    
    @Override
    public boolean getEnabled() {
        // Reports the panel's real state, which is false under a required override even after
        // setEnabled(true).
        return panelContact.isDataEnabled();
    }
    
    @Override
    public void setRequired(boolean aRequiredStatus) {
        questionTextPanel.setRequired(aRequiredStatus);
        // The text panel keeps the requested flag, but the fields are marked required only when
        // there is no override.
        panelContact.setRequired(
            aRequiredStatus && !(questionTextPanel.getRequiredOverride()));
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
    // No null flavor for contact question
    }
    
    @Override
    public String getNullFlavor() {
    // No null flavor for contact question
        return "";
    }

    @Override
    public IBF_UtilProperties getResponse() {
    
        // Each call returns a new properties object filled from the current fields, not the stored
        // response.
        IBF_UtilProperties mResponse = new IBF_UtilProperties();
        loadResponseProperties(mResponse);
        return mResponse;
    }

    @Override
    public String getResponseValue() {
    // No API response value
        return "";
    }
    
    @Override
    public String getResponseNullFlavor() {    
        return getNullFlavor();
    }
    
    @Override
    public void setResponse(IBF_UtilProperties aResponse) {
        // Only the four name fields, plus occupation and email when enabled, are set; other keys
        // in the response are ignored.
        panelContact.getPanelFieldTitleName().setText(
            aResponse.getText("titleName"));
        panelContact.getPanelFieldFirstName().setText(
            aResponse.getText("firstName"));
        panelContact.getPanelFieldMiddleName().setText(
            aResponse.getText("middleName"));
        panelContact.getPanelFieldLastName().setText(
            aResponse.getText("lastName"));
        
        if (enableOccupation) {
            panelContact.getPanelFieldOccupationTitle().setText(
                aResponse.getText("occupation"));
        }  
        if (enableEmail) {
            panelContact.getPanelFieldEmailAddress().setText(
                aResponse.getText("email"));
        }
        
    }

    @Override
    public void setResponseValue(String aResponse) {
    // No API response value
    }
    
    @Override
    public void adjustQuestionProperty(String aPropertyNameChange, 
        String aPropertyValueChange) {
            
        // Property names match without regard to case, and an unknown name is ignored.
        if (aPropertyNameChange.equalsIgnoreCase("questionText")) {
            questionTextPanel.setQuestionText(aPropertyValueChange);
        }
        else if (aPropertyNameChange.equalsIgnoreCase("responseRequired")) {
            setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
        }
        else if (aPropertyNameChange.equalsIgnoreCase("enabledStatus")) {
            setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
            // Checks the real enabled state, so a required override also clears the required flag.
            if (!getEnabled()) {
                setRequired(false);
            }
        }
        else if (aPropertyNameChange.equalsIgnoreCase("hintInclude")) {
            questionTextPanel.setHint(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
        }
        else if (aPropertyNameChange.equalsIgnoreCase("hintText")) {
            questionTextPanel.setHintText(aPropertyValueChange);
        }
        else if (aPropertyNameChange.equalsIgnoreCase("hintDialogSize")) {
            // Size and style strings are converted by IBF_UtilStr.StringToInt before reaching the
            // text panel.
            questionTextPanel.setHintDialogSize(IBF_UtilStr.StringToInt(aPropertyValueChange));
        }
        else if (aPropertyNameChange.equalsIgnoreCase("hintTextStyle")) {
            questionTextPanel.setHintTextStyle(IBF_UtilStr.StringToInt(aPropertyValueChange));
        }
    }

    /**
     * Writes the same keys that setResponse reads and hasChanged compares, and occupation and
     * email only when enabled, so those three methods agree.
     */
    private void loadResponseProperties(IBF_UtilProperties aResponse) {
        aResponse.setText("titleName", 
            panelContact.getPanelFieldTitleName().getText());
        aResponse.setText("firstName", 
            panelContact.getPanelFieldFirstName().getText());
        aResponse.setText("middleName", 
            panelContact.getPanelFieldMiddleName().getText());
        aResponse.setText("lastName", 
            panelContact.getPanelFieldLastName().getText());
    
        if (enableOccupation) {
            aResponse.setText("occupation", 
                panelContact.getPanelFieldOccupationTitle().getText());    
        }
        if (enableEmail) {
            aResponse.setText("email", 
                panelContact.getPanelFieldEmailAddress().getText());
        }
    }
    
}//end of IBF_QuestionContact
