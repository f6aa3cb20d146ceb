/*
 * Lays out a contact question whose body combines contact and address groups. buildQuestionUI
 * clears the question, gives the question border to the text panel and the optional indent panel,
 * and takes that border's bottom inset as an overlap width. It then adds an optional indent column
 * and a QuestionPanel, which stacks the text panel (or a QuestionTextButtonPanel that pairs it
 * with copy buttons) above a gradient MainPanel. MainPanel lists the contact group, a divider and
 * the address group, then a second divider and the reference number panel when reference numbers
 * are enabled. Negative insets of the overlap width make touching borders coincide, and the
 * constructor fills static fields that the inner panels read.
 */
package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelGroupAddress;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelGroupContact;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionContactEmailAddress;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public class IBF_QuestionContactEmailAddressBasicUI extends IBF_QuestionBasicUI {

	// GUI properties
  private static Color background_dark;
  private static Color background_light;
  private static String copy_up_e;
  private static String copy_up_d;
  private static String copy_down_e;
  private static String copy_down_d;

  /**
   * Loads the gradient colours and copy button icon paths into the static fields, and each
   * construction overwrites them. Every path is the images folder location joined with a
   * configured file name. The inner classes are non-static, so they exist only after an instance,
   * and therefore these values, have been created.
   */
  public IBF_QuestionContactEmailAddressBasicUI() {
		super();

    IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
    IBF_QuestionContactEmailAddressBasicUI.background_light = mGUIProperties.getColor("general_background_light");
    IBF_QuestionContactEmailAddressBasicUI.background_dark = mGUIProperties.getColor("general_background_dark");
    String mFileLocation = mGUIProperties.getFileLocation("images");
    IBF_QuestionContactEmailAddressBasicUI.copy_up_e = mFileLocation + mGUIProperties.getFileName("index_up_enabled");
    IBF_QuestionContactEmailAddressBasicUI.copy_up_d = mFileLocation + mGUIProperties.getFileName("index_up_disabled");
    IBF_QuestionContactEmailAddressBasicUI.copy_down_e = mFileLocation + mGUIProperties.getFileName("index_down_enabled");
    IBF_QuestionContactEmailAddressBasicUI.copy_down_d = mFileLocation + mGUIProperties.getFileName("index_down_disabled");
  }

  // build UI
  @Override
  public void buildQuestionUI(IBF_Question aQuestion) {
    // cast to contact question
    IBF_QuestionContactEmailAddress mQuestion = (IBF_QuestionContactEmailAddress) aQuestion;
    // Removes the children of any earlier build, so rebuilding replaces the layout instead of
    // duplicating it.
    mQuestion.removeAll();

    // get panels comprising UI
    IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel();
    IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();

  	// get border
  	Border mQuestionBorder = mQuestion.getQuestionBorder();
  	boolean mIncludeIndent = mQuestion.getIncludeIndent();

  	// set border on question text and indent - these will overlap by border width
    int mBorderOverlap = 0;
  	if ( mQuestionBorder != null) {
  		if (mQuestionTextPanel.getQuestionBorder() != mQuestionBorder) {
  			mQuestionTextPanel.setQuestionBorder(mQuestionBorder);
  		}
      if (mIncludeIndent) {
        if (mQuestionIndentPanel.getQuestionBorder() != mQuestionBorder) {
          mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);
        }
      }
    	// The bottom inset is used as the overlap in both directions; a border one pixel thick
    	// gives 1. With no border the overlap stays 0, and the panels simply sit side by side.
    	Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionIndentPanel);
    	mBorderOverlap = mInsets.bottom;
  	}

  	// build main panel
  	QuestionPanel mQuestionPanel = new QuestionPanel(mQuestion, mBorderOverlap);

    // add question panel
  	mQuestion.setLayout(new GridBagLayout());
  	GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx = GridBagConstraints.RELATIVE;
    mConstraints.gridy = 0;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.WEST;
  	if (mIncludeIndent) {
      mConstraints.weighty = 1.0;
      mConstraints.fill = GridBagConstraints.VERTICAL;
      // The negative right inset draws the question panel left over the indent's right border.
      // Vertical fill with weighty 1 lets the indent span the row's height, while its weightx
      // stays at the default of 0.
      mConstraints.insets = new Insets(0, 0, 0, -mBorderOverlap);
      mQuestion.add(mQuestionIndentPanel, mConstraints);
    }
    // Resetting weighty to 0 keeps the question panel at its preferred height, and clearing the
    // insets stops the indent's negative inset from carrying over.
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.weightx = 1.0;
    mConstraints.weighty = 0.0;
    mConstraints.insets = new Insets(0, 0, 0, 0);
  	mQuestion.add(mQuestionPanel, mConstraints);
  }

	public class QuestionPanel extends IBF_Panel {

		public QuestionPanel(IBF_QuestionContactEmailAddress aQuestion, int aOverLap) {

			// get question texts
	  	IBF_Panel mQuestionTextPanel;

	  	// create question text panel
			// check if button panel
			if (aQuestion.getEnableCopy()) {
				// With copying enabled, the text panel is wrapped with the copy buttons; otherwise
				// the question's own text panel is used as is.
				mQuestionTextPanel = new QuestionTextButtonPanel(aQuestion, aOverLap);
			} else {
				mQuestionTextPanel = aQuestion.getQuestionTextPanel();
			}

			// create main panel
			MainPanel mMainPanel = new MainPanel(aQuestion);

			// setup layout of this question
			this.setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.weightx = 1.0;
			add(mQuestionTextPanel, mConstraints);
			// This inset is applied only after the text panel has been added, so just the main
			// panel is raised by aOverLap onto the text panel's bottom border.
			mConstraints.insets = new Insets(-aOverLap, 0, 0, 0);
			add(mMainPanel, mConstraints);
		}
	}

	/**
	 * Holds the question's answer groups inside the question border, with a 4, 6, 4, 6 pixel
	 * margin and a gradient background.
	 */
	public class MainPanel extends IBF_Panel {
		public MainPanel(IBF_QuestionContactEmailAddress aQuestion) {

			// Gradient type 1, with start and end colours taken from the static light and dark
			// background fields loaded by the enclosing constructor.
			this.setGradientType(1);
			this.setColorStart(IBF_QuestionContactEmailAddressBasicUI.background_light);
			this.setColorEnd(IBF_QuestionContactEmailAddressBasicUI.background_dark);
			this.setBorder(BorderFactory.createCompoundBorder(aQuestion.getQuestionBorder(), IBF_UtilGUI.IBF_MarginBorder(new Insets(4, 6, 4, 6))));

			// get panels
			IBF_PanelGroupContact mQuestionContactPanel = aQuestion.getQuestionContactPanel();
			IBF_PanelGroupAddress mQuestionAddressPanel = aQuestion.getQuestionAddressPanel();

			// setup layout in this panel
			this.setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = 0;
			// One constraints object is reused for every row, so each component goes into the next
			// row of column 0, aligned north-west and stretched horizontally. weighty stays 0, so
			// no row takes extra height.
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.weightx = 1.0;
			this.add(mQuestionContactPanel, mConstraints);
			this.add(new IBF_QuestionDivider(), mConstraints);
			this.add(mQuestionAddressPanel, mConstraints);

			// add reference number panel
			if (aQuestion.getEnableReferenceNumbers()) {
				// The second divider is added only together with the reference number panel, so no
				// trailing divider appears when reference numbers are disabled.
				this.add(new IBF_QuestionDivider(), mConstraints);
				this.add(aQuestion.getQuestionReferenceNumbersPanel(), mConstraints);
			}
		}
	}

	public class QuestionTextButtonPanel extends IBF_Panel {

		public QuestionTextButtonPanel(IBF_QuestionContactEmailAddress aQuestion, int aOverLap) {

			aQuestion.getQuestionBorder();

			// get question text panel
	  	IBF_QuestionText mQuestionTextPanel = aQuestion.getQuestionTextPanel();

	  	// create button panel
	  	QuestionButtonPanel mQuestionButtonPanel = new QuestionButtonPanel(aQuestion);

			// add question text panel and buttons
			this.setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = GridBagConstraints.RELATIVE;
			mConstraints.gridy = 0;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.fill = GridBagConstraints.BOTH;
			mConstraints.weightx = 1.0;
			mConstraints.weighty = 1.0;
			mConstraints.insets = new Insets(0, 0, 0, 0);
			add(mQuestionTextPanel, mConstraints);

			// The negative left inset overlaps the button panel's left border with the text
			// panel's right border. weightx 0 keeps the buttons at their preferred width while the
			// text takes the rest.
			mConstraints.insets = new Insets(0, -aOverLap, 0, 0);
			mConstraints.fill = GridBagConstraints.VERTICAL;
			mConstraints.weightx = 0.0;
			mConstraints.weighty = 1.0;
			add(mQuestionButtonPanel, mConstraints);
		}
	}

	public class QuestionButtonPanel extends IBF_Panel {

		public QuestionButtonPanel(IBF_QuestionContactEmailAddress aQuestion) {

	    // get border
	  	Border mQuestionBorder = aQuestion.getQuestionBorder();

	  	// set border
	  	this.setBorder(BorderFactory.createCompoundBorder(mQuestionBorder, IBF_UtilGUI.IBF_MarginBorder(new Insets(2, 2, 2, 2))));

	  	// get buttons
			IBF_Button mButtonCopyDown = aQuestion.getButtonCopyDown();
			// Both the enabled and the disabled icon are installed, so each button shows the
			// matching image when the question disables it.
			mButtonCopyDown.setIcon(IBF_UtilGUI.getIconFromResource(IBF_QuestionContactEmailAddressBasicUI.copy_down_e));
			mButtonCopyDown.setDisabledIcon(IBF_UtilGUI.getIconFromResource(IBF_QuestionContactEmailAddressBasicUI.copy_down_d));
			IBF_Button mButtonCopyUp = aQuestion.getButtonCopyUp();
			mButtonCopyUp.setIcon(IBF_UtilGUI.getIconFromResource(IBF_QuestionContactEmailAddressBasicUI.copy_up_e));
			mButtonCopyUp.setDisabledIcon(IBF_UtilGUI.getIconFromResource(IBF_QuestionContactEmailAddressBasicUI.copy_up_d));

			// add buttons to this panel
			this.setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = 0;
			mConstraints.gridy = 0;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.fill = GridBagConstraints.NONE;
			mConstraints.anchor = GridBagConstraints.NORTH;
			mConstraints.weightx = 0.0;
			mConstraints.weighty = 0.0;
			add(mButtonCopyDown, mConstraints);
			mConstraints.insets = new Insets(0, 1, 0, 0);
			mConstraints.gridx = 1;
			add(mButtonCopyUp, mConstraints);

	    // add last fill panel
	    mConstraints.gridx = 0;
	    // The fill cell spans both button columns and takes all spare space, which keeps the two
	    // buttons packed at the top at their preferred sizes.
	    mConstraints.gridy = 1;
	    mConstraints.fill = GridBagConstraints.BOTH;
	    mConstraints.weightx =1.0;
	    mConstraints.weighty =1.0;
	    mConstraints.gridwidth = 2;
	    mConstraints.insets = new Insets(0, 0, 0, 0);
	    add(IBF_UtilGUI.getGridBagFillPanel(mConstraints), mConstraints);
		}
	}

}
