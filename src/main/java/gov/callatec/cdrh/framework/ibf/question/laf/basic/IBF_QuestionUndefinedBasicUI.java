package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionUndefined;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.border.CompoundBorder;

/** BasicUI object for IBF_QuestionUndefined components.
  * This renders the components in a Basic look and feel.
  */
public class IBF_QuestionUndefinedBasicUI extends IBF_QuestionBasicUI {

	// gui properties
	private static Insets insetControlMargin; // response area margin
	/**
	 * Static, so each new instance resets these values for every instance of this UI.
	 */
	private static Color background_dark; 		// panel color - dark
	private static Color background_light; 		// panel color - light


/*****************************************************************************
/* Constructs a new IBF_QuestionUndefinedBasicUI instance.
/*
/* This simply initializes gui properties.
/*
/*****************************************************************************/
public IBF_QuestionUndefinedBasicUI( ) {

	super( );

	//initialize gui properties
	IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties( );
	insetControlMargin = GUIProperties.getInsets("control_small");
	background_light = GUIProperties.getColor("general_background_light");
	background_dark = GUIProperties.getColor("general_background_dark");

} // end of IBF_QuestionUndefinedBasicUI constructor


/*****************************************************************************
/* Does the building of the ui for the IBF_QuestionUndefined.
/*
/* These steps are done:
/* - remove all components from IBF_QuestionUndefined
/*
/*****************************************************************************/
public void buildQuestionUI( IBF_Question aQuestion ) {
	IBF_QuestionUndefined mQuestion = (IBF_QuestionUndefined)aQuestion;
	// Clearing first keeps repeated builds from adding the label and text twice.
	mQuestion.removeAll();

	// get local questionData
	IBF_QuestionData mQuestionData = mQuestion.getQuestionData( );
	String mQuestionText = mQuestionData.getQuestionText( );
	String mQuestionTypeCode = mQuestionData.getQuestionTypeCode( );

	// set label for unidentified control
	String mLabelText = "Undefined Type: " + mQuestionTypeCode;
	IBF_Label mLabelType = new IBF_Label( mLabelText );

	// add the label to the panel
	IBF_Panel mPanelType = new IBF_Panel(1, background_light, background_dark);
	mPanelType.setLayout( new BorderLayout() );
	mPanelType.add( mLabelType, BorderLayout.NORTH );

	CompoundBorder mBorderType = BorderFactory.createCompoundBorder( IBF_UtilGUI.getQuestionBorder(), IBF_UtilGUI.IBF_MarginBorder(insetControlMargin));
	mPanelType.setBorder( mBorderType );

	// set length of label
	if ( mLabelText.length() <= 25) {
		IBF_UtilGUI.setComponentTextWidth(mPanelType, mLabelText.length( ));
	} else {
		IBF_UtilGUI. setComponentNumberWidth(mPanelType, 25);
	}

	// if there is question text, add it to the view
	if (mQuestionText.length() > 0) {

		IBF_QuestionText mQuestionTextPanel = new IBF_QuestionText(mQuestionText,IBF_UtilGUI.getQuestionBorder());

		// set the layout manager for the question
		mQuestion.setLayout( new GridBagLayout() );

		// add the components to the question
		GridBagConstraints mConstraints = new GridBagConstraints( );
		mConstraints.gridx = GridBagConstraints.RELATIVE;
		mConstraints.gridy = 0;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.WEST;
		mConstraints.fill = GridBagConstraints.VERTICAL;
		mConstraints.weighty = 1.0;

		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.weightx = 1.0;
		mConstraints.insets = new Insets(0,0,0,0);
		mQuestion.add( mQuestionTextPanel, mConstraints );

		mConstraints.fill = GridBagConstraints.VERTICAL;
		mConstraints.weightx = 0.0;
		// The fixed -1 pulls the label panel one pixel left, assuming a one-pixel border shared
		// with the question text.
		mConstraints.insets = new Insets( 0, -1, 0, 0);
		mQuestion.add( mPanelType, mConstraints );

	} else { // no question text

		mQuestion.setLayout( new BorderLayout() );
		mQuestion.add( mPanelType, BorderLayout.NORTH );

	} // end of check for question text

} // end of IBF_QuestionUndefinedBasicUI.buildQuestionUI method

} // end of IBF_QuestionUndefinedBasicUI class
