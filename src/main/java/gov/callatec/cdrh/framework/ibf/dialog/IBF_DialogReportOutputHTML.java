/*
 * Swing dialog that collects four settings for HTML report output: which application opens the
 * output (the default browser or a chosen executable), grayscale or color shading, small or large
 * font, and whether expand/collapse is included and in which state. The four control panels are
 * fields built once with the dialog, so their selections persist between showings. showAppDialog
 * wraps them in new header panels and rebuilds the content pane on each call. The public getters
 * and setters forward to those control panels. processAppDialogAction hides the dialog on OK,
 * Cancel or Close, but keeps it open on OK while "Other HTML Viewer" is chosen with an empty path.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_CheckBox;
import gov.callatec.cdrh.framework.ibf.IBF_DataEntryHandler;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_RadioButton;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeader;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionMessage;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextField;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class IBF_DialogReportOutputHTML extends IBF_Dialog {

    /**
     * Application choices reported by getAppSelectedOption; the setter treats any value other than
     * APP_OTHER as APP_BROWSER.
     */
    public static final int APP_BROWSER = 0;
    public static final int APP_OTHER = 1;

    /**
     * Shading choices; any value other than SHADE_COLOR selects Grayscale, and getShading reports
     * SHADE_GRAYSCALE whenever Color is not selected.
     */
    public static final int SHADE_GRAYSCALE = 0;
    public static final int SHADE_COLOR = 1;

    /**
     * Font choices; any value other than FONT_LARGE selects Small Font, and getFontSize reports
     * FONT_SMALL whenever Large Font is not selected.
     */
    public static final int FONT_SMALL = 0;
    public static final int FONT_LARGE = 1;

    /**
     * Expand/collapse states; any value other than OPTION_EXPAND_ALL selects Collapse All, and
     * getExpandCollapseOption also reports OPTION_COLLAPSE_ALL when neither button is selected, as
     * after Include is unchecked.
     */
    public static final int OPTION_EXPAND_ALL = 0;
    public static final int OPTION_COLLAPSE_ALL = 1;

    private static final String DIALOG_TITLE = "Report Output Dialog";

    /*
     * panels
     */
    private PanelOptionsAppViewerControls optionsAppViewerControls = new PanelOptionsAppViewerControls();
    /**
     * This field has no initializer. The PanelOptionsAppViewerControls constructor assigns it
     * while the field above is being initialized. Because this declaration has no initializer of
     * its own, that value is not overwritten, and the field is set before the dialog constructor
     * body runs.
     */
    private PanelAppSelectedControl appSelectedControl;

    /**
     * Each control panel is created once per dialog and re-parented into fresh wrapper panels by
     * every showAppDialog call, which is what keeps the user's choices between showings.
     */
    private PanelOptionsShadingControls optionsShading = new PanelOptionsShadingControls();

    private PanelOptionsFontControls optionsFont = new PanelOptionsFontControls();

    private PanelOptionsExpandCollapseControls optionsExpandCollapse = new PanelOptionsExpandCollapseControls();

    /**
     * The base dialog is set up first, then the field initializers build the control panels, so
     * the default setters below already have components to act on.
     */
    public IBF_DialogReportOutputHTML(IBF_Main aAppFrame) {

        super(aAppFrame, DIALOG_TITLE);

        /*
         * set defaults
         */
        setAppSelectedOption(APP_BROWSER);
        setShading(SHADE_GRAYSCALE);
        setFontSize(FONT_SMALL);
        // This only reaches the radio buttons if Include is already checked; otherwise the call is
        // ignored. Checking Include later makes the checkbox listener select Collapse All itself.
        setExpandCollapseOption(OPTION_COLLAPSE_ALL);
        // Setting the checkbox to a state it already has fires no item event, so the checkbox
        // listener does not run here in that case.
        setExpandCollapseInclude(false);
        // The ID matches the "ActionCancel" branch of processAppDialogAction, which hides the
        // dialog.
        setCancelAction("ActionCancel");

    }

    public void setAppSelectedOption(int aAppSelectedOption) {
        optionsAppViewerControls.setAppSelectedOption(aAppSelectedOption);
    }

    public int getAppSelectedOption() {
        return optionsAppViewerControls.getAppSelectedOption();
    }

    /**
     * Writes straight into the read-only path field, with no check that the path names a file,
     * unlike the Select... chooser.
     */
    public void setAppSelected(String aAppSelected) {
        appSelectedControl.setAppSelected(aAppSelected);
    }

    /**
     * Returns the field text as is; OK treats an empty string as "no viewer" only while APP_OTHER
     * is selected.
     */
    public String getAppSelected() {
        return appSelectedControl.getAppSelected();
    }

    public void setShading(int aShading) {
        optionsShading.setShading(aShading);
    }

    public int getShading() {
        return optionsShading.getShading();
    }

    public void setFontSize(int aFontSize) {
        optionsFont.setFontSize(aFontSize);
    }

    public int getFontSize() {
        return optionsFont.getFontSize();
    }

    public void setExpandCollapseInclude(boolean aExpandCollapseInclude) {
        optionsExpandCollapse.setExpandCollapseInclude(aExpandCollapseInclude);
    }

    public boolean getExpandCollapseInclude() {
        return optionsExpandCollapse.getExpandCollapseInclude();
    }

    /**
     * Forwarded only while Include is checked, otherwise dropped without error. For example,
     * setExpandCollapseInclude(true) followed by setExpandCollapseOption(OPTION_EXPAND_ALL)
     * selects Expand All. The reverse order loses the option, and checking Include then selects
     * Collapse All.
     */
    public void setExpandCollapseOption(int aExpandCollapseOption) {
        if (optionsExpandCollapse.getExpandCollapseInclude()) {
            optionsExpandCollapse.setExpandCollapseOption(aExpandCollapseOption);
        }
    }

    public int getExpandCollapseOption() {
        return optionsExpandCollapse.getExpandCollapseOption();
    }

    /**
     * Rebuilds the whole content pane on every call as a three-column grid. The viewer panel spans
     * row 0, the shading, font and expand/collapse panels sit side by side in row 1, and the
     * buttons span row 2.
     */
    @Override
    public void showAppDialog() {

        /*
         * create the panels
         */
        PanelOptionsAppViewer mPanelOptionsAppViewer = new PanelOptionsAppViewer();
        // Each new wrapper adds one of the shared control panels, which detaches it from any
        // wrapper built by an earlier call, since a Swing component has a single parent.
        PanelOptionsShading mPanelOptionsShading = new PanelOptionsShading();
        PanelOptionsFont mPanelOptionsFont = new PanelOptionsFont();
        PanelOptionsExpandCollapse mPanelOptionsExpandCollapse = new PanelOptionsExpandCollapse();

        /*
         * set up the layout
         */
        Container mContentPane = getContentPane();
        // Clearing both the content pane and the button panel first keeps repeated calls from
        // stacking a second copy of the layout and buttons.
        mContentPane.removeAll();
        getButtonPanel().removeAll();
        mContentPane.setLayout(new GridBagLayout());
        GridBagConstraints mConstraints = new GridBagConstraints();
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.NORTHWEST;
        mConstraints.fill = GridBagConstraints.BOTH;
        mConstraints.weightx = 1.0;
        // Every cell stretches in both directions by default; only the button row later overrides
        // weighty and fill.
        mConstraints.weighty = 1.0;

        /*
         * layout panels
         */
        mConstraints.gridx = 0;
        mConstraints.gridy = 0;
        mConstraints.gridwidth = 3;
        mConstraints.insets = new Insets(10, 10, 0, 10);
        mContentPane.add(mPanelOptionsAppViewer, mConstraints);

        mConstraints.gridx = 0;
        mConstraints.gridy = 1;
        mConstraints.gridwidth = 1;
        // The negative top and left insets pull the row-1 panels 2 pixels up and toward their left
        // neighbour, so adjacent panel edges overlap instead of leaving a gap.
        mConstraints.insets = new Insets(-2, 10, 0, 0);
        mContentPane.add(mPanelOptionsShading, mConstraints);

        mConstraints.gridx = 1;
        mConstraints.insets = new Insets(-2, -2, 0, 0);
        mContentPane.add(mPanelOptionsFont, mConstraints);

        mConstraints.gridx = 2;
        mConstraints.insets = new Insets(-2, -2, 0, 10);
        mContentPane.add(mPanelOptionsExpandCollapse, mConstraints);

        mConstraints.gridx = 0;
        mConstraints.gridy = 2;
        mConstraints.gridwidth = 3;
        // Zero vertical weight with horizontal fill keeps the button row at its preferred height
        // while spanning all three columns.
        mConstraints.weighty = 0.0;
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.insets = new Insets(0, 10, 0, 10);
        buildButtonPanel(24);
        mContentPane.add(getButtonPanel(), mConstraints);

        /*
         * finish and display
         */
        setResizable(false);
        // Packing before centring lets the centring use the dialog's final size.
        pack();
        IBF_UtilGUI.centerContainerToScreen(this);
        setVisible(true);

    }

    /**
     * The base class sees every action first, and only IDs it does not handle reach the checks
     * below. Returns true when the action is handled here. Returns false for unknown IDs and for
     * an OK that fails validation, which leaves the dialog showing.
     */
    @Override
    protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent) {

        boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);

        if (!mActionFound) {
            // Action IDs are compared ignoring case.
            if (aActionID.equalsIgnoreCase("ActionOK")) {

                /*
                 * process OK
                 */
                boolean mValidPass = true;
                // Only Other with an empty path fails. With Default Browser selected the path
                // field is ignored, even if it holds text. Example: Other selected and field ""
                // gives a warning, focus on the path panel, the dialog stays open, and the method
                // returns false.
                if ((getAppSelectedOption() == APP_OTHER)
                        && (getAppSelected().length() == 0)) {
                    // app selected is not there
                    mValidPass = false;
                    String mMessage = "Invalid Application Viewer";
                    String mDetails = "No application viewer has been selected.";
                    appSelectedControl.requestFocusInWindow();
                    IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
                }
                if (mValidPass) {
                    // valid pass, so make dialog invisible
                    setVisible(false);
                    mActionFound = true;
                }

            } else if (aActionID.equalsIgnoreCase("ActionCancel")
                    || aActionID.equalsIgnoreCase("ActionClose")) {
                // make dialog invisible
                setVisible(false);
                mActionFound = true;
            }
        }

        return mActionFound;

    }

    /*
     * internal classes
     */
    private class PanelOptionsAppViewer extends IBF_Panel {

        /**
         * Built fresh by each showAppDialog call: a header above the dialog's shared viewer
         * controls panel, which takes the remaining vertical space.
         */
        public PanelOptionsAppViewer() {

            /*
             * build GUI components
             */
            String mHeaderMessage = "Select the application to be used to view the output";
            IBF_QuestionHeader mHeaderPanel = new IBF_QuestionHeader(
                    mHeaderMessage, BorderFactory.createEtchedBorder());
            IBF_UtilGUI.setComponentTextWidth(mHeaderPanel, 45);

            /*
             * layout components
             */
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.WEST;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1.0;
            mConstraints.insets = new Insets(0, 0, 0, 0);
            add(mHeaderPanel, mConstraints);
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weighty = 1.0;
            mConstraints.insets = new Insets(-2, 0, 0, 0);
            // Adding the shared panel here moves it out of any wrapper from an earlier showing.
            add(optionsAppViewerControls, mConstraints);

        }

    }

    /**
     * Radio pair choosing the default browser or another viewer, plus the path panel used for the
     * other viewer; built once as a dialog field.
     */
    private class PanelOptionsAppViewerControls extends IBF_Panel {

        private IBF_RadioButton optionAppBrowser;
        private IBF_RadioButton optionAppOther;

        public PanelOptionsAppViewerControls() {

            /*
             * set up border
             */
            setBorder(IBF_UtilGUI.IBF_CompoundEtchedBorder(new Insets(10, 10,
                    10, 10)));

            /*
             * build GUI components
             */
            String mNoteLabel = "The application selected must be capable of viewing HTML output (e.g., a browser, full version of Adobe Acrobat, Microsoft Word)";
            IBF_QuestionMessage mNotePanel = new IBF_QuestionMessage(
                    IBF_UtilGUI.MESSAGE_NOTE, mNoteLabel, BorderFactory.createEtchedBorder());
            ButtonGroup mButtonGroup = new ButtonGroup();
            optionAppBrowser = new IBF_RadioButton("Default Browser");
            optionAppOther = new IBF_RadioButton("Other HTML Viewer");
            mButtonGroup.add(optionAppBrowser);
            mButtonGroup.add(optionAppOther);
            // One listener watches both buttons and reads the current selection rather than the
            // event, so whichever button's event arrives, the Select... button ends up enabled
            // exactly when Other is selected.
            AppSelectedItemListener mAppSelectedItemListener = new AppSelectedItemListener();
            optionAppBrowser.addItemListener(mAppSelectedItemListener);
            optionAppOther.addItemListener(mAppSelectedItemListener);
            // This assigns the dialog's appSelectedControl field. Every dialog method that uses
            // that field relies on this constructor having run first.
            appSelectedControl = new PanelAppSelectedControl();

            /*
             * layout the components
             */
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.WEST;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1.0;
            mConstraints.insets = new Insets(0, 0, 0, 0);
            add(mNotePanel, mConstraints);
            mConstraints.insets = new Insets(12, 0, 0, 0);
            add(optionAppBrowser, mConstraints);
            mConstraints.insets = new Insets(3, 0, 0, 0);
            add(optionAppOther, mConstraints);
            // The 20-pixel left inset places the path panel beneath the Other option.
            mConstraints.insets = new Insets(3, 20, 0, 0);
            add(appSelectedControl, mConstraints);
        }

        /**
         * Any value other than APP_OTHER selects the browser; for example, 5 selects Default
         * Browser. Because both buttons share a group, selecting one deselects the other and fires
         * the item listener.
         */
        public void setAppSelectedOption(int aAppSelectedOption) {
            if (aAppSelectedOption == APP_OTHER) {
                optionAppOther.setSelected(true);
            } else {
                // default to default browser
                optionAppBrowser.setSelected(true);
            }
        }

        /**
         * Also returns APP_BROWSER when neither button is selected, which is the state before any
         * setter has run.
         */
        public int getAppSelectedOption() {
            if (optionAppOther.isSelected()) {
                return APP_OTHER;
            } else {
                return APP_BROWSER;
            }
        }

        /*
         * internal classes
         */
        private class AppSelectedItemListener implements ItemListener {

            @Override
            public void itemStateChanged(ItemEvent aEvent) {
                // This setEnabled is the path panel's override, which only toggles the Select...
                // button; the field stays read-only either way.
                appSelectedControl.setEnabled(optionAppOther.isSelected());
            }

        }

    }

    /**
     * Read-only path field with a Select... button. The path changes only through setAppSelected
     * or an accepted file from the chooser.
     */
    private class PanelAppSelectedControl extends IBF_Panel {

        private IBF_TextField fieldSelectedApp;
        private IBF_Button buttonSelect;

        public PanelAppSelectedControl() {

            /*
             * initialize
             */
            fieldSelectedApp = new IBF_TextField();
            // Read-only mode keeps the user from typing a path, so a path entered by hand never
            // reaches OK.
            fieldSelectedApp.setDisplayMode(IBF_DataEntryHandler.READ_ONLY_MODE);
            buttonSelect = new IBF_Button(new FileSelectAction());
            buttonSelect.setText("Select...");

            /*
             * layout the components
             */
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = GridBagConstraints.RELATIVE;
            mConstraints.gridy = 0;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.NORTHWEST;
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weightx = 1.0;
            mConstraints.weighty = 1.0;
            mConstraints.insets = new Insets(0, 0, -1, 0);
            add(fieldSelectedApp, mConstraints);
            mConstraints.weightx = 0.0;
            mConstraints.weighty = 0.0;
            mConstraints.fill = GridBagConstraints.NONE;
            mConstraints.insets = new Insets(0, 0, 0, 0);
            add(buttonSelect, mConstraints);

        }

        public void setAppSelected(String aAppSelected) {
            fieldSelectedApp.setText(aAppSelected);
        }

        public String getAppSelected() {
            return fieldSelectedApp.getText();
        }

        /**
         * Does not call the superclass, so only the button changes state and the panel keeps its
         * own enabled flag.
         */
        @Override
        public void setEnabled(boolean aEnabled) {
            buttonSelect.setEnabled(aEnabled);
        }

        @Override
        public void requestFocus() {
            // Requests for focus on the panel are redirected to the path field.
            fieldSelectedApp.requestFocusInWindow();
        }

        /*
         * internal classes
         */
        public class FileSelectAction extends AbstractAction {

            /**
             * Opens a file chooser in the process's working directory and loops until the user
             * approves a regular file or leaves the chooser. Only an accepted file updates the
             * path field; cancelling or an error result leaves it unchanged.
             */
            @Override
            public void actionPerformed(ActionEvent event) {

                JFileChooser mFileChooser = new JFileChooser();
                mFileChooser.setCurrentDirectory(new File("."));
                mFileChooser.setDialogTitle("Select HTML Viewer Application File");
                mFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                mFileChooser.setApproveButtonMnemonic('s');
                mFileChooser.setApproveButtonToolTipText("Selects the file");
                // The .exe filter becomes the current filter, but the chooser still offers its
                // default accept-all filter, so other files can be picked too.
                mFileChooser.setFileFilter(new EXE_Filter());
                boolean mContinue = true;
                // A rejected selection reopens the same chooser object, which keeps the directory
                // the user was in.
                while (mContinue) {
                    int mResult = mFileChooser.showDialog(getAppFrame(), "Select");
                    if (mResult == JFileChooser.APPROVE_OPTION) {
                        // get the file
                        File mSelectedFile = mFileChooser.getSelectedFile();
                        // isFile is false for directories and for paths that do not exist, so a
                        // typed name of a missing file also gets the warning and another attempt.
                        if ((mSelectedFile != null) && (mSelectedFile.isFile())) {
                            // passed, return the filename
                            mContinue = false;
                            // The path is stored as the chooser built it, and setting it is what
                            // ends the loop with a result.
                            String mSelectedFilename = mSelectedFile.getPath();
                            fieldSelectedApp.setText(mSelectedFilename);
                        } else {
                            // file failed
                            String mSummaryText = "A problem was detected with the selected file.";
                            String mDetailText = "The selection is not a file (e.g., it could be a directory). Please try again.";
                            IBF_UtilGUI.displayWarningMessage(mSummaryText, mDetailText);
                        }
                    } else {
                        // cancelled
                        mContinue = false;
                    }
                }
            }

        }

        public class EXE_Filter extends FileFilter {

            @Override
            public boolean accept(File aFile) {
                // Accepts names ending in .exe in any letter case (for example VIEWER.EXE is
                // accepted) and accepts every directory, so the user can still browse into
                // folders.
                return ((aFile.getName()).toLowerCase().endsWith(".exe") || aFile.isDirectory());
            }

            @Override
            public String getDescription() {
                return "Program Executable Files";
            }

        }

    }

    /**
     * Built fresh by each showAppDialog call: a header above the shared shading controls panel.
     */
    private class PanelOptionsShading extends IBF_Panel {

        public PanelOptionsShading() {

            /*
             * build GUI components
             */
            String mHeaderMessage = "Shading Setting";
            IBF_QuestionHeader mHeaderPanel = new IBF_QuestionHeader(
                    mHeaderMessage, BorderFactory.createEtchedBorder());

            /*
             * layout components
             */
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.WEST;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1.0;
            mConstraints.insets = new Insets(0, 0, 0, 0);
            add(mHeaderPanel, mConstraints);
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weighty = 1.0;
            mConstraints.insets = new Insets(-2, 0, 0, 0);
            add(optionsShading, mConstraints);

        }

    }

    /**
     * Grayscale/Color radio pair in one group; built once as a dialog field, so the choice
     * persists across showings.
     */
    private class PanelOptionsShadingControls extends IBF_Panel {

        private IBF_RadioButton optionColor;
        private IBF_RadioButton optionGrayScale;

        public PanelOptionsShadingControls() {

            /*
             * set up border
             */
            setBorder(IBF_UtilGUI.IBF_CompoundEtchedBorder(new Insets(8, 10, 8,
                    10)));

            /*
             * build GUI components
             */
            ButtonGroup mButtonGroup = new ButtonGroup();
            optionGrayScale = new IBF_RadioButton("Grayscale");
            optionColor = new IBF_RadioButton("Color");
            mButtonGroup.add(optionGrayScale);
            mButtonGroup.add(optionColor);

            /*
             * layout the components
             */
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.WEST;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1.0;
            mConstraints.insets = new Insets(0, 0, 0, 0);
            add(optionGrayScale, mConstraints);
            mConstraints.insets = new Insets(2, 0, 0, 0);
            add(optionColor, mConstraints);
            add(IBF_UtilGUI.getGridBagFillPanel(mConstraints), mConstraints);
        }

        /**
         * Any value other than SHADE_COLOR selects Grayscale; for example, -1 gives Grayscale.
         */
        public void setShading(int aShading) {
            if (aShading == SHADE_COLOR) {
                optionColor.setSelected(true);
            } else {
                // default to gray
                optionGrayScale.setSelected(true);
            }
        }

        /**
         * Only a selected Color reports SHADE_COLOR; no selection at all reports grayscale.
         */
        public int getShading() {
            if (optionColor.isSelected()) {
                return SHADE_COLOR;
            } else {
                return SHADE_GRAYSCALE;
            }
        }

    }

    /**
     * Built fresh by each showAppDialog call: a header above the shared font controls panel.
     */
    private class PanelOptionsFont extends IBF_Panel {

        public PanelOptionsFont() {

            /*
             * build GUI components
             */
            String mHeaderMessage = "Font Size Setting";
            IBF_QuestionHeader mHeaderPanel = new IBF_QuestionHeader(
                    mHeaderMessage, BorderFactory.createEtchedBorder());

            /*
             * layout components
             */
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.WEST;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1.0;
            mConstraints.insets = new Insets(0, 0, 0, 0);
            add(mHeaderPanel, mConstraints);
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weighty = 1.0;
            mConstraints.insets = new Insets(-2, 0, 0, 0);
            add(optionsFont, mConstraints);

        }

    }

    /**
     * Small/Large radio pair in one group; built once as a dialog field, so the choice persists
     * across showings.
     */
    private class PanelOptionsFontControls extends IBF_Panel {

        private IBF_RadioButton optionLargeFont;
        private IBF_RadioButton optionSmallFont;

        public PanelOptionsFontControls() {

            /*
             * set up border
             */
            setBorder(IBF_UtilGUI.IBF_CompoundEtchedBorder(new Insets(8, 10, 8,
                    10)));

            /*
             * build GUI components
             */
            ButtonGroup mButtonGroup = new ButtonGroup();
            optionSmallFont = new IBF_RadioButton("Small Font");
            optionLargeFont = new IBF_RadioButton("Large Font");
            mButtonGroup.add(optionSmallFont);
            mButtonGroup.add(optionLargeFont);

            /*
             * layout the components
             */
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.WEST;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1.0;
            mConstraints.insets = new Insets(0, 0, 0, 0);
            add(optionSmallFont, mConstraints);
            mConstraints.insets = new Insets(2, 0, 0, 0);
            add(optionLargeFont, mConstraints);
            add(IBF_UtilGUI.getGridBagFillPanel(mConstraints), mConstraints);
        }

        /**
         * Any value other than FONT_LARGE selects Small Font.
         */
        public void setFontSize(int aFontSize) {
            if (aFontSize == FONT_LARGE) {
                optionLargeFont.setSelected(true);
            } else {
                // default to small font
                optionSmallFont.setSelected(true);
            }
        }

        /**
         * No selection at all reports FONT_SMALL.
         */
        public int getFontSize() {
            if (optionLargeFont.isSelected()) {
                return FONT_LARGE;
            } else {
                return FONT_SMALL;
            }
        }

    }

    private class PanelOptionsExpandCollapse extends IBF_Panel {
        private IBF_CheckBox optionInclude;
        private ButtonGroup buttonGroup;
        private IBF_RadioButton optionExpandAll;
        private IBF_RadioButton optionCollapseAll;

        /**
         * Built fresh by each showAppDialog call: a header above the shared expand/collapse
         * controls panel.
         */
        public PanelOptionsExpandCollapse() {

            /*
             * build GUI components
             */
            String mHeaderMessage = "Expand/Collapse Settings";
            IBF_QuestionHeader mHeaderPanel = new IBF_QuestionHeader(
                    mHeaderMessage, BorderFactory.createEtchedBorder());

            /*
             * layout components
             */
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.WEST;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1.0;
            mConstraints.insets = new Insets(0, 0, 0, 0);
            add(mHeaderPanel, mConstraints);
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.weighty = 1.0;
            mConstraints.insets = new Insets(-2, 0, 0, 0);
            add(optionsExpandCollapse, mConstraints);
        }

    }

    /**
     * Include checkbox that gates an Expand All/Collapse All radio pair; built once as a dialog
     * field.
     */
    private class PanelOptionsExpandCollapseControls extends IBF_Panel {
        private IBF_CheckBox optionInclude;
        private ButtonGroup buttonGroup;
        private IBF_RadioButton optionExpandAll;
        private IBF_RadioButton optionCollapseAll;

        public PanelOptionsExpandCollapseControls() {

            /*
             * set up border
             */
            setBorder(IBF_UtilGUI.IBF_CompoundEtchedBorder(new Insets(8, 10, 8,
                    10)));

            /*
             * build GUI components
             */
            optionInclude = new IBF_CheckBox("Include");
            optionInclude.addItemListener(new CheckBoxItemListener());
            buttonGroup = new ButtonGroup();
            optionExpandAll = new IBF_RadioButton("Expand All");
            optionCollapseAll = new IBF_RadioButton("Collapse All");
            buttonGroup.add(optionExpandAll);
            buttonGroup.add(optionCollapseAll);

            /*
             * layout the components
             */
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor = GridBagConstraints.WEST;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1.0;
            mConstraints.insets = new Insets(0, 0, 0, 0);
            add(optionInclude, mConstraints);
            mConstraints.insets = new Insets(2, 0, 0, 0);
            add(optionExpandAll, mConstraints);
            add(optionCollapseAll, mConstraints);
            add(IBF_UtilGUI.getGridBagFillPanel(mConstraints), mConstraints);
        }

        /**
         * Changing the check state fires CheckBoxItemListener, which either enables the pair and
         * selects Collapse All or disables and clears it. Setting the state the box already has
         * fires nothing.
         */
        public void setExpandCollapseInclude(boolean aExpandCollapseInclude) {
            optionInclude.setSelected(aExpandCollapseInclude);
        }

        public boolean getExpandCollapseInclude() {
            return optionInclude.isSelected();
        }

        /**
         * No Include check happens here; the dialog's setter performs that check before calling
         * this.
         */
        public void setExpandCollapseOption(int aExpandCollapseOption) {
            if (aExpandCollapseOption == OPTION_EXPAND_ALL) {
                optionExpandAll.setSelected(true);
            } else {
                optionCollapseAll.setSelected(true);
            }
        }

        public int getExpandCollapseOption() {
            if (optionExpandAll.isSelected()) {
                return OPTION_EXPAND_ALL;
            } else {
                return OPTION_COLLAPSE_ALL;
            }
        }

        /*
         * internal classes
         */
        private class CheckBoxItemListener implements ItemListener {

            @Override
            public void itemStateChanged(ItemEvent aEvent) {
                // Checking Include enables the pair and always resets it to Collapse All,
                // discarding an earlier Expand All choice. Unchecking disables the pair and clears
                // the group, so getExpandCollapseOption reports OPTION_COLLAPSE_ALL until Include
                // is checked again.
                if (optionInclude.isSelected()) {
                    optionExpandAll.setEnabled(true);
                    optionCollapseAll.setEnabled(true);
                    // This call resolves to this panel's own setExpandCollapseOption, not the
                    // dialog's, so no Include check stands in its way.
                    setExpandCollapseOption(OPTION_COLLAPSE_ALL);
                } else {
                    optionExpandAll.setEnabled(false);
                    optionCollapseAll.setEnabled(false);
                    // Clearing the group leaves neither radio button selected.
                    buttonGroup.clearSelection();
                }
            }

        }

    }

}
