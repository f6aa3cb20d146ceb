package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.framework.ibf.IBF_Panel;

/**
 * Panel class for a Wizard. Subclasses from the IBF_Panel
 * class and holds a reference to its dialog wizard.
 *
 *
 */
public class IBF_DialogWizardSubPanel extends IBF_Panel {
	private IBF_DialogWizard dialogWizard;
	
	
	/**
	 * Constructor for the class. The constructor takes a
	 * reference to the dialog wizard this panel belongs to.
	 */
	public IBF_DialogWizardSubPanel(IBF_DialogWizard aDialogWizard) {
		// The reference lets a sub panel reach the wizard, for example its buttons and its
		// completion flag.
		dialogWizard = aDialogWizard;
	}
	
	
	/**
	 * Returns reference to the dialog wizard
	 * that this panel is attached to.
	 */
	public IBF_DialogWizard getDialogWizard() {
		return dialogWizard;
	}
	
	
	/**
	 * This method can be overriden to have the panel
	 * object reset itself to the starting state in
	 * the panel interface objects. A default empty
	 * method is created here, but should be overriden
	 * by anyone subclassing the panel.
	 */
	public void resetPanel() {
		// does nothing by default
	}
	
	
	/**
	 * The onDisplay method should be overriden if there
	 * is any update that the client wants to perform
	 * when the panel is made visible.
	 */
	public void onDisplay() {
		// does nothing by default
	}
	
	
	/**
	 * The isValidPanel method should be overriden in the
	 * subclass if there is field validation to be performed
	 * when moving to the next panel.
	 */
	public boolean isValidPanel() {
		// By default every panel passes, so Next always advances.
		return true;
	}
	
	
	/**
	 * The onClose method can be overriden to have the panel
	 * object perform a clean close when the control moves
	 * to another panel.
	 */
	public void onClose() {
		// does nothing by default
	}
}
