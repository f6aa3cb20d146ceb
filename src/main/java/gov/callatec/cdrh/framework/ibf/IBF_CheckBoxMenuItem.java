package gov.callatec.cdrh.framework.ibf;

import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import javax.swing.JCheckBoxMenuItem;

/**
 * This class simply extends the default setAction component and allows for
 * any actions to be automatically picked up.  It's also two lines of code
 * to get some more advanced features with the action setting...
 *
 * Currently this class will always attempt to pickup a small image for a
 * disabled component.
 */
public class IBF_CheckBoxMenuItem extends JCheckBoxMenuItem
{
	/**
	 * This calls the default action for the super class and then
	 * attempts to pickup an image for a disabled component.
	 */
	public void setAction(IBF_MenuItemAction aAction)
	{
		super.setAction(aAction);
		// The action must give a non-null file name; an empty name keeps whatever disabled icon is
		// already set.
		String mDisabledImageFileName = aAction.getActionSmallDisabledImageFile();
		if (mDisabledImageFileName.length() > 0)
		{
			setDisabledIcon(IBF_UtilGUI.getIconFromResource(mDisabledImageFileName));
		}
	}
}
