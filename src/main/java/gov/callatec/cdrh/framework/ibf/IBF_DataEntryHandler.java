package gov.callatec.cdrh.framework.ibf;

import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;

import java.awt.Color;

/**
 * This interface is for data controls used for data entry.
 */
public interface IBF_DataEntryHandler
{
	// Constants
	public static final int EDIT_MODE			= 0;
	/**
	 * Setters and getters for display mode take one of these three values; no range check is made
	 * here.
	 */
	public static final int VIEW_ONLY_MODE		= 1;
	public static final int READ_ONLY_MODE		= 2;

	/**
	 * This will set the description of the component.  Usually this is the
	 * same title associated with the data entry control and would be used
	 * for a message dialog to indicate what control may be missing data.
	 */
	public abstract void setDescription(String aDescription);

	/**
	 * This will return the description for the component.  Usually this is the
	 * same title associated with the data entry control and would be used
	 * for a message dialog to indicate what control may be missing data.
	 */
	public abstract String getDescription();

	/**
	 * This will set the Required field status.  This indicates that this data
	 * entry control is required for data entry.
	 */
	public abstract void setRequired(boolean aRequired);

	/**
	 * This will return the Required field status.  This indicates that this data
	 * entry control is required for data entry.
	 */
	public abstract boolean getRequired();

	/**
	 * This will set the Display Mode for the group of data entry components.
	 *
	 * @see #EDIT_MODE
	 * @see #VIEW_ONLY_MODE
	 * @see #READ_ONLY_MODE
	 */
	public abstract void setDisplayMode(int aDisplayMode);

	/**
	 * This will return the Display Mode for the group of data entry components.
	 *
	 * @see #EDIT_MODE
	 * @see #VIEW_ONLY_MODE
	 * @see #READ_ONLY_MODE
	 */
	public abstract int getDisplayMode();

	/**
	 * This will set the Edit Mode background color.  This will make it easy to
	 * know what fields are in different modes.
	 */
	public abstract void setDisplayModeEditBackgroundColor(Color aColor);

	/**
	 * This will return the Edit Mode background color.  This will make it easy to
	 * know what fields are in different modes.
	 */
	public abstract Color getDisplayModeEditBackgroundColor();

	/**
	 * This will set the Edit Mode foreground color.  This will make it easy to
	 * know what fields are in different modes.
	 */
	public abstract void setDisplayModeEditForegroundColor(Color aColor);

	/**
	 * This will return the Edit Mode foreground color.  This will make it easy to
	 * know what fields are in different modes.
	 */
	public abstract Color getDisplayModeEditForegroundColor();

	/**
	 * This will set the View Only Mode background color.  This will make it easy to
	 * know what fields are in different modes.
	 */
	public abstract void setDisplayModeViewOnlyBackgroundColor(Color aColor);

	/**
	 * This will return the View Only Mode background color.  This will make it easy to
	 * know what fields are in different modes.
	 */
	public abstract Color getDisplayModeViewOnlyBackgroundColor();

	/**
	 * This will set the View Only Mode foreground color.  This will make it easy to
	 * know what fields are in different modes.
	 */
	public abstract void setDisplayModeViewOnlyForegroundColor(Color aColor);

	/**
	 * This will return the View Only Mode foreground color.  This will make it easy to
	 * know what fields are in different modes.
	 */
	public abstract Color getDisplayModeViewOnlyForegroundColor();

	/**
	 * This will set the Read Only Mode background color.  This will make it easy to
	 * know what fields are in different modes.
	 */
	public abstract void setDisplayModeReadOnlyBackgroundColor(Color aColor);

	/**
	 * This will return the Read Only Mode background color.  This will make it easy to
	 * know what fields are in different modes.
	 */
	public abstract Color getDisplayModeReadOnlyBackgroundColor();

	/**
	 * This will set the Read Only Mode foreground color.  This will make it easy to
	 * know what fields are in different modes.
	 */
	public abstract void setDisplayModeReadOnlyForegroundColor(Color aColor);

	/**
	 * This will return the Read Only Mode foreground color.  This will make it easy to
	 * know what fields are in different modes.
	 */
	public abstract Color getDisplayModeReadOnlyForegroundColor();

	/**
	 * This will set if the component editors should auto validate value on exit of
	 * component.  This will affect all fields in the data entry group.
	 */
	public abstract void setValidCheckOnExit(boolean aValidCheckOnExit);

	/**
	 * This will return if the component editors should auto validate value on exit of
	 * component.  This will affect all fields in the data entry group.
	 */
	public abstract boolean getValidCheckOnExit();

	/**
	 * This will return true if the data entry value is blank.
	 */
	public abstract boolean isBlank();

	/**
	 * This will return true if required data entry is missing.
	 */
	public abstract boolean isMissing();

	/**
	 * This will check all data fields to see if all values are valid.
	 *
	 * @param aResult This is setup to contain extended information on the
	 * success / failure of the check.  This will not contain success information.
	 * See method for expected details for specific component.
	 * @see IBF_Result
	 */
	public abstract void checkValid(IBF_Result aResult);
}
