package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import java.awt.BorderLayout;

import javax.swing.border.Border;

/**
*
* @prog_desc    : IBF_QuestionDateTimeBasicUI paints IBF_QuestionDateTime components
*				  using the Basic Look and Feel UI standard.
*
* @dependencies : IBF_QuestionDateTime
*
* @side_effects : none
**/
public class IBF_QuestionDateTimeBasicUI extends IBF_QuestionBasicUI
{
	/**
	 * These fields are static but are set in the constructor, so every new instance overwrites
	 * them for all instances and the inner panels read whatever was loaded last.
	 */
	private static java.awt.Insets insetControlMargin;
	private static java.awt.Color background_dark;
	private static java.awt.Color background_light;

    public IBF_QuestionDateTimeBasicUI() {

        //initialize, retrieve and set all the user default properties (Colors, Fonts & Icons)
        gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties mGUIProperties = gov.callatec.cdrh.framework.ibf.util.IBF_Util.getGUIProperties();
        // The margin goes inside the question border of the response panel, between the border and
        // the controls.
        insetControlMargin		= mGUIProperties.getInsets("control_small");
        background_light		= mGUIProperties.getColor("general_background_light");
        background_dark 		= mGUIProperties.getColor("general_background_dark");
    }

	/**
	 * buildQuestionUI paints the IBF_QuestionDateTime components.  This method is responsible
	 * for the layout of the components and everything else pertaining to the visual
	 * representation of the IBF_QuestionDateTime components.
	 * @param aQuestion - The IBF_QuestionDateTime object to activate the UI for.
	 */
	@Override
	public void buildQuestionUI(gov.callatec.cdrh.framework.ibf.question.IBF_Question aQuestion) {

		// The cast throws ClassCastException if this UI is installed on any question that is not
		// an IBF_QuestionDateTime.
		gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDateTime	mQuestion			= (gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDateTime) aQuestion;

		//initialize/define/retrieve all the IBF_QuestionDateTime components
		mQuestion.removeAll();
		gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText	mQuestionTextPanel	    = mQuestion.getQuestionTextPanel();

		//get the indented version of the question panel
		gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent 	mQuestionIndentPanel	= mQuestion.getQuestionIndentPanel();

		//Get the appropriate question border.
		Border mQuestionBorder = mQuestion.getQuestionBorder();
		// A value of zero or less means no fixed width, so the width is taken from the date entry
		// format instead.
		int mDisplayLength = mQuestion.getDisplayLength();

		//Is an indent to be included in the layout.
		boolean mIncludeIndent = mQuestion.getIncludeIndent();

		//----------------------------------------------------------------------
		//calculate panel overlap required according to existing borders
		//----------------------------------------------------------------------
		int mBorderOverlap = mQuestionBorder.getBorderInsets(mQuestionTextPanel).left;

		//setup the button panel
		ResponsePanel mResponsePanel = new ResponsePanel(mQuestion);

		//set the character length of the text field.
		if(mDisplayLength > 0)
		{
			// A positive display length sizes the whole response panel by character count, not
			// just the date field.
			gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI.setComponentTextWidth(mResponsePanel, mDisplayLength);
		}
		else
		{
			//Determine the required length of the text fields.
			gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldDateTime mFieldDateTime = mQuestion.getFieldDateTime();
			// The formatter is built only to read the length of the entry pattern for this field's
			// format type.
			gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatDateTime mDateTimeFormatter = new gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatDateTime(mFieldDateTime.getFormatType());
			//set to slightly bigger than the default length
			int mTextWidth = mDateTimeFormatter.getDataEntryFormat().length() + 1;

			// For example, a 10 character entry format gives a width of 11, so the last character
			// is not clipped.
			gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI.setComponentNumberWidth(mFieldDateTime,mTextWidth);
		}

		//----------------------------------------------------------------------
		//start compiling question
		//----------------------------------------------------------------------
        mQuestion.setLayout(new java.awt.GridBagLayout());
        java.awt.GridBagConstraints mConstraints = new java.awt.GridBagConstraints();
        // RELATIVE with a shared gridy of 0 places each added panel in the next column of a single
        // row.
        mConstraints.gridx = java.awt.GridBagConstraints.RELATIVE;
        mConstraints.gridy = 0;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = java.awt.GridBagConstraints.WEST;
		//----------------------------------------------------------------------

		if(mIncludeIndent) {

			// The indent panel stretches vertically so its border lines up with the full height of
			// the row.
			mConstraints.weighty = 1;
			mConstraints.fill = java.awt.GridBagConstraints.VERTICAL;

			//set the insets to overlap the border of the question text panel by the border width
			mConstraints.insets = new java.awt.Insets(0, 0, 0, -mBorderOverlap);

			//set the border to the IBF_QuestionIndent panel
			mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);

            //add the indent question panel
            mQuestion.add(mQuestionIndentPanel, mConstraints);
		}

		// Only the text panel takes horizontal weight, so extra width goes to the label and not to
		// the indent or controls.
		mConstraints.fill = java.awt.GridBagConstraints.BOTH;
        mConstraints.weightx = 1;
        mConstraints.insets = new java.awt.Insets(0, 0, 0, 0);

        //add the question label panel
        mQuestion.add(mQuestionTextPanel, mConstraints);

		// The response panel fills vertically to match the text panel height but keeps its
		// preferred width.
		mConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
		mConstraints.weightx = 0;

		//set the insets to overlap the border of IBF_QuestionText by the border width
		mConstraints.insets = new java.awt.Insets(0, -mBorderOverlap, 0, 0);

        //add the control panel
        mQuestion.add(mResponsePanel, mConstraints);
	}

	/**
	* The local panel wraps the controls panel in a panel with borders.
	**/
	private class ResponsePanel extends gov.callatec.cdrh.framework.ibf.IBF_Panel {

        /**
         * The gradient colours and margin come from the static fields, so a UI instance must have
         * been constructed before this panel is.
         */
        public ResponsePanel(gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDateTime aQuestion) {

			setGradientType(1);
			setColorStart(background_light);
			setColorEnd(background_dark);

			setBorder(javax.swing.BorderFactory.createCompoundBorder(
					aQuestion.getQuestionBorder(),
					gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI.IBF_MarginBorder(insetControlMargin)));

			//define/retrieve all the IBF_QuestionDateTime panels
			ControlsPanel mControlsPanel = new ControlsPanel(aQuestion);

			//setup and add the controls panel
			setLayout(new BorderLayout());
			// NORTH keeps the controls at their preferred height at the top when the row is
			// taller.
			add(mControlsPanel, BorderLayout.NORTH);
		}
	}

    /**
     * The controls panel wraps the controls that allows the user to interact with the
     * IBF_QuestionDateTime.
     */
    private class ControlsPanel extends gov.callatec.cdrh.framework.ibf.IBF_Panel {

        public ControlsPanel(gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDateTime aQuestion) {

			//retrieve all the IBF_QuestionDateTime Components
			gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldDateTime mFieldDateTime  = aQuestion.getFieldDateTime();
			gov.callatec.cdrh.framework.ibf.IBF_ComboBox 	mFieldTimeZone  = aQuestion.getFieldTimeZone();
			gov.callatec.cdrh.framework.ibf.IBF_Button				mButtonEdit			= aQuestion.getButtonEdit();
			mButtonEdit.setText("...");

			// A null time zone combo box means the question has no time zone control, and it is
			// then left out of the layout.
			boolean mIncludeTimeZone = mFieldTimeZone != null ? true : false;
			boolean mIncludeNullFlavor = aQuestion.getIncludeNullFlavor();

			setOpaque(false);
			setLayout(new java.awt.GridBagLayout());
			java.awt.GridBagConstraints mConstraints = new java.awt.GridBagConstraints();
			mConstraints.gridx = java.awt.GridBagConstraints.RELATIVE;
			mConstraints.gridy = 0;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;

			// The date field is the only control with horizontal weight, so it takes all the extra
			// width in the controls row.
			mConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
			mConstraints.weightx = 1;

			add(mFieldDateTime, mConstraints);

			mConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
			mConstraints.weightx = 0;
			mConstraints.weighty = 1;

			if(mIncludeTimeZone) {
				add(mFieldTimeZone, mConstraints);
			}

			// The edit button comes after the optional time zone control, so the left-to-right
			// order is field, zone, button.
			add(mButtonEdit, mConstraints);

 			if(mIncludeNullFlavor) {
				gov.callatec.cdrh.framework.ibf.IBF_ButtonNullFlavor mNullFlavorButton = aQuestion.getNullFlavorButton();
				// A 1 pixel left gap separates the null flavor button from the edit button. The
				// inset carries no other setting because it is set last.
				mConstraints.insets = new java.awt.Insets(0, 1, 0, 0);
				add(mNullFlavorButton, mConstraints);
 			}
		}
	}
}
