/*
 * Stores a menu item's settings as entries in AbstractAction's key/value table, where Swing
 * components bound to the action read its name, icon, descriptions and mnemonic. The ID is set at
 * construction, and each click is forwarded with that ID to the owning IBF_Menu. The string
 * getters go through getStringValue, so an unset entry reads back as an empty string.
 */
package gov.callatec.cdrh.framework.ibf;

import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Provides a class (featuring bean properties) to encapsulate the definition of a menu item and its associated action behavior.
 */
public class IBF_MenuItemAction extends AbstractAction
{
	public final static String ACTION_ID                      = "ID"; 
	public final static String ACTION_SMALL_ENABLED_IMAGE_FILE  = "SmallEnabledImageFile"; 
	public final static String ACTION_SMALL_DISABLED_IMAGE_FILE = "SmallDisabledImageFile"; 
	public final static String ACTION_LARGE_ENABLED_IMAGE_FILE  = "LargeEnabledImageFile"; 
	public final static String ACTION_LARGE_DISABLED_IMAGE_FILE = "LargeDisabledImageFile"; 
	
	/**
	 * Receives every click; it must be non-null before the first click, since actionPerformed
	 * calls it directly.
	 */
	private IBF_Menu appMenu                  = null;
	
	//-----------------------------------------------------------------------------------------------------------------------

    public IBF_MenuItemAction(IBF_Menu aAppMenu, String aActionID)
    {
        super();
        appMenu = aAppMenu;
        // The ID lives in the value table, not in a field, and getActionID reads it back from
        // there.
        this.putValue(ACTION_ID, aActionID);
    }

    public void actionPerformed(ActionEvent aEvent)
    {
        // One menu handles all of its items by ID: an item built with ID "Save" calls
        // processAppMenuAction("Save", aEvent).
        appMenu.processAppMenuAction(getActionID(),aEvent);
    } 
    
	public IBF_Menu getAppMenu() 
	{
		return appMenu;
	}
    
    //-----------------------------------------------------------------------------------------------------------------------

	public String getActionID() 
	{
		return getStringValue(ACTION_ID);
	}
	
	public void setActionName(String aActionName)
	{
		this.putValue(NAME, aActionName);
	}

	public String getActionName()
	{
		return getStringValue(NAME);
	}
	
	public void setActionSmallEnabledImageFile(String aImageFileName)
	{
		this.putValue(ACTION_SMALL_ENABLED_IMAGE_FILE, aImageFileName);
		// aImageFileName must not be null. An empty name clears SMALL_ICON, and any other name
		// loads it as a resource icon. The other image setters only store the name.
		if (aImageFileName.length()>0) {
			this.putValue(SMALL_ICON, IBF_UtilGUI.getIconFromResource(aImageFileName));
		}
		else {
			this.putValue(SMALL_ICON, null);
		}
	}

	public String getActionSmallEnabledImageFile()
	{
		return getStringValue(ACTION_SMALL_ENABLED_IMAGE_FILE);
	}
	
	public void setActionSmallDisabledImageFile(String aImageFileName)
	{
		this.putValue(ACTION_SMALL_DISABLED_IMAGE_FILE, aImageFileName);
	}
	
	public String getActionSmallDisabledImageFile()
	{
		return getStringValue(ACTION_SMALL_DISABLED_IMAGE_FILE);
	}
	
	public void setActionLargeEnabledImageFile(String aImageFileName)
	{
		this.putValue(ACTION_LARGE_ENABLED_IMAGE_FILE, aImageFileName);
	}

	public String getActionLargeEnabledImageFile()
	{
		return getStringValue(ACTION_LARGE_ENABLED_IMAGE_FILE);
	}
	
	public void setActionLargeDisabledImageFile(String aImageFileName)
	{
		this.putValue(ACTION_LARGE_DISABLED_IMAGE_FILE, aImageFileName);
	}
	
	public String getActionLargeDisabledImageFile()
	{
		return getStringValue(ACTION_LARGE_DISABLED_IMAGE_FILE);
	}
	
	public void setActionShortDesc(String aActionShortDesc)
	{
		this.putValue(SHORT_DESCRIPTION, aActionShortDesc);
	}
	
	public String getActionShortDesc()
	{
		return getStringValue(SHORT_DESCRIPTION);
	}
	
	public void setActionLongDesc(String aActionLongDesc)
	{
		this.putValue(LONG_DESCRIPTION, aActionLongDesc);
	}
	
	public String getActionLongDesc()
	{
		return getStringValue(LONG_DESCRIPTION);
	}
	
	public void setActionMnemonicKey(char aActionMnemonicKey)
	{
		// MNEMONIC_KEY expects an Integer key code, so the char widens to its code: 'F' becomes
		// 70.
		this.putValue(MNEMONIC_KEY, new Integer(aActionMnemonicKey));
	}
	
	//-----------------------------------------------------------------------------------------------------------------------

	public String getStringValue(String aName)
	{
		// Unset keys yield "" instead of null. The cast needs a String value, so keys that hold
		// other types, such as MNEMONIC_KEY, must not be read here.
		String mValue = "";
		Object mObject = this.getValue(aName);
		if (mObject!=null) {
			mValue = (String) mObject;
		}
		return mValue;
	}
}
