/*
 * Builds the Swing layout for a GUID generator question. The constructor loads a margin, icon
 * paths and gradient colours from the GUI properties into static fields. buildQuestionUI then
 * clears the question and lays out an optional indent panel beside a QuestionPanel in one
 * GridBagLayout row. QuestionPanel sets the question text beside a GUIDTextButtonPanel, which
 * holds the gradient-backed text field panel and the panel with the generate and clear buttons.
 * When the question has a border, its bottom inset is passed down as an overlap, and negative
 * insets pull neighbouring panels over each other's border edges.
 */
package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionGUIDGenerator;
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
    IBF_QuestionGUIDGeneratorBasicUI creates and controls the user interface for an IBF_QuestionGUIDGenerator object.
*/
public class IBF_QuestionGUIDGeneratorBasicUI extends IBF_QuestionBasicUI {
    
    /**
     * These statics are overwritten by every constructor call, so all instances share the values
     * loaded by the most recent one. The inner panel classes read them, and since those panels
     * need an outer instance, the constructor has always run first.
     */
    private static Insets controlMargin;
    
    /**
     * Resource paths for the generate button's enabled and disabled icons.
     */
    private static String itemAdd_e;
    private static String itemAdd_d;

    /**
     * Resource paths for the clear button's enabled and disabled icons.
     */
    private static String itemDelete_e;
    private static String itemDelete_d;
    
    /**
     * End and start colours of the gradient painted behind the GUID text field.
     */
    private static Color background_dark;
    private static Color background_light;
    
    /**
        Constructs a new IBF_QuestionGUIDGeneratorBasicUI object.
    */
    public IBF_QuestionGUIDGeneratorBasicUI() {
        IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

        controlMargin = mGUIProperties.getInsets("control_small");
        
        // No separator is inserted, so each path is exactly the images location followed by the
        // file name.
        String mFileLocation = mGUIProperties.getFileLocation("images");
        itemAdd_e = mFileLocation + mGUIProperties.getFileName("table_add_small_enabled");
        itemAdd_d = mFileLocation + mGUIProperties.getFileName("table_add_small_disabled");
        itemDelete_e = mFileLocation + mGUIProperties.getFileName("table_delete_small_enabled");
        itemDelete_d = mFileLocation + mGUIProperties.getFileName("table_delete_small_disabled");

        background_light = mGUIProperties.getColor("general_background_light");
        background_dark = mGUIProperties.getColor("general_background_dark");
    }
    
    /**
        Builds the user interface for the question object
        @param  aQuestion The question object.
    */
    public void buildQuestionUI(IBF_Question aQuestion) {
        // Passing any other question type throws ClassCastException here.
        IBF_QuestionGUIDGenerator mQuestion = (IBF_QuestionGUIDGenerator) aQuestion;

        //Remove all components from the control.
        mQuestion.removeAll();
        
        //Get the pieces.
        IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel();
        IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();
        Border mQuestionBorder = mQuestion.getQuestionBorder();
        boolean mIncludeIndent = mQuestion.getIncludeIndent();
        
        //Set the question border
        int mBorderOverlap = 0;
        // With no border the overlap stays 0, so none of the negative insets below move anything.
        if (mQuestionBorder != null) {
            // The identity check skips re-setting a border the panel already holds.
            if (mQuestionTextPanel.getQuestionBorder() != mQuestionBorder) {
                mQuestionTextPanel.setQuestionBorder(mQuestionBorder);
            }

            // The indent panel only receives the border when it is actually added below.
            if (mIncludeIndent) {
                if (mQuestionIndentPanel.getQuestionBorder() != mQuestionBorder) {
                    mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);
                }
            }

            // The bottom inset is used as the overlap width for every junction. For example, a
            // one-pixel line border gives an overlap of 1, so adjoining panels are shifted one
            // pixel onto each other and their edges draw as a single line.
            Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
            mBorderOverlap = mInsets.bottom;
        }

        //Create the panel.
        QuestionPanel mQuestionPanel = new QuestionPanel(mQuestion, mBorderOverlap);

        //Layout the question

        //Set the layout.
        mQuestion.setLayout(new GridBagLayout());

        //Add the components.
        GridBagConstraints mConstraints = new GridBagConstraints();

        // RELATIVE places each added component in the next column of row 0.
        mConstraints.gridx = GridBagConstraints.RELATIVE;
        mConstraints.gridy = 0;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.WEST;

        if (mIncludeIndent) {
            //Indenth Properties
            mConstraints.fill = GridBagConstraints.VERTICAL;
            // A right inset of -overlap lets the question panel start on top of the indent's right
            // border.
            mConstraints.insets = new Insets(0, 0, 0, -mBorderOverlap);

            //Add the indent
            mQuestion.add(mQuestionIndentPanel, mConstraints);
        }

        //Question Properties
        mConstraints.fill = GridBagConstraints.BOTH;
        // Only the question panel has weight, so it takes all extra space and the indent keeps its
        // preferred width.
        mConstraints.weighty = 1.0d;
        mConstraints.weightx = 1.0d;
        mConstraints.insets = new Insets(0, 0, 0, 0);

        //Add the question
        mQuestion.add(mQuestionPanel, mConstraints);
    }

    //QuestionPanel
    public class QuestionPanel extends IBF_Panel {

        //QuestionPanel
        public QuestionPanel(IBF_QuestionGUIDGenerator aQuestion, int aBorderOverLap) {

            //Get the pieces.
            IBF_QuestionText mQuestionTextPanel = aQuestion.getQuestionTextPanel();

            // The button panel reuses the same overlap, so the borders inside it also merge.
            GUIDTextButtonPanel mGUIDTextButtonPanel = new GUIDTextButtonPanel(aQuestion, aBorderOverLap);

            //Guaranteee a minimum display for the text field.
            int mDisplayLength = aQuestion.getDisplayLength();
            // A positive display length sizes the whole text-and-button panel by that many
            // characters. Zero or a negative value sizes only the field, using its maximum length.
            if (mDisplayLength > 0) {
                IBF_UtilGUI.setComponentTextWidth(mGUIDTextButtonPanel, mDisplayLength);
            }
            else {
                //Get the field.
                IBF_TextFieldBasic mFieldText = aQuestion.getFieldText();

                //Adjust the display length based on the field length.
                IBF_UtilGUI.setComponentNumberWidth(mFieldText, mFieldText.getMaxLength());
            }

            //Layout the question

            //Set the layout.
            setLayout(new GridBagLayout());

            //Add the components.
            GridBagConstraints mConstraints = new GridBagConstraints();

            mConstraints.gridx = GridBagConstraints.RELATIVE;
            mConstraints.gridy = 0;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;

            //Question Text Properties
            mConstraints.fill = GridBagConstraints.BOTH;
            // The question text absorbs extra width, pushing the GUID controls to the right edge.
            mConstraints.weightx = 1.0d;
            mConstraints.weighty = 1.0d;
            mConstraints.insets = new Insets(0, 0, 0, 0);

            //Add the question text
            add(mQuestionTextPanel, mConstraints);

            //GUID Text/Button properties.
            mConstraints.fill = GridBagConstraints.VERTICAL;
            // weighty is still 1.0 from above, and VERTICAL fill stretches this panel to the row
            // height at its preferred width.
            mConstraints.weightx = 0;
            // A negative left inset lays this panel's left border over the question text's right
            // border.
            mConstraints.insets = new Insets(0, -aBorderOverLap, 0, 0);

            //Add the GUID text and Buttons.
            add(mGUIDTextButtonPanel, mConstraints);
        }
    }

    //GUIDTextButtonPanel
    public class GUIDTextButtonPanel extends IBF_Panel {

        //GUIDTextButtonPanel
        public GUIDTextButtonPanel(IBF_QuestionGUIDGenerator aQuestion, int aBorderOverLap) {

            //Create GUID text panel.
            GUIDTextPanel mGUIDTextPanel = new GUIDTextPanel(aQuestion);

            //Create buttons panel.
            ButtonPanel mButtonPanel = new ButtonPanel(aQuestion);

            //Layout the question

            //Set the layout.
            setLayout(new GridBagLayout());

            //Add the components.
            GridBagConstraints mConstraints = new GridBagConstraints();

            // Same single-row pattern as the outer panels: the text field panel first, then the
            // buttons.
            mConstraints.gridx = GridBagConstraints.RELATIVE;
            mConstraints.gridy = 0;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;

            //Text properties.
            mConstraints.fill = GridBagConstraints.BOTH;
            // The text panel takes any width beyond the buttons' preferred size.
            mConstraints.weightx = 1.0d;
            mConstraints.weighty = 1.0d;
            mConstraints.insets = new Insets(0, 0, 0, 0);

            //Add the text
            add(mGUIDTextPanel, mConstraints);

            //Button properties
            mConstraints.fill = GridBagConstraints.VERTICAL;
            // Buttons keep their preferred width but fill the row height, matching the text panel.
            mConstraints.weightx = 0;
            // The negative left inset merges the button panel's left border with the text panel's
            // right border.
            mConstraints.insets = new Insets(0, -aBorderOverLap, 0, 0);

            //Add the button
            add(mButtonPanel, mConstraints);
        }
    }

    //GUIDTextPanel
    public class GUIDTextPanel extends IBF_Panel {

        //GUIDTextPanel
        public GUIDTextPanel(IBF_QuestionGUIDGenerator aQuestion) {

            //Set the properties.
            setGradientType(1);
            // The gradient runs from the light colour to the dark one.
            setColorStart(background_light);
            setColorEnd(background_dark);
            Border mQuestionBorder = aQuestion.getQuestionBorder();

            // The question border is drawn outermost, and the shared control margin sits inside it
            // around the field.
            CompoundBorder mBorder = BorderFactory.createCompoundBorder(mQuestionBorder, IBF_UtilGUI.IBF_MarginBorder(controlMargin));
            setBorder(mBorder);

            //Get the field.
            IBF_TextFieldBasic mFieldText = aQuestion.getFieldText();

            //Layout the panel.
            setLayout(new BorderLayout());

            //Add the text
            add(mFieldText, BorderLayout.NORTH);
        }
    }

    //ButtonPanel
    public class ButtonPanel extends IBF_Panel {

        //ButtonPanel
        public ButtonPanel(IBF_QuestionGUIDGenerator aQuestion) {

            //Set the border.
            Border mQuestionBorder = aQuestion.getQuestionBorder();
            // Uses a fixed two-pixel margin rather than controlMargin, so the buttons sit closer
            // to the border than the text field does.
            setBorder(BorderFactory.createCompoundBorder(mQuestionBorder, IBF_UtilGUI.IBF_MarginBorder(new Insets(2, 2, 2, 2))));

            //Get the buttons.
            IBF_Button mGenerateButton = aQuestion.getGenerateButton();
            // Icons are loaded again each time a ButtonPanel is built, which happens on every
            // buildQuestionUI call.
            mGenerateButton.setIcon(IBF_UtilGUI.getIconFromResource(itemAdd_e));
            mGenerateButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemAdd_d));

            IBF_Button mClearButton = aQuestion.getClearButton();
            mClearButton.setIcon(IBF_UtilGUI.getIconFromResource(itemDelete_e));
            mClearButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemDelete_d));

            //Add the buttons.
            setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
            // The horizontal BoxLayout places the two buttons side by side with a one-pixel strut
            // between them.
            add(mGenerateButton);
            add(Box.createHorizontalStrut(1));
            add(mClearButton);
        }
    }
}
