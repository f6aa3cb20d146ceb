package gov.callatec.cdrh.framework.ibf.panel;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_ComboBox;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeData;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeDataRowList;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogOutlineNodeCopyTableItem;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionLayout;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

/**
 * Header strip with a name label, then either a navigation combo or a value label, then an
 * optional Copy button, all laid out left to right in a single row.
 */
public class IBF_PanelHeaderNameValue extends IBF_Panel {
    private static final int IMAGE_BUTTON_WIDTH = 40;
    private static final String TOOLTIP_COPY = "Copy From";

    private IBF_Label labelName;
    private IBF_Label labelValue;

    private IBF_OptionSet optionSetValueList; // List of all values defined for

    // this parent
    private IBF_ComboBox parentList; // List of all values for this parent
    private IBF_TreeNodeData currentTreeNodeData; // Current (child) Node Data
    private IBF_TreeNodeData parentTreeNodeData; // Parent Node Data (that has
                                                 // OptionSet)
    private IBF_QuestionLayout questionLayout;
    private String currentParentCode;
    private boolean settingValue;

    public IBF_PanelHeaderNameValue(String aNameText, String aValueText, int aNameWidth,
            IBF_OptionSet aOptionSetValueList, IBF_TreeNodeData aCurrentTreeNodeData,
            IBF_TreeNodeData aParentTreeNodeData, IBF_QuestionLayout aQuestionLayout, Border aBorder) {
        Border mMargin;
        CompoundBorder mBorder;

        IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

        questionLayout = aQuestionLayout;
        parentTreeNodeData = aParentTreeNodeData;
        currentTreeNodeData = aCurrentTreeNodeData;

        // Get Node Relate Navigation and Copy Flag for current TreeNodeData
        boolean mIncludeNavigation = false;
        boolean mIncludeCopy = false;
        // The navigate and copy flags are read from the current node only when a parent node was
        // given, so a panel without a parent never shows the combo or the Copy button.
        if (parentTreeNodeData != null) {
            mIncludeNavigation = currentTreeNodeData.getRelateNavigateStatus();
            mIncludeCopy = currentTreeNodeData.getRelateCopyStatus();
        }

        // If no passed border, set up default Border and Type for each value
        if (aBorder == null) {
            // Set up border for Name Label (includes an Etched Border)
            mBorder = IBF_UtilGUI.IBF_CompoundEtchedBorder(mGUIProperties.getInsets("control_small"));
        } else {
            // Set up Compound Border for Name Label (includes a given Border)
            mMargin = IBF_UtilGUI.IBF_MarginBorder (mGUIProperties.getInsets("control_small"));
            // The given border goes outside and the small-control margin inside, so the text keeps
            // its padding within the caller's border.
            mBorder = BorderFactory.createCompoundBorder(aBorder, mMargin);
        }

        // Set up Name Label
        labelName = new IBF_Label();
        labelName.setFont(mGUIProperties.getFont("header_text"));
        labelName.setHorizontalAlignment(SwingConstants.LEFT);
        labelName.setVerticalAlignment(SwingConstants.CENTER);
        labelName.setGradientType(1);
        labelName.setColorStart(mGUIProperties.getColor("title_light"));
        labelName.setColorEnd(mGUIProperties.getColor("title_dark"));
        labelName.setBorder(mBorder);
        // Needs labelName to exist already, since it writes the text straight into that label.
        setNameText(aNameText);
        setNameWidth(aNameWidth);

        // Construct panel layout
        setLayout(new GridBagLayout());
        GridBagConstraints mConstraints = new GridBagConstraints();
        // RELATIVE places each component to the right of the previous one in row 0, so the order
        // of the add calls is the left-to-right order.
        mConstraints.gridx = GridBagConstraints.RELATIVE;
        mConstraints.gridy = 0;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.WEST;
        mConstraints.fill = GridBagConstraints.NONE;
        mConstraints.insets = new Insets(0, 0, 0, 0);
        add(labelName, mConstraints);

        // Add panel (combo) value depending on related results or name/value
        // pair
        mConstraints.weightx = 1.0;
        mConstraints.weighty = 1.0;
        mConstraints.fill = GridBagConstraints.BOTH;
        // The combo is used only when navigation is on and an option set was passed; otherwise the
        // value is shown as a plain label and labelValue is set instead.
        optionSetValueList = aOptionSetValueList;
        if (mIncludeNavigation && (aOptionSetValueList != null)) {
            // Add combo box with information on this item's relations
            parentList = new IBF_ComboBox(optionSetValueList);
            parentList.setForceBlankAsFirst(false);
            parentList.loadList();
            // The -1 bottom inset lets the combo reach one pixel lower than its cell.
            mConstraints.insets = new Insets(0, 1, -1, 0);
            add(parentList, mConstraints);

            // Set combo to current value
            parentList.setText(aValueText);
            // Remembers the code that was selected at build time, so the listener can ignore
            // events that do not change the parent.
            currentParentCode = parentList.getCode();
            // The listener is added after setText, so setting the starting value does not trigger
            // navigation.
            parentList.addActionListener(new NavigateActionListener());
            // An empty option set leaves the combo shown but disabled.
            parentList.setEnabled(aOptionSetValueList.getCount() > 0);
        } else {
            // Set up Value Label
            labelValue = new IBF_Label();
            labelValue.setFont(mGUIProperties.getFont("general_text"));
            labelValue.setHorizontalAlignment(SwingConstants.LEFT);
            labelValue.setVerticalAlignment(SwingConstants.CENTER);
            labelValue.setGradientType(1);
            labelValue.setColorStart(mGUIProperties.getColor("question_indent_light"));
            labelValue.setColorEnd(mGUIProperties.getColor("question_indent_dark"));
            labelValue.setBorder(mBorder);
            setValueText(aValueText);

            // Add panel as name/value pair, overlapping the given border
            int mBorderOverlap = 0;
            if (aBorder != null) {
                Insets mInsets = aBorder.getBorderInsets(labelName);
                // The value label is shifted left by the right inset of the given border, so the
                // two borders overlap instead of showing side by side.
                mBorderOverlap = mInsets.right;
            }
            mConstraints.insets = new Insets(0, -mBorderOverlap, 0, 0);
            add(labelValue, mConstraints);
        }

        // When copy is on, aOptionSetValueList is read here even if the combo was not built, so
        // the caller must pass a non-null option set.
        if (mIncludeCopy) {
            // Add Copy button
            IBF_Button mButtonCopy = new IBF_Button(new CopyFromAction());
            mButtonCopy.setToolTipText(TOOLTIP_COPY);
            mButtonCopy.setIcon(IBF_UtilGUI
                    .getIconFromResource(mGUIProperties.getFileLocation("images") + mGUIProperties.getFileName("table_copy_pull_small_enabled")));
            mButtonCopy.setDisabledIcon(IBF_UtilGUI
                    .getIconFromResource(mGUIProperties.getFileLocation("images") + mGUIProperties.getFileName("table_copy_pull_small_disabled")));
            IBF_UtilGUI.setComponentWidth(mButtonCopy, IMAGE_BUTTON_WIDTH);

            mConstraints.weightx = 0.0;
            mConstraints.fill = GridBagConstraints.VERTICAL;
            mConstraints.insets = new Insets(0, 1, 0, 0);
            add(mButtonCopy, mConstraints);

            // If first item (not at grouping node), disable button
            if (aOptionSetValueList.getCount() <= 1) {
                mButtonCopy.setEnabled(false);
            }
        }
    }

    // Update Name/Value Panel
    public void refresh() {
        // Get Node Relate Navigation and Copy Flag for current TreeNodeData
        boolean mIncludeNavigation = false;
        boolean mIncludeCopy = false;
        if (parentTreeNodeData != null) {
            mIncludeNavigation = currentTreeNodeData.getRelateNavigateStatus();
            mIncludeCopy = currentTreeNodeData.getRelateCopyStatus();
        }

        // The shown combo is updated in place, and the value comes from the question layout
        // instead of a passed text.
        if (mIncludeNavigation && (optionSetValueList != null) && (parentList != null)) {
            // Set combo to current value
            String mValueText = questionLayout.getRelatedHeaderValueText(parentTreeNodeData);
            settingValue = true;
            parentList.setText(mValueText);
            settingValue = false;
            currentParentCode = parentList.getCode();
            parentList.setEnabled(optionSetValueList.getCount() > 0);
        }
    }

    /* Public Methods */
    // Set Name Label Text
    public void setNameText(String aNameText) {
        String mNameText = aNameText; // Force text to at least one blank space
        // Throws on null. Empty text becomes one space so the label keeps its height.
        if (mNameText.length() == 0)
            mNameText = " ";

        labelName.setText(mNameText);
    }

    public String getNameText() {
        return labelName.getText();
    }

    // Set Value Label Text
    public void setValueText(String aValueText) {
        String mValueText = aValueText; // Force text to at least one blank space
        // Same rule as the name; this also needs labelValue, which exists only when the panel was
        // built without the combo.
        if (mValueText.length() == 0)
            mValueText = " ";

        labelValue.setText(mValueText);
    }

    public String getValueText() {
        return labelValue.getText();
    }

    public void setNameWidth(int aNameWidth) {
        IBF_UtilGUI.setComponentTextWidth(labelName, aNameWidth);
    }

    /* Listener for Combo (Navigation -- Related Item) Control */
    private class NavigateActionListener implements ActionListener {
        @Override
        public void actionPerformed(final ActionEvent aEvent) {

            // Does nothing when the selection matches the remembered code, which skips repeated
            // events for the same parent.
            if (!settingValue && !currentParentCode.equalsIgnoreCase(parentList.getCode())) {
                currentParentCode = parentList.getCode();
                // The combo code is taken as the row key of the parent to show.
                int mParentRowKey = IBF_UtilStr.StringToInt(parentList.getCode());

                IBF_GUI mGUI = IBF_GUI.getInstance();
                IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen) mGUI.getAppWindow();
                // Pending edits are saved before the selected parent row changes, so they stay
                // with the old row.
                mAppFrame.saveScreenChanges();

                // Update current data to point to parent selected
                //
                // Refresh all data associated with selected parent entity
                IBF_TreeNodeDataRowList mTreeNodeDataRowList;
                mTreeNodeDataRowList = parentTreeNodeData.getRowListForSelectedGrouping();
                mTreeNodeDataRowList.setSelectedRowByKey(mParentRowKey);
                // The row is selected before navigating, so the layout reads the new parent row.
                questionLayout.navigateToParent(mParentRowKey);
            }
        }
    }

    private class CopyFromAction extends AbstractAction {
        @Override
        public void actionPerformed(ActionEvent event) {
            IBF_GUI mGUI = IBF_GUI.getInstance();
            IBF_Main mAppFrame = mGUI.getAppWindow();

            // Display dialog that lists all items available to copy
            IBF_DialogOutlineNodeCopyTableItem mDialog;
            // Uses the combo text when the combo exists, otherwise the value label text.
            mDialog = new IBF_DialogOutlineNodeCopyTableItem(mAppFrame, optionSetValueList,
                    (parentList != null) ? parentList.getText() : labelValue.getText(),
                    parentTreeNodeData.getDescName(), true);
            mDialog.showAppDialog();

            // Perform Copy Action
            if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")) {
                // Get row based on Row Key
                int mCopyFromItem = IBF_UtilStr.StringToInt(mDialog.getItemCodeSelected());
                IBF_TreeNodeDataRowList mSourceTreeNodeDataRowList;
                IBF_TreeNodeDataRowList mCurrentTreeNodeDataRowList;
                // The chosen item code is used as the grouping key for the source rows; false is
                // passed to getRowListGroupingByKey.
                int mGroupingKey = mCopyFromItem;
                mSourceTreeNodeDataRowList = currentTreeNodeData.getRowListGroupingByKey(mGroupingKey, false);
                mCurrentTreeNodeDataRowList = currentTreeNodeData.getRowListForSelectedGrouping();

                // Perform Copy Action
                if ((mSourceTreeNodeDataRowList != null) && (mCurrentTreeNodeDataRowList != null)) {
                    // Only the first row of each list is copied, from the source row to the
                    // current row.
                    IBF_QuestionDataList mQuestionSourceDataList = mSourceTreeNodeDataRowList.getRowByIndex(0);
                    IBF_QuestionDataList mQuestionCurrentDataList = mCurrentTreeNodeDataRowList.getRowByIndex(0);
                    mQuestionCurrentDataList.overwriteQuestionData(mQuestionSourceDataList, false);
                    questionLayout.copyTo();
                }
            }
            // The dialog is disposed whatever was chosen, OK or cancel.
            mDialog.dispose();

        }
    }
}
