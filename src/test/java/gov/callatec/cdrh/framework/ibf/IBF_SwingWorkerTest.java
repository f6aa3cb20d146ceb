/*
 * Checks the background-task helper's two-phase contract: construct() must run off the Swing event
 * thread, and finished() must follow it on the event thread, even when construct() throws. Each
 * test subclasses the helper anonymously and calls start(). It then blocks on a one-count latch
 * that finished() releases, so the assertions run only after both phases are done.
 */
package gov.callatec.cdrh.framework.ibf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class IBF_SwingWorkerTest {

    /**
     * The package wizard and the main window do their work in construct() and update the screen
     * in finished(): the work must run off the event thread, and finished() after it, on the
     * event thread.
     */
    @Test
    public void constructRunsInBackgroundThenFinishedOnEventThread() throws Exception {
        // StringBuffer is synchronized, so appends made from the worker thread and then from the
        // event thread are kept in order.
        final StringBuffer mSteps = new StringBuffer();
        // Slot 0 holds the thread check made in construct() and slot 1 the one made in finished();
        // an array lets the anonymous class write to a final local.
        final boolean[] mOnEventThread = new boolean[2];
        final CountDownLatch mDone = new CountDownLatch(1);

        new IBF_SwingWorker() {
            public Object construct() {
                mOnEventThread[0] = SwingUtilities.isEventDispatchThread();
                mSteps.append("construct;");
                return null;
            }

            public void finished() {
                mOnEventThread[1] = SwingUtilities.isEventDispatchThread();
                mSteps.append("finished;");
                mDone.countDown();
            }
        }.start();

        // await returns false after ten seconds instead of blocking forever, so a worker that
        // never reaches finished() fails the test. The countDown/await pair also makes the values
        // written before countDown visible to this thread.
        assertTrue(mDone.await(10, TimeUnit.SECONDS));
        assertEquals("construct;finished;", mSteps.toString());
        assertFalse(mOnEventThread[0]);
        assertTrue(mOnEventThread[1]);
    }

    @Test
    public void exceptionInConstructIsPrintedBeforeFinished() throws Exception {
        final CountDownLatch mDone = new CountDownLatch(1);
        ByteArrayOutputStream mErr = new ByteArrayOutputStream();
        PrintStream mOldErr = System.err;
        // Standard error is redirected before start() so the helper's report of the exception is
        // captured; autoflush pushes each write into the buffer at once.
        System.setErr(new PrintStream(mErr, true));
        try {
            new IBF_SwingWorker() {
                public Object construct() {
                    throw new IllegalStateException("template not found");
                }

                public void finished() {
                    mDone.countDown();
                }
            }.start();
            assertTrue(mDone.await(10, TimeUnit.SECONDS));
        } finally {
            // Restoring in finally keeps the real stream for later tests even when the wait fails
            // or times out.
            System.setErr(mOldErr);
        }
        assertTrue(mErr.toString().contains("template not found"));
    }
}
