package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleExpressionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleManager;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelBRuleSelectQuestion;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilHTML;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;

import javax.swing.Box;

//====================================================================
//  CLASS
//====================================================================

/**
 * The class <b>IBF_DialogBRuleExpressionQuestion</b> is used to provide a
 * generic place to display a dialog that will prompt the user to select a new
 * question from the currently available set of outline items within the
 * templates and then include it within the currently selected expression so
 * that it can be edited in some way.
 * 
 */
public class IBF_DialogBRuleExpressionQuestion extends IBF_DialogBRuleBase
{

    /**
     * Dialog mode used to denote that the dialog is in "add" mode. The add mode
     * configures the dialog to be used to add new expressions.
     */
    public static final int DIALOG_MODE_ADD = 0;

    /**
     * Dialog mode used to denote that the dialog is in "edit" mode. The edit
     * mode configures the dialog to be used to edit existing expressions.
     */
    public static final int DIALOG_MODE_EDIT = 1;

    private static final String DIALOG_TITLE = "Business Rule Select Question Dialog";
    
    // text constants
    
    private static final String HEADER_TITLE_ADD = "Business Rule Manager - Rule Builder - Add Expression - Select Question";
    private static final String HEADER_TITLE_EDIT = "Business Rule Manager - Rule Builder - Edit Expression - Select Question";
    
    private static final String HEADER_OUTLINE = "Outline Node List";
    private static final String HEADER_QUESTION = "Question List";
    
    private static final String CAPTION_ADD_TEXT = "Additional Text on the Selected Question";
    
    // gui sizing constants
    
    private static final int PANEL_WIDTH = 75;

    //====================================================================
    //  Dialog Global Variables
    //====================================================================

    private IBF_RuleManager ruleManager;

    /**
     * showAppDialog uses the edit header only for DIALOG_MODE_EDIT and the add header for any
     * other value. The hint builders add a heading only for the two known constants, so an unknown
     * mode gets a hint with no title.
     */
    private int dialogMode;

    private IBF_RuleExpressionItem expressionItem;
    private String ruleName;
    
    private IBF_PanelBRuleSelectQuestion panelSelect;

    private String questionCode;
 
    //======================================================================
    //  PUBLIC FUNCTIONS
    //======================================================================

    /**
     * Constructor used to create a new instance of the dialog and is passed the
     * minimum needed information to properly display the dialog.
     * 
     * @param aAppFrame The reference to the main application window frame.
     * @param aDialogMode The dialog mode that is being used to govern the
     *        functionality of this dialog. This value is one of the DIALOG_MODE_
     *        constants.
     * @param aRuleName The name of the business rule for which the expression
     *        should be selected. This name is only used for display purposes.
     */
    public IBF_DialogBRuleExpressionQuestion(IBF_Main aAppFrame, int aDialogMode, String aRuleName)
    {
        // The title passed to the base dialog is fixed. Only the header panel text depends on the
        // mode.
        super(aAppFrame, DIALOG_TITLE);
        
        // copy the configuration mode constant
        dialogMode = aDialogMode;
        // The rule name is used only as the sub title text and is set after packing, so its length
        // does not affect the packed size.
        ruleName = aRuleName;

        // get a reference to the rule manager
        ruleManager = IBF_RuleManager.getInstance();

        // update the selected action to be "Cancel"
        setCancelAction("ActionCancel");
        
    }
    
    /**
     * This function is used to display an instance of the application dialog.
     * This function should be used to both create, initialize, and display the
     * dialog on the screen.
     */
    @Override
    public void showAppDialog()
    {
        
        TitlePanel mTitlePanel;
        
        // create and configure the header panel
        
        if (dialogMode == DIALOG_MODE_EDIT) {
            mTitlePanel = new TitlePanel(HEADER_TITLE_EDIT);
        } else {
            mTitlePanel = new TitlePanel(HEADER_TITLE_ADD);
        }
        
        // The sub title starts empty and is filled with the rule name just before the dialog is
        // shown.
        TitleSubPanel mTitleSubPanel = new TitleSubPanel("Business Rule Name", "");
        
        // create and configure the selection panel
        
        panelSelect = new IBF_PanelBRuleSelectQuestion(6, 8, 5);
        panelSelect.setQuestionFilterMode(1);
        panelSelect.addActionListener(new SelectPanelActionListener());
        
        // Restores the outline node saved by the rule manager on a previous visit, so the dialog
        // reopens where the user left off.
        panelSelect.setOutlineCode(ruleManager.getOutlineCode());
        panelSelect.setOutlineListHintText(getOutlineListHint());
        panelSelect.setQuestionListHintText(getQuestionListHint());
        
        // Sizes the selection panel by a text width of 75 rather than by pixels.
        IBF_UtilGUI.setComponentTextWidth(panelSelect, PANEL_WIDTH);
        
        // get the content pane so we can use the grid bag layout
        Container mContentPane = getContentPane();
        mContentPane.setLayout(new GridBagLayout());
        GridBagConstraints mConstraints = new GridBagConstraints();

        // add the header panel
        mConstraints.gridx = 0;
        // RELATIVE puts each added component in the next row below the previous one. The single
        // gridx column then stacks title, sub title, selection panel and buttons in the order they
        // are added.
        mConstraints.gridy = GridBagConstraints.RELATIVE;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.NORTHWEST;
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.weightx = 1.0;
        mConstraints.insets = new Insets(0, 0, 0, 0);
        mContentPane.add(mTitlePanel, mConstraints);
        // The negative top inset pulls the sub panel up by 2 pixels so it sits tight against the
        // title panel.
        mConstraints.insets = new Insets(-2, 0, 0, 0);
        mContentPane.add(mTitleSubPanel, mConstraints);

        // add the dynamic selection panel
        mConstraints.fill = GridBagConstraints.BOTH;
        // Only the selection panel gets vertical weight, so it takes all extra height when the
        // dialog grows. The header and button rows keep their preferred heights.
        mConstraints.weighty = 1.0;
        mConstraints.insets = new Insets(10, 10, 0, 10);
        mContentPane.add(panelSelect, mConstraints);

        // add the button panel
        mConstraints.weighty = 0.0;
        // Vertical weight is reset and fill goes back to horizontal so the button row neither
        // stretches vertically nor absorbs extra height.
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.insets = new Insets(0, 10, 0, 10);
        // The buttons must be built before getButtonPanel is added so that the panel is packed
        // with its final content.
        buildStartupButtonPanel();
        mContentPane.add(getButtonPanel(), mConstraints);

        // add a listener for the component resized and component shown
        // events so the selection panel is notified of them.
        addComponentListener(new DialogListener());

        // pack the dialog window and set the minimum allowed size to
        // the current packed size so the controls won't get trampled
        pack();
        // The packed size becomes the minimum size, so the user can enlarge the dialog but never
        // shrink it below the size that fits all controls.
        setMinimumDialogSize(getSize());
        setResizable(true);
        IBF_UtilGUI.centerContainerToScreen(this);

        // update the displayed values
        mTitleSubPanel.setText(ruleName);
        
        // show the dialog on the display
        setVisible(true);
        
    }
    
    /**
     * This function is used to get the question associated with the expression
     * item selected within this dialog.
     * 
     * @return The code associated with the currently selected question is
     *            returned by this function.
     */
    public String getQuestionCode()
    {
        // Returns null if no select action has run yet, an empty string if the last select found
        // no question, and otherwise the first selected code. Cancel and close leave the value
        // from the last select unchanged.
        return questionCode;
    }

    /**
     * This function builds and returns the content of the tab hint for the
     * outline list tab.
     */
    private String getOutlineListHint()
    {
        
        // create a buffer to store the hint html text
        String mHTML = "<html><head>" + IBF_UtilHTML.getHTMLStyleText();
        
        // display a title to the field list based on the current dialog mode
        if (dialogMode == DIALOG_MODE_ADD) {
            mHTML += "<h3>" + HEADER_TITLE_ADD + "</h3>";
        } else if (dialogMode == DIALOG_MODE_EDIT) {
            mHTML += "<h3>" + HEADER_TITLE_EDIT + "</h3>";
        }
        mHTML += "<p>This dialog allows for the selection of a question to be included " +
        		"within the current expression.</p>";

        // add a description of the outline list panel
        mHTML += "<p>This section of the dialog provides an outline list. The outline " +
        		"list contains all the outline nodes currently available within the outline " +
        		"structures of the loaded templates. Selecting an outline node will refresh " +
        		"the question list below with all the available questions that can be used within a " +
        		"rule expression (i.e., questions that support data entry).</p><br>";

        // add the closing html tags
        mHTML += "</body></html>";
        
        return mHTML;
        
    }

    /**
     * This function builds and returns the content of the tab hint for the
     * question list tab.
     */
    private String getQuestionListHint()
    {
        
        // create a buffer to store the hint html text and add the
        // inline style definitions
        String mHTML = "<html><head>";
        // Unlike the outline hint, this hint defines its own list styles inline instead of using
        // the shared style text.
        mHTML += "<style type=\"text/css\">";
        mHTML += "ol.none {list-style-type: none}";
        mHTML += "ol.decimal {list-style-type: decimal}";
        mHTML += "ol.lower-alpha {list-style-type: lower-alpha}";
        mHTML += "ul.circle {list-style-type: circle}";
        mHTML += "</style></head>";
        mHTML += "<body style=\"font-family: arial, helvetica, sans-serif\">";
        
        // display a title to the field list based on the current dialog mode
        if (dialogMode == DIALOG_MODE_ADD) {
            mHTML += "<h3>" + HEADER_TITLE_ADD + "</h3>";
        } else if (dialogMode == DIALOG_MODE_EDIT) {
            mHTML += "<h3>" + HEADER_TITLE_EDIT + "</h3>";
        }
        mHTML += "<p>This dialog allows for the selection of a question to be included " +
        		"within the current expression.</p>";

        // add a description of the question list panel
        mHTML += "<p>This section of the dialog provides a question list. The question " +
        		"list contains all the available questions, associated with the selected outline " +
        		"node above, that can be used within a rule expression. In addition, other text " +
        		"associated with the selected question (e.g. the full question text) is provided " +
        		"within the text area below the list. This additional text is provided to help " +
        		"clarify which question is currently selected.</p>";

        // add a description of how to select fields
        mHTML += "<p>A question can be selected for the expression using any of the " +
        		"following methods.</p>";
        // These three entries describe the "TableSelect" and Select button paths handled in
        // processAppDialogAction.
        mHTML += "<ul>";
        mHTML += "<li><b>Mouse:</b> Double clicking on the appropriate question within " +
        		"the question list.</li>";
        mHTML += "<li><b>Keyboard:</b> Pressing the 'Enter' key while the appropriate " +
        		"question is selected within the question list.</li>";
        mHTML += "<li><b>Select Button:</b> Activating the 'Select' button while the " +
        		"appropriate question is selected within the question list.</li>";
        mHTML += "</ul>";
        mHTML += "<p>Once a question is selected, the dialog will close and the selected " +
        		"question will be reflected in the rule expression.</p><br>";

        // add the closing html tags
        mHTML += "</body></html>";
        
        return mHTML;
        
    }

    /**
     * This function builds the button panel of the form so that the select and
     * cancel buttons are displayed in the proper sequence.
     */
    protected void buildStartupButtonPanel()
    {

        // get a reference to the button panel for this dialog
        IBF_Panel mButtonPanel = getButtonPanel();

        // spacing values
        int mButtonSpacing = guiProperties.getInt("button_spacing");
        int mButtonPanelHeight = guiProperties.getInt("button_panel_height");

        // add the action buttons to the dialog
        mButtonPanel.add(Box.createGlue());
        addSelectButton();
        // The gap between Select and Cancel comes from the "button_spacing" GUI property.
        mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
        addCancelButton();
        // The 1 pixel strut keeps the Cancel button off the right border.
        mButtonPanel.add(Box.createHorizontalStrut(1));

        // set the preferred width of the button panel to force the buttons to be pushed
        // to the right of the screen and set the panel as the default bottom panel.
        mButtonPanel.setPreferredSize(new Dimension(0, mButtonPanelHeight));
        // The preferred width of 0 leaves the width to the layout, whose horizontal fill stretches
        // the panel. The leading glue then pushes the buttons to the right edge. The minimum size
        // is tied to the preferred size so the fixed height is kept.
        mButtonPanel.setMinimumSize(mButtonPanel.getPreferredSize());
        
    }

    /**
     * This function is used to process an actionPerformed event from a button
     * or menu item contained within this panel. The action ID is used to
     * perform or fire the correct action based on the menu item selected.
     * 
     * @param aActionID The action ID of the action to be performed.
     * @param aEvent The reference to the actionPerformed event cause this
     *        method to be called.
     * 
     * @return Returns true if the action event was completely handled within
     *         this form; otherwise, false is returned to let the parent form
     *         perform the desired operation.
     */
    @Override
    public boolean processAppDialogAction(String aActionID, ActionEvent aEvent)
    {
        
        String mWarningSummary;
        String mWarningDetails;
        
        // first call the super class to see if it can handle the action
        
        boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);
 
        // The base class gets the first chance at every action ID, so an ID it handles never
        // reaches the select or cancel branches here. Whichever path is taken, the panel's current
        // outline code is written back to the rule manager after this block.
        if (!mActionFound) {
            
            // since super didn't handle the action, see if we can...

            if (aActionID.equalsIgnoreCase("ActionSelect")) {
                
                // get the list of selected items
                ArrayList mResultList;
                // Reset before every select so a code from an earlier select does not survive a
                // failed one. After a select with nothing chosen, getQuestionCode returns an empty
                // string rather than the previous value.
                questionCode = "";
                
                // get the current list of selected codes from the panel. In this case,
                // we only have one possible selection, so just get the first item.
                mResultList = panelSelect.getSelectedCodes();
                // A null or empty result list leaves questionCode empty, which leads to the
                // warning branch below.
                if (mResultList != null && mResultList.size() > 0) {
                    // The panel can return several codes, but this dialog keeps only the first;
                    // any others are ignored.
                    questionCode = (String) mResultList.get(0);
                }
                
                // display a warning message if no selection has been made
                if (questionCode.length() > 0) {
                    // The dialog is hidden only when a code was captured. On the warning path it
                    // stays open, and mActionFound stays false.
                    setVisible(false);
                    mActionFound = true;
                } else {
                    mWarningSummary = "No Question Selected.";
                    mWarningDetails = "No question was available within the question list to select.";
                    IBF_UtilGUI.displayWarningMessage(mWarningSummary, mWarningDetails);
                }
                                
            } else if (aActionID.equalsIgnoreCase("ActionCancel") || 
                       aActionID.equalsIgnoreCase("ActionClose")) {
                
                // cancel action: close the dialog
                setVisible(false);
                // Cancel and close hide the dialog without touching questionCode, so a caller must
                // not take a non-empty code as proof that Select was used this time.
                mActionFound = true;
                
            }

        }
        
        // save the currently selected outline code for later visits...
        ruleManager.setOutlineCode(panelSelect.getOutlineCode());

        // return the result
        return mActionFound;
        
    }
    
    //====================================================================
    //  LISTENER SUPPORT
    //====================================================================

    //********************************************************************
    //  CLASS: ACTION LISTENER used to process select panel events
    //*********************************************************************
    
    private class SelectPanelActionListener implements ActionListener
    {

        // this function fires when a selection panel action event is
        // received, e.g. when a user double clicks a selection item.
        @Override
        public void actionPerformed(ActionEvent aEvent)
        {
            
            // Double click and Enter in the question list arrive as "TableSelect" and take the
            // same path as the Select button. The event passed on is null, so the select branch
            // must not read aEvent.
            if (aEvent.getActionCommand().equalsIgnoreCase("TableSelect")) {
                
                // process the select list selection condition
                processAppDialogAction("ActionSelect", null);
                
            } else if (aEvent.getActionCommand().equalsIgnoreCase("TableEscape")) {

                // process the escape list condition. In this case, we need to
                // close the dialog
                processAppDialogAction("ActionClose", null);
                
            }
            
        }

    }

    //********************************************************************
    //  CLASS: COMPONENT LISTENER used to pass the resized and shown
    //         events of the dialog on to the selection panel.
    //*********************************************************************
    
    private class DialogListener extends ComponentAdapter
    {
        
        // this function fires when the form has been resized.
        @Override
        public void componentResized(ComponentEvent evt)
        {
            // Resize events are forwarded so the selection panel can adjust its own layout to the
            // new dialog size.
            panelSelect.doPanelResized();
        }
        
        // this function fires when the form is visible
        @Override
        public void componentShown(ComponentEvent evt)
        {
            // The shown event is forwarded so the selection panel can act once it is actually
            // visible.
            panelSelect.doPanelShown();
        }
        
    }

    
}
