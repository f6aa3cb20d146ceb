/*
 * Creates an empty Output menu titled "Output" with mnemonic O, and caches the GUI properties. No
 * items are added here.
 */
package gov.callatec.cdrh.framework.ibf.menu.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

public class IBF_MenuBasicOutput extends IBF_MenuBasic
{
	// GUI Properties
	private IBF_UtilProperties guiProperties;

	public IBF_MenuBasicOutput()
	{
		super("Output");

		setMnemonic('O');
		guiProperties = IBF_Util.getGUIProperties();
	}
}
