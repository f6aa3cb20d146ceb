package gov.callatec.cdrh.framework.ibf.text;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalTextFieldUI;
import javax.swing.text.Element;
import javax.swing.text.View;

/**
 * This class is responsible for the actual user interface (UI) of specific formatted text
 * fields. A default MetalTextFieldUI is extended to add formatting functions.
 *
 */
public class IBF_TextFieldFormattedUI extends MetalTextFieldUI implements PropertyChangeListener
{
	/**
	 * The data entry format mask
	 */
	protected IBF_TextFieldFormattedMask formatMask;

	/**
	 * The controlling field
	 */
	protected IBF_TextFieldFormatted editor;


	/**
	 * Create the user interface for a text field
	 *
	 * @param c The text field user interface
	 */
	public static ComponentUI createUI(JComponent c)
	{
		return(new IBF_TextFieldFormattedUI());
	}

	/**
	 * Install the user interface
	 *
	 * @param c The text field user interface
	 */
	public void installUI(JComponent c)
	{
		super.installUI(c);
		// Only formatted fields are tracked; for any other component editor stays null and
		// propertyChange must not be reached.
		if (c instanceof IBF_TextFieldFormatted)
		{
			c.addPropertyChangeListener(this);
			editor = (IBF_TextFieldFormatted) c;
			// The mask is copied here, so later changes reach the UI only through the format
			// property event.
			formatMask = editor.getFormatMask();
		}
	}

	/**
	 * Uninstall the user interface
	 *
	 * @param c The text field user interface
	 */
	public void uninstallUI(JComponent c)
	{
		super.uninstallUI(c);
		// Listener removal mirrors installUI, so a replaced UI no longer reacts to mask changes.
		c.removePropertyChangeListener(this);
	}


	/**
	 * Check for changes to properties
	 *
	 * @param evt Property change event
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{
		if (evt.getPropertyName().equals(IBF_TextFieldFormatted.FORMAT_PROPERTY))
		{
			// Re-reading the mask and calling modelChanged rebuilds the view tree, so create()
			// makes a view with the new mask.
			formatMask = editor.getFormatMask();
			modelChanged();																	// model changed
		}
	}


	/**
	 * Create a specific view of the formatted text field
	 *
	 * @param elem The text field
	 * @return The view
	 */
	public View create(Element elem)
	{
		return new IBF_TextFieldFormattedView(elem, formatMask);
	}

}
