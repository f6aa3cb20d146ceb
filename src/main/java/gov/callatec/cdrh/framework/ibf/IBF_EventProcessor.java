package gov.callatec.cdrh.framework.ibf;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * This class will listen to all Event's within the system and will ignore
 * events if the system is in a wait state.  The wait state will ignore all
 * mouse clicks and keyboard presses.  The purpose of this object is to
 * ignore any further events until the current event is complete and the
 * wait state is turned off.
 *
 * This class has been developed to be a singleton instance.  This allows for
 * tuning that is needed by every application but also allow centralized
 * access as needed.
 */
public class IBF_EventProcessor extends EventQueue
{
	// Class variables
	private static final IBF_EventProcessor INSTANCE = new IBF_EventProcessor();
	/**
	 * Static and not volatile, so a change made on another thread may not be seen at once by the
	 * event thread.
	 */
	private static boolean waitStatus;

	/**
	 * Creates the singleton instance and properly pushes this to the top
	 * of the window event queue.
	 */
	private IBF_EventProcessor()
	{
		// Push to the top of the stack.
		Toolkit.getDefaultToolkit().getSystemEventQueue().push(this);
		// The class initializer builds INSTANCE when the class is first used, so this push onto
		// the system queue happens once, on first touch of the class.
		waitStatus = false;
	}

	/**
	 * This will return the one and only instance of this class.
	 */
	public static IBF_EventProcessor getInstance()
	{
		return INSTANCE;
	}

	/**
	 * This will set the wait status of the system.  User actions are ignored
	 * when the wait state is turned on.  This prevents multi-click type
	 * actions.
	 */
	public static void setWaitStatus(boolean aWaitStatus)
	{
		waitStatus = aWaitStatus;
	}

	/**
	 * This will simply control if an event is dispatched for the system.
	 */
	protected void dispatchEvent(AWTEvent aEvent)
	{
		// Get type of event.
		int mEventID = aEvent.getID();

		// No wait state so process everything.
		if (!waitStatus)
		{
			super.dispatchEvent(aEvent);
		}
		// If wait so ignore mouse button and key press/release events to keep
		// user from causing further action.
		else if (!(mEventID == MouseEvent.MOUSE_PRESSED ||
			mEventID == MouseEvent.MOUSE_RELEASED ||
			mEventID == KeyEvent.KEY_PRESSED ||
			mEventID == KeyEvent.KEY_RELEASED))
		{
			// While waiting, only presses and releases are dropped; mouse motion, click,
			// key-typed, paint and window events still go through.
			super.dispatchEvent(aEvent);
		}
	}
}
