/*
 * Builds the Swing layout of a file attachment question from GUI property settings. The
 * constructor loads margins, background colors and icon resource paths into static fields.
 * buildQuestionUI clears the question, gives its text and indent panels the question's border, and
 * takes that border's bottom inset as an overlap. It then lays out an optional indent and one of
 * three inner panels, chosen by the editor flags. Those panels stack the question text, a file
 * attachment row and, optionally, an HTML editor, using negative insets of the overlap size so
 * that neighbouring borders sit on top of each other.
 */
package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.dialog.editorHTML.IBF_EditorHTMLPanel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionFileAttachment;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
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
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

/**
 * <b>IBF_QuestionFileAttachmentBasicUI</b> is the basic UI for
 * file attachment questions.
 * @see IBF_QuestionBasicUI
 */
public class IBF_QuestionFileAttachmentBasicUI
    extends IBF_QuestionBasicUI
{
    
	/**
	 * The maximum number of characters to use when finding
	 * the component's text width.
	 */
    public static final int LABEL_LENGTH = 10;

    /**
     * These static fields are shared by every instance and overwritten by each constructor call.
     * The inner panels read them while they are built, so they are null until at least one
     * IBF_QuestionFileAttachmentBasicUI has been constructed.
     */
    private static Insets textMargin;
    private static Insets fileAttachMargin;
    private static Color  background_dark;
    private static Color  background_light;
    /**
     * Each _e path goes to a button's setIcon and each matching _d path goes to its
     * setDisabledIcon.
     */
    private static String itemAdd_e;
    private static String itemAdd_d;
    private static String itemDelete_e;
    private static String itemDelete_d;
    private static String itemView_e;
    private static String itemView_d;
    private static String itemInfo_e;
    private static String itemInfo_d;
    private static String notePad_e;
    private static String notePad_d;

/**
 * Creates an IBF_QuestionFileAttachmentBasicUI object.
 */
public IBF_QuestionFileAttachmentBasicUI()
{
    IBF_UtilProperties mGUIProperties;
    String mFileLocation;

    // Every construction reads the properties again and replaces the static values for all
    // instances.
    mGUIProperties = IBF_Util.getGUIProperties();

    textMargin = mGUIProperties.getInsets("edit_text");
    fileAttachMargin = mGUIProperties.getInsets("control_small");

    // No separator is added between the location and the file name, so the location value must
    // already end with one if the resource lookup needs it.
    mFileLocation = mGUIProperties.getFileLocation("images");
    
    itemAdd_e = mFileLocation + mGUIProperties.getFileName("table_add_small_enabled");
    itemAdd_d = mFileLocation + mGUIProperties.getFileName("table_add_small_disabled");
    
    itemDelete_e = mFileLocation + mGUIProperties.getFileName("table_delete_small_enabled");
    itemDelete_d = mFileLocation + mGUIProperties.getFileName("table_delete_small_disabled");

    itemView_e = mFileLocation + mGUIProperties.getFileName("view_small_enabled");
    itemView_d = mFileLocation + mGUIProperties.getFileName("view_small_disabled");
    
    itemInfo_e = mFileLocation + mGUIProperties.getFileName("about_small_enabled");
    itemInfo_d = mFileLocation + mGUIProperties.getFileName("about_small_disabled");

    notePad_e =  mFileLocation + mGUIProperties.getFileName("notepad_large_enabled");
    notePad_d =  mFileLocation + mGUIProperties.getFileName("notepad_large_disabled");

    // Both colors are passed only to the file name field panel in FileAttachPanel.
    background_light = mGUIProperties.getColor("general_background_light");
    background_dark = mGUIProperties.getColor("general_background_dark");
}

/**
 * Builds the UI of the given file attachment question.
 * @param aQuestion the question to build
 */
public void buildQuestionUI(IBF_Question aQuestion)
{
    IBF_QuestionFileAttachment mQuestion;
    IBF_QuestionText mQuestionTextPanel;
    IBF_QuestionIndent mQuestionIndentPanel;
    
    Border mQuestionBorder;
    boolean mIncludeIndent;
    boolean mIncludeEditor;
    int mAlignmentEditor;
    IBF_Panel mQuestionPanel;
    int mBorderOverlap;
    Insets mInsets;
    GridBagConstraints mConstraints;

    // The cast throws ClassCastException for any other question type. removeAll drops the children
    // of an earlier build, so this method can run again without adding components twice.
    mQuestion = (IBF_QuestionFileAttachment) aQuestion;
    mQuestion.removeAll();

    mQuestionTextPanel = mQuestion.getQuestionTextPanel();
    mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();

    mQuestionBorder = mQuestion.getQuestionBorder();
    mIncludeIndent = mQuestion.getIncludeIndent();
    mIncludeEditor = mQuestion.getIncludeEditor();
    mAlignmentEditor = mQuestion.getAlignmentEditor();

    // With no border the overlap stays 0, so every negative inset computed from it below becomes a
    // plain zero inset.
    mBorderOverlap = 0;

    if (mQuestionBorder != null)
    {
        // The check compares references, so the setter runs only when the panel holds a different
        // Border object.
        if (mQuestionTextPanel.getQuestionBorder() != mQuestionBorder)
        {
            mQuestionTextPanel.setQuestionBorder(mQuestionBorder);
        }

        if (mIncludeIndent)
        {
            if (mQuestionIndentPanel.getQuestionBorder() != mQuestionBorder)
            {
                mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);
            }
        }

        // The overlap is the border's bottom inset measured on the text panel. For example, a line
        // border of thickness 1 gives 1, and later components are then shifted 1 pixel onto that
        // line.
        mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
        mBorderOverlap = mInsets.bottom;
    }
        
    //** Build the UI
    mQuestion.setLayout(new GridBagLayout());
    mConstraints = new GridBagConstraints();
    // RELATIVE columns on row 0 place each add to the right of the last one: the indent first, if
    // present, then the question panel.
    mConstraints.gridx = GridBagConstraints.RELATIVE;
    mConstraints.gridy = 0;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.WEST;

    //** Indent
    if (mIncludeIndent)
    {
        mConstraints.fill = GridBagConstraints.VERTICAL;
        // A negative right inset widens the indent past its cell by the overlap, so its edge lies
        // over the question panel's left border. The indent keeps zero weights, so it stays at its
        // preferred width.
        mConstraints.insets = new Insets(0, 0, 0, -mBorderOverlap);
        mQuestion.add(mQuestionIndentPanel, mConstraints);
    }
    
    // The question panel takes all extra width and height, because it is the only component with
    // nonzero weights.
    mConstraints.fill = GridBagConstraints.BOTH;
    mConstraints.weighty = 1;
    mConstraints.weightx = 1;
    mConstraints.insets = new Insets(0, 0, 0, 0);
    
    if (mIncludeEditor)
    {
        //** Include the Editor
        if (mAlignmentEditor == 1)
        {
            mQuestionPanel = new QuestionPanelEditorBelow(mQuestion, 
                                                          mBorderOverlap);
            mQuestion.add(mQuestionPanel, mConstraints);
        }
        else
        {
            mQuestionPanel = new QuestionPanelEditorAbove(mQuestion, 
                                                          mBorderOverlap);
            mQuestion.add(mQuestionPanel, mConstraints);
        }
    }
    else
    {
        //** NO Editor
        mQuestionPanel = new QuestionPanelNoEditor(mQuestion, 
                                                   mBorderOverlap);
        mQuestion.add(mQuestionPanel, mConstraints);
    }
}

/**
 * Question panel with the editor placed below the file attachment.
 */
public class QuestionPanelEditorBelow extends IBF_Panel
{
	/**
	 * Creates a QuestionPanelEditorBelow object.
	 * @param aQuestion the question being displayed
	 * @param aBorderOverLap the size of the border overlap
	 */
    public QuestionPanelEditorBelow(IBF_QuestionFileAttachment aQuestion, int aBorderOverLap)
    {
        // The three children go into one column (gridx 0, RELATIVE rows) in the order text, file
        // row, editor. The text and the editor both have weighty 1 and split the extra height
        // evenly.
        IBF_QuestionText mQuestionTextPanel;
        FileAttachPanel mFileAttachPanel;
        EditorPanel mEditorPanel;
        GridBagConstraints mConstraints;

        mQuestionTextPanel = aQuestion.getQuestionTextPanel();
        mFileAttachPanel = new
        FileAttachPanel(aQuestion, aBorderOverLap);
        
        //** Build the UI
        setLayout(new GridBagLayout());
        mConstraints = new GridBagConstraints();
        mConstraints.gridx = 0;
        mConstraints.gridy = GridBagConstraints.RELATIVE;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.WEST;
        mConstraints.fill = GridBagConstraints.BOTH;
        mConstraints.weighty = 1;
        mConstraints.weightx = 1;
        mConstraints.insets = new Insets(0, 0, 0, 0);
        // The question text is the component that belongs to the question, so adding it here moves
        // it out of any container it was added to before.
        add(mQuestionTextPanel, mConstraints);

        //** File Attachment
        mConstraints.insets = new Insets(-aBorderOverLap, 
                                         0, 
                                         0, 
                                         0);
        // The file row has weighty 0, so it keeps its preferred height and only stretches
        // sideways.
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.weighty = 0;
        mConstraints.weightx = 1;
        add(mFileAttachPanel, mConstraints);

        //** Editor
        mConstraints.fill = GridBagConstraints.BOTH;
        mConstraints.weighty = 1;
        mConstraints.insets = new Insets(-aBorderOverLap, 
                                         0, 
                                         0, 
                                         0);
        mEditorPanel = new EditorPanel(aQuestion,aBorderOverLap);
        add(mEditorPanel, mConstraints);
    }
}

/**
 * Question panel with the editor placed above the file attachment.
 */
public class QuestionPanelEditorAbove extends IBF_Panel
{
	/**
	 * Creates a QuestionPanelEditorAbove object.
	 * @param aQuestion the question being displayed
	 * @param aBorderOverLap the size of the border overlap
	 */
    public QuestionPanelEditorAbove(IBF_QuestionFileAttachment aQuestion, int aBorderOverLap)
    {
        // The order here is text, editor, file row, which is the reverse of
        // QuestionPanelEditorBelow for the last two.
        IBF_QuestionText mQuestionTextPanel;
        FileAttachPanel mFileAttachPanel;
        EditorPanel mEditorPanel;
        GridBagConstraints mConstraints;

        mQuestionTextPanel = aQuestion.getQuestionTextPanel();
        mFileAttachPanel = new
        FileAttachPanel(aQuestion, aBorderOverLap);
        
        //** Build the UI
        setLayout(new GridBagLayout());
        mConstraints = new GridBagConstraints();
        mConstraints.gridx = 0;
        mConstraints.gridy = GridBagConstraints.RELATIVE;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.WEST;
        mConstraints.fill = GridBagConstraints.BOTH;
        mConstraints.weighty = 1;
        mConstraints.weightx = 1;
        mConstraints.insets = new Insets(0, 0, 0, 0);
        add(mQuestionTextPanel, mConstraints);

        //** Editor
        mConstraints.insets = new Insets(-aBorderOverLap, 
                                         0, 
                                         0, 
                                         0);
        mEditorPanel = new EditorPanel(aQuestion,aBorderOverLap);
        add(mEditorPanel, mConstraints);

        //** File Attachment
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.weighty = 0;
        add(mFileAttachPanel, mConstraints);
    }
}

/**
 * Question panel without an editor.
 */
public class QuestionPanelNoEditor extends IBF_Panel
{
	/**
	 * Creates a QuestionPanelNoEditor object.
	 * @param aQuestion the question being displayed
	 * @param aBorderOverLap the size of the border overlap
	 */
    public QuestionPanelNoEditor(IBF_QuestionFileAttachment aQuestion, int aBorderOverLap)
    {
        // There are only two rows: with weighty 0 on the file row, the question text receives all
        // extra height.
        IBF_QuestionText mQuestionTextPanel;
        FileAttachPanel mFileAttachPanel;
        GridBagConstraints mConstraints;

        mQuestionTextPanel = aQuestion.getQuestionTextPanel();
        mFileAttachPanel = new
        FileAttachPanel(aQuestion, aBorderOverLap);
        
        //** Build the UI
        setLayout(new GridBagLayout());
        mConstraints = new GridBagConstraints();
        mConstraints.gridx = 0;
        mConstraints.gridy = GridBagConstraints.RELATIVE;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.WEST;
        mConstraints.fill = GridBagConstraints.BOTH;
        mConstraints.weighty = 1;
        mConstraints.weightx = 1;
        mConstraints.insets = new Insets(0, 0, 0, 0);
        add(mQuestionTextPanel, mConstraints);

        //** File Attachment
        mConstraints.insets = new Insets(-aBorderOverLap, 
                                         0, 
                                         0, 
                                         0);
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.weighty = 0;
        mConstraints.weightx = 1;
        add(mFileAttachPanel, mConstraints);
    }
}

/**
 * Panel with the file attachment label, its buttons and the file name field.
 */
public class FileAttachPanel extends IBF_Panel
{
    /**
     * This caption is used for the label at the start of the file attachment row.
     */
    public static final String FILE_NAME_TEXT = "File Attachment";
    public FileAttachPanel(IBF_QuestionFileAttachment aQuestion, int aBorderOverLap)
    {
        Border mQuestionBorder;
        CompoundBorder mFileAttachBorder;
        IBF_TextFieldBasic mFieldFileName;
        IBF_QuestionText mFileNameTextPanel;
        IBF_Panel mFieldPanel;
        IBF_Panel mButtonPanel;
        IBF_Button mNewButton;
        IBF_Button mDeleteButton;
        IBF_Button mViewButton;
        IBF_Button mInfoButton;
        GridBagConstraints mConstraints;

        // The file name field, the buttons and the border all come from the question. This panel
        // only arranges them and sets the button icons.
        mFieldFileName = aQuestion.getFieldFileName();

        mQuestionBorder = aQuestion.getQuestionBorder();
        mFileNameTextPanel = new IBF_QuestionText(FILE_NAME_TEXT, mQuestionBorder);
        // The label width is sized for LABEL_LENGTH characters. The editor label in EditorPanel
        // uses the same width, so the two labels line up.
        IBF_UtilGUI.setComponentTextWidth(mFileNameTextPanel, LABEL_LENGTH);

        // The question border is the outer part and the control_small margin is the inner part, so
        // the field sits inside the same frame style as the label.
        mFileAttachBorder = BorderFactory.createCompoundBorder(mQuestionBorder,IBF_UtilGUI.IBF_MarginBorder(fileAttachMargin));
        mFieldPanel = new IBF_Panel(1,background_light,background_dark);
        mFieldPanel.setBorder(mFileAttachBorder);
        mFieldPanel.setLayout(new BorderLayout());
        mFieldPanel.add(mFieldFileName, BorderLayout.CENTER);

        // Icons are loaded from their resources again each time this panel is built, and they
        // replace any icons set on these shared buttons before.
        mNewButton = aQuestion.getNewButton();
        mNewButton.setIcon(IBF_UtilGUI.getIconFromResource(itemAdd_e));
        mNewButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemAdd_d));

        mDeleteButton = aQuestion.getDeleteButton();
        mDeleteButton.setIcon(IBF_UtilGUI.getIconFromResource(itemDelete_e));
        mDeleteButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemDelete_d));

        mViewButton = aQuestion.getViewButton();
        mViewButton.setIcon(IBF_UtilGUI.getIconFromResource(itemView_e));
        mViewButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemView_d));

        mInfoButton = aQuestion.getInfoButton();
        mInfoButton.setIcon(IBF_UtilGUI.getIconFromResource(itemInfo_e));
        mInfoButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemInfo_d));

        // The four buttons sit in one horizontal row, 1-pixel struts apart, with a 2-pixel margin
        // inside the question border.
        mButtonPanel = new IBF_Panel();
        mButtonPanel.setLayout(new BoxLayout(mButtonPanel, BoxLayout.X_AXIS));
        mButtonPanel.setBorder(BorderFactory.createCompoundBorder(mQuestionBorder,IBF_UtilGUI.IBF_MarginBorder(new Insets(2,2,2,2))));
        mButtonPanel.add(mNewButton);
        mButtonPanel.add(Box.createHorizontalStrut(1));
        mButtonPanel.add(mDeleteButton);
        mButtonPanel.add(Box.createHorizontalStrut(1));
        mButtonPanel.add(mViewButton);
        mButtonPanel.add(Box.createHorizontalStrut(1));
        mButtonPanel.add(mInfoButton);

        //** Build the UI
        setLayout(new GridBagLayout());
        mConstraints = new GridBagConstraints();
        // The label, buttons and field run left to right on row 0. The label and buttons have
        // weightx 0 and keep their preferred widths, while the field takes the rest.
        mConstraints.gridx = GridBagConstraints.RELATIVE;
        mConstraints.gridy = 0;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.fill = GridBagConstraints.VERTICAL;
        mConstraints.weighty = 1;
        mConstraints.insets = new Insets(0, 0, 0, 0);
        add(mFileNameTextPanel, mConstraints);

        // A negative left inset lets the button panel's border cover the label's right border, the
        // same way the field covers the buttons' right border below.
        mConstraints.insets = new Insets(0, -aBorderOverLap, 0, 0);
        add(mButtonPanel, mConstraints);

        mConstraints.fill = GridBagConstraints.BOTH;
        mConstraints.weightx = 1;
        mConstraints.weighty = 1;
        mConstraints.insets = new Insets(0, -aBorderOverLap, 0, 0);
        add(mFieldPanel, mConstraints);
    }
}

/**
 * Panel with the optional label, the HTML editor and the optional notepad button.
 */
public class EditorPanel extends IBF_Panel
{
    public EditorPanel(IBF_QuestionFileAttachment aQuestion, int aBorderOverLap)
    {
        Border mQuestionBorder;
        IBF_Button mNotePadButton;
        IBF_Panel mNotePadButtonPanel;
        IBF_EditorHTMLPanel mEditor;
        int mTextFormat;
        IBF_QuestionText mDescriptionTextPanel;
        boolean mIncludeEditorDialog;
        boolean mIncludeLabel;
        String mLabelText;
        GridBagConstraints mConstraints;

        // The editor, its text format and the label and dialog flags are read from the question.
        // The label text is used only when the label is included.
        mEditor = aQuestion.getEditorHTML();
        mTextFormat = aQuestion.getTextFormat();

        mIncludeEditorDialog = aQuestion.getIncludeEditorDialog();
        mIncludeLabel = aQuestion.getIncludeLabel();
        mLabelText = aQuestion.getLabelText();

        mQuestionBorder = aQuestion.getQuestionBorder();
        
        //** Build the UI
        setLayout(new GridBagLayout());
        mConstraints = new GridBagConstraints();
        mConstraints.gridx = GridBagConstraints.RELATIVE;
        mConstraints.gridy = 0;
        mConstraints.gridheight = 1;
        mConstraints.gridwidth = 1;
        mConstraints.insets = new Insets(0, 0, 0, 0);
        
        // Without a label the editor starts with zero insets. With one, the negative left inset
        // set after the label makes the editor's border overlap the label's.
        if (mIncludeLabel)
        {
            mDescriptionTextPanel = new IBF_QuestionText(mLabelText, mQuestionBorder);
            IBF_UtilGUI.setComponentTextWidth(mDescriptionTextPanel, LABEL_LENGTH);
            mConstraints.fill = GridBagConstraints.VERTICAL;
            mConstraints.weighty = 1;
            add(mDescriptionTextPanel, mConstraints);
            mConstraints.insets = new Insets(0, -aBorderOverLap, 0, 0);
        }
        
        //** Editor
        mConstraints.fill = GridBagConstraints.BOTH;
        mConstraints.weightx = 1;
        mConstraints.weighty = 1;
        add(mEditor, mConstraints);
        
        // The notepad button is added only when the text format is 0 and the editor dialog flag is
        // set. In every other case the editor is the last component in the row.
        if ((mTextFormat == 0 ) && 
            (mIncludeEditorDialog == true))
        {
            //** include a "pad"
            mNotePadButton = aQuestion.getNotePadButton();
            mNotePadButton.setIcon(IBF_UtilGUI.getIconFromResource(notePad_e));
            mNotePadButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(notePad_d));

            mNotePadButtonPanel = new IBF_Panel();
            mNotePadButtonPanel.setLayout(new BorderLayout());
            mNotePadButtonPanel.setBorder(BorderFactory.createCompoundBorder(mQuestionBorder, IBF_UtilGUI.IBF_MarginBorder(new Insets(2,2,2,2))));
            mNotePadButtonPanel.add(mNotePadButton, BorderLayout.CENTER);
                    
            //** Attach Notepad with editor and fill vertically
            mConstraints.weightx = 0;
            mConstraints.fill = GridBagConstraints.VERTICAL;
            mConstraints.insets = new Insets(0, -aBorderOverLap, 0, 0);
            add(mNotePadButtonPanel, mConstraints);
        }
        // Setting the minimum size to the current preferred size stops GridBagLayout from
        // shrinking the editor below that size when space is short. The value is taken once at
        // build time and does not follow later content changes.
        mEditor.setMinimumSize(mEditor.getPreferredSize());

    }
}
}
