package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextMask;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldMasked;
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

/** BasicUI object for IBF_QuestionTextMask components.
  * This renders the components in a Basic look and feel.
  */
public class IBF_QuestionTextMaskBasicUI extends IBF_QuestionBasicUI {

	// gui properties
	private static Insets insetControlMargin; // response area margin
	/**
	 * These colors and margins are static, so every construction of this UI overwrites them for
	 * all instances.
	 */
	private static Color background_dark; 		// panel color - dark
	private static Color background_light; 		// panel color - light


/*****************************************************************************
/* Constructs a new IBF_QuestionTextMaskBasicUI instance.
/*
/* This simply initializes gui properties.
/*
/*****************************************************************************/
public IBF_QuestionTextMaskBasicUI( ) {

	super( );

	//initialize gui properties
	IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties( );
	// Read once per UI instance; buildQuestionUI relies on these being set before it runs.
	insetControlMargin = GUIProperties.getInsets("control_small");
	background_light = GUIProperties.getColor("general_background_light");
	background_dark = GUIProperties.getColor("general_background_dark");

} // end of IBF_QuestionTextMaskBasicUI constructor


/*****************************************************************************
/* Does the building of the ui for the IBF_QuestionTextMask.
/*
/* These steps are done:
/* - remove all components from IBF_QuestionTextMask
/* - set lengths, borders, alignment
/* - build panels for question text and response area
/* - add panels to question
/*
/*****************************************************************************/
public void buildQuestionUI( IBF_Question aQuestion ) {
	IBF_QuestionTextMask mQuestion = (IBF_QuestionTextMask)aQuestion;
	// Clearing first lets buildQuestionUI run again on the same question without stacking
	// duplicate children.
	mQuestion.removeAll();

	// set local references to components
	IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel( );
	IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel( );
	IBF_TextFieldMasked mFieldText = mQuestion.getFieldText( );
	Border mQuestionBorder = mQuestion.getQuestionBorder( );
	int mResponseAlignment = mQuestion.getResponseAlignment( );
	int mDisplayLength = mQuestion.getDisplayLength( );
	boolean mIncludeIndent = mQuestion.getIncludeIndent( );

	// create the panel for text
	IBF_Panel mPanelText = new IBF_Panel(1, background_light, background_dark);
	mPanelText.setLayout( new BorderLayout() );
	mPanelText.add( mFieldText, BorderLayout.NORTH );

	// Stays 0 when there is no question border, so the negative insets below become no-ops.
	int mBorderOverlap = 0;

	// build components with appropriate borders
	// Note: This uses the question text border for the control panel.
	if (mQuestionBorder != null) {

		// set the new border on the parts, if needed
		if ( mQuestionTextPanel.getQuestionBorder() != mQuestionBorder) {
			// Reference comparison, so the setter runs only when a different Border object is
			// given.
			mQuestionTextPanel.setQuestionBorder( mQuestionBorder );
		}

		// set border on indent panel, if included
		if ( mIncludeIndent ) {
			if ( mQuestionIndentPanel.getQuestionBorder() != mQuestionBorder ) {
				mQuestionIndentPanel.setQuestionBorder( mQuestionBorder );
			}
		}

		// determine overlap of borders between question and field
		Insets mInsets = mQuestionBorder.getBorderInsets( mQuestionTextPanel );
		// Side alignment shares the text panel's right edge with the field; below alignment shares
		// its bottom edge. For example, a border with right inset 1 gives an overlap of 1 pixel.
		if (mResponseAlignment == IBF_QuestionTextMask.ALIGN_SIDE) {
			mBorderOverlap = mInsets.right;
		} else {
			mBorderOverlap = mInsets.bottom;
		}

		// set the border into the text panel
		CompoundBorder mBorderText = BorderFactory.createCompoundBorder( mQuestionBorder, IBF_UtilGUI.IBF_MarginBorder(insetControlMargin));
		// The field panel gets the same outer border as the question text, plus the small control
		// margin inside it.
		mPanelText.setBorder( mBorderText );

	}

	IBF_Panel mQuestionPanel;

	// align text field and response area (0 = side alignment)
	if (mResponseAlignment == IBF_QuestionTextMask.ALIGN_SIDE) {

		// set text field length
		if (mDisplayLength > 0) {
			// A positive display length sizes the whole field panel; otherwise the field itself is
			// sized to the mask's character count.
			IBF_UtilGUI.setComponentTextWidth(mPanelText, mDisplayLength );
		} else {
			IBF_UtilGUI.setComponentTextWidth(mFieldText, mFieldText.getTextMask().length( ) );
		}

		mQuestionPanel = new QuestionAlignSidePanel( mQuestionTextPanel, mPanelText, mBorderOverlap );
	} else {

		mQuestionPanel = new QuestionAlignBelowPanel( mQuestionTextPanel, mPanelText, mBorderOverlap );
	}

	// set the layout manager for the question
	// (indent panel is added only if this question has the indent component)
	mQuestion.setLayout( new GridBagLayout( ) );

	// add the components to the question
	GridBagConstraints mConstraints = new GridBagConstraints( );
	mConstraints.gridx = GridBagConstraints.RELATIVE;
	mConstraints.gridy = 0;
	mConstraints.gridwidth = 1;
	mConstraints.gridheight = 1;
	mConstraints.anchor = GridBagConstraints.WEST;
	mConstraints.fill = GridBagConstraints.VERTICAL;
	mConstraints.weighty = 1.0;

	// add indent panel, if included
	if (mIncludeIndent) {
		mConstraints.fill = GridBagConstraints.VERTICAL;
		// A negative right inset pulls the next cell left by the border width so adjacent borders
		// draw as one line.
		mConstraints.insets = new Insets(0,0,0,-mBorderOverlap);
		mQuestion.add( mQuestionIndentPanel, mConstraints );
	}

	// Only the question panel takes horizontal weight, so extra width goes to it and not to the
	// indent.
	mConstraints.fill = GridBagConstraints.BOTH;
	mConstraints.weightx = 1.0;
	mConstraints.insets = new Insets(0,0,0,0);
	mQuestion.add( mQuestionPanel, mConstraints );

} // end of IBF_QuestionTextMaskBasicUI.buildQuestionUI method


/*****************************************************************************
/* IBF_QuestionTextMaskBasicUI.QuestionAlignSidePanel class.
/* Panel for IBF_QuestionTextMask component with side alignment of field.
/*****************************************************************************/
public class QuestionAlignSidePanel extends IBF_Panel {

	public QuestionAlignSidePanel( IBF_Panel aQuestionText, IBF_Panel aQuestionField, int aOverLap ) {

		// set the layout for the main panel
		setLayout( new GridBagLayout() );

		// add the question text and response field to the panel
		GridBagConstraints mConstraints = new GridBagConstraints( );
		mConstraints.gridx = GridBagConstraints.RELATIVE;
		mConstraints.gridy = 0;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.WEST;
		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.weightx = 1.0;
		mConstraints.weighty = 1.0;
		mConstraints.insets = new Insets(0,0,0,0);
		add( aQuestionText, mConstraints );

		// add response field
		mConstraints.fill = GridBagConstraints.VERTICAL;
		mConstraints.weightx = 0.0;
		// Shifting the field left by the overlap merges its left border with the text panel's
		// right border.
		mConstraints.insets = new Insets( 0, -aOverLap, 0, 0);
		add( aQuestionField, mConstraints );

	} // end of QuestionAlignSidePanel constructor

} // end of QuestionAlignSidePanel class


/*****************************************************************************
/* IBF_QuestionTextMaskBasicUI.QuestionAlignBelowPanel class.
/* Panel for IBF_QuestionTextMask component with below
/* alignment of response field.
/*****************************************************************************/
public class QuestionAlignBelowPanel extends IBF_Panel {

	public QuestionAlignBelowPanel( IBF_Panel aQuestionText, IBF_Panel aQuestionField, int aOverLap ) {

		// set the layout for the main panel
		setLayout( new GridBagLayout() );

		// add the question text and response field to the panel
		GridBagConstraints mConstraints = new GridBagConstraints( );
		mConstraints.gridx = 0;
		mConstraints.gridy = GridBagConstraints.RELATIVE;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.WEST;
		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.weightx = 1.0;
		mConstraints.weighty = 1.0;
		mConstraints.insets = new Insets(0,0,0,0);
		add( aQuestionText, mConstraints );

		// add response field
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.weighty = 0.0;
		// A negative top inset lifts the field onto the text panel's bottom border.
		mConstraints.insets = new Insets( -aOverLap, 0, 0, 0 );
		add( aQuestionField, mConstraints );

	} // end of QuestionAlignBelowPanel constructor

} // end of QuestionAlignBelowPanel class

} // end of IBF_QuestionTextMaskBasicUI class
