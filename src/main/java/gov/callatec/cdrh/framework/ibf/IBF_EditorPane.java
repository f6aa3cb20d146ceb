package gov.callatec.cdrh.framework.ibf;

import javax.swing.JEditorPane;

/**
 * This is a JEditorPane extension to allow for better control of tabbing.
 */
public class IBF_EditorPane extends JEditorPane
{
	private boolean allowFocus;

	/**
	 * Create new empty instance with proper initial defaults.
	 */
	public IBF_EditorPane()
	{
		allowFocus = true;
	}

	/**
	 * This will set if this component is focusable.  Both this method and
	 * the isFocusTraversable() method must be set to true in order to
	 * tab into control.  See methods for details.
	 *
	 * NOTE: Problems may arise if you attempt to tab into this control without
	 * the control being visible.
	 *
	 * @see #isFocusTraversable()
	 */
	public void setAllowFocus(boolean aStatus)
	{
		// Check for change.
		if (allowFocus != aStatus)
		{
			allowFocus = aStatus;
			// The flag and request-focus setting change together, and only when the value differs,
			// which avoids needless property-change events.
			setRequestFocusEnabled(allowFocus);
		}
	}

	/**
	 * This will return true if this control will accept the focus.
	 *
	 * @see #setAllowFocus(boolean)
	 */
	public boolean isFocusTraversable()
	{
		return allowFocus;
	}

	/**
	 * This will return false indicating this component should not manage
	 * it's own focus.
	 */
	public boolean isManagingFocus()
	{
		// Returning false lets Tab and Shift-Tab move focus out of the pane instead of being taken
		// in as text.
		return false;
	}

	/**
	 * This will cause the editor to view its top so the user can see the
	 * beginning of the information.
	 */
	public void goTop()
	{
		// Offset 0 is the start of the document, so the view scrolls to the top.
		setCaretPosition(0);
	}

	/**
	 * This will simply set the read-only mode.  This will not be enabled so
	 * only code can change it and it won't go gray.
	 */
	public void setReadOnly(boolean aStatus)
	{
		// Read-Only so disable.
		if (aStatus)
		{
			setEnabled(false);
			// When disabled the pane is made transparent so the parent's background is shown;
			// editing puts the opaque background back.
			setOpaque(false);
		}
		// Edit so enable.
		else
		{
			setEnabled(true);
			setOpaque(true);
		}
	}
}
