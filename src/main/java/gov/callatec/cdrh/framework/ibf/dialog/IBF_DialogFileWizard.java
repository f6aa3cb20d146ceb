package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_FileViewer;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_RadioButton;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileTypeItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileTypeList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionComboBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionFileLocation;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeaderStep;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionMessage;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextArea;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatDate;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 ************************************************************************************************************
 * IBF_DialogFileWizard specifies the actual dialog code for the File/Attachment Wizard dialog.  The dialog
 * contains options for choosing different modes for manipulating the file list.
 */
public class IBF_DialogFileWizard extends IBF_Dialog {
   // constants used to represent the mode of operation for the dialog
   public static final int DIALOG_MODE_MANAGE = 0;
   public static final int DIALOG_MODE_SELECT = 1;

   // specify the unique string codes for actions associated with the file attachment dialog
   public static final String ACTION_CANCEL = "ActionCancel";
   public static final String ACTION_ATTACH = "ActionAttach";
   
   // specify labels to use for the various dialog elements
   private static final String DIALOG_TITLE_MANAGE = "Master File Attachment Dialog";
   private static final String DIALOG_TITLE_SELECT = "File Attachment Dialog";
   
   // specify various page header information depending on whether the dialog is in file selection or manage mode
   private static final String TITLE_HEADER_MANAGE = "Manage File Attachment List";
   private static final String STEP1_HEADER_MANAGE = "Select an Option for Managing the File Attachment List";
   private static final String STEP1_OPTION1_MANAGE = "View/Manage the List of Files Added";
   private static final String STEP1_OPTION2_MANAGE = "Add a New File from the Workstation or Network to the List";
   private static final String STEP2_HEADER_LIST_MANAGE = "Manage the File Attachment List";
   private static final String STEP2_HEADER_ADD_MANAGE = "Locate the File to Add";
   private static final String ATTACH_MANAGE = "Add Selected File to the List";
   
   private static final String TITLE_HEADER_SELECT = "Attach File to Response";
   private static final String STEP1_HEADER_SELECT = "Select the Method for Identifying the File to Attach";
   private static final String STEP1_OPTION1_SELECT = "Select a File from a List of Previously Attached Files";
   private static final String STEP1_OPTION2_SELECT = "Select a New File from the Workstation or Network";
   private static final String STEP2_HEADER_LIST_SELECT = "Select the File to Attach from the List";
   private static final String STEP2_HEADER_ADD_SELECT = "Locate the File to Attach";
   private static final String ATTACH_SELECT = "Attach Selected File";
   
   // define titles and header information that are common to both modes
   private static final String STEP2_HEADER_TABLE = "List of Previously Attached Files";
   private static final String STEP2_HEADER_DESC = "Description of the Selected File";
   private static final String CANCEL_CAPTION = "Close w/Changes";
   
   // define constants representing the current option type for the list panel
   private static final int OPTION_TYPE_LIST = 0;
   private static final int OPTION_TYPE_ADD = 1;

   // define constants associated with the action buttons on the dialog
   private static final int BAR_BUTTON_WIDTH = 200;

   // define variables to store possible behavorial aspects for the dialog
   private int dialogMode;
   private String fileTypeFilter;
   private String fileTypeText;
   private String fileTypeExtensions;
   private String fileTypeExtensionCheck;
   private boolean changeStatus;
   private int currentOptionType;

   // define an array list used to maintain a list of the file keys selected
   // when in selection mode
   private ArrayList selectedFileKeys;
   private ArrayList existingFileNames;

   // to control whether the selection mode supports multiple selection or not
   private boolean multiSelectStatus;

   // maximum size for a file to be added
   private long maxSize;

   // default document type to assign to the file when added
   private String fileDefaultDocType;

   // references to major dialog components (buttons & panels)
   private MainPanel mainPanel;
   private IBF_Button buttonCancel;
   private IBF_Button buttonAttach;

   // reference to the list of files currently associated with the file manager dialog
   private IBF_FileList fileList;

   // references to controls used within the main section of the dialog
   private IBF_RadioButton optionStep1List;
   private IBF_RadioButton optionStep1Add;

   // references to major child panels that display on the dialog dependent on the current
   // option selected in step 1 of the dialog
   private Step2ListMainPanel step2ListMainPanel;
   private Step2AddMainPanel step2AddMainPanel;

   // references to additional components defined within the add for auto update enabling/disabling support
   private IBF_Button buttonListView;
   private IBF_Button buttonListEdit;
   private IBF_Button buttonListRemove;
   private IBF_Table tableFileList;
   private ListTableModel tableModelFileList;
   private JScrollPane tableScrollArea;
   private IBF_Label statusLabel;
   private IBF_TextArea fieldViewDescription;

   // references to controls used when adding a file to the list
   private IBF_QuestionFileLocation fileLocationPanel;
   private IBF_QuestionTextField panelTitle;
   private IBF_QuestionComboBox panelLanguage;
   private IBF_QuestionTextArea panelEditDescription;

   private IBF_UtilProperties guiProperties;

   /**
    ********************************************************************************************************
    * instantiate an instance of the IBF_DialogFileWizard and set various attributes
    *
    * @param appFrame 		reference to the main application frame this dialog is displayed relative to
    * @param dialogMode 		integer representing the mode of operation to use for the dialog (DIALOG_MODE_...)
    * @param fileList 		reference to an initialized IBF_FileList containing all files to attach
    */
   public IBF_DialogFileWizard(IBF_MainOutlineScreen appFrame, int dialogMode, IBF_FileList fileList) {
      // invoke the parent dialog constructor with the required values
      super(appFrame, "");

      this.dialogMode = dialogMode;

      // set the dialog title based upon the mode of operation that the dialog has been invoked with
      if (this.dialogMode == DIALOG_MODE_SELECT) {
         setTitle(IBF_DialogFileWizard.DIALOG_TITLE_SELECT);
      }
      else {
         setTitle(IBF_DialogFileWizard.DIALOG_TITLE_MANAGE);
      }

      // default the multi-select status to false & clear the previously selected keys
      multiSelectStatus = false;
      existingFileNames = null;
      selectedFileKeys = new ArrayList();

      // store reference to the file list used by the dialog
      this.fileList = fileList;

      // reset the file type filter to unrestricted mode
      setFileTypeFilter("1");

      // sort the file list (by title) and update the file counts
      fileList.setSortColumn(7);
      fileList.sort();
      IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen)getAppFrame();
      mAppFrame.updateFileListCounts(fileList);

      // set the changed status to false indicating any changes not yet made to the data in the list
      changeStatus = false;
      
      // obtain reference to the standard gui view/edit properties
      guiProperties = IBF_Util.getGUIProperties();

      // set the default cancel action for the dialog to the dialog action cancel
      setCancelAction(ACTION_CANCEL);
   }


   /**
    ********************************************************************************************************
    * specifies the multiselect status for the dialog, which indicates whether the dialog should permit
    * multiple files to be selected to be attached from the defined list or not
    *
    * @param multiSelectStatus 	a boolean value specifying whether the dialog works in multi-select mode or not
    */
   public void setMultiSelectStatus(boolean multiSelectStatus) {
      this.multiSelectStatus = multiSelectStatus;
   }


   /**
    ********************************************************************************************************
    * specifies the maximum file size available for the validation (for selecting them on disk)
    *
    * @param maxSize 	max size to permit for a file added
    */
   public void setMaxSize(long maxSize) {
      this.maxSize = maxSize;
   }

   
   /**
    ********************************************************************************************************
    * specifies the default document type for files that are added to the list within the dialog
    *
    * @param fileDefaultDocType 	the default document type to be used
    */
   public void setFileDefaultDocType(String fileDefaultDocType) {
      this.fileDefaultDocType = fileDefaultDocType;
   }
   

   /**
    ********************************************************************************************************
    * specifies the list of files that already exist and therefore cannot be added (cannot contain duplicates)
    *
    * @param existingFileNames 	list of strings of the current existing file names (i.e., with path specified)
    */
   public void setExistingFileNames(ArrayList existingFileNames) {
      this.existingFileNames = existingFileNames;
   }


   /**
    ********************************************************************************************************
    * set the current file type filter used to restrict the different file types that can be attached within
    * the dialog
    *
    * @param filter 	filter flag (1 = all types) or the actual file type(s) filtered (e.g., PDF|VCD|MPEG)
    */
   public void setFileTypeFilter(String filter) {
      IBF_FileTypeList fileTypeList;
      IBF_FileTypeItem fileItem;
      String fileTypeCode;

      // store the filter and then clear the description
      this.fileTypeFilter = filter;
      fileTypeText = "";
      fileTypeExtensions = "";
      fileTypeExtensionCheck = "";

      // retrieve the application's file type list
      fileTypeList = IBF_Util.getFileTypeList();

      // if the filter is 1 then no filter restrictions have been defined, so all supported
      // extensions are allowed
      if (fileTypeFilter.equalsIgnoreCase("1") == true) {
         // loop for each item in the file type list building the list of allowed extensions
         for (int i = 0; i < fileTypeList.getCount(); i++) {
            fileItem = fileTypeList.getItemByIndex(i);
            if (fileItem.getFileTypeSupported() == true) {
               // IBF_UtilStr.addText is called with TEXT_ADD_COMMA for every list built here;
               // checkFileExtension later splits fileTypeExtensionCheck on commas.
               fileTypeExtensionCheck = IBF_UtilStr.addText(fileTypeExtensionCheck, fileItem.getFileTypeExtensions(), IBF_UtilStr.TEXT_ADD_COMMA);
            }
         }
      }
      else {
         // copy the file filter as the desired extensions supported by the JfileChooser
         fileTypeExtensions = fileTypeFilter;

         // loop for each file type in the filter obtaining the actual text description
         StringTokenizer tokens = new StringTokenizer(filter, "|");
         while (tokens.hasMoreTokens() == true) {
            fileTypeCode = tokens.nextToken();
            // Empty tokens from doubled or trailing '|' are skipped, and type codes missing from
            // the type list are skipped without warning; if none match, fileTypeExtensionCheck
            // stays empty and no extension check is applied.
            if (fileTypeCode.length() > 0) {
               fileItem = fileTypeList.getItemByCode(fileTypeCode);
               if (fileItem != null) {
                  fileTypeText = IBF_UtilStr.addText(fileTypeText, fileItem.getFileTypeDescription(), IBF_UtilStr.TEXT_ADD_COMMA);
                  fileTypeExtensionCheck = IBF_UtilStr.addText(fileTypeExtensionCheck, fileItem.getFileTypeExtensions(), IBF_UtilStr.TEXT_ADD_COMMA);
               }
            }
         }
      }
   }


   /**
    ********************************************************************************************************
    * returns a reference to the set of file keys of the files selected while working in file selection mode for
    * the dialog.  If the dialog is operating in manage list mode the returned reference is null
    *
    * @return the list containing one or more keys (as strings) representing stored IBF_FileItem's
    */
   public ArrayList getSelectedFileKeys() {
      // In manage mode the caller always gets null, not an empty list, so callers must check the
      // mode or test for null.
      if (dialogMode == IBF_DialogFileWizard.DIALOG_MODE_SELECT) {
         return selectedFileKeys;
      }
      else {
         return null;
      }
   }


   /**
    ********************************************************************************************************
    * override the base class method to display the dialog to the user allowing for its selection & manipulation
    * of the contents of the dialog.
    *
    */
   public void showAppDialog() {
      Container contentPane;
      IBF_DialogTitlePanel titlePanel;
      String titleHeader;
      GridBagConstraints constraints;

      // define the title for the dialog depending on the current mode of operation
      titleHeader = TITLE_HEADER_MANAGE;
      // Setters such as setFileTypeFilter, setMultiSelectStatus, setMaxSize and
      // setExistingFileNames must be called before this method; the panels built below read those
      // fields once at construction time.
      if (dialogMode == DIALOG_MODE_SELECT) {
         titleHeader = TITLE_HEADER_SELECT;
      }

      // build the title panel for the dialog
      titlePanel = new IBF_DialogTitlePanel(titleHeader, true, getHelpPageTag());

      // build the main panel for the dialog
      mainPanel = new MainPanel();

      // obtain reference to the content pane and set the layout for it
      contentPane = getContentPane();
      contentPane.setLayout(new GridBagLayout());

      // add the title panel and the main panel to the dialog's content pane
      constraints = new GridBagConstraints();
      constraints.gridx = 0;
      constraints.gridy = GridBagConstraints.RELATIVE;
      constraints.gridwidth = 1;
      constraints.gridheight = 1;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.weightx = 1.0;
      constraints.insets = new Insets(0, 0, 0, 0);
      contentPane.add(titlePanel, constraints);
      constraints.fill = GridBagConstraints.BOTH;
      constraints.weighty = 1.0;
      // A -2 top inset overlaps the etched borders of neighbouring panels so that two border lines
      // do not sit side by side; the same idiom is used throughout this file.
      constraints.insets = new Insets(-2, 0, 0, 0);
      contentPane.add(mainPanel, constraints);

      // add the dialog buttons at the bottom of the dialog with a fixed height
      constraints.weighty = 0.0;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.insets = new Insets(0, 10, 0, 10);
      buildStartupButtonPanel();
      contentPane.add(getButtonPanel(), constraints);

      // specify default size for the dialog
      addComponentListener(new DialogListener());
      setSize(720, 569);
      // The starting size becomes the minimum size, so the dialog can grow but never shrink below
      // 720x569.
      setMinimumDialogSize(getSize());
      setResizable(true);

      // center the dialog on the screen
      IBF_UtilGUI.centerContainerToScreen(this);

      // display the dialog to the user
      setVisible(true);
   }


   /**
    ********************************************************************************************************
    * method to build the special button panel used by the dialog
    */
   protected void buildStartupButtonPanel() {
      IBF_Dialog.IBF_DialogAction action;
      int buttonPanelHeight;
      String cancelCaption;
      String attachCaption;

      IBF_Panel buttonPanel = getButtonPanel();

      // The return value is discarded; this call has no effect on the layout.
      guiProperties.getInt("button_spacing");
      buttonPanelHeight = guiProperties.getInt("button_panel_height");

      // obtain the caption for the buttons based upon the current mode
      cancelCaption = IBF_DialogFileWizard.CANCEL_CAPTION;
      attachCaption = IBF_DialogFileWizard.ATTACH_MANAGE;
      if (dialogMode == DIALOG_MODE_SELECT) {
         attachCaption = IBF_DialogFileWizard.ATTACH_SELECT;
      }

      // create a button and add it to the button panel
      action = new IBF_Dialog.IBF_DialogAction(cancelCaption, ACTION_CANCEL);
      buttonCancel = new IBF_Button(action);
      buttonCancel.setMnemonic('C');
      IBF_UtilGUI.setComponentWidth(buttonCancel, IBF_DialogFileWizard.BAR_BUTTON_WIDTH);

      // create the bar button set
      action = new IBF_Dialog.IBF_DialogAction(attachCaption, ACTION_ATTACH);
      buttonAttach = new IBF_Button(action);
      buttonAttach.setMnemonic('A');
      IBF_UtilGUI.setComponentWidth(buttonAttach, IBF_DialogFileWizard.BAR_BUTTON_WIDTH);

      // add components to the button panel
      buttonPanel.add(buttonCancel);
      buttonPanel.add(Box.createGlue());
      buttonPanel.add(buttonAttach);
      // A 1-pixel strut keeps the attach button from sitting flush against the right edge of the
      // panel.
      buttonPanel.add(Box.createHorizontalStrut(1));

      // set the size for the button panel
      buttonPanel.setPreferredSize(new Dimension(0, buttonPanelHeight));
      buttonPanel.setMinimumSize(buttonPanel.getPreferredSize());
   }


   /**
    ********************************************************************************************************
    * override the base class method to process the dialog action depending on the type of action performed
    *
    * @param actionID 		the unique string identifier for the action performed in the dialog
    * @param event 			the original action event associated with the action performed
    * @return <code>true</code> if the action was successfully process; <code>false</code> otherwise
    */
   protected boolean processAppDialogAction(String actionID, ActionEvent event) {
      boolean actionFound;
      String message;
      String details;

      // call the base class method to process any standard actions
      actionFound = super.processAppDialogAction(actionID, event);

      // if the action was not found by processing through the base class it is specific
      // to this dialog
      if (actionFound == false) {
         // ATTACH: invoked to add the selected file within the dialog
         if (actionID.equalsIgnoreCase(ACTION_ATTACH) == true) {
            // the attach action is handled by this dialog
            actionFound =  true;

            // if the dialog is being used in selection mode then we do not add the files
            // to the list; rather the list of keys representing the select files are retained
            // and then the dialog closed
            if (dialogMode == DIALOG_MODE_SELECT) {
               // if we are within the list panel then log the selected files (not as they
               // already exist within the list)
               if (currentOptionType == OPTION_TYPE_LIST) {
                  // Each selected row index is used directly as a fileList index; this works
                  // because the table model maps rows to fileList in order.
                  int[] rowsSelected = tableFileList.getSelectedRows();
                  for (int i = 0; i < rowsSelected.length; i++) {
                     // obtain reference to the selected file item to be added
                     int rowIndex = rowsSelected[i];
                     IBF_FileItem fileItem = fileList.getFileByIndex(rowIndex);

                     // specify the append of the message associated with an error
                     message = "Problem attaching file: '" + fileItem.getFileTitle() + "'.";

                     // check to see whether the file previously added to the question
                     if (existingFileNames != null && existingFileNames.indexOf(fileItem.getFileNameWithPath()) >= 0) {
                        details = "File previously attached.";
                        IBF_UtilGUI.displayWarningMessage(message, details);
                     }
                     // check the whether the file type specified within the defined file types
                     // allowed to be added to the file list
                     else if (checkFileExtension(fileItem.getFileName(), false) == false) {
                        details = "File extension is invalid.";
                        IBF_UtilGUI.displayWarningMessage(message, details);
                     }
                     // file is OK, so it can be attached by adding the file key to the list
                     else {
                        // Keys are stored as strings; this is the format getSelectedFileKeys
                        // returns.
                        selectedFileKeys.add(fileItem.getItemKey() + "");
                        // The default document type is written into the shared file item itself,
                        // so it stays in effect after the dialog closes.
                        fileItem.setFileType(fileDefaultDocType);
                     }
                  }

                  // if the user selected at least one item to be attached then close the
                  // dialog
                  if (selectedFileKeys.size() > 0) {
                     setVisible(false);
                     actionFound = true;
                  }
               }
               else {
                  // validate the entered file related information
                  if (checkFileDataEntry() == true && checkFileExtension(fileLocationPanel.getText(), true) == true && newFile() == true) {
                     // in multi-select mode prompt the user whether another file should be added
                     if (multiSelectStatus == true && addAnotherFilePrompt(panelTitle.getText()) == true) {
                        // clear the file location for the next file
                        fileLocationPanel.clear();
                        fileLocationPanel.setInitialFocus();
                     }
                     else {
                        setVisible(false);
                        actionFound = true;
                     }
                  }
               }
            }
            // when in manage mode the file selected is added to the list (i.e., as a file
            // within the IBF_FileList instance held by this dialog)
            else {
               // if we are within the add file panel then remain within the dialog and
               // allow the user to add other files as desired, until such time as the user
               // closes the dialog
               if (currentOptionType == OPTION_TYPE_ADD) {
                  // validate the entered file related information and that a new file
                  // can be added
                  if (checkFileDataEntry() == true && checkFileExtension(fileLocationPanel.getText(), true) == true && newFile() == true) {
                     // clear the file location for the next file
                     fileLocationPanel.clear();
                     fileLocationPanel.setInitialFocus();
                  }
               }
            }
         }
         // CANCEL/CLOSE: exit from the dialog
         else if (actionID.equalsIgnoreCase(ACTION_CANCEL) == true || actionID.equalsIgnoreCase("ActionClose") == true) {
            setVisible(false);
            actionFound = true;
         }
      }

      // store the default file location (for next file add or select)
      IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen)getAppFrame();
      // This runs for every action, including ones already handled by the base class, and it
      // relies on fileLocationPanel, which exists once MainPanel has been built.
      mAppFrame.setDefaultFolderLocation(fileLocationPanel.getSelectionFolderLocation());

      // if the change status flag is true then we need to mark the overall
      // application status as changed as well for the saved data
      if (changeStatus == true) {
         getAppFrame().setDataChanged(true);
      }

      return actionFound;
   }


   /**
    ********************************************************************************************************
    * verifies that the current data entered for a file to add is valid
    *
    * @return boolean indicating whether the data entered/stored for the file are valid or not
    */
   private boolean checkFileDataEntry() {
      String message;
      String details;
      String fileName;
      String fileTitle;
      boolean result;

      result = true;

      // retrieve the current identifying information for the file to add
      fileName = fileLocationPanel.getText();
      // The title is trimmed before the empty and duplicate checks, but newFile stores the
      // untrimmed text.
      fileTitle = panelTitle.getText().trim();

      // define the base message for a bad entry
      message = "Invalid File";

      // verify that a file has been selected
      if (fileName.length() == 0) {
         result = false;
         details = "No file has been selected. Click the select file (folder) button to browse the file system and select a file.";

         // set focus to the file location field indicating the current error
         fileLocationPanel.setInitialFocus();
         IBF_UtilGUI.displayWarningMessage(message, details);
      }
      // verify that a title has been entered for the file added
      else if (fileTitle.length() == 0) {
         result = false;
         details = "No title has been provided for the file. A unique title that describes the file's contents is required.";

         // indicate the current error by setting the focus to the file title field
         panelTitle.setInitialFocus();
         IBF_UtilGUI.displayWarningMessage(message, details);
      }
      // verify that the same file (i.e., file and path specification) does not already exist
      else if (fileList.getFileByUniqueText(fileName) != null) {
         result = false;
         details = "The file located '" + fileName + "' is a duplicate of " +
                   "a file that already exists in the file list. Switch to the list view of " +
                   "previously attached files and select from the list, or locate another file.";

         // indicate the current error by setting the focus to the file location field
         fileLocationPanel.setInitialFocus();
         IBF_UtilGUI.displayWarningMessage(message, details);
      }
      // verify that the same title does not already exist; each file must have a unique title
      else if (fileList.getFileByUniqueTitle(fileTitle) != null) {
         result = false;
         details = "The file title '" + fileTitle + "' entered is a duplicate of " +
                   "a title that already exists in the file list. Please enter a unique title that " +
                   "describes the file's contents.";

         // indicate the current error by setting the focus to the file title field
         panelTitle.setInitialFocus();
         IBF_UtilGUI.displayWarningMessage(message, details);
      }

      return result;
   }


   /**
    ********************************************************************************************************
    * verifies that the current file extension is allowed to be added to the list
    *
    * @param fileName 	the current selected file name (may or may not include the path)
    * @param displayMessage	boolean indicating whether a message should be display to the user if extension is not found
    * @return boolean with a value of true indicating the file extension is a valid; false otherwise
    */
   private boolean checkFileExtension(String fileName, boolean displayMessage) {
      String message;
      String details;
      boolean result;

      result = true;

      // only perform check if file extensions have been defined
      if (fileTypeExtensionCheck.length() > 0) {
         result = false;
         fileName = fileName.toLowerCase();

         // check the file name against each of the allowed extensions
         StringTokenizer tokens = new StringTokenizer(fileTypeExtensionCheck, ",");
         while (tokens.hasMoreTokens() == true) {
            // Each entry is trimmed and lower-cased so that spacing and case in the type list do
            // not matter.
            String extension = tokens.nextToken().trim().toLowerCase();
            if (fileName.endsWith(extension) == true) {
               result = true;
               break;
            }
         }

         // only display the reason the file failed if user has requested it as well
         if (result == false && displayMessage == true) {
            // specify the append of the message associated with an error
            message = "Invalid File";
            details = "The extension of the file is not allowed.";

            // indicate the current error by setting the focus to the file location field
            fileLocationPanel.setInitialFocus();
            IBF_UtilGUI.displayWarningMessage(message, details);
         }
      }

      return result;
   }


   /**
    ********************************************************************************************************
    * creates a new file in the list with the entered specifications
    *
    * @return boolean indicating whether the file was created successfully
    */
   private boolean newFile() {
      IBF_FileItem fileItem;
      File fileIn;
      int newItemKey;
      int newRowPosition;
      Rectangle rect;
      boolean result;

      result = true;

      // obtain a new key for the file item to be added
      newItemKey = fileList.getNextKey();

      // create the new file item to add to the list
      fileItem = new IBF_FileItem(newItemKey);

      // specify the values for the new file item
      fileIn = new File(fileLocationPanel.getText());
      // A new File is never null; the check that matters is isFile, which fails for missing paths
      // and for directories.
      if (fileIn != null && fileIn.isFile()) {
    	  
         // warn the user if the file name contains illegal characters
    	 if(fileIn != null && validateFileNameLongHyphen(fileIn) == false) {
    		 String msg = "A problem was detected with the selected file.";
    		 String detailsTxt = "File Path: " + fileIn.getPath() + " \nFile Name: " + fileIn.getName();
    		System.out.println("mDetailTxt: " + detailsTxt);
    		detailsTxt += "\n\nFile name and/or path contains illegal characters. The file name or path will need to be adjusted to conform with the submission file path and naming standards. Legal characters that can be included within a file path and name are as follow : English alphanumeric characters (i.e., A-Z, a-z, 0-9), underscores, dashes, parenthesis, and spaces.";
    		
    		IBF_UtilGUI.displayWarningMessage(msg, detailsTxt);
    	 }

         IBF_ValidFormatDate dateFormatter = new IBF_ValidFormatDate(0);
         GregorianCalendar fileDateTime = new GregorianCalendar();
         // Setting the Gregorian change to the earliest possible date makes the calendar purely
         // Gregorian, so dates before the historical Julian cutover are not converted using Julian
         // rules.
         fileDateTime.setGregorianChange(new Date(Long.MIN_VALUE));
         fileDateTime.setTime(new Date(fileIn.lastModified()));
         fileItem.setFileName(fileIn.getName());
         fileItem.setFileNameWithPath(fileIn.getPath());
         fileItem.setFileDate(dateFormatter.convertGregorianDateToData(fileDateTime, true));
         fileItem.setFileSize(fileIn.length());
         // The title is stored untrimmed, unlike the trimmed value that checkFileDataEntry
         // validated.
         fileItem.setFileTitle(panelTitle.getText());
         fileItem.setFileDescription(panelEditDescription.getMemo().trim());
         fileItem.setFileLanguage(panelLanguage.getCode());

         // add the item to the file list & sort the list
         fileList.addItem(fileItem);
         fileList.sort();

         // update the change status flag since the file list was updated
         changeStatus = true;

         // if we are in select mode we need to add the key to the array (avoids having to
         // match back to the list later on by using select) and apply the default file type
         if (dialogMode == DIALOG_MODE_SELECT) {
            // In select mode a newly added file counts as selected right away, so the caller does
            // not have to look it up again afterwards.
            selectedFileKeys.add(fileItem.getItemKey() + "");
            fileItem.setFileType(fileDefaultDocType);
         }

         // force a table refresh & select the row
         newRowPosition = fileList.getIndexByKey(fileItem.getItemKey());
         tableModelFileList.fireTableDataChanged();
         tableFileList.setRowSelectionInterval(newRowPosition, newRowPosition);

         // ensure that the entire row is visible
         rect = tableFileList.getCellRect(newRowPosition, 0, true);
         tableFileList.scrollRectToVisible(rect);

      }
      else {
         result = false;
         String message = "Problem detected identifying the located file.";
         String details = "File: " + fileLocationPanel.getText() + " could no longer be " +
                          "accessed/located.";
         IBF_UtilGUI.displayWarningMessage(message, details);
      }

      return result;
   }


   // checks that the file name only contains the allowed characters (alphanumerics, underscores,
   // periods, parenthesis, whitespace and dashes)
   public boolean validateFileNameLongHyphen(File selectedFile, IBF_QuestionFileLocation fileLocationPanel) {
	    boolean result = true;
	    String regNameExpr = "^[A-Za-z0-9_.()\\s-]*$";
	    String fileName = selectedFile.getName();

	    Pattern fileNamePattern = Pattern.compile(regNameExpr);
	    Matcher fileNameMatcher =fileNamePattern.matcher(fileName);
	    
	    if(fileNameMatcher.matches() == true) {
	    	result = true;
	    } else {
	    	result = false;
	    }
	    
	    System.out.print("validateFileNameLongHyphen does not match with the expected RegEx - The result is: ");
	    System.out.println(result);
	    return result;
	  }

  // checks that the file name only contains the allowed characters (alphanumerics, underscores,
  // periods, parenthesis, whitespace and dashes)
  public boolean validateFileNameLongHyphen(File selectedFile) {
	    boolean result = true;
	    String regNameExpr = "^[A-Za-z0-9_.()\\s-]*$";
	    String fileName = selectedFile.getName();

	    Pattern fileNamePattern = Pattern.compile(regNameExpr);
	    Matcher fileNameMatcher =fileNamePattern.matcher(fileName);
	    
	    if(fileNameMatcher.matches() == true) {
	    	result = true;
	    } else {
	    	result = false;
	    }
	    
	    System.out.print("validateFileNameLongHyphen does not match with the expected RegEx - The result is: ");
	    System.out.println(result);
	    return result;
	  }
  
  
   /**
    ********************************************************************************************************
    * invoked to view the file currently selected in the table (highlighted)
    */
   private void viewFile() {
      IBF_FileViewer viewer;
      IBF_FileItem fileItem;
      String fileName;
      int currentRowPosition;

      // retrieve current file being viewed
      currentRowPosition = tableFileList.getSelectedRow();
      fileItem = fileList.getFileByIndex(currentRowPosition);
      fileName = fileItem.getFileNameWithPath();

      // open the file in the appropriate viewer
      viewer = new IBF_FileViewer(fileName);
      viewer.viewFile();
   }


   /**
    ********************************************************************************************************
    * invoked to edit the currently selected file in the terms of its user-defined title and description
    */
   private void editFile() {
      IBF_DialogFileItem dialog;
      int listIndex;
      IBF_FileItem fileItem;
      int newRowPosition;
      Rectangle rect;

      // retrieve current file being edited
      listIndex = tableFileList.getSelectedRow();
      fileItem = fileList.getFileByIndex(listIndex);

      // display the file item dialog to the user allowing for the file title and description
      dialog = new IBF_DialogFileItem(getAppFrame(), 1, fileList, fileItem);
      dialog.showAppDialog();
      // The list is re-sorted and re-selected only when the edit dialog was confirmed with OK; the
      // dialog is disposed in every case.
      if (dialog.getLastAction().equalsIgnoreCase("ActionOK") == true) {
         // sort the list to reflect the potential changes in the title
         fileList.sort();

         // indicate that a change has been made to the file list
         changeStatus = true;

         // determine the new location for the item based upon the potential sort
         // (by title) that was performed
         newRowPosition = fileList.getIndexByKey(fileItem.getItemKey());

         // rebuild the file list table and select the edited file at its new location
         tableModelFileList.fireTableDataChanged();
         tableFileList.setRowSelectionInterval(newRowPosition, newRowPosition);
         rect = tableFileList.getCellRect(newRowPosition, 0, true);
         tableFileList.scrollRectToVisible(rect);
      }

      dialog.dispose();
   }


   /**
    ********************************************************************************************************
    * invoked to remove the currently selected file from the list of files available for attachment.  An
    * option is displayed to the user to verify the desired action prior to performing the remove.
    */
   private void removeFile() {
      IBF_FileItem fileItem;
      int deletedRowPosition;
      String message;
      int newRowPosition;
      int fileKey;
      int questionCount;
      IBF_DialogMessage dialog;
      String plural;
      String warningMessage;

      // retrieve current file being removed and key
      deletedRowPosition = tableFileList.getSelectedRow();
      fileItem = fileList.getFileByIndex(deletedRowPosition);
      fileKey = fileItem.getItemKey();

      // build the string containing the message to verify the user wants to delete the file
      message = "Delete File '" + fileItem.getFileTitle() + "' (.i.e., " + fileItem.getFileNameWithPath() + ").";

      // append the confirmation prompt and build the dialog
      message += "\n\nDo you want to continue?\n";
      // The confirmation dialog is the yes/no prompt that this code later compares against "ActionYes".
      dialog = new IBF_DialogMessage(getAppFrame(), IBF_DialogMessage.MESSAGE_CONFIRMATION, message);

      // if the file is currently attached to a question warn the user that the
      // file references will be deleted and that the removal cannot be reverted
      questionCount = fileItem.getFileQuestionCount();
      if (questionCount > 0) {
         plural = "";
         if (questionCount > 1) {
            plural = "s";
         }

         warningMessage = "This file is currently referenced within the response of " + questionCount + " question" + plural + ". Once " +
                          "deleted this file reference will be permanently removed (i.e., cannot be undone).";
         dialog.setWarningText(warningMessage);
      }

      dialog.showAppDialog();

      // if the user verifies that files should be deleted, remove the files and
      // refresh the table
      if (dialog.getLastAction().equalsIgnoreCase("ActionYes") == true) {
         // remove the selected file from the list
         if (deletedRowPosition == tableFileList.getRowCount() - 1) {
            newRowPosition = deletedRowPosition - 1;
         }
         else {
            newRowPosition = deletedRowPosition;
         }
         fileList.deleteItem(fileKey);

         // if the file was attached to a question we also need to cleanup the references
         // for the response and model object instances
         if (questionCount > 0) {
            IBF_TreeList treeList = IBF_TreeList.getInstance();
            treeList.deleteAttachedFile(fileKey);

            IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen)getAppFrame();
            mAppFrame.getAppSubPanel().deleteAttachedFile(fileKey);
         }

         // update the change status flag since the file list was updated
         changeStatus = true;

         // rebuild the file list table and mark the file in the same location
         // as the one just removed
         tableModelFileList.fireTableRowsDeleted(deletedRowPosition, deletedRowPosition);
         if (tableFileList.getRowCount() > 0) {
            tableFileList.setRowSelectionInterval(newRowPosition, newRowPosition);
            Rectangle rect = tableFileList.getCellRect(newRowPosition, 0, true);
            tableFileList.scrollRectToVisible(rect);
         }
         // Runs even when the list is now empty, so that the buttons are disabled and the status
         // count is refreshed.
         step2ListMainPanel.checkControlStatus();
      }

      // release the dialog used to verify the removal
      dialog.dispose();
   }


   /**
    ********************************************************************************************************
    * invoked from the attach/add process this method allows the user to be prompted to attach other
    * files if desired
    *
    * @param fileTitle 	title of the file just attached/added
    * @return valid indicating whether to attach another file or not
    */
   private boolean addAnotherFilePrompt(String fileTitle) {
      String promptMessage;
      IBF_DialogMessage dialog;
      boolean valid;

      // assign appropriate message depending on whether we are in select mode or add mode
      if (dialogMode == DIALOG_MODE_SELECT) {
         promptMessage = "Successfully attached file: '" + fileTitle + "'.\n\nAttach another file?\n";
      }
      else {
         promptMessage = "Successfully added file: '" + fileTitle + "'.\n\nAdd another file?\n";
      }

      // prompt the user for yes or no response
      dialog = new IBF_DialogMessage(getAppFrame(), IBF_DialogMessage.MESSAGE_CONFIRMATION, promptMessage);
      dialog.showAppDialog();

      // set return result based upon what user chose to do
      valid = dialog.getLastAction().equalsIgnoreCase("ActionYes");

      return valid;
   }


   ///////////////////////////////////////////////////////////////////////////////////////////////////////////
   // support for the dialog panel classes and subclasses for top level layout (step 1 handled within
   // Step1MainPanel; the step 2 panel is swapped in the MainPanel displayPanel method)
   ///////////////////////////////////////////////////////////////////////////////////////////////////////////
   /**
    ********************************************************************************************************
    * MainPanel is an IBF_Panel used as a simple container to place the two major sections STEP 1 and the
    * selected STEP 2 option panel.  The panel provides functionality that allows the current sub-panel to be
    * swapped for another depending on the newly selected mode.
    *
    */
   private class MainPanel extends IBF_Panel {
      // specify the panel used to contain the current subpanel of information provided to the user
      private IBF_Panel subPanel;


      /**
       *********************************************************************************************************
       * construct an instance of the file wizard main panel.  The constructor builds the structure
       * of the panel including all sub elements.
       */
      public MainPanel() {
         // obtain reference to frequently used gui properties
         Insets controlInsets = guiProperties.getInsets("control_large");
         
         // create and set standard compound border for the panel
         CompoundBorder border = IBF_UtilGUI.IBF_CompoundEtchedBorder(controlInsets);
         setBorder(border);

         // create layout for the panel that applied from top to bottom with the sub-panel
         // filling the remaining area
         Step1MainPanel step1MainPanel = new Step1MainPanel();
         subPanel = new IBF_Panel();
         subPanel.setLayout(new BorderLayout());

         // create the various step panels for the wizard page allowing them to swap in/out the current
         // subpanel depending on which option is currently selected
         step2ListMainPanel = new Step2ListMainPanel();
         step2AddMainPanel = new Step2AddMainPanel();

         // construct the entire panel and add the child panels to it
         setLayout(new GridBagLayout());
         GridBagConstraints constraints = new GridBagConstraints();
         constraints.gridx = 0;
         constraints.gridy = GridBagConstraints.RELATIVE;
         constraints.gridwidth = 1;
         constraints.gridheight = 1;
         constraints.anchor = GridBagConstraints.NORTHWEST;
         constraints.fill = GridBagConstraints.HORIZONTAL;
         constraints.weightx = 1.0;
         constraints.insets = new Insets(0, 0, 0, 0);
         add(step1MainPanel, constraints);
         add(new IBF_QuestionDivider(), constraints);
         constraints.fill = GridBagConstraints.BOTH;
         constraints.weighty = 1.0;
         add(subPanel, constraints);
      }


      /**
       ********************************************************************************************************
       * displays the panel corresponding to the option specified
       *
       * @param optionNumber 	index for the panel to display (OPTION_TYPE_LIST or OPTION_TYPE_ADD)
       */
      private void displayPanel(int optionNumber) {
         // remove all elements from the current panel
         subPanel.removeAll();

         // display the panel corresponding to the option index selected
         if (optionNumber == IBF_DialogFileWizard.OPTION_TYPE_LIST) {
            subPanel.add(step2ListMainPanel, BorderLayout.CENTER);
            step2ListMainPanel.checkControlStatus();
            step2ListMainPanel.setInitialFocus();
         }
         else {
            subPanel.add(step2AddMainPanel, BorderLayout.CENTER);
            step2AddMainPanel.checkControlStatus();
            step2AddMainPanel.setInitialFocus();
         }

         // store the newly selected current option type
         currentOptionType = optionNumber;

         // invoked on the event thread since updating of the UI will occur for
         // the displayed panel
         SwingUtilities.invokeLater(new Runnable() {
            public void run() {
               subPanel.validate();
               subPanel.repaint();
            }
         });
      }
   }


   ///////////////////////////////////////////////////////////////////////////////////////////////////////////
   // Step1MainPanel sub-panel used within the main panel to display the STEP 1 portion of the
   // file wizard dialog page window
   ///////////////////////////////////////////////////////////////////////////////////////////////////////////
   /**
    ********************************************************************************************************
    * Step1MainPanel specifies the STEP 1 main panel, which consists of the title question
    * panel for STEP 1 and then the step1Controls panel which holds the actual radio buttons used for
    * representing the step 1 options available to the user.
    *
    */
   private class Step1MainPanel extends IBF_Panel {


      /**
       *********************************************************************************************************
       * construct an instance of the step 1 main panel.  The constructor builds the structure
       * of the panel including all sub elements.
       */
      public Step1MainPanel() {
         // allocate reference for the notes panel used for displaying restriction information to the users
         IBF_QuestionMessage notePanel = null;

         String step1HeaderTxt = IBF_DialogFileWizard.STEP1_HEADER_MANAGE;

         // specify the default title for the step 1 portion of the wizard depending on the current mode of operation
         if (dialogMode == DIALOG_MODE_SELECT) {
            step1HeaderTxt = IBF_DialogFileWizard.STEP1_HEADER_SELECT;

            // construct the note panel used to inform the user of file type restriction when the
            // filter is not allow all files
            if (fileTypeFilter.equalsIgnoreCase("1") == false) {
               String noteText = "The selected question only accepts the following type(s) of file attachment: " + fileTypeText;
               notePanel = new IBF_QuestionMessage(IBF_UtilGUI.MESSAGE_NOTE, noteText, BorderFactory.createEtchedBorder());
            }
         }

         // instantiate question panel for current step instruction within sub-portion of the wizard page
         IBF_QuestionHeaderStep stepPanel = new IBF_QuestionHeaderStep(step1HeaderTxt, "Step 1", BorderFactory.createEtchedBorder(), false, true);
         stepPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_MEDIUM);
         stepPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
         stepPanel.setHintText(getHint());

         // create the panel used to maintain the controls for the step 1 page options (radio-buttons and panel background)
         Step1ControlsPanel controlsPanel = new Step1ControlsPanel();

         // construct the entire panel consisting of the step title panel followed by the control panel
         setLayout(new GridBagLayout());
         GridBagConstraints constraints = new GridBagConstraints();
         constraints.gridx = 0;
         constraints.gridy = GridBagConstraints.RELATIVE;
         constraints.gridwidth = 1;
         constraints.gridheight = 1;
         constraints.anchor = GridBagConstraints.NORTHWEST;
         constraints.fill = GridBagConstraints.HORIZONTAL;
         constraints.weightx = 1.0;
         constraints.insets = new Insets(0, 0, 0, 0);
         // The step header is always added; when a filter is set the note panel follows it,
         // overlapping by -2 like the control panel.
         add(stepPanel, constraints);
         constraints.insets = new Insets(-2, 0, 0, 0);
         if (notePanel != null) {
            add(notePanel, constraints);
         }
         add(controlsPanel, constraints);
      }


      /**
       ********************************************************************************************************
       * retrieve the html formatted hint message to display for the current wizard step
       *
       * @return formatted string containing the html hint text for the step
       */
      private String getHint() {
         String htmlText;

         // append standard html tags to be used for getting our bearings for
         // formating the help text panel
         htmlText = "<html><head>";
         htmlText += "<style type=\"text/css\">";
         htmlText += "ol.none {list-style-type: none}";
         htmlText += "ol.decimal {list-style-type: decimal}";
         htmlText += "ol.lower-alpha {list-style-type: lower-alpha}";
         htmlText += "ul.circle {list-style-type: circle}";
         htmlText += "</style></head>";
         htmlText += "<body style=\"font-family: arial, helvetica, sans-serif\">";

         // view either the select or manage mode text based upon the mode of operation
         // for the dialog
         if (dialogMode == DIALOG_MODE_SELECT) {
            htmlText += "<h3>Step 1:  Select the Method for Identifying the File to Attach</h3>";

            htmlText += "<p>In this step, choose the desired method for selecting the file " +
                        "to attach.  The options available to you are:</p>";
            htmlText += "<ol><li>Select a File from a List of Previously Attached Files, or</li>";
            htmlText += "<li>Select a New File from the Workstation or Network</li></ol>";
            htmlText += "<p>The dialog defaults to the method \"Select a File from a List " +
                        "of Previously Attached Files\".  If you would like to navigate to a location " +
                        "on your computer and select a new file that has not been previously attached " +
                        "to the submission, click the radio button to change the response in Step 1 " +
                        "to \"Select a New File from the Workstation or Network\".";
         }
         // view the manage mode text is running in manage mode
         else {
            htmlText += "<h3>Step 1:  Select an Option for Managing the File Attachment List</h3>";

            htmlText += "<p>In this step, choose the desired method for managing the list " +
                        "of previously attached files.  The options available to you are:</p>";
            htmlText += "<ol><li>View/Manage the List of Files Added, or</li>";
            htmlText += "<li>Add a New File from the Workstation or Network</li></ol>";
            htmlText += "<p>The dialog defaults to the method \"View/Manage the List of " +
                        "Files Added\".  If you would like to navigate to a location " +
                        "on your computer and select a new file that has not been previously added " +
                        "to the list, click the radio button to change the response in Step 1 " +
                        "to \"Add a New File from the Workstation or Network\".";
         }

         htmlText += "</body></html>";

         return htmlText;
      }
   }


   ///////////////////////////////////////////////////////////////////////////////////////////////////////////
   // Step1ControlsPanel sub-panel used within the step 1 main panel for displaying the step 1 radio
   // button controls to the user.
   ///////////////////////////////////////////////////////////////////////////////////////////////////////////
   /**
    ********************************************************************************************************
    * Step1ControlsPanel specifies a panel used to place both the STEP 1 radio buttons and the
    * associated background to be used for the STEP 1 panel section of the page.
    *
    */
   private class Step1ControlsPanel extends IBF_Panel {


      /**
       *********************************************************************************************************
       * construct an instance of the step 1 controls panel.  The constructor builds the structure
       * of the panel including all sub elements.
       */
      public Step1ControlsPanel() {
         // captions for both of the option radio buttons
         String step1Option1Caption;
         String step1Option2Caption;

         // setup the default border and gradient colors
         setBorder(BorderFactory.createEtchedBorder());
         // Gradient type 1 with the light/dark properties matches the table header panel's
         // background.
         setGradientType(1);
         setColorStart(guiProperties.getColor("general_background_light"));
         setColorEnd(guiProperties.getColor("general_background_dark"));

         // define the captions for the radio buttons based upon current mode
         step1Option1Caption = IBF_DialogFileWizard.STEP1_OPTION1_MANAGE;
         step1Option2Caption = IBF_DialogFileWizard.STEP1_OPTION2_MANAGE;
         if (dialogMode == DIALOG_MODE_SELECT) {
            step1Option1Caption = IBF_DialogFileWizard.STEP1_OPTION1_SELECT;
            step1Option2Caption = IBF_DialogFileWizard.STEP1_OPTION2_SELECT;
         }

         // build the radio buttons for the list and add options
         optionStep1List = new IBF_RadioButton(step1Option1Caption, false);
         optionStep1List.setMnemonic('L');
         optionStep1List.addItemListener(new Step1OptionItemListener(OPTION_TYPE_LIST));
         optionStep1List.setOpaque(false);

         optionStep1Add = new IBF_RadioButton(step1Option2Caption, false);
         optionStep1Add.setMnemonic('N');
         optionStep1Add.addItemListener(new Step1OptionItemListener(OPTION_TYPE_ADD));
         optionStep1Add.setOpaque(false);

         // build the group of radio buttons to distribute for the panel
         ButtonGroup buttonGroup = new ButtonGroup();
         buttonGroup.add(optionStep1List);
         buttonGroup.add(optionStep1Add);

         // build the panel by adding the two options with the necessary spacing and glue
         GridBagConstraints constraints = new GridBagConstraints();
         constraints.gridx = GridBagConstraints.RELATIVE;
         constraints.gridy = 0;
         constraints.gridwidth = 1;
         constraints.gridheight = 1;
         constraints.fill = GridBagConstraints.HORIZONTAL;
         constraints.weightx = 1.0;
         this.add(Box.createHorizontalGlue(), constraints);
         this.add(optionStep1List, constraints);
         this.add(Box.createHorizontalStrut(10), constraints);
         this.add(optionStep1Add, constraints);
         this.add(Box.createHorizontalGlue(), constraints);
      }
   }


   ///////////////////////////////////////////////////////////////////////////////////////////////////////////
   // Step2ListMainPanel sub-panel used within the main panel to display the STEP 2 portion of
   // the file wizard dialog page window
   ///////////////////////////////////////////////////////////////////////////////////////////////////////
   /**
    ********************************************************************************************************
    * Step2ListMainPanel specifies the STEP 2 main panel, when the list option from step 1 has
    * been selected.
    *
    */
   private class Step2ListMainPanel extends IBF_Panel {


      /**
       *********************************************************************************************************
       * construct an instance of the step 2 list panel.  The constructor builds the structure
       * of the panel including all sub elements.
       */
      public Step2ListMainPanel() {
         // instantiate question panel for current step instruction within sub-portion of the wizard page
         String step2HeaderTxt = STEP2_HEADER_LIST_MANAGE;
         
         if (dialogMode == DIALOG_MODE_SELECT) {
            step2HeaderTxt = STEP2_HEADER_LIST_SELECT;
         }
  
         IBF_QuestionHeaderStep stepPanel = new IBF_QuestionHeaderStep(step2HeaderTxt, "Step 2", BorderFactory.createEtchedBorder(), false, true);
         stepPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_MEDIUM);
         stepPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
         stepPanel.setHintText(getHint());

         // construct the table header button panel
         TableHeaderButtonPanel tableHeaderButtonPanel = new TableHeaderButtonPanel();

         // construct the sub-panel used by all modes (select/manage) for the display of the list of
         // previously attached files
         TablePanel tablePanel = new TablePanel();

         // build question panel used for the viewing of the description for the selected file
         IBF_QuestionTextArea panelViewDescription = new IBF_QuestionTextArea(IBF_DialogFileWizard.STEP2_HEADER_DESC, BorderFactory.createEtchedBorder());
         fieldViewDescription = panelViewDescription.getFieldMemo();
         fieldViewDescription.setReadOnly(true);
         IBF_UtilGUI.setComponentTextHeight(panelViewDescription, 6);

         // construct the entire panel consisting of the step title panel followed by the control panel
         setLayout(new GridBagLayout());
         GridBagConstraints constraints = new GridBagConstraints();
         constraints.gridx = 0;
         constraints.gridy = GridBagConstraints.RELATIVE;
         constraints.gridwidth = 1;
         constraints.gridheight = 1;
         constraints.anchor = GridBagConstraints.NORTHWEST;
         constraints.fill = GridBagConstraints.HORIZONTAL;
         constraints.weightx = 1.0;
         constraints.insets = new Insets(0, 0, 0, 0);
         add(stepPanel, constraints);
         constraints.insets = new Insets(-2, 0, 0, 0);
         add(tableHeaderButtonPanel, constraints);
         constraints.fill = GridBagConstraints.BOTH;
         constraints.weighty = 1.0;
         add(tablePanel, constraints);
         constraints.fill = GridBagConstraints.HORIZONTAL;
         constraints.weighty = 0.0;
         constraints.insets = new Insets(5, 0, 0, 0);
         add(panelViewDescription, constraints);
      }


      /**
       ********************************************************************************************************
       * sets initial focus on a component appropriate for the user to begin performing entry or viewing the
       * data for the view
       */
      public void setInitialFocus() {
         // if the file list contains files then set focus to the table; otherwise
         // set focus to the add option
         if (fileList.getCount() > 0) {
            tableFileList.requestFocusInWindow();
	        // When rows exist but none is selected, the first row is selected so that view, edit
	        // and remove always have a target.
	        if (tableFileList.getSelectedRow() < 0) {
	           tableFileList.setRowSelectionInterval(0, 0);
	        }
         }
         else {
            // With an empty list, focus moves to the add option instead.
            optionStep1Add.requestFocusInWindow();
         }
      }


      /**
       ********************************************************************************************************
       * add the ability to force the various panels for the view to check their current status and make any
       * necessary control status updates (enabled/disabled)
       */
      public void checkControlStatus() {
         boolean itemsExists;
         int itemCount;
         String itemText;

         // View, edit, remove and the table are enabled only when fileList has at least one entry.
         itemsExists = fileList.getCount() > 0;
         tableFileList.setEnabled(itemsExists);
         fieldViewDescription.setEnabled(itemsExists);
         buttonListView.setEnabled(itemsExists);
         buttonListEdit.setEnabled(itemsExists);
         buttonListRemove.setEnabled(itemsExists);
         if (dialogMode == DIALOG_MODE_SELECT) {
            // In select mode the attach button needs a list entry; in manage mode it is hidden on
            // the list panel, and Step2AddMainPanel shows it again.
            buttonAttach.setEnabled(itemsExists);
         }
         else {
            buttonAttach.setVisible(false);
         }

         itemCount = tableModelFileList.getRowCount();
         itemText = " file";
         // Zero and counts above one take the plural, for example "0 files" and "1 file".
         if (itemCount != 1) {
            itemText += "s";
         }
         statusLabel.setText(itemCount + itemText + " in the list.");

         displayDescriptionText();
      }


      /**
       ********************************************************************************************************
       * displays the description text for the currently selected row to the user in the lower portion of the
       * panel
       */
      public void displayDescriptionText() {
         String description;
         int currentRowPosition;
         IBF_FileItem fileItem;

         // clear the current text and determine the current selected row and then obtain reference to stored item
         description = "";
         currentRowPosition = tableFileList.getSelectedRow();
         // getSelectedRow returns -1 when nothing is selected; in that case the description is
         // left empty.
         if (currentRowPosition >= 0) {
            fileItem = fileList.getFileByIndex(currentRowPosition);

            // if the file item is valid then use its description
            if (fileItem != null) {
               description = fileItem.getFileDescription();
            }
         }
         fieldViewDescription.setText(description);
         // Moving the caret to the start shows a long description from its first line rather than
         // its end.
         fieldViewDescription.setCaretPosition(0);
      }


      /**
       ********************************************************************************************************
       * retrieve the html formatted hint message to display for the current wizard step
       *
       * @return formatted string containing the html hint text for the step
       */
      private String getHint() {
         String htmlText;

         // append standard html tags to be used for getting our bearings for
         // formating th help text panel
         htmlText = "<html><head>";
         htmlText += "<style type=\"text/css\">";
         htmlText += "ol.none {list-style-type: none}";
         htmlText += "ol.decimal {list-style-type: decimal}";
         htmlText += "ol.lower-alpha {list-style-type: lower-alpha}";
         htmlText += "ul.circle {list-style-type: circle}";
         htmlText += "</style></head>";
         htmlText += "<body style=\"font-family: arial, helvetica, sans-serif\">";

         // view either the select or manage mode text based upon the mode of operation
         // for the dialog
         if (dialogMode == DIALOG_MODE_SELECT) {
            htmlText += "<h3>Step 2:  Select the File to Attach <i>-- Select a File from the " +
                        "List of Previously Attached Files</i></h3>";
            htmlText += "<ol><li>If the file can be located in the list of previously " +
                        "attached files, select (highlight) the file from the list.</li>";
            htmlText += "<li>Once a file in the list is highlighted, the <b>Attach Selected " +
                        "File</b> button is activated in the bottom right side of the dialog box.</li>";
            htmlText += "<li>Click the <b>Attach Selected File</b> button to properly attach " +
                        "the selected file to the question response.</li></ol>";
         }
         // view the manage mode text is running in manage mode
         else {
            htmlText += "<h3>Step 2:  Manage the File Attachment List According to the " +
                        "Option Chosen <i>-- View/Manage the List of Files Added</i></h3>";
            htmlText += "<p>In Step 2 of the Master File Attachment Dialog, you are able " +
                        "to view and/or manage the list of files previously added to the list.  " +
                        "The following options are available in this step:</p>";
            htmlText += "<ol><li><b>View:</b> Click the <b>View</b> button to open the " +
                        "selected (highlighted) file in the chosen PDF viewer.</li>";
            htmlText += "<li><b>Edit:</b> Click the <b>Edit</b> button to change or " +
                        "update the properties of the selected (highlighted) file (e.g., change " +
                        "the title, language, or description of the file).</li>";
            htmlText += "<li><b>Delete:</b> Click the <b>Delete</b> button to remove the " +
                        "selected (highlighted) file from the Master File Attachment List.</li></ol>";
            htmlText += "<p>The <b>List of Previously Attached Files</b> displays the " +
                        "Title, File Name, Question Count (number of questions the particular file " +
                        "is attached to), Date, File Size, and File Path of each file in the list.</p>";
         }

         htmlText += "</body></html>";

         return htmlText;
      }
   }


   /**
    ********************************************************************************************************
    * TableHeaderButtonPanel is a simple subclass of IBF_Panel that is used to render the table title along
    * with a horizontal panel of the button controls used for list management (view, edit, remove)
    *
    */
   public class TableHeaderButtonPanel extends IBF_Panel {


      /**
       *********************************************************************************************************
       * construct an instance of the table header button panel.  The constructor builds the structure
       * of the panel including all sub elements.
       */
      public TableHeaderButtonPanel() {
         String fileView_e;
         String fileView_d;
         String fileEdit_e;
         String fileEdit_d;
         String fileRemove_e;
         String fileRemove_d;

         // create the panel used to hold the title of the table
         IBF_QuestionText questionTextPanel = new IBF_QuestionText(STEP2_HEADER_TABLE, BorderFactory.createEtchedBorder());

         // obtain the names of th icons for the buttons & build full path definitions for them
         String location = guiProperties.getFileLocation("images");
         fileView_e = location + guiProperties.getFileName("view_small_enabled");
         fileView_d = location + guiProperties.getFileName("view_small_disabled");
         fileEdit_e = location + guiProperties.getFileName("table_edit_small_enabled");
         fileEdit_d = location + guiProperties.getFileName("table_edit_small_disabled");
         fileRemove_e = location + guiProperties.getFileName("file_delete_small_enabled");
         fileRemove_d = location + guiProperties.getFileName("file_delete_small_disabled");


         // create the view function button for the file list
         ListFileViewAction viewAction = new ListFileViewAction();
         buttonListView = new IBF_Button(viewAction);
         buttonListView.setToolTipText("View File");
         buttonListView.setIcon(IBF_UtilGUI.getIconFromResource(fileView_e));
         buttonListView.setDisabledIcon(IBF_UtilGUI.getIconFromResource(fileView_d));
         IBF_UtilGUI.setComponentTextWidth(buttonListView, 4);

         // create the edit function button for the file list
         ListFileEditAction editAction = new ListFileEditAction();
         buttonListEdit = new IBF_Button(editAction);
         buttonListEdit.setToolTipText("Edit File Title/Description");
         buttonListEdit.setIcon(IBF_UtilGUI.getIconFromResource(fileEdit_e));
         buttonListEdit.setDisabledIcon(IBF_UtilGUI.getIconFromResource(fileEdit_d));
         IBF_UtilGUI.setComponentTextWidth(buttonListEdit, 4);

         // create the remove function button for the file list
         ListFileRemoveAction removeAction = new ListFileRemoveAction();
         buttonListRemove = new IBF_Button(removeAction);
         buttonListRemove.setToolTipText("Remove File from List");
         buttonListRemove.setIcon(IBF_UtilGUI.getIconFromResource(fileRemove_e));
         buttonListRemove.setDisabledIcon(IBF_UtilGUI.getIconFromResource(fileRemove_d));
         IBF_UtilGUI.setComponentTextWidth(buttonListRemove, 4);
         
         IBF_Panel buttonPanel = new IBF_Panel();

         // construct the panel building the label text and button panel
         setGradientType(1);
         setColorStart(guiProperties.getColor("general_background_light"));
         setColorEnd(guiProperties.getColor("general_background_dark"));
         buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
         buttonPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
                                                                  IBF_UtilGUI.IBF_MarginBorder(new Insets(2, 2, 2, 2))));
         buttonPanel.add(buttonListView);
         buttonPanel.add(Box.createHorizontalStrut(1));
         buttonPanel.add(buttonListEdit);
         buttonPanel.add(Box.createHorizontalStrut(1));
         buttonPanel.add(buttonListRemove);


         // construct the entire panel building the label text and button panel
         setLayout(new GridBagLayout());
         GridBagConstraints constraints = new GridBagConstraints();
         constraints.gridx = GridBagConstraints.RELATIVE;
         constraints.gridy = 0;
         constraints.gridwidth = 1;
         constraints.gridheight = 1;
         constraints.fill = GridBagConstraints.BOTH;
         constraints.weightx = 1.0;
         constraints.weighty = 1.0;
         constraints.insets = new Insets(0, 0, 0, 0);
         add(questionTextPanel, constraints);
         constraints.fill = GridBagConstraints.VERTICAL;
         constraints.weightx = 0.0;
         constraints.weighty = 1.0;
         // A -2 left inset overlaps the button panel's etched border with the title panel's
         // border.
         constraints.insets = new Insets(0, -2, 0, 0);
         add(buttonPanel, constraints);
      }
   }


   /**
    ********************************************************************************************************
    * TablePanel holds the scrollable table of files along with a status line showing the number of files
    * in the list.
    */
   private class TablePanel extends IBF_Panel {


      /**
       *********************************************************************************************************
       * construct an instance of the table panel.  The constructor builds the structure
       * of the panel including all sub elements.
       */
      public TablePanel() {
         ListSelectionModel selectionModel;

         // create the scrollable area for the table within the list panel
         tableScrollArea = new IBF_ScrollPane(tableFileList);
         // Both scroll bars are always shown, so the scroll bar width used by sizeColumns stays
         // the same whether or not there are enough rows to scroll.
         tableScrollArea.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
         tableScrollArea.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

         // obtain the table model for the list view and create the table object that
         // displays it to the user
         tableModelFileList = new ListTableModel();
         // Every method that touches tableFileList or tableModelFileList (sizeColumns,
         // checkControlStatus, newFile) depends on this panel having been built first; MainPanel
         // builds it before the add panel, so it exists even when the dialog opens on the add
         // option.
         tableFileList = new IBF_Table();
         tableFileList.setModel(tableModelFileList);
         tableModelFileList.sizeColumns(tableFileList);

         // allow multiple rows to be selected when in multi-select mode
         if (multiSelectStatus == true) {
            tableFileList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
         }

         // set the table as the view port view for the scroll area
         tableScrollArea.setViewportView(tableFileList);

         // set the row odd/even coloring for the view table and then associate a list selection model with
         // selection
         tableFileList.setOddRowColors(Color.black, guiProperties.getColor("table_striping"));
         selectionModel = tableFileList.getSelectionModel();
         selectionModel.addListSelectionListener(new FileListSelectionListener());

         // add key and mouse event listeners to the table to perform desired function
         tableFileList.addMouseListener(new TableMouseListener());
         tableFileList.addKeyListener(new TableKeyListener());

         // create the status panel with an etched border
         IBF_Panel statusPanel = new IBF_Panel();
         statusPanel.setBorder(BorderFactory.createEtchedBorder());

         // create the label used to display the number of files in the list
         statusLabel = new IBF_Label(" ");
         statusPanel.add(statusLabel);


         // construct the entire panel which consists of the scrollable table area for the list and
         // then the status panel, which displayed number of files in table
         setLayout(new GridBagLayout());
         GridBagConstraints constraints = new GridBagConstraints();
         constraints.gridx = 0;
         constraints.gridy = GridBagConstraints.RELATIVE;
         constraints.gridwidth = 1;
         constraints.gridheight = 1;
         constraints.weightx = 1.0;
         constraints.weighty = 1.0;
         constraints.anchor = GridBagConstraints.WEST;
         constraints.fill = GridBagConstraints.BOTH;
         constraints.insets = new Insets(0, 0, 0, 0);
         add(tableScrollArea, constraints);
         constraints.weighty = 0.0;
         constraints.fill = GridBagConstraints.HORIZONTAL;
         constraints.insets = new Insets(-2, 0, 0, 0);
         add(statusPanel, constraints);
      }
   }


   ///////////////////////////////////////////////////////////////////////////////////////////////////////////
   // Step2AddMainPanel sub-panel used within the main panel to display the STEP 2 portion of
   // the file wizard dialog page window
   ///////////////////////////////////////////////////////////////////////////////////////////////////////////
   /**
    ********************************************************************************************************
    * Step2AddMainPanel specifies the STEP 2 main panel, when the add option from step 1 has
    * been selected.
    *
    */
   private class Step2AddMainPanel extends IBF_Panel {


      /**
       *********************************************************************************************************
       * construct an instance of the step 2 add panel.  The constructor builds the structure
       * of the panel including all sub elements.
       */
      public Step2AddMainPanel() {
         // instantiate question panel for current step instruction within sub-portion of the wizard page
         String step2HeaderTxt = STEP2_HEADER_ADD_MANAGE;
         
         if (dialogMode == DIALOG_MODE_SELECT) {
            step2HeaderTxt = STEP2_HEADER_ADD_SELECT;
         }
  
         IBF_QuestionHeaderStep stepPanel = new IBF_QuestionHeaderStep(step2HeaderTxt, "Step 2", BorderFactory.createEtchedBorder(), false, true);
         stepPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_MEDIUM);
         stepPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
         stepPanel.setHintText(getHint());

         // construct the panel used for capturing the file name to be imported
         fileLocationPanel = new IBF_QuestionFileLocation("Locate File", BorderFactory.createEtchedBorder(), 45);
         fileLocationPanel.setRequired(true);
         // maxSize and the extension filter are copied into the file location panel here; later
         // calls to setMaxSize or setFileTypeFilter do not reach it.
         fileLocationPanel.setMaxSize(maxSize);
         fileLocationPanel.setSelectionDialogTitle("Select File to Attach");
         fileLocationPanel.setSelectionFileFilter("", fileTypeExtensions);
         fileLocationPanel.addActionListener(new FileChangeListener());
         
         // check template for file naming support
         IBF_GUI mGUI = IBF_GUI.getInstance();
         IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen)mGUI.getAppWindow();
         IBF_TemplateItem mTemplateItem = mAppFrame.getTemplateItem();
         
         if(mTemplateItem.getTemplateFileNamingSupport() == true) {
            fileLocationPanel.setNameValidRegularExpression("^[A-Za-z0-9_.()\\s-]*$");
            fileLocationPanel.setPathValidRegularExpression("^([A-Za-z0-9]|_|-|:|\\.|\\(|\\)|\\s)*$");
            fileLocationPanel.setNameValidMessage("File name and/or path contains illegal characters. The file name or path will need to be adjusted to conform with the submission file path and naming standards. Legal characters that can be included within a file path and name are as follow : English alphanumeric characters (i.e., A-Z, a-z, 0-9), underscores, dashes, parenthesis, and spaces.");
         }
         
         // Starts in the folder that processAppDialogAction saved on the application frame after
         // the previous action.
         fileLocationPanel.setSelectionFolderLocation(((IBF_MainOutlineScreen)getAppFrame()).getDefaultFolderLocation());
         

         // construct the panel used to maintain the title assigned to the selected file
         panelTitle = new IBF_QuestionTextField("Descriptive Title", BorderFactory.createEtchedBorder(), IBF_QuestionTextField.ALIGN_SIDE);
         panelTitle.setDisplayLength(45);
         // Title, language and description stay disabled until a file path has been entered;
         // FileChangeListener enables them.
         panelTitle.setEnabled(false);
         IBF_TextFieldBasic fieldTitle = panelTitle.getFieldText();
         fieldTitle.setIllegalCharList(":#?<>|~*'\"/\\\\\u00e2\u20ac\u201c\u00e2\u20ac\u201d");
         fieldTitle.setIllegalCharListMessage("An illegal character was entered. The following characters are not allowed: colon, question mark, pound, angled braces, bar, tilde, asterisk, single/double quotes, and forward/backward slashes");
         // Titles are limited to 250 characters, with the listed characters rejected as they are
         // typed.
         fieldTitle.setMaxLength(250);

         // construct the panels used to maintain the language and description of the file
         panelLanguage = new IBF_QuestionComboBox("Language", BorderFactory.createEtchedBorder(), 4, "3", IBF_QuestionComboBox.ALIGN_SIDE, 45);
         panelLanguage.setEnabled(false);
         panelEditDescription = new IBF_QuestionTextArea("Description of the Selected File", BorderFactory.createEtchedBorder());
         panelEditDescription.setEnabled(false);


         // construct the entire panel consisting of the step title panel followed by the control panel
         setLayout(new GridBagLayout());
         GridBagConstraints constraints = new GridBagConstraints();
         constraints.gridx = 0;
         constraints.gridy = GridBagConstraints.RELATIVE;
         constraints.gridwidth = 1;
         constraints.gridheight = 1;
         constraints.anchor = GridBagConstraints.NORTHWEST;
         constraints.fill = GridBagConstraints.HORIZONTAL;
         constraints.weightx = 1.0;
         constraints.insets = new Insets(0, 0, 0, 0);
         add(stepPanel, constraints);
         constraints.insets = new Insets(-2, 0, 0, 0);
         add(fileLocationPanel, constraints);
         add(panelTitle, constraints);
         constraints.fill = GridBagConstraints.BOTH;
         constraints.weighty = 1.0;
         constraints.insets = new Insets(5, 0, 0, 0);
         add(panelEditDescription, constraints);
      }


      /**
       ********************************************************************************************************
       * sets initial focus on a component appropriate for the user to begin performing entry or viewing the
       * data for the view
       */
      public void setInitialFocus() {
         // set the focus on the file location to allow the user to initiate its file
         // selection using the button on the file location panel
         fileLocationPanel.setInitialFocus();
      }


      /**
       ********************************************************************************************************
       * add the ability to force the various panels for the view to check their current status and make any
       * necessary control status updates (enabled/disabled)
       */
      public void checkControlStatus() {
         if (dialogMode == DIALOG_MODE_MANAGE) {
            buttonAttach.setVisible(true);
         }
         // The attach button is always enabled on the add panel; checkFileDataEntry then validates
         // the input when it is pressed.
         buttonAttach.setEnabled(true);
      }


      /**
       ********************************************************************************************************
       * retrieve the html formatted hint message to display for the current wizard step
       *
       * @return formatted string containing the html hint text for the step
       */
      private String getHint() {
         String htmlText;

         // append standard html tags to be used for getting our bearings for
         // formating th help text panel
         htmlText = "<html><head>";
         htmlText += "<style type=\"text/css\">";
         htmlText += "ol.none {list-style-type: none}";
         htmlText += "ol.decimal {list-style-type: decimal}";
         htmlText += "ol.lower-alpha {list-style-type: lower-alpha}";
         htmlText += "ul.circle {list-style-type: circle}";
         htmlText += "</style></head>";
         htmlText += "<body style=\"font-family: arial, helvetica, sans-serif\">";

         // view either the select or manage mode text based upon the mode of operation
         // for the dialog
         if (dialogMode == DIALOG_MODE_SELECT) {
            htmlText += "<h3>Step 2:  Locate the File to Attach <i>-- Select a New File " +
                        "from the Workstation or Network</i></h3>";
            htmlText += "<p>If the file cannot be located in the master list, then the " +
                        "method chosen in Step 1 must be \"Select a New File from the Workstation or " +
                        "Network\".  Step 2 of the File Attachment dialog changes to correspond with " +
                        "the method chosen.</p>";
            htmlText += "<ol><li>Click the <b>file folder</b> icon to the right of the " +
                        "<b>Locate File</b> field.  You will see a <i>Select File</i> dialog box.</li>";
            htmlText += "<li>Verify that the correct file type is selected in the <b>Files " +
                        "of Type</b> drop down located below the <b>File Name</b> field.  Only those " +
                        "files of the type chosen will appear in the display pane for you to select.  " +
                        "The <b>Files of Type</b> is defaulted to Adobe Acrobat Files (.pdf).</li>";
            htmlText += "<li>Click the <b>Look In</b> drop-down menu to locate the drive, " +
                        "such as Local Disk (C:), or folder where the file you wish to attach is " +
                        "stored.  When you locate the desired file, click to select it (highlight). The " +
                        "name of the file appears in <b>File Name</b>.</li>";
            htmlText += "<li>Click <b>Select</b>. The <i>Select File</i> dialog box closes, " +
                        "and you return to the <i>New File</i> dialog box.  Enter a title in " +
                        "<b>Descriptive title</b> (required entry) and a description in <b>General " +
                        "description</b>, if desired.</li>";
            htmlText += "<li>Click <b>OK</b>.  You return to the <i>File Attachment " +
                        "Dialog</i> box.  The PDF that you just added is automatically displayed in the " +
                        "fields in Step 2.  Click <b>Attach Selected File(s)</b>. </li></ol>";
            htmlText += "<p>You will see the path (location) of the file selected appear in " +
                        "the file attachment question.</p>";
            htmlText += "<p><b><u> Note:</u></b>  The <b>Files of Type</b> drop-down field " +
                        "may not be enabled if the question has been set to restrict the response to " +
                        "only allow a particular file type (e.g., PDF only).</p>";
         }
         // view the manage mode text is running in manage mode
         else {
            htmlText += "<h3>Step 2:  Manage the File Attachment List According to the " +
                        "Option Chosen <i>-- Add a New File from the Workstation or Network to the " +
                        "List</i></h3>";
            htmlText += "<ol><li>Click the <b>file folder</b> icon to the right of the " +
                        "<b>Locate File</b> field.  You will see a <i>Select File</i> dialog box.</li>";
            htmlText += "<li>Verify that the correct file type is selected in the <b>Files " +
                        "of Type</b> drop down located below the <b>File Name</b> field.  Only those " +
                        "files of the type chosen will appear in the display pane for you to select.  " +
                        "The <b>Files of Type</b> is defaulted to Adobe Acrobat Files (.pdf).</li>";
            htmlText += "<li>Click the <b>Look In</b> drop-down menu to locate the drive, " +
                        "such as Local Disk (C:), or folder where the file you wish to attach is " +
                        "stored.  When you locate the desired file, click to select it (highlight). The " +
                        "name of the file appears in <b>File Name</b>.</li>";
            htmlText += "<li>Click <b>Select</b>. The <i>Select File</i> dialog box closes, " +
                        "and you return to the <i>New File</i> dialog box.  Enter a title in " +
                        "<b>Descriptive title</b> (required entry) and a description in <b>General " +
                        "description</b>, if desired.</li>";
            htmlText += "<li>Click <b>OK</b>.  You return to the <i>File Attachment " +
                        "Dialog</i> box.  The PDF that you just added is automatically displayed in the " +
                        "fields in Step 2.  Click <b>Add Selected File</b>. </li></ol>";
            htmlText += "<p><b><u> Note:</u></b>  The <b>Files of Type</b> drop-down field " +
                        "may not be enabled if the question has been set to restrict the response to " +
                        "only allow a particular file type (e.g., PDF only).</p>";
         }

         htmlText += "</body></html>";

         return htmlText;
      }
   }


   /**
    ******************************************************************************************************
    * ListTableModel is the inner class built upon the AbstractTableModel that is used to construct the
    * specific table model for the list of files displayed by the dialog.
    *
    */
   private class ListTableModel extends AbstractTableModel {
      private String[] columnNames = {"Title",
                                      "Name",
                                      "Question Count",
                                      "Date",
                                      "Size",
                                      "Language",
                                      "Path"};

      /**
       * Widths are given in characters and are multiplied by the table's standard character width
       * in sizeColumns.
       */
      private int[] columnTextWidths = {25, 15, 10, 15, 10, 10, 40};
      
      // value index of the file item shown in each column
      private int[] columnValueIndex = {7, 1, 22, 6, 4, 10, 2};


      /**
       ********************************************************************************************************
       * constructative method used to create an instance of the ListTableModel class
       */
      public ListTableModel() {
      }


      /**
       ********************************************************************************************************
       * implements a specialized abstract method from the super AbstracTableModel class that returns the
       * current number of rows stored within the structure
       *
       * @return the total number of rows defined for the file list
       */
      public int getRowCount() {
         // Rows are read straight from fileList with no copy, so after any add, delete or sort of
         // fileList a fire...Changed/Deleted call is needed to keep the table's view in step.
         return fileList.getCount();
      }


      /**
       ********************************************************************************************************
       * override the abstract base class method that returns the number of columns used by the table
       *
       * @return the number of columns the table is allowed to define
       */
      public int getColumnCount() {
         return columnNames.length;
      }


      /**
       ********************************************************************************************************
       * implement this table model abstract method returns the name of each column, which has been specified
       * within the list of available column names defined within this class
       *
       * @param columnIndex 	index of the column to obtain the name for
       * @return the name of the column at columnIndex position
       */
      public String getColumnName(int columnIndex) {
         return columnNames[columnIndex];
      }


      /**
       ********************************************************************************************************
       * dynamically size the columns based upon the size of the container used for the table display
       *
       * @param table 	reference to the table being sized
       */
      public void sizeColumns(JTable table) {
         int stdCharWidth;
         TableColumnModel tableColumnModel;
         TableColumn column;
         int columnWidth;
         int combinedColumnWidth;
         
         stdCharWidth = IBF_UtilGUI.getComponentCharWidth(table);
         tableColumnModel = table.getColumnModel();
         combinedColumnWidth = 0;
         for (int i = 0; i < getColumnCount(); i++) {
            column = tableColumnModel.getColumn(i);

            // The last column takes up whatever width is left over; without the floor below, a
            // narrow window would give a zero or negative width. For example, with a 700 px scroll
            // area, 17 px scroll bar, 7 columns and 7 px characters, the other six columns use
            // (25+15+10+15+10+10)*7 = 595 px, leaving 700-595-17-7 = 81 px, which is raised to
            // 40*7 = 280 px.
            if (i == getColumnCount() - 1) { 
            	// size last column to fill as needed
                columnWidth = tableScrollArea.getWidth() - combinedColumnWidth - tableScrollArea.getVerticalScrollBar().getWidth() -  getColumnCount();
                
                if (columnWidth < (columnTextWidths[i] * stdCharWidth)) {
                   columnWidth = (columnTextWidths[i] * stdCharWidth);
                }
            }
            else {
               columnWidth = (columnTextWidths[i] * stdCharWidth);
               combinedColumnWidth += columnWidth;
            }
            column.setPreferredWidth(columnWidth);
         }
      }


      /**
       ********************************************************************************************************
       * implements a specialized abstract method from the super AbstracTableModel class that returns the
       * value to be displayed at the give row and column position within the table.
       *
       * @param rowIndex 		index of the row to retrieve the value for
       * @param columnIndex 	index of the column to retrieve the value for
       * @return the value as an Object instance to display in the table
       */
      public Object getValueAt(int rowIndex, int columnIndex) {
         IBF_FileItem item;

         // obtain reference to the stored file item for this row
         item = fileList.getFileByIndex(rowIndex);
         if (item != null) {
            // Assumes columnIndex is within 0..6; anything past columnValueIndex would throw.
            return item.getValueByIndex(columnValueIndex[columnIndex]);
         }
         else {
            return null;
         }
      }
   }


   // define the set of application specific action for the file wizard dialog
   /**
    ******************************************************************************************************
    * DialogListener is an simple Component Listener that performs the initial behavior supported by the
    * various components within the dialog.
    *
    */
   private class DialogListener extends ComponentAdapter {
      /**
       *****************************************************************************************************
       * when the dialog is shown the step 1 option is selected based upon the current defined list
       *
       * @param event the event generated by the component being shown
       */
      public void componentShown(ComponentEvent event) {
         // based upon the number of files in the list we default the mode used by the dialog
         // to either list or add
         if (fileList.getCount() > 0) {
            optionStep1List.setSelected(true);
         }
         else {
            optionStep1Add.setSelected(true);
         }
      }


      /**
       *****************************************************************************************************
       * invoked when the component is resize by the user.  The table must be resize in response to this
       *
       * @param event the event generated by the component being resized
       */
      public void componentResized(ComponentEvent event) {
         // The last column's width depends on the scroll area's current width, so the columns are
         // recomputed after every resize.
         tableModelFileList.sizeColumns(tableFileList);
      }
   }


   /**
    ********************************************************************************************************
    * Step1OptionItemListener listens to the step 1 option radio buttons and displays the step 2 panel
    * (list or add) corresponding to the option
    *
    */
   private class Step1OptionItemListener implements ItemListener {
      // internal variables
      private int optionType;


      /**
       *****************************************************************************************************
       * construct a listener for the selection of Step 1 view options
       *
       * @param optionType 	the option being selected
       */
      public Step1OptionItemListener(int optionType) {
         this.optionType = optionType;
      }


      /**
       ********************************************************************************************************
       * when the option state changes we want to redisplay the sub-panel based upon the option
       *
       * @param event contains information about the item whose status changed
       */
      public void itemStateChanged(ItemEvent event) {
         // Called for both the select and deselect events; see displayPanel for why that is
         // harmless.
         mainPanel.displayPanel(optionType);
      }
   }


   /**
    ********************************************************************************************************
    * FileListSelectionListener is a listener class used to listen for changes of the currently selected
    * table row to update the description displayed to the user.
    *
    */
   private class FileListSelectionListener implements ListSelectionListener {
      /**
       ****************************************************************************************************
       * invoked when the user selects a row within the list.  The description text of the current row
       * is displayed to the user
       *
       * @param event the event generated as a result of the table selection change
       */
      public void valueChanged(ListSelectionEvent event) {
         // Intermediate events during a drag are skipped, so the description updates once, when
         // the selection settles.
         if (event.getValueIsAdjusting() == false) {
            // update the description text for the selected item
            step2ListMainPanel.displayDescriptionText();
         }
      }
   }


   /**
    ********************************************************************************************************
    * TableMouseListener specifies the mouse listener to capture events related to the mouse
    * being clicked within the table of list elements.
    *
    */
   private class TableMouseListener extends MouseAdapter {
      /**
       ******************************************************************************************************
       * captures the mouse events associated with the table and process those of interest; includes the double
       * click event that is used to select a file
       *
       * @param evt the event described the mouse event triggered
       */
      public void mouseClicked(MouseEvent evt) {
          // double click on a row of the file list triggers the attach action
          if (evt.getClickCount() == 2) {
            Point mPoint = evt.getPoint();
            int mRowIndex = tableFileList.rowAtPoint(mPoint);
            // The result is discarded; only the row index affects the action.
            tableFileList.columnAtPoint(mPoint);
            if (mRowIndex >= 0) {
               processAppDialogAction(ACTION_ATTACH, null);
            }
          }
      }
   }


   /**
    ********************************************************************************************************
    * TableKeyListener specifies the key listener to capture events related to the keys being
    * pressed within the table of list elements.
    *
    */
   private class TableKeyListener extends KeyAdapter {
      /**
       *****************************************************************************************************
       * captures the key events associated with the table and process those of interest; includes the
       * enter, escape events which are used to trigger close/attach actions
       *
       * @param event the event described the key event triggered
       */
      public void keyPressed(KeyEvent event) {
          int keyCode;

          // escape is used to activate the close event
          // carriage return attaches or adds the file(s)
          keyCode = event.getKeyCode();
          if (keyCode == KeyEvent.VK_ESCAPE) {
             processAppDialogAction("ActionClose", null);
          }
          else if (keyCode == KeyEvent.VK_ENTER) {
                processAppDialogAction(ACTION_ATTACH, null);
          }
      }
   }


   /**
    ********************************************************************************************************
    * ListFileViewAction is the action invoked by the view button of the file list.
    *
    */
   private class ListFileViewAction extends AbstractAction {
      /**
       ****************************************************************************************************
       * invoked when the user clicks on the button to view the currently selected file (highlighted)
       *
       * @param event the event triggering the action invocation
       */
      public void actionPerformed(ActionEvent event) {
         viewFile();
      }
   }


   /**
    ********************************************************************************************************
    * ListFileEditAction is the action invoked by the edit button of the file list.
    *
    */
   private class ListFileEditAction extends AbstractAction {
      /**
       ****************************************************************************************************
       * invoked when the user clicks on the button to edit the title/description information for the
       * currently selected file (highlighted)
       *
       * @param event the event triggering the action invocation
       */
      public void actionPerformed(ActionEvent event) {
         editFile();
      }
   }


   /**
    ********************************************************************************************************
    * ListFileRemoveAction is the action invoked by the remove button of the file list.
    *
    */
   private class ListFileRemoveAction extends AbstractAction {
      /**
       ****************************************************************************************************
       * invoked when the user clicks on the button to remove the currently selected file (highlighted)
       *
       * @param event the event triggering the action invocation
       */
      public void actionPerformed(ActionEvent event) {
         removeFile();
      }
   }


   /**
    ********************************************************************************************************
    * FileChangeListener is an action listener used within the file wizard dialog to make changes to the
    * enabled/disabled state of the various panel fields based on the selected file location.
    *
    */
   private class FileChangeListener implements ActionListener {
      /**
       *****************************************************************************************************
       * invoked when a new file name is specified within the add file panel.  The objective of this
       * listener is to restrict the title/language/description fields to be enabled only when a file has
       * been specified thus forcing the user to follow a specific order when entering the data.  The file
       * name must be specified before other data can be entered.
       *
       * @param event the event triggering the action invocation
       */
      public void actionPerformed(ActionEvent event) {
         // check to see if file name has been entered or cleared
         if (fileLocationPanel.getText().length() > 0) {
            panelTitle.setEnabled(true);
            panelTitle.setRequired(true);
            panelLanguage.setEnabled(true);
            panelEditDescription.setEnabled(true);
         }
         else {
            panelTitle.setText("");
            panelTitle.setEnabled(false);
            panelTitle.setRequired(false);
            panelLanguage.setCode("");
            panelLanguage.setEnabled(false);
            panelEditDescription.setMemo("");
            panelEditDescription.setEnabled(false);
         }
      }
   }



}
