package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionColor;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

/**
 * Lays out a colour question as one row: optional indent panel, question text, then a panel
 * holding the colour label and its select button.
 */
public class IBF_QuestionColorBasicUI extends IBF_QuestionBasicUI
{
	//class statics
	private static Insets insetControlMargin;											//insets for spacing between certain elements
  private static Color background_dark;												//GUI Property: color for general GUI background_dark
  private static Color background_light;												//GUI Property: color for general GUI background_light

  /**
   * Every construction overwrites the shared static margin and colours, so all instances use the
   * most recently loaded GUI properties.
   */
  public IBF_QuestionColorBasicUI()
	{
		IBF_UtilProperties GUIProperties=IBF_Util.getGUIProperties();
		insetControlMargin = GUIProperties.getInsets("control_small");
		background_light=GUIProperties.getColor("general_background_light");
    background_dark=GUIProperties.getColor("general_background_dark");
	}

  //build the UI for the question object
  public void buildQuestionUI(IBF_Question aQuestion)
  {
		//get question component
		IBF_QuestionColor mQuestion = (IBF_QuestionColor)aQuestion;

    //reset any existing question panel contents
    mQuestion.removeAll();

		//get question UI components
    IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel();						//internal question text panel component
    IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();			//internal question indent panel
    int mDisplayLength = mQuestion.getDisplayLength();																	//question response length
		boolean mIncludeIndent = mQuestion.getIncludeIndent();															//flag indicating if indent panel should be included
    Border mQuestionBorder = mQuestion.getQuestionBorder();															//question border

		//build the color button panel
		ColorButtonPanel mColorButtonPanel = new ColorButtonPanel(mQuestion);

		//apply borders if needed
    int mBorderOverlap = 0;
		// Unlike the other question types, the indent panel's border is not set here even when an
		// indent is included.
		if (mQuestionBorder != null)
		{
			// Tell the question text panel to use the given border line
			if(mQuestionTextPanel.getQuestionBorder() != mQuestionBorder)
			{
				mQuestionTextPanel.setQuestionBorder(mQuestionBorder);
			}
			//set effective Border overlap for question
			Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
			// The button panel is pulled left by this right inset so its border line lies over the
			// text panel's right border line.
			mBorderOverlap = mInsets.right;

			//set select color button panel border
			CompoundBorder mBorderButton = BorderFactory.createCompoundBorder(mQuestionBorder, IBF_UtilGUI.IBF_MarginBorder(insetControlMargin));
			mColorButtonPanel.setBorder(mBorderButton);
		}

		//set preferred width if needed
		if (mDisplayLength > 0)
			IBF_UtilGUI.setComponentTextWidth(mColorButtonPanel,mDisplayLength);
		else
		{
			//fall back to a default width
			IBF_UtilGUI.setComponentNumberWidth(mColorButtonPanel,25);
		}


   // Customize the question UI
    mQuestion.setLayout(new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();

		mConstraints.gridx = GridBagConstraints.RELATIVE;
		mConstraints.gridy = 0;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.WEST;
		mConstraints.fill = GridBagConstraints.VERTICAL;
		mConstraints.weighty = 1;

		//add question indent panel if necessary
		if (mIncludeIndent)
		{
			mConstraints.fill = GridBagConstraints.VERTICAL;
			mConstraints.insets = new Insets(0,0,0,-mBorderOverlap);
    	mQuestion.add(mQuestionIndentPanel,mConstraints);
		}

		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.weightx = 1;
		mConstraints.insets = new Insets(0,0,0,0);
		mQuestion.add(mQuestionTextPanel,mConstraints);

		//add color button panel
    mConstraints.fill = GridBagConstraints.VERTICAL;
    mConstraints.weightx = 0.0;
    // A negative left inset overlaps the button panel's border with the text panel's right border.
    mConstraints.insets = new Insets(0,-mBorderOverlap,0,0);
    mQuestion.add(mColorButtonPanel,mConstraints);
  }


 // Build the color button panel (gradient type 1)
  private class ColorButtonPanel extends IBF_Panel
  {
    /**
     * The label stretches to fill the width while the button keeps a fixed 15-unit width at the
     * right, 5 pixels from the label.
     */
    public ColorButtonPanel(IBF_QuestionColor aQuestionColor)
    {
      super(1,background_light, background_dark);
			IBF_Button mButtonColor = aQuestionColor.getButtonColor();
			IBF_UtilGUI.setComponentNumberWidth(mButtonColor,15);
			IBF_Label mLabelColor = aQuestionColor.getLabelColor();

      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();

			mConstraints.gridx = GridBagConstraints.RELATIVE;
			mConstraints.gridy = 0;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.fill = GridBagConstraints.BOTH;
			mConstraints.weightx = 1;
			add(mLabelColor,mConstraints);

			mConstraints.fill = GridBagConstraints.NONE;
			mConstraints.weightx = 0.0;
			mConstraints.insets = new Insets(0,5,0,0);
			add(mButtonColor,mConstraints);
    }
  }

}
