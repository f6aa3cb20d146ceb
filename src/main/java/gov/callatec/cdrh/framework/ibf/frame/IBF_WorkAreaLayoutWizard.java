/*
 * Builds the wizard-style work area layout: an outline panel and a screen panel, each with a
 * gradient header bar on top (fixed title cell, section text, optional status icon) and a gradient
 * button bar at the bottom. updateLayoutView decides, from the work area's current and prior
 * layout view, which of the general, outline or screen panels sits in the work area's center. It
 * and clearArea queue their component changes with invokeLater. The button actions either ask the
 * work area for another layout view or ask the application frame to move to another screen.
 * updateScreenTitle and updateScreenStatus pull the section, title and status from the work area
 * and push them into the headers.
 */
package gov.callatec.cdrh.framework.ibf.frame;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ToolBarButton;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeData;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class IBF_WorkAreaLayoutWizard
    extends IBF_WorkAreaLayout
{
    /**
     * Fixed text of the left title cell in the outline header; the screen header uses the next
     * constant the same way.
     */
    public static final String OUTLINE_TITLE_TEXT = "Outline View";
    public static final String SCREEN_TITLE_TEXT = "Screen View";

    /**
     * BorderLayout container with the header at NORTH and the button bar at SOUTH; this class
     * never fills its CENTER region. It is the component placed at the work area's CENTER in
     * outline view.
     */
    private IBF_Panel outlinePanel;
    private HeaderPanel outlineHeaderPanel = null;
    private OutlineButtonPanel outlineButtonPanel;

    /**
     * Counterpart of outlinePanel, placed at the work area's CENTER in screen view.
     */
    private IBF_Panel screenPanel;
    private ScreenHeaderPanel screenHeaderPanel = null;
    private ScreenButtonPanel screenButtonPanel;


    public IBF_WorkAreaLayoutWizard(IBF_AppWorkArea aAppWorkArea)
    {
        super(aAppWorkArea);

        // panel to display the outline
        outlinePanel = new IBF_Panel();
        // Empty border of 2 px top and bottom and 3 px left and right around the header and button
        // bar.
        outlinePanel.setBorder(BorderFactory.createEmptyBorder(2,3,2,3));
        outlinePanel.setLayout(new BorderLayout());
        // The HeaderPanel constructor creates the title, text and image labels through its inner
        // panels, so setTitle can be called right away.
        outlineHeaderPanel = new HeaderPanel();
        outlineHeaderPanel.setTitle(OUTLINE_TITLE_TEXT);
        // Button panels and their actions are inner classes, so each button reaches this layout's
        // work area through getAppWorkArea().
        outlineButtonPanel = new OutlineButtonPanel();
        outlinePanel.add(outlineHeaderPanel, BorderLayout.NORTH);
        outlinePanel.add(outlineButtonPanel, BorderLayout.SOUTH);

        // panel to display the screen
        screenPanel = new IBF_Panel();
        screenPanel.setBorder(BorderFactory.createEmptyBorder(2,3,2,3));
        screenPanel.setLayout(new BorderLayout());
        // ScreenHeaderPanel also resolves the four status icon paths that updateScreenStatus
        // chooses between.
        screenHeaderPanel = new ScreenHeaderPanel();
        screenHeaderPanel.setTitle(SCREEN_TITLE_TEXT);
        screenButtonPanel = new ScreenButtonPanel();
        screenPanel.add(screenHeaderPanel, BorderLayout.NORTH);
        screenPanel.add(screenButtonPanel, BorderLayout.SOUTH);
    }


    ///////////////////////////////////////////////////////////////////////////
    // work area
    ///////////////////////////////////////////////////////////////////////////

    // returns the panel used to display the GUI outline
    @Override
    public IBF_Panel getOutlinePanel() {
        return outlinePanel;
    }

    // returns the panel used to display the GUI contents
    @Override
    public IBF_Panel getScreenPanel() {
        return screenPanel;
    }

    // refreshes the screen section, i.e. the screen title
    @Override
    public void updateScreenSection()
    {
        // Only the title is refreshed here; the status icon has its own method,
        // updateScreenStatus.
        updateScreenTitle();
    }

    // refreshes the screen title
    @Override
    public void updateScreenTitle()
    {
        // Both headers get the same text even though only one panel is shown, so a later switch
        // between outline and screen view needs no separate refresh.
        String mScreentText = buildScreenText();
        // Unlike the layout methods, this runs directly on the caller's thread rather than through
        // invokeLater.
        outlineHeaderPanel.setText(mScreentText);
        screenHeaderPanel.setText(mScreentText);
    }

    // clears the panels used to display the GUI outline and the screen
    @Override
    public void clearArea()
    {
        // Deferred to the event dispatch thread. Both panels are removed whatever the current
        // view; Container.remove has no effect on a component that is not a child.
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                getAppWorkArea().remove(outlinePanel);
                getAppWorkArea().remove(screenPanel);

                // validate lays out the remaining children again and repaint clears what the
                // removed panels left on screen.
                getAppWorkArea().validate();
                getAppWorkArea().repaint();
            }
        });
    }

    // updates the relationship of panels on the work area
    // based on which layout view is to be displayed
    // (0 = general, 1 = outline, 2 = screen)
    @Override
    public void updateLayoutView()
    {
        // The branch is chosen from the current view at call time, but the prior view is read only
        // when the queued runnable runs. Any value other than the three view constants changes
        // nothing.
        if (getAppWorkArea().getLayoutView() == IBF_AppWorkArea.LAYOUT_VIEW_GENERAL)
        {
            // general view (i.e. normal)
            // add general panel, remove header panel
            // general panel will fill the middle space of the work area
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    // General view has no header row. If the prior view was outline, the outline
                    // panel goes; in any other case, including general to general, the screen
                    // panel is removed, which does nothing if it is absent.
                    getAppWorkArea().remove(getAppWorkArea().getHeaderPanel());
                    if (getAppWorkArea().getLayoutPriorView() == IBF_AppWorkArea.LAYOUT_VIEW_OUTLINE) {
                        getAppWorkArea().remove(outlinePanel);
                    }
                    else {
                        getAppWorkArea().remove(screenPanel);
                    }
                    // Leaving general view for screen or outline view removes the general panel
                    // again, so only one of the three panels is at CENTER at a time.
                    getAppWorkArea().add(getAppWorkArea().getGeneralPanel(), BorderLayout.CENTER);

                    getAppWorkArea().validate();
                    getAppWorkArea().repaint();
                }
            });
        }
        else if (getAppWorkArea().getLayoutView() == IBF_AppWorkArea.LAYOUT_VIEW_SCREEN)
        {
            // screen view
            // remove general panel, add header panel to the top
            // screen panel will fill the middle space of the work area
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    // From general view the header row is not yet present, so the general panel is
                    // swapped for it at NORTH. Otherwise the header is already at NORTH and only
                    // the outline panel is taken out.
                    if (getAppWorkArea().getLayoutPriorView() == IBF_AppWorkArea.LAYOUT_VIEW_GENERAL) {
                        getAppWorkArea().remove(getAppWorkArea().getGeneralPanel());
                        getAppWorkArea().add(
                                getAppWorkArea().getHeaderPanel(), BorderLayout.NORTH);
                    }
                    else {
                        // keepComponentFocus is called while the outline panel is still in the
                        // hierarchy, before the removal. Going from screen to screen also lands
                        // here: removing the absent outline panel does nothing and the screen
                        // panel is added again.
                        outlinePanel.keepComponentFocus();
                        getAppWorkArea().remove(outlinePanel);
                    }
                    // setComponentFocus on the next line runs only after the panel has been added.
                    getAppWorkArea().add(screenPanel, BorderLayout.CENTER);
                    screenPanel.setComponentFocus();

                    getAppWorkArea().validate();
                    getAppWorkArea().repaint();
                }
            });
        }
        else if (getAppWorkArea().getLayoutView() == IBF_AppWorkArea.LAYOUT_VIEW_OUTLINE)
        {
            // outline view
            // remove general panel, add header panel to the top
            // outline panel will fill the middle space of the work area
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    // Mirror of the screen-view branch: from general view swap the general panel
                    // for the header row, otherwise take the screen panel out.
                    if (getAppWorkArea().getLayoutPriorView() == IBF_AppWorkArea.LAYOUT_VIEW_GENERAL) {
                        getAppWorkArea().remove(getAppWorkArea().getGeneralPanel());
                        getAppWorkArea().add(getAppWorkArea().getHeaderPanel(), BorderLayout.NORTH);
                    }
                    else {
                        // keepComponentFocus runs before the screen panel leaves the hierarchy,
                        // matching the outline-to-screen case.
                        screenPanel.keepComponentFocus();
                        getAppWorkArea().remove(screenPanel);
                    }
                    getAppWorkArea().add(outlinePanel, BorderLayout.CENTER);
                    outlinePanel.setComponentFocus();

                    getAppWorkArea().validate();
                    getAppWorkArea().repaint();
                }
            });
        }
    }

    // returns the screen header text,
    // i.e. "Section: Screen Title"
    private String buildScreenText()
    {
        String mResult;

        // getScreenSection must not return null, because length() is called on the result below.
        mResult = getAppWorkArea().getScreenSection();

        // Example: section "Intro" and title "Welcome" give "Intro: Welcome". An empty section
        // gives "", and the title is then not shown at all.
        if (mResult.length() > 0) {
            mResult += ": " + getAppWorkArea().getScreenTitle();
        }

        // return result
        return mResult;
    }

    // updates the screen status of the header panel
    @Override
    public void updateScreenStatus()
    {
        // Only the screen header shows a status icon; the outline header's image label is never
        // set by this class.
        screenHeaderPanel.setScreenStatus(
                getAppWorkArea().getScreenStatus());
    }


    ///////////////////////////////////////////////////////////////////////////
    // wizard panels
    ///////////////////////////////////////////////////////////////////////////

    // this is the main panel for the panels used for wizard GUI
    // contains the background color
    public class ButtonPanel
        extends IBF_Panel
    {
        /**
         * Base for both bottom bars; subclasses add glue, buttons and struts in a row along the X
         * axis.
         */
        public ButtonPanel()
        {
            IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

            this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

            // set the background gradient
            this.setGradientType(IBF_UtilGUI.GRADIENT_HORIZONTAL_IN_OUT);
            // Gradient runs between the dark and light colors read from the GUI properties;
            // TextPanel uses the same two keys, so the text part of each header matches the bar.
            this.setColorStart(mGUIProperties.getColor("wizard_bar_background_dark"));
            this.setColorEnd(mGUIProperties.getColor("wizard_bar_background_light"));
            // create a line border
            this.setBorder(BorderFactory.createLineBorder(Color.black));

            // constant height
            this.setPreferredSize(new Dimension(0,
                    mGUIProperties.getInt("wizard_bar_height")));
            // Width 0 is enough because BorderLayout stretches SOUTH components to the panel
            // width. Setting the minimum to the preferred size keeps the height fixed at
            // wizard_bar_height.
            this.setMinimumSize(this.getPreferredSize());
        }
    }

    // header panels for the outline and screen panels
    public class HeaderPanel
        extends IBF_Panel
    {
        /**
         * These three labels are assigned by the inner TitlePanel and TextPanel constructors, not
         * by HeaderPanel itself, so both inner panels must be built before setTitle, setText or
         * setImage is called.
         */
        private IBF_Label labelTitle;
        private IBF_Label labelText;
        private IBF_Label labelImage;

        public HeaderPanel()
        {
            // Building these two panels fills labelTitle, labelText and labelImage as a side
            // effect.
            TitlePanel mTitlePanel = new TitlePanel();
            TextPanel mTextPanel = new TextPanel();

            // set layout using a grid bag
            this.setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            // RELATIVE with a fixed gridy of 0 places the two panels side by side in one row, in
            // the order they are added.
            mConstraints.gridx = GridBagConstraints.RELATIVE;
            mConstraints.gridy = 0;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.CENTER;
            mConstraints.fill = GridBagConstraints.NONE;
            // With no weight the title cell keeps its 130 px preferred width.
            mConstraints.weightx = 0;
            mConstraints.weighty = 0;
            this.add(mTitlePanel, mConstraints);
            // add to the right the main panel
            mConstraints.insets = new Insets(0,-1,0,0);
            mConstraints.anchor = GridBagConstraints.WEST;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            // The only cell with horizontal weight, so it takes all extra width.
            mConstraints.weightx = 1;
            this.add(mTextPanel, mConstraints);
        }


        public void setTitle(String aTitle)
        {
            labelTitle.setText(aTitle);
        }

        public void setText(String aText)
        {
            labelText.setText(aText);
        }

        public void setImage(String aImageFileName)
        {
            // The name is resolved as a class path resource through the system class loader, not
            // as a file system path. A new ImageIcon is created on every call.
            URL mImageURL = ClassLoader.getSystemResource(aImageFileName);
            labelImage.setIcon(new ImageIcon(mImageURL));
        }


        public class TitlePanel
            extends IBF_Panel
        {
            public TitlePanel()
            {
                // BorderLayout CENTER plus center alignment keep the title centered both ways in
                // the fixed-size cell.
                this.setLayout(new BorderLayout());

                IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

                // set the background gradient
                this.setGradientType(IBF_UtilGUI.GRADIENT_HORIZONTAL_IN_OUT);
                this.setColorStart(mGUIProperties.getColor("wizard_title_background_dark"));
                this.setColorEnd(mGUIProperties.getColor("wizard_title_background_light"));
                // create a line border
                this.setBorder(BorderFactory.createLineBorder(Color.black));

                labelTitle = new IBF_Label();
                labelTitle.setHorizontalAlignment(SwingConstants.CENTER);
                // Copies the panel's foreground as it is at construction; a later change of the
                // panel's foreground does not reach the label.
                labelTitle.setForeground(this.getForeground());
                labelTitle.setFont(mGUIProperties.getFont("wizard_title_text"));
                this.add(labelTitle, BorderLayout.CENTER);

                // constant height and minimum width
                this.setPreferredSize(new Dimension(130,
                        mGUIProperties.getInt("wizard_bar_height")));
                // Fixed 130 px width and bar height; with the minimum equal to the preferred size
                // the title cell does not shrink.
                this.setMinimumSize(this.getPreferredSize());
            }
        }

        public class TextPanel
            extends IBF_Panel
        {
            public TextPanel()
            {
                this.setLayout(new GridBagLayout());

                IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

                // set the background gradient
                this.setGradientType(IBF_UtilGUI.GRADIENT_HORIZONTAL_IN_OUT);
                // The left padding from titlebar_margin_left sits inside the line border, so the
                // text starts that many pixels in from the border.
                this.setColorStart(mGUIProperties.getColor("wizard_bar_background_dark"));
                this.setColorEnd(mGUIProperties.getColor("wizard_bar_background_light"));
                // create a line border with padding (padding on left only)
                this.setBorder(BorderFactory.createCompoundBorder(
                        BorderFactory.createLineBorder(Color.black),
                        BorderFactory.createEmptyBorder(0,
                                mGUIProperties.getInt("titlebar_margin_left"), 0, 0)));

                labelText = new IBF_Label();
                labelText.setForeground(this.getForeground());
                labelText.setFont(mGUIProperties.getFont("wizard_title_text"));
                // The image label starts without an icon; it only gets one through setImage.
                labelImage = new IBF_Label();
                labelImage.setVerticalAlignment(SwingConstants.TOP);
                labelImage.setHorizontalAlignment(SwingConstants.RIGHT);

                // set layout using a grid bag layout
                GridBagConstraints mConstraints = new GridBagConstraints();
                mConstraints.gridx = GridBagConstraints.RELATIVE;
                mConstraints.gridy = 0;
                mConstraints.gridwidth = 1;
                mConstraints.gridheight = 1;
                mConstraints.anchor = GridBagConstraints.NORTHWEST;
                // The text label fills its cell and takes all the weight, so it absorbs the width
                // and height while the icon keeps its natural size.
                mConstraints.fill = GridBagConstraints.BOTH;
                mConstraints.weightx = 1;
                mConstraints.weighty = 1;
                this.add(labelText, mConstraints);
                // anchor is still NORTHWEST, but the label's own TOP and RIGHT alignment decides
                // where the icon sits inside its cell.
                mConstraints.fill = GridBagConstraints.NONE;
                mConstraints.weightx = 0;
                mConstraints.weighty = 0;
                this.add(labelImage, mConstraints);

                // constant height
                this.setPreferredSize(new Dimension(0,
                        mGUIProperties.getInt("wizard_bar_height")));
                // Same fixed height as the title cell and button bars, so both header cells line
                // up.
                this.setMinimumSize(this.getPreferredSize());
            }
        }
    }

    // panel for the outline panel on the work area
    public class OutlineButtonPanel
        extends ButtonPanel
    {
        private IBF_ToolBarButton buttonScreenView;
        private IBF_ToolBarButton buttonSelect;

        public OutlineButtonPanel()
        {
            // The ButtonPanel constructor sets the BoxLayout and gradient before any buttons are
            // added.
            super();

            IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
            int mButtonSpacing = mGUIProperties.getInt("button_spacing");
            // Each path is the images location joined to a configured file name; every button gets
            // four, used by WizardButton for the normal, rollover, pressed and disabled states.
            String mImageFileLocation = mGUIProperties.getFileLocation("images");
            String mViewImageFileName = mImageFileLocation +
                    mGUIProperties.getFileName("wizard_screenview_large_enabled");
            String mViewSelectedImageFileName = mImageFileLocation +
                    mGUIProperties.getFileName("wizard_screenviewselected_large_enabled");
            String mViewPressedImageFileName = mImageFileLocation +
                    mGUIProperties.getFileName("wizard_screenviewpressed_large_enabled");
            String mViewDisabledImageFileName = mImageFileLocation +
                    mGUIProperties.getFileName("wizard_screenviewdisabled_large_enabled");
            String mSelectImageFileName = mImageFileLocation +
                    mGUIProperties.getFileName("wizard_selectscreen_large_enabled");
            String mSelectSelectedImageFileName = mImageFileLocation +
                    mGUIProperties.getFileName("wizard_selectscreenselected_large_enabled");
            String mSelectPressedImageFileName = mImageFileLocation +
                    mGUIProperties.getFileName("wizard_selectscreenpressed_large_enabled");
            String mSelectDisabledImageFileName = mImageFileLocation +
                    mGUIProperties.getFileName("wizard_selectscreendisabled_large_enabled");

            // create the buttons
            DisplayScreenView mScreenViewAction = new DisplayScreenView();
            // AbstractButton takes the action's SHORT_DESCRIPTION as its tool tip; no NAME is set,
            // so the button shows only its icon.
            mScreenViewAction.putValue(Action.SHORT_DESCRIPTION, "Display Screen View");
            buttonScreenView = new WizardButton(mScreenViewAction,
                    mViewImageFileName, mViewSelectedImageFileName,
                    mViewPressedImageFileName, mViewDisabledImageFileName);
            SelectScreen mSelectScreenAction = new SelectScreen();
            mSelectScreenAction.putValue(Action.SHORT_DESCRIPTION, "Display Selected Screen");
            buttonSelect = new WizardButton(mSelectScreenAction,
                    mSelectImageFileName, mSelectSelectedImageFileName,
                    mSelectPressedImageFileName, mSelectDisabledImageFileName);

            // add an extra glue for better packing
            this.add(Box.createGlue());
            // layout the buttons in the panel
            this.add(buttonScreenView);
            // A fixed-width strut keeps the gap between buttons at button_spacing regardless of
            // the bar width.
            this.add(Box.createHorizontalStrut(mButtonSpacing));
            this.add(buttonSelect);
            // add an extra glue for better packing
            this.add(Box.createGlue());
        }

        public class DisplayScreenView
            extends AbstractAction
        {
            @Override
            public void actionPerformed(ActionEvent event) {
                // Only the work area's layout view is set here; no panels are moved by the action
                // itself.
                getAppWorkArea().setLayoutView(IBF_AppWorkArea.LAYOUT_VIEW_SCREEN);
            }
        }

        public class SelectScreen
            extends AbstractAction
        {
            @Override
            public void actionPerformed(ActionEvent event)
            {
                IBF_GUI mGUI = IBF_GUI.getInstance();
                // The cast requires the application window to be an IBF_MainOutlineScreen; any
                // other window type makes this throw ClassCastException.
                IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen)mGUI.getAppWindow();

                // is a screen loaded?
                if (mAppFrame.isSelectedScreenLoaded()) {
                    getAppWorkArea().setLayoutView(IBF_AppWorkArea.LAYOUT_VIEW_SCREEN);
                }
                else {
                    mAppFrame.goToAppCurrentScreen();
                }
            }
        }
    }

    // panel for the screen panel on the work area
    public class ScreenButtonPanel
        extends ButtonPanel
    {
        private IBF_ToolBarButton buttonPrevScreen;
        private IBF_ToolBarButton buttonOutlineView;
        private IBF_ToolBarButton buttonNextScreen;

        public ScreenButtonPanel()
        {
            // As in OutlineButtonPanel, the bar's layout and gradient are set up before the three
            // buttons are added.
            super();

            IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
            int mButtonSpacing = mGUIProperties.getInt("button_spacing");
            String mImageFileLocation = mGUIProperties.getFileLocation("images");
            // Three buttons with four state images each, twelve paths in all, each built as images
            // location plus configured file name.
            String mPrevImageFileName = mImageFileLocation +
                    mGUIProperties.getFileName("wizard_prevscreen_large_enabled");
            String mPrevSelectedImageFileName = mImageFileLocation +
                    mGUIProperties.getFileName("wizard_prevscreenselected_large_enabled");
            String mPrevPressedImageFileName = mImageFileLocation +
                    mGUIProperties.getFileName("wizard_prevscreenpressed_large_enabled");
            String mPrevDisabledImageFileName = mImageFileLocation +
                    mGUIProperties.getFileName("wizard_prevscreendisabled_large_enabled");
            String mViewImageFileName = mImageFileLocation +
                    mGUIProperties.getFileName("wizard_outlineview_large_enabled");
            String mViewSelectedImageFileName = mImageFileLocation +
                    mGUIProperties.getFileName("wizard_outlineviewselected_large_enabled");
            String mViewPressedImageFileName = mImageFileLocation +
                    mGUIProperties.getFileName("wizard_outlineviewpressed_large_enabled");
            String mViewDisabledImageFileName = mImageFileLocation +
                    mGUIProperties.getFileName("wizard_outlineviewdisabled_large_enabled");
            String mNextImageFileName = mImageFileLocation +
                    mGUIProperties.getFileName("wizard_nextscreen_large_enabled");
            String mNextSelectedImageFileName = mImageFileLocation +
                    mGUIProperties.getFileName("wizard_nextscreenselected_large_enabled");
            String mNextPressedImageFileName = mImageFileLocation +
                    mGUIProperties.getFileName("wizard_nextscreenpressed_large_enabled");
            String mNextDisabledImageFileName = mImageFileLocation +
                    mGUIProperties.getFileName("wizard_nextscreendisabled_large_enabled");

            // create the buttons
            GoPrevScreen mPrevScreenAction = new GoPrevScreen();
            mPrevScreenAction.putValue(Action.SHORT_DESCRIPTION, "Display Previous Screen");
            buttonPrevScreen = new WizardButton(mPrevScreenAction,
                    mPrevImageFileName, mPrevSelectedImageFileName,
                    mPrevPressedImageFileName, mPrevDisabledImageFileName);
            DisplayOutlineView mOutlineViewAction = new DisplayOutlineView();
            mOutlineViewAction.putValue(Action.SHORT_DESCRIPTION, "Display Outline View");
            buttonOutlineView = new WizardButton(mOutlineViewAction,
                    mViewImageFileName, mViewSelectedImageFileName,
                    mViewPressedImageFileName, mViewDisabledImageFileName);
            GoNextScreen mNextScreenAction = new GoNextScreen();
            mNextScreenAction.putValue(Action.SHORT_DESCRIPTION, "Display Next Screen");
            buttonNextScreen = new WizardButton(mNextScreenAction,
                    mNextImageFileName, mNextSelectedImageFileName,
                    mNextPressedImageFileName, mNextDisabledImageFileName);

            // add an extra glue for better packing
            this.add(Box.createGlue());
            // layout the buttons in the panel
            this.add(buttonPrevScreen);
            // Order left to right is previous, outline view, next, with a button_spacing gap
            // between each pair.
            this.add(Box.createHorizontalStrut(mButtonSpacing));
            this.add(buttonOutlineView);
            this.add(Box.createHorizontalStrut(mButtonSpacing));
            this.add(buttonNextScreen);
            // add an extra glue for better packing
            this.add(Box.createGlue());
        }

        public class GoPrevScreen
            extends AbstractAction
        {
            @Override
            public void actionPerformed(ActionEvent event)
            {
                IBF_GUI mGUI = IBF_GUI.getInstance();
                // Unlike SelectScreen, only IBF_MainBasic is required here, so these two actions
                // need no outline screen window.
                IBF_MainBasic mAppFrame = (IBF_MainBasic)mGUI.getAppWindow();

                // go to the previous screen
                mAppFrame.goToAppPreviousScreen();
            }
        }

        public class DisplayOutlineView
            extends AbstractAction
        {
            @Override
            public void actionPerformed(ActionEvent event) {
                // Mirror of DisplayScreenView: only the work area's view value is set.
                getAppWorkArea().setLayoutView(IBF_AppWorkArea.LAYOUT_VIEW_OUTLINE);
            }
        }

        public class GoNextScreen
            extends AbstractAction
        {
            @Override
            public void actionPerformed(ActionEvent event)
            {
                IBF_GUI mGUI = IBF_GUI.getInstance();
                // Screen navigation is left entirely to the application frame; this action neither
                // changes the layout view nor refreshes the header.
                IBF_MainBasic mAppFrame = (IBF_MainBasic)mGUI.getAppWindow();

                // go to the next screen
                mAppFrame.goToAppNextScreen();
            }
        }
    }

    // panel for the header panel in the screen panel
    public class ScreenHeaderPanel
        extends HeaderPanel
    {
        private String imageFilePlain;
        private String imageFileChecked;
        private String imageFileQuestion;
        private String imageFileDisabled;

        public ScreenHeaderPanel()
        {
            // The HeaderPanel constructor creates the image label, so setImage works once this
            // constructor returns.
            super();

            IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
            String mLocation = mGUIProperties.getFileLocation("images");

            // set file names
            imageFilePlain = mLocation + mGUIProperties.getFileName("tree_leaf_plain_large");
            imageFileChecked = mLocation + mGUIProperties.getFileName("tree_leaf_checked_large");
            imageFileQuestion = mLocation + mGUIProperties.getFileName("tree_leaf_question_large");
            imageFileDisabled = mLocation + mGUIProperties.getFileName("tree_leaf_disabled_large");
        }

        /**
         * Any value other than the check, question or disabled status, including a negative number,
         * shows the plain icon.
         */
        public void setScreenStatus(int aScreenStatus)
        {
            // set the appropriate screen status icon
            if (aScreenStatus == IBF_TreeNodeData.SCREEN_STATUS_CHECK) {
                // Each status change loads its icon again through setImage; no ImageIcon is kept
                // between calls.
                setImage(imageFileChecked);
            }
            else if (aScreenStatus == IBF_TreeNodeData.SCREEN_STATUS_QUESTION) {
                setImage(imageFileQuestion);
            }
            else if (aScreenStatus == IBF_TreeNodeData.SCREEN_STATUS_DISABLED) {
                setImage(imageFileDisabled);
            }
            else {
                setImage(imageFilePlain);
            }
        }
    }

    // this class defines a button for the wizard screen views
    public class WizardButton
        extends IBF_ToolBarButton
    {
        public WizardButton(AbstractAction aAction,
                            String aIconNormal,
                            String aIconSelected,
                            String aIconPressed,
                            String aIconDisabled)
        {
            super(aAction);
            // Without a filled content area or painted border, only the state icon shows over the
            // bar's gradient.
            this.setContentAreaFilled(false);
            this.setBorderPainted(false);
            // Zero margins keep the button exactly as large as its icon.
            this.setMargin(new Insets(0,0,0,0));
            // set different icon for different state
            this.setIcon(IBF_UtilGUI.getIconFromResource(aIconNormal));
            // The "selected" image is shown as the rollover icon, that is while the pointer is
            // over the button.
            this.setRolloverIcon(IBF_UtilGUI.getIconFromResource(aIconSelected));
            this.setPressedIcon(IBF_UtilGUI.getIconFromResource(aIconPressed));
            this.setDisabledIcon(IBF_UtilGUI.getIconFromResource(aIconDisabled));
        }
    }
}
