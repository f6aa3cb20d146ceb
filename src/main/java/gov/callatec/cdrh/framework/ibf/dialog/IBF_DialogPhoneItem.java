package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_ComboBox;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionComboBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionPhone;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;

/*
 * The following class displays a modal dialog for the purpose of managing
 * phone data.  This dialog can be invoked for add or edit processing.
 */
public class IBF_DialogPhoneItem extends IBF_Dialog {
    // The following variables are used to track and control the type of
    // processing being performed on phone data.
    public static final int DIALOG_NEW = 0;
    /**
     * Any mode value other than DIALOG_NEW gets the edit title. Only DIALOG_EDIT also takes part
     * in the changed-data check in isValidPhoneData.
     */
    public static final int DIALOG_EDIT = 1;
    // The following constants contain text that is used to identify various
    // elements of the dialog.
    private static final String DIALOG_NEW_TITLE = "New ~C~ Dialog";
    private static final String DIALOG_EDIT_TITLE = "Edit ~C~ Dialog";
    private static final String CAPTION_NUMBER = "~C~ Number";
    private static final String CAPTION_TYPE = "~C~ Type";
    private static final String CAPTION_OTHER = "~C~ Other Type Text";
    private static final String CAPTION_DEFAULT = "Phone";
    private static final String DATA_TYPE_OTHER = "Other";
    // The following constants specify settings used for modal dialog.
    private static final int DATA_ENTRY_WIDTH = 28;
    // The following static array provides a list of supported phone types.
    private static String[] phoneTypes = {"Office","Mobile","Home",DATA_TYPE_OTHER};
    // The following panels display controls allowing the user to enter or
    // maintain phone data.
    private IBF_QuestionPhone panelNumber;
    private IBF_QuestionComboBox panelType;
    private IBF_QuestionTextField panelTypeOtherText;
    // The following instance variables are used to retain attributes specified
    // at construction time regarding the processing of the modal dialog.
    private int dialogMode;
    private String captionText;
    private int phoneFormatType;
    private boolean includeFormatOption;
    private ArrayList currentPhoneList;
    // The following variable is used to retain phone data included with the
    // request to display the dialog.
    private String phoneData;


    // The following constructor is used for "Dialog Mode" processing.
    public IBF_DialogPhoneItem(IBF_Main aAppFrame,
        int aDialogMode, String aCaptionText,
        int aPhoneFormatType, boolean aIncludeFormatOption,
        ArrayList aCurrentPhoneList)
    {
        super(aAppFrame, "");
        // Save important information about the processing for this dialog in
        // instance variables.
        dialogMode = aDialogMode;
        captionText = aCaptionText;
        phoneFormatType = aPhoneFormatType;
        includeFormatOption = aIncludeFormatOption;
        currentPhoneList = aCurrentPhoneList;
        // Starts empty so new-mode dialogs show blank fields and getPhoneData comparisons never
        // meet null.
        phoneData = "";
        // Initialize the caption to be used for this dialog if the caller did
        // not specify a valid caption.
        if (captionText.length() == 0) {
            captionText = CAPTION_DEFAULT;
        }
        // Configure the dialog appropriate for the type of processing being
        // performed (i.e., add vs edit).
        if (dialogMode == DIALOG_NEW) {
            // replaceFirst treats the caption as a regex replacement string, so a "$" or "\" in
            // the caption is interpreted specially rather than copied.
            this.setTitle(DIALOG_NEW_TITLE.replaceFirst("~C~", captionText));
        } else {
            this.setTitle(DIALOG_EDIT_TITLE.replaceFirst("~C~", captionText));
        }
        // Set the default and cancel actions for the dialog.
        setDefaultAction("ActionOK");
        setCancelAction("ActionCancel");
    }

    // The following method sets the data used for this dialog.  This method
    // is used for "Edit Mode" processing.
    public void setPhoneData(String aPhoneData) {
        phoneData = aPhoneData;
    }

    // The following method retrieves the data assigned to this dialog.
    public String getPhoneData() {
        // Build a single string containing the phone data entered in this dialog.
        String mResult = "";
        // An empty number yields an empty result even when a type or other text is set. Otherwise
        // the three values are joined with "|", e.g. "555-1234|Office|".
        if (panelNumber.getPhone().length() > 0) {
            mResult = panelNumber.getPhone().trim() + "|" +
                      panelType.getCode() + "|" +
                      panelTypeOtherText.getText().trim();
        }
        return mResult;
    }

    // The following method displays the contents of the panel that contains
    // phone data appropriate for this dialog.
    @Override
    public void showAppDialog() {
        // Create the main panel for this dialog and arrange the components
        // inside as appropriate.
        MainPanel mMainPanel = new MainPanel();
        Container mContentPane = this.getContentPane();
        mContentPane.setLayout(new GridBagLayout());
        GridBagConstraints mConstraints = new GridBagConstraints();
        mConstraints.gridx = 0;
        mConstraints.gridy = GridBagConstraints.RELATIVE;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.NORTHWEST;
        mConstraints.fill = GridBagConstraints.BOTH;
        mConstraints.weightx = 1.0;
        mConstraints.weighty = 1.0;
        mConstraints.insets = new Insets(0,0,0,0);
        mContentPane.add(mMainPanel,mConstraints);
        // Configure the button panel for this dialog.
        mConstraints.insets = new Insets(0,10,0,10);
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.weighty = 0;
        buildButtonPanel(24);
        mContentPane.add(getButtonPanel(),mConstraints);
        // Set the overall size of the dialog and make it visible.
        this.setResizable(false);
        this.pack();
        IBF_UtilGUI.centerContainerToScreen(this);
        // The dialog is modal, so this call blocks until an OK, Cancel or Close action hides it.
        // The caller then reads the result through getPhoneData.
        setVisible(true);
    }

    // The following method is overriden from the super-class to trap the
    // various action events.
    @Override
    protected boolean processAppDialogAction(String aActionID,
                                             ActionEvent aEvent)
    {
        // The superclass gets the first chance to handle each action. Only actions it leaves
        // unhandled are checked here.
        boolean mActionFound = super.processAppDialogAction(aActionID,aEvent);
        if (!mActionFound) {
            if (aActionID.equalsIgnoreCase("ActionOK")) {
                // OK closes the dialog only when validation passes. On failure the dialog stays
                // open with a warning shown.
                if (isValidPhoneData()) {
                    this.setVisible(false);
                    mActionFound = true;
                }
            } else if (aActionID.equalsIgnoreCase("ActionCancel") ||
                       aActionID.equalsIgnoreCase("ActionClose")) {
                // Cancel and Close hide the dialog without validating and leave the fields as
                // entered.
                this.setVisible(false);
                mActionFound = true;
            }
        }
        return mActionFound;
    }

    // The following method determines if the data entered in the dialog is
    // valid and appropriate to return to the caller as a result.
    private boolean isValidPhoneData() {
        boolean mResult = true;
        String mErrorSummary = "Invalid Phone Number";
        // Checks run in a fixed order and stop at the first failure, so only one warning is shown
        // and focus moves to the first field that needs attention. A number made only of blanks
        // counts as missing.
        if (panelNumber.getPhone().trim().length() == 0) {
            mResult = false;
            panelNumber.setInitialFocus();
            IBF_UtilGUI.displayWarningMessage(mErrorSummary,
                "Missing the " + captionText + " Number.");
        } else if (panelType.getCode().length() == 0) {
            mResult = false;
            panelType.setInitialFocus();
            IBF_UtilGUI.displayWarningMessage(mErrorSummary,
                "Missing the " + captionText + " Type.");
        } else if (panelType.getCode().equalsIgnoreCase(DATA_TYPE_OTHER) &&
                   panelTypeOtherText.getText().trim().length() == 0)
        {
            mResult = false;
            panelTypeOtherText.setInitialFocus();
            IBF_UtilGUI.displayWarningMessage(mErrorSummary,
               "Missing the " + captionText + " Other Type Text.");
        } else {
            String mNewPhoneData = getPhoneData();
            // In edit mode the duplicate scan runs only when the entry has changed, ignoring case.
            // An unchanged edit is therefore not flagged against its own entry if the list still
            // holds it.
            if (dialogMode == IBF_DialogPhoneItem.DIALOG_NEW ||
               (dialogMode == IBF_DialogPhoneItem.DIALOG_EDIT &&
                !mNewPhoneData.equalsIgnoreCase(phoneData)))
            {
                // Check each phone data item currently assigned to ensure it
                // does not duplicate (via case insensitive comparison) the new
                // phone data item entered in this dialog.  The phone data items
                // for checking are gathered from the list passed when this
                // dialog was invoked.
                if (currentPhoneList != null && currentPhoneList.size() > 0) {
                    for (int i=0;i < currentPhoneList.size();i++) {
                        // Each list element is cast to String, so the list must hold only strings
                        // in the same "number|type|other" form that getPhoneData builds. Any other
                        // element type throws ClassCastException here.
                        String mPhoneItem = (String)currentPhoneList.get(i);
                        if (mNewPhoneData.equalsIgnoreCase(mPhoneItem)) {
                            mResult = false;
                            panelNumber.setInitialFocus();
                            IBF_UtilGUI.displayWarningMessage(mErrorSummary,
                             "The " + captionText + " entered is a " +
                             "duplicate of another " + captionText +
                             " previously entered");
                            break;
                        }
                    }
                }
            }
        }
        return mResult;
    }

    // The following private class contains and controls display of the
    // visual components used to manage phone data.
    private class MainPanel extends IBF_Panel {
        public MainPanel() {
            // Create captions and panels to manage the phone data for display
            // in the dialog.  First, set up the panel borders.
            this.setBorder(BorderFactory.createEtchedBorder());
            // Set up captions to be used to display headings on the panels.
            String mCaptionNumber = CAPTION_NUMBER.replaceFirst("~C~",captionText);
            String mCaptionType = CAPTION_TYPE.replaceFirst("~C~",captionText);
            String mCaptionOther = CAPTION_OTHER.replaceFirst("~C~",captionText);
            // Every entry panel gets the same text width, so the three panels line up. With the
            // default caption, "Phone Other Type Text" is 21 characters, giving 28 + 21 = 49.
            int mPanelWidth = DATA_ENTRY_WIDTH + mCaptionOther.length();
            // Set up the caption panel that displays the phone number.
            panelNumber = new IBF_QuestionPhone(mCaptionNumber,
                   BorderFactory.createEtchedBorder(),DATA_ENTRY_WIDTH,
                   false,includeFormatOption);
            panelNumber.setRequired(true);
            panelNumber.setFormatType(phoneFormatType);
            IBF_UtilGUI.setComponentTextWidth(panelNumber,mPanelWidth);
            // Define the options for the phone type; then set up the panel that
            // displays the phone type to pick up from the list.
            IBF_OptionSet mPhoneTypeSet = new IBF_OptionSet();
            for (int i=0;i < phoneTypes.length;i++) {
                mPhoneTypeSet.add(new IBF_OptionItem(phoneTypes[i],
                                                     phoneTypes[i]));
            }
            panelType = new IBF_QuestionComboBox(mCaptionType,
                        BorderFactory.createEtchedBorder(),
                        0,"",
                        IBF_QuestionComboBox.ALIGN_SIDE,DATA_ENTRY_WIDTH);
            panelType.setRequired(true);
            IBF_UtilGUI.setComponentTextWidth(panelType,mPanelWidth);
            IBF_ComboBox mComboMonth = panelType.getComboText();
            mComboMonth.setOptionSet(mPhoneTypeSet);
            mComboMonth.loadList();
            // Add a listener for this component so the "other" type text panel
            // follows the selected phone type.
            mComboMonth.addActionListener(new PhoneTypeListListener());
            // Set up the caption panel that displays the "other" type text.
            panelTypeOtherText = new IBF_QuestionTextField(mCaptionOther,
                        BorderFactory.createEtchedBorder(),
                        IBF_QuestionTextField.ALIGN_SIDE,DATA_ENTRY_WIDTH);
            IBF_UtilGUI.setComponentTextWidth(panelTypeOtherText,mPanelWidth);
            IBF_TextFieldBasic mOtherTextField = panelTypeOtherText.getFieldText();
            // Caps the other type text at 20 characters.
            mOtherTextField.setMaxLength(20);
            // Display the initial data associated with the phone item in the
            // caption panels if necessary.
            if (phoneData.length() > 0) {
                // Stored data is read as four "|" separated parts (number, locale, type, other
                // text), while getPhoneData writes three. Parts 1 and 2 are rejoined before being
                // passed to setPhone.
                String mPhoneNumber = IBF_UtilStr.getPart(phoneData,1);
                String mPhoneLocale = IBF_UtilStr.getPart(phoneData,2);
                String mPhoneType = IBF_UtilStr.getPart(phoneData,3);
                String mPhoneOtherText = IBF_UtilStr.getPart(phoneData,4);
                // The phone panel is filled only when the second part is non-empty. Otherwise it
                // keeps whatever state its constructor gave it.
                if (mPhoneLocale.length() > 0) {
                    panelNumber.setPhone(mPhoneNumber + "|" + mPhoneLocale);
                }
                if (mPhoneType.length() > 0) {
                    panelType.setCode(mPhoneType);
                }
                if (mPhoneOtherText.length() > 0) {
                    panelTypeOtherText.setText(mPhoneOtherText);
                }
            } else {
                panelNumber.setPhone("");
                panelType.setCode("");
            }
            // Arrange the entry panels appropriate for this dialog.
            this.setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.weightx = 1.0;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.insets = new Insets(10,10,0,10);
            this.add(panelNumber,mConstraints);
            // The negative top inset pulls each following panel up by 2 pixels, so adjacent etched
            // borders sit tighter.
            mConstraints.insets = new Insets(-2,10,0,10);
            this.add(panelType,mConstraints);
            mConstraints.insets = new Insets(-2,10,10,10);
            this.add(panelTypeOtherText,mConstraints);
        }
    }

    // The following class is a simple action listener designed to manage the
    // "other" type text panel based on the selection of the phone type.  In
    // particular, any time the phone type is determined to be set to "Other"
    // the "other" type text panel is marked as required data and enabled.
    // Otherwise, the panel is marked as disabled and not required.
    private class PhoneTypeListListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent aEvent) {
            // Update the state of the "Other Type Text" panel based on the
            // selection for the phone type.
            boolean mOtherTextStatus = panelType.getCode().equalsIgnoreCase(DATA_TYPE_OTHER);
            panelTypeOtherText.setEnabled(mOtherTextStatus);
            panelTypeOtherText.setRequired(mOtherTextStatus);
        }
    }
}
