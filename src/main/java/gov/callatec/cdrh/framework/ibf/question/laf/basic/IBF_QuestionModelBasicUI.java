/*
 * Builds the Swing layout for a question whose answers are edited in a table, with a row of
 * buttons above the table. The constructor reads icon paths, the striping colour, the button
 * spacing and the gradient colours from the GUI properties into static fields that every instance
 * shares, so each construction overwrites them for all. buildQuestionUI clears the question,
 * prepares its table and scroll pane, and passes the question border on to the text and indent
 * panels. It then places an optional indent column beside a TablePanel. TablePanel stacks the
 * question text, a ButtonPanel and the scroll pane, overlapping neighbouring borders by the
 * border's bottom inset.
 */
package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionModel;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

/**
 * This class defines the basic look and feel of a <I>IBF_QuestionModel</I>
 * question component.
 *
 */

public class IBF_QuestionModelBasicUI extends IBF_QuestionBasicUI
{
    /**
     * Static, so these values belong to the class rather than to one instance, and the most
     * recently built instance's properties apply to every question.
     */
    private static java.awt.Color tableStriping;
    private static int buttonSpacing;
    private static int buttonPanelHeight;
    private static java.awt.Color background_dark;
    private static java.awt.Color background_light;

    /**
     * Full resource paths of the enabled (_e) and disabled (_d) icon for each table button;
     * ButtonPanel loads them on every build.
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

    //**********************************************************
    //                   CONSTRUCT based on LAF
    //**********************************************************
    public IBF_QuestionModelBasicUI()
    {
        super();

        IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

        // Each path is the images location joined to a file name by plain concatenation, with no
        // separator inserted between them.
        String mFileLocation = mGUIProperties.getFileLocation("images");
        itemAdd_e     = mFileLocation + mGUIProperties.getFileName("table_add_small_enabled");
        itemAdd_d     = mFileLocation + mGUIProperties.getFileName("table_add_small_disabled");
        itemEdit_e    = mFileLocation + mGUIProperties.getFileName("table_edit_small_enabled");
        itemEdit_d    = mFileLocation + mGUIProperties.getFileName("table_edit_small_disabled");
        itemDelete_e  = mFileLocation + mGUIProperties.getFileName("table_delete_small_enabled");
        itemDelete_d  = mFileLocation + mGUIProperties.getFileName("table_delete_small_disabled");
        itemMoveUp_e   = mFileLocation + mGUIProperties.getFileName("navigation_up_small_enabled");
        itemMoveUp_d   = mFileLocation + mGUIProperties.getFileName("navigation_up_small_disabled");
        itemMoveDown_e = mFileLocation + mGUIProperties.getFileName("navigation_down_small_enabled");
        itemMoveDown_d = mFileLocation + mGUIProperties.getFileName("navigation_down_small_disabled");

        // Striping colour passed to the table for odd rows in buildQuestionUI.
        tableStriping = mGUIProperties.getColor("table_striping");
        // Width of the gap between the edit group and the move group of buttons, and after the
        // status label.
        buttonSpacing = mGUIProperties.getInt("button_spacing");
        buttonPanelHeight    = mGUIProperties.getInt("button_panel_height");
        // Start and end colours of the button row's gradient background.
        background_light = mGUIProperties.getColor("general_background_light");
        background_dark  = mGUIProperties.getColor("general_background_dark");

    }

    //**********************************************************
    //                   BUILD the Question
    //**********************************************************
    @Override
    public void buildQuestionUI(IBF_Question aQuestion)
    {
        //###### BUILD THE UI
        IBF_QuestionModel mQuestion = (IBF_QuestionModel) aQuestion;

        // RESTART
        mQuestion.removeAll();

        // GET THE PARTS OF THE QUESTION
        IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel();
        IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();
        IBF_Table mTable = mQuestion.getTable();
        JScrollPane mScrollPane = mQuestion.getScrollPane();
        Border mQuestionBorder = mQuestion.getQuestionBorder();
        boolean mIncludeIndent = mQuestion.getIncludeIndent();

        // Runs on every build, so the table's odd rows always pick up the configured striping
        // colour alongside black, and the table is put back into the question's own scroll pane.
        mTable.setOddRowColors(java.awt.Color.black, tableStriping);
        mScrollPane.setViewportView(mTable);

        // LOOK & FEEL PREPARATIONS
        int mBorderOverlap = 0;
        // With no border the overlap stays 0, no border is shared, and every negative inset below
        // collapses to 0.
        if(mQuestionBorder != null)
        {
            // The identity test calls the setter only when the text panel holds a different border
            // object.
            if(mQuestionTextPanel.getQuestionBorder() != mQuestionBorder)
            {
                mQuestionTextPanel.setQuestionBorder(mQuestionBorder);
            }

            // The indent panel is updated only when it is going to be laid out.
            if(mIncludeIndent && mQuestionIndentPanel.getQuestionBorder() != mQuestionBorder)
            {
                mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);
            }

            // The bottom inset is the overlap because TablePanel stacks its rows vertically. For
            // example, a border 1 pixel thick gives an overlap of 1, so each lower row moves up 1
            // pixel and its top edge lies on the row above's bottom edge.
            java.awt.Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
            mBorderOverlap = mInsets.bottom;

            // The scroll pane wears the same border as the text and button rows, so the three
            // stacked rows share matching edges.
            mScrollPane.setBorder(mQuestionBorder);
        } // Question Border

        // FINAL UI
        //----------------------------------------------
        TablePanel mTablePanel = new TablePanel(mQuestion, mBorderOverlap);

        // Layout
        mQuestion.setLayout(new GridBagLayout());
        // A single row (gridy 0) whose cells are placed left to right. weighty 1.0 lets every cell
        // stretch to the full height.
        GridBagConstraints mConstraints = new GridBagConstraints();

        //-------- GRID --------
        mConstraints.gridx = GridBagConstraints.RELATIVE;
        mConstraints.gridy = 0;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.WEST;
        mConstraints.fill = GridBagConstraints.VERTICAL;
        mConstraints.weighty = 1.0;

        //-------- INDENT --------
        if (mIncludeIndent == true)
        {
            mConstraints.fill = GridBagConstraints.VERTICAL;
            // The negative right inset pulls the table panel left over the indent's right border
            // by the overlap width measured from the bottom inset.
            mConstraints.insets = new java.awt.Insets(0, 0, 0, -mBorderOverlap);
            mQuestion.add(mQuestionIndentPanel, mConstraints);
        }

        //-------- TABLE --------
        mConstraints.fill = GridBagConstraints.BOTH;
        // The table panel takes all spare width. weighty 1.0 is still in force from the grid
        // setup.
        mConstraints.weightx = 1.0;
        // Resets the negative inset the indent step may have left in the shared constraints.
        mConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
        mQuestion.add(mTablePanel, mConstraints);
    }

    /**
    * PRIVATE CLASS - stacks the question text, the button row and the
    * scrollable table in a single column.
    */
    //******************************************************************************************
    private class TablePanel extends IBF_Panel
    {
        /**
         * One column (gridx 0, gridy RELATIVE) in which each add lands on the next row. Adding the
         * question's own text panel and scroll pane here moves them into this panel, which is why
         * buildQuestionUI empties the question first.
         */
        public TablePanel(IBF_QuestionModel aQuestionModel, int aBorderOverlap)
        {
            //------------------------
            // Set the Panel Display Properties
            //------------------------
            IBF_QuestionText mQuestionTextPanel = aQuestionModel.getQuestionTextPanel();
            JScrollPane mScrollPane = aQuestionModel.getScrollPane();
            ButtonPanel mButtonPanel = new ButtonPanel(aQuestionModel);

            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();

            //------- GRID -------
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1.0;
            mConstraints.insets = new java.awt.Insets(0,0,0,0);
            // The text row takes full width, keeps its preferred height and has no overlap.
            add(mQuestionTextPanel, mConstraints);

            // ---------------------------
            // -----  Overlap the border with the row above
            // ---------------------------
            mConstraints.insets = new java.awt.Insets(-aBorderOverlap,0,0,0);
            // The button row is shifted up by the overlap so its border sits on the text panel's
            // bottom border.
            add(mButtonPanel, mConstraints);

            //------- TABLE -------
            mConstraints.weighty = 1.0;
            // Only the scroll pane gets vertical weight, so it absorbs all extra height while the
            // rows above keep their preferred height.
            mConstraints.fill = GridBagConstraints.BOTH;

            // ---------------------------
            // -----  Overlap the border with the row above
            // ---------------------------
            mConstraints.insets = new java.awt.Insets(-aBorderOverlap,0,0,0);
            // Shifting up again makes the scroll pane's top border coincide with the button row's
            // bottom border.
            add(mScrollPane, mConstraints);
        }
    } //TablePanel

    /**
    * PRIVATE CLASS - build the row of table buttons (new, edit, delete,
    * move up, move down) followed by the status label.
    */
    //******************************************************************************************
    private class ButtonPanel extends IBF_Panel
    {
        /**
         * Builds the button row on a light-to-dark gradient background.
         */
        public ButtonPanel(IBF_QuestionModel aQuestionModel)
        {
            // gradient type 1, light to dark background
            super(1, background_light, background_dark);

            // GET THE BUTTONS
            Border mQuestionBorder = aQuestionModel.getQuestionBorder();
            // Icons are reassigned on every build from the static paths. Each button also gets a
            // disabled icon, which is shown whenever the question disables that button.
            IBF_Button mNewButton = aQuestionModel.getNewButton();
            mNewButton.setIcon(IBF_UtilGUI.getIconFromResource(itemAdd_e));
            mNewButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemAdd_d));

            IBF_Button mEditButton = aQuestionModel.getEditButton();
            mEditButton.setIcon(IBF_UtilGUI.getIconFromResource(itemEdit_e));
            mEditButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemEdit_d));

            IBF_Button mDeleteButton = aQuestionModel.getDeleteButton();
            mDeleteButton.setIcon(IBF_UtilGUI.getIconFromResource(itemDelete_e));
            mDeleteButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemDelete_d));

            IBF_Button mMoveUpButton = aQuestionModel.getMoveUpButton();
            mMoveUpButton.setIcon(IBF_UtilGUI.getIconFromResource(itemMoveUp_e));
            mMoveUpButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemMoveUp_d));

            IBF_Button mMoveDownButton = aQuestionModel.getMoveDownButton();
            mMoveDownButton.setIcon(IBF_UtilGUI.getIconFromResource(itemMoveDown_e));
            mMoveDownButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemMoveDown_d));

            //-------------------
            // LAYOUT & BORDER
            //-------------------
            setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
            // The outer question border matches the rows above and below, and the 2-pixel margin
            // keeps the buttons off it.
            setBorder(BorderFactory.createCompoundBorder(mQuestionBorder, IBF_UtilGUI.IBF_MarginBorder(new java.awt.Insets(2,2,2,2))));

            // BUTTONS
            add(mNewButton);
            // 1-pixel struts keep new, edit and delete tight together. The wider buttonSpacing
            // strut then separates them from the move-up and move-down pair.
            add(Box.createHorizontalStrut(1));
            add(mEditButton);
            add(Box.createHorizontalStrut(1));
            add(mDeleteButton);
            add(Box.createHorizontalStrut(buttonSpacing));
            add(mMoveUpButton);
            add(Box.createHorizontalStrut(1));
            add(mMoveDownButton);
            // Glue absorbs all spare width, pushing the status label to the right end. The
            // trailing strut keeps the label off the edge.
            add(Box.createGlue());
            add(aQuestionModel.getStatusLabel());
            add(Box.createHorizontalStrut(buttonSpacing));

            //SET MINIMUM
            setMinimumSize(getPreferredSize());

        }
    } //ButtonPanel

}
