package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilCountryList;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_ButtonNullFlavor;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_RadioButton;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionPhone;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldPhone;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatPhone;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.border.Border;

/**
 * Lays out a phone question as one row: an optional indent panel, the question text, then a
 * response panel holding the format buttons, the phone field and an optional NullFlavor button.
 */
public class IBF_QuestionPhoneBasicUI
	extends IBF_QuestionBasicUI
{
	private Insets insetControlMargin;
	private int buttonSpacing;
	private Color background_dark;
	private Color background_light;

	public IBF_QuestionPhoneBasicUI()
	{
		IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
		insetControlMargin = mGUIProperties.getInsets("control_small");
		buttonSpacing = mGUIProperties.getInt("button_spacing");
		background_light = mGUIProperties.getColor("general_background_light");
		background_dark = mGUIProperties.getColor("general_background_dark");
	}

	@Override
	public void buildQuestionUI(IBF_Question aQuestion)
	{
		IBF_QuestionPhone mQuestion = (IBF_QuestionPhone)aQuestion;
		// Clearing first lets this method run again without adding the same panels twice.
		mQuestion.removeAll();

		IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel();
		IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();
		IBF_TextFieldPhone mFieldPhone = mQuestion.getFieldPhone();
		Border mQuestionBorder = mQuestion.getQuestionBorder();
		int mDisplayLength = mQuestion.getDisplayLength();
		mQuestion.getIncludeFormatOption();
		boolean mIncludeIndent = mQuestion.getIncludeIndent();

		// adjacent panels overlap by the width of the Template border
		Insets mInsets = (mQuestionBorder != null) ? mQuestionBorder.getBorderInsets(mQuestionTextPanel) : new Insets(0, 0, 0, 0);
		// Only the left inset is used, so a border with uneven sides would overlap by its left
		// width alone.
		int mBorderOverlap = mInsets.left;

		// build the Response panel
		ResponsePanel mResponsePanel = new ResponsePanel(mQuestion);

		// display length specified by Template?
		if(mDisplayLength > 0)
		{
			// if so, set the display length for the response panel
			IBF_UtilGUI.setComponentTextWidth(mResponsePanel, mDisplayLength);
		}
		else
		{
			// if not, calculate the display length from the data entry format
			IBF_ValidFormatPhone mPhoneFormatter = new IBF_ValidFormatPhone(mFieldPhone.getFormatType());
			// One extra character beyond the entry format's length leaves room so the last digit
			// isn't clipped, e.g. a 14-character format gives a width of 15.
			int mTextWidth = mPhoneFormatter.getDataEntryFormat().length() + 1;
			IBF_UtilGUI.setComponentNumberWidth(mFieldPhone, mTextWidth);
		}

		// set question layout
		mQuestion.setLayout(new GridBagLayout());
		GridBagConstraints mConstraints = new GridBagConstraints();
		mConstraints.gridx = GridBagConstraints.RELATIVE;
		mConstraints.gridy = 0;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.WEST;

		if(mIncludeIndent)
		{
			// add the Indent panel
			mConstraints.weighty = 1.0;
			mConstraints.fill = GridBagConstraints.VERTICAL;
			// The negative right inset pulls the text panel left by the border width so the two
			// borders share one line instead of drawing a double line.
			mConstraints.insets = new Insets(0, 0, 0, -mBorderOverlap);
			mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);
			mQuestion.add(mQuestionIndentPanel, mConstraints);
		}

		// Insets are reset here because the constraints object is reused and would otherwise carry
		// the indent's negative inset onto the text panel.
		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.weightx = 1.0;
		mConstraints.insets = new Insets(0, 0, 0, 0);
		mQuestion.add(mQuestionTextPanel, mConstraints);

		mConstraints.fill = GridBagConstraints.VERTICAL;
		mConstraints.weightx = 0.0;
		// The response panel is pulled left over the text panel's right border for the same
		// reason; weightx 0 keeps it at its preferred width while the text panel takes the extra
		// space.
		mConstraints.insets = new Insets(0, -mBorderOverlap, 0, 0);
		mQuestion.add(mResponsePanel, mConstraints);
	}

	// builds the Response panel
	private class ResponsePanel
		extends IBF_Panel
	{
		public ResponsePanel(IBF_QuestionPhone aQuestion)
		{
			// set the background and border
			setGradientType(1);
			setColorStart(background_light);
			setColorEnd(background_dark);
			setBorder(BorderFactory.createCompoundBorder(aQuestion.getQuestionBorder(), IBF_UtilGUI.IBF_MarginBorder(insetControlMargin)));

			// build the Controls panel
			ControlsPanel mControlsPanel = new ControlsPanel(aQuestion);

			// set the panel layout
			setLayout(new BorderLayout());

			// add the sub-panels
			add(mControlsPanel, BorderLayout.NORTH);
		}
	}

	// builds the Controls panel
	private class ControlsPanel
		extends IBF_Panel
	{
		public ControlsPanel(IBF_QuestionPhone aQuestion)
		{
			IBF_TextFieldPhone mFieldPhone = aQuestion.getFieldPhone();
			boolean mIncludeFormatOption = aQuestion.getIncludeFormatOption();
			boolean mIncludeNullFlavor = aQuestion.getIncludeNullFlavor();

			// clear out the background
			setOpaque(false);
			setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = GridBagConstraints.RELATIVE;
			mConstraints.gridy = 0;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.weightx = 0.0;
			mConstraints.weighty = 0.0;

			// do we include the format controls?
			if(mIncludeFormatOption)
			{
				mConstraints.weightx = 0.0;
				mConstraints.fill = GridBagConstraints.NONE;

				// retrieve the buttons
				IBF_RadioButton mOptionUS = aQuestion.getOptionUS();

				// do we have a Template item?
				if(aQuestion.getTemplateItem() != null)
				{
					// if so, include the buttons
					String mCountryCodeStandard = aQuestion.getTemplateItem().getTemplateCountryCodeStandard();

					// set the button label to the standard's US code
					mOptionUS.setText(IBF_UtilCountryList.getUSCodeForStandard(mCountryCodeStandard));

					// Non-opaque buttons let the response panel's gradient show through behind
					// them.
					mOptionUS.setOpaque(false);

					IBF_RadioButton mOptionInternational = aQuestion.getOptionInternational();
					mOptionInternational.setText("Intl");
					mOptionInternational.setOpaque(false);

					// add the buttons to the button group
					ButtonGroup mFormatButtonGroup = new ButtonGroup();
					mFormatButtonGroup.add(mOptionUS);
					mFormatButtonGroup.add(mOptionInternational);

					// add the button to the panel
					mConstraints.insets = new Insets(-4, 0, 0, buttonSpacing);
					add(mOptionUS, mConstraints);
					mConstraints.insets = new Insets(-4, 0, 0, buttonSpacing);
					add(mOptionInternational, mConstraints);
				}
			}

			// add the entry text field
			mConstraints.weightx = 1.0;
			mConstraints.insets = new Insets(0, 0, 0, 0);
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			add(mFieldPhone, mConstraints);

			mConstraints.fill = GridBagConstraints.VERTICAL;
			mConstraints.weightx = 0.0;
			mConstraints.weighty = 1.0;

			// do we include a NullFlavor button?
			if(mIncludeNullFlavor)
			{
				// add the NullFlavor button
				IBF_ButtonNullFlavor mNullFlavorButton = aQuestion.getNullFlavorButton();
				add(mNullFlavorButton, mConstraints);
			}
		}
	}
}
