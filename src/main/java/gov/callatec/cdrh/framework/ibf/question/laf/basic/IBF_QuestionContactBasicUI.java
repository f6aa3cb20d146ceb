package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelGroupContact;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionContact;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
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

/**
 * A basic UI delegate for the <code>IBF_QuestionContact</code> component.
 * Implements <code>buildQuestionUI()</code> to create the UI for
 * questions with a contact panel.
 */
public class IBF_QuestionContactBasicUI extends IBF_QuestionBasicUI
{
	/**
	 * Constructs basic UI for QuestionContact.
	 */
	public IBF_QuestionContactBasicUI ()
	{
		// The colors and image paths are static, so each new instance overwrites them for every
		// panel built afterwards; every inner panel reads them at construction time.
		IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties ();

		// retrieve color properties
		background_light = mGUIProperties.getColor ("general_background_light");
		background_dark = mGUIProperties.getColor ("general_background_dark");

		// retrieve file properties for images
		String mFileLocation = mGUIProperties.getFileLocation ("images");
		// Each path is the images location string joined directly to the file name, so the
		// location value must already end with whatever separator the resource lookup expects.
		copy_up_e = mFileLocation + mGUIProperties.getFileName ("index_up_enabled");
		copy_up_d = mFileLocation + mGUIProperties.getFileName ("index_up_disabled");
		copy_down_e = mFileLocation + mGUIProperties.getFileName ("index_down_enabled");
		copy_down_d = mFileLocation + mGUIProperties.getFileName ("index_down_disabled");
	}

	/**
	 * Sets up the Panel for <code>IBF_QuestionContact</code>.  This
	 * method places an <code>IBF_QuestionIndent</code> (value/indent
	 * panel) and a <code>QuestionPanel</code> side by side into the
	 * <code>IBF_Question</code>. <p>
	 *
	 * The <code>IBF_QuestionIndent</code> is placed first in row
	 * <i>gridy = 0</i> and only expands vertically (<i>weighty</i> = 1.0).
	 *
	 * The <code>QuestionPanel</code> follows it in the same row and
	 * expands the width of the cell (<i>weightx</i> = 1).
	 *
	 * If <code>getIncludeIndent()</code> of the question is false, the
	 * <code>IBF_QuestionIndent</code> is <i>not</i> added.
	 *
	 * @param aQuestion the <code>IBF_Question</code> to build
	 */
	@Override
	public void buildQuestionUI (IBF_Question aQuestion)
	{
		IBF_QuestionContact mQuestion = (IBF_QuestionContact) aQuestion;

		// Clearing first lets buildQuestionUI run again on the same question without stacking a
		// second set of panels into it.
		mQuestion.removeAll ();

		IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel ();
		IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel ();

		// retrieve, set border for text and indent panels
		Border mQuestionBorder = mQuestion.getQuestionBorder ();
		boolean mIncludeIndent = mQuestion.getIncludeIndent ();
		int mBorderOverlap = 0;

		if (mQuestionBorder != null)
		{
			// The border is set on a child panel only when it differs, which skips redundant
			// setter calls when the UI is rebuilt with an unchanged border.
			if (mQuestionTextPanel.getQuestionBorder () != mQuestionBorder)
				mQuestionTextPanel.setQuestionBorder (mQuestionBorder);
			if (mIncludeIndent && mQuestionIndentPanel.getQuestionBorder () != mQuestionBorder)
				mQuestionIndentPanel.setQuestionBorder (mQuestionBorder);

			// The bottom inset of the shared border becomes the overlap; e.g. a border with a
			// bottom inset of 1 gives an overlap of 1, so adjacent panels slide 1 pixel onto each
			// other and draw one line where two would meet. With no border the overlap stays 0 and
			// nothing overlaps.
			Insets mInsets = mQuestionBorder.getBorderInsets (mQuestionIndentPanel);
			mBorderOverlap = mInsets.bottom;
		}

		QuestionPanel mQuestionPanel = new QuestionPanel (mQuestion, mBorderOverlap);

		// use GridBagLayout for layout of the panels
		mQuestion.setLayout (new GridBagLayout ());
		GridBagConstraints mConstraints = new GridBagConstraints ();

		// initialize top-level panel's GridBagConstraints
		mConstraints.gridx = GridBagConstraints.RELATIVE;
		mConstraints.gridy = 0;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.WEST;

		if (mIncludeIndent)
		{
			mConstraints.weighty = 1.0;
			mConstraints.fill = GridBagConstraints.VERTICAL;
			// A negative right inset pulls the question panel left by the overlap so the indent's
			// right edge and the question's left edge share one border line.
			mConstraints.insets = new Insets (0, 0, 0, -mBorderOverlap);
			mQuestion.add (mQuestionIndentPanel, mConstraints);
		}

		// These constraints are reset after the optional indent so the question panel gets the
		// same layout whether or not the indent was added.
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.weightx = 1.0;
		mConstraints.weighty = 0.0;
		mConstraints.insets = new Insets (0, 0, 0, 0);
		mQuestion.add (mQuestionPanel, mConstraints);
	}

	/**
	 * Stacks the question text (with optional copy buttons) above the bordered contact panel in
	 * one column.
	 */
	public class QuestionPanel extends IBF_Panel
	{
		public QuestionPanel (IBF_QuestionContact aQuestion, int aOverLap)
		{
			IBF_Panel mQuestionTextPanel;
			// Only when copying is enabled are the copy buttons placed beside the text; otherwise
			// the plain text panel is used directly.
			if (aQuestion.getEnableCopy ())
				mQuestionTextPanel = new QuestionTextButtonPanel (aQuestion, aOverLap);
			else mQuestionTextPanel = aQuestion.getQuestionTextPanel ();

			// retrieve objects from <code>IBF_QuestionContact</code>
			IBF_PanelGroupContact mQuestionContactPanel = aQuestion.getQuestionContactPanel ();
			Border mQuestionBorder = aQuestion.getQuestionBorder ();
			// The margin sits inside the question border, padding the contact panel 5 pixels top
			// and bottom and 7 left and right.
			CompoundBorder mPanelBorder = BorderFactory.createCompoundBorder (mQuestionBorder, IBF_UtilGUI.IBF_MarginBorder (new Insets (5, 7, 5, 7)));
			IBF_Panel mPanel = new IBF_Panel (1, background_light, background_dark);
			mPanel.setBorder (mPanelBorder);
			mPanel.setLayout (new BorderLayout ());
			mPanel.add (mQuestionContactPanel, BorderLayout.CENTER);

			setLayout (new GridBagLayout ());

			GridBagConstraints mConstraints = new GridBagConstraints ();
			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.weightx = 1.0;
			add (mQuestionTextPanel, mConstraints);

			// A negative top inset moves the contact panel up by the overlap so its top border
			// shares the line with the bottom border of the text panel above.
			mConstraints.insets = new Insets (-aOverLap, 0, 0, 0);
			add (mPanel, mConstraints);
		}
	}

	/**
	 * Places the question text and the copy button panel side by side in one row.
	 */
	public class QuestionTextButtonPanel extends IBF_Panel
	{
		public QuestionTextButtonPanel (IBF_QuestionContact aQuestion, int aOverLap)
		{
			aQuestion.getQuestionBorder ();
			IBF_QuestionText mQuestionTextPanel = aQuestion.getQuestionTextPanel ();
			QuestionButtonPanel mQuestionButtonPanel = new QuestionButtonPanel (aQuestion);

			setLayout (new GridBagLayout ());
			GridBagConstraints mConstraints = new GridBagConstraints ();

			mConstraints.gridx = GridBagConstraints.RELATIVE;
			mConstraints.gridy = 0;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.fill = GridBagConstraints.BOTH;
			mConstraints.weightx = 1.0;
			mConstraints.weighty = 1.0;
			mConstraints.insets = new Insets (0, 0, 0, 0);
			add (mQuestionTextPanel, mConstraints);

			// A negative left inset moves the buttons left by the overlap so their border merges
			// with the text panel's right border; only the text panel takes extra width.
			mConstraints.insets = new Insets (0, -aOverLap, 0, 0);
			mConstraints.fill = GridBagConstraints.VERTICAL;
			mConstraints.weightx = 0.0;
			mConstraints.weighty = 1.0;
			add (mQuestionButtonPanel, mConstraints);
		}
	}

	/**
	 * Shows the copy-down and copy-up buttons side by side at the top, with a filler row
	 * underneath that takes up the remaining space.
	 */
	public class QuestionButtonPanel extends IBF_Panel
	{
		public QuestionButtonPanel (IBF_QuestionContact aQuestion)
		{
			Border mQuestionBorder = aQuestion.getQuestionBorder ();

			setBorder (BorderFactory.createCompoundBorder (mQuestionBorder, IBF_UtilGUI.IBF_MarginBorder (new Insets (2, 2, 2, 2))));

			IBF_Button mButtonCopyDown = aQuestion.getButtonCopyDown ();
			mButtonCopyDown.setIcon (IBF_UtilGUI.getIconFromResource (copy_down_e));
			mButtonCopyDown.setDisabledIcon (IBF_UtilGUI.getIconFromResource (copy_down_d));

			IBF_Button mButtonCopyUp = aQuestion.getButtonCopyUp ();
			mButtonCopyUp.setIcon (IBF_UtilGUI.getIconFromResource (copy_up_e));
			mButtonCopyUp.setDisabledIcon (IBF_UtilGUI.getIconFromResource (copy_up_d));

			setLayout (new GridBagLayout ());
			GridBagConstraints mConstraints = new GridBagConstraints ();

			mConstraints.gridx = 0;
			mConstraints.gridy = 0;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.fill = GridBagConstraints.NONE;
			mConstraints.anchor = GridBagConstraints.NORTH;
			mConstraints.weightx = 0.0;
			mConstraints.weighty = 0.0;
			add (mButtonCopyDown, mConstraints);

			// The 1-pixel left inset separates the copy-up button from the copy-down button.
			mConstraints.insets = new Insets (0, 1, 0, 0);
			mConstraints.gridx = 1;
			add (mButtonCopyUp, mConstraints);

			mConstraints.gridx = 0;
			mConstraints.gridy = 1;
			mConstraints.fill = GridBagConstraints.BOTH;
			mConstraints.weightx = 1.0;
			mConstraints.weighty = 1.0;
			mConstraints.gridwidth = 2;
			mConstraints.insets = new Insets (0, 0, 0, 0);
			// The filler spans both button columns and takes all extra height, keeping the buttons
			// pinned to the top.
			add (IBF_UtilGUI.getGridBagFillPanel (mConstraints), mConstraints);
		}
	}

	/**
	 * Light background color - stored in the GUI properties file
	 * as <i>general_background_light</i>.
	 */
	private static Color background_light;

	/**
	 * Dark background color - stored in the GUI properties file
	 * as <i>general_background_dark</i>.
	 */
	private static Color background_dark;

	/** "copy up" graphic for enabled state. */
	private static String copy_up_e;

	/** "copy up" graphic for disabled state. */
	private static String copy_up_d;

	/** "copy down" graphic for enabled state. */
	private static String copy_down_e;

	/** "copy down" graphic for disabled state. */
	private static String copy_down_d;
}
