package gov.callatec.cdrh.apps.sub;

import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfAcroForm;
import com.lowagie.text.pdf.PdfFormField;
import com.lowagie.text.pdf.PdfPKCS7;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfSignatureAppearance;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilCountryList;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilGUID;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.plgutil.PLG_AppOutput;
import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;
import gov.callatec.cdrh.apps.xmlutil.XML_DataStoreLoader;
import gov.callatec.cdrh.framework.esf.ESF_Main;
import gov.callatec.cdrh.framework.esf.menu.ESF_MenuBar;
import gov.callatec.cdrh.framework.esf.menu.ESF_MenuTable;
import gov.callatec.cdrh.framework.esf.menu.ESF_ToolBar;
import gov.callatec.cdrh.framework.esf.report.ESF_ReportMissingDataHTML;
import gov.callatec.cdrh.framework.esf.report.ESF_ReportSubmission;
import gov.callatec.cdrh.framework.ibf.IBF_CheckBoxMenuItem;
import gov.callatec.cdrh.framework.ibf.IBF_FileViewer;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItemAction;
import gov.callatec.cdrh.framework.ibf.IBF_RadioButtonMenuItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AB_AddressItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AB_CompanyItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AB_ContactItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AB_PhoneItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AddressBookManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AddressItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ChangeLogManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ContactItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ContactList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_EstablishmentItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_EstablishmentList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Files;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OutputSubmissionManifest;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OutputXMLHL7ICSR;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OutputXMLStructuredData;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OutputeCTD;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_PersonItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_SubmissionDataStore;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_SubmissionList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_SubmissionLoaderXML;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_SubmissionSummary;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNode;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeData;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogHTMLMessage;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogReportOutputPDF;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogSubmissionArchive;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogSubmissionPackageWizard;
import gov.callatec.cdrh.framework.ibf.frame.IBF_AppWorkArea;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.menu.basic.IBF_MenuBasicFile;
import gov.callatec.cdrh.framework.ibf.menu.basic.IBF_MenuBasicLayout;
import gov.callatec.cdrh.framework.ibf.menu.basic.IBF_MenuBasicToolBar;
import gov.callatec.cdrh.framework.ibf.menu.basic.IBF_MenuBasicView;
import gov.callatec.cdrh.framework.ibf.menu.basic.IBF_UtilBasic;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelAppGeneral;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelHeader;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelStatus;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.report.IBF_Report;
import gov.callatec.cdrh.framework.ibf.report.IBF_ReportLayoutHTMLBasic;
import gov.callatec.cdrh.framework.ibf.report.IBF_ReportStyleHTMLGraySmall;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatDate;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilFileExt;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilZipExt;
import org.apache.commons.lang.StringUtils;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.Timer;

/**
 * Main application window of eSubmitter. It also picks which submittal letter, if any, goes with
 * the current submission's report code.
 */
public class SUB_Main extends ESF_Main {



    // Logger available to all other controllers.
    
    private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());

    // Initializing logging to enable logging from the start of the application.
    // Log file is stored in the location executed.
    static {
        try {
            // INFO becomes this logger's level, so FINE and lower records are dropped and the INFO
            // and SEVERE records logged throughout this class pass through.
            LOGGER.setLevel(Level.INFO);
            
            // Defining new logger log file
            FileHandler fh = new FileHandler("./eSubmitter.err");
            // If the FileHandler on the line above cannot open its file, it throws IOException
            // before this point, control jumps to the catch below, and no file handler is
            // attached.
            SimpleFormatter formatter = new SimpleFormatter();  // Default formatter.
            // A FileHandler writes XML records by default; SimpleFormatter replaces that with
            // plain text lines.
            fh.setFormatter(formatter);
            // The handler is attached to this one logger, so only records sent through LOGGER
            // reach the file. Those records also still go to the parent handlers, because
            // useParentHandlers keeps its default value.
            LOGGER.addHandler(fh);
            
        } catch (IOException ioe) {
            ioe.printStackTrace();
            // When the file handler could not be created, this record has no file to go to, so
            // only the parent handlers (for example the console handler in the default logging
            // setup) receive it.
            LOGGER.log(Level.SEVERE, "An error has occured in Sub_Main", ioe);
    }
    }

    // Gives other classes access to the shared logger.
    public static Logger getLogger() {
        // Hands out the single static logger, so records from other classes go to the same file
        // handler that the static block set up.
        return LOGGER;
    }
    
    /**
     * Session start in milliseconds since the epoch. UsageAlertApp sets it, and each timer
     * listener reads it to compute the elapsed time it prints.
     */
    private long startTime;
    /**
     * Delay of the first warning timer and the base of the other four delays. Each timer reads it
     * once, while it is being constructed in UsageAlertApp.
     */
    private int MAX_DURATION = 1296000000;  // 15 days
    /**
     * Progress counter shared by the five warning timers. Timer n acts only when stage equals n -
     * 1 and then increments it, so the messages can appear only in order, and a timer that fires
     * out of turn stops itself.
     */
    private int stage = 0;

    /**
     * Builds and shows the window; the constructor also starts the usage timers. An exception
     * thrown while constructing or showing the window is logged as SEVERE instead of propagating,
     * and the finally block logs one INFO record either way.
     */
    public static void main(String[] args) {

        PrintStream orgStream = null;
        PrintStream fileStream = null;

        try {
   
            // Construction runs setDesignMode(false) and UsageAlertApp before setVisible is
            // called, so the session clock starts before the window appears.
            SUB_Main mAppFrame = new SUB_Main();
            mAppFrame.setVisible(true);
            
        } catch (Exception ex) {
            LOGGER.log(Level.SEVERE, "An error occurred in main class", ex);
            
        } finally {        
            
            // This runs on both the success path and the failure path, so each launch writes this
            // INFO record.
            LOGGER.log(Level.INFO, "Redirecting file output back to console");            
            
        }
    }

    /**
     * Creates a new instance of SUB_Main
     */
    public SUB_Main() {
        setDesignMode(false);
   
        // The timers start here, at object construction; UsageAlertApp records startTime itself,
        // and the five delays are measured from the moment each Timer is started.
        UsageAlertApp();
    }

    // Methods overridden from ESF_Main

    @Override
    protected void processPreSplashConfiguration() {
        // these are the things that must be performed before the splash screen

        setLookAndFeel();

        setDefaultTemplateFileLocateMethod(2); // set this before the properties are loaded
        setTemplateLocation("");
        // The property, file-type and option files below are looked up under this location through
        // getConfigLocation, so it has to be set before any of those loads.
        setConfigLocation("gov/callatec/cdrh/apps/sub/config/");

        // load the app properties from the config location, with the file name "prop_app.xml"
        loadAppProperties("prop_app.xml", getConfigLocation());

        // load the gui properties, with the name "prop_gui.xml"
        loadGUIProperties("prop_gui.xml", getConfigLocation());

        // load the user properties, with the name "prop_user.xml"
        loadUserProperties("prop_user.xml", IBF_Util.DATA_LOCATION_DEFAULT); // default data location

        // now load the file types specific to this application, from the properties file "file_types.xml"
        loadFileTypes("file_types.xml", getConfigLocation());
        // apply the loaded settings to the GUI
        updateInternalGUISettings();

        // option list initialization
        fillOptionGroup(1, "option_int.xml", getConfigLocation(), 4, true);

        // set the "general" panel, which is shown before we have a file open
        IBF_PanelAppGeneral mAppGeneralPanel = new IBF_PanelAppGeneral(127);

        // create the buttons using the details from the UI properties file
        IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

        // Spacing and margin come from the GUI properties loaded earlier in this method, so
        // prop_gui.xml must already be read when these getInt calls run.
        int mButtonSpacing = mGUIProperties.getInt("button_spacing");
        int mButtonMargin = mGUIProperties.getInt("button_margin");

        // Components are added in this order: margin, New, spacing, Open, margin, divider, margin,
        // Quick Guide, margin, divider, margin, Exit. Each button gets one of the inner
        // AbstractAction classes at the end of this class, which call newAppFile, openAppFile or
        // exitApp, or open the help guide.
        mAppGeneralPanel.addMenuComponent(mAppGeneralPanel.createMenuSpacing(mButtonMargin));
        mAppGeneralPanel.addMenuComponent(mAppGeneralPanel.createMenuButton("Create New Submission...", "file_new_xlarge_enabled", new NewSubmissionAction()));
        mAppGeneralPanel.addMenuComponent(mAppGeneralPanel.createMenuSpacing(mButtonSpacing));
        mAppGeneralPanel.addMenuComponent(mAppGeneralPanel.createMenuButton("Open Existing Submission...", "file_open_xlarge_enabled", new OpenSubmissionAction()));        
        mAppGeneralPanel.addMenuComponent(mAppGeneralPanel.createMenuSpacing(mButtonMargin));
        mAppGeneralPanel.addMenuComponent(mAppGeneralPanel.createMenuDivider());
        mAppGeneralPanel.addMenuComponent(mAppGeneralPanel.createMenuSpacing(mButtonMargin));
        mAppGeneralPanel.addMenuComponent(mAppGeneralPanel.createMenuButton("eSubmitter Quick Guide...", "help_guide_large", new HelpGuideAction()));
        mAppGeneralPanel.addMenuComponent(mAppGeneralPanel.createMenuSpacing(mButtonMargin));
        mAppGeneralPanel.addMenuComponent(mAppGeneralPanel.createMenuDivider());
        mAppGeneralPanel.addMenuComponent(mAppGeneralPanel.createMenuSpacing(mButtonMargin));
        mAppGeneralPanel.addMenuComponent(mAppGeneralPanel.createMenuButton("Exit Application", "file_exit_xlarge_enabled", new ExitApplicationAction()));

        // all are added, so we can now handle this panel item
        mAppGeneralPanel.buildPanelLayout();

        // finally, set it for real
        setAppGeneralPanel(mAppGeneralPanel);

        // minimum window size for the app
        this.setMinimumWindowSize(new Dimension(740, 740));

        // size the application to 95% of the screen
        IBF_UtilGUI.sizeContainerByScreenPercentage(this, 0.95F, 0.95F);

        //This maximizes the parent window.
        setExtendedState(Frame.MAXIMIZED_BOTH);
    }

    /**
     * Runs the inherited default loading first. It then loads the organization and destination
     * options, points auto-update, file locking and the change log at their locations, and builds
     * the menu bar, toolbar, header, status bar and outline in that order. The general layout view
     * is selected only after all of these parts exist.
     */
    @Override
    protected void processLoadConfiguration() {
        // do the standard initialization work
        processDefaultLoadConfiguration();

        // load the organization and destination options, so that the submission
        // settings panel will have these menus available for the user
        fillOptionGroup(2, "option_org.xml", getTemplateLocation(), 1, false);
        // Option group 1 was already filled from option_int.xml before the splash screen. This
        // call loads option_des.xml into the same group number. Organizations, by contrast, come
        // from the template location rather than the config location.
        fillOptionGroup(1, "option_des.xml", getConfigLocation(), 2, true);

        // move the auto-update location to the location this application uses
        IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
        // Auto-update is pointed at the file name stored under autoupdate_change in the
        // application properties loaded before the splash screen.
        adjustAutoUpdateLocation(mAppProperties.getFileName("autoupdate_change"));

        // hand the file lock manager the data location
        getFileLockManager().setFileLockLocation(IBF_Util.getDataLocation());

        // start the change log on the database shipped in the default data location
        IBF_ChangeLogManager.init(IBF_Util.DATA_LOCATION_DEFAULT + "changelog");

        // create the standard menus
        addAppMenuBar();

        // add the toolbar
        addAppToolBar();

        // The header labels are created here, before any submission is open; updateHeaderArea
        // later fills in their values using the same coordinates.
        buildAppHeader();

        // add the status bar
        addAppStatusBar();

        // create the outline and
        // add it to the tabbed pane
        addOutlineTabbedPane();

        // preload the template lists
        getTemplateList(0);
        // Template lists 0, 1 and 2 are each requested once during loading; openSubmission later
        // looks up template items in list 2 through getTemplateList(2, 0).
        getTemplateList(1);
        getTemplateList(2);

        // The window starts in the general layout, which shows the button panel built in
        // processPreSplashConfiguration, because no submission is open yet.
        setAppLayoutView(IBF_AppWorkArea.LAYOUT_VIEW_GENERAL);

        // now center to the screen
        IBF_UtilGUI.centerContainerToScreen(this);
    }

    /**
     * The order of these steps matters. The registration dialog stores registration_country before
     * migrateRegistrationCountry converts it, and migrateContactsToAddressBook may create the
     * address book that migrateAddressBookCountryCodes reads right after it.
     */
    @Override
    protected void processPostSplashConfiguration() {
        
        // Check folder access and write permissions.
        checkFolderLocationAccess();
        
        // Check for a compatible version of Java.
        checkJavaVersion();
        
        // Ask the user to register unless that has been done.
        displayRegistrationDialog();
        
        // The end-of-life dialog is shown only when app_version starts with "2", and that dialog
        // may end the process. A null version skips it.
        IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
        String mVersion = mAppProperties.getText("app_version");
        if (mVersion != null && mVersion.startsWith("2")) {
            displayEndOfLifeDialog();
        }

        
        // Migrate older user data to the current formats.
        
        migrateContactsToAddressBook();
        // Runs after the contact migration, so an address book that was just built from the legacy
        // lists is converted in the same start-up. Once the book records the GENC format, this
        // call changes nothing.
        migrateAddressBookCountryCodes();
        // Runs after displayRegistrationDialog, so a country value just entered or kept in the
        // user properties is converted in this same start-up.
        migrateRegistrationCountry();
        
    }

    /**
     * Stores the option values for the file, edit, view and help menus in the GUI properties, then
     * builds the menu bar. The bar is registered with the framework through setAppMenuBar and
     * installed in the Swing frame through setJMenuBar. setFileOpen(false) runs last because it
     * reads the bar back through getAppMenuBar.
     */
    protected void addAppMenuBar() {
        // re-get the GUIProperties from IBFUtil because it may have been recreated since
        // the last time we called it
        IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

        // set the default menu options as desired
        int mDefaulFileMenuOptions = 6271;

        // Extra file menu option when archiving and its menu are active in the user properties
        IBF_UtilProperties mUserProperties = IBF_Util.getUserProperties();
        // The same two keys control the Archive action in setFileOpen. The after-packaging archive
        // offer in packageSubmissionFiles instead checks archive_active together with
        // archive_package_active.
        boolean mArchiveActive = mUserProperties.getBoolean("archive_active");
        boolean mArchiveMenuActive = mUserProperties.getBoolean("archive_menu_active");
        
        if (mArchiveActive && mArchiveMenuActive) {
            // The Archive bit is added to the file menu mask only when both archive flags are true;
            // the base value 6271 is kept otherwise.
            mDefaulFileMenuOptions = mDefaulFileMenuOptions + IBF_UtilBasic.IBF_MENU_FILE_ARCHIVE;
        }

        // This value is stored on every call, so any menu_file value loaded from prop_gui.xml is
        // replaced by the value computed here.
        mGUIProperties.setInt("menu_file", mDefaulFileMenuOptions);

        // The edit, view and help values are fixed numbers. Like menu_file, each one overwrites
        // what the GUI properties held before.
        int mDefaultEditMenuOptions = 188;
        mGUIProperties.setInt("menu_edit", mDefaultEditMenuOptions);

        // default view menu
        int mDefaultViewMenuOptions = 23;
        mGUIProperties.setInt("menu_view", mDefaultViewMenuOptions);

        // default help menu
        int mDefaultHelpMenuOptions = 45;
        mGUIProperties.setInt("menu_help", mDefaultHelpMenuOptions);

        // buildAppMenuBar is called only after all four menu values are stored.
        ESF_MenuBar mAppMenuBar = new ESF_MenuBar();
        mAppMenuBar.buildAppMenuBar();

        setAppMenuBar(mAppMenuBar);
        setJMenuBar(mAppMenuBar);

        // Set the initial selections of the view menu items.  This must be done after the menu has
        // been constructed.
        IBF_MenuBasicView mMenuView = mAppMenuBar.getAppMenuView();
        IBF_MenuBasicToolBar mMenuToolBar = mMenuView.getAppMenuViewToolBar();
        IBF_CheckBoxMenuItem mToolBarShow = mMenuToolBar.getAppMenuItemToolBarShow();
        mToolBarShow.setSelected(true);
        IBF_RadioButtonMenuItem mToolBarLargeIcons = mMenuToolBar.getAppMenuItemToolBarLargeIcons();
        mToolBarLargeIcons.setSelected(true);
        IBF_MenuBasicLayout mMenuLayout = mMenuView.getAppMenuViewLayout();
        IBF_RadioButtonMenuItem mLayoutSimple = mMenuLayout.getAppMenuItemLayoutSimple();
        mLayoutSimple.setSelected(true);

        // This calls the override further down, which casts getAppMenuBar() to ESF_MenuBar, so
        // setAppMenuBar above must run first. With false, the Archive action is enabled when both
        // archive flags are on, and the five table actions are disabled.
        setFileOpen(false);

    }

    /**
     * The file, edit and help values read from the GUI properties are replaced by fixed ones
     * before being stored back, so the toolbar buttons do not depend on prop_gui.xml. The table
     * and navigation groups are stored as 0.
     */
    protected void addAppToolBar() {
        // create a new one for this application, using the large toolbar buttons
        ESF_ToolBar mAppToolBar = new ESF_ToolBar("Tool Bar", "Large");

        // now we set the options in the guiproperties, so that when the method
        // buildAppToolBar is called it will create the toolbar buttons we're using
        IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
        int mToolBarFileConfig = mGUIProperties.getInt("toolbar_file");
        mToolBarFileConfig = 11;
        mGUIProperties.setInt("toolbar_file", mToolBarFileConfig);

        int mToolBarEditConfig = mGUIProperties.getInt("toolbar_edit");
        mToolBarEditConfig = 188;
        mGUIProperties.setInt("toolbar_edit", mToolBarEditConfig);

        int mToolBarTableConfig = 0;
        mGUIProperties.setInt("toolbar_table", mToolBarTableConfig);

        int mToolBarNavigationConfig = 0;
        mGUIProperties.setInt("toolbar_navigation", mToolBarNavigationConfig);

        int mToolBarHelpConfig = mGUIProperties.getInt("toolbar_help");
        mToolBarHelpConfig = 1;
        mGUIProperties.setInt("toolbar_help", mToolBarHelpConfig);

        // configure the toolbar with all the current options selected in the
        // gui properties file
        mAppToolBar.buildAppToolBar();

        // set the application's toolbar to the now-configured toolbar
        setAppToolBar(mAppToolBar);
    }

    /**
     * The status bar goes into the south region of the content pane and is then registered.
     * archiveAppFile and openSubmission later fetch it through getAppStatusBar to show or hide the
     * progress bar.
     */
    protected void addAppStatusBar() {
        IBF_PanelStatus mAppStatusBar = new IBF_PanelStatus(12);

        // add the status bar to the frame's content pane
        getContentPane().add(mAppStatusBar, java.awt.BorderLayout.SOUTH);

        // save a pointer in the system, and we're ready to go
        setAppStatusBar(mAppStatusBar);
    }

    /**
     * Places four labels at the coordinate pairs (0,0), (1,0), (0,1) and (1,1). updateHeaderArea
     * writes values to the same pairs, so the two methods must change together. The name and
     * report-type items get weight 1.0 and the two date items get 0.0.
     */
    protected void buildAppHeader() {
        IBF_PanelHeader mHeader = getAppHeaderPanel();

        mHeader.addHeaderItem(0, 0, "Submission Name: ", 1.0);
        mHeader.addHeaderItem(1, 0, "Report Type: ", 1.0);
        mHeader.addHeaderItem(0, 1, "Last Modified: ", 0.0);
        mHeader.addHeaderItem(1, 1, "Date Packaged: ", 0.0);

        // arrangePanel runs after every item has been added, so the layout includes all four.
        mHeader.arrangePanel();
    }

    /**
     * Reads the selected submission, so it must only run while one is selected. openSubmission
     * calls it after parsing the data file, and processSubmissionFilePackaging calls it after
     * writing the ZIP files so the header shows the new packaged date.
     */
    @Override
    public void updateHeaderArea() {
        IBF_PanelHeader mHeader = getAppHeaderPanel();
        IBF_SubmissionSummary mSubmissionSummary = getSelectedSubmission();

        // Display the Assigned ID if it exists
        String mSubmissionName = mSubmissionSummary.getSubmissionName();
        // When an assigned ID is present it is appended in parentheses: the name "Pump A" with ID
        // "K123" shows as "Pump A (K123)". With an ID of length 0 the name is shown unchanged.
        // getReportAssignedID must not return null here.
        if (mSubmissionSummary.getReportAssignedID().length() > 0) {
            mSubmissionName = mSubmissionName + " (" + mSubmissionSummary.getReportAssignedID() + ")";
        }

        mHeader.setValueText(0, 0, mSubmissionName); // name
        // The Report Type label shows the template name, not the code returned by
        // getSubmissionReportCode.
        mHeader.setValueText(1, 0, mSubmissionSummary.getTemplateName());  // template
        mHeader.setValueText(0, 1, mSubmissionSummary.getModifiedDateForDisplay());
        mHeader.setValueText(1, 1, mSubmissionSummary.getPackagedDateForDisplay());
    }
    
    
    
    /**
     * Runs at every start until skip_registration_dialog is true. Person and address items are
     * filled from the registration_* user properties and edited in SUB_DialogRegistration. Every
     * field is then written back to the same keys, whether or not the dialog was finished; only a
     * finished dialog sets the skip flag.
     */
    private void displayRegistrationDialog() {
        
        IBF_UtilProperties mUserProperties = IBF_Util.getUserProperties();
        boolean mSkipRegistrationDialog = mUserProperties.getBoolean("skip_registration_dialog");
        
        if (mSkipRegistrationDialog == false) {
            // Load contact info from properties.
            IBF_PersonItem mPersonItem = new IBF_PersonItem();
            // Each registration_* key read here is written back under the same key further down,
            // so adding a field needs both a load line and a save line.
            mPersonItem.setTitleName(mUserProperties.getText("registration_titlename"));
            mPersonItem.setFirstName(mUserProperties.getText("registration_firstname"));
            mPersonItem.setMiddleName(mUserProperties.getText("registration_middlename"));
            mPersonItem.setLastName(mUserProperties.getText("registration_lastname"));
            mPersonItem.setOccupationTitle(mUserProperties.getText("registration_title"));
            mPersonItem.setEmailAddress(mUserProperties.getText("registration_email"));
            
            // Load address info from properties.
            IBF_AddressItem mAddressItem = new IBF_AddressItem();
            mAddressItem.setCountryName(mUserProperties.getText("registration_country"));
            mAddressItem.setEstablishmentName(mUserProperties.getText("registration_establishment"));
            mAddressItem.setLine1(mUserProperties.getText("registration_addressline1"));
            mAddressItem.setLine2(mUserProperties.getText("registration_addressline2"));
            mAddressItem.setCityName(mUserProperties.getText("registration_city"));
            mAddressItem.setStateName(mUserProperties.getText("registration_state"));
            mAddressItem.setZipCode(mUserProperties.getText("registration_zipcode"));
            mAddressItem.setTelephoneNumber(mUserProperties.getText("registration_telephone"));

            // The load calls run before showAppDialog and the save calls after it returns, so the
            // two items carry values into the dialog and back out of it.
            SUB_DialogRegistration mDialog = new SUB_DialogRegistration(this);
            mDialog.loadContactInfo(mPersonItem);
            mDialog.loadAddressInfo(mAddressItem);
            mDialog.showAppDialog();
            mDialog.saveContactInfo(mPersonItem);
            mDialog.saveAddressInfo(mAddressItem);
            
            // Skip the registration form on later starts once the dialog is done.
            if (mDialog.getDoneStatus()) {
                mUserProperties.setBoolean("skip_registration_dialog", true);
            }

            // Save contact info in user properties.
            mUserProperties.setText("registration_titlename", mPersonItem.getTitleName());
            mUserProperties.setText("registration_firstname", mPersonItem.getFirstName());
            mUserProperties.setText("registration_middlename", mPersonItem.getMiddleName());
            mUserProperties.setText("registration_lastname", mPersonItem.getLastName());
            mUserProperties.setText("registration_title", mPersonItem.getOccupationTitle());
            mUserProperties.setText("registration_email", mPersonItem.getEmailAddress());
            
            // Save address info in user properties.
            mUserProperties.setText("registration_country", mAddressItem.getCountryName());
            mUserProperties.setText("registration_establishment", mAddressItem.getEstablishmentName());
            mUserProperties.setText("registration_addressline1", mAddressItem.getLine1());
            mUserProperties.setText("registration_addressline2", mAddressItem.getLine2());
            mUserProperties.setText("registration_city", mAddressItem.getCityName());
            mUserProperties.setText("registration_state", mAddressItem.getStateName());
            mUserProperties.setText("registration_zipcode", mAddressItem.getZipCode());
            mUserProperties.setText("registration_telephone", mAddressItem.getTelephoneNumber());
            
            // The dialog is disposed only after every value has been copied out of it into the
            // user properties.
            mDialog.dispose();
        }        
    }
    
    
    /**
     * Compares the current time with a fixed cutoff. Before the cutoff the dialog only warns and
     * start-up continues. After it, the dialog says the old release can no longer be used, and the
     * process exits with status 0 once the dialog returns. The cutoff text shown inside the HTML
     * is written separately from the parsed value.
     */
    private void displayEndOfLifeDialog() {
        int mMessageType = 2;
        boolean isExpired = false;

        // The cutoff is parsed in the default time zone, so it means midnight local time at the
        // start of that day.
        SimpleDateFormat df = new SimpleDateFormat ("MM/dd/yyyy");
        Date mExpiration = null;

        try {
            // Month, day of month, and year.
            mExpiration = df.parse("05/15/2018");
        } catch (Exception e) {
            // If parsing throws, the cutoff falls back to the current moment, so the later
            // comparison is true as soon as mToday is taken even one millisecond later.
            mExpiration=new Date();
            LOGGER.log(Level.SEVERE, "An error has occured", e);
        }

        Date mToday = new Date();
        // compareTo is positive only when today is strictly after the cutoff, so the exact cutoff
        // instant still counts as not expired.
        isExpired = (mToday.compareTo(mExpiration) > 0);
        
        String mMessageText = "";
        String mHTMLText = "";
        
        if (isExpired) {
            mMessageText = "eSubmitter 2.x.x is no longer supported.  ";
            mHTMLText = "<p>eSubmitter 2.x.x can no longer be used to create submissions.  This application will be closed.</p>";

        } else {
            mMessageText = "The FDA has begun dispostion of eSubmitter 2.x.x.  ";
            mHTMLText = "<p>eSubmitter 2.x.x can continue being used until 5/14/2018, after which it will be disabled.</p>";   
        }

        // Both texts end with the same notice. The plain message and the HTML body are passed to
        // the dialog as separate arguments.
        mMessageText = mMessageText + "The agency is providing an updated version of this software which requires a new installation.";
        mHTMLText = mHTMLText + "<p>The new 3.x.x installation can be downloaded from <a href=\"https://downloads.example/software/install.htm\">https://downloads.example/software/install.htm</a></p><p>If you have any questions or concerns please contact the <a href=\"mailto:helpdesk@support.example?subject=eSubmitter Disposition\">eSubmitter Help Desk.</a></p>";


        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        IBF_DialogHTMLMessage mMessageDialog = new IBF_DialogHTMLMessage(this, "Software Disposition Notification", mMessageType, mMessageText, "", "", mHTMLText, false, 50, 1);
        mMessageDialog.showAppDialog();
        mMessageDialog.dispose();
       
        // Exit runs after the dialog has been shown and disposed, so the user sees the notice
        // before the process ends.
        if (isExpired) {
            System.exit(0);
        }
    }

  /**
   * Pairs a candidate company with the score a legacy contact reached against it.
   * migrateContactsToAddressBook keeps only pairs whose score is above zero and attaches the
   * contact to the best one.
   */
  private class AddressBookParentMatch {
    private IBF_AB_CompanyItem parent;
    /**
     * Starts at zero and only grows through addToScore.
     */
    private double score = 0.00;
    public void setParent(IBF_AB_CompanyItem parent) {
        this.parent = parent;
    }

    public IBF_AB_CompanyItem getParent() {
        return parent;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getScore() {
        return score;
    }
    
    /**
     * Scores are only ever added to, so a final score is the sum of the weights of every field
     * that matched.
     */
    public void addToScore(double aValue) {
        score += aValue;
    }

  };
  
  /**
   * Scores each legacy contact against each company using the weights below: 4 for company name, 3
   * for division, 2 each for city, state and zip (tested only when the name matched), and 1 each
   * for CFN, FEI, DUNS, registration and owner numbers, for at most 4 + 6 + 3 + 5 = 18. For
   * example, the same name, city and FEI give 4 + 2 + 1 = 7, which beats another company that
   * shares only the division and scores 3.
   */
  private void migrateContactsToAddressBook() {
    /*
      *
      * Phase 1: Load the legacy establishment and contact lists from disk
      * Phase 2: Convert each separate Company into a new AB_CompanyItem
      * Phase 3: Get the stub Company ("No Company")
      * Phase 4: For Each contact
      * 		4a: Check for existing matches
      * 		4b: if 1 or more matches, create contact as child of most likely Company
      * 		4c: if no matches but contact belongs to a Company
      * 			create new Company and add it to the list
      * 		4d: move contact to new Company
      * 		4e: if no Company to move to, move contact to the stub Company
      * Phase 5: Save AB to disk.
      *
      */
      
    double COMPANY_NAME_WEIGHT = 4.0;
    double DIVISION_NAME_WEIGHT = 3.0;
    double PHYSICAL_ADDR_WEIGHT = 2.0;
    double STD_NUMBERS_WEIGHT = 1.0;

    /*
      * Phase 1: Load the legacy establishment and contact lists from disk
     */
    String
        mAddressBookPath = IBF_Util.getContactAddressBookLocation() + "addressbook.xml";
    // The presence of this file marks whether the migration has already been done.
    File mFile = new File(mAddressBookPath);

    // Nothing to migrate once the address book exists
    if (mFile.exists()) {
      // Once addressbook.xml exists nothing below runs, so an existing address book is never
      // rebuilt from the legacy establishment and contact lists.
      return;
    }

    // One properties object configures both legacy lists; the EstablishmentList keys and the
    // ContactList keys sit side by side in it.
    IBF_UtilProperties mConfig = new IBF_UtilProperties();

    mConfig.setProperty("EstablishmentList.FileName", "elist.xml");
    mConfig.setProperty("EstablishmentList.FileLocation",
                        IBF_Util.getContactAddressBookLocation());
    IBF_EstablishmentList
        mEstablishmentList = new IBF_EstablishmentList(mConfig);

    mEstablishmentList.loadEstablishmentListData();
    mEstablishmentList.clearAllChangeStatus();

    mConfig.setProperty("ContactList.FileName", "clist.xml");
    mConfig.setProperty("ContactList.FileLocation",
                        IBF_Util.getContactAddressBookLocation());
    IBF_ContactList mContactList = new IBF_ContactList(mConfig);

    mContactList.loadContactListData();
    mContactList.clearAllChangeStatus();
    /*
      * Phase 2: Convert each separate Company into a new AB_CompanyItem
     */
    IBF_AddressBookManager
        mAddrMgr = IBF_AddressBookManager.getInstance();
    // Holds the converted companies in establishment-list order. Phase 4 appends companies created
    // for unmatched contacts, and the stub company is appended only after phase 4 ends.
    List mNewCompanies = new ArrayList();

    for (int i = 0; i < mEstablishmentList.getCount(); i++) {

      IBF_EstablishmentItem
          mEstablishment = mEstablishmentList.getEstablishmentByIndex(i);

      mNewCompanies.add(
          mAddrMgr.convertLegacyEstablishmentItem(mEstablishment));
    }

    /*
      * Phase 3: Get the stub Company ("No Company")
     */
    IBF_AB_CompanyItem
        mStubCompanyItem = mAddrMgr.getStubCompany();


    /*
      * Phase 4: For Each contact
     */
    for (int i = 0; i < mContactList.getCount(); i++) {

      // A new match list is made for each contact, so scores from one contact never carry over to
      // the next.
      List mMatches = new ArrayList();
      // 4a: Check for existing matches
      IBF_ContactItem mContactItem = mContactList.getContactByIndex(i);

      // A new iterator is taken for each contact, and step 4c appends only after this loop ends.
      // The list is therefore never changed during iteration, and later contacts can still match
      // companies created for earlier ones.
      Iterator mCompanyIterator = mNewCompanies.listIterator();

      while (mCompanyIterator.hasNext()) {
        IBF_AB_CompanyItem
            mCompanyItem = (IBF_AB_CompanyItem) mCompanyIterator.next();

        AddressBookParentMatch mMatch = new AddressBookParentMatch();

        // Address fields are compared only inside this block, so a contact whose establishment
        // name does not match gets no address points even when its city, state and zip agree.
        if (IBF_Util.isNotBlankAndEquals(mContactItem.getEstablishmentName(),
            mCompanyItem.getCompanyName())) {
          mMatch.addToScore(COMPANY_NAME_WEIGHT);
          if (IBF_Util.isNotBlankAndEquals(
              mContactItem.getPhysicalAddress().getCityName(),
              mCompanyItem.getMainAddress().getCityName())) {
            mMatch.addToScore(PHYSICAL_ADDR_WEIGHT);
          }
          // The contact's state name is compared with the company's state code, while city is
          // compared with city and zip with postal code.
          if (IBF_Util.isNotBlankAndEquals(
              mContactItem.getPhysicalAddress().getStateName(),
              mCompanyItem.getMainAddress().getStateCode())) {
            mMatch.addToScore(PHYSICAL_ADDR_WEIGHT);
          }
          if (IBF_Util.isNotBlankAndEquals(
              mContactItem.getPhysicalAddress().getZipCode(),
              mCompanyItem.getMainAddress().getPostalCode())) {
            mMatch.addToScore(PHYSICAL_ADDR_WEIGHT);
          }
        }
        if (IBF_Util.isNotBlankAndEquals(mContactItem.getDivisionName(),
            mCompanyItem.getDivisionName())) {
          mMatch.addToScore(DIVISION_NAME_WEIGHT);
        }
        // Each matching reference number adds 1, regardless of whether the company name matched.
        if (IBF_Util.isNotBlankAndEquals(mContactItem.getReferenceNumbers().getCFN(),
            mCompanyItem.getCFNNumber())) {
          mMatch.addToScore(STD_NUMBERS_WEIGHT);
        }
        if (IBF_Util.isNotBlankAndEquals(mContactItem.getReferenceNumbers().getFEI(),
            mCompanyItem.getFEINumber())) {
          mMatch.addToScore(STD_NUMBERS_WEIGHT);
        }
        if (IBF_Util.isNotBlankAndEquals(mContactItem.getReferenceNumbers().getDUNS(),
            mCompanyItem.getDUNSNumber())) {
          mMatch.addToScore(STD_NUMBERS_WEIGHT);
        }
        if (IBF_Util.isNotBlankAndEquals(mContactItem.getReferenceNumbers().getRegistration(),
            mCompanyItem.getRegistrationNumber())) {
          mMatch.addToScore(STD_NUMBERS_WEIGHT);
        }
        if (IBF_Util.isNotBlankAndEquals(mContactItem.getReferenceNumbers().getOwner(),
            mCompanyItem.getOwnerNumber())) {
          mMatch.addToScore(STD_NUMBERS_WEIGHT);
        }

        // A score of zero means nothing matched, and that company is left out, so mMatches holds
        // only real candidates.
        if (mMatch.getScore() > 0) {
          mMatch.setParent(mCompanyItem);
          mMatches.add(mMatch);
        }
      }

      // The contact is converted before its parent is known. Each branch below then sets the
      // owning entry and adds the contact to exactly one company's contact list.
      IBF_AB_ContactItem mNewContactItem = mAddrMgr.convertLegacyContactItem(
          mContactItem);

      if (mMatches.size() > 0) {
        // 4b: if 1 or more matches, create contact as child of most likely Company
        AddressBookParentMatch mMatch = null;
        IBF_AB_CompanyItem mCompanyItem = null;

        // With a single candidate, that company is used whatever its score.
        if (mMatches.size() == 1) {
          mMatch = (AddressBookParentMatch) mMatches.get(0);
          mCompanyItem = mMatch.getParent();

          mNewContactItem.setOwningBookEntry(mCompanyItem);
          mCompanyItem.getContactList().add(mNewContactItem);
        }
        else {
          for (Iterator j = mMatches.listIterator(); j.hasNext(); ) {
            AddressBookParentMatch mCurrentMatch = (AddressBookParentMatch)j.next();

            // The strict > keeps the earlier match on a tie, so among equal scores the company
            // that appears first in mNewCompanies wins; for scores 5, 7 and 7, the first 7 is
            // chosen.
            if (mMatch == null || mCurrentMatch.getScore() > mMatch.getScore()) {
              mMatch = mCurrentMatch;
            }
          }

          mCompanyItem = mMatch.getParent();

          mNewContactItem.setOwningBookEntry(mCompanyItem);
          mCompanyItem.getContactList().add(mNewContactItem);
        }
      }
      else if (StringUtils.isNotBlank(mContactItem.getEstablishmentName())) {
        // 4c: if no matches but contact belongs to a Company
        IBF_AB_CompanyItem mCompanyItem = new IBF_AB_CompanyItem();

        // The new company is built from the contact's own fields: a fresh GUID as its code, plus
        // name, division and the five reference numbers. No address fields are set on it here.
        mCompanyItem.setCode(new IBF_UtilGUID().toString());
        mCompanyItem.setCompanyName(mContactItem.getEstablishmentName());
        mCompanyItem.setDivisionName(mContactItem.getDivisionName());

        mCompanyItem.setCFNNumber(
            mContactItem.getReferenceNumbers().getCFN());
        mCompanyItem.setFEINumber(
            mContactItem.getReferenceNumbers().getFEI());
        mCompanyItem.setDUNSNumber(
            mContactItem.getReferenceNumbers().getDUNS());
        mCompanyItem.setOwnerNumber(
            mContactItem.getReferenceNumbers().getOwner());
        mCompanyItem.setRegistrationNumber(
            mContactItem.getReferenceNumbers().getRegistration());

        // 4d: move contact to new Company
        mNewContactItem.setOwningBookEntry(mCompanyItem);
        mCompanyItem.getContactList().add(mNewContactItem);

        // add the new Company so later contacts can match it
        mNewCompanies.add(mCompanyItem);
      }
      else {
        // 4e: if no Company to move to, move contact to the stub Company
        mNewContactItem.setOwningBookEntry(mStubCompanyItem);
        mStubCompanyItem.getContactList().add(mNewContactItem);
      }
    }

    /*
      * Phase 5: Save AB to disk.
     */
    mNewCompanies.add(mStubCompanyItem);

    // The manager receives the whole list in this order: converted establishments, companies
    // created in step 4c, then the stub company.
    mAddrMgr.setAddressBookCompanyList(mNewCompanies);
    mAddrMgr.saveAddressBook();
  }

  /**
   * Runs only while the address book's country-code format is not "GENC". For each company it
   * converts the two-character mailing and main address codes, and the country part of each phone
   * and fax entry, from FIPS 2 to GENC, and does the same for each contact's phones and faxes. It
   * then records "GENC" and saves, so later starts skip it.
   */
  private void migrateAddressBookCountryCodes() {
    IBF_AddressBookManager
        mAddrMgr = IBF_AddressBookManager.getInstance();

    List mCompanies = null;
    Iterator mCompanyIterator = null;
    Iterator mContactIterator = null;
    Iterator mPhoneIterator = null;
    Iterator mFaxIterator = null;
    IBF_AB_PhoneItem mPhoneItem = null;

    if (mAddrMgr.getAddressBook().getCountryCodeFormat() == null
        || !mAddrMgr.getAddressBook().getCountryCodeFormat().equals("GENC")) {
      mCompanies = mAddrMgr.getAddressBook().getCompanyList();
      mCompanyIterator = mCompanies.listIterator();
      while (mCompanyIterator.hasNext()) {
        IBF_AB_CompanyItem mCompany =
            (IBF_AB_CompanyItem) mCompanyIterator.next();

        // Change company addresses
        IBF_AB_AddressItem mMailAddr = mCompany.getMailingAddress();
        IBF_AB_AddressItem mMainAddr = mCompany.getMainAddress();

        // Only codes exactly two characters long are converted. Null codes and codes of any other
        // length are kept as they are.
        if (mMailAddr.getCountryCode() != null
            && mMailAddr.getCountryCode().length() == 2) {
          String mNewCode = IBF_UtilCountryList.getCountryValue(
              IBF_UtilCountryList.COUNTRY_CODE_STD_FIPS_2,
              mMailAddr.getCountryCode(),
              IBF_UtilCountryList.COUNTRY_CODE_STD_GENC);

          mMailAddr.setCountryCode(mNewCode);
        }

        if (mMainAddr.getCountryCode() != null
            && mMainAddr.getCountryCode().length() == 2) {

          String mNewCode = IBF_UtilCountryList.getCountryValue(
              IBF_UtilCountryList.COUNTRY_CODE_STD_FIPS_2,
              mMainAddr.getCountryCode(),
              IBF_UtilCountryList.COUNTRY_CODE_STD_GENC);

          mMainAddr.setCountryCode(mNewCode);
        }

        // iterate through phone list and change countries' (1|XX|~...)
        mPhoneIterator = mCompany.getPhoneList().listIterator();
        String[] mPhoneParts = null;

        while (mPhoneIterator.hasNext()) {
          mPhoneItem = (IBF_AB_PhoneItem) mPhoneIterator.next();
          String mPhone = mPhoneItem.getPhoneNumber();
          // split takes a regular expression, so the bar is escaped. An entry such as "1|XX|~..."
          // splits into "1", "XX" and the rest, and part 1 is the country code that gets
          // converted.
          mPhoneParts = mPhone.split("\\|");
          // An entry without a bar gives a single part and is left untouched.
          if (mPhoneParts.length >= 2) {
            mPhoneParts[1] = IBF_UtilCountryList.getCountryValue(
                IBF_UtilCountryList.COUNTRY_CODE_STD_FIPS_2,
                mPhoneParts[1],
                IBF_UtilCountryList.COUNTRY_CODE_STD_GENC);
            // The parts are joined back with the same bar separator and stored in place on the
            // phone item.
            mPhoneItem.setPhoneNumber(StringUtils.join(mPhoneParts, "|"));
          }
        }

        // Fax entries have the same layout as phone entries and are converted the same way.
        mFaxIterator = mCompany.getFaxList().listIterator();
        while (mFaxIterator.hasNext()) {
          mPhoneItem = (IBF_AB_PhoneItem) mFaxIterator.next();
          String mPhone = mPhoneItem.getPhoneNumber();
          mPhoneParts = mPhone.split("\\|");
          if (mPhoneParts.length >= 2) {
            mPhoneParts[1] = IBF_UtilCountryList.getCountryValue(
                IBF_UtilCountryList.COUNTRY_CODE_STD_FIPS_2,
                mPhoneParts[1],
                IBF_UtilCountryList.COUNTRY_CODE_STD_GENC);
            mPhoneItem.setPhoneNumber(StringUtils.join(mPhoneParts, "|"));
          }
        }

        // Each contact holds its own phone and fax lists, converted with the same split, convert
        // and join steps as the company's lists.
        mContactIterator = mCompany.getContactList().listIterator();

        while (mContactIterator.hasNext()) {
          IBF_AB_ContactItem mContact =
              (IBF_AB_ContactItem) mContactIterator.next();

          // iterate through phone list and change countries' (1|XX|~...)
          mPhoneIterator = mContact.getPhoneList().listIterator();

          while (mPhoneIterator.hasNext()) {
            mPhoneItem = (IBF_AB_PhoneItem) mPhoneIterator.next();
            String mPhone = mPhoneItem.getPhoneNumber();
            mPhoneParts = mPhone.split("\\|");
            if (mPhoneParts.length >= 2) {
              mPhoneParts[1] = IBF_UtilCountryList.getCountryValue(
                  IBF_UtilCountryList.COUNTRY_CODE_STD_FIPS_2,
                  mPhoneParts[1],
                  IBF_UtilCountryList.COUNTRY_CODE_STD_GENC);
              mPhoneItem.setPhoneNumber(StringUtils.join(mPhoneParts, "|"));
            }
          }

          mFaxIterator = mContact.getFaxList().listIterator();
          while (mFaxIterator.hasNext()) {
            mPhoneItem = (IBF_AB_PhoneItem) mFaxIterator.next();
            String mPhone = mPhoneItem.getPhoneNumber();
            mPhoneParts = mPhone.split("\\|");
            if (mPhoneParts.length >= 2) {
              mPhoneParts[1] = IBF_UtilCountryList.getCountryValue(
                  IBF_UtilCountryList.COUNTRY_CODE_STD_FIPS_2,
                  mPhoneParts[1],
                  IBF_UtilCountryList.COUNTRY_CODE_STD_GENC);
              mPhoneItem.setPhoneNumber(StringUtils.join(mPhoneParts, "|"));
            }
          }
        }
      }

      // The format marker is set only after every company has been processed, and saving makes it
      // persist, so the next start finds "GENC" and skips the whole loop.
      mAddrMgr.getAddressBook().setCountryCodeFormat("GENC");
      mAddrMgr.saveAddressBook();
    }

  }

  /**
   * Converts the stored registration country from FIPS 2 to GENC when it is shorter than three
   * characters, then asks the main outline window to save the user preferences.
   */
  private void migrateRegistrationCountry() {

    IBF_UtilProperties mUserProperties = IBF_Util.getUserProperties();
    String mRegistrationCountry = mUserProperties.getText("registration_country");

    // getText must not return null here. A value of three or more characters is taken as already
    // converted and left alone.
    if (mRegistrationCountry.length() < 3) {

      mRegistrationCountry = IBF_UtilCountryList.getCountryValue(
          IBF_UtilCountryList.COUNTRY_CODE_STD_FIPS_2,
          mRegistrationCountry,
          IBF_UtilCountryList.COUNTRY_CODE_STD_GENC);

      mUserProperties.setText("registration_country", mRegistrationCountry);

      // Have the mainoutline screen save the preferences
      IBF_MainOutlineScreen mMain =
        (IBF_MainOutlineScreen)IBF_GUI.getInstance().getAppWindow();

      mMain.saveUserPreferences();
    }
  }

  /**
   * Tries to create the data, output, package and temp folders, then checks access to each. The
   * archive folder is created and checked only when archiving is active and at least one of its
   * menu or package options is on. One warning lists every folder that failed.
   */
  private void checkFolderLocationAccess() {
    // Checks the folder locations (i.e. data, output, package, temp, archive) if
    // they exist and if the user has read/write access for those folders.

    IBF_UtilProperties
        mUserProperties = IBF_Util.getUserProperties();

    // Perform an initial attempt to ensure the folders exist
    IBF_UtilFile.createDirectory(mUserProperties.getText("location_data"));
    IBF_UtilFile.createDirectory(mUserProperties.getText("location_output"));
    IBF_UtilFile.createDirectory(mUserProperties.getText("location_pack"));
    IBF_UtilFile.createDirectory(mUserProperties.getText("location_temp"));

    // Perform the folder checks
    boolean
        mCheckDataLocation = IBF_UtilFile.checkDirectoryAccess(mUserProperties.getText(
            "location_data"));
    boolean
        mCheckOutputLocation = IBF_UtilFile.checkDirectoryAccess(mUserProperties.getText(
            "location_output"));
    boolean
        mCheckPackLocation = IBF_UtilFile.checkDirectoryAccess(mUserProperties.getText(
            "location_pack"));
    boolean
        mCheckTempLocation = IBF_UtilFile.checkDirectoryAccess(mUserProperties.getText(
            "location_temp"));

    // Check if active archive folders
    boolean
        mArchiveActive = mUserProperties.getBoolean("archive_active");
    boolean
        mArchiveMenuActive;
    boolean
        mArchivePackageActive;

    // Starts as true, so when archiving is inactive no Archive line is added and no warning is
    // triggered on its account.
    boolean
        mCheckArchiveLocation = true;

    if (mArchiveActive) {

      mArchiveMenuActive = mUserProperties.getBoolean("archive_menu_active");
      mArchivePackageActive = mUserProperties.getBoolean("archive_package_active");

      // Either use of the archive, from the File menu or after packaging, needs the folder. These
      // are the same flags tested in setFileOpen and packageSubmissionFiles.
      if (mArchiveMenuActive || mArchivePackageActive) {

        // Perform an initial attempt to ensure the archive folder exists
        IBF_UtilFile.createDirectory(mUserProperties.getText("location_archive"));
        mCheckArchiveLocation = IBF_UtilFile.checkDirectoryAccess(mUserProperties.getText(
            "location_archive"));
      }
    }

    // Any failing check produces one combined message. For example, an inaccessible temp folder on
    // its own gives the header sentence followed by "- Temporary Location" and the closing
    // instructions.
    if (!mCheckDataLocation || !mCheckOutputLocation || !mCheckPackLocation ||
        !mCheckTempLocation || (!mCheckArchiveLocation)) {

      // Build and display a warning message
      String mFolderMessage = "The following folder locations were either not found "
          + "or do not have the necessary read/write access to support eSubmitter:\n";

      if (!mCheckDataLocation) {
        mFolderMessage += "\n- Data Location";
      }

      if (!mCheckOutputLocation) {
        mFolderMessage += "\n- Output Location";
      }

      if (!mCheckPackLocation) {
        mFolderMessage += "\n- Package Location";
      }

      if (!mCheckTempLocation) {
        mFolderMessage += "\n- Temporary Location";
      }

      if (!mCheckArchiveLocation) {
        mFolderMessage += "\n- Archive Location";
      }

      mFolderMessage += "\n\nPlease check the system folders identified within the 'File Locations' tab of the User Preferences dialog (File->User 'Preferences) and verify these folders are available and have read/write access.";

      IBF_UtilGUI.displayWarningMessage(mFolderMessage, "");
    }

  }
  
  /**
   * Warns when java.specification.version parses to a positive number below 1.6. For example,
   * "1.5" gives 1.5 and warns, while "1.8" gives 1.8 and "11" gives 11.0, and neither warns.
   */
  private void checkJavaVersion() {

      Properties systemProperties = System.getProperties();
      String mJavaVersionText = systemProperties.getProperty("java.specification.version");

      // java.specification.version is one of the system properties a Java runtime always defines,
      // so the length call has a value to test.
      if (mJavaVersionText.length() > 0) {

        double mJavaVersion = IBF_UtilStr.StringToDouble(mJavaVersionText);

        if (mJavaVersion > 0 && mJavaVersion < 1.6) {
          String mWarningMessage = "Older Version of Java detected with eSubmitter";
          String mWarningDetails =
              "The version of eSubmitter installed is based on an older version of Java. It is recommended that you reinstall eSubmitter to move up to the latest Java version supported.";

          IBF_UtilGUI.displayWarningMessage(mWarningMessage,
                                            mWarningDetails);
        }
      }
  }

    //--------------------------------------------
    // Methods for changing the status of menu items
    // on the main application menu bar
    //--------------------------------------------
    @Override
    public void setFileOpen(boolean aFileOpen) {
        // call the parent method first
        super.setFileOpen(aFileOpen);
        // After the parent records the open state, this override adjusts the menu actions. Archive
        // is enabled only when no file is open and both archive_active and archive_menu_active are
        // true. Each call disables all five table actions, whatever aFileOpen is.
        ESF_MenuBar mAppMenuBar = (ESF_MenuBar) getAppMenuBar();
        // update the File menu & table menu items
        IBF_UtilProperties mUserProperties = IBF_Util.getUserProperties();
        boolean mArchiveActive = mUserProperties.getBoolean("archive_active");
        boolean mArchiveMenuActive = mUserProperties.getBoolean("archive_menu_active");
        if (mArchiveActive && mArchiveMenuActive) {
            IBF_MenuBasicFile mMenuFile = mAppMenuBar.getAppMenuFile();
            IBF_MenuItemAction mAppActionArchive = mMenuFile.getAppActionFileArchive();
            // Archiving moves data files out of the data folder, and it is offered only while
            // aFileOpen is false.
            mAppActionArchive.setEnabled(!aFileOpen);
        }

        ESF_MenuTable mMenuTable = (ESF_MenuTable) mAppMenuBar.getAppMenuTable();
        IBF_MenuItemAction mAppActionTableAdd = mMenuTable.getAppActionTableAdd();
        // Add, delete, previous, next and the list/detail toggle are disabled on every call, for
        // both open and closed states.
        mAppActionTableAdd.setEnabled(false);
        IBF_MenuItemAction mAppActionTableDelete = mMenuTable.getAppActionTableDelete();
        mAppActionTableDelete.setEnabled(false);
        IBF_MenuItemAction mAppActionTablePrevious = mMenuTable.getAppActionTablePrevious();
        mAppActionTablePrevious.setEnabled(false);
        IBF_MenuItemAction mAppActionTableNext = mMenuTable.getAppActionTableNext();
        mAppActionTableNext.setEnabled(false);
        IBF_MenuItemAction mAppActionTableToggleView = mMenuTable.getAppActionTableToggleListDetail();
        mAppActionTableToggleView.setEnabled(false);
    }

    /**
     * These file actions only forward to the inherited process* methods; this class adds no state
     * of its own around them.
     */
    @Override
    public void newAppFile() {
        processNewSubmissionFile();
    }

    @Override
    public void openAppFile() {
        processOpenSubmissionFile();
    }

    @Override
    public void closeAppFile() {
        processCloseSubmissionFile();
    }

    @Override
    public void saveAppFile() {
        processSaveSubmissionFile();
    }

    @Override
    public void saveAppFileAs() {
        processSaveSubmissionFileAs();
    }

    @Override
    public void deleteAppFile() {
        processDeleteSubmissionFile();
    }

    @Override
    public void propertiesAppFile() {
        processPropertiesSubmissionFile();
    }

    /**
     * Loads every saved submission summary, keeps only the packaged ones sorted by packaged date,
     * and lets the user choose in IBF_DialogSubmissionArchive. After a confirmation it moves each
     * chosen data file from the data location to the archive location and deletes that file's
     * matching binary files. Each file is handled separately, so a failure is recorded without
     * stopping the rest.
     */
    @Override
    public void archiveAppFile() {
        // gather a list of packaged submission files for archival
        IBF_SubmissionList mSubmissionList = new IBF_SubmissionList();
        IBF_SubmissionDataStore mSubmissionDataStore = new IBF_SubmissionDataStore();
        mSubmissionDataStore.loadSubmissionListData(mSubmissionList);
        // sort item by date packaged
        mSubmissionList.setSortColumn(IBF_SubmissionSummary.PACKAGED_DATE);
        mSubmissionList.sort();
        // extract all packaged submission files for display
        for (int i = mSubmissionList.getCount()-1; i >= 0; i--) {
            // The loop runs from the last index down because deleting an item shifts the ones
            // after it; counting upward would skip the item right after each deletion. With five
            // items where index 3 is unpackaged, index 3 is removed and the loop continues at
            // index 2.
            IBF_SubmissionSummary mSubmissionItem = mSubmissionList.getSubmissionSummaryByIndex(i);
            // delete items without a packaged date
            if (mSubmissionItem.getPackagedDate().length() == 0) {
                mSubmissionList.deleteItem(mSubmissionItem.getItemKey());
            }
        }
        // An empty list here means nothing has been packaged yet, and only an information message
        // is shown.
        if (mSubmissionList.getCount() > 0) {
            // display the archive submission dialog
            IBF_DialogSubmissionArchive mDialog = new IBF_DialogSubmissionArchive(this, mSubmissionList);
            mDialog.showAppDialog();
            // Work continues only for the OK action; any other action goes straight to dispose.
            if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")) {
                getAppWorkArea().refreshDisplay();
                // The count is read again after the dialog, and the entries left in
                // mSubmissionList are treated as the user's selection.
                if (mSubmissionList.getCount() > 0) {
                    // build and display a confirmation message
                    String mArchiveDialogTitle = "Archive Dialog";
                    String mArchiveDialogMessage = mSubmissionList.getCount()+
                        " file(s) selected for archiving. "+
                        "Archive the selected submission data file(s) now?";
                    IBF_DialogMessage mArchiveDialog =
                        new IBF_DialogMessage(this, mArchiveDialogTitle,
                                              IBF_DialogMessage.MESSAGE_CONFIRMATION, mArchiveDialogMessage,
                                              "", "", "", false,
                                              50,
                                              6);
                    mArchiveDialog.showAppDialog();
                    // Only ActionYes goes on to move files; any other answer leaves everything in
                    // place.
                    if (mArchiveDialog.getLastAction().equalsIgnoreCase("ActionYes")) {
                        // refresh the display if only to display any possible error messages
                        getAppWorkArea().refreshDisplay();
                        // status bar
                        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        IBF_PanelStatus mStatusBar = this.getAppStatusBar();
                        mStatusBar.showProgressBar("Archiving Submission Files...", false, true);
                        // continue with archiving
                        IBF_UtilProperties mUserProperties = IBF_Util.getUserProperties();
                        String mDataLocation = mUserProperties.getText("location_data");
                        String mArchiveLocation = mUserProperties.getText("location_archive");
                        // Access to the archive folder is checked just before moving. If the check
                        // fails, nothing is moved and a message points to the File Locations
                        // preferences.
                        boolean mCheckArchiveLocation = IBF_UtilFile.checkDirectoryAccess(mArchiveLocation);
                        if (mCheckArchiveLocation) {
                            // process the submission files
                            String mErrorList = "";
                            String mBaseFileName = "";
                            for (int i = 0; i < mSubmissionList.getCount(); i++) {
                                IBF_SubmissionSummary mSubmissionItem = mSubmissionList.getSubmissionSummaryByIndex(i);
                                try {
                                    // move the submission file
                                    IBF_UtilFile.moveFile(mSubmissionItem.getSubmissionFileName(),
                                                 mDataLocation, mArchiveLocation);
                                    // delete any corresponding binary files
                                    mBaseFileName = IBF_UtilStr.getLeftOf(mSubmissionItem.getSubmissionFileName(), ".", true);
                                    // The pattern matches names that start with the base name,
                                    // then any one character, then "b" and two letters or digits.
                                    // For base "sub1" it removes files such as "sub1.b01" or
                                    // "sub1.bAZ" from the data location.
                                    IBF_UtilFile.deleteFileByPattern(mDataLocation, "^" + mBaseFileName + ".b[a-zA-Z0-9]{2}$");
                                } catch (Exception mException) {
                                    // Errors build up one per line, as the file name plus the
                                    // exception message, and the whole list so far is logged at
                                    // each failure.
                                    mErrorList = IBF_UtilStr.addText(mErrorList,
                                                "File: "+mSubmissionItem.getSubmissionFileName()+
                                                " ("+mException.getMessage()+")", IBF_UtilStr.TEXT_ADD_LINE);
                                    LOGGER.log(Level.SEVERE, mErrorList, mException);
                                }
                            }
                            // determine and display any possible errors
                            if (mErrorList.length() > 0) {
                                mStatusBar.hideProgressBar();
                                this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                                IBF_DialogMessage mErrorDialog = new IBF_DialogMessage(this,
                                    IBF_DialogMessage.MESSAGE_WARNING, "Issues were detected during archiving.");
                                mErrorDialog.setDetailText(mErrorList);
                                mErrorDialog.setDetailScrollable(true);
                                mErrorDialog.showAppDialog();
                                mErrorDialog.dispose();
                            } else {
                                mStatusBar.hideProgressBar();
                                this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                                IBF_DialogMessage mSuccessDialog = new IBF_DialogMessage(this, 
                                    IBF_DialogMessage.MESSAGE_INFORMATION, mSubmissionList.getCount()+
                                    " Submission data file(s) successfully archived.");
                                mSuccessDialog.showAppDialog();
                                mSuccessDialog.dispose();
                            }
                        } else {
                            // invalid/unavailable location -> display message
                            mStatusBar.hideProgressBar();
                            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                            String mArchiveIssue = "An issues was detected with the archive location.\n\n"+
                                "Please check the archive folder identified within the 'File Locations' tab "+
                                "of the User Preferences dialog (File->User Preferences) and verify the "+
                                "archive folder is available and has read/write access.";
                            IBF_UtilGUI.displayInformationMessage(mArchiveIssue, "");
                        }
                    }
                } else {
                    // no files selected -> display message and return
                    String mArchiveIssue = "No files were selected to archive.";
                    IBF_UtilGUI.displayInformationMessage(mArchiveIssue, "");
                }
            }
            // The selection dialog is disposed on every path where it was shown, including cancel
            // and the no-selection message.
            mDialog.dispose();
        } else {
            // no packaged files available -> display message and return
            String mArchiveIssue = "There are currently no previously packaged "+
                "files available to archive.";
            IBF_UtilGUI.displayInformationMessage(mArchiveIssue, "");
        }
    }

    @Override
    public void undoScreenAppEdit() {
        processUndoScreenAppEdit();
    }

    @Override
    public boolean isAppFirstScreen() {
        // First and last screen answers come straight from the tree list; this class keeps no
        // position of its own.
        return this.getTreeList().isFirstNode();
    }

    @Override
    public boolean isAppLastScreen() {
        return this.getTreeList().isLastNode();
    }

    @Override
    public void goToAppCurrentScreen() {
        processLoadAppCurrentScreen();
    }

    @Override
    public void goToAppHomeScreen() {
        processLoadAppHomeScreen();
    }

    @Override
    public void goToAppMasterScreen() {
        processLoadAppMasterScreen();
    }

    @Override
    public void goToAppNextScreen() {
        processLoadAppNextScreen();
    }

    @Override
    public void goToAppPreviousScreen() {
        processLoadAppPreviousScreen();
    }

    @Override
    public void toggleAppOutlineScreen() {
        processToggleAppOutlineScreen();
    }

    /**
     * On success the window ends in the screen layout with the file marked open, locked when the
     * lock manager allows it, and the auto-save timer running. On failure it returns to the
     * general layout with no template item and shows a warning.
     */
    @Override
    public void openSubmission() {
        //------------------------------------------------------------------------------
        // Open an existing file by creating a tree node for each question
        //  extracted from a previously saved file
        //------------------------------------------------------------------------------
        // change cursor and stop any auto-save timer
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Auto-save is stopped before the tree list is cleared and reloaded; the success path
        // restarts it at the end.
        this.stopAutoSaveTimer();
        boolean mOKToLoadData = false;
        // retrieve the template file
        String mSubmissionFile = this.getSelectedSubmission().getSubmissionFileName();
        String mSubmissionTemplateFile = this.getSelectedSubmission().getTemplateFile();
        // submissions without a template file name
        boolean mCRCCheckOverride = false;
        // A blank template file name is filled in only for submissions whose template name is
        // "Premarket Approval Application (OIVD)"; any other blank name reaches the lookup
        // unchanged.
        if (mSubmissionTemplateFile.length() == 0) {
            // special CRC report requirements
            if (this.getSelectedSubmission().getTemplateName().equalsIgnoreCase("Premarket Approval Application (OIVD)")) {
                mCRCCheckOverride = true;
                mSubmissionTemplateFile = "PAAFR-OIVD_20040817.xml";
            }
        }
        // This is for MENU submission prior to template revision v9
        // the template file changed with template v9, but neither
        //  the template file nor version changed within the submission
        if (mSubmissionTemplateFile.equalsIgnoreCase("MENU.xml")) {
            // check if the 'general' node is checked d0152
            SUB_CheckDataFileFix mCheckXML = new SUB_CheckDataFileFix(IBF_Util.getDataLocation() +
                mSubmissionFile, "GENERAL", "GENERAL.152");
            // Parses the saved data file looking for node type GENERAL and node GENERAL.152. If
            // the type is found without that node, MENUv09.xml is used; if both are found, or the
            // type is absent, MENU.xml stays.
            mCheckXML.parseData();
            if (mCheckXML.getNodeTypeFound() && !mCheckXML.getNodeFound()) {
                mSubmissionTemplateFile = "MENUv09.xml";
            }
        }

        // The template item is looked up by file name in template list 2. A null result sends the
        // method to the failure branch further down.
        IBF_TemplateList mTemplateList = getTemplateList(2, 0);
        this.setTemplateItem(mTemplateList.getTemplateItemByFile(mSubmissionTemplateFile));
        if (this.getTemplateItem() != null) {
            // The tree list is cleared before the master template builds new trees, so no nodes
            // from a previously open submission remain.
            this.getTreeList().clear();
            // create the master template tree structure and generate visual components
            this.loadMasterTemplate();
            // update the template type
            this.getSelectedSubmission().setReportType(this.getTemplateItem().getTemplateReportType());
            mOKToLoadData = true;
        }
        if (mOKToLoadData) {
            // initialize the outline
            this.setActiveOutlineIdentifier("");

            // set the file open flag
            this.setFileOpen(true);
            
            // reset data changed
            this.setDataChanged(false);
    
            // The shared file-list singleton is emptied before parsing so that attachments from a
            // previously open submission are gone. The loader then fills it, and
            // packageSubmissionFiles later reads this same list.
            IBF_FileList mFileList = IBF_Files.getInstance().getFileList();
            mFileList.clear();
    
            // open and process the file
            if (mSubmissionTemplateFile.equalsIgnoreCase("eLaser.xml")) {
                // eLaser.xml submissions use their own loader; every other template goes through
                // IBF_SubmissionLoaderXML. Both fill the same tree list and file list.
                SUB_LaserLoaderXML mLoadXML = new SUB_LaserLoaderXML(IBF_Util.getDataLocation()+
                                       mSubmissionFile, this.getTreeList(), mFileList);
                mLoadXML.parseData();
            } else {
                IBF_SubmissionLoaderXML mLoadXML = new IBF_SubmissionLoaderXML(IBF_Util.getDataLocation()+
                                       mSubmissionFile, this.getTreeList(), mFileList);
                mLoadXML.parseData();
            }
            // In some cases this routine may not get called in order of
            // related list item to ensure proper application of node rules,
            // make a second pass to apply data rules for related items
            for (int i = 0; i < this.getTreeList().getTreeCount(); i++) {
                // The second pass visits only visible trees and, inside each, nodes in preorder
                // whose data has relate status set, and reapplies all node data rules for each
                // such node.
                IBF_TreeItem mCurrentTree = this.getTreeList().getTreeByIndex(i);
                if (mCurrentTree.getVisibleStatus()) {
                    IBF_TreeNode mMasterNode = mCurrentTree.getMasterNode();
                    // recurse through tree
                    for (Enumeration e = mMasterNode.preorderEnumeration(); e.hasMoreElements(); ) {
                        IBF_TreeNode mNode = (IBF_TreeNode) e.nextElement();
                        IBF_TreeNodeData mNodeData = mNode.getTreeNodeData();
                        if (mNodeData != null) {
                            if (mNodeData.getRelateStatus()) {
                                mCurrentTree.applyAllNodeDataRules(mNodeData);
                            }
                        }
                    }
                }
            }
            // update the header with any available data
            this.updateHeaderArea();
            // Outline tabs are added after the header is filled. Tree index 0 then loads its home
            // node and is told its structure changed.
            this.addOutlineTreesToTabs(true);
            // display the home page of the initial question tree
            IBF_TreeItem mTree = this.getTreeList().getTreeByIndex(0);
            mTree.loadHomeNode();
            mTree.treeDidChange();
            // set the active screen
            this.setAppLayoutView(IBF_AppWorkArea.LAYOUT_VIEW_SCREEN);

            // allow the file to be locked
            if (this.getFileLockManager().getMasterFileLockStatus()) {
                // The file is locked only after its data is loaded, and only when the master lock
                // status is on.
                this.getFileLockManager().LockFile(mSubmissionFile);
            }

            // special handling when opening a template that is about to expire
            if (this.getSelectedSubmission().getReportAssignedID().length() == 0 &&
                this.getTemplateItem().getTemplateStatus() == 2 &&
                this.getTemplateItem().getTemplateStatusSubmitDate().length() > 0) {
                // passed submission due date or 'now' is within 30 days
                IBF_ValidFormatDate mDateValidator = new IBF_ValidFormatDate();
                // The submit date is parsed twice. One copy stays as the expiry date, and the
                // other is moved back 30 days to mark the start of the warning window.
                GregorianCalendar mExpiredCheckDate = mDateValidator.convertDataToGregorianDate(
                    this.getTemplateItem().getTemplateStatusSubmitDate());
                GregorianCalendar mSoonToExpireCheckDate = mDateValidator.convertDataToGregorianDate(
                    this.getTemplateItem().getTemplateStatusSubmitDate());
                mSoonToExpireCheckDate.add(Calendar.DAY_OF_YEAR, -30);
                GregorianCalendar mTodayDate = new GregorianCalendar();
                // after() is strict. With the submit date 40 days away nothing is shown; 20 days
                // away shows the upcoming-inactivation message; once today is past the submit
                // date, the expired message with type 0 is shown instead. The check applies only
                // to submissions without an assigned ID whose template has status 2 and a
                // non-empty submit date.
                if (mTodayDate.after(mSoonToExpireCheckDate)) {
                    // display message
                    IBF_PanelStatus mStatusBar = (IBF_PanelStatus) this.getAppStatusBar();
                    mStatusBar.hideProgressBar();
                    int mMessageType = 2;
                    String mInfoMessage = "";
                    if (mTodayDate.after(mExpiredCheckDate)) {
                        // beyond submit date, template has become inactive
                        mMessageType = 0;
                        mInfoMessage = "The version of the template used when this " +
                            "submission file was originally created has expired.\n\n" +
                            "If the goal is to still submit this submission or to copy this submission " +
                            "in an effort to save time in preparing another similar submission, then " + 
                            "use the 'Save As' feature under the File menu to create a new submission " +
                            "with the same data but using the latest template.";
                    } else {
                        // not beyond submit date, but 'now' is within 30 days of submit date
                        mInfoMessage = "The version of the template used when the current " +
                            "submission file was originally created will shortly become " +
                            "inactivated. As a result, this submission should either be " +
                            "completed and submitted by: " +
                            this.getTemplateItem().getTemplateStatusSubmitDateForDisplay() + ", or " +
                            "the 'Save As' option under the File menu should be used to create " +
                            "a new submission maintaining the current data but using the latest " +
                            "template changes.";
                    }
                    String mNoteMessage = "When upgrading data from an older to newer template " +
                        "it is possible that some questions may have changed and new responses may " +
                        "be required.";
                    this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    IBF_DialogMessage mMessageDialog = new IBF_DialogMessage (this, mMessageType, mInfoMessage);
                    mMessageDialog.setNoteText(mNoteMessage);
                    mMessageDialog.showAppDialog();
                    mMessageDialog.dispose();
                }
            }

            // open the change log record of this submission
            IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
            // The change log opens this submission's master record only when change tracking is
            // on.
            if (mChangeLogManager.getChangeTrackingStatus()) {
                mChangeLogManager.openMasterFile(this.getSelectedSubmission());
            }

            this.restartAutoSaveTimer();
        } else {
            // unable to load data, reset the display
            this.closeAppSubPanel();
            this.setActiveOutlineIdentifier("");
            this.setFileOpen(false);
            this.setAppLayoutView(IBF_AppWorkArea.LAYOUT_VIEW_GENERAL);
            this.setDataChanged(false);
            this.setTemplateItem(null);
            IBF_PanelStatus mStatusBar = this.getAppStatusBar();
            mStatusBar.hideProgressBar();
            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            String mSummaryText = "The selected submission file could not be opened.";
            String mDetailText = "The template file could be damaged";
            IBF_UtilGUI.displayWarningMessage(mSummaryText, mDetailText);
        }
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * The preview report gets only a file name and the temp location, while
     * getDefaultMissingDataReport also attaches the HTML layout and gray style. Both write
     * missdata.html to the temp location.
     */
    @Override
    public void previewMissingDataReport() {
        ESF_ReportMissingDataHTML mReport = new ESF_ReportMissingDataHTML(this.getTreeList());
        mReport.setFileName("missdata.html");
        mReport.setFileLocation(IBF_Util.getTempLocation());
        processPreviewMissingDataReport(mReport);
    }

    @Override
    public IBF_Report getDefaultMissingDataReport() {
        // build the default missing data report object
        ESF_ReportMissingDataHTML mReport = new ESF_ReportMissingDataHTML(this.getTreeList());
        IBF_ReportLayoutHTMLBasic mReportLayout = new IBF_ReportLayoutHTMLBasic(mReport);
        IBF_ReportStyleHTMLGraySmall mReportStyle = new IBF_ReportStyleHTMLGraySmall();
        mReport.setFileName("missdata.html");
        mReport.setFileLocation(IBF_Util.getTempLocation());
        mReport.setReportLayout(mReportLayout);
        mReportLayout.setReportStyle(mReportStyle);
        return mReport;
    }

    @Override
    public void previewSubmissionReport() {
        processPreviewSubmissionReport();
    }

    /**
     * The default submission report writes report.html to the output location, unlike the missing
     * data report, which goes to the temp location.
     */
    @Override
    public IBF_Report getDefaultSubmissionReport() {
        // build the default submission report object
        ESF_ReportSubmission mReport = new ESF_ReportSubmission(this.getTreeList());
        IBF_ReportLayoutHTMLBasic mReportLayout = new IBF_ReportLayoutHTMLBasic(mReport);
        IBF_ReportStyleHTMLGraySmall mReportStyle = new IBF_ReportStyleHTMLGraySmall();
        mReport.setFileName("report.html");
        mReport.setFileLocation(IBF_Util.getOutputLocation());
        mReport.setReportLayout(mReportLayout);
        mReportLayout.setReportStyle(mReportStyle);
        return mReport;
    }
  
  /**
   * Needs a loaded template item. For the CESUB template the code comes from the CDRH_OFFICE
   * answer, compared without regard to case: "eMDR" gives "e3500A", "OIVD" gives "PMN",
   * "eRadHealth" gives "RHR", and anything else gives "OTH". Any other template returns its own
   * report type unchanged. previewSubmittalLetter, getDefaultSubmittalLetter and
   * packageSubmissionFiles all branch on the result.
   */
  public String getSubmissionReportCode()
  {
    String mResult = "";
    
    IBF_TemplateItem mCurrentTemplateItem = getTemplateItem();
    
    if( mCurrentTemplateItem.getTemplateCode().equalsIgnoreCase("CESUB") )
    {
      String mTemplateType = 
        getTreeList().getVariableResponse("CDRH_OFFICE","");
      
      if( mTemplateType.equalsIgnoreCase("eMDR") )
      {
        mResult = "e3500A";
      }
      else if( mTemplateType.equalsIgnoreCase("OIVD") )
      {
         mResult = "PMN";
      }
      else if( mTemplateType.equalsIgnoreCase("eRadHealth") )
      {
         mResult = "RHR";
      }
      else
      {
         mResult = "OTH";
      }
    }
    else
    {
      mResult = mCurrentTemplateItem.getTemplateReportType();
    }
    
    return mResult;
  }
  
  
  /**
   * Chooses by report code. PMN and RHR build HTML letter reports. VCC and VCR write
   * cover_letter.pdf to the output location and open it. A long list of other codes only shows an
   * information message. Any code left over gets the OIVD letter when the template name is
   * "Premarket Approval Application (OIVD)" and the simple letter otherwise.
   */
  @Override
  public void previewSubmittalLetter()
  {
    String mSubmissionReportCode = getSubmissionReportCode();
    IBF_Report mReport = null;
    
    if( mSubmissionReportCode.equalsIgnoreCase("PMN") )
    {
      mReport = new SUB_ReportLetterOIVDHTML( getTreeList(),
        getSelectedSubmission() );
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("RHR") )
    {
      mReport = new SUB_ReportLetterRadHealthHTML( getTreeList(),
        getSelectedSubmission() );
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("VCC") )
    {
      if( createVCCLetter( IBF_Util.getOutputLocation() ) )
      {
        // A negative option from getUserPDFOutputOptions means the PDF is not opened. Otherwise
        // the viewer opens it, with the viewer override on when the user picked APP_OTHER.
        int mDisplayOption = getUserPDFOutputOptions();
        
        if( mDisplayOption >= 0 )
        {          
          IBF_FileViewer mFileViewer = new IBF_FileViewer(
            IBF_Util.getOutputLocation()+"cover_letter.pdf");
          
          mFileViewer.setViewerOverride( mDisplayOption==IBF_DialogReportOutputPDF.APP_OTHER );       
          mFileViewer.viewFile();
        }
      }      
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("VCR") )
    {
      if( createVCRLetter( IBF_Util.getOutputLocation() ) )
      {
        int mDisplayOption = getUserPDFOutputOptions();
        
        if( mDisplayOption >= 0 )
        {          
          IBF_FileViewer mFileViewer = new IBF_FileViewer(
            IBF_Util.getOutputLocation()+"cover_letter.pdf");
          
          mFileViewer.setViewerOverride( mDisplayOption==IBF_DialogReportOutputPDF.APP_OTHER );       
          mFileViewer.viewFile();
        }
      }      
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("e3500A") )
    {
      // The message-only branches create no report, so mReport stays null and the preview step at
      // the end is skipped.
      String mMessage = "The Medication and Device Experience Report does "+
        "not require a Submittal Letter. Therefore, no Submittal Letter has "+
        "been provided for output.";
            
      IBF_DialogMessage mMessageDialog = 
        new IBF_DialogMessage(this, IBF_DialogMessage.MESSAGE_INFORMATION,
          mMessage);
          
        mMessageDialog.showAppDialog();
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("RHA") )
    {
      String mMessage = "The Report of Assembly of a Diagnostic X-Ray System "+
        "does not include a Submittal Letter. Therefore, no Submittal Letter has "+
        "been provided for output.";
            
      IBF_DialogMessage mMessageDialog = 
        new IBF_DialogMessage(this, IBF_DialogMessage.MESSAGE_INFORMATION,
          mMessage);
          
        mMessageDialog.showAppDialog();
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("ISO13485") )
    {
      String mMessage = "The ISO 13485 Voluntary Audit Submission Type "+
        "does not include a Submittal Letter. Therefore, no Submittal Letter has "+
        "been provided for output.";
            
      IBF_DialogMessage mMessageDialog = 
        new IBF_DialogMessage(this, IBF_DialogMessage.MESSAGE_INFORMATION,
          mMessage);
          
        mMessageDialog.showAppDialog();
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("CDRH-PMN") ||
             mSubmissionReportCode.equalsIgnoreCase("CDRH-DEN") )
    {
      String mMessage = "The CDRH 510K Submission Type does not "+
        "include a Submittal Letter. Therefore, no Submittal Letter has been "+
        "provided for output.";
            
      IBF_DialogMessage mMessageDialog = 
        new IBF_DialogMessage(this, IBF_DialogMessage.MESSAGE_INFORMATION,
          mMessage);
          
        mMessageDialog.showAppDialog();
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("CTP-TR") ||
             mSubmissionReportCode.equalsIgnoreCase("CTP-TI") || 
             mSubmissionReportCode.equalsIgnoreCase("CTP-TD") || 
             mSubmissionReportCode.equalsIgnoreCase("CTP-CI") || 
             mSubmissionReportCode.equalsIgnoreCase("CTP-CD") || 
             mSubmissionReportCode.equalsIgnoreCase("CTP-MF") ||
             mSubmissionReportCode.equalsIgnoreCase("CTP-GN") )
    {
      String mMessage = "A Center for Tobacco Products Submission does not "+
        "include a Submittal Letter. Therefore, no Submittal Letter has been "+
        "provided for output.";
            
      IBF_DialogMessage mMessageDialog = 
        new IBF_DialogMessage(this, IBF_DialogMessage.MESSAGE_INFORMATION,
          mMessage);
          
        mMessageDialog.showAppDialog();
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("GENERIC-PDF") )
    {
      String mMessage = "This Submission type does not "+
        "include a Submittal Letter. Therefore, no Submittal Letter has been "+
        "provided for output.";
            
      IBF_DialogMessage mMessageDialog = 
        new IBF_DialogMessage(this, IBF_DialogMessage.MESSAGE_INFORMATION,
          mMessage);
          
        mMessageDialog.showAppDialog();
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("CBER-IND") )
    {
      String mMessage = "The CBER eCTD Submission does not include a "+
        "generated Submittal Letter from the menu. The FDA 1571 and "+
        "3674 Forms are generated and included during the packaging "+
        "process, as needed. Therefore, no Submittal "+
        "Letter has been provided for output.";
            
      IBF_DialogMessage mMessageDialog = 
        new IBF_DialogMessage(this, IBF_DialogMessage.MESSAGE_INFORMATION,
          mMessage);
          
        mMessageDialog.showAppDialog();
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("CBER-ECTD-BLA") )
    {
      String mMessage = "CBER eCTD Submissions do not include a "+
        "generated Submittal Letter from the menu. The appropriate "+
        "forms are included within the submission, as needed. "+
        "Therefore, no Submittal "+
        "Letter has been provided for output.";
            
      IBF_DialogMessage mMessageDialog = 
        new IBF_DialogMessage(this, IBF_DialogMessage.MESSAGE_INFORMATION,
          mMessage);
          
        mMessageDialog.showAppDialog();
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("BLA") )
    {
      String mMessage = "The CBER BLA Submission does not include a "+
        "Submittal Letter. The 356h Form is generated during the "+
        "packaging process and serves as the CBER required Cover Letter. "+
        " Therefore, no Submittal Letter has been provided for the output.";
            
      IBF_DialogMessage mMessageDialog = 
        new IBF_DialogMessage(this, IBF_DialogMessage.MESSAGE_INFORMATION,
          mMessage);
          
        mMessageDialog.showAppDialog();
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("CBER-510K") )
    {
      String mMessage = "The CBER 510(k) Pre-Submission and Premarket "+ 
        "Notifications Report does not include a "+
        "Submittal Letter. Therefore, no Submittal Letter has been provided "+
        "for the output.";
            
      IBF_DialogMessage mMessageDialog = 
        new IBF_DialogMessage(this, IBF_DialogMessage.MESSAGE_INFORMATION,
          mMessage);
          
        mMessageDialog.showAppDialog();
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("CBER-IDE") )
    {
      String mMessage = "The CBER Investigational Device Exemption Report "+ 
        "does not include a "+
        "Submittal Letter. Therefore, no Submittal Letter has been provided "+
        "for the output.";
            
      IBF_DialogMessage mMessageDialog = 
        new IBF_DialogMessage(this, IBF_DialogMessage.MESSAGE_INFORMATION,
          mMessage);
          
        mMessageDialog.showAppDialog();
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("CBER-ICSR") )
    {
      String mMessage = "The CBER ICSR Submission does not include a "+ 
        "Submittal Letter. Therefore, no Submittal Letter has been provided "+
        "for the output.";
            
      IBF_DialogMessage mMessageDialog = 
        new IBF_DialogMessage(this, IBF_DialogMessage.MESSAGE_INFORMATION,
          mMessage);
          
        mMessageDialog.showAppDialog();
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("CDRH-ECOPY") )
    {
      String mMessage = "The CDRH eCopies Submission does not include a "+ 
        "Submittal Letter. Therefore, no Submittal Letter has been provided "+
        "for the output.";
            
      IBF_DialogMessage mMessageDialog = 
        new IBF_DialogMessage(this, IBF_DialogMessage.MESSAGE_INFORMATION,
          mMessage);
          
        mMessageDialog.showAppDialog();
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("CDER-SPL") )
    {
      String mMessage = "The CDER SPL Establishment Registration and Listing "+
        "Submission does not include a Submittal Letter. "+
        " Therefore, no Submittal Letter has been provided as an output.";
            
      IBF_DialogMessage mMessageDialog = 
        new IBF_DialogMessage(this, IBF_DialogMessage.MESSAGE_INFORMATION,
          mMessage);
          
        mMessageDialog.showAppDialog();
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("CDER-GDUFA") )
    {
      String mMessage = "The CDER/CBER Generic Drug Facility Electronic "+
        "Self-Identification Submission does not include a "+
        "Submittal Letter. "+
        " Therefore, no Submittal Letter has been provided as an output.";
            
      IBF_DialogMessage mMessageDialog = 
        new IBF_DialogMessage(this, IBF_DialogMessage.MESSAGE_INFORMATION,
          mMessage);
          
        mMessageDialog.showAppDialog();
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("CDER-SADR") )
    {
      String mMessage = "The CDER ICSR Drug Adverse Event Submission "+
        "does not include a "+
        "Submittal Letter. "+
        " Therefore, no Submittal Letter has been provided as an output.";
            
      IBF_DialogMessage mMessageDialog = 
        new IBF_DialogMessage(this, IBF_DialogMessage.MESSAGE_INFORMATION,
          mMessage);
          
        mMessageDialog.showAppDialog();
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("CVM") ||
             mSubmissionReportCode.equalsIgnoreCase("CVM-OMUMS") ||
             mSubmissionReportCode.equalsIgnoreCase("CVMOSCDAF") || 
             mSubmissionReportCode.equalsIgnoreCase("CVMOSCDER") )
    {
      String mMessage = "A CVM Submission "+
        "does not include a Submittal Letter. An Administrative Cover "+
        "Form is generated during the packaging process "+
        "and serves as the CVM required Cover Letter. "+
        " Therefore, no Submittal Letter has been provided for the output.";
            
      IBF_DialogMessage mMessageDialog = 
        new IBF_DialogMessage(this, IBF_DialogMessage.MESSAGE_INFORMATION,
          mMessage);
          
        mMessageDialog.showAppDialog();
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("OSC3744") )
    {
      String mMessage = "A CVM OSC 3744 Submission "+
          "does not include a Submittal Letter. Therefore, no Submittal Letter "+
          "has been provided for the output.";
              
        IBF_DialogMessage mMessageDialog = 
          new IBF_DialogMessage(this, IBF_DialogMessage.MESSAGE_INFORMATION,
            mMessage);
            
        mMessageDialog.showAppDialog();
    }
    else if( getSelectedSubmission().getTemplateName().
      equalsIgnoreCase( "Premarket Approval Application (OIVD)" ) )
    {
       // This template-name check is reached only when none of the codes above matched; for
       // example, an OIVD submission whose code is "OTH" ends up here.
       mReport = new SUB_ReportLetterOIVDHTML( getTreeList(),
         getSelectedSubmission() );
    }
    else
    {
      mReport = new SUB_ReportLetterSimpleHTML( getTreeList(),
        getSelectedSubmission() );
    }      
    
    // Only the report-building branches get here. The letter is written as letter.html in the
    // output location and then previewed.
    if( mReport != null )
    {
      mReport.setFileName("letter.html");
      mReport.setFileLocation( IBF_Util.getOutputLocation() );

      processPreviewSubmittalLetter( mReport );
    }
  }
  
  /**
   * Returns a letter report with the HTML layout and gray style that writes letter.html to
   * aOutputLocation, or null for VCC, VCR, e3500A, RHA, CVM, CVM-OMUMS and OSC3744. Codes that
   * previewSubmittalLetter answers only with a message but that are not listed here, such as
   * CTP-TR or CBER-IND, get the simple letter from this method.
   */
  public IBF_Report getDefaultSubmittalLetter( String aOutputLocation )
  {
    String mSubmissionReportCode = getSubmissionReportCode();
    IBF_Report mReport = null;
    
    if( mSubmissionReportCode.equalsIgnoreCase("PMN") )
    {
      mReport = new SUB_ReportLetterOIVDHTML( getTreeList(),
        getSelectedSubmission() );
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("RHR") )
    {
      mReport = new SUB_ReportLetterRadHealthHTML( getTreeList(),
        getSelectedSubmission() );
    }
    else if( mSubmissionReportCode.equalsIgnoreCase("VCC") ||
             mSubmissionReportCode.equalsIgnoreCase("VCR") ||
             mSubmissionReportCode.equalsIgnoreCase("e3500A") ||
             mSubmissionReportCode.equalsIgnoreCase("RHA") ||
             mSubmissionReportCode.equalsIgnoreCase("CVM") ||
             mSubmissionReportCode.equalsIgnoreCase("CVM-OMUMS") ||
             mSubmissionReportCode.equalsIgnoreCase("OSC3744") )
    {
      // do nothing
    }
    else if( getSelectedSubmission().getTemplateName().
      equalsIgnoreCase( "Premarket Approval Application (OIVD)" ) )
    {
       mReport = new SUB_ReportLetterOIVDHTML( getTreeList(),
         getSelectedSubmission() );
    }
    else
    {
      mReport = new SUB_ReportLetterSimpleHTML( getTreeList(),
        getSelectedSubmission() );
    }      
    
    // Layout and style are attached only to a real report; callers receive null for the codes
    // listed above.
    if( mReport != null )
    {
      IBF_ReportLayoutHTMLBasic mReportLayout = 
        new IBF_ReportLayoutHTMLBasic(mReport);
      IBF_ReportStyleHTMLGraySmall mReportStyle =
        new IBF_ReportStyleHTMLGraySmall();
      
      mReport.setFileName("letter.html");
      mReport.setFileLocation( aOutputLocation );
      
      mReport.setReportLayout( mReportLayout );
      mReportLayout.setReportStyle( mReportStyle );
    }
    
    return mReport;
  }
  
  /**
   * The address book, file list and assign-ID actions each forward to one inherited process*
   * method.
   */
  @Override
  public void displayEstablishmentAddressBook()
  {
    processDisplayEstablishmentAddressBook();
  }
  
  @Override
  public void displayAddressBook()
  {
    processDisplayAddressBook();
  }

  
  @Override
  public void displayContactAddressBook()
  {
    processDisplayContactAddressBook();
  }
  
  @Override
  public void displayFileList()
  {
    processDisplayFileList();
  }

  @Override
  public void displayAssignID()
  {
    processDisplayAssignID();
  }

	/*
	 * Packages the submission files: checks the template status and the data
	 * entry screen, gathers file details, opens the packaging dialog with the
	 * text chosen for each report type, and offers archiving once packaging
	 * is complete.
	 */
	@Override
	public void packageSubmissionFiles() {
		// Used as the failure message when the current data entry screen does not validate;
		// nothing else runs in that case.
		String mProcessFailed = "The submission cannot be packaged while problems "
				+ "exist in the current data entry screen.";

		if (isValidSubPanelData(mProcessFailed)) {
			// Screen edits are saved before the template checks, and saved again just before the
			// missing data check.
			saveScreenChanges();

			/* Lookup the Template */
			boolean mContinueWithPackaging = true;
			// The template status decides whether packaging may go on. Status 1 always stops it,
			// status 2 stops it only once today is after a non-empty submit date, and any other
			// status continues.
			IBF_TemplateItem mTemplateItem = getTemplateItem();

			/* Test if template version used in this submission is expired */
			if (mTemplateItem.getTemplateStatus() == 1
					|| mTemplateItem.getTemplateStatus() == 2) {
				boolean mExpiredMessage = false;

				/* Check if already expired */
				if (mTemplateItem.getTemplateStatus() == 1) {
					mContinueWithPackaging = false;
					mExpiredMessage = true;
				}

				/* Check if the submit date has passed */
				else if (mTemplateItem.getTemplateStatus() == 2
						&& mTemplateItem.getTemplateStatusSubmitDate().length() > 0) {
					IBF_ValidFormatDate mDateValidator = new IBF_ValidFormatDate();
					GregorianCalendar mExpiredCheckDate = mDateValidator
							.convertDataToGregorianDate(mTemplateItem
									.getTemplateStatusSubmitDate());
					GregorianCalendar mTodayDate = new GregorianCalendar();

					if (mTodayDate.after(mExpiredCheckDate)) {
						mContinueWithPackaging = false;
						mExpiredMessage = true;
					}
				}

				/* Display message */
				if (mExpiredMessage) {
					int mMessageType = 0;
					String mInfoMessage = "The version of the template used when this submission file was "
							+ "originally created has expired.\n\n"
							+ "If the goal is to still submit this submission or to copy this submission "
							+ "in an effort to save time in preparing another similar submission, then "
							+ "use the 'Save As' feature under the File menu to create a new submission with "
							+ "the same data but using the latest template.";
					IBF_DialogMessage mMessageDialog = new IBF_DialogMessage(this,
							mMessageType, mInfoMessage);
					mMessageDialog.showAppDialog();
					mMessageDialog.dispose();
				}
			}

			/* Continue based on if top level values are in range for output */
			if (mContinueWithPackaging) {
				/* Save the panel data changes */
				saveScreenChanges();

				/* Perform a final check for missing data values */
				if (!getTreeList().checkMissingDataStatus()) {
					/* Turn off the auto save timer */
					stopAutoSaveTimer();

					/* Create the output folder */
					IBF_UtilFile.createDirectory("output");

					/* Create a file list of files associated to the submission */
					IBF_FileList mMasterFileList = IBF_Files.getInstance()
							.getFileList();
					// File counts are refreshed first, and then only files referenced by at least
					// one question go into the packaging list. For example, a master list of four
					// files where one has a question count of 0 gives a list of three.
					updateFileListCounts(mMasterFileList);

					IBF_FileList mFileList = new IBF_FileList();

					for (int i = 0; i < mMasterFileList.getCount(); i = i + 1) {
						IBF_FileItem mFileItem = mMasterFileList
								.getFileByIndex(i);

						if (mFileItem.getFileQuestionCount() > 0) {
							mFileList.addItem(mMasterFileList
									.getFileByIndex(i));
						}
					}

					boolean mProblemWithFiles = false;
					String mWarningDetailMessage = "Problem locating or reading the following files:";

					// File dates are formatted in the US date format, and one calendar object is
					// reused for every file.
					IBF_ValidFormatDate dateFormatter = new IBF_ValidFormatDate(IBF_ValidFormatDate.DATE_FORMAT_US);
					GregorianCalendar mFileDateTime = new GregorianCalendar();

					for (int i = 0; i < mFileList.getCount(); i = i + 1) {
						/* Get the file information */
						IBF_FileItem mFileItem = mFileList.getFileByIndex(i);
						String mFileNamePath = mFileItem.getFileNameWithPath();

						/* Handle file item */
						File mFile = new File(mFileNamePath);

						/* Update the file information */
						if (mFile.canRead()) {
							// Setting the Gregorian change date to the earliest possible value
							// makes this a pure Gregorian calendar, so a file date is never
							// shifted by Julian calendar rules.
							mFileDateTime.setGregorianChange(new Date(
									Long.MIN_VALUE));
							mFileDateTime.setTime(new Date(mFile
									.lastModified()));

							// Each readable file has its name, size and date refreshed from disk,
							// overwriting the values the list held.
							mFileItem.setFileName(mFile.getName());
							mFileItem.setFileSize(mFile.length());
							mFileItem.setFileDate(dateFormatter
									.convertGregorianDateToData(mFileDateTime,
											true));

							// An empty type becomes "plain". For e3500A,
							// processSubmissionFilePackaging later removes every "plain" item from
							// the list it receives.
							if (mFileItem.getFileType().length() == 0) {
								mFileItem.setFileType("plain");
							}
						}

						/* Report file processing error */
						else {
							// Each unreadable file is added on its own line, prefixed with "- ",
							// under the detail heading. Any such file blocks packaging.
							mProblemWithFiles = true;
							mWarningDetailMessage = IBF_UtilStr
									.addText(mWarningDetailMessage, "- "
											+ mFileNamePath,
											IBF_UtilStr.TEXT_ADD_LINE);
						}
					}

					/* Create the package if no file errors are present */
					if (!mProblemWithFiles) {
						/* Package the submission */
						IBF_SubmissionSummary mItem = getSelectedSubmission();
						mItem.getSubmissionFileName();

						/* Reset GUID */
						mItem.resetSubmissionGUID();

						/* Reset file GUIDs */
						mFileList.resetAllFileGUIDs();

						/* Prompt for package creation options */
						IBF_DialogSubmissionPackageWizard mDialog = new IBF_DialogSubmissionPackageWizard(
								this, mTemplateItem, mItem, mFileList);

						/* Set special content */
						mDialog.setPackagingIntroText(getPackageIntroText());
						// The default file name comes from the submission and the location from
						// the package folder. Several branches below replace the name, and the
						// ones that use getSubmissionGUID see the GUID that was reset just above.
						mDialog.setDefaultFileName(mItem
								.getSubmissionPackageFileName());
						mDialog.setDefaultFileLocation(IBF_Util
								.getPackLocation());

						/* Packaging instructions CD message */
						String mPackCDMessage = mTemplateItem
								.getTemplatePackInstructCDMessage();
						// System variables in the template's CD and Gateway instructions are
						// replaced with their values. Only the CTP branch uses these messages, and
						// it falls back to built-in text when one of them is empty.
						mPackCDMessage = IBF_Util
								.replaceSystemVariableWithValue(mPackCDMessage);
						System.out.println(mPackCDMessage);

						/* Packaging instructions Gateway message */
						String mPackGatewayMessage = mTemplateItem
								.getTemplatePackInstructGatewayMessage();
						mPackGatewayMessage = IBF_Util
								.replaceSystemVariableWithValue(mPackGatewayMessage);

						/* Submission Settings */
						String mSubmissionReportCode = getSubmissionReportCode();
						// The wizard receives the same report code that picks the branch below.
						mDialog.setTemplateType(mSubmissionReportCode);

						/* Form 3744 output is produced by a plugin loaded from out3744.jar */
						boolean mValidCheck = true;
						
						// OSC3744 is checked before the wizard opens. structured.xml is written to
						// temp, and the output call must then return Boolean TRUE. A false result
						// shows a warning and an exception is only logged; in both cases
						// mValidCheck becomes false and no wizard is shown.
						if (mSubmissionReportCode.equalsIgnoreCase("OSC3744")) {
							IBF_OutputXMLStructuredData mOutputStructuredXMLData = new IBF_OutputXMLStructuredData(
									IBF_Util.getTempLocation()
											+ "structured.xml", getTreeList(),
									mTemplateItem);
							mValidCheck = mOutputStructuredXMLData
									.performOutput();

							if (mValidCheck) {
								try {
									Object mReturn = invoke3744Output("outputPackage",
											IBF_Util.getOutputLocation());
									// Boolean.TRUE.equals counts null or any non-Boolean return as
									// failure.
									mValidCheck = Boolean.TRUE.equals(mReturn);

									if (!mValidCheck) {
										IBF_UtilGUI
												.displayWarningMessage(
														"The packaging process could not be completed because "
																+ "there are issues within the data provided.\n\n"
																+ "Please display the Submission Report from the Output menu "
																+ "to review the issues that require correction.",
														"");
									}
								}

								catch (Exception e) {
									System.out.println(e.getMessage());
									e.printStackTrace();
									LOGGER.log(Level.SEVERE,
											"An error has occured", e);
									mValidCheck = false;

								}
							}

						}

						// When mValidCheck is false the wizard is skipped entirely and the method
						// goes on to restart auto-save.
						if (mValidCheck) {
							// Each branch sets what the wizard shows: the transmission choice, the
							// letter print and attach options, the digital signature option, the
							// review text, and for some types a signature disclaimer, a fixed file
							// name or a folder designation. PMN changes only the letter print
							// option and the review text, so the wizard's defaults apply to
							// everything else.
							if (mSubmissionReportCode.equalsIgnoreCase("PMN")) {
								mDialog.setShowSubmittalLetterPrint(true);
								mDialog.setPackagingReviewDefaultText(getPackageApproachTextCD_RH_OIVD());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("ISO13485")) {
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(false);
								mDialog.setShowSubmittalLetterAttach(false);
								mDialog.setPackagingReviewDefaultText(getPackageApproachTextGateway_ISO13485());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("CDRH-PMN")
									|| mSubmissionReportCode
											.equalsIgnoreCase("CDRH-DEN")) {
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(false);
								mDialog.setShowSubmittalLetterAttach(false);
								mDialog.setShowDigitalSignature(true);
								mDialog.setPackagingReviewDefaultText(getPackageApproachTextGateway_CDRH_PMN());
								mDialog.setSignatureDisclaimerText(getSignatureDisclaimerText_CDRH_510K());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("RHR")) {
								// RHR shows the transmission choice with CD selected by default
								// and gives separate CD and Gateway review texts.
								mDialog.setShowTransmissionApproach(true);
								mDialog.setShowSubmittalLetterPrint(true);
								mDialog.setShowSubmittalLetterAttach(true);
								mDialog.setDefaultTransmissionApproach("CD");
								mDialog.setPackagingReviewCDText(getPackageApproachTextCD_RH_OIVD());
								mDialog.setPackagingReviewGatewayText(getPackageApproachTextGateway_RH());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("VCC")) {
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(true);
								mDialog.setShowSubmittalLetterAttach(true);
								mDialog.setPackagingReviewDefaultText(getPackageApproachTextGateway_RH());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("VCR")) {
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(true);
								mDialog.setShowSubmittalLetterAttach(true);
								mDialog.setPackagingReviewDefaultText(getPackageApproachTextGateway_RH());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("e3500A")) {
								mDialog.setShowTransmissionApproach(false);
								mDialog.setPackagingReviewDefaultText(getPackageApproachTextGateway_MDR());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("CTP-TR")
									|| mSubmissionReportCode
											.equalsIgnoreCase("CTP-TI")
									|| mSubmissionReportCode
											.equalsIgnoreCase("CTP-TD")
									|| mSubmissionReportCode
											.equalsIgnoreCase("CTP-CI")
									|| mSubmissionReportCode
											.equalsIgnoreCase("CTP-CD")
									|| mSubmissionReportCode
											.equalsIgnoreCase("CTP-MF")
									|| mSubmissionReportCode
											.equalsIgnoreCase("CTP-GN")) {
								// The CTP types show the transmission choice and default it to the
								// template's own setting or "GATEWAY". They use the template's CD
								// and Gateway messages when these are not empty.
								mDialog.setShowTransmissionApproach(true);
								mDialog.setShowSubmittalLetterPrint(false);
								mDialog.setShowSubmittalLetterAttach(false);
								mDialog.setShowDigitalSignature(true);
								mDialog.setDefaultTransmissionApproach(IBF_UtilStr.getSetting(
										mTemplateItem
												.getTemplatePackTransAppDefault(),
										"GATEWAY"));

								/* CD packaging message */
								if (mPackCDMessage.length() > 0) {
									mDialog.setPackagingReviewCDText(mPackCDMessage);
								}

								else {
									mDialog.setPackagingReviewCDText(getPackageApproachTextCD_CTP());
								}

								/* Gateway packaging message */
								if (mPackGatewayMessage.length() > 0) {
									mDialog.setPackagingReviewGatewayText(mPackGatewayMessage);
								}

								else {
									mDialog.setPackagingReviewGatewayText(getPackageApproachTextGateway_CTP());
								}
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("GENERIC-PDF")) {
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(false);
								mDialog.setShowSubmittalLetterAttach(false);
								mDialog.setShowDigitalSignature(false);
								mDialog.setPackagingReviewDefaultText(getPackageApproachText_Generic());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("CBER-ICSR")) {
								// The CBER ICSR file name comes from the PackageFolderName answer,
								// with CBER_ICSR_Submission as the fallback, and the user cannot
								// edit it.
								mDialog.setDefaultFileName(getCBER_ICSR_FileName());
								mDialog.setPackageDesignationReadOnly(true);
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(false);
								mDialog.setShowSubmittalLetterAttach(false);
								mDialog.setShowDigitalSignature(false);
								mDialog.setPackagingReviewDefaultText(getPackageApproachText_CBER_ICSR());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("CDRH-ECOPY")) {
								// The default file name here is the GUID reset above, and
								// folder designation is read-only, so the user cannot rename the
								// package.
								mDialog.setDefaultFileName(mItem
										.getSubmissionGUID());
								mDialog.setPackageDesignationType(IBF_DialogSubmissionPackageWizard.PACK_DESIGNATION_TYPE_FOLDER);
								mDialog.setPackageDesignationReadOnly(true);
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(false);
								mDialog.setShowSubmittalLetterAttach(false);
								mDialog.setShowDigitalSignature(false);
								mDialog.setPackagingReviewDefaultText(getPackageApproachText_CDRH_ECOPY());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("CDER-SPL")) {
								// CDER-SPL, CDER-GDUFA and CDER-SADR follow the eCopy pattern: a
								// read-only folder named after the submission GUID, with no
								// transmission, letter or signature options.
								mDialog.setDefaultFileName(mItem
										.getSubmissionGUID());
								mDialog.setPackageDesignationType(IBF_DialogSubmissionPackageWizard.PACK_DESIGNATION_TYPE_FOLDER);
								mDialog.setPackageDesignationReadOnly(true);
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(false);
								mDialog.setShowSubmittalLetterAttach(false);
								mDialog.setShowDigitalSignature(false);
								mDialog.setPackagingReviewDefaultText(getPackageApproachText_CDER_SPL());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("CDER-GDUFA")) {
								mDialog.setDefaultFileName(mItem
										.getSubmissionGUID());
								mDialog.setPackageDesignationType(IBF_DialogSubmissionPackageWizard.PACK_DESIGNATION_TYPE_FOLDER);
								mDialog.setPackageDesignationReadOnly(true);
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(false);
								mDialog.setShowSubmittalLetterAttach(false);
								mDialog.setShowDigitalSignature(false);
								mDialog.setPackagingReviewDefaultText(getPackageApproachText_CDER_GDUFA());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("CDER-SADR")) {
								mDialog.setDefaultFileName(mItem
										.getSubmissionGUID());
								mDialog.setPackageDesignationType(IBF_DialogSubmissionPackageWizard.PACK_DESIGNATION_TYPE_FOLDER);
								mDialog.setPackageDesignationReadOnly(true);
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(false);
								mDialog.setShowSubmittalLetterAttach(false);
								mDialog.setShowDigitalSignature(false);
								mDialog.setPackagingReviewDefaultText(getPackageApproachText_CDER_SADR());
								// Among the GUID-folder types, only CDER-SADR adds a disclaimer,
								// the CDER certification text.
								mDialog.setSignatureDisclaimerText(getSignatureDisclaimerText_CDER());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("RHA")) {
								// RHA, BLA, CBER-510K and the CVM types show the digital signature
								// option with a type-specific disclaimer; CBER-IDE shows the
								// signature option without setting a disclaimer.
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(false);
								mDialog.setShowSubmittalLetterAttach(false);
								mDialog.setShowDigitalSignature(true);
								mDialog.setPackagingReviewDefaultText(getPackageApproachTextGateway_2579());
								mDialog.setSignatureDisclaimerText(getSignatureDisclaimerText_RHA());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("BLA")) {
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(false);
								mDialog.setShowSubmittalLetterAttach(false);
								mDialog.setShowDigitalSignature(true);
								mDialog.setPackagingReviewDefaultText(getPackageApproachTextCD_BLA());
								mDialog.setSignatureDisclaimerText(getSignatureDisclaimerText_BLA());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("CBER-510K")) {
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(false);
								mDialog.setShowSubmittalLetterAttach(false);
								mDialog.setShowDigitalSignature(true);
								mDialog.setPackagingReviewDefaultText(getPackageApproachTextCD_BLA());
								mDialog.setSignatureDisclaimerText(getSignatureDisclaimerText_CBER_510K());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("CBER-IDE")) {
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(false);
								mDialog.setShowSubmittalLetterAttach(false);
								mDialog.setShowDigitalSignature(true);
								mDialog.setPackagingReviewDefaultText(getPackageApproachTextCD_BLA());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("CVM")) {
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(false);
								mDialog.setShowSubmittalLetterAttach(false);
								mDialog.setShowDigitalSignature(true);
								mDialog.setPackagingReviewDefaultText(getPackageApproachTextGateway_CVM());
								// getSignatureDisclaimerText_CVM writes structured.xml and calls
								// the CVM plug-in on every call, so just setting up the wizard for
								// a CVM type already writes to the temp folder.
								mDialog.setSignatureDisclaimerText(getSignatureDisclaimerText_CVM());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("CVM-OMUMS")) {
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(false);
								mDialog.setShowSubmittalLetterAttach(false);
								mDialog.setShowDigitalSignature(true);
								mDialog.setPackagingReviewDefaultText(getPackageApproachTextGateway_CVM());
								mDialog.setSignatureDisclaimerText(getSignatureDisclaimerText_CVM());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("CVMOSCDAF")) {
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(false);
								mDialog.setShowSubmittalLetterAttach(false);
								mDialog.setShowDigitalSignature(true);
								mDialog.setPackagingReviewDefaultText(getPackageApproachTextGateway_CVM());
								mDialog.setSignatureDisclaimerText(getSignatureDisclaimerText_CVM());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("CVMOSCDER")) {
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(false);
								mDialog.setShowSubmittalLetterAttach(false);
								mDialog.setShowDigitalSignature(true);
								mDialog.setPackagingReviewDefaultText(getPackageApproachTextGateway_CVM());
								mDialog.setSignatureDisclaimerText(getSignatureDisclaimerText_CVM());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("OSC3744")) {
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(false);
								mDialog.setShowSubmittalLetterAttach(false);
								mDialog.setShowDigitalSignature(false);
								mDialog.setPackagingReviewDefaultText(getPackageApproachTextGateway_CVM());
							}

							/* CBER CTD Submissions */
							else if (mSubmissionReportCode
									.equalsIgnoreCase("CBER-IND")) {

								/* Look up CTD Submission Number and Sequence Number information */
								getTreeList()
										.getVariableResponse(
												"CTD_SUBMISSION_NUMBER", "");
								getTreeList()
										.getVariableResponse(
												"CTD_SEQUENCE_NUMBER", "");

								// The CBER eCTD types package into a read-only folder and show the
								// digital signature option.
								mDialog.setPackageDesignationType(IBF_DialogSubmissionPackageWizard.PACK_DESIGNATION_TYPE_FOLDER);
								mDialog.setPackageDesignationReadOnly(true);
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(false);
								mDialog.setShowSubmittalLetterAttach(false);
								mDialog.setShowDigitalSignature(true);
								mDialog.setPackagingReviewDefaultText(getPackageApproachText_CBER_IND());
							}

							else if (mSubmissionReportCode
									.equalsIgnoreCase("CBER-ECTD-BLA")) {

								/* Look up CTD Submission Number and Sequence Number information */
								getTreeList()
										.getVariableResponse(
												"CTD_SUBMISSION_NUMBER", "");
								getTreeList()
										.getVariableResponse(
												"CTD_SEQUENCE_NUMBER", "");

								mDialog.setPackageDesignationType(IBF_DialogSubmissionPackageWizard.PACK_DESIGNATION_TYPE_FOLDER);
								mDialog.setPackageDesignationReadOnly(true);
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(false);
								mDialog.setShowSubmittalLetterAttach(false);
								mDialog.setShowDigitalSignature(true);
								mDialog.setPackagingReviewDefaultText(getPackageApproachText_CBER_ECTD_BLA());
							}

							/* All other submissions default to Gateway */
							else {
								mDialog.setShowTransmissionApproach(false);
								mDialog.setShowSubmittalLetterPrint(false);
								mDialog.setShowSubmittalLetterAttach(false);
								mDialog.setShowDigitalSignature(false);
								mDialog.setPackagingReviewDefaultText(getPackageApproachTextGateway());
							}
							// showAppDialog returns when the wizard closes, and getPackageComplete
							// then tells whether a package was produced.
							mDialog.showAppDialog();

							if (mDialog.getPackageComplete()) {
								/* Lookup the Archive Setting from User Profile */
								IBF_UtilProperties mUserProperties = IBF_Util
										.getUserProperties();				
								
								boolean mArchiveActive = mUserProperties.getBoolean("archive_active");
								boolean mArchivePackageActive = mUserProperties.getBoolean("archive_package_active");
								
								// Archiving after packaging needs both archive_active and
								// archive_package_active; the File-menu archive checks
								// archive_menu_active instead.
								if (mArchiveActive && mArchivePackageActive) {
									/* Prompt if the user wants to perform the archive now */							
									String mArchiveDialogTitle = "Archive Dialog";
									String mArchiveDialogMessage = "Packaging completed successfully. Archive the submission data file now?";
									String mArchiveDialogNote = "The submission data file will be automatically closed after archiving.";
								
									IBF_DialogMessage mArchiveDialog = new IBF_DialogMessage(this, mArchiveDialogTitle, IBF_DialogMessage.MESSAGE_CONFIRMATION,
																							mArchiveDialogMessage, "", mArchiveDialogNote, "", false, 50, 6);
									mArchiveDialog.showAppDialog();
	
									if (mArchiveDialog.getLastAction().equalsIgnoreCase("ActionYes")) {
										// The submission is closed before its data file is moved.
										// mItem still holds the summary, and its file name is read
										// after the close.
										processCloseSubmissionFile();
										
										/* Lookup the Data Location */
										String mDataLocation = mUserProperties.getText("location_data");
									
										/* Lookup the Archive Location */
										String mArchiveLocation = mUserProperties.getText("location_archive");
										
										/* Process the file move operation and handle results */
										try {
											IBF_UtilFile.moveFile(mItem.getSubmissionFileName(), mDataLocation, mArchiveLocation);
											
											String mBaseFileName = IBF_UtilStr.getLeftOf(mItem.getSubmissionFileName(), ".", true);
										
											// Same pattern as in archiveAppFile: after the move,
											// binary files named after the data file are deleted
											// from the data location.
											IBF_UtilFile.deleteFileByPattern(mDataLocation, "^" + mBaseFileName + ".b[a-zA-Z0-9]{2}$");
											
											IBF_DialogMessage mSuccessDialog = new IBF_DialogMessage(this, IBF_DialogMessage.MESSAGE_INFORMATION, "Submission data file successfully archived.");
											mSuccessDialog.showAppDialog();
											mSuccessDialog.dispose();
										}
										
										catch (Exception mException) {
											// A failure here shows the exception message as the
											// detail text; the package itself was already finished
											// by this point.
											IBF_DialogMessage mErrorDialog = new IBF_DialogMessage(this, IBF_DialogMessage.MESSAGE_WARNING, "Issues were detected during archiving.");
											mErrorDialog.setDetailText(mException.getMessage());
											mErrorDialog.showAppDialog();
											mErrorDialog.dispose();
										}
									}
								}
							}

							/* Cleanup */
							mDialog.dispose();
						}
					}

					else {
						// Reached when any attachment could not be read; no wizard is opened and
						// no package is created.
						String mWarningSummaryMessage = "A problem occurred while gathering information on the "
								+ "response file attachments.";
						IBF_DialogMessage mDialog = new IBF_DialogMessage(this,
								IBF_DialogMessage.MESSAGE_WARNING,
								mWarningSummaryMessage);
						mDialog.setDetailText(mWarningDetailMessage);
						mDialog.setDetailScrollable(true);
						mDialog.showAppDialog();
						mDialog.dispose();
					}

					/* Restart the auto save timer */
					restartAutoSaveTimer();
				}

				/* Report not being able to package the submission until complete */
				else {
					// Reached when the missing data check reports unanswered items or validation
					// issues.
					String mWarningSummaryMessage = "A problem occurred while packaging the submission file.";
					String mNoteMessage = "Submission files cannot be packaged while data is missing from within "
							+ "the report or validation issues exist.  Please complete the submission or fix any validation "
							+ "related issues before trying again.\n\n"
							+ "For a detailed list of all missing items that require a response and validation issues, "
							+ "select the Missing Data Report from the Output menu.\n\n"
							+ "Display the Missing Data Report now?";

					IBF_DialogMessage mDialog = new IBF_DialogMessage(this,
							"Warning", IBF_DialogMessage.MESSAGE_WARNING,
							mWarningSummaryMessage, "", mNoteMessage, "",
							false, 50, 6);
					mDialog.showAppDialog();

					// ActionYes opens the missing data report preview straight away.
					if (mDialog.getLastAction().equalsIgnoreCase("ActionYes")) {
						previewMissingDataReport();
					}

					mDialog.dispose();
				}
			}
		}
	}

	/**
	 * Builds the package for aTemplateType in stages, each of which runs only while mSuccess is
	 * still true: set the packaged date and save, add the data file, write structured.xml, create
	 * the report, add output content, add the letter, run the type-specific outputs, then write
	 * the manifest and ZIP. Returns an empty string on success or the message of the stage that
	 * failed. aPackProcMessage receives extra text when the package is split.
	 */
	@Override
	public String processSubmissionFilePackaging(
			String aPackageFileLocationName, String aPackageFileName,
			String aPackageFileLocation, IBF_FileList aFileList,
			String aTemplateType, boolean aIncludeGeneratedLetter,
			boolean aIncludeSignedLetter,
			String aSignedLetterFileLocationName,
			boolean aIncludeDigitalSignature, String aDigitalSignatureFile,
			String aDigitalSignaturePassword, StringBuffer aPackProcMessage) {
		boolean mSuccess = false;
		IBF_SubmissionSummary mItem = null;
		IBF_TemplateItem mTemplateItem = null;
		String mStructuredDataFile = "";
		String mSubmissionFileName = "";
		String mResult = "";
		int mMaxBatchCount = 0;
		String mPackageFileName = "";
		String mPackageIndexFile = "";
		String mProblemDetailMessage = "";
		String mErrorText = "";
		String mSchemaFileName = null;
		String mSchematronFileName = null;
		ArrayList mPackFileList = null;

		mItem = getSelectedSubmission();
		mSuccess = true;
		mSubmissionFileName = mItem.getSubmissionFileName();
		mTemplateItem = getTemplateItem();
		// This temp structured.xml is shared. The structured XML stage writes it, and the RHA
		// report, the CVM cover form and the BLA forms read it later in this method.
		mStructuredDataFile = IBF_Util.getTempLocation() + "structured.xml";

		try {

			File mSubmissionPackageFile = new File(aPackageFileLocationName);

			if (mSubmissionPackageFile != null) {

				/* BEGIN - updating packaged date */
				IBF_ValidFormatDate dateFormatter = new IBF_ValidFormatDate(IBF_ValidFormatDate.DATE_FORMAT_US); 
				GregorianCalendar mCurrentDateTime = new GregorianCalendar();
				// The packaged date is set before saving, so the saved data file carries it.
				mItem.setPackagedDate(dateFormatter
						.convertGregorianDateToData(mCurrentDateTime, true));
				mSuccess = saveSubmission();
				// Each stage stores its message after its call. If a later call throws, the catch
				// at the end includes the message of the last stage that set one.
				mProblemDetailMessage = "Issue detected when saving the submission data.";
				IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
				if (mChangeLogManager.getChangeTrackingStatus()) {
					mChangeLogManager.updateMasterPackageDate();
				}
				/* END */

				/* BEGIN - data file */
				if (mSuccess
						&& (aTemplateType.equalsIgnoreCase("RHA")
								|| aTemplateType.equalsIgnoreCase("e3500A")
								|| aTemplateType.equalsIgnoreCase("BLA")
								|| aTemplateType.equalsIgnoreCase("CVM")
								|| aTemplateType.equalsIgnoreCase("CVM-OMUMS")
								|| aTemplateType.equalsIgnoreCase("CVMOSCDAF")
								|| aTemplateType.equalsIgnoreCase("CVMOSCDER")
								|| aTemplateType.equalsIgnoreCase("CTP-TR")
								|| aTemplateType.equalsIgnoreCase("CTP-TI")
								|| aTemplateType.equalsIgnoreCase("CTP-TD")
								|| aTemplateType.equalsIgnoreCase("CTP-CI")
								|| aTemplateType.equalsIgnoreCase("CTP-CD")
								|| aTemplateType.equalsIgnoreCase("CTP-MF")
								|| aTemplateType.equalsIgnoreCase("CTP-GN")
								|| aTemplateType.equalsIgnoreCase("ISO13485")
								|| aTemplateType.equalsIgnoreCase("CDRH-PMN")
								|| aTemplateType.equalsIgnoreCase("CDRH-DEN")
								|| aTemplateType.equalsIgnoreCase("PMN")
								|| aTemplateType.equalsIgnoreCase("VCR")
								|| aTemplateType.equalsIgnoreCase("VCC")
								|| aTemplateType.equalsIgnoreCase("GENERIC-PDF") || aTemplateType
									.equalsIgnoreCase("RHR"))) {
					// The saved data file is added for the listed types only; codes not listed,
					// such as CDER-SPL or CBER-IND, do not get it from this stage.
					IBF_FileItem mFileItem = new IBF_FileItem();
					mFileItem.setFileNameWithPath(IBF_Util.getDataLocation()
							+ mSubmissionFileName);
					mFileItem.setFileType("data");
					mFileItem.setFileSize(IBF_UtilFile.getFileSize(mFileItem
							.getFileNameWithPath()));
					// Its entry name inside the ZIP comes from the template's data-file path
					// override.
					mFileItem.setFileZipEntryName(mTemplateItem
							.getTemplatePackPathOverrideDataFile());
					mFileItem.resetFileGUID();
					aFileList.insertItem(mFileItem);
				}
				/* END */

				/* BEGIN - structured xml */
				if (mSuccess
						&& (aTemplateType.equalsIgnoreCase("RHA")
								|| aTemplateType.equalsIgnoreCase("BLA")
								|| aTemplateType.equalsIgnoreCase("CVM")
								|| aTemplateType.equalsIgnoreCase("CVM-OMUMS")
								|| aTemplateType.equalsIgnoreCase("CVMOSCDAF")
								|| aTemplateType.equalsIgnoreCase("CVMOSCDER")
								|| aTemplateType.equalsIgnoreCase("CTP-TR")
								|| aTemplateType.equalsIgnoreCase("CTP-TI")
								|| aTemplateType.equalsIgnoreCase("CTP-TD")
								|| aTemplateType.equalsIgnoreCase("CTP-CI")
								|| aTemplateType.equalsIgnoreCase("CTP-CD")
								|| aTemplateType.equalsIgnoreCase("CTP-MF")
								|| aTemplateType.equalsIgnoreCase("CTP-GN")
								|| aTemplateType.equalsIgnoreCase("ISO13485")
								|| aTemplateType.equalsIgnoreCase("CDRH-PMN")
								|| aTemplateType.equalsIgnoreCase("CDRH-DEN")
								|| aTemplateType.equalsIgnoreCase("VCR")
								|| aTemplateType.equalsIgnoreCase("VCC")
								|| aTemplateType.equalsIgnoreCase("GENERIC-PDF") || aTemplateType
									.equalsIgnoreCase("RHR"))) {

					// Covers the same list as the data file stage minus e3500A and PMN. For these
					// types structured.xml is rewritten now from the current tree list.
					IBF_OutputXMLStructuredData mOutputStructuredXMLData = new IBF_OutputXMLStructuredData(
							mStructuredDataFile, getTreeList(),
							getTemplateItem());
					mSuccess = mOutputStructuredXMLData.performOutput();
					mProblemDetailMessage = "Issue detected when saving the submission structured data file.";

					if (mSuccess) {
						IBF_FileItem mFileItem = new IBF_FileItem();
						mFileItem.setFileNameWithPath(mStructuredDataFile);
						mFileItem.setFileType("structuredData");
						mFileItem.setFileSize(IBF_UtilFile.getFileSize(mFileItem
								.getFileNameWithPath()));
						mFileItem
								.setFileZipEntryName(mTemplateItem.getTemplatePackPathOverrideStructFile());
						mFileItem.resetFileGUID();
						aFileList.insertItem(mFileItem);
					}
				}
				/* END */

				/* BEGIN - submission report */
				if (mSuccess) {
					// In the report stage the file name is chosen per type, and success comes from
					// the generator's own result or from whether the file exists in temp
					// afterward.
					mProblemDetailMessage = "Issue detected when saving submission report.";
					String mReportOutputTitle = mTemplateItem
							.getTemplateOutReportTitle();
					String mReportFileName = "";

					if (aTemplateType.equalsIgnoreCase("e3500A")) {
						mReportFileName = "3500A.pdf";
						// For e3500A, the boolean returned by the 3500A generator decides success.
						mSuccess = create3500AReport(IBF_Util.getTempLocation());
					} else if (aTemplateType.equalsIgnoreCase("RHA")) {
						mReportFileName = "e2579_signed.pdf";

						// RHA reads the structured.xml written above, starting at submissionItem
						// elements. It writes an unsigned 2579 PDF and, only if that worked, the
						// signed e2579_signed.pdf that becomes the report.
						XML_DataStoreLoader mParser = new XML_DataStoreLoader(
								mStructuredDataFile);
						mParser.setStartElementName("submissionItem");
						mParser.loadData();
						XML_DataStore mDataStore = mParser.getDataStore();

						mSuccess = create2579Report(IBF_Util.getTempLocation(),
								"outputReportUnsigned",
								"setReportFileNameAndLocation",
								"e2579_unsigned.pdf", "submission report",
								mDataStore);
						if (mSuccess) {
							mSuccess = create2579ReportSigned(
									IBF_Util.getTempLocation(), mReportFileName,
									aDigitalSignatureFile,
									aDigitalSignaturePassword);
						}
					} else if (aTemplateType.equalsIgnoreCase("BLA")) {
						mReportFileName = "report.pdf";
						createStandardPDFReport("P", "attachments",
								IBF_Util.getTempLocation(), mReportFileName,
								IBF_UtilStr.getSetting(mReportOutputTitle,
										"CBER Submission Report"), false);
						File mFile = new File(IBF_Util.getTempLocation()
								+ mReportFileName);
						// Whether report.pdf now exists in temp decides success for this branch.
						mSuccess = mFile.exists();
					} else if (aTemplateType.equalsIgnoreCase("CBER-ICSR")
							|| aTemplateType.equalsIgnoreCase("CDRH-ECOPY")
							|| aTemplateType.equalsIgnoreCase("CDER-GDUFA")) {
						/* do nothing */
					} else if (aTemplateType.equalsIgnoreCase("ISO13485")) {
						mReportFileName = "report.pdf";
						createStandardPDFReport("P", "",
								IBF_Util.getTempLocation(), mReportFileName,
								IBF_UtilStr.getSetting(mReportOutputTitle,
										"ISO 13485 Voluntary Audit Submission Report"),
								false);
						File mFile = new File(IBF_Util.getTempLocation()
								+ mReportFileName);
						mSuccess = mFile.exists();
					} else if (aTemplateType.equalsIgnoreCase("GENERIC-PDF")) {
						mReportFileName = "report.pdf";
						createStandardPDFReport("P", "",
								IBF_Util.getTempLocation(), mReportFileName,
								IBF_UtilStr.getSetting(mReportOutputTitle,
										"Submission Report"), false);
						File mFile = new File(IBF_Util.getTempLocation()
								+ mReportFileName);
						mSuccess = mFile.exists();
					} else if (aTemplateType.equalsIgnoreCase("VCC")) {
						mReportFileName = "report.pdf";
						createStandardPDFReport(
								"P",
								"",
								IBF_Util.getTempLocation(),
								mReportFileName,
								IBF_UtilStr
										.getSetting(
												mReportOutputTitle,
												"CDRH Voluntary Compliance: Complaints Report"),
								false);
						File mFile = new File(IBF_Util.getTempLocation()
								+ mReportFileName);
						mSuccess = mFile.exists();
					} else if (aTemplateType.equalsIgnoreCase("VCR")) {
						mReportFileName = "report.pdf";
						createStandardPDFReport(
								"P",
								"",
								IBF_Util.getTempLocation(),
								mReportFileName,
								IBF_UtilStr
										.getSetting(
												mReportOutputTitle,
												"CDRH Voluntary Compliance: Corrections and Removals Report"),
								false);
						File mFile = new File(IBF_Util.getTempLocation()
								+ mReportFileName);
						mSuccess = mFile.exists();
					} else if (aTemplateType.equalsIgnoreCase("CTP-TR")
							|| aTemplateType.equalsIgnoreCase("CTP-TI")
							|| aTemplateType.equalsIgnoreCase("CTP-TD")
							|| aTemplateType.equalsIgnoreCase("CTP-CI")
							|| aTemplateType.equalsIgnoreCase("CTP-CD")
							|| aTemplateType.equalsIgnoreCase("CTP-MF")
							|| aTemplateType.equalsIgnoreCase("CTP-GN")) {
						mReportFileName = "report.pdf";
						createStandardPDFReport("P", "",
								IBF_Util.getTempLocation(), mReportFileName,
								IBF_UtilStr.getSetting(mReportOutputTitle,
										"CTP Submission Report"), false);
						File mFile = new File(IBF_Util.getTempLocation()
								+ mReportFileName);
						mSuccess = mFile.exists();
						if (mSuccess) {
							// CTP reports are signed in place with the chosen key file after
							// creation; a signing exception makes the stage fail.
							mSuccess = signStandardReport(
									IBF_Util.getTempLocation() + mReportFileName,
									aDigitalSignatureFile,
									aDigitalSignaturePassword);
						}
					}

					else if (aTemplateType.equalsIgnoreCase("CDRH-PMN")) {
						mReportFileName = "report.pdf";
						createStandardPDFReport("P", "attachment",
								IBF_Util.getTempLocation(), mReportFileName,
								IBF_UtilStr.getSetting(mReportOutputTitle,
										"CDRH 510K Submission Report"), false);

						File mFile = new File(IBF_Util.getTempLocation()
								+ mReportFileName);
						mSuccess = mFile.exists();
						if (mSuccess) {
							mSuccess = signStandardReport(
									IBF_Util.getTempLocation() + mReportFileName,
									aDigitalSignatureFile,
									aDigitalSignaturePassword);
						}
					} 
					
					else if (aTemplateType.equalsIgnoreCase("RHR")) {
						// RHR, PMN and the CVM types produce report.html through
						// createStandardHTMLReport instead of a PDF.
						mReportFileName = "report.html";
						createStandardHTMLReport("P", "",
								IBF_Util.getTempLocation(), mReportFileName,
								IBF_UtilStr.getSetting(mReportOutputTitle,
										"Submission Report"), mTemplateItem);

						File mFile = new File(IBF_Util.getTempLocation()
								+ mReportFileName);
						mSuccess = mFile.exists();

					} 
					
					
					else if (aTemplateType.equalsIgnoreCase("PMN")) {
						mReportFileName = "report.html";
						createStandardHTMLReport("P", "",
								IBF_Util.getTempLocation(), mReportFileName,
								IBF_UtilStr.getSetting(mReportOutputTitle,
										"Submission Report"), mTemplateItem);

						File mFile = new File(IBF_Util.getTempLocation()
								+ mReportFileName);
						mSuccess = mFile.exists();

					} else if (aTemplateType.equalsIgnoreCase("CVM")
							|| aTemplateType.equalsIgnoreCase("CVM-OMUMS")
							|| aTemplateType.equalsIgnoreCase("CVMOSCDAF")
							|| aTemplateType.equalsIgnoreCase("CVMOSCDER")) {
						mReportFileName = "report.html";
						createStandardHTMLReport("P", "",
								IBF_Util.getTempLocation(), mReportFileName,
								IBF_UtilStr.getSetting(mReportOutputTitle,
										"Submission Report"), mTemplateItem);

						File mFile = new File(IBF_Util.getTempLocation()
								+ mReportFileName);
						mSuccess = mFile.exists();

					} else if (aTemplateType.equalsIgnoreCase("CBER-IND")) {
						mReportFileName = "report.pdf";
						createStandardPDFReport("P", "",
								IBF_Util.getTempLocation(), mReportFileName,
								IBF_UtilStr.getSetting(mReportOutputTitle,
										"CBER eCTD Submission Report"), false);
						File mFile = new File(IBF_Util.getTempLocation()
								+ mReportFileName);
						mSuccess = mFile.exists();

					} else {
						// Every other code, including OTH, gets a plain PDF report titled from the
						// template or "Submission Report".
						mReportFileName = "report.pdf";
						createStandardPDFReport("P", "",
								IBF_Util.getTempLocation(), mReportFileName,
								IBF_UtilStr.getSetting(mReportOutputTitle,
										"Submission Report"), false);
						File mFile = new File(IBF_Util.getTempLocation()
								+ mReportFileName);
						mSuccess = mFile.exists();
					}

					/* save file details */
					if (mSuccess) {
						// An empty report name, which CBER-ICSR, CDRH-ECOPY and CDER-GDUFA leave
						// behind, adds no report item.
						if (mReportFileName.length() > 0) {
							IBF_FileItem mFileItem = new IBF_FileItem();
							mFileItem
									.setFileNameWithPath(IBF_Util
											.getTempLocation() + mReportFileName);
							mFileItem.setFileType("report");
							mFileItem.setFileSize(IBF_UtilFile
									.getFileSize(mFileItem.getFileNameWithPath()));
							mFileItem.resetFileGUID();
							aFileList.insertItem(mFileItem);
						}
					}
				}
				/* END */
				/* BEGIN - output content */
				if (mSuccess
						&& (aTemplateType.equalsIgnoreCase("RHR")
								|| aTemplateType.equalsIgnoreCase("PMN")
								|| aTemplateType.equalsIgnoreCase("CTP-TR")
								|| aTemplateType.equalsIgnoreCase("CTP-TI")
								|| aTemplateType.equalsIgnoreCase("CTP-TD")
								|| aTemplateType.equalsIgnoreCase("CTP-CI")
								|| aTemplateType.equalsIgnoreCase("CTP-CD")
								|| aTemplateType.equalsIgnoreCase("CTP-MF") || aTemplateType
									.equalsIgnoreCase("CTP-GN"))) {
					
					// Output content is produced only for RHR, PMN and the seven CTP codes.
					mSuccess = createOutputContent(IBF_Util.getTempLocation(),
							"output_content.xml");
					mProblemDetailMessage = "Issue detected when saving output content.";

					if (mSuccess) {
						IBF_FileItem mFileItem = new IBF_FileItem();
						mFileItem.setFileNameWithPath(IBF_Util
								.getTempLocation() + "output_content.xml");
						mFileItem.setFileType("output");
						mFileItem.setFileSize(IBF_UtilFile.getFileSize(mFileItem
								.getFileNameWithPath()));
						mFileItem
								.setFileZipEntryName(mTemplateItem.getTemplatePackPathOverrideContentFile());
						mFileItem.resetFileGUID();
						aFileList.insertItem(mFileItem);
					}
				}
				/* END */

				/* BEGIN - generated letter */

				if (mSuccess) {
					// A letter path chosen by the user is used as given; only when it is empty
					// does RHR or PMN generate letter.html in temp.
					String mLetterFileName = aSignedLetterFileLocationName;
					File mFile = null;
					IBF_Report mReport = null;
					IBF_ReportLayoutHTMLBasic mReportLayout = null;
					IBF_ReportStyleHTMLGraySmall mReportStyle = null;

					mProblemDetailMessage = "Issue detected when saving submittal letter.";
					if (mLetterFileName.length() == 0) {
						if (aTemplateType.equalsIgnoreCase("RHR")) {
							mReport = new SUB_ReportLetterRadHealthHTML(
									getTreeList(), getSelectedSubmission());
							mReportLayout = new IBF_ReportLayoutHTMLBasic(
									mReport);
							mReportStyle = new IBF_ReportStyleHTMLGraySmall();
							mReport.setFileName("letter.html");
							mReport.setFileLocation(IBF_Util.getTempLocation());
							mReport.setReportLayout(mReportLayout);
							mReportLayout.setReportStyle(mReportStyle);
							mLetterFileName = mReport.getFileLocation()
									+ mReport.getFileName();
							// The old letter is deleted before output, so the existence check
							// further down cannot pick up a leftover file.
							deleteReportFile(mLetterFileName, "submittal letter");
							mReport.outputReport();

						}
						if (aTemplateType.equalsIgnoreCase("PMN")) {
							mReport = new SUB_ReportLetterOIVDHTML(
									getTreeList(), getSelectedSubmission());
							mReportLayout = new IBF_ReportLayoutHTMLBasic(
									mReport);
							mReportStyle = new IBF_ReportStyleHTMLGraySmall();
							mReport.setFileName("letter.html");
							mReport.setFileLocation(IBF_Util.getTempLocation());
							mReport.setReportLayout(mReportLayout);
							mReportLayout.setReportStyle(mReportStyle);
							mLetterFileName = mReport.getFileLocation()
									+ mReport.getFileName();
							deleteReportFile(mLetterFileName, "submittal letter");
							mReport.outputReport();
						}
					}

					/* save file details */
					if (mLetterFileName.length() > 0) {
						// A non-empty path that does not exist makes the stage fail. An empty
						// path, as for types without a generated letter, adds nothing and keeps
						// mSuccess.
						mFile = new File(mLetterFileName);
						mSuccess = mFile.exists();
						if (mSuccess) {
							IBF_FileItem mFileItem = new IBF_FileItem();
							mFileItem.setFileNameWithPath(mLetterFileName);
							mFileItem.setFileType("letter");
							mFileItem.setFileSize(IBF_UtilFile
									.getFileSize(mFileItem.getFileNameWithPath()));
							mFileItem
									.setFileZipEntryName(mTemplateItem
											.getTemplatePackPathOverrideLetterFile());
							mFileItem.resetFileGUID();
							aFileList.insertItem(mFileItem);
						}
					}
				}
				/* END */

				if (mSuccess) {
					if (aTemplateType.equalsIgnoreCase("e3500A")) {
						/* BEGIN - ICSR_HL7 */
						if (mSuccess) {
							// e3500A adds ICSR_HL7.xml from the temp location to the package as
							// type HL7.
							IBF_FileItem mFileItem = new IBF_FileItem();
							mFileItem.setFileNameWithPath(IBF_Util
									.getTempLocation() + "ICSR_HL7.xml");
							mFileItem.setFileType("HL7");
							mFileItem.setFileSize(IBF_UtilFile
									.getFileSize(mFileItem.getFileNameWithPath()));
							mFileItem.resetFileGUID();
							aFileList.insertItem(mFileItem);
						}

						/* remove plain files */
						IBF_FileItem mPlainFileItem;
						boolean mFileFound = true;
						// Each pass removes one "plain" item until getNextFileByType finds none.
						// Every plain item is therefore dropped from the e3500A package, including
						// attachments whose blank type was set to "plain" during packaging.
						while (mFileFound) {
							mPlainFileItem = aFileList
									.getNextFileByType("plain");
							if (mPlainFileItem != null) {
								aFileList.deleteItem(mPlainFileItem
										.getItemKey());
							} else {
								mFileFound = false;
							}
						}
						/* END */
					}

					if ((aTemplateType.equalsIgnoreCase("CTP-CI") || aTemplateType
							.equalsIgnoreCase("CTP-CD"))) {
						/* BEGIN - Validate - Tobacco */
						mErrorText = checkCTPCISubmission();
						// An empty error text from the CTP plug-in means the 904(a)(3) checks
						// passed; any text makes packaging fail, with that text appended to the
						// message.
						mSuccess = mErrorText.length() == 0;
						mProblemDetailMessage = "A problem occurred while validating the information provided within the Tobacco 904(a)(3) submission. Please correct the issues identified and try again.\n\n"
								+ mErrorText;
						/* END */
					}

					if (aTemplateType.equalsIgnoreCase("CDRH-ECOPY")) {
						/* BEGIN - Generate CDRH eCopies package */
						mErrorText = createCDRH_ECOPY(
								aPackageFileLocationName, aFileList);
						// createCDRH_ECOPY builds the eCopy folder at the package location and
						// returns problem text, where empty means success.
						mSuccess = mErrorText.length() == 0;
						mProblemDetailMessage = "Issue detected while generating CDRH eCopies package for submission.\n\n"
								+ mErrorText;
						/* END */
					}

					if (aTemplateType.equalsIgnoreCase("CDRH-PMN")) {
						/* BEGIN - Generate 510K transformation XML Data */
						mSchemaFileName = mTemplateItem
								.getTemplateXMLSchemaFileName();
						mSchematronFileName = mTemplateItem
								.getTemplateXMLSchematronFileName();
						mErrorText = createCDRH_510K(aFileList,
								mSchemaFileName, mSchematronFileName,
								aDigitalSignatureFile, aDigitalSignaturePassword);
						// The 510K step receives the template's schema and schematron names, and
						// on success adds its transform XML and PDF outputs to aFileList.
						mSuccess = mErrorText.length() == 0;
						mProblemDetailMessage = "Issue detected while generating CDRH 510K transformation XML file.\n\n"
								+ mErrorText;
						/* END */
					}

					/* BEGIN - CBER ICSR */
					if (aTemplateType.equalsIgnoreCase("CBER-ICSR")) {
						mErrorText = createCBER_ICSR(aPackageFileName,
								aPackageFileLocation);
						mSuccess = mErrorText.length() == 0;
						mProblemDetailMessage = "Issue detected while generating CBER ICSR output for submission.\n\n"
								+ mErrorText;
					}
					/* END - CBER ICSR */

					/* BEGIN - CDER SADR */
					if (aTemplateType.equalsIgnoreCase("CDER-SADR")) {
						mErrorText = createCDER_SADR(aPackageFileLocationName,
								mItem.getSubmissionGUID());
						mSuccess = mErrorText.length() == 0;
						mProblemDetailMessage = "Issue detected while generating CDER SADR output for submission.\n\n"
								+ mErrorText;
					}
					/* END - CDER SADR */

					if (aTemplateType.equalsIgnoreCase("CDER-GDUFA")) {
						/* create and save CDER SPL HL7 */
						mSuccess = createCDER_SPL_HL7(mItem
								.getSubmissionGUID());
						// CDER-GDUFA uses the SPL HL7 output, whose file is named after the
						// submission GUID.
						mProblemDetailMessage = "Issue detected when saving CDER/CBER GDUFA HL7 XML file.";
					}

					if (aTemplateType.equalsIgnoreCase("BLA")) {

						/* save 356h form */
						mSuccess = create356H(aDigitalSignatureFile,
								aDigitalSignaturePassword);
						// BLA adds 356h.pdf and then 2567.pdf. 2567.pdf is added only if it
						// exists, so its absence alone does not fail the package.
						mProblemDetailMessage = "Issue detected when saving form: 356h.pdf.";

						if (mSuccess) {
							IBF_FileItem mFileItem = new IBF_FileItem();
							mFileItem.setFileNameWithPath(IBF_Util
									.getTempLocation() + "356h.pdf");
							mFileItem.setFileType("form");
							mFileItem.setFileSize(IBF_UtilFile
									.getFileSize(mFileItem.getFileNameWithPath()));
							mFileItem.resetFileGUID();
							aFileList.insertItem(mFileItem);
						}

						/* save 2567 form */
						if (mSuccess) {
							mSuccess = create2567(aDigitalSignatureFile,
									aDigitalSignaturePassword);
							mProblemDetailMessage = "Issue detected when saving form: 2567.pdf.";
						}
						if (mSuccess
								&& new File(IBF_Util.getTempLocation()
										+ "2567.pdf").exists()) {
							IBF_FileItem mFileItem = new IBF_FileItem();
							mFileItem.setFileNameWithPath(IBF_Util
									.getTempLocation() + "2567.pdf");
							mFileItem.setFileType("form");
							mFileItem.setFileSize(IBF_UtilFile
									.getFileSize(mFileItem.getFileNameWithPath()));
							mFileItem.resetFileGUID();
							aFileList.insertItem(mFileItem);
						}

					}

					/* BEGIN - CVM admin cover form H */
					if ((aTemplateType.equalsIgnoreCase("CVM")
							|| aTemplateType.equalsIgnoreCase("CVM-OMUMS")
							|| aTemplateType.equalsIgnoreCase("CVMOSCDAF") || aTemplateType
								.equalsIgnoreCase("CVMOSCDER"))
							&& mSuccess) {
						mSuccess = createCVMAdminCoverSheet(
								aDigitalSignatureFile,
								aDigitalSignaturePassword);
						// The CVM cover form reads the structured.xml written earlier in this
						// method, since every CVM type is in the structured XML list.
						mProblemDetailMessage = "Issue detected when: Saving CVM Administrative Cover Form, or adjusting the Structured XML file.";
						if (mSuccess) {
							IBF_FileItem mFileItem = new IBF_FileItem();
							mFileItem
									.setFileNameWithPath(IBF_Util
											.getTempLocation()
											+ "AdministrativeCover_H.pdf");
							mFileItem.setFileType("form");
							mFileItem.setFileSize(IBF_UtilFile
									.getFileSize(mFileItem.getFileNameWithPath()));
							mFileItem
									.setFileZipEntryName(mTemplateItem
											.getTemplatePackPathOverrideOtherFile());
							mFileItem.resetFileGUID();
							aFileList.insertItem(mFileItem);
						}
						/* END */
					}

					/* BEGIN - CBER IND forms */
					if (aTemplateType.equalsIgnoreCase("CBER-IND")
							&& mSuccess) {

						/* save structured.xml */
						IBF_OutputXMLStructuredData mOutputStructuredXMLData = new IBF_OutputXMLStructuredData(
								IBF_Util.getTempLocation() + "structured.xml",
								getTreeList(), getTemplateItem());
						// CBER-IND writes structured.xml, the 1571 and 3674 forms and the eCTD
						// files, the latter into the package location.
						mOutputStructuredXMLData.performOutput();

						/* save e1571.pdf form */
						createCBER1571(aDigitalSignatureFile,
								aDigitalSignaturePassword);
						/* save e3674.pdf */
						createCBER3674(aDigitalSignatureFile,
								aDigitalSignaturePassword);
						/* save various eCTD files */
						IBF_OutputeCTD mOutputeCTD = new IBF_OutputeCTD(
								IBF_Util.getPackLocation(),
								getTreeList());
						mOutputeCTD.performOutput();

					}
				}

				/* BEGIN - manifest */
				if (mSuccess
						&& (aTemplateType.equalsIgnoreCase("RHA")
								|| aTemplateType.equalsIgnoreCase("e3500A")
								|| aTemplateType.equalsIgnoreCase("BLA")
								|| aTemplateType.equalsIgnoreCase("CVM")
								|| aTemplateType.equalsIgnoreCase("CVM-OMUMS")
								|| aTemplateType.equalsIgnoreCase("CVMOSCDAF")
								|| aTemplateType.equalsIgnoreCase("CVMOSCDER")
								|| aTemplateType.equalsIgnoreCase("CTP-TR")
								|| aTemplateType.equalsIgnoreCase("CTP-TI")
								|| aTemplateType.equalsIgnoreCase("CTP-TD")
								|| aTemplateType.equalsIgnoreCase("CTP-CI")
								|| aTemplateType.equalsIgnoreCase("CTP-CD")
								|| aTemplateType.equalsIgnoreCase("CTP-MF")
								|| aTemplateType.equalsIgnoreCase("CTP-GN")
								|| aTemplateType.equalsIgnoreCase("ISO13485")
								|| aTemplateType.equalsIgnoreCase("CDRH-PMN")
								|| aTemplateType.equalsIgnoreCase("CDRH-DEN")
								|| aTemplateType.equalsIgnoreCase("PMN")
								|| aTemplateType.equalsIgnoreCase("VCC")
								|| aTemplateType.equalsIgnoreCase("VCR")
								|| aTemplateType.equalsIgnoreCase("GENERIC-PDF") || aTemplateType
									.equalsIgnoreCase("RHR"))) {
					/* generate and save manifest */

					aFileList.setAllFileCRC();

					// The manifest stage covers the same types as the data file stage. CRCs are
					// set for every file first, and then the template may split the package into
					// size-based batches.
					mMaxBatchCount = 1;
					if (mTemplateItem.getTemplatePackSplitSubInclude()) {
						// Batch analysis runs only when splitting is enabled and the split size is
						// 0 or more; otherwise there is one batch.
						if (mTemplateItem.getTemplatePackSplitSubSize() >= 0) {
							aFileList
									.performBatchAnalysis(mTemplateItem
											.getTemplatePackSplitSubSize());
							mMaxBatchCount = aFileList.getMaxBatchCount();
						}
					}

					if (mMaxBatchCount > 1) {

						// For a split package, older numbered ZIPs with the same base name are
						// deleted from the package location first; base "pkg" matches names from
						// pkg_000.zip to pkg_999.zip.
						mPackageFileName = IBF_UtilFile
								.removePathFromFile(aPackageFileLocationName);
						mPackageFileName = IBF_UtilStr.getLeftOf(
								mPackageFileName, ".", true);
						IBF_UtilFile
								.deleteFileByPattern(
										IBF_Util.getPackLocation(),
										"^"
												+ mPackageFileName
												+ "_\\d{3}.zip$");

						mPackFileList = new ArrayList();
						for (int i = 0; i < mMaxBatchCount; i++) {
							// Each batch writes manifest.xml to temp, labelled as batch i + 1 of
							// mMaxBatchCount, and is zipped straight away, because the next batch
							// overwrites the same manifest.xml path.
							IBF_OutputSubmissionManifest mOutputSubmissionManifest = new IBF_OutputSubmissionManifest(
									IBF_Util.getTempLocation() + "manifest.xml",
									mItem, aFileList, i + 1, mMaxBatchCount, i);
							mSuccess = mOutputSubmissionManifest
									.performOutput();
							mProblemDetailMessage = "Issue detected when creating manifest file.";
							if (mSuccess) {
								IBF_FileItem mFileItem = new IBF_FileItem();
								mFileItem
										.setFileNameWithPath(IBF_Util
												.getTempLocation()
												+ "manifest.xml");
								mFileItem.setFileZipEntryName("manifest.xml");
								mFileItem.setFileType("manifest");
								// The batch index ties this manifest item to batch i, the same
								// index passed to loadToZipFile below.
								mFileItem.setBatchIndex(i);
								aFileList.insertItem(mFileItem);

								// The ZIP name gains "_" plus the batch number padded to three
								// digits, so the second batch (i = 1) gets the suffix "_002".
								mPackageIndexFile = IBF_UtilFile
										.addToFileName(aPackageFileLocationName,
												".zip",
												("_" + IBF_UtilStr.padBefore(
														i + 1 + "", '0', 3)));
								mPackFileList.add(mPackageIndexFile);
								mProblemDetailMessage = IBF_UtilZipExt
										.loadToZipFile(mPackageIndexFile,
												aFileList, i);
								// loadToZipFile returns an empty string on success; any text ends
								// the loop and becomes the failure message.
								mSuccess = mProblemDetailMessage.length() == 0;
								if (!mSuccess) {
									break;
								}

							} else {
								mSuccess = false;
								break;
							}

						}
						updateHeaderArea();

						// When at least one numbered ZIP name was recorded, aPackProcMessage
						// explains the split and lists every file path, one per line.
						if (mPackFileList.size() > 0) {
							aPackProcMessage
									.append("The submission was packaged successfully. However, due to the size of the content it was split into multiple separate files.\n\n");
							aPackProcMessage
									.append("Please make sure to include all of the following files when submitting to FDA:");
							for (int i = 0; i < mPackFileList.size(); i++) {
								aPackProcMessage.append("\n"
										+ (String) mPackFileList.get(i));
							}
							aPackProcMessage
									.append("\n\nThe submission will be incomplete until all files are received by FDA. If you have questions, please contact the eSubmitter Help Desk at helpdesk@support.example");
						}
					} else {
						// A single batch writes one manifest and one ZIP at the path given by
						// aPackageFileLocationName.
						IBF_OutputSubmissionManifest mOutputSubmissionManifest = new IBF_OutputSubmissionManifest(
								IBF_Util.getTempLocation() + "manifest.xml",
								mItem, aFileList);

						mSuccess = mOutputSubmissionManifest.performOutput();
						mProblemDetailMessage = "Issue detected when creating manifest file.";

						if (mSuccess) {
							IBF_FileItem mFileItem = new IBF_FileItem();
							mFileItem
									.setFileNameWithPath(IBF_Util
											.getTempLocation() + "manifest.xml");
							mFileItem.setFileZipEntryName("manifest.xml");
							mFileItem.setFileType("manifest");
							aFileList.insertItem(mFileItem);

							mProblemDetailMessage = IBF_UtilZipExt.loadToZipFile(
									mSubmissionPackageFile.getPath(), aFileList);
							mSuccess = mProblemDetailMessage.length() == 0;
						} else {
							mSuccess = false;
						}
						updateHeaderArea();
					}

				}
				
				
				
			} else {
				mSuccess = false;
				mProblemDetailMessage = "The package output could not be created within the package location (i.e., "
						+ aPackageFileLocationName
						+ "). The problem could be a user rights issue regarding the package "
						+ "folder location";

			}

		} catch (Exception ex) {
			mSuccess = false;
			mProblemDetailMessage = "Issue detected creating submission package file.\n\n"
					+ mProblemDetailMessage + "\n\n" + ex.getMessage();
			LOGGER.log(Level.SEVERE, mProblemDetailMessage, ex);
		}
		// mResult stays empty unless a stage failed, in which case it carries that stage's
		// message.
		if (!mSuccess) {
			mResult = mProblemDetailMessage;
		}
		return mResult;
	}
    /**
     * Sign the report.
     */
    private boolean signStandardReport(String aReportPathFileName, String aDigitalSignatureFile, String aDigitalSignaturePassword) {
        // Returns true when the report file does not exist, because there is then nothing to sign.
        // Otherwise it adds an empty signature field in a first pass and signs it in a second, and
        // returns false on any exception.
        boolean mResult = true;
        File mFile = new File(aReportPathFileName);
        if (mFile.exists()) {
            try {
                // The intermediate copy always uses this fixed temp name, so each call overwrites
                // the previous one.
                String mTempUnsignedFile = IBF_Util.getTempLocation() + "report_unsigned.pdf";
                PdfReader mReader = new PdfReader(aReportPathFileName);
                PdfStamper mStamp = new PdfStamper(mReader, new FileOutputStream(mTempUnsignedFile));
                PdfWriter mPDFStamperImp = mStamp.getWriter();
                PdfAcroForm mAcroForm = mPDFStamperImp.getAcroForm();
                PdfFormField mSignature = PdfFormField.createSignature(mPDFStamperImp);
                //[400.0, 730.0, 600.0, 760.0]
                mAcroForm.setSignatureParams(mSignature, "signature", 400, 730, 600, 760);
                // The field rectangle spans 200 by 30 units, and the annotation is placed on page
                // 1 only.
                mAcroForm.drawSignatureAppearences(mSignature, 400, 730, 600, 760);
                mStamp.addAnnotation(mSignature, 1);
                mStamp.close();

                // The key file is read as a PKCS#12 keystore, and the same password unlocks both
                // the store and the private key.
                KeyStore mKeyStore = KeyStore.getInstance("pkcs12");
                mKeyStore.load(new FileInputStream(aDigitalSignatureFile), aDigitalSignaturePassword.toCharArray());

                // Only the first alias is used, so a key file with several entries signs with
                // whichever alias the keystore lists first.
                String mAlias = mKeyStore.aliases().nextElement();
                PrivateKey mPrivateKey = (PrivateKey) mKeyStore.getKey(mAlias, aDigitalSignaturePassword.toCharArray());
                Certificate[] mChain = mKeyStore.getCertificateChain(mAlias);

                // The common name of the first certificate in the chain becomes the large text
                // drawn in the signature box further down.
                String mSignatureName = PdfPKCS7.getSubjectFields((X509Certificate) mChain[0]).getField("CN");

				PdfReader mSigReader = new PdfReader(mTempUnsignedFile);
				// Signing happens in a second pass over the temp copy written above;
				// PdfStamper.createSignature overwrites the report path, so the unsigned temp file
				// must already be closed (mStamp.close() above) before it is read here.
				PdfStamper mSigStamper = PdfStamper.createSignature(mSigReader, new FileOutputStream(aReportPathFileName),'\0');

				AcroFields mForm = mSigReader.getAcroFields();


                ArrayList mSignatures =mForm.getBlankSignatureNames();
				// Takes the first blank signature field of the temp copy; the field named
				// "signature" added in the first pass is one of these.
				String mName = (String)mSignatures.get(0);
				PdfSignatureAppearance mSigAppearance = mSigStamper.getSignatureAppearance();

				// Uses iText's self-signed filter, with no CRL passed.
				mSigAppearance.setCrypto(mPrivateKey, mChain, null, PdfSignatureAppearance.SELF_SIGNED);
                mSigAppearance.setSignDate(Calendar.getInstance());
				mSigAppearance.setVisibleSignature(mName);

                // The date shown in the box is read back from the appearance, so it matches the
                // sign date set just above rather than a second clock reading.
                Date   mDateSigned = mSigAppearance.getSignDate().getTime();
                SimpleDateFormat mDateFormatter = new SimpleDateFormat();
                // The date in the box shows two-digit month and day, a four-digit year, then
                // 12-hour time with seconds and an AM/PM marker.
                mDateFormatter.applyPattern("MM/dd/yyyy, hh:mm:ss a");
                String mDateText = mDateFormatter.format(mDateSigned);


				// Creating the appearance for the certification layer
				mSigAppearance.setAcro6Layers(true);
				// Layer 2 is the layer iText uses for the signature's text, and the name and date
				// are drawn on it.
				PdfTemplate mSignatureTemplate = mSigAppearance.getLayer(2);
                // Additional items for signature
                BaseFont mBaseFont = BaseFont.createFont("Helvetica", "Cp1252", false);
                mSignatureTemplate.beginText();
                mSignatureTemplate.setFontAndSize(mBaseFont, 16);
                // The name is drawn at 16 points starting at x 22, y 16 inside the box, and the
                // date line at 6 points further down at y 6.
                mSignatureTemplate.setTextMatrix(22, 16);
                mSignatureTemplate.showText(mSignatureName);
                mSignatureTemplate.setFontAndSize(mBaseFont, 6);
                mSignatureTemplate.setTextMatrix(22, 6);
                mSignatureTemplate.showText("Digitally Signed On: " + mDateText);
                mSignatureTemplate.endText();

                // Closing the signature stamper writes the signed document over
                // aReportPathFileName.
                mSigStamper.close();

            } catch (Exception exception) {
                mResult = false;
                LOGGER.log( Level.SEVERE, "An Error has occured", exception);
            }
        }
        return mResult;
    }

    /**
     * Write the ICSR HL7 XML output file to the given location.
     */
    public boolean addFileAttachment(String aOutputLocation, String aFileName) {
        // Returns false without writing anything when the previous file cannot be deleted.
        // Otherwise it returns true only if the ICSR HL7 XML exists after output, regardless of
        // what performOutput returned.
        boolean mResult = false;

        if (deleteReportFile(aOutputLocation + aFileName, "ICSR HL7 XML")) {
            IBF_OutputXMLHL7ICSR mICSR_HL7_XML = new IBF_OutputXMLHL7ICSR(aOutputLocation + aFileName, getSelectedSubmission(), getTreeList());
            mICSR_HL7_XML.performOutput();

            File mFile = new File(aOutputLocation + aFileName);
            mResult = mFile.exists();
        }
        return mResult;
    }

    /**
     * Returns the PackageFolderName answer when one is present and non-empty, and
     * CBER_ICSR_Submission otherwise. packageSubmissionFiles uses it as the default file name, and
     * getPackageApproachText_CBER_ICSR shows it to the user.
     */
    public String getCBER_ICSR_FileName() {
        String mResult ="CBER_ICSR_Submission";

        IBF_QuestionData mQuestionData = getTreeList().getQuestionDataByVariableName("PackageFolderName");
        if (mQuestionData != null) {
            IBF_UtilProperties mResponse = mQuestionData.getResponse();
            if (mResponse != null) {
                String mReportName = mResponse.getText("value");
                if (mReportName.length() > 0) {
                    mResult = mReportName;
                }
            }
        }
        return mResult;
    }

    /**
     * Loads outctp.jar from the working directory, points the CTP output class at the temp
     * location and calls outputPackage. Returns an empty string when that returns Boolean TRUE,
     * the non-empty error lines when it does not, or the exception message if loading or any call
     * fails.
     */
    public String checkCTPCISubmission() {
        String mResult = "";
        try {

            // The output plug-in is loaded from an external jar through reflection
            File jarfileobj = new File("outctp.jar");
            URL url = jarfileobj.toURI().toURL();
            // The parent of this loader is the system class loader, so classes already on the
            // application class path, such as PLG_AppOutput, resolve there before the jar is
            // searched.
            URLClassLoader cl = new URLClassLoader(new URL[] {url});

            Class mClass  = cl.loadClass("gov.callatec.cdrh.apps.ctp.CTP_AppOutput");
            // newInstance calls the plug-in class's public no-argument constructor.
            PLG_AppOutput mOutput =(PLG_AppOutput)mClass.newInstance();
            Method mMethod = mClass.getMethod("setOutputLocation", String.class);
            mMethod.invoke(mOutput, IBF_Util.getTempLocation());

            // Validate step
            mMethod = mClass.getMethod("outputPackage");
            Object mReturn = mMethod.invoke(mOutput);

            // Only a Boolean TRUE return counts as success; null or any other value leads to the
            // error-text query.
            boolean mSuccess = Boolean.TRUE.equals(mReturn);
            if (!mSuccess) {
                mMethod = mClass.getMethod("getErrorText");
                Object mErrorText = mMethod.invoke(mOutput);

                // The getErrorText result is cast to ArrayList, and each entry is cast to String.
                ArrayList mErrorList = (ArrayList)mErrorText;
                if (mErrorList != null) {
                    if (mErrorList.size() > 0) {
                        String mIssueText = "";
                        for (int i = 0; i < mErrorList.size(); i++) {
                            mIssueText = (String)mErrorList.get(i);
                            if (mIssueText.length() > 0) {
                                // Each non-empty issue is appended on a new line. An
                                // empty result means the validation passed.
                                mResult =  IBF_UtilStr.addText(mResult, mIssueText, IBF_UtilStr.TEXT_ADD_LINE);
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            mResult = e.getMessage();
            System.out.println(e.getMessage());
            e.printStackTrace();
            LOGGER.log( Level.SEVERE, "An Error has occured", e);
        }
        return mResult;

    }

    /**
     * Create the eCopy package.
     */
    public String createCDRH_ECOPY(String aPackageFileLocationName, IBF_FileList aFileList) {
        // Writes structured.xml and maps each file GUID in aFileList to its path. When
        // structured.xml was written, it runs the eCopy plug-in from outecp.jar to build the
        // package at aPackageFileLocationName. Returns an empty string on success, or the problem
        // text otherwise.
        String mResult = "";

        // -----------
        // Derive a structured.xml file
        // -----------
        IBF_OutputXMLStructuredData mOutputStructuredXMLData = new IBF_OutputXMLStructuredData(IBF_Util.getTempLocation() + "structured.xml", getTreeList(), getTemplateItem());
        // The eCopy plug-in runs only if structured.xml was written successfully. Otherwise the
        // method returns a problem message.
        boolean mSuccess = mOutputStructuredXMLData.performOutput();
        if (!mSuccess) {
            mResult = "Issue found in generating the interim structured XML output.";
        }

        Map mFileRefToPhysicalLocation = new HashMap();

        // Map each file reference (guid) to its physical location
        List mFileList     = aFileList.getDataList();
        IBF_FileItem mFileItem = null;
        // An item with GUID g1 at /tmp/a.pdf adds g1 → /tmp/a.pdf. If a GUID appears twice, the
        // later path wins, because HashMap.put replaces the earlier value.
        for (int i = 0; i < mFileList.size(); i++) {
            mFileItem = (IBF_FileItem)mFileList.get(i);
            mFileRefToPhysicalLocation.put(mFileItem.getFileGUID(), mFileItem.getFileNameWithPath());
        }

        if (mSuccess) {
            try {
                // The output plug-in is loaded from an external jar through reflection
                File jarfileobj = new File("outecp.jar");
                URL url = jarfileobj.toURI().toURL();
                URLClassLoader cl = new URLClassLoader(new URL[] {url});

                Class mClass  = cl.loadClass("gov.callatec.cdrh.apps.ecp.ECP_AppOutput");
                PLG_AppOutput mOutput =(PLG_AppOutput)mClass.newInstance();
                Method mMethod = mClass.getMethod("setOutputLocation", String.class);
                mMethod.invoke(mOutput, IBF_Util.getTempLocation());

                // Pass the package location
                mMethod = mClass.getMethod("setPackageFileNameAndLocation", String.class, String.class);
                // The plug-in gets an empty package file name and receives the full location name
                // as the package location.
                mMethod.invoke(mOutput,"", aPackageFileLocationName);

                // Pass a mapping of file references (guids) for external file retrieving
                mMethod = mClass.getMethod("setFileRefMapping", Map.class);
                mMethod.invoke(mOutput, mFileRefToPhysicalLocation);

                // Generate the package
                mMethod = mClass.getMethod("outputPackage");
                Object mReturn = mMethod.invoke(mOutput);

                mSuccess = Boolean.TRUE.equals(mReturn);
                if (!mSuccess) {
                    mMethod = mClass.getMethod("getErrorText");
                    Object mErrorText = mMethod.invoke(mOutput);

                    ArrayList mErrorList = (ArrayList)mErrorText;
                    if (mErrorList != null) {
                        if (mErrorList.size() > 0) {
                            String mIssueText = "";
                            for (int i = 0; i < mErrorList.size(); i++) {
                                mIssueText = (String)mErrorList.get(i);
                                if (mIssueText.length() > 0) {
                                    mResult =  IBF_UtilStr.addText(mResult, mIssueText, IBF_UtilStr.TEXT_ADD_LINE);
                                }
                            }
                        }
                    }
                    // When the plug-in reports failure, the partly built package directory is
                    // deleted, so no incomplete eCopy is left at that location.
                    IBF_UtilFile.deleteDirectory(aPackageFileLocationName);
                }

            } catch (Exception e) {
                mResult = e.getMessage();
                System.out.println(e.getMessage());
                e.printStackTrace();
                LOGGER.log( Level.SEVERE, "An Error has occured", e);
            }
        }
        return mResult;
    }

    /**
     * Generate the 510K transformation file and forms and add them to the file list.
     */
    public String createCDRH_510K(IBF_FileList aFileList, String aSchemaFileName, String aSchematronFileName, String aDigitalSignatureFile, String aDigitalSignaturePassword) {
        // Runs the 510K plug-in from out510K.jar against the temp structured.xml to produce the
        // transform XML, the indications form, the truthful and accurate statement and the 510(k)
        // summary. On success each output is added to aFileList with the GUID the plug-in returns
        // for its file name. On failure the error lines, separated by blank lines, are returned.
        String mResult = "";

        IBF_FileList mFileList = IBF_Files.getInstance().getFileList();
        // CRCs are set on the shared master file list from IBF_Files, which is a different list
        // from aFileList.
        mFileList.setAllFileCRC();

        String mIndicationsForm = "Form3881.pdf"; // Static
        String mTransformFile  = "CDRH_510K.xml";
        String mTransformPath    = IBF_Util.getTempLocation() + mTransformFile;

        String mIndicationsFile  = "IFU-Form.pdf";
        String mIndicationsPath  = IBF_Util.getTempLocation() + mIndicationsFile;

        String mStatementFile    = "TruthAndAccurateStatement.pdf";
        String mStatementPath    = IBF_Util.getTempLocation() + mStatementFile;

        String m510KSummaryFile  = "510kSummary.pdf";
        String m510KSummaryPath  = IBF_Util.getTempLocation() + m510KSummaryFile;

        // Delete any files lying around
        IBF_UtilFile.deleteFile(mTransformPath);
        IBF_UtilFile.deleteFile(mIndicationsPath);
        IBF_UtilFile.deleteFile(mStatementPath);
        IBF_UtilFile.deleteFile(m510KSummaryPath);

        try {
            // Paths and signature details reach the plug-in through one properties object under
            // the PLG_AppOutput keys; schema and schematron files are read from the default form
            // location.
            IBF_UtilProperties mArguments = new IBF_UtilProperties();
            mArguments.setText(PLG_AppOutput.XML_SOURCE_FILENAME, IBF_Util.getTempLocation() + "structured.xml");
            mArguments.setText(PLG_AppOutput.TEMP_LOCATION,       IBF_Util.getTempLocation());
            mArguments.setText(PLG_AppOutput.DIGITAL_SIGNATURE_FILE,    aDigitalSignatureFile);
            mArguments.setText(PLG_AppOutput.DIGITAL_SIGNATURE_PASSWORD,aDigitalSignaturePassword);
            mArguments.setText(PLG_AppOutput.SCHEMA_FILENAME, aSchemaFileName);
            mArguments.setText(PLG_AppOutput.SCHEMA_LOCATION, IBF_Util.FORM_LOCATION_DEFAULT);
            mArguments.setText(PLG_AppOutput.SCHEMATRON_FILENAME, aSchematronFileName);
            mArguments.setText(PLG_AppOutput.SCHEMATRON_LOCATION, IBF_Util.FORM_LOCATION_DEFAULT);

            // The output plug-in is loaded from an external jar through reflection
            File jarfileobj = new File("out510K.jar");
            URL url = jarfileobj.toURI().toURL();
            URLClassLoader cl = new URLClassLoader(new URL[] {url});

            Class mClass  = cl.loadClass("gov.callatec.cdrh.apps.cdrh510k.CDRH510K_AppOutput");
            PLG_AppOutput mOutput =(PLG_AppOutput)mClass.newInstance();

            // Set the locations
            Method mMethod = mClass.getMethod("setXMLOutputTransformationFileAndLocation", String.class, String.class);
            mMethod.invoke(mOutput, mTransformFile, IBF_Util.getTempLocation());

            mMethod = mClass.getMethod("setForm3881FileAndLocation", String.class, String.class);
            // Form3881.pdf is read from the default form location, and the resulting indications
            // output goes to temp as IFU-Form.pdf.
            mMethod.invoke(mOutput, mIndicationsForm, IBF_Util.FORM_LOCATION_DEFAULT);  // Location where the form is

            // Output files
            mMethod = mClass.getMethod("setOutput3881FileAndLocation", String.class, String.class); // Output of file
            mMethod.invoke(mOutput, mIndicationsFile, IBF_Util.getTempLocation());

            mMethod = mClass.getMethod("setOutputTruthAccurateFileAndLocation", String.class, String.class); // Output of File
            mMethod.invoke(mOutput, mStatementFile, IBF_Util.getTempLocation());

            mMethod = mClass.getMethod("setOutput510KSummaryFileAndLocation", String.class, String.class); // Output of File
            mMethod.invoke(mOutput, m510KSummaryFile, IBF_Util.getTempLocation());

            // Argument values are pass by a properties object and get retrieved from there!
            mMethod = mClass.getMethod("setArgumentValues", IBF_UtilProperties.class);
            mMethod.invoke(mOutput, mArguments);

            mMethod = mClass.getMethod("outputPackage");
            Object mObjectReturn = mMethod.invoke(mOutput);

            boolean mSuccess = Boolean.TRUE.equals(mObjectReturn);
            if (mSuccess) {
                mMethod = mClass.getMethod("getReturnValues");
                Object mObjectReturnValues = mMethod.invoke(mOutput);
                if (mObjectReturnValues instanceof IBF_UtilProperties) {
                    IBF_UtilProperties mReturnValues = (IBF_UtilProperties)mObjectReturnValues;

                    // Return values are keyed by output file name: a pair such as "CDRH_510K.xml"
                    // → "abc" gives the transform item the GUID abc. An item is added only when
                    // its GUID is non-empty and its file exists.
                    String mGUIDTransformFile   = mReturnValues.getText( mTransformFile);
                    if (mGUIDTransformFile.length() > 0 && IBF_UtilFile.doesFileExist(mTransformPath)) {
                        IBF_FileItem mFileItem = new IBF_FileItem();
                        mFileItem.setFileNameWithPath(mTransformPath);
                        mFileItem.setFileType("xml");
                        mFileItem.setFileSize(IBF_UtilFile.getFileSize(mFileItem.getFileNameWithPath()));
                        mFileItem.setFileGUID(mGUIDTransformFile);
                        // The transform XML goes in through insertItem with type xml, while the
                        // three PDFs below are added through addItem with type plain.
                        aFileList.insertItem(mFileItem);
                    }

                    String mGUIDIndicationsFile = mReturnValues.getText( mIndicationsFile);
                    if (mGUIDIndicationsFile.length() > 0 && IBF_UtilFile.doesFileExist(mIndicationsPath)) {
                        IBF_FileItem mFileItem = new IBF_FileItem();
                        mFileItem.setFileNameWithPath(mIndicationsPath);
                        mFileItem.setFileType("plain");
                        mFileItem.setFileSize(IBF_UtilFile.getFileSize(mFileItem.getFileNameWithPath()));
                        mFileItem.setFileGUID(mGUIDIndicationsFile);
                        aFileList.addItem(mFileItem);
                    }

                    String mGUIDStatementFile   = mReturnValues.getText( mStatementFile);
                    if (mGUIDStatementFile.length() > 0 && IBF_UtilFile.doesFileExist(mStatementPath)) {
                        IBF_FileItem mFileItem = new IBF_FileItem();
                        mFileItem.setFileNameWithPath(mStatementPath);
                        mFileItem.setFileType("plain");
                        mFileItem.setFileSize(IBF_UtilFile.getFileSize(mFileItem.getFileNameWithPath()));
                        mFileItem.setFileGUID(mGUIDStatementFile);
                        aFileList.addItem(mFileItem);
                    }

                    String mGUID510KSummaryFile = mReturnValues.getText( m510KSummaryFile);
                    if (mGUID510KSummaryFile.length() > 0 && IBF_UtilFile.doesFileExist(m510KSummaryPath)) {
                        IBF_FileItem mFileItem = new IBF_FileItem();
                        mFileItem.setFileNameWithPath(m510KSummaryPath);
                        mFileItem.setFileType("plain");
                        mFileItem.setFileSize(IBF_UtilFile.getFileSize(mFileItem.getFileNameWithPath()));
                        mFileItem.setFileGUID(mGUID510KSummaryFile);
                        aFileList.addItem(mFileItem);
                    }

                }

            } else {
                mMethod = mClass.getMethod("getErrorText");
                Object mErrorText = mMethod.invoke(mOutput);

                ArrayList mErrorList = (ArrayList)mErrorText;
                if (mErrorList != null) {
                    if (mErrorList.size() > 0) {
                        String mIssueText = "";
                        for (int i = 0; i < mErrorList.size(); i++) {
                            mIssueText = (String)mErrorList.get(i);
                            if (mIssueText.length() > 0) {
                                // Unlike the other plug-in callers, this method separates error
                                // lines with a blank line ("\n\n").
                                mResult =  IBF_UtilStr.addText(mResult, mIssueText, "\n\n");
                            }
                        }
                    }
                }
            }
            // Release the class loader so that the jar file can be freed
            cl = null;
            System.gc();

        } catch (Exception e) {
            mResult = e.getMessage();
            System.out.println(e.getMessage());
            e.printStackTrace();
            LOGGER.log( Level.SEVERE, "An Error has occured", e);

        }

        return mResult;

    }

	/**
	 * An output method for the xml file. It writes the interim structured XML and then
	 * produces the package through the VAERS output module.
	 * @param aPackageFileName this is the file name for the package
	 * @param aPackageFileLocation this is the file location for the package
	 * @return results from doing the output. If a problem occurred, then the problem
	 * text will be returned. Otherwise, an empty String will be returned.
	 */
	public String createCBER_ICSR(String aPackageFileName, String aPackageFileLocation) {
		String mResult = "";
		// Write the interim structured XML output.
		IBF_OutputXMLStructuredData mOutputStructuredXMLData 
			= new IBF_OutputXMLStructuredData(
				IBF_Util.getTempLocation()+"structured.xml",
				getTreeList(),
				getTemplateItem());
		boolean mSuccess = mOutputStructuredXMLData.performOutput();
		// Now based upon the XML output, produce the final output.
		if (mSuccess) {
			// The package location passes through checkFilePath, and the package file name gets a
			// .xml extension through replaceFileExtension, before the old file is deleted.
			String mPackageFileLocation 
				= IBF_UtilFile.checkFilePath(aPackageFileLocation);
			// May want to generate the string in another way
			// i.e. GUID from java.util.UUID class
			String mPackageFileName = IBF_UtilFile.replaceFileExtension(aPackageFileName, ".xml");
			String mSummaryWarningMessage = "There was a problem deleting the previously generated file: "+mPackageFileName;
			String mDetailWarningMessage = "The problem could be caused by:\n"
				+"- The file already being open within other software. Close the file within the other software and try again.\n"
				+"- You're not allowed to create/delete files within the output location. Contact "
				+" your system administrator to gets rights to the output location.";
			// The previously generated package is removed before it is rebuilt. If the delete
			// fails, the warning messages are passed along, nothing further is produced, and the
			// summary warning is returned.
			boolean mContinue = IBF_UtilFileExt.deleteFile(mPackageFileLocation+mPackageFileName,
					"",mSummaryWarningMessage, mDetailWarningMessage);
			if (!mContinue) {
				mResult = mSummaryWarningMessage;
			}
			if (mContinue) {
				try {
					File jarfileobj = new File("outvaers.jar");
					URL url = jarfileobj.toURI().toURL();
					URLClassLoader cl = new URLClassLoader(new URL[]{url});
					// The VAERS output class from outvaers.jar gets the temp location as its
					// output location, plus the package name and location, and its outputPackage
					// must return Boolean TRUE.
					Class mClass = cl.loadClass("gov.callatec.cdrh.apps.vaers.VAERS_AppOutput");
					PLG_AppOutput mOutput = (PLG_AppOutput) mClass.newInstance();
					Method mMethod = mClass.getMethod("setOutputLocation", String.class); 
					mMethod.invoke(mOutput, IBF_Util.getTempLocation());
					mMethod = mClass.getMethod("setPackageFileNameAndLocation", String.class, String.class); 
					mMethod.invoke(mOutput, mPackageFileName, mPackageFileLocation);
					mMethod = mClass.getMethod("outputPackage"); 
					Object mSuccessObject = mMethod.invoke(mOutput);					
					mSuccess = Boolean.TRUE.equals(mSuccessObject);
					if (!mSuccess) {
						mMethod = mClass.getMethod("getErrorText"); 
						Object mErrorText = mMethod.invoke(mOutput);					
						ArrayList mErrorList = (ArrayList) mErrorText;
						if ((mErrorList != null) && (mErrorList.size()>0)) {
							String mIssueText = "";
							for ( int i = 0; i < mErrorList.size(); i++){
								mIssueText = (String)mErrorList.get(i);
								// Empty entries are skipped so they add no blank lines. Each kept
								// entry is appended to the result on a new line.
								if (mIssueText.length()>0) {
									mResult = IBF_UtilStr.addText(mResult, mIssueText,IBF_UtilStr.TEXT_ADD_LINE);
								}
							}
						}
					}
				}
				catch (Exception e)
				{
					// An exception returns its message, logs the stack trace twice, and also shows
					// a warning dialog that has no parent window.
					mResult = e.getMessage();
					System.out.println(e.getMessage());
					e.printStackTrace();
					StringBuilder sb = new StringBuilder();         
		            for (StackTraceElement se : e.getStackTrace())
		                sb.append(se.toString() + "\n");
					LOGGER.severe(sb.toString());
					LOGGER.log( Level.SEVERE, sb.toString(), e );
					JOptionPane.showMessageDialog(null, e.getMessage(), 
							"Warning Message", JOptionPane.WARNING_MESSAGE);	
				}
			}
		}
		else {
			mResult = "Issue found in generating the interim structured XML output.";
		}
		return mResult;
	}

	/**
	 * Creates the FDA 1571 form. This is accomplished by writing the interim
	 * structured XML, loading it into a data store and passing that to the
	 * 1571 output module.
	 * @param aDigitalSignatureFile this is the file holding the key/cert for digitally
	 *            signing the form
	 * @param aDigitalSignaturePassword this is the password corresponding to the file 
	 * @return indicates if the output was successfully completed.
	 */
	public boolean createCBER1571(String aDigitalSignatureFile, String aDigitalSignaturePassword) {
		// The output module writes 1571.pdf to the output location rather than temp, and the old
		// file there is deleted first.
		boolean mResult = true;
		if (deleteReportFile(
				IBF_Util.getOutputLocation()+"1571.pdf",
				"1571.pdf")) {
			// Write the interim structured XML output.
			IBF_OutputXMLStructuredData mOutputStructuredXMLData 
				= new IBF_OutputXMLStructuredData(
					IBF_Util.getTempLocation()+"structured.xml",
					getTreeList(),
					getTemplateItem());
			boolean mSuccess = mOutputStructuredXMLData.performOutput();
			if (mSuccess) {
				XML_DataStoreLoader mParser = new XML_DataStoreLoader(IBF_Util.getTempLocation()+"structured.xml");
				mParser.loadData();
			    XML_DataStore mDataStore = mParser.getDataStore();
				
			    // Generate the form.
			    if (mDataStore != null) {
					try {
						File jarfileobj = new File("out1571.jar");
						URL url = jarfileobj.toURI().toURL();
						URLClassLoader cl = new URLClassLoader(new URL[]{url});
						Class mClass = cl.loadClass("gov.callatec.cdrh.apps.form1571.F1571_AppOutput");
						PLG_AppOutput mOutput = (PLG_AppOutput) mClass.newInstance();
						// The plug-in is configured in this order: data store, form location, temp
						// location, output location, and finally outputForm with the key file and
						// password.
						Method mMethod = mClass.getMethod("setDataStore", XML_DataStore.class); 
						mMethod.invoke(mOutput, mDataStore);
						mMethod = mClass.getMethod("setFormLocation", String.class); 
						mMethod.invoke(mOutput, IBF_Util.FORM_LOCATION_DEFAULT);
						mMethod = mClass.getMethod("setTempLocation", String.class); 
						mMethod.invoke(mOutput, IBF_Util.getTempLocation());
						mMethod = mClass.getMethod("setOutputLocation", String.class); 
						mMethod.invoke(mOutput, IBF_Util.getOutputLocation());
						mMethod = mClass.getMethod("outputForm", String.class, String.class); 
						mMethod.invoke(mOutput, aDigitalSignatureFile, aDigitalSignaturePassword);
					}
					catch (Exception e)
					{
						mResult = false;
						System.out.println(e.getMessage());
						e.printStackTrace();
						LOGGER.log( Level.SEVERE, "An error occured", e );     
					}
			    }
				// The result depends on whether the form file was produced.
				File mFile = new File(IBF_Util.getOutputLocation()+"1571.pdf");
				mResult = mFile.exists();
			}
		}
		return mResult;
	}

	/**
	 * Creates the FDA 3674 form. This is accomplished by writing the interim
	 * structured XML, loading it into a data store and passing that to the
	 * 3674 output module.
	 * @param aDigitalSignatureFile this is the file holding the key/cert for digitally
	 *            signing the form
	 * @param aDigitalSignaturePassword this is the password corresponding to the file 
	 * @return indicates if the output was successfully completed.
	 */
	public boolean createCBER3674(String aDigitalSignatureFile, String aDigitalSignaturePassword) {
		// Same steps as createCBER1571, using the 3674 module, out3674.jar and 3674.pdf in the
		// output location.
		boolean mResult = true;
		if (deleteReportFile(
				IBF_Util.getOutputLocation()+"3674.pdf",
				"3674.pdf")) {
			// Write the interim structured XML output.
			IBF_OutputXMLStructuredData mOutputStructuredXMLData 
				= new IBF_OutputXMLStructuredData(
					IBF_Util.getTempLocation()+"structured.xml",
					getTreeList(),
					getTemplateItem());
			boolean mSuccess = mOutputStructuredXMLData.performOutput();
			if (mSuccess) {
				XML_DataStoreLoader mParser = new XML_DataStoreLoader(IBF_Util.getTempLocation()+"structured.xml");
				mParser.loadData();
			    XML_DataStore mDataStore = mParser.getDataStore();
				
			    // Generate the form.
			    if (mDataStore != null) {
					try {
						File jarfileobj = new File("out3674.jar");
						URL url = jarfileobj.toURI().toURL();
						URLClassLoader cl = new URLClassLoader(new URL[]{url});
						Class mClass = cl.loadClass("gov.callatec.cdrh.apps.form3674.F3674_AppOutput");
						PLG_AppOutput mOutput = (PLG_AppOutput) mClass.newInstance();
						Method mMethod = mClass.getMethod("setDataStore", XML_DataStore.class); 
						mMethod.invoke(mOutput, mDataStore);
						mMethod = mClass.getMethod("setFormLocation", String.class); 
						mMethod.invoke(mOutput, IBF_Util.FORM_LOCATION_DEFAULT);
						mMethod = mClass.getMethod("setTempLocation", String.class); 
						mMethod.invoke(mOutput, IBF_Util.getTempLocation());
						mMethod = mClass.getMethod("setOutputLocation", String.class); 
						mMethod.invoke(mOutput, IBF_Util.getOutputLocation());
						mMethod = mClass.getMethod("outputForm", String.class, String.class); 
						mMethod.invoke(mOutput, aDigitalSignatureFile, aDigitalSignaturePassword);
					}
					catch (Exception e)
					{
						mResult = false;
						System.out.println(e.getMessage());
						e.printStackTrace();  
						LOGGER.log( Level.SEVERE, "An error occured", e );     
					}
			    }
				// The result depends on whether the form file was produced.
				File mFile = new File(IBF_Util.getOutputLocation()+"3674.pdf");
				mResult = mFile.exists();
			}
		}
		return mResult;
	}

	/**
	 * An output method that writes the interim structured XML and then produces
	 * the SADR package through the SADR output module.
	 * @param aPackageFileLocationName this is the file location for the package
	 * @param aGUID this is the GUID used for the package file name
	 * @return results from doing the output. If the output module reported problems,
	 * then the problem text will be returned. Otherwise, an empty String will be returned.
	 */
	public String createCDER_SADR(String aPackageFileLocationName, String aGUID) {
		// Writes structured.xml and runs the SADR plug-in from outsadr.jar, naming the package
		// file aGUID.xml inside aPackageFileLocationName. When the plug-in reports failure, the
		// error lines are returned and that directory is deleted.
		String mResult = "";
		// Write the interim structured XML output.
		IBF_OutputXMLStructuredData mOutputStructuredXMLData 
		= new IBF_OutputXMLStructuredData(
			IBF_Util.getTempLocation()+"structured.xml",
			getTreeList(),
			getTemplateItem());
		boolean mSuccess = mOutputStructuredXMLData.performOutput();
		// Now based upon the XML output, produce the final output.
		if (mSuccess) {
			try {
					File jarfileobj = new File("outsadr.jar");
					URL url = jarfileobj.toURI().toURL();
					URLClassLoader cl = new URLClassLoader(new URL[]{url});
					Class mClass = cl.loadClass("gov.callatec.cdrh.apps.sadr.SADR_AppOutput");
					PLG_AppOutput mOutput = (PLG_AppOutput) mClass.newInstance();
					Method mMethod = mClass.getMethod("setTempLocation", String.class); 
					mMethod.invoke(mOutput, IBF_Util.getTempLocation());
					mMethod = mClass.getMethod("setOutputLocation", String.class); 
					mMethod.invoke(mOutput, IBF_Util.getTempLocation());
					mMethod = mClass.getMethod("setPackageFileNameAndLocation", String.class, String.class); 
					mMethod.invoke(mOutput, aGUID+".xml", aPackageFileLocationName);
					mMethod = mClass.getMethod("outputPackage", String.class); 
					// This outputPackage variant takes the GUID as its single argument.
					Object mReturn = mMethod.invoke(mOutput, aGUID);
					mSuccess = Boolean.TRUE.equals(mReturn);
					if (!mSuccess) {
						mMethod = mClass.getMethod("getErrorText"); 
						Object mErrorText = mMethod.invoke(mOutput);					
						ArrayList mErrorList = (ArrayList) mErrorText;
						if ((mErrorList != null) && (mErrorList.size()>0)) {
							String mIssueText = "";
							for ( int i = 0; i < mErrorList.size(); i++){
								mIssueText = (String)mErrorList.get(i);
								if (mIssueText.length()>0) {
									mResult = IBF_UtilStr.addText(mResult, mIssueText,IBF_UtilStr.TEXT_ADD_LINE);
								}
							}
						}
						// Delete the package directory.
						IBF_UtilFile.deleteDirectory(aPackageFileLocationName);
					}
				}
				catch (Exception e)
				{
					// An exception returns its description as the result, and the log records the
					// failure.
					mResult = e.toString();
					System.out.println(e.getMessage());
					e.printStackTrace(); 
					LOGGER.log( Level.SEVERE, "An error has occured", e );    
				}
			}
			else {
				mResult = "Issue found in generating the interim structured XML output.";
			}
		return mResult;
	}

	/**
	 * An output method that writes the interim structured XML, loads it into a data
	 * store and produces the SPL report through the SPL output module.
	 * @param aGUID this is a GUID number generated within the application
	 * @return false if the interim structured XML could not be written or an error
	 * occurred while calling the output module, otherwise true.
	 */
	public boolean createCDER_SPL_HL7(String aGUID) {
		boolean mResult = true;
		// Write the interim structured XML output.
		IBF_OutputXMLStructuredData mOutputStructuredXMLData 
		= new IBF_OutputXMLStructuredData(
			IBF_Util.getTempLocation()+"structured.xml",
			getTreeList(),
			getTemplateItem());
		boolean mSuccess = mOutputStructuredXMLData.performOutput();
		mResult = mSuccess;
		// Now based upon the XML output, produce the final output.
		if (mSuccess) {
			// Load data from the generated structured XML.
			XML_DataStoreLoader mParser = new XML_DataStoreLoader(IBF_Util.getTempLocation()+"structured.xml");
			// Loading starts at the document element of structured.xml.
			mParser.setStartElementName("document");
			mParser.loadData();
			XML_DataStore mDataStore = mParser.getDataStore();
			// Generate the package.
			if (mDataStore != null) {
				// The data store also carries the path of structured.xml under the key
				// originalFile.
				mDataStore.putValue("originalFile",IBF_Util.getTempLocation()+"structured.xml");
				try {
					File jarfileobj = new File("outspl.jar");
					URL url = jarfileobj.toURI().toURL();
					URLClassLoader cl = new URLClassLoader(new URL[]{url});
					Class mClass = cl.loadClass("gov.callatec.cdrh.apps.spl.SPL_AppOutput");
					PLG_AppOutput mOutput = (PLG_AppOutput) mClass.newInstance();
					Method mMethod = mClass.getMethod("setDataStore", XML_DataStore.class); 
					mMethod.invoke(mOutput, mDataStore);
					mMethod = mClass.getMethod("setTempLocation", String.class); 
					mMethod.invoke(mOutput, IBF_Util.getTempLocation());
					mMethod = mClass.getMethod("setOutputLocation", String.class); 
					mMethod.invoke(mOutput, IBF_Util.getTempLocation());
					mMethod = mClass.getMethod("setPackageFileNameAndLocation", String.class, String.class); 
					// The package goes to the configured package location with the name aGUID.xml.
					mMethod.invoke(mOutput, aGUID+".xml", IBF_Util.getPackLocation());
					mMethod = mClass.getMethod("outputReport", String.class); 
					// The return value of outputReport is ignored, so once the structured XML is
					// written this method returns false only when an exception is thrown.
					mMethod.invoke(mOutput, aGUID);
				}
				catch (Exception e)
				{
					mResult = false;
					System.out.println(e.getMessage());
					e.printStackTrace(); 
					LOGGER.log( Level.SEVERE, "An error has occured", e );    
				}
			}
		}
		return mResult;
	}

	/**
	 * Creates the administrative cover sheet PDF.
	 * @param aDigitalSignatureFile this is the file holding the key/cert for digitally
	 *            signing the form
	 * @param aDigitalSignaturePassword this is the password corresponding to the file 
	 * @return indicates if the output was successfully completed.
	 */
	public boolean createCVMAdminCoverSheet(String aDigitalSignatureFile, String aDigitalSignaturePassword) {
		// Reads the structured.xml written earlier in processSubmissionFilePackaging, where every
		// CVM type is in the structured XML list, and runs outputFormAdminH from outcvm.jar. The
		// result is whether AdministrativeCover_H.pdf exists in temp afterward.
		boolean mResult = false;
		if (deleteReportFile(
				IBF_Util.getTempLocation()+"AdministrativeCover_H.pdf",
				"AdministrativeCover_H.pdf")) {
			XML_DataStoreLoader mParser = new XML_DataStoreLoader(IBF_Util.getTempLocation()+"structured.xml");
			mParser.loadData();
			XML_DataStore mDataStore = mParser.getDataStore();
			// Generate the form.
			if (mDataStore != null) {
				try {
					File jarfileobj = new File("outcvm.jar");
					URL url = jarfileobj.toURI().toURL();
					URLClassLoader cl = new URLClassLoader(new URL[]{url});
					Class mClass = cl.loadClass("gov.callatec.cdrh.apps.cvm.CVM_AppOutput");
					PLG_AppOutput mOutput = (PLG_AppOutput) mClass.newInstance();
					Method mMethod = mClass.getMethod("setDataStore", XML_DataStore.class); 
					mMethod.invoke(mOutput, mDataStore);
					mMethod = mClass.getMethod("setFormLocation", String.class); 
					mMethod.invoke(mOutput, IBF_Util.FORM_LOCATION_DEFAULT);
					mMethod = mClass.getMethod("setTempLocation", String.class); 
					mMethod.invoke(mOutput, IBF_Util.getTempLocation());
					mMethod = mClass.getMethod("setOutputLocation", String.class); 
					mMethod.invoke(mOutput, IBF_Util.getTempLocation());
					mMethod = mClass.getMethod("outputFormAdminH", String.class, String.class); 
					mMethod.invoke(mOutput, aDigitalSignatureFile, aDigitalSignaturePassword);
				}
				catch (Exception e)
				{
					mResult = false;
					System.out.println(e.getMessage());
					e.printStackTrace();  
					LOGGER.log( Level.SEVERE, "An error has occured", e );    
				}
			}
			// The result depends on whether the form file was produced.
			File mFile = new File(IBF_Util.getTempLocation()+"AdministrativeCover_H.pdf");
			mResult = mFile.exists();
		}
		return mResult;
	}

	/**
	 * Method will create the 356h form. What this involves is loading the
	 * structured XML into a data store and passing it to the CBER output module.
	 * @param aDigitalSignatureFile this is the file holding the key/cert for digitally
	 *            signing the form
	 * @param aDigitalSignaturePassword this is the password corresponding to the file 
	 * @return indicates if the output was successfully completed.
	 */
	public boolean create356H(String aDigitalSignatureFile, String aDigitalSignaturePassword) {
		// Same pattern for BLA: reads the temp structured.xml and runs outputForm356H from
		// outcber.jar, which writes to temp. The result is whether 356h.pdf exists there
		// afterward.
		boolean mResult = false;
		if (deleteReportFile(
				IBF_Util.getTempLocation()+"356h.pdf",
				"356h.pdf")) {
			XML_DataStoreLoader mParser = new XML_DataStoreLoader(IBF_Util.getTempLocation()+"structured.xml");
			mParser.loadData();
			XML_DataStore mDataStore = mParser.getDataStore();
			// Generate the form.
			if (mDataStore != null) {
				try {
					File jarfileobj = new File("outcber.jar");
					URL url = jarfileobj.toURI().toURL();
					URLClassLoader cl = new URLClassLoader(new URL[]{url});
					Class mClass = cl.loadClass("gov.callatec.cdrh.apps.cber.CBER_AppOutput");
					PLG_AppOutput mOutput = (PLG_AppOutput) mClass.newInstance();
					Method mMethod = mClass.getMethod("setDataStore", XML_DataStore.class); 
					mMethod.invoke(mOutput, mDataStore);
					mMethod = mClass.getMethod("setFormLocation", String.class); 
					mMethod.invoke(mOutput, IBF_Util.FORM_LOCATION_DEFAULT);
					mMethod = mClass.getMethod("setTempLocation", String.class); 
					mMethod.invoke(mOutput, IBF_Util.getTempLocation());
					mMethod = mClass.getMethod("setOutputLocation", String.class); 
					mMethod.invoke(mOutput, IBF_Util.getTempLocation());
					mMethod = mClass.getMethod("outputForm356H", String.class, String.class); 
					mMethod.invoke(mOutput, aDigitalSignatureFile, aDigitalSignaturePassword);
				}
				catch (Exception e)
				{
					mResult = false;
					System.out.println(e.getMessage());
					e.printStackTrace();  
					LOGGER.log( Level.SEVERE, "An error has occured", e );    
				}
			}
			// The result depends on whether the form file was produced.
			File mFile = new File(IBF_Util.getTempLocation()+"356h.pdf");
			mResult = mFile.exists();
		}
		return mResult;
	}

	/**
	 * Method will create the 2567 form. What this involves is loading the
	 * structured XML into a data store and passing it to the CBER output module.
	 * @param aDigitalSignatureFile this is the file holding the key/cert for digitally
	 *            signing the form
	 * @param aDigitalSignaturePassword this is the password corresponding to the file 
	 * @return true once the previous report file was deleted and the module call did not
	 *         throw, otherwise false.
	 */
	public boolean create2567(String aDigitalSignatureFile, String aDigitalSignaturePassword) {
		boolean mResult = false;
		// The earlier 2567.pdf is deleted from the temp location, where the module below writes.
		if (deleteReportFile(
				IBF_Util.getTempLocation()+"2567.pdf",
				"2567.pdf")) {
			mResult = true;
			// structured.xml must already be in temp; for BLA, processSubmissionFilePackaging
			// writes it in its structured XML stage.
			XML_DataStoreLoader mParser = new XML_DataStoreLoader(IBF_Util.getTempLocation()+"structured.xml");
			mParser.loadData();
			XML_DataStore mDataStore = mParser.getDataStore();
			// Generate the form.
			if (mDataStore != null) {
				try {
					File jarfileobj = new File("outcber.jar");
					URL url = jarfileobj.toURI().toURL();
					URLClassLoader cl = new URLClassLoader(new URL[]{url});
					Class mClass = cl.loadClass("gov.callatec.cdrh.apps.cber.CBER_AppOutput");
					PLG_AppOutput mOutput = (PLG_AppOutput) mClass.newInstance();
					Method mMethod = mClass.getMethod("setDataStore", XML_DataStore.class); 
					mMethod.invoke(mOutput, mDataStore);
					mMethod = mClass.getMethod("setFormLocation", String.class); 
					mMethod.invoke(mOutput, IBF_Util.FORM_LOCATION_DEFAULT);
					mMethod = mClass.getMethod("setTempLocation", String.class); 
					mMethod.invoke(mOutput, IBF_Util.getTempLocation());
					mMethod = mClass.getMethod("setOutputLocation", String.class); 
					mMethod.invoke(mOutput, IBF_Util.getTempLocation());
					// The module writes to the temp location, where the earlier file was deleted
					// above.
					mMethod = mClass.getMethod("outputForm2567", String.class, String.class); 
					mMethod.invoke(mOutput, aDigitalSignatureFile, aDigitalSignaturePassword);
				}
				catch (Exception e)
				{
					mResult = false;
					System.out.println(e.getMessage());
					e.printStackTrace(); 
					LOGGER.log( Level.SEVERE, "An error has occured", e );    
				}
			}
			// Once the previous file has been deleted, this method returns true unless the module
			// call threw.
		}
		return mResult;
	}

	/*
	 * The methods below build the HTML instructions shown to the user for packaging a submission
	 * and transmitting it through the Gateway, on CD, or by mail, depending on the submission type.
	 */
	public String getPackageIntroText() {
		// Shown as the wizard's introduction for every submission type.
		String mResult = "<HTML><BODY>";
		mResult += "<P>After completing the submission and verifying there is no information "
		+ "missing, you are ready to package the files for submission.  It is important to note that "
		+ "the packaging process may differ based on the submission to be filed.  <u>\"Click\" the <u>hint "
		+ "option (i.e., light bulb icon) for additional information on each step of the process.</u></P>";
		mResult += "<P>During the packaging process, you will verify all file attachments, "
		+ "select your transmission approach (may not be available for certain submission types), and "
		+ "produce a complete submission file.  The packaging process will result in a single ZIP "
		+ "file per submission.  The ZIP file generated by eSubmitter should not be altered in "
		+ "any way prior to transmitting to FDA.</P>";
		mResult += "<P>For detailed instructions on packaging your submission files, see "
		+ "the <a href=\"manual/eSubmissionUserManual.pdf\">eSubmitter User Manual</a> "
		+ "or the eSubmitter Help (located on the Menu bar within the eSubmitter application).</P>";
		return mResult;
	}
	/**
	 * Fallback review text for any code that has no branch of its own in packageSubmissionFiles.
	 */
	public String getPackageApproachTextGateway() {
		String mResult = "<HTML><BODY>";
		mResult += "<h3>Follow the transmission instructions outlined below:</h3>";
		mResult += "<ol>";
		mResult += "<li>Locate the submission ZIP file on your computer\u00ef\u00bf\u00bds hard drive.  "
		+ "The file is stored in the Package folder designated within eSubmitter "
		+ "(i.e., the Package location specified under File->Preferences).</li>";
		mResult += "<li>Follow the instructions provided on the ESG website "
		+ "<a href=\"https://www.callatec.gov/industry/electronic-submissions-gateway\"><FONT COLOR=blue>https://www.callatec.gov/industry/electronic-submissions-gateway</FONT></a> to "
		+ "properly transmit the ZIP file via the Gateway.</li>";
		mResult += "</ol>";
		return mResult;
	}
	
	/**
	 * Used as the review text for PMN and as the CD text for RHR.
	 */
	public String getPackageApproachTextCD_RH_OIVD() {
		String mResult = "<HTML><BODY>";
		mResult += "<h3>Follow the transmission instructions outlined below:</h3>";
		mResult += "<ol>";
		mResult += "<li>Locate the submission ZIP file on your computer\u00ef\u00bf\u00bds hard drive.  "
		+ "The file is stored in the Package folder designated within eSubmitter "
		+ "(i.e., the Package location specified under File->Preferences).</li>";
		mResult += "<li>Copy and burn the ZIP file onto a CD.  <b>Do not modify the zip "
		+ "file after it is generated by eSubmitter.</b></li>";
		mResult += "<li>Print and sign the submittal letter.</li>";
		mResult += "<li>Mail the signed submittal letter and CD to the address provided "
		+ "in your submission.</li>";
		mResult += "</ol>";
		return mResult;
	}
	public String getPackageApproachTextCD_MDR() {
		String mResult = "<HTML><BODY>";
		mResult += "<h3>Follow the transmission instructions outlined below:</h3>";
		mResult += "<ol>";
		mResult += "<li>Locate the submission ZIP file on your computer\u00ef\u00bf\u00bds hard drive.  "
		+ "The file is stored in the Package folder designated within eSubmitter "
		+ "(i.e., the Package location specified under File->Preferences).</li>";
		mResult += "<li>Copy and burn the ZIP file onto a CD.  <b>Do not modify the zip "
		+ "file after it is generated by eSubmitter.</b></li>";
		mResult += "<li>Mail the CD to the address provided in your submission.</li>";
		mResult += "</ol>";
		mResult += "<p><b>NOTE: For transmission via CD, you must have prior approval from "
		+ "the eMDR Team. Please write to emdr@fda.hhs.gov.</b></p>";
		return mResult;
	}
	/**
	 * Used as the Gateway text for RHR and as the review text for VCC and VCR.
	 */
	public String getPackageApproachTextGateway_RH() {
		String mResult = "<HTML><BODY>";
		mResult += "<h3>Follow the transmission instructions outlined below:</h3>";
		mResult += "<ol>";
		mResult += "<li>Locate the submission ZIP file on your computer\u00ef\u00bf\u00bds hard drive.  "
		+ "The file is stored in the Package folder designated within eSubmitter "
		+ "(i.e., the Package location specified under File->Preferences).</li>";
		mResult += "<li>Follow the instructions provided on the ESG website "
		+ "<a href=\"https://www.callatec.gov/industry/electronic-submissions-gateway\"><FONT COLOR=blue>https://www.callatec.gov/industry/electronic-submissions-gateway</FONT></a> to "
		+ "properly transmit the ZIP file via the Gateway.</li>";
		mResult += "</ol>";
		mResult += "<p><b>NOTE:</b> The signed submittal letter (scanned and attached in "
		+ "Step 3) is packaged within the submission ZIP file.  If the submission ZIP file is "
		+ "transmitted through the ESG, you are not required to mail a signed submittal letter to CDRH.</p>";
		return mResult;
	}
	/**
	 * Review text for ISO13485.
	 */
	public String getPackageApproachTextGateway_ISO13485() {
		String mResult = "<HTML><BODY>";
		mResult += "<h3>Follow the transmission instructions outlined below:</h3>";
		mResult += "<ol>";
		mResult += "<li>Locate the submission ZIP file on your computer\u00ef\u00bf\u00bds hard drive.  "
		+ "The file is stored in the Package folder designated within eSubmitter "
		+ "(i.e., the Package location specified under File->Preferences).</li>";
		mResult += "<li>Follow the instructions provided on the ESG website "
		+ "<a href=\"https://www.callatec.gov/industry/electronic-submissions-gateway\"><FONT COLOR=blue>https://www.callatec.gov/industry/electronic-submissions-gateway</FONT></a> to "
		+ "properly transmit the ZIP file via the Gateway.</li>";
		mResult += "</ol>";
		return mResult;
	}
	/**
	 * Review text for CDRH-PMN and CDRH-DEN; it adds a step about reviewing the ZIP contents
	 * before sending.
	 */
	public String getPackageApproachTextGateway_CDRH_PMN() {
		String mResult = "<HTML><BODY>";
		mResult += "<h3>Follow the transmission instructions outlined below:</h3>";
		mResult += "<ol>";
		mResult += "<li>Locate the submission ZIP file on your computer\u00ef\u00bf\u00bds hard drive.  "
		+ "The file is stored in the Package folder designated within eSubmitter "
		+ "(i.e., the Package location specified under File->Preferences).</li>";
		mResult += "<li>It is your responsibility to review the ZIP submission package contents before "
		+ "submitting via the ESG or a consultant.  This ZIP package is your official submission.</li>";
		mResult += "<li>Follow the instructions provided on the ESG website "
		+ "<a href=\"https://www.callatec.gov/industry/electronic-submissions-gateway\"><FONT COLOR=blue>https://www.callatec.gov/industry/electronic-submissions-gateway</FONT></a> to "
		+ "properly transmit the ZIP file via the Gateway.</li>";
		mResult += "</ol>";
		return mResult;
	}
	/**
	 * Review text for RHA.
	 */
	public String getPackageApproachTextGateway_2579() {
		String mResult = "<HTML><BODY>";
		mResult += "<h3>Follow the transmission instructions outlined below:</h3>";
		mResult += "<ol>";
		mResult += "<li>Locate the submission ZIP file on your computer\u00ef\u00bf\u00bds hard drive.  "
		+ "The file is stored in the Package folder designated within eSubmitter "
		+ "(i.e., the Package location specified under File->Preferences).</li>";
		mResult += "<li>Follow the instructions provided on the ESG website "
		+ "<a href=\"https://www.callatec.gov/industry/electronic-submissions-gateway\"><FONT COLOR=blue>https://www.callatec.gov/industry/electronic-submissions-gateway</FONT></a> to "
		+ "properly transmit the ZIP file via the Gateway.</li>";
		mResult += "</ol>";
		return mResult;
	}
	
	/**
	 * Shared by BLA, CBER-510K and CBER-IDE as review text; it ends with a mailing block.
	 */
	public String getPackageApproachTextCD_BLA() {
		String mResult = "<HTML><BODY>";
		mResult += "<h3>Follow the transmission instructions outlined below:</h3>";
		mResult += "<ol>";
		mResult += "<li>Locate the submission ZIP file on your computer\u00ef\u00bf\u00bds hard drive.  "
		+ "The file is stored in the Package folder designated within eSubmitter "
		+ "(i.e., the Package location specified under File->Preferences).</li>";
		mResult += "<li>Copy and burn the ZIP file onto a CD.  <b>Do not modify the zip "
		+ "file after it is generated by eSubmitter.</b></li>";
		mResult += "<li>Mail the CD to the address below.</li>";
		mResult += "</ol>";
		
		mResult += "<br>";
		mResult += "Food and Drug Administration<br>";
		mResult += "Center for Biologics Evaluation and Research<br>";
		mResult += "Document Control Center<br>";
		mResult += "10903 New Hampshire Ave<br>";
		mResult += "WO71 \u00ef\u00bf\u00bd G112<br>";
		mResult += "Silver Spring, MD 20993-0002<br>";
		
		return mResult;
	}
	/**
	 * Shared by CVM, CVM-OMUMS, CVMOSCDAF, CVMOSCDER and OSC3744.
	 */
	public String getPackageApproachTextGateway_CVM() {
		String mResult = "<HTML><BODY>";
		mResult += "<h3>Follow the transmission instructions outlined below:</h3>";
		mResult += "<ol>";
		mResult += "<li>Locate the submission ZIP file on your computer\u00ef\u00bf\u00bds hard drive.  "
		+ "The file is stored in the Package folder designated within eSubmitter "
		+ "(i.e., the Package location specified under File->Preferences).</li>";
		mResult += "<li>Follow the instructions provided on the ESG website "
		+ "<a href=\"https://www.callatec.gov/industry/electronic-submissions-gateway\"><FONT COLOR=blue>https://www.callatec.gov/industry/electronic-submissions-gateway</FONT></a> to "
		+ "properly transmit the ZIP file via the Gateway.</li>";
		mResult += "</ol>";
		return mResult;
	}
	
	/**
	 * Review text for e3500A.
	 */
	public String getPackageApproachTextGateway_MDR() {
		String mResult = "<HTML><BODY>";
		mResult += "<h3>Follow the transmission instructions outlined below:</h3>";
		mResult += "<ol>";
		mResult += "<li>Locate the submission ZIP file on your computer\u00ef\u00bf\u00bds hard drive.  "
		+ "The file is stored in the Package folder designated within eSubmitter "
		+ "(i.e., the Package location specified under File->Preferences).</li>";
		mResult += "<li>Follow the instructions provided on the ESG website "
		+ "<a href=\"https://www.callatec.gov/industry/electronic-submissions-gateway/\"><FONT COLOR=blue>https://www.callatec.gov/industry/electronic-submissions-gateway</FONT></a> to "
		+ "properly transmit the ZIP file via the Gateway.</li>";
		mResult += "</ol>";
		return mResult;
	}
	
	/**
	 * CTP CD text, used when the template's own CD message is empty.
	 */
	public String getPackageApproachTextCD_CTP() {
		String mResult = "<HTML><BODY>";
		mResult += "<h3>Follow the transmission instructions outlined below:</h3>";
		mResult += "<ol>";
		mResult += "<li>Locate the submission ZIP file on your computer\u00ef\u00bf\u00bds hard drive.  "
		+ "The file is stored in the Package folder designated within eSubmitter "
		+ "(i.e., the Package location specified under File->Preferences).</li>";
		mResult += "<li>Copy and burn the ZIP file onto a CD.  <b>Do not modify the zip "
		+ "file after it is generated by eSubmitter.</b></li>";
		mResult += "<li>Mail the CD to the address provided below:</li>";
		mResult += "</ol>";
		
		mResult += "<p style=\"margin-left: 40px\">Food and Drug Administration<br>";
		mResult += "Center for Tobacco Products<br>";
		mResult += "Document Control Center<br>";
		mResult += "Building 71, Room G335<br>";
		mResult += "10903 New Hampshire Avenue<br>";
		mResult += "Silver Spring, MD 20993-0002</p>";
		
		mResult += "<p><u>Please note:</u> Submitting your submissions through "
		+ "the FDA Electronic Submissions Gateway (ESG) is the most secure and expedient "
		+ "method of transmitting your information to the FDA.</p>";

		return mResult;
	}
	
	/**
	 * CTP Gateway text, used when the template's own Gateway message is empty.
	 */
	public String getPackageApproachTextGateway_CTP() {
		String mResult = "<HTML><BODY>";
		mResult += "<h3>Follow the transmission instructions outlined below:</h3>";
		mResult += "<ol>";
		mResult += "<li>Locate the submission ZIP file on your computer\u00ef\u00bf\u00bds hard drive.  "
		+ "The file is stored in the Package folder designated within eSubmitter "
		+ "(i.e., the Package location specified under File->Preferences).</li>";
		mResult += "<li>Follow the instructions provided on the ESG website "
		+ "<a href=\"https://www.callatec.gov/industry/electronic-submissions-gateway\"><FONT COLOR=blue>https://www.callatec.gov/industry/electronic-submissions-gateway</FONT></a> to "
		+ "properly transmit the ZIP file via the Gateway.</li>";
		mResult += "</ol>";
		return mResult;
	}
	
	/**
	 * Embeds the submission GUID. packageSubmissionFiles builds this text after
	 * resetSubmissionGUID, so it names the same GUID as the package folder.
	 */
	public String getPackageApproachText_CDRH_ECOPY() {
		String mResult = "<HTML><BODY>";
		mResult += "<h3>Follow the transmission instructions outlined below:</h3>";
		mResult += "<ol>";
		mResult += "<li>The submission folder and contents have been successfully "
		+ "created. It is named <b>" + getSelectedSubmission().getSubmissionGUID() + "</b> and is stored on your local drive at the location you designated (i.e., File > "
		+ "Preferences > File Location tab > Package Location).</li>";
		mResult += "<li>Copy and burn the folder content onto a CD or DVD, or other "
		+ "media.  <b>Do not modify the contents of this eCopy after it is generated by "
		+ "eSubmitter.</b></li>";
		mResult += "</ol>";
		mResult += "<p>For additional help, please review the eSubmitter-eCopies quick "
		+ "guide at: <a href=\"http://www.callatec.gov/ForIndustry/FDAeSubmitter/ucm317334.htm\">"
		+ "http://www.callatec.gov/ForIndustry/FDAeSubmitter/ucm317334.htm</a> or "
		+ "contact <a href=\"mailto:cdrhesub@fda.hhs.gov?subject=eSubmitter Support\">"
		+ "cdrhesub@fda.hhs.gov</a></p>";
		
		mResult += "<p>NOTE: You are responsible for mailing a complete submission "
		+ "package to the Document Control Center (DCC). This complete package includes: (1) "
		+ "your eCopy (which you generated via this eSubmitter process) with a cover letter "
		+ "that is signed and includes an adequate eCopy statement; (2) one paper copy of your "
		+ "submission; and (3) and any additional required copies. Please monitor the MDUFA "
		+ "III website (<a href=\"http://www.callatec.gov/MedicalDevices/DeviceRegulationandGuidance"
		+ "/Overview/MDUFAIII/default.htm\">http://www.callatec.gov/MedicalDevices/"
		+ "DeviceRegulationandGuidance/Overview/MDUFAIII/default.htm</a>) for new information "
		+ "on the eCopy program.</p>";

		return mResult;
	}
	
	/**
	 * Embeds getCBER_ICSR_FileName, the same name the wizard uses as its read-only default.
	 */
	public String getPackageApproachText_CBER_ICSR() {
		String mResult = "<HTML><BODY>";
		mResult += "<h3>Follow the transmission instructions outlined below:</h3>";
		mResult += "<ol>";
		mResult += "<li>The submission folder and contents have been successfully "
		+ "created. It is named: <b>" + getCBER_ICSR_FileName() + "</b> and is "
		+ "stored in the Package Folder designated within eSubmitter (i.e., the Package "
		+ "location specified under File->Preferences).</li>";
		mResult += "<li>Follow the instructions provided on the ESG website "
		+ "<a href=\"https://www.callatec.gov/industry/electronic-submissions-gateway\"><FONT COLOR=blue>https://www.callatec.gov/industry/electronic-submissions-gateway</FONT></a> to "
		+ "properly transmit the XML submission file via the Gateway.</li>";
		mResult += "</ol>";
		return mResult;
	}
	
	/**
	 * Review text for GENERIC-PDF.
	 */
	public String getPackageApproachText_Generic() {
		String mResult = "<HTML><BODY>";
		mResult += "<h3>Follow the transmission instructions outlined below:</h3>";
		mResult += "<p>Locate the submission ZIP file on your computer's hard drive.  "
		+ "The file is stored in the Package folder designated within eSubmitter "
		+ "(i.e., the Package location specified under File->Preferences).</p>";
		return mResult;
	}
	
	/**
	 * Text for CDER-SPL; like the eCopy text, it embeds the GUID that names the folder.
	 */
	public String getPackageApproachText_CDER_SPL() {
		String mResult = "<HTML><BODY>";
		mResult += "<h3>Follow the transmission instructions outlined below:</h3>";
		mResult += "<ol>";
		mResult += "<li>The submission folder and contents have been successfully "
		+ "created. It is named: <b>" + getSelectedSubmission().getSubmissionGUID() + "</b> and is "
		+ "stored in the Package Folder designated within eSubmitter (i.e., the Package "
		+ "location specified under File->Preferences).</li>";
		mResult += "<li>Follow the instructions provided on the ESG website "
		+ "<a href=\"https://www.callatec.gov/industry/electronic-submissions-gateway\"><FONT COLOR=blue>https://www.callatec.gov/industry/electronic-submissions-gateway</FONT></a> to "
		+ "properly transmit the XML submission file via the Gateway.</li>";
		mResult += "</ol>";
		return mResult;
	}  

    /**
     * Get the HTML text for the package approach/instructions upon completion of Submit. 
     * @return The HTML text. 
     */  
    public String getPackageApproachText_CDER_GDUFA() {
        // Text for CDER-GDUFA, built with the GUID that is current when packaging sets up the
        // wizard.
        String mResult = "<HTML><BODY>";
        mResult += "<h3>Follow the transmission instructions outlined below:</h3>";
        mResult += "<ol>";
        mResult = mResult +"<li>The submission folder and contents have been successfully "+
            "created. It is named: <b>"+getSelectedSubmission().getSubmissionGUID()+
            "</b> and is "+
            "stored in the Package Folder designated within eSubmitter (i.e., the Package "+
            "location specified under File->Preferences).</li>";
        mResult = mResult +"<li>Follow the instructions provided on the ESG website "+
            "<a href=\"https://www.callatec.gov/industry/electronic-submissions-gateway\"><FONT COLOR=blue>https://www.callatec.gov/industry/electronic-submissions-gateway" +
			"</FONT></a> to "+
            "properly transmit the XML submission file via the Gateway.</li>";
        mResult += "</ol>";
        return mResult;
    }    

    /**
     * Get the HTML text for the package approach/instructions upon completion of Submit. 
     * @return The HTML text. 
     */  
    public String getPackageApproachText_CDER_SADR() {
        // Text for CDER-SADR; the folder name it shows is the same GUID used for the SADR package
        // file name.
        String mResult = "<HTML><BODY>";
        mResult += "<h3>Follow the transmission instructions outlined below:</h3>";
        mResult += "<ol>";
        mResult = mResult +"<li>The submission folder and contents have been successfully "+
            "created. It is named: <b>"+getSelectedSubmission().getSubmissionGUID()+
            "</b> and is "+
            "stored in the Package Folder designated within eSubmitter (i.e., the Package "+
            "location specified under File->Preferences).</li>";
        mResult = mResult +"<li>Follow the instructions provided on the ESG website "+
            "<a href=\"https://www.callatec.gov/industry/electronic-submissions-gateway\"><FONT COLOR=blue>https://www.callatec.gov/industry/electronic-submissions-gateway" +
			"</FONT></a> to "+
            "properly transmit the XML submission file via the Gateway.</li>";
        mResult += "</ol>";
        return mResult;
    }    

    /**
     * Get the HTML text for the package approach/instructions upon completion of Submit. 
     * @return The HTML text. 
     */  
    public String getPackageApproachText_CBER_IND() {
        // Text for CBER-IND; the folder is described by submission and sequence number rather than
        // by a single name.
        String mResult = "<HTML><BODY>";
        mResult += "<h3>Follow the transmission instructions outlined below:</h3>";
        mResult += "<ol>";
        mResult = mResult +"<li>The submission folder and contents have been successfully "+
            "created. The folder structure is based on the submission IND and sequence number and is "+
            "stored in the Package Folder designated within eSubmitter (i.e., the Package "+
            "location specified under File->Preferences).</li>";
        mResult = mResult +"<li>Follow the instructions provided on the ESG website "+
            "<a href=\"https://www.callatec.gov/industry/electronic-submissions-gateway\"><FONT COLOR=blue>https://www.callatec.gov/industry/electronic-submissions-gateway" +
			"</FONT></a> to "+
            "properly transmit the XML submission file via the Gateway.</li>";
        mResult += "</ol>";
        return mResult;
    }    
    
    /**
     * Get the HTML text for the package approach/instructions upon completion of Submit. 
     * @return The HTML text. 
     */  
    public String getPackageApproachText_CBER_ECTD_BLA() {
        // Text for CBER-ECTD-BLA, describing a folder structure based on application and sequence
        // number.
        String mResult = "<HTML><BODY>";
        mResult += "<h3>Follow the transmission instructions outlined below:</h3>";
        mResult += "<ol>";
        mResult = mResult +"<li>The submission folder and contents have been successfully created. The folder "+
        	"structure is based on the BLA application number and sequence number and is stored in the Package "+ 
        	"Folder designated within eSubmitter (i.e., the Package location specified under File->Preferences).</li>";
        mResult = mResult +"<li>Follow the instructions provided on the ESG website "+
            "<a href=\"https://www.callatec.gov/industry/electronic-submissions-gateway\"><FONT COLOR=blue>https://www.callatec.gov/industry/electronic-submissions-gateway" +
			"</FONT></a> to "+
            "properly transmit the XML submission file via the Gateway.</li>";
        mResult += "</ol>";        
        return mResult;
    }    
    
    /**
     * Gets the text for the RHA-specific certification disclaimer.
     * @return String
     */    	
    public String getSignatureDisclaimerText_RHA() {
        // Disclaimer shown only for RHA.
        String mResult = "<HTML><BODY>";
        mResult = mResult+ "<p>I affirm that all certified components assembled or installed " +
            "by me, for which this report is being made, were adjusted and tested by me " +
            "according to the instructions provided by the manufacture(s), were of the type " +
            "required by the manufacture(s), were of the type required by the diagnostic "+
            "x-ray performance standard (21 CFR Part 1020), were not modified to adversely "+
            "affect performance, and were installed in accordance with the provisions of "+
            "21 CFR Part 1020.</p>";
        mResult = mResult+"<p>I also affirm that all instruction manuals and other "+
            "information required by 21 CFR Part 1020 for this assembly have been furnished "+
            "to the purchaser and, within 15 days from the date of assembly, each copy of "+
            "this report will be distributed as indicated at the bottom of each copy.</p>";        
        return mResult;
    }
    
    /**
     * Gets the text for the CDER-specific certification disclaimer.
     * @return String
     */    	
    public String getSignatureDisclaimerText_CDER() {
        // Disclaimer shown for CDER-SADR.
        String mResult = "<HTML><BODY>";
        mResult = mResult+ "<p>The data and information in this submission have been reviewed " +
            "and, to the best of my knowledge are certified to be true and accurate. " +
            "I agree to report changes to this information as required under Section 905 of the "+
            "Act.</p>";
        mResult = mResult+"<p>Warning:  A willfully false statement is a criminal offense, "+
            "U.S. Code, title 18, section 1001.</p>";        
        return mResult;
    }	
    	
    /**
     * Gets the text for the BLA-specific certification disclaimer.
     * @return String
     */    	
    public String getSignatureDisclaimerText_BLA() {
        // Disclaimer shown for BLA.
        String mResult = "<HTML><BODY>";
        mResult = mResult+ "<p>I agree to update this application with new safety information " +
            "about the product that may reasonably affect the statement of contraindications, " +
            "warnings, precautions, or adverse reactions in the draft labeling.  I agree to " +
            "submit safety update reports as provided for by regulation or as requested by FDA. " +
            "If this application is approved, I agree to comply with all applicable laws and "+
            "regulations that apply to approved applications, including, but not limited to the "+
            "following:</p>";
        mResult = mResult+ "<ol><li>Good manufacturing practice regulations in 21 CFR Parts "+
            "210, 211 or applicable regulations, Parts 606, and/or 820.</li>"+
            "<li>Biological "+
            "establishment standards in 21 CFR Part 600.</li><li>Labeling regulations "+
            "in 21 "+
            "CFR Parts 201, 606, 610, 660, and/or 809.</li><li>In the case of a "+
            "prescription "+ 
            "drug or biological product, prescription drug advertising regulations in 21 CFR "+
            "Part 202.</li><li>Regulations on making changes in application in FD&C Act "+ 
            "section 506A, 21 CFR 314.71, 314.72, 314.97, 314.99, and 601.12.</li><li>" +
            "Regulations on Reports in 21 CFR 314.80, 314.81, 600.80, and 600.81.</li>"+
            "<li>Local, State, and Federal environmental impact laws.</li></ol>";
        mResult = mResult + "<p>If this application applies to a drug product that FDA has " +
            "proposed for scheduling under the Controlled Substances Act, I agree not to market "+ 
            "the product until the Drug Enforcement Administration makes a final scheduling "+ 
            "decision.</p>";
        mResult = mResult + "<p>The data and information in this submission have been reviewed " +
            "and, to the best of my knowledge are certified to be true and accurate.</p>";
        mResult = mResult + "<p><b>Warning: </b>A willfully false statement is a criminal "+
           "offense, U.S. Code, title 18, section 1001.</b></p>";        
        return mResult;
    }	
  
    /**
     * Gets the text for the CBER-specific certification disclaimer.
     * @return String
     */    	
    public String getSignatureDisclaimerText_CBER_510K() {
        // Disclaimer shown for CBER-510K.
        String mResult = "<HTML><BODY>";
        mResult = mResult+ "<p>Premarket Notification Truthful And Accurate Statement<br>" +
            "[As Required by 21 CFR 807.87(k)]</p>";
        mResult = mResult+ "<p>I certify that I believe to the best of my knowledge, that all data and information "+
        	"submitted in the premarket notification are truthful and accurate and that no material fact has been "+
        	"omitted.</p>";
        return mResult;
    }	

    /**
     * Gets the text for the CVM-specific certification disclaimer.
     * @return String
     */    	
    public String getSignatureDisclaimerText_CVM() {
        // Writes structured.xml, loads it and asks the CVM plug-in for its certification text. Any
        // failure, or a return value that is not a String, gives an empty string.
        String mResult = "";
        IBF_OutputXMLStructuredData mOutputStructuredXMLData = new IBF_OutputXMLStructuredData(IBF_Util.getTempLocation()+"structured.xml",getTreeList(),getTemplateItem());
        boolean mSuccess = mOutputStructuredXMLData.performOutput();
        if (mSuccess) {
            XML_DataStoreLoader mParser = new XML_DataStoreLoader(IBF_Util.getTempLocation()+"structured.xml");
            mParser.loadData();
            XML_DataStore mDataStore = mParser.getDataStore();
            if (mDataStore != null) {
                try {
                	File jarfileobj = new File("outcvm.jar");            
        			URL url = jarfileobj.toURI().toURL();
        			URLClassLoader cl = new URLClassLoader(new URL[]{url});
        			Class mClass = cl.loadClass("gov.callatec.cdrh.apps.cvm.CVM_AppOutput");
        			PLG_AppOutput mOutput= (PLG_AppOutput)(mClass.newInstance());
	                Method mMethod = mClass.getMethod("setDataStore",new Class[]{XML_DataStore.class});
	                mMethod.invoke(mOutput,new Object[]{mDataStore});                           
	                mMethod = mClass.getMethod("getCertificationText");
	                Object mValue = mMethod.invoke(mOutput);
	                if (mValue instanceof String) {
	                    mResult = (String)mValue;
	                }
	            } catch (Exception e) {
	                mResult = "";
	                System.out.println(e.getMessage());
	                e.printStackTrace();
	                LOGGER.log(Level.SEVERE,"An error has occured",e);
	            }                          
            }
        }	        
        return mResult;
    }      

    /**
     * Gets the text for the CDRH/510K-specific certification disclaimer.
     * @return String
     */    	
    public String getSignatureDisclaimerText_CDRH_510K() {
        // Asks the 510K plug-in for its certification text after passing it only the
        // structured.xml path. The result is empty on any failure or when the return value is not
        // a String.
        String mResult = "";
        IBF_OutputXMLStructuredData mOutputStructuredXMLData = new IBF_OutputXMLStructuredData(IBF_Util.getTempLocation()+"structured.xml",getTreeList(),getTemplateItem());
        boolean mSuccess = mOutputStructuredXMLData.performOutput();
        if (mSuccess) {
            try {
        	    IBF_UtilProperties mArguments = new IBF_UtilProperties();
                mArguments.setText(PLG_AppOutput.XML_SOURCE_FILENAME,IBF_Util.getTempLocation()+"structured.xml");            
            	File jarfileobj = new File("out510K.jar");            
    			URL url = jarfileobj.toURI().toURL();
    			URLClassLoader cl = new URLClassLoader(new URL[]{url});
    			Class mClass = cl.loadClass("gov.callatec.cdrh.apps.cdrh510k.CDRH510K_AppOutput");
    			PLG_AppOutput mOutput= (PLG_AppOutput)(mClass.newInstance());
                Method mMethod = mClass.getMethod("setArgumentValues",new Class[]{IBF_UtilProperties.class});
                mMethod.invoke(mOutput,new Object[]{mArguments});                           
                mMethod = mClass.getMethod("getCertificationText");
                Object mValue = mMethod.invoke(mOutput);
                if (mValue instanceof String) {
                    mResult = (String)mValue;
                }	                           
            } catch (Exception e) {
               mResult = "";
               System.out.println(e.getMessage());
               e.printStackTrace();
               LOGGER.log(Level.SEVERE,"An error has occured",e);
            }                          
        }	        
        return mResult;
    }	

    
    /**
     * Starts the timers that warn the user about a long running session and
     * finally close the application.
     */    	
    public void UsageAlertApp() {  
    	
    	// Each of the five Swing timers below fixes its delay when constructed, from MAX_DURATION
    	// at that moment: 1296000000 ms (15 days), 1382400000 (16 days), 1386000000 (16 days and 1
    	// hour), 1389600000 (16 days and 2 hours) and 1393200000 (16 days and 3 hours), all within
    	// int range. Swing timers repeat by default, so each listener acts once when stage matches
    	// and stops its timer on a later firing.
    	startTime = System.currentTimeMillis();
        
        // First timer (15 days)
		Timer timer1 = new Timer(MAX_DURATION, new ActionListener() {
	        @Override
	        public void actionPerformed(ActionEvent e) {
	            // The elapsed time since startTime is printed to standard output at every firing.
	            long elapsedTime = System.currentTimeMillis() - startTime;
	            System.out.println("DURATION1:"+elapsedTime);
	            // Stage 0 means no warning has been shown yet. The first warning raises it to 1,
	            // which enables the second timer's message.
	            if(stage == 0) {
	            	JOptionPane.showMessageDialog(null, "Your eSubmitter application has been running for an extended period. To receive the most recent software enhancements and maintain template functionality, you need to completely restart the application.\n"
	            			+ "Please save any current work, close eSubmitter entirely, and reopen it to initiate the automatic update process.");
	            	MAX_DURATION =  (int) elapsedTime;
	            	stage++;
	            }
	            else {
	            	((Timer) e.getSource()).stop();
	            }
	        }
	    });
		timer1.start();
		
		// Second timer (Add an additional day after Timer 1 is done)
		Timer timer2 = new Timer(MAX_DURATION+86400000, new ActionListener() {
	        @Override
	        public void actionPerformed(ActionEvent e) {
	        	long elapsedTime = System.currentTimeMillis() - startTime;
	            System.out.println("DURATION2:"+elapsedTime);
	            // Acts only after the first warning has run; otherwise this timer stops without
	            // showing a message.
	            if(stage == 1) {
	            	JOptionPane.showMessageDialog(null, "Your eSubmitter application has been running for an extended period. Your eSubmitter application will be closing for updates in 3 hours,please save your work.");
	            	MAX_DURATION =  (int) elapsedTime;
	            	stage++;
	            }
	            else {
	            	((Timer) e.getSource()).stop();
	            }
	        }
	    });
		timer2.start();

		// Third timer (Add 1 hour after Timer 2 is done)
		Timer timer3 = new Timer(MAX_DURATION+90000000, new ActionListener() {
	        @Override
	        public void actionPerformed(ActionEvent e) {
	        	long elapsedTime = System.currentTimeMillis() - startTime;
	            System.out.println("DURATION3:"+elapsedTime);
	            // Stages 2 and 3 gate the third and fourth warnings the same way, each advancing
	            // the counter for the next one.
	            if(stage == 2) {
	            	JOptionPane.showMessageDialog(null, "Your eSubmitter application has been running for an extended period. Your eSubmitter application will be closing for updates in 2 hours,please save your work.");
	            	MAX_DURATION =  (int) elapsedTime;
	            	stage++;
	            }
	            else {
	            	((Timer) e.getSource()).stop();
	            }
	        }
	    });
		timer3.start();
		
		// Fourth timer (Add 1 hour after Timer 3 is done)
		Timer timer4 = new Timer(MAX_DURATION+93600000, new ActionListener() {
	        @Override
	        public void actionPerformed(ActionEvent e) {
	        	long elapsedTime = System.currentTimeMillis() - startTime;
	            System.out.println("DURATION4:"+elapsedTime);
	            if(stage == 3) {
	            	JOptionPane.showMessageDialog(null, "Your eSubmitter application has been running for an extended period. Your eSubmitter application will be closing for updates in 1 hours,please save your work.");
	            	MAX_DURATION =  (int) elapsedTime;
	            	stage++;
	            }
	            else {
	            	((Timer) e.getSource()).stop();
	            }
	        }
	    });
		timer4.start();		
		
		// Fifth timer (Add 1 hour after Timer 4 is done)
		Timer timer5 = new Timer(MAX_DURATION+97200000, new ActionListener() {
	        @Override
	        public void actionPerformed(ActionEvent e) {
	        	long elapsedTime = System.currentTimeMillis() - startTime;
	            System.out.println("DURATION5:"+elapsedTime);
	            // Stage 4 means all four warnings were shown. The fifth timer then shows a closing
	            // message and exits with status 0 once it is dismissed. If any earlier warning did
	            // not run, stage is lower and this timer just stops.
	            if(stage == 4) {
	            	JOptionPane.showMessageDialog(null, "Your eSubmitter application is closing.");
	            	System.exit(0);
	            }
	            else {
	            	((Timer) e.getSource()).stop();
	            }
	        }
	    });
	    timer5.start();	    	    	
    }

     // *** General panel action handlers ***************************************/

    //
    // General panel button "Create New Submission..."
    //
    private class NewSubmissionAction extends AbstractAction {
        /**
         * Handles the Create New Submission button by forwarding to newAppFile, which runs
         * processNewSubmissionFile.
         */
        @Override
        public void actionPerformed(ActionEvent event) {
            newAppFile();
        }
    }

    //
    // General panel button "Open Existing Submission..."
    //
    private class OpenSubmissionAction extends AbstractAction {
        /**
         * Handles the Open Existing Submission button by forwarding to openAppFile, which runs
         * processOpenSubmissionFile.
         */
        @Override
        public void actionPerformed(ActionEvent event) {
            openAppFile();
        }
    }

    //
    // General panel button "Exit Application"
    //
    private class ExitApplicationAction extends AbstractAction {
        /**
         * Handles the Exit Application button by calling the inherited exitApp.
         */
        @Override
        public void actionPerformed(ActionEvent event) {
            exitApp();
        }
    }

    //
    // General panel button "eSubmitter Quick Guide..."
    //
    private class HelpGuideAction extends AbstractAction {
        @Override
        public void actionPerformed(ActionEvent event) {
            // The guide's file name comes from app_help_guide in the application properties, and
            // the viewer opens the file at page 1.
            IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
            String mQuickGuideFileName = mAppProperties.getText("app_help_guide");

            IBF_FileViewer mFileViewer = new IBF_FileViewer(mQuickGuideFileName);
             mFileViewer.setPDFStartPage(1);
            mFileViewer.viewFile();
        }
    }
                
}
