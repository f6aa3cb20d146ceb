/*
 * Builds the Swing layout for a multi-row product code question: a question text panel, a bar with
 * add and delete buttons and a status label, a scrolling table, and optionally an HTML editor
 * placed above or below the table. The constructor loads colors, spacing and icon paths from the
 * GUI properties into static fields, which the inner panels read while they are built, so an
 * instance must exist before buildQuestionUI runs. buildQuestionUI clears the question, applies
 * the shared border to the text and indent panels, and takes the border's bottom inset as an
 * overlap. Each stacked or side-by-side piece is then shifted by that overlap, so neighbouring
 * borders lie on top of each other instead of doubling. The table, buttons, status label and
 * editor all come from the question object; this class only arranges and decorates them.
 */
package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.dialog.editorHTML.IBF_EditorHTMLPanel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionProductCodeMulti;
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

public class IBF_QuestionProductCodeMultiBasicUI extends IBF_QuestionBasicUI {

    /**
     * Width handed to IBF_UtilGUI.setComponentTextWidth for the optional label to the left of the
     * editor.
     */
    public static final int LABEL_LENGTH = 8;

    /**
     * Static, so every instance shares one set of values; each constructor call overwrites them
     * from the GUI properties.
     */
    private static Insets textMargin;
    private static Color tableStriping;
    private static int buttonSpacing;
    private static int buttonPanelHeight;

    private static Color background_dark;
    private static Color background_light;
    /**
     * Full icon paths, built from the images location plus a file name; the "_e" fields hold the
     * enabled icon and the "_d" fields the disabled one.
     */
    private static String itemAdd_e;
    private static String itemAdd_d;
    private static String itemDelete_e;
    private static String itemDelete_d;
    private static String notePad_e;
    private static String notePad_d;

    public IBF_QuestionProductCodeMultiBasicUI() {
        // Reading the properties here, not at class load, means a rebuilt UI picks up the current
        // GUI property values.
        IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
        textMargin = mGUIProperties.getInsets("edit_text");
        tableStriping = mGUIProperties.getColor("table_striping");
        buttonSpacing = mGUIProperties.getInt("button_spacing");
        buttonPanelHeight = mGUIProperties.getInt("button_panel_height");
        background_light = mGUIProperties.getColor("general_background_light");
        background_dark = mGUIProperties.getColor("general_background_dark");

        // The location and file name are joined by plain string concatenation, with nothing added
        // between them.
        String mFileLocation = mGUIProperties.getFileLocation("images");
        itemAdd_e = mFileLocation + mGUIProperties.getFileName("table_add_small_enabled");
        itemAdd_d = mFileLocation + mGUIProperties.getFileName("table_add_small_disabled");
        itemDelete_e = mFileLocation + mGUIProperties.getFileName("table_delete_small_enabled");
        itemDelete_d = mFileLocation + mGUIProperties.getFileName("table_delete_small_disabled");
        notePad_e = mFileLocation + mGUIProperties.getFileName("notepad_large_enabled");
        notePad_d = mFileLocation + mGUIProperties.getFileName("notepad_large_disabled");
    }

    @Override
    public void buildQuestionUI(IBF_Question aQuestion) {

        // The cast fails with a ClassCastException if this UI is given any other kind of question.
        IBF_QuestionProductCodeMulti mQuestion = (IBF_QuestionProductCodeMulti)aQuestion;
        // Clearing first lets buildQuestionUI be called again without stacking a second copy of
        // the panels.
        mQuestion.removeAll();
        IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel();
        IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();
        Border mQuestionBorder = mQuestion.getQuestionBorder();
        boolean mIncludeIndent = mQuestion.getIncludeIndent();
        boolean mIncludeEditor = mQuestion.getIncludeEditor();
        int mAlignmentEditor = mQuestion.getAlignmentEditor();
        int mBorderOverlap = 0;

        // With no border the overlap stays 0, so every negative inset below becomes 0 and nothing
        // is shifted.
        if(mQuestionBorder != null) {
            // The border is set only when it differs, so a rebuild with an unchanged border does
            // not reset it.
            if(mQuestionTextPanel.getQuestionBorder() != mQuestionBorder)
                mQuestionTextPanel.setQuestionBorder(mQuestionBorder);

            if(mIncludeIndent && mQuestionIndentPanel.getQuestionBorder() != mQuestionBorder)
                mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);

            // The overlap is measured against the text panel; for example, a border whose bottom
            // inset is 1 gives an overlap of 1, and every later piece is shifted by 1 pixel.
            Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
            mBorderOverlap = mInsets.bottom;
        }

        mQuestion.setLayout(new GridBagLayout());
        GridBagConstraints mConstraints = new GridBagConstraints();

        // RELATIVE columns on row 0 place the indent panel and the content panel side by side.
        mConstraints.gridx = GridBagConstraints.RELATIVE;
        mConstraints.gridy = 0;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.WEST;

        if(mIncludeIndent) {
            mConstraints.fill = GridBagConstraints.VERTICAL;
            // A negative right inset lets the content panel start over the indent panel's right
            // border edge.
            mConstraints.insets = new Insets(0,0,0,-mBorderOverlap);
            mQuestion.add(mQuestionIndentPanel, mConstraints);
        }

        // Only the content panel gets weights, so it takes all extra space while the indent panel
        // keeps its preferred width.
        mConstraints.fill = GridBagConstraints.BOTH;
        mConstraints.weighty = 1.0;
        mConstraints.weightx = 1.0;
        mConstraints.insets = new Insets(0,0,0,0);

        if(mIncludeEditor) {
            // alignment 1 places the editor below the table
            if(mAlignmentEditor == 1) {
                // Any alignment value other than 1 falls through to the editor-above layout.
                QuestionPanelEditorBelow mQuestionPanel = new QuestionPanelEditorBelow(mQuestion, mBorderOverlap);
                mQuestion.add(mQuestionPanel, mConstraints);
            } else {
                QuestionPanelEditorAbove mQuestionPanel = new QuestionPanelEditorAbove(mQuestion, mBorderOverlap);
                mQuestion.add(mQuestionPanel, mConstraints);
            }
        } else {
            QuestionPanelNoEditor mQuestionPanel = new QuestionPanelNoEditor(mQuestion, mBorderOverlap);
            mQuestion.add(mQuestionPanel, mConstraints);
        }

    }

    /**
     * Stacks the question text, the table panel and the editor panel top to bottom in one column.
     */
    public class QuestionPanelEditorBelow extends IBF_Panel {

        public QuestionPanelEditorBelow(IBF_QuestionProductCodeMulti aQuestion, int aBorderOverLap) {

            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();

            mConstraints.gridx = 0;
            // RELATIVE rows make each add go to the next row below the previous one.
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.WEST;
            mConstraints.fill = GridBagConstraints.BOTH;
            // Every row has weighty 1.0, so extra height is shared among the rows rather than
            // given to one.
            mConstraints.weighty = 1.0;
            mConstraints.weightx = 1.0;
            mConstraints.insets = new Insets(0,0,0,0);

            IBF_QuestionText mQuestionTextPanel = aQuestion.getQuestionTextPanel();
            add(mQuestionTextPanel, mConstraints);

            // Rows after the text panel are pulled up by the overlap so each top border covers the
            // border above it.
            mConstraints.insets = new Insets(-aBorderOverLap,0,0,0);

            TablePanel mTablePanel = new TablePanel(aQuestion, aBorderOverLap);
            add(mTablePanel, mConstraints);

            EditorPanel mEditorPanel = new EditorPanel(aQuestion, aBorderOverLap);
            add(mEditorPanel, mConstraints);

        }

    }

    /**
     * Same stacking as QuestionPanelEditorBelow, but the editor row comes before the table row.
     */
    public class QuestionPanelEditorAbove extends IBF_Panel {

        public QuestionPanelEditorAbove(IBF_QuestionProductCodeMulti aQuestion, int aBorderOverLap) {

            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();

            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.WEST;
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weighty = 1.0;
            mConstraints.weightx = 1.0;
            mConstraints.insets = new Insets(0,0,0,0);

            IBF_QuestionText mQuestionTextPanel = aQuestion.getQuestionTextPanel();
            add(mQuestionTextPanel, mConstraints);

            mConstraints.insets = new Insets(-aBorderOverLap,0,0,0);

            EditorPanel mEditorPanel = new EditorPanel(aQuestion, aBorderOverLap);
            add(mEditorPanel, mConstraints);

            TablePanel mTablePanel = new TablePanel(aQuestion, aBorderOverLap);
            add(mTablePanel, mConstraints);

        }

    }

    /**
     * Question text above the table panel, used when the question has no editor.
     */
    public class QuestionPanelNoEditor extends IBF_Panel {

        public QuestionPanelNoEditor(IBF_QuestionProductCodeMulti aQuestion, int aBorderOverLap) {

            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();

            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.WEST;
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weighty = 1.0;
            mConstraints.weightx = 1.0;
            mConstraints.insets = new Insets(0,0,0,0);

            IBF_QuestionText mQuestionTextPanel = aQuestion.getQuestionTextPanel();
            add(mQuestionTextPanel, mConstraints);

            mConstraints.insets = new Insets(-aBorderOverLap,0,0,0);

            TablePanel mTablePanel = new TablePanel(aQuestion, aBorderOverLap);
            add(mTablePanel, mConstraints);

        }

    }

    /** ----------------------
     *  Table Panel
     *  a panel which has the buttons and table
     */

    private class TablePanel extends IBF_Panel {

        /**
         * Wraps the question's table in its scroll pane and puts the button bar above it.
         */
        public TablePanel(IBF_QuestionProductCodeMulti aQuestion, int aBorderOverLap) {

            IBF_Table mTable = aQuestion.getTable();
            JScrollPane mScrollPane = aQuestion.getTableScrollPane();
            Border mQuestionBorder = aQuestion.getQuestionBorder();
            // The scroll pane carries the question border, so its top edge can overlap the button
            // bar's bottom edge.
            mScrollPane.setBorder(mQuestionBorder);

            ButtonPanel mButtonPanel = new ButtonPanel(aQuestion);

            // Odd rows are painted with the striping color read from the GUI properties.
            mTable.setOddRowColors(Color.black, tableStriping);
            mScrollPane.setViewportView(mTable);

            this.setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();

            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            // Neither row has vertical weight, so the button bar and scroll pane keep their
            // preferred heights and only stretch sideways.
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1.0;
            mConstraints.insets = new Insets(0,0,0,0);

            this.add(mButtonPanel, mConstraints);

            // Shifts the scroll pane up by the overlap so its border merges with the button bar's
            // border.
            mConstraints.insets = new Insets(-aBorderOverLap,0,0,0);

            this.add(mScrollPane, mConstraints);

        }

    }

    /** -------------------------
     *  Button Panel
     *  creates the buttons above the table
     */

    private class ButtonPanel extends IBF_Panel {

        /**
         * Lays out new, delete, a gap, then the status label in one horizontal row.
         */
        public ButtonPanel(IBF_QuestionProductCodeMulti aQuestion) {

            // Passes the light and dark background colors from the properties to IBF_Panel.
            super(1, background_light, background_dark);
            Border mQuestionBorder = aQuestion.getQuestionBorder();

            IBF_Button mNewButton = aQuestion.getNewButton();
            mNewButton.setIcon(IBF_UtilGUI.getIconFromResource(itemAdd_e));
            mNewButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemAdd_d));

            IBF_Button mDeleteButton = aQuestion.getDeleteButton();
            mDeleteButton.setIcon(IBF_UtilGUI.getIconFromResource(itemDelete_e));
            mDeleteButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemDelete_d));

            setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

            // The question border sits outside, with an inner margin of 2 on each side between it
            // and the buttons.
            setBorder(BorderFactory.createCompoundBorder(mQuestionBorder, IBF_UtilGUI.IBF_MarginBorder(new Insets(2, 2, 2, 2))));
            add(mNewButton);
            // A 1-pixel strut separates the two buttons; the glue after them pushes the status
            // label to the right edge.
            add(Box.createHorizontalStrut(1));
            add(mDeleteButton);
            add(Box.createGlue());
            add(aQuestion.getStatusLabel());
            // The trailing strut keeps the status label buttonSpacing away from the right border.
            add(Box.createHorizontalStrut(buttonSpacing));

            // GridBagLayout falls back to minimum sizes when space is short, so pinning the
            // minimum to the preferred size keeps the buttons and label from being squeezed.
            setMinimumSize(getPreferredSize());

        }

    }

    /** ----------------------
     *  Editor Panel
     *  creates the panel and layout for the HTML editor
     */

    public class EditorPanel extends IBF_Panel {

        /**
         * Arranges one row: an optional label, the HTML editor, then an optional notepad button.
         */
        public EditorPanel(IBF_QuestionProductCodeMulti aQuestion, int aBorderOverLap) {

            IBF_EditorHTMLPanel mEditor = aQuestion.getEditorHTML();
             int mTextFormat = aQuestion.getTextFormat();
            boolean mIncludeEditorDialog = aQuestion.getIncludeEditorDialog();
            boolean mIncludeLabel = aQuestion.getIncludeLabel();
            String mLabelText = aQuestion.getLabelText();
            Border mQuestionBorder = aQuestion.getQuestionBorder();

            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();

            // RELATIVE columns on row 0 add each piece to the right of the previous one.
            mConstraints.gridx = GridBagConstraints.RELATIVE;
            mConstraints.gridy = 0;
            mConstraints.gridheight = 1;
            mConstraints.gridwidth = 1;
            mConstraints.fill = GridBagConstraints.VERTICAL;
            mConstraints.weighty = 1.0;
            mConstraints.insets = new Insets(0,0,0,0);

            if(mIncludeLabel) {
                // The label reuses the question border so its edge can merge with the editor's
                // border.
                IBF_QuestionText mDescriptionTextPanel = new IBF_QuestionText(mLabelText, mQuestionBorder);
                IBF_UtilGUI.setComponentTextWidth(mDescriptionTextPanel, LABEL_LENGTH);
                mConstraints.fill = GridBagConstraints.VERTICAL;
                mConstraints.weighty = 1.0;
                add(mDescriptionTextPanel, mConstraints);
                // After a label, the next column is shifted left by the overlap; without a label
                // the editor keeps a zero inset.
                mConstraints.insets = new Insets(0, -aBorderOverLap, 0, 0);
            }

            mConstraints.fill = GridBagConstraints.BOTH;
            // The editor is the only column with horizontal weight, so it takes all extra width.
            mConstraints.weightx = 1.0;
            mConstraints.weighty = 1.0;
            add(mEditor, mConstraints);

            // the notepad button is only offered for text format 0
            if(mTextFormat == 0 && mIncludeEditorDialog) {
                IBF_Button mNotePadButton = aQuestion.getNotePadButton();
                mNotePadButton.setIcon(IBF_UtilGUI.getIconFromResource(notePad_e));
                mNotePadButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(notePad_d));
                IBF_Panel mNotePadButtonPanel = new IBF_Panel();
                mNotePadButtonPanel.setLayout(new BorderLayout());
                mNotePadButtonPanel.setBorder(BorderFactory.createCompoundBorder(mQuestionBorder, IBF_UtilGUI.IBF_MarginBorder(new Insets(2, 2, 2, 2))));
                mNotePadButtonPanel.add(mNotePadButton, BorderLayout.CENTER);

                // The button column gets no horizontal weight, so it keeps its own width while
                // filling the row's height.
                mConstraints.weightx = 0.0;
                mConstraints.fill = GridBagConstraints.VERTICAL;
                // The button column is always shifted left by the overlap, whether or not a label
                // was added.
                mConstraints.insets = new Insets(0,-aBorderOverLap,0,0);
                add(mNotePadButtonPanel, mConstraints);
            }

            // Setting the minimum to the preferred size stops GridBagLayout from collapsing the
            // editor when space is short.
            mEditor.setMinimumSize(mEditor.getPreferredSize());

        }

    }

}
