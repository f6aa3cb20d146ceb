/*
 * Builds and refreshes the Swing layout of a text question. The question panel gets one row
 * holding an optional step-image label, the question text area, three icon buttons showing
 * required, citation and hint status, and any extra components the question supplies. The
 * constructor reads image paths, a font, a spacing value, colors and a margin from the GUI
 * properties into static fields, so all instances share whatever the latest construction loaded.
 * buildQuestionUI clears and rebuilds the whole panel. updateQuestionUI later changes one button's
 * icons through the same private setters and leaves the layout untouched.
 */
package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_ToolBarButton;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

public class IBF_QuestionTextBasicUI extends IBF_QuestionBasicUI {

    /**
     * Fallback gradient colors, used only when the question supplies no background color of its
     * own: light is the start color and dark is the end color.
     */
    private static Color questionColor_dark; 
    private static Color questionColor_light;
    
    /**
     * Each path is the images location joined directly to a file name. The path is resolved again
     * through IBF_UtilGUI.getIconFromResource every time a button's status is set, so each status
     * change loads new icons.
     */
    private static String imageFileRequired;
    private static String imageFileRequiredCritical;
    private static String imageFileRequiredOverrideOnRollover;
    private static String imageFileRequiredOverrideOn;
    private static String imageFileRequiredOverrideOnDown;
    private static String imageFileRequiredOverrideOffRollover;
    private static String imageFileRequiredOverrideOff;
    private static String imageFileRequiredOverrideOffDown;
    private static String imageFileCitationRollover;
    private static String imageFileCitation;
    private static String imageFileCitationDown;
    private static String imageFileHintRollover;
    private static String imageFileHint;
    private static String imageFileHintDown;

    /**
     * Resolved with ClassLoader.getSystemResource in buildQuestionUI, so the path must be valid on
     * the classpath.
     */
    private static String imageStepFile;    
    private static Font stepFont;
    /**
     * Left margin given to the text area when the step image is shown, so the text does not touch
     * the image.
     */
    private static int imageSpacing;
    /**
     * Inner margin placed inside the question's own border. It is applied only when that border is
     * non-null.
     */
    private static Insets insetMargin;

    //==========================================================================

    public IBF_QuestionTextBasicUI() {
    
        // The properties are read again on every construction, and each read overwrites the static
        // fields shared by all instances.
        IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
        
        // Files for Quality Control Required Buttons.

        String mLocation = mGUIProperties.getFileLocation("images");
        
        // Nothing is inserted between the location and the file name. Whatever the location string
        // holds must already end in any separator it needs.
        imageFileRequired = mLocation + mGUIProperties.getFileName(
                "question_required_small");

        imageFileRequiredCritical = mLocation + mGUIProperties.getFileName(
                "question_required_critical_small");
        
        imageFileRequiredOverrideOnRollover = mLocation 
                + mGUIProperties.getFileName(
                "required_override_on_rollover_small");
        
        imageFileRequiredOverrideOn = mLocation + mGUIProperties.getFileName(
                "required_override_on_small");
        
        imageFileRequiredOverrideOnDown = mLocation + mGUIProperties.getFileName(
                "required_override_on_down_small");
        
        imageFileRequiredOverrideOffRollover = mLocation 
                + mGUIProperties.getFileName(
                "required_override_off_rollover_small");
        
        imageFileRequiredOverrideOff = mLocation + mGUIProperties.getFileName(
                "required_override_off_small");
        
        imageFileRequiredOverrideOffDown = mLocation 
                + mGUIProperties.getFileName(
                "required_override_off_down_small");

        // Files for Quality Control Citation Buttons.
        
        imageFileCitationRollover = mLocation + mGUIProperties.getFileName(
                "citation_rollover_small_enabled");
        
        imageFileCitation = mLocation + mGUIProperties.getFileName(
                "citation_small_enabled");
        
        imageFileCitationDown = mLocation + mGUIProperties.getFileName(
                "citation_down_small_enabled");

        // Files for Quality Control Hint Buttons.
        
        imageFileHintRollover = mLocation + mGUIProperties.getFileName(
                "hint_rollover_small_enabled");
        
        imageFileHint = mLocation + mGUIProperties.getFileName(
                "hint_small_enabled");
        
        imageFileHintDown = mLocation + mGUIProperties.getFileName(
                "hint_down_small_enabled");
        
        imageStepFile = mLocation + mGUIProperties.getFileName(
                "wizard_step");
                
        // Font for the step label's text, which is centred over its icon.
        stepFont = mGUIProperties.getFont("header_text");
        imageSpacing = mGUIProperties.getInt("image_text_spacing");

        questionColor_dark = mGUIProperties.getColor("question_dark");
        questionColor_light = mGUIProperties.getColor("question_light");

        insetMargin = mGUIProperties.getInsets("view_text");
        
    }

    //==========================================================================

	@Override
	public void buildQuestionUI(IBF_Question aQuestion) {

        // The cast throws ClassCastException for any question that is not an IBF_QuestionText.
        IBF_QuestionText mQuestion = (IBF_QuestionText)aQuestion;
        // Clearing first lets the method run again on the same question without adding duplicate
        // children.
        mQuestion.removeAll();

        IBF_TextArea mQuestionTextArea = mQuestion.getQuestionTextArea();
        
        IBF_ToolBarButton mRequiredButton = mQuestion.getRequiredButton();
        IBF_ToolBarButton mCitationButton = mQuestion.getCitationButton();
        IBF_ToolBarButton mHintButton = mQuestion.getHintButton();

        Border mQuestionBorder = mQuestion.getQuestionBorder();

        IBF_Label mStepImageLabel = mQuestion.getStepLabel();    

        // Step mode styles the label and text margin here. The label is only added to the row
        // further down under the same check.
        if (mQuestion.getStepStatus() == true) {
            mStepImageLabel.setFont(stepFont);
            mStepImageLabel.setVerticalAlignment(SwingConstants.CENTER);
            mStepImageLabel.setHorizontalAlignment(SwingConstants.CENTER);        
            mStepImageLabel.setVerticalTextPosition(SwingConstants.CENTER);
            mStepImageLabel.setHorizontalTextPosition(SwingConstants.CENTER);

            // The image is looked up through the system class loader, so the path has to resolve
            // on the classpath. If nothing is found the URL is null, and no icon is set.
            URL mStepImageURL = ClassLoader.getSystemResource(imageStepFile);
            if (mStepImageURL != null) {
                mStepImageLabel.setIcon(new ImageIcon(mStepImageURL));
            }

            // This replaces the text area's whole margin, not just its left side. For example, a
            // spacing of 8 gives Insets(0, 8, 0, 0), so any top, right or bottom margin set
            // earlier becomes zero.
            mQuestionTextArea.setMargin(new Insets(0, imageSpacing, 0, 0));
        }

        // Setup the Quality Control required button for this Question.
        mRequiredButton.setContentAreaFilled(false);
        // Removing the border and margin makes each button take only the space of its icon. The
        // buttons then sit flush beside the text area.
        mRequiredButton.setBorder(null);
        mRequiredButton.setMargin(new Insets(0, 0, 0, 0));
        // The initial icons come from the question's stored flags. They go through the same setter
        // that updateQuestionUI uses for later changes.
        setRequiredStatus(mQuestion, mQuestion.getRequired());

        // Setup the Quality Control citation button for this Question.
        mCitationButton.setContentAreaFilled(false);
        mCitationButton.setBorder(null);
        mCitationButton.setMargin(new Insets(0, 0, 0, 0));
        setCitationStatus(mQuestion, mQuestion.getCitation());

        // Setup the Quality Control hint button for this Question.
        mHintButton.setContentAreaFilled(false);
        mHintButton.setBorder(null);
        mHintButton.setMargin(new Insets(0, 0, 0, 0));
        setHintStatus(mQuestion, mQuestion.getHint());

        // Without a question border, the panel's existing border is left as it is and insetMargin
        // is not applied.
        if (mQuestionBorder != null) {
            Border mMargin = IBF_UtilGUI.IBF_MarginBorder(insetMargin);
            CompoundBorder mBorder = BorderFactory.createCompoundBorder(mQuestionBorder, mMargin);
            mQuestion.setBorder(mBorder);
        }

        mQuestion.setGradientType(1);

        // A per-question color wins over the shared property color. A null value falls back to the
        // shared color, so the gradient always gets both ends.
        Color mColorBackgroundStart = mQuestion.getColorBackgroundStart();
        if (mColorBackgroundStart != null) {
            mQuestion.setColorStart(mColorBackgroundStart);    
        } else {
            mQuestion.setColorStart(questionColor_light);
        }
        
        Color mColorBackgroundEnd = mQuestion.getColorBackgroundEnd();
        if (mColorBackgroundEnd != null) {
            mQuestion.setColorEnd(mColorBackgroundEnd);    
        } else {
            mQuestion.setColorEnd(questionColor_dark);
        }
              
        // There is no fallback here: with a null color, the text area keeps whatever foreground it
        // already has.
        Color mColorForeground = mQuestion.getColorForeground();
        if (mColorForeground != null) {
            mQuestionTextArea.setForeground(mColorForeground);    
        }
        
        // All components share row 0. RELATIVE gridx puts each added component to the right of the
        // previous one, and anchor NORTH keeps the fixed-size pieces aligned to the top.
        mQuestion.setLayout(new GridBagLayout());
        GridBagConstraints mConstraints = new GridBagConstraints(); 
        mConstraints.gridx = GridBagConstraints.RELATIVE;
        mConstraints.gridy = 0;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.NORTH;
        mConstraints.fill = GridBagConstraints.NONE;
        mConstraints.weightx = 0D;
        mConstraints.weighty = 0D;

        // The step label, when shown, takes the first column at its preferred size.
        if (mQuestion.getStepStatus() == true) { 
            mQuestion.add(mStepImageLabel,mConstraints);
        }

        // The text area is the only component with non-zero weights. It therefore receives all
        // extra width and height.
        mConstraints.fill = GridBagConstraints.BOTH;
        mConstraints.weightx = 1D;
        mConstraints.weighty = 1D;
        mQuestion.add(mQuestionTextArea,mConstraints);

        // The weights are reset before the buttons are added so they keep their preferred size.
        // The same constraints object can be reused because GridBagLayout copies the constraints
        // on each add.
        mConstraints.fill = GridBagConstraints.NONE;
        mConstraints.weightx = 0D;
        mConstraints.weighty = 0D;

        // All three buttons are added whether or not their status is on. An off status only clears
        // their icons.
        mQuestion.add(mRequiredButton,mConstraints);
        mQuestion.add(mCitationButton,mConstraints);
        mQuestion.add(mHintButton,mConstraints);

        // The list is raw, and each element is cast to JComponent, so any other element type
        // throws ClassCastException. The extra components follow the hint button in the same row
        // with zero weights.
        ArrayList mAddComponents = mQuestion.getAddComponents();
        if (mAddComponents != null) {
            for (int i = 0; i < mAddComponents.size(); i++) {
                JComponent mComponent = (JComponent)mAddComponents.get(i);
                mQuestion.add(mComponent, mConstraints);
            }
        }
        
    }
    
    //==========================================================================

    @Override
    public void updateQuestionUI(
            IBF_Question aQuestion, 
            int aCommand) {

        IBF_QuestionText mQuestion = (IBF_QuestionText)aQuestion;

        // Each command maps to one setter call with a fixed flag. A command that matches none of
        // them is ignored.
        if (aCommand == IBF_QuestionText.COMMAND_SET_REQUIRED) {
            setRequiredStatus(mQuestion, true);

        } else if (aCommand == IBF_QuestionText.COMMAND_SET_NOTREQUIRED) {
            setRequiredStatus(mQuestion, false);

        } else if (aCommand == IBF_QuestionText.COMMAND_SET_CITATION) {
            setCitationStatus(mQuestion, true);

        } else if (aCommand == IBF_QuestionText.COMMAND_SET_NOCITATION) {
            setCitationStatus(mQuestion, false);

        } else if (aCommand == IBF_QuestionText.COMMAND_SET_HINT) {
            setHintStatus(mQuestion, true);

        } else if (aCommand == IBF_QuestionText.COMMAND_SET_NOHINT) {
            setHintStatus(mQuestion, false);

        }

    }
    
    //--------------------------------------------------------------------------

    private void setRequiredStatus(
            IBF_QuestionText aQuestionText, 
            boolean aRequiredStatus) {

        // Precedence is critical, then allow-override, then plain required. For example, required
        // with critical false, allow-override true and override false gives the override-off icon
        // set and the tooltip "Response Required".
        boolean mCriticalStatus = aQuestionText.getCritical();

        boolean mRequiredAllowOverrideStatus = aQuestionText.getRequiredAllowOverride();
        boolean mRequiredOverrideStatus = aQuestionText.getRequiredOverride();

        IBF_ToolBarButton mRequiredbutton = aQuestionText.getRequiredButton();

        if (aRequiredStatus == true) {
            if (mCriticalStatus == true) { 
                mRequiredbutton.setIcon(IBF_UtilGUI.getIconFromResource(imageFileRequiredCritical));
                // The rollover and pressed icons are cleared so icons from an earlier override
                // state do not remain on a static critical icon.
                mRequiredbutton.setRolloverIcon(null);
                mRequiredbutton.setPressedIcon(null);
                mRequiredbutton.setToolTipText("Response Required (Critical)");            
                
            } else if (mRequiredAllowOverrideStatus == true) {
                if (mRequiredOverrideStatus == true) {
                    mRequiredbutton.setRolloverIcon(IBF_UtilGUI.getIconFromResource(imageFileRequiredOverrideOnRollover));
                    mRequiredbutton.setIcon(IBF_UtilGUI.getIconFromResource(imageFileRequiredOverrideOn));
                    mRequiredbutton.setPressedIcon(IBF_UtilGUI.getIconFromResource(imageFileRequiredOverrideOnDown));
                    mRequiredbutton.setToolTipText("Response Required (Overridden)"); 
                    
                } else {
                    mRequiredbutton.setRolloverIcon(IBF_UtilGUI.getIconFromResource(imageFileRequiredOverrideOffRollover));
                    mRequiredbutton.setIcon(IBF_UtilGUI.getIconFromResource(imageFileRequiredOverrideOff));
                    mRequiredbutton.setPressedIcon(IBF_UtilGUI.getIconFromResource(imageFileRequiredOverrideOffDown));
                    mRequiredbutton.setToolTipText("Response Required");
                    
                }
            } else { // REQUIRED.
                mRequiredbutton.setIcon(IBF_UtilGUI.getIconFromResource(imageFileRequired));
                mRequiredbutton.setRolloverIcon(null);
                mRequiredbutton.setPressedIcon(null);
                mRequiredbutton.setToolTipText("Response Required");
                
            }
        } else {
            // Only the main icon is cleared here. The rollover icon, pressed icon and tooltip keep
            // their previous values.
            mRequiredbutton.setIcon(null);

        }
    }

    //--------------------------------------------------------------------------

    private void setCitationStatus(
            IBF_QuestionText aQuestionText, 
            boolean aCitationStatus) {
    
        // All three icons are set together when the citation is on, and all three are cleared
        // together when it is off.
        IBF_ToolBarButton mCitationButton = aQuestionText.getCitationButton();
             
        if (aCitationStatus == true) {
            mCitationButton.setRolloverIcon(IBF_UtilGUI.getIconFromResource(imageFileCitationRollover));
            mCitationButton.setIcon(IBF_UtilGUI.getIconFromResource(imageFileCitation));
            mCitationButton.setPressedIcon(IBF_UtilGUI.getIconFromResource(imageFileCitationDown));

        } else {
            mCitationButton.setRolloverIcon(null);
            mCitationButton.setIcon(null);
            mCitationButton.setPressedIcon(null);
            
        }
    }

    //--------------------------------------------------------------------------

    private void setHintStatus(
            IBF_QuestionText aQuestionText, 
            boolean aHintStatus) {
    
        // The hint button follows the same all-set or all-cleared pattern as the citation button.
        IBF_ToolBarButton mHintButton = aQuestionText.getHintButton();
             
        if (aHintStatus == true) {
            mHintButton.setRolloverIcon(IBF_UtilGUI.getIconFromResource(imageFileHintRollover));
            mHintButton.setIcon(IBF_UtilGUI.getIconFromResource(imageFileHint));
            mHintButton.setPressedIcon(IBF_UtilGUI.getIconFromResource(imageFileHintDown));

        } else {
            mHintButton.setRolloverIcon(null);
            mHintButton.setIcon(null);
            mHintButton.setPressedIcon(null);
            
        }
    }

	//--------------------------------------------------------------------------
	
}
