package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_SubmissionDataStore;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_SubmissionList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_SubmissionSummary;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateItem;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeader;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextArea;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatDate;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.border.CompoundBorder;

public class IBF_DialogSubmissionNewSaveAs extends IBF_Dialog
{
    public static final String DIALOG_TITLE    = "Save As Submission Dialog";

    public static final String ACTION_CREATE   = "ActionCreate";

    public static final String HEADER_TITLE    = "Create New Submission From Loaded Submission";
    public static final String CAPTION_CREATE  = "Create";

    public static final String SUBHEADER_TEXT  = "Specify the Submission Descriptive and File Names";
    public static final String CAPTION_NAME    = "Descriptive Name";
    public static final String CAPTION_FILE    = "File Name (.xml)";
    public static final String CAPTION_COMMENTS= "Additional Comments about this Submission";

    /* ************************************************************** */
    private IBF_UtilProperties guiProperties = IBF_Util.getGUIProperties();

    /* ************************************************************** */
    // Instance variables
    private IBF_SubmissionSummary  newSubmissionItem;
    private IBF_TemplateItem       currentTemplateItem;
    private IBF_TemplateItem       newTemplateItem;
    private IBF_SubmissionList     submissionList;

    private IBF_QuestionTextField panelName;    // Submission descriptive name
    private IBF_QuestionTextField panelFile;    // File name
    private IBF_QuestionTextArea  panelComments;// Comments

    /***********************************************************************/
    public IBF_DialogSubmissionNewSaveAs(IBF_MainOutlineScreen aAppFrame, IBF_TemplateItem aCurrentTemplateItem,  IBF_TemplateItem aNewTemplateItem, IBF_SubmissionList aSubmissionList)
    {
        // Invoke superclass constructor
        super(aAppFrame, DIALOG_TITLE);

        // Store the submission list and template items
        this.submissionList = aSubmissionList;
        this.currentTemplateItem = aCurrentTemplateItem;
        this.newTemplateItem = aNewTemplateItem;

        // Initalize instance variables
        this.newSubmissionItem = null;

        // Set the action to perform when the escape key is pressed
        setCancelAction("ActionClose");
    }

    /***********************************************************************/
    @Override
    public void showAppDialog()
    {
        // Build the title panel for the dialog
        IBF_DialogTitlePanel mTitlePanel = new IBF_DialogTitlePanel(HEADER_TITLE, true, this.getHelpPageTag());

        // Build the main panel
        MainPanel mMainPanel = new MainPanel();

        // Add to the content pane of the dialog
        Container mContentPane = this.getContentPane();
        mContentPane.setLayout(new GridBagLayout());
        GridBagConstraints mConstraints = new GridBagConstraints();
        mConstraints.gridx      = 0;
        mConstraints.gridy      = GridBagConstraints.RELATIVE;
        mConstraints.gridwidth  = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor     = GridBagConstraints.NORTHWEST;

        // Add the Title Panel
        mConstraints.fill      = GridBagConstraints.HORIZONTAL;
        mConstraints.weightx   = 1.0;
        mConstraints.insets = new Insets(0, 0, 0, 0);
        mContentPane.add(mTitlePanel, mConstraints);

        // Add the Main Panel
        mConstraints.fill      = GridBagConstraints.BOTH;
        mConstraints.weighty   = 1.0;
        // A negative top inset overlaps the main panel onto the title panel by two pixels so their
        // borders meet.
        mConstraints.insets = new Insets(-2, 0, 0, 0);
        mContentPane.add(mMainPanel, mConstraints);

        // Build and add the button panel
        mConstraints.weighty   = 0.0;
        mConstraints.fill   = GridBagConstraints.HORIZONTAL;
        mConstraints.insets = new Insets(0, 10, 0, 10);
        buildStartupButtonPanel();
        mContentPane.add(getButtonPanel(), mConstraints);

        // Set the initial focus for the dialog
        setInitialComponent(panelName.getFieldText());

        // Size the dialog
        setSize(720, 580);

        // Set minimum dialog size
        setMinimumDialogSize(this.getSize());
        setResizable(true);

        // Place the dialog in the center of the screen
        IBF_UtilGUI.centerContainerToScreen(this);
        this.setVisible(true);
    }

    /***********************************************************************/
    public IBF_SubmissionSummary getNewSubmissionItem()
    {
        // Null until a create has completed; also null after a cancel.
        return this.newSubmissionItem;
    }

    /***********************************************************************/
    @Override
    protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent)
    {
        // The base class handles shared actions first; only actions it leaves unclaimed are
        // matched here.
        boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);
        if (!mActionFound)
        {
            if (aActionID.equalsIgnoreCase("ActionCancel") || aActionID.equalsIgnoreCase("ActionClose"))
            {
                // Closing or cancelling leaves newSubmissionItem null, which is how callers detect
                // that nothing was created.
                this.setVisible(false);
                mActionFound = true;
            }

            else if (aActionID.equalsIgnoreCase(ACTION_CREATE))
            {
                // On a failed validation the dialog stays open and the action is reported as not
                // found, so the user can correct the entry.
                if (validateDataEntry())
                {
                    this.setVisible(false);
                    mActionFound = true;
                }
            }
        }
        return mActionFound;
    }

    /***********************************************************************/
    /**
     * Construct the button panel for entry into the dialog
     */
    protected void buildStartupButtonPanel()
    {
        // Get the button panel and global values
        IBF_Panel mButtonPanel = this.getButtonPanel();
        // The return value is discarded; the button spacing is not used in this layout.
        guiProperties.getInt("button_spacing");
        int mButtonPanelHeight  = guiProperties.getInt("button_panel_height");

        // Define the Create Button
        IBF_DialogAction mAction = new IBF_DialogAction(CAPTION_CREATE, ACTION_CREATE);
        IBF_Button mButtonCreate  = new IBF_Button(mAction);
        // The mnemonic is 'R' rather than the caption's first letter.
        mButtonCreate.setMnemonic('R');
        IBF_UtilGUI.setComponentWidth(mButtonCreate, 90);

        // Define Cancel button
        this.addCancelButton();

        // Add the buttons to the button panel
        mButtonPanel.add(Box.createGlue());
        mButtonPanel.add(mButtonCreate);
        mButtonPanel.add(Box.createHorizontalStrut(1));

        // Size the button panel
        mButtonPanel.setPreferredSize(new Dimension(0, mButtonPanelHeight));
        // Preferred width 0 lets the layout stretch the panel horizontally while the height stays
        // fixed.
        mButtonPanel.setMinimumSize(mButtonPanel.getPreferredSize());
    }

    /************************************************************************/
    /**
     * Validate the entries and create the new submission.
     *
     * @return  true if the entries are valid, otherwise false
     */
    private boolean validateDataEntry()
    {
        boolean mResult = true;

        // Get the data entry from the user for selected information
        String mSubmissionName  = panelName.getText().trim(); // Submission name
        String mSubmissionFile  = panelFile.getText().trim(); // File name

        IBF_TemplateItem mSelectedTemplateItem;
        boolean mTemplateUpgraded;
        // Identity comparison, not equals: the caller signals "no newer template" by passing the
        // same object for both arguments, and only then is the upgrade prompt skipped.
        if (newTemplateItem != currentTemplateItem)
        {
            mTemplateUpgraded = true;
            mSelectedTemplateItem = newTemplateItem;
        }
        else
        {
            mTemplateUpgraded = false;
            mSelectedTemplateItem = currentTemplateItem;
        }

        // Make sure descriptive name was entered
        if (mSubmissionName.length() == 0)
        {
            mResult = false;
            String mMessage = "Invalid submission descriptive name";
            String mDetails = "A submission must have a descriptive name. Please provide a unique descriptive submission name.";
            panelName.setInitialFocus();
            IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
        }

        // Make sure file name was entered
        else if (mSubmissionFile.length() == 0)
        {
            mResult = false;
            String mMessage = "Invalid submission file name";
            String mDetails = "A submission must have a file name. Please provide a valid submission file name.";
            panelFile.setInitialFocus();
            IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
        }

        // Check to make sure the new submission name does not create duplications in the list
        else if (submissionList.checkForDuplicateUniqueText(mSubmissionName))
        {
            mResult = false;
            String mMessage = "Duplicate submission name";
            String mDetails = "The name entered '" + mSubmissionName + "' is a duplicate of " +
                              "another submission name. Please provide a unique submission name.";
            panelName.setInitialFocus();
            IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
        }

        // Add the .XML extension to the file if none was provided
        // and make sure file does not already exist
        else
        {
            // Per the comment above, an extension is only appended when none was given, so a typed
            // ".xml" is not doubled.
            String mFileName = IBF_UtilFile.addFileExtension(mSubmissionFile,".xml");
            String mPathFileName = IBF_UtilFile.combinePathAndFileName(IBF_Util.getDataLocation(),mFileName);
            File mNewFile = new File(mPathFileName);
            // The check is made against the name after the extension is added, so "report" and
            // "report.xml" both collide with an existing report.xml in the data location.
            if (mNewFile.exists())
            {
                mResult = false;
                String mMessage = "Duplicate or invalid submission file name";
                String mDetails = "A submission must have a unique file name. Please provide a valid submission file name.";
                panelFile.setInitialFocus();
                IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
            }

            else
            {
                // If template is upgraded inform user of consequences
                // prompt to upgrade to new template or retain current template
                boolean mProcessCreate = true;
                if (mTemplateUpgraded)
                {
                    boolean mSubmitDateExpired = false;
                    String mStatusSubmitDateText = currentTemplateItem.getTemplateStatusSubmitDate();
                    String mSubmitDateTextForDisplay = (String)currentTemplateItem.getValueByIndex(12);
                    // The status date is only parsed when non-empty; with an empty status date the
                    // expiry flag stays false and the wording depends only on the display value.
                    if (mStatusSubmitDateText.length() > 0)
                    {
                        IBF_ValidFormatDate mDateValidator = new IBF_ValidFormatDate();
                        GregorianCalendar mStatusSubmitDate = mDateValidator.convertDataToGregorianDate(mStatusSubmitDateText);
                        GregorianCalendar mTodayDate = new GregorianCalendar();

                        // A submit date of today still counts as not expired only while the
                        // current time is before the parsed calendar's time; once past it, the "no
                        // longer accepted" wording is shown.
                        mSubmitDateExpired = mTodayDate.after(mStatusSubmitDate);
                    }
                    String mConfirmationMessage;
                    // An empty display date also selects the "no longer accepted" wording, so the
                    // second message is only built when a date exists to insert into it.
                    if (mSubmitDateExpired || mSubmitDateTextForDisplay.length() == 0)
                    {
                        mConfirmationMessage = "The source submission that the new submission will be " +
                                               "created from is based on an out-of-date template form. New submissions " +
                                               "created from this older template form will no longer be accepted. It is " +
                                               "recommended that you have the system generate the new submission from " +
                                               "the lastest template form currently available if you wish to submit it " +
                                               "in the future.\n\nUpgrade to the latest template while creating the new" +
                                               " submission? Otherwise, the original template form will be used.";
                    }
                    else
                    {
                        mConfirmationMessage = "The source submission that the new submission will be " +
                                               "created from is based on an out-of-date template form. New " +
                                               "submissions created from this older template form must be " +
                                               "submitted by: " + mSubmitDateTextForDisplay + ". It is recommended that " +
                                               "you have the system generate the new submission from the lastest " +
                                               "template form currently available if you wish to submit it in the " +
                                               "future.\n\nUpgrade to the latest template while creating the new " +
                                               "submission? Otherwise, the original template form will be used.";
                    }
                    String mWarningText = "If it appears as if the new submission is incomplete, it is most probably " +
                                          "due to adjustments made to the form over time. The system will attempt to " +
                                          "transfer all data from the older form to the current form.";
                    IBF_DialogMessage mDialog = new IBF_DialogMessage(this.getAppFrame(), IBF_DialogMessage.MESSAGE_CONFIRMATION_CANCEL,
                                                   mConfirmationMessage, mWarningText);
                    mDialog.showAppDialog();
                    // "ActionNo" keeps the current template, "ActionCancel" aborts the create, and
                    // any other action (the Yes path) leaves the upgraded template selected.
                    if (mDialog.getLastAction().equalsIgnoreCase("ActionNo"))
                    {
                        mSelectedTemplateItem = currentTemplateItem;
                    }
                    else if (mDialog.getLastAction().equalsIgnoreCase("ActionCancel"))
                    {
                        mProcessCreate = false;
                        // A cancel in the confirmation leaves mResult true, so the dialog still
                        // closes; the last action is set to "ActionCancel" so the caller can tell
                        // that no submission was created and newSubmissionItem stayed null.
                        this.setLastAction("ActionCancel");
                    }
                }
                if (mProcessCreate)
                {
                    // Extract the reference to the application properties
                    IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();

                    // Construct a new submission item instance and Store values to be used for the new submission
                    int mNewKey = this.submissionList.getNextKey();
                    newSubmissionItem = new IBF_SubmissionSummary(mNewKey);
                    newSubmissionItem.setTemplateFile(mSelectedTemplateItem.getTemplateFile());
                    newSubmissionItem.setTemplateName(mSelectedTemplateItem.getTemplateName());
                    newSubmissionItem.setTemplateVersion(mSelectedTemplateItem.getTemplateVersion());
                    newSubmissionItem.setTemplateDate(mSelectedTemplateItem.getTemplateDate());
                    newSubmissionItem.setReportType(mSelectedTemplateItem.getTemplateReportType());
                    newSubmissionItem.setAppVersionCreated(mAppProperties.getText("app_version"));
                    // Same trimmed text as mSubmissionName, which passed the empty and
                    // duplicate-name checks.
                    newSubmissionItem.setSubmissionName(this.panelName.getText().trim());
                    // The stored file name carries the ".xml" extension added above, not the raw
                    // text the user typed.
                    newSubmissionItem.setSubmissionFileName(mFileName);
                    newSubmissionItem.setSubmissionComment(panelComments.getMemo());

                    // Call the Submission Data Store to create and store the new submission XML file
                    IBF_SubmissionDataStore mSubmissionDataStore = new IBF_SubmissionDataStore();
                    // The XML file is written before the dialog hides, so the existence check
                    // above must run first or an existing file could be overwritten.
                    mSubmissionDataStore.createSubmissionData(newSubmissionItem);
                }

            }

        }

        return mResult;
    }

    /***********************************************************************/
    /**
     * Main panel holding the submission name, file name and comment entries
     */
    private class MainPanel extends IBF_Panel
    {
        public MainPanel()
        {
            // Get reference to the GUI properties instance
            IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

            // Set the border to indent from the edge of the dialog
            CompoundBorder mBorder = IBF_UtilGUI.IBF_CompoundEtchedBorder(mGUIProperties.getInsets("control_large"));
            this.setBorder(mBorder);

            // Panel 1: Selection header
            IBF_QuestionHeader mHeaderPanel = new IBF_QuestionHeader(SUBHEADER_TEXT, BorderFactory.createEtchedBorder(), false, true);
            // Allow for additional size to help keep question together on page
            //  and that it was spacious
            mHeaderPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_LARGE);

            // Define the hint text for the question
            mHeaderPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
            // Called from the constructor; these hint builders only append fixed text and read no
            // instance fields.
            mHeaderPanel.setHintText(getNameHint());

            // Panel 2: Submission Name Entry
            panelName = new IBF_QuestionTextField(CAPTION_NAME, BorderFactory.createEtchedBorder(), IBF_QuestionTextField.ALIGN_SIDE, 42, true);
            panelName.setRequired(true);
            IBF_QuestionIndent mIndentPanel = panelName.getQuestionIndentPanel();
            mIndentPanel.setIndentTypeImage(0, 1);
            IBF_TextFieldBasic mFieldName = panelName.getFieldText();
            // Both name and file fields cap input at 100 characters.
            mFieldName.setMaxLength(100);


            // Panel 3: File Name Entry
            panelFile = new IBF_QuestionTextField(CAPTION_FILE, BorderFactory.createEtchedBorder(), IBF_QuestionTextField.ALIGN_SIDE, 42, true);
            panelFile.setRequired(true);
            mIndentPanel = panelFile.getQuestionIndentPanel();
            mIndentPanel.setIndentTypeImage(0, 1);
            IBF_TextFieldBasic mFieldFile = panelFile.getFieldText();
            mFieldFile.setMaxLength(100);

            // Set the list of characters that are illegal and cannot be entered within this field
            String mCharList = ":#?<>|~*'\"/\\\\\u00e2\u20ac\u201c\u00e2\u20ac\u201d";
            mFieldFile.setIllegalCharList(mCharList);

            // Define a message to present to the user when an illegal character is entered
            String mMessage = new StringBuilder().append("An illegal character was entered. The ").
                                               append("following characters are not allowed: ").
                                               append("period, colon, question mark, pound, angled braces, bar, tilde, ").
                                               append("asterisk, single/double quotes, and forward/backward ").
                                               append("slashes").toString();
            mFieldFile.setIllegalCharListMessage(mMessage);
            // Define a regular expression validation process.
            // Legal characters allowed within ranges: A-Z, a-z, 0-9, parenthesies(), whitespace, underscore, period, and dash
            mFieldFile.setValidRegularExpression("^[A-Za-z0-9_.()\\s-]*$");
            mFieldFile.setInvalidRegularExpressionApproach(0);
            mMessage = new StringBuilder().append("File name contains illegal characters. The file name will ").
                                                append("need to be adjusted to conform with the submission ").
                                                append("file naming standards. Legal characters that can be ").
                                                append("included within a file name are as follow: English ").
                                                append("alphanumeric characters (i.e., A-Z, a-z, 0-9), underscores, ").
                                                append("dashes, parenthesis, and spaces.").toString();
            mFieldFile.setInvalidRegularExpressionMessage(mMessage);


            // Panel 4: Comments Entry
            panelComments = new IBF_QuestionTextArea(CAPTION_COMMENTS, BorderFactory.createEtchedBorder(),
                                                     false, false, true);
            // Allow for additional size to help keep question together on page
            //  and that it was spacious
            panelComments.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_MEDIUM);
            // Define the hint text for the question
            panelComments.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
            panelComments.setHintText(getCommentHint());
            IBF_TextArea mFieldComments = panelComments.getFieldMemo();
            // Comments are optional and limited to 1000 characters; an empty memo is stored as
            // given.
            mFieldComments.setMaxLength(1000);


            // Add to the panel and set the layout for the panel
            this.setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx      = 0;
            mConstraints.gridy      = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth  = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor     = GridBagConstraints.NORTHWEST;

            // Layout the question control panels
            // Panel 1: Header Panel
            mConstraints.fill      = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx   = 1.0;
            mConstraints.insets = new Insets(0, 0, 0, 0);
            this.add(mHeaderPanel,   mConstraints);

            // Panel 2: Descriptive Name Entry Panel
            mConstraints.insets = new Insets(-2, 0, 0, 0);
            this.add(panelName,   mConstraints);

            // Panel 3: File Name Entry Panel
            this.add(panelFile,   mConstraints);

            // Separate the panels visually
            mConstraints.insets = new Insets(0, 0, 0, 0);
            this.add(new IBF_QuestionDivider(),   mConstraints);

            // Panel 4: Comments Panel
            mConstraints.fill     = GridBagConstraints.BOTH;
            // Only the comments panel takes extra vertical space when the dialog grows.
            mConstraints.weighty  = 1.0;
            this.add(panelComments,   mConstraints);
        }

        /***********************************************************************/
        /**
         * Generate hint text for entering the submission name and file name.
         *
         */
        public String getNameHint()
        {
            // Inline style for the unordered list
            StringBuilder mContents = new StringBuilder();
            mContents.append("<HTML><head><style type=\"text/css\">ul.circle {list-style-type: circle}</style></head><BODY style=\"font-family: arial, helvetica, sans-serif\">");
            mContents.append("<h3>Submission Descriptive and File Names</h3>");
            mContents.append("<p>Enter submission details on the following items:</p>");
            mContents.append("<ul class=\"circle\"><li><b>Descriptive Name:</b> Provide a unique name that adequately identifies the submission. ");
            mContents.append("The descriptive name (required) is for the user's internal use and should be used ");
            mContents.append("to help distinguish one submission from another.</li>");
            mContents.append("<li><b>File Name:</b> Provide a unique file name for the submission. The file name");
            mContents.append(" (required) represents the name used to store the file within the file system and should");
            mContents.append(" support distinguishing one submission from another.</li></ul>");
            mContents.append("</body></html>");

            return mContents.toString();
        }

        /***********************************************************************/
        /**
         * Generate hint text for entering the submission notes, comments, etc.
         *
         */
        public String getCommentHint()
        {
            // Inline style for the unordered list
            StringBuilder mContents = new StringBuilder();
            mContents.append("<HTML><head><style type=\"text/css\">ul.circle {list-style-type: circle}</style></head><BODY style=\"font-family: arial, helvetica, sans-serif\">");
            mContents.append("<h3>Additional Comments about this Submission</h3>");
            mContents.append("<p>Provide comments that further describe the submission beyond the descriptive name. ");
            mContents.append("The comments (optional) are intended for the user's internal use.</p>");
            mContents.append("</body></html>");

            return mContents.toString();
        }
    }
}
