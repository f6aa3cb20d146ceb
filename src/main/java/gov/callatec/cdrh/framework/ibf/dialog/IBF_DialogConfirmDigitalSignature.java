package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_EditorPane;
import gov.callatec.cdrh.framework.ibf.IBF_HyperlinkListener;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionMessage;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.border.CompoundBorder;

/**
 * IBF Dialog used to present the certification agreement dialog to the user prior to digital signature
 *
 */
public class IBF_DialogConfirmDigitalSignature extends IBF_Dialog
{
	/** The title to display when using this dialog. */
	public static final String DIALOG_TITLE = "Certification Agreement Dialog";
	
	/** The caption text of the Cancel button. */
	public static final String CAPTION_CANCEL = "Cancel";
	/** The action command of the Cancel button. */
	public static final String ACTION_CANCEL = "ActionCancel";
	/** The caption text of the Accept button. */
	public static final String CAPTION_ACCEPT = "Accept";
	/** The action command of the Accept button. */
	public static final String ACTION_ACCEPT = "ActionAccept";
	
	/** The certification text to display in format HTML as a body fragment. */	
	private String certificationText;
	
	/** Button that when pressed will abort the creation of the digital signature. */
	private IBF_Button buttonCancel;
	/** Button that when pressed will allow the digital signature to proceed. */
	private IBF_Button buttonAccept;
	
	/* Define constructor for the class. */
	/* ================================= */
	/**
	 * Create a new dialog used to confirm the digital signature with the certification text.
	 */
	public IBF_DialogConfirmDigitalSignature(IBF_Main aAppFrame, String aCertificationText)
	{
		// The cancel action is set after the superclass is built, so this override replaces
		// whatever default the superclass chose.
		super(aAppFrame, DIALOG_TITLE);
		
		// The text is only stored here and is read when the dialog is shown, so it must be set
		// before showAppDialog is called.
		certificationText = aCertificationText;
		
		/* The dialog cancel action is Close. */
		setCancelAction("ActionClose");
	}
	
	/* Define public methods for the class. */
	/* ==================================== */
	/**
	 * Display the IBF Dialog.
	 */
	@Override
	public void showAppDialog()
	{
		/* Set up the dialog, and add the main panel. */
		MainPanel mMainPanel = new MainPanel();
		Container mContentPane = getContentPane();
		mContentPane.setLayout(new GridBagLayout());
		GridBagConstraints mConstraints = new GridBagConstraints();
		mConstraints.gridx = 0;
		mConstraints.gridy = GridBagConstraints.RELATIVE;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.NORTHWEST;
		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.weightx = 1.0;
		mConstraints.weighty = 1.0;
		mConstraints.insets = new Insets(0,0,0,0);
		mContentPane.add(mMainPanel, mConstraints);
		
		// The constraints object is reused for the second row. It fills only horizontally with
		// weighty 0, so the main panel above takes all extra height when the dialog is resized.
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.weighty = 0.0;
		mConstraints.insets = new Insets(0,10,0,10);
		buildStartupButtonPanel();
		mContentPane.add(getButtonPanel(), mConstraints);
		
		// The minimum size of 500x320 is smaller than the initial size of 585x435, so the user can
		// shrink the dialog but not below the minimum.
		setMinimumDialogSize(new Dimension(500,320));
		setSize(new Dimension(585,435));
		// Initial focus goes to Accept, so a default key press would proceed with signing rather
		// than cancel.
		setInitialComponent(buttonAccept);
		setResizable(true);
		IBF_UtilGUI.centerContainerToScreen(this);
		setVisible(true);
	}
	
	/**
	 * Build the button panel for the bottom of the IBF Dialog. The standard IBF
	 * dialog button panel is not used as more control over the buttons is required.
	 * Two buttons are constructed: Cancel and Accept.
	 */		
	protected void buildStartupButtonPanel()
	{
		IBF_Panel mButtonPanel = getButtonPanel();
		IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
		// The returned spacing value is discarded, so changing this property has no effect on the
		// layout.
		GUIProperties.getInt("button_spacing");
		int mButtonPanelHeight = GUIProperties.getInt("button_panel_height");
		
		IBF_DialogAction mAction = new IBF_DialogAction(CAPTION_CANCEL, ACTION_CANCEL);
		buttonCancel = new IBF_Button(mAction);
		buttonCancel.setMnemonic('C');
		IBF_UtilGUI.setComponentWidth(buttonCancel, 90);
		
		mAction = new IBF_DialogAction(CAPTION_ACCEPT, ACTION_ACCEPT);
		buttonAccept = new IBF_Button(mAction);
		// The Accept mnemonic is 'P' rather than 'A'. Keep it distinct from the Cancel mnemonic
		// 'C'.
		buttonAccept.setMnemonic('P');
		IBF_UtilGUI.setComponentWidth(buttonAccept, 90);
		
		mButtonPanel.add(buttonCancel);
		// The glue pushes Cancel to the left edge and Accept to the right edge as the panel
		// widens.
		mButtonPanel.add(Box.createGlue());
		mButtonPanel.add(buttonAccept);
		mButtonPanel.add(Box.createHorizontalStrut(1));
		
		// A preferred width of 0 lets the horizontal fill in the parent decide the width. Only the
		// configured height is enforced.
		mButtonPanel.setPreferredSize(new Dimension(0, mButtonPanelHeight));
		// The minimum is pinned to the preferred size so the button row does not collapse when the
		// dialog is shrunk.
		mButtonPanel.setMinimumSize(mButtonPanel.getPreferredSize());
	}
	
	/**
	 * Perform the real action of the various buttons pressed. Call the
	 * super class to handle the generic buttons, then handle the
	 * buttons specific to this dialog.
	 */
	@Override
	public boolean processAppDialogAction(String aActionID, ActionEvent aEvent)
	{
		boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);
		// Anything the superclass does not handle closes the dialog, so both Accept and Cancel
		// hide it in the same way. Callers must tell the two apart by some other means, since this
		// method reports true for either.
		if(mActionFound == false)
		{
			/* Both the Cancel and Accept button just close the dialog, but
			 * the return code checked by the caller of this dialog may
			 * determine if the digital signature is aborted or proceeded.
			 */
			setVisible(false);
			mActionFound = true;
		}
		return mActionFound;
	}
	
	/* Define inner classes for the dialog. */
	/* ==================================== */
	/**
	 * Panel that contains the certification details as formatted HTML
	 * contained within an editor pane, along with a header describing the
	 * certification details.
	 */
	private class MainPanel extends IBF_Panel
	{
		/**
		 * Create a new panel suitable for placement inside a dialog. The panel
		 * contains a header describing the certification message.
		 */
		public MainPanel()
		{
			/* Initialize common variable used in setting up the panel. */
			IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
			CompoundBorder mBorder = IBF_UtilGUI.IBF_CompoundEtchedBorder(
				mGUIProperties.getInsets("control_large"));
			setBorder(mBorder);
			GridBagConstraints mConstraints;
			
			String mCertHeaderText = "Please read the following certification message regarding the " +
				"responsibilities of the submitter with respect to this submission type. Choose 'Accept' " +
				"if you agree to the terms and conditions specified and wish to continue to package the " + 
				"submission.";
			IBF_QuestionMessage mHeaderPanel = 
				new IBF_QuestionMessage(IBF_UtilGUI.MESSAGE_CONFIRMATION,
					mCertHeaderText, BorderFactory.createEtchedBorder());
			
	        IBF_ScrollPane mScrollPane = new IBF_ScrollPane();
	        mScrollPane.setVerticalScrollBarPolicy(IBF_ScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
	        // The preferred size is set from the minimum so that the viewport does not grow to the
	        // full HTML height. The weighted grid cell then sizes the scroll pane instead.
	        mScrollPane.setPreferredSize(mScrollPane.getMinimumSize());
			
	        IBF_EditorPane mCertDetails = new IBF_EditorPane();
			mCertDetails.setMargin(mGUIProperties.getInsets("view_text"));
			mCertDetails.setEditable(false);
			mCertDetails.setContentType("text/html");
			mCertDetails.setText(certificationText);
			// Setting text leaves the caret at the end. Moving it back to 0 makes the scroll pane
			// open at the top of the certification text.
			mCertDetails.setCaretPosition(0);
			mCertDetails.addHyperlinkListener(new IBF_HyperlinkListener(mCertDetails));
	        mScrollPane.setViewportView(mCertDetails);
			
			setLayout(new GridBagLayout());
			mConstraints = new GridBagConstraints();
			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			// The header fills only horizontally with no weighty. The scroll pane below gets
			// weighty 1.0 and absorbs all vertical space.
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.weightx = 1.0;
			mConstraints.insets = new Insets(0,0,0,0);
			add(mHeaderPanel, mConstraints);
			mConstraints.fill = GridBagConstraints.BOTH;
			mConstraints.weighty = 1.0;
			// The -2 top inset overlaps the scroll pane with the header's etched border, so the
			// two borders do not show a double line.
			mConstraints.insets = new Insets(-2,0,0,0);
			add(mScrollPane, mConstraints);
		}
	}
}
