/*
 * Lays out a question that pairs its question text with a single-line text field response.
 * buildQuestionUI reads display options from the question and builds a gradient ResponsePanel
 * around the field, plus an optional symbol button and null-flavor button. It then places that
 * panel beside or below the question text, optionally after an indent panel, or shows it alone
 * when the question text is hidden. Neighbouring panels are shifted by negative insets equal to
 * the question border's left inset, so adjacent borders overlap rather than doubling. The
 * constructor loads a shared margin, colors and symbol icon paths into static fields.
 */
package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_ButtonNullFlavor;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public class IBF_QuestionTextFieldBasicUI extends IBF_QuestionBasicUI {

    /**
     * Static values shared by every instance and the inner classes. Each construction overwrites
     * them.
     */
    private static Insets insetControlMargin;

    private static Color background_dark; 
    private static Color background_light;
 
    /**
     * Each path is the images location joined directly to a file name, with no separator added
     * between them.
     */
    private static String imageSymbolEnabledFileName;
    private static String imageSymbolDisabledFileName; 
    
    //==========================================================================

    public IBF_QuestionTextFieldBasicUI() {

        IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
        
        insetControlMargin = mGUIProperties.getInsets("control_small"); 

        background_light = mGUIProperties.getColor("general_background_light");
        background_dark = mGUIProperties.getColor("general_background_dark");

        String mFileLocation = mGUIProperties.getFileLocation("images");
        
        imageSymbolEnabledFileName = mFileLocation + 
                mGUIProperties.getFileName("insert_symbol_small_enabled");

        imageSymbolDisabledFileName = mFileLocation + 
                mGUIProperties.getFileName("insert_symbol_small_disabled");
        
    }
            
    //==========================================================================

	@Override
	public void buildQuestionUI(IBF_Question aQuestion) {

        // The cast throws ClassCastException for any question that is not an
        // IBF_QuestionTextField.
        IBF_QuestionTextField mQuestion = (IBF_QuestionTextField)aQuestion;
        // Clearing first allows a rebuild. Each build creates a new ResponsePanel, which adds the
        // field and buttons that the question owns.
        mQuestion.removeAll();
        
        IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel();
        IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();
        IBF_TextFieldBasic mFieldText = mQuestion.getFieldText();

        Border mQuestionBorder = mQuestion.getQuestionBorder();
        boolean mShowQuestionText = mQuestion.getShowQuestionText();
        int mResponseAlignment = mQuestion.getResponseAlignment();
        int mDisplayLengthResponse = mQuestion.getDisplayLength();
        int mDisplayLengthQuestionText = mQuestion.getDisplayLengthQuestionText();
        boolean mIncludeIndent = mQuestion.getIncludeIndent();

        // A question border must be present here. Its left inset, measured against the question
        // text panel, becomes the overlap: an inset of 2 shifts neighbouring panels 2 pixels over
        // each other.
        Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
        int mBorderOverlap = mInsets.left;

        // The response panel is built before the branch because every layout case uses it.
        ResponsePanel mResponsePanel = new ResponsePanel(mQuestion);

        if (mShowQuestionText == true) {
            IBF_Panel mQuestionPanel;
            // Alignment 0 places the response beside the question text.
            if (mResponseAlignment == IBF_QuestionTextField.ALIGN_SIDE) {

                boolean mQuestionTextExpandStatus = true;
                
                // A positive display length sizes the whole response panel. Otherwise only the
                // field is sized, from its maximum length, through setComponentTextWidth.
                if (mDisplayLengthResponse > 0) {
                    IBF_UtilGUI.setComponentTextWidth(mResponsePanel, mDisplayLengthResponse);
                } else {
                    IBF_UtilGUI.setComponentTextWidth(mFieldText, mFieldText.getMaxLength());
                }
                
                // A fixed question-text width turns off its expansion. The side panel then gives
                // the extra width to the response instead.
                if (mDisplayLengthQuestionText > 0) {
                    IBF_UtilGUI.setComponentTextWidth(mQuestionTextPanel, mDisplayLengthQuestionText);
                    mQuestionTextExpandStatus = false;
                }

                mQuestionPanel = new QuestionAlignSidePanel(
                    mQuestionTextPanel, mResponsePanel, mBorderOverlap, mQuestionTextExpandStatus);
                
            } else {
                // Any alignment other than ALIGN_SIDE puts the response below the question text.
                mQuestionPanel = new QuestionAlignBelowPanel(
                    mQuestionTextPanel, mResponsePanel, mBorderOverlap);                
            }

            mQuestion.setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints(); 
            mConstraints.gridx = GridBagConstraints.RELATIVE;
            mConstraints.gridy = 0;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;

            // The indent panel gets the same border as the question and fills vertically. Its
            // negative right inset pulls the next panel left by the overlap amount.
            if (mIncludeIndent == true) {    
                mConstraints.weighty = 1D;
                mConstraints.fill = GridBagConstraints.VERTICAL;

                mConstraints.insets = new Insets(0, 0, 0, -mBorderOverlap);
                mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);
                mQuestion.add(mQuestionIndentPanel, mConstraints);
            }
            // The indent panel was added with the default weightx of 0, so the question panel
            // receives all extra width. weighty stays 1 only if the indent branch ran; otherwise
            // it is the default 0.
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weightx = 1D;
            
            // The insets are reset so the overlap applies only to the indent panel and not to the
            // question panel.
            mConstraints.insets = new Insets(0, 0, 0, 0);
            mQuestion.add(mQuestionPanel, mConstraints);
        
        } else {
        
            // With the question text hidden, no indent or overlap is used. The response panel sits
            // at NORTH at its preferred height.
            if (mDisplayLengthResponse > 0) {
                IBF_UtilGUI.setComponentTextWidth(mResponsePanel, mDisplayLengthResponse);
            }

            mQuestion.setLayout(new BorderLayout());
            mQuestion.add(mResponsePanel, BorderLayout.NORTH);
        }
    }

    //==========================================================================
    
    private class ResponsePanel extends IBF_Panel {
        
        /**
         * Paints a gradient from the light to the dark property color. The question's border is
         * wrapped around insetControlMargin, and the controls are placed at NORTH.
         */
        public ResponsePanel(IBF_QuestionTextField aQuestion) {

            setGradientType(1);
            setColorStart(background_light);    
            setColorEnd(background_dark);

            setBorder(BorderFactory.createCompoundBorder(aQuestion.getQuestionBorder(), 
                IBF_UtilGUI.IBF_MarginBorder(insetControlMargin)));

            ControlsPanel mControlsPanel = new ControlsPanel(aQuestion);

            // LAYOUT
            setLayout(new BorderLayout());
            add(mControlsPanel, BorderLayout.NORTH);
        }
    }
    
    //--------------------------------------------------------------------------

    private class ControlsPanel extends IBF_Panel {
        
        /**
         * The panel is not opaque, so the ResponsePanel gradient shows through. The text field
         * takes all extra width, and the buttons after it fill vertically at their preferred
         * width.
         */
        public ControlsPanel(IBF_QuestionTextField aQuestion) {
            
            IBF_TextFieldBasic mFieldText = aQuestion.getFieldText();
            boolean mIncludeSymbols = aQuestion.getIncludeSymbolsOption();
            boolean mIncludeNullFlavor = aQuestion.getIncludeNullFlavor();

            // LAYOUT
            setOpaque(false);
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints(); 
            mConstraints.gridx = GridBagConstraints.RELATIVE;
            mConstraints.gridy = 0;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1D;
            add(mFieldText, mConstraints);
            
            mConstraints.fill = GridBagConstraints.VERTICAL;
            mConstraints.weightx = 0D;
            mConstraints.weighty = 1D;

            if (mIncludeSymbols == true) {
                IBF_Button mSymbolButton = aQuestion.getSymbolButton();
                mSymbolButton.setIcon(IBF_UtilGUI.getIconFromResource(imageSymbolEnabledFileName));
                mSymbolButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(imageSymbolDisabledFileName));
                // This 1-pixel right gap stays in the reused constraints. The null-flavor button
                // therefore gets the same inset whenever symbols are included.
                mConstraints.insets = new Insets(0, 0, 0, 1);
                add(mSymbolButton, mConstraints);
            }

            if (mIncludeNullFlavor == true) {
                IBF_ButtonNullFlavor mNullFlavorButton = aQuestion.getNullFlavorButton();
                add(mNullFlavorButton, mConstraints);
            }
            
        }
    }

    //--------------------------------------------------------------------------

    private class QuestionAlignSidePanel extends IBF_Panel {

        /**
         * The expand flag decides which side gets the extra width. The response panel is always
         * shifted left by the overlap so its border covers the text panel's border.
         */
        public QuestionAlignSidePanel(
            IBF_Panel aQuestionTextPanel, 
            IBF_Panel aResponsePanel, 
            int aOverLap, 
            boolean aQuestionTextExpandStatus) {
            
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints(); 
            mConstraints.gridx = GridBagConstraints.RELATIVE;
            mConstraints.gridy = 0;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;

            if (aQuestionTextExpandStatus == true) {
                mConstraints.fill = GridBagConstraints.BOTH;
                mConstraints.weightx = 1D;
                mConstraints.weighty = 1D;
                mConstraints.insets = new Insets(0, 0, 0, 0);
                add(aQuestionTextPanel, mConstraints);

                mConstraints.fill = GridBagConstraints.VERTICAL;
                mConstraints.weightx = 0D;
                mConstraints.insets = new Insets(0, -aOverLap, 0, 0);
                add(aResponsePanel, mConstraints);
                
            } else {
                // Fixed-width question text keeps the default weightx of 0 and stretches only
                // vertically. The response panel takes the remaining width.
                mConstraints.fill = GridBagConstraints.VERTICAL;
                mConstraints.weighty = 1D;
                mConstraints.insets = new Insets(0, 0, 0, 0);
                add(aQuestionTextPanel, mConstraints);

                mConstraints.fill = GridBagConstraints.BOTH;
                mConstraints.weightx = 1D;
                mConstraints.insets = new Insets(0, -aOverLap, 0, 0);
                add(aResponsePanel, mConstraints);
            
            }
        }
    }

    //--------------------------------------------------------------------------

    private class QuestionAlignBelowPanel extends IBF_Panel {

        /**
         * Stacks the question text above the response in a single column. The text receives all
         * extra height.
         */
        public QuestionAlignBelowPanel(
            IBF_Panel aQuestionText, 
            IBF_Panel aResponsePanel, 
            int aOverLap) {
        
            // LAYOUT
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints(); 
            
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;

            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weightx = 1D;
            mConstraints.weighty = 1D;
            mConstraints.insets = new Insets(0, 0, 0, 0);
            add(aQuestionText, mConstraints);

            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weighty = 0D;
            // The response keeps its preferred height. It is pulled up by the overlap so its top
            // border covers the text panel's bottom border.
            mConstraints.insets = new Insets(-aOverLap, 0, 0, 0);
            add(aResponsePanel, mConstraints);
        }
    }

    //==========================================================================
}
