package gov.callatec.cdrh.framework.ibf;

import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import javax.swing.JMenuItem;

/**
 * This class is used as a convenience class to future expansion and modification
 * for menu items. The existing functionality supported allows the ability to have 
 * two menu icons (enabled/disabled).   
 */
public class IBF_MenuItem extends JMenuItem {
	/**
	 * Assign the action to a menu item so that the menu text populates
	 * automatically; this procedure can include a disabled image (gray 
	 * scale version) also configured.
	 * 
	 * @param aAction the action to be assigned
	 */
	public void setAction(IBF_MenuItemAction aAction){
		// Assign all attributes considered standard for the current implementation
		//    to the specified action   
		super.setAction(aAction);

		// Determine whether a disabled icon is to be implemented
		String mDisabledImageFileName = aAction.getActionSmallDisabledImageFile();
		// The name must not be null. An empty name keeps the greyed icon Swing derives from the
		// enabled icon. This runs after super.setAction, so the action's properties are applied
		// first.
		if (mDisabledImageFileName.length() > 0){
			setDisabledIcon(IBF_UtilGUI.getIconFromResource(mDisabledImageFileName));  } }

}
