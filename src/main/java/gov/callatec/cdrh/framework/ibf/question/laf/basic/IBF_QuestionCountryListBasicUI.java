package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_ButtonNullFlavor;
import gov.callatec.cdrh.framework.ibf.IBF_ComboBox;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionCountryList;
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

/**
 * Lays out a country-list question as question text beside or above a response panel holding the
 * combo box and an optional null flavor button.
 */
public class IBF_QuestionCountryListBasicUI extends IBF_QuestionBasicUI {
	/**
	 * These statics are reassigned by every constructor call, so all instances and inner panels
	 * share the most recently loaded property values.
	 */
	private static Insets insetControlMargin ;		// Margin around Controls
	private static Color background_dark;			// Controls Panel Gradient Color
	private static Color background_light;			// Controls Panel Gradient Color

	/**
	 * Must run before any ResponsePanel is built, since that panel reads the static margin and
	 * colours set here.
	 */
	public IBF_QuestionCountryListBasicUI() {
		IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
		insetControlMargin = GUIProperties.getInsets("control_small");
		background_light = GUIProperties.getColor("general_background_light");
		background_dark = GUIProperties.getColor("general_background_dark");
	}

	@Override
	public void buildQuestionUI(IBF_Question aQuestion) {
		// Casting fails with ClassCastException if this UI is given any question other than
		// IBF_QuestionCountryList.
		IBF_QuestionCountryList mQuestion = (IBF_QuestionCountryList)aQuestion;
		// Clears earlier children so calling this again rebuilds the layout instead of adding
		// duplicates.
		mQuestion.removeAll() ;
		IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel() ;
        IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();
		IBF_ComboBox mComboText = mQuestion.getComboText() ;
		Border mQuestionBorder = mQuestion.getQuestionBorder() ;
		int mResponseAlignment = mQuestion.getResponseAlignment() ;
		int mDisplayLength = mQuestion.getDisplayLength() ;
		boolean mIncludeIndent = mQuestion.getIncludeIndent() ;

		// Neighbouring panels overlap by the width of the question border
		Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
		// Only the left inset is used, so a border with unequal sides overlaps by its left width.
		// There is no null check, so the question border must be set before building.
		int mBorderOverlap = mInsets.left ;

		// Create Response Panel
		ResponsePanel mResponsePanel = new ResponsePanel(mQuestion) ;

        // Create a panel that will hold the question text panel and response panel
		IBF_Panel mQuestionPanel ;

        // Align Question Text and Response Side-By-Side (Response List Width is Fixed)
        if (mResponseAlignment == IBF_QuestionCountryList.ALIGN_SIDE)	{
            // If the display length is set to zero then the response list panel should adjust to fit width of control list box
            if (mDisplayLength > 0)
                IBF_UtilGUI.setComponentTextWidth(mResponsePanel, mDisplayLength);
            else // Combo box keeps at least its preferred width
                mComboText.setMinimumSize(mComboText.getPreferredSize()) ;
            // Align Question Text and Response Side-By-Side
            mQuestionPanel = new QuestionAlignSidePanel(mQuestionTextPanel,mResponsePanel,mBorderOverlap) ;
        }
        // Align Response Below Question Text (Response List Width Fills Question Panel)
        else	{
            // Any alignment value other than 0 stacks the response below the text, and the display
            // length is then ignored.
            mQuestionPanel = new QuestionAlignBelowPanel(mQuestionTextPanel,mResponsePanel,mBorderOverlap) ;
        }

        // Lay Out Question UI
		mQuestion.setLayout(new GridBagLayout());
        // One row with gridx RELATIVE, so components appear left to right in the order they are
        // added.
        GridBagConstraints mConstraints = new GridBagConstraints();
        mConstraints.gridx = GridBagConstraints.RELATIVE;
        mConstraints.gridy = 0;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        // Place Indent Panel first (if it exists)
        if (mIncludeIndent)	{
            mConstraints.weighty = 1.0;
            mConstraints.fill = GridBagConstraints.VERTICAL;
			// A negative right inset pulls the question panel left by the border width, so the two
			// borders draw as one line. For example, a 1-pixel border gives an inset of -1.
			mConstraints.insets = new Insets(0, 0, 0, -mBorderOverlap);
            mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);
            mQuestion.add(mQuestionIndentPanel, mConstraints) ;
        }
        // Place Question Panel after the Indent Panel
        mConstraints.fill = GridBagConstraints.BOTH;
        // Only the question panel takes extra width. With no indent, weighty stays 0.0, so
        // vertical space is not shared out the same way.
        mConstraints.weightx = 1.0 ;
		mConstraints.insets = new Insets(0, 0, 0, 0);
        mQuestion.add(mQuestionPanel, mConstraints) ;
	}

	// ======================
	// ResponsePanel Sub-Class
	// ======================

	public class ResponsePanel extends IBF_Panel {
		/**
		 * The inner class reads the outer static colours and margin, so it needs an enclosing UI
		 * instance.
		 */
		public ResponsePanel(IBF_QuestionCountryList aQuestion) {
			super();
			// Response Panel has a gradient and the question border with a margin
			this.setGradientType(1) ;
			this.setColorStart(background_light);
			this.setColorEnd(background_dark);
			this.setBorder(BorderFactory.createCompoundBorder(aQuestion.getQuestionBorder(),
					IBF_UtilGUI.IBF_MarginBorder(insetControlMargin))) ;
			// Create Controls Panel (with Null Flavor buttons)
			ControlsPanel mControlsPanel = new ControlsPanel(aQuestion) ;
			// Layout the Controls Panel
			this.setLayout(new BorderLayout());
			// NORTH keeps the controls at their preferred height at the top when the response
			// panel is taller than the question text.
			this.add(mControlsPanel,BorderLayout.NORTH) ;
		}
	}

	// =======================
	// ControlsPanel Sub-Class
	// =======================

	public class ControlsPanel extends IBF_Panel {
		/**
		 * The combo box takes all extra width; the null flavor button keeps its own width and
		 * fills the row height.
		 */
		public ControlsPanel(IBF_QuestionCountryList aQuestion) {
			super();
			IBF_ComboBox mComboText = aQuestion.getComboText() ;
			boolean mIncludeNullFlavor = aQuestion.getIncludeNullFlavor() ;
			// Turn off opaqueness of controls
			this.setOpaque(false);
			// Lay out the controls in a single row
			this.setLayout(new GridBagLayout());
	        GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = GridBagConstraints.RELATIVE;
			mConstraints.gridy = 0;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			// Place combo text list first, taking the extra width
			mConstraints.weightx = 1.0 ;
			this.add(mComboText, mConstraints);
			// Place Null Flavor Button on right side panel
			mConstraints.fill = GridBagConstraints.VERTICAL;
			mConstraints.weightx = 0.0 ;
			mConstraints.weighty = 1.0 ;
			if (mIncludeNullFlavor)	{
				// A 1-pixel bottom gap keeps the button from touching the panel edge below.
				mConstraints.insets = new Insets(0, 0, 1, 0);
				IBF_ButtonNullFlavor mNullFlavorButton = aQuestion.getNullFlavorButton() ;
				this.add(mNullFlavorButton, mConstraints) ;
			}
		}
	}

	// =========================================
	// QuestionAlignSidePanel Private Inner Class
	// =========================================

	private class QuestionAlignSidePanel extends IBF_Panel	{
		/**
		 * Puts the text on the left to take extra space, and the response on the right at its
		 * fixed width and full height.
		 */
		public QuestionAlignSidePanel(IBF_Panel aQuestionText, IBF_Panel aResponsePanel, int aOverLap)	{
			super();
			this.setLayout(new GridBagLayout());
			// Create Side-By-Side Layout Constraints
	        GridBagConstraints mConstraints = new GridBagConstraints();
	        mConstraints.gridx = GridBagConstraints.RELATIVE;
	        mConstraints.gridy = 0;
	        mConstraints.gridwidth = 1;
	        mConstraints.gridheight = 1;
			// Place Question Text Panel on Left Side
	        mConstraints.fill = GridBagConstraints.BOTH;
	        mConstraints.weightx = 1.0;
	        mConstraints.weighty = 1.0;
			mConstraints.insets = new Insets(0, 0, 0, 0);
			this.add(aQuestionText,mConstraints) ;
			// Place Response Panel on Right Side
	        mConstraints.fill = GridBagConstraints.VERTICAL;
	        mConstraints.weightx = 0.0 ;
			// Shifting left by the border width makes the shared edge draw only once.
			mConstraints.insets = new Insets(0, -aOverLap, 0, 0);	// overlap the shared border
			this.add(aResponsePanel,mConstraints) ;
		}
	}

    // =========================================
    // QuestionAlignBelowPanel Private Inner Class
	// =========================================

    private class QuestionAlignBelowPanel extends IBF_Panel  {
        /**
         * Stacks the text above the response. The text takes the extra height, and the response
         * fills the width only.
         */
        public QuestionAlignBelowPanel(IBF_Panel aQuestionText, IBF_Panel aResponsePanel, int aOverLap)  {
            super();
            this.setLayout(new GridBagLayout());
            // Create Top-To-Bottom Layout Constraints
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            // Place Question Text Panel on Top
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weightx = 1.0;
            mConstraints.weighty = 1.0;
			mConstraints.insets = new Insets(0, 0, 0, 0);
			this.add(aQuestionText,mConstraints) ;
            // Place Response Panel on Bottom
            mConstraints.fill = GridBagConstraints.HORIZONTAL ;
            mConstraints.weighty = 0.0;
            // Shifting up by the border width merges the bottom border of the text with the top
            // border of the response.
            mConstraints.insets = new Insets(-aOverLap, 0, 0, 0);	// overlap the shared border
			this.add(aResponsePanel,mConstraints) ;
        }
    }

}
