package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelGroupReferenceNumbers;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionReferenceNumbers;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

/**
 * Lays out a reference-numbers question with the numbers panel beneath the question text; it reads
 * no GUI properties.
 */
public class IBF_QuestionReferenceNumbersBasicUI
		extends IBF_QuestionBasicUI {

	@Override
	public void buildQuestionUI (IBF_Question aQuestion) {
		//Gets the question object being built
		IBF_QuestionReferenceNumbers mQuestion = (IBF_QuestionReferenceNumbers)aQuestion;
		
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
		boolean mIncludeIndent = mQuestion.getIncludeIndent();
		                  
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
			Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionIndentPanel);
			// Overlap is the bottom edge, measured on the indent panel, because the numbers panel
			// is stacked under the text.
			mBorderOverlap = mInsets.bottom;			
		}
		
		//create a panel to hold the question text panel
		//and the reference numbers panel one on top of the other
		QuestionPanel mQuestionPanel =
			new QuestionPanel(mQuestion, mBorderOverlap);

		//Adds text panel to object
		mQuestion.setLayout(new GridBagLayout());
		GridBagConstraints mConstraints = new GridBagConstraints();
		mConstraints.gridx = GridBagConstraints.RELATIVE;
		mConstraints.gridy = 0;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.WEST;
		//add question indent panel to object
		if (mIncludeIndent) {
			// The indent stretches vertically while the main panel keeps weighty 0, so the
			// question block stays at its preferred height.
			mConstraints.weighty = 1.0;
			mConstraints.fill = GridBagConstraints.VERTICAL;
			mConstraints.insets = new Insets(0, 0, 0, -mBorderOverlap);
			mQuestion.add (mQuestionIndentPanel, mConstraints);
		}
		//add main question panel to object
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.weightx = 1.0;
		mConstraints.weighty = 0.0;
		mConstraints.insets = new Insets(0, 0, 0, 0);
		mQuestion.add(mQuestionPanel, mConstraints);
	}
	
	/**
	 * This panel displays a Question Text Panel and a Reference Numbers 
	 * panel, with the Reference Numbers panel below the Question Text Panel
	 */
	public class QuestionPanel extends IBF_Panel {
		/**
		 * Reads the text panel, numbers panel and border straight from the question, so this panel
		 * becomes their parent.
		 */
		public QuestionPanel (IBF_QuestionReferenceNumbers aQuestion, 
							  int aOverLap) {
			//get question text and question reference numbers panel
			IBF_QuestionText mQuestionTextPanel = aQuestion.getQuestionTextPanel();
			IBF_PanelGroupReferenceNumbers mQuestionReferenceNumbersPanel =
				aQuestion.getQuestionReferenceNumbersPanel();
			// This border is used even when null, whereas the outer method only overlaps when a
			// border is set.
			Border mQuestionBorder = aQuestion.getQuestionBorder();
			
			//create sub panel with border
			CompoundBorder mPanelBorder = BorderFactory.createCompoundBorder(
					mQuestionBorder, 
					IBF_UtilGUI.IBF_MarginBorder(new Insets(5, 7, 5, 7)));
			IBF_Panel mPanel = new IBF_Panel();
			mPanel.setBorder(mPanelBorder);
			mPanel.setLayout(new BorderLayout());
			mPanel.add(mQuestionReferenceNumbersPanel,BorderLayout.CENTER);
			
			//add the size controls
			setLayout (new GridBagLayout());
			//default layout above
			GridBagConstraints mConstraints = new GridBagConstraints();
			//add question text panel
			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.weightx= 1.0;
			add (mQuestionTextPanel, mConstraints);
			//add reference numbers panel
			mConstraints.insets = new Insets(-aOverLap, 0, 0, 0);
			add (mPanel, mConstraints);
		}
	}
}
