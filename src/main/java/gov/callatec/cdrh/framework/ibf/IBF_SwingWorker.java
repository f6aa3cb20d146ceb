package gov.callatec.cdrh.framework.ibf;

import javax.swing.SwingWorker;

/**
 * Runs a task away from the event dispatch thread: construct() does the work on a
 * background thread, and finished() is then called on the event dispatch thread to
 * update the interface. The work begins when start() is called.
 */
public abstract class IBF_SwingWorker {
	private SwingWorker<Object, Void> worker;

	/**
	 * Does the work on the background thread.
	 * 
	 * @return the result of the work, or null
	 */
	public abstract Object construct();

	/**
	 * Called on the event dispatch thread once construct() has returned, or after the
	 * exception that construct() threw has been printed.
	 */
	public void finished(){
	}

	/**
	 * Starts the background thread that calls construct().
	 */
	public void start(){
		worker = new SwingWorker<Object, Void>() {
			protected Object doInBackground(){
				return construct(); }
			protected void done(){
				try { get(); } catch (Exception e) { e.printStackTrace(); }
				finished(); } };
		worker.execute(); }
}
