package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;

/**
 * Dialog and panel classes for a Wizard layout. A Wizard
 * is contained within a dialog with a fixed title panel at
 * the top of the form and a button panel at the bottom.
 * The middle of the dialog holds a WizardPanel object
 * containing the sub panels of the wizard. Buttons can be
 * intercepted if desired by overriding the
 * processAppDialogAction method.<br><br>
 *
 */
public class IBF_DialogWizard extends IBF_Dialog {
	
	/* Button Commands that are common to all wizards */
	public static final String ACTION_PREVIOUS = "ActionPrevious";
	public static final String ACTION_NEXT = "ActionNext";
	public static final String ACTION_CANCEL = "ActionCancel";
	public static final String ACTION_DONE = "ActionDone";
	
	/* Common captions for buttons */
	public static final String CAPTION_PREVIOUS = "Previous";
	public static final String CAPTION_NEXT = "Next";
	public static final String CAPTION_CANCEL = "Cancel";
	public static final String CAPTION_DONE = "Done";
	
	/**
	 * Both panels are created when the field initializers run, before the constructor body, so
	 * setTitleText and getWizardPanel can be used before showAppDialog.
	 */
	private TitlePanel titlePanel = new TitlePanel();
	private WizardPanel panelWizard = new WizardPanel();
	private IBF_Button buttonPrevious;
	private IBF_Button buttonNext;
	private IBF_Button buttonCancel;
	private IBF_Button buttonDone;
	/**
	 * Starts false, so the Done button stays disabled until a subclass calls
	 * setProcessCompleteStatus(true).
	 */
	private boolean processCompleteStatus;
	
	
	/**
	 * Constructor for class.
	 *
	 * @param aAppFrame		Main parent window application frame
	 * @param aDialogTitle	Text to be displayed in dialog title bar
	 */
	public IBF_DialogWizard(IBF_Main aAppFrame, String aDialogTitle) {
		super(aAppFrame, aDialogTitle);
		// The cancel key sends ActionClose, which is not ACTION_CANCEL; only the parent class
		// handling decides what it does here.
		setCancelAction("ActionClose");
	}
	
	
	/**
	 * Sets text for title panel of dialog.
	 *
	 * @param aTitleText	Text of title panel
	 */
	public void setTitleText(String aTitleText) {
		titlePanel.setTitleText(aTitleText);
	}
	
	
	/**
	 * Returns the reference to the Wizard panel.
	 */
	public WizardPanel getWizardPanel() {
		return panelWizard;
	}
	
	
	/**
	 * Returns the process complete flag. If this is set
	 * to true when at the last panel, the Done button
	 * is enabled.
	 */
	public boolean getProcessCompleteStatus() {
		return processCompleteStatus;
	}
	
	
	/**
	 * Displays the wizard panel. Layout is title panel,
	 * wizard panel, and the bottom button panel.
	 *
	 */
	@Override
	public void showAppDialog() {
		Container mContentPane = getContentPane();
		
		/* Layout main display panel using GridBagLayout */
		mContentPane.setLayout(new GridBagLayout());
		GridBagConstraints mConstraints = new GridBagConstraints();
		
		/* Add Container to GUI */
		mConstraints.gridx = 0;
		mConstraints.gridy = GridBagConstraints.RELATIVE;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.NORTHWEST;
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.weightx = 1.0;
		mConstraints.insets = new Insets(0, 0, 0, 0);
		mContentPane.add(titlePanel, mConstraints);
		
		/* Add container to GUI */
		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.weighty = 1.0;
		// The -2 top inset overlaps the wizard panel with the title panel so their borders join.
		mConstraints.insets = new Insets(-2, 0, 0, 0);
		mContentPane.add(panelWizard, mConstraints);
		
		/* Add button panel */
		mConstraints.weighty = 0.0;
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.insets = new Insets(0, 10, 0, 10);
		// Sub panels must already be added before this point, because displayPanel(0) reads the
		// panel list and fails on an empty one.
		buildStartupButtonPanel();
		mContentPane.add(getButtonPanel(), mConstraints);
		
		/* Force first panel to be initialized */
		displayPanel(0);
		
		IBF_UtilGUI.centerContainerToScreen(this);
		setVisible(true);
	}
	
	
	/**
	 * Creates the button panel for the wizard. The Cancel
	 * button appears on the left of the button panel, the
	 * Previous and Next buttons in the middle, and the Done
	 * button on the right.
	 *
	 */
	protected void buildStartupButtonPanel() {
		IBF_Panel mButtonPanel = getButtonPanel();
		IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
		
		int mButtonSpacing = GUIProperties.getInt("button_spacing");
		int mButtonPanelHeight = GUIProperties.getInt("button_panel_height");
		
		/* Create interface components */
		IBF_DialogAction mAction = new IBF_DialogAction(CAPTION_PREVIOUS, ACTION_PREVIOUS);
		buttonPrevious = new IBF_Button(mAction);
		buttonPrevious.setMnemonic('P');
		IBF_UtilGUI.setComponentWidth(buttonPrevious, 90);
		
		mAction = new IBF_DialogAction(CAPTION_NEXT, ACTION_NEXT);
		buttonNext = new IBF_Button(mAction);
		buttonNext.setMnemonic('N');
		IBF_UtilGUI.setComponentWidth(buttonNext, 90);
		
		mAction = new IBF_DialogAction(CAPTION_CANCEL, ACTION_CANCEL);
		buttonCancel = new IBF_Button(mAction);
		buttonCancel.setMnemonic('C');
		IBF_UtilGUI.setComponentWidth(buttonCancel, 90);
		
		mAction = new IBF_DialogAction(CAPTION_DONE, ACTION_DONE);
		buttonDone = new IBF_Button(mAction);
		buttonDone.setMnemonic('D');
		// Done starts disabled and is only enabled by setStatusWizardMovementComponents on the
		// last panel.
		buttonDone.setEnabled(false);
		IBF_UtilGUI.setComponentWidth(buttonDone, 90);
		
		mButtonPanel.add(buttonCancel);
		mButtonPanel.add(Box.createGlue());
		mButtonPanel.add(buttonPrevious);
		mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
		mButtonPanel.add(buttonNext);
		mButtonPanel.add(Box.createGlue());
		mButtonPanel.add(buttonDone);
		// The 1 pixel strut keeps the Done button from touching the right edge of the panel.
		mButtonPanel.add(Box.createHorizontalStrut(1));
		// The width of 0 lets the layout stretch the panel horizontally, while the height is fixed
		// from the properties.
		mButtonPanel.setPreferredSize(new Dimension(0, mButtonPanelHeight));
		mButtonPanel.setMinimumSize(mButtonPanel.getPreferredSize());
	}
	
	
	/**
	 * Sets the process complete flag. If this is set
	 * to true when at the last panel, the Done button
	 * is enabled.
	 */
	protected void setProcessCompleteStatus(boolean aProcessCompleteStatus) {
		processCompleteStatus = aProcessCompleteStatus;
	}
	
	
	/**
	 * Returns reference to Previous button.
	 */
	protected IBF_Button getButtonPrevious() {
		return buttonPrevious;
	}
	
	
	/**
	 * Returns reference to Next button.
	 */
	protected IBF_Button getButtonNext() {
		return buttonNext;
	}
	
	
	/**
	 * Returns reference to Cancel button.
	 */
	protected IBF_Button getButtonCancel() {
		return buttonCancel;
	}
	
	
	/**
	 * Returns reference to Done button.
	 */
	protected IBF_Button getButtonDone() {
		return buttonDone;
	}
	
	
	/**
	 * Routine should be called when navigation of the
	 * wizard occurs. Sets the enabled flag on Previous and
	 * Next buttons depending on current location within panel.
	 *
	 */
	protected void setStatusWizardMovementComponents() {
		/* Handle previous and next buttons */
		buttonPrevious.setEnabled(!panelWizard.isFirstPanel());
		buttonNext.setEnabled(!panelWizard.isLastPanel());
		
		// Done is enabled only on the last panel with the process complete flag set.
		buttonDone.setEnabled((panelWizard.isLastPanel() == true) && (processCompleteStatus == true));
	}
	
	
	/**
	 * This method is called by the interface components of
	 * the parent class when an action occurs. This method
	 * processes the following actions.
	 * <ul>
	 * <li> Previous wizard panel.
	 * <li> Next wizard panel.
	 * </ul>
	 *
	 * @param aActionID		Command string of the action.
	 * @param aEvent		Reference to event.
	 * @return				true if action was handled.
	 */
	@Override
	protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent) {
		boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);
		
		if (!mActionFound) {
			if (aActionID.equalsIgnoreCase(ACTION_PREVIOUS)) {
				goPrevious();
				mActionFound = true;
			
			} else if (aActionID.equalsIgnoreCase(ACTION_NEXT)) {
				goNext();
				mActionFound = true;
			}
		}
		
		return mActionFound;
	}
	
	/**
	 * Routine moves wizard to previous panel.
	 *
	 */
	protected void goPrevious() {
		// There is no bounds check; callers rely on Previous being disabled on the first panel.
		displayPanel(panelWizard.getActiveIndex() - 1);
	}
	
	
	/**
	 * Routine moves wizard to next panel if the current
	 * panel is valid.
	 *
	 */
	protected void goNext() {
		IBF_DialogWizardSubPanel mCurrentSubWizardPanel = panelWizard.getActiveSubWizardPanel();
		
		// Validation runs only when moving forward. Moving back skips isValidPanel.
		if (mCurrentSubWizardPanel.isValidPanel()) {
			displayPanel(panelWizard.getActiveIndex() + 1);
		}
	}
	
	
	/**
	 * Display panel for specified index within current
	 * Wizard panel.
	 *
	 */
	protected void displayPanel(int aIndex) {
		/* If an existing panel is active, call onClose routine */
		if (panelWizard.getActiveIndex() >= 0) {
			IBF_DialogWizardSubPanel mCurrentSubWizardPanel = panelWizard.getActiveSubWizardPanel();
			mCurrentSubWizardPanel.onClose();
		}
		
		/* Force next panel to be added to container */
		panelWizard.setActivePanel(aIndex);
		final IBF_DialogWizardSubPanel mNewSubWizardPanel = panelWizard.getActiveSubWizardPanel();
		// This is deferred so validate, repaint and onDisplay run after the panel swap has been
		// laid out. It means onDisplay runs after the button states are updated below.
		SwingUtilities.invokeLater(
			new Runnable() {
				@Override
				public void run() {
					mNewSubWizardPanel.validate();
					mNewSubWizardPanel.repaint();
					
					/* After forcing initialization of panel, call onDisplay method */
					mNewSubWizardPanel.onDisplay();
				}
			}
		);
		
		setStatusWizardMovementComponents();
	}
	
	
	/**
	 * This panel is created for the wizard to hold
	 * the title text that is at the top of the wizard.
	 *
	 */
	private class TitlePanel extends IBF_Panel {
		private IBF_Label titleLabel;
		
		public TitlePanel() {
			setLayout(new BorderLayout());
			IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
			
			setGradientType(1);
			setColorStart(mGUIProperties.getColor("title_light"));
			setColorEnd(mGUIProperties.getColor("title_dark"));
			CompoundBorder mBorder = IBF_UtilGUI.IBF_CompoundEtchedBorder(mGUIProperties.getInsets("control_small"));
			setBorder(mBorder);
			
			/* Create title label */
			titleLabel = new IBF_Label(" ");
			titleLabel.setFont(new Font("SansSerif", Font.PLAIN, 20));
			titleLabel.setHorizontalAlignment(IBF_Label.CENTER);
			titleLabel.setVerticalAlignment(IBF_Label.CENTER);
			add(titleLabel, BorderLayout.NORTH);
		}
		
		public void setTitleText(String aTitleText) {
			titleLabel.setText(aTitleText);
		}
	}
	
	
	/**
	 * WizardPanel is a container for all of the WizardSubPanels.
	 * The WizardPanel serves as a layout panel for the form and
	 * the active page is managed in here.
	 *
	 */
	protected class WizardPanel extends IBF_Panel {
		private ArrayList panelList;
		private int currentIndex;
		
		public WizardPanel() {
			setLayout(new BorderLayout());
			IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
			
			CompoundBorder mBorder = IBF_UtilGUI.IBF_CompoundEtchedBorder(mGUIProperties.getInsets("control_large"));
			setBorder(mBorder);
			// -1 means no panel is active yet; getActiveSubWizardPanel returns null in this state.
			currentIndex = -1;
			panelList = new ArrayList();
		}
		
		public void addSubWizardPanel(IBF_DialogWizardSubPanel aSubWizardPanel) {
			panelList.add(aSubWizardPanel);
			// Each sub panel is reset when added, so its reset logic must not depend on other
			// panels already being present.
			aSubWizardPanel.resetPanel();
		}
		
		/**
		 * Returns container of active wizard page.
		 */
		public IBF_DialogWizardSubPanel getActiveSubWizardPanel() {
			IBF_DialogWizardSubPanel mSubWizardPanel = null;
			
			if (currentIndex >= 0) {
				mSubWizardPanel = (IBF_DialogWizardSubPanel) panelList.get(currentIndex);
			}
			
			return mSubWizardPanel;
		}
		
		/**
		 * Force activation of a panel. Routine does not check
		 * the index or the previous and next buttons.
		 */
		public void setActivePanel(int aIndex) {
			currentIndex = aIndex;
			// Only one sub panel is in the container at a time. An index out of range throws after
			// currentIndex has already been changed.
			removeAll();
			IBF_DialogWizardSubPanel mNewSubWizardPanel = (IBF_DialogWizardSubPanel) panelList.get(aIndex);
			add(mNewSubWizardPanel, BorderLayout.CENTER);
		}
		
		/**
		 * Returns index of the active panel.
		 */
		public int getActiveIndex() {
			return currentIndex;
		}
		
		/**
		 * Returns true if activated panel is the first one.
		 */
		public boolean isFirstPanel() {
			return currentIndex == 0;
		}
		
		/**
		 * Returns true if activated panel is the last one.
		 */
		public boolean isLastPanel() {
			// With an empty list, the index -1 counts as the last panel.
			return currentIndex == (panelList.size() - 1);
		}
	}
	
	
}
