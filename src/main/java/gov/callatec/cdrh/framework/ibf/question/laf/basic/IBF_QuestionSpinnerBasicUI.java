package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionSpinner;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JSpinner;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

/**
 * Lays out a spinner question in one row: indent, question text, then the bordered spinner on the
 * right.
 */
public class IBF_QuestionSpinnerBasicUI
		extends IBF_QuestionBasicUI {

	/**
	 * Shared statics are reset by each constructor from the GUI properties.
	 */
	private static Insets insetControlMargin;
	private static Color background_dark;
	private static Color background_light;

	public IBF_QuestionSpinnerBasicUI() {
		IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
		insetControlMargin = GUIProperties.getInsets("control_small");
		background_light = GUIProperties.getColor("general_background_light");
		background_dark = GUIProperties.getColor("general_background_dark");
	}

	@Override
	public void buildQuestionUI (IBF_Question aQuestion) {
		//Gets the question object being built
		IBF_QuestionSpinner mQuestion = (IBF_QuestionSpinner)aQuestion;
	
		//Reset the component
		mQuestion.removeAll();

		//get the basic components
		IBF_QuestionText mQuestionTextPanel = 
			mQuestion.getQuestionTextPanel();
		IBF_QuestionIndent mQuestionIndentPanel = 
			mQuestion.getQuestionIndentPanel();

		//get values from the question bean object
		//needed in order to use UI Delegate
		Border mQuestionBorder = mQuestion.getQuestionBorder();
		int mDisplayLength = mQuestion.getDisplayLength();
		boolean mIncludeIndent = mQuestion.getIncludeIndent();

		//create panel for spinner
		SpinnerPanel mSpinnerPanel =
			new SpinnerPanel(mQuestion);
		// Applied whatever the display length is, including zero or negative values, unlike the
		// other question types.
		IBF_UtilGUI.setComponentTextWidth (mSpinnerPanel, mDisplayLength);

		int mBorderOverlap = 0;
		if (mQuestionBorder != null) {
			//update border of Question Text with Question Border
			if (mQuestionTextPanel.getQuestionBorder() != mQuestionBorder) {
				mQuestionTextPanel.setQuestionBorder(mQuestionBorder);
			}

			//update border of Question Indent with Question Border
			if (mIncludeIndent && 
					(mQuestionIndentPanel.getQuestionBorder()!= mQuestionBorder)) {
				mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);
			}

			//compute the border overlap
			Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
			// The spinner sits to the right of the text, so its left edge overlaps the text's
			// right border.
			mBorderOverlap = mInsets.right;
		}

		//Adds text panel to object
		mQuestion.setLayout(new GridBagLayout());
		GridBagConstraints mConstraints = new GridBagConstraints();
		mConstraints.gridx = GridBagConstraints.RELATIVE;
		mConstraints.gridy = 0;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.WEST;
		mConstraints.fill = GridBagConstraints.VERTICAL;
		mConstraints.weighty = 1.0;
		//add question indent panel to object
		if (mIncludeIndent) {
			mConstraints.fill = GridBagConstraints.VERTICAL;
			mConstraints.insets = new Insets(0, 0, 0, -mBorderOverlap);
			mQuestion.add (mQuestionIndentPanel, mConstraints);
		}
		//add question panel to object
		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.weightx = 1.0;
		mConstraints.insets = new Insets(0, 0, 0, 0);
		mQuestion.add(mQuestionTextPanel, mConstraints);
		//add spinner panel to object
		mConstraints.fill = GridBagConstraints.VERTICAL;
		mConstraints.weightx = 0.0;
		// Negative left inset places the spinner's border over the text's right border, so the
		// seam draws once.
		mConstraints.insets = new Insets(0, -mBorderOverlap, 0, 0);
		mQuestion.add(mSpinnerPanel, mConstraints);
	}

	/**
	 * This panel represents a Spinner.
	 */
	public class SpinnerPanel extends IBF_Panel {
		/**
		 * Gradient panel holding the spinner inside the question border plus a small margin.
		 */
		public SpinnerPanel (IBF_QuestionSpinner aQuestion) {
			super (1, 
					background_light, 
					background_dark);
			//get values from question
			Border mQuestionBorder = aQuestion.getQuestionBorder();
			JSpinner mSpinner = aQuestion.getSpinnerText();
			
			//set border on panel
			CompoundBorder mBorderSpinner = BorderFactory.createCompoundBorder(
					mQuestionBorder, 
					IBF_UtilGUI.IBF_MarginBorder(insetControlMargin));
			setBorder (mBorderSpinner);
			//add layout and spinner
			setLayout (new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = GridBagConstraints.RELATIVE;
			mConstraints.gridy = 0;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.WEST;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.weightx = 1.0;
			add (mSpinner, mConstraints);
		}
	}

}
