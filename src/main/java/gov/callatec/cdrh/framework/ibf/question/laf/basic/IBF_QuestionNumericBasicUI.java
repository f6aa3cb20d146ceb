/*
 * Builds the Swing layout for a numeric question: a number field, optionally followed by an
 * exponent chooser, a unit-of-measure chooser and a null-flavour button. The constructor stores a
 * margin inset and gradient colours from the GUI properties in static fields shared by all
 * instances. buildQuestionUI lays out the optional indent, the question text and a ResponsePanel
 * in one row, overlapping borders by the border's left inset. ResponsePanel supplies the gradient
 * background and border, and places a transparent ControlsPanel at its top. ControlsPanel lines
 * the controls up left to right, and the number field takes any spare width.
 */
package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_ButtonNullFlavor;
import gov.callatec.cdrh.framework.ibf.IBF_ComboBox;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionNumeric;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldNumeric;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * This class defines the basic look and feel of a <I>IBF_QuestionNumeric</I>
 * question component.
 *
 */

public class IBF_QuestionNumericBasicUI extends IBF_QuestionBasicUI 
{
    /**
     * Static, so the last constructed instance's properties apply to every question. The inset is
     * the inner margin inside the answer border.
     */
    private static Insets insetControlMargin;
    private static java.awt.Color background_dark;
    private static java.awt.Color background_light;

    //**********************************************************
    //                   CONSTRUCT based on LAF
    //**********************************************************
    public IBF_QuestionNumericBasicUI() 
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
        IBF_QuestionNumeric mQuestion = (IBF_QuestionNumeric) aQuestion;

        // RESTART
        mQuestion.removeAll();

        // GET THE PARTS OF THE QUESTION
        IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel();
        IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();
        Border mQuestionBorder = mQuestion.getQuestionBorder();
        int mDisplayLength = mQuestion.getDisplayLength();
        boolean mIncludeIndent = mQuestion.getIncludeIndent();

        // The border is used here with no null test, so this builder expects every numeric
        // question to carry a border. Its left inset becomes the overlap between neighbouring
        // cells.
        java.awt.Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
        int mBorderOverlap = mInsets.left;

        ResponsePanel mResponsePanel = new ResponsePanel(mQuestion);
        // The answer width always comes from the display length, whatever its value.
        IBF_UtilGUI.setComponentTextWidth(mResponsePanel, mDisplayLength);

        // FINAL UI 
        //----------------------------------------------
        // Layout  
        mQuestion.setLayout(new GridBagLayout());
        GridBagConstraints mConstraints = new GridBagConstraints();

        //-------- GRID --------
        mConstraints.gridx = GridBagConstraints.RELATIVE;
        // A single row filled left to right, anchored at the west.
        mConstraints.gridy = 0;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.WEST;
     
        //-------- INDENT --------
        if (mIncludeIndent == true)
        {
            // weighty is set only in this branch, so later cells stretch vertically only when an
            // indent is included.
            mConstraints.weighty = 1.0;
            mConstraints.fill = GridBagConstraints.VERTICAL;
            mConstraints.insets = new java.awt.Insets(0, 0, 0, -mBorderOverlap);
            // The indent panel is given the question border on every build, unconditionally.
            mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);
            mQuestion.add(mQuestionIndentPanel, mConstraints);
        }

        //-------- TEXT --------
        mConstraints.fill = GridBagConstraints.BOTH;
        // The question text takes all spare width; the insets reset clears the indent's negative
        // value.
        mConstraints.weightx = 1.0;
        mConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
        mQuestion.add(mQuestionTextPanel, mConstraints);

        //-------- ANSWERS --------
        // negative left inset overlaps the border with the text panel
        mConstraints.fill = GridBagConstraints.VERTICAL;
        mConstraints.weightx = 0.0;
        // The negative left inset pulls the answer panel over the text panel's right border by the
        // overlap width; a 1-pixel border shifts it 1 pixel.
        mConstraints.insets = new java.awt.Insets(0,-mBorderOverlap, 0, 0);
        mQuestion.add(mResponsePanel, mConstraints);
    }

    /**
     * Outer answer cell holding a gradient background, the question border with an inner margin,
     * and the controls.
     */
    private class ResponsePanel extends IBF_Panel
    {
        public ResponsePanel(IBF_QuestionNumeric aQuestion)
        {
            // CREATE THE PANEL
            //---------------------------------
            // gradient type 1, light to dark background
            setGradientType(1);
            // A gradient running from the light to the dark background colour.
            setColorStart(background_light);
            setColorEnd(background_dark);

            //---------------------------
            // BORDER
            //---------------------------
            Border mQuestionBorder = aQuestion.getQuestionBorder();
            // The question border outside matches the text panel it overlaps, and the margin keeps
            // the controls off that border.
            setBorder(BorderFactory.createCompoundBorder
            (
                        mQuestionBorder, 
                        IBF_UtilGUI.IBF_MarginBorder(insetControlMargin)
            )); 

            //---------------------------
            // LAYOUT
            //---------------------------
            ControlsPanel mControlsPanel = new ControlsPanel(aQuestion);
            setLayout(new BorderLayout());
            // NORTH keeps the controls at their preferred height at the top while this panel
            // stretches to the row height.
            add(mControlsPanel, BorderLayout.NORTH);
        }
    } // ResponsePanel

    /**
     * Single row of answer controls. Only the controls the question asks for are added, in the
     * order field, exponent, unit and null flavour.
     */
    private class ControlsPanel extends IBF_Panel
    {
        public ControlsPanel(IBF_QuestionNumeric aQuestion)
        {
            IBF_TextFieldNumeric mFieldNumeric = aQuestion.getFieldNumeric();
            boolean mIncludeExponent = aQuestion.getIncludeExponent();
            boolean mIncludeUnitOfMeasure = aQuestion.getIncludeUnitOfMeasure();
            boolean mIncludeNullFlavor = aQuestion.getIncludeNullFlavor();

            // Transparent, so the ResponsePanel gradient shows behind the controls.
            setOpaque(false);
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();

            //------- GRID -------
            mConstraints.gridx = GridBagConstraints.RELATIVE;
            // All controls share row 0 and are placed left to right.
            mConstraints.gridy = 0;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
     
            //------- Numeric -------
            // The numeric field takes up the extra width
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            // The numeric field fills spare width horizontally.
            mConstraints.weightx = 1.0;
            add(mFieldNumeric, mConstraints);

            // Every later control keeps its own width but stretches to the row height.
            mConstraints.fill = GridBagConstraints.VERTICAL;
            mConstraints.weightx = 0.0;
            mConstraints.weighty = 1.0;

            //------- Exponent -------
            if (mIncludeExponent == true)
            {
                // The spaces on both sides of the label text pad it from the field before it and
                // the exponent chooser after it.
                IBF_Label mLabel = new IBF_Label("  X 10 to the power of  ");
                add(mLabel, mConstraints);

                IBF_ComboBox mFieldExponent = aQuestion.getFieldExponent();
                add(mFieldExponent, mConstraints);
            }

            //------- UoM -------
            if (mIncludeUnitOfMeasure == true)
            {
                // The unit chooser follows the exponent when both are included, or sits right
                // after the number field otherwise.
                IBF_ComboBox mFieldUnitOfMeasure = aQuestion.getFieldUnitOfMeasure();
                add(mFieldUnitOfMeasure, mConstraints);
            }

            //------- Null Flavor -------
            if (mIncludeNullFlavor == true)
            {
                IBF_ButtonNullFlavor mNullFlavorButton = aQuestion.getNullFlavorButton();
                // A 1-pixel left gap separates the null-flavour button from the control before it.
                mConstraints.insets = new java.awt.Insets(0,1,0,0);
                add(mNullFlavorButton, mConstraints);
            }
        }
    } // ControlsPanel
}
