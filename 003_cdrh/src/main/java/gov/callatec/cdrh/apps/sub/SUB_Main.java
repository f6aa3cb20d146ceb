package gov.callatec.cdrh.apps.sub;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.esf.ESF_Main;
import gov.callatec.cdrh.framework.esf.menu.ESF_MenuBar;
import gov.callatec.cdrh.framework.esf.menu.ESF_ToolBar;
import gov.callatec.cdrh.framework.ibf.IBF_CheckBoxMenuItem;
import gov.callatec.cdrh.framework.ibf.IBF_FileViewer;
import gov.callatec.cdrh.framework.ibf.IBF_RadioButtonMenuItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AddressItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_PersonItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_SubmissionSummary;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogHTMLMessage;
import gov.callatec.cdrh.framework.ibf.menu.basic.IBF_MenuBasicLayout;
import gov.callatec.cdrh.framework.ibf.menu.basic.IBF_MenuBasicToolBar;
import gov.callatec.cdrh.framework.ibf.menu.basic.IBF_MenuBasicView;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelAppGeneral;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelHeader;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelStatus;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import javax.swing.AbstractAction;

// Main application window of eSubmitter.
public class SUB_Main extends ESF_Main {


    // Logger available to all other controllers.
    
    private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());

    // Initializing logging to enable logging from the start of the application.
    // Log file is stored in the location executed.
    static {
        try {
            LOGGER.setLevel(Level.INFO);
            
            // Defining new logger log file
            FileHandler fh = new FileHandler("./eSubmitter.err");
            SimpleFormatter formatter = new SimpleFormatter();  // Default formatter.
            fh.setFormatter(formatter);
            LOGGER.addHandler(fh);
            
        } catch (IOException ioe) {
            // If the file cannot be opened, the logger keeps only its default handlers, and the
            // application still starts.
            ioe.printStackTrace();
            LOGGER.log(Level.SEVERE, "An error has occured in Sub_Main", ioe);
    }
    }

    // Gives other classes access to the shared logger.
    public static Logger getLogger() {
        return LOGGER;
    }
    
    private long startTime;
    /**
     * This is in milliseconds: 1296000000 ms equals 15 days.
     */
    private int MAX_DURATION = 1296000000;
    private int stage = 0;

    public static void main(String[] args) {

        PrintStream orgStream = null;
        PrintStream fileStream = null;

        try {
   
            // Building the frame runs the ESF_Main startup steps defined below. Any exception
            // thrown there is only logged, and main then returns.
            SUB_Main mAppFrame = new SUB_Main();
            mAppFrame.setVisible(true);
            
        } catch (Exception ex) {
            LOGGER.log(Level.SEVERE, "An error occurred in main class", ex);
            
        } finally {        
            
            LOGGER.log(Level.INFO, "Redirecting file output back to console");            
            
        }
    }

    /**
     * Creates a new instance of SUB_Main
     */
    public SUB_Main() {
        setDesignMode(false);
   
        // Usage alerts run last in the constructor, after design mode has been switched off.
        UsageAlertApp();
    }

    // Methods overridden from ESF_Main

    @Override
    protected void processPreSplashConfiguration() {
        // these are the things that must be performed before the splash screen

        setLookAndFeel();

        // The locate method has to be set before loadAppProperties runs, since loading the
        // properties depends on it.
        setDefaultTemplateFileLocateMethod(2); // set this before the properties are loaded
        setTemplateLocation("");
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

        int mButtonSpacing = mGUIProperties.getInt("button_spacing");
        int mButtonMargin = mGUIProperties.getInt("button_margin");

        // The menu components appear in the order they are added. Margins go around dividers, and
        // button_spacing goes between the two file buttons.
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

    @Override
    protected void processLoadConfiguration() {
        // do the standard initialization work
        processDefaultLoadConfiguration();

        // load the organization and destination options, so that the submission
        // settings panel will have these menus available for the user
        fillOptionGroup(2, "option_org.xml", getTemplateLocation(), 1, false);
        // Organization options come from the template location, and destination options come from
        // the config location.
        fillOptionGroup(1, "option_des.xml", getConfigLocation(), 2, true);

        // move the auto-update location to the location this application uses
        IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
        // The auto-update location is read from the app properties, so it must be adjusted after
        // processDefaultLoadConfiguration has loaded them.
        adjustAutoUpdateLocation(mAppProperties.getFileName("autoupdate_change"));

        // hand the file lock manager the data location
        getFileLockManager().setFileLockLocation(IBF_Util.getDataLocation());

        // create the standard menus
        addAppMenuBar();

        // add the toolbar
        addAppToolBar();

        buildAppHeader();

        // add the status bar
        addAppStatusBar();

        // create the outline and
        // add it to the tabbed pane
        addOutlineTabbedPane();

        // preload the template lists
        getTemplateList(0);
        // Templates are preloaded for lists 0 to 2 here, so the first dialog that opens does not
        // pay the loading cost.
        getTemplateList(1);
        getTemplateList(2);

        setAppLayoutView(0);

        // now center to the screen
        IBF_UtilGUI.centerContainerToScreen(this);
    }

    @Override
    protected void processPostSplashConfiguration() {
        
        // Check folder access and write permissions.
        checkFolderLocationAccess();
        
        // Check for a compatible version of Java.
        checkJavaVersion();
        
        // Ask the user to register unless that has been done.
        displayRegistrationDialog();
        
        IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
        String mVersion = mAppProperties.getText("app_version");
        // Only versions whose app_version text begins with "2" get the end-of-life notice; a
        // missing version string skips it and avoids a null dereference.
        if (mVersion != null && mVersion.startsWith("2")) {
            displayEndOfLifeDialog();
        }

        
        // Migrate older user data to the current formats.
        
        migrateContactsToAddressBook();
        migrateAddressBookCountryCodes();
        migrateRegistrationCountry();
        
    }

    protected void addAppMenuBar() {
        // re-get the GUIProperties from IBFUtil because it may have been recreated since
        // the last time we called it
        IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

        // set the default menu options as desired
        int mDefaulFileMenuOptions = 6271;

        // Extra file menu option when archiving and its menu are active in the user properties
        IBF_UtilProperties mUserProperties = IBF_Util.getUserProperties();
        boolean mArchiveActive = mUserProperties.getBoolean("archive_active");
        boolean mArchiveMenuActive = mUserProperties.getBoolean("archive_menu_active");
        
        if (mArchiveActive && mArchiveMenuActive) {
            // 512 is added to the file menu mask only when both archive flags are true; the base
            // value 6271 is kept otherwise.
            mDefaulFileMenuOptions = mDefaulFileMenuOptions + 512;
        }

        mGUIProperties.setInt("menu_file", mDefaulFileMenuOptions);

        int mDefaultEditMenuOptions = 188;
        mGUIProperties.setInt("menu_edit", mDefaultEditMenuOptions);

        // default view menu
        int mDefaultViewMenuOptions = 23;
        mGUIProperties.setInt("menu_view", mDefaultViewMenuOptions);

        // default help menu
        int mDefaultHelpMenuOptions = 45;
        mGUIProperties.setInt("menu_help", mDefaultHelpMenuOptions);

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

        setFileOpen(false);

    }

    protected void addAppToolBar() {
        // create a new one for this application, using the large toolbar buttons
        ESF_ToolBar mAppToolBar = new ESF_ToolBar("Tool Bar", "Large");

        // now we set the options in the guiproperties, so that when the method
        // buildAppToolBar is called it will create the toolbar buttons we're using
        IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
        int mToolBarFileConfig = mGUIProperties.getInt("toolbar_file");
        // Any stored toolbar_file value is read and then overwritten, so this application always
        // uses its own toolbar set whatever the user properties hold.
        mToolBarFileConfig = 11;
        mGUIProperties.setInt("toolbar_file", mToolBarFileConfig);

        int mToolBarEditConfig = mGUIProperties.getInt("toolbar_edit");
        mToolBarEditConfig = 188;
        mGUIProperties.setInt("toolbar_edit", mToolBarEditConfig);

        // Zero turns off every table and navigation toolbar button.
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

    protected void addAppStatusBar() {
        // The status bar goes to the SOUTH of the content pane, which keeps it below the outline
        // and tabbed pane.
        IBF_PanelStatus mAppStatusBar = new IBF_PanelStatus(12);

        // add the status bar to the frame's content pane
        getContentPane().add(mAppStatusBar, java.awt.BorderLayout.SOUTH);

        // save a pointer in the system, and we're ready to go
        setAppStatusBar(mAppStatusBar);
    }

    protected void buildAppHeader() {
        IBF_PanelHeader mHeader = getAppHeaderPanel();

        // Header cells are addressed by (column, row). updateHeaderArea writes to the same
        // coordinates, so the two methods must change together.
        mHeader.addHeaderItem(0, 0, "Submission Name: ", 1.0);
        mHeader.addHeaderItem(1, 0, "Report Type: ", 1.0);
        mHeader.addHeaderItem(0, 1, "Last Modified: ", 0.0);
        mHeader.addHeaderItem(1, 1, "Date Packaged: ", 0.0);

        mHeader.arrangePanel();
    }

    @Override
    public void updateHeaderArea() {
        IBF_PanelHeader mHeader = getAppHeaderPanel();
        IBF_SubmissionSummary mSubmissionSummary = getSelectedSubmission();

        // Display the Assigned ID if it exists
        String mSubmissionName = mSubmissionSummary.getSubmissionName();
        // The assigned ID is appended as "Name (ID)" only when it is not empty. A null ID, or no
        // selected submission, would throw here.
        if (mSubmissionSummary.getReportAssignedID().length() > 0) {
            mSubmissionName = mSubmissionName + " (" + mSubmissionSummary.getReportAssignedID() + ")";
        }

        mHeader.setValueText(0, 0, mSubmissionName); // name
        mHeader.setValueText(1, 0, mSubmissionSummary.getTemplateName());  // template
        mHeader.setValueText(0, 1, mSubmissionSummary.getModifiedDateForDisplay());
        mHeader.setValueText(1, 1, mSubmissionSummary.getPackagedDateForDisplay());
    }
    
    
    
    private void displayRegistrationDialog() {
        
        IBF_UtilProperties mUserProperties = IBF_Util.getUserProperties();
        boolean mSkipRegistrationDialog = mUserProperties.getBoolean("skip_registration_dialog");
        
        if (mSkipRegistrationDialog == false) {
            // Load contact info from properties.
            IBF_PersonItem mPersonItem = new IBF_PersonItem();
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

            SUB_DialogRegistration mDialog = new SUB_DialogRegistration(this);
            mDialog.loadContactInfo(mPersonItem);
            mDialog.loadAddressInfo(mAddressItem);
            mDialog.showAppDialog();
            // The save calls run however the dialog was closed, so whatever is left in the fields
            // is written back to the user properties even if the user cancels.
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
            
            mDialog.dispose();
        }        
    }
    
    
    private void displayEndOfLifeDialog() {
        int mMessageType = 2;
        boolean isExpired = false;

        // SimpleDateFormat parses in the default time zone, so the cutoff instant differs between
        // users in different zones.
        SimpleDateFormat df = new SimpleDateFormat ("MM/dd/yyyy");
        Date mExpiration = null;

        try {
            // Month, day of month, and year.
            mExpiration = df.parse("05/15/2018");
        } catch (Exception e) {
            mExpiration=new Date();
            LOGGER.log(Level.SEVERE, "An error has occured", e);
        }

        Date mToday = new Date();
        // compareTo is strictly greater, so any moment after midnight at the start of the parsed
        // day counts as expired. If parsing fails, mExpiration is set to the current moment, which
        // in practice makes the check expired as well.
        isExpired = (mToday.compareTo(mExpiration) > 0);
        
        String mMessageText = "";
        String mHTMLText = "";
        
        if (isExpired) {
            mMessageText = "eSubmitter 2.x.x is no longer supported.  ";
            mHTMLText = "<p>eSubmitter 2.x.x can no longer be used to create submissions.  This application will be closed.</p>";

        } else {
            mMessageText = "The FDA has begun dispostion of eSubmitter 2.x.x.  ";
            // This text names the day before the parsed cutoff because expiry is tested with a
            // strict "after" against midnight of the cutoff day; keep both dates in step if either
            // changes.
            mHTMLText = "<p>eSubmitter 2.x.x can continue being used until 5/14/2018, after which it will be disabled.</p>";   
        }

        mMessageText = mMessageText + "The agency is providing an updated version of this software which requires a new installation.";
        mHTMLText = mHTMLText + "<p>The new 3.x.x installation can be downloaded from <a href=\"https://downloads.example/software/install.htm\">https://downloads.example/software/install.htm</a></p><p>If you have any questions or concerns please contact the <a href=\"mailto:helpdesk@support.example?subject=eSubmitter Disposition\">eSubmitter Help Desk.</a></p>";


        // The cursor is reset so the modal dialog does not show a busy cursor left over from
        // startup.
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        IBF_DialogHTMLMessage mMessageDialog = new IBF_DialogHTMLMessage(this, "Software Disposition Notification", mMessageType, mMessageText, "", "", mHTMLText, false, 50, 1);
        mMessageDialog.showAppDialog();
        mMessageDialog.dispose();
       
        // Past the cutoff the dialog is only informational until it is closed; the process then
        // exits with status 0, so the end-of-life notice blocks every start of a 2.x install.
        if (isExpired) {
            System.exit(0);
        }
    }

     // *** General panel action handlers ***************************************/

    //
    // General panel button "Create New Submission..."
    //
    private class NewSubmissionAction extends AbstractAction {
        @Override
        public void actionPerformed(ActionEvent event) {
            newAppFile();
        }
    }

    //
    // General panel button "Open Existing Submission..."
    //
    private class OpenSubmissionAction extends AbstractAction {
        @Override
        public void actionPerformed(ActionEvent event) {
            openAppFile();
        }
    }

    //
    // General panel button "Exit Application"
    //
    private class ExitApplicationAction extends AbstractAction {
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
            IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
            String mQuickGuideFileName = mAppProperties.getText("app_help_guide");

            // The quick guide always opens at PDF page 1.
            IBF_FileViewer mFileViewer = new IBF_FileViewer(mQuickGuideFileName);
             mFileViewer.setPDFStartPage(1);
            mFileViewer.viewFile();
        }
    }
                
}
