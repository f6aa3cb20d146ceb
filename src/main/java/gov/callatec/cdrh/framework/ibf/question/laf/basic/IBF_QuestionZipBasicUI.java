package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_ButtonNullFlavor;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionZip;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldZip;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatZip;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/** BasicUI object for IBF_QuestionZip component.
  * The ui renders the question and the response area.
  * This is for use with the Basic look and feel.
  */
public class IBF_QuestionZipBasicUI extends IBF_QuestionBasicUI {

	// gui properties
	private static Insets insetControlMargin; // response area margin
	/**
	 * Static fields shared by all instances and reset by each constructor.
	 */
	private static Color background_dark; 		// panel color - dark
	private static Color background_light; 		// panel color - light


/*****************************************************************************
/* Constructs a new IBF_QuestionZipBasicUI instance.
/*
/* This simply initializes gui properties.
/*
/*****************************************************************************/
public IBF_QuestionZipBasicUI( ) {

	super( );

	//initialize gui properties
	IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties( );
	insetControlMargin = GUIProperties.getInsets("control_small");
	background_light = GUIProperties.getColor("general_background_light");
	background_dark = GUIProperties.getColor("general_background_dark");

} // end of IBF_QuestionZipBasicUI constructor


/*****************************************************************************
/* Does the building of the ui for the IBF_QuestionZip.
/*
/* These steps are done:
/* - remove all components from IBF_QuestionZip
/* - set lengths, borders, alignment
/* - build panels for question text, response area and button area
/* - add panels to question
/*
/*****************************************************************************/
public void buildQuestionUI( IBF_Question aQuestion ) {
	IBF_QuestionZip mQuestion = (IBF_QuestionZip)aQuestion;
	// Clearing first keeps rebuilds from stacking components.
	mQuestion.removeAll( );

	// set local references to components
	IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel( );
	IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel( );
	IBF_TextFieldZip mFieldZip = mQuestion.getFieldZip( );
	Border mQuestionBorder = mQuestion.getQuestionBorder( );
	int mDisplayLength = mQuestion.getDisplayLength( );
	boolean mIncludeIndent = mQuestion.getIncludeIndent( );

	// determine overlap of borders between question and field
	Insets mInsets = mQuestionBorder.getBorderInsets( mQuestionTextPanel );
	// The overlap uses the border's left inset and applies it to both the indent's right side and
	// the response panel's left side.
	int mBorderOverlap = mInsets.left;

	// create the panel for response area
	ResponsePanel mResponsePanel = new ResponsePanel(mQuestion);

	// set text field length
	IBF_ValidFormatZip mZipFormatter = new IBF_ValidFormatZip( mFieldZip.getFormatType( ) );
	// One character is added to the data entry format length. For example, a 10-character format
	// gives a width of 11.
	int mTextWidth = mZipFormatter.getDataEntryFormat( ).length( ) + 1;
	if (mDisplayLength > 0) {
		// A positive display length sizes the whole response panel; otherwise the zip field alone
		// gets the format-based width.
		IBF_UtilGUI.setComponentTextWidth(mResponsePanel, mDisplayLength);
	} else {
		IBF_UtilGUI.setComponentNumberWidth(mFieldZip, mTextWidth );
	}

	// set the layout manager for the question
	// (indent panel is added only if this question has the indent component)
	mQuestion.setLayout( new GridBagLayout() );

	// add the components to the question
	GridBagConstraints mConstraints = new GridBagConstraints();
	mConstraints.gridx = GridBagConstraints.RELATIVE;
	mConstraints.gridy = 0;
	mConstraints.gridwidth = 1;
	mConstraints.gridheight = 1;
	mConstraints.anchor = GridBagConstraints.WEST;

	// add indent panel, if included
	if (mIncludeIndent) {
		mConstraints.weighty = 1.0;
		mConstraints.fill = GridBagConstraints.VERTICAL;
		mConstraints.insets = new Insets(0,0,0,-mBorderOverlap);
		// The indent panel always receives the question border here, even when it already holds
		// it.
		mQuestionIndentPanel.setQuestionBorder( mQuestionBorder );
		mQuestion.add( mQuestionIndentPanel, mConstraints );
	}

	mConstraints.fill = GridBagConstraints.BOTH;
	mConstraints.weightx = 1.0;
	mConstraints.insets = new Insets(0,0,0,0);
	mQuestion.add( mQuestionTextPanel, mConstraints );

	mConstraints.fill = GridBagConstraints.VERTICAL;
	mConstraints.weightx = 0.0;
	// The negative left inset overlaps the response border with the question text border.
	mConstraints.insets = new Insets( 0, -mBorderOverlap, 0, 0);
	mQuestion.add( mResponsePanel, mConstraints );

} // end of IBF_QuestionZipBasicUI.buildQuestionUI method


/**************************************************************************
/* IBF_QuestionZipBasicUI.ResponsePanel class.
/* Panel for IBF_QuestionZip component response area.
/*
/**************************************************************************/

private class ResponsePanel extends IBF_Panel {

	public ResponsePanel( IBF_QuestionZip aQuestion ) {

		// set initial values on look and feel panel
		setGradientType( 1 );
		// The response area is drawn with a light-to-dark gradient behind its controls.
		setColorStart( background_light );
		setColorEnd( background_dark );

		// add margin to this panel
		setBorder(BorderFactory.createCompoundBorder(aQuestion.getQuestionBorder( ), IBF_UtilGUI.IBF_MarginBorder(insetControlMargin)));

		// create control panel for response area
		ControlsPanel mControlsPanel = new ControlsPanel( aQuestion );

		// add the control panel to this panel
		setLayout( new BorderLayout() );
		// Placing the controls at NORTH keeps them at their preferred height when the panel is
		// taller.
		add( mControlsPanel, BorderLayout.NORTH );

	} // end of ResponsePanel constructor

} // end of ResponsePanel class


/**************************************************************************
/* IBF_QuestionZipBasicUI.ControlsPanel class.
/* Panel for IBF_QuestionZip controls in response area.
/*
/**************************************************************************/
private class ControlsPanel extends IBF_Panel {

	public ControlsPanel( IBF_QuestionZip aQuestion ) {

		IBF_TextFieldZip mFieldZip = aQuestion.getFieldZip( );
		boolean mIncludeNullFlavor = aQuestion.getIncludeNullFlavor( );

		// Transparent so the parent response panel's gradient shows through.
		setOpaque( false );

		setLayout( new GridBagLayout() );

		// add the zip field and null flavor button to the panel
		GridBagConstraints mConstraints = new GridBagConstraints();
		mConstraints.gridx = GridBagConstraints.RELATIVE;
		mConstraints.gridy = 0;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		// The zip field takes all extra width; the null flavor button keeps its own width.
		mConstraints.weightx = 1.0;
		add( mFieldZip, mConstraints);

		mConstraints.fill = GridBagConstraints.VERTICAL;
		mConstraints.weightx = 0.0;
		mConstraints.weighty = 1.0;
		if (mIncludeNullFlavor) {
			// The one-pixel bottom inset leaves a gap below the button while it stretches
			// vertically.
			mConstraints.insets = new Insets(0,0,1,0);
			IBF_ButtonNullFlavor mNullFlavorButton = aQuestion.getNullFlavorButton( );
			add( mNullFlavorButton, mConstraints);
		}

	} // end of ControlsPanel Constructor

} // end of ControlsPanel class

} // end of IBF_QuestionZipBasicUI class
