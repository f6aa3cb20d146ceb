/*
 * Shared base for the basic menus. It passes the menu title up to IBF_Menu and resolves image file
 * paths from properties by joining the "images" location with a file name. setMenuImages looks up
 * four image keys built from a base name and attaches each non-empty one to an action. When the
 * small enabled image is empty, it attaches the blank image instead and sets none of the others.
 */
package gov.callatec.cdrh.framework.ibf.menu.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Menu;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItemAction;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

public abstract class IBF_MenuBasic extends IBF_Menu {
	public IBF_MenuBasic(String aName) { super(aName); }

	/**
	 * No separator is inserted between location and name, so any separator has to be part of the
	 * stored "images" location. The blank image is always read from the global GUI properties.
	 */
	public String getBlankImageFile() {
		String mBlank, mLoc;
		IBF_UtilProperties mGUIProperties;

		mGUIProperties = IBF_Util.getGUIProperties();

		mBlank = mGUIProperties.getFileName("blank");
		mLoc = mGUIProperties.getFileLocation("images");

		return mLoc + mBlank;
	}

	/**
	 * Key names are the base name plus a suffix. For example, "edit_cut" is looked up as
	 * "edit_cut_small_enabled", "edit_cut_small_disabled", "edit_cut_large_enabled" and
	 * "edit_cut_large_disabled".
	 */
	public void setMenuImages(IBF_MenuItemAction aMenuItemAction, String aImageName, IBF_UtilProperties aProperties) {
		String mLoc;
		String mSmallEnabled, mSmallDisabled, mLargeEnabled, mLargeDisabled;
		String mBlank;

		mLoc = aProperties.getFileLocation("images");

		mSmallEnabled = aProperties.getFileName(aImageName + "_small_enabled");
		mSmallDisabled = aProperties.getFileName(aImageName + "_small_disabled");
		mLargeEnabled = aProperties.getFileName(aImageName + "_large_enabled");
		mLargeDisabled = aProperties.getFileName(aImageName + "_large_disabled");

		// Instead of leaving off the image file, grab a blank image.
		if (mSmallEnabled.length() > 0) {
			// The other three images are considered only when a small enabled image exists, and
			// each is set only if its own name is non-empty.
			aMenuItemAction.setActionSmallEnabledImageFile(mLoc + mSmallEnabled);
			if (mSmallDisabled.length() > 0) aMenuItemAction.setActionSmallDisabledImageFile(mLoc + mSmallDisabled);
			if (mLargeEnabled.length() > 0) aMenuItemAction.setActionLargeEnabledImageFile(mLoc + mLargeEnabled);
			if (mLargeDisabled.length() > 0) aMenuItemAction.setActionLargeDisabledImageFile(mLoc + mLargeDisabled);

		} // if (mSmallEnabled.length() > 0)
		else {
			// The fallback blank path comes from the global GUI properties, not from aProperties.
			mBlank = getBlankImageFile();
			aMenuItemAction.setActionSmallEnabledImageFile(mBlank);
		}
	}
}
