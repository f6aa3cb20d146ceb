package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionUnderConstruction;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

/** BasicUI object for IBF_QuestionUnderConstruction components.
  * This renders a question indicating construction.
  * This renders the components in a Basic look and feel.
  */
public class IBF_QuestionUnderConstructionBasicUI extends IBF_QuestionBasicUI {

	// gui properties
	private static Insets insetMargin; // response area margin
	/**
	 * Static fields: constructing another instance replaces these for all instances.
	 */
	private static Color titleColor_light;		// gradient beginning color
	private static Color titleColor_dark;			// gradient ending color
	private static String imageLoc;						// location of images
	private static String imageFile;					// image file


/*****************************************************************************
/* Constructs a new IBF_QuestionUnderConstructionBasicUI instance.
/*
/* This simply initializes gui properties.
/*
/*****************************************************************************/
public IBF_QuestionUnderConstructionBasicUI( ) {

	super( );

	//initialize gui properties
	IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties( );
	titleColor_light = GUIProperties.getColor("title_light");
	titleColor_dark = GUIProperties.getColor("title_dark");
	imageLoc = GUIProperties.getFileLocation("images");
	imageFile = GUIProperties.getFileName("construction_large");
	insetMargin = GUIProperties.getInsets("view_text");

} // end of IBF_QuestionUnderConstructionBasicUI constructor


/*****************************************************************************
/* Does the building of the ui for the IBF_QuestionUnderConstruction.
/*
/* These steps are done:
/* - remove all components from IBF_QuestionUnderConstruction
/* - set borders
/* - build panels for question text and response area
/* - add panels to question
/*
/*****************************************************************************/
public void buildQuestionUI( IBF_Question aQuestion ) {
	IBF_QuestionUnderConstruction mQuestion = (IBF_QuestionUnderConstruction)aQuestion;
	// Clearing first keeps a rebuild from duplicating the image and text.
	mQuestion.removeAll();

	// set local references to components
	IBF_TextArea mQuestionTextArea = mQuestion.getQuestionTextArea( );
	IBF_Label mImageLabel = mQuestion.getImageLabel( );
	Border mQuestionBorder = mQuestion.getQuestionBorder( );

	// create the panel for text
	IBF_Panel mPanelText = new IBF_Panel();
	mPanelText.setLayout( new BorderLayout() );
	mPanelText.add( mQuestionTextArea, BorderLayout.NORTH );

	// Add a border around the component, if given 
	if (mQuestionBorder != null) {

		// Add margin to border 
		Border mMargin = IBF_UtilGUI.IBF_MarginBorder(insetMargin);

		// The margin goes inside the supplied border, so the text is inset from it.
		CompoundBorder mBorder = BorderFactory.createCompoundBorder(mQuestionBorder, mMargin);

		mPanelText.setBorder( mBorder );
	}

	// set the gradient parameters
	mPanelText.setGradientType( 1 );
	// Gradient type 1 with these colors fills the text panel from light to dark.
	mPanelText.setColorStart( titleColor_light );
	mPanelText.setColorEnd( titleColor_dark );

	// set the image for the label
	URL mImageURL = ClassLoader.getSystemResource( imageLoc + imageFile );
	mImageLabel.setIcon( new ImageIcon( mImageURL ) );


	// set the layout manager for the question
	mQuestion.setLayout( new GridBagLayout( ) );

	// add the components to the question
	GridBagConstraints mConstraints = new GridBagConstraints( );
	mConstraints.gridx = GridBagConstraints.RELATIVE;
	mConstraints.gridy = 0;
	mConstraints.gridwidth = 1;
	mConstraints.gridheight = 1;
	// The image sits at the top left at its natural size, and the text panel takes all remaining
	// space.
	mConstraints.anchor = GridBagConstraints.NORTHWEST;
	mConstraints.fill = GridBagConstraints.NONE;
	mConstraints.weightx = 0.0;
	mConstraints.weighty = 0.0;
	mQuestion.add( mImageLabel, mConstraints );

	mConstraints.fill = GridBagConstraints.BOTH;
	mConstraints.weightx = 1.0;
	mConstraints.weighty = 1.0;
	mConstraints.insets = new Insets(0,0,0,0);
	mQuestion.add( mPanelText, mConstraints );


} // end of IBF_QuestionUnderConstructionBasicUI.buildQuestionUI method


} // end of IBF_QuestionUnderConstructionBasicUI class
