/*
 * Extends the output menu with a blank-form item and sends three output actions to report previews
 * on the DES_Main window. buildAppMenu places the inherited missing-data item, a separator, then
 * the blank-form item ahead of the inherited submission item. processAppMenuAction gives the
 * superclass the first chance at an ID and then matches the three IDs itself.
 */
package gov.callatec.cdrh.apps.des;

import gov.callatec.cdrh.framework.esf.menu.ESF_MenuOutput;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItem;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItemAction;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import java.awt.event.ActionEvent;

/**
 * DES output menu
 * 
 */
@SuppressWarnings("serial")
public class DES_MenuOutput extends ESF_MenuOutput
{
	public static final String ACTION_OUTPUT_BLANK_FORM = "OutputBlankForm";

	private IBF_MenuItem appMenuItemOutputBlankForm;

	private IBF_MenuItemAction appActionOutputBlankForm;

	/*-------------------------------------------------------------------------------*/

	@Override
	public void buildAppMenu()
	{
		// The two other add methods come from ESF_MenuOutput. This override does not call
		// super.buildAppMenu, so only these items are added, in this order.
		this.addAppMenuItemOutputMissingData();
		this.addSeparator();

		this.addAppMenuItemOutputBlankForm();
		this.addAppMenuItemOutputSubmission();
	}

	/*-------------------------------------------------------------------------------*/

	public void addAppMenuItemOutputBlankForm()
	{
		// Menu item
		appMenuItemOutputBlankForm = new IBF_MenuItem();

		// Action for menu item
		appActionOutputBlankForm = new IBF_MenuItemAction(this, ACTION_OUTPUT_BLANK_FORM);
		appActionOutputBlankForm.setActionName("Blank/OMB Form...");
		// Unlike the outline and question items, this item gets no short description.
		appActionOutputBlankForm.setActionMnemonicKey('B');

		setMenuImages(appActionOutputBlankForm, "", IBF_Util.getAppProperties());

		appMenuItemOutputBlankForm.setAction(appActionOutputBlankForm);

		this.add(appMenuItemOutputBlankForm);
	}

	/*-------------------------------------------------------------------------------*/

	@Override
	public boolean processAppMenuAction(String aActionID, ActionEvent aEvent)
	{
		// The branches below run only when the superclass returns false for the ID.
		boolean mActionFound = super.processAppMenuAction(aActionID, aEvent);

		if (!mActionFound)
		{
			IBF_GUI mGUI = IBF_GUI.getInstance();
			// The cast runs before any match, so a window that is not a DES_Main throws
			// ClassCastException even for an unknown ID.
			DES_Main mAppFrame = (DES_Main) mGUI.getAppWindow();

			// The missing-data and submission IDs are written as literals, not as constants of
			// this class. A change to the IDs of the inherited items has to be repeated here for
			// these branches to match.
			if (aActionID.equalsIgnoreCase("OutputMissingData"))
			{
				mAppFrame.previewMissingDataReport();
				mActionFound = true;
			}
			else if (aActionID.equalsIgnoreCase(ACTION_OUTPUT_BLANK_FORM))
			{
				mAppFrame.previewBlankSubmissionReport();
				mActionFound = true;
			}
			else if (aActionID.equalsIgnoreCase("OutputSubmission"))
			{
				mAppFrame.previewSubmissionReport();
				mActionFound = true;
			}
		}

		// True when the superclass or one of the three branches matched, false for any other ID.
		return mActionFound;
	}

	/*-------------------------------------------------------------------------------*/

	public IBF_MenuItem getAppMenuItemOutputBlankForm()
	{
		return appMenuItemOutputBlankForm;
	}

	/*-------------------------------------------------------------------------------*/

	public IBF_MenuItemAction getAppActionOutputBlankForm()
	{
		return appActionOutputBlankForm;
	}

	/*-------------------------------------------------------------------------------*/

}
