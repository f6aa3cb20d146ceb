/*
 * Keeps the output and tools menu actions in step with whether a file is open. The flag is first
 * handed to the superclass. The menu bar is then cast to ESF_MenuBar, and each of the four output
 * actions and two tools actions is enabled or disabled to match the flag. Any menu or action that
 * is null is skipped.
 */
package gov.callatec.cdrh.framework.esf;

import gov.callatec.cdrh.framework.esf.menu.ESF_MenuBar;
import gov.callatec.cdrh.framework.esf.menu.ESF_MenuOutput;
import gov.callatec.cdrh.framework.esf.menu.ESF_MenuTools;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItemAction;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;

/*****************************************************************************/
/** Main Window Application Class. ***/
public abstract class ESF_Main extends IBF_MainOutlineScreen {
	
@Override
	public void setFileOpen(boolean aFileOpen) {
		
		// Set file open flag
		super.setFileOpen(aFileOpen);
		
		// Set output menu items
		ESF_MenuBar mAppMenuBar = (ESF_MenuBar) getAppMenuBar();
		// Both casts rely on ESF_MenuBar, whose addAppMenuOutput stores an ESF_MenuOutput; any
		// other bar or menu type would throw ClassCastException here.
		ESF_MenuOutput mMenuOutput = (ESF_MenuOutput) mAppMenuBar.getAppMenuOutput();
		// The menu is null if setFileOpen runs before the menu bar has added it, so nothing is
		// toggled in that case.
		if (mMenuOutput != null) {
		
			// Each action field stays null until its addAppMenuItem method runs, which is why
			// every action is checked separately.
			IBF_MenuItemAction mAppActionOutputMissingData = mMenuOutput.getAppActionOutputMissingData();
			if (mAppActionOutputMissingData != null) {
				mAppActionOutputMissingData.setEnabled(aFileOpen);
			}
			IBF_MenuItemAction mAppActionOutputSubmission = mMenuOutput.getAppActionOutputSubmission();
			if (mAppActionOutputSubmission != null) {
				mAppActionOutputSubmission.setEnabled(aFileOpen);
			}
			IBF_MenuItemAction mAppActionOutputSubmittalLetter = mMenuOutput.getAppActionOutputSubmittalLetter();
			if (mAppActionOutputSubmittalLetter != null) {
				mAppActionOutputSubmittalLetter.setEnabled(aFileOpen);
			}
			IBF_MenuItemAction mAppActionOutputPackageFiles = mMenuOutput.getAppActionOutputPackageFiles();
			if (mAppActionOutputPackageFiles != null) {
				mAppActionOutputPackageFiles.setEnabled(aFileOpen);
			}
		}

		// Set tools menu items
		ESF_MenuTools mMenuTools = (ESF_MenuTools) mAppMenuBar.getAppMenuTools();
		// The tools menu gets the same null check, since it is also only set once the menu bar has
		// added it.
		if (mMenuTools != null) {
		
			IBF_MenuItemAction mAppActionToolsFileList = mMenuTools.getAppActionToolsFileList();
			if (mAppActionToolsFileList != null) {
				mAppActionToolsFileList.setEnabled(aFileOpen);
			}
			IBF_MenuItemAction mAppActionToolsAssignID = mMenuTools.getAppActionToolsAssignID();
			if (mAppActionToolsAssignID != null) {
				mAppActionToolsAssignID.setEnabled(aFileOpen);
			}
		}
	}	


} /*** end of class ESF_Main ***/
