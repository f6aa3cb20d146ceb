package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_CheckBox;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionCheckBox;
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
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

/**
 * Lays out a single-checkbox question as one row: optional indent panel, question text, then the
 * checkbox panel on the right.
 */
public class IBF_QuestionCheckBoxBasicUI extends IBF_QuestionBasicUI
{
	//class statics
	private static Insets insetControlMargin;										//insets for spacing between certain elements
  private static Color background_dark;											//GUI Property: color for general GUI background_dark
  private static Color background_light;										//GUI Property: color for general GUI background_light

  /**
   * Every construction overwrites the shared static margin and colours, so all instances use the
   * most recently loaded GUI properties.
   */
  public IBF_QuestionCheckBoxBasicUI()
	{
		IBF_UtilProperties GUIProperties=IBF_Util.getGUIProperties();
		insetControlMargin = GUIProperties.getInsets("control_small");
		background_light=GUIProperties.getColor("general_background_light");
    background_dark=GUIProperties.getColor("general_background_dark");
	}	


  //build the UI for the question object
  public void buildQuestionUI(IBF_Question aQuestion)
  {
		//declarations
		IBF_Panel mPanelCheckBox;

		//get question component
		IBF_QuestionCheckBox mQuestion = (IBF_QuestionCheckBox)aQuestion;

    //reset any existing question panel contents
    mQuestion.removeAll();

		//set question data
		mQuestion.getQuestionData();

		//get question UI components
    IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel();						//internal question text panel component
    IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();			//internal question indent panel
    IBF_CheckBox mCheckBox = mQuestion.getCheckBox();																	//internal question checkbox response component
    Border mQuestionBorder = mQuestion.getQuestionBorder();															//question border
		int mResponseAlignment = mQuestion.getResponseAlignment();													//response alignment:(0: align left - 1: align center - 2: align right)
    int mDisplayLength = mQuestion.getDisplayLength();																	//question response display length
		boolean mIncludeIndent = mQuestion.getIncludeIndent();															//flag indicating if indent panel should be included

		//build the checkbox panel (gradient type 1)
		mPanelCheckBox = new IBF_Panel(1,background_light, background_dark);
		mCheckBox.setOpaque(false);
		mPanelCheckBox.setLayout(new BorderLayout());
		// Any alignment value other than 0, 1 or 2 adds no checkbox at all, leaving the panel
		// empty.
		if (mResponseAlignment == IBF_QuestionCheckBox.ALIGN_LEFT)
		{
			mCheckBox.setHorizontalAlignment(SwingConstants.LEFT);
			mPanelCheckBox.add(mCheckBox,BorderLayout.WEST);
		}
		else if (mResponseAlignment == IBF_QuestionCheckBox.ALIGN_CENTER)
		{
			mCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
			mPanelCheckBox.add(mCheckBox,BorderLayout.CENTER);
		}
		else if (mResponseAlignment == IBF_QuestionCheckBox.ALIGN_RIGHT)
		{
			mCheckBox.setHorizontalAlignment(SwingConstants.RIGHT);
			mPanelCheckBox.add(mCheckBox,BorderLayout.EAST);
		}

		//apply borders if needed
		int mBorderOverlap=0;
		if (mQuestionBorder != null)
		{
			// Tell the question text panel to use the given border line
			if(mQuestionTextPanel.getQuestionBorder() != mQuestionBorder)
				mQuestionTextPanel.setQuestionBorder(mQuestionBorder);
			
			//add indent border if needed
			if (mIncludeIndent)
			{
				if (mQuestionIndentPanel.getQuestionBorder() != mQuestionBorder)
					mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);
			}

			//set effective Border overlap for question
			Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
			// The checkbox panel is pulled left by the border's right inset so its left border
			// line lies over the text panel's right border line instead of drawing a double line;
			// for example, a 1 pixel right inset gives a -1 left inset below.
			mBorderOverlap = mInsets.right;

			//set checkbox panel border
			CompoundBorder mBorderCheckBox = BorderFactory.createCompoundBorder(mQuestionBorder, IBF_UtilGUI.IBF_MarginBorder(insetControlMargin));
			// The checkbox panel gets the same border as the text panel plus an inner margin, so
			// the shared edge lines up.
			mPanelCheckBox.setBorder(mBorderCheckBox);
		}

		//set preferred width if needed
		if (mDisplayLength > 0)
			IBF_UtilGUI.setComponentTextWidth(mPanelCheckBox,mDisplayLength);
		else
		{
			//keep the checkbox from shrinking below its preferred size
			mCheckBox.setMinimumSize(mCheckBox.getPreferredSize());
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
		// Only the text panel takes extra width (weightx 1); indent and checkbox panels keep their
		// own widths.
		mConstraints.weighty = 1;

		//add question indent panel if necessary
		if (mIncludeIndent)
		{
			mConstraints.fill = GridBagConstraints.VERTICAL;
			// A negative right inset overlaps the indent's border with the text panel's border by
			// the same overlap amount.
			mConstraints.insets = new Insets(0,0,0,-mBorderOverlap);
    	mQuestion.add(mQuestionIndentPanel,mConstraints);
		}

		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.weightx = 1;
		mConstraints.insets = new Insets(0,0,0,0);
		mQuestion.add(mQuestionTextPanel,mConstraints);

		//add checkbox selection panel
    mConstraints.fill = GridBagConstraints.VERTICAL;
    mConstraints.weightx = 0.0;
    // Insets are reset for each component because the one constraints object is reused; a leftover
    // negative inset would shift the next component.
    mConstraints.insets = new Insets(0,-mBorderOverlap,0,0);
    mQuestion.add(mPanelCheckBox,mConstraints);

  }




}
