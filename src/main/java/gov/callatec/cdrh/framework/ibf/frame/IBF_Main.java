/*
 * Base frame for an application window: it registers itself with the shared GUI instance, routes
 * window closing through an overridable shutdown check, and checks the frame against minimum and
 * maximum sizes on every resize. Subclasses change behaviour by overriding hooks such as
 * getAppCanShutDown and appShutDownCleanUp. It can also scale look-and-feel fonts by a fixed step
 * and switch look and feel at run time, rolling back on failure, and it holds a data-changed flag
 * for callers.
 */
package gov.callatec.cdrh.framework.ibf.frame;

import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.JScrollBar;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.plaf.FontUIResource;

public abstract class IBF_Main extends JFrame {
    
    private Dimension minimumWindowSize;
    private Dimension maximumWindowSize;
    
    private boolean dataChanged = false;

    public IBF_Main() {
        IBF_GUI mGUI = IBF_GUI.getInstance();
        mGUI.setAppWindow(this);
        // Closing is left to MainWindowListener, so the frame stays open whenever
        // getAppCanShutDown returns false.
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        this.addWindowListener(new MainWindowListener());
        this.addComponentListener(new MainComponentListener());
        // Both limits start at -1 by -1 and are handed unchanged to IBF_UtilGUI.checkContainerSize
        // on each resize until a setter replaces them.
        this.minimumWindowSize = new Dimension(-1, -1);
        this.maximumWindowSize = new Dimension(-1, -1);
        this.setFocusTraversalPolicy(new DefaultLayoutFocusTraversalPolicy());
    }
    
    public void setMinimumWindowSize(Dimension aMinimumWindowSize) {
        this.minimumWindowSize = aMinimumWindowSize;
    }

    public Dimension getMinimumWindowSize() {
        return this.minimumWindowSize;
    }
    
    public void setMaximumWindowSize(Dimension aMaximumWindowSize) {
        this.maximumWindowSize = aMaximumWindowSize;
    }

    public Dimension getMaximumWindowSize() {
        return this.maximumWindowSize;
    }
    
    public void initAppWindow(String aAppName, String aAppIconFile) {
        this.setTitle(aAppName);
        // An empty icon file name keeps the frame's default icon.
        if (aAppIconFile.length() > 0) {
        	this.setIconImage(IBF_UtilGUI.getIconFromResource(aAppIconFile).getImage());
        }
    }    

    public void initAppHelpSystem(String aAppHelpSetFileName) {
    }

    public void applicationShutDown() {
        // Cleanup runs only after the check passes, and exit status 0 then ends the JVM, so this
        // method does not return in that case.
        if (this.getAppCanShutDown()) {
            this.appShutDownCleanUp();
            System.exit(0);
        }
    }

    /**
     * Default allows shutdown; an override returning false turns window closing into a no-op.
     */
    public boolean getAppCanShutDown() {
        return true;
    }

    public void appShutDownCleanUp() {
    }

    public void updateFontSize(int aSizeIncrement) {
        UIDefaults mDefaults = UIManager.getLookAndFeelDefaults();
        // Keys and fonts are read from the look-and-feel table while UIManager.put writes to
        // UIManager's own defaults, so each call offsets from the look-and-feel size: 2 on a
        // 12-point font gives 14, and calling with 2 again still gives 14.
        Iterator i = mDefaults.keySet().iterator();
        while (i.hasNext()) {
            Object mKey = i.next();
            Font mFont = mDefaults.getFont(mKey);
            if (mFont != null) {
                Font mNewFont = new Font(mFont.getName(), mFont.getStyle(), mFont.getSize() + aSizeIncrement);
                // Wrapping in FontUIResource marks the font as UI-supplied, which Swing treats as
                // replaceable when a component's UI is reinstalled.
                UIManager.put(mKey, new FontUIResource(mNewFont));
            }
        }
    }
    
    public void updateLookAndFeel(UIManager.LookAndFeelInfo aNewLookAndFeel) {
        LookAndFeel mOldLookAndFeel = UIManager.getLookAndFeel();
        try {
            // Any failure here, including one thrown by the component tree update, lands in the
            // catch below.
            UIManager.setLookAndFeel(aNewLookAndFeel.getClassName());
            // Existing components keep their old UI delegates until the tree is updated;
            // invalidate and validate then redo the layout for the new sizes.
            SwingUtilities.updateComponentTreeUI(this);
            this.invalidate();
            this.validate();
            this.repaint();
        } catch (Throwable t) {
            String mSummaryMessage = "Problem occurred while trying to switch the Look and Feel of the application.";
            IBF_UtilGUI.displayWarningMessage(mSummaryMessage, "Failed to install: " + aNewLookAndFeel.getName() + "\n" + t);
            try {
                // If restoring the previous look and feel also fails, the user is warned a second
                // time and the application exits.
                UIManager.setLookAndFeel(mOldLookAndFeel);
            } catch (Throwable t2) {
                mSummaryMessage = "Problem occurred while trying to restore the previous Look and Feel of the application.";
                IBF_UtilGUI.displayWarningMessage(mSummaryMessage, "Failed to restore: " + mOldLookAndFeel.getName() + "\n" + t2);
                System.exit(0);
            }
        }
    }

    public boolean getDataChanged() {
        return this.dataChanged;
    }

    /**
     * No method in this class reads this flag, so shutdown ignores it unless an override of
     * getAppCanShutDown checks it.
     */
    public void setDataChanged(boolean aDataChanged) {
        this.dataChanged = aDataChanged;
    }

    public class MainWindowListener extends WindowAdapter {
        @Override
        public void windowClosing(WindowEvent aEvent) {
            applicationShutDown();
        }
    }

    public class MainComponentListener extends ComponentAdapter {
        @Override
        public void componentResized(ComponentEvent event) {
            // Only resizes of a frame trigger the check, and the limits are read at each event, so
            // later setter calls take effect.
            if (event.getSource() instanceof JFrame) {
                IBF_UtilGUI.checkContainerSize(IBF_Main.this, getMinimumWindowSize(), getMaximumWindowSize());
            }
        }
    }
    
    // Keeps scroll bars out of the keyboard focus cycle.
    public class DefaultLayoutFocusTraversalPolicy extends LayoutFocusTraversalPolicy {
        
        /**
         * super.accept runs first, so components it rejects stay out; scroll bars are then dropped
         * even when focusable, letting Tab skip them.
         */
        @Override
        protected boolean accept(Component aComponent) {
            if (!super.accept(aComponent)) {
                return false;
            }
            if (aComponent instanceof JScrollBar) {
                return false;
            }
            return true;
        }
    }
}
