/*
 * Creates an empty Reports menu titled "Reports" with mnemonic R, and caches the GUI properties.
 * No items are added here.
 */
package gov.callatec.cdrh.framework.ibf.menu.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

public class IBF_MenuBasicReports extends IBF_MenuBasic
{
	// GUI Properties
	private IBF_UtilProperties guiProperties;

	public IBF_MenuBasicReports()
	{
		super("Reports");

		setMnemonic('R');
		guiProperties = IBF_Util.getGUIProperties();
	}
}
