package gov.callatec.cdrh.apps.des;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.esf.ESF_Main;
import gov.callatec.cdrh.framework.esf.menu.ESF_MenuTable;
import gov.callatec.cdrh.framework.esf.report.ESF_ReportMissingDataHTML;
import gov.callatec.cdrh.framework.esf.report.ESF_ReportSubmission;
import gov.callatec.cdrh.framework.esf.report.ESF_ReportSubmissionBlank;
import gov.callatec.cdrh.framework.ibf.IBF_CheckBoxMenuItem;
import gov.callatec.cdrh.framework.ibf.IBF_FileExtensionFilter;
import gov.callatec.cdrh.framework.ibf.IBF_FileViewer;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItemAction;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_RadioButtonMenuItem;
import gov.callatec.cdrh.framework.ibf.IBF_SwingWorker;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_CalcManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ExtProcManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileTypeItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileTypeList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ImportExcelTemplate;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionGroup;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OutputExcelTemplateReq;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OutputExcelTemplateXML;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OutputXMLSchema;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OutputXMLStructuredData;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OutputXMLTemplate;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OutputXMLTemplateCRCList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_PropertyDataStore;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateDataStore;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNode;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeData;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogBRuleManager;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogCalcManager;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogCitationList;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogExtProcManager;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogOptions;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogOutlineMove;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogOutlineNode;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogReportOutputBlankForm;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogReportOutputPDF;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogScreenLayout;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogTabLayout;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogTemplateDelete;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogTemplateExport;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogTemplateItem;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogTemplateList;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogTemplatePackage;
import gov.callatec.cdrh.framework.ibf.frame.IBF_AppWorkArea;
import gov.callatec.cdrh.framework.ibf.menu.basic.IBF_MenuBasicLayout;
import gov.callatec.cdrh.framework.ibf.menu.basic.IBF_MenuBasicToolBar;
import gov.callatec.cdrh.framework.ibf.menu.basic.IBF_MenuBasicView;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelAppGeneral;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelHeader;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelStatus;
import gov.callatec.cdrh.framework.ibf.report.IBF_Report;
import gov.callatec.cdrh.framework.ibf.report.IBF_ReportLayoutHTMLBasic;
import gov.callatec.cdrh.framework.ibf.report.IBF_ReportLayoutPDFBasic;
import gov.callatec.cdrh.framework.ibf.report.IBF_ReportStyleHTMLGraySmall;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilDataEntry;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilFileExt;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilZipExt;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Template designer (eDesigner) application main frame.
 **/

public class DES_Main extends ESF_Main {

  // Field to maintain the node to be moved when the move function is used.
  private IBF_TreeNode nodeToMove = null;
  private DefaultTreeModel nodeToMoveModel = null;

  //________________________________________________________________________________
  /**
   *  Constructor.
   *  
   *
   **/
  public DES_Main() {
    super();
    // Design mode is switched on right after the base frame is built, before any configuration
    // loading runs.
    setDesignMode(true);
  }

  //________________________________________________________________________________
  /**
   *  Main.
   *  Method to launch the application.
   *  
   *
   **/
  public static void main(String args[]) {
    DES_Main mAppFrame = new DES_Main();
    mAppFrame.show();
  }

  //________________________________________________________________________________
  /**
   *  Process Pre-Splash Configuration.
   *  Method that provides the application with an opportunity to load configuration
   *  data (e.g., properties, options settings) to effect changes to the initial
   *  pre-launch setup and display for the splash screen.
   *  
   *
   **/
  protected void processPreSplashConfiguration() {
    // This runs before the splash screen, so only the look and feel, properties and window sizing
    // are set here. Menus and trees are built later in processLoadConfiguration.
    setLookAndFeel();

    // Setup the template and configuration locations.
    setDefaultTemplateFileLocateMethod(0);
    setTemplateLocation(IBF_Util.TEMPLATE_LOCATION);
    setConfigLocation("gov/callatec/cdrh/apps/des/config/");

    // Load the properties and file types.
    loadAppProperties("prop_app.xml", getConfigLocation());
    loadGUIProperties("prop_gui.xml", getConfigLocation());
    loadUserProperties("prop_user.xml", IBF_Util.DATA_LOCATION_DEFAULT);
    loadFileTypes("file_types.xml", getConfigLocation());

    // The internal GUI settings are refreshed after the properties load, because the button
    // spacing and margin below are read from them.
    updateInternalGUISettings();

    // Build the general application panel with its menu buttons.
    IBF_PanelAppGeneral   mAppGeneralPanel = new IBF_PanelAppGeneral(67);
    IBF_UtilProperties    mGUIProperties = IBF_Util.getGUIProperties();
    int                   mButtonSpacing = mGUIProperties.getInt("button_spacing");
    int                   mButtonMargin = mGUIProperties.getInt("button_margin");

    mAppGeneralPanel.addMenuComponent(mAppGeneralPanel.createMenuSpacing(mButtonMargin));
    mAppGeneralPanel.addMenuComponent(mAppGeneralPanel.createMenuButton("Create New Template...",
                                      "file_new_xlarge_enabled", new NewTemplateAction()));
    mAppGeneralPanel.addMenuComponent(mAppGeneralPanel.createMenuSpacing(mButtonSpacing));
    mAppGeneralPanel.addMenuComponent(mAppGeneralPanel.createMenuButton("Open Existing Template...",
                                      "file_open_xlarge_enabled", new OpenTemplateAction()));
    mAppGeneralPanel.addMenuComponent(mAppGeneralPanel.createMenuSpacing(mButtonMargin));
    mAppGeneralPanel.addMenuComponent(mAppGeneralPanel.createMenuDivider());
    mAppGeneralPanel.addMenuComponent(mAppGeneralPanel.createMenuSpacing(mButtonMargin));
    mAppGeneralPanel.addMenuComponent(mAppGeneralPanel.createMenuButton("eDesigner User Manual...",
                                      "help_guide_large", new HelpGuideAction()));
    mAppGeneralPanel.addMenuComponent(mAppGeneralPanel.createMenuSpacing(mButtonMargin));
    mAppGeneralPanel.addMenuComponent(mAppGeneralPanel.createMenuDivider());
    mAppGeneralPanel.addMenuComponent(mAppGeneralPanel.createMenuSpacing(mButtonMargin));
    mAppGeneralPanel.addMenuComponent(mAppGeneralPanel.createMenuButton("Exit Application",
                                      "file_exit_xlarge_enabled", new ExitApplicationAction()));
    mAppGeneralPanel.buildPanelLayout();
    setAppGeneralPanel(mAppGeneralPanel);

    // Size the application window.
    setMinimumWindowSize(new Dimension(1024, 768));
    IBF_UtilGUI.sizeContainerByScreenPercentage(this, 0.95F, 0.95F);
    // The window opens maximized.
    setExtendedState(Frame.MAXIMIZED_BOTH);
  }

  //________________________________________________________________________________
  /**
   *  Process Load Configuration.
   *  Method to provide the application with an opportunity to load configuration
   *  data (e.g., properties, options settings) to effect changes to the default
   *  setup and initial display of the splash screen, app work area display,
   *  menu components, and data structure components.
   *  
   *
   **/
  protected void processLoadConfiguration() {
    // The base configuration must load first, because the option groups, menus and panels below
    // build on it.
    processDefaultLoadConfiguration();

    // Setup the options data manager.
    // -------------------------------

    // Fill out the organization list options group.
    fillOptionGroup("option_org.xml", getTemplateLocation(), 1, false);

    // Fill out the internal options group.
    fillOptionGroup(1, "option_int.xml", getConfigLocation(), 4, true);

    // Fill out the designer options group.
    fillOptionGroup(1, "option_des.xml", getConfigLocation(), 2, true);

    // Build the option set for the file extension listing.
    IBF_Options mOptions = IBF_Options.getInstance();

    // The file-filter option set ("99") is attached only when option group 2 exists; otherwise no
    // filter list is built. Its first entry, "1", stands for all supported types. Each file type
    // follows under its own code, and unsupported types are marked as left out of that first
    // entry.
    IBF_OptionGroup mOptionGroup = mOptions.getGroupByKey(2);
    if (mOptionGroup != null) {
      IBF_OptionSet   mOptionSet = new IBF_OptionSet("99", "File Filter Types", false); 

      mOptionSet.add(new IBF_OptionItem("1", "All Supported File Types"));
      IBF_FileTypeList  mFileTypeList = IBF_Util.getFileTypeList();
      for (int i=0; i<mFileTypeList.getCount(); i++) {
        IBF_FileTypeItem  mFileItem = mFileTypeList.getItemByIndex(i);
        String            mDescText = mFileItem.getFileTypeDescription();
        if (!mFileItem.getFileTypeSupported()) {
          mDescText += " [Not included in All Supported list]";
        }
        mOptionSet.add(new IBF_OptionItem(mFileItem.getFileTypeCode(), mDescText));
      }

      mOptionGroup.add(mOptionSet);
    }

    // Adjust the auto-update location if a new one has been supplied.
    IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
    // This hands over the "autoupdate_change" property so that a newly supplied update location
    // can replace the current one.
    adjustAutoUpdateLocation(mAppProperties.getFileName("autoupdate_change"));

    // Setup the file lock manager.
    getFileLockManager().setFileLockLocation(getTemplateLocation());

    // Build the menu bar and tool bar components.
    // -------------------------------------------
    addAppMenuBar();
    addAppToolBar();

    // Build the tree popup menus for the designer outlines.
    // ------------------------------------------------
    buildTreePopupMenu();

    // Build the header panel.
    // -----------------------
    buildAppHeader();

    // Add a status bar to the app window.
    // -----------------------------------
    addAppStatusBar();

    // Build tabbed pane layout.
    // -------------------------
    addOutlineTabbedPane();
    // View 0 is the no-template layout. getAppCanShutDown treats any other view as a loaded
    // template.
    setAppLayoutView(IBF_AppWorkArea.LAYOUT_VIEW_GENERAL);

    // Build the template lists.
    // -------------------------
    getTemplateList(0);
    getTemplateList(1);
    getTemplateList(2);

    // Set the location of the frame within the  center of the screen.
    IBF_UtilGUI.centerContainerToScreen(this);
  }

  //________________________________________________________________________________
  /**
   *  Add Application Menu Bar.
   *  
   *
   **/
  protected void addAppMenuBar() {
    // These fixed values replace whatever the GUI property files say, so the menus are always
    // built with the designer's own item sets.
    IBF_UtilProperties  mGUIProperties = IBF_Util.getGUIProperties();

    // Update the main menu bar and sub-menu settings.
    mGUIProperties.setInt("menu_file", 6591);
    mGUIProperties.setInt("menu_edit", 188);
    mGUIProperties.setInt("menu_view", 23);
    mGUIProperties.setInt("menu_help", 41);

    DES_MenuBar mAppMenuBar = new DES_MenuBar();
    mAppMenuBar.buildAppMenuBar();

    // Set reference to the menu bar within main application panel.
    setAppMenuBar(mAppMenuBar);

    // Set the menu bar for the frame.
    setJMenuBar(mAppMenuBar);

    // Set the menu items to match the toolbar display configuration.
    IBF_MenuBasicView   mMenuView = mAppMenuBar.getAppMenuView();
    IBF_MenuBasicToolBar   mMenuToolBar = mMenuView.getAppMenuViewToolBar();

    IBF_CheckBoxMenuItem    mToolBarShow = mMenuToolBar.getAppMenuItemToolBarShow();
    // The toolbar starts shown with large icons, so the matching View menu items are checked here
    // to agree with it.
    mToolBarShow.setSelected(true);

    IBF_RadioButtonMenuItem    mToolBarLargeIcons = mMenuToolBar.getAppMenuItemToolBarLargeIcons();
    mToolBarLargeIcons.setSelected(true);

    // Update the menu status to reflect the current file open status.
    setFileOpen(false);

    IBF_MenuBasicLayout  mMenuLayout = mMenuView.getAppMenuViewLayout();
    IBF_RadioButtonMenuItem   mLayoutExpert = mMenuLayout.getAppMenuItemLayoutExpert();
    mLayoutExpert.setSelected(true);
  }

  //________________________________________________________________________________
  /**
   *  Add Application Tool Bar.
   *  
   *
   **/
  protected void addAppToolBar() {
    DES_ToolBar mAppToolBar = new DES_ToolBar("Tool Bar", "Large");   

    IBF_UtilProperties  mGUIProperties = IBF_Util.getGUIProperties();

    // The stored toolbar values are read but then replaced by fixed ones, so the designer toolbar
    // does not depend on prop_gui.xml. Table and navigation buttons are turned off completely with
    // 0.
    int mToolBarFileConfig = mGUIProperties.getInt("toolbar_file");
    mToolBarFileConfig = 11;
    mGUIProperties.setInt("toolbar_file", mToolBarFileConfig);

    int mToolBarEditConfig = mGUIProperties.getInt("toolbar_edit");
    mToolBarEditConfig = 188;
    mGUIProperties.setInt("toolbar_edit", mToolBarEditConfig);

    mGUIProperties.setInt("toolbar_table", 0);

    mGUIProperties.setInt("toolbar_navigation", 0);

    int mToolBarHelpConfig = mGUIProperties.getInt("toolbar_help");
    mToolBarHelpConfig = 1;
    mGUIProperties.setInt("toolbar_help", mToolBarHelpConfig);

    // The toolbar reads the settings above while it builds, so they must be written before this
    // call.
    mAppToolBar.buildAppToolBar();

    // Set reference to the tool bar within main application panel.
    setAppToolBar(mAppToolBar);    

    // Add the tool bar component to the main application window.
    getContentPane().add(mAppToolBar, BorderLayout.NORTH);
  }

  //________________________________________________________________________________
  /**
   *  Add Application Status Bar.
   *  
   *
   **/
  protected void addAppStatusBar() {
    // Create a status bar object.
    IBF_PanelStatus mAppStatusBar = new IBF_PanelStatus(12);

    // Add the status bar bar component to the main application window.
    this.getContentPane().add(mAppStatusBar, BorderLayout.SOUTH);

    // Set reference to the status bar within main application panel.
    setAppStatusBar(mAppStatusBar);    
  }

  //________________________________________________________________________________
  /**
   *  Build Application Header Panel.
   *  
   *
   **/
  protected void buildAppHeader() {
    // The header is a 2x2 grid of (row, column) items. The name and file columns take all extra
    // width (1.0), and version and date take none. updateHeaderArea fills these values using the
    // same coordinates.
    IBF_PanelHeader mHeader = getAppHeaderPanel();

    // Update the header layout with all areas.  
    mHeader.addHeaderItem(0, 0, "Template Name: ",  1.0);
    mHeader.addHeaderItem(0, 1, "Version: ",        0.0);
    mHeader.addHeaderItem(1, 0, "File Name: ",      1.0);
    mHeader.addHeaderItem(1, 1, "Last Modified: ",  0.0);

    // Finish arrangement of the header panel.
    mHeader.arrangePanel();
  }

  //________________________________________________________________________________
  /**
   *  Update Header Area's.  
   *  Method to supply implementation specific values to internal items within the
   *  header area.
   *  
   *
   **/
  public void updateHeaderArea() {
    // This reads the current template item, so it must run after setTemplateItem and after each
    // save, which changes the date shown.
    IBF_PanelHeader mHeader = getAppHeaderPanel();

    // Update the template name and version.
    mHeader.setValueText(0, 0, getTemplateItem().getTemplateName());
    mHeader.setValueText(0, 1, getTemplateItem().getTemplateVersion());

    // Update the template file and last update.
    mHeader.setValueText(1, 0, getTemplateItem().getTemplateFile());
    mHeader.setValueText(1, 1, getTemplateItem().getTemplateDateForDisplay());
  }

  //________________________________________________________________________________
  /**
   *  Build the Popup Menu for the Tree Outline.
   *  
   *
   **/
  public void buildTreePopupMenu() {
       
    // Grab current reference to the application menu bar and related components.
    DES_MenuBar mAppMenuBar   = (DES_MenuBar)getAppMenuBar();
    DES_MenuDesigner     mMenuDesigner = mAppMenuBar.getAppMenuDesigner();
    DES_MenuOutline      mMenuOutline  = mMenuDesigner.getAppMenuOutline();

    // Get references to the various outline actions.
    IBF_MenuItemAction mAppActionOutlineInsert    = mMenuOutline.getAppActionOutlineInsert();
    IBF_MenuItemAction mAppActionOutlineEdit      = mMenuOutline.getAppActionOutlineEdit();
    IBF_MenuItemAction mAppActionOutlineDelete    = mMenuOutline.getAppActionOutlineDelete();
    IBF_MenuItemAction mAppActionOutlineMoveSelect = mMenuOutline.getAppActionOutlineMoveSelect();
    IBF_MenuItemAction mAppActionOutlineMoveInsert  = mMenuOutline.getAppActionOutlineMoveInsert();
    
    // Build the popup menu for the outline.
    JPopupMenu mTreeOutlineMenu = new JPopupMenu();
    JMenuItem  mMenuItem = mTreeOutlineMenu.add(mAppActionOutlineInsert);
               mMenuItem = mTreeOutlineMenu.add(mAppActionOutlineEdit);
               mMenuItem = mTreeOutlineMenu.add(mAppActionOutlineDelete); 
               mTreeOutlineMenu.addSeparator();
               mMenuItem = mTreeOutlineMenu.add(mAppActionOutlineMoveSelect);
               mMenuItem = mTreeOutlineMenu.add(mAppActionOutlineMoveInsert); 
     
    // Set the tree outline popup structure.
    setTreeOutlineMenu(mTreeOutlineMenu);
  }

  //________________________________________________________________________________
  /**
   *  New Application File.
   *  Method to create a new application file.
   *
   *
   **/
  public void newAppFile() {
    processNewTemplateFile();
  }

  //________________________________________________________________________________
  /**
   *  Open Application File.
   *  Method to open an application file.
   *
   *
   **/
  public void openAppFile() {
    processOpenTemplateFile();
  }

  //________________________________________________________________________________
  /**
   *  Close Application File.
   *  Method to close an application file.
   *
   *
   **/
  public void closeAppFile() {
    processCloseTemplateFile();
  }

  //________________________________________________________________________________
  /**
   *  Save Application File.
   *  Method to save the current data within the application file.
   *
   *
   **/
  public void saveAppFile() {
    processSaveTemplateFile();
  }

  //________________________________________________________________________________
  /**
   *  Save Application File As.
   *  Method to save the current data within the application under a different
   *  application file name and/or location.
   *
   *
   **/
  public void saveAppFileAs() {
    processSaveTemplateFileAs();
  }

  //________________________________________________________________________________
  /**
   *  Delete Application File.
   *  Method to delete the currently loaded application file from the system.
   *
   *
   **/
  public void deleteAppFile() {
    processDeleteTemplateFile();
  }

  //________________________________________________________________________________
  /**
   *  Import Application Data.
   *  Method to import data to the loaded file from an external file.
   *
   *
   **/
  public void importAppFile() {
    // Prompt user to select the file to load.
    String  mImportFileName = "";

    JFileChooser mFileChooser = new JFileChooser(); 
    mFileChooser.setCurrentDirectory(new File(IBF_Util.getOutputLocation()));
    mFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    // Only the .xls filter is offered, because the "accept all" filter is turned off.
    mFileChooser.setAcceptAllFileFilterUsed(false);  

    mFileChooser.setApproveButtonMnemonic('s');
    mFileChooser.setApproveButtonToolTipText("Selects the file");
    mFileChooser.setDialogTitle("Select the Excel Template Data File to Import");

    IBF_FileExtensionFilter    mFileFilter = new IBF_FileExtensionFilter("Excel Files (.xls)", ".xls");
    mFileChooser.addChoosableFileFilter(mFileFilter);
    mFileChooser.setFileFilter(mFileFilter);

    if (mFileChooser.showDialog(null, "Select") == JFileChooser.APPROVE_OPTION) {
      File selectedFile = mFileChooser.getSelectedFile();   
      if (selectedFile != null) {
        if (selectedFile.isFile()) {
          mImportFileName = selectedFile.getAbsolutePath();
        }
      }
    } 
 
    if (mImportFileName.length() > 0) {
      // Process the Excel template import.
      IBF_ImportExcelTemplate mImportTemplate = new IBF_ImportExcelTemplate(getTreeList(), getTemplateItem(), mImportFileName);
      mImportTemplate.performImport();

      String mErrorText = mImportTemplate.getErrorText();
      // If there is error text, only the error is shown and the template is not marked changed.
      // Issue text is informational; a change is still recorded when getHasChanged says so.
      if (mErrorText.length() > 0) {
        IBF_UtilGUI.displayErrorMessage("Problem detected during the Import from Excel data to template: " + mImportFileName + ".", mErrorText);
      } else {
        String mIssueText = mImportTemplate.getIssueText();
        String mStatisticsText = mImportTemplate.getStatisticsText();
        if (mIssueText.length() > 0) {
          IBF_UtilGUI.displayInformationMessage("The import from the Excel file: " + mImportFileName + " to the template were processed. However, some issues " +
                                                "identified.", mIssueText + "\n\n" + mStatisticsText);
        } else {
          IBF_UtilGUI.displayInformationMessage("The import from the Excel file: " + mImportFileName + " to the template were processed successfully.", mStatisticsText);
        }  

        // Mark the template as changed if the import impacted the template data.
        if (mImportTemplate.getHasChanged()) {
          setTemplateChanged(true);
        }
      } 
    } else {
      IBF_UtilGUI.displayInformationMessage("The import from an Excel file to the template was aborted.", "");
    }
  }


  //________________________________________________________________________________
  /**
   *  Export Application Data.
   *  Method to export data from the loaded file into an external file.
   *
   *
   **/
  public void exportAppFile() {
    IBF_DialogTemplateExport mExportDialog = new IBF_DialogTemplateExport(this, getTemplateItem());
    mExportDialog.showAppDialog();
    // Nothing is exported unless the dialog was closed with OK.
    if (mExportDialog.getLastAction().equalsIgnoreCase("ActionOK")) {

      // Clear current mouse events and pause the auto-save timer.
      // ---------------------------------------------------------
      getAppWorkArea().refreshDisplay();

      // Auto-save is paused so it cannot write the template while the export reads the tree. It is
      // restarted on both success and failure paths below.
      stopAutoSaveTimer();

      // Send visual signal to application user that an export is
      // in-progress.
      // --------------------------------------------------------
      this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));  
      IBF_PanelStatus  mStatusBar = getAppStatusBar();
      mStatusBar.showProgressBar("Creating Export File", false, true);

      String    mExportType      = mExportDialog.getExportType();
      String    mOutputPathFile  = null;
      // The full output path combines the folder and the file name chosen in the dialog.
      mOutputPathFile = IBF_UtilFile.combinePathAndFileName(mExportDialog.getOutputFolderLocation(), mExportDialog.getOutputFileName());

      IBF_TemplateItem   mTemplateItem  = getTemplateItem();
      boolean            mExportStatus = false;
      String             mExportErrorText = "";

      // Type "0" writes the Excel template format and "1" writes the requirements format. Any
      // other type writes nothing, leaves the status false and ends in the warning message.
      if (mExportType.equalsIgnoreCase("0")) {
        // Create and populated the template in an export Excel file format.
        // -----------------------------------------------------------------
        IBF_OutputExcelTemplateXML mOutputExcelTemplate = new IBF_OutputExcelTemplateXML(mTemplateItem, getTreeList(), mOutputPathFile);
        mOutputExcelTemplate.setStatusUpdateActionListener(mStatusBar.getProgressUpdateActionListener());
        mExportStatus = mOutputExcelTemplate.performOutput();
        mExportErrorText = mOutputExcelTemplate.getErrorText();
      } else if (mExportType.equalsIgnoreCase("1")) {
        // Create and populated the template in an Excel requirement file format.
        // ----------------------------------------------------------------------
        IBF_OutputExcelTemplateReq mOutputExcelTemplate = new IBF_OutputExcelTemplateReq(mTemplateItem, getTreeList(), mOutputPathFile);
        mOutputExcelTemplate.setStatusUpdateActionListener(mStatusBar.getProgressUpdateActionListener());
        mExportStatus = mOutputExcelTemplate.performOutput();
        mExportErrorText = mOutputExcelTemplate.getErrorText();
      }

      // Inform the application user that the export is now complete.
      // ------------------------------------------------------------
      mStatusBar.updateProgressBar(100);

      restartAutoSaveTimer();
      mStatusBar.hideProgressBar();
      this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      if (mExportStatus) {
        IBF_UtilGUI.displayInformationMessage("Export File (" + mOutputPathFile + ") " +
                                              "has been generated succesfully", "");
      } else {
        IBF_UtilGUI.displayWarningMessage("There was an issue generating the Export File (" + mOutputPathFile + ").", mExportErrorText);
      }   
    }
  }

  //________________________________________________________________________________
  /**
   *  Undo Application Screen Edits.
   *  Method to undo the current data values displayed within the data entry
   *  screen.
   *
   *
   **/
  public void undoScreenAppEdit() {
    processUndoScreenAppEdit();
  }

  //________________________________________________________________________________
  /**
   *  Check if the current application screen is the first screen.
   *  Method to return a boolean value indicating whether the current application
   *  screen is the first screen (e.g., cannot navigate to the previous screen).
   *
   *
   **/
  public boolean isAppFirstScreen() {
    // The first and last screen checks go to the tree list, so they reflect the node loaded in the
    // active outline.
    return getTreeList().isFirstNode();
  }

  //________________________________________________________________________________
  /**
   *  Check if the current application screen is the last screen.
   *  Method to return a boolean value indicating whether the current application
   *  screen is the last screen (e.g., cannot navigate to the next screen).
   *
   *
   **/
  public boolean isAppLastScreen() {
    return getTreeList().isLastNode();
  }

  //________________________________________________________________________________
  /**
   *  Go to Current Application Screen.
   *  Method to refresh the information displayed within the current application
   *  screen.
   *
   *
   **/
  public void goToAppCurrentScreen() {
    processLoadAppCurrentScreen();
  }

  //________________________________________________________________________________
  /**
   *  Go to Home Application Screen.
   *  Method to navigate to the home screen of the application.
   *
   *
   **/
  public void goToAppHomeScreen() {
    processLoadAppHomeScreen();
  }

  //________________________________________________________________________________
  /**
   *  Go to Master Application Screen.
   *  Method to navigate to the outline screen of the application.
   *
   *
   **/
  public void goToAppMasterScreen() {
    processLoadAppMasterScreen();
  }

  //________________________________________________________________________________
  /**
   *  Go to Next Application Screen.
   *  Method to navigate to the next screen of the application.
   *
   *
   **/
  public void goToAppNextScreen() {
    processLoadAppNextScreen();
  }
  
  //________________________________________________________________________________
  /**
   *  Go to Previous Application Screen.
   *  Method to navigate to the previous screen of the application.
   *
   *
   **/
  public void goToAppPreviousScreen() {
    processLoadAppPreviousScreen();
  }

  //________________________________________________________________________________
  /**
   *  Toggle the Current Application Screen.
   *  Method to toggle the current application screen display settings between list
   *  and detail views.
   *
   *
   **/
  public void toggleAppOutlineScreen() {
    processToggleAppOutlineScreen();
  }

  //________________________________________________________________________________
  /**
   *  Insert Outline Node.
   *  Method to provide a means to insert a new outline node relative to the
   *  currently selected node.
   *
   *
   **/
  public void insertAppOutlineNode() {
    processInsertOutlineNode();
  }

  //________________________________________________________________________________
  /**
   *  Edit Outline Node.
   *  Method to provide a means to edit the settings for the currently selected
   *  outline node.
   *
   *
   **/
  public void editAppOutlineNode() {
    processEditOutlineNode();
  }

  //________________________________________________________________________________
  /**
   *  Delete Outline Node.
   *  Method to provide a means to delete the currently selected outline node.
   *
   *
   **/
  public void deleteAppOutlineNode() {
    processDeleteOutlineNode();
  }

  //________________________________________________________________________________
  /**
   *  Move Select Outline Node.
   *  Method to select the outline node to be moved.  
   *
   *
   **/
  public void moveSelectAppOutlineNode() {
    processMoveSelectOutlineNode();
  }

  //________________________________________________________________________________
  /**
   *  Move Insert Outline Node.
   *  Method to insert the selected outline node into the desired outline location.
   *
   *
   **/
  public void moveInsertAppOutlineNode() {
    processMoveInsertOutlineNode();
  }

  //________________________________________________________________________________
  /**
   *  Screen Designer.
   *  Method to provide a means to edit the current data entry screen of the active
   *  outline.
   *
   *
   **/
  public void screenAppDesigner() {
    processScreenDesigner();
  }

  //________________________________________________________________________________
  /**
   *  Rules Designer.
   *  Method to provide a means to edit the outline business rules and validation
   *  rules.
   *
   *
   **/
  public void rulesAppDesigner() {
    processRulesDesigner();
  }

  //________________________________________________________________________________
  /**
   *  Calculation Designer.
   *  Method to provide a means to edit the calculations for the outline.
   *
   *
   **/
  public void calcsAppDesigner() {
    processCalcsDesigner();
  }

  //________________________________________________________________________________
  /**
   *  External Process Designer.
   *  Method to provide a means to edit the custom external process settings for the
   *  outline.
   *
   *
   **/
  public void extProcAppDesigner() {
    processExtProcDesigner();
  }

  //________________________________________________________________________________
  /**
   *  Property Designer.
   *  Method to provide a means to edit the submission file properties for the
   *  outline.
   *
   *
   **/
  public void propertyAppDesigner() {
    processPropertyDesigner();
  }

  //________________________________________________________________________________
  /**
   *  Tab Designer.
   *  Method to provide a means to edit the available tabs within the outline.
   *
   *
   **/
  public void tabsAppDesigner() {
    processTabDesigner();
  }

  //________________________________________________________________________________
  /**
   *  List Designer.
   *  Method to provide a means to edit the custom lists and code lists for the
   *  outline.
   *
   *
   **/
  public void listsAppDesigner() {
    processListDesigner();
  }

  //________________________________________________________________________________
  /**
   *  Generate Schema.
   *  Method to generate the XML import/export schemas.
   *
   *
   **/
  public void generateSchemaAppDesigner() {
    processGenerateSchema();
  }

  //________________________________________________________________________________
  /**
   *  Generate Structured Data.
   *  Method to generate the Structured Data XML file.
   *
   *
   **/
  public void generateStructuredDataAppDesigner() {
    processGenerateStructuredData();
  }

  //________________________________________________________________________________
  /**
   *  Package Designer.
   *  Method to package the templates.
   *
   *
   **/
  public void packageAppDesigner() {
    processPackageDesigner();
  }

  //________________________________________________________________________________
  /**
   *  Preview the Missing Data Report.
   *  Method to display the missing data report in HTML
   *
   *
   **/
  public void previewMissingDataReport() {
    // Grab the default settings. 
    ESF_ReportMissingDataHTML   mReport = new ESF_ReportMissingDataHTML(getTreeList());
    mReport.setFileName("missdata.html");
    mReport.setFileLocation(IBF_Util.getTempLocation());

    processPreviewMissingDataReport(mReport);
  }

  //________________________________________________________________________________
  /**
   *  Get Default Missing Data Report.
   *  Method to return the default missing data report.
   *
   *
   **/
  public IBF_Report getDefaultMissingDataReport() {
    // Grab the default settings. 
    ESF_ReportMissingDataHTML   mReport = new ESF_ReportMissingDataHTML(getTreeList());
    IBF_ReportLayoutHTMLBasic   mReportLayout = new IBF_ReportLayoutHTMLBasic(mReport);
    IBF_ReportStyleHTMLGraySmall   mReportStyle = new IBF_ReportStyleHTMLGraySmall();

    mReport.setFileName("missdata.html");
    mReport.setFileLocation(IBF_Util.getTempLocation());

    mReport.setReportLayout(mReportLayout);
    mReportLayout.setReportStyle(mReportStyle);

    return mReport;
  }

  //________________________________________________________________________________
  /**
   *  Preview the Blank Submission Report.
   *  Method to preview the blank report output.
   *
   *
   **/
  public void previewBlankSubmissionReport() {
    IBF_DialogReportOutputBlankForm  mDialog = new IBF_DialogReportOutputBlankForm(this);
    mDialog.showAppDialog();

    // All report settings are read only when the dialog ends with OK. The dialog is disposed on
    // every path.
    if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")) {
      String  mTabConfig = mDialog.getTabConfig();
      String  mNodeConfig = mDialog.getNodeConfig();
      String  mQuestionConfig = mDialog.getQuestionConfig();
      int     mNodeTableCountConfig = mDialog.getNodeTableCountConfig();
      int     mQuestionTableCountConfig = mDialog.getQuestionTableCountConfig();
      String  mOutputConfig = mDialog.getOutputConfig();
      String  mOutputReportTitle = mDialog.getOutputReportTitle();
      String  mOutputFileName = mDialog.getOutputFileName();

      ESF_ReportSubmissionBlank   mReport = new ESF_ReportSubmissionBlank(getTreeList());
      mReport.setFileLocation(IBF_Util.getOutputLocation());
      mReport.setReportTitleText(mOutputReportTitle);

      mReport.setTabConfig(mTabConfig);
      mReport.setNodeConfig(mNodeConfig);
      mReport.setQuestionConfig(mQuestionConfig);
      mReport.setNodeTableCountConfig(mNodeTableCountConfig);
      mReport.setQuestionTableCountConfig(mQuestionTableCountConfig);

      if (mOutputConfig.equalsIgnoreCase("P")) {
        // Setup the settings for the blank report.
        if (!mOutputFileName.endsWith(".pdf")) {
          mOutputFileName = mOutputFileName + ".pdf";
        }
        mReport.setFileName(mOutputFileName);
        // Any earlier file with the same name is deleted before the PDF is generated in its place.
        deleteReportFile(IBF_Util.getOutputLocation() + mOutputFileName, "blank form");

        IBF_ReportLayoutPDFBasic   mReportLayout = new IBF_ReportLayoutPDFBasic(mReport);
        mReport.setReportLayout(mReportLayout);

        // Generate the report file by calling the report output method.
        mReport.outputReport();

        // Prompt the user with the display options and view the report file.
        int mDisplayOption = getUserPDFOutputOptions();
        // A negative option means the user chose not to view the file. Option 1 turns on the
        // viewer override.
        if (mDisplayOption >= 0) {
          IBF_FileViewer   mFileViewer = new IBF_FileViewer(IBF_Util.getOutputLocation() + mOutputFileName);
          mFileViewer.setViewerOverride((mDisplayOption == IBF_DialogReportOutputPDF.APP_OTHER));
          mFileViewer.viewFile();
        }
      } else {
        // Setup the settings for the blank report.
        if (!mOutputFileName.endsWith(".html")) {
          mOutputFileName = mOutputFileName + ".html";
        }
        mReport.setFileName(mOutputFileName);

        // Prompt the user with the display options.
        if (getUserHTMLOutputOptions(mReport)) {
          outputHTMLReport(mReport);
        }
      }
    }
    mDialog.dispose();
  }

  //________________________________________________________________________________
  /**
   *  Preview the User Report.
   *  Method to generate a report summarizing the data within the system.
   *
   *
   **/
  public void previewSubmissionReport() {
    processPreviewSubmissionReport();
  }

  //________________________________________________________________________________
  /**
   *  Get Default Submission Report.
   *  Method to return the default submission report.
   *
   *
   **/
  public IBF_Report getDefaultSubmissionReport() {
    // Grab the default settings. 
    ESF_ReportSubmission   mReport = new ESF_ReportSubmission(getTreeList());
    IBF_ReportLayoutHTMLBasic   mReportLayout = new IBF_ReportLayoutHTMLBasic(mReport);
    IBF_ReportStyleHTMLGraySmall   mReportStyle = new IBF_ReportStyleHTMLGraySmall();

    mReport.setFileName("report.html");
    mReport.setFileLocation(IBF_Util.getOutputLocation());

    mReport.setReportLayout(mReportLayout);
    mReportLayout.setReportStyle(mReportStyle);

    return mReport;
  }

  //________________________________________________________________________________
  /**
   *  Display the Establishment/Submission Address Data.  
   *  Method to display the establishments currently defined for the submission.
   *  
   *
   **/
  public void displayEstablishmentAddressBook() {
    processDisplayEstablishmentAddressBook();
  }

  //________________________________________________________________________________
  /**
   *  Display the Address Data.  
   *  Method to display the current address information.
   *  
   *
   **/
  public void displayAddressBook() {
    processDisplayAddressBook();
  }

  //________________________________________________________________________________
  /**
   *  Display the Contact Data.  
   *  Method to display the current contact information.
   *  
   *
   **/
  public void displayContactAddressBook() {
    processDisplayContactAddressBook();
  }

  //________________________________________________________________________________
  /**
   *  Display the Citation List.  
   *  Method to display the citation list.
   *  
   *
   **/
  public void displayCitationList() {
    // Display the dialog.
    IBF_DialogCitationList   mDialog = new IBF_DialogCitationList(this, IBF_DialogCitationList.DIALOG_MODE_ALL, "");
    mDialog.showAppDialog();
    mDialog.dispose();
  }

  //________________________________________________________________________________
  /**
   *  Display the File Data.  
   *  Method to display the current file information.
   *  
   *
   **/
  public void displayFileList() {
    processDisplayFileList();
  }

  //________________________________________________________________________________
  /**
   *  Process New Template Data file.
   *  Method to process the creation of a new template file.
   *
   *
   **/
  public void processNewTemplateFile() {

    String    mProcessFailed = "A new template cannot be added while problems exist in the " +
                               "data entry of the current report data.";

    // The current screen must pass validation before any template switch. Its edits are then saved
    // into the tree, so the change flag checked next is up to date.
    if (isValidSubPanelData(mProcessFailed)) {
      saveScreenChanges();

      // Prompt user to save changes.
      // ----------------------------
      boolean mCancel = false;
      if (getTemplateChanged()) {
        // promptUserToSave returns true for Cancel or Close, or when the save fails. "No" carries
        // on and discards the changes.
        mCancel = promptUserToSave("adding a new report template");
      }

      if (!mCancel) {
        // Create a basic template data item.
        IBF_TemplateItem mTemplateItem = new IBF_TemplateItem(); 

        // Prompt user for the new basic template data item.
        IBF_DialogTemplateItem  mDialog = new IBF_DialogTemplateItem(this, 0, mTemplateItem);
        mDialog.showAppDialog();

        if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")) {
          // Create the new template data file.
          IBF_TemplateDataStore mTemplateDataStore = new IBF_TemplateDataStore();
          mTemplateDataStore.setTemplateLocation(getTemplateLocation());
          // The new template file is written to the template location first. The template list is
          // then rebuilt so it includes the new file.
          mTemplateDataStore.createTemplateData(mTemplateItem);

          resetTemplateList();
          closeAppSubPanel();
          setTemplateItem(mTemplateItem);

          // Delete any existing copy of the template file within the data location.  
          IBF_UtilFileExt.deleteFile(IBF_Util.getDataLocation() +
                                     getTemplateItem().getTemplateFile(),
                                     "", "", "");    

          // Load the Master template into working memory.
          openMasterTemplateWithProgressBar();        
        }
        mDialog.dispose();
      }    
    }
  }

  //________________________________________________________________________________
  /**
   *  Process Open Template Data file.
   *  Method to process the opening of an existing template file.
   *
   *
   **/
  public void processOpenTemplateFile() {

    String    mProcessFailed = "A template cannot be opened while problems exist in the " +
                               "data entry of the current report data.";

    if (isValidSubPanelData(mProcessFailed)) {
      saveScreenChanges();

      // Prompt user to save changes.
      // ----------------------------
      boolean mCancel = false;
      if (getTemplateChanged()) {
        mCancel = promptUserToSave("opening another report template");
      }

      if (!mCancel) {
        IBF_DialogTemplateList  mDialog = new IBF_DialogTemplateList(this, getTemplateList(0));
        mDialog.showAppDialog();
        // The dialog's last action is read before dispose. The selected template item is still
        // read from the disposed dialog afterwards.
        boolean   mOpenTemplate = mDialog.getLastAction().equalsIgnoreCase("ActionOpenTemplate");
        mDialog.dispose();

        if (mOpenTemplate) {
          closeAppSubPanel();
          setTemplateItem(mDialog.getSelectedTemplateItem());
          openMasterTemplateWithProgressBar();
        }
      }    
    }
  }

  //________________________________________________________________________________
  /**
   *  Open Master Template with Progress Bar.
   *  Method to provide a visual progress bar while loading the navigation tree
   *  with the struture (e.g., nodes, questions, table columns) data items.
   *
   *
   **/
  public void openMasterTemplateWithProgressBar() {
    // Clear current mouse events.
    // ---------------------------
    getAppWorkArea().refreshDisplay();

    // Send visual signal to application user that loading is
    // in-progress.
    // ---------------------------------------------------------
    this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));  
    final IBF_PanelStatus  mStatusBar = getAppStatusBar();
    mStatusBar.showProgressBar("Loading Template", false, false);

    // Create a swing worker to process the initial file loading and
    // create a thread for this worker to run as a background process.
    // ---------------------------------------------------------------
    IBF_SwingWorker    mWorker = new IBF_SwingWorker() {
      // construct() runs off the event thread. finished() is the place to restore the cursor and
      // hide the progress bar.
      public Object construct() {
        openMasterTemplate();
        return null; 
      }

      // Once the task has been completed, hide the progress bar and
      // restore the cursor.
      // ------------------------------------------------------------
      public void finished() {

        mStatusBar.hideProgressBar();
        DES_Main.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }
    };

    mWorker.start();
  }

  //________________________________________________________________________________
  /**
   *  Open Master Template.
   *  Method to open an existing template file.
   *
   *
   **/
  public void openMasterTemplate() {

    // Auto-save is stopped while the tree is emptied and reloaded, so a half-built tree is never
    // saved. It is restarted at the end.
    stopAutoSaveTimer();

    setActiveOutlineIdentifier("");
    nodeToMove = null;
    // This is set before loading, so the outline and designer actions are enabled once the trees
    // exist.
    setFileOpen(true);

    // Clear the tree list in preparation for a new submission file.
    // -------------------------------------------------------------
    getTreeList().clear();

    // Load the master schema template to the submission data tree.
    // ---------------------------------------------------------------
    loadMasterTemplate();

    // Header Update: Update the header values.
    updateHeaderArea();

    // Provide a visual indication that a file has been loaded.
    // --------------------------------------------------------
    setAppLayoutView(IBF_AppWorkArea.LAYOUT_VIEW_SCREEN);

    // Provide a popup menu to each tree.
    // ----------------------------------
    int  mTreeCount = getTreeList().getTreeCount();
    // Each tree gets the shared outline popup built in buildTreePopupMenu.
    for (int i=0; i<mTreeCount; i++) {
      IBF_TreeItem  mTree = getTreeList().getTreeByIndex(i);
      mTree.setPopupMenu(getTreeOutlineMenu());
    }

    // Set the change status to false.
    // -------------------------------
    setTemplateChanged(false);
    getTemplateItem().clearChangeStatus();

    // Refresh the tab visibility.
    // ---------------------------
    addOutlineTreesToTabs(true);  


    // Load the initial node of the first tab.
    // ---------------------------------------
    IBF_TreeItem  mTree = getTreeList().getFirstVisibleTree();
    if (mTree != null) {
      // The home node is loaded only when the first visible tree has child nodes. If no tree is
      // visible at all, the template is reported as having no report content.
      if (mTree.getMasterNode().getChildCount() > 0) {
        mTree.loadHomeNode();
      }
    } else {
      IBF_UtilGUI.displayErrorMessage("Problem detected while opening template file", "Template file has no associated report content.");
    }

    restartAutoSaveTimer();
  }

  //________________________________________________________________________________
  /**
   *  Process Close Template Data file.
   *  Method to process the closing of an existing template file.
   *
   *
   **/
  public void processCloseTemplateFile() {

    String  mProcessFailed = "The current report data file cannot be closed while problems " +
                             "exist in the data entry of the report data.";

    if (isValidSubPanelData(mProcessFailed)) {
      saveScreenChanges();

      // Prompt user to save changes.
      // ----------------------------
      boolean mCancel = false;
      if (getTemplateChanged()) {
        mCancel = promptUserToSave("closing the report template");
      }

      if (!mCancel) {
        // Closing follows a fixed order: stop auto-save, close the sub-panel, clear the trees,
        // clear the pending move, disable the file menus, then show the empty layout (view 0).
        stopAutoSaveTimer();

        // Close the data entry sub-panel.
        // -------------------------------
        closeAppSubPanel();

        // Clear the tree list.
        // --------------------
        getTreeList().clear();

        setActiveOutlineIdentifier("");

        // The pending move is dropped so that a node from the closed template cannot be inserted
        // into the next one.
        nodeToMove = null;
        
        setFileOpen(false);   

        setAppLayoutView(IBF_AppWorkArea.LAYOUT_VIEW_GENERAL);

        // Set the change status to false.
        // -------------------------------
        setTemplateChanged(false);   
        getTemplateItem().clearChangeStatus();
      }
    }     
  }

  //________________________________________________________________________________
  /**
   *  Process Save Application File.
   *  Method to process the saving of the loaded template document.
   *
   **/
  public void processSaveTemplateFile() {

    String    mProcessFailed = "The current template and/or data cannot be saved while problems exist in the " +
                               "data entry of the submission.";

    if (isValidSubPanelData(mProcessFailed)) {
      saveScreenChanges();

      saveTemplateWithProgressBar();   
    }    
  }

  //________________________________________________________________________________
  /**
   *  Process Save Application File As.
   *  Method to process the saving of a new submission file name.
   *
   *
   **/
  public void processSaveTemplateFileAs() {

    String  mProcessFailed = "The current template cannot be saved to another template while problems " +
                             "exist in the data entry of the current report data.";

    // Prompt for the validation of the current screen if the data entry area is
    // currently enabled (e.g., values are editing, data addition, data edit).
    if (isValidSubPanelData(mProcessFailed)) {
      saveScreenChanges();

      // Prompt user to save changes.
      // ----------------------------
      boolean mCancel = false;
      if (getTemplateChanged()) {
        mCancel = promptUserToSave("saving to another report template");
      }

      if (!mCancel) {
        IBF_TemplateItem mOldTemplateItem = getTemplateItem();

        // Create a cloned version of the existing template item, so that the
        // file name can be blanked out and the dialog can force the requirement
        // of the file name.
        IBF_TemplateItem mNewTemplateItem = (IBF_TemplateItem)mOldTemplateItem.clone();
        mNewTemplateItem.setTemplateFile("");

        // Prompt user to save the new basic template information.
        // ---------------------------------------------------------
        IBF_DialogTemplateItem  mDialog = new IBF_DialogTemplateItem(this, 0, mNewTemplateItem);
        mDialog.setTitle("Save Template As Dialog");
        mDialog.loadDataEntryFromItem();
        mDialog.showAppDialog();

        if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")) {
          // Update the global template item to the new or cloned template item.
          setTemplateItem(mNewTemplateItem);

          // Update the appropriate pieces.
          if (!mNewTemplateItem.getTemplateCode().equalsIgnoreCase(mOldTemplateItem.getTemplateCode())) {
            getTreeList().changeTemplateCode(mNewTemplateItem.getTemplateCode()); 

            IBF_Options               mOptions = IBF_Options.getInstance();
            IBF_OptionGroup           mGroup = mOptions.getGroupByKey(3);
            mGroup.changeTemplateCode(mOldTemplateItem.getTemplateCode(), mNewTemplateItem.getTemplateCode());

            IBF_RuleManager           mRuleManager = IBF_RuleManager.getInstance();
            mRuleManager.changeTemplateCode(mOldTemplateItem.getTemplateCode(), mNewTemplateItem.getTemplateCode());

            IBF_ExtProcManager        mExtProcManager = IBF_ExtProcManager.getInstance();
            mExtProcManager.changeTemplateCode(mOldTemplateItem.getTemplateCode(), mNewTemplateItem.getTemplateCode());

            IBF_CalcManager           mCalcManager = IBF_CalcManager.getInstance();
            mCalcManager.changeTemplateCode(mOldTemplateItem.getTemplateCode(), mNewTemplateItem.getTemplateCode());
          }

          // The change flag is set so that saveTemplateFile writes the template under its new file
          // name.
          setTemplateChanged(true);

          // Get a visual presence to prevent the application user from continuing to work.
          // ------------------------------------------------------------------------
          final IBF_PanelStatus  mStatusBar = getAppStatusBar();
          mStatusBar.showProgressBar("Saving New Template", true, false);

          // Create a swing worker to save the new template and reopen it within a
          // thread running as a background process.
          IBF_SwingWorker    mWorker = new IBF_SwingWorker() {
            public Object construct() {
              saveTemplateFile();
              if (!getTemplateChanged()) {
                openMasterTemplate();
              }
              return null; 
            }

            // Once the task has been completed, hide the progress bar.
            // --------------------------------------------------------
            public void finished() {
              mStatusBar.hideProgressBar();
            }
          };
          mWorker.start();

          resetTemplateList();
        }
        mDialog.dispose();
      }
    }
  }

  //________________________________________________________________________________
  /**
   *  Process Delete Application File.
   *  Method to process the deletion of a submission file product.
   *
   *
   **/
  public void processDeleteTemplateFile() {
    // Ask user to verify delete request.
    IBF_DialogTemplateDelete  mDialog = new IBF_DialogTemplateDelete(this, getTemplateItem());
    mDialog.showAppDialog();

    if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")) {

      // Auto-save is stopped before closing, so the template being deleted is not written again.
      stopAutoSaveTimer();
      closeAppFile();

      // The close was not completed, so the template stays open and is not deleted.
      if (getAppLayoutView() != IBF_AppWorkArea.LAYOUT_VIEW_GENERAL) {
        restartAutoSaveTimer();
        return;
      }

      // The file name is read after closeAppFile. The current template item still holds the file
      // that was deleted.
      String  mFileName = getTemplateItem().getTemplateFile();

      File  mDataFile = new File(getTemplateLocation() + mFileName);
      if (mDataFile.isFile()) {
        if (mDataFile.delete()) {
          resetTemplateList();
        } else {
          IBF_UtilGUI.displayWarningMessage("A problem occurred while trying to delete the template file.", "");
        }
      }

      IBF_UtilGUI.displayInformationMessage("Template has been deleted successfully.", "");
    }   
  }

  //________________________________________________________________________________
  /**
   *  Check if the application can be exited.  
   *  Method to process the validation of the current screen changes and prompt
   *  application user to save data if data change has occurred.
   *
   *
   **/
  public boolean getAppCanShutDown() {
    boolean mResult = false;

    String  mProcessFailed = "The application cannot be exited while problems " +
                             "exist in the data entry of the current report data.";

    // Prompt for the validation of the current screen if the data entry area is
    // currently enabled (e.g., values are editing, data addition, data edit).
    if (isValidSubPanelData(mProcessFailed)) {
      // A layout view other than 0 means a template is loaded. Only then are screen edits saved
      // and the user asked to save.
      boolean         mTemplateLoaded = (getAppLayoutView() != IBF_AppWorkArea.LAYOUT_VIEW_GENERAL);
      boolean         mCancel = false;

      if (mTemplateLoaded) {
        saveScreenChanges();

        // Prompt user to save changes.
        // ----------------------------
        if (getTemplateChanged()) {
          mCancel = promptUserToSave("exiting the application");
        }
      }

      if (!mCancel) {
        // Save the user preferences.
        // --------------------------
        IBF_PropertyDataStore mDataStore = new IBF_PropertyDataStore(0, 
                                                                     "prop_user.xml", 
                                                                     IBF_Util.DATA_LOCATION_DEFAULT);
        mDataStore.savePropertyData(IBF_Util.getUserProperties());

        mResult = true;
      }
    }
    return mResult;
  }

  //________________________________________________________________________________
  /**
   *  Process Outline Insert.  
   *  Method to insert a new outline item into the selected outline.
   *  
   *
   **/
  public void processInsertOutlineNode() {
    // Prompt user for the new node data.
    IBF_DialogOutlineNode  mDialog = new IBF_DialogOutlineNode(this, IBF_DialogOutlineNode.DIALOG_NEW);

    // Initialize some items for new insert.
    mDialog.setInsertionLocation("0");
    mDialog.setScreenLayout("0");
    mDialog.setDetailLayoutStyle("0");
    mDialog.setEnabledStatus("Y");
    mDialog.setRelateStatus("N");
    mDialog.setCriticalStopStatus("N");
    mDialog.setPrintStatus("0");

    // Show the dialog.
    mDialog.showAppDialog();

    if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")) {
      setTemplateChanged(true);

      // Create the new node data.
      IBF_TreeItem       mFocusedTree = getFocusedTreeOutline();   
      IBF_TreeNode       mNewNode = new IBF_TreeNode();
      IBF_TreeNodeData   mNodeData = mNewNode.getTreeNodeData();

      // The outline code is built from the focused tree's template code and a node number taken
      // from the tree list.
      int mNextUniqueNumber = getTreeList().getNextUniqueNodeNumber(mFocusedTree.getTemplateCode());

      mNodeData.setOutlineCode(mFocusedTree.getTemplateCode(), mNextUniqueNumber);
      mNodeData.setOutlineText(mDialog.getOutlineText().trim());
      mNodeData.setSectionText(mDialog.getSectionText().trim());
      mNodeData.setEnabledStatus(IBF_UtilStr.YesNoCodeToBoolean(mDialog.getEnabledStatus()));
      mNodeData.setDataImportStatus(IBF_UtilStr.YesNoCodeToBoolean(mDialog.getDataImportStatus()));
      mNodeData.setDataDuplicateStatus(IBF_UtilStr.YesNoCodeToBoolean(mDialog.getDataDuplicateStatus()));
      mNodeData.setDataMoveItemStatus(IBF_UtilStr.YesNoCodeToBoolean(mDialog.getDataMoveItemStatus()));
      mNodeData.setRelateStatus(IBF_UtilStr.YesNoCodeToBoolean(mDialog.getRelateStatus()));
      mNodeData.setRelateNavigateStatus(IBF_UtilStr.YesNoCodeToBoolean(mDialog.getRelateNavigateStatus()));
      mNodeData.setRelateCopyStatus(IBF_UtilStr.YesNoCodeToBoolean(mDialog.getRelateCopyStatus()));
      mNodeData.setRelateGroupRuleProcessingStatus(IBF_UtilStr.YesNoCodeToBoolean(mDialog.getRelateGroupRuleProcessingStatus()));
      mNodeData.setHeaderItemsDisplayed(mDialog.getHeaderItemsDisplayed());
      mNodeData.setCriticalStopStatus(IBF_UtilStr.YesNoCodeToBoolean(mDialog.getCriticalStopStatus()));
      mNodeData.setPrintStatus(IBF_UtilStr.StringToInt(mDialog.getPrintStatus()));
      mNodeData.setPrintSectionBreakType(IBF_UtilStr.StringToInt(mDialog.getPrintSectionBreakType()));
      mNodeData.setNodeName(mDialog.getNodeName().trim());
      mNodeData.setDescName(mDialog.getDescName().trim());
      mNodeData.setDataName(mDialog.getDataName().trim());
      mNodeData.setXMLName(mDialog.getXMLName().trim());
      mNodeData.setXMLParentName(mDialog.getXMLParentName().trim());
      mNodeData.setXMLItemName(mDialog.getXMLItemName().trim());
      mNodeData.setCTDOutputType(mDialog.getCTDOutputType());
      mNodeData.setCTDElementName(mDialog.getCTDElementName().trim());
      mNodeData.setCTDFolderName(mDialog.getCTDFolderName().trim());
      mNodeData.setCTDOutputFile(mDialog.getCTDOutputFile().trim());
      mNodeData.setCTDStudyFileStatus(IBF_UtilStr.YesNoCodeToBoolean(mDialog.getCTDStudyFileStatus()));
      mNodeData.setScreenLayout(IBF_UtilStr.StringToInt(mDialog.getScreenLayout()));
      mNodeData.setDetailLayoutStyle(IBF_UtilStr.StringToInt(mDialog.getDetailLayoutStyle()));
      mNodeData.setScreenTitle(mDialog.getScreenTitle());
      mNodeData.setTableTitle(mDialog.getTableTitle());
      mNodeData.setDetailsTitle(mDialog.getDetailsTitle());
      mNodeData.setInfoText(mDialog.getInfoText());
      mNodeData.setMaxAllowed(mDialog.getMaxAllowed());
      mNodeData.setMinRequired(mDialog.getMinRequired());
      mNodeData.setLinesPerRow(mDialog.getLinesPerRow());
      mNodeData.setNumColumnsDisplayed(mDialog.getNumColumnsDisplayed());
      mNodeData.setCriticalStopText(mDialog.getCriticalStopText());
      mNodeData.setVisibleStatus(true);

      // For new nodes, add a blank row if the layout is not tabular.
      if (!mNodeData.isLayoutTabular()) {
        mNodeData.addRows();
      }

      // Apply the node into the tree structure.
      DefaultMutableTreeNode   mInsertNode;
      DefaultMutableTreeNode   mSelectedNode = (DefaultMutableTreeNode)mFocusedTree.getLastSelectedPathComponent();
      int                      mPosition;

      // If nothing is selected, or the root is selected, the new node becomes the first child of
      // the root (position 0).
      if (mSelectedNode == null || mSelectedNode == mFocusedTree.getMasterNode()) {
        mInsertNode = mFocusedTree.getMasterNode();
        mPosition = 0;
      } else {
        // Determine if the current selected node is the loaded node within
        // work area.  If not, act as if the mouse clicked on the node.
        // -----------------------------------------------------------------
        IBF_TreeItem   mActiveTree = getTreeList().getActiveTreeOutline(); 
        // The selected node is activated first, so the screen on display matches the node the
        // insert is relative to.
        if (mSelectedNode != mActiveTree.getNodeLoaded()) {
          mFocusedTree.activateSelectedNode((IBF_TreeNode)mSelectedNode);  
        }

        // "1" inserts before, "0" inserts after, otherwise insert as a child.
        if (mDialog.getInsertionLocation().equalsIgnoreCase("1")) {
          mInsertNode = (DefaultMutableTreeNode)mSelectedNode.getParent();
          mPosition = mInsertNode.getIndex(mSelectedNode);
        } else if (mDialog.getInsertionLocation().equalsIgnoreCase("0")) {
          mInsertNode = (DefaultMutableTreeNode)mSelectedNode.getParent();
          mPosition = mInsertNode.getIndex(mSelectedNode) + 1;
        } else {
          mInsertNode = mSelectedNode;
          mPosition = mSelectedNode.getChildCount();
        }
      }

      if (mInsertNode != null) {
        DefaultTreeModel   mModel = (DefaultTreeModel)mFocusedTree.getModel(); 
        mModel.insertNodeInto(mNewNode, mInsertNode, mPosition);
        // Related-node links are rebuilt after insertion, because they depend on the node's place
        // in the tree.
        mNodeData.buildRelatedNodeList(mFocusedTree);
        mFocusedTree.selectNode(mNewNode);
        mFocusedTree.activateSelectedNode(mNewNode);  
      }
    }
    mDialog.dispose();
  }

  //________________________________________________________________________________
  /**
   *  Process Outline Edit.  
   *  Method to edit the currently selected outline item.
   *  
   *
   **/
  public void processEditOutlineNode() {
    // Determine which node is currently selected.  If no node is selected, then
    // notify the application user that no node is currently selected.
    IBF_TreeItem       mFocusedTree = getFocusedTreeOutline();   
    DefaultMutableTreeNode    mSelectedNode = (DefaultMutableTreeNode)mFocusedTree.getLastSelectedPathComponent();

    // The root (master) node cannot be edited; only real outline nodes can.
    if (mSelectedNode == null || mSelectedNode == mFocusedTree.getMasterNode()) {
      String  mInfoMessage = "No node is currently selected to edit.";

      IBF_UtilGUI.displayInformationMessage(mInfoMessage, "");

    } else {
      // Determine if the current selected node is the loaded node within work
      // area.  If not, act as if the mouse clicked on the node.
      // -------------------------------------------------------------------
      IBF_TreeItem       mActiveTree = getTreeList().getActiveTreeOutline(); 
      if (mSelectedNode != mActiveTree.getNodeLoaded()) {
        mFocusedTree.activateSelectedNode((IBF_TreeNode)mSelectedNode);  
      }

      IBF_TreeNodeData   mTreeNodeData = ((IBF_TreeNode)mSelectedNode).getTreeNodeData();

      // Prompt user for the new node data.
      IBF_DialogOutlineNode  mDialog = new IBF_DialogOutlineNode(this, IBF_DialogOutlineNode.DIALOG_EDIT);    
      mDialog.setSectionText(mTreeNodeData.getSectionText());
      mDialog.setOutlineText(mTreeNodeData.getOutlineText());
      mDialog.setScreenLayout(mTreeNodeData.getScreenLayout() + "");
      mDialog.setDetailLayoutStyle(mTreeNodeData.getDetailLayoutStyle() + "");
      mDialog.setEnabledStatus(IBF_UtilStr.BooleanToYesNoCode(mTreeNodeData.getEnabledStatus()));
      mDialog.setDataImportStatus(IBF_UtilStr.BooleanToYesNoCode(mTreeNodeData.getDataImportStatus()));
      mDialog.setDataDuplicateStatus(IBF_UtilStr.BooleanToYesNoCode(mTreeNodeData.getDataDuplicateStatus()));
      mDialog.setDataMoveItemStatus(IBF_UtilStr.BooleanToYesNoCode(mTreeNodeData.getDataMoveItemStatus()));
      mDialog.setRelateStatus(IBF_UtilStr.BooleanToYesNoCode(mTreeNodeData.getRelateStatus()));
      mDialog.setRelateNavigateStatus(IBF_UtilStr.BooleanToYesNoCode(mTreeNodeData.getRelateNavigateStatus()));
      mDialog.setRelateCopyStatus(IBF_UtilStr.BooleanToYesNoCode(mTreeNodeData.getRelateCopyStatus()));
      mDialog.setRelateGroupRuleProcessingStatus(IBF_UtilStr.BooleanToYesNoCode(mTreeNodeData.getRelateGroupRuleProcessingStatus()));
      mDialog.setHeaderItemsDisplayed(mTreeNodeData.getHeaderItemsDisplayed());
      mDialog.setCriticalStopStatus(IBF_UtilStr.BooleanToYesNoCode(mTreeNodeData.getCriticalStopStatus()));
      mDialog.setPrintStatus(mTreeNodeData.getPrintStatus() + "");
      mDialog.setPrintSectionBreakType(mTreeNodeData.getPrintSectionBreakType() + "");

      mDialog.setScreenTitle(mTreeNodeData.getScreenTitle());
      mDialog.setTableTitle(mTreeNodeData.getTableTitle());
      mDialog.setDetailsTitle(mTreeNodeData.getDetailsTitle());
      mDialog.setInfoText(mTreeNodeData.getInfoText());
      mDialog.setMaxAllowed(mTreeNodeData.getMaxAllowed());
      mDialog.setMinRequired(mTreeNodeData.getMinRequired());
      mDialog.setLinesPerRow(mTreeNodeData.getLinesPerRow());
      mDialog.setNumColumnsDisplayed(mTreeNodeData.getNumColumnsDisplayed());

      mDialog.setNodeName(mTreeNodeData.getNodeName());
      mDialog.setDescName(mTreeNodeData.getDescName());
      mDialog.setDataName(mTreeNodeData.getDataName());
      mDialog.setXMLName(mTreeNodeData.getXMLName());
      mDialog.setXMLParentName(mTreeNodeData.getXMLParentName());
      mDialog.setXMLItemName(mTreeNodeData.getXMLItemName());
      mDialog.setCTDOutputType(mTreeNodeData.getCTDOutputType());
      mDialog.setCTDElementName(mTreeNodeData.getCTDElementName());
      mDialog.setCTDFolderName(mTreeNodeData.getCTDFolderName());
      mDialog.setCTDOutputFile(mTreeNodeData.getCTDOutputFile());
      mDialog.setCTDStudyFileStatus(IBF_UtilStr.BooleanToYesNoCode(mTreeNodeData.getCTDStudyFileStatus()));
      mDialog.setCriticalStopText(mTreeNodeData.getCriticalStopText());

      mDialog.showAppDialog();

      if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")) {
        setTemplateChanged(true);

        mTreeNodeData.setOutlineText(mDialog.getOutlineText().trim());
        mTreeNodeData.setSectionText(mDialog.getSectionText().trim());
        mTreeNodeData.setScreenLayout(IBF_UtilStr.StringToInt(mDialog.getScreenLayout()));
        mTreeNodeData.setDetailLayoutStyle(IBF_UtilStr.StringToInt(mDialog.getDetailLayoutStyle()));
        mTreeNodeData.setEnabledStatus(IBF_UtilStr.YesNoCodeToBoolean(mDialog.getEnabledStatus()));
        mTreeNodeData.setDataImportStatus(IBF_UtilStr.YesNoCodeToBoolean(mDialog.getDataImportStatus()));
        mTreeNodeData.setDataDuplicateStatus(IBF_UtilStr.YesNoCodeToBoolean(mDialog.getDataDuplicateStatus()));
        mTreeNodeData.setDataMoveItemStatus(IBF_UtilStr.YesNoCodeToBoolean(mDialog.getDataMoveItemStatus()));
        mTreeNodeData.setRelateStatus(IBF_UtilStr.YesNoCodeToBoolean(mDialog.getRelateStatus()));
        mTreeNodeData.setRelateNavigateStatus(IBF_UtilStr.YesNoCodeToBoolean(mDialog.getRelateNavigateStatus()));
        mTreeNodeData.setRelateCopyStatus(IBF_UtilStr.YesNoCodeToBoolean(mDialog.getRelateCopyStatus()));
        mTreeNodeData.setRelateGroupRuleProcessingStatus(IBF_UtilStr.YesNoCodeToBoolean(mDialog.getRelateGroupRuleProcessingStatus()));
        mTreeNodeData.setHeaderItemsDisplayed(mDialog.getHeaderItemsDisplayed());
        mTreeNodeData.setCriticalStopStatus(IBF_UtilStr.YesNoCodeToBoolean(mDialog.getCriticalStopStatus()));
        mTreeNodeData.setPrintStatus(IBF_UtilStr.StringToInt(mDialog.getPrintStatus()));
        mTreeNodeData.setPrintSectionBreakType(IBF_UtilStr.StringToInt(mDialog.getPrintSectionBreakType()));

        mTreeNodeData.setScreenTitle(mDialog.getScreenTitle());
        mTreeNodeData.setTableTitle(mDialog.getTableTitle());
        mTreeNodeData.setDetailsTitle(mDialog.getDetailsTitle());
        mTreeNodeData.setInfoText(mDialog.getInfoText());
        mTreeNodeData.setMaxAllowed(mDialog.getMaxAllowed());
        mTreeNodeData.setMinRequired(mDialog.getMinRequired());
        mTreeNodeData.setLinesPerRow(mDialog.getLinesPerRow());
        mTreeNodeData.setNumColumnsDisplayed(mDialog.getNumColumnsDisplayed());

        mTreeNodeData.setNodeName(mDialog.getNodeName().trim());
        mTreeNodeData.setDescName(mDialog.getDescName().trim());
        mTreeNodeData.setDataName(mDialog.getDataName().trim());
        mTreeNodeData.setXMLName(mDialog.getXMLName().trim());
        mTreeNodeData.setXMLParentName(mDialog.getXMLParentName().trim());
        mTreeNodeData.setXMLItemName(mDialog.getXMLItemName().trim());
        mTreeNodeData.setCTDOutputType(mDialog.getCTDOutputType());
        mTreeNodeData.setCTDElementName(mDialog.getCTDElementName().trim());
        mTreeNodeData.setCTDFolderName(mDialog.getCTDFolderName().trim());
        mTreeNodeData.setCTDOutputFile(mDialog.getCTDOutputFile().trim());
        mTreeNodeData.setCTDStudyFileStatus(IBF_UtilStr.YesNoCodeToBoolean(mDialog.getCTDStudyFileStatus()));
        mTreeNodeData.setCriticalStopText(mDialog.getCriticalStopText());

        // The model is notified so the tree redraws the node's new text.
        DefaultTreeModel   mModel = (DefaultTreeModel)mFocusedTree.getModel(); 
        mModel.nodeChanged(mSelectedNode);
        mTreeNodeData.buildRelatedNodeList(mActiveTree);

        // Reset activated node identifier in order to force the screen to refresh.
        setActiveOutlineIdentifier("");
        mFocusedTree.activateSelectedNode(mSelectedNode);
      }
      mDialog.dispose();
    }
  }

  //________________________________________________________________________________
  /**
   *  Process Outline Delete.  
   *  Method to delete the currently selected outline item.
   *  
   *
   **/
  public void processDeleteOutlineNode() {
    IBF_TreeItem       mFocusedTree = getFocusedTreeOutline();   
    int                mNodeCount = mFocusedTree.getRowCount();
    String             mInfoMessage = "Node cannot be deleted.";

    // Allow outline to be deleted if additional nodes or sections remain.
    if (mNodeCount > 1) {
      // Determine which node is currently selected.  If no node is selected, then
      // notify the application user that no node is currently selected.
      DefaultMutableTreeNode    mSelectedNode = (DefaultMutableTreeNode)mFocusedTree.getLastSelectedPathComponent();
      if (mSelectedNode == null) {
        IBF_UtilGUI.displayInformationMessage("null", "");
      }

      if (mSelectedNode == null || mSelectedNode == mFocusedTree.getMasterNode()) {
        String  mDetailMessage = "No node is currently selected to delete.";

        IBF_UtilGUI.displayInformationMessage(mInfoMessage, mDetailMessage);

      } else {
        // Determine if the current selected node is the loaded node within work
        // area.  If not, act as if the mouse clicked on the node.
        // -------------------------------------------------------------------
        IBF_TreeItem       mActiveTree = getTreeList().getActiveTreeOutline(); 
        if (mSelectedNode != mActiveTree.getNodeLoaded()) {
          mFocusedTree.activateSelectedNode((IBF_TreeNode)mSelectedNode);  
        }

        // Prompt user to confirm desired deletion.
        // ---------------------------------------
        String              mConfirmationMessage = "Delete Node: " + mSelectedNode.toString() + "?";

        // Button option 6 gives the yes/no choice checked below as "ActionYes".
        IBF_DialogMessage   mDialog = new IBF_DialogMessage(this, IBF_DialogMessage.MESSAGE_CONFIRMATION, mConfirmationMessage);
        mDialog.setButtonOption(6);

        IBF_TreeNode        mTreeNode = (IBF_TreeNode)mSelectedNode;
        int                 mChildNodeCount = mTreeNode.getNodeCount();
        int                 mQuestionCount = mTreeNode.getQuestionCount(); 

        if (mChildNodeCount > 0 || mQuestionCount > 0) {
          String    mWarningMessage = "";

          // Example: a node with 2 sub-nodes and 5 questions produces "2 sub-node(s) and all
          // together 5 question(s) will also be deleted".
          if (mChildNodeCount > 0 && mQuestionCount > 0) {
            mWarningMessage = mChildNodeCount + " sub-node(s) and all together " + mQuestionCount + " question(s) will also be deleted";
          } else if (mChildNodeCount > 0) {
            mWarningMessage = mChildNodeCount + " sub-node(s) will also be deleted";
          } else if (mQuestionCount > 0) {
            mWarningMessage = mQuestionCount + " question(s) will also be deleted";
          }
          mDialog.setWarningText(mWarningMessage);
        }

        mDialog.showAppDialog();

        if (mDialog.getLastAction().equalsIgnoreCase("ActionYes")) {
          setTemplateChanged(true);

          // Delete the node from the outline.
          if (mSelectedNode != null && mSelectedNode.getParent() != null) {
            IBF_TreeNode    mNextNode;

            // The node to select next is found before removal, because a removed node no longer
            // has siblings. The last node falls back to the previous node; other nodes use the
            // next sibling, or the previous node when there is no next sibling.
            if (mFocusedTree.isLastNode()) {
              mNextNode = (IBF_TreeNode)mSelectedNode.getPreviousNode();
            } else {
              mNextNode = (IBF_TreeNode)mSelectedNode.getNextSibling();
              if (mNextNode == null) {
                mNextNode = (IBF_TreeNode)mSelectedNode.getPreviousNode();
              }
            }

            DefaultTreeModel   mModel = (DefaultTreeModel)mFocusedTree.getModel(); 
            mModel.removeNodeFromParent(mSelectedNode);
            mFocusedTree.selectNode(mNextNode);
            mFocusedTree.activateSelectedNode(mNextNode);
          }
        }
      }
    } else {
      String  mDetailMessage = "The outline structure must contain at least one node.";

      IBF_UtilGUI.displayInformationMessage(mInfoMessage, mDetailMessage);      
    }
  }

  //________________________________________________________________________________
  /**
   *  Process Move Select Outline.  
   *  Method to select the node within the outline to be moved.
   *  
   *
   **/
  public void processMoveSelectOutlineNode() {
    IBF_TreeItem       mFocusedTree = getFocusedTreeOutline();   
    int                mNodeCount = mFocusedTree.getRowCount();

    // Allow a node to be moved if additional nodes remain.
    if (mNodeCount > 1) {
      // Determine which node is currently selected.  If no node is selected, then
      // notify the application user that no node is currently selected.
      DefaultMutableTreeNode    mSelectedNode = (DefaultMutableTreeNode)mFocusedTree.getLastSelectedPathComponent();

      if (mSelectedNode == null || mSelectedNode == mFocusedTree.getMasterNode()) {
        IBF_UtilGUI.displayInformationMessage("No node selected to be moved", "");

      } else {
        // Set the current node to be moved and the tree model to which it belongs.
        nodeToMoveModel = (DefaultTreeModel)mFocusedTree.getModel(); 
        nodeToMove = (IBF_TreeNode)mSelectedNode;

        // Determine if the current selected node is the loaded node within work
        // area.  If not, act as if the mouse clicked on the node.
        // -------------------------------------------------------------------
        IBF_TreeItem       mActiveTree = getTreeList().getActiveTreeOutline(); 
        if (mSelectedNode != mActiveTree.getNodeLoaded()) {
          mFocusedTree.activateSelectedNode(nodeToMove);  
        }

        // Update the tree menu settings.
        DES_MenuBar           mAppMenuBar = (DES_MenuBar)getAppMenuBar();
        DES_MenuDesigner      mMenuDesigner = mAppMenuBar.getAppMenuDesigner();
        DES_MenuOutline       mMenuOutline = mMenuDesigner.getAppMenuOutline();   
        IBF_MenuItemAction    mAppActionOutlineMoveInsert = mMenuOutline.getAppActionOutlineMoveInsert();    
        // The "move insert" action becomes available only once a node is waiting to be moved.
        mAppActionOutlineMoveInsert.setEnabled(true);
      }
    } else {
      String  mDetailMessage = "The selected node to be moved is the last node within the tab. " +
                               "Since each tab must have at least one node, this node cannot " +
                               "currently be moved.";

      IBF_UtilGUI.displayInformationMessage(mDetailMessage, "");      
    }
  }

  //________________________________________________________________________________
  /**
   *  Process Move Insert Outline.  
   *  Method to insert the selected node into the desired location within the outline.
   *  
   *
   **/
  public void processMoveInsertOutlineNode() {
    // Ensure a node has been selected to be moved.
    if (nodeToMove != null) {

      IBF_TreeItem        mFocusedTree = getFocusedTreeOutline();   
      DefaultMutableTreeNode     mSelectedNode = (DefaultMutableTreeNode)mFocusedTree.getLastSelectedPathComponent();

      if (mSelectedNode == null || mSelectedNode == mFocusedTree.getMasterNode()) {
        IBF_UtilGUI.displayInformationMessage("No node selected to be moved", "");      

      } else {
        getTreeList().getActiveTreeOutline(); 

        // Inserting a node relative to itself is refused. Once removed, it would have no parent or
        // index to insert against.
        if (mSelectedNode == nodeToMove) {
          // Force the user to reselect.
          IBF_UtilGUI.displayInformationMessage("The node selected for insertion is the same as the node to be moved, " +
                                                "which would result in no change to the outline. Therefore, the insertion " +
                                                "has been cancelled", "");      
        } else {
          IBF_DialogOutlineMove   mDialog = new IBF_DialogOutlineMove(this);
          mDialog.setMoveNodeText(nodeToMove.toString());
          mDialog.setSelectedNodeText(mSelectedNode.toString());
          mDialog.showAppDialog();

          if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")) {
            setTemplateChanged(true);

            // Apply the node into the tree structure.
            IBF_TreeNodeData             mMoveTreeNodeData = nodeToMove.getTreeNodeData();
            // The node is removed before the target index is computed, so indexes reflect the tree
            // without it. Example: when a node at index 1 is moved to after its sibling at index
            // 3, that sibling moves to index 2 and the insert position is 3.
            nodeToMoveModel.removeNodeFromParent(nodeToMove);

            DefaultMutableTreeNode    mInsertNode;
            int                       mPosition;

            // Above inserts before, below inserts after, otherwise insert as a child.
            if (mDialog.getOptionSelected() == IBF_DialogOutlineMove.OPTION_ABOVE) {
              mInsertNode = (DefaultMutableTreeNode)mSelectedNode.getParent();
              mPosition = mInsertNode.getIndex(mSelectedNode);
            } else if (mDialog.getOptionSelected() == IBF_DialogOutlineMove.OPTION_BELOW) {
              mInsertNode = (DefaultMutableTreeNode)mSelectedNode.getParent();
              mPosition = mInsertNode.getIndex(mSelectedNode) + 1;
            } else {
              mInsertNode = mSelectedNode;
              mPosition = mSelectedNode.getChildCount();
            }

            // Reset the first-level nodes to reflect no parent code assignment.
            if (mInsertNode.getLevel() > 0) {
              IBF_TreeNodeData   mParentTreeNodeData = ((IBF_TreeNode)mInsertNode).getTreeNodeData();
              mMoveTreeNodeData.setParentCode(mParentTreeNodeData.getOutlineCode());
            } else {
              mMoveTreeNodeData.setParentCode("");
            }   

            // Insert node at desired position.
            DefaultTreeModel   mInsertModel = (DefaultTreeModel)mFocusedTree.getModel(); 
            mInsertModel.insertNodeInto(nodeToMove, mInsertNode, mPosition);
            // The new location is expanded so the moved node is visible before it is selected.
            mFocusedTree.expandTreeOutline(nodeToMove);

            mMoveTreeNodeData.buildRelatedNodeList(mFocusedTree);
            mFocusedTree.selectNode(nodeToMove);
            mFocusedTree.activateSelectedNode(nodeToMove);

            // Update the menu status based on the selected node.
            nodeToMove = null;

            DES_MenuBar           mAppMenuBar = (DES_MenuBar)getAppMenuBar();
            DES_MenuDesigner      mMenuDesigner = mAppMenuBar.getAppMenuDesigner();
            DES_MenuOutline       mMenuOutline = mMenuDesigner.getAppMenuOutline();   
            IBF_MenuItemAction    mAppActionOutlineMoveInsert = mMenuOutline.getAppActionOutlineMoveInsert();
            mAppActionOutlineMoveInsert.setEnabled(false);
          }
          mDialog.dispose();
        }
      }
    }
  }
  //________________________________________________________________________________
  /**
   *  Process Screen Designer.
   *  Method to allow the application user the ability to edit the current screen
   *  information.
   *
   *
   **/
  public void processScreenDesigner() {

    IBF_TreeItem         mActiveTree = getTreeList().getActiveTreeOutline(); 

    if (mActiveTree != null) {
      DefaultMutableTreeNode      mSelectedNode = (DefaultMutableTreeNode)mActiveTree.getLastSelectedPathComponent();

      // The screen designer runs only for a real node, not for the root. If an active tree exists
      // but has no usable selection, nothing happens.
      if (mSelectedNode != null && mSelectedNode != mActiveTree.getMasterNode()) {

        IBF_TreeNodeData            mTreeNodeData = ((IBF_TreeNode)mSelectedNode).getTreeNodeData();
        IBF_DialogScreenLayout    mDialog = new IBF_DialogScreenLayout(this, mTreeNodeData);    
        mDialog.showAppDialog();

        // Set the template changed status if the changed status of the dialog
        // has an updated value.
        if (!getTemplateChanged() && mDialog.getTemplateChanged()) {
          setTemplateChanged(true);
        }    
        mDialog.dispose();

        // The repaint is queued on the event thread, so it runs after the closed dialog has left
        // the screen.
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            IBF_Panel   mAppWorkArea = DES_Main.this.getAppWorkArea();
            mAppWorkArea.repaint();
          }
        });

        // Reset activated node identifier in order to force the screen to refresh.
        setActiveOutlineIdentifier("");
        mActiveTree.selectNode((IBF_TreeNode)mSelectedNode);
        mActiveTree.activateSelectedNode(mSelectedNode);
      }
    } else {
      String      mMessage = "No node is currently selected within the outline for which to build a screen layout.";
      String      mDetails = "Either select an appropriate node from the outline or create a new node if an " +
                             "appropriate node does not yet exist and try again.";
      IBF_UtilGUI.displayInformationMessage(mMessage, mDetails);
    }
  }

  //________________________________________________________________________________
  /**
   *  Process Rules Designer.
   *  Method to allow the application user the ability to edit settings on the rules
   *  being enforced by the application.
   *
   *
   **/
  public void processRulesDesigner() {
    IBF_DialogBRuleManager    mDialog = new IBF_DialogBRuleManager(this);
    mDialog.showAppDialog();

    // Set the template changed status if the changed status of the dialog
    // has an updated value.
    if (mDialog.getChangeStatus()) {
      setTemplateChanged(true);
    }
    mDialog.dispose();
  }

  //________________________________________________________________________________
  /**
   *  Process Calculations Designer.
   *  Method to allow the application user the ability to edit settings on the 
   *  calculations being performed by the application.
   *
   *
   **/
  public void processCalcsDesigner() {
    IBF_DialogCalcManager    mDialog = new IBF_DialogCalcManager(this);
    mDialog.showAppDialog();

    // Set the template changed status if the changed status of the dialog
    // has an updated value.
    if (mDialog.getChangeStatus()) {
      setTemplateChanged(true);
    }
    mDialog.dispose();
  }

  //________________________________________________________________________________
  /**
   *  Process External Process Designer.
   *  Method to allow the application user the ability to edit settings on the 
   *  custom external processes being performed by the application.
   *
   *
   **/
  public void processExtProcDesigner() {
    IBF_DialogExtProcManager    mDialog = new IBF_DialogExtProcManager(this);
    mDialog.showAppDialog();

    // Set the template changed status if the changed status of the dialog
    // has an updated value.
    if (mDialog.getChangeStatus()) {
      setTemplateChanged(true);
    }
    mDialog.dispose();
  }

  //________________________________________________________________________________
  /**
   *  Process Property Designer.
   *  Method to allow the application user the ability to edit settings on the 
   *  submission file property data.
   *
   *
   **/
  public void processPropertyDesigner() {
    IBF_TemplateItem  mTemplateItem = getTemplateItem();
    String      mCurrentTemplateCode = mTemplateItem.getTemplateCode();

    // Prompt user to update the property data.
    IBF_DialogTemplateItem  mDialog = new IBF_DialogTemplateItem(this, 1, mTemplateItem);
    mDialog.loadDataEntryFromItem();
    mDialog.showAppDialog();

    if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")) {

      // The change flag is set only when the dialog actually changed the item's properties.
      if (mTemplateItem.getChangeStatus()) {
        setTemplateChanged(true);
      }

      // Update the appropriate pieces.
      if (!mTemplateItem.getTemplateCode().equalsIgnoreCase(mCurrentTemplateCode)) {
        getTreeList().changeTemplateCode(mTemplateItem.getTemplateCode()); 

        IBF_Options               mOptions = IBF_Options.getInstance();
        IBF_OptionGroup           mGroup = mOptions.getGroupByKey(3);
        mGroup.changeTemplateCode(mCurrentTemplateCode, mTemplateItem.getTemplateCode());

        IBF_RuleManager           mRuleManager = IBF_RuleManager.getInstance();
        mRuleManager.changeTemplateCode(mCurrentTemplateCode, mTemplateItem.getTemplateCode());

        IBF_ExtProcManager        mExtProcManager = IBF_ExtProcManager.getInstance();
        mExtProcManager.changeTemplateCode(mCurrentTemplateCode, mTemplateItem.getTemplateCode());

        IBF_CalcManager           mCalcManager = IBF_CalcManager.getInstance();
        mCalcManager.changeTemplateCode(mCurrentTemplateCode, mTemplateItem.getTemplateCode());

        // Update the data changed value to ensure the change is saved.
        setDataChanged(true);
      }

      // Determine if a refresh of the current outline item is required.
      boolean   mRefreshScreen = !getTemplateItem().getTemplateDocumentNumber().equals(mTemplateItem.getTemplateDocumentNumber());

      // Update the header values.
      updateHeaderArea();

      if (mRefreshScreen) {
        // Refresh the current outline items display.
        IBF_TreeItem         mActiveTree = getTreeList().getActiveTreeOutline(); 
        if (mActiveTree != null) {
          DefaultMutableTreeNode      mSelectedNode = (DefaultMutableTreeNode)mActiveTree.getLastSelectedPathComponent();
          if (mSelectedNode != null) {
            setActiveOutlineIdentifier("");
            mActiveTree.selectNode((IBF_TreeNode)mSelectedNode);
            mActiveTree.activateSelectedNode(mSelectedNode);
          }
        }      
      }
    }    
    mDialog.dispose();
  }

  //________________________________________________________________________________
  /**
   *  Process Tab Designer.
   *  Method to allow the application user the ability to edit the visibility and
   *  locking of the page tabs within the tabbed pane.
   *
   *
   **/
  public void processTabDesigner() {
    IBF_DialogTabLayout    mDialog = new IBF_DialogTabLayout(this, getTreeList());
    mDialog.showAppDialog();

    if (mDialog.getChangeStatus()) {
      setTemplateChanged(true);

      // Re-establish the tabbed pane with changes made by the tab layout
      // app user in the dialog.
      addOutlineTreesToTabs(true);  
    }
    mDialog.dispose();
  }

  //________________________________________________________________________________
  /**
   *  Process List Designer.
   *  Method to allow the application user the ability to edit the content of custom
   *  and code-based option sets.
   *
   *
   **/
  public void processListDesigner() {
    IBF_DialogOptions    mDialog = new IBF_DialogOptions(this);
    mDialog.showAppDialog();

    // Set the template changed status if the changed status of the dialog
    // has an updated value.
    IBF_Options         mOptions = IBF_Options.getInstance();
    // The list designer can only turn the change flag on, using option group 3's own changed
    // state.
    if (!getTemplateChanged()) {
      IBF_OptionGroup   mGroup = mOptions.getGroupByKey(3);
      setTemplateChanged(mGroup.getDataChanged());
    }

    mDialog.getChangeStatus();
    mDialog.dispose();
  }

  //________________________________________________________________________________
  /**
   *  Process Generate Schema.
   *  Method to perform the generation of the XML Schema of the structured data XML file
   *  based on the current tree structure within memory.
   *
   *
   **/
  public void processGenerateSchema() {
    String                  mOutputDialogTitle = "Generate XML Schema Output Dialog";
    String                  mOutputDialogMessage = "Generate the XML Schema file now?";
    String                  mOutputDialogNoteMessage = "Note: An XML Schema file can only be generated if the " +
                                                       "template properties are properly configured to support an " +
                                                       "XML output.";

    IBF_DialogMessage   mOutputDialog = new IBF_DialogMessage(this, mOutputDialogTitle, IBF_DialogMessage.MESSAGE_CONFIRMATION, mOutputDialogMessage, "", mOutputDialogNoteMessage, "", false, 50, 6);
    mOutputDialog.showAppDialog();

    if (mOutputDialog.getLastAction().equalsIgnoreCase("ActionYes")) {

      // Ensure the data entry of the current loaded screen has
      // been saved to the appropriate Outline/Node item.
      // ---------------------------------------------------------
      saveScreenChanges();

      // Create the XML Schema file, named after the root element of the structured data.
      String                  mFileName = getTemplateItem().getTemplateXMLName() + ".xsd";
      IBF_OutputXMLSchema     mOutputSchema = new IBF_OutputXMLSchema(IBF_Util.getOutputLocation() + mFileName,
                                                                      getTreeList(), getTemplateItem());
      boolean                 mSuccess = mOutputSchema.performOutput();

      if (mSuccess) {
        IBF_UtilGUI.displayInformationMessage("The XML Schema file was generated and is located within your designated Output folder as '" + mFileName + "'.", "");
      } else {
        IBF_UtilGUI.displayWarningMessage("An error occurred during the output of the XML Schema file.", "");
      }
    }
  }

  //________________________________________________________________________________
  /**
   *  Process Generate Structured XML Data.
   *  Method to perform the generation of the structured data XML file based on the
   *  current tree structure within memory.
   *
   *
   **/
  public void processGenerateStructuredData() {
    String                  mOutputDialogTitle = "Generate Structured Data Output Dialog";
    String                  mOutputDialogMessage = "Generate the structured data XML file now?";
    String                  mOutputDialogNoteMessage = "Note: A structured data file can only be generated if the " +
                                                       "template properties are properly configured to support an " +
                                                       "XML output.";

    IBF_DialogMessage   mOutputDialog = new IBF_DialogMessage(this, mOutputDialogTitle, IBF_DialogMessage.MESSAGE_CONFIRMATION, mOutputDialogMessage, "", mOutputDialogNoteMessage, "", false, 50, 6);
    mOutputDialog.showAppDialog();

    if (mOutputDialog.getLastAction().equalsIgnoreCase("ActionYes")) {

      // Ensure the data entry of the current loaded screen has
      // been saved to the appropriate Outline/Node item.
      // ---------------------------------------------------------
      saveScreenChanges();

      // Create a structured data output file.
      IBF_OutputXMLStructuredData   mOutputStructuredXMLData = new IBF_OutputXMLStructuredData(IBF_Util.getOutputLocation() + "structured.xml", 
                                                                                               getTreeList(), getTemplateItem());
      boolean                       mSuccess = mOutputStructuredXMLData.performOutput();

      if (mSuccess) {
        IBF_UtilGUI.displayInformationMessage("The Structured XML Data file was generated and is located within your designated Output folder as 'structured.xml'.", "");
      } else {
        IBF_UtilGUI.displayWarningMessage("An error occurred during the output of the Structured XML Data file.", "");
      }
    }
  }

  //________________________________________________________________________________
  /**
   *  Process Package Designer.
   *  Method to perform the building of a package file containing multiple templates.
   *
   *
   **/
  public void processPackageDesigner() {
    // Grab the current template list and ensure it is sorted prior to
    // providing the list to the designer.
    IBF_TemplateList   mTemplateList = getTemplateList(0);
    // The list is sorted by template name before it is shown, so the package dialog lists
    // templates in that order.
    mTemplateList.setSortColumn(IBF_TemplateItem.TEMPLATE_NAME);
    mTemplateList.sort();

    if (mTemplateList.getCount() > 0) {
      // Prompt the application user for the template files to be included
      // in the template package.
      IBF_DialogTemplatePackage   mDialog = new IBF_DialogTemplatePackage(this, mTemplateList);
      mDialog.showAppDialog();

      if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")) {
        // Stop auto-save functionality.
        stopAutoSaveTimer();   

        // Auto-save stays stopped from here until the background build ends. The worker restarts
        // it on both success and failure.
        final IBF_PanelStatus  mStatusBar = getAppStatusBar();
        mStatusBar.showProgressBar("Packaging Templates...", true, false);
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));  

        // Create a swing worker to process the template package build and 
        // create a thread for this worker to run as a background process.  
        // Once the task has been completed, re-enable auto-save.
        IBF_SwingWorker    mWorker = new IBF_SwingWorker() {
          // These fields carry the outcome from construct(), which runs in the background, to
          // finished(), which reports it on the event thread.
          String        mDetailMessage = "";
          boolean       mSuccess = true;

          public Object construct() {
            try {
              IBF_TemplateList   mTemplatePackageList = mDialog.getSelectedTemplateList();

              // Grab all the template files.
              // ----------------------------
              IBF_FileList       mFileList = new IBF_FileList(); 
              ArrayList          mCustomOptionListFilesToInclude = new ArrayList();

              for (int i=0; i<mTemplatePackageList.getCount(); i++) {
                IBF_TemplateItem   mTemplateItem = mTemplatePackageList.getTemplateItemByIndex(i);
                IBF_FileItem       mFileItem = new IBF_FileItem();

                mFileItem.setFileName(mTemplateItem.getTemplateFile());
                mFileItem.setFileNameWithPath(getTemplateLocation() + mTemplateItem.getTemplateFile());
                mFileList.insertItem(mFileItem);

                // Also grab any custom option list files used by the template.
                ArrayList        mCustomOptionListFiles = mTemplateItem.getTemplateCustomOptionListFiles();
                // Custom option list files are collected across all chosen templates, with
                // duplicates skipped. A file shared by two templates goes into the package once.
                if (mCustomOptionListFiles != null && mCustomOptionListFiles.size() > 0) {
                  for (int j=0; j<mCustomOptionListFiles.size(); j++) {
                    String   mCustomOptionListFileName = (String)mCustomOptionListFiles.get(j);

                    // Store the file name only if it has not already been supplied.
                    if (!mCustomOptionListFilesToInclude.contains(mCustomOptionListFileName)) {
                      mCustomOptionListFilesToInclude.add(mCustomOptionListFileName);
                    }
                  }
                }
              }

              // Add the custom option list files that exist within the template folder.
              if (mCustomOptionListFilesToInclude.size() > 0) {
                for (int i=0; i<mCustomOptionListFilesToInclude.size(); i++) {
                  String   mCustomOptionListFileName = (String)mCustomOptionListFilesToInclude.get(i);

                  File   mCustomOptionListFile = new File(getTemplateLocation() + mCustomOptionListFileName);

                  // A listed custom option file that is missing from the template folder produces
                  // a warning and is left out; packaging continues.
                  if (mCustomOptionListFile.isFile()) {
                    IBF_FileItem   mFileItem = new IBF_FileItem();
                    mFileItem.setFileName(mCustomOptionListFileName);
                    mFileItem.setFileNameWithPath(getTemplateLocation() + mCustomOptionListFileName);
                    mFileList.insertItem(mFileItem);
                  } else {
                    IBF_UtilGUI.displayWarningMessage("File Not Found!", "Custom Option List File: '" + mCustomOptionListFileName + "' " +
                                                      "was not located in the Template folder and will not be stored in the Template JAR file.");
                  }
                }
              }

              // Add the option_org.xml to the list.
              // -----------------------------------
              IBF_FileItem   mFileItem = new IBF_FileItem();
              mFileItem.setFileName("option_org.xml");
              mFileItem.setFileNameWithPath(getTemplateLocation() + "option_org.xml");
              mFileList.insertItem(mFileItem);

              // Create the CRCList file.
              createTemplateCRCList(mTemplatePackageList);

              // Add the CRCList.xml to the list.
              // --------------------------------
              mFileItem = new IBF_FileItem();
              mFileItem.setFileName("CRCLIST.xml");
              mFileItem.setFileNameWithPath(getTemplateLocation() + "CRCLIST.xml");
              mFileList.insertItem(mFileItem);

              // All collected files go into template.jar in the template folder. A jar error or
              // any exception marks the whole package as failed.
              mSuccess = IBF_UtilZipExt.loadToJarFile(getTemplateLocation() + "template.jar", mFileList, false).length() == 0;
            } catch(Exception ex) {
              mSuccess = false;
              mDetailMessage = "Issue detected while packaging templates.";
            }
            restartAutoSaveTimer();   
            return null; 
          }

          // Once the task has been completed, restore the cursor and report the result.
          // ----------------------------------------------------------------------------
          public void finished() {
            DES_Main.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            mStatusBar.hideProgressBar();

            if (mSuccess) {
              String mInfoSummaryMessage = "The templates have been packaged successfully.";
              IBF_UtilGUI.displayInformationMessage(mInfoSummaryMessage, "");
            } else {
              String mWarningSummaryMessage = "A problem occurred while packaging the template files.";
              IBF_UtilGUI.displayWarningMessage(mWarningSummaryMessage, "");
            }
          }
        };
        mWorker.start();
      }
      resetTemplateList();
      mDialog.dispose();
    } else {
      IBF_UtilGUI.displayInformationMessage("No templates available for packaging.", "");
    }
  }

  //________________________________________________________________________________
  /**
   *  Create the Template CRC List file.
   *  Method to create the XML file containing the CRC descriptions for the template
   *  list passed to the designers.
   *
   *
   **/
  public void createTemplateCRCList(IBF_TemplateList aTemplateList) {
    IBF_OutputXMLTemplateCRCList    mOutputXMLTemplateCRCList = new IBF_OutputXMLTemplateCRCList(aTemplateList,
                                                                                                 getTemplateLocation());
    mOutputXMLTemplateCRCList.performOutput();
  }

  //________________________________________________________________________________
  /**
   *  Update reference to application file open.
   *  Method to turn on or off different application items based on whether an
   *  application file is currently opened.  Typical changes include disabling
   *  print components if a file has yet to be loaded.
   *
   *
   **/
  public void setFileOpen(boolean aFileOpen) {
    // The base class is updated first. Every designer, outline and citation action, and the
    // blank-form output, follows the open state.
    super.setFileOpen(aFileOpen);

    DES_MenuBar           mAppMenuBar = (DES_MenuBar)getAppMenuBar();
    DES_MenuDesigner      mMenuDesigner = mAppMenuBar.getAppMenuDesigner();

    IBF_MenuItemAction    mAppActionDesignerProperty = mMenuDesigner.getAppActionDesignerProperty();
    mAppActionDesignerProperty.setEnabled(aFileOpen);

    IBF_MenuItemAction    mAppActionDesignerTabs = mMenuDesigner.getAppActionDesignerTabs();
    mAppActionDesignerTabs.setEnabled(aFileOpen);

    IBF_MenuItemAction    mAppActionDesignerLists = mMenuDesigner.getAppActionDesignerLists();
    mAppActionDesignerLists.setEnabled(aFileOpen);

    IBF_MenuItemAction    mAppActionDesignerScreen = mMenuDesigner.getAppActionDesignerScreen();
    mAppActionDesignerScreen.setEnabled(aFileOpen);

    IBF_MenuItemAction    mAppActionDesignerRules = mMenuDesigner.getAppActionDesignerRules();
    mAppActionDesignerRules.setEnabled(aFileOpen);

    IBF_MenuItemAction    mAppActionDesignerCalcs = mMenuDesigner.getAppActionDesignerCalcs();
    mAppActionDesignerCalcs.setEnabled(aFileOpen);

    IBF_MenuItemAction    mAppActionDesignerExtProc = mMenuDesigner.getAppActionDesignerExtProc();
    mAppActionDesignerExtProc.setEnabled(aFileOpen);

    IBF_MenuItemAction    mAppActionDesignerSchema = mMenuDesigner.getAppActionDesignerSchema();
    mAppActionDesignerSchema.setEnabled(aFileOpen);

    IBF_MenuItemAction    mAppActionDesignerStructured = mMenuDesigner.getAppActionDesignerStructured();
    mAppActionDesignerStructured.setEnabled(aFileOpen);

    DES_MenuTools         mMenuTools = (DES_MenuTools)mAppMenuBar.getAppMenuTools();

    IBF_MenuItemAction    mAppActionToolsCitationList = mMenuTools.getAppActionToolsCitationList();
    mAppActionToolsCitationList.setEnabled(aFileOpen);

    DES_MenuOutput        mMenuOutput = (DES_MenuOutput)mAppMenuBar.getAppMenuOutput();
    IBF_MenuItemAction    mAppActionOutputBlankForm = mMenuOutput.getAppActionOutputBlankForm();
    mAppActionOutputBlankForm.setEnabled(aFileOpen);

    DES_MenuOutline       mMenuOutline = mMenuDesigner.getAppMenuOutline();   

    IBF_MenuItemAction    mAppActionOutlineInsert = mMenuOutline.getAppActionOutlineInsert();
    mAppActionOutlineInsert.setEnabled(aFileOpen);

    IBF_MenuItemAction    mAppActionOutlineEdit = mMenuOutline.getAppActionOutlineEdit();
    mAppActionOutlineEdit.setEnabled(aFileOpen);

    IBF_MenuItemAction    mAppActionOutlineDelete = mMenuOutline.getAppActionOutlineDelete();
    mAppActionOutlineDelete.setEnabled(aFileOpen);

    IBF_MenuItemAction    mAppActionOutlineMoveSelect = mMenuOutline.getAppActionOutlineMoveSelect();
    mAppActionOutlineMoveSelect.setEnabled(aFileOpen);

    IBF_MenuItemAction    mAppActionOutlineMoveInsert = mMenuOutline.getAppActionOutlineMoveInsert();
    // "Move insert" needs both an open file and a pending node to move.
    mAppActionOutlineMoveInsert.setEnabled(aFileOpen && nodeToMove != null);

    ESF_MenuTable         mMenuTable = (ESF_MenuTable)mAppMenuBar.getAppMenuTable();

    // The table actions are always disabled in the designer, whatever the open state.
    IBF_MenuItemAction    mAppActionTableAdd = mMenuTable.getAppActionTableAdd();
    mAppActionTableAdd.setEnabled(false);

    IBF_MenuItemAction    mAppActionTableDelete = mMenuTable.getAppActionTableDelete();
    mAppActionTableDelete.setEnabled(false);

    IBF_MenuItemAction    mAppActionTablePrevious = mMenuTable.getAppActionTablePrevious();
    mAppActionTablePrevious.setEnabled(false);

    IBF_MenuItemAction    mAppActionTableNext = mMenuTable.getAppActionTableNext();
    mAppActionTableNext.setEnabled(false);

    IBF_MenuItemAction    mAppActionTableToggleView = mMenuTable.getAppActionTableToggleListDetail();
    mAppActionTableToggleView.setEnabled(false);
  }

  //________________________________________________________________________________
  /**
   *  Prompt User to Save Current File.
   *  Method to prompt the application user whether he or she would like to save
   *  the currently loaded file.
   *
   *
   **/
  public boolean promptUserToSave(String aOperationMessage) {
    boolean   mCancel = false;

    String    mConfirmationMessage = "Save changes to the current template before " + aOperationMessage + "?";
    String    mWarningMessage = "Any changes made will be lost if they are not saved.\n\n" +
                                "Selecting the Cancel button will prevent the operation from continuing " +
                                "(i.e., " + aOperationMessage + ").";

    IBF_DialogMessage    mDialog = new IBF_DialogMessage(this, IBF_DialogMessage.MESSAGE_CONFIRMATION, mConfirmationMessage);
    mDialog.setWarningText(mWarningMessage);
    // Button option 22 gives Yes, No and Cancel. Only Yes saves; No carries on without saving.
    mDialog.setButtonOption(22);
    mDialog.showAppDialog();

    if (mDialog.getLastAction().equalsIgnoreCase("ActionYes")) {
      saveTemplateWithProgressBar();
      // The operation does not continue if the changes could not be saved.
      mCancel = getTemplateChanged();
    } else if (mDialog.getLastAction().equalsIgnoreCase("ActionCancel") || 
               mDialog.getLastAction().equalsIgnoreCase("ActionClose")) {
      mCancel = true;
    }
    return mCancel;

  }

  //________________________________________________________________________________
  /**
   *  Save Template File with Progress Bar.
   *  Method to handle the saving of the template file and providing a visual
   *  progress bar with the status of the save.
   *
   *
   **/
  public void saveTemplateWithProgressBar() {
    saveTemplateWithProgressBar("Saving Template");
  }

  //________________________________________________________________________________
  /**
   *  Save Template File with Parameterized Progress Bar.
   *  Method to handle the saving of the template file and providing a visual
   *  progress bar with the status of the save.
   *
   *
   **/
  public void saveTemplateWithProgressBar(String aMessageText) {
    // Nothing is written unless the template has changed, so an unchanged template skips the save
    // entirely.
    if (getTemplateChanged()) {
      // Clear current mouse events.
      // ---------------------------
      getAppWorkArea().refreshDisplay();

      // Send visual signal to application user that saving is
      // in-progress.
      // ---------------------------------------------------------
      this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));  
      IBF_PanelStatus  mStatusBar = getAppStatusBar();
      mStatusBar.showProgressBar(aMessageText, false, true);

      // The save runs on the calling thread, so the progress bar and wait cursor stay up until the
      // file is written.
      saveTemplateFile();

      mStatusBar.hideProgressBar();
      this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));   
    }
  }

  //________________________________________________________________________________
  /**
   *  Save Template File.
   *  Method to save the data contents into a template file.
   *
   *
   **/
  public void saveTemplateFile() {

    // Auto-save is paused during the save so two saves cannot overlap. It is restarted whether or
    // not the save succeeds.
    stopAutoSaveTimer();

    IBF_PanelStatus  mStatusBar = getAppStatusBar();

    try  {
      // Perform the incremental backup to avoid over-writing an existing template.
      // -----------------------------------------------------------------------
      IBF_UtilFile.createIncrementalBackupFile(getTemplateLocation(), getTemplateItem().getTemplateFile(), 5);

      // Perform the XML template output.
      IBF_OutputXMLTemplate  mOutputXMLTemplate = new IBF_OutputXMLTemplate(getTemplateItem(), getTreeList(), getTemplateLocation());
      mOutputXMLTemplate.setStatusUpdateActionListener(mStatusBar.getProgressUpdateActionListener());

      // Set the change status to false once the template has been written.
      // ------------------------------------------------------------------
      if (mOutputXMLTemplate.performOutput()) {
        setTemplateChanged(false);
        getTemplateItem().clearChangeStatus();
      }

      // Header Update: Update the header values.
      updateHeaderArea();

      mStatusBar.updateProgressBar(100);
    } catch(IOException ex)  {
      ex.printStackTrace();
      IBF_UtilGUI.displayErrorMessage("A problem occurred while saving the template file.", ex.toString());
    }
    restartAutoSaveTimer();
  }

  //________________________________________________________________________________
  /**
   *  Process Auto-Save.
   *  Method to process the automatic save features to prevent data loss.
   *
   *
   **/
  public void processAutoSave() {

    IBF_Result         mResult = new IBF_Result(true);

    // Verify the working file has not already been saved.
    if (getTemplateChanged()) {
      System.out.println("process auto-save");
      // Auto-save runs only when the sub-panel's current entries validate, so invalid screen data
      // is never saved.
      IBF_UtilDataEntry.validateChildren(getAppSubPanel(), mResult, false);
      if (mResult.getResult()) {
        saveScreenChanges();
        saveTemplateWithProgressBar("Auto-Saving Template");
      }
    } 
  }


  //________________________________________________________________________________
  /**
   *  Action triggered by creating a new template
   *  
   *
   **/
  private class NewTemplateAction extends AbstractAction {

    public void actionPerformed(ActionEvent ae) {
      newAppFile();       
    }
  }


  //________________________________________________________________________________
  /**
   *  Action triggered by opening an existing template
   *  
   *
   **/
  private class OpenTemplateAction extends AbstractAction {

    public void actionPerformed(ActionEvent ae) {
      openAppFile();       
    }
  }


  //________________________________________________________________________________
  /**
   *  Action triggered by exiting application
   *  
   *
   **/
  private class ExitApplicationAction extends AbstractAction {

    public void actionPerformed(ActionEvent ae) {
      exitApp();       
    }
  }


  //________________________________________________________________________________
  /**
   *  Action triggered by eDesigner Help Guide
   *  
   *
   **/
  private class HelpGuideAction extends AbstractAction {

    public void actionPerformed(ActionEvent ae) {

      IBF_UtilProperties      mAppProperties = IBF_Util.getAppProperties();
      String                  mQuickGuideFileName = mAppProperties.getText("app_help_guide");
      IBF_FileViewer   mFileViewer = new IBF_FileViewer(mQuickGuideFileName);
      // The user guide opens at page 3.
      mFileViewer.setPDFStartPage(3);
      mFileViewer.viewFile();
    }
  }

}
