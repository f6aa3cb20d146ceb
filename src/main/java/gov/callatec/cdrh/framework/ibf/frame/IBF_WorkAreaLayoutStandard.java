/*
 * Builds a layout whose constructor reads title-bar colors, font, height and margin from the GUI
 * properties, puts each title bar at the top of a BorderLayout panel and joins the two panels in a
 * horizontal split pane. The divider position is a static field shared by all instances, and
 * clearArea saves it before removing the split pane so the next layout reopens at the same place.
 * updateLayoutView swaps between the work area's general panel and its header plus split pane,
 * queuing every change to the work area's children on the Swing event thread.
 */
package gov.callatec.cdrh.framework.ibf.frame;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_SplitPane;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelTitle;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * The standard layout class that provides a split pane with the Outline in the left component and the Screen in the right component.
 * At the top of each of the two sections is a title bar with title text.
 */
public class IBF_WorkAreaLayoutStandard extends IBF_WorkAreaLayout{
    public static final int DEFAULT_SPLITTER_PERCENTAGE = 35; //%
    public static final String OUTLINE_TITLE_TEXT = "Outline";
    public static final String SCREEN_TITLE_TEXT = "Screen:";


    private IBF_Panel outlinePanel;
    private IBF_Panel screenPanel;
    private IBF_SplitPane splitPane;
    private IBF_PanelTitle outlineTitleBar;
    private IBF_PanelTitle screenTitleBar;

    /**
     * Divider position in pixels, shared across instances; a static int starts at zero, which the
     * constructor treats as not yet set.
     */
    private static int splitLocation;

    public IBF_WorkAreaLayoutStandard(IBF_AppWorkArea aAppWorkArea){
        super(aAppWorkArea);
        // Computes the default only while no positive position has been stored.
        if (splitLocation <= 0){
            setDefaultSplitLocation();
        }
        IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
        Color mTitleBarStartColor = mGUIProperties.getColor("titlebar_light");
        Color mTitleBarEndColor = mGUIProperties.getColor("titlebar_dark");
        Font mTitleBarFont = mGUIProperties.getFont("titlebar_text");
        int mTitleBarHeight = mGUIProperties.getInt("titlebar_height");
        int mTitleBarLeftMargin = mGUIProperties.getInt("titlebar_margin_left");

        outlinePanel = new IBF_Panel();
        outlinePanel.setLayout(new BorderLayout());
        outlineTitleBar = new IBF_PanelTitle(OUTLINE_TITLE_TEXT, mTitleBarFont, mTitleBarHeight, mTitleBarLeftMargin, SwingConstants.LEFT, mTitleBarStartColor, mTitleBarEndColor);
        outlinePanel.add(outlineTitleBar, BorderLayout.NORTH);

        screenPanel = new IBF_Panel();
        screenPanel.setLayout(new BorderLayout());
        screenTitleBar = new IBF_PanelTitle(SCREEN_TITLE_TEXT, mTitleBarFont, mTitleBarHeight, mTitleBarLeftMargin, SwingConstants.LEFT, mTitleBarStartColor, mTitleBarEndColor);
        screenPanel.add(screenTitleBar, BorderLayout.NORTH);

        splitPane = new IBF_SplitPane();
        splitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);

        splitPane.setLeftComponent(outlinePanel);
        splitPane.setRightComponent(screenPanel);

        // Applies the shared position, which is either the computed default or the one saved by
        // the last clearArea.
        splitPane.setDividerLocation(splitLocation);
        splitPane.setContinuousLayout(true);
        splitPane.setOneTouchExpandable(false);
    }

    public void setDefaultSplitLocation(){
        IBF_GUI mGUI = IBF_GUI.getInstance();
        JFrame mAppFrame = mGUI.getAppWindow();
        // Takes 35 percent of the current app window width with integer division, so a 1000-pixel
        // window gives 350; a window of zero width gives 0, and the next construction tries again.
        splitLocation = (mAppFrame.getWidth() * DEFAULT_SPLITTER_PERCENTAGE) / 100;
    }

    public IBF_Panel getOutlinePanel(){
        return (outlinePanel);
    }

    public IBF_Panel getScreenPanel(){
        return (screenPanel);
    }

    public void updateScreenSection(){
        //empty implementation
    }

    public void updateScreenTitle(){
        // Joins the fixed label, a space and the work area's current screen title, giving "Screen:
        // X" for a title X.
        screenTitleBar.setTitleText(SCREEN_TITLE_TEXT + " " + getAppWorkArea().getScreenTitle());
    }

    public void clearArea(){
        // Read before the split pane is removed, so the position the user left carries over to the
        // next layout instance.
        splitLocation = splitPane.getDividerLocation();
        // Removal, validation and repaint run later on the event dispatch thread; validate and
        // repaint make the removal show on screen.
        SwingUtilities.invokeLater(new Runnable(){
            public void run(){
                getAppWorkArea().remove(splitPane);
                getAppWorkArea().validate();
                getAppWorkArea().repaint();
            }
        });
    }

    public void updateLayoutView(){
        // A view value other than the two constants leaves the work area unchanged.
        if (getAppWorkArea().getLayoutView() == IBF_AppWorkArea.LAYOUT_VIEW_GENERAL){
            SwingUtilities.invokeLater(new Runnable(){
                public void run(){
                    getAppWorkArea().remove(getAppWorkArea().getHeaderPanel());
                    getAppWorkArea().remove(splitPane);
                    getAppWorkArea().add(getAppWorkArea().getGeneralPanel(), BorderLayout.CENTER);
                    getAppWorkArea().validate();
                    getAppWorkArea().repaint();
                }
            });
        } else if (getAppWorkArea().getLayoutView() == IBF_AppWorkArea.LAYOUT_VIEW_SCREEN){
            SwingUtilities.invokeLater(new Runnable(){
                public void run(){
                    getAppWorkArea().remove(getAppWorkArea().getGeneralPanel());
                    // The header goes to NORTH and the split pane to CENTER, replacing the general
                    // panel that the general view places in CENTER.
                    getAppWorkArea().add(getAppWorkArea().getHeaderPanel(), BorderLayout.NORTH);
                    getAppWorkArea().add(splitPane, BorderLayout.CENTER);
                    getAppWorkArea().validate();
                    getAppWorkArea().repaint();
                }
            });
        }
    }

    public void updateScreenStatus(){
        //does nothing in default layout
    }

}
