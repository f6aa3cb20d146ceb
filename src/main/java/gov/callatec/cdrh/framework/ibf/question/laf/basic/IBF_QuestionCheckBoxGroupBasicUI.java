package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_CheckBox;
import gov.callatec.cdrh.framework.ibf.IBF_CheckBoxGroup;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionCheckBoxGroup;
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
 * Lays out a checkbox-group question either beside the text (alignment 0) or below it (any other
 * alignment).
 */
public class IBF_QuestionCheckBoxGroupBasicUI extends IBF_QuestionBasicUI
{
	//class statics
	private static Insets insetControlMargin;										//insets for spacing between certain elements
  private static Color background_dark;											//GUI Property: color for general GUI background_dark
  private static Color background_light;										//GUI Property: color for general GUI background_light

  /**
   * Every construction overwrites the shared static margin and colours, so all instances use the
   * most recently loaded GUI properties.
   */
  public IBF_QuestionCheckBoxGroupBasicUI()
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
		IBF_Panel mQuestionPanel;

		//get question component
		IBF_QuestionCheckBoxGroup mQuestion = (IBF_QuestionCheckBoxGroup)aQuestion;

    //reset any existing question panel contents
    mQuestion.removeAll();

		//get question UI components
    IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel();						//internal question text panel component
    IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();			//internal question indent panel
    IBF_CheckBoxGroup mCheckBoxGroup = mQuestion.getCheckBoxGroup();										//internal question checkbox response component
    Border mQuestionBorder = mQuestion.getQuestionBorder();																	//question border
		int mResponseAlignment = mQuestion.getResponseAlignment();													//response alignment:(0: align left - 1: align center - 2: align right)
    int mDisplayLength = mQuestion.getDisplayLength();																	//question response display length
		boolean mIncludeIndent = mQuestion.getIncludeIndent();															//flag indicating if indent panel should be included

		//build the checkbox group panel (gradient type 1)
		CheckBoxGroupPanel mPanelCheckBoxGroup = new CheckBoxGroupPanel(mCheckBoxGroup);
		mPanelCheckBoxGroup.setGradientType(1);
		mPanelCheckBoxGroup.setColorStart(background_light);
		mPanelCheckBoxGroup.setColorEnd(background_dark);

		//apply borders if needed
    int mBorderOverlap = 0;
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
			// The overlap follows where the group sits: beside the text, borders meet on the
			// text's right edge; below it, on its bottom edge.
			if (mResponseAlignment == IBF_QuestionCheckBoxGroup.ALIGN_SIDE)
				mBorderOverlap = mInsets.right;
			else
				mBorderOverlap = mInsets.bottom;

			//set checkbox group panel border
			CompoundBorder mBorderCheckBoxGroup = BorderFactory.createCompoundBorder(mQuestionBorder, IBF_UtilGUI.IBF_MarginBorder(insetControlMargin));
			mPanelCheckBoxGroup.setBorder(mBorderCheckBoxGroup);
		}

		//set preferred width if needed
		if (mResponseAlignment == IBF_QuestionCheckBoxGroup.ALIGN_SIDE)
		{
			// Width is only set for side alignment; when the group sits below, it fills the text's
			// width instead.
			if (mDisplayLength > 0)
			{
				// Multi-line checkbox text gets a column width four less than the display length,
				// presumably leaving room for the box itself; for example, a display length of 30
				// gives 26 text columns.
				if (mCheckBoxGroup.getMultiLineTextStatus())
					mCheckBoxGroup.setTextWidthInColumns(mDisplayLength-4);
				else
					IBF_UtilGUI.setComponentTextWidth(mPanelCheckBoxGroup,mDisplayLength);
			}
			else
			{
				//keep the group panel from shrinking below its preferred size
				mPanelCheckBoxGroup.setMinimumSize(mPanelCheckBoxGroup.getPreferredSize());
			}
			// The overlap is passed to the side or below panel, which applies it as a negative
			// inset so the borders coincide.
			mQuestionPanel = new QuestionAlignSidePanel(mQuestionTextPanel,mPanelCheckBoxGroup,mBorderOverlap);
		}
		else
			mQuestionPanel = new QuestionAlignBelowPanel(mQuestionTextPanel,mPanelCheckBoxGroup,mBorderOverlap);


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
			// The indent's negative right inset reuses the same overlap, which for below alignment
			// is the bottom inset value.
			mConstraints.insets = new Insets(0,0,0,-mBorderOverlap);
    	mQuestion.add(mQuestionIndentPanel,mConstraints);
		}

		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.weightx = 1;
		mConstraints.insets = new Insets(0,0,0,0);
		mQuestion.add(mQuestionPanel,mConstraints);
  }


 // Build the checkbox group panel
  public class CheckBoxGroupPanel extends IBF_Panel
  {
    /**
     * Stacks the group's checkboxes in one column in index order, left-aligned and stretched to
     * the panel width; an empty group leaves the panel empty.
     */
    public CheckBoxGroupPanel(IBF_CheckBoxGroup mCheckBoxGroup)
    {
      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();            

			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.WEST;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.weightx = 1;
			mConstraints.insets = new Insets(0,3,0,5);

			if (mCheckBoxGroup.getCount() > 0)
			{
				for (int i=0; i < mCheckBoxGroup.getCount(); i++)
				{
					IBF_CheckBox mCheckBox = mCheckBoxGroup.getCheckBoxByIndex(i);
					// Non-opaque checkboxes let the panel's gradient background show through.
					mCheckBox.setOpaque(false);
					add(mCheckBox,mConstraints);
				}
			}
    }
  }

 // Build the question align panel (checkbox response on side)
  public class QuestionAlignSidePanel extends IBF_Panel
  {
    public QuestionAlignSidePanel(IBF_Panel aQuestionText, IBF_Panel aQuestionCheckBoxGroup, int aOverLap)
    {
      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();

			mConstraints.gridx = GridBagConstraints.RELATIVE;
			mConstraints.gridy = 0;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.WEST;
			mConstraints.fill = GridBagConstraints.BOTH;
			mConstraints.weightx = 1;
			mConstraints.weighty = 1;
			mConstraints.insets = new Insets(0,0,0,0);

			//add the question text display
			add(aQuestionText,mConstraints);

			mConstraints.fill = GridBagConstraints.VERTICAL;
			mConstraints.weightx = 0.0;
			// A negative left inset pulls the group over the text panel's right border so the two
			// border lines coincide.
			mConstraints.insets = new Insets(0,-aOverLap,0,0);
			add(aQuestionCheckBoxGroup,mConstraints);
    }
  }

 // Build the question align panel (checkbox response below)
  public class QuestionAlignBelowPanel extends IBF_Panel
  {
    /**
     * Puts the question text on top and the group under it, with the text taking any extra height.
     */
    public QuestionAlignBelowPanel(IBF_Panel aQuestionText, IBF_Panel aQuestionCheckBoxGroup, int aOverLap)
    {
      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();

			mConstraints.gridx = 0;
			mConstraints.gridy =  GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.WEST;
			mConstraints.fill = GridBagConstraints.BOTH;
			mConstraints.weightx = 1;
			mConstraints.weighty = 1;
			mConstraints.insets = new Insets(0,0,0,0);

			//add the question text display
			add(aQuestionText,mConstraints);

			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.weighty = 0.0;
			// A negative top inset pulls the group up over the text panel's bottom border so the
			// lines coincide.
			mConstraints.insets = new Insets(-aOverLap,0,0,0);
			add(aQuestionCheckBoxGroup,mConstraints);
    }
  }

}
