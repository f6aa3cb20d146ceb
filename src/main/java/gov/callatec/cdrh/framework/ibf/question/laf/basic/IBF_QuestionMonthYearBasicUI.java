/*
 * Builds the Swing layout for a question answered with a month-and-year field. The constructor
 * stores a margin inset and gradient colours from the GUI properties in static fields shared by
 * all instances. buildQuestionUI clears the question and wraps the field in a gradient panel. It
 * shares the question border with the text and indent panels and sizes the answer from the display
 * length or the entry format. It then lays out the optional indent, the question text and the
 * answer panel in one row, with neighbouring borders overlapping by the border's right inset.
 */
package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionMonthYear;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldMonthYear;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatMonthYear;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

/**
 * This class defines the basic look and feel of a <I>IBF_QuestionMonthYear</I>
 * question component.
 *
 */

public class IBF_QuestionMonthYearBasicUI extends IBF_QuestionBasicUI 
{
    /**
     * Static, so the last constructed instance's properties apply to every question. The inset is
     * the inner margin between the answer border and the field.
     */
    private static Insets insetControlMargin;
    private static java.awt.Color background_dark;
    private static java.awt.Color background_light;

    //**********************************************************
    //                   CONSTRUCT based on LAF
    //**********************************************************
    public IBF_QuestionMonthYearBasicUI() 
    {
        super();

        IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();

        insetControlMargin = GUIProperties.getInsets("control_small");
        background_light   = GUIProperties.getColor("general_background_light");
        background_dark    = GUIProperties.getColor("general_background_dark");

    }

    //**********************************************************
    //                   BUILD the Question
    //**********************************************************
    @Override
    public void buildQuestionUI(IBF_Question aQuestion) 
    {
        //###### BUILD THE UI
        IBF_QuestionMonthYear mQuestion = (IBF_QuestionMonthYear) aQuestion;

        // RESTART
        mQuestion.removeAll();

        // GET THE PARTS OF THE QUESTION
        mQuestion.getQuestionData();
        IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel();
        IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();
        IBF_TextFieldMonthYear mFieldMonthYear = mQuestion.getFieldMonthYear();
        Border mQuestionBorder = mQuestion.getQuestionBorder();
        int mDisplayLength = mQuestion.getDisplayLength();
        boolean mIncludeIndent = mQuestion.getIncludeIndent();

        // gradient type 1, light to dark background
        IBF_Panel mPanelMonthYear = new IBF_Panel(1, 
            background_light, background_dark);
        // NORTH keeps the field at its preferred height at the top while the gradient panel
        // stretches to the row height.
        mPanelMonthYear.setLayout(new BorderLayout());
        mPanelMonthYear.add(mFieldMonthYear, BorderLayout.NORTH);

        // LOOK & FEEL PREPARATIONS
        int mBorderOverlap = 0;
        // With no border the overlap stays 0 and the answer panel is left without a border.
        if(mQuestionBorder != null)
        {
            if(mQuestionTextPanel.getQuestionBorder() != mQuestionBorder)
            {
                mQuestionTextPanel.setQuestionBorder(mQuestionBorder);
            }

            if(mIncludeIndent && mQuestionIndentPanel.getQuestionBorder() != mQuestionBorder)
            {
                mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);
            }

            java.awt.Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
            // The right inset is used because the panels sit side by side. For example, a 1-pixel
            // border shifts the answer panel 1 pixel left so its left edge lies on the text
            // panel's right edge.
            mBorderOverlap = mInsets.right;

            CompoundBorder mBorderMonthYear = BorderFactory.createCompoundBorder
            (
                mQuestionBorder,
                IBF_UtilGUI.IBF_MarginBorder(insetControlMargin)
            );

            mPanelMonthYear.setBorder(mBorderMonthYear);
        } // Question Border

        // The formatter is built only to read the entry format for the field's format type.
        IBF_ValidFormatMonthYear mMonthYearFormatter = new IBF_ValidFormatMonthYear(
            mFieldMonthYear.getFormatType());

        // the added 1 allows for a space beyond the entry format
        int mTextWidth = mMonthYearFormatter.getDataEntryFormat().length() + 1;

        // A positive display length sizes the whole answer panel. Zero or less falls back to
        // sizing the field alone; for example, a 7-character entry format gives a width of 8.
        if (mDisplayLength > 0)
        {
            IBF_UtilGUI.setComponentTextWidth(mPanelMonthYear, mDisplayLength);
        }
        else
        {
            IBF_UtilGUI.setComponentNumberWidth(mFieldMonthYear, mTextWidth);
        }

        // FINAL UI
        //----------------------------------------------
        // Layout
        mQuestion.setLayout(new GridBagLayout());
        GridBagConstraints mConstraints = new GridBagConstraints();

        //-------- GRID --------
        mConstraints.gridx = GridBagConstraints.RELATIVE;
        // A single row filled left to right. weighty 1.0 lets every cell stretch to the full
        // height.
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
            // The negative right inset pulls the text panel left over the indent's right border.
            mConstraints.insets = new java.awt.Insets(0, 0, 0, -mBorderOverlap);
            mQuestion.add(mQuestionIndentPanel, mConstraints);
        }

        //-------- TEXT --------
        mConstraints.fill = GridBagConstraints.BOTH;
        // Only the question text takes spare width; the insets reset clears the indent's negative
        // value.
        mConstraints.weightx = 1.0;
        mConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
        mQuestion.add(mQuestionTextPanel, mConstraints);

        //-------- ANSWERS --------
        // negative left inset overlaps the border with the text panel
        mConstraints.fill = GridBagConstraints.VERTICAL;
        // The answer panel keeps its own width and only stretches vertically.
        mConstraints.weightx = 0.0;
        mConstraints.insets = new java.awt.Insets(0, -mBorderOverlap, 0, 0);
        mQuestion.add(mPanelMonthYear, mConstraints);
    }
}
