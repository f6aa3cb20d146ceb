package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_ButtonNullFlavor;
import gov.callatec.cdrh.framework.ibf.IBF_ComboBox;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionComboBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * Basic Look and Feel UI delegate for {@link IBF_QuestionComboBox}
 */
public class IBF_QuestionComboBoxBasicUI extends IBF_QuestionBasicUI {

    /**
     * These settings are static yet reassigned by every constructor, so all instances share
     * whatever the most recent construction read from the GUI properties.
     */
    private static Insets insetControlMargin;

    private static Color background_dark;
    private static Color background_light;

    /**
     * Constructs UI delegate for {@link IBF_QuestionComboBox}.
     */
    public IBF_QuestionComboBoxBasicUI() {
        // Reading the properties here rather than in a static block means the values follow the
        // properties current when the delegate is created.
        IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
        insetControlMargin    = GUIProperties.getInsets("control_small");
        background_light      = GUIProperties.getColor("general_background_light");
        background_dark       = GUIProperties.getColor("general_background_dark");
    }

    /**
     * Builds the {@link IBF_QuestionComboBox}'s UI using the specified {@link IBF_Question}.
     *
     * @param aQuestion target {@link IBF_Question}.
     */
    public void buildQuestionUI(IBF_Question aQuestion) {
        // The cast throws ClassCastException if this delegate is installed on a question of any
        // other type.
        IBF_QuestionComboBox mQuestion = (IBF_QuestionComboBox) aQuestion;

        // remove any previous
        mQuestion.removeAll();

        // get the question text panel
        IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel();

        // get the indent panel
        IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();

        // get the combo box
        IBF_ComboBox mComboText = mQuestion.getComboText();

        // get the question border
        Border mQuestionBorder = mQuestion.getQuestionBorder();

        // get the alignment
        int mResponseAlignment = mQuestion.getResponseAlignment();

        // get the display length
        int mDisplayLength = mQuestion.getDisplayLength();

        // get the indent
        boolean mIncludeIndent = mQuestion.getIncludeIndent();

        // get the borders insets
        Insets mInsets = (mQuestionBorder != null) ? mQuestionBorder.getBorderInsets(mQuestionTextPanel) : new Insets(0, 0, 0, 0);

        // set the border overlap from the left inset
        int mBorderOverlap = mInsets.left;

        // create the response panel
        ResponsePanel mResponsePanel = new ResponsePanel(mQuestion);

        // declare the question panel
        IBF_Panel mQuestionPanel = null;

        // if we are side alignment
        if (mResponseAlignment == IBF_QuestionComboBox.ALIGN_SIDE) {
            // if a display length is specified
            if (mDisplayLength > 0) {
                // set the text width
                IBF_UtilGUI.setComponentTextWidth(mResponsePanel, mDisplayLength);
            } else {
                // With no display length, the combo box's minimum is pinned to its preferred size
                // so the grid bag layout cannot squeeze it narrower than its content when the side
                // panel is short of room.
                mComboText.setMinimumSize(mComboText.getPreferredSize());
            }

            // create the side aligned panel
            mQuestionPanel = new QuestionAlignSidePanel(mQuestionTextPanel, mResponsePanel, mBorderOverlap);
        } else {
            // create the below aligned panel
            mQuestionPanel = new QuestionAlignBelowPanel(mQuestionTextPanel, mResponsePanel, mBorderOverlap);
        }

        // set the layout
        mQuestion.setLayout(new GridBagLayout());

        // construct the grid bag constraints;
        GridBagConstraints mConstraints = new GridBagConstraints();
        // RELATIVE with gridy 0 places each added component in the next column of one row, so the
        // indent goes left of the question panel only because it is added first.
        mConstraints.gridx      = GridBagConstraints.RELATIVE;
        mConstraints.gridy      = 0;
        mConstraints.gridwidth  = 1;
        mConstraints.gridheight = 1;

        // if we are using an indent
        if (mIncludeIndent == true) {
            // create the indent
            mConstraints.weighty = 1.0;
            // The negative right inset pulls the question panel left by the border's left inset,
            // so adjacent borders overlap into one line instead of doubling; for example a left
            // inset of 2 shifts it 2 pixels.
            mConstraints.fill    = GridBagConstraints.VERTICAL;
            mConstraints.insets  = new Insets(0, 0, 0, -mBorderOverlap);
            mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);
            mQuestion.add(mQuestionIndentPanel, mConstraints);
        }

        // now add the question panel
        mConstraints.fill    = GridBagConstraints.BOTH;
        // Only the question panel takes horizontal weight, so the indent keeps its preferred width
        // and all extra width goes to the question.
        mConstraints.weightx = 1.0;
        mConstraints.insets  = new Insets(0, 0, 0, 0);
        mQuestion.add(mQuestionPanel, mConstraints);
    }

    /**
     * Holds the combo box and optional null flavor button over a light-to-dark gradient, framed by
     * the question border plus the small control margin.
     */
    private class ResponsePanel extends IBF_Panel {

        public ResponsePanel(IBF_QuestionComboBox aQuestion) {
            // set the background color
            setGradientType(1);
            setColorStart(background_light);
            setColorEnd(background_dark);

            // create the border
            setBorder(BorderFactory.createCompoundBorder(aQuestion.getQuestionBorder(), IBF_UtilGUI.IBF_MarginBorder(insetControlMargin)));

            // create the control panel
            ControlsPanel mControlsPanel = new ControlsPanel(aQuestion);

            // create the instance layout manager
            setLayout(new BorderLayout());

            // add the control panel
            add(mControlsPanel, BorderLayout.NORTH);
        }
    }

    /**
     * Transparent, so the parent ResponsePanel's gradient shows through behind the controls.
     */
    private class ControlsPanel extends IBF_Panel {

        public ControlsPanel(IBF_QuestionComboBox aQuestion) {
            // get the combo box
            IBF_ComboBox mComboText = aQuestion.getComboText();

            // get the null flavor status
            boolean mIncludeNullFlavor = aQuestion.getIncludeNullFlavor();

            // set non-opaque
            setOpaque(false);

            // create the layout manager
            setLayout(new GridBagLayout());

            // construct the grid bag constraints;
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx      = GridBagConstraints.RELATIVE;
            mConstraints.gridy      = 0;
            mConstraints.gridwidth  = 1;
            mConstraints.gridheight = 1;

            // add the combo box text
            mConstraints.fill        = GridBagConstraints.HORIZONTAL;
            // The combo box takes all spare width; the null flavor button after it has zero weight
            // and keeps its preferred width.
            mConstraints.weightx     = 1.0;
            add(mComboText, mConstraints);

            // add the null flavor
            mConstraints.fill        = GridBagConstraints.VERTICAL;
            mConstraints.weightx     = 0.0;
            mConstraints.weighty     = 1.0;
            // The button is added only when requested, and the combo box is already placed, so
            // omitting it leaves the combo box filling the row.
            if (mIncludeNullFlavor == true) {
                mConstraints.insets    = new Insets(0, 0, 1, 0);
                IBF_ButtonNullFlavor mNullFlavorButton = aQuestion.getNullFlavorButton();
                add(mNullFlavorButton, mConstraints);
            }
        }
    }

    /**
     * Question text on the left and response on the right, sharing one row.
     */
    private class QuestionAlignSidePanel extends IBF_Panel {

        public QuestionAlignSidePanel(IBF_Panel aQuestionText, IBF_Panel aResponsePanel, int aOverLap) {
            // create the layout manager
            setLayout(new GridBagLayout());

            // construct the grid bag constraints;
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx      = GridBagConstraints.RELATIVE;
            mConstraints.gridy      = 0;
            mConstraints.gridwidth  = 1;
            mConstraints.gridheight = 1;

            // add the question text
            mConstraints.fill        = GridBagConstraints.BOTH;
            mConstraints.weightx     = 1.0;
            mConstraints.weighty     = 1.0;
            mConstraints.insets      = new Insets(0, 0, 0, 0);
            add(aQuestionText, mConstraints);

            // add the response panel
            mConstraints.fill        = GridBagConstraints.VERTICAL;
            mConstraints.weightx     = 0.0;
            // The negative left inset overlaps the response border onto the text panel's right
            // edge by the border overlap width, merging the two borders into one line.
            mConstraints.insets      = new Insets(0, -aOverLap, 0, 0);
            add(aResponsePanel, mConstraints);
        }
    }

    /**
     * Question text above and response below, stacked in one column.
     */
    private class QuestionAlignBelowPanel extends IBF_Panel {

        public QuestionAlignBelowPanel(IBF_Panel aQuestionText, IBF_Panel aResponsePanel, int aOverLap) {
            // create the layout manager
            setLayout(new GridBagLayout());

            // construct the grid bag constraints;
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx      = 0;
            mConstraints.gridy      = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth  = 1;
            mConstraints.gridheight = 1;

            // add the question text
            mConstraints.fill        = GridBagConstraints.BOTH;
            mConstraints.weightx     = 1.0;
            mConstraints.weighty     = 1.0;
            mConstraints.insets      = new Insets(0, 0, 0, 0);
            add(aQuestionText, mConstraints);

            // add the response panel
            mConstraints.fill        = GridBagConstraints.HORIZONTAL;
            mConstraints.weighty     = 0.0;
            // The negative top inset lifts the response panel by the border overlap, so its top
            // border lies over the bottom border of the question text.
            mConstraints.insets      = new Insets(-aOverLap, 0, 0, 0);
            add(aResponsePanel, mConstraints);
        }
    }

}
