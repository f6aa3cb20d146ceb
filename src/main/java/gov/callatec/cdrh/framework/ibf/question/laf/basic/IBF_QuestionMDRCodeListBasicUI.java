/*
 * Lays out an MDR code list question as an optional indent panel beside a column. The column holds
 * the question text, a bar with add and delete buttons and a status label, and the question's
 * table in a scroll pane. The constructor loads colors, spacing and image paths into static fields
 * that the nested panels read. buildQuestionUI clears the question, copies its border to the text
 * and indent panels, and takes an overlap from the border's bottom inset. That overlap becomes
 * negative GridBag insets, so adjacent bordered panels share one edge instead of drawing two
 * lines.
 */
package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionMDRCodeList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

/**
 * Basic implementation of an {@link IBF_QuestionMDRCodeList} component.
 */
public class IBF_QuestionMDRCodeListBasicUI extends IBF_QuestionBasicUI {

    private static Color tableStriping;
    private static int buttonSpacing;
    private static int buttonPanelHeight;
    private static Color background_dark;
    private static Color background_light;
    private static String itemAdd_e;
    private static String itemAdd_d;
    private static String itemDelete_e;
    private static String itemDelete_d;

    public IBF_QuestionMDRCodeListBasicUI() {
        super();
        // These static fields are shared by every instance and rewritten by each construction.
        // buttonSpacing is the gap after the status label, and tableStriping colors the odd table
        // rows.
        IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
        this.tableStriping = mGUIProperties.getColor("table_striping");
        this.buttonSpacing = mGUIProperties.getInt("button_spacing");
        this.buttonPanelHeight = mGUIProperties.getInt("button_panel_height");
        this.background_light = mGUIProperties.getColor("general_background_light");
        this.background_dark = mGUIProperties.getColor("general_background_dark");

        // Each image path is the images location joined directly to a file name, with no separator
        // added.
        String mFileLocation = mGUIProperties.getFileLocation("images");

        this.itemAdd_e = mFileLocation + mGUIProperties.getFileName("table_add_small_enabled");
        this.itemAdd_d = mFileLocation + mGUIProperties.getFileName("table_add_small_disabled");
        this.itemDelete_e = mFileLocation + mGUIProperties.getFileName("table_delete_small_enabled");
        this.itemDelete_d = mFileLocation + mGUIProperties.getFileName("table_delete_small_disabled");
    }
    ///////////////////////////////////////
    ////         METHODS
    ///////////////////////////////////////

    @Override
    public void buildQuestionUI(IBF_Question aQuestion) {

        IBF_QuestionMDRCodeList mQuestion = (IBF_QuestionMDRCodeList) aQuestion;
        // Clearing first means a second build replaces the earlier children instead of duplicating
        // them.
        mQuestion.removeAll();

        final IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel();
        final IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();

        //  Get the border, if any, from the question.
        //  Set it into the text panel and indent panel.
        final Border mQuestionBorder = mQuestion.getQuestionBorder();
        final boolean mIncludeIndent = mQuestion.getIncludeIndent();

        // With no border, the overlap stays 0 and every negative inset below collapses to 0.
        int mBorderOverlap = 0;
        if (mQuestionBorder != null) {
            // This is an identity comparison, so the border is set only when the panel holds a
            // different Border object.
            if (mQuestionTextPanel.getQuestionBorder() != mQuestionBorder) {
                mQuestionTextPanel.setQuestionBorder(mQuestionBorder);
            }
            if (mIncludeIndent && mQuestionIndentPanel.getQuestionBorder() != mQuestionBorder) {
                mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);
            }
            Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
            // For example, a border with a bottom inset of 2 gives an overlap of 2, so the button
            // bar and the table are each pulled up 2 pixels onto the border above.
            mBorderOverlap = mInsets.bottom;
        }

        mQuestion.setLayout(new GridBagLayout());
        GridBagConstraints mConstraints = new GridBagConstraints();
        mConstraints.gridx = GridBagConstraints.RELATIVE;
        mConstraints.gridy = 0;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.WEST;

        if (mIncludeIndent) {
            mConstraints.fill = GridBagConstraints.VERTICAL;
            // The negative right inset lets the question panel cover the indent panel's right
            // border edge.
            mConstraints.insets = new Insets(0, 0, 0, -mBorderOverlap);
            mQuestion.add(mQuestionIndentPanel, mConstraints);
        }
        // The question panel alone takes all extra width and height; the insets are reset so the
        // indent panel's negative inset does not carry over.
        mConstraints.fill = GridBagConstraints.BOTH;
        mConstraints.weighty = 1;
        mConstraints.weightx = 1;
        mConstraints.insets = new Insets(0, 0, 0, 0);
        QuestionPanel mQuestionPanel = new QuestionPanel(mQuestion, mBorderOverlap);
        mQuestion.add(mQuestionPanel, mConstraints);
    }
    ///////////////////////////////////////
    ////         NESTED CLASSES
    ///////////////////////////////////////

    private class QuestionPanel extends IBF_Panel {

        /**
         * Stacks the question text, the button bar and the table scroll pane in one column, with
         * each add going to the next row.
         */
        public QuestionPanel(IBF_QuestionMDRCodeList aQuestion, int aBorderOverLap) {

            IBF_QuestionText mQuestionTextPanel = aQuestion.getQuestionTextPanel();
            IBF_Table mTable = aQuestion.getTable();
            JScrollPane mScrollPane = aQuestion.getTableScrollPane();
            Border mQuestionBorder = aQuestion.getQuestionBorder();

            // The border goes on the scroll pane, so it frames the visible part of the table.
            mScrollPane.setBorder(mQuestionBorder);

            ButtonPanel mButtonPanel = new ButtonPanel(aQuestion);

            // Odd rows are drawn using black and the configured striping color.
            mTable.setOddRowColors(Color.black, tableStriping);
            mScrollPane.setViewportView(mTable);

            this.setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            // Every row fills only horizontally and none has vertical weight, so each keeps its
            // preferred height.
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1;
            mConstraints.insets = new Insets(0, 0, 0, 0);
            this.add(mQuestionTextPanel, mConstraints);
            // This inset is not reset before the scroll pane is added, so both the button bar and
            // the table move up by the overlap.
            mConstraints.insets = new Insets(-aBorderOverLap, 0, 0, 0);
            this.add(mButtonPanel, mConstraints);
            this.add(mScrollPane, mConstraints);
        }
    }

    private class ButtonPanel extends IBF_Panel {

        /**
         * Builds a horizontal bar with the add button, the delete button and the question's status
         * label, using the configured background colors.
         */
        public ButtonPanel(IBF_QuestionMDRCodeList aQuestion) {

            super(1, background_light, background_dark);

            Border mQuestionBorder = aQuestion.getQuestionBorder();

            IBF_Button mNewButton = aQuestion.getNewButton();
            mNewButton.setIcon(IBF_UtilGUI.getIconFromResource(itemAdd_e));
            mNewButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemAdd_d));

            IBF_Button mDeleteButton = aQuestion.getDeleteButton();
            mDeleteButton.setIcon(IBF_UtilGUI.getIconFromResource(itemDelete_e));
            mDeleteButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemDelete_d));

            // Along the X axis the order is: add button, a 1-pixel strut, delete button, glue,
            // status label, then a strut of buttonSpacing pixels.
            this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
            this.setBorder(BorderFactory.createCompoundBorder(mQuestionBorder, IBF_UtilGUI.IBF_MarginBorder(new Insets(2, 2, 2, 2))));
            this.add(mNewButton);
            this.add(Box.createHorizontalStrut(1));
            this.add(mDeleteButton);
            // The glue takes all spare width, which pushes the status label to the right end of
            // the bar.
            this.add(Box.createGlue());
            this.add(aQuestion.getStatusLabel());
            this.add(Box.createHorizontalStrut(buttonSpacing));

            // The minimum size is pinned to the preferred size, so the layout cannot squeeze the
            // bar below its natural size.
            this.setMinimumSize(this.getPreferredSize());
        }
    }
}
