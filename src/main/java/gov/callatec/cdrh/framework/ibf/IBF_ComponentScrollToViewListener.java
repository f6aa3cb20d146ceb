package gov.callatec.cdrh.framework.ibf;

import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;

// Class for handling scroll to component when focus is reached.
public class IBF_ComponentScrollToViewListener extends FocusAdapter
{
	private JPanel parentPanel;

	/**
	 * Initializes the instance with parent panel.  This parent panel needs
	 * to be set before listeners are attached.
	 */
	public IBF_ComponentScrollToViewListener(JPanel aParentPanel)
	{
		super();
		parentPanel = aParentPanel;
	}

	/**
	 * This will automatically handle focus gained for any component
	 * added to a JScrollPane.  This will scroll properly for any
	 * clicks in panel or when tabbing through fields.
	 */
	public void focusGained(FocusEvent aEvent)
	{
		// Without a panel, or for a focus source that is not a JComponent, the event is ignored.
		if (parentPanel != null && aEvent.getComponent() instanceof JComponent)
		{
			// The component's bounds are changed to the panel's coordinates so the enclosing
			// scroll pane scrolls to the component and not to its position inside its own parent.
			parentPanel.scrollRectToVisible(
				IBF_UtilGUI.getRelativeLocation(
					parentPanel,(JComponent)aEvent.getComponent()));
		}
	}
}
