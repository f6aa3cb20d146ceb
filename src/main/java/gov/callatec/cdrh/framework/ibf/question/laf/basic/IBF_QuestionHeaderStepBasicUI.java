/*
 * Lays out a step header question as one row: an optional indent panel on the left and the
 * question text panel filling the rest, with the text shown in the header font. The constructor
 * loads colors and the header font from the GUI properties into static fields, so every instance
 * uses the values read by the most recent construction. buildQuestionUI must be given an
 * IBF_QuestionHeaderStep, and it replaces whatever the question already contained.
 */
package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeaderStep;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.border.Border;

public class IBF_QuestionHeaderStepBasicUI extends IBF_QuestionBasicUI
{
    private static Color   questionColor_dark;
    private static Color   questionColor_light;
    
    private static Font    headerFont;

    public IBF_QuestionHeaderStepBasicUI()
    {
        IBF_UtilProperties 
                 mGUIProperties = IBF_Util.getGUIProperties();           
        
        questionColor_dark      = mGUIProperties.getColor("question_dark");
        questionColor_light     = mGUIProperties.getColor("question_light");
        
        headerFont              = mGUIProperties.getFont("header_text");
    }

    
    public void buildQuestionUI(IBF_Question aQuestion)
    {
        IBF_QuestionHeaderStep
                 mQuestion = (IBF_QuestionHeaderStep) aQuestion;
        
        // Clears earlier children so a rebuild does not add the panels a second time.
        mQuestion.removeAll();
        
        IBF_QuestionText 
                 mQuestionText        = mQuestion.getQuestionTextPanel();

        IBF_QuestionIndent
                 mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();

        Border   mQuestionBorder = mQuestion.getQuestionBorder();
        
        boolean  mIncludeIndent  = mQuestion.getIncludeIndent();

        mQuestionText.getQuestionTextArea().setFont(headerFont);
        
        // Amount by which the indent panel's right border overlaps the text panel
        int mBorderOverlap = 0;
  
        // If including the indent panel, give it the question border
        if ( mQuestionBorder != null && mIncludeIndent )
        {
            // The border is set only when it differs, so an unchanged border is not reapplied on
            // each rebuild.
            if ( mQuestionIndentPanel.getQuestionBorder() != mQuestionBorder )
                mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);

            Insets
                 mInsets         = mQuestionBorder.getBorderInsets(mQuestionIndentPanel);

            // The border's right inset becomes a negative right inset on the indent panel below. A
            // right inset of 2 gives Insets(0,0,0,-2), which pulls the text panel 2 pixels over
            // the border's right edge.
            mBorderOverlap = mInsets.right;
        }
     
        // Add the questionText and questionIndentPanel to the header
        
        mQuestion.setLayout(new GridBagLayout());
        
        GridBagConstraints
                 mConstraints = new GridBagConstraints();
        
        // RELATIVE puts each added component just after the previous one in row 0, so the indent
        // comes first when it is present.
        mConstraints.gridx       = GridBagConstraints.RELATIVE;
        mConstraints.gridy       = 0;
        mConstraints.gridwidth   = 1;
        mConstraints.gridheight  = 1;
        mConstraints.anchor      = GridBagConstraints.WEST;
        
        if ( mIncludeIndent )
        {
            // Vertical fill with weighty 1 stretches the indent to the row height, while weightx
            // left at 0 keeps its preferred width.
            mConstraints.weighty     = 1;
            mConstraints.fill        = GridBagConstraints.VERTICAL;
            mConstraints.insets      = new Insets(0,0,0,-mBorderOverlap);
            
            mQuestion.add(mQuestionIndentPanel, mConstraints);
        }
        
        mConstraints.fill        = GridBagConstraints.BOTH;
        mConstraints.weightx     = 1;
        // Reset so the negative overlap applies only to the indent. GridBagLayout copies the
        // constraints on add, so reusing this object does not change the indent's settings.
        mConstraints.insets      = new Insets(0,0,0,0);
        
        mQuestion.add(mQuestionText, mConstraints);
        
        mQuestion.setQuestionSelectedPanel(mQuestionText);
    }
}
