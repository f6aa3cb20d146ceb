package gov.callatec.cdrh.framework.ibf.text;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import java.awt.Color;

import javax.swing.text.Document;

/**
 * An entry field as distinct from a value display field that has a format and data
 *
 */
public class IBF_TextFieldFormatted extends IBF_TextFieldBasic
{
	/**
	 * The format mask constant
	 */
	public static final String FORMAT_PROPERTY    = "format";

	/**
	 * The data entry format mask
	 */
	protected IBF_TextFieldFormattedMask formatMask;

	/**
	 * A text field with an assigned format mask
	 */
	public IBF_TextFieldFormatted()
	{
		this("", null, 0);
	}

	/**
	 * Create a text field with an assigned format mask
	 *
	 * @param aText         A default text value or blank string if not required
	 * @param aFormatMask   A mask for guiding the user on the data format
	 * @param aColumns      The size of the data entry field
	 */
	public IBF_TextFieldFormatted(String aText, IBF_TextFieldFormattedMask aFormatMask, int aColumns)
	{
		// The three trailing zeros are passed straight to the basic field's constructor; their
		// meaning lies there.
		super(aText, aColumns, 0, 0, 0);
		IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
		setFont(GUIProperties.getFont("general_text"));				// set the default font

		// If a format mask provided, then we have a TextFieldFormatted
		// If not, then we have a TextField
		if (aFormatMask != null)
		{
			// With a null mask the field stays unmasked, and formatMask keeps its null default.
			setFormatMask(aFormatMask);
		}
	}


	/**
	 * Set the format type of the field
	 *
	 * @param aFormatType The format type
	 */
	public void setFormatType(int aFormatType)
	{
	}

	/**
	 * Return the format type of the field
	 *
	 * @return The format type
	 */
	public int getFormatType()
	{
		// -1 means this plain formatted field has no format type; subclasses override both
		// accessors.
		return(-1);
	}

	// Format Mask

	/**
	 * Set the data entry format mask
	 *
	 * @param aFormatMask The data entry format mask
	 */

	public void setFormatMask(IBF_TextFieldFormattedMask aFormatMask)
	{
		// Update the format mask
		if (!aFormatMask.equals(formatMask))
		{
			// The old mask is kept so the property change event carries both values and listeners
			// can tell what changed.
			IBF_TextFieldFormattedMask mOldFormatMask = formatMask;
			formatMask          = aFormatMask;

			// Update the document (with the document property control object)
			// We can only do this if the document is an IBF_Document
			Document mDocument = getDocument();
			// Only an IBF_Document can take a length limit; any other document keeps its own
			// length rules.
			if (mDocument instanceof IBF_Document)
			{
				((IBF_Document) mDocument).setMaxLength(formatMask.getMarkerCount());
			}

			// Notify the UI of the change
			firePropertyChange(FORMAT_PROPERTY, mOldFormatMask, formatMask);
		}
	}

	/**
	 * Return the data entry format mask
	 *
	 * @return The data entry format mask
	 */
	public IBF_TextFieldFormattedMask getFormatMask()
	{
		return(formatMask);
	}



	/**
	 * Sets whether the field is available for use or rendered in a disabled look.
	 *
	 * @param aStatus Sets whether the field is available for use "true" or disabled "false", ie.. by
	 * setting the color to light grey.
	 */
	public void setEnabled(boolean aStatus)
	{
		// The colour is set before the superclass call so the repaint it triggers already shows
		// the new colour.
		if (aStatus)
		{
			setForeground(Color.BLACK);
		}
		else
		{
			setForeground(Color.LIGHT_GRAY);
		}
		super.setEnabled(aStatus);														// enable or disable
	}


	/**
	 * Install the IBF user interface
	 */
	public void updateUI()
	{
		// Each call installs a fresh UI object, which then reads the current mask from this field
		// in installUI.
		setUI(new IBF_TextFieldFormattedUI());
	}
}
