package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_ComboBox;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_RadioButton;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionCountry;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

/**
 * This class contains the Basic Look and Feel GUI information for the
 * IBF_QuestionCountry class.
 * 
 */
public class IBF_QuestionCountryBasicUI extends IBF_QuestionBasicUI {

	private static Insets insetControlMargin;
	private static Color background_dark;
	private static Color background_light;

	/**
	 * Construct a basic user interface for the IBF_QuestionCountry.
	 */
	public IBF_QuestionCountryBasicUI() {
		// These values are static and are replaced each time this UI is constructed.
		IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
		insetControlMargin = GUIProperties.getInsets("control_small");
		background_light = GUIProperties.getColor("general_background_light");
		background_dark = GUIProperties.getColor("general_background_dark");
	}

	/**
	 * Configure the specified question's GUI.
	 * 
	 * @param aQuestion
	 *            IBF_Question
	 */
	public void buildQuestionUI(IBF_Question aQuestion) {
		IBF_QuestionCountry mQuestion = (IBF_QuestionCountry) aQuestion;
		mQuestion.removeAll();

		// Reference the question text, the country panel and the
		// border.
		IBF_QuestionText mQuestionTextPanel = mQuestion
				.getQuestionTextPanel();
		CountryPanel mPanelCountry = new CountryPanel(mQuestion);
		Border mQuestionBorder = mQuestion.getQuestionBorder();
		int mDisplayLength = mQuestion.getDisplayLength();

		// Configure the text label's border settings to match the question
		// border.
		int mBorderOverlap = 0;
		if (mQuestionBorder != null) {
			if (mQuestionTextPanel.getQuestionBorder() != mQuestionBorder) {
				mQuestionTextPanel
						.setQuestionBorder(mQuestionBorder);
			}
			Insets mInsets = mQuestionBorder
					.getBorderInsets(mQuestionTextPanel);
			// The right inset is used because the country panel sits to the right of the text. The
			// country panel is shifted left by this amount so the two borders share their vertical
			// edge.
			mBorderOverlap = mInsets.right;
			CompoundBorder mBorderCountry = BorderFactory
					.createCompoundBorder(mQuestionBorder, IBF_UtilGUI
							.IBF_MarginBorder(insetControlMargin));
			mPanelCountry.setBorder(mBorderCountry);
		}

		// Check to see if a specific display length is required.
		if (mDisplayLength > 0) {
			IBF_UtilGUI.setComponentTextWidth(mPanelCountry,
					mDisplayLength);
		}

		mQuestion.setLayout(new GridBagLayout());
		GridBagConstraints mConstraints = new GridBagConstraints();

		// Add question text.
		mConstraints.gridx = 0;
		mConstraints.gridy = 0;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.WEST;
		// Only the text column takes extra width, because its weightx is 1 and the country
		// column's is 0.
		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.weightx = 1;
		mQuestion.add(mQuestionTextPanel, mConstraints);

		// Add country panel.
		mConstraints.gridx = 1;
		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.weightx = 0;
		mConstraints.insets = new Insets(0, -mBorderOverlap, 0, 0);
		mQuestion.add(mPanelCountry, mConstraints);
	}

	/**
	 * This class provides a layout for the select country data.
	 */
	private class CountryPanel extends IBF_Panel {

		public CountryPanel(IBF_QuestionCountry aQuestionCountry) {
			super(1, background_light, background_dark);
			IBF_RadioButton mOptionUS = aQuestionCountry.getOptionUS();
			// The radio buttons are not opaque so that the panel's background shows through them.
			mOptionUS.setOpaque(false);
			IBF_RadioButton mOptionOther = aQuestionCountry
					.getOptionOther();
			mOptionOther.setOpaque(false);
			IBF_ComboBox mComboCountry = aQuestionCountry
					.getComboCountry();
			// A new group is created on every build, which keeps the two options mutually
			// exclusive. Each button keeps the group from the latest build.
			ButtonGroup mCountryButtonGroup = new javax.swing.ButtonGroup();
			mOptionUS.setText("United States of America");
			mCountryButtonGroup.add(mOptionUS);
			mOptionOther.setText("Other (select below)");
			mCountryButtonGroup.add(mOptionOther);
			setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();

			// Add the United States radioButton.
			mConstraints.gridx = 0;
			mConstraints.gridy = 0;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.fill = GridBagConstraints.BOTH;
			mConstraints.weightx = 1;
			add(mOptionUS, mConstraints);

			// Add the Other radioButton.
			mConstraints.gridx = 1;
			add(mOptionOther, mConstraints);

			// Add the country selection comboBox.
			mConstraints.gridx = 0;
			mConstraints.gridy = 1;
			mConstraints.gridwidth = 2;
			add(mComboCountry, mConstraints);
		}
	}
}
