/*
 * Asks which related item to copy data from. The constructor removes the currently selected item
 * from a clone of the option set, builds a radio group of the remaining items, and optionally adds
 * a note panel; showAppDialog then lays these out. OK is accepted only after a code is chosen, and
 * the caller reads it with getItemCodeSelected.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionMessage;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionRadioGroup;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;

public class IBF_DialogOutlineNodeCopyTableItem extends IBF_Dialog {

    private IBF_QuestionMessage panelMessage;
    private IBF_QuestionRadioGroup panelCopyOptions;

    public IBF_DialogOutlineNodeCopyTableItem(
            IBF_Main aAppFrame, IBF_OptionSet aOptionSet, String aSelectedItemText, String aItemLabelText, boolean aIncludeConstraintNote ) {

        super(aAppFrame, "Copy Data From a Related Item");
        // The selected item is deleted from the clone rather than from aOptionSet, so the caller's
        // set keeps all its entries and the user cannot choose the item as a source for itself.
        IBF_OptionSet mOptionSet = (IBF_OptionSet) aOptionSet.clone();
        int mIndex = mOptionSet.getIndexByText(aSelectedItemText);
        mOptionSet.deleteByIndex(mIndex);
        String mHeaderText;
        // An empty label falls back to the generic header; for example, the label "Device" gives
        // "Copy Data from the Selected 'Device'".
        if (aItemLabelText.length() > 0)
            mHeaderText = "Copy Data from the Selected '" + aItemLabelText + "'";
        else
            mHeaderText = "Copy Data from the Selected Item";

        // Stays null unless a note is requested, and showAppDialog checks for null before adding
        // the note and its divider.
        panelMessage = null;
        if (aIncludeConstraintNote)
            panelMessage = new IBF_QuestionMessage(IBF_UtilGUI.MESSAGE_NOTE, "Some question responses may not be copied over because they have been identified as being too unique to an item.",
                    BorderFactory.createEtchedBorder() );
        panelCopyOptions = new IBF_QuestionRadioGroup(mHeaderText, BorderFactory.createEtchedBorder(), mOptionSet, IBF_QuestionRadioGroup.ALIGN_BELOW, -1, false, false);
        IBF_UtilGUI.setComponentTextWidth(panelCopyOptions, 40);

        setDefaultAction("ActionOK");
        setCancelAction("ActionClose");
    }

    /**
     * OK hides the dialog here only when this code is non-empty; after Cancel or Close, it is
     * whatever the group holds, which may be empty.
     */
    public String getItemCodeSelected() {
        return panelCopyOptions.getCode();
    }

    @Override
    public void showAppDialog() {
        Container mContentPane = getContentPane();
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
        mConstraints.insets = new Insets(10, 10, 0, 10);

        // The insets set here also apply to the radio group and the button row, so without a note
        // every row keeps the 10-pixel top gap.
        if (panelMessage != null) {
            mContentPane.add(panelMessage, mConstraints);
            mConstraints.insets = new Insets(0, 10, 0, 10);
            mContentPane.add(new IBF_QuestionDivider(), mConstraints);
        }
        mContentPane.add(panelCopyOptions, mConstraints);

        buildButtonPanel(24);
        mContentPane.add(getButtonPanel(), mConstraints);

        setResizable(false);
        pack();
        IBF_UtilGUI.centerContainerToScreen(this);
        setVisible(true);
    }

    @Override
    protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent) {
        boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);
        if (!mActionFound) {
            // An empty code keeps the dialog open, returns focus to the radio group and shows a
            // warning; either way the action is reported as handled, so it goes no further.
            if (aActionID.equalsIgnoreCase("ActionOK")) {
                mActionFound = true;
                if (panelCopyOptions.getCode().length() > 0)
                    setVisible(false);
                else {
                    String mMessage = "Invalid Item Selected";
                    String mDetails = "No item has been selected to copy.";
                    panelCopyOptions.setInitialFocus();
                    IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
                }
            }
            else if (aActionID.equalsIgnoreCase("ActionCancel") || aActionID.equalsIgnoreCase("ActionClose")) {
                setVisible(false);
                mActionFound = true;
            }
        }
        return mActionFound;
    }
}
