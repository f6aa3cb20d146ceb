package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionMDRUserFacilityCode;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

/**
* This is the default user interface (UI) delegate for the MDR User Factility Code Question.
* @see IBF_Question
* @see IBF_QuestionMDRUserFacilityCode
*/

public class IBF_QuestionMDRUserFacilityCodeBasicUI extends IBF_QuestionBasicUI {



/////////////////////////////////////////////////////////////////////////////////
//	CLASS MEMBER VARIABLES
/////////////////////////////////////////////////////////////////////////////////

private static Insets insetControlMargin;

/**
 * Static, so all instances share these; each constructor call overwrites them, and CodePanel reads
 * them in its super call.
 */
private static Color background_dark, background_light;


/////////////////////////////////////////////////////////////////////////////////
//	CONSTRUCTOR
/////////////////////////////////////////////////////////////////////////////////

public IBF_QuestionMDRUserFacilityCodeBasicUI() {
// CONSTRUCTOR

	// Initialize GUI defaults
	IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
	// Must be set before CodePanel is built, since its super call reads background_light and
	// background_dark.
	insetControlMargin = GUIProperties.getInsets("control_small");
	background_light = GUIProperties.getColor("general_background_light");
	background_dark = GUIProperties.getColor("general_background_dark");

} // CONSTRUCTOR




/////////////////////////////////////////////////////////////////////////////////
//	PUBLIC METHODS
/////////////////////////////////////////////////////////////////////////////////

public void buildQuestionUI(IBF_Question aQuestion) {
// Build basic user interface (UI) for given Question


	// Get Question for this UI
	IBF_QuestionMDRUserFacilityCode mQuestion = (IBF_QuestionMDRUserFacilityCode)aQuestion;


	// Prepare to build UI by removing any existing components
	mQuestion.removeAll();


	// Get needed panels and other fields
	IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel();
	IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();
	// Built fresh on every call, so the question's fields are re-parented into a new panel each
	// rebuild.
	CodePanel mCodePanel = new CodePanel(mQuestion);
	Border mQuestionBorder = mQuestion.getQuestionBorder();
	int mDisplayLength = mQuestion.getDisplayLength();
	boolean mIncludeIndent = mQuestion.getIncludeIndent();


	// Adjust panels based on normal or active state
	int mBorderOverlap = 0;
	// With no border the overlap stays 0 and the code panel keeps its default border.
	if (mQuestionBorder != null) {

		// Set Question Text panel to have the same border as uniform for this Question
		if (mQuestionTextPanel.getQuestionBorder() != mQuestionBorder) {

			// Set given Question's Border to be the same
			mQuestionTextPanel.setQuestionBorder(mQuestionBorder);

		} // if - check for setting Question Text's Border


		// Adjust Document Panel size to overlap Question Panel
		Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
		// Used as a negative inset below so the code panel overlaps the text panel's right border
		// and the borders merge; a 2-pixel right inset gives a 2-pixel overlap.
		mBorderOverlap = mInsets.right;


		// Set Panel Border to compound of question border and margin
		CompoundBorder mBorder = BorderFactory.createCompoundBorder(mQuestionBorder, IBF_UtilGUI.IBF_MarginBorder(insetControlMargin));
		mCodePanel.setBorder(mBorder);

	} // if - check for border


	// Adjust preferred length
	if (mDisplayLength > 0) {
		// Only a positive length overrides the width; otherwise the fields set their own width.
		IBF_UtilGUI.setComponentTextWidth(mCodePanel, mDisplayLength);
	}


	// Add basic UI using Grid Bag Layout rules
	mQuestion.setLayout(new GridBagLayout());
	GridBagConstraints mConstraints = new GridBagConstraints();

	// Add basic UI components and constraints
	mConstraints.gridx = GridBagConstraints.RELATIVE;
	// All parts sit in one row in add order: indent, question text, code panel.
	mConstraints.gridy = 0;
	mConstraints.gridwidth = 1;
	mConstraints.gridheight = 1;
	mConstraints.anchor = GridBagConstraints.WEST;
	mConstraints.fill = GridBagConstraints.VERTICAL;
	mConstraints.weighty = 1;

	if (mIncludeIndent) {
		mConstraints.fill = GridBagConstraints.VERTICAL;
		// The indent overlaps the text panel by the border width, like the code panel does.
		mConstraints.insets = new Insets(0, 0, 0, -mBorderOverlap);
		mQuestion.add(mQuestionIndentPanel, mConstraints);
	}

	mConstraints.fill = GridBagConstraints.BOTH;
	mConstraints.weightx = 1;
	// Reset so the indent's negative inset does not apply to the text panel.
	mConstraints.insets = new Insets(0, 0, 0, 0);

	mQuestion.add(mQuestionTextPanel, mConstraints);

	mConstraints.fill = GridBagConstraints.VERTICAL;
	mConstraints.weightx = 0;
	// Negative left inset pulls the code panel over the text panel's right border.
	mConstraints.insets = new Insets(0, -mBorderOverlap, 0, 0);

	mQuestion.add(mCodePanel, mConstraints);

} // buildQuestionUI(IBF_Question aQuestion)





/////////////////////////////////////////////////////////////////////////////////
//	INNER CLASSES
/////////////////////////////////////////////////////////////////////////////////

private class CodePanel extends IBF_Panel {
// CodePanel contains the FEI and the Year and Sequence fields


	public CodePanel(IBF_QuestionMDRUserFacilityCode aQuestionMDRUserFacilityCode) {
	// CONSTRUCTOR


		// Initialize GUI using background panel for this IBF_QuestionMDRUserFacilityCode
		super(1, background_light, background_dark);


		// Get and configure fields
		IBF_TextFieldBasic mFieldID = aQuestionMDRUserFacilityCode.getFieldID();
		// Widths are in characters: 10 for the ID, 4 for the year, 5 for the sequence.
		IBF_UtilGUI.setComponentTextWidth(mFieldID, 10);
		IBF_TextFieldBasic mFieldYear = aQuestionMDRUserFacilityCode.getFieldYear();
		IBF_UtilGUI.setComponentTextWidth(mFieldYear, 4);
		IBF_TextFieldBasic mFieldSeq = aQuestionMDRUserFacilityCode.getFieldSeq();
		IBF_UtilGUI.setComponentTextWidth(mFieldSeq, 5);


		// Create labels
		IBF_Label mLabel1 = new IBF_Label("-");
		mLabel1.setHorizontalAlignment(IBF_Label.CENTER);
		// Each dash separator is one digit wide so spacing stays steady.
		IBF_UtilGUI.setComponentNumberWidth(mLabel1, 1);
		IBF_Label mLabel2 = new IBF_Label("-");
		mLabel2.setHorizontalAlignment(IBF_Label.CENTER);
		IBF_UtilGUI.setComponentNumberWidth(mLabel2, 1);


		// Add components to this panel
		this.setLayout(new GridBagLayout());
		GridBagConstraints mConstraints = new GridBagConstraints();

		// Order fixes the visible form ID - year - sequence in one row.
		mConstraints.gridx = GridBagConstraints.RELATIVE;
		mConstraints.gridy = 0;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.NORTHWEST;
		mConstraints.fill = GridBagConstraints.NONE;

		this.add(mFieldID, mConstraints);
		this.add(mLabel1, mConstraints);
		this.add(mFieldYear, mConstraints);
		this.add(mLabel2, mConstraints);
		this.add(mFieldSeq, mConstraints);

		// The trailing empty label takes all extra width and height, keeping the fields packed
		// top-left when the panel is stretched.
		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.weightx = 1;
		mConstraints.weighty = 1;

		JLabel mLabel = new JLabel("");
		mLabel.setOpaque(false);
		this.add(mLabel, mConstraints);


	} // CONSTRUCTOR


} // INNERCLASS CodePanel




} // IBF_QuestionMDRUserFacilityCodeBasicUI
