package gov.callatec.cdrh.framework.ibf;

import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * This class contains the abstract methods and properties associated with
 * all menu structures for the application.
 */
public abstract class IBF_Menu extends JMenu {
	// Member data for the class
	private String menuImageEnabledFileName;
	private String menuImageDisabledFileName;

	/**
	 * Instantiates a new IBF_Menu object based on the specified input parameter.
	 * 
	 * @param aName simple text to describe the menu
	 */
	public IBF_Menu(String aName){
		super(aName);
		// Opening this menu does not run the InputVerifier of the focused component, so a field
		// holding invalid input does not block menu use.
		setVerifyInputWhenFocusTarget(false);
		// The listener forwards each menu event to the matching processAppMenu hook, which
		// subclasses override.
		addMenuListener(new IBF_MenuListener()); }

	/**
	 * Builds the specific application menu items. 
	 */
	public void buildAppMenu(){ }

	/**
	 * Performs the action associated with the unique identifier (aActionID)
	 * based on the specified event, which includes the source. 
	 * 
	 * @param aActionID application-defined action identifier
	 * @param aEvent {@link ActionEvent} event definition
	 * @return true or false whether the specified action was processed
	 * 
	 * @see ActionEvent
	 */
	protected boolean processAppMenuAction(String aActionID, ActionEvent aEvent){
		// False means not handled; overriding subclasses return true for the actions they process.
		return false; }

	/**
	 * Performs the actions for when this menu item is selected.
	 * 
	 * @param evt the {@link MenuEvent} event that occurred
	 * 
	 * @see MenuEvent
	 */
	protected void processAppMenuSelected(MenuEvent evt){ }

	/**
	 * Performs the actions for when this menu item is deselected.
	 * 
	 * @param evt the {@link MenuEvent} event that occurred
	 * 
	 * @see MenuEvent
	 */
	protected void processAppMenuDeselected(MenuEvent evt){ }

	/**
	 * Performs the actions for when this menu item is cancelled.
	 * 
	 * @param evt the {@link MenuEvent} event that occurred
	 * 
	 * @see MenuEvent
	 */
	protected void processAppMenuCanceled(MenuEvent evt){ }

	/**
	 * Builds the menu item text based on a mask and string replacement. For example,
	 * "Delete Selected List" would result if aTextValue was set to 
	 * "Selected List", aTextMask was set to "Delete &&", and aMaskCode was set to "&&".
	 * 
	 * @param aTextMask text mask coded to support input to be slip into the mask, 
	 * which results on a final output
	 * @param aTextValue input text to be incorporated into the results
	 * @param aMaskCode text placeholder of the text mask where the input is placed
	 *  
	 * @return final resulting text
	 */
	protected String buildMenuItemText(String aTextMask, String aTextValue, String aMaskCode){
		// Determine the location in the menu text where the variable test will be inserted; 
		//    this assumes the text mask (i.e., the "&&") is a unique identifier in the
		//    new menu text name; the assumption is that only one instance of the mask
		//    exists within the mask text
		int mInsertLoc = aTextMask.indexOf(aMaskCode);
		// Now that the insert location has been determined, reassign the menu name based on the
		//    determination and the variable text
		String mNewText = aTextMask.substring(0, mInsertLoc) + aTextValue + 
				aTextMask.substring(mInsertLoc + aMaskCode.length());
		// aTextMask must contain aMaskCode. Otherwise indexOf returns -1 and substring throws
		// StringIndexOutOfBoundsException. Only the first occurrence is replaced.
		return mNewText; }

	/**
	 * Assigns the action menu short and long descriptions based on the specified menu text.
	 *   
	 * @param aMenuItemAction the menu item action
	 * @param aMenuText the text presented on the menu item
	 */
	protected void setMenuActionText(IBF_MenuItemAction aMenuItemAction, String aMenuText){
		// The name and the short description are both set to the same menu text.
		aMenuItemAction.setActionName(aMenuText);
		aMenuItemAction.setActionShortDesc(aMenuText); }

	/**
	 * Sets the primary image file based on the specified input parameter.
	 * An attempt is made to retrieve the associated image file icon for the menu item. 
	 * 
	 * @param aMenuImageFileName menu image filename
	 */
	public void setMenuImageFileName(String aMenuImageFileName){
		menuImageEnabledFileName = aMenuImageFileName;
		// The icon is loaded now; changing the field later does not reload it.
		setIcon(IBF_UtilGUI.getIconFromResource(menuImageEnabledFileName)); }


	/**
	 * Sets the primary and disabled image files based on the specified input parameters.
	 * An attempt is made to retrieve the associated image file icon for the menu item. 
	 * 
	 * @param aMenuImageEnabledFileName menu image enabled filename
	 * @param aMenuImageDisabledFileName menu image disabled filename
	 */
	public void setMenuImageFileName(String aMenuImageEnabledFileName,
			String aMenuImageDisabledFileName){
		menuImageEnabledFileName = aMenuImageEnabledFileName;
		setIcon(IBF_UtilGUI.getIconFromResource(menuImageEnabledFileName));
		menuImageDisabledFileName = aMenuImageDisabledFileName;
		// Both icons are replaced on every call, even when only one name has changed.
		setDisabledIcon(IBF_UtilGUI.getIconFromResource(menuImageDisabledFileName)); }

	/**
	 * Returns the menu image file name. 
	 * 
	 * @return menu image filename
	 */
	public String getImageFile(){
		// This is the enabled image name, including when a disabled image is also set.
		return menuImageEnabledFileName; }

	/**
	 * Returns the menu image disabled file name. This returns the currently
	 * assigned string value. 
	 * 
	 * @return disabled image filename
	 */
	public String getDisabledImageFile(){
		return menuImageDisabledFileName; }

	/* ****************************************************************** */
	/* ************************   Private Classes   ********************* */
	/* ****************************************************************** */

	/**
	 * The Class IBF_MenuListener defines the procedural logic for 
	 * selecting, deselecting, and canceling a menu item.   
	 */
	private class IBF_MenuListener implements MenuListener { 
		/* (non-Javadoc)
		 * @see javax.swing.event.MenuListener
		 * #menuSelected(javax.swing.event.MenuEvent evt)
		 */public void menuSelected(MenuEvent evt) {
			 processAppMenuSelected(evt); }
		 /* (non-Javadoc)
		  * @see javax.swing.event.MenuListener
		  * #menuDeselected(javax.swing.event.MenuEvent evt)
		  */public void menuDeselected(MenuEvent evt) {
			  processAppMenuDeselected(evt); }
		  /* (non-Javadoc)
		   * @see javax.swing.event.MenuListener
		   * #menuCanceled(javax.swing.event.MenuEvent evt)
		   */public void menuCanceled(MenuEvent evt) {
			   processAppMenuCanceled(evt); } } 

}
