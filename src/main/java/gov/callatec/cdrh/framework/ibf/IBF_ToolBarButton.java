/*
 * Toolbar button built from an action that shows no text on its face and stays out of keyboard
 * focus. The IBF_MenuItemAction constructor only casts and forwards to the AbstractAction one,
 * which clears the text after the superclass has applied the action.
 */
package gov.callatec.cdrh.framework.ibf;

import javax.swing.AbstractAction;

/*******************************************************************************
 *
 * Description:
 *     Model View Controller pattern used.
 * 
 *******************************************************************************/
public class IBF_ToolBarButton
              extends IBF_Button {
//----------------------------------------------------------------------------
// Constructor(s)
//----------------------------------------------------------------------------
	public IBF_ToolBarButton( IBF_MenuItemAction aAction ){
		// The cast makes this call pick the AbstractAction constructor. Without it, the call would
		// name this same constructor, which Java rejects as recursive.
		this( (AbstractAction)aAction );
	}
	
	public IBF_ToolBarButton( AbstractAction aAction ){
		super( aAction );

		//Display text in tool tip instead of button
		setText("");
		// A mouse click on the button does not take focus from the component that currently holds
		// it.
		setRequestFocusEnabled( false );
	}
	
//----------------------------------------------------------------------------
// Public Instance Methods
//----------------------------------------------------------------------------
	//--------------------------------------------------------------------------
	// isFocusTraversable
	//--------------------------------------------------------------------------
	public boolean isFocusTraversable( ){
	    // Also keeps the button out of Tab and Shift+Tab traversal.
	    return false;
	}
}
