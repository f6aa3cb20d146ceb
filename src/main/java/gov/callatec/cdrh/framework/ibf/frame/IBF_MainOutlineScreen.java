/*
 * Main window base class for a form-filling application. The constructor loads configuration and
 * properties and builds a work area that shows outline trees in tabs next to a question form. The
 * class then drives creating, opening, saving, closing and deleting submission data files built
 * from XML templates. Navigation and file commands follow one pattern: check the form with
 * isValidSubPanelData, flush it with saveScreenChanges, offer to save with promptUserToSave, then
 * act. The fields submissionItem, templateItem and appSubPanel hold the open file, its template
 * and the visible form. The auto-save timer, file locks and change log are kept in step with them,
 * and some report output comes from plugin jars loaded by reflection.
 */
package gov.callatec.cdrh.framework.ibf.frame;

import com.incors.plaf.kunststoff.KunststoffLookAndFeel;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.plgutil.PLG_AppOutput;
import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;
import gov.callatec.cdrh.apps.xmlutil.XML_DataStoreLoader;
import gov.callatec.cdrh.framework.esf.report.ESF_ReportSubmission;
import gov.callatec.cdrh.framework.ibf.IBF_BrowserControl;
import gov.callatec.cdrh.framework.ibf.IBF_DataEntryHandler;
import gov.callatec.cdrh.framework.ibf.IBF_FileLockManager;
import gov.callatec.cdrh.framework.ibf.IBF_FileViewer;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_PropertyFileControl;
import gov.callatec.cdrh.framework.ibf.IBF_SwingWorker;
import gov.callatec.cdrh.framework.ibf.IBF_WindowSplash;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ChangeLogManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ContactList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_EstablishmentList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileTypeDataStore;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Files;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionDataStore;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionGroup;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OutlineLoaderXML;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OutputXMLDataSAX;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OutputXMLStandard;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OutputXMLStructuredData;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_PropertyDataStore;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ResponseOverrideList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_SubmissionDataStore;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_SubmissionList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_SubmissionLoaderXML;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_SubmissionSummary;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNode;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeData;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogAbout;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogAssignID;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogContactList;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogEstablishmentList;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogFileListCTD;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogFileWizard;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogOrganizationContactBook;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogPreferences;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogReportOutputHTML;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogReportOutputPDF;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogSubmissionDelete;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogSubmissionList;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogSubmissionNewSaveAs;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogSubmissionNewWizard;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogSubmissionProperties;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelAppGeneral;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelHeader;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelStatus;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionForm;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionLayout;
import gov.callatec.cdrh.framework.ibf.report.IBF_Report;
import gov.callatec.cdrh.framework.ibf.report.IBF_ReportLayoutHTMLBasic;
import gov.callatec.cdrh.framework.ibf.report.IBF_ReportLayoutPDFBasic;
import gov.callatec.cdrh.framework.ibf.report.IBF_ReportStyleHTMLColorLarge;
import gov.callatec.cdrh.framework.ibf.report.IBF_ReportStyleHTMLColorSmall;
import gov.callatec.cdrh.framework.ibf.report.IBF_ReportStyleHTMLGrayLarge;
import gov.callatec.cdrh.framework.ibf.report.IBF_ReportStyleHTMLGraySmall;
import gov.callatec.cdrh.framework.ibf.text.IBF_DocumentBasic;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatDate;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilDataEntry;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilFileExt;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

import org.apache.commons.io.FileUtils;

//*****************************************************************************/
// PUBLIC CLASS:    IBF_MainOutlineScreen
//*****************************************************************************/
public abstract class IBF_MainOutlineScreen extends IBF_MainBasic
{
    //Config file name constants
    public static final String CONFIG_FILE_APP = "prop_app.xml";
    /**
     * These names are joined to the config location by processDefaultPreSplashConfiguration.
     * saveUserPreferences writes the user file under the literal name "prop_user.xml" in the
     * default data location rather than through CONFIG_FILE_USER and the config location, so
     * changing this constant changes only the name that is read.
     */
    public static final String CONFIG_FILE_GUI = "prop_gui.xml";
    public static final String CONFIG_FILE_USER = "prop_user.xml";
    public static final String CONFIG_FILE_TYPES = "file_types.xml";

    //Private Data Members
    private String configLocation;
    /**
     * Resolved lazily by getDefaultFolderLocation. A null or empty value means "not resolved yet",
     * so a setter call with an empty string makes the next getter call resolve it again.
     */
    private String defaultFolderLocation;
    /**
     * Used by the template-loading overloads that take no locate method. As an int field it starts
     * at 0 until setDefaultTemplateFileLocateMethod is called.
     */
    private int defaultTemplateFileLocateMethod;
    /**
     * Created in configureWorkAreaDisplay during processLoadConfiguration. The layout, status and
     * title methods below dereference it without a null check, so they work only after
     * construction has reached that step.
     */
    private IBF_AppWorkArea appWorkArea;
    private IBF_PanelAppGeneral appGeneralPanel;
    private IBF_PanelHeader appHeaderPanel;
    /**
     * Created by addOutlineTabbedPane. addOutlineTreesToTabs builds one tab for each visible tree,
     * in tree-list order, and getFocusedTreeOutline, getTabIndexForTreeCode and
     * setActiveTreeOutline all depend on that order.
     */
    private JTabbedPane outlineTabbedPane;
    private JPopupMenu treeOutlineMenu;
    /**
     * Holds the question form for the loaded outline node. It is null before the first
     * loadScreenPanel and again after closeAppSubPanel; methods that check for null treat that
     * state as "no screen loaded".
     */
    private IBF_QuestionForm appSubPanel;
    /**
     * isSelectedScreenLoaded compares this with the current node's outline code. createSubmission,
     * openSubmission and processCloseSubmissionFile set it to an empty string.
     */
    private String activeOutlineIdentifier;
    /**
     * Null while auto-save is inactive and after killAutoSaveTimer. startAutoSaveTimer,
     * stopAutoSaveTimer and restartAutoSaveTimer all do nothing on null, so callers never need to
     * check.
     */
    private Timer autoSaveTimer;
    /**
     * The submission that is currently open, or null when none is open. Its file name is the key
     * for the file lock and, joined to the data location, the path of the XML data file.
     */
    private IBF_SubmissionSummary submissionItem;
    /**
     * The template of the open submission. createSubmission and openSubmission look it up by the
     * submission's template file, and it is set back to null when a file is closed or the lookup
     * fails. loadScreenPanel and the report methods dereference it.
     */
    private IBF_TemplateItem templateItem;
    /**
     * Created once in the constructor. Its master lock status decides whether opening, creating,
     * closing and shutting down lock or unlock the submission file.
     */
    private IBF_FileLockManager fileLockManager;

    //Design and Template Data Members
    private boolean designMode;
    private boolean templateChanged;
    private boolean rightClickNodeActivate;
    private String templateLocation;

    //Template List Data Members
    private IBF_TemplateList templateListAll;
    /**
     * With templateListAll above and templateListSubOnly below, this forms three caches, one per
     * load restriction 0, 1 and 2. getTemplateList fills each on first use and resetTemplateList
     * empties all three.
     */
    private IBF_TemplateList templateListMasterActive;
    private IBF_TemplateList templateListSubOnly;

    //***************************************************/
    //IBF_MainOutlineScreen: Constructor
    //***************************************************/
    public IBF_MainOutlineScreen()
    {
        // The three process*Configuration hooks are called from this constructor. Java therefore
        // runs any subclass override of them before that subclass's field initializers and
        // constructor body.
        super();
        designMode = false;
        autoSaveTimer = null;
        submissionItem = null;
        templateLocation = "";
        // Makes sure the first getTemplateList call for each restriction loads a fresh list.
        resetTemplateList();
        fileLockManager = new IBF_FileLockManager();
        // Runs first because it loads the application properties that the show_splash_screen flag
        // is read from below. It also sets the look and feel before any Swing component, including
        // the splash, is created.
        processPreSplashConfiguration();

        // The splash branch and the non-splash branch both call processLoadConfiguration. The only
        // difference is whether a splash window is shown while it runs.
        IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
        boolean mShowSplashScreen = mAppProperties.getBoolean("show_splash_screen");
        if (mShowSplashScreen)
        {
            //Show splash screen and build the application.
            String mFileLocation = mAppProperties.getFileLocation("images");
            String mLogoFile = mAppProperties.getFileName("app_logo_splash");

            IBF_Label mLogo = new IBF_Label();
            // The icon path is the "images" file location from the application properties with the
            // app_logo_splash file name appended.
            mLogo.setIcon(IBF_UtilGUI.getIconFromResource(mFileLocation + mLogoFile));
            final IBF_WindowSplash mSplash = new IBF_WindowSplash();
            mSplash.getCenterPanel().add(mLogo);
            mSplash.displayStatus("Initializing Application...");
            mSplash.showWindow();

            //Load the configuration while the splash is shown.
            processLoadConfiguration();

            //When finished show the main window and close the splash
            //on the event thread.
            SwingUtilities.invokeLater(new Runnable()
            {
                // Queued on the event dispatch thread: the main frame becomes visible first and
                // the splash closes after it. The non-splash branch does not call setVisible in
                // this constructor.
                public void run()
                {
                    IBF_MainOutlineScreen.this.setVisible(true);
                    mSplash.close();
                }
            });
        }
        else
        {
            //Build the application without showing a splash.
            processLoadConfiguration();
        }
        // Runs after both branches, and in the splash branch possibly before the queued setVisible
        // task has executed.
        processPostSplashConfiguration();
    }

    //***************************************************/
    //IBF_MainOutlineScreen: getTreeList
    //***************************************************/
    public IBF_TreeList getTreeList()
    {
        // The tree list is a process-wide instance from IBF_TreeList.getInstance. Every outline
        // and navigation method in this class reaches the trees through this accessor.
        IBF_TreeList mTreeList = IBF_TreeList.getInstance();
        return mTreeList;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: getTreeOutlineMenu
    //***************************************************/
    public JPopupMenu getTreeOutlineMenu()
    {
        return treeOutlineMenu;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: setTreeOutlineMenu
    //***************************************************/
    public void setTreeOutlineMenu(JPopupMenu aTreeOutlineMenu)
    {
        treeOutlineMenu = aTreeOutlineMenu;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: getDesignMode
    //***************************************************/
    public boolean getDesignMode()
    {
        return designMode;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: setDesignMode
    //***************************************************/
    public void setDesignMode(boolean aDesignMode)
    {
        designMode = aDesignMode;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: setTemplateLocation
    //***************************************************/
    public void setTemplateLocation(String aTemplateLocation)
    {
        templateLocation = aTemplateLocation;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: getTemplateLocation
    //***************************************************/
    public String getTemplateLocation()
    {
        return templateLocation;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: setTemplateChanged
    //***************************************************/
    public void setTemplateChanged(boolean aTemplateChanged)
    {
        templateChanged = aTemplateChanged;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: getTemplateChanged
    //***************************************************/
    public boolean getTemplateChanged()
    {
        return templateChanged;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: setRightClickNodeActivate
    //***************************************************/
    public void setRightClickNodeActivate(boolean aRightClickNodeActivate)
    {
        rightClickNodeActivate = aRightClickNodeActivate;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: getRightClickNodeActivate
    //***************************************************/
    public boolean getRightClickNodeActivate()
    {
        return rightClickNodeActivate;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: getSelectedSubmission
    //***************************************************/
    public IBF_SubmissionSummary getSelectedSubmission()
    {
        return submissionItem;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: setSelectedSubmission
    //***************************************************/
    public void setSelectedSubmission(IBF_SubmissionSummary aSubmissionItem)
    {
        submissionItem = aSubmissionItem;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: getTemplateItem
    //***************************************************/
    public IBF_TemplateItem getTemplateItem()
    {
        return templateItem;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: setTemplateItem
    //***************************************************/
    public void setTemplateItem(IBF_TemplateItem aTemplateItem)
    {
        templateItem = aTemplateItem;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: getAppSubPanel
    //***************************************************/
    public IBF_QuestionForm getAppSubPanel()
    {
        return appSubPanel;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: setDefaultTemplateFileLocateMethod
    //***************************************************/
    public void setDefaultTemplateFileLocateMethod(int aFileLocateMethod)
    {
        defaultTemplateFileLocateMethod = aFileLocateMethod;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: getDefaultTemplateFileLocateMethod
    //***************************************************/
    public int getDefaultTemplateFileLocateMethod()
    {
        return defaultTemplateFileLocateMethod;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: setConfigLocation
    //***************************************************/
    public void setConfigLocation(String aConfigLocation)
    {
        configLocation = aConfigLocation;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: getConfigLocation
    //***************************************************/
    public String getConfigLocation()
    {
        return configLocation;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: setDefaultFolderLocation
    //***************************************************/
    public void setDefaultFolderLocation(String aDefaultFolderLocation)
    {
        defaultFolderLocation = aDefaultFolderLocation;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: getDefaultFolderLocation
    //***************************************************/
    public String getDefaultFolderLocation()
    {
        // Resolution order: an attach location from user properties that exists as a directory,
        // otherwise the working directory. Example: location_attach "D:\files" exists, so it is
        // returned and cached; if it is empty or missing on disk, new File(".").getPath() gives
        // ".". The result is cached, so later changes to location_attach are ignored until the
        // field is cleared through the setter.
        if ((defaultFolderLocation == null) || (defaultFolderLocation.length() == 0))
        {
            IBF_UtilProperties mUserProperties = IBF_Util.getUserProperties();
            String mLocationAttach = mUserProperties.getText("location_attach");
            if (mLocationAttach.length() > 0)
            {
                if (IBF_UtilFile.doesDirectoryExist(mLocationAttach))
                {
                    defaultFolderLocation = mLocationAttach;
                }
                else
                {
                    defaultFolderLocation = new File(".").getPath();
                }
            }
            else
            {
                defaultFolderLocation = new File(".").getPath();
            }
        }

        return defaultFolderLocation;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: addOutlineTabbedPane
    //***************************************************/
    public void addOutlineTabbedPane()
    {
        // Each call creates a new tabbed pane and replaces the field. Callers that rebuild tabs
        // should use addOutlineTreesToTabs, which reuses the existing pane.
        outlineTabbedPane = new JTabbedPane();
        // A zero minimum size lets the surrounding layout shrink the outline area all the way down
        // instead of stopping at the tabs' natural minimum.
        outlineTabbedPane.setMinimumSize(new Dimension(0, 0));

        // Requires appWorkArea, so this can only be called after configureWorkAreaDisplay.
        getAppWorkArea().getOutlinePanel().add(outlineTabbedPane, BorderLayout.CENTER);
    }

    //***************************************************/
    //IBF_MainOutlineScreen: getOutlineTabbedPane
    //***************************************************/
    public JTabbedPane getOutlineTabbedPane()
    {
        return outlineTabbedPane;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: setAppWorkArea
    //***************************************************/
    public void setAppWorkArea(IBF_AppWorkArea aAppWorkArea)
    {
        appWorkArea = aAppWorkArea;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: getAppWorkArea
    //***************************************************/
    public IBF_AppWorkArea getAppWorkArea()
    {
        return appWorkArea;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: setAppLayoutView
    //***************************************************/
    public void setAppLayoutView(int aAppLayoutView)
    {
        // Delegates straight to the work area. The view constants, such as LAYOUT_VIEW_GENERAL and
        // LAYOUT_VIEW_SCREEN, are defined on IBF_AppWorkArea.
        appWorkArea.setLayoutView(aAppLayoutView);
    }

    //***************************************************/
    //IBF_MainOutlineScreen: getAppLayoutView
    //***************************************************/
    public int getAppLayoutView()
    {
        // getAppCanShutDown uses this value to decide whether a submission may have unsaved
        // changes worth prompting about.
        return appWorkArea.getLayoutView();
    }

    //***************************************************/
    //IBF_MainOutlineScreen: setAppScreenSection
    //***************************************************/
    public void setAppScreenSection(String aSectionText)
    {
        getAppWorkArea().setScreenSection(aSectionText);
    }

    //***************************************************/
    //IBF_MainOutlineScreen: setAppScreenTitle
    //***************************************************/
    public void setAppScreenTitle(String aTitleText)
    {
        getAppWorkArea().setScreenTitle(aTitleText);
    }

    //***************************************************/
    //IBF_MainOutlineScreen: setAppScreenStatus
    //***************************************************/
    public void setAppScreenStatus(int aScreenStatus)
    {
        getAppWorkArea().setScreenStatus(aScreenStatus);
    }

    //***************************************************/
    //IBF_MainOutlineScreen: setAppGeneralPanel
    //***************************************************/
    public void setAppGeneralPanel(IBF_PanelAppGeneral aAppGeneralPanel)
    {
        appGeneralPanel = aAppGeneralPanel;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: getAppGeneralPanel
    //***************************************************/
    public IBF_PanelAppGeneral getAppGeneralPanel()
    {
        return appGeneralPanel;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: getAppHeaderPanel
    //***************************************************/
    public IBF_PanelHeader getAppHeaderPanel()
    {
        return appHeaderPanel;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: getActiveOutlineIdentifier
    //***************************************************/
    public String getActiveOutlineIdentifier()
    {
        return activeOutlineIdentifier;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: setActiveOutlineIdentifier
    //***************************************************/
    public void setActiveOutlineIdentifier(String aActiveOutlineIdentifier)
    {
        activeOutlineIdentifier = aActiveOutlineIdentifier;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: exitApp
    //***************************************************/
    public void exitApp()
    {
        // Menu entry point. applicationShutDown may decline to exit, in which case this returns
        // and the application keeps running.
        applicationShutDown();
    }

    //***************************************************
    //IBF_MainOutlineScreen: AutoSaveActionListener
    //***************************************************
    private class AutoSaveActionListener implements ActionListener
    {
        /**
         * Swing timers fire on the event dispatch thread, so the auto-save runs there, interleaved
         * with user input rather than in parallel with it.
         */
        public void actionPerformed(ActionEvent e)
        {
            processAutoSave();
        }
    }    //End of Class AutoSaveActionListener

    //***************************************************/
    //IBF_MainOutlineScreen: setupAutoSave
    //***************************************************/
    public void setupAutoSave()
    {
        // The preference interval is in minutes. Example: auto_save_interval 5 gives
        // createAutoSaveTimer(300) and a 300000 ms timer delay.
        IBF_UtilProperties mUserProperties = IBF_Util.getUserProperties();
        boolean mAutoSaveStatus = mUserProperties.getBoolean("auto_save_active");
        if (mAutoSaveStatus)
        {
            int mAutoSaveDelay = mUserProperties.getInt("auto_save_interval");
            // A zero interval would fire continuously, so it is replaced with 10 minutes; getInt
            // presumably also returns 0 for a missing value.
            if (mAutoSaveDelay == 0)
            {
                mAutoSaveDelay = 10;
            }
            // The timer is only created here, not started. It begins firing when createSubmission
            // or openSubmission calls restartAutoSaveTimer after a file is loaded.
            createAutoSaveTimer(mAutoSaveDelay * 60);
        }
    }

    //***************************************************/
    //IBF_MainOutlineScreen: createAutoSaveTimer
    //***************************************************/
    public void createAutoSaveTimer(int aSeconds)
    {
        // Stops and drops any earlier timer first, so at most one auto-save timer exists at a
        // time.
        killAutoSaveTimer();
        // javax.swing.Timer repeats by default, so processAutoSave runs every interval until the
        // timer is stopped.
        autoSaveTimer = new Timer(aSeconds * 1000, new AutoSaveActionListener());
    }

    //***************************************************/
    //IBF_MainOutlineScreen: startAutoSaveTimer
    //***************************************************/
    public void startAutoSaveTimer()
    {
        if (autoSaveTimer != null)
        {
            // start has no effect on a timer that is already running, so repeated calls do not
            // change its schedule.
            autoSaveTimer.start();
        }
    }

    //***************************************************/
    //IBF_MainOutlineScreen: stopAutoSaveTimer
    //***************************************************/
    public void stopAutoSaveTimer()
    {
        if (autoSaveTimer != null)
        {
            autoSaveTimer.stop();
        }
    }

    //***************************************************/
    //IBF_MainOutlineScreen: restartAutoSaveTimer
    //***************************************************/
    public void restartAutoSaveTimer()
    {
        if (autoSaveTimer != null)
        {
            // Timer.restart cancels any pending firing and starts counting the full delay again,
            // so it also starts a stopped timer. Saves and loads call it so the next auto-save
            // comes one whole interval later.
            autoSaveTimer.restart();
        }
    }

    //***************************************************/
    //IBF_MainOutlineScreen: killAutoSaveTimer
    //***************************************************/
    public void killAutoSaveTimer()
    {
        // Stopping before dropping the reference matters: a running Swing timer keeps firing even
        // after nothing references it.
        stopAutoSaveTimer();
        autoSaveTimer = null;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: processPreSplashConfiguration
    //***************************************************/
    protected void processPreSplashConfiguration()
    {
        // Overridable hook called from the constructor. The default delegates so an override can
        // add steps and still call the standard sequence.
        processDefaultPreSplashConfiguration();
    }

    //***************************************************/
    //IBF_MainOutlineScreen: processDefaultPreSplashConfiguration
    //***************************************************/
    protected void processDefaultPreSplashConfiguration()
    {
        // Order matters: the look and feel comes before any component is built, and
        // updateInternalGUISettings needs the GUI properties loaded just before it.
        setLookAndFeel();
        loadAppProperties(CONFIG_FILE_APP, getConfigLocation());
        loadGUIProperties(CONFIG_FILE_GUI, getConfigLocation());
        loadUserProperties(CONFIG_FILE_USER, getConfigLocation());
        loadFileTypes(CONFIG_FILE_TYPES, getConfigLocation());
        updateInternalGUISettings();
    }

    //***************************************************/
    //IBF_MainOutlineScreen: setLookAndFeel
    //***************************************************/
    protected void setLookAndFeel()
    {
        try
        {
            // The look-and-feel class comes from a third-party library on the classpath. If it
            // cannot be installed, the error is shown and Swing keeps its current look and feel.
            UIManager.setLookAndFeel(new KunststoffLookAndFeel());
        }
        catch (Exception aException)
        {
            String mSummaryMessage = "Problem detected while setting the application look and feel.";
            IBF_UtilGUI.displayErrorMessage(mSummaryMessage, aException.getMessage());
        }
    }

    //***************************************************/
    //IBF_MainOutlineScreen: loadAppProperties
    //***************************************************/
    protected void loadAppProperties(String aConfigFileName, String aConfigFileLocation)
    {
        // The same locate-method value 1 is used for the app, GUI and file type stores. Only the
        // user file uses 0, and that file is checked on disk before loading.
        IBF_PropertyDataStore mDataStore = new IBF_PropertyDataStore(1,
                                                                     aConfigFileName,
                                                                     aConfigFileLocation);
        mDataStore.loadPropertyData(IBF_Util.getAppProperties());
    }

    //***************************************************/
    //IBF_MainOutlineScreen: loadGUIProperties
    //***************************************************/
    protected void loadGUIProperties(String aConfigFileName, String aConfigFileLocation)
    {
        IBF_PropertyDataStore mDataStore = new IBF_PropertyDataStore(1,
                                                                     aConfigFileName,
                                                                     aConfigFileLocation);
        mDataStore.loadPropertyData(IBF_Util.getGUIProperties());
    }

    //***************************************************/
    //IBF_MainOutlineScreen: loadUserProperties
    //***************************************************/
    protected void loadUserProperties(String aConfigFileName, String aConfigFileLocation)
    {
        // The user file is optional. When it is missing, the in-memory user properties stay as
        // they are and the default-filling steps below still run.
        File mUserFile = new File(aConfigFileLocation + aConfigFileName);
        if (mUserFile.exists())
        {
            IBF_PropertyDataStore mDataStore = new IBF_PropertyDataStore(0,
                                                                         aConfigFileName,
                                                                         aConfigFileLocation);
            mDataStore.loadPropertyData(IBF_Util.getUserProperties());
        }
        IBF_UtilProperties mUserProperties = IBF_Util.getUserProperties();
        String mListAddNavigation = mUserProperties.getText("message_list_add_navigation_status");
        // Missing keys come back as empty strings here, and each empty one is given a default.
        // This message flag defaults to "Y".
        if (mListAddNavigation.length() == 0)
        {
            mUserProperties.setText("message_list_add_navigation_status", "Y");
        }

        String mDataLocation = mUserProperties.getText("location_data");
        if (mDataLocation.length() == 0)
        {
            // The data and output locations default to constants from IBF_Util. The pack location
            // then copies whatever output location is now set, default or stored.
            mUserProperties.setText("location_data", IBF_Util.DATA_LOCATION_DEFAULT);
        }
        String mOutputLocation = mUserProperties.getText("location_output");
        if (mOutputLocation.length() == 0)
        {
            mUserProperties.setText("location_output", IBF_Util.OUTPUT_LOCATION_DEFAULT);
        }
        String mPackLocation = mUserProperties.getText("location_pack");
        if (mPackLocation.length() == 0)
        {
            mUserProperties.setText("location_pack", mUserProperties.getText("location_output"));
        }
        String mTempLocation = mUserProperties.getText("location_temp");
        // The temp default is a "temp" folder next to the data folder. Example: location_data
        // "C:\app\data\" is trimmed to "C:\app\data", the last separator splits off "data", and
        // location_temp becomes "C:\app\temp".
        if (mUserProperties.getText("location_temp").length() == 0)
        {
            if (mDataLocation.endsWith(File.separator))
            {
                mTempLocation = mDataLocation.substring(0, mDataLocation.length() - 1);
            }
            int mSeparator = mTempLocation.lastIndexOf(File.separator);
            if (mSeparator >= 0)
            {
                mTempLocation = mTempLocation.substring(0, mSeparator) + File.separator + "temp";
                mUserProperties.setText("location_temp", mTempLocation);
            }
        }
        String mPdfViewer = mUserProperties.getText("pdf_viewer");
        if (mPdfViewer.length() == 0)
        {
            // Searches a configured default folder for either of two PDF viewer executable names
            // and stores the first match. If none is found, pdf_viewer stays empty and can be set
            // later in preferences.
            String[] mPdfViewerApps = {"Acrobat.exe", "AcroRd32.exe"};
            ArrayList mPdfViewers = IBF_UtilFile.findFiles(IBF_Util.ADOBE_DEFAULT_FOLDER, mPdfViewerApps);
            if (mPdfViewers.size() > 0)
            {
                mUserProperties.setText("pdf_viewer", (String)mPdfViewers.get(0));
            }
        }
    }

    //***************************************************/
    //IBF_MainOutlineScreen: loadFileTypes
    //***************************************************/
    protected void loadFileTypes(String aConfigFileName, String aConfigFileLocation)
    {
        // Fills the shared file type list from IBF_Util.getFileTypeList, which the rest of the
        // application reads.
        IBF_FileTypeDataStore mDataStore = new IBF_FileTypeDataStore(1,
                                                                     aConfigFileName,
                                                                     aConfigFileLocation);
        mDataStore.loadFileTypeData(IBF_Util.getFileTypeList());
    }

    //***************************************************/
    //IBF_MainOutlineScreen: updateInternalGUISettings
    //***************************************************/
    protected void updateInternalGUISettings()
    {
        IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
        // These UIManager defaults apply only to components created after this point, which is why
        // this runs before any window is built.
        UIManager.put("ToolTip.background", mGUIProperties.getColor("tooltip"));

        // The same "selection" colour goes to every text, list, table and tree selection
        // background so selections look alike everywhere.
        UIManager.put("EditorPane.selectionBackground", mGUIProperties.getColor("selection"));
        UIManager.put("List.selectionBackground", mGUIProperties.getColor("selection"));
        UIManager.put("PasswordField.selectionBackground", mGUIProperties.getColor("selection"));
        UIManager.put("Table.selectionBackground", mGUIProperties.getColor("selection"));
        UIManager.put("TextArea.selectionBackground", mGUIProperties.getColor("selection"));
        UIManager.put("TextField.selectionBackground", mGUIProperties.getColor("selection"));
        UIManager.put("TextPane.selectionBackground", mGUIProperties.getColor("selection"));
        UIManager.put("Tree.selectionBackground", mGUIProperties.getColor("selection"));
    }

    //***************************************************/
    //IBF_MainOutlineScreen: processLoadConfiguration
    //***************************************************/
    protected void processLoadConfiguration()
    {
        // Overridable hook called from the constructor, between the pre- and post-splash hooks.
        processDefaultLoadConfiguration();
    }

    //***************************************************/
    //IBF_MainOutlineScreen: processDefaultLoadConfiguration
    //***************************************************/
    protected void processDefaultLoadConfiguration()
    {
        // Order matters: the window exists before the work area is added to its content pane, and
        // the auto-save timer is created but not started until a file is loaded.
        setupAppWindow();
        setupHelpSystem();
        updateUserPropVersion();
        setupAutoSave();
        configureWorkAreaDisplay();
        removeOlderDataStoreIndexFiles();
    }

    //***************************************************/
    //IBF_MainOutlineScreen: setupAppWindow
    //***************************************************/
    protected void setupAppWindow()
    {
        IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
        String mAppName = mAppProperties.getText("app_name");

        //Check if an environment file exists and append its contents
        //to the window title.
        File mEnvFile = new File("environment.txt");
        if (mEnvFile.exists())
        {
            try
            {
                String mEnvText = FileUtils.readFileToString(mEnvFile);
                if (mEnvText.length() > 0)
                {
                    mAppName = mAppName + " - " + mEnvText;
                }
            }
            catch (Exception aException)
            {
                //Keep Quiet, nothing really to do.
            }
        }

        // The window icon path is the "images" location followed by the app_icon file name, both
        // from application properties.
        initAppWindow(mAppName, mAppProperties.getFileLocation("images") + mAppProperties.getFileName("app_icon"));
    }

    //***************************************************/
    //IBF_MainOutlineScreen: setupHelpSystem
    //***************************************************/
    protected void setupHelpSystem()
    {
        //Purposely do nothing...
    }

    //***************************************************/
    //IBF_MainOutlineScreen: updateUserPropVersion
    //***************************************************/
    protected void updateUserPropVersion()
    {
        //Update the user properties with the current application version.
        IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
        IBF_UtilProperties mUserProperties = IBF_Util.getUserProperties();
        // Copies the running application's version into user properties. It is saved with the
        // other preferences at shutdown or when preferences are confirmed.
        String mNewVersion = mAppProperties.getText("app_version");
        mUserProperties.setText("app_version", mNewVersion);
    }

    //***************************************************/
    //IBF_MainOutlineScreen: configureWorkAreaDisplay
    //***************************************************/
    protected void configureWorkAreaDisplay()
    {
        //Build the application's work area using the startup layout.
        appHeaderPanel = new IBF_PanelHeader();
        // appGeneralPanel is passed as it stands at this moment. A general panel set after this
        // call is not given to this work area.
        appWorkArea = new IBF_AppWorkArea(appHeaderPanel, appGeneralPanel);
        IBF_UtilProperties mUserProperties = IBF_Util.getUserProperties();
        // Only "S", in any case, selects the standard layout. Every other value, including an
        // empty one, selects the wizard layout. Both start in the general view.
        if (mUserProperties.getText("startup_layout").equalsIgnoreCase("S"))
        {
            appWorkArea.setLayoutType(IBF_AppWorkArea.LAYOUT_TYPE_STANDARD);
            appWorkArea.setLayoutView(IBF_AppWorkArea.LAYOUT_VIEW_GENERAL);
        }
        else
        {
            appWorkArea.setLayoutType(IBF_AppWorkArea.LAYOUT_TYPE_WIZARD);
            appWorkArea.setLayoutView(IBF_AppWorkArea.LAYOUT_VIEW_GENERAL);
        }
        // Adds the whole work area at the centre of the frame's content pane.
        this.getContentPane().add(appWorkArea, BorderLayout.CENTER);
    }

    //***************************************************/
    //IBF_MainOutlineScreen: removeOlderDataStoreIndexFiles
    //***************************************************/
    protected void removeOlderDataStoreIndexFiles()
    {
        // Looks only at the immediate subfolders of the default support location and asks
        // IBF_UtilFile to remove an old index file from each. Plain files in that folder are
        // ignored.
        File mFolderLocation = new File(IBF_Util.DATA_LOCATION_DEFAULT + IBF_Util.SUPPORT_LOCATION_DEFAULT);
        if (mFolderLocation.isDirectory())
        {
            File[] mFolderList = mFolderLocation.listFiles();
            for (int i = 0; i < mFolderList.length; i++)
            {
                File mNextFolder = mFolderList[i];
                if (mNextFolder.isDirectory())
                {
                    IBF_UtilFile.deleteOldIndexFile(mNextFolder.getPath());
                }
            }
        }
    }

    //***************************************************/
    //IBF_MainOutlineScreen: fillOptionGroup
    //***************************************************/
    protected void fillOptionGroup(String aOptionsFileName,
                                   String aOptionsFileLocation,
                                   int aOptionsKey,
                                   boolean aInternalOnly)
    {
        // Convenience overload that uses locate method 0.
        fillOptionGroup(0,
                        aOptionsFileName,
                        aOptionsFileLocation,
                        aOptionsKey,
                        aInternalOnly);
    }

    //***************************************************/
    //IBF_MainOutlineScreen: fillOptionGroup
    //***************************************************/
    protected void fillOptionGroup(int aFileLocateMethod,
                                   String aOptionsFileName,
                                   String aOptionsFileLocation,
                                   int aOptionsKey,
                                   boolean aInternalOnly)
    {
        IBF_Options mOptions = IBF_Options.getInstance();
        // Location and name are concatenated as is, so aOptionsFileLocation must end with a
        // separator. The key identifies the group within IBF_Options.
        IBF_OptionDataStore mOptionDataStore = new IBF_OptionDataStore(aFileLocateMethod,
                                                                       aOptionsFileLocation + aOptionsFileName,
                                                                       aOptionsKey);
        mOptionDataStore.loadData(aInternalOnly);
        // Adds to the shared option registry without removing groups that are already there under
        // the same key.
        mOptions.add(mOptionDataStore.getOptionGroup());
    }

    //***************************************************/
    //IBF_MainOutlineScreen: adjustAutoUpdateLocation
    //***************************************************/
    protected void adjustAutoUpdateLocation(String aConfigFile)
    {
        // Both values must be found for any change to happen. A missing config file or property
        // leaves them empty and the method does nothing further.
        String mPropertyFile = "";
        String mNewLocation = "";

        //Load the config file to get information
        IBF_PropertyFileControl mConfig = new IBF_PropertyFileControl(aConfigFile);
        System.out.println("Reading auto update file");
        // The config file gives two properties: fileName, the property file to edit, and location,
        // the new update address.
        if (mConfig.loadFile())
        {
            int mIndex;
            mIndex = mConfig.getPropertyIndex("fileName");
            if (mIndex >= 0)
            {
                mPropertyFile = mConfig.getPropertyValue(mIndex);
            }
            mIndex = mConfig.getPropertyIndex("location");
            if (mIndex >= 0)
            {
                mNewLocation = mConfig.getPropertyValue(mIndex);
            }
        }

        // Edits the "args" property of the named file. Every space-separated token that begins
        // with "http" is replaced by the new location; other tokens are kept in order.
        if ((mPropertyFile.length() > 0) && (mNewLocation.length() > 0))
        {
            int mIndex;
            System.out.println("Modifying " + mPropertyFile + " with new update location");
            IBF_PropertyFileControl mProperty = new IBF_PropertyFileControl(mPropertyFile);
            if (mProperty.loadFile())
            {
                mIndex = mProperty.getPropertyIndex("args");
                if (mIndex >= 0)
                {
                    String mNewValue = "";
                    String mOldValue = mProperty.getPropertyValue(mIndex);
                    if (mOldValue.length() > 0)
                    {
                        // Example: args "-a one httpX -b" with a new location L becomes "-a one L
                        // -b". Tokens are rejoined with IBF_UtilStr.addText.
                        StringTokenizer mTokenizer = new StringTokenizer(mOldValue, " ");
                        while(mTokenizer.hasMoreTokens())
                        {
                            String mArgument = mTokenizer.nextToken().trim();
                            if (mArgument.startsWith("http"))
                            {
                                mArgument = mNewLocation;
                            }
                            mNewValue = IBF_UtilStr.addText(mNewValue, mArgument, IBF_UtilStr.TEXT_ADD_SPACE);
                        }

                        //Save updated update call file parameter
                        if (!mNewValue.equalsIgnoreCase(mOldValue))
                        {
                            mProperty.setPropertyValue(mIndex, mNewValue);
                            mProperty.saveFile();
                        }
                    }
                }
            }
        }
    }

    //***************************************************/
    //IBF_MainOutlineScreen: processPostSplashConfiguration
    //***************************************************/
    protected void processPostSplashConfiguration()
    {
        //Purposely do nothing...
    }

    //***************************************************/
    //IBF_MainOutlineScreen: getFileLockManager
    //***************************************************/
    public IBF_FileLockManager getFileLockManager()
    {
        return fileLockManager;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: applicationShutDown
    //***************************************************/
    public void applicationShutDown()
    {
        // getAppCanShutDown may show validation warnings and a save prompt. A false result aborts
        // the whole shutdown and leaves everything open.
        if (getAppCanShutDown())
        {
            //Kill the autosave timer
            killAutoSaveTimer();

            //Unlock the file if file locking is on
            if (fileLockManager.getMasterFileLockStatus())
            {
                if (submissionItem != null)
                {
                    fileLockManager.UnlockFile(submissionItem.getSubmissionFileName());
                }
            }

            //Close the change log database connection if open
            IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
            if (mChangeLogManager.getChangeTrackingStatus())
            {
                // Closes the change log connection only when tracking is active, which is when a
                // connection was opened for a file.
                mChangeLogManager.closeDatabase();
            }

            //Perform any desired application shutdown clean up.
            appShutDownCleanUp();

            // Terminates the JVM with status 0, so nothing after this call runs.
            System.exit(0);
        }
    }    //End of method applicationShutDown

    //***************************************************/
    //IBF_MainOutlineScreen: getAppCanShutDown
    //***************************************************/
    public boolean getAppCanShutDown()
    {
        boolean mResult = false;
        String mProcessFailed = "The application cannot be exited while problems exist in the" +
                                " data entry of the current report data.";
        // Invalid data in the current form blocks shutdown: a warning is shown and focus moves to
        // the faulty field.
        if (isValidSubPanelData(mProcessFailed))
        {
            boolean mCancel = false;
            // In the general view no file is displayed, so there is nothing to flush or offer to
            // save.
            if (getAppLayoutView() != IBF_AppWorkArea.LAYOUT_VIEW_GENERAL)
            {
                saveScreenChanges();

                if (getDataChanged(true))
                {
                    // promptUserToSave returns true only when the user cancels. Choosing No
                    // returns false, so the application exits without saving.
                    mCancel = promptUserToSave("exiting the application");
                }
            }

            if (! mCancel)
            {
                mResult = true;
            }
        }

        return mResult;
    }    //End of method getAppCanShutDown

    //***************************************************/
    //IBF_MainOutlineScreen: appShutDownCleanUp
    //***************************************************/
    public void appShutDownCleanUp()
    {
        // appGeneralPanel must be set by this point; it is dereferenced without a null check.
        appGeneralPanel.saveMessageStatuses();
        saveUserPreferences();
    }

    //***************************************************/
    //IBF_MainOutlineScreen: saveUserPreferences
    //***************************************************/
    public void saveUserPreferences()
    {
        // Always writes to the default data location with locate method 0, whatever config
        // location the properties were loaded from.
        IBF_PropertyDataStore mDataStore = new IBF_PropertyDataStore(0,
                                                                     "prop_user.xml",
                                                                     IBF_Util.DATA_LOCATION_DEFAULT);
        mDataStore.savePropertyData(IBF_Util.getUserProperties());
    }

    //***************************************************/
    //IBF_MainOutlineScreen: getTemplateList
    //***************************************************/
    public IBF_TemplateList getTemplateList(int aLoadRestriction)
    {
        // Uses the default locate method. The load restriction selects one of the three cached
        // lists.
        return getTemplateList(getDefaultTemplateFileLocateMethod(), aLoadRestriction);
    }

    //***************************************************/
    //IBF_MainOutlineScreen: resetTemplateList
    //***************************************************/
    public void resetTemplateList()
    {
        templateListAll = null;
        templateListMasterActive = null;
        templateListSubOnly = null;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: getTemplateList
    //***************************************************/
    public IBF_TemplateList getTemplateList(int aFileLocateMethod, int aLoadRestriction)
    {
        // Any restriction other than 0, 1 or 2 returns null.
        IBF_TemplateList mResult = null;

        // Each restriction has its own cache and is loaded once. The locate method and template
        // location in effect on that first call stay with the list until resetTemplateList.
        // Example: createSubmission asks for (2, 0) and processNewSubmissionFile for (2, 1), so
        // two different lists are loaded and both are kept.
        if (aLoadRestriction == 0)
        {
            //If this list has not been loaded then load it up.
            if (templateListAll == null)
            {
                templateListAll = new IBF_TemplateList(getTemplateLocation());
                templateListAll.setFileLocateMethod(aFileLocateMethod);
                templateListAll.setLoadRestriction(0);
                templateListAll.loadTemplateListData();
            }

            mResult = templateListAll;
        }
        else if (aLoadRestriction == 1)
        {
            //If this list has not been loaded then load it up.
            if (templateListMasterActive == null)
            {
                templateListMasterActive = new IBF_TemplateList(getTemplateLocation());
                templateListMasterActive.setFileLocateMethod(aFileLocateMethod);
                templateListMasterActive.setLoadRestriction(1);
                templateListMasterActive.loadTemplateListData();
            }

            mResult = templateListMasterActive;
        }
        else if (aLoadRestriction == 2)
        {
            //If this list has not been loaded then load it up.
            if (templateListSubOnly == null)
            {
                templateListSubOnly = new IBF_TemplateList(getTemplateLocation());
                templateListSubOnly.setFileLocateMethod(aFileLocateMethod);
                templateListSubOnly.setLoadRestriction(2);
                templateListSubOnly.loadTemplateListData();
            }

            mResult = templateListSubOnly;
        }

        return mResult;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: processLoadAppCurrentScreen
    //***************************************************/
    public void processLoadAppCurrentScreen()
    {
        // Reloads the screen for the node currently selected in the active tree, without
        // validation or saving.
        getTreeList().loadListSelectedNode();
    }

    //***************************************************/
    //IBF_MainOutlineScreen: processLoadAppHomeScreen
    //***************************************************/
    public void processLoadAppHomeScreen()
    {
        String mProcessFailed = "The first screen cannot be selected while problems exist in the" +
            " data entry of the current screen.";
        // Every navigation command starts this way: invalid data stops it with a message naming
        // the action, then the form's edits are saved into the tree before moving.
        if (isValidSubPanelData(mProcessFailed))
        {
            saveScreenChanges();

            // At the first node an information message replaces the move. Otherwise the current
            // node's exit checks, labelled "First", must pass before the home node is loaded.
            if (getTreeList().isFirstNode())
            {
                IBF_UtilGUI.displayInformationMessage("You are already at the beginning of the " +
                                                      IBF_Util.getAppSubTerm() + " form.", "");
            }
            else if (getTreeList().checkCurrentNodeStandardExitOptions("First"))
            {
                getTreeList().loadListHomeNode();
            }
        }
    }    //End of method processLoadAppHomeScreen

    //***************************************************/
    //IBF_MainOutlineScreen: processLoadAppMasterScreen
    //***************************************************/
    public void processLoadAppMasterScreen()
    {
        String mProcessFailed = "The master/parent screen cannot be selected while problems exist in the" +
                                " data entry of the current screen.";
        if (isValidSubPanelData(mProcessFailed))
        {
            saveScreenChanges();

            // The same validate, save and exit-check sequence, ending at the parent node of the
            // current one.
            if (getTreeList().checkCurrentNodeStandardExitOptions("Master/Parent"))
            {
                getTreeList().loadListParentNode();
            }
        }
    }    //End of method processLoadAppMasterScreen

    //***************************************************/
    //IBF_MainOutlineScreen: processLoadAppNextScreen
    //***************************************************/
    public void processLoadAppNextScreen()
    {
        String mProcessFailed = "The next screen cannot be selected while problems exist in the" +
                                " data entry of the current screen.";
        if (isValidSubPanelData(mProcessFailed))
        {
            // Must run before the jump and missing-data checks below, which read the tree data
            // that this call updates from the form.
            saveScreenChanges();

            //If the loaded node names a jump target node then jump to it.
            boolean mTreeJump = false;
            boolean mCriticalStop = false;
            IBF_TreeItem mJumpCurrentTree;
            IBF_TreeNode mJumpNodeLoaded;
            IBF_TreeNodeData mJumpCurrentTreeNodeData;
            IBF_TreeNode mJumpToNode;
            IBF_TreeItem mJumpTree;

            // Jump check: when the loaded node's data name matches a node code anywhere in the
            // tree list, that node's tree is activated and the node selected, and the normal
            // next-step logic is skipped. An empty data name means no jump.
            mJumpCurrentTree = getTreeList().getActiveTreeOutline();
            if (mJumpCurrentTree != null)
            {
                mJumpNodeLoaded = mJumpCurrentTree.getNodeLoaded();
                if (mJumpNodeLoaded != null)
                {
                    mJumpCurrentTreeNodeData = mJumpNodeLoaded.getTreeNodeData();
                    if (mJumpCurrentTreeNodeData != null)
                    {
                        String mDataName = mJumpCurrentTreeNodeData.getDataName();
                        if (mDataName.length() > 0)
                        {
                            mJumpToNode = getTreeList().getNodeByCode(mDataName);
                            if (mJumpToNode != null)
                            {
                                mJumpTree = getTreeList().getTreeItemByNodeCode(mDataName);
                                if (mJumpTree != null)
                                {
                                    // The old tree's selection is set to the target first, then
                                    // the tab for the target's tree is marked active, then the
                                    // node is selected in that tree.
                                    mJumpCurrentTree.activateSelectedNode(mJumpToNode);
                                    setActiveTreeOutline(mJumpTree);
                                    mJumpTree.selectNode(mJumpToNode);

                                    mTreeJump = true;
                                }
                            }
                        }
                    }
                }
            }

            //Check if there are critical stop problems with the next steps.
            //If so warn the user.
            if (! mTreeJump)
            {
                IBF_TreeItem mCurrentTree;
                IBF_TreeNode mNodeLoaded;
                IBF_TreeNodeData mCurrentTreeNodeData;
                mCurrentTree = getTreeList().getActiveTreeOutline();
                if (mCurrentTree != null)
                {
                    mNodeLoaded = mCurrentTree.getNodeLoaded();
                    if (mNodeLoaded != null)
                    {
                        mCurrentTreeNodeData = mNodeLoaded.getTreeNodeData();
                        if (mCurrentTreeNodeData != null)
                        {
                            if (mCurrentTreeNodeData.getCriticalStopStatus())
                            {
                                if (getTreeList().checkMissingDataCriticalStatusToNode(mCurrentTreeNodeData))
                                {
                                    IBF_UtilGUI.displayWarningMessage(mCurrentTreeNodeData.getCriticalStopText(), "");
                                    mCriticalStop = true;
                                }
                            }
                        }
                    }
                }
            }

            //If no critical stop condition and no tree jump, take the user to the next screen
            if ((! mTreeJump) && (! mCriticalStop))
            {
                // At the last node nothing moves. The user is told the form is finished, with a
                // warning instead of plain information when any required data is still missing
                // anywhere.
                if (getTreeList().isLastNode())
                {
                    if (getTreeList().checkMissingDataStatus())
                    {
                        IBF_UtilGUI.displayWarningMessage("You have reached the end of the " +
                                                       IBF_Util.getAppSubTerm() + " form. However, " +
                                                       "the report is incomplete due to missing " +
                                                       "data. Select the Missing Data Report from the Output menu to " +
                                                       "easily identify all missing responses.", "");
                    }
                    else
                    {
                        IBF_UtilGUI.displayInformationMessage("You have reached the end of the " +
                                                       IBF_Util.getAppSubTerm() + " form.", "");
                    }
                }
                else
                {
                    IBF_TreeItem mCurrentTree;
                    IBF_TreeNode mNodeLoaded;
                    IBF_TreeNodeData mCurrentTreeNodeData;
                    mCurrentTree = getTreeList().getActiveTreeOutline();
                    if (mCurrentTree != null)
                    {
                        mNodeLoaded = mCurrentTree.getNodeLoaded();
                        if (mNodeLoaded != null)
                        {
                            mCurrentTreeNodeData = mNodeLoaded.getTreeNodeData();
                            if (mCurrentTreeNodeData != null)
                            {
                                // Tabular nodes use the alternate exit checks and other nodes the
                                // standard "Next" checks. Either way a passing check loads the
                                // next logical node, which the tree list decides.
                                if (mCurrentTreeNodeData.isLayoutTabular())
                                {
                                    if (getTreeList().checkCurrentNodeAlternateExitOptions())
                                    {
                                        getTreeList().loadListNextLogicalNode();
                                    }
                                }
                                else
                                {
                                    if (getTreeList().checkCurrentNodeStandardExitOptions("Next"))
                                    {
                                        getTreeList().loadListNextLogicalNode();
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    //***************************************************/
    //IBF_MainOutlineScreen: processLoadAppPreviousScreen
    //***************************************************/
    public void processLoadAppPreviousScreen()
    {
        String mProcessFailed = "The previous screen cannot be selected while problems exist in the" +
                                " data entry of the current screen.";
        if (isValidSubPanelData(mProcessFailed))
        {
            saveScreenChanges();

            // Mirrors the home command: at the first node a message is shown instead, otherwise
            // the "Previous" exit checks decide whether the previous logical node loads.
            if (getTreeList().isFirstNode())
            {
                IBF_UtilGUI.displayInformationMessage("You are already at the beginning of the " +
                                                   IBF_Util.getAppSubTerm() + " form.", "");
            }
            else if (getTreeList().checkCurrentNodeStandardExitOptions("Previous"))
            {
                getTreeList().loadListPreviousLogicalNode();
            }
        }
    }

    //***************************************************/
    //IBF_MainOutlineScreen: processToggleAppOutlineScreen
    //***************************************************/
    public void processToggleAppOutlineScreen()
    {
        //Toggle between screen and outline views
        if (getAppWorkArea().getLayoutType() == IBF_AppWorkArea.LAYOUT_TYPE_WIZARD)
        {
            // In the wizard layout only one area is visible, so the view itself switches. The
            // screen panel is told to keep its focus before leaving and to set it again on return.
            if (getAppWorkArea().getLayoutView() == IBF_AppWorkArea.LAYOUT_VIEW_SCREEN)
            {
                getAppWorkArea().getScreenPanel().keepComponentFocus();
                getAppWorkArea().setLayoutView(IBF_AppWorkArea.LAYOUT_VIEW_OUTLINE);
                // The active tree is dereferenced without a null check, so a tree has to be
                // active, which is the case once a file is loaded.
                IBF_TreeItem mTree = getTreeList().getActiveTreeOutline();
                mTree.requestFocusInWindow();
            }
            else
            {
                getAppWorkArea().setLayoutView(IBF_AppWorkArea.LAYOUT_VIEW_SCREEN);
                getAppWorkArea().getScreenPanel().setComponentFocus();
            }
        }
        else
        {
            // In the standard layout both areas stay visible and only keyboard focus moves, from
            // outline to screen or back. Other focused-area values do nothing.
            int mFocusedView = getAppWorkArea().getFocusedView();
            if (mFocusedView == IBF_AppWorkArea.LAYOUT_FOCUSED_AREA_OUTLINE)
            {
                getAppWorkArea().getScreenPanel().setComponentFocus();
            }
            else if (mFocusedView == IBF_AppWorkArea.LAYOUT_FOCUSED_AREA_SCREEN)
            {
                getAppWorkArea().getScreenPanel().keepComponentFocus();
                IBF_TreeItem mTree = getTreeList().getActiveTreeOutline();
                mTree.requestFocusInWindow();
            }
        }
    }

    //***************************************************/
    //IBF_MainOutlineScreen: toggleAppTableView
    //***************************************************/
    public void toggleAppTableView()
    {
        // appSubPanel must be loaded, since it is dereferenced directly. The command does nothing
        // when the current form has no question layout, which is the case for non-table screens.
        IBF_QuestionLayout mLayout = appSubPanel.getQuestionLayout();
        if (mLayout != null)
        {
            mLayout.toggleListDetailView();
        }
    }

    //***************************************************/
    //IBF_MainOutlineScreen: addAppTableRow
    //***************************************************/
    public void addAppTableRow()
    {
        IBF_QuestionLayout mLayout = appSubPanel.getQuestionLayout();
        if (mLayout != null)
        {
            mLayout.addRow();
        }
    }

    //***************************************************/
    //IBF_MainOutlineScreen: deleteAppTableRow
    //***************************************************/
    public void deleteAppTableRow()
    {
        IBF_QuestionLayout mLayout = appSubPanel.getQuestionLayout();
        if (mLayout != null)
        {
            mLayout.deleteRow();
        }
    }

    //***************************************************/
    //IBF_MainOutlineScreen: previousAppTableRow
    //***************************************************/
    public void previousAppTableRow()
    {
        IBF_QuestionLayout mLayout = appSubPanel.getQuestionLayout();
        if (mLayout != null)
        {
            mLayout.previousRow();
        }
    }

    //***************************************************/
    //IBF_MainOutlineScreen: nextAppTableRow
    //***************************************************/
    public void nextAppTableRow()
    {
        IBF_QuestionLayout mLayout = appSubPanel.getQuestionLayout();
        if (mLayout != null)
        {
            mLayout.nextRow();
        }
    }

    //***************************************************/
    //IBF_MainOutlineScreen: displayAppHelpContent
    //***************************************************/
    public void displayAppHelpContent()
    {
        IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
        String mUserManualFileName = mAppProperties.getText("app_help_content");
        // The file name comes from app_help_content in application properties and is opened with
        // IBF_FileViewer. The guide and FAQ commands below work the same way with their own keys.
        IBF_FileViewer mFileViewer = new IBF_FileViewer(mUserManualFileName);
        mFileViewer.viewFile();
    }

    //***************************************************/
    //IBF_MainOutlineScreen: displayAppHelpIndex
    //***************************************************/
    public void displayAppHelpIndex()
    {
        //Purposely do nothing...
    }

    //***************************************************/
    //IBF_MainOutlineScreen: displayAppHelpGuide
    //***************************************************/
    public void displayAppHelpGuide()
    {
        IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
        String mUserManualFileName = mAppProperties.getText("app_help_guide");
        IBF_FileViewer mFileViewer = new IBF_FileViewer(mUserManualFileName);
        mFileViewer.viewFile();
    }

    //***************************************************/
    //IBF_MainOutlineScreen: displayAppHelpFAQ
    //***************************************************/
    public void displayAppHelpFAQ()
    {
        IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
        String mUserManualFileName = mAppProperties.getText("app_help_faq");
        IBF_FileViewer mFileViewer = new IBF_FileViewer(mUserManualFileName);
        mFileViewer.viewFile();
    }

    //***************************************************/
    //IBF_MainOutlineScreen: displayAppHelpFeedback
    //***************************************************/
    public void displayAppHelpFeedback()
    {
        //Purposely do nothing...
    }

    //***************************************************/
    //IBF_MainOutlineScreen: displayAppHelpAbout
    //***************************************************/
    public void displayAppHelpAbout()
    {
        // The dialog is disposed after showAppDialog returns, which is how this class shows all
        // its modal dialogs.
        IBF_DialogAbout mDialog = new IBF_DialogAbout(this);
        mDialog.showAppDialog();
        mDialog.dispose();
    }

    //***************************************************/
    //IBF_MainOutlineScreen: closeAppSubPanel
    //***************************************************/
    public void closeAppSubPanel()
    {
        if (appSubPanel != null)
        {
            // The field is cleared immediately so other methods see "no screen". Only the repaint
            // is deferred to the event thread.
            getAppWorkArea().getScreenPanel().remove(appSubPanel);
            appSubPanel = null;
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    getAppWorkArea().getScreenPanel().repaint();
                }
            });
        }
    }

    //***************************************************/
    //IBF_MainOutlineScreen: loadScreenPanel
    //***************************************************/
    public void loadScreenPanel(IBF_TreeNodeData aNodeData)
    {
        //Load up the sub panel (the data entry screen).
        appSubPanel = new IBF_QuestionForm(aNodeData, true);
        // The new form replaces appSubPanel at once. Its configuration happens here on the calling
        // thread, before any layout is built.
        appSubPanel.setIgnoreMultiConditionalRulesStatus(false);
        appSubPanel.setDesignMode(designMode);
        appSubPanel.setShowFooter(true);
        // templateItem must be set, since its document number becomes the footer text.
        // openSubmission and createSubmission set it before any screen loads.
        appSubPanel.setFooterText(templateItem.getTemplateDocumentNumber());
        appSubPanel.setMinDisplayWidth(450);
        appSubPanel.setPanelBorder(BorderFactory.createEmptyBorder(5, 7, 5, 7));
        appSubPanel.initDisplay();

        // Layout building, adding to the screen panel and initial focus are Swing work, so they
        // are wrapped to run on the event thread. The task reads the appSubPanel field when it
        // runs.
        Runnable doBuildScreen = new Runnable()
        {
            public void run()
            {
                appSubPanel.setSize(getAppWorkArea().getScreenPanel().getSize());
                appSubPanel.buildLayout();
                getAppWorkArea().getScreenPanel().add(appSubPanel, BorderLayout.CENTER);
                IBF_Question mFocusedQuestion = appSubPanel.getInitiallyFocusedQuestion();
                if (mFocusedQuestion != null)
                {
                    mFocusedQuestion.setInitialFocus();
                }
                else
                {
                    appSubPanel.requestFocusInWindow();
                }
            }
        };

        // A helper thread waits on invokeAndWait, so loadScreenPanel returns before the screen is
        // built while the build itself still runs on the event thread. Exceptions from the build
        // are swallowed.
        Thread buildScreen = new Thread()
        {
            public void run()
            {
                try
                {
                    SwingUtilities.invokeAndWait(doBuildScreen);
                }
                catch (Exception e)
                {
                }
            }
        };

        buildScreen.start();

        //In the simple layout, change the layout view once a screen is loaded.
        if ((getAppWorkArea().getLayoutType() == IBF_AppWorkArea.LAYOUT_TYPE_WIZARD) &&
            (getAppWorkArea().getLayoutView() == IBF_AppWorkArea.LAYOUT_VIEW_OUTLINE))
        {
            getAppWorkArea().setLayoutView(IBF_AppWorkArea.LAYOUT_VIEW_SCREEN);
        }
    }

    //***************************************************/
    //IBF_MainOutlineScreen: saveScreenChanges
    //***************************************************/
    public void saveScreenChanges()
    {
        // The wait cursor covers checking, saving and rule processing, and is reset at the end.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // No form, or a form without changes, skips everything; checkForChanges(true) decides. A
        // real change marks the whole submission as changed before the form writes its answers
        // into the node data.
        if ((appSubPanel != null) && (appSubPanel.checkForChanges(true)))
        {
            System.out.println("Save Screen Changes ----------------------");
            setDataChanged(true);

            appSubPanel.saveChanges();

            IBF_TreeNodeData mNodeData = null;
            IBF_TreeItem mCurrentTree = getTreeList().getActiveTreeOutline();
            // The user may have selected another node in the tree after this screen was loaded. In
            // that case the status update and rules apply to the loaded node, not the selected
            // one.
            if (mCurrentTree.getCurrentNode() == mCurrentTree.getNodeLoaded())
            {
                mCurrentTree.updateCurrentNodeStatus();
                mNodeData = mCurrentTree.getCurrentNode().getTreeNodeData();
            }
            else
            {
                mCurrentTree.updateOtherNodeStatus(mCurrentTree.getNodeLoaded());
                mNodeData = mCurrentTree.getNodeLoaded().getTreeNodeData();
            }

            if (mNodeData != null)
            {
                // Applies the node's rules, limited to the questions the form reports as changed,
                // and may change which trees or nodes exist.
                mCurrentTree.applyPartialNodeDataRules(mNodeData, true, appSubPanel.getListChangedQuestions());
            }

            // If the rules changed the tree list, every outline tab is rebuilt.
            // addOutlineTreesToTabs clears the changed flag afterwards.
            if (getTreeList().getTreeListChanged())
            {
                addOutlineTreesToTabs(true);
            }

            // The status indicator always shows the currently selected node's status, even when
            // the saved node was a different one.
            IBF_TreeNodeData mTreeNodeData = mCurrentTree.getCurrentNode().getTreeNodeData();
            setAppScreenStatus(mTreeNodeData.getScreenStatus());
        }

        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    //***************************************************/
    //IBF_MainOutlineScreen: promptUserToSave
    //***************************************************/
    public boolean promptUserToSave(String aOperationMessage)
    {
        boolean mCancel = false;
        IBF_UtilProperties mUserProperties = IBF_Util.getUserProperties();
        boolean mAutoSaveStatus = mUserProperties.getBoolean("auto_save_active");
        // With auto-save on, there is no question: the file is saved and the operation continues,
        // so the result is false.
        if (mAutoSaveStatus)
        {
            saveSubmissionFile();
        }
        else
        {
            String mConfirmationMessage = "Save changes to the current " + IBF_Util.getAppSubTerm() +
                " before " + aOperationMessage + "?";

            String mWarningMessage = "The changes made to the current " + IBF_Util.getAppSubTerm()
                                     + " will be lost if they are not saved.\n\nSelecting the Cancel button will "
                                     + "prevent the operation from continuing (i.e., " + aOperationMessage
                                     + ").";

            IBF_DialogMessage mDialog = new IBF_DialogMessage(this, IBF_DialogMessage.MESSAGE_CONFIRMATION, mConfirmationMessage);
            mDialog.setWarningText(mWarningMessage);
            // The button set and the three outcomes: "ActionYes" saves, "ActionCancel" or
            // "ActionClose" cancels, and any other action, such as No, continues without saving.
            mDialog.setButtonOption(22);
            mDialog.showAppDialog();

            if (mDialog.getLastAction().equalsIgnoreCase("ActionYes"))
            {
                saveSubmissionFile();
            }
            else if (mDialog.getLastAction().equalsIgnoreCase("ActionCancel") ||
                     mDialog.getLastAction().equalsIgnoreCase("ActionClose"))
            {
                mCancel = true;
            }
        }

        return mCancel;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: getFocusedTreeOutline
    //***************************************************/
    public IBF_TreeItem getFocusedTreeOutline()
    {
        IBF_TreeItem mResult = null;

        // Hidden trees have no tab, so the selected tab index is matched against a count of
        // visible trees only. Example: trees A visible, B hidden, C visible; tab 1 gives C. With
        // no match, for example no tab selected (-1), the result is null.
        int mVisibleTree = -1;
        int mTab = getOutlineTabbedPane().getSelectedIndex();
        for (int i = 0; i < getTreeList().getTreeCount(); i++)
        {
            IBF_TreeItem mCurrentTree = getTreeList().getTreeByIndex(i);
            if (mCurrentTree.getVisibleStatus())
            {
                mVisibleTree++;
                if (mTab == mVisibleTree)
                {
                    mResult = mCurrentTree;
                    break;
                }
            }
        }

        return mResult;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: getTabIndexForTreeCode
    //***************************************************/
    public int getTabIndexForTreeCode(String aTreeCode)
    {
        // The inverse of getFocusedTreeOutline: count the visible trees up to the one whose code
        // matches, ignoring case. Example: A visible, B hidden, C visible; code of C gives 1.
        int mResult = -1;

        for (int i = 0; i < getTreeList().getTreeCount(); i++)
        {
            IBF_TreeItem mCurrentTree = getTreeList().getTreeByIndex(i);
            if (mCurrentTree.getVisibleStatus())
            {
                mResult++;
                if (mCurrentTree.getTreeCode().equalsIgnoreCase(aTreeCode))
                {
                    break;
                }
            }
        }

        return mResult;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: setActiveTreeOutline
    //***************************************************/
    public void setActiveTreeOutline(IBF_TreeItem aActiveTreeOutline)
    {
        // The tree list records the new active tree at once. The icon and selection changes below
        // are queued on the event thread.
        getTreeList().setActiveTreeOutline(aActiveTreeOutline);

        IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
        final String mImageFileLocation = GUIProperties.getFileLocation("images");
        final String mImageSelectFileName = GUIProperties.getFileName("tab_selected_small");
        final String mImageUnselectFileName = GUIProperties.getFileName("tab_unselected_small");

        //Update the tab icons to show which tab holds the active outline.
        int mTabIndex = -1;
        // mTabIndex counts visible trees, so it is the tab position of each visible tree. The
        // active tree's tab gets the selected icon and is selected, and every other visible tab
        // gets the unselected icon.
        for (int i = 0; i < getTreeList().getTreeCount(); i++)
        {
            IBF_TreeItem mCurrentTree = getTreeList().getTreeByIndex(i);
            if (mCurrentTree.getVisibleStatus())
            {
                mTabIndex++;
            }

            // The anonymous Runnables need a final copy of the index as it is at this iteration,
            // since mTabIndex keeps changing.
            final int mCurrentTabIndex = mTabIndex;
            if (getTreeList().getActiveTreeOutline() == mCurrentTree)
            {
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        getOutlineTabbedPane().setIconAt(mCurrentTabIndex,
                            IBF_UtilGUI.getIconFromResource(mImageFileLocation + mImageSelectFileName));
                        getOutlineTabbedPane().setSelectedIndex(mCurrentTabIndex);
                    }
                });
            }
            else if (mCurrentTree.getVisibleStatus())
            {
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        getOutlineTabbedPane().setIconAt(mCurrentTabIndex, IBF_UtilGUI.getIconFromResource(mImageFileLocation + mImageUnselectFileName));
                    }
                });
            }
        }
    }    //End of method

    //***************************************************/
    //IBF_MainOutlineScreen: updateLookAndFeel
    //***************************************************/
    public void updateLookAndFeel(UIManager.LookAndFeelInfo aNewLookAndFeel)
    {
        // When a file is open, the form's changes are saved and the active tree and node
        // remembered, so the same screen can be reloaded after the look and feel rebuilds the UI.
        boolean mRestoreTreeAndScreen = isFileOpen();
        IBF_TreeNode mCurrentNode = null;
        IBF_TreeItem mTree = null;

        if (mRestoreTreeAndScreen)
        {
            saveScreenChanges();
            mTree = getTreeList().getActiveTreeOutline();
            mCurrentNode = mTree.getCurrentNode();
        }

        super.updateLookAndFeel(aNewLookAndFeel);

        if (mRestoreTreeAndScreen)
        {
            // Selecting and then loading the remembered node restores both the tree highlight and
            // the form content.
            mTree.selectNode(mCurrentNode);
            mTree.loadNode(mCurrentNode);
        }
    }    //End of method

    //***************************************************/
    //IBF_MainOutlineScreen: isValidSubPanelData
    //***************************************************/
    public boolean isValidSubPanelData(String aProcessText)
    {
        // The result starts as valid, so with no form loaded the method returns true and every
        // command may continue.
        IBF_Result mResult = new IBF_Result(true);
        JComponent mComponent;

        if (appSubPanel != null)
        {
            // Checks the form's input components. The component returned is the one that failed,
            // or null.
            mComponent = IBF_UtilDataEntry.validateChildren(appSubPanel, mResult, false);
            if (! mResult.getResult())
            {
                // The warning is shown only when the result asks for it. The summary combines the
                // caller's text with a fixed hint, and the detail names the field through
                // IBF_DataEntryHandler.getDescription, or plain "data" for other component types.
                if (mResult.getDisplayMessage())
                {
                    String mSummaryText = aProcessText + " Please correct any data entry " +
                                          "problems within the current data or cancel any data entry changes " +
                                          "before trying again.";

                    String mDataDescription = "data";
                    if (mComponent instanceof IBF_DataEntryHandler)
                    {
                        mDataDescription = ((IBF_DataEntryHandler)mComponent).getDescription();
                    }

                    String mDetailText = "The value entered for the " + mDataDescription + " is invalid. " +
                                         "\n\n" + mResult.getErrorDetail();

                    IBF_UtilGUI.displayWarningMessage(mSummaryText, mDetailText);
                }

                // Focus moves to the failing field whether or not a message was shown, so the user
                // lands on it.
                if (mComponent != null)
                {
                    mComponent.requestFocusInWindow();
                }
            }
        }
        return mResult.getResult();
    }    //End of method

    //***************************************************/
    //IBF_MainOutlineScreen: loadMasterTemplate
    //***************************************************/
    public void loadMasterTemplate()
    {
        // Uses the default locate method. templateItem must already be set to the template being
        // loaded.
        loadMasterTemplate(getDefaultTemplateFileLocateMethod());
    }

    //***************************************************/
    //IBF_MainOutlineScreen: loadMasterTemplate
    //***************************************************/
    public void loadMasterTemplate(int aFileLocateMethod)
    {
        IBF_RuleManager mRuleManager;
        IBF_Options mOptions;

        mRuleManager = IBF_RuleManager.getInstance();
        // Rule state is reset before parsing so rules from the template loaded before this one are
        // not kept.
        IBF_RuleManager.initialize();

        IBF_OutlineLoaderXML mOutlineLoader = new IBF_OutlineLoaderXML();
        mOutlineLoader.setFileXML(templateItem.getTemplateFile());
        mOutlineLoader.setFileLocateMethod(aFileLocateMethod);
        mOutlineLoader.setTemplateLocation(getTemplateLocation());
        mOutlineLoader.setTemplateResourceFile(templateItem.getTemplateResourceFile());
        mOutlineLoader.setStatusUpdateActionListener(getAppStatusBar().getProgressUpdateActionListener());
        // Parses the template into the shared tree list. The status bar's progress listener
        // receives the parse progress.
        mOutlineLoader.parseTemplate(getTreeList());
        getTreeList().setMasterTemplateFileName(templateItem.getTemplateFile());
        getTreeList().setMasterTemplateCode(templateItem.getTemplateCode());
        getTreeList().fillDataRows();
        // Data rows and post-load rules are added only after parsing, when every node of the
        // template exists, and all rules are then evaluated once.
        getTreeList().addRulesPostLoad();

        mRuleManager.processAllRules();

        mOptions = IBF_Options.getInstance();
        // Option group key 3 holds the template's own option sets. It is replaced, and external
        // lists are dropped, so no options remain from a previous template;
        // loadSubordinateTemplate later merges into this same key-3 group.
        mOptions.deleteByKey(3);
        mOptions.removeAllExternalOptionList();
        mOptions.add(mOutlineLoader.getOptionGroup());

        // Custom lists are reloaded last, after removeAllExternalOptionList, so the new template's
        // custom lists are present.
        loadCustomOptionLists();
    }    //End of method

    //***************************************************/
    //IBF_MainOutlineScreen: loadSubordinateTemplate
    //***************************************************/
    public void loadSubordinateTemplate(IBF_TemplateItem aTemplateItem)
    {
        loadSubordinateTemplate(getDefaultTemplateFileLocateMethod(), aTemplateItem);
    }

    //***************************************************/
    //IBF_MainOutlineScreen: loadSubordinateTemplate
    //***************************************************/
    public void loadSubordinateTemplate(int aFileLocateMethod, IBF_TemplateItem aTemplateItem)
    {
        IBF_RuleManager mRuleManager;
        IBF_OutlineLoaderXML mOutlineLoader;

        // Loading is skipped when the template file is already in the tree list, so calling this
        // twice for one template adds nothing.
        if (! getTreeList().isTemplateLoaded(aTemplateItem.getTemplateFile()))
        {
            mOutlineLoader = new IBF_OutlineLoaderXML();
            mOutlineLoader.setFileXML(aTemplateItem.getTemplateFile());
            mOutlineLoader.setFileLocateMethod(aFileLocateMethod);
            mOutlineLoader.setTemplateLocation(getTemplateLocation());
            mOutlineLoader.setTemplateResourceFile(aTemplateItem.getTemplateResourceFile());
            mOutlineLoader.parseTemplate(getTreeList());
            getTreeList().fillDataRows();
            getTreeList().addRulesPostLoad();

            IBF_Options mOptions;
            IBF_OptionGroup mOptionGroup;
            IBF_OptionGroup mSubOptionGroup;
            IBF_OptionSet mSubOptionSet;

            mOptions = IBF_Options.getInstance();
            mOptionGroup = mOptions.getGroupByKey(3);
            mSubOptionGroup = mOutlineLoader.getOptionGroup();
            // Merges the subordinate template's option sets into the key-3 group created by
            // loadMasterTemplate. A set whose code is already present is skipped, so on duplicates
            // the earlier set wins.
            for (int i = 0; i < mSubOptionGroup.getCount(); i++)
            {
                mSubOptionSet = mSubOptionGroup.getSetByIndex(i);
                if (mOptionGroup.getSetByCode(mSubOptionSet.getSetCode()) == null)
                {
                    mOptionGroup.add(mSubOptionSet);
                }
            }

            loadCustomOptionLists();

            mRuleManager = IBF_RuleManager.getInstance();
            // Evaluates only the rules belonging to this template's code, not every rule as
            // loadMasterTemplate does.
            mRuleManager.processTemplateRules(aTemplateItem.getTemplateCode());

            //If the newly added template overrides the current report type then update it.
            String mSubReportType = aTemplateItem.getTemplateReportType();
            IBF_SubmissionSummary mCurrentSubmission = getSelectedSubmission();
            // The report type of the open submission is replaced only when the master template
            // (templateItem, not aTemplateItem) allows overrides and the subordinate names a
            // different, non-empty type.
            if ((mCurrentSubmission != null) &&
                (templateItem.getTemplateReportTypeOverride()) &&
                (mSubReportType.length() > 0) &&
                (! mCurrentSubmission.getReportType().equalsIgnoreCase(mSubReportType)))
            {
                mCurrentSubmission.setReportType(mSubReportType);
            }
        }
    }    //End of method

    //***************************************************/
    //IBF_MainOutlineScreen: loadCustomOptionLists
    //***************************************************/
    public void loadCustomOptionLists()
    {
        //Load up any custom option lists listed for the template
        ArrayList mSelectedFileList = templateItem.getTemplateCustomOptionListFiles();
        // The file names come from the current templateItem, so this has to run after templateItem
        // is set.
        if (mSelectedFileList.size() > 0)
        {
            IBF_Options mOptions = IBF_Options.getInstance();
            for (int i = 0; i < mSelectedFileList.size(); i++)
            {
                String mSelectedFile = (String)mSelectedFileList.get(i);
                if (! mOptions.checkExternalOptionListLoaded(mSelectedFile))
                {
                    // Each file is loaded from the template location only if the registry reports
                    // it is not loaded yet. The group is tagged with its file name before being
                    // added.
                    IBF_OptionDataStore mOptionDataStore = new IBF_OptionDataStore(0,
                                                                                   IBF_Util.TEMPLATE_LOCATION + mSelectedFile,
                                                                                   -1);
                    mOptionDataStore.loadData(false);
                    IBF_OptionGroup mOptionGroup = mOptionDataStore.getOptionGroup();
                    mOptionGroup.setFileName(mSelectedFile);
                    mOptions.add(mOptionGroup);
                }
            }
        }
    }

    //***************************************************/
    //IBF_MainOutlineScreen: addOutlineTreesToTabs
    //***************************************************/
    public void addOutlineTreesToTabs(boolean aClearStatus)
    {
        // Clearing is queued on the event thread before the tab additions below. invokeLater runs
        // tasks in the order queued, so the old tabs are removed first.
        if (aClearStatus)
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    getOutlineTabbedPane().removeAll();
                }
            });
        }

        IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
        final String mImageFileLocation = GUIProperties.getFileLocation("images");
        final String mImageFileName = GUIProperties.getFileName("tab_unselected_small");

        // Each visible tree is wrapped in a scroll pane inside a padded panel. Hidden trees get no
        // tab, which keeps tab positions equal to visible-tree counts.
        for (int i = 0; i < getTreeList().getTreeCount(); i++)
        {
            final IBF_TreeItem mCurrentTree = getTreeList().getTreeByIndex(i);
            if (mCurrentTree.getVisibleStatus())
            {
                final IBF_Panel mPanel = new IBF_Panel();
                mPanel.setLayout(new BorderLayout());
                mPanel.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
                JScrollPane mScrollPane = new JScrollPane(mCurrentTree);
                mScrollPane.setViewportBorder(BorderFactory.createEmptyBorder(0, 4, 0, 0));
                mScrollPane.setBackground(mCurrentTree.getBackground());
                mPanel.add(mScrollPane, BorderLayout.CENTER);

                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        getOutlineTabbedPane().addTab(mCurrentTree.getTabText(), mPanel);
                        // The icon goes on the tab just added. getTabCount() - 1 is evaluated when
                        // the queued task runs, right after that task's addTab.
                        getOutlineTabbedPane().setIconAt(getOutlineTabbedPane().getTabCount() - 1, IBF_UtilGUI.getIconFromResource(mImageFileLocation + mImageFileName));
                    }
                });
            }
        }

        // Re-marks the active tab and resets the changed flag, so saveScreenChanges does not
        // rebuild the tabs again until the rules change the tree list once more.
        setActiveTreeOutline(getTreeList().getActiveTreeOutline());
        getTreeList().setTreeListChanged(false);
    }    //End of method

    //***************************************************/
    //IBF_MainOutlineScreen: setAppLayoutSimple
    //***************************************************/
    public void setAppLayoutSimple()
    {
        // Only the type is changed here; the work area decides how the outline and screen panels
        // are arranged for it. The queued task puts the tabs and the form back into the panels for
        // the new arrangement.
        getAppWorkArea().setLayoutType(IBF_AppWorkArea.LAYOUT_TYPE_WIZARD);
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                // appSubPanel is read when the queued task runs and has to be non-null then, so a
                // screen must be loaded. The same holds in setAppLayoutExpert.
                appSubPanel.setSize(getAppWorkArea().getScreenPanel().getSize());
                getAppWorkArea().getOutlinePanel().add(outlineTabbedPane, BorderLayout.CENTER);
                getAppWorkArea().getScreenPanel().add(appSubPanel, BorderLayout.CENTER);
                getAppWorkArea().getScreenPanel().repaint();
            }
        });

        // Runs right away, before the queued re-adding, so the section title reflects the new
        // layout type immediately.
        getAppWorkArea().refreshScreenSectionTitle();
    }

    //***************************************************/
    //IBF_MainOutlineScreen: setAppLayoutExpert
    //***************************************************/
    public void setAppLayoutExpert()
    {
        getAppWorkArea().setLayoutType(IBF_AppWorkArea.LAYOUT_TYPE_STANDARD);
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                appSubPanel.setSize(getAppWorkArea().getScreenPanel().getSize());
                getAppWorkArea().getOutlinePanel().add(outlineTabbedPane, BorderLayout.CENTER);
                getAppWorkArea().getScreenPanel().add(appSubPanel, BorderLayout.CENTER);
                getAppWorkArea().getScreenPanel().repaint();
            }
        });

        getAppWorkArea().refreshScreenSectionTitle();
    }


    //***************************************************/
    //IBF_MainOutlineScreen: preferencesAppFile
    //***************************************************/
    public void preferencesAppFile()
    {
        String mMessage;
        IBF_DialogMessage mMessageDialog;
        IBF_UtilProperties mUserProperties = IBF_Util.getUserProperties();
        boolean mAutoSaveStatus = mUserProperties.getBoolean("auto_save_active");
        int mAutoSaveInterval = mUserProperties.getInt("auto_save_interval");
        String mStartupLayout = mUserProperties.getText("startup_layout");
        // Current values are captured so the dialog can be pre-filled and, after OK, compared to
        // detect which settings changed.
        boolean mFileLockStatus = fileLockManager.getMasterFileLockStatus();

        String mLocationData = mUserProperties.getText("location_data");
        String mLocationOutput = mUserProperties.getText("location_output");
        String mLocationPack = mUserProperties.getText("location_pack");
        String mLocationTemp = mUserProperties.getText("location_temp");
        String mLocationAttach = mUserProperties.getText("location_attach");
        String mLocationContactAddressBook = mUserProperties.getText("location_contact_address_book");
        String mAdobeViewer = mUserProperties.getText("pdf_viewer");
        boolean mMissingDataMessageStatus = mUserProperties.getBoolean("message_missing_data_status");
        boolean mListAddNavigationMessageStatus = mUserProperties.getBoolean("message_list_add_navigation_status");
        String mLocationMedDRASource = mUserProperties.getText("location_meddra_source");
        String mLocationMedDRAOutput = mUserProperties.getText("location_meddra_output");

        //Check to see if the JVMParameters are being controlled by the update control
        //to be able to allow the user to update the settings.
        int mMinMemory = 16;
        int mMaxMemory = 128;
        boolean mControlFileLoaded;
        String mControlFile = "JExpress" + File.separator + "update.control";
        IBF_PropertyFileControl mUpdateControl = new IBF_PropertyFileControl(mControlFile);
        mControlFileLoaded = mUpdateControl.loadFile();
        if (mControlFileLoaded)
        {
            int mIndex = mUpdateControl.getPropertyIndex("jvmParameters");
            if (mIndex >= 0)
            {
                String mJVMParameters = mUpdateControl.getPropertyValue(mIndex);
                if (mJVMParameters.length() > 0)
                {
                    StringTokenizer mTokenizer = new StringTokenizer(mJVMParameters, " ");
                    while(mTokenizer.hasMoreTokens())
                    {
                        String mParameter = mTokenizer.nextToken().trim();
                        if (mParameter.startsWith("-Xms"))
                        {
                            // Memory flags are parsed by dropping the four-character prefix and
                            // the trailing unit letter. Example: "-Xms32m -Xmx512m" gives a
                            // minimum of 32 and a maximum of 512.
                            mMinMemory = IBF_UtilStr.StringToInt(mParameter.substring(4, mParameter.length() - 1));
                        }
                        else if (mParameter.startsWith("-Xmx"))
                        {
                            mMaxMemory = IBF_UtilStr.StringToInt(mParameter.substring(4, mParameter.length() - 1));
                        }
                    }
                }
            }
        }

        IBF_DialogPreferences mDialog = new IBF_DialogPreferences(this);
        mDialog.setAutoSaveStatus(mAutoSaveStatus);
        // The interval field is pre-filled only when auto-save is on; otherwise the dialog keeps
        // its own default interval.
        if (mAutoSaveStatus)
        {
            mDialog.setAutoSaveInterval(mAutoSaveInterval);
        }
        mDialog.setStartupLayout(mStartupLayout);
        mDialog.setFileLockStatus(mFileLockStatus);
        mDialog.setDataLocation(mLocationData);
        mDialog.setOutputLocation(mLocationOutput);
        mDialog.setPackLocation(mLocationPack);
        mDialog.setTempLocation(mLocationTemp);
        mDialog.setAttachLocation(mLocationAttach);
        mDialog.setContactAddressBookLocation(mLocationContactAddressBook);
        mDialog.setAdobeApplicationFile(mAdobeViewer);
        mDialog.setMissingDataMessageStatus(mMissingDataMessageStatus);
        mDialog.setListAddNavigationMessageStatus(mListAddNavigationMessageStatus);
        mDialog.setMemoryMinimum(mMinMemory);
        mDialog.setMemoryMaximum(mMaxMemory);
        mDialog.setMedDRASourceLocation(mLocationMedDRASource);
        mDialog.setMedDRAOutputLocation(mLocationMedDRAOutput);

        mDialog.showAppDialog();
        // Nothing changes unless the dialog ends with "ActionOK". All preference keys are then
        // copied from the dialog and saved to disk at the end.
        if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
        {
            mUserProperties.setBoolean("auto_save_active", mDialog.getAutoSaveStatus());
            mUserProperties.setInt("auto_save_interval", mDialog.getAutoSaveInterval());
            mUserProperties.setText("startup_layout", mDialog.getStartupLayout());
            mUserProperties.setText("location_data", mDialog.getDataLocation());
            mUserProperties.setText("location_output", mDialog.getOutputLocation());
            mUserProperties.setText("location_pack", mDialog.getPackLocation());
            mUserProperties.setText("location_temp", mDialog.getTempLocation());
            mUserProperties.setText("location_attach", mDialog.getAttachLocation());
            mUserProperties.setText("location_contact_address_book", mDialog.getContactAddressBookLocation());
            mUserProperties.setText("location_meddra_source", mDialog.getMedDRASourceLocation());
            mUserProperties.setText("location_meddra_output", mDialog.getMedDRAOutputLocation());
            mUserProperties.setText("pdf_viewer", mDialog.getAdobeApplicationFile());
            mUserProperties.setBoolean("message_missing_data_status", mDialog.getMissingDataMessageStatus());
            mUserProperties.setBoolean("message_list_add_navigation_status", mDialog.getListAddNavigationMessageStatus());

            // Turning auto-save on, or changing the interval, replaces the timer with one built
            // from the new interval in minutes, times 60. Turning it off drops the timer.
            if (((mDialog.getAutoSaveStatus()) && (! mAutoSaveStatus)) ||
                (mAutoSaveInterval != mDialog.getAutoSaveInterval()))
            {
                createAutoSaveTimer(mDialog.getAutoSaveInterval() * 60);
            }
            else
            {
                if ((! mDialog.getAutoSaveStatus()) && (mAutoSaveStatus))
                {
                    killAutoSaveTimer();
                }
            }

            // A change of lock mode is applied at once. Enabling it locks the open file, if any,
            // and the message says so; disabling it is reported as clearing all locks.
            if (mDialog.getFileLockStatus() != mFileLockStatus)
            {
                fileLockManager.setMasterFileLockStatus(mDialog.getFileLockStatus());
                if (fileLockManager.getMasterFileLockStatus())
                {
                    mMessage = "File locking is now enabled. ";

                    if (submissionItem != null)
                    {
                        fileLockManager.LockFile(submissionItem.getSubmissionFileName());

                        mMessage += "The " + IBF_Util.getAppSubTerm() + " file " +
                                    "currently open, as well as any file opened from here on out will " +
                                    "be considered locked and a warning message will be displayed to " +
                                    "any user that attempts to open a locked file.";
                    }
                    else
                    {
                        mMessage += "Any file opened from here on out " +
                                    "will be considered locked and a warning message will be displayed to " +
                                    "any user that attempts to open a locked file.";
                    }
                }
                else
                {
                    mMessage = "File locking has been disabled. All existing file locks have been cleared.";
                }

                mMessageDialog = new IBF_DialogMessage(this, IBF_DialogMessage.MESSAGE_INFORMATION, mMessage);
                mMessageDialog.showAppDialog();
            }

            // Memory flags only take effect for a new JVM, hence the message, and the new values
            // are written to the update control file when that file was loaded.
            if ((mDialog.getMemoryMinimum() != mMinMemory) || (mDialog.getMemoryMaximum() != mMaxMemory))
            {
                mMessage = "The memory configuration has been changed, but it will not take effect until the next time the application is opened.";
                mMessageDialog = new IBF_DialogMessage(this, IBF_DialogMessage.MESSAGE_INFORMATION, mMessage);
                mMessageDialog.showAppDialog();

                if (mControlFileLoaded)
                {
                    String mNewJVMParameters = "";
                    String mNewParameter = "";
                    String mNewMinSetting = "-Xms" + mDialog.getMemoryMinimum() + "m";
                    String mNewMaxSetting = "-Xmx" + mDialog.getMemoryMaximum() + "m";

                    int mIndex = mUpdateControl.getPropertyIndex("jvmParameters");
                    if (mIndex >= 0)
                    {
                        String mJVMParameters = mUpdateControl.getPropertyValue(mIndex);
                        boolean mMinFound = false;
                        boolean mMaxFound = false;
                        // Existing -Xms and -Xmx tokens are replaced in place, other tokens are
                        // kept, and missing ones are appended. Example: "-Dx=1 -Xmx128m" with
                        // 64/256 becomes "-Dx=1 -Xmx256m -Xms64m".
                        StringTokenizer mTokenizer = new StringTokenizer(mJVMParameters, " ");
                        while(mTokenizer.hasMoreTokens())
                        {
                            String mParameter = mTokenizer.nextToken().trim();
                            if (mParameter.startsWith("-Xms"))
                            {
                                mNewParameter = mNewMinSetting;
                                mMinFound = true;
                            }
                            else if (mParameter.startsWith("-Xmx"))
                            {
                                mNewParameter = mNewMaxSetting;
                                mMaxFound = true;
                            }
                            else
                            {
                                mNewParameter = mParameter;
                            }
                            mNewJVMParameters = IBF_UtilStr.addText(mNewJVMParameters, mNewParameter, IBF_UtilStr.TEXT_ADD_SPACE);
                        }

                        if (! mMinFound)
                        {
                            mNewJVMParameters = IBF_UtilStr.addText(mNewJVMParameters, mNewMinSetting, IBF_UtilStr.TEXT_ADD_SPACE);
                        }
                        if (! mMaxFound)
                        {
                            mNewJVMParameters = IBF_UtilStr.addText(mNewJVMParameters, mNewMaxSetting, IBF_UtilStr.TEXT_ADD_SPACE);
                        }
                        mUpdateControl.setPropertyValue(mIndex, mNewJVMParameters);
                        mUpdateControl.saveFile();
                    }
                    else
                    {
                        // Without a jvmParameters property the file gets a new one holding just
                        // the two memory flags, such as "-Xms64m -Xmx256m".
                        mUpdateControl.addPropertyAndValue("jvmParameters", mNewMinSetting + " " + mNewMaxSetting);
                        mUpdateControl.saveFile();
                    }
                }
            }

            // Writes every confirmed preference to the user file at once rather than waiting for
            // shutdown.
            saveUserPreferences();
        }

        mDialog.dispose();
    }

    //***************************************************/
    //IBF_MainOutlineScreen: processNewSubmissionFile
    //***************************************************/
    public void processNewSubmissionFile()
    {
        String mProcessFailed = "A new " + IBF_Util.getAppSubTerm() + " cannot be added while problems exist in the" +
                                " data entry of the current " + IBF_Util.getAppSubTerm();
        if (isValidSubPanelData(mProcessFailed))
        {
            saveScreenChanges();

            boolean mCancel = false;
            if (getDataChanged(true))
            {
                mCancel = promptUserToSave("adding a new " + IBF_Util.getAppSubTerm());
            }

            if (! mCancel)
            {
                // Restriction 1 of the locate-method-2 lists is offered, sorted by template name.
                // The submission list is loaded so the wizard can work with the existing
                // submissions.
                IBF_TemplateList mTemplateList = getTemplateList(2, 1);
                mTemplateList.setSortColumn(IBF_TemplateItem.TEMPLATE_NAME);
                mTemplateList.sort();

                IBF_SubmissionList mSubmissionList = new IBF_SubmissionList();
                IBF_SubmissionDataStore mSubmissionDataStore = new IBF_SubmissionDataStore();
                mSubmissionDataStore.loadSubmissionListData(mSubmissionList);

                IBF_DialogSubmissionNewWizard mDialog = new IBF_DialogSubmissionNewWizard(this, mTemplateList, mSubmissionList);
                mDialog.showAppDialog();
                if (mDialog.getLastAction().equalsIgnoreCase("ActionCreate"))
                {
                    // The old screen is closed and the old file unlocked before submissionItem is
                    // replaced. After replacement the old file name would no longer be known.
                    closeAppSubPanel();
                    if (fileLockManager.getMasterFileLockStatus())
                    {
                        if (submissionItem != null)
                        {
                            fileLockManager.UnlockFile(submissionItem.getSubmissionFileName());
                        }
                    }

                    submissionItem = mDialog.getNewSubmissionItem();
                    // Creation runs through the progress-bar worker. This method returns before
                    // the new file is fully built.
                    createSubmissionWithProgressBar();
                }
                mDialog.dispose();
            }
        }
    }    //End of method processNewSubmissionFile

    //***************************************************/
    //IBF_MainOutlineScreen: processOpenSubmissionFile
    //***************************************************/
    public void processOpenSubmissionFile()
    {
        String mProcessFailed = "A submission cannot be opened while problems exist in the" +
                                " data entry of the current submission.";
        if (isValidSubPanelData(mProcessFailed))
        {
            saveScreenChanges();

            boolean mCancel = false;
            if (getDataChanged(true))
            {
                mCancel = promptUserToSave("opening another submission");
            }

            if (! mCancel)
            {
                IBF_SubmissionList mSubmissionList = new IBF_SubmissionList();
                IBF_SubmissionDataStore mSubmissionDataStore = new IBF_SubmissionDataStore();
                mSubmissionDataStore.loadSubmissionListData(mSubmissionList);

                IBF_DialogSubmissionList mDialog = new IBF_DialogSubmissionList(this, mSubmissionList);
                mDialog.showAppDialog();

                // The action is read before the repaint is queued. Whatever the outcome, the work
                // area is repainted where the dialog covered it.
                boolean mOpenSubmission = mDialog.getLastAction().equalsIgnoreCase("ActionOpenSubmission");

                //Repaint the work area.
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        IBF_Panel mAppWorkArea = getAppWorkArea();
                        mAppWorkArea.repaint();
                    }
                });

                // A selection is needed. Under file locking, a file locked by someone else prompts
                // for an override, showing the lock time when the lock manager has one.
                if (mOpenSubmission)
                {
                    boolean mSubmissionOkToOpen = true;
                    IBF_SubmissionSummary mSubmissionToOpen = mDialog.getSelectedSubmissionSummary();

                    //If locking is on make sure that the file is not already locked.
                    //If it is then only allow the user to open it if they agree to a warning message saying that
                    //opening it could cause them to lose data if the other user still has the file open.
                    if ((fileLockManager.getMasterFileLockStatus()) &&
                        (mSubmissionToOpen != null) &&
                        (fileLockManager.isFileLocked(mSubmissionToOpen.getSubmissionFileName())))
                    {
                        //Obtain the date the file was locked.
                        String mFormattedDateText = "";
                        GregorianCalendar mLockDate = fileLockManager.getFileLockFlagDate(mSubmissionToOpen.getSubmissionFileName());
                        if (mLockDate != null)
                        {
                            IBF_ValidFormatDate mDateFormatter = new IBF_ValidFormatDate(IBF_ValidFormatDate.DATE_FORMAT_US);
                            mFormattedDateText = mDateFormatter.formatDate(mLockDate.getTime(), IBF_ValidFormatDate.DISPLAY_DATE_TIME);
                        }

                        String mConfirmationMessage = "The submission data file selected to be opened is" +
                            " currently locked (in use) by another user. Do you wish to override the lock" +
                            " and open the file anyway?";

                        String mWarningMessage = "Overriding the lock could result in lost data by" +
                            " either you or the other user.";

                        if (mFormattedDateText.length() > 0)
                        {
                            mWarningMessage += "\n\nThe file was locked on: " + mFormattedDateText;
                        }

                        IBF_DialogMessage mLockDialog = new IBF_DialogMessage(this, IBF_DialogMessage.MESSAGE_CONFIRMATION, mConfirmationMessage);
                        mLockDialog.setWarningText(mWarningMessage);
                        mLockDialog.setButtonOption(6);
                        mLockDialog.showAppDialog();

                        // Only "ActionNo" stops the open; the override prompt's other actions let
                        // it proceed.
                        if (mLockDialog.getLastAction().equalsIgnoreCase("ActionNo"))
                        {
                            mSubmissionOkToOpen = false;
                        }
                    }

                    if (mSubmissionOkToOpen)
                    {
                        // The current screen and the old file's lock are released before
                        // submissionItem switches to the selection.
                        closeAppSubPanel();
                        if (fileLockManager.getMasterFileLockStatus())
                        {
                            if (submissionItem != null)
                            {
                                fileLockManager.UnlockFile(submissionItem.getSubmissionFileName());
                            }
                        }

                        submissionItem = mDialog.getSelectedSubmissionSummary();
                        // For a new submission chosen in the list, the data file is created
                        // synchronously first, and the load then runs in the progress-bar worker.
                        if (mDialog.getOpenNewSubmission())
                        {
                            createSubmission();
                        }
                        openSubmissionWithProgressBar();
                    }
                }
                mDialog.dispose();
            }
        }
    }    //End of method processOpenSubmissionFile

    //***************************************************/
    //IBF_MainOutlineScreen: createSubmissionWithProgressBar
    //***************************************************/
    public void createSubmissionWithProgressBar()
    {
        final IBF_PanelStatus mStatusBar = getAppStatusBar();
        // The bar stays up while construct runs createSubmission, and finished hides it
        // afterwards.
        mStatusBar.showProgressBar("Creating " + IBF_Util.getAppSubTerm() + " Data File...", true, false);
        IBF_SwingWorker mWorker = new IBF_SwingWorker()
        {
            public Object construct()
            {
                createSubmission();
                return null;
            }
            public void finished()
            {
                mStatusBar.hideProgressBar();
            }
        };
        mWorker.start();
    }

    //***************************************************/
    //IBF_MainOutlineScreen: createSubmission
    //***************************************************/
    public void createSubmission()
    {
        // Stops auto-save so it cannot fire while the tree is being rebuilt. restartAutoSaveTimer
        // at the end starts it again on success.
        stopAutoSaveTimer();
        boolean mOKToSaveData = false;
        String mSubmissionFile = submissionItem.getSubmissionFileName();
        String mSubmissionTemplateFile = submissionItem.getTemplateFile();

        // The template is looked up by file name in the restriction-0 list. A template missing
        // from that list takes the failure branch below.
        IBF_TemplateList mTemplateList = getTemplateList(2, 0);
        templateItem = mTemplateList.getTemplateItemByFile(mSubmissionTemplateFile);

        if (templateItem != null)
        {
            // The tree list is cleared and filled from the master template, so the new submission
            // starts with the template's default data only.
            getTreeList().clear();
            loadMasterTemplate();

            mOKToSaveData = true;
        }

        if (mOKToSaveData)
        {
            setActiveOutlineIdentifier("");
            setFileOpen(true);
            setDataChanged(false);

            // Attached files and response overrides are per-submission state, so both are cleared
            // before loading.
            IBF_FileList mFileList = IBF_Files.getInstance().getFileList();
            mFileList.clear();
            IBF_ResponseOverrideList mOverrideList = IBF_ResponseOverrideList.getInstance();
            mOverrideList.clear();

            // Writes the fresh tree to a new data file first, then parses that same file back, so
            // the on-disk file and the screens agree from the start.
            IBF_OutputXMLDataSAX mOutputXMLData = new IBF_OutputXMLDataSAX(IBF_Util.getDataLocation(), submissionItem, getTreeList());
            mOutputXMLData.performOutput();

            IBF_SubmissionLoaderXML mLoadXML = new IBF_SubmissionLoaderXML(IBF_Util.getDataLocation()
                + mSubmissionFile, getTreeList(), mFileList);
            mLoadXML.parseData();

            updateHeaderArea();
            // The tabs are rebuilt, the first tree's home node is loaded and the screen view is
            // shown.
            addOutlineTreesToTabs(true);
            IBF_TreeItem mTree = getTreeList().getTreeByIndex(0);
            mTree.loadHomeNode();
            mTree.treeDidChange();
            setAppLayoutView(IBF_AppWorkArea.LAYOUT_VIEW_SCREEN);

            //If locking is on then lock the file.
            if (fileLockManager.getMasterFileLockStatus())
            {
                fileLockManager.LockFile(mSubmissionFile);
            }

            IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
            if (mChangeLogManager.getChangeTrackingStatus())
            {
                mChangeLogManager.openMasterFile(submissionItem);
            }

            // Only the success path restarts the timer. On failure it stays stopped, since no file
            // is open.
            restartAutoSaveTimer();
        }
        else
        {
            // Failure resets to the no-file state: the general view, templateItem null, the
            // progress bar hidden, and a warning that the template may be damaged.
            closeAppSubPanel();
            setActiveOutlineIdentifier("");
            setFileOpen(false);
            setAppLayoutView(IBF_AppWorkArea.LAYOUT_VIEW_GENERAL);
            setDataChanged(false);
            templateItem = null;
            IBF_PanelStatus mStatusBar = getAppStatusBar();
            mStatusBar.hideProgressBar();

            String mSummaryText = "The selected file could not be opened.";
            String mDetailText = "The template file could be damaged";
            IBF_UtilGUI.displayWarningMessage(mSummaryText, mDetailText);
        }
    }    //End of method createSubmission

    //***************************************************/
    //IBF_MainOutlineScreen: openSubmissionWithProgressBar
    //***************************************************/
    public void openSubmissionWithProgressBar()
    {
        final IBF_PanelStatus mStatusBar = getAppStatusBar();
        mStatusBar.showProgressBar("Loading " + IBF_Util.getAppSubTerm() + " Data File...", true, false);
        IBF_SwingWorker mWorker = new IBF_SwingWorker()
        {
            public Object construct()
            {
                openSubmission();
                return null;
            }
            public void finished()
            {
                mStatusBar.hideProgressBar();
            }
        };
        mWorker.start();
    }

    //***************************************************/
    //IBF_MainOutlineScreen: openSubmission
    //***************************************************/
    public void openSubmission()
    {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        stopAutoSaveTimer();
        boolean mOKToLoadData = false;

        // Change tracking is switched off while the file is loaded, and turned back on at the end
        // when the manager reports tracking status.
        IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
        if (mChangeLogManager.getChangeTrackingStatus())
        {
            mChangeLogManager.setChangeTrackingOff();
        }

        String mSubmissionFile = submissionItem.getSubmissionFileName();
        String mSubmissionTemplateFile = submissionItem.getTemplateFile();

        IBF_TemplateList mTemplateList = getTemplateList(2, 0);
        templateItem = mTemplateList.getTemplateItemByFile(mSubmissionTemplateFile);

        if (templateItem != null)
        {
            getTreeList().clear();
            loadMasterTemplate();

            //Save template report type for reference.
            submissionItem.setReportType(templateItem.getTemplateReportType());

            mOKToLoadData = true;
        }

        if (mOKToLoadData)
        {
            setActiveOutlineIdentifier("");
            setFileOpen(true);
            setDataChanged(false);

            IBF_FileList mFileList = IBF_Files.getInstance().getFileList();
            mFileList.clear();

            IBF_SubmissionLoaderXML mLoadXML = new IBF_SubmissionLoaderXML(IBF_Util.getDataLocation()
                + mSubmissionFile, getTreeList(), mFileList);
            mLoadXML.parseData();

            updateHeaderArea();
            addOutlineTreesToTabs(true);
            IBF_TreeItem mTree = getTreeList().getTreeByIndex(0);
            mTree.loadHomeNode();
            mTree.treeDidChange();
            setAppLayoutView(IBF_AppWorkArea.LAYOUT_VIEW_SCREEN);

            //If locking is on then lock the file.
            if (fileLockManager.getMasterFileLockStatus())
            {
                fileLockManager.LockFile(mSubmissionFile);
            }

            //Warn the user if no ID is assigned yet and the template has a submit-by date
            if ((submissionItem.getReportAssignedID().length() == 0) &&
                (getTemplateItem().getTemplateStatus() == 2) &&
                (getTemplateItem().getTemplateStatusSubmitDate().length() > 0))
            {
                IBF_ValidFormatDate mDateValidator = new IBF_ValidFormatDate();
                GregorianCalendar mExpiredCheckDate = mDateValidator.convertDataToGregorianDate(getTemplateItem().getTemplateStatusSubmitDate());
                GregorianCalendar mSoonToExpireCheckDate = mDateValidator.convertDataToGregorianDate(getTemplateItem().getTemplateStatusSubmitDate());
                // Example: submit-by day D. From D minus 30 days onward a "soon inactive" warning
                // appears, and after D an "expired" one. Before D minus 30 nothing is shown.
                mSoonToExpireCheckDate.add(GregorianCalendar.DAY_OF_YEAR, -30);
                GregorianCalendar mTodayDate = new GregorianCalendar();
                if (mTodayDate.after(mSoonToExpireCheckDate))
                {
                    IBF_DialogMessage mMessageDialog;
                    int mMessageType;
                    String mInfoMessage;

                    // The progress bar is hidden and the cursor reset before the modal message
                    // appears. The worker's finished step would otherwise hide the bar only after
                    // the dialog closes.
                    IBF_PanelStatus mStatusBar = getAppStatusBar();
                    mStatusBar.hideProgressBar();

                    if (mTodayDate.after(mExpiredCheckDate))
                    {
                        mMessageType = 0;
                        mInfoMessage = "The version of the report template used when this file was originally" +
                            " created has expired.\n\n" +
                            "If the goal is to still submit this report or to copy this report in an effort" +
                            " to save time in preparing another similar report, then use the 'Save As'" +
                            " feature under the File menu to create a new report with the same data but using" +
                            " the latest report template.";
                    }
                    else
                    {
                        mMessageType = 2;
                        mInfoMessage = "The version of the report template used when the current file was originally" +
                            " created will shortly become inactivated. As a result, this report should" +
                            " either be completed and submitted by: " +
                            getTemplateItem().getTemplateStatusSubmitDateForDisplay() + ", or " +
                            "the 'Save As' option under the File menu should be used to create " +
                            "a new report maintaining the current data but using the latest " +
                            "report template changes.";
                    }

                    String mNoteMessage = "When upgrading data from an older to newer report template it is" +
                        " possible that some questions may have changed and new responses may be required.";

                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    mMessageDialog = new IBF_DialogMessage(this, mMessageType, mInfoMessage);
                    mMessageDialog.setNoteText(mNoteMessage);
                    mMessageDialog.showAppDialog();
                    mMessageDialog.dispose();
                }
            }

            if (mChangeLogManager.getChangeTrackingStatus())
            {
                mChangeLogManager.openMasterFile(submissionItem);
            }

            restartAutoSaveTimer();
        }
        else
        {
            // Same no-file reset as in createSubmission, plus resetting the cursor that was set to
            // wait at the start.
            closeAppSubPanel();
            setActiveOutlineIdentifier("");
            setFileOpen(false);
            setAppLayoutView(IBF_AppWorkArea.LAYOUT_VIEW_GENERAL);
            setDataChanged(false);
            templateItem = null;

            IBF_PanelStatus mStatusBar = getAppStatusBar();
            mStatusBar.hideProgressBar();
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

            String mSummaryText = "The selected report file could not be opened.";
            String mDetailText = "The template file could be damaged";
            IBF_UtilGUI.displayWarningMessage(mSummaryText, mDetailText);
        }

        if (mChangeLogManager.getChangeTrackingStatus())
        {
            mChangeLogManager.setChangeTrackingOn();
        }

        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }    //End of method openSubmission

    //***************************************************/
    //IBF_MainOutlineScreen: updateHeaderArea
    //***************************************************/
    public void updateHeaderArea()
    {
        //Purposely do nothing...
    }

    //***************************************************/
    //IBF_MainOutlineScreen: processCloseSubmissionFile
    //***************************************************/
    public void processCloseSubmissionFile()
    {
        String mProcessFailed = "The current submission cannot be closed while problems exist in the " +
                                "data entry of the submission.";
        if (isValidSubPanelData(mProcessFailed))
        {
            saveScreenChanges();

            boolean mCancel = false;
            if (getDataChanged(true))
            {
                mCancel = promptUserToSave("closing the submission");
            }

            if (! mCancel)
            {
                // The same steps as processNewSubmissionFile's close of the old file, and
                // submissionItem is also cleared, so lock and save methods treat no file as open.
                stopAutoSaveTimer();
                if (fileLockManager.getMasterFileLockStatus())
                {
                    if (submissionItem != null)
                    {
                        fileLockManager.UnlockFile(submissionItem.getSubmissionFileName());
                    }
                }

                closeAppSubPanel();
                setActiveOutlineIdentifier("");
                setFileOpen(false);
                setAppLayoutView(IBF_AppWorkArea.LAYOUT_VIEW_GENERAL);
                setDataChanged(false);
                templateItem = null;
                submissionItem = null;
            }
        }
    }

    //***************************************************/
    //IBF_MainOutlineScreen: processSaveSubmissionFile
    //***************************************************/
    public void processSaveSubmissionFile()
    {
        String mProcessFailed = "The submission cannot be saved while problems exist in the " +
                                 "data entry of the submission.";
        if (isValidSubPanelData(mProcessFailed))
        {
            // The form is flushed into the tree before the file is written, otherwise the last
            // screen's edits would be missing from the file.
            saveScreenChanges();
            saveSubmissionFile();
        }
    }

    //***************************************************/
    //IBF_MainOutlineScreen: processSaveSubmissionFileAs
    //***************************************************/
    public void processSaveSubmissionFileAs()
    {
        String mProcessFailed = "The current submission cannot be saved to another " +
                                "submission while problems exist in the " +
                                "data entry of the current submission.";
        if (isValidSubPanelData(mProcessFailed))
        {
            saveScreenChanges();

            boolean mCancel = false;
            if (getDataChanged(true))
            {
                mCancel = promptUserToSave("saving to another submission");
            }

            if (! mCancel)
            {
                IBF_SubmissionList mSubmissionList = new IBF_SubmissionList();
                IBF_SubmissionDataStore mSubmissionDataStore = new IBF_SubmissionDataStore();
                mSubmissionDataStore.loadSubmissionListData(mSubmissionList);

                IBF_TemplateItem mCurrentTemplateItem = getTemplateItem();
                // The target template is resolved before any dialog opens. null means no usable
                // template, and only an information message is shown.
                IBF_TemplateItem mNewTemplateItem = getTemplateToSaveAs();

                if (mNewTemplateItem != null)
                {
                    IBF_DialogSubmissionNewSaveAs mDialog = new IBF_DialogSubmissionNewSaveAs(this,
                        mCurrentTemplateItem,
                        mNewTemplateItem,
                        mSubmissionList);
                    mDialog.showAppDialog();
                    if (mDialog.getLastAction().equalsIgnoreCase("ActionCreate"))
                    {
                        closeAppSubPanel();
                        if (fileLockManager.getMasterFileLockStatus())
                        {
                            if (submissionItem != null)
                            {
                                fileLockManager.UnlockFile(submissionItem.getSubmissionFileName());
                            }
                        }

                        IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
                        // The new item takes over submissionItem after the old lock is released.
                        // The save then writes the current tree under the new item's file name,
                        // and the open reloads it with the new template.
                        submissionItem = mDialog.getNewSubmissionItem();
                        submissionItem.setAppVersionCreated(mAppProperties.getText("app_version"));
                        saveSubmissionFile();
                        openSubmissionWithProgressBar();
                    }
                    mDialog.dispose();
                }
                else
                {
                    String mMessage = "The template used for the selected submission file is no longer " +
                                      "available (being accepted for submission). Please check within " +
                                      "submission types available for creating a new submission file " +
                                      "to determine if a more recent template is now available.";
                    IBF_UtilGUI.displayInformationMessage(mMessage, "");
                }
            }
        }
    }    //End of method processSaveSubmissionFileAs

    //***************************************************/
    //IBF_MainOutlineScreen: getTemplateToSaveAs
    //***************************************************/
    private IBF_TemplateItem getTemplateToSaveAs()
    {
        String mTemplateType;
        IBF_TemplateList mTemplateList = getTemplateList(2, 1);
        IBF_TemplateItem mCurrentTemplateItem = getTemplateItem();
        IBF_TemplateItem mNewTemplateItem = null;

        //The CESUB template picks the new template based on the office selection.
        if (mCurrentTemplateItem.getTemplateCode().equalsIgnoreCase("CESUB"))
        {
            mTemplateType = getTreeList().getVariableResponse("CDRH_OFFICE", "");
            if (mTemplateType.equalsIgnoreCase("eMDR"))
            {
                mNewTemplateItem = mTemplateList.getTemplateItemByCode("MDR");
            }
            else if (mTemplateType.equalsIgnoreCase("OIVD"))
            {
                mNewTemplateItem = mTemplateList.getTemplateItemByCode("ODEADMIN");
            }
            else if (mTemplateType.equalsIgnoreCase("eRadHealth"))
            {
                mNewTemplateItem = mTemplateList.getTemplateItemByCode("GENERAL");
            }
        }
        else
        {
            // Other templates move to the newest template sharing the master group ID. If that is
            // the same file, the current item object is returned so the caller sees the same
            // template.
            mNewTemplateItem =  mTemplateList.getTemplateItemByMasterGroupID(mCurrentTemplateItem.getTemplateMasterGroupID());
            if ((mNewTemplateItem != null) && (mNewTemplateItem.getTemplateFile().equalsIgnoreCase(mCurrentTemplateItem.getTemplateFile())))
            {
                mNewTemplateItem = mCurrentTemplateItem;
            }
        }

        return mNewTemplateItem;
    }    //End of method getTemplateToSaveAs

    //***************************************************/
    //IBF_MainOutlineScreen: processAutoSave
    //***************************************************/
    public void processAutoSave()
    {
        IBF_Result mResult = new IBF_Result(true);
        // Validation runs silently (the false flag). On invalid data the timer tick does nothing,
        // so no popup interrupts typing.
        IBF_UtilDataEntry.validateChildren(appSubPanel, mResult, false);
        if (mResult.getResult())
        {
            saveScreenChanges();

            // getDataChanged ignores its argument. The file is saved only when the base class
            // change flag is set, which saveScreenChanges sets for real edits.
            if (getDataChanged(false))
            {
                saveSubmissionFile();
            }
        }
    }    //End of method processAutoSave

    //***************************************************/
    //IBF_MainOutlineScreen: saveSubmissionFile
    //***************************************************/
    public boolean saveSubmissionFile()
    {
        return saveSubmissionFile(true);
    }

    //***************************************************/
    //IBF_MainOutlineScreen: saveSubmissionFile
    //***************************************************/
    public boolean saveSubmissionFile(boolean aShowMessage)
    {
        boolean mResult;

        // The display is refreshed, a wait cursor and progress bar are shown, and the real work is
        // delegated to saveSubmission.
        getAppWorkArea().refreshDisplay();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        IBF_PanelStatus mStatusBar = getAppStatusBar();
        mStatusBar.showProgressBar("Saving " + IBF_Util.getAppSubTerm() + "...", false, true);

        mResult = saveSubmission();

        mStatusBar.hideProgressBar();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        return mResult;
    }    //End of method saveSubmissionFile

    //***************************************************/
    //IBF_MainOutlineScreen: saveSubmission
    //***************************************************/
    public boolean saveSubmission()
    {
        boolean mResult = true;
        String mErrorMessage = "";
        // The timer is stopped for the duration of the save and restarted at the end on both
        // success and failure.
        stopAutoSaveTimer();
        String mSubmissionFile = submissionItem.getSubmissionFileName();
        IBF_PanelStatus mStatusBar = getAppStatusBar();
        try
        {
            // A backup copy of the existing data file is made first, with "bak" in place of "xml",
            // so a failed write leaves the previous version recoverable.
            IBF_UtilFile.createBackupFile(IBF_Util.getDataLocation(), mSubmissionFile, "xml", "bak");

            IBF_ValidFormatDate dateFormatter = new IBF_ValidFormatDate(IBF_ValidFormatDate.DATE_FORMAT_US);
            GregorianCalendar mCurrentDateTime = new GregorianCalendar();
            // The modified date is stamped just before writing, using the current time in the US
            // date format.
            submissionItem.setModifiedDate(dateFormatter.convertGregorianDateToData(mCurrentDateTime, true));

            IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
            submissionItem.setAppVersionUpdated(mAppProperties.getText("app_version"));

            IBF_OutputXMLDataSAX mOutputXMLData = new IBF_OutputXMLDataSAX(IBF_Util.getDataLocation(), submissionItem, getTreeList());
            mOutputXMLData.setStatusUpdateActionListener(mStatusBar.getProgressUpdateActionListener());
            mOutputXMLData.performOutput();

            updateHeaderArea();

            IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
            if (mChangeLogManager.getChangeTrackingStatus())
            {
                // The change log is updated and committed only after the data file is written.
                mChangeLogManager.updateMasterSubmissionRecord();
                mChangeLogManager.commitTransactionRecord();
            }
            // The change flag is cleared only when every step succeeded. After an exception the
            // submission stays marked as changed, so the next prompt still offers to save.
            setDataChanged(false);
        }
        catch(Exception exception)
        {
            // Any exception, including one from the backup, makes the result false and is reported
            // in a dialog with its message.
            mResult = false;
            exception.printStackTrace();
            mErrorMessage = exception.getMessage();
        }

        if (! mResult)
        {
            IBF_UtilGUI.displayErrorMessage("Submission file could not be saved.", mErrorMessage);
        }
        restartAutoSaveTimer();

        return mResult;
    }    //End of method saveSubmission

    //***************************************************/
    //IBF_MainOutlineScreen: processDeleteSubmissionFile
    //***************************************************/
    public void processDeleteSubmissionFile()
    {
        IBF_DialogSubmissionDelete mDialog = new IBF_DialogSubmissionDelete(this, submissionItem);
        mDialog.showAppDialog();
        if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
        {
            stopAutoSaveTimer();
            // The file name is read before closeAppFile runs, because the data file is deleted
            // after the file is closed.
            String mFileName = submissionItem.getSubmissionFileName();

            closeAppFile();
            if (fileLockManager.getMasterFileLockStatus())
            {
                if (submissionItem != null)
                {
                    fileLockManager.UnlockFile(submissionItem.getSubmissionFileName());
                }
            }

            File mDataFile = new File(IBF_Util.getDataLocation() + mFileName);
            // Only a regular file is deleted, and the result of delete is not checked. The change
            // log's master record is removed afterwards.
            if (mDataFile.isFile())
            {
                mDataFile.delete();
            }

            IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
            if (mChangeLogManager.getChangeTrackingStatus())
            {
                mChangeLogManager.removeMasterFile();
            }

            submissionItem = null;
            IBF_UtilGUI.displayInformationMessage("Submission has been deleted successfully.", "");
        }
    }    //End of method processDeleteSubmissionFile

    //***************************************************/
    //IBF_MainOutlineScreen: processPropertiesSubmissionFile
    //***************************************************/
    public void processPropertiesSubmissionFile()
    {
        IBF_SubmissionList mSubmissionList = new IBF_SubmissionList();
        IBF_SubmissionDataStore mSubmissionDataStore = new IBF_SubmissionDataStore();
        mSubmissionDataStore.loadSubmissionListData(mSubmissionList);

        // The dialog edits the open submissionItem directly. The existing submission list is
        // passed in with it.
        IBF_DialogSubmissionProperties mDialog = new IBF_DialogSubmissionProperties(this, mSubmissionList, submissionItem);
        mDialog.showAppDialog();
        if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
        {
            updateHeaderArea();
            // The change flag copies the submission's own change status, so closing the dialog
            // without real edits leaves the file unmarked.
            setDataChanged(submissionItem.getChangeStatus());
        }
        mDialog.dispose();
    }

    //***************************************************/
    //IBF_MainOutlineScreen: processScreenChangeAppEdit
    //***************************************************/
    public void processScreenChangeAppEdit()
    {
        saveScreenChanges();
    }

    //***************************************************/
    //IBF_MainOutlineScreen: processUndoScreenAppEdit
    //***************************************************/
    public void processUndoScreenAppEdit()
    {
        // No changes means an information message instead of a confirmation. This check uses the
        // form's no-argument checkForChanges.
        if (appSubPanel.checkForChanges())
        {
            String mConfirmationMessage = "Undo all of the changes made to the current screen?";

            IBF_DialogMessage mDialog = new IBF_DialogMessage(this, IBF_DialogMessage.MESSAGE_CONFIRMATION, mConfirmationMessage);
            mDialog.showAppDialog();

            if (mDialog.getLastAction().equalsIgnoreCase("ActionYes"))
            {
                // The timer is paused so an auto-save cannot fire while the form reloads its data
                // from the tree, discarding the screen's edits.
                stopAutoSaveTimer();
                appSubPanel.refreshData();
                restartAutoSaveTimer();
            }
        }
        else
        {
            String mMessage = "No changes have occurred to undo, operation cancelled.";
            IBF_UtilGUI.displayInformationMessage(mMessage, "");
        }
    }

    //***************************************************/
    //IBF_MainOutlineScreen: deleteReportFile
    //***************************************************/
    public boolean deleteReportFile(String aFileNamePath, String aMessage)
    {
        String mSummaryWarningMessage = "There was a problem deleting the old " + aMessage + " file.";
        String mDetailWarningMessage = "The problem could be caused by:\n" +
                                       "- The file already being open within other software (e.g., PDF viewing software)." +
                                       " Close the file within the other software and try again.\n" +
                                       "- You're not allowed to create/delete files within the output location." +
                                       " Contact  your system administrator to gets rights to the output location.";

        // The warning texts are handed to IBF_UtilFileExt.deleteFile, whose boolean result tells
        // callers whether the old file is gone.
        return IBF_UtilFileExt.deleteFile(aFileNamePath, "", mSummaryWarningMessage, mDetailWarningMessage);
    }

    //***************************************************/
    //IBF_MainOutlineScreen: getDataChanged
    //***************************************************/
    public boolean getDataChanged(boolean aDisplayMessage)
    {
        // aDisplayMessage is not used here; the result is always the base class flag.
        boolean mDataChanged = super.getDataChanged();
        return mDataChanged;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: isSelectedScreenLoaded
    //***************************************************/
    //Method that tells whether the screen currently loaded matches the selected tree node.
    public boolean isSelectedScreenLoaded()
    {
        // The active tree and its current node are read without null checks, so a file must be
        // open.
        IBF_TreeItem mTree = getTreeList().getActiveTreeOutline();
        IBF_TreeNode mCurrentNode = mTree.getCurrentNode();
        IBF_TreeNodeData mNodeData = mCurrentNode.getTreeNodeData();
        String mOutlineCode = mNodeData.getOutlineCode();
        return mOutlineCode.equalsIgnoreCase(getActiveOutlineIdentifier());
    }

    //***************************************************/
    //IBF_MainOutlineScreen: previewMissingDataReport
    //***************************************************/
    public void previewMissingDataReport()
    {
        //Purposely do nothing...
    }

    //***************************************************/
    //IBF_MainOutlineScreen: getDefaultMissingDataReport
    //***************************************************/
    public IBF_Report getDefaultMissingDataReport()
    {
        //Purposely do nothing...
        return null;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: processPreviewMissingDataReport
    //***************************************************/
    public void processPreviewMissingDataReport(IBF_Report aReport)
    {
        String mProcessFailed = "The Missing Data Report cannot be viewed while problems exist in the" +
                                " data entry of the report data.";
        if (isValidSubPanelData(mProcessFailed))
        {
            saveScreenChanges();
            // The old report file is deleted before the options dialog opens, and the report is
            // written only after OK.
            deleteReportFile(aReport.getFileLocation() + aReport.getFileName(), "missing data report");

            if (getUserHTMLOutputOptions(aReport))
            {
                outputHTMLReport(aReport);
            }
        }
    }

    //***************************************************/
    //IBF_MainOutlineScreen: createMissingDataReport
    //***************************************************/
    public boolean createMissingDataReport(IBF_Report aReport)
    {
        boolean mResult = false;

        // Success requires both removing the old file and finding the new one on disk after
        // outputReport, since the report call itself returns nothing to check.
        if (deleteReportFile(aReport.getFileLocation() + aReport.getFileName(), "missing data report"))
        {
            aReport.outputReport();
            File mFile = new File(aReport.getFileLocation() + aReport.getFileName());
            mResult = mFile.exists();
        }

        return mResult;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: previewBlankSubmissionReport
    //***************************************************/
    public void previewBlankSubmissionReport()
    {
        //Purposely do nothing...
    }

    //***************************************************/
    //IBF_MainOutlineScreen: previewSubmissionReport
    //***************************************************/
    public void previewSubmissionReport()
    {
        //Purposely do nothing...
    }

    //***************************************************/
    //IBF_MainOutlineScreen: getDefaultSubmissionReport
    //***************************************************/
    public IBF_Report getDefaultSubmissionReport()
    {
        //Purposely do nothing...
        return null;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: processPreviewSubmissionReport
    //***************************************************/
    public void processPreviewSubmissionReport()
    {
        String mProcessFailed = "The report cannot be viewed while problems exist in the" +
                                " data entry of the report data.";
        if (isValidSubPanelData(mProcessFailed))
        {
            saveScreenChanges();

            int mDisplayOption;
            // The template's report type picks the output path, compared ignoring case. An unknown
            // type produces nothing.
            String mReportType = templateItem.getTemplateReportType();
            String mReportTitle = getTemplateItem().getTemplateOutReportTitle();
            String mStructuredDataFile = IBF_Util.getTempLocation() + "structured.xml";

            // These two types use plugin jars. The viewer dialog appears only when the PDF was
            // produced, and APP_OTHER makes the viewer use the user's chosen program.
            if (mReportType.equalsIgnoreCase("e3500A"))
            {
                if (create3500AReport(IBF_Util.getOutputLocation()))
                {
                    mDisplayOption = getUserPDFOutputOptions();
                    if (mDisplayOption >= 0)
                    {
                        IBF_FileViewer mFileViewer = new IBF_FileViewer(IBF_Util.getOutputLocation() + "3500A.pdf");
                        mFileViewer.setViewerOverride((mDisplayOption == IBF_DialogReportOutputPDF.APP_OTHER));
                        mFileViewer.viewFile();
                    }
                }
            }
            else if (mReportType.equalsIgnoreCase("OSC3744"))
            {
                if (create3744Report(IBF_Util.getOutputLocation()))
                {
                    mDisplayOption = getUserPDFOutputOptions();
                    if (mDisplayOption >= 0)
                    {
                        IBF_FileViewer mFileViewer = new IBF_FileViewer(IBF_Util.getOutputLocation() + "Form3744.pdf");
                        mFileViewer.setViewerOverride((mDisplayOption == IBF_DialogReportOutputPDF.APP_OTHER));
                        mFileViewer.viewFile();
                    }
                }
            }
            else if (mReportType.equalsIgnoreCase("RHA"))
            {
                // The structured XML is written to temp and parsed from its "submissionItem"
                // element, and the parsed store is passed to the RHA plugin.
                IBF_OutputXMLStructuredData mOutputStructuredXMLData = new IBF_OutputXMLStructuredData(mStructuredDataFile, getTreeList(), templateItem);
                boolean mSuccess = mOutputStructuredXMLData.performOutput();

                if (mSuccess)
                {
                    XML_DataStoreLoader mParser = new XML_DataStoreLoader(mStructuredDataFile);
                    mParser.setStartElementName("submissionItem");
                    mParser.loadData();
                    XML_DataStore mDataStore = mParser.getDataStore();

                    if (create2579Report(IBF_Util.getOutputLocation(),
                                         "outputReport",
                                         "setReportFileNameAndLocation",
                                         "e2579.pdf",
                                         "submission report",
                                         mDataStore))
                    {
                        mDisplayOption = getUserPDFOutputOptions();
                        if (mDisplayOption >= 0)
                        {
                            IBF_FileViewer mFileViewer = new IBF_FileViewer(IBF_Util.getOutputLocation() + "e2579.pdf");
                            mFileViewer.setViewerOverride((mDisplayOption == IBF_DialogReportOutputPDF.APP_OTHER));
                            mFileViewer.viewFile();
                        }
                    }
                }
            }
            else if (mReportType.equalsIgnoreCase("VCC"))
            {
                // These types share the standard PDF report. The template's output title is used
                // when set, through IBF_UtilStr.getSetting, with the fixed title as the
                // alternative.
                createStandardPDFReport("U",
                                        "",
                                        IBF_Util.getOutputLocation(),
                                        "report.pdf",
                                        IBF_UtilStr.getSetting(mReportTitle, "CDRH Voluntary Compliance: Corrections and Removals Report"),
                                        true);
            }
            else if (mReportType.equalsIgnoreCase("VCR"))
            {
                createStandardPDFReport("U",
                                        "",
                                        IBF_Util.getOutputLocation(),
                                        "report.pdf",
                                        IBF_UtilStr.getSetting(mReportTitle, "CDRH Voluntary Compliance: Complaints Report"),
                                        true);
            }
            else if (mReportType.equalsIgnoreCase("BLA"))
            {
                createStandardPDFReport("U",
                                        "",
                                        IBF_Util.getOutputLocation(),
                                        "report.pdf",
                                        IBF_UtilStr.getSetting(mReportTitle, "CBER Submission Report"),
                                        true);
            }
            else if (mReportType.equalsIgnoreCase("CBER-ICSR"))
            {
                createStandardPDFReport("U",
                                        "",
                                        IBF_Util.getOutputLocation(),
                                        "report.pdf",
                                        IBF_UtilStr.getSetting(mReportTitle, "CBER ICSR Adverse Event Report"),
                                        true);
            }
            else if (mReportType.equalsIgnoreCase("CDRH-ECOPY"))
            {
                createStandardPDFReport("U",
                                        "",
                                        IBF_Util.getOutputLocation(),
                                        "report.pdf",
                                        IBF_UtilStr.getSetting(mReportTitle, "CDRH eCopies Content Listing Report"),
                                        true);
            }
            else if (mReportType.equalsIgnoreCase("CDER-GDUFA"))
            {
                createStandardPDFReport("U",
                                        "",
                                        IBF_Util.getOutputLocation(),
                                        "report.pdf",
                                        IBF_UtilStr.getSetting(mReportTitle, "CDER/CBER Generic Drug Facility Self-Identification Report"),
                                        true);
            }
            else if (mReportType.equalsIgnoreCase("ISO13485"))
            {
                createStandardPDFReport("U",
                                        "",
                                        IBF_Util.getOutputLocation(),
                                        "report.pdf",
                                        IBF_UtilStr.getSetting(mReportTitle, "ISO 13485 Voluntary Audit Submission Report"),
                                        true);
            }
            else if (mReportType.equalsIgnoreCase("CDRH-PMN"))
            {
                createStandardPDFReport("U",
                                        "",
                                        IBF_Util.getOutputLocation(),
                                        "report.pdf",
                                        IBF_UtilStr.getSetting(mReportTitle, "CDRH 510K Submission Report"),
                                        true);
            }
            else if (mReportType.equalsIgnoreCase("GENERIC-PDF"))
            {
                createStandardPDFReport("U",
                                        "",
                                        IBF_Util.getOutputLocation(),
                                        "report.pdf",
                                        IBF_UtilStr.getSetting(mReportTitle, "Submission Report"),
                                        true);
            }
            else if (mReportType.equalsIgnoreCase("CTP-TR") ||
                     mReportType.equalsIgnoreCase("CTP-TI") ||
                     mReportType.equalsIgnoreCase("CTP-TD") ||
                     mReportType.equalsIgnoreCase("CTP-CI") ||
                     mReportType.equalsIgnoreCase("CTP-CD") ||
                     mReportType.equalsIgnoreCase("CTP-MF") ||
                     mReportType.equalsIgnoreCase("CTP-GN"))
            {
                createStandardPDFReport("U",
                                        "",
                                        IBF_Util.getOutputLocation(),
                                        "report.pdf",
                                        IBF_UtilStr.getSetting(mReportTitle, "CTP Submission Report"),
                                        true);
            }
            else if (mReportType.equalsIgnoreCase("CVM") ||
                     mReportType.equalsIgnoreCase("CVM-OMUMS") ||
                     mReportType.equalsIgnoreCase("CVMOSCDAF") ||
                     mReportType.equalsIgnoreCase("CVMOSCDER") ||
                     mReportType.equalsIgnoreCase("PMN") ||
                     mReportType.equalsIgnoreCase("RHR"))
            {
                // These types get the HTML submission report: the old file is deleted and the
                // report goes through the HTML options dialog, which attaches the chosen layout.
                deleteReportFile(IBF_Util.getOutputLocation() + "report.html", "submission report");
                ESF_ReportSubmission mReport = new ESF_ReportSubmission(getTreeList());
                mReport.setFileName("report.html");
                mReport.setFileLocation(IBF_Util.getOutputLocation());

                if (getUserHTMLOutputOptions(mReport))
                {
                    outputHTMLReport(mReport);
                }
            }
        }
    }    //End of method processPreviewSubmissionReport

    //***************************************************/
    //IBF_MainOutlineScreen: createStandardPDFReport
    //***************************************************/
    public void createStandardPDFReport(String aReportOutputProcess,
                                        String aFileLinkOverride,
                                        String aOutputLocation,
                                        String aReportFileName,
                                        String aReportTitle,
                                        boolean aViewReport)
    {
        int mDisplayOption;

        // The old file is deleted first. A failed delete is only reported, and output is still
        // attempted.
        deleteReportFile(aOutputLocation + aReportFileName, "submission report");
        ESF_ReportSubmission mReport = new ESF_ReportSubmission(getTreeList(), aReportOutputProcess);
        mReport.setFileName(aReportFileName);
        mReport.setFileLocation(aOutputLocation);
        // The PDF layout is attached to the report before the title is set and output runs.
        IBF_ReportLayoutPDFBasic mReportLayout = new IBF_ReportLayoutPDFBasic(mReport);
        mReportLayout.setFileLinkOverride(aFileLinkOverride);
        mReport.setReportLayout(mReportLayout);
        mReport.setReportTitleText(aReportTitle);
        mReport.outputReport();

        if (aViewReport)
        {
            // With aViewReport the user picks a viewer. -1 means cancelled and nothing opens.
            mDisplayOption = getUserPDFOutputOptions();
            if (mDisplayOption >= 0)
            {
                IBF_FileViewer mFileViewer = new IBF_FileViewer(aOutputLocation + aReportFileName);
                mFileViewer.setViewerOverride((mDisplayOption == IBF_DialogReportOutputPDF.APP_OTHER));
                mFileViewer.viewFile();
            }
        }
    }

    //***************************************************/
    //IBF_MainOutlineScreen: createStandardHTMLReport
    //***************************************************/
    public void createStandardHTMLReport(String aReportOutputProcess,
                                         String aFileLinkOverride,
                                         String aOutputLocation,
                                         String aReportFileName,
                                         String aReportTitle,
                                         IBF_TemplateItem aTemplateItem)
    {
        int mShading;
        int mFontSize;
        boolean mIncludeExpand;
        int mExpandOption;

        ESF_ReportSubmission mReport = new ESF_ReportSubmission(getTreeList(), aReportOutputProcess);
        mReport.setFileName(aReportFileName);
        mReport.setFileLocation(aOutputLocation);
        mReport.setReportTitleText(aReportTitle);
        IBF_ReportLayoutHTMLBasic mReportLayout = new IBF_ReportLayoutHTMLBasic(mReport);
        mReportLayout.setFileLinkOverride(aFileLinkOverride);
        mReport.setReportLayout(mReportLayout);

        // The template's pack settings choose the style: shading 1 with font 1 is colour large,
        // 1/0 colour small, 0/1 grey large, and any other pair grey small.
        mShading = IBF_UtilStr.StringToInt(aTemplateItem.getTemplatePackReportShading());
        mFontSize = IBF_UtilStr.StringToInt(aTemplateItem.getTemplatePackReportFontSize());
        mIncludeExpand = aTemplateItem.getTemplatePackReportExpandInclude();
        mExpandOption = IBF_UtilStr.StringToInt(aTemplateItem.getTemplatePackReportExpandOption());

        if ((mShading == 1) && (mFontSize == 1))
        {
            mReportLayout.setReportStyle(new IBF_ReportStyleHTMLColorLarge());
        }
        else if ((mShading == 1) && (mFontSize == 0))
        {
            mReportLayout.setReportStyle(new IBF_ReportStyleHTMLColorSmall());
        }
        else if ((mShading == 0) && (mFontSize == 1))
        {
            mReportLayout.setReportStyle(new IBF_ReportStyleHTMLGrayLarge());
        }
        else
        {
            mReportLayout.setReportStyle(new IBF_ReportStyleHTMLGraySmall());
        }

        mReportLayout.setExpandCollapseInclude(mIncludeExpand);
        mReportLayout.setExpandCollapseOption(mExpandOption);

        // Writing happens in createSubmissionReport, which deletes the old file and checks that
        // the new one exists; that result is not returned here.
        createSubmissionReport(mReport);
    }

    //***************************************************/
    //IBF_MainOutlineScreen: create3500AReport
    //***************************************************/
    public boolean create3500AReport(String aOutputLocation)
    {
        boolean mResult = false;
        deleteReportFile(aOutputLocation + "3500A.pdf", "submission report");

        // The structured XML goes to the temp location and is parsed back starting at its "batch"
        // element.
        String mStructuredOutputFile = IBF_Util.getTempLocation() + "structured.xml";
        IBF_OutputXMLStructuredData mOutputStructuredXMLData = new IBF_OutputXMLStructuredData(mStructuredOutputFile, getTreeList(), templateItem);
        boolean mSuccess = mOutputStructuredXMLData.performOutput();

        if (mSuccess)
        {
            XML_DataStoreLoader mParser = new XML_DataStoreLoader(mStructuredOutputFile);
            mParser.setStartElementName("batch");
            mParser.loadData();
            XML_DataStore mDataStore = mParser.getDataStore();

            if (mDataStore != null)
            {
                try
                {
                    // The jar is resolved against the working directory and loaded with a new
                    // URLClassLoader each call. Its class must implement PLG_AppOutput.
                    File jarfileobj = new File("outosb.jar");//path to jar
                    URL url;
                    Class mClass;
                    PLG_AppOutput mOutput;
                    Method mMethod;

                    url = jarfileobj.toURI().toURL();

                    URLClassLoader cl = new URLClassLoader(new URL[] { url });
                    mClass = cl.loadClass("gov.callatec.cdrh.apps.osb.OSB_AppOutput");
                    mOutput =(PLG_AppOutput) mClass.newInstance();

                    System.out.println("Setting Datastore");
                    // The setters are found by exact name and parameter types. Any reflection or
                    // plugin exception lands in the catch and gives false.
                    mMethod = mClass.getMethod("setDataStore", XML_DataStore.class);
                    mMethod.invoke(mOutput, mDataStore);

                    System.out.println("Setting report file name and location");
                    mMethod = mClass.getMethod("setReportFileNameAndLocation", String.class, String.class);
                    mMethod.invoke(mOutput, "3500A.pdf", aOutputLocation);

                    System.out.println("Outputting report");
                    mMethod = mClass.getMethod("outputReport");
                    mMethod.invoke(mOutput);

                    System.out.println("Report successfully output");

                    // The package is output after the report. The result is true only when all
                    // four calls completed without throwing.
                    mMethod = mClass.getMethod("outputPackage");
                    mMethod.invoke(mOutput);
                    mResult = true;
                }
                catch (Exception aException)
                {
                    mResult = false;
                    aException.printStackTrace();
                }
            }
        }

        return mResult;
    }    //End of method create3500AReport

    //***************************************************/
    //IBF_MainOutlineScreen: create3744Report
    //***************************************************/
    public boolean create3744Report(String aOutputLocation)
    {
        boolean mResult = false;
        deleteReportFile(aOutputLocation + "Form3744.pdf", "submission report");

        IBF_OutputXMLStructuredData mOutputStructuredXMLData = new IBF_OutputXMLStructuredData(IBF_Util.getTempLocation() + "structured.xml", getTreeList(), templateItem);
        boolean mSuccess = mOutputStructuredXMLData.performOutput();

        if (mSuccess)
        {
            try
            {
                // The plugin's output method must return exactly Boolean.TRUE. null, false or any
                // other value counts as failure.
                mResult = Boolean.TRUE.equals(invoke3744Output("outputReport", aOutputLocation));
            }
            catch (Exception aException)
            {
                mResult = false;
                aException.printStackTrace();
            }
        }

        return mResult;
    }    //End of method create3744Report

    //***************************************************/
    //IBF_MainOutlineScreen: invoke3744Output
    //***************************************************/
    /**
     * Form 3744 output is produced by a plugin loaded from out3744.jar. Sets its form, temp and
     * output locations, then calls its output method aMethodName and returns what it returns.
     */
    public Object invoke3744Output(String aMethodName, String aOutputLocation) throws Exception
    {
        // The jar path is relative, so it resolves against the process working directory; if
        // the jar is missing, loading fails and the caller's catch handles the error.
        File jarfileobj = new File("out3744.jar");//path to jar
        URL url = jarfileobj.toURI().toURL();
        URLClassLoader cl = new URLClassLoader(new URL[] { url });
        Class mClass = cl.loadClass("gov.callatec.cdrh.apps.form3744.F3744_AppOutput");
        PLG_AppOutput mOutput = (PLG_AppOutput) mClass.newInstance();

        // The setters are found by name with a single String parameter; if the plugin renames
        // them, NoSuchMethodException reaches the caller.
        Method mMethod = mClass.getMethod("setFormLocation", String.class);
        mMethod.invoke(mOutput, IBF_Util.FORM_LOCATION_DEFAULT);
        mMethod = mClass.getMethod("setTempLocation", String.class);
        mMethod.invoke(mOutput, IBF_Util.getTempLocation());
        mMethod = mClass.getMethod("setOutputLocation", String.class);
        mMethod.invoke(mOutput, aOutputLocation);

        mMethod = mClass.getMethod(aMethodName);
        return mMethod.invoke(mOutput);
    }    //End of method invoke3744Output

    //***************************************************/
    //IBF_MainOutlineScreen: create2579Report
    //***************************************************/
    public boolean create2579Report(String aOutputLocation,
                                    String aOutputMethodName,
                                    String aSetFileNameMethodName,
                                    String aReportFileName,
                                    String aReportFileDesc,
                                    XML_DataStore aDataStore)
    {
        // Unlike the other create methods, this starts at true. It fails only on an exception and
        // does not check that the file exists afterwards.
        boolean mResult = true;
        deleteReportFile(aOutputLocation + aReportFileName, aReportFileDesc);
        try
        {
            File jarfileobj = new File("outrha.jar");//path to jar
            URL url;
            Class mClass;
            PLG_AppOutput mOutput;
            Method mMethod;

            url = jarfileobj.toURI().toURL();

            URLClassLoader cl = new URLClassLoader(new URL[] { url });
            mClass = cl.loadClass("gov.callatec.cdrh.apps.rha.RHA_AppOutput");
            mOutput =(PLG_AppOutput) mClass.newInstance();

            mMethod = mClass.getMethod("setDataStore", XML_DataStore.class);
            mMethod.invoke(mOutput, aDataStore);

            // The setter and output method names come from the caller.
            // processPreviewSubmissionReport passes "setReportFileNameAndLocation" and
            // "outputReport".
            mMethod = mClass.getMethod(aSetFileNameMethodName, String.class, String.class);
            mMethod.invoke(mOutput, aReportFileName, aOutputLocation);

            mMethod = mClass.getMethod(aOutputMethodName);
            mMethod.invoke(mOutput);
        }
        catch (Exception e)
        {
            mResult = false;
            System.out.println(e.getMessage());
            e.printStackTrace();
        }

        return mResult;
    }    //End of method create2579Report

    //***************************************************/
    //IBF_MainOutlineScreen: create2579ReportSigned
    //***************************************************/
    public boolean create2579ReportSigned(String aOutputLocation,
                                          String aOutputFileName,
                                          String aDigitalSignatureFile,
                                          String aDigitalSignaturePassword)
    {
        boolean mResult = true;
        deleteReportFile(aOutputLocation + aOutputFileName, "Signed e2579");
        try
        {
            File jarfileobj = new File("outrha.jar");//path to jar
            URL url;
            Class mClass;
            PLG_AppOutput mOutput;
            Method mMethod;

            url = jarfileobj.toURI().toURL();

            URLClassLoader cl = new URLClassLoader(new URL[] { url });
            mClass = cl.loadClass("gov.callatec.cdrh.apps.rha.RHA_AppOutput");
            mOutput =(PLG_AppOutput) mClass.newInstance();

            // No data store is set here; the plugin gets only the output file and location, then
            // the signature file and password.
            mMethod = mClass.getMethod("setReportFileNameAndLocation", String.class, String.class);
            mMethod.invoke(mOutput, aOutputFileName, aOutputLocation);

            mMethod = mClass.getMethod("outputReportSigned", String.class, String.class);
            mMethod.invoke(mOutput, aDigitalSignatureFile, aDigitalSignaturePassword);
        }
        catch (Exception e)
        {
            mResult = false;
            System.out.println(e.getMessage());
            e.printStackTrace();
        }

        return mResult;
    }    //End of method create2579ReportSigned

    //***************************************************/
    //IBF_MainOutlineScreen: createVCCLetter
    //***************************************************/
    public boolean createVCCLetter(String aOutputLocation)
    {
        boolean mResult = false;
        deleteReportFile(aOutputLocation + "cover_letter.pdf", "Submission Letter");

        IBF_OutputXMLStructuredData mOutputStructuredXMLData = new IBF_OutputXMLStructuredData(IBF_Util.getTempLocation() + "structured.xml", getTreeList(), templateItem);
        boolean mSuccess = mOutputStructuredXMLData.performOutput();

        if (mSuccess)
        {
            XML_DataStoreLoader mParser = new XML_DataStoreLoader(IBF_Util.getTempLocation() + "structured.xml");
            // The structured XML is parsed from its "cdrhVcComplaints" element, and the result is
            // true only when the plugin's letter output returns without throwing.
            mParser.setStartElementName("cdrhVcComplaints");
            mParser.loadData();
            XML_DataStore mDataStore = mParser.getDataStore();

            if (mDataStore != null)
            {
                try
                {
                    File jarfileobj = new File("outvcc.jar");//path to jar
                    URL url;
                    Class mClass;
                    PLG_AppOutput mOutput;
                    Method mMethod;

                    url = jarfileobj.toURI().toURL();

                    URLClassLoader cl = new URLClassLoader(new URL[] { url });
                    mClass = cl.loadClass("gov.callatec.cdrh.apps.vcc.VCC_AppOutput");
                    mOutput =(PLG_AppOutput) mClass.newInstance();

                    mMethod = mClass.getMethod("setDataStore", XML_DataStore.class);
                    mMethod.invoke(mOutput, mDataStore);
                    mMethod = mClass.getMethod("setLetterFileNameAndLocation", String.class, String.class);
                    mMethod.invoke(mOutput, "cover_letter.pdf", aOutputLocation);
                    mMethod = mClass.getMethod("outputLetter");
                    mMethod.invoke(mOutput);
                    mResult = true;
                }
                catch (Exception aException)
                {
                    mResult = false;
                    aException.printStackTrace();
                }
            }
        }

        return mResult;
    }    //End of method createVCCLetter

    //***************************************************/
    //IBF_MainOutlineScreen: createVCRLetter
    //***************************************************/
    public boolean createVCRLetter(String aOutputLocation)
    {
        boolean mResult = false;
        deleteReportFile(aOutputLocation + "cover_letter.pdf", "Submission Letter");

        IBF_OutputXMLStructuredData mOutputStructuredXMLData = new IBF_OutputXMLStructuredData(IBF_Util.getTempLocation() + "structured.xml", getTreeList(), templateItem);
        boolean mSuccess = mOutputStructuredXMLData.performOutput();

        if (mSuccess)
        {
            XML_DataStoreLoader mParser = new XML_DataStoreLoader(IBF_Util.getTempLocation() + "structured.xml");
            // Same sequence as createVCCLetter, but parsing starts at "cdrhVcCorrectionsRemovals"
            // and a different plugin jar and class are used.
            mParser.setStartElementName("cdrhVcCorrectionsRemovals");
            mParser.loadData();
            XML_DataStore mDataStore = mParser.getDataStore();

            if (mDataStore != null)
            {
                try
                {
                    File jarfileobj = new File("outvcr.jar");//path to jar
                    URL url;
                    Class mClass;
                    PLG_AppOutput mOutput;
                    Method mMethod;

                    url = jarfileobj.toURI().toURL();

                    URLClassLoader cl = new URLClassLoader(new URL[] { url });
                    mClass = cl.loadClass("gov.callatec.cdrh.apps.vcr.VCR_AppOutput");
                    mOutput =(PLG_AppOutput) mClass.newInstance();
                    mMethod = mClass.getMethod("setDataStore", XML_DataStore.class);
                    mMethod.invoke(mOutput, mDataStore);
                    mMethod = mClass.getMethod("setLetterFileNameAndLocation", String.class, String.class);
                    mMethod.invoke(mOutput, "cover_letter.pdf", aOutputLocation);
                    mMethod = mClass.getMethod("outputLetter");
                    mMethod.invoke(mOutput);
                    mResult = true;
                }
                catch (Exception aException)
                {
                    mResult = false;
                    aException.printStackTrace();
                }
            }
        }

        return mResult;
    }    //End of method createVCRLetter

    //***************************************************/
    //IBF_MainOutlineScreen: createSubmissionReport
    //***************************************************/
    public boolean createSubmissionReport(IBF_Report aReport)
    {
        boolean mResult = false;

        // Output is attempted only when the old file could be deleted, and success is judged by
        // the new file existing.
        if (deleteReportFile(aReport.getFileLocation() + aReport.getFileName(), "submission report"))
        {
            aReport.outputReport();
            File mFile = new File(aReport.getFileLocation() + aReport.getFileName());
            mResult = mFile.exists();
        }

        return mResult;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: previewSubmittalLetter
    //***************************************************/
    public void previewSubmittalLetter()
    {
        //Purposely do nothing...
    }

    //***************************************************/
    //IBF_MainOutlineScreen: getDefaultSubmittalLetter
    //***************************************************/
    public IBF_Report getDefaultSubmittalLetter()
    {
        //Purposely do nothing...
        return null;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: processPreviewSubmittalLetter
    //***************************************************/
    public void processPreviewSubmittalLetter(IBF_Report aReport)
    {
        String mProcessFailed = "The Submittal Letter cannot be viewed while problems exist in the" +
                                " data entry of the submission.";
        if (isValidSubPanelData(mProcessFailed))
        {
            saveScreenChanges();
            deleteReportFile(aReport.getFileLocation() + aReport.getFileName(), "submission letter");

            if (getUserHTMLOutputOptions(aReport))
            {
                outputHTMLReport(aReport);
            }
        }
    }

    //***************************************************/
    //IBF_MainOutlineScreen: createSubmittalLetter
    //***************************************************/
    public boolean createSubmittalLetter(IBF_Report aReport)
    {
        boolean mResult = false;

        // The same delete, output and exists check as createSubmissionReport, with a different
        // file description in the warning.
        if (deleteReportFile(aReport.getFileLocation() + aReport.getFileName(), "submittal letter"))
        {
            aReport.outputReport();
            File mFile = new File(aReport.getFileLocation() + aReport.getFileName());
            mResult = mFile.exists();
        }

        return mResult;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: createOutputContent
    //***************************************************/
    public boolean createOutputContent(String aOutputLocation, String aFileName)
    {
        boolean mResult = false;
        if (deleteReportFile(aOutputLocation + aFileName, "output content"))
        {
            // Writes the standard XML of the open submission's tree to the given file, again
            // judged by the file existing afterwards.
            IBF_OutputXMLStandard mOutputContent = new IBF_OutputXMLStandard(aOutputLocation + aFileName, submissionItem, getTreeList());
            mOutputContent.performOutput();
            File mFile = new File(aOutputLocation + aFileName);
            mResult = mFile.exists();
        }

        return mResult;
    }

    //***************************************************/
    //IBF_MainOutlineScreen: getUserHTMLOutputOptions
    //***************************************************/
    public boolean getUserHTMLOutputOptions(IBF_Report aReport)
    {
        boolean mResult = false;
        IBF_UtilProperties mUserProperties = IBF_Util.getUserProperties();

        IBF_DialogReportOutputHTML mDialog = new IBF_DialogReportOutputHTML(this);
        mDialog.setAppSelectedOption(mUserProperties.getInt("preview_apptype"));
        mDialog.setAppSelected(mUserProperties.getText("preview_appname"));
        mDialog.setShading(mUserProperties.getInt("preview_shading"));
        mDialog.setFontSize(mUserProperties.getInt("preview_fontsize"));
        // Expand settings are pre-filled only when stored; otherwise the dialog keeps its own
        // defaults.
        if (mUserProperties.getText("preview_expand_include").length() > 0)
        {
            mDialog.setExpandCollapseInclude(mUserProperties.getBoolean("preview_expand_include"));
        }
        if (mUserProperties.getText("preview_expand_default").length() > 0)
        {
            mDialog.setExpandCollapseOption(mUserProperties.getInt("preview_expand_default"));
        }
        mDialog.showAppDialog();
        // Only OK stores the choices and returns true. They are saved in memory here and reach
        // disk with the next saveUserPreferences.
        if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
        {
            mResult = true;
            mUserProperties.setInt("preview_apptype", mDialog.getAppSelectedOption());
            mUserProperties.setText("preview_appname", mDialog.getAppSelected());
            mUserProperties.setInt("preview_shading", mDialog.getShading());
            mUserProperties.setInt("preview_fontsize", mDialog.getFontSize());
            mUserProperties.setBoolean("preview_expand_include", mDialog.getExpandCollapseInclude());
            mUserProperties.setInt("preview_expand_default", mDialog.getExpandCollapseOption());

            // A new HTML layout replaces any layout the report had, so a previously attached style
            // is never reused.
            IBF_ReportLayoutHTMLBasic mReportLayout = new IBF_ReportLayoutHTMLBasic(aReport);
            aReport.setReportLayout(mReportLayout);

            // The same style mapping as createStandardHTMLReport, but using the dialog's constants
            // instead of template values. Any other combination gets grey small.
            if ((mDialog.getShading() == IBF_DialogReportOutputHTML.SHADE_COLOR) && (mDialog.getFontSize() == IBF_DialogReportOutputHTML.FONT_LARGE))
            {
                mReportLayout.setReportStyle(new IBF_ReportStyleHTMLColorLarge());
            }
            else if ((mDialog.getShading() == IBF_DialogReportOutputHTML.SHADE_COLOR) && (mDialog.getFontSize() == IBF_DialogReportOutputHTML.FONT_SMALL))
            {
                mReportLayout.setReportStyle(new IBF_ReportStyleHTMLColorSmall());
            }
            else if ((mDialog.getShading() == IBF_DialogReportOutputHTML.SHADE_GRAYSCALE) && (mDialog.getFontSize() == IBF_DialogReportOutputHTML.FONT_LARGE))
            {
                mReportLayout.setReportStyle(new IBF_ReportStyleHTMLGrayLarge());
            }
            else
            {
                mReportLayout.setReportStyle(new IBF_ReportStyleHTMLGraySmall());
            }

            // Including expand/collapse attaches the chosen option and then shows an information
            // message about browsers blocking the page's scripts.
            if (mDialog.getExpandCollapseInclude())
            {
                mReportLayout.setExpandCollapseInclude(true);
                mReportLayout.setExpandCollapseOption(mDialog.getExpandCollapseOption());

                String mMessage;

                mMessage = "By selecting to include Expand/Collpase capabilities, the browser will probably display the following message within a bar at the top:\n\n" +
                    "'To help protect your security, [Browser Name] has restricted this webpage from " +
                    "running scripts or ActiveX controls that could access your computer. " +
                    "Click here for options...'\n\n" +
                    "To enable this capability, click on the bar, select 'Allow Blocked Content' from the " +
                    "menu, and select 'Yes' from the Security Warning Dialog";

                IBF_DialogMessage mMessageDialog;
                mMessageDialog = new IBF_DialogMessage(this, IBF_DialogMessage.MESSAGE_INFORMATION, mMessage);
                mMessageDialog.showAppDialog();
            }
        }
        mDialog.dispose();

        return mResult;
    }    //End of method getUserHTMLOutputOptions

    //***************************************************/
    //IBF_MainOutlineScreen: getUserPDFOutputOptions
    //***************************************************/
    public int getUserPDFOutputOptions()
    {
        // -1 means cancelled, which is why every caller checks for a result of 0 or more.
        int mResult = -1;
        IBF_UtilProperties mUserProperties = IBF_Util.getUserProperties();

        IBF_DialogReportOutputPDF mDialog = new IBF_DialogReportOutputPDF(this);
        // Uses the same preview_apptype key as the HTML options, so a choice in one dialog
        // pre-fills the other.
        mDialog.setSelectedOption(mUserProperties.getInt("preview_apptype"));
        mDialog.setAppSelected(mUserProperties.getText("pdf_viewer"));
        mDialog.showAppDialog();
        if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
        {
            mResult = mDialog.getSelectedOption();
            mUserProperties.setInt("preview_apptype", mDialog.getSelectedOption());
            mUserProperties.setText("pdf_viewer", mDialog.getAppSelected());
        }
        mDialog.dispose();

        return mResult;
    }    //End of method getUserPDFOutputOptions

    //***************************************************/
    //IBF_MainOutlineScreen: outputHTMLReport
    //***************************************************/
    public void outputHTMLReport(IBF_Report aReport)
    {
        // The folder is created relative to the working directory before writing.
        IBF_UtilFile.createDirectory("output");
        IBF_UtilProperties mUserProperties = IBF_Util.getUserProperties();
        // The viewer settings are read back from the preferences that getUserHTMLOutputOptions
        // stored, so that dialog has to run first.
        int mAppType = mUserProperties.getInt("preview_apptype");
        String mAppName = mUserProperties.getText("preview_appname");

        aReport.outputReport();

        // APP_OTHER launches the user's chosen program. Otherwise the system's default browser is
        // used, and only that path reports errors.
        if (mAppType == IBF_DialogReportOutputHTML.APP_OTHER)
        {
            // The viewer path and the file path are each passed as one argument, so either may
            // contain spaces; failures to launch are ignored.
            String[] mViewerCommand = {mAppName, aReport.getFileLocation() + aReport.getFileName()};
            try
            {
                Runtime.getRuntime().exec(mViewerCommand);
            }
            catch(Exception exception)
            {
            }
        }
        else
        {
            try
            {
                new IBF_BrowserControl();
                IBF_BrowserControl.displayURL(aReport.getFileLocation() + aReport.getFileName());
            }
            catch(Exception aException)
            {
                IBF_UtilGUI.displayWarningMessage("Unable to display report: " +
                    aReport.getFileLocation() + aReport.getFileName() +
                    " in the default browser of this workstation",
                    aException.getMessage());
            }
        }
    }    //End of method outputHTMLReport

    //***************************************************/
    //IBF_MainOutlineScreen: displayEstablishmentAddressBook
    //***************************************************/
    public void displayEstablishmentAddressBook()
    {
        //Purposely do nothing...
    }

    //***************************************************/
    //IBF_MainOutlineScreen: processDisplayEstablishmentAddressBook
    //***************************************************/
    public void processDisplayEstablishmentAddressBook()
    {
        // The establishment list reads "elist.xml" from the contact address book location.
        IBF_UtilProperties mConfig = new IBF_UtilProperties();
        mConfig.setProperty("EstablishmentList.FileName", "elist.xml");
        mConfig.setProperty("EstablishmentList.FileLocation", IBF_Util.getContactAddressBookLocation());
        IBF_EstablishmentList mEstablishmentList = new IBF_EstablishmentList(mConfig);
        mEstablishmentList.loadEstablishmentListData();
        // Change flags are cleared after loading so the dialog starts with no pending changes.
        mEstablishmentList.clearAllChangeStatus();

        IBF_DialogEstablishmentList mDialog = new IBF_DialogEstablishmentList(this, mEstablishmentList, false);
        mDialog.showAppDialog();
        mDialog.dispose();
    }

    //***************************************************/
    //IBF_MainOutlineScreen: processDisplayAddressBook
    //***************************************************/
    public void processDisplayAddressBook()
    {
        // Shows organizations and contacts together. The false argument is passed as given to the
        // dialog.
        IBF_DialogOrganizationContactBook mDialog = new IBF_DialogOrganizationContactBook(this, false, IBF_DialogOrganizationContactBook.OPTION_TYPE_ORG_AND_CONTACT);
        mDialog.showAppDialog();
        mDialog.dispose();
    }

    //***************************************************/
    //IBF_MainOutlineScreen: displayAddressBook
    //***************************************************/
    public void displayAddressBook()
    {
        //Purposely do nothing...
    }

    //***************************************************/
    //IBF_MainOutlineScreen: displayContactAddressBook
    //***************************************************/
    public void displayContactAddressBook()
    {
        //Purposely do nothing...
    }

    //***************************************************/
    //IBF_MainOutlineScreen: processDisplayContactAddressBook
    //***************************************************/
    public void processDisplayContactAddressBook()
    {
        // Same pattern as the establishment book, using "clist.xml" in the same location.
        IBF_UtilProperties mConfig = new IBF_UtilProperties();
        mConfig.setProperty("ContactList.FileName", "clist.xml");
        mConfig.setProperty("ContactList.FileLocation", IBF_Util.getContactAddressBookLocation());
        IBF_ContactList mContactList = new IBF_ContactList(mConfig);
        mContactList.loadContactListData();
        mContactList.clearAllChangeStatus();

        IBF_DialogContactList mDialog = new IBF_DialogContactList(this, mContactList, false);
        mDialog.showAppDialog();
        mDialog.dispose();
    }

    //***************************************************/
    //IBF_MainOutlineScreen: displayFileList
    //***************************************************/
    public void displayFileList()
    {
        //Purposely do nothing...
    }

    //***************************************************/
    //IBF_MainOutlineScreen: processDisplayFileList
    //***************************************************/
    public void processDisplayFileList()
    {
        IBF_FileList mFileList = IBF_Files.getInstance().getFileList();
        // The template's ECTD support flag chooses between the CTD file-list dialog and the file
        // wizard in manage mode. Both work on the same shared file list.
        if (templateItem.getTemplateECTDSupport())
        {
            IBF_DialogFileListCTD mDialog = new IBF_DialogFileListCTD(this, mFileList);
            mDialog.showAppDialog();
            mDialog.dispose();
        }
        else
        {
            IBF_DialogFileWizard mDialog = new IBF_DialogFileWizard(this, IBF_DialogFileWizard.DIALOG_MODE_MANAGE, mFileList);
            mDialog.showAppDialog();
            mDialog.dispose();
        }
    }

    //***************************************************/
    //IBF_MainOutlineScreen: updateFileListCounts
    //***************************************************/
    public void updateFileListCounts(IBF_FileList aFileList)
    {
        IBF_FileItem mFileItem;
        for (int i = 0; i < aFileList.getCount(); i++)
        {
            mFileItem = aFileList.getFileByIndex(i);
            int mFileKey = mFileItem.getItemKey();
            int mTotalDataFileCount = getTreeList().getAttachedFileCount(mFileKey);
            int mNodeDataFileCount = getTreeList().getAttachedFileCountForSelectedNodeSelectedRow(mFileKey);
            int mFormFileCount = getAppSubPanel().getAttachedFileCount(mFileKey);

            // The selected node row's stored count is replaced by the form's current count.
            // Example: tree total 5, stored for this row 2, form now 3, giving 6.
            mFileItem.setFileQuestionCount(mTotalDataFileCount - mNodeDataFileCount + mFormFileCount);
        }
    }

    //***************************************************/
    //IBF_MainOutlineScreen: displayAssignID
    //***************************************************/
    public void displayAssignID()
    {
        //Purposely do nothing...
    }

    //***************************************************/
    //IBF_MainOutlineScreen: processDisplayAssignID
    //***************************************************/
    public void processDisplayAssignID()
    {
        String mDialogTitle = "Assign Submission ID Dialog";
        String mMessage = "After a submission is received and processed you will receive an acknowledgement with a unique submission identifier. This identifier should be used whenever referring to this submission.";
        String mQuestion = "External Identifer:";

        IBF_DialogAssignID mDialog = new IBF_DialogAssignID(this, mDialogTitle, mMessage, mQuestion, 20, 20, 40);
        // Input is forced to upper case. The numeric arguments are passed as given to the dialog.
        mDialog.getFieldText().setCaseConversion(IBF_DocumentBasic.CONV_UPPER_CASE);
        mDialog.setText(submissionItem.getReportAssignedID());
        mDialog.showAppDialog();

        if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
        {
            // A new ID is stored, and the file marked changed, only when it differs from the old
            // one ignoring case.
            if (! submissionItem.getReportAssignedID().equalsIgnoreCase(mDialog.getText()))
            {
                submissionItem.setReportAssignedID(mDialog.getText());
                updateHeaderArea();
                setDataChanged(true);
            }
        }
        mDialog.dispose();
    }

    //***************************************************/
    //IBF_MainOutlineScreen: packageSubmissionFiles
    //***************************************************/
    public void packageSubmissionFiles()
    {
        //Purposely do nothing...
    }

    //***************************************************/
    //IBF_MainOutlineScreen: processSubmissionFilePackaging
    //***************************************************/
    public String processSubmissionFilePackaging(String aPackageFileLocationName,
                                                 String aPackageFileName,
                                                 String aPackageFileLocation,
                                                 IBF_FileList aFileList,
                                                 String aTemplateType,
                                                 boolean aIncludeGeneratedLetter,
                                                 boolean aIncludeSignedLetter,
                                                 String aSignedLetterFileLocationName,
                                                 boolean aIncludeDigitalSignature,
                                                 String aDigitalSignatureFile,
                                                 String aDigitalSignaturePassword,
                                                 StringBuffer aPackProcMessage)
    {
        //Purposely do nothing...
        return "";
    }
}
