/*
 * Lays out a table question as Swing components: an optional indent strip on the left and, beside
 * it, a column. The column holds the question text (optionally paired with a null flavor button),
 * a toolbar of row buttons with a status label, and the scrolling table. The constructor copies
 * sizes, colors and icon paths from the GUI properties into static fields. The inner panels read
 * those fields when buildQuestionUI creates them. Neighbouring bordered pieces are pulled together
 * by negative insets equal to one border width, so their borders overlap instead of doubling.
 */
package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_ButtonNullFlavor;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTable;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

public class IBF_QuestionTableBasicUI extends IBF_QuestionBasicUI {

    //
    // GUI properties
    private static Insets insetControlMargin;
    /**
     * These fields are static, so every instance shares them and each constructor call overwrites
     * them; tableStriping is the second color given with black to the table's odd row colors.
     */
    private static Color tableStriping;
    /**
     * Width in pixels of the wider toolbar gaps: between delete and move up, and after the status
     * label; the other buttons sit 1 pixel apart.
     */
    private static int buttonSpacing;
    private static int buttonPanelHeight;
    /**
     * Passed light first to the IBF_Panel constructor of both the null flavor box and the toolbar,
     * so the two share a background.
     */
    private static Color background_dark;
    private static Color background_light;
    /**
     * Icon paths; the _e path becomes a toolbar button's normal icon and the _d path its disabled
     * icon.
     */
    private static String itemAdd_e;
    private static String itemAdd_d;
    private static String itemEdit_e;
    private static String itemEdit_d;
    private static String itemDelete_e;
    private static String itemDelete_d;
    private static String itemMoveUp_e;
    private static String itemMoveUp_d;
    private static String itemMoveDown_e;
    private static String itemMoveDown_d;

    /**
     * Each path is the images location concatenated directly with a file name, with no separator
     * inserted between them.
     */
    public IBF_QuestionTableBasicUI() {

        IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
        String mFileLocation = mGUIProperties.getFileLocation("images");
        itemAdd_e = mFileLocation + mGUIProperties.getFileName("table_add_small_enabled");
        itemAdd_d = mFileLocation + mGUIProperties.getFileName("table_add_small_disabled");
        itemEdit_e = mFileLocation + mGUIProperties.getFileName("table_edit_small_enabled");
        itemEdit_d = mFileLocation + mGUIProperties.getFileName("table_edit_small_disabled");
        itemDelete_e = mFileLocation + mGUIProperties.getFileName("table_delete_small_enabled");
        itemDelete_d = mFileLocation + mGUIProperties.getFileName("table_delete_small_disabled");
        itemMoveUp_e = mFileLocation + mGUIProperties.getFileName("navigation_up_small_enabled");
        itemMoveUp_d = mFileLocation + mGUIProperties.getFileName("navigation_up_small_disabled");
        itemMoveDown_e = mFileLocation + mGUIProperties.getFileName("navigation_down_small_enabled");
        itemMoveDown_d = mFileLocation + mGUIProperties.getFileName("navigation_down_small_disabled");

        insetControlMargin = mGUIProperties.getInsets("control_small");
        tableStriping = mGUIProperties.getColor("table_striping");
        buttonSpacing = mGUIProperties.getInt("button_spacing");
        buttonPanelHeight = mGUIProperties.getInt("button_panel_height");

        background_light = mGUIProperties.getColor("general_background_light");
        background_dark = mGUIProperties.getColor("general_background_dark");
    }

    /**
     * Starts with removeAll so a repeated call rebuilds rather than stacking duplicate children;
     * the cast makes any question that is not an IBF_QuestionTable raise ClassCastException.
     */
    @Override
    public void buildQuestionUI(IBF_Question aQuestion) {

        IBF_QuestionTable mQuestion;
        mQuestion = (IBF_QuestionTable) aQuestion;
        mQuestion.removeAll();

        //
        // Pull out sub components
        //
        IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel();
        IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();
        IBF_Table mTable = mQuestion.getTable();
        JScrollPane mScrollPane = mQuestion.getScrollPane();
        Border mQuestionBorder = mQuestion.getQuestionBorder();
        boolean mIncludeIndent = mQuestion.getIncludeIndent();

        //
        // Initialize table striping
        //
        mTable.setOddRowColors(Color.black, tableStriping);
        // The question's own scroll pane gets the table and the question border here, and
        // MainQuestionPanel later adds that same scroll pane.
        mScrollPane.setViewportView(mTable);
        mScrollPane.setBorder(mQuestionBorder);

        // The overlap is the border's bottom inset measured on the text panel, or 0 with no
        // border. With a 1 pixel border it is 1, and each negative inset below shifts a piece 1
        // pixel onto its neighbour so the shared edge draws as one line.
        Insets mInsets = (mQuestionBorder != null) ? mQuestionBorder.getBorderInsets(mQuestionTextPanel) : new Insets(0, 0, 0, 0);
        int mBorderOverlap = mInsets.bottom;

        //
        // Layout main components
        //
        MainQuestionPanel mMainQuestionPanel = new MainQuestionPanel(mQuestion, mBorderOverlap);

        //
        // Build IBF_QuestionTable
        //
        mQuestion.setLayout(new GridBagLayout());
        GridBagConstraints mConstraints = new GridBagConstraints();
        mConstraints.gridx = GridBagConstraints.RELATIVE;
        mConstraints.gridy = 0;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;

        // The indent strip only stretches vertically, gets the same border so edges match, and its
        // right inset of -mBorderOverlap lets the main panel cover its right border.
        if (mIncludeIndent) {
            mConstraints.weighty = 1.0;
            mConstraints.fill = GridBagConstraints.VERTICAL;
            mConstraints.insets = new Insets(0, 0, 0, -mBorderOverlap);
            mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);
            mQuestion.add(mQuestionIndentPanel, mConstraints);
        }

        // The insets must be reset because the constraints object is reused from the indent step;
        // the main panel takes all spare width and height.
        mConstraints.fill = GridBagConstraints.BOTH;
        mConstraints.weighty = 1.0;
        mConstraints.weightx = 1.0;
        mConstraints.insets = new Insets(0, 0, 0, 0);
        mQuestion.add(mMainQuestionPanel, mConstraints);

    }

    /**
     * Stacks three rows in one column: question text, toolbar, table scroll pane. Each row after
     * the first gets a top inset of -aOverLap so its top border lies on the bottom border of the
     * row above.
     */
    private class MainQuestionPanel extends IBF_Panel {

        public MainQuestionPanel(IBF_QuestionTable aQuestionTable, int aOverLap) {

            IBF_Panel mQuestionPanel;
            boolean mIncludeNullFlavor = aQuestionTable.getIncludeNullFlavor();
            // With a null flavor the text panel is wrapped together with the null flavor button;
            // otherwise the question's text panel is added directly.
            if (mIncludeNullFlavor) {
                mQuestionPanel = new QuestionTextWithNullFlavorPanel(aQuestionTable, aOverLap);
            } else {
                mQuestionPanel = aQuestionTable.getQuestionTextPanel();
            }

            ButtonPanel mButtonPanel = new ButtonPanel(aQuestionTable);
            JScrollPane mScrollPane = aQuestionTable.getScrollPane();

            setLayout(new GridBagLayout());

            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            // Weighty stays 0 for the first two rows, so they keep their height and only the
            // scroll pane, given weighty 1.0 below, takes extra vertical space.
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1.0;
            mConstraints.insets = new Insets(0, 0, 0, 0);
            this.add(mQuestionPanel, mConstraints);

            mConstraints.insets = new Insets(-aOverLap, 0, 0, 0);
            this.add(mButtonPanel, mConstraints);

            mConstraints.weighty = 1.0;
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.insets = new Insets(-aOverLap, 0, 0, 0);
            this.add(mScrollPane, mConstraints);

        }
    }

    /**
     * Puts the question text and a bordered box holding the null flavor button side by side: the
     * text takes all spare width, the box only stretches vertically and overlaps the text's right
     * border by aOverLap.
     */
    private class QuestionTextWithNullFlavorPanel extends IBF_Panel {

        public QuestionTextWithNullFlavorPanel(IBF_QuestionTable aQuestion, int aOverLap) {
            IBF_QuestionText mQuestionTextPanel = aQuestion.getQuestionTextPanel();
            IBF_ButtonNullFlavor mNullFlavorButton = aQuestion.getNullFlavorButton();
            Border mQuestionBorder = aQuestion.getQuestionBorder();
            IBF_Panel mButtonPanel = new IBF_Panel(1, background_light, background_dark);
            mButtonPanel.setBorder(BorderFactory.createCompoundBorder(mQuestionBorder,
                    IBF_UtilGUI.IBF_MarginBorder(insetControlMargin)));
            mButtonPanel.setLayout(new BorderLayout());
            mButtonPanel.add(mNullFlavorButton, BorderLayout.NORTH);
            this.setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = GridBagConstraints.RELATIVE;
            mConstraints.gridy = 0;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weightx = 1.0;
            mConstraints.weighty = 1.0;
            mConstraints.insets = new Insets(0, 0, 0, 0);
            this.add(mQuestionTextPanel, mConstraints);
            mConstraints.fill = GridBagConstraints.VERTICAL;
            mConstraints.weightx = 0.0;
            mConstraints.insets = new Insets(0, -aOverLap, 0, 0);
            this.add(mButtonPanel, mConstraints);
        }
    }

    /**
     * Installs the enabled and disabled icons on the question's own new, edit, delete, move up and
     * move down buttons, then lays them out left to right inside the question border plus a 2
     * pixel margin.
     */
    private class ButtonPanel extends IBF_Panel {

        public ButtonPanel(IBF_QuestionTable aQuestionTable) {

            super(1, background_light, background_dark);

            Border mQuestionBorder = aQuestionTable.getQuestionBorder();
            
            IBF_Button mNewButton = aQuestionTable.getNewButton();
            mNewButton.setIcon(IBF_UtilGUI.getIconFromResource(itemAdd_e));
            mNewButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemAdd_d));

            IBF_Button mEditButton = aQuestionTable.getEditButton();
            mEditButton.setIcon(IBF_UtilGUI.getIconFromResource(itemEdit_e));
            mEditButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemEdit_d));

            IBF_Button mDeleteButton = aQuestionTable.getDeleteButton();
            mDeleteButton.setIcon(IBF_UtilGUI.getIconFromResource(itemDelete_e));
            mDeleteButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemDelete_d));

            IBF_Button mMoveUpButton = aQuestionTable.getMoveUpButton();
            mMoveUpButton.setIcon(IBF_UtilGUI.getIconFromResource(itemMoveUp_e));
            mMoveUpButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemMoveUp_d));

            IBF_Button mMoveDownButton = aQuestionTable.getMoveDownButton();
            mMoveDownButton.setIcon(IBF_UtilGUI.getIconFromResource(itemMoveDown_e));
            mMoveDownButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemMoveDown_d));

            setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
            setBorder(BorderFactory.createCompoundBorder(mQuestionBorder,
                                                         IBF_UtilGUI.IBF_MarginBorder(new Insets(2, 2, 2, 2))));

            // Edit and delete follow new at 1 pixel gaps, then a buttonSpacing gap separates the
            // move buttons; the glue takes leftover width, pushing the status label to the right
            // end.
            this.add(mNewButton);
            this.add(Box.createHorizontalStrut(1));
            this.add(mEditButton);
            this.add(Box.createHorizontalStrut(1));
            this.add(mDeleteButton);
            this.add(Box.createHorizontalStrut(buttonSpacing));
            this.add(mMoveUpButton);
            this.add(Box.createHorizontalStrut(1));
            this.add(mMoveDownButton);
            this.add(Box.createGlue());
            this.add(aQuestionTable.getStatusLabel());
            this.add(Box.createHorizontalStrut(buttonSpacing));
            
            // Pinning the minimum to the preferred size keeps GridBagLayout from shrinking the
            // toolbar below its natural size when space is short.
            setMinimumSize(getPreferredSize());
        }
    }
}
