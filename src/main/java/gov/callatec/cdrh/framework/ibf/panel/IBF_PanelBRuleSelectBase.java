package gov.callatec.cdrh.framework.ibf.panel;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;

/**
 *
 * Base Panel for all other Rule Picker Panels
 *
 */
public class IBF_PanelBRuleSelectBase extends IBF_Panel {
	/**
	 * Command strings sent to action listeners; callers compare against these constants.
	 */
	public static final String ACTION_TABLE_ESCAPE = "TableEscape";
	public static final String ACTION_TABLE_SELECT = "TableSelect";

	// GUI Objects
	protected IBF_UtilProperties   guiProperties;

	// Other objects
	protected boolean              panelFirstShown;

	public IBF_PanelBRuleSelectBase() {
		guiProperties = IBF_Util.getGUIProperties();
		// Stays true until the first componentShown finishes, so subclasses can run one time setup
		// in doPanelShown.
		panelFirstShown = true;
		addComponentListener(new PanelListener());
	}

	public void doPanelResized() {}

	public void doPanelShown() {}

	/**
	 * Returns selected codes
	 *
	 * @return Null unless overridden in child classes.
	 */
	public ArrayList getSelectedCodes() {
		return null;
	}

	/**
	 * Returns selected item type
	 *
	 * @return Rule type (-1). Overridden as necessary.
	 */
	public int getSelectedType() {
		return -1;
	}

	/**
	 * Adds action listener
	 *
	 * @param aActionListener Action listener.
	 */
	public void addActionListener(ActionListener aActionListener) {
		// Registered in the panel's shared listener list; the same listener may be added more than
		// once.
		listenerList.add(ActionListener.class, aActionListener);
	}

	/**
	 * Removes action listener
	 *
	 * @param aActionListener Action listener.
	 */
	public void removeActionListener(ActionListener aActionListener) {
		if (aActionListener != null) {
			listenerList.remove(ActionListener.class, aActionListener);
		}
	}

	protected void fireActionPerformed(ActionEvent aActionEvent) {
		Object[] mListeners = listenerList.getListenerList();
		// Listener list entries are stored in class and listener pairs; walking backward notifies
		// the newest listener first.
		for (int i = mListeners.length - 2; i >= 0; i -= 2) {
			if (mListeners[i] == ActionListener.class) {
				// Each listener gets a fresh event whose source is this panel, keeping the command
				// and modifiers.
				ActionEvent mActionEvent = new ActionEvent( this, ActionEvent.ACTION_PERFORMED, aActionEvent.getActionCommand(), aActionEvent.getModifiers() );
				((ActionListener)mListeners[i + 1]).actionPerformed( mActionEvent);
			}
		}
	}


	// Listens for panel events
	private class PanelListener extends ComponentAdapter {
		public void componentResized(ComponentEvent evt) {
			doPanelResized();
		}

		public void componentShown(ComponentEvent evt) {
			// Must run before the flag is cleared so the override still sees the first show as
			// true.
			doPanelShown();
			if (panelFirstShown) {
				panelFirstShown = false;
			}
		}
	}

}
