package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_DataEntryHandler;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_SubmissionList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_SubmissionSummary;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextArea;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class is a creation/edit dialog for a submission's properties.
 */
public class IBF_DialogSubmissionProperties extends IBF_Dialog
{
    // Constants for this application dialog.
    public static final String DIALOG_TITLE = "Submission Report Properties Dialog";

    /**
     * These action IDs are matched ignoring case in processAppDialogAction.
     */
    public static final String ACTION_PREVIOUSTAB = "ActionPreviousTab";
    public static final String ACTION_NEXTTAB     = "ActionNextTab";

    public static final String CAPTION_PREVIOUSTAB = "Previous";
    public static final String CAPTION_NEXTTAB     = "Next";

    // Display controls
    private DialogTabbedPane tabbedPane;

    private IBF_Button previousTabButton;
    private IBF_Button nextTabButton;

    private TabGeneralPanel tabGeneralPanel;
    private IBF_QuestionTextField panelName;
    private IBF_TextFieldBasic fieldName;
    private IBF_QuestionTextField panelExternalIdentifier;
    private IBF_QuestionTextArea panelComments;

    private TabAddInfoPanel tabAddInfoPanel;
    private IBF_QuestionTextField panelFile;
    private IBF_QuestionTextField panelModified;
    private IBF_QuestionTextField panelPackaged;
    private IBF_QuestionTextField panelTemplateName;
    private IBF_QuestionTextField panelTemplateVersion;
    private IBF_QuestionTextField panelAppCreatedVersion;
    private IBF_QuestionTextField panelAppUpdatedVersion;

    // Class variables.
    private IBF_SubmissionList submissionList;
    /**
     * This is the submission item being edited. It is changed in place only when OK passes
     * validation.
     */
    private IBF_SubmissionSummary submissionItem;

    /**
     * This constructor is used to create a submission report property dialog
     * box.
     * @param aAppFrame references the application frame
     * @param aSubmissionList references the submission list that has
     *          information on how to validate the changes.
     * @param aSubmissionItem references the existing submission data.
     */
    public IBF_DialogSubmissionProperties(IBF_Main aAppFrame,
        IBF_SubmissionList aSubmissionList, IBF_SubmissionSummary aSubmissionItem)
    {
        super(aAppFrame, DIALOG_TITLE);

        submissionList = aSubmissionList;
        submissionItem = aSubmissionItem;

        // The tabbed pane constructor builds both tab panels, and those panels assign panelName,
        // fieldName and the other outer fields. It must run before the load steps below, or those
        // fields are still null.
        tabbedPane = new DialogTabbedPane();
        tabbedPane.addChangeListener(new TabChangedListener());
        // A zero minimum size lets the grid bag layout shrink the tabs when the dialog is resized
        // smaller than the packed size.
        tabbedPane.setMinimumSize(new Dimension(0, 0));

        // Load the display controls.
        panelName.setText(submissionItem.getSubmissionName());
        panelExternalIdentifier.setText(submissionItem.getReportAssignedID());
        panelComments.setMemo(submissionItem.getSubmissionComment());

        panelFile.setText(submissionItem.getSubmissionFileName());
        panelModified.setText(formatText(
            submissionItem.getModifiedDateForDisplay()));
        panelPackaged.setText(formatText(
            submissionItem.getPackagedDateForDisplay()));

        panelTemplateName.setText(formatText(submissionItem.getTemplateName()));
        panelTemplateVersion.setText(formatText(
            submissionItem.getTemplateVersion()));
        panelAppCreatedVersion.setText(formatText(
            submissionItem.getAppVersionCreated()));
        panelAppUpdatedVersion.setText(formatText(
            submissionItem.getAppVersionUpdated()));

        // Set the escape key invoked action.
        setCancelAction("ActionClose");
    }

    /**
     * This method shows the dialog box on the screen.
     */
    public void showAppDialog()
    {
        Container mContentPane = getContentPane();
        mContentPane.setLayout(new GridBagLayout());

        GridBagConstraints mConstraints = new GridBagConstraints();
        mConstraints.gridx      = 0;
        mConstraints.gridy      = GridBagConstraints.RELATIVE;
        mConstraints.gridwidth  = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor     = GridBagConstraints.NORTHWEST;
        mConstraints.fill       = GridBagConstraints.BOTH;
        mConstraints.weightx    = 1.0;
        mConstraints.weighty    = 1.0;
        mConstraints.insets     = new Insets(10, 10, 0, 10);

        // The tabs take all extra width and height (weight 1.0, fill BOTH). The button row below
        // is given no vertical weight, so it keeps its height.
        mContentPane.add(tabbedPane, mConstraints);

        // Build the button panel
        mConstraints.weighty = 0.0;
        mConstraints.fill    = GridBagConstraints.HORIZONTAL;
        mConstraints.insets  = new Insets(0, 10, 0, 10);

        // The button panel must be filled before it is added, so its preferred and minimum sizes
        // are already set when the layout uses them.
        buildStartupButtonPanel();
        mContentPane.add(getButtonPanel(), mConstraints);

        // Before leaving, set the tab movement buttons and the initial
        // component.
        setStatusTabMovementComponents();
        // fieldName is set while the General tab is built, so it exists by this point and receives
        // focus when the dialog opens.
        setInitialComponent(fieldName);

        // Packing first gives the natural size, which then becomes the smallest size the user can
        // resize to.
        pack();

        // Store the minimum dialog size
        setMinimumDialogSize(getSize());

        setResizable(true);
        IBF_UtilGUI.centerContainerToScreen(this);
        setVisible(true);
    }

    /**
     * This method builds the dialog's button panel.
     */
    protected void buildStartupButtonPanel()
    {
        IBF_Panel mButtonPanel = getButtonPanel();
        IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();

        int mButtonSpacing     = GUIProperties.getInt("button_spacing");
        int mButtonPanelHeight = GUIProperties.getInt("button_panel_height");

        // Create the previous and next tab buttons and add them to the panel
        IBF_DialogAction mAction = new IBF_DialogAction(
            CAPTION_PREVIOUSTAB, ACTION_PREVIOUSTAB);

        previousTabButton = new IBF_Button(mAction);
        previousTabButton.setMnemonic('P');
        mButtonPanel.add(previousTabButton);
        mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));

        mAction = new IBF_DialogAction(
            CAPTION_NEXTTAB, ACTION_NEXTTAB);

        nextTabButton = new IBF_Button(mAction);
        nextTabButton.setMnemonic('N');
        mButtonPanel.add(nextTabButton);

        // The glue takes up the free width, pushing OK and Cancel to the right while Previous and
        // Next stay on the left.
        mButtonPanel.add(Box.createGlue());
        addOKButton();

        mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
        addCancelButton();

        // The one-pixel strut keeps a small gap after the last button at the right edge.
        mButtonPanel.add(Box.createHorizontalStrut(1));

        // The zero preferred width lets the layout choose the width. The height is fixed from the
        // GUI properties, and the minimum size repeats it so the panel never gets shorter.
        mButtonPanel.setPreferredSize(new Dimension(0, mButtonPanelHeight));
        mButtonPanel.setMinimumSize(mButtonPanel.getPreferredSize());
    }

    /**
     * This method formats the text so that it will show something.
     * @param aText references the text to be formatted.
     * @return A String object is returned that contains the formatted text.
     */
    protected String formatText(String aText)
    {
        // An empty value is shown as "Unknown" so a read-only field never appears blank.
        if (aText.length() == 0)
            return("Unknown");

        return(aText);
    }

    /**
     * This method will set the buttons defined in the tab movement panel
     * to either enabled or disabled depending upon the tab index location.
     */
    protected void setStatusTabMovementComponents()
    {
        // The Previous button is enabled unless the first tab is shown, and Next is enabled unless
        // the last tab is shown. With the two tabs here, index 0 enables only Next and index 1
        // enables only Previous.
        previousTabButton.setEnabled(tabbedPane.getSelectedIndex() != 0);
        nextTabButton.setEnabled(tabbedPane.getSelectedIndex() !=
            tabbedPane.getTabCount() - 1);
    }

    /**
     * This implementation gives the superclass the first chance to process
     * the action.
     * @param aActionID references the string that identifies the action.
     * @param aEvent references the ActionEvent that caused the process to be
     *          initiated. This value can be null.
     * @return true is returned if the process performed an action on the
     *          event.
     */
    protected boolean processAppDialogAction(String aActionID,
        ActionEvent aEvent)
    {
        // The superclass handles the action first. The local handlers below run only for IDs it
        // did not claim.
        boolean mActionFound = super.processAppDialogAction(
            aActionID, aEvent);

        if (!mActionFound)
        {
            // Choose the desired action.
            if (aActionID.equalsIgnoreCase(ACTION_PREVIOUSTAB))
            {
                previousTab();
                mActionFound = true;
            }
            else if (aActionID.equalsIgnoreCase(ACTION_NEXTTAB))
            {
                nextTab();
                mActionFound = true;
            }
            else if (aActionID.equalsIgnoreCase("ActionOK"))
            {
                boolean mDataValid  = true;
                // The name is trimmed before every check. A name of only spaces counts as empty,
                // and a name that only differs by edge spaces from the current one skips the
                // uniqueness lookup.
                String mNewName     = panelName.getText().trim();
                String mMessage     = "Invalid submission name";
                String mDetails     = null;

                // Name is required.  We check that here and that this name
                // is not a duplicate of an existing submission's name.
                if (mNewName.length() == 0)
                {
                    mDataValid = false;
                    mDetails   = "A submission must have a name. Please " +
                        "provide a unique submission name.";
                    fieldName.requestFocusInWindow();
                    IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
                }
                else if (!mNewName.equals(submissionItem.getSubmissionName()))
                {
                    // Make sure this name is unique except for this
                    // existing submission record.
                    IBF_SubmissionSummary mMatchingExistingItem =
                        (IBF_SubmissionSummary)submissionList.getItemByUniqueText(
                            mNewName);

                    // A null result means no listed submission uses the new name, so the name is
                    // accepted.
                    if (mMatchingExistingItem != null)
                    {
                        // Finding a matching name is not a conflict when the match has the same
                        // submission file name, compared ignoring case, because that record is
                        // taken to be this same submission. Only a different file name blocks the
                        // save.
                        if (!mMatchingExistingItem.getSubmissionFileName().equalsIgnoreCase(
                                submissionItem.getSubmissionFileName()))
                        {
                            mDataValid = false;
                            mDetails   = "The name entered '" + mNewName +
                                "' is a duplicate of " +
                                "another submission name." +
                                " Please provide a unique submission name.";
                            fieldName.requestFocusInWindow();
                            IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
                        }
                    }
                }

                // When validation fails, nothing is written, the dialog stays open and the action
                // is reported as not handled.
                if (mDataValid)
                {
                    // Save the data to the submission.
                    submissionItem.setSubmissionName(panelName.getText().trim());
                    // All three values are trimmed again on save, so the stored text never carries
                    // leading or trailing spaces.
                    submissionItem.setReportAssignedID(
                        panelExternalIdentifier.getText().trim());
                    submissionItem.setSubmissionComment(
                        panelComments.getMemo().trim());

                    // Close the dialog.
                    mActionFound = true;

                    // The dialog is hidden only after the new values are copied into the
                    // submission item, so callers see the update once it closes.
                    setVisible(false);
                }
            }
            else if ((aActionID.equalsIgnoreCase("ActionCancel")) ||
                     (aActionID.equalsIgnoreCase("ActionClose")))
            {
                // Close the dialog.
                setVisible(false);
                // Cancel and close only hide the dialog. Edits in the fields are never written
                // back to the submission item.
                mActionFound = true;
            }
        }

        return(mActionFound);
    }

    /**
     * This method shows the previous tab.
     */
    private void previousTab()
    {
        // There is no bounds check here. A negative index is never reached only because Previous
        // is disabled on the first tab.
        tabbedPane.setSelectedIndex(tabbedPane.getSelectedIndex() - 1);
        setStatusTabMovementComponents();
    }

    /**
     * This method shows the next tab.
     */
    private void nextTab()
    {
        // As with previousTab, this only stays within the tab count because Next is disabled on
        // the last tab.
        tabbedPane.setSelectedIndex(tabbedPane.getSelectedIndex() + 1);
        setStatusTabMovementComponents();
    }

    /**
     * This class defines a tabbed pane for our control panel display.
     */
    private class DialogTabbedPane extends JTabbedPane
    {
        // Class constants
        public static final String TAB_GENERAL = "General";
        public static final String TAB_ADDINFO = "Additional Information";

        /**
         * This constructor creates all of the panels that will be used to
         * edit data for the submission report.
         */
        public DialogTabbedPane()
        {
            // The new panel is stored in an outer field before addTab, so the dialog can reach the
            // panel and its controls.
            tabGeneralPanel = new TabGeneralPanel();
            addTab(TAB_GENERAL, tabGeneralPanel);

            tabAddInfoPanel = new TabAddInfoPanel();
            addTab(TAB_ADDINFO, tabAddInfoPanel);
        }
    }

    /**
     * This class is a change listener for the tab pane.
     */
    private class TabChangedListener implements ChangeListener
    {
        /**
         * This method will get called when the tab is changed.
         * @param aEvent references the ChangeEvent
         */
        public void stateChanged(ChangeEvent aEvent)
        {
            // The buttons are refreshed on every selection change, including clicks on the tab
            // headers, so their state always follows the selected tab.
            setStatusTabMovementComponents();
        }
    }

    /**
     * This class defines a general information panel for a submission's
     * properties.
     */
    private class TabGeneralPanel extends IBF_Panel
    {
        // Field labels.
        public static final String NAME_LABEL                = "Descriptive Name";
        public static final String EXTERNAL_IDENTIFIER_LABEL = "External Identifier";
        public static final String COMMENT_LABEL             = "Comments";

        /**
         * This constructor creates the panel and adds the controls to the user
         * interface.
         */
        public TabGeneralPanel()
        {
            // Create the user interface components for the general information.
            panelName = new IBF_QuestionTextField(NAME_LABEL,
                BorderFactory.createEtchedBorder(),
                IBF_QuestionTextField.ALIGN_SIDE, 35);
                panelName.setRequired(true);
                IBF_UtilGUI.setComponentTextWidth(panelName, 50);
                fieldName = panelName.getFieldText();
                // Names longer than 100 characters are refused by the field itself, so the OK
                // check only has to test for empty and duplicate names.
                fieldName.setMaxLength(100);

            //------------------------------------------------------------------
            panelExternalIdentifier = new IBF_QuestionTextField(
                EXTERNAL_IDENTIFIER_LABEL, BorderFactory.createEtchedBorder(),
                IBF_QuestionTextField.ALIGN_SIDE, 35);
                IBF_UtilGUI.setComponentTextWidth(panelExternalIdentifier, 50);
                IBF_TextFieldBasic mFieldExternalIdentifier = panelExternalIdentifier.
                    getFieldText();
                // The external identifier is limited to 20 characters.
                mFieldExternalIdentifier.setMaxLength(20);

            //------------------------------------------------------------------
            panelComments = new IBF_QuestionTextArea(
                COMMENT_LABEL, BorderFactory.createEtchedBorder());
                IBF_TextArea mTextArea = panelComments.getFieldMemo();
                // Comments are limited to 2000 characters. The ten rows set the preferred height
                // of the comment area.
                mTextArea.setMaxLength(2000);
                mTextArea.setRows(10);

            // Lay out the panel and create the constraints.
            setLayout(new GridBagLayout());

            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx      = 0;
            mConstraints.gridy      = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth  = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor     = GridBagConstraints.NORTHWEST;
            mConstraints.fill       = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx    = 1.0;
            mConstraints.insets     = new Insets(10, 10, 0, 10);
            add(panelName, mConstraints);

            // The negative top inset pulls this row up 2 pixels, tightening the gap under the
            // etched border of the row above.
            mConstraints.insets = new Insets(-2, 10, 0, 10);
            add(panelExternalIdentifier, mConstraints);

            mConstraints.insets     = new Insets(0, 10, 0, 10);
            add(new IBF_QuestionDivider(), mConstraints);

            // Only the comment area gets vertical weight and fills both ways, so it takes any
            // extra height when the dialog grows.
            mConstraints.fill       = GridBagConstraints.BOTH;
            mConstraints.weighty    = 1.0;
            mConstraints.insets = new Insets(0, 10, 10, 10);
            add(panelComments, mConstraints);
        }
    }

    /**
     * This class defines a panel of additional information for a submission's
     * properties.
     */
    private class TabAddInfoPanel extends IBF_Panel
    {
        // Field labels.
        public static final String FILE_LABEL             = "File Name";
        public static final String MODIFIED_LABEL         = "Last Modified Date";
        public static final String PACKAGED_LABEL         = "Packaged on Date";
        public static final String REPORT_TYPE_LABEL      = "Report Type";
        public static final String TEMPLATE_NAME_LABEL    = "Template Name";
        public static final String TEMPLATE_VERSION_LABEL = "Template Version";
        public static final String CREATED_VERSION_LABEL  = "Application Version when Created";
        public static final String UPDATED_VERSION_LABEL  = "Application Version when Last Updated";

        /**
         * This constructor creates the panel and adds the controls to the user
         * interface.
         */
        public TabAddInfoPanel()
        {
            // Create the read-only user interface components for the
            // additional information.
            panelFile = new IBF_QuestionTextField(
                FILE_LABEL, BorderFactory.createEtchedBorder(),
                IBF_QuestionTextField.ALIGN_SIDE, 25);
                IBF_UtilGUI.setComponentTextWidth(panelFile, 50);
                IBF_TextFieldBasic mFieldFile = panelFile.getFieldText();
                mFieldFile.setDisplayMode(IBF_DataEntryHandler.READ_ONLY_MODE);

            //------------------------------------------------------------------
            panelModified = new IBF_QuestionTextField(
                MODIFIED_LABEL, BorderFactory.createEtchedBorder(),
                IBF_QuestionTextField.ALIGN_SIDE, 25);
                IBF_UtilGUI.setComponentTextWidth(panelModified, 50);
                IBF_TextFieldBasic mFieldModified = panelModified.getFieldText();
                mFieldModified.setDisplayMode(IBF_DataEntryHandler.READ_ONLY_MODE);

            //------------------------------------------------------------------
            panelPackaged = new IBF_QuestionTextField(
                PACKAGED_LABEL, BorderFactory.createEtchedBorder(),
                IBF_QuestionTextField.ALIGN_SIDE, 25);
                IBF_UtilGUI.setComponentTextWidth(panelPackaged, 50);
                IBF_TextFieldBasic mFieldPackaged = panelPackaged.getFieldText();
                mFieldPackaged.setDisplayMode(IBF_DataEntryHandler.READ_ONLY_MODE);

            //------------------------------------------------------------------
            panelTemplateName = new IBF_QuestionTextField(
                TEMPLATE_NAME_LABEL, BorderFactory.createEtchedBorder(),
                IBF_QuestionTextField.ALIGN_SIDE, 25);
                IBF_UtilGUI.setComponentTextWidth(panelTemplateName, 50);
                IBF_TextFieldBasic mFieldTemplateName = panelTemplateName.getFieldText();
                mFieldTemplateName.setDisplayMode(IBF_DataEntryHandler.READ_ONLY_MODE);

            //------------------------------------------------------------------
            panelTemplateVersion = new IBF_QuestionTextField(
                TEMPLATE_VERSION_LABEL, BorderFactory.createEtchedBorder(),
                IBF_QuestionTextField.ALIGN_SIDE, 25);
                IBF_UtilGUI.setComponentTextWidth(panelTemplateVersion, 50);
                IBF_TextFieldBasic mFieldTemplateVersion = panelTemplateVersion.getFieldText();
                mFieldTemplateVersion.setDisplayMode(IBF_DataEntryHandler.READ_ONLY_MODE);

            //------------------------------------------------------------------
            panelAppCreatedVersion = new IBF_QuestionTextField(
                CREATED_VERSION_LABEL, BorderFactory.createEtchedBorder(),
                IBF_QuestionTextField.ALIGN_SIDE, 25);
                IBF_UtilGUI.setComponentTextWidth(panelAppCreatedVersion, 50);
                IBF_TextFieldBasic mFieldAppCreatedVersion = panelAppCreatedVersion.getFieldText();
                mFieldAppCreatedVersion.setDisplayMode(IBF_DataEntryHandler.READ_ONLY_MODE);

            //------------------------------------------------------------------
            panelAppUpdatedVersion = new IBF_QuestionTextField(
                UPDATED_VERSION_LABEL, BorderFactory.createEtchedBorder(),
                IBF_QuestionTextField.ALIGN_SIDE, 25);
                IBF_UtilGUI.setComponentTextWidth(panelAppUpdatedVersion, 50);
                IBF_TextFieldBasic mFieldAppUpdatedVersion = panelAppUpdatedVersion.getFieldText();
                mFieldAppUpdatedVersion.setDisplayMode(IBF_DataEntryHandler.READ_ONLY_MODE);

            // Lay out the panel
            setLayout(new GridBagLayout());

            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx      = 0;
            mConstraints.gridy      = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth  = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor     = GridBagConstraints.NORTHWEST;
            mConstraints.fill       = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx    = 1.0;

            mConstraints.insets     = new Insets(10, 10, 0, 10);
            add(panelFile, mConstraints);

            // Every remaining row uses the same -2 top inset so the read-only fields stack tightly
            // below the first one.
            mConstraints.insets  = new Insets(-2, 10, 0, 10);
            add(panelModified, mConstraints);
            add(panelPackaged, mConstraints);

            add(panelTemplateName, mConstraints);
            add(panelTemplateVersion, mConstraints);

            add(panelAppCreatedVersion, mConstraints);
            add(panelAppUpdatedVersion, mConstraints);

            // The fill panel takes up the leftover height, keeping the fixed-height fields packed
            // at the top of the tab.
            add(IBF_UtilGUI.getGridBagFillPanel(mConstraints, 10), mConstraints);
        }
    }
}
