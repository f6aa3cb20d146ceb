package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
*
* @prog_desc    : IBF_QuestionEstablishmentAddressBasicUI  paints 
*					IBF_QuestionEstablishmentAddress components using the
*					Basic Look and Feel UI standard.
*
**/
public class IBF_QuestionEstablishmentAddressBasicUI extends IBF_QuestionBasicUI {
	
	//Colors used to define the question gradient.
	private static java.awt.Color background_dark;
	/**
	 * These values are static and are overwritten by each new instance. The inner panels read them
	 * when they are built.
	 */
	private static java.awt.Color background_light;

	//buttons icons fields
	private static String copy_up_e;
	/**
	 * The _e and _d suffixes pair an enabled icon with a disabled icon. The copy buttons reuse the
	 * index up and down image names.
	 */
	private static String copy_up_d;
	private static String copy_down_e;
	private static String copy_down_d;

    public IBF_QuestionEstablishmentAddressBasicUI() {
		//initialize, retrieve and set all the user default properties (Colors, Fonts & Icons).
        gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties mGUIProperties = gov.callatec.cdrh.framework.ibf.util.IBF_Util.getGUIProperties();
		
		//Retrieve the gradient colors from the user defaults.
		background_light		= mGUIProperties.getColor("general_background_light");
		background_dark 		= mGUIProperties.getColor("general_background_dark");

		//Retrieve the button icon filenames from the user defaults.
		String mFileLocation = mGUIProperties.getFileLocation("images");
		// The file location is joined to the file name by plain concatenation, so any separator
		// must already be part of the configured location.
		copy_up_e = mFileLocation + mGUIProperties.getFileName("index_up_enabled");
		copy_up_d = mFileLocation + mGUIProperties.getFileName("index_up_disabled");
		copy_down_e = mFileLocation + mGUIProperties.getFileName("index_down_enabled");
		copy_down_d = mFileLocation + mGUIProperties.getFileName("index_down_disabled");
    }

	/**
	 * buildQuestionUI paints the IBF_QuestionEstablishmentAddress components.  This method is responsible
	 * for the layout of the components and everything else pertaining to the visual
	 * representation of the IBF_QuestionEstablishmentAddress components.
	 * @param aQuestion - The IBF_QuestionEstablishmentAddress object to activate the UI for.
	 */
	@Override
	public void buildQuestionUI(gov.callatec.cdrh.framework.ibf.question.IBF_Question aQuestion) {
		
		// The cast throws ClassCastException if this UI is given any other kind of question.
		gov.callatec.cdrh.framework.ibf.question.IBF_QuestionEstablishmentAddress	mQuestion			= (gov.callatec.cdrh.framework.ibf.question.IBF_QuestionEstablishmentAddress) aQuestion;

		//initialize/define/retrieve all the IBF_QuestionEstablishmentAddress components
		mQuestion.removeAll();
		gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText	mQuestionTextPanel	= mQuestion.getQuestionTextPanel();

		//get the indented version of the question panel
		gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent 	mQuestionIndentPanel	= mQuestion.getQuestionIndentPanel();

		//Get the appropriate question border.
		Border mQuestionBorder = mQuestion.getQuestionBorder();

		//Is an indent to be included in the layout?
		boolean mIncludeIndent = mQuestion.getIncludeIndent();

		//----------------------------------------------------------------------
		//calculate panel overlap required according to existing borders
		//----------------------------------------------------------------------
		// The default overlap to be zero.
		int mBorderOverlap = 0;

		//Do not add border and overlap value if no border was supplied.
		if (mQuestionBorder != null) {
			//------------------------------------------------------------------
			// Add the supplied border to the question text panel if different
			// from current border.
			//------------------------------------------------------------------
			if (mQuestionTextPanel.getQuestionBorder() != mQuestionBorder) {
				// The border is assigned only when it differs by reference, so an identical border
				// is not set again on every rebuild.
				mQuestionTextPanel.setQuestionBorder(mQuestionBorder);
			}

			//------------------------------------------------------------------
			// Add the supplied border to the indent panel if an indent is
			// included.
			//------------------------------------------------------------------
			if (mIncludeIndent) {
				// Add the border to indent panel if it is different.
				if (mQuestionIndentPanel.getQuestionBorder() != mQuestionBorder) {
					// The indent panel gets the border only when the indent is actually laid out.
					mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);
				}
			}

			//------------------------------------------------------------------
			// Collect overlap value.
			//------------------------------------------------------------------
			mBorderOverlap = mQuestionBorder.getBorderInsets(mQuestionIndentPanel).bottom;
		}

		//setup the question panel
		QuestionPanel mQuestionPanel = new QuestionPanel(mQuestion, mBorderOverlap);

		//----------------------------------------------------------------------
		//start compiling question
		//----------------------------------------------------------------------
        mQuestion.setLayout(new java.awt.GridBagLayout());
        java.awt.GridBagConstraints mConstraints = new java.awt.GridBagConstraints();
        // RELATIVE with gridy 0 puts the optional indent and the question panel side by side in
        // one row.
        mConstraints.gridx = java.awt.GridBagConstraints.RELATIVE;
        mConstraints.gridy = 0;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = java.awt.GridBagConstraints.WEST;
		//----------------------------------------------------------------------

		if(mIncludeIndent) {
			mConstraints.weighty = 1;
			mConstraints.fill = java.awt.GridBagConstraints.VERTICAL;

			//set the insets to overlap the border of the question panel by the border width
			mConstraints.insets = new java.awt.Insets(0, 0, 0, -mBorderOverlap);
			// The negative right inset pulls the question panel over the indent panel's edge by
			// one border width, so the two borders do not show side by side.
			mQuestion.add(mQuestionIndentPanel, mConstraints);
		}

        // weighty is reset to 0 here because the indent branch may have set it to 1, and the
        // question panel should not stretch vertically.
        mConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        mConstraints.weightx = 1;
		mConstraints.weighty = 0;
        mConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
        mQuestion.add(mQuestionPanel, mConstraints);
	}

	/**
	* The outer question panel wraps the label and main panel.  The label panel
	* is obtained from the IBF_QuestionEstablishmentAddress passed to the constructor of this
	* panel.
   */
	public class QuestionPanel extends gov.callatec.cdrh.framework.ibf.IBF_Panel {

		/**
		 * Constructs a QuestionPanel with the IBF_QuestionEstablishmentAddress specific to the 
		 * question parameter loaded in this constructor.
		 * @param aQuestion - The IBF_QuestionEstablishmentAddress to layout.
		 */
        public QuestionPanel(
			gov.callatec.cdrh.framework.ibf.question.IBF_QuestionEstablishmentAddress aQuestion, int aOverLap) {
			
			IBF_Panel mQuestionTextPanel;

			// When copying is enabled the plain text panel is wrapped together with the copy
			// buttons. Otherwise the text panel is used directly.
			if (aQuestion.getEnableCopy()) {
				mQuestionTextPanel = new QuestionTextButtonPanel(aQuestion, aOverLap);
			} else {
				mQuestionTextPanel = aQuestion.getQuestionTextPanel();
			}

			// MainPanel takes the same overlap so its inner field rows can also overlap each
			// other's borders.
			MainPanel mMainPanel = new MainPanel(aQuestion, aOverLap);

			//setup and add the label panel and the bulk panel
			setLayout(new java.awt.GridBagLayout());
			java.awt.GridBagConstraints mConstraints = new java.awt.GridBagConstraints();
			mConstraints.gridx = 0;
			// gridx 0 with RELATIVE gridy stacks the label above the main panel in a single
			// column.
			mConstraints.gridy = java.awt.GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;

			mConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
			mConstraints.weightx = 1;
			add(mQuestionTextPanel, mConstraints);

			//Make the panel overlap the borders
			mConstraints.insets = new java.awt.Insets(-aOverLap, 0, 0, 0);
			// The negative top inset makes the main panel cover the bottom border of the label
			// above it. That inset is the same bottom inset measured in buildQuestionUI.
			add(mMainPanel, mConstraints);
		}
	}

	/**
	* The label panel wraps the question text and the copy buttons panel.
  */
	public class QuestionTextButtonPanel extends gov.callatec.cdrh.framework.ibf.IBF_Panel {

		/**
		* Constructs a QuestionTextButtonPanel with the IBF_QuestionEstablishmentAddress specific to the
		* question parameter loaded in this constructor.
		* @param aQuestion - The IBF_QuestionEstablishmentAddress to layout.
		*/
		public QuestionTextButtonPanel(
			gov.callatec.cdrh.framework.ibf.question.IBF_QuestionEstablishmentAddress aQuestion, int aOverLap) {

			//Preload the main copy button border.
			Border mQuestionBorder = aQuestion.getQuestionBorder();

			//retrieve all the IBF_QuestionEstablishmentAddress Components
			gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText	mQuestionTextPanel = aQuestion.getQuestionTextPanel();

			//setup the button panel
			QuestionButtonPanel mQuestionButtonPanel = new QuestionButtonPanel(aQuestion);

			// The text panel and the button panel sit in one row, with the buttons on the right.
			setLayout(new java.awt.GridBagLayout());
			java.awt.GridBagConstraints mConstraints = new java.awt.GridBagConstraints();
			mConstraints.gridx = java.awt.GridBagConstraints.RELATIVE;
			mConstraints.gridy = 0;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;

			mConstraints.fill = java.awt.GridBagConstraints.BOTH;
			mConstraints.weightx = 1;
			mConstraints.weighty = 1;
			mConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
			add(mQuestionTextPanel, mConstraints);

			// The negative left inset overlaps the button panel's border with the text panel's
			// right edge.
			mConstraints.insets = new java.awt.Insets(0, -aOverLap, 0, 0);
			mConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
			mConstraints.weightx = 0;
			mConstraints.weighty = 1;
			add(mQuestionButtonPanel, mConstraints);
		}
	}

	/**
	 * The Button panel wraps the Copy buttons.
	 */
	public class QuestionButtonPanel extends gov.callatec.cdrh.framework.ibf.IBF_Panel {

		/**
		 * The icon paths come from the static fields, so an instance of the outer UI must have
		 * been constructed first.
		 */
		public QuestionButtonPanel(
			gov.callatec.cdrh.framework.ibf.question.IBF_QuestionEstablishmentAddress aQuestion) {

			// Retrieve the question border to apply the button panel border.
			Border mQuestionBorder = aQuestion.getQuestionBorder();

			//Add the inside margin to the panel border.
			setBorder(BorderFactory.createCompoundBorder(mQuestionBorder, 
				gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI.IBF_MarginBorder(new Insets(2, 2, 2, 2))));

			//define/retrieve all the IBF_QuestionEstablishmentAddress label buttons
			gov.callatec.cdrh.framework.ibf.IBF_Button	mButtonCopyDown	= aQuestion.getButtonCopyDown();
			// Each copy button gets both an enabled and a disabled icon, so it still shows an
			// image when it is disabled.
			mButtonCopyDown.setIcon(gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI.getIconFromResource(copy_down_e));
			mButtonCopyDown.setDisabledIcon(gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI.getIconFromResource(copy_down_d));

			gov.callatec.cdrh.framework.ibf.IBF_Button	mButtonCopyUp		= aQuestion.getButtonCopyUp();
			mButtonCopyUp.setIcon(gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI.getIconFromResource(copy_up_e));
			mButtonCopyUp.setDisabledIcon(gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI.getIconFromResource(copy_up_d));

			//setup and add the buttons panel
			setLayout(new java.awt.GridBagLayout());
			java.awt.GridBagConstraints mConstraints = new java.awt.GridBagConstraints();
			// The down button and the up button sit next to each other in the top row, pinned to
			// the north and kept at their natural size.
			mConstraints.gridx = 0;
			mConstraints.gridy = 0;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			
			mConstraints.fill = java.awt.GridBagConstraints.NONE;
			mConstraints.anchor = java.awt.GridBagConstraints.NORTH;
			mConstraints.weightx = 0;
			mConstraints.weighty = 0;
			
			//Add the down button.
			add(mButtonCopyDown, mConstraints);

			//Add the up button.
			mConstraints.insets = new java.awt.Insets(0, 1, 0, 0);
			mConstraints.gridx = 1;
			add(mButtonCopyUp, mConstraints);

			// Add a blank panel to fill out the remaining space to give a
			// border look.
			mConstraints.gridx = 0;
			// The fill panel spans both columns in the row below the buttons and takes all the
			// weight. It pushes the buttons to the top while the border fills the full height.
			mConstraints.gridy = 1;
			mConstraints.fill = java.awt.GridBagConstraints.BOTH;
			mConstraints.weightx = 1;
			mConstraints.weighty = 1;
			mConstraints.gridwidth = 2;
			mConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
			add(gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI.getGridBagFillPanel(mConstraints), mConstraints);
		}
	}

	/**
	* The Main panel wraps the name, division, email, address block and reference number panels.
  */
	public class MainPanel extends gov.callatec.cdrh.framework.ibf.IBF_Panel {

		/**
		 * The 4 and 6 pixel margin sits inside the question border and outside the gradient
		 * content.
		 */
		public MainPanel(
			gov.callatec.cdrh.framework.ibf.question.IBF_QuestionEstablishmentAddress aQuestion, int aOverLap) {

			//setup all the colors
			setGradientType(1);
			setColorStart(background_light);
			setColorEnd(background_dark);

			setBorder(BorderFactory.createCompoundBorder(aQuestion.getQuestionBorder(),
				gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI.IBF_MarginBorder(new Insets(4, 6, 4, 6))));

			//define/retrieve all the IBF_QuestionEstablishmentAddress panels
			gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField panelFieldEstablishmentName = 
				aQuestion.getQuestionEstablishmentName();

			gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField panelFieldDivisionName = 
				aQuestion.getQuestionDivisionName();

			gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField panelFieldEmailAddress = 
				aQuestion.getQuestionEmailAddress();

			gov.callatec.cdrh.framework.ibf.panel.IBF_PanelGroupAddress mQuestionAddressPanel = 
				aQuestion.getQuestionAddressPanel();

			//Setup and add the mailing panel and its components.
			setLayout(new java.awt.GridBagLayout());
			java.awt.GridBagConstraints mConstraints = new java.awt.GridBagConstraints();
			mConstraints.gridx = 0;
			// All the children stack in one column in the order they are added. The order decides
			// the on-screen order from top to bottom.
			mConstraints.gridy = java.awt.GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
			mConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
			mConstraints.weightx = 1;

			// Add the establishment name.
			add(panelFieldEstablishmentName, mConstraints);

			//Add the Division name if it is enable.
			if (aQuestion.getEnableDivisionName()) {
				// The optional text-field rows move up by one border width so that their borders
				// merge with the row above.
				mConstraints.insets = new java.awt.Insets(-aOverLap, 0, 0, 0);
				add(panelFieldDivisionName, mConstraints);
			}

			//Add the Email if it is enable.
			if (aQuestion.getEnableEmail()) {
				mConstraints.insets = new java.awt.Insets(-aOverLap, 0, 0, 0);
				add(panelFieldEmailAddress, mConstraints);
			}

			//Add divider between email and mail address block
			mConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
			// A new divider instance is needed for each position, because a Swing component can
			// have only one parent at a time.
			add(new IBF_QuestionDivider(), mConstraints);

			//add the address block panel to layout.
			add(mQuestionAddressPanel, mConstraints);

			//check to see if the reference number is enable
			if (aQuestion.getEnableReferenceNumbers()) {
				//Add divider between mail address block and reference numbers
				add(new IBF_QuestionDivider(), mConstraints);

				//continue and add reference number to layout.
				add(aQuestion.getQuestionReferenceNumbersPanel(), mConstraints);
			}
		}
	}
}
