/*
 * Asks how one outline node should be moved relative to another. The caller fills two read-only
 * rows with the text of the node being moved and the text of the target node, shows the dialog,
 * and reads back one of the OPTION_ constants once it is hidden. The constructor builds three
 * private panels, each a header beside a content column, and only showAppDialog places them in the
 * content pane. The insertion choice is held by three radio buttons that a nested panel creates
 * and stores in its enclosing panel's fields.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_RadioButton;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;

public class IBF_DialogOutlineMove extends IBF_Dialog {

    public static final String DIALOG_TITLE = "Move Outline Node Dialog";
    /**
     * getOptionSelected returns these values, and PanelInsertMethod.setOption accepts them;
     * setOption ignores any other value, and getOption returns -1 when no button is selected.
     */
    public static final int OPTION_BELOW = 0;
    public static final int OPTION_ABOVE = 1;
    public static final int OPTION_CHILD = 2;

    private PanelMoveNode panelMoveNode;
    private PanelSelectedNode panelSelectedNode;
    private PanelInsertMethod panelInsertMethod;

    public IBF_DialogOutlineMove(IBF_Main aAppFrame) {
        super(aAppFrame, DIALOG_TITLE);

        panelMoveNode = new PanelMoveNode();
        panelSelectedNode = new PanelSelectedNode();
        panelInsertMethod = new PanelInsertMethod();
        // This must run after PanelInsertMethod is constructed, because its radio buttons are
        // assigned inside that constructor; choosing Below here means the group starts with one
        // button selected.
        panelInsertMethod.setOption(OPTION_BELOW);

        setCancelAction("ActionCancel");
        setDefaultAction("ActionOK");
    }

    public void setMoveNodeText(String aText) {
        panelMoveNode.setText(aText);
    }

    public void setSelectedNodeText(String aText) {
        panelSelectedNode.setText(aText);
    }

    /**
     * Reads the radio buttons directly, so it still works after the dialog is hidden; for example,
     * with Above selected it returns 1.
     */
    public int getOptionSelected() {
        return panelInsertMethod.getOption();
    }

    @Override
    public void showAppDialog() {
        // gridx 0 with gridy RELATIVE puts each added component on the next row, so the order of
        // the add calls is the top-to-bottom order on screen.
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
        mContentPane.add(panelMoveNode, mConstraints);

        // The negative top inset pulls the second and third panels up 2 pixels so that their
        // etched borders overlap the row above.
        mConstraints.insets = new Insets(-2, 10, 0, 10);
        mContentPane.add(panelSelectedNode, mConstraints);
        mContentPane.add(panelInsertMethod, mConstraints);

        // The button row stretches only horizontally and takes no extra height, which all goes to
        // the three panels above it with weighty 1.0.
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.weighty = 0.0;
        buildButtonPanel(24);
        mContentPane.add(getButtonPanel(), mConstraints);

        setInitialComponent(panelInsertMethod);

        // pack sizes the dialog from the components added so far, so it must follow every add, and
        // centering uses the packed size, so it comes before setVisible.
        setResizable(false);
        pack();
        IBF_UtilGUI.centerContainerToScreen(this);
        setVisible(true);
    }

    @Override
    protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent) {
        // The base class gets the first chance, and only IDs it leaves unhandled fall through. OK,
        // Cancel and Close are matched case-insensitively and handled the same way: the dialog is
        // hidden and the radio selection is left for the caller to read.
        boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);
        if (!mActionFound) {
            if (aActionID.equalsIgnoreCase("ActionOK") ||
                    aActionID.equalsIgnoreCase("ActionCancel") ||
                    aActionID.equalsIgnoreCase("ActionClose")) {
                setVisible(false);
                mActionFound = true;
            }
        }
        return mActionFound;
    }


    /**
     * One row with an etched header at text width 20 beside a read-only, non-focusable text area
     * at width 30; the other two panels use the same 20/30 widths.
     */
    private class PanelMoveNode extends JPanel {

        public static final String MOVE_HEADER = "Node to be moved";
        private IBF_TextArea nodeMoveText;

        public PanelMoveNode() {
            setLayout(new GridBagLayout());

            // The margin inside the text area's etched border comes from the "view_text" insets in
            // the GUI properties.
            IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
            IBF_QuestionText mMoveHeader = new IBF_QuestionText(MOVE_HEADER, BorderFactory.createEtchedBorder());
            IBF_UtilGUI.setComponentTextWidth(mMoveHeader, 20);

            nodeMoveText = new IBF_TextArea();
            nodeMoveText.setReadOnly(true);
            nodeMoveText.setAllowFocus(false);
            IBF_UtilGUI.setComponentTextWidth(nodeMoveText, 30);
            CompoundBorder mBorder = BorderFactory.createCompoundBorder(
                    BorderFactory.createEtchedBorder(),
                    IBF_UtilGUI.IBF_MarginBorder(mGUIProperties.getInsets("view_text")) );
            nodeMoveText.setBorder(mBorder);

            GridBagConstraints mConstraints = new GridBagConstraints();
            // gridx RELATIVE with a fixed gridy 0 places the header and text left to right in one
            // row, and fill VERTICAL lets both stretch to the row's height.
            mConstraints.gridx = GridBagConstraints.RELATIVE;
            mConstraints.gridy = 0;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.fill = GridBagConstraints.VERTICAL;
            mConstraints.weighty = 1.0;

            add(mMoveHeader, mConstraints);
            // This is set after the header is added, so only the text area shifts 2 pixels left
            // onto the header's border.
            mConstraints.insets = new Insets(0, -2, 0, 0);
            add(nodeMoveText, mConstraints);
        }

        public void setText(String aText) {
            nodeMoveText.setText(aText);
        }
    }

    private class PanelSelectedNode extends JPanel {

        public static final String SELECTED_HEADER = "Node identifying insert location";
        private IBF_TextArea nodeSelectedText;

        public PanelSelectedNode() {
            setLayout(new GridBagLayout());

            IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
            IBF_QuestionText mSelectedHeader = new IBF_QuestionText(SELECTED_HEADER, BorderFactory.createEtchedBorder());
            IBF_UtilGUI.setComponentTextWidth(mSelectedHeader, 20);

            nodeSelectedText = new IBF_TextArea();
            nodeSelectedText.setReadOnly(true);
            nodeSelectedText.setAllowFocus(false);
            IBF_UtilGUI.setComponentTextWidth(nodeSelectedText, 30);
            CompoundBorder mBorder = BorderFactory.createCompoundBorder(
                    BorderFactory.createEtchedBorder(),
                    IBF_UtilGUI.IBF_MarginBorder(mGUIProperties.getInsets("view_text")) );
            nodeSelectedText.setBorder(mBorder);

            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = GridBagConstraints.RELATIVE;
            mConstraints.gridy = 0;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.fill = GridBagConstraints.VERTICAL;
            mConstraints.weighty = 1.0;

            add(mSelectedHeader, mConstraints);
            mConstraints.insets = new Insets(0, -2, 0, 0);
            add(nodeSelectedText, mConstraints);
        }

        public void setText(String aText) {
            nodeSelectedText.setText(aText);
        }
    }

    /**
     * Header beside a bordered column of three radio buttons, translating between the OPTION_
     * constants and whichever button is selected.
     */
    private class PanelInsertMethod extends JPanel {

        public static final String PLACEMENT_HEADER = "Method of insertion";
        private IBF_RadioButton optionBelow;
        private IBF_RadioButton optionAbove;
        private IBF_RadioButton optionChild;

        public PanelInsertMethod() {
            setLayout(new GridBagLayout());

            IBF_QuestionText mPlacementHeader = new IBF_QuestionText(PLACEMENT_HEADER, BorderFactory.createEtchedBorder());
            IBF_UtilGUI.setComponentTextWidth(mPlacementHeader, 20);
            // Constructing this nested panel is what assigns optionBelow, optionAbove and
            // optionChild, and setOption and getOption depend on those fields.
            PanelPlacementOptions mPanelPlacementOptions = new PanelPlacementOptions();
            IBF_UtilGUI.setComponentTextWidth(mPanelPlacementOptions, 30);

            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = GridBagConstraints.RELATIVE;
            mConstraints.gridy = 0;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.fill = GridBagConstraints.VERTICAL;
            mConstraints.weighty = 1.0;

            add(mPlacementHeader, mConstraints);
            mConstraints.insets = new Insets(0, -2, 0, 0);
            add(mPanelPlacementOptions, mConstraints);
        }

        /**
         * The shared ButtonGroup deselects the other two buttons.
         */
        public void setOption(int aOption) {
            if (aOption == OPTION_BELOW) {
                optionBelow.setSelected(true);
            }
            else if (aOption == OPTION_ABOVE) {
                optionAbove.setSelected(true);
            }
            else if (aOption == OPTION_CHILD) {
                optionChild.setSelected(true);
            }
        }

        /**
         * Because the group allows at most one selection, the order of the checks matters only for
         * returning -1 when none is selected.
         */
        public int getOption() {
            int mResult = -1;
            if (optionBelow.isSelected()) {
                mResult = OPTION_BELOW;
            }
            else if (optionAbove.isSelected()) {
                mResult = OPTION_ABOVE;
            }
            else if (optionChild.isSelected()) {
                mResult = OPTION_CHILD;
            }
            return mResult;
        }


        /**
         * A non-static inner class, so its constructor can write the enclosing panel's button
         * fields. The single ButtonGroup makes the buttons mutually exclusive, and WEST-anchored
         * rows stack them with left-aligned labels.
         */
        private class PanelPlacementOptions extends JPanel {

            public PanelPlacementOptions() {
                setLayout(new GridBagLayout());
                setBorder(BorderFactory.createEtchedBorder());
                ButtonGroup mButtonGroup = new ButtonGroup();

                optionBelow = new IBF_RadioButton("Below Selected Node");
                mButtonGroup.add(optionBelow);

                optionAbove = new IBF_RadioButton("Above Selected Node");
                mButtonGroup.add(optionAbove);

                optionChild = new IBF_RadioButton("Child to Selected Node");
                mButtonGroup.add(optionChild);

                GridBagConstraints mConstraints = new GridBagConstraints();
                mConstraints.gridx = 0;
                mConstraints.gridy = GridBagConstraints.RELATIVE;
                mConstraints.gridwidth = 1;
                mConstraints.gridheight = 1;
                mConstraints.anchor = GridBagConstraints.WEST;

                add(optionBelow, mConstraints);
                add(optionAbove, mConstraints);
                add(optionChild, mConstraints);
            }

        }
    }

}
