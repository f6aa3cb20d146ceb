/*
 * Builds the Swing layout for a question that manages a multi-row file attachment table. Its
 * constructor loads colours and icon paths from the GUI properties into static fields, and the
 * inner panels read those fields when they are built. buildQuestionUI clears the question and
 * places an optional indent strip beside one of three stacked panels, chosen by the editor flag
 * and alignment. Each stacked panel reuses the question's own text panel, table scroll pane,
 * buttons and HTML editor. Neighbouring pieces get negative insets equal to the border's bottom
 * inset, so their borders draw over each other instead of side by side.
 */
package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.dialog.editorHTML.IBF_EditorHTMLPanel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionFileAttachmentMultiCTD;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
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

public class IBF_QuestionFileAttachmentMultiCTDBasicUI extends IBF_QuestionBasicUI {

    /**
     * Label width in text units, passed to setComponentTextWidth for the editor's side label.
     */
    public static final int LABEL_LENGTH = 8;
    
    /**
     * Static, so every construction overwrites these shared values, and all inner panels see
     * whatever the latest constructor loaded.
     */
    private static Insets textMargin;
    private static Color tableStriping;
    private static int buttonSpacing;
    private static int buttonPanelHeight;
    private static Color background_dark;
    private static Color background_light;
    /**
     * Suffix _e is the enabled icon path and _d the disabled one. Each path is the "images" file
     * location followed by a configured file name.
     */
    private static String itemAdd_e;
    private static String itemAdd_d;
    private static String itemEdit_e;
    private static String itemEdit_d;
    private static String itemDelete_e;
    private static String itemDelete_d;
    private static String itemView_e;
    private static String itemView_d;
    private static String notePad_e;
    private static String notePad_d;
    
    /**
     * Must run before any inner panel is built: ButtonPanel and TablePanel read the static colours
     * and icon paths set here. Inner panels are non-static inner classes, so creating one needs an
     * outer instance, which ensures this has run.
     */
    public IBF_QuestionFileAttachmentMultiCTDBasicUI(){
        IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
        textMargin = mGUIProperties.getInsets("edit_text");
        tableStriping = mGUIProperties.getColor("table_striping");
        buttonSpacing = mGUIProperties.getInt("button_spacing");
        buttonPanelHeight = mGUIProperties.getInt("button_panel_height");
        background_light = mGUIProperties.getColor("general_background_light");
        background_dark = mGUIProperties.getColor("general_background_dark");
        String mFileLocation = mGUIProperties.getFileLocation("images");
        itemAdd_e = mFileLocation + mGUIProperties.getFileName("table_add_small_enabled");
        itemAdd_d = mFileLocation + mGUIProperties.getFileName("table_add_small_disabled");
        itemEdit_e = mFileLocation + mGUIProperties.getFileName("table_edit_small_enabled");
        itemEdit_d = mFileLocation + mGUIProperties.getFileName("table_edit_small_disabled");
        itemDelete_e = mFileLocation + mGUIProperties.getFileName("table_delete_small_enabled");
        itemDelete_d = mFileLocation + mGUIProperties.getFileName("table_delete_small_disabled");
        itemView_e = mFileLocation + mGUIProperties.getFileName("view_small_enabled");
        itemView_d = mFileLocation + mGUIProperties.getFileName("view_small_disabled");
        notePad_e = mFileLocation + mGUIProperties.getFileName("notepad_small_enabled");
        notePad_d = mFileLocation + mGUIProperties.getFileName("notepad_small_disabled");
   }    

    @Override
    public void buildQuestionUI(IBF_Question aQuestion) {

        // The cast throws ClassCastException if this UI is attached to any other question type.
        IBF_QuestionFileAttachmentMultiCTD mQuestion = (IBF_QuestionFileAttachmentMultiCTD)aQuestion;
        // Clears earlier children so that repeated builds do not stack duplicate panels. The text
        // panel, table, editor and buttons are then re-added.
        mQuestion.removeAll();
        
        IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel();
        IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();
        Border mQuestionBorder = mQuestion.getQuestionBorder();
        boolean mIncludeIndent = mQuestion.getIncludeIndent();
        boolean mIncludeEditor = mQuestion.getIncludeEditor();
        int mAlignmentEditor = mQuestion.getAlignmentEditor();
        
        // Adjacent panels overlap by the border width so their borders merge
        int mBorderOverlap = 0;
        if (mQuestionBorder != null) {
            // Reference comparison. The border is pushed down only when the panel holds a
            // different instance, which skips redundant resets on rebuilds.
            if (mQuestionTextPanel.getQuestionBorder() != mQuestionBorder) {
                mQuestionTextPanel.setQuestionBorder(mQuestionBorder);
            }

            if (mIncludeIndent) {
                if (mQuestionIndentPanel.getQuestionBorder() != mQuestionBorder) {
                    mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);
                }
            }
            // The overlap is the border's bottom inset measured on the text panel. For example, a
            // line border of width 1 gives 1, and every later join is then shifted by -1 pixel.
            Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
            mBorderOverlap = mInsets.bottom;
        }

        mQuestion.setLayout(new GridBagLayout());
        GridBagConstraints mConstraints = new GridBagConstraints();
        // RELATIVE column with a fixed row 0 places the indent and the content panel left to right
        // in one row.
        mConstraints.gridx = GridBagConstraints.RELATIVE;
        mConstraints.gridy = 0;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.WEST;
        if (mIncludeIndent) {
            mConstraints.fill = GridBagConstraints.VERTICAL;
            // The negative right inset pulls the content panel left by the overlap, so the
            // indent's right edge and the content's left edge share one border line.
            mConstraints.insets = new Insets(0, 0, 0, -mBorderOverlap);
            mQuestion.add(mQuestionIndentPanel, mConstraints);
        }

        // The content panel takes all spare width and height; the indent only stretches
        // vertically.
        mConstraints.fill = GridBagConstraints.BOTH;
        mConstraints.weighty = 1.0;
        mConstraints.weightx = 1.0;
        mConstraints.insets = new Insets(0, 0, 0, 0);
        if (mIncludeEditor) {
            // Alignment 1 puts the editor under the table; any other value puts it between the
            // question text and the table.
            if (mAlignmentEditor == 1) {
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
     * Stacks question text, then table, then editor in one column. Only the editor grows
     * vertically.
     */
    public class QuestionPanelEditorBelow extends IBF_Panel {

        public QuestionPanelEditorBelow(final IBF_QuestionFileAttachmentMultiCTD aQuestion, final int aBorderOverLap) {
            super();

            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            // Fixed column 0 with RELATIVE rows stacks each added child below the previous one.
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.WEST;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1.0;

            mConstraints.insets = new Insets(0, 0, 0, 0);
            IBF_QuestionText mQuestionTextPanel = aQuestion.getQuestionTextPanel();
            add(mQuestionTextPanel, mConstraints);

            // Pulls the table up by the overlap to merge its top border with the text panel's
            // bottom border. This inset is still in effect for the editor, so it overlaps the
            // table the same way.
            mConstraints.insets = new Insets(-aBorderOverLap, 0, 0, 0);
            TablePanel mTablePanel = new TablePanel(aQuestion, aBorderOverLap);
            add(mTablePanel, mConstraints);

            // Set after the text and table are added, so only the editor gets BOTH fill and
            // vertical weight.
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weighty = 1.0;
            EditorPanel mEditorPanel = new EditorPanel(aQuestion, aBorderOverLap);
            add(mEditorPanel, mConstraints);

        }
    }

    /**
     * Stacks question text, then editor, then table. The editor absorbs extra height and the table
     * keeps its preferred height.
     */
    public class QuestionPanelEditorAbove extends IBF_Panel {

        public QuestionPanelEditorAbove(final IBF_QuestionFileAttachmentMultiCTD aQuestion, final int aBorderOverLap) {
            super();

            setLayout(new GridBagLayout());

            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.WEST;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1.0;

            mConstraints.insets = new Insets(0, 0, 0, 0);

            IBF_QuestionText mQuestionTextPanel = aQuestion.getQuestionTextPanel();
            add(mQuestionTextPanel, mConstraints);

            // The editor and the table both keep this negative top inset, so each one overlaps the
            // piece above it.
            mConstraints.insets = new Insets(-aBorderOverLap, 0, 0, 0);

            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weighty = 1.0;
            EditorPanel mEditorPanel = new EditorPanel(aQuestion, aBorderOverLap);
            add(mEditorPanel, mConstraints);

            // Reset after adding the editor so the table fills only horizontally with zero
            // vertical weight. Without this reset the table would compete with the editor for
            // spare height.
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weighty = 0.0;

            TablePanel mTablePanel = new TablePanel(aQuestion, aBorderOverLap);
            add(mTablePanel, mConstraints);

        }
    }

    /**
     * Question text above the table with no editor.
     */
    public class QuestionPanelNoEditor extends IBF_Panel {

        public QuestionPanelNoEditor(final IBF_QuestionFileAttachmentMultiCTD aQuestion, final int aBorderOverLap) {
            super();

            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.WEST;
            // Both children get weighty 1.0, so spare height is split between the text panel and
            // the table.
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weighty = 1.0;
            mConstraints.weightx = 1.0;

            mConstraints.insets = new Insets(0, 0, 0, 0);

            IBF_QuestionText mQuestionTextPanel = aQuestion.getQuestionTextPanel();
            add(mQuestionTextPanel, mConstraints);

            mConstraints.insets = new Insets(-aBorderOverLap, 0, 0, 0);
            TablePanel mTablePanel = new TablePanel(aQuestion, aBorderOverLap);
            add(mTablePanel, mConstraints);

        }
    }

    /**
     * One row holding an optional fixed-width label and the question's HTML editor, which takes
     * the remaining space.
     */
    public class EditorPanel extends IBF_Panel {

        public EditorPanel(final IBF_QuestionFileAttachmentMultiCTD aQuestion, final int aBorderOverLap) {
            super();

            IBF_EditorHTMLPanel mEditor = aQuestion.getEditorHTML();
            int mTextFormat = aQuestion.getTextFormat();
            boolean mIncludeLabel = aQuestion.getIncludeLabel(); 
            String mLabelText = aQuestion.getLabelText();
            Border mQuestionBorder = aQuestion.getQuestionBorder();
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = GridBagConstraints.RELATIVE;
            mConstraints.gridy = 0;
            mConstraints.gridheight = 1;
            mConstraints.gridwidth = 1;
            mConstraints.insets = new Insets(0, 0, 0, 0);
            
            // When a label is shown it is sized to LABEL_LENGTH and stretched to the editor's
            // height. The editor is then shifted left by the overlap so the two borders merge.
            if (mIncludeLabel) {
                IBF_QuestionText mDescriptionTextPanel = new IBF_QuestionText(mLabelText,mQuestionBorder);
                IBF_UtilGUI.setComponentTextWidth(mDescriptionTextPanel, LABEL_LENGTH);
                mConstraints.fill = GridBagConstraints.VERTICAL;
                mConstraints.weighty = 1.0;
                add(mDescriptionTextPanel, mConstraints);
                mConstraints.insets = new Insets(0, -aBorderOverLap, 0, 0);
            }

            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weightx = 1.0;
            mConstraints.weighty = 1.0;
            add(mEditor, mConstraints);
            // Pins the minimum to the current preferred size. When space runs short, GridBagLayout
            // falls back to minimum sizes, and this stops it from shrinking the editor below that
            // size.
            mEditor.setMinimumSize(mEditor.getPreferredSize());
        }
    }

    /**
     * Button bar above the question's table scroll pane.
     */
    private class TablePanel extends IBF_Panel {

        public TablePanel(final IBF_QuestionFileAttachmentMultiCTD aQuestion, final int aBorderOverLap) {
            super();
            IBF_Table mTable = aQuestion.getTable();
            JScrollPane mScrollPane = aQuestion.getTableScrollPane();
            Border mQuestionBorder = aQuestion.getQuestionBorder();
            // The scroll pane uses the question's border so that it can merge with neighbouring
            // panels through the overlap insets.
            mScrollPane.setBorder(mQuestionBorder);

            ButtonPanel mButtonPanel = new ButtonPanel(aQuestion);

            // Passes black and the configured striping colour for odd rows. This reads the static
            // value loaded by the outer constructor.
            mTable.setOddRowColors(Color.black, tableStriping);
            // Installs the question's table as the scroll pane's view. Rebuilding the layout sets
            // the same table again.
            mScrollPane.setViewportView(mTable);

            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            // NORTHWEST with horizontal fill keeps the button bar and table flush to the top and
            // left when this panel gets more room than it needs.
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1.0;

            mConstraints.insets = new Insets(0, 0, 0, 0);

            add(mButtonPanel, mConstraints);
            // The scroll pane is raised by the overlap so its top border sits on the button bar's
            // bottom border.
            mConstraints.insets = new Insets(-aBorderOverLap, 0, 0, 0);
            add(mScrollPane, mConstraints);
  
        }
    }

    /**
     * Horizontal strip of the question's New, Edit, Delete and View buttons, an optional notepad
     * button, and the status label at the right.
     */
    private class ButtonPanel extends IBF_Panel {
        
        public ButtonPanel(IBF_QuestionFileAttachmentMultiCTD aQuestion) {
            super(1, background_light, background_dark);
            Border mQuestionBorder = aQuestion.getQuestionBorder();
            
            IBF_Button mNewButton = aQuestion.getNewButton();
            // Icons are loaded from the static resource paths built in the outer constructor. The
            // disabled icon is shown whenever the button is disabled.
            mNewButton.setIcon(IBF_UtilGUI.getIconFromResource(itemAdd_e));
            mNewButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemAdd_d));

            IBF_Button mEditButton = aQuestion.getEditButton();
            mEditButton.setIcon(IBF_UtilGUI.getIconFromResource(itemEdit_e));
            mEditButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemEdit_d));

            IBF_Button mDeleteButton = aQuestion.getDeleteButton();
            mDeleteButton.setIcon(IBF_UtilGUI.getIconFromResource(itemDelete_e));
            mDeleteButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemDelete_d));

            IBF_Button mViewButton = aQuestion.getViewButton();
            mViewButton.setIcon(IBF_UtilGUI.getIconFromResource(itemView_e));
            mViewButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemView_d));
            
            setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
            // The outer border is the question border, so it matches the table and text panels.
            // Inside it a 2-pixel margin on each side.
            setBorder(BorderFactory.createCompoundBorder(mQuestionBorder, IBF_UtilGUI.IBF_MarginBorder(new Insets(2, 2, 2, 2))));

            add(mNewButton);
            // One-pixel struts keep the buttons from touching.
            add(Box.createHorizontalStrut(1));
            add(mEditButton);
            add(Box.createHorizontalStrut(1));
            add(mDeleteButton);
            add(Box.createHorizontalStrut(1));
            add(mViewButton);
            
            boolean mIncludeEditor = aQuestion.getIncludeEditor();
            boolean mIncludeEditorDialog = aQuestion.getIncludeEditorDialog();
            int mTextFormat = aQuestion.getTextFormat();

            // The notepad button is added only when all three hold: an editor is included, the
            // editor dialog is enabled, and the text format is 0. Otherwise it is never added to
            // the bar.
            if (mIncludeEditor && mIncludeEditorDialog && mTextFormat == 0) {
                IBF_Button mNotePadButton = aQuestion.getNotePadButton();
                mNotePadButton.setIcon(IBF_UtilGUI.getIconFromResource(notePad_e));
                mNotePadButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(notePad_d));
                add(Box.createHorizontalStrut(1));
                add(mNotePadButton);
            }

            // Glue absorbs all spare width, pushing the status label to the right edge. The
            // trailing strut of buttonSpacing pixels keeps the label off the border.
            add(Box.createGlue());
            add(aQuestion.getStatusLabel());
            add(Box.createHorizontalStrut(buttonSpacing));
            // Fixing the minimum at the preferred size keeps the bar from being squeezed when the
            // enclosing layout runs short of width.
            setMinimumSize(getPreferredSize());
        }
    }
}
