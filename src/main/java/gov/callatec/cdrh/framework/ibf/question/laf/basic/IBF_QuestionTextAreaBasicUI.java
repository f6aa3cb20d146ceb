/*
 * Lays out a free text question as Swing components: an optional indent strip and, beside it, a
 * column with the question text (optionally paired with a null flavor button) above a response
 * area. The response area is the question's memo field in its scroll pane, with a notepad button
 * box to its right when the question's editor is enabled. The constructor copies margins, colors
 * and notepad icon paths from the GUI properties into static fields that the inner panels read
 * when buildQuestionUI creates them. Adjacent bordered pieces overlap by one border width through
 * negative insets, so shared edges draw once.
 */
package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_ButtonNullFlavor;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public class IBF_QuestionTextAreaBasicUI extends IBF_QuestionBasicUI {

    //
    // GUI properties
    //
    private static Insets textMargin;
    /**
     * Static, so all instances share these values and each constructor call overwrites them;
     * textMargin becomes the memo's margin and insetControlMargin the padding inside the null
     * flavor and notepad boxes.
     */
    private static Insets insetControlMargin;
    private static Color background_dark;
    private static Color background_light;
    /**
     * Notepad icon paths, each the images location concatenated with a file name with no separator
     * added; _e becomes the notepad button's icon and _d its disabled icon.
     */
    private static String imageFileName_e;
    private static String imageFileName_d;

    public IBF_QuestionTextAreaBasicUI() {

        IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
        textMargin = mGUIProperties.getInsets("edit_text");
        insetControlMargin = mGUIProperties.getInsets("control_small");
        background_light = mGUIProperties.getColor("general_background_light");
        background_dark = mGUIProperties.getColor("general_background_dark");
        String mFileLocation = mGUIProperties.getFileLocation("images");
        imageFileName_e = mFileLocation + mGUIProperties.getFileName("notepad_large_enabled");
        imageFileName_d = mFileLocation + mGUIProperties.getFileName("notepad_large_disabled");
    }

    /**
     * Clears the question before rebuilding it, so repeated calls do not stack components; the
     * cast accepts only an IBF_QuestionTextArea.
     */
    @Override
    public void buildQuestionUI(IBF_Question aQuestion) {

        IBF_QuestionTextArea mQuestion;
        mQuestion = (IBF_QuestionTextArea) aQuestion;
        mQuestion.removeAll();

        //
        // Pull out sub components
        //
        IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel();
        IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();
        Border mQuestionBorder = mQuestion.getQuestionBorder();
        boolean mIncludeIndent = mQuestion.getIncludeIndent();

        // The overlap here is the border's left inset measured on the text panel; with a 2 pixel
        // border it is 2, and each negative inset below moves a piece 2 pixels onto its neighbour.
        Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
        int mBorderOverlap = mInsets.left;

        //
        // Layout main components
        //
        MainQuestionPanel mMainQuestionPanel = new MainQuestionPanel(mQuestion, mBorderOverlap);

        //
        // Build IBF_QuestionTextArea
        //
        mQuestion.setLayout(new GridBagLayout());
        GridBagConstraints mConstraints = new GridBagConstraints();
        mConstraints.gridx = GridBagConstraints.RELATIVE;
        mConstraints.gridy = 0;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;

        // The indent strip only stretches vertically, shares the question border, and its right
        // inset of -mBorderOverlap lets the main panel cover its right edge.
        if (mIncludeIndent) {
            mConstraints.weighty = 1.0;
            mConstraints.fill = GridBagConstraints.VERTICAL;
            mConstraints.insets = new Insets(0, 0, 0, -mBorderOverlap);
            mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);
            mQuestion.add(mQuestionIndentPanel, mConstraints);
        }

        // Insets are reset because the constraints object is reused from the indent step; the main
        // panel takes all spare width and height.
        mConstraints.fill = GridBagConstraints.BOTH;
        mConstraints.weighty = 1.0;
        mConstraints.weightx = 1.0;
        mConstraints.insets = new Insets(0, 0, 0, 0);
        mQuestion.add(mMainQuestionPanel, mConstraints);
    }

    /**
     * Two rows in one column: question text, then the response panel raised by aOverLap so its top
     * border lies on the text's bottom border. Only the response row has weighty, so it alone
     * takes extra height.
     */
    private class MainQuestionPanel extends IBF_Panel {

        public MainQuestionPanel(IBF_QuestionTextArea aQuestion, int aOverLap) {

            IBF_Panel mQuestionPanel;
            boolean mIncludeNullFlavor = aQuestion.getIncludeNullFlavor();
            if (mIncludeNullFlavor) {
                mQuestionPanel = new QuestionTextWithNullFlavorPanel(aQuestion, aOverLap);
            } else {
                mQuestionPanel = aQuestion.getQuestionTextPanel();
            }

            IBF_Panel mResponsePanel = new ResponsePanel(aQuestion, aOverLap);

            setLayout(new GridBagLayout());

            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1.0;
            mConstraints.insets = new Insets(0, 0, 0, 0);
            this.add(mQuestionPanel, mConstraints);

            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weighty = 1.0;
            mConstraints.insets = new Insets(-aOverLap, 0, 0, 0);
            this.add(mResponsePanel, mConstraints);
        }
    }

    /**
     * Sets the question text beside a bordered box holding the null flavor button at its top; the
     * text takes spare width, while the box only stretches vertically and overlaps the text's
     * right border by aOverLap.
     */
    private class QuestionTextWithNullFlavorPanel extends IBF_Panel {

        public QuestionTextWithNullFlavorPanel(IBF_QuestionTextArea aQuestion, int aOverLap) {
            IBF_QuestionText mQuestionTextPanel = aQuestion.getQuestionTextPanel();
            IBF_ButtonNullFlavor mNullFlavorButton = aQuestion.getNullFlavorButton();
            Border mQuestionBorder = aQuestion.getQuestionBorder();
            IBF_Panel mButtonPanel = new IBF_Panel(1,
                                                   background_light,
                                                   background_dark);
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
     * Places the memo field, with the text margin, in the question's scroll pane under the
     * question border. When getEnableEditor is true a bordered notepad button box goes to its
     * right; otherwise the scroll pane fills the panel alone.
     */
    public class ResponsePanel extends IBF_Panel {

        public ResponsePanel(IBF_QuestionTextArea mQuestion, int aOverLap) {

            IBF_ScrollPane mScrollPane = mQuestion.getScrollPane();
            IBF_Button mNotePadButton = mQuestion.getNotePadButton();
            Border mQuestionBorder = mQuestion.getQuestionBorder();
            boolean mEnableEditor = mQuestion.getEnableEditor();

            IBF_TextArea mMemo = mQuestion.getFieldMemo();
            mMemo.setMargin(textMargin);
            mScrollPane.setBorder(mQuestionBorder);
            mScrollPane.setViewportView(mMemo);
            // Pinning the minimum to the preferred size keeps GridBagLayout from collapsing the
            // scroll pane when space is short.
            mScrollPane.setMinimumSize(mScrollPane.getPreferredSize());

            if (mEnableEditor) {

                IBF_Panel mButtonPanel = new IBF_Panel();
                mButtonPanel.setLayout(new BorderLayout());
                mButtonPanel.setBorder(BorderFactory.createCompoundBorder(mQuestionBorder,
                        IBF_UtilGUI.IBF_MarginBorder(insetControlMargin)));
                mButtonPanel.add(mNotePadButton, BorderLayout.CENTER);
                mNotePadButton.setIcon(IBF_UtilGUI.getIconFromResource(imageFileName_e));
                mNotePadButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(imageFileName_d));

                setLayout(new GridBagLayout());
                GridBagConstraints mConstraints = new GridBagConstraints();
                mConstraints.gridx = GridBagConstraints.RELATIVE;
                mConstraints.gridy = 0;
                mConstraints.anchor = GridBagConstraints.NORTHWEST;
                mConstraints.fill = GridBagConstraints.BOTH;
                mConstraints.weightx = 1.0;
                mConstraints.weighty = 1.0;
                mConstraints.insets = new Insets(0, 0, 0, 0);
                this.add(mScrollPane, mConstraints);
                // Column 1 holds the button box; weightx 0 with VERTICAL fill keeps its preferred
                // width while it matches the row height, and the -aOverLap left inset lays its
                // left border over the scroll pane's right border.
                mConstraints.gridx = 1;
                mConstraints.weightx = 0.0;
                mConstraints.fill = GridBagConstraints.VERTICAL;
                mConstraints.insets = new Insets(0, -aOverLap, 0, 0);
                this.add(mButtonPanel, mConstraints);
            } else {
                this.setLayout(new BorderLayout());
                this.add(mScrollPane, BorderLayout.CENTER);
            }
        }
    }
}
