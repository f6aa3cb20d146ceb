package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNode;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeData;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionMessage;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionRadioGroup;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilHTML;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;

/**
 * Dialog to display data entry options for adding more information for
 * a related, tabular block.
 */
public class IBF_DialogOutlineNodeRelateNavigateOption extends IBF_Dialog {
   
    private static final String DIALOG_TITLE = "Outline Navigation Options";
    private static final String CAPTION_OPTIONS 
                   = "Select a navigation option";
    public static final int DEFAULT_COLUMN_WIDTH = 50;

    /** List of related nodes. */
    private ArrayList relatedNodeList;

    /** Next block tree node to navigate to. */
    private IBF_TreeNode nextNode;

    /** Displays the primary "information" message. */
    private IBF_QuestionMessage messagePanel;

    /** Radio buttons for data entry options. */
    private IBF_QuestionRadioGroup panelNavigateOptions;

    // ======================================================================
    // Constructor
    // ======================================================================

    /**
     * Creates a new instance of IBF_DialogOutlineNodeRelateNavigateOption.
     *
     * @param aAppFrame the parent frame.
     * @param aRelatedNodeList list of related nodes.
     * @param aNextNode node representing the next tree node of the logical
     *  data entry flow.
     */
    public IBF_DialogOutlineNodeRelateNavigateOption(IBF_Main aAppFrame,
                                                     ArrayList aRelatedNodeList,
                                                     IBF_TreeNode aNextNode) {
        // The title is also reused as the heading of the hint text built by getDialogHint.
        super(aAppFrame, DIALOG_TITLE);
        IBF_TreeNodeData mNextTreeNodeData;

        relatedNodeList = aRelatedNodeList;
        nextNode = aNextNode;

        IBF_OptionSet mNavigateOptions = new IBF_OptionSet();
        String mOptionText;

        String mCurrentDataEntryItemText = "Item";
        // Each related node gets an option whose code is its list index, so getSelectedOption maps
        // straight back to relatedNodeList. For a list of three nodes the codes are "0", "1" and
        // "2".
        for (int i = 0; i < relatedNodeList.size(); i++) {
            mNextTreeNodeData = ((IBF_TreeNode) relatedNodeList.get(i)).getTreeNodeData();
            mOptionText = "Add another: '" + mNextTreeNodeData.getDescName() + "'";
            mNavigateOptions.add(new IBF_OptionItem(i + "", mOptionText));
            // Only the last related node names the item in the message; with an empty list the
            // text stays "Item".
            if (i == (relatedNodeList.size() - 1)) {
                mCurrentDataEntryItemText = mNextTreeNodeData.getDescName();
            }
        }
        mOptionText = "Continue to the next section";
        // The continue option takes the code equal to the list size, one past the last related
        // index. For three related nodes it is "3", which is how callers tell it apart from adding
        // another.
        mNavigateOptions.add(new IBF_OptionItem(relatedNodeList.size() + "", mOptionText));

        String mMessageText = "Data Entry has been completed for the current "
                + mCurrentDataEntryItemText + ". Select an appropriate option below "
                + "(i.e., adding another or continuing to the next section.";

        messagePanel = new IBF_QuestionMessage(IBF_UtilGUI.MESSAGE_CONFIRMATION,
                                               mMessageText,
                                               BorderFactory.createEtchedBorder());
        IBF_UtilGUI.setComponentTextWidth(messagePanel, DEFAULT_COLUMN_WIDTH);

        panelNavigateOptions = new IBF_QuestionRadioGroup(CAPTION_OPTIONS,
                                                          BorderFactory.createEtchedBorder(),
                                                          mNavigateOptions,
                                                          IBF_QuestionRadioGroup.ALIGN_BELOW, -1, false, true);
        panelNavigateOptions.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_MEDIUM);
        panelNavigateOptions.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
        panelNavigateOptions.setHintText(getDialogHint());
        // Preselects the first option, which is the first related node when the list is non-empty
        // and the continue option when it is empty.
        panelNavigateOptions.setCode("0");
        IBF_UtilGUI.setComponentTextWidth(panelNavigateOptions, DEFAULT_COLUMN_WIDTH);

        setDefaultAction("ActionOK");
        setCancelAction("ActionCancel");
        
    }
    // end IBF_DialogOutlineNodeRelateNavigateOption


    // ======================================================================
    // Methods
    // ======================================================================

    /**
     * Returns the index of the selected option. This returns the index of
     * the related node. In the event that option index is equal to the number
     * of provided options, this will indicate that the proceed to the next node
     * option was selected.
     * @return index of related node that was selected.
     */
    public int getSelectedOption() {
        // The result is either an index into relatedNodeList or relatedNodeList.size() for the
        // continue option.
        return IBF_UtilStr.StringToInt(panelNavigateOptions.getCode());
    }
    // end getSelectedOption


    /**
     * Displays the screen and enables interaction with it.
     *
     */
    public void showAppDialog() {
        Container mContentPane = getContentPane();

        mContentPane.setLayout(new GridBagLayout());
        GridBagConstraints mConstraints = new GridBagConstraints();
        mConstraints.gridx = 0;
        mConstraints.gridy = GridBagConstraints.RELATIVE;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.NORTHWEST;
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.weightx = 1.0;

        // Add the message component.
        mConstraints.insets = new Insets(10, 10, 0, 10);
        // The message and the option group share the same insets, so both rows get a 10-pixel top
        // gap.
        mContentPane.add(messagePanel, mConstraints);

        mContentPane.add(panelNavigateOptions, mConstraints);

        // The button row gets no top inset so it sits directly under the options.
        mConstraints.insets = new Insets(0, 10, 0, 10);
        buildButtonPanel(24);
        mContentPane.add(getButtonPanel(), mConstraints);

        // Resizing is turned off before pack, so the packed size is the final size of this dialog.
        setResizable(false);
        pack();
        IBF_UtilGUI.centerContainerToScreen(this);
        setVisible(true);

    }
    // end showAppDialog


    /**
     * Functions to be performed as a result of a GUI action (typically a
     * button push). This will execute methods within itself and will
     * execute methods on other components.
     *
     * @param aActionID event action type.
     * @param aEvent event trigger that caused the action.
     * @return true if the action was processed successfully; false if the
     *   action was not recognized.
     */
    protected boolean processAppDialogAction(String aActionID,
                                             ActionEvent aEvent) {
        // Any action the base dialog does not handle, including OK and Cancel, just hides the
        // dialog and counts as handled. The caller then reads getSelectedOption, which also covers
        // a cancel.
        boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);
        if (!mActionFound) {
            this.setVisible(false);
            mActionFound = true;
        }
        return mActionFound;
    }
    // end processAppDialogAction


    // ----------------------------------------------------------------------
    // Private Methods
    // ----------------------------------------------------------------------

    /**
     * Builds the help text that describes the navigation options of this
     * dialog.
     * @return HTML text to associate with the screen.
     */
    private String getDialogHint() {
        String mHTML;

        // The style text is placed inside the head element, and body content follows directly
        // after it.
        mHTML = "<html><head>" + IBF_UtilHTML.getHTMLStyleText();
        mHTML = mHTML + "<h3>" + DIALOG_TITLE + "</h3>";

        mHTML = mHTML + "<p>In most cases, data entry can easily be performed using the simple "
                      + "sequential flow of navigating through the screens from beginning to end. However, "
                      + "there are times when complex relationships exist across screens that requires user "
                      + "intervention to determine which flow to take.</p>";

        mHTML = mHTML + "<p>For example, the data entry of a product list where the details of a "
                      + "single product are captured across several screens. In this case, when the details "
                      + "of a single product have been completely entered, providing the user with an option "
                      + "to begin entering another product or moving to the next section.</p>";

        mHTML = mHTML + "<p>This dialog is displayed whenever the system identifes more then one "
                      + "logical flow option during the forward navigation through a submission. It presents "
                      + "options to either go back to one or more related tabular screens to enter another "
                      + "item, or to skip to the next section if all items have been successfully "
                      + "entered.</p><br>";

        mHTML = mHTML + "</body></html>";
        return (mHTML);
    }
    // end getDialogHint


}

// end IBF_DialogOutlineNodeRelateNavigateOption
