/*
 * Builds and runs a modal-style configuration dialog that collects the settings for a blank form
 * report: which tabs, nodes and questions to include, repeat counts for list-based items, the
 * output format, the report title and the output file name. showAppDialog builds a MainPanel,
 * which builds a ConfigPanel, which builds a ConfigControlsPanel; that innermost constructor
 * assigns the eight outer panel fields and sets their defaults. The public getters read those
 * fields, so they can only be called after showAppDialog has run; before that the fields are null.
 * processAppDialogAction validates and trims the two text entries on OK and hides the dialog on
 * OK, Cancel or Close.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.framework.ibf.IBF_ComboBox;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionComboBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeader;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionMessage;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionNumeric;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionRadioGroup;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.text.IBF_DocumentNumeric;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldNumeric;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilHTML;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;

/**
 * Dialog whose getters expose the chosen report settings as short option codes, integer counts and
 * trimmed strings once the user closes it.
 */
public class IBF_DialogReportOutputBlankForm
    extends IBF_Dialog
{

    // ======================
    // Configuration Settings
    // ======================
    
    /***************************************************************************
     * Public constant associated with the report output setting indicating the
     * report will be generated in the Adobe Acrobat PDF format.
     **************************************************************************/
    public static final String CONFIG_OUTPUT_ADOBE = "P";
    
    /***************************************************************************
     * Public constant associated with the report output setting indicating the
     * report will be generated in the HTML format.
     **************************************************************************/
    public static final String CONFIG_OUTPUT_HTML = "H";

    
    // ==========
    // Attributes
    // ==========
    
    private static final String DIALOG_TITLE = "Blank Report Output Configuration Dialog";

    /**
     * Label constants serve both as the on-screen labels of the controls and as the bold item
     * names in the HTML hint built by getHeaderHint, so renaming one changes both places.
     */
    private static final String HEADER_CONFIG = "Set the output configuration identifying items to be included within the output";
    private static final String LABEL_CONFIG_TAB = "Include Tabs";
    private static final String LABEL_CONFIG_NODE = "Include Nodes";
    private static final String LABEL_CONFIG_QUESTION = "Include Questions";
    private static final String LABEL_CONFIG_COUNT_QST = "List-based Question responses to include";
    private static final String LABEL_CONFIG_COUNT_NODE = "List-based Node items to include";
    private static final String LABEL_CONFIG_OUTPUT = "Output Format";
    private static final String LABEL_CONFIG_REPORT_TITLE = "Output Report Title";
    private static final String LABEL_CONFIG_FILE_NAME = "Output File Name";
    /**
     * Column width handed to every question panel in ConfigControlsPanel, and the column width of
     * the information message shown at the top of MainPanel.
     */
    private static final int WIDTH_DATA_ENTRY = 25;
    private static final int WIDTH_INFO_MESSAGE = 50;

    /**
     * Default texts loaded into the title and file name fields; both can be edited, but OK rejects
     * either one once it is trimmed to empty.
     */
    private static final String OUTPUT_REPORT_TITLE = "Blank Submission Report";
    private static final String OUTPUT_FILE_NAME = "BlankForm";
    
    /**
     * Combo box holding the tab code, "A" or "V", defaulting to "V".
     */
    private IBF_QuestionComboBox panelTabConfig;

    /**
     * Combo box holding the node code, "A" or "E", defaulting to "A".
     */
    private IBF_QuestionComboBox panelNodeConfig;

    /**
     * Combo box holding the question code, "A", "V", "E" or "Q", defaulting to "V".
     */
    private IBF_QuestionComboBox panelQuestionConfig;

    /**
     * Integer entry from 1 to 10 inclusive for list-based question responses, defaulting to 3.
     */
    private IBF_QuestionNumeric panelQuestionTableCount;

    /**
     * Integer entry from 1 to 10 inclusive for list-based node items, defaulting to 1.
     */
    private IBF_QuestionNumeric panelNodeTableCount;

    /**
     * Radio group whose code is CONFIG_OUTPUT_ADOBE or CONFIG_OUTPUT_HTML, defaulting to Adobe.
     */
    private IBF_QuestionRadioGroup panelOutputConfig;

    /**
     * Free text for the report title, limited to 50 characters.
     */
    private IBF_QuestionTextField panelReportTitle;

    /**
     * Free text for the file name, limited to 30 characters and filtered by an illegal character
     * list.
     */
    private IBF_QuestionTextField panelFileName;
    

    // ============
    // Construction
    // ============
    
    public IBF_DialogReportOutputBlankForm(IBF_Main aAppFrame)
    {
        // The constructor builds no controls; they are created later by showAppDialog, so every
        // getter depends on that call having happened first.
        super(aAppFrame, DIALOG_TITLE);
        // Registers "ActionCancel" as the cancel action ID, which processAppDialogAction handles
        // by hiding the dialog without validation.
        setCancelAction("ActionCancel");
    }

    
    // =========
    // Accessors
    // =========

    /**************************************************************************
     * Method to return the code identifying the report output configuration
     * that identifies which tabs to process when generating the report.
     * 
     * @return the tab configuration value.
     *************************************************************************/
    public String getTabConfig()
    {
        // Returns "A" or "V", the codes loaded into the tab combo.
        return (panelTabConfig.getCode());
    }
    
    
    /**************************************************************************
     * Method to return the code identifying the report output configuration
     * that identifies which nodes to process when generating the report.
     * 
     * @return the node configuration value.
     *************************************************************************/
    public String getNodeConfig()
    {
        // Returns "A" or "E", the codes loaded into the node combo.
        return (panelNodeConfig.getCode());
    }
    
    
    /**************************************************************************
     * Method to return the code identifying the report output configuration
     * that identifies which questions to process when generating the report.
     * 
     * @return the question configuration value.
     *************************************************************************/
    public String getQuestionConfig()
    {
        // Returns "A", "V", "E" or "Q", the codes loaded into the question combo.
        return (panelQuestionConfig.getCode());
    }

    
    /**************************************************************************
     * Method to return the code identifying the number of times to repeat
     * output associated with a tabular node.
     * 
     * @return the node table count value.
     *************************************************************************/
    public int getNodeTableCountConfig()
    {
        // Reads the node repeat count; the field is limited to two digits and checked against the
        // inclusive range 1 to 10.
        return (panelNodeTableCount.getValueInt());
    }

    
    /**************************************************************************
     * Method to return the code identifying the number of times to repeat
     * output associated with a tabular question.
     * 
     * @return the question table count value.
     *************************************************************************/
    public int getQuestionTableCountConfig()
    {
        // Reads the question repeat count, with the same two-digit, 1 to 10 inclusive limits as
        // the node count.
        return (panelQuestionTableCount.getValueInt());
    }
    
    
    /**************************************************************************
     * Method to return the code identifying the report output configuration
     * that identifies the report output.
     * 
     * @return the output configuration value.
     *************************************************************************/
    public String getOutputConfig()
    {
        // Returns the code of the selected radio option, which is one of the two public
        // CONFIG_OUTPUT constants.
        return (panelOutputConfig.getCode());
    }

    
    /**************************************************************************
     * Method to return the text identifying the report title that will
     * appear within the report output.
     * 
     * @return the report title.
     *************************************************************************/
    public String getOutputReportTitle()
    {
        // After OK this text has been trimmed and is known to be non-empty.
        return (panelReportTitle.getText());
    }

    
    /**************************************************************************
     * Method to return the text identifying the output report file name.
     * 
     * @return the output file name.
     *************************************************************************/
    public String getOutputFileName()
    {
        // After OK this text has been trimmed and is known to be non-empty; it holds only the
        // name, not a directory.
        return (panelFileName.getText());
    }
    
    
    // ===================
    // Dialog Construction
    // ===================
    
    /***************************************************************************
     * Method to draw the dialog including the body and the buttons located at
     * the bottom of the dialog.
     **************************************************************************/
    @Override
    public void showAppDialog()
    {
        MainPanel mMainPanel;
        Container mContentPane;
        GridBagConstraints mConstraints;
        
        // Creating MainPanel runs the whole chain of nested constructors, and that chain is what
        // assigns all of the outer panel fields.
        mMainPanel = new MainPanel();
        mContentPane = this.getContentPane();
        // A single column whose rows are stacked top to bottom, because gridy is RELATIVE and
        // gridx stays 0.
        mContentPane.setLayout(new GridBagLayout());
        
        mConstraints = new GridBagConstraints();
        mConstraints.gridx = 0;
        mConstraints.gridy = GridBagConstraints.RELATIVE;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.NORTHWEST;
        mConstraints.fill = GridBagConstraints.BOTH;
        // The main panel takes all extra space, with weighty 1.0, and a 10 pixel margin on the
        // top, left and right.
        mConstraints.weightx = 1.0D;
        mConstraints.weighty = 1.0D;
        mConstraints.insets = new Insets(10, 10, 0, 10);
        mContentPane.add(mMainPanel, mConstraints);

        // The button row is given no vertical weight and fills only horizontally, so it keeps its
        // preferred height below the main panel.
        mConstraints.weighty = 0.0D;
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.insets = new Insets(0, 10, 0, 10);
        // The button panel has to be built before getButtonPanel is called, so the base class has
        // something to return.
        buildButtonPanel(24);
        mContentPane.add(getButtonPanel(), mConstraints);
        
        // The dialog is sized once by pack and cannot be resized, so the weights above only split
        // the packed preferred size.
        setResizable(false);
        pack();
        IBF_UtilGUI.centerContainerToScreen(this);
        // Made visible last, after packing and centering, so it first appears at its final size
        // and position.
        setVisible(true);
    }

    
    /**************************************************************************
     * Method to override the default processing performed by the base dialog
     * class related to a button press.
     *************************************************************************/
    @Override
    protected boolean processAppDialogAction(String aActionID,
                                             ActionEvent aEvent)
    {
        String mMessage;
        String mDetails;
        boolean mActionFound;
        
        // The base class is tried first; the IDs below are handled here only when it reports that
        // it did not handle the action.
        mActionFound = super.processAppDialogAction(aActionID, aEvent);
        if (!mActionFound)
        {
            // IDs are compared ignoring case, so "actionok" also matches.
            if (aActionID.equalsIgnoreCase("ActionOK"))
            {
                mActionFound = true;
                // Both fields are trimmed and the trimmed text is written back before checking, so
                // a title of only spaces counts as blank and the getters return trimmed values.
                panelFileName.setText(panelFileName.getText().trim());
                panelReportTitle.setText(panelReportTitle.getText().trim());
                // The file name is checked before the title, so when both are blank only the file
                // name warning is shown.
                if (panelFileName.getText().length() == 0)
                {
                    mMessage = "Invalid Output File Name";
                    mDetails = "The output file name cannot be blank.";
                    // The focus moves to the bad field and a warning is shown, and the dialog
                    // stays open so the user can correct the entry.
                    panelFileName.setInitialFocus();
                    IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
                }
                else
                {
                    if (panelReportTitle.getText().length() == 0)
                    {
                        mMessage = "Invalid Report Title";
                        mDetails = "The report title cannot be blank.";
                        panelReportTitle.setInitialFocus();
                        IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
                    }
                    else
                    {
                        // The dialog is hidden only when both entries are non-empty, leaving the
                        // values in place for the getters.
                        setVisible(false);
                    }
                }
            }
            else
            {
                // Cancel and Close hide the dialog without trimming or validating, so the getters
                // still return whatever text is in the fields.
                if (aActionID.equalsIgnoreCase("ActionCancel") ||
                    aActionID.equalsIgnoreCase("ActionClose"))
                {
                    setVisible(false);
                    mActionFound = true;
                }
            }
        }
        // Returns true for OK, Cancel and Close and for anything the base class handled; any other
        // ID returns false.
        return (mActionFound);
    }

    
    /***************************************************************************
     * Method to return a description of the screen used within the detail
     * hints.
     * 
     * @return the HTML text identifying the screen hint.
     **************************************************************************/
    private String getHeaderHint()
    {
        String mHTML;

        // Builds an HTML page starting with the shared style text from IBF_UtilHTML, for use as
        // the header hint.
        mHTML = "<html><head>" +
            IBF_UtilHTML.getHTMLStyleText();
        mHTML += "<h3>Blank Report Output Dialog</h3>";
        mHTML += "<p>This dialog provides options for displaying a blank report form that " +
                 "can be useful during the review process of a form's content. The options are as " +
                 "follows:</p>";
        mHTML += "<ul>";
        // Each list item draws its bold name from the matching label constant, which keeps the
        // hint in step with the on-screen labels.
        mHTML += "<li><b>" + LABEL_CONFIG_TAB + ":</b> This options specifes when tabs are included " +
                 "within the report output (i.e., always or just ones currently visible).</li>";
        mHTML += "<li><b>" + LABEL_CONFIG_NODE + ":</b> This options specifies when nodes are " +
                 "included within the report output (i.e., always or just ones currently enabled).</li>";
        mHTML += "<li><b>" + LABEL_CONFIG_QUESTION + ":</b> this option specifies when questions " +
                 "are included within the report output (i.e., always, just when visible or " +
                 "enabled, or based on the question's output property settings).</li>";
        mHTML += "<li><b>" + LABEL_CONFIG_COUNT_NODE + ":</b> this option defines the " +
                 "number of times the content of a tabular node is repeated within the output.</li>";
        // This item spells its name out as literal text instead of using LABEL_CONFIG_COUNT_QST,
        // so changing that label does not change the hint.
        mHTML += "<li><b>List-based Question response to include:</b> this option defines " +
                 "the number of blank items repeated within the output of a question that " +
                 "supports multiple response (e.g., lists).</li>";
        mHTML += "<li><b>" + LABEL_CONFIG_OUTPUT + ":</b> this option specifies the output format of " +
                 "the report (i.e., Adobe Acrobat or HTML). Note: variations in format capabilities " +
                 "will determine the final structure of the output.</li>";
        mHTML += "<li><b>" + LABEL_CONFIG_REPORT_TITLE + ":</b> this option allows for customization of " +
                 "title that appears at the top of the report.</li>";
        mHTML += "<li><b>" + LABEL_CONFIG_FILE_NAME + ":</b> this option allows for customization of " +
                 "the report file name. Note: the report will be created in the output location " +
                 "specified under the user preferences.</li>";
        mHTML += "</ul>";
        // The page closes with a body tag although none was opened; Swing's HTML rendering accepts
        // this.
        mHTML += "</body></html>";
        return (mHTML);
    }

    
    // ================
    // Helper Panel(s)
    // ================

    /***************************************************************************
     * Panel based object that stores the controls related to the main panel.
     **************************************************************************/
    private class MainPanel
        extends IBF_Panel
    {

        /***********************************************************************
         * Constructor that draws the main panel that acts as a container for
         * the message panel and the screen controls.
         **********************************************************************/
        public MainPanel()
        {
            String mInfoLabel;
            ConfigPanel mConfigPanel;
            GridBagConstraints mConstraints;
            IBF_QuestionMessage mInfoPanel;

            // Introductory text shown above the configuration panel, inside an etched information
            // message.
            mInfoLabel =
                "A blank report output can be created for external review of a form's " +
                "content (e.g., stakeholder, OMB). The configuration options provide " +
                "control over the content contained within the output.";
            mInfoPanel = new IBF_QuestionMessage(IBF_UtilGUI.MESSAGE_INFORMATION,
                                                 mInfoLabel,
                                                 BorderFactory.createEtchedBorder());
            // Sets the message's column width so the text wraps within WIDTH_INFO_MESSAGE columns
            // instead of widening the dialog.
            mInfoPanel.setWidthColumn(WIDTH_INFO_MESSAGE);
            mConfigPanel = new ConfigPanel();
            
            // Two rows: the message fills only horizontally and takes no extra height, and the
            // configuration panel below it fills both ways.
            setLayout(new GridBagLayout());
            mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.WEST;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1.0D;
            mConstraints.insets = new Insets(0, 0, 0, 0);
            add(mInfoPanel, mConstraints);

            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weighty = 1.0D;
            // Leaves a 10 pixel gap between the information message and the configuration panel.
            mConstraints.insets = new Insets(10, 0, 0, 0);
            add(mConfigPanel, mConstraints);
        }
    } // end sub class
    
    
    /***************************************************************************
     * Panel based object that stores the configuration panel. The panel
     * provides the hint and related configuration settings.
     **************************************************************************/
    private class ConfigPanel
        extends IBF_Panel
    {
        
        /***********************************************************************
         * Constructor that creates the configuration panel as well as the
         * related configuration settings.
         **********************************************************************/
        public ConfigPanel()
        {
            GridBagConstraints mConstraints;
            IBF_QuestionHeader mHeaderPanel;
            ConfigControlsPanel mConfigControlsPanel;
            
            // Header with an etched border whose hint dialog shows the HTML built by
            // getHeaderHint.
            mHeaderPanel = new IBF_QuestionHeader(HEADER_CONFIG, BorderFactory.createEtchedBorder(), false, true);
            mHeaderPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_MEDIUM);
            mHeaderPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
            // The text style is set to HTML before the hint is assigned, so the markup from
            // getHeaderHint is rendered rather than shown as plain text.
            mHeaderPanel.setHintText(getHeaderHint());
            mConfigControlsPanel = new ConfigControlsPanel();
            
            setLayout(new GridBagLayout());
            mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.WEST;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1.0D;
            mConstraints.insets = new Insets(0, 0, 0, 0);
            add(mHeaderPanel, mConstraints);

            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weighty = 1.0D;
            // The top inset of -2 pulls the controls panel up by two pixels so its border overlaps
            // the bottom of the header's border.
            mConstraints.insets = new Insets(-2, 0, 0, 0);
            add(mConfigControlsPanel, mConstraints);
        }
    } // end sub class

    
    /***************************************************************************
     * Panel based object that stores the controls related to the configuration
     * of the information appearing within a blank report output.
     **************************************************************************/
    private class ConfigControlsPanel
        extends IBF_Panel
    {
        
        /***********************************************************************
         * Constructor that creates the panel responsible for the configuration
         * of the blank report output.
         **********************************************************************/
        public ConfigControlsPanel()
        {
            GridBagConstraints mConstraints;
            
            IBF_OptionSet mTabOptions;
            IBF_ComboBox mTabCombo;
            
            IBF_OptionSet mNodeOptions;
            IBF_ComboBox mNodeCombo;
            IBF_TextFieldNumeric mFieldNodeTableCount;
            
            IBF_OptionSet mQuestionOptions;
            IBF_ComboBox mQuestionCombo;
            IBF_TextFieldNumeric mFieldQuestionTableCount;
            IBF_TextFieldBasic mFieldReportTitle;
            IBF_TextFieldBasic mFieldFileName;
            
            IBF_OptionSet mOutputOptions;

            // Compound etched border with a 10 pixel inner margin around all of the configuration
            // controls.
            setBorder(IBF_UtilGUI.IBF_CompoundEtchedBorder(new Insets(10, 10, 10, 10)));
        
                // Tabs
            mTabOptions = new IBF_OptionSet();
            // Codes "A" and "V" are what getTabConfig returns; the second strings are the labels
            // shown in the list.
            mTabOptions.add(new IBF_OptionItem("A", "Always"));
            mTabOptions.add(new IBF_OptionItem("V", "When Visible"));
            panelTabConfig = new IBF_QuestionComboBox(
                    LABEL_CONFIG_TAB,
                    IBF_UtilGUI.getQuestionBorder(),
                    -1,
                    "",
                    IBF_QuestionComboBox.ALIGN_SIDE,
                    WIDTH_DATA_ENTRY);
            // Each combo follows the same order: mark it required, switch off the forced leading
            // blank, attach the option set, load the list, then set the default code, so the
            // default selects an item that is already loaded.
            panelTabConfig.setRequired(true);
            mTabCombo = panelTabConfig.getComboText();
            mTabCombo.setForceBlankAsFirst(false);
            mTabCombo.setOptionSet(mTabOptions);
            mTabCombo.loadList();
            // The default "V" selects When Visible.
            panelTabConfig.setCode("V");
            
                // Nodes
            mNodeOptions = new IBF_OptionSet();
            mNodeOptions.add(new IBF_OptionItem("A", "Always"));
            mNodeOptions.add(new IBF_OptionItem("E", "When Enabled"));
            panelNodeConfig = new IBF_QuestionComboBox(
                    LABEL_CONFIG_NODE,
                    IBF_UtilGUI.getQuestionBorder(),
                    -1,
                    "",
                    IBF_QuestionComboBox.ALIGN_SIDE,
                    WIDTH_DATA_ENTRY);
            panelNodeConfig.setRequired(true);
            mNodeCombo = panelNodeConfig.getComboText();
            mNodeCombo.setForceBlankAsFirst(false);
            mNodeCombo.setOptionSet(mNodeOptions);
            mNodeCombo.loadList();
            // Nodes default to "A", which selects Always, unlike tabs and questions.
            panelNodeConfig.setCode("A");

               // Question
            mQuestionOptions = new IBF_OptionSet();
            mQuestionOptions.add(new IBF_OptionItem("A", "Always"));
            mQuestionOptions.add(new IBF_OptionItem("V", "When Visible"));
            mQuestionOptions.add(new IBF_OptionItem("E", "When Enabled"));
            // "Q" defers inclusion to each question's own output property settings, as the hint
            // text describes.
            mQuestionOptions.add(new IBF_OptionItem("Q", "Based on Question Settings"));
            panelQuestionConfig = new IBF_QuestionComboBox(
                    LABEL_CONFIG_QUESTION,
                    IBF_UtilGUI.getQuestionBorder(),
                    -1,
                    "",
                    IBF_QuestionComboBox.ALIGN_SIDE,
                    WIDTH_DATA_ENTRY);
            panelQuestionConfig.setRequired(true);
            mQuestionCombo = panelQuestionConfig.getComboText();
            mQuestionCombo.setForceBlankAsFirst(false);
            mQuestionCombo.setOptionSet(mQuestionOptions);
            mQuestionCombo.loadList();
            // Questions default to "V", which selects When Visible.
            panelQuestionConfig.setCode("V");
            
                // Node Table Count
            panelNodeTableCount = new IBF_QuestionNumeric(
                    LABEL_CONFIG_COUNT_NODE,
                    IBF_UtilGUI.getQuestionBorder(),
                    WIDTH_DATA_ENTRY);
            panelNodeTableCount.setRequired(true);
            mFieldNodeTableCount = panelNodeTableCount.getFieldNumeric();
            mFieldNodeTableCount.setFormatType(IBF_DocumentNumeric.FORMAT_INTEGER_NUMBER);
            mFieldNodeTableCount.setMaxLength(2);
            mFieldNodeTableCount.setMinValueCheck(true);
            // The minimum and maximum are passed as text and both checks are inclusive, so 1 and
            // 10 are accepted and 0 is rejected.
            mFieldNodeTableCount.setMinAsText("1");
            mFieldNodeTableCount.setMinValueCheckInclusive(true);
            mFieldNodeTableCount.setMaxValueCheck(true);
            mFieldNodeTableCount.setMaxAsText("10");
            mFieldNodeTableCount.setMaxValueCheckInclusive(true);
            // The default is one repeat of each tabular node.
            panelNodeTableCount.setValueInt(1);
            
                // Question Table Count
            panelQuestionTableCount = new IBF_QuestionNumeric(
                    LABEL_CONFIG_COUNT_QST,
                    IBF_UtilGUI.getQuestionBorder(),
                    WIDTH_DATA_ENTRY);
            panelQuestionTableCount.setRequired(true);
            mFieldQuestionTableCount = panelQuestionTableCount.getFieldNumeric();
            mFieldQuestionTableCount.setFormatType(IBF_DocumentNumeric.FORMAT_INTEGER_NUMBER);
            mFieldQuestionTableCount.setMaxLength(2);
            mFieldQuestionTableCount.setMinValueCheck(true);
            mFieldQuestionTableCount.setMinAsText("1");
            mFieldQuestionTableCount.setMinValueCheckInclusive(true);
            mFieldQuestionTableCount.setMaxValueCheck(true);
            mFieldQuestionTableCount.setMaxAsText("10");
            mFieldQuestionTableCount.setMaxValueCheckInclusive(true);
            // The default is three blank responses per list-based question, within the same 1 to
            // 10 inclusive limits.
            panelQuestionTableCount.setValueInt(3);

               // Output To
            mOutputOptions = new IBF_OptionSet();
            // The option codes are the public constants, so callers can compare getOutputConfig
            // against them directly.
            mOutputOptions.add(new IBF_OptionItem(CONFIG_OUTPUT_ADOBE, "Adobe Acrobat (PDF)"));
            mOutputOptions.add(new IBF_OptionItem(CONFIG_OUTPUT_HTML, "HTML"));
            panelOutputConfig = new IBF_QuestionRadioGroup(
                    LABEL_CONFIG_OUTPUT,
                    IBF_UtilGUI.getQuestionBorder(),
                    mOutputOptions,
                    IBF_QuestionRadioGroup.ALIGN_SIDE,
                    WIDTH_DATA_ENTRY);
            panelOutputConfig.setRequired(true);
            // PDF output is selected by default.
            panelOutputConfig.setCode(CONFIG_OUTPUT_ADOBE);
            
               // Report Title
            panelReportTitle = new IBF_QuestionTextField(
                    LABEL_CONFIG_REPORT_TITLE,
                    IBF_UtilGUI.getQuestionBorder(),
                    IBF_QuestionTextField.ALIGN_SIDE,
                    WIDTH_DATA_ENTRY);
            panelReportTitle.setRequired(true);
            mFieldReportTitle = panelReportTitle.getFieldText();
            // Titles longer than 50 characters are cut off by the field's maximum length.
            mFieldReportTitle.setMaxLength(50);
            panelReportTitle.setText(OUTPUT_REPORT_TITLE);
            
               // File Name
            panelFileName = new IBF_QuestionTextField(
                    LABEL_CONFIG_FILE_NAME,
                    IBF_UtilGUI.getQuestionBorder(),
                    IBF_QuestionTextField.ALIGN_SIDE,
                    WIDTH_DATA_ENTRY);
            panelFileName.setRequired(true);
            mFieldFileName = panelFileName.getFieldText();
            // The file name is limited to 30 characters.
            mFieldFileName.setMaxLength(30);
            // Characters rejected within the output file name
            mFieldFileName.setIllegalCharList(":#?<>|~*'" + "\"" + "/\\\\\u00e2\u20ac\u201c\u00e2\u20ac\u201d");
            mFieldFileName.setIllegalCharListMessage("An illegal character was entered. The following characters are" + 
                        " not allowed: period, colon, question mark, pound, angled braces, bar," + 
                        " tilde, asterisk, single/double quotes, and forward/backward slashes");
            // The default file name is set after the illegal character list is installed.
            panelFileName.setText(OUTPUT_FILE_NAME);
            
            setLayout(new GridBagLayout());
            // One column with each control stacked in its own row, all filling horizontally at
            // full width.
            mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.WEST;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1.0D;
            mConstraints.insets = new Insets(0, 0, 0, 0);
            add(panelTabConfig, mConstraints);
            // The -1 top inset lets the node and question combos each overlap the border of the
            // panel above by one pixel.
            mConstraints.insets = new Insets(-1, 0, 0, 0);
            add(panelNodeConfig, mConstraints);
            add(panelQuestionConfig, mConstraints);
            
            mConstraints.insets = new Insets(0, 0, 0, 0);
            // Dividers separate the groups with no overlap: the three combos, the two counts, the
            // output format, then the title and file name.
            add(new IBF_QuestionDivider(), mConstraints);
            add(panelNodeTableCount, mConstraints);
            mConstraints.insets = new Insets(-1, 0, 0, 0);
            // The question count overlaps the node count border by one pixel, like the combos
            // above.
            add(panelQuestionTableCount, mConstraints);

            mConstraints.insets = new Insets(0, 0, 0, 0);
            add(new IBF_QuestionDivider(), mConstraints);
            add(panelOutputConfig, mConstraints);

            // The inset is reset to zero before each divider, so the -1 overlap applies only
            // within a group.
            mConstraints.insets = new Insets(0, 0, 0, 0);
            add(new IBF_QuestionDivider(), mConstraints);
            add(panelReportTitle, mConstraints);
            // A divider also sits between the title and the file name, giving each of them its own
            // row group.
            add(new IBF_QuestionDivider(), mConstraints);
            add(panelFileName, mConstraints);
        }
    } // end sub class

} // end class
