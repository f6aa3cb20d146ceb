package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDateRange;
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
 * Lays out a date-range question with min and max date fields and a " to " label in one row.
 */
public class IBF_QuestionDateRangeBasicUI extends IBF_QuestionBasicUI {
	/**
	 * These statics are reset on every construction and shared by all instances.
	 */
	private static Insets insetControlMargin ;		// Margin around Controls
	private static Color background_dark;			// Controls Panel Gradient Color
	private static Color background_light;			// Controls Panel Gradient Color

	public IBF_QuestionDateRangeBasicUI() {
		IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
		insetControlMargin = GUIProperties.getInsets("control_small");
		background_light = GUIProperties.getColor("general_background_light");
		background_dark = GUIProperties.getColor("general_background_dark");
	}

	@Override
	public void buildQuestionUI(IBF_Question aQuestion) {
		IBF_QuestionDateRange mQuestion = (IBF_QuestionDateRange)aQuestion ;
		mQuestion.removeAll() ;
		// These getter calls discard their results; DatePanel fetches the fields again itself.
		mQuestion.getQuestionData() ;
		IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel() ;
		IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel() ;
		mQuestion.getFieldDateMin() ;
		mQuestion.getFieldDateMax() ;
		Border mQuestionBorder = mQuestion.getQuestionBorder() ;
        int mDisplayLength = mQuestion.getDisplayLength() ;
		boolean mIncludeIndent = mQuestion.getIncludeIndent() ;

		// Create Date Panel
        DatePanel mDatePanel = new DatePanel(mQuestion) ;
		IBF_Panel mPanelDate = new IBF_Panel(1,background_light,background_dark) ;
		mPanelDate.setLayout(new BorderLayout()) ;
		// WEST keeps the fields at their natural width on the left when the display length widens
		// the outer panel.
		mPanelDate.add(mDatePanel,BorderLayout.WEST) ;
		// NOTE: Question Text should be inset within Question Border so fix it if needed
        int mBorderOverlap = 0 ;
		// With no border the overlap is 0 and the text and indent borders are left unchanged.
		if (mQuestionBorder != null)	{
			if (mQuestionTextPanel.getQuestionBorder() != mQuestionBorder)
				mQuestionTextPanel.setQuestionBorder(mQuestionBorder) ;
			if (mIncludeIndent)	 {
				if (mQuestionIndentPanel.getQuestionBorder() != mQuestionBorder)
					mQuestionIndentPanel.setQuestionBorder(mQuestionBorder) ;
			}
			// Neighbouring panels overlap by the width of the question border
			Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
			// Same right-inset overlap rule as the single-date layout, so the shared border draws
			// once.
			mBorderOverlap = mInsets.right ;

			CompoundBorder mBorderDate = BorderFactory.createCompoundBorder(mQuestionBorder,
										IBF_UtilGUI.IBF_MarginBorder(IBF_QuestionDateRangeBasicUI.insetControlMargin)) ;
			mPanelDate.setBorder(mBorderDate) ;
		}
		// Display Width > 0 sets the date panel width to the display length
		// Otherwise the date fields keep the width set by the Date Panel
        if (mDisplayLength > 0)	{
            IBF_UtilGUI.setComponentTextWidth(mPanelDate, mDisplayLength) ;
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
        // weighty 1.0 is set before the indent check, so it also applies to the text and date
        // panels.
        mConstraints.weighty = 1.0;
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
		mConstraints.insets = new Insets(0, -mBorderOverlap, 0, 0);
        mQuestion.add(mPanelDate, mConstraints);
	}


	// =====================
	// DatePanel Sub-Class
	// =====================

	public class DatePanel extends IBF_Panel {
		/**
		 * Both fields get the width from the min field's format plus one. For example, an
		 * 8-character format gives 9 for each field.
		 */
		public DatePanel(IBF_QuestionDateRange aQuestion) {
			super();
			// Get the text fields from the Question Controller
			IBF_TextFieldDate mFieldDateMin = aQuestion.getFieldDateMin() ;
			IBF_TextFieldDate mFieldDateMax = aQuestion.getFieldDateMax() ;
			// Determine the format width of the text fields
			IBF_ValidFormatDate mDateFormatter = new IBF_ValidFormatDate(mFieldDateMin.getFormatType()) ;
			int mTextWidth = mDateFormatter.getDataEntryFormat().length() + 1 ;
			IBF_UtilGUI.setComponentNumberWidth(mFieldDateMin, mTextWidth) ;
			IBF_UtilGUI.setComponentNumberWidth(mFieldDateMax, mTextWidth) ;
			// Lay out the date fields in a single row
			this.setLayout(new GridBagLayout());
			// Not opaque, so the gradient of the enclosing panel shows through.
			this.setOpaque(false);
	        GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = GridBagConstraints.RELATIVE;
			mConstraints.gridy = 0;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.WEST ;
			// NONE keeps each field at its computed width instead of stretching it.
			mConstraints.fill = GridBagConstraints.NONE;
			this.add(mFieldDateMin, mConstraints);
			// A new label object each build; the spaces around "to" give visual gaps without
			// setting insets.
			IBF_Label mLabel = new IBF_Label("  to  ");
			this.add(mLabel, mConstraints);
			this.add(mFieldDateMax, mConstraints);
		}
	}
}
