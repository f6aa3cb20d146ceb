package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionReferenceID;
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
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

/**
 * Lays out a reference-ID question as indent, question text and a text field to the right, sharing
 * one border between neighbours.
 */
public class IBF_QuestionReferenceIDBasicUI 
		extends IBF_QuestionBasicUI {

	/**
	 * Shared statics are reset by each constructor from the GUI properties.
	 */
	private static Insets insetControlMargin;
	private static Color background_dark;
	private static Color background_light;

    public IBF_QuestionReferenceIDBasicUI() {
    	IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
    	insetControlMargin = mGUIProperties.getInsets("control_small");
    	background_light = mGUIProperties.getColor("general_background_light");
    	background_dark = mGUIProperties.getColor("general_background_dark");
    }

	@Override
	public void buildQuestionUI (IBF_Question aQuestion) {
		//Gets the question object being built
		IBF_QuestionReferenceID mQuestion = (IBF_QuestionReferenceID)aQuestion;
		
		//Reset the component
		mQuestion.removeAll();
		
		//get the basic components
		IBF_QuestionText mQuestionTextPanel = 
			mQuestion.getQuestionTextPanel();
		IBF_QuestionIndent mQuestionIndentPanel = 
			mQuestion.getQuestionIndentPanel();
		
		//get values from the question bean object
		//needed in order to use UI Delegate
		IBF_TextFieldBasic mFieldText = mQuestion.getFieldText();
		Border mQuestionBorder = mQuestion.getQuestionBorder();
		int mDisplayLength = mQuestion.getDisplayLength();
		boolean mIncludeIndent = mQuestion.getIncludeIndent();
		
		// Gradient-filled holder for the field; adding the field at NORTH keeps it at its
		// preferred height at the top while the panel stretches.
		IBF_Panel mPanelText = 
			new IBF_Panel (1, 
							background_light, 
							background_dark);
		mPanelText.setLayout(new BorderLayout());
		mPanelText.add (mFieldText, BorderLayout.NORTH);
		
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

			//compute the border overlap and build border for text panel
			Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
			// The field sits to the right of the text, so only the right border edge is
			// overlapped.
			mBorderOverlap = mInsets.right;
			
			CompoundBorder mBorderText = BorderFactory.createCompoundBorder(
					mQuestionBorder, 
					IBF_UtilGUI.IBF_MarginBorder(insetControlMargin));
			mPanelText.setBorder (mBorderText);
		}
		
		//check if the default size is to be used
		//if it isn't then set the size
		if (mDisplayLength > 0) {
			// A positive display length sizes the whole bordered panel; otherwise the field alone
			// is sized to its maximum input length.
			IBF_UtilGUI.setComponentTextWidth (mPanelText, mDisplayLength);
		} else {
           	IBF_UtilGUI.setComponentTextWidth (mFieldText, mFieldText.getMaxLength());
		}
		
		//create a panel to hold the question text panel
		//and the text field side by side
		IBF_Panel mQuestionPanel =
			new QuestionPanel(mQuestionTextPanel, mPanelText, mBorderOverlap);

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
			// Negative right inset lets the following panel cover the indent's right border edge.
			mConstraints.insets = new Insets(0, 0, 0, -mBorderOverlap);
			mQuestion.add (mQuestionIndentPanel, mConstraints);
		}
		//add main question panel to object
		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.weightx = 1.0;
		mConstraints.insets = new Insets(0, 0, 0, 0);
		mQuestion.add(mQuestionPanel, mConstraints);
	}
	
	/**
	 * This panel displays a Question Text Panel and a ReferenceID, with the 
	 * ReferenceID to the side of the Question Text Panel
	 */
	public class QuestionPanel extends IBF_Panel {
		/**
		 * Text fills spare width; the field panel keeps its width and is pulled left by the
		 * overlap over the text's right border.
		 */
		public QuestionPanel (IBF_Panel aQuestionText, 
							  IBF_Panel aQuestionField,
							  int aOverLap) {
			//add the size controls
			setLayout (new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			//add question text panel
			mConstraints.gridx = GridBagConstraints.RELATIVE;
			mConstraints.gridy = 0;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.WEST;
			mConstraints.fill = GridBagConstraints.BOTH;
			mConstraints.weightx = 1.0;
			mConstraints.weighty = 1.0;
			mConstraints.insets = new Insets(0, 0, 0, 0);
			add (aQuestionText, mConstraints);
			//add field panel
			mConstraints.fill = GridBagConstraints.VERTICAL;
			mConstraints.weightx = 0.0;
			mConstraints.insets = new Insets(0, -aOverLap, 0, 0);
			add (aQuestionField, mConstraints);
		}
	}
}
