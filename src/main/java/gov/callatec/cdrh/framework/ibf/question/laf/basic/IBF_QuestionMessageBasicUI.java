package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionMessage;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

/**
 * IBF_QuestionMessage user interface implementation.<br><br>
 *
 */
public class IBF_QuestionMessageBasicUI extends IBF_QuestionBasicUI
{    
    /**
     * This margin is shared statically and reloaded each time an instance is constructed.
     */
    private static Insets insetMargin;
    
    public IBF_QuestionMessageBasicUI() 
    {
        IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
        
        insetMargin = mGUIProperties.getInsets("view_text");
    }

    /**
     * Build and Layout the user interface for the question. Add the 
     * QuestionIndentPanel to the question, if desired, add the MessagePanel
     * to the question.
     * <br><br>
     *
     * @param aQuestion Question that is being built and layed out.
     */
    @Override
    public void buildQuestionUI(IBF_Question aQuestion)
    {
        IBF_QuestionMessage mQuestion = (IBF_QuestionMessage) aQuestion;

        // Clearing first makes a rebuild idempotent, so children are not duplicated.
        mQuestion.removeAll();

        IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();
        Border mQuestionBorder = mQuestion.getQuestionBorder();
        boolean mIncludeIndent = mQuestion.getIncludeIndent();

        IBF_Panel mMessagePanel = mQuestion.getMessagePanel();
        // The message panel is set up before the overlap is measured, because it depends only on
        // the question border and not on the overlap.
        setupMessagePanel(mQuestion, mMessagePanel);
            
        int mBorderOverlap = 0;
        if(mQuestionBorder != null)
        {
            if (mIncludeIndent)
            {
                if(mQuestionIndentPanel.getQuestionBorder() != mQuestionBorder)
                {
                    mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);
                }
            }
            // Unlike the other question UIs, the overlap here is measured from the right inset of
            // the indent panel's border, because the indent and the message panel sit side by
            // side.
            Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionIndentPanel);
            mBorderOverlap = mInsets.right;
        }

        mQuestion.setLayout(new GridBagLayout());

        GridBagConstraints mConstraints = new GridBagConstraints();

        mConstraints.gridx = GridBagConstraints.RELATIVE;
        mConstraints.gridy = 0;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.WEST;
        mConstraints.fill = GridBagConstraints.VERTICAL;
        mConstraints.weighty = 1.0;

        if (mIncludeIndent)
        {
            mConstraints.fill = GridBagConstraints.VERTICAL;
            // A negative right inset lets the message panel's border overlap the indent's right
            // border edge.
            mConstraints.insets = new Insets(0, 0, 0, -mBorderOverlap);
            mQuestion.add(mQuestionIndentPanel, mConstraints);
        }

        mConstraints.fill = GridBagConstraints.BOTH;
        mConstraints.weightx = 1.0;
        mConstraints.insets = new Insets(0, 0, 0, 0);
        mQuestion.add(mMessagePanel, mConstraints);

        // in this question, the message panel is always the select panel
        aQuestion.setQuestionSelectedPanel(mMessagePanel);

        return;
    }

    /**
     * Sets up the message panel, which lays out the visible components of the
     * message question: the image label and the question text area. The
     * question border, with a margin, is applied when the question has one.
     * 
     * @param aQuestion Question the message panel is from.
     * @param aMessagePanel The panel object used as the message panel.
     */
    private void setupMessagePanel(IBF_QuestionMessage aQuestion, IBF_Panel aMessagePanel) 
    {
        IBF_TextArea mQuestionTextArea = aQuestion.getQuestionTextArea();
        IBF_Label mImageLabel = aQuestion.getImageLabel();

        Border mQuestionBorder = aQuestion.getQuestionBorder();
        // When there is no border, the margin is skipped as well, and the panel keeps whatever
        // border it already had.
        if (mQuestionBorder != null)
        {
            Border mMargin = IBF_UtilGUI.IBF_MarginBorder(insetMargin);
            CompoundBorder mBorder = BorderFactory.createCompoundBorder(mQuestionBorder, mMargin);
            aMessagePanel.setBorder(mBorder);
        }

        aMessagePanel.setLayout(new GridBagLayout());

        GridBagConstraints mConstraints = new GridBagConstraints();

        mConstraints.gridx = GridBagConstraints.RELATIVE;
        mConstraints.gridy = 0;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The image label keeps its natural size and stays anchored at the top left; all extra
        // space goes to the text area.
        mConstraints.fill = GridBagConstraints.NONE;
        mConstraints.weightx = 0.0;
        mConstraints.weighty = 0.0;
        aMessagePanel.add(mImageLabel, mConstraints);

        mConstraints.fill = GridBagConstraints.BOTH;
        mConstraints.weightx = 1.0;
        mConstraints.weighty = 1.0;
        aMessagePanel.add(mQuestionTextArea, mConstraints);
        
        return;
    }

}
