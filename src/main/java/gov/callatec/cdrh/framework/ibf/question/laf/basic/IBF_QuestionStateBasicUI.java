/*
 * Lays out a state question: the question text on the left, and on the right a panel holding the
 * state combo box, with a free-text state field above it unless the question is limited to the US.
 * The constructor stores a margin and background colors from the GUI properties in static fields
 * that buildQuestionUI and StatePanel read. buildQuestionUI clears the question, gives the text
 * panel the question's border, and wraps the state panel in that border plus the margin. It then
 * pulls the state panel left by the border's right inset so the two borders meet as one line.
 */
package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_ComboBox;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionState;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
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
 *	<code>IBF_QuestionStateBasicUI</code> builds the basic user interface
 *	for the state question type.
 *
 * @see gov.callatec.cdrh.framework.ibf.question.IBF_QuestionState
 *
 */

public class IBF_QuestionStateBasicUI extends IBF_QuestionBasicUI {

	// Variables loaded from properties
	private static Insets insetControlMargin;
	private static Color background_dark;
	private static Color background_light;

/**
 * 	<code>IBF_QuestionStateBasicUI</code> default constructor.
 *
 */

public IBF_QuestionStateBasicUI() {

	// Load properties
	IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();

	// Every constructor call overwrites these shared static fields.
	insetControlMargin = GUIProperties.getInsets("control_small");
	background_light = GUIProperties.getColor("general_background_light");
	background_dark = GUIProperties.getColor("general_background_dark");

}

/**
 * 	<code>buildQuestionUI</code> builds the user interface for the question.
 *
 *	@param	aQuestion <code>IBF_Question</code> question to build interface
 *			  for.
 *
 */

@Override
public void buildQuestionUI(IBF_Question aQuestion) {

	// The cast throws ClassCastException for any other question type.
	IBF_QuestionState mQuestion = (IBF_QuestionState)aQuestion;

	// Remove all components
	mQuestion.removeAll();

	IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel();
	// The state panel is created before the border check so it can receive both the compound
	// border and the text width.
	StatePanel mPanelState = new StatePanel(mQuestion);

	Border mQuestionBorder = mQuestion.getQuestionBorder();
	int mDisplayLength = mQuestion.getDisplayLength();

	int mBorderOverlap = 0;

	if (mQuestionBorder != null) {

		if (mQuestionTextPanel.getQuestionBorder() != mQuestionBorder) {
			mQuestionTextPanel.setQuestionBorder(mQuestionBorder);
		}

		Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
		// The right inset sets the horizontal overlap; for example, a right inset of 2 shifts the
		// state panel 2 pixels left, over the text panel's right border.
		mBorderOverlap = mInsets.right;

		CompoundBorder mBorderState = BorderFactory.createCompoundBorder(
				mQuestionBorder, IBF_UtilGUI.IBF_MarginBorder(insetControlMargin));
		mPanelState.setBorder(mBorderState);
	}

	// A display length of 0 or less leaves the state panel at its natural width.
	if (mDisplayLength > 0) {
		IBF_UtilGUI.setComponentTextWidth(mPanelState, mDisplayLength);
	}

	mQuestion.setLayout(new GridBagLayout());
	GridBagConstraints mConstraints = new GridBagConstraints();

	mConstraints.gridx = 0;
	mConstraints.gridy = 0;
	mConstraints.gridwidth = 1;
	mConstraints.gridheight = 1;
	mConstraints.anchor = GridBagConstraints.WEST;
	mConstraints.fill = GridBagConstraints.BOTH;
	mConstraints.weightx = 1.0;

	mQuestion.add(mQuestionTextPanel, mConstraints);

	// Add the State Panel
	mConstraints.gridx = 1;
	mConstraints.fill = GridBagConstraints.BOTH;
	// The text panel keeps weightx 1 and the state panel gets 0, so all extra width goes to the
	// question text.
	mConstraints.weightx = 0.0;
	// Without a border the overlap is 0 and the panels simply abut.
	mConstraints.insets = new Insets(0, -mBorderOverlap, 0, 0);
	mQuestion.add(mPanelState, mConstraints);
}

/**
 * <code>StatePanel</code> is the panel that holds the
 * <code>IBF_ComboBox</code> and the <code>IBF_TextFieldBasic</code> of
 * <code>IBF_QuestionState</code> to display on the question.
 *
 */

private class StatePanel extends IBF_Panel {

	/**
	 * <code>StatePanel</code> constructor.
	 *
	 *	@param	aQuestionState IBF_QuestionState that holds the items to display.
	 *
	 */

	public StatePanel(IBF_QuestionState aQuestionState) {

		// Passes the background colors loaded by the enclosing constructor.
		super(1, background_light, background_dark);

		IBF_ComboBox mComboState = aQuestionState.getComboState();
		IBF_TextFieldBasic mFieldState = aQuestionState.getFieldState();

		setLayout(new GridBagLayout());
		GridBagConstraints mConstraints = new GridBagConstraints();

		mConstraints.gridx = 0;
		// gridx 0 with RELATIVE gridy stacks the components vertically, so the text field, when
		// present, sits above the combo box.
		mConstraints.gridy = GridBagConstraints.RELATIVE;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.NORTHWEST;
		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.weightx = 1.0;

		// The free-text field is added only when the question is not limited to the US; the combo
		// box is always added.
		if (aQuestionState.getOnlyForUS() == false) {
			add(mFieldState, mConstraints);
		}

		add(mComboState, mConstraints);
	}
}
}
