/*
 * Shows a dialog for adding or editing one external process item: a required name field and a
 * configuration text editor, both filled from the item passed in. The constructor prepares the two
 * input panels. showAppDialog stacks a title panel, a main panel holding those inputs and an
 * OK/Cancel row, then sizes, centres and shows the dialog. On OK, processAppDialogAction runs
 * validateDataEntry against the shared manager instance, records in changeStatus whether anything
 * differs, writes the values back into that same item object and hides the dialog. Cancel and
 * Close only hide it.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ExtProcItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ExtProcManager;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelEditXMLStructure;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilHTML;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;

public class IBF_DialogExtProcItem extends IBF_Dialog
{
    /**
     * Only these two values set a title; any other mode keeps the empty title, gets the add
     * header, an unheaded hint and the add-mode duplicate rule.
     */
    public static final int DIALOG_MODE_ADD = 0;
    public static final int DIALOG_MODE_EDIT = 1;

    private static final String DIALOG_TITLE_ADD = "External Process Add Dialog";
    private static final String HEADER_TITLE_ADD = "External Process Manager - Add External Process";
    private static final String DIALOG_TITLE_EDIT = "External Process Edit Dialog";
    private static final String HEADER_TITLE_EDIT = "External Process Manager - Edit External Process";
    private static final String HEADER_ENTRY = "Specify the External Process Name and Configuration";

    private static final String CAPTION_NAME = "External Process Name";
    private static final String CAPTION_DESC = "External Process Configuration";

    // Layout Definitions
    private static final int DATA_ENTRY_FIELD_WIDTH = 45;
    /**
     * Passed to setComponentTextWidth for the configuration editor, while DATA_ENTRY_FIELD_WIDTH
     * sizes the name field.
     */
    private static final int DATA_ENTRY_DESC_WIDTH = 60;

    /**
     * Stays false until an OK passes validation; it is then true when the name or the
     * configuration differs from the item's stored values, ignoring case.
     */
    private boolean changeStatus;
    private IBF_ExtProcManager extProcManager;
    private int dialogMode;
    /**
     * The constructor reads this item at once, so it must not be null; accepted edits are written
     * into this object rather than a copy.
     */
    private IBF_ExtProcItem extProcItem;

    private IBF_QuestionTextField panelExtProcName;
    private IBF_PanelEditXMLStructure panelExtProcConfig;

    /**
     * Supplies the button spacing, button panel height, title colours and border insets used
     * below.
     */
    protected IBF_UtilProperties guiProperties = IBF_Util.getGUIProperties();
    protected IBF_Button buttonDone;

    public IBF_DialogExtProcItem(IBF_Main aAppFrame, int aDialogMode, IBF_ExtProcItem aExtProcItem)
    {
        // Passed an empty title, which is then replaced according to the mode.
        super(aAppFrame, "");

        this.dialogMode = aDialogMode;
        if (dialogMode == DIALOG_MODE_ADD)
        {
            setTitle(DIALOG_TITLE_ADD);
        }
        else if (dialogMode == DIALOG_MODE_EDIT)
        {
            setTitle(DIALOG_TITLE_EDIT);
        }

        extProcItem = aExtProcItem;
        extProcManager = IBF_ExtProcManager.getInstance();

        // setup compoment panels and attach what is needed
        panelExtProcName = new IBF_QuestionTextField(CAPTION_NAME, BorderFactory.createEtchedBorder(),
                IBF_QuestionTextField.ALIGN_SIDE,
                DATA_ENTRY_FIELD_WIDTH);
        panelExtProcName.setRequired(true);
        IBF_TextFieldBasic mFieldRuleName = panelExtProcName.getFieldText();
        // Caps the name at 150 characters.
        mFieldRuleName.setMaxLength(150);
        // Both modes prefill from the item, so in add mode the fields show whatever the passed
        // item already holds.
        panelExtProcName.setText(extProcItem.getExtProcItemName());

        panelExtProcConfig = new IBF_PanelEditXMLStructure(CAPTION_DESC, BorderFactory.createEtchedBorder());
        panelExtProcConfig.setMemo(extProcItem.getExtProcItemConfig());
        IBF_UtilGUI.setComponentTextWidth(panelExtProcConfig, DATA_ENTRY_DESC_WIDTH);
        IBF_UtilGUI.setComponentTextHeight(panelExtProcConfig, 18);

        // These IDs are the strings processAppDialogAction compares against, ignoring case.
        setDefaultAction("ActionOK");
        setCancelAction("ActionCancel");
    }

    public void showAppDialog()
    {
        TitlePanel mTitlePanel;

        if (dialogMode == DIALOG_MODE_EDIT)
        {
            mTitlePanel = new TitlePanel(HEADER_TITLE_EDIT);
        }
        else
        {
            mTitlePanel = new TitlePanel(HEADER_TITLE_ADD);
        }

        MainPanel mMainPanel = new MainPanel();
        java.awt.Container mContentPane = getContentPane();

        // Define the Main Frame's layout manager & size
        mContentPane.setLayout(new GridBagLayout());
        GridBagConstraints mConstraints = new GridBagConstraints();

        // Add the title panel to the Frame
        mConstraints.gridx = 0;
        // RELATIVE places each added component in the row below the previous one, giving a single
        // column of title, main panel and buttons.
        mConstraints.gridy = GridBagConstraints.RELATIVE;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.NORTHWEST;
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.weightx = 1.0;
        mConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
        mContentPane.add(mTitlePanel, mConstraints);

        // Add the main panel to the Frame
        mConstraints.fill = GridBagConstraints.BOTH;
        mConstraints.weighty = 1.0;
        // The -2 top inset pulls the main panel up so its border overlaps the title panel's by two
        // pixels.
        mConstraints.insets = new java.awt.Insets(-2, 0, 0, 0);
        mContentPane.add(mMainPanel, mConstraints);

        // Add the button panel to the Frame
        mConstraints.weighty = 0.0;
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.insets = new java.awt.Insets(0, 10, 0, 10);
        buildStartupButtonPanel();
        mContentPane.add(getButtonPanel(), mConstraints);

        // pack must run before getSize so the minimum size reflects the laid-out preferred size.
        pack();

        // Save the current size as the minimum allowable size and make the frame resizable.
        setMinimumDialogSize(getSize());
        setResizable(true);

        IBF_UtilGUI.centerContainerToScreen(this);
        setVisible(true);
    }

    // retrieve the change status of the dialog
    public boolean getChangeStatus()
    {
        return changeStatus;
    }

    /**
     * Builds a right-aligned row: glue pushes the OK and Cancel buttons to the right, a
     * configurable strut separates them and a 1-pixel strut ends the row.
     */
    protected void buildStartupButtonPanel()
    {
        IBF_Panel mButtonPanel = getButtonPanel();

        int mButtonSpacing = guiProperties.getInt("button_spacing");
        int mButtonPanelHeight = guiProperties.getInt("button_panel_height");

        mButtonPanel.add(Box.createGlue());

        addOKButton();
        mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
        addCancelButton();
        mButtonPanel.add(Box.createHorizontalStrut(1));

        // A preferred width of 0 lets the HORIZONTAL fill decide the width, while the height comes
        // from the properties.
        mButtonPanel.setPreferredSize(new Dimension(0, mButtonPanelHeight));
        mButtonPanel.setMinimumSize(mButtonPanel.getPreferredSize());
    }

    // *********************************************************************
    //
    //  Private Section
    //
    // *********************************************************************

    protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent)
    {
        // The superclass gets the first chance; local IDs are handled only when it reports the
        // action as unhandled.
        boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);

        // Try and process any local actions
        if (!mActionFound)
        {
            if (aActionID.equalsIgnoreCase("ActionOK"))
            {
                // When validation fails, mActionFound stays false and the dialog stays open for
                // correction.
                if (validateDataEntry() == true)
                {
                    changeStatus = !(extProcItem.getExtProcItemName().equalsIgnoreCase(panelExtProcName.getText())
                            && extProcItem.getExtProcItemConfig().equalsIgnoreCase(panelExtProcConfig.getMemo()));

                    // The name is stored trimmed; the configuration is stored exactly as the
                    // editor returns it.
                    extProcItem.setExtProcItemName(panelExtProcName.getText().trim());
                    extProcItem.setExtProcItemConfig(panelExtProcConfig.getMemo());
                    setVisible(false);
                    mActionFound = true;
                }
            }
            else if (aActionID.equalsIgnoreCase("ActionCancel") ||
                    aActionID.equalsIgnoreCase("ActionClose"))
            {
                setVisible(false);
                mActionFound = true;
            }
        }

        return mActionFound;
    }

    /**
     * Builds the HTML help text for the header panel's hint: the shared style text, then a heading
     * and paragraph chosen by mode.
     */
    private String getDialogHint()
    {
        String mHTML = "<html><head>" + IBF_UtilHTML.getHTMLStyleText();

        if (dialogMode == DIALOG_MODE_ADD)
        {
            // Add the proper heading.
            mHTML += "<h3>" + HEADER_TITLE_ADD + "</h3>";

            mHTML += "<p>This dialog supports the adding of a new external process item to the external process list.</p>";
        }
        else if (dialogMode == DIALOG_MODE_EDIT)
        {
            // Add the proper heading.
            mHTML += "<h3>" + HEADER_TITLE_EDIT + "</h3>";

            mHTML += "<p>This dialog supports the editing of the current external process item from within the external process list.</p>";
        }

        mHTML += "</body></html>";

        return mHTML;
    }

    /**
     * Checks the trimmed name in order: not empty, then unique in the manager. Only the first
     * failure is reported, because the duplicate check runs only after the name passes.
     */
    private boolean validateDataEntry()
    {
        boolean mResult = true;
        String mMessage = "";
        String mDetails = "";

        String mExtProcName = panelExtProcName.getText().trim();
        if (mExtProcName.length() == 0)
        {
            mMessage = "Invalid External Process Name";
            mDetails = "An External Process Item must have a Name. Please provide a Name for the External Process Item.";
            mResult = false;
        }

        // Check for duplicate name
        if (mResult)
        {
            // The lookup uses the trimmed name, the same value that is stored on OK.
            IBF_ExtProcItem mExtProcItem = extProcManager.getExtProcItemByName(mExtProcName);

            if (dialogMode == DIALOG_MODE_EDIT)
            {
                // In edit mode a match is allowed only when it is this item, compared by code
                // ignoring case. Editing item code "A" and keeping its own name finds "A" and
                // passes; entering the name held by item code "B" fails.
                mResult = ((mExtProcItem == null) ||
                        mExtProcItem.getExtProcItemCode().equalsIgnoreCase(extProcItem.getExtProcItemCode()));
            }
            else
            {
                mResult = mExtProcItem == null;
            }

            if (mResult == false)
            {
                mMessage = "Invalid External Process Name";
                mDetails = "An External Process Name must be unique. Please provide a unique Name for the External Process Item.";
            }
        }

        // On failure, focus returns to the name field and a warning is shown with the message and
        // details set above.
        if (mResult == false)
        {
            panelExtProcName.setInitialFocus();
            IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
        }

        return mResult;
    }

    // *********************************************************************
    //
    //  TitlePanel Class
    //
    // *********************************************************************

    protected class TitlePanel extends IBF_Panel
    {
        /**
         * Title strip with a gradient from the "title_light" to the "title_dark" colour and the
         * given text centred in a 20-point font.
         */
        public TitlePanel(String aText)
        {
            super();

            CompoundBorder mBorder = IBF_UtilGUI.IBF_CompoundEtchedBorder(guiProperties.getInsets("control_small"));
            setBorder(mBorder);

            setGradientType(1);
            setColorStart(guiProperties.getColor("title_light"));
            setColorEnd(guiProperties.getColor("title_dark"));

            setLayout(new BorderLayout());

            IBF_Label mTitleLabel = new IBF_Label(aText);
            mTitleLabel.setFont(new Font("SansSerif", Font.PLAIN, 20));
            mTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
            mTitleLabel.setVerticalAlignment(SwingConstants.CENTER);

            add(mTitleLabel, BorderLayout.NORTH);
        }
    }

    // *********************************************************************
    //
    //  MainPanel Class
    //
    // *********************************************************************

    public class MainPanel extends IBF_Panel
    {
        // *********************************************************************
        //
        //  Public Section
        //
        // *********************************************************************
        public MainPanel()
        {
            // Lays out the header with its HTML hint, then the name field, then the configuration
            // editor, in one column.
            super();

            setBorder(BorderFactory.createEtchedBorder());

            IBF_QuestionText mTableHeaderPanel = new IBF_QuestionText(HEADER_ENTRY, BorderFactory.createEtchedBorder(),
                    false, false, true);
            mTableHeaderPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_MEDIUM);
            mTableHeaderPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
            mTableHeaderPanel.setHintText(getDialogHint());

            // Setup the Main Dialog's layout manager & size
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();

            // Add the Header Panel to the Dialog
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.weightx = 1.0;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.insets = new java.awt.Insets(10, 10, 0, 10);
            add(mTableHeaderPanel, mConstraints);

            // Add the External Process Name Panel to the Dialog
            mConstraints.insets = new java.awt.Insets(-2, 10, 0, 10);
            add(panelExtProcName, mConstraints);

            // Add the External Process Configuration Panel to the Dialog
            mConstraints.weighty = 1.0;
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.insets = new java.awt.Insets(-2, 10, 10, 10);
            add(panelExtProcConfig, mConstraints);
        }
    }
}
