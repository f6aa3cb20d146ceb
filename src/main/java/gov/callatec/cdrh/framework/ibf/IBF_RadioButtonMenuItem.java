package gov.callatec.cdrh.framework.ibf;

import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import javax.swing.JRadioButtonMenuItem;

/**
 * IBF_RadioButtonMenuItem provides an application-specific implementation of a standard JRadioButtonMenuItem.  
 * The method setAction is overridden to supply a disabled image which is rendered whenever the menu item is disabled.
 * This allows a carefully crafted "grayed out" version of the regular image to be displayed when the item is disabled.
 */
public class IBF_RadioButtonMenuItem extends JRadioButtonMenuItem
{

	public IBF_RadioButtonMenuItem()
	{
		super();
	}
	
	/**
	 * Superclass usually produces the normal image for the disabled image.
	 * We will provide a "grayed out" version of the normal image instead.
	 * If there is no disabled image specified in the menu item's action, 
	 * then simply allow superclass to take the default action.
	 */
	public void setAction(IBF_MenuItemAction aAction)
	{
		// The superclass only accepts the Action; the disabled icon is set after it so that it is
		// not overwritten.
		super.setAction(aAction);
		
		String mDisabledImageFileName = aAction.getActionSmallDisabledImageFile();
		// An empty file name leaves the default disabled look in place.
		if (mDisabledImageFileName.length()>0) {
			setDisabledIcon(IBF_UtilGUI.getIconFromResource(mDisabledImageFileName));
		}
	}

}
