/*
 * Builds the Swing layout for an RPS question: an optional indent strip beside a main panel that
 * holds the question text above a gradient panel of file list, keyword list, optional HTML editor
 * and version row. The constructor loads colours, sizes and icon paths from the GUI properties
 * into static fields that every nested panel reads. buildQuestionUI clears the question, computes
 * a border overlap from the question border, then creates MainPanel. MainPanel picks one of three
 * helper constructors to fill its inner panel. The components themselves come from the question's
 * getters and are only placed and decorated here. Negative insets of the overlap size make
 * touching borders draw over each other.
 */
package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_CheckBox;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.dialog.editorHTML.IBF_EditorHTMLPanel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionRPS;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * UI delegate for a IBF_QuestionRPS object that uses a Basic look and feel.
 */
public class IBF_QuestionRPSBasicUI extends IBF_QuestionBasicUI
{
    public static final int LABEL_LENGTH = 8;
    /** Header of the file list */
    public static final String LABEL_FILE_HEADER = "File List";
    /** Header of the keyword list */
    public static final String LABEL_KEYWORD_HEADER = "Keyword List";
    /** Version label string */
    public static final String LABEL_VERSION_HEADER = "Version";

    private static Insets textMargin;
    /** Zebra stripe color used by tables */
    private static Color tableStriping;
    /** Spacing after the status labels of the button panels */
    private static int buttonSpacing;
    /** Height of the button panels */
    private static int buttonPanelHeight;
    /** Dark background color */
    private static Color background_dark;
    /** Light background color */
    private static Color background_light;
    /** Header text font */
    private static Font labelFont;
    /** Separator color */
    private static Color separatorColor;

    /**
     * Icon resource paths; each _e path is passed to setIcon and each matching _d path to
     * setDisabledIcon.
     */
    private static String itemAdd_e;
    private static String itemAdd_d;
    private static String itemDelete_e;
    private static String itemDelete_d;
    private static String itemView_e;
    private static String itemView_d;
    private static String notePad_e;
    private static String notePad_d;
    /**
     * Icon shown beside the header labels of the file list, keyword list and version rows.
     */
    private static String label_e;

    /**
     * Basic constructor initializes constants.
     */
    public IBF_QuestionRPSBasicUI()
    {
        // These fields are static, so each new instance reloads them and all instances share the
        // last loaded values. The nested panels read them while building, so an instance must be
        // constructed before buildQuestionUI runs.
        IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

        textMargin = mGUIProperties.getInsets("edit_text");
        tableStriping = mGUIProperties.getColor("table_striping");
        buttonSpacing = mGUIProperties.getInt("button_spacing");
        buttonPanelHeight = mGUIProperties.getInt("button_panel_height");
        background_light = mGUIProperties.getColor("general_background_light");
        background_dark = mGUIProperties.getColor("general_background_dark");
        labelFont = mGUIProperties.getFont("header_text");
        separatorColor = mGUIProperties.getColor("line_separator");

        // Each icon path is the images location joined directly to a file name with no separator
        // added, so the location value must already end with one.
        String mFileLocation = mGUIProperties.getFileLocation("images");
        itemAdd_e = mFileLocation +  mGUIProperties.getFileName("table_add_small_enabled");
        itemAdd_d = mFileLocation +  mGUIProperties.getFileName("table_add_small_disabled");
        itemDelete_e = mFileLocation + mGUIProperties.getFileName("table_delete_small_enabled");
        itemDelete_d = mFileLocation + mGUIProperties.getFileName("table_delete_small_disabled");
        itemView_e = mFileLocation +  mGUIProperties.getFileName("view_small_enabled");
        itemView_d = mFileLocation +  mGUIProperties.getFileName("view_small_disabled");
        notePad_e = mFileLocation +  mGUIProperties.getFileName("notepad_large_enabled");
        notePad_d = mFileLocation +  mGUIProperties.getFileName("notepad_large_disabled");
        label_e = mFileLocation +  mGUIProperties.getFileName("wizard_step_grey");
    }

    /**
     * Build the UI for this IBF_Question.
     * @param aQuestion IBF_Question to display.
     */
    @Override
    public void buildQuestionUI(IBF_Question aQuestion)
    {
        IBF_QuestionRPS mQuestion = (IBF_QuestionRPS)aQuestion;
        // Clearing first lets the UI be rebuilt on the same question without duplicate children;
        // it also releases the shared getter components so they can be re-added below.
        mQuestion.removeAll();

        IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel();
        IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();
        Border mQuestionBorder = mQuestion.getQuestionBorder();
        boolean mIncludeIndent = mQuestion.getIncludeIndent();
        mQuestion.getIncludeEditor();
        mQuestion.getAlignmentEditor();

        // Stays 0 when the question has no border, so every negative inset built from it collapses
        // to 0 and nothing overlaps.
        int mBorderOverlap = 0;

        if (mQuestionBorder != null)
        {
            // Check the border for the question text panel, and add if necessary
            if (mQuestionTextPanel.getQuestionBorder() != mQuestionBorder)
            {
                mQuestionTextPanel.setQuestionBorder(mQuestionBorder);
            }
            // Check the border for the question indent panel, and add if necessary
            if (mIncludeIndent)
            {
                if (mQuestionIndentPanel.getQuestionBorder() != mQuestionBorder)
                {
                    mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);
                }
            }

            // The overlap is the border's bottom inset, measured against the text panel. MainPanel
            // later uses it as a negative top inset so the inner panel's top edge sits over the
            // text panel's bottom edge.
            Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
            mBorderOverlap = mInsets.bottom;
        }

        mQuestion.setLayout(new GridBagLayout());
        GridBagConstraints mConstraints = new GridBagConstraints();
        // A relative gridx with a fixed gridy places the optional indent panel and the main panel
        // side by side in a single row, left to right.
        mConstraints.gridx = GridBagConstraints.RELATIVE;
        mConstraints.gridy = 0;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.WEST;

        if (mIncludeIndent)
        {
            mConstraints.fill = GridBagConstraints.VERTICAL;
            // The negative right inset pulls the indent panel over the main panel's left border.
            // For a bottom inset of 2, the right inset is -2 and the two borders share two pixels
            // instead of doubling up.
            mConstraints.insets = new Insets(0, 0, 0, -mBorderOverlap);
            mQuestion.add(mQuestionIndentPanel, mConstraints);
        }

        // The main panel has weight 1 in both directions, so it takes all space left over by the
        // indent panel.
        mConstraints.fill = GridBagConstraints.BOTH;
        mConstraints.weighty = 1;
        mConstraints.weightx = 1;
        mConstraints.insets = new Insets(0, 0, 0, 0);
        MainPanel mMainPanel = new MainPanel(mQuestion, mBorderOverlap);
        mQuestion.add(mMainPanel, mConstraints);
    }


    /**
     * Stacks the question text panel above a gradient panel; the content of that gradient panel
     * depends on the question's editor settings.
     */
    public class MainPanel extends IBF_Panel
    {
        public MainPanel(IBF_QuestionRPS aQuestion, int aBorderOverLap)
        {
            IBF_QuestionRPS mQuestion = aQuestion;
            mQuestion.getQuestionBorder();
            boolean mIncludeEditor = mQuestion.getIncludeEditor();
            int mAlignmentEditor = mQuestion.getAlignmentEditor();
            IBF_QuestionText mQuestionTextPanel = aQuestion.getQuestionTextPanel();

            IBF_Panel mPanel = new IBF_Panel();
            mPanel.setLayout(new GridBagLayout());
            GridBagConstraints mPanelConstraints = new GridBagConstraints();

            // The gradient runs from the light background colour to the dark one loaded in the
            // outer constructor.
            mPanel.setGradientType(1);
            mPanel.setColorStart(background_light);
            mPanel.setColorEnd(background_dark);
            // The question border is drawn outside and a 4 and 6 pixel margin inside, so content
            // keeps clear of the border.
            mPanel.setBorder(BorderFactory.createCompoundBorder(aQuestion.getQuestionBorder(),
                        IBF_UtilGUI.IBF_MarginBorder(new Insets(4, 6, 4, 6))));

            // Add stuff to QuestionPanel; the helper constructors fill mPanel
            if (mIncludeEditor)
            {
                // Alignment value 1 puts the editor below the lists. Any other value puts it
                // above, and without an editor neither value is used. The helper objects
                // themselves are discarded; their effect is what they add to mPanel through the
                // shared constraints.
                if (mAlignmentEditor == 1)
                {
                    new QuestionPanelEditorBelow(mQuestion, aBorderOverLap, mPanel, mPanelConstraints);
                }
                else
                {
                    new QuestionPanelEditorAbove(mQuestion, aBorderOverLap, mPanel, mPanelConstraints);
                }
            }
            else
            {
                new QuestionPanelNoEditor(mQuestion, aBorderOverLap, mPanel, mPanelConstraints);
            }

            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            // Fixed gridx with relative gridy stacks the two children vertically in the order they
            // are added.
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1;
            // The text panel gets no vertical weight, so it keeps its preferred height and all
            // extra height goes to mPanel.
            add(mQuestionTextPanel, mConstraints);

            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weighty = 1;
            // The negative top inset overlaps mPanel's border with the text panel's bottom border,
            // using the bottom inset measured in buildQuestionUI.
            mConstraints.insets = new Insets(-aBorderOverLap,0,0,0);
            add(mPanel, mConstraints);
        }
    }

    /**
     * Adds the file list, keyword list, divider, editor and version rows to the given panel, top
     * to bottom, reusing the caller's constraints object.
     */
    public class QuestionPanelEditorBelow
    {
        public QuestionPanelEditorBelow(IBF_QuestionRPS aQuestion, int aBorderOverLap, IBF_Panel aPanel, GridBagConstraints aConstraints)
        {
            //
            // Layout config for QuestionPanel
            // | File List    |
            // | Keyword List |
            // | Divider      |
            // | EDITOR       |
            // | Version      |
            //

            aConstraints.gridx = 0;
            aConstraints.gridy = GridBagConstraints.RELATIVE;
            aConstraints.gridwidth = 1;
            aConstraints.gridheight = 1;
            aConstraints.anchor = GridBagConstraints.WEST;
            aConstraints.fill = GridBagConstraints.HORIZONTAL;
            aConstraints.weightx = 1;
            aConstraints.insets = new Insets(0,0,0,0);

            // GridBagLayout copies the constraints on each add, so changing the shared object
            // afterwards only affects the components added later; the order of changes and adds
            // below is therefore significant.
            FileListPanel mFileListPanel = new FileListPanel(aQuestion, aBorderOverLap);
            aPanel.add(mFileListPanel, aConstraints);
            // From here the keyword list overlaps the file list's bottom border by the border
            // overlap.
            aConstraints.insets = new Insets(-aBorderOverLap,0,0,0);

            KeywordListPanel mKeywordListPanel = new KeywordListPanel(aQuestion, aBorderOverLap);
            aPanel.add(mKeywordListPanel, aConstraints);

            // The divider is added without overlap.
            aConstraints.insets = new Insets(0,0,0,0);
            aPanel.add(new IBF_QuestionDivider(), aConstraints);
            
            // Only the editor gets vertical weight, so it alone grows when the panel gets taller;
            // the lists and version row keep their preferred heights.
            aConstraints.fill = GridBagConstraints.BOTH;
            aConstraints.weighty = 1;

            EditorPanel mEditorPanel = new EditorPanel(aQuestion, aBorderOverLap);
            aPanel.add(mEditorPanel, aConstraints);
            // Restoring fill and weight before the version row keeps that row from stretching
            // vertically.
            aConstraints.fill = GridBagConstraints.HORIZONTAL;
            aConstraints.weighty = 0;

            // The version row overlaps the editor's bottom border.
            aConstraints.insets = new Insets(-aBorderOverLap,0,0,0);
            VersionPanel mVersionPanel = new VersionPanel(aQuestion);
            aPanel.add(mVersionPanel, aConstraints);
            
        }
    }

    /**
     * Same rows as the below variant but with the editor and version row first, then a divider and
     * the two lists. The panel built by this constructor is not used; it fills the given panel.
     */
    public class QuestionPanelEditorAbove extends IBF_Panel
    {
        //
        // Layout config for QuestionPanel
        // | EDITOR       |
        // | Version      |
        // | Divider      |
        // | File List    |
        // | Keyword List |
        //

        public QuestionPanelEditorAbove(IBF_QuestionRPS aQuestion, int aBorderOverLap, IBF_Panel aPanel, GridBagConstraints aConstraints)
        {
            aConstraints.gridx = 0;
            aConstraints.gridy = GridBagConstraints.RELATIVE;
            aConstraints.gridwidth = 1;
            aConstraints.gridheight = 1;
            // The editor is the first component, so it gets fill BOTH and weight 1 and takes all
            // extra height.
            aConstraints.anchor = GridBagConstraints.NORTHWEST;
            aConstraints.fill = GridBagConstraints.BOTH;
            aConstraints.weightx = 1;
            aConstraints.weighty = 1;
            aConstraints.insets = new Insets(0,0,0,0);

            EditorPanel mEditorPanel = new EditorPanel(aQuestion, aBorderOverLap);
            aPanel.add(mEditorPanel, aConstraints);
            // Every row after the editor fills only horizontally with no vertical weight, so it
            // keeps its preferred height.
            aConstraints.fill = GridBagConstraints.HORIZONTAL;
            aConstraints.weighty = 0;

            aConstraints.insets = new Insets(-aBorderOverLap,0,0,0);
            VersionPanel mVersionPanel = new VersionPanel(aQuestion);
            aPanel.add(mVersionPanel, aConstraints);

            // The divider and the file list below it both use zero insets; only the keyword list
            // overlaps the row above it.
            aConstraints.insets = new Insets(0,0,0,0);
            aPanel.add(new IBF_QuestionDivider(), aConstraints);
            FileListPanel mFileListPanel = new FileListPanel(aQuestion, aBorderOverLap);
            aPanel.add(mFileListPanel, aConstraints);
            aConstraints.insets = new Insets(-aBorderOverLap,0,0,0);
            KeywordListPanel mKeywordListPanel = new KeywordListPanel(aQuestion, aBorderOverLap);
            aPanel.add(mKeywordListPanel, aConstraints);
        }
    }

    /**
     * Used when the question has no editor: only the file list and the keyword list are added.
     */
    public class QuestionPanelNoEditor extends IBF_Panel
    {
        public QuestionPanelNoEditor(IBF_QuestionRPS aQuestion, int aBorderOverLap, IBF_Panel aPanel, GridBagConstraints aConstraints)
        {
            aConstraints.gridx = 0;
            aConstraints.gridy = GridBagConstraints.RELATIVE;
            aConstraints.gridwidth = 1;
            aConstraints.gridheight = 1;
            aConstraints.anchor = GridBagConstraints.WEST;
            // Both lists get fill BOTH and weighty 1, so GridBagLayout splits extra height equally
            // between them.
            aConstraints.fill = GridBagConstraints.BOTH;
            aConstraints.weighty = 1;
            aConstraints.weightx = 1;
            aConstraints.insets = new Insets(0,0,0,0);

            FileListPanel mFileListPanel = new FileListPanel(aQuestion, aBorderOverLap);
            aPanel.add(mFileListPanel, aConstraints);
            // The keyword list overlaps the file list's bottom border.
            aConstraints.insets = new Insets(-aBorderOverLap,0,0,0);

            KeywordListPanel mKeywordListPanel = new KeywordListPanel(aQuestion, aBorderOverLap);
            aPanel.add(mKeywordListPanel, aConstraints);
        }
    }

    /**
     * Stacks the file button bar above the question's file table scroll pane.
     */
    private class FileListPanel extends IBF_Panel
    {
        public FileListPanel(IBF_QuestionRPS aQuestion, int aBorderOverLap)
        {
            FileButtonPanel mButtonPanel = new FileButtonPanel(aQuestion);
            // The odd row colours are black and the striping colour from the GUI properties.
            IBF_Table mTable =  aQuestion.getFileTable();
            mTable.setOddRowColors(Color.black, tableStriping);

            // The scroll pane comes from the question, so the file table is placed inside it and
            // it takes the question border; adding it here moves it out of any earlier parent.
            IBF_ScrollPane mScrollPane = aQuestion.getTableFileScrollPane();
            mScrollPane.setViewportView(aQuestion.getFileTable());
            mScrollPane.setBorder(aQuestion.getQuestionBorder());
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1;
            mConstraints.insets = new Insets(0,0,0,0);
            add(mButtonPanel, mConstraints);
            // The scroll pane sits under the button bar and overlaps its bottom border. With fill
            // HORIZONTAL and no vertical weight, it keeps its preferred height.
            mConstraints.insets = new Insets(-aBorderOverLap,0,0,0);
            add(mScrollPane, mConstraints);
        }
    }
    
    /**
     * A gradient bar with the "File List" header, the new, delete and view buttons, and the
     * question's file status label.
     */
    private class FileButtonPanel extends IBF_Panel
    {
        public FileButtonPanel(IBF_QuestionRPS aQuestion)
        {
            super(1,
                    background_light,
                    background_dark);

            setBorder(BorderFactory.createCompoundBorder(aQuestion.getQuestionBorder(), IBF_UtilGUI.IBF_MarginBorder(new Insets(2,2,2,2))));
            setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
            IBF_Label mLabel = new IBF_Label(LABEL_FILE_HEADER);
            mLabel.setVerticalAlignment(SwingConstants.CENTER);
            mLabel.setHorizontalAlignment(SwingConstants.CENTER);
            mLabel.setVerticalTextPosition(SwingConstants.CENTER);
            mLabel.setHorizontalTextPosition(SwingConstants.CENTER);
            // The header label carries the shared header icon, with text and icon centred.
            mLabel.setIcon(IBF_UtilGUI.getIconFromResource(label_e));
            aQuestion.getNewFileButton().setIcon(IBF_UtilGUI.getIconFromResource(itemAdd_e));
            aQuestion.getNewFileButton().setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemAdd_d));
            // Each button is set to a width of 36 after its icons are set.
            IBF_UtilGUI.setComponentWidth(aQuestion.getNewFileButton(), 36);
            aQuestion.getDeleteFileButton().setIcon(IBF_UtilGUI.getIconFromResource(itemDelete_e));
            aQuestion.getDeleteFileButton().setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemDelete_d));
            IBF_UtilGUI.setComponentWidth(aQuestion.getDeleteFileButton(), 36);
            aQuestion.getViewFileButton().setIcon(IBF_UtilGUI.getIconFromResource(itemView_e));
            aQuestion.getViewFileButton().setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemView_d));
            IBF_UtilGUI.setComponentWidth(aQuestion.getViewFileButton(), 36);

            add(mLabel);
            add(Box.createHorizontalStrut(3));
            add(aQuestion.getNewFileButton());
            add(Box.createHorizontalStrut(1));
            add(aQuestion.getDeleteFileButton());
            add(Box.createHorizontalStrut(1));
            add(aQuestion.getViewFileButton());
            // The glue takes all spare width, which pushes the status label and the trailing
            // spacing strut to the right end of the bar.
            add(Box.createGlue());
            add(aQuestion.getStatusFileLabel());
            add(Box.createHorizontalStrut(buttonSpacing));
            // Fixing the minimum at the preferred size stops the layout from squeezing the bar
            // narrower than its buttons and label.
            setMinimumSize(getPreferredSize());
        }
    }

    /**
     * Same structure as FileListPanel, using the question's keyword table and its own scroll pane.
     */
    private class KeywordListPanel extends IBF_Panel
    {
        public KeywordListPanel(IBF_QuestionRPS aQuestion, int aBorderOverLap)
        {
            // Built first, so it sits at the top of the grid.
            KeywordButtonPanel mButtonPanel = new KeywordButtonPanel(aQuestion);
            IBF_Table mTable =  aQuestion.getKeywordTable();
            mTable.setOddRowColors(Color.black, tableStriping);

            IBF_ScrollPane mScrollPane = aQuestion.getTableKeywordScrollPane();
            mScrollPane.setViewportView(mTable);
            mScrollPane.setBorder(aQuestion.getQuestionBorder());
 
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1;
            mConstraints.insets = new Insets(0,0,0,0);
            add(mButtonPanel, mConstraints);
            mConstraints.insets = new Insets(-aBorderOverLap,0,0,0);
            add(mScrollPane, mConstraints);
        }
    }

    /**
     * A gradient bar with the "Keyword List" header, new and delete buttons, the keyword status
     * label and the expand button at the far right.
     */
    private class KeywordButtonPanel extends IBF_Panel
    {
        public KeywordButtonPanel(IBF_QuestionRPS aQuestion)
        {
            super(1,
                    background_light,
                    background_dark);

            setBorder(BorderFactory.createCompoundBorder(aQuestion.getQuestionBorder(), IBF_UtilGUI.IBF_MarginBorder(new Insets(2,2,2,2))));
            setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
            IBF_Label mLabel = new IBF_Label(LABEL_KEYWORD_HEADER);
            mLabel.setVerticalAlignment(SwingConstants.CENTER);
            mLabel.setHorizontalAlignment(SwingConstants.CENTER);
            mLabel.setVerticalTextPosition(SwingConstants.CENTER);
            mLabel.setHorizontalTextPosition(SwingConstants.CENTER);
            mLabel.setIcon(IBF_UtilGUI.getIconFromResource(label_e));
            aQuestion.getNewKeywordButton().setIcon(IBF_UtilGUI.getIconFromResource(itemAdd_e));
            aQuestion.getNewKeywordButton().setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemAdd_d));
            IBF_UtilGUI.setComponentWidth(aQuestion.getNewKeywordButton(), 36);
            aQuestion.getDeleteKeywordButton().setIcon(IBF_UtilGUI.getIconFromResource(itemDelete_e));
            aQuestion.getDeleteKeywordButton().setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemDelete_d));
            IBF_UtilGUI.setComponentWidth(aQuestion.getDeleteKeywordButton(), 36);
            add(mLabel);
            add(Box.createHorizontalStrut(3));
            add(aQuestion.getNewKeywordButton());
            add(Box.createHorizontalStrut(1));
            add(aQuestion.getDeleteKeywordButton());
            // The glue pushes the status label, the spacing strut and the expand button to the
            // right end of the bar.
            add(Box.createGlue());
            add(aQuestion.getStatusKeywordLabel());
            add(Box.createHorizontalStrut(buttonSpacing));
            add(aQuestion.getKeywordExpandButton());
            setMinimumSize(getPreferredSize());
        }
    }


    /**
     * A single row holding the question's HTML editor and, under certain conditions, a bordered
     * notepad button panel to its right.
     */
    public class EditorPanel extends IBF_Panel
    {
        public EditorPanel(IBF_QuestionRPS aQuestion, int aBorderOverLap)
        {
            IBF_EditorHTMLPanel mEditor = aQuestion.getEditorHTML();
            int mTextFormat = aQuestion.getTextFormat();
            boolean mIncludeEditorDialog =  aQuestion.getIncludeEditorDialog();
            Border mQuestionBorder =  aQuestion.getQuestionBorder();

            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = GridBagConstraints.RELATIVE;
            mConstraints.gridy = 0;
            mConstraints.gridheight = 1;
            mConstraints.gridwidth = 1;
            mConstraints.insets = new Insets(0,0,0,0);
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weightx = 1;
            mConstraints.weighty = 1;
            // The editor has horizontal weight 1, so it takes all width the notepad panel does not
            // use.
            add(mEditor, mConstraints);

            // The notepad button is added only when the text format is 0 and the editor dialog
            // flag is set; otherwise the editor fills the whole row.
            if ((mTextFormat == 0) && mIncludeEditorDialog)
            {
                IBF_Button mNotePadButton = aQuestion.getNotePadButton();
                mNotePadButton.setIcon(IBF_UtilGUI.getIconFromResource(notePad_e));
                mNotePadButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(notePad_d));

                IBF_Panel mNotePadButtonPanel = new IBF_Panel();
                mNotePadButtonPanel.setLayout(new BorderLayout());
                mNotePadButtonPanel.setBorder(BorderFactory.createCompoundBorder(mQuestionBorder, IBF_UtilGUI.IBF_MarginBorder(new Insets(2,2,2,2))));
                mNotePadButtonPanel.add(mNotePadButton, BorderLayout.CENTER);

                // With no horizontal weight and vertical fill, the notepad panel keeps its
                // preferred width and matches the editor's height. Its negative left inset
                // overlaps the editor's right border.
                mConstraints.weightx = 0;
                mConstraints.fill = GridBagConstraints.VERTICAL;
                mConstraints.insets = new Insets(0,-aBorderOverLap,0,0);
                add(mNotePadButtonPanel, mConstraints);
            }
            // The editor's minimum size is pinned to its preferred size so the layout cannot
            // shrink it below that.
            mEditor.setMinimumSize(mEditor.getPreferredSize());
        }
    }

    /**
     * A gradient row with the version header, the question's version check box, a vertical
     * separator, a descriptor label and the version text field.
     */
    private class VersionPanel extends IBF_Panel
    {
        public VersionPanel(IBF_QuestionRPS aQuestion)
        {
            super(1,
                    background_light,
                    background_dark);

            setBorder(BorderFactory.createCompoundBorder(aQuestion.getQuestionBorder(), IBF_UtilGUI.IBF_MarginBorder(new Insets(2,2,2,2))));
            IBF_Label mLabelHeader = new IBF_Label(LABEL_VERSION_HEADER);
            mLabelHeader.setVerticalAlignment(SwingConstants.CENTER);
            mLabelHeader.setHorizontalAlignment(SwingConstants.CENTER);
            mLabelHeader.setVerticalTextPosition(SwingConstants.CENTER);
            mLabelHeader.setHorizontalTextPosition(SwingConstants.CENTER);
            mLabelHeader.setIcon(IBF_UtilGUI.getIconFromResource(label_e));
            IBF_CheckBox mCheckBoxVersion = aQuestion.getCheckBoxVersion();
            // Making the check box non-opaque lets the panel's gradient show behind it instead of
            // a solid box.
            mCheckBoxVersion.setOpaque(false);
            JSeparator mSeparator = new JSeparator();
            mSeparator.setForeground(separatorColor);
            mSeparator.setOrientation(JSeparator.VERTICAL);
            // The separator gets a fixed height of 20 so the vertical line has visible length in
            // the row.
            IBF_UtilGUI.setComponentHeight(mSeparator, 20);
            IBF_Label mLabelVersion = new IBF_Label("Version Descriptor:");
            IBF_TextFieldBasic mFieldVersion = aQuestion.getFieldVersion();
            // The version descriptor is limited to 50 characters.
            mFieldVersion.setMaxLength(50);

            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            // A relative gridx with gridy 0 lays out the components left to right in the order
            // added.
            mConstraints.gridx = GridBagConstraints.RELATIVE;
            mConstraints.gridy = 0;
            mConstraints.gridheight = 1;
            mConstraints.gridwidth = 1;
            mConstraints.insets = new Insets(0,0,0,0);
            add(mLabelHeader, mConstraints);
            mConstraints.insets = new Insets(0,3,0,0);
            add(mCheckBoxVersion, mConstraints);
            // This 6 pixel left gap also applies to the descriptor label, because the constraints
            // are not changed before that add.
            mConstraints.insets = new Insets(0,6,0,0);
            add(mSeparator, mConstraints);
            add(mLabelVersion, mConstraints);
            // Only the text field has horizontal weight, so it takes all remaining width of the
            // row.
            mConstraints.weightx = 1;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            add(mFieldVersion, mConstraints);
            // The minimum size is fixed at the preferred size so the row is not squeezed below its
            // content.
            setMinimumSize(getPreferredSize());
        }
    }
}
