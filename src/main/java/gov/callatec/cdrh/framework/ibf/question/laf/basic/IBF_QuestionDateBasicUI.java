package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDate;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldDate;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatDate;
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
 * Lays out a date question as the question text with a gradient date panel to its right.
 */
public class IBF_QuestionDateBasicUI extends IBF_QuestionBasicUI {
	/**
	 * Shared statics are overwritten by each construction, so the last instance created sets the
	 * values used by all.
	 */
	private static Insets insetControlMargin ;		// Margin around Controls
	private static Color background_dark;			// Controls Panel Gradient Color
	private static Color background_light;			// Controls Panel Gradient Color

	public IBF_QuestionDateBasicUI() {
		IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
		insetControlMargin = GUIProperties.getInsets("control_small");
		background_light = GUIProperties.getColor("general_background_light");
		background_dark = GUIProperties.getColor("general_background_dark");
	}

	@Override
	public void buildQuestionUI(IBF_Question aQuestion) {
		// The cast requires an IBF_QuestionDate; removeAll lets a repeated build replace rather
		// than append.
		IBF_QuestionDate mQuestion = (IBF_QuestionDate)aQuestion ;
		mQuestion.removeAll() ;
		// The return value is discarded; only the call itself takes effect here.
		mQuestion.getQuestionData() ;
		IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel() ;
		IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel() ;
		IBF_TextFieldDate mFieldDate = mQuestion.getFieldDate() ;
		Border mQuestionBorder = mQuestion.getQuestionBorder() ;
        int mDisplayLength = mQuestion.getDisplayLength() ;
		boolean mIncludeIndent = mQuestion.getIncludeIndent() ;

		// Create Date Panel
		IBF_Panel mPanelDate = new IBF_Panel(1,background_light,background_dark) ;
		mPanelDate.setLayout(new BorderLayout()) ;
		mPanelDate.add(mFieldDate,BorderLayout.NORTH) ;
		// Compound border if set and add to Date Panel
		// NOTE: Question Text should be inset within Question Border so fix it if needed
        int mBorderOverlap = 0 ;
		// With a null border the overlap stays 0 and the date panel has no border or margin.
		if (mQuestionBorder != null)	{
			// The text and indent panels are given the same border object, so overlapping edges
			// line up.
			if (mQuestionTextPanel.getQuestionBorder() != mQuestionBorder)
				mQuestionTextPanel.setQuestionBorder(mQuestionBorder) ;
			if (mIncludeIndent)	 {
				if (mQuestionIndentPanel.getQuestionBorder() != mQuestionBorder)
					mQuestionIndentPanel.setQuestionBorder(mQuestionBorder) ;
			}
			// Neighbouring panels overlap by the width of the question border
			Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
			// The right inset is used here, unlike the left inset in the country-list layout.
			mBorderOverlap = mInsets.right ;

			CompoundBorder mBorderDate = BorderFactory.createCompoundBorder(mQuestionBorder,
										IBF_UtilGUI.IBF_MarginBorder(IBF_QuestionDateBasicUI.insetControlMargin)) ;
			mPanelDate.setBorder(mBorderDate) ;
		}
		// Compute Display Width
		// Display Width > 0 sets the date panel width to the display length
		// Otherwise the date field is sized to fit the data entry format
		IBF_ValidFormatDate mDateFormatter = new IBF_ValidFormatDate(mFieldDate.getFormatType()) ;
		// One extra character beyond the entry format. For example, a 10-character format gives a
		// width of 11.
		int mTextWidth = mDateFormatter.getDataEntryFormat().length() + 1 ;
        if (mDisplayLength > 0)	{
            IBF_UtilGUI.setComponentTextWidth(mPanelDate, mDisplayLength) ;
        }
		else	{
			// Only when no display length is set; otherwise the whole date panel width is set
			// instead.
			IBF_UtilGUI.setComponentNumberWidth(mFieldDate, mTextWidth) ;
		}
		// Lay Out Question UI
		mQuestion.setLayout(new GridBagLayout());
        GridBagConstraints mConstraints = new GridBagConstraints();
		mConstraints.gridx = GridBagConstraints.RELATIVE;
        mConstraints.gridy = 0;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.WEST ;
        // Place indent panel (if it exists)
        mConstraints.fill = GridBagConstraints.VERTICAL;
        mConstraints.weighty = 1.0;
        // weighty 1.0 is set before this check, so the text and date panels stretch vertically
        // even without an indent.
        if (mIncludeIndent)	{
            mConstraints.fill = GridBagConstraints.VERTICAL;
			mConstraints.insets = new Insets(0, 0, 0, -mBorderOverlap);
            mQuestion.add(mQuestionIndentPanel, mConstraints) ;
        }
        // Put question text on the left taking up most the space
		mConstraints.fill = GridBagConstraints.BOTH;
        mConstraints.weightx = 1.0 ;
		mConstraints.insets = new Insets(0, 0, 0, 0);
		mQuestion.add(mQuestionTextPanel, mConstraints);
        // Put date panel on the right at full height
        mConstraints.fill = GridBagConstraints.VERTICAL;
		mConstraints.weightx = 0.0;
		// A negative left inset overlaps the date panel border with the border of the question
		// text.
		mConstraints.insets = new Insets(0, -mBorderOverlap, 0, 0);
        mQuestion.add(mPanelDate, mConstraints);
	}
}
