/*
 * Builds the Swing layout of a MedDRA code question inside the question component itself.
 * buildQuestionUI clears the question, hands the question border to its text and indent panels,
 * and places the optional indent panel to the left of a QuestionPanel. QuestionPanel stacks the
 * question text above a MedDRACodeButtonPanel, which sets a gradient panel holding the code,
 * version and name fields beside a panel holding the select and clear buttons. The border's bottom
 * inset is passed down as an overlap and applied as negative insets, so that neighbouring borders
 * share one edge instead of being drawn twice. The constructor fills the static fields that the
 * inner panels read, so a UI instance must exist before any panel is built.
 */
package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionMedDRACode;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextField;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldMedDRACode;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldNumeric;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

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
 * IBF_QuestionMedDRACode user interface implementation.<br><br>
 *
 */
public class IBF_QuestionMedDRACodeBasicUI extends IBF_QuestionBasicUI
{    
    /**
     * These fields are static, so they are shared by every instance and overwritten by each
     * constructor call. MedDRACodePanel and ButtonPanel read them while they are being built.
     */
    private static Insets controlMargin;
    private static String itemAdd_e;
    private static String itemAdd_d;
    private static String itemDelete_e;
    private static String itemDelete_d;
    private static Color background_dark;
    private static Color background_light;

    public IBF_QuestionMedDRACodeBasicUI() 
    {
        IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

        controlMargin = mGUIProperties.getInsets("control_small");
        String mFileLocation = mGUIProperties.getFileLocation("images");
        // Each icon path is the images location joined with a file name, and ButtonPanel later
        // loads it as a resource. The _e paths hold the enabled icons and the _d paths the
        // disabled ones.
        itemAdd_e = mFileLocation + mGUIProperties.getFileName("table_add_small_enabled");
        itemAdd_d = mFileLocation + mGUIProperties.getFileName("table_add_small_disabled");
        itemDelete_e = mFileLocation + mGUIProperties.getFileName("table_delete_small_enabled");
        itemDelete_d = mFileLocation + mGUIProperties.getFileName("table_delete_small_disabled");
        background_light = mGUIProperties.getColor("general_background_light");
        background_dark = mGUIProperties.getColor("general_background_dark");
    }

    /**
     * Build and Layout the user interface for the question. Add the 
     * QuestionIndentPanel to the question, if desired, add the QuestionPanel
     * to the question.
     * <br><br>
     *
     * @param aQuestion Question that is being built and layed out.
     */
    @Override
    public void buildQuestionUI(IBF_Question aQuestion)
    {
        IBF_QuestionMedDRACode mQuestion = (IBF_QuestionMedDRACode) aQuestion;

        mQuestion.removeAll();

        IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel();
        IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();
        Border mQuestionBorder = mQuestion.getQuestionBorder();
        boolean mIncludeIndent = mQuestion.getIncludeIndent();

        // The overlap stays 0 when the question has no border, so every negative inset below
        // becomes zero. For example, a border with a bottom inset of 1 gives an overlap of 1, and
        // the lower panels then shift 1 pixel onto the edges next to them.
        int mBorderOverlap = 0;
        if (mQuestionBorder != null)
        {
            // The border is compared by identity and is set only when the panel holds a different
            // object, which avoids resetting a border that is already in place.
            if (mQuestionTextPanel.getQuestionBorder() != mQuestionBorder)
            {
                mQuestionTextPanel.setQuestionBorder(mQuestionBorder);
            }
            if (mIncludeIndent)
            {
                if(mQuestionIndentPanel.getQuestionBorder() != mQuestionBorder)
                {
                    mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);
                }
            }
            // The insets are measured against the text panel, and only the bottom value is used,
            // both for the vertical overlap and for the horizontal one.
            Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
            mBorderOverlap = mInsets.bottom;
        }

        // QuestionPanel adds the question text panel to itself, so the text panel ends up nested
        // there and is not added to the question directly.
        QuestionPanel mQuestionPanel = new QuestionPanel(mQuestion, mBorderOverlap);
        
        mQuestion.setLayout(new GridBagLayout());

        GridBagConstraints mConstraints = new GridBagConstraints();

        mConstraints.gridx = GridBagConstraints.RELATIVE;
        mConstraints.gridy = 0;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.WEST;
        if (mIncludeIndent)
        {
            mConstraints.fill = GridBagConstraints.VERTICAL;
            // A right inset of -overlap pulls the question panel left across the indent panel's
            // right border, so the two borders overlap by the width of one border.
            mConstraints.insets = new Insets(0, 0, 0, -mBorderOverlap);
            mQuestion.add(mQuestionIndentPanel, mConstraints);
        }

        // The question panel takes all spare space in both directions. Its insets are reset so
        // that the indent panel's negative inset does not carry over to it.
        mConstraints.fill = GridBagConstraints.BOTH;
        mConstraints.weighty = 1.0;
        mConstraints.weightx = 1.0;
        mConstraints.insets = new Insets(0, 0, 0, 0);
        mQuestion.add(mQuestionPanel, mConstraints);

        return;
    }

    /**
     * The QuestionPanel lays out the question text panel above the MedDRA
     * code and button panel.<br><br>
     * 
     */
    public class QuestionPanel extends IBF_Panel
    {
        /**
         * Build and layout the Question Panel using the supplied question as a parent.
         * Add the question text panel and the MedDRA code and button panel.<br><br>
         * 
         * @param aQuestion Parent question of the Question Panel.
         */
        public QuestionPanel(IBF_QuestionMedDRACode aQuestion, int aBorderOverLap)
        {
            super();

            IBF_QuestionText mQuestionTextPanel = aQuestion.getQuestionTextPanel();
            MedDRACodeButtonPanel mCodeButtonPanel = new MedDRACodeButtonPanel(aQuestion, aBorderOverLap);
            
            this.setLayout(new GridBagLayout());

            GridBagConstraints mConstraints = new GridBagConstraints();
            
            mConstraints.gridx = 0;
            // With gridx fixed at 0 and gridy RELATIVE, each added component goes in the next row
            // of a single column.
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1.0;

            this.add(mQuestionTextPanel, mConstraints);
            // The negative top inset is set only after the text panel has been added, so it
            // applies just to the code and button panel, which moves up over the text panel's
            // bottom border.
            mConstraints.insets = new Insets((-aBorderOverLap), 0, 0, 0);
            this.add(mCodeButtonPanel, mConstraints);

            return;
        }
        
    }
    /**
     * Lays out one row: the code panel stretches to fill the width, and the button panel keeps its
     * preferred width.
     */
    public class MedDRACodeButtonPanel extends IBF_Panel
    {
        public MedDRACodeButtonPanel(IBF_QuestionMedDRACode aQuestion, int aBorderOverLap)
        {
            super();

            MedDRACodePanel mCodePanel = new MedDRACodePanel(aQuestion);
            ButtonPanel mButtonPanel = new ButtonPanel(aQuestion);
            
            this.setLayout(new GridBagLayout());

            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = GridBagConstraints.RELATIVE;
            mConstraints.gridy = 0;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weightx = 1.0;
            mConstraints.weighty = 1.0;
            mConstraints.insets = new Insets(0,0,0,0);
            
            this.add(mCodePanel, mConstraints);

            mConstraints.fill = GridBagConstraints.VERTICAL;
            mConstraints.weightx = 0.0;
            // A negative left inset slides the button panel onto the code panel's right border,
            // and weightx 0 leaves all extra width to the code panel.
            mConstraints.insets = new Insets(0, -aBorderOverLap, 0, 0);
            this.add(mButtonPanel, mConstraints);
            
            return;
        }
    }
    
    public class MedDRACodePanel extends IBF_Panel
    {
        public MedDRACodePanel(IBF_QuestionMedDRACode aQuestion)
        {
            super();

            // The panel paints a gradient from the light to the dark background colour that the
            // constructor read from the GUI properties.
            this.setGradientType(1);
            this.setColorStart(background_light);
            this.setColorEnd(background_dark);

            Border mQuestionBorder = aQuestion.getQuestionBorder();

            // The question border forms the outer edge and the control_small margin is inset
            // inside it, so the fields sit away from the border line.
            CompoundBorder mBorder = BorderFactory.createCompoundBorder(
                                    mQuestionBorder,
                                    IBF_UtilGUI.IBF_MarginBorder(controlMargin));
            this.setBorder(mBorder);
            
            IBF_TextFieldMedDRACode mFieldCode = aQuestion.getFieldMedDRACode();
            // The code and version fields get fixed text widths of 6 and 4 through
            // setComponentTextWidth. The name field is not sized here and takes the remaining
            // width.
            IBF_UtilGUI.setComponentTextWidth(mFieldCode, 6);
            IBF_TextFieldNumeric mFieldVersion = aQuestion.getFieldMedDRAVersion();
            IBF_UtilGUI.setComponentTextWidth(mFieldVersion, 4);
            IBF_TextField mFieldName = aQuestion.getFieldMedDRAName();
            
            this.setLayout(new GridBagLayout());

            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = GridBagConstraints.RELATIVE;
            mConstraints.gridy = 0;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.fill = GridBagConstraints.VERTICAL;
            mConstraints.weighty = 1.0;
            mConstraints.insets = new Insets(0,0,0,0);
            
            this.add(mFieldCode, mConstraints);

            // The 2-pixel left gap carries over from the version field to the name field, because
            // the name field reuses these constraints.
            mConstraints.insets = new Insets(0,2,0,0);
            this.add(mFieldVersion, mConstraints);

            // Only the name field has weightx 1, so it absorbs all extra width while the code and
            // version fields stay at their set widths.
            mConstraints.fill = GridBagConstraints.BOTH;            
            mConstraints.weightx = 1.0;
            this.add(mFieldName, mConstraints);
            
            return;
        }
    }
    
    public class ButtonPanel extends IBF_Panel
    {
        public ButtonPanel(IBF_QuestionMedDRACode aQuestion)
        {
            super();
            
            Border mQuestionBorder = aQuestion.getQuestionBorder();

            this.setBorder(BorderFactory.createCompoundBorder(
                                    mQuestionBorder,
                                    IBF_UtilGUI.IBF_MarginBorder(new Insets(2, 2, 2, 2))));
            
            IBF_Button mSelectButton = aQuestion.getSelectButton();
            // The icons are set on button objects owned by the question, so every rebuild reloads
            // and replaces them.
            mSelectButton.setIcon(IBF_UtilGUI.getIconFromResource(itemAdd_e));
            mSelectButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemAdd_d));

            IBF_Button mClearButton = aQuestion.getClearButton();
            mClearButton.setIcon(IBF_UtilGUI.getIconFromResource(itemDelete_e));
            mClearButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemDelete_d));

            // The select and clear buttons sit side by side in a row, with a 1-pixel strut between
            // them.
            this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
            this.add(mSelectButton);
            this.add(Box.createHorizontalStrut(1));
            this.add(mClearButton);
        }
    }
    
}
