package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateItem;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionMessage;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatDate;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;

/**
 * Implements a confirm delete dialog for deleting a Template. Shows a warning, the details of the Template
 * Item in a panel, and asks the user to confirm the delete.
 * 
 *@see IBF_TemplateItem
 * 
 */

@SuppressWarnings("serial")
public class IBF_DialogTemplateDelete extends IBF_Dialog
{
    // --- Attribute definitions
    private IBF_TemplateItem templateItem;

    /**
     * Constructs dialog.
     * 
     *@param aAppFrame Parent frame.
     *@param aTemplateItem Template associated with this dialog.
     */
    public IBF_DialogTemplateDelete(IBF_Main aAppFrame, IBF_TemplateItem aTemplateItem)
    {
        // --- Initialze the application dialog
        super(aAppFrame, "Delete Template Dialog");

        // --- Set additional dialog attributes
        setCancelAction("ActionCancel");

        // --- Save the template item
        templateItem = aTemplateItem;
    }

    /**
     * Show the dialog.
     */
    public void showAppDialog()
    {
        // --- Get content pane
        Container mContentPane = getContentPane();
        mContentPane.setLayout(new GridBagLayout());
        GridBagConstraints mConstraints = new GridBagConstraints();

        // --- Add the work panel to the content pane
        mConstraints.gridx = 0;
        mConstraints.gridy = GridBagConstraints.RELATIVE;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.NORTHWEST;
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.weightx = 1.0D;
        mConstraints.insets = new Insets(10, 10, 0, 10);
        String mWarningLabel = "WARNING: Once a Template is deleted it is completely removed from the system."
                + " Therefore, verify the Template data below to ensure the correct Template is selected, before proceeding.";
        IBF_QuestionMessage mWarningPanel = new IBF_QuestionMessage(IBF_UtilGUI.MESSAGE_WARNING, mWarningLabel,
                BorderFactory.createEtchedBorder());
        IBF_TextArea mTextArea = mWarningPanel.getQuestionTextArea();
        // The warning text area is fixed at 50 columns and its preferred size is made its size and
        // minimum, so the text wraps to a stable height before pack.
        mTextArea.setColumns(50);
        mTextArea.setSize(mTextArea.getPreferredSize());
        mTextArea.setMinimumSize(mTextArea.getPreferredSize());
        // The panel's minimum is taken from its preferred size after the text area is sized, so
        // GridBagLayout does not squeeze the warning.
        mWarningPanel.setMinimumSize(mWarningPanel.getPreferredSize());
        mContentPane.add(mWarningPanel, mConstraints);
        mConstraints.insets = new Insets(10, 10, 0, 10);
        String mDeleteLabel = "Delete the following Template?";
        IBF_QuestionText deleteLabelPanel = new IBF_QuestionText(mDeleteLabel, BorderFactory.createEtchedBorder());
        mContentPane.add(deleteLabelPanel, mConstraints);
        // The -1 top inset makes the template details panel touch the question label so their
        // borders meet.
        mConstraints.insets = new Insets(-1, 10, 0, 10);
        TemplatePanel mDataPanel = new TemplatePanel(templateItem);
        mContentPane.add(mDataPanel, mConstraints);
        
        // --- Add the standard button panel
        mConstraints.insets = new Insets(0, 10, 0, 10);
        buildButtonPanel(24);
        mContentPane.add(getButtonPanel(), mConstraints);

        // --- Set additional dialog attributes
        setResizable(false);
        // --- Size, center, and show the dialog
        pack();
        IBF_UtilGUI.centerContainerToScreen(this);
        setVisible(true);
    }

    /**
     * Process the action event. This method is called with custom and default actions.
     * 
     *@param aActionID Action identifier.
     *@param aEvent Action event.
     *@return Was the action processed?
     */
    public boolean processAppDialogAction(String aActionID, ActionEvent aEvent)
    {
        // --- Process the default actions
        boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);

        // --- Process the dialog specific events
        if (!mActionFound)
        {
            // --- Process the OK action
            if (aActionID.equalsIgnoreCase("ActionOK"))
            {
                String mDeleteMessage = "Delete Template '" + templateItem.getTemplateName() + "'\n\n"
                        + "Are you sure?\n";
                // A second confirmation is shown; only a Yes answer closes the dialog.
                IBF_DialogMessage mDialog = new IBF_DialogMessage(getAppFrame(), IBF_DialogMessage.MESSAGE_CONFIRMATION,
                        mDeleteMessage);
                mDialog.showAppDialog();
                // On any answer other than Yes the action stays unhandled and the dialog stays
                // open, so the caller sees nothing until the user confirms or cancels.
                if (mDialog.getLastAction().equalsIgnoreCase("ActionYes"))
                {
                    // Close the dialog
                    setVisible(false);
                    mActionFound = true;
                }
            }
            // --- Process the Cancel and Close actions.
            else if (aActionID.equalsIgnoreCase("ActionCancel") || aActionID.equalsIgnoreCase("ActionClose"))
            {
                // Close the dialog
                setVisible(false);
                mActionFound = true;
            }
        }
        return mActionFound;
    }

    // ****************************************************************************************
    // * Create a JPanel based on the supplied Template object
    // ****************************************************************************************
    public class TemplatePanel extends JPanel
    {
        public static final boolean SHOW_TIME = true;

        public TemplatePanel(IBF_TemplateItem aTemplateItem)
        {
            super(new BorderLayout());
            // --- Get properties object
            IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
            IBF_ValidFormatDate mDateFormatter = new IBF_ValidFormatDate(0);

            // --- Create border for panel
            CompoundBorder mBorder = IBF_UtilGUI.IBF_CompoundEtchedBorder(GUIProperties.getInsets("view_text"));

            // --- Create display panel applying background and border to the panel
            setBorder(mBorder);
            setBackground(Color.white);
            JPanel mPanel = new JPanel(new GridBagLayout());
            mPanel.setBackground(Color.white);
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = 0;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.insets = new Insets(0, 0, 0, 5);
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 0.0D;

            // --- Create and add the template labels to the display panel
            mConstraints.gridx = 0;
            // Labels go down column 0 in rows 0 to 3 via RELATIVE; the values are then added in
            // column 1 in the same order, so the two add sequences must stay aligned.
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mPanel.add(new JLabel("Template Name: "), mConstraints);
            mPanel.add(new JLabel("Version: "), mConstraints);
            mPanel.add(new JLabel("Date: "), mConstraints);
            mPanel.add(new JLabel("File: "), mConstraints);

            // --- Create the template value fields
            JLabel mTemplateName = new JLabel(aTemplateItem.getTemplateName());
            Font mFont = mTemplateName.getFont();
            // Values use a plain font at the label's size so they differ from the labels only in
            // style.
            Font mValueFont = new Font("SanSerif", Font.PLAIN, mFont.getSize());
            mTemplateName.setFont(mValueFont);
            JLabel mTemplateVersion = new JLabel(aTemplateItem.getTemplateVersion());
            mTemplateVersion.setFont(mValueFont);
            // The stored template date is converted to a date and reformatted for display; both
            // calls use this formatter created with mode 0.
            JLabel mTemplateDate = new JLabel(mDateFormatter.formatDate(mDateFormatter.convertDataToDate(aTemplateItem
                    .getTemplateDate()), 1));
            mTemplateDate.setFont(mValueFont);
            JLabel mTemplateFile = new JLabel(aTemplateItem.getTemplateFile());
            mTemplateFile.setFont(mValueFont);

            // --- Add the template value fields to the display panel
            mConstraints.weightx = 1.0D;
            mConstraints.gridx = 1;
            mPanel.add(mTemplateName, mConstraints);
            mPanel.add(mTemplateVersion, mConstraints);
            mPanel.add(mTemplateDate, mConstraints);
            mPanel.add(mTemplateFile, mConstraints);

            // --- Add the populated display panel to the parent panel
            add(mPanel, BorderLayout.CENTER);
        }
    }
}
