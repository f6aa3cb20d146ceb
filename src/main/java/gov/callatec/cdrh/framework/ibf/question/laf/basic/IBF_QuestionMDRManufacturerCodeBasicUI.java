package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_RadioButton;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionMDRManufacturerCode;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

/**
* This is the default user interface (UI) delegate for the MDR Manufacturer Device Code Question.
* @see IBF_Question
* @see IBF_QuestionMDRManufacturerCode
*/

public class IBF_QuestionMDRManufacturerCodeBasicUI extends IBF_QuestionBasicUI {



/////////////////////////////////////////////////////////////////////////////////
//	CLASS MEMBER VARIABLES
/////////////////////////////////////////////////////////////////////////////////

private static Insets insetControlMargin;

/**
 * Static, so every instance shares these; each constructor call overwrites them with the current
 * GUI properties, and inner panels read them when built.
 */
private static Color background_dark, background_light;


/////////////////////////////////////////////////////////////////////////////////
//	CONSTRUCTOR
/////////////////////////////////////////////////////////////////////////////////

public IBF_QuestionMDRManufacturerCodeBasicUI() {
// CONSTRUCTOR

	// Initialize GUI defaults
	IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
	// Must run before any DataEntryPanel is created, since its super call reads background_light
	// and background_dark.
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
	IBF_QuestionMDRManufacturerCode mQuestion = (IBF_QuestionMDRManufacturerCode)aQuestion;


	// Prepare to build UI by removing any existing components
	mQuestion.removeAll();


	// Get needed panels and other fields
	IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel();
	IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();
	// Built fresh on every call, so the shared radio buttons and fields are re-parented into new
	// panels each time the UI is rebuilt.
	DataEntryPanel mDataEntryPanel = new DataEntryPanel(mQuestion);
	Border mQuestionBorder = mQuestion.getQuestionBorder();
	int mDisplayLength = mQuestion.getDisplayLength();
	boolean mIncludeIndent = mQuestion.getIncludeIndent();


	// Adjust panels based on normal or active state
	int mBorderOverlap = 0;
	// With no border the overlap stays 0 and the data entry panel keeps its default border.
	if (mQuestionBorder != null) {

		// Set Question Text panel to have the same border as uniform for this Question
		if (mQuestionTextPanel.getQuestionBorder() != mQuestionBorder) {

			// Set given Question's Border to be the same
			mQuestionTextPanel.setQuestionBorder(mQuestionBorder);

		} // if - check for setting Question Text's Border


		// Adjust Document Panel size to overlap Question Panel
		Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
		// The right inset of the shared border is used as a negative inset below, so the data
		// entry panel slides left over the text panel's right border and the two borders draw as
		// one line; with a 2-pixel right inset the panels overlap by 2 pixels.
		mBorderOverlap = mInsets.right;


		// Set Panel Border to compound of question border and margin
		CompoundBorder mBorder = BorderFactory.createCompoundBorder(mQuestionBorder, IBF_UtilGUI.IBF_MarginBorder(insetControlMargin));
		mDataEntryPanel.setBorder(mBorder);

	} // if - check for border


	// Adjust preferred length
	if (mDisplayLength > 0) {
		// Only a positive length overrides the width; zero or negative keeps the natural size of
		// the two stacked rows.
		IBF_UtilGUI.setComponentTextWidth(mDataEntryPanel, mDisplayLength);
	}


	// Add basic UI using Grid Bag Layout rules
	mQuestion.setLayout(new GridBagLayout());
	GridBagConstraints mConstraints = new GridBagConstraints();

	// Add basic UI components and constraints
	mConstraints.gridx = GridBagConstraints.RELATIVE;
	// All parts sit in one row, added left to right in order: indent, question text, data entry.
	mConstraints.gridy = 0;
	mConstraints.gridwidth = 1;
	mConstraints.gridheight = 1;
	mConstraints.anchor = GridBagConstraints.WEST;
	mConstraints.fill = GridBagConstraints.VERTICAL;
	// Vertical weight lets every part stretch to the full row height so their borders line up.
	mConstraints.weighty = 1;

	if (mIncludeIndent) {
		mConstraints.fill = GridBagConstraints.VERTICAL;
		// The indent also overlaps the text panel by the border width, matching the data entry
		// side.
		mConstraints.insets = new Insets(0, 0, 0, -mBorderOverlap);
		mQuestion.add(mQuestionIndentPanel, mConstraints);
	}

	// Only the question text takes extra horizontal space; the other parts keep their preferred
	// width.
	mConstraints.fill = GridBagConstraints.BOTH;
	mConstraints.weightx = 1;
	// Reset so the indent's negative inset does not carry over to the text panel.
	mConstraints.insets = new Insets(0, 0, 0, 0);

	mQuestion.add(mQuestionTextPanel, mConstraints);

	mConstraints.fill = GridBagConstraints.VERTICAL;
	mConstraints.weightx = 0;
	// Negative left inset pulls this panel over the text panel's right border edge.
	mConstraints.insets = new Insets(0, -mBorderOverlap, 0, 0);

	mQuestion.add(mDataEntryPanel, mConstraints);

} // buildQuestionUI(IBF_Question aQuestion)





/////////////////////////////////////////////////////////////////////////////////
//	INNER CLASSES
/////////////////////////////////////////////////////////////////////////////////

private class DataEntryPanel extends IBF_Panel {
// DataEntryPanel contains the data entry controls


	public DataEntryPanel(IBF_QuestionMDRManufacturerCode aQuestionMDRManufacturerCode) {
	// CONSTRUCTOR


		// Initialize base class
		super(1, background_light, background_dark);


		// Build the top and bottom panels
		OptionPanel mOptionPanel = new OptionPanel(aQuestionMDRManufacturerCode);
		// Options go in row 0 and the code fields in row 1, both in column 0.
		CodePanel mCodePanel = new CodePanel(aQuestionMDRManufacturerCode);


		// Add components to this panel
		this.setLayout(new GridBagLayout());
		GridBagConstraints mConstraints = new GridBagConstraints();

		mConstraints.gridx = 0;
		mConstraints.gridy = 0;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.WEST;
		// NONE keeps both rows at natural size, left-aligned by the WEST anchor.
		mConstraints.fill = GridBagConstraints.NONE;

		this.add(mOptionPanel, mConstraints);

		mConstraints.gridy = 1;

		this.add(mCodePanel, mConstraints);

		mConstraints.gridx = 1;
		mConstraints.gridy = 0;
		// The empty filler label spans both rows in column 1 and takes all extra space, so the
		// real controls stay packed top-left.
		mConstraints.gridheight = 2;
		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.weightx = 1;
		mConstraints.weighty = 1;

		JLabel mLabel = new JLabel("");
		mLabel.setOpaque(false);
		this.add(mLabel, mConstraints);


	} // CONSTRUCTOR


} // INNERCLASS DataEntryPanel



/**
 * Not opaque, so the enclosing DataEntryPanel background shows through.
 */
private class OptionPanel extends IBF_Panel {
// OptionPanel contains the selection options for CFN or FEI


	public OptionPanel(IBF_QuestionMDRManufacturerCode aQuestionMDRManufacturerCode) {
	// CONSTRUCTOR


		// Initialize GUI using background panel for this IBF_QuestionMDRManufacturerCode
		this.setOpaque(false);


		// Get and configure radio buttons
		IBF_RadioButton mOptionCFN = aQuestionMDRManufacturerCode.getOptionCFN();
		mOptionCFN.setOpaque(false);
		IBF_RadioButton mOptionFEI = aQuestionMDRManufacturerCode.getOptionFEI();
		mOptionFEI.setOpaque(false);

		// The group makes the two options mutually exclusive; a new group is made on every
		// rebuild.
		ButtonGroup mButtonGroup = new ButtonGroup();

		mOptionCFN.setText("CFN-based");
		mButtonGroup.add(mOptionCFN);
		mOptionFEI.setText("FEI-based");
		mButtonGroup.add(mOptionFEI);


		// Add components to this panel
		this.setLayout(new GridBagLayout());
		GridBagConstraints mConstraints = new GridBagConstraints();

		// Both buttons go side by side in one row.
		mConstraints.gridx = GridBagConstraints.RELATIVE;
		mConstraints.gridy = 0;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.NORTHWEST;
		mConstraints.fill = GridBagConstraints.NONE;

		this.add(mOptionCFN, mConstraints);
		this.add(mOptionFEI, mConstraints);


	} // CONSTRUCTOR


} // INNERCLASS OptionPanel



/**
 * Not opaque, so the enclosing DataEntryPanel background shows through.
 */
private class CodePanel extends IBF_Panel {
// CodePanel contains the CFN or FEI and the Year and Sequence fields


	public CodePanel(IBF_QuestionMDRManufacturerCode aQuestionMDRManufacturerCode) {
	// CONSTRUCTOR


		// Initialize GUI using background panel for this IBF_QuestionMDRManufacturerCode
		this.setOpaque(false);


		// Get and configure fields
		IBF_TextFieldBasic mFieldID = aQuestionMDRManufacturerCode.getFieldID();
		// Widths are in characters: 10 for the ID, 4 for the year, 5 for the sequence.
		IBF_UtilGUI.setComponentTextWidth(mFieldID, 10);
		IBF_TextFieldBasic mFieldYear = aQuestionMDRManufacturerCode.getFieldYear();
		IBF_UtilGUI.setComponentTextWidth(mFieldYear, 4);
		IBF_TextFieldBasic mFieldSeq = aQuestionMDRManufacturerCode.getFieldSeq();
		IBF_UtilGUI.setComponentTextWidth(mFieldSeq, 5);


		// Create labels
		IBF_Label mLabel1 = new IBF_Label("-");
		mLabel1.setHorizontalAlignment(IBF_Label.CENTER);
		// Each dash separator is fixed to one digit's width so the layout does not shift with font
		// metrics.
		IBF_UtilGUI.setComponentNumberWidth(mLabel1, 1);
		IBF_Label mLabel2 = new IBF_Label("-");
		mLabel2.setHorizontalAlignment(IBF_Label.CENTER);
		IBF_UtilGUI.setComponentNumberWidth(mLabel2, 1);


		// Add components to this panel
		this.setLayout(new GridBagLayout());
		GridBagConstraints mConstraints = new GridBagConstraints();

		// Order fixes the visible form ID - year - sequence on one row.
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


	} // CONSTRUCTOR


} // INNERCLASS CodePanel




} // IBF_QuestionMDRManufacturerCodeBasicUI
