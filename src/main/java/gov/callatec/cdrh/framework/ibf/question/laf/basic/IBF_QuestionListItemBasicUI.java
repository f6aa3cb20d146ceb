/*
 * Lays out a list-item question as an optional indent panel beside a column holding the question
 * text, an "Identifier" row and a "Name" row. The Identifier row has a text field and add and
 * delete buttons, and the Name row has a scrolling text area. The constructor reads margins,
 * button image paths and background colors from the GUI properties into static fields, which the
 * nested panels read while they are built. buildQuestionUI clears the question and copies its
 * border onto the text and indent panels. It then takes an overlap from the border's bottom inset
 * and passes it to every nested panel, where negative GridBag insets make neighbouring borders
 * draw on top of each other.
 */
package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionListItem;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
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
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

/**
 * Basic implementation of an {@link IBF_QuestionListItem} component.
 */
public class IBF_QuestionListItemBasicUI extends IBF_QuestionBasicUI {

    /**
     * Number of characters used to determine the width of the question label.
     */
    public static final int LABEL_LENGTH = 8;
    /*
     * Text area insets
     */
    private static Insets textMargin;
    /*
     * Identifier field panel insets
     */
    private static Insets controlMargin;
    /*
     * Image files for buttons
     */
    private static String itemAdd_e;
    private static String itemAdd_d;
    private static String itemDelete_e;
    private static String itemDelete_d;
    /*
     * Color Settings 
     */
    private static Color background_dark;
    private static Color background_light;

    /**
     * Constructs an instance of the Basic ListItem.
     */
    public IBF_QuestionListItemBasicUI() {
        super();
        // The fields written below are static, so every instance shares them and each new instance
        // reloads them from the properties; the nested panels read them only when they are
        // constructed.
        IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
        // textMargin pads the name text area inside its scroll pane, while controlMargin pads the
        // identifier field inside its border.
        this.textMargin = mGUIProperties.getInsets("edit_text");
        this.controlMargin = mGUIProperties.getInsets("control_small");
        String mFileLocation = mGUIProperties.getFileLocation("images");

        // Each image path is the images location joined directly to a file name, with no separator
        // added between them.
        this.itemAdd_e = mFileLocation + mGUIProperties.getFileName("table_add_small_enabled");
        this.itemAdd_d = mFileLocation + mGUIProperties.getFileName("table_add_small_disabled");
        this.itemDelete_e = mFileLocation + mGUIProperties.getFileName("table_delete_small_enabled");
        this.itemDelete_d = mFileLocation + mGUIProperties.getFileName("table_delete_small_disabled");
        // These two colors go to the IBF_Panel that sits behind the identifier field.
        this.background_light = mGUIProperties.getColor("general_background_light");
        this.background_dark = mGUIProperties.getColor("general_background_dark");
    }
    ///////////////////////////////////////
    ////         METHODS
    ///////////////////////////////////////

    @Override
    public void buildQuestionUI(IBF_Question aQuestion) {

        IBF_QuestionListItem mQuestion = (IBF_QuestionListItem) aQuestion;
        // Clearing first means a second call to buildQuestionUI replaces the earlier children
        // instead of adding a second set.
        mQuestion.removeAll();

        final IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel();
        final IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();

        //  Get the border, if any, from the question.
        //  Set it into the text panel and indent panel.
        final Border mQuestionBorder = mQuestion.getQuestionBorder();
        final boolean mIncludeIndent = mQuestion.getIncludeIndent();

        // The overlap stays 0 when the question has no border, so every negative inset below
        // becomes 0 and the panels sit edge to edge.
        int mBorderOverlap = 0;
        if (mQuestionBorder != null) {
            // This is an identity comparison, so the border is set again only when the text panel
            // holds a different Border object.
            if (mQuestionTextPanel.getQuestionBorder() != mQuestionBorder) {
                mQuestionTextPanel.setQuestionBorder(mQuestionBorder);
            }
            // The indent panel gets the border only when it will actually be added to the layout.
            if (mIncludeIndent && mQuestionIndentPanel.getQuestionBorder() != mQuestionBorder) {
                mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);
            }
            Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
            // A 1-pixel line border has a bottom inset of 1, which gives an overlap of 1, so each
            // row below is pulled up one pixel and the two 1-pixel edges draw as a single line.
            mBorderOverlap = mInsets.bottom;
        }

        QuestionPanel mQuestionPanel = new QuestionPanel(mQuestion, mBorderOverlap);

        mQuestion.setLayout(new GridBagLayout());
        GridBagConstraints mConstraints = new GridBagConstraints();
        // A RELATIVE gridx with a fixed gridy of 0 puts each added component in the next column of
        // one row, so the indent panel lands left of the question panel.
        mConstraints.gridx = GridBagConstraints.RELATIVE;
        mConstraints.gridy = 0;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.WEST;

        if (mIncludeIndent) {
            mConstraints.fill = GridBagConstraints.VERTICAL;
            // The right inset of -overlap lets the question panel cover the indent panel's right
            // border; with an overlap of 1 they share one pixel column.
            mConstraints.insets = new Insets(0, 0, 0, -mBorderOverlap);
            mQuestion.add(mQuestionIndentPanel, mConstraints);
        }

        // Only the question panel has weights, so it takes all extra width and height while the
        // indent panel keeps its preferred width.
        mConstraints.fill = GridBagConstraints.BOTH;
        mConstraints.weighty = 1;
        mConstraints.weightx = 1;
        // The insets are reset so the negative inset used for the indent panel does not carry over
        // to the question panel.
        mConstraints.insets = new Insets(0, 0, 0, 0);
        mQuestion.add(mQuestionPanel, mConstraints);
    }
    ///////////////////////////////////////
    ////         NESTED CLASSES
    ///////////////////////////////////////

    public class QuestionPanel extends IBF_Panel {

        /**
         * Stacks the question text, the identifier row and the name row in one column, because
         * gridx 0 with a RELATIVE gridy puts each add on the next row. GridBagLayout copies the
         * constraints on every add, so later changes to mConstraints affect only the components
         * added after them.
         */
        public QuestionPanel(IBF_QuestionListItem aQuestion, int aBorderOverLap) {

            IBF_QuestionText mQuestionTextPanel = aQuestion.getQuestionTextPanel();

            ItemIDPanel mItemIDPanel = new ItemIDPanel(aQuestion, aBorderOverLap);
            ItemNamePanel mItemNamePanel = new ItemNamePanel(aQuestion, aBorderOverLap);

            this.setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;

            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weightx = 1;
            this.add(mQuestionTextPanel, mConstraints);
            // The identifier and name rows are moved up by the overlap, so each row's top border
            // sits on the bottom border of the row above.
            mConstraints.insets = new Insets(-aBorderOverLap, 0, 0, 0);
            this.add(mItemIDPanel, mConstraints);
            // Only the name row gets vertical weight, so extra height goes to the name text area;
            // the text and identifier rows were added while weighty was still 0.
            mConstraints.weighty = 1;
            this.add(mItemNamePanel, mConstraints);
        }
    }

    public class ItemIDPanel extends IBF_Panel {

        public static final String LABEL_TEXT = "Identifier";

        /**
         * Builds one row: a fixed-width "Identifier" label, the question's identifier field inside
         * a bordered and padded panel, and the add and delete buttons.
         */
        public ItemIDPanel(IBF_QuestionListItem aQuestion, int aBorderOverLap) {

            IBF_TextFieldBasic mFieldItemID = aQuestion.getFieldItemID();

            Border mQuestionBorder = aQuestion.getQuestionBorder();

            IBF_QuestionText mLabelPanelItemID = new IBF_QuestionText(LABEL_TEXT, mQuestionBorder);
            // Both row labels get the width of LABEL_LENGTH characters, so the identifier field
            // and the name area start at the same x position.
            IBF_UtilGUI.setComponentTextWidth(mLabelPanelItemID, LABEL_LENGTH);

            // The question border is outside and the control margin inside, so the field is inset
            // from the border line.
            CompoundBorder mBorderItemID = BorderFactory.createCompoundBorder(mQuestionBorder, IBF_UtilGUI.IBF_MarginBorder(controlMargin));

            IBF_Panel mPanel = new IBF_Panel(1, IBF_QuestionListItemBasicUI.background_light, IBF_QuestionListItemBasicUI.background_dark);
            mPanel.setBorder(mBorderItemID);
            mPanel.setLayout(new BorderLayout());
            mPanel.add(mFieldItemID, BorderLayout.CENTER);

            IBF_Button mNewButton = aQuestion.getNewButton();
            // The buttons are owned by the question; this panel only sets their enabled and
            // disabled icons and places them.
            mNewButton.setIcon(IBF_UtilGUI.getIconFromResource(itemAdd_e));
            mNewButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemAdd_d));

            IBF_Button mDeleteButton = aQuestion.getDeleteButton();
            mDeleteButton.setIcon(IBF_UtilGUI.getIconFromResource(itemDelete_e));
            mDeleteButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemDelete_d));

            IBF_Panel mButtonPanel = new IBF_Panel();
            mButtonPanel.setLayout(new BoxLayout(mButtonPanel, BoxLayout.X_AXIS));
            mButtonPanel.setBorder(BorderFactory.createCompoundBorder(mQuestionBorder, IBF_UtilGUI.IBF_MarginBorder(new Insets(2, 2, 2, 2))));
            mButtonPanel.add(mNewButton);
            // A 1-pixel strut keeps the two buttons from touching.
            mButtonPanel.add(Box.createHorizontalStrut(1));
            mButtonPanel.add(mDeleteButton);

            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();

            mConstraints.gridx = GridBagConstraints.RELATIVE;
            mConstraints.gridy = 0;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.fill = GridBagConstraints.VERTICAL;
            mConstraints.weighty = 1;
            mConstraints.insets = new Insets(0, 0, 0, 0);
            this.add(mLabelPanelItemID, mConstraints);
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weightx = 1;
            // The field panel is shifted left by the overlap, so its left border lies on the
            // label's right border.
            mConstraints.insets = new Insets(0, -aBorderOverLap, 0, 0);
            this.add(mPanel, mConstraints);
            // The button panel gets no extra width but stretches to the row height. Its insets
            // still carry -overlap, so it also covers the field panel's right edge.
            mConstraints.fill = GridBagConstraints.VERTICAL;
            mConstraints.weightx = 0;
            mConstraints.weighty = 1;
            this.add(mButtonPanel, mConstraints);
        }
    }

    public class ItemNamePanel extends IBF_Panel {

        public static final String LABEL_TEXT = "Name";

        /**
         * Builds one row: a fixed-width "Name" label next to the question's scroll pane, which
         * wraps the question's name text area.
         */
        public ItemNamePanel(IBF_QuestionListItem aQuestion, int aBorderOverLap) {

            IBF_TextArea mFieldItemName = aQuestion.getFieldItemName();
            JScrollPane mScrollPane = aQuestion.getScrollPane();

            Border mQuestionBorder = aQuestion.getQuestionBorder();

            IBF_QuestionText mNameTextPanel = new IBF_QuestionText(LABEL_TEXT, mQuestionBorder);

            IBF_UtilGUI.setComponentTextWidth(mNameTextPanel, LABEL_LENGTH);
            mFieldItemName.setMargin(textMargin);
            // The text area goes into the question's own scroll pane, and the border is put on the
            // scroll pane rather than on the text area.
            mScrollPane.setViewportView(mFieldItemName);
            mScrollPane.setBorder(mQuestionBorder);

            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = GridBagConstraints.RELATIVE;
            mConstraints.gridy = 0;
            mConstraints.gridheight = 1;
            mConstraints.gridwidth = 1;
            mConstraints.fill = GridBagConstraints.VERTICAL;
            mConstraints.weighty = 1;
            mConstraints.insets = new Insets(0, 0, 0, 0);
            this.add(mNameTextPanel, mConstraints);
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weightx = 1;
            // This is the same left shift as in the identifier row, so the label and field seams
            // of the two rows line up.
            mConstraints.insets = new Insets(0, -aBorderOverLap, 0, 0);
            this.add(mScrollPane, mConstraints);
            mConstraints.weightx = 0;
            mConstraints.fill = GridBagConstraints.VERTICAL;
            mConstraints.insets = new Insets(0, -aBorderOverLap, -1, -1);
            // The minimum size is pinned to the preferred size, so GridBagLayout cannot shrink the
            // scroll pane below it when space runs short.
            mScrollPane.setMinimumSize(mScrollPane.getPreferredSize());
        }
    }
}
