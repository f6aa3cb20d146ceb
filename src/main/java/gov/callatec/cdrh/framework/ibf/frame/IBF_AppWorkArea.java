/*
 * Hosts an application's work area: it keeps the layout type, the current and prior view, and the
 * screen section, title and status, while a layout object built for this panel does the arranging.
 * Setting a layout type clears the old layout, builds a standard or wizard layout for the type,
 * and forces the screen view on it. Each setter stores a value only when it differs, then asks the
 * current layout to update that part. Before any layout type is set, the setters only store
 * values.
 */
package gov.callatec.cdrh.framework.ibf.frame;

import gov.callatec.cdrh.framework.ibf.IBF_Panel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.SwingUtilities;

public class IBF_AppWorkArea extends IBF_Panel {

    public static final int LAYOUT_TYPE_STANDARD = 0;
    public static final int LAYOUT_TYPE_WIZARD = 1;
    
    public static final int LAYOUT_VIEW_GENERAL = 0;
    public static final int LAYOUT_VIEW_OUTLINE = 1;
    public static final int LAYOUT_VIEW_SCREEN = 2;
    
    public static final int LAYOUT_FOCUSED_AREA_OUTLINE = 0;
    public static final int LAYOUT_FOCUSED_AREA_SCREEN = 1;

    private int layoutType;
    private int layoutView;
    private int layoutPriorView;
    
    private IBF_WorkAreaLayout workAreaLayout = null;
    
    private IBF_Panel headerPanel;
    private IBF_Panel generalPanel;
    
    private String screenSection;
    private String screenTitle;
    private int screenStatus;

    public IBF_AppWorkArea(IBF_Panel aHeaderPanel, IBF_Panel aGeneralPanel) {
        this.setLayout(new BorderLayout());
        this.headerPanel = aHeaderPanel;
        this.generalPanel = aGeneralPanel;
        // Starting at -1, which matches no layout constant, makes the first setLayoutType call
        // always build a layout, whatever type is passed.
        this.layoutType = -1;
        this.layoutView = -1;
        this.screenSection = "";
        this.screenTitle = "";
        this.screenStatus = 0;
    }

    public void setLayoutType(int aLayoutType) {
        if (this.layoutType != aLayoutType) {
            if (this.workAreaLayout != null) {
                // The outgoing layout clears its area before the replacement is built on this same
                // panel.
                this.workAreaLayout.clearArea();
            }
            this.layoutType = aLayoutType;
            // Any type other than LAYOUT_TYPE_STANDARD, not only LAYOUT_TYPE_WIZARD, yields the
            // wizard layout.
            if (this.layoutType == LAYOUT_TYPE_STANDARD) {
                this.workAreaLayout = new IBF_WorkAreaLayoutStandard(this);
            } else {
                this.workAreaLayout = new IBF_WorkAreaLayoutWizard(this);
            }
            // Resetting to -1 defeats the change check in setLayoutView, so the new layout always
            // gets updateLayoutView even when the view was already SCREEN; the prior view then
            // reads -1.
            this.layoutView = -1;
            this.setLayoutView(LAYOUT_VIEW_SCREEN);
        }
    }

    public int getLayoutType() {
        return this.layoutType;
    }

    public void setLayoutView(int aLayoutView) {
        if (this.layoutView != aLayoutView) {
            // The prior view is recorded only on a real change: going from SCREEN (2) to OUTLINE
            // (1) leaves prior 2 and view 1, and repeating OUTLINE changes neither.
            this.layoutPriorView = this.layoutView;
            this.layoutView = aLayoutView;
            if (this.workAreaLayout != null) {
                this.workAreaLayout.updateLayoutView();
            }
        }
    }

    public int getLayoutView() {
        return this.layoutView;
    }

    public int getLayoutPriorView() {
        return this.layoutPriorView;
    }

    public void setScreenSection(String aScreenSection) {
        // The comparison ignores case, so changing only the case, such as "Orders" to "ORDERS",
        // neither stores the new text nor updates the layout.
        if (!this.screenSection.equalsIgnoreCase(aScreenSection)) {
            this.screenSection = aScreenSection;
            if (this.workAreaLayout != null) {
                this.workAreaLayout.updateScreenSection();
            }
        }
    }

    public String getScreenSection() {
        return this.screenSection;
    }

    public void setScreenTitle(String aScreenTitle) {
        // Same case-insensitive check as the section: a case-only change is dropped.
        if (!this.screenTitle.equalsIgnoreCase(aScreenTitle)) {
            this.screenTitle = aScreenTitle;
            if (this.workAreaLayout != null) {
                this.workAreaLayout.updateScreenTitle();
            }
        }
    }

    /**
     * Pushes the stored section and title to the layout with no change check; with no layout yet
     * it does nothing.
     */
    public void refreshScreenSectionTitle() {
        if (this.workAreaLayout != null) {
            this.workAreaLayout.updateScreenSection();
            this.workAreaLayout.updateScreenTitle();
        }
    }

    public String getScreenTitle() {
        return this.screenTitle;
    }

    public void setScreenStatus(int aScreenStatus) {
        if (this.screenStatus != aScreenStatus) {
            this.screenStatus = aScreenStatus;
            if (this.workAreaLayout != null) {
                this.workAreaLayout.updateScreenStatus();
            }
        }
    }

    public int getScreenStatus() {
        return this.screenStatus;
    }
    
    /**
     * The outline panel is checked first, so it wins if both could report a focus owner; -1 means
     * focus is outside both panels.
     */
    public int getFocusedView() {
        if (SwingUtilities.findFocusOwner(this.workAreaLayout.getOutlinePanel()) != null) {
            return LAYOUT_FOCUSED_AREA_OUTLINE;
        } else if (SwingUtilities.findFocusOwner(this.workAreaLayout.getScreenPanel()) != null) {
            return LAYOUT_FOCUSED_AREA_SCREEN;
        } else {
            return -1;
        }
    }
    
    public IBF_Panel getOutlinePanel() {
        if (this.workAreaLayout != null) {
            return this.workAreaLayout.getOutlinePanel();
        } else {
            return null;
        }
    }

    public IBF_Panel getScreenPanel() {
        if (this.workAreaLayout != null) {
            return this.workAreaLayout.getScreenPanel();
        } else {
            return null;
        }
    }

    public IBF_Panel getHeaderPanel() {
        return this.headerPanel;
    }

    public IBF_Panel getGeneralPanel() {
        return this.generalPanel;
    }

    /**
     * Paints the whole panel synchronously rather than queuing a repaint, using its current size
     * as the region.
     */
    public void refreshDisplay() {
        Dimension mDimension = this.getSize();
        this.paintImmediately(new Rectangle(0, 0, mDimension.width, mDimension.height));
    }
}
